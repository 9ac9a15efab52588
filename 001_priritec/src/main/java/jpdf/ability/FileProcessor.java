package jpdf.ability;

import java.io.File;
import java.io.IOException;

/**
 * Processes a file, for example a PostScript file before it is converted.
 */
public interface FileProcessor {

    /**
     * Processes the given file.
     *
     * @param sourceFile the file to process
     * @return the processed file, which may be the source file itself
     * @throws IOException if the file cannot be read or written
     */
    public File processFile(File sourceFile) throws IOException;

}
