/*
 * Builds a preview toolbar that holds a Page Setup button, a Print button or both. Each button
 * forwards its click to the PreviewPrintableDialog given at construction, through
 * displayPageSetupDialog or performPrintAction. The icons are static and shared by every instance,
 * and each button reads its icon once when it is built, so the static setters affect only panels
 * built afterwards. A null locale gives fixed English labels; any other locale gives labels from
 * ResourceAdministrator. A button that is left out stays null and is skipped both when adding
 * controls and when setting the tooltip.
 */
package jpdf.gui.preview2.toolbar;

import java.awt.event.ActionEvent;
import java.util.Locale;

import javax.swing.ImageIcon;

import jpdf.gui.preview2.PreviewPrintableDialog;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.toolbar.ToolbarButton;
import priritec.system.manage.BasicResourceManager;

public class DialogFactoryToolbarPanel extends AbstractPreviewToolbarPanel
{
    /**
     * Loaded once when the class is initialised, and replaced only through the static setters.
     */
    private static ImageIcon printButtonIcon;
    private static ImageIcon pageSetupButtonIcon;
    
    static
    {
        printButtonIcon = BasicResourceManager.getIconResource("preview/print.png");
        pageSetupButtonIcon = BasicResourceManager.getIconResource("preview/pageSetup.png");
    }
    
    protected final ToolbarButton SETUP_BUTTON;
    protected final ToolbarButton PRINT_BUTTON;


    private final PreviewPrintableDialog  previewDialog;




    /**
     * Delegates with a null locale, so both labels use the fixed English text.
     */
    public DialogFactoryToolbarPanel(PreviewPrintableDialog dialog, 
                                              boolean addPageSetupButton, 
                                              boolean addPrintButton)
    {
        this(dialog, null, addPageSetupButton, addPrintButton);
    }
    
    
    public DialogFactoryToolbarPanel(PreviewPrintableDialog dialog, Locale locale,
                                              boolean addPageSetupButton, 
                                              boolean addPrintButton)
    {
        // The dialog must be non-null, because its control panel is read before any other step.
        super(dialog.getPreviewControlPanel());
        
        // Rejects a panel with no buttons: (dialog, false, false) throws, while (dialog, false,
        // true) gives a panel with only the Print button.
        if(!addPageSetupButton && !addPrintButton)
        {
            throw new IllegalArgumentException("Either the Page Setup or Print button must be included.");
        }
        
        previewDialog = dialog;
        
        if(locale == null)
        {
            SETUP_BUTTON = (addPageSetupButton ? new PageSetupDialogButton() : null);
            PRINT_BUTTON = (addPrintButton ? new PrintDialogButton() : null);
        }
        else
        {
            SETUP_BUTTON = (addPageSetupButton ? new PageSetupDialogButton(locale) : null);
            PRINT_BUTTON = (addPrintButton ? new PrintDialogButton(locale) : null);
        }
        
        // Runs last, after both button fields have their final values, so it sees which buttons
        // were built.
        addControls();
    }
    
    
    public static ImageIcon getPageSetupButtonIcon()
    {
        return pageSetupButtonIcon;
    }
    
    public static ImageIcon getPrintButtonIcon()
    {
        return printButtonIcon;
    }
    
    /**
     * Takes effect only for buttons created after the call; existing buttons keep the icon they
     * were built with.
     */
    public static void setPageSetupButtonIcon(ImageIcon icon)
    {
        pageSetupButtonIcon = icon;
    }
    
    public static void setPrintButtonIcon(ImageIcon icon)
    {
        printButtonIcon = icon;
    }
    
    public void setPrintButtonToolTipText(String toolTipText)
    {
        // Does nothing when the panel was built without a Print button.
        if(PRINT_BUTTON != null)
        {
            PRINT_BUTTON.setToolTipText(toolTipText);
        }
    }
    
    
    protected void addControls()
    {
        if(SETUP_BUTTON != null)
        {
            this.add(SETUP_BUTTON);
        }
        
        if(PRINT_BUTTON != null)
        {
            this.add(PRINT_BUTTON);
        }
    }
    
    
    
    
    private class PageSetupDialogButton extends ToolbarButton
    {
        /**
         * Alias for the enclosing panel, used by the click handler to reach its dialog.
         */
        private final DialogFactoryToolbarPanel owner = DialogFactoryToolbarPanel.this;
        
        public PageSetupDialogButton()
        {
            super(getPageSetupButtonIcon(), "Page Setup...");
        }
        
        public PageSetupDialogButton(Locale locale)
        {
            // The label is the localized "pageSetup" text with "..." appended.
            super(getPageSetupButtonIcon(), ResourceAdministrator.getLocalizedString("pageSetup") 
                                                + "...");
        }
        
        public void actionPerformed(ActionEvent e) 
        {
            owner.previewDialog.displayPageSetupDialog();
        }
    };
    
    
    
    
    
    private class PrintDialogButton extends ToolbarButton
    {
        private final DialogFactoryToolbarPanel owner = DialogFactoryToolbarPanel.this;
        
        public PrintDialogButton()
        {
            super(getPrintButtonIcon(), "Print...");
        }
        
        public PrintDialogButton(Locale locale)
        {
            super(getPrintButtonIcon(), ResourceAdministrator.getLocalizedString("print") + "...");
        }
        
        public void actionPerformed(ActionEvent e) 
        {
            owner.previewDialog.performPrintAction();
        }
    };

}
