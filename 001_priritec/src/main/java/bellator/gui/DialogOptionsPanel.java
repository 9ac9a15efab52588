package bellator.gui;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jpdf.gui.dialog.AbstractPrintDialog;

import priritec.gui.layout.ColLayout;

import bellator.DemoApplication;
import bellator.gui.control.LanguageComboBox;
import bellator.gui.control.UnitsComboBox;

/********************************************************************
 * DIALOG OPTIONS PANEL
 ********************************************************************/
public class DialogOptionsPanel extends TitledPanel {

   private final LanguageComboBox languageComboBox = new LanguageComboBox();
   private final UnitsComboBox unitsComboBox = new UnitsComboBox();

   /**
    * CONSTRUCTOR
    *
    * @param hasSeparator whether a separator is added below the panel
    * @param state the initial option states
    */
   public DialogOptionsPanel(boolean hasSeparator, DemoDriverFrame.StateHolder state) {
      super("", hasSeparator);
      setName("Dialog");
      add(createOptionsPanel(state));
   }

   /**
    * Adds a language, under the given name, to the dialog languages.
    *
    * @param name the name shown in the language list
    * @param locale the locale of the dialogs in that language
    */
   public void addLanguage(String name, Locale locale) {
      languageComboBox.addLanguage(name, locale);
   }

   /**
    * Returns the dialog settings that the state keeps as text: the
    * selected measurement units.
    *
    * @return the label of the selected units
    */
   public String getDialogSettings() {
      return unitsComboBox.getSelectedUnit();
   }

   /**
    * Returns the locale of the selected dialog language.
    *
    * @return the selected locale
    */
   public Locale getSelectedLocale() {
      return languageComboBox.getSelectedLocale();
   }

   /**
    * Restores the dialog settings returned by {@link #getDialogSettings}.
    *
    * @param settings the label of the units to select
    */
   public void setDialogSettings(String settings) {
      unitsComboBox.selectUnit(settings);
   }

   /**
    * Selects the dialog language of the given locale.
    *
    * @param locale the locale to select
    */
   public void setSelectedLocale(Locale locale) {
      languageComboBox.selectLocale(locale);
   }

   private JPanel createComboPanel(String text, Component comboBox) {
      JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
      JLabel label = createFixedWidthLabel(text, 80);

      row.add(label);
      row.add(comboBox);
      return row;
   }

   private JPanel createHelpButtonPanel(DemoDriverFrame.StateHolder state) {

      ActionListener listener = new ActionListener() {

         public void actionPerformed(ActionEvent ae) {

            JCheckBox box = (JCheckBox) ae.getSource();

            AbstractPrintDialog.setToDisplayHelpButton(box.isSelected());
         }
      };

      return createCheckBoxPanel("Display Dialog Help Button", state.helpButton, listener);
   }

   private JPanel createOptionsPanel(DemoDriverFrame.StateHolder state) {

      JPanel panel = new JPanel(new ColLayout(1));

      // Create Language and Units Panels
      panel.add(createComboPanel("Language:", languageComboBox));
      panel.add(createComboPanel("Units:", unitsComboBox));

      // Create Help Button Panel
      panel.add(createHelpButtonPanel(state));

      // Create Print From Dialogs Panel
      panel.add(createPrintFromDialogsPanel(state));

      // Create Test Print Job Panel
      panel.add(createTestJobPanel(state));

      return panel;
   }

   private JPanel createPrintFromDialogsPanel(DemoDriverFrame.StateHolder state) {

      ActionListener listener = new ActionListener() {

         public void actionPerformed(ActionEvent ae) {

            JCheckBox box = (JCheckBox) ae.getSource();

            DemoApplication.setToPrintFromDialogs(box.isSelected());
         }
      };

      return createCheckBoxPanel("Print From Dialogs", state.printFromDialogs, listener);
   }

   private JPanel createTestJobPanel(DemoDriverFrame.StateHolder state) {

      ActionListener listener = new ActionListener() {

         public void actionPerformed(ActionEvent ae) {

            JCheckBox box = (JCheckBox) ae.getSource();

            DemoApplication.setToSubmitTestJob(box.isSelected());
         }
      };

      return createCheckBoxPanel("Use Test Print Jobs", state.submitTestJob, listener);
   }
}
