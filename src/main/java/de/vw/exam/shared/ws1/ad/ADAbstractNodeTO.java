package de.vw.exam.shared.ws1.ad;

import de.vw.exam.shared.ws1.anyeditor.AbstractItemWithLocalIdTO;
import de.vw.exam.shared.ws1.anyeditor.AbstractNodeTO;

/**
 * A symbol of an activity diagram.
 */
public abstract class ADAbstractNodeTO extends AbstractItemWithLocalIdTO implements AbstractNodeTO {
}
