/*
 * Shows the trading-volume rows as a read-only table. The array constructor prepends a Month label
 * so the labels line up with rows that start with a month name; both constructors then style the
 * table and install integer renderers on every column but the first.
 */
package bellator.gui.sample.pie_charts;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import priritec.gui.constant.FontConstants;

import bellator.gui.sample.SampleTable;

public class TradingVolumeTable extends SampleTable
{
	public TradingVolumeTable(Object[][] cells,String[] columnLabels)
	{
		super(cells,withMonthColumn(columnLabels));
		configureTable();
		setIntegerRenderers();
	}
	public TradingVolumeTable(TableModel model)
	{
		super(model);
		configureTable();
		setIntegerRenderers();
	}
	public boolean isCellEditable(int rowIndex,int columnIndex)
	{
		return false;
	}
	private void setIntegerRenderers()
	{
		IntegerFormatRenderer renderer=new IntegerFormatRenderer();
		TableColumnModel columnModel=null;
		TableColumn column=null;
		columnModel=this.getColumnModel();
		// Starts at 1 because column 0 holds month names, not numbers.
		for(int k=1; k < this.getColumnCount();k++)
		{
			column=columnModel.getColumn(k);
			column.setCellRenderer(renderer);
		}
	}
	private void configureTable()
	{
		JTableHeader header=null;
		header=this.getTableHeader();
		header.setForeground(Color.BLUE);
		header.setFont(FontConstants.monospacedPlain.deriveFont(16f));
		this.setFont(FontConstants.monospacedPlain);
		this.setColumnSelectionAllowed(true);
		this.setSelectionBackground(Color.YELLOW);
		this.setSelectionForeground(Color.BLACK);
		// Sets the viewport height to the row height times the row count, so every row shows
		// without a vertical scroll bar; the header sits outside the viewport.
		Dimension dimension=this.getPreferredScrollableViewportSize();
		dimension.height=this.getRowHeight() * this.getRowCount();
		this.setPreferredScrollableViewportSize(dimension);
	}
	private static String[] withMonthColumn(String[] columnLabels)
	{
		String[] labels=new String[columnLabels.length + 1];
		labels[0]="Month";
		for(int k=0; k < columnLabels.length;k++)
		{
			labels[k + 1]=columnLabels[k];
		}
		return labels;
	}
}
