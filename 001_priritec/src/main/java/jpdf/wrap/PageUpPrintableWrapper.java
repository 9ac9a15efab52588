package jpdf.wrap;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.NumberUp;
import javax.print.attribute.standard.PageRanges;

import jpdf.attribute.NumberUpPrintPageEdges;
import jpdf.attribute.PrintPageOddEven;
import jpdf.utility.PrintUtility;

/**
 * A PageUpPrintableWrapper prints several pages of a Printable (the logical pages)
 * on each sheet (the physical page), scaled down and laid out in a grid, left to
 * right and top to bottom. The sheets have the media of the print request, half
 * inch margins and the orientation that gives the logical pages the largest size.
 * The page ranges and odd or even page selection of the request choose the logical
 * pages; the attribute set for the sheets ({@link #getPhysicalAttributeSet()}) has
 * neither, nor NumberUp.
 */

public class PageUpPrintableWrapper extends AbstractPrintableWrapper
  {
   /*
    * The layout of the logical pages on a sheet.
    */

    public static class PageUpParamHolder
      {
       /**
        * Number of logical pages across (width) and down (height) a sheet.
        */
       public final Dimension logicalPageGrid = new Dimension();

       /**
        * Space in points between the imageable area of the sheet and the grid,
        * left (width) and top (height), that centers the grid.
        */
       public final Dimension alignmentOffsets = new Dimension();

       /**
        * Scale factor from a logical page to its place on the sheet.
        */
       public float scaleFactor = 1f;

       /**
        * Number of logical pages on a sheet.
        */
       public int numberUp = 1;

       /**
        * The page format of the logical pages.
        */
       public PageFormat logicalPageFormat = null;

       /**
        * The page format of the sheets.
        */
       public PageFormat physicalPageFormat = null;

       /**
        * The attribute set for printing the sheets.
        */
       public PrintRequestAttributeSet physicalAttributeSet = null;
      }

/*******************************************************************************
 ********************************* CONSTANTS ***********************************
 ******************************************************************************/

   /**
    * Margin of the sheets, in inches.
    */

   public static final float PHYSICAL_MARGIN_INCHES = 0.5f;

   private static final int[] SUPPORTED_PAGE_COUNTS = {2, 4, 6, 8, 9, 16};

   private final PageUpParamHolder paramHolder;
   private final PageRanges pageRanges;
   private final PrintPageOddEven printPageOddEven;
   private final boolean toPrintPageEdges;

/*******************************************************************************
 ******************************* CONSTRUCTOR ***********************************
 ******************************************************************************/

   /**
    * PageUpPrintableWrapper constructor.
    * @param printable A Printable object to paint.
    * @param attributeSet The attribute set of the print request (the logical pages).
    * @param numberUp The number of logical pages on a sheet.
    */

   public PageUpPrintableWrapper(Printable printable, PrintRequestAttributeSet attributeSet, int numberUp)
     {
      super(printable);
      paramHolder = buildPageUpParamHolder(attributeSet, numberUp, null);
      pageRanges = (PageRanges)attributeSet.get(PageRanges.class);
      printPageOddEven = (PrintPageOddEven)attributeSet.get(PrintPageOddEven.class);
      toPrintPageEdges = NumberUpPrintPageEdges.isToPrintPageEdges(attributeSet);
     }

/*******************************************************************************
 ********************************** METHODS ************************************
 ******************************************************************************/

   /**
    * Computes the layout of <code>numberUp</code> logical pages, with the page format
    * of <code>attributeSet</code>, on a sheet.
    * @param attributeSet The attribute set of the logical pages.
    * @param numberUp The number of logical pages on a sheet.
    * @param holder The holder to fill; a new one if null.
    * @return The filled holder.
    */

   public static PageUpParamHolder buildPageUpParamHolder(PrintRequestAttributeSet attributeSet, int numberUp,
                                                          PageUpParamHolder holder)
     {
      PageUpParamHolder result = (holder == null) ? new PageUpParamHolder() : holder;
      PageFormat logical = PrintUtility.createPageFormat(attributeSet);
      // Reverse landscape counts as landscape.
      boolean logicalLandscape = (logical.getOrientation() != PageFormat.PORTRAIT);
      float bestScale = -1f;
      // Pass 0 tries the sheet in the orientation of the logical pages, pass 1 the other one. A
      // grid replaces the best only with a strictly larger scale, so on a tie the first
      // orientation and the grid with fewer columns win.
      for (int k = 0; k < 2; k++)
        {
         boolean landscape = (k == 0) ? logicalLandscape : !logicalLandscape;
         // A fresh copy each pass, because the holder keeps the set of the winning pass.
         PrintRequestAttributeSet physicalSet = new HashPrintRequestAttributeSet(attributeSet);
         // Removed so printing the sheets neither numbers them up again nor applies the page
         // selection to sheet indices; the selection is applied to logical pages in print.
         physicalSet.remove(NumberUp.class);
         physicalSet.remove(PageRanges.class);
         physicalSet.remove(PrintPageOddEven.class);
         PrintUtility.updateAttributeSet(landscape, PHYSICAL_MARGIN_INCHES, physicalSet, false);
         PageFormat physical = PrintUtility.createPageFormat(physicalSet);
         // Only exact divisors give a full grid; e.g. numberUp 6 tries 1x6, 2x3, 3x2 and 6x1
         // (columns x rows). numberUp must be at least 1, otherwise no grid is chosen and the
         // physical page format stays null.
         for (int columns = 1; columns <= numberUp; columns++)
           {
            if ((numberUp % columns) != 0)
              {
               continue;
              }
            int rows = numberUp / columns;
            float scale = computeScale(logical, physical, columns, rows);
            if (scale > bestScale)
              {
               bestScale = scale;
               result.logicalPageGrid.setSize(columns, rows);
               result.physicalAttributeSet = physicalSet;
               result.physicalPageFormat = physical;
              }
           }
        }
      result.numberUp = numberUp;
      result.logicalPageFormat = logical;
      result.scaleFactor = bestScale;
      computeAlignmentOffsets(result, result.physicalPageFormat, bestScale);
      return (result);
     }

   /**
    * Returns the supported numbers of logical pages on a sheet (besides 1).
    */

   public static int[] getSupportedPageCounts()
     {
      return (SUPPORTED_PAGE_COUNTS.clone());
     }

   /**
    * Returns the attribute set for printing the sheets.
    */

   public PrintRequestAttributeSet getPhysicalAttributeSet()
     {
      return (paramHolder.physicalAttributeSet);
     }

   /**
    * Prints the sheet with the given index: the logical pages on it, each within
    * its cell of the grid, and the edges of the pages if requested.
    */

   public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException
     {
      PageFormat logical = paramHolder.logicalPageFormat;
      int columns = paramHolder.logicalPageGrid.width;
      int rows = paramHolder.logicalPageGrid.height;
      // Recomputed from the sheet format passed in rather than taken from scaleFactor, so the grid
      // fits and is centred on that format even if it differs from physicalPageFormat.
      float scale = computeScale(logical, pf, columns, rows);
      double cellWidth = logical.getWidth() * scale;
      double cellHeight = logical.getHeight() * scale;
      double gridX = pf.getImageableX() + (pf.getImageableWidth() - columns * cellWidth) / 2;
      double gridY = pf.getImageableY() + (pf.getImageableHeight() - rows * cellHeight) / 2;
      int result = NO_SUCH_PAGE;
      // Sheet n holds the selected pages at positions n * numberUp up to n * numberUp + numberUp -
      // 1; positions count only pages that pass the ranges and the odd/even test.
      int firstPosition = pageIndex * paramHolder.numberUp;
      for (int cell = 0; cell < paramHolder.numberUp; cell++)
        {
         int logicalIndex = OddEvenPagePrintableWrapper.findSelectedPageNumber(pageRanges, firstPosition + cell,
            n -> (printPageOddEven == null) || printPageOddEven.isToPrint(n)) - 1;
         // The found number is 1-based; a value below 1 means no selected page at that position
         // and ends the sheet.
         if (logicalIndex < 0)
           {
            break;
           }
         double x = gridX + (cell % columns) * cellWidth;
         double y = gridY + (cell / columns) * cellHeight;
         // A copy per cell, so its translate, scale and clip do not carry over to the next cell;
         // it is disposed even when the printable throws.
         Graphics2D g2 = (Graphics2D)g.create();
         int cellResult = NO_SUCH_PAGE;
         try
           {
            g2.translate(x, y);
            g2.scale(scale, scale);
            // Given in logical coordinates after scaling, so a page cannot spill into its
            // neighbours.
            g2.clip(new Rectangle2D.Double(0, 0, logical.getWidth(), logical.getHeight()));
            cellResult = TARGET_PRINTABLE.print(g2, logical, logicalIndex);
           }
         finally
           {
            g2.dispose();
           }
         // The first missing logical page ends the sheet; if it is in the first cell, the sheet
         // reports NO_SUCH_PAGE, which ends the job.
         if (cellResult != PAGE_EXISTS)
           {
            break;
           }
         result = PAGE_EXISTS;
         if (toPrintPageEdges)
           {
            Graphics2D edges = (Graphics2D)g.create();
            edges.setColor(Color.BLACK);
            edges.draw(new Rectangle2D.Double(x, y, cellWidth, cellHeight));
            edges.dispose();
           }
        }
      return (result);
     }

   private static void computeAlignmentOffsets(PageUpParamHolder holder, PageFormat physical, float scale)
     {
      PageFormat logical = holder.logicalPageFormat;
      double gridWidth = holder.logicalPageGrid.width * logical.getWidth() * scale;
      double gridHeight = holder.logicalPageGrid.height * logical.getHeight() * scale;
      holder.alignmentOffsets.setSize((int)((physical.getImageableWidth() - gridWidth) / 2),
                                      (int)((physical.getImageableHeight() - gridHeight) / 2));
     }

   /**
    * The largest scale at which the grid fits the imageable area in both directions. E.g. logical
    * 595 x 842, imageable 770 x 523, 2 columns and 1 row: scaleX 770/1190 ≈ 0.647, scaleY 523/842
    * ≈ 0.621, so 0.621.
    */
   private static float computeScale(PageFormat logical, PageFormat physical, int columns, int rows)
     {
      double scaleX = physical.getImageableWidth() / (columns * logical.getWidth());
      double scaleY = physical.getImageableHeight() / (rows * logical.getHeight());
      return ((float)Math.min(scaleX, scaleY));
     }

  }
