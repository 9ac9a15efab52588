package priritec.system.utility;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.URL;
import java.util.Vector;

/**
 * Defines global helper methods and utilities for reading text from
 * files, URLs and readers.
 *
 */
public class FileUtility {

	private FileUtility() {
		//-- Make constructor private to make it a non-instantiable class.
	}
	
	
	/**
	 * Completely read all of the available bytes in the file
	 * into a StringBuffer and return the text.  Each byte becomes one character.
	 * 
	 */
	public static String readFileToString(String embeddedResourceFilePath) throws Exception {
		BufferedInputStream in = null;
		StringBuffer buffer = null;
		int nextChar = 0;

		//-- Make sure we have actual input
		File inputFileObj = null;
		// The path is resolved on disk through File, not through a class loader.
		inputFileObj = new File(embeddedResourceFilePath);
		if(!inputFileObj.exists()) {
			throw new Exception("The specified input file does not exist: " + embeddedResourceFilePath);
		}
		if(inputFileObj.isDirectory()) {
			throw new Exception("The input file cannot be a directory: " + embeddedResourceFilePath);
		}
		// The capacity comes from the file length. Below, each byte becomes one char, so
		// multi-byte text is not decoded and the string length equals the byte count.
		buffer = new StringBuffer((int) inputFileObj.length());
		
		//-- Read the file
		in = new BufferedInputStream(new FileInputStream(inputFileObj));

		while((nextChar = in.read()) >= 0) {
			buffer.append((char) nextChar);
		}
		
		in.close();

		return buffer.toString();
	}	
	
	
	public static String[] readLines(String filePath) throws IOException {
		// FileReader and InputStreamReader both use the platform default charset.
		return readLinesFromReader(new FileReader(filePath));
	}
	
	
	public static String[] readLines(URL fileUrl) throws IOException {
		return readLinesFromReader(new InputStreamReader(fileUrl.openStream()));
	}
	

	/**
	 * Reads all the lines from the input reader until the last line,
	 * then closes the reader.
	 *  
	 */
	public static String[] readLinesFromReader(Reader reader) throws IOException {
		LineNumberReader lineReadIn = null;
		Vector<String> data = new Vector<String>(60);
		String oneLine = null;
		
		try {
			lineReadIn = new LineNumberReader(reader);		
			
			// Line terminators (\n, \r or \r\n) are stripped. Empty input gives an empty array.
			while((oneLine = lineReadIn.readLine()) != null) {
				data.add(oneLine);
			}
			
			return data.toArray(new String[0]);
		}finally {
			// The reader passed in is always closed here, even when reading fails. A failure while
			// closing is ignored.
			if(lineReadIn != null) {
				try {
					lineReadIn.close();
				}catch(IOException error) {
					//-- Do nothing.
				}
			}
		}
	}	
	
	
	/**
	 * Reads all the lines from the input reader until the last line as
	 * character arrays, then closes the reader.
	 *  
	 */
	public static char[][] readCharLinesFromReader(Reader reader) throws IOException {
		LineNumberReader lineReadIn = null;
		Vector<char[]> data = new Vector<char[]>(60);
		char[][] charGrid = null;
		String oneLine = null;
		
		try {
			lineReadIn = new LineNumberReader(reader);		
			
			while((oneLine = lineReadIn.readLine()) != null) {
				data.add(oneLine.toCharArray());
			}
			
			return data.toArray(new char[0][]);
			
		}finally {
			if(lineReadIn != null) {
				try {
					lineReadIn.close();
				}catch(IOException error) {
					//-- Do nothing.
				}
			}
		}
	}	

	
}
