package priritec.gui.component.table;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

import jpdf.printer.swing.SwingPropertyCopier;

/**
 * This {@link javax.swing.table.TableCellRenderer Table cell renderer} is a cell renderer decorator.<BR>
 * The main idea is make wrapper (facade) class for the target <code>Component</code>.<BR>
 * Furthermore this <I>decorator</I> it could provide the icon property.
 * Because this <I>decorator</I> is public, it is also possible wrap the <I>native renderer</I>.
 */
public class TableCellRendererWrapper extends DefaultTableCellRenderer {
    /**
     * Table cell <I>target</I> renderer.
     */
    protected final DefaultTableCellRenderer TARGET_RENDERER;

    /**
     * Constructor.
     * @param targetTable Table which the table cell renderer belongs to.
     */
    public TableCellRendererWrapper(JTable targetTable) {
        this(targetTable, null);
    }

    /**
     * Constructor.
     * @param targetTable Table which the table cell renderer belongs to.
     * @param icon The Icon to be used with decorator structure.
     */
    public TableCellRendererWrapper(JTable targetTable, Icon icon) {
        // The header's default renderer must be a DefaultTableCellRenderer, or this cast throws
        // ClassCastException.
        DefaultTableCellRenderer targetRenderer = (DefaultTableCellRenderer)targetTable.getTableHeader().getDefaultRenderer();

        TARGET_RENDERER = targetRenderer;

        // Renders once with blank text so the target takes on state from the table before that
        // state is copied. This is skipped when the table has no rows, because row 0 is passed.
        if (targetTable.getRowCount() > 0) {
            targetRenderer.getTableCellRendererComponent(targetTable, "   ", false, false, 0, 0);
        }
        // 'this' should appears the same as the target renderer
        SwingPropertyCopier.copyLabelVisibleProperties(targetRenderer, this);
        // Not opaque, so only the target fills the background and this wrapper adds just its text
        // and icon.
        setOpaque(false);
        setIcon(icon);
    }

    /**
     * Constructor.
     * @param targetRenderer to be decorate. It mus be never:
     * <ul>
     *   <li><code>null</code> reference, or</li>
     *   <li><code>this</code> data member (recursion on interface).</li>
     * </ul>
     */
    public TableCellRendererWrapper(DefaultTableCellRenderer targetRenderer) {
        this(targetRenderer, null);
    }

    /**
     * Constructor.
     * @param targetRenderer to be decorate. It mus be never <code>null</code> reference.
     * @param icon The Icon to be used with decorator structure.
     */
    public TableCellRendererWrapper(DefaultTableCellRenderer targetRenderer, Icon icon) {
        SwingPropertyCopier.copyLabelVisibleProperties(targetRenderer, this);

        TARGET_RENDERER = targetRenderer;

        setOpaque(false);
        setIcon(icon);
    }

    /**
     * Returns the component used for drawing the table cell.
     * It is returned a proxy component of the target renderer,
     * which is prepared with the same state but without a value.
     * @param table The <code>JTable</code> the renderer needs.
     * @param text Text value (can be <code>null</code> reference).
     * @param isSelected <code>true</code>, when the value is selected.
     * @param hasFocus <code>true</code>, when the value has focus.
     * @param row The Oridinal number of the row of the table data.
     * @param col The Index of the column of the table data.
     * @return This renderer.
     * @see javax.swing.table.DefaultTableCellRenderer#getTableCellRendererComponent(JTable,Object,boolean,boolean,int,int)
     */
    public Component getTableCellRendererComponent(JTable table, Object text, boolean isSelected, boolean hasFocus, int row, int col) {
        if (table != null) {
            JTableHeader header = table.getTableHeader();

            if (header != null) {
                // The header font is reapplied on every call, so the text follows the header font.
                setFont(header.getFont());
            }
        }

        setText((text == null) ? "" : text.toString());
        // The target gets a null value, so it keeps the same selection and focus state without
        // drawing any text. Its returned component is ignored.
        TARGET_RENDERER.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, col);
        return this;
    }

    /**
     * This method provides access to the <I>target</I> table cell renderer.
     * @return Table cell (string) target renderer
     * that was mentioned on the moment of <I>instance</I> creation.
     * @see #TableCellRendererWrapper(DefaultTableCellRenderer, Icon)
     * @see #TableCellRendererWrapper(DefaultTableCellRenderer)
     */
    public DefaultTableCellRenderer getTargetRenderer() {
        return TARGET_RENDERER;
    }

    public void paint(Graphics context) {
        // The target is sized to this wrapper and painted first. paintComponent then draws only
        // this wrapper's text and icon on top, leaving out this wrapper's own border and children.
        TARGET_RENDERER.setSize(getSize());
        TARGET_RENDERER.paint(context);
        super.paintComponent(context);
    }
}
