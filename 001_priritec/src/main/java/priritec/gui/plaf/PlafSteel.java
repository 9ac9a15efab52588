package priritec.gui.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.plaf.metal.MetalLookAndFeel;

import priritec.gui.component.button.BorderSwapButton;
import priritec.gui.component.popup.SelectionPopup;
import priritec.gui.component.spinner.PaintSpinner;
import priritec.gui.plaf.print.AbstractPrintUI;
import priritec.gui.plaf.print.PrintTreeTableUi;

/**
 * Defines a class for providing a steel-gray bordered Look and Feel.
 */
public class PlafSteel extends LookAndFeelPainter {

    //Metal theme colors.
    public static final Color primaryShadow = MetalLookAndFeel.getPrimaryControlShadow();
    /**
     * Read once at class load from the current Metal theme; later theme changes don't update these
     * constants.
     */
    public static final Color primaryInfo = MetalLookAndFeel.getPrimaryControlInfo();
    public static final Color primaryDarkShadow = MetalLookAndFeel.getPrimaryControlDarkShadow();
    public static final Color primaryHighlight = MetalLookAndFeel.getPrimaryControlHighlight();
    public static final Color primaryControl = MetalLookAndFeel.getPrimaryControl();

    //Border which paints a double outline when the component is enabled
    //and a single outline when it is disabled.
    public class StandardBorder extends AbstractBorder {
        /**
         * Two pixels on each side to match the double outline; the same Insets instance is
         * returned to every caller.
         */
        private final Insets insets = new Insets(2, 2, 2, 2);
        private final PlafSteel owner;

        public StandardBorder() { 
            super();
            // Keeps the outer painter so the colors come from its colorInfo.
            this.owner = PlafSteel.this;
        }

        public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
            // drawRect covers width + 1 pixels, so the outer rectangle at 0 and the inner at 1
            // together fill w. Example: w 50 gives outer 0..48 and inner 1..49.
            int wm2 = w - 2;
            int hm2 = h - 2;

            // Moves to the border origin; translated back at the end so the caller's origin is
            // unchanged.
            g.translate(x, y);
            if (c.isEnabled()) {
                g.setColor(owner.colorInfo.enabledOuter);
                g.drawRect(0, 0, wm2, hm2);
                
                g.setColor(owner.colorInfo.enabledInner);
                g.drawRect(1, 1, wm2, hm2);
                
                g.setColor(owner.colorInfo.enabledCorner);
                // Small diagonals at the bottom-left and top-right corners, where the two offset
                // rectangles don't meet.
                g.drawLine(0, h-1, 1, hm2);
                g.drawLine(w-1, 0, wm2, 1);
            }
            else {
                g.setColor(owner.colorInfo.disabledBorder);
                g.drawRect(0, 0, wm2, hm2);
            }
            g.translate(-x, -y);
        }
        
        public Insets getBorderInsets(Component c) { return insets; }
    }
    
    //Popup border.
    private final Border border = new StandardBorder();
    
    //Constructors.
    protected PlafSteel() { super(new PrintTreeTableUi()); }
    protected PlafSteel(AbstractPrintUI printUi) { super(printUi); }
    
    /**
     * Configures the popup component.
     * @param popup SelectionPopup to be configured by the current LookAndFeelPainter.
     */
    public void configurePopup(SelectionPopup popup) {
        // Assumes the arrow button is a BorderSwapButton; any other type throws
        // ClassCastException.
        BorderSwapButton btn = (BorderSwapButton)popup.getArrowButton();

        // Clears both button borders so the popup border is the only frame.
        btn.setArmedBorder(null);
        btn.setIdleBorder(null);

        //Sets the popup border.
        popup.setBorder(this.border);
    }

    /**
     * Configures the specified spinner for rendering.
     * @param spinner PaintSpinner to be configured by the current LookAndFeelPainter.
     */
    public void configureSpinner(PaintSpinner spinner) {
        // Assumes a JSpinner.DefaultEditor; any other editor throws ClassCastException.
        JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor)spinner.getEditor();
        JTextField text = editor.getTextField();
        Dimension d  = text.getPreferredSize();
        
        // Gaps of 2 horizontally and 3 vertically around the text field.
        editor.setLayout(new FlowLayout(FlowLayout.CENTER, 2, 3));
        // Shrinks the field by 4 each way to fit within the gaps. Example: 60x20 becomes 56x16.
        d.height -= 4;
        d.width -= 4;

        text.setPreferredSize(d);
    }

    /**
     * Returns the name of this LookAndFeel.
     * @return LookAndFeel name.
     */
    public String getLookAndFeelName() { return "Steel"; }

    /**
     * Returns true if a Look and Feel theme uses the ocean theme.
     * @return Indicator which specifies if the Ocean Theme is currently in use.
     */
    public static boolean isOceanTheme() {
        String clsName = null;
        boolean ocean = false;
        Icon icon = null;
        
        // Detects Ocean by the class name of the close icon; false when there is no icon.
        icon = UIManager.getIcon("InternalFrame.closeIcon");

        if (icon != null) {
            clsName = icon.getClass().getName();
            ocean = clsName.indexOf("Ocean") >= 0;
        }
        
        return ocean;
    }
    
    /**
     * Paints the content for the arrow button.
     * @param g Graphics object to paint with.
     * @param btn AbstractButton to be painted.
     */
    public void paintButtonContent(Graphics g, AbstractButton btn) {
        Color color = btn.isEnabled() ? Color.BLACK : BorderSwapButton.disabledColor;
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
        // A fixed size of 5, independent of the button's size.
        ArrowPainter.drawCenteredTriangle(g, btn, color, 5);
    }
    
    /**
     * Paints the focus rectangle for the arrow button.
     * @param g Graphics object to paint with.
     * @param btn AbstractButton to be painted.
     */
    public void paintButtonComponent(Graphics g, BorderSwapButton btn) {
        // Margins are top 3, left 2, bottom 4, right 4.
        paintFocusRect(g, btn, 3, 2, 4, 4);
    }

    /**
     * Paints the popup component.
     * @param g Graphics object to paint with.
     * @param popup SelectionPopup to be painted.
     */
    public void paintPopup(Graphics g, SelectionPopup popup) {
        BorderSwapButton btn = (BorderSwapButton)popup.getArrowButton();
        int x = btn.getX();
        int y = btn.getY();
        
        // paintFocusRect draws relative to the component's own 0,0, so the graphics are moved to
        // the button before calling it and moved back after.
        g.translate(x, y);
        paintFocusRect(g, btn, 2, 0, 3, 3);
        g.translate(-x, -y);
    }

    /**
     * Paints the popup's background.  No tasks required on this LookAndFeelPainter.
     * @param g Graphics object to paint with.
     * @param popup SelectionPopup to be painted.
     */
    public void paintPopupBackground(Graphics g, SelectionPopup popup) { }
    
    /**
     * Paints the focus rectangle for the specified margins on the specified
     * JComponent.
     * @param g Graphics context to paint with.
     * @param comp Component to have focus rectangle painted.
     * @param top Upper margin.
     * @param left Left margin.
     * @param bottom Bottom margin.
     * @param right Right margin.
     */
    public void paintFocusRect(Graphics g, JComponent comp, int top, int left, int bottom, int right) {
        g.setColor(BorderSwapButton.focusColor);
        // Example: a 20x20 component with margins 3, 2, 4, 4 gives a rectangle at (2, 3) with
        // width 14 and height 13.
        g.drawRect(left, top, comp.getWidth() - (left + right), comp.getHeight() - (top + bottom));
    }
    
    /**
     * Paints the spinner component.
     * @param g Graphics object to paint with.
     * @param spinner PaintSpinner to be painted.
     */
    public void paintSpinner(Graphics g, PaintSpinner spinner) {
        JComponent edit = spinner.getEditor();
        // The right margin is the spinner width not taken by the editor, so the rectangle ends at
        // the editor's width. Example: spinner 80, editor 60 gives x 3, width 57.
        paintFocusRect(g, spinner, 3, 3, 4, spinner.getWidth() - edit.getWidth());
    }

    /**
     * Paints the background for the specified PaintSpinner.
     * @param g Graphics object to paint with.
     * @param spinner PaintSpinner to be painted.
     */
    public void paintSpinnerBackground(Graphics g, PaintSpinner spinner) { }
    
    //Computes a triangle arrow size based on the dimension.
    protected int computeArrowSize(int width, int height) {
        int min = Math.min(width, height);
        int delta = 0;
        // Same rule as the other painters: any min under 10 is clamped to a size of 2.
        int size = (min - 4) / 3;
        
        if (size < 2) size = 2;
        return size;
    }
    
}
