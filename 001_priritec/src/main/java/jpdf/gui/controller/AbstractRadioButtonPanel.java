package jpdf.gui.controller;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;

import priritec.gui.layout.ColLayout;

/**
 * A print options panel whose choice is made with a group of radio buttons.
 */
public abstract class AbstractRadioButtonPanel
  extends AbstractPrintOptionsControllerPanel
{
  /** An empty border, for panels that show no titled border. */
  protected static final Border EMPTY_BORDER = BorderFactory.createEmptyBorder();

  private final ButtonGroup buttonGroup = new ButtonGroup();
  private JRadioButton[] buttonList = new JRadioButton[0];

  /**
   * @param title the title of this panel.
   */
  public AbstractRadioButtonPanel(String title)
  {
    super(title);
  }

  /**
   * Lays the buttons out in a grid and keeps them as the button list.
   * @param buttons the radio buttons.
   * @param columns the number of grid columns.
   * @return a panel holding the buttons.
   */
  protected JPanel createGridRadioButtonsPanel(JRadioButton[] buttons, int columns)
  {
    JPanel panel = new JPanel(new GridLayout(0, columns, 7, 3));

    addButtons(panel, buttons);

    return panel;
  }

  /**
   * Lays the buttons out in a column and keeps them as the button list.
   * @param buttons the radio buttons.
   * @param verticalGap the gap between the buttons.
   * @return a panel holding the buttons.
   */
  protected JPanel createVerticalRadioButtonsPanel(JRadioButton[] buttons, int verticalGap)
  {
    JPanel panel = new JPanel(new ColLayout(1, verticalGap));

    addButtons(panel, buttons);

    return panel;
  }

  protected ButtonGroup getButtonGroup()
  {
    return buttonGroup;
  }

  protected JRadioButton[] getButtonList()
  {
    return buttonList;
  }

  /**
   * @return the index of the selected button in the button list, or -1.
   */
  protected int getSelectedButtonIndex()
  {
    for (int i = 0; i < buttonList.length; i++)
    {
      if (buttonList[i].isSelected())
      {
        return i;
      }
    }
    return -1;
  }

  private void addButtons(JPanel panel, JRadioButton[] buttons)
  {
    buttonList = buttons;

    for (int i = 0; i < buttons.length; i++)
    {
      panel.add(buttons[i]);
    }
  }
}
