package jpdf.gui.controller;

import java.awt.Color;

/**
 * A print options panel for choosing a colour out of a palette.
 */
public abstract class AbstractColorPanel
  extends AbstractPrintOptionsControllerPanel
{
  /** The palette offered for foreground (text and line) colours. */
  public static final Color[] DEFAULT_FOREGROUND_COLOR_LIST =
  {
    Color.BLACK, Color.DARK_GRAY, Color.GRAY, new Color(128, 0, 0), Color.RED, new Color(255, 102, 0),
    new Color(128, 128, 0), new Color(0, 128, 0), new Color(0, 128, 128), Color.BLUE, new Color(0, 0, 128),
    new Color(128, 0, 128)
  };

  /**
   * @param title the title of this panel.
   */
  public AbstractColorPanel(String title)
  {
    super(title);
  }
}
