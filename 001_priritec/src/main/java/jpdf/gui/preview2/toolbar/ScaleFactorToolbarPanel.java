package jpdf.gui.preview2.toolbar;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jpdf.ability.FitScalabilityCoded;
import jpdf.attribute.FitToPages;
import jpdf.attribute.FitToPagesSelected;
import jpdf.attribute.ScaleFactor;
import jpdf.attribute.ScaleFactorMax;
import jpdf.attribute.ScaleFactorMin;
import jpdf.gui.dialog.ContentDialogAdministrator;
import jpdf.gui.preview2.AttributeSetChangeObserver;
import jpdf.gui.preview2.PreviewPrintableControlPanel;
import jpdf.manage.ResourceAdministrator;
import jpdf.printable.FullyNavigableAttributeSetPrintable;

import priritec.gui.component.combo.PercentageComboBox;
import priritec.gui.component.toolbar.IconToggleButton;
import priritec.gui.utility.KeyBindingUtility;
import priritec.system.constant.PlatformConstants;
import priritec.system.manage.BasicResourceManager;

/**
 * Toolbar panel holding the "Scale:" label and the percentage scale combo box. When the printable
 * implements FitScalabilityCoded, it also holds the fit page and fit width toggle buttons.
 * handleAttributeSetChange keeps these controls in step with the print attribute set.
 */
public class ScaleFactorToolbarPanel
extends AbstractPreviewToolbarPanel
implements AttributeSetChangeObserver
{
    //  ATTRIBUTES ______________________________________________________________
    
    
    /**
     *  Icon to use for the fit page scale button.
     */
    private static ImageIcon fitPageButtonIcon =
        BasicResourceManager.getIconResource("preview/scaleFitPage.png");
    /**
     *  Icon to use for the fit width scale button.
     */
    private static ImageIcon fitWidthButtonIcon =
        BasicResourceManager.getIconResource("preview/scaleFitWidth.png");
    /**
     *  Flag indicating whether to add a spinner to increment the scale factor of
     *  the combo box.
     */
    private static boolean toIncludeIncrementSpinner = true;
    
    
    /**
     *  Panel's "Scale" combo box, in the "Scale:" panel, which displays the
     *  preferred scale factor value or allows it to be set.
     */
    protected final ScaleComboBox SCALE_COMBO_BOX;
    /**
     *  A scale button which is selected when a scale factor is specified.
     *  When null, this button is not included.
     */
    protected final IconToggleButton SCALE_FACTOR_BUTTON;
    /**
     *  A scale button which is selected when a fit page scale is to be used.
     *  When null, this button is not included.
     */
    protected final IconToggleButton FIT_PAGE_BUTTON;
    /**
     *  A scale button which is selected when a fit page-width scale is to be
     *  used.  When null, this button is not included.
     */
    protected final IconToggleButton FIT_WIDTH_BUTTON;
    /**
     *  Panel's "Scale:" label at the start of the "Scale" panel.
     */
    protected final JLabel SCALE_LABEL;
    
    
    /**
     *  Indicates what type of fit-scaling support is available in the
     *  preview/print results panel.
     */
    private final FitScalabilityCoded fitScalability;
    
    
    
    //  CONSTRUCTORS ____________________________________________________________
    
    
    /**
     *  Constructs ScaleFactorToolbarPanel.
     *
     *  @param  previewPanel  Provider of preview/print interface to track and update.
     */
    public ScaleFactorToolbarPanel(PreviewPrintableControlPanel previewPanel)
    {
        // A null locale selects the built-in English texts for the label and buttons.
        this(previewPanel, null);
    }
    
    /**
     *  Constructs ScaleFactorToolbarPanel.
     *
     *  @param  previewPanel  Provider of preview/print interface to track and update.
     *  @param  locale        Locale of the localized options to retrieve.
     */
    public ScaleFactorToolbarPanel(PreviewPrintableControlPanel previewPanel,
            Locale locale)
    {
        super(previewPanel);
        // previewControlPanel is set by the superclass constructor, so it can be read from here
        // on.
        FullyNavigableAttributeSetPrintable printable =
                previewControlPanel.getPreviewPrintable();
        
        // Initialize the scale combo box up-front.
        this.SCALE_COMBO_BOX = createScaleComboBox();
        // Only a FitScalabilityCoded printable gets the scale factor and fit buttons. Otherwise
        // all three buttons stay null and fitScalability is null, so later uses of fitScalability
        // are reached only when a fit button exists.
        if (printable instanceof FitScalabilityCoded) {
            this.fitScalability = (FitScalabilityCoded)printable;
            // Code 1 creates both fit buttons. Codes 2 and 3 create only the fit width button, and
            // any other code creates neither.
            int fitScaleMode = fitScalability.getFitScalingSupportCode();
            
            this.SCALE_FACTOR_BUTTON = new ScaleFactorButton();
            
            this.FIT_PAGE_BUTTON = createFitPageButton(fitScaleMode, locale);
            this.FIT_WIDTH_BUTTON = createFitWidthButton(fitScaleMode, locale);
        }
        else {
            this.fitScalability = null;
            
            this.SCALE_FACTOR_BUTTON = null;
            this.FIT_PAGE_BUTTON = null;
            this.FIT_WIDTH_BUTTON = null;
        }
        // A non-null locale switches to the localized "scale" resource string.
        if (locale == null) {
            this.SCALE_LABEL = new JLabel("Scale:");
        }
        else {
            this.SCALE_LABEL = new JLabel(
                    ResourceAdministrator.getLocalizedString("scale") + ":");
        }
        
        // Controls are added before the first sync, because the sync selects buttons and sets the
        // combo value. Both steps must run after every final field is assigned.
        addControls();
        handleAttributeSetChange(previewPanel.getPrintAttributeSet());
    }
    
    
    
    //  GETTER ACCESSOR METHODS _________________________________________________
    
    
    /**
     *  Retrieves the icon to use for the fit page scale button.
     */
    public static ImageIcon getFitPageButtonIcon()
    {
        return fitPageButtonIcon;
    }
    
    /**
     *  Retrieves the icon to use for the fit width scale button.
     */
    public static ImageIcon getFitWidthButtonIcon()
    {
        return fitWidthButtonIcon;
    }
    
    
    //  MISCELLANEOUS METHODS ___________________________________________________
    
    
    /**
     *  Handles attribute set updates to keep this component synchronized with
     *  its attributes.
     */
    public void handleAttributeSetChange(PrintRequestAttributeSet attributes)
    {
        FitToPages fitToPages = null;
        
        float scaleFactor = 1.0f;
        boolean scaleFactorClamped = false;
        
        // Attribute classes are looked up by name once and cached in the static fields below.
        FitToPagesSelected fitToPagesSelected =
                (FitToPagesSelected)attributes.get(fitToPagesSelectedClass ==
                null ? (fitToPagesSelectedClass =
                loadClass("jpdf.attribute.FitToPagesSelected")) :
                fitToPagesSelectedClass);
        
        // If fit mode selected, and any of fit width/page buttons available, then
        // display as such and discern appropriate scale button.
        if ((fitToPagesSelected == FitToPagesSelected.TRUE) && ((FIT_WIDTH_BUTTON
                != null) || (FIT_PAGE_BUTTON != null))) {
            // Reaching here means a fit button exists, which only happens when fitScalability is
            // non-null.
            fitToPages = (FitToPages)attributes.get(fitToPagesClass == null ?
                    (fitToPagesClass = loadClass("jpdf.attribute.FitToPages")) :
                    fitToPagesClass);
            // No specification for particular # of pages => fit to page width.
            if (fitToPages == null) {
                // With no FitToPages attribute, fit width is selected only when the support code
                // is 2. For any other code no button changes state here.
                if (fitScalability.getFitScalingSupportCode() == 2) {
                    FIT_WIDTH_BUTTON.setSelected(true);
                    // Clip the scale factor to the combo box range.
                    scaleFactorClamped = true;
                }
            }
            else {
                // Width is the number of pages across and height the number down. FitToPages(1, 1)
                // maps to fit page. Any other one-wide value, such as the fit width button's
                // FitToPages(1, 999), maps to fit width.
                int columns = fitToPages.getWidth();
                int rows = fitToPages.getHeight();
                if (columns == 1)  // One page wide => either fit page or fit width.
                {
                    if (rows == 1 && FIT_PAGE_BUTTON != null)  // If only one page specified,
                    {                                      // then use fit page mode.
                        FIT_PAGE_BUTTON.setSelected(true);
                        // Clip the scale factor to the combo box range.
                        scaleFactorClamped = true;
                    }
                    else if(FIT_WIDTH_BUTTON != null) {
                        FIT_WIDTH_BUTTON.setSelected(true);
                        // Clip the scale factor to the combo box range.
                        scaleFactorClamped = true;
                    }
                }
                else {  // Otherwise, custom scale factor.
                    // More than one page across has no matching fit button, so the hidden scale
                    // factor button takes the selection.
                    if (SCALE_FACTOR_BUTTON != null) {
                        SCALE_FACTOR_BUTTON.setSelected(true);
                    }
                }
            }
            // Use the scale factor computed by the printable.
            scaleFactor = fitScalability.getScaleFactor();
        }
        else {  // Otherwise, custom scale factor.
            if (SCALE_FACTOR_BUTTON != null) {
                SCALE_FACTOR_BUTTON.setSelected(true);
            }
            // Outside fit mode the value comes from the ScaleFactor attribute. Without one, the
            // display falls back to 1.0 (100%).
            ScaleFactor factor = (ScaleFactor)attributes.get(scaleFactorClass ==
                    null ? (scaleFactorClass =
                    loadClass("jpdf.attribute.ScaleFactor")) : scaleFactorClass);
            if (factor != null) {
                scaleFactor = factor.getValue();
            }
        }
        // Only a fit-derived scale is clamped to the combo box range. A stored ScaleFactor is
        // shown as it is.
        SCALE_COMBO_BOX.setScale(scaleFactor, scaleFactorClamped);
    }
    
    /**
     *  Retrieves whether to include a spinner to increment the scale factor of
     *  the combo box.
     */
    public static boolean isToIncludeIncrementSpinner()
    {
        return toIncludeIncrementSpinner;
    }
    
    
    //  ADJUSTER ACCESSOR METHODS _______________________________________________
    
    
    /**
     *  Specifies the icon to use for the fit page scale button.
     */
    public static void setFitPageButtonIcon(ImageIcon icon)
    {
        fitPageButtonIcon = icon;
    }
    
    /**
     *  Specifies the icon to use for the fit width scale button.
     */
    public static void setFitWidthButtonIcon(ImageIcon icon)
    {
        fitWidthButtonIcon = icon;
    }
    
    /**
     *  Specifies whether to include a spinner to increment the scale factor of
     *  the combo box.
     */
    public static void setToIncludeIncrementSpinner(boolean toInclude)
    {
        toIncludeIncrementSpinner = toInclude;
    }
    
    
    //  GUI SUPPORT METHODS _____________________________________________________
    
    
    /**
     *  Adds control components to this panel.
     */
    protected void addControls() {
        // A null scale factor button means the printable has no fit support, so the label and
        // combo box are added directly, with no button group.
        if (SCALE_FACTOR_BUTTON == null) {
            add(SCALE_LABEL);
            if (isToIncludeIncrementSpinner()) {
                // The spinner step is 0.05 in scale units, i.e. 5 percentage points per click.
                add(SCALE_COMBO_BOX.createSpinnerPanel(0.05f));
            }
            else add(SCALE_COMBO_BOX);
        }
        else {
            final int SPINNER_PANEL_X_GAP = 2;
            final int SPINNER_PANEL_Y_GAP = 0;
            // The label and combo box share a tight left-aligned subpanel (2 px horizontal gap, 0
            // vertical) so they stay together beside the fit buttons.
            JPanel leftPanel = new JPanel(new FlowLayout(
                    FlowLayout.LEFT, SPINNER_PANEL_X_GAP, SPINNER_PANEL_Y_GAP));
            leftPanel.setOpaque(false);
            
            leftPanel.add(SCALE_LABEL);
            if (isToIncludeIncrementSpinner()) {
                leftPanel.add(SCALE_COMBO_BOX.createSpinnerPanel(0.05f));
            }
            else leftPanel.add(SCALE_COMBO_BOX);
            add(leftPanel);
            
            ButtonGroup buttonGroup = new ButtonGroup();
            // The scale factor button joins the group but is never added to the panel. A
            // ButtonGroup cannot clear all of its selections, so selecting this hidden member is
            // what shows both fit buttons as unselected.
            buttonGroup.add(SCALE_FACTOR_BUTTON);
            
            // Add scale selection buttons.
            if (FIT_PAGE_BUTTON != null)
            {
                add(FIT_PAGE_BUTTON);
                buttonGroup.add(FIT_PAGE_BUTTON);
            }
            if (FIT_WIDTH_BUTTON != null)
            {
                add(FIT_WIDTH_BUTTON);
                buttonGroup.add(FIT_WIDTH_BUTTON);
            }
        }
    }
    
    /**
     *  Creates a fit page scale factor button, if requested by the provided
     *  implementation code.
     *
     *  @param  code    Code indicating what type of fit scaling is to be
     *      supported/presented.  This number can be from one (1) to three (3).
     *  @param  locale  Locale of the localized options to retrieve.
     */
    private IconToggleButton createFitPageButton(int code, Locale locale) {
        ScaleFitPageButton fitPageButton = null;
        // Only code 1 yields a fit page button. A null result means the button is left out.
        if (code == 1) {
            if (locale == null) {
                fitPageButton = new ScaleFitPageButton();
            }
            else fitPageButton = new ScaleFitPageButton(locale);
        }
        return fitPageButton;
    }
    
    /**
     *  Creates a fit page-width scale factor button, if requested by the provided
     *  implementation code.
     *
     *  @param  code    Code indicating what type of fit scaling is to be
     *      supported/presented.  This number can be from one (1) to three (3).
     *  @param  locale  Locale of the localized options to retrieve.
     */
    private IconToggleButton createFitWidthButton(int code, Locale locale) {
        ScaleFitWidthButton fitWidthButton = null;
        // Codes 1, 2 and 3 all yield a fit width button. Any other code returns null.
        if (code == 1 ||
                code == 3 ||
                code == 2) {
            if (locale == null) {
                fitWidthButton = new ScaleFitWidthButton();
            }
            else fitWidthButton = new ScaleFitWidthButton(locale);
        }
        return fitWidthButton;
    }
    
    
    /**
     *  Creates the scale combo box to be used in this panel.
     */
    private ScaleComboBox createScaleComboBox()
    {
        // Preset entries run from 25% to 200%, and 1f is the 100% entry.
        final float[] scaleValues = {
            .25f, .5f, .75f, 1f, 1.25f, 1.5f, 2f};
        
        PrintRequestAttributeSet attributeSet =
                previewControlPanel.getPrintAttributeSet();
        
        // Default bounds come from the attribute set via ContentDialogAdministrator.
        // ScaleFactorMin and ScaleFactorMax attributes, when present, replace them.
        float minimumScale = ContentDialogAdministrator.getMinScaleFactor(
                attributeSet);
        float maximumScale = ContentDialogAdministrator.getMaxScaleFactor(
                attributeSet);
        
        ScaleFactorMin scaleFactorMin = (ScaleFactorMin)attributeSet.get(
                scaleFactorMinClass == null ? (scaleFactorMinClass =
                loadClass("jpdf.attribute.ScaleFactorMin")) :
                scaleFactorMinClass);
        if (scaleFactorMin != null) {
            minimumScale = scaleFactorMin.getValue();
        }
        
        ScaleFactorMax scaleFactorMax = (ScaleFactorMax)attributeSet.get(
                scaleFactorMaxClass == null ? (scaleFactorMaxClass =
                loadClass("jpdf.attribute.ScaleFactorMax")) :
                scaleFactorMaxClass);
        if (scaleFactorMax != null) {
            maximumScale = scaleFactorMax.getValue();
        }
        
        return new ScaleComboBox(scaleValues, minimumScale, maximumScale);
    }
    
    
    
    //  INSTANCED SUBCLASSES ____________________________________________________
    
    
    /**
     *  Fit page width button which fits the document content at width within the
     *  printable area of the current paper size.
     */
    private class ScaleFitWidthButton
    extends IconToggleButton
    {
        //  ATTRIBUTES ______________________________________________________________
        
        
        /**
         *  Attribute specifying fit page width.
         */
        private final FitToPages fitToPages = new FitToPages(1, 999);
        
        
        //  CONSTRUCTORS ____________________________________________________________
        
        
        /**
         *  Constructs ScaleFitWidthButton.
         */
        private ScaleFitWidthButton()
        {
            super(getFitWidthButtonIcon(), "Fit Width");
        }
        
        /**
         *  Constructs ScaleFitWidthButton.
         *
         *  @param  locale  Locale of the localized options to retrieve.
         */
        private ScaleFitWidthButton(Locale locale)
        {
            super(getFitWidthButtonIcon(), ResourceAdministrator.
                    getLocalizedString("scaleFitWidth"));
        }
        
        
        //  SUPERCLASS OVERRIDES ____________________________________________________
        
        
        /**
         *  Performs an action.
         */
        public void actionPerformed(ActionEvent event)
        {
            PrintRequestAttributeSet attributeSet =
                    previewControlPanel.getPrintAttributeSet();
            
            // Set fit-to-page attributes.
            attributeSet.add(fitToPages);
            // Marking the set as fit-selected makes handleAttributeSetChange read FitToPages
            // rather than ScaleFactor. Adding an attribute replaces any earlier value of the same
            // category in the set.
            attributeSet.add(FitToPagesSelected.TRUE);
            
            // Move focus to the scale combo box.
            SCALE_COMBO_BOX.requestFocus();
            
            // Update preview render.
            previewControlPanel.handleAttributeSetUpdate(null);
        }
        
    }
    
    
    
    
    /**
     *  Fit page button which fits the document content within the printable area
     *  of the current paper size.
     */
    private class ScaleFitPageButton
    extends IconToggleButton
    {
        //  ATTRIBUTES ______________________________________________________________
        
        
        /**
         *  Attribute specifying fit page.
         */
        private final FitToPages fitToPages = new FitToPages(1, 1);
        
        
        //  CONSTRUCTORS ____________________________________________________________
        
        
        /**
         *  Constructs ScaleFitPageButton.
         */
        private ScaleFitPageButton()
        {
            super(getFitPageButtonIcon(), "Fit Page");
            
            // The button listens to itself, so a click runs actionPerformed below.
            addActionListener(this);
        }
        
        /**
         *  Constructs ScaleFitPageButton.
         *
         *  @param  locale  Locale of the localized options to retrieve.
         */
        private ScaleFitPageButton(Locale locale)
        {
            super(getFitPageButtonIcon(), ResourceAdministrator.
                    getLocalizedString("scaleFitPage"));
            
            addActionListener(this);
        }
        
        
        //  SUPERCLASS OVERRIDES ____________________________________________________
        
        
        /**
         *  Performs an action.
         */
        public void actionPerformed(ActionEvent event)
        {
            PrintRequestAttributeSet attributeSet =
                    previewControlPanel.getPrintAttributeSet();
            
            // Set fit-to-page attributes.
            attributeSet.add(fitToPages);
            // As with the fit width button, these adds replace any earlier FitToPages and
            // FitToPagesSelected values.
            attributeSet.add(FitToPagesSelected.TRUE);
            
            // Move focus to the scale combo box.
            SCALE_COMBO_BOX.requestFocus();
            
            // Update preview render.
            previewControlPanel.handleAttributeSetUpdate(null);
        }
    }
    
    
    
    
    /**
     *  Button which is selected when a scale factor is set manually.
     */
    private static class ScaleFactorButton
    extends IconToggleButton
    {
        //  CONSTRUCTORS ____________________________________________________________
        
        
        /**
         *  Constructs ScaleFactorButton.
         */
        private ScaleFactorButton()
        {
            // This button has no icon. It is only a hidden member of the button group and is never
            // added to the panel.
            super((ImageIcon)null, "Factor");
        }
        
        
        //  SUPERCLASS OVERRIDES ____________________________________________________
        
        /**
         *  Performs an action.
         */
        public void actionPerformed(ActionEvent event)
        {
            // Intentionally does nothing.
        }
    }
    
    
    
    
    /**
     *  This combo box listens to and acts upon selections of new scale
     *  factors.  The selected scale factor is applied to the
     *  current print attribute set and displayed in the preview panel.
     */
    private class ScaleComboBox
    extends PercentageComboBox
    implements ActionListener
    {
        //  ATTRIBUTES ______________________________________________________________
        
        
        /**
         *  Flag indicating whether we are performing system-initiated
         *  adjustments as to prevent user-initiated handling.
         */
        private boolean adjusting = false;
        /**
         *  <CODE>int</CODE> representation of the value of this combo box
         *  at its last completed adjustment.
         */
        private int lastScalePercent = -1;
        
        
        
        //  CONSTRUCTORS ____________________________________________________________
        
        
        /**
         *  Constructs ScaleComboBox.
         *
         *  @param  scaleOptions    Array of values to display in this panel's
         *      scale combo box.
         *  @param  minimumScale    Minimum document scale factor.
         *  @param  maximumScale    Maximum document scale factor.
         */
        public ScaleComboBox(float[] scaleOptions, float minimumScale,
                float maximumScale)
        {
            super(scaleOptions, minimumScale, maximumScale, "Scale");
            
            KeyBindingUtility.disableComboBoxKeys(this);
            // The box starts at 1.0 (100%). The outer constructor later syncs it with the
            // attribute set.
            setValue(1.0f);
            setOpaque(false);
            addActionListener(this);
            
            // On Mac, attach a popup menu listener for the top-level component.
            if (PlatformConstants.isMacOsX) {
                Component tlgp = AbstractPreviewToolbarPanel.getTopLevelGlassPane(
                        ScaleFactorToolbarPanel.this.previewControlPanel);
                // Without a top-level glass pane, no popup menu listener is attached.
                if (tlgp != null) {
                    addPopupMenuListener(
                            new AbstractPreviewToolbarPanel.MacPopupMenuListener(tlgp));
                }
            }
        }
        
        
        //  INTERFACE METHODS _______________________________________________________
        
        
        /**
         *  Performs an action.
         */
        public void actionPerformed(ActionEvent event)
        {
            PrintRequestAttributeSet attributeSet =
                    previewControlPanel.getPrintAttributeSet();
            float scaleFactor = 0f;
            float scaleFactor2 = 0f;
            
            scaleFactor = getValue2();
            
            // The superclass handles the event first, so getValue2 below reflects the new entry.
            super.actionPerformed(event);
            
            // Events fired during setScale are skipped, so a programmatic update is not written
            // back to the attribute set and re-rendered.
            if (adjusting)
                return;
            
            scaleFactor2 = getValue2();
            // Values are compared as whole percentages, so 1.254 and 1.246 both give 125 and count
            // as no change.
            int percent = Math.round(scaleFactor2 * 100.0f);
            if (lastScalePercent != percent)
            {
                // Update the scale factor value in the attribute set to match the combo
                // box selection.
                attributeSet.add(new ScaleFactor(scaleFactor2));
                
                // Turning fit mode off makes handleAttributeSetChange show this ScaleFactor
                // instead of a fit-computed scale.
                attributeSet.add(FitToPagesSelected.FALSE);
                if (SCALE_FACTOR_BUTTON != null && !SCALE_FACTOR_BUTTON.isSelected()) {
                    SCALE_FACTOR_BUTTON.setSelected(true);
                }
                
                // Update preview render.
                previewControlPanel.handleAttributeSetUpdate(
                        ScaleFactorToolbarPanel.this);
                
                // Resetting to -1 means the next user action is always applied, even at the same
                // percentage, until setScale records a value again.
                lastScalePercent = -1;
            }
        }
        
        
        //  OTHER METHODS ___________________________________________________________
        
        
        /**
         *  Sets the scale of this combo box.
         *
         *  @param  scale   Numeric scale factor value to display.
         *  @param  clamp   Flag indicating whether to clip the provided scale as
         *      to remain within the valid range of this combo box.
         */
        public void setScale(float scale, boolean clamp)
        {
            final float percentage;
            
            // Example: with a range of 0.25 to 2, a fit scale of 0.1 is shown as 0.25 and a fit
            // scale of 3.0 is shown as 2.
            if (clamp) {
                final float minValue = getMinValue();
                final float maxValue = getMaxValue();
                if (scale < minValue) {
                    scale = minValue;
                }
                else if (scale > maxValue) {
                    scale = maxValue;
                }
            }
            // Update scale factor value as to be reflected in combo box text.
            adjusting = true;
            // While adjusting is true, actionPerformed ignores any action event this call fires.
            setValue(scale);
            
            // Remember the percentage of the applied scale factor; it is
            // compared against before a user-initiated scale update.
            percentage = scale * 100f;
            // Example: a scale of 0.755 gives 75.5, which rounds to 76. actionPerformed skips any
            // value that rounds to this.
            lastScalePercent = Math.round(percentage);
            adjusting = false;
        }
    }
    
    
    
    
    //  CLASS METHODS ___________________________________________________________
    
    
    /**
     *  Turns a runtime <CODE>ClassNotFoundException</CODE> into a
     *  <CODE>NoClassDefFoundError</CODE>.
     *
     *  @param  className   Name of class to load.
     *
     *  @exception  NoClassDefFoundError    Class not found.
     */
    static Class loadClass(final String className)
    {
        // A failed class lookup becomes an unchecked NoClassDefFoundError that carries the
        // ClassNotFoundException as its cause, so callers need no try block.
        try {
            return Class.forName(className);
        }
        catch (final ClassNotFoundException exception) {
            throw (NoClassDefFoundError)(new NoClassDefFoundError().initCause(
                    exception));
        }
    }
    
    
    //  STATIC CLASS FIELDS _____________________________________________________
    
    
    // Cached attribute classes for attribute set lookups.
    static Class fitToPagesSelectedClass;
    static Class fitToPagesClass;
    static Class scaleFactorClass;
    static Class scaleFactorMinClass;
    static Class scaleFactorMaxClass;
    
}
