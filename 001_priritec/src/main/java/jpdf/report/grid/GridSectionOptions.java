package jpdf.report.grid;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.PrintGraphics;
import java.awt.print.PrinterGraphics;
import java.util.ArrayList;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jpdf.printer.AbstractComponentListPrinter;
import jpdf.report.AbstractSectionOptions;
import jpdf.report.ReportFactory;

/**
 * The GridSectionOptions define a report section that prints items (such as
 * mailing labels) in a grid of cells of a fixed size, one page of cells after
 * the other. The items are shown through the grid cell renderer, a label.
 */
public class GridSectionOptions extends AbstractSectionOptions
{
    /** The items of the grid, one a cell (plain or HTML text). */
    public final String[] ITEMS;

    private final int numColumns;
    private final int numRows;
    private final int cellWidth;
    private final int cellHeight;
    private final JLabel gridCellRenderer;
    private boolean previewDecorationVisible = true;
    private Color gridColor = Color.LIGHT_GRAY;

    /**
     * @param attributes the print attributes of the section
     * @param items the items, one a cell
     * @param numColumns the number of cells across a page
     * @param numRows the number of cells down a page
     * @param cellWidthInches the width of a cell in inches
     * @param cellHeightInches the height of a cell in inches
     */
    public GridSectionOptions(PrintRequestAttributeSet attributes, String[] items, int numColumns, int numRows,
            float cellWidthInches, float cellHeightInches)
    {
        super(attributes);
        if ((numColumns < 1) || (numRows < 1))
        {
            throw new IllegalArgumentException("A grid needs at least one column and one row.");
        }
        ITEMS = items;
        this.numColumns = numColumns;
        this.numRows = numRows;
        this.cellWidth = Math.round(cellWidthInches * 72f);
        this.cellHeight = Math.round(cellHeightInches * 72f);

        gridCellRenderer = new JLabel();
        gridCellRenderer.setVerticalAlignment(SwingConstants.TOP);
        gridCellRenderer.setHorizontalAlignment(SwingConstants.LEFT);
        gridCellRenderer.setForeground(Color.BLACK);
    }

    /**
     * Adds one grid panel a page of cells to the list; each panel after the
     * first starts on a new page, and the first one too unless it fits on
     * the current page.
     */
    public int addSectionComponents(ArrayList reportComponentList)
    {
        final int cellsPerPage = numColumns * numRows;
        int added = 0;

        for (int first = 0; (first < ITEMS.length) || (first == 0); first += cellsPerPage)
        {
            GridPanel panel = new GridPanel(first, Math.min(first + cellsPerPage, ITEMS.length));
            panel.putClientProperty(ReportFactory.START_NEW_PAGE_HEIGHT_PROPERTY, Integer.valueOf((first > 0)
                    ? AbstractComponentListPrinter.START_NEW_PAGE
                    : AbstractComponentListPrinter.START_NEW_PAGE_IF_NOT_FIT));
            added += addSectionComponents(reportComponentList, panel);
        }
        return added;
    }

    public Color getGridColor()
    {
        return gridColor;
    }

    /** @return the component that renders each cell (a JLabel), to configure its font, border and colors. */
    public JComponent getGridCellRenderer()
    {
        return gridCellRenderer;
    }

    public void setGridColor(Color color)
    {
        gridColor = color;
    }

    /** Sets whether the grid lines are shown in previews (they are never printed). */
    public void setPreviewDecorationVisible(boolean visible)
    {
        previewDecorationVisible = visible;
    }

    /** One page of grid cells. */
    private class GridPanel extends JComponent
    {
        private final int firstItem;
        private final int endItem;
        private final CellRendererPane rendererPane = new CellRendererPane();

        private GridPanel(int firstItem, int endItem)
        {
            this.firstItem = firstItem;
            this.endItem = endItem;
            add(rendererPane);
            setName("Grid " + (firstItem / (numColumns * numRows) + 1));
        }

        public Dimension getPreferredSize()
        {
            return new Dimension(numColumns * cellWidth, numRows * cellHeight);
        }

        protected void paintComponent(Graphics g)
        {
            for (int i = firstItem; i < endItem; i++)
            {
                int cell = i - firstItem;
                int x = (cell % numColumns) * cellWidth;
                int y = (cell / numColumns) * cellHeight;
                gridCellRenderer.setText(ITEMS[i]);
                rendererPane.paintComponent(g, gridCellRenderer, this, x, y, cellWidth, cellHeight, true);
            }

            if (previewDecorationVisible && !(g instanceof PrinterGraphics) && !(g instanceof PrintGraphics))
            {
                Graphics2D g2 = (Graphics2D) g.create();
                g2.setColor(gridColor);
                for (int c = 0; c <= numColumns; c++)
                {
                    int x = Math.min(c * cellWidth, numColumns * cellWidth - 1);
                    g2.drawLine(x, 0, x, numRows * cellHeight - 1);
                }
                for (int r = 0; r <= numRows; r++)
                {
                    int y = Math.min(r * cellHeight, numRows * cellHeight - 1);
                    g2.drawLine(0, y, numColumns * cellWidth - 1, y);
                }
                g2.dispose();
            }
        }
    }
}
