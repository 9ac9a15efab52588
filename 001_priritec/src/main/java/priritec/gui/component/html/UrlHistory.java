package priritec.gui.component.html;

import java.net.URL;

/**
*	A simplified form of a history list specifically for viewed HTML URLs.
*	<br>
*	<br>A circular list object.  Used by HTML Viewer dialog.
*	<br><b>NOTE: </b>The default history list size is 20 items.
*/

public class UrlHistory   {


	// private constants

	private final URL[] urls;


	/**
	 * Both are -1 while the list is empty, so the first add lands at index 0. baseIndex is the
	 * newest entry; currentIndex is the one shown.
	 */
	private int currentIndex	= -1;
	private int baseIndex		= -1;


	// constructors

	/**
	*	Creates a new instance of this history list.
	*/
	public UrlHistory()	{

		this(20);
	}

	/**
	*	Creates a new instance of this history list with specified number of items to be retained at a time.
	*
	*	@param		cacheSize		The maximum size of the internal history list; must be <code>cacheSize > 0</code>.
	*/
	public UrlHistory(int cacheSize)	{

		// A size of 0 gives an empty array, which addUrl would index at 0.
		urls = new URL[cacheSize];
	}


	// public member methods

	/**
	* Retrieves the next URL available, or <code>null</code> if there is none.
	*
	* @param		moveCurrent		If <code>true</code>, the next URL becomes the current one.
	*/
	public URL nextUrl(boolean moveCurrent)	{

	int		nextIndex	= 0;

		if (!hasNext())
			return null;

		nextIndex = nextIndex();

		if (moveCurrent)
			setCurrentIndex(nextIndex);

		return urls[nextIndex];
	}

	/**
	* Retrieves the previous URL (in order) available, or <code>null</code> if there is none.
	*
	* @param		moveCurrent		If <code>true</code>, the previous URL becomes the current one.
	*/
	public URL previousUrl(boolean moveCurrent)	{

	int		prevIndex	= 0;

		if (!hasPrevious())
			return null;

		prevIndex = previousIndex();

		if (moveCurrent)
			setCurrentIndex(prevIndex);

		return urls[prevIndex];
	}

	/**
	* Returns whether there is a history item after the current one or not.
	*
	* @return		<code>true</code> if there is another entry after the current item; 
	*				otherwise, <code>false</code>.
	*/
	public boolean hasNext()	{

		// Forward movement stops at the newest entry.
		return getCurrentIndex() != getBaseIndex();
	}

	/**
	* Returns whether there is a history item before the current one or not.
	*
	* @return		<code>true</code> if there is another entry before the current item; 
	*				otherwise, <code>false</code>.
	*/
	public boolean hasPrevious()	{

	int		prvIndex = previousIndex();

		// The slot must hold a URL and must not be the newest entry; finding the newest entry
		// means the list has wrapped. With size 3 after adding A, B, C, D, D overwrites A at 0.
		// From D, back reaches C at 2 and then B at 1; from 1 the previous slot is 0, the base, so
		// back stops. At most size-1 steps back are possible.
		return ((urls[prvIndex] != null) && (prvIndex != getBaseIndex()));
	}

	/**
	* Adds the URL after the current item, making it the newest and current entry.
	*
	* @param		url			The URL to be stored in this history list element.
	*/
	public void addUrl(URL url)	{

	int		indexNew	= 0;

		// The new URL is written after the current entry, not after the base. After going back, it
		// overwrites the following slot and becomes the base, leaving the later entries
		// unreachable.
		indexNew = nextIndex();
		urls[indexNew] = url;

		setBaseIndex(indexNew);
		setCurrentIndex(indexNew);
	}


	// private member methods

	private int getCurrentIndex()	{

		return currentIndex;
	}

	private int getBaseIndex()	{

		return baseIndex;
	}

	// wraps around at the end of the cache
	private int nextIndex()	{

	int	nextIndex	= 0;

		nextIndex = getCurrentIndex() + 1;
		if (nextIndex >= urls.length)
			nextIndex = 0;

		return nextIndex;
	}

	// wraps around at the start of the cache
	private int previousIndex()	{

	int	prevIndex	= 0;

		prevIndex = getCurrentIndex() - 1;
		if (prevIndex< 0)
			prevIndex = urls.length - 1;

		return prevIndex;
	}

	private void setCurrentIndex(int newIndex)	{

		currentIndex = newIndex;
	}

	private void setBaseIndex(int newIndex)	{

		baseIndex = newIndex;
	}
}
