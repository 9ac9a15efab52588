/*
 * Toolbar with a single pin toggle button that docks or undocks the preview toolbars through the
 * control panel. Selected means undocked, and the button's setSelected override swaps between the
 * pushed-in and pulled-out icons, so the icon follows both clicks and configure calls. The icons
 * are loaded once into static fields shared by every instance.
 */
package jpdf.gui.preview2;

import java.awt.event.ActionEvent;
import java.util.Locale;

import javax.swing.ImageIcon;

import jpdf.gui.preview2.toolbar.AbstractPreviewToolbarPanel;

import priritec.gui.component.toolbar.IconToggleButton;
import priritec.system.manage.BasicResourceManager;

// pin toggle buttons panel
class PreviewPinPanel extends AbstractPreviewToolbarPanel
{
   private static final ImageIcon pinInIcon = BasicResourceManager.getIconResource("preview/pushPinIn.png");
   private static final ImageIcon pinOutIcon = BasicResourceManager.getIconResource("preview/pushPinOut.png");

   private final IconToggleButton pinButton = new PinToolBarsButton();

   public PreviewPinPanel(PreviewPrintableControlPanel controlPanel,
                          Locale locale)
   {
      super(controlPanel);
      // Controls are added once the superclass has stored the control panel.
      addControls();
   }
   
   public PreviewPinPanel(PreviewPrintableControlPanel controlPanel)
   {
      this(controlPanel, null);
   }

   protected void addControls()
   {
      add(pinButton);
   }
 
   /**
    * Docked deselects the button and shows the pin-out icon; undocked selects it and shows the
    * pin-in icon.
    */
   public void configure(boolean docked)
   {
      pinButton.setSelected(!docked);
   }

   static ImageIcon getPinOutIcon()
   {
      return pinOutIcon;
   }

   static ImageIcon getPinInIcon()
   {
      return pinInIcon;
   }

   static PreviewPrintableControlPanel controlPanelOf(PreviewPinPanel toolbar)
   {
      return toolbar.getPreviewControlPanel();
   }
   
   private class PinToolBarsButton extends IconToggleButton
   {
      private final PreviewPinPanel toolbar;

      public PinToolBarsButton()
      {
         super(getPinOutIcon(), "Pin Toolbars");
         this.toolbar = PreviewPinPanel.this;
      }

      /**
       * isSelected already holds the new state, so selecting the button passes docked false, and
       * this toolbar is passed as the source of the change.
       */
      public void actionPerformed(ActionEvent e)
      {
         final PreviewPrintableControlPanel panel = controlPanelOf(toolbar);
         panel.setToolbarsDocked(toolbar, !isSelected());
      }
      
      /**
       * The icon is updated after the state changes, so it always matches the new selection.
       */
      public void setSelected(boolean selected)
      {
         super.setSelected(selected);
         final ImageIcon icon = selected ? getPinInIcon() : getPinOutIcon();
         setIcon(icon);
      }
   }
}
