package jpdf.report.form;

import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Insets;

/**
 * A grid layout for forms: the cells fill the whole container (the pixels
 * left over by the division are spread over the first cells), and the gaps
 * may be negative so that the borders of neighbouring cells overlap.
 */
public class FormGridLayout extends GridLayout {

  /**
   * @param rows the number of rows (0 for any number).
   * @param cols the number of columns (0 for any number).
   * @param hgap the horizontal gap (may be negative).
   * @param vgap the vertical gap (may be negative).
   */
  public FormGridLayout(int rows, int cols, int hgap, int vgap) {
    super(rows, cols, hgap, vgap);
  }

  public void layoutContainer(Container parent) {
    synchronized (parent.getTreeLock()) {
      Insets insets = parent.getInsets();
      int count = parent.getComponentCount();
      if (count == 0) {
        return;
      }
      int rows = getRows();
      int cols = getColumns();
      if (rows > 0) {
        cols = (count + rows - 1) / rows;
      } else {
        rows = (count + cols - 1) / cols;
      }
      int width = parent.getWidth() - (insets.left + insets.right) - (cols - 1) * getHgap();
      int height = parent.getHeight() - (insets.top + insets.bottom) - (rows - 1) * getVgap();
      int cellWidth = width / cols;
      int cellHeight = height / rows;
      int extraWidth = width - cellWidth * cols;
      int extraHeight = height - cellHeight * rows;

      int y = insets.top;
      for (int r = 0; r < rows; r++) {
        int h = cellHeight + ((r < extraHeight) ? 1 : 0);
        int x = insets.left;
        for (int c = 0; c < cols; c++) {
          int w = cellWidth + ((c < extraWidth) ? 1 : 0);
          int index = r * cols + c;
          if (index < count) {
            parent.getComponent(index).setBounds(x, y, w, h);
          }
          x += w + getHgap();
        }
        y += h + getVgap();
      }
    }
  }
}
