/*
 * Shows a single check box for a fit-to-page-height flag and keeps it in step with a print request
 * attribute set. initializePrintOptions sets the box from any stored SizeToFitPageHeight value,
 * and updatePrintOptions writes TRUE or FALSE from the box back into the set. Both then pass the
 * holder on to the base class's updatable-container hooks.
 */
package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.SizeToFitPageHeight;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

/**
 * UI class for setting the Size-to-Fit-Page flags of an associated Document.
 *
 */
public class SizeToFitPageHeightPanel extends AbstractImmediateUpdateCheckBoxPanel
{
   //  Constructors:
   //  _____________

   public SizeToFitPageHeightPanel(final boolean fitToHeight)
   {
      // Fixed English label, with the box placed in the BorderLayout centre.
      this("Fit Page Height", fitToHeight, "Center");
   }
   public SizeToFitPageHeightPanel(final Locale locale, final boolean fitToHeight)
   {
      // The label comes from the localized "size.fitPageHeight" resource.
      this(ResourceAdministrator.getLocalizedString("size.fitPageHeight"), fitToHeight, "Center");
   }
   public SizeToFitPageHeightPanel(final String checkBoxText, final boolean fitToHeight)
   {
      this(checkBoxText, fitToHeight, "Center");
   }
   public SizeToFitPageHeightPanel(final String checkBoxText, final boolean fitToHeight, final String arrangement)
   {
      // The base class receives the text before layoutCheckBox builds the box.
      super(checkBoxText);
      this.layoutCheckBox(checkBoxText, fitToHeight, arrangement);

      return;
   }

   //  Operations:
   //  ___________

   public void initializePrintOptions(final PrintInfoHolder printInfo)
   {
      final PrintRequestAttributeSet modelAttributes = printInfo.getAttributeSet();

      SizeToFitPageHeight height  = null;

      this.setPrintInfoHolder(printInfo);

      height = (SizeToFitPageHeight) modelAttributes.get( SizeToFitPageHeight.class);

      // Only a stored TRUE ticks the box; any other stored value clears it, and with no attribute
      // the box keeps its constructed state.
      if(height != null)
      {
         this.getControlCheckBox().setSelected(height.equals(SizeToFitPageHeight.TRUE));
      }

      this.initializeUpdatableContainer(printInfo);

      return;
   }
   
   /**
    * Applies the "Size To Fit Page Height" setting from the
    * local <tt>SizeToFitPageHeightPanel</tt> object to the associated <tt>Document</tt>.
    *
    * @param printInfo  The object storing the details of the present print
    *                   session defined in the PDF to Print application.
    */
   public boolean updatePrintOptions(final PrintInfoHolder printInfo)
   {
      // An attribute is written on every call even when unchanged, replacing any earlier value of
      // this category.
      printInfo.getAttributeSet().add((this.getControlCheckBox().isSelected() ? SizeToFitPageHeight.TRUE : SizeToFitPageHeight.FALSE));
      this.updateUpdatableContainer(printInfo);

      return true;
   }

   //  Layout Methods:
   //  _______________

   private void layoutCheckBox(final String checkBoxText, final boolean isSelected, final String position)
   {
      // The position is a BorderLayout constraint string such as "Center"; the box is created with
      // both the requested state and the attribute's default value.
      final int horizontalSpacing = 7;
      final int verticalSpacing = 7;
      final BorderLayout panelLayout = new BorderLayout(horizontalSpacing, verticalSpacing);

      this.setLayout(panelLayout);
      this.add(this.createControlCheckBox(checkBoxText, isSelected, SizeToFitPageHeight.getDefaultValue()), position);

      return;
   }
}
