package jpdf.diagnostics;

import java.util.Arrays;

import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.standard.MediaPrintableArea;

import jpdf.manage.ResourceAdministrator;

/**
 * Builds readable descriptions of print attributes for logs and diagnostics.
 */
public class PrintDebugger {

    private PrintDebugger() {
    }

    /**
     * Builds a message listing the attributes of a set, one a line, sorted by
     * name. The names of JPDF attributes begin with '@' (they are named so).
     *
     * @param attributeSet      the attributes, may be null
     * @param toShowCategories  whether each line also shows the attribute's category class
     * @return the message; each line begins with a line separator
     */
    public static String buildPrintAttributeSetMessage(AttributeSet attributeSet,
                                                       boolean      toShowCategories) {
        final String newLine = System.getProperty("line.separator");
        final StringBuffer buffer = new StringBuffer(512);
        final String[] lines;
        Attribute[] attributes;

        if (attributeSet == null) {
            return newLine + "    [no attribute set]";
        }
        attributes = attributeSet.toArray();
        lines = new String[attributes.length];

        for (int k = 0; k < attributes.length; ++k) {
            lines[k] = buildAttributeLine(attributes[k], toShowCategories);
        }
        Arrays.sort(lines, String.CASE_INSENSITIVE_ORDER);

        if (lines.length == 0) {
            buffer.append(newLine).append("    [empty]");
        }
        for (int k = 0; k < lines.length; ++k) {
            buffer.append(newLine).append("    ").append(lines[k]);
        }
        return buffer.toString();
    }

    private static String buildAttributeLine(Attribute attribute, boolean toShowCategory) {
        final StringBuffer line = new StringBuffer(80);
        Object value = attribute;

        if (attribute instanceof MediaPrintableArea) {
            value = ((MediaPrintableArea) attribute).toString(
                    ResourceAdministrator.getMediaSizeUnits(),
                    ResourceAdministrator.getMediaSizeUnitsString());
        }
        line.append(attribute.getName()).append(": ").append(value);

        if (toShowCategory) {
            line.append("  [").append(attribute.getCategory().getName()).append(']');
        }
        return line.toString();
    }
}
