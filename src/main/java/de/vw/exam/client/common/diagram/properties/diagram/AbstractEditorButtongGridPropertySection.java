/*
 * Routes every enable, sync and clear call of a property section to one ThreeButtonGrid.
 * buttonGrid is never assigned here and is used without a null check, so a subclass must create it
 * before any of these methods run.
 */
package de.vw.exam.client.common.diagram.properties.diagram;

import de.vw.exam.client.common.properties.swt.ThreeButtonGrid;
import de.vw.exam.shared.ws1.base.ModelElementTO;

import org.eclipse.swt.widgets.Widget;

public abstract class AbstractEditorButtongGridPropertySection extends
			AbstractEditorBasePropertySection {

	   protected ThreeButtonGrid buttonGrid;

	protected String getSectionTitle() {
		return "View Attributes";
	}

	protected int getSectionCompositeNumColumns() {
		return 2;
	}

	protected void enableDisableControls(boolean readOnly) {
	      final boolean enable = !readOnly;
	      buttonGrid.enableButtons(enable);
	}

	protected boolean synchWidgetsToModel(Widget trigger) {
		// The grid compares its widgets with the inherited properties object, and its result tells
		// the caller whether anything changed.
		boolean wasChanged = buttonGrid.syncWidgetsToModel(trigger, properties);
		return wasChanged;
	}

	protected void synchModelToWidgets() {
		   ModelElementTO element = getElement();
		   // With no element there is nothing to show, so the grid keeps its current values.
		   if (element == null) {
			   return;
		   }
           buttonGrid.synchModelToWidgets(element);
	}

	protected void synchNullToWidgets() {
		   buttonGrid.synchNullToWidgets();
	}


}
