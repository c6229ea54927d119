/*
 * Isolate for a diagram item that also exposes the item's diagram and isolates for its incoming
 * note links.
 */
package de.vw.exam.client.common.diagram.isolate;

import de.vw.exam.shared.ws1.anyeditor.AbstractNodeDiagramTO;
import de.vw.exam.shared.ws1.anyeditor.IDiagramItemTO;

import java.util.List;

public interface IIsolateDgmItem<T extends IDiagramItemTO> extends IIsolate<T> {
	public List<IsolateLink> collectToNoteLinks();

	public AbstractNodeDiagramTO getDiagram();
}
