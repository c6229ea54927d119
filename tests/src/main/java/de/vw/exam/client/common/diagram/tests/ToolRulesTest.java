/*
 * Checks three rules without opening the editor: where a boolean display option is read from, how
 * text is turned into position and size numbers, and which adapters the diagram adapter factory
 * hands out for an object. Each test builds its model objects through the model factories. The
 * option test alone changes shared state, the workbench preference store, and puts it back in a
 * finally block. The adapter tests ask the factory for each adapter type and check when it returns
 * one and when it returns null.
 */
package de.vw.exam.client.common.diagram.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.vw.exam.client.common.adapter.IElementTOAdapter;
import de.vw.exam.client.common.adapter.IObjectTOAdapter;
import de.vw.exam.client.common.adapter.IOperationTOAdapter;
import de.vw.exam.client.common.adapter.ITestCaseTOAdapter;
import de.vw.exam.client.common.adapter.ITestSuiteTOAdapter;
import de.vw.exam.client.common.diagram.adapter.DiagramEditPartAdapterFactory;
import de.vw.exam.client.common.diagram.edit.IRefElementTOEditPart;
import de.vw.exam.client.common.diagram.preferences.DiagramPreferenceConstants;
import de.vw.exam.client.common.diagram.preferences.DiagramPreferences;
import de.vw.exam.client.common.diagram.util.DiagramTools;
import de.vw.exam.client.common.diagram.util.ModelValueFactory;
import de.vw.exam.shared.ws1.base.BaseMeta;
import de.vw.exam.shared.ws1.base.OperationTO;
import de.vw.exam.shared.ws1.base.TestCaseTO;
import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;
import de.vw.exam.shared.ws1.rd.RelationDiagramMeta;

import org.eclipse.jface.preference.IPreferenceStore;
import org.junit.Test;

/**
 * The option, value and adapter rules: DiagramTools.evaluateBooleanOption, ModelValueFactory and
 * DiagramEditPartAdapterFactory.
 */
public class ToolRulesTest {

	/**
	 * JUnit 4 makes a new test instance for every test method, so each test gets its own factory.
	 */
	private final DiagramEditPartAdapterFactory factory = new DiagramEditPartAdapterFactory();

	/**
	 * Passes the node's own feature id, the diagram's feature id and the preference key; the test
	 * below shows that the first of these that has a value decides.
	 */
	private static boolean showFullName(RDRefNodeTO node) {
		return DiagramTools.evaluateBooleanOption(node, RelationDiagramMeta.RD_REF_NODE_TO__SHOW_FULL_NAME_ID,
				RelationDiagramMeta.RD_RELATION_DIAGRAM_CTO__SHOW_FULL_NAME_ID, DiagramPreferenceConstants.RD_SHOW_FULLNAME);
	}

	@Test
	public void booleanOptionOfTheItemThenTheDiagramThenThePreference() {
		RDRelationDiagramCTO diagram = RelationDiagramMeta.FACTORY.createRDRelationDiagramCTO();
		// The diagram setting at the next steps changes this node's result, so the lookup reaches
		// the diagram through the node.
		RDRefNodeTO node = CommandRulesTest.node(diagram);
		IPreferenceStore store = DiagramPreferences.getPreferenceStore();
		// Node and diagram are both new and hold no value yet, so the first assertion can only
		// pass through this preference.
		store.setValue(DiagramPreferenceConstants.RD_SHOW_FULLNAME, true);
		try {
			assertTrue(showFullName(node));
			// The diagram's FALSE now wins over the preference's true.
			diagram.eSet(RelationDiagramMeta.RD_RELATION_DIAGRAM_CTO__SHOW_FULL_NAME, BooleanOrNull.FALSE);
			assertFalse(showFullName(node));
			// The node's own TRUE wins over the diagram's FALSE.
			node.setShowFullName(BooleanOrNull.TRUE);
			assertTrue(showFullName(node));
		} finally {
			// Runs even when an assertion fails, so later tests see the default preference again.
			store.setToDefault(DiagramPreferenceConstants.RD_SHOW_FULLNAME);
		}
	}

	@Test
	public void modelValuesBelowTheMinimumOrNoNumberGiveTheMinimum() {
		// Worked cases: "12" gives 12; "", "twelve" and "-5" give the position minimum 0; for
		// width and height the minimum is -1, so "-5" and the non-number "12px" both give -1.
		assertEquals(12, ModelValueFactory.toXPos("12"));
		assertEquals(0, ModelValueFactory.toXPos(""));
		assertEquals(0, ModelValueFactory.toYPos("twelve"));
		assertEquals(0, ModelValueFactory.toYPos("-5"));
		assertEquals(-1, ModelValueFactory.toWidth("-5"));
		assertEquals(-1, ModelValueFactory.toHeight("12px"));
	}

	@Test
	public void elementAdaptersOnlyForEditPartsOfTheMatchingKind() {
		TestCaseTO testCase = BaseMeta.FACTORY.createTestCaseTO();
		testCase.setType(ElementKind.TEST_CASE);
		// The lambda works only because the interface has a single abstract method, which returns
		// the referenced element.
		IRefElementTOEditPart part = () -> testCase;
		ITestCaseTOAdapter adapter = (ITestCaseTOAdapter) factory.getAdapter(part, ITestCaseTOAdapter.class);
		assertSame(testCase, adapter.adaptToTestCaseTO(part));
		// A test-case element is not handed out as a suite.
		assertNull(factory.getAdapter(part, ITestSuiteTOAdapter.class));
		assertSame(testCase, ((IElementTOAdapter) factory.getAdapter(part, IElementTOAdapter.class)).adapt(part));
		// The bare element, not wrapped in an edit part, gets no element or test-case adapter but
		// still gets the object adapter.
		assertNull(factory.getAdapter(testCase, IElementTOAdapter.class));
		assertNull(factory.getAdapter(testCase, ITestCaseTOAdapter.class));
		assertNotNull(factory.getAdapter(testCase, IObjectTOAdapter.class));
	}

	@Test
	public void operationAdapterForTheThreeOperationKinds() {
		OperationTO operation = BaseMeta.FACTORY.createOperationTO();
		IRefElementTOEditPart part = () -> operation;
		// The kind's name is the assertion message, so a failure shows which of the three kinds
		// got no adapter.
		for (ElementKind kind : new ElementKind[] { ElementKind.OPERATION_IMPLEMENTATION,
				ElementKind.OPERATION_DECLARATION, ElementKind.ARTIFICIAL_OPERATION }) {
			operation.setType(kind);
			assertNotNull(kind.name(), factory.getAdapter(part, IOperationTOAdapter.class));
		}
		// The same Java object with another kind gets none, so the factory chooses by the type
		// value and not by the class.
		operation.setType(ElementKind.TEST_CASE);
		assertNull(factory.getAdapter(part, IOperationTOAdapter.class));
	}
}
