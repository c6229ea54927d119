package de.vw.exam.client.common.diagram.edit;

import de.vw.exam.client.utilities.util.rcp.RCPTools;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Takes the global edit actions (cut, copy, paste, delete, select all, undo, redo) of the active editor away while
 * a cell editor is open, so that their keys reach the cell editor, and gives them back afterwards.
 */
public class CellEditorGlobalActionHandler {

	private static final String[] ACTION_IDS = { ActionFactory.CUT.getId(), ActionFactory.COPY.getId(),
			ActionFactory.PASTE.getId(), ActionFactory.DELETE.getId(), ActionFactory.SELECT_ALL.getId(),
			ActionFactory.UNDO.getId(), ActionFactory.REDO.getId() };

	private final Map<String, IAction> savedActions = new HashMap<String, IAction>();

	private IActionBars actionBars;

	public void clearGlobalActions() {
		actionBars = RCPTools.getActivePage().getActiveEditor().getEditorSite().getActionBars();
		for (String id : ACTION_IDS) {
			savedActions.put(id, actionBars.getGlobalActionHandler(id));
			actionBars.setGlobalActionHandler(id, null);
		}
		actionBars.updateActionBars();
	}

	public void restoreGlobalActions() {
		if (actionBars == null) {
			return;
		}
		for (Map.Entry<String, IAction> saved : savedActions.entrySet()) {
			actionBars.setGlobalActionHandler(saved.getKey(), saved.getValue());
		}
		actionBars.updateActionBars();
		savedActions.clear();
		actionBars = null;
	}
}
