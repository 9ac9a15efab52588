package priritec.gui.component.text;

import java.awt.Color;

import javax.swing.text.DefaultCaret;
import javax.swing.text.JTextComponent;

import priritec.gui.plaf.LookAndFeelPainter;

/**
 * This class is an extension to the <code>DefaultCaret</code> class that keeps the selection
 * of the <code>JTextComponent</code> (which is associated with this caret) always visible,
 * painting it with "focus" or "no-focus" colors.
 *
 * @see DefaultCaret
 */
public class SelectionColorCaret extends DefaultCaret {

    /* This object is considered to be immutable */
    private final Color selectedTextColor;

    /* This object is considered to be immutable */
    private final Color selectionColor;

    public SelectionColorCaret() {
        // The no-focus selection color is a new Color built from the RGB of the look-and-feel's
        // inactive selection color, and the no-focus selected text is black.
        this(Color.BLACK, new Color(LookAndFeelPainter.getInstance().colorInfo.inactiveSelectionColor.getRGB()));
    }

    public SelectionColorCaret(Color selectedTextColor) {
        this(selectedTextColor, new Color(LookAndFeelPainter.getInstance().colorInfo.inactiveSelectionColor.getRGB()));
    }

    public SelectionColorCaret(Color selectedTextColor, Color selectionColor) {
        this.selectedTextColor = selectedTextColor;
        this.selectionColor = selectionColor;
        // The caret blinks every 500 milliseconds.
        setBlinkRate(500);
    }

    /**
     * According to the given visible flag, paints selected text with "focus" colors
     * or with "no-focus" colors.
     * <br> The selection of the basic caret is always set visible.
     *
     * @see javax.swing.text.DefaultCaret#setSelectionVisible(boolean)
     */
    public void setSelectionVisible(boolean visible) {
        /* Get a reference to the JTextComponent object */
        JTextComponent component = getComponent();

        /* Ignore the passed argument and always keep the selection visible */
        super.setSelectionVisible(true);

        /* Setup the selection with "focus" or "no-focus" colors according to the visible flag status */
        if (component != null) {
            // DefaultCaret passes false when the component loses focus and true when it gains it,
            // so this flag chooses between focus and no-focus colors.
            if (visible) {
                component.setSelectionColor(LookAndFeelPainter.getInstance().colorInfo.selectionColor);
                component.setSelectedTextColor(LookAndFeelPainter.getInstance().colorInfo.selectedTextColor);
            } else {
                // The colors given at construction are used only while the component has no focus.
                component.setSelectionColor(selectionColor);
                component.setSelectedTextColor(selectedTextColor);
            }

            // Then repaint the component regardless of the visible flag status
            component.repaint();
        }
    }
}
