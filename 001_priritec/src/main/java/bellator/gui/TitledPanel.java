/*
 * Provides a JPanel with a BorderLayout holding a title panel at the top and an optional
 * horizontal separator at the bottom, leaving the centre to subclasses. The four shorter
 * constructors pass to the full one, defaulting to no separator, gap 0 and black text. The full
 * constructor calls the overridable createTitlePanel, so a subclass override runs before the
 * subclass's own constructor body. The title font is static: it is derived once from a default
 * JLabel font, and the check-box and label helpers are shared by subclasses.
 */
package bellator.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import priritec.gui.layout.ColLayout;

/**
 * Titled Panel
 */
public class TitledPanel extends JPanel {

   public TitledPanel(String title) {
      this(title, false, 0, Color.black);
   }

   public TitledPanel(String title, boolean hasSeparator) {
      this(title, hasSeparator, 0, Color.black);
   }

   public TitledPanel(String title, Color titleColor) {
      this(title, false, 0, titleColor);
   }

   public TitledPanel(String title, boolean hasSeparator, int hgap) {
      this(title, hasSeparator, hgap, Color.black);
   }

   public static Font getTitleFont() {
      return titleFont;
   }

   //-------------------------------------------------------------------------------
   // UTILITY METHODS
   //-------------------------------------------------------------------------------
   public static void setTitleFont(Font font) {
      // Only labels created afterwards use the new font. Existing title labels keep theirs.
      TitledPanel.titleFont = font;
   }

   protected static JPanel createCheckBoxPanel(String text, boolean state,
                                               ActionListener listener) {

      // Declare Variables
      JPanel stackPanel = null;
      JPanel flowPanel = null;
      JCheckBox checkBox = null;

      // Create Vertical Panel
      stackPanel = new JPanel(new ColLayout(1));

      // Create Panel
      flowPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));

      // Create Check Box
      checkBox = new JCheckBox(text);
      // The caller's listener is attached after the initial state is set. The check box is wrapped
      // in a one-column panel and then in a left-aligned flow row with a 5-pixel gap.
      checkBox.setSelected(state);
      checkBox.addActionListener(listener);

      // Add Check Box to Panel
      stackPanel.add(checkBox);

      // Add Vertical Panel
      flowPanel.add(stackPanel);

      return flowPanel;
   }

   protected static JLabel createFixedWidthLabel(String text, int preferredWidth) {

      // Declare Variables
      JLabel label = null;
      Dimension prefSize = null;

      // Create New Label
      label = new JLabel(text);

      // Set Label Preferred Width
      prefSize = label.getPreferredSize();
      // Keeps the label's natural height but forces the width, and right-aligns the text. Labels
      // of the same width therefore line up on their right edge.
      prefSize.width = preferredWidth;
      label.setPreferredSize(prefSize);
      label.setHorizontalAlignment(SwingConstants.RIGHT);

      return label;
   }

   protected JLabel createTitleLabel(String title, Color titleColor) {

      // Declare Variables
      JLabel label = null;
      Font font = null;

      // Create New Label
      label = new JLabel(title);

      // Set Font
      font = getTitleFont();
      label.setFont(font);

      label.setForeground(titleColor);

      // Not opaque, so a coloured title bar behind the label shows through.
      label.setOpaque(false);

      return label;
   }

   //-------------------------------------------------------------------------------
   // OVERRIDDEN
   //-------------------------------------------------------------------------------
   protected JPanel createTitlePanel(String title, Color titleColor) {

      // Declare Variables
      JPanel panel = null;

      // Create Panel
      panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));

      // Add Label
      panel.add(createTitleLabel(title, titleColor));

      return panel;
   }

   // INITIALIZATION METHOD
   private void initLayout(String title, boolean hasSeparator, int hgap, Color titleColor) {

      // The value named hgap is passed as BorderLayout's second argument, its vertical gap,
      // spacing the title, the body and the separator apart.
      setLayout(new BorderLayout(0, hgap));
      // createTitlePanel is looked up at run time, so a subclass such as OptionsPanel supplies its
      // own bar here.
      add(createTitlePanel(title, titleColor), BorderLayout.NORTH);

      if (hasSeparator) {
         // The separator takes SOUTH, so a subclass body added without constraints lands in CENTER
         // between the title and the separator.
         add(new JSeparator(SwingConstants.HORIZONTAL), BorderLayout.SOUTH);
      }
   }

   public TitledPanel(String title, boolean hasSeparator, int hgap, Color titleColor) {
      initLayout(title, hasSeparator, hgap, titleColor);
   }

   // MODULE PRIVATE VARIABLES
   private static Font titleFont = null;

   // INITIALIZE CONSTANTS
   static {

      // Declare Variables
      Font parentFont = null;
      JLabel dummyLabel = null;
      Font font = null;
      // Adds 2 to the default label size and makes it bold. For example, a 12-point default
      // becomes a 14-point bold title font.
      final float ADJUST_SIZE = 2;

      // Retrieve Parent Font
      dummyLabel = new JLabel();
      parentFont = dummyLabel.getFont();

      // Create Bold Font, Slightly Larger
      font = parentFont.deriveFont(Font.BOLD, parentFont.getSize2D() + ADJUST_SIZE);
      titleFont = font;
   }
}
