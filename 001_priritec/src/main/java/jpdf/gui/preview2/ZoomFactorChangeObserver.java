package jpdf.gui.preview2;

/**
 * Told when the zoom factor of a preview has changed.
 */
public interface ZoomFactorChangeObserver {

/**
 * Called after the zoom factor of the preview has changed.
 * 
 * @param  zoomFactor the new zoom factor, 1 is the actual size
 * @param  fitWidthSelected if the zoom fits the page width
 * @param  fitPageSelected if the zoom fits the whole page
 */
   public void handleZoomFactorChange(float zoomFactor, boolean fitWidthSelected, boolean fitPageSelected);

}
