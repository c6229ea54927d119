package de.vw.exam.client.diagram.example;

import de.vw.exam.client.common.diagram.draw2d.WaypointsPersister;
import de.vw.exam.client.common.editor.input.ExamElementEditorInput;
import de.vw.exam.client.rpc.api.ExamServer;
import de.vw.exam.shared.ws1.anyeditor.AnyEditorMeta;
import de.vw.exam.shared.ws1.anyeditor.DiagramContextTO;
import de.vw.exam.shared.ws1.base.BaseMeta;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;
import de.vw.exam.shared.ws1.rd.RDAbstractNodeTO;
import de.vw.exam.shared.ws1.rd.RDCommentTO;
import de.vw.exam.shared.ws1.rd.RDEdgeTO;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;
import de.vw.exam.shared.ws1.rd.RelationDiagramMeta;
import de.vw.exam.shared.ws1.types.ExpandedReferencingStringTO;
import de.vw.exam.shared.ws1.types.TextFragmentTO;
import de.vw.exam.shared.ws1.types.TypesMeta;

import java.util.Arrays;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Puts the sample data into the EXAM server and opens the sample diagram when the workbench has started.
 */
public class ExampleStartup implements IStartup {

	/** the id of the sample diagram */
	public static final String DIAGRAM_ID = "rd-sample";

	public void earlyStartup() {
		buildSample();
		Display.getDefault().asyncExec(() -> {
			try {
				openSample(PlatformUI.getWorkbench().getWorkbenchWindows()[0].getActivePage());
			} catch (PartInitException e) {
				throw new IllegalStateException(e);
			}
		});
	}

	/**
	 * Opens the sample diagram in the example editor.
	 */
	public static IEditorPart openSample(IWorkbenchPage page) throws PartInitException {
		return page.openEditor(new ExamElementEditorInput(DIAGRAM_ID, "Sample", "Sample Relations", "Relation Diagram"),
				ExampleDiagramEditor.ID);
	}

	/**
	 * Stores (or stores again) the sample in the EXAM server: the model elements tc-login, tc-logout, ts-smoke,
	 * if-auth and the invisible tc-hidden, and the diagram rd-sample with a symbol of each element but tc-logout
	 * (local ids 1 to 4), a note (5) linked to the suite's symbol, and the relations suite to login test, login test
	 * to interface (with a bendpoint) and hidden test to interface.
	 * 
	 * @return the stored diagram
	 */
	public static RDRelationDiagramCTO buildSample() {
		ModelElementTO login = element(BaseMeta.FACTORY.createTestCaseTO(), "tc-login", ElementKind.TEST_CASE, "Login Test");
		element(BaseMeta.FACTORY.createTestCaseTO(), "tc-logout", ElementKind.TEST_CASE, "Logout Test");
		ModelElementTO suite = element(BaseMeta.FACTORY.createTestSuiteTO(), "ts-smoke", ElementKind.TEST_SUITE, "Smoke Suite with ", login);
		ModelElementTO auth = element(BaseMeta.FACTORY.createInterfaceTO(), "if-auth", ElementKind.INTERFACE, "Authentication");
		ModelElementTO hidden = element(BaseMeta.FACTORY.createTestCaseTO(), "tc-hidden", ElementKind.TEST_CASE, "Hidden Test");
		hidden.setVisible(false);

		RDRelationDiagramCTO diagram = RelationDiagramMeta.FACTORY.createRDRelationDiagramCTO();
		diagram.setId(DIAGRAM_ID);
		diagram.setName(name("Sample Relations"));
		diagram.setWritable(true);
		DiagramContextTO context = AnyEditorMeta.FACTORY.createDiagramContextTO();
		diagram.setContext(context);
		RDRefNodeTO loginNode = symbol(diagram, "1", login, 20, 20);
		RDRefNodeTO suiteNode = symbol(diagram, "2", suite, 220, 20);
		RDRefNodeTO authNode = symbol(diagram, "3", auth, 20, 200);
		RDRefNodeTO hiddenNode = symbol(diagram, "4", hidden, 220, 200);
		RDCommentTO note = RelationDiagramMeta.FACTORY.createRDCommentTO();
		note.setText("The smoke suite runs the login test.");
		place(diagram, note, "5", 420, 80);
		note.setWidth(130);
		note.setHeight(60);
		edge(diagram, "6", note, suiteNode, null);
		edge(diagram, "7", suiteNode, loginNode, RelationshipKind.ASSOCIATION);
		edge(diagram, "8", loginNode, authNode, RelationshipKind.DEPENDENCY)
				.setWaypoints(WaypointsPersister.toString(Arrays.asList(new Point(150, 120))));
		edge(diagram, "9", hiddenNode, authNode, RelationshipKind.GENERALIZATION);
		ExamServer.getDefault().put(DIAGRAM_ID, diagram);
		return diagram;
	}

	/** Stores the element in the server; its name is made of plain texts and references to elements. */
	private static ModelElementTO element(ModelElementTO element, String id, ElementKind kind, Object... name) {
		element.setId(id);
		element.setType(kind);
		element.setName(name(name));
		ExamServer.getDefault().put(id, element);
		return element;
	}

	private static ExpandedReferencingStringTO name(Object... parts) {
		ExpandedReferencingStringTO name = TypesMeta.FACTORY.createExpandedReferencingStringTO();
		StringBuilder displayText = new StringBuilder();
		for (Object part : parts) {
			TextFragmentTO fragment = TypesMeta.FACTORY.createTextFragmentTO();
			if (part instanceof ModelElementTO) {
				fragment.setElementId(((ModelElementTO) part).getId());
				fragment.setText(((ModelElementTO) part).getName().getDisplayText());
			} else {
				fragment.setText((String) part);
			}
			name.getFragments().add(fragment);
			displayText.append(fragment.getText());
		}
		name.setDisplayText(displayText.toString());
		return name;
	}

	/** A symbol of a copy of the element, which joins the diagram's context. */
	private static RDRefNodeTO symbol(RDRelationDiagramCTO diagram, String localId, ModelElementTO element, int x, int y) {
		ModelElementTO ref = EcoreUtil.copy(element);
		diagram.getContext().getContainedElementsPool().add(ref);
		RDRefNodeTO node = RelationDiagramMeta.FACTORY.createRDRefNodeTO();
		node.setRef(ref);
		place(diagram, node, localId, x, y);
		return node;
	}

	/** Adds the node to the diagram, sized automatically. */
	private static void place(RDRelationDiagramCTO diagram, RDAbstractNodeTO node, String localId, int x, int y) {
		node.setLocalId(localId);
		node.setX(x);
		node.setY(y);
		node.setWidth(-1);
		node.setHeight(-1);
		diagram.getNodes().add(node);
	}

	/** A link; a note link has no kind. */
	private static RDEdgeTO edge(RDRelationDiagramCTO diagram, String localId, RDAbstractNodeTO from, RDAbstractNodeTO to,
			RelationshipKind kind) {
		RDEdgeTO edge = RelationDiagramMeta.FACTORY.createRDEdgeTO();
		edge.setLocalId(localId);
		edge.setKind(kind);
		edge.setFromNode(from);
		edge.setToNode(to);
		return edge;
	}
}
