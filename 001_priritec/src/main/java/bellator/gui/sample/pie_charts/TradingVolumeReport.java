/*
 * Lays out a scrollable report panel of four stacked parts (an HTML introduction, a bold title, a
 * table of monthly trading volumes and a wrapping grid of one pie chart per month) and builds a
 * multi-component printer that prints copies of those parts. The static month names, company
 * symbols and colors, and the chart data built from them, feed both the table and the charts, so
 * each data row must hold a month name followed by one Integer per symbol. buildPrinter reads the
 * live intro text and table by child index, so it depends on the order in which initComponents
 * adds children. Print settings start from one shared static attribute set, which is copied per
 * component before overrides are added.
 */
package bellator.gui.sample.pie_charts;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.border.Border;

import jpdf.ability.PageBreakAdjuster;
import jpdf.attribute.AlignmentFactorHorizontal;
import jpdf.attribute.BackgroundColorOnPage;
import jpdf.attribute.ContentBorder;
import jpdf.attribute.ContentFrame;
import jpdf.attribute.ContentHeadersOnEveryPage;
import jpdf.attribute.FitToPagesSelected;
import jpdf.attribute.HighlightSelections;
import jpdf.attribute.PageContentFrame;
import jpdf.attribute.PageFrame;
import jpdf.attribute.PageHeadHtml;
import jpdf.attribute.RowHeaders;
import jpdf.attribute.SizeToFitPageWidth;
import jpdf.attribute.UseBackgroundColor;
import jpdf.manage.PrintManager;
import jpdf.printable.FullyNavigableAttributeSetPrintable;
import jpdf.printer.ComponentListPrinter;
import jpdf.printer.TableComponentPrinter;

import priritec.gui.component.scroll.ScrollableBasePanel;
import priritec.gui.layout.FullColLayout;

import bellator.attribute.PrintAttributeFactory;
import bellator.gui.chart.PieChart;
import bellator.gui.sample.PrinterProvider;
import bellator.gui.sample.PageHeaderHtml;

public class TradingVolumeReport extends ScrollableBasePanel implements PrinterProvider
{
	/**
	 * Built once at class load; buildPrinter copies it for the intro, heading and chart, but hands
	 * this shared set itself to the table.
	 */
	private static final PrintRequestAttributeSet printAttributes=createPrintAttributes();
	public TradingVolumeReport()
	{
		super(new FullColLayout(5),5);
		initComponents();
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see bellator.gui.sample.PrinterProvider#buildPrinter()
	 */
	public FullyNavigableAttributeSetPrintable buildPrinter()
	{
		// Prints fresh copies rather than the on-screen children: a new HTML pane with the current
		// intro text, a new heading, a cloned table view and a new chart panel, so print layout
		// does not disturb the displayed panel. Any exception while building goes to
		// PrintManager.handleException and null is returned, so callers must handle a null
		// printer.
		PrintRequestAttributeSet baseAttributes=printAttributes;
		ComponentListPrinter listPrinter=null;
		JPanel heading=null;
		PrintRequestAttributeSet mainComponentAttributes=null;
		PrintRequestAttributeSet secondaryContentAttributes=null;
		PrintRequestAttributeSet[] componentAttributeArray=new PrintRequestAttributeSet[4];
		JComponent[] components=new JComponent[4];
		try {
			// The false flag goes straight to setOpaque, so the printed heading is not opaque.
			heading=createTitlePanel("Average Trading Volume by Month",false);
			components[0]=createHtmlPane(getIntroPane().getText());
			components[1]=heading;
			// getTable works only while the scroll pane is child 2.
			components[2]=TableComponentPrinter.cloneTableView(getTable());
			// Left-aligned flow and not opaque, so the page background shows through the printed
			// charts.
			components[3]=new ChartDisplayPanel(chartData,false,false);

			// The copy constructor leaves the shared base set unchanged; these overrides apply to
			// the intro and heading only: left alignment and no content frame, page content frame,
			// fit-to-pages or content border.
			mainComponentAttributes=new HashPrintRequestAttributeSet(baseAttributes);
			mainComponentAttributes.add(new AlignmentFactorHorizontal(0.0f));
			mainComponentAttributes.add(ContentFrame.FALSE);
			mainComponentAttributes.add(PageContentFrame.FALSE);
			mainComponentAttributes.add(FitToPagesSelected.FALSE);
			mainComponentAttributes.add(ContentBorder.FALSE);

			// The chart settings differ from the main set by not adding ContentBorder.FALSE and by
			// adding SizeToFitPageWidth, so the chart grid is scaled to the page width.
			secondaryContentAttributes=new HashPrintRequestAttributeSet(baseAttributes);
			secondaryContentAttributes.add(new AlignmentFactorHorizontal(0.0f));
			secondaryContentAttributes.add(ContentFrame.FALSE);
			secondaryContentAttributes.add(PageContentFrame.FALSE);
			secondaryContentAttributes.add(FitToPagesSelected.FALSE);
			secondaryContentAttributes.add(SizeToFitPageWidth.TRUE);

			// Entries pair with components by index: intro and heading share one set, the table
			// gets the base set unchanged and the chart gets its own.
			componentAttributeArray[0]=mainComponentAttributes;
			componentAttributeArray[1]=mainComponentAttributes;
			componentAttributeArray[2]=baseAttributes;
			componentAttributeArray[3]=secondaryContentAttributes;
			// The attribute array needs one entry per component, four here. The later cast of the
			// primary printer to TableComponentPrinter throws if it is another printer type, and
			// that exception lands in the catch below.
			listPrinter=new ComponentListPrinter(components,2,"Trading Volume Data",componentAttributeArray,0);
			listPrinter.setStartNewPageHeight(144);
			listPrinter.setStartNewPageHeight(2,0);
			((TableComponentPrinter)listPrinter.getPrimaryPrinter()).setSelectedRowsNotAllowed();
		}
		catch(Exception ex)
		{
			// Drops a partly configured printer, so a failure always yields null.
			listPrinter=null;
			PrintManager.handleException(ex);
		}
		return listPrinter;
	}	
	
	/**
	 * false lets the panel grow taller than the viewport so it scrolls vertically; the width
	 * method returns true, so the panel is held to the viewport width, which
	 * ChartDisplayPanel.getPreferredSize reads as its parent width to decide how many charts fit
	 * per row.
	 */
	public boolean getScrollableTracksViewportHeight()
	{
		return false;
	}
	public boolean getScrollableTracksViewportWidth()
	{
		return true;
	}
	/**
	 * Runs during static initialization, before the static arrays declared further down are
	 * assigned, so it must not read them; it uses only the factory and the page header builder.
	 * Its settings reach every printed component, since the per-component sets in buildPrinter are
	 * copies of this one.
	 */
	private static PrintRequestAttributeSet createPrintAttributes()
	{
		JobName jobName=null;
		PageHeadHtml pageHeadHtml=null;
		PrintRequestAttributeSet attributeSet=PrintAttributeFactory.createAttributeSet(false,0.4f);
		jobName=new JobName("Average Trading Volume by Month",null);
		String htmlPortion=PageHeaderHtml.buildHeaderHtml();
		pageHeadHtml=new PageHeadHtml(htmlPortion);
		attributeSet.add(jobName);
		attributeSet.add(pageHeadHtml);
		attributeSet.add(PageFrame.FALSE);
		attributeSet.add(PageContentFrame.TRUE);
		attributeSet.add(UseBackgroundColor.TRUE);
		attributeSet.add(BackgroundColorOnPage.FALSE);
		attributeSet.add(ContentHeadersOnEveryPage.TRUE);
		attributeSet.add(HighlightSelections.TRUE);
		attributeSet.add(RowHeaders.FALSE);
		return attributeSet;
	}
	/**
	 * Fixed HTML for the on-screen intro pane; buildPrinter reads it back from the displayed pane
	 * with getText rather than calling this again.
	 */
	private String getIntroHtml()
	{
		StringBuffer html=new StringBuffer();
		html.append("<HTML><BODY>");
		html.append("<CENTER><H1 style='margin: 0px; '>The Software Industry</H1></CENTER>");
		html
						.append("Even in times of economic uncertainty, software remains a significant component of the global economy, generating annual revenues of approximately $75 billion. The drive for greater efficiency and the increasing globalization of business markets spurs much of the spending, as companies must continue to invest in the hardware and software infrastructure that enables them to operate in increasingly competitive markets.<P>");
		html.append("The following companies are representative of this vibrant and diverse industry:");
		html.append("<UL>");
		html
						.append("<LI><B>Art Technology Group, Inc.</B> (ARTG) provides e-business solutions covering customer lifecycle worldwide. The company offers online marketing, sales, and self-service software applications for consumer facing e-commerce sites.</LI>");
		html
						.append("<LI><B>Borland Software Corporation</B> (BORL) provides cross-platform software technology solutions to build, deploy, and manage enterprise applications worldwide. The company offers integrated development solutions designed to address various dimensions of an application's lifecycle, including definition, design, development, testing, and deployment.</LI>");
		html
						.append("<LI><B>Manugistics Group, Inc.</B> (MANU) provides supply chain, demand, and revenue management software products and services worldwide. It offers demand management and pricing; supply management; transportation and logistics management; collaboration and visibility; contract materials resource planning, and maintenance, repair, and overhaul; performance management; and revenue management solutions.</LI>");
		html
						.append("<LI><B>webMethods, Inc.</B> (WEBM) provides business integration software worldwide. It offers webMethods Fabric, a business integration product suite that enables organizations link their enterprise software applications and databases, connect electronically with their trading partners, automate the business processes that span these systems and interfaces, and implement software applications.</LI>");
		html.append("</UL>");
		html.append("</BODY></HTML>");
		return html.toString();
	}
	/**
	 * Lays out one PieChart per month in a wrapping flow and reports its own preferred height from
	 * how many charts fit in a row.
	 */
	private static class ChartDisplayPanel extends JPanel implements PageBreakAdjuster
	{
		private ChartDisplayPanel(Object[][] chartData,boolean horizontallyCentered,boolean transparent)
		{
			super(new FlowLayout((horizontallyCentered ? FlowLayout.CENTER : FlowLayout.LEFT),
					5,5));
			// The flag is passed to setOpaque unchanged, so true makes the panel opaque: the
			// on-screen copy is opaque, the printed copy is not.
			this.setOpaque(transparent);
			// The methods below measure only getComponent(0) and treat every chart as that size;
			// with eleven month names that child always exists.
			for(int k=0; k < getMonthNames().length;k++)
			{
				add(createPieChart(k,chartData));
			}
		}
		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * jpdf.ability.PageBreakAdjuster#adjustCandidatePageBreakOffset(int,
		 * int, float, int)
		 */
		public int adjustCandidatePageBreakOffset(int pageNumber,int nativeBreakOffset,
						float scale,int drawableHeight)
		{
			// keeps the break between two rows of charts
			Component component=getComponent(0);
			// Adds the flow layout's 5-pixel vertical gap to get the pitch of one chart row.
			int componentHeight=component.getHeight() + 5;
			float scaledHeight=componentHeight * scale;
			int n=0;
			float breakPts=0;
			// A candidate inside the first row is returned unchanged.
			if(nativeBreakOffset < scaledHeight) return nativeBreakOffset;
			else
			{
				// Example: a row 195 high gives a pitch of 200; at scale 0.5 that is 100, so
				// offset 250 gives n=2, breakPts=200 and a result of (250-200-2)/0.5 rounded, 96:
				// the distance past the last whole row boundary, less 2, in unscaled units.
				n=(int)(nativeBreakOffset / scaledHeight);
				breakPts=n * scaledHeight;
			}
			return (int)(((nativeBreakOffset - breakPts - 2) / scale) + 0.5);
		}
		public Dimension getPreferredSize()
		{
			Container parent=null;
			Component component=null;
			Dimension componentSize=null, containerSize=null;
			int parentWidth=0;
			int componentsPerRow=0, componentHeight=0, rows=0, totalHeight=0;
			parent=this.getParent();
			// A parent that has not been laid out reports width 0; the root pane width less 4 is
			// then used instead.
			if(parent != null) parentWidth=parent.getWidth();
			if(parentWidth == 0)
			{
				parent=this.getRootPane();
				if(parent != null) parentWidth=parent.getWidth() - 4;
			}
			component=this.getComponent(0);
			componentSize=component.getPreferredSize();
			if(parentWidth > 0 && componentSize.width > 0)
			{
				// Example: width 700 with charts of 166x180 gives 690/171 = 4 per row; 11 charts
				// then need 2 full rows plus a partial one, 3 rows, and the height is 3*185+5 =
				// 560.
				componentsPerRow=(parentWidth - 10) / (componentSize.width + 5);
				// A row always counts at least one chart, even when the panel is narrower than a
				// chart, which also keeps the division below from dividing by zero.
				if(componentsPerRow <= 0) componentsPerRow=1;
				componentHeight=componentSize.height;
				rows=this.getComponentCount() / componentsPerRow;
				if(this.getComponentCount() % componentsPerRow > 0) rows+=1;
				totalHeight=(rows * (componentHeight + 5)) + 5;
				containerSize=new Dimension(parentWidth,totalHeight);
			}
			else
			{
				// With no known width, falls back to the flow layout's own preferred size, which
				// places all charts in a single row.
				containerSize=super.getPreferredSize();
			}
			return containerSize;
		}
		private PieChart createPieChart(int monthIndex,Object[][] chartData)
		{
			PieChart chart=null;
			Border outerBorder=null, innerBorder=null, border=null;
			String title=getMonthNames()[monthIndex];
			chart=new PieChart(title,getBarColors(),getCompanySymbols(),getRowValues(
					monthIndex,chartData),156);
			// createCompoundBorder takes the outside border first, so the black line surrounds 4
			// pixels of padding.
			outerBorder=BorderFactory.createEmptyBorder(4,4,4,4);
			innerBorder=BorderFactory.createLineBorder(Color.BLACK,1);
			border=BorderFactory.createCompoundBorder(innerBorder,outerBorder);
			chart.setBorder(border);
			chart.setBackground(Color.WHITE);
			return chart;
		}
		private int[] getRowValues(int row,Object[][] chartData)
		{
			// Column 0 of each row is the month name, so company k's value sits in column k+1;
			// each must be an Integer or the cast throws.
			int[] values=new int[getCompanySymbols().length];
			for(int k=0; k < getCompanySymbols().length;k++)
			{
				values[k]=((Integer)chartData[row][k + 1]).intValue();
			}
			return values;
		}
	}
	/**
	 * Each inner array is one month: its name, then one volume per symbol in companySymbols order.
	 * The row count must match monthNames, since ChartDisplayPanel builds one chart per month name
	 * and indexes these rows by the same number.
	 */
	private static Object[][] createChartData()
	{
		Integer one=new Integer(1200360);
		Integer two=new Integer(727431);
		Integer three=new Integer(879700);
		Integer four=new Integer(464285);
		Integer five=new Integer(379519);
		Integer six=new Integer(568036);
		Integer seven=new Integer(659530);
		Integer eight=new Integer(647417);
		Integer nine=new Integer(646214);
		Integer ten=new Integer(1020252);
		Integer eleven=new Integer(1577900);
		Integer a=new Integer(945452);
		Integer b=new Integer(494976);
		Integer c=new Integer(736509);
		Integer d=new Integer(478147);
		Integer e=new Integer(764785);
		Integer f=new Integer(743036);
		Integer g=new Integer(1232228);
		Integer h=new Integer(1594414);
		Integer i=new Integer(572131);
		Integer j=new Integer(855121);
		Integer k=new Integer(1084180);
		Integer aa=new Integer(284166);
		Integer bb=new Integer(271285);
		Integer cc=new Integer(410409);
		Integer dd=new Integer(320773);
		Integer ee=new Integer(322535);
		Integer ff=new Integer(614413);
		Integer gg=new Integer(514338);
		Integer hh=new Integer(754200);
		Integer ii=new Integer(509186);
		Integer jj=new Integer(433026);
		Integer kk=new Integer(649520);
		Integer aaa=new Integer(554523);
		Integer bbb=new Integer(482814);
		Integer ccc=new Integer(546857);
		Integer ddd=new Integer(541100);
		Integer eee=new Integer(517040);
		Integer fff=new Integer(403740);
		Integer ggg=new Integer(522590);
		Integer hhh=new Integer(556857);
		Integer iii=new Integer(712990);
		Integer jjj=new Integer(701363);
		Integer kkk=new Integer(560525);
		return new Object[][] { { getMonthNames()[0],one,a,aa,aaa },
						{ getMonthNames()[1],two,b,bb,bbb },{ getMonthNames()[2],three,c,cc,ccc },
						{ getMonthNames()[3],four,d,dd,ddd },{ getMonthNames()[4],five,e,ee,eee },
						{ getMonthNames()[5],six,f,ff,fff },{ getMonthNames()[6],seven,g,gg,ggg },
						{ getMonthNames()[7],eight,h,hh,hhh },{ getMonthNames()[8],nine,i,ii,iii },
						{ getMonthNames()[9],ten,j,jj,jjj },{ getMonthNames()[10],eleven,k,kk,kkk } };
	}
	/**
	 * Not opaque, so the parent's background shows behind the HTML.
	 */
	private JEditorPane createHtmlPane(String html)
	{
		JEditorPane pane=null;
		pane=new JEditorPane("text/html",html);
		pane.setOpaque(false);
		return pane;
	}
	/**
	 * The flag is passed to setOpaque as is, so true gives an opaque panel; the empty border adds
	 * 2 pixels of left padding before the label.
	 */
	private JPanel createTitlePanel(String jobName,boolean transparent)
	{
		FlowLayout layout=null;
		JPanel panel=null;
		JLabel label=null;
		Border border=null;
		layout=new FlowLayout(FlowLayout.LEFT,0,0);
		panel=new JPanel(layout);
		label=new JLabel(jobName);
		label.setFont(new Font("Sans Serif",Font.BOLD,16));
		label.setForeground(Color.BLACK);
		panel.add(label);
		border=BorderFactory.createEmptyBorder(0,2,0,0);
		panel.setBorder(border);
		panel.setOpaque(transparent);
		return panel;
	}
	private JEditorPane getIntroPane()
	{
		// Relies on the intro pane being the first child added by initComponents.
		return (JEditorPane)this.getComponent(0);
	}
	private TradingVolumeTable getTable()
	{
		JViewport viewport=null;
		// Child 2 is the JScrollPane from initComponents; the table is its viewport view.
		viewport=((JScrollPane)getComponent(2)).getViewport();
		return (TradingVolumeTable)viewport.getView();
	}
	private void initComponents()
	{
		// The child order here is fixed: getIntroPane and getTable fetch children 0 and 2 by
		// index, and buildPrinter prints a copy of each in the same order.
		TradingVolumeTable table=new TradingVolumeTable(chartData,companySymbols);
		this.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		add(createHtmlPane(this.getIntroHtml()));
		add(createTitlePanel("Average Trading Volume by Month",true));
		add(new JScrollPane(table));
		add(new ChartDisplayPanel(chartData,false,true));
	}
	static String[] getMonthNames()
	{
		return monthNames;
	}
	static Color[] getBarColors()
	{
		return barColors;
	}
	static String[] getCompanySymbols()
	{
		return companySymbols;
	}
	/**
	 * These arrays must stay above chartData: static fields initialize in textual order, and
	 * createChartData reads monthNames through getMonthNames, which would return null if chartData
	 * came first.
	 */
	private static final String[] monthNames=new String[] { "Jan-05","Feb-05","Mar-05","Apr-05",
					"May-05","Jun-05","Jul-05","Aug-05","Sep-05","Oct-05","Nov-05" };
	private static final String[] companySymbols=new String[] { "ARTG","BORL","MANU","WEBM" };
	/**
	 * Colors pair with companySymbols by index, one per company.
	 */
	private static final Color[] barColors=new Color[] { new Color(255,255,99),
					new Color(144,244,144),new Color(188,188,255),Color.PINK };
	/**
	 * Shared by the table and both chart panels.
	 */
	private static final Object[][] chartData=createChartData();
}
