package bellator.gui.sample.stock_tree;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.border.EtchedBorder;
import javax.swing.text.View;
import javax.swing.tree.DefaultTreeCellRenderer;

import bellator.gui.chart.BarChart;
import bellator.gui.sample.StockData;

/**
 * Extends {@link DefaultTreeCellRenderer} to show company folders in bold,
 * to wrap HTML leaves at the tree's width, and to show volume nodes as a
 * bar chart.
 */
public class StockTreeCellRenderer extends DefaultTreeCellRenderer {

    private final Font normalFont; // plain font, for data

    private final Font boldFont; // bold font, for labels

    // chart shown for VolumeChartNode rows
    final BarChart chart = createChart();

    private StockTreePanel.VolumeChartNode lastChartNode = null;

    /**
     * Both background colors are cleared, so unselected rows carry no background color of their
     * own. A null leaf icon draws leaves without an icon.
     */
    protected StockTreeCellRenderer(Font font) {
        Color nullColor = null;
        setBackground(nullColor);
        setBackgroundNonSelectionColor(nullColor);
        setLeafIcon(null);

        normalFont = font;
        boldFont = font.deriveFont(Font.BOLD);
    }

    /**
     * Returns the chart for a VolumeChartNode; otherwise the default
     * component, in bold if row is a StockInfoFolderNode.
     *
     * @see DefaultTreeCellRenderer#getTreeCellRendererComponent
     */
    @Override
    public Component getTreeCellRendererComponent(JTree tree,
                                                  Object value, boolean selected, boolean expanded,
                                                  boolean leaf, int row, boolean hasFocus) {

        JComponent jc = null;

        if (value instanceof StockTreePanel.VolumeChartNode) {

            // One chart is shared by every VolumeChartNode row. It reloads its values only when a
            // different node is drawn, so repeated paints of the same row skip setValues.
            if (value != lastChartNode) {
                chart.setValues(((StockTreePanel.VolumeChartNode) value).volumes, false);
            }

            // returns BarChart as rendering component
            jc = (JComponent) chart;
            // Remembered so the next call can tell whether the chart already holds this node's
            // volumes.
            lastChartNode = (StockTreePanel.VolumeChartNode) value;

        } else {

            // This renderer is reused for every row, and the bold font set below stays on it.
            // Resetting to the plain font here keeps a folder row's bold from carrying over to the
            // next row.
            setFont(normalFont);

            // jc is the default renderer component
            jc = (JComponent) super.getTreeCellRendererComponent
                    (tree, value, selected, expanded, leaf, row, hasFocus);

            if (value instanceof StockTreePanel.WrappingHtmlLeafNode) {

                adjustHtmlWidth(tree, jc);

            } else if (value instanceof StockTreePanel.StockInfoFolderNode) {

                jc.setFont(boldFont);
            }
        }

        return jc;
    }

    /**
     * Create and configure chart to show stock chart.
     */
    private static BarChart createChart() {
        final int offset = 2;
        final int barGap = 2; // gap between bars, in points
        final int snapToY = 0;

        BarChart newChart = null;
        JLabel label = null;
        Dimension dim = null;

        // CREATES BAR CHART
        label = new JLabel("Average Trading Volume");
        Font tableFont = StockTreePanel.TREE_FONT;
        float dataMax = 0F;
        int fontSize = 12;

        // Float division, so the result is a fraction rather than zero. For example, a MAX_VOLUME
        // of 600 gives a yMax of 0.5.
        float yMax = 300F / StockData.MAX_VOLUME;

        newChart = new BarChart(yMax, snapToY, Color.ORANGE, StockData.BAR_LABELS, StockData.getVolumes(null));

        // configure the chart
        newChart.setOpaque(true);
        newChart.setBackground(Color.WHITE);

        // describes the space between each bar
        newChart.setBarGap(barGap);

        newChart.setShadowOffset(offset);

        // create border for bar chart view
        newChart.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createEtchedBorder(EtchedBorder.RAISED),
            BorderFactory.createEmptyBorder(2, 2, 2, 2)));

        // CREATES CHART TITLE LABEL AND ADDS TO CHART
        label.setOpaque(true);
        label.setForeground(Color.WHITE);
        label.setBackground(StockTreePanel.SECTION_COLOR);
        label.setFont(tableFont.deriveFont(Font.BOLD, fontSize));
        label.setBorder(BorderFactory.createEmptyBorder(1, 4, 1, 0));

        // adds the new title label to the chart
        newChart.addTitleLabel(label);

        // Only the width is fixed; the preferred height the chart computes for its bars and title
        // label is kept.
        dim = newChart.getPreferredSize();

        // fixes the chart's preferred width
        dim.width = 430;

        newChart.setPreferredSize(dim);

        return newChart;
    }

    /**
     * Wrap width is the viewport width minus 50, with a floor of 200. A 600-wide parent gives 550;
     * a 220-wide parent gives 170, which is raised to 200. The tree's own width is used when it
     * has no parent.
     */
    private void adjustHtmlWidth(JTree tree, JComponent jc) {

        Container parent = tree.getParent();
        View view = null;
        int viewWidth = 0;
        int parentWidth = 0;

        if (parent == null) {

            parentWidth = tree.getWidth() - 50;

        } else {

            parentWidth = parent.getWidth() - 50;
        }

        if (parentWidth < 200) {
            viewWidth = 200; // never go smaller than 200pt
        } else {
            viewWidth = parentWidth;
        }

        // A JLabel stores the View for HTML text under the "html" client property. Plain text
        // leaves it null, and then nothing is resized.
        view = (View) jc.getClientProperty("html");

        if (view != null) {

            // sets the width to wrap at, with a height of 400

            jc.setSize(viewWidth, 400); // note: component's size, not view's
            // Sizing the view to the wrap width makes its preferred height follow the wrapped
            // lines. The tree reads that height because rows are measured one by one.
            view.setSize(viewWidth, 400F);
        }
    }
}
