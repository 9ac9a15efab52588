package jpdf.report.table.renderer;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JTable;

/**
 * Shades the cells of every second (odd) row of a table, so that long rows
 * are easy to follow.
 */
public class OddRowColorizer implements TableCellCustomizer {

  /** The default shade of the odd rows. */
  public static final Color DEFAULT_ODD_ROW_COLOR = new Color(235, 235, 235);

  private final Color oddRowColor;

  /**
   * Creates a colorizer with the default shade.
   */
  public OddRowColorizer() {
    this(DEFAULT_ODD_ROW_COLOR);
  }

  /**
   * Creates a colorizer with the given shade.
   *
   * @param oddRowColor the background color of the odd rows.
   */
  public OddRowColorizer(Color oddRowColor) {
    this.oddRowColor = oddRowColor;
  }

  public void customizeTableCell(JTable table, int row, int column, JComponent cellComponent) {
    if ((row % 2) == 1) {
      cellComponent.setOpaque(true);
      cellComponent.setBackground(oddRowColor);
    }
  }
}
