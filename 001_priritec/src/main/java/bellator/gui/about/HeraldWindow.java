package bellator.gui.about;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

import priritec.gui.layout.ColLayout;

import bellator.DemoApplication;

/********************************************************************
 * HERALD WINDOW: the splash window of the JPDF Demo, shown as soon as
 * it is constructed.  It holds the herald banner
 * (bellator/resources/herald/sfw_herald_large.png), the name and the
 * version of the Demo.
 ********************************************************************/
public class HeraldWindow extends JWindow {

   /** the version shown in the herald */
   public static final String VERSION = "2.1.0";

   private static final Color BACKGROUND = new Color(0, 0, 128);

   /**
    * Shows the herald window, with no owner, in the middle of the screen.
    */
   public HeraldWindow() {
      super();
      display(null);
   }

   /**
    * Shows the herald window, owned by the given frame, in the middle of it.
    *
    * @param parent the owning frame
    */
   public HeraldWindow(JFrame parent) {
      super(parent);
      display(parent);
   }

   private JPanel createContentPanel() {

      JPanel panel = new JPanel(new BorderLayout(0, 10));
      JPanel textPanel = new JPanel(new ColLayout(1, SwingConstants.CENTER, 4));
      ImageIcon banner = new ImageIcon(DemoApplication.getResourceUrl("herald/sfw_herald_large.png"));

      panel.setBackground(BACKGROUND);
      panel.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createLineBorder(Color.LIGHT_GRAY, 2),
            BorderFactory.createEmptyBorder(15, 25, 15, 25)));

      if (banner.getIconWidth() > 0) {
         panel.add(new JLabel(banner), BorderLayout.NORTH);
      }

      textPanel.setOpaque(false);
      textPanel.add(createLabel("Java Print Dialog Framework", 22));
      textPanel.add(createLabel("Demo", 18));
      textPanel.add(createLabel("Version " + VERSION, 12));
      panel.add(textPanel, BorderLayout.CENTER);

      return panel;
   }

   private static JLabel createLabel(String text, int size) {

      JLabel label = new JLabel(text, SwingConstants.CENTER);
      label.setFont(new Font("Serif", Font.BOLD, size));
      label.setForeground(Color.WHITE);
      return label;
   }

   private void display(Window parent) {

      setContentPane(createContentPanel());
      pack();
      setLocationRelativeTo(parent != null && parent.isShowing() ? parent : null);
      setVisible(true);
      toFront();
   }
}
