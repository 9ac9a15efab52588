package priritec.gui.plaf.print;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Print table cell renderer that keeps the vertical alignment of the original renderer
 */
public class PrintDefaultCellRenderer extends DefaultTableCellRenderer {

	/**
	 * If the old renderer is not a JLabel, the default vertical alignment is kept.
	 */
	public PrintDefaultCellRenderer(TableCellRenderer oldRenderer) {

		if(oldRenderer instanceof JLabel)
			setVerticalAlignment(((JLabel)oldRenderer).getVerticalAlignment());
  }

  /**
   * Null colors make DefaultTableCellRenderer take the table's colors for each cell.
   */
  public void updateUI() {
		// use the print label UI
    setUI(PrintLabelUi.getInstance());

		setForeground(null);
		setBackground(null);
	}

}
