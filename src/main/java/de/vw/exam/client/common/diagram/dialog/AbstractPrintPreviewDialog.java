package de.vw.exam.client.common.diagram.dialog;

import de.vw.exam.client.common.diagram.util.DiagramTools;

import java.util.ArrayList;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PrintFigureOperation;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.printing.PrintDialog;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

/**
 * This class builds a Preview for a given GraphicalViewer.Please ensure that
 * the figure of the GraphicalViewer is of type LayeredPane.
 */
public abstract class AbstractPrintPreviewDialog extends Dialog {

    /** Spacer between to pages in preview. */
    private static final int SPACER = 1;

    /**
     * Canvas may have max 32767 pixels in height. So when zoom above a
     * treshhold, the canvas will scale all images it contains.
     */
    private static final int CANVAS_MAXHEIGHT = 32767;

    /** Canvas storing the Images of all Pages. */
    protected Canvas canvas;

    /** Printer to print on. */
    protected Printer printer;

    /** Combo for zooming. */
    protected Combo combo;

    /** Width of one page [px] */
    protected int pageWidth;

    /** Height of one page [px] */
    protected int pageHeight;

    /** On wich page is the user right now? */
    protected int onPage;

    /** Internal scale for zoom. */
    protected double scale = 1.0;

    /** Should we fit the Image to page. */
    protected boolean fitToPage = false;

    /** Main figure hosting the whole diagram. */
    protected final IFigure mainFigure;

    /** The name of the figure i.e. the diagram name. */
    protected final String name;

    /** Images for all pages. */
    protected ArrayList<Image> myImages;

    /** Main Viewer. */
    protected GraphicalViewer mainViewer;

    /**
     * Constructor.
     * 
     * @param mainViewer
     *            GraphicalViewer to print preview for
     * @param name
     *            Name of the diagram to display as title
     */
    public AbstractPrintPreviewDialog(GraphicalViewer mainViewer, String name) {
        // Parent shell of the viewer's control. The preview shell is built on top of it.
        super(mainViewer.getControl().getShell());
        this.mainViewer = mainViewer;
        this.name = name;
        // The printable layers of the viewer are what gets painted into the pages.
        LayerManager lm = (LayerManager) mainViewer.getEditPartRegistry().get(
                LayerManager.ID);
        mainFigure = lm.getLayer(LayerConstants.PRINTABLE_LAYERS);
        // The preview starts at the viewer's current zoom.
        double actualZoom = DiagramTools.getZoomManagerFrom(this.mainViewer)
                .getZoom();
        scale = actualZoom;
        // Created at once, because pages are sized from its bounds. It is released by setPrinter
        // or when the canvas is disposed.
        printer = new Printer(Printer.getDefaultPrinterData());
    }

    /**
     * Creates images of the canvas and stores them in MyImages.
     * 
     * @param width
     *            Paintwidth in px
     * @param height
     *            Paintheight in px
     */
    protected void paintImage(int width, int height) {
        // Ratio of printer to screen resolution, so a printer-sized page is shown at screen size.
        // Example: 600 dpi printer, 96 dpi screen gives 6.25, and a 4960 px wide printer page
        // becomes a 793 px preview page.
        double dpiScale = (double) printer.getDPI().x / Display.getCurrent().getDPI().x;
        pageWidth = (int) (width / dpiScale);
        pageHeight = (int) (height / dpiScale);

        // create Images, the previous ones are not shown any more
        if (myImages != null) {
            for (Image i : myImages) {
                i.dispose();
            }
        }
        myImages = new ArrayList<Image>();

        // Paint code:
        // for all pages
        // draw page to Image
        Rectangle bounds = mainFigure.getBounds();
        int x = bounds.x;
        int y = bounds.y;
        Rectangle clipRect = new Rectangle();
        Graphics g = null;
        Image image = null;
        GC canvasGC = null;

        // Columns stop at the width reported by the subclass, not at the figure bounds.
        int realWidth = getRealWidth();
        try {
            // start rendering
            while (y < bounds.y + bounds.height) {
                while (x < realWidth) {
                    image = new Image(null, pageWidth, pageHeight);
                    canvasGC = new GC(image, SWT.LEFT_TO_RIGHT);
                    g = new SWTGraphics(canvasGC);
                    g.scale(scale);
                    // State is pushed after scaling, so popState keeps the scale and drops only
                    // colors, font, translation and clip.
                    g.pushState();
                    g.setForegroundColor(mainFigure.getForegroundColor());
                    g.setBackgroundColor(mainFigure.getBackgroundColor());
                    g.setFont(mainFigure.getFont());
                    g.translate(-x, -y);
                    // The clip is read after scale and translate, so its size is in diagram units.
                    // At scale 2 a 793 px page covers about 396 units, and x and y advance by that
                    // much per page.
                    g.getClip(clipRect);
                    // After translating by -x, -y, the page shows the diagram area starting at x,
                    // y.
                    clipRect.setLocation(x, y);
                    g.clipRect(clipRect);
                    mainFigure.paint(g);
                    g.popState();
                    myImages.add(image);
                    x += clipRect.width;
                    g.dispose();
                    // Cleared so the catch block does not dispose it a second time. The GC is
                    // guarded by isDisposed instead.
                    g = null;
                    canvasGC.dispose();
                }
                // Pages are stored row by row, left to right. Each new row starts at the left edge
                // again.
                x = bounds.x;
                y += clipRect.height;
            }
        }

        catch (SWTError e) {
            // release the page that failed
            if (g != null) {
                g.dispose();
            }
            if (canvasGC != null && !canvasGC.isDisposed()) {
                canvasGC.dispose();
            }
            // Pages already added to the list are kept and stay visible. Only the page that was
            // being painted is released.
            if (image != null && !myImages.contains(image)) {
                image.dispose();
            }
            // This will tell the user that the zoomfactor is too big!
            MessageDialog
                    .openInformation(getShell(),
                            "Print Preview", //$NON-NLS-1$
                            "Zoomfactor too big! "); //$NON-NLS-1$
        }
    }

    /**
     * Get the realwidth.
     * 
     * @return realwidth
     */
    protected abstract int getRealWidth();

    /**
     * @return The zoom factor selected in Combo.
     */
    protected double getZoomFactor() {
        // Indices must match the order of the combo entries. Index 11 is "Page" and, like no
        // selection (-1), gives 1.
        switch (combo.getSelectionIndex()) {
        case 0:
            return 0.10d;
        case 1:
            return 0.25d;
        case 2:
            return 0.50d;
        case 3:
            return 0.75d;
        case 4:
            return 1d;
        case 5:
            return 1.5d;
        case 6:
            return 2d;
        case 7:
            return 2.5d;
        case 8:
            return 3d;
        case 9:
            return 4d;
        case 10:
            return 5d;
        case 11:
            return 1d;
        default:
            return 1d;
        }
    }

    /**
     * Creates the print preview window.
     */
    public void createPrintPreview() {
        Shell shell = new Shell(getShell(), SWT.DIALOG_TRIM | SWT.RESIZE);
        shell.setText("Print preview " + //$NON-NLS-1$
        		name);
        configureShell(shell);

        // Sets the layout
        shell.setLayout(new GridLayout(5, false));
        GridData gridData = new GridData(GridData.FILL_BOTH);
        gridData.horizontalSpan = 8; // Spans the full width.

        // area to display the buffer images
        // containing:
        // -the canvas with the painted images

        ScrolledComposite scrollParent = new ScrolledComposite(shell, 
        		SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
        scrollParent.setLayout(new FillLayout());
        scrollParent.setLayoutData(gridData);
        scrollParent.setBackground(ColorConstants.white);
        scrollParent.setAlwaysShowScrollBars(true);
        scrollParent.setExpandHorizontal(false);
        scrollParent.setExpandVertical(false);

        // The canvas is not fully repainted on resize. Pages are drawn by the paint listener.
        canvas = new Canvas(scrollParent, SWT.NO_REDRAW_RESIZE);
        // Releases whichever image list and printer are current when the canvas goes away.
        canvas.addDisposeListener(new DisposeListener() {
            public void widgetDisposed(DisposeEvent e) {
                for (Image i : myImages) {
                    i.dispose();
                }
                printer.dispose();
            }
        });
        scrollParent.setContent(canvas);

        // paint the initial images
        paintImage(printer.getBounds().width, printer.getBounds().height);

        // scale the images down if the canvas would get too high
        scaleImages();

        // set the new canvas
        canvas.setSize(pageWidth, pageHeight);
        canvas.setBackground(ColorConstants.white);
        GridLayout layout = new GridLayout();
        layout.numColumns = 4;
        canvas.setLayout(layout);
        canvas.setLayoutData(gridData);

        // Print button.
        Button buttonSelectPrinter = new Button(shell, SWT.PUSH);
        buttonSelectPrinter.setText("Print"); //$NON-NLS-1$
        buttonSelectPrinter.addListener(SWT.Selection,
                getSelectPrinterButtonListener(shell));

        // create comboboxes
        new Label(shell, SWT.NONE).setText("Zoom factor: "); //$NON-NLS-1$
        combo = new Combo(shell, SWT.READ_ONLY);
        combo.add("10%"); //$NON-NLS-1$
        combo.add("25%"); //$NON-NLS-1$
        combo.add("50%"); //$NON-NLS-1$
        combo.add("75%"); //$NON-NLS-1$
        combo.add("100%"); //$NON-NLS-1$
        combo.add("150%"); //$NON-NLS-1$
        combo.add("200%"); //$NON-NLS-1$
        combo.add("250%"); //$NON-NLS-1$
        combo.add("300%"); //$NON-NLS-1$
        combo.add("400%"); //$NON-NLS-1$
        combo.add("500%"); //$NON-NLS-1$
        combo.add("Page"); //$NON-NLS-1$

        // Exact comparison. A viewer zoom outside this list leaves no entry selected.
        if (scale == 0.10) {
            combo.select(0);
        } else if (scale == 0.25) {
            combo.select(1);
        } else if (scale == 0.50) {
            combo.select(2);
        } else if (scale == 0.75) {
            combo.select(3);
        } else if (scale == 1) {
            combo.select(4);
        } else if (scale == 1.5) {
            combo.select(5);
        } else if (scale == 2) {
            combo.select(6);
        } else if (scale == 2.5) {
            combo.select(7);
        } else if (scale == 3) {
            combo.select(8);
        } else if (scale == 4) {
            combo.select(9);
        } else if (scale == 5) {
            combo.select(10);
        }

        final Label pages = new Label(shell, SWT.NONE);
        pages.setSize(50, 50);
        pages.setAlignment(SWT.RIGHT);
        // Placeholder until the first paint computes the page from the scroll position.
        onPage = Integer.MAX_VALUE;

        pages.setText("Page  " //$NON-NLS-1$
                + onPage + "/" + myImages.size()); //$NON-NLS-1$

        canvas.addPaintListener(getPaintListener(scrollParent, pages));
        combo.addListener(SWT.Selection, getComboSelectionListener());

        // Sets the size of the page and open the dialog.
        shell.setSize(680, 460);
        shell.open();
        // Disposes the current printer and replaces it with a new one from the default printer
        // data, then redraws.
        setPrinter(null);

        // Own event loop. This method returns only after the preview shell is disposed.
        while (!shell.isDisposed()) {
            if (!shell.getDisplay().readAndDispatch()) {
                shell.getDisplay().sleep();
            }
        }
    }

    /**
     * Create paintlistener.
     * 
     * @param scrollParent Scrollparent.
     * @param pages Pages label.
     * @return Paintlistener
     */
    protected PaintListener getPaintListener(
            final ScrolledComposite scrollParent, final Label pages) {
        return new PaintListener() {
            public void paintControl(PaintEvent e) {
                GC canvasGC = new GC(canvas);
                Graphics g = new SWTGraphics(canvasGC);
                // Pages are drawn stacked vertically, page i at i * pageHeight.
                for (int i = 0; i < myImages.size(); i++) {
                    if (!myImages.get(i).isDisposed()) {
                        g.drawImage(myImages.get(i), 0, i * pageHeight);
                        g.drawRectangle(0, i * pageHeight, pageWidth - 1,
                                pageHeight - 1);
                    }
                }
                // Grows the canvas so the scrolled area holds all pages.
                canvas.setSize(pageWidth, pageHeight * myImages.size());
                // Example: pageHeight 1122 and scroll position 2500 give page 3.
                onPage = scrollParent.getVerticalBar().getSelection()
                        / pageHeight + 1;
                pages.setText("Page  " //$NON-NLS-1$
                        + onPage + "/" + myImages.size()); //$NON-NLS-1$
                canvas.update();
                canvasGC.dispose();
            }
        };
    }

    /**
     * Get selectionListener for zoom combo.
     * 
     * @return SelectionListener for zoom combo.
     */
    protected Listener getComboSelectionListener() {
        return new Listener() {
            public void handleEvent(Event event) {
                // The scale must be set before repainting, because paintImage reads it.
                scale = getZoomFactor();
                // Same printer instance, so nothing is disposed. Only the canvas is redrawn.
                setPrinter(printer);
                paintImage(printer.getBounds().width, printer.getBounds().height);
                scaleImages();
                // the last entry is "Page"
                fitToPage = combo.getSelectionIndex() == combo.getItemCount() - 1;
            }
        };
    }

    /**
     * Get selectionlistener for print button.
     * @param shell shell
     * @return SelectionListener for print button.
     */
    protected Listener getSelectPrinterButtonListener(final Shell shell) {

        return new Listener() {
            private PrinterData printerData = null;

            public void handleEvent(Event event) {
                PrintDialog dialog = new PrintDialog(shell);
                dialog.setStartPage(1);
                dialog.setEndPage(myImages.size());
                dialog.setScope(PrinterData.PAGE_RANGE);
                printerData = dialog.open();
                if (printerData == null) {
                    // dialog cancelled
                    return;
                }

                // the printerData was changed from the users choice in dialog,
                // now we need a new printer with this data
                printer.dispose();
                printer = new Printer(printerData);

                // paint the initial images
                paintImage(printer.getBounds().width,
                        printer.getBounds().height);

                // scale the images down if the canvas would get too high
                scaleImages();

                // set this new printer with new dpi data
                setPrinter(printer);

                // The operation has its own printer, released after the run. The preview closes
                // once printing is done.
                PrintFigureOperation op = getOperation(printerData);
                op.run(name);
                op.getPrinter().dispose();
                shell.dispose();
            }

        };
    }

    /**
     * Scales images if appear to get too big.
     */
    protected void scaleImages() {
        // Keeps the stacked pages under the canvas height limit. Example: 40 pages of 1122 px is
        // 44880, so pageHeight becomes 32767 / 40 = 819 and pageWidth 793 * 819 / 1122 = 578. With
        // no pages the product is 0, so nothing is divided.
        if (pageHeight * myImages.size() > CANVAS_MAXHEIGHT) {
            int oldPageHeight = pageHeight;
            pageHeight = CANVAS_MAXHEIGHT / myImages.size();
            // Multiply before dividing so the integer result keeps the aspect ratio.
            pageWidth = pageWidth * pageHeight / oldPageHeight;
            ArrayList<Image> scaledImages = new ArrayList<Image>();
            for (int i = 0; i < myImages.size(); i++) {
                ImageData imgData = myImages.get(i).getImageData().scaledTo(
                        pageWidth, pageHeight);
                Image img = new Image(null, imgData);
                // The unscaled image is released as soon as its scaled copy exists.
                myImages.get(i).dispose();
                scaledImages.add(img);
            }
            myImages = scaledImages;
        }
    }

    /**
     * Sets the printer.
     * 
     * @param newPrinter
     *            The printer to set.
     */
    protected void setPrinter(Printer newPrinter) {
        // Disposes the old printer only when a different one replaces it. Null falls back to the
        // default printer data.
        if (printer != newPrinter) {
            printer.dispose();
        }
        printer = newPrinter;
        if (printer == null) {
            printer = new Printer(Printer.getDefaultPrinterData());
        }
        canvas.redraw();
    }

    /**
     * @return Returns the scale.
     */
    protected double getScale() {
        return scale;
    }

    /**
     * Calculates the operation, should never be <code>null</code>.
     * 
     * @param printerData
     *            Datat concering o the printer
     * @return Operation to run.
     */
    protected abstract PrintFigureOperation getOperation(
            PrinterData printerData);
}
