package jpdf.gui.preview2;

/**
 * The arrangement of the pages in the preview: one page at a time, the pages 
 * of a row, a single column of pages or a grid of pages.
 */
public enum PageLayout {

   /** One page at a time. */
   SINGLE_PAGE,

   /** The pages of one row side by side. */
   SINGLE_ROW,

   /** All pages in a single column. */
   SINGLE_COL,

   /** All pages in a grid of rows and columns. */
   FULL_GRID

}
