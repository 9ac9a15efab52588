/*
 * Turns a live Swing component tree into one fit for printing. printContainer sets up the print
 * Graphics2D, then printChildren walks the children and asks printComponent about each one.
 * printComponent may configure the child in place or return a print variant, which
 * replaceComponent puts at the same index with the same layout constraint or tab data. Unchanged
 * panel-like children (panels, boxes, tabbed panes, scroll panes, viewports) are descended into,
 * so a scroll pane's view is reached through its viewport. Subclasses supply the per-type variants
 * through the abstract printX methods, and the static modernPrinting flag picks between two
 * families of print components and renderers.
 */
package priritec.gui.plaf.print;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.image.BufferedImage;
import java.lang.reflect.Method;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.SpringLayout;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

import jpdf.printer.EditorPanePrinter;
import jpdf.printer.TableComponentPrinter;
import jpdf.printer.TextAreaPrinter;
import jpdf.printer.swing.DoNotPrintConfigure;
import jpdf.printer.swing.PrintSwingUtility;

import priritec.gui.component.table.RowNumberTable;
import priritec.gui.layout.ConstraintLayoutManager;
import priritec.gui.layout.ConstraintLayoutManager2;
import priritec.system.constant.PlatformConstants;

/**
 * Base class that prepares a tree of Swing components for printing,
 * replacing children by print variants where needed.
 */
public abstract class AbstractPrintUI {

  /**
   * whether the newer print component variants are used.
   */
  public static final boolean modernPrinting = PlatformConstants.isJava14;

  /**
   * Maps a layout manager's exact class to a LayoutConstraintGetter. getConstraintGetter looks up
   * layout.getClass(), so a getter registered for a class does not apply to its subclasses, and a
   * hit here takes precedence over every built-in layout case in getLayoutConstraints.
   */
  private static final HashMap constraintGetters = new HashMap(5);

  /**
   * Extra width that DefaultPrintUI adds to the preferred width of combo boxes and lists; the
   * default 0, or any negative value, leaves widths unchanged.
   */
  private int scale = 0;

  AbstractPrintUI() {
  }


  /**
   * With modernPrinting the renderer is returned as is, so installPrintRenderers then reinstalls
   * the same object; otherwise it is wrapped in a WrappedTableCellPrintRenderer.
   */
  public TableCellRenderer wrapTableCellRenderer(final TableCellRenderer cellRenderer) {

    TableCellRenderer wrapper = cellRenderer;
    if (!modernPrinting) {
      wrapper = new WrappedTableCellPrintRenderer(cellRenderer);
    }
    return wrapper;

  }

  /**
   * Unlike the table case, a new renderer built from the given one is returned in both modes:
   * PrintTreeCellRenderer with modernPrinting, WrappedTreeCellPrintRenderer otherwise.
   */
  public TreeCellRenderer wrapTreeCellRenderer(final DefaultTreeCellRenderer treeCellRenderer) {

    TreeCellRenderer printTreeCellRenderer = null;
    if (modernPrinting) {
      printTreeCellRenderer = new PrintTreeCellRenderer(treeCellRenderer);
    }
    else {
      printTreeCellRenderer = new WrappedTreeCellPrintRenderer(treeCellRenderer);
    }

    return printTreeCellRenderer;

  }


  /**
   * The graphics are configured for preview before the children are processed with them, and the
   * root's border goes through the getComponentBorder hook. The final validate lays the container
   * out again so that replaced children get positions.
   */
  public Container printContainer(final Container container, final Graphics2D g) {
    PrintSwingUtility.configureGraphicsForPreview(g);
    if (container instanceof JComponent) {
      ((JComponent) container).setBorder(getComponentBorder((JComponent) container));
    }
    printChildren(container, g);
    container.validate();
    return container;
  }

  /** prepares a container cloned for printing (see printContainer). */
  public Container configure(final Container container, final Graphics2D g) {
    return printContainer(container, g);
  }

  /** prepares a tree cloned for printing. */
  public void configureComponent(final JTree tree) {
    configureTree(tree);
  }

  /** prepares a table for printing: installs the print cell renderers. */
  public void configureTable(final JTable table) {
    installPrintRenderers(table);
  }

  public int getScale() {
    return scale;
  }


  /**
   * Looks only at the default renderer registered for Object and replaces it only when the look
   * and feel installed it, so a renderer the application set itself is left alone; objectClass is
   * filled lazily on first use.
   */
  public void installPrintRenderers(final JTable table) {
    final TableCellRenderer cellRenderer = table.getDefaultRenderer(objectClass != null ? objectClass :
      (objectClass = classForName("java.lang.Object")));
    if (isUIResourceRenderer(cellRenderer)) {
      final TableCellRenderer wrapped = wrapTableCellRenderer(cellRenderer);
      table.setDefaultRenderer(objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")), wrapped);
    }
  }

  public void configureRowNumberTable(final JTable table, final RowNumberTable rowNumberTable) {

  }

  public void configureTree(final JTree tree) {

  }


  public void setScale(final int scale) {
    this.scale = scale;
  }

  /**
   * Hook used for the root container and for each child checked in isDoNotPrint; the default
   * returns the current border, so the setBorder calls leave the border as it was unless a
   * subclass returns a different one.
   */
  protected Border getComponentBorder(final JComponent component) {
    return component.getBorder();
  }

  /**
   * prepares a single component for printing and returns the component
   * that should take its place.
   *
   * @return Component
   */
  protected Component printComponent(final Component component, final Graphics2D g) {

    Component printComponent = component;
    // The empty statement leaves do-not-print components unchanged. Branch order matters because
    // instanceof also matches subclasses: JEditorPane and JTextArea are caught before the generic
    // JTextComponent, and JCheckBox and JRadioButton before their superclass JToggleButton.
    // Branches with an empty body leave those components as they are.
    if (isDoNotPrint(component, g)) ;
    else if (component instanceof javax.swing.JEditorPane) {
      ((JEditorPane) component).putClientProperty("JpdfPrintClone", Boolean.TRUE);
      EditorPanePrinter.configureForPrinting(((JEditorPane) component), false);
    }
    else if (component instanceof javax.swing.JTextArea) {
      ((JComponent) component).putClientProperty("JpdfPrintClone", Boolean.TRUE);
      TextAreaPrinter.configureForPrinting(((JTextArea) component));
    }
    else if (component instanceof javax.swing.JTextField) {
      printComponent = printTextField((JTextField) component, g);
    }
    else if (component instanceof javax.swing.text.JTextComponent) {
    }
    else if (component instanceof javax.swing.JScrollBar) {
    }
    else if (component instanceof javax.swing.JProgressBar) {
    }
    else if (component instanceof javax.swing.JSlider) {
    }
    else if (component instanceof javax.swing.JSeparator) {
    }
    else if (component instanceof javax.swing.JSpinner) {
      printComponent = printSpinner((JSpinner) component, g);
    }
    else if (component instanceof javax.swing.JLabel) {
      printComponent = printLabel((JLabel) component, g);
    }
    else if (component instanceof javax.swing.JCheckBox) {
      printComponent = printCheckBox((JCheckBox) component, g);
    }
    else if (component instanceof javax.swing.JRadioButton) {
      printComponent = printRadioButton((JRadioButton) component, g);
    }
    else if (component instanceof javax.swing.JComboBox) {
      printComponent = printComboBox((JComboBox) component, g);
    }
    else if (component instanceof javax.swing.JList) {
      printComponent = printList((JList) component, g);
    }
    else if (component instanceof JButton) {
      printComponent = printButton((JButton) component, g);
    }
    else if (component instanceof javax.swing.JScrollPane) {
      // The scroll pane itself is kept, so printChildren then descends into it as a panel-like
      // child and reaches the view through the viewport.
      printScrollPane((JScrollPane)component, g);
    }
    else if (component instanceof javax.swing.JTable) {
      ((JComponent) component).putClientProperty("JpdfPrintClone", Boolean.TRUE);
      // Tables, trees, editor panes and text areas are marked with the JpdfPrintClone client
      // property and configured in place instead of being replaced.
      TableComponentPrinter.configureForPrinting((JTable) component);
    }
    else if (component instanceof javax.swing.JTree) {
      ((JComponent) component).putClientProperty("JpdfPrintClone", Boolean.TRUE);
      configureTree((JTree) component);
    }
    else if (component instanceof JToggleButton) {
      printComponent = printToggleButton((JToggleButton) component, g);
    }
    else if (component instanceof javax.swing.JTabbedPane) {
     printTabbedPane((JTabbedPane) component, g);
    }
    return printComponent;
  }

  abstract protected JButton printButton(final JButton button, final Graphics2D g);

  abstract protected JCheckBox printCheckBox(final JCheckBox checkBox, final Graphics2D g);

  abstract protected JComboBox printComboBox(final JComboBox comboBox, final Graphics2D g);

  abstract protected JLabel printLabel(final JLabel label, final Graphics2D g);

  abstract protected JList printList(final JList list, final Graphics2D g);

  abstract protected JRadioButton printRadioButton(final JRadioButton radioButton, final Graphics2D g);

  abstract protected JSpinner printSpinner(final JSpinner spinner, final Graphics2D g);

  abstract protected JTextField printTextField(final JTextField textField, final Graphics2D g);

  abstract protected JToggleButton printToggleButton(final JToggleButton button, final Graphics2D g);

  protected void printScrollPane(final JScrollPane scrollPane, final Graphics2D g) {

    final JViewport viewport = scrollPane.getViewport();
    // Sizing the viewport to the view's preferred size lets the scroll pane lay out the whole view
    // rather than only the part visible on screen; the viewport must hold a view here.
    viewport.setPreferredSize(viewport.getView().getPreferredSize());

  }

  protected void printTabbedPane(final JTabbedPane tabbedPane, final Graphics2D g) {
  }

  protected boolean isPanelLike(final Component component) {
    // Containers listed here are descended into by printChildren when printComponent keeps them;
    // other containers, for example a JComboBox, are not.
    return (component instanceof JPanel || component instanceof JTabbedPane || component instanceof JScrollPane ||
      component instanceof Box || component instanceof javax.swing.JViewport);
  }

  protected boolean isUIResourceRenderer(final TableCellRenderer cellRenderer) {
    // UIResource marks objects installed by the look and feel, as opposed to values set by the
    // application.
    return cellRenderer instanceof javax.swing.plaf.UIResource;
  }

  protected boolean isDoNotPrint(final Component component, final Graphics2D g) {
    // Components implementing DoNotPrintConfigure are skipped. For every other JComponent this
    // check also resets its border through getComponentBorder, a side effect that happens for each
    // child printComponent sees, because it calls this first.
    if (component instanceof DoNotPrintConfigure) return true;
    else {
      if (component instanceof JComponent) {
        ((JComponent) component).setBorder(getComponentBorder((JComponent) component));
      }
      return false;
    }
  }

  /**
   * Copies the original's preferred size, widened by size, onto the print component unless that
   * component already has an explicit preferred size; for example, an 80x20 original with size 6
   * gives 86x20.
   */
  static void widenPreferredSize(final JComponent component, final JComponent printComponent, final int size) {


    Dimension preferredSize = null;
    if (!printComponent.isPreferredSizeSet()) {
      preferredSize = component.getPreferredSize();
      preferredSize.width += size;
      printComponent.setPreferredSize(preferredSize);
    }
  }

  /**
   * prepares the children of the container for printing and descends
   * into panel-like children.
   *
   * @param container Container
   */
  private void printChildren(final Container container, final Graphics2D g) {
    int index;
    Component childComponent;
    Component printedComponent;
    // Works on a snapshot of the children, so replacing a child at the same index keeps later
    // indices valid. A replaced child is not descended into; only unchanged panel-like children
    // are.
    final Component[] components = container.getComponents();
    for (index = 0; index < components.length; index++) {
      childComponent = components[index];
      printedComponent = printComponent(childComponent, g);
      if (printedComponent != childComponent) {
        replaceComponent(container, index, childComponent, printedComponent);
      }
      else {
        if (childComponent instanceof Container && isPanelLike(childComponent)) {
          printChildren((Container) childComponent, g);
        }
      }
    }
  }

  /**
   * Resolves the constraint a child was added with, so its print variant can be added with the
   * same one. An explicit LayoutConstraint client property wins, then a getter registered for the
   * exact layout class, then the known layout types, and finally a public
   * getConstraints(Component) found by reflection; the result may be null.
   */
  private static Object getLayoutConstraints(final Container container, final Component component) {
    Object constraint = null;
    final LayoutManager layout = container.getLayout();
    if (component instanceof JComponent) {
      final Object property = ((JComponent) component).getClientProperty("LayoutConstraint");
      if (property != null) return property;
    }
    final LayoutConstraintGetter constraintGetter = getConstraintGetter(layout);
    if (constraintGetter != null) constraint = constraintGetter.getConstraint(layout, component);
    else if (layout instanceof ConstraintLayoutManager) constraint = ((ConstraintLayoutManager) layout).getConstraints(
      component);
    else if (layout instanceof ConstraintLayoutManager2) constraint = ((ConstraintLayoutManager2) layout).getConstraints(
      component);
    else if (layout instanceof BorderLayout) {
      // With modernPrinting the BorderLayout region is inferred from geometry by getBorderRegion
      // instead of being asked from the layout.
      if (modernPrinting) {
        constraint = getBorderRegion(container, component);
      }
      else constraint = ((BorderLayout) layout).getConstraints(component);
    }
    else if (layout instanceof GridBagLayout) constraint = ((GridBagLayout) layout).getConstraints(component);
    else if (layout instanceof SpringLayout) constraint = ((SpringLayout) layout).getConstraints(component);
    else constraint = getConstraintsReflectively(layout, component);
    return constraint;
  }

  /**
   * guesses the BorderLayout region of the component from its bounds within the container.
   */
  private static Object getBorderRegion(final Container container, final Component component) {


    final Dimension parentSize = container.getSize();
    final Dimension componentSize = component.getSize();
    final Dimension preferredSize = component.getPreferredSize();
    final Insets parentInsets = container.getInsets();
    Object constraint = null;
    final Point componentLocation = component.getLocation();

    // Inner sizes exclude the parent's insets, which is the area BorderLayout divides among its
    // regions.
    final int innerParentWidth = parentSize.width - (parentInsets.left + parentInsets.right);
    final int innerParentHeight = parentSize.height - (parentInsets.top + parentInsets.bottom);
    final boolean widthEqualParentInnerWidth = (componentSize.width == innerParentWidth);
    final boolean heightEqualParentInnerHeight = (componentSize.height == innerParentHeight);

    final boolean locatedOnTop = componentLocation.y == parentInsets.top;
    final boolean locatedOnBottom = (componentLocation.y + componentSize.height) ==
      (parentSize.height - parentInsets.bottom);

    final boolean locatedAtLeft = componentLocation.x == parentInsets.left;
    final boolean locatedAtRight = (componentLocation.x + componentSize.width) ==
      (parentSize.width - parentInsets.right);


    // Example with a 200x100 parent and no insets. A child at (0,0) of 200x20 spans the width and
    // touches the top, so NORTH. At (0,20) of 200x60 it spans the width but touches neither edge,
    // so CENTER. At (0,20) of 50x60 with preferred width 50 it sits at the left at its preferred
    // width, so WEST, while a width differing from the preferred one gives CENTER.
    if ((widthEqualParentInnerWidth && heightEqualParentInnerHeight) ||
      (widthEqualParentInnerWidth && !locatedOnTop && !locatedOnBottom)) {
      // center since this component strects to the parent's borders
      constraint = BorderLayout.CENTER;
    }
    else if (widthEqualParentInnerWidth && locatedOnTop) constraint = BorderLayout.NORTH;
    else if (widthEqualParentInnerWidth && locatedOnBottom) constraint = BorderLayout.SOUTH;
    else if (locatedAtLeft) {
      // may were center with this component filled the left border
      if (componentSize.width == preferredSize.width) {
        constraint = BorderLayout.WEST;
      }
      else if (componentSize.width != preferredSize.width) {
        constraint = BorderLayout.CENTER;
      }
    }
    else if (locatedAtRight) {
      if (componentSize.width == preferredSize.width) {
        constraint = BorderLayout.EAST;
      }
      else if (componentSize.width != preferredSize.width) {
        constraint = BorderLayout.CENTER;
      }
    }
    else {
      // probably center
      constraint = BorderLayout.CENTER;
    }
    return constraint;
  }

  /**
   * Uses getMethod, so only a public getConstraints(Component) on the layout class or its
   * superclasses is found. A missing method or any failure while invoking yields null, and the
   * child is then re-added with a null constraint.
   */
  private static Object getConstraintsReflectively(final LayoutManager layout, final Component component) {
    Method method = null;
    Object constraint = null;

    Class c = layout.getClass();

    try {
      method = c.getMethod("getConstraints", new Class[] {componentClass !=
        null ? componentClass : (componentClass = classForName("java.awt.Component"))});
      constraint = method.invoke(layout, new Object[] {component});
    }
    catch (Exception ex) {
    }
    return constraint;
  }

  /**
   * Returns null when no getter was registered for the exact class of the layout.
   */
  private static LayoutConstraintGetter getConstraintGetter(final LayoutManager layout) {
    final Class c = layout.getClass();
    return (LayoutConstraintGetter) constraintGetters.get(c);
  }

  /**
   * For a JTabbedPane the tab's title, icon and selection carry over to the print child, but the
   * tooltip does not, since null is passed. Other containers get the print child at the same index
   * with the original's constraint.
   */
  private static void replaceComponent(final Container container, final int index, final Component originalChild,
                                       final Component printChild) {
    Object constraint = null;
    int selectedIndex = 0;
    JTabbedPane tabbedPane = null;
    String title = "";
    Icon icon = null;
    if (container instanceof JTabbedPane) {
      tabbedPane = (JTabbedPane) container;
      title = tabbedPane.getTitleAt(index);
      icon = tabbedPane.getIconAt(index);
      selectedIndex = tabbedPane.getSelectedIndex();
      // The selected index is saved before the tab is removed and set again after inserting, so
      // the shown tab stays the same even though removal can move the selection.
      tabbedPane.remove(index);
      tabbedPane.insertTab(title, icon, printChild, null, index);
      tabbedPane.setSelectedIndex(selectedIndex);
    }
    else {
      // The constraint is read before remove, because layouts such as BorderLayout and
      // GridBagLayout forget a component's constraint once it is removed.
      constraint = getLayoutConstraints(container, originalChild);
      container.remove(index);
      container.add(printChild, constraint, index);
    }
  }

  /**
   * Registered per layout class in constraintGetters to supply constraints for layouts the
   * built-in cases do not cover.
   */
  public interface LayoutConstraintGetter {
    Object getConstraint(final LayoutManager layout, final Component component);
  }

  /**
   * Icon backed by an opaque RGB image of the wrapped icon's size and drawn at an offset; the icon
   * must have positive width and height, since BufferedImage rejects zero or negative sizes.
   */
  static class IconBufferedImageIcon extends BufferedImage implements Icon {
    private final Icon icon;
    private final int offsetX;
    private final int offsetY;

    public IconBufferedImageIcon(final Icon icon, final int offsetX, int offsetY) {
      super(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_RGB);
      this.icon = icon;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
    }

    public void paintIcon(final Component c, final Graphics g, final int x, final int y) {
      final Graphics2D graphics2D = (Graphics2D) getGraphics();
      // The image has no alpha, so it is first filled with the component's background and
      // transparent parts of the icon show that colour instead of black; c must be non-null here.
      graphics2D.setColor(c.getBackground());
      graphics2D.fillRect(0, 0, getWidth(), getHeight());
      icon.paintIcon(c, graphics2D, 0, 0);
      // The icon is repainted into the image on every paint, then the image is drawn at x plus
      // offsetX and y plus offsetY; for example, x 10 with offsetX 2 draws at 12.
      g.drawImage(this, x + offsetX, y + offsetY, null);
      graphics2D.dispose();
    }

    public int getIconWidth() {
      return getWidth();
    }

    public int getIconHeight() {
      return getHeight();
    }
  }

  /**
   * Border drawing a rounded rectangle in a given colour and stroke, with equal insets on every
   * side plus the margin of buttons, toolbars and text components.
   */
  static public class RoundedBorder extends AbstractBorder {

    /**
     * Read only by the one-argument constructor, so changing these affects borders created
     * afterwards, not existing ones.
     */
    public static int defaultInset = 4;
    public static int defaultArc = 6;
    private final Color color;
    private final Stroke stroke;
    private final int inset;
    private final int arc;

    public RoundedBorder(final Color color) {
      this(color, new BasicStroke(1f), defaultInset, defaultArc);
    }

    public RoundedBorder(final Color color, final Stroke stroke, final int inset, final int arc) {
      this.color = color;
      this.stroke = stroke;
      this.inset = inset;
      this.arc = arc;
    }

    public Insets getBorderInsets(final Component c) {
      return getBorderInsets(c, new Insets(0, 0, 0, 0));
    }

    /**
     * Fills and returns the passed Insets object: inset on each side, then the component's margin
     * added side by side. With inset 4 and a button margin of 2,14,2,14 the result is 6,18,6,18.
     */
    public Insets getBorderInsets(final Component c, final Insets insets) {
      Insets buttonInsets = null;
      insets.top = inset;
      insets.left = inset;
      insets.bottom = inset;
      insets.right = inset;
      if (c instanceof AbstractButton) buttonInsets = ((AbstractButton) c).getMargin();
      else if (c instanceof JToolBar) buttonInsets = ((JToolBar) c).getMargin();
      else if (c instanceof JTextComponent) buttonInsets = ((JTextComponent) c).getMargin();
      if (buttonInsets != null) {
        insets.top += buttonInsets.top;
        insets.left += buttonInsets.left;
        insets.bottom += buttonInsets.bottom;
        insets.right += buttonInsets.right;
      }
      return insets;
    }

    public void paintBorder(final Component c, final Graphics g, final int x, final int y, final int width, final int height) {
      g.setColor(color);
      ((Graphics2D) g).setStroke(stroke);
      // Width and height are reduced by one so the outline's right and bottom edges fall inside
      // the component's bounds; the stroke set here stays on the Graphics, which must be a
      // Graphics2D.
      g.drawRoundRect(x, y, width - 1, height - 1, arc, arc);
    }
  }

  /**
   * Class objects cached lazily through classForName by installPrintRenderers and
   * getConstraintsReflectively.
   */
  static Class objectClass;
  static Class componentClass;

  /**
   * Turns ClassNotFoundException into an unchecked NoClassDefFoundError that carries the original
   * cause.
   */
  static Class classForName(final String name) {
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException ex) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
    }
  }

}
