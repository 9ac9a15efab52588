/*
 * Offers six test operations, each opening a different print dialog on sample material through the
 * shared toolbar panel and display button of DialogTabBase. The two setup operations wrap the
 * sample component printable in a setup dialog and print it through runPrintDialog once a service
 * is chosen. The preview and overview printable operations build view dialogs on the printable's
 * attribute set, and the two pageable operations show the pageable selected in the toolbar's
 * PageableChoice. Both overview operations read their zoom levels from a ZoomPanel added by their
 * own buildToolbar, and all four view dialogs are shown and printed through showViewDialog.
 */
package bellator.gui.info;

import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.gui.dialog.SetupContentPreviewPrintDialog2;
import jpdf.gui.dialog.SetupPreviewPrintDialog2;
import jpdf.gui.dialog.factory.SetupContentPrintDialogFactory;
import jpdf.gui.preview.AbstractPrintableViewDialog;
import jpdf.gui.preview.AbstractViewDialog;
import jpdf.gui.preview.OverviewPageableDialog;
import jpdf.gui.preview.OverviewPrintableDialog;
import jpdf.gui.preview.PreviewPageableDialog;
import jpdf.gui.preview.PreviewPrintableDialog;
import jpdf.manage.PrintManager;
import jpdf.printable.AttributeSetPrintable;
import jpdf.printable.FullyNavigableAttributeSetPrintable;

import bellator.DemoApplication;
import bellator.gui.DemoDriverFrame;
import bellator.gui.control.HeadFootNotesPanel;
import bellator.gui.control.PageableChoice;
import bellator.gui.control.PrintableChoice;
import bellator.gui.control.ZoomPanel;

/**
* link section displaying test print dialogs
 */
public class TestDialogTab extends DialogTabBase {
   
   public TestDialogTab(DocumentToolbar toolbar, InfoPanel infoPanel) {
      super("testDialog", "Test Dialogs", toolbar, infoPanel);
      }

   @Override
   InfoOperation[] createOperations() {
      // Both pageable operations return the key PlaceHolder, so run loads the same demo page id
      // for them.
      InfoOperation[] tmp = {
         new SetupPreviewPrintDialogOperation(),
         new SetupContentPreviewPrintDialogOperation(),
         new PreviewPrintableDialogOperation(),
         new OverviewPrintableDialogOperation(),
         new PreviewPageableDialogOperation(),
         new OverviewPageableDialogOperation()
         };
      return tmp;
      }
   
   //-- TestDialogTab.SetupPreviewPrintDialogOperation class ------------------
   protected class SetupPreviewPrintDialogOperation
         extends AbstractDialogDisplayOperation {
   
         protected void showDialog(
               final DemoDriverFrame frame, 
               final PrintRequestAttributeSet pset, 
               final PrintService pservice) {
            
            FullyNavigableAttributeSetPrintable printable = getSamplePrintable();
            PrintRequestAttributeSet asp = null;
            
            // The job name goes into the printable's own attribute set. runPrintDialog prints only
            // when a service is selected, and falls back to the sample printable when the dialog
            // has no view printable.
            applyJobName(printable.getAttributeSet(), printable);
            SetupPreviewPrintDialog2 dialog =
               new SetupPreviewPrintDialog2(frame, printable);
            runPrintDialog(frame, dialog);
            }
   
         public String getKey() {return "Print_SetupPreview";}

         protected void buildToolbar() {
            panel.removeAll();
            panel.add(displayButton);
            }
   
         public String toString() {return "Setup-Preview Dialog";}
         }

   //-- TestDialogTab.SetupContentPreviewPrintDialogOperation class -----------
   protected class SetupContentPreviewPrintDialogOperation
         extends AbstractDialogDisplayOperation {
   
         protected void showDialog(
               final DemoDriverFrame frame, 
               final PrintRequestAttributeSet pset, 
               final PrintService pservice) {
            
            FullyNavigableAttributeSetPrintable printable = getSamplePrintable();
            PrintRequestAttributeSet asp = null;
            
            applyJobName(printable.getAttributeSet(), printable);
            // The dialog comes from the factory method rather than a constructor, but it is
            // printed the same way as the setup-preview dialog.
            SetupContentPreviewPrintDialog2 dialog =
               SetupContentPreviewPrintDialog2.createPrintableContentDialog(
               frame, printable);
            runPrintDialog(frame, dialog);
            }
   
         public String getKey() {return "Print_SetupContentPreview";}

         protected void buildToolbar() {
            panel.removeAll();
            // In test mode the shared panel also gets a HeadFootNotesPanel and a new button panel
            // ahead of the display button; otherwise only the button is shown.
            if (DemoApplication.isInTestMode()) {
               panel.add(new HeadFootNotesPanel());
               panel.add(createButtonPanel());
               }
            panel.add(displayButton);
            }
   
         public String toString() {return "Setup-Content-Preview Dialog";}
         }

   //-- TestDialogTab.PreviewPrintableDialogOperation class -------------------
   protected class PreviewPrintableDialogOperation
         extends AbstractDialogDisplayOperation {
   
         protected void showDialog(
               final DemoDriverFrame frame, 
               final PrintRequestAttributeSet pset, 
               final PrintService pservice) {
            
            FullyNavigableAttributeSetPrintable printable = getSamplePrintable();
            PrintRequestAttributeSet asp = null;
            
            // Uses the printable's own attribute set when it is an AttributeSetPrintable, and
            // otherwise the default set from execute. The job name is written into the same set
            // the dialog is then built with.
            if (printable instanceof AttributeSetPrintable) {
               asp = ((AttributeSetPrintable) printable).getAttributeSet();
               }
            
            else {
               asp = pset;
               }
            
            applyJobName(asp, printable);
            Locale locale = Locale.getDefault();
            PreviewPrintableDialog dialog =
               new PreviewPrintableDialog(frame, locale, printable, asp, 
               pservice, DocFlavor.SERVICE_FORMATTED.PRINTABLE);
            // The factory is installed before showViewDialog makes the dialog visible.
            applyPrintableFactory(dialog, printable);
            showViewDialog(frame, dialog);
            }
   
         public String getKey() {return "Preview_Printable";}

         protected void buildToolbar() {
            panel.removeAll();
            if (DemoApplication.isInTestMode()) {
               // The PrintableChoice is added only in test mode; otherwise the toolbar holds just
               // the display button.
               panel.add(new PrintableChoice("Preview"));
               }
            panel.add(displayButton);
            }
   
         public String toString() {return "Preview Dialog";}
         }

   //-- TestDialogTab.OverviewPrintableDialogOperation class ------------------
   protected class OverviewPrintableDialogOperation
         extends AbstractDialogDisplayOperation {
   
         protected void showDialog(
               final DemoDriverFrame frame, 
               final PrintRequestAttributeSet pset, 
               final PrintService pservice) {
            
            FullyNavigableAttributeSetPrintable printable = getSamplePrintable();
            PrintRequestAttributeSet asp = null;
            
            if (printable instanceof AttributeSetPrintable) {
               asp = ((AttributeSetPrintable) printable).getAttributeSet();
               }
            
            else {
               asp = pset;
               }
            
            // findComponent finds the ZoomPanel because this operation's buildToolbar adds one to
            // the shared panel before showContent points the button here. Both zoom levels are
            // read when the button is pressed, so they reflect what the user set.
            ZoomPanel zoomPanel = (ZoomPanel) findComponent(ZoomPanel.class);
            float multiPageZoom = zoomPanel.getMultiPageZoom();
            float singlePageZoom = zoomPanel.getSinglePageZoom();
            applyJobName(asp, printable);
            Locale locale = Locale.getDefault();
            OverviewPrintableDialog dialog =
               new OverviewPrintableDialog(frame, locale, printable, asp, 
               pservice, DocFlavor.SERVICE_FORMATTED.PRINTABLE, multiPageZoom, 
               singlePageZoom);
            applyPrintableFactory(dialog, printable);
            showViewDialog(frame, dialog);
            }
   
         public String getKey() {return "Overview_Printable";}

         protected void buildToolbar() {
            panel.removeAll();
            // A new ZoomPanel is created each time this operation's content is shown, and it is
            // placed before the button.
            panel.add(new ZoomPanel());
            if (DemoApplication.isInTestMode()) {
               panel.add(new PrintableChoice("Overview"));
               }
            panel.add(displayButton);
            }
   
         public String toString() {return "Overview Dialog";}
         }

   //-- TestDialogTab.PreviewPageableDialogOperation class --------------------
   protected class PreviewPageableDialogOperation
         extends AbstractDialogDisplayOperation {
   
         protected void showDialog(
               final DemoDriverFrame frame, 
               final PrintRequestAttributeSet pset, 
               final PrintService pservice) {
            
            // The pageable is the current selection of the PageableChoice that this operation's
            // buildToolbar added. It names the job only if it is Titled, and the name goes into
            // the default set passed in, because this dialog's constructor takes no attribute set.
            Pageable pageable = getSamplePageable();
            applyJobName(pset, pageable);
            Locale locale = Locale.getDefault();
            PreviewPageableDialog dialog = new PreviewPageableDialog(frame,
               locale, pageable, pservice, 
               DocFlavor.SERVICE_FORMATTED.PAGEABLE);
            applyPageableFactory(dialog, pageable);
            showViewDialog(frame, dialog);
            }
   
         public String getKey() {return "PlaceHolder";}

         protected void buildToolbar() {
            panel.removeAll();
            panel.add(new PageableChoice("Preview"));
            panel.add(displayButton);
            }
   
         public String toString() {return "Preview Pageable Dialog";}
         }

      //-- TestDialogTab.OverviewPageableDialogOperation class ----------------
   protected class OverviewPageableDialogOperation
         extends AbstractDialogDisplayOperation {
   
         protected void showDialog(
               final DemoDriverFrame frame, 
               final PrintRequestAttributeSet pset, 
               final PrintService pservice) {
            
            PrintRequestAttributeSet attributes = null;
            Pageable pageable = getSamplePageable();
            float multiPageZoom = 0;
            float singlePageZoom = 0;
            
            // As in the printable overview, the zoom levels come from the ZoomPanel this
            // operation's toolbar added, read at the moment the button is pressed.
            ZoomPanel zoomPanel = (ZoomPanel) findComponent(ZoomPanel.class);
            multiPageZoom = zoomPanel.getMultiPageZoom();
            singlePageZoom = zoomPanel.getSinglePageZoom();
            applyJobName(pset, pageable);
            OverviewPageableDialog dialog =
               new OverviewPageableDialog(frame, Locale.getDefault(), 
               pageable, pservice, DocFlavor.SERVICE_FORMATTED.PAGEABLE, 
               multiPageZoom, singlePageZoom);
            applyPageableFactory(dialog, pageable);
            showViewDialog(frame, dialog);
            }
   
         public String getKey() {return "PlaceHolder";}

         protected void buildToolbar() {
            panel.removeAll();
            panel.add(new ZoomPanel());
            // The ZoomPanel and the PageableChoice are added in every mode, because showDialog
            // reads both from the shared panel.
            panel.add(new PageableChoice("Overview"));
            panel.add(displayButton);
            }
   
         public String toString() {return "Overview Pageable Dialog";}
         }

   static private void applyPageableFactory(
         AbstractViewDialog dialog, Pageable pageable) {
      // Each call installs a new SetupContentPrintDialogFactory, the same kind for pageable and
      // printable view dialogs.
      SetupContentPrintDialogFactory factory = new SetupContentPrintDialogFactory();
      dialog.setDialogFactory(factory);
      }

   static private void applyPrintableFactory(
         AbstractViewDialog dialog, Printable printable) {
      SetupContentPrintDialogFactory factory = new SetupContentPrintDialogFactory();
      dialog.setDialogFactory(factory);
      }
   
   /**
    * Follows the same flow as showPreviewDialog, but for any view dialog: the dialog's own
    * printing is switched off, the cursor is reset, and after a close with a print request the
    * material is printed here. Printable view dialogs go through printWithConfirmation; other view
    * dialogs print the toolbar's current pageable with printPageable, with no page-count
    * confirmation.
    */
   private static void showViewDialog(
         DemoDriverFrame frame, AbstractViewDialog dialog) {
      
      Pageable pageable = null;

      dialog.setToPrintDisplayedMaterial(false);
      frame.setDefaultCursor();
      dialog.setVisible(true);
   
      if (dialog.isClosedDueToPrintRequest()) {
         if (DemoApplication.isToPrintFromDialogs()) {
            if (!(dialog instanceof AbstractPrintableViewDialog)) {
               // a pageable dialog shows the pageable chosen in the toolbar
               PrintManager.printPageable(getSamplePageable(), dialog.getPrintInfoHolder());
               // Returns early because the cast below applies only to AbstractPrintableViewDialog.
               return;
               }
            
            printWithConfirmation(frame,
               ((AbstractPrintableViewDialog) dialog).getPrintable(), 
               dialog.getPrintInfoHolder());
            }
   
         else {
            // Reached when printing from dialogs is switched off; the request is only logged.
            logNotSubmitted();
            }
         }
      }
   }
