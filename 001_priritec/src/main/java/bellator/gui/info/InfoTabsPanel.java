/*
 * Assembles the dialog-samples screen: a borderless InfoPanel under a document toolbar fills the
 * centre, and a scrollable column of link sections on the left drives both. Every link section is
 * built over that same toolbar and info panel. The tabs holding them are passed to setInfo, and
 * prepareDisplay then looks sections up by name through findItem.
 */
package bellator.gui.info;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import bellator.gui.control.PrintServiceSelectionPanel;

public class InfoTabsPanel extends InfoPanel3
{
    public InfoTabsPanel(boolean demoMode)
    {
        buildLayout(demoMode);
    }

    /**
     * Shows the overview page of the dialog samples.
     */
    public void prepareDisplay()
    {
        // Selects the first entry of the section named "dialog.overview", which OverviewLinkPanel
        // below registers.
        findItem("dialog.overview").selectItem(0);
    }

    private InfoTabs createTabs(DocumentToolbar toolbar, InfoPanel infoPanel, boolean demoMode)
    {
        InfoTabs infoTabs = null;

        InfoLinkSection[] linkPanels;
        // Demo mode adds a fifth slot, which is filled with the test dialog tab at index 4.
        if (demoMode)
            linkPanels = new InfoLinkSection[5];
        else
            linkPanels = new InfoLinkSection[4];

        InfoLinkSection dialogsPanel;

        linkPanels[0] = new OverviewLinkPanel(toolbar, infoPanel);

        dialogsPanel = new SetupDialogsSection(toolbar, infoPanel);
        linkPanels[1] = dialogsPanel;

        dialogsPanel = new PreviewDialogTab(toolbar, infoPanel);
        linkPanels[2] = dialogsPanel;

        dialogsPanel = new PrintDialogGroup(toolbar, infoPanel);
        linkPanels[3] = dialogsPanel;

        if (demoMode) {
            dialogsPanel = new TestDialogTab(toolbar, infoPanel);
            linkPanels[4] = dialogsPanel;
        }

        infoTabs = new InfoTabs(this, toolbar, linkPanels);
        setInfo(infoTabs);
        return infoTabs;
    }

    private DocumentToolbar createToolbar(InfoPanel infoPanel)
    {
        DocumentToolbar toolbar = new DocumentToolbar(infoPanel, 1);
        toolbar.setButtonSize(3);
        toolbar.setCurrentPage(4);
        PrintServiceSelectionPanel printPanel = new PrintServiceSelectionPanel();
        // The toolbar takes the preferred height of a freshly built print service selection panel;
        // that panel is created only for this measurement.
        toolbar.setToolbarHeight(printPanel.getPreferredSize().height);

        return toolbar;
    }

    private void buildLayout(boolean demoMode)
    {
        // A null border color gives the info panel no border.
        InfoPanel infoPanel = new InfoPanel(null);
        DocumentToolbar toolbar = createToolbar(infoPanel);
        InfoTabs infoTabs = null;
        infoTabs = createTabs(toolbar, infoPanel, demoMode);

        JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.add(toolbar, BorderLayout.NORTH);
        mainPanel.add(infoPanel, BorderLayout.CENTER);
        this.add(mainPanel, BorderLayout.CENTER);

        Component tabs = infoTabs.createScrollPane(false);
        this.add(tabs, BorderLayout.WEST);
    }

    static public class OverviewLinkPanel extends InfoDisplayBase
    {
        public OverviewLinkPanel(DocumentToolbar toolbar, InfoPanel infoPanel)
        {
            super("dialog.overview", "", toolbar, infoPanel);
            setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
        }

        InfoOperation[] createOperations()
        {
            InfoOperation[] items = new InfoOperation[1];

            // The overview section holds a single operation that shows the "Sample_Dialogs" info
            // file under the label "Overview".
            InfoOperation item = new DisplayInfoFileOperation("Overview", "Sample_Dialogs");
            items[0] = item;

            return items;
        }

    }
}
