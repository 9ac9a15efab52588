/*
 * Builds a toolbar row whose inner button panel always holds Previous and Next buttons, plus
 * Refresh, font-size, and Print Preview/Print buttons when the constructor flags ask for them.
 * showContent rebuilds the row each time: the button panel, then a spacer and the given component
 * if one is passed. Next and Previous call the InfoTabs set through setContainer, so setContainer
 * must run before either is clicked. The other buttons call the host InfoPanel. getPreferredSize
 * never drops below the height given to setToolbarHeight.
 */
package bellator.gui.info;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import priritec.gui.component.toolbar.ToolbarButton;
import priritec.gui.layout.RowLayout;
import priritec.system.manage.IconRetriever;

import bellator.gui.DemoDriverFrame;

/**
 * A RowPanel that contains toolbar buttons.
 */
public class DocumentToolbar extends RowPanel
{
  /**
   * One shared instance serves every toolbar's button panel, and showContent reapplies it on each
   * call.
   */
  public static final LayoutManager buttonLayout = new RowLayout(2, 3);
  /** the layout of the option panels shown in a toolbar */
  public static final LayoutManager panelLayout = new RowLayout(2, 5);

  /**
   * The InfoPanel that the refresh, print, print preview and font buttons act on.
   */
  private final InfoPanel host;
  /**
   * Next and Previous start disabled and are switched on only through setButtonsEnabled.
   */
  private final NextButton nextButton        = new NextButton();
  private final PrevButton prevButton        = new PrevButton();
  /**
   * Always created, but only placed in the button panel when print preview is requested.
   */
  private final PrintButton       printButton       = new PrintButton();
  /**
   * Null unless the first constructor ran with withFontButtons true; the static accessors return
   * that null as is.
   */
  private final BiggerFontButton  biggerFontButton;
  private final SmallerFontButton smallerFontButton;
  private final JPanel buttonPanel;
  /**
   * Stays null until setContainer is called, and Next and Previous dereference it directly.
   */
  private InfoTabs container = null;
  /**
   * Picks which navigation button gets focus when showContent shows no component; true favours
   * Next.
   */
  private boolean nextFocus = true;
  /**
   * Held only for createSpacer in showContent; callers keep it current through setCurrentPage.
   */
  private int currentPage = 0;
  /**
   * At 0 it imposes no minimum, because a preferred height is never below 0.
   */
  private int toolbarHeight = 0;

  /**
   * The font buttons must be assigned before createButtonPanel runs, because that method adds them
   * when withFontButtons is true.
   */
  public DocumentToolbar (InfoPanel host, final boolean withRefresh, final boolean withPrintPreview, final boolean withFontButtons)
  {
    super(false);
    this.host = host;
    if (withFontButtons)
    {
      biggerFontButton = new BiggerFontButton();
      smallerFontButton = new SmallerFontButton();
    } // if
    else
    {
      biggerFontButton = null;
      smallerFontButton = null;
    } // else

    buttonPanel = createButtonPanel (withRefresh, withPrintPreview, withFontButtons);
  } // DocumentToolbar()

  /**
   * Gives only Previous and Next, with hgap passed on to the RowPanel constructor.
   */
  public DocumentToolbar (InfoPanel host, int hgap)
  {
    super (false, hgap);
    this.host = host;
    biggerFontButton = null;
    smallerFontButton = null;
    buttonPanel = createButtonPanel (false, false, false);
  } // DocumentToolbar()

  public int getCurrentPage()
  {
    return currentPage;
  } // getCurrentPage()

  public void setCurrentPage (int page)
  {
    currentPage = page;
  } // setCurrentPage

  /**
   * Sets the margin around the icon of each toolbar button.
   */
  public void setButtonSize (int margin)
  {
    final Component[] buttons = buttonPanel.getComponents();

    // Only AbstractButton children get the margin and other components are skipped; for example, a
    // margin of 2 gives each button Insets(2, 2, 2, 2).
    for (int i = 0; i < buttons.length; i++)
      if (buttons[i] instanceof AbstractButton)
        ((AbstractButton) buttons[i]).setMargin (new Insets (margin, margin, margin, margin));
  } // setButtonSize()

  /**
   * Sets the least height of the toolbar, so that it keeps its height
   * whatever it shows.
   */
  public void setToolbarHeight (int height)
  {
    toolbarHeight = height;
    // revalidate makes the parent layout ask getPreferredSize again, so the new minimum takes
    // effect.
    revalidate();
  } // setToolbarHeight()

  public Dimension getPreferredSize()
  {
    final Dimension size = super.getPreferredSize();

    // If the row would prefer 24 pixels and toolbarHeight is 30, it reports 30; with toolbarHeight
    // 0 it keeps 24.
    size.height = Math.max (size.height, toolbarHeight);
    return size;
  } // getPreferredSize()


  // Protected methods ------------------------------------------------------

  protected void showContent (JComponent comp)
  {
    // Everything is removed and re-added, so each call replaces whatever component the previous
    // call showed.
    removeAll();
    buttonPanel.setLayout (buttonLayout);
    add (buttonPanel);
    if (comp != null)
    {
      add (createSpacer (getCurrentPage()));
      add (comp);
    } // if
    // Lays out and repaints the new children right away instead of waiting for a later layout
    // pass.
    invalidate();
    validate();
    repaint();

    // Set focus depending on availability of next or previous.
    if (comp == null)
    {
      // If the preferred button is disabled, no focus is requested at all; there is no fallback to
      // the other button.
      if (getNextFocus())
      {
        if (nextButton.isEnabled())
          nextButton.requestFocus();
      } // if
      else
      {
        if (prevButton.isEnabled())
          prevButton.requestFocus();
      } // else

    } // if


  } // showContent()

  protected void setButtonsEnabled (boolean enableNext, boolean enablePrev)
  {
    nextButton.setEnabled (enableNext);
    prevButton.setEnabled (enablePrev);
  } // setButtonsEnabled()

  protected boolean getNextFocus()
  {
    return nextFocus;
  } // getNextFocus()

  protected void setNextFocus (boolean focus)
  {
    nextFocus = focus;
  } // setNextFocus()


  // Package methods --------------------------------------------------------

  void setContainer (InfoTabs parent)
  {
    container = parent;
  } // setContainer()


  // Private methods --------------------------------------------------------

  private JPanel createButtonPanel (final boolean withRefresh,
                                    final boolean withPrintPreview,
                                    final boolean withFontButtons)
  {
    // Buttons go in this order: Previous, Next, Refresh, Smaller, Bigger, Print Preview, Print.
    final JPanel panel = new JPanel (buttonLayout);
    panel.setOpaque (false);
    panel.add (prevButton);
    panel.add (nextButton);

    if (withRefresh)
      panel.add (new RefreshButton());

    if (withFontButtons)
    {
      panel.add (smallerFontButton);
      panel.add (biggerFontButton);
    } // if

    if (withPrintPreview)
    {
      panel.add (new PrintPreviewButton());
      panel.add (printButton);
    } // if

    return panel;
  } // createButtonPanel()

  private InfoTabs getContainer()
  {
    return container;
  } // getContainer()


  // Inner classes ----------------------------------------------------------

  private class NextButton extends ToolbarButton
  {
    /**
     * Kept so the static accessors can reach the outer toolbar's fields.
     */
    private final DocumentToolbar owner = DocumentToolbar.this;

    public NextButton()
    {
      super (IconRetriever.getArrowRightIcon(), "Next");
      setEnabled (false);
    } // NextButton()

    public void actionPerformed (ActionEvent e)
    {
      // Needs setContainer to have run first; with container still null, this call throws a
      // NullPointerException.
      getContainerOf (owner).showNext();
    } // actionPerformed()

  } // class NextButton


  private class PrevButton extends ToolbarButton
  {
    private final DocumentToolbar owner = DocumentToolbar.this;

    public PrevButton()
    {
      super (IconRetriever.getArrowLeftIcon(), "Previous");
      setEnabled (false);
    } // PrevButton()

    public void actionPerformed (ActionEvent e)
    {
      getContainerOf (owner).showPrevious();
    } // actionPerformed()

  } // class PrevButton


  private class RefreshButton extends ToolbarButton
  {
    private final DocumentToolbar owner = DocumentToolbar.this;

    public RefreshButton()
    {
      super (IconRetriever.getRefreshIcon(), "Refresh");
    } // RefreshButton()

    public void actionPerformed (ActionEvent e)
    {
      // Switches to the wait cursor before asking the host to reload.
      DemoDriverFrame.getInstance().setWaitCursor();
      getHost (owner).reload();
    } // actionPerformed()

  } // class RefreshButton


  private class PrintPreviewButton extends ToolbarButton
  {
    private final DocumentToolbar owner = DocumentToolbar.this;

    public PrintPreviewButton()
    {
      super (IconRetriever.getPrintPreviewIcon(), "Print Preview");
    } // PrintPreviewButton()

    public void actionPerformed (ActionEvent e)
    {
      final DemoDriverFrame frame = DemoDriverFrame.getInstance();

      // The wait cursor stays on only until showPrintPreview returns.
      frame.setWaitCursor();
      getHost (owner).showPrintPreview();
      frame.setDefaultCursor();
    } // actionPerformed()

  } // class PrintPreviewButton


  private class PrintButton extends ToolbarButton
  {
    private final DocumentToolbar owner = DocumentToolbar.this;

    public PrintButton()
    {
      super (IconRetriever.getPrinterSmallIcon(), "Print");
    } // PrintButton()

    public void actionPerformed (ActionEvent e)
    {
      final DemoDriverFrame frame = DemoDriverFrame.getInstance();

      frame.setWaitCursor();
      // As with preview, the default cursor comes back as soon as printInBackground returns.
      getHost (owner).printInBackground();
      frame.setDefaultCursor();
    } // actionPerformed()

  } // class PrintButton


  private class BiggerFontButton extends ToolbarButton
  {
    private final DocumentToolbar owner = DocumentToolbar.this;

    public BiggerFontButton()
    {
      super (IconRetriever.getFontBiggerIcon(), "Bigger Font");
    } // BiggerFontButton()

    public void actionPerformed (ActionEvent e)
    {
      final DemoDriverFrame frame = DemoDriverFrame.getInstance();

      frame.setWaitCursor();

      final InfoPanel host = getHost (owner);

      // Enables itself only while the host reports a next page. The sibling it enables is non-null
      // because both font buttons are created together.
      setEnabled (host.hasNextPage());
      getSmallerFontButton (owner).setEnabled (true);
    } // actionPerformed()

  } // class BiggerFontButton


  private class SmallerFontButton extends ToolbarButton
  {
    private final DocumentToolbar owner = DocumentToolbar.this;

    public SmallerFontButton()
    {
      super (IconRetriever.getFontSmallerIcon(), "Smaller Font");
    } // SmallerFontButton()

    public void actionPerformed (ActionEvent e)
    {
      final DemoDriverFrame frame = DemoDriverFrame.getInstance();

      frame.setWaitCursor();

      final InfoPanel host = getHost (owner);

      // Mirrors BiggerFontButton: it stays enabled only while the host has a previous page, and it
      // re-enables Bigger.
      setEnabled (host.hasPreviousPage());
      getBiggerFontButton (owner).setEnabled (true);
    } // actionPerformed()

  } // class SmallerFontButton

  
  // Package-Friendly Class Accessors ---------------------------------------
  
  static InfoPanel getHost (DocumentToolbar panel)
  {
    return panel.host;
  }
  
  static BiggerFontButton getBiggerFontButton (DocumentToolbar panel)
  {
    return panel.biggerFontButton;
  }

  static SmallerFontButton getSmallerFontButton (DocumentToolbar panel)
  {
    return panel.smallerFontButton;
  }
  
  static InfoTabs getContainerOf (DocumentToolbar panel)
  {
    return panel.getContainer();
  }


} // class DocumentToolbar
