package de.vw.exam.client.common.diagram.edit;

import de.vw.exam.client.common.ui.id.text.TypedIdStyledText;

import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.Transfer;

/**
 * Drop target on a {@link TypedIdStyledText} for elements dragged as a local selection (e.g. from the model
 * browser); subclasses accept the drag in {@link #doDragOver} and insert the element in {@link #doDrop}.
 */
public abstract class TypedIdDropTarget extends DropTarget {

	public TypedIdDropTarget(TypedIdStyledText text, int style) {
		super(text, style);
		setTransfer(new Transfer[] { LocalSelectionTransfer.getTransfer() });
		addDropListener(new DropTargetAdapter() {
			@Override
			public void dragEnter(DropTargetEvent event) {
				doDragOver(event);
			}

			@Override
			public void dragOver(DropTargetEvent event) {
				doDragOver(event);
			}

			@Override
			public void drop(DropTargetEvent event) {
				doDrop(event);
			}
		});
	}

	protected abstract void doDragOver(DropTargetEvent event);

	protected abstract void doDrop(DropTargetEvent event);

	/** SWT refuses subclasses of DropTarget unless this is overridden. */
	@Override
	protected void checkSubclass() {
	}
}
