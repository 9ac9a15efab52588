package jpdf.printer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.lang.reflect.Constructor;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import jpdf.ability.CloneableViewTable;
import jpdf.attribute.AlignmentFactorHorizontal;
import jpdf.attribute.ColumnHeaders;
import jpdf.attribute.ContentHeadersOnEveryPage;
import jpdf.attribute.HighlightSelections;
import jpdf.attribute.RowHeaders;
import jpdf.attribute.SelectedRows;
import jpdf.attribute.SizeColumnsToFitData;
import jpdf.attribute.SizeToFitPageWidth;
import jpdf.attribute.SplitColumns;
import jpdf.attribute.TableGridHorizontal;
import jpdf.attribute.TableGridVertical;
import jpdf.diagnostics.JpdfNotEnoughPageSpaceException;
import jpdf.diagnostics.JpdfRuntimeException;
import jpdf.printer.swing.PrintTableUtility;
import jpdf.utility.PageDecorationUtility;
import jpdf.wrap.SelectedRowTableModelWrapper;

import priritec.gui.component.table.RowNumberTable;
import priritec.gui.plaf.LookAndFeelPainter;

/**
 * Provides printing services for <code>JTable</code> components.
 */
public class TableComponentPrinter extends AbstractComponentPrinter {
	public static final int MINIMUM_ROW_HEADER_WIDTH = 1;
	private final CloneHostScrollPane cloneScrollPane;
	/**
	 * This empty model stands in for both the row and the column selection model while the model
	 * is replaced.
	 */
	private final ListSelectionModel emptySelectionModel = new DefaultListSelectionModel();
	private final ListSelectionModel tableSelectionModel;
	private final ListSelectionModel columnSelectionModel;
	private final TableModel tableModel;
	private final Dimension targetSize;
	/**
	 * These widths are indexed by view column, captured at construction and updated by the
	 * setters.
	 */
	private final int[] columnPreferredWidths;
	private TableColumnResizer columnResizer = new DefaultTableColumnResizer();
	private boolean selectedRowsAllowed = true;
	/** The row header currently installed in the host scroll pane */
	private JViewport printRowHeader = null;
	/** The host scroll pane's row header, or a row number viewport built for the table */
	private JViewport rowHeader = null;
	/** The row header used when printing only the selected rows */
	private JViewport rowNumberViewport = null;
	private TableModel wrappedTableModel = null;
	private int[] columnPageOffsets = new int[5];
	private int maxEmptySpaceAtPageBottom = -1;
	private int[] pageRowBreaks = new int[10];
	private int[] pageRowLastIndexes = new int[10];
	private int emptySpaceAtLastPageBottom = 0;
	/**
	 * 216 points is 3 inches.
	 */
	private int fitColWidthMaximum = 216;
	private int fitColWidthMinimum = 10;
	private int fitColWidthExtra = 3;

	/**
	 * Constructs a new <code>TableComponentPrinter</code> with the specified
	 * table and title. The table is cloned and the clone is configured
	 * for printing.
	 */
	public TableComponentPrinter (JTable table, String title) {
		this(table, title, true, true);
	}

	/**
	 * Constructs a new <code>TableComponentPrinter</code> with the specified
	 * table and title.
	 *
	 * @param cloneTable <code>true</code> to create a duplicate table instance
	 *    as the printer's target component.
	 * @param configureTable <code>true</code> to invoke
	 *    <code>TableComponentPrinter.configureForPrinting( JTable )</code> on
	 *    a table that is not cloned.
	 */
	public TableComponentPrinter(final JTable table, final String title, final boolean cloneTable, final boolean configureTable) {
		super(cloneTable ? cloneTableView(table) : table, title, true);
		cloneScrollPane = new CloneHostScrollPane((JTable) TARGET_COMPONENT);
		// doLayout updates this size in place.
		targetSize = TARGET_COMPONENT.getSize();
		tableModel = ((JTable) TARGET_COMPONENT).getModel();
		tableSelectionModel = ((JTable) TARGET_COMPONENT).getSelectionModel();
		columnSelectionModel = ((JTable) TARGET_COMPONENT).getColumnModel().getSelectionModel();
		columnPreferredWidths = PrintTableUtility.getColumnPreferredWidths((JTable) TARGET_COMPONENT);
		// Selected-row printing is disabled when no rows are selected, unless the model already
		// wraps selected rows.
		if (!isSelectedRowsAllowed((JTable) TARGET_COMPONENT)) {
			setSelectedRowsNotAllowed();
		}
		initRowHeader();
		setMinimumOffsets(MINIMUM_ROW_HEADER_WIDTH, MINIMUM_ROW_HEADER_WIDTH, 0, MINIMUM_ROW_HEADER_WIDTH);
		// Apply configuration if indicated
		if (!cloneTable && configureTable) {
			configureForPrinting(table);
		}
	}

	/**
	 * Returns a copy of the column model of the specified table.
	 *
	 * @param table the table whose column model is copied.
	 * @return a new column model having the same columns and column
	 *    selection as the table's one.
	 */
	public static TableColumnModel cloneTableColumnModel(final JTable table) {
		TableColumn column;
		TableColumnModel src;
		DefaultTableColumnModel dest;
		dest = new DefaultTableColumnModel();
		src = table.getColumnModel();
		ListSelectionModel selectionModel = dest.getSelectionModel();
		int[] selectedColumns = src.getSelectedColumns();
		int columnCount = table.getColumnCount();
		dest.setColumnSelectionAllowed(src.getColumnSelectionAllowed());
		dest.setColumnMargin(src.getColumnMargin());
		for (int i = 0; i < columnCount; i++) {
			// Columns are added in view order, each keeping its model index, so the copy shows the
			// source's column order. The selection below is also copied by view index.
			column = new TableColumn(table.convertColumnIndexToModel(i));
			dest.addColumn(column);
			TableColumn existingColumn = src.getColumn(i);
			column.setCellRenderer(existingColumn.getCellRenderer());
			column.setHeaderRenderer(existingColumn.getHeaderRenderer());
			column.setPreferredWidth(existingColumn.getPreferredWidth());
			column.setWidth(existingColumn.getWidth());
			column.setHeaderValue(existingColumn.getHeaderValue());
		}

		for (int i = 0; i < selectedColumns.length; i++) {
			selectionModel.addSelectionInterval(selectedColumns[i], selectedColumns[i]);
		}
		return dest;
	}

	/**
	 * Creates a clone of the specified <CODE>JTable</CODE>.
	 * The clone of the table is sized to the original, set to the
	 * preferred column widths and configured for printing with
	 * {@link #configureForPrinting}.
	 *
	 * @param table the <code>JTable</code> instance to clone.
	 * @return a sized, configured, and cloned <code>JTable</code>.
	 */
	public static JTable cloneTableView(final JTable table) {
		JTable dest = null;
		if (table instanceof CloneableViewTable) {
			dest = ((CloneableViewTable) table).cloneView();
			// A cloneView that shares the source column model gets a copy instead.
			if (dest.getColumnModel() == table.getColumnModel()) {
				dest.setColumnModel(cloneTableColumnModel(table));
			}
		} else {
			dest = cloneTableForPrinting(table);
			setTableComponentCloneProperties(table, dest);
		}
		// The size is set before preferred widths are applied, and configureForPrinting runs last.
		dest.setSize(table.getWidth(), table.getHeight());
		PrintTableUtility.setToPreferredColumnWidths(dest);
		configureForPrinting(dest);
		return dest;
	}

	/**
	 * Applies runtime settings to a <CODE>JTable</CODE> to prepare it for
	 * component printing.
	 */
	public static void configureForPrinting(final JTable table) {
		// With autoCreateColumnsFromModel off, setModel keeps the existing columns and their print
		// widths. AUTO_RESIZE_OFF keeps the widths set here from being redistributed.
		table.setDoubleBuffered(false);
		table.setAutoCreateColumnsFromModel(false);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		LookAndFeelPainter.getInstance().getPrintConfigurator().configureTable(table);
	}

	/**
	 * Copies column widths from the specified table to this printer's table.
	 */
	public void copyColumnWidths(final JTable table) {
		PrintTableUtility.copyColumnWidths(table, (JTable) TARGET_COMPONENT);
		doLayout();
	}

	/**
	 * Lays out the host scroll pane around the table and records the
	 * table's current size.
	 */
	public void doLayout() {
		final JTable table = (JTable) TARGET_COMPONENT;
		CloneHostScrollPane.sizePaneToTable(cloneScrollPane, table);
		targetSize.width = table.getWidth();
		targetSize.height = table.getHeight();
	}

	/**
	 * Returns the rest of the page height remaining at the bottom of the last
	 * page of print.
	 *
	 * @return points remaining to be used by caller.
	 */
	public int getEmptySpaceAtLastPageBottom() {
		return emptySpaceAtLastPageBottom;
	}

	/**
	 * Returns the value of the extra width in pixels added to the column width
	 * when using <code>setColumnWidthsToFitData( int, int, int )</code>. The
	 * default value is 3.
	 */
	public int getFitColWidthExtra() {
		return fitColWidthExtra;
	}

	/**
	 * Returns the value of the maximum column width to apply when using
	 * <code>setColumnWidthsToFitData( int, int, int )</code>. The default value
	 * is 216 (3 inches).
	 */
	public int getFitColWidthMaximum() {
		return fitColWidthMaximum;
	}

	/**
	 * Returns the value of the minimum column width to apply when using
	 * <code>setColumnWidthsToFitData( int, int, int )</code>. The default value
	 * is 10.
	 */
	public int getFitColWidthMinimum() {
		return fitColWidthMinimum;
	}

	public int getFitScalingSupportCode() {
		return 2;
	}

	/**
	 * Returns the maximum allowable blank space expressed in points at the
	 * bottom of a page before the page break algorithm splits a
	 * table row across pages.
	 *
	 * @return maximum allowable space in points, or a negative value
	 *    (the default, -1) if no such limit is used.
	 */
	public int getMaxEmptySpaceAtPageBottom() {
		return maxEmptySpaceAtPageBottom;
	}

	/**
	 * Returns the index of the first row of the model on or partially on
	 * the specified zero-based <code>pageIndex</code> based on this
	 * printer's current page break calculations.
	 *
	 * @throws IllegalArgumentException if the index specifies a page not
	 *   managed in the current calculations.
	 */
	public int getPageTableRowIndexFirst(final int pageIndex) {
		int rowStartIndex = 0;
		int pageRow = 0;
		if (pageIndex >= 0 && pageIndex < getPageCount()) {
			pageRow = computePageRow(pageIndex);
			if (pageRow > 0) {
				rowStartIndex = pageRowLastIndexes[(pageRow - 1)] + 1;
			}
			return rowStartIndex;
		} else {
			throw new IllegalArgumentException("Invalid page index: " + pageIndex);
		}
	}

	/**
	 * Returns the index of the last row of the model on or partially on
	 * the specified
	 * zero-based <code>pageIndex</code> based on this printer's current page
	 * break calculations.
	 *
	 * @throws IllegalArgumentException if the index specifies a page not
	 *   managed in the current calculations.
	 */
	public int getPageTableRowIndexLast(final int pageIndex) {
		int pageRow = 0;
		if (pageIndex >= 0 && pageIndex < getPageCount()) {
			pageRow = computePageRow(pageIndex);
			return pageRowLastIndexes[pageRow];
		} else {
			throw new IllegalArgumentException("Invalid page index: " + pageIndex);
		}
	}

	/**
	 * Returns the size of the table including the column and row headers
	 * that are to be printed.
	 */
	public Dimension getTargetComponentPrintSize() {
		PrintRequestAttributeSet attributeSet = getAttributeSet();
		Dimension sizeHolder = TARGET_COMPONENT.getSize();
		JViewport columnHeader = null;
		Component header = null;
		boolean toInclude = RowHeaders.isToInclude(attributeSet);
		if (ColumnHeaders.isToInclude(attributeSet)) {
			columnHeader = cloneScrollPane.getColumnHeader();
			if (columnHeader != null) {
				header = columnHeader.getView();
				if (header != null) {
					sizeHolder.height += header.getHeight();
				}
			}
		}
		if (toInclude) {
			columnHeader = getPrintRowHeader();
			if (columnHeader != null) {
				header = columnHeader.getView();
				if (header != null) {
					sizeHolder.width += header.getWidth();
				}
			}
		}
		return sizeHolder;
	}

	public boolean isSelectedRowsAllowed() {
		return selectedRowsAllowed;
	}

	public static boolean isSelectedRowsAllowed(final JTable table) {
		// The && binds tighter than ||, so a selected-row model counts even without a row
		// selection.
		return table.getRowSelectionAllowed() && table.getSelectedRowCount() > 0 || hasSelectedRowTableModel(table);
	}

	/**
	 * Sets the <code>TableColumnResizer</code> component that performs
	 * column resizing. The default resizer is a <code>
	 * DefaultTableColumnResizer</code>.
	 *
	 * @throws IllegalArgumentException if the resizer is <code>null</code>.
	 */
	public void setColumnResizer(final TableColumnResizer resizer) {
		if (resizer == null) {
			throw new IllegalArgumentException("The Table Column Resizer " + "cannot be NULL.");
		}
		columnResizer = resizer;
	}

	/**
	 * Sets the width for a column identified by <code>modelIndex</code>
	 * and records it as the column's preferred print width.
	 *
	 * @param modelIndex the model index of the column to update.
	 * @param width the new width to apply to the column view.
	 */
	public void setColumnWidth(final int modelIndex, final int width) {
		JTable table = (JTable) TARGET_COMPONENT;
		TableColumnModel columnModel = table.getColumnModel();
		// Both the column and the recorded width are looked up by view index.
		TableColumn column = columnModel.getColumn(table.convertColumnIndexToView(modelIndex));
		column.setPreferredWidth(width);
		column.setWidth(width);

		/*
		 * Set the column width in the internal reference model.
		 */

		columnPreferredWidths[table.convertColumnIndexToView(modelIndex)] = width;
		doLayout();
	}

	/**
	 * Sets column widths in the view to the widths indicated
	 * by <code>colWidthsArray</code> and records them as the preferred
	 * print widths.
	 *
	 * @param colWidthsArray an array of column widths.
	 */
	public void setColumnWidths(final int[] colWidthsArray) {
		JTable table = (JTable) TARGET_COMPONENT;
		TableColumnModel columnModel = table.getColumnModel();
		// Extra widths are ignored, and a shorter array updates only the leading columns.
		int columnCount = Math.min(colWidthsArray.length, columnModel.getColumnCount());

		PrintTableUtility.setColumnWidths(table, colWidthsArray);

		/*
		 * Keep the recorded widths in step, as they are reapplied
		 * when the columns are neither fitted to the page nor to the data.
		 */
		for (int i = 0; i < columnCount; i++) {
			columnPreferredWidths[i] = colWidthsArray[i];
		}
		doLayout();
	}

	/**
	 * Adjusts column widths of the table view to accommodate
	 * the maximum width required to display every value in
	 * each column,
	 * with a provided minimum and maximum column width and amount of extra
	 * space to add to the maximum width found.
	 *
	 * @param minWidth the minimum column width expressed in points.
	 * @param maxWidth the maximum column width expressed in points.
	 * @param extraWidth an additional amount of space to add to the
	 *     maximum width needed to display the largest column value.
	 */
	public void setColumnWidthsToFitData(final int minWidth, final int maxWidth, final int extraWidth) {
		PrintTableUtility.setColumnWidthsToFitData((JTable) TARGET_COMPONENT, minWidth, maxWidth, extraWidth);
		doLayout();
	}

	/**
	 * Enables or disables double-buffering of the target table and its
	 * host scroll pane.
	 *
	 * @param dbState the double-buffered state to set.
	 * @return <code>true</code> if double-buffering is toggled,
	 * otherwise <code>false</code>.
	 */
	public boolean setDoubleBuffered(final boolean dbState) {
		JTable table = (JTable) TARGET_COMPONENT;
		boolean result = false;
		if (table.isDoubleBuffered() != dbState) {
			table.setDoubleBuffered(dbState);
			cloneScrollPane.setDoubleBuffered(dbState);
			result = true;
		}
		return result;
	}

	/**
	 * Sets the value of the extra width in pixels to be added to the
	 * column width when resizing columns using the
	 * <code>setColumnWidthsToFitData( int, int, int )</code> method.
	 */
	public void setFitColWidthExtra(final int extraWidth) {
		fitColWidthExtra = extraWidth;
	}

	/**
	 * Sets the maximum column width to use when resizing columns using the
	 * <code>setColumnWidthsToFitData( int, int, int )</code> method.
	 */
	public void setFitColWidthMaximum(final int maxColWidth) {
		fitColWidthMaximum = maxColWidth;
	}

	/**
	 * Sets the minimum column width to use when resizing columns using the
	 * <code>setColumnWidthsToFitData( int, int, int )</code> method.
	 */
	public void setFitColWidthMinimum(final int minColWidth) {
		fitColWidthMinimum = minColWidth;
	}

	/**
	 * Sets the maximum amount of whitespace to allow at the bottom of
	 * a page before the page break algorithm splits a table row
	 * across pages.
	 *
	 * @param maxSpace maximum empty space at the bottom of a page in
	 *    points (1/72 inch), or a negative value for no such limit.
	 * @throws IllegalArgumentException if space is from zero to
	 *    36 points inclusive.
	 */
	public void setMaxEmptySpaceAtPageBottom(final int maxSpace) {
		// Zero through 36 is rejected. A negative value switches the limit off, and
		// computeRowPageBreaks applies only positive limits.
		if (maxSpace >= 0 && maxSpace <= 36) {
			throw new IllegalArgumentException("The Max Space must be " + "negative or greater than " + 36 + ".");
		}
		maxEmptySpaceAtPageBottom = maxSpace;
	}

	/**
	 * Sets the row number offset of the row number tables used as row
	 * headers, and lays out again if any of them was changed.
	 */
	public void setRowNumberOffset(final int rowNumberOffset, final int width) {
		JViewport rowHeader = null;
		JViewport rowNumberViewport = null;
		Component component = null;
		boolean changeState = false;
		rowHeader = getRowHeaderViewport();
		if (rowHeader != null) {
			component = rowHeader.getView();
			if (component instanceof RowNumberTable) {
				((RowNumberTable) component).setRowNumberOffset(rowNumberOffset, width);
				changeState = true;
			}
		}
		rowNumberViewport = getRowNumberViewport();
		if (rowNumberViewport != null) {
			component = rowNumberViewport.getView();
			if (component instanceof RowNumberTable) {
				((RowNumberTable) component).setRowNumberOffset(rowNumberOffset, width);
				changeState = true;
			}
		}
		if (changeState) {
			doLayout();
		}
	}

	/**
	 * Disables selected row printing for this printer instance.
	 */
	public void setSelectedRowsNotAllowed() {
		selectedRowsAllowed = false;
	}

	/**
	 * Copies key properties of <CODE>JTable</CODE> and <CODE>
	 * JTableHeader</CODE>
	 * instances to their respective clone in preparation for
	 * printing.
	 *
	 * @param src the original table.
	 * @param clone the cloned destination table.
	 */
	public static void setTableComponentCloneProperties(final JTable src, final JTable clone) {
		TableCellRenderer cellRenderer;
		JTableHeader columnHeader = null;
		JTableHeader header = null;
		final JTable jTableNeedingClone = clone;
		final JTable table = src;
		final TableModel tableModel = table.getModel();
		columnHeader = table.getTableHeader();
		Class columnClass = null;
		TableCellRenderer renderer = null;
		int columnCount = table.getColumnCount();
		int sampleRowCount = 0;
		jTableNeedingClone.setAutoResizeMode(table.getAutoResizeMode());
		jTableNeedingClone.setGridColor(table.getGridColor());
		jTableNeedingClone.setIntercellSpacing(table.getIntercellSpacing());
		jTableNeedingClone.setRowHeight(table.getRowHeight());
		jTableNeedingClone.setSelectionBackground(table.getSelectionBackground());
		jTableNeedingClone.setSelectionForeground(table.getSelectionForeground());
		jTableNeedingClone.setShowHorizontalLines(table.getShowHorizontalLines());
		jTableNeedingClone.setShowVerticalLines(table.getShowVerticalLines());
		// Per-row heights are copied only when they differ from row to row.
		if (!PrintTableUtility.isSingleRowHeightTable(table)) {
			sampleRowCount = table.getRowCount();
			for (int i = 0; i < sampleRowCount; i++) {
				jTableNeedingClone.setRowHeight(i, table.getRowHeight(i));
			}
		}
		// The Object renderer is copied first. A column class renderer is copied only when it
		// differs from that one.
		cellRenderer = table.getDefaultRenderer(Object.class);
		jTableNeedingClone.setDefaultRenderer(Object.class, cellRenderer);
		for (int i = 0; i < columnCount; i++) {
			columnClass = tableModel.getColumnClass(i);
			if (columnClass != Object.class) {
				renderer = table.getDefaultRenderer(columnClass);
				if (renderer != cellRenderer) {
					jTableNeedingClone.setDefaultRenderer(columnClass, renderer);
				}
			}
		}
		setComponentCloneProperties(src, clone, true);
		if (columnHeader != null) {
			header = jTableNeedingClone.getTableHeader();
			setComponentCloneProperties(columnHeader, header, true);
			header.setDefaultRenderer(columnHeader.getDefaultRenderer());
		} else {
			jTableNeedingClone.setTableHeader(null);
		}
	}

	/**
	 * Lets a subclass move a computed page break back by a number of rows.
	 *
	 * <P>By returning zero, no change is applied to the computed page
	 * break. This is the default feature of this method.</P>
	 *
	 * @param table the printed table.
	 * @param pageIndex the zero-based index of the page row.
	 * @param splitRowIdx the calculated last row on the page.
	 * @param availRowCount the number of rows on the page.
	 * @param scaleFactor the scale factor used for the calculation.
	 * @param availSpace the page space left below the last row.
	 * @return the number of rows to move to the next page; at most
	 *    <code>availRowCount - 1</code> rows are moved.
	 */
	protected int adjustCandidatePageBreakRow(final JTable table, final int pageIndex, final int splitRowIdx, final int availRowCount, final float scaleFactor, final int availSpace) {
		return 0;
	}

	/**
	 * Computes the number of column pages and row pages to print and
	 * assigns the page grid dimensions in mutatedPageGridSize.
	 *
	 * @param pageFormat Host system page dimensions
	 * @param attributeSet Client print options for this attempt to print.
	 * @param mutatedPageGridSize The current page grid size,
	 *   where width is the number of pages wide, and height is the number
	 *   of pages high.
	 */
	protected void computePageGridSize(final PageFormat pageFormat, final AttributeSet attributeSet, final Dimension mutatedPageGridSize) {
		JViewport columnHeader = null;
		JViewport rowHeader = null;
		JTable table = (JTable) TARGET_COMPONENT;
		boolean splitColumns = SplitColumns.isToSplitColumns(attributeSet);
		boolean headersOnEveryPage = ContentHeadersOnEveryPage.isOnEveryPage(attributeSet);
		boolean noRows = table.getRowCount() == 0;
		boolean rowHeaderExists = RowHeaders.isToInclude(attributeSet);
		boolean includeColHeader = ColumnHeaders.isToInclude(attributeSet);
		float scaleFactor = computeScaleFactor(pageFormat, attributeSet, SCALE_FACTOR_INFO_HOLDER);
		int availWidth = 0;
		// A table without rows prints on a single page. If a non-empty column header is included,
		// the table is sized to the header's width with zero height, so only the header prints.
		if (noRows) {
			mutatedPageGridSize.width = 1;
			mutatedPageGridSize.height = 1;
			if (!includeColHeader) {
				return;
			}
			if (cloneScrollPane.getColumnHeader() == null || cloneScrollPane.getColumnHeader().getView() == null || cloneScrollPane.getColumnHeader().getView().getHeight() == 0) {
				return;
			}
			table.setSize(cloneScrollPane.getColumnHeader().getView().getWidth(), 0);
		} else {
			// The table is given its UI preferred height before breaks are computed from its row
			// heights.
			int preferredHeight = table.getUI().getPreferredSize(table).height;
			table.setSize(targetSize.width, preferredHeight);
		}
		availWidth = PageDecorationUtility.computeAvailablePageWidth(pageFormat, attributeSet, DECORATION_OPTIONS, 0);
		if (!noRows) {
			if (includeColHeader) {
				columnHeader = cloneScrollPane.getColumnHeader();
			}
			if (PrintTableUtility.isSingleRowHeightTable(table)) {
				mutatedPageGridSize.height = computeSingleRowHeightPageBreaks(pageFormat, attributeSet, columnHeader, headersOnEveryPage, availWidth, scaleFactor);
			} else {
				mutatedPageGridSize.height = computeRowPageBreaks(pageFormat, attributeSet, columnHeader, headersOnEveryPage, availWidth, scaleFactor);
			}
		}
		// Adding .999 and truncating rounds scaled widths up. For example, 100.2 becomes 101.
		int tableWidth = (int) (getTargetComponentPrintSize().width * scaleFactor + .999F);
		int scaledWidth = (int) (table.getWidth() * scaleFactor + .999F);
		// When scaling fits the table on one page wide, there is a single column page, and the
		// unused width is kept for alignment.
		if (SCALE_FACTOR_INFO_HOLDER.fitsPagesWide == 1) {
			mutatedPageGridSize.width = 1;
			columnPageOffsets[0] = scaledWidth;
			EXTRA_SPACE.width = availWidth - tableWidth;
		} else {
			// When getLastPageBottomSpace() returns 1 and the table is wider than the page, one
			// column page is still used. It ends at the available width less the scaled row
			// header.
			if (getLastPageBottomSpace() == 1 && tableWidth > availWidth) {
				mutatedPageGridSize.width = 1;
				columnPageOffsets[0] = availWidth;
				if (rowHeaderExists) {
					columnPageOffsets[0] -= (scaledRowHeaderWidth(scaleFactor) + 2);
				}
				EXTRA_SPACE.width = 2;
			} else {
				if (rowHeaderExists) {
					rowHeader = getPrintRowHeader();
				}
				if (splitColumns) {
					mutatedPageGridSize.width = computeColumnPagesSplit(pageFormat, attributeSet, rowHeader, headersOnEveryPage, availWidth, scaleFactor);
				} else {
					mutatedPageGridSize.width = computeColumnPagesNoSplit(pageFormat, attributeSet, rowHeader, headersOnEveryPage, availWidth, scaleFactor);
				}
			}
		}
	}

	/**
	 * <P>Computes where to split a row across pages so that the text lines
	 * of a <code>JTextArea</code> renderer are not cut.</P>
	 *
	 * @param table the table holding the row
	 * @param rowIdx the row index of the rendered row.
	 * @param scaleFactor the scale factor used for computing the other
	 *    arguments.
	 * @param currBreak the split location already used within the row.
	 * @param candidateBreak the space available for the row on the page.
	 * @return the split location within the row.
	 */
	protected float computeRowSplitLocation(final JTable table, final int rowIdx, final float scaleFactor, final float currBreak, final float candidateBreak) {
		Component comp = null;
		JTextArea editor = null;
		int tallestColumnIdx = 0;
		// Without a JTextArea renderer, the split leaves one point of the candidate space unused.
		float resultBreak = currBreak + candidateBreak - 1;
		float lineHeight = 0;
		int leadInSpace = 0;
		int lineCount = 0;
		tallestColumnIdx = PrintTableUtility.getTallestColIndexForRow(table, rowIdx);
		comp = PrintTableUtility.getRendererComponent(table, rowIdx, tallestColumnIdx);
		if (comp instanceof JTextArea) {
			editor = (JTextArea) comp;
			if (currBreak == 0) {
				leadInSpace = editor.getInsets().top;
			}
			lineHeight = editor.getFontMetrics(editor.getFont()).getHeight() * scaleFactor;
			// The split falls on a whole line boundary, capped at the row height. For example,
			// with a top inset of 2, a line height of 12 and 50 points of space, 4 lines fit and
			// the split is at 2 + 48 + 1 = 51.
			lineCount = (int) ((candidateBreak - leadInSpace) / lineHeight);
			resultBreak = leadInSpace + currBreak + lineCount * lineHeight + 1;
			final int rowHeight = table.getRowHeight(rowIdx);
			if (resultBreak > rowHeight) {
				resultBreak = rowHeight;
			}
		}
		return resultBreak;
	}

	/**
	 * Returns the printed height of the table on the page row
	 * <code>pageIndex</code>, including the column header where it is
	 * printed, or zero if the index is outside the page grid.
	 */
	protected int getComponentHeightOnPage(final int pageIndex) {
		PrintRequestAttributeSet attributeSet = getAttributeSet();
		float scaleFactor = 0.0F;
		int pageHeight = 0;
		scaleFactor = SCALE_FACTOR_INFO_HOLDER.scaleFactor;
		if (pageIndex < 0 || pageIndex >= PAGE_GRID_SIZE.height) {
			return 0;
		}
		if (ColumnHeaders.isToInclude(attributeSet)) {
			if (pageIndex == 0 || ContentHeadersOnEveryPage.isOnEveryPage(attributeSet)) {
				pageHeight = scaledColumnHeaderHeight(scaleFactor);
			}
		}
		if (pageIndex == 0) {
			pageHeight += pageRowBreaks[0];
		} else {
			// pageRowBreaks is cumulative, so a page's height is the difference between two
			// breaks.
			pageHeight += pageRowBreaks[pageIndex] - pageRowBreaks[pageIndex - 1];
		}
		return pageHeight;
	}

	/**
	 * Borders are not printed by this printer.
	 */
	protected boolean isBorderSupported() {
		return false;
	}

	/**
	 * Configures the target table for printing: grid lines, selected rows
	 * or selection highlighting, and column widths.
	 *
	 * @param pageFormat Host system page dimensions
	 * @param attributeSet client print options for this attempt to print.
	 */
	protected void prepareForPrinting(final PageFormat pageFormat, final AttributeSet attributeSet) {
		JTable table = (JTable) TARGET_COMPONENT;
		boolean selectedRowsOnly = SelectedRows.isToPrintSelectedRows(attributeSet);
		boolean showHGrid = table.getShowHorizontalLines();
		boolean showVGrid = table.getShowVerticalLines();
		super.prepareForPrinting(pageFormat, attributeSet);
		showHGrid = TableGridHorizontal.isToPrintGrid(attributeSet, showHGrid);
		showVGrid = TableGridVertical.isToPrintGrid(attributeSet, showVGrid);
		table.setShowHorizontalLines(showHGrid);
		table.setShowVerticalLines(showVGrid);
		if (isSelectedRowsAllowed() && selectedRowsOnly) {
			applySelectedRowsModel(table);
		} else {
			prepareTable(table, HighlightSelections.isToHighlightSelections(attributeSet));
		}
		// Fitting to the page width takes precedence over fitting to the data.
		if (SizeToFitPageWidth.isToSizeToFitWidth(attributeSet)) {
			sizeColumnsToFitWidth(pageFormat, attributeSet, table);
		} else if (SizeColumnsToFitData.isToSizeToFitData(attributeSet)) {
			setColumnWidthsToFitData(getFitColWidthMinimum(), getFitColWidthMaximum(), getFitColWidthExtra());
		} else {
			applyPreferredColumnWidths();
		}
	}

	/**
	 * Paints the part of the table, with its headers, that belongs to the
	 * page at the given page row and page column.
	 */
	protected void printTargetComponent(final Graphics2D graphics, final int pageRow, final int pageColumn, final AttributeSet attributeSet, final float scale) {
		Component columnHeader = null;
		Component rowHeader = null;
		boolean rowPagesSplit = ContentHeadersOnEveryPage.isOnEveryPage(attributeSet);
		boolean colPagesSplit = SplitColumns.isToSplitColumns(attributeSet);
		boolean headerCornerExists = RowHeaders.isToInclude(attributeSet);
		boolean headersExist = ColumnHeaders.isToInclude(attributeSet);
		float xAlignment = 0;
		int rowEndIndex = 0;
		int rowStartIndex = 0;
		int rowCount = 0;
		int columnWidth = 0;
		int colHeaderHeight = 0;
		int rowHeaderWidth = 0;
		int xOffset = 0;
		if (isInitialized()) {
			reportMethodStatus("printTargetComponent");
		}
		/* The first page's content starts below the empty space at its top */
		if (pageRow == 0) {
			DECORATION_OPTIONS.pageContentRectangle.y += getEmptySpaceAtFirstPageTop();
		}
		xAlignment = AlignmentFactorHorizontal.getAlignmentFactor(attributeSet);
		if (pageRow > 0) {
			// Despite the names, rowStartIndex and rowEndIndex are scaled y positions taken from
			// pageRowBreaks, not row indexes. A later page starts one point above the previous
			// break, so it overlaps that page by one point.
			rowStartIndex = pageRowBreaks[(pageRow - 1)] - 1;
		}
		rowEndIndex = pageRowBreaks[pageRow];
		rowCount = rowEndIndex - rowStartIndex;
		columnWidth = columnPageOffsets[pageColumn];
		if (pageColumn > 0) {
			columnWidth -= columnPageOffsets[(pageColumn - 1)];
		}
		if (headersExist) {
			JViewport printColumnHeader = cloneScrollPane.getColumnHeader();
			if (printColumnHeader != null) {
				columnHeader = printColumnHeader.getView();
				if (columnHeader != null) {
					colHeaderHeight = (int) (columnHeader.getHeight() * scale + .5F);
					// Without headers on every page, the column header is painted only on the
					// first page row. Its height is still measured, for layout.
					if (!rowPagesSplit && pageRow > 0) {
						columnHeader = null;
					}
				}
			}
		}
		if (headerCornerExists) {
			JViewport printRowHeader = getPrintRowHeader();
			if (printRowHeader != null) {
				rowHeader = printRowHeader.getView();
				rowHeaderWidth = (int) (rowHeader.getWidth() * scale + .5F);
				// Likewise, the row header is painted only on the first page column.
				if (!rowPagesSplit && pageColumn > 0) {
					rowHeader = null;
				}
			}
			// The data is always printed at least MINIMUM_ROW_HEADER_WIDTH to the right.
			// computeColumnPages* reserve the same amount.
			if (rowHeaderWidth < 1) {
				rowHeaderWidth = MINIMUM_ROW_HEADER_WIDTH;
			}
		} else {
			rowHeaderWidth = MINIMUM_ROW_HEADER_WIDTH;
		}
		if (xAlignment > 0) {
			if (colPagesSplit) {
				if (pageColumn == 0) {
					// With split columns, only the first column page is moved. The offsets of the
					// other pages were already corrected in computeColumnPagesSplit.
					xOffset = (int) (EXTRA_SPACE.width * xAlignment);
				}
			} else {
				int contentWidth = columnWidth;
				if (rowHeader != null) {
					contentWidth += rowHeaderWidth;
				}
				// This aligns the page's content within the content width. For example, with a
				// width of 500, content of 400 and a factor of 0.5, the offset is 50.
				xOffset = (int) ((DECORATION_OPTIONS.pageContentRectangle.width - contentWidth) * xAlignment);
			}
		}
		paintTargetTable(graphics, pageRow, pageColumn, rowPagesSplit, scale, xOffset, DECORATION_OPTIONS.pageContentRectangle, columnWidth, rowCount, rowStartIndex, colHeaderHeight, columnHeader, rowHeaderWidth, rowHeader, colPagesSplit);
	}

	private int scaledColumnHeaderHeight(final float scaleFactor) {
		JViewport colHeader = null;
		Component header = null;
		int headerHeight = 0;
		colHeader = cloneScrollPane.getColumnHeader();
		if (colHeader != null) {
			header = colHeader.getView();
			if (header != null) {
				headerHeight = (int) (header.getHeight() * scaleFactor + .5F);
			}
		}
		return headerHeight;
	}

	private int scaledRowHeaderWidth(final float scaleFactor) {
		JViewport rowHeader = null;
		Component header = null;
		int headerWidth = 0;
		rowHeader = getPrintRowHeader();
		if (rowHeader != null) {
			header = rowHeader.getView();
			if (header != null) {
				// One point is added to the header width before scaling, as in
				// computeColumnPages*.
				headerWidth = (int) ((header.getWidth() + 1) * scaleFactor + .5F);
			}
		}
		return headerWidth;
	}

	private void prepareTable(final JTable table, final boolean highlightSelections) {
		setModelForPrinting(table, tableModel, highlightSelections);
		setRowHeaderViewport(getRowHeaderViewport());
	}

	private void applySelectedRowsModel(final JTable table) {
		final JViewport rowHeader = getRowHeaderViewport();
		JViewport rowNumberViewport = null;
		/*
		 * Reset selection model to the selection to print.
		 */
		table.setSelectionModel(tableSelectionModel);
		/*
		 * Set the wrapped model.
		 */
		setModelForPrinting(table, getSelectedRowTableModel(table), false);
		/*
		 * If the row header exists, set a row viewport ready for printing.
		 */
		if (rowHeader != null) {
			rowNumberViewport = getRowNumberViewport();
			if (rowNumberViewport == null) {
				rowNumberViewport = ensureRowNumberViewport(table);
			}
			setRowHeaderViewport(rowNumberViewport);
		}
	}

	private static JViewport buildRowNumberViewport(final JTable table, final Font font, final boolean applyCellStyling, final Border border, final int startingRow) {
		RowNumberTable rowNumberTable = new RowNumberTable(table, false);
		JTableHeader columnHeader = table.getTableHeader();
		JViewport port = new JViewport();
		// The size is read before the print configuration, font and border are applied, and the
		// view keeps that size.
		final Dimension preferredSize = rowNumberTable.getPreferredSize();
		LookAndFeelPainter.getInstance().getPrintConfigurator().configureRowNumberTable(table, rowNumberTable);
		if (startingRow > 0) {
			rowNumberTable.setRowNumberOffset(startingRow);
		}
		port.setView(rowNumberTable);
		port.setViewSize(preferredSize);
		rowNumberTable.setSize(preferredSize);
		/*
		 * Take the colors from the table header.
		 */
		if (columnHeader != null) {
			rowNumberTable.setForeground(columnHeader.getForeground());
			rowNumberTable.setBackground(columnHeader.getBackground());
		}
		if (font != null) {
			rowNumberTable.setCellFont(font);
		}
		if (applyCellStyling) {
			rowNumberTable.setCellBorder(border);
		}
		// addNotify and validate lay the viewport out without showing it on screen.
		port.addNotify();
		rowNumberTable.invalidate();
		port.validate();
		return port;
	}

	private JViewport ensureRowNumberViewport(final JTable printTable) {
		final JViewport rowHeader = getRowHeaderViewport();
		Font rowFont = null;
		Border delegate = null;
		int startRow = 0;
		// Callers pass only a non-null row header.
		Component headerTable = rowHeader.getView();
		boolean isNumberTable = headerTable instanceof RowNumberTable;
		if (isNumberTable) {
			/*
			 * Reuse the existing row number table's font, border and offset.
			 */
			TableCellRenderer cellView = ((JTable) headerTable).getCellRenderer(0, 0);
			if (cellView instanceof JLabel) {
				rowFont = ((JLabel) cellView).getFont();
				delegate = ((JLabel) cellView).getBorder();
			}
			startRow = ((RowNumberTable) headerTable).getRowNumberOffset();
			rowNumberViewport = buildRowNumberViewport(printTable, rowFont, true, delegate, startRow);
		} else {
			rowNumberViewport = rowHeader;
		}
		return rowNumberViewport;
	}

	private static JTable cloneTableForPrinting(final JTable src) {
		TableColumnModel srcColumnModel = null;
		TableColumnModel newColumnModel = null;
		JTable clone = null;
		ListSelectionModel selectionModel = null;
		selectionModel = src.getSelectionModel();
		srcColumnModel = src.getColumnModel();
		int[] selectedColumns = srcColumnModel.getSelectedColumns();
		int columnCount = src.getColumnCount();
		clone = newTableInstance(src);
		newColumnModel = clone.getColumnModel();
		/* A shared or mismatched column model is replaced by a copy */
		if (newColumnModel == srcColumnModel || newColumnModel.getColumnCount() != columnCount) {
			newColumnModel = cloneTableColumnModel(src);
			clone.setColumnModel(newColumnModel);
		}
		PrintTableUtility.copyColumnOrder(src, clone);
		// When the source already uses AUTO_RESIZE_OFF, its widths are copied. Otherwise every
		// column is reset to its preferred width and the clone is turned to AUTO_RESIZE_OFF.
		if (src.getAutoResizeMode() == javax.swing.JTable.AUTO_RESIZE_OFF) {
			PrintTableUtility.copyColumnWidths(srcColumnModel, newColumnModel);
		} else {
			clone.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
			for (int i = 0; i < columnCount; i++) {
				TableColumn column = newColumnModel.getColumn(i);
				column.setWidth(column.getPreferredWidth());
			}
		}
		// The clone takes the source's row selection model, and selected columns are added again
		// by view index.
		restoreColumnSelection(clone, selectionModel, selectedColumns);
		return clone;
	}

	/**
	 * Creates a new table of the same class as <code>src</code> that uses
	 * the same table model.
	 */
	private static JTable newTableInstance(final JTable src) {
		Constructor ctor = null;
		TableColumnModel cmodel = null;
		JTable table = null;
		final Class modelClass = src.getClass();
		/*
		 * Try a (TableModel) constructor, then a no-argument constructor,
		 * then a (TableModel, TableColumnModel) constructor, and finally
		 * fall back to a plain JTable.
		 */
		try {
			ctor = modelClass.getConstructor(new Class[]{TableModel.class});
			return (JTable) ctor.newInstance(new Object[]{src.getModel()});
		} catch (Exception exception) {
			try {
				ctor = modelClass.getConstructor();
				table = (JTable) ctor.newInstance(new Object[0]);
				// This is turned off before setModel, so no columns are created. The column count
				// then differs, and cloneTableForPrinting installs a copied column model.
				table.setAutoCreateColumnsFromModel(false);
				table.setModel(src.getModel());
				return table;
			} catch (Exception exception2) {
				try {
					ctor = modelClass.getConstructor(new Class[]{TableModel.class, TableColumnModel.class});
					cmodel = cloneTableColumnModel(src);
					return (JTable) ctor.newInstance(new Object[]
					{
					src.getModel(), cmodel});
				} catch (Exception exception3) {
					cmodel = cloneTableColumnModel(src);
					return new JTable(src.getModel(), cmodel);
				}
			}
		}
	}

	private void paintPageFrames(final Graphics2D graphics, final JTable table, final int rowHeaderWidth, final int columnHeaderHeight, final float effectiveScale, final float adjustedScale, final boolean scaleSet) {
		Rectangle currentClipBounds = null;
		Rectangle rectangle = null;
		if (isToPrintPageContentFrame()) {
			currentClipBounds = graphics.getClipBounds();
			rectangle = new Rectangle(currentClipBounds);
			// The frame is grown to enclose both headers. The clip is widened by 2 on each side so
			// the stroke is not cut off.
			rectangle.x -= (rowHeaderWidth + 1);
			rectangle.width += (rowHeaderWidth + 1);
			rectangle.y -= columnHeaderHeight;
			rectangle.height += columnHeaderHeight;
			graphics.setClip(rectangle.x - 2, rectangle.y - 2, rectangle.width + 4, rectangle.height + 4);
			graphics.setColor(Color.BLACK);
			graphics.draw(rectangle);
			graphics.setClip(currentClipBounds);
		}
		if (isToPrintContentFrame()) {
			currentClipBounds = graphics.getClipBounds();
			// The second frame is drawn in table coordinates, after scaling, around the table and
			// the unscaled header sizes.
			currentClipBounds.x -= (rowHeaderWidth + 2);
			currentClipBounds.y -= (columnHeaderHeight + 3);
			currentClipBounds.width += (rowHeaderWidth + 3);
			currentClipBounds.height += (columnHeaderHeight + 4);
			graphics.setClip(currentClipBounds);
			if (scaleSet) {
				graphics.scale(effectiveScale, effectiveScale);
			}
			rectangle = currentClipBounds;
			int rowHeaderOffset = (int) (rowHeaderWidth * adjustedScale);
			int columnHeaderOffset = (int) (columnHeaderHeight * adjustedScale);
			rectangle.x = -(rowHeaderOffset + 1);
			rectangle.y = -(columnHeaderOffset + 1);
			rectangle.width = table.getWidth() + rowHeaderOffset + 1;
			rectangle.height = table.getHeight() + columnHeaderOffset + 1;
			graphics.setColor(Color.BLACK);
			graphics.draw(rectangle);
		}
	}

	private JViewport getPrintRowHeader() {
		return printRowHeader;
	}

	private JViewport getRowHeaderViewport() {
		return rowHeader;
	}

	private JViewport getRowNumberViewport() {
		return rowNumberViewport;
	}

	private TableColumnResizer getColumnResizer() {
		return columnResizer;
	}

	/**
	 * Returns the selected-row model wrapper for the table, created on
	 * first use.
	 */
	private TableModel getSelectedRowTableModel(final JTable table) {
		// The wrapper is built once from the table and reused on every later print.
		if (wrappedTableModel == null) {
			wrappedTableModel = new SelectedRowTableModelWrapper(table);
		}
		return wrappedTableModel;
	}

	/**
	 * After this, rowHeader always holds a viewport: the pane's own header, or a new row number
	 * viewport.
	 */
	private void initRowHeader() {
		rowHeader = cloneScrollPane.getRowHeader();
		if (rowHeader == null) {
			rowHeader = buildRowNumberViewport((JTable) TARGET_COMPONENT, null, false, null, 0);
		}
	}

	/**
	 * Tests whether the table's model is a
	 * <code>SelectedRowTableModelWrapper</code>.
	 *
	 * @param table Table holding the model
	 */
	private static boolean hasSelectedRowTableModel(final JTable table) {
		final TableModel model = table.getModel();
		return model instanceof SelectedRowTableModelWrapper;
	}

	/*
	 * Paints the upper left corner, the column header and the row header
	 * for the current page.
	 */
	private void paintHeaders(final Graphics2D graphics, final Component columnHeader, final Component rowHeader, int horizontalOffset, int verticalOffset, final int headerHeight, final int headerWidth, final boolean pagesSplit, final int columnIndex, final int rowIndex, final int currentScaledPageWidth, final int currentPageRowCount, final float scale, final float inverseScale, final boolean scaleSet) {
		final Rectangle initialClip = graphics.getClipBounds();
		Component component = null;
		boolean toPaintColumnHeader = columnHeader != null;
		boolean toPaintRowHeader = rowHeader != null;
		if (isInitialized()) {
			reportMethodStatus("paintTableHeaders");
		}
		if (toPaintColumnHeader && toPaintRowHeader) {
			component = cloneScrollPane.getCorner(JScrollPane.UPPER_LEFT_CORNER);
			if (component != null) {
				if (scaleSet) {
					graphics.scale(scale, scale);
				}
				component.paint(graphics);
				if (scaleSet) {
					graphics.scale(inverseScale, inverseScale);
				}
			}
		}
		if (toPaintColumnHeader) {
			if (toPaintRowHeader) {
				horizontalOffset += headerWidth;
				graphics.translate(horizontalOffset, 0);
				// The clip keeps the column header right of the row header and allows 10 points of
				// slack below it.
				graphics.clipRect(-horizontalOffset + headerWidth, 0, currentScaledPageWidth, headerHeight + 10);
			} else {
				graphics.translate(horizontalOffset, 0);
				graphics.clipRect(-horizontalOffset, 0, currentScaledPageWidth, headerHeight + 10);
			}
			if (scaleSet) {
				graphics.scale(scale, scale);
			}
			columnHeader.paint(graphics);
			if (scaleSet) {
				graphics.scale(inverseScale, inverseScale);
			}
			graphics.translate(-horizontalOffset, 0);
			graphics.setClip(initialClip);
		}
		if (toPaintRowHeader) {
			if (toPaintColumnHeader) {
				verticalOffset += headerHeight;
			}
			/* apply print clip rectangle transforms */
			graphics.translate(0, verticalOffset);
			// rowIndex is the page's top y position, so this clip shows only this page's slice of
			// the row header.
			graphics.clipRect(0, rowIndex, headerWidth + 10, currentPageRowCount);
			if (scaleSet) {
				graphics.scale(scale, scale);
			}
			rowHeader.paint(graphics);
			if (scaleSet) {
				graphics.scale(inverseScale, inverseScale);
			}
			/* restore print clip rectangle transforms */
			graphics.translate(0, -verticalOffset);
			graphics.setClip(initialClip);
		}
	}

	/*
	 * Paints the headers, the visible part of the table and the frames
	 * for the current page.
	 */
	private void paintTargetTable(final Graphics2D graphics, final int row, final int column, final boolean rowPagesSplit, final float effectiveScale, final float alignmentFactor, final Rectangle contentRectangle, final int pageColumnCount, final int pageRowCount, final int startingRowViewIdx, int headerHeight, final Component columnHeader, int rowHeaderWidth, final Component rowHeader, final boolean colPagesSplit) {
		final JTable delegate = (JTable) TARGET_COMPONENT;
		final boolean hasScale = effectiveScale != 1.0F;
		final float adjustedScale = 1 / effectiveScale;
		int horizontalOffset = 0;
		int verticalOffset = 0;
		if (isInitialized()) {
			reportMethodStatus("printTargetTable");
		}
		if (row > 0) {
			paintContinuation(graphics, contentRectangle, effectiveScale);
		}
		graphics.translate(contentRectangle.x + alignmentFactor, contentRectangle.y);
		/*
		 * data translations
		 */
		if (column > 0) {
			horizontalOffset = -columnPageOffsets[column - 1];
		}
		// The table is moved up by the page's top y, so the slice for this page lands at the top
		// of the content area.
		verticalOffset = -startingRowViewIdx;
		paintHeaders(graphics, columnHeader, rowHeader, horizontalOffset, verticalOffset, headerHeight, rowHeaderWidth, rowPagesSplit, column, startingRowViewIdx, pageColumnCount, pageRowCount, effectiveScale, adjustedScale, hasScale);
		/*
		 * Leave room for the headers printed on this page.
		 */
		int dataXOverlap = 0;
		// With headers on every page, the data is always shifted past both headers. Otherwise it
		// is shifted only on the first page row (vertically) and the first page column
		// (horizontally), matching where printTargetComponent leaves the headers in place.
		if (rowPagesSplit) {
			horizontalOffset += rowHeaderWidth;
			verticalOffset += headerHeight;
			dataXOverlap = rowHeaderWidth;
		} else {
			if (row == 0) {
				verticalOffset += headerHeight;
			}
			if (column == 0) {
				horizontalOffset += rowHeaderWidth;
				dataXOverlap = rowHeaderWidth;
			}
		}
		graphics.translate(horizontalOffset, verticalOffset);
		/*
		 * Draw only the visible rows for the current page.
		 */
		graphics.clipRect(-horizontalOffset + dataXOverlap, startingRowViewIdx, pageColumnCount, pageRowCount);
		if (hasScale) {
			graphics.scale(effectiveScale, effectiveScale);
		}
		paintTargetComponent(graphics);
		// Scaling by 1 / scale undoes the earlier scale, so later frame drawing starts from
		// unscaled coordinates.
		if (hasScale) {
			graphics.scale(adjustedScale, adjustedScale);
		}
		// Frames only reach around headers actually painted on this page.
		if (rowHeader == null) {
			rowHeaderWidth = 0;
		}
		if (columnHeader == null) {
			headerHeight = 0;
		}
		paintPageFrames(graphics, delegate, rowHeaderWidth, headerHeight, effectiveScale, adjustedScale, hasScale);
	}

	/**
	 * The recorded widths are put back, undoing any earlier fit to the page width or to the data.
	 */
	private void applyPreferredColumnWidths() {
		final TableColumnModel columnModel = ((JTable) TARGET_COMPONENT).getColumnModel();
		TableColumn column = null;
		int columnCount = columnModel.getColumnCount();
		for (int i = 0; i < columnCount; i++) {
			column = columnModel.getColumn(i);
			column.setPreferredWidth(columnPreferredWidths[i]);
			column.setWidth(columnPreferredWidths[i]);
		}
		doLayout();
	}

	private static void restoreColumnSelection(JTable table, ListSelectionModel tableSelectionModel, int[] selectedColumns) {
		ListSelectionModel columnSelectionModel = table.getColumnModel().getSelectionModel();
		table.setSelectionModel(tableSelectionModel);
		for (int i = 0; i < selectedColumns.length; i++) {
			columnSelectionModel.addSelectionInterval(selectedColumns[i], selectedColumns[i]);
		}
	}

	private void setEmptySpaceAtLastPageBottom(final int emptyBodySpace) {
		this.emptySpaceAtLastPageBottom = emptyBodySpace;
	}

	/**
	 * Prepares the specified table's models for printing.
	 */
	private void setModelForPrinting(final JTable table, final TableModel model, final boolean highlightSelections) {
		final TableColumnModel columnModel = table.getColumnModel();
		/*
		 * Turn off selection highlighting while the model is replaced.
		 */
		table.setSelectionModel(emptySelectionModel);
		columnModel.setSelectionModel(emptySelectionModel);
		table.setModel(model);
		/*
		 * Restore the original selection models if selections are
		 * to be highlighted.
		 */
		if (highlightSelections) {
			table.setSelectionModel(tableSelectionModel);
			columnModel.setSelectionModel(columnSelectionModel);
		}
	}

	private void setRowHeaderViewport(final JViewport rowHeader) {
		printRowHeader = rowHeader;
		cloneScrollPane.setRowHeader(rowHeader);
	}

	private void sizeColumnsToFitWidth(final PageFormat pageFormat, final AttributeSet attributeSet, final JTable table) {
		final TableColumnResizer resizer = getColumnResizer();
		JViewport rowHeader = null;
		Component header = null;
		boolean colSized = false;
		boolean rowSized = false;
		int availableWidth = 0;
		float scaleFactor = 1.0F;
		availableWidth = PageDecorationUtility.computeAvailablePageWidth(pageFormat, attributeSet, DECORATION_OPTIONS, 0);
		availableWidth -= 2;
		/*
		 * Reserve space if row header is showing.
		 */
		if (RowHeaders.isToInclude(attributeSet)) {
			// Scale 1.0 is used here because the widths are set before scaling is known.
			availableWidth -= (scaledRowHeaderWidth(scaleFactor) - 1);
		}
		colSized = resizer.sizeColumnsToFitWidth(table, availableWidth);
		// Tables that implement TableRowResizer recompute row heights after the width change, and
		// the row number table copies those heights.
		if (table instanceof TableRowResizer) {
			((TableRowResizer) table).resizeRows(table);
			rowSized = true;
			/*
			 * Keep the row number heights in step with the resized rows.
			 */
			rowHeader = getPrintRowHeader();
			if (rowHeader != null) {
				header = rowHeader.getView();
				if (header instanceof RowNumberTable) {
					PrintTableUtility.copyRowHeights(table, (RowNumberTable) header);
				}
			}
		}
		if (colSized || rowSized) {
			doLayout();
		}
	}

	private void setColumnPageOffset(final int columnIndex, final int offset) {
		// The array is grown when the index is past its end. Index 0 is written directly
		// elsewhere.
		if (columnIndex >= columnPageOffsets.length) {
			columnPageOffsets = expandOffsetArray(columnPageOffsets, 5);
		}
		columnPageOffsets[columnIndex] = offset;
	}

	private int computeColumnPagesNoSplit(final PageFormat pageFormat, final AttributeSet attributeSet, final JViewport rowHeader, final boolean onEveryPage, final int availableWidth, final float scaleFactor) {
		final TableColumnModel columnModel = ((JTable) TARGET_COMPONENT).getColumnModel();
		TableColumn column = null;
		float previousOffset = 0;
		float width = 0;
		int columnCount = columnModel.getColumnCount();
		int pageColumnCount = 0;
		int rowPageSpace = 0;
		int columnIndex = 0;
		/* Reserve space if row header is showing. */
		if (rowHeader != null) {
			rowPageSpace = (int) ((rowHeader.getView().getWidth() + 1) * scaleFactor + .5F);
		} else {
			/* the table is printed MINIMUM_ROW_HEADER_WIDTH to the right */
			rowPageSpace = MINIMUM_ROW_HEADER_WIDTH;
		}
		// When there is no room beyond the row header, one page is reported and columnPageOffsets
		// keeps its earlier values.
		if (availableWidth <= 0 || availableWidth <= rowPageSpace) {
			return 1;
		}
		int pageWidth = availableWidth - rowPageSpace;
		columnPageOffsets[0] = 0;
		// Page ends fall between columns here. The loop first stores the width used on each page,
		// and the loop below turns those widths into running totals. For example, with a page
		// width of 300 and columns of 100, 150 and 120, the stored widths are 250 and 120, which
		// become the offsets 250 and 370.
		for (int i = 0; i < columnCount; i++) {
			column = columnModel.getColumn(i);
			width = column.getWidth() * scaleFactor;
			if (previousOffset + width <= pageWidth) {
				previousOffset += width;
			} else {
				columnPageOffsets[columnIndex] = (int) (previousOffset + .5F);
				// A column wider than a page fills the rest of the current page and then whole
				// pages. Its remainder starts the next page. For example, with 100 already used, a
				// page width of 300, a column of 700 and later pages of 320, the pages end at 300,
				// 620 and 800.
				if (width > pageWidth) {
					/* A column wider than a page is spread over several pages */
					int points = pageWidth - columnPageOffsets[columnIndex];
					columnPageOffsets[columnIndex] = pageWidth;
					int remaining = (int) (width + .5F) - points;
					if (!onEveryPage) {
						pageWidth = availableWidth;
					}
					while (remaining > pageWidth) {
						columnIndex++;
						setColumnPageOffset(columnIndex, pageWidth);
						remaining -= pageWidth;
					}
					columnIndex++;
					setColumnPageOffset(columnIndex, 0);
					previousOffset = remaining;
				} else {
					columnIndex++;
					setColumnPageOffset(columnIndex, 0);
					previousOffset = width;
				}
				if (!onEveryPage) {
					pageWidth = availableWidth;
				}
			}
		}
		columnPageOffsets[columnIndex] = (int) previousOffset;
		for (int i = 1; i <= columnIndex; i++) {
			columnPageOffsets[i] += columnPageOffsets[(i - 1)];
		}
		pageColumnCount = columnIndex + 1;
		return pageColumnCount;
	}

	private int computeColumnPagesSplit(final PageFormat pageFormat, final AttributeSet attributeSet, final JViewport rowHeader, final boolean onEveryPage, final int availableWidth, final float scaleFactor) {
		final JTable table = (JTable) TARGET_COMPONENT;
		float adjustX = 0;
		int scaledTableWidth = 0;
		int offsetCorrection = 0;
		int rowPageSpace = 0;
		int newPageXEnd = 0;
		int lastPageCount = -1;
		int numPages = 0;
		int pageWidth = availableWidth;
		scaledTableWidth = (int) (table.getWidth() * scaleFactor + .999F);
		/*
		 * Reserve space if row header is showing.
		 */
		if (rowHeader != null) {
			rowPageSpace = (int) ((rowHeader.getView().getWidth() + 1) * scaleFactor + .5F);
		} else {
			/* the table is printed MINIMUM_ROW_HEADER_WIDTH to the right */
			rowPageSpace = MINIMUM_ROW_HEADER_WIDTH;
		}
		if (availableWidth <= 0 || availableWidth <= rowPageSpace) {
			return 1;
		}
		if (onEveryPage) {
			/* Repeat until the page count no longer changes with the row headers added */
			numPages = (int) ((float) scaledTableWidth / availableWidth + .999F);
			while (numPages != lastPageCount) {
				lastPageCount = numPages;
				numPages = (int) ((float) (scaledTableWidth + lastPageCount * rowPageSpace) / availableWidth + .999F);
			}
		} else {
			// Without repeated headers, the row header only takes space once. For example, (50 +
			// 1000) / 400 = 2.625, so 3 pages.
			numPages = (int) ((float) (rowPageSpace + scaledTableWidth) / availableWidth + .999F);
		}
		// Offsets are cumulative scaled x positions where each column page ends. The first page
		// loses the row header width; later pages lose it only when headers repeat. The last
		// offset is always the full scaled table width.
		columnPageOffsets[0] = (availableWidth - rowPageSpace);
		if (onEveryPage) {
			pageWidth -= rowPageSpace;
		}
		for (int i = 1; i < numPages; i++) {
			setColumnPageOffset(i, columnPageOffsets[(i - 1)] + pageWidth);
		}
		columnPageOffsets[numPages - 1] = scaledTableWidth;
		// Any space left over on the last page is shared out by the horizontal alignment factor.
		// Every page end but the last moves left by the rounded share, so the content shifts
		// right.
		newPageXEnd = (onEveryPage) ? (numPages * pageWidth) : (numPages * pageWidth - rowPageSpace);
		EXTRA_SPACE.width = newPageXEnd - scaledTableWidth;
		adjustX = EXTRA_SPACE.width * AlignmentFactorHorizontal.getAlignmentFactor(attributeSet);
		offsetCorrection = (int) (adjustX + .5F);
		if (offsetCorrection > 0) {
			int lastPageIndex = numPages - 1;
			for (int i = 0; i < lastPageIndex; i++) {
				columnPageOffsets[i] -= offsetCorrection;
			}
		}
		return numPages;
	}

	/**
	 * Computes the number of row pages needed to print a table whose rows
	 * may differ in height, and records the page breaks in
	 * <code>pageRowBreaks</code> and <code>pageRowLastIndexes</code>.
	 * A row is split across pages when the empty space left at the page
	 * bottom would exceed the maximum, or when the row does not fit on an
	 * empty page.
	 */
	private int computeRowPageBreaks(final PageFormat pageFormat, final AttributeSet attributeSet, final JViewport columnHeader, final boolean onEveryPage, final int availableWidth, final float scaleFactor) {
		final int maxEmptySpace = getMaxEmptySpaceAtPageBottom();
		final ContinuationStringPainter stringPainter = getContinuationPainter();
		final JTable table = (JTable) TARGET_COMPONENT;
		int currentRowIndex = -1;
		int lastRowIndex = table.getRowCount() - 1;
		boolean currentRowIsSplit = false;
		float rowHeight = 0;
		float heightAdded = 0;
		float rowSplitLocation = 0;
		float headerDepth = 0;
		float leftoverSpace = 0;
		int rowPageSpace = 0;
		int adjustedPageTopHeight = 0;
		int adjustedPageHeight = 0;
		int currentPageNumber = 0;
		int currentPageRowCount = 0;
		int temp = 0;
		if (columnHeader != null) {
			Component headerView = columnHeader.getView();
			if (headerView != null) {
				adjustedPageTopHeight = (int) (headerView.getHeight() * scaleFactor) + 1;
			}
		}
		PRINT_PARAM_HOLDER.pageGridWidth = 1;
		PRINT_PARAM_HOLDER.pageNo = 1 + getDisplayPageNumberOffset();
		PRINT_PARAM_HOLDER.scaleFactor = scaleFactor;
		int availablePageHeight = PageDecorationUtility.computeAvailablePageHeight(pageFormat, attributeSet, DECORATION_OPTIONS, PRINT_PARAM_HOLDER);
		// When not even the column header plus the first row fits, one page is reported and no
		// breaks are recorded.
		if (availablePageHeight <= adjustedPageTopHeight + table.getRowHeight(0) * scaleFactor) {
			return 1;
		}
		/*
		 * Subtract the empty space at the top of the first page.
		 */
		adjustedPageHeight = availablePageHeight - getEmptySpaceAtFirstPageTop();
		boolean atEnd = currentRowIndex >= lastRowIndex;
		while (!atEnd) {
			// Later pages use the full height unless column headers repeat on every page.
			if (currentPageNumber > 0 && !onEveryPage) {
				rowPageSpace = adjustedPageHeight;
			} else {
				rowPageSpace = adjustedPageHeight - adjustedPageTopHeight;
			}
			if (currentPageNumber > 0 && stringPainter != null) {
				/*
				 * Add padding for continuation string.
				 */
				rowPageSpace -= stringPainter.computeHeight(scaleFactor);
			}
			heightAdded = 0;
			currentPageRowCount = 0;
			// After a split, currentRowIndex was left on the row before the split row. That makes
			// the split row the first row of the next page, and only its unprinted part is counted
			// there.
			currentRowIndex = currentRowIndex + 1;
			boolean firstRowOnPage = true;
			while (currentRowIndex <= lastRowIndex) {
				rowHeight = table.getRowHeight(currentRowIndex) * scaleFactor;
				/*
				 * The part of a split row printed on the previous page
				 * is not counted again.
				 */
				if (firstRowOnPage && currentRowIsSplit) {
					// Only the part of a split row below rowSplitLocation still needs space.
					rowHeight -= rowSplitLocation;
				}
				if ((heightAdded += rowHeight) > rowPageSpace) {
					/*
					 * The row does not fit on this page.
					 */
					heightAdded -= rowHeight;
					// This steps back to the last row that fits completely. It can reach -1 when
					// the first row of the table does not fit.
					currentRowIndex--;
					leftoverSpace = rowPageSpace - heightAdded;
					// A row is split when the gap it would leave exceeds a positive maximum. It is
					// also split when not even part of a row has been placed and the page offers
					// more than 288 points (4 inches). Otherwise the whole row moves to the next
					// page.
					if ((maxEmptySpace > 0 && leftoverSpace > maxEmptySpace) || (heightAdded == 0 && rowPageSpace > 288)) {
						currentRowIsSplit = true;
						float splitLocation = computeRowSplitLocation(table, currentRowIndex + 1, scaleFactor, rowSplitLocation, leftoverSpace);
						// Only the part of the split row printed on this page is added.
						// rowSplitLocation becomes the offset within that row where the next page
						// resumes.
						heightAdded += (splitLocation - rowSplitLocation);
						rowSplitLocation = splitLocation;
					} else {
						currentRowIsSplit = false;
						rowSplitLocation = 0;
					}
					break;
				}
				currentRowIndex++;
				currentPageRowCount++;
				firstRowOnPage = false;
			}
			// A page after the first that receives no height would repeat forever, so the break
			// computation fails instead.
			if (heightAdded <= 0 && currentPageNumber > 0) {
				throw new JpdfRuntimeException(new JpdfNotEnoughPageSpaceException());
			}
			if (currentRowIndex > lastRowIndex) {
				currentRowIndex = lastRowIndex;
			}
			atEnd = currentRowIndex >= lastRowIndex;
			if (!atEnd && !currentRowIsSplit) {
				/*
				 * Let a subclass move the page break back by some rows.
				 */
				temp = adjustCandidatePageBreakRow(table, currentPageNumber, currentRowIndex, currentPageRowCount, scaleFactor, rowPageSpace - (int) (heightAdded + .5F));
				// A subclass can move at most currentPageRowCount - 1 rows, so each page keeps at
				// least one row.
				if (temp >= currentPageRowCount) {
					temp = currentPageRowCount - 1;
				}
				/*
				 * The following loop will not execute if the return is
				 * negative or zero.
				 */
				for (int i = 1; i <= temp; i++) {
					// This subtracts the height of the row being moved, which is the current last
					// row, before stepping back.
					heightAdded -= table.getRowHeight(currentRowIndex) * scaleFactor;
					currentRowIndex--;
					currentPageRowCount--;
				}
			}
			// Despite its name, headerDepth holds the running scaled height of all pages so far.
			// pageRowBreaks therefore stores cumulative y positions rounded to whole points.
			// pageRowLastIndexes stores the last whole row on each page, which is the row before a
			// split row.
			headerDepth += heightAdded;
			setRowPageBreak(currentPageNumber, lastRowIndex, (int) (headerDepth + .5F), currentRowIndex);
			++currentPageNumber;
			(PRINT_PARAM_HOLDER.pageNo)++;
			// The available height is recomputed for the next page number, because the page number
			// is passed to the decoration layout.
			adjustedPageHeight = PageDecorationUtility.computeAvailablePageHeight(pageFormat, attributeSet, DECORATION_OPTIONS, PRINT_PARAM_HOLDER);
		}
		// The space left on the last page is its row space minus the height printed on it.
		int pageBreakCount = pageRowBreaks[(currentPageNumber - 1)];
		if (currentPageNumber > 1) {
			pageBreakCount -= pageRowBreaks[(currentPageNumber - 2)];
		}
		setEmptySpaceAtLastPageBottom(rowPageSpace - pageBreakCount);
		return currentPageNumber;
	}

	private int computeSingleRowHeightPageBreaks(final PageFormat pageFormat, final AttributeSet attributeSet, final JViewport columnHeader, final boolean onEveryPage, final int availableWidth, final float scaleFactor) {
		final ContinuationStringPainter stringPainter = getContinuationPainter();
		final JTable table = (JTable) TARGET_COMPONENT;
		final int rowHeight = table.getRowHeight();
		int rowPageSpace = 0;
		int columnHeaderHeight = 0;
		int currentPageNumber = 0;
		int lastRowIndex = table.getRowCount() - 1;
		int currentRowIndex = -1;
		int currentPageHeight = 0;
		int currentPageRowCount = 0;
		int temp = 0;
		final float adjustedRowHeight = rowHeight * scaleFactor;
		if (columnHeader != null) {
			Component headerView = columnHeader.getView();
			if (headerView != null) {
				columnHeaderHeight = (int) (headerView.getHeight() * scaleFactor) + 1;
			}
		}
		PRINT_PARAM_HOLDER.pageGridWidth = 1;
		PRINT_PARAM_HOLDER.pageNo = 1 + getDisplayPageNumberOffset();
		PRINT_PARAM_HOLDER.scaleFactor = scaleFactor;
		int availablePageHeight = PageDecorationUtility.computeAvailablePageHeight(pageFormat, attributeSet, DECORATION_OPTIONS, PRINT_PARAM_HOLDER);
		// One page is reported, with no breaks recorded, when the header and one row do not fit.
		if (availablePageHeight <= ((columnHeaderHeight + (adjustedRowHeight)))) {
			return 1;
		}
		/*
		 * Subtract the empty space at the top of the first page.
		 */
		currentPageHeight = availablePageHeight - getEmptySpaceAtFirstPageTop();
		boolean atEnd = currentRowIndex >= lastRowIndex;
		while (!atEnd) {
			if (currentPageNumber > 0 && !onEveryPage) {
				rowPageSpace = currentPageHeight;
			} else {
				rowPageSpace = currentPageHeight - columnHeaderHeight;
			}
			if (currentPageNumber > 0 && stringPainter != null) {
				// Adjust for continuation string.
				rowPageSpace -= stringPainter.computeHeight(scaleFactor);
			}
			// Truncating gives whole rows only, but a page always takes at least one row. For
			// example, with a row height of 18 at scale 0.5 (9 points) and 500 points of space, 55
			// rows fit and the first break is 55 * 9 = 495.
			currentPageRowCount = ( int ) ( rowPageSpace / adjustedRowHeight);
			if (currentPageRowCount < 1) {
				currentPageRowCount = 1;
			}
			currentRowIndex = currentRowIndex + currentPageRowCount;
			if (currentRowIndex > lastRowIndex) {
				currentRowIndex = lastRowIndex;
			}
			atEnd = currentRowIndex >= lastRowIndex;
			if (!atEnd) {
				/*
				 * Let a subclass move the page break back by some rows.
				 */
				temp = adjustCandidatePageBreakRow(table, currentPageNumber, currentRowIndex, currentPageRowCount, scaleFactor, rowPageSpace - (int) (currentPageRowCount * adjustedRowHeight));
				if (temp >= currentPageRowCount) {
					temp = currentPageRowCount - 1;
				}
				if (temp > 0) {
					int firstRowCount = currentPageRowCount - temp;
					currentRowIndex -= temp;
				}
			}
			// With equal row heights, the cumulative break is the row count up to and including
			// the last row, times the scaled row height, rounded.
			setRowPageBreak(currentPageNumber, lastRowIndex, (int) ((currentRowIndex + 1) * adjustedRowHeight + 0.5), currentRowIndex);
			++currentPageNumber;
			(PRINT_PARAM_HOLDER.pageNo)++;
			currentPageHeight = PageDecorationUtility.computeAvailablePageHeight(pageFormat, attributeSet, DECORATION_OPTIONS, PRINT_PARAM_HOLDER);
		}
		int pageBreakCount = pageRowBreaks[(currentPageNumber - 1)];
		if (currentPageNumber > 1) {
			pageBreakCount -= pageRowBreaks[(currentPageNumber - 2)];
		}
		setEmptySpaceAtLastPageBottom(rowPageSpace - pageBreakCount);
		return currentPageNumber;
	}

	private void setRowPageBreak(final int pageIndex, final int rowPageCount, final int rowPageBreak, final int splitRowIdx) {
		if (pageIndex >= pageRowBreaks.length) {
			// Callers pass the table's last row index as rowPageCount.
			pageRowBreaks = expandOffsetArrayByRatio(pageRowBreaks, rowPageCount, splitRowIdx);
		}
		pageRowBreaks[pageIndex] = rowPageBreak;
		if (pageIndex >= pageRowLastIndexes.length) {
			pageRowLastIndexes = expandOffsetArrayByRatio(pageRowLastIndexes, rowPageCount, splitRowIdx);
		}
		pageRowLastIndexes[pageIndex] = splitRowIdx;
	}

	private static class CloneHostScrollPane extends JScrollPane {
		/*
		 * Scroll pane without scroll bars that hosts the printed table
		 * and its headers at the table's preferred size.
		 */
		public CloneHostScrollPane(final JTable table) {
			super(table, JScrollPane.VERTICAL_SCROLLBAR_NEVER, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			sizeToTable(table);
			if (AbstractPrinter.RUNNING_VM_1_4) {
				new JPanel().add(this);
			}
		}

		private void sizeToTable(final JTable table) {
			final TableColumnModel columnModel = table.getColumnModel();
			final Dimension tablePreferredSize = table.getPreferredSize();
			// The preferred width comes from the total column width, so the pane matches the
			// column sizes rather than the table's own preferred width.
			tablePreferredSize.width = columnModel.getTotalColumnWidth();
			table.setPreferredSize(tablePreferredSize);
			setPreferredSize(tablePreferredSize);
			setSize(tablePreferredSize);
			setDoubleBuffered(false);
			// The pane is laid out without being shown. validateTree must run under the tree lock.
			addNotify();
			table.invalidate();
			synchronized (getTreeLock()) { validateTree(); }
		}

		static void sizePaneToTable(final CloneHostScrollPane pane, final JTable table) {
			pane.sizeToTable(table);
		}
	}
}
