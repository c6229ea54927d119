/*
 * Draw2D text flow that paints its fragments much as TextFlow does and underlines given character
 * ranges in blue. paintFigure walks the laid-out fragments, skips those above the clip and stops
 * at the first one whose line starts below it, reaching TextFlow's and LineRoot's non-public
 * paintText, getBidiSubstring, getVisibleTop and getVisibleBottom through reflection. After each
 * fragment's text is drawn, drawTextAdornments underlines the part of every region that falls
 * inside that fragment. Regions are set together with the text through setText(String, Point[]).
 */
package de.vw.exam.client.common.diagram.figures.id;

import java.lang.reflect.Method;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.text.CaretInfo;
import org.eclipse.draw2d.text.ContentBox;
import org.eclipse.draw2d.text.LineRoot;
import org.eclipse.draw2d.text.TextFlow;
import org.eclipse.draw2d.text.TextFragmentBox;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontMetrics;

public class TypedIdDraw2DTextFlow extends TextFlow {


  private Point[] typedIdRegions = null;

  @Override
  protected void paintFigure(Graphics g) {
    // Rectangle.SINGLETON serves as a shared scratch rectangle to read the clip without
    // allocating.
    g.getClip(Rectangle.SINGLETON);
    int yStart = Rectangle.SINGLETON.y;
    int yEnd = Rectangle.SINGLETON.bottom();
    List<TextFragmentBox> fragments = getFragments();

    for (int i = 0; i < fragments.size(); i++) {
      TextFragmentBox frag = fragments.get(i);
      // Fragments with offset -1 hold no text and are skipped.
      if (frag.offset == -1)
        continue;
      if (yStart > getLineRootVisibleBottom(frag) + 1)
        continue;
      // Returns rather than continues, so later fragments and their underlines are not painted
      // once one starts below the clip.
      if (yEnd < getLineRootVisibleTop(frag))
        return;
      String draw = getBidiSubstringRef(frag, i);
      if (frag.isTruncated())
        draw += "...";

        // Disabled look: a light copy one pixel down and right, then a darker copy at the real
        // place, then the caller's colour is restored.
        if (!isEnabled()) {
          final Color fColor = g.getForegroundColor();
          
          g.setForegroundColor(ColorConstants.buttonLightest);
          paintTextRef(g, draw, frag.getX() + 1,
              frag.getBaseline() - getAscentEx() + 1, frag.getBidiLevel());
          
          
          g.setForegroundColor(ColorConstants.buttonDarker);
          paintTextRef(g, draw, frag.getX(),
              frag.getBaseline() - getAscentEx(), frag.getBidiLevel());
          
          g.setForegroundColor(fColor);
                    
        } else {
          paintTextRef(g, draw, frag.getX(),
              frag.getBaseline() - getAscentEx(), frag.getBidiLevel());
        }

      drawTextAdornments(g, frag);
    }
  }

  /**
   * Reflection lookup on every call; if it fails the trace is printed and the fragment stays
   * unpainted.
   */
  private void paintTextRef(Graphics g, String draw, int x, int y, int bidiLevel) {
    
    try {

      Method m = TextFlow.class.getDeclaredMethod("paintText", Graphics.class, String.class, int.class, int.class, int.class);
      m.setAccessible(true);

      m.invoke(this, g, draw, x, y, bidiLevel);
      
    } catch (Exception e) {
      e.printStackTrace();
    }
    
  }

  /**
   * Returns null when the reflective call fails.
   */
  private String getBidiSubstringRef(TextFragmentBox frag, int i) {
    
    try {
      
      Method m = TextFlow.class.getDeclaredMethod("getBidiSubstring", TextFragmentBox.class, int.class);
      m.setAccessible(true);
      
      Object ret = m.invoke(this, frag, i);
      return (String)ret;
      
    } catch (Exception e) {
      e.printStackTrace();
    }
    
    return null;
  }

  /**
   * Reads the fragment's line root and its visible bottom; any failure or unexpected result yields
   * 0.
   */
  private static int getLineRootVisibleBottom(TextFragmentBox frag) {
    
    try {
      Method m = ContentBox.class.getDeclaredMethod("getLineRoot");
      m.setAccessible(true);
      
      Object ret = m.invoke(frag);
      
      if (ret instanceof LineRoot == false) {
        return 0;
      }
      
      LineRoot lr = (LineRoot) ret;
      
      m = lr.getClass().getDeclaredMethod("getVisibleBottom");
      m.setAccessible(true);
      
      ret = m.invoke(lr);
      
      if (ret instanceof Integer == false) {
        return 0;
      }
      
      return (Integer)ret;
      
    } catch (Exception e) {
      
      e.printStackTrace();
    }
    
    return 0;
  }

  /**
   * Same lookup as getLineRootVisibleBottom for the line's visible top, with 0 on failure.
   */
  private static int getLineRootVisibleTop(TextFragmentBox frag) {
    try {
      Method m = ContentBox.class.getDeclaredMethod("getLineRoot");
      m.setAccessible(true);
      
      Object ret = m.invoke(frag);
      
      if (ret instanceof LineRoot == false) {
        return 0;
      }
      
      LineRoot lr = (LineRoot) ret;
      
      m = lr.getClass().getDeclaredMethod("getVisibleTop");
      m.setAccessible(true);
      
      ret = m.invoke(lr);
      
      if (ret instanceof Integer == false) {
        return 0;
      }
      
      return (Integer)ret;
      
    } catch (Exception e) {
      
      e.printStackTrace();
    }
    
    return 0;
  }
  
  private void drawTextAdornments(Graphics g, TextFragmentBox fragment) {
    // Underlines sit one pixel below the baseline.
    int baseline = fragment.getBaseline() + 1;

    if (typedIdRegions != null) {

      final Color originalColor = g.getForegroundColor();

      g.setForegroundColor(ColorConstants.blue);

      for (Point typedIdRegion : typedIdRegions) {

        // the part of the region on this fragment's line
        int start = Math.max(typedIdRegion.x, fragment.offset);
        // Clips the region to this fragment's characters, offset to offset plus length, since a
        // region may span several lines.
        int end = Math.min(typedIdRegion.y, fragment.offset + fragment.length);

        if (start > fragment.offset + fragment.length) {
          continue;
        }
        if (end <= start) {
          continue;
        }

        final int textLength = this.getText().length();
        if (start < 0 || start > textLength) {
          continue;
        }

        // Pixel positions come from caret placement: the leading edge of start and of the
        // fragment's first character, and the trailing edge of end - 1, so end is exclusive.
        CaretInfo info = getCaretPlacement(start, false);
        int regionX1 = info.getX();

        if (fragment.offset < 0 || fragment.offset > textLength) {
        } else {
          info = getCaretPlacement(fragment.offset, false);
          int fragmentX = info.getX();

          if (end < 0 || end > textLength) {
          } else {
            // the trailing edge of the region's last character on this line
            info = getCaretPlacement(end - 1, true);
            int regionX2 = info.getX();

            // The region's distance from the fragment's first character is added to the fragment's
            // x, e.g. caret x 30 at start and 10 at the fragment give an underline 20 pixels into
            // the fragment.
            g.drawLine(
                fragment.getX() + regionX1 - fragmentX, baseline,
                fragment.getX() + regionX2 - fragmentX, baseline);
          }
        }
      }

      g.setForegroundColor(originalColor);
    }
  }

  /**
   * Height minus descent, so text drawn at baseline minus this value starts at the top of its line
   * box.
   */
  private int getAscentEx() {
    FontMetrics fm = FigureUtilities.getFontMetrics(getFont());
    return fm.getHeight() - fm.getDescent();
  }

  @Deprecated
  @Override
  public void setText(String s) {
    // Always throws so text is never set without its regions.
    throw new RuntimeException("Please use setText(String s, Region[] typedIdRegions");
  }

  /**
   * A null array turns underlining off; end indices are exclusive, as drawTextAdornments uses the
   * trailing edge of end - 1.
   */
  public void setText(String s, Point[] points) {
    typedIdRegions = null;
    typedIdRegions = points; // x = start index, y = end index
    super.setText(s);
  }
}
