/*
 * Paints tab borders for printing on top of the Windows tabbed pane look. Each tab is drawn in its
 * own coordinates with rounded corners: the selected tab is filled white with accent lines, and
 * unselected tabs are tinted. Transforms mirror the drawings made for left and top placement so
 * they also serve right and bottom tabs.
 */
package priritec.gui.plaf.print;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

import javax.swing.SwingConstants;

class PrintTabbedPaneUI extends com.sun.java.swing.plaf.windows.WindowsTabbedPaneUI{


  final private static Color outlineColor = new Color(148, 166, 181);
  final private static Color highlightColor = new Color(255, 199, 57);
  final private static Color accentColor = new Color(231, 138, 41);

  protected void paintTabBorder(final Graphics g,
                                int tabPlacement,
                                int tabIndex,
                                int x,
                                int y,
                                int w,
                                int h,
                                boolean isSelected) {

    final Graphics2D g2 = (Graphics2D) g;
    // The transform is saved and restored at the end, so the translation and the mirroring for
    // right and bottom tabs do not leak into later painting.
    final AffineTransform transform = g2.getTransform();

    // so that every tab looks the same
    g2.translate(x, y);
    if (tabPlacement == SwingConstants.LEFT || tabPlacement == SwingConstants.RIGHT) paintVerticalTab(g2,
      tabPlacement,
      tabIndex,
      x,
      y,
      w,
      h,
      isSelected);

    else paintHorizontalTab(g2, tabPlacement, tabIndex, x, y, w, h, isSelected);
    g2.setTransform(transform);
  }

  private void paintVerticalTab(final Graphics2D g2,
                                final int tabPlacement,
                                final int tabIndex,
                                final int x,
                                final int y,
                                final int w,
                                final int h,
                                final boolean isSelected) {


    // Translate, scale(1,-1) and a 180 degree rotation combine into a horizontal mirror mapping
    // (px,py) to (w - px, py); for example, the accent line at x 0 ends up at x w, the edge away
    // from the content.
    if (tabPlacement == SwingConstants.RIGHT){
      g2.translate(w,0);
      g2.scale(1d,-1d);
      g2.rotate(Math.toRadians(180));
    }


    if (isSelected) {
      g2.setColor(Color.WHITE);
      g2.fillRoundRect(0, 0, w + 1, h, 6, 6);

      g2.setColor(outlineColor);
      g2.drawRoundRect(0, 0, w + 1, h, 6, 6);

      g2.setColor(accentColor);
      g2.drawLine(0, 2, 0, h - 4);


      g2.setColor(highlightColor);
      g2.drawLine(1, 1, 1, h - 2);
      g2.drawLine(2, 0, 2, h);


      // remove line
      g2.setColor(Color.WHITE);
      // A white strip over the inner edge joins the selected tab to the content area; for the
      // first tab it starts one pixel lower.
      if (tabIndex == 0) g2.fillRect(w - 1, 1, 3, h + 1);
      else g2.fillRect(w - 1, 0, 3, h + 1);
    }
    else {
      g2.setColor(PrintButtonUI.innerLine);
      g2.fillRoundRect(1, 0, w + 2, h, 6, 6);

      g2.setColor(outlineColor);
      g2.drawRoundRect(1, 0, w + 2, h, 6, 6);

      // remove line
      g2.setColor(Color.WHITE);
      // The inner edge is painted white and then a one-pixel outline line is drawn at x w, so
      // unselected tabs stay separated from the content by a straight line.
      g2.fillRect(w, 0, 4, h + 1);

      g2.setColor(outlineColor);
      g2.fillRect(w, 0, 1, h + 1);
    }


  }

  private void paintHorizontalTab(final Graphics2D g2,
                                  final int tabPlacement,
                                  final int tabIndex,
                                  final int x,
                                  final int y,
                                  final int w,
                                  final int h,
                                  final boolean isSelected) {

    // The same combination here mirrors vertically, mapping (px,py) to (px, h - py), so bottom
    // tabs reuse the top-tab drawing.
    if (tabPlacement == SwingConstants.BOTTOM){
      g2.translate(0,h);
      g2.scale(-1d,1d);
      g2.rotate(Math.toRadians(180));
    }

    if (isSelected) {

      g2.setColor(Color.WHITE);
      // The rounded rectangle extends four pixels below the tab, so its lower corners fall under
      // the white strip painted afterwards.
      g2.fillRoundRect(0, 0, w, h + 4, 6, 6);

      g2.setColor(outlineColor);
      g2.drawRoundRect(0, 0, w, h + 4, 6, 6);

      g2.setColor(accentColor);
      g2.drawLine(2, 0, w - 4, 0);


      g2.setColor(highlightColor);
      g2.drawLine(1, 1, w - 2, 1);
      g2.drawLine(0, 2, w, 2);

      g2.setColor(Color.WHITE);
      if (tabIndex == 0) g2.fillRect(1, h - 1, w + 3, 6);
      else g2.fillRect(-1, h - 1, w + 4, 6);
    }
    else {
      g2.setColor(PrintButtonUI.innerLine);
      g2.fillRoundRect(1, 0, w - 1, h + 6, 6, 6);
      g2.setColor(outlineColor);
      g2.drawRoundRect(1, 0, w - 1, h + 6, 6, 6);

      g2.setColor(Color.WHITE);
      if (tabIndex == 0) g2.fillRect(0, h + 1, w + 3, 6);
      else g2.fillRect(-1, h + 1, w + 4, 6);

      // Unselected tabs get a straight outline along their lower edge at y h, while the selected
      // tab is left open towards the content.
      g2.setColor(outlineColor);
      g2.fillRect(0, h, w, 1);
    }


  }
}
