package jpdf.gui.preview2.toolbar;

import java.util.Locale;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.SizeToFitPageHeight;
import jpdf.attribute.SizeToFitPageWidth;
import jpdf.gui.preview2.PreviewPrintableControlPanel;
import jpdf.manage.ResourceAdministrator;

/**
 * Toolbar panel with a size combo box. Its four options map the SizeToFitPageWidth and
 * SizeToFitPageHeight flags to preferred, fit width, fit height and fit page.
 */
public class SizeToolbarPanel
extends AbstractComboBoxToolbarPanel
{
    //  CONSTRUCTORS ____________________________________________________________
    
    
    /**
     *  Constructs SizeToolbarPanel.
     *
     *  @param  previewPanel  Provider of preview/print interface to track and update.
     */
    public SizeToolbarPanel(PreviewPrintableControlPanel previewPanel)
    {
        // The trailing space separates the label from the combo box. The localized constructor
        // adds the same space.
        super(previewPanel, "Size: ");
    }
    
    /**
     *  Constructs SizeToolbarPanel.
     *
     *  @param  previewPanel  Provider of preview/print interface to track and update.
     *  @param  locale        Locale of the localized options to retrieve.
     */
    public SizeToolbarPanel(PreviewPrintableControlPanel previewPanel,
            Locale locale)
    {
        super(previewPanel, ResourceAdministrator.
                getLocalizedString("label.size") + " ", locale);
    }
    
    
    //  INTERFACE METHODS _______________________________________________________
    
    
    /**
     *  Handles attribute set updates to keep this component synchronized with
     *  its attributes.
     */
    public void handleAttributeSetChange(PrintRequestAttributeSet attributes)
    {
        boolean fitToWidth = SizeToFitPageWidth.isToSizeToFitWidth(attributes);
        boolean fitToHeight = SizeToFitPageHeight.isToSizeToFitHeight(
                attributes);
        
        // Set combo box selection depending on provided fit values.
        if (!(fitToWidth || fitToHeight)) {
            // These indices must match the option order in buildComboBoxOptionList: 0 for neither
            // flag, 1 for width only, 2 for height only and 3 for both.
            COMBO_BOX.setSelectedIndex(0);  // Not fit-to page.
        }
        else if (fitToWidth && fitToHeight) {  // Fit to width and height.
            COMBO_BOX.setSelectedIndex(3);
        }
        else if (fitToWidth) {  // Only fit to width.
            COMBO_BOX.setSelectedIndex(1);
        }
        else {  // Only fit to height.
            COMBO_BOX.setSelectedIndex(2);
        }
    }
    
    
    //  MISCELLANEOUS METHODS ___________________________________________________
    
    
    /**
     *  Builds the option list of this combo box.
     *
     *  @param  locale  Locale of the localized options to retrieve.
     */
    protected ComboBoxOption[] buildComboBoxOptionList(Locale locale)
    {
        // handleAttributeSetChange selects by the index order used here, so reordering this array
        // needs the same change there.
        ComboBoxOption[] options = new ComboBoxOption[4];
        
        // A null locale selects the built-in English labels. Otherwise the labels come from
        // localized resources.
        if (locale == null) {
            options[0] = new ComboBoxOption("Preferred",
                    createSizeAttributeSet(false, false));
            
            options[1] = new ComboBoxOption("Fit Page Width",
                    createSizeAttributeSet(true, false));
            
            options[2] = new ComboBoxOption("Fit Page Height",
                    createSizeAttributeSet(false, true));
            
            options[3] = new ComboBoxOption("Fit Page",
                    createSizeAttributeSet(true, true));
        }
        else {
            options[0] = new ComboBoxOption(ResourceAdministrator.
                    getLocalizedString("size.preferred"),
                    createSizeAttributeSet(false, false));
            
            options[1] = new ComboBoxOption(ResourceAdministrator.
                    getLocalizedString("size.fitPageWidth"),
                    createSizeAttributeSet(true, false));
            
            options[2] = new ComboBoxOption(ResourceAdministrator.
                    getLocalizedString("size.fitPageHeight"),
                    createSizeAttributeSet(false, true));
            
            options[3] = new ComboBoxOption(ResourceAdministrator.
                    getLocalizedString("size.fitPage"),
                    createSizeAttributeSet(true, true));
        }
        
        return (options);
    }
    
    
    //  METHODS _________________________________________________________________
    
    
    /**
     *  Creates a print request attribute set corresponding to the given
     *  values.
     */
    private static PrintRequestAttributeSet createSizeAttributeSet(
            boolean toFitWidth, boolean toFitHeight)
    {
        PrintRequestAttributeSet attributeSet =
                new HashPrintRequestAttributeSet();
        
        // Both flags are always added as TRUE or FALSE, so each option's set states both
        // categories explicitly.
        if (toFitWidth) {
            attributeSet.add(SizeToFitPageWidth.TRUE);
        }
        else attributeSet.add(SizeToFitPageWidth.FALSE);
        
        if (toFitHeight) {
            attributeSet.add(SizeToFitPageHeight.TRUE);
        }
        else attributeSet.add(SizeToFitPageHeight.FALSE);
        
        return (attributeSet);
    }
}
