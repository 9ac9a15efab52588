/*
 * Lays out a content area, with a DocumentToolbar above a content InfoPanel, beside a west column
 * holding the tab panel for a single IntroductionSection above the given options panel. The
 * toolbar and the section both get the same contentPanel as host, so their actions land in the
 * displayed content. initializeDisplay selects link 0 of the section registered under the id
 * "introduction".
 */
package bellator.gui.info;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import bellator.gui.OptionsPanel;

/**
 * InfoPanel3 that shows the introduction section next to its content.
 */
public class InfoPanel2 extends InfoPanel3
{
  /**
   * The one host instance shared by the toolbar and the introduction section.
   */
  private final InfoPanel contentPanel = new InfoPanel (null);

  public InfoPanel2 (OptionsPanel options)
  {
    buildLayout (options);
  } // InfoPanel2()

  /**
   * Shows the first introduction topic (the welcome page).
   */
  public void initializeDisplay()
  {
    findItem ("introduction").selectItem (0);
  } // initializeDisplay()


  /**
   * The tabs are passed to setInfo as well as returned to buildLayout.
   */
  private InfoTabs createSection (DocumentToolbar toolbar, InfoPanel host)
  {
    final InfoLinkSection[] sections = new InfoLinkSection[1];

    sections[0] = new IntroductionSection (toolbar, host);

    final InfoTabs tabs = new InfoTabs (this, toolbar, sections);
    setInfo (tabs);
    return tabs;
  } // createSection()

  private DocumentToolbar createToolbar (InfoPanel contentPanel)
  {
    // Refresh and Print Preview/Print are on; the font buttons are off.
    return new DocumentToolbar (contentPanel, true, true, false);
  } // createToolbar()

  private void buildLayout (OptionsPanel opp)
  {
    // The toolbar is built first because the InfoTabs constructor needs it.
    final DocumentToolbar toolbar = createToolbar (contentPanel);
    final InfoTabs tabsWrapper = createSection (toolbar, contentPanel);
    final JPanel contentWrapper = new JPanel (new BorderLayout());
    final JPanel sideWrapper = new JPanel (new BorderLayout());

    contentWrapper.add (toolbar, BorderLayout.NORTH);
    contentWrapper.add (contentPanel, BorderLayout.CENTER);
    add (contentWrapper, BorderLayout.CENTER);
    sideWrapper.add (tabsWrapper.createTabPanel (false), BorderLayout.CENTER);
    sideWrapper.add (opp, BorderLayout.SOUTH);
    add (sideWrapper, BorderLayout.WEST);
  } // buildLayout()


} // class InfoPanel2
