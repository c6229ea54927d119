/*
 * Shows, read-only, the model elements that the source and destination nodes of a selected diagram
 * edge refer to. createControls builds a "Links" form with two non-editable text fields. setInput
 * stores the edge model when the selection's first element is an AbstractEdgeEditPart.
 * synchModelToWidgets then resolves each end node to an entity and writes that entity's type name
 * and id into the fields. Nothing is ever written back: synchWidgetsToModel always reports no
 * change, and enableDisableControls leaves the controls as they are.
 */
package de.vw.exam.client.common.diagram.properties.diagram;

import de.vw.exam.client.common.diagram.edit.AbstractEdgeEditPart;
import de.vw.exam.shared.ws1.ad.ADAbstractOperationCallNodeTO;
import de.vw.exam.shared.ws1.ad.ADTestFlowNodeTO;
import de.vw.exam.shared.ws1.anyeditor.AbstractEdgeTO;
import de.vw.exam.shared.ws1.anyeditor.AbstractNodeTO;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class LinkGeneralPropertySection extends AbstractEditorBasePropertySection {

	protected Form form;
	protected Section entities;


	@Override
	public void createControls(Composite parent,
			TabbedPropertySheetPage tabbedPage) {
		super.createControls(parent, tabbedPage);
	    TabbedPropertySheetWidgetFactory factory = tabbedPage.getWidgetFactory();
	    // The form spans the whole section and carries the help action on its toolbar.
	    form = factory.createForm(parent);
	    form.setText("Links");
	    GridLayout layout = new GridLayout();
	    form.getBody().setLayout(layout);
		addHelpActionToToolBarManager(form, getClass());
	    form.updateToolBar();
		// The section is created expanded and fills the form body in both directions.
		entities = factory.createSection(form.getBody(), Section.TITLE_BAR
		      | Section.EXPANDED);
		entities.setText("Entities");
		GridData twd = new GridData(SWT.FILL, SWT.FILL, true, true);
		entities.setLayoutData(twd);
		Composite clientArea = factory.createComposite(entities);
		entities.setClient(clientArea);
		clientArea.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		layout = new GridLayout();
		// Two columns pair each label with its text field on one row.
		layout.numColumns = 2;
		clientArea.setLayout(layout);
		factory.paintBordersFor(clientArea);
		Label label = factory.createLabel(clientArea,
                   "Entity Referred by Source Symbol:");
		GridData td = new GridData();
		label.setLayoutData(td);
		srcSymbolEntity = factory.createText(clientArea, null);
		td = new GridData(SWT.FILL, SWT.FILL, true, false);
		srcSymbolEntity.setLayoutData(td);
		// The field only displays the entity, so typing into it is disabled.
		srcSymbolEntity.setEditable(false);

		label = factory.createLabel(clientArea,
                "Entity Referred by Destination Symbol:");
		td = new GridData();
		label.setLayoutData(td);
		dstSymbolEntity = factory.createText(clientArea, null);
		td = new GridData(SWT.FILL, SWT.FILL, true, false);
		dstSymbolEntity.setLayoutData(td);
		dstSymbolEntity.setEditable(false);

	}

	@Override
	protected void setInput(ISelection selection) {
		// Any selection that is not an edge edit part holding an AbstractEdgeTO leaves link and
		// the target as they were.
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection sel = (IStructuredSelection) selection;
			Object obj = sel.getFirstElement();
			if (obj instanceof AbstractEdgeEditPart) {
				AbstractEdgeEditPart editPart = (AbstractEdgeEditPart) obj;
				Object model = editPart.getModel();
				if (model instanceof AbstractEdgeTO) {
					link = (AbstractEdgeTO) model;
					setTarget(link);
				}
			}
		}
	}

   /**
    * Assigned in createControls; they are dereferenced without null checks, so the controls must
    * exist before any sync call.
    */
   private Text srcSymbolEntity;
   private Text dstSymbolEntity;
   /**
    * The edge last taken from the selection; it stays null until an edge is chosen.
    */
   private AbstractEdgeTO link;


	protected void enableDisableControls(boolean readOnly) {

	}

	protected boolean synchWidgetsToModel(Widget trigger) {
		return false;
	}

	protected void synchModelToWidgets() {
		// With no edge chosen, both fields keep their current text.
		if (link == null) {
			return;
		}
		AbstractNodeTO fromNode = link.getFromNode();
		AbstractNodeTO toNode = link.getToNode();
		Object srcEntity = null;
		Object dstEntity = null;
		// The type checks are independent, so for a node matching more than one type the later
		// check wins; a node of none of these types leaves its entity null, and its field shows an
		// empty string.
		if (fromNode instanceof RDRefNodeTO) {
			srcEntity = ((RDRefNodeTO) fromNode).getRef();
		}
		if (toNode instanceof RDRefNodeTO) {
			dstEntity = ((RDRefNodeTO) toNode).getRef();
		}
		if (fromNode instanceof ADAbstractOperationCallNodeTO) {
			srcEntity = ((ADAbstractOperationCallNodeTO) fromNode).getOperation();
		}
		if (toNode instanceof ADAbstractOperationCallNodeTO) {
			dstEntity = ((ADAbstractOperationCallNodeTO) toNode).getOperation();
		}
		if (fromNode instanceof ADTestFlowNodeTO) {
			srcEntity = ((ADTestFlowNodeTO) fromNode).getTestFlow();
		}
		if (toNode instanceof ADTestFlowNodeTO) {
			dstEntity = ((ADTestFlowNodeTO) toNode).getTestFlow();
		}
		// The casts require each getter to return a ModelElementTO or null; any other object
		// throws ClassCastException.
		srcSymbolEntity.setText(getIdAsString((ModelElementTO) srcEntity));
		dstSymbolEntity.setText(getIdAsString((ModelElementTO) dstEntity));
	}

	protected void synchNullToWidgets() {
		srcSymbolEntity.setText("");
		dstSymbolEntity.setText("");
	}


	private static String getIdAsString(ModelElementTO element) {
		if (element == null) {
			return "";
		}
		// Example: an element whose type name is "Operation" and whose id is 42 is shown as
		// "Operation   ID: 42", with three spaces before ID.
		return element.getType().getName() + "   ID: " + element.getId();
	}

}
