package bellator.gui.group_header;

import java.util.ArrayList;
import java.util.List;

import javax.swing.UIManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A table header that draws titled groups of columns (ColumnGroup) above the
 * column headers.  Its columns cannot be reordered, so the groups stay whole.
 */
public class GroupableTableHeader extends JTableHeader {

    private static final String UI_CLASS_ID = "GroupableTableHeaderUI";

    private final List<ColumnGroup> groups = new ArrayList<ColumnGroup>();

    /**
     * Creates the header of the given column model.
     *
     * @param model the column model
     */
    public GroupableTableHeader(TableColumnModel model) {
        super(model);
        setReorderingAllowed(false);
    }

    /**
     * Adds a top-level group.
     *
     * @param group the group
     */
    public void addGroup(ColumnGroup group) {
        groups.add(group);
        resizeAndRepaint();
    }

    /**
     * Returns the groups that hold the column, outermost first (empty if none).
     *
     * @param column the column
     * @return the groups
     */
    public List<ColumnGroup> getColumnGroups(TableColumn column) {
        List<ColumnGroup> path = new ArrayList<ColumnGroup>();
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).collectPath(column, path)) {
                break;
            }
        }
        return path;
    }

    public String getUIClassID() {
        return UI_CLASS_ID;
    }

    public void setReorderingAllowed(boolean allowed) {
        super.setReorderingAllowed(false);
    }

    public void updateUI() {
        if (UIManager.get(UI_CLASS_ID) != null) {
            setUI(UIManager.getUI(this));
        } else {
            setUI(new GroupableTableHeaderUI());
        }
    }
}
