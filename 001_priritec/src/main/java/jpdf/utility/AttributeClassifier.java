package jpdf.utility;

import jpdf.attribute.BackgroundColorOnPage;
import jpdf.attribute.HeaderFooterDateFormat;
import jpdf.attribute.HeaderFooterTimeFormat;
import jpdf.attribute.OffsetBottom;
import jpdf.attribute.OffsetLeft;
import jpdf.attribute.OffsetRight;
import jpdf.attribute.OffsetTop;
import jpdf.attribute.PageContentFrame;
import jpdf.attribute.PageFooterAttribute;
import jpdf.attribute.PageFooterLine;
import jpdf.attribute.PageFooterOnFirst2LastPages;
import jpdf.attribute.PageFooterOnFirstPage;
import jpdf.attribute.PageFrame;
import jpdf.attribute.PageHeaderAttribute;
import jpdf.attribute.PageHeaderLine;
import jpdf.attribute.PageHeaderOnFirst2LastPages;
import jpdf.attribute.PageHeaderOnFirstPage;

/**
 * Static utility class that sorts the print attribute categories by what they
 * apply to.
 */
public class AttributeClassifier {
    /**
     * Each category is listed once; callers reach it only through
     * getPageDecorationAttributeClasses, never through this array itself.
     */
    private static final Class[] PAGE_DECORATION_ATTRIBUTE_CLASSES = {
        PageHeaderAttribute.class,
        PageFooterAttribute.class,
        PageHeaderOnFirstPage.class,
        PageFooterOnFirstPage.class,
        PageHeaderOnFirst2LastPages.class,
        PageFooterOnFirst2LastPages.class,
        PageHeaderLine.class,
        PageFooterLine.class,
        HeaderFooterDateFormat.class,
        HeaderFooterTimeFormat.class,
        PageFrame.class,
        PageContentFrame.class,
        BackgroundColorOnPage.class,
        OffsetTop.class,
        OffsetBottom.class,
        OffsetLeft.class,
        OffsetRight.class
    };

    /** Hide the constructor since we have no instance members. */
    private AttributeClassifier() {
    }

    /**
     * Returns the categories of the attributes that decorate the page around
     * its content: heads and feet, the pages they appear on, their lines and
     * date/time formats, the frames, the page background and the offsets.
     *
     * @return a new array of the categories.
     */
    public static Class[] getPageDecorationAttributeClasses() {
        // A copy is returned so callers cannot reorder or replace entries of the shared array; the
        // Class objects themselves are shared.
        return PAGE_DECORATION_ATTRIBUTE_CLASSES.clone();
    }
}
