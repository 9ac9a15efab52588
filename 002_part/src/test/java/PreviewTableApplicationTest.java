/*
 * Drives PreviewTableApplication through its window, as the HTML test does for its program: the
 * window with its alert label, a preview of about twenty framed pages with a blue title and feet,
 * printing through the print dialog with its default range and with a typed one, and the exit in a
 * JVM of its own. print runs the dialog sequence and returns the printed pages; pageRangeField
 * finds the range field by its default text; alertText joins the window's label texts;
 * hasLeftFrameLine scans pixel columns for the page frame. The tests share one frame and wait for
 * the default cursor after each action.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import jpdf.gui.dialog.PrintDialog;
import jpdf.gui.preview2.PageLayout;
import jpdf.gui.preview2.PreviewPrintableControlPanel;
import jpdf.gui.preview2.PreviewPrintableDialog;

/**
 * The jobs of PreviewTableApplication, driven through
 * its window's buttons.
 */
public class PreviewTableApplicationTest {

   /**
    * Set once in startProgram and shared by every test.
    */
   private static DisplayFrame frame;

   @BeforeClass
   public static void startProgram() throws Exception {
      frame = ProgramTestSupport.startProgram(() -> PreviewTableApplication.main(new String[0]), DisplayFrame.class);
   }

   @Test
   public void startShowsTheWindowWithTheAlertAndPreviewAndPrintButtons() throws Exception {
      assertEquals("Preview and Print an off-screen Table", frame.getTitle());
      assertNotNull(ProgramTestSupport.findButton(frame.getContentPane(), "Preview"));
      assertNotNull(ProgramTestSupport.findButton(frame.getContentPane(), "Print"));
      // The alert may be split over several labels, so the joined texts of all labels are
      // searched.
      assertTrue(alertText(frame.getContentPane()).contains("ALERT: The table used in this example requires approximately 20 pages"));
   }

   @Test
   public void previewShowsAboutTwentyFramedPagesWithTheTitleAndFeet() throws Exception {
      ProgramTestSupport.pressLater(frame.getContentPane(), "Preview");
      final PreviewPrintableDialog dialog = ProgramTestSupport.waitForWindow(PreviewPrintableDialog.class);

      try {
         final PreviewPrintableControlPanel preview = dialog.getPreviewControlPanel();
         final int[] pageCount = new int[1];
         final BufferedImage[] pages = new BufferedImage[2];

         ProgramTestSupport.waitForPagesOnScreen(preview);

         SwingUtilities.invokeAndWait(() -> {
            pageCount[0] = preview.getPageCount();
            // This program's preview opens in the full grid layout.
            assertEquals(PageLayout.FULL_GRID, preview.getPageLayout());
            pages[0] = preview.createPageImage(0, false);
            // The first and the last page, at index pageCount - 1, are checked alike.
            pages[1] = preview.createPageImage(pageCount[0] - 1, false);
         });

         // The 15 to 25 range allows for the "approximately 20 pages" of the alert.
         assertTrue("pages: " + pageCount[0], pageCount[0] >= 15 && pageCount[0] <= 25);
         for (BufferedImage page : pages) {
            // the blue title at the head and the blue feet
            assertTrue(ProgramTestSupport.countPixels(page, 0.0, 0.12, rgb -> rgb[2] > 200 && rgb[0] < 100 && rgb[1] < 100) > 100);
            assertTrue(ProgramTestSupport.countPixels(page, 0.9, 1.0, rgb -> rgb[2] > 200 && rgb[0] < 100 && rgb[1] < 100) > 20);
            // the page frame: a dark line down the left margin, beside the head
            assertTrue(hasLeftFrameLine(page));
         }
      }
      finally {
         SwingUtilities.invokeAndWait(() -> dialog.dispose());
         ProgramTestSupport.waitForDefaultCursor(frame);
      }
   }

   @Test
   public void printDialogPrintsPagesOneToTwoWithTitleHeadersAndFeetUnlessAnotherRangeIsTyped() throws Exception {
      Set<String> before = ProgramTestSupport.printFiles();
      // With no range typed the dialog's default range "1-2" stays, so two pages come out.
      List<String> pages = print(null);

      assertEquals(before.size() + 1, ProgramTestSupport.printFiles().size());
      assertEquals(2, pages.size());
      for (int i = 0; i < pages.size(); i++) {
         List<String> texts = ProgramTestSupport.shownTexts(pages.get(i));

         // On each page the first text drawn is the title and the third the page counter, whose
         // total has two digits, as the 15 to 25 page count allows.
         assertEquals("Massachusetts Libraries", texts.get(0));
         assertTrue(texts.get(2), texts.get(2).matches("Page " + (i + 1) + " of \\d\\d"));
      }
      // the column headers of the first columns, then of the next columns
      assertTrue(String.join("", ProgramTestSupport.shownTexts(pages.get(0))).contains("Municipality/Organization"));
      assertTrue(String.join("", ProgramTestSupport.shownTexts(pages.get(1))).contains("Address 1"));

      // The typed "3" replaces the default range, and just that page is printed.
      pages = print("3");
      List<String> texts = ProgramTestSupport.shownTexts(pages.get(0));

      assertEquals(1, pages.size());
      assertTrue(texts.get(2), texts.get(2).matches("Page 3 of \\d\\d"));
      // the next rows of the first columns, under their headers again
      assertTrue(String.join("", texts).contains("Municipality/Organization"));
   }

   @Test
   public void closingTheWindowShutsDownTheEnvironmentAndExits() throws Exception {
      Object[] result = ProgramTestSupport.runAndCloseWindow(PreviewTableApplication.class, new File("."));

      assertEquals(result[1].toString(), 0, result[0]);
      assertTrue(result[1].toString(), result[1].toString().contains("Exit."));
   }

   /** Prints through the window's print dialog, with the pages typed in if not <code>null</code>. */
   private static List<String> print(final String pageRange) throws Exception {
      // The file set is taken before the press so the new PostScript file can be found.
      Set<String> before = ProgramTestSupport.printFiles();

      ProgramTestSupport.pressLater(frame.getContentPane(), "Print");
      final PrintDialog dialog = ProgramTestSupport.waitForWindow(PrintDialog.class);
      if (pageRange != null) {
         // The range is typed on the event thread, before Print is pressed.
         SwingUtilities.invokeAndWait(() -> pageRangeField(dialog.getContentPane()).setText(pageRange));
      }
      ProgramTestSupport.pressLater(dialog.getContentPane(), "Print");
      // First the finished file is read, then the cursor wait makes sure the Print action has
      // returned.
      List<String> pages = ProgramTestSupport.waitForPrintedPages(before);
      ProgramTestSupport.waitForDefaultCursor(frame);

      return (pages);
   }

   /**
    * Depth-first search for the text field that holds "1-2", the dialog's default range; a field
    * whose text was changed is not found, and null comes back when none matches.
    */
   private static JTextField pageRangeField(Container container) {
      for (Component child : container.getComponents()) {
         if ((child instanceof JTextField) && "1-2".equals(((JTextField)child).getText())) {
            return ((JTextField)child);
         }
         if (child instanceof Container) {
            JTextField field = pageRangeField((Container)child);

            if (field != null) {
               return (field);
            }
         }
      }
      return (null);
   }

   /**
    * Depth-first, in component order, with no separator between texts; a JLabel's own children are
    * not searched.
    */
   private static String alertText(Container container) {
      StringBuilder text = new StringBuilder();

      for (Component child : container.getComponents()) {
         if (child instanceof JLabel) {
            text.append(((JLabel)child).getText());
         }
         else if (child instanceof Container) {
            text.append(alertText((Container)child));
         }
      }
      return (text.toString());
   }

   /** Whether a dark line runs down the left tenth of the page beside its head and its foot: the page frame. */
   private static boolean hasLeftFrameLine(BufferedImage page) {
      // Only the left tenth of the page is scanned, one pixel column at a time.
      for (int x = 2; x < page.getWidth() / 10; x++) { // right of the page outline
         int dark = 0;

         // Rows from 1/20 to 19/20 of the height are counted, and a column is the frame only if
         // more than 88% of the whole height is dark; for a page 1000 high, 900 rows are scanned
         // and over 880 must be dark.
         for (int y = page.getHeight() / 20; y < page.getHeight() * 19 / 20; y++) {
            int pixel = page.getRGB(x, y);

            // A pixel is dark when each of red, green and blue is below 128.
            if (((pixel >> 16) & 0xff) < 128 && ((pixel >> 8) & 0xff) < 128 && (pixel & 0xff) < 128) {
               dark++;
            }
         }
         if (dark > page.getHeight() * 88 / 100) {
            return (true);
         }
      }
      return (false);
   }

}
