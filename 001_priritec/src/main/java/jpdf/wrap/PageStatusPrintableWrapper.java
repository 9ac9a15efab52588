package jpdf.wrap;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.manage.PrintJobAdministrator;
import jpdf.manage.PrintManager;
import jpdf.manage.ResourceAdministrator;

/**
 * A PageStatusPrintableWrapper paints a Printable. It will also report the current
 * page number to the print job status.
 */

public class PageStatusPrintableWrapper extends AbstractPrintableWrapper
  {     
   /*
    * Encloser that wraps each Printable in a PageStatusPrintableWrapper.
    */
    
    public static class Encloser implements PrintManager.PrintableEncloser
      {
       /**
        * Passed to every wrapper this encloser creates; false gives the page-number-only status,
        * true the Start/Done status per page.
        */
       private final boolean statusOnly;
       
        public Encloser()
          {
           this(false);
          }
       
        public Encloser(boolean statusOnly)
          {
           this.statusOnly = statusOnly;
          }
       
        public Printable wrapPrintable(Printable printable, PrintRequestAttributeSet attributes, PrintService service)
          { 
           // A new wrapper per Printable, so each one keeps its own lastPage and reports its pages
           // independently.
           return (new PageStatusPrintableWrapper(printable, statusOnly));
          }    
   
      }

/*******************************************************************************
 ********************************* CONSTANTS ***********************************
 ******************************************************************************/
  
   /**
    * The localized prefix of the status line which is followed by the page number.
    * Only set when the detailed status is not used.
    */
    
   final private String prefix;
   
   /**
    * Use a detailed status; if true, the start and end of each page are reported
    */
   
   final private boolean statusOnly;

/*******************************************************************************
 ********************************* VARIABLES ***********************************
 ******************************************************************************/
   
   /**
    * the last page index printed; used to report each page only once
    */
    
   private int lastPage = -1;   
   
/*******************************************************************************
 ******************************* CONSTRUCTOR ***********************************
 ******************************************************************************/
 
   /**
    * PageStatusPrintableWrapper constructor.
    * @param printable A Printable object to paint.
    */
    
   public PageStatusPrintableWrapper(Printable printable) 
     {
      // Quiet mode by default: only the page number is reported, once per page.
      this(printable, false);
     }
     
   /**
    * PageStatusPrintableWrapper constructor.
    * @param printable A Printable object to paint.
    * @param flag if true, then detailed status will be displayed
    */
    
   public PageStatusPrintableWrapper(Printable printable, boolean flag) 
     {
      super(printable);
      statusOnly = flag;
      // The prefix is only read by printQuietly, so detailed mode leaves it null.
      if (statusOnly)
        {
         prefix = null;
        }
       else
        {
         // Built once per wrapper, for example the localized text plus ": ", so page index 2 later
         // shows as that text followed by "3".
         prefix = new StringBuffer().append(ResourceAdministrator.getLocalizedString("printingPage")).append(": ").toString();
        }
     }
     
/*******************************************************************************
 ********************************** METHODS ************************************
 ******************************************************************************/

    /**
     * Prints the content of this object to the given Graphics and PageFormat
     * and reports the page to the print job status.
     * @param g The Graphics to paint to.
     * @param pf The PageFormat with page information for printing to g.
     * @param pageIndex The page index to print.
     * @return PAGE_EXISTS, if the Page was painted or NO_SUCH_PAGE
     * if pageIndex was greater than the last page of
     * content in this object.
     */
  
   public int print(Graphics g, PageFormat pf, int pageIndex) 
     {
      int result = 0;
      if (statusOnly)
        {
         result = printDetailed(g, pf, pageIndex);
        } 
      else
        {
         result = printQuietly(g, pf, pageIndex);
        }
      return (result);  
     }  

   /**
    * Status reports Start then End for each page
    */   
     
   private int printDetailed(Graphics g, PageFormat pf, int pageIndex)
     {
      Throwable thrown = null;
      int result = PAGE_EXISTS;
      // Page numbers are reported 1-based (pageIndex 0 shows as "Start Page 1"); the Graphics
      // class name shows which rendering path is in use.
      PrintJobAdministrator.updatePrintJobStatus("\nStart Page " + (pageIndex+1)+" using "+g.getClass().getName());
      try
        {
         // Done is only reported when the wrapped print returns; a thrown error goes to the error
         // line instead.
         result = TARGET_PRINTABLE.print(g, pf, pageIndex);
         PrintJobAdministrator.updatePrintJobStatus(" Done Page " + (pageIndex+1) + ".  Return Code: " +
                                                     (result==NO_SUCH_PAGE?"NO_SUCH_PAGE":"PAGE_EXISTS"));
        }
       catch (Throwable t)
        {
         // Any Throwable is caught here, runtime errors included; the page is then reported as
         // NO_SUCH_PAGE, so the caller treats it as past the last page.
         thrown = t;
         PrintJobAdministrator.updatePrintJobStatus("** Printing Error: " + thrown +
                                                     "\n\t    " + thrown.getStackTrace()[0]);
         PrintManager.handleException(t);
         result = NO_SUCH_PAGE;
        }
      // Recorded in detailed mode too, although only printQuietly reads it.
      lastPage = pageIndex;
      return (result);
     }
     
   /**
    * Status only reports the new current page number whenever it changes.
    */
    
   private int printQuietly(Graphics g, PageFormat pf, int pageIndex) 
     {
      int result = PAGE_EXISTS;
      try
        {
         // Only PrinterException is caught in quiet mode; runtime exceptions from the wrapped
         // Printable reach the caller unchanged.
         result = TARGET_PRINTABLE.print(g, pf, pageIndex);
        }
       catch (PrinterException t)
        {
         PrintManager.handleException(t);
         result = NO_SUCH_PAGE;
        }
      // The print system may call print more than once for the same index. Status changes only
      // when the index changes, and never for an index past the end.
      if ((pageIndex != lastPage) && (result != NO_SUCH_PAGE))
        {
         PrintJobAdministrator.updatePrintJobStatus(prefix + (pageIndex+1));
        }
      // Updated even for NO_SUCH_PAGE, so a later call with that index reports nothing.
      lastPage = pageIndex;
      return (result);
     }
     
  }
