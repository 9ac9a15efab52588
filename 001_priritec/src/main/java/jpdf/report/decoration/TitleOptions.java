package jpdf.report.decoration;

import java.awt.Color;
import java.awt.Font;

import javax.swing.SwingConstants;

/**
 * The appearance of a report title: its font, colors, alignment and the
 * space above and below it.
 */
public class TitleOptions implements Cloneable
{
  private Font font;
  private int topInset;
  private int bottomInset;
  private int horizontalAlignment = SwingConstants.LEFT;
  private Color foregroundColor = Color.BLACK;
  private Color backgroundColor = null;

  /**
   * @param font the title font
   * @param topInset the space above the title text
   * @param bottomInset the space below the title text
   */
  public TitleOptions(Font font, int topInset, int bottomInset)
  {
    this.font = font;
    this.topInset = topInset;
    this.bottomInset = bottomInset;
  }

  public Object clone() throws CloneNotSupportedException
  { return super.clone();
  }

  /** @return the background color, or null for a transparent title. */
  public Color getBackgroundColor()
  { return backgroundColor;
  }

  public int getBottomInset()
  { return bottomInset;
  }

  public Font getFont()
  { return font;
  }

  public Color getForegroundColor()
  { return foregroundColor;
  }

  /** @return one of SwingConstants LEFT, CENTER or RIGHT. */
  public int getHorizontalAlignment()
  { return horizontalAlignment;
  }

  public int getTopInset()
  { return topInset;
  }

  public void setBackgroundColor(Color color)
  { backgroundColor = color;
  }

  public void setBottomInset(int inset)
  { bottomInset = inset;
  }

  public void setFont(Font font)
  { this.font = font;
  }

  public void setForegroundColor(Color color)
  { foregroundColor = color;
  }

  public void setHorizontalAlignment(int alignment)
  { horizontalAlignment = alignment;
  }
}
