package jpdf.utility;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import priritec.gui.component.html.SynchronousHtmlPane;
import priritec.system.utility.ColorUtility;

/**
 * Provides a name space (aka <I>package</I>) for common HTML operations.
 */
public class HtmlUtility {
    
    /** Non-instantiable. */
    private HtmlUtility() {
    }
    
    public static String toColorString(Color color) {
        // The result is '#' followed by ColorUtility's hex text for the color.
        return new StringBuffer()
            .append('#')
            .append(ColorUtility.toHexString(color))
            .toString();
    }
    
    public static String toCssStyleString(Font font) {
        return SynchronousHtmlPane.toCssFont(font);
    }
    
    /**
     * Returns the URL string of the named file.
     *
     * @throws FileNotFoundException If the file does not exist.
     */
    public static String toUrlString(String fileName)
    throws IOException {
        File testFile = new File(fileName);
        String fileNotFoundMessage = null;
        
        // Existence is checked first so that a missing file is reported with its path.
        if (! testFile.exists()) {
            try {
                // Any failure to get the canonical path falls back to the absolute path, so the
                // exception always carries a path.
                fileNotFoundMessage = testFile.getCanonicalPath();
            } catch (Throwable t) {
                fileNotFoundMessage = testFile.getAbsolutePath();
            }
            
            throw new FileNotFoundException(fileNotFoundMessage);
        }
        
        // For a directory, the URL ends with a slash.
        return testFile.toURL().toString();
    }
    
}
