/*
 * Checks, by printing to images, that component printers split their components over pages without
 * losing or doubling content. Each test builds components whose colours encode their position,
 * prints them through PagePrints into one image per page, and scans pixel runs inside the
 * printer's content area. Each run is read as colour at index 0, start at index 1 and length at
 * index 2, so summing lengths per colour shows whether a piece was cut or repeated.
 */
package jpdf.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntPredicate;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;

import org.junit.Test;

import jpdf.attribute.RowHeaders;
import jpdf.utility.PrintUtility;

public class ComponentPrintersTest {

  @Test
  public void aComponentOfNoHeightPrintsOnOnePage() throws Exception {
    GenericComponentPrinter printer = new GenericComponentPrinter(new JComponent() {}, "Empty");
    printer.setAttributeSet(PagePrints.letterAttributes());

    // An empty JComponent has no height, yet one page is expected, not zero.
    assertEquals(1, printer.computePageCount());
  }

  @Test
  public void genericPrinterSplitsALargePanelOverPagesAcrossThenDownLosingNothing() throws Exception {
    // 30 rows by 10 columns of 100 by 50 point cells make a 1000 by 1500 point panel, wider and
    // taller than one letter page.
    JPanel panel = new JPanel(new GridLayout(30, 10));
    for (int i = 0; i < 300; i++) {
      JPanel cell = new JPanel();
      // Red is 20 times the column and green 8 times the row; cell 57, in row 5 and column 7, gets
      // red 140 and green 40.
      cell.setBackground(new Color((i % 10) * 20, (i / 10) * 8, 77));
      cell.setPreferredSize(new Dimension(100, 50));
      panel.add(cell);
    }
    panel.setSize(panel.getPreferredSize());
    panel.doLayout();
    GenericComponentPrinter printer = new GenericComponentPrinter(panel, "Panel");
    PrintRequestAttributeSet set = PagePrints.letterAttributes();
    printer.setAttributeSet(set);
    PageFormat format = PrintUtility.createPageFormat(set);
    List<BufferedImage> pages = PagePrints.print(printer, format);
    Rectangle content = PagePrints.contentArea(printer, format);

    assertEquals(6, pages.size());
    assertEquals(printer.getPageCount(), pages.size());
    Map<Integer, Integer> widths = new HashMap<Integer, Integer>();
    Map<Integer, Integer> heights = new HashMap<Integer, Integer>();
    for (int page = 0; page < pages.size(); page++) {
      BufferedImage image = pages.get(page);
      List<int[]> across = PagePrints.runs(image, false, content.y + 30, content.x, content.x + content.width);
      // Even pages must start with column 0 (red 0) and odd pages with column 5 (red 100), so
      // pages run across before they run down.
      assertEquals("page " + page, page % 2 == 0 ? 0 : 100, PagePrints.red(across.get(0)));
      add(widths, across);
      // The vertical line crosses the second column of each page, column 1 or 6, over the whole
      // page height.
      add(heights, PagePrints.runs(image, true, content.x + 120, 0, image.getHeight()));
    }
    for (int length : widths.values()) {
      assertEquals(100, length);
    }
    // Two columns of 30 rows give 60 colours; each summing to 50 shows that a row split by a break
    // prints in parts that add up to the whole.
    assertEquals(2 * 30, heights.size());
    for (int length : heights.values()) {
      assertEquals(50, length);
    }
  }

  @Test
  public void componentListPrintsTheComponentsOneAfterAnother() throws Exception {
    JTable table = PagePrints.colourTable(60, new int[] {100, 100});
    JTextArea text = new JTextArea("Text after the table\nsecond line");
    PrintRequestAttributeSet[] sets = {PagePrints.letterAttributes(), PagePrints.letterAttributes()};
    // Row headers are turned off for the table's set only.
    sets[0].add(RowHeaders.FALSE);
    ComponentListPrinter printer = new ComponentListPrinter(new JComponent[] {table, text}, 0, "List", sets, 0);
    PageFormat format = PrintUtility.createPageFormat(sets[0]);
    List<BufferedImage> pages = PagePrints.print(printer, format);
    Rectangle content = PagePrints.contentArea(printer.getComponentPrinter(0), format);

    assertEquals(2, pages.size());
    assertEquals(printer.getPageCount(), pages.size());
    int nextRow = 0;
    int tableBottom = 0;
    for (BufferedImage page : pages) {
      for (int[] run : PagePrints.runs(page, true, content.x + 20, content.y, content.y + content.height)) {
        // Cell runs whose row is not below the next expected one must come in order and be one
        // full row high; tableBottom keeps where the last such row ends.
        if (PagePrints.blue(run) == PagePrints.CELL_BLUE && PagePrints.red(run) >= nextRow) {
          assertEquals(nextRow++, PagePrints.red(run));
          assertEquals(table.getRowHeight(), run[2]);
          tableBottom = run[1] + run[2];
        }
      }
    }
    assertEquals(60, nextRow);
    // Text ink is any pixel whose three channels are all below 90.
    IntPredicate black = rgb -> (rgb >> 16 & 0xFF) < 90 && (rgb >> 8 & 0xFF) < 90 && (rgb & 0xFF) < 90;
    int bottom = content.y + content.height - 20;
    // No text may appear on the first page, so the text area starts on the second one.
    assertTrue(PagePrints.inkBands(pages.get(0), black, content.x, content.x + 140, content.y, bottom).isEmpty());
    List<int[]> lines = PagePrints.inkBands(pages.get(1), black, content.x, content.x + 140, content.y, bottom);
    assertEquals(2, lines.size());
    // The text's first line must lie below the table's last row.
    assertTrue(lines.get(0)[0] >= tableBottom);
  }

  @Test
  public void componentListPrintsOnTheGraphicsItsCustomizerHandsBack() throws Exception {
    PrintRequestAttributeSet[] sets = {PagePrints.letterAttributes()};
    sets[0].add(RowHeaders.FALSE);
    ComponentListPrinter printer = new ComponentListPrinter(
        new JComponent[] {PagePrints.colourTable(5, new int[] {100, 100})}, 0, "List", sets, 0);
    PageFormat format = PrintUtility.createPageFormat(sets[0]);
    BufferedImage customized = new BufferedImage((int) format.getWidth(), (int) format.getHeight(),
        BufferedImage.TYPE_INT_RGB);
    // The customizer ignores the graphics it gets and returns one for a separate image, so the
    // table must be printed there.
    printer.setPrintCustomizer((graphics, pageFormat, page, p, set, holder) -> customized.createGraphics());
    PagePrints.print(printer, format);
    Rectangle content = PagePrints.contentArea(printer.getComponentPrinter(0), format);

    assertEquals(5, PagePrints.runs(customized, true, content.x + 20, content.y, content.y + content.height).stream()
        .filter(run -> PagePrints.blue(run) == PagePrints.CELL_BLUE).count());
  }

  /**
   * Adds run lengths under each run's colour, so a cell printed in pieces over several pages sums
   * to its full size.
   */
  private static void add(Map<Integer, Integer> lengths, List<int[]> runs) {
    for (int[] run : runs) {
      Integer length = lengths.get(run[0]);
      lengths.put(run[0], (length == null ? 0 : length.intValue()) + run[2]);
    }
  }
}
