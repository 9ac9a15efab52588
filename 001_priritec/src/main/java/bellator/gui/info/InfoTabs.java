package bellator.gui.info;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import priritec.gui.component.scroll.ScrollPanel;
import priritec.gui.layout.ColLayout;

import renvoro.gui.component.link.LinkListPanel;

/**
 * The column of InfoLinkSections shown beside an InfoPanel.  It keeps the
 * current section and the history of selected links, through which the
 * Previous and Next buttons of its DocumentToolbar step.
 */
public class InfoTabs extends ScrollPanel
{
  private final NavigationHistory history = new NavigationHistory();
  private final DocumentToolbar toolbar;
  private InfoLinkSection currentSection = null;

  /**
   * Constructs the InfoTabs holding the specified sections, for the
   * specified owner and toolbar.
   */
  public InfoTabs (Container owner, DocumentToolbar toolbar, InfoLinkSection[] sections)
  {
    super (new ColLayout (1, 15), 20);
    this.toolbar = toolbar;
    toolbar.setContainer (this);
    for (int i = 0; i < sections.length; i++)
      add (sections[i]);
    addParentResizeListener (owner);
  } // InfoTabs()

  /**
   * Gives the scroll pane and its viewport the specified background.
   */
  public static void applyBackground (JScrollPane scroller, Color background)
  {
    scroller.setBackground (background);
    scroller.getViewport().setBackground (background);
  } // applyBackground()

  /**
   * Returns a scroll pane holding the sections, in their background.
   */
  public JScrollPane createScrollPane (boolean flyover)
  {
    final JScrollPane scroller = super.createScrollPane (flyover);

    applyBackground (scroller, getBackground());
    return scroller;
  } // createScrollPane()

  /**
   * Returns a panel holding the scrolled sections, set off by a line on
   * its right side.
   */
  public JPanel createTabPanel (boolean flyover)
  {
    final JPanel panel = new JPanel (new BorderLayout());

    panel.setBorder (BorderFactory.createMatteBorder (0, 0, 0, 1, Color.GRAY));
    panel.add (createScrollPane (flyover), BorderLayout.CENTER);
    return panel;
  } // createTabPanel()

  /**
   * Returns the section whose ID (name) is the specified one, or null.
   */
  public InfoLinkSection findItem (String id)
  {
    final Component[] components = getComponents();

    for (int i = 0; i < components.length; i++)
    {
      if (components[i] instanceof InfoLinkSection && id.equals (components[i].getName()))
        return (InfoLinkSection) components[i];
    } // for
    return null;
  } // findItem()

  /**
   * Runs the selected link of the current section again.
   */
  public void refresh()
  {
    if (currentSection != null)
    {
      final int index = currentSection.getLinkPanel().getSelectedIndex();

      if (index >= 0)
        currentSection.selectItem (index);
    } // if
    revalidate();
    repaint();
  } // refresh()

  /**
   * Returns the section of the last selected link.
   */
  public InfoLinkSection getCurrentSection()
  {
    return currentSection;
  } // getCurrentSection()

  /**
   * Sets the section of the last selected link.
   */
  public void setCurrentSection (InfoLinkSection section)
  {
    currentSection = section;
  } // setCurrentSection()

  /**
   * Records the selection of the link at the specified index of the section
   * and updates the Previous and Next buttons.
   */
  public void selectLink (InfoLinkSection section, int index)
  {
    final LinkListPanel panel = section.getLinkPanel();
    boolean hasNext = false;

    history.addSelection (panel, index);
    hasNext = history.hasNext() || !panel.isLastSelected() || findNextSection (section) != null;
    toolbar.setButtonsEnabled (hasNext, history.hasPrevious());
  } // selectLink()

  /**
   * Selects the next link: the one redone from the history, else the next
   * one of the current section, else the first one of the next section.
   */
  public void showNext()
  {
    toolbar.setNextFocus (true);
    if (history.hasNext())
      history.redo();
    else if (currentSection != null)
    {
      final LinkListPanel panel = currentSection.getLinkPanel();

      if (panel.isLastSelected())
      {
        final InfoLinkSection next = findNextSection (currentSection);

        if (next != null)
          next.selectItem (0);
      } // if
      else
        panel.selectAt (panel.getSelectedIndex() + 1);
    } // else if
  } // showNext()

  /**
   * Selects the previous link of the history.
   */
  public void showPrevious()
  {
    toolbar.setNextFocus (false);
    history.undo();
  } // showPrevious()


  // Private methods --------------------------------------------------------

  private InfoLinkSection findNextSection (InfoLinkSection section)
  {
    final Component[] components = getComponents();

    for (int i = 0; i < components.length - 1; i++)
    {
      if (components[i] == section && components[i+1] instanceof InfoLinkSection)
        return (InfoLinkSection) components[i+1];
    } // for
    return null;
  } // findNextSection()


} // class InfoTabs
