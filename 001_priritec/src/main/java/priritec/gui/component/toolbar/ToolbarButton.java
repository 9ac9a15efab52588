package priritec.gui.component.toolbar;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.RGBImageFilter;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicButtonUI;

import priritec.gui.constant.DimensionConstants;
import priritec.gui.utility.ComponentUtility;
import priritec.system.manage.BasicResourceManager;
import priritec.system.utility.ImageFilters;

/**
 * Each button is its own ActionListener. configureButton registers the button on itself, so
 * subclasses only implement actionPerformed.
 */
public abstract class ToolbarButton extends JButton implements ActionListener {

    /**
     * One listener is shared by all buttons. Per-button state lives in the hovered and pressed
     * fields of the event source.
     */
    private static final MouseEventListener mouseListener = new MouseEventListener();
    /**
     * One BasicButtonUI instance is shared by every non-plain button.
     */
    private static final BasicButtonUI plainButtonUI = new BasicButtonUI();
    private static RGBImageFilter animationFilter = new AnimationFilter();
    private static Color lightColor;
    private static Color darkColor;
    private static Color borderColor;
    private static boolean plainLookEnabled = false;

    static {
        // The colors are derived once, when the class loads. A later look-and-feel change does not
        // update them.
        Color color = UIManager.getColor("Panel.background");

        if (color == null) {
            color = Color.GRAY;
        }

        // Color mod brighter based on the panel background color (currently factor is 12)
        // It allows your button color vary according to the main panel color
        int r = color.getRed() + 12;
        int g = color.getGreen() + 12;
        int b = color.getBlue() + 12;

        // Each channel is clamped to 255. For example, 250 + 12 = 262 becomes 255.
        if (r > 255) {
            r = 255;
        }

        if (g > 255) {
            g = 255;
        }

        if (b > 255) {
            b = 255;
        }

        // For the Color.GRAY fallback (128,128,128), light is (140,140,140) and dark is
        // (104,104,104).
        lightColor = new Color(r, g, b);

        // Default border color for toolbar buttons
        borderColor = Color.GRAY;

        // Color mod darker based on the panel background color (currently factor is 24)
        // It allows your button color vary according to the main panel color
        r = color.getRed() - 24;
        g = color.getGreen() - 24;
        b = color.getBlue() - 24;

        if (r < 0) {
            r = 0;
        }

        if (g < 0) {
            g = 0;
        }

        if (b < 0) {
            b = 0;
        }

        darkColor = new Color(r, g, b);
    }

    /**
     * Copy of the flag "plainLookEnabled" taken at construction time. When set, the button keeps the
     * plain look and feel rendering and gets no mouse animation effects.
     */
    private final boolean plainLook;

    /* The icon as given, before any filtering */
    private ImageIcon rawIcon = null;

    /**
     * The icon shown while the mouse is not over the button: the filtered copy of rawIcon, or
     * rawIcon itself when no filter is applied.
     */
    private ImageIcon displayIcon = null;

    /* Changes its state according to the current mouse behavior */
    private boolean hovered = false;

    private boolean pressed = false;

    public ToolbarButton(String preCachedIconFileName, String toolTip) {
        // Toolbar buttons built this way take no focus (focused is false).
        this(null, BasicResourceManager.getIconResource(preCachedIconFileName), toolTip, defaultSize(), false);
    }

    public ToolbarButton(ImageIcon icon, String toolTip) {
        this(null, icon, toolTip, defaultSize(), false);
    }

    /**
     * JButton's constructor calls updateUI before plainLook is assigned, which is why updateUI
     * reads the static flag. A change to the static flag affects only buttons created afterwards.
     */
    public ToolbarButton(String label, ImageIcon icon, String toolTip, Dimension size, boolean focused) {
        // According to the flag "plainLookEnabled" decide to implement the mousePressed - mouseEntered - mouseExited - mouseReleased events
        plainLook = isPlainLookEnabled();

        // Now, do main job to build up the button
        initButton(label, icon, toolTip, size, focused, plainLook);
    }

    public static RGBImageFilter getAnimationFilter() {
        return animationFilter;
    }

    public ImageIcon getDisplayIcon() {
        return displayIcon;
    }

    public static Color getLightColor() {
        return lightColor;
    }

    public static Color getBorderColor() {
        return borderColor;
    }

    public ImageIcon getRawIcon() {
        return rawIcon;
    }

    public static Color getDarkColor() {
        return darkColor;
    }

    public static boolean isPlainLookEnabled() {
        return plainLookEnabled;
    }

    /**
     * Paints the ToolBarButton object
     * We override this method in order to paint the button moving down-right while it is hovered and pressed
     * (to gain the physical pressing effect)
     *
     * @see #setImageIcon2(javax.swing.ImageIcon)
     * @see #setEnabled(boolean)
     */
    @Override
    public void paintComponent(Graphics graphics) {
        // Check status - is the mouse over the button but pressed ?
        boolean isPressed = (hovered && pressed);

        // If the plain-look flat rendering is indicated display the image with the simplest behavior
        if (plainLook) {
            super.paintComponent(graphics);
        }
        // Otherwise apply the "pressed" offset
        else {
            if (isPressed) {
                // The content is shifted one pixel down-right only while the mouse is both over
                // the button and pressed. The translation is undone afterwards so later painting
                // uses the normal origin.
                graphics.translate(1, 1);
            }

            super.paintComponent(graphics);

            // Return to normal original x-y coord after last paint
            if (isPressed) {
                graphics.translate(-1, -1);
            }
        }
    }

    /* Adapt enabled mode in the proper way according to the desired rendering behavior */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // A disabled non-plain button loses its border and background even while hovered.
        // Re-enabling it does not restore them until the mouse enters again.
        if (!plainLook && !enabled) {
            setBorderPainted(false);
            setOpaque(false);
        }
    }

    /**
     * Icons must go through setImageIcon2 so that rawIcon and displayIcon stay in step. JButton's
     * no-icon construction never reaches this method.
     */
    @Override
    public void setIcon(Icon icon) {
        // Force use of centralized handling
        throw new UnsupportedOperationException("Use the setImageIcon(...) method instead.");
    }

    public void setImageIcon2(ImageIcon icon) {
        // Keep the raw icon, it is shown while the mouse is over the button
        rawIcon = icon;

        // If rawIcon is not null, do apply animation filter and set the display icon accordingly
        // After this, we should set it to the parent class
        if (rawIcon != null) {
            // No filtering when the plain look flag is enabled
            if (plainLook) {
                // With the plain look no mouse listener is installed, so the raw icon is the only
                // one ever shown.
                displayIcon = rawIcon;
            } else {
                // Apply animation filter when plain look flag isn't enabled
                RGBImageFilter filter = getAnimationFilter();

                if (filter != null) {
                    // A filtered copy is shown normally. rawIcon is kept and shown on hover.
                    displayIcon = ImageFilters.applyFilter(rawIcon, filter);
                } else {
                    displayIcon = rawIcon;
                }
            }
        } else {
            displayIcon = null;
        }

        // Once the display icon is set up, do change the reference at parent class
        setDisplayIcon(displayIcon);
    }

    /**
     * We override this method to keep a plain basic UI delegate unless the plain look is enabled
     *
     * @see javax.swing.JComponent#updateUI()
     */
    @Override
    public void updateUI() {
        // With the plain look the current look and feel UI delegate is used,
        // otherwise a plain BASIC button UI delegate is always set
        if (isPlainLookEnabled()) {
            super.updateUI();
        } else {
            // Every non-plain button gets the same shared delegate, whatever the current look and
            // feel.
            setUI(plainButtonUI);
        }
    }

    /**
     * Returns the default size for ToolbarButton
     */
    static Dimension defaultSize() {
        // With the plain look the toolbar icon button size is used
        if (isPlainLookEnabled()) {
            return DimensionConstants.iconButtonSize;
        } else {
            // The non-plain default size is 29 x 28 pixels.
            return new Dimension(29, 28);
        }
    }

    /**
     * Manage the button's behavior according to flags and attributes
     * Unless <code>plainLook</code> is set, the button gets a line border, the light background and the given mouse listener
     */
    static void configureButton(AbstractButton button, String label, String toolTip, Dimension size, boolean focused, boolean plainLook, MouseAdapter mouseListener) {
        // The basic things we want to do always
        ActionListener al = (ActionListener) button;
        // The button must implement ActionListener, or this cast throws ClassCastException.
        button.setFocusable(focused);
        button.setText(label);
        button.setToolTipText(toolTip);
        ComponentUtility.setFixedSize(button, size);
        button.addActionListener(al);

        if (!plainLook) {
            // A line border is installed but not painted. mouseEntered turns border painting and
            // opacity on.
            button.setBorderPainted(false);
            button.setBorder(BorderFactory.createLineBorder(getBorderColor(), 1));
            button.setOpaque(false);
            button.setBackground(getLightColor());
            button.addMouseListener(mouseListener);
        }
    }

    /**
     * The icon is set before configureButton, so the button already shows an icon when it is
     * sized.
     */
    private void initButton(String label, ImageIcon icon, String toolTip, Dimension size, boolean focused, boolean plainLook) {
        // Handle icons centrally to enable image animation processing
        setImageIcon2(icon);

        // Configure button properties and implement its responses, if requested
        configureButton(this, label, toolTip, size, focused, plainLook, mouseListener);
    }

    /**
     * Set the display Icon to this button
     * Bypasses the overridden <code>setIcon(...)</code> and calls the parent class (JButton) implementation
     *
     * @see #setImageIcon2(javax.swing.ImageIcon)
     * @see #getDisplayIcon()
     */
    private void setDisplayIcon(ImageIcon image) {
        // Calls the parent class image settings implementation
        super.setIcon(image);
    }

    /**
     * Animation Filter definition
     * It implements animation stuff as:
     * -# Caps every RGB component of the image at 235,
     * -# Lowers the alpha of every pixel by 60
     *
     * @see java.awt.image.RGBImageFilter
     */
    private static class AnimationFilter extends RGBImageFilter {

        /**
         * With this flag set, filterRGB may be applied to palette entries instead of pixels, so
         * the result must not depend on x or y. Here it never does.
         */
        public AnimationFilter() {
            // Indexed model color filtering
            canFilterIndexColorModel = true;
        }

        @Override
        public int filterRGB(int x, int y, int rgb) {
            // Keep a copy of the alpha component of the pixel
            int alpha = rgb >>> 24;

            // Chop out RGB components for changing them
            int red = ((rgb >> 16) & 0xFF);
            // alpha comes from an unsigned shift, so it is in 0..255.
            int green = ((rgb >> 8) & 0xFF);
            int blue = ((rgb >> 0) & 0xFF);

            // Limit every RGB component to 235
            if (red > 235) {
                red = 235;
            }

            if (green > 235) {
                green = 235;
            }

            if (blue > 235) {
                blue = 235;
            }

            // Make the pixel a bit more transparent
            alpha -= 60;

            // Assure alpha is between reference values
            if (alpha < 0) {
                // Pixels with alpha below 60 become fully transparent.
                alpha = 0;
            } else {
                if (alpha > 255) {
                    alpha = 255;
                }
            }

            // For example, opaque white 0xFFFFFFFF becomes 0xC3EBEBEB: alpha 195 and each channel
            // 235.
            return ((alpha & 0xFF) << 24) | ((red & 0xFF) << 16) | ((green & 0xFF) << 8) | (blue & 0xFF);
        }
    }

    /**
     * MouseEventListener
     * Implements animation effects for mouse entering, leaving, pressing and releasing
     */
    private static class MouseEventListener extends MouseAdapter {

        private MouseEventListener() {
        }

        @Override
        public void mouseEntered(MouseEvent mouseEvent) {
            ToolbarButton btn = (ToolbarButton) mouseEvent.getSource();

            // A disabled button gets no hover effect.
            if (btn.isEnabled()) {
                // Mouse pointer is over this component
                btn.hovered = true;

                // Restore raw image
                btn.setDisplayIcon(btn.getRawIcon());

                // This changes the look of current "plain" button into a container's button effect
                btn.setBorderPainted(true);
                btn.setOpaque(true);
            }
        }

        @Override
        public void mouseExited(MouseEvent mouseEvent) {
            // setDisplayIcon never changes the displayIcon field, so getDisplayIcon still returns
            // the filtered icon here. This runs even for disabled buttons.
            ToolbarButton btn = (ToolbarButton) mouseEvent.getSource();

            // Restore the filtered icon
            btn.setDisplayIcon(btn.getDisplayIcon());

            // When the mouse isn't over the component, border and background are not painted
            btn.setBorderPainted(false);
            btn.setOpaque(false);

            // Mouse pointer left off of this component
            btn.hovered = false;
        }

        @Override
        public void mousePressed(MouseEvent mouseEvent) {
            ToolbarButton btn = (ToolbarButton) mouseEvent.getSource();

            // Presses on a disabled button are ignored, but a release always restores the light
            // background and clears pressed.
            if (btn.isEnabled()) {
                // Change button background to handle the button pressing simulation
                btn.setBackground(darkColor);

                // Mouse button is pressed on this component
                btn.pressed = true;
            }
        }

        @Override
        public void mouseReleased(MouseEvent mouseEvent) {
            ToolbarButton btn = (ToolbarButton) mouseEvent.getSource();

            // Set background to show it's alive without pressing
            btn.setBackground(lightColor);

            // Mouse button is released
            btn.pressed = false;
        }
    }
}
