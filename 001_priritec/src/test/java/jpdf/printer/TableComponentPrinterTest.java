/*
 * These tests check TableComponentPrinter paging: an empty headerless table, LibraryTable split
 * into bands of rows that span several pages across, rows never cut, headers repeated only when
 * asked, columns split only when allowed, and printing of selected rows only. Most tests use
 * PagePrints.colourTable, where red tells the row, green tells the column as 40 + 20 * column and
 * blue tells header from cell. The pages are printed to images and read back as colour runs inside
 * the content area. Run positions and lengths are then compared with the table's row heights,
 * header height and column widths.
 */
package jpdf.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JTable;

import org.junit.Test;

import bellator.gui.sample.LibraryTable;
import jpdf.attribute.ContentHeadersOnEveryPage;
import jpdf.attribute.RowHeaders;
import jpdf.attribute.SelectedRows;
import jpdf.attribute.SplitColumns;
import jpdf.printer.swing.PrintTableUtility;
import jpdf.utility.PrintUtility;

public class TableComponentPrinterTest {

  @Test
  public void anEmptyTableWithoutAHeaderPrintsOnOnePage() throws Exception {
    JTable table = new JTable(0, 3);
    table.setTableHeader(null);
    TableComponentPrinter printer = new TableComponentPrinter(table, "Empty");
    printer.setAttributeSet(PagePrints.letterAttributes());

    assertEquals(1, printer.computePageCount());
  }

  @Test
  public void libraryTablePrintsOverPagesAcrossAndDownWithTheHeaderOnEveryPage() throws Exception {
    // as PreviewTableApplication builds its printer
    LibraryTable table = new LibraryTable();
    PrintTableUtility.setToPreferredColumnWidths(table);
    TableComponentPrinter printer = new TableComponentPrinter(table, "Massachusetts Libraries", false, true);
    PrintRequestAttributeSet set = PagePrints.letterAttributes();
    set.add(ContentHeadersOnEveryPage.TRUE);
    set.add(SplitColumns.FALSE);
    printer.setAttributeSet(set);
    PageFormat format = PrintUtility.createPageFormat(set);
    // Letter is 612 by 792 points; half-inch margins take 72 points from each, leaving 540 by 720.
    assertEquals(540, format.getImageableWidth(), 0.01);
    assertEquals(720, format.getImageableHeight(), 0.01);

    List<BufferedImage> pages = PagePrints.print(printer, format);

    assertEquals(printer.getPageCount(), pages.size());
    // Pages go across then down, so the pages of the first band are the leading pages whose first
    // row is 0. Their count is the number of pages across.
    int across = 1;
    while (across < pages.size() && printer.getPageTableRowIndexFirst(across) == 0) {
      across++;
    }
    assertTrue("the table is wider than a page", across > 1);
    // Every band of rows must take the same number of pages across.
    assertEquals(0, pages.size() % across);
    int nextRow = 0;
    // For each band, the first row must follow on from the previous band, and every page across
    // must report the same first and last row.
    for (int page = 0; page < pages.size(); page += across) {
      int first = printer.getPageTableRowIndexFirst(page);
      int last = printer.getPageTableRowIndexLast(page);
      assertEquals(nextRow, first);
      assertTrue(last >= first);
      for (int column = 1; column < across; column++) {
        assertEquals(first, printer.getPageTableRowIndexFirst(page + column));
        assertEquals(last, printer.getPageTableRowIndexLast(page + column));
      }
      nextRow = last + 1;
    }
    // The bands together must cover all rows.
    assertEquals(table.getRowCount(), nextRow);
    Rectangle area = PagePrints.contentArea(printer, format);
    // The pixel 2 below the content top must be neither white nor the table background, which
    // shows a header is drawn there. Every page then must show that same colour.
    int header = pages.get(0).getRGB(area.x + 120, area.y + 2);
    assertFalse(header == Color.WHITE.getRGB() || header == table.getBackground().getRGB());
    for (BufferedImage page : pages) {
      assertEquals(header, page.getRGB(area.x + 120, area.y + 2));
    }
  }

  @Test
  public void rowsAreNeverCutAndColumnHeadersRepeatOnlyWhenAsked() throws Exception {
    // The two loops give four cases: equal or varied row heights, and headers on every page or
    // not.
    for (boolean sameHeights : new boolean[] {true, false}) {
      for (boolean onEveryPage : new boolean[] {true, false}) {
        // 120 rows in two columns of 150 pixels.
        JTable table = PagePrints.colourTable(120, new int[] {150, 150});
        if (!sameHeights) {
          for (int row = 0; row < table.getRowCount(); row++) {
            // Row heights cycle through 16, 25, 34 and 43.
            table.setRowHeight(row, 16 + (row % 4) * 9);
          }
        }
        PrintRequestAttributeSet set = PagePrints.letterAttributes();
        set.add(RowHeaders.FALSE);
        set.add(onEveryPage ? ContentHeadersOnEveryPage.TRUE : ContentHeadersOnEveryPage.FALSE);
        TableComponentPrinter printer = new TableComponentPrinter(table, "Colours", false, true);
        printer.setAttributeSet(set);
        PageFormat format = PrintUtility.createPageFormat(set);
        List<BufferedImage> pages = PagePrints.print(printer, format);
        Rectangle area = PagePrints.contentArea(printer, format);

        String where = (sameHeights ? "equal" : "varied") + " rows, headers on every page " + onEveryPage;
        assertTrue(where, pages.size() >= 3);
        assertEquals(where, printer.getPageCount(), pages.size());
        int headerHeight = table.getTableHeader().getHeight();
        int nextRow = 0;
        for (int page = 0; page < pages.size(); page++) {
          // The vertical line at area.x + 20 crosses column 0, giving one run per header or row,
          // top to bottom.
          List<int[]> runs = PagePrints.runs(pages.get(page), true, area.x + 20, area.y, area.y + area.height);
          boolean header = PagePrints.blue(runs.get(0)) == PagePrints.HEADER_BLUE;
          // The first page always has a header. Later pages have one only with
          // ContentHeadersOnEveryPage.TRUE, and it must start at the content top and have the
          // header's height.
          assertEquals(where + ", page " + page, page == 0 || onEveryPage, header);
          if (header) {
            assertEquals(area.y, runs.get(0)[1]);
            assertEquals(headerHeight, runs.get(0)[2]);
            runs.remove(0);
          }
          // a page row repeats the last pixel line of the row above it (where its grid line is)
          if (nextRow > 0 && PagePrints.red(runs.get(0)) == nextRow - 1 && runs.get(0)[2] == 1) {
            runs.remove(0);
          }
          for (int[] run : runs) {
            assertEquals(where + ", page " + page, PagePrints.CELL_BLUE, PagePrints.blue(run));
            assertEquals(where + ", page " + page, nextRow, PagePrints.red(run));
            // A run shorter than the row height means the row was cut at the page edge.
            assertEquals(where + ", row " + nextRow + " is cut", table.getRowHeight(nextRow), run[2]);
            nextRow++;
          }
          // On every page but the last, the space below the last row must be less than the next
          // row's height plus 2 pixels. For a next row of 43, a gap of 45 or more fails as an
          // early break.
          if (nextRow < table.getRowCount()) {
            int[] last = runs.get(runs.size() - 1);
            int spaceLeft = area.y + area.height - (last[1] + last[2]);
            assertTrue(where + ", page " + page + " breaks early",
                spaceLeft < table.getRowHeight(nextRow) + 2);
          }
        }
        assertEquals(where, table.getRowCount(), nextRow);
      }
    }
  }

  @Test
  public void columnsAreSplitAtThePageEdgeUnlessSplitColumnsIsFalse() throws Exception {
    // The widths total 920 pixels, more than a page can hold, so the columns must go over several
    // pages across.
    int[] widths = {90, 120, 150, 100, 130, 80, 140, 110};
    for (boolean split : new boolean[] {true, false}) {
      JTable table = PagePrints.colourTable(10, widths);
      PrintRequestAttributeSet set = PagePrints.letterAttributes();
      set.add(RowHeaders.FALSE);
      set.add(split ? SplitColumns.TRUE : SplitColumns.FALSE);
      TableComponentPrinter printer = new TableComponentPrinter(table, "Colours", false, true);
      printer.setAttributeSet(set);
      PageFormat format = PrintUtility.createPageFormat(set);
      List<BufferedImage> pages = PagePrints.print(printer, format);
      Rectangle area = PagePrints.contentArea(printer, format);

      // 5 pixels below the header, the horizontal line crosses the first data row.
      int y = area.y + table.getTableHeader().getHeight() + 5;
      int[] printedWidth = new int[widths.length];
      int[] pagesOfColumn = new int[widths.length];
      int nextColumn = 0;
      for (int page = 0; page < pages.size(); page++) {
        List<int[]> runs = PagePrints.runs(pages.get(page), false, y, area.x, area.x + area.width);
        int used = 0;
        for (int[] run : runs) {
          // The column comes from green = 40 + 20 * column; green 100 gives column 3.
          int column = (PagePrints.green(run) - 40) / 20;
          // A run continues either the column split from the previous page (nextColumn - 1) or the
          // next column.
          assertTrue("columns print in order", column == nextColumn || column == nextColumn - 1);
          printedWidth[column] += run[2];
          pagesOfColumn[column]++;
          used += run[2];
          nextColumn = column + 1;
        }
        // On every page but the last, a split row must fill the width to within 2 pixels. Without
        // splitting, the space left must be too narrow for the column that moved to the next page.
        if (page < pages.size() - 1) {
          int room = area.width - used;
          assertTrue("split " + split + ", page " + page + " leaves " + room,
              split ? room <= 2 : room < widths[nextColumn]);
        }
      }
      // Each column must print its full width in total, and some column spans two pages exactly
      // when SplitColumns is TRUE.
      assertEquals(widths.length, nextColumn);
      boolean anySplit = false;
      for (int column = 0; column < widths.length; column++) {
        assertEquals(widths[column], printedWidth[column]);
        anySplit |= pagesOfColumn[column] > 1;
      }
      assertEquals(split, anySplit);
    }
  }

  @Test
  public void selectedRowsPrintAloneWhenAsked() throws Exception {
    JTable table = PagePrints.colourTable(60, new int[] {100, 100});
    // Rows 5 to 9 and row 50 are selected, and only these must print, in order and on one page.
    table.setRowSelectionInterval(5, 9);
    table.addRowSelectionInterval(50, 50);
    PrintRequestAttributeSet set = PagePrints.letterAttributes();
    set.add(RowHeaders.FALSE);
    set.add(SelectedRows.TRUE);
    TableComponentPrinter printer = new TableComponentPrinter(table, "Colours", false, true);
    printer.setAttributeSet(set);
    PageFormat format = PrintUtility.createPageFormat(set);
    List<BufferedImage> pages = PagePrints.print(printer, format);
    Rectangle area = PagePrints.contentArea(printer, format);

    assertEquals(1, pages.size());
    List<Integer> rows = new ArrayList<Integer>();
    // Only cell runs are kept, so the header run is left out of the row list.
    for (int[] run : PagePrints.runs(pages.get(0), true, area.x + 20, area.y, area.y + area.height)) {
      if (PagePrints.blue(run) == PagePrints.CELL_BLUE) {
        rows.add(PagePrints.red(run));
      }
    }
    assertEquals(java.util.Arrays.asList(5, 6, 7, 8, 9, 50), rows);
  }
}
