package priritec.gui.plaf;

import java.awt.Color;
import java.awt.SystemColor;

import javax.swing.UIManager;

import priritec.gui.plaf.print.PrintComponentUI;

/**
 * Defines a class for that represents the 'WindowsXP' Look and Feel.
 */
public class PlafWindowsXP extends PlafWindows {

    /** Color instances for custom Windows XP coloring. */
    public static final Color BLUE = new Color(80, 100, 180);
    /**
     * Fixed colors that don't depend on the system theme.
     */
    public static final Color GREEN = new Color(33, 160, 33);
    public static final Color BEIGE = new Color(0xf7, 0xf3, 0xef);

    //Constructor.
    protected PlafWindowsXP() {
        // Building this painter changes the global UIManager default for titled border title
        // color, not just its own components.
        super(new PrintComponentUI());

        //Sets the color for the titled border titles.
        UIManager.put("TitledBorder.titleColor", SystemColor.activeCaption);
    }

    
    /**
     * Returns the name of this LookAndFeel.
     * @return LookAndFeel name.
     */
    public String getLookAndFeelName() { return "WindowsXP"; }

}
