/*
 * Shows a warning that content may not fit on a portrait page, and records whether the user chose
 * portrait, landscape or cancel. All the work happens in the constructor. If the static
 * showWarning flag is set, the dialog is laid out, beeps, is sized, positioned and shown.
 * Otherwise portrait is recorded and the dialog is disposed unseen. Callers then read
 * getPrintOrientationRequested. The flag is shared by every instance and is cleared by the "do not
 * warn" check box.
 */
package bellator.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.print.attribute.standard.OrientationRequested;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import priritec.gui.dialog.BaseDialog;
import priritec.gui.utility.WindowUtility;
import priritec.system.manage.BasicResourceManager;

/*******************************************************************************
 * PRINT TRUNCATION WARNING DIALOG
 ******************************************************************************/
public class PrintTruncationWarningDialog extends BaseDialog {

   /**
    * CONSTRUCTOR
    */
   public PrintTruncationWarningDialog() {
      super(DemoDriverFrame.getInstance(), "Print Truncation Warning", null, true,
            2);

      // Display Message, Unless Told Not To
      if (isShowWarning()) {
         // Content must be laid out before pack so the packed size fits the message, buttons and
         // check box.
         layoutContent();
         BasicResourceManager.beep();
         pack();
         // The position relative to the owner is set after pack, so it is based on the final size.
         WindowUtility.setNewWindowLocation(getOwner(), this);
         setVisible(true);
      } else {
         // When the warning is suppressed, the result is the same as pressing Print Portrait.
         setPrintOrientationRequested(OrientationRequested.PORTRAIT);
         dispose();
      }
   }

   /**
    * Returns PORTRAIT or LANDSCAPE after the matching button. It stays null after Cancel Printing
    * or when the dialog is closed without a button.
    */
   public OrientationRequested getPrintOrientationRequested() {
      return printOrientation;
   }

   /*
               ****************************** UTILITY METHODS ********************************
               */
   private JPanel createButtonPanel() {

      JPanel panel = new JPanel();

      // Setup Buttons
      panel.add(new PrintPortraitButton());
      // Button order left to right is Portrait, Landscape, Cancel. Each button sets the result if
      // needed and then disposes the dialog.
      panel.add(new PrintLandscapeButton());
      panel.add(new CancelPrintingButton());

      return panel;
   }

   private JPanel createContentPanel() {

      JPanel panel = new JPanel(new BorderLayout());

      // Add Content
      panel.add(createMessageLabel(), BorderLayout.CENTER);
      panel.add(createButtonPanel(), BorderLayout.SOUTH);

      return panel;
   }

   private JLabel createMessageLabel() {

      JLabel label = null;
      String iconName = null;
      String messageHtml =
         "<HTML><FONT size=\"+0\">" +
         "The material to be printed may not fit on the page in portrait mode. " +
         "<BR>This may be due to a wide image or a java source code listing in the content. " +
         "<BR>You can continue to print this conent on a portrait page, specify that a " +
         "<BR>landscape page be used for just this content, or cancel the printing. " +
         "<BR><BR><FONT Color=\"blue\"><B> What do you want to do? </B></FONT>" + "</FONT></HTML>";

      // Create Label
      iconName = "OptionPane.warningIcon";
      // The warning icon comes from the look and feel's OptionPane resources, with the HTML text
      // to its right.
      label = new JLabel(messageHtml, UIManager.getIcon(iconName), SwingConstants.LEFT);
      // Sets an 8-pixel gap between the icon and the message.
      label.setIconTextGap(8);

      return label;
   }

   public void setPrintOrientationRequested(OrientationRequested printOrientationRequested) {
      printOrientation = printOrientationRequested;
   }

   // Configure Dialog Content
   private void layoutContent() {

      Container contentPane = getContentPane();

      // Adds a 5-pixel empty border. The message-and-buttons block goes WEST and the check box
      // sits across the bottom.
      setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      contentPane.add(createContentPanel(), BorderLayout.WEST);
      contentPane.add(new DoNotWarnAgainCheckBox(), BorderLayout.SOUTH);
   }

   private static boolean isShowWarning() {
      return showWarning;
   }

   private static void setShowWarning(boolean showWarn) {
      showWarning = showWarn;
   }

   /**
    * Package-level entry point for changing the static flag. The change affects every dialog
    * created afterwards in this run.
    */
   static void updateWarningSetting(boolean value) {
      setShowWarning(value);
   }

   /*
   ----------- MODULE PRIVATE CLASSES ------------
   */

   /***************************************************************************
    * DO NOT WARN AGAIN CHECK BOX
    ***************************************************************************/
   private class DoNotWarnAgainCheckBox extends JCheckBox implements ActionListener {

      /**
       * CONSTRUCTOR
       *
       */
      public DoNotWarnAgainCheckBox() {
         super("Do not show this warning again");
         addActionListener(this);
      }

      public void actionPerformed(ActionEvent e) {
         // Selecting the box turns warnings off and deselecting turns them back on. The flag
         // changes at the moment of the click, whichever button is pressed afterwards.
         PrintTruncationWarningDialog.updateWarningSetting(!isSelected());
      }
   }

   /***************************************************************************
    * CANCEL PRINTING BUTTON
    ***************************************************************************/
   private class CancelPrintingButton extends JButton implements ActionListener {

      public CancelPrintingButton() {
         super("Cancel Printing");

         addActionListener(this);
      }

      public void actionPerformed(ActionEvent e) {
         // Disposes without setting an orientation, so the result stays null for this dialog.
         dispose();
      }
   }

   /***************************************************************************
    * PRINT LANDSCAPE BUTTON
    ***************************************************************************/
   private class PrintLandscapeButton extends JButton implements ActionListener {

      public PrintLandscapeButton() {
         super("Print Landscape");

         addActionListener(this);
      }

      public void actionPerformed(ActionEvent e) {
         // The result is set before dispose, so it is ready when the caller reads it after the
         // dialog closes.
         setPrintOrientationRequested(OrientationRequested.LANDSCAPE);
         dispose();
      }
   }

   /***************************************************************************
    * PRINT PORTRAIT BUTTON
    ***************************************************************************/
   private class PrintPortraitButton extends JButton implements ActionListener {

      public PrintPortraitButton() {
         super("Print Portrait");

         addActionListener(this);
      }

      public void actionPerformed(ActionEvent e) {
         setPrintOrientationRequested(OrientationRequested.PORTRAIT);
         dispose();
      }
   }

   /**
    * Starts true, so the first dialog of a run is shown. It is static, so every instance shares
    * it.
    */
   private static boolean showWarning = true;

   /*
   ---------- SET UP MODULE VARIABLES ----------
   */
   private OrientationRequested printOrientation = null;

}
