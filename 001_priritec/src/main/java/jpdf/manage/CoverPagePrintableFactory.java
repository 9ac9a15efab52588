package jpdf.manage;

import java.awt.print.Printable;

import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;

/** Builds the cover page printed before a print job.
    @see    jpdf.manage.PrintCustomizationFacade#setCoverPagePrintableFactory(CoverPagePrintableFactory)
 **/
public interface CoverPagePrintableFactory {

    /** Builds a cover page.
        @param  docName         Name of the printed document.
        @param  printable       The Printable or Pageable being printed.
        @param  printAttrs      The attributes of the print request.
        @param  printService    The print service of the job.
        @return The cover page.
     **/
    public Printable buildCoverPagePrintable(String docName,
                                             Object printable,
                                             PrintRequestAttributeSet printAttrs,
                                             PrintService printService);
}
