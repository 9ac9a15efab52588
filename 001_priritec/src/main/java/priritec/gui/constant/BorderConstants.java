package priritec.gui.constant;

import java.awt.Color;

import javax.swing.JDialog;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
    Simple wrapper class for commonly used constants for Border information.

    Typically we would like to use the static Border objects in this class instead of creating our own (that makes it easier if we changed our mind about how thick, etc).
*/
public class BorderConstants
{
    /**
        An EtchedBorder without any spacing (outside the border) and using the colors white and black.
    */
    public static final Border etchedBorder = new EtchedBorder(EtchedBorder.RAISED, Color.white, Color.black);

    /**
        An EmptyBorder.
    */
    public static final Border emptyBorder = new EmptyBorder(0, 0, 0, 0);

    /**
        Predetermined height for an empty, generic dialog.
    */
    public static final int dialogHeight;

    /**
     * Measured once at class load by packing an empty dialog, under whatever look and feel is
     * current then; this needs a display, as JDialog cannot be created headless.
     */
    static
    {
        JDialog dialog = new JDialog();

        dialog.pack();

        dialogHeight = dialog.getPreferredSize().height;
    }
}
