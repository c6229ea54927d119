/*
 * Draw2D figure contract for labels whose text carries typed-id segments, set together with the
 * text and painted by paintTypedIdRegions.
 */
package de.vw.exam.client.common.diagram.figures.id;

import de.vw.exam.client.utilities.util.datatypes.TextSegment;

import java.util.Collection;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;

public interface ITypedIdLabel extends IFigure {
  void setText(String text, Collection<TextSegment> segments);
  public void paintTypedIdRegions(Graphics graphics);
  public String getText();
}
