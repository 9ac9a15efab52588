package jpdf.report.decoration;

import java.awt.Color;

import jpdf.printer.GapPainter;

/**
 * This class represents a generic builder of ReportDecoration objects.
 * @see jpdf.report.decoration.ReportDecoration
 */
public abstract class AbstractReportDecorationBuilder implements ReportDecorationBuilder
{

  /** This value represents whether or not a report decoration
   * created by this object will be a header. */
  public final boolean HEADER_BUILDER;

  /**
   * Null until set, meaning no painter is supplied for the bottom margin.
   */
  private GapPainter     bottomMarginPainter = null;
  private Color          backgroundColor     = Color.WHITE;
  /**
   * By default no bottom margin is reserved. Values are stored as given without any range check.
   */
  private int            bottomMargin        = 0;


  public AbstractReportDecorationBuilder(boolean isHeaderBuilder)
  {
    // Fixed at construction, so a builder cannot switch between producing headers and footers.
    HEADER_BUILDER = isHeaderBuilder;
  }

  /** Gets the background color to use for pages created by this builder. */
  public Color getBackgroundColor()
  { return backgroundColor;
  }

  public int getBottomMargin()
  { return bottomMargin;
  }

  /** @return the handler which paints the bottom margin for
   *  pages using this ReportDecoration object. */
  public GapPainter getBottomMarginPainter()
  { return bottomMarginPainter;
  }

  /** Sets the background color to use for pages created by this builder. */
  public void setBackgroundColor(Color c)
  { backgroundColor = c;
  }

  /** Sets the size of the margin to reserve underneath this decoration. */
  public void setBottomMargin(int bottomMargin)
  { this.bottomMargin = bottomMargin;
  }

  /** Sets the painter to paint the region beneath this decoration. */
  public void setBottomMarginPainter(GapPainter gp)
  { bottomMarginPainter = gp;
  }

}
