package de.vw.exam.client.common.diagram.editor;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

/**
 * Supplies colours, icon and text for each highlighted element's label; dispose releases the
 * resources the provider itself holds.
 */
public interface IHighlightingIconProvider {

	/**
	 * Returns the background color for the label
	 */
	public Color getBackgroundColor(Object element);

	/**
	 * Returns the foreground color for the label
	 */
	public Color getForegroundColor(Object element);

	/**
	 * Returns the icon for the label
	 */
	public Image getImage(Object element);

	/**
	 * Returns the text for the label
	 */
	public String getText(Object element);

	/**
	 * Disposes any unnecessary resources
	 */
	public void dispose();

}
