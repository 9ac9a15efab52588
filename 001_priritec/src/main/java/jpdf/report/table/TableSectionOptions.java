package jpdf.report.table;

import java.text.Format;
import java.util.ArrayList;
import java.util.Arrays;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jpdf.printer.DefaultTableColumnResizer;
import jpdf.report.AbstractSectionOptions;
import jpdf.report.ReportStandardizer;
import jpdf.report.decoration.BasicReportTitleBuilder;
import jpdf.report.decoration.ReportDecorationBuilder;
import jpdf.report.table.data.TableData;
import jpdf.report.table.renderer.FormattedCellRenderer;
import jpdf.report.table.renderer.HtmlCellRenderer;
import jpdf.report.table.renderer.TableCellCustomizer;
import jpdf.report.table.renderer.TextAreaCellRenderer;
import jpdf.report.table.renderer.WrappedRenderer;

/**
 * The <CODE>TableSectionOptions</CODE> class defines the customization options for
 * printing a report section containing a table.
 *
 * @see		TableCellCustomizer
 */
public class TableSectionOptions
		extends AbstractSectionOptions {

	// Instance Variables
	public final TableData TABLE_DATA;
	private ReportDecorationBuilder tableHeaderBuilder = null;
	private ReportDecorationBuilder tableFooterBuilder = null;
	private TableCellRenderer[] columnRenderers = null;
	private TableCellRenderer[] headerRenderers = null;
	private TableCustomizer tableCustomizer = null;
	private TableCellCustomizer tableCellCustomizer = null;
	private boolean rowHeightToFit = false;
	private float[] columnResizeWeights = null;
	private int[] maxColumnWidths = null;
	private int tableBottomMargin = 0;

	/**
	 * Constructs a <CODE>TableSectionOptions</CODE> using the specified
	 * print attributes, table data and table footer builder.
	 * The <CODE>tableFooterBuilder</CODE> parameter can be <CODE>null</CODE>
	 * if the table has no footer component.
	 * @param	attributes	the initial attribute set
	 * @param	tableData	the table data
	 * @param	tableFooterBuilder	the table footer builder
	 */
	public TableSectionOptions(PrintRequestAttributeSet attributes, TableData tableData,
			ReportDecorationBuilder tableFooterBuilder) {
		// The table footer builder is given here, but the table header builder can only be set
		// later through setTableHeaderBuilder.
		super(attributes);
		TABLE_DATA = tableData;
		this.tableFooterBuilder = tableFooterBuilder;
	}

	/**
	 * Creates a report table and adds it to the component list, together with
	 * any table or section header/footer elements.
	 * @param	reportComponentList	the report component list
	 * @return	number of top-level report components added
	 */
	public int addSectionComponents(ArrayList reportComponentList) {
		// Uses a new ReportTable built from these options. Subclasses that need a ReportTable
		// subclass call the two-argument form instead.
		return addSectionComponents(reportComponentList, new ReportTable(this));
	}

	/**
	 * Creates a <CODE>ReportTable</CODE> and adds it along with any section
	 * header/footer components to the component list.  This allows sub-classes
	 * to use <CODE>ReportTable</CODE> sub-classes.
	 * @param	reportComponentList	the report component list
	 * @param	reportTable	the report table
	 * @return	number of top-level report components added
	 */
	protected int addSectionComponents(ArrayList reportComponentList, ReportTable reportTable) {
		int originalSize = reportComponentList.size();
		int addedComponents = 0;

		// The table components go in first, so the section header and footer builders see a list
		// that already holds the table. Returns only the count added by that call.
		addedComponents = addTableComponents(reportComponentList, reportTable);

		ReportDecorationBuilder headerBuilder = getSectionHeaderBuilder();
		if (headerBuilder != null) {
			// Inserting at originalSize puts the section header before any table header. A list
			// holding [A] becomes [A, sectionHeader, tableHeader, table, ...].
			reportComponentList.add(originalSize,
				headerBuilder.buildDecorationComponent(reportComponentList, reportTable));
			addedComponents++;
		}

		ReportDecorationBuilder footerBuilder = getSectionFooterBuilder();
		if (footerBuilder != null) {
			// Appended after the table footer, so the section footer is always the last component
			// of this section.
			reportComponentList.add(
				footerBuilder.buildDecorationComponent(reportComponentList, reportTable));
			addedComponents++;
		}

		return addedComponents;
	}

	/**
	 * Builds an array containing the default maximum values for column widths.
	 * @param	maxWidth	the default maximum column width (in points)
	 * @param	arraySize	the number of columns in the table
	 * @return	the array of maximum values
	 */
	public static int[] buildMaxColumnWidthsArray(int maxWidth, int arraySize) {
		// With arraySize 3 and maxWidth 200 this returns {200, 200, 200}. An arraySize of 0 gives
		// an empty array.
		int[] maxWidths = new int[arraySize];
		Arrays.fill(maxWidths, maxWidth);
		return maxWidths;
	}

	/**
	 * Customizes the report table <CODE>reportTable</CODE>.
	 * @param	reportTable	the report table to be customized
	 */
	public void customizeReportTable(ReportTable reportTable) {
		// Passing equal offsets (0, 0) means the table cell customizer is always applied here.
		// Column widths are always fitted.
		configureTable(reportTable, true, isRowHeightToFit(), 0, 0);
	}

	/**
	 * Returns the column resize weights.
	 * @return	the column resize weights
	 */
	public float[] getColumnResizeWeights() {
		return columnResizeWeights;
	}

	/**
	 * Returns the maximum column widths.
	 * @return	the maximum column widths
	 */
	public int[] getMaxColumnWidths() {
		return maxColumnWidths;
	}

	/**
	 * Returns the gap below the report table.
	 * @return	bottom margin
	 * @see	jpdf.report.table.ReportTable
	 */
	public int getTableBottomMargin() {
		return tableBottomMargin;
	}

	/**
	 * Returns the Table Cell Customizer.
	 * @return	the Table Cell Customizer
	 */
	public TableCellCustomizer getTableCellCustomizer() {
		return tableCellCustomizer;
	}

	/**
	 * Returns the number of columns in the table.
	 * @return	the number of columns in the table
	 */
	public int getTableColumnCount() {
		return TABLE_DATA.getColumnCount();
	}

	/**
	 * Returns the Table Customizer.
	 * @return	the Table Customizer
	 */
	public TableCustomizer getTableCustomizer() {
		return tableCustomizer;
	}

	/**
	 * Returns the Table Footer Builder.
	 * @return	the Table Footer Builder
	 */
	public ReportDecorationBuilder getTableFooterBuilder() {
		return tableFooterBuilder;
	}

	/**
	 * Returns the Table Header Builder.
	 * @return	the Table Header Builder
	 */
	public ReportDecorationBuilder getTableHeaderBuilder() {
		return tableHeaderBuilder;
	}

	/**
	 * Returns whether table rows should be expanded (if necessary) to contain the
	 * contents of all table cells.
	 * @return	<CODE>true</CODE> if table rows should be expanded (if necessary),
	 *			<CODE>false</CODE> otherwise
	 */
	public boolean isRowHeightToFit() {
		return rowHeightToFit;
	}

	/**
	 * Sets the default text format for all table cells in the specified column.
	 * @param	columnIndex	the column index
	 * @param	format	the text format
	 */
	public void setColumnFormat(int columnIndex, Format format) {
		setColumnRenderer(columnIndex, new FormattedCellRenderer(format));
	}

	/**
	 * Sets the column header cell renderer for a column in the table.
	 * @param	columnIndex	the column index
	 * @param	headerRenderer	the column header renderer
	 */
	public void setColumnHeaderRenderer(int columnIndex, TableCellRenderer headerRenderer) {
		// Throws ArrayIndexOutOfBoundsException when columnIndex is outside 0 to
		// getTableColumnCount() - 1.
		headerRenderers()[columnIndex] = headerRenderer;
	}

	/**
	 * Sets a column renderer for a column in the table.
	 * @param	columnIndex	the column index
	 * @param	cellRenderer	the column renderer
	 */
	public void setColumnRenderer(int columnIndex, TableCellRenderer cellRenderer) {
		columnRenderers()[columnIndex] = cellRenderer;
	}

	/**
	 * Sets a column to display HTML (HyperText Markup Language).
	 *
	 * @param   columnIndex    the column index
	 * @param   maxColWidth    the maximum width for this column (in points)
	 */
	public void setColumnRendererForHtml(int columnIndex, int maxColWidth) {
		columnRenderers()[columnIndex] = new HtmlCellRenderer();
		setMaxColumnWidth(columnIndex, maxColWidth);
		setRowHeightToFit(true);
	}

	/**
	 * Sets a single column to be resizeable; all other columns get
	 * a resize weight of zero.
	 * @param	columnIndex	the column index
	 */
	public void setColumnResizeable(int columnIndex) {
		final int COLUMN_COUNT = TABLE_DATA.getColumnCount();
		// With a column count of 0 the last index is -1, so every columnIndex is rejected.
		setSingleResizeableColumn(columnIndex, COLUMN_COUNT - 1);
	}

	/**
	 * Sets the resize weights for table columns.
	 * <P>
	 * The <CODE>columnResizeWeights</CODE> parameter cannot be
	 * <CODE>null</CODE>.
	 *
	 * @param	columnResizeWeights an array of the resize weights
	 * @throws	IllegalArgumentException if the number of weights do not match
	 *			the number of columns in the table
	 */
	public void setColumnResizeWeights(float[] columnResizeWeights) {
		// A null array fails here with NullPointerException before any check runs. The length is
		// checked before the weights themselves are validated.
		if (columnResizeWeights.length != TABLE_DATA.getColumnCount()) {
			StringBuffer msg = new StringBuffer();
			msg.append("The number of Resize Weights (")
			   .append(columnResizeWeights.length)
			   .append(") must be the same ")
			   .append("as the number of table columns (")
			   .append(TABLE_DATA.getColumnCount())
			   .append(").");
			throw new IllegalArgumentException(msg.toString());
		}
		applyColumnResizeWeights(columnResizeWeights);
	}

	/**
	 * Defines a column that will print its contents to an area inside
	 * the table of (1) the width specified by <CODE>maxColWidth</CODE>, and
	 * (2) the height necessary to contain all of the column's contents.
	 * Text is allowed to wrap if the text is too long to fit in a single line.
	 * @param	columnIndex	the column index
	 * @param	maxColWidth	the maximum width for this column (in points)
	 * @see #setColumnResizeWeights(float[] columnResizeWeights)
	 */
	public void setColumnToWrap(int columnIndex, int maxColWidth) {
		// Also stores a maximum width and turns on row fitting. Calling setRowHeightToFit(false)
		// afterwards undoes only the row fitting.
		columnRenderers()[columnIndex] = new TextAreaCellRenderer();
		setMaxColumnWidth(columnIndex, maxColWidth);
		setRowHeightToFit(true);
	}

	/**
	 * Sets the maximum wrapping width for a column.
	 * @param	columnIndex	the column index
	 * @param	maxWidth	the maximum width
	 */
	public void setMaxColumnWidth(int columnIndex, int maxWidth) {
		if (maxColumnWidths == null) {
			// On first use every other column gets the default of 9999. Only the given column
			// takes maxWidth.
			maxColumnWidths = buildMaxColumnWidthsArray(9999, getTableColumnCount());
		}
		maxColumnWidths[columnIndex] = maxWidth;
	}

	/**
	 * Sets all values in the maximum column widths array.
	 * @param	maxWidth	value to place in maximum column widths array
	 */
	public void setMaxColumnWidths(int maxWidth) {
		final int COLUMN_COUNT = getTableColumnCount();

		if (maxColumnWidths == null) {
			maxColumnWidths = buildMaxColumnWidthsArray(maxWidth, COLUMN_COUNT);
		} else {
			// An existing array is overwritten in place and keeps its own length. It is not
			// resized to the current column count.
			for (int i = 0; i < maxColumnWidths.length; i++) {
				maxColumnWidths[i] = maxWidth;
			}
		}
	}

	/**
	 * Sets all values in the maximum column widths array.
	 * @param	maxWidths	array of maximum column widths
	 * @throws	IllegalArgumentException if the length of the array of
	 * maximum column widths does not equal the number of columns
	 * in the table
	 */
	public void setMaxColumnWidths(int[] maxWidths) {
		final int COLUMN_COUNT = getTableColumnCount();

		if (maxWidths.length != COLUMN_COUNT) {
			StringBuffer msg = new StringBuffer();
			msg.append("The number of Max Width values (")
			   .append(maxWidths.length)
			   .append(") does not ")
			   .append("match the number of columns in the table (")
			   .append(COLUMN_COUNT)
			   .append(").");
			throw new IllegalArgumentException(msg.toString());
		}
		// Keeps the caller's array itself. Later calls to setMaxColumnWidth or
		// setMaxColumnWidths(int) write into it.
		maxColumnWidths = maxWidths;
	}

	/**
	 * Sets whether table rows should be expanded (if necessary) to contain the
	 * contents of all table cells.
	 * @param	rowsShouldFit	<CODE>true</CODE> if table rows should be
	 *          expanded (if necessary), <CODE>false</CODE> otherwise
	 */
	public void setRowHeightToFit(boolean rowsShouldFit) {
		rowHeightToFit = rowsShouldFit;
	}

	/**
	 * Sets the gap to place below this table.
	 * @param   bottomMargin	bottom margin
	 */
	public void setTableBottomMargin(int bottomMargin) {
		this.tableBottomMargin = bottomMargin;
	}

	/**
	 * Sets a Table Cell Customizer for this report table.
	 * @param	tableCellCustomizer	The Table Cell Customizer
	 */
	public void setTableCellCustomizer(TableCellCustomizer tableCellCustomizer) {
		this.tableCellCustomizer = tableCellCustomizer;
	}

	/**
	 * Sets a Table Customizer for the report table, which is applied
	 * to the table when it is configured.
	 * @param	tableCustomizer	the Table Customizer
	 */
	public void setTableCustomizer(TableCustomizer tableCustomizer) {
		this.tableCustomizer = tableCustomizer;
	}

	/**
	 * Sets the Table Footer Builder for the table.
	 * @param	tableFooterBuilder	the Table Footer Builder
	 */
	public void setTableFooterBuilder(ReportDecorationBuilder tableFooterBuilder) {
		this.tableFooterBuilder = tableFooterBuilder;
	}


	/**
	 * Sets the Table Header Builder for the table.
	 * @param	tableHeaderBuilder	the Table Header Builder
	 */
	public void setTableHeaderBuilder(ReportDecorationBuilder tableHeaderBuilder) {
		this.tableHeaderBuilder = tableHeaderBuilder;
	}

	/**
	 * Adds the table and its footer/header decorational elements to the
	 * report component list.
	 * @param	reportComponentList	the report component list
	 * @param	reportTable	the report table
	 * @return	the number of components added
	 */
	int addTableComponents(ArrayList reportComponentList, ReportTable reportTable) {
		int originalSize = reportComponentList.size();
		int addedComponents = 0;

		ReportDecorationBuilder headerBuilder = getTableHeaderBuilder();
		if (headerBuilder != null) {
			reportComponentList.add(
				headerBuilder.buildDecorationComponent(reportComponentList, reportTable));
		}

		reportComponentList.add(reportTable);

		ReportDecorationBuilder footerBuilder = getTableFooterBuilder();
		if (footerBuilder != null) {
			reportComponentList.add(
				footerBuilder.buildDecorationComponent(reportComponentList, reportTable));
		}

		// The count comes from the change in list size: 1 for the table alone, up to 3 with a
		// table header and footer.
		addedComponents = reportComponentList.size() - originalSize;
		return addedComponents;
	}

	/**
	 * Configures a report table using the settings
	 * defined by this object.
	 * The table cell customizer is only applied when <CODE>columnOffset</CODE>
	 * equals <CODE>preferencesOffset</CODE>.
	 * @param	reportTable	the report table to be configured
	 * @param	fitColumnWidths		if <CODE>true</CODE>, resizes the width of the
	 *			columns using the maximum column widths
	 * @param	fitRowHeights	if <CODE>true</CODE>, will expand row height (if necessary)
	 *			to fit the contents of each column for that row
	 * @param	columnOffset	the relative offset of the table's column index
	 * @param	preferencesOffset	the relative offset of the preferences column index
	 * @see	ReportStandardizer
	 */
	void configureTable(ReportTable reportTable, boolean fitColumnWidths, boolean fitRowHeights, int columnOffset, int preferencesOffset) {
		final int[] MAX_COLUMN_WIDTHS = getMaxColumnWidths();

		// Runs before the customizers, so they can read or replace the resolved name.
		reportTable.setName(resolveTableName(reportTable));
		reportTable.setPrintGapBelow(getTableBottomMargin());

		// The cell customizer is applied only when the two offsets match. For other column subsets
		// the table keeps whatever cell customizer it already has.
		if (columnOffset == preferencesOffset) {
			reportTable.setCellCustomizer(getTableCellCustomizer());
		}

		// The global customizer runs first, before the column renderers and the per-table
		// customizer. Both of those can then override what it sets.
		TableCustomizer globalTableCustomizer = ReportStandardizer.getGlobalTableCustomizer();
		if (globalTableCustomizer != null) {
			globalTableCustomizer.customizeTable(reportTable);
		}

		applyColumnRenderers(reportTable, columnOffset);

		TableCustomizer tableCustomizer = getTableCustomizer();
		if (tableCustomizer != null) {
			tableCustomizer.customizeTable(reportTable);
		}

		if (fitColumnWidths) {
			// A null MAX_COLUMN_WIDTHS array is passed straight through when no maximum widths
			// were set.
			reportTable.setColumnWidthsToFit(MAX_COLUMN_WIDTHS);
		}

		// Runs after the width fitting, so columns with a WrappedRenderer end up at their maximum
		// width rather than the fitted one.
		applyWrappedColumnWidths(reportTable, MAX_COLUMN_WIDTHS, columnOffset);

		if (fitRowHeights) {
			// Runs last, after every renderer and width above has been set.
			reportTable.setRowHeightsToFit();
		}	
	}

	/**
	 * Sets the resize weights for table columns such that only
	 * one column is resizable.
	 * @param	resizeColumnIndex	the column index of the single resizable column
	 * @param	lastColumnIndex	the column index of the last column in the table
	 * @see	#setColumnResizeWeights(float[] columnResizeWeights)
	 */
	void setSingleResizeableColumn(int resizeColumnIndex, int lastColumnIndex) {
		float[] resizeWeights = getColumnResizeWeights();

		// The range is 0 to lastColumnIndex inclusive. With lastColumnIndex 3, an index of 4 or -1
		// throws.
		if (resizeColumnIndex < 0 || resizeColumnIndex > lastColumnIndex) {
			StringBuffer msg = new StringBuffer();
			msg.append("Invalid Column Index (")
			   .append(resizeColumnIndex)
			   .append(").  Must be between 0 and ")
			   .append(lastColumnIndex)
			   .append(" inclusive.");
			throw new IllegalArgumentException(msg.toString());
		}
		if (resizeWeights == null) {
			// Sized only when no weights exist yet. An existing array is reused with its current
			// length.
			resizeWeights = new float[(lastColumnIndex + 1)];
		}
		// This overwrites an existing weights array in place, including one handed to
		// setColumnResizeWeights. For column 2 of 4 the result is {0, 0, 1, 0}.
		Arrays.fill(resizeWeights, 0.0f);
		resizeWeights[resizeColumnIndex] = 1.0f;
		applyColumnResizeWeights(resizeWeights);
	}

	/**
	 * Sets the resize weights for table columns after
	 * validating them.
	 * @param	columnResizeWeights an array of the resize weights
	 */
	void applyColumnResizeWeights(float[] columnResizeWeights) {
		DefaultTableColumnResizer.validateResizeWeights(columnResizeWeights);
		this.columnResizeWeights = columnResizeWeights;
	}

	/**
	 * Determines an appropriate table name to assign to the
	 * specified report table.
	 *
	 * @param	reportTable	the report table to be named
	 * @return The appropriate table name, or <CODE>null</CODE>
	 *			if an appropriate name cannot be determined
	 */
	private String resolveTableName(ReportTable reportTable) {
		String name = null;
		ReportDecorationBuilder headerBuilder = null;

		// The lookup order is: the name already on the table, the content name, the table header
		// title, then the section header title.
		name = reportTable.getName();
		if (name != null) return name;

		name = getContentName();
		if (name != null) return name;

		headerBuilder = getTableHeaderBuilder();
		if (headerBuilder instanceof BasicReportTitleBuilder) {
			// Returns here even if the title text is null, so the section header is then not
			// consulted.
			name = ((BasicReportTitleBuilder)headerBuilder).getTitleText();
			return name;
		}

		headerBuilder = getSectionHeaderBuilder();
		if (headerBuilder instanceof BasicReportTitleBuilder) {
			name = ((BasicReportTitleBuilder)headerBuilder).getTitleText();
			return name;
		}

		return null;
	}

	/**
	 * Lazily creates a header renderers array if necessary
	 * and returns the array.
	 * @return	the header renderers array
	 */
	private TableCellRenderer[] headerRenderers() {
		// Sized by getTableColumnCount() at first use; the array is never resized later.
		if (headerRenderers == null)
			headerRenderers = new TableCellRenderer[getTableColumnCount()];
		return headerRenderers;
	}

	/**
	 * Lazily creates a column renderers array if necessary
	 * and returns the array.
	 * @return	the column renderers array
	 */
	 private TableCellRenderer[] columnRenderers() {
		if (columnRenderers == null)
			columnRenderers = new TableCellRenderer[getTableColumnCount()];
		return columnRenderers;
	}

	/**
	 * Whether the header renderers array has not been created yet.
	 * @return <CODE>true</CODE> if the header renderers array is absent,
	 * <CODE>false</CODE> otherwise
	 */
	private boolean hasHeaderRenderers() {
		// Returns true when the array is still null, which is the opposite of what the name
		// suggests. Callers test !hasHeaderRenderers().
		return (headerRenderers == null);
	}

	/**
	 * Whether the column renderers array has not been created yet.
	 * @return <CODE>true</CODE> if the column renderers array is absent,
	 * <CODE>false</CODE> otherwise
	 */
	private boolean hasColumnRenderers() {
		// Returns true when the array is still null. Callers test !hasColumnRenderers() before
		// reading entries.
		return (columnRenderers == null);
	}

	/**
	 * Applies column (and column header) renderers to a table according to
	 * an offset index for when the user is printing a subset of the defined
	 * columns in the table.
	 *
	 * @param	reportTable	the report table to be configured
	 * @param	columnOffset	the relative offset of the table's column index
	 */
	private void applyColumnRenderers(ReportTable reportTable, int columnOffset) {
		TableCellRenderer[] renderers = null;
		TableColumnModel columnModel = null;
		int cellOffset = 0;
		final int TABLE_COLUMN_COUNT = reportTable.getColumnCount();

		// Runs only when a column renderer was set at some point. Otherwise the table's own
		// renderers stay untouched.
		if (!hasColumnRenderers()) {
			renderers = columnRenderers();
			columnModel = reportTable.getColumnModel();
			for (int i = 0; i < TABLE_COLUMN_COUNT; i++) {
				// The table's column i reads entry columnOffset + i. For example, 3 printed
				// columns at offset 2 use entries 2, 3 and 4. columnOffset plus the table's column
				// count must not exceed the array length.
				cellOffset = columnOffset + i;
				if (renderers[cellOffset] != null) {
					TableColumn column = columnModel.getColumn(i);
					column.setCellRenderer(renderers[cellOffset]);
				}
			}
		}

		if (!hasHeaderRenderers()) {
			renderers = headerRenderers();
			columnModel = reportTable.getColumnModel();
			for (int i = 0; i < TABLE_COLUMN_COUNT; i++) {
				cellOffset = columnOffset + i;
				if (renderers[cellOffset] != null) {
					TableColumn column = columnModel.getColumn(i);
					column.setHeaderRenderer(renderers[cellOffset]);
				}
			}
		}
	}

	/**
	 * Applies column widths for columns that use wrapped renderers
	 * (<CODE>WrappedRenderer</CODE>) according to the
	 * contents of <CODE>widths</CODE> array.
	 *
	 * @param	reportTable	the table containing the columns to be modified
	 * @param	widths	the column widths array
	 * @param	columnOffset	the relative offset of the table's column index
	 */
	private void applyWrappedColumnWidths(ReportTable reportTable,
			int[] widths, int columnOffset) {
		TableCellRenderer[] renderers = null;
		TableColumnModel columnModel = null;
		int cellOffset = 0;
		final int TABLE_COLUMN_COUNT = reportTable.getColumnCount();

		// Returns without doing anything when no column renderer was ever set, or when no maximum
		// widths exist.
		if (hasColumnRenderers() || widths == null) return;

		renderers = columnRenderers();
		columnModel = reportTable.getColumnModel();
		for (int i = 0; i < TABLE_COLUMN_COUNT; i++) {
			cellOffset = columnOffset + i;
			if (renderers[cellOffset] instanceof WrappedRenderer) {
				TableColumn column = columnModel.getColumn(i);
				// Both the width and the preferred width are set, so any later layout starts from
				// the same value.
				column.setWidth(widths[cellOffset]);
				column.setPreferredWidth(widths[cellOffset]);
			}
		}
	}
}
