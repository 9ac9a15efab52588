package bellator.gui.info;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.Icon;

import bellator.gui.TitledPanel;

import renvoro.gui.component.link.AbstractLink;
import renvoro.gui.component.link.LinkListPanel;
import renvoro.gui.component.link.LinkListener;

/**
 * A TitledPanel that has a link list interface that allows the user
 * to select the desired action.
 */
public abstract class InfoLinkSection extends TitledPanel
                                      implements LinkListener
{
  protected final DocumentToolbar toolbar;
  protected final InfoPanel host;
  private LinkListPanel linkPanel = null;

  /**
   * Constructs a new InfoLinkSection using the specified ID,
   * title, toolbar and host.
   */
  public InfoLinkSection (String id, String title, DocumentToolbar tb, InfoPanel host)
  {
    super (title);
    this.toolbar = tb;
    this.host = host;
    // initialize calls the abstract createOperations from the constructor, before any subclass
    // fields are set, so an override must not depend on its own instance fields.
    initialize (id, createOperations());
  } // InfoLinkSection()

  /**
   * Constructs a new InfoLinkSection using the specified ID,
   * title, foreground color, toolbar and host.
   */
  public InfoLinkSection (String id, String title, Color fg, DocumentToolbar tb, InfoPanel host)
  {
    super (title, fg);
    this.toolbar = tb;
    this.host = host;
    initialize (id, createOperations());
  } // InfoLinkSection()

  // LinkListener interface -------------------------------------------------

  /**
   * Runs the InfoOperation associated with the specified link.
   */
  public void onLinkSelected (LinkListPanel panel, AbstractLink link, boolean isDoubleClick)
  {
    final InfoLinkSection topSection = getTopSection();
    final InfoTabs parent = getContainer();

    // Only one section keeps a selected link: the previous top section's selection is cleared
    // before this section takes its place.
    if (topSection != this)
    {
      if (topSection != null)
        topSection.getLinkPanel().clearSelection(); // clean up old selection

      setTopSection (this);
    } // if

    if (parent != null)
    {
      parent.selectLink (this, getLinkPanel().getSelectedIndex());
    } // if

    // Every link value must be an InfoOperation, because the links are built from the array that
    // createOperations returns.
    final InfoOperation op = (InfoOperation) link.getValue();

    op.run();
  } // onLinkSelected()

  // Public methods ---------------------------------------------------------

  /**
   * Short-cut for getLinkPanel().selectAt (index);
   */
  public void selectItem (int index)
  {
    getLinkPanel().selectAt (index);
  } // selectItem()

  /**
   * Associates the enabled status with the specified item index.
   */
  public void setItemEnabled (int index, boolean e)
  {
    // The index must be less than the number of links; getComponent throws for any index out of
    // range.
    getLinkPanel().getComponent (index).setEnabled (e);
  } // setItemEnabled()


  // Protected methods ------------------------------------------------------

  /**
   * Returns true if this section is the current section being viewed.
   */
  protected boolean isCurrent()
  {
    return this == getTopSection(); // is this the current section?
  } // isCurrent()

  protected boolean hasSubLinks()
  {
    final LinkListPanel linkPanel = getLinkPanel();

    return linkPanel.isLastSelected();
  } // hasSubLinks()

  /**
   * Selects the link designated by the specified key (operation name).
   * If no key is found then false is returned.
   */
  protected boolean selectLinkByName (String key)
  {
    // The first link whose key equals the argument is selected. Links with a null key never match,
    // and a null argument matches nothing.
    InfoOperation op = null;
    final LinkListPanel panel = getLinkPanel();
    final Component[] links = panel.getComponents();
    boolean isFound = false;
    int index = 0;

    while (index != links.length)
    {
      op = (InfoOperation) ((LinkListPanel.ListLink) links[index]).getValue();

      final String linkKey = op.getKey();

      if (linkKey != null && linkKey.equals (key))
      {
        panel.selectAt (index);
        isFound = true;
        break;
      } // if

      index++;
    } // while

    return isFound;
  } // selectLinkByName()

  protected void advanceSelection()
  {
    int index = 0;

    // Only the section now on top moves its selection on to the next link.
    if (isCurrent())
    {
      final LinkListPanel panel = getLinkPanel();

      index = panel.getSelectedIndex();
      panel.selectAt (index+1);
    } // if
  } // advanceSelection()

  /**
   * Returns the InfoTabs container (if any) in which the section is
   * located.
   */
  InfoTabs getContainer()
  {
    final Container parent = getParent();

    // Null when the section is not a direct child of an InfoTabs.
    return (parent instanceof InfoTabs) ? (InfoTabs) parent : null;
  } // getContainer()

  /**
   * Returns the LinkListPanel that appears within this link section.
   */
  LinkListPanel getLinkPanel()
  {
    return linkPanel;
  } // getLinkPanel()

  /**
   * Returns the InfoLinkSection that is the current top-level section.
   */
  InfoLinkSection getTopSection()
  {
    final InfoTabs parent = getContainer();

    // With no container, each section counts as its own top section, so isCurrent is always true.
    return (parent == null) ? this : parent.getCurrentSection();
  } // getTopSection()

  /**
   * Sets the top-level info section.
   */
  void setTopSection (final InfoLinkSection newTop)
  {
    final InfoTabs parent = getContainer();

    // Does nothing when the section has no InfoTabs container.
    if (parent != null)
      parent.setCurrentSection (newTop);
  } // setTopSection()


  // Abstract methods -------------------------------------------------------

  /**
   * Returns an array of InfoOperations that will be used to populate
   * the section's LinkListPanel.
   */
  abstract InfoOperation[] createOperations();


  // Private methods --------------------------------------------------------

  private LinkListPanel createLinkPanel (InfoOperation[] operations)
  {
    linkPanel = new DemoLinkListPanel (operations);
    linkPanel.setListener (this, false);
    return linkPanel;
  } // createLinkPanel()

  private void initialize (String id, InfoOperation[] operations)
  {
    setName (id);
    add (createLinkPanel (operations), BorderLayout.CENTER);
  } // initialize()


  // Inner classes ----------------------------------------------------------

  private static class DemoLinkListPanel extends LinkListPanel
  {
    private DemoLinkListPanel (InfoOperation[] operations)
    {
      super (operations, true);
    } // DemoLinkListPanel()

    protected ListLink createLink (Object info, Icon icon)
    {
      final ListLink link = super.createLink (info, icon);
      final Dimension d = link.getPreferredSize();

      // Each link is two pixels taller than its default; a preferred height of 18 becomes 20.
      d.height += 2;
      link.setPreferredSize (d);
      return link;
    } // createLink()

  } // class DemoLinkListPanel


} // class InfoLinkSection
