/*
 * Starts PreviewHtmlApplication once in this JVM and drives its window through ProgramTestSupport
 * as a user would. The tests check the window's title, size and buttons, render the preview's
 * pages and count coloured pixels for the banner and the page feet, print through the print dialog
 * to PostScript files and read the texts they show, and run the program in a JVM of its own to
 * check how it exits. All tests share one frame, so each one disposes the dialogs it opens and
 * waits for the default cursor before it ends.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jpdf.gui.dialog.PrintDialog;
import jpdf.gui.preview2.PageLayout;
import jpdf.gui.preview2.PreviewPrintableControlPanel;
import jpdf.gui.preview2.PreviewPrintableDialog;

/**
 * The jobs of PreviewHtmlApplication, driven through
 * its window's buttons.
 */
public class PreviewHtmlApplicationTest {

   /**
    * Set once in startProgram and shared by every test.
    */
   private static DisplayInfoFrame frame;

   @Rule
   public TemporaryFolder tempFolder = new TemporaryFolder();

   @BeforeClass
   public static void startProgram() throws Exception {
      // main runs on a thread of its own; the call returns the shown DisplayInfoFrame.
      frame = ProgramTestSupport.startProgram(() -> PreviewHtmlApplication.main(new String[0]), DisplayInfoFrame.class);
   }

   @Test
   public void startShowsTheWindowWithPreviewAndPrintButtons() {
      assertEquals("Preview and Print an off-screen HTML", frame.getTitle());
      assertEquals(550, frame.getWidth());
      assertEquals(400, frame.getHeight());
      assertNotNull(ProgramTestSupport.findButton(frame.getContentPane(), "Preview"));
      assertNotNull(ProgramTestSupport.findButton(frame.getContentPane(), "Print"));
   }

   @Test
   public void previewShowsTheBannerOnTheFirstPageOnlyAndTheFeetOnEveryPage() throws Exception {
      // Pressed later on the event thread, so the modal preview dialog does not hold this thread,
      // which then waits for the dialog to show.
      ProgramTestSupport.pressLater(frame.getContentPane(), "Preview");
      final PreviewPrintableDialog dialog = ProgramTestSupport.waitForWindow(PreviewPrintableDialog.class);

      try {
         final PreviewPrintableControlPanel preview = dialog.getPreviewControlPanel();
         final BufferedImage[] pages = new BufferedImage[2];

         // The page images are taken only once the pages are painted on the screen.
         ProgramTestSupport.waitForPagesOnScreen(preview);

         // Page count, layout and images are read on the event thread, where Swing state is read.
         SwingUtilities.invokeAndWait(() -> {
            assertEquals(2, preview.getPageCount());
            assertEquals(PageLayout.SINGLE_COL, preview.getPageLayout());
            pages[0] = preview.createPageImage(0, false);
            pages[1] = preview.createPageImage(1, false);
         });

         // the banner: the navy table cell round the herald image, in the head
         assertTrue(navyPixels(pages[0]) > 1000);
         assertEquals(0, navyPixels(pages[1]));
         // the blue feet
         for (BufferedImage page : pages) {
            // In the bottom tenth of each page, more than 20 strongly blue pixels: blue over 200,
            // red and green under 100.
            assertTrue(ProgramTestSupport.countPixels(page, 0.9, 1.0, rgb -> rgb[2] > 200 && rgb[0] < 100 && rgb[1] < 100) > 20);
         }
      }
      finally {
         // Disposed on the event thread, then the cursor wait makes sure the Preview action has
         // returned before the next test presses a button.
         SwingUtilities.invokeAndWait(() -> dialog.dispose());
         ProgramTestSupport.waitForDefaultCursor(frame);
      }
   }

   @Test
   public void printDialogPrintsAllPagesWithTheirFeetAndCancelPrintsNothing() throws Exception {
      // The PostScript files already in the printer folder, so a new one can be told apart.
      Set<String> before = ProgramTestSupport.printFiles();

      ProgramTestSupport.pressLater(frame.getContentPane(), "Print");
      PrintDialog dialog = ProgramTestSupport.waitForWindow(PrintDialog.class);
      // After Cancel and the returned action, the folder holds the same files: nothing was
      // printed.
      ProgramTestSupport.pressLater(dialog.getContentPane(), "Cancel");
      ProgramTestSupport.waitForDefaultCursor(frame);
      assertEquals(before, ProgramTestSupport.printFiles());

      ProgramTestSupport.pressLater(frame.getContentPane(), "Print");
      dialog = ProgramTestSupport.waitForWindow(PrintDialog.class);
      ProgramTestSupport.pressLater(dialog.getContentPane(), "Print");
      // Returns the pages of the new file once it is complete, split at its page markers.
      List<String> pages = ProgramTestSupport.waitForPrintedPages(before);
      ProgramTestSupport.waitForDefaultCursor(frame);
      assertEquals(before.size() + 1, ProgramTestSupport.printFiles().size());

      // The first text on each page must start with today's date in the JVM default locale's
      // medium style, then a space.
      String today = DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date());

      assertEquals(2, pages.size());
      for (int i = 0; i < pages.size(); i++) {
         List<String> texts = ProgramTestSupport.shownTexts(pages.get(i));

         assertTrue(texts.get(0), texts.get(0).startsWith(today + " "));
         // The second text drawn is the page counter, for example "Page 2 of 2".
         assertEquals("Page " + (i + 1) + " of 2", texts.get(1));
      }
      assertTrue(ProgramTestSupport.shownTexts(pages.get(0)).contains("JPDF Information"));
      // the banner image is drawn on the first page only
      assertTrue(pages.get(0).contains("colorimage"));
      assertFalse(pages.get(1).contains("colorimage"));
   }

   @Test
   public void closingTheWindowShutsDownTheEnvironmentAndExits() throws Exception {
      // Runs in a JVM of its own, started in the current folder; result[0] is the exit code and
      // result[1] the output.
      Object[] result = ProgramTestSupport.runAndCloseWindow(PreviewHtmlApplication.class, new File("."));

      // The output is the failure message, so a failing run shows what the program printed.
      assertEquals(result[1].toString(), 0, result[0]);
      assertTrue(result[1].toString(), result[1].toString().contains("Exit."));
   }

   @Test
   public void startOutsideTheProgramFolderReportsTheMissingPageAndExits() throws Exception {
      File folder = tempFolder.newFolder();
      Object[] result = ProgramTestSupport.runAndCloseWindow(PreviewHtmlApplication.class, folder);

      // Started in an empty temporary folder the program cannot find its page; the expected code
      // is 256-99 = 157, an exit value of -99 in its low byte.
      assertEquals(result[1].toString(), 256 - 99, result[0]);
      assertTrue(result[1].toString(), result[1].toString().startsWith("***ERROR: java.io.FileNotFoundException"));
   }

   /**
    * Navy here means red and green under 20 and blue between 100 and 160, counted in the top
    * quarter of the page.
    */
   private static int navyPixels(BufferedImage page) {
      return (ProgramTestSupport.countPixels(page, 0.0, 0.25, rgb -> rgb[0] < 20 && rgb[1] < 20 && rgb[2] > 100 && rgb[2] < 160));
   }

}
