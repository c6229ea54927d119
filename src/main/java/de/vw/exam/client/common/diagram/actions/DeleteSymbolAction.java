package de.vw.exam.client.common.diagram.actions;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Deletes the selected symbols and links: asks each selected edit part for its delete command and executes them
 * together on the editor's command stack.
 */
public class DeleteSymbolAction extends AbstractEXAMSelectionAction {

	public DeleteSymbolAction(IWorkbenchPart part) {
		super(part);
		setId(ActionFactory.DELETE.getId());
		setText("Delete");
		setToolTipText("Delete");
		ISharedImages images = PlatformUI.getWorkbench().getSharedImages();
		setImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE));
		setDisabledImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE_DISABLED));
		setEnabled(false);
	}

	@Override
	protected boolean calculateEnabled() {
		Command command = createDeleteCommand();
		return command.canExecute();
	}

	@Override
	public void run() {
		execute(createDeleteCommand());
	}

	/** The delete commands of the selected edit parts, for a request of type {@link ActionFactory#DELETE}. */
	protected Command createDeleteCommand() {
		GroupRequest request = new GroupRequest(ActionFactory.DELETE.getId());
		request.setEditParts(getSelectedObjects());
		CompoundCommand command = new CompoundCommand("Delete");
		for (Object selected : getSelectedObjects()) {
			if (selected instanceof EditPart) {
				command.add(((EditPart) selected).getCommand(request));
			}
		}
		return command;
	}
}
