/*
 * Arranges a container's children in wrapped rows, like FlowLayout, but positions each row itself.
 * That lets it align components vertically within a row, stretch them to the row height, give the
 * first row a fixed height, and pin one chosen trailing component against the end edge of the last
 * row. layoutContainer and preferredLayoutSize share the same wrapping walk, both after
 * moveTrailingLast has put the trailing component last. layoutContainer hands each finished row to
 * layoutRow and records the row count and row heights as client properties on the target, which
 * must then be a JComponent.
 */
package priritec.gui.component.toolbar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

/**
 * Flow layout for toolbars, with vertical alignment, optional fill height, an optional fixed height
 * for the first row and an optional trailing component placed at the end of the last row.
 */
class ToolbarLayout extends FlowLayout {

    /**
     * The component pinned to the end of the last row; it is also laid out last, wherever it sits
     * among the children.
     */
    private Component trailingComponent = null;
    private boolean fillHeight = false;
    private int verticalAlignment = SwingConstants.CENTER;
    /**
     * A negative value disables the fixed height. Any value from zero up replaces the first row's
     * height, whatever the heights of its components.
     */
    private int fixedRowHeight = -1;

    /**
     * Constructs a new <code>ToolbarLayout</code>.
     */
    public ToolbarLayout() {
        super();
    }

    /**
     * Constructs a new <code>ToolbarLayout</code>.
     *
     * @param alignment the alignment value
     */
    public ToolbarLayout(int alignment) {
        super(alignment);
    }

    /**
     * Constructs a new <code>ToolbarLayout</code>.
     *
     * @param alignment the alignment value
     * @param hgap the horizontal gap
     * @param vgap the vertical gap
     */
    public ToolbarLayout(int alignment, int hgap, int vgap) {
        super(alignment, hgap, vgap);
    }

    public Component getTrailingComponent() {
        return trailingComponent;
    }

    public int getFixedRowHeight() {
        return fixedRowHeight;
    }

    public int getVerticalAlignment() {
        return verticalAlignment;
    }

    public boolean isFillHeight() {
        return fillHeight;
    }

    public void layoutContainer(Container target) {
        synchronized (target.getTreeLock()) {
            // The trailing component is moved to the end of the component list
            Component[] components = moveTrailingLast(target);
            Insets insets;
            boolean ltr;
            int nmembers = components.length;
            int lastComp = nmembers - 1;
            int vgap = getVgap();
            int hgap = getHgap();
            Dimension pref;
            int row = 0;
            int x = 0;
            int y = 0;
            int rowHeight = 0;
            int rowStart = 0;
            Component currentComponent = null;
            int fixedHeight = getFixedRowHeight();
            int rows = 0;
            int[] rowHeights;
            Dimension targetDim;
            int targetW;

            insets = target.getInsets();
            ltr = target.getComponentOrientation().isLeftToRight();

            x += insets.left;
            y += insets.top;

            // With no children nothing is placed, and the row client properties keep their
            // previous values.
            if (lastComp < 0) {
                return;
            }

            // The heights array from the previous layout is reused and may be longer than the rows
            // actually used, so rowCount is stored alongside it. When there is none yet, room for
            // four rows is allocated.
            rowHeights = (int[]) ((JComponent) target).getClientProperty("ToolbarLayout.rowHeights");

            if (rowHeights == null) {
                rowHeights = new int[4];
            }

            targetDim = target.getSize();
            targetW = targetDim.width - (insets.left + insets.right);

            for (int i = 0; i <= lastComp; i++) {
                currentComponent = components[i];

                if (currentComponent.isVisible()) {
                    // Size the component with its preferred dimension
                    pref = currentComponent.getPreferredSize();
                    currentComponent.setSize(pref.width, pref.height);

                    // Start a new row when the component doesn't fit and the row isn't empty
                    if ((x > insets.left) && ((x + pref.width) > targetW)) {
                        // The finished row spans components rowStart to i-1, and targetW - x is
                        // its unused width, which layoutRow spends on horizontal alignment.
                        // Example: with targetW 100, hgap 5, insets 0 and widths 40, 40, 40, x
                        // goes to 40 then 85. The third component would need 125, so it wraps and
                        // the row gets 15 spare pixels. The wrap test does not count the hgap that
                        // would precede the component.
                        layoutRow(target, components, insets.left, y, targetW, targetW - x, rowHeight, rowStart, i - 1, ltr, false);

                        // Once full, the array grows by three slots before the store, so any
                        // number of rows fits.
                        if (rows >= rowHeights.length) {
                            rowHeights = growRowHeights(rowHeights);
                        }

                        rowHeights[rows++] = rowHeight;
                        x = pref.width;
                        y += vgap + rowHeight;
                        // The wrapped component opens the new row, so its height seeds the row
                        // height and x holds its width.
                        rowHeight = pref.height;
                        rowStart = i;
                    } else {
                        // No leading gap when x is in line with insets, otherwise add hgap
                        if (x > insets.left) {
                            x += hgap;
                        }

                        x += pref.width;

                        // Use fixed row height, if requested AND it is the first row
                        if ((rows == 0) && (fixedHeight >= 0)) {
                            // The height is assigned rather than maxed, so a fixed height of 20
                            // gives a 20-pixel first row even when a component is 28 tall. Later
                            // rows are unaffected because rows is above zero once a wrap has
                            // happened.
                            rowHeight = fixedHeight;
                        } else {
                            rowHeight = Math.max(rowHeight, pref.height);
                        }
                    }
                }
            }

            // The last row is always laid out here with lastRow true, the only call that may move
            // the trailing component. It runs even when every component is hidden, with a row
            // height of zero.
            layoutRow(target, components, insets.left, y, targetW, targetW - x, rowHeight, rowStart, lastComp, ltr, true);

            if (rows >= rowHeights.length) {
                rowHeights = growRowHeights(rowHeights);
            }

            rowHeights[rows++] = rowHeight;

            // Remember the rows we use
            ((JComponent) target).putClientProperty("ToolbarLayout.rowCount", new Integer(rows));
            ((JComponent) target).putClientProperty("ToolbarLayout.rowHeights", rowHeights);
        } // synchronized

        return;
    }

    public Dimension minimumLayoutSize(Container target) {
        // Minimum and preferred sizes are the same computation.
        return preferredLayoutSize(target);
    }

    /**
     * Repeats the wrapping walk of layoutContainer against the container's current width without
     * placing anything. The result's width is that width less the insets, and only the height
     * depends on the children: the y of the last row plus its height plus the bottom inset. While
     * the container has no width, targetW is zero or negative, so every visible component after
     * the first starts a row of its own.
     */
    public Dimension preferredLayoutSize(Container target) {
        Dimension tempPref;

        synchronized (target.getTreeLock()) {
            // The trailing component is moved to the end of the component list
            Component[] components = moveTrailingLast(target);
            Insets insets;
            int nmembers = components.length;
            int vgap = getVgap();
            int hgap = getHgap();
            Dimension pref;
            int row = 0;
            int x = 0;
            int y = 0;
            int rowHeight = 0;
            Component currentComponent = null;
            int fixedHeight = getFixedRowHeight();
            int rows = 0;
            Dimension targetDim;
            int targetW;

            insets = target.getInsets();

            x += insets.left;
            y += insets.top;

            targetDim = target.getSize();
            targetW = targetDim.width - (insets.left + insets.right);

            for (int i = 0; i < nmembers; i++) {
                currentComponent = components[i];

                if (currentComponent.isVisible()) {
                    pref = currentComponent.getPreferredSize();

                    if ((x > insets.left) && ((x + pref.width) > targetW)) {
                        x = pref.width;
                        y += vgap + rowHeight;
                        rowHeight = pref.height;
                        // Counted only to tell the first row apart for the fixed height; no
                        // heights are recorded here.
                        ++rows;
                    } else {
                        // No leading gap when x is in line with insets, otherwise add hgap
                        if (x > insets.left) {
                            x += hgap;
                        }

                        x += pref.width;

                        // Use fixed row height, if requested AND it is the first row
                        if ((rows == 0) && (fixedHeight >= 0)) {
                            rowHeight = fixedHeight;
                        } else {
                            rowHeight = Math.max(rowHeight, pref.height);
                        }
                    }
                }
            }

            tempPref = new Dimension(targetW, y + rowHeight + insets.bottom);
        }

        return tempPref;
    }

    public void setTrailingComponent(Component component) {
        trailingComponent = component;
    }

    public void setFixedRowHeight(int height) {
        fixedRowHeight = height;
    }

    public void setFillHeight(boolean fill) {
        fillHeight = fill;
    }

    public void setVerticalAlignment(int alignment) {
        // Only TOP, CENTER and BOTTOM are accepted. Anything else, including LEFT or RIGHT, throws
        // and leaves the setting unchanged.
        if ((alignment == SwingConstants.TOP) || (alignment == SwingConstants.BOTTOM) || (alignment == SwingConstants.CENTER)) {
            verticalAlignment = alignment;
        } else {
            throw new IllegalArgumentException("Invalid Vertical Alignment: " + alignment);
        }
    }

    private int[] growRowHeights(int[] rowHeights) { // 3 more rows
        int[] grownRowHeights = new int[rowHeights.length + 3];

        for (int i = 0; i < rowHeights.length; i++) {
            grownRowHeights[i] = rowHeights[i];
        }

        return grownRowHeights;
    }

    /**
     * Places components start through end, which already carry their preferred size, beginning at
     * x and y; extraWidth is the row's spare width. x advances by each width plus hgap, skipping
     * hidden components. In right-to-left orientation x is measured from the right edge: each
     * component lands at the full container width minus x minus its width, so width 200, x 10 and
     * a 40-wide component give 150.
     */
    private void layoutRow(Container target, Component[] components, int x, int y, int targetW, int extraWidth, int rowHeight, int start, int end, boolean ltr, boolean lastRow) {
        Dimension targetDim = target.getSize();
        int targetW2 = targetDim.width;
        // Row start before alignment, used to place the trailing component
        int left = x;
        Dimension comp2;
        Component trailing;
        int hgap;
        int verticalAlignment;

        // The alignment only shifts the starting x. LEFT adds the spare width in right-to-left
        // because x is mirrored later, so the row still ends up on the left. CENTER adds half, so
        // 15 spare pixels give 7. LEADING adds nothing and TRAILING adds all of it, so both follow
        // the orientation.
        switch (getAlignment()) {
            case LEFT:
                x += ltr ? 0 : extraWidth;
                break;
            case RIGHT:
                x += ltr ? extraWidth : 0;
                break;
            case CENTER:
                x += extraWidth / 2;
                break;

            case FlowLayout.LEADING:
                break;
            case FlowLayout.TRAILING:
                x += extraWidth;
                break;
            default:
        }

        trailing = getTrailingComponent();

        hgap = getHgap();
        verticalAlignment = getVerticalAlignment();

        // Fill height takes precedence over vertical alignment. Each visible component's height
        // becomes the row height, which can also shrink a component when the first row has a
        // smaller fixed height.
        if (isFillHeight()) {
            for (int i = start; i <= end; i++) {
                Component c = components[i];

                if (c.isVisible()) {
                    comp2 = c.getSize();
                    comp2.height = rowHeight;

                    // Stretch the component to the row height
                    c.setSize(comp2);

                    if (ltr) {
                        c.setLocation(x, y);
                    } else {
                        c.setLocation(targetW2 - x - c.getSize().width, y);
                    }

                    x += comp2.width + hgap;
                }
            }
        } else if (verticalAlignment == SwingConstants.TOP) {
            for (int i = start; i <= end; i++) {
                Component c = components[i];

                if (c.isVisible()) {
                    comp2 = c.getSize();

                    if (ltr) {
                        c.setLocation(x, y);
                    } else {
                        c.setLocation(targetW2 - x - comp2.width, y);
                    }

                    x += comp2.width + hgap;
                }
            }
        } else if (verticalAlignment == SwingConstants.CENTER) {
            // The centered offset is half the leftover height, rounded down: a 28-pixel row and a
            // 20-pixel component give 4.
            for (int i = start; i <= end; i++) {
                Component c = components[i];

                if (c.isVisible()) {
                    comp2 = c.getSize();

                    if (ltr) {
                        c.setLocation(x, y + ((rowHeight - comp2.height) / 2));
                    } else {
                        c.setLocation(targetW2 - x - comp2.width, y + ((rowHeight - comp2.height) / 2));
                    }

                    x += comp2.width + hgap;
                }
            }
        } else {
            // The remaining case is BOTTOM, the only other value setVerticalAlignment accepts.
            // Component bottoms line up with the row bottom, an offset of 8 for the same numbers.
            for (int i = start; i <= end; i++) {
                Component c = components[i];

                if (c.isVisible()) {
                    comp2 = c.getSize();

                    if (ltr) {
                        c.setLocation(x, y + (rowHeight - comp2.height));
                    } else {
                        c.setLocation(targetW2 - x - comp2.width, y + (rowHeight - comp2.height));
                    }

                    x += comp2.width + hgap;
                }
            }
        }

        // Applies only when the trailing component ended up last in the final row, which
        // moveTrailingLast arranges. It is moved flush to the end edge of the inset area, at left
        // + targetW - width in left-to-right or at left in right-to-left, while keeping the y just
        // set.
        if (lastRow && (trailing == components[end])) {
            int tX;

            if (ltr) {
                tX = left + targetW - trailing.getWidth();
            } else {
                tX = left;
            }

            trailing.setLocation(tX, trailing.getY());
        }

        return;
    }

    /**
     * Shifts the children after the trailing one down a slot and puts it at the end, so [A, T, B,
     * C] becomes [A, B, C, T]. If it is already last or is not a child, the loop never matches and
     * the array is returned in container order.
     */
    private Component[] moveTrailingLast(Container parent) {
        Component[] components = parent.getComponents();
        Component trailing = getTrailingComponent();
        boolean movePlease = false;
        int lastComp = components.length - 1;

        if (trailing == null) {
            return components;
        }

        // Once the trailing component is found, every later slot takes its successor, so the scan
        // must not stop at the match.
        for (int i = 0; i < lastComp; i++) {
            if (components[i] == trailing) {
                movePlease = true;
            }

            if (movePlease) {
                components[i] = components[i + 1];
            }
        }

        if (movePlease) {
            components[lastComp] = trailing;
        }

        return components;
    }
}
