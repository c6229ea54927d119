/*
 * Supplies the in-place name editor's completion list from the elements pooled in the diagram's
 * context. Each shown item is the element's display name, SEPARATOR and the label of its type.
 * fullNameValues maps that item to the element id wrapped in braces. fillArgumentValues gives the
 * same elements as reference fragments carrying id and display name.
 */
package de.vw.exam.client.diagram.example;

import de.vw.exam.client.common.diagram.edit.BaseCodeCompletionComboBoxDirectManager;
import de.vw.exam.client.common.diagram.edit.TypedIdStyledTextDirectEditManager;
import de.vw.exam.client.common.ui.EnumPresentation;
import de.vw.exam.shared.ws1.anyeditor.AbstractNodeDiagramTO;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.types.TextFragmentTO;
import de.vw.exam.shared.ws1.types.TypesMeta;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Completion proposals: the elements of the diagram's context, each inserted as a reference.
 */
public class ElementCompletionManager extends BaseCodeCompletionComboBoxDirectManager {

	public ElementCompletionManager(RefNodeEditPart part, TypedIdStyledTextDirectEditManager<?> owner) {
		super(part, part.getFigure(), owner, part.getCastedModel().getDiagram());
	}

	private List<ModelElementTO> getElements() {
		// The pool is read on every call, so elements that CreateRefNodeCommand adds later appear
		// without rebuilding this manager.
		return ((AbstractNodeDiagramTO) this.diagram).getContext().getContainedElementsPool();
	}

	@Override
	public ArrayList<String> getItemsForDgm() {
		ArrayList<String> items = new ArrayList<String>();
		for (ModelElementTO element : getElements()) {
			// Two elements with the same display name and type produce equal items; the later
			// element's id then overwrites the earlier one in fullNameValues.
			String item = element.getName().getDisplayText() + SEPARATOR + EnumPresentation.getLabel(element.getType());
			items.add(item);
			this.fullNameValues.put(item, "{" + element.getId() + "}");
		}
		return items;
	}

	@Override
	protected Set<TextFragmentTO> fillArgumentValues() {
		Set<TextFragmentTO> names = new HashSet<TextFragmentTO>();
		for (ModelElementTO element : getElements()) {
			// Each fragment has the same shape as a reference in ExampleStartup's names: the
			// element id plus its current display text.
			TextFragmentTO name = TypesMeta.FACTORY.createTextFragmentTO();
			name.setElementId(element.getId());
			name.setText(element.getName().getDisplayText());
			names.add(name);
		}
		return names;
	}
}
