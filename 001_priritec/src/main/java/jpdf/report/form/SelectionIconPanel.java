package jpdf.report.form;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.LayoutManager;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * A group of selection items of a form (check boxes or radio buttons), each
 * an icon (selected or not) followed by its label, laid out in a column, in
 * a row, or in a grid.
 */
public class SelectionIconPanel extends FormPanel {

  /**
   * Creates a panel of one item.
   * @param label the item label.
   * @param icon the item icon.
   * @param font the label font.
   */
  public SelectionIconPanel(String label, Icon icon, Font font) {
    this(new String[] {label}, null, icon, icon, font, new GridLayout(1, 1));
  }

  /**
   * Creates a column of items.
   * @param labels the item labels.
   * @param selected which items are selected (may be null).
   * @param onIcon the icon of a selected item.
   * @param offIcon the icon of an item not selected.
   * @param font the label font.
   */
  public SelectionIconPanel(String[] labels, boolean[] selected, Icon onIcon, Icon offIcon, Font font) {
    this(labels, selected, onIcon, offIcon, font, new GridLayout(labels.length, 1));
  }

  /**
   * Creates a row of items, none selected.
   * @param labels the item labels.
   * @param offIcon the icon of an item.
   * @param font the label font.
   * @param gap the gap between the items.
   */
  public SelectionIconPanel(String[] labels, Icon offIcon, Font font, int gap) {
    this(labels, null, offIcon, offIcon, font, gap);
  }

  /**
   * Creates a row of items.
   * @param labels the item labels.
   * @param selected which items are selected (may be null).
   * @param onIcon the icon of a selected item.
   * @param offIcon the icon of an item not selected.
   * @param font the label font.
   * @param gap the gap between the items.
   */
  public SelectionIconPanel(String[] labels, boolean[] selected, Icon onIcon, Icon offIcon, Font font, int gap) {
    this(labels, selected, onIcon, offIcon, font, new FlowLayout(FlowLayout.LEFT, gap, 0));
  }

  /**
   * Creates a grid of items, none selected, filled row by row.
   * @param labels the item labels.
   * @param offIcon the icon of an item.
   * @param font the label font.
   * @param numRows the number of rows.
   * @param numCols the number of columns.
   */
  public SelectionIconPanel(String[] labels, Icon offIcon, Font font, int numRows, int numCols) {
    this(labels, null, offIcon, offIcon, font, numRows, numCols);
  }

  /**
   * Creates a grid of items, filled row by row.
   * @param labels the item labels.
   * @param selected which items are selected (may be null).
   * @param onIcon the icon of a selected item.
   * @param offIcon the icon of an item not selected.
   * @param font the label font.
   * @param numRows the number of rows.
   * @param numCols the number of columns.
   */
  public SelectionIconPanel(String[] labels, boolean[] selected, Icon onIcon, Icon offIcon, Font font,
      int numRows, int numCols) {
    this(labels, selected, onIcon, offIcon, font, new GridLayout(numRows, numCols, 2, 0));
  }

  private SelectionIconPanel(String[] labels, boolean[] selected, Icon onIcon, Icon offIcon, Font font,
      LayoutManager layout) {
    super(layout);
    for (int i = 0; i < labels.length; i++) {
      boolean isSelected = (selected != null) && (i < selected.length) && selected[i];
      JLabel item = new JLabel(labels[i], isSelected ? onIcon : offIcon, SwingConstants.LEFT);
      item.setIconTextGap(3);
      item.setForeground(java.awt.Color.BLACK);
      if (font != null) {
        item.setFont(font);
      }
      add(item);
    }
  }
}
