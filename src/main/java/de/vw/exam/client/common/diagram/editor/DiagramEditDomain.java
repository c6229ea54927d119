/*
 * GEF edit domain that places a dialog step between a creation click and the creation itself. On
 * mouse-up, a DialogCreationTool whose factory yields an element kind or a class has the
 * subclass's openDialog run through fillCreateCommand; the value the dialog returns is attached to
 * the tool's last CreateCommand, and a null result cancels the creation. Relationship kinds skip
 * the dialog and are created directly, while right clicks, no active tool and other tools get the
 * default handling.
 */
package de.vw.exam.client.common.diagram.editor;

import de.vw.exam.client.common.diagram.commands.CreateCommand;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Tool;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.ui.IEditorPart;

public abstract class DiagramEditDomain extends TransactionalEditDomain {

    public DiagramEditDomain(final IEditorPart editorPart) {
        super(editorPart);
    }


    @Override
    public void mouseUp(final MouseEvent mouseEvent, final EditPartViewer viewer) {
        final Tool tool = this.getActiveTool();
        // Button 3 is the right mouse button; it always goes to the default handling so context
        // menus keep working during creation.
        if (mouseEvent.button == 3) {
            super.mouseUp(mouseEvent, viewer);
        } else if (tool == null) {
            super.mouseUp(mouseEvent, viewer);
        } else if (tool instanceof DialogCreationTool) {
            final DialogCreationTool dialogTool = (DialogCreationTool) tool;
            final DialogSymbolCreationFactory factory = dialogTool.getCreationFactory();
            // Without a factory the event is consumed and nothing is created; it is not passed on
            // to the tool.
            if (factory == null) {
                return;
            }

            // A click where creation is not allowed discards the pending command so that no
            // partial create is left behind.
            if (!dialogTool.isCreatableCursor()) {
                dialogTool.clearCurrentCommand();
                return;
            }

            Object result = null;
            Object objType = factory.getObjectType();
            if (objType instanceof ElementKind) {
                ElementKind kind = (ElementKind) objType;
                result = this.fillCreateCommand(dialogTool.getLastCommand(), kind);
                // A null dialog result (no command, or the dialog returned nothing) cancels the
                // creation.
                if (result == null) {
                    dialogTool.clearCurrentCommand();
                    return;
                }
            } else if (objType instanceof RelationshipKind) {
                // relationship kinds open no dialog
            } else if (objType instanceof Class<?>) {
                Class<?> clsType = (Class<?>) objType;
                result = this.fillCreateCommand(dialogTool.getLastCommand(), clsType);
                if (result == null) {
                    dialogTool.clearCurrentCommand();
                    return;
                }
            }

            // The viewer is set before performCreation so the command runs against the viewer that
            // got the click; the tool then sees the mouse-up to finish its own state.
            dialogTool.setViewer(viewer);
            dialogTool.performCreation();
            dialogTool.mouseUp(mouseEvent, viewer);
        } else {
            super.mouseUp(mouseEvent, viewer);
        }
    }


    protected abstract Object openDialog(ElementKind kind);


    protected abstract Object openDialog(Class<?> classType);


    /**
     * Returns null for a null command; otherwise opens the dialog matching the type and stores a
     * non-null result on the command as the object its model creation needs. Relationship kinds
     * and other types open no dialog and return null.
     */
    protected Object fillCreateCommand(final CreateCommand c, Object objType) {
        if (c == null) {
            return null;
        }

        Object ret = null;
        if (objType instanceof ElementKind) {
            ret = this.openDialog((ElementKind) objType);
        } else if (objType instanceof RelationshipKind) {
            // relationship kinds open no dialog
        } else if (objType instanceof Class<?>) {
            ret = this.openDialog((Class<?>) objType);
        }

        if (ret != null) {
            c.setModelCreationRequiredObject(ret);
        }

        return ret;
    }

}
