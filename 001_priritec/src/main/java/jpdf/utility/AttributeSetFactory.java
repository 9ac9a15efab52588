package jpdf.utility;

import javax.print.attribute.Attribute;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;

import jpdf.attribute.CloneableValueAttribute;
import jpdf.manage.PrintManager;

/**
 * Static utility class that builds print request attribute sets, either as
 * copies of the default print attributes of the PrintManager or anew.
 */
public class AttributeSetFactory {
    /** Hide the constructor since we have no instance members. */
    private AttributeSetFactory() {
    }

    /**
     * Builds a copy of the default print attributes. Attributes with a
     * mutable value (CloneableValueAttribute) are cloned.
     *
     * @param toIncludePageDecorations whether the page decoration attributes
     *                                  (see AttributeClassifier) are copied.
     * @return the new attribute set.
     */
    public static PrintRequestAttributeSet buildFromDefaultAttributeSet(boolean toIncludePageDecorations) {
        PrintRequestAttributeSet result = new HashPrintRequestAttributeSet();
        Attribute[] attributes = PrintManager.getDefaultPrintAttributes().toArray();
        Class[] decorationClasses = AttributeClassifier.getPageDecorationAttributeClasses();

        for (int i = 0; i < attributes.length; i++) {
            Attribute attribute = attributes[i];

            if (attribute instanceof CloneableValueAttribute) {
                attribute = ((CloneableValueAttribute) attribute).cloneAttribute();
            }
            result.add(attribute);
        }
        if (!toIncludePageDecorations) {
            for (int i = 0; i < decorationClasses.length; i++) {
                result.remove(decorationClasses[i]);
            }
        }
        return result;
    }

    /**
     * Builds a copy of the default print attributes with the same margin on
     * all sides, in the orientation of the default print attributes.
     *
     * @param toIncludePageDecorations whether the page decoration attributes are copied.
     * @param marginInInches           the margin in inches.
     * @return the new attribute set.
     */
    public static PrintRequestAttributeSet buildFromDefaultAttributeSet(boolean toIncludePageDecorations,
                                                                        float marginInInches) {
        PrintRequestAttributeSet result = buildFromDefaultAttributeSet(toIncludePageDecorations);

        PrintUtility.updateAttributeSet(isLandscape(result), marginInInches, result, false);
        return result;
    }

    /**
     * Builds a copy of the default print attributes with the same margin on
     * all sides, in the orientation of the default print attributes.
     *
     * @param toIncludePageDecorations whether the page decoration attributes are copied.
     * @param marginInMillimeters      the margin in millimeters.
     * @return the new attribute set.
     */
    public static PrintRequestAttributeSet buildFromDefaultAttributeSet(boolean toIncludePageDecorations,
                                                                        int marginInMillimeters) {
        PrintRequestAttributeSet result = buildFromDefaultAttributeSet(toIncludePageDecorations);

        PrintUtility.updateAttributeSet(isLandscape(result), marginInMillimeters, result, false);
        return result;
    }

    /**
     * Builds a new attribute set of a media size, an orientation and the same
     * margin on all sides.
     *
     * @param landscape      whether the orientation is landscape.
     * @param mediaSizeName  the media size; null for the default media size
     *                       (PrintUtility.DEFAULT_MEDIA_SIZE_NAME).
     * @param marginInInches the margin in inches.
     * @return the new attribute set.
     */
    public static PrintRequestAttributeSet buildNew(boolean landscape, MediaSizeName mediaSizeName,
                                                    float marginInInches) {
        PrintRequestAttributeSet result = new HashPrintRequestAttributeSet();

        result.add((mediaSizeName == null) ? PrintUtility.DEFAULT_MEDIA_SIZE_NAME : mediaSizeName);
        PrintUtility.updateAttributeSet(landscape, marginInInches, result, false);
        return result;
    }

    private static boolean isLandscape(PrintRequestAttributeSet attributeSet) {
        return attributeSet.get(OrientationRequested.class) == OrientationRequested.LANDSCAPE;
    }
}
