package priritec.gui.constant;

import java.awt.Font;

/**
    Simple wrapper class for commonly used constants for font information.

    By using the constants instead of creating a new Font object each time we use one we can save on memory usage and clean up our Swing components.
*/
public class FontConstants
{
    /**
        Simple Ariel plain font.
    */
    public static final Font arielPlain = new Font("Ariel", Font.PLAIN, 12);

    /**
        Simple Dialog bold font.
    */
    public static final Font dialogBold = new Font("Dialog", Font.BOLD, 12);

    /**
        Simple System bold font at 14 size.
    */
    public static final Font systemBold14 = new Font("System", Font.BOLD, 14);

    /**
        Simple System plain font at a size of 10.
    */
    public static final Font systemPlain10 = new Font("System", Font.PLAIN, 10);

    /**
        Simple Monospaced plain font.
    */
    public static final Font monospacedPlain = new Font("Monospaced", Font.PLAIN, 12);

    /**
        Simple Monospaced bold font.
    */
    public static final Font monospacedBold = new Font("Monospaced", Font.BOLD, 12);

    /**
        Simple Monospaced bold font at 14 size.
    */
    public static final Font monospacedBold14 = new Font("Monospaced", Font.BOLD, 14);

    /**
        The default font we would like to use for all Swing components.

        Set to use the dialogBold font.
    */
    public static final Font defaultFont = dialogBold;

    /**
        The default font, under its constant name (the same as defaultFont).
    */
    public static final Font DEFAULT_FONT = defaultFont;
}
