package jpdf.report.decoration;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jpdf.ability.PrintGapGettable;
import jpdf.printer.GapPainter;
import jpdf.report.table.renderer.BasicReportCellRenderer;

/**
 * A builder of report decorations that consist of a line of title text,
 * drawn as the TitleOptions tell.
 */
public abstract class AbstractReportTitleBuilder extends AbstractReportDecorationBuilder
{
  private final TitleOptions titleOptions;

  /**
   * @param isHeaderBuilder true if the titles are placed above their content
   * @param titleOptions the appearance of the titles
   */
  public AbstractReportTitleBuilder(boolean isHeaderBuilder, TitleOptions titleOptions)
  {
    super(isHeaderBuilder);
    this.titleOptions = titleOptions;
  }

  /** Builds a title panel holding the given text. */
  protected JComponent buildTitlePanel(String text)
  {
    return buildTitlePanel(text, null);
  }

  /**
   * Builds a title panel holding the given text, at least as wide as the
   * parent component (when there is one).
   */
  protected JComponent buildTitlePanel(String text, JComponent parent)
  {
    return new TitlePanel(text, titleOptions, HEADER_BUILDER,
                          getBottomMargin(), getBottomMarginPainter(), parent);
  }

  /** The panel that shows one title of a report. */
  public static class TitlePanel extends JPanel implements ReportDecoration, PrintGapGettable
  {
    private final boolean header;
    private final int gapBelow;
    private final GapPainter gapPainter;
    private final int minimumWidth;

    /**
     * @param text the title text
     * @param options the appearance of the title
     * @param isHeader true if the title is placed above its content
     * @param gapBelow the gap below the title
     * @param gapPainter the painter of the gap below the title (may be null)
     * @param parent the component the title belongs to; the title is at least
     *        as wide as it (may be null)
     */
    public TitlePanel(String text, TitleOptions options, boolean isHeader,
                      int gapBelow, GapPainter gapPainter, JComponent parent)
    {
      super(new BorderLayout());
      this.header = isHeader;
      this.gapBelow = gapBelow;
      this.gapPainter = gapPainter;

      // a report cell label: it keeps room for the text's wider print metrics
      JLabel label = new BasicReportCellRenderer();
      label.setText(text);
      label.setHorizontalAlignment(options.getHorizontalAlignment());
      label.setFont(options.getFont());
      Color fg = options.getForegroundColor();
      label.setForeground(fg == null ? Color.BLACK : fg);
      add(label, BorderLayout.CENTER);

      setBorder(BorderFactory.createEmptyBorder(options.getTopInset(), 2, options.getBottomInset(), 2));
      Color bg = options.getBackgroundColor();
      setOpaque(bg != null);
      if (bg != null) setBackground(bg);
      setName(text);
      minimumWidth = (parent == null) ? 0 : parent.getPreferredSize().width;
    }

    public Dimension getPreferredSize()
    {
      Dimension size = super.getPreferredSize();
      size.width = Math.max(size.width, minimumWidth);
      return size;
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
