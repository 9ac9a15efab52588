package jpdf.gui.preview2;

/**
 * Told when the page layout of a preview has changed.
 */
public interface PageLayoutObserver {

/**
 * Called after the page layout of the preview has changed.
 * 
 * @param  layout the new page layout
 */
   public void handlePageLayoutChange(PageLayout layout);

}
