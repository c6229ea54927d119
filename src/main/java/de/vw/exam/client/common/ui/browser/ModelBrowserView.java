/*
 * Lists, in a multi-select table, the ModelElementTO objects with a type from
 * ExamServer.getDefault().getAll(), each labelled "name (type label)". createPartControl builds
 * the table once. selectReveal reloads the list, selects the listed elements whose ids match the
 * given ones, and scrolls to them. The table is the site's selection provider, and a drag passes
 * its selection through the shared LocalSelectionTransfer.
 */
package de.vw.exam.client.common.ui.browser;

import de.vw.exam.client.common.ui.EnumPresentation;
import de.vw.exam.client.rpc.api.ExamServer;
import de.vw.exam.shared.ws1.base.ModelElementTO;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.ui.part.ViewPart;

/**
 * The model browser "view.modeler.modelbrowser.nonRestricted": lists the model elements held by the EXAM server,
 * provides their selection and lets them be dragged (as a {@link LocalSelectionTransfer}).
 */
public class ModelBrowserView extends ViewPart implements ISetSelectionTarget {

	/**
	 * ModelerPerspective places the view by this id.
	 */
	public static final String ID = "view.modeler.modelbrowser.nonRestricted";

	/**
	 * Set only in createPartControl; selectReveal and setFocus use it, so they need the part
	 * control to exist first.
	 */
	private TableViewer viewer;

	@Override
	public void createPartControl(Composite parent) {
		viewer = new TableViewer(parent, SWT.MULTI | SWT.V_SCROLL);
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		viewer.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				ModelElementTO modelElement = (ModelElementTO) element;
				return modelElement.getName().getDisplayText() + " (" + EnumPresentation.getLabel(modelElement.getType()) + ")";
			}
		});
		viewer.setInput(getModelElements());
		// Only copies are offered. dragStart stores the table's selection in the singleton
		// transfer, and dragSetData hands that same selection back to the drop.
		viewer.addDragSupport(DND.DROP_COPY, new Transfer[] { LocalSelectionTransfer.getTransfer() },
				new DragSourceAdapter() {
					@Override
					public void dragStart(DragSourceEvent event) {
						LocalSelectionTransfer.getTransfer().setSelection(viewer.getSelection());
					}

					@Override
					public void dragSetData(DragSourceEvent event) {
						event.data = LocalSelectionTransfer.getTransfer().getSelection();
					}
				});
		// Lets workbench selection listeners see what is selected in the table.
		getSite().setSelectionProvider(viewer);
	}

	private static List<ModelElementTO> getModelElements() {
		List<ModelElementTO> elements = new ArrayList<ModelElementTO>();
		for (EObject object : ExamServer.getDefault().getAll()) {
			// Objects that are not model elements, and model elements without a type, are left
			// out.
			if (object instanceof ModelElementTO && ((ModelElementTO) object).getType() != null) {
				elements.add((ModelElementTO) object);
			}
		}
		return elements;
	}

	/**
	 * Selects the listed elements with the ids of the given ones.
	 */
	public void selectReveal(ISelection selection) {
		// Reloads first, so elements added since the part was created can be found.
		List<ModelElementTO> elements = getModelElements();
		viewer.setInput(elements);
		List<ModelElementTO> selected = new ArrayList<ModelElementTO>();
		// Matches by id, not by object, since the wanted elements may be other instances. Wanted
		// ids [a, b] against listed [b, c, a] select a, then b.
		for (Object wanted : ((IStructuredSelection) selection).toList()) {
			for (ModelElementTO element : elements) {
				if (element.getId().equals(((ModelElementTO) wanted).getId())) {
					selected.add(element);
				}
			}
		}
		// true also reveals the selection by scrolling to it.
		viewer.setSelection(new StructuredSelection(selected), true);
	}

	@Override
	public void setFocus() {
		viewer.getControl().setFocus();
	}
}
