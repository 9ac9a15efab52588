package renvoro.gui.component.link;

/**
 * Called after the panel has recorded the new selection. wasTriggeredFromEvent is true when the
 * panel forwards an activation from one of its links, and false for setSelectedAt and setListener
 * replays.
 */
public interface LinkListener {

    /**
     * Called when a link is selected from a link list displayer.
     * 
     * @param linkListPanel
     *            The panel containing the selected link.
     * @param selectedLink
     *            The link that was selected.
     * @param wasTriggeredFromEvent
     *            Whether the selection came from activating the link.
     */
    public abstract void onLinkSelected(LinkListPanel linkListPanel,
                                        AbstractLink selectedLink,
                                        boolean wasTriggeredFromEvent);

} // End of interface
