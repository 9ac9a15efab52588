/*
 * These tests print text components through TextAreaPrinter, TextPanePrinter and EditorPanePrinter
 * and check that each line prints once and whole. Pages are printed onto Letter images, and the
 * text lines are found as bands of pixel rows that hold ink, scanned in a strip at the left of the
 * content area. Each test counts the bands and checks that every band has the height of the first,
 * because a line cut at a page break prints lower. Other tests check that wrapping follows the
 * page width, that HTML table rows stay whole, and that counting pages twice with fit-to-pages
 * keeps the component's height.
 */
package jpdf.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.util.List;
import java.util.function.IntPredicate;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.Test;

import jpdf.attribute.FitToPagesSelected;
import jpdf.utility.PrintUtility;

public class TextPrintersTest {

  /**
   * DARK finds black text. RED finds the red headings but not black body text. YELLOW matches only
   * the exact cell background of the HTML table.
   */
  private static final IntPredicate DARK = PagePrints::dark;
  private static final IntPredicate RED = rgb -> (rgb >> 16 & 0xFF) > 150 && (rgb >> 8 & 0xFF) < 100 && (rgb & 0xFF) < 100;
  private static final IntPredicate YELLOW = rgb -> rgb == 0xFFCC00;

  @Test
  public void textAreaPrintsEveryLineWholeOnFullPages() throws Exception {
    JTextArea area = new JTextArea(numberedLines(150));
    area.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
    area.setSize(area.getPreferredSize());
    // The line height is passed on so that printLines also checks that every page but the last is
    // full.
    int lineHeight = area.getFontMetrics(area.getFont()).getHeight();

    List<List<int[]>> pages = printLines(new TextAreaPrinter(area, "Lines"), DARK, lineHeight);

    assertTrue(pages.size() >= 3);
    // 150 whole bands means each of the 150 lines printed once, with none cut.
    assertEquals(150, countWholeLines(pages));
  }

  @Test
  public void fitToPagesLeavesTheTextAreaItsHeightWhenThePagesAreCountedAgain() throws Exception {
    JTextArea area = new JTextArea(numberedLines(150));
    area.setMargin(new Insets(20, 20, 20, 20));
    area.setSize(area.getPreferredSize());
    TextAreaPrinter printer = new TextAreaPrinter(area, "Fit");
    PrintRequestAttributeSet set = PagePrints.letterAttributes();
    set.add(FitToPagesSelected.TRUE);
    printer.setAttributeSet(set);

    // The height read after the first count must still hold after the second count.
    printer.computePageCount();
    int height = printer.getComponentSize().height;
    printer.computePageCount();
    assertEquals(height, printer.getComponentSize().height);
  }

  @Test
  public void textAreaWrapsToThePageWidth() throws Exception {
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < 300; i++) {
      text.append("word ");
    }
    JTextArea area = new JTextArea(text.toString());
    area.setLineWrap(true);
    area.setWrapStyleWord(true);
    // Setting the width to 200 first makes the preferred size a height for text wrapped at 200
    // pixels.
    area.setSize(200, 10);
    area.setSize(area.getPreferredSize());
    TextAreaPrinter printer = new TextAreaPrinter(area, "Wrapped");
    PrintRequestAttributeSet set = PagePrints.letterAttributes();
    printer.setAttributeSet(set);
    PageFormat format = PrintUtility.createPageFormat(set);
    List<BufferedImage> pages = PagePrints.print(printer, format);
    Rectangle content = PagePrints.contentArea(printer, format);

    assertEquals(1, pages.size());
    BufferedImage page = pages.get(0);
    assertTrue(PagePrints.inkBands(page, DARK, content.x, content.x + 100, content.y, content.y + 200).size() > 3);
    // The area was laid out 200 pixels wide, so ink beyond content.x + 400 shows the text was
    // wrapped again, wider. Ink inside content.width shows it stays within the page.
    assertTrue("wider than the text area", inkRight(page, content) > content.x + 400);
    assertTrue("within the page width", inkRight(page, content) < content.x + content.width);
  }

  @Test
  public void styledTextPrintsEachHeadingOnceAndWhole() throws Exception {
    JTextPane pane = new JTextPane();
    StyledDocument document = pane.getStyledDocument();
    SimpleAttributeSet heading = new SimpleAttributeSet();
    StyleConstants.setBold(heading, true);
    StyleConstants.setFontSize(heading, 20);
    StyleConstants.setForeground(heading, Color.RED);
    SimpleAttributeSet body = new SimpleAttributeSet();
    StyleConstants.setFontSize(body, 12);
    // Forty red, bold headings of size 20, each followed by black body text of size 12.
    for (int i = 1; i <= 40; i++) {
      document.insertString(document.getLength(), "Title " + i + "\n", heading);
      document.insertString(document.getLength(),
          "Body text of section " + i + " long enough to wrap at the width of a letter page, "
          + "with more words that follow here to make it wrap.\n", body);
    }
    pane.setSize(300, 10);
    pane.setSize(pane.getPreferredSize());

    // RED finds only the headings, so each band is one heading. A line height of 0 skips the
    // full-page check, since body text lies between the headings.
    List<List<int[]>> pages = printLines(new TextPanePrinter(pane, "Styled"), RED, 0);

    assertTrue(pages.size() >= 3);
    assertEquals(40, countWholeLines(pages));
  }

  @Test
  public void htmlPagePrintsEveryLineOnce() throws Exception {
    StringBuilder html = new StringBuilder("<html><body>");
    for (int i = 1; i <= 90; i++) {
      html.append("<p>Paragraph ").append(i).append("</p>");
    }
    html.append("</body></html>");

    // DARK finds each of the 90 paragraphs as one band.
    List<List<int[]>> pages = printLines(EditorPanePrinter.createInstanceForHtml(html.toString(), "Html"), DARK, 0);

    assertTrue(pages.size() >= 3);
    assertEquals(90, countWholeLines(pages));
  }

  @Test
  public void htmlTableRowsAreKeptWholeWhenPageBreaksAreAdjusted() throws Exception {
    StringBuilder html = new StringBuilder("<html><body><table>");
    for (int i = 1; i <= 40; i++) {
      html.append("<tr><td width=200 bgcolor=#ffcc00>Row ").append(i)
          .append("<br>second line<br>third line</td></tr>");
    }
    html.append("</table></body></html>");
    EditorPanePrinter printer = EditorPanePrinter.createInstanceForHtml(html.toString(), "Table");
    printer.setToAdjustPageBreaks();
    PrintRequestAttributeSet set = PagePrints.letterAttributes();
    printer.setAttributeSet(set);
    PageFormat format = PrintUtility.createPageFormat(set);
    List<BufferedImage> pages = PagePrints.print(printer, format);
    Rectangle content = PagePrints.contentArea(printer, format);

    assertTrue(pages.size() >= 3);
    int rows = 0;
    int rowHeight = -1;
    for (BufferedImage page : pages) {
      // A one-pixel column at content.x + 130 lies inside the 200-wide yellow cells. The test
      // expects one yellow band per table row, 40 in total.
      for (int[] row : PagePrints.inkBands(page, YELLOW, content.x + 130, content.x + 131, content.y,
          content.y + content.height)) {
        rowHeight = rowHeight < 0 ? row[1] - row[0] : rowHeight;
        // Each band must match the first band's height, so no row was split by the page breaks set
        // by setToAdjustPageBreaks.
        assertEquals("row " + (rows + 1) + " is cut", rowHeight, row[1] - row[0]);
        rows++;
      }
    }
    assertEquals(40, rows);
  }

  /**
   * Prints with Letter and half-inch margins and returns the ink bands at the
   * left of each page; with a line height, checks that only the last page has
   * room for another line.
   */
  private static List<List<int[]>> printLines(AbstractPrinter printer, IntPredicate ink, int lineHeight)
      throws Exception {
    PrintRequestAttributeSet set = PagePrints.letterAttributes();
    printer.setAttributeSet(set);
    PageFormat format = PrintUtility.createPageFormat(set);
    List<BufferedImage> pages = PagePrints.print(printer, format);
    Rectangle content = PagePrints.contentArea(printer, format);
    assertEquals(printer.getPageCount(), pages.size());
    List<List<int[]>> lines = new java.util.ArrayList<List<int[]>>();
    for (int page = 0; page < pages.size(); page++) {
      List<int[]> bands = PagePrints.inkBands(pages.get(page), ink, content.x, content.x + 120, content.y,
          content.y + content.height);
      lines.add(bands);
      // On every page but the last, the space below the last band must be less than two line
      // heights. With a line height of 15, 30 or more pixels left fails.
      if (lineHeight > 0 && page < pages.size() - 1) {
        int spaceLeft = content.y + content.height - bands.get(bands.size() - 1)[1];
        assertTrue("page " + page + " breaks early", spaceLeft < 2 * lineHeight);
      }
    }
    return lines;
  }

  /** Counts the lines, checking that all have the height of the first: a line cut at a page break is lower. */
  private static int countWholeLines(List<List<int[]>> pages) {
    int count = 0;
    // The reference height is that of the first band on the first page, so the first page must
    // hold at least one band.
    int height = pages.get(0).get(0)[1] - pages.get(0).get(0)[0];
    for (int page = 0; page < pages.size(); page++) {
      for (int[] line : pages.get(page)) {
        count++;
        assertEquals("line " + count + " on page " + page + " is cut", height, line[1] - line[0]);
      }
    }
    return count;
  }

  private static int inkRight(BufferedImage page, Rectangle content) {
    // Gives the rightmost x of a dark pixel in the top 200 rows of the content, scanning to the
    // page's right edge, or -1 if there is none.
    int right = -1;
    for (int y = content.y; y < content.y + 200; y++) {
      for (int x = content.x; x < page.getWidth(); x++) {
        if (PagePrints.dark(page.getRGB(x, y))) {
          right = Math.max(right, x);
        }
      }
    }
    return right;
  }

  /** "Line 1" to "Line n", one a line. */
  private static String numberedLines(int n) {
    StringBuilder text = new StringBuilder();
    for (int i = 1; i <= n; i++) {
      text.append("Line ").append(i).append('\n');
    }
    return text.toString();
  }
}
