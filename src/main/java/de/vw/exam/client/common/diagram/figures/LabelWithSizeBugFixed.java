/*
 * Label that never reports a height below a minimum derived from its font. The minimum is the
 * height of a string of tall and descending characters, raised to the 16-pixel icon height when
 * the label has an icon or sits next to one. Each size method first refreshes this cached minimum,
 * which is recomputed only when the font object changes, and then clamps the height to it. The two
 * text-size methods also add four pixels of width.
 */
package de.vw.exam.client.common.diagram.figures;

import de.vw.exam.client.common.diagram.figures.id.TypedIdLabel;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

public class LabelWithSizeBugFixed extends TypedIdLabel {

	public LabelWithSizeBugFixed(final boolean neighboursWithIcon) {
		super();
		this.neighboursWithIcon = neighboursWithIcon;
	}

	public LabelWithSizeBugFixed(final Image image) {
		super(image);
		// A label built with an image always counts as having an icon neighbour, so its minimum
		// height is at least ICON_HEIGTH.
		this.neighboursWithIcon = true;
	}

	public static final int CUT_OFF_PIXELS = 4;
	public static final int ICON_HEIGTH = 16;

	private final boolean neighboursWithIcon;

	/** characters reaching above or below the usual text line, used to measure the minimum height */
	private static final String TALL_CHARACTERS = "µ,€&´`gjpy{}[]'?\"()^§$%#@!\\|/";

	private Font fontUsedLately = null;
	private int minHeight = 0;

	private Font recalculateMinHeigth() {
		final Font font2use = getFont();

		// The fonts are compared by reference, so a different Font instance always triggers a
		// recompute. For example, a tall-character extent of 13 pixels gives minHeight 13, or 16
		// when neighboursWithIcon is true.
		if (font2use != fontUsedLately) {
			minHeight = FigureUtilities.getTextExtents(TALL_CHARACTERS, font2use).height;

			if (neighboursWithIcon && (minHeight < ICON_HEIGTH)) {
				minHeight = ICON_HEIGTH;
			}
			fontUsedLately = font2use;
		}
		return font2use;
	}

	@Override
	protected Dimension calculateSubStringTextSize() {
		final Font font2use = recalculateMinHeigth();

		final Dimension size = FigureUtilities.getTextExtents(getSubStringText(), font2use);
		// Example: text measuring 50x12 with minHeight 16 becomes 54x16.
		size.width += CUT_OFF_PIXELS;
		if (size.height < minHeight) {
			size.height = minHeight;
		}
		return size;
	}

	@Override
	protected Dimension calculateTextSize() {
		final Font font2use = recalculateMinHeigth();

		final Dimension size = FigureUtilities.getTextExtents(getText(), font2use);
		size.width += CUT_OFF_PIXELS;
		if (size.height < minHeight) {
			size.height = minHeight;
		}
		return size;
	}

	@Override
	public Dimension getMinimumSize(final int wHint, final int hHint) {
		// Called only to refresh minHeight; the returned font is not needed here.
		recalculateMinHeigth();

		final Dimension size = super.getMinimumSize(wHint, hHint);
		if (size.height < minHeight) {
			size.height = minHeight;
		}
		return size;
	}

	@Override
	public Dimension getPreferredSize(final int wHint, final int hHint) {
		recalculateMinHeigth();

		final Dimension size = super.getPreferredSize(wHint, hHint);

		if (size.height < minHeight) {
			size.height = minHeight;
		}
		return size;
	}


	public String getFigureId() {
		String id = this.getClass().getName();
		return id;
	}
}
