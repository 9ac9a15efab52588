package jpdf.printer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.FileOutputStream;
import java.io.PrintStream;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.DebugGraphics;
import javax.swing.JComponent;
import javax.swing.border.Border;

import jpdf.ability.FitScalabilityCoded;
import jpdf.ability.PrintImageUsable;
import jpdf.attribute.BackgroundColorOnPage;
import jpdf.attribute.ContentBorder;
import jpdf.attribute.FitToPages;
import jpdf.attribute.FitToPagesSelected;
import jpdf.attribute.FloatSyntax;
import jpdf.attribute.ScaleFactor;
import jpdf.attribute.ScaleFactorMax;
import jpdf.attribute.ScaleFactorMin;
import jpdf.attribute.UseBackgroundColor;
import jpdf.manage.PrintManager;
import jpdf.manage.PrintParameterHolder;
import jpdf.printable.FullyNavigableAttributeSetPrintable;
import jpdf.printable.PageGridPrintable;
import jpdf.printable.ResetablePrintable;
import jpdf.printer.swing.SwingPropertyCopier;
import jpdf.utility.PageDecorationUtility;
import jpdf.utility.PrintUtility;
import jpdf.wrap.NoDrawGraphics2DWrapper;

import priritec.gui.constant.FontConstants;
import priritec.gui.utility.ComponentUtility;
import priritec.system.utility.SystemUtility;
import priritec.system.utility.StringUtility;

import sun.print.PeekGraphics;

/**
 * This printer class is for printing Components.
 */
public abstract class AbstractComponentPrinter extends AbstractPrinter
       implements FullyNavigableAttributeSetPrintable, 
          PageGridPrintable, ResetablePrintable, FitScalabilityCoded {
   
   /**
    * The client property key that marks a component as a print clone.
    */
    public static final String PRINT_CLONE_PROPERTY_KEY = "JpdfPrintClone";

   static class ContinuationStringPainter {
      private final java.awt.Color color;
      private final String text;
      private java.awt.Font font = null;
      private float scale = -1.0f;

      public ContinuationStringPainter(String textArg, java.awt.Font fontArg,
               java.awt.Color colorArg, String targetTitleArg) {
         text = PrintParameterHolder.replaceAll(textArg,
            "[-T-]", targetTitleArg);
         color = colorArg;
         font = fontArg;
      }

      /**
       * Returns the required height of the string to be printed.  The font
       * size is scaled and kept between 8 and 12 points.
       *
       * @return  The minimum height in printer points.
       */
      public int computeHeight(float scaleArg) {
         float fontSize = 0F;
         if (scaleArg != scale) {
            fontSize = font.getSize() * scaleArg;
            if (fontSize > 12F) {
               fontSize = 12F;
            } else if (fontSize < 8F) {
               fontSize = 8F;
            }
            font = font.deriveFont(fontSize);
            scale = scaleArg;
         }
         else {
            fontSize = font.getSize();
         }
         return (int)(fontSize + 3F);
      }

      public int getHeight() {
         return computeHeight(scale);
      }

      public void paint(AbstractComponentPrinter printer,
            Graphics2D graphics2D, Rectangle drawBounds) {
         int x = 0;
         int y = 0;

         graphics2D.setColor(color);
         graphics2D.setFont(font);
         java.awt.FontMetrics fontMetrics = graphics2D.getFontMetrics();
         x = drawBounds.x + 2;
         y = drawBounds.y + fontMetrics.getAscent() - 2;
         graphics2D.drawString(resolveText(printer),x, y);
      }

      private String resolveText(AbstractComponentPrinter printer) {
         String componentName = printer.getTargetComponent().getName();
         return AbstractPrinter.replaceNameMarker(text, componentName);
      }
   }


   /**
    * This class holds scale factor information that is shared between some
    * of the methods within the AbstractComponentPrinter class.
    */
   protected static class ScaleFactorInfoHolder {
      /**
       * The scale factor to apply to the image of the component.
       */
      public float scaleFactor = 1.0F;

      /**
       * The amount to reduce print area by when a print to fit setting is 
       * involved.
       */
      public int fitSpaceReduction = 2;

      /**
       * The number of pages that a component image will fit onto when printing
       * is page wide mode.  Otherwise this holds zero.
       */
      public int fitsPagesWide = 0;

      /**
       * The number of pages that a component image will fit onto when printing
       * is page long mode.  Otherwise this holds zero.
       */
      public int fitsPagesHigh = 0;

      protected void resetDefaults() {
         scaleFactor = 1F;
         fitsPagesWide = 0;
         fitsPagesHigh = 0;
         fitSpaceReduction = 2;
      }

      protected void setToFixedScaleFactor(float scaleFactorArg) {
         scaleFactor = scaleFactorArg;
         fitsPagesWide = 0;
         fitsPagesHigh = 0;
         fitSpaceReduction = 2;
      }
   }

   /**
    * Paints the continuation text; null when no continuation text is set.
    */
   private ContinuationStringPainter continuationPainter = null;

   /**
    * The component that is having its content printed.
    */
   protected final Component TARGET_COMPONENT;

   /**
    * Contains the print grid size that will result from printing the target
    * component given the current page format and attribute set.  The
    * grid size is the number of pages across and the number of pages high.
    * This holds [-1, -1] until it is set to a valid value.
    */
   protected final Dimension PAGE_GRID_SIZE = new Dimension(-1, -1);

   protected final Dimension EXTRA_SPACE = new Dimension();

   /**
    * The scale factor information holder that can be used between several
    * methods to avoid redundant component method calls.
    */
   protected final ScaleFactorInfoHolder SCALE_FACTOR_INFO_HOLDER
      = new ScaleFactorInfoHolder();

   private Border targetBorder = null;
   private Color targetBackgroundColor = null;

   /**
    * When set to a non-null value this is used as the background color of
    * the printed pages instead of the target component background color.
    */
   private Color pageBackgroundColor = null;

   private int pageCount = -1;
   private int printedPageIndex = -1;

   /**
    * The amount of empty space at the top of the first page.
    */
   private int emptySpaceAtFirstPageTop = 0;

   private int lastPageBottomSpace = -1;
   private int pageIndexOffset = 0;
   private int pageSpacing = 20;
          
   /**
    * Creates the printer using the default print attributes.
    */  
   public AbstractComponentPrinter(Component component, String title,
         boolean toClonePrintComponent) {
      this(component, title, PrintManager.getDefaultPrintAttributes(),
         toClonePrintComponent);
   }

   public AbstractComponentPrinter(Component component, String title,
         AttributeSet attributes, boolean toClonePrintComponent) {
      super(title, attributes);
      TARGET_COMPONENT = component;
      setTargetComponentBackgroundColor(TARGET_COMPONENT.getBackground());
      if (TARGET_COMPONENT instanceof JComponent) {
         setTargetComponentBorder(((JComponent)TARGET_COMPONENT).getBorder());
         if (toClonePrintComponent) {
            ((JComponent)TARGET_COMPONENT).putClientProperty(
               PRINT_CLONE_PROPERTY_KEY, Boolean.TRUE);
         }
      }
      ensureComponentSize(component, title);
      setToPrintWithImage(TARGET_COMPONENT
         instanceof PrintImageUsable);
   }

   /**
    * Computes and returns the number of pages required to print the
    * component using a page format created from the attribute set.
    * This is the total number of pages in the page grid (number of pages 
    * across X number of pages high).
    *
    */
   public int computePageCount() {
      return computePageCount(PrintUtility.createPageFormat(getAttributeSet()));
   }

   /**
    * Computes and returns the number of pages required to print the
    * component using the specified page format.
    * This is the total number of pages in the page grid (number of pages 
    * across X number of pages high).
    *
    * @param pageFormat  The page format to use to calculate the page count.
    */
   public int computePageCount(PageFormat pageFormat) {
      resetState();
      computePageGridSize(pageFormat);
      return getPageCount();
   }

   /**
    * Computes and returns the page grid required to print the component
    * using the specified page format.
    * The dimension width is the number of pages across, and the height is the 
    * number of pages high.
    *
    * @param pageFormat  The page format to use to calculate the size.
    */
   public Dimension computePageGridSize(PageFormat pageFormat) {
      PrintRequestAttributeSet attributeSet = getAttributeSet();
      DECORATION_OPTIONS.pageIndex = -99; // sentinel page index used while computing the page grid
      prepareForPrinting(pageFormat, attributeSet);
      computePageGridSize(pageFormat, attributeSet, PAGE_GRID_SIZE);
      setPageCount(PAGE_GRID_SIZE.width * PAGE_GRID_SIZE.height);
      return PAGE_GRID_SIZE;
   }

   public abstract int getEmptySpaceAtLastPageBottom();

   /**
    * Implements the method for FitScalabilityCoded.
    *
    * @return   0 (no fit scaling) by default.
    */
   public int getFitScalingSupportCode() {
      return 0;
   }

   /**
    * Returns the page background color that has been set, or the target
    * component background color if none has been set.
    */
   public Color getPageBackgroundColor() {
      if (pageBackgroundColor != null) {
         return pageBackgroundColor;
      }
      else {
        return getTargetComponentBackgroundColor();
      }
   }

   /**
    * The number of pages required to print the component with the current
    * attribute set.
    */
   public int getPageCount() { return pageCount; }

   public int getPrintedPageIndex() { return printedPageIndex; }

   public Component getTargetComponent() { return TARGET_COMPONENT; }

   public Color getTargetComponentBackgroundColor() { 
      return targetBackgroundColor;
   }

   /**
    * The border that is set for the target component; may be null.
    */
   public Border getTargetComponentBorder() { return targetBorder; }

   /**
    * Returns the size of the target component used for print layout; the
    * component's current size by default.
    *
    * @return  The size of the component that is used as a print model for
    *          the TARGET_COMPONENT.
    */
   public Dimension getTargetComponentPrintSize() {
      return TARGET_COMPONENT.getSize();
   }

   public float getScaleFactor() { return SCALE_FACTOR_INFO_HOLDER.scaleFactor; }

   /**
    * Indicates that the component handles background color sensibly.
    *
    * @return    True by default.
    */
   public boolean isBackgroundColorSupported() { return true; }

   public boolean isBorderControlAllowed() { 
      return (isBorderSupported() && 
              (getTargetComponentBorder() != null));
   }

   public boolean isDoubleBuffered() { return TARGET_COMPONENT.isDoubleBuffered(); }

   /**
    * Prints the page of the managed component with the given index onto the
    * graphics provided and returns a Printable status.
    *
    * @param graphicsArg    The graphics context to draw on.
    * @param pageFormat     The format of the page to draw on.
    * @param pageIndex      The index of the page to draw on, starting with
    *                       zero.
    */ 
   public int print(Graphics graphicsArg, PageFormat pageFormat, int pageIndex) {
      PrintCustomizer printCustomizer = getPrintCustomizer();
      PrintRequestAttributeSet attributeSet = getAttributeSet();
      Graphics2D graphics2D = (Graphics2D)graphicsArg;
      java.awt.Color originalColor = null;
      float scaleFactor = 0.0f;
      int pageColumn = 0;
      int pageRow = 0;
      int pageGridWidth = 0;

      if (isToDebugPrinting()) {
         updatePrintJobStatus(getClass().getName() + " printing " +
            TARGET_COMPONENT.getClass().getName());
      }

      if (PrintManager.isPrintJobCancelled()) {
         return Printable.NO_SUCH_PAGE;
      }

      if (needsPageGridComputation(graphicsArg, pageIndex)) {
         // Pause for the page spacing before recomputing the page grid.
         int pageSpacing = getPageSpacing();
         if (pageSpacing > 0) {
            SystemUtility.sleepMillis(pageSpacing);
         }
         computePageGridSize(pageFormat);
      }

      int pageCount = PAGE_GRID_SIZE.width * PAGE_GRID_SIZE.height;
      pageIndex += getPageIndexOffset();
      if (pageIndex >= pageCount) {
         return Printable.NO_SUCH_PAGE;
      }

      if (pageIndex > 0) {
         pageRow = computePageRow(pageIndex);
         pageColumn = computePageColumn(pageIndex);
      }

      if (printCustomizer != null) {
         graphics2D = printCustomizer.customizePrint(graphics2D,
            pageFormat, pageIndex, this, attributeSet, PRINT_PARAM_HOLDER);
      }

      scaleFactor = computeScaleFactor(pageFormat, attributeSet, 
         SCALE_FACTOR_INFO_HOLDER);

      printPageDecorations(graphics2D, attributeSet, pageFormat, pageIndex, 
         getDisplayPageCount(), scaleFactor);

      AffineTransform atx = null;
      Rectangle clip = null;
      boolean isTransparentImageGraphics = false;
      boolean toPrintWatermark = isToPrintPageDecorations() && 
         !isTransparentImageGraphics(graphics2D);

      if (toPrintWatermark) {
         clip = graphics2D.getClipBounds();
         atx = graphics2D.getTransform();
      }

      if (SCALE_FACTOR_INFO_HOLDER.fitsPagesWide != 0) {
         Rectangle clipBounds = graphics2D.getClipBounds();
         clipBounds.x = clipBounds.x + (SCALE_FACTOR_INFO_HOLDER.fitSpaceReduction / 2);          
         graphics2D.setClip(clipBounds);
      }
      else if (SCALE_FACTOR_INFO_HOLDER.fitsPagesHigh != 0) {
         Rectangle clipBounds = graphics2D.getClipBounds();
         clipBounds.y = clipBounds.y + (SCALE_FACTOR_INFO_HOLDER.fitSpaceReduction / 2);          
         graphics2D.setClip(clipBounds);
      }
      printTargetComponent(graphics2D, pageRow, pageColumn, attributeSet, scaleFactor);

      // Record the page that was printed.
      setPrintedPageIndex(pageIndex);

      if (toPrintWatermark) {
         paintWatermark(graphics2D, atx, clip);
      }
      return PrintManager.isPrintJobCancelled() ? 
         Printable.NO_SUCH_PAGE : Printable.PAGE_EXISTS;
   }

   /**
    * Clears out the page grid size, printed page index, and page count.
    */
   public void reset() { resetState(); }

   /**
    * Copies the visible properties of the original component to the clone
    * and makes the clone opaque.  A non-opaque original gives the clone the
    * background of its opaque ancestor (or white if there is none), unless
    * isButtonIcon is true.
    */
   public static void setComponentCloneProperties(JComponent original,
         JComponent cloneArg, boolean isButtonIcon) {
      Color parentBackground = null;
      SwingPropertyCopier.copyComponentVisibleProperties(original, cloneArg);

      if (original.isOpaque() || isButtonIcon) {
         cloneArg.setBackground(original.getBackground());
      }
      else {
         Container opaqueParent = ComponentUtility.findOpaqueAncestor(original);
         if (opaqueParent != null) {
            cloneArg.setBackground(opaqueParent.getBackground());
         }
         else {
            cloneArg.setBackground(Color.WHITE);
         }
      }
      // The opaque flag is set true for all of the cases.
      cloneArg.setOpaque(true);
   }

   /**
    * The text marker [-T-] is replaced with the printer's title.  The text
    * is drawn in an italic font one point larger than the target component
    * font.
    */
   public void setContinuationText(String text, Color color) {
      java.awt.Font textFont = getTargetComponent().getFont();
      textFont = textFont.deriveFont(java.awt.Font.ITALIC,
         textFont.getSize() + 1);
      setContinuationPainter(
         new ContinuationStringPainter(text, textFont, color, getTitle()));
   }

   /**
    * The text marker [-T-] is replaced with the printer's title.  The text
    * is drawn in an italic font of the given size.
    */
   public void setContinuationText(String text, Color color,
         int fontPointSize) {
      java.awt.Font textFont = getTargetComponent().getFont().deriveFont(
         java.awt.Font.ITALIC, fontPointSize);
      setContinuationPainter(
         new ContinuationStringPainter(text, textFont, color, getTitle()));
   }

   public void setContinuationText(String text, Color color,
         java.awt.Font font) {
      setContinuationPainter(
         new ContinuationStringPainter(text, font, color, getTitle()));
   }

   /**
    * Some components permit control over use of double buffering.  This
    * method tells the target component whether or not to use double
    * buffering while it is printing.
    *
    * @param toUseSetting    True will permit double buffering and false
    *                        will not.
    * @return                Indicates success of the set (false if no
    *                        change was made.)
    */
   public boolean setDoubleBuffered(boolean toUseSetting) {
      boolean changeMade = false;
      if ((TARGET_COMPONENT instanceof JComponent) &&
            (TARGET_COMPONENT.isDoubleBuffered() != toUseSetting)) {
         ((JComponent)TARGET_COMPONENT).setDoubleBuffered(toUseSetting);
         changeMade = true;
      }
      return changeMade;
   }

   /**
    * This method allows the page background color to be set.
    *
    * @param  colorArg    The color to use as the page background color, or
    *                     null to use the target component background color.
    */
   public void setPageBackgroundColor(Color colorArg) {
      pageBackgroundColor = colorArg;
   }

   /**
    * Stores an internal copy of the original background color.
    * NOTE: The standard component color is _not_ set.
    */
   public void setTargetComponentBackgroundColor(Color color) {
      targetBackgroundColor = color;
   }

   /**
    * Stores an internal copy of the original border.
    * NOTE: The standard component border is _not_ set.
    */
   public void setTargetComponentBorder(Border border) { targetBorder = border; }


   /**
    * Computes the page grid size (pages across and pages high) for the given
    * page format and attributes into pageGridSizeHolder.
    *
    * @param pageFormat         The format of the page to print on.
    * @param attributeSet       The set of print attributes to use in the print.
    * @param pageGridSizeHolder Receives the computed page grid size.
    */
   protected abstract void computePageGridSize(PageFormat pageFormat,
      AttributeSet attributeSet, Dimension pageGridSizeHolder);

   /**
    * Determines and returns the scaling factor for the image based on the
    * fit to pages or scale factor attributes, limited by the ScaleFactorMin
    * and ScaleFactorMax attributes (0.01 and 99 when they are absent).
    *
    * @param scaleFactorHolder  A container for the associated scale factor info.
    */
   protected float computeScaleFactor(PageFormat pageFormat, AttributeSet attributes,
         ScaleFactorInfoHolder scaleFactorHolder) {
      FitToPages fitToPages = null;
      FloatSyntax scaleFactorAttr = null;
      FloatSyntax scaleFactorMin = null;
      FloatSyntax scaleFactorMax = null;
      Dimension componentSize = getTargetComponentPrintSize();

      boolean useFitToPages = false;
      float resultValue = 1F;
      float minValue = 0.01F;
      float maxValue = 99F;
      int pixelMargin = 0;
      int pageHeight = 0;
      int pageWidth = 0;
      int fitWideCount = 1;
      int fitLongCount = 1;

      int supportScalingCode = getFitScalingSupportCode();
      boolean isFitScalingSupported = (supportScalingCode != 0);

      scaleFactorHolder.setToFixedScaleFactor(resultValue); 
      if (attributes != null) {

         if (isFitScalingSupported) {
            useFitToPages = FitToPagesSelected.isFitSelected(attributes);
         }
         if (useFitToPages) {
            if (supportScalingCode == 2) {
               // one page wide, unlimited pages high
               fitWideCount = 1;
               fitLongCount = 99999;
            }
            else {
               fitToPages = (FitToPages)attributes.get(FitToPages.class);
               if (fitToPages != null) {
                  fitWideCount = fitToPages.getWidth();
                  fitLongCount = fitToPages.getHeight();
               }
               if (supportScalingCode == 3) {
                  // fit the width only
                  fitLongCount = 99999;
               }
               else if (supportScalingCode == 4) {
                  // fit the height only
                  fitWideCount = 99999;
               }
            }
            pageWidth = PageDecorationUtility.computeAvailablePageWidth(
               pageFormat, attributes, DECORATION_OPTIONS, 1);
            pageWidth = (pageWidth * fitWideCount) - 2;
            if ((fitLongCount / fitWideCount) > 10) {
               pageHeight = 999999;
            }
            else {
               pageHeight = computeTotalAvailableHeight(pageFormat,
                  attributes, 1, fitLongCount);
               pageHeight = pageHeight - 2;
            }

            float scaleFromWidth = ((float)pageWidth)/componentSize.width;
            float scaleFromHeight = ((float)pageHeight)/componentSize.height;

            if (scaleFromWidth < scaleFromHeight) {
               resultValue = scaleFromWidth;
               scaleFactorHolder.fitsPagesWide = fitWideCount;
               scaleFactorHolder.fitsPagesHigh = 0;
            }
            else {
               resultValue = scaleFromHeight;
               scaleFactorHolder.fitsPagesWide = 0;
               scaleFactorHolder.fitsPagesHigh = fitLongCount;
            }
         }
         else {
            scaleFactorAttr = (ScaleFactor)attributes.get(ScaleFactor.class);
            if (scaleFactorAttr != null) {
               resultValue = scaleFactorAttr.getValue();
            }
         }
         scaleFactorMin = (ScaleFactorMin)attributes.get(ScaleFactorMin.class);
         if (scaleFactorMin != null) {
            minValue = scaleFactorMin.getValue();
         }

         scaleFactorMax = (ScaleFactorMax)attributes.get(ScaleFactorMax.class);
         if (scaleFactorMax != null) {
            maxValue = scaleFactorMax.getValue();
         }
         if (resultValue < minValue) {
            resultValue = minValue;
            scaleFactorHolder.fitsPagesWide = 0;
            scaleFactorHolder.fitsPagesHigh = 0;
         }
         else if (resultValue > maxValue) {
            resultValue = maxValue;
            scaleFactorHolder.fitsPagesWide = 0;
            scaleFactorHolder.fitsPagesHigh = 0;
         }
      }
      scaleFactorHolder.scaleFactor = resultValue;
      return resultValue;
   }

   protected void drawContentFrame(Graphics2D graphics2D, java.awt.Color color) {
      Rectangle clip = graphics2D.getClipBounds();
      Rectangle oldClip = clip;

      Dimension size = getTargetComponentPrintSize();

      if (size.width > 0 && size.height > 0) {
         graphics2D.setClip(clip.x - 2, clip.y - 2,
            clip.width + 3, clip.height + 4);
         graphics2D.setColor(color);
         graphics2D.drawRect(-1, -1, size.width + 1, size.height + 1);
         graphics2D.setClip(oldClip);
      }
   }

   /**
    * This draws a rectangle on the page indicating the boundaries of
    * the page content.
    *
    * @param graphics2D    The context of the graphics to draw to.
    */
   protected void drawPageContentFrame(Graphics2D graphics2D, Color color) {
      Rectangle clip = graphics2D.getClipBounds();
      Rectangle oldClip = clip;
      Dimension size = getTargetComponentPrintSize();
      int width = 0;
      int height = 0;

      Rectangle drawBounds = new Rectangle(clip);
      int x = drawBounds.x + drawBounds.width;
      if (size.width < x) {
         drawBounds.width -= x - size.width;
      }
      int y = drawBounds.y + drawBounds.height;
      if (size.height < y) {
         drawBounds.height -= y - size.height;
      }

      graphics2D.setClip(clip.x - 2, clip.y - 2,
         clip.width + 4, clip.height + 4);
      graphics2D.setColor(color);
      graphics2D.draw(drawBounds);
      graphics2D.setClip(oldClip);
   }
   

   /**
    * Returns the height of the component content printed on the given
    * page row.
    */
   protected abstract int getComponentHeightOnPage(int componentIndex);

   protected int getEmptySpaceAtFirstPageTop() { 
      return emptySpaceAtFirstPageTop;
   }

   protected int getLastPageHeightUsed() {
      ContinuationStringPainter painter = getContinuationPainter();
      int index = PAGE_GRID_SIZE.height - 1;
      int lastOccupiedHeight = 0;
      if (index < 0) {
         return 0;
      }
      if (index == 0) {
         lastOccupiedHeight = getEmptySpaceAtFirstPageTop();
      }
      lastOccupiedHeight += 
         (DECORATION_OPTIONS.minimumOffsets.top + 
          getComponentHeightOnPage(index));
      if (index > 0 && painter != null) {
         lastOccupiedHeight += painter.getHeight();
      }
      return lastOccupiedHeight;
   }

   /**
    * Returns the title of a Dialog or Frame (its class name when the title
    * is empty), the class name of any other Window, or the name of any other
    * component.
    *
    * @param component  The component to use as a print model for the title.
    * @return           The title string.
    */
   protected static String getTitleForComponent(Component component) {
      String componentName = null;
      if (component instanceof Window) {
         if (component instanceof java.awt.Dialog) {
            componentName = ((java.awt.Dialog)component).getTitle();
            if (componentName.equals("")) {
               componentName = component.getClass().getName();
            }
         }
         else if (component instanceof java.awt.Frame) {
            componentName = ((java.awt.Frame)component).getTitle();
            if (componentName.equals("")) {
               componentName = component.getClass().getName();
            }
         }
         else {
            componentName = component.getClass().getName();
         }
      }
      else {
         componentName = component.getName();
      }
      return componentName;
   }

   /**
    * Indicates that the component border can be controlled while printing.
    *
    * @return  True by default.
    */
   protected boolean isBorderSupported() { return true; }

   /**
    * Paints the component returned by getTargetComponent() to the given 
    * graphics context.  This default implementation invokes the component's
    * paint() method directly.
    *
    * @param graphics2D  The graphics context on which to paint.
    */
   protected void paintTargetComponent(Graphics2D graphics2D) {
      if (isInitialized()) {
         reportMethodStatus("paintTargetComponent");
      }
      TARGET_COMPONENT.paint(graphics2D);
   }

   /**
    * Applies the background color and border settings of the print
    * attributes to the target component.
    */
   protected void prepareForPrinting(PageFormat pageFormat,
         AttributeSet attributeSet) {
      java.awt.Color backgroundColor = null;
      Border border = null;

      super.prepareForPrinting(pageFormat, attributeSet);

      if (isBackgroundColorSupported()) {
         backgroundColor = UseBackgroundColor.isToUseBackgroundColor(attributeSet) ?
            getTargetComponentBackgroundColor() : java.awt.Color.WHITE;
         TARGET_COMPONENT.setBackground(backgroundColor);
      }
      if (isBorderSupported() && (TARGET_COMPONENT instanceof JComponent)) {
         if (ContentBorder.isToPrintBorder(attributeSet)) {
            border = getTargetComponentBorder();
         }
         ((JComponent)TARGET_COMPONENT).setBorder(border);
         Container parent = TARGET_COMPONENT.getParent();
         if (parent != null) {
            TARGET_COMPONENT.invalidate();
            parent.validate();
         }
      }
   }

   protected void printPageDecorations(Graphics2D graphics2D, AttributeSet attributeSet,
         PageFormat pageFormat, int pageIndex, int pageCount, float scaleFactor) {

      Graphics2D printGraphics2D = null;
      Color pageBackgroundColor = getPageBackgroundColor();
      boolean toPrintPageDecorations = isToPrintPageDecorations();

      if (toPrintPageDecorations && isBackgroundColorSupported() &&
            (pageBackgroundColor != null) &&
            !pageBackgroundColor.equals(java.awt.Color.WHITE) &&
            BackgroundColorOnPage.isBackgroundColorOnPage(attributeSet)) {
         PageDecorationUtility.fillBackground(graphics2D, pageFormat, pageBackgroundColor);
      }

      printGraphics2D = graphics2D;
      if (!toPrintPageDecorations) {
         printGraphics2D = new NoDrawGraphics2DWrapper(graphics2D);
      }

      if (attributeSet == null) {
         String[] categoryList = {TARGET_COMPONENT.getClass().getName(), 
                                  PRINT_PARAM_HOLDER.title,
                                  PRINT_PARAM_HOLDER.date.toString()};

         PageDecorationUtility.printStandardPageDecorations(printGraphics2D, pageFormat,
            DECORATION_OPTIONS, categoryList, null);
      }
      else { 
         PRINT_PARAM_HOLDER.pageNo = pageIndex + 1 + getDisplayPageNumberOffset();
         PRINT_PARAM_HOLDER.pageCount = pageCount;
         PRINT_PARAM_HOLDER.scaleFactor = scaleFactor;
         PRINT_PARAM_HOLDER.pageGridWidth = PAGE_GRID_SIZE.width;
         PageDecorationUtility.printStandardPageDecorations(printGraphics2D,
            attributeSet, pageFormat, DECORATION_OPTIONS, PRINT_PARAM_HOLDER);
      }
   }

   /**
    * This method is a replacement of the component's paint() method.  It is
    * meant to do the actual printing of the component content within the
    * determined printing context parameters.
    *
    * @param replicateGraphics2D The context to print on.
    * @param pageRow           The page row in which the component is being drawn.
    * @param pageColumn        The page column in which the component is being drawn.
    * @param attributeSet      The set of print attributes to use in the print.
    * @param scaleFactor       The value of the image scaling to apply.
    */
   protected abstract void printTargetComponent(Graphics2D replicateGraphics2D, 
      int pageRow, int pageColumn, AttributeSet attributeSet, float scaleFactor);

   protected void resetState() {
      PAGE_GRID_SIZE.width = -1;
      PAGE_GRID_SIZE.height = -1;
      setPageCount(-1);
      setPrintedPageIndex(-1);
   }

   /**
    * Sets the empty space found at the top of the first page.
    */
   protected void setEmptySpaceAtFirstPageTop(int emptySpaceTop) {
      emptySpaceAtFirstPageTop = emptySpaceTop;
   }

   /**
    * Adjusts the offset at vectorIndex for the bottom inset.  When the actual
    * bottom inset exceeds the expected top inset, a following offset is
    * started.  Returns the index of the current offset.  The caller leaves
    * room in offsets for that following offset.
    */
   static protected int updateYOffsetArray_BottomInset(int[] offsets, 
         int vectorIndex, int expectedTopInset, int actualBottomInset,
         int yOffset) {
      int pageIndex = 0;
      int bottomInset = actualBottomInset - expectedTopInset;
      if (bottomInset > 0) {
         offsets[vectorIndex] += actualBottomInset - (bottomInset + 1);
         vectorIndex++;
         if (vectorIndex >= offsets.length) {
            offsets = expandOffsetArray(offsets, 1);
         }
         offsets[vectorIndex] = 
            offsets[vectorIndex - 1] + bottomInset + 1;
      }
      else {
         if (expectedTopInset < yOffset) {
            yOffset = expectedTopInset;
         }
         offsets[vectorIndex] += actualBottomInset + yOffset;
      }
      return vectorIndex;
   }

   /** 
    * Sets DebugGraphics on for the target component.  The DebugGraphics
    * output is written to a file named after this printer class with the
    * ".DebugGraphics.log" extension.
    *
    * Note: DebugGraphics cannot be used for a target component that is 
    *       double buffered.
    */
   protected void useDebugGraphicsForTargetComponent() {
      FileOutputStream outputStream = null;
      PrintStream printStream = null;
      String filePath = getClass().getName();
      int index = filePath.lastIndexOf('.');
      if (isDoubleBuffered()) {
         PrintManager.handleException(new IllegalStateException(
            "Debug Graphics cannot be used with a Double Buffered component."));
         return;
      }
      if (index > 0) {
         filePath = filePath.substring(index + 1);
      }
      filePath += ".DebugGraphics.log";
      try {
         outputStream = new FileOutputStream(filePath);
         printStream = new PrintStream(outputStream);
         DebugGraphics.setLogStream(printStream);
         ((JComponent)TARGET_COMPONENT).setDebugGraphicsOptions(DebugGraphics.LOG_OPTION);
      }
      catch(Exception e) {
         PrintManager.handleException(e);
      }
   }

   /**
    * Closes the stream used by DebugGraphics.
    */
   protected void useNormalGraphicsForTargetComponent() {
      PrintStream printStream = null;
      try {
         printStream = DebugGraphics.logStream();
         if (printStream != null) {
            printStream.close();
         }
      }
      catch(Exception e) {
         PrintManager.handleException(e);
      }
   }


   /**
    * The column ranges from 0 to PAGE_GRID_SIZE.width - 1.
    */
   int computePageColumn(int componentIndex) { 
      return (componentIndex % PAGE_GRID_SIZE.width);
   }

   int computePageRow(int componentIndex) { 
      return (componentIndex / PAGE_GRID_SIZE.width);
   }

   ContinuationStringPainter getContinuationPainter() { 
      return continuationPainter;
   }

   int computeContinuationHeight(float scaleFactor) {
      ContinuationStringPainter painter = getContinuationPainter();
      int result = 0;
      if (painter != null) {
         result = painter.computeHeight(scaleFactor);
      }
      return result;
   }

   int getLastPageBottomSpace() { return lastPageBottomSpace; }
   int getPageSpacing() { return pageSpacing; }
   int getPageIndexOffset() { return pageIndexOffset; }

   void paintContinuation(Graphics2D graphics2D, Rectangle drawBounds,
         float scaleFactor) {
      ContinuationStringPainter painter = getContinuationPainter();
      if (painter != null) {
         painter.paint(this, graphics2D, drawBounds);
         graphics2D.translate(0, painter.computeHeight(scaleFactor));
      }
   }

   void setContinuationPainter(ContinuationStringPainter painter) {
      continuationPainter = painter;
   }

   void setPageSpacing(int valueArg) { pageSpacing = valueArg; }

   /**
    * Offset is added to the standard index to get a zero based page index value.
    * The display page number offset is set to its negative.
    */
   void setPageIndexOffset(int value) {
      pageIndexOffset = value;
      setDisplayPageNumberOffset(-value);
   }

   void setLastPageBottomSpace(int value) { lastPageBottomSpace = value; }

   /**
    * Restores the given transform and clip, then paints a text label on a
    * colored box in the lower right corner of the clip.
    *
    * @param graphics2D The graphics context used to print the component.
    * @param atx  The transform to restore before painting.
    * @param clip The bounds of the region that was printed to.
    */
   static void paintWatermark(Graphics2D graphics2D, AffineTransform atx, Rectangle clip) {
      java.awt.FontMetrics fontMetrics = null;
      int textWidth = 0;
      int startX = 0;
      int startY = 0;

      int r = 0;
      int g = 0;
      int b = 0;

      int fontSize = 16;
      java.awt.Font watermarkFont = FontConstants.arielPlain.deriveFont(java.awt.Font.BOLD, fontSize);
      graphics2D.setFont(watermarkFont);
      String textBlock = StringUtility.decodeHex("4A504446204576616C756174696F6E3A207777772E736F66746672616D65776F726B732E636F6D");
   
      fontMetrics = graphics2D.getFontMetrics();
      textWidth = fontMetrics.stringWidth(textBlock);
      startY = clip.y + clip.height - (fontSize + 1);
      startX = clip.x + clip.width - (textWidth + 5);
   
      graphics2D.setTransform(atx);
      graphics2D.setClip(clip);
      graphics2D.setColor(new Color(15*fontSize, 11*fontSize, 2*fontSize));
      graphics2D.fillRect(startX, startY, textWidth + 2, fontSize + 2);
      graphics2D.setColor(Color.BLACK);
      graphics2D.drawString(textBlock, startX,
         startY + fontMetrics.getAscent() - 2);
   }

   private boolean needsPageGridComputation(Graphics graphicsArg, int pageIndexArg) {
      boolean isNeeded = false;
      if (PAGE_GRID_SIZE.width < 0) {
         isNeeded = true;
      }
      if ((pageIndexArg == 0) && (graphicsArg instanceof PeekGraphics)) {
         isNeeded = true;
      }
      return isNeeded;
   }

   private void setPageCount(int pageCountArg) { pageCount = pageCountArg; }
   private void setPrintedPageIndex(int pageIndexArg) { printedPageIndex = pageIndexArg; }

   private void ensureComponentSize(Component component, String title) {

      Dimension preferredSize = component.getSize();
      if (preferredSize.width <= 0 || preferredSize.height <= 0) {
         component.setSize(component.getPreferredSize());
      }
   }
}
