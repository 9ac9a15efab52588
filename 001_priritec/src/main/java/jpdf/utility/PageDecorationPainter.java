package jpdf.utility;

import java.awt.Graphics2D;

import jpdf.manage.PrintParameterHolder;

/**
 * A painter of a page decoration (a page head, foot or subhead) that occupies
 * a band of the page over the whole available width.
 */
public interface PageDecorationPainter {
    /**
     * Returns the height in points that the decoration needs on the page.
     *
     * @param availablePrintWidth the width available for the decoration.
     * @param parameterHolder     the values that replace the markers of the decoration.
     * @return the required height.
     */
    int getRequiredHeight(int availablePrintWidth, PrintParameterHolder parameterHolder);

    /**
     * Paints the decoration. A head or subhead is painted downward from
     * <code>y</code>; a foot is painted upward from <code>y</code>, its bottom.
     *
     * @param g2d                 the graphics to paint on.
     * @param availablePrintWidth the width available for the decoration.
     * @param x                   the left edge of the printable area.
     * @param y                   the top (head) or bottom (foot) of the decoration.
     * @param parameterHolder     the values that replace the markers of the decoration.
     * @return the height occupied by the decoration.
     */
    int print(Graphics2D g2d, int availablePrintWidth, int x, int y, PrintParameterHolder parameterHolder);
}
