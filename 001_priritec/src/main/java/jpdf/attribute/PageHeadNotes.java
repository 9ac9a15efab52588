package jpdf.attribute;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.io.Serializable;
import java.util.Arrays;

import jpdf.manage.PrintParameterHolder;
import jpdf.utility.PageDecorationUtility;

/**
 * A page head of three notes: one printed at the left, one in the centre and
 * one at the right of the page, in one color and font. The markers in the
 * notes ([-p-] page number, [-n-] page count, [-d-] date, [-t-] time, [-T-]
 * title, [-s-] scale factor in percent) are replaced on each page.
 * <p>
 * To specify the page head, create this print request attribute and add it to
 * your print request.
 */
public class PageHeadNotes
    implements PageHeaderAttribute, Serializable {
  private static final long serialVersionUID = 210;
  /** Space between the notes and the page frame, above and below. */
  private static final int PAD = 1;
  private static final FontRenderContext FONT_RENDER_CONTEXT =
      new FontRenderContext(null, true, true);

  // FINAL INSTANCE DATA //
  private final String[] notes;
  private final Color color;
  private final Font font;

  /**
   * Creates page head notes in black and in the default decoration font.
   *
   * @param left   the note at the left.
   * @param center the note in the centre.
   * @param right  the note at the right.
   */
  public PageHeadNotes(String left, String center, String right) {
    this(left, center, right, Color.BLACK);
  }

  /**
   * Creates page head notes in the default decoration font.
   *
   * @param left   the note at the left.
   * @param center the note in the centre.
   * @param right  the note at the right.
   * @param color  the color of the notes.
   */
  public PageHeadNotes(String left, String center, String right, Color color) {
    this(left, center, right, color, PageDecorationUtility.DEFAULT_DECORATION_FONT);
  }

  /**
   * Creates page head notes in the default decoration font of the specified
   * size.
   *
   * @param left   the note at the left.
   * @param center the note in the centre.
   * @param right  the note at the right.
   * @param color  the color of the notes.
   * @param size   the font size in points.
   */
  public PageHeadNotes(String left, String center, String right, Color color,
                       float size) {
    this(left, center, right, color,
         PageDecorationUtility.DEFAULT_DECORATION_FONT.deriveFont(size));
  }

  /**
   * Creates page head notes.
   *
   * @param left   the note at the left.
   * @param center the note in the centre.
   * @param right  the note at the right.
   * @param color  the color of the notes.
   * @param font   the font of the notes.
   */
  public PageHeadNotes(String left, String center, String right, Color color,
                       Font font) {
    this.notes = buildNotes(left, center, right);
    this.color = (color == null) ? Color.BLACK : color;
    this.font = (font == null) ? PageDecorationUtility.DEFAULT_DECORATION_FONT : font;
  }

  public boolean equals(Object object) {
    return (object instanceof PageHeadNotes)
        && isEqual(this.notes, this.color, this.font,
                   ((PageHeadNotes) object).notes, ((PageHeadNotes) object).color,
                   ((PageHeadNotes) object).font);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return PageHeaderAttribute.class.
   */
  public final Class getCategory() {
    return PageHeaderAttribute.class;
  }

  /**
   * Return the name of this printing attribute.
   *
   * @return the name, which is "@page-head-notes".
   */
  public final String getName() {
    return "@page-head-notes";
  }

  public int getRequiredHeight(int availablePrintWidth,
                               PrintParameterHolder holder) {
    return computeHeight(notes, font);
  }

  public int hashCode() {
    return notes[0].hashCode() ^ notes[1].hashCode() ^ notes[2].hashCode();
  }

  public int print(Graphics2D g2d, int availablePrintWidth, int x, int y,
                   PrintParameterHolder holder) {
    return paint(g2d, notes, color, font, availablePrintWidth, x, y, false,
                 holder);
  }

  public String toString() {
    return "[" + notes[0] + "|" + notes[1] + "|" + notes[2] + "]";
  }

  /**
   * Returns the three notes, with null replaced by an empty text.
   */
  static String[] buildNotes(String left, String center, String right) {
    return new String[] {
        (left == null) ? "" : left,
        (center == null) ? "" : center,
        (right == null) ? "" : right};
  }

  /**
   * Returns the height of a line of notes, or 0 if all notes are empty.
   */
  static int computeHeight(String[] notes, Font font) {
    LineMetrics metrics = null;

    if ((notes[0].length() == 0) && (notes[1].length() == 0)
        && (notes[2].length() == 0)) {
      return 0;
    }

    metrics = font.getLineMetrics("Ag", FONT_RENDER_CONTEXT);

    return (int) Math.ceil(metrics.getAscent() + metrics.getDescent()
                           + metrics.getLeading()) + 2 * PAD;
  }

  static boolean isEqual(String[] notes1, Color color1, Font font1,
                         String[] notes2, Color color2, Font font2) {
    return Arrays.equals(notes1, notes2) && color1.equals(color2)
        && font1.equals(font2);
  }

  /**
   * Paints the notes at the left, centre and right of the available width,
   * downward from y or, if upward, upward from y (the padding then lies above
   * the text); returns the height occupied.
   */
  static int paint(Graphics2D g2d, String[] notes, Color color, Font font,
                   int availableWidth, int x, int y, boolean upward,
                   PrintParameterHolder holder) {
    int height = computeHeight(notes, font);
    Color oldColor = g2d.getColor();
    Font oldFont = g2d.getFont();
    int frame = PageDecorationUtility.FRAME_OFFSET;
    int baseline = 0;
    int width = 0;
    String text = null;

    if (height == 0) {
      return 0;
    }

    baseline = (upward ? y - height + PAD : y) + PAD
        + (int) Math.ceil(font.getLineMetrics("Ag", FONT_RENDER_CONTEXT).getAscent());
    g2d.setColor(color);
    g2d.setFont(font);

    for (int i = 0; i < notes.length; i++) {
      if (notes[i].length() == 0) {
        continue;
      }

      text = (holder == null) ? notes[i] : holder.replaceMarkers(notes[i]);
      width = (int) Math.ceil(font.getStringBounds(text,
          g2d.getFontRenderContext()).getWidth());

      if (i == 0) {
        g2d.drawString(text, x + 2 * frame
                       + PageDecorationUtility.getNoteXOffsetLeft(), baseline);
      }
      else if (i == 1) {
        g2d.drawString(text, x + 2 * frame + (availableWidth - width) / 2,
                       baseline);
      }
      else {
        g2d.drawString(text, x + 2 * frame + availableWidth - width
                       - PageDecorationUtility.getNoteXOffsetRight(), baseline);
      }
    }

    g2d.setColor(oldColor);
    g2d.setFont(oldFont);

    return height;
  }
}
