package jpdf.gui.preview2.toolbar;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.KeyStroke;

import jpdf.gui.preview2.PageNavigationObserver;
import jpdf.gui.preview2.PreviewPrintableControlPanel;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.field.DigitField;
import priritec.gui.utility.KeyBindingUtility;
import priritec.system.manage.BasicResourceManager;

/**
 * Page navigation section. Keeps the page number field, the "of N" label and the window-wide
 * paging keys in step with the control panel.
 */
public abstract class AbstractPageNavigationToolbarPanel
  extends AbstractPreviewToolbarPanel
    implements PageNavigationObserver
{
  final protected DigitField PAGE_NUMBER_INPUT_FIELD;

  final protected JLabel PAGE_COUNT_LABEL;

  private final String pageOfText;

  private final boolean pageTurnSound;


  public AbstractPageNavigationToolbarPanel(
    PreviewPrintableControlPanel controlPanel,
    Locale locale, boolean pageTurnSound)
  {
    super(controlPanel);

    // A null locale gives the English text with the same padding. For 12 pages the label reads "
    // of 12 ".
    if(locale == null)
    {
      pageOfText = "  of ";
    }
    else
    {
      // set up locale specific fields
      StringBuffer buffer;


      // creates a layer of padding between the "pageOfText" and
      // the text field and page count label
      buffer = new StringBuffer("  ");

      // writes a local language version of "of"
      buffer.append(ResourceAdministrator.getLocalizedString("of"));

      // provides a layer of padding between the "pageOfText" and
      // the page count label
      buffer.append(" ");

      this.pageOfText = buffer.toString();
    }// end if

    // create the page count label
    PAGE_COUNT_LABEL = createPageCountLabel();

    // create the page number input field
    // -- this method registers listeners for the field
    PAGE_NUMBER_INPUT_FIELD = createPageNumberInputField(true);

    this.pageTurnSound = pageTurnSound;

    // The bindings go into the control panel's WHEN_IN_FOCUSED_WINDOW maps under fixed names. A
    // later panel built on the same control panel replaces them.
    registerKeyBindings();
  }


  /**
   * Navigates to the specified page. If the navigation request
   * is honored, then this listener's observers are notified of the
   * page change.
   * @param pageIndex The index of the page to navigate to.
   * @see PageNavigationObserver
   */
  public void navigateToPage(int pageIndex)
  {
    // Listeners update and the sound plays only when the control panel accepts the move.
    if(previewControlPanel.navigateToPage(this, pageIndex))
    {
      handlePageNavigation(previewControlPanel.getCurrentPageIndex(),
        previewControlPanel.getPageCount());
      if(pageTurnSound)
        playPageTurn();
    }
  }


  /**
   * Navigates to the last page. If the navigation request
   * is honored, then this listener's observers are notified of the
   * page change.
   */
  public void navigateToPageLast()
  {
    if(previewControlPanel.navigateToPageLast(this))
    {
      handlePageNavigation(previewControlPanel.getCurrentPageIndex(),
        previewControlPanel.getPageCount());

      if(pageTurnSound)
        playPageTurn();
    }
  }


  /**
   * Navigates to the next page. If the navigation request
   * is honored, then this listener's observers are notified of the
   * page change.
   */
  public void navigateToPageNext()
  {
    if(previewControlPanel.navigateToPageNext(this))
    {
      handlePageNavigation(previewControlPanel.getCurrentPageIndex(),
        previewControlPanel.getPageCount());
      if(pageTurnSound)
        playPageTurn();
    }
  }


  /**
   * Navigates to the previous page. If the navigation request
   * is honored, then this listener's observers are notified of the
   * page change.
   */
  public void navigateToPagePrevious()
  {
    if(previewControlPanel.navigateToPagePrevious(this))
    {
      handlePageNavigation(previewControlPanel.getCurrentPageIndex(),
        previewControlPanel.getPageCount());
      if(pageTurnSound)
        playPageTurn();
    }
  }


  /**
   * Checks a {@link #handlePageNavigation(int, int) page navigation} that
   * is before the current page.
   * The default implementation checks if the current page index is &gt; 0,
   * which essentially permits backwards navigation to the first page.
   */
  protected boolean isBackwardNavigationAllowed()
  {
    return previewControlPanel.getCurrentPageIndex() > 0;
  }


  /**
   * Checks a {@link #handlePageNavigation(int, int) page navigation} that
   * is after current page.
   * The default implementation checks if the current page index + 1
   * is less than the total number of pages, which essentially permits
   * forwards navigation to the last page.
   */
  protected boolean isForwardNavigationAllowed()
  {
    return  previewControlPanel.getCurrentPageIndex() + 1 <
              previewControlPanel.getPageCount();
  }


  /**
   * Expects a positive count. For 250, log10 gives 2.39, which truncates to 2, plus 1 gives 3.
   */
  static int countDigits(int number)
  {
    return (int)(Math.log(number)/Math.log(10))+1;
  }


  JLabel createPageCountLabel()
  {
    int pageCount;
    JLabel label;
    Dimension labelSize;


    // get the number of pages associated with the controlled printable
    pageCount = previewControlPanel.getPageCount();

    // create a new label and set the text and preferred size
    label = new JLabel(formatPageCount(pageCount));
    labelSize = label.getPreferredSize();
    // The preferred width is fixed once, from the count at creation, plus 10 pixels.
    labelSize.width+=10;
    label.setPreferredSize(labelSize);

    return label;
  }


  /**
   * Column count follows the digits of the page count, e.g. 120 pages gives 3. The field starts at
   * "1". Home and End are disabled in the field, leaving those keys to the first and last page
   * bindings.
   */
  DigitField createPageNumberInputField(boolean enabled)
  {
    int digitCount;
    DigitField inputField;


    digitCount = countDigits(previewControlPanel.getPageCount());
    inputField = new DigitField(digitCount, true, false);
    inputField.setEnabled(enabled);
    inputField.addActionListener(new PageNumberInputActionListener());
    inputField.addFocusListener(new PageNumberInputFocusListener());
    inputField.setText("1");

    // disable the "Home" key in the field
    KeyBindingUtility.disableKey(inputField, KeyEvent.VK_HOME);
    // disable the "End" key in the field
    KeyBindingUtility.disableKey(inputField, KeyEvent.VK_END);

    return inputField;
  }


  String formatPageCount(int pageCount)
  {
    return new StringBuffer().append(pageOfText).
                              append(pageCount).
                              append(" ").toString();
  }


  private void registerKeyBindings()
  {
    InputMap inputMap;
    ActionMap actionMap;
    Action action;
    String identifier;


    // acquire references to the InputMap and ActionMap for the Preview
    // panel's WHEN_IN_FOCUSED_WINDOW input events
    inputMap = previewControlPanel.getInputMap(
                  JComponent.WHEN_IN_FOCUSED_WINDOW);
    actionMap = previewControlPanel.getActionMap();

    // add bindings for scrolling to next page (PAGE_DOWN)
    action = new PageDownAction();
    identifier = "pageDown";
    inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0),
                 identifier);
    // The Alt variants share the plain key's action.
    inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, InputEvent.ALT_MASK),
                 identifier);
    actionMap.put(identifier, action);

    // add bindings for scrolling to previous page (PAGE_UP)
    action = new PageUpAction();
    identifier = "pageUp";
    inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0),
                 identifier);
    inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, InputEvent.ALT_MASK),
                 identifier);
    actionMap.put(identifier, action);

    // add bindings for scrolling to first page (HOME)
    action = new PageFirstAction();
    identifier = "pageFirst";
    inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0),
                 identifier);
    inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, InputEvent.ALT_MASK),
                 identifier);
    actionMap.put(identifier, action);

    // add bindings for scrolling to last page (END)
    action = new PageLastAction();
    identifier = "pageLast";
    inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_END, 0),
                 identifier);
    inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_END, InputEvent.ALT_MASK),
                 identifier);
    actionMap.put(identifier, action);

    // add bindings for scrolling to an arbitrary page
    // #1-9 for quick navigation to numbered page
    identifier = "pageNumber";
    action = new PageNumberAction();
    // Digit key codes are consecutive, so VK_0 + i covers 1 to 9. Alt+1 through Alt+9 share one
    // action, which reads the page number from the action command.
    for(int i = 1; i <= 9; i++)
    {
      inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_0+ i,
                    InputEvent.ALT_MASK),
                   identifier);
      actionMap.put(identifier, action);
    }
  }


  private void playPageTurn()
  {
    previewControlPanel.playPageTurn();
  }


  /**
   * Navigates to the page number that has been input into the
   * page number input field. Note that the page number is checked
   * to ensure it is within the valid range of the associated
   * printable's page count.
   */
  private void commitPageNumberInput()
  {
    // A blank field is reset to the current page number and nothing navigates. Out-of-range input
    // is clamped and the field rewritten. With 12 pages, "0" becomes index 0 and shows "1"; "40"
    // becomes index 11 and shows "12". Navigation is skipped when the index equals the current
    // page.
    int pageIndex;
    int currentIndex;
    int pageCount;
    String pageNumberInString;


    pageNumberInString = PAGE_NUMBER_INPUT_FIELD.getText();
    pageIndex = 0;
    currentIndex = previewControlPanel.getCurrentPageIndex();
    pageCount = previewControlPanel.getPageCount();

    // identify the "proposed" page index
    if(pageNumberInString.trim().length() == 0)
    {
      // reset to blank field to the current index
      PAGE_NUMBER_INPUT_FIELD.setText(Integer.toString(currentIndex + 1));
    }
    else
    {
      // determine the our page number input corresponds to a
      // page number contained in the current page set
      pageIndex = Integer.parseInt(pageNumberInString) - 1;

      if(pageIndex < 0)
      {
        pageIndex = 0;
        PAGE_NUMBER_INPUT_FIELD.setText("1");
      }
      else if(pageIndex >= pageCount)
      {
        pageIndex = pageCount - 1;
        PAGE_NUMBER_INPUT_FIELD.setText(Integer.toString(pageCount));
      }
      
      // skip page navigation if the new page index doesn't change anything
      if(pageIndex != currentIndex)
        navigateToPage(pageIndex);
    }
  }


  /**
   * Called on Enter and on focus loss, so leaving the field also commits what was typed.
   */
  static void commitPendingPageInput(AbstractPageNavigationToolbarPanel panel)
  {
    panel.commitPageNumberInput();
  }



  private class PageDownAction extends AbstractAction
  {
    public void actionPerformed(ActionEvent actionEvent)
    {
      // At a boundary the key beeps instead of navigating. Home on the first page and End on the
      // last behave the same way.
      if(isForwardNavigationAllowed())
        navigateToPageNext();
      else
        BasicResourceManager.beep();
    }
  }// end nested class PageDownAction


  private class PageUpAction extends AbstractAction
  {
    public void actionPerformed(ActionEvent actionEvent)
    {
      if(isBackwardNavigationAllowed())
        navigateToPagePrevious();
      else
        BasicResourceManager.beep();
    }
  }// end nested class PageUpAction


  private class PageFirstAction extends AbstractAction
  {
    public void actionPerformed(ActionEvent actionEvent)
    {
      if(isBackwardNavigationAllowed())
        navigateToPage(0);
      else
        BasicResourceManager.beep();
    }
  }// end nested class PageFirstAction


  private class PageLastAction extends AbstractAction
  {
    public void actionPerformed(ActionEvent actionEvent)
    {
      if(isForwardNavigationAllowed())
        navigateToPageLast();
      else
        BasicResourceManager.beep();
    }
  }// end nested class PageLastAction


  private class PageNumberAction extends AbstractAction
  {
    public void actionPerformed(ActionEvent actionEvent)
    {
      int index;


      // extract the action command and parse for a page number
      if(actionEvent.getActionCommand() == null)
        return;
      else
        index = Integer.parseInt(actionEvent.getActionCommand()) - 1;

      navigateToPage(index);
    }
  }// end nested class PageNumberAction



  private class PageNumberInputActionListener implements ActionListener
  {
    /**
     * Commits the page number typed into the page number input field.
     * @param actionEvent An action event created by the page number
     *                    input text field.
     */
    public void actionPerformed(ActionEvent actionEvent)
    {
      commitPendingPageInput(AbstractPageNavigationToolbarPanel.this);
    }
  }// end nested class PageNumberInputActionListener


  private class PageNumberInputFocusListener extends FocusAdapter
  {
    /**
     * Commits the page number typed into the page number input field
     * when the field loses focus.
     * @param focusEvent A focus event created by the page number
     *                   input text field.
     */
    public void focusLost(FocusEvent focusEvent)
    {
      commitPendingPageInput(AbstractPageNavigationToolbarPanel.this);
    }
  }// end nested class PageNumberInputFocusListener
}
