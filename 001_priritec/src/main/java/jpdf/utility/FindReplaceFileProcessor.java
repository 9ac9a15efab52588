package jpdf.utility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;

import jpdf.ability.FileProcessor;

import priritec.system.utility.StringUtility;

/**
 * Replaces, in every line of a file, each Find String with the corresponding
 * Replace String, in order of array position, and writes the result to an
 * output file.
 */
public class FindReplaceFileProcessor implements FileProcessor {
    /**
     * The constructor copies both arrays, so later changes to the caller's arrays do not affect
     * processing.
     */
    private final String[] findStrings;
    private final String[] replaceStrings;
    private boolean overwriteInputFile = true;
    
    /**
     * Calls {@link #FindReplaceFileProcessor(String[], String[])} with one 
     * element in each of the arrays, the first with the given {@code find} 
     * value, and the second as the empty-string ("") value.
     */
    public FindReplaceFileProcessor(String find) {
        // An empty replacement turns the single pair into a deletion.
        this(new String[] { find }, new String[] { "" });
    }
    
    /**
     * Calls {@link #FindReplaceFileProcessor(String[], String[])} with one 
     * element in each of the arrays.
     * 
     * @param find The single string to find
     * @param replace The single string to replace
     */
    public FindReplaceFileProcessor(String find, String replace) {
        this(new String[] { find }, new String[] { replace });
    }
    
    /**
     * Copies the given Find and Replace Strings arrays.
     * 
     * @param findStrings The String[] array to find
     * @param replaceStrings The String[] to replace
     *
     * @throws IllegalArgumentException if either array is <B>null</B>,
     * the arrays have different length, an element of either array is
     * <B>null</B>, or a Find String is empty.
     */
    public FindReplaceFileProcessor(String[] findStrings, String[] replaceStrings) {
        String find = null;
        
        if (findStrings == null) {
            throw new IllegalArgumentException(
                "The Find Strings array cannot be NULL.");
        }
        
        if (replaceStrings == null) {
            throw new IllegalArgumentException(
                "The Replace Strings array cannot be NULL.");
        }
        
        if (findStrings.length != replaceStrings.length) {
            throw new IllegalArgumentException(
                "The Replace Strings array must have the same length "
                    + "as the Find Strings array.");
        }
        
        for (int i = 0;  i < findStrings.length;  i++) {
            if (
                (findStrings[i] == null)
                ||
                (replaceStrings[i] == null)
            ) {
                throw new IllegalArgumentException(
                    "The Find/Replace Strings arrays cannot contain NULL values.");
            }
            
            if (findStrings[i].length() == 0) {
                throw new IllegalArgumentException(
                    "The Find Strings array cannot contain empty-string values.");
            }
        }
        
        this.findStrings = new String[findStrings.length];
        this.replaceStrings = new String[replaceStrings.length];
        
        for (int i = 0;  i < findStrings.length;  i++) {
            this.findStrings[i] = findStrings[i];
            this.replaceStrings[i] = replaceStrings[i];
        }
    }
    
    /**
     * Creates a file reference using the parent directory of the given sourceFile 
     * and the following filename:
     *
     * <P><PRE>
     *      "FindReplaceFileProcessor.tmp"
     * </PRE>
     *
     * @return A File object to which the output is written
     */
    public File createOutputFile(File sourceFile) {
        // A fixed name in the source's directory means concurrent runs on files in one directory
        // share this output file. A source with no parent resolves against the current directory.
        return new File(
            sourceFile.getParentFile(), 
            "FindReplaceFileProcessor.tmp");
    }
    
    /**
     * Returns {@code true} if the input file is deleted and the output file
     * renamed to it after all file processing has been completed.
     *
     * @see #setToOverwriteInputFile(boolean)
     */
    public boolean isToOverwriteInputFile() {
        return overwriteInputFile;
    }
    
    /**
     * Reads each line from the given file, iterates over its find/replace strings, swaps text pairs as necessary, writes the lines to the output file, and returns that file.
     *
     * @param sourceFile The file to process
     *
     * @return  the output file, or the source file if it was overwritten
     * @throws IOException If any I/O problems occur during the read/write/close of the files
     */
    public File processFile(final File sourceFile)
    throws IOException {
        StringBuffer buffer = new StringBuffer(256);
        String line = null;
        StringBuffer swappedLine = null;
        BufferedReader reader = null;
        PrintStream p = null;
        boolean toOverwriteInputFile = isToOverwriteInputFile();
        // Opening the FileOutputStream below creates or truncates this file.
        File result = createOutputFile(sourceFile);
        
        //  Open a PrintStream on the output stream.
        p = new PrintStream(new FileOutputStream(result));
        
        reader = new BufferedReader(new FileReader(sourceFile));
        
        while ((line = reader.readLine()) != null) {
            //  Reset the buffer
            buffer.setLength(0);
            
            //  Initialize the swapped line.
            buffer.append(line);
            
            //  Do each find/replace pair, in order of array position.
            for (int i = 0; i < findStrings.length; i++) {
                StringUtility.replaceAll2(
                    buffer, 
                    findStrings[i], 
                    replaceStrings[i]);
            }
            
            //  Write the current line into the output file, with a Line Separator.
            p.println(buffer);
        }
        
        //  Close the files. 
        reader.close();
        p.close();
        
        // PrintStream swallows write errors. checkError reports them and is checked after close,
        // so errors from the final flush are included.
        if (p.checkError()) {
            throw new IOException("Error writing output file: " + result);
        }
        
        if (toOverwriteInputFile) {
            //  Delete the input file, because we're going to replace it with the output file.
            sourceFile.delete();
            
            //  Change the name of the output file, to the input file.
            if (!result.renameTo(sourceFile)) {
                throw new IOException(
                    "Could not rename output file " + result + " to " + sourceFile);
            }
            
            // The source file is returned only after the rename succeeded.
            result = sourceFile;
        }
        
        return result;
    }
    
    /** 
     * Initially {@code true}; if set to {@code false}, the output file is kept separate from the input file.
     *
     * @see #isToOverwriteInputFile
     */
    public void setToOverwriteInputFile(boolean toOverwriteInputFile) {
        this.overwriteInputFile = toOverwriteInputFile;
    }
    
}
