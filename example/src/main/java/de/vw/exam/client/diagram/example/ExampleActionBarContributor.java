package de.vw.exam.client.diagram.example;

import de.vw.exam.client.common.diagram.contributors.AbstractDiagramEditorActionBarContributor;

/**
 * Tool bar of the example editor: edit, zoom, match and align; the example has no populate actions.
 */
public class ExampleActionBarContributor extends AbstractDiagramEditorActionBarContributor {

	@Override
	protected boolean isPopulateActionsVisible() {
		return false;
	}
}
