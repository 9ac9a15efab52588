package renvoro.gui.component.link;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JPanel;

import priritec.gui.layout.ColLayout;
import priritec.system.manage.BasicResourceManager;

/**
 * A displayer containing a list of links.
 * 
 * @see renvoro.gui.component.link.AbstractLink
 */
public class LinkListPanel extends JPanel {

    /**
     * Each ListLink belongs to the LinkListPanel instance that created it and reports activation
     * to that panel.
     */
    public class ListLink extends AbstractLink {

        private final LinkListPanel owner;

        protected ListLink(Object value, Icon icon) {

            super(value, icon);
            this.owner = LinkListPanel.this;

        }

        protected void activate() {

            // The second argument is the click sound flag and the third is passed to the listener.
            // A mouse activation always reports true.
            this.owner.selectLink(this, LinkListPanel.isNotifyOnSelect(), true);

        }

    } // End Class

    // Indicates whether selecting a list link plays the click sound
    private static boolean notifyOnSelect = false;

    // Maximum Visible Columns in a Link Panel
    private static int maxColumns = 1;

    // The LinkListener.
    private LinkListener listener = null;

    // Reference to the Selected Link.
    private ListLink selectedLink = null;

    // An Icon to display in each Link.
    private Icon icon = null;

    /**
     * Panel with no list elements and no listener.
     * 
     * @param oneColConstraint
     *            Whether the layout will be a single collumn layout (if not, a
     *            single row will be generated).
     */
    public LinkListPanel(boolean oneColConstraint) {

        // A selected index of -1 means no initial selection.
        this(null, null, oneColConstraint, null, -1);

    }

    /**
     * Panel with a given set of elements and no listener.
     * 
     * @param linkObjects
     *            Link User Objects.
     * @param oneColConstraint
     *            Whether the layout will be a single collumn layout (if not, a
     *            single row will be generated).
     */
    public LinkListPanel(Object[] linkObjects, boolean oneColConstraint) {

        this(null, linkObjects, oneColConstraint, null, -1);

    }

    /**
     * General constructor that defines all necessary properties of a list
     * displayer.
     * 
     * @param listener
     *            The Link List Launcher Listener.
     * @param linkObjects
     *            Link User Objects.
     * @param oneColConstraint
     *            Whether the layout will be a single collumn layout (if not, a
     *            single row will be generated).
     * @param icon
     *            Link Icon.
     * @param selectedIndex
     *            Link initial index, only selected if this argument is not
     *            negative and less than the number of link objects.
     * 
     * @see renvoro.gui.component.link.LinkListener
     */
    public LinkListPanel(LinkListener listener, Object[] linkObjects, boolean oneColConstraint, Icon icon, int selectedIndex) {

        super();

        this.icon = icon;

        // Runs before any links exist, so nothing is selected and no callback fires, even with a
        // null listener.
        this.setListener(listener, true);

        this.initLinks(linkObjects, oneColConstraint, selectedIndex);

    }

    public ListLink getLinkAt(int position) {

        ListLink link = null;

        if (this.isValidIndex(position)) {

            // addImpl admits only ListLink components, so this cast holds.
            link = (ListLink) this.getComponent(position);

        }

        return link;

    }

    public LinkListener getListener() {

        return listener;

    }

    /**
     * Returns the current selection object.
     * 
     * @return The current selection element.
     */
    public ListLink getSelectedLink() {

        return this.selectedLink;

    }

    /**
     * Returns the index of the currently selected Link.
     * 
     * @return The currently selected links' index.
     */
    public int getSelectedIndex() {

        // Returns -1 when nothing is selected.
        return this.indexOf(this.getSelectedLink());

    }

    public static int getMaxColumns() {

        return maxColumns;

    }

    /**
     * Returns whether the currently selected link is the last link in the list
     * displayer.
     * 
     * @return Whether the currently selected Link is last.
     */
    public boolean isLastSelected() {

        // False when nothing is selected, which includes an empty panel.
        boolean last = false;

        int index = this.indexOf(this.getSelectedLink());

        if (index >= 0) {

            last = ((index) == (this.getComponentCount() - 1));

        }

        return last;

    }

    public static boolean isNotifyOnSelect() {

        return notifyOnSelect;

    }

    /**
     * Selects the Link at the specified index.
     * 
     * @param index
     *            The index of the link that will be selected.
     */
    public void selectAt(int index) {

        this.setSelectedAt(index, LinkListPanel.isNotifyOnSelect());

    }

    /**
     * Selects the Link at the specified index.
     * 
     * @param index
     *            The index of the link that will be selected.
     * @param notifyOnSelect
     *            Whether the click sound will be played.
     */
    public void setSelectedAt(int index, boolean notifyOnSelect) {

        // An out-of-range index is ignored silently. Selection made this way reports false to the
        // listener.
        if (this.isValidIndex(index)) {

            this.selectLink(this.getLinkAt(index), notifyOnSelect, false);

        }

    }

    public static void setNotifyOnSelect(boolean notifyOnSelect) {

        LinkListPanel.notifyOnSelect = notifyOnSelect;

    }

    /**
     * Defines the Link List Listener.
     * 
     * @param listener
     *            The new listener.
     * @param callHandler
     *            Whether the new listener is told about the current selection.
     */
    public void setListener(LinkListener listener, boolean callHandler) {

        ListLink link = null;

        this.listener = listener;

        if (callHandler) {

            link = this.getSelectedLink();

            if (link != null) {

                // listener must be non-null when callHandler is true and a link is selected, or
                // this throws NullPointerException.
                listener.onLinkSelected(this, link, false);

            }

        }

    }

    /**
     * Shared by all panels and read only in initLinks, so it affects panels built afterwards with
     * a one-column layout.
     */
    public static void setMaxColumns(int maxColumns) {

        LinkListPanel.maxColumns = maxColumns;

    }

    /**
     * The listener is not notified when the selection is cleared.
     */
    public void clearSelection() {

        ListLink link = this.getSelectedLink();

        if (link != null) {

            link.setSelected(false);

            this.setSelectedLink(null);

        }

    }

    /**
     * Container's add methods all pass through addImpl, so any component that is not a ListLink is
     * rejected with IllegalArgumentException.
     */
    protected void addImpl(Component newComponent, Object constraints, int index) {

        String message = null;

        if (!(newComponent instanceof ListLink)) {

            message = new StringBuffer().append("Only List Links can be added to a ").append("Link List Displayer Panel.\n").append("  Invalid Component: ").append(newComponent).toString();

            throw new IllegalArgumentException(message);

        }

        super.addImpl(newComponent, constraints, index);

    }

    /**
     * Overrides must still return a ListLink, or addImpl rejects the result.
     */
    protected ListLink createLink(Object value, Icon icon) {

        return new ListLink(value, icon);

    }

    private void addLinks(Object[] linkObjects) {

        Icon icon = this.getIcon();

        // linkObjects must be non-null. initLinks checks this before calling.
        for (int i = 0; i < linkObjects.length; i++) {

            this.add(this.createLink(linkObjects[i], icon));

        }

    }

    /**
     * Returns the position of {@code link}. If {@code link} is null or not in
     * this panel, {@code -1} is returned.
     * 
     * @param link
     *            The link for which to return the position.
     * 
     * @return The position of {@code link}.
     */
    private int indexOf(ListLink link) {

        Component[] components = null;

        int index = -1;

        if (link != null) {

            components = this.getComponents();

            for (int i = 0; i < components.length; i++) {

                // Matched by identity, not equals.
                if (components[i] == link) {

                    return i;

                }

            }

        }

        return index;

    }

    private Icon getIcon() {

        return this.icon;

    }

    /**
     * Inserts the supplied user objects into the Link Panel as {@code ListLink}
     * objects, adding these links to the panel. Also defines an initial layout
     * format based on the information provided as arguments.
     * 
     * @param linkObjects
     *            Link User Objects.
     * @param oneColConstraint
     *            Whether the layout will be a single collumn layout (if not, a
     *            single row will be generated).
     * @param selectedIndex
     *            Link initial index, only selected if this argument is not
     *            negative and less than the number of link objects.
     */
    private void initLinks(Object[] linkObjects, boolean oneColConstraint, int selectedIndex) {

        this.setOpaque(false);

        // When false, the panel keeps JPanel's default layout.
        if (oneColConstraint) {

            this.setLayout(new ColLayout(1, getMaxColumns()));

        }

        if (linkObjects != null) {

            this.addLinks(linkObjects);

        }

        // Out-of-range indexes are ignored by setSelectedAt. The initial selection plays no sound
        // and reports false to the listener.
        if (selectedIndex >= 0) {

            this.setSelectedAt(selectedIndex, false);

        }

    }

    private boolean isValidIndex(int index) {

        return ((index >= 0) && (index < this.getComponentCount()));

    }

    /**
     * Makes sure that all necessary actions are performed before the list map
     * selection changes and selects the specified list item.
     * 
     * @param link
     *            The link to be selected.
     * @param notifyOnSelect
     *            Whether the listener should be notified that a link contained
     *            in this Link Displayer has been clicked.
     * @param playSound
     *            Whether to play the default click sound.
     */
    private void selectLink(ListLink link, boolean playSound, boolean notifyOnSelect) {

        LinkListener currentListener = this.getListener();

        ListLink previousLink = this.getSelectedLink();

        if (playSound) {

            BasicResourceManager.click();

        }

        // The previous link is cleared first so only one link is ever selected. Re-selecting the
        // current link still notifies the listener.
        if (previousLink != null) {

            previousLink.setSelected(false);

        }

        // link must be non-null.
        link.setSelected(true);

        this.setSelectedLink(link);

        // The listener runs after selectedLink is updated, so getSelectedLink inside the callback
        // returns the new link.
        if (currentListener != null) {

            currentListener.onLinkSelected(this, link, notifyOnSelect);

        }

    }

    private void setSelectedLink(ListLink link) {

        this.selectedLink = link;

    }

} // End of class
