/*
 * Builds a multi-page document in which every page is a HelloPrintable with its own attribute set,
 * derived from a PageFormat for that page. Pages 2, 6 and 7 are turned to landscape when they
 * exist. The first and last pages get a narrow custom paper. The count must be at least 1, because
 * the first and last formats are always configured.
 */
package bellator.pageable;

import java.awt.print.PageFormat;
import java.awt.print.Paper;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.pageable.BasicAttributeSetPageable;

import bellator.printable.HelloPrintable;

public class HelloPageable extends BasicAttributeSetPageable {

    public HelloPageable(String name, int pageCount) {

        super(name, createHelloPrintables(pageCount));

    }

    private static HelloPrintable[] createHelloPrintables(int count) {

        HelloPrintable[] printables = new HelloPrintable[count];

        PrintRequestAttributeSet[] attrSets = null;

        // Assumes the list has one attribute set per page format, in page order, so that index i
        // matches page i.
        attrSets = buildAttributeSetList(createPageFormats(count));

        for (int i = 0; i < count; i++) {

            printables[i] = new HelloPrintable(attrSets[i]);

        }

        return printables;

    }

    private static PageFormat[] createPageFormats(int count) {

        PageFormat[] pageFormats = new PageFormat[count];

        for (int i = 0; i < count; i++) {

            pageFormats[i] = new PageFormat();

        }

        // Each guard keeps a short document from indexing past the array. For example, a count of
        // 5 makes only index 1 landscape.
        if (count >= 2) {

            pageFormats[1].setOrientation(PageFormat.LANDSCAPE);

        }

        if (count >= 6) {

            pageFormats[5].setOrientation(PageFormat.LANDSCAPE);

        }

        if (count >= 7) {

            pageFormats[6].setOrientation(PageFormat.LANDSCAPE);

        }

        // With a count of 1 both calls configure the same format, which gives the same result.
        configurePaper(pageFormats[0]);// First Page
        configurePaper(pageFormats[count - 1]); // Last Page

        return pageFormats;

    }

    private static void configurePaper(PageFormat pageFormat) {

        Paper paper = pageFormat.getPaper();

        pageFormat.setOrientation(PageFormat.LANDSCAPE);

        // Sizes are in points. 297 x 684 is 4.125 x 9.5 inches, and the imageable area is 297-72
        // by 684-72, inset 36 on each side.
        paper.setSize(297, 684);

        // Inch/72 = Point
        paper.setImageableArea(36, 36, 225, 612);// Middle portion of the
        // Landscape Paper with 0.5 inch
        // borders

        pageFormat.setPaper(paper);

    }

} // End of class
