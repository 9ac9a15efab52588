package priritec.gui.plaf;

import com.sun.java.swing.plaf.windows.WindowsComboBoxUI;

import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicGraphicsUtils;

import priritec.gui.component.button.BorderSwapButton;
import priritec.gui.component.popup.SelectionPopup;
import priritec.gui.plaf.print.AbstractPrintUI;
import priritec.gui.plaf.print.PrintTreeUIInstaller;

/**
 * Defines a class for painting components using the Windows Look And Feel.
 */
public class PlafWindows extends LookAndFeelPainter {

    //Hidden class which provides access to the WindowsComboBoxUI arrow button.
    private static class PlafComboBoxUI extends WindowsComboBoxUI {
        
        //Constructor.
        private PlafComboBoxUI() {
            // Throwaway combo box, used only so installUI has a component before createArrowButton
            // is called.
            installUI(new JComboBox());
        }

        //Accessor Method.
        protected JButton newArrowButton() { return createArrowButton(); }

    }

    //Shared UI helpers.
    private static final PlafComboBoxUI arrowUi = new PlafComboBoxUI();
    /**
     * Computed once at class load from a JLabel's UI class name; later look and feel changes don't
     * update it.
     */
    private static final boolean isWindowsLaf = (new JLabel()).getUI().getClass().getName().indexOf("Windows") >= 0;
    
    //Constructors.
    protected PlafWindows() { super(new PrintTreeUIInstaller()); }
    protected PlafWindows(AbstractPrintUI printUi) { super(printUi); }
    
    /**
     * Creates the arrow button component.
     * @return arrow button component.
     */
    public JButton createPopupButton() { return arrowUi.newArrowButton(); }
    
    /**
     * Configures the button used for the SelectionPopup.
     * @param button Button used for the arrow component of a SelectionPopup.
     */
    public void configureButton(BorderSwapButton button) {
        // The armed state shows a line border in the disabled color.
        button.setArmedBorder(BorderFactory.createLineBorder(BorderSwapButton.disabledColor));
    }
    
    /**
     * Configures the popup component.
     * @param popup SelectionPopup to be configured by the current LookAndFeelPainter.
     */
    public void configurePopup(SelectionPopup popup) {

        //Makes the menu bar used as a value component visible.
        ((JComponent)popup.getValuePanel().getComponent(0)).setOpaque(true);

        //Eliminates the separator for Windows.
        popup.getSeparator().setVisible(false);
    }

    /**
     * Returns the name of this LookAndFeel.
     * @return LookAndFeel name.
     */
    public String getLookAndFeelName() { return "Windows"; }

    /**
     * Helper method which determines if the current Look and Feel is the WindowsXP Look and Feel. 
     * This method only returns true if the Look and Feel is currently Windows and the specific
     * Windows theme is Windows XP.
     * @return Indicator if the Look and Feel is WindowsXP.
     */
    public static boolean isWindowsXP() {
        PlafComboBoxUI ui = null;
        String clsName = null;
        
        // Returns before creating a button when the Windows look and feel isn't in use.
        if (!isWindowsLaf) return false;
        ui = arrowUi;
        // Each call creates a new arrow button; XP is recognized by "XP" in its class name.
        clsName = ui.newArrowButton().getClass().getName();
        return clsName.indexOf("XP") >= 0;
    }
    
    
    /**
     * Paints the content for the arrow button.
     * @param g Graphics object to paint with.
     * @param btn AbstractButton to be painted.
     */
    public void paintButtonContent(Graphics g, AbstractButton btn) {
        int width = btn.getWidth();
        int height = btn.getHeight();
        int size = computeArrowSize(width, height);
        int delta = 0;
        // Centers the arrow. Example: 21x17 gives size 4, deltaX 8, deltaY 6.
        int deltaX = (width - size) / 2;
        int deltaY = (height - size) / 2;

        //Adjusts by the minimum delta amount.
        g.translate(deltaX, deltaY);
        paintArrow(g, btn, size);
        // Restores the origin for the caller.
        g.translate(-deltaX, -deltaY);
    }

    /**
     * Paints the arrow with the given size and location.  If the size is less than 2,
     * compute the arrow size.
     * @param g Graphics instance use to paint.
     * @param btn AbstractButton with arrow.
     * @param size Size of the arrow.
     * @param x X pixel count for the location.
     * @param y Y pixel count for the location.
     */
    public void paintArrow(Graphics g, AbstractButton btn, int size, int x, int y) {
        // A size below 2 means "compute it from the button".
        if (size < 2) size = computeArrowSize(btn.getWidth(), btn.getHeight());
        
        g.translate(x, y);
        paintArrow(g, btn, size);
        g.translate(-x, -y);
    }
    
    /**
     * Paints the border for the arrow button.
     * @param g Graphics object to paint with.
     * @param btn AbstractButton to be painted.
     */
    public void paintButtonComponent(Graphics g, BorderSwapButton btn) {
        // Margins are top 2, left 2, bottom 3, right 3.
        paintFocusRect(g, btn, 2, 2, 3, 3);
    }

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
        // Dashed rectangle; size rule as in PlafSteel. Example: a 20x20 button with margins 2, 2,
        // 3, 3 gives width and height 15.
        BasicGraphicsUtils.drawDashedRect(g, left, top, comp.getWidth() - (left + right), comp.getHeight() - (top + bottom));
    }

    //Computes a triangle arrow size based on the dimension.
    private int computeArrowSize(int width, int height) {
        int min = 0;
        int delta = 0;
        int size = 0;
        
        min = Math.min(width, height);
        // Example: min 17 gives size 4; any min under 10 is clamped to 2.
        size = (min - 4) / 3;
        
        if (size < 2) size = 2;
        return size;
    }
    
    //Paints the arrow.
    private void paintArrow(Graphics g, AbstractButton btn, int size) {

        //Adds a translation offset if the button is armed.
        if (btn.getModel().isArmed()) g.translate(1, 1);

        //Renders the enabled arrow.
        if (btn.isEnabled()) {
            // When the button is armed, the earlier translate has already shifted this one pixel
            // right and down.
            ArrowPainter.drawTriangle(g, BorderSwapButton.enabledColor, size);
        }
        
        //Renders the disabled arrow with highlighting.
        else {
            
            //Paints the highlight under the arrow.
            g.translate(1, 1);
            // The highlight is drawn first, one pixel right and down, so the disabled arrow
            // painted over it looks etched.
            ArrowPainter.drawTriangle(g, BorderSwapButton.disabledHighlightColor, size);
            // Restores the offset before the disabled arrow is drawn at the normal position.
            g.translate(-1, -1);
            ArrowPainter.drawTriangle(g, BorderSwapButton.disabledColor, size);
        }

        //Unwinds the translation used on the graphics context.
        if (btn.getModel().isArmed()) g.translate(-1, -1);
    }
    
}
