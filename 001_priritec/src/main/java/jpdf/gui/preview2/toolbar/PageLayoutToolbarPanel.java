/*
 * Presents the preview's four page layouts (single page, single row, single column and full grid)
 * as toggle buttons of which only one can be selected, and keeps them in step with the preview
 * control panel in both directions. Clicking a button whose layout differs from the current one
 * pushes that layout to the control panel, with this panel named as the source. Layout changes
 * reported through the PageLayoutObserver callback only move the selection. The constructor
 * selects the button that matches the control panel's current layout, and the static icons are
 * read once per button when it is built.
 */
package jpdf.gui.preview2.toolbar;

import java.awt.event.ActionEvent;
import java.util.Locale;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;

import jpdf.gui.preview2.PageLayout;
import jpdf.gui.preview2.PageLayoutObserver;
import jpdf.gui.preview2.PreviewPrintableControlPanel;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.toolbar.IconToggleButton;
import priritec.system.manage.BasicResourceManager;

public class PageLayoutToolbarPanel extends AbstractPreviewToolbarPanel
                                    implements PageLayoutObserver
{
    private static ImageIcon singlePageIcon;
    private static ImageIcon singleRowIcon;
    private static ImageIcon singleColIcon;
    private static ImageIcon fullGridIcon;
    
    static
    {
        singlePageIcon = BasicResourceManager.getIconResource("preview/previewLayoutPage.png");
        singleRowIcon = BasicResourceManager.getIconResource("preview/previewLayoutRow.png");
        singleColIcon = BasicResourceManager.getIconResource("preview/previewLayoutCol.png");
        fullGridIcon = BasicResourceManager.getIconResource("preview/previewLayoutGrid.png");
    }
    
    
    /**
     * Created in the constructor, so all four are always non-null, and each one is bound to
     * exactly one PageLayout value.
     */
    protected final IconToggleButton SINGLE_PAGE_LAYOUT_BUTTON;
    protected final IconToggleButton SINGLE_ROW_LAYOUT_BUTTON;
    protected final IconToggleButton SINGLE_COL_LAYOUT_BUTTON;
    protected final IconToggleButton FULL_GRID_LAYOUT_BUTTON;
    
    
    
    
    public PageLayoutToolbarPanel(PreviewPrintableControlPanel controlPanel)
    {
        this(controlPanel, null);
    }
    
    /**
     * A null locale gives English tooltips; any other locale takes the tooltips from the
     * ResourceAdministrator keys below.
     */
    public PageLayoutToolbarPanel(PreviewPrintableControlPanel controlPanel, Locale locale)
    {
        super(controlPanel);
        
        if(locale == null)
        {
            SINGLE_PAGE_LAYOUT_BUTTON = new PageLayoutButton(getSinglePageButtonIcon(), 
                                                            "Single Page", PageLayout.SINGLE_PAGE);
            
            SINGLE_ROW_LAYOUT_BUTTON = new PageLayoutButton(getSingleRowButtonIcon(), 
                                                        "Single Row", PageLayout.SINGLE_ROW);
            
            SINGLE_COL_LAYOUT_BUTTON = new PageLayoutButton(getSingleColButtonIcon(), 
                                                            "Single Column", PageLayout.SINGLE_COL);
            
            FULL_GRID_LAYOUT_BUTTON = new PageLayoutButton(getFullGridButtonIcon(), "Full Grid", 
                                                           PageLayout.FULL_GRID);
        }
        else
        {
            SINGLE_PAGE_LAYOUT_BUTTON = new PageLayoutButton(getSinglePageButtonIcon(), 
                    ResourceAdministrator.getLocalizedString("priviewLayout.singlePage"), 
                    PageLayout.SINGLE_PAGE);
            
            SINGLE_ROW_LAYOUT_BUTTON = new PageLayoutButton(getSingleRowButtonIcon(), 
                    ResourceAdministrator.getLocalizedString("priviewLayout.singleRow"), 
                    PageLayout.SINGLE_ROW);
            
            SINGLE_COL_LAYOUT_BUTTON = new PageLayoutButton(getSingleColButtonIcon(), 
                    ResourceAdministrator.getLocalizedString("priviewLayout.singleCol"), 
                    PageLayout.SINGLE_COL);
            
            FULL_GRID_LAYOUT_BUTTON = new PageLayoutButton(getFullGridButtonIcon(), 
                    ResourceAdministrator.getLocalizedString("priviewLayout.fullGrid"), 
                    PageLayout.FULL_GRID);
        }
        
        // The buttons must be built and grouped before the initial selection below, which relies
        // on the group to clear the other buttons.
        addControls();
        
        // Marks the button for the layout the control panel already has, so the toolbar opens in
        // agreement with the preview.
        selectLayoutButton(previewControlPanel.getPageLayout());
    }

    
    public static ImageIcon getFullGridButtonIcon()
    {
        return fullGridIcon;
    }

    
    public static ImageIcon getSingleColButtonIcon()
    {
        return singleColIcon;
    }

    
    public static ImageIcon getSinglePageButtonIcon()
    {
        return singlePageIcon;
    }

    
    public static ImageIcon getSingleRowButtonIcon()
    {
        return singleRowIcon;
    }

    
    /**
     * Only updates which button is selected; it makes no call back into the control panel.
     */
    public void handlePageLayoutChange(PageLayout layout)
    {
        selectLayoutButton(layout);
    }


    /**
     * Affects only panels built after the call, because each button receives its icon in its
     * constructor.
     */
    public static void setFullGridButtonIcon(ImageIcon icon)
    {
        PageLayoutToolbarPanel.fullGridIcon = icon;
    }

    
    public static void setSingleColButtonIcon(ImageIcon icon)
    {
        PageLayoutToolbarPanel.singleColIcon = icon;
    }

    
    public static void setSinglePageButtonIcon(ImageIcon icon)
    {
        PageLayoutToolbarPanel.singlePageIcon = icon;
    }

    
    public static void setSingleRowButtonIcon(ImageIcon icon)
    {
        PageLayoutToolbarPanel.singleRowIcon = icon;
    }

    
    
    protected void addControls()
    {
        // The group allows one selection at a time, so selecting one toggle unselects the rest.
        // The variable is local, but the group stays in use through the button models that refer
        // to it.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(SINGLE_PAGE_LAYOUT_BUTTON);
        buttonGroup.add(SINGLE_ROW_LAYOUT_BUTTON);
        buttonGroup.add(SINGLE_COL_LAYOUT_BUTTON);
        buttonGroup.add(FULL_GRID_LAYOUT_BUTTON);
        
        this.add(SINGLE_PAGE_LAYOUT_BUTTON);
        this.add(SINGLE_ROW_LAYOUT_BUTTON);
        this.add(SINGLE_COL_LAYOUT_BUTTON);
        this.add(FULL_GRID_LAYOUT_BUTTON);
    }
    
    
    /**
     * Any value other than the first three, null included, falls through to selecting Full Grid.
     */
    private void selectLayoutButton(PageLayout pageLayout)
    {
        if(pageLayout == PageLayout.SINGLE_PAGE)
        {
            SINGLE_PAGE_LAYOUT_BUTTON.setSelected(true);
        }
        else if(pageLayout == PageLayout.SINGLE_ROW)
        {
            SINGLE_ROW_LAYOUT_BUTTON.setSelected(true);
        }
        else if(pageLayout == PageLayout.SINGLE_COL)
        {
            SINGLE_COL_LAYOUT_BUTTON.setSelected(true);
        }
        else
        {
            FULL_GRID_LAYOUT_BUTTON.setSelected(true);
        }
    }
    
    
    
    private class PageLayoutButton extends IconToggleButton
    {
        /**
         * The layout this button stands for, compared with the control panel's current layout on
         * each click.
         */
        private final PageLayout            layout;
        private final PageLayoutToolbarPanel owner = PageLayoutToolbarPanel.this;
        
        private PageLayoutButton(ImageIcon icon, String toolTipText, PageLayout pageLayout)
        {
            super(icon, toolTipText);
            this.layout = pageLayout;
        }
        
        public void actionPerformed(ActionEvent e) 
        {
            // Clicking the button whose layout is already active sends nothing; for example,
            // clicking Single Row while Single Row is in use does nothing.
            if(owner.previewControlPanel.getPageLayout() != layout)
            {
                // Passes the panel, not the button, as the origin of the change.
                owner.previewControlPanel.setPageLayout(owner, layout);
                
                // When the event did not come from this button, its selected state is set here so
                // that the group shows the new layout.
                if(e.getSource() != this)
                {
                    this.setSelected(true);
                }
            }
        }
    };
}
