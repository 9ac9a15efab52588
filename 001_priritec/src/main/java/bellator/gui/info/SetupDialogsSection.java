/*
 * Provides four link operations, each opening a different print dialog. Every operation gives its
 * link text through toString and a lookup key through getKey. In showDialog, each builds its
 * dialog from the parent frame and, except for the preview dialog, the default locale, the given
 * attribute set and service, and the Printable flavor, then hands it to showPrintDialog. Three of
 * them override buildToolbar to refill the inherited option panel with their own controls and the
 * display button.
 */
package bellator.gui.info;

import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.gui.dialog.AbstractPrintDialog;
import jpdf.gui.dialog.PreviewSetupContentDialog2;
import jpdf.gui.dialog.SelectPrintServiceDialog;
import jpdf.gui.dialog.SetupContentDialog;
import jpdf.gui.dialog.SetupDialog;
import jpdf.printable.FullyNavigableAttributeSetPrintable;

import priritec.gui.constant.FontConstants;

import bellator.DemoApplication;
import bellator.gui.DemoDriverFrame;
import bellator.gui.control.ContentTypePanel;
import bellator.gui.control.HeadFootNotesPanel;
import bellator.gui.control.PrintServiceSelectionPanel;

/**
 * InfoLinkSection that deals with the various jPDF setup dialogs.
 */
public class SetupDialogsSection extends DialogTabBase
{
  public SetupDialogsSection (DocumentToolbar toolbar, InfoPanel host)
  {
    // "setupDialog" becomes the section's component name.
    super ("setupDialog", "Setup Dialogs", toolbar, host);
  } // SetupDialogsSection()

  InfoOperation[] createOperations()
  {
    // The array order is the link order, so list indexes map to these positions: index 0 is Setup
    // Dialog and index 3 is Select Printer.
    final InfoOperation[] operations = new InfoOperation[4];

    operations[0] = new SetupDialogOperation();
    operations[1] = new SetupContentDialogOperation();
    operations[2] = new PreviewSetupContentDialogOperation();
    operations[3] = new SelectPrinterDialogOperation();
    return operations;
  } // createOperations()


  // Inner classes ----------------------------------------------------------

  protected class SetupDialogOperation extends AbstractDialogDisplayOperation
  {
    public String toString()
    {
      return "Setup Dialog";
    } // toString()

    public String getKey()
    {
      // These keys are what selectLinkByName compares against, so renaming one breaks selection by
      // name.
      return "Setup_Dialog";
    } // getKey()

    protected void showDialog (DemoDriverFrame parent,
                               PrintRequestAttributeSet attrs,
                               PrintService service)
    {
      AbstractPrintDialog dialog = null;

      // SERVICE_FORMATTED.PRINTABLE sets up the dialog for Printable print data rather than a
      // stream format.
      dialog = new SetupDialog (parent, Locale.getDefault(), attrs, service,
                                DocFlavor.SERVICE_FORMATTED.PRINTABLE);
      showPrintDialog (parent, dialog);
    } // showDialog()

  } // class SetupDialogOperation


  protected class SetupContentDialogOperation extends AbstractDialogDisplayOperation
  {
    public String toString()
    {
      return "Setup-Content Dialog";
    } // toString()

    public String getKey()
    {
      return "Setup_Content";
    } // getKey()

    protected void buildToolbar()
    {
      // Clearing first lets the toolbar be rebuilt without duplicating controls.
      panel.removeAll();
      // The ContentTypePanel is always added because showDialog looks it up and casts it.
      panel.add (new ContentTypePanel());

      // Test mode adds the print service selection and header/footer notes panels ahead of the
      // buttons.
      if (DemoApplication.isInTestMode())
      {
        panel.add (new PrintServiceSelectionPanel());
        panel.add (new HeadFootNotesPanel());
      } // if

      panel.add (createButtonPanel());
      panel.add (displayButton);
    } // buildToolbar()

    protected void showDialog (DemoDriverFrame parent,
                               PrintRequestAttributeSet attrs,
                               PrintService service)
    {
      // Relies on buildToolbar having added a ContentTypePanel to the option panel.
      final ContentTypePanel ctPanel = (ContentTypePanel) findComponent (ContentTypePanel.class);
      SetupContentDialog dialog = null;

      // The checks run in the order generic, table, text, tree. For example, if isGeneric is false
      // and isTable is true, the table dialog is built; if all four are false, the font content
      // dialog is used.
      if (ctPanel.isGeneric())
        dialog = SetupContentDialog.createComponentContentDialog (parent, Locale.getDefault(),
                                               attrs, service,
                                               DocFlavor.SERVICE_FORMATTED.PRINTABLE);
      else
        if (ctPanel.isTable())
        {
          dialog = SetupContentDialog.createTableComponentContentDialog (parent, Locale.getDefault(),
                                                      attrs, service,
                                                      DocFlavor.SERVICE_FORMATTED.PRINTABLE);
        } // if
        else
          if (ctPanel.isText())
          {
            dialog = SetupContentDialog.createTextComponentContentDialog (parent, Locale.getDefault(),
                                                       attrs, service,
                                                       DocFlavor.SERVICE_FORMATTED.PRINTABLE);
          } // if
          else
            if (ctPanel.isTree())
            {
              dialog = SetupContentDialog.createTreeComponentContentDialog (parent, Locale.getDefault(),
                                                         attrs, service,
                                                         DocFlavor.SERVICE_FORMATTED.PRINTABLE);
            } // if
            else
            {
              // The fallback dialog is given the monospaced plain font from FontConstants.
              dialog = SetupContentDialog.createFontContentDialog (parent, Locale.getDefault(),
                                                attrs, service,
                                                DocFlavor.SERVICE_FORMATTED.PRINTABLE,
                                                FontConstants.monospacedPlain);
            } // else

      showPrintDialog (parent, dialog);
    } // showDialog()

  } // class SetupContentDialogOperation


  protected class PreviewSetupContentDialogOperation extends AbstractDialogDisplayOperation
  {
    public String toString()
    {
      return "Preview-Setup-Content Dialog";
    } // toString()

    public String getKey()
    {
      return "Setup_PreviewContent";
    } // getKey()

    protected void buildToolbar()
    {
      // This operation offers no extra controls, only the display button.
      panel.removeAll();
      panel.add (displayButton);
    } // buildToolbar()

    protected void showDialog (DemoDriverFrame parent,
                               PrintRequestAttributeSet attrs,
                               PrintService service)
    {
      AbstractPrintDialog dialog = null;
      final FullyNavigableAttributeSetPrintable prn = getSamplePrintable();

      // The job name goes onto the printable's own attribute set before the preview dialog is
      // built from that printable.
      applyJobName (prn.getAttributeSet(), prn);
      dialog = new PreviewSetupContentDialog2 (parent, prn);
      // Made resizable so the user can enlarge the preview.
      dialog.setResizable (true);
      showPrintDialog (parent, dialog);
    } // showDialog()

  } // class PreviewSetupContentDialogOperation


  protected class SelectPrinterDialogOperation extends AbstractDialogDisplayOperation
  {
    public String toString()
    {
      return "Select Printer Dialog";
    } // toString()

    public String getKey()
    {
      return "Setup_SelectPrinter";
    } // getKey()

    protected void buildToolbar()
    {
      panel.removeAll();
      // The service selection panel goes first, then the shared button panel, then the display
      // button.
      panel.add (new PrintServiceSelectionPanel());
      panel.add (createButtonPanel());
      panel.add (displayButton);
    } // buildToolbar()

    protected void showDialog (DemoDriverFrame parent,
                               PrintRequestAttributeSet attrs,
                               PrintService service)
    {
      final AbstractPrintDialog dialog;

      // Built from the given service and attribute set, with the Printable flavor, like the plain
      // setup dialog.
      dialog = new SelectPrintServiceDialog (parent, Locale.getDefault(),
                                             attrs, service,
                                             DocFlavor.SERVICE_FORMATTED.PRINTABLE);
      showPrintDialog (parent, dialog);
    } // showDialog()
  } // class SelectPrinterDialogOperation


} // class SetupDialogsSection
