package jpdf.wrap;

import java.awt.print.Printable;

import jpdf.ability.Titled;
import jpdf.manage.PrintManager;
import jpdf.utility.PrintUtility;

/**
 * Base class of the Printables that wrap another Printable (the target) and
 * change or add to what it prints. The title is that of the target.
 */

public abstract class AbstractPrintableWrapper implements Printable, Titled
  {
   /**
    * The wrapped Printable.
    */

   protected final Printable TARGET_PRINTABLE;

   /**
    * AbstractPrintableWrapper constructor.
    * @param printable The Printable to wrap.
    */

   public AbstractPrintableWrapper(Printable printable)
     {
      TARGET_PRINTABLE = printable;
     }

   /**
    * Returns the page count of the wrapped document, or -1 if it cannot be
    * determined. Page selections (ranges, odd or even pages, pages per sheet)
    * are not applied; PrintUtility.computePrintPageCount applies them.
    */

   public int computePageCount()
     {
      return (PrintUtility.computePrintablePageCount(TARGET_PRINTABLE));
     }

   /**
    * Returns the wrapped Printable.
    */

   public Printable getTargetPrintable()
     {
      return (TARGET_PRINTABLE);
     }

   /**
    * Returns the print job title of the target.
    */

   public String getTitle()
     {
      return (PrintManager.computePrintJobTitle(TARGET_PRINTABLE));
     }

  }
