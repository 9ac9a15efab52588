/*
 * Provides the "Options" container: a title bar plus a JTabbedPane holding the supplied option
 * panels, and it can rebuild a copy of itself. The TitledPanel constructor calls the overridden
 * createTitlePanel first, so the title bar is child 0. addTabs then adds the tab pane as child 1,
 * which the min/max button shows or hides. Outside Mac OS X the title bar carries the min/max
 * button. On every platform, double-clicking the title bar triggers the same toggle. cloneView
 * builds new panel instances from a fresh StateHolder and copies this panel's visible properties
 * onto the copy.
 */
package bellator.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;

import jpdf.ability.CloneableViewComponent;
import jpdf.printer.swing.SwingPropertyCopier;

import priritec.system.constant.PlatformConstants;
import priritec.system.manage.IconRetriever;

import bellator.DemoApplication;
import bellator.gui.help.HelpButton;
import bellator.gui.help.MacHelpButton;

/********************************************************************
 * OPTIONS PANEL
 ********************************************************************/
public class OptionsPanel extends TitledPanel implements CloneableViewComponent {
   /*
   ---------- DEFINE PRIVATE INNER CLASS:  MinMaxButton ----------
   */
   /********************************************************************
    * MIN MAX BUTTON
    ********************************************************************/
   private class MinMaxButton extends TitleBarButton implements
                                                    ActionListener {

      /**
       * Starts with the minimize icon because the content is initially visible (contentShown
       * starts true).
       */
      private MinMaxButton() {
         super(IconRetriever.getWindowMinimizeIcon());
         configureButton();
      }

      /*
         ---------- IMPLEMENT: ActionListener ----------
         */

      // Toggles the Visibility of the Tabbed Content
      public void actionPerformed(ActionEvent ae) {

         // Child index 1 is the tab pane: the title bar is added first by the superclass
         // constructor, and OptionsPanel passes no separator, so nothing sits between them.
         Component c = OptionsPanel.this.getComponent(1);

         // Each call flips the visibility, the icon and the flag together. For example, from shown
         // it hides the tabs, shows the maximize icon and records false.
         if (isContentShown()) {
            c.setVisible(false);
            setIcon(IconRetriever.getWindowMaximizeIcon());
            setContentShown(false);
         } else {
            c.setVisible(true);
            setIcon(IconRetriever.getWindowMinimizeIcon());
            setContentShown(true);
         }
      }

      /*
         ****************************** UTILITY METHODS ********************************
         */
      private void configureButton() {

         // The left margin is reduced by two pixels. setMargin is called with the changed Insets
         // so the button applies it.
         Insets i = getMargin();

         // Not focusable, so clicking the title-bar button does not pull keyboard focus away from
         // other controls.
         setFocusable(false);
         addActionListener(this);
         i.left -= 2;
         setMargin(i);
      }

      private boolean isContentShown() {
         return contentShown;
      }

      private void setContentShown(boolean flag) {
         contentShown = flag;
      }

      /*
      ------ MEMBERS ------
      */
      private boolean contentShown = true;

   }
   /*
   ---------- DEFINE PRIVATE INNER CLASS:  DoubleClickMouseListener ----------
   */
   /********************************************************************
    * DOUBLE CLICK MOUSE LISTENER
    ********************************************************************/
   private static class DoubleClickMouseListener extends MouseAdapter {

      private DoubleClickMouseListener(MinMaxButton button) {
         this.button = button;
      }

      // A Double Click Acts Like Pressing the Min Max Button
      public void mouseClicked(MouseEvent me) {

         // Only a click count of exactly 2 toggles. Single clicks and the third click of a triple
         // click are ignored.
         if (me.getClickCount() == 2) {
            // null is passed because actionPerformed never reads its event.
            button.actionPerformed(null);
         }
      }

      /*
      ------ MEMBERS ------
      */
      private final MinMaxButton button;
   }

   /**
    * CONSTRUCTOR
    *
    */
   public OptionsPanel(JPanel[] tabbedPanels) {
      // The superclass builds the title bar with SystemColor.activeCaptionText as the title colour
      // before the tabs are added.
      super("Options", SystemColor.activeCaptionText);
      addTabs(tabbedPanels);
   }

   /*
   ---------- CLONEABLE VIEW COMPONENT INTERFACE METHODS ----------
   */

   /**
    * Creates a clone of this container with new instances of the constituent panels.
    *
    * @throws java.lang.Exception
    */
   public JComponent cloneView() throws Exception {

      // A fresh StateHolder is used, not this panel's current check states. Building
      // DemoOptionsPanel also pushes three of these values into the static settings, so cloning
      // resets them to the StateHolder's values.
      DemoDriverFrame.StateHolder origState = new DemoDriverFrame.StateHolder();

      JPanel[] panelList = null;

      // Test mode adds the TestPanel as a third tab, matching the extra tab the test build shows.
      if (DemoApplication.isInTestMode()) {
         panelList = new JPanel[] { new DialogOptionsPanel(false, origState),
                                    new DemoOptionsPanel(DemoDriverFrame.getInstance(), origState,
                                                         false), new TestPanel(false) };
      } else {
         panelList = new JPanel[] { new DialogOptionsPanel(false, origState),
                                    new DemoOptionsPanel(DemoDriverFrame.getInstance(), origState,
                                                         false) };
      }

      // Instantiate the Clone
      OptionsPanel clone = new OptionsPanel(panelList);

      // Copy the Visible Properties to the Clone
      SwingPropertyCopier.copyContainerVisibleProperties(this, clone);

      // Return the Clone
      return clone;
   }

   /*
         ---------- OVERRIDDEN: TitledPanel ----------
         */
   protected JPanel createTitlePanel(String title, Color titleColor) {

      MinMaxButton minMaxButton = new MinMaxButton();
      JPanel panel = new JPanel(new BorderLayout());
      JPanel tit = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
      Color titleBarColor = null;
      Color activeColor = null;
      Color readableColor = null;
      int activeColorValue = 0;
      int titleColorValue = 0;

      // On Mac OS X the bar uses the look-and-feel colour "inactiveCaptionBorder" and the title
      // colour is kept. Elsewhere it uses the system active-caption colour and may change the
      // title colour.
      if (PlatformConstants.isMacOsX) {
         titleBarColor = UIManager.getColor("inactiveCaptionBorder");
      } else {
         titleBarColor = SystemColor.activeCaption;
         activeColor = titleBarColor;
         // Brightness is taken as R+G+B, from 0 to 765. If both the caption and the title sums are
         // below 155, the title becomes white. For example, caption (40,40,60)=140 with a black
         // title (0) gives white.
         activeColorValue = activeColor.getRed() + activeColor.getGreen() + activeColor.getBlue();
         readableColor = titleColor;
         titleColorValue = readableColor.getRed() + readableColor.getGreen() +
                           readableColor.getBlue();

         // Set Color to a Readable
         // "Visible" Color
         if ((activeColorValue < 155) && (titleColorValue < 155)) {
            titleColor = Color.WHITE;
         }
      }

      // Setup Title Panel
      tit.setOpaque(false);
      tit.add(createTitleLabel(title, titleColor));

      // Each platform gets its own help button class, both constructed with the same argument 0.
      if (PlatformConstants.isMacOsX) {
         tit.add(new MacHelpButton(0));
      } else {
         tit.add(new HelpButton(0));
      }

      // Setup Panel
      panel.setOpaque(true);
      panel.setBackground(titleBarColor);
      panel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
      panel.add(tit, BorderLayout.CENTER);

      // Optionally Add Button
      if (!PlatformConstants.isMacOsX) {
         panel.add(minMaxButton, BorderLayout.EAST);
      }

      // Add Mouse Listener
      panel.addMouseListener(new DoubleClickMouseListener(minMaxButton));
      return panel;
   }

   /*
      ****************************** UTILITY METHODS ********************************
      */
   private JTabbedPane createTabbedPane(JPanel[] tabbedPanels) {

      int numberPanels = 0;
      JTabbedPane tabbedPane = null;

      // Instantiate Tabbed Pane
      tabbedPane = new JTabbedPane();

      // Add Panels
      numberPanels = tabbedPanels.length;

      // Each panel becomes a tab, titled by its component name, for example "Demo" or "Test". An
      // empty array yields a tab pane with no tabs.
      for (int i = 0; i < numberPanels; i++)
         tabbedPane.add(tabbedPanels[i]);

      return tabbedPane;
   }

   private void addTabs(JPanel[] tabbedPanels) {
      add(createTabbedPane(tabbedPanels));
   }
}
