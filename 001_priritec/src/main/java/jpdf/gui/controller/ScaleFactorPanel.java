/*
 * Presents a spinner that edits a document scale factor as a whole-number percentage and moves
 * that value in and out of a print request attribute set. The constructor rejects a range that is
 * empty or does not contain 1.0, then builds a spinner whose bounds are the range multiplied by
 * 100, with an optional label showing the range. initializePrintOptions copies any stored
 * ScaleFactor into the spinner and writes the spinner bounds back as ScaleFactorMin and
 * ScaleFactorMax fractions, while updatePrintOptions writes the spinner value back as a fraction.
 * The step size is static: it is read when a spinner is built and overwritten on each update, so
 * panels built later start with the last step size used.
 */
package jpdf.gui.controller;

import java.awt.FlowLayout;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;

import jpdf.attribute.ScaleFactor;
import jpdf.attribute.ScaleFactorMax;
import jpdf.attribute.ScaleFactorMin;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.spinner.DeltaSpinner;
import priritec.gui.layout.ColLayout;
import priritec.gui.layout.RowLayout;

/**
 * UI class for setting the Scale Factor of an associated Document.
 *
 *
 */
public class ScaleFactorPanel extends AbstractNumericSpinnerPanel
{
   /**
    * Indicates whether or not to include a "step size" field in
    * the UI layout of <tt>ScaleFactorPanel</tt> objects.
    */
   private static boolean toIncludeStepSizeField = true;
   /**
    * Spinner step in percent, shared by every panel; the value saved by updatePrintOptions is the
    * one used by panels constructed afterwards.
    */
   private static int stepSize = 10;

   //  Constructors:
   //  _____________

   public ScaleFactorPanel(
      final float minimumScaleFactor,
      final float maximumScaleFactor,
      final boolean isScrollPaneVisible,
      final boolean isRangeLabelVisible,
      final boolean isVertical)
   {
      // Uses no locale and the fixed label "Scale".
      this(null, "Scale", minimumScaleFactor, maximumScaleFactor, isScrollPaneVisible, isRangeLabelVisible, isVertical);
   }
   public ScaleFactorPanel(
      final Locale locale,
      final float minimumScaleFactor,
      final float maximumScaleFactor,
      final boolean isScrollPaneVisible,
      final boolean isRangeLabelVisible,
      final boolean isVertical)
   {
      // The label text comes from the localized "scale" resource.
      this(locale, ResourceAdministrator.getLocalizedString("scale"), minimumScaleFactor, maximumScaleFactor, isScrollPaneVisible, isRangeLabelVisible, isVertical);
   }
   public ScaleFactorPanel(
      final String numericFieldName,
      final float minimumScaleFactor,
      final float maximumScaleFactor,
      final boolean isScrollPaneVisible,
      final boolean isRangeLabelVisible,
      final boolean isVertical)
   {
      this(null, numericFieldName, minimumScaleFactor, maximumScaleFactor, isScrollPaneVisible, isRangeLabelVisible, isVertical);
   }
   public ScaleFactorPanel(
      final Locale locale,
      final String numericFieldName,
      final float minimumScaleFactor,
      final float maximumScaleFactor,
      final boolean isScrollPaneVisible,
      final boolean isRangeLabelVisible,
      final boolean isVertical)
   {
      super(numericFieldName, isScrollPaneVisible);

      // The range must have width: 0.5 to 2.0 passes, while 2.0 to 2.0 fails here.
      if(minimumScaleFactor >= maximumScaleFactor)
      {
         final String errorMessage =
            new StringBuffer("The Minimum Scale Factor (").append(minimumScaleFactor)
                                                           .append(") must be less than the ")
                                                           .append("Maximum Scale Factor (")
                                                           .append(maximumScaleFactor)
                                                           .append(").")
            .toString();

         throw new IllegalArgumentException(errorMessage);
      }
      else if((minimumScaleFactor > 1) || (maximumScaleFactor < 1))
      {
         // Reached only with min below max; the range must contain 1.0 with inclusive bounds, so
         // 0.25 to 1.0 passes but 1.2 to 3.0 fails.
         final String errorMessage =
            new StringBuffer("The Scale Factor Range (").append(minimumScaleFactor)
                                                        .append(" - ")
                                                        .append(maximumScaleFactor)
                                                        .append(") must bound 1.0.")
            .toString();

         throw new IllegalArgumentException(errorMessage);
      }

      // Layout runs only after both checks, so a rejected range builds no components.
      this.layoutPanel(numericFieldName, minimumScaleFactor, maximumScaleFactor, isRangeLabelVisible, isVertical);

      return;
   }

   //  Operations:
   //  ___________

   public void initializePrintOptions(final PrintInfoHolder printInfo)
   {
      final PrintRequestAttributeSet modelAttributes = printInfo.getAttributeSet();

      String scaleFactorString = null;
      ScaleFactor scaleFactor = null;
      int minimumScaleFactor = 0;
      int maximumScaleFactor = 0;
      SpinnerNumberModel scaleFactorMinimum = null;
      SpinnerNumberModel scaleFactorMaximum = null;

      this.setPrintInfoHolder(printInfo);

      scaleFactor = (ScaleFactor) modelAttributes.get( ScaleFactor.class);

      // Without a stored ScaleFactor the spinner keeps its current value; otherwise the fraction
      // becomes a percent truncated by the int cast, so 1.5 shows as 150.
      if(scaleFactor != null)
      {
         this.getNumericSpinner().setValue(new Integer((int) (scaleFactor.getValue() * 100)));
      }

      // The casts assume the spinner model is a SpinnerNumberModel with Integer bounds; both
      // bounds are read from this one model, the second variable only aliasing it.
      scaleFactorMinimum = (SpinnerNumberModel) this.getNumericSpinner().getModel();
      minimumScaleFactor = ((Integer) scaleFactorMinimum.getMinimum()).intValue();
      scaleFactorMaximum = scaleFactorMinimum;
      maximumScaleFactor = ((Integer) scaleFactorMaximum.getMaximum()).intValue();

      // The cast applies before the division, so the division is in float: a 25 to 400 percent
      // spinner stores 0.25 and 4.0 rather than 0 and 4.
      modelAttributes.add(new ScaleFactorMin((float) minimumScaleFactor / 100));
      modelAttributes.add(new ScaleFactorMax((float) maximumScaleFactor / 100));

      // Runs after the attribute set holds the scale bounds, so the container hook sees them.
      this.initializeUpdatableContainer(printInfo);

      return;
   }

   /**
    * Indicates whether or not to include a "step size" field in
    * the UI layout of <tt>ScaleFactorPanel</tt> objects.
    *
    * @see #isToIncludeStepSizeField()
    * @see #setToIncludeStepSizeField(boolean stepSizeFieldInclusionFlag)
    */
   public static boolean isToIncludeStepSizeField()
   {
      return jpdf.gui.controller.ScaleFactorPanel.toIncludeStepSizeField;
   }

   /**
    * Applies Scale Factor from the local object to the associated Document.
    *
    * @param printInfo The object storing the details of the present print
    *                  session defined in the PDF to Print application.
    */
   public boolean updatePrintOptions(final PrintInfoHolder printInfo)
   {
      final PrintRequestAttributeSet modelAttributes = printInfo.getAttributeSet();

      final DeltaSpinner numericSpinner = this.getNumericSpinner();
      float localScaleFactor = 0;
      int localStepSize = 0;
      float documentScaleFactor = 0;
      ScaleFactor scaleFactor  = null;

      // The spinner holds an integer percent; dividing the float by 100 turns 150 into 1.5.
      localScaleFactor = ((Integer) numericSpinner.getValue()).intValue();
      localScaleFactor = localScaleFactor / 100;

      scaleFactor = (ScaleFactor) modelAttributes.get(ScaleFactor.class);

      // A new ScaleFactor is added only when none is stored or the value differs; adding one
      // replaces any earlier attribute of the same category in the set.
      if(scaleFactor == null || scaleFactor.getValue() != localScaleFactor)
      {
         scaleFactor = new ScaleFactor(localScaleFactor);
         modelAttributes.add(scaleFactor);
      }

      // The step size, possibly changed by the user through the spinner, is truncated to int and
      // stored in the static field, which changes the step of spinners built later.
      localStepSize = (int) numericSpinner.getStepSize();
      this.setStepSize(localStepSize);

      this.updateUpdatableContainer(printInfo);

      // Always reports success.
      return true;
   }

   //  Accessor Methods:
   //  _________________

   /**
    * Sets whether or not to include a "step size" field in
    * the UI layout of <tt>ScaleFactorPanel</tt> objects.
    *
    * @see #isToIncludeStepSizeField()
    * @see #setToIncludeStepSizeField(boolean stepSizeFieldInclusionFlag)
    */
   public static void setToIncludeStepSizeField(final boolean stepSizeFieldInclusionFlag)
   {
      // Only panels built afterwards are affected, because createSpinnerPanel reads this flag
      // during construction.
      jpdf.gui.controller.ScaleFactorPanel.toIncludeStepSizeField = stepSizeFieldInclusionFlag;

      return;
   }

   //  Component Initialization and Support Methods:
   //  _____________________________________________

   /**
    * Creates the <tt>JLabel</tt> representation of the range-bounding values which
    * may optionally be added below the <tt>JPanel</tt> object defined by
    * the {@link #createSpinnerPanel(String, float, float) } method.
    * <tt>JLabel</tt> text is expressed in percentages.
    */
   private JLabel createRangeLabel(final float minimumScale, final float maximumScale)
   {
      // Bounds are shown as truncated whole percents: 0.5 and 2.0 give " (50% - 200%)".
      return
         new JLabel(
            new StringBuffer(" (")
            .append((int) (minimumScale * 100))
            .append("% - ")
            .append((int) (maximumScale * 100))
            .append("%)")
            .toString()
      );
   }

   private JPanel createSpinnerPanel(final String numericFieldName, final float minimumScale, final float maximumScale)
   {
      final int layoutSetting = FlowLayout.LEFT;
      final FlowLayout panelLayout = new FlowLayout(layoutSetting, 0, 0);
      final JPanel spinnerPanel = new JPanel(panelLayout);
      // Spinner bounds are rounded rather than truncated, so for a minimum of 0.996 the spinner
      // allows 100 while the range label shows 99%.
      final int surrogateComponent = 100;
      final DeltaSpinner spinner =
         this.createNumericSpinner(
            surrogateComponent,
            (Math.round(minimumScale * 100)),
            (Math.round(maximumScale * 100)),
            jpdf.gui.controller.ScaleFactorPanel.getStepSize()
         );

      spinnerPanel.add(this.createSpinnerLabel(new StringBuffer(numericFieldName).append(": ").toString(), spinner));

      // With the flag set, the spinner is placed inside the delta panel instead of being added
      // directly, so it is added exactly once either way.
      if(jpdf.gui.controller.ScaleFactorPanel.isToIncludeStepSizeField())
      {
         spinnerPanel.add(spinner.createDeltaPanel(2));
      }
      else spinnerPanel.add(spinner);

      spinnerPanel.add(new JLabel(" %"));

      return spinnerPanel;
   }

   private static int getStepSize()
   {
      return jpdf.gui.controller.ScaleFactorPanel.stepSize;
   }

   private void layoutPanel(
      final String numericFieldName,
      final float minimumScale,
      final float maximumScale,
      final boolean isRangeLabelVisible,
      final boolean isVertical
      )
   {
      final int horizontalBorderSpacing = 0;
      final int borderSpacing = 7;

      // A column layout is used only when the range label is shown and vertical is requested; a
      // vertical request without the label still lays out as a row.
      if(isRangeLabelVisible && isVertical)
      {
         final ColLayout panelLayout = new ColLayout(1, horizontalBorderSpacing, borderSpacing);
         this.setLayout(panelLayout);
      }
      else
      {
         final RowLayout panelLayout = new RowLayout(2, borderSpacing);
         this.setLayout(panelLayout);
      }

      this.add(this.createSpinnerPanel(numericFieldName, minimumScale, maximumScale));
      // The range label, when shown, follows the spinner panel as the second child.
      if(isRangeLabelVisible) this.add(this.createRangeLabel(minimumScale, maximumScale));

      return;
   }

   /**
    * @see ScaleFactorPanel#getStepSize()
    * @see ScaleFactorPanel#setStepSize(int)
    */
   private static void setStepSize(int newStepSize)
   {
      jpdf.gui.controller.ScaleFactorPanel.stepSize = newStepSize;

      return;
   }
}
