package bellator.gui.info;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import priritec.gui.layout.RowLayout;

/**
 * A panel that lays out its components in one left-aligned row, used for
 * the toolbars above the info pages and the sample selectors.
 */
public class RowPanel extends JPanel
{
  /** the horizontal gap between the components, unless another is given */
  public static final int DEFAULT_GAP = 5;

  /**
   * Constructs a RowPanel, opaque or not, with the default gap.
   */
  public RowPanel (boolean opaque)
  {
    this (opaque, DEFAULT_GAP);
  } // RowPanel()

  /**
   * Constructs a RowPanel, opaque or not, with the specified gap between
   * its components.
   */
  public RowPanel (boolean opaque, int hgap)
  {
    super (new RowLayout (SwingConstants.LEFT, SwingConstants.CENTER, hgap));
    setOpaque (opaque);
    setBorder (BorderFactory.createEmptyBorder (3, 5, 3, 5));
  } // RowPanel()

  /**
   * Returns an empty component of the specified width, to space the row.
   */
  public static Component createSpacer (int width)
  {
    return Box.createRigidArea (new Dimension (width, 1));
  } // createSpacer()


} // class RowPanel
