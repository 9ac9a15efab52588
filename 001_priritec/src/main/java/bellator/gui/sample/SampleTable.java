/*
 * Provides a JTable base with a white background and a set of cell renderers that subclasses
 * attach to columns. All renderers build on DefaultTableCellRenderer. The numeric and
 * right-aligned ones right-align the text and pad the right edge. The Integer and Float renderers
 * also rewrite the text with a cloned number format, and the no-focus ones draw each cell as if it
 * had no focus. FavoriteColorTable extends this class and uses its RightAlignedCellRenderer.
 */
package bellator.gui.sample;

import java.awt.Color;
import java.awt.Component;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

import priritec.system.manage.BasicLocalizationManager;

public class SampleTable extends JTable
{
    public static class AlignedRenderer extends DefaultTableCellRenderer
    {
        /**
         * alignment takes a SwingConstants value such as RIGHT.
         */
        public AlignedRenderer(int alignment){ setHorizontalAlignment(alignment); }
    }
    public static class NumericFormatRenderer extends AlignedRenderer
    {
        /**
         * A clone, so setting fraction digits here changes only this renderer and not the format
         * that the localization manager returns.
         */
        protected final NumberFormat numberFormat = (NumberFormat)BasicLocalizationManager.getNumberFormat().clone();
        public NumericFormatRenderer()
        {
            super(SwingConstants.RIGHT);
        }
        @Override
        public Component getTableCellRendererComponent(final JTable table, Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column)
        {
            JLabel l = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // The 5-pixel right inset keeps right-aligned text off the cell edge; it also replaces
            // any focus border the superclass set.
            l.setBorder(rightPaddedBorder);
            return(l);
        }
    }
    public static class IntegerFormatRenderer extends NumericFormatRenderer
    {
        @Override
        public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, int row, int column)
        {
            int        n    = 0;
            Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // The superclass text is overwritten with the formatted integer; the value must be an
            // Integer, or the cast throws.
            n = ((Integer)value).intValue();
            ((JLabel)c).setText(numberFormat.format(n));
            return(c);
        }
    }
    public static class FloatFormatRenderer extends NumericFormatRenderer
    {
        public FloatFormatRenderer(){}
        public FloatFormatRenderer( int n )
        {
            // Sets this renderer's minimum fraction digits; e.g. n=2 shows 3.5 with two decimals,
            // as 3.50 where the separator is a period.
            numberFormat.setMinimumFractionDigits(n);
        }
        @Override
        public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, int row, int column)
        {
            float      n    = 0;
            Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // The value must be a Float, and it is formatted from its float value.
            n = ((Float)value).floatValue();
            ((JLabel)c).setText(numberFormat.format(n));
            return(c);
        }
    }
    public static class NoFocusCellRenderer extends DefaultTableCellRenderer
    {
        public NoFocusCellRenderer() {}
        public NoFocusCellRenderer(int alignment){ setHorizontalAlignment(alignment); }
        @Override
        public Component getTableCellRendererComponent(final JTable t, final Object value, final boolean isSel, final boolean hasFoc, final int row, final int column)
        {
            // Passes false for hasFocus, so the focused cell looks like any other cell.
            return(super.getTableCellRendererComponent(t, value, isSel, false, row, column));
        }
    }
    public static class RightAlignedNoFocusCellRenderer extends NoFocusCellRenderer
    {
        public RightAlignedNoFocusCellRenderer()
        {
            super(SwingConstants.RIGHT);
        }
        @Override
        public Component getTableCellRendererComponent(final JTable t, Object value, final boolean isSel, final boolean hasFoc, final int row, final int column)
        {
            // The no-focus rendering runs first, and then the padding border is applied.
            JLabel l = (JLabel)super.getTableCellRendererComponent(t, value, isSel, hasFoc, row, column);
            l.setBorder(rightPaddedBorder);
            return(l);
        }
    }
    public static class RightAlignedCellRenderer extends AlignedRenderer
    {
        public RightAlignedCellRenderer(){ super(SwingConstants.RIGHT); }
        @Override
        public Component getTableCellRendererComponent(final JTable t, Object value, final boolean isSel, final boolean hasFoc, final int row, final int column)
        {
            JLabel l = (JLabel)super.getTableCellRendererComponent(t, value, isSel, hasFoc, row, column);
            l.setBorder(rightPaddedBorder);
            return(l);
        }
    }
    // ******************* static members
    public static final Border rightPaddedBorder = BorderFactory.createEmptyBorder(0, 0, 0, 5);

    // ******************* constructors
    public SampleTable(final Object[][] rowData, final String[] colNames)
    {
        super(rowData, colNames);
        // Both constructors give the table a white background.
        setBackground(Color.WHITE);
    }
    public SampleTable(final TableModel tm)
    {
        super(tm);
        setBackground(Color.WHITE);
    }
}
