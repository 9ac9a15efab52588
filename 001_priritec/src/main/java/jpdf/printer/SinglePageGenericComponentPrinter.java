package jpdf.printer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.manage.PrintCustomizationFacade;
import jpdf.manage.PrintManager;
import jpdf.utility.AttributeSetFactory;

/**
 * Extends <CODE>GenericComponentPrinter</CODE> to support printing of 
 * a component on a single-page.
 */

public class SinglePageGenericComponentPrinter extends GenericComponentPrinter {


  /** 
   * Constructs a new instance for the specified component and given title.
   * @param componentToPrint a component instance
   * @param jobNameStr a name of the print job 
   */

  public  SinglePageGenericComponentPrinter(Component componentToPrint, String jobNameStr) {
    super(componentToPrint, jobNameStr);
  }


  /** 
   * Constructs a new instance for the specified component and given title and
   * also explicitly setting the print attributes.
   * @param componentToPrint a component instance
   * @param jobNameStr a name of the print job
   * @param printAttributeSet the new attributes
   */

  public  SinglePageGenericComponentPrinter(Component componentToPrint, String jobNameStr, AttributeSet printAttributeSet) {
    super(componentToPrint, jobNameStr, printAttributeSet);
  }

  
  /**
   * Prints with the default attribute set and the default status-panel setting, and passes false
   * for the initial status display.
   */
  public static void printComponent(final Component componentToPrint, String jobNameStr) {
    printComponent(componentToPrint, jobNameStr, AttributeSetFactory.buildFromDefaultAttributeSet(true), PrintCustomizationFacade.isStatusDisplayedByDefault(), false);
  }
  

  public static void printComponent(final Component componentToPrint, PrintRequestAttributeSet printAttributeSet) {
    printComponent(componentToPrint, getTitleForComponent(componentToPrint), printAttributeSet, PrintCustomizationFacade.isStatusDisplayedByDefault(), false);
  }


  public static void printComponent(final Component componentToPrint, String jobNameStr, PrintRequestAttributeSet printAttributeSet) {
    printComponent(componentToPrint, jobNameStr, printAttributeSet, PrintCustomizationFacade.isStatusDisplayedByDefault(), false);
  }


  /**
   * A component that is already Printable goes straight to the manager, so jobNameStr is not used
   * for it. Any other component is wrapped in a single-page printer, and a null attribute set
   * leaves that wrapper with its own attributes.
   */
  public static void printComponent(final Component componentToPrint, String jobNameStr, PrintRequestAttributeSet printAttributeSet, boolean enableStatusPanel, boolean initialUpDisplayStatus) {
    if (componentToPrint instanceof Printable) {
       PrintManager.printPrintable((Printable)componentToPrint, printAttributeSet, null, null, false, enableStatusPanel, initialUpDisplayStatus);
    } else {
       SinglePageGenericComponentPrinter printable = new SinglePageGenericComponentPrinter(componentToPrint, jobNameStr);
       if (printAttributeSet != null) {
          printable.setAttributeSet(printAttributeSet);
       }
       PrintManager.printPrintable(printable, printAttributeSet, null, null, false, enableStatusPanel, initialUpDisplayStatus);
    }
  }

  
  /** 
   * Computes the page grid size.
   * <p>
   * Always return (1,1).
   * @param pageFormat a page format with the parameters
   * @param pageAttributes the printing attribute set
   * @param pageGridSizeOut the number of pages wide and tall
   */
   
   protected void computePageGridSize(PageFormat pageFormat, AttributeSet pageAttributes, Dimension pageGridSizeOut) {
      // The whole component always goes on one page, whatever the page format, so the grid is
      // fixed at one column by one row.
      pageGridSizeOut.width = 1;
      pageGridSizeOut.height = 1;
   }


  /** 
   * Draws the image for covering the component with the specified parameters.
   * <p>
   * If the image scale is not 1, the graphics is scaled by its inverse
   * before the image is drawn.
   * @param g2 a graphics context for painting
   * @param printRect a rectangle of the printable area of a page
   * @param maxUsableWidth available space for printing
   * @param maxUsableHeight available space for printing
   * @param pageScale a page scale
   * @param gridPos the page position in the grid
   * @param innerCols number of columns in a section
   * @param innerRows number of rows in a section
   * @param usedWidth the actual width of the component used
   * @param usedHeight the actual height of the component used
   * @param toPrintFrame a flag, when true will print the component outline
   */

  protected void drawComponentImage(Graphics2D g2, Rectangle printRect, int maxUsableWidth, int maxUsableHeight, float pageScale, Dimension gridPos, int innerCols, int innerRows, float usedWidth, float usedHeight, boolean toPrintFrame) {
    final float effectiveComponentScale = getImageScale();
    float scale = pageScale;
    final int margin = 0;
    
    // EXTRA_SPACE is a shared field. It must be refreshed for this page before the offsets below
    // read it.
    updateExtraSpace(printRect, maxUsableWidth, maxUsableHeight);
    
    // usedWidth and usedHeight act as factors on the unused space. For example, 100 spare pixels
    // of width with usedWidth 0.5 gives xPegBy -50, and the translate below then moves right by
    // 50.
    int xPegBy = -(int)(EXTRA_SPACE.width * usedWidth);
    int yPegBy = -(int)(EXTRA_SPACE.height * usedHeight);
    Image scaledComponentImage  = createComponentImage(g2, scale, margin, margin, margin, margin, printRect.width, printRect.height, isToPrintContentFrame());
    // minus that used space
    g2.translate(-xPegBy, -yPegBy);
    // The peg offset is applied first, then the origin moves to the top-left of the printable
    // area.
    g2.translate(printRect.x, printRect.y);
    // The component image is built at the effective component scale. Scaling by the inverse (scale
    // 2 gives 0.5) maps it back to page units.
    if (effectiveComponentScale != 1) {
       float inverseEffectiveScale = 1f / effectiveComponentScale;
       g2.scale(inverseEffectiveScale, inverseEffectiveScale);
    }
    g2.drawImage(scaledComponentImage, 0, 0, null);
  }
  
  
  /**
   *
   * Paints the target component, and gives it the specified
   * width and height.
   * <p>
   * By painting the target component it does the real-printing.
   * @param g2 a graphics instance for painting
   * @param printRect the printing rectangle
   * @param maxUsableWidth available space for printing
   * @param maxUsableHeight available space for printing
   * @param pageScale a page scale
   * @param gridPos the page position in the grid
   * @param innerCols number of columns in a section
   * @param innerRows number of rows in a section
   * @param usedWidth the actual width of the component used
   * @param usedHeight the actual height of the component used
   * @param toPrintFrame true to print a frame around the printed component
   */

  protected void paintComponent(Graphics2D g2, Rectangle printRect, int maxUsableWidth, int maxUsableHeight, float pageScale, Dimension gridPos, int innerCols, int innerRows, float usedWidth, float usedHeight, boolean toPrintFrame) {
    float scale = pageScale;

    updateExtraSpace(printRect, maxUsableWidth, maxUsableHeight);
    // This is the same offset as in drawComponentImage, here added directly to the printable-area
    // origin.
    int pegBy = (int)(EXTRA_SPACE.width * usedWidth);
    int extraX = printRect.x + pegBy;
    // With a zero factor there is no offset, and the origin is moved one pixel right instead.
    if (usedWidth == 0) {
       extraX++;
    }
    pegBy = (int)(EXTRA_SPACE.height * usedHeight);
    int extraY = printRect.y + pegBy;
    if (usedHeight == 0) {
       extraY++;
    }
    // The clip is set before translating and scaling, so it is in page coordinates and is not
    // affected by the scale.
    g2.clipRect(extraX, extraY, maxUsableWidth, maxUsableHeight);
    g2.translate(extraX, extraY);
    // Scaling comes after the translate, so the offset above stays in unscaled page units.
    if (scale != 1) {
      g2.scale(scale, scale);
    }
    paintTargetComponent(g2);
    if (toPrintFrame) {
      drawContentFrame(g2, Color.BLACK);
    }
  }
    

   /**
    * Extra space is the part of printRect that the usable size does not need, clamped at zero. For
    * example, a width of 600 with 500 usable gives 100, and 400 usable against 450 gives 0.
    */
   private void updateExtraSpace(Rectangle printRect, int maxUsableWidth, int maxUsableHeight) {
      EXTRA_SPACE.width = printRect.width - maxUsableWidth;
      if (EXTRA_SPACE.width < 0) {
         EXTRA_SPACE.width = 0;
      }
      EXTRA_SPACE.height  = printRect.height - maxUsableHeight;
      if (EXTRA_SPACE.height < 0) {
         EXTRA_SPACE.height = 0;
      }
   }
   
}
