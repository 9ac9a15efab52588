package priritec.gui.plaf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

import priritec.gui.component.button.BorderSwapButton;
import priritec.gui.component.popup.SelectionPopup;
import priritec.gui.plaf.print.AbstractPrintUI;

/**
 * Defines a class for configuring a LookAndFeelPainter with a bevel border.
 */
public class PlafSteelBevel extends PlafSteel {

    // Constructors.
    protected PlafSteelBevel() { super(); }
    /**
     * Passes a custom print UI through to PlafSteel.
     */
    protected PlafSteelBevel(AbstractPrintUI printUi) { super(printUi); }

    /**
     * Configures the popup component.
     * @param popup SelectionPopup to be configured by the current LookAndFeelPainter.
     */
    public void configurePopup(SelectionPopup popup) {
        Border border = null;
        
        // A new lowered bevel is created on each call.
        border = BorderFactory.createBevelBorder(BevelBorder.LOWERED);

        //Removes the separator.
        popup.getSeparator().setVisible(false);
        
        //Decorates the value panel.
        popup.getValuePanel().setBorder(border);

        //Changes the arrow size.
        popup.getArrowButton().setPreferredSize(new Dimension(20, 20));
    }
    
    /**
     * Paints the triangle used for the arrow.
     * @param g Graphics context to paint with.
     * @param btn Button containing the triangle.
     */
    public void paintButton(Graphics g, AbstractButton btn) {
        Color color = btn.isEnabled() ? Color.BLACK : BorderSwapButton.disabledColor;
        // Uses getArrowSize (6 here) instead of the fixed 5 in PlafSteel.
        ArrowPainter.drawCenteredTriangle(g, btn, color, getArrowSize());
    }

    /**
     * Paints a background component for the arrow button.  This is overridden
     * to empty to remove focus painting.
     * @param g Graphics object to paint with.
     * @param btn AbstractButton to be painted.
     */
    public void paintButtonComponent(Graphics g, BorderSwapButton btn) { }

    /**
     * Paints the focus rectangle for the specified margins on the specified
     * JComponent.  This implementation draws nothing.
     * @param g Graphics context to paint with.
     * @param comp Component to have focus rectangle painted.
     * @param top Upper margin.
     * @param left Left margin.
     * @param bottom Bottom margin.
     * @param right Right margin.
     */
    public void paintFocusRect(Graphics g, JComponent comp, int top, int left, int bottom, int right) { }
    
    /**
     * Fixed arrow size used by paintButton.
     */
    protected int getArrowSize() { return 6; }

}
