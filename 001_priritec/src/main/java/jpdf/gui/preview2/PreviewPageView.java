/*
 * Lays out the pages of a printable in a grid whose shape comes from two flags, horizontalFlow and
 * multiColumn, which map to the four PageLayout values, and derives page positions and its own
 * size from the page size in spatialInfo and the margin. Painting prints only the pages that meet
 * the clip, each into an off-screen buffer, and reports any throwable to the control panel.
 * setPrintable reads the print attributes, sets the column count and shows either pages or, when
 * there are none, a header component. Navigation clamps page indexes, updates currentPageIndex and
 * returns scroll points, while the fit methods turn the view rectangle into a zoom scale.
 */
package jpdf.gui.preview2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.Arrays;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComponent;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import jpdf.ability.Unscalable;
import jpdf.gui.preview.PreviewGraphicsCustomizer;
import jpdf.printable.FullyNavigableAttributeSetPrintable;
import jpdf.printable.PageGridPrintable;
import jpdf.printer.AbstractComponentListPrinter;

import priritec.system.constant.PlatformConstants;
import priritec.system.utility.SystemUtility;

/**
 * View area that shows the pages of a printable in the preview.
 */
class PreviewPageView extends AbstractPagePanel
{
   /**
    * Static, so it is shared by every instance: the first paint of any view clears it, and only
    * that one paint can schedule the extra repaint.
    */
   private static boolean pendingInitialPaint = true;

   /**
    * Reused and overwritten by every call of the page-painting method that prints into a buffer.
    */
   private final Rectangle pageBounds = new Rectangle(); // used in paintPage()

   private final PreviewPrintableControlPanel controlPanel;

   private FullyNavigableAttributeSetPrintable printable = null;
   private JComponent headerComponent = null;
   private boolean horizontalFlow = true;
   private boolean multiColumn = false;
   private boolean fitWidth = false;
   private boolean fitHeight = false;
   private boolean scalable = true;
   /**
    * In single-page and single-row layouts this picks what gets painted; it is set by
    * locationOfPage and currentPageForRect.
    */
   private int currentPageIndex = 0;
   /**
    * Replaced by applyPrintAttributes; only used when multiColumn is on.
    */
   private int configuredColumns = 2;
   /**
    * Counts paints put off while the page count is still negative.
    */
   private int repaintAttempts = 0;

   public PreviewPageView(PreviewPrintableControlPanel controlPanel, FullyNavigableAttributeSetPrintable printable)
   {
      super(new BorderLayout());
      this.controlPanel = controlPanel;
      // Must come before updateSize, because the content size depends on the page count and
      // columns that setPrintable configures.
      setPrintable(printable, 0);
      updateSize();
   }

   /**
    * With no pages it returns (0,0) and leaves the current page alone. Otherwise the index is
    * clamped, e.g. with 5 pages 7 becomes 4 and -2 becomes 0, then made current and the view
    * refreshed before the position is computed. The gap is subtracted so the page's margin stays
    * in view, and x drops to 0 when the component is wider than its preferred width.
    */
   public Point locationOfPage(int pageIndex)
   {
      final Point point = new Point();
      final int pageCount = getPageCount2();
      final int gap = getMargin();
     
      if (pageCount == 0)
      {
         return point;
      }
      if (pageIndex < 0)
      {
         pageIndex = 0;
      }
      else if (pageIndex >= pageCount)
      {
         pageIndex = pageCount - 1;
      }
      
      setCurrentPageIndex(pageIndex);
      refresh();
      computePageLocation(pageIndex, spatialInfo, point);
      point.x -= gap;
      point.y -= gap;

      if ((point.x > 0) && (getWidth() > getPreferredSize().width))
      {
         point.x = 0;
      }
      
      return point;
   }

   public Point nextPageLocation(Rectangle visibleRect)
   {
      int nextIndex = getCurrentPageIndex() + 1;
      final int pageCount = getPageCount2();

      if (pageCount == 0)
      {
         return new Point();
      }
      
      // When the whole width is visible, this moves by rows: with 3 columns and current page 4,
      // the row is 1 and the next index is 6; locationOfPage clamps anything past the end.
      if (isMultiColumn() && (visibleRect.width >= getWidth()))
      {
         // go to the start of the next row
         final int currentRow = getCurrentRow();
         final int columns = getColumns();
         nextIndex = (currentRow * columns) + columns;
      }
 
      return locationOfPage(nextIndex);
   }

   public Point previousPageLocation(Rectangle visibleRect)
   {
      int prevIndex = getCurrentPageIndex() - 1;
      final int pageCount = getPageCount2();

      if (pageCount == 0)
      {
         return new Point();
      }
 
      // With 3 columns and current page 4 (row 1) this gives 0; from row 0 it gives -3, which
      // locationOfPage clamps to 0.
      if (isMultiColumn() && (visibleRect.width >= getWidth()))
      {
         // go to the start of the previous row
         final int currentRow = getCurrentRow();
         final int columns = getColumns();
         prevIndex = (currentRow * columns) - columns;
      }
 
      return locationOfPage(prevIndex);
   }
   
   /**
    * This is the inverse of applyLayout's mapping; horizontal flow with a single column falls
    * through to SINGLE_PAGE.
    */
   public PageLayout getPageLayout()
   {
      PageLayout pageLayout = PageLayout.SINGLE_PAGE;
      if(isHorizontalFlow() && isMultiColumn())
      {
         pageLayout = PageLayout.SINGLE_ROW;
      }
      else if(!isHorizontalFlow() && !isMultiColumn())
      {
         pageLayout = PageLayout.SINGLE_COL;
      }
      else if(!isHorizontalFlow() && isMultiColumn())
      {
         pageLayout = PageLayout.FULL_GRID;
      }
      
      return pageLayout;
   }
 
   public Point pageLocation(int pageIndex)
   {
      final Point point = new Point();
      computePageLocation(pageIndex, spatialInfo, point);
      return point;
   }

   /**
    * Uses the printable's getPageCount rather than recomputing it with the page format.
    */
   public int getPageCount2()
   {
      return getPrintable().getPageCount();
   }

   public int getCurrentPageIndex()
   {
      return currentPageIndex;
   }

   /**
    * Integer division, e.g. page 5 with 2 columns is row 2; with one column the row equals the
    * page index.
    */
   public int getCurrentRow()
   {
      return getCurrentPageIndex() / getColumns();
   }

   public boolean isFitHeight()
   {
      return fitHeight;
   }
   
   public boolean isFitWidth()
   {
      return fitWidth;
   }

   /**
    * Returns at once when isPrinted is false. While the background is filled and the page count is
    * negative, each paint sleeps 100 ms on the painting thread and queues a repaint, up to 25
    * times (about 2.5 s), after which it paints anyway. Double buffering is turned off only while
    * pages are painted, and turned back on only if it was on.
    */
   public void paint(Graphics g)
   {
      final RepaintManager manager = RepaintManager.currentManager(null);
      final Graphics2D g2 = (Graphics2D) g;

      if (!isPrinted())
      {
         return; // nothing to print
      }
 
      if (isFillBackground())
      {
         final int pageCount = getPageCount2();
         final int repaints = getRepaintAttempts();

         if (pageCount < 0 && repaints < 25)
         {
            // the printable has no pages yet, so wait and try again later
            SystemUtility.sleepMillis(100);
            setRepaintAttempts(repaints + 1);
            scheduleRepaint();
            return;
         }
         setRepaintAttempts(0);
      }

      super.paint(g2);

      if (isFillBackground())
      {
         final boolean doubleBuffer = manager.isDoubleBufferingEnabled();

         if (doubleBuffer)
         {
            manager.setDoubleBufferingEnabled(false);
         }

         paintVisiblePages(g2);

         if (doubleBuffer)
         {
            manager.setDoubleBufferingEnabled(true);
         }
      }
      // The extra repaint happens only when PlatformConstants.isJava16 holds, and only for the
      // first paint, since the flag is static.
      if (isInitialPaintPending())
      {
         if (PlatformConstants.isJava16)
         {
            scheduleRepaint(); // paint once more after the first paint
         }
         clearInitialPaint();
      }
   }
   
   /**
    * After the flags are set, whichever fit mode is active is applied again so the scale suits the
    * new column count; otherwise only the size is adjusted. The returned point comes from
    * locationOfPage, which also refreshes the view.
    */
   public Point applyLayout(PageLayout layout, Rectangle visibleRect)
   {
      if (layout == PageLayout.SINGLE_PAGE)
      {
         setHorizontalFlow(true);
         setMultiColumn(false);
      }
      else if (layout == PageLayout.SINGLE_ROW)
      {
         setHorizontalFlow(true);
         setMultiColumn(true);
      }
      else if (layout == PageLayout.SINGLE_COL)
      {
         setHorizontalFlow(false);
         setMultiColumn(false);
      }
      else // PageLayout.FULL_GRID
      {
         setHorizontalFlow(false);
         setMultiColumn(true);
      }
      if (isFitWidth())
      {
         fitToWidth(visibleRect);
      }
      else if (isFitHeight())
      {
         fitToHeight(visibleRect);
      }
      else
      {
         resizeToFit(visibleRect);
      }
      
      return locationOfPage(getCurrentPageIndex()); // reset scroll position
   }
   
   /**
    * Unscalable printables keep their scale and are only sized once, when they still have zero
    * width. Passing the current scale returns early and keeps any fit mode; any other scale clears
    * both fit flags, so applyLayout then only resizes.
    */
   public void updateLayout(float scale)
   {
      if (!isScalable())
      {
         if (getWidth() == 0)
         {
            updateSize();
         }
         return;
      }

      if (scale == getScale())
      {
         return;
      }
      super.updateLayout(scale);
      updateSize();
      setFitHeight(false); // don't stick with fit height
      setFitWidth(false);  // don't stick with fit width
   }
   
   /**
    * The scale is the smaller of the scale that fits a row across the view and the one that fits a
    * page down it. Example: view 800x600, margin 10, 2 columns, page 600x800 at scale 1: width
    * scale (800-20-10-2)/1200 = 0.64, height scale (600-20-2)/800 = 0.7225, so 0.64 is used.
    * Unscalable printables return 1 without setting the fit flags; with zero view width the scale
    * stays 1 but the flags are still set.
    */
   public float fitToHeight(Rectangle viewRect)
   {
      float scale = 1.0F;
      float fitWidthScale = 0.0F;
      float fitHeightScale = 0.0F;
      final int columns = getColumns();
      final int margin = getMargin();
      
      if (!isScalable())
      {
         if (getWidth() == 0)
         {
            updateLayout(1.0F);
         }
         return 1.0F;
      }
      
      if (viewRect.width > 0)
      {
         // measure the pages at their unscaled size
         super.updateLayout(1.0F);

         // zoom factor that fits the pages of a row into the view width
         fitWidthScale = (float)(viewRect.width - (margin * columns) - margin - 2) / (columns * spatialInfo.pageWidth);

         // zoom factor that fits a page into the view height
         fitHeightScale = (float)(viewRect.height - (2 * margin) - 2) / spatialInfo.pageHeight;
         scale = (fitWidthScale < fitHeightScale) ? fitWidthScale : fitHeightScale;

         super.updateLayout(scale);
         resizeToFit(viewRect);
      }

      setFitHeight(true);
      setFitWidth(false);
      return scale;
   }

   /**
    * Same width formula as fitToHeight with no height limit: the same 800-wide view, margin 10, 2
    * columns of 600-wide pages gives 768/1200 = 0.64. The float cast keeps the division from
    * truncating to 0.
    */
   public float fitToWidth(Rectangle viewRect)
   {
      float scale = 1.0F;
      final int columns = getColumns();
      final int margin = getMargin();
      
      if (!isScalable())
      {
         if (getWidth() == 0)
         {
            updateLayout(1.0F);
         }
         return 1.0F;
      }

      if (viewRect.width > 0)
      {
         super.updateLayout(1.0F);
        
         scale = (float)(viewRect.width - (margin * columns) - margin - 2) / (columns * spatialInfo.pageWidth);

         super.updateLayout(scale);
         resizeToFit(viewRect);
      }

      setFitHeight(false);
      setFitWidth(true);
      return scale;
   }
 
   /**
    * Each page takes its size plus one gap, plus one more gap at the far edge: 2 columns by 3 rows
    * of 200x300 pages with gap 10 gives 430x940.
    */
   Dimension gridSize(int columns, int rows)
   {
      final int gap = getMargin();
      final int width;
      final int height;

      width = (columns * (spatialInfo.pageWidth + gap)) + gap;
      height = (rows * (spatialInfo.pageHeight + gap)) + gap;

      return new Dimension(width, height);
   }

   // renders a single page into an image
   BufferedImage renderPage(int pageIndex, boolean stroke)
   {
      // Renders one page into a new image. With stroke the image is the page size plus the margin,
      // otherwise the page size plus 2. It returns null for NO_PAGE_INDEX, when print answers
      // NO_SUCH_PAGE, or when printing throws, since result then keeps its NO_SUCH_PAGE start
      // value after the error is reported.
      final int margin = getMargin();
      BufferedImage image;
      final Graphics2D g2d;
      int width;
      int height;
      int result = Printable.NO_SUCH_PAGE;
      
      if (pageIndex == NothingPrintable.NO_PAGE_INDEX)
      {
         return null;
      }

      if (stroke)
      {
         width = spatialInfo.pageWidth + margin;
         height = spatialInfo.pageHeight + margin;
      }
      else
      {
         width = spatialInfo.pageWidth + 2;
         height = spatialInfo.pageHeight + 2;
      }

      image = newImage(width, height);
      g2d = (Graphics2D)image.getGraphics();
      try
      {
         result = printPage(g2d, getPrintable(), spatialInfo, pageFormat, imageableArea, pageIndex, width, height);
      }
      catch (Throwable t)
      {
         reportError(getPrintable(), pageIndex, t);
      }
      if (result == Printable.NO_SUCH_PAGE)
      {
         image = null;
      }
      g2d.dispose();

      return image;
   }

   FullyNavigableAttributeSetPrintable getPrintable()
   {
      return printable;
   }

   /**
    * Always 1 unless multiColumn is on.
    */
   int getColumns()
   {
      int columns = 1;

      if (isMultiColumn())
      {
         columns = getConfiguredColumns();
      }
      return columns;
   }

   JComponent getHeaderComponent()
   {
      return headerComponent;
   }
 
   /**
    * Single-page and single-row layouts keep the current page. Otherwise a probe point is chosen:
    * x is a fixed 72 when scrolled to the left edge, else the middle of the view; y is 20 pixels
    * above the view's bottom when scrolled to the end but not at the top, else one third down,
    * e.g. a view at y 0 of height 900 gives 300. The page under that point becomes current.
    */
   int currentPageForRect(Rectangle viewRect)
   {
      final int pageIndex;
      final boolean top = (viewRect.y == 0);
      final boolean bottom = (viewRect.y + viewRect.height) >= getHeight();
      final boolean left = (viewRect.x == 0);
      final int x;
      final int y;
      
      if(isSingleLine())
      {
         pageIndex = getCurrentPageIndex();
      }
      else
      {
         if(left)
         {
            x = 72;
         }
         else
         {
            x = (int) (viewRect.x + (viewRect.width / 2.0F)); 
         } 
         if (bottom && !top)
         {
            y = (viewRect.y + viewRect.height) - 20;
         }
         else
         {
            y = (int) (viewRect.y + (viewRect.height / 3.0F));
         }
         pageIndex = pageIndexAtPoint(x, y);
         setCurrentPageIndex(pageIndex);
      }

      return pageIndex;
   }
   
   /**
    * Index 0 is removed whatever it holds. The header is only added when there are no pages;
    * otherwise it is kept for setPrintable to show once the page count drops to zero.
    */
   void setHeaderComponent(JComponent header)
   {
      if (getComponentCount() > 0)
      {
         remove(0); // remove old component
      }
      this.headerComponent = header;
      if (getPageCount2() == 0)
      {
         add(header, BorderLayout.NORTH);
      }
   }
 
   /**
    * The field is assigned first because the overridden applyPrintAttributes reads getPrintable.
    * The page count is computed with the new pageFormat, and the background is only filled when
    * there are pages. With pages, any header is removed and zoomPage goes through locationOfPage,
    * which clamps it and makes it current. With no pages, the header is added only if the view has
    * no child yet.
    */
   void setPrintable(FullyNavigableAttributeSetPrintable printable, int zoomPage)
   {
      final int pageCount;

      this.printable = printable;
      scalable = canScale(printable);
      applyPrintAttributes(printable.getAttributeSet()); // sets pageFormat
      pageCount = printable.computePageCount(pageFormat);
      setFillBackground(pageCount > 0); // don't paint background for headers
      
      if (pageCount > 0)
      {
         if (getComponentCount() > 0)
         {
            remove(0); // remove header
         }
         locationOfPage(zoomPage);
      }
      else // add a header label when the page count is zero
      {
         final JComponent header = getHeaderComponent();

         if (getComponentCount() == 0)
         {
            if (header != null)
            {
               add(header, BorderLayout.NORTH);
            }
         }
      }
      refresh(); // force size update
   }
   
   /**
    * The column count comes from the printable. A grid printable uses its grid width but at least
    * 2: a 3x4 grid gives 3 columns, a 1x5 grid gives 2. Other printables get 2, and any printable
    * with fewer than 2 pages gets 1.
    */
   PageFormat applyPrintAttributes(PrintRequestAttributeSet attributes)
   {
      final FullyNavigableAttributeSetPrintable printable = getPrintable();
      PageFormat format = null;
      Dimension gridSize;
      int columns;
      int pageTotal;

      format = super.applyPrintAttributes(attributes);

      // calculate grid columns for PageGridPrintable instances, which
      // can be in a uniform grid
      if (printable instanceof PageGridPrintable)
      {
         gridSize = ((PageGridPrintable) printable).computePageGridSize(format);
         pageTotal = gridSize.width * gridSize.height;
         columns = (gridSize.width >= 2) ? gridSize.width : 2; // at least 2 columns
      }
      else
      {
         pageTotal = printable.computePageCount(format);
         columns = 2; // allow at least 2 columns for 2 or more pages
      }
      
      if (pageTotal < 2)
      {
         columns = 1;
      }
      setConfiguredColumns(columns);
      
      return format;
   }

   /**
    * Returns the page's column and row in the grid. Horizontal multi-column keeps one row: page 7
    * with 3 columns is at (1,0). Vertical multi-column gives page 7 row 2, column 1. Single page
    * is always (0,0) and single column is (0, index).
    */
   private Point gridPosition(int pageIndex)
   {
      final int totalX;
      final int x;
      final int y;
      final int columns = getColumns();

      if (isHorizontalFlow())
      {
         if (isMultiColumn())
         {
            totalX = (pageIndex / columns) * columns;
            x = pageIndex - totalX;
            y = 0;
         }
         else
         {
            // single page
            x = 0;
            y = 0;
         }
      }
      else
      {
         if (isMultiColumn())
         {
            y = pageIndex / columns;
            x = pageIndex - (y * columns);
         }
         else
         {
            // flow, single column
            x = 0;
            y = pageIndex;
         }
      }
      
      return new Point(x, y);
    }

   /**
    * Returns the first page of the row on show in horizontal flow; vertical layouts return 0
    * because their grid starts at page 0.
    */
   private int getRowStartIndex()
   {
      int rowStartIndex = 0;
      
      if (isHorizontalFlow())
      {
         if (isMultiColumn())
         {
            rowStartIndex = getCurrentRow() * getColumns();
         }
         else
         {
            rowStartIndex = getCurrentPageIndex();
         }
      }
      
      return rowStartIndex;
   }
  
   /**
    * With gap 10 and 200x300 pages, grid cell (1,2) gives x = 10 + 210 = 220 and y = 10 + 2*310 =
    * 630.
    */
   private void computePageLocation(int pageIndex, PageSpatialInfo info, Point point)
   {
      final Point p = gridPosition(pageIndex);
      final int x = p.x;
      final int y = p.y;
      final int gap = getMargin();

      point.x = gap + (x * (info.pageWidth + gap));
      point.y = gap + (y * (info.pageHeight + gap));
   }
   
   /**
    * The grid position of the last page gives the row count, e.g. 5 pages in 2 vertical columns
    * puts index 4 in row 2, so there are 3 rows. Columns are capped at the page count, so a single
    * page in a 2-column layout is one page wide. Horizontal flow always has one row, and no pages
    * gives 0x0.
    */
   private Dimension computeContentSize()
   {
      final Point point;
      final Dimension dimension;
      final int pageCount = getPageCount2();
      final int maxPageIndex = pageCount - 1;
      int totalColumns = 0;
      int totalRows = 0;

      if (maxPageIndex >= 0)
      {
         point = gridPosition(maxPageIndex);
         
         final int columns = getColumns();
         final int rows = point.y + 1;

         // correct the grid size if there aren't enough pages to fill the full columns
         if (columns > pageCount)
         {
            totalColumns = pageCount;
         }
         else
         {
            totalColumns = columns;
         }
         totalRows = rows;
         dimension = gridSize(totalColumns, totalRows);
      }
      else
      {
         dimension = new Dimension(0, 0);
      }
      
      return dimension;
   }
  
   /**
    * Divides the point by the page pitch to get the row and column, clamps the column to the last
    * one and adds the row's start page. Example, vertical with 2 columns, 200x300 pages and margin
    * 10: (250, 700) gives row 2, column 1, so page 5, then capped at the last page.
    */
   private int pageIndexAtPoint(int x, int y)
   {
      final int rowPageCount;
      final int startRowIndex;
      final int rowIndex; // row offset from the start row
      int columnIndex; // index within a row
      final int pageIndex;
      final int columns = getColumns();
      final int margin = getMargin();

      startRowIndex = getRowStartIndex();
      rowPageCount = columns;
      
      rowIndex = y / (spatialInfo.pageHeight + margin);
      columnIndex = x / (spatialInfo.pageWidth + margin);

      if (columnIndex >= columns)
      {
         columnIndex = columns - 1;
     } 

      pageIndex = startRowIndex + (rowIndex * rowPageCount) + columnIndex;
      if (pageIndex >= getPageCount2())
      {
         return getPageCount2() - 1;
      }
      else
      {
         return pageIndex;
      }
   }

   /**
    * Each page's test rectangle is its size plus one gap, moved 1 pixel up and left. The array
    * starts with room for up to 10 entries and grows by 10 when full; unused slots stay -1, and
    * callers stop at the first negative entry. An empty range returns an empty array.
    */
   private int[] visiblePageIndexes(PageSpatialInfo info, Rectangle clipRect, int minPageIndex, int maxPageIndex)
   {
      int visibles[] = new int[0];
      final Point point = new Point();
      final Rectangle rect;
      final int pageCount = maxPageIndex - minPageIndex + 1;
      int visibleIndex = 0;
      final int gap = getMargin();
      
      if (pageCount <= 0)
      {
         return visibles;
      }

      visibles = new int[(pageCount > 10) ? 10 : pageCount];
      Arrays.fill(visibles, -1);
      rect = new Rectangle(info.pageWidth + gap, info.pageHeight + gap);

      for (int index = minPageIndex; index <= maxPageIndex; index++)
      {
         computePageLocation(index, info, point);
         rect.x = point.x - 1;
         rect.y = point.y - 1;
         
         if (rect.intersects(clipRect))
         {
            if (visibleIndex >= visibles.length)
            {
               final int[] origIndices = visibles;
               visibles = new int[visibles.length + 10];
               Arrays.fill(visibles, -1);
               
               for (int k = 0; k < origIndices.length; k++)
               {
                  visibles[k] = origIndices[k];
               }
            }
          
            visibles[visibleIndex] = index;
            visibleIndex++;
         }
      }

      return visibles;
   }
  
   private int getConfiguredColumns()
   {
      return configuredColumns;
   }
   
   private int getRepaintAttempts()
   {
      return repaintAttempts;
   }

   private void reportError(FullyNavigableAttributeSetPrintable printable, int pageIndex, Throwable t)
   {
      // The error goes to the control panel wrapped with the printable and page index, rather than
      // being thrown out of painting.
      final UnexpectedPreviewPrintableException exception = new UnexpectedPreviewPrintableException(printable, pageIndex, t);

      controlPanel.handlePrintableError(exception);
   }
   
   private static boolean isInitialPaintPending()
   {
      return pendingInitialPaint;
   }

   private boolean isHorizontalFlow()
   {
      return horizontalFlow;
   }

   private boolean isMultiColumn()
   {
      return multiColumn;
   }

   private boolean isScalable()
   {
      return scalable;
   }
 
   private boolean isSingleLine()
   {
      return isHorizontalFlow() && !isMultiColumn();
   }
   
   /**
    * Printables marked Unscalable are neither zoomed nor given fractional metrics.
    */
   private static boolean canScale(Printable printable)
   {
      return !(printable instanceof Unscalable);
   }
 
   private static int printPage(Graphics2D g2d,
                                Printable printable,
                                PageSpatialInfo info,
                                PageFormat pageFormat,
                                Rectangle imageableArea,
                                int pageIndex,
                                int width,
                                int height) throws Throwable
   {
      // Fills the image white and draws the page frame at (1,1), then scales and shifts by one
      // scaled pixel, so the page is drawn inside the frame. The clip is imageableArea in page
      // coordinates. A PreviewGraphicsCustomizer may replace the graphics before printing.
      // Throwables pass to the caller.
      int result = Printable.NO_SUCH_PAGE;
      Graphics2D g = g2d;
      final Color background = Color.WHITE;
      final RepaintManager manager = RepaintManager.currentManager(null);
      final boolean doubleBuffer = manager.isDoubleBufferingEnabled();

      if (doubleBuffer)
      {
         manager.setDoubleBufferingEnabled(false);
      }

      g.setColor(background);
      g.fillRect(0, 0, width, height);
      paintPage(g, info, false, new Point(1, 1));

      g.setColor(Color.BLACK);
      g.scale(info.scale, info.scale);
      g.translate(1, 1);
      g.setClip(imageableArea); // geometric coordinates

      if (printable instanceof PreviewGraphicsCustomizer)
      {
         g = ((PreviewGraphicsCustomizer) printable).customizePreviewGraphics(g);
      }
      setFractionalMetrics(g, canScale(printable));
      result = printable.print(g, pageFormat, pageIndex);

      if (doubleBuffer)
      {
         manager.setDoubleBufferingEnabled(true);
      }

      return result;
   }
   
   // returns true on PAGE_EXISTS for Printable.print method
   private boolean paintPage(Graphics2D g2d,
                             Printable printable,
                             int pageIndex,
                             PageSpatialInfo info,
                             boolean stroke,
                             boolean selected,
                             Point location,
                             Rectangle clipRect) throws Throwable
   {
      // Draws the frame, then intersects the printable area (areaX/areaY from the page location)
      // with the clip; an empty intersection returns true so the caller goes on to the next page.
      // Only the visible part is printed into the buffer, shifted so its origin is that part's
      // top-left. For example, location x 10 with a visible part starting at x 100 translates by
      // -90. Returns true only for PAGE_EXISTS, and false stops paintVisiblePages.
      Graphics2D g = g2d;
      BufferedImage image = null;
      final Rectangle visibleRect;
      final int imageWidth;
      final int imageHeight;
 
      paintPage(g, info, selected, location);
      
      // compute the visible part of the page
      pageBounds.x = info.areaX + location.x;
      pageBounds.y = info.areaY + location.y;
      pageBounds.width = info.areaWidth;
      pageBounds.height = info.areaHeight;
      visibleRect = pageBounds.intersection(clipRect);
      imageWidth = visibleRect.width;
      imageHeight = visibleRect.height;

      if ((imageWidth <= 0) || (imageHeight <= 0))
      {
         return true; // true means not off screen
      }
      image = ensureBuffer(imageWidth, imageHeight);
      g = (Graphics2D) image.getGraphics();
      g.setColor(Color.WHITE);
      g.fillRect(0, 0, image.getWidth(), image.getHeight());
      setFractionalMetrics(g, stroke);
      g.setColor(Color.BLACK);

      g.translate(location.x - visibleRect.x, location.y - visibleRect.y);
      g.scale(info.scale, info.scale);
      g.setClip(imageableArea); // geometric coordinates
      
      // component list printers get the page location and visible area directly
      final int result;
      
      if (printable instanceof AbstractComponentListPrinter)
      {
         result = ((AbstractComponentListPrinter)printable)
                  .printPreview(g, pageFormat, pageIndex, location, visibleRect, info.scale);
      }
      else
      {
         result = printable.print(g, pageFormat, pageIndex);
      }

      // Taking the larger of the clip and page corners gives the visible part's origin, where the
      // buffer's origin belongs.
      int clipX = clipRect.x;
      int clipY = clipRect.y;
      
      // draw the image at the top left corner of the visible part of the page
      if (clipX < pageBounds.x)
      {
         clipX = pageBounds.x;
      }
      if (clipY < pageBounds.y)
      {
         clipY = pageBounds.y;
      }
      g2d.setClip(pageBounds.intersection(clipRect));
      g2d.drawImage(image, clipX, clipY, this);
      // Puts the caller's clip back, since the next page is painted with the same graphics.
      g2d.setClip(clipRect);

      return (result == Printable.PAGE_EXISTS);
   }

   /**
    * Vertical layouts test every page against the clip. Horizontal multi-column only tests the
    * current row, e.g. row 1 with 3 columns and 5 pages covers 3 to 5, cut to 4. Single-page
    * layout paints the current page. Painting stops at the first page that does not exist, and any
    * throwable is reported with the index of the page being painted.
    */
   private boolean paintVisiblePages(Graphics2D g2d)
   {
      FullyNavigableAttributeSetPrintable printable = getPrintable();
      final Point location = new Point();
      final Rectangle clipRect = g2d.getClipBounds();
      final int pageCount;
      boolean notOffScreen = false;
      int pageIndex = 0;
      final int maxPageIndex;
      final boolean fractionalMetrics;

      pageCount = getPageCount2();
      maxPageIndex = pageCount - 1;
      
      fractionalMetrics = canScale(printable);

      try
      {
         if (!isHorizontalFlow()) // top-to-down
         {
            // render only pages that intersect the current visible rectangle
            final int[] visibles = visiblePageIndexes(spatialInfo, clipRect, 0, maxPageIndex);
            
            for (int k = 0; k < visibles.length; k++)
            {
               pageIndex = visibles[k];
               // a negative index marks the end of the visible pages
               if (pageIndex < 0) return notOffScreen;

               computePageLocation(pageIndex, spatialInfo, location);
               notOffScreen = this.paintPage(g2d, printable, pageIndex, spatialInfo, fractionalMetrics, isSelected(), location, clipRect);
               if (!notOffScreen)
               {
                  return notOffScreen;
               }
            }
         }
         else // paint current row
         {
            if (isMultiColumn())
            {
               final int minPageIndex;
               int rowMaxIndex;
               final int currentRow = getCurrentRow();
               final int columns = getColumns();

               minPageIndex = currentRow * columns;
               rowMaxIndex = minPageIndex + columns - 1;

               if (rowMaxIndex > maxPageIndex)
               {
                  rowMaxIndex = maxPageIndex;
               }

               final int[] visibles = visiblePageIndexes(spatialInfo, clipRect, minPageIndex, rowMaxIndex);
               
               for (int k = 0; k < visibles.length; k++)
               {
                  pageIndex = visibles[k];
                  if (pageIndex < 0) return notOffScreen;
                  
                  computePageLocation(pageIndex, spatialInfo, location);
                  notOffScreen = this.paintPage(g2d, printable, pageIndex, spatialInfo, fractionalMetrics, isSelected(), location, clipRect);
                  if (!notOffScreen)
                  {
                     return notOffScreen;
                  }
               }
            }
            else
            {
               // single page
               pageIndex = getCurrentPageIndex();
               
               computePageLocation(pageIndex, spatialInfo, location);
               
               notOffScreen = this.paintPage(g2d, printable, pageIndex, spatialInfo, fractionalMetrics, isSelected(), location, clipRect);
            }
         }
      }
      catch (Throwable t)
      {
         reportError(printable, pageIndex, t);
      }

      return notOffScreen;
   }
   
   private void scheduleRepaint()
   {
      // Posted with invokeLater so the repaint runs after the current paint has returned.
      SwingUtilities.invokeLater(new Runnable()
      {
         public void run()
         {
            PreviewPageView.this.repaint();
         }
      });
   }
 
   private void setHorizontalFlow(boolean horizontalFlow)
   {
      this.horizontalFlow = horizontalFlow;
   }
 
   private void setFitHeight(boolean fitHeight)
   {
     this.fitHeight = fitHeight;
   }
  
   private void setFitWidth(boolean fitWidth)
   {
      this.fitWidth = fitWidth;
   }
   
   private void setMultiColumn(boolean multiColumn)
   {
      this.multiColumn = multiColumn;
   }

   private void setConfiguredColumns(int configuredColumns)
   {
      this.configuredColumns = configuredColumns;
   }
   
   private void setRepaintAttempts(int repaintAttempts)
   {
      this.repaintAttempts = repaintAttempts;
   }

   private void setCurrentPageIndex(int currentPageIndex)
   {
      this.currentPageIndex = currentPageIndex;
   }
   
   private static void clearInitialPaint()
   {
      pendingInitialPaint = false;
   }
 
   private Dimension updateSize()
   {
      // Size and preferred size both become the exact content size.
      final Dimension contentSize = computeContentSize();
      setSize(contentSize);
      setPreferredSize(contentSize);
      return contentSize;
   }

   /**
    * The actual size grows to at least the visible area while the preferred size stays the content
    * size; locationOfPage relies on this difference to tell when content is narrower than the
    * view.
    */
   private Dimension resizeToFit(Rectangle visibleRect)
   {
      final Dimension contentSize = computeContentSize();
      int width = contentSize.width;
      int height = contentSize.height;

      if (width < visibleRect.width)
      {
         width = visibleRect.width;
      }
      if (height < visibleRect.height)
      {
         height = visibleRect.height;
      }
     
      setSize(width, height);
      setPreferredSize(contentSize);
      
      return contentSize;
   }
}
