package renvoro.gui.component.link;

/**
 * The settings shared by all links: the gap between a link's icon and its
 * text, and whether selecting a link in a list plays the click sound.
 * 
 * @see renvoro.gui.component.link.AbstractLink
 * @see renvoro.gui.component.link.LinkListPanel
 */
public final class Link {

    // Gap in pixels between the icon and the text of links created afterwards
    private static int defaultGap = 3;

    private Link() {

    }

    public static int getDefaultGap() {

        return defaultGap;

    }

    /**
     * Whether selecting a link in a link list plays the click sound.
     * 
     * @return Whether links are audible.
     */
    public static boolean isNotifyOnSelect() {

        return LinkListPanel.isNotifyOnSelect();

    }

    /**
     * Sets the gap between the icon and the text of links created afterwards.
     * 
     * @param gap
     *            The gap in pixels.
     */
    public static void setDefaultGap(int gap) {

        defaultGap = gap;

    }

    /**
     * Sets whether selecting a link in a link list plays the click sound.
     * 
     * @param notifyOnSelect
     *            Whether links are audible.
     */
    public static void setNotifyOnSelect(boolean notifyOnSelect) {

        LinkListPanel.setNotifyOnSelect(notifyOnSelect);

    }

} // End of class
