package priritec.gui.plaf;

import apple.laf.AquaComboBoxUI;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;

import priritec.gui.component.button.BorderSwapButton;
import priritec.gui.component.popup.SelectionPopup;
import priritec.gui.plaf.print.PrintLookAndFeelUi;

/**
 * Defines a class for rendering a SelectionPopup using the Aqua Look and Feel.
 */
public class PlafAqua extends LookAndFeelPainter {

    //Hidden class which provides access to the AquaComboBoxUI arrow button.
    private static class PlafComboBoxUI extends AquaComboBoxUI {
        
        //Constructor.
        private PlafComboBoxUI() {
            // Throwaway editable, non-opaque combo box, used only so installUI has a component
            // before createArrowButton is called.
            JComboBox c = new JComboBox();
            c.setEditable(true);
            c.setOpaque(false);
            installUI(c);
        }

        //Accessor Method.
        protected JButton newArrowButton() { return createArrowButton(); }

    }
    
    //Constructor.
    protected PlafAqua() { super(new PrintLookAndFeelUi()); }
    
    //Color constants.
    public static final Color lightGray = new Color(239, 239, 239);
    /**
     * Ten below lightGray on each channel, giving 229, 229, 229.
     */
    public static final Color darkGray = new Color(lightGray.getRed() - 10, lightGray.getGreen() - 10, lightGray.getBlue() - 10);
    public static final Color mediumGray = new Color(166, 166, 166);

    /**
     * One shared UI built at class load; every createPopupButton call makes a new button from it.
     */
    private static final PlafComboBoxUI arrowUi = new PlafComboBoxUI();
    
    /**
     * Creates the arrow button component.
     * @return arrow button component.
     */
    public JButton createPopupButton() { return arrowUi.newArrowButton(); }
    
    /**
     * Configures the popup component.
     * @param popup SelectionPopup to be configured by the current LookAndFeelPainter.
     */
    public void configurePopup(SelectionPopup popup) {
        // Read from the current UIManager defaults each time a popup is configured.
        Border border = UIManager.getBorder("TextField.border");

        //Suppressed for Aqua.
        popup.getSeparator().setVisible(false);

        //Gives the value panel a text field border.
        popup.getValuePanel().setBorder(border);
    }

    /**
     * Configures the component for rendering.
     * @param comp JComponent being configured.
     */
    public void configureComponent(JComponent comp) {
        comp.setOpaque(true);
        // Opaque so the controlLtHighlight background is actually painted.
        comp.setBackground(UIManager.getColor("controlLtHighlight"));
    }
    
    /**
     * Paints the content for the arrow button.
     * @param g Graphics object to paint with.
     * @param btn AbstractButton to be painted.
     */
    public void paintButtonContent(Graphics g, AbstractButton btn) {
        Color color = btn.isEnabled() ? Color.BLACK : BorderSwapButton.disabledColor;
        // The size follows the button's current dimensions.
        int size = computeArrowSize(btn.getWidth(), btn.getHeight());
        ArrowPainter.drawCenteredTriangle(g, btn, color, size);
    }
    
    /**
     * Paints the arrow with the given size and location.
     * @param g Graphics instance use to paint.
     * @param btn AbstractButton with arrow.
     * @param size Size of the arrow.
     * @param x X pixel count for the location.
     * @param y Y pixel count for the location.
     */
    public void paintArrow(Graphics g, AbstractButton btn, int size, int x, int y) {
        Color color = btn.isEnabled() ? Color.BLACK : BorderSwapButton.disabledColor;

        // A size below 2 means "compute it from the button".
        if (size < 2) size = computeArrowSize(btn.getWidth(), btn.getHeight());
        ArrowPainter.paintTriangleAt(g, color, size, x, y);
    }
    
    /**
     * Paints the triangle used for the arrow.
     * @param g Graphics context to paint with.
     * @param btn Button containing the triangle.
     */
    public void paintButton(Graphics g, AbstractButton btn) {
        Color color = btn.isEnabled() ? Color.BLACK : BorderSwapButton.disabledColor;
        // Uses the painter's fixed arrow size rather than the button's dimensions.
        ArrowPainter.drawCenteredTriangle(g, btn, color, getArrowSize());
    }
    
    /**
     * Paints the border for the arrow button component.  Aqua does not require its component
     * to be painted.
     * @param g Graphics object to paint with.
     * @param btn AbstractButton to be painted.
     */
    public void paintButtonComponent(Graphics g, BorderSwapButton btn) { }

    /**
     * Paints the focus rectangle for the specified margins on the specified
     * JComponent.  Aqua paints no focus rectangles.
     * @param g Graphics context to paint with.
     * @param comp Component to have focus rectangle painted.
     * @param top Upper margin.
     * @param left Left margin.
     * @param bottom Bottom margin.
     * @param right Right margin.
     */
    public void paintFocusRect(Graphics g, JComponent comp, int top, int left, int bottom, int right) { }

    //Computes a triangle arrow size based on the dimension.
    protected int computeArrowSize(int width, int height) {
        int min = Math.min(width, height);
        int delta = 0;
        // Example: a 20x16 button gives min 16, size (16 - 4) / 3 = 4; any min under 10 gives less
        // than 2 and is clamped to 2.
        int size = (min - 4) / 3;
        
        if (size < 2) size = 2;
        return size;
    }
    
}
