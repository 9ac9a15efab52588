/*
 * Defines the "Print Dialogs" section, whose four operations each open a different print dialog.
 * Every showDialog sets the job name and hands the dialog it builds to runPrintDialog. The first
 * two operations build their dialog from the attribute set and printer passed in; the two preview
 * operations ignore both and use the attribute set of a sample printable. Each buildToolbar clears
 * the shared panel before adding its controls, so rebuilding never stacks duplicates.
 */
package bellator.gui.info;

import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.gui.dialog.OverviewPrintDialog2;
import jpdf.gui.dialog.PreviewPrintDialog2;
import jpdf.gui.dialog.PrintDialog;
import jpdf.gui.dialog.SetupPrintDialog;
import jpdf.printable.FullyNavigableAttributeSetPrintable;

import bellator.gui.DemoDriverFrame;
import bellator.gui.control.PrintServiceSelectionPanel;

public class PrintDialogGroup extends DialogTabBase
{
    public PrintDialogGroup(DocumentToolbar toolbar, InfoPanel infoPanel)
    {
        super("printDialog", "Print Dialogs", toolbar, infoPanel);
    }

    InfoOperation[] createOperations()
    {
        // Array order fixes the display order: plain, setup, preview, and second preview.
        InfoOperation[] items = new InfoOperation[4];
        InfoOperation item;

        item = new PrintDialogOperation();
        items[0] = item;

        item = new SetupPrintDialogOperation();
        items[1] = item;

        item = new PreviewPrintDialogOperation();
        items[2] = item;

        item = new PreviewPrintDialog2Operation();
        items[3] = item;

        return items;
    }

    protected class PrintDialogOperation extends AbstractDialogDisplayOperation
    {
        protected void showDialog(DemoDriverFrame frame, PrintRequestAttributeSet attrSet, PrintService selectedPrinter)
        {
            // No printable exists for this dialog, so null is passed and the name goes onto the
            // passed attribute set.
            applyJobName(attrSet, null);

            PrintDialog dlg = new PrintDialog(frame,
                                            Locale.getDefault(),
                                            attrSet,
                                            selectedPrinter,
                                            DocFlavor.SERVICE_FORMATTED.PRINTABLE, true);
            runPrintDialog(frame, dlg);
        }

        public String getKey()
        {
            return "Print_Dialog";
        }

        protected void buildToolbar()
        {
            // Clearing first leaves only the controls added below in the panel.
            panel.removeAll();
            // The print service selection panel is included because this dialog is opened with the
            // selected printer passed to showDialog.
            panel.add(new PrintServiceSelectionPanel());
            panel.add(createButtonPanel());
            panel.add(displayButton);
        }

        public String toString()
        {
            return "Print Dialog";
        }
    }

    protected class SetupPrintDialogOperation extends AbstractDialogDisplayOperation
    {
        protected void showDialog(DemoDriverFrame frame, PrintRequestAttributeSet attrSet, PrintService selectedPrinter)
        {
            // Same setup as the plain print dialog, without the trailing flag that PrintDialog
            // takes.
            applyJobName(attrSet, null);

            SetupPrintDialog dlg = new SetupPrintDialog(frame,
                                            Locale.getDefault(),
                                            attrSet,
                                            selectedPrinter,
                                            DocFlavor.SERVICE_FORMATTED.PRINTABLE);
            runPrintDialog(frame, dlg);
        }

        public String getKey()
        {
            return "Print_Setup";
        }

        protected void buildToolbar()
        {
            panel.removeAll();
            panel.add(new PrintServiceSelectionPanel());
            panel.add(createButtonPanel());
            panel.add(displayButton);
        }

        public String toString()
        {
            return "Setup-Print Dialog";
        }
    }

    protected class PreviewPrintDialogOperation extends AbstractDialogDisplayOperation
    {
        protected void showDialog(DemoDriverFrame frame, PrintRequestAttributeSet attrSet, PrintService selectedPrinter)
        {
            // The attrSet and selectedPrinter parameters are not used; the sample printable
            // carries its own attribute set, and the job name is applied to that set.
            FullyNavigableAttributeSetPrintable printable;
            printable = getSamplePrintable();
            applyJobName(printable.getAttributeSet(), printable);

            runPrintDialog(frame, new OverviewPrintDialog2(frame, printable));
        }

        public String getKey()
        {
            return "Print_Preview_1";
        }

        protected void buildToolbar()
        {
            panel.removeAll();
            panel.add(new PrintServiceSelectionPanel());
            panel.add(createButtonPanel());
            panel.add(displayButton);
        }

        public String toString()
        {
            return "Preview-Print Dialog";
        }
    }

    protected class PreviewPrintDialog2Operation extends AbstractDialogDisplayOperation
    {
        protected void showDialog(DemoDriverFrame frame, PrintRequestAttributeSet attrSet, PrintService selectedPrinter)
        {
            FullyNavigableAttributeSetPrintable printable;
            printable = getSamplePrintable();
            // As in the first preview operation, the job name goes onto the sample printable's own
            // set rather than the passed one.
            applyJobName(printable.getAttributeSet(), printable);

            runPrintDialog(frame, new PreviewPrintDialog2(frame, printable));
        }

        public String getKey()
        {
            return "Print_Preview_2";
        }

        protected void buildToolbar()
        {
            // Unlike the other three operations, only the display button is added, with no printer
            // selection or button panel.
            panel.removeAll();
            panel.add(displayButton);
        }

        public String toString()
        {
            return "Preview-Print Dialog (2)";
        }
    }
}
