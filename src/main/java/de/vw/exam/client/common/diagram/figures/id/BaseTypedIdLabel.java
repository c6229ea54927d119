/*
 * Draw2D label that paints parts of its text as underlined typed-id links and opens the linked
 * model element when one is clicked. Segments arrive with the text through setText(String,
 * Collection). paintFigure hands painting to paintTypedIdRegions, which draws plain and link text
 * piece by piece and records each link's pixel rectangle relative to the figure. A hover with only
 * Ctrl held looks the pointer up in those rectangles, stores the matching id in mouseOnTypedId and
 * shows a hand cursor, while any plain move clears it. A press passes the stored id to
 * clickOnTypedId, which resolves a model element and shows it in the model browser later on the
 * display thread.
 */
package de.vw.exam.client.common.diagram.figures.id;

import de.vw.exam.client.common.diagram.internal.CommonDiagramPlugin;
import de.vw.exam.client.common.ui.browser.BrowserTools;
import de.vw.exam.client.common.ui.id.viewer.TypedIdItemReuse;
import de.vw.exam.client.utilities.util.datatypes.TextSegment;
import de.vw.exam.client.utilities.util.datatypes.Triple;
import de.vw.exam.client.utilities.util.log.Log;
import de.vw.exam.shared.ws1.base.ModelElementTO;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.runtime.Assert;
import org.eclipse.draw2d.AbstractBackground;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.MouseMotionListener;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public abstract class BaseTypedIdLabel extends Label implements ITypedIdLabel {

  /**
   * Shared by all instances; when true, hover, move, press and click handling write debug traces.
   */
  protected static boolean logMouse = false;


  class MyMouseMotionListener implements MouseMotionListener {

    public void mouseDragged(MouseEvent me) {
    }

    public void mouseEntered(MouseEvent me) {
    }

    public void mouseExited(MouseEvent me) {
    }

    public void mouseHover(MouseEvent me) {
      // Reacts only when the event state is exactly CONTROL, so Ctrl combined with another
      // modifier or button does nothing.
      if (me.getState() != MouseEvent.CONTROL) {
        return;
      }

      Point mousePosition = me.getLocation();
      Rectangle b = getBounds();
      int x = b.x;
      int y = b.y;

      // Hit rectangles are recorded after paintFigure translated to the bounds origin, so the
      // pointer is made relative to the figure the same way.
      mousePosition.x -= x;
      mousePosition.y -= y;
      if (logMouse) {
        Log.logger(this).debug("mouse Position: " + mousePosition);
      }

      mouseOnTypedId = null;
      for (Triple<Point, Point, String> triple : mouseLocationFromToAndTypedId) {
        if (logMouse) {
          Log.logger(this).debug("From: " + triple.t1 + "; To: " + triple.t2 + "; TypedId: " + triple.t3);
        }
        // The first rectangle that contains the pointer wins; bounds are inclusive on all four
        // sides.
        if (mouseOnTypedId != null) {
          break;
        }

        Point fromP = triple.t1;
        Point toP = triple.t2;

        if (fromP.x <= mousePosition.x && toP.x >= mousePosition.x && fromP.y <= mousePosition.y && toP.y >= mousePosition.y) {
          mouseOnTypedId = triple.t3;
        }
      }
      if (logMouse) {
        if (mouseOnTypedId == null) {
          Log.logger(this).debug("mouse hover on normal text");
        } else {
          Log.logger(this).debug("mouse hover on " + mouseOnTypedId);
        }
      }

      if (mouseOnTypedId != null) {
        setCursor(CommonDiagramPlugin.getHandCursor());
      } else {
        setCursor(CommonDiagramPlugin.getArrowCursor());
      }
    }

    public void mouseMoved(MouseEvent me) {
      if (logMouse) {
        Log.logger(this).debug("mouse Move");
      }

      // Any move drops the hovered id, so a press made before a new Ctrl-hover clicks nothing.
      mouseOnTypedId = null;
      setCursor(CommonDiagramPlugin.getArrowCursor());
    }
  }



  /**
   * Link segments as character ranges into the text plus the typed id each one opens; null or
   * empty makes the label paint as a plain Label.
   */
  protected Collection<TextSegment> fromIdxToIdxAndTypedId = null;
  /**
   * Id found by the last Ctrl-hover, or null over plain text or after a move; read when the mouse
   * is pressed.
   */
  protected String mouseOnTypedId;

  public BaseTypedIdLabel() {
    super();
    addMouseListener();
  }


  public BaseTypedIdLabel(Image i) {
    super(i);
    addMouseListener();
  }

  public BaseTypedIdLabel(String s, Collection<TextSegment> fromIdxToIdxAndTypedId) {
    super();
    setText(s, fromIdxToIdxAndTypedId);
    addMouseListener();
    this.fromIdxToIdxAndTypedId = fromIdxToIdxAndTypedId;
  }

  private void addMouseListener() {
    addMouseListener(createMouseListener());
    addMouseMotionListener(new MyMouseMotionListener());
  }


  /**
   * Overridable; the default acts on press and ignores double-click and release.
   */
  protected MouseListener createMouseListener() {
    return new MouseListener() {
      public void mouseDoubleClicked(MouseEvent me) {}

      public void mousePressed(MouseEvent me) {
        if (logMouse) {
          Log.logger(this).debug("mouse Pressed");
        }
        clickOnTypedId(mouseOnTypedId);
      }

      public void mouseReleased(MouseEvent me) {
      }
    };
  }

  /**
   * Foreground in effect when painting started, used to restore plain-text colour on a white
   * background.
   */
  private Color defaultFC = null;
  
  @Override
  protected void paintFigure(Graphics graphics) {

    defaultFC = graphics.getForegroundColor();
    
    // Without segments the ordinary Label painting is used and no hit rectangles are rebuilt.
    if (fromIdxToIdxAndTypedId == null || fromIdxToIdxAndTypedId.isEmpty()) {
      super.paintFigure(graphics);
      return;
    }



    if (isOpaque()) {
      graphics.fillRectangle(getBounds());
    }

    if (getBorder() instanceof AbstractBackground) {
      ((AbstractBackground)getBorder()).paintBackground(this, graphics, NO_INSETS);
    }

    Rectangle b = getBounds();
    graphics.translate(b.x, b.y);

    if (getIcon() != null) {
      graphics.drawImage(getIcon(), getIconLocation());
    }

    // Disabled look: a light copy offset by one pixel, then buttonDarker stays as foreground for
    // region painting unless the background is white or black.
    if (!isEnabled()) {
      graphics.translate(1, 1);
      graphics.setForegroundColor(ColorConstants.buttonLightest);
      graphics.drawText(getSubStringText(), getTextLocation());
      graphics.translate(-1, -1);
      graphics.setForegroundColor(ColorConstants.buttonDarker);
    }
    paintTypedIdRegions(graphics);
    graphics.translate(-b.x, -b.y);
  }

  /**
   * Pairs of top-left and bottom-right corners with the typed id, relative to the figure origin;
   * rebuilt on every paint and read by mouseHover.
   */
  protected Collection<Triple<Point, Point, String>> mouseLocationFromToAndTypedId = new ArrayList<Triple<Point, Point, String>>();


  public void paintTypedIdRegions(Graphics graphics) {

    // Cleared first so rectangles from earlier text or layout never linger.
    mouseLocationFromToAndTypedId.clear();

    final String subStringText = getSubStringText();
    final int subStringLength = subStringText == null ? 0 : subStringText.length();

    final Point textLocation = getTextLocation();

    final Font currentFont = getFont();
    final int fontHeight = FigureUtilities.getFontMetrics(currentFont).getHeight();

    final int textUnderlineY = textLocation.y + fontHeight - 1;


    if (fromIdxToIdxAndTypedId != null) {
      // Segments are handled in collection order; lastEndIdx marks where the previous link ended
      // so the gap before the next one is drawn as plain text.
      int lastEndIdx = 0;
      int i = 0;
      final int size = fromIdxToIdxAndTypedId.size();
      for (TextSegment typedIdRegion : fromIdxToIdxAndTypedId) {

        if (lastEndIdx > subStringLength) {
          lastEndIdx = subStringLength;
        }

        int startIdx = typedIdRegion.from;
        if (startIdx > subStringLength) {
          startIdx = subStringLength;
        }

        // Only the last line before the start counts for the x position: for "ab\rcd" with a link
        // at 4, lines are "ab" and "c", so startPix is the width of "c".
        String substringToStart = subStringText.substring(0, startIdx);
        String[] lines = substringToStart.split("\r");

        // Each line break before the link moves the underline down one font height, e.g. two
        // breaks put it two heights lower.
        final int formattedTextUnderlineY = textUnderlineY + fontHeight * (lines.length-1);

        String lastLine = lines[lines.length-1];
        int startPix = FigureUtilities.getTextWidth(lastLine, currentFont);


        int endIdx = typedIdRegion.to;
        if (endIdx > subStringLength) {
          endIdx = subStringLength;
        }


        // Colours depend on the background: white gives blue links and default or black plain
        // text, black gives white for both, any other background keeps the current foreground.
        Color bc = graphics.getBackgroundColor();
        boolean isBCWhite = false;
        boolean isBCBlack = false;
        if (bc != null) {
          isBCWhite = bc.equals(ColorConstants.white);
          isBCBlack = bc.equals(ColorConstants.black);
        }



        if (startIdx > lastEndIdx) { // normalText
          String normalText = subStringText.substring(lastEndIdx, startIdx);
          int width = FigureUtilities.getTextWidth(normalText, currentFont);

          if (isBCWhite && (defaultFC == null || defaultFC.isDisposed())) {
            graphics.setForegroundColor(ColorConstants.black);
          } else if (isBCWhite) {
            graphics.setForegroundColor(defaultFC);
          }
          if (isBCBlack) {
            graphics.setForegroundColor(ColorConstants.white);
          }

          // The gap text is right-aligned to startPix: for "see ABC now" with a link at 4..7 the
          // gap "see " has exactly startPix width and starts at the text origin.
          graphics.drawText(normalText, textLocation.x + startPix - width, textLocation.y);
        }

        String entityName = subStringText.substring(startIdx, endIdx);
        // Width of the link text plus the subclass offset; it sets both the underline length and
        // the hit rectangle width.
        int nameWidth = FigureUtilities.getTextWidth(entityName, currentFont) + getEntityNameEndOffsetFix();
        int endPix = startPix + nameWidth;

        if (isBCWhite) {
          graphics.setForegroundColor(ColorConstants.blue);
        }
        if (isBCBlack) {
          graphics.setForegroundColor(ColorConstants.white);
        }

        graphics.drawText(entityName, textLocation.x + startPix, textLocation.y);

        graphics.drawLine(textLocation.x + startPix, formattedTextUnderlineY, textLocation.x + endPix, formattedTextUnderlineY);

        // Stored unclamped; the check at the top of the next pass limits it to the text length.
        lastEndIdx = typedIdRegion.to;

        Point fromP = new Point(textLocation.x + startPix, textLocation.y);
        Point toP = new Point(textLocation.x + endPix, formattedTextUnderlineY);

        mouseLocationFromToAndTypedId.add(new Triple<Point, Point, String>(fromP, toP, typedIdRegion.segment));


        // After the last segment the rest of the text follows the link, e.g. " now" drawn at
        // endPix in the example above.
        if (i == size-1) {
          if (lastEndIdx < subStringLength) {
            String normalText = subStringText.substring(lastEndIdx);

            if (isBCWhite && (defaultFC == null || defaultFC.isDisposed())) {
              graphics.setForegroundColor(ColorConstants.black);
            } else if (isBCWhite) {
              graphics.setForegroundColor(defaultFC);
            }
            if (isBCBlack) {
              graphics.setForegroundColor(ColorConstants.white);
            }

            graphics.drawText(normalText, textLocation.x + endPix, textLocation.y);

          }
        }

        i++;
      }
    }

  }

  /**
   * Zusätzliche Breite am Ende eines TypedId-Namens.
   * Zero im normalfall.
   */
  protected int getEntityNameEndOffsetFix() {
    // Any positive value widens the underline and hover rectangle and shifts the trailing plain
    // text right.
    return 0;
  }









  @Deprecated
  @Override
  public void setText(String s) {
    // Always fails the assertion so text is never set without its segments.
    Assert.isTrue(false, "Please use setText(String s, Region[] typedIdRegions");
  }

  public void setText(String s, Collection<TextSegment> segments) {
    this.fromIdxToIdxAndTypedId = null;
    // Segments are stored before the text changes so the repaint that Label.setText requests
    // already uses them.
    this.fromIdxToIdxAndTypedId = segments;
    super.setText(s);
  }


  protected void clickOnTypedId(final String typedId) {
    if (typedId == null) {
      return;
    }
    if (logMouse) {
      Log.logger(this).debug("Mouse clicked on typedId: " + typedId);
    }

    // A null element means the id cannot be resolved and the click is ignored.
    final ModelElementTO elm = TypedIdItemReuse.buildElementTO(typedId);
    if (elm == null) {
      return;
    }

    // Falls back to the default display when called off a UI thread; the work runs asynchronously
    // and any exception is logged instead of propagating.
    Display display = Display.getCurrent();
    if (display == null) {
      display = Display.getDefault();
    }
    display.asyncExec(new Runnable() {
      public void run() {
        try {
          asyncExecClickOn(elm);
        } catch (Exception e) {
          Log.logger(this).error(e.getMessage(), e);
        }
      }
    });
  }

  /**
   * Overridable action for a resolved click; the default shows the element in the model browser
   * view of the named perspective.
   */
  protected void asyncExecClickOn(final ModelElementTO element) {
    BrowserTools.showInBrowser(
        "perspective.modeler.nonRestricted", "view.modeler.modelbrowser.nonRestricted", element
      );

  }




}
