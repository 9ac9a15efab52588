/*
 * Checks that a tree printer breaks pages between nodes, never through one, and keeps them in
 * order. A renderer paints each node as a bar whose red is its row number and whose height, when
 * rows may vary, depends on that number modulo 3; printNodes prints the fully expanded tree, scans
 * one vertical line per page and returns a {node, page} pair per bar. The tests then check the
 * node order, that an adjusting tree never leaves a branch at the bottom of a page, and that a
 * bottom border can add a page.
 */
package jpdf.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.util.List;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

import org.junit.Test;

import jpdf.ability.PageBreakAdjusterTree;
import jpdf.attribute.TreeExpansion;
import jpdf.utility.PrintUtility;

public class TreeComponentPrinterTest {

  /**
   * A root with 42 branches of two leaves each: 127 nodes in all.
   */
  private static final int NODES = 1 + 42 * 3;

  @Test
  public void expandedTreePrintsEveryNodeOnceWithNoNodeCutAtABreak() throws Exception {
    // Row height 0 lets each row take the renderer's height of 18, 23 or 28 points; 20 makes every
    // row the same.
    for (int rowHeight : new int[] {0, 20}) {
      List<int[]> nodes = printNodes(new JTree(model()), rowHeight);
      int nodeIndex = 0;
      for (int[] node : nodes) {
        // Each bar must carry the next number in turn, so no node is missed, repeated or out of
        // order across pages.
        assertEquals("row height " + rowHeight, nodeIndex, node[0]);
        nodeIndex++;
      }
      assertEquals(NODES, nodeIndex);
    }
  }

  @Test
  public void pageBreakAdjusterTreeKeepsABranchWithItsFirstLeaf() throws Exception {
    for (int rowHeight : new int[] {0, 20}) {
      final JTree tree = new BranchKeepingTree(model());
      List<int[]> nodes = printNodes(tree, rowHeight);
      assertEquals(NODES, nodes.size());
      boolean moved = false;
      for (int i = 0; i < nodes.size() - 1; i++) {
        // Branches are numbered 1, 4, 7 and so on, so a number leaving 1 modulo 3 is a branch.
        boolean branch = nodes.get(i)[0] % 3 == 1;
        boolean lastOnPage = nodes.get(i)[1] != nodes.get(i + 1)[1];
        assertFalse("row height " + rowHeight + ": a page ends with branch node " + nodes.get(i)[0],
            branch && lastOnPage);
        // Some page must begin with a branch, showing the breaks were moved and did not merely
        // fall right.
        moved |= nodes.get(i + 1)[0] % 3 == 1 && lastOnPage;
      }
      assertTrue("row height " + rowHeight + ": no branch was moved to the next page", moved);
    }
  }

  @Test
  public void aBottomBorderThatNeedsAnotherPageGetsOne() throws Exception {
    DefaultMutableTreeNode root = new DefaultMutableTreeNode("Root");
    // Root plus 347 children gives 348 rows of 20 points, 6960 points, with a 60 point empty
    // border below.
    for (int i = 1; i < 348; i++) {
      root.add(new DefaultMutableTreeNode("Node " + i));
    }
    JTree tree = new JTree(root);
    tree.setRowHeight(20);
    tree.setBorder(BorderFactory.createEmptyBorder(0, 0, 60, 0));
    tree.setSize(tree.getPreferredSize());
    TreeComponentPrinter printer = new TreeComponentPrinter(tree, "Tree");
    printer.setAttributeSet(PagePrints.letterAttributes());

    // The count must include the page that the 60 point border needs.
    assertEquals(11, printer.computePageCount());
  }

  /**
   * Prints the tree (collapsed, and expanded by TreeExpansion.EXPAND_ALL)
   * and returns the printed nodes in order as {node, page}, checking that
   * each is whole and that no page breaks earlier than the space needs.
   */
  private static List<int[]> printNodes(JTree tree, int rowHeight) throws Exception {
    tree.setCellRenderer(new Swatch());
    tree.setRowHeight(rowHeight);
    tree.setSize(tree.getPreferredSize());
    PrintRequestAttributeSet set = PagePrints.letterAttributes();
    // EXPAND_ALL is needed for all 127 nodes to print, since the tree itself is not expanded here.
    set.add(TreeExpansion.EXPAND_ALL);
    TreeComponentPrinter printer = new TreeComponentPrinter(tree, "Tree");
    printer.setAttributeSet(set);
    PageFormat format = PrintUtility.createPageFormat(set);
    List<BufferedImage> pages = PagePrints.print(printer, format);
    Rectangle area = PagePrints.contentArea(printer, format);

    assertTrue(pages.size() >= 3);
    assertEquals(printer.getPageCount(), pages.size());
    List<int[]> nodes = new java.util.ArrayList<int[]>();
    for (int page = 0; page < pages.size(); page++) {
      List<int[]> runs = PagePrints.runs(pages.get(page), true, area.x + 100, area.y, area.y + area.height);
      for (int[] run : runs) {
        int node = (run[0] >> 16) & 0xFF;
        // A run shorter than the node's full height means the node was cut at a page break.
        assertEquals("row height " + rowHeight + ", node " + node + " is cut", height(node, rowHeight), run[2]);
        nodes.add(new int[] {node, page});
      }
      int[] last = runs.get(runs.size() - 1);
      int next = ((last[0] >> 16) & 0xFF) + 1;
      // Trees that adjust their breaks may end a page early, so the check skips them and the last
      // page.
      if (page < pages.size() - 1 && !(tree instanceof PageBreakAdjusterTree)) {
        // With 20 point rows, 22 points left fails the check, since another row would have fitted
        // with 2 to spare.
        int spaceLeft = area.y + area.height - (last[1] + last[2]);
        assertTrue("row height " + rowHeight + ", page " + page + " breaks early",
            spaceLeft < height(next, rowHeight) + 2);
      }
    }
    return nodes;
  }

  private static int height(int node, int rowHeight) {
    // Nodes numbered 0 modulo 3, the root and half the leaves, are 18 points; branches are 23 and
    // the other leaves 28.
    return rowHeight > 0 ? rowHeight : 18 + (node % 3) * 5;
  }

  /** A root with 42 branches of 2 leaves; each node holds its row number when all is expanded. */
  private static DefaultTreeModel model() {
    int number = 0;
    DefaultMutableTreeNode root = new DefaultMutableTreeNode(Integer.valueOf(number++));
    for (int i = 0; i < 42; i++) {
      DefaultMutableTreeNode branch = new DefaultMutableTreeNode(Integer.valueOf(number++));
      root.add(branch);
      for (int j = 0; j < 2; j++) {
        branch.add(new DefaultMutableTreeNode(Integer.valueOf(number++)));
      }
    }
    return new DefaultTreeModel(root);
  }

  /** Moves a branch that would end a page to the next page, as the Demo's stock tree does. */
  public static final class BranchKeepingTree extends JTree implements PageBreakAdjusterTree {
    public BranchKeepingTree(TreeModel model) {
      super(model);
    }

    public int adjustCandidatePageBreakNode(int pageIndex, int row, int column, float scaleFactor,
        int remainingSpace) {
      Object node = getPathForRow(row).getLastPathComponent();
      // Marks branches with 1 and leaves with 0; the test expects a marked node never to end a
      // page.
      return ((TreeNode) node).isLeaf() ? 0 : 1;
    }
  }

  /** Paints a node as a 220 point wide bar whose red tells the node's number. */
  private static final class Swatch extends JComponent implements TreeCellRenderer {
    private int node;

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
        boolean expanded, boolean leaf, int row, boolean focused) {
      node = ((Integer) ((DefaultMutableTreeNode) value).getUserObject()).intValue();
      setPreferredSize(new Dimension(220, height(node, 0)));
      return this;
    }

    protected void paintComponent(Graphics g) {
      // Red holds the node number, which stays below 256 as the largest is 126.
      g.setColor(new Color(node, 150, 60));
      g.fillRect(0, 0, getWidth(), getHeight());
    }
  }
}
