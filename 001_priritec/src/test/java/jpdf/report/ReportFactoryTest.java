/*
 * Builds reports from TableData sections through ReportFactory.createReportPrinter and checks what
 * comes out: the order and values of the title, section tables and totals tables, how a long table
 * is split over pages with continuation text, the count titles of a segmented table, and whether
 * cell renderers leave room for text measured as it prints. printPages prints every page of a
 * ReportPrinter onto one image and returns the count; FormPanelTest uses it too. Every section
 * takes its options from the attribute set that reportAttributes builds with ReportStandardizer.
 */
package jpdf.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.text.GlyphView;
import javax.swing.text.Position;
import javax.swing.text.View;

import org.junit.Test;

import jpdf.printer.TableComponentPrinter;
import jpdf.report.decoration.LastColumnsTotalsBuilder;
import jpdf.report.decoration.TableRowCountTitleBuilder;
import jpdf.report.decoration.TitleOptions;
import jpdf.report.table.ReportTable;
import jpdf.report.table.SegmentedTableSectionOptions;
import jpdf.report.table.TableSectionOptions;
import jpdf.report.table.data.TableData;
import jpdf.report.table.renderer.FormattedCellRenderer;
import jpdf.report.table.renderer.HtmlCellRenderer;
import jpdf.utility.PrintUtility;

/**
 * Builds reports from table data through ReportFactory and checks their
 * components and pages.
 */
public class ReportFactoryTest {

	private static PrintRequestAttributeSet reportAttributes() {
		PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();
		// The report title and page options go into the set first, then the table options the
		// sections read.
		ReportStandardizer.addReportAttributes(attributes, "Sales",
				new ReportStandardizer.PageOptionsInches(false, 0.5F));
		ReportStandardizer.addReportTableAttributes(attributes, new ReportStandardizer.TableOptions());
		return attributes;
	}

	/** Rows of (item, units, amount): units 1..n, amount 2.5 per unit. */
	private static TableData sales(String prefix, int rows) {
		Object[][] data = new Object[rows][];
		for (int i = 0; i < rows; i++) {
			// Row i holds units i + 1 and an amount 2.5 times that, so row 2 of North is ("North
			// 2", 3, 7.5).
			data[i] = new Object[] {prefix + " " + i, Integer.valueOf(i + 1), Float.valueOf(2.5F * (i + 1))};
		}
		return new TableData(new String[] {"Item", "Units", "Amount"}, data);
	}

	/** Paginates the report and prints every page onto an image; returns the page count. */
	public static int printPages(ReportPrinter printer) throws PrinterException {
		PageFormat pageFormat = PrintUtility.createPageFormat(printer.getAttributeSet());
		// The count comes from the same page format that print uses below.
		int pageCount = printer.computePageCount(pageFormat);
		BufferedImage image = new BufferedImage((int) pageFormat.getWidth(), (int) pageFormat.getHeight(),
				BufferedImage.TYPE_INT_RGB);
		for (int page = 0; page < pageCount; page++) {
			// Each page gets a new Graphics, a white fill and a clip covering the whole image, so
			// nothing carries over from the previous page.
			Graphics2D g = image.createGraphics();
			g.setColor(Color.WHITE);
			g.fillRect(0, 0, image.getWidth(), image.getHeight());
			g.setClip(0, 0, image.getWidth(), image.getHeight());
			// Every index below the computed count must print as an existing page.
			assertEquals("page " + page, Printable.PAGE_EXISTS, printer.print(g, pageFormat, page));
			g.dispose();
		}
		return pageCount;
	}

	/** Notes where on the page each cell it renders is painted (the page header's copy comes first). */
	private static class XRecordingRenderer extends DefaultTableCellRenderer {
		/**
		 * One entry per paint: the x translation of the Graphics used, which is where that cell
		 * lies on the page.
		 */
		final List<Double> xs = new ArrayList<Double>();

		public void paint(Graphics g) {
			xs.add(Double.valueOf(((Graphics2D) g).getTransform().getTranslateX()));
			super.paint(g);
		}
	}

	private static String titleText(JComponent titlePanel) {
		// The title panel's first child is the JLabel that holds its text.
		return ((JLabel) titlePanel.getComponent(0)).getText();
	}

	@Test
	public void reportStartsWithItsTitleThenEachSectionWithItsTotals() throws Exception {
		PrintRequestAttributeSet attributes = reportAttributes();
		// Both sections get the same builder, so its running totals cover both by the time the
		// grand section asks for them.
		final LastColumnsTotalsBuilder totals = new LastColumnsTotalsBuilder(false, "Total:", null, null, 2, 18);
		TableSectionOptions north = new TableSectionOptions(attributes, sales("North", 3), totals);
		north.setContentName("North");
		TableSectionOptions south = new TableSectionOptions(attributes, sales("South", 4), totals);
		south.setContentName("South");
		// the running totals of both sections, as QuarterlySalesReport prints them
		AbstractSectionOptions grand = new AbstractSectionOptions(attributes) {
			public int addSectionComponents(ArrayList list) {
				return addSectionComponents(list, totals.buildRunningTotalsTable("Grand Total:", null, null, 18));
			}
		};

		ReportPrinter printer = ReportFactory.createReportPrinter(new ReportOptions("Quarter Sales", true),
				new AbstractSectionOptions[] {north, south, grand});

		// Six components in this order: report title, North's table and totals, South's table and
		// totals, grand totals.
		assertEquals(6, printer.getComponentCount());
		assertEquals("Quarter Sales", titleText(printer.getComponent(0)));
		assertEquals("North", printer.getComponent(1).getName());
		assertEquals("South", printer.getComponent(3).getName());

		JTable northTotals = (JTable) printer.getComponent(2);
		assertEquals("Total:", northTotals.getValueAt(0, 0));
		// North's units are 1 + 2 + 3 = 6 and its amounts 2.5 times that, 15.
		assertEquals(6F, ((Number) northTotals.getValueAt(0, 1)).floatValue(), 0F);   // 1+2+3
		assertEquals(15F, ((Number) northTotals.getValueAt(0, 2)).floatValue(), 0.001F);
		JTable southTotals = (JTable) printer.getComponent(4);
		assertEquals(10F, ((Number) southTotals.getValueAt(0, 1)).floatValue(), 0F);   // 1+2+3+4
		JTable grandTotals = (JTable) printer.getComponent(5);
		// The grand row adds both sections: units 6 + 10 = 16, amounts 15 + 25 = 40.
		assertEquals(16F, ((Number) grandTotals.getValueAt(0, 1)).floatValue(), 0F);
		assertEquals(40F, ((Number) grandTotals.getValueAt(0, 2)).floatValue(), 0.001F);

		// Seven short rows and three totals rows fit on one page.
		assertEquals(1, printPages(printer));
		assertEquals(0, printer.getComponentPrinter(0).getDisplayPageNumberOffset());
	}

	@Test
	public void longTableSpansPagesWithEveryRowOnceAndContinuationText() throws Exception {
		// 150 rows are more than a page holds, so the table spans several pages.
		final int rows = 150;
		TableSectionOptions section = new TableSectionOptions(reportAttributes(), sales("Item", rows), null);
		section.setContentName("Inventory");
		XRecordingRenderer header = new XRecordingRenderer();
		XRecordingRenderer cells = new XRecordingRenderer();
		// Recording renderers on column 0's header and cells let the test compare where each is
		// painted.
		section.setColumnHeaderRenderer(0, header);
		section.setColumnRenderer(0, cells);
		ReportPrinter printer = ReportFactory.createReportPrinter("Inventory", section);
		printer.setPageSubheaderPainterToFirstTableHeader(5, 0, 3, false);

		int pages = printPages(printer);
		assertTrue("pages: " + pages, pages > 1);

		// the first column's header, printed below the page header of every page, lines up with the column
		assertEquals(cells.xs.get(0).doubleValue(), header.xs.get(0).doubleValue(), 0.5);

		TableComponentPrinter tablePrinter = (TableComponentPrinter) printer.getComponentPrinter(0);
		assertEquals(pages, tablePrinter.getPageCount());
		// Page 0 is full, so its row count is what every page but the last must hold.
		int firstPageRows = tablePrinter.getPageTableRowIndexLast(0) + 1;
		// next carries the row each page must start with; it becomes last + 1, so a skipped or
		// repeated row breaks the match, and after the last page it must equal the row count.
		int next = 0;
		for (int page = 0; page < pages; page++) {
			assertEquals("first row of page " + page, next, tablePrinter.getPageTableRowIndexFirst(page));
			int last = tablePrinter.getPageTableRowIndexLast(page);
			if (page < pages - 1) {
				assertEquals("rows on full page " + page, firstPageRows, last - next + 1);
			}
			next = last + 1;
		}
		assertEquals(rows, next);

		// Page 0 has no continuation text; later pages show the content name followed by "
		// (continued)".
		assertNull(printer.getContinuationText(0));
		assertEquals("Inventory (continued)", printer.getContinuationText(1));
	}

	@Test
	public void segmentedTableGivesOneTableWithRowCountPerSegmentInOrder() throws Exception {
		// Rows are grouped by region: Boston 2, Central 3, Western 1.
		Object[][] data = {
			{"Boston", "Copley", Integer.valueOf(1)},
			{"Boston", "Dudley", Integer.valueOf(2)},
			{"Central", "Ayer", Integer.valueOf(3)},
			{"Central", "Barre", Integer.valueOf(4)},
			{"Central", "Athol", Integer.valueOf(5)},
			{"Western", "Lenox", Integer.valueOf(6)}};
		TableRowCountTitleBuilder counter = new TableRowCountTitleBuilder(false, "Region Count: ",
				new TitleOptions(ReportStandardizer.getDefaultSectionContentFont(), 0, 8));
		SegmentedTableSectionOptions section = new SegmentedTableSectionOptions(reportAttributes(),
				new TableData(new String[] {"Region", "Library", "Id"}, data), counter, 1);

		ReportPrinter printer = ReportFactory.createReportPrinter("Libraries", section);

		StringBuilder counts = new StringBuilder();
		int tableRows = 0;
		// Rows are summed over every ReportTable; other components whose first child is a JLabel
		// are read as titles, and only the count titles are kept.
		for (int i = 0; i < printer.getComponentCount(); i++) {
			JComponent component = printer.getComponent(i);
			if (component instanceof ReportTable) {
				tableRows += ((JTable) component).getRowCount();
			} else if ((component.getComponentCount() > 0) && (component.getComponent(0) instanceof JLabel)) {
				String text = titleText(component);
				if (text.startsWith("Region Count: ")) {
					// 14 is the length of "Region Count: ", so only the count is left.
					counts.append(text.substring(14)).append(' ');
				}
			}
		}
		// One count per region in data order, and the tables together hold each data row.
		assertEquals("2 3 1 ", counts.toString());
		assertEquals(data.length, tableRows);
		assertTrue(printPages(printer) > 0);
	}

	@Test
	public void cellsLeaveRoomForTheWiderPrintedText() throws Exception {
		// Amounts of very different widths, so the widest formatted value decides the column
		// width.
		Object[][] data = {{"a", Float.valueOf(48200F)}, {"b", Float.valueOf(1234567.5F)}, {"c", Float.valueOf(7F)}};
		ReportTable table = new ReportTable(new TableData(new String[] {"Name", "Amount"}, data));
		FormattedCellRenderer renderer =
				FormattedCellRenderer.buildNumberFormatInstance(NumberFormat.getCurrencyInstance(Locale.US), 5);
		table.getColumnModel().getColumn(1).setCellRenderer(renderer);
		table.setFont(ReportStandardizer.getDefaultSectionContentFont());
		// Columns are fitted with the table's own metrics; the loop then measures the same text
		// with printing metrics.
		table.setColumnWidthsToFit(null);
		// An identity transform with antialiasing and fractional metrics measures text as it
		// prints, which can be wider than integer screen metrics.
		FontRenderContext printContext = new FontRenderContext(null, true, true);

		for (int row = 0; row < data.length; row++) {
			Rectangle cell = table.getCellRect(row, 1, false);
			// prepareRenderer sets up the label as the table would before painting this cell.
			JLabel label = (JLabel) table.prepareRenderer(table.getCellRenderer(row, 1), row, 1);
			label.setBounds(cell);
			// After layout the text rectangle holds the x where the label's alignment and insets
			// put the text in the cell.
			Rectangle view = SwingUtilities.calculateInnerArea(label, null);
			Rectangle icon = new Rectangle();
			Rectangle text = new Rectangle();
			SwingUtilities.layoutCompoundLabel(label, label.getFontMetrics(label.getFont()), label.getText(),
					null, label.getVerticalAlignment(), label.getHorizontalAlignment(),
					label.getVerticalTextPosition(), label.getHorizontalTextPosition(), view, icon, text, 0);
			// Where the text ends when measured with printing metrics; it must not pass the cell's
			// right edge.
			double printedEnd = text.x + label.getFont().getStringBounds(label.getText(), printContext).getWidth();
			assertTrue(label.getText() + " ends at " + printedEnd + " in a cell " + cell.width + " wide",
					printedEnd <= cell.width);
		}

		// in an HTML cell, the plain text after a bold part starts after the printed bold text
		JTable htmlTable = new JTable(new Object[][] {{"<html><b>Micro-centrifuge</b>, 12 places</html>"}},
				new Object[] {"Description"});
		htmlTable.setFont(ReportStandardizer.getDefaultSectionContentFont());
		htmlTable.getColumnModel().getColumn(0).setWidth(300);
		HtmlCellRenderer html = new HtmlCellRenderer();
		// Rendering the value loads the HTML into the renderer's document.
		html.getTableCellRendererComponent(htmlTable, htmlTable.getValueAt(0, 0), false, false, 0, 0);
		// The document holds the text without tags; 'M' starts the bold part and the comma follows
		// it.
		String text = html.getDocument().getText(0, html.getDocument().getLength());
		int bold = text.indexOf('M');
		// The room the view gives the bold part, from its first character to the comma.
		double laidOut = html.modelToView2D(text.indexOf(',')).getX() - html.modelToView2D(bold).getX();
		View view = html.getUI().getRootView(html);
		// Descends to the leaf view holding the first bold character, a GlyphView whose font is
		// the bold one.
		while (view.getViewCount() > 0) {
			view = view.getView(view.getViewIndex(bold, Position.Bias.Forward));
		}
		// The bold text's width under printing metrics, which the laid out room must reach.
		double boldWidth = ((GlyphView) view).getFont().getStringBounds("Micro-centrifuge", printContext).getWidth();
		assertTrue("bold text " + boldWidth + " wide in " + laidOut, laidOut >= boldWidth);
	}
}
