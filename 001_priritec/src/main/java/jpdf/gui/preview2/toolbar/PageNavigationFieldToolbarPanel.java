/*
 * Shows a "Page:" label, an editable page number field and a page count label in the preview
 * toolbar, and refreshes all three whenever handlePageNavigation reports a page index and page
 * count. The constructor adds the controls and then shows the first page.
 */
package jpdf.gui.preview2.toolbar;

import java.awt.FlowLayout;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jpdf.gui.preview2.PreviewPrintableControlPanel;
import jpdf.manage.ResourceAdministrator;

public class PageNavigationFieldToolbarPanel extends AbstractPageNavigationToolbarPanel
{
    protected final JLabel PAGE_LABEL = new JLabel(ResourceAdministrator.getLocalizedString("page") + ": ");
    
    
    
    
    public PageNavigationFieldToolbarPanel(PreviewPrintableControlPanel previewControlPanel,
                                           boolean showNavigationButtons)
    {
        this(previewControlPanel, null, showNavigationButtons);
    }
    
    public PageNavigationFieldToolbarPanel(PreviewPrintableControlPanel previewControlPanel,
                                           Locale locale, boolean showNavigationButtons)
    {
        super(previewControlPanel, locale, showNavigationButtons);
        
        addControls();
        
        // Index 0 shows page 1 out of the control panel's current page count.
        handlePageNavigation(0, previewControlPanel.getPageCount());
    }

    

    /**
     * The index is zero-based and shown plus one. For example, index 2 with 10 pages sets the
     * field to 3, sets the count label to formatPageCount(10) and sizes the field for
     * countDigits(10) digits.
     */
    public void handlePageNavigation(int index, int newPageCount)
    {
        PAGE_NUMBER_INPUT_FIELD.setText(Integer.toString(index + 1));
        PAGE_COUNT_LABEL.setText(formatPageCount(newPageCount));
        
        updateFieldState(index, newPageCount);
        
        PAGE_NUMBER_INPUT_FIELD.setDigitCount(countDigits(newPageCount));
    }


    protected void addControls()
    {
        JPanel fieldContainer = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        fieldContainer.setOpaque(false);
        fieldContainer.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 0));
        
        fieldContainer.add(PAGE_LABEL);
        fieldContainer.add(PAGE_NUMBER_INPUT_FIELD);
        fieldContainer.add(PAGE_COUNT_LABEL);
        
        this.add(fieldContainer);
    }
    
    
    private void updateFieldState(int index, int newPageCount)
    {
        // A negative index blanks the field, replacing the index + 1 text written just before.
        if(index >= 0)
        {
            PAGE_NUMBER_INPUT_FIELD.setText(Integer.toString(index + 1));
        }
        else
        {
            PAGE_NUMBER_INPUT_FIELD.setText("");
        }
        
        // Editing is enabled only when there is more than one page; with 0 or 1 page the field is
        // disabled.
        PAGE_NUMBER_INPUT_FIELD.setEnabled(newPageCount > 1);
    }
}
