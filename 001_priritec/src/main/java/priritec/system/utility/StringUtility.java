package priritec.system.utility;

import java.util.Comparator;
import java.util.Vector;

import priritec.system.manage.BasicApplicationManager;

/**
 * Defines global helper methods and utilities for doing common string related
 * tasks, like breaking lines and other basic text tasks.
 *
 */
public class StringUtility {


	//-------------------------------------------------------------------------
	//--- CONSTRUCTOR(S)
	//------------------------------------------------------------------------- 

	/**
	 * Make constructor private to make this a non-instantiable utility class.
	 * 
	 */
	private StringUtility() {
	}
	

	//===========================================================================
	//=== API METHODS 
	//===========================================================================
	
	public static String breakString(String text, int breakSize) {
		return breakStringWithPrefix(text, breakSize, "");
	}
	

	/**
	 * Text is wrapped to lines of at most breakSize characters, breaking after the last space
	 * within the limit and otherwise cutting hard. For example, "hello world foo" at 8 gives
	 * "hello \nworld \nfoo", with the space kept at the end of each line. linePrefix does not
	 * count toward breakSize.
	 */
	public static String breakStringWithPrefix(String text, int breakSize, String linePrefix) {
		int lineBreak = 0;
		boolean breakLine = false;
		String remainingText = text;
		StringBuffer formattedText = null;

		// Null is returned as it is. A breakSize below 2 reports a data error and returns the text
		// unchanged.
		if(text == null) {
			return text;
		}
		if(breakSize < 2) {
			BasicApplicationManager.displayDataErrorMessage("ERROR: [StringUtility.breakString] The Break Size parameter value can not be less than 2.");
			return text;
		}
		formattedText = new StringBuffer(text.length() + 8);

		while(remainingText.length() > breakSize) {
			//-- See if there is a new line position.  Then figure out to break naturally at the first space position.
			lineBreak = remainingText.indexOf('\n');
			// Without a newline, the rest counts as one line so that the space search below runs.
			if(lineBreak < 0) {
				//-- No line endings found.
				lineBreak = remainingText.length();
			}
			// A newline already inside the limit is copied as it is and gets no prefix. Only
			// breaks added here are followed by linePrefix.
			if(lineBreak >= breakSize) {
				breakLine = true;
				for(int i=breakSize-1; i>=0; i--) {
					if(remainingText.charAt(i) == ' ') {
						lineBreak = i;
						break;
					}
				}
			}
			// When no space is found, the hard cut makes the line exactly breakSize characters
			// long.
			if(lineBreak >= breakSize) {
				lineBreak = breakSize - 1;
			}

			//-- Do the line breaking
			formattedText.append(remainingText.substring(0, lineBreak+1));
			if(breakLine) {
				formattedText.append("\n" + linePrefix);
			}
			remainingText = remainingText.substring(lineBreak+1);

			breakLine = false;
		}
		formattedText.append(remainingText);

		return formattedText.toString();
	}
	
	
	/**
	 * Return an instance of a comparator that allows comparing two Strings 
	 * in a case insensitive manner.  This is just a shortcut method for
	 * returning an object that can be used to sort Strings without regard
	 * to case.
	 * 
	 */
	public static Comparator caseInsensitiveComparator() {
		return new CaseInsensitiveStringComparator();
	}
	
	
	/**
	 * Return an instance of a comparator that allows comparing objects 
	 * by their class names and String representations in a case insensitive manner.
	 * <P>
	 * The class name's (including their package) are concatenated with their
	 * String representation before comparing.
	 * </P>
	 * 
	 */
	public static Comparator classStringComparator() {
		return new ClassStringComparator();
	}
	
	
	/**
	 * Split a multi-line String into an array representing each line of 
	 * the string.  The lines are split at each new line character, which is
	 * not included in the lines.
	 * 
	 */
	public static String[] splitLines(String multiLineStr) {
		// "a\n\nb" gives "a", "", "b". A trailing newline adds no empty line, so "a\n" gives just
		// "a". "" gives one empty line, and null gives an empty array.
		final char NEWLINE_CHAR = '\n';  
		Vector<String> lines = null;
		String oneLine = null;
		int lastPart = 0;
		int nextPart = -1;
		int lastSignificantPos = 0;
		
		//-- IF NULL OR EMPTY STRING
		if(multiLineStr == null) {
			return new String[0];
		}
		if(multiLineStr.length() == 0) {
			return new String[] {multiLineStr};  //Note: this means that "" is the one line returned, NOT null or an empty array. 
		}
		// Text after the last newline is added only if it is non-empty, which is what drops a
		// trailing empty line.
		lastSignificantPos = multiLineStr.length() - 1; 
		
		//-- PROCESS ALL CHUNKS (ie: LINES, SINCE THE STRING CONTAINS LINE DELIMITERS)
		lines = new Vector<String>();
		while(true) {
			lastPart = nextPart + 1;
			nextPart = multiLineStr.indexOf(NEWLINE_CHAR, nextPart + 1);
			
			if(nextPart < 0) {  
				//-- NO MORE NEW LINE CHARS BUT SOME CHUNKS REMAIN UNPROCESSED, SO DO NOW
				if(lastPart <= lastSignificantPos) {
					oneLine = multiLineStr.substring(lastPart);
					lines.add(oneLine);
				}
				break;  //END OF ALL THE CHUNKS
			}else {
				//-- AN EMPTY LINE IS STILL ADDED AS A LINE
				oneLine = multiLineStr.substring(lastPart, nextPart);
				lines.add(oneLine);
			}
		}	

		return lines.toArray(new String[lines.size()]);
	}	
	
	
	/**
	 * Split a multi-line String into an array representing each line of 
	 * the string, replacing tab characters with the specified string.
	 * 
	 */
	public static String[] splitLinesReplacingTabs(String multiLineStr, String tabReplacementStr) {
		final char NEWLINE_CHAR = '\n';  
		Vector<String> lines = null;
		String oneLine = null;
		int lastPart = 0;
		int nextPart = -1;
		int lastSignificantPos = 0;
		
		//-- IF NULL OR EMPTY STRING
		if(multiLineStr == null) {
			return new String[0];
		}
		if(multiLineStr.length() == 0) {
			return new String[] {multiLineStr};  //Note: this means that "" is the one line returned, NOT null or an empty array. 
		}
		lastSignificantPos = multiLineStr.length() - 1; 
		
		//-- PROCESS ALL CHUNKS (ie: LINES, SINCE THE STRING CONTAINS LINE DELIMITERS)
		lines = new Vector<String>();
		while(true) {
			lastPart = nextPart + 1;
			nextPart = multiLineStr.indexOf(NEWLINE_CHAR, nextPart + 1);
			
			if(nextPart < 0) {  
				//-- NO MORE NEW LINE CHARS BUT SOME CHUNKS REMAIN UNPROCESSED, SO DO NOW
				if(lastPart <= lastSignificantPos) {
					oneLine = multiLineStr.substring(lastPart);
					// tabReplacementStr is used as a regex replacement string, so '$' and '\' in
					// it are treated specially.
					oneLine = oneLine.replaceAll("\t", tabReplacementStr);
					lines.add(oneLine);
				}
				break;  //END OF ALL THE CHUNKS
			}else {
				//-- AN EMPTY LINE IS STILL ADDED AS A LINE
				oneLine = multiLineStr.substring(lastPart, nextPart);
				oneLine = oneLine.replaceAll("\t", tabReplacementStr);
				lines.add(oneLine);
			}
		}	

		return lines.toArray(new String[lines.size()]);
	}		
	
	
	/**
	 * Split a multi-line String into an array of character arrays, one
	 * for each line of the string.
	 * 
	 */
	public static char[][] splitLinesToCharArrays(String multiLineStr) {
		final char NEWLINE_CHAR = '\n';  
		Vector<char[]> lines = null;
		char[] oneLine = null;
		int lastPart = 0;
		int nextPart = -1;
		int lastSignificantPos = 0;
		
		//-- IF NULL OR EMPTY STRING
		if(multiLineStr == null) {
			return new char[0][0];
		}
		// Unlike splitLines, empty text gives an empty array, not one empty line.
		if(multiLineStr.length() == 0) {
			return new char[0][0]; 
		}
		lastSignificantPos = multiLineStr.length() - 1; 
		
		//-- PROCESS ALL CHUNKS (ie: LINES, SINCE THE STRING CONTAINS LINE DELIMITERS)
		lines = new Vector<char[]>();
		while(true) {
			lastPart = nextPart + 1;
			nextPart = multiLineStr.indexOf(NEWLINE_CHAR, nextPart + 1);
			
			if(nextPart < 0) {  
				//-- NO MORE NEW LINE CHARS BUT SOME CHUNKS REMAIN UNPROCESSED, SO DO NOW
				if(lastPart <= lastSignificantPos) {
					oneLine = multiLineStr.substring(lastPart).toCharArray();
					lines.add(oneLine);
				}
				break;  //END OF ALL THE CHUNKS
			}else {
				//-- AN EMPTY LINE IS STILL ADDED AS A LINE
				oneLine = multiLineStr.substring(lastPart, nextPart).toCharArray();
				lines.add(oneLine);
			}
		}	

		return lines.toArray(new char[0][0]);
	}	

	
	public static boolean isBlank(String data) {
		
		if(data == null) {
			return true;
		}
		
		// Whitespace-only strings count as blank.
		if(data.trim().equals("")) {
			return true;
		}
		
		return false;
	}
	

	public static String[] split(String dataStr, char delimiter, boolean addEmptyEntries) {
		String item = "";
		int start = 0; 
		int end = 0; 
		Vector parts = new Vector(5);
		String[] myStr = null;

		// Blank input returns null, not an empty array.
		if(isBlank(dataStr)) {
			return null;
		}
		
		do {
			// extract one item
			end = dataStr.indexOf(delimiter, start);
			if(end < 0) {
				// Items are trimmed. With ',', "a, ,b," gives "a", "", "b", "" when
				// addEmptyEntries is true, and "a", "b" otherwise.
				item = dataStr.substring(start).trim();
			}else {
				item = dataStr.substring(start, end).trim();
			}

			// add it to our list
			if(addEmptyEntries || item.length() > 0) {
				parts.addElement(item);
			}
			start = end + 1;
		}while(end >= 0);

		myStr = new String[parts.size()];
		parts.toArray(myStr);

		return myStr;
	}

	
	public static StringBuffer replaceAll2(StringBuffer formattedData, String replaceWhat, String replaceWith) {
		int replaceAt = 0;
		int replaceLen = replaceWhat.length();

		replaceAt = formattedData.indexOf(replaceWhat);
		while(replaceAt >= 0) {
			formattedData.replace(replaceAt, replaceAt + replaceLen, replaceWith);
			// Searching resumes after the inserted text, so a replacement that contains
			// replaceWhat is not replaced again. The buffer is changed in place and also returned.
			replaceAt = formattedData.indexOf(replaceWhat, replaceAt + replaceWith.length());
		}

		return formattedData;
	}	
	
	
	/**
	 * Convert a Hex-Encoded String to a regular String, turning each pair of
	 * hex digits into one character.
	 * 
	 */
	public static String fromHexString(String hexEncodedData) {
		StringBuffer buf = new StringBuffer();
		int hex = 0;
		int length = hexEncodedData.length();
		int messSize = 63;

		// The input must have even length and only hex digits, or substring or parseInt throws.
		// For example, "0a" gives the single char with code 10.
		for(int i = 0; i < length; i += 2) {
			hex = Integer.parseInt(hexEncodedData.substring(i, i + 2), 16);
			buf.append((char) hex);
		}

		return buf.toString();
	}	
	
	
	/**
	 * Convert a Hex-Encoded String to a regular String (see {@link #fromHexString(String)}).
	 * 
	 */
	public static String decodeHex(String hexEncodedData) {
		return fromHexString(hexEncodedData);
	}	
	
	
	//=========================================================================
	//--- PRIVATE INNER CLASS
	//------------------------------------------------------------------------- 
	
	/**
	 * Case-insensitive comparator for Strings.  Essentially just 
	 * wraps String.compareToIgnoreCase() in the Comparator interface.
	 * 
	 */
	private static class CaseInsensitiveStringComparator implements Comparator {
		
		//---------------------------------------------------------------------
		//--- PUBLIC CONSTRUCTOR
		//--------------------------------------------------------------------- 
		
		private CaseInsensitiveStringComparator() {
		}

		
		//---------------------------------------------------------------------
		//--- PUBLIC METHODS
		//--------------------------------------------------------------------- 
		
		/**
		 * This comparison is case-insensitive so ('a'  ==  'A') is true.
		 * 
		 * @return The result of comparing the two String representations, ignoring case.
		 */
		public int compare(Object o1, Object o2) {
			// Any non-null objects work through toString. Null arguments throw.
			String first = o1.toString();
			String second = o2.toString();

			return first.compareToIgnoreCase(second);
		}

		public boolean equals(Object o2) {
			// A comparator is equal only to itself.
			return o2 == this;
		}
		
	}

	
	/**
	 * Class name comparator for objects.  Does a case-insensitive 
	 * comparison of each object's class name followed by its String representation.
	 *
	 */
	private static class ClassStringComparator implements Comparator {
		
		//---------------------------------------------------------------------
		//--- PUBLIC CONSTRUCTOR
		//--------------------------------------------------------------------- 
		
		private ClassStringComparator() {
		}

		
		//---------------------------------------------------------------------
		//--- PUBLIC METHODS
		//--------------------------------------------------------------------- 
		
		/**
		 * This comparison is case-insensitive.
		 * <P>
		 * The class name's (including their package) are concatenated with their
		 * String representation before comparing.
		 * </P>
		 */
		public int compare(Object o1, Object o2) {
			StringBuffer part1 = new StringBuffer();
			StringBuffer part2 = new StringBuffer();
			
			// The class name comes first, so objects of different classes are ordered mainly by
			// package and class name before their text is compared.
			part1.append(o1.getClass().getName()).append(o1.toString());
			part2.append(o2.getClass().getName()).append(o2.toString());

			return part1.toString().compareToIgnoreCase(part2.toString());
		}

		public boolean equals(Object o2) {
			return o2 == this;
		}
		
	}	
	
}
