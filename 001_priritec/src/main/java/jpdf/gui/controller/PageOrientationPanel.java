package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

/**
 * UI class for choosing the page orientation (OrientationRequested) of a print request.
 * A choice is applied to the print info holder at once; the printable area is turned
 * with the page so that the margins stay where they were on the page.
 */
public class PageOrientationPanel extends AbstractRadioButtonPanel
{
  private static boolean allowReverseOrientations = false;
  private static boolean useReverseForLandscape = false;

  private PrintInfoHolder printInfoHolder = null;

  /**
   * Constructs a panel with the default title.
   */
  public PageOrientationPanel()
  {
    this((Locale) null, "Orientation");
  }

  /**
   * Constructs a panel with the localized title.
   */
  public PageOrientationPanel(Locale locale)
  {
    this(locale, ResourceAdministrator.getLocalizedString("orientation"));
  }

  /**
   * Constructs a titled panel; a non-null locale selects localized button labels.
   */
  public PageOrientationPanel(Locale locale, String title)
  {
    this(locale, title, true, 7, true, null);
  }

  /**
   * Constructs a panel.
   * @param locale a non-null locale selects localized button labels.
   * @param title the title of this panel.
   * @param border whether to show the title in a titled border.
   * @param borderWidth the gap around and between the buttons.
   * @param vertical whether the buttons are laid out in a column instead of a row.
   * @param panelLayout the layout of this panel, or null for a border layout.
   */
  public PageOrientationPanel(Locale locale, String title, boolean border, int borderWidth,
                              boolean vertical, FlowLayout panelLayout)
  {
    super(title);

    JRadioButton[] buttons = createOrientationButtons(locale);
    JPanel buttonPanel = null;

    if (vertical)
    {
      buttonPanel = createVerticalRadioButtonsPanel(buttons, 3);
    }
    else
    {
      buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, borderWidth, 0));
      buttonPanel.add(createGridRadioButtonsPanel(buttons, buttons.length));
    }

    if (panelLayout != null)
    {
      setLayout(panelLayout);
      if (border)
      {
        setBorder(BorderFactory.createTitledBorder(title));
      }
      add(buttonPanel);
    }
    else if (border)
    {
      initializeBorderLayoutContents(buttonPanel, title);
    }
    else
    {
      setLayout(new BorderLayout());
      setBorder(BorderFactory.createEmptyBorder(0, borderWidth, 0, borderWidth));
      add(buttonPanel, BorderLayout.NORTH);
    }
  }

  /**
   * @return true if the attribute set requests landscape or reverse landscape.
   */
  public static boolean isLandscape(PrintRequestAttributeSet attributeSet)
  {
    OrientationRequested orientation = getOrientation(attributeSet);

    return OrientationRequested.LANDSCAPE.equals(orientation)
      || OrientationRequested.REVERSE_LANDSCAPE.equals(orientation);
  }

  /**
   * @return true if the attribute set requests reverse landscape or reverse portrait.
   */
  public static boolean isReverse(PrintRequestAttributeSet attributeSet)
  {
    OrientationRequested orientation = getOrientation(attributeSet);

    return OrientationRequested.REVERSE_LANDSCAPE.equals(orientation)
      || OrientationRequested.REVERSE_PORTRAIT.equals(orientation);
  }

  public static boolean isToAllowReverseOrientations()
  {
    return allowReverseOrientations;
  }

  public static boolean isToUseReverseForLandscape()
  {
    return useReverseForLandscape;
  }

  /**
   * Sets whether panels created afterwards offer reverse portrait and reverse landscape.
   */
  public static void setToAllowReverseOrientations(boolean allowed)
  {
    allowReverseOrientations = allowed;
  }

  /**
   * Sets whether the landscape choice requests reverse landscape.
   */
  public static void setToUseReverseForLandscape(boolean useReverse)
  {
    useReverseForLandscape = useReverse;
  }

  public void initializePrintOptions(PrintInfoHolder printInfoHolder)
  {
    this.printInfoHolder = printInfoHolder;
    selectRadioButton(printInfoHolder.getAttributeSet());
    initializeUpdatableContainer(printInfoHolder);
  }

  /**
   * Selects the button of the orientation in the attribute set (portrait if none).
   */
  public void selectRadioButton(PrintRequestAttributeSet attributeSet)
  {
    JRadioButton[] buttons = getButtonList();
    OrientationRequested orientation = getOrientation(attributeSet);
    int index = 0;

    if (OrientationRequested.LANDSCAPE.equals(orientation))
    {
      index = 1;
    }
    else if (OrientationRequested.REVERSE_LANDSCAPE.equals(orientation))
    {
      index = (buttons.length > 3) ? 3 : 1;
    }
    else if (OrientationRequested.REVERSE_PORTRAIT.equals(orientation))
    {
      index = (buttons.length > 2) ? 2 : 0;
    }

    buttons[index].setSelected(true);
  }

  public boolean updatePrintOptions(PrintInfoHolder printInfoHolder)
  {
    OrientationRequested orientation = getSelectedOrientation();

    if (orientation != null && !orientation.equals(getOrientation(printInfoHolder.getAttributeSet())))
    {
      printInfoHolder.getAttributeSet().add(orientation);
    }

    return true;
  }

  protected PrintInfoHolder getPrintInfoHolder()
  {
    return (printInfoHolder != null) ? printInfoHolder : super.getPrintInfoHolder();
  }

  private JRadioButton[] createOrientationButtons(Locale locale)
  {
    final int count = isToAllowReverseOrientations() ? 4 : 2;
    final String[] defaultLabels = { "Portrait", "Landscape", "Reverse Portrait", "Reverse Landscape" };
    final String[] keys = { "orientation.portrait", "orientation.landscape",
                            "orientation.reversePortrait", "orientation.reverseLandscape" };
    JRadioButton[] buttons = new JRadioButton[count];
    ButtonGroup group = getButtonGroup();
    ActionListener listener = new OrientationActionListener();

    for (int i = 0; i < count; i++)
    {
      buttons[i] = new JRadioButton(locale == null ? defaultLabels[i] : ResourceAdministrator.getLocalizedString(keys[i]));
      buttons[i].addActionListener(listener);
      group.add(buttons[i]);
    }
    buttons[0].setSelected(true);

    return buttons;
  }

  private OrientationRequested getSelectedOrientation()
  {
    switch (getSelectedButtonIndex())
    {
      case 0:
        return OrientationRequested.PORTRAIT;
      case 1:
        return isToUseReverseForLandscape() ? OrientationRequested.REVERSE_LANDSCAPE : OrientationRequested.LANDSCAPE;
      case 2:
        return OrientationRequested.REVERSE_PORTRAIT;
      case 3:
        return OrientationRequested.REVERSE_LANDSCAPE;
      default:
        return null;
    }
  }

  private static OrientationRequested getOrientation(PrintRequestAttributeSet attributeSet)
  {
    OrientationRequested orientation = null;

    if (attributeSet != null)
    {
      orientation = (OrientationRequested) attributeSet.get(OrientationRequested.class);
    }

    return (orientation != null) ? orientation : OrientationRequested.PORTRAIT;
  }

  /** Applies a chosen orientation to the holder at once. */
  private class OrientationActionListener implements ActionListener
  {
    public void actionPerformed(ActionEvent event)
    {
      final PrintInfoHolder holder = getPrintInfoHolder();
      PrintRequestAttributeSet attributeSet = null;
      MarginValuesHolder margins = null;
      OrientationRequested orientation = getSelectedOrientation();

      if (holder == null || orientation == null)
      {
        return;
      }

      attributeSet = holder.getAttributeSet();
      if (orientation.equals(getOrientation(attributeSet)))
      {
        return;
      }

      if (attributeSet.containsKey(MediaPrintableArea.class))
      {
        // the margins are kept on the page: measure them before turning it
        margins = computeMarginValues(attributeSet, null);
        attributeSet.add(orientation);
        updatePrintableArea(holder, margins, true, true);
      }
      else
      {
        attributeSet.add(orientation);
        updateUpdatableContainer(holder);
      }
    }
  }
}
