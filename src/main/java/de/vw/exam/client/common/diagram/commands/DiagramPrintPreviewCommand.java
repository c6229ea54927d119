/*
 * Prints a GEF diagram across several printer pages, tiling it in rows and honouring the page
 * range chosen in the print dialog. The constructor picks the viewer's printable layers as the
 * source figure. printPages calls setupPrinterGraphicsFor to scale the graphics for the print
 * mode, then turns the start and end page numbers into pixel offsets and paints one page-sized
 * tile at a time. Pages are numbered row by row, left to right, and the number of columns is
 * derived from the diagram width and the printable clip width.
 */
package de.vw.exam.client.common.diagram.commands;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PrintFigureOperation;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.widgets.Display;

public class DiagramPrintPreviewCommand extends PrintFigureOperation  {

    private final GraphicalViewer mainViewer;
    private final IFigure diagram;
    
    /**
     * Zoom factor used only when the print mode is none of the fit modes; it defaults to 1.
     */
    private double scale = 1d;
    
    public DiagramPrintPreviewCommand(Printer printer, GraphicalViewer viewer){
        super(printer);
        mainViewer = viewer;
        // The LayerManager is looked up in the edit part registry under its ID key; the printable
        // layers figure it returns is what gets printed.
        LayerManager layerManager = (LayerManager) mainViewer.getEditPartRegistry().get(LayerManager.ID);
        diagram = layerManager.getLayer(LayerConstants.PRINTABLE_LAYERS);
        setPrintSource(diagram);
    }
    
    /**
     * Gets the real width of the diagram in pixels.
     */
    private int getRealWidth(){
        return diagram.getBounds().width;
    }
    
    protected boolean returnPrintSinglePage() {
        // True only for a real range whose first and last page are the same; a start or end of 0
        // means no range was chosen.
        if (getPrinter().getPrinterData().startPage > 0 && getPrinter().getPrinterData().endPage > 0
                && getPrinter().getPrinterData().startPage == getPrinter().getPrinterData().endPage) {
            return true;
        }
        return false;
    }
    
    @Override
    protected void printPages() {
        Graphics pGraphics = getFreshPrinterGraphics();
        Rectangle sBounds = diagram.getBounds();
        
        int currentPageX = sBounds.x;
        int currentPageY = sBounds.y;
 
        int endPosY = sBounds.y + sBounds.height;
 
        Rectangle pClip = new Rectangle();
        setupPrinterGraphicsFor(pGraphics, diagram);
        
        int realWidth = getRealWidth();
        
        pGraphics.getClip(pClip);
        
        int startAdd = 0;
        
        if (pClip.width < realWidth) {
            // Columns per row: with a 2500 px wide diagram and a 1000 px clip, 2500 / 1000 + 1
            // gives 3 columns.
            int pagesW = ((realWidth / pClip.width) + 1);
            if (getPrinter().getPrinterData().startPage > 0) {
                // A start page that divides evenly lies in the last column of the row above the
                // quotient. With 3 columns, page 6 shifts X by 2 clip widths and Y by (6 / 3 - 1)
                // = 1 row, while page 5 takes the else branch: X by (5 % 3 - 1) = 1 width and Y by
                // 5 / 3 = 1 row.
                if (getPrinter().getPrinterData().startPage % pagesW == 0) {
                    currentPageX += (pagesW - 1) * pClip.width;
                    currentPageY += (pClip.height * ((getPrinter().getPrinterData().startPage / pagesW) - 1));
                } else {
                    currentPageX += (((getPrinter().getPrinterData().startPage % pagesW) - 1) * pClip.width);
                    currentPageY += (pClip.height * (getPrinter().getPrinterData().startPage / pagesW));
                }
            }
            if (getPrinter().getPrinterData().endPage > 0
                    && getPrinter().getPrinterData().endPage != getPrinter().getPrinterData().startPage) {

                if (getPrinter().getPrinterData().endPage % pagesW == 0) {
                    startAdd += (pagesW - 1) * pClip.width;
                } else {
                    startAdd = (getPrinter().getPrinterData().endPage % pagesW) * pClip.width;
                }
                // The bottom edge is the end of the row holding the end page: with 3 columns, page
                // 7 gives endPosY = height * (7 / 3 + 1) = 3 rows, and page 6 gives height * 2.
                if (getPrinter().getPrinterData().endPage % pagesW == 0) {
                    endPosY = pClip.height * (getPrinter().getPrinterData().endPage / pagesW);
                } else {
                    endPosY = pClip.height * ((getPrinter().getPrinterData().endPage / pagesW) + 1);
                }
            }
        } else {
            if (getPrinter().getPrinterData().startPage > 0) {
                // A diagram narrower than the page has one column, so the page number maps
                // straight to a row: start page 3 skips 2 clip heights.
                currentPageY += (pClip.height * (getPrinter().getPrinterData().startPage - 1));
                if (getPrinter().getPrinterData().endPage > 0
                        && getPrinter().getPrinterData().startPage != getPrinter().getPrinterData().endPage) {
                    endPosY = currentPageY + (pClip.height * (getPrinter().getPrinterData().endPage - 1));
                }
            }
        }
        
        // Counts printed pages from the start page so that the loops can stop past the end page;
        // with no range chosen it starts at 0 and only the diagram bounds end printing.
        int actPage = getPrinter().getPrinterData().startPage;
        
        while (currentPageY < endPosY) {
            while (currentPageX < realWidth) {
                    
                // pushState and popState keep each page's translation from adding up across pages.
                pGraphics.pushState();
                getPrinter().startPage();
                pGraphics.setForegroundColor(diagram.getForegroundColor());
                pGraphics.setBackgroundColor(diagram.getBackgroundColor());
                pGraphics.setFont(diagram.getFont());
                // A negative shift moves the tile at the current offsets to the page origin.
                pGraphics.translate(-currentPageX, -currentPageY);
                pGraphics.getClip(pClip);
                pClip.setLocation(currentPageX, currentPageY);
                diagram.paint(pGraphics);
                getPrinter().endPage();
                pGraphics.popState();
            
                // Steps one clip width to the right; the clip is re-read after the translation, so
                // its width is in diagram units.
                currentPageX += pClip.width;
            
                actPage++;
            
                if (getPrinter().getPrinterData().endPage > 0 && actPage > getPrinter().getPrinterData().endPage) {
                    break;
                }
            }
            // Ends printing once the end page is passed, or after the first row when a single page
            // was asked for.
            if ((getPrinter().getPrinterData().endPage > 0 && actPage > getPrinter().getPrinterData().endPage)
                    || returnPrintSinglePage()) {
                break;
            }
            currentPageY += pClip.height;
            // Each new row starts again at the diagram's left edge.
            currentPageX = sBounds.x;
        }
    }    
    

    protected void setupPrinterGraphicsFor(Graphics g, IFigure figure) {
        // Ratio of printer to screen resolution, for example 600 / 96 = 6.25, so that diagram
        // pixels come out at their screen size.
        double dpiScale = (double) getPrinter().getDPI().x / Display.getCurrent().getDPI().x;

        Rectangle printRegion = getPrintRegion();
        // Converts the print region into screen pixels: 4800 printer px at a ratio of 6.25 becomes
        // 768.
        printRegion.width = (int) (printRegion.width / dpiScale);
        printRegion.height = (int) (printRegion.height / dpiScale);

        Rectangle bounds = figure.getBounds();
        
        
        // Fit factors: a 768 px region over a 1536 px wide figure gives 0.5, and after multiplying
        // by the DPI ratio the graphics are scaled by 3.125.
        double factorX = (double) printRegion.width / bounds.width;
        double factorY = (double) printRegion.height / bounds.height;

        
        switch (getPrintMode()) {
        case PrintFigureOperation.FIT_PAGE:
            // Taking the smaller factor keeps both dimensions inside the page.
            double minimumScaleFactor = Math.min(factorX, factorY);
            g.scale(minimumScaleFactor*dpiScale);
            break;
        case PrintFigureOperation.FIT_WIDTH:
            g.scale(factorX*dpiScale);
            break;
        case PrintFigureOperation.FIT_HEIGHT:
            g.scale(factorY*dpiScale);
            break;
        default:
            g.scale(scale*dpiScale);
            break;
        }

        // Colours and font are set here so that painting starts from the figure's own defaults.
        g.setForegroundColor(figure.getForegroundColor());
        g.setBackgroundColor(figure.getBackgroundColor());
        g.setFont(figure.getFont());
    }
    
    
    public GraphicalViewer getMainViewer() {
        return mainViewer;
    }
    
    public IFigure getDiagram(){
        return diagram;
    }
    
    public double getScale() {
        return scale;
    }
    
    public void setScale(double scale) {
        this.scale = scale;
    }

}
