package de.vw.exam.client.common.diagram.commands;

import de.vw.exam.client.common.diagram.util.DiagramTools;
import de.vw.exam.shared.ws1.anyeditor.AbstractEdgeTO;
import de.vw.exam.shared.ws1.anyeditor.AbstractNodeDiagramTO;
import de.vw.exam.shared.ws1.anyeditor.AbstractNodeTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract command for deleting graphical elements (boxes, notes, links, etc.)
 * from diagrams.
 * <p>
 * The affected links are stored in {@linkplain #links} together with their
 * old source and target. Calling <code>undoLinks</code> restores them.
 */
public abstract class DeleteDgmItemCommand extends TransactionalCommand {

	/*
	 * This class is used to store the old source (from) and target (to) of a
	 * link, which is needed for an undo to restore the links as they were
	 * directly before this command.
	 */
	public class EdgePair extends LinkPair<AbstractNodeTO, AbstractNodeTO> {
		/**
		 * Arguments are target first, then source, as in LinkPair. Swapping them would reconnect
		 * links the wrong way round on undo.
		 */
		public EdgePair(final AbstractNodeTO to, final AbstractNodeTO from) {
			super(to, from);
		}
	}
	
	/**
	 * Holds a link's target and source as they were before the delete.
	 */
	public class LinkPair<T, F> {
		
		// The target of the link.
		private T to;
		
		// The source of the link.
		private F from;
		
		/**
		 * @param to The target.
		 * @param from The source.
		 */
		public LinkPair(final T to, final F from) {
			this.to = to;
			this.from = from;
		}
		
		public F getFrom() {
			return this.from;
		}
		
		public T getTo() {
			return this.to;
		}
	}

	/**
	 * Map from links to EdgePair(to, from), containing source and target of
	 * the link, used for the deleted links, which has to be restored if the
	 * command is un-done. 
	 * <p>
	 * This member is protected and accessible to be able to debug and to ensure
	 * an access of all subclasses.
	 */
    protected final HashMap<AbstractEdgeTO, EdgePair> links 
    					= new HashMap<AbstractEdgeTO, EdgePair>();

	/**
	 * Creates a new command to delete a diagram item.
	 */
	public DeleteDgmItemCommand() {
	}

	/**
	 * Creates a new command to delete a diagram item with the given label.
	 */
	public DeleteDgmItemCommand(final String label) {
		super(label);
	}
	
	/**
	 * @return The currently actual diagram.
	 */
    protected abstract AbstractNodeDiagramTO getDiagram();
   
    /**
	 * Fill linkMap links with the links which begins from the symbol / box / 
	 * deleted object and the target object the link points to.
	 */
	protected abstract void fillLinks();
	
	/**
	 * This method has to know the necessary elements of the used Relation/
	 * ActivityDiagramTO to set the source and target of a link.
	 * 
	 * @param link The link to work on.
	 * @param from The new source of the link.
	 * @param to The new target of the link.
	 */
	protected abstract void setSourceTarget(
			final AbstractEdgeTO link, 
			final AbstractNodeTO from, 
			final AbstractNodeTO to);

	/**
	 * Reconnects all stored links with their stored sources and targets.
	 * Uses the state saved in {@linkplain #links}.
	 */
	protected void undoLinks() {
		
		// HashMap gives no iteration order, so links are reconnected in an arbitrary order. Each
		// link is a key, so it is restored exactly once.
		for (final Map.Entry<AbstractEdgeTO, EdgePair> entry 
				: this.links.entrySet()) {

			final AbstractEdgeTO link = entry.getKey();
			final EdgePair edgePair = entry.getValue();
			
			// Reset the source/target of the link.
			this.setSourceTarget(link, edgePair.getFrom(), edgePair.getTo());
		}
	}

	/**
	 * Detaches all links stored in {@linkplain #links} from their sources and
	 * targets.
	 * <p>
	 * Note links are detached first.
	 */
	protected void redoLinks() {

		// The split is needed because the HashMap order is arbitrary; it is what makes note links
		// come off before all others.
		final List<AbstractEdgeTO> noteLinks = new ArrayList<AbstractEdgeTO>();
		final List<AbstractEdgeTO> nonNoteLinks = new ArrayList<AbstractEdgeTO>();
		
		// First, split the links into note-links and non-note-links.
		for (final AbstractEdgeTO link : this.links.keySet()) {

			// Add the link at the beginning or at the end.
			if (DiagramTools.isNoteLink(link)) {
				noteLinks.add(link);
			} else {
				nonNoteLinks.add(link);
			}
		}

		// Now, merge the lists.
		final List<AbstractEdgeTO> allLinks = new ArrayList<AbstractEdgeTO>();
		// Note links first, then the rest. Within each group the order is still arbitrary.
		allLinks.addAll(noteLinks);
		allLinks.addAll(nonNoteLinks);

		//
		// Finally, detach the links in the new order.
		//
		for (final AbstractEdgeTO link : allLinks) {

			// Reset the source/target of the link for redo.
			this.setSourceTarget(link, null, null);
		}
	}
}
