/*
 * Offers one operation that opens the sample component's printable in a PreviewPrintableDialog.
 * Its non-null key makes run load the Preview2_Printable demo page, and its toolbar holds only the
 * shared display button.
 */
package bellator.gui.info;

import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.gui.dialog.factory.SetupContentPrintDialogFactory;
import jpdf.gui.preview2.PreviewPrintableDialog;
import jpdf.printable.FullyNavigableAttributeSetPrintable;

import bellator.gui.DemoDriverFrame;

/**
* link section displaying the Preview Dialog section
 */
public class PreviewDialogTab extends DialogTabBase {
   
   public PreviewDialogTab(DocumentToolbar toolbar, InfoPanel infoPanel) {
      super("preview2Dialog", "Preview Dialog", toolbar, infoPanel);
      }

   @Override
   InfoOperation[] createOperations() {
      InfoOperation[] tmp = {
         new PreviewPrintableDialogOperation()
         };
      return tmp;
      }
   
    //-- PreviewDialogTab.PreviewPrintableDialogOperation class ----------------
    protected class PreviewPrintableDialogOperation
         extends AbstractDialogDisplayOperation {
   
         protected void showDialog(
               final DemoDriverFrame frame, 
               final PrintRequestAttributeSet pset, 
               final PrintService pservice) {
            
            FullyNavigableAttributeSetPrintable printable = getSamplePrintable();
            PrintRequestAttributeSet asp = null;
            
            // The job name goes into the printable's own attribute set, not the default set passed
            // in; a print request made on closing is handled by showPreviewDialog.
            applyJobName(printable.getAttributeSet(), printable);
            PreviewPrintableDialog dialog = new PreviewPrintableDialog(
               frame, printable, pservice, true, true);
               // The factory is installed before showPreviewDialog makes the dialog visible.
               dialog.setDialogFactory(new SetupContentPrintDialogFactory());
            showPreviewDialog(frame, dialog);
            }
   
         public String getKey() {return "Preview2_Printable";}

         protected void buildToolbar() {
            panel.removeAll();
            panel.add(displayButton);
            }
   
         public String toString() {return "Preview Dialog";}
         }

   }
