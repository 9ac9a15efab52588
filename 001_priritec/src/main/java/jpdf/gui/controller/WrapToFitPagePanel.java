/*
 * Shows one check box for the WrapToFitPage option. Its first state comes from the constructor,
 * initializePrintOptions reloads it from the holder's attribute set, and updatePrintOptions writes
 * it back as WrapToFitPage.TRUE or FALSE. initializePrintOptions has to run first, because it
 * stores the holder that getPrintInfoHolder then returns and it sets up the updatable container
 * that updatePrintOptions refreshes.
 */
package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.WrapToFitPage;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

/**
 * UI class for setting whether the lines of a text are wrapped to fit the page width (WrapToFitPage).
 */
public class WrapToFitPagePanel extends AbstractImmediateUpdateCheckBoxPanel
{
   public WrapToFitPagePanel(final boolean wrap)
   {
      this("Wrap to Fit Page", wrap);
   }

   public WrapToFitPagePanel(final Locale locale, final boolean wrap)
   {
      this(ResourceAdministrator.getLocalizedString("wrapToFitPage"), wrap);
   }

   public WrapToFitPagePanel(final String checkBoxText, final boolean wrap)
   {
      super(checkBoxText);
      this.setLayout(new BorderLayout(7, 7));
      // The check box text is also the panel title; false is passed as the value wrapping takes
      // when the attribute set holds no WrapToFitPage.
      this.add(this.createControlCheckBox(checkBoxText, wrap, false), BorderLayout.CENTER);
   }

   public void initializePrintOptions(final PrintInfoHolder printInfo)
   {
      final PrintRequestAttributeSet modelAttributes = printInfo.getAttributeSet();

      this.setPrintInfoHolder(printInfo);

      this.getControlCheckBox().setSelected(WrapToFitPage.isToWrap(modelAttributes));

      this.initializeUpdatableContainer(printInfo);
   }

   public boolean updatePrintOptions(final PrintInfoHolder printInfo)
   {
      final PrintRequestAttributeSet modelAttributes = printInfo.getAttributeSet();

      // This replaces any WrapToFitPage already in the set, since an attribute set keeps one value
      // per category; it is written even when unchanged, and the method always returns true.
      modelAttributes.add(this.getControlCheckBox().isSelected() ? WrapToFitPage.TRUE : WrapToFitPage.FALSE);
      this.updateUpdatableContainer(printInfo);

      return true;
   }
}
