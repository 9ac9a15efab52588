package bellator.gui.info;

import javax.swing.JPanel;

/**
 * A RowPanel that holds the selector and buttons of a sample toolbar.
 */
public class ToolbarPanel extends RowPanel
{
  /**
   * Constructs a ToolbarPanel, opaque or not, with the default gap.
   */
  public ToolbarPanel (boolean opaque)
  {
    // Keeps the default gap of RowPanel; use the other constructor when the toolbar needs a
    // different spacing.
    super (opaque);
  } // ToolbarPanel()

  /**
   * Constructs a ToolbarPanel, opaque or not, with the specified gap.
   */
  public ToolbarPanel (boolean opaque, int hgap)
  {
    super (opaque, hgap);
  } // ToolbarPanel()

  /**
   * Returns a transparent toolbar panel with the specified gap between its
   * components.
   */
  public static JPanel createPanel (int hgap)
  {
    // Always built with opaque false, so callers choose only the gap.
    return new ToolbarPanel (false, hgap);
  } // createPanel()


} // class ToolbarPanel
