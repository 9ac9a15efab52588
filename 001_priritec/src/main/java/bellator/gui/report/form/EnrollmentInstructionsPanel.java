/*
 * Builds an instructions page: a header, then a two-column panel with one HTML document in each
 * column, then a vertical line drawn over that panel. The constructor runs the layout once, right
 * after the superclass constructor.
 */
package bellator.gui.report.form;

import java.awt.Color;
import java.awt.GridLayout;
import java.net.URL;

import jpdf.report.form.FormPanel;
import jpdf.report.form.text.HtmlFormEditorPane;

import bellator.DemoApplication;

public class EnrollmentInstructionsPanel extends StandardFormPanel
	{
	
	
	public EnrollmentInstructionsPanel()
		{
		super();
		buildLayout();
		}
		
		
	private FormPanel createInstructionsPanel()
		{
		// One row and two columns with a 30-unit horizontal gap; the two HTML panes fill the
		// columns in the order they are added.
		FormPanel panel = new FormPanel(new GridLayout(1, 2, 30, 5));
		URL url = null;
		
		url = DemoApplication.getResourceUrl("acme/401KFormInstructions_1.html");
		panel.add(HtmlFormEditorPane.createInstance(url, INSTRUCTIONS_FONT));
		
		url = DemoApplication.getResourceUrl("acme/401KFormInstructions_2.html");
		panel.add(HtmlFormEditorPane.createInstance(url, INSTRUCTIONS_FONT));
		return panel;
		}
		
	
	private void buildLayout()
		{
		int yLoc = 0, ptsInch = 0;
		String title = "401K Plan Employee Enrollment Form - Instructions";
		
		// Add Main Header Info with Border
		addFormHeader(title, 15, true);
		yLoc += HEADER_HEIGHT + 10;
		
		// Panel height is the form height minus the header and a 5-unit margin.
		ptsInch = FORM_HEIGHT - HEADER_HEIGHT - 5;

		// Add Separate Panel With Instructions
		addFullWidth(createInstructionsPanel(), yLoc, ptsInch);
		
		// Add Vertical Line to Bisect Panel
		addVerticalBisectLine(LINE_STROKE, Color.BLACK, yLoc + 5, ptsInch - 20);
		}
		
	}
