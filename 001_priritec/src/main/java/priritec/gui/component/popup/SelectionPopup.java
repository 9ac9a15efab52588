package priritec.gui.component.popup;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

import priritec.gui.layout.AbstractLayoutManager;
import priritec.gui.plaf.LookAndFeelPainter;
import priritec.gui.utility.KeyBindingUtility;

/**
 * The base class for any combo like component
 * 
 */
public abstract class SelectionPopup extends PopupWrapper
{
   /**
    * <code>FocusListener</code> used when the panel gets the focus: from this moment on,
    * focus will be passed automatically among its children.
    */
   private class FocusGainedListener extends FocusAdapter
   {
      /**
       * The manager is looked up once, when the listener is created.
       */
      private final KeyboardFocusManager focusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();

      /**
       * Checks who has the focus (one of the children or the parent
       * frame itself) and acts accordingly.
       * 
       * @param e the event describing the changed state.
       */
      public void focusGained(FocusEvent e)
      {
         // If the focus is transferred from one of the children
         if (e.getOppositeComponent() == SelectionPopup.this.valuePanel)
            this.focusManager.focusPreviousComponent();

         // If the focus is transferred from toolbars or menubar: pass automatic control to children
         else
            SelectionPopup.this.valuePanel.requestFocus();
      }
   }
   
   /**
    * A specialized layout manager for <code>SelectionPopup</code>.
    */
   private class ComboPopupLayoutManager extends AbstractLayoutManager
   {
      /**
       * leadingGap is the width of the arrow button; trailingGap is the space before the separator
       * and the value panel.
       */
      private int leadingGap = 17;
      private int trailingGap = 1;

      /**
       * Returns the preferred dimension of the layout of this container.
       * 
       * @param parent the container to inspect.
       * @return the preferred dimension of this popup.
       */
      public Dimension preferredLayoutSize(Container parent)
      {
         Dimension d = SelectionPopup.this.valuePanel.getPreferredSize();
         Insets insets = parent.getInsets();
         
         int trailingGap = this.getTrailingGap();
         // Example: value panel 40 wide, insets 2 on each side, gaps 17 and 1 give 40+4+17+1=62; a
         // visible 2-pixel separator adds 2+1, for 65.
         d.width += insets.left + insets.right + this.getLeadingGap() + trailingGap;
         d.height += insets.top + insets.bottom;

         if (SelectionPopup.this.separator.isVisible())
            d.width += SelectionPopup.this.separator.getPreferredSize().width + trailingGap;

         return d;
      }

      /**
       * Overrides <code>layoutContainer</code> to lay every component in the parent.
       * 
       * @param parent the parent container to layout.
       * @see java.awt.LayoutManager#layoutContainer(java.awt.Container)
       */
      public void layoutContainer(Container parent)
      {
         Insets insets = parent.getInsets();
         int width = parent.getWidth();
         // Components are laid out from right to left, and width is reused as the running x
         // coordinate.
         int height = parent.getHeight() - (insets.top + insets.bottom);
         int left = 0;
         int top = 0;
         
         int leadingGap = this.getLeadingGap();
         int trailingGap = this.getTrailingGap();

         width -= (insets.right + leadingGap);

         // Example: parent width 65, right inset 2: the button sits at x=46 and is 17 wide; a
         // 2-pixel separator then goes at x=43.
         SelectionPopup.this.arrowButton.setBounds(width, insets.top, leadingGap, height);

         if (SelectionPopup.this.separator.isVisible())
         {
            int separatorSize = SelectionPopup.this.separator.getPreferredSize().width;

            width -= (separatorSize + trailingGap);
            SelectionPopup.this.separator.setBounds(width, insets.top, separatorSize, height);
         }
         
         SelectionPopup.this.valuePanel.setBounds(insets.left, insets.top, width - trailingGap, height);
      }
      
      private int getLeadingGap()
      {
         return this.leadingGap;
      }
      
      private int getTrailingGap()
      {
         return this.trailingGap;
      }
      
      private void setLeadingGap(int leadingGap)
      {
         this.leadingGap = leadingGap;
      }
      
      private void setTrailingGap(int trailingGap)
      {
         this.trailingGap = trailingGap;
      }
   }
   
   /**
    * The mouse listener which handles the actions of the user on the button
    * which fires the popup.
    */
   private class MouseActionListener extends MouseAdapter
   {
      /**
       * Toggles the popup.
       * 
       * @param e the fired event.
       * @see java.awt.event.MouseAdapter#mousePressed(java.awt.event.MouseEvent)
       */
      public void mousePressed(MouseEvent e)
      {
         // The state is read before toggling, so focus returns to the value panel only when this
         // press closes the popup.
         boolean closing = SelectionPopup.this.isPopupOpen();

         // Show or hide popup as appropriate
         SelectionPopup.this.togglePopup();
         
         // Consume the event
         e.consume();
         
         // Ask the value panel to get the focus
         if (closing)
            SelectionPopup.this.getValuePanel().requestFocus();
      }

      /**
       * Reacts when the user releases the mouse.
       * 
       * @param e the mouse event.
       */
      public void mouseReleased(MouseEvent e)
      {
         // Handles press-drag-release: releasing over the open content confirms the item under the
         // mouse, and releasing elsewhere outside the button closes the popup.
         Component button = (Component)e.getSource();
         
         Point point = e.getPoint();
         Component popup = null;
         
         e.consume();
         
         // Popup must be visible
         if (!SelectionPopup.this.isPopupOpen())
            return;
         
         // Nothing to do if the mouse was released over the source component
         if (point.x >= 0 && point.y >= 0 && point.x < button.getWidth() && point.y < button.getHeight())
            return;
         
         // Convert the point to the coordinate space of the popup content
         point = SwingUtilities.convertPoint(button, point, SelectionPopup.this.content);
         
         // The check uses the content's own coordinates, since the content lives in a separate
         // popup window.
         if (point.x >= 0 && point.y >= 0 && point.x < SelectionPopup.this.content.getWidth() && point.y < SelectionPopup.this.content.getHeight())
            SelectionPopup.this.confirmSelection();
         else
         {
            // Hides popup: mouse is not on popup
            SelectionPopup.this.hidePopup();
         }
      }
   }

   /**
    * The <code>ActionListener</code> which reacts to the down key
    */
   private class DownKeyAction extends AbstractAction
   {
      /**
       * Overrides <code>actionPerformed</code> to handle key.
       * 
       * @param e the fired event.
       */
      public void actionPerformed(ActionEvent e)
      {
         // If popup is open, select next item from list
         if (SelectionPopup.this.isPopupOpen())
            SelectionPopup.this.selectNextItem();
         
         // Otherwise, open popup
         else 
            SelectionPopup.this.showPopup();
      }
   }

   /**
    * The <code>ActionListener</code> which reacts to the enter key
    */
   private class EnterKeyAction extends AbstractAction
   {
      /**
       * Overrides <code>actionPerformed</code> to handle enter key.
       * 
       * @param e the fired event.
       */
      public void actionPerformed(ActionEvent e)
      {
         if (SelectionPopup.this.isPopupOpen())
            SelectionPopup.this.confirmSelection();
         else
            SelectionPopup.this.showPopup();
      }
   }

   /**
    * The panel hosting the component which displays the selected value.
    */
   public class SelectedValuePanel extends JPanel implements FocusListener
   {
      private final RepaintRunnable repaintTask;
      
      /**
       * <code>SelectedValuePanel</code> constructor.
       * 
       * @param component the component which will be diplayed in this panel.
       */
      private SelectedValuePanel(JComponent component)
      {
         super(new BorderLayout());

         // One runnable is reused for every focus gain.
         this.repaintTask = SelectionPopup.this.new RepaintRunnable();

         // Makes sure processFocusEvent receives focus events for this panel.
         this.enableEvents(AWTEvent.FOCUS_EVENT_MASK);
         this.setOpaque(false);

         this.add(component);
         component.addMouseListener(SelectionPopup.this.mouseListener);
         this.addFocusListener(this);
      }
      
      /**
       * Overrides <code>focusGained</code> method.
       * 
       * @param e the event descriging the changed state.
       */
      public void focusGained(FocusEvent e)
      {
         // The repaint is deferred until after the current focus change has been processed.
         SwingUtilities.invokeLater(this.repaintTask);
      }
      
      /**
       * Overrides <code>focusLost</code> method.
       * 
       * @param e the event descriging the changed state.
       */
      public void focusLost(FocusEvent e)
      {
         this.repaint();
      }
      
      /**
       * Updates display properties when focus changes.
       * 
       * @param e the event describing the changed state.
       */
      protected void processFocusEvent(FocusEvent e)
      {
         Component opposite = null;

         boolean lostFocus = (e.getID() == FocusEvent.FOCUS_LOST);
         boolean temporary = e.isTemporary();

         // Listeners, including this panel's focusGained and focusLost, are notified before the
         // popup is checked.
         super.processFocusEvent(e);

         // Hides popup if active
         if (SelectionPopup.this.isPopupOpen() && lostFocus && !temporary)
         {
            opposite = e.getOppositeComponent();

            if (!SelectionPopup.this.isDescendant(opposite))
               SelectionPopup.this.hidePopup();
         }
         
         // The whole popup is repainted because its paint method draws the focus decoration from
         // the value panel's focus state.
         SelectionPopup.this.repaint();
      }

      /**
       * Enables or disables mouse listening on the value panel.
       * 
       * @param enabled <code>true</code> to enable, <code>false</code> to disable.
       */
      public void setEnabled(boolean enabled)
      {
         super.setEnabled(enabled);
         
         // Guards against a panel that has no content component.
         if (this.getComponentCount() > 0)
         {
            if (enabled)
            {
               // Removing first keeps the listener from being registered twice when
               // setEnabled(true) is called again.
               this.getComponent(0).removeMouseListener(SelectionPopup.this.mouseListener);
               this.getComponent(0).addMouseListener(SelectionPopup.this.mouseListener);
            }
            else
               this.getComponent(0).removeMouseListener(SelectionPopup.this.mouseListener);
         }
      }
   }
   
   /**
    * All listeners for <code>ActionEvent</code> notifications
    */
   private final ArrayList actionListeners;
   
   // The panel showing the selected value
   private final SelectedValuePanel valuePanel;
   
   // The arrow button, which triggers the popup
   private final JButton arrowButton;
   
   // A vertical separator between the value panel and the arrow button
   private final JSeparator separator;
   
   // The private mouse listener associated with the arrow button
   private final MouseActionListener mouseListener = new MouseActionListener();
   
   /**
    * Shared by all popups, and read only in bindKeys during construction, so a change affects only
    * popups created afterwards.
    */
   private static boolean enterKeyEnabled = false;
   
   /**
    * Base constructor for <code>SelectionPopup</code>.
    * 
    * @param valuePanel the value panel to use.
    * @param content the content shown in the popup window.
    */
   public SelectionPopup(JComponent valuePanel, JComponent content)
   {
      super(content);
      
      this.actionListeners = new ArrayList(3);
      
      // The arrow button and value panel attach mouseListener, which its field initializer has
      // already set by this point.
      this.arrowButton = this.createArrowButton();
      this.separator = new JSeparator(SwingConstants.VERTICAL);
      this.valuePanel = new SelectedValuePanel(valuePanel);
      
      // Runs before subclass field initializers and constructor bodies, so an override may only
      // use state set up by PopupWrapper.
      this.setValuePanel(this.valuePanel);
      
      this.initLayout();
      // A value component without an explicit preferred size takes the arrow button's size; this
      // must follow createArrowButton.
      this.syncPreferredSize(valuePanel);
      
      LookAndFeelPainter.getInstance().configurePopup(this);
   }
   
   /**
    * Adds an <code>ActionListener</code> to this popup.
    * 
    * @param al the listener to add.
    */
   public void addActionListener(ActionListener al)
   {
      this.actionListeners.add(al);
   }
   
   /**
    * Returns the separator. Used to set specialized UI.
    * 
    * @return the separator.
    */
   public JSeparator getSeparator()
   {
      return this.separator;
   }
   
   /**
    * Returns the arrow button: the button which actually triggers the popup.
    * 
    * @return the arrow button.
    */
   public JButton getArrowButton()
   {
      return this.arrowButton;
   }

   /**
    * Returns the private <code>SelectedValuePanel</code> instance.
    * 
    * @return the value panel.
    */
   public SelectedValuePanel getValuePanel()
   {
      return this.valuePanel;
   }

   /**
    * Hides popup and update properties.
    */
   public void hidePopup()
   {
      Component owner = this.getLastFocused();

      super.hidePopup();

      // Escape is mapped only while the popup is open: showPopup maps it, and this disables it
      // again.
      KeyBindingUtility.disableKeyStroke(this.valuePanel, escapeKey);

      // When no last-focused component is recorded, focus falls back to the value panel.
      if (owner == null)
         this.getValuePanel().requestFocus();
      
      this.repaint();
   }
   
   /**
    * Returns whether the enter key is bound to confirm the selection.
    * Default value is set to <code>false</code>.
    * 
    * @return the <i>enter key</i> active value.
    */
   public static boolean isEnterKeyEnabled()
   {
      return enterKeyEnabled;
   }
   
   /**
    * Returns <code>true</code> if the popup is focusable.
    * 
    * @return the focusable state.
    */
   public boolean isFocusable()
   {
      // Focusability is delegated to the value panel, which is the component that actually takes
      // focus.
      return this.valuePanel.isFocusable();
   }
   
   /**
    * Paints border and main container.
    * 
    * @param g the graphics instance to use for drawing.
    */
   public void paint(Graphics g)
   {
      LookAndFeelPainter painter = LookAndFeelPainter.getInstance();
      
      painter.paintPopupBackground(g, this);
      
      super.paint(g);
      
      // The focus decoration is painted over the children only while the value panel owns focus.
      if (this.valuePanel.isFocusOwner())
         painter.paintPopup(g, this);
   }

   /**
    * Updates the background color of the value panel when
    * this panel repaints.
    * 
    * @param color the new background colour.
    */
   public void setBackground(Color color)
   {
      super.setBackground(color);

      // setBackground can be reached during construction before valuePanel is assigned; the check
      // skips that call. The same applies to setFont and setForeground.
      if (this.valuePanel != null)
         this.getContentComponent().setBackground(color);
   }
   
   /**
    * Sets the width of the arrow button.
    * 
    * @param leadingGap the width of the arrow button.
    */
   public void setLeadingGap(int leadingGap)
   {
      ((ComboPopupLayoutManager)this.getLayout()).setLeadingGap(leadingGap);
   }
   
   /**
    * Sets the <i>enter key</i> active property. Useful when having popups over
    * dialogs set to use the enter key to close windows.
    * 
    * @param enterKeyOn the <i>enter key</i> new property value: if <code>true</code>, the 
    * enter key will be responsive in making user choice in this class.
    */
   public static void setEnterKeyEnabled(boolean enterKeyOn)
   {
      SelectionPopup.enterKeyEnabled = enterKeyOn;
   }
   
   /**
    * Overrides <code>setEnabled</code> to enable/disable the mouse listener on the arrow button.
    * 
    * @param enabled <code>true</code> if this component is enabled, <code>false</code> if it is disabled.
    */
   public void setEnabled(boolean enabled)
   {
      super.setEnabled(enabled);
      
      this.valuePanel.setEnabled(enabled);
      this.arrowButton.setEnabled(enabled);
      
      if (enabled)
      {
         this.arrowButton.removeMouseListener(this.mouseListener);
         this.arrowButton.addMouseListener(this.mouseListener);
      }
      else
         this.arrowButton.removeMouseListener(this.mouseListener);
   }
   
   /**
    * Sets the focus property for the popup.
    * 
    * @param focusable the focusable state.
    */
   public void setFocusable(boolean focusable)
   {
      this.valuePanel.setFocusable(focusable);
   }

   /**
    * Overrides <code>setFont</code> to extend font to value panel.
    * 
    * @param font the new font.
    */
   public void setFont(Font font)
   {
      super.setFont(font);
      
      if (this.valuePanel != null)
         this.getContentComponent().setFont(font);
   }
   
   /**
    * Overrides <code>setForeground</code> to extend font to value panel.
    * 
    * @param c the new foreground color.
    */
   public void setForeground(Color c)
   {
      super.setForeground(c);
      
      if (this.valuePanel != null)
         this.getContentComponent().setForeground(c);
   }
   
   /**
    * Sets the white space between the value panel, the separator and the button.
    * 
    * @param trailingGap the size of the white space.
    */
   public void setTrailingGap(int trailingGap)
   {
      ((ComboPopupLayoutManager)this.getLayout()).setTrailingGap(trailingGap);
   }

   /**
    * Sets the height for the popup.
    * 
    * @param height the height of the popup to be displayed.
    */
   public void setPopupHeight(int height)
   {
      Dimension d = this.getPreferredSize();
      d.height = height;
      
      // This fixes the preferred size, so later gap or content changes no longer reach
      // preferredLayoutSize.
      this.setPreferredSize(d);
   }
   
   /**
    * Sets the tooltip that will be displayed when the user passes the mouse
    * over the arrow button.
    * 
    * @param tip the tool tip text.
    * @see javax.swing.JComponent#setToolTipText(java.lang.String)
    */
   public void setToolTipText(String tip)
   {
      this.arrowButton.setToolTipText(tip);
      this.separator.setToolTipText(tip);
      // The tooltip goes on the child components only; the popup itself gets none.
      this.getContentComponent().setToolTipText(tip);
   }

   /**
    * Overrides <code>showPopup</code> to intercept escape key.
    */
   public void showPopup()
   {
      if (this.valuePanel.isFocusable())
         this.valuePanel.requestFocus();

      super.showPopup();
      
      // Escape is mapped after the popup has been shown.
      KeyBindingUtility.mapKeyToAction(this.valuePanel, escapeKey, "hidePopup");

      this.repaint();
   }

   /**
    * Sets the component who holds the value panel and to which key bindings
    * must be added.
    * 
    * @param valuePanel the value panel to use.
    */
   protected abstract void setValuePanel(SelectedValuePanel valuePanel);

   /**
    * Gets the content component of this selection popup.
    * 
    * @return this popup content container.
    */
   protected JComponent getContentComponent()
   {
      // The content component is always child 0 of the value panel, added in its constructor.
      return (JComponent)this.valuePanel.getComponent(0);
   }
   
   /**
    * Fires an <code>actionPerformed</code> event to all listeners.
    */
   protected void fireActionPerformed()
   {
      // The popup is the event source, which ColorPopup's listeners cast back. The action command
      // is null.
      ActionEvent ae = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null);
      
      // The size is read once, so a listener added while the event is being delivered is not
      // called in this round.
      int length = this.actionListeners.size();
      
      for (int i = 0; i < length; i++)
         ((ActionListener)this.actionListeners.get(i)).actionPerformed(ae);
   }
   
   /**
    * Moves the selection in the open popup, on down key.
    */
   protected abstract void selectNextItem();
   
   /**
    * Confirms the current selection in the open popup.
    */
   protected abstract void confirmSelection();
   
   private void bindKeys()
   {
      // Confirms user's selection when enter key is pressed
      if (SelectionPopup.isEnterKeyEnabled())
      {
         EnterKeyAction enterAction = new EnterKeyAction();
         // Enter is bound only if the static flag was true when this popup was built.
         KeyBindingUtility.bindKey(this.valuePanel, "handleEnterKey", KeyEvent.VK_ENTER, enterAction);
      }

      // Opens the popup or moves the selection when down key is pressed
      DownKeyAction downAction = new DownKeyAction();
      KeyBindingUtility.bindKey(this.valuePanel, "handleDownKey", KeyEvent.VK_DOWN, downAction);
      
      KeyBindingUtility.bindKeyStroke(this.valuePanel, "hidePopup", escapeKey, this.hidePopupAction);
      // The escape binding is registered once and stays disabled until showPopup maps it.
      KeyBindingUtility.disableKeyStroke(this.valuePanel, escapeKey);
   }
   
   private void syncPreferredSize(JComponent panel)
   {
      if (!panel.isPreferredSizeSet())
         panel.setPreferredSize(this.arrowButton.getPreferredSize());
   }
   
   private JButton createArrowButton()
   {
      JButton button = LookAndFeelPainter.getInstance().createPopupButton();
      button.addMouseListener(this.mouseListener);
      
      return button;
   }
   
   private void initLayout()
   {
      // The border is taken from the look and feel that is current at construction.
      Border border = UIManager.getBorder("ComboBox.border");
      
      this.setLayout(new ComboPopupLayoutManager());
      this.setBorder(border);
      this.add(this.valuePanel);
      this.add(this.separator);
      this.add(this.arrowButton);
      
      // Keys are bound here, because valuePanel must already exist.
      this.bindKeys();

      this.addFocusListener(new FocusGainedListener());
   }
   
   private class RepaintRunnable implements Runnable
   {
      private final SelectionPopup owner = SelectionPopup.this;
      
      public void run()
      {
         try
         {
            // Waits 100 ms before repainting; an exception during the wait is ignored and the
            // repaint still runs.
            Thread.sleep(100);
         }
         catch (Throwable t)
         {
            // Ignored
         }
         
         this.owner.repaint();
      }
   }
}
