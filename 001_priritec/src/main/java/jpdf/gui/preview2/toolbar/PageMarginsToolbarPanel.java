/*
 * Places a margins editor in the preview toolbar, inside a popup opened from a label that names
 * the margins and their units. Margin edits reach updatePrintableArea in the inner editor, which
 * tells the preview control panel that the attribute set changed. Changes that arrive through
 * handleAttributeSetChange only reload the editor from the shared PrintInfoHolder. A flag set
 * around each reload and around the initial setup keeps those loads from posting updates back to
 * the control panel. Opening the popup turns on margin highlighting in the preview and, on Mac OS
 * X, shows the top-level glass pane; closing the popup reverses both.
 */
package jpdf.gui.preview2.toolbar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jpdf.gui.PrintInfoHolder;
import jpdf.gui.controller.AbstractPrintOptionsControllerPanel;
import jpdf.gui.controller.PageMarginsPanel;
import jpdf.gui.preview2.AttributeSetChangeObserver;
import jpdf.gui.preview2.PreviewPrintableControlPanel;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.popup.SelectionPopup;
import priritec.system.constant.PlatformConstants;

public class PageMarginsToolbarPanel extends AbstractPreviewToolbarPanel
                                     implements AttributeSetChangeObserver
{
    /**
     * Built in the constructor after printInfoHolder is set, because the editor reads the holder
     * while it is being constructed.
     */
    private final    MarginsControllerPanel marginsController;
    private final    PrintInfoHolder        printInfoHolder;
    
    
    
    
    public PageMarginsToolbarPanel(PrintInfoHolder printInfoHolder, 
                                   PreviewPrintableControlPanel controlPanel)
    {
        this(printInfoHolder, controlPanel, null);
    }
    
    public PageMarginsToolbarPanel(PrintInfoHolder printInfoHolder, 
                                   PreviewPrintableControlPanel controlPanel, Locale locale)
    {
        super(controlPanel);
        
        // Must come before the editor is created, since the editor's constructor fetches this
        // field through getPrintInfoHolder.
        this.printInfoHolder = printInfoHolder;
        
        if(locale == null)
        {
            marginsController = new MarginsControllerPanel();
        }
        else
        {
            marginsController = new MarginsControllerPanel(locale);
        }
        
        // Runs after marginsController is assigned, because the popup built here reads the
        // controller for both its label and its content.
        addMarginControls();
    }



    
    public void handleAttributeSetChange(PrintRequestAttributeSet attributeSet)
    {
        // Reloads the editor from the print info holder without notifying the control panel in
        // return.
        marginsController.refreshPrintOptions();
    }


    
    protected void addMarginControls()
    {
        JPanel marginsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        marginsPanel.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
        marginsPanel.add(new MarginsComboPopup());
        
        this.add(marginsPanel);
    }




    /**
     * Label used on Mac OS X whose text colour stays black, whatever foreground is set on it.
     */
    private static class MacValueLabel extends JLabel
    {
        public MacValueLabel(String label)
        {
            super(label);
            setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
        }

        public Color getForeground()
        {
            return Color.BLACK;
        }
    }
    
    
    
    
    /**
     * Builds the popup's trigger label from the title followed by the media size units in
     * parentheses. On Mac OS X it uses MacValueLabel with its own border; elsewhere it is a plain
     * label with 2 by 3 pixel padding.
     */
    static JLabel createUnitsLabel(String title)
    {
        JLabel valueLabel = null;
        
        String labelValue = title + " (" + 
                            ResourceAdministrator.getMediaSizeUnitsString() + ")";

        
        if(PlatformConstants.isMacOsX)
        {
            valueLabel = new MacValueLabel(labelValue);
        }
        else
        {
            valueLabel = new JLabel(labelValue);
            valueLabel.setBorder(BorderFactory.createEmptyBorder(2, 3, 2, 3));
        }
        
        // Pins the preferred size to the size computed for the current text, so later layout
        // passes keep that size.
        Dimension prefSize = valueLabel.getPreferredSize();
        valueLabel.setPreferredSize(prefSize);
        
        return valueLabel;
    }


    /**
     * Static accessors that the inner classes use to reach the outer instance's fields.
     */
    static MarginsControllerPanel getMarginsController(PageMarginsToolbarPanel panel)
    {
        return panel.marginsController;
    }

    
    static PrintInfoHolder getPrintInfoHolder(PageMarginsToolbarPanel panel)
    {
        return panel.printInfoHolder;
    }




    private class MarginsControllerPanel extends PageMarginsPanel
    {
        /**
         * True while the editor is being filled from the holder; updatePrintableArea then stops
         * after the base update and sends nothing to the control panel.
         */
        private       boolean    initializing = false;
        
        /**
         * The preview's top-level glass pane on Mac OS X, shown while the popup is open; it is
         * null on other platforms.
         */
        private final Component  helperComponent;
        
        
        

        private MarginsControllerPanel()
        {
            super();
            
            // Initial setup runs with the flag set, so the values loaded here are not passed on to
            // the control panel.
            initializing = true;
            initializePrintOptions(PageMarginsToolbarPanel.getPrintInfoHolder(PageMarginsToolbarPanel.this));
            updatePrintOptions(PageMarginsToolbarPanel.getPrintInfoHolder(PageMarginsToolbarPanel.this));
            initializing = false;
            
            if(PlatformConstants.isMacOsX)
            {
                helperComponent = AbstractPreviewToolbarPanel.getTopLevelGlassPane(
                                        PageMarginsToolbarPanel.this.previewControlPanel);
            }
            else
            {
                helperComponent = null;
            }
        }
        
        
        private MarginsControllerPanel(Locale locale)
        {
            super(locale);
            
            initializing = true;
            initializePrintOptions(PageMarginsToolbarPanel.getPrintInfoHolder(PageMarginsToolbarPanel.this));
            updatePrintOptions(PageMarginsToolbarPanel.getPrintInfoHolder(PageMarginsToolbarPanel.this));
            initializing = false;
            
            if(PlatformConstants.isMacOsX)
            {
                helperComponent = AbstractPreviewToolbarPanel.getTopLevelGlassPane(
                                        PageMarginsToolbarPanel.this.previewControlPanel);
            }
            else
            {
                helperComponent = null;
            }
        }
        
        
        
        
        /**
         * Lets the base class update the printable area, always with updateMediaSizeSelection
         * forced to false, and then notifies the control panel unless initializing is set.
         */
        protected void updatePrintableArea(PrintInfoHolder printInfoHolder, 
                                           AbstractPrintOptionsControllerPanel.MarginValuesHolder marginValues, 
                                           boolean updatePrintableImageableArea,
                                           boolean updateMediaSizeSelection)
        {
            super.updatePrintableArea(printInfoHolder, 
                                      marginValues, 
                                      updatePrintableImageableArea,
                                      false);
            
            if(initializing)
            {
                return;
            }
            
            // With uniform margins selected, the control panel is notified only when all four
            // margins hold the same value; one differing value means no notification. Without
            // uniform margins, every update notifies.
            if(isUniformMarginsSelected())
            {
                if(marginValues.areAllMarginsSame())
                {
                    PageMarginsToolbarPanel.this.previewControlPanel.handleAttributeSetUpdate(PageMarginsToolbarPanel.this);
                }
            }
            else
            {
                PageMarginsToolbarPanel.this.previewControlPanel.handleAttributeSetUpdate(PageMarginsToolbarPanel.this);
            }
        }
        

        /**
         * Unlike construction, only initializePrintOptions runs here, and the flag keeps any
         * resulting updates from notifying the control panel.
         */
        private void refreshPrintOptions()
        {
            initializing = true;
            initializePrintOptions(PageMarginsToolbarPanel.getPrintInfoHolder(PageMarginsToolbarPanel.this));
            initializing = false;
        }
        
        static Component getHelperComponent(MarginsControllerPanel controllerPanel)
        {
            return controllerPanel.helperComponent;
        }
    }





    /**
     * Popup whose trigger is the units label built from the editor's name and whose content is the
     * margins editor itself.
     */
    private class MarginsComboPopup extends SelectionPopup
    {
        public MarginsComboPopup()
        {
            super(PageMarginsToolbarPanel.createUnitsLabel(
                        PageMarginsToolbarPanel.getMarginsController(PageMarginsToolbarPanel.this).getName()), 
                    PageMarginsToolbarPanel.getMarginsController(PageMarginsToolbarPanel.this));
            
            // Lets the popup trigger take keyboard focus.
            setFocusable(true);
        }
        

        protected void setValuePanel(SelectedValuePanel valuePanel)
        {
            // DO NOTHING.
        }


        protected void selectNextItem()
        {
            // DO NOTHING, OVERRIDDEN.
        }


        protected void confirmSelection()
        {
            // DO NOTHING, OVERRIDDEN.
        }
        
        
        /**
         * Calls the base method first, then clears the preview's margin highlighting and hides the
         * Mac helper pane if one exists.
         */
        public void hidePopup()
        {
            super.hidePopup();
            
            PageMarginsToolbarPanel.this.previewControlPanel.setHighlightingMargins(false);
            
            if(MarginsControllerPanel.getHelperComponent(getMarginsController(PageMarginsToolbarPanel.this)) != null)
            {
                MarginsControllerPanel.getHelperComponent(getMarginsController(PageMarginsToolbarPanel.this)).setVisible(false);
            }
        }
        
        
        /**
         * Mirrors hidePopup: after the base method shows the popup, the preview highlights the
         * margins and the Mac helper pane, if present, is made visible.
         */
        public void showPopup()
        {
            super.showPopup();
            
            PageMarginsToolbarPanel.this.previewControlPanel.setHighlightingMargins(true);
            
            if(MarginsControllerPanel.getHelperComponent(getMarginsController(PageMarginsToolbarPanel.this)) != null)
            {
                MarginsControllerPanel.getHelperComponent(getMarginsController(PageMarginsToolbarPanel.this)).setVisible(true);
            }
        }
    }
}
