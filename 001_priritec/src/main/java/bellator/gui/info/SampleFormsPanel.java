/*
 * Shows a sample-forms HTML page below a toolbar from which one of six report forms can be chosen
 * and previewed. The combo box holds FormSelection entries whose toString gives the visible label.
 * The preview button asks the selected entry for a new report and calls showPreview on it.
 * formSelector is set while the constructor builds the toolbar and is read later by the button's
 * handler.
 */
package bellator.gui.info;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.net.URL;

import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import priritec.gui.component.toolbar.ToolbarButton;
import priritec.system.manage.IconRetriever;

import bellator.DemoApplication;
import bellator.gui.report.AbstractReportDemo;
import bellator.gui.report.copyright.ShortFormTxReport;
import bellator.gui.report.form.ChemicalPickupReport;
import bellator.gui.report.form.EnrollmentReport;
import bellator.gui.report.form.InvoiceReport;
import bellator.gui.report.form.ParticipationFormPanel;
import bellator.gui.report.form.WorkOrderForm;

/**
* panel containing selector displaying loaded HTML page with report 
* information
 */
public class SampleFormsPanel 
      extends JPanel {
   //-- SampleFormsPanel instance variables -----------------------------------
   private JComboBox formSelector = null;


   //-- SampleFormsPanel constructor ------------------------------------------
   public SampleFormsPanel() {
      initLayout();
      }


   //-- SampleFormsPanel member methods ---------------------------------------
   private JScrollPane createPreviewPane() {
      JScrollPane scroller = null;
      // The page is loaded from the application's resource URL; if setPage throws an IOException,
      // the error is printed and DemoApplication.exitDemo is called.
      URL formsUrl = bellator.DemoApplication.getResourceUrl(
         "Sample_Forms.html");
      
      JEditorPane externalPane = null;
      
      try {
         externalPane = new JEditorPane ();
         externalPane.setEditable(false);
         externalPane.setPage(formsUrl);
         scroller = new JScrollPane(externalPane);
         }
      
      catch (IOException e) {
         System.out.println("\n**** ERROR: " + e);
         DemoApplication.exitDemo();
         }

      // A fixed unit increment overrides the one the editor pane would report as a Scrollable
      // view, so each arrow click moves the page 4 pixels.
      scroller.getVerticalScrollBar().setUnitIncrement(4);
      return scroller;
      }
   
   private JComboBox createFormSelector() {
      formSelector = new JComboBox();
      // With 15 rows, all six entries show in the drop-down without a scrollbar. The first entry
      // added becomes the initial selection, so getSelectedItem is not null once the list is
      // filled.
      formSelector.setMaximumRowCount(15);
      formSelector.setOpaque(false);
      formSelector.addItem(new ChemicalPickupFormSelection());
      formSelector.addItem(new Employee401KFormSelection());
      formSelector.addItem(new InvoiceFormSelection());
      formSelector.addItem(new WorkOrderFormSelection());
      formSelector.addItem(new CopyrightFormSelection());
      formSelector.addItem(new MarlsParticipationFormSelection());
      return formSelector;
      }
   
   private ToolbarPanel createToolbar() {
      ToolbarPanel toolbar = new ToolbarPanel(false);
      toolbar.add(new JLabel("Form:"));
      // The selector is created before the preview button that reads it, so the field is set by
      // the time the button can be pressed.
      toolbar.add(createFormSelector());
      toolbar.add(new PreviewButton());
      return toolbar;
      }
   
   private JComboBox getFormSelector() {
      return formSelector;
      }
   
   private void initLayout() {
      setLayout(new BorderLayout());
      add(createToolbar(), BorderLayout.NORTH);
      add(createPreviewPane(), BorderLayout.CENTER);
      }
   

   //-- SampleFormsPanel.PreviewButton inner class ---------------------------
   private class PreviewButton
         extends ToolbarButton {
      
   
      //-- PreviewButton constructor ------------------------------------------
      public PreviewButton() {
         super(IconRetriever.getPrintPreviewIcon(), "Preview Sample Form");
         }
   
   
      //-- PreviewButton member methods ---------------------------------------
      public void actionPerformed(ActionEvent e) {
         AbstractReportDemo report = null;
         
         // The cast holds because only FormSelection objects are added to the combo box. A new
         // report is created on each press, so no report object is reused between previews.
         report = (
            (FormSelection) getFormSelector().getSelectedItem()).createForm();
         report.showPreview();
         }
      }

   /**
    * Acts as a factory for one sample report; each implementation also overrides toString to give
    * its label in the combo box.
    */
   private static interface FormSelection {
      public AbstractReportDemo createForm();
      }


   private static class ChemicalPickupFormSelection
         implements FormSelection {
      public AbstractReportDemo createForm() {
         return new ChemicalPickupReport();
         }
   
      public String toString() {return "Acme - Chemical Pickup Request Form";}
      }


   private static class Employee401KFormSelection
         implements FormSelection {
      public AbstractReportDemo createForm() {
         return new EnrollmentReport();
         }
   
      public String toString() {return "Acme - Employee 401K Enrollment Form";}
      }


   private static class InvoiceFormSelection
         implements FormSelection {
      public AbstractReportDemo createForm() {
         return new InvoiceReport();
         }
   
      public String toString() {return "Acme - Invoice Form";}
   }


   private static class WorkOrderFormSelection
         implements FormSelection {
      public AbstractReportDemo createForm() {
         return new WorkOrderForm();
         }
   
      public String toString() {return "Acme - Work Order Form";}
      }


   private static class CopyrightFormSelection
         implements FormSelection {
      public AbstractReportDemo createForm() {
         return new ShortFormTxReport();
         }
   
      public String toString() {return "Copyright Application Form";}
      }


   private static class MarlsParticipationFormSelection
         implements FormSelection {
      public AbstractReportDemo createForm() {
         // This entry builds a ParticipationFormPanel, which createForm's return type requires to
         // be an AbstractReportDemo.
         return new ParticipationFormPanel();
         }
   
      public String toString() {return "MARLS Participation Form";}
      }

   }
