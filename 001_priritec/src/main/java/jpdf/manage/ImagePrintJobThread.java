/*
 * Writes every page of a Printable or Pageable to its own JPEG or PNG file on a background thread
 * that starts itself once it is constructed. run checks the Destination and FileDestinationType
 * attributes and splits the destination path into a base and an extension. It then hands off to
 * printPageable or printPrintable. Both loop over the pages, either those in a PageRanges
 * attribute or 0, 1, 2 and on, and send each page to printPage, then createOutputFile and
 * writeImage. The failed field and each loop's cancel result together decide the message passed to
 * the observers.
 */
package jpdf.manage;

import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.io.File;

import javax.imageio.ImageIO;
import javax.print.Doc;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Destination;
import javax.print.attribute.standard.PageRanges;

import jpdf.attribute.CoverPage;
import jpdf.attribute.FileDestinationType;
import jpdf.gui.preview.PrintablePreviewPanel;
import jpdf.utility.PrintUtility;

/**
 * Print job thread that writes each page of a Java Printable/Pageable
 * to a separate JPEG or PNG image file.
 */

class ImagePrintJobThread extends AbstractPrintJobThread
{

   /**
    * Shared by every job, because it is static, and read once when each job starts its page loop;
    * setZoomFactor keeps it within 0.1 to 4.0.
    */
   private static float zoomFactor = 1.0f;

   /**
    * Field initializers run after the super constructor returns, so this copies the inherited
    * printable field that super just set. The constructor calls start only after that, so run
    * always sees the value.
    */
   private final Object printableOrPageable = printable;

   // Set when a page could not be rendered or written.
   private boolean failed = false;
   
   // Attribute category classes, looked up by name on first use.
   static Class destinationClass, fileDestinationTypeClass, pageRangesClass;
     

   ImagePrintJobThread(final String jobName, final Object PrintableOrPageable,
      final PrintService service, final PrintRequestAttributeSet attributes,
      final Doc doc, final PrintManager.PrintJobOptions jobOptions)
   {
      super(jobName, PrintableOrPageable, service, attributes, doc, jobOptions);
      
      // The thread starts as soon as it is built, so callers must not start it again.
      this.start();
   }


   public static float getZoomFactor()
   {
      return zoomFactor;
   }


   public static boolean isHandled(final FileDestinationType fileDestinationType)
   {
      // A null type compares unequal to both constants, so isHandled returns false for it.
      final boolean isJpeg = (fileDestinationType == FileDestinationType.JPEG_IMAGE_FILE);
      return (isJpeg  ||
              (fileDestinationType == FileDestinationType.PNG_IMAGE_FILE));
   }


   public void run()
   {
      int pageIncrement = 0;
      int pageNo = 0;
      int numberCopies = 0;
      int copy = 0;
      // The checks below throw from run itself, after the submitted notice but before the status
      // dialog opens, so a bad attribute ends the thread without any finish notice.
      informObserversJobSubmitted(false);
      // Validate the file destination and extract it's parts...
      final Destination dest =
         (Destination)attributes.get(destinationClass == null ? destinationClass = loadClass("javax.print.attribute.standard.Destination") : destinationClass);
      if (dest == null)
      {
         throw new IllegalArgumentException
            ("The Destination was not specified.");
      }
      final FileDestinationType fileDestinationType =
         (FileDestinationType)attributes.get(fileDestinationTypeClass == null ? fileDestinationTypeClass = loadClass("jpdf.attribute.FileDestinationType") : fileDestinationTypeClass);
      if (!isHandled(fileDestinationType))
      {
         throw new IllegalArgumentException
            ("Neither JPEG nor PNG was specified as the destintation type.");
      }
      final boolean isJpeg = fileDestinationType==FileDestinationType.JPEG_IMAGE_FILE;
      // The cover page numbering applies only if a cover page factory is registered and the
      // attributes ask for a cover page.
      final boolean toPrintCoverPage = PrintCustomizationFacade.getCoverPagePrintableFactory()!=null && CoverPage.isToPrintCoverPage(attributes);
      String filepath = dest.getURI().getPath();
      final int seperator = filepath.lastIndexOf('.');
      String ext;
      // A dot at index 0 or no dot at all leaves the extension empty. For "/out/report.png" the
      // extension is ".png" and the base is "/out/report", so pages become "/out/report_1.png",
      // "/out/report_2.png" and so on.
      if (seperator > 0)
      {
         ext = filepath.substring(seperator);
         filepath = filepath.substring(0, seperator);
      }
      else
      {
         ext = "";
      }
      showStatusDialog();
      PrintJobAdministrator.updatePrintJobStatus(PrintJobMessenger.getStartingJobMsg());
      final boolean completed;
      if (printableOrPageable instanceof Pageable)
      {
         completed = printPageable((Pageable)printableOrPageable, filepath, ext, isJpeg, toPrintCoverPage);
      }
      else
      {
         completed = printPrintable((Printable)printableOrPageable, filepath, ext, isJpeg, toPrintCoverPage);
      }
      closeStatusDialog();
      // A false result from a page loop means the user cancelled, and that takes priority.
      // Otherwise the job fails only if writeImage caught a throwable.
      informObserversJobFinished
         (
            completed && !failed, 
            !completed ? PrintJobMessenger.getCanceledJobMsg() : failed ? PrintJobMessenger.getFailedJobMsg() : PrintJobMessenger.getCompletedJobMsg()
          );
   }


   public static void setZoomFactor(final float factor)
   {
      // Both ends are allowed: 0.1 and 4.0 are accepted, while 0.09 and 4.01 throw.
      if (factor < 0.1f || factor > 4.0f)
      {
         throw new IllegalArgumentException
            ("The Zoom Factor must be between 0.1 and 4.0.");
      }
      zoomFactor = factor;
   }


   /**
    * Works out the file name from the zero-based pageNo. With no cover page, page 0 becomes "_1".
    * With a cover page, the page printed while toPrintingCoverPageNow is true becomes "_0", and
    * later pages keep their zero-based index, so page 2 becomes "_2".
    */
   private File createOutputFile(final String filepath, final String ext,
                                 final int pageNo, final boolean toPrintCoverPage,
                                 final boolean toPrintingCoverPageNow)
   {
      int finalPageNo = 0;
      int len = 0;
      if (toPrintCoverPage)
      {
         finalPageNo = toPrintingCoverPageNow ? 0 : pageNo;
      }
      else
      {
         finalPageNo = pageNo+1;
      }
      return new File(new StringBuffer().append(filepath).
                      append('_').append(finalPageNo).append(ext).toString());
   }


   /**
    * A Pageable reports a page past its end by throwing IndexOutOfBoundsException, and this turns
    * that into null so the caller can stop its loop.
    */
   private PageFormat getPageFormat(final Pageable pageable, final int pageNo)
   {
      PageFormat pageFormat = null;
      try
      {
         pageFormat = pageable.getPageFormat(pageNo);
      }
      catch(IndexOutOfBoundsException e)
      {
         // Oops! This just tells us the range is bad.
         pageFormat = null;
      }

      return pageFormat;
   }


   private Printable getPrintable(final Pageable pageable, final int pageNo)
   {
      Printable printable = null;
      try
      {
         printable = pageable.getPrintable(pageNo);
      }
      catch(IndexOutOfBoundsException e)
      {
         // The range must be a problem...
         printable = null;
      }
      return printable;
   }


   /**
    * Turns writeImage's boolean into a status code: 0 when the file was written and 1 otherwise,
    * and the callers stop at any nonzero code.
    */
   private int printPage(final Printable printable, final PageFormat pageFormat,
                         final int pageNo, final float zoomFactor,
                         final boolean isJpeg, final String filepath,
                         final String ext, final boolean toPrintCoverPage,
                         final boolean toPrintingCoverPageNow)
   {
      File outputFile = null;
      final boolean writeOK = writeImage
         (
            createOutputFile(filepath, ext, pageNo, toPrintCoverPage, toPrintingCoverPageNow),
            printable, pageFormat, pageNo, zoomFactor, isJpeg
          );
      return writeOK ? 0 : 1;
   }


   /**
    * The zoom factor is read once here, so a setZoomFactor call during the job does not change
    * later pages. The result is false only when the user cancels. Running out of pages, a missing
    * PageFormat or a failed write all end the loop but still return true.
    */
   private boolean printPageable(final Pageable pageable, final String filepath, final String ext,
                                 final boolean isJpeg, final boolean toPrintCoverPage)
   {
      Printable printable = null;
      PageFormat pageFormat = null;
      PageRanges pageRanges = null;
      boolean userCancel = false;
      boolean toPrintCoverPageNow = toPrintCoverPage;
      final float zoomFactor = ImagePrintJobThread.getZoomFactor();
      int toPageNo = -1;
      int pageNo = 0;
      boolean finished = false;
      pageRanges = (PageRanges)attributes.get
         (pageRangesClass == null ? pageRangesClass = loadClass("javax.print.attribute.standard.PageRanges") : pageRangesClass);
      if (pageRanges != null)
      {
         // PageRanges.next returns the next page number above its argument, or -1 when there are
         // none, so starting from -1 yields the first page. For ranges "2-3" this yields 2 and
         // then 3, which become the zero-based indexes 1 and 2.
         while((toPageNo = pageRanges.next(toPageNo)) != -1)
         {
            pageNo = toPageNo - 1;
            printable = getPrintable(pageable, pageNo);
            if (printable == null)
            {
               break;
            }
            pageFormat = getPageFormat(pageable, pageNo);
            if (pageFormat == null)
            {
               break;
            }
            final int returnStatus = printPage
               (
                  printable, pageFormat, pageNo, zoomFactor, isJpeg,
                  filepath, ext, toPrintCoverPage, toPrintCoverPageNow
                );
            // The cancel check comes after the page is written, so the page in progress still
            // reaches disk before the loop stops.
            if (isPrintJobCancelled())
            {
               userCancel = true;
               break;
            }
            if (
                returnStatus != 0
               )
            {
               break;
            }
            // Only the first page printed, including the first page of a range, is numbered as the
            // cover page.
            toPrintCoverPageNow = false;
         }
      }
      else
      {
         // With no ranges the loop walks the pages from 0 until getPrintable or getPageFormat
         // returns null, a write fails, or the user cancels.
         while(!finished)
         {
            printable = getPrintable(pageable, pageNo);
            if (printable == null)
            {
               break;
            }
            pageFormat = getPageFormat(pageable, pageNo);
            if (pageFormat == null)
            {
               break;
            }
            final int returnStatus = printPage
               (
                  printable, pageFormat, pageNo, zoomFactor, isJpeg,
                  filepath, ext, toPrintCoverPage, toPrintCoverPageNow
                );
            if (isPrintJobCancelled())
            {
               userCancel = true;
               break;
            }
            if (
                returnStatus != 0
               )
            {
               // finished ends the loop only after pageNo is incremented, whereas the range loop
               // breaks at once.
               finished = true;
            }
            pageNo++;
            toPrintCoverPageNow = false;
         }
      }
      
      return !userCancel;
   }


   /**
    * One PageFormat built from the attributes is used for every page, because a bare Printable
    * gives no format per page.
    */
   private boolean printPrintable(final Printable printable, final String filepath,
                                  final String ext, final boolean isJpeg,
                                  final boolean toPrintCoverPage)
   {
      boolean userCancel = false;
      PageFormat pageFormat = null;
      PageRanges pageRanges = null;
      boolean toPrintCoverPageNow = toPrintCoverPage;
      final float zoomFactor = ImagePrintJobThread.getZoomFactor();
      int toPageNo = -1;
      int pageNo = 0;
      boolean finished = false;
      pageFormat = PrintUtility.createPageFormat(attributes);
      pageRanges = (PageRanges)attributes.get
         (pageRangesClass == null ? pageRangesClass = loadClass("javax.print.attribute.standard.PageRanges") : pageRangesClass);
      if (pageRanges != null)
      {
         while((toPageNo = pageRanges.next(toPageNo)) != -1)
         {
            pageNo = toPageNo - 1;
            final int returnStatus = printPage
               (
                  printable, pageFormat, pageNo, zoomFactor, isJpeg, filepath,
                  ext, toPrintCoverPage, toPrintCoverPageNow
                );
            if (isPrintJobCancelled())
            {
               userCancel = true;
               break;
            }
            if (
                returnStatus != 0
               )
            {
               break;
            }
            toPrintCoverPageNow = false;
         }
      }
      else
      {
         // Without ranges the only ways out of this loop are a cancel or a write that reports
         // failure. A write that returns false without throwing ends the loop but leaves failed
         // unset, so run still reports the job as completed.
         while(!finished)
         {
            final int returnStatus = printPage
               (
                  printable, pageFormat, pageNo, zoomFactor, isJpeg, filepath,
                  ext, toPrintCoverPage, toPrintCoverPageNow
                );
            if (isPrintJobCancelled())
            {
               userCancel = true;
               break;
            }
            if (
                returnStatus != 0
               )
            {
               finished = true;
            }
            pageNo++;
            toPrintCoverPageNow = false;
         }
      }
      
      return !userCancel;
   }


   /**
    * Renders the page into an image and writes it to the given file.
    */
   private boolean writeImage(final File outputFile, final Printable printable,
                              final PageFormat pageFormat,
                              final int pageIndex,
                              final float zoomFactor,
                              final boolean isJpeg)
   {
      BufferedImage image = null;
      boolean writeOK = false;
      // The suffix doubles as the ImageIO format name, so "jpg" selects the JPEG writer.
      final String suffix = isJpeg ? "jpg" : "png";
      try
      {
         image = PrintablePreviewPanel.createPageImage
            (
               printable,
               pageFormat,
               pageIndex,
               zoomFactor
             );
         // A null image skips the write and returns false without setting failed.
         if (image != null)
         {
            // ImageIO.write returns false when no writer exists for the format, and that also
            // counts as a failed page.
            writeOK = ImageIO.write(image, suffix, outputFile);
         }
      }
      catch(final Throwable e)
      {
         // Any throwable, including errors, is caught here, so one bad page marks the job failed
         // without ending the thread.
         failed = true;
         handleThrowable(e);
      }
      return writeOK;
   }


   /**
    * Turns a missing class into a NoClassDefFoundError that keeps the ClassNotFoundException as
    * its cause. The static fields above cache the result after the first lookup.
    */
   static Class loadClass(String className)
   {
      try
      {
         return Class.forName(className);
      }
      catch (ClassNotFoundException x)
      {
         throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
      }
   }     

}
