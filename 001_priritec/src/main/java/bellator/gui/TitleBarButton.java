/*
 * Provides a title-bar button whose preferred size is fixed for all instances, computed once from
 * padding constants. When either padding exceeds 6, a border installed by the look and feel is
 * replaced with a raised bevel. The static block and setBorder use the same threshold, so large
 * padding means a bevel border and the base size.
 */
package bellator.gui;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.UIResource;

import priritec.gui.constant.DimensionConstants;
import priritec.gui.plaf.LookAndFeelPainter;

public class TitleBarButton extends JButton {

   public TitleBarButton(Icon icon) {
      super(icon);
   }

   /*******************************************************************************
    * *************************** ACCESS and MANIPULATE STATE ************************
    ******************************************************************************/

   public Dimension getPreferredSize() {
      // Every instance returns the same static Dimension, whatever its icon or text.
      return preferredSize;
   }

   /**
    * Reports true so layouts treat the fixed size as an explicitly set preferred size.
    */
   public boolean isPreferredSizeSet() {
      return true;
   }

   /*
   ---------- OVERRIDDEN METHODS: JComponent ----------
   */
   // Large Paddings Replace the Look-and-Feel Border With a Raised Bevel
   public void setBorder(Border b) {
      // Only UIResource borders, the ones a look and feel installs, are replaced. A border set
      // explicitly by code is kept as given.
      if (b instanceof UIResource) {
         if ((DimensionConstants.horizontalPadding > 6) || (DimensionConstants.verticalPadding > 6)) {
            b = new BorderUIResource.BevelBorderUIResource(BevelBorder.RAISED,
                                          LookAndFeelPainter.getInstance().colorInfo.highlightColor,
                                          LookAndFeelPainter.getInstance().colorInfo.shadowColor);
         }
      }

      super.setBorder(b);
   }

   // Preferred Size Grows With the Padding, Unless the Padding Is Large
   static {

      int horizontalPixels = 0;
      int verticalPixels = 0;

      // Padding is added only if both values are at most 6. For example, padding 4 and 2 gives
      // 22x19+2=21. If either value exceeds 6, the size stays at the base 18x19.
      if (DimensionConstants.horizontalPadding <= 6 && DimensionConstants.verticalPadding <= 6) {
         horizontalPixels = DimensionConstants.horizontalPadding;
         verticalPixels = DimensionConstants.verticalPadding;
      }

      preferredSize = new Dimension(18 + horizontalPixels, 19 + verticalPixels);
   }

   /* ******************** MODULE PRIVATE VARIABLES ********************* */
   private static final Dimension preferredSize;

}
