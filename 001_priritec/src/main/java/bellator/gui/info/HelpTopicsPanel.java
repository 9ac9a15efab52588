package bellator.gui.info;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import bellator.gui.help.HelpTopics;

/**
 * InfoPanel3 that shows the Demo help topics (see HelpTopics) next to the
 * page of the selected topic.
 */
public class HelpTopicsPanel extends InfoPanel3
{
  private final InfoPanel contentPanel = new InfoPanel (null);
  private final HelpTopicSection section;

  public HelpTopicsPanel()
  {
    final DocumentToolbar toolbar = new DocumentToolbar (contentPanel, true, true, true);
    final JPanel contentWrapper = new JPanel (new BorderLayout());

    section = new HelpTopicSection (toolbar, contentPanel);
    final InfoTabs tabs = new InfoTabs (this, toolbar, new InfoLinkSection[] { section });
    setInfo (tabs);

    contentWrapper.add (toolbar, BorderLayout.NORTH);
    contentWrapper.add (contentPanel, BorderLayout.CENTER);
    add (contentWrapper, BorderLayout.CENTER);
    add (tabs.createTabPanel (false), BorderLayout.WEST);
  } // HelpTopicsPanel()

  /**
   * Returns the section holding the help topic links.
   */
  public InfoLinkSection getSection()
  {
    return section;
  } // getSection()


  // Inner classes ----------------------------------------------------------

  /**
   * The link section of the help topics; the key of each link is the page
   * of its topic, relative to the Demo resources.
   */
  private static class HelpTopicSection extends InfoDisplayBase
  {
    private HelpTopicSection (DocumentToolbar toolbar, InfoPanel host)
    {
      super (HelpTopics.SECTION_ID, "Help Topics", toolbar, host);
      setBorder (BorderFactory.createEmptyBorder (10, 4, 0, 0));
    } // HelpTopicSection()

    InfoOperation[] createOperations()
    {
      final InfoOperation[] operations = new InfoOperation[HelpTopics.getTopicCount()];

      for (int i = 0; i < operations.length; i++)
        operations[i] = new DisplayInfoFileOperation (HelpTopics.getTitle (i),
                                                      HelpTopics.getPageKey (i));
      return operations;
    } // createOperations()

  } // class HelpTopicSection


} // class HelpTopicsPanel
