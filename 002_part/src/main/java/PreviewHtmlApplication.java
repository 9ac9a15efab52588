/*
 * Builds one shared EditorPanePrinter for an HTML file when the class loads and exits if that
 * fails. main then sets up the JPDF environment and default print attributes before showing a
 * DisplayInfoFrame. That frame's Preview and Print buttons call displayPreviewWindow and
 * displayPrintDialog, which both use the same printer. Closing the window calls exitApplication.
 */
import java.awt.Color;
import java.io.File;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.swing.UIManager;

import jpdf.attribute.AlignmentFactorHorizontal;
import jpdf.attribute.BackgroundColorOnPage;
import jpdf.attribute.PageFootNotes;
import jpdf.attribute.PageFrame;
import jpdf.attribute.PageHeadHtml;
import jpdf.attribute.PageHeaderOnFirst2LastPages;
import jpdf.attribute.UseBackgroundColor;
import jpdf.gui.dialog.PrintDialog;
import jpdf.gui.dialog.PrintDialogPreferences;
import jpdf.gui.dialog.factory.SetupContentPrintDialogFactory;
import jpdf.gui.preview2.PageLayout;
import jpdf.gui.preview2.PreviewPrintableDialog;
import jpdf.manage.PrintManager;
import jpdf.manage.ResourceAdministrator;
import jpdf.printer.EditorPanePrinter;

/**
Demonstrates the JPDF Preview and Print Dialog windows, and the JPDF Print Dialog window.  This application displays a simple HTML page to preview an print.
*/
public class PreviewHtmlApplication
   {
   /**
    * Set once in the static block and used by both the preview path and the print path.
    */
   private static final EditorPanePrinter HTML_PRINTER;
   private static final String TITLE = "JPDF Information";

   /**
    * Runs when the class loads, before main, so the look and feel is in place before any Swing
    * component exists.
    */
   static
      {
      EditorPanePrinter printer = null;

      try
      
         {
         // If the system look and feel cannot be set, the exception is ignored and Swing keeps its
         // default.
         UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
         }
      catch (Exception exception)
         {
         }

      try
         {
         // The relative path is resolved against the process's working directory.
         printer = EditorPanePrinter.createInstanceForHtml(new File("resources/BellaTor_Info.html").toURL(), TITLE);
         }
      catch (Exception exception)
         {
         System.out.println(new StringBuffer("***ERROR: ").append(exception).toString());
         // Any failure to build the printer ends the process with status -99, so main never runs
         // without this step succeeding.
         System.exit(-99);
         }

      // The printer goes through a local variable because a static final must be definitely
      // assigned exactly once, which an assignment inside the try block would not guarantee.
      HTML_PRINTER = printer;
      }

   public static void main(String[] args)
      {
      // Runs before the frame appears, so the default attributes are configured before either
      // button can be pressed.
      initializeJpdfEnvironment();

      (new DisplayInfoFrame()).setVisible(true);
      }

   protected static void displayPreviewWindow(DisplayInfoFrame displayFrame)
      {
      PreviewPrintableDialog dialog = null;

      dialog = new PreviewPrintableDialog(displayFrame, HTML_PRINTER);
      dialog.setDialogFactory(new SetupContentPrintDialogFactory());
      // The calling frame restores its cursor only after this call returns.
      dialog.show();
      }

   protected static void displayPrintDialog(DisplayInfoFrame displayFrame)
      {
      PrintRequestAttributeSet printAttributeSet = null;
      PrintDialog dialog = null;

      // These defaults are the dialog's starting attributes.
      printAttributeSet = PrintManager.getDefaultPrintAttributes();

      dialog = new PrintDialog(displayFrame, printAttributeSet, true);
      dialog.show();

      // If a PrintService (a printer) was selected, print the data (HTML).
      if (dialog.getSelectedPrintService() != null)
         PrintManager.printPrintable(HTML_PRINTER, dialog.getPrintInfoHolder());

      }

   /**
   Shuts down the JPDF environment and exits the application.
   */
   protected static void exitApplication()
      {
      // Shuts down the JPDF environment before the JVM exits.
      PrintManager.shutdownEnvironment();
      System.exit(0);
      }

   private static void initializeJpdfEnvironment()
      {
      PrintRequestAttributeSet printAttributeSet = null;
      String bannerHeadHtml = null;
      String pageNotesLeft = null;
      String pageNotesRight = null;

      // Initialize the JPDF environment; exit if that fails.
      try
         {
         PrintManager.initializeEnvironment();
         }
      catch (Throwable error)
         {
			error.printStackTrace();
         // Status 99 keeps this failure distinct from the -99 used in the static block.
         System.exit(99);
         }

      PrintManager.preloadPrintServiceMediaOnThread();

      ResourceAdministrator.setTimeStyle(3);

      // Use icons for print service selection in the print dialog.
      PrintDialogPreferences.setToUsePrintServiceSelectionIcons(true);

      // Configure the print dialog.
      PrintDialogPreferences.setToIncludeBannerPageController(false);
      PrintDialogPreferences.setToDisplayPrintServiceInTitleBar(true);

      // Set some initial states:
      PreviewPrintableDialog.setInitialPageLayout(PageLayout.SINGLE_COL);
      PreviewPrintableDialog.setInitialZoomFitPage();
      PreviewPrintableDialog.setPageNavigationAudible(true);

      printAttributeSet = PrintManager.getDefaultPrintAttributes();

      // The banner's image is loaded through a file:./ URL, which is relative to the working
      // directory.
      bannerHeadHtml = "<HTML><BODY bgcolor='#9999FF'>" +
                       "<TABLE cellpadding='0' cellspacing='0' width='100%' style='margin-top: 0px;'>" +
                       "<TR bgcolor='#000080'>" +
                       "<TD> " +
                       "<IMG SRC='file:./resources/sfw_herald_large.png'>" +
			              "</TD> " +
                       "</TR>" +
                       "</TABLE> " +
                       "</BODY></HTML>";

      pageNotesLeft = "[-d-] [-t-]";
      // The two strings become the left and right foot notes, with an empty centre note, drawn in
      // blue at 12 points.
      pageNotesRight = "Page [-p-] of [-n-]";

      printAttributeSet.add(new JobName("Preview HTML Example", null));
      printAttributeSet.add(new PageHeadHtml(bannerHeadHtml));
      // Only the first page carries the banner header.
      printAttributeSet.add(PageHeaderOnFirst2LastPages.FIRST_PAGE_ONLY);
      printAttributeSet.add(new PageFootNotes(pageNotesLeft, "", pageNotesRight, Color.BLUE, 12f));
      printAttributeSet.add(new AlignmentFactorHorizontal(0.5f));
      // The page frame and both background-colour options are turned off.
      printAttributeSet.add(PageFrame.FALSE);
      printAttributeSet.add(UseBackgroundColor.FALSE);
      printAttributeSet.add(BackgroundColorOnPage.FALSE);
      }

   }
