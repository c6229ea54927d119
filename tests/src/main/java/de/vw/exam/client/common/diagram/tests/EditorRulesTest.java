/*
 * Checks rules of the diagram editor that touch the server's lock, the command stack, saving,
 * selection and printing. Each test opens its own editor on a copy of the sample stored under its
 * own id, with every element visible, and closes it without saving. Locks are probed by trying to
 * take the lock under a second owner name, and printing is observed by a layer that records each
 * painted page. Test results depend on the server keeping one lock per diagram id.
 */
package de.vw.exam.client.common.diagram.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.vw.exam.client.common.diagram.commands.ChangeBoundsCommand;
import de.vw.exam.client.common.diagram.commands.DiagramPrintPreviewCommand;
import de.vw.exam.client.common.editor.input.ExamElementEditorInput;
import de.vw.exam.client.diagram.example.ExampleDiagramEditor;
import de.vw.exam.client.diagram.example.ExampleStartup;
import de.vw.exam.client.rpc.api.ExamServer;
import de.vw.exam.client.rpc.api.exception.ExamException;
import de.vw.exam.shared.ws1.anyeditor.AbstractItemWithLocalIdTO;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The rules that need a diagram editor: the locks the command stack takes and gives back, a refused save, selection
 * by local id and printed page ranges. Each test opens the example editor on its own copy of the
 * sample diagram, all of whose elements are visible.
 */
public class EditorRulesTest {

	/**
	 * Server id of this class's own diagram copy, kept apart from the fixture's sample.
	 */
	private static final String ID = "rd-rules";

	private static final String OTHER = "someone else";

	private ExampleDiagramEditor editor;

	private CommandStack stack;

	@Before
	public void open() throws Exception {
		// EcoreUtil.copy gives a separate object tree, so setting the id and visibility here
		// leaves the sample that buildSample returns unchanged.
		RDRelationDiagramCTO diagram = EcoreUtil.copy(ExampleStartup.buildSample());
		diagram.setId(ID);
		for (ModelElementTO element : diagram.getContext().getContainedElementsPool()) {
			element.setVisible(true);
		}
		ExamServer.getDefault().put(ID, diagram);
		editor = (ExampleDiagramEditor) PlatformUI.getWorkbench().getWorkbenchWindows()[0].getActivePage()
				.openEditor(new ExamElementEditorInput(ID, "Rules", "Rule Relations", "Relation Diagram"),
						ExampleDiagramEditor.ID);
		// Commands are run on this stack so that the editor sees them as it does edits made by
		// hand.
		stack = (CommandStack) editor.getAdapter(CommandStack.class);
	}

	@After
	public void close() {
		// false: the editor closes without saving or asking, whatever the test left dirty.
		editor.getSite().getPage().closeEditor(editor, false);
	}

	/** Moves the symbol with the index to the top left corner. */
	private Command move(int index) {
		ChangeBoundsCommand command = new ChangeBoundsCommand();
		command.setModel(editor.getRoot().getNodes().get(index));
		command.setConstraint(new Rectangle(0, 0, -1, -1));
		return command;
	}

	/** @return whether this client holds the diagram's lock */
	private static boolean locked() {
		// If the second owner can take the lock, nobody held it and it is given back at once; an
		// ExamException means another owner holds it, and in these tests that is only this editor.
		try {
			ExamServer.getDefault().lock(ID, OTHER);
			ExamServer.getDefault().unlock(ID, OTHER);
			return false;
		} catch (ExamException e) {
			return true;
		}
	}

	@Test
	public void refusedLockStopsTheCommand() throws Exception {
		int x = editor.getRoot().getNodes().get(0).getX();
		// While the second owner holds the lock, the command must be refused: the node keeps its
		// x, the editor stays clean and not writable. The unlock sits in finally so the lock never
		// outlives the test.
		ExamServer.getDefault().lock(ID, OTHER);
		try {
			stack.execute(move(0));
		} finally {
			ExamServer.getDefault().unlock(ID, OTHER);
		}
		assertEquals(x, editor.getRoot().getNodes().get(0).getX());
		assertFalse(editor.isDirty());
		assertFalse(editor.isWritable());
	}

	@Test
	public void undoingEveryChangeReleasesTheLocks() {
		assertFalse(locked());
		stack.execute(move(0));
		stack.execute(move(1));
		// Two changes take the lock; one undo leaves one change, so the lock stays; the second
		// undo leaves none and the lock is released.
		assertTrue(locked());
		stack.undo();
		assertTrue(locked());
		stack.undo();
		assertFalse(locked());
	}

	/** The example's saveDiagram refuses a symbol of an invisible element. */
	@Test
	public void saveOfAnInvisibleReferenceKeepsTheEditorDirty() {
		stack.execute(move(0));
		((RDRefNodeTO) editor.getRoot().getNodes().get(0)).getRef().setVisible(false);
		Display display = Display.getCurrent();
		String[] title = new String[1];
		// doSave blocks while its error dialog is open, so this timer polls every 100 ms and
		// closes the first shell whose title starts with Error saving.
		Runnable closer = new Runnable() {
			public void run() {
				for (Shell shell : display.getShells()) {
					if (shell.getText().startsWith("Error saving")) {
						title[0] = shell.getText();
						shell.close();
						return;
					}
				}
				display.timerExec(100, this);
			}
		};
		display.timerExec(100, closer);
		editor.doSave(new NullProgressMonitor());
		// Cancels the poll if the dialog never came, so it does not keep running after the test.
		display.timerExec(-1, closer);
		// String.valueOf turns a missing title into the text null, so the assertion fails with a
		// message instead of throwing.
		assertTrue(title[0], String.valueOf(title[0]).contains("deleted or invisible"));
		assertTrue(editor.isDirty());
	}

	@Test
	public void selectObjectsByLocalIdWithOrWithoutTheDiagramId() {
		editor.selectObjects(new String[] { "2" });
		// The second call replaces the first selection: the id with the diagram prefix and the
		// plain 7 are found, 99 matches no item and is skipped, so the result is 1 then 7.
		editor.selectObjects(new String[] { ID + "#1", "7", "99" });
		List<String> selected = new ArrayList<String>();
		for (Object part : editor.getGraphicalViewer().getSelectedEditParts()) {
			selected.add(((AbstractItemWithLocalIdTO) ((EditPart) part).getModel()).getLocalId());
		}
		assertEquals(Arrays.asList("1", "7"), selected);
	}

	/** Prints the pages of the range at six times the size on the default printer; @return where each page starts. */
	private List<Point> print(int startPage, int endPage) {
		LayerManager layers = (LayerManager) editor.getGraphicalViewer().getEditPartRegistry().get(LayerManager.ID);
		IFigure printable = layers.getLayer(LayerConstants.PRINTABLE_LAYERS);
		// Lays out the layers first so the probe gets the current bounds of the whole diagram.
		printable.getUpdateManager().performUpdate();
		List<Point> pages = new ArrayList<Point>();
		// The probe spans the printable layers and records the top left of the clip each time it
		// is painted, one point per printed page.
		FreeformLayer probe = new FreeformLayer() {
			@Override
			protected void paintFigure(Graphics graphics) {
				pages.add(graphics.getClip(new Rectangle()).getTopLeft());
			}
		};
		printable.add(probe);
		probe.setBounds(printable.getBounds());
		PrinterData data = Printer.getDefaultPrinterData();
		data.startPage = startPage;
		data.endPage = endPage;
		Printer printer = new Printer(data);
		try {
			DiagramPrintPreviewCommand command = new DiagramPrintPreviewCommand(printer, editor.getGraphicalViewer());
			// At six times the size the diagram spreads over several pages in rows and columns.
			command.setScale(6);
			command.run("EditorRulesTest");
		} finally {
			printer.dispose();
			// Removed again so that later painting is not recorded.
			printable.remove(probe);
		}
		return pages;
	}

	@Test
	public void printedPageRangesAreThosePagesOfTheWholeDiagram() {
		List<Point> all = print(0, 0);
		// Counts the pages whose top matches the first page's top, i.e. the pages in the first
		// row; the test relies on the scale giving more than one row.
		int columns = 0;
		while (all.get(columns).y == all.get(0).y) {
			columns++;
		}
		// Page numbers start at 1 and list indexes at 0: with 3 columns, pages 2 to 3 are entries
		// 1 and 2, pages 3 to 5 run from the end of the first row into the second, and page 6 is
		// entry 5 alone.
		assertEquals(all.subList(1, columns), print(2, columns));
		assertEquals(all.subList(columns - 1, columns + 2), print(columns, columns + 2));
		assertEquals(all.subList(columns + 2, columns + 3), print(columns + 3, columns + 3));
	}
}
