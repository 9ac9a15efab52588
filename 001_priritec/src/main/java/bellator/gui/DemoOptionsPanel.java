/*
 * Builds the "Demo" options tab: a column of check boxes that switch print-time behaviour kept in
 * static settings of other classes. The status, completion and large-job builders first push the
 * initial value from the shared StateHolder into their setting, then build a check box showing
 * that value. Each box's listener writes the box's new selection back on every click. The
 * audible-link box appears only in test mode. Otherwise the panel gets a bottom gap instead.
 */
package bellator.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import jpdf.help.PrintableHelpDisplayDialog;
import jpdf.manage.PrintCustomizationFacade;

import priritec.gui.layout.ColLayout;

import bellator.DemoApplication;

/********************************************************************
 * DEMO OPTIONS PANEL
 ********************************************************************/
public class DemoOptionsPanel extends TitledPanel {

   /**
    * CONSTRUCTOR
    *
    * @param frame the demo frame
    * @param state the initial option states
    * @param hasSeparator whether a separator is added below the panel
    */
   public DemoOptionsPanel(DemoDriverFrame frame, DemoDriverFrame.StateHolder state,
                           boolean hasSeparator) {
      // The title is empty and the name "Demo" is set instead, because JTabbedPane.add(Component)
      // uses the component's name as the tab label.
      super("", hasSeparator);
      setName("Demo");
      add(createOptionsPanel(frame, state));
   }

   private JPanel createAudibleLinkPanel(final DemoDriverFrame frame,
                                         DemoDriverFrame.StateHolder state) {

      // One check box drives two settings: the frame's link sound and the help dialog's HTML
      // navigation sound. Both therefore always change together on a click.
      ActionListener listener = new ActionListener() {

         public void actionPerformed(ActionEvent ae) {

            // Set Whether Links Should Be Audible
            boolean doAnimate = ((JCheckBox) ae.getSource()).isSelected();
            frame.setLinksAudible(doAnimate);

            // Set Whether HTML Navigation Should Be Audible
            PrintableHelpDisplayDialog.setHtmlNavigationAudible(doAnimate);
         }
      };

      // Unlike the other three builders, nothing is pushed up front here. The frame and help
      // dialog change only when the box is clicked.
      return createCheckBoxPanel("Audible Link Navigation", state.audibleLinks, listener);
   }

   private JPanel createConfirmLargeJobsPanel(DemoDriverFrame.StateHolder state) {

      ActionListener listener = new ActionListener() {

         public void actionPerformed(ActionEvent ae) {

            JCheckBox box = (JCheckBox) ae.getSource();

            DemoApplication.setToConfirmLargePrintJobs(box.isSelected());
         }
      };

      // The setting is written before the box is built, so the static flag and the box's initial
      // check mark agree even if the user never clicks.
      DemoApplication.setToConfirmLargePrintJobs(state.confirmLargePrintJobs);

      return createCheckBoxPanel("Confirm Large Print Jobs", state.confirmLargePrintJobs, listener);
   }

   private JPanel createOptionsPanel(DemoDriverFrame frame, DemoDriverFrame.StateHolder state) {

      // A single column stacks the rows top to bottom in the order they are added below.
      JPanel panel = new JPanel(new ColLayout(1));

      // Create Status Dialog Panel
      panel.add(createStatusDialogPanel(state));

      // Create Completion Dialog Panel
      panel.add(createCompletionDialogPanel(state));

      // Create Confirm Large Print Jobs Panel
      panel.add(createConfirmLargeJobsPanel(state));

      // Create Audible Link Navigation Panel
      if (DemoApplication.isInTestMode()) {
         panel.add(createAudibleLinkPanel(frame, state));
      } else {
         setBorder(BorderFactory.createEmptyBorder(0, 0, 16, 0));
      }

      return panel;
   }

   private JPanel createCompletionDialogPanel(DemoDriverFrame.StateHolder state) {

      ActionListener listener = new ActionListener() {

         public void actionPerformed(ActionEvent ae) {

            JCheckBox box = (JCheckBox) ae.getSource();

            DemoApplication.setToDisplayPrintCompletionDialog(box.isSelected());
         }
      };

      // Same pattern as the large-job row: the static flag takes the StateHolder value now, and
      // the listener updates it on each click.
      DemoApplication.setToDisplayPrintCompletionDialog(state.printCompletionDialog);

      return createCheckBoxPanel("Display Print Done Dialog", state.printCompletionDialog, listener);
   }

   private JPanel createStatusDialogPanel(DemoDriverFrame.StateHolder state) {

      ActionListener listener = new ActionListener() {

         public void actionPerformed(ActionEvent ae) {

            JCheckBox box = (JCheckBox) ae.getSource();

            PrintCustomizationFacade.setStatusDisplayedByDefault(box.isSelected());
         }
      };

      // The default for showing the status dialog is set from the StateHolder before the box is
      // created, so box and default start equal.
      PrintCustomizationFacade.setStatusDisplayedByDefault(state.statusDisplayed);

      return createCheckBoxPanel("Display Print Status Dialog", state.statusDisplayed, listener);
   }
}
