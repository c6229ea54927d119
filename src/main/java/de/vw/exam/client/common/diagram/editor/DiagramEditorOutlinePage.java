/*
 * Shows a scaled-down, scrollable preview of the editor's diagram in an outline view, drawn on an
 * SWT canvas through a draw2d lightweight system. createControl must run before getControl returns
 * anything but null, and it needs the editor's graphical viewer to exist already, because it reads
 * that viewer's root edit part. Selection and action-bar methods do nothing, and getSelection
 * returns null.
 */
package de.vw.exam.client.common.diagram.editor;

import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.parts.ScrollableThumbnail;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editparts.ScalableRootEditPart;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

public class DiagramEditorOutlinePage implements IContentOutlinePage {
	 
	private final AbstractDiagramEditor<?> abstractDiagramEditor;
    private Canvas canvas;
	private ScrollableThumbnail thumbnail;
 
	protected DiagramEditorOutlinePage(AbstractDiagramEditor<?> abstractDiagramEditor) { 
		this.abstractDiagramEditor = abstractDiagramEditor;
	 }
 
    public void createControl(Composite parent) {
        canvas = new Canvas(parent, SWT.BORDER);
        LightweightSystem lws = new LightweightSystem(canvas);

        // Only the two scalable root edit part types are handled; for each, the root figure is
        // used as the viewport to scroll, and the printable layers are the thumbnail's source, so
        // feedback and handle layers are not drawn in the preview.
        RootEditPart rootEditPart = abstractDiagramEditor.getGraphicalViewer().getRootEditPart();
        if (rootEditPart instanceof ScalableFreeformRootEditPart) {
            ScalableFreeformRootEditPart sfrep = (ScalableFreeformRootEditPart) rootEditPart;
            thumbnail = new ScrollableThumbnail((Viewport) sfrep.getFigure());
            thumbnail.setSource(sfrep.getLayer(LayerConstants.PRINTABLE_LAYERS));
        } else if (rootEditPart instanceof ScalableRootEditPart) {
            ScalableRootEditPart srep = (ScalableRootEditPart) rootEditPart;
            thumbnail = new ScrollableThumbnail((Viewport) srep.getFigure());
            thumbnail.setSource(srep.getLayer(LayerConstants.PRINTABLE_LAYERS));
        } else {
            // No contents have been set on the canvas yet when this throws, so the canvas stays
            // empty.
            throw new IllegalArgumentException("Unsupported RootEditPart type");
        }
 
        lws.setContents(thumbnail);
    }
 
    public Control getControl() {
        return canvas;
    }
 
    public void addSelectionChangedListener(ISelectionChangedListener listener) {
    }
 
    public ISelection getSelection() {
        return null;
    }
 
    public void removeSelectionChangedListener(ISelectionChangedListener listener) {
    }
 
    public void setActionBars(IActionBars actionBars) {
    }
 
    public void setFocus() {
    }
 
    public void setSelection(ISelection selection) {
    }
 
    public void dispose() {
        if (thumbnail != null) {
            thumbnail.deactivate();
            // Clearing the field makes a second dispose skip deactivation.
            thumbnail = null;
        }
        if (canvas != null) {
            canvas.dispose();
        }
    }
 
    
}
