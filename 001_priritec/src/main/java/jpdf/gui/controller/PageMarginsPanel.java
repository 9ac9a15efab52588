/*
 * Edits the four page margins (top, left, right, bottom) with spinners, plus optional Minimum and
 * Uniform check boxes. initializePrintOptions loads margins from the request attributes and
 * registers the panel for print service selection. Each later service or printable-area change
 * runs updatePrintOptions, which recomputes every spinner's minimum from the media's printable
 * area, reapplies the active modes and pushes the values back through updatePrintableArea. The
 * spinners, the two mode flags and the stored PrintInfoHolder are shared by the check box
 * listeners and the spinner setValue override. Every user edit is checked against the printable
 * area and reverted when it is rejected.
 */
package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import jpdf.attribute.RequestMediaSizeName;
import jpdf.diagnostics.JpdfInvalidMinimumMarginsException;
import jpdf.diagnostics.MinimumMarginFixer;
import jpdf.gui.PrintInfoHolder;
import jpdf.gui.PrintServiceSelectionObserver;
import jpdf.gui.PrintableAreaUpdateObserver;
import jpdf.gui.component.MeasurementSpinner;
import jpdf.gui.component.PrintComponentFactory;
import jpdf.manage.PrintManager;
import jpdf.manage.ResourceAdministrator;
import jpdf.utility.PrintUtility;

import priritec.system.manage.BasicResourceManager;

/**
 *  JPanel to display and allow modification of underlying page margin values.
 */
public class PageMarginsPanel extends AbstractPrintOptionsControllerPanel implements PrintServiceSelectionObserver, PrintableAreaUpdateObserver {


   /**
    * Static, so these settings apply to every panel; they are read only while a panel is being
    * built, so they must be set before construction to take effect.
    */
   private static boolean allowMinimumMargins = true;
   private static boolean allowUniformMargins = true;

   /**
    * Also read only when spinners are created; changing them later does not alter spinners that
    * already exist.
    */
   private static float spinnerIncrementInch = 0.1F;
   private static int spinnerIncrementMillimeter = 5;

   /**
    * Reused by readMarginValues, which overwrites and returns this same instance on every call.
    */
   private final MarginValuesHolder marginValues = new MarginValuesHolder();

   private MimimumMarginsCheckBox minimumMarginsCheckBox = null;
   private UniformMarginsCheckBox uniformMarginsCheckBox = null;
   private PrintInfoHolder printInfoHolder = null;
   /**
    * Index order is fixed: 0 top, 1 left, 2 right, 3 bottom; filled in by createSpinnerPanel
    * during construction.
    */
   private MarginSpinner[] marginSpinners = new MarginSpinner[4];

   /**
    * Mode flags mirrored from the check boxes by their listeners; spinner edits and updates read
    * these flags rather than the boxes.
    */
   private boolean minimumMarginsSelected = false;
   private boolean uniformMarginsSelected = false;
   
   
   /**
    * Constructs a PageMarginsPanel with a default title
    */
   public PageMarginsPanel() {
      // A null locale makes createMarginsPanel use the built-in English labels instead of
      // localized ones.
      this((Locale) null, "Margins");
   }

   /**
    * Constructs a PageMarginsPanel with a localized default title
    */
   public PageMarginsPanel(Locale locale) {
      this(locale, ResourceAdministrator.getLocalizedString("margins"));
   }

   /**
    * Constructs a PageMarginsPanel with a specified <code>title</code>.
    */
   public PageMarginsPanel(String title) {
      this((Locale) null, title);
   }

   /**
    * Constructs a PageMarginsPanel with a specified <code>title</code>;
    * a non-null <code>locale</code> selects localized labels.
    */
   public PageMarginsPanel(Locale locale, String title) {
      super(title);
      final JPanel marginsPanel = createMarginsPanel(locale);
      // The border title is the panel title followed by the current media size units in
      // parentheses.
      initializeBorderLayoutContents(marginsPanel, 
              title + " (" + ResourceAdministrator.getMediaSizeUnitsString() + ")");
   }

   /**
    * Returns the float increment used in the margin value spinners
    */
   public static float getSpinnerIncrementInch() {
      return spinnerIncrementInch;
   }

   /**
    * Returns the int increment used in the margin value spinners
    */
   public static int getSpinnerIncrementMillimeter() {
      return spinnerIncrementMillimeter;
   }

   /**
    * Initializes the print attributes information retrieved from the UI
    *
    * @param printInfoHolder current holder of PrintInfo data
    * @see jpdf.gui.PrintInfoHolder
    */
   @Override
    public void initializePrintOptions(PrintInfoHolder printInfoHolder) {

        final PrintRequestAttributeSet printSet = printInfoHolder.getAttributeSet();
        final PrintService printService = null;
        final DocFlavor docFlavor = null;
        // Stored first because spinner edits and check box listeners reach the holder through
        // getPrintInfoHolder.
        setPrintInfoHolder(printInfoHolder);
        
        
        MarginValuesHolder marginValues = computeMarginValues(printSet, null);

        //uncheck any selected margin option modes when the component is reused
        JCheckBox checkBox = getMinimumMarginsCheckBox();
        // setSelected does not fire an ActionEvent, so the listener is invoked directly to clear
        // the mode flag and re-enable the spinners.
        if (checkBox != null && checkBox.isSelected()) {
            checkBox.setSelected(false);
            ((ActionListener) checkBox).actionPerformed(null);
        }
        checkBox = getUniformMarginsCheckBox();
        if (checkBox != null && checkBox.isSelected()) {
            // Uniform mode is kept only when the incoming margins are already all equal; otherwise
            // it is switched off so the spinners can hold different values.
            if (!marginValues.areAllMarginsSame()) {
                checkBox.setSelected(false);
                ((ActionListener) checkBox).actionPerformed(null);
            }
        
        }


        // Values go through MarginSpinner.setValue, so the near-value check and the active mode
        // rules apply to them.
        setMarginValues(marginValues);
        

        initializeUpdatableContainer(printInfoHolder);
        initializePrintableArea(printSet, printInfoHolder.getSelectedPrintService());

        // Later service selections call back into selectedPrintService.
        printInfoHolder.getPrintServiceSetter().addSelectionObserver(this);
    }

   /**
    * Returns true (the default) if this panel's MINIMUM Margins Checkbox should
    * be displayed
    */
   public static boolean isToAllowMinimumMargins() {
      return allowMinimumMargins;
   }

   /**
    * Returns true (the default) if this panel' UNIFORM Margins Checkbox should
    * be displayed
    */
   public static boolean isToAllowUniformMargins() {
      return allowUniformMargins;
   }

   /**
    * Returns true if uniform margins option is selected
    */
   public boolean isUniformMarginsSelected() {
      // Reads the check box itself, so this is false when the box was never created because
      // uniform margins were disallowed.
      return getUniformMarginsCheckBox() != null && getUniformMarginsCheckBox().isSelected();
   }

   /**
    * Updates the print attributes information retrieved from the UI
    *
    * @param printInfoHolder current PrintService and attribute options
    */
   @Override
   public void selectedPrintService(PrintInfoHolder printInfoHolder) {
      updatePrintOptions(printInfoHolder);
   }

   /**
    * Sets the float increment used in the margin value spinners
    */
   public static void setSpinnerIncrementInch(float value) {
      // Bounds are inclusive; for example 0.25 is accepted and 0.3 throws.
      if (value < 0.01F || value > 0.25F) {
         String msg = "Invalid Margin Spinner increment: " + value +
                 "\nMust be between 0.01 and 0.25 inches.";
         throw new IllegalArgumentException(msg);
      }
      spinnerIncrementInch = value;
   }

   /**
    * Sets the int increment used in the margin value spinners
    */
   public static void setSpinnerIncrementMillimeter(int value) {
      // Bounds are inclusive; for example 10 is accepted and 0 or 11 throws.
      if (value < 1 || value > 10) {
         String msg = "Invalid Margin Spinner increment: " + value +
                 "\nMust be between 1 and 10 millimeters.";
         throw new IllegalArgumentException(msg);
      }
      spinnerIncrementMillimeter = value;
   }

   /**
    * Sets whether this panel's MINIMUM Margins Checkbox should be displayed
    */
   public static void setToAllowMinimumMargins(boolean value) {
      allowMinimumMargins = value;
   }

   /**
    * Sets whether this panel' UNIFORM Margins Checkbox should be displayed
    */
   public static void setToAllowUniformMargins(boolean value) {
      allowUniformMargins = value;
   }

   /**
    * Called when the printable area has been updated; refreshes this
    * panel's print options.
    *
    * @param printInfoHolder current PrintServiceInfo
    */
   @Override
    public void updatedPrintableArea(PrintInfoHolder printInfoHolder) {
        updatePrintOptions(printInfoHolder);
    }

   /**
    * Updates this print attributes information retrieved from the UI
    *
    * @param printInfoHolder current PrintService and attribute options
    * @see jpdf.gui.PrintInfoHolder
    */
   @Override
    public boolean updatePrintOptions(PrintInfoHolder printInfoHolder) {

        final PrintRequestAttributeSet printSet = printInfoHolder.getAttributeSet();
        final PrintService printService = printInfoHolder.getSelectedPrintService();
        final DocFlavor docFlavor = printInfoHolder.getDocFlavor();
        // Minimums are recomputed first so the resets and clamps below work against the new
        // printable area.
        updateMarginMinimums(printService, docFlavor, printSet);

        if (isMinimumMarginsSelected()) {
            // In minimum mode the spinners follow the new minimums, whatever values they held
            // before.
            resetSpinnersToMinimum();
        }
        if (isUniformMarginsActive()) {
            // The values can differ here only if a change of minimums moved some spinners;
            // clamping restores one common value.
            if (!areAllMarginsSame2()) {
                clampValuesToMinimum();
            }
        }
        MarginValuesHolder marginValues = readMarginValues();
        updatePrintableArea(printInfoHolder, marginValues, true, false);
        // Always reports success; failures inside the update are not reflected in the return
        // value.
        return true;
    }

   protected PrintInfoHolder getPrintInfoHolder() {
      return printInfoHolder;
   }

    protected void setMarginValues(MarginValuesHolder marginValues) {
        final MarginSpinner[] spinners = getMarginSpinners();
        // Spinner indexes follow the top, left, right, bottom order of marginSpinners.
        spinners[0].setValue(marginValues.topMargin);
        spinners[1].setValue(marginValues.leftMargin);
        spinners[2].setValue(marginValues.rightMargin);
        spinners[3].setValue(marginValues.bottomMargin);
    }

   private JPanel createMarginsPanel(Locale locale) {

      final String defaultLabels[] = { "Top", "Left", "Right", "Bottom" };
      final String l10Labels[] = { 
              "marginTop",
              "marginLeft",
              "marginRight",
              "marginBottom"
      };
      
      String marginLabels[] = null;

      final JPanel marginsPanel = new JPanel(new BorderLayout( 0, 7));
      // Three rows: top alone, left and right side by side, bottom alone.
      final JPanel spinnersPanel = new JPanel(new GridLayout( 3, 1,0,0));
      final JPanel checkBoxPanel = new JPanel(new FlowLayout( FlowLayout.LEFT, 7, 0));

      String topLabel = null;
      String leftLabel = null;
      String rightLabel = null;
      String bottomLabel = null;
      boolean showCheckBoxes = false;
      boolean inches = true;
      
      // Any unit other than MediaSize.INCH gets integer millimeter spinners.
      inches = ResourceAdministrator.getMediaSizeUnits() == MediaSize.INCH;

      final boolean useDefaults = locale == null;

      if (useDefaults) {

         marginLabels = defaultLabels;

         topLabel = marginLabels[0];
         leftLabel = marginLabels[1];
         rightLabel = marginLabels[2];
         bottomLabel = marginLabels[3];

      } else {

         // With a locale the labels come from the resource keys in l10Labels instead of
         // defaultLabels.
         topLabel = ResourceAdministrator.getLocalizedString(l10Labels[0]);
         leftLabel = ResourceAdministrator.getLocalizedString(l10Labels[1]);
         rightLabel = ResourceAdministrator.getLocalizedString(l10Labels[2]);
         bottomLabel = ResourceAdministrator.getLocalizedString(l10Labels[3]);
      }
      spinnersPanel.add(createSpinnerPanel(0, topLabel, inches));
      // createSpinnerPairPanel fills indexes 1 and 2, between the top and bottom spinners.
      spinnersPanel.add(createSpinnerPairPanel(leftLabel, rightLabel, inches));
      spinnersPanel.add(createSpinnerPanel(3, bottomLabel, inches));
      if (isToAllowMinimumMargins()) {
         checkBoxPanel.add(createMinimumMarginsCheckBox(useDefaults));
         showCheckBoxes = true;
      }
      if (isToAllowUniformMargins()) {
         checkBoxPanel.add(createUniformMarginsCheckBox(useDefaults));
         showCheckBoxes = true;
      }

      marginsPanel.add(spinnersPanel, BorderLayout.CENTER);
      // The check box row is added only when at least one of the two boxes is allowed.
      if (showCheckBoxes) {
         marginsPanel.add(checkBoxPanel, BorderLayout.SOUTH);
      }
      return marginsPanel;
   }

    private JPanel createSpinnerPanel(int arrayPos, String label, boolean inches) {

        // Inch spinners run from 0 to 100 with a float step; millimeter spinners from 0 to 10000
        // with an integer step. Both start at 0.
        marginSpinners[arrayPos] =
                inches ? new MarginSpinner(0f, 0f, 100f, getSpinnerIncrementInch())
                : new MarginSpinner(0,0,10000,getSpinnerIncrementMillimeter());

        // The spinner's component name matches its visible label.
        marginSpinners[arrayPos].setName(label);
        JPanel labeledPanel = PrintComponentFactory.buildTopLabeledComponentPanel(label, marginSpinners[arrayPos], true);
        return labeledPanel;
    }

   private JPanel createSpinnerPairPanel(String label1, String label2, boolean inches) {

      final JPanel spinnerPairPanel = new JPanel(new GridLayout(1, 2, 0, 0));
      spinnerPairPanel.add(createSpinnerPanel(1, label1, inches));
      spinnerPairPanel.add(createSpinnerPanel(2, label2, inches));

      return spinnerPairPanel;
   }

   private MimimumMarginsCheckBox createMinimumMarginsCheckBox(boolean useDefaults) {
      String minimumLabel = null;
      if (useDefaults) {
         minimumLabel = "Minimum";
      } else {
         minimumLabel = ResourceAdministrator.getLocalizedString("minimum");
      }
      minimumMarginsCheckBox = new MimimumMarginsCheckBox(minimumLabel);
      return minimumMarginsCheckBox;
   }

   private UniformMarginsCheckBox createUniformMarginsCheckBox(boolean useDefaults) {
      String uniformLabel = null;
      if (useDefaults) {
         uniformLabel = "Uniform";
      } else {
         uniformLabel = ResourceAdministrator.getLocalizedString("uniform");
      }
      uniformMarginsCheckBox = new UniformMarginsCheckBox(uniformLabel);
      return uniformMarginsCheckBox;
   }

   private void resetSpinnersToMinimum() {
      MarginSpinner[] spinners = null;
      // In uniform mode all four get the largest minimum so they stay equal and none falls below
      // its own minimum; for example, minimums of 0.2, 0.25, 0.25 and 0.5 give 0.5 on every side.
      if (isUniformMarginsActive()) {
         Number dummyValue = null;
         final float largestMinimum = getLargestMinimum();
         setSpinnerValues(new Float(largestMinimum));
      } else {
         spinners = getMarginSpinners();
         for (int i = 0; i < spinners.length; i++) {
            // Without uniform mode each spinner drops to its own minimum independently.
            spinners[i].setValueToMinimum();
         }
      }
   }

   /**
    * Sets every spinner to the smallest current value, raised to the largest minimum if needed.
    * Values 1.0, 0.75, 1.0, 1.0 with a largest minimum of 0.5 give 0.75 on every side; a smallest
    * value of 0.3 gives 0.5.
    */
   private void clampValuesToMinimum() {
      float minimum = 0.0f;
      float value = 0.0f;
      value = getSmallestValue();
      minimum = getLargestMinimum();
      if (value < minimum) {
         value = minimum;
      }
      setSpinnerValues(new Float(value));
   }

    /**
     * Callers that keep the returned holder will see it change on the next read.
     */
    private MarginValuesHolder readMarginValues() {

        final MarginSpinner[] spinners = getMarginSpinners();
        marginValues.topMargin = spinners[0].getFloatValue();
        marginValues.leftMargin = spinners[1].getFloatValue();
        marginValues.rightMargin = spinners[2].getFloatValue();
        marginValues.bottomMargin = spinners[3].getFloatValue();
        return marginValues;
    }

   private MarginSpinner[] getMarginSpinners() {
      return marginSpinners;
   }

   private float getLargestMinimum() {

      // Starting at zero means the result is never negative, even if every spinner minimum is.
      float largestMinimum = 0;

      final MarginSpinner[] spinners = getMarginSpinners();
      float minimum = 0;

      for (int i = 0; i < spinners.length; i++) {
         minimum = spinners[i].getMinimum();
         if (minimum > largestMinimum) {
            largestMinimum = minimum;
         }
      }
      return largestMinimum;
   }

   private float getSmallestValue() {

      // 9999 is the starting bound; any spinner value below it replaces it.
      float smallestValue = 9999;

      final MarginSpinner[] spinners = getMarginSpinners();
      float value = 0;

      for (int i = 0; i < spinners.length; i++) {
         value = spinners[i].getFloatValue();
         if (value < smallestValue) {
            smallestValue = value;
         }
      }
      return smallestValue;
   }

   private MimimumMarginsCheckBox getMinimumMarginsCheckBox() {
      return minimumMarginsCheckBox;
   }

   private UniformMarginsCheckBox getUniformMarginsCheckBox() {
      return uniformMarginsCheckBox;
   }

   private boolean areAllMarginsSame2() {
      MarginSpinner[] spinners = getMarginSpinners();
      // Uses exact float equality, unlike the 0.01 tolerance in MarginSpinner; the three
      // comparisons together cover all four sides.
      return (spinners[0].getFloatValue() == spinners[3].getFloatValue()) &&
              (spinners[1].getFloatValue() == spinners[2].getFloatValue()) &&
              (spinners[0].getFloatValue() == spinners[1].getFloatValue());
   }

   private boolean isMinimumMarginsSelected() {
      return minimumMarginsSelected;
   }

   private boolean isUniformMarginsActive() {
      return uniformMarginsSelected;
   }

   private void applyMinimumMargins(PrintService printService, MediaSize mediaSize,
           MediaPrintableArea printableArea, boolean isLandscape, boolean isReverse) {

      MarginValuesHolder marginValues = null;
      MarginSpinner[] spinners = getMarginSpinners();
      String excluded = "";
      float exclusionReplacementValue = 0.0f;
      int milimeterFlip = 0;

      // Margins are derived from the printable area within the media size, taking orientation and
      // reversal into account.
      marginValues = computeMarginValues(mediaSize, printableArea, isLandscape, isReverse, null);

      // A negative margin means the printable area extends beyond the media on that side; each
      // such side is added to the message with its value.
      if (marginValues.topMargin < 0.0f) {
         excluded = excluded + " top: " + marginValues.topMargin;
      }
      if (marginValues.leftMargin < 0.0f) {
         excluded = excluded + " left: " + marginValues.leftMargin;
      }
      if (marginValues.rightMargin < 0.0f) {
         excluded = excluded + " right: " + marginValues.rightMargin;
      }
      if (marginValues.bottomMargin < 0.0f) {
         excluded = excluded + " bottom: " + marginValues.bottomMargin;
      }

      // If any side is negative, all four minimums are replaced by one fixed value, 0.25 in inch
      // units and 7.0 otherwise, and the problem is reported through PrintManager.
      if (excluded.length() > 0) {

         if (ResourceAdministrator.getMediaSizeUnits() ==
                 MediaSize.INCH) {
            exclusionReplacementValue = 0.25F;
         } else {
            exclusionReplacementValue = 7.0F;
         }
         marginValues.topMargin = exclusionReplacementValue;
         marginValues.leftMargin = exclusionReplacementValue;
         marginValues.bottomMargin = exclusionReplacementValue;
         marginValues.rightMargin = exclusionReplacementValue;


         excluded = "Invalid negative margin minimums converted to " + exclusionReplacementValue + ":\n   " + excluded;
         PrintManager.handleException(
                 new JpdfInvalidMinimumMarginsException(printService, excluded, false, exclusionReplacementValue));
      }

      // These become the lower bounds that setIndependentValue, getLargestMinimum and
      // setValueToMinimum rely on.
      spinners[0].setMinimum(marginValues.topMargin);
      spinners[1].setMinimum(marginValues.leftMargin);
      spinners[2].setMinimum(marginValues.rightMargin);
      spinners[3].setMinimum(marginValues.bottomMargin);
   }

   private void setSpinnerValues(Number value) {
      MarginSpinner[] spinners = getMarginSpinners();
      // Only spinners whose value differs are changed; setRawValue bypasses the override, so this
      // does not loop back into setUniformValue.
      if (! spinners[0].getValue().equals(value)) {
         spinners[0].setRawValue(value);
      }
      if (! spinners[1].getValue().equals(value)) {
         spinners[1].setRawValue(value);
      }
      if (! spinners[2].getValue().equals(value)) {
         spinners[2].setRawValue(value);
      }
      if (! spinners[3].getValue().equals(value)) {
         spinners[3].setRawValue(value);
      }
   }


   private void setPrintInfoHolder(PrintInfoHolder infoHolder) {
       printInfoHolder = infoHolder;
   }


   private void setMinimumMarginsSelected(boolean isSelected) {

      minimumMarginsSelected = isSelected;
   }


   private void setUniformMarginsSelected(boolean isSelected) {
      uniformMarginsSelected = isSelected;
   }

    private void updateMarginMinimums(PrintService printService, DocFlavor docFlavor,
            PrintRequestAttributeSet printSet) {

        MediaSizeName mediaSizeName = null;
        MediaSize mediaSize = null;
        MediaPrintableArea printableArea = null;
        boolean isLandscape = false;
        boolean isReverse = false;
        // When the Media attribute is not a MediaSizeName, or is absent, a size name is derived
        // from the set and added to a copy, so the caller's set is left unchanged.
        final Media media = (Media) printSet.get(Media.class);
        if (media instanceof MediaSizeName) {
            mediaSizeName = (MediaSizeName) media;
        } else {
            mediaSizeName = PrintUtility.getMediaSizeName(printSet);
            printSet = new HashPrintRequestAttributeSet(printSet);
            printSet.add(mediaSizeName);
        }

        //first check for a fixed printable area for this media size
        printableArea = MinimumMarginFixer.getFixedPrintableArea(printService, mediaSizeName);
        if (printableArea == null) {
            printableArea = PrintUtility.getSupportedPrintableArea(printService, printSet, null);
        }
        // When neither source gives a printable area, the spinner minimums stay as they were.
        if (printableArea != null) {
            mediaSize = RequestMediaSizeName.getMediaSize(mediaSizeName);
            isLandscape = PageOrientationPanel.isLandscape(printSet);
            isReverse = PageOrientationPanel.isReverse(printSet);
            applyMinimumMargins(printService, mediaSize, printableArea, isLandscape, isReverse);
        }
    }

   /**
    * Inner class so that edits can read the panel's uniform mode, the other spinners and the print
    * info holder.
    */
   private class MarginSpinner extends MeasurementSpinner {
        
        private MarginSpinner(int currentValue, int minimum, int maximum, int increment) {
            super(currentValue, minimum, maximum, increment);
        }

        private MarginSpinner(float currentValue, float minimum, float maximum, float increment) {
            super(currentValue, minimum, maximum, increment);
        }

        @Override
        public void setValue(Object newValue) {

            Number currentValue = (Number) getValue();
            Number testValue = (Number) newValue;

            // Changes smaller than 0.01 are ignored; for example, 0.5 to 0.505 does nothing, which
            // also stops repeated float updates from firing further work.
            if (isNearNumbers(currentValue, testValue)) {
                return;
            }

            if (isUniformMarginsActive()) {
                setUniformValue(currentValue, testValue);
            } else {
                setIndependentValue(currentValue, testValue);
            }
        }

        private boolean isNear(float first, float second) {
            float seperation = Math.abs(second - first);
            // The tolerance is 0.01 in the spinner's own units, whether inches or millimeters.
            return seperation < 0.01;
        }

        private boolean isNearNumbers(Number firstNumber, Number secondNumber) {
            return isNear(firstNumber.floatValue(), secondNumber.floatValue());
        }

        private void setRawValue(Number value) {
            super.setValue(value);
        }

        /**
         * Returns the first multiple of step, built by repeated addition, that is strictly above
         * minimum; minimum 0.23 with step 0.1 goes 0.1, 0.2, 0.3 and returns about 0.3. The step
         * must be greater than zero for the loop to end.
         */
        private float roundUpToStep(float minimum, float step) {
            float testValue = 0.0f;
            while (testValue <= minimum) {
                testValue += step;
            }
            return testValue;
        }

       private void setIndependentValue(Object currentValue, Object testValue) {

          float testFloat = ((Number) testValue).floatValue();
          float currentFloat = ((Number) currentValue).floatValue();
          float minimum = getMinimum();
          float step = getStepSize();

          // Only fractional (inch) steps snap. Stepping up from a minimum of 0.23 would give 0.33;
          // it becomes 0.3 so later steps land on multiples of the step.
          if (step < 1.0F) {
             if (isNear(currentFloat, minimum)) {
                if (isNear(testFloat, minimum + step)) {
                   Number newNumber = new Float(roundUpToStep(minimum, step));
                   testValue = newNumber;
                }
             }
          }

          super.setValue(testValue);
          

          try {
              PrintInfoHolder holder = getPrintInfoHolder();
              // The new margins are checked against the printable area; an
              // IllegalArgumentException means they do not fit.
              updatePrintableArea(holder, readMarginValues(), false, false);
          } catch (IllegalArgumentException e) {
             beepOnError("setMarginValue Printable Area violation", testValue);
             // Reverts the model and rewrites the text field, which may still show the rejected
             // entry.
             super.setValue(currentValue);
             getTextField().setText(getValueText());
          }
       }

       /**
        * Sounds a beep through BasicResourceManager; the arguments do not affect the result.
        */
       private void beepOnError(String reason, Object testValue) {
          BasicResourceManager.beep();
       }

       private void setUniformValue(Object currentValue, Object testValue) {

          float testFloat = ((Number) testValue).floatValue();
          float currentFloat = ((Number) currentValue).floatValue();
          float largestMinimum = getLargestMinimum();
          float step = getStepSize();

          // Same snapping as in setIndependentValue, but against the largest minimum, because all
          // four sides share one value.
          if (step < 1.0F) {
             if (isNear(currentFloat, largestMinimum)) {
                if (isNear(testFloat, largestMinimum + step)) {
                   testFloat = roundUpToStep(largestMinimum, step);
                   Number newNumber = new Float(testFloat);
                   testValue = newNumber;
                }
             }
          }
          // A value below any side's minimum is refused with a beep and no change.
          if (testFloat < getLargestMinimum()) {
             beepOnError("setUniformValue minimum violation", testValue);
             return;
          }
          Number testNumber = (Number) testValue;
          setSpinnerValues(testNumber);
          // If some spinner did not take the value, all four are set back to the previous common
          // value so they stay equal.
          if (!areAllMarginsSame2()) {
              Number currentNumber = (Number) currentValue;
             setSpinnerValues(currentNumber);
             return;
          }
          try {
              PrintInfoHolder holder = getPrintInfoHolder();
              updatePrintableArea(holder, readMarginValues(), false, false);
          } catch (IllegalArgumentException e) {
             // A printable-area rejection restores the previous value on all four spinners.
             beepOnError("setUniformValue Printable Area violation", testValue);
             Number currentNumber = (Number) currentValue;
             setSpinnerValues(currentNumber);
          }
       }
    }

   /**
    * Checked: the spinners are disabled and held at their minimums. Unchecked: they are re-enabled
    * and keep their current values.
    */
   private class MimimumMarginsCheckBox extends JCheckBox implements ActionListener {

      private MimimumMarginsCheckBox(String label) {
         super(label);
         this.addActionListener(this);
      }

      @Override
      public void actionPerformed(ActionEvent e) {

         MarginSpinner[] spinners = getMarginSpinners();

         boolean isMinimum = this.isSelected();

         //record the mode before enabling or disabling the spinners
         setMinimumMarginsSelected(isMinimum);

         for (int i = 0; i < spinners.length; i++) {
            spinners[i].setEnabled(!isMinimum);
         }
         // After resetting, the printable area is refreshed with the new minimum values.
         if (isMinimum) {
            resetSpinnersToMinimum();
            updatePrintableArea(getPrintInfoHolder(), readMarginValues(), false, false);
         }
      }
   }

   /**
    * Checking the box switches spinner edits to setUniformValue and pulls all four sides to one
    * common value.
    */
   private class UniformMarginsCheckBox extends JCheckBox implements ActionListener {


      private UniformMarginsCheckBox(String label) {
         super(label);
         this.addActionListener(this);
      }

      public void actionPerformed(ActionEvent e) {
         boolean isUniform = this.isSelected();
         // The flag is set before clamping, so the spinner edits that follow use the uniform
         // rules.
         setUniformMarginsSelected(isUniform);
         if (isUniform) {
            clampValuesToMinimum();
            updatePrintableArea(getPrintInfoHolder(), readMarginValues(), false, false);
         } else {
             // Leaving uniform mode while minimum mode is on lets each side drop from the shared
             // largest minimum to its own minimum.
             if (isMinimumMarginsSelected()) {
                 resetSpinnersToMinimum();
             }
         }
      }
   }

}
