package priritec.gui.component.select;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import priritec.gui.plaf.LookAndFeelPainter;
import priritec.gui.utility.KeyBindingUtility;

/**
 * A Panel that creates a grid of Selection Cells.  Allow certain cells
 * to be Selected and Highlighted.
 *
 *
 */
public abstract class SelectionGridPanel extends JPanel
{
  /**
   * Created by an overridable method while fields initialise, so an override runs before subclass
   * fields are set. isFlyover compares borders by identity, so this single instance is the only
   * mark of the flyover cell.
   */
  protected final Border flyoverBorder = createFlyoverBorder();
  protected final Border normalBorder;
  protected final Dimension cellSize;
  protected final Color plainColor;
  protected final Border highlightBorder;
  protected final Color backgroundColor;
  protected final Color highlightColor;

  private int prefixCount;
  private boolean wrapping;
  private boolean flyoverVisible;

  /**
   * Create a Selection Grid Panel of given Column Count and Cell
   * Dimensions.
   *
   * @param columnCount
   *          Columns in the Grid
   * @param cellSize
   *          Width and Height of the Selection Grid Cells
   * @param gap
   *          Horizontal and Vertical Gap in the Selection Grid
   * @param hasBorders
   *          Indicates when the Selection Cells have borders
   */
  public SelectionGridPanel(final int columnCount, final int cellSize,
                            final int gap, final boolean hasBorders)
  {
    this(columnCount, new Dimension(cellSize, cellSize), gap, hasBorders);
  }

  /**
   * Create a Selection Grid Panel of given Column Count and Cell
   * Dimensions.
   *
   * @param columnCount
   *          Columns in the Grid
   * @param cellSize
   *          Width and Height of the Selection Grid Cells
   * @param gap
   *          Horizontal and Vertical Gap in the Selection Grid
   * @param hasBorders
   *          Indicates when the Selection Cells have borders
   */
  public SelectionGridPanel(final int columnCount, final Dimension cellSize,
                            final int gap, final boolean hasBorders)
  {
    // Zero rows lets GridLayout add rows as needed. GridLayout rejects zero rows together with
    // zero columns, so columnCount must be nonzero, which the row and move arithmetic below also
    // divides or steps by.
    super(new GridLayout(0, columnCount, gap, gap));

    this.prefixCount = 0;
    this.wrapping = false;
    this.flyoverVisible = true;

    this.cellSize = cellSize;
    this.plainColor = LookAndFeelPainter.getInstance().palette.text;
    this.backgroundColor = Color.BLACK;
    this.highlightColor = Color.WHITE;

    if (hasBorders)
    {
      this.normalBorder = createNormalBorder(this.plainColor);
      this.highlightBorder = createHighlightBorder(this.highlightColor);
    }
    else
    {
      // Without borders a cell that is neither flyover nor highlighted gets no border at all, but
      // the flyover border is still drawn.
      this.normalBorder = null;
      this.highlightBorder = null;
    }

    // Goes through the overridden setFocusable, so focus events stay off until initFlyover turns
    // focus on.
    disableFocus();
  }

  /**
   * Release the Cell that is currently designated as Flyover.
   *
   */
  public void clearFlyover()
  {
    // Setting the flyover off restores the normal border even on a selected cell; the selected
    // state survives because it is held in the cell's opacity, not its border.
    final int priorIndex = getFlyoverIndex();

    if (priorIndex >= 0)
    {
      final SelectionCell priorFlyover =
          (SelectionCell) getComponent(priorIndex);

      priorFlyover.setFlyover(false);
    }
  }

  /**
   * Move the Flyover Selection Cell Down one Row in the Grid.
   *
   */
  public void moveDown()
  {
    moveFlyover(getColumnCount());
  }

  /**
   * Move the Flyover Selection Cell Left one Column in the Grid.
   *
   */
  public void moveLeft()
  {
    moveFlyover(-1);
  }

  /**
   * Move the Flyover Selection Cell Right one Column in the Grid.
   *
   */
  public void moveRight()
  {
    moveFlyover(1);
  }

  /**
   * Move the Flyover Selection Cell Up one Row in the Grid.
   *
   */
  public void moveUp()
  {
    moveFlyover(-getColumnCount());
  }

  public int getColumnCount()
  {
    return ((GridLayout) getLayout()).getColumns();
  }

  public int getPrefixCount()
  {
    return this.prefixCount;
  }

  public int getRowCount()
  {
    final int columnCount = getColumnCount();
    final int totalCount = getComponentCount();
    // True when the count is an exact multiple, so no extra row is added: 10 cells in 4 columns
    // give 2 + 1 = 3 rows, 8 cells give 2.
    final boolean partialRow = (totalCount % columnCount == 0 ? true : false);
    return (totalCount / columnCount + (partialRow ? 0 : 1));
  }

  public int getRowHeight()
  {
    if (getComponentCount() == 0)
    {
      return 0;
    }
    else
    {
      // Assumes every row is as tall as the first component, plus the vertical gap; it is 0 until
      // layout has sized the cells.
      return getComponent(0).getHeight() +
             ((GridLayout) getLayout()).getVgap();
    }
  }

  public int getRowOfCell(final int cellIndex)
  {
    final int columnCount = getColumnCount();

    // The index counts prefix components too, so the row is that of the whole grid.
    if ((cellIndex < 0) || (cellIndex >= getComponentCount()))
    {
      final String errText =
          new StringBuffer().append("Invalid Selection Grid Cell Index: ")
                            .append(cellIndex)
                            .toString();

      throw new IllegalArgumentException(errText);
    }

    return (cellIndex/columnCount);
  }

  public int getRowY(final int rowIndex)
  {
    if ((rowIndex < 0) || (rowIndex >= getRowCount()))
    {
      final String errText =
          new StringBuffer().append("Invalid Selection Grid Row Index: ")
                            .append(rowIndex)
                            .toString();

      throw new IllegalArgumentException(errText);
    }

    // Row 0 is measured from the first component's y, so the result is only meaningful after
    // layout.
    return (getRowHeight() * rowIndex + getComponent(0).getY());
  }

  public int getCellCount()
  {
    return (getComponentCount() - getPrefixCount());
  }

  public boolean isWrapping()
  {
    return this.wrapping;
  }

  public boolean isFlyoverVisible()
  {
    return this.flyoverVisible;
  }

  public boolean matchesGrid(final int componentCount, final int columnCount)
  {
    return matchesGridAt(componentCount, columnCount, 0);
  }

  public boolean matchesGridAt(final int componentCount, final int columnCount,
                               final int prefixCount)
  {
    if (prefixCount != getPrefixCount())
    {
      return false;
    }

    if (columnCount != ((GridLayout) getLayout()).getColumns())
    {
      return false;
    }

    // Example: prefix 2, 7 columns and 31 cells match only a panel holding 33 components.
    return ((componentCount + prefixCount) == getComponentCount());
  }

  public void initFlyover()
  {
    bindFlyoverKeys(this);

    setFocusable(true);
    setRequestFocusEnabled(true);
    setFocusTraversalKeysEnabled(true);
  }

  public void paint(final Graphics g)
  {
    super.paint(g);

    // The focus indicator is painted over the cells, and only while this panel owns focus.
    if (isFocusOwner() && isFlyoverVisible())
    {
      LookAndFeelPainter.getInstance().paintComponent(g, this);
    }
  }

  public void selectCurrent(final boolean invokeObserver)
  {
    final int priorIndex = getFlyoverIndex();

    if (priorIndex >= 0)
    {
      final SelectionCell priorFlyover =
          (SelectionCell) getComponent(priorIndex);

      selectCell(priorFlyover, invokeObserver);
    }
  }

  public void setCellWidth(final int cellWidth)
  {
    final Component comp[] = getComponents();

    // This Dimension is the one given to the constructor and set as every cell's preferred size,
    // so the new width reaches the caller's object and all cells.
    this.cellSize.width = cellWidth;

    for (int i = 0; i < comp.length; i++)
    {
      // addImpl admits only SelectionCell, so the cast also holds for prefix components.
      SelectionCell currCell = (SelectionCell) comp[i];

      currCell.setPreferredSize(this.cellSize);
    }
  }

  public void setFocusable(final boolean focusable)
  {
    super.setFocusable(focusable);

    if (focusable)
    {
      // Enabling the mask lets processFocusEvent receive focus events even when no FocusListener
      // is registered.
      enableEvents(AWTEvent.FOCUS_EVENT_MASK);
    }
    else
    {
      disableEvents(AWTEvent.FOCUS_EVENT_MASK);
    }
  }

  public void setFlyoverVisible(final boolean flag)
  {
    this.flyoverVisible = flag;
  }

  public void setForeground(final Color color)
  {
    final Component componentArray[] = getComponents();

    super.setForeground(color);

    // Prefix components keep their own foreground.
    for (int i = getPrefixCount(); i < componentArray.length; i++)
    {
      final SelectionCell currCell = (SelectionCell) componentArray[i];

      currCell.setForeground(color);
    }
  }

  /**
   * Add the given SelectionCell to the SelectionGridPanel.
   *
   * @param c
   *          SelectionCell to add to the Panel
   *
   * @param constraints
   *          LayoutManager Constraints for the Component being added
   *
   * @param index
   *          Index to use in adding the Component
   *
   */
  protected void addImpl(final Component c, final Object constraints,
                         final int index)
  {
    if (!(c instanceof SelectionCell))
    {
      final StringBuffer strBuff = new StringBuffer();

      strBuff.append("Only Selection Cells can be added to a ");
      strBuff.append("Selection Grid Panel.\n");
      strBuff.append("  Invalid Component: ");
      strBuff.append(c);

      throw new IllegalArgumentException(strBuff.toString());
    }

    super.addImpl(c, constraints, index);
  }

  /**
   * Bind the Keys used in controlling the Flyover Selection Cell.
   *
   * @param jComp
   *          JComponent to bind flyover keys with
   *
   */
  protected void bindFlyoverKeys(final JComponent jComp)
  {
    KeyBindingUtility.bindKey(jComp, "flyoverLeft",
                              KeyEvent.VK_LEFT, new FlyoverLeftAction());
    KeyBindingUtility.bindKey(jComp, "flyoverRight",
                              KeyEvent.VK_RIGHT, new FlyoverRightAction());
    KeyBindingUtility.bindKey(jComp, "flyoverUp",
                              KeyEvent.VK_UP, new FlyoverUpAction());
    KeyBindingUtility.bindKey(jComp, "flyoverDown",
                              KeyEvent.VK_DOWN, new FlyoverDownAction());
    KeyBindingUtility.bindKey(jComp, "selectFlyover",
                              KeyEvent.VK_ENTER, new SelectFlyoverAction());
  }

  /**
   * Create a Border for a Normal Selection Cell.
   *
   * @param plainColor
   *          Plain Color for Drawing the Normal Border
   *
   * @return Border for use in drawing the Border for a Normal Selection Cell
   *
   */
  protected Border createNormalBorder(final Color plainColor)
  {
    return BorderFactory.createLineBorder(plainColor);
  }

  /**
   * Create a Border for a Flyover (Current) Selection Cell.
   *
   * @return Border for use in drawing the Border for a Flyover (Current)
   *         Selection Cell
   *
   */
  protected Border createFlyoverBorder()
  {
    return BorderFactory.createLineBorder(Color.RED);
  }

  /**
   * Create a Border for a Highlighted (On) Selection Cell.
   *
   * @param highlightedColor
   *          Highlighted (On) Color for Drawing the Highlighted Border
   *
   * @return Border for use in drawing the Border for a Highlighted Selection
   * Cell
   *
   */
  protected Border createHighlightBorder(final Color highlightedColor)
  {
    return BorderFactory.createLineBorder(highlightedColor);
  }

  /**
   * Obtain the Index of the Selection Cell that is currently Selected.
   *
   * @return Index of the Selection Cell that is currently Selected
   *
   */
  protected int getSelectedIndex()
  {
    final Component componentArray[] = getComponents();
    int selectedIndex = -1;

    // Prefix components are never reported; -1 means no cell is selected.
    for (int i = getPrefixCount(); i < componentArray.length; i++)
    {
      final SelectionCell currCell = (SelectionCell) componentArray[i];

      if (currCell.isSelected())
      {
        selectedIndex = i;
        break;
      }
    }

    return selectedIndex;
  }

  /**
   * Process Focus Events for the given Selection Grid Panel.
   *
   * @param fEvt FocusEvent to process
   *
   */
  protected void processFocusEvent(final FocusEvent fEvt)
  {
    final boolean isFocusLost = (fEvt.getID() == FocusEvent.FOCUS_LOST);
    final boolean forced = fEvt.isTemporary();

    super.processFocusEvent(fEvt);

    // A temporary loss, such as to a popup, keeps the flyover so keyboard movement resumes where
    // it was; only a permanent loss clears it.
    if (isFocusLost && !forced)
    {
      clearFlyover();
    }

    // Repaints so paint adds or removes the focus indicator.
    repaint();
  }

  /**
   * Clear the Selection Cells in this Selection Grid Panel.
   *
   */
  protected void clearCellSelection()
  {
    final Component componentArray[] = getComponents();

    for (int i = getPrefixCount(); i < componentArray.length; i++)
    {
      final SelectionCell currCell = (SelectionCell) componentArray[i];

      currCell.setSelected(false);
    }

    return;
  }

  /**
   * Select the given Selection Cell.
   *
   * @param selectedCell
   *          Selection Cell to be Selected
   *
   * @param notify
   *          Flag for Invoking an Observer for this Selection
   *
   */
  protected abstract void selectCell(final SelectionCell selectedCell,
                                     final boolean notify);

  private void moveFlyover(final int numberToMove)
  {
    final int priorIndex = getFlyoverIndex();
    // With neither a flyover nor a selection the start is -1: with no prefix, moving right lands
    // on cell 0 and moving down by 4 columns lands on cell 3.
    int startIndex =  (priorIndex >= 0 ? priorIndex : getSelectedIndex());

    moveFlyoverTo(startIndex + numberToMove);
  }

  private int getFlyoverIndex()
  {
    final Component componentArray[] = getComponents();
    int flyoverIndex = -1;

    for (int i = getPrefixCount(); i < componentArray.length; i++)
    {
      final SelectionCell currCell = (SelectionCell) componentArray[i];

      if (currCell.isFlyover())
      {
        flyoverIndex = i;
        break;
      }
    }

    return flyoverIndex;
  }

  private void disableFocus()
  {
    setFocusable(false);
  }

  private void moveFlyoverTo(final int index)
  {
    final int componentCount = getComponentCount();
    final int prefixCount = getPrefixCount();
    int targetIndex;

    // Without wrapping an out-of-range move returns before clearing, so the current flyover stays
    // where it is.
    if (!isWrapping())
    {
      if (index < prefixCount)
      {
        return;
      }
      else if (index >= componentCount)
      {
        return;
      }
    }

    clearFlyover();

    targetIndex = index;

    // Wrapping goes to the ends of the cell range rather than keeping the column: with 12
    // components, no prefix and 4 columns, moving down from 10 gives 14 and lands on 0.
    if (targetIndex < prefixCount)
    {
      targetIndex = componentCount - 1;
    }
    else if (targetIndex >= componentCount)
    {
      targetIndex = prefixCount;
    }

    final SelectionCell newFlyover =
        (SelectionCell) getComponent(targetIndex);

    newFlyover.setFlyover(true);
  }

  /**
   * Selection Cell for use in a SelectionGridPanel.
   *
   */
  protected class SelectionCell extends JLabel
  {
    private final SelectionGridPanel grid;

    protected SelectionCell()
    {
      // This constructor sets no border, size, background or mouse listener; only the text
      // constructor calls initCell.
      super();

      this.grid = SelectionGridPanel.this;
    }

    protected SelectionCell(final MouseListener extListener,
                            final String        cellText)
    {
      super(cellText, SwingConstants.CENTER);

      this.grid = SelectionGridPanel.this;

      initCell(extListener, cellText);
    }

    public boolean isFlyover()
    {
      // The flyover state exists only as this border, so setting any other border on the cell also
      // ends its flyover.
      return (getBorder() == this.grid.flyoverBorder);
    }

    public boolean isSelected()
    {
      // Selection is stored as opacity: a selected cell paints its background, an unselected one
      // does not.
      return isOpaque();
    }

    public void setFlyover(final boolean flyover)
    {
      setBorder(flyover ? this.grid.flyoverBorder : this.grid.normalBorder);
    }

    public void setSelected(final boolean selected)
    {
      if (selected)
      {
        setForeground(this.grid.highlightColor);
        setBorder(this.grid.highlightBorder);
      }
      else
      {
        setForeground(this.grid.plainColor);
        setBorder(this.grid.normalBorder);
      }

      setOpaque(selected);
    }

    public String toString()
    {
      final StringBuffer strBuff = new StringBuffer();

      strBuff.append(getClass().getName());
      strBuff.append(" [").append(getText()).append("]");

      return strBuff.toString();
    }

    private void initCell(final MouseListener extListener,
                          final String        cellText)
    {
      setBackground(this.grid.backgroundColor);
      setBorder(this.grid.normalBorder);
      setPreferredSize(this.grid.cellSize);
      // Starts unselected, since isSelected reads opacity.
      setOpaque(false);

      if (extListener != null)
      {
        addMouseListener(extListener);
      }
    }
  }

  /**
   * Mouse Listener for User Selection of a Cell.
   *
   */
  protected class CellSelectionMouseListener extends MouseAdapter
  {
    private final SelectionGridPanel grid;

    protected CellSelectionMouseListener()
    {
      super();

      this.grid = SelectionGridPanel.this;
    }

    public void mouseEntered(final MouseEvent mvEvt)
    {
      final SelectionCell eventCell = (SelectionCell) mvEvt.getSource();

      // Clears the previous flyover first so that only one cell carries the flyover border.
      this.grid.clearFlyover();
      eventCell.setFlyover(true);
    }

    public void mouseExited(final MouseEvent mvEvt)
    {
      final SelectionCell eventCell = (SelectionCell) mvEvt.getSource();

      // While the panel has focus the flyover stays on the last cell the mouse left, so arrow keys
      // continue from there.
      if (!this.grid.isFocusOwner())
      {
        eventCell.setFlyover(false);
      }
    }

    public void mouseReleased(final MouseEvent mvEvt)
    {
      final int flyoverIndex = indexOfFlyover(this.grid);
      SelectionCell selectedCell = null;

      // Prefers the current flyover cell over the event source and always notifies the observer.
      if (flyoverIndex >= 0)
      {
        selectedCell = (SelectionCell) this.grid.getComponent(flyoverIndex);
      }
      else
      {
        selectedCell = (SelectionCell) mvEvt.getSource();
      }

      this.grid.selectCell(selectedCell, true);
    }
  }

  /**
   * Action for Selecting the Flyover Selection Cell.
   *
   */
  protected class SelectFlyoverAction extends AbstractAction
  {
    private final SelectionGridPanel grid;

    protected SelectFlyoverAction()
    {
      super();

      this.grid = SelectionGridPanel.this;
    }

    public void actionPerformed(final ActionEvent actEvt)
    {
      this.grid.selectCurrent(true);
    }
  }

  /**
   * Action for Down Arrow Flyover Event.
   *
   */
  protected class FlyoverDownAction extends AbstractAction
  {
    private final SelectionGridPanel grid;

    protected FlyoverDownAction()
    {
      super();

      this.grid = SelectionGridPanel.this;
    }

    public void actionPerformed(final ActionEvent actEvt)
    {
      this.grid.moveDown();
    }
  }

  /**
   * Action for Left Arrow Flyover Event.
   *
   */
  protected class FlyoverLeftAction extends AbstractAction
  {
    private final SelectionGridPanel grid;

    protected FlyoverLeftAction()
    {
      super();

      this.grid = SelectionGridPanel.this;
    }

    public void actionPerformed(final ActionEvent actEvt)
    {
      this.grid.moveLeft();
    }
  }

  /**
   * Action for Right Arrow Flyover Event.
   *
   */
  protected class FlyoverRightAction extends AbstractAction
  {
    private final SelectionGridPanel grid;

    protected FlyoverRightAction()
    {
      super();

      this.grid = SelectionGridPanel.this;
    }

    public void actionPerformed(final ActionEvent actEvt)
    {
      this.grid.moveRight();
    }
  }

  /**
   * Action for Up Arrow Flyover Event.
   *
   */
  protected class FlyoverUpAction extends AbstractAction
  {
    private final SelectionGridPanel grid;

    protected FlyoverUpAction()
    {
      super();

      this.grid = SelectionGridPanel.this;
    }

    public void actionPerformed(final ActionEvent actEvt)
    {
      this.grid.moveUp();
    }
  }

  static int indexOfFlyover(final SelectionGridPanel grid)
  {
    return grid.getFlyoverIndex();
  }
}
