/*
 * Forms the shared base for the library's printers. It stores the request attributes, a
 * PrintParameterHolder with title, date, page number, page count and scale for headers and
 * footers, and decoration options with minimum offsets. Subclasses call prepareForPrinting to read
 * frame and date/time settings from the attributes. They call validate to reject pages too small
 * once decorations are subtracted, and printPageDecorations on each page. Page numbers shown to
 * the reader are shifted by displayPageNumberOffset, and the page count falls back to getPageCount
 * when no display count is set. Static helpers compute aligned start points and grow offset
 * arrays.
 */
package jpdf.printer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.util.Date;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.ability.PrintTimeUpdateable;
import jpdf.ability.Titled;
import jpdf.attribute.AlignmentFactorHorizontal;
import jpdf.attribute.AlignmentFactorVertical;
import jpdf.attribute.ContentFrame;
import jpdf.attribute.HeaderFooterDateFormat;
import jpdf.attribute.HeaderFooterTimeFormat;
import jpdf.attribute.PageContentFrame;
import jpdf.diagnostics.JpdfNotEnoughPageSpaceException;
import jpdf.manage.PrintJobAdministrator;
import jpdf.manage.PrintManager;
import jpdf.manage.PrintParameterHolder;
import jpdf.printable.AttributeSetPrintable;
import jpdf.printable.ValidatingPrintable;
import jpdf.printer.swing.PrintSwingUtility;
import jpdf.utility.PageDecorationUtility;
import jpdf.wrap.NoDrawGraphics2DWrapper;

import priritec.system.constant.PlatformConstants;

/**
 * Abstract base class for all printer implementations provided by the JPDF library.
 */
public abstract class AbstractPrinter implements
   AttributeSetPrintable, ValidatingPrintable, PrintTimeUpdateable, Titled
{
   
   public static final boolean RUNNING_VM_1_4 = PlatformConstants.isJava14;
   /**
    * If the page count is unknown this marker will be returned by the getPageCount method.
    */
   public static final int UNKNOWN_PAGE_COUNT = -1;
   
    /**
     * Marker that is replaced with a name by {@link #replaceNameMarker(String, String)}.
     */
    
   public static final String NAME_MARKER = "[-N-]";

   /**
    * Static, so one flag applies to every printer in the VM.
    */
   private static boolean toDebugPrinting = false;
   
   /**
    * Filled by the overridable createPrintParameterHolder while this constructor runs. An override
    * therefore runs before the subclass's own fields are initialized.
    */
   protected final PrintParameterHolder PRINT_PARAM_HOLDER;
   protected final PageDecorationUtility.DecorationOptions DECORATION_OPTIONS = new PageDecorationUtility.DecorationOptions();
   
   private PrintRequestAttributeSet attributeSet = null;
   private PrintWithImageOptions printWithImageOptions = null;
   private PrintCustomizer printCustomizer = null;
   private boolean toPrintContentFrame = false;
   private boolean toPrintPageContentFrame = false;
   private boolean toPrintPageDecorations = true;
   private boolean initialized = false;
   
   private int displayPageNumberOffset = 0;
   /**
    * Stays UNKNOWN_PAGE_COUNT until set, and getDisplayPageCount then falls back to getPageCount.
    */
   private int displayPageCount = UNKNOWN_PAGE_COUNT;
   
   static Class proxyGraphicsClass;
   
   
   public AbstractPrinter(final String title)
   {
      this(title, PrintManager.getDefaultPrintAttributes());
   }
   
   
   /**
    * A null attribute set is accepted and stored as null, and printPageDecorations then draws
    * nothing. A non-null set must be a PrintRequestAttributeSet, and a null title becomes an empty
    * string.
    */
   public AbstractPrinter(final String title, final AttributeSet attributeSet)
   {
      PRINT_PARAM_HOLDER = createPrintParameterHolder();
      if (attributeSet != null)
      {
         if (!(attributeSet instanceof PrintRequestAttributeSet))
         {
            throw new IllegalArgumentException("The Attribute Set must be an instance of javax.print.attribute.PrintRequestAttributeSet.");
         }
      }
      PRINT_PARAM_HOLDER.date = new Date();
      PRINT_PARAM_HOLDER.title = title==null ? "" : title;
      setAttributeSet((PrintRequestAttributeSet)attributeSet);
   }
   
   
   public static void drawPoint(final Graphics2D g2d, final Point p) {
       // Fills a 5-by-5 square centred on p, from p.x-2 to p.x+2.
       g2d.fillRect(p.x - 2, p.y - 2, 5, 5);
   }
   
   
   public static void drawShapes(final Graphics2D g2d, final Shape[] shapes) {
       // A null array draws nothing, and null entries in it are skipped.
       if (shapes == null) {
           return;
       }
       final int n = shapes.length;
       for (int i = 0; i < n; i++) {
           if (shapes[i] != null) {
               g2d.draw(shapes[i]);
           }
       }
   }
   
   
   public PrintRequestAttributeSet getAttributeSet()
   {
      return attributeSet;
   }


   /**
    * Returns the page <i>display</i> count, used when printing page numbers and page counts.
    */
   public int getDisplayPageCount()
   {
      return (displayPageCount==UNKNOWN_PAGE_COUNT) ? getPageCount() : displayPageCount;
   }
   
   
   /**
    * Returns the page number offset, used when printing page numbers.
    */
   public int getDisplayPageNumberOffset()
   {
      return displayPageNumberOffset;
   }
   
   
   /**
    * This base class never knows the count, so subclasses that do know it must override this.
    */
   public int getPageCount()
   {
      return UNKNOWN_PAGE_COUNT;
   }


   public PrintCustomizer getPrintCustomizer()
   {
      return printCustomizer;
   }


   public PrintWithImageOptions getPrintWithImageOptions()
   {
      return printWithImageOptions;
   }


   public String getTitle() {
      return PRINT_PARAM_HOLDER.title;
   }

   
   public static boolean isToDebugPrinting() {
       return toDebugPrinting;
   }
   
   
   public boolean isToPrintWithImage()
   {
      return getPrintWithImageOptions() != null;
   }


   /**
    * Replaces <code>NAME_MARKER</code> in <code>argument</code> with the supplied <code>name</code>.
    * @param argument    The <code>String</code> containing the marker.
    * @param name
    *   The name to be substituted for the marker.
    *@return
    *   The <code>String</code> containing the substitution result.
    */
   public static String replaceNameMarker(
      final String argument,
      final String name
   )
   {
      // Delegates to PrintParameterHolder.replaceAll with NAME_MARKER as the target.
      return PrintParameterHolder.replaceAll(argument, AbstractPrinter.NAME_MARKER, name);
   }

   
   public void setAttributeSet(final PrintRequestAttributeSet attributeSet)
   {
      this.attributeSet = attributeSet;
   }


   /**
    * Sets the page <i>display</i> count, used when printing page numbers and page counts.
    */
   public void setDisplayPageCount(final int displayPageCount)
   {
      this.displayPageCount = displayPageCount;
   }
   
   
   /**
    * Sets the page number offset, used when printing page numbers.
    */
   public void setDisplayPageNumberOffset(final int displayPageNumberOffset)
   {
      this.displayPageNumberOffset = displayPageNumberOffset;
   }
   
   public void setMinimumOffsets(final int minOffset)
   {
      DECORATION_OPTIONS.minimumOffsets.top = minOffset;
      DECORATION_OPTIONS.minimumOffsets.left = minOffset;
      DECORATION_OPTIONS.minimumOffsets.bottom = minOffset;
      DECORATION_OPTIONS.minimumOffsets.right = minOffset;
   }
   
   
   public void setMinimumOffsets(final int top, final int left, final int bottom, final int right)
   {
      DECORATION_OPTIONS.minimumOffsets.top = top;
      DECORATION_OPTIONS.minimumOffsets.left = left;
      DECORATION_OPTIONS.minimumOffsets.bottom = bottom;
      DECORATION_OPTIONS.minimumOffsets.right = right;
   }


   public void setPrintCustomizer(final PrintCustomizer customizer)
   {
      printCustomizer = customizer;
   }


   public static void setToDebugPrinting(final boolean toDebugPrinting) {
       AbstractPrinter.toDebugPrinting = toDebugPrinting;
   }

   
   /**
    * true installs LOW_RES options, and false stores null, which turns image printing off because
    * isToPrintWithImage tests for null.
    */
   public void setToPrintWithImage(final boolean toPrintWithImage)
   {
      PrintWithImageOptions options = null;
      if (toPrintWithImage)
      {
         options = new PrintWithImageOptions(PrintWithImageOptions.LOW_RES);
      }
      setToPrintWithImage(options);
   }


   public void setToPrintWithImage(final int imageResolutionCode)
   {
      setToPrintWithImage(new PrintWithImageOptions(imageResolutionCode));
   }


   public void setToPrintWithImage(final PrintWithImageOptions options)
   {
      this.printWithImageOptions = options;
   }


   public void updatePrintTime()
   {
      PRINT_PARAM_HOLDER.date = new Date();
   }


   public void updatePrintTime(final Date date)
   {
      PRINT_PARAM_HOLDER.date = date;
   }


   public void validate(final PageFormat pageFormat)
   throws Exception
   {
      final int MIN_WIDTH = 100;
      final int MIN_PRINTABLE_SIZE = MIN_WIDTH;
      final int MIN_SMALL_PAGE_PRINTABLE_SIZE = 32;
      // Pages under 200 units in either dimension need only 32 units of imageable space; larger
      // pages need 100. So a 595 × 842 page with an imageable width of 80 throws here.
      final int minSize =
         (
            pageFormat.getWidth() < 200.0f || pageFormat.getHeight() < 200.0f ?
            MIN_SMALL_PAGE_PRINTABLE_SIZE :
            MIN_PRINTABLE_SIZE
          );
      if (pageFormat.getImageableWidth() < minSize ||
          pageFormat.getImageableHeight() < minSize)
      {
         throw new JpdfNotEnoughPageSpaceException();
      }
      // The decorations are measured as for page 1, since header and footer text can depend on the
      // page number.
      PRINT_PARAM_HOLDER.pageNo = 1;
      final Dimension availableSize =
         PageDecorationUtility.computeAvailablePageSpace
         (
            pageFormat,
            getAttributeSet(),
            DECORATION_OPTIONS,
            PRINT_PARAM_HOLDER
          );
      // The space left after headers, footers and offsets must also reach minSize, so heavy
      // decorations can reject a page whose imageable area passed.
      if (
          availableSize.width < minSize
          ||
          availableSize.height < minSize
         )
      {
         throw new JpdfNotEnoughPageSpaceException();
      }
   }
   
   
   /**
    * Assumes g2d has a clip, since the clip bounds are dereferenced. A positive alignment factor
    * places the content within the spare room: a clip 500 wide, content 300 wide and factor 0.5
    * give clip.x + 100. Otherwise the content gets a 3-unit inset, divided by the scale when it is
    * below 1, so a scale of 0.5 gives 6. The vertical inset also uses actualScaleFactorH.
    */
   protected static Point computeAlignedContentStartPoint
   (
      final Graphics2D g2d,
      final int pageContentWidth, final int pageContentHeight,
      final AttributeSet attributeSet, final float actualScaleFactorH
   )
   {
      Point contentStartPoint = new Point();
      float reportAlignFactorH = 0f, reportAlignFactorV = 0f;
      final Rectangle clipBounds = g2d.getClipBounds();
      reportAlignFactorH = AlignmentFactorHorizontal.getAlignmentFactor(attributeSet);
      if (reportAlignFactorH > 0f)
      {
         contentStartPoint.x =
            clipBounds.x + (int)((clipBounds.width - pageContentWidth) * reportAlignFactorH);
      }
      else
      {
         if (actualScaleFactorH >= 1f)
         {
            contentStartPoint.x = clipBounds.x + 3;
         }
         else
         {
            contentStartPoint.x = clipBounds.x + (int)(3f / actualScaleFactorH);
         }
      }
      reportAlignFactorV = AlignmentFactorVertical.getAlignmentFactor(attributeSet);
      if (reportAlignFactorV > 0f)
      {
         contentStartPoint.y =
            clipBounds.y + (int)((clipBounds.height - pageContentHeight) * reportAlignFactorV);
      }
      else
      {
         if (actualScaleFactorH >= 1f)
         {
            contentStartPoint.y = clipBounds.y + 3;
         }
         else
         {
            contentStartPoint.y = clipBounds.y + (int)(3f / actualScaleFactorH);
         }
      }
      return contentStartPoint;
   }
   
   
   protected int computeTotalAvailableHeight
   (
      final PageFormat pageFormat,
      final AttributeSet attributeSet,
      final int firstPageNo,
      final int lastPageNo
   )
   {
      // Adds up the usable height of every page from firstPageNo to lastPageNo inclusive, after
      // adding the display offset, so pages 1 to 3 with offset 10 are measured as 11 to 13. The
      // holder's pageNo is left at the last page measured. If lastPageNo is less than firstPageNo
      // the result is 0.
      int pageNo = 0;
      int pageStart = firstPageNo;
      int pageEnd = lastPageNo;
      int totalHeight = 0;
      int offset = getDisplayPageNumberOffset();
      pageStart += offset;
      pageEnd += offset;
      for(pageNo=pageStart ; pageNo<=pageEnd ; pageNo++)
      {
         PRINT_PARAM_HOLDER.pageNo = pageNo;
         totalHeight +=
           PageDecorationUtility.computeAvailablePageHeight
           (
              pageFormat,
              attributeSet,
              DECORATION_OPTIONS,
              PRINT_PARAM_HOLDER
            );
      }
      return totalHeight;
   }
   
   
   protected PrintParameterHolder createPrintParameterHolder()
   {
      return new PrintParameterHolder();
   }


   protected void drawContentFrame(final Graphics2D g2d, final Color frameColor,
                                   final int x, final int y, final int width, final int height)
   {
      // Expects a clip to be set. The clip, widened by one unit on each side, stays on g2d after
      // this returns.
      final Rectangle clip = g2d.getClipBounds();
      // Widen the clip by one pixel on each side so the frame is not clipped.
      clip.x--;
      clip.y--;
      clip.width += 2;
      clip.height += 2;
      g2d.setClip(clip);
      g2d.setColor(frameColor);
      g2d.drawRect(x, y, width, height);
   }
   

   protected static int[] expandOffsetArray(final int[] data, final int expandElements)
   {
      // The new tail is zero-filled, and expandElements must not be negative.
      int[] elements = new int[data.length + expandElements];
      for(int i=0 ; i<data.length ; i++)
      {
         elements[i] = data[i];
      }
      return elements;
   }


   protected static int[] expandOffsetArray(final int[] data, float expandFactor)
   {
      int[] elements = null;
      int i = 0;
      int elementCount = 0;
      // The factor is clamped to 1.2–2.0 and the array always grows by at least 4. For length 10
      // and factor 1.5 the new length is 15. For length 5 it is 7, which is raised to 9.
      if (expandFactor > 2.0f)
      {
         expandFactor = 2.0f;
      }
      else if (expandFactor < 1.2f)
      {
         expandFactor = 1.2f;
      }
      elementCount = (int)((float)data.length * expandFactor);
      if (elementCount - data.length < 4)
      {
         elementCount = data.length + 4;
      }
      elements = new int[elementCount];
      for(i=0 ; i<data.length ; i++)
      {
         elements[i] = data[i];
      }
      return elements;
   }
   
   
   protected boolean isToPrintContentFrame()
   {
      return toPrintContentFrame;
   }


   protected boolean isToPrintPageContentFrame()
   {
      return toPrintPageContentFrame;
   }


   protected boolean isToPrintPageDecorations()
   {
      return toPrintPageDecorations;
   }
   
   
   /**
    * Tests whether the class of the specified <code>java.awt.Graphics</code> instance
    * is exactly <code>sun.print.ProxyGraphics2D</code>.
    */
   protected static boolean isTransparentImageGraphics(final Graphics g)
   {
      // Compares the exact class, so subclasses of ProxyGraphics2D return false. If that class
      // cannot be loaded, loadClass throws NoClassDefFoundError.
      return
         g.getClass() ==
         (
            proxyGraphicsClass == null ?
            proxyGraphicsClass = loadClass("sun.print.ProxyGraphics2D") :
            proxyGraphicsClass
          );
   }
   
   
   /**
    * Reads the frame flags and the header/footer date and time styles from the attributes; it
    * should be called before pages are drawn so these settings take effect.
    */
   protected void prepareForPrinting(final PageFormat pageFormat, final AttributeSet attributeSet)
   {
      setToPrintContentFrame(ContentFrame.isToPrintFrame(attributeSet));
      setToPrintPageContentFrame(PageContentFrame.isToPrintFrame(attributeSet));
      PRINT_PARAM_HOLDER.setDateStyle(HeaderFooterDateFormat.getDateStyle(attributeSet));
      PRINT_PARAM_HOLDER.setTimeStyle(HeaderFooterTimeFormat.getTimeStyle(attributeSet));
   }
   
   
   protected void printPageDecorations
   (
      final Graphics2D g2d, final PageFormat pageFormat,
      final int pageIndex, final int pageCount, final float scaleFactor
   )
   {
      final PrintRequestAttributeSet attributeSet = getAttributeSet();
      // With no attribute set nothing is drawn and the holder is left unchanged.
      if (attributeSet != null)
      {
         // Turns the zero-based index into the number shown on the page: index 0 with offset 4
         // prints as page 5.
         PRINT_PARAM_HOLDER.pageNo = pageIndex + 1 + getDisplayPageNumberOffset();
         PRINT_PARAM_HOLDER.pageCount = pageCount;
         PRINT_PARAM_HOLDER.scaleFactor = scaleFactor;
         Graphics2D actualG2d = g2d;
         if (!isToPrintPageDecorations())
         {
            // When decorations are turned off, the same layout call still runs, but with a
            // NoDrawGraphics2DWrapper in place of g2d.
            actualG2d = new NoDrawGraphics2DWrapper(g2d);
         }
         PageDecorationUtility.printStandardPageDecorations
         (
            actualG2d, attributeSet, pageFormat,
            DECORATION_OPTIONS,
            PRINT_PARAM_HOLDER
          );
      }
   }
   
   
   protected void setToPrintContentFrame(final boolean toPrintContentFrame)
   {
      this.toPrintContentFrame = toPrintContentFrame;
   }


   protected void setToPrintPageContentFrame(final boolean toPrintPageContentFrame)
   {
      this.toPrintPageContentFrame = toPrintPageContentFrame;
   }


   protected void setToPrintPageDecorations(final boolean toPrintPageDecorations)
   {
      this.toPrintPageDecorations = toPrintPageDecorations;
   }
   

   protected void updatePrintJobStatus(final String message)
   {
      PrintJobAdministrator.updatePrintJobStatus(message);
   }
   
         
   // This is not part of the API, this is a utility...
   static Graphics2D createPreviewGraphics()
   {
      Graphics2D g2d = null;
      BufferedImage image = null;
      // A 4-by-4 grey image serves only to provide a Graphics2D that is set up for preview.
      image =
         new BufferedImage
         (
            4, 4,
            BufferedImage.TYPE_BYTE_GRAY
          );
      g2d = image.createGraphics();
      PrintSwingUtility.configureGraphicsForPreview(g2d);
      return g2d;
   }


   boolean isInitialized()
   {
      return initialized;
   }
   
   
   void reportMethodStatus(final String methodName)
   {
      // Posts a status such as "pkg.MyPrinter.print(...) ", built from the runtime class name.
      PrintJobAdministrator.updatePrintJobStatus
      (
         getClass().getName() + '.' + methodName + "(...) "
       );
   }


   static int[] expandOffsetArrayByRatio(final int[] data, final int numerator, final int denominator)
   {
      // 3/2 gives 1.5. A zero denominator with a positive numerator gives infinity, which the
      // clamp turns into 2.0.
      return expandOffsetArray(data, ((float)numerator)/((float)denominator));
   }
   

   /**
    * Holds one of the three resolution codes, and the image scale factor equals the code itself,
    * so HIGH_RES renders at 2×.
    */
   public static class PrintWithImageOptions
   {
      public static final int
         LOW_RES = 1, HIGH_RES = 2, VERY_HIGH_RES = 3;

      private final int resolutionCode;


      public PrintWithImageOptions(final int resolutionCode)
      {
         validateResolutionCode(resolutionCode);
         this.resolutionCode = resolutionCode;
      }


      public int getImageResolutionCode()
      {
         return resolutionCode;
      }


      public float getImageScaleFactor()
      {
         return (float)getImageResolutionCode();
      }


      private void validateResolutionCode(final int resolutionCode)
      {
         if
         (
            resolutionCode!=LOW_RES &&
            resolutionCode!=HIGH_RES &&
            resolutionCode!=VERY_HIGH_RES
         )
         {
            throw new IllegalArgumentException
            (
               "Invalid Image Resolution Code: " + resolutionCode
            );
         }
      }

   }


   /**
    * Does the same as ImagePrintJobThread.loadClass: a missing class becomes a
    * NoClassDefFoundError with the ClassNotFoundException as its cause.
    */
   static Class loadClass(final String className)
   {
      try
      {
         return Class.forName(className);
      }
      catch(final ClassNotFoundException e)
      {
         throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
      }
   }

}
