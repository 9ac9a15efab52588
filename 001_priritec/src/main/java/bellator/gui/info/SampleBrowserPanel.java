/*
 * Presents samples as a vertical column of titled sections; each section holds a link list whose
 * entries show one sample in the SampleDisplayPanel. Selecting any link makes its list the current
 * one, clears the selection in the previous list, records the choice in a navigation history and
 * recomputes the Next and Previous buttons. Next replays history when there is something to redo;
 * otherwise it steps to the following entry, or to the first entry of the following section.
 * Previous undoes history. Section lookups assume each section's link list is its component at
 * index 1.
 */
package bellator.gui.info;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import priritec.gui.component.scroll.ScrollPanel;
import priritec.gui.component.toolbar.ToolbarButton;
import priritec.gui.layout.ColLayout;
import priritec.gui.layout.RowLayout;
import priritec.system.manage.IconRetriever;

import bellator.gui.TitledPanel;

import renvoro.gui.component.link.AbstractLink;
import renvoro.gui.component.link.LinkListPanel;
import renvoro.gui.component.link.LinkListener;

class SampleBrowserPanel extends ScrollPanel implements LinkListener
{
    /**
     * Records each selection so that Previous and Next can undo and redo it.
     */
    private final NavigationHistory history = new NavigationHistory();
    private final SampleDisplayPanel samples;
    private final NextButton nextButton = new NextButton();
    private final PrevButton prevButton = new PrevButton();

    /**
     * The list holding the latest selection; it stays null until the first link is chosen.
     */
    private LinkListPanel currentPanel = null;

    public SampleBrowserPanel(SampleDisplayPanel samples)
    {
        super(new ColLayout(1, 15), 20);
        this.samples = samples;
        addParentResizeListener(samples);
    }

    public JScrollPane createScrollPane(boolean scrollBar)
    {
        JScrollPane scroller = super.createScrollPane(scrollBar);
        InfoTabs.applyBackground(scroller, getBackground());
        return scroller;
    }

    // ---------------------
    //   LinkListener interface
    // ---------------------

    public void onLinkSelected(LinkListPanel listPanel, AbstractLink link, boolean expand)
    {
        // The previous list is captured before anything changes; updateButtons works from the
        // newly selected list.
        LinkListPanel lastActivePanel = getCurrentPanel();
        updateButtons(listPanel);

        // switch the current panel, clearing the selection in the previous one
        if (lastActivePanel != listPanel) {
            if (lastActivePanel != null)
                lastActivePanel.clearSelection();
            setCurrentPanel(listPanel);
        }

        // execute the selected hyperlink
        InfoOperation operation = (InfoOperation) link.getValue();
        operation.run();
    }

    /**
     * Each call appends one section at the end, so call order sets section order, and with it the
     * order Next follows across sections; an inset above zero adds a top gap.
     */
    void addSection(String panelName, String title, SampleDisplayPanel.AbstractSampleComponentFactory[] items, int inset)
    {
        TitledPanel sub = new TitledPanel(title);
        sub.setName(panelName);

        if (inset > 0)
            sub.setBorder(BorderFactory.createEmptyBorder(inset, 0, 0, 0));

        LinkListPanel listPanel = createLinkPanel(items);
        // The index-1 lookups in selectFirstSample and findNextPanel depend on this list ending up
        // as the titled panel's second component.
        sub.add(listPanel, BorderLayout.CENTER);

        add(sub);
    }

    JPanel createNavPanel()
    {
        JPanel buttons = new JPanel(new RowLayout(2, 3));
        buttons.setOpaque(false);
        buttons.add(prevButton);
        buttons.add(nextButton);
        return buttons;
    }

    void selectFirstSample()
    {
        // Assumes at least one section has been added; selects the first entry of the first
        // section's list.
        TitledPanel panel = (TitledPanel) getComponent(0);
        LinkListPanel listPanel = null;
        listPanel = (LinkListPanel) panel.getComponent(1);
        listPanel.setSelectedAt(0, false);
    }

    private LinkListPanel createLinkPanel(SampleDisplayPanel.AbstractSampleComponentFactory[] items)
    {
        DisplaySampleComponentOperation operation;
        // One operation is built per factory, in the same order, so link positions match factory
        // indices.
        DisplaySampleComponentOperation[] opArray = new DisplaySampleComponentOperation[items.length];
        for (int i = 0; i < items.length; i++) {
            operation = new DisplaySampleComponentOperation(items[i]);
            opArray[i] = operation;
        }

        LinkListPanel list = new DemoLinkListPanel(opArray);
        list.setListener(this, false);
        return list;
    }

    private LinkListPanel findNextPanel(LinkListPanel current)
    {
        LinkListPanel nextList = null;
        TitledPanel currentPanel = (TitledPanel) current.getParent();
        TitledPanel nextPanel = null;
        Component[] components = getComponents();
        // Stops one short of the end so that components[i+1] stays in range. With three sections,
        // lastIndex is 1, so a current panel in the third section is never matched and null is
        // returned.
        int lastIndex = components.length-2;        // only need look thru len-1 entries
        for (int i = 0; i <= lastIndex; i++)
            if (components[i] == currentPanel) {
                // found panel - next is where list is
                nextPanel = (TitledPanel)components[i+1];
                nextList = (LinkListPanel)nextPanel.getComponent(1);
                break;
            }
        return nextList;
    }


    private LinkListPanel getCurrentPanel()
    {
        return currentPanel;
    }

    private void updateButtons(LinkListPanel listPanel)
    {
        int index = 0;
        index = listPanel.getSelectedIndex();
        history.addSelection(listPanel, index);
        // Next is enabled when there is history to redo, when the selection is not the last entry
        // of its list, or when a later section exists; the last entry of the last section with
        // nothing to redo disables it.
        boolean enabled = history.hasNext();
        if (!enabled)
            enabled = !listPanel.isLastSelected();
        if (!enabled)
            enabled = (findNextPanel(listPanel) != null);
        nextButton.setEnabled(enabled);
        prevButton.setEnabled(history.hasPrevious());
    }

    private void stepForward()
    {
        LinkListPanel listPanel = null;
        int selectedIndex = 0;

        // Redo is tried first, so after stepping back, Next retraces the history rather than
        // moving by position.
        if (history.hasNext())
            history.redo();
        else {
            listPanel = getCurrentPanel();
            // Before the first selection there is no current list, and Next does nothing.
            if (listPanel != null)
                if (listPanel.isLastSelected()) {
                    // Crossing into the next section selects its first entry; at the very end
                    // nothing changes.
                    listPanel = findNextPanel(listPanel);   // null if no next
                    if (listPanel != null)
                        listPanel.selectAt(0);
                }
                else {
                    // not at end - step to next item
                    selectedIndex = listPanel.getSelectedIndex();
                    selectedIndex++;
                    listPanel.selectAt(selectedIndex);
                }
        }
    }

    private void stepBack()
    {
        // Previous is enabled only when the history reports something to undo, as set in
        // updateButtons.
        history.undo();
    }

    private void setCurrentPanel(LinkListPanel listPanel)
    {
        currentPanel = listPanel;
    }

    private class DisplaySampleComponentOperation implements InfoOperation
    {
        private final SampleDisplayPanel.AbstractSampleComponentFactory factory;

        protected DisplaySampleComponentOperation(SampleDisplayPanel.AbstractSampleComponentFactory factory)
        {
            this.factory = factory;
        }

        public void run()
        {
            samples.showSample(factory);
        }

        public String getKey()
        {
            return null;
        }

        public String toString()
        {
            return factory.toString();
        }
    }

    private class NextButton extends ToolbarButton
    {
        public NextButton()
        {
            super(IconRetriever.getArrowRightIcon(), "Next");
            // Stays disabled until the first selection runs updateButtons.
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent action)
        {
            stepForward();
        }
    }

    private class PrevButton extends ToolbarButton
    {
        public PrevButton()
        {
            super(IconRetriever.getArrowLeftIcon(), "Previous");
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent action)
        {
            stepBack();
        }
    }

    private static class DemoLinkListPanel extends LinkListPanel
    {
        private DemoLinkListPanel(DisplaySampleComponentOperation[] opArray)
        {
            super(opArray, true);
        }

        // override
        protected ListLink createLink(Object obj, Icon icon)
        {
            ListLink link = null;
            link = super.createLink(obj, icon);
            Dimension size = link.getPreferredSize();
            // Each link gets two extra pixels of height, so a preferred height of 18 becomes 20.
            size.height += 2;
            link.setPreferredSize(size);
            // disable link if sample is not previewable
            DisplaySampleComponentOperation op = (DisplaySampleComponentOperation) obj;
            if (!op.factory.isPreviewable())
                link.setEnabled(false);
            return link;
        }
    }
}
