package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Locale;

import javax.print.PrintService;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import jpdf.gui.component.PrintComponentFactory;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.utility.KeyBindingUtility;

/**
 * UI class for selecting a Print Service.
 */
public class PrinterSelectionPanel extends AbstractPrintServiceSelectorPanel
{
   //  Instance Variables:
   //  ___________________

   /** Graphical component for choosing a Print Service. */
   private PrintServiceSelectionComboBox printerSelectionComboBox = null;

   //  Constructors:
   //  _____________

   /** Base constructor for <tt>PrinterSelectionPanel</tt> objects. */
   private PrinterSelectionPanel(Locale locale, String printServiceDescription)
   {
      super(locale, printServiceDescription);
   }

   /** Disables the page keys on the printer selection combo-box. */
   public void disablePageKeys(){
	   KeyBindingUtility.disableComboBoxKeys(this.getPrinterSelectionComboBox());
   }
   /**
    * Populates the <tt>PrinterSelectionPanel</tt> object's
    * selection list with the specified array of <tt>PrintService</tt>s.
    *
    * @param listOfPrinters The list of <tt>PrintService</tt>s available
    *                       in the PDF to Print application.
    */
   public void initializeSelectionList(final PrintService[] listOfPrinters)
   {
      final JComboBox selectionComboBox = this.getPrinterSelectionComboBox();

      // Repopulate the selection list according to the specified list:
      PrintServiceItem[] services = null;
      // Sorts the caller's array in place, so the caller sees the new order too. An empty array
      // yields an empty model.
      Arrays.sort( listOfPrinters, printServiceComparator);
      services = new PrintServiceItem[listOfPrinters.length];
      for(int item = 0; item < listOfPrinters.length; item++)
      {
         services[item] = new PrintServiceItem(listOfPrinters[item]);
      }
      // A DefaultComboBoxModel built from a non-empty array starts with its first item selected.
      selectionComboBox.setModel(new DefaultComboBoxModel(services));

      // Ensure that the selected print service is still accurate, then update the UI accordingly:
      this.setSelectedPrintService(this.getSelectedPrintService());
   }

   /**
    * Accesses the <tt>PrinterSelectionPanel</tt> object's
    * record of the selected print service, and updates
    * this value as necessary.<br><br>
    *
    * In addition to calling {@link AbstractPrintServiceSelectorPanel#setSelectedPrintService(javax.print.PrintService) },
    * this method also updates the selected item in the
    * printer selection combo-box (via a call to {@link PrintServiceSelectionComboBox#selectServiceIn(PrinterSelectionPanel.PrintServiceSelectionComboBox, javax.print.PrintService) }).
    *
    * @param service The object storing the details of the
    *                Print Service which is about to be selected.
    */
   public PrintService setSelectedPrintService(final PrintService service)
   {
      // Records the service first, then moves the combo box to whatever the base class settled on.
      final PrintService selectedService = super.setSelectedPrintService(service);
      // Selecting an index fires an action event, which re-enters actionPerformed below. That
      // handler calls the base setter directly, so this does not loop.
      PrintServiceSelectionComboBox.selectServiceIn(this.getPrinterSelectionComboBox(), selectedService);

      return selectedService;
   }

   //  Component Access Methods:
   //  _________________________

   /** Accesses the combo-box for selecting Print Services. */
   protected PrintServiceSelectionComboBox getPrinterSelectionComboBox()
   {
      // Created lazily, so every caller shares the same single combo box instance.
      if(this.printerSelectionComboBox == null)
      {
         this.printerSelectionComboBox = new PrintServiceSelectionComboBox();
      }

      return this.printerSelectionComboBox;
   }

   //  Inner Classes:
   //  ______________

   /** Graphical component for choosing a Print Service. */
   private class PrintServiceSelectionComboBox extends JComboBox implements ActionListener
   {
      //  Instance Variables:
      //  ___________________

      /** Container which owns this object. */
      private final PrinterSelectionPanel owner;

      //  Constructors:
      //  _____________

      /** Base constructor for <tt>PrintServiceSelectionComboBox</tt> objects. */
      private PrintServiceSelectionComboBox()
      {
         super();

         this.owner = PrinterSelectionPanel.this;
         // Listening to itself means programmatic selections from selectService also reach
         // actionPerformed, not just user clicks.
         this.addActionListener(this);

         return;
      }

      //  Event Handling:
      //  _______________

      public void actionPerformed(final ActionEvent event)
      {
         @SuppressWarnings("unchecked")
		final JComboBox selectionBox = this.owner.getPrinterSelectionComboBox();
         final PrintServiceItem selectedItem = (PrintServiceItem) selectionBox.getSelectedItem();

         // Calls the base-class setter, not this panel's override. The override would reselect the
         // combo box and re-trigger this handler.
         PrinterSelectionPanel.super.setSelectedPrintService(selectedItem.service);

         return;
      }

      //  Utility Methods:
      //  ________________

      /**
       * @return <tt>true</tt> if printService located and selected,<br>
       *         <tt>false</tt> otherwise
       */
      private boolean selectService(final PrintService printService)
      {
         int total = this.getItemCount();
         final PrintServiceItem item = null;
         boolean couldSelect = false;

         for(int index = 0; index < total; index++)
         {
            PrintServiceItem service = (PrintServiceItem) this.getItemAt(index);

            // A null printService never matches, because equals(null) is false.
            if(service.service.equals(printService))
            {
               this.setSelectedIndex(index);
               couldSelect = true;
               break;
            }
         }

         return couldSelect;
      }

      /** Selects the specified print service in the specified combo-box. */
      static boolean selectServiceIn(final PrintServiceSelectionComboBox selectionBox, final PrintService printService)
      {
         // Forwards to the instance search, so callers can name the box explicitly.
         return selectionBox.selectService(printService);
      }
   }


   /**
    * A hybrid software-component for storing a <tt>PrintService</tt> object.<br><br>
    *
    * This object is intended to be stored as an entry in the list of printers
    * presented to the user within the graphical interface of the PDF to Print
    * application.  It thus implements a <tt>toString()</tt> method which outputs
    * the display name of the <tt>PrintService</tt> which this object represents.
    */
   private static class PrintServiceItem
   {
      //  Instance Variables:
      //  ___________________

      /** Object storing the details of some <tt>javax.print.PrintService</tt> object. */
      protected final PrintService service;

      //  Constructors:
      //  _____________

      /** Base constructor for <tt>PrintServiceItem</tt> objects. */
      protected PrintServiceItem(final PrintService printService)
      {
         this.service = printService;
      }

      //  Accessor Methods:
      //  _________________

      public String toString()
      {
         // The display text comes from the base class's naming rule, not from the service's own
         // toString.
         return AbstractPrintServiceSelectorPanel.getDisplayName(this.service);
      }
   }


   //  Subtypes:
   //  _________

   public static class TwoRowLayout extends PrinterSelectionPanel
   {
      //  Constructors:
      //  _____________

      public TwoRowLayout(final int panelType)
      {
         // With no locale, the fixed English description "Printer" is used.
         this(null, "Printer", panelType);
      }
      public TwoRowLayout(final Locale locale, final int panelType)
      {
         this(locale, ResourceAdministrator.getLocalizedString("printService"), panelType);
      }

      public TwoRowLayout(final String printServiceDescription, final int panelType)
      {
         this(null, printServiceDescription, panelType);
      }
      public TwoRowLayout(final Locale locale, final String printServiceDescription, final int panelType)
      {
         super(locale, printServiceDescription);
         // Runs after the base constructor, so the properties button and combo box can be obtained
         // here.
         this.layoutComponents(printServiceDescription, panelType);
      }

      //  UI Utilities:
      //  _____________

      protected JPanel createPropertiesButtonPanel()
      {
         // Right-aligned with no gaps, so the button sits flush with the panel's right edge.
         final FlowLayout layout = new FlowLayout(FlowLayout.RIGHT, 0, 0);
         final JPanel panel = new JPanel(layout);
         panel.add(this.getPropertiesButton());

         return panel;
      }

      private void layoutComponents(final String printServiceDescription, final int panelType)
      {
         final JButton button = this.getPropertiesButton();
         final BorderLayout layout = new BorderLayout(5, 5);

         this.setLayout(layout);
         this.add(
            this.createLabeledComponentPanel(printServiceDescription, panelType, this.getPrinterSelectionComboBox()),
            BorderLayout.NORTH
         );

         // The base class may provide no properties button; then only the labelled combo box row
         // is shown.
         if(button != null) this.add(
            this.createPropertiesButtonPanel(),
            BorderLayout.CENTER
         );

         return;
      }
   }

   public static class OneRowLayout extends PrinterSelectionPanel
   {
      //  Constructors:
      //  _____________

      public OneRowLayout(final int panelType)
      {
         this(null, "Printer", panelType);
      }
      public OneRowLayout(final Locale locale, final int panelType)
      {
         this(locale, ResourceAdministrator.getLocalizedString("printService"), panelType);
      }

      public OneRowLayout(final String printServiceDescription, final int panelType)
      {
         this(null, printServiceDescription, panelType);
      }
      public OneRowLayout(final Locale locale, final String printServiceDescription, final int panelType)
      {
         super(locale, printServiceDescription);

         final JButton button = this.getPropertiesButton();

         // Picks the arrangement variant without a button when none exists, so a null button is
         // never passed on.
         if(button == null) PrintComponentFactory.arrangeLabeledComponentContents(this, printServiceDescription, panelType, this.getPrinterSelectionComboBox(), 4);
         else PrintComponentFactory.arrangeLabeledComponentContents(this, printServiceDescription, panelType, this.getPrinterSelectionComboBox(), button, 4);

         return;
      }
   }
}
