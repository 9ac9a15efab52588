/*
 * Extends the print installer so that Windows XP look-and-feel pieces are replaced by print
 * versions drawn with plain Graphics calls. XP table header renderers, tree expand icons and
 * titled image borders are recognised by class-name text and swapped, while buttons, toggle
 * buttons and check boxes get print UIs or drawn check icons after the superclass makes their
 * copies. The nested renderers and icons paint their own shapes from the shared colour constants.
 */
package priritec.gui.plaf.print;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jpdf.printer.swing.PrintCellRenderer;
import jpdf.printer.swing.SwingPropertyCopier;

import priritec.gui.component.table.TableCellRendererWrapper;
import priritec.gui.plaf.LookAndFeelPainter;

/**
 * Replaces Windows XP look and feel renderers, icons, borders and UIs with versions suitable for printing.
 */
public class PrintComponentUI extends PrintTreeUIInstaller {

  /**
   * The check box icons use all three; the tree node icons also use the border colour.
   */
  public static final Color CHECK_BORDER_COLOR = new Color(80, 100, 180),
                            CHECK_MARK_COLOR = new Color(33, 160, 33),
                            CHECK_FILL_COLOR = new Color(247, 243, 239);
  private static final Color BLUE_COLOR = new Color(0, 84, 227),
                             WHITE_COLOR = Color.WHITE;
  private static final Font TITLE_FONT = UIManager.getFont("InternalFrame.titleFont");
  /**
   * One shared instance frames every titled border that convertTitledBorder rewrites.
   */
  private static final AbstractPrintUI.RoundedBorder ROUNDED_BORDER = new AbstractPrintUI.RoundedBorder(new Color(0xCE, 0xCF, 0xBD));

  public void installPrintRenderers(JTable src) {
    Object val = null;
    TableCellRenderer oldHeaderRenderer = null;
    TableColumnModel cm = src.getColumnModel();
    JTableHeader th = src.getTableHeader();
    TableColumn tc = null;
    int columns = cm.getColumnCount();
    // The superclass setup runs first, and the Boolean renderer is set last, so it replaces any
    // Boolean renderer the table already had, including one from this call.
    super.installPrintRenderers(src);

    if(th != null) {
      // replace XP header renderers with print versions
      if(th.getDefaultRenderer().getClass().getName().indexOf("WindowsTableHeaderUI$XPDefaultRenderer") > 0)
        th.setDefaultRenderer(new PrintTableHeaderRenderer(src, th));
      for(int i = 0; i < columns; i++) {
        tc = cm.getColumn(i);
        // Only per-column header renderers wrapped in TableCellRendererWrapper are examined, by
        // their target's class name; the new renderer copies from the wrapper. Unwrapped or absent
        // column renderers are left alone.
        if((oldHeaderRenderer = tc.getHeaderRenderer()) instanceof TableCellRendererWrapper) {
          if(((TableCellRendererWrapper)oldHeaderRenderer).getTargetRenderer().getClass().getName().indexOf("WindowsTableHeaderUI$XPDefaultRenderer") > 0) 
            tc.setHeaderRenderer(new PrintTableHeaderRenderer(src, oldHeaderRenderer));
        }
      }
    }

    // by default, use the CheckBox renderer for Boolean types
    src.setDefaultRenderer(Boolean.class, new PrintTableCheckBoxCellRenderer());
  }

  public void configureTree(JTree tree) {
    // Read before the superclass call, which installs a new UI; the icons below come from this old
    // one and are set on the new one.
    BasicTreeUI tui = (BasicTreeUI)tree.getUI(); // old UI
    BasicTreeUI ui = null;
    Icon icon = null;
    super.configureTree(tree); // will allocate a new plaf.UI
    ui = (BasicTreeUI)tree.getUI();

    // replace XP icons with drawn versions
    if((icon = tui.getExpandedIcon()) != null) {
      // Icons of any other class are not touched here.
      if(icon.getClass().getName().endsWith("WindowsTreeUI$ExpandedIcon")) ui.setExpandedIcon(new TreeNodeExpandedIcon());
    }
    if((icon = tui.getCollapsedIcon()) != null) {
      if(icon.getClass().getName().endsWith("WindowsTreeUI$CollapsedIcon")) ui.setCollapsedIcon(new TreeNodeCollapsedIcon());
    }
  }

  // converts XP titled borders, also when nested in compound borders
  protected Border getComponentBorder(JComponent c) {
    // Any other border type, or null, comes back unchanged; the component's own border is not set
    // here.
    Border border = c.getBorder();

    // check for a TitledBorder and convert it 
    if(border instanceof TitledBorder) border = convertTitledBorder((TitledBorder)border);

    // check for a CompoundBorder, and replace members recursively 
    else if(border instanceof CompoundBorder) border = convertCompoundBorder((CompoundBorder)border);

    return border;
  }

  protected JButton printButton(JButton button, Graphics2D g) {
    JButton ret = super.printButton(button, g);
    ret.setUI(PrintButtonUI.INSTANCE);
    return ret;
  }

  protected JCheckBox printCheckBox(JCheckBox button, Graphics2D g) {
    JCheckBox ret = super.printCheckBox(button, g);
    // Drawn icons are added only in modern printing mode and only where the copy has none, so
    // custom icons are kept.
    if(modernPrinting) {
      if(ret.getIcon() == null) ret.setIcon(new CheckBoxIcon());
      if(ret.getSelectedIcon() == null) ret.setSelectedIcon(new SelectedCheckBoxIcon());
    }
    return ret;
  }

  protected JToggleButton printToggleButton(JToggleButton button, Graphics2D g) {
    JToggleButton ret = super.printToggleButton(button, g);
    ret.setUI(PrintToggleButtonUi.instance);
    return ret;
  }

  protected void printTabbedPane(JTabbedPane pane, Graphics2D g) {
    // This changes the pane passed in, not a copy, with a new UI object on each call.
    pane.setUI(new PrintTabbedPaneUI());
  }

  // check a compound border for TitledBorders and replace any recursively
  private static CompoundBorder convertCompoundBorder(CompoundBorder cb) {
    // Compound(Empty, Titled over an XP image) becomes a new Compound(Empty, Titled over
    // ROUNDED_BORDER). A new CompoundBorder is made whenever a member is titled or compound, even
    // if its conversion returned the same object; otherwise the original is returned.
    Border[] borders = new Border[2];
    boolean changed = false;

    borders[0] = cb.getOutsideBorder();
    borders[1] = cb.getInsideBorder();
    for(int i = 0; i <= 1; i++) {
      if(borders[i] instanceof TitledBorder) {
        borders[i] = convertTitledBorder((TitledBorder)borders[i]);
        changed = true;
      }
      else if(borders[i] instanceof CompoundBorder) {
        borders[i] = convertCompoundBorder((CompoundBorder)borders[i]);
        changed = true;
      }
    }

    if(changed) cb = new CompoundBorder(borders[0], borders[1]);

    return cb;
  }

  // replace the XP image border with a rounded border
  private static TitledBorder convertTitledBorder(TitledBorder tb) {
    Object[] cb = null;

    // The replacement keeps the title, justification, position and font; other settings such as
    // the title colour are not passed on. Other titled borders are returned as they are.
    if(tb.getBorder().getClass().getName().indexOf("XPImageBorder") > 0) tb = new TitledBorder(ROUNDED_BORDER, tb.getTitle(), tb.getTitleJustification(), tb.getTitlePosition(), tb.getTitleFont());
    return tb;
  }

  /**
   * check box that just shows a check mark when selected
   */
  private static class PrintTableCheckBoxCellRenderer extends JCheckBox implements TableCellRenderer {

    public PrintTableCheckBoxCellRenderer() {
      setOpaque(false);
      setHorizontalAlignment(SwingConstants.CENTER);
      setIcon(new CheckBoxIcon());
      setSelectedIcon(new PrintComponentUI.SelectedCheckBoxIcon());
      setBorder(null);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean cellFocus, int row, int col) {
      if (isSelected) {
        setOpaque(true);
        setBackground(table.getSelectionBackground());
      } else {
        setOpaque(false);
      }

      // The value must be null or a Boolean; null shows unchecked.
      setSelected(value != null && ((Boolean)value).booleanValue());
      return this;
    }
  }

  /**
   * Print version of the table header renderer
   */
  private static class PrintTableHeaderRenderer extends PrintCellRenderer implements TableCellRenderer {

    protected PrintTableHeaderRenderer(JTable src, JTableHeader header) {
      // The header's default renderer must be a DefaultTableCellRenderer for this cast to succeed.
      this(src, (DefaultTableCellRenderer)header.getDefaultRenderer());
    }
    protected PrintTableHeaderRenderer(JTable src, TableCellRenderer renderer) {
      // Rendering a placeholder cell makes the renderer set its font and colours before they are
      // copied; it must also be a JLabel.
      renderer.getTableCellRendererComponent(src, "   ", false, false, 0, 0); // test to get font and colors
      SwingPropertyCopier.copyLabelVisibleProperties((JLabel)renderer, this);
      setOpaque(false);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      setText(value == null ? "" : value.toString());
      return this;
    }

    public void paintComponent(Graphics g) {
      paintHeaderBorder(g);
      super.paintComponent(g);
    }

    /**
     * For a 100 by 20 header, the rule covers x 0 to 98 on rows 18 and 19, the separator is column
     * 98 from y 3 to 15, and the white highlight is column 99.
     */
    private void paintHeaderBorder(Graphics g) {
      Dimension size = getSize();
      int x = 0,
      y = 0;

      g.setColor(LookAndFeelPainter.getInstance().colorInfo.lineColor);
      g.drawLine(x, y + size.height - 1, x + size.width - 2, y + size.height - 1);
      g.drawLine(x, y + size.height - 2, x + size.width - 2, y + size.height - 2);
      g.drawLine(x + size.width - 2, y + 3, x + size.width - 2, y + size.height - 5);
      g.setColor(Color.WHITE);
      g.drawLine(x + size.width - 1, y + 3, x + size.width - 1, y + size.height - 5);
    }

  }

  private static class CheckBoxIcon implements Icon {

    protected final int ICON_OFFSET = 6,
    ICON_SIZE = 12;

    /**
     * drawRect with size 12 covers 13 pixels, so the outline reaches one pixel past the reported
     * size of 12.
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
      g.setColor(CHECK_FILL_COLOR);
      g.fillRect(x, y, ICON_SIZE, ICON_SIZE);
      g.setColor(CHECK_BORDER_COLOR);
      g.drawRect(x, y, ICON_SIZE, ICON_SIZE);
    }

    public int getIconWidth() {
      return ICON_SIZE;
    }

    public int getIconHeight() {
      return ICON_SIZE;
    }
  }

  private static class SelectedCheckBoxIcon extends CheckBoxIcon {

    /**
     * The mark is three pixels thick: a short stroke from (3,5) to (5,7) and a long one from (9,3)
     * to (5,7), each repeated one and two rows lower.
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
      int x2 = 0,
      y2 = 0;

      super.paintIcon(c, g, x, y);
      g.setColor(CHECK_MARK_COLOR);
      g.drawLine(x + 3, y + 5, x + 5, y + 7);
      g.drawLine(x + 3, y + 6, x + 5, y + 8);
      g.drawLine(x + 3, y + 7, x + 5, y + 9);
      g.drawLine(x + 9, y + 5, x + 5, y + 9);
      g.drawLine(x + 9, y + 4, x + 5, y + 8);
      g.drawLine(x + 9, y + 3, x + 5, y + 7);
    }
  }

  private static class TreeNodeExpandedIcon implements Icon {

    protected final int ICON_OFFSET = 4,
    ICON_SIZE = 9;

    /**
     * drawRoundRect with size 8 covers 9 pixels, matching the reported size of 9; the minus sits
     * on the middle row, 4.
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
      int width = 8,
      height = 8;

      g.setColor(Color.WHITE);
      g.fillRoundRect(x, y, width, height, 2, 2);
      g.setColor(CHECK_BORDER_COLOR);
      g.drawRoundRect(x, y, width, height, 2, 2);
      g.setColor(Color.BLACK);
      g.drawLine(x + 2, y + 4, x + 6, y + 4); // the minus sign
    }

    public int getIconWidth() {
      return ICON_SIZE;
    }

    public int getIconHeight() {
      return ICON_SIZE;
    }
  }

  private static class TreeNodeCollapsedIcon extends TreeNodeExpandedIcon {

    public void paintIcon(Component c, Graphics g, int x, int y) {
      super.paintIcon(c, g, x, y);
      // Column 4 crosses the minus at (4,4), turning it into a plus.
      g.drawLine(x + 4, y + 2, x + 4, y + 6); // the vertical part of the plus sign 
    }
  }
}
