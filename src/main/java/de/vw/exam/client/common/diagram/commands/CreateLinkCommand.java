package de.vw.exam.client.common.diagram.commands;

import de.vw.exam.shared.ws1.ad.ADCommentLinkTO;
import de.vw.exam.shared.ws1.anyeditor.AbstractEdgeTO;
import de.vw.exam.shared.ws1.anyeditor.AbstractNodeTO;

/**
 * This command can be used to create any link between two symbols in any kind
 * of editor. To create a new link create a subclass and implement the abstract
 * methods ({@link #createEdgeTO()} and
 * {@link #setFromAndTO(AbstractNodeTO, AbstractNodeTO)}) to create the link
 * as desired.
 * 
 * NOTE: We need the additional class <code>T</code> instead of using <code>S</code>
 * to allow implementation of the class for NOTE-links,
 * but to also use it for all other links in the same way!
 */
public abstract class CreateLinkCommand<L extends AbstractEdgeTO,
										S extends AbstractNodeTO,
										T extends AbstractNodeTO>
				extends TransactionalCommand {

	// The created link.
	protected L link;

	// The source the link should begin at.
	protected S sourceSymbol;

	// The target the link should end at.
    protected T targetSymbol;

	// Type of link to create. The link is only created if this is null or
	// ADCommentLinkTO.
    protected Object linkType;

	/**
	 * This constructor creates a command for the creation of a new link.
	 * 
	 * @param source The source of the link.
	 */
	public CreateLinkCommand(final S source) {

		super("Create Link");
		this.sourceSymbol = source;
	}


	/**
	 * The target of the link.
	 * 
	 * @param target The symbol.
	 */
    public void setTarget(final T target) {
		this.targetSymbol = target;
	}

	/**
	 * Determines which kind of link should be created. The creation means here,
	 * that an empty link will be created.
	 * 
	 * @param linkType The type of link.
	 */
    public void setLinkType(final Object linkType) {
    	this.linkType = linkType;
	}


	/**
	 * @return <code>true</code> if the creation of a link is possible with the 
	 *         current set model elements as source and traget of the link. If
	 *         not, for example if the source symbol is the same as the traget
	 *         <code>false</code> will be returned.
	 */
	@Override
	public boolean canExecute() {

		// Both ends must be set; the target only arrives later through setTarget.
		if (this.sourceSymbol == null || this.targetSymbol == null) {
			return false;
		}

		// Source and target must not be the same.
		if (this.sourceSymbol == this.targetSymbol) {
			// Identity check on the symbols themselves. linkToSelf lets each diagram also forbid
			// other cases where both ends count as the same element.
			return false;
		}

		// Check if link to self is allowed.
		if (this.linkToSelf()) {
			return false;
		}
		
		// Check whether the source already points to the target.
		for (AbstractEdgeTO outEdge : this.sourceSymbol.getOutEdges()) {
			// Any existing out edge to the same target blocks a new one, whatever its link type.
			// Nodes are compared by identity.
			if (outEdge.getToNode() == this.targetSymbol)
				return false;
		}

		return true;
	}
	
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void execute() {

		// Create empty link and set the source and target for it.
		if (this.linkType == null || ADCommentLinkTO.class.equals(this.linkType)) {

			// Only a null linkType or ADCommentLinkTO creates a link. For any other type execute
			// does nothing and getNewLink stays null.
			this.link = this.createEdgeTO();
			// The local id comes from the source symbol's diagram, so the source must already
			// belong to one.
			final String localId 
				= this.sourceSymbol.getDiagram().createNextLocalId();
			this.link.setLocalId(localId);
			
			// Connect the link
			this.setFromAndTO(this.sourceSymbol, this.targetSymbol);
		}
	}

	/** 
	 * {@inheritDoc}
	 */
	@Override
	public void redo() {
		// Redo reconnects the link made in execute rather than creating a new one, so it keeps its
		// local id.
		this.setFromAndTO(this.sourceSymbol, this.targetSymbol);
	}

	/** 
	 * {@inheritDoc}
	 */
	@Override
	public void undo() {
		// Undo detaches by passing null for both ends, so setFromAndTO must accept nulls.
		this.setFromAndTO(null, null);
	}
	
	
	/**
	 * @return <code>true</code>, if the link will start and end at the same 
	 *         model element (which in the current diagram might be forbidden),
	 *         <code>false</code> otherwise. 
	 */
	protected abstract boolean linkToSelf();
	
	/**
	 * @param source The source of the link.
	 * @param target The target of the link.
	 */
	protected abstract void setFromAndTO(final S source, final T target);
	
	
	/** 
	 * @return The newly created link TO.
	 */
	protected abstract L createEdgeTO();
	
	/**
	 * @return the newly created link or null, if the command has not been 
	 *         executed yet.
	 */
	public AbstractEdgeTO getNewLink() {
		return this.link;
	}

}
