/*
 * Keeps a content component over the top of its container and slides it away while auto-hide is
 * enabled. The constructor adds a thin strip panel to the container and installs a border layout.
 * While enabled, that layout places both the content and the strip at the top edge: the content at
 * its preferred height and the strip 8 pixels tall. Leaving the content through a side or the
 * bottom, or entering any component given to addHideListener, starts a collapse, and entering the
 * strip starts an expand. Both animations share one Swing timer, and setEnabled swaps which of
 * strip and content is the layout's north component.
 */
package jpdf.gui.preview2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * Collapses a component at the top of its container to a thin strip
 * and expands it again when the mouse enters that strip.
 */
class AutoHideController
{
    private final AutoHideBorderLayout autoHideLayout = new AutoHideBorderLayout();
    private final HideMouseEventListener hideListener = new HideMouseEventListener();
    private final AutoHideSpacePanel spacePanel;
    private final JComponent content;
    /**
     * Receives focus once a collapse finishes and when auto-hide is switched on; may stay null.
     */
    private JComponent focusComponent = null;

    private boolean enabled = true;
    /**
     * Timer of the running collapse or expand, kept so the next animation or setEnabled can stop
     * it.
     */
    private Timer animation = null;

    public AutoHideController(JComponent container, JComponent content)
    {
        this.spacePanel = new AutoHideSpacePanel(content);
        this.content = content;
        container.add(spacePanel, "???");

        container.setLayout(this.autoHideLayout);

        // Only the content listens for the exit that collapses it; the strip has its own listener
        // for expanding.
        this.content.addMouseListener(new AutoHideMouseEventListener());
    }

    public void addHideListener(JComponent hideListener2)
    {
        hideListener2.addMouseListener(this.hideListener);
    }

    public JComponent getFocusComponent()
    {
        return this.focusComponent;
    }

    public void collapse()
    {
        final JComponent focusComponent = getFocusComponent();

        final int width = this.content.getWidth();
        // Held in a one-element array so the anonymous listener can change it across timer ticks.
        final int[] height = { this.content.getHeight() };

        // Every 4 ms the height drops by 6 until it is 8 or less, then the content is hidden. From
        // 20, sizes 20 and 14 are set, then the next tick sees 8, stops the timer and hides the
        // content.
        startAnimation(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (height[0] > 8)
                {
                    content.setSize(width, height[0]);
                    height[0] -= 6;
                    return;
                }
                ((Timer) e.getSource()).stop();

                content.setVisible(false);

                if (focusComponent != null)
                    focusComponent.requestFocus();
            }
        });
    }

    private void startAnimation(ActionListener step)
    {
        if (this.animation != null)
            this.animation.stop();
        // Stopping the old timer first keeps a collapse and an expand from resizing the content at
        // the same time.
        this.animation = new Timer(4, step);
        this.animation.start();
    }

    public boolean isEnabled()
    {
        return this.enabled;
    }

    public boolean setEnabled(boolean enabled)
    {
        JComponent focusComponent = null;

        // Returns false and changes nothing when the state already matches the request.
        if (this.enabled == enabled)
            return false;

        if (this.animation != null)
            this.animation.stop();

        // The field is assigned inside the call, so layoutContainer sees the new state on its next
        // run.
        AutoHideBorderLayout.applySpaceMode(this.autoHideLayout, this.enabled = enabled);

        if (enabled && (focusComponent = getFocusComponent()) != null)
            focusComponent.requestFocus();

        return true;
    }

    public void setFocusComponent(JComponent focusComponent)
    {
        this.focusComponent = focusComponent;
    }

    public void expand()
    {
        final int[] height = { 0 };
        final int width = this.content.getWidth();

        height[0] = this.content.getHeight();
        // Growth starts from the current, collapsed height rather than from zero.
        this.content.setVisible(true);

        final int maxHeight = this.content.getPreferredSize().height;
        // Adds 6 pixels per tick while below the preferred height, then sets that height exactly.
        // From 8 with a preferred height of 20, sizes 8 and 14 are set, then the timer stops and
        // 20 is set.
        startAnimation(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (height[0] < maxHeight)
                {
                    content.setSize(width, height[0]);
                    height[0] += 6;
                    return;
                }
                ((Timer) e.getSource()).stop();
                content.setSize(width, maxHeight);
            }
        });
    }


    private class HideMouseEventListener extends MouseAdapter
    {
        public void mouseEntered(MouseEvent event)
        {
            if (getContent().isVisible() && isEnabled())
            {
                collapse();
            }
        }
    }

    private class ShowMouseEventListener extends MouseAdapter
    {
        public void mouseEntered(MouseEvent e)
        {
            if (!getContent().isVisible() && isEnabled())
            {
                expand();
            }
        }
    }


    private class AutoHideMouseEventListener extends MouseAdapter
    {
        public void mouseExited(MouseEvent e)
        {
            int width = getContent().getWidth();
            int height = getContent().getHeight();
            int x = e.getX();
            int y = e.getY();

            if (!isEnabled())
                return;

            // Leaving through the left, right or bottom edge collapses; leaving upward, where y is
            // negative, does not.
            if (x <= 0 || x >= width || y >= height)
            {
                collapse();
                return;
            }
        }
    }


    private class AutoHideBorderLayout extends BorderLayout
    {
        public void addLayoutComponent(Component comp, Object constraints)
        {
            // Constraints are compared by reference, so only a value identical to
            // BorderLayout.NORTH is redirected, and then the strip takes the north slot whatever
            // component was passed.
            if (constraints == BorderLayout.NORTH)
            {
                super.addLayoutComponent(getSpacePanel(), constraints);
                return;
            }
            super.addLayoutComponent(comp, constraints);
        }

        public void layoutContainer(Container container)
        {
            super.layoutContainer(container);

            if (!isEnabled())
                return;

            Dimension preferredSize1 = getContent().getPreferredSize();

            Insets insets = container.getInsets();
            int width1 = container.getWidth() - (insets.left + insets.right);

            // The content gets this width before its preferred size is read again, so a height
            // that depends on width is measured for it.
            getContent().setSize(width1, 100);
            Dimension preferredSize2 = getContent().getPreferredSize();
            // While enabled, content and strip are both placed over the top edge at the same
            // origin, overriding the border layout's result; the strip's 8 pixels match its
            // preferred height.
            getContent().setBounds(insets.left, insets.top, width1, preferredSize2.height);
            getSpacePanel().setBounds(insets.left, insets.top, width1, 8);
        }

        private void setSpaceMode(boolean set)
        {
            // Exactly one of strip and content is visible and registered as the north component.
            getSpacePanel().setVisible(set);
            getContent().setVisible(!set);

            super.addLayoutComponent(set ? getSpacePanel() : getContent(), BorderLayout.NORTH);
        }

        static void applySpaceMode(AutoHideBorderLayout layout, boolean enabled)
        {
            layout.setSpaceMode(enabled);
        }
    }


    private class AutoHideSpacePanel extends JPanel
    {
        private AutoHideSpacePanel(JComponent content)
        {
            super(null);

            setPreferredSize(new Dimension(50, 8));
            setBackground(Color.ORANGE);
            setOpaque(true);
            // The border is copied once, here; later changes to the content's border do not reach
            // the strip.
            setBorder(content.getBorder());

            addMouseListener(new ShowMouseEventListener());
        }

        public void paint(Graphics g)
        {
            // The strip paints only while the content is hidden, since visible content covers the
            // same area.
            if (!getContent().isVisible())
            {
                super.paint(g);
            }

        }
    }


    private JComponent getContent()
    {
        return this.content;
    }


    private AutoHideSpacePanel getSpacePanel()
    {
        return this.spacePanel;
    }
}
