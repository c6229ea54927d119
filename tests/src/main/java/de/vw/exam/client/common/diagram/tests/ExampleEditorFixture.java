package de.vw.exam.client.common.diagram.tests;

import static org.junit.Assert.assertTrue;

import de.vw.exam.client.diagram.example.ExampleDiagramEditor;
import de.vw.exam.client.diagram.example.ExampleStartup;
import de.vw.exam.shared.ws1.anyeditor.AbstractItemWithLocalIdTO;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.junit.After;
import org.junit.Before;

/**
 * Opens the example editor on a fresh sample diagram (all its references visible) before each test and closes
 * all editors after it; drives the editor as a person does: mouse and keys on its canvas, its context menu, dialogs.
 */
public abstract class ExampleEditorFixture {

	/**
	 * Display.getCurrent() gives the display of the calling thread, so the fixture must be created
	 * on the UI thread; otherwise this field is null.
	 */
	protected final Display display = Display.getCurrent();

	protected IWorkbenchPage page;

	protected ExampleDiagramEditor editor;

	protected GraphicalViewer viewer;

	private final List<Runnable> polls = new ArrayList<Runnable>();

	@Before
	public void open() throws Exception {
		page = PlatformUI.getWorkbench().getWorkbenchWindows()[0].getActivePage();
		// Closes without asking to save, so no save dialog can block the test. It also closes any
		// editor an earlier test left open.
		page.closeAllEditors(false);
		RDRelationDiagramCTO sample = ExampleStartup.buildSample();
		for (ModelElementTO element : sample.getContext().getContainedElementsPool()) {
			element.setVisible(true);
		}
		editor = (ExampleDiagramEditor) ExampleStartup.openSample(page);
		viewer = editor.getGraphicalViewer();
		// Runs the work that opening queued, so the editor is fully shown before the test starts.
		dispatch();
	}

	@After
	public void close() {
		// A negative delay cancels the pending timer of that runnable. This stops a poll whose
		// dialog never opened from firing into the next test.
		for (Runnable poll : polls) {
			display.timerExec(-1, poll);
		}
		page.closeAllEditors(false);
		dispatch();
	}

	/** Runs the pending events and asynchronous runnables. */
	protected void dispatch() {
		// readAndDispatch returns false once the queue is empty. It does not sleep, so timers due
		// later are not waited for.
		while (display.readAndDispatch()) {
		}
	}

	/** Runs the handler on the first visible dialog whose title starts with the text, once it is open. */
	protected void whenShellOpens(String title, Consumer<Shell> handler) {
		// Timers also fire inside the event loop of a modal dialog. That is why the handler runs
		// while the call that opened the dialog is still blocked.
		Runnable poll = new Runnable() {
			public void run() {
				for (Shell shell : display.getShells()) {
					// The workbench window is skipped, so a title prefix that also matches the
					// main window cannot fire the handler.
					if (shell.isVisible() && shell != page.getWorkbenchWindow().getShell() && shell.getText().startsWith(title)) {
						handler.accept(shell);
						// After the handler runs the poll is not rescheduled, so the handler runs
						// at most once.
						return;
					}
				}
				display.timerExec(50, this);
			}
		};
		polls.add(poll);
		display.timerExec(50, poll);
	}

	/** @return the controls below the root, depth first */
	protected static List<Control> controls(Control root) {
		// The root comes first and the children follow in order, depth first. after() relies on
		// this order.
		List<Control> all = new ArrayList<Control>();
		all.add(root);
		if (root instanceof Composite) {
			for (Control child : ((Composite) root).getChildren()) {
				all.addAll(controls(child));
			}
		}
		return all;
	}

	/** @return the control below the root that shows the text */
	protected static Control withText(Control root, String text) {
		for (Control control : controls(root)) {
			if (text.equals(textOf(control))) {
				return control;
			}
		}
		throw new AssertionError("no control shows " + text);
	}

	/** @return the first control of the type below the root that comes after the control showing the text (if any) */
	@SuppressWarnings("unchecked")
	protected static <T extends Control> T after(Control root, String text, Class<T> type) {
		List<Control> all = controls(root);
		// With a null text the search starts at the root. Otherwise it starts at the labelled
		// control itself, so that control is returned if it has the type.
		for (Control control : all.subList(text == null ? 0 : all.indexOf(withText(root, text)), all.size())) {
			if (type.isInstance(control)) {
				return (T) control;
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " after " + text);
	}

	private static String textOf(Control control) {
		try {
			// getText is not declared on Control, so it is looked up by reflection. Controls
			// without it, or whose getText returns a non-String, give null and never match.
			return (String) control.getClass().getMethod("getText").invoke(control);
		} catch (ReflectiveOperationException | ClassCastException e) {
			return null;
		}
	}

	/** Sends a selection event to the control, as a click on a button does. */
	protected static void select(Control control) {
		// This only runs the listeners and leaves the widget state unchanged. For a combo the
		// caller must select the entry first.
		control.notifyListeners(SWT.Selection, new Event());
	}

	/** @return the model of the diagram item with the local id */
	@SuppressWarnings("unchecked")
	protected <T extends AbstractItemWithLocalIdTO> T item(String localId) {
		return (T) part(localId).getModel();
	}

	/** @return the edit part of the diagram item with the local id */
	protected GraphicalEditPart part(String localId) {
		for (Object part : viewer.getEditPartRegistry().values()) {
			Object model = ((EditPart) part).getModel();
			if (model instanceof AbstractItemWithLocalIdTO
					&& localId.equals(((AbstractItemWithLocalIdTO) model).getLocalId())) {
				return (GraphicalEditPart) part;
			}
		}
		throw new AssertionError("no edit part of " + localId);
	}

	/** @return the centre of the figure on the canvas */
	protected static Point center(IFigure figure) {
		// The bounds are copied because translateToAbsolute changes the rectangle in place.
		// Absolute means canvas coordinates, which the mouse events expect.
		Rectangle bounds = figure.getBounds().getCopy();
		figure.translateToAbsolute(bounds);
		return bounds.getCenter();
	}

	/** Sends a mouse event of the type (SWT.MouseDown, ...) to the canvas, with the state of the keys and buttons. */
	protected void mouse(int type, Point at, int stateMask) {
		Event event = new Event();
		event.x = at.x;
		event.y = at.y;
		// Following SWT, the mask holds the state before the event. So a press carries no BUTTON1,
		// while drag moves and the release carry it.
		event.button = type == SWT.MouseMove || type == SWT.MouseHover ? 0 : 1;
		event.stateMask = stateMask;
		event.count = type == SWT.MouseDoubleClick ? 2 : 1;
		viewer.getControl().notifyListeners(type, event);
		dispatch();
	}

	/** Clicks on the canvas: the mouse moves there, presses and releases its button. */
	protected void click(Point at) {
		// The move comes first so the tool finds the target under the pointer before the press.
		mouse(SWT.MouseMove, at, 0);
		mouse(SWT.MouseDown, at, 0);
		mouse(SWT.MouseUp, at, SWT.BUTTON1);
	}

	/** Drags with the mouse from one point to the other. */
	protected void drag(Point from, Point to) {
		mouse(SWT.MouseMove, from, 0);
		mouse(SWT.MouseDown, from, 0);
		// A short move with the button held starts the drag near the press point before the jump
		// to the target.
		mouse(SWT.MouseMove, from.getTranslated(3, 3), SWT.BUTTON1);
		mouse(SWT.MouseMove, to, SWT.BUTTON1);
		mouse(SWT.MouseUp, to, SWT.BUTTON1);
	}

	/** Presses a key on the canvas. */
	protected void key(char character, int keyCode, int stateMask) {
		Event event = new Event();
		event.character = character;
		event.keyCode = keyCode;
		event.stateMask = stateMask;
		viewer.getControl().notifyListeners(SWT.KeyDown, event);
		dispatch();
	}

	/** Selects the diagram items with the local ids in the viewer, the last one primary. */
	protected void selectItems(String... localIds) {
		// Activating the editor makes its selection the one the properties view and the actions
		// follow.
		page.activate(editor);
		viewer.deselectAll();
		for (String localId : localIds) {
			// In GEF each appended part becomes primary, so the last id given is the primary one.
			viewer.appendSelection(part(localId));
		}
		dispatch();
	}

	/**
	 * @return the enabled action of the context menu with the text, in the sub-menus of the path before it
	 */
	protected IAction menuAction(String... path) {
		ContextMenuProvider menu = (ContextMenuProvider) viewer.getContextMenu();
		// The menu is emptied and rebuilt on each call, so its entries match the current selection
		// and none are added twice.
		menu.removeAll();
		menu.buildContextMenu(menu);
		IContributionManager manager = menu;
		for (int i = 0; i < path.length - 1; i++) {
			// The leading path entries are looked up as contribution ids. Only the last entry is
			// matched against label text. An unknown id gives null and fails on the next lookup.
			manager = (IContributionManager) manager.find(path[i]);
		}
		for (IContributionItem item : manager.getItems()) {
			if (item instanceof ActionContributionItem) {
				IAction action = ((ActionContributionItem) item).getAction();
				// Mnemonic markers are stripped, so "Zoom &Out" matches "Zoom Out".
				if (action.getText().replace("&", "").equals(path[path.length - 1])) {
					// A matching but disabled entry fails the test instead of being returned.
					assertTrue(path[path.length - 1] + " enabled", action.isEnabled());
					return action;
				}
			}
		}
		throw new AssertionError("no menu entry " + String.join(" > ", path));
	}
}
