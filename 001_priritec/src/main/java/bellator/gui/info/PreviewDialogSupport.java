package bellator.gui.info;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.gui.preview2.PreviewPrintableDialog;
import jpdf.printable.FullyNavigableAttributeSetPrintable;

import bellator.gui.DemoDriverFrame;

/**
 * Gives the Demo frame the preview steps that the dialog tabs use: naming
 * the print job after the printable, and showing a preview dialog whose
 * print request is then submitted.
 */
public class PreviewDialogSupport
{
  private PreviewDialogSupport()
  {
  } // PreviewDialogSupport()

  /**
   * Adds the printable's title as job name to the attribute set, or the
   * Demo's default job name when the printable has no title.
   */
  public static void applyJobName (PrintRequestAttributeSet attributeSet,
                                   FullyNavigableAttributeSetPrintable printable)
  {
    DialogTabBase.applyJobName (attributeSet, printable);
  } // applyJobName()

  /**
   * Shows the preview dialog and, when it was closed by a print request,
   * submits the print job.
   */
  public static void showPreviewDialog (DemoDriverFrame frame, PreviewPrintableDialog dialog)
  {
    DialogTabBase.showPreviewDialog (frame, dialog);
  } // showPreviewDialog()


} // class PreviewDialogSupport
