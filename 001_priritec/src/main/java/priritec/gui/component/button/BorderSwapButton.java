package priritec.gui.component.button;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.DefaultButtonModel;
import javax.swing.JButton;
import javax.swing.border.Border;

import priritec.gui.constant.DimensionConstants;
import priritec.gui.plaf.LookAndFeelPainter;

/**
 * BorderSwapButton is the base class for all buttons that swap borders based upon the armed state.
 * Subclasses must implement the paintExtras method.
 * <p>
 * Each button uses the current border as the alternate border.  Use the setXXXBorder methods
 * to change the border.
 * 
 */

public abstract class BorderSwapButton extends JButton
  {   
   /**
    * Button model that stays armed while the button is pressed
    */

   private class StayArmedButtonModel extends DefaultButtonModel 
     { 
      /**
       * Swing disarms the model when the mouse leaves a pressed button. Ignoring a disarm while
       * still pressed keeps the armed look until release; arming, and disarming after release,
       * pass through.
       */
      public void setArmed(boolean state) 
        { 
         if (state || !isPressed())
           { 
            super.setArmed(state); 
           } 
        } 
     }

   /**
    * Colour of the arrows and marks painted on an enabled button
    */
   public static final Color enabledColor = Color.BLACK;

   /**
    * Colour of the arrows and marks painted on a disabled button
    */
   public static final Color disabledColor = new Color(128, 128, 128);

   /**
    * Colour of the highlight painted under the marks of a disabled button (embossed look)
    */
   public static final Color disabledHighlightColor = Color.WHITE;

   /**
    * Colour of the focus rectangle
    */
   public static final Color focusColor = Color.BLACK;

   /**
    * Shown while the model is armed; assigned by setArmedBorder.
    */
   private Border idleBorder = null;
   
   /**
    * Shown while the model is not armed; assigned by setIdleBorder.
    */
   private Border idleBorder2 = null;

/*******************************************************************************
 ********************************* CONSTRUCTOR *********************************
 ******************************************************************************/

   /**
    * no arg constructor
    */
   
   public BorderSwapButton() 
     {
      this(false);
     }
     
   /**
    * 
    * public constructor
    * @param stayArmed a boolean.  When this is set, the button remains pressed when the mouse
    * leaves the button. Otherwise it pops up
    */
    
   public BorderSwapButton(boolean stayArmed) 
     {
      // Both borders start as the current look-and-feel border, so paint swaps nothing until one
      // of the setters assigns a different border.
      Border current = getBorder();
      initialize(current, current, stayArmed);
      // Runs after initialize, so the preferred size, model and borders are already in place when
      // the painter configures the button.
      LookAndFeelPainter lookAndFeel = LookAndFeelPainter.getInstance();
      lookAndFeel.configureButton(this);
     }

/*******************************************************************************
 ****************************** METHODS OVERRIDIONG super **********************
 ******************************************************************************/
      
   /**
    * If the Receiver paints focus, return true; otherwise return false.
    * @return true if focus will be painted.
    */
   
   public boolean isFocusPainted()
     {
      // Always false, so JButton does not draw its own focus; paint draws the focus through
      // LookAndFeelPainter instead.
      return (false);
     }

   /**
    * paint the button.  The border depends on the armed state, so it is
    * assigned here before painting.  This method does the following steps:
    * <ol>
    * <li>assign border based upon arm state</li>
    * <li>invoke the superclass paint method</li>
    * <li>paint extras using the abstract method</li>
    * <li>paint the focus if this button owns the focus</li>
    * </ol>
    * @param graphics the real screen Graphics
    */


   public void paint(Graphics graphics)
     {
      // Identical borders need no swap, so setBorder is skipped.
      if (idleBorder != idleBorder2)
        {
         // Armed shows the armed border (idleBorder); otherwise the idle border (idleBorder2) is
         // shown.
         setBorder(getModel().isArmed()?idleBorder:idleBorder2);
        }

      super.paint(graphics);

      // Extras are drawn after the superclass so they lie over the border and icon. The focus is
      // drawn last, on top of everything.
      paintExtras(graphics);

      if (isFocusOwner())
        {
         LookAndFeelPainter.getInstance().paintButtonComponent(graphics, this);
        }
     }  // public void paint(Graphics graphics)

/**
 * assign the maximal border (raised) for the given button.  This is the border
 * that is displayed when the button is armed.
 * @param border the Border to display
 */

   public void setArmedBorder(Border border)
     {
      // Does not call setBorder; the armed border first shows on the next paint while the model is
      // armed.
      idleBorder = border;
     }

/**
 * assign the minimal border (flat) for the given button.  This is the border
 * that is displayed when the button is not armed.
 * @param border the Border to display
 */

   public void setIdleBorder(Border border)
     {
      idleBorder2 = border;
      // The idle border is shown immediately, since the button is assumed unarmed when this is
      // called.
      setBorder(border);
     }

/*******************************************************************************
 ****************************** Abstract METHODS *******************************
 ******************************************************************************/
      
   /**
    * paint extras to the screen.  This method is called after painting the
    * base button (border and icon).
    * @param graphics the Graphics to paint into.
    */
   
   protected abstract void paintExtras(Graphics graphics);
   
/*******************************************************************************
 ****************************** PRIVATE METHODS ********************************
 ******************************************************************************/
      
   /**
    * initialize the Border Swap button with the two initial borders.
    * The idle border is shown as the current displayed border.
    */

   private void initialize(Border idle1, Border idle2, boolean stayArmed)
     {
      // A square preferred size of 16 plus the larger padding, e.g. paddings 4 and 6 give 22 x 22.
      int padding = Math.max(DimensionConstants.horizontalPadding, DimensionConstants.verticalPadding);
      Dimension size = new Dimension(16+padding, 16+padding);
      setPreferredSize(size);
      if (stayArmed)
        {
         // The model is replaced before the borders are set, so the armed state used by paint
         // comes from this model.
         setModel(new StayArmedButtonModel());
        }
      setArmedBorder(idle1);
      setIdleBorder(idle2);
      // Clicking the button does not take the keyboard focus.
      setRequestFocusEnabled(false);
     }


  }
