package jpdf.printer.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

import priritec.gui.plaf.LookAndFeelPainter;

/**
 * Swing helpers for printing components.
 */
public final class PrintSwingUtility {

    private PrintSwingUtility() {
    }

    /**
     * Builds the tree cell renderer that prints the cells of the given
     * renderer, as the print configuration of the current look and feel
     * provides it.
     *
     * @param renderer the renderer of the tree to print
     * @return the print renderer
     */
    public static TreeCellRenderer buildPrintTreeCellRenderer(DefaultTreeCellRenderer renderer) {
        return LookAndFeelPainter.getInstance().getPrintConfigurator().wrapTreeCellRenderer(renderer);
    }

    /**
     * Sets the rendering hints of a graphics that stands in for the printer
     * graphics (previews, layout measurement): fractional font metrics, so that
     * text measures as it does when printed, and quality rendering.
     *
     * @param g2d the graphics to configure
     */
    public static void configureGraphicsForPreview(Graphics2D g2d) {
        g2d.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
    }

    /**
     * Makes the panels, scroll panes and viewports inside the component
     * transparent, so that the background colour set on the component shows
     * through all of its content.
     *
     * @param component the component whose background colour is to be settable
     */
    public static void makeBackgroundColorSettable(JComponent component) {
        // Only the children are made transparent; the component itself keeps its opaqueness, so it
        // can still paint the background colour that should show through.
        makeChildrenTransparent(component);
    }

    private static void makeChildrenTransparent(Container container) {
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++) {
            // Only panels, viewports and scroll panes lose their opaqueness; other children, such
            // as labels or tables, keep their own backgrounds.
            if (children[i] instanceof JPanel || children[i] instanceof JViewport
                    || children[i] instanceof JScrollPane) {
                ((JComponent) children[i]).setOpaque(false);
            }
            // Every container is searched, not just the three cleared types, so panels nested
            // inside any other container are reached too.
            if (children[i] instanceof Container) {
                makeChildrenTransparent((Container) children[i]);
            }
        }
    }

}
