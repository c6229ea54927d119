package de.vw.exam.client.common.properties.swt;

import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * A grid with a row for each {@link BooleanOrNull} attribute: its label and three radio buttons "Yes", "No" and
 * "Default" (TRUE, FALSE, NULL).
 */
public class ThreeButtonGrid {

	private static final BooleanOrNull[] VALUES = { BooleanOrNull.TRUE, BooleanOrNull.FALSE, BooleanOrNull.NULL };

	private static final String[] TEXTS = { "Yes", "No", "Default" };

	private final EAttribute[] attributes;

	private final Button[][] buttons;

	public ThreeButtonGrid(Composite parent, TabbedPropertySheetWidgetFactory factory, String[] labels,
			EAttribute[] attributes) {
		this.attributes = attributes;
		this.buttons = new Button[attributes.length][VALUES.length];
		Composite grid = factory.createComposite(parent);
		grid.setLayout(new GridLayout(2, false));
		for (int row = 0; row < attributes.length; row++) {
			factory.createLabel(grid, labels[row]);
			Composite group = factory.createComposite(grid);
			group.setLayout(new GridLayout(VALUES.length, true));
			for (int column = 0; column < VALUES.length; column++) {
				buttons[row][column] = factory.createButton(group, TEXTS[column], SWT.RADIO);
			}
		}
	}

	public void enableButtons(boolean enable) {
		for (Button[] row : buttons) {
			for (Button button : row) {
				button.setEnabled(enable);
			}
		}
	}

	/**
	 * Selects in each row the button of the source's value.
	 */
	public void synchModelToWidgets(EObject source) {
		for (int row = 0; row < attributes.length; row++) {
			Object value = source.eGet(attributes[row]);
			for (int column = 0; column < VALUES.length; column++) {
				buttons[row][column].setSelection(VALUES[column] == value);
			}
		}
	}

	public void synchNullToWidgets() {
		for (Button[] row : buttons) {
			for (Button button : row) {
				button.setSelection(false);
			}
		}
	}

	/**
	 * Writes the value of the trigger's button to the target, if that button is selected and the value differs.
	 *
	 * @return true, if the target was changed
	 */
	public boolean syncWidgetsToModel(Widget trigger, EObject target) {
		for (int row = 0; row < attributes.length; row++) {
			for (int column = 0; column < VALUES.length; column++) {
				if (buttons[row][column] == trigger && buttons[row][column].getSelection()
						&& target.eGet(attributes[row]) != VALUES[column]) {
					target.eSet(attributes[row], VALUES[column]);
					return true;
				}
			}
		}
		return false;
	}
}
