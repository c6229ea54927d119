/*
 * Base for dashed connections drawn with a NoteLinkFigure that can end on another connection
 * instead of on a node. All other edge behaviour comes from AbstractEdgeEditPart.
 */
package de.vw.exam.client.common.diagram.edit;

import de.vw.exam.client.common.diagram.editor.AbstractDiagramEditor;
import de.vw.exam.client.common.diagram.figures.ConnectionMidAnchor;
import de.vw.exam.client.common.diagram.figures.NoteLinkFigure;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;

/**
 * A connection that anchors into the model of another connection.
 * 
 */
public abstract class AnchorEditPart extends AbstractEdgeEditPart {

   public AnchorEditPart(AbstractDiagramEditor<?> dgmEditor) {
      super(dgmEditor);
   }

   protected IFigure createFigure() {
      NoteLinkFigure connection = new NoteLinkFigure();
      connection.setLineStyle(Graphics.LINE_DASH);
      return connection;
   }

   protected ConnectionAnchor getTargetConnectionAnchor() {
      EditPart target = getTarget();

      // When the target is an edge edit part, the end attaches through a ConnectionMidAnchor on
      // that edge's figure; otherwise the superclass anchor is used.
      if (target instanceof AbstractEdgeEditPart) {
         IFigure f = ((AbstractEdgeEditPart) getTarget()).getFigure();
         return new ConnectionMidAnchor(f);
      }
      else {
         return super.getTargetConnectionAnchor();
      }
   }
}
