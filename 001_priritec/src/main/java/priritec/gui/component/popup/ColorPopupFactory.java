package priritec.gui.component.popup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

import priritec.system.manage.IconRetriever;
import priritec.system.utility.ImageFilters;

/**
 * The factory of ColorPopup components using GUI tools
 * 
 */
public class ColorPopupFactory
{
   /**
    * The base text-appliable color panel used inside popups.
    */
   private static abstract class AppliedColorDisplayPanel extends ColorPopup.AbstractColorDisplayPanel
   {
      /**
       * Custom color swap filter to be applied to the icon
       */
      protected final ImageFilters.ColorSwapFilter swapFilter = new ImageFilters.ColorSwapFilter(Color.BLUE, Color.BLUE);
      
      /**
       * Filter source for image processing.
       */
      protected final FilteredImageSource imageSource;
      
      /**
       * The icon drawn in the displayed panel.
       */
      protected final ImageIcon icon;
      
      /**
       * <code>AppliedColorDisplayPanel</code> constructor.
       * 
       * @param icon the icon to be displayed.
       */
      private AppliedColorDisplayPanel(ImageIcon icon)
      {
         // The 1-pixel vertical gap separates the icon area from the swatch strip added to SOUTH.
         super(new BorderLayout(0, 1));

         // Each createImage call on this source runs the swap filter again with its current
         // colors, so changing the filter and re-creating the image recolors the icon.
         this.imageSource = new FilteredImageSource(icon.getImage().getSource(), this.swapFilter);
         // The caller's ImageIcon is changed in place, and the filtered image replaces its
         // original one.
         icon.setImage(Toolkit.getDefaultToolkit().createImage(this.imageSource));

         this.icon = icon;
         
         this.configurePanel();
      }
      
      /**
       * Overrides <code>setForeground</code> to clone icon with custom font color.
       * 
       * @param c new forground color.
       */
      public void setForeground(Color c)
      {
         super.setForeground(c);

         // setForeground is reached from the JPanel constructor while the look and feel installs
         // its defaults, before icon and swapFilter are assigned; this check skips that early
         // call.
         if (this.icon != null)
         {
            // Colors are compared by ARGB value. Black maps back to blue, the target the filter
            // was built with, so a black foreground restores the icon's starting colors.
            this.swapFilter.setTargetColor(c.getRGB() == Color.BLACK.getRGB() ? Color.BLUE : c);
            this.icon.setImage(Toolkit.getDefaultToolkit().createImage(this.imageSource));
         }
      }
      
      /**
       * Configures the panel and internal components.
       */
      private void configurePanel()
      {
         // The panel is 22x22 pixels, and the swatch is a 22x5 strip along the bottom under the
         // icon.
         this.setPreferredSize(new Dimension(22, 22));
         this.setBorder(BorderFactory.createEmptyBorder(0, 2, 1, 2));
         this.setOpaque(false);
         
         // The swatch keeps the foreground-colored border set by the parent class once it exists.
         this.add(this.createSwatch(new Dimension(22, 5)), BorderLayout.SOUTH);         
      }
   }
   
   /**
    * The panel drawing the background color icon.
    */
   private static class BackgroundColorDisplayPanel extends AppliedColorDisplayPanel
   {
      /**
       * <code>BackgroundColorDisplayPanel</code> constructor.
       */
      private BackgroundColorDisplayPanel()
      {
         super(IconRetriever.getBackgroundColorIcon());
      }
      
      /**
       * Overrides <code>paint</code> to draw the icon.
       * @param g the graphics instance to use for drawing.
       */
      public void paint(Graphics g)
      {
         super.paint(g);
         // Drawn after super.paint so the icon sits on top of the swatch and border; x=2 matches
         // the 2-pixel left inset.
         this.icon.paintIcon(this, g, 2, 0);
      }
   }
   
   /**
    * The panel drawing the foreground color icon.
    */
   private static class ForegroundColorDisplayPanel extends AppliedColorDisplayPanel
   {
      /**
       * <code>ForegroundColorDisplayPanel</code> constructor.
       */
      private ForegroundColorDisplayPanel()
      {
         super(IconRetriever.getForegroundColorIcon());
      }
      
      /**
       * Overrides <code>paint</code> to draw the icon.
       * 
       * @param g the graphics instance to use for drawing.
       */
      public void paint(Graphics g)
      {
         super.paint(g);
         this.icon.paintIcon(this, g, 2, 1);
      }
   }
   
   /**
    * Returns a <code>ColorPopup</code> preconfigured for background color changes.
    * 
    * @param c the component whose background is bound to the popup.
    * @return the requested <code>ColorPopup</code>.
    */
   public static ColorPopup createBackgroundPopup(JComponent c)
   {
      return ColorPopupFactory.createBackgroundPopup(c, true);
   }
   
   /**
    * Returns a <code>ColorPopup</code> preconfigured for background color changes.
    * 
    * @param comp the component whose background is bound to the popup.
    * @param applyInitial if <code>true</code>, the initial color is taken from <code>comp</code>.
    * @return the requested <code>ColorPopup</code>.
    */
   public static ColorPopup createBackgroundPopup(JComponent comp, boolean applyInitial)
   {
      // White is used when applyInitial is false or there is no component to read from.
      Color color = Color.WHITE;
      
      if (applyInitial && comp != null)
         color = comp.getBackground();
      
      // The ColorPopup constructor selects this color and adds it to the grid if it is missing.
      ColorPopup popup = new ColorPopup(new BackgroundColorDisplayPanel(), color);
      
      // With a null component the popup is returned unbound.
      if (comp != null)
         popup.bindBackground(comp);
      
      return popup;
   }
   
   /**
    * Returns a <code>ColorPopup</code> preconfigured for foreground color changes.
    * <i>A reference to this panel is not stored anywhere, so the created popup will
    * not be automatically disposed.</i>
    * 
    * @param c the component whose foreground is bound to the popup.
    * @return the requested <code>ColorPopup</code>.
    */
   public static ColorPopup createForegroundPopup(JComponent c)
   {
      return ColorPopupFactory.createForegroundPopup(c, true);
   }
   
   /**
    * Returns a <code>ColorPopup</code> preconfigured for foreground color changes.
    * 
    * @param comp the component whose foreground is bound to the popup.
    * @param applyInitial if <code>true</code>, the initial color is taken from <code>comp</code>.
    * @return the requested <code>ColorPopup</code>.
    */
   public static ColorPopup createForegroundPopup(JComponent comp, boolean applyInitial)
   {
      // Black is used when applyInitial is false or there is no component to read from.
      Color color = Color.BLACK;
      
      if (applyInitial && comp != null)
         color = comp.getForeground();
      
      ColorPopup popup = new ColorPopup(new ForegroundColorDisplayPanel(), color);
      
      if (comp != null)
         popup.bindForeground(comp);
      
      return popup;
   }
}
