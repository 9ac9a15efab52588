package priritec.gui.constant;

import com.sun.java.swing.plaf.motif.MotifLookAndFeel;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.UIManager;

/**
    Simple wrapper class for commonly used constants for common GUI dimensions.

    By using the constant instead of creating a new Dimension object each time we use one we can save on memory usage and clean up our Swing components.
*/
public class DimensionConstants
{
    /**
        The smallest height value that JButtons prefer (at least 25).
    */
    public static final int minimumHeight;

    /**
        Padding between buttons in the horizontal direction (on the left-hand and right-hand sides).
    */
    public static int horizontalPadding = 0;

    /**
        Padding between buttons in the vertical direction (empty space on the top and bottom).
    */
    public static int verticalPadding = 0;

    /**
        A large predefined button size to be used by the application GUI components (to be used as the default size for buttons).
    */
    public static final Dimension largeButtonSize;

    /**
        A medium predefined button size to be used by the application GUI components (to be used as the default size for buttons).
    */
    public static final Dimension mediumButtonSize;

    /**
        A small predefined button size to be used by the application GUI components (to be used as the default size for buttons).
    */
    public static final Dimension smallButtonSize;

    /**
        A dimension large enough to contain a 20x20 pixel image (plus spacing between other components).
    */
    public static Dimension iconButtonSize;

    /**
     * Sizes are measured once at class load from a sample button under the look and feel current
     * then; a later look-and-feel change does not update them.
     */
    static
    {
        JButton button = null;
        final int padding;
        boolean motifLookAndFeel = false;
        final Dimension minSize;

        button = new JButton("Text");
        final Insets insets = button.getInsets();
        padding = insets.top + insets.bottom;

        motifLookAndFeel = (UIManager.getLookAndFeel() instanceof MotifLookAndFeel);
        minSize = button.getMinimumSize();

        // Floor of 25: a button preferring 22 pixels still gets 25.
        minimumHeight = minSize.height < 25 ? 25 : minSize.height;

        if(motifLookAndFeel == true)
        {
            iconButtonSize = new Dimension(21 + padding + 5, 20 + padding);
        }
        else
        {
            // Room for a 20x20 image plus one extra column and the insets. Example: insets 5 top
            // and 5 bottom give padding 10 and a size of 31x30.
            iconButtonSize = new Dimension(21 + padding, 20 + padding);
        }

        if(motifLookAndFeel == true)
        {
            horizontalPadding = 13;
            verticalPadding = 15;
        }
        else
        {
            // Only insets beyond 10 pixels count. Example: padding 14 gives 4, so the large button
            // is 104 wide; padding 8 gives 0.
            int genericPadding = (padding <= 10 ? 0 : (padding - 10));

            horizontalPadding = genericPadding;
            verticalPadding = genericPadding;
        }

        largeButtonSize = new Dimension(100 + horizontalPadding, minimumHeight);
        mediumButtonSize = new Dimension(75 + horizontalPadding, minimumHeight);
        smallButtonSize = new Dimension(50 + horizontalPadding, minimumHeight);
    }
}
