/*
 * Provides the shared parts for info tabs whose operations open print dialogs on sample material.
 * One static toolbar panel and one static display button serve every subclass: running an
 * operation loads its demo page by key or shows a narrative page, then rebuilds the panel with
 * that operation's controls and points the button at it. Pressing the button calls execute, which
 * gathers the default print attributes and service and hands them to the subclass dialog. The
 * static helpers then name the job, may ask before printing more than ten pages, and submit the
 * job or log that it was not submitted.
 */
package bellator.gui.info;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;

import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.swing.JComponent;
import javax.swing.JPanel;

import jpdf.ability.PrintTimeUpdateable;
import jpdf.ability.Titled;
import jpdf.gui.PrintInfoHolder;
import jpdf.gui.dialog.AbstractPrintDialog;
import jpdf.gui.preview2.PreviewPrintableDialog;
import jpdf.manage.PrintManager;
import jpdf.printable.FullyNavigableAttributeSetPrintable;
import jpdf.printable.PageCountPrintable;
import jpdf.utility.PrintUtility;

import priritec.gui.component.toolbar.ToolbarButton;
import priritec.gui.layout.RowLayout;
import priritec.gui.manage.BasicOptionPaneManager;
import priritec.system.manage.IconRetriever;

import bellator.DemoApplication;
import bellator.attribute.PrintAttributeSettings;
import bellator.gui.DemoDriverFrame;
import bellator.gui.control.PageableChoice;

/**
* base class for link sections displaying print dialogs
 */
public abstract class DialogTabBase 
      extends InfoLinkSection {

   //-- DialogTabBase constants -----------------------------------------------
   protected final static JPanel panel = createToolbarPanel();
   /**
    * Like panel, this single button serves every operation of every subclass; setOperation
    * retargets it, so a press runs whichever operation last went through showContent.
    */
   protected final static DisplayButton displayButton = new DisplayButton();
   
   
   //-- DialogTabBase constructors --------------------------------------------
   public DialogTabBase(
         String id, String title, 
         DocumentToolbar toolbar, InfoPanel infoPanel) {
      super(id, title, toolbar, infoPanel);
      }


   //-- DialogTabBase inner classes -------------------------------------------
   abstract protected class AbstractDialogDisplayOperation
         implements InfoOperation {

         /**
          * Returns a new ToolbarPanel on each call, for operations that add an extra button row to
          * the shared panel in their buildToolbar.
          */
         protected JPanel createButtonPanel() {
            return ToolbarPanel.createPanel(5);
            }
   
         /**
          * Receives the default attribute set and service gathered by execute; the shown helpers
          * that implementations call reset the wait cursor before making the dialog visible.
          */
         protected abstract void showDialog(
            DemoDriverFrame frame, PrintRequestAttributeSet pset, 
            PrintService pService);
         
         /**
          * The wait cursor covers the time the subclass spends building its dialog, and the
          * default cursor is set again afterwards. If showDialog throws, the reset below is
          * skipped and the exception goes up to DisplayButton.actionPerformed.
          */
         protected void execute() {
            DemoDriverFrame frame = DemoDriverFrame.getInstance();
            PrintRequestAttributeSet pSet = 
               PrintManager.getDefaultPrintAttributes();
            PrintService pService = PrintManager.getDefaultPrintService();
            frame.setWaitCursor();
            showDialog(frame, pSet, pService);
            frame.setDefaultCursor();
            }
   
         /**
          * The base getKey returns null, so an operation that does not override it gets a
          * narrative page from registerAndShow; a non-null key selects a demo page by id instead.
          */
         public void run() {
            String key = getKey();
            
            if (key != null) {
               activateById(key);
               }
            
            else {
               registerAndShow();
               }
            }
   
         protected void activateById(String id) {
            // If loadDemoPage returns false, the toolbar is given null content instead of the
            // shared panel, and the display button is not retargeted to this operation.
            boolean activated = owner.host.loadDemoPage(id);
            
            if (activated) {
               showContent();
               }
            
            else {
               owner.toolbar.showContent((JComponent) null);
               }
            }
   
         protected void registerAndShow() {
            // The operation's toString is the argument passed to the host, so the label an
            // operation returns there also picks its narrative page.
            owner.host.showNarrativePage(toString());
            showContent();
            }
   
         public String getKey() {return null;}
         
         protected void buildToolbar() {
            // removeAll comes first because the panel is shared and still holds the previous
            // operation's controls.
            panel.removeAll();
            panel.add(displayButton);
            }
   
         private void showContent() {
            // The panel is rebuilt before it is handed to the toolbar, and the button is
            // retargeted afterwards, so its tooltip and its next press both match this operation.
            buildToolbar();
            owner.toolbar.showContent(panel);
            displayButton.setOperation(this);
            displayButton.requestFocus();
            }

         private final DialogTabBase owner =
            DialogTabBase.this;
         }
   
   //-- DialogTabBase.DisplayButton class -------------------------------------
   static private class DisplayButton
         extends ToolbarButton {
         
         public DisplayButton() {
            super(IconRetriever.getExecuteIcon(), "Display Dialog");
            setOpaque(false);
            }
   
         /**
          * Runs the operation stored by setOperation; any Throwable, errors included, goes to
          * DemoApplication.handleException instead of leaving the event handler.
          */
         public void actionPerformed(ActionEvent e) {
            AbstractDialogDisplayOperation operation = getOperation();
            
            try {
               operation.execute();
               }
   
            catch (Throwable t) {
               DemoApplication.handleException(t);
               }
            }
   
         protected AbstractDialogDisplayOperation getOperation() {
            return currentOperation;
            }
   
         protected void setOperation(AbstractDialogDisplayOperation value) {
            currentOperation = value;
            // The tooltip comes from the operation's toString; an operation labelled Preview
            // Dialog gives "Display Preview Dialog".
            setToolTipText("Display " + value);
            }
   
         private AbstractDialogDisplayOperation currentOperation = null;
         }

   
   //-- DialogTabBase static methods ------------------------------------------
   static public void showPreviewDialog(DemoDriverFrame frame, 
         PreviewPrintableDialog dialog) {

      Printable printable = null;
   
      // The dialog's own printing of displayed material is set to false, and a close with a print
      // request is handled below: the job is printed through printWithConfirmation if printing
      // from dialogs is on, or only logged otherwise.
      dialog.setToPrintDisplayedMaterial(false);
      frame.setDefaultCursor();
      dialog.setVisible(true);
   
      if (dialog.isClosedDueToPrintRequest()) {
         if (DemoApplication.isToPrintFromDialogs()) {
            printable = dialog.getPrintable();
            printWithConfirmation(frame, printable, 
               dialog.getPrintInfoHolder());
            }
   
         else {
            logNotSubmitted();
            }
         }
      }

   /**
    * Checks only the direct children of the shared panel, in order, and returns the first instance
    * of targetClass, or null when the current operation's toolbar added none.
    */
   static public Component findComponent(Class<?> targetClass) {
      Component[] components = panel.getComponents();
      Component targetComponent = null;
      
      for (int i = 0; i < components.length; i++) {
         if (targetClass.isInstance(components[i])) {
            targetComponent = components[i];
            break;
            }
         }
      
      return targetComponent;
      }
   
   static public void applyJobName(
         PrintRequestAttributeSet pset, Object source) {
      
      Class targetclass = null;
      String title = null;
      JobName jobName = null;
      
      // A Titled source gets a JobName from its title with a null locale, which javax.print treats
      // as the default locale; any other source, null included, gets the shared default name.
      // Adding a JobName replaces any earlier one, because an attribute set holds one value per
      // category.
      if (source instanceof Titled) {
         title = ((Titled) source).getTitle();
         jobName = new JobName(title, null);
         pset.add(jobName);
         }
      
      else {
         pset.add(PrintAttributeSettings.DEFAULT_JOB_NAME);
         }
      
      }
   
   static protected void logNotSubmitted() {
      DemoApplication.logMessage("  >Print Job NOT submitted.");
      }
   
   static protected void showPrintDialog(
         DemoDriverFrame frame, AbstractPrintDialog dialog) {
      frame.setDefaultCursor();
      dialog.setVisible(true);
      }
   
   // prints the dialog's material once the user has chosen a print service
   static protected void runPrintDialog(
         DemoDriverFrame frame, AbstractPrintDialog dialog) {
      
      frame.setDefaultCursor();
      dialog.setVisible(true);
      
      // Nothing is printed or logged unless the dialog reports a selected print service when it
      // closes.
      if (dialog.getSelectedPrintService() != null) {
         if (DemoApplication.isToPrintFromDialogs()) {
            Printable printable = dialog.getViewPrintable();
            
            // Falls back to the sample component panel's printable when the dialog offers none to
            // view.
            if (printable == null) {
               printable = getSamplePrintable();
               }
            
            printWithConfirmation(frame, printable, 
               dialog.getPrintInfoHolder());
            }
         
         else {
            logNotSubmitted();
            }
         }
      }
   
   /**
    * Returns null when the current toolbar has no PageableChoice. A PrintTimeUpdateable selection
    * has its print time refreshed on every call.
    */
   static protected Pageable getSamplePageable() {
      PageableChoice pageableChooser = (PageableChoice) 
         findComponent(PageableChoice.class);
      Pageable pageable = null;
      
      if (pageableChooser != null) {
         pageable = pageableChooser.getSelectedPageable();
         
         if (pageable instanceof PrintTimeUpdateable) {
            ((PrintTimeUpdateable) pageable).updatePrintTime();
            }
         }
      
      return pageable;
      }
   
   static protected FullyNavigableAttributeSetPrintable getSamplePrintable() {
      return bellator.gui.DemoDriverFrame.getInstance().getSampleComponentPanel().getPrintable();
      }
   
   static void printWithConfirmation(
         DemoDriverFrame frame, Printable printable, 
         PrintInfoHolder holder) {
         
      boolean submit = true;
      
      // Only a PageCountPrintable with large-job confirmation switched on can be held back; any
      // other printable is submitted at once with the holder's settings.
      if ((printable instanceof PageCountPrintable) &&
            (DemoApplication.isToConfirmLargePrintJobs())) {
         submit = confirmLargeJob(frame, (PageCountPrintable) printable, 
            holder.getAttributeSet());
         }
         
      if (submit) {
         PrintManager.printPrintable(
            printable, holder, false);
         }
      }

   private static boolean confirmLargeJob(
         DemoDriverFrame frame, PageCountPrintable printable, 
         PrintRequestAttributeSet pSet) {
      
      PageFormat pageFormat = PrintUtility.createPageFormat(pSet);
      int maximumPageCount = 0;
      int specifiedPageCount = 0;
      boolean submit = true;
      
      // The page format comes from the job's attribute set, and the printable counts its pages in
      // that format. PrintUtility then derives the printed count from the set and that maximum.
      // For example, 25 available pages and a derived count of 11 prompts the user, while 10 or
      // fewer is submitted without asking. Answering no returns false, and the caller drops the
      // job without logging.
      maximumPageCount = printable.computePageCount(pageFormat);
      specifiedPageCount = PrintUtility.computePrintPageCount(pSet, 
         maximumPageCount);
      
      if (specifiedPageCount > 10) {
         submit = BasicOptionPaneManager.displayYesNoDialog(frame, 
            "Print Confirmation", 
            "You have requested a Print Job containing many pages (" + 
            specifiedPageCount + ").\n\n" +
            "Are you sure you want to print this material?", true);
         }
      
      return submit;
      }
   
   private static JPanel createToolbarPanel() {
      // The panel is transparent so the toolbar background shows through.
      JPanel p = new JPanel(new RowLayout(2, 3, 3));
      p.setOpaque(false);
      return p;
      }

   }
