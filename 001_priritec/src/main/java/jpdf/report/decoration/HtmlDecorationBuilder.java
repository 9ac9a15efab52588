package jpdf.report.decoration;

import java.awt.Font;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.border.Border;

import jpdf.ability.PrintGapGettable;
import jpdf.printer.GapPainter;

/**
 * Builds report decorations that show HTML text.
 */
public class HtmlDecorationBuilder extends AbstractReportDecorationBuilder
{
  private final String html;
  private Border decorationBorder = null;
  private Font defaultFont = null;

  /**
   * @param isHeaderBuilder true if the decoration is placed above its content
   * @param html the HTML text of the decoration
   */
  public HtmlDecorationBuilder(boolean isHeaderBuilder, String html)
  {
    super(isHeaderBuilder);
    this.html = html;
  }

  public JComponent buildDecorationComponent(ArrayList reportComponentList, JComponent parent)
  {
    HtmlDecoration pane = new HtmlDecoration(this);
    pane.setText(html);
    return pane;
  }

  public Border getDecorationBorder()
  { return decorationBorder;
  }

  public Font getDefaultFont()
  { return defaultFont;
  }

  /** Sets the border drawn around the decoration. */
  public void setDecorationBorder(Border border)
  { decorationBorder = border;
  }

  /** Sets the font of the text that the HTML does not give a font to. */
  public void setDefaultFont(Font font)
  { defaultFont = font;
  }

  /** The editor pane that shows an HTML decoration. */
  public static class HtmlDecoration extends JEditorPane implements ReportDecoration, PrintGapGettable
  {
    private final boolean header;
    private final int gapBelow;
    private final GapPainter gapPainter;

    private HtmlDecoration(HtmlDecorationBuilder builder)
    {
      super("text/html", "");
      header = builder.HEADER_BUILDER;
      gapBelow = builder.getBottomMargin();
      gapPainter = builder.getBottomMarginPainter();
      setEditable(false);
      if (builder.getDefaultFont() != null)
      {
        putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        setFont(builder.getDefaultFont());
      }
      setBackground(builder.getBackgroundColor());
      setOpaque(builder.getBackgroundColor() != null);
      if (builder.getDecorationBorder() != null)
      {
        setBorder(builder.getDecorationBorder());
      }
    }

    public GapPainter getGapPainter()
    { return gapPainter;
    }

    public int getPrintGapBelow()
    { return gapBelow;
    }

    public boolean isFooter()
    { return !header;
    }

    public boolean isHeader()
    { return header;
    }
  }
}
