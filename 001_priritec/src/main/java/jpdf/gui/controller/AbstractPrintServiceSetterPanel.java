package jpdf.gui.controller;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.print.PrintService;
import javax.swing.SwingUtilities;

import jpdf.gui.PrintInfoHolder;
import jpdf.gui.PrintServiceSelectionObserver;
import jpdf.gui.PrintServiceSetter;

import priritec.gui.ability.WaitCursorable;

/**
 * A print options panel that sets the print service of a print request and
 * tells its observers about every newly selected print service.
 */
public abstract class AbstractPrintServiceSetterPanel
  extends AbstractPrintOptionsControllerPanel
  implements PrintServiceSetter
{
  /** Sorts PrintService instances by their display names, ignoring case. */
  protected final static Comparator printServiceComparator = new Comparator()
  {
    public int compare(Object o1, Object o2)
    {
      return AbstractPrintServiceSelectorPanel.getDisplayName((PrintService) o1)
        .compareToIgnoreCase(AbstractPrintServiceSelectorPanel.getDisplayName((PrintService) o2));
    }
  };

  private final List observers = new ArrayList();
  private PrintInfoHolder printInfoHolder = null;
  private PrintService selectedPrintService = null;

  /**
   * @param title the title of this panel.
   */
  public AbstractPrintServiceSetterPanel(String title)
  {
    super(title);
  }

  public void addSelectionObserver(PrintServiceSelectionObserver observer)
  {
    if (!observers.contains(observer))
    {
      observers.add(observer);
    }
  }

  public PrintService getSelectedPrintService()
  {
    return selectedPrintService;
  }

  public void informSelectionObservers()
  {
    PrintInfoHolder holder = getPrintInfoHolder();
    Object[] list = observers.toArray();

    if (holder != null)
    {
      for (int i = 0; i < list.length; i++)
      {
        ((PrintServiceSelectionObserver) list[i]).selectedPrintService(holder);
      }
    }
  }

  /**
   * Keeps the holder and selects its print service.
   */
  public void initializePrintOptions(PrintInfoHolder printInfoHolder)
  {
    this.printInfoHolder = printInfoHolder;
    setSelectedPrintService(printInfoHolder.getSelectedPrintService());
  }

  /**
   * Selects the print service, hands it to the holder and, if it changed,
   * informs the observers.
   * @return the selected print service.
   */
  public PrintService setSelectedPrintService(PrintService printService)
  {
    boolean changed = (printService != selectedPrintService);
    PrintInfoHolder holder = getPrintInfoHolder();

    selectedPrintService = printService;

    if (holder != null && printService != null)
    {
      holder.setSelectedPrintService(printService);
      if (changed)
      {
        informSelectionObservers();
      }
    }

    return printService;
  }

  /**
   * The print service is handed to the holder on selection, so nothing is left to apply.
   */
  public boolean updatePrintOptions(PrintInfoHolder printInfoHolder)
  {
    if (selectedPrintService != null && printInfoHolder.getSelectedPrintService() != selectedPrintService)
    {
      printInfoHolder.setSelectedPrintService(selectedPrintService);
    }
    return (selectedPrintService != null);
  }

  /**
   * Shows the wait cursor on the window of this panel.
   * @param consigneeType unused detail of the caller's request.
   * @return the object that shows the cursor, able to restore the default cursor.
   */
  protected WaitCursorable displayWaitCursor(int consigneeType)
  {
    final Window window = SwingUtilities.getWindowAncestor(this);
    final Component target = (window != null) ? (Component) window : (Component) this;
    WaitCursorable cursorable = null;

    if (window instanceof WaitCursorable)
    {
      cursorable = (WaitCursorable) window;
    }
    else
    {
      cursorable = new WaitCursorable()
      {
        public void setWaitCursor()
        {
          target.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }

        public void setDefaultCursor()
        {
          target.setCursor(Cursor.getDefaultCursor());
        }
      };
    }
    cursorable.setWaitCursor();

    return cursorable;
  }

  protected PrintInfoHolder getPrintInfoHolder()
  {
    return (printInfoHolder != null) ? printInfoHolder : super.getPrintInfoHolder();
  }
}
