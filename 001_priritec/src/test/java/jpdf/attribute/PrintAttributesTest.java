/*
 * Exercises the JPDF print attributes through a standard HashPrintRequestAttributeSet, which keys
 * each attribute by its category, so adding an attribute of a category already present replaces
 * the old one. The tests cover how head and foot variants share categories, what equals and
 * hashCode compare, the range checks in the constructors, how offsets convert between units, and
 * the defaults that the static lookups give when an attribute is absent. They also check a Java
 * serialization round trip and how AttributeSetFactory copies from the process-wide default set,
 * which the last test mutates and then restores in a finally block.
 */
package jpdf.attribute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.Size2DSyntax;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaSizeName;

import jpdf.manage.PrintManager;
import jpdf.manage.PrintParameterHolder;
import jpdf.utility.AttributeSetFactory;

import org.junit.Test;

/** The category, equality and value rules of the JPDF print attributes. */
public class PrintAttributesTest {

    @Test
    public void headsShareOneCategoryAndFeetAnother() {
        PrintRequestAttributeSet set = new HashPrintRequestAttributeSet();
        PageHeadNotes notes = new PageHeadNotes("a", "b", "c");
        PageHeadHtml html = new PageHeadHtml("<b>[-T-]</b>");
        PageFootNotes foot = new PageFootNotes("a", "b", "c");

        set.add(notes);
        set.add(foot);
        set.add(html);
        // Three adds leave two entries, because html shares the header category with notes and
        // replaces it, while foot keeps the footer category.
        assertEquals(2, set.size());
        assertSame(html, set.get(PageHeaderAttribute.class));
        assertSame(foot, set.get(PageFooterAttribute.class));

        // The twin wraps both header kinds and still falls in the header category, as PageFootHtml
        // does in the footer one, so each replaces the current entry and the size stays 2.
        set.add(new PageHeadTwin(notes, html));
        set.add(new PageFootHtml("[-p-]"));
        assertEquals(2, set.size());
        assertTrue(set.get(PageHeaderAttribute.class) instanceof PageHeadTwin);
        assertTrue(set.get(PageFooterAttribute.class) instanceof PageFootHtml);
    }

    @Test
    public void notesAreEqualByTextsColorAndFontOnly() {
        // A null left text matches an empty one, and leaving out the color matches an explicit
        // Color.BLACK. A different color, an extra 14f argument, swapped left and right texts, or
        // the footer class each break equality.
        PageHeadNotes notes = new PageHeadNotes(null, "Title", "[-d-]");

        assertEquals(notes, new PageHeadNotes("", "Title", "[-d-]", Color.BLACK));
        assertEquals(notes.hashCode(), new PageHeadNotes("", "Title", "[-d-]").hashCode());
        assertFalse(notes.equals(new PageHeadNotes("", "Title", "[-d-]", Color.BLUE)));
        assertFalse(notes.equals(new PageHeadNotes("", "Title", "[-d-]", Color.BLACK, 14f)));
        assertFalse(notes.equals(new PageHeadNotes("[-d-]", "Title", "")));
        assertFalse(notes.equals(new PageFootNotes("", "Title", "[-d-]")));
        assertEquals(new PageHeadHtml("<i>x</i>"), new PageHeadHtml("<i>x</i>"));
        // The second float argument of PageHeadHtml takes part in equality: the same HTML with
        // 0.5f is a different attribute.
        assertFalse(new PageHeadHtml("<i>x</i>").equals(new PageHeadHtml("<i>x</i>", 0.5f)));
        // empty notes take no room on the page
        assertEquals(0, new PageFootNotes("", null, "").getRequiredHeight(500, new PrintParameterHolder()));
    }

    @Test
    public void valuesOutsideTheirRangeAreRefused() {
        // Each lambda builds one out-of-range value: an alignment above 1 or below 0, a scale of
        // 0, a negative minimum scale or offset, a zero HTML factor, and a twin with a null part.
        Runnable[] refused = {
            () -> new AlignmentFactorHorizontal(1.5f),
            () -> new AlignmentFactorVertical(-0.1f),
            () -> new ScaleFactor(0f),
            () -> new ScaleFactorMin(-1f),
            () -> new OffsetLeft(-1f, true),
            () -> new PageHeadHtml("x", 0f),
            () -> new PageHeadTwin(new PageHeadNotes("a", "", ""), null)};
        // Every case must throw IllegalArgumentException, and the index in the fail message tells
        // which constructor accepted its value.
        for (int i = 0; i < refused.length; i++) {
            try {
                refused[i].run();
                fail("case " + i + " was accepted");
            } catch (IllegalArgumentException expected) {
                // refused
            }
        }
        // The bounds themselves are allowed: a minimum scale of 0 and a horizontal alignment of 1
        // construct and read back unchanged.
        assertEquals(0f, new ScaleFactorMin(0f).getValue(), 0f);
        assertEquals(1f, new AlignmentFactorHorizontal(1f).getValue(), 0f);
    }

    @Test
    public void offsetsAndAbsentAttributesReadBackInTheAskedUnits() {
        PrintRequestAttributeSet set = new HashPrintRequestAttributeSet();
        // As the reads below show, a true flag stores inches and false stores millimetres: 0.5 in
        // reads back as 0.5 × 25.4 = 12.7 mm, and 25.4 mm reads back as 1 inch.
        set.add(new OffsetLeft(0.5f, true));
        set.add(new OffsetTop(25.4f, false));

        assertEquals(0.5f, OffsetLeft.getOffset(set, Size2DSyntax.INCH, 0f), 1e-6f);
        assertEquals(12.7f, OffsetLeft.getOffset(set, Size2DSyntax.MM, 0f), 1e-3f);
        assertEquals(1f, OffsetTop.getOffset(set, Size2DSyntax.INCH, 0f), 1e-6f);
        // OffsetBottom was never added, so the third argument 0.3 comes back as the fallback; the
        // next lines likewise check the answers the lookups give for attributes not in the set.
        assertEquals(0.3f, OffsetBottom.getOffset(set, Size2DSyntax.INCH, 0.3f), 0f);
        assertFalse(PageFrame.isToPrintFrame(set));
        assertTrue(PageHeaderOnFirstPage.isHeaderIncludedOnPage(set, 0));
        assertFalse(CoverPage.isToPrintCoverPage(set));
        // getAlignmentFactor takes a null set and answers 0 rather than failing.
        assertEquals(0f, AlignmentFactorHorizontal.getAlignmentFactor(null), 0f);
        // ODD_ONLY accepts 3 and refuses 4, and EVEN_ONLY accepts 4, so the value passed is tested
        // for parity as given.
        assertTrue(PrintPageOddEven.ODD_ONLY.isToPrint(3));
        assertFalse(PrintPageOddEven.ODD_ONLY.isToPrint(4));
        assertTrue(PrintPageOddEven.EVEN_ONLY.isToPrint(4));
    }

    @Test
    public void persistedAttributeSetsStillDriveTheDecorations() throws Exception {
        PrintRequestAttributeSet set = new HashPrintRequestAttributeSet();
        PageHeadHtml head = new PageHeadHtml("<b>[-T-]</b>");
        set.add(head);
        set.add(new PageFootNotes("[-d-]", "", "Page [-p-] of [-n-]", Color.BLUE, 12f));
        set.add(PageFrame.TRUE);
        set.add(PageHeaderOnFirstPage.FALSE);
        set.add(PrintPageOddEven.EVEN_ONLY);

        // Writes the whole set with Java serialization into memory and reads it back as an
        // independent copy.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(set);
        out.close();
        PrintRequestAttributeSet copy = (PrintRequestAttributeSet)
            new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

        // the callers compare boolean attributes with ==
        assertSame(PageFrame.TRUE, copy.get(PageFrame.class));
        assertTrue(PageFrame.isToPrintFrame(copy));
        assertFalse(PageHeaderOnFirstPage.isHeaderIncludedOnPage(copy, 0));
        // The odd/even value must also come back as the very same constant after deserialization,
        // not as an equal new object.
        assertSame(PrintPageOddEven.EVEN_ONLY, copy.get(PrintPageOddEven.class));
        assertEquals(set.get(PageFooterAttribute.class), copy.get(PageFooterAttribute.class));
        PageHeadHtml headCopy = (PageHeadHtml) copy.get(PageHeaderAttribute.class);
        assertEquals(head, headCopy);
        // The copied HTML head must compute the same required height for a width of 400 with no
        // parameter holder, so whatever it derives from its HTML survives the round trip.
        assertEquals(head.getRequiredHeight(400, null), headCopy.getRequiredHeight(400, null));
    }

    @Test
    public void attributeSetsBuiltFromTheDefaultsCopyOrDropTheDecorations() {
        // This is the shared default set itself, since the factory calls below see what is added
        // to it; saved is a copy taken first so that the finally block can restore it.
        PrintRequestAttributeSet defaults = PrintManager.getDefaultPrintAttributes();
        PrintRequestAttributeSet saved = new HashPrintRequestAttributeSet(defaults);
        PageHeadHtml head = new PageHeadHtml("<b>Head</b>");
        try {
            defaults.add(head);
            defaults.add(PageFrame.TRUE);
            defaults.add(new OffsetTop(0.2f, true));
            defaults.add(MediaSizeName.ISO_A4);
            defaults.add(SplitColumns.FALSE);

            // With true the decorations (head, frame, offsets) are carried over, and with false
            // they are left out. Plain printing attributes such as media and SplitColumns are kept
            // in both cases.
            PrintRequestAttributeSet with = AttributeSetFactory.buildFromDefaultAttributeSet(true);
            PrintRequestAttributeSet without = AttributeSetFactory.buildFromDefaultAttributeSet(false);

            // a head that holds a component is copied, so that printers do not share it
            assertEquals(head, with.get(PageHeaderAttribute.class));
            assertNotSame(head, with.get(PageHeaderAttribute.class));
            assertSame(PageFrame.TRUE, with.get(PageFrame.class));
            assertNull(without.get(PageHeaderAttribute.class));
            assertNull(without.get(PageFrame.class));
            assertNull(without.get(OffsetTop.class));
            // MediaSizeName belongs to the Media category, so it is looked up with Media.class.
            assertSame(MediaSizeName.ISO_A4, without.get(Media.class));
            assertSame(SplitColumns.FALSE, without.get(SplitColumns.class));
        } finally {
            // Clearing first and then adding the saved copy removes everything this test added,
            // including attributes whose categories were absent before.
            defaults.clear();
            defaults.addAll(saved);
        }
    }
}
