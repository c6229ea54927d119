/*
 * Drives the example editor from ExampleEditorFixture the way a user does, through keys, mouse
 * events, context-menu actions, dialogs and workbench views, then checks the model objects, the
 * figures or the views. Items are reached by their diagram ids through the inherited item and part
 * helpers. Dialogs that block the calling code are handled by a callback registered with
 * whenShellOpens before the blocking call; it waits on display.timerExec and then works the
 * dialog. Tests that touch state living beyond the editor, such as the server lock, debug
 * expressions and views, undo it in finally blocks.
 */
package de.vw.exam.client.common.diagram.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.vw.exam.client.common.adapter.IElementTOAdapter;
import de.vw.exam.client.common.adapter.ITestCaseTOAdapter;
import de.vw.exam.client.common.adapter.ITestSuiteTOAdapter;
import de.vw.exam.client.common.diagram.dialog.DiagramPrintPreviewDialog;
import de.vw.exam.client.common.ui.browser.ModelBrowserView;
import de.vw.exam.client.diagram.example.ExampleStartup;
import de.vw.exam.client.rpc.api.ExamServer;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.rd.RDCommentTO;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IExpressionManager;
import org.eclipse.debug.core.model.IExpression;
import org.eclipse.debug.ui.IDebugUIConstants;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PrinterGraphics;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.part.PageBookView;
import org.junit.Test;

/**
 * Viewing the diagram or showing it elsewhere: zoom, align and match, print, the properties view, selection and
 * highlighting, revealing an element, watching an expression and the element adapters.
 */
public class ViewJobTest extends ExampleEditorFixture {

	@Test
	public void zoomByKeyContextMenuAndSelection() {
		ZoomManager zoom = editor.getZoomManager();
		selectItems("1");
		// One keypad '+' step takes the zoom from 1.0 to 1.5; Zoom Out brings it back to 1.0.
		key('+', SWT.KEYPAD_ADD, 0);
		assertEquals(1.5, zoom.getZoom(), 0);
		menuAction("Zoom", "Zoom Out").run();
		assertEquals(1.0, zoom.getZoom(), 0);
		// Auto Zoom only has to move away from 1.0; its value becomes the baseline that Zoom
		// Selected, with only item 1 selected, must go past.
		menuAction("Zoom", "Auto Zoom").run();
		double autoZoom = zoom.getZoom();
		assertNotEquals(1.0, autoZoom, 0);
		menuAction("Zoom", "Zoom Selected").run();
		assertTrue(zoom.getZoom() > autoZoom);
	}

	@Test
	public void alignAndMatchWidthFollowThePrimarySelection() {
		RDRefNodeTO suite = item("2");
		// Item 1 is selected last and so is the primary selection; the suite, item 2, is the one
		// that is moved and resized to match it.
		selectItems("2", "1");
		menuAction("Align", "Align Left").run();
		assertEquals(20, suite.getX());
		assertEquals(20, suite.getY());
		menuAction("Match", "Match Width").run();
		// The expected width is read from item 1's figure, not from its model.
		assertEquals(part("1").getFigure().getBounds().width, suite.getWidth());
	}

	@Test
	public void printPreviewShowsPagesAndPrintsThemOnThePrinter() {
		// GEF keeps the LayerManager in the edit part registry under its ID key.
		LayerManager layers = (LayerManager) viewer.getEditPartRegistry().get(LayerManager.ID);
		IFigure printable = layers.getLayer(LayerConstants.PRINTABLE_LAYERS);
		List<Rectangle> printed = new ArrayList<Rectangle>();
		// Records a clip rectangle only when painting on PrinterGraphics, so painting the preview
		// on screen adds nothing.
		FreeformLayer probe = new FreeformLayer() {
			@Override
			protected void paintFigure(Graphics graphics) {
				if (graphics instanceof PrinterGraphics) {
					printed.add(graphics.getClip(new Rectangle()));
				}
			}
		};
		printable.add(probe);
		// Spanning the whole printable area lets the probe be painted for every printed region.
		probe.setBounds(printable.getBounds());
		String[] pages = new String[2];
		// Registered before Print Preview runs, because the dialog blocks; the 500 ms delay lets
		// the dialog open before its controls are searched.
		whenShellOpens("Print preview Sample", shell -> display.timerExec(500, () -> {
			dispatch();
			// The label is found by its "Page" prefix and kept, so it can be read again after the
			// zoom change.
			Label count = (Label) controls(shell).stream()
					.filter(control -> control instanceof Label && ((Label) control).getText().startsWith("Page")).findFirst().get();
			pages[0] = count.getText();
			Combo combo = after(shell, "Zoom factor: ", Combo.class);
			// An SWT select call sends no event, so select(combo) is needed to make the preview
			// repaint at the new factor.
			combo.select(9);
			select(combo);
			dispatch();
			pages[1] = count.getText();
			// the printer dialog takes Enter for its Print button
			display.timerExec(1000, () -> {
				Event enter = new Event();
				enter.type = SWT.KeyDown;
				enter.character = '\r';
				enter.keyCode = SWT.CR;
				display.post(enter);
				enter.type = SWT.KeyUp;
				display.post(enter);
			});
			select(withText(shell, "Print"));
		}));
		selectItems("1");
		menuAction("Print Preview").run();
		// Removed as soon as the preview returns, before any assertion can fail and leave the
		// probe in the viewer.
		printable.remove(probe);
		// At the start the page label reads "Page  1/1", with two spaces; after the zoom change
		// the label differs, and more than one printer clip shows that more than one page was
		// printed.
		assertEquals("Page  1/1", pages[0]);
		assertNotEquals(pages[0], pages[1]);
		assertTrue(printed.toString(), printed.size() > 1);
	}

	@Test
	public void printPreviewDisposesThePagesItPaintsAgain() {
		List<Image> painted = new ArrayList<Image>();
		boolean[] disposedOnRepaint = new boolean[1];
		// The override copies the dialog's images after every paint, so the list holds those of
		// each paint round.
		DiagramPrintPreviewDialog dialog = new DiagramPrintPreviewDialog(viewer, "Sample") {
			@Override
			protected void paintImage(int width, int height) {
				super.paintImage(width, height);
				painted.addAll(myImages);
			}
		};
		whenShellOpens("Print preview Sample", shell -> display.timerExec(500, () -> {
			dispatch();
			Combo combo = after(shell, "Zoom factor: ", Combo.class);
			combo.select(2);
			select(combo);
			// Read right after the zoom change: the image from the first paint must already be
			// disposed by the repaint.
			disposedOnRepaint[0] = painted.get(0).isDisposed();
			shell.close();
		}));
		// Blocks until the callback closes the shell; the two images are one from the first paint
		// and one from the repaint.
		dialog.createPrintPreview();
		assertEquals(2, painted.size());
		assertTrue(disposedOnRepaint[0]);
	}

	@Test
	public void propertiesViewEditsSymbolsAndNotesUntilTheEditorIsReadOnly() throws Exception {
		PageBookView properties = (PageBookView) page.showView(IPageLayout.ID_PROP_SHEET);
		RDRefNodeTO auth = item("3");
		selectItems("3");
		// The field is found as the Text control that follows its label on the current property
		// page.
		Text x = after(properties.getCurrentPage().getControl(), "X Position:", Text.class);
		assertEquals("20", x.getText());
		x.setText("300");
		// DefaultSelection, as sent by Enter, commits the value; the model changes at once, but
		// the figure moves only after dispatch.
		x.notifyListeners(SWT.DefaultSelection, new Event());
		assertEquals(300, auth.getX());
		dispatch();
		assertEquals(300, part("3").getFigure().getBounds().x);

		RDCommentTO note = item("5");
		selectItems("5");
		// Pressing the button next to "Height:" sets the note's width to -1, the size minimum that
		// ToolRulesTest also checks.
		select(after(properties.getCurrentPage().getControl(), "Height:", Button.class));
		assertEquals(-1, note.getWidth());
		Text text = after(properties.getCurrentPage().getControl(), "Text", Text.class);
		text.setText("Changed in the properties");
		// The text field commits on FocusOut rather than on Enter.
		text.notifyListeners(SWT.FocusOut, new Event());
		assertEquals("Changed in the properties", note.getText());

		// The diagram is saved first and then locked under another user's name; the later edit is
		// then refused, so X stays 300 and the editor shows read-only.
		editor.doSave(null);
		ExamServer.getDefault().lock(ExampleStartup.DIAGRAM_ID, "someone else");
		try {
			selectItems("3");
			x = after(properties.getCurrentPage().getControl(), "X Position:", Text.class);
			x.setText("400");
			x.notifyListeners(SWT.DefaultSelection, new Event());
		} finally {
			// Unlocked in finally so later tests can edit the diagram again.
			ExamServer.getDefault().unlock(ExampleStartup.DIAGRAM_ID, "someone else");
		}
		assertEquals(300, auth.getX());
		assertTrue(editor.getPartName(), editor.getPartName().contains("[read-only"));
		assertFalse(x.getEditable());
		assertFalse(after(properties.getCurrentPage().getControl(), "Height:", Button.class).isEnabled());
	}

	@Test
	public void selectObjectsAndHighlightingFromAnotherPart() {
		// The ids are matched to edit parts, and the selection keeps the order in which the ids
		// are given.
		editor.selectObjects(new String[] { "2", "5" });
		assertEquals(Arrays.asList(part("2"), part("5")), viewer.getSelectedEditParts());
		List<Object> highlighted = Arrays.asList(item("1"), item("7"));
		// Item 1 is highlighted and gets the debug color, while item 3 is not highlighted and
		// stays white; an empty list clears the highlighting.
		editor.setHighlightingSelection(highlighted);
		assertEquals(highlighted, editor.getHighlightingSelection());
		assertEquals(editor.getDebugColor(), part("1").getFigure().getBackgroundColor());
		assertEquals(ColorConstants.white, part("3").getFigure().getBackgroundColor());
		editor.setHighlightingSelection(Collections.emptyList());
		assertTrue(editor.getHighlightingSelection().isEmpty());
		assertEquals(ColorConstants.white, part("1").getFigure().getBackgroundColor());
	}

	@Test
	public void ctrlClickOnAnIdInALabelRevealsTheElementInTheModelBrowser() {
		// The browser is hidden first, so the test shows that the Ctrl-click opens it.
		if (page.findView(ModelBrowserView.ID) != null) {
			page.hideView(page.findView(ModelBrowserView.ID));
		}
		// Forces a paint to run now, before the mouse events are sent.
		viewer.getControl().redraw();
		viewer.getControl().update();
		Rectangle bounds = part("2").getFigure().getBounds().getCopy();
		part("2").getFigure().translateToAbsolute(bounds);
		// Figure bounds are relative to the figure, so they are turned into absolute coordinates;
		// the point is 12 pixels in from the right edge, at the vertical center.
		Point onReference = new Point(bounds.right() - 12, bounds.getCenter().y);
		mouse(SWT.MouseMove, onReference, 0);
		// Move, then a Ctrl hover, press and release; the release carries BUTTON1 in its state
		// mask, as a real click would.
		mouse(SWT.MouseHover, onReference, SWT.CTRL);
		mouse(SWT.MouseDown, onReference, SWT.CTRL);
		mouse(SWT.MouseUp, onReference, SWT.CTRL | SWT.BUTTON1);
		ModelBrowserView browser = (ModelBrowserView) page.findView(ModelBrowserView.ID);
		assertNotNull(browser);
		// Revealing the element also switches to this perspective, and the browser then selects
		// the element referenced in the suite's label.
		assertEquals("perspective.modeler.nonRestricted", page.getPerspective().getId());
		IStructuredSelection selection = (IStructuredSelection) browser.getSite().getSelectionProvider().getSelection();
		assertEquals("tc-login", ((ModelElementTO) selection.getFirstElement()).getId());
	}

	@Test
	public void watchPutsAnExpressionOfTheSelectedElementIntoTheExpressionsView() {
		// The expression manager is shared by the whole workbench, so the expression is removed
		// and the view hidden in finally.
		IExpressionManager expressions = DebugPlugin.getDefault().getExpressionManager();
		selectItems("1");
		menuAction("Watch").run();
		IExpression[] watched = expressions.getExpressions();
		try {
			assertEquals(1, watched.length);
			// The watch expression is the element's id inside braces.
			assertEquals("{tc-login}", watched[0].getExpressionText());
			assertNotNull(page.findView(IDebugUIConstants.ID_EXPRESSION_VIEW));
		} finally {
			expressions.removeExpressions(watched);
			page.hideView(page.findView(IDebugUIConstants.ID_EXPRESSION_VIEW));
		}
	}

	@Test
	public void editPartsGiveTheAdaptersOfTheirElementKind() {
		EditPart testCase = part("1");
		EditPart suite = part("2");
		// Adapters are asked for on the edit parts themselves, and each part offers only those of
		// its element's kind.
		ITestCaseTOAdapter testCaseAdapter = (ITestCaseTOAdapter) testCase.getAdapter(ITestCaseTOAdapter.class);
		assertEquals("tc-login", testCaseAdapter.adaptToTestCaseTO(testCase).getId());
		assertNull(suite.getAdapter(ITestCaseTOAdapter.class));
		assertEquals("ts-smoke",
				((ITestSuiteTOAdapter) suite.getAdapter(ITestSuiteTOAdapter.class)).adaptToTestSuiteTO(suite).getId());
		assertEquals("if-auth", ((IElementTOAdapter) part("3").getAdapter(IElementTOAdapter.class)).adapt(part("3")).getId());
		// Item 5 is a comment, which gives no element adapter.
		assertNull(part("5").getAdapter(IElementTOAdapter.class));
	}
}
