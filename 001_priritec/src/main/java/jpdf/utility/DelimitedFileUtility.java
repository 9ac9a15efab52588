package jpdf.utility;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Vector;

import priritec.system.utility.StringUtility;

/**
 * Reads delimited text files into data arrays, and converts the values in columns of such arrays.
 */
public class DelimitedFileUtility {
    
    /** Non-instantiable. */
    private DelimitedFileUtility() {
    }
    
    /**
     * Replaces each non-null cell in the column range of every row with the Date that dateFormat
     * parses. A non-String cell throws ClassCastException.
     */
    public static void convertToDate(Object[][] dataArray, int firstColumnIndex, int lastColumnIndex, DateFormat dateFormat) {
        // An empty array returns here, before dataArray[0] is read.
        if (dataArray.length == 0) {
            return;
        }
        // Clamped only against the first row's length, so a shorter later row throws
        // ArrayIndexOutOfBoundsException.
        if (lastColumnIndex >= dataArray[0].length) {
            lastColumnIndex = dataArray[0].length - 1;
        }
        if (firstColumnIndex < 0) {
            firstColumnIndex = 0;
        }
        // After clamping, an empty range, for example a negative last index, is rejected.
        if (firstColumnIndex > lastColumnIndex) {
            throw new IllegalArgumentException(
                new StringBuffer()
                    .append("The First Col (")
                    .append(firstColumnIndex)
                    .append(") cannot be greater than the ")
                    .append("Last Col (")
                    .append(lastColumnIndex)
                    .append(")")
                    .toString());
        }
        for (int col = firstColumnIndex;  col <= lastColumnIndex;  col++) {
            for (int row = 0;  row < dataArray.length;  row++) {
                if (dataArray[row][col] == null) {
                    //  Nothing to do
                } else {
                    try {
                        // A cell converted on an earlier pass is no longer a String, so converting
                        // the same column twice throws ClassCastException.
                        dataArray[row][col] = dateFormat.parse((String) dataArray[row][col]);
                    } catch (ParseException pe) {
                        //  Unparseable values are left unchanged.
                    }
                }
            }
        }
    }
    
    /**
     * Same as convertToDate, but the first ParseException propagates. Columns are walked one at a
     * time, so earlier columns and earlier rows of the current column stay converted.
     */
    public static void convertToDateValid(Object[][] dataArray, int firstColumnIndex, int lastColumnIndex, DateFormat dateFormat) 
    throws ParseException {
        if (dataArray.length == 0) {
            return;
        }
        if (lastColumnIndex >= dataArray[0].length) {
            lastColumnIndex = dataArray[0].length - 1;
        }
        if (firstColumnIndex < 0) {
            firstColumnIndex = 0;
        }
        if (firstColumnIndex > lastColumnIndex) {
            throw new IllegalArgumentException(
                new StringBuffer()
                    .append("The First Col (")
                    .append(firstColumnIndex)
                    .append(") cannot be greater than the ")
                    .append("Last Col (")
                    .append(lastColumnIndex)
                    .append(")")
                    .toString());
        }
        for (int col = firstColumnIndex;  col <= lastColumnIndex;  col++) {
            for (int row = 0;  row < dataArray.length;  row++) {
                if (dataArray[row][col] == null) {
                    //  Nothing to do
                } else {
                    //  (Deliberately let the exception propagate.)
                    dataArray[row][col] = (Object) dateFormat.parse(
                        (String) dataArray[row][col]);
                }
            }
        }
    }
    
    /**
     * Replaces each non-null String cell in the column range with a Float. Unparseable cells stay
     * as they were.
     */
    public static void convertToFloat(Object[][] dataArray, int firstColumnIndex, int lastColumnIndex) {
        if (dataArray.length == 0) {
            return;
        }
        if (lastColumnIndex >= dataArray[0].length) {
            lastColumnIndex = dataArray[0].length - 1;
        }
        if (firstColumnIndex < 0) {
            firstColumnIndex = 0;
        }
        if (firstColumnIndex > lastColumnIndex) {
            throw new IllegalArgumentException(
                new StringBuffer()
                    .append("The First Col (")
                    .append(firstColumnIndex)
                    .append(") cannot be greater than the ")
                    .append("Last Col (")
                    .append(lastColumnIndex)
                    .append(")")
                    .toString());
        }
        for (int col = firstColumnIndex;  col <= lastColumnIndex;  col++) {
            for (int row = 0;  row < dataArray.length;  row++) {
                if (dataArray[row][col] == null) {
                    //  Nothing to do
                } else {
                    try {
                        // Float parsing accepts surrounding whitespace and exponent forms such as
                        // "1e3".
                        dataArray[row][col] = new Float((String) dataArray[row][col]);
                    } catch (NumberFormatException nfe) {
                        //  Unparseable values are left unchanged.
                    }
                }
            }
        }
    }
    
    /**
     * Same as convertToFloat, but the first NumberFormatException propagates and leaves the array
     * partly converted.
     */
    public static void convertToFloatValid(Object[][] dataArray, int firstColumnIndex, int lastColumnIndex)
    throws NumberFormatException {
        if (dataArray.length == 0) {
            return;
        }
        if (lastColumnIndex >= dataArray[0].length) {
            lastColumnIndex = dataArray[0].length - 1;
        }
        if (firstColumnIndex < 0) {
            firstColumnIndex = 0;
        }
        if (firstColumnIndex > lastColumnIndex) {
            throw new IllegalArgumentException(
                new StringBuffer()
                    .append("The First Col (")
                    .append(firstColumnIndex)
                    .append(") cannot be greater than the ")
                    .append("Last Col (")
                    .append(lastColumnIndex)
                    .append(")")
                    .toString());
        }
        for (int col = firstColumnIndex;  col <= lastColumnIndex;  col++) {
            for (int row = 0;  row < dataArray.length;  row++) {
                if (dataArray[row][col] == null) {
                    //  Nothing to do
                } else {
                    //  (Deliberately let the exception propagate.)
                    dataArray[row][col] = new Float((String) dataArray[row][col]);
                }
            }
        }
    }
    
    /**
     * Replaces each non-null String cell with an Integer. Text such as "12.0", surrounding spaces,
     * or values beyond the int range stay unchanged.
     */
    public static void convertToInteger(Object[][] dataArray, int firstColumnIndex, int lastColumnIndex) {
        if (dataArray.length == 0) {
            return;
        }
        if (lastColumnIndex >= dataArray[0].length) {
            lastColumnIndex = dataArray[0].length - 1;
        }
        if (firstColumnIndex < 0) {
            firstColumnIndex = 0;
        }
        if (firstColumnIndex > lastColumnIndex) {
            throw new IllegalArgumentException(
                new StringBuffer()
                    .append("The First Col (")
                    .append(firstColumnIndex)
                    .append(") cannot be greater than the ")
                    .append("Last Col (")
                    .append(lastColumnIndex)
                    .append(")")
                    .toString());
        }
        for (int col = firstColumnIndex;  col <= lastColumnIndex;  col++) {
            for (int row = 0;  row < dataArray.length;  row++) {
                if (dataArray[row][col] == null) {
                    //  Nothing to do
                } else {
                    try {
                        dataArray[row][col] = new Integer((String) dataArray[row][col]);
                    } catch (NumberFormatException nfe) {
                        //  Unparseable values are left unchanged.
                    }
                }
            }
        }
    }
    
    /**
     * Same as convertToInteger, but the first NumberFormatException propagates and leaves the
     * array partly converted.
     */
    public static void convertToIntegerValid(Object[][] dataArray, int firstColumnIndex, int lastColumnIndex)
    throws NumberFormatException {
        if (dataArray.length == 0) {
            return;
        }
        if (lastColumnIndex >= dataArray[0].length) {
            lastColumnIndex = dataArray[0].length - 1;
        }
        if (firstColumnIndex < 0) {
            firstColumnIndex = 0;
        }
        if (firstColumnIndex > lastColumnIndex) {
            throw new IllegalArgumentException(
                new StringBuffer()
                    .append("The First Col (")
                    .append(firstColumnIndex)
                    .append(") cannot be greater than the ")
                    .append("Last Col (")
                    .append(lastColumnIndex)
                    .append(")")
                    .toString());
        }
        for (int col = firstColumnIndex;  col <= lastColumnIndex;  col++) {
            for (int row = 0;  row < dataArray.length;  row++) {
                if (dataArray[row][col] == null) {
                    //  Nothing to do
                } else {
                    //  (Deliberately let the exception propagate.)
                    dataArray[row][col] = new Integer((String) dataArray[row][col]);
                }
            }
        }
    }
    
    /**
     * With a null fromValue, fills null cells with toValue; otherwise replaces cells equal to
     * fromValue.
     */
    public static void convertToValue(Object[][] dataArray, int firstColumnIndex, int lastColumnIndex, Object fromValue, Object toValue) {
        if (dataArray.length == 0) {
            return;
        }
        if (lastColumnIndex >= dataArray[0].length) {
            lastColumnIndex = dataArray[0].length - 1;
        }
        if (firstColumnIndex < 0) {
            firstColumnIndex = 0;
        }
        if (firstColumnIndex > lastColumnIndex) {
            throw new IllegalArgumentException(
                new StringBuffer()
                    .append("The First Col (")
                    .append(firstColumnIndex)
                    .append(") cannot be greater than the ")
                    .append("Last Col (")
                    .append(lastColumnIndex)
                    .append(")")
                    .toString());
        }
        if (fromValue == null) {
            for (int col = firstColumnIndex;  col <= lastColumnIndex;  col++) {
                for (int row = 0;  row < dataArray.length;  row++) {
                    if (dataArray[row][col] == null) {
                        dataArray[row][col] = toValue;
                    }
                }
            }
        } else {
            for (int col = firstColumnIndex;  col <= lastColumnIndex;  col++) {
                for (int row = 0;  row < dataArray.length;  row++) {
                    if (dataArray[row][col] != null) {
                        // equals is called on the cell, so the cell's class decides. The String
                        // "1" does not equal the Integer 1.
                        if (dataArray[row][col].equals(fromValue)) {
                            dataArray[row][col] = toValue;
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Reads the contents of the file identified by the given file name into an array of Objects representing lines of text, split by the delimiterChar.
     * 
     * @param fileName The name of the file being read
     * @param delimiterChar The character used in the input file to separate tokens
     * @param nColumns The number of columns in the returned array
     * @param hasHeader Skips over the first line (record) in the file, if true
     * 
     * @throws IOException If an I/O problem occurs
     */
    public static Object[][] readDataArray(String fileName, char delimiterChar, int nColumns, boolean hasHeader)
    throws IOException {
        return readDataArrayFrom(new FileReader(fileName), delimiterChar, nColumns, hasHeader);
    }
    
    /**
     * Reads the contents at the given URL into an array of Objects representing lines of text, split by the delimiterChar.
     * 
     * @param url The location of the data being read
     * @param delimiterChar The character used in the input file to separate tokens
     * @param nColumns The number of columns in the returned array
     * @param hasHeader Skips over the first line (record) in the file, if true
     *
     * @throws IOException If an I/O problem occurs
     */
    public static Object[][] readDataArray(URL url, char delimiterChar, int nColumns, boolean hasHeader)
    throws IOException {
        return readDataArrayFrom((Reader) new InputStreamReader(url.openStream()), delimiterChar, nColumns, hasHeader);
    }
    
    /**
     * Reads the first line in the file identifed by the given name, and returns each token as an element of an array.
     *
     * <P>
     * If the file is empty, or its first line is empty after trimming the spaces, {@code null} is returned.
     *
     * @throws IOException If an I/O problem occurs
     */
    public static String[] readFirstLine(String fileName, char delimiterChar) 
    throws IOException {
        return readFirstLineFrom((Reader) new FileReader(fileName), delimiterChar);
    }
    
    /**
     * Reads the first line at the given URL, and returns each token as an element of an array.
     *
     * <P>
     * If the content is empty, or its first line is empty after trimming the spaces, {@code null} is returned.
     *
     * @throws IOException If an I/O problem occurs
     */
    public static String[] readFirstLine(URL url, char delimiterChar) 
    throws IOException {
        return readFirstLineFrom((Reader) new InputStreamReader(url.openStream()), delimiterChar);
    }
    
    /**
     * <B>Conditionally removes enclosing quotes</B>:
     *
     * <P>
     * For all objects at the given column locations in the array
     * that are {@linkplain String}s of length 2 or more that begin and end with
     * a double quote (<I>/u0022</I>), removes the first and last character.
     *
     * <P>
     * Non-{@linkplain String} objects are left unchanged.
     *
     * @param dataArray The two-dimensional array of Objects to test
     * @param firstColumnIndex The left-most column index to test
     * @param lastColumnIndex The right-most column index to test
     */
    public static void removeEnlosingQuotes(Object[][] dataArray, int firstColumnIndex, int lastColumnIndex) {
        String value = null;
        int charArrayIndex = 0;
        int length = 0;
        
        if (dataArray.length == 0) {
            return;
        }
        if (lastColumnIndex >= dataArray[0].length) {
            lastColumnIndex = dataArray[0].length - 1;
        }
        if (firstColumnIndex < 0) {
            firstColumnIndex = 0;
        }
        if (firstColumnIndex > lastColumnIndex) {
            throw new IllegalArgumentException(
                new StringBuffer()
                    .append("The First Col (")
                    .append(firstColumnIndex)
                    .append(") cannot be greater than the ")
                    .append("Last Col (")
                    .append(lastColumnIndex)
                    .append(")")
                    .toString());
        }
        for (int col = firstColumnIndex;  col <= lastColumnIndex;  col++) {
            for (int row = 0;  row < dataArray.length;  row++) {
                if (dataArray[row][col] instanceof String) {
                    value = (String) dataArray[row][col];
                    length = value.length();
                    // A lone quote character is left alone. A cell holding just two quotes becomes
                    // the empty string.
                    if (length >= 2) {
                        charArrayIndex = length - 1;
                        if (
                            (value.charAt(0) == '"')
                                &&
                            (value.charAt(charArrayIndex) == '"')
                        ) {
                            // Only one enclosing pair is removed per call. Example: a cell holding
                            // three quotes, abc, three quotes keeps one quote at each end.
                            dataArray[row][col] = value.substring(1, charArrayIndex);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Reads the contents of the given reader into an array of Objects representing lines of text, split by the delimiterChar.
     * 
     * @param reader The reader to read from
     * @param delimiterChar The character used in the input to separate tokens
     * @param nColumns The number of columns in the returned array
     * @param hasHeader Skips over the first line (record) in the file, if true
     * 
     * @throws IOException If an I/O problem occurs
     */
    private static Object[][] readDataArrayFrom(Reader reader, char delimiterChar, int nColumns, boolean hasHeader)
    throws IOException {
        String line = null;
        Vector linesVector = new Vector(30);
        Object[][] result = null;
        LineNumberReader fileReader = new LineNumberReader(reader);
        //  If there is a header, skip the first line.
        if (hasHeader) {
            line = fileReader.readLine();
        }
        //  Read in all non-empty lines.
        while ((line = fileReader.readLine()) != null) {
            // Whole-line trimming also drops lines that hold only spaces.
            line = line.trim();
            
            if (line.length() > 0) {
                linesVector.add(StringUtility.split(line, delimiterChar, true));
            }
        }
        
        //  Close the file. 
        fileReader.close();
        
        //  Convert the Vector into a data array 
        result = toDataArray(linesVector, nColumns);
        
        return result;
    }
    
    /**
     * Reads the first line from the given reader and splits it into tokens.
     *
     * <P>
     * If there is no line, or the first line is empty after trimming the spaces,
     * {@code null} is returned.
     *
     * @throws IOException If an I/O problem occurs.
     */
    private static String[] readFirstLineFrom(Reader reader, char delimiterChar)
    throws IOException {
        String line = null;
        String[] result = null;
        LineNumberReader fileReader = new LineNumberReader(reader);
        
        //  Read the first line. 
        line = fileReader.readLine();
        
        if (line != null) {
            line = line.trim();
            
            if (line.length() > 0) {
                result = StringUtility.split(line, delimiterChar, true);
            }
        }
        
        //  Close the file. 
        fileReader.close();
        
        return result;
    }
    
    /**
     * Pads or cuts each record to nColumns. Example: with 3 columns, fields a,b become a,b,null,
     * and a,b,c,d become a,b,c.
     */
    private static Object[][] toDataArray(Vector records, int nColumns) {
        Object[][] dataArray = (Object[][]) null;
        String[] fields = null;
        int counter = 0;
        
        if (records.size() > 0) {
            dataArray = new Object[records.size()][nColumns];
            
            for (int i = 0;  i < dataArray.length;  i++) {
                // Records are expected to be String arrays, as built by readDataArrayFrom.
                fields = (String[]) records.elementAt(i);
                
                counter = (fields.length < nColumns) 
                    ? fields.length 
                    : nColumns;
                
                for (int j = 0;  j < counter;  j++) {
                    dataArray[i][j] = fields[j];
                }
            }
        } else {
            // No records gives a zero-length array rather than null.
            dataArray = new String[0][0];
        }
        
        return dataArray;
    }
    
}
