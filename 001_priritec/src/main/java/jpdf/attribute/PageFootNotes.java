package jpdf.attribute;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.io.Serializable;

import jpdf.manage.PrintParameterHolder;
import jpdf.utility.PageDecorationUtility;

/**
 * A page foot of three notes: one printed at the left, one in the centre and
 * one at the right of the page, in one color and font, at the bottom of the
 * page. The markers in the
 * notes ([-p-] page number, [-n-] page count, [-d-] date, [-t-] time, [-T-]
 * title, [-s-] scale factor in percent) are replaced on each page.
 * <p>
 * To specify the page foot, create this print request attribute and add it to
 * your print request.
 */
public class PageFootNotes
    implements PageFooterAttribute, Serializable {
  private static final long serialVersionUID = 210;

  // FINAL INSTANCE DATA //
  private final String[] notes;
  private final Color color;
  private final Font font;

  /**
   * Creates page foot notes in black and in the default decoration font.
   *
   * @param left   the note at the left.
   * @param center the note in the centre.
   * @param right  the note at the right.
   */
  public PageFootNotes(String left, String center, String right) {
    this(left, center, right, Color.BLACK);
  }

  /**
   * Creates page foot notes in the default decoration font.
   *
   * @param left   the note at the left.
   * @param center the note in the centre.
   * @param right  the note at the right.
   * @param color  the color of the notes.
   */
  public PageFootNotes(String left, String center, String right, Color color) {
    this(left, center, right, color, PageDecorationUtility.DEFAULT_DECORATION_FONT);
  }

  /**
   * Creates page foot notes in the default decoration font of the specified
   * size.
   *
   * @param left   the note at the left.
   * @param center the note in the centre.
   * @param right  the note at the right.
   * @param color  the color of the notes.
   * @param size   the font size in points.
   */
  public PageFootNotes(String left, String center, String right, Color color,
                       float size) {
    this(left, center, right, color,
         PageDecorationUtility.DEFAULT_DECORATION_FONT.deriveFont(size));
  }

  /**
   * Creates page foot notes.
   *
   * @param left   the note at the left.
   * @param center the note in the centre.
   * @param right  the note at the right.
   * @param color  the color of the notes.
   * @param font   the font of the notes.
   */
  public PageFootNotes(String left, String center, String right, Color color,
                       Font font) {
    this.notes = PageHeadNotes.buildNotes(left, center, right);
    this.color = (color == null) ? Color.BLACK : color;
    this.font = (font == null) ? PageDecorationUtility.DEFAULT_DECORATION_FONT : font;
  }

  public boolean equals(Object object) {
    return (object instanceof PageFootNotes)
        && PageHeadNotes.isEqual(this.notes, this.color, this.font,
                   ((PageFootNotes) object).notes, ((PageFootNotes) object).color,
                   ((PageFootNotes) object).font);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return PageFooterAttribute.class.
   */
  public final Class getCategory() {
    return PageFooterAttribute.class;
  }

  /**
   * Return the name of this printing attribute.
   *
   * @return the name, which is "@page-foot-notes".
   */
  public final String getName() {
    return "@page-foot-notes";
  }

  public int getRequiredHeight(int availablePrintWidth,
                               PrintParameterHolder holder) {
    return PageHeadNotes.computeHeight(notes, font);
  }

  public int hashCode() {
    return notes[0].hashCode() ^ notes[1].hashCode() ^ notes[2].hashCode();
  }

  public int print(Graphics2D g2d, int availablePrintWidth, int x, int y,
                   PrintParameterHolder holder) {
    return PageHeadNotes.paint(g2d, notes, color, font, availablePrintWidth,
                               x, y, true, holder);
  }

  public String toString() {
    return "[" + notes[0] + "|" + notes[1] + "|" + notes[2] + "]";
  }
}
