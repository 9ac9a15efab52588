package priritec.gui.component.toolbar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.Border;

import priritec.gui.plaf.LookAndFeelPainter;

/**
    <code>ToolbarPanel</code> implements a component panel for drawing
    horizontal bars in front of the toolbars in multi row mode.
*/
public class ToolbarPanel extends JPanel {

    /** color of the default bottom border */
    public final static Color separatorColor     = new Color(99, 99, 99);
    /** border for the toolbar panel */
    public final static Border separatorBorder = BorderFactory.createMatteBorder(0, 0, 3, 0, separatorColor);

    /** horizontal separator of the rows in multi row mode */
    private final JSeparator separator;

    /**
        Constructor with default color and a border using the standard gap value
    */
    public ToolbarPanel() {
        this(separatorBorder);
    }
    /**
        Constructor with border using the standard gap value
        @param border border colour
    */
    public ToolbarPanel(final Color border) {
        this(BorderFactory.createMatteBorder(0, 0, 3, 0, border), 0, 4);
    }
    /**
        Constructor with the given border using the standard gap values
        @param border border color and line thickness
    */
    public ToolbarPanel(final Border border) {
        this(border, 0, 4);
    }
    /**
        Constructor with a border using the given gap value
        @param border the border colour and line thickness
        @param hgap the horizontal gap passed to the layout
        @param maxgap the vertical gap passed to the layout
    */
    public ToolbarPanel(final Border border, final int hgap, final int maxgap) {
        separator = new JSeparator();
        final ToolbarLayout layout = new ToolbarLayout(0, hgap, maxgap);
        layout.setFillHeight(true);
        setLayout(layout);
        setBorder(border);
        LookAndFeelPainter.getInstance().configureComponent(this);
    }
    /**
        @return the number of toolbar rows in this panel
    */
    public int getRowCount() {
        final Integer n = (Integer)getClientProperty("ToolbarLayout.rowCount");
        return (n == null ? 0 : n.intValue());
    }
    /**
        @return an array with the heights of the toolbars
    */
    public int[] getRowHeights() {
        final int rows[] = (int[])getClientProperty("ToolbarLayout.rowHeights");
        return (rows == null ? new int[0] : rows);
    }
    /**
        @return the vertical gap between the rows in this panel
    */
    public int getVerticalGap() {
        return ((ToolbarLayout)getLayout()).getVgap();
    }
    /**
        Paints this Toolbar Panel on the screen.
        @param g graphics context
    */
    public void paint(final Graphics g) {
        final Insets insets = getInsets();
        final int[] ys = getRowHeights();
        final int count = getRowCount()-1;
        final int width = getWidth() - (insets.left + insets.right);
        final int hgap = getVerticalGap();

        // paint the panel and its toolbars
        super.paint(g);

        if (count == 0) {
            // only one row, no separators
            return;
        }

        // setup the horizontal separators
        separator.setBounds(0, 0, width, hgap);

        // paint the horizontal separators
        g.translate(0, insets.top);
        for (int i=0; i<count; i++) {
             g.translate(0, ys[i]);
             separator.paint(g);
             g.translate(0, hgap);
        }
    }
    /**
        Adds specified component to this ToolbarPanel.
        @param component the component to be added
    */
    public void addToolbarComponent(final Component component) {
        add(component);
        ((ToolbarLayout)getLayout()).setTrailingComponent(component);
    }
    /**
        Sets the vertical gap between the rows in this panel
        @param vgap the gap
    */
    public void setVerticalGap(final int vgap) {
        ((ToolbarLayout)getLayout()).setVgap(vgap);
    }
    /**
        Sets the fill rows for the tool bars.
        @param fill flag on/off
    */
    public void setFillRows(final boolean fill) {
        ((ToolbarLayout)getLayout()).setFillHeight(fill);
    }
    /**
        Sets the horizontal gap between the longest row and this panel and between
        the rows.
        @param hgap horizontal gap
    */
    public void setHorizontalGap(final int hgap) {
        ((ToolbarLayout)getLayout()).setHgap(hgap);
    }
}
