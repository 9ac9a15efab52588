package renvoro.gui.component.link;

import java.awt.Font;

/**
 * The settings of the labels that display links.
 * 
 * @see renvoro.gui.component.link.AbstractLink
 */
public final class LinkLabel {

    private LinkLabel() {

    }

    /**
     * Sets the font of the link labels created afterwards.
     * 
     * @param font
     *            The font, null to use the font of the container.
     */
    public static void setDefaultFont(Font font) {

        AbstractLink.setDefaultFont(font);

    }

} // End of class
