package priritec.gui.component.popup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import priritec.gui.component.select.ColorSelectionPanel;

/**
 * <code>ComboPopup</code> object used to select colors
 * Is also possible to <i>bind</i> it to one or more <code>JComponent</code>s,
 * so that it will update <i>automatically</i> the foreground or background colors of them.
 * 
 */
public class ColorPopup extends SelectionPopup implements ColorSelectionPanel.ColorSelectionObserver
{
   /**
    * The content component of this popup: displays the current selected color.
    */
   protected static abstract class AbstractColorDisplayPanel extends JPanel
   {
      /**
       * Swatch component: displays a sample of current color
       */
      private JPanel swatch = null;
      
      /**
       * <code>AbstractColorDisplayPanel</code> constructor, with a flow layout as layout manager.
       */
      public AbstractColorDisplayPanel()
      {
         // A FlowLayout keeps the swatch at its preferred size instead of stretching it over the
         // panel.
         this(new FlowLayout());
      }
      
      /**
       * <code>AbstractColorDisplayPanel</code> constructor, with a user-defined layout manager.
       * 
       * @param layout the layout manager to use.
       */
      public AbstractColorDisplayPanel(LayoutManager layout)
      {
         super(layout);
         // Not opaque, so the panel leaves its own background unpainted and only the swatch shows
         // a color.
         this.setOpaque(false);
      }
      
      /**
       * Overrides <code>setForeground</code> to handle the border of the swatch component.
       * @param c new forground color.
       */
      public void setForeground(Color c)
      {
         super.setForeground(c);
         
         // The swatch is null until createSwatch runs, so a foreground set before then changes no
         // border.
         if (this.swatch != null)
            this.swatch.setBorder(BorderFactory.createLineBorder(c));
      }
      
      /**
       * Creates the color swatch component to display the selected color.
       * 
       * @param size the size of the swatch, or <code>null</code> to use default size.
       * @return the component to display current color.
       */
      protected JPanel createSwatch(Dimension size)
      {
         // Each call replaces the swatch that getColor and setColor work on, so a subclass should
         // call this once and add the result to the panel.
         this.swatch = new JPanel();
         this.swatch.setOpaque(true);
         this.swatch.setBorder(BorderFactory.createLineBorder(Color.BLACK));
         
         if (size != null)
            this.swatch.setPreferredSize(size);
         
         return this.swatch;
      }
      
      /**
       * Returns the current selected color (or <code>null</code> if no color is selected)
       * @return the selected color.
       */
      protected Color getColor()
      {
         // createSwatch must have run before this is called. A hidden swatch means "no color", so
         // null is returned even though the swatch keeps its last background.
         if (!this.swatch.isVisible())
            return null;
         
         return this.swatch.getBackground();
      }
      
      /**
       * Sets the color to be displayed. If <code>color</code> is <code>null</code>,
       * no color is selected.
       * 
       * @param color the color to display.
       */
      protected void setColor(Color color)
      {
         // A null color hides the swatch and leaves its background as it was; getColor reads
         // visibility first, so the old color is not reported.
         if (color == null)
            this.swatch.setVisible(false);             
         else
         {
            this.swatch.setVisible(true);
            this.swatch.setBackground(color);
         }
      }
   }

   /**
    * The default content component, showing the selected color in a swatch.
    */
   protected static class DefaultColorDisplayPanel extends AbstractColorDisplayPanel
   {
      /**
       * <code>DefaultColorDisplayPanel</code> constructor.
       */
      public DefaultColorDisplayPanel()
      {
         super(new BorderLayout());
         
         this.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
         // A null size leaves the preferred size unset, and the BorderLayout center stretches the
         // swatch to fill the panel inside the 3-pixel border.
         add(this.createSwatch((Dimension)null));
      }
   }

   /**
    * The grid of colors in the popup.
    */
   private static class ColorGridPanel extends ColorSelectionPanel
   {
      /**
       * Base constructor for <code>ColorGridPanel</code>.
       */
      private ColorGridPanel()
      {
         super();
      }
      
      /**
       * Base constructor for <code>ColorGridPanel</code>.
       * 
       * @param colors the colors to display.
       * @param columns the number of columns of the grid.
       */
      private ColorGridPanel(Color[] colors, int columns)
      {
         super(colors, columns);
      }
      
      /**
       * Binds keys to the flyover panel.
       * 
       * @param panel the panel to which apply bindings.
       */
      protected void bindFlyoverKeys(JComponent panel)
      {
         // Re-declared in this nested class so that ColorPopup can call the protected method,
         // which it could not do on a ColorSelectionPanel reference from this package.
         super.bindFlyoverKeys(panel);
      }
   }
   
   /**
    * <code>ActionListener</code> class used to update the background of a <code>JComponent</code>.
    */
   private static class ComponentBackgroundActionListener implements ActionListener
   {
      private final JComponent component;
      
      /**
       * <code>ComponentBackgroundActionListener</code> constructor.
       * 
       * @param component the component to update.
       */
      private ComponentBackgroundActionListener(JComponent component)
      {
         super();
         this.component = component;
      }
      
      /**
       * Updates the background of the bound component.
       * 
       * @param e the event that occurred.
       */
      public void actionPerformed(ActionEvent e)
      {
         // The cast holds because fireActionPerformed always uses the firing popup as the event
         // source, and this listener is only added through bindBackground. The selected color may
         // be null.
         ColorPopup popup = (ColorPopup)e.getSource();
         this.component.setBackground(popup.getSelectedColor());
      }
   }
   
   /**
    * <code>ActionListener</code> class used to update the foreground of a <code>JComponent</code>.
    */
   private static class ComponentForegroundActionListener implements ActionListener
   {
      private final JComponent component;
      
      /**
       * <code>ComponentForegroundActionListener</code> constructor.
       * 
       * @param component the component to update.
       */
      private ComponentForegroundActionListener(JComponent component)
      {
         super();
         this.component = component;
      }
      
      /**
       * Updates the foreground of the bound component.
       * 
       * @param e the event that occurred.
       */
      public void actionPerformed(ActionEvent e)
      {
         ColorPopup popup = (ColorPopup)e.getSource();
         this.component.setForeground(popup.getSelectedColor());
      }
   }
   
   /**
    * Basic constructor for <code>ColorPopup</code>.
    */
   public ColorPopup()
   {
      // Uses the grid built by the no-argument ColorGridPanel constructor; black is appended to it
      // if it is not already there, because initColor selects with add set to true.
      this(new DefaultColorDisplayPanel(), Color.BLACK);
   }

   /**
    * <code>ColorPopup</code> constructor.
    * 
    * @param colors the list of colors to be displayed as available choices.
    * @param columns the number of columns of the grid shown in the popup window.
    * @param selectedIndex the start color, as index in the list of available colors.
    */
   public ColorPopup(Color[] colors, int columns, int selectedIndex)
   {
      super(new DefaultColorDisplayPanel(), new ColorGridPanel(colors, columns));
      // selectedIndex must be a valid index into colors, or this throws after the popup has been
      // built.
      this.initColor(colors[selectedIndex]);
   }

   /**
    * Constructor for <code>ColorPopup</code>, used to be subclassed
    * to provide a sub-class of <code>AbstractColorDisplayPanel</code>.
    * 
    * @param displayPanel the content component of this popup.
    * @param color the initial selected color.
    */
   protected ColorPopup(AbstractColorDisplayPanel displayPanel, Color color)
   {
      super(displayPanel, new ColorGridPanel());
      this.initColor(color);
   }
   
   /**
    * Binds the background color of a <code>JComponent</code> to the color
    * of this popup.
    * 
    * @param c the component to bind.
    */
   public void bindBackground(JComponent c)
   {
      // Every call adds one more listener and there is no way to remove it, so binding the same
      // component twice updates it twice per event.
      this.addActionListener(new ComponentBackgroundActionListener(c));      
   }
   
   /**
    * Binds the foreground color of a <code>JComponent</code> to the color
    * of this popup.
    * 
    * @param c the component to bind.
    */
   public void bindForeground(JComponent c)
   {
      this.addActionListener(new ComponentForegroundActionListener(c));      
   }
   
   /**
    * Returns the current selected color. This call is equivalent to
    * <code>getValuePanel().getColor()</code>.
    * 
    * @return The current selected color.
    */
   public Color getSelectedColor()
   {
      // The cast holds because every constructor passes an AbstractColorDisplayPanel as the value
      // component.
      return ((AbstractColorDisplayPanel)this.getContentComponent()).getColor();
   }

   /**
    * Hides the popup and clear the flyover panel.
    */
   public void hidePopup()
   {
      // The flyover is cleared after the popup has closed.
      super.hidePopup();
      ((ColorGridPanel)this.content).clearFlyover();
   }

   /**
    * Selects some colors in the grid.
    * 
    * @param color the color to be selected in the grid.
    * @param add if <code>false</code>, other selected indexes will be deselected.
    * @return <code>true</code> if the colors are all correctly selected.
    */
   public boolean selectColor(Color color, boolean add)
   {
      // Grid colors are added when missing, and a grid selection fires events.
      return this.selectColorInGrid(color, add, true);
   }
   
   /**
    * Selects some colors in the grid. If <code>fireEvents</code> is set to <code>true</code>,
    * the selected color is applied to the popup selected value too.
    * 
    * @param color the color to be selected in the grid.
    * @param add if <code>false</code>, other selected indexes will be deselected.
    * @param fireEvents if <code>true</code>, selection change will generate an action event.
    * @return <code>true</code> if the color is correctly selected.
    */
   public boolean selectColorInGrid(Color color, boolean add, boolean fireEvents)
   {
      // A null color never selects anything. The grid is deselected, and when fireEvents is false
      // the displayed color is also cleared without an event. The result is always false.
      if (color == null)
      {
         this.setSelectionEnabled(fireEvents);
         return false;
      }
      
      boolean selection = ((ColorGridPanel)this.content).selectColor(color, fireEvents);
      
      // Selection failed and color can be added: add color to grid and retry selection
      if (!selection && add)
      {
         ((ColorGridPanel)this.content).addColor(color, false, false);
         // The color is added only after the first attempt fails, so a color already in the grid
         // is not added a second time.
         selection = ((ColorGridPanel)this.content).selectColor(color, fireEvents);
      }
      
      // If events are not fired, force current value change
      if (!fireEvents && selection)
         this.applyColor(color, fireEvents);
      
      return selection;
   }

   /**
    * Called when the user selects a color from the grid: updates the selected
    * color in the content component and close the popup. Also fires an action
    * event to signal selection of another color.
    * 
    * @param color the selected color.
    */
   public void selectedColor(Color color)
   {
      // The new color is shown, the popup closes if it is open, and all bound listeners are
      // notified.
      this.applyColor(color, true);
   }
   
   /**
    * Enables or disables the selection in the grid; when disabled, the displayed
    * color is cleared.
    * 
    * @param enabled <code>true</code> to enable the selection, <code>false</code> to disable it.
    */
   public void setSelectionEnabled(boolean enabled)
   {
      ((ColorGridPanel)this.content).deselectAll(enabled);
      
      // Disabling clears the displayed color but fires no action event; enabling leaves the
      // displayed color as it was.
      if (!enabled)
         this.applyColor(null, enabled);
   }
   
   /**
    * Called when the user unselects all colors from the grid: updates the selected
    * color in the content component and close the popup. Also fires an action
    * event to signal selection of another color.
    */
   public void unselectedAllColors()
   {
      // Clears the displayed color and fires, so bound components receive a null color.
      this.applyColor(null, true);
   }

   /**
    * Overrides <code>setValuePanel</code> to bind flyover keys to it.
    * 
    * @param panel the value panel which host the popup.
    */
   protected void setValuePanel(SelectedValuePanel panel)
   {
      ((ColorGridPanel)this.content).bindFlyoverKeys(panel);
   }

   /**
    * Binds the flyover keys to any component hosting the popup (e.g. the popup itself).
    * 
    * @param panel the component which hosts the popup.
    */
   protected void setValuePanel(JComponent panel)
   {
      ((ColorGridPanel)this.content).bindFlyoverKeys(panel);
   }
   
   /**
    * Down-key callback from SelectionPopup while the popup is open.
    */
   protected void selectNextItem()
   {
      ((ColorGridPanel)this.content).moveDown();      
   }
   
   /**
    * Callback from SelectionPopup for the enter key and for a mouse release over the open grid.
    */
   protected void confirmSelection()
   {
      ((ColorGridPanel)this.content).selectCurrent(true);      
   }
   
   /**
    * Shared path for every change of the displayed value. The order is: update the display, close
    * the popup, then notify listeners.
    */
   private void applyColor(Color color, boolean fireEvents)
   {
      AbstractColorDisplayPanel ac = ((AbstractColorDisplayPanel)this.getContentComponent());
      
      ac.setColor(color);
      // Paints right away so the new color is visible before the popup closes and listeners run,
      // instead of waiting for the repaint queue.
      ac.paintImmediately(0, 0, ac.getWidth(), ac.getHeight());
      
      // Close popup if open
      if (this.isPopupOpen())
         this.hidePopup();
      
      if (fireEvents)
         this.fireActionPerformed();
   }
   
   /**
    * Runs after the display panel's own constructor, so the content component always ends up
    * opaque, even where that constructor set it non-opaque.
    */
   private void initColor(Color color)
   {
      this.getContentComponent().setOpaque(true);
      
      ((ColorGridPanel)this.content).setObserver(this);
      // The observer is registered before the first selection so that grid callbacks reach this
      // popup; add is true, so an initial color missing from the grid is appended.
      this.selectColor(color, true);
   }   
}
