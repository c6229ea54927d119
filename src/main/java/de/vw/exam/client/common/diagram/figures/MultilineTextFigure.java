/*
 * White, opaque figure that shows word-wrapped text. Through a StackLayout, a FlowPage fills the
 * figure and holds a block with one text flow that soft-wraps at word boundaries. setText passes
 * the text and its typed-id regions to that flow and sets the full text as the tooltip, and the
 * cell editor area is the page's bounds.
 */
package de.vw.exam.client.common.diagram.figures;

import de.vw.exam.client.common.diagram.figures.id.TypedIdDraw2DTextFlow;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.text.BlockFlow;
import org.eclipse.draw2d.text.FlowPage;
import org.eclipse.draw2d.text.ParagraphTextLayout;

public class MultilineTextFigure extends Figure implements DirectEditFigure {

	private TypedIdDraw2DTextFlow nameFlow;

	private final FlowPage page;

	public MultilineTextFigure() {
		final StackLayout layout = new StackLayout();
		setLayoutManager(layout);
		page = new FlowPage();
		page.setForegroundColor(ColorConstants.black);
		setBackgroundColor(ColorConstants.white);
		final BlockFlow block = new BlockFlow();
		nameFlow = new TypedIdDraw2DTextFlow();
		nameFlow.setLayoutManager(new ParagraphTextLayout(nameFlow, ParagraphTextLayout.WORD_WRAP_SOFT));
		block.add(nameFlow);
		page.add(block);
		setOpaque(true);
		add(page);

	}

	public void setText(final String text, final Point[] typedIdRegions) {
		nameFlow.setText(text, typedIdRegions);

		// A new tooltip label is created on every call, so the tooltip always matches the latest
		// text.
		setToolTip(new Label(text));
	}

	public String getText() {
		return nameFlow.getText();
	}

	@Override
	public Rectangle getCellEditorRectangle() {
		// Returns a copy, so callers can move or resize it without changing the page's own bounds.
		Rectangle copy = page.getBounds().getCopy();
		return copy;
	}

}
