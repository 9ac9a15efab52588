package priritec.gui.plaf.print;

import java.awt.Graphics2D;

import javax.swing.JComboBox;
import javax.swing.table.TableCellRenderer;

/********************************************************************************************************************
 *
 * class PrintComboBoxUI
 * <p>
 *
 *******************************************************************************************************************/
public class PrintComboBoxUI extends DefaultPrintUI
{

  /****************************************************************************************************************
   * returns the combo box to print unchanged
   *
   * @param targetComboBox
   * @param g
   *
   * @return
   */
  protected JComboBox printComboBox( JComboBox targetComboBox, Graphics2D g )
  {
    // No copy is made: the caller gets the screen instance itself, so any change made to it also
    // shows on screen.
    JComboBox resultComboBox = targetComboBox;



    return resultComboBox;
  }



  /*****************************************************************************************************************
   * check if cell renderer is nothing special but a swing UIResource
   *
   * @param targetTableCellRenderer belonging to Table
   *
   * @return
   */
  protected boolean isUIResourceRenderer( TableCellRenderer targetTableCellRenderer )
  {
    // Matched by class name, so only nested classes of SynthTableUI count; a null renderer throws
    // a NullPointerException here.
    String className = targetTableCellRenderer.getClass().getName();
    if ( className.indexOf( "SynthTableUI$" ) >= 0 ) // class belongs to Java swing library
      return true;
    return false;
  }

  
}
