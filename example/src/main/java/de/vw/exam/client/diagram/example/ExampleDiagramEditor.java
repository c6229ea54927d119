/*
 * Loads a relation diagram from the EXAM server, stamps it with the server's version as its lock
 * version, and saves it back under that lock. Before saving, any symbol whose referenced element
 * is invisible aborts the save. The edit domain supplies creation objects: an element kind opens a
 * selection dialog over the server's elements of that kind, while a note class passes through
 * unchanged. Drops from a local selection become symbol creation requests. The popup relies on
 * fillSelectionActions having created the watch action before addToPopup runs.
 */
package de.vw.exam.client.diagram.example;

import de.vw.exam.client.common.diagram.editor.DiagramEditDomain;
import de.vw.exam.client.common.diagram.editor.DiagramEditor;
import de.vw.exam.client.common.diagram.editor.DialogConnectionCreationTool;
import de.vw.exam.client.common.diagram.editor.DialogSymbolCreationFactory;
import de.vw.exam.client.common.diagram.editor.ExamMarqueeToolEntry;
import de.vw.exam.client.common.diagram.editor.TransactionalEditDomain;
import de.vw.exam.client.common.diagram.requests.CreateSymbolRequest;
import de.vw.exam.client.common.editor.lock.LockSupport;
import de.vw.exam.client.rpc.api.ExamServer;
import de.vw.exam.client.rpc.api.exception.NonExistentElementException;
import de.vw.exam.client.utilities.util.log.Log;
import de.vw.exam.shared.ws1.anyeditor.AbstractCommentTO;
import de.vw.exam.shared.ws1.anyeditor.LockedObjectTO;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;
import de.vw.exam.shared.ws1.rd.RDAbstractNodeTO;
import de.vw.exam.shared.ws1.rd.RDCommentTO;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.dnd.AbstractTransferDropTargetListener;
import org.eclipse.gef.palette.ConnectionCreationToolEntry;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.SelectionToolEntry;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * The example's relation diagram editor: it loads and saves its diagram through the EXAM server.
 */
public class ExampleDiagramEditor extends DiagramEditor<RDRelationDiagramCTO> {

	/**
	 * Editor id that ExampleStartup.openSample passes to the workbench page to open this editor.
	 */
	public static final String ID = "de.vw.exam.client.diagram.example.editor";

	/**
	 * Created in fillSelectionActions and appended to every popup menu, so it is null until
	 * selection actions are filled.
	 */
	private ExampleWatchAction watch;

	@Override
	protected RDRelationDiagramCTO loadDiagram(String id, String name) {
		// A missing diagram is only logged, and the load yields null instead of throwing.
		try {
			RDRelationDiagramCTO diagram = (RDRelationDiagramCTO) ExamServer.getDefault().get(id);
			// The version is read right after the diagram, so a later save can present the lock
			// version it was loaded with.
			diagram.setLockVersion(ExamServer.getDefault().getVersion(id));
			return diagram;
		} catch (NonExistentElementException e) {
			Log.logger(this).error("Load Diagram", e);
			return null;
		}
	}

	/**
	 * Saves under the locks taken at the first change; the server refuses a diagram that references an element
	 * that is deleted or invisible.
	 */
	@Override
	protected LockedObjectTO saveDiagram(RDRelationDiagramCTO diagram) throws Exception {
		// Checks every node before anything is sent, so a rejected diagram is not stored at all.
		// In the sample, symbol 4 refers to a copy of tc-hidden, which keeps visible false, so
		// saving it throws NonExistentElementException with id tc-hidden.
		for (RDAbstractNodeTO node : diagram.getNodes()) {
			if (node instanceof RDRefNodeTO && !((RDRefNodeTO) node).getRef().isVisible()) {
				throw new NonExistentElementException(((RDRefNodeTO) node).getRef().getId());
			}
		}
		// The server returns the new version, which replaces the old one so the next save uses it.
		diagram.setLockVersion(ExamServer.getDefault().save(diagram.getId(), diagram, LockSupport.HOLDER));
		return diagram;
	}

	@Override
	protected TransactionalEditDomain createDiagramEditDomain() {
		return new DiagramEditDomain(this) {

			/** Lets the user pick a model element of the kind held by the EXAM server. */
			@Override
			protected Object openDialog(ElementKind kind) {
				// Keeps only model elements whose type equals the requested kind. For TEST_CASE in
				// the sample, that is tc-login, tc-logout and tc-hidden.
				List<ModelElementTO> elements = new ArrayList<ModelElementTO>();
				for (EObject object : ExamServer.getDefault().getAll()) {
					if (object instanceof ModelElementTO && ((ModelElementTO) object).getType() == kind) {
						elements.add((ModelElementTO) object);
					}
				}
				ElementListSelectionDialog dialog = new ElementListSelectionDialog(getSite().getShell(),
						new LabelProvider() {
							@Override
							public String getText(Object element) {
								return ((ModelElementTO) element).getName().getDisplayText();
							}
						});
				dialog.setTitle("Select Element");
				dialog.setElements(elements.toArray());
				// Returns the first chosen element, or null when the dialog is cancelled.
				return dialog.open() == ElementListSelectionDialog.OK ? dialog.getFirstResult() : null;
			}

			/** Notes need no dialog. */
			@Override
			protected Object openDialog(Class<?> classType) {
				// The class itself serves as the creation object, so a note is created without
				// asking the user anything.
				return classType;
			}
		};
	}

	@Override
	protected EditPartFactory createEditPartFactory() {
		return new ExampleEditPartFactory(this);
	}

	/**
	 * A model element dragged from the model browser view is dropped as a new symbol.
	 */
	@Override
	protected void addDndSupport(GraphicalViewer viewer) {
		// Listens for the local selection transfer, which carries the model browser's selection
		// within the same workbench.
		viewer.addDropTargetListener(new AbstractTransferDropTargetListener(viewer, LocalSelectionTransfer.getTransfer()) {

			@Override
			public boolean isEnabled(DropTargetEvent event) {
				// Refuses the drop unless the first selected object is a model element; other
				// selected objects are ignored.
				IStructuredSelection selection = (IStructuredSelection) LocalSelectionTransfer.getTransfer().getSelection();
				return super.isEnabled(event) && selection.getFirstElement() instanceof ModelElementTO;
			}

			@Override
			protected Request createTargetRequest() {
				IStructuredSelection selection = (IStructuredSelection) LocalSelectionTransfer.getTransfer().getSelection();
				CreateSymbolRequest request = new CreateSymbolRequest();
				// The dragged element is handed to the factory directly, so this creation needs no
				// dialog.
				request.setFactory(new DialogSymbolCreationFactory((ModelElementTO) selection.getFirstElement()));
				return request;
			}

			// Runs on each drag event, so the request's location follows the cursor up to the
			// drop.
			@Override
			protected void updateTargetRequest() {
				((CreateSymbolRequest) getTargetRequest()).setLocation(getDropLocation());
			}

			@Override
			protected void handleDragOver() {
				// Set before the superclass handles the event, so the drag is treated as a copy
				// and the source keeps its element.
				getCurrentEvent().detail = DND.DROP_COPY;
				super.handleDragOver();
			}
		});
	}

	@Override
	protected Class<? extends AbstractCommentTO> getCommentNodeClass() {
		return RDCommentTO.class;
	}

	@Override
	protected Class<RDRelationDiagramCTO> getDiagramClass() {
		return RDRelationDiagramCTO.class;
	}

	@Override
	protected void fillSelectionActions() {
		super.fillSelectionActions();
		// Registered as a selection action so its enablement follows the diagram selection.
		watch = new ExampleWatchAction(this);
		registerSelectionAction(watch);
	}

	@Override
	protected void addToPopup(IMenuManager menu) {
		// Both entries go into the editEnhanced group of the menu that the superclass builds.
		menu.appendToGroup("editEnhanced", watch);
		menu.appendToGroup("editEnhanced", new Action("Reload") {
			@Override
			public void run() {
				reloadDiagram();
			}
		});
	}

	@Override
	protected PaletteRoot getPaletteRoot() {
		PaletteRoot palette = new PaletteRoot();
		PaletteGroup tools = new PaletteGroup("Tools");
		SelectionToolEntry selection = new SelectionToolEntry();
		tools.add(selection);
		tools.add(new ExamMarqueeToolEntry());
		// The selection tool stays active whenever no other tool is chosen.
		palette.setDefaultEntry(selection);
		PaletteDrawer symbols = new PaletteDrawer("Symbols");
		symbols.add(createNoteEntry("Note", "de.vw.exam.client.common.diagram", "icons/", "blank.png"));
		symbols.add(createElementEntry(ElementKind.TEST_CASE));
		symbols.add(createElementEntry(ElementKind.TEST_SUITE));
		symbols.add(createElementEntry(ElementKind.INTERFACE));
		for (RelationshipKind kind : RelationshipKind.values()) {
			// Turns the enum constant into a label by keeping its first letter and lowercasing the
			// rest, e.g. ASSOCIATION becomes Association.
			String label = kind.name().charAt(0) + kind.name().substring(1).toLowerCase();
			ConnectionCreationToolEntry link =
					new ConnectionCreationToolEntry(label, label, new DialogSymbolCreationFactory(kind), null, null);
			// Uses the dialog tool so that connection creation also goes through the edit domain's
			// dialog handling.
			link.setToolClass(DialogConnectionCreationTool.class);
			symbols.add(link);
		}
		palette.add(tools);
		palette.add(symbols);
		return palette;
	}

	/** The symbols of the example have no child parts: their own refresh shows the highlighting. */
	@Override
	protected void refreshEditPartChildren(EObject element) {
	}

	@Override
	protected boolean isArgumentValueEditPart(EditPart editPart) {
		// No edit part in this diagram shows an argument value.
		return false;
	}

	@Override
	protected void removeArgumentValueFromDifferences(EditPart editPart) {
		// Drops the edit part's model object from the differences that the editor tracks.
		this.differences.remove(editPart.getModel());
	}
}
