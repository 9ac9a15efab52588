package jpdf.manage;

import java.text.DateFormat;
import java.util.Date;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;

/** The values a printer fills in for each page, and the replacement of the
    text markers by them:
    <ul>
      <li><tt>[-p-]</tt> page number,   <tt>[-n-]</tt> page count,
      <li><tt>[-d-]</tt> date,          <tt>[-t-]</tt> time,
      <li><tt>[-T-]</tt> title,         <tt>[-s-]</tt> scale factor (in percent).
    </ul>
    @see    jpdf.printer.AbstractPrinter
 **/
public class PrintParameterHolder {

    /** The markers, in the order of {@link #buildMarkerValues()}; the title is replaced last. **/
    private static final String[] MARKERS = {"[-p-]", "[-n-]", "[-d-]", "[-t-]", "[-s-]", "[-T-]"};

    /** Title of the printed document. **/
    public String title = "";

    /** Date and time of printing. **/
    public Date date = new Date();

    /** Number of the page being printed (1 is the first page). **/
    public int pageNo = 1;

    /** Number of pages; negative if unknown. **/
    public int pageCount = -1;

    /** Scale factor of the printed content. **/
    public float scaleFactor = 1.0f;

    /** Number of pages across one row of the page grid. **/
    public int pageGridWidth = 1;

    private int dateStyle = DateFormat.MEDIUM;
    private int timeStyle = DateFormat.SHORT;

    //--------------------------------------------------------------------------

    /** Replaces every occurrence of a marker in a text.
        @param  text        The text; may be <tt>null</tt>.
        @param  marker      The marker to replace.
        @param  replacement Its replacement; <tt>null</tt> is replaced by "".
        @return The text with the replacements, or <tt>null</tt> for a <tt>null</tt> text.
     **/
    public static String replaceAll(String text, String marker, String replacement) {

        if (text == null) return null;

        return text.replace(marker, (replacement == null) ? "" : replacement);
    }

    //--------------------------------------------------------------------------

    /** Replaces the markers of a text by the values of this holder.
        @param  text    The text; may be <tt>null</tt>.
        @return The text with the markers replaced.
     **/
    public String replaceMarkers(String text) {

        if (text == null || text.indexOf("[-") < 0) return text;

        String[] values = buildMarkerValues();

        for (int i = 0; i < MARKERS.length; i++) text = replaceAll(text, MARKERS[i], values[i]);

        return text;
    }

    //--------------------------------------------------------------------------

    /** Replaces the markers of a document by the values of this holder.  Each
        value takes the attributes of the text of its marker.
        @param  document    The document to change.
     **/
    public void replaceMarkers(AbstractDocument document) {

        String[] values = buildMarkerValues();

        try {

            for (int i = 0; i < MARKERS.length; i++) {

                int offset = 0;

                while ((offset = document.getText(0, document.getLength()).indexOf(MARKERS[i], offset)) >= 0) {

                    document.replace(offset, MARKERS[i].length(), values[i], attributesAt(document, offset));
                    offset += values[i].length();
                }
            }
        }
        catch (BadLocationException ex) {

            throw new IllegalStateException("Markers could not be replaced: " + ex.getMessage(), ex);
        }
    }

    //--------------------------------------------------------------------------

    /** Sets the style of the date that replaces <tt>[-d-]</tt>.
        @param  dateStyle   <tt>DateFormat.FULL</tt>, <tt>LONG</tt>, <tt>MEDIUM</tt> or <tt>SHORT</tt>.
     **/
    public void setDateStyle(int dateStyle) { this.dateStyle = dateStyle; }

    //--------------------------------------------------------------------------

    /** Sets the style of the time that replaces <tt>[-t-]</tt>.
        @param  timeStyle   <tt>DateFormat.FULL</tt>, <tt>LONG</tt>, <tt>MEDIUM</tt> or <tt>SHORT</tt>.
     **/
    public void setTimeStyle(int timeStyle) { this.timeStyle = timeStyle; }

    //--------------------------------------------------------------------------

    private String[] buildMarkerValues() {

        Date when = (this.date == null) ? new Date() : this.date;

        return new String[] {
            Integer.toString(this.pageNo),
            (this.pageCount < 0) ? "?" : Integer.toString(this.pageCount),
            DateFormat.getDateInstance(this.dateStyle).format(when),
            DateFormat.getTimeInstance(this.timeStyle).format(when),
            Math.round(this.scaleFactor * 100.0f) + "%",
            (this.title == null) ? "" : this.title};
    }

    //--------------------------------------------------------------------------

    private static AttributeSet attributesAt(AbstractDocument document, int offset) {

        Element element = document.getDefaultRootElement();

        while (!element.isLeaf()) element = element.getElement(element.getElementIndex(offset));

        return element.getAttributes().copyAttributes();
    }
}
