package priritec.system.file;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;

/**
 * <p>A <code>FileFilter</code> that can be configured to accept
 * or reject directories, and hidden files, as needed.</p>
 * 
 * <p>By default, all files other than directories and hidden
 * files are accepted.</p>
 */
public class VisibilityFileFilter
    implements FileFilter, Serializable
{
    /**
     * Changing this value makes filters serialized under the old value unreadable.
     */
    private static final long serialVersionUID = 120L;
    
    // -- instance data
    private boolean includeDirectories = false;
    private boolean includeHidden = false;

    /**
     * Constructor (directories and hidden files not accepted) 
     */
    public VisibilityFileFilter()
    {
        super();
    }
    
    /**
     * Constructor.
     * 
     * @param acceptDirectories accept directories when <code>true</code>
     * @param acceptHidden      accept files that have the hidden attribute 
     *                          when <code>true</code>
     */
    public VisibilityFileFilter(boolean acceptDirectories, boolean acceptHidden)
    {
        super();
        this.includeDirectories = acceptDirectories;
        this.includeHidden = acceptHidden;
    }
    
    /**
     * Returns whether the given file should be used.
     * 
     * @param f the file to check for acceptability
     * @return <code>true</code> if the file's <code>isHidden</code> property
     *         agrees with the current setting, and (for directories) 
     *         that directories are currently set to be included; 
     *         <code>false</code> otherwise
     */
    public boolean accept(File f)
    {
        // A hidden directory must pass both tests: it is accepted only when directories and hidden
        // files are both included.
        if (f.isDirectory() &&  !isIncludeDirectories())
            return false;
        if (f.isHidden() && !isIncludeHidden())
            return false;
        return true;
    }
    
    /**
     * @see java.lang.Object#toString
     */
    public String toString()
    {
        // Always "*", because this filter places no limit on names; PatternFileFilter returns its
        // own pattern instead.
        return "*";
    }

	private boolean isIncludeDirectories() {
		return includeDirectories;
	}

	private boolean isIncludeHidden() {
		return includeHidden;
	}

}
