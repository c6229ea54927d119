/*
 * Checks the example diagram editor end to end through the workbench, each test starting from the
 * editor the inherited fixture opens on the sample diagram. One test restarts the diagram
 * plug-in's bundle and reads the palette and grid defaults it sets, and another saves new values
 * in the preference dialog and checks how far they reach. Others reopen the sample to see the
 * warning and the drawn items, run tool bar and context menu actions, and switch perspectives
 * between two open editors. Preference changes are reset in a finally block, because the store
 * outlives every test.
 */
package de.vw.exam.client.common.diagram.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.vw.exam.client.common.diagram.edit.AnchorEditPart;
import de.vw.exam.client.common.diagram.editor.DiagramEditorOutlinePage;
import de.vw.exam.client.common.diagram.figures.NoteFigure;
import de.vw.exam.client.common.diagram.figures.id.TypedIdLabel;
import de.vw.exam.client.common.diagram.internal.CommonDiagramPlugin;
import de.vw.exam.client.common.diagram.preferences.DiagramPreferenceConstants;
import de.vw.exam.client.common.diagram.preferences.DiagramPreferences;
import de.vw.exam.client.common.editor.input.ExamElementEditorInput;
import de.vw.exam.client.diagram.example.ExampleDiagramEditor;
import de.vw.exam.client.diagram.example.ExampleStartup;
import de.vw.exam.client.rpc.api.ExamServer;
import de.vw.exam.shared.ws1.rd.RDCommentTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;

import org.eclipse.core.runtime.Preferences;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.GEFPlugin;
import org.eclipse.gef.SnapToGrid;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.gef.ui.actions.ZoomComboContributionItem;
import org.eclipse.gef.ui.palette.FlyoutPaletteComposite;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveRegistry;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.part.PageBookView;
import org.junit.Test;
import org.osgi.framework.Bundle;

/**
 * The editor as a whole: plug-in start, preferences, opening, tool bar, reload and perspective switch.
 */
public class EditorJobTest extends ExampleEditorFixture {

	/**
	 * Id of the perspective the test expects after an editor is brought to top while another
	 * perspective shows.
	 */
	private static final String MODELER = "perspective.modeler.nonRestricted";

	@Test
	public void pluginStartSetsThePaletteAndPreferenceDefaults() throws Exception {
		Bundle bundle = CommonDiagramPlugin.getDefault().getBundle();
		assertEquals(Bundle.ACTIVE, bundle.getState());
		assertFalse(CommonDiagramPlugin.getHandCursor().isDisposed());
		// Stopping and restarting the running bundle checks that a restart leaves an undisposed
		// hand cursor behind getHandCursor.
		bundle.stop();
		bundle.start();
		assertFalse(CommonDiagramPlugin.getHandCursor().isDisposed());
		// The palette dock side and state are read from the GEF plug-in's own preferences, not
		// from the diagram store.
		Preferences gef = GEFPlugin.getDefault().getPluginPreferences();
		assertEquals(PositionConstants.WEST, gef.getInt(CommonDiagramPlugin.PDOCK));
		assertEquals(FlyoutPaletteComposite.STATE_PINNED_OPEN, gef.getInt(CommonDiagramPlugin.PSTATE));
		IPreferenceStore store = DiagramPreferences.getPreferenceStore();
		assertEquals("100%", store.getDefaultString(DiagramPreferenceConstants.INITIAL_ZOOM_FACTOR));
		// The viewer of the fixture's editor already carries the default grid: 30 by 30 and
		// snapping on.
		assertEquals(new Dimension(30, 30), viewer.getProperty(SnapToGrid.PROPERTY_GRID_SPACING));
		assertEquals(Boolean.TRUE, viewer.getProperty(SnapToGrid.PROPERTY_GRID_ENABLED));
	}

	@Test
	public void savedPreferencesReachTheOpenEditorAndTheInitialZoomTheNextOne() throws Exception {
		String pageId = "de.vw.exam.client.common.diagram.preferences.DiagramPreferencePage";
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(editor.getSite().getShell(), pageId,
				new String[] { pageId }, null);
		// Non-blocking, so open returns and the test can fill in the page while the dialog is
		// shown.
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			Shell shell = dialog.getShell();
			after(shell, "Grid size:", Text.class).setText("20");
			after(shell, "Initial zoom factor:", Text.class).setText("150%");
			Button snap = (Button) withText(shell, "Snap to grid");
			snap.setSelection(false);
			// setSelection alone notifies no listener, so a selection event is sent as a real
			// click would.
			select(snap);
			select(withText(shell, "Apply and Close"));
			assertEquals(new Dimension(20, 20), viewer.getProperty(SnapToGrid.PROPERTY_GRID_SPACING));
			assertEquals(Boolean.FALSE, viewer.getProperty(SnapToGrid.PROPERTY_GRID_ENABLED));
			// The open editor takes the new grid at once but keeps its zoom of 1.0; the 150%
			// initial zoom only shows in the sample opened next.
			assertEquals(1.0, editor.getZoomManager().getZoom(), 0);
			page.closeAllEditors(false);
			assertEquals(1.5, ((ExampleDiagramEditor) ExampleStartup.openSample(page)).getZoomManager().getZoom(), 0);
		} finally {
			dialog.close();
			// Runs even if an assertion fails, so later tests see the default grid, snapping and
			// zoom.
			IPreferenceStore store = DiagramPreferences.getPreferenceStore();
			store.setToDefault(DiagramPreferenceConstants.GRID_SIZE);
			store.setToDefault(DiagramPreferenceConstants.SNAP_TO_GRID);
			store.setToDefault(DiagramPreferenceConstants.INITIAL_ZOOM_FACTOR);
		}
	}

	@Test
	public void openShowsTheDiagramWarnsOfInvisibleReferencesAndFillsTheOutline() throws Exception {
		page.closeAllEditors(false);
		// The sample is rebuilt without the fixture's step that sets every element visible, so
		// opening it finds invisible references.
		ExampleStartup.buildSample();
		String[] warning = new String[1];
		// The poll is set up before the editor opens because the warning dialog may hold
		// openSample until it is closed.
		whenShellOpens("Invisible References", shell -> {
			warning[0] = shell.getText();
			shell.close();
		});
		editor = (ExampleDiagramEditor) ExampleStartup.openSample(page);
		viewer = editor.getGraphicalViewer();
		// Runs the pending timer so the poll can find and close the dialog.
		dispatch();
		assertEquals("Invisible References detected", warning[0]);
		assertEquals("Sample", editor.getPartName());
		assertEquals("Relation Diagram Sample Relations", editor.getTitleToolTip());
		assertEquals("Smoke Suite with Login Test", ((TypedIdLabel) part("2").getFigure()).getText());
		assertEquals("The smoke suite runs the login test.", ((NoteFigure) part("5").getFigure()).getText());
		assertTrue(part("6") instanceof AnchorEditPart);
		assertEquals(3, ((Connection) part("8").getFigure()).getPoints().size());
		assertEquals(11, editor.getZoomManager().getZoomLevels().length);
		PageBookView outline = (PageBookView) page.showView(IPageLayout.ID_OUTLINE);
		assertTrue(outline.getCurrentPage() instanceof DiagramEditorOutlinePage);
		assertNotNull(outline.getCurrentPage().getControl());
		// The outline is hidden again so no later test starts with it open.
		page.hideView(outline);
	}

	@Test
	public void toolbarHoldsTheEditorsActionsAndRunsThem() {
		IToolBarManager toolBar = editor.getEditorSite().getActionBars().getToolBarManager();
		for (String id : new String[] { ActionFactory.DELETE.getId(), ActionFactory.UNDO.getId(), "Auto Zoom",
				"Zoom Selected", GEFActionConstants.MATCH_WIDTH, GEFActionConstants.ALIGN_MIDDLE }) {
			assertNotNull(id, toolBar.find(id));
		}
		// Populate All is an editor action but the test expects it not to be on the tool bar.
		assertNull(toolBar.find("Populate All"));
		assertTrue(toolBar.find(GEFActionConstants.ZOOM_TOOLBAR_WIDGET) instanceof ZoomComboContributionItem);
		// The editor is activated first; the test then expects zoom in to take the zoom from the
		// default 1.0 to the next level, 1.5.
		page.activate(editor);
		((ActionContributionItem) toolBar.find(GEFActionConstants.ZOOM_IN)).getAction().run();
		assertEquals(1.5, editor.getZoomManager().getZoom(), 0);
	}

	@Test
	public void reloadShowsTheStoredDiagramAndAnEditorBroughtToTopItsPerspective() throws Exception {
		RDRelationDiagramCTO stored = (RDRelationDiagramCTO) ExamServer.getDefault().get(ExampleStartup.DIAGRAM_ID);
		((RDCommentTO) stored.getNodes().get(4)).setText("Reloaded");
		ExamServer.getDefault().put(ExampleStartup.DIAGRAM_ID, stored);
		// Selecting an item first gives the context menu the state in which menuAction finds
		// Reload enabled.
		selectItems("1");
		menuAction("Reload").run();
		assertEquals("Reloaded", ((NoteFigure) part("5").getFigure()).getText());

		RDRelationDiagramCTO copy = (RDRelationDiagramCTO) ExamServer.getDefault().get(ExampleStartup.DIAGRAM_ID);
		copy.setId("rd-other");
		ExamServer.getDefault().put("rd-other", copy);
		// A second editor on a copy stored under another id, so the two editors differ in input.
		IEditorPart other = page.openEditor(
				new ExamElementEditorInput("rd-other", "Other", "Other Relations", "Relation Diagram"),
				ExampleDiagramEditor.ID);
		IPerspectiveRegistry perspectives = PlatformUI.getWorkbench().getPerspectiveRegistry();
		page.setPerspective(perspectives.findPerspectiveWithId("org.eclipse.debug.ui.DebugPerspective"));
		// The test expects this editor brought to top to leave the Debug perspective in place, but
		// the other editor, brought to top under the resource perspective, to switch to the
		// modeler one.
		page.bringToTop(editor);
		assertEquals("org.eclipse.debug.ui.DebugPerspective", page.getPerspective().getId());
		page.setPerspective(perspectives.findPerspectiveWithId("org.eclipse.ui.resourcePerspective"));
		page.bringToTop(other);
		assertEquals(MODELER, page.getPerspective().getId());
	}
}
