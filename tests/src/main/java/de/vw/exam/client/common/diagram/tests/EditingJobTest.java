/*
 * Drives the example editor through its user interface as a user would, with palette tools, mouse
 * clicks and drags, keys, workbench commands and inline editors. Each test then checks the
 * relation diagram model, the viewer's figures and the shared in-process server, whose locks and
 * versions show when the editor locks and saves. Symbols, notes and links of the sample diagram
 * are addressed by their local ids, such as "3". The helpers here find palette tools, open inline
 * editors and probe the lock.
 */
package de.vw.exam.client.common.diagram.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.vw.exam.client.common.diagram.draw2d.WaypointsPersister;
import de.vw.exam.client.common.diagram.edit.AnchorEditPart;
import de.vw.exam.client.common.diagram.figures.NoteFigure;
import de.vw.exam.client.common.diagram.figures.id.TypedIdLabel;
import de.vw.exam.client.common.editor.EditorPreferences;
import de.vw.exam.client.diagram.example.ExampleStartup;
import de.vw.exam.client.diagram.example.RelationEdgeEditPart;
import de.vw.exam.client.rpc.api.ExamServer;
import de.vw.exam.client.rpc.api.exception.ExamException;
import de.vw.exam.shared.ws1.anyeditor.AbstractNodeTO;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;
import de.vw.exam.shared.ws1.rd.RDAbstractNodeTO;
import de.vw.exam.shared.ws1.rd.RDCommentTO;
import de.vw.exam.shared.ws1.rd.RDEdgeTO;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;
import de.vw.exam.shared.ws1.types.ExpandedReferencingStringTO;

import java.util.Arrays;
import java.util.List;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchCommandConstants;
import org.eclipse.ui.handlers.IHandlerService;
import org.junit.Test;

/**
 * Editing: creating notes, symbols and links with the palette, moving, resizing, bendpoints, deleting,
 * editing in place, undo and redo under the server's locks, save and auto-save.
 */
public class EditingJobTest extends ExampleEditorFixture {

	/** Picks the palette entry with the label, as a click on it does. */
	private void useTool(String label) {
		PaletteViewer palette = viewer.getEditDomain().getPaletteViewer();
		// If no entry has the label, find returns null, and null is passed on as the tool.
		palette.setActiveTool(find(palette.getPaletteRoot(), label));
	}

	private static ToolEntry find(PaletteContainer container, String label) {
		// Searches depth first in palette order, so the first entry with the label wins, even one
		// inside a drawer that comes before a later top-level entry.
		for (Object child : container.getChildren()) {
			ToolEntry found = child instanceof PaletteContainer ? find((PaletteContainer) child, label)
					: label.equals(((PaletteEntry) child).getLabel()) ? (ToolEntry) child : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private RDRelationDiagramCTO root() {
		return editor.getRoot();
	}

	/** @return the symbol or note added last */
	private RDAbstractNodeTO lastNode() {
		// The tests rely on tools appending new nodes, so the newest node is the last in the list.
		List<RDAbstractNodeTO> nodes = root().getNodes();
		return nodes.get(nodes.size() - 1);
	}

	private void doubleClick(Point at) {
		// A plain click comes first, so the second press arrives in the order SWT sends a double
		// click: down, double-click, up.
		click(at);
		mouse(SWT.MouseDown, at, 0);
		mouse(SWT.MouseDoubleClick, at, SWT.BUTTON1);
		mouse(SWT.MouseUp, at, SWT.BUTTON1);
	}

	/** @return the direct edit control of the type that has opened on the canvas */
	private <T extends Control> T cellEditor(Class<T> type) {
		return after(viewer.getControl(), null, type);
	}

	/** @return a key event of the character, for a text control */
	private static Event keyEvent(char character, int stateMask) {
		Event event = new Event();
		// The key code is the character itself, which works for the Enter and Space keys used
		// here.
		event.character = character;
		event.keyCode = character;
		event.stateMask = stateMask;
		return event;
	}

	/** @return whether this client holds the sample's lock: another holder is refused */
	private boolean lockedHere() {
		try {
			// Another holder is refused while this client holds the lock; if the probe succeeds,
			// it gives the lock back at once, so it changes nothing.
			ExamServer.getDefault().lock(ExampleStartup.DIAGRAM_ID, "someone else");
			ExamServer.getDefault().unlock(ExampleStartup.DIAGRAM_ID, "someone else");
			return false;
		} catch (ExamException e) {
			return true;
		}
	}

	@Test
	public void noteToolCreatesANoteWhereClicked() {
		int count = root().getNodes().size();
		useTool("Note");
		// The note is placed at the click point, 480, 300, with both sizes automatic, -1.
		click(new Point(480, 300));
		assertEquals(count + 1, root().getNodes().size());
		RDCommentTO note = (RDCommentTO) lastNode();
		assertEquals("Add your note here...", note.getText());
		assertEquals(new Rectangle(480, 300, -1, -1), new Rectangle(note.getX(), note.getY(), note.getWidth(), note.getHeight()));
		assertEquals("Add your note here...", ((NoteFigure) part(note.getLocalId()).getFigure()).getText());
	}

	@Test
	public void elementToolCreatesASymbolOfTheElementChosenInTheDialog() {
		useTool("Test Case");
		// The handler is registered before the click that opens the dialog.
		whenShellOpens("Select Element", shell -> {
			after(shell, null, Text.class).setText("Logout");
			Table table = after(shell, null, Table.class);
			// Events are dispatched until the filter by "Logout" leaves exactly one row.
			while (table.getItemCount() != 1) {
				display.readAndDispatch();
			}
			table.setSelection(0);
			select(table);
			select(withText(shell, "OK"));
		});
		click(new Point(480, 300));
		RDRefNodeTO node = (RDRefNodeTO) lastNode();
		assertEquals("tc-logout", node.getRef().getId());
		// The chosen element is also added to the diagram's pool of contained elements.
		assertTrue(root().getContext().getContainedElementsPool().contains(node.getRef()));
		assertEquals(480, node.getX());
		assertEquals("Logout Test", ((TypedIdLabel) part(node.getLocalId()).getFigure()).getText());
	}

	@Test
	public void linkToolConnectsSymbolsAndNotes() {
		AbstractNodeTO auth = item("3");
		useTool("Association");
		// Clicking the source and then the target with the Association tool links symbol 3 to
		// symbol 2.
		click(center(part("3").getFigure()));
		click(center(part("2").getFigure()));
		RDEdgeTO relation = (RDEdgeTO) auth.getOutEdges().get(0);
		assertSame(item("2"), relation.getToNode());
		assertEquals(RelationshipKind.ASSOCIATION, relation.getKind());
		assertTrue(part(relation.getLocalId()) instanceof RelationEdgeEditPart);
		useTool("Association");
		// Started at note 5, the same tool makes a link without a kind, which is shown by an
		// anchor edit part rather than a relation edit part.
		click(center(part("5").getFigure()));
		click(center(part("3").getFigure()));
		RDEdgeTO noteLink = (RDEdgeTO) auth.getInEdges().get(auth.getInEdges().size() - 1);
		assertSame(item("5"), noteLink.getFromNode());
		assertNull(noteLink.getKind());
		assertTrue(part(noteLink.getLocalId()) instanceof AnchorEditPart);
	}

	@Test
	public void dragMovesKeepingTheAutoSizeAndHandlesResize() {
		Point from = center(part("3").getFigure());
		// Moving the centre by 100, 60 puts the symbol at 120, 270, so it started at 20, 210, and
		// both automatic sizes stay -1.
		drag(from, from.getTranslated(100, 60));
		RDRefNodeTO node = item("3");
		assertEquals(new Rectangle(120, 270, -1, -1), new Rectangle(node.getX(), node.getY(), node.getWidth(), node.getHeight()));
		// The copy is needed because a draw2d figure's getBounds returns its live rectangle, which
		// the resize changes.
		Rectangle bounds = part("3").getFigure().getBounds().getCopy();
		// Dragging the bottom-right handle resizes the symbol: x stays the same and both sizes
		// grow past the old figure bounds.
		drag(bounds.getBottomRight(), bounds.getBottomRight().getTranslated(60, 40));
		assertEquals(120, node.getX());
		assertTrue(node.getWidth() > bounds.width);
		assertTrue(node.getHeight() > bounds.height);
	}

	@Test
	public void bendpointsAreCreatedMovedAndRemovedByDraggingTheirHandles() {
		RDEdgeTO edge = item("8");
		// The click at 150, 120, on the link's existing bendpoint, selects link 8 alone.
		click(new Point(150, 120));
		assertEquals(Arrays.asList(part("8")), viewer.getSelectedEditParts());
		PointList points = ((Connection) part("8").getFigure()).getPoints();
		// Dragging the midpoint of the first segment creates a bendpoint at 100, 150, before the
		// existing one.
		drag(new Rectangle(points.getPoint(0), points.getPoint(1)).getCenter(), new Point(100, 150));
		assertEquals(Arrays.asList(new Point(100, 150), new Point(150, 120)),
				WaypointsPersister.fromString(edge.getWaypoints()));
		// Dragging the existing bendpoint moves it to 180, 150.
		drag(new Point(150, 120), new Point(180, 150));
		assertEquals(Arrays.asList(new Point(100, 150), new Point(180, 150)),
				WaypointsPersister.fromString(edge.getWaypoints()));
		// The points are read again because the connection has changed; dropping 100, 150 on the
		// middle of its neighbours lines it up with them and removes that bendpoint.
		points = ((Connection) part("8").getFigure()).getPoints();
		drag(new Point(100, 150), new Rectangle(points.getPoint(0), points.getPoint(2)).getCenter());
		assertEquals(Arrays.asList(new Point(180, 150)), WaypointsPersister.fromString(edge.getWaypoints()));
	}

	@Test
	public void deleteRemovesSymbolsWithTheirLinksAndUndoRestoresThem() throws Exception {
		RDRefNodeTO login = item("1");
		RDEdgeTO association = item("7");
		RDEdgeTO dependency = item("8");
		RDEdgeTO generalization = item("9");
		// Symbol 1 and link 9 are selected; links 7 and 8 go with symbol 1 because they end at it.
		selectItems("1", "9");
		editor.getSite().getService(IHandlerService.class).executeCommand(IWorkbenchCommandConstants.EDIT_DELETE, null);
		dispatch();
		assertFalse(root().getNodes().contains(login));
		// Neither the symbol nor any of the three links keeps an edit part.
		for (Object model : new Object[] { login, association, dependency, generalization }) {
			assertNull(viewer.getEditPartRegistry().get(model));
		}
		((CommandStack) editor.getAdapter(CommandStack.class)).undo();
		dispatch();
		assertTrue(root().getNodes().contains(login));
		assertSame(login, association.getToNode());
		assertSame(login, dependency.getFromNode());
		assertSame(item("4"), generalization.getFromNode());
		assertNotNull(viewer.getEditPartRegistry().get(association));
		assertNotNull(viewer.getEditPartRegistry().get(generalization));
	}

	@Test
	public void doubleClickOnANoteEditsItsText() {
		RDCommentTO note = item("5");
		doubleClick(center(part("5").getFigure()));
		Text text = cellEditor(Text.class);
		assertEquals(note.getText(), text.getText());
		text.setText("Edited in place");
		// Enter with Ctrl commits the text; the model, the figure and the dirty state all follow.
		text.notifyListeners(SWT.KeyDown, keyEvent('\r', SWT.CTRL));
		dispatch();
		assertEquals("Edited in place", note.getText());
		assertEquals("Edited in place", ((NoteFigure) part("5").getFigure()).getText());
		assertTrue(editor.isDirty());
	}

	@Test
	public void f2OnASymbolEditsItsNameWithTheValueDialogAndCompletion() {
		RDRefNodeTO auth = item("3");
		selectItems("3");
		// F2 starts the inline name editor, whose "[...]" label opens the value dialog.
		key((char) 0, SWT.F2, 0);
		whenShellOpens("", shell -> {
			after(shell, null, Text.class).setText("Authentication of");
			// the dialog takes the focus from the edited name before it is confirmed, as under a window manager
			shell.forceActive();
			// Up to two seconds pass while an inline StyledText is still on the canvas, so the
			// name editor has lost focus before OK is pressed.
			for (long until = System.currentTimeMillis() + 2000; System.currentTimeMillis() < until
					&& controls(viewer.getControl()).stream().anyMatch(StyledText.class::isInstance);) {
				display.readAndDispatch();
			}
			select(withText(shell, "OK"));
		});
		Label dialogOption = (Label) withText(viewer.getControl(), "[...]");
		dialogOption.notifyListeners(SWT.MouseDown, new Event());
		dispatch();
		// Once the dialog is confirmed, a name editor opens again with the dialog's text.
		StyledText text = cellEditor(StyledText.class);
		assertEquals("Authentication of", text.getText());
		text.append(" Log");
		text.setCaretOffset(text.getCharCount());
		// Ctrl with Space after " Log" at the caret offers the single matching element in a
		// completion combo.
		text.notifyListeners(SWT.KeyDown, keyEvent(' ', SWT.CTRL));
		dispatch();
		Combo completion = cellEditor(Combo.class);
		assertEquals(Arrays.asList("Login Test : Test Case"), Arrays.asList(completion.getItems()));
		completion.select(0);
		select(completion);
		// A double click in the combo takes the proposal and completes the word to "Login Test".
		completion.notifyListeners(SWT.MouseDoubleClick, new Event());
		dispatch();
		text = cellEditor(StyledText.class);
		assertEquals("Authentication of Login Test", text.getText());
		// Enter on key up commits the name, whose last fragment then refers to element tc-login.
		text.notifyListeners(SWT.KeyUp, keyEvent('\r', 0));
		dispatch();
		ExpandedReferencingStringTO name = auth.getRef().getName();
		assertEquals("Authentication of Login Test", name.getDisplayText());
		assertEquals("tc-login", name.getFragments().get(name.getFragments().size() - 1).getElementId());
		assertEquals("Authentication of Login Test", ((TypedIdLabel) part("3").getFigure()).getText());
	}

	@Test
	public void firstChangeLocksUndoingAllReleasesRedoLocksAgain() {
		RDRefNodeTO suite = item("2");
		selectItems("2");
		// The first change takes the server lock for this client and marks the part name.
		menuAction("Delete").run();
		assertTrue(editor.isDirty());
		assertTrue(lockedHere());
		assertEquals("Sample [locked]", editor.getPartName());
		// Ctrl+Z, character 0x1A, undoes the only change: the editor is clean again, and both the
		// lock and the mark are released.
		key('\u001a', 'z', SWT.CTRL);
		assertFalse(editor.isDirty());
		assertFalse(lockedHere());
		assertEquals("Sample", editor.getPartName());
		// Ctrl+Y, character 0x19, redoes the delete, which takes the lock again.
		key('\u0019', 'y', SWT.CTRL);
		assertTrue(lockedHere());
		assertFalse(root().getNodes().contains(suite));
	}

	@Test
	public void saveStoresANewVersionAndAutoSaveSavesWhenDue() throws Exception {
		// The server's version counts saves, so each save checked here must add exactly one.
		long version = ExamServer.getDefault().getVersion(ExampleStartup.DIAGRAM_ID);
		selectItems("2");
		menuAction("Delete").run();
		editor.getSite().getService(IHandlerService.class).executeCommand(IWorkbenchCommandConstants.FILE_SAVE, null);
		assertFalse(editor.isDirty());
		assertEquals(version + 1, ExamServer.getDefault().getVersion(ExampleStartup.DIAGRAM_ID));
		// The server copy holds 4 nodes once symbol 2 is deleted, and saving releases the lock.
		assertEquals(4, ((RDRelationDiagramCTO) ExamServer.getDefault().get(ExampleStartup.DIAGRAM_ID)).getNodes().size());
		assertFalse(lockedHere());

		selectItems("3");
		menuAction("Delete").run();
		IPreferenceStore store = EditorPreferences.getPreferenceStore();
		// An interval of 0 minutes makes an auto-save due at once; events are dispatched for up to
		// five seconds until the editor is clean.
		store.setValue(EditorPreferences.AUTO_SAVE_IN_MIN, 0);
		store.setValue(EditorPreferences.AUTO_SAVE, true);
		try {
			for (long end = System.currentTimeMillis() + 5000; editor.isDirty() && System.currentTimeMillis() < end;) {
				display.readAndDispatch();
			}
		} finally {
			// The preferences are reset even if the wait fails, so later tests run without
			// auto-save.
			store.setToDefault(EditorPreferences.AUTO_SAVE);
			store.setToDefault(EditorPreferences.AUTO_SAVE_IN_MIN);
		}
		assertFalse(editor.isDirty());
		assertEquals(version + 2, ExamServer.getDefault().getVersion(ExampleStartup.DIAGRAM_ID));
	}
}
