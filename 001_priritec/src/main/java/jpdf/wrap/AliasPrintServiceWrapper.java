/*
 * Presents an existing print service under a different printer name, with its own make and model,
 * info text and accepting-jobs state, while every other query, listener registration and print job
 * goes straight to the wrapped service. getAttributes starts from a copy of the target's attribute
 * set and then overrides or strips the four alias attributes. getAttribute answers those same four
 * categories from its own fields before asking the target, so both views agree. The setters may be
 * called at any time, and later queries reflect them. An optional dialog factory, installed by
 * setTestServiceUIFactory, takes the place of the target's factory.
 */
package jpdf.wrap;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.ServiceUIFactory;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.AttributeSetUtilities;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.PrinterInfo;
import javax.print.attribute.standard.PrinterIsAcceptingJobs;
import javax.print.attribute.standard.PrinterMakeAndModel;
import javax.print.attribute.standard.PrinterName;
import javax.print.event.PrintServiceAttributeListener;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * An AliasPrintServiceWrapper is a print service under another name: it has its
 * own name, make and model, info and accepting-jobs state, and passes everything
 * else, including the print jobs, on to the wrapped print service (the target).
 */

public class AliasPrintServiceWrapper implements PrintService
  {
   /**
    * The wrapped print service.
    */

   protected final PrintService TARGET_PRINT_SERVICE;

   /**
    * Fixed at construction; getName, equals, hashCode and toString all read it, so the hash of an
    * alias stays stable while its other attributes change.
    */
   private final PrinterName printerName;
   /**
    * While null the alias reports no make and model at all: getAttributes strips the target's
    * entry and getAttribute returns null, rather than falling back to the target's value.
    */
   private PrinterMakeAndModel printerMakeAndModel = null;
   /**
    * Null has the same meaning for the info text: neither attribute view shows the target's info.
    */
   private PrinterInfo printerInfo = null;
   /**
    * Starts as accepting jobs whatever the target's own state is; only setPrinterAcceptingJobs
    * changes it.
    */
   private PrinterIsAcceptingJobs printerIsAcceptingJobs = PrinterIsAcceptingJobs.ACCEPTING_JOBS;
   /**
    * Null until setTestServiceUIFactory is called; while null, getServiceUIFactory returns the
    * target's factory.
    */
   private ServiceUIFactory serviceUIFactory = null;

/*******************************************************************************
 ******************************* CONSTRUCTOR ***********************************
 ******************************************************************************/

   /**
    * AliasPrintServiceWrapper constructor.
    * @param name The name of this print service.
    * @param printService The print service that does the work.
    */

   public AliasPrintServiceWrapper(String name, PrintService printService)
     {
      // A null locale makes the text attribute take the default locale.
      printerName = new PrinterName(name, null);
      TARGET_PRINT_SERVICE = printService;
     }

/*******************************************************************************
 ********************************** METHODS ************************************
 ******************************************************************************/

   /**
    * Sets whether this print service reports that it accepts jobs.
    */

   public void setPrinterAcceptingJobs(boolean accepting)
     {
      printerIsAcceptingJobs = accepting ? PrinterIsAcceptingJobs.ACCEPTING_JOBS : PrinterIsAcceptingJobs.NOT_ACCEPTING_JOBS;
     }

   /**
    * Sets the printer info of this print service.
    */

   public void setPrinterInfo(String info)
     {
      // A null argument clears the value, so the alias then reports no info instead of the
      // target's.
      printerInfo = (info == null) ? null : new PrinterInfo(info, null);
     }

   /**
    * Sets the printer make and model of this print service.
    */

   public void setPrinterMakeAndModel(String makeAndModel)
     {
      printerMakeAndModel = (makeAndModel == null) ? null : new PrinterMakeAndModel(makeAndModel, null);
     }

   /**
    * Gives this print service a test UI factory, whose main UI is a properties
    * dialog showing the alias name, make and model, info and state.
    */

   public void setTestServiceUIFactory()
     {
      serviceUIFactory = new TestServiceUIFactory();
     }

   public String getName()                                     { return (printerName.getValue()); }

   public PrintServiceAttributeSet getAttributes()
     {
      // Copying into a new set leaves the target's set untouched. add replaces any entry of the
      // same category, so the alias name and state override the target's.
      PrintServiceAttributeSet attributes = new HashPrintServiceAttributeSet(TARGET_PRINT_SERVICE.getAttributes());
      attributes.add(printerName);
      attributes.add(printerIsAcceptingJobs);
      if (printerMakeAndModel != null)
        {
         attributes.add(printerMakeAndModel);
        }
      else
        {
         // Without this removal the target's make and model would show through, disagreeing with
         // getAttribute, which returns null for this category.
         attributes.remove(PrinterMakeAndModel.class);
        }
      if (printerInfo != null)
        {
         attributes.add(printerInfo);
        }
      else
        {
         attributes.remove(PrinterInfo.class);
        }
      // Callers receive a read-only view, so changes must go through the setters.
      return (AttributeSetUtilities.unmodifiableView(attributes));
     }

   public <T extends PrintServiceAttribute> T getAttribute(Class<T> category)
     {
      // The class identity tests answer exactly these four categories locally. Class.cast accepts
      // null, so an unset make and model or info yields null here instead of the target's value.
      if (category == PrinterName.class)
        {
         return (category.cast(printerName));
        }
      if (category == PrinterIsAcceptingJobs.class)
        {
         return (category.cast(printerIsAcceptingJobs));
        }
      if (category == PrinterMakeAndModel.class)
        {
         return (category.cast(printerMakeAndModel));
        }
      if (category == PrinterInfo.class)
        {
         return (category.cast(printerInfo));
        }
      // Every other category is answered by the target.
      return (TARGET_PRINT_SERVICE.getAttribute(category));
     }

   public ServiceUIFactory getServiceUIFactory()
     {
      // The test factory, once set, hides the target's factory entirely.
      return ((serviceUIFactory != null) ? serviceUIFactory : TARGET_PRINT_SERVICE.getServiceUIFactory());
     }

   /**
    * Jobs are created by the target; the alias adds none of its own attributes to them.
    */
   public DocPrintJob createPrintJob()                         { return (TARGET_PRINT_SERVICE.createPrintJob()); }
   /**
    * Listeners are registered with the target; the setters in this class notify no listener.
    */
   public void addPrintServiceAttributeListener(PrintServiceAttributeListener listener)    { TARGET_PRINT_SERVICE.addPrintServiceAttributeListener(listener); }
   public void removePrintServiceAttributeListener(PrintServiceAttributeListener listener) { TARGET_PRINT_SERVICE.removePrintServiceAttributeListener(listener); }
   public DocFlavor[] getSupportedDocFlavors()                 { return (TARGET_PRINT_SERVICE.getSupportedDocFlavors()); }
   public boolean isDocFlavorSupported(DocFlavor flavor)       { return (TARGET_PRINT_SERVICE.isDocFlavorSupported(flavor)); }
   public Class<?>[] getSupportedAttributeCategories()         { return (TARGET_PRINT_SERVICE.getSupportedAttributeCategories()); }
   public boolean isAttributeCategorySupported(Class<? extends Attribute> category) { return (TARGET_PRINT_SERVICE.isAttributeCategorySupported(category)); }
   public Object getDefaultAttributeValue(Class<? extends Attribute> category)     { return (TARGET_PRINT_SERVICE.getDefaultAttributeValue(category)); }
   public boolean isAttributeValueSupported(Attribute attrval, DocFlavor flavor, AttributeSet attributes) { return (TARGET_PRINT_SERVICE.isAttributeValueSupported(attrval, flavor, attributes)); }
   public AttributeSet getUnsupportedAttributes(DocFlavor flavor, AttributeSet attributes)               { return (TARGET_PRINT_SERVICE.getUnsupportedAttributes(flavor, attributes)); }

   public Object getSupportedAttributeValues(Class<? extends Attribute> category, DocFlavor flavor, AttributeSet attributes)
     {
      return (TARGET_PRINT_SERVICE.getSupportedAttributeValues(category, flavor, attributes));
     }

   /**
    * Two alias print services are equal when they have the same name and target.
    */

   public boolean equals(Object obj)
     {
      if (!(obj instanceof AliasPrintServiceWrapper))
        {
         return (false);
        }
      AliasPrintServiceWrapper other = (AliasPrintServiceWrapper)obj;
      // Both parts must match: two aliases with the same name over different services are not
      // equal.
      return (getName().equals(other.getName()) && TARGET_PRINT_SERVICE.equals(other.TARGET_PRINT_SERVICE));
     }

   /**
    * Hashing on the name alone stays consistent with equals, since equal aliases always share a
    * name.
    */
   public int hashCode()                                       { return (getName().hashCode()); }

   /**
    * For example, an alias "Draft" over a service named "Laser1" gives "Alias Printer : Draft ->
    * Laser1".
    */
   public String toString()                                    { return ("Alias Printer : " + getName() + " -> " + TARGET_PRINT_SERVICE.getName()); }

/*******************************************************************************
 ******************************** INNER CLASS **********************************
 ******************************************************************************/

   /*
    * UI factory whose main UI is a modal dialog listing the alias properties.
    */

   private class TestServiceUIFactory extends ServiceUIFactory
     {
      /**
       * A UI is built only for the main role with the JDialog kind; any other request returns
       * null. Each call builds a new modal, ownerless dialog that reads the alias fields at that
       * moment, so an open dialog does not follow later setter calls.
       */
      public Object getUI(int role, String ui)
        {
         if ((role != MAIN_UIROLE) || !JDIALOG_UI.equals(ui))
           {
            return (null);
           }
         final JDialog dialog = new JDialog((java.awt.Frame)null, getName(), true);
         // Zero rows with two columns lets the grid grow by one label/value row for each addField
         // call.
         JPanel fields = new JPanel(new GridLayout(0, 2, 8, 4));
         fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
         addField(fields, "Name:", getName());
         // Unset values are shown as empty text rather than "null".
         addField(fields, "Make and Model:", (printerMakeAndModel == null) ? "" : printerMakeAndModel.getValue());
         addField(fields, "Info:", (printerInfo == null) ? "" : printerInfo.getValue());
         addField(fields, "Accepting Jobs:", (printerIsAcceptingJobs == PrinterIsAcceptingJobs.ACCEPTING_JOBS) ? "Yes" : "No");
         addField(fields, "Prints on:", TARGET_PRINT_SERVICE.getName());
         JButton closeButton = new JButton("Close");
         closeButton.addActionListener(new ActionListener()
           {
            public void actionPerformed(ActionEvent e)
              {
               // Disposing closes the dialog and releases its window resources.
               dialog.dispose();
              }
           });
         JPanel buttons = new JPanel();
         buttons.add(closeButton);
         dialog.getContentPane().add(fields, BorderLayout.CENTER);
         dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
         dialog.pack();
         // A null component centers the dialog on the screen.
         dialog.setLocationRelativeTo(null);
         // The dialog is returned packed but not shown; the caller must make it visible.
         return (dialog);
        }

      public String[] getUIClassNamesForRole(int role)
        {
         // Advertises the JDialog kind only for the main role, matching the one request getUI
         // answers.
         return ((role == MAIN_UIROLE) ? new String[] {JDIALOG_UI} : null);
        }

      /**
       * Adds one grid row: the label in the first column, its value in the second.
       */
      private void addField(JPanel panel, String label, String value)
        {
         panel.add(new JLabel(label));
         panel.add(new JLabel(value));
        }
     }

  }
