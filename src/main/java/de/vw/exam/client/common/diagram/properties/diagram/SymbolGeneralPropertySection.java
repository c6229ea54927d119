/*
 * Shows and edits the position and size of a selected node symbol. createControls builds a form
 * with a read-only local id, four editable text fields for x, y, width and height, and an Autosize
 * button. synchModelToWidgets writes the symbol's values into the fields as decimal text.
 * synchWidgetsToModel parses them back through ModelValueFactory and compares the result with the
 * symbol's current bounds from DiagramTools. Only when they differ does it run a
 * PropertyViewSymbolConstraintEditCommand.
 */
package de.vw.exam.client.common.diagram.properties.diagram;

import de.vw.exam.client.common.diagram.properties.commands.PropertyViewSymbolConstraintEditCommand;
import de.vw.exam.client.common.diagram.util.DiagramTools;
import de.vw.exam.client.common.diagram.util.ModelValueFactory;
import de.vw.exam.shared.ws1.ad.ADActionNodeTO;
import de.vw.exam.shared.ws1.ad.ADNodeTO;
import de.vw.exam.shared.ws1.ad.ADTestFlowNodeTO;
import de.vw.exam.shared.ws1.anyeditor.AbstractNodeTO;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class SymbolGeneralPropertySection extends AbstractEditorSymbolPropertySection {

	 protected Form form;
	 protected Section section;

	 @Override
	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPage) {
		 super.createControls(parent, tabbedPage);
		 TabbedPropertySheetWidgetFactory factory = tabbedPage
		   			.getWidgetFactory();
		   	// The form holds a single expanded section whose client area lays out label and field
		   	// pairs.
		   	form = factory.createForm(parent);
		   	form.setText("Symbol");
		   	GridLayout layout = new GridLayout();
		   	form.getBody().setLayout(layout);
			addHelpActionToToolBarManager(form, getClass());
		   	form.updateToolBar();
			section = factory.createSection(form.getBody(),
				  Section.TITLE_BAR | Section.EXPANDED);
			section.setText("Symbol Size and Position");
			GridData twd = new GridData(SWT.FILL, SWT.FILL, true, true);
			section.setLayoutData(twd);
			Composite clientArea = factory.createComposite(section);

			section.setClient(clientArea);
			clientArea.setLayoutData(new GridData(SWT.FILL, SWT.FILL,
			                   true, false));
			layout = new GridLayout();
			// Two columns put each label and its field on one row, in the order local id, x, y,
			// width, height, then autosize.
			layout.numColumns = 2;
			clientArea.setLayout(layout);
			factory.paintBordersFor(clientArea);
			Label label = factory.createLabel(clientArea,
			                     "Local Id:");
			GridData td = new GridData();
			label.setLayoutData(td);
			localId = factory.createText(clientArea, null);
			td = new GridData(SWT.FILL, SWT.FILL, true, false);
			localId.setLayoutData(td);
			// The local id is display-only and, unlike the four geometry fields, is not passed to
			// addWidget.
			localId.setEditable(false);

			label = factory.createLabel(clientArea, "X Position:");
			td = new GridData();
			label.setLayoutData(td);
			xPos = factory.createText(clientArea, null);
			td = new GridData(SWT.FILL, SWT.FILL, true, false);
			xPos.setLayoutData(td);
			addWidget(xPos);

			label = factory.createLabel(clientArea, "Y Position:");
			td = new GridData();
			label.setLayoutData(td);
			yPos = factory.createText(clientArea, null);
			td = new GridData(SWT.FILL, SWT.FILL, true, false);
			yPos.setLayoutData(td);
			addWidget(yPos);

			label = factory.createLabel(clientArea, "Width:");
			td = new GridData();
			label.setLayoutData(td);
			width = factory.createText(clientArea, null);
			td = new GridData(SWT.FILL, SWT.FILL, true, false);
			width.setLayoutData(td);
			addWidget(width);

			label = factory.createLabel(clientArea, "Height:");
			td = new GridData();
			label.setLayoutData(td);
			height = factory.createText(clientArea, null);
			td = new GridData(SWT.FILL, SWT.FILL, true, false);
			height.setLayoutData(td);
			addWidget(height);
	     label = factory.createLabel(clientArea, "Autosize");
	     td = new GridData();
	     label.setLayoutData(td);
	     setDefault = factory.createButton(clientArea, "Autosize", SWT.PUSH);
	     td = new GridData();
	     setDefault.setLayoutData(td);
	     setDefault.addSelectionListener(new SelectionAdapter() {
	        @Override
	        public void widgetSelected(SelectionEvent e) {
	           // Autosize writes -1 into width and height and then pushes all four fields to the
	           // model at once. Example: a symbol at (10,20) is sent the fields "10", "20", "-1",
	           // "-1", and the -1 values go through toWidth and toHeight like typed input.
	           width.setText("-1");
	           height.setText("-1");
	           synchWidgetsToModel(e.widget);
	        }
	     });
	}


	private Text localId;
	private Text xPos;
	private Text yPos;
	protected Text width;
	protected Text height;
	private Button setDefault;

	protected void enableDisableControls(boolean readOnly) {
		   // The flag starts from the caller's read-only state and can only be made stricter
		   // below.
		   boolean ro = readOnly;
		      AbstractNodeTO symbol = getSymbol();
		      if (symbol instanceof ADNodeTO) {
		    	  // The empty branch leaves test-flow and action nodes with the caller's flag,
		    	  // while any other ADNodeTO is forced read-only; nodes that are not ADNodeTO also
		    	  // keep the caller's flag.
		    	  if ((symbol instanceof ADTestFlowNodeTO) || (symbol instanceof ADActionNodeTO)) {
		    	  }
		    	  else {
		    		  ro = true;
		    	  }
		      }
		      xPos.setEditable(!ro);
		      yPos.setEditable(!ro);
		      width.setEditable(!ro);
		      height.setEditable(!ro);
		      // The Autosize button is disabled together with the fields, so it cannot change the
		      // size of a locked symbol.
		      setDefault.setEnabled(!ro);
	}

	protected void synchModelToWidgets() {
		   AbstractNodeTO symbol = getSymbol();
		   // With no symbol the fields keep their text, but the form is still redrawn.
		   if (symbol != null) {
		      localId.setText(symbol.getLocalId());
		      xPos.setText(Integer.toString(symbol.getX()));
		      yPos.setText(Integer.toString(symbol.getY()));
		      width.setText(Integer.toString(symbol.getWidth()));
		      height.setText(Integer.toString(symbol.getHeight()));
		   }
		   form.redraw();
	}

	protected void synchNullToWidgets() {
	   localId.setText("");
	   xPos.setText("");
	   yPos.setText("");
	   width.setText("");
	   height.setText("");
	}

	public boolean synchWidgetsToModel(Widget trigger) {
		 // The four fields are parsed independently, and the resulting values form the new bounds
		 // rectangle.
		 int x = ModelValueFactory.toXPos(xPos.getText());
		 int y = ModelValueFactory.toYPos(yPos.getText());
		 int w = ModelValueFactory.toWidth(width.getText());
		 int h = ModelValueFactory.toHeight(height.getText());
		 Rectangle newConstraint = new Rectangle(x, y, w, h);
		 Rectangle oldConstraint = DiagramTools.getBounds(getSymbol());
		 // Example: if the bounds are (10,20,100,50) and the fields are unchanged, the rectangles
		 // are equal and nothing is executed; changing x to 30 gives (30,20,100,50), which
		 // differs, so a command runs.
		 if (oldConstraint.equals(newConstraint)) {
			 return false;
		 }
		 // The command gets the edit part and the symbol, and the new constraint is set on it
		 // before editPartExecute runs it.
		 PropertyViewSymbolConstraintEditCommand command = new PropertyViewSymbolConstraintEditCommand(getEditPart(), getSymbol());
		 command.setConstraint(newConstraint);
		 command.editPartExecute();
		 return true;
	}

}
