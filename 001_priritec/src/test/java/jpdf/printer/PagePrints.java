package jpdf.printer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntPredicate;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaSizeName;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

import jpdf.utility.PageDecorationUtility;
import jpdf.utility.PrintUtility;

/**
 * Prints printables page by page onto images, as a print job does, and reads
 * back the colour runs and text lines of the page images.
 */
final class PagePrints {

  /** The blue of the header cells and of the data cells of colourTable. */
  static final int HEADER_BLUE = 100;
  static final int CELL_BLUE = 200;

  private PagePrints() {
  }

  /** A Letter attribute set with half-inch margins, made the way the programs make theirs. */
  static PrintRequestAttributeSet letterAttributes() {
    PrintRequestAttributeSet set = new HashPrintRequestAttributeSet();
    set.add(MediaSizeName.NA_LETTER);
    PrintUtility.updateAttributeSet(false, 0.5f, set, false);
    return set;
  }

  /**
   * The content area of a page of the printer: the imageable area less the
   * decorations and offsets, as PageDecorationUtility clips each page.
   */
  static Rectangle contentArea(AbstractPrinter printer, PageFormat format) {
    // A throwaway 1x1 graphics is used only to run the decoration code, which fills
    // DECORATION_OPTIONS.pageContentRectangle. Whatever it draws is discarded.
    Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
    PageDecorationUtility.printStandardPageDecorations(g, printer.getAttributeSet(), format,
        printer.DECORATION_OPTIONS, printer.PRINT_PARAM_HOLDER);
    g.dispose();
    // The rectangle is copied so later printing cannot change the value returned.
    return new Rectangle(printer.DECORATION_OPTIONS.pageContentRectangle);
  }

  /** Calls print page by page until NO_SUCH_PAGE and returns the page images. */
  static List<BufferedImage> print(Printable printable, PageFormat format) throws Exception {
    List<BufferedImage> pages = new ArrayList<BufferedImage>();
    while (true) {
      // The page size in points is truncated to whole pixels, at one pixel per point.
      BufferedImage image = new BufferedImage((int) format.getWidth(), (int) format.getHeight(),
          BufferedImage.TYPE_INT_RGB);
      Graphics2D g = image.createGraphics();
      // A white ground lets runs treat white as blank.
      g.setColor(Color.WHITE);
      g.fillRect(0, 0, image.getWidth(), image.getHeight());
      // A new image graphics has no clip (getClip returns null), so print gets one covering the
      // whole page.
      g.setClip(0, 0, image.getWidth(), image.getHeight());
      // The page index is the number of pages collected so far, so indices go 0, 1, 2 in order.
      int status = printable.print(g, format, pages.size());
      g.dispose();
      if (status == Printable.NO_SUCH_PAGE) {
        return pages;
      }
      pages.add(image);
      // Caps the loop at 61 pages in case NO_SUCH_PAGE never comes.
      if (pages.size() > 60) {
        throw new AssertionError("the printer never answers NO_SUCH_PAGE");
      }
    }
  }

  /**
   * The runs of equal colour (white left out) along a vertical line (x fixed,
   * from y0 to y1 exclusive) or a horizontal line (y fixed). Each run is
   * {rgb, start, length}.
   */
  static List<int[]> runs(BufferedImage image, boolean vertical, int fixed, int from, int to) {
    List<int[]> runs = new ArrayList<int[]>();
    int[] run = null;
    for (int i = from; i < to; i++) {
      // Masking drops the alpha byte, so the values compare with plain 0xRRGGBB colours.
      int rgb = (vertical ? image.getRGB(fixed, i) : image.getRGB(i, fixed)) & 0xFFFFFF;
      if (run != null && run[0] == rgb) {
        run[2]++;
        continue;
      }
      // Any change of colour ends the current run. A white pixel starts no new run.
      run = null;
      if (rgb != 0xFFFFFF) {
        run = new int[] {rgb, i, 1};
        runs.add(run);
      }
    }
    return runs;
  }

  /**
   * The bands of pixel rows (from y0 to y1 exclusive) that hold a pixel for
   * which ink tells true between x0 and x1 (exclusive): the printed text
   * lines. Each band is {start, end}.
   */
  static List<int[]> inkBands(BufferedImage image, IntPredicate ink, int x0, int x1, int y0, int y1) {
    List<int[]> bands = new ArrayList<int[]>();
    int[] band = null;
    for (int y = y0; y < y1; y++) {
      boolean found = false;
      for (int x = x0; x < x1 && !found; x++) {
        found = ink.test(image.getRGB(x, y) & 0xFFFFFF);
      }
      // Consecutive inked rows join into one band. Band ends are exclusive.
      if (found && band == null) {
        band = new int[] {y, y + 1};
        bands.add(band);
      } else if (found) {
        band[1] = y + 1;
      } else {
        band = null;
      }
    }
    return bands;
  }

  /** Dark pixels: black text. */
  static boolean dark(int rgb) {
    // The sum of the three channels is below 384, an average under 128.
    return ((rgb >> 16) & 0xFF) + ((rgb >> 8) & 0xFF) + (rgb & 0xFF) < 384;
  }

  static int red(int[] run) {
    return (run[0] >> 16) & 0xFF;
  }

  static int green(int[] run) {
    return (run[0] >> 8) & 0xFF;
  }

  static int blue(int[] run) {
    return run[0] & 0xFF;
  }

  /**
   * A table without grid whose cells are filled with a colour telling the row
   * (red) and the column (green = 40 + 20 * column); blue tells header from cell.
   */
  static JTable colourTable(final int rows, final int[] widths) {
    JTable table = new JTable(new AbstractTableModel() {
      public int getRowCount() {
        return rows;
      }

      public int getColumnCount() {
        return widths.length;
      }

      public Object getValueAt(int row, int column) {
        // Keeps the row in value / 1000 for Swatch; row 59 gives 59059, read back as red 59.
        return Integer.valueOf(row * 1000 + column);
      }
    });
    table.setShowGrid(false);
    // With no grid and no spacing the cells abut, so run lengths equal the exact row height and
    // column width.
    table.setIntercellSpacing(new Dimension(0, 0));
    // Keeps the column widths exactly as given.
    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    table.setDefaultRenderer(Object.class, new Swatch(CELL_BLUE));
    table.getTableHeader().setDefaultRenderer(new Swatch(HEADER_BLUE));
    for (int column = 0; column < widths.length; column++) {
      table.getColumnModel().getColumn(column).setPreferredWidth(widths[column]);
      table.getColumnModel().getColumn(column).setWidth(widths[column]);
    }
    // Sizes the table to its full preferred size so every row is printed.
    table.setSize(table.getPreferredSize());
    return table;
  }

  private static final class Swatch extends JComponent implements TableCellRenderer {
    private final int blue;
    private Color colour;

    Swatch(int blue) {
      this.blue = blue;
      setPreferredSize(new Dimension(20, 22));
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean selected,
        boolean focused, int row, int column) {
      // Non-Integer values, such as header names, give red 0. Red must stay within 0 to 255, so
      // rows are limited to 256.
      int red = value instanceof Integer ? ((Integer) value).intValue() / 1000 : 0;
      // The model column is used so moved columns keep their colour: column 0 gives green 40 and
      // column 1 gives green 60.
      colour = new Color(red, 40 + 20 * table.convertColumnIndexToModel(column), blue);
      return this;
    }

    protected void paintComponent(Graphics g) {
      g.setColor(colour);
      g.fillRect(0, 0, getWidth(), getHeight());
    }
  }
}
