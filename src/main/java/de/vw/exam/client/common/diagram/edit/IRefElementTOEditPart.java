/*
 * Declares one accessor returning the ModelElementTO an implementing edit part refers to.
 */
package de.vw.exam.client.common.diagram.edit;

import de.vw.exam.shared.ws1.base.ModelElementTO;

public interface IRefElementTOEditPart {
	ModelElementTO getRefElementTO();
}
