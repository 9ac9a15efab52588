/*
 * Builds the "Test" tab: two buttons that run exception tests and five check boxes that switch
 * static printing options. Each check box starts from the option's current getter value and, on
 * click, calls the matching setter and logs the new value through DemoApplication.logMessage.
 * Three boxes are enabled by PlatformConstants.isJava14: glyph drawing and Swing-render
 * unscalables only when it is true, glyph shapes only when it is false. The two test methods are
 * static, so they can run without building the panel.
 */
package bellator.gui;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import jpdf.gui.controller.AbstractPrintServiceSelectorPanel;
import jpdf.manage.PrintManager;
import jpdf.printer.AbstractTextComponentPrinter;
import jpdf.printer.GenericComponentPrinter;

import priritec.gui.layout.ColLayout;
import priritec.system.constant.PlatformConstants;

import bellator.DemoApplication;

/********************************************************************
 * TEST PANEL
 ********************************************************************/
public class TestPanel extends TitledPanel {

   /**
    * CONSTRUCTOR
    *
    * @param hasSeparator whether a separator is added below the panel
    */
   public TestPanel(boolean hasSeparator) {
      // The name "Test" becomes the tab label when the panel is added to a JTabbedPane.
      super("", hasSeparator);
      setName("Test");
      add(createContentPanel());
   }

   //******************************************************************************
   // RUN TESTS
   //******************************************************************************

   public static void runHandledExceptionTest() {

      // The frame's sample component panel is reset before the exception is handed over.
      DemoDriverFrame.getInstance().SAMPLE_COMPONENT_PANEL.reset();
      System.out.println("  ### Handle Caught Exception.");

      Exception t1 = new Exception("This is the Initial Error.");
      // Two exceptions are built, with the first as the cause of the second, so the handler
      // receives a chained exception.
      Exception t2 = new Exception("This is the error that was caused by the Initial Error.", t1);

      PrintManager.handleException(t2);
   }

   public static void runUncaughtExceptionTest() {

      System.out.println("  ### Throw Uncaught Exception.");

      Exception t1 = new Exception("Snoopy is on the run.");
      // An unchecked RuntimeException with a checked cause is used, so no throws clause is needed.
      RuntimeException t2 = new RuntimeException("Boobis has flown the coop.", t1);

      // When called from Test 2's listener, the exception leaves actionPerformed and propagates
      // uncaught on the Swing event dispatch thread.
      throw t2;
   }

   private JCheckBox createGlyphShapesCheckBox() {

      JCheckBox box = null;
      final String TEST_DISPLAY_TEXT = "Force Shapes for Glyph Printing (J5)";
      boolean toForceShapesForGlyphPrinting =
         AbstractTextComponentPrinter.isToForceShapesForGlyphPrinting();

      box = new JCheckBox(TEST_DISPLAY_TEXT, toForceShapesForGlyphPrinting);

      // Enabled only when not on Java 1.4. A disabled box still shows the current value.
      box.setEnabled(!PlatformConstants.isJava14);
      box.addActionListener(new ActionListener() {

         public void actionPerformed(ActionEvent e) {

            JCheckBox box = (JCheckBox) e.getSource();
            boolean forceShapesForGlyphPrinting = box.isSelected();

            AbstractTextComponentPrinter.setToForceShapesForGlyphPrinting(
               forceShapesForGlyphPrinting);
            DemoApplication.logMessage(
               "\n  Forcing Shapes for Glyph Printing: " + forceShapesForGlyphPrinting);
         }
      });

      return box;
   }

   private JCheckBox createGlyphDrawingCheckBox() {

      JCheckBox box = null;
      final String TEST_DISPLAY_TEXT = "Use Glyph Drawing (J4)";
      boolean useGlyphDrawing = AbstractTextComponentPrinter.isToUseGlyphDrawing();

      box = new JCheckBox(TEST_DISPLAY_TEXT, useGlyphDrawing);

      // Enabled only on Java 1.4, the reverse of the glyph-shapes box.
      box.setEnabled(PlatformConstants.isJava14);
      box.addActionListener(new ActionListener() {

         public void actionPerformed(ActionEvent e) {

            JCheckBox box = (JCheckBox) e.getSource();
            boolean doGlyphPrinting = box.isSelected();

            AbstractTextComponentPrinter.setToUseGlyphDrawing(doGlyphPrinting);
            DemoApplication.logMessage("\n  Using Glyph Drawing: " + doGlyphPrinting);
         }
      });

      return box;
   }

   private JCheckBox createNativeDialogCheckBox() {

      JCheckBox box = null;
      final String TEST_DISPLAY_TEXT = "Native Printer Properties Dialog";
      boolean nativePropertiesDialog =
         AbstractPrintServiceSelectorPanel.isToShowNativePropertiesDialog();

      box = new JCheckBox(TEST_DISPLAY_TEXT, nativePropertiesDialog);

      box.addActionListener(new ActionListener() {

         public void actionPerformed(ActionEvent e) {

            JCheckBox box = (JCheckBox) e.getSource();
            boolean toNativeProperties = box.isSelected();

            AbstractPrintServiceSelectorPanel.setToShowNativePropertiesDialog(toNativeProperties);
            DemoApplication.logMessage("\n  Native Printer Properties Dialog: " + toNativeProperties);
         }
      });

      return box;
   }

   // Print Mode 0 Uses an Image, 1 Does Not
   private JCheckBox createImagePrintModeCheckBox() {

      JCheckBox box = null;
      final String TEST_DISPLAY_TEXT = "Use Image Print Mode";
      // Checked only when the default mode is exactly 0. Any other value, not just 1, shows
      // unchecked.
      boolean useImageMode = (GenericComponentPrinter.getDefaultPrintMode() == 0);

      box = new JCheckBox(TEST_DISPLAY_TEXT, useImageMode);

      box.addActionListener(new ActionListener() {

         public void actionPerformed(ActionEvent e) {

            JCheckBox box = (JCheckBox) e.getSource();
            String printMode = null;
            int printModeValue = 0;

            boolean useImageMode = box.isSelected();

            // Checked maps to mode 0 ("USE_IMAGE"), unchecked to mode 1 ("DONT_USE_IMAGE"). So
            // unchecking after a start value of 2 sets 1.
            if (useImageMode) {
               printModeValue = 0;
               printMode = "USE_IMAGE";
            } else {
               printModeValue = 1;
               printMode = "DONT_USE_IMAGE";
            }

            GenericComponentPrinter.setDefaultPrintMode(printModeValue);
            DemoApplication.logMessage("\n  Print Mode: " + printMode);
         }
      });

      return box;
   }

   private JCheckBox createSwingUnscalablesCheckBox() {

      JCheckBox box = null;
      final String TEST_DISPLAY_TEXT = "Swing Render Unscalables (J4)";
      boolean toSwingRenderJ4Unscalables =
         AbstractTextComponentPrinter.isToUseSwingRenderingForJ4Unscalables();

      box = new JCheckBox(TEST_DISPLAY_TEXT, toSwingRenderJ4Unscalables);

      // Enabled only on Java 1.4, matching the glyph-drawing box.
      box.setEnabled(PlatformConstants.isJava14);
      box.addActionListener(new ActionListener() {

         public void actionPerformed(ActionEvent e) {

            JCheckBox box = (JCheckBox) e.getSource();
            boolean toSwingRenderJ4Unscalables = box.isSelected();

            AbstractTextComponentPrinter.setToUseSwingRenderingForJ4Unscalables(
               toSwingRenderJ4Unscalables);
            DemoApplication.logMessage("\n  Swing Render J4 Unscalables: " + toSwingRenderJ4Unscalables);
         }
      });

      return box;
   }

   private JButton createTest1Button() {

      JButton button = null;
      final String TEST_DISPLAY_TEXT = "Test 1";

      button = new JButton(TEST_DISPLAY_TEXT);

      button.addActionListener(new ActionListener() {

         public void actionPerformed(ActionEvent e) {
            // Runs the caught-exception test on the event dispatch thread.
            TestPanel.runHandledExceptionTest();
         }
      });

      return button;
   }

   private JButton createTest2Button() {

      JButton button = null;
      final String TEST_DISPLAY_TEXT = "Test 2";

      button = new JButton(TEST_DISPLAY_TEXT);

      button.addActionListener(new ActionListener() {

         public void actionPerformed(ActionEvent e) {
            TestPanel.runUncaughtExceptionTest();
         }
      });

      return button;
   }

   private JPanel createContentPanel() {

      JPanel panel = null;
      JPanel buttonPanel = null;

      // Create Panel
      panel = new JPanel(new ColLayout(1));

      // Add Test Buttons
      buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));

      buttonPanel.add(createTest1Button());
      buttonPanel.add(createTest2Button());
      panel.add(buttonPanel);

      // Add Print Option Check Boxes
      panel.add(createImagePrintModeCheckBox());
      panel.add(createNativeDialogCheckBox());
      panel.add(createGlyphDrawingCheckBox());
      panel.add(createSwingUnscalablesCheckBox());
      panel.add(createGlyphShapesCheckBox());

      return panel;
   }
}
