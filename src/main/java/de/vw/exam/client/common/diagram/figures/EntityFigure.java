package de.vw.exam.client.common.diagram.figures;

import de.vw.exam.client.common.diagram.figures.id.ITypedIdLabel;

/**
 * A direct-edit figure that also exposes the label it contains.
 */
public interface EntityFigure extends DirectEditFigure {

	/**
	 * Implemented in case figure contains label
	 * @return ITypedIdLabel from the figure
	 */
	abstract public ITypedIdLabel getLabel();

}
