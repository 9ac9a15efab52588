/*
 * Shows one check box for the SplitColumns option. Its first state comes from the constructor,
 * initializePrintOptions reloads it from the holder's attribute set, and updatePrintOptions writes
 * it back as SplitColumns.TRUE or FALSE. initializePrintOptions has to run first, because it
 * stores the holder that getPrintInfoHolder then returns and it sets up the updatable container
 * that updatePrintOptions refreshes.
 */
package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.SplitColumns;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

/**
 * UI class for setting whether the columns of a table that is wider than the
 * page are split over several pages (SplitColumns).
 */
public class SplitColumnsPanel extends AbstractImmediateUpdateCheckBoxPanel
{
   public SplitColumnsPanel(final boolean splitColumns)
   {
      this("Split Columns", splitColumns);
   }

   public SplitColumnsPanel(final Locale locale, final boolean splitColumns)
   {
      this(ResourceAdministrator.getLocalizedString("splitColumns"), splitColumns);
   }

   public SplitColumnsPanel(final String checkBoxText, final boolean splitColumns)
   {
      super(checkBoxText);
      this.setLayout(new BorderLayout(7, 7));
      // The check box text is also the panel title; false is passed as the value the option takes
      // when the attribute set holds no SplitColumns.
      this.add(this.createControlCheckBox(checkBoxText, splitColumns, false), BorderLayout.CENTER);
   }

   public void initializePrintOptions(final PrintInfoHolder printInfo)
   {
      final PrintRequestAttributeSet modelAttributes = printInfo.getAttributeSet();

      this.setPrintInfoHolder(printInfo);

      this.getControlCheckBox().setSelected(SplitColumns.isToSplitColumns(modelAttributes));

      this.initializeUpdatableContainer(printInfo);
   }

   public boolean updatePrintOptions(final PrintInfoHolder printInfo)
   {
      // An attribute set keeps one value per category, so this replaces any SplitColumns already
      // there; the value is written even when it has not changed.
      printInfo.getAttributeSet().add(this.getControlCheckBox().isSelected() ? SplitColumns.TRUE : SplitColumns.FALSE);
      this.updateUpdatableContainer(printInfo);

      return true;
   }
}
