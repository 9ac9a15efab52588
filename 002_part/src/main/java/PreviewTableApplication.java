import java.awt.Color;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.PageRanges;
import javax.swing.UIManager;

import bellator.gui.sample.LibraryTable;
import jpdf.attribute.AlignmentFactorHorizontal;
import jpdf.attribute.BackgroundColorOnPage;
import jpdf.attribute.ContentHeadersOnEveryPage;
import jpdf.attribute.OffsetTop;
import jpdf.attribute.PageContentFrame;
import jpdf.attribute.PageFootNotes;
import jpdf.attribute.PageFrame;
import jpdf.attribute.PageHeadNotes;
import jpdf.attribute.SplitColumns;
import jpdf.attribute.UseBackgroundColor;
import jpdf.gui.dialog.PrintDialog;
import jpdf.gui.dialog.PrintDialogPreferences;
import jpdf.gui.dialog.factory.SetupContentPrintDialogFactory;
import jpdf.gui.preview2.PageLayout;
import jpdf.gui.preview2.PreviewPrintableDialog;
import jpdf.manage.PrintManager;
import jpdf.manage.ResourceAdministrator;
import jpdf.printer.TableComponentPrinter;
import jpdf.printer.swing.PrintTableUtility;
import jpdf.utility.PrintUtility;

/**
Demonstrates the JPDF Preview and Print Dialog windows, and the JPDF Print Dialog window.
*/
public class PreviewTableApplication
   {
   private static final TableComponentPrinter TABLE_PRINTER;
   private static final String TITLE = "Massachusetts Libraries";

   static
      {

      // Set system Look and Feel before using Swing.
      try
         {
         UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
         }
      catch (Exception exception)
         {
         }

      // This table is never placed on screen. It is built only to be previewed and printed.
      LibraryTable table = new LibraryTable();
      // Column widths are fixed before the printer is created from the table.
      PrintTableUtility.setToPreferredColumnWidths(table);
      TABLE_PRINTER = new TableComponentPrinter(table, TITLE,
         false,
         true);

      }

   public static void main(String[] args)
      {
      initializeJpdfEnvironment();
      (new DisplayFrame()).setVisible(true);
      }

   /**
   Preview the associated table with the JPDF Preview Dialog window.
   */
   protected static void displayPreviewWindow(DisplayFrame displayFrame)
      {
      PreviewPrintableDialog dialog = null;

      // Every preview reuses the single TABLE_PRINTER built at class load.
      dialog = new PreviewPrintableDialog(displayFrame, TABLE_PRINTER);
      dialog.setDialogFactory(new SetupContentPrintDialogFactory());
      dialog.show();
      }

   /**
   Print the associated table with the JPDF Print Dialog window.
   */
   protected static void displayPrintDialog(DisplayFrame displayFrame)
      {
      PrintRequestAttributeSet printAttributeSet = null;
      PrintDialog dialog = null;

      printAttributeSet = PrintManager.getDefaultPrintAttributes();

      // Printing runs only after the dialog returns, and only when it reports a selected print
      // service.
      dialog = new PrintDialog(displayFrame, printAttributeSet, true);
      dialog.show();

      // If a PrintService (a printer) was selected, print the data (table).
      if (dialog.getSelectedPrintService() != null)
         PrintManager.printPrintable(TABLE_PRINTER, dialog.getPrintInfoHolder());

      }

   /**
   Shuts down the JPDF environment and exits the application.
   */
   protected static void exitApplication()
      {
      // The environment is shut down first, because System.exit never returns.
      PrintManager.shutdownEnvironment();
      System.exit(0);
      }

   private static void initializeJpdfEnvironment()
      {
      PrintRequestAttributeSet printAttributeSet = null;
      String pageNotesLeft = null;
      String pageNotesRight = null;

      // Initialize the JPDF environment; exit if that fails.
      try
         {
         // Any Throwable, errors included, ends the process with status 99 before the frame is
         // shown.
         PrintManager.initializeEnvironment();
         }
      catch (Throwable error)
         {
			error.printStackTrace();
         System.exit(99);
         }

      PrintManager.preloadPrintServiceMediaOnThread();

      ResourceAdministrator.setTimeStyle(3);

      // Configure the print dialog.
      // Use icons for print service selection in the print dialog.
      PrintDialogPreferences.setToUsePrintServiceSelectionIcons(true);

      PrintDialogPreferences.setToIncludeBannerPageController(false);

      // Keep the previous size and location of the dialog.
      PreviewPrintableDialog.setToUsePreviousSizeLocation(true);

      // Set some initial states.
      PreviewPrintableDialog.setInitialPageLayout(PageLayout.FULL_GRID);
      PreviewPrintableDialog.setPageNavigationAudible(true);
      // The table preview opens in a full grid fitted to width, unlike the HTML demo's single
      // column fitted to page.
      PreviewPrintableDialog.setInitialZoomFitWidth();

      printAttributeSet = PrintManager.getDefaultPrintAttributes();

      // These base settings go in first. The explicit attributes added below then set their own
      // categories.
      PrintUtility.updateAttributeSet(false, 0.4f, printAttributeSet, false);

      pageNotesLeft = "[-d-] [-t-]";
      pageNotesRight = "Page [-p-] of [-n-]";

      printAttributeSet.add(new JobName("Preview Table Example", null));
      // Only the centre header note is used, in blue at 24 points.
      printAttributeSet.add(new PageHeadNotes("", "[-T-]", "", Color.BLUE, 24f));
      printAttributeSet.add(new PageFootNotes(pageNotesLeft, "", pageNotesRight, Color.BLUE, 12f));
      printAttributeSet.add(new OffsetTop(0.1f, true));
      printAttributeSet.add(new AlignmentFactorHorizontal(0.5f));
      printAttributeSet.add(PageFrame.TRUE);
      printAttributeSet.add(PageContentFrame.TRUE);
      printAttributeSet.add(UseBackgroundColor.FALSE);
      printAttributeSet.add(BackgroundColorOnPage.FALSE);

      printAttributeSet.add(ContentHeadersOnEveryPage.TRUE);
      printAttributeSet.add(SplitColumns.FALSE);
      // javax.print PageRanges(1, 2) is inclusive, so by default only pages 1 and 2 of the roughly
      // 20-page table are selected.
      printAttributeSet.add(new PageRanges(1,2));

      }

   }
