package de.vw.exam.client.common.ui.id.text;

import de.vw.exam.shared.ws1.types.ExamExpressionTO;
import de.vw.exam.shared.ws1.types.ExpandedReferencingStringTO;
import de.vw.exam.shared.ws1.types.TextFragmentTO;
import de.vw.exam.shared.ws1.types.TypesMeta;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;

/**
 * A styled text whose text holds typed-id references: each reference shows the name of a model element, underlined,
 * and keeps its fragment (with the element id) as the data of its style range, so that neighbouring references stay
 * apart.
 */
public class TypedIdStyledText extends StyledText {

	public TypedIdStyledText(Composite parent, int style) {
		super(parent, style);
	}

	/**
	 * @return the text as shown, references by their names
	 */
	public String getUiText() {
		return getText();
	}

	/**
	 * Replaces the whole text by the given plain text.
	 */
	public void setDisplayText(String displayText) {
		setText(displayText);
	}

	/**
	 * Replaces the selection by the text and references of the value and puts the caret behind them.
	 */
	public void handlePasteOrDrop(ExpandedReferencingStringTO value) {
		Point selection = getSelection();
		StringBuilder inserted = new StringBuilder();
		List<StyleRange> references = new ArrayList<StyleRange>();
		if (value.getFragments().isEmpty()) {
			inserted.append(value.getDisplayText());
		}
		for (TextFragmentTO fragment : value.getFragments()) {
			if (fragment.getElementId() != null) {
				StyleRange reference = new StyleRange(selection.x + inserted.length(), fragment.getText().length(),
						ColorConstants.blue, null);
				reference.underline = true;
				reference.data = fragment;
				references.add(reference);
			}
			inserted.append(fragment.getText());
		}
		replaceTextRange(selection.x, selection.y - selection.x, inserted.toString());
		for (StyleRange reference : references) {
			setStyleRange(reference);
		}
		setSelection(selection.x + inserted.length());
	}

	/**
	 * @return the text as an expression: plain fragments and references with their element ids
	 */
	public ExamExpressionTO toExamExpressionTO() {
		ExamExpressionTO expression = TypesMeta.FACTORY.createExamExpressionTO();
		String text = getText();
		int position = 0;
		for (StyleRange range : getStyleRanges()) {
			if (range.data == null) {
				continue;
			}
			if (range.start > position) {
				expression.getFragments().add(TypedIdUtil.createFragment(text.substring(position, range.start), null));
			}
			position = range.start + range.length;
			expression.getFragments().add(
					TypedIdUtil.createFragment(text.substring(range.start, position),
							((TextFragmentTO) range.data).getElementId()));
		}
		if (position < text.length()) {
			expression.getFragments().add(TypedIdUtil.createFragment(text.substring(position), null));
		}
		return expression;
	}
}
