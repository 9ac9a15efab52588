/*
 * Lays out a stock report panel and builds a multi-page printer for it. For each of four symbols
 * in order, the constructor adds a title header, a scrolled table of monthly trading data and a
 * bar chart of the monthly volumes, then one empty panel. Symbol i therefore owns component
 * indexes i*3, i*3+1 and i*3+2. Once every section exists, all charts get one shared scale taken
 * from the largest chart maximum. buildPrinter relies on the fixed index layout to fetch each
 * table and chart. It prints clones of them between newly built headers and gives each printed
 * component an attribute set based on the shared defaults.
 */
package bellator.gui.sample.bar_charts;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jpdf.attribute.AlignmentFactorHorizontal;
import jpdf.attribute.BackgroundColorOnPage;
import jpdf.attribute.ContentFrame;
import jpdf.attribute.ContentHeadersOnEveryPage;
import jpdf.attribute.FitToPages;
import jpdf.attribute.FitToPagesSelected;
import jpdf.attribute.HighlightSelections;
import jpdf.attribute.OffsetLeft;
import jpdf.attribute.OffsetRight;
import jpdf.attribute.PageContentFrame;
import jpdf.attribute.PageFrame;
import jpdf.attribute.PageHeadHtml;
import jpdf.attribute.RowHeaders;
import jpdf.attribute.ScaleFactorMax;
import jpdf.attribute.UseBackgroundColor;
import jpdf.manage.PrintManager;
import jpdf.printable.FullyNavigableAttributeSetPrintable;
import jpdf.printer.ComponentListPrinter;
import jpdf.printer.TableComponentPrinter;

import priritec.gui.layout.FullColLayout;

import bellator.attribute.PrintAttributeFactory;
import bellator.gui.chart.BarChart;
import bellator.gui.sample.PageHeaderHtml;
import bellator.gui.sample.PrinterProvider;

public class StockBarChartPanel extends JPanel implements PrinterProvider {

	/**
	 * Built once when the class loads and shared by every instance. buildPrinter copies it for
	 * titles and charts but hands it unchanged to the tables.
	 */
	private static final PrintRequestAttributeSet defaultAttributes = createAttributes();
	private static final Color redColor = new Color(244, 88, 88);
	private static final Color titleColor = new Color(0, 0, 144);
	
	/**
	 * Eleven labels, one for each row of every monthly data set, so the labels and volumes passed
	 * to a chart line up.
	 */
	private static final String[] monthLabels = { 
		"Jan-05", "Feb-05", "Mar-05", "Apr-05", "May-05", "Jun-05", "Jul-05", 
		"Aug-05", "Sep-05", "Oct-05", "Nov-05" };
	
	/**
	 * Each symbol's position here selects both its data set in getMonthlyData and its component
	 * slots in the panel.
	 */
	private static final String[] stockSymbols =  {"ARTG", "BORL", "MANU", "WEBM"};		
	
	
	public StockBarChartPanel() {
		super(new FullColLayout(5));
		layoutSections();
	}
	
	
	/**
	 * Returns null if anything fails during building, after the exception has gone to
	 * PrintManager.handleException, so callers must check for null.
	 */
	public FullyNavigableAttributeSetPrintable buildPrinter() {				
		
		ComponentListPrinter printer = null;
		// Three printed components per symbol: four symbols give 12 slots, with the header, table
		// and chart of symbol i at i*3, i*3+1 and i*3+2.
		int numberOfComps = stockSymbols.length * 3;
		
		PrintRequestAttributeSet requester = defaultAttributes;
		PrintRequestAttributeSet specs[] = new PrintRequestAttributeSet[numberOfComps]; 
		JComponent[] comps = new JComponent[numberOfComps];
		
		PrintRequestAttributeSet titleSpecs = null;
		PrintRequestAttributeSet chartSpecs = null;
	        
		try {
			for (int i=0; i<stockSymbols.length; i++) {
				
				// A new header is made for printing instead of reusing the one on screen, so
				// changing its opacity and border leaves the displayed panel alone. Removing the
				// border also drops the 8-pixel top inset.
				JPanel titlePanel = createSymbolHeader(stockSymbols[i]);				
				titlePanel.setOpaque(false); // so that the background behind the component is still seen
				titlePanel.setBorder(null);
				
				comps[i * 3] = titlePanel;
				// The table and chart come from the displayed components and are cloned. getChart
				// puts a black line border on the displayed chart before cloneView is called.
				comps[i * 3 + 1] = TableComponentPrinter.cloneTableView(getTable(i));
				comps[i * 3 + 2] = getChart(i).cloneView();
			}
			
			// Attribute sets for titles 
			titleSpecs = new HashPrintRequestAttributeSet(requester);
			// The HashPrintRequestAttributeSet copy constructor fills a new set from the defaults,
			// so additions here leave defaultAttributes unchanged.
			titleSpecs.add(new AlignmentFactorHorizontal(0.0f));
			titleSpecs.add(ContentFrame.FALSE);
			titleSpecs.add(PageContentFrame.FALSE);
			titleSpecs.add(FitToPagesSelected.FALSE);

			// Attribute sets for charts
			chartSpecs = new HashPrintRequestAttributeSet(requester);
			chartSpecs.add(new AlignmentFactorHorizontal(0.0f));
			chartSpecs.add(ContentFrame.FALSE);
			chartSpecs.add(PageContentFrame.FALSE);
			chartSpecs.add(FitToPagesSelected.TRUE);
			chartSpecs.add(new FitToPages(1, 1));
			chartSpecs.add(new ScaleFactorMax(1.0f));
			
			for (int i=0; i<(stockSymbols.length); i++) {
				// One titleSpecs object and one chartSpecs object serve every symbol, and every
				// table gets the shared defaults themselves. Changing any of these sets later
				// therefore affects every section that uses it.
				specs[i * 3] = titleSpecs;
				specs[i * 3 + 1] = requester;
				specs[i * 3 + 2] = chartSpecs;
			}
			
			// For each stock symbol we will have the following components printed:
			// 1) The stock symbol header/title
			// 2) The trading data table
			// 3) The bar chart graphic for displaying the monthly trading volume
	      
			printer = new ComponentListPrinter(comps, 1, 
					"Stock Trade Data", specs, 0);
			
			// In the loop below, i = 1 gives index 1 (the first table) a gap of 12 and index 2
			// (the first chart) a gap of 24. It also sets start-new-page heights of 0 for index 4
			// and 144 for index 5, the second symbol's table and chart. The loop runs for i = 1 to
			// 3, and the call after it sets index 10, the fourth table, to 12.
			printer.setStartNewPageHeight(216);

			((TableComponentPrinter)printer.getPrimaryPrinter()).setSelectedRowsNotAllowed();			
			
			// Readjust document layout specs so that when a new symbol header starts the document
			// it has appropriate placement.
	        for (int i=1; i<stockSymbols.length; i++) {	        	
				// The following sets the vertical gaps below the table and above the bar chart,
				// using indexes computed the way the components themselves were added in
				(printer).setGapHeight((i * 3) - 2, 12);				
				(printer).setGapHeight((i * 3) - 1, 24);								
				
				// The following sets the heights at which new pages are started
				(printer).setStartNewPageHeight((i * 3) + 1, 0);
				(printer).setStartNewPageHeight((i * 3) + 2, 144);
			}
	               
	        (printer).setGapHeight((stockSymbols.length * 3) - 2, 12);
						
		}
		catch (Exception ex) {
			// Any failure while cloning, configuring or casting ends here, and the partly built
			// printer is discarded.
			PrintManager.handleException(ex);
			printer = null;
		}
		
		return printer;
	}

	
	/**
	 * Adds a stock symbol section.  Each section includes a symbol header, a table, and a chart.
	 * @return The maximum value for the chart which is used later to scale each of the bars in each
	 * otherwise independent chart so that they have the same height.
	 */
	private int addStockSection(String symbol, Object[][] tableData) {
		
		BarChart chart = null;
		StockDataTable table = new StockDataTable(tableData);
		int maxValue = 0;
		
		chart = createVolumeChart(symbol, tableData);
		maxValue = chart.getMaxValue();
		
		// These three adds must stay in this order, because getTable and getChart find components
		// by position.
		add(createSymbolHeader(symbol));
		add(new JScrollPane(table));
		add(chart);
		
		return maxValue;
	}
	
	
	/**
	 * Runs during class initialization through defaultAttributes, so
	 * PageHeaderHtml.buildHeaderHtml is called once, not once per panel.
	 */
	private static PrintRequestAttributeSet createAttributes() {
		
		PrintRequestAttributeSet attributes = null;
		
		attributes = PrintAttributeFactory.createAttributeSet(false, 0.4f);
		attributes.add(new JobName("Financial Charts", null)); 
		attributes.add(new PageHeadHtml(PageHeaderHtml.buildHeaderHtml()));

		attributes.add(new OffsetLeft(0.1f, true));
		attributes.add(new OffsetRight(0.1f, true));

		attributes.add(PageFrame.TRUE);
		attributes.add(PageContentFrame.TRUE);
		attributes.add(UseBackgroundColor.TRUE);
		attributes.add(BackgroundColorOnPage.FALSE);
		attributes.add(ContentHeadersOnEveryPage.TRUE);
		attributes.add(HighlightSelections.TRUE);
		
		attributes.add(RowHeaders.FALSE);
		attributes.add(new AlignmentFactorHorizontal(0.0f)); // Left align
		
		return attributes;
	}
	
	
	/** Returns data representing monthly trading stats 
	 *  Reflects the following symbols and order :
	 *  0=ARTG
	 *  1=BORL
	 *  2=MANU
	 *  3=WEBM
	 */		
	private static Object[][] getMonthlyData(int stockIndex) {
		
		Object[][] data = null;  
		Object[][] data_0 = null;
		Object[][] data_1 = null;
		Object[][] data_2 = null;
		Object[][] data_3 = null;
		
		// Any index other than 0, 1 or 2 falls through to the fourth data set. Each row holds the
		// month label, four prices, the Integer volume at column 5 that extractVolumes reads, and
		// one more float. New arrays are built on every call.
		if (stockIndex == 0) {
			data_0 = new Object[][] {
					{ monthLabels[0], new Float(1.49), new Float(1.50), new Float(1.12), new Float(1.30), new Integer(1200360), 
							new Float(1.3) },
					{ monthLabels[1], new Float(1.37), new Float(1.37), new Float(1.14), new Float(1.16), new Integer(727431),
							new Float(1.16) },
					{ monthLabels[2], new Float(1.17), new Float(1.33), new Float(1.01), new Float(1.05), new Integer(879700),
							new Float(1.05) },
					{ monthLabels[3], new Float(1.04), new Float(1.14), new Float(0.94), new Float(0.95), new Integer(464285), 
							new Float(0.95) },
					{ monthLabels[4], new Float(1.00), new Float(1.15), new Float(0.98), new Float(1.08), new Integer(379519),
							new Float(1.08) },
					{ monthLabels[5], new Float(1.08), new Float(1.23), new Float(1.04), new Float(1.05), new Integer(568036), 
							new Float(1.05) },
					{ monthLabels[6], new Float(1.04), new Float(1.23), new Float(1.03), new Float(1.06), new Integer(659530), 
							new Float(1.06) },
					{ monthLabels[7], new Float(1.06), new Float(1.12), new Float(0.98), new Float(1.01), new Integer(647417), 
							new Float(1.01) },
					{ monthLabels[8], new Float(1.00), new Float(1.09), new Float(0.99), new Float(1.02), new Integer(646214), 
							new Float(1.02) },
					{ monthLabels[9], new Float(1.01), new Float(1.22), new Float(0.84), new Float(1.22), new Integer(1020252), 
							new Float(1.22) },
					{ monthLabels[10], new Float(1.22), new Float(1.64), new Float(1.17), new Float(1.64), new Integer(1577900),
							new Float(1.64) } 
			};
						
			data = data_0;
		}	
		
		else if (stockIndex == 1) {
			data_1 = new Object[][] {
					{ monthLabels[0], new Float(5.05), new Float(6.58), new Float(4.99), new Float(6.13), new Integer(945452), 
							new Float(6.13) },
					{ monthLabels[1], new Float(5.82), new Float(5.98), new Float(5.02), new Float(5.05), new Integer(494976), 
							new Float(5.05) },
					{ monthLabels[2], new Float(6.09), new Float(6.23), new Float(5.48), new Float(5.82), new Integer(736509), 
							new Float(5.82) },
					{ monthLabels[3], new Float(6.73), new Float(6.78), new Float(5.83), new Float(6.09), new Integer(478147), 
							new Float(6.09) },
					{ monthLabels[4], new Float(6.78), new Float(6.93), new Float(5.75), new Float(6.71), new Integer(764785), 
							new Float(6.71) },
					{ monthLabels[5], new Float(6.42), new Float(7.14), new Float(6.23), new Float(6.86), new Integer(743036), 
							new Float(6.86) },
					{ monthLabels[6], new Float(5.80), new Float(6.52), new Float(5.25), new Float(6.40), new Integer(1232228), 
							new Float(6.4) },
					{ monthLabels[7], new Float(8.10), new Float(8.17), new Float(5.69), new Float(5.81), new Integer(1594414), 
							new Float(5.81) },
					{ monthLabels[8], new Float(8.34), new Float(8.63), new Float(7.51), new Float(8.12), new Integer(572131), 
							new Float(8.12) },
					{ monthLabels[9], new Float(8.61), new Float(9.69), new Float(8.24), new Float(8.35), new Integer(855121), 
							new Float(8.35) },
					{ monthLabels[10], new Float(11.79), new Float(11.80), new Float(8.07), new Float(8.58), new Integer(1084180),
							new Float(8.58) }						
			};
			
			data = data_1;
		}
		
		else if (stockIndex == 2) {
			data_2 = new Object[][] {
					{ monthLabels[0], new Float(1.89), new Float(1.96), new Float(1.66), new Float(1.92), new Integer(284166), 
							new Float(1.92) },
					{ monthLabels[1], new Float(2.09), new Float(2.17), new Float(1.71), new Float(1.86), new Integer(271285), 
							new Float(1.86) },
					{ monthLabels[2], new Float(1.90), new Float(2.30), new Float(1.81), new Float(1.98), new Integer(410409), 
							new Float(1.98) },
					{ monthLabels[3], new Float(1.95), new Float(2.38), new Float(1.74), new Float(1.90), new Integer(320773), 
							new Float(1.9) },
					{ monthLabels[4], new Float(1.88), new Float(1.95), new Float(1.74), new Float(1.93), new Integer(322535), 
							new Float(1.93) },
					{ monthLabels[5], new Float(1.79), new Float(2.00), new Float(1.61), new Float(1.78), new Integer(614413), 
							new Float(1.78) },
					{ monthLabels[6], new Float(1.69), new Float(2.15), new Float(1.68), new Float(1.79), new Integer(514338), 
							new Float(1.79) },
					{ monthLabels[7], new Float(1.70), new Float(1.86), new Float(1.38), new Float(1.64), new Integer(754200), 
							new Float(1.64) },
					{ monthLabels[8], new Float(2.00), new Float(2.20), new Float(1.66), new Float(1.68), new Integer(509186), 
							new Float(1.68) },
					{ monthLabels[9], new Float(2.21), new Float(2.26), new Float(1.80), new Float(2.00), new Integer(433026), 
							new Float(2) },
					{ monthLabels[10], new Float(2.91), new Float(2.91), new Float(2.09), new Float(2.14), new Integer(649520),
							new Float(2.14) }
			};
						
			data = data_2;
		}
		
		else {
			data_3 = new Object[][] {
					{ monthLabels[0], new Float(6.91), new Float(8.17), new Float(6.75), new Float(8.08), new Integer(554523), 
							new Float(8.08) },
					{ monthLabels[1], new Float(7.02), new Float(7.38), new Float(6.21), new Float(6.96), new Integer(482814), 
							new Float(6.96) },
					{ monthLabels[2], new Float(6.80), new Float(7.32), new Float(6.25), new Float(7.07), new Integer(546857), 
							new Float(7.07) },
					{ monthLabels[3], new Float(6.05), new Float(7.05), new Float(5.85), new Float(6.8), new Integer(541100), 
							new Float(6.8) },
					{ monthLabels[4], new Float(5.61), new Float(6.25), new Float(5.33), new Float(6.07), new Integer(517040), 
							new Float(6.07) },
					{ monthLabels[5], new Float(5.08), new Float(5.73), new Float(4.89), new Float(5.60), new Integer(403740), 
							new Float(5.6) },
					{ monthLabels[6], new Float(4.69), new Float(5.18), new Float(4.51), new Float(5.03), new Integer(522590), 
							new Float(5.03) },
					{ monthLabels[7], new Float(5.35), new Float(5.49), new Float(4.50), new Float(4.67), new Integer(556857), 
							new Float(4.67) },
					{ monthLabels[8], new Float(6.14), new Float(6.34), new Float(5.31), new Float(5.48), new Integer(712990), 
							new Float(5.48) },
					{ monthLabels[9], new Float(5.72), new Float(6.65), new Float(5.65), new Float(6.27), new Integer(701363), 
							new Float(6.27) },
					{ monthLabels[10], new Float(7.22), new Float(7.30), new Float(5.25), new Float(5.75), new Integer(560525),
							new Float(5.75) }
			};
			
			data = data_3;
		}
	
		return data;
	}
	
	
	private JPanel createSymbolHeader(String symbol) {
		// A left-aligned FlowLayout with zero gaps, plus the empty border, places the label at the
		// left edge, 8 pixels down and 1 pixel in.
		JPanel titlePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		JLabel symbolHeader = new JLabel("Stock Symbol: " + symbol);
		symbolHeader.setFont(new Font("Sans Serif", Font.BOLD, 16));
		symbolHeader.setForeground(titleColor);
		titlePanel.add(symbolHeader);
		titlePanel.setBorder(BorderFactory.createEmptyBorder(8, 1, 0, 0));
		return titlePanel;
	}
	
	private BarChart createVolumeChart(String symbol, Object[][] tableData) {
		BarChart chart = null;
		// The volumes are taken from column 5 of the same rows the table shows, and every chart
		// shares the monthLabels array.
		chart = new BarChart(1.0f, 0, redColor, monthLabels, extractVolumes(tableData));
		chart.setTitle(symbol + ": " + "Average Trading Volume");
		chart.setTitleColor(titleColor);
		return chart;
	}
	
	private StockDataTable getTable(int symbolOffset) {		
		StockDataTable table = null;
		JScrollPane scrollPane = null;
		// Depends on the section layout: symbol i's scroll pane is component i*3+1 and its
		// viewport view is the StockDataTable. Any other component there makes a cast throw.
		scrollPane = (JScrollPane)getComponent(symbolOffset * 3 + 1);
		table = (StockDataTable)scrollPane.getViewport().getView();		
		return table;
	}

	private BarChart getChart(int symbolOffset) {
		BarChart chart = null;
		chart = (BarChart)getComponent(symbolOffset * 3 + 2);
		// Setting the border changes the on-screen chart and happens again each time the chart is
		// fetched.
		chart.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1));
		return chart;
	}
	
	public int[] extractVolumes(Object[][] tableData) {
		// Every row must hold an Integer at column 5. Rows map one to one onto the result, so an
		// empty table yields an empty array.
		int[] volumes = new int[tableData.length];
		
		for (int i=0; i<tableData.length; i++) {
			volumes[i] = ((Integer)tableData[i][5]).intValue();
		}
		
		return volumes;
	}
	
	private void layoutSections() {
		
		BarChart chart = null;
		float scaler = 0.0f;
		int sectionMax = 0;
		int highestChartValue = 0;
		int numberOfComps = 0; 
		
		for (int i=0; i<stockSymbols.length; i++) {
			sectionMax = addStockSection(stockSymbols[i], getMonthlyData(i));
			// Tracks the largest maximum over all sections so that every chart can be scaled
			// against the same value.
			if (sectionMax > highestChartValue) { highestChartValue = sectionMax; }
		}
			
		add(new JPanel()); // Add one more component after the last section
		
		// Determine scaler for chart which should make all of the bars the same height
		// for each and every one of the stocks.
		
		numberOfComps = getComponentCount();
		
		// One scaler serves all charts: 420 divided by the largest section maximum. A maximum of
		// 1,600,000 gives about 0.0002625. Because this is float division, a maximum of 0 yields
		// infinity rather than an exception.
		scaler = 420/(float)highestChartValue;
		
        // The loop covers every child, including the trailing empty panel at index 12, which the
        // BarChart check skips.
        for (int i=0; i<numberOfComps; i++) {
        	Component c = getComponent(i);
        	if (c instanceof BarChart) {
        		chart = ((BarChart)c);	
        		chart.getBarScale(scaler);
        	}
        }
	}
		
}
