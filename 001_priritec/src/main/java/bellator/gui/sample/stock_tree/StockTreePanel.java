package bellator.gui.sample.stock_tree;

import java.awt.Color;
import java.awt.Font;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.swing.BorderFactory;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import jpdf.ability.CloneableViewTree;
import jpdf.ability.PageBreakAdjusterTree;
import jpdf.attribute.AlignmentFactorHorizontal;
import jpdf.attribute.BackgroundColorOnPage;
import jpdf.attribute.ContentBorder;
import jpdf.attribute.HighlightSelections;
import jpdf.attribute.PageFrame;
import jpdf.attribute.PageHeadHtml;
import jpdf.attribute.SizeToFitPageWidth;
import jpdf.attribute.UseBackgroundColor;
import jpdf.printable.FullyNavigableAttributeSetPrintable;
import jpdf.printer.TreeComponentPrinter;

import priritec.system.utility.ColorUtility;
import bellator.TestConfigurable;
import bellator.attribute.PrintAttributeFactory;
import bellator.gui.sample.PageHeaderHtml;
import bellator.gui.sample.PrinterProvider;
import bellator.gui.sample.StockData;

public class StockTreePanel extends JTree

    implements

        CloneableViewTree,
        PageBreakAdjusterTree,
        PrinterProvider,
        TestConfigurable {

    /**
     * Hidden root holding one folder per ticker. Its isLeaf is forced false, like the other
     * folders, so they always show as expandable.
     */
    private static class RootNode extends DefaultMutableTreeNode {

        protected RootNode() {
            super("Stock Information", true);
            addStockFolders();
        }

        @Override
        public boolean isLeaf() {
            return false;
        }

        private void addStockFolders() {
            add(new StockInfoFolderNode("ARTG"));
            add(new StockInfoFolderNode("BORL"));
            add(new StockInfoFolderNode("MANU"));
            add(new StockInfoFolderNode("WEBM"));
        }
    }

    protected static class StockInfoFolderNode extends DefaultMutableTreeNode {

        protected StockInfoFolderNode(String ticker) {
            super(ticker, true); // allowsChildren = true
            addChildren(ticker);
        }

        @Override
        public boolean isLeaf() {
            return false;
        }

        private void addChildren(String ticker) {
            // The summary must stay the first child, because updateNodesForWidth re-measures
            // getChildAt(0) as the wrapping leaf.
            add(new WrappingHtmlLeafNode(StockData.getSummaryHtml(ticker)));
            add(new StockAnalyticsFolderNode(ticker));
        }
    }

    protected static class StockAnalyticsFolderNode extends DefaultMutableTreeNode {

        protected StockAnalyticsFolderNode(String ticker) {
            super("Analytics", true); // allowsChildren = true
            addLeaves(ticker);
        }

        @Override
        public boolean isLeaf() {
            return false;
        }

        private void addLeaves(String ticker) {
            add(new HtmlLeafNode(StockData.getAnalyticsHtml(ticker)));
            add(new HtmlLeafNode(StockData.getAnalyticsDetailHtml(ticker)));
            add(new VolumeChartNode(ticker));
        }
    }

    /**
     * For HTML leaves that should not wrap.
     */
    protected static class HtmlLeafNode extends DefaultMutableTreeNode {

        protected HtmlLeafNode(String s) {
            super(s, false); // allowsChildren = false
        }

        @Override
        public boolean isLeaf() {
            return true;
        }
    }

    /**
     * For HTML leaves that should wrap.
     */
    protected static class WrappingHtmlLeafNode extends HtmlLeafNode {

        protected WrappingHtmlLeafNode(String s) {
            super(s);
        }
    }

    protected static class VolumeChartNode extends DefaultMutableTreeNode {

        final int[] volumes;

        protected VolumeChartNode(String ticker) {
            // The empty user object is never shown; the renderer draws the shared chart for this
            // node instead of text.
            super("", false); // allowsChildren = false
            volumes = StockData.getVolumes(ticker);
        }

        @Override
        public boolean isLeaf() {
            return true;
        }
    }

    /**
     * A single static attribute set, handed to every printer built by every instance of this tree,
     * clones included.
     */
    private static final PrintRequestAttributeSet printAttributes = createPrintAttributes();

    /**
     * Background color of the tree.
     */
    public static final Color BACKGROUND_COLOR = new Color(238, 238, 244);

    /**
     * Background color of section titles, such as the chart title label.
     */
    public static final Color SECTION_COLOR = new Color(29, 82, 150);
    public static final String SECTION_COLOR_STRING = ColorUtility.toHexString(SECTION_COLOR);

    public static final int TREE_FONT_SIZE = 11;
    public static final Font TREE_FONT = new Font("Sans Serif", Font.PLAIN, TREE_FONT_SIZE);

    /**
     * Last width seen by <code>updateNodesForWidth</code>, to detect resizes.
     */
    private int lastWidth = -99;

    public StockTreePanel() {
        super(new DefaultTreeModel(new RootNode()));
        configureTree();
    }

    private StockTreePanel(TreeModel treeModel) {
        super(treeModel);
        configureTree();
    }

    /**
     * Avoids a page break right after an expanded company folder.
     *
     * @return 1 if <b>row</b> is an expanded <code>StockInfoFolderNode</code>;
     * else zero.
     */
    public int adjustCandidatePageBreakNode(
            int pageIndex, int row, int column, float scaleFactor, int remainingSpace) {

        // The row must be a currently visible row; the path is used without a null check.
        TreePath path = getPathForRow(row);

        Object lastComponent = path.getLastPathComponent();

        int nodesBackToSkip;

        // Returning 1 moves the break back one row, so an expanded company folder is not left
        // alone at the bottom of a page, apart from its children.
        if (lastComponent instanceof StockInfoFolderNode && isExpanded(path)) {
            nodesBackToSkip = 1;
        } else {
            nodesBackToSkip = 0;
        }

        return nodesBackToSkip;
    }

    @Override
    public FullyNavigableAttributeSetPrintable buildPrinter() {
        TreeComponentPrinter printer = new TreeComponentPrinter(this, getName());
        printer.setAttributeSet(printAttributes);
        return printer;
    }

    @Override
    public JTree cloneView() {
        JTree newTree = null;
        StockTreeCellRenderer newRenderer = null;

        // creates tree with same model as original
        newTree = new StockTreePanel(getModel());

        // copies the background color of the original
        newTree.setBackground(getBackground());

        // associate the appropriate graphicsContext for cloned tree
        newRenderer = (StockTreeCellRenderer) newTree.getCellRenderer();
        // Clones share the model, so they share the nodes. Each clone has its own renderer and
        // chart, whose metrics are set from this tree's graphics before addNotify is called on it.
        newRenderer.chart.initializeMetrics(getGraphics());

        // call addNotify on the chart
        newRenderer.chart.addNotify();

        return newTree;
    }

    /**
     * Expands rows 1 and 3, then the last row.
     */
    @Override
    public void configureForTest() {
        // Row numbers shift as rows expand, and the root is hidden. Rows start as 0 ARTG, 1 BORL,
        // 2 MANU, 3 WEBM. Expanding BORL puts its summary at 2 and Analytics at 3, so row 3 is
        // BORL's Analytics. The last row is then WEBM.
        expandRow(1);
        expandRow(3);
        expandRow(getRowCount() - 1);
    }

    /**
     * Overrides <code>JTree</code> to return <code>true</code> so that the
     * tree tracks the viewport width.
     */
    @Override
    public boolean getScrollableTracksViewportWidth() {
        return true;
    }

    /**
     * Invokes <code>JTree#setBounds</code> and then <code>updateNodesForWidth</code>.
     *
     * @see #updateNodesForWidth
     */
    @Override
    public void setBounds(int x, int y, int width, int height) {
        // Every bounds change goes through updateNodesForWidth, so wrapped HTML is re-measured
        // when the viewport resizes.
        super.setBounds(x, y, width, height);
        updateNodesForWidth();
    }

    private static PrintRequestAttributeSet createPrintAttributes() {
        PrintRequestAttributeSet recycled = PrintAttributeFactory.createAttributeSet(false, .4F);

        recycled.add(new JobName("Preview Table Example", null));
        recycled.add(new PageHeadHtml(PageHeaderHtml.buildHeaderHtml()));

        recycled.add(new AlignmentFactorHorizontal(.5F));
        recycled.add(PageFrame.TRUE);
        recycled.add(UseBackgroundColor.FALSE);
        recycled.add(BackgroundColorOnPage.FALSE);
        recycled.add(HighlightSelections.FALSE);
        recycled.add(SizeToFitPageWidth.TRUE);

        recycled.add(ContentBorder.FALSE);
        return recycled;
    }

    /**
     * When the width has changed, invokes the model's <code>nodeChanged</code>
     * method for the first child of each expanded child of the root, so that
     * it is measured again at the new width.
     *
     * @see StockTreeCellRenderer#getTreeCellRendererComponent
     */
    private void updateNodesForWidth() {
        StockTreePanel tree = this;
        DefaultTreeModel model = null;
        TreeNode rootNode = null;
        TreeNode childNode = null; // an instance of StockTreePanel.StockInfoFolderNode
        int childCount = 0;
        int width = tree.getWidth();

        // The initial lastWidth of -99 can never equal a real width, so the first call always
        // runs.
        if (width != lastWidth) {

            model = (DefaultTreeModel) tree.getModel();
            rootNode = (TreeNode) model.getRoot();

            childCount = rootNode.getChildCount();

            for (int i = 0; i < childCount; i++) {

                childNode = rootNode.getChildAt(i);

                // Only expanded folders have a visible summary row that needs re-measuring;
                // collapsed ones are measured when they open.
                if (tree.isExpanded(new TreePath(model.getPathToRoot(childNode)))) {

                    // causes the first child to be rendered and sized again
                    model.nodeChanged(childNode.getChildAt(0));
                }
            }
            // Stored after the loop, so equal widths later skip the work.
            lastWidth = width;
        }
    }

    /**
     * Sets tree's various properties.
     */
    private void configureTree() {
        setRootVisible(false); // hides single root node
        setCellRenderer(new StockTreeCellRenderer(TREE_FONT));
        // A row height of zero or less makes JTree ask the renderer for each row's height. Wrapped
        // HTML rows and the chart row need this, since their heights differ.
        setRowHeight(-99); // force tree to evaluate each row separately
        setShowsRootHandles(true);
        setBackground(BACKGROUND_COLOR);
        setFont(TREE_FONT);
        setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
    }
}
