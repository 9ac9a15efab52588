package jpdf.pageable;

import java.awt.print.Pageable;

import javax.print.attribute.PrintRequestAttributeSet;

/**
 * A Pageable whose pages each have a print request attribute set.
 */
public interface AttributeSetListPageable extends Pageable {

	/**
	 * Returns the attribute set of the page with the given index.
	 */
	public PrintRequestAttributeSet getPageAttributeSet(int pageIndex);

	/**
	 * Tells the pageable that the given page attribute set has changed, so
	 * that it updates the page formats and page count that depend on it.
	 */
	public void updatedPageAttributeSet(PrintRequestAttributeSet attributeSet);

}
