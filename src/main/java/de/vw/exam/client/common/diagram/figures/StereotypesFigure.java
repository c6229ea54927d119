/*
 * Stacks stereotype labels with a ToolbarLayout, which is vertical by default, and keeps the same
 * labels in a list alongside the child figures.
 */
package de.vw.exam.client.common.diagram.figures;

import de.vw.exam.client.common.diagram.figures.id.TypedIdLabel;
import de.vw.exam.client.utilities.util.datatypes.TextSegment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.ToolbarLayout;

public class StereotypesFigure extends Figure {

	private final List<TypedIdLabel> stereotypes = new ArrayList<TypedIdLabel>();

	public StereotypesFigure() {
		final ToolbarLayout layout = new ToolbarLayout();
		setLayoutManager(layout);
	}

	public void add(final String stereotype, final Collection<TextSegment> fromIdxToIdxAndTypedId) {
		// Each label goes both into the list and in as a child figure, so the two stay in step as
		// long as only add and clear change them.
		final TypedIdLabel label = new TypedIdLabel(stereotype, fromIdxToIdxAndTypedId);
		stereotypes.add(label);
		add(label);
	}

	public void clear() {
		// Removes the children and empties the list together, keeping them in step.
		removeAll();
		stereotypes.clear();
	}

}
