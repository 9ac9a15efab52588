package jpdf.gui.preview2;

import jpdf.printable.FullyNavigableAttributeSetPrintable;

/**
 * Reports an error thrown by a printable while its page was rendered for the preview.
 */
public class UnexpectedPreviewPrintableException extends Exception {

   private final FullyNavigableAttributeSetPrintable printable;

   private final int pageIndex;

/**
 * Constructs the exception.
 * 
 * @param  printable whose rendering failed
 * @param  pageIndex 0-based index of the page being rendered
 * @param  cause the error thrown by the printable
 */
   public UnexpectedPreviewPrintableException(FullyNavigableAttributeSetPrintable printable,
                                              int pageIndex, Throwable cause) {
      super("Unexpected error in the preview of page " + (pageIndex + 1) + " of " 
         + (printable == null ? "null" : printable.getClass().getName()) + ": " + cause, cause);

      this.printable = printable;
      this.pageIndex = pageIndex;
   }

   public int getPageIndex() {
      return (pageIndex);
   }

   public FullyNavigableAttributeSetPrintable getPrintable() {
      return (printable);
   }

}
