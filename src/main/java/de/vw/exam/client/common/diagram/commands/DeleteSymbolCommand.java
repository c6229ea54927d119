/*
 * Undoable command that removes a node symbol from a relation or activity diagram along with its
 * attached edges. On execute it caches the diagram, records the symbol and its in- and out-edges,
 * then calls redo. Redo detaches the links before removing each symbol. Undo restores the symbols
 * first and the links after, the reverse of redo. The diagram's concrete type decides how a symbol
 * is removed and restored; for any other diagram type the symbols stay as they are.
 */
package de.vw.exam.client.common.diagram.commands;

import de.vw.exam.client.common.diagram.util.DiagramTools;
import de.vw.exam.shared.ws1.ad.ADAbstractNodeTO;
import de.vw.exam.shared.ws1.ad.ADActivityDiagramCTO;
import de.vw.exam.shared.ws1.ad.ADCommentLinkTO;
import de.vw.exam.shared.ws1.ad.ADCommentNodeTO;
import de.vw.exam.shared.ws1.ad.ADEdgeTO;
import de.vw.exam.shared.ws1.ad.ADNodeTO;
import de.vw.exam.shared.ws1.anyeditor.AbstractEdgeTO;
import de.vw.exam.shared.ws1.anyeditor.AbstractNodeDiagramTO;
import de.vw.exam.shared.ws1.anyeditor.AbstractNodeTO;
import de.vw.exam.shared.ws1.rd.RDAbstractNodeTO;
import de.vw.exam.shared.ws1.rd.RDEdgeTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;

public class DeleteSymbolCommand extends DeleteDgmItemCommand {

     protected final AbstractNodeTO mainSymbol;
     
     private AbstractNodeDiagramTO diagram;
     
     protected EObject parent;
     
     /**
      * A set, so adding a symbol twice through fillUndoState records it only once.
      */
     private final Set<AbstractNodeTO> allSymbols = new HashSet<AbstractNodeTO>();
     
     public DeleteSymbolCommand(AbstractNodeTO symbol) {
         super("Delete Symbol");
         mainSymbol = symbol;
     }

     public void execute() {
         // Cached here so that undo and redo work on this diagram even after the symbol is
         // detached from it.
         diagram = mainSymbol.getDiagram();
         fillUndoState(mainSymbol);
         redo();
     }
     
     /**
      * Adds the symbol and then rescans the edges of every collected symbol, not just the new one.
      */
     protected void fillUndoState(AbstractNodeTO symbol){
         allSymbols.add(symbol);
         fillLinks();
     }

     public void redo() {
         // Links are detached before the symbols are removed; undo restores them in the opposite
         // order.
         redoLinks();
         for (AbstractNodeTO symbol : allSymbols) {
            deleteSymbol(symbol);
         }
     }

     private void deleteSymbol(final AbstractNodeTO symbol) {
         // Relation diagrams hold their nodes in a list on the diagram itself, while activity
         // nodes are detached through DiagramTools.
         if (getDiagram() instanceof RDRelationDiagramCTO) {
             ((RDRelationDiagramCTO) getDiagram()).getNodes().remove(symbol);
         }
         else if (getDiagram() instanceof ADActivityDiagramCTO) {
             DiagramTools.removeParent((ADAbstractNodeTO) symbol);
         }
     }
     
     private void undeleteSymbol(final AbstractNodeTO symbol) {
         // The two checks are independent, but a diagram matches at most one of these types, so
         // each symbol is restored once.
         if (getDiagram() instanceof RDRelationDiagramCTO) {
             ((RDRelationDiagramCTO) getDiagram()).getNodes().add((RDAbstractNodeTO)symbol);
         }
         if (getDiagram() instanceof ADActivityDiagramCTO) {
             DiagramTools.setParent((ADAbstractNodeTO)symbol, parent, (ADActivityDiagramCTO) getDiagram());
         }
     }
     
     public void undo() {
         for (AbstractNodeTO symbol : allSymbols) {
             undeleteSymbol(symbol);
         }
         undoLinks();
     }
     
     @Override
     protected AbstractNodeDiagramTO getDiagram() {
         // Lazy fallback for undo or redo called before execute has filled the field.
         if (diagram == null) {
             diagram = mainSymbol.getDiagram();
         }
         return diagram;
     }
     
     @Override
     protected void fillLinks(){
         for (AbstractNodeTO symbol : allSymbols) {
             for (AbstractEdgeTO link : symbol.getInEdges()) {
                 // The map is keyed by the edge, so an edge seen as both an in-edge and an
                 // out-edge, such as one joining two collected symbols, is stored once; each pair
                 // is built with the target node first and the source node second.
                 links.put(link, new EdgePair(link.getToNode(), link.getFromNode()));
             }
             for (AbstractEdgeTO link : symbol.getOutEdges()) {
                 links.put(link, new EdgePair(link.getToNode(), link.getFromNode()));
             }
         }
     }
     
     @Override
     protected void setSourceTarget(AbstractEdgeTO link, AbstractNodeTO sourceSymbol, AbstractNodeTO targetSymbol){
         // Casts each end to the node type its link class expects; links of any other type are
         // left unchanged.
         if (link instanceof RDEdgeTO){
             ((RDEdgeTO)link).setFromNode((RDAbstractNodeTO) sourceSymbol);
             ((RDEdgeTO)link).setToNode((RDAbstractNodeTO) targetSymbol);
         }
         else if (link instanceof ADCommentLinkTO){
             ((ADCommentLinkTO)link).setFromNode((ADCommentNodeTO) sourceSymbol);
             ((ADCommentLinkTO)link).setToNode((ADAbstractNodeTO) targetSymbol);
         }
         else if (link instanceof ADEdgeTO){
             ((ADEdgeTO)link).setFromNode((ADNodeTO) sourceSymbol);
             ((ADEdgeTO)link).setToNode((ADNodeTO) targetSymbol);
         }
     }

    /**
     * @return Returns the mainSymbol.
     */
    public AbstractNodeTO getMainSymbol() {
        return mainSymbol;
    }
    
}
