package priritec.system.file;

import java.io.File;

/**
 * A <code>FileFilter</code> that only allows files with certain 
 * visibility to pass through, and those whose names match a particular
 * <i>pattern</i>. By default the pattern matches all file names (that
 * pass through the visibility test).
 * 
 * <p>The <i>pattern</i> for file names is turned into a regular expression;
 * the following characters are treated specially:</p>
 * 
 * <ul>
 * <li> '.' 	matches a literal period</li>
 * <li> '*' 	matches zero or more
 * 					spaces or non-whitespace characters</li>
 * </ul>
 * 
 * The character '@' is not allowed in a pattern.
 * 
 * Note that pattern matching is always performed in lower-case only
 * (upper and lower case characters are treated equivalently).
 */
public class PatternFileFilter extends VisibilityFileFilter
{
    /**
     * Holds the pattern already translated into a lower-case regular expression, or null to accept
     * any name.
     */
    private String pattern = null;
    
    /** 
     * Constructor (directories and hidden files not accepted, 
     * any file name is acceptable).
     */
    public PatternFileFilter()
    {
        super();
    }
    
    /** 
     * Constructor (hidden files may be accepted, 
     * any file name is acceptable).
     * 
     * @param acceptDirectories accept directories when <code>true</code>
     * @param acceptHidden      accept files that have the hidden attribute 
     *                          if <code>true</code>
     */
    public PatternFileFilter(boolean acceptDirectories, boolean acceptHidden)
    {
        super(acceptDirectories, acceptHidden);
    }
    
    /** 
     * Constructor (hidden files may be accepted, file names with 
     * a certain pattern are acceptable).
     * 
     * @param acceptDirectories accept directories when <code>true</code>
     * @param acceptHidden      accept files that have the hidden attribute 
     *                          if <code>true</code>
     * @param acceptedPattern   file names with this pattern are 
     *                          acceptable (if <code>null</code> then 
     *                          any file name is acceptable)
     */
    public PatternFileFilter(boolean acceptDirectories, boolean acceptHidden, 
                             String acceptedPattern)
    {
        super(acceptDirectories, acceptHidden);
        setPattern(acceptedPattern);
    }
    
    /**
     * Returns whether the given file should be accepted.
     * 
     * @param f the file to check for acceptability
     * @return <code>true</code> if the file passes the visibility test and
     *         is either a directory or has a name matching the pattern; 
     *         <code>false</code> otherwise
     */
    public boolean accept(File f)
    {
    	String	visibleName = null;
        
        // The visibility rules apply first; any directory that passes them is accepted whatever
        // the pattern.
        if (!super.accept(f))
            return false;
        if (f.isDirectory())
            return true;

        // Names are lower-cased before matching, and String.matches requires the whole name to
        // match, not just part of it.
        visibleName = getPattern();
        if (visibleName == null)
            return true; // anything goes
        else
            return (f.getName().toLowerCase().matches(visibleName));
    }
    
    /** 
     * Accessor for the acceptable name pattern.
     * 
     * @return the pattern (may be <code>null</code>)
     */
    public String getPattern()
    {
        return pattern;
    }
    
    /** 
     * Mutator for the acceptable name pattern.
     * 
     * @param pattern the new pattern (or <code>null</code> to 
     *                accept all file names)
     */
    public void setPattern(String pattern)
    {
    	if (pattern == null)
            this.pattern = null;
    	else
    	{
            // '@' is used below as a temporary marker for the backslash, so it cannot appear in a
            // pattern.
            if (pattern.indexOf('@') >= 0)
	            throw new IllegalArgumentException("Invalid File Name Pattern: " +
	                                               pattern);
    		
            // Trimmed and lower-cased to fit the lower-cased names in accept.
            this.pattern = pattern.trim().toLowerCase();	
            
            // the whole pattern is basically the pattern inside a regular expression
            
            // first handle literal period characters...
            this.pattern = this.pattern.replaceAll("\\.", "@.");
            // For example, "*.txt" becomes "*@.txt" and then "*\.txt".
            this.pattern = this.pattern.replace('@', '\\');

	        // next, handle '*' characters...
            this.pattern = this.pattern.replaceAll("\\*", "[ @S]*");
            // "*\.txt" then becomes "[ \S]*\.txt", which matches "notes.txt" and "my file.txt".
            // Other characters keep their regular-expression meaning, so '?', '+' or '[' act as
            // regex syntax.
            this.pattern = this.pattern.replace('@', '\\');
    	}
    }
    
    /**
     * @see java.lang.Object#toString
     */
    public String toString()
    {
        // Returns the translated regular expression rather than the pattern as given, and null
        // when no pattern is set.
        return getPattern();
    }
}
