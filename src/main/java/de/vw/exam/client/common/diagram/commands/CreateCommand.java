package de.vw.exam.client.common.diagram.commands;

import de.vw.exam.client.common.diagram.util.DiagramTools;
import de.vw.exam.shared.ws1.ad.ADActivityDiagramCTO;
import de.vw.exam.shared.ws1.ad.ADCommentNodeTO;
import de.vw.exam.shared.ws1.ad.ActivityDiagramMeta;
import de.vw.exam.shared.ws1.anyeditor.AbstractCommentTO;
import de.vw.exam.shared.ws1.anyeditor.AbstractNodeDiagramTO;
import de.vw.exam.shared.ws1.anyeditor.AbstractNodeTO;
import de.vw.exam.shared.ws1.rd.RDAbstractNodeTO;
import de.vw.exam.shared.ws1.rd.RDCommentTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;
import de.vw.exam.shared.ws1.rd.RelationDiagramMeta;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * This command should be used by all editors to create notes (comment) 
 * on the diagram.
 * 
 */
public class CreateCommand extends TransactionalCommand {

	// Bounds for the element that should be created.
	protected Rectangle bounds;

	// The type of the symbol that should be created.
	protected Object symbolTypeIdentifier;

	// The created (new) symbol.
	protected AbstractNodeTO symbol = null;

	/**
	 * Only stored and handed back by this class.
	 */
	private Object modelCreationRequiredObject;

	protected AbstractNodeDiagramTO diagram;

	public CreateCommand() {
	}

	protected CreateCommand(final String label) {
		super(label);
	}

	/**
	 * Compares Class objects by identity, so only these two exact types count as notes.
	 */
	private boolean isNote() {
		return 
				(RDCommentTO.class == this.symbolTypeIdentifier)
				|| (ADCommentNodeTO.class == this.symbolTypeIdentifier);
	}

	/**
	 * @return true if a parent, a symbol type and bounds are set. 
	 */
	@Override
	public boolean canExecute()	{

		// check to ensure that the symbol creation request 
		// has been passed a valid symbol type
		if (!this.isCreateableSymbolType())	{
			// Symbol type, diagram and bounds are checked in this order; all three must hold.
			return false;
		}

		// check to ensure that the symbol creation
		// request has been passed a valid parent 
		if (!this.isParentSet()) {
			return false;
		}

		// checks to ensure that bounds have been set 
		if (this.bounds == null) {
			return false;
		}

		return true;
	}

	/**
	 * Checks if we got a non-null parent to create a class for.
	 * 
	 * @return <code>true</code> if the parent has been set appropriately,
	 *         <code>false</code> otherwise.
	 */
	protected boolean isParentSet() {

		if (this.getDiagram() != null) {
			return true;
		}
		return false;
	}

	/**
	 * This method validates the symbol type.
	 * 
	 * @return <code>true</code> if the symbol type has been set appropriately, 
	 *         <code>false</code> otherwise.
	 */
	protected boolean isCreateableSymbolType() {
		// This base class only creates notes; subclasses override this to allow other symbol
		// types.
		return this.isNote();
	}

	/**
	 * this method executes the creation of the symbol.
	 */
	@Override
	public void execute() {

		final AbstractNodeDiagramTO dgm = this.getDiagram();
		if (dgm == null) {
			// Without a diagram execute does nothing and getNewObject stays null.
			return;
		}

		if (RDCommentTO.class.equals(this.symbolTypeIdentifier)
				|| ADCommentNodeTO.class.equals(this.symbolTypeIdentifier)) {

			this.setLabel("Create Note");
			// Stays null if the diagram is neither an RDRelationDiagramCTO nor an
			// ADActivityDiagramCTO.
			Object created = null;

			// RDComment...
			if (dgm instanceof RDRelationDiagramCTO) {
				final RDCommentTO rdComment = 
						RelationDiagramMeta.FACTORY.createRDCommentTO();
				
				// Local ids come from the diagram's counter, so each execute consumes a new id.
				rdComment.setLocalId(dgm.createNextLocalId());
				((RDRelationDiagramCTO) dgm).getNodes().add(rdComment);
				created = rdComment;

				// ... else ADComment
			} else if (dgm instanceof ADActivityDiagramCTO) {
				final ADCommentNodeTO adComment = 
						ActivityDiagramMeta.FACTORY.createADCommentNodeTO();
				
				// An ADCommentNodeTO joins its diagram through setDiagram rather than a node list;
				// undo and redo follow the same two paths.
				adComment.setLocalId(dgm.createNextLocalId());
				adComment.setDiagram((ADActivityDiagramCTO) dgm);

				created = adComment;
			}

			// Set the bounds of the created symbol.
			if (this.bounds != null) {
				DiagramTools.setBounds((AbstractNodeTO) created, this.bounds);
			}

			// Set default name for Note
			if (created != null) {
				((AbstractCommentTO) created).setText("Add your note here...");
			}

			// Store result.
			this.symbol = (AbstractNodeTO) created;
		}

	}

	public void setSymbolType(final Object symbolType) {
		this.symbolTypeIdentifier = symbolType;
	}

	public final Rectangle getBounds() {
		return this.bounds;
	}

	public void setBounds(final Rectangle bounds) {
		this.bounds = bounds;
	}

	@Override
	public void undo()	{
		// Undo keeps symbol, so redo re-attaches the same note with its local id instead of
		// creating a new one.
		if (this.getDiagram() instanceof RDRelationDiagramCTO) {
			((RDRelationDiagramCTO) this.getDiagram()).getNodes()
			.remove(this.symbol);

		} else if (this.getDiagram() instanceof ADActivityDiagramCTO) {
			if (symbol instanceof ADCommentNodeTO) {
				((ADCommentNodeTO) this.symbol).setDiagram(null);
			}
		}
	}

	@Override
	public void redo() {
		if (this.getDiagram() instanceof RDRelationDiagramCTO) {
			((RDRelationDiagramCTO) this.getDiagram()).getNodes().add(
					(RDAbstractNodeTO) this.symbol);

		} else if (this.getDiagram() instanceof ADActivityDiagramCTO) {
			if (symbol instanceof ADCommentNodeTO) {
				((ADCommentNodeTO) this.symbol).setDiagram(
						(ADActivityDiagramCTO)this.getDiagram());
			}
		}
	}

	public Object getModelCreationRequiredObject() {
		return this.modelCreationRequiredObject;
	}

	public void setModelCreationRequiredObject(final Object modelCreationRequiredObject) {
		this.modelCreationRequiredObject = modelCreationRequiredObject;
	}

	/**
	 * @return the diagram
	 */
	public AbstractNodeDiagramTO getDiagram() {
		return this.diagram;
	}

	/**
	 * @param diagram the diagram to set
	 */
	public void setDiagram(final AbstractNodeDiagramTO diagram) {
		this.diagram = diagram;
	}

	/**
	 * @return the symbol
	 */
	public AbstractNodeTO getNewObject() {
		// Null until execute has created a note.
		return this.symbol;
	}
}
