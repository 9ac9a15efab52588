package jpdf.gui.preview2;

/**
 * Told when the current page of a preview or its page count has changed.
 */
public interface PageNavigationObserver {

/**
 * Called after a page navigation or a change of the page count.
 * 
 * @param  pageNumber the 0-based index of the current page
 * @param  pageCount the number of pages
 */
   public void handlePageNavigation(int pageNumber, int pageCount);

}
