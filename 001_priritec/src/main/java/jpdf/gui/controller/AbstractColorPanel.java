package jpdf.gui.controller;

import java.awt.Color;

import priritec.gui.component.select.ColorSelectionPanel;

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

  /**
   * Creates a palette of the given colours whose selection updates the print options at once.
   * @param colors the palette.
   * @param columnCount the number of palette columns.
   * @param initialColor the colour selected first, or null.
   * @return the palette panel.
   */
  protected ColorSelectionPanel createColorSelectionPanel(Color[] colors, int columnCount, Color initialColor)
  {
    return new ColorSelectionPanel(new ImmediateUpdateColorSelectionObserver(), colors, columnCount, initialColor, true, false);
  }
}
