package priritec.gui.component.toolbar;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.RGBImageFilter;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.DefaultButtonModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.plaf.basic.BasicToggleButtonUI;

import priritec.system.utility.ImageFilters;

/**
    Abstract class that implements most of the functionality of the ToolbarButton abstract class, but uses a JToggleButton as a base.

    @see priritec.gui.component.toolbar.ToolbarButton
 */
public abstract class IconToggleButton extends JToggleButton implements ActionListener
{
    /**
     * One listener instance is shared by every button; it finds its button from the event source,
     * so it must only be attached to IconToggleButtons.
     */
    private static final MouseEventListener mouseListener = new MouseEventListener();
    /**
     * One UI delegate instance is shared by every button when the plain look is off, so updateUI
     * never builds a new one.
     */
    private static final BasicToggleButtonUI toggleUI = new BasicToggleButtonUI();
    /**
     * Background for a selected button in the non-plain look; shared by all instances.
     */
    private static Color selectedColor = Color.white;

    /**
     * Full icon, shown while hovered or selected and returned by getOriginalIcon.
     */
    private final ImageIcon icon;
    /**
     * Icon shown in the normal resting state; same object as icon in the plain look or when no
     * animation filter is available.
     */
    private final ImageIcon displayIcon;

    private boolean hovered = false;
    private boolean pressed = false;

    private final boolean flatLook;

    /**
        Construct an IconToggleButton with the specified icon and tool tip text, but no text on the button.
        @param icon The icon to use on this toggle button.
        @param toolTip Tool tip text for this toggle button.
    */
    public IconToggleButton(ImageIcon icon, String toolTip)
    {
        this(null, icon, toolTip, ToolbarButton.defaultSize(), false);
    }

    /**
        Completely specify all the options on the ImageIcon.

        This does most of the work for initializing the icon bitton, so we can re-use this code if needed.

        @param text
            Text to be put on the screen for this toggle button.
        @param icon
            The icon to use on this toggle button.
        @param toolTip
            Text to be put on the screen for this toggle button as a tool tip.
        @param size
            Size of the toggle button.
        @param keepBorderShape
            Should this toggle button always keep its border shape, when not pressed or hovered over.
    */
    public IconToggleButton(String text, ImageIcon icon, String toolTip, Dimension size, boolean keepBorderShape)
    {
        // Read once here; a later change of the plain-look setting does not change this button's
        // behaviour.
        flatLook = ToolbarButton.isPlainLookEnabled();

        this.icon = icon;

        // A null icon leaves both icon and displayIcon null.
        if(this.icon != null)
        {
            if(flatLook == true)
            {
                displayIcon = this.icon;
            }
            else
            {
                // Non-plain look: the resting icon is a filtered copy, so hover and selection can
                // switch back to the unfiltered original.
                final RGBImageFilter animationFilter = ToolbarButton.getAnimationFilter();

                if(animationFilter != null)
                {
                    displayIcon = ImageFilters.applyFilter(this.icon, animationFilter);
                }
                else
                {
                    displayIcon = this.icon;
                }
            }
        }
        else
        {
            displayIcon = null;
        }

        initButton(text, displayIcon, toolTip, size, keepBorderShape, flatLook);
    }

    /**
        @return
            The non-dulled, gloss free icon that we initially created with.
    */
    public ImageIcon getOriginalIcon()
    {
        return icon;
    }

    /**
        @param  enabled
    */
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);

        // Disabling hides border and background in the non-plain look; re-enabling leaves them
        // hidden until the next mouse event or setSelected call.
        if(flatLook == false)
        {
            if(enabled == false)
            {
                setBorderPainted(false);
                setOpaque(false);
            }
        }
    }

    /**
        Change the selected state of the toggle button.
        @param  b
    */
    public void setSelected(boolean b)
    {
        super.setSelected(b);

        if(flatLook == false)
        {
            if(b == true)
            {
                showSelected();

                // Find out who we are toggling with, if anyone.

                ButtonModel me = getModel();
                // Assumes the model is a DefaultButtonModel; any other model type throws
                // ClassCastException here.
                DefaultButtonModel buttonModel = (DefaultButtonModel)me;
                ButtonGroup buttonGroup = buttonModel.getGroup();

                // ButtonGroup deselects the other buttons through their models, not through this
                // method, so their look is reset here by hand.
                if(buttonGroup != null)   // Is this button part of a button group?
                {
                    Enumeration allElements = buttonGroup.getElements();
                    AbstractButton btn;

                    // Show all of the other toggle buttons in this group normally.

                    while(allElements.hasMoreElements())
                    {
                        btn = (AbstractButton)allElements.nextElement();

                        if(btn != this && btn instanceof IconToggleButton)
                        {
                            ((IconToggleButton)btn).showNormal();
                        }
                    }
                }
            }
            else
            {
                showNormal();
            }
        }
    }

    /**
        @param  g
    */
    public void paintComponent(Graphics g)
    {
        // The content is shifted only while the button is pressed and the pointer is still over
        // it, giving a pushed-in look.
        boolean offset = hovered == true && pressed == true;

        if(flatLook == true)
        {
            super.paintComponent(g);
        }
        else
        {
            if(offset == true)
            {
                g.translate(1, 1);
            }

            super.paintComponent(g);

            // Undo the shift so later painting on the same Graphics is not offset.
            if(offset == true)
            {
                g.translate(-1, -1);
            }
        }
    }

    /**
        Overwrite this method because we don't want to reload the UI every time it changes, this saves memory and performance.
    */
    public void updateUI()
    {
        // Reads the setting rather than flatLook, because the JToggleButton constructor calls
        // updateUI before the fields of this class are assigned.
        if(ToolbarButton.isPlainLookEnabled() == true)
        {
            super.updateUI();
        }
        else
        {
            setUI(toggleUI);
        }
    }

    /**
        Update our toggle button and show the hover over an un-pressed button.
    */
    private void showHovered()
    {
        setIcon(icon);
        setBorderPainted(true);
        setOpaque(true);
        setBackground(ToolbarButton.getLightColor());
    }

    /**
        Update our toggle button to show selected.
    */
    private void showSelected()
    {
        setIcon(icon);
        setBorderPainted(true);
        setOpaque(true);
        setBackground(selectedColor);
    }

    /**
        Update our toggle button and show the normal state.
    */
    private void showNormal()
    {
        setIcon(displayIcon);
        setBackground(ToolbarButton.getLightColor());
        setOpaque(false);
        setBorderPainted(false);
    }

    /**
        Final method to really do all of the initializing of the toggle button.

        @param  icon
            Icon to be displayed on the button.
        @param  toolTip
            Helpful tool tip text to be displayed if the mouse hovers over the button.
        @param  size
            Size of the actual button to be created.
        @param  keepBorderShape
            Should the button keep the same shape whether of not the mouse is hovering over it?
    */
    private void initButton(String text, Icon icon, String toolTip, Dimension size, boolean keepBorderShape, boolean flatLook)
    {
        // The icon is set before configureButton runs, so the configuration sees the icon already
        // in place.
        setIcon(icon);

        ToolbarButton.configureButton(this, text, toolTip, size, keepBorderShape, flatLook, mouseListener);
    }

    private static class MouseEventListener extends MouseAdapter
    {
        public void mouseEntered(MouseEvent event)
        {
            IconToggleButton button = (IconToggleButton)event.getSource();

            // Hover is tracked even when disabled, so mouseReleased knows whether the release
            // happened over the button.
            button.hovered = true;

            if(button.isEnabled() == true)
            {
                // Pointer came back while the button is still held: show the dark pressed look
                // again, not the hover look.
                if(button.pressed == true)    // This button is still pressed and the mouse came back over it.
                {
                    button.setBorderPainted(true);
                    button.setOpaque(true);
                    button.setBackground(ToolbarButton.getDarkColor());
                }
                else if(button.isSelected() == false)
                {
                    // A selected button keeps its selected look on hover.
                    button.showHovered();
                }
            }
        }

        public void mouseExited(MouseEvent event)
        {
            IconToggleButton button = (IconToggleButton)event.getSource();

            button.hovered = false;

            if(button.isEnabled() == true)
            {
                if(button.pressed == true)    // We have been pressed and hovered over.
                {
                    // Left while still held: a selected button keeps its selected background,
                    // anything else drops to the normal look.
                    if(button.isSelected() == true)
                    {
                        button.setBackground(selectedColor);
                    }
                    else
                    {
                        button.showNormal();
                    }
                }
                else if(button.isSelected() == false)    // We are not pressed or selected and simply hovered out.
                {
                    button.setIcon(button.displayIcon);
                    button.setBorderPainted(false);
                    button.setOpaque(false);
                }
            }
        }

        public void mousePressed(MouseEvent event)
        {
            IconToggleButton button = (IconToggleButton)event.getSource();

            if(button.isEnabled() == true)
            {
                // Pressed is only set when enabled, but it is cleared on every release.
                button.pressed = true;
                button.setBorderPainted(true);
                button.setOpaque(true);
                button.setBackground(ToolbarButton.getDarkColor());
            }
        }

        public void mouseReleased(MouseEvent event)
        {
            IconToggleButton button = (IconToggleButton)event.getSource();
            DefaultButtonModel model = null;
            ButtonGroup buttonGroup = null;

            // Cleared first so setSelected and later mouse events see the button as released.
            button.pressed = false;

            // A release outside the button changes nothing; the press is treated as cancelled.
            if(button.hovered == true)    // OK, we should do something.
            {
                model = (DefaultButtonModel)button.getModel();
                buttonGroup = model.getGroup();

                // In a group of two or more, a release always leaves this button selected; a group
                // of one counts as a standalone button.
                if(buttonGroup != null && buttonGroup.getButtonCount() > 1)
                {
                    // Our button toggle is part of a button group - Need handle this a little differently here.

                    button.setSelected(true);
                }
                else
                {
                    // Our button is a unique button on its own, refresh the look for its current state.

                    button.setSelected(button.isSelected());
                }
            }
        }
    }
}
