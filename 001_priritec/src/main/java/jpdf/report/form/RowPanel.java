package jpdf.report.form;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComponent;

/**
 * A row of form fields placed side by side, each with its own width, with a
 * gap between them (a negative gap makes the field borders overlap).
 */
public class RowPanel extends JComponent {

  private final int rowHeight;
  private final int fieldGap;
  private final ArrayList fieldWidths = new ArrayList();
  private int rowWidth = 0;

  /**
   * @param rowHeight the height of the row.
   * @param fieldGap the gap between two fields.
   */
  public RowPanel(int rowHeight, int fieldGap) {
    this.rowHeight = rowHeight;
    this.fieldGap = fieldGap;
    setLayout(null);
  }

  /**
   * Adds a field at the end of the row.
   * @param component the field.
   * @param width the width of the field.
   */
  public void addToRow(JComponent component, int width) {
    fieldWidths.add(Integer.valueOf(width));
    add(component);
    rowWidth += width + fieldGap;
    revalidate();
  }

  public void doLayout() {
    Insets insets = getInsets();
    int x = insets.left;
    int height = getHeight() - insets.top - insets.bottom;
    Component[] components = getComponents();
    for (int i = 0; i < components.length && i < fieldWidths.size(); i++) {
      int width = ((Integer) fieldWidths.get(i)).intValue();
      components[i].setBounds(x, insets.top, width, height);
      x += width + fieldGap;
    }
  }

  public Dimension getPreferredSize() {
    if (isPreferredSizeSet()) {
      return super.getPreferredSize();
    }
    Insets insets = getInsets();
    int width = (fieldWidths.isEmpty() ? 0 : rowWidth - fieldGap);
    return new Dimension(width + insets.left + insets.right, rowHeight + insets.top + insets.bottom);
  }

  /**
   * Returns the width used by the fields so far, including a gap after the last one:
   * the position of the next field.
   * @return the row width.
   */
  public int getRowWidth() {
    return rowWidth;
  }
}
