package jpdf.printer.swing;

import java.awt.Rectangle;

/**
 * Base class of the print cell renderers (list, table header and tree cells):
 * a print label that, like the Swing default cell renderers, skips the
 * validation, repaint and property change work that a rubber stamp renderer
 * does not need.
 */
public class PrintCellRenderer extends PrintLabel {

    public PrintCellRenderer() {
        super();
        setHorizontalAlignment(LEADING);
    }

    @Override
    public void invalidate() {
    }

    @Override
    public void validate() {
    }

    @Override
    public void revalidate() {
    }

    @Override
    public void repaint(long tm, int x, int y, int width, int height) {
    }

    @Override
    public void repaint(Rectangle r) {
    }

    @Override
    public void repaint() {
    }

    @Override
    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        // Only a change of html text must update the html view of the label.
        if ("text".equals(propertyName)
                || (("font".equals(propertyName) || "foreground".equals(propertyName))
                    && oldValue != newValue
                    && getClientProperty(javax.swing.plaf.basic.BasicHTML.propertyKey) != null)) {
            super.firePropertyChange(propertyName, oldValue, newValue);
        }
    }

    @Override
    public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
    }

}
