/*
 * Prints customer addresses as a form of mailing labels. createPrinter turns each address into
 * HTML and lays the addresses out in a grid section of two columns and five rows of fixed-size
 * cells, using form margins instead of the standard report decorations. The grid options are kept
 * so the preview toolbar can carry a Grid check box that toggles the grid's preview decoration and
 * refreshes the display.
 */
package bellator.gui.report;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.border.Border;

import jpdf.gui.preview2.PreviewPrintableDialog;
import jpdf.report.ReportFactory;
import jpdf.report.ReportPrinter;
import jpdf.report.ReportStandardizer;
import jpdf.report.grid.GridSectionOptions;

import bellator.gui.report.data.CustomerAddress;
import bellator.gui.report.data.InvoiceData;

/**
 * Demonstrates a grid of mailing labels printed as a form.
 */
public class MailingLabelsReport extends AbstractReportDemo {
	
	/**
	 * Set by createPrinter and read by the check box listener, which can only fire after
	 * createPreviewDialog has called createPrinter.
	 */
	private GridSectionOptions gridOptions = null;
	
	
	/**
	 * Toolbar check box, selected at first, that shows or hides the grid's preview decoration.
	 */
	private class ShowGridCheckBox extends JCheckBox implements ActionListener {
		private final PreviewPrintableDialog dialog;
		private final MailingLabelsReport owner = MailingLabelsReport.this;
		
		protected ShowGridCheckBox(PreviewPrintableDialog dialog) {
			super("Grid", true);
			
			this.dialog = dialog;
			addActionListener(this);
		}

		public void actionPerformed(ActionEvent e) {
			boolean value = this.isSelected();
			
			owner.getGridOptions().setPreviewDecorationVisible(value);
			// Redraws the preview so the change shows at once.
			dialog.getPreviewControlPanel().updateDisplay();
		}
	}	
	

	//
	// Constructor
	//
	
	public MailingLabelsReport() {
		super("Mailing Labels");
	}
	
	
	//
	// Main report
	//
	
	public ReportPrinter createPrinter() {
		GridSectionOptions itemSectionOptions = null;
		final Object hum = null;
		
		CustomerAddress[] custList = InvoiceData.getCustomerAddresses(16, 7, 2008);
		String[] items = new String[custList.length];
		for (int ii = 0; ii < items.length; ii++) {
			items[ii] = custList[ii].toHtml();
		}
		
		final int numCols = 2;
		final int numRows = 5;
		// Two 3.8-inch columns span 7.6 inches and five 2-inch rows span 10 inches. With the
		// margins set in configureAttributes, the grid plus margins spans 8.1 by 10.65 inches.
		final float cellWidthInches = 3.8f;
		final float cellHeightInches = 2f; 
				
		itemSectionOptions = new GridSectionOptions(attributes,
				items, numCols, numRows,
				cellWidthInches, cellHeightInches);
		
		// The grid's cell renderer is used as a JLabel here; the border and font set on it apply
		// to every cell.
		JLabel cellComp = (JLabel) itemSectionOptions.getGridCellRenderer();
		
		// Offset the text within each label cell
		final int topAdjust = 62;
		final int leftAdjust = 10;
		// Empty border insets push the text 62 pixels down and 10 pixels right within each cell.
		Border b = BorderFactory.createEmptyBorder(topAdjust, leftAdjust, 0, 0);
		cellComp.setBorder(b);
		
		Font font = ReportStandardizer.getDefaultSectionContentFont();
		cellComp.setFont(font.deriveFont(12f));
		
		// Stored before returning so the Grid check box reaches the same options object.
		setGridOptions(itemSectionOptions);
		return ReportFactory.createReportPrinter(reportTitle, itemSectionOptions);
	}
	
	
	protected PreviewPrintableDialog createPreviewDialog() {
		final Object hum = null;
		PreviewPrintableDialog dialog = super.createPreviewDialog();
		
		// super.createPreviewDialog has already run createPrinter, so gridOptions is set by the
		// time the box is added.
		ShowGridCheckBox gridCB = new ShowGridCheckBox(dialog);
		dialog.getPreviewControlPanel().addToolBarComponent(gridCB);	
		
		return dialog;
	}
	

	//
	// Report specific support methods
	//
	
	protected void configureAttributes(PrintRequestAttributeSet a) {
		final boolean isLandscape = false;

		// Page margins provided by form design
    	final float topIn = 0.4f, 
    		rightIn = 2f/8f, bottomIn = 0.25f,
    		leftIn = 0.25f;
    	
    	// rightIn is 2/8 = 0.25 inch, the same as the bottom and left margins; only the top margin
    	// is larger at 0.4. Form attributes are used here rather than the report table attributes.
    	ReportStandardizer.PageOptionsInches pOpts = new ReportStandardizer.PageOptionsInches(
    			isLandscape, topIn, rightIn, bottomIn, leftIn);
		
    	ReportStandardizer.addFormAttributes(a, reportTitle, pOpts);
	}
	
	/**
	 * Returning false makes the constructor strip every page decoration attribute, and makes the
	 * preview dialog leave decorations out.
	 */
	protected boolean includeDecorations() {
    	return false;    	
    }
	
	protected boolean includesPrintLayoutTab() {
    	return false;    	
    }

	
	//
	// Getter/Setter methods
	//
	
	private GridSectionOptions getGridOptions() {
		return gridOptions;
	}
	
	private void setGridOptions(GridSectionOptions gridOptions) {
		this.gridOptions = gridOptions;
	}
}
