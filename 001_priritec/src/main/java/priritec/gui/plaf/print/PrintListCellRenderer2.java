/*
 * Renders list cells for printing by reconfiguring one shared component on each call. Colors
 * follow the list's selection state, an Icon value is shown as an icon and any other value as its
 * string, and the border depends on focus and selection.
 */
package priritec.gui.plaf.print;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;

import jpdf.printer.swing.PrintCellRenderer;

/********************************************************************************************************************
 *
 * class PrintListCellRenderer2
 * <p>
 *
 *******************************************************************************************************************/
public class PrintListCellRenderer2 extends PrintCellRenderer implements ListCellRenderer
{

  /**
   * Shared by all instances and used for every cell without focus, giving a one-pixel inset on
   * each side.
   */
  private static final Border emptyBorder = BorderFactory.createEmptyBorder( 1, 1, 1, 1 );



  public PrintListCellRenderer2( JLabel targetComponent, Graphics g )
  {
    super();
    // Opaque so that the selection or list background set for each cell is filled when painted.
    setOpaque( true ); // see DefaultListCellRenderer.
  }



  /**
   * setup this renderer for painting
   *
   * @param list
   * @param value
   * @param index
   * @param isSelected
   * @param cellHasFocus
   *
   * @return
   */
  public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected, boolean cellHasFocus )
  {
    Border border = null;

    setComponentOrientation( list.getComponentOrientation() );
    if ( isSelected )
    {
      setBackground( list.getSelectionBackground() );
      setForeground( list.getSelectionForeground() );
    }
    else
    {
      setBackground( list.getBackground() );
      setForeground( list.getForeground() );
    }
    if ( value instanceof Icon )
    {
      setIcon( (Icon)value );
      setText( "" );
    }
    else
    {
      setIcon( null );
      // A null value shows as empty text rather than the word null.
      setText( value == null ? "" : value.toString() );
    }
    setEnabled( list.isEnabled() );
    setFont( list.getFont() ) ;
    // A focused and selected cell first tries the focus-selected border; if the look and feel
    // defines none, it falls back to the plain focus border, which may itself be null.
    if ( cellHasFocus )
    {
      if ( isSelected )
        border = UIManager.getBorder( "List.focusSelectedCellHighlightBorder" );
      if ( border == null )
        border = UIManager.getBorder( "List.focusCellHighlightBorder" );
    }
    else
      border = emptyBorder;
    setBorder( border );
    // The same instance is returned for every cell, so each call must reset every property it
    // uses, and a caller must paint it before asking for the next cell.
    return this;
  }

}
