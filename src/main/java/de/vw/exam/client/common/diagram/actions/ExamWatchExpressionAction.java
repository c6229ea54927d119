/*
 * Abstract GEF selection action that adds a watch expression for a stored ExamExpressionTO to the
 * Eclipse debug Expressions view. Subclasses fill the protected expression field. When run, the
 * expression is turned into text through NameUtil and registered with the debug plugin's
 * expression manager. It is then bound to the current debug context, and the Expressions view is
 * brought forward. The action is enabled only when the diagram viewer has exactly one selected
 * edit part.
 */
package de.vw.exam.client.common.diagram.actions;

import de.vw.exam.client.utilities.util.image.ImageConstants;
import de.vw.exam.client.utilities.util.image.ImageHelper;
import de.vw.exam.client.utilities.util.log.Log;
import de.vw.exam.client.utilities.util.rcp.RCPTools;
import de.vw.exam.shared.ws1.types.ExamExpressionTO;
import de.vw.exam.shared.ws1.types.devel.NameUtil;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IDebugElement;
import org.eclipse.debug.core.model.IWatchExpression;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.debug.ui.IDebugUIConstants;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;

public abstract class ExamWatchExpressionAction
	extends SelectionAction
	implements IEditorActionDelegate {

	private static final String ID = "Watch";

	/**
	 * Resolved from the part in the constructor; getViewer repeats the lookup while this is still
	 * null.
	 */
	protected GraphicalViewer viewer;

	protected ExamExpressionTO expression;

	public ExamWatchExpressionAction(IWorkbenchPart part) {
		super(part);
		viewer = (GraphicalViewer)part.getAdapter(GraphicalViewer.class);

	}

	/**
	 * Does nothing without an active page. It opens the view if it is not shown yet and otherwise
	 * only brings the existing view to the top. A failure to open is logged and not rethrown.
	 */
	private static void showExpressionsView() {
		
		IWorkbenchPage page  = RCPTools.getActivePage();
		if (page == null) {
			return;
		}
		
		IViewPart part = page.findView(IDebugUIConstants.ID_EXPRESSION_VIEW);
		if (part == null) {
			try {
				page.showView(IDebugUIConstants.ID_EXPRESSION_VIEW);
			} catch (PartInitException e) {
				Log.logger(ExamWatchExpressionAction.class).info("Could not open the variables view", e);
				return;
			}
		} else {
			page.bringToTop(part);
		}	
	}

	protected GraphicalViewer getViewer() {
		if (viewer == null) {
			viewer = (GraphicalViewer)getWorkbenchPart().getAdapter(GraphicalViewer.class);
		}
		return viewer;
	}


	public static void createExpression(ExamExpressionTO ex) {
		// put it into the Expression View.
		String variable = NameUtil.getDatabaseText(ex);
		
		IWatchExpression expr = DebugPlugin.getDefault().getExpressionManager().newWatchExpression(variable);
		DebugPlugin.getDefault().getExpressionManager().addExpression(expr);
		
		// The debug context may be a debug element itself or a launch, in which case the launch's
		// debug target is used. For anything else the context stays null and the expression is
		// left unbound.
		IAdaptable object= DebugUITools.getDebugContext();
		IDebugElement context = null;
		if (object instanceof IDebugElement) {
			context = (IDebugElement)object;
		} else if (object instanceof ILaunch) {
			context = ((ILaunch) object).getDebugTarget();
		}
		expr.setExpressionContext(context);
		
		showExpressionsView();

	}

	/**
	 * @see org.eclipse.gef.ui.actions.EditorPartAction#init()
	 */
	protected void init() {
		// super.init runs first, then text, id and image are set; the action starts disabled until
		// its enablement is recalculated.
		super.init();
		setText("Watch");
		setId(ID);
		setEnabled(false);

		setImageDescriptor(ImageHelper.getImageDescriptor(ImageConstants.WATCH_EXPRESSION));
	}

	/**
	 * @see org.eclipse.ui.IEditorActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		run(action);
	}

	@Override
	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
	}


	public void run() {
		// Without a stored expression, running the action has no effect.
		if (expression != null) {
			createExpression(expression);
		}
	}

	public void run(IAction action) {
	}

	@Override
	protected boolean calculateEnabled() {
		
		// An empty or multiple selection disables the action; for example, two selected parts give
		// a size of 2 and so false.
		if((getViewer() != null) &&
				(getViewer().getSelectedEditParts().size() == 1)){
			return true;
		}
		
		return false;
	}
}
