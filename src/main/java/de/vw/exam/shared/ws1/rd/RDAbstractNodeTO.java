package de.vw.exam.shared.ws1.rd;

import de.vw.exam.shared.ws1.anyeditor.AbstractItemWithLocalIdTO;
import de.vw.exam.shared.ws1.anyeditor.AbstractNodeTO;

/**
 * A symbol of a relation diagram.
 */
public abstract class RDAbstractNodeTO extends AbstractItemWithLocalIdTO implements AbstractNodeTO {
}
