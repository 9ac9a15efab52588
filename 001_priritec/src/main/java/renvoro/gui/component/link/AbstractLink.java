package renvoro.gui.component.link;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

import renvoro.system.constant.Cursors;

/**
 * Base implementation of a "link", generally used in a list of other links and
 * containing an user object of some kind.
 * 
 * @see javax.swing.JLabel
 * @see renvoro.gui.component.link.LinkStyles
 * 
 */
public abstract class AbstractLink extends JLabel implements LinkStyles {

    private static class MouseEventListener extends MouseAdapter {

        AbstractLink pressedLink = null;

        private MouseEventListener() {

        }

        /**
         * Notification that the Mouse has been pressed over a Link.
         * 
         * @param evt
         *            The event that was posted. The targeted link is
         *            retrievable with the event's "getSource()" method.
         * 
         * @see java.awt.event.MouseEvent
         */
        public final void mousePressed(MouseEvent evt) {

            this.setPressedLink((AbstractLink) evt.getSource());

        }

        /**
         * The mouse button has been released over a Link. If the release
         * event's associated component is the same as the last component which
         * received a "mouse pressed" event then the target's activate() method
         * will be invoked.
         * 
         * @param evt
         *            The event that was posted. The targeted link is
         *            retrievable with the event's "getSource()" method.
         * 
         * @see renvoro.gui.component.link.AbstractLink#activate()
         * @see java.awt.event.MouseEvent
         */
        public final void mouseReleased(MouseEvent evt) {

            AbstractLink source = (AbstractLink) evt.getSource();

            if (source == this.getPressedLink()) {

                source.activate();

            }

            return;

        }

        /**
         * The mouse has moved on top of Link. If the Link is not disabled, its
         * color is changed to denote this state.
         * 
         * @param evt
         *            The event that was posted. The targeted link is
         *            retrievable with the event's "getSource()" method.
         * 
         * @see java.awt.event.MouseEvent
         */
        public void mouseEntered(MouseEvent evt) {

            AbstractLink source = (AbstractLink) evt.getSource();

            source.setForeground(hoverColor);

        }

        /**
         * The mouse has moved off of a Link. Returns the Link to its normal
         * foreground color and forgets the pressed Link.
         * 
         * @param evt
         *            The event that was posted. The targeted link is
         *            retrievable with the event's "getSource()" method.
         * 
         * @see java.awt.event.MouseEvent
         */
        public void mouseExited(MouseEvent evt) {

            AbstractLink source = (AbstractLink) evt.getSource();

            source.setForeground(normalColor);
            this.setPressedLink(null);
            return;

        }

        private AbstractLink getPressedLink() {

            return pressedLink;

        }

        private void setPressedLink(AbstractLink pressedLink) {

            this.pressedLink = pressedLink;

        }

    } // End class

    public static final MouseEventListener sharedListener = new MouseEventListener();

    public static final EmptyBorder defaultBorder = new EmptyBorder(0, 5, 0, 5);

    private static Font defaultFont = null;

    private Object value = null;

    private boolean selected = false;

    private boolean enabled = true;

    /**
     * Basic contructor for a link with an icon.
     * 
     * @param value
     *            The Link User Object.
     * @param icon
     *            The Link Icon.
     * 
     */
    public AbstractLink(Object value, Icon icon) {

        this(value.toString(), value, null, icon, AbstractLink.getDefaultFont());

    }

    /**
     * General constructor defining all necessary properties of a link.
     * 
     * @param text
     *            The Link Text.
     * @param value
     *            The Link User Object.
     * @param toolTipText
     *            The Link Tool Tip Text.
     * @param icon
     *            The Link Icon.
     * @param font
     *            The Link Font.
     * 
     */
    public AbstractLink(String text, Object value, String toolTipText, Icon icon, Font font) {

        super();
        this.value = value;
        this.initialize(text, value, toolTipText, icon, font);

    }

    public Cursor getCursor() {

        if (!this.isEnabled()) {

            return Cursors.defaultCursor;

        }

        return (this.isSelected() ? Cursors.defaultCursor : Cursors.handCursor);

    }

    public static Font getDefaultFont() {

        return defaultFont;

    }

    public Object getValue() {

        return value;

    }

    public boolean isEnabled() {

        return this.enabled;

    }

    public boolean isSelected() {

        return this.selected;

    }

    /**
     * @see javax.swing.JComponent#paint
     */
    public void paint(Graphics g) {

        Dimension size = null;

        Icon icon = null;

        int y = 0;

        super.paint(g);

        if (!this.isSelected()) {

            // Draw an underline at the end of the text.
            size = this.getSize();
            icon = this.getIcon();
            g.setColor(this.getForeground());

            y = (size.height - 1);

            if (icon == null) {

                g.drawLine(3, y, size.width - 4, y);

            } else {

                g.drawLine(6 + icon.getIconWidth(), y, size.width - 4, y);

            }

        }

        return;

    }

    public static void setDefaultFont(Font font) {

        defaultFont = font;

    }

    /**
     * Enables/disables the Link. A disabled Link will not have a
     * MouseEventListener assigned or registered.
     * 
     * @param enable
     *            Whether to enable this Link (true|false).
     */
    public void setEnabled(boolean enable) {

        super.setEnabled(enable);
        this.enabled = enable;

        if (enable) {

            this.setForeground(normalColor);
            this.removeMouseListener(sharedListener);
            this.addMouseListener(sharedListener);

        } else {

            this.setForeground(disabledColor);
            this.removeMouseListener(sharedListener);

        }

        return;

    }

    /**
     * Selects/Unselects ths Link. A selected link changes color, paints its
     * background and is not underlined.
     * 
     * @param selected
     *            Whether this Link should be set as selected or not.
     */
    public void setSelected(boolean selected) {

        this.selected = selected;

        if (selected) {

            this.setForeground(selectedColor);
            this.setOpaque(true);
            this.removeMouseListener(sharedListener);

        } else {

            this.setForeground(normalColor);
            this.setOpaque(false);
            this.removeMouseListener(sharedListener);
            if (this.isEnabled()) {

                this.addMouseListener(sharedListener);

            }

        }

        return;

    }

    public String toString() {

        return new StringBuffer().append(this.getText()).append(" -> ").append(this.getValue()).toString();

    }

    protected abstract void activate();

    private void initialize(String text,
                            Object value,
                            String toolTipText,
                            Icon icon,
                            Font font) {

        this.setFont(font);
        this.setBorder(defaultBorder);
        this.setText(text);
        this.setBackground(backgroundColor);
        this.setToolTipText(toolTipText);

        if (icon != null) {

            this.setIcon(icon);
            this.setIconTextGap(Link.getDefaultGap());

        }

        // Add Mouse Event Listener.
        this.addMouseListener(sharedListener);

        this.setSelected(false);

        return;

    }

} // End of class
