/*
 * Offers a printable participation form that can be previewed for one library or for all of them.
 * One MassLibraryFormPanel instance is shared by every printer built here. Its values are loaded
 * before a one-library printer is built. For the all-libraries printer, a PrintAllCustomizer
 * reloads them by page number as each page prints. The preview dialog omits the print layout tab
 * and adds a library combo box to its toolbar. Each combo selection builds the matching printer
 * and hands it to the preview; until then a hint panel is shown.
 */
package bellator.gui.report.form;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;

import javax.print.attribute.AttributeSet;
import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jpdf.gui.preview2.PreviewPrintableDialog;
import jpdf.gui.preview2.toolbar.AbstractPreviewToolbarPanel;
import jpdf.manage.PrintParameterHolder;
import jpdf.printer.AbstractPrinter;
import jpdf.printer.PrintCustomizer;
import jpdf.report.AbstractSectionOptions;
import jpdf.report.ComponentSectionOptions;
import jpdf.report.ReportFactory;
import jpdf.report.ReportPrinter;

import bellator.gui.DemoDriverFrame;
import bellator.gui.report.data.LibraryData;

public class ParticipationFormPanel extends PrintFormReport
	{
	/**
	 * Both sentinels are compared by reference in actionPerformed, which works because these same
	 * String objects are the ones added to the combo box.
	 */
	private final String allOption = "<< ALL >>";
	private final String selectOption = "<< SELECT >>";
	/**
	 * Shared by all printers from this class, so loading new values changes what any of them
	 * renders next.
	 */
	private final MassLibraryFormPanel formValues = new MassLibraryFormPanel();
	/**
	 * Set by createPreviewDialog; the toolbar panel reaches the dialog through getPreviewDialog.
	 */
	private FormPreviewDialog previewDialog = null;
	
	
	public ParticipationFormPanel()
		{
		super("MARLS Participation Form");
		}
	
	
    /**
     * The default printer shows the first library, index 0.
     */
    public ReportPrinter createPrinter()
    	{
    	return getPrinterForLibrary(0);
    	}
    	
    	
    protected PreviewPrintableDialog createPreviewDialog()
    	{
    	DemoDriverFrame appFrame = DemoDriverFrame.getInstance();
    	JPanel panel = null;

    	appFrame.setWaitCursor();
		previewDialog = new FormPreviewDialog(appFrame);
		previewDialog.getDialogFactory().setToIncludePrintLayoutTab(false);
		
		// Set Preview Empty Component
		panel = createHintPanel();
		previewDialog.getPreviewControlPanel().setEmptyDisplayComponent(panel);
		return previewDialog;
    	}
	
	
	/**
	 * Builds one section per library, each pointing at the same ComponentSectionOptions; only
	 * options[0] is filled. The sections differ only because the customizer reloads formValues
	 * before each page.
	 */
	public ReportPrinter getAllPrinter()
    	{		
		final AbstractSectionOptions[] options = new AbstractSectionOptions[3];
		final String[] libraries = LibraryData.getLibraryNames();
		
		options[0] = new ComponentSectionOptions(attributes, formValues);
		
        // One section per library, all sharing the same options
        final AbstractSectionOptions[] sectionOptions = new AbstractSectionOptions[libraries.length];

        for (int i = 0; i < libraries.length; i++)
            {
            sectionOptions[i] = options[0];
            }
		
		ReportPrinter printer = ReportFactory.createReportPrinter(reportTitle, sectionOptions, 0);
		printer.setPrintCustomizer(new PrintAllCustomizer());
		return printer;
		}
	
	    	
    /**
     * Loads the chosen library into the shared form panel, then builds a one-section printer
     * around it.
     */
    private ReportPrinter getPrinterForLibrary(int libIndex)
    	{
    	final AbstractSectionOptions[] options = new AbstractSectionOptions[1];
       
        formValues.setFormValues(LibraryData.getLibrary(libIndex));
        options[0] = new ComponentSectionOptions(attributes, formValues);
        return ReportFactory.createReportPrinter(reportTitle, options, 0);
    	}
    	
	
	private static JPanel createHintPanel()
		{
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 10));
		JLabel hint = null;
		
		hint = createLabel("Select the Library whose form is to be displayed from the toolbar above.");
		panel.add(hint);
		panel.setOpaque(true);
    	panel.setBackground(Color.WHITE);
    	panel.setBorder(BorderFactory.createLineBorder(Color.ORANGE, 4));
		return panel;
		}
	
	
	private FormPreviewDialog getPreviewDialog()
		{
		return previewDialog;
		}


	// ================================ Inner Class For Print All Job ===========================
	private class PrintAllCustomizer implements PrintCustomizer
		{
		
		/**
		*	The customizePrint method allows any client to assign the specified <I>graphics</I> print parameter
		*	any customizations he wishes to make to this graphics object for the current print event.
		*/
		
		public java.awt.Graphics2D customizePrint(java.awt.Graphics2D graphics, PageFormat pageFormat, 
			int pageNumber, AbstractPrinter printer, AttributeSet attributeSet, PrintParameterHolder paramHolder)
			{
			// Page n shows library n, since pageNumber is passed straight to
			// LibraryData.getLibrary.
			formValues.setFormValues(LibraryData.getLibrary(pageNumber));
			return graphics;
			}
		}
	
	
	// ==================================== Special Inner Class For This Demo ========================
	private class FormPreviewDialog extends PreviewPrintableDialog
		{
		private FormPreviewDialog(DemoDriverFrame ownerFrame)
			{
			super(ownerFrame, null, false, true);
			// Inserts the library selector at toolbar position 0.
			getPreviewControlPanel().addToolBarComponent(new LibrarySelectionPanel(), false, 0);
			}
		}
	
	
	private class LibrarySelectionPanel extends JPanel implements ActionListener
		{
		private LibrarySelectionPanel()
			{
			super();
			buildControls();
			}
		
			
        private void buildControls()
            {
            // The combo holds the select prompt, then each library in LibraryData order, then the
            // all option. While the prompt sits at index 0, combo index k + 1 refers to library k.
            final String[] libraries = LibraryData.getLibraryNames();
            JComboBox<String> combo = new JComboBox<>();
            
            combo.addItem(selectOption);
            for (int i = 0; i < libraries.length; i++)
				{
				combo.addItem(libraries[i]);
				}
            combo.addItem(allOption);
            combo.addActionListener(this);
            combo.setOpaque(false);
            this.setBorder(AbstractPreviewToolbarPanel.DEFAULT_BORDER);
            this.setOpaque(false);
            this.add(createLabel("Library:"));
            this.add(combo);
            }


		public void actionPerformed(ActionEvent e)
			{
			ReportPrinter printer = null;
			FormPreviewDialog dialog = getPreviewDialog();
			Object item = null;
			JComboBox<String> combo = (JComboBox)e.getSource();
			int selectedItem = 0;
						
			dialog.setWaitCursor();
			
			// The prompt is removed on the first selection, so afterwards combo index k equals
			// library index k. For example, picking the second library (combo index 2) leaves it
			// at index 1, and getPrinterForLibrary(1) is called.
			if (combo.getItemAt(0) == selectOption) 
				{
				combo.removeItemAt(0);
				}
				
			if (PreviewPrintableDialog.isPageNavigationAudible())
				{
				dialog.getPreviewControlPanel().playPageTurn();
				}
				
			item = combo.getSelectedItem();
			
			if  (item == allOption)
				{
				printer = getAllPrinter();
				}
			else
				{
				selectedItem = combo.getSelectedIndex();
				printer = getPrinterForLibrary(selectedItem);
				}
				
			// Each selection builds a fresh printer and replaces the one shown in the preview.
			dialog.getPreviewControlPanel().setPrintable(printer);
			dialog.setDefaultCursor();
			}

		}
	
	}
