package jpdf.gui.controller;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Locale;

import javax.print.PrintService;
import javax.print.attribute.standard.PrinterIsAcceptingJobs;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.border.Border;

import jpdf.manage.ResourceAdministrator;
import jpdf.printer.swing.DoNotPrintConfigure;

import priritec.gui.ability.InputFocusable;
import priritec.gui.layout.RowLayout;
import priritec.gui.plaf.LookAndFeelPainter;
import priritec.gui.utility.ComponentUtility;
import priritec.system.utility.ImageFilters;

/**
 *  Abstract class for PrintService selection panels.
 */
public abstract class AbstractPrinterIconSelectionPanel extends AbstractPrintServiceSelectorPanel
                                                        implements FocusListener, InputFocusable {

    protected final PrintService DEFAULT_PRINT_SERVICE;

    private final MousePressListener mousePressListener = new MousePressListener();

    private final Border emptyBorder = BorderFactory.createEmptyBorder(3, 3, 3, 3);

    /**
     * This is the number of rows the scroll pane tries to show without scrolling.
     */
    private final int minRows;

    /**
     *  Class constructor that sets up the panel with a GridLayout and custom
     *  listeners for focus, mouse and key input along with component size
     *  change events.
     *
     * @param  locale  Locale used for internationalization purposes.
     * @param  title   Title for panel.
     */
    public AbstractPrinterIconSelectionPanel(final Locale locale,
                                             final String title,
                                             final PrintService printService,
                                             final int colCount,
                                             final int minRows) {
        super(locale, title);
        DEFAULT_PRINT_SERVICE = printService;
        this.minRows = minRows;
        initialize(colCount);
    }

    public JScrollPane createContainingScrollPane() {
        final JScrollPane returnPane = new JScrollPane(new ContainingPanel(this));
        // The scroll pane and its bars are not focusable, so focus stays on the icon panel and the
        // arrow keys keep working.
        returnPane.setFocusable(false);
        final JScrollBar vertBar = returnPane.getVerticalScrollBar();
        vertBar.setFocusable(false);
        // Each scroll step moves 3 pixels.
        vertBar.setUnitIncrement(3);
        final JScrollBar horizBar = returnPane.getHorizontalScrollBar();
        horizBar.setFocusable(false);
        horizBar.setUnitIncrement(3);
        return returnPane;
    }


    public void focusGained(final FocusEvent event) {
        updateIconColors(true);
    }


    public void focusLost(final FocusEvent event) {
        updateIconColors(false);
    }


    public void initializeSelectionList(final PrintService[] printServices) {
        // This sorts the caller's array in place, so the caller sees the new order.
        Arrays.sort(printServices, displayNameComparator);
        // Old icons are dropped first, so a reload never keeps stale entries.
        removeAll();
        if (loadPrinterIcons(printServices, DEFAULT_PRINT_SERVICE) >= 0)
            super.setSelectedPrintService(DEFAULT_PRINT_SERVICE);

        //  Check to see if the visible number of rows can be achieved
        int rows = minRows;
        int myRows = getRowCount();
        if (rows > myRows) {
            final int lowestRows = getMinRows();
            rows = myRows < lowestRows ? lowestRows : myRows;
        }

        final JScrollPane scrollPane = ComponentUtility.findScrollPane(this);
        if (scrollPane != null) {
            final Insets borderInsets = scrollPane.getInsets();
            final Dimension scrollPaneSize = scrollPane.getPreferredSize();
            // The height is visible rows times the per-row height, plus the 6 pixels of this
            // panel's empty border, plus the scroll pane's own insets. For example, 3 rows of 33
            // with insets of 1 and 1 give 107.
            scrollPaneSize.height = (rows * getRowHeight()) + 6 + borderInsets.top + borderInsets.bottom;
            scrollPane.setPreferredSize(scrollPaneSize);
        }
    }
    

    public void setColCountToFit() {
       //  Get a label from the panel (size should be consistent)
        final Component aLabel = getComponent(0);
        final GridLayout aGridLayout = (GridLayout)getLayout();
        // The 3 matches the GridLayout horizontal gap. For example, a 97-pixel label in a
        // 400-pixel parent gives 400 / 100 = 4 columns.
        final int labelWidth = aLabel.getSize().width + 3;
        final int parentWidth = getParent().getWidth();
        int cols = parentWidth / labelWidth;
        // GridLayout with zero rows rejects zero columns, so a parent narrower than one label
        // still gets one column.
        if (cols < 1)
            cols = 1;
        aGridLayout.setColumns(cols);
    }


    public void setEnabled(final boolean enabled) {
        final Component iconComponents[] = getComponents();
        Container parent = null;
        // This acts only on a real state change, so listeners are never added twice or removed
        // when absent.
        if (enabled != isEnabled()) {
            super.setEnabled(enabled);
            parent = getParent();
            if (enabled) {
                setOpaque(true);
                addMouseListener(mousePressListener);
                if (parent instanceof ContainingPanel) {
                    parent.addMouseListener(mousePressListener);
                    ((JPanel)parent).setOpaque(true);
                }
                // While disabled, the labels lose SELECTION_LISTENER, so clicks neither select nor
                // show the rollover border.
                for (int index = 0; index < iconComponents.length; ++index)
                    if (iconComponents[index] instanceof PrinterIconPanel)
                        ((PrinterIconPanel)iconComponents[index]).getIconLabel().addMouseListener(SELECTION_LISTENER);
            }
            else {
                setOpaque(false);
                removeMouseListener(mousePressListener);
                if (parent instanceof ContainingPanel) {
                    parent.removeMouseListener(mousePressListener);
                    ((JPanel)parent).setOpaque(false);
                }
                for (int index = 0; index < iconComponents.length; ++index)
                    if (iconComponents[index] instanceof PrinterIconPanel)
                        ((PrinterIconPanel)iconComponents[index]).getIconLabel().removeMouseListener(SELECTION_LISTENER);
            }
        }
    }


    public PrintService setSelectedPrintService(final PrintService newPrinter) {
        // This returns the argument even when no label holds that service.
        selectPrintService(newPrinter);
        return newPrinter;
    }


    protected int getColumnCount() {
        return ((GridLayout)getLayout()).getColumns();
    }


    protected int getRowCount() {
        // This is ceiling division done with float truncation. For example, 7 icons in 3 columns
        // give (6 / 3) + 1 = 3 rows. An empty panel gives (int)(-1 / 3) + 1 = 1, so the zero check
        // in getRowHeight does not fire for an empty panel.
        return (int)((float)(getComponentCount() - 1) / (float)getColumnCount()) + 1;
    }


    protected int getRowHeight() {
        final int rowCount = getRowCount();
        // The 6 removes the 3-pixel empty border at top and bottom. The 1 adds back the missing
        // vertical gap, so each row counts as its height plus one gap. For example, 3 rows of 32
        // px give a preferred height of 104, and (104 - 6 + 1) / 3 = 33.
        final int panelHeight = (getPreferredSize().height - 6) + 1;
        if (rowCount == 0)
            return 0;
        else
            return panelHeight / rowCount;
    }


    protected abstract int loadPrinterIcons(final PrintService printServiceSelection[], final PrintService defaultPrintService);


    /**
     * This is the lower bound on visible rows when there are fewer icons than minRows.
     */
    int getMinRows() {
        return 1;
    }


    /**
     * This returns -1 when no label is selected.
     */
    private int getSelectedIndex() {
        final Component components[] = getComponents();
        int index = -1;
        for (int i = 0; i < components.length; ++i)
            if (components[i] instanceof PrinterIconPanel && ((PrinterIconPanel)components[i]).isSelected()) {
                index = i;
                break;
            }
        return index;
    }


    /**
     * Initializes this panel for use as the component to hold the
     * PrintService icons. Configures the GridLayout column count, the
     * border and focus properties of this panel along with setting up the
     * event handler listeners for focus, mouse, key strokes and resizing.
     *
     * @param  columns  Number of columns of the GridLayout.
     */
    private void initialize(final int columns) {
        // Zero rows lets rows grow with the icon count. The gaps of 3 and 1 are what
        // setColCountToFit and getRowHeight allow for.
        setLayout(new GridLayout(0, columns, 3, 1));
        setBackground(Color.WHITE);
        setOpaque(true);
        setBorder(emptyBorder);
        setFocusable(true);
        setRequestFocusEnabled(true);
        addFocusListener(this);
        addKeyListener(new IconNavigationKeyListener());
        addMouseListener(mousePressListener);
        addComponentListener(new ComponentSizedListener());
    }


    /**
     * Scrolls the scroll bars of the viewport to the label at a given index.
     * The row of the index and its offset in the panel are computed from the
     * column count and the row height, and the viewport is only moved when
     * that row is not fully visible.
     *
     * @param  reverse  If true the row is scrolled to the top of the viewport
     *                  instead of having its lower edge aligned with the
     *                  bottom of the viewport.
     * @param  index    Index of the component to be scrolled to.
     */
    private void scrollToIndex(final boolean reverse,
                               final int index) {
        final JScrollPane scrollPane = ComponentUtility.findScrollPane(this);
        int selectedY = 0;
        int viewPortViewHeight = 0;
        int scrollPaneHeight = 0;
        int viewRow = 0;
        int rowHeight = 0;
        int selectedRow = 0;
        // Nothing is scrolled unless the vertical bar is showing.
        if (scrollPane != null && scrollPane.getVerticalScrollBar().isVisible()) {

            //  Row of the index and the top of that row within the panel
            selectedRow = index / getColumnCount();
            rowHeight = getRowHeight();
            selectedY = rowHeight * selectedRow;
            final JViewport viewPort = scrollPane.getViewport();
            viewRow = viewPort.getViewPosition().y;
            viewPortViewHeight = viewPort.getHeight();
            // If the row starts above the view, scroll up to its top. If it ends below the view,
            // scroll down. The horizontal position is always reset to 0.
            if (selectedY < viewRow)
                viewRow = selectedY;
            else if (selectedY + rowHeight > viewRow + viewPortViewHeight) {
                //  Line up the lower edge of the row with the bottom of the visible area
                if (!reverse && viewPortViewHeight >= (2 * rowHeight))
                    viewRow = selectedY - viewPortViewHeight + rowHeight + 2;
                else
                    viewRow = selectedY;
            }
            viewPort.setViewPosition(new Point(0, viewRow));
        }
    }


    /**
     * moveSelection() selects the PrintService icon label in the given
     * relative index offset from the PrintService icon label currently
     * selected. This is used for keyboard navigation between PrintService
     * icons within this panel (so that left, right, up and down arrow keys
     * may be used for navigation). Invalid indices are ignored and no change
     * to the selected label takes place.
     *
     * @param  listPosition  Relative index in the icon label component
     *                       list.
     */
    private void moveSelection(final int listPosition) {
        final Component components[] = getComponents();
        final int current = getSelectedIndex();
        final int newIndex = current + listPosition;
        if (newIndex >= 0 && newIndex < components.length) {
            // This cast expects every child to be a PrinterIconPanel. Offsets that fall outside
            // the list are ignored. With no selection, Right picks the first icon and Left does
            // nothing.
            selectLabel(((PrinterIconPanel)components[newIndex]).getIconLabel());
            // The current < 0 test must come first so that components[-1] is never read. Scrolling
            // happens only when the row changes.
            if (current < 0 || components[newIndex].getY() != components[current].getY())
                scrollToIndex(false, newIndex);
        }
    }


    /**
     * updateIconColors() recolours the PrintService icon labels of this
     * panel when it gains or loses focus. The selected label gets the
     * selection foreground colour while focused and black otherwise; the
     * others are painted black. All labels get the focused or unfocused
     * selection background colour.
     *
     * @param  acquired     Whether this panel has gained the focus.
     */
    private void updateIconColors(final boolean acquired) {
        final Component components[] = getComponents();
        Color foregroundColour;
        Color backgroundColour;
        if (acquired) {
            foregroundColour = LookAndFeelPainter.getInstance().colorInfo.selectionForeground;
            backgroundColour = LookAndFeelPainter.getInstance().colorInfo.selectionBackground;
        }
        else {
            foregroundColour = Color.BLACK;
            backgroundColour = LookAndFeelPainter.getInstance().colorInfo.inactiveSelectionBackground;
        }
        PrinterIconPanel panel = null;
        for (int i = 0; i < components.length; ++i)
            if (components[i] instanceof PrinterIconPanel) {
                panel = (PrinterIconPanel)components[i];
                if (panel.isSelected())
                    panel.setIconForeground(foregroundColour);
                else
                    panel.setIconForeground(Color.BLACK);
                // Every label gets the background colour, but only the selected label is opaque,
                // so only it shows the colour.
                panel.setIconBackground(backgroundColour);
            }
    }


    /**
     * selectPrintService() sets the icon label selected for printing the job
     * to the icon label containing the given PrintService. This is used from
     * the public setSelectedPrintService() method for selecting an icon based
     * on its PrintService object.
     *
     * @param  selectedPrintService     PrintService object for which the icon
     *                                  label containing it should be made the
     *                                  selected PrintService icon label.
     */
    private void selectPrintService(final PrintService selectedPrintService) {
        final Component components[] = getComponents();
        PrinterIconPanel aLabel = null;
        boolean isFocusOwner = isFocusOwner();
        for (int i = 0; i < components.length; ++i)
            if (components[i] instanceof PrinterIconPanel) {
                aLabel = (PrinterIconPanel)components[i];
                // A null argument leaves every label deselected. Each label's service must be
                // non-null.
                aLabel.setSelected(isFocusOwner, aLabel.getPrintService().equals(selectedPrintService));
            }
        super.setSelectedPrintService(selectedPrintService);
    }


    /**
     * The selectLabel method makes the given label the selected one and
     * deselects all others. This is used from the IconSelectionListener
     * class in responding to mousePressed events, as well as for traversing
     * the labels using the arrow keys while in focus.
     *
     * @param  selectedLabel Reference to the label to be set as the
     *                       selected component.
     */
    private void selectLabel(final AbstractPrinterIconLabel selectedLabel) {
        final Component components[] = getComponents();
        final boolean isFocusOwner = isFocusOwner();

        //  Clear the previous selection
        for (int i = 0; i < components.length; ++i) {
            if (components[i] instanceof PrinterIconPanel)
                ((PrinterIconPanel)components[i]).setSelected(isFocusOwner, false);
        }
        // Clearing every label before setting this one leaves exactly one selection.
        selectedLabel.setSelected(isFocusOwner, true);
        // This calls super because the labels have already been updated here.
        super.setSelectedPrintService(selectedLabel.PRINT_SERVICE);

        //  Paint immediately for almost instant response time
        paintImmediately(0, 0, getWidth(), getHeight());
    }


    protected static class PrinterIconPanel extends JPanel {
        protected PrinterIconPanel(final AbstractPrinterIconLabel label,
                                   final boolean defaultPanel) {
            super(new FlowLayout(defaultPanel ? FlowLayout.CENTER : FlowLayout.LEFT , 0, 0));
            setOpaque(false);
            add(label);
        }


        protected AbstractPrinterIconLabel getIconLabel() {
            return (AbstractPrinterIconLabel)getComponent(0);
        }


        protected PrintService getPrintService() {
            return ((AbstractPrinterIconLabel)getComponent(0)).PRINT_SERVICE;
        }


        protected boolean isDefault() {
            return ((AbstractPrinterIconLabel)getComponent(0)).isDefault();
        }


        protected boolean isSelected() {
            return ((AbstractPrinterIconLabel)getComponent(0)).isSelected();
        }


        protected void setIconBackground(final Color color) {
            ((AbstractPrinterIconLabel)getComponent(0)).setBackground(color);
        }


        protected void setIconForeground(final Color color) {
            ((AbstractPrinterIconLabel)getComponent(0)).setForeground(color);
        }


        protected void setSelected(boolean focusOwner, boolean selected) {
            ((AbstractPrinterIconLabel)getComponent(0)).setSelected(focusOwner, selected);
        }
    }


    protected static abstract class AbstractPrinterIconLabel extends JLabel implements DoNotPrintConfigure {
        protected final PrintService PRINT_SERVICE;

        /**
         * The colour is read from the look-and-feel once, when each label is built.
         */
        protected final Border ROLLOVER_BORDER = BorderFactory.createLineBorder(LookAndFeelPainter.getInstance().colorInfo.selectionBackground, 1);

        protected final Border DEFAULT_BORDER = BorderFactory.createEmptyBorder(1, 1, 1, 1);

        protected final boolean DEFAULT;

        protected AbstractPrinterIconLabel(final AbstractPrinterIconSelectionPanel parentPanel,
                                           final PrintService printService,
                                           final ImageIcon icon,
                                           final String displayName) {
            super(displayName, icon, JLabel.CENTER);
            PRINT_SERVICE = printService;
            // The label's own service must be non-null. A null default simply never matches.
            DEFAULT = printService.equals(parentPanel.DEFAULT_PRINT_SERVICE);
            configureLabel(parentPanel, printService, icon);
            // Labels are built before focus is known, so the default starts with a black
            // foreground. It is recoloured when focus arrives.
            if (DEFAULT)
                setSelected(false, true);
        }


        protected boolean isDefault() {
            return DEFAULT;
        }
        

        /**
         * Selection is stored as label opacity. Only an opaque label paints its background, which
         * is what shows the highlight. Calling setOpaque on a label anywhere else changes what
         * counts as selected.
         */
        protected boolean isSelected() {
            return isOpaque();
        }


        protected void paintCheckCircle(final Graphics iconGraphics, final int circleSize, final int xPos, final int yPos) {
            // For example, a 16-pixel circle at (0,0) gives halfSize 8. The short stroke then runs
            // from (2,9) to (6,14), and the long stroke meets it at (8,14).
            final int halfSize = circleSize / 2;
            final int xLineLeft = xPos + 2;
            final int yLineLeft = yPos + (halfSize + 1);
            final int xLineRight = xLineLeft + halfSize - 4;
            final int yLineRight = yLineLeft + halfSize - 3;

            iconGraphics.setColor(Color.RED);
            iconGraphics.fillOval(xPos, yPos, circleSize, circleSize);
            iconGraphics.setColor(Color.WHITE);
            iconGraphics.drawLine(xLineLeft, yLineLeft, xLineRight, yLineRight);
            // Each stroke is drawn twice, one pixel apart, to make a 2-pixel-wide check mark.
            iconGraphics.drawLine(xLineLeft + 1, yLineLeft, xLineRight + 1, yLineRight);
            iconGraphics.drawLine(xLineLeft + 1 + halfSize, yLineLeft - (halfSize - 2), xLineRight + 2, yLineRight);
            iconGraphics.drawLine(xLineLeft + halfSize, yLineLeft - (halfSize - 2), xLineRight + 1, yLineRight);
        }


        protected void setSelected(final boolean isFocusOwner, final boolean opaque) {
            setOpaque(opaque);
            if (isFocusOwner)
                setForeground(opaque ? LookAndFeelPainter.getInstance().colorInfo.selectionForeground : Color.BLACK);
            else
                setForeground(Color.BLACK);
            repaint();
        }


        /**
         * configureLabel() changes the properties of this label that may be
         * needed to work with the passed in PrintService object. In the
         * implementation, the label's icon is faded and a tool tip is set if
         * the PrintService is not accepting jobs, and a listener is added to
         * handle mouse input.
         *
         * @param  parentPanel  Panel whose selection listener is added.
         * @param  printService Reference to a valid PrintService for which
         *                      the label properties should be configured for.
         * @param  icon         Icon for the PrintService.
         */
        private void configureLabel(final AbstractPrinterIconSelectionPanel parentPanel,
                                    final PrintService printService,
                                    final ImageIcon icon) {
            // A service that does not report this attribute is treated as accepting jobs.
            final PrinterIsAcceptingJobs acceptingJobsAttribute = printService.getAttribute(PrinterIsAcceptingJobs.class);
            setOpaque(false);
            setBorder(DEFAULT_BORDER);

            //  Fade the icon if the PrintService is not accepting jobs
            if (acceptingJobsAttribute != null && acceptingJobsAttribute == PrinterIsAcceptingJobs.NOT_ACCEPTING_JOBS) {
                // The attribute's text serves as the key for the localized tool tip.
                setToolTipText(ResourceAdministrator.getLocalizedString(acceptingJobsAttribute.toString()));
                setIcon(ImageFilters.applyAlphaFilter(icon, 128));
            }

            addMouseListener(parentPanel.SELECTION_LISTENER);
        }
    }


    /**
     * The IconSelectionListener class is used as a mouse listener for
     * handling selection and rollover of the icon labels contained within
     * this panel.
     */
    private class IconSelectionListener extends MouseAdapter {
        /**
         * Reference to the parent AbstractPrinterIconSelectionPanel object.
         */
        private final AbstractPrinterIconSelectionPanel panel = AbstractPrinterIconSelectionPanel.this;

        /**
         * Event generated when the mouse has entered the component, from the
         * MouseListener interface.
         *
         * @param  event    Event generated for the mouse entering the component.
         */
        public void mouseEntered(final MouseEvent event) {
            AbstractPrinterIconLabel aLabel = (AbstractPrinterIconLabel)event.getSource();
            aLabel.setBorder(aLabel.ROLLOVER_BORDER);
        }


        /**
         * Event generated when the mouse has exited the component, from the
         * MouseListener interface.
         *
         * @param  event    Event generated for the mouse exiting the component.
         */
        public void mouseExited(final MouseEvent event) {
            AbstractPrinterIconLabel aLabel = (AbstractPrinterIconLabel)event.getSource();
            aLabel.setBorder(aLabel.DEFAULT_BORDER);
        }


        /**
         * Event generated when the mouse has been pressed on the component,
         * from the MouseListener interface.
         *
         * @param  event    Event generated for the mouse press on the component.
         */
        public void mousePressed(final MouseEvent event) {
            AbstractPrinterIconLabel aLabel = (AbstractPrinterIconLabel)event.getSource();
            // Focus is requested before selecting. The focus change recolours the labels through
            // updateIconColors. A label that is already selected is not reselected, so it is not
            // repainted.
            panel.requestFocus();
            if (!aLabel.isSelected())
                panel.selectLabel(aLabel);
        }
    }


    /**
     * The MousePressListener class requests the focus for this panel when
     * the mouse is pressed.
     */
    private class MousePressListener extends MouseAdapter {
        /**
         * Reference to the parent AbstractPrinterIconSelectionPanel object.
         */
        private final AbstractPrinterIconSelectionPanel panel = AbstractPrinterIconSelectionPanel.this;

        /**
         * Event generated when the mouse has been pressed on the component,
         * from the MouseListener interface.
         *
         * @param  event    Event generated for the mouse press on the component.
         */
        public void mousePressed(final MouseEvent event) {
            panel.requestFocus();
        }
    }


    /**
     * The IconNavigationKeyListener class moves the selection with the
     * arrow keys.
     */
    private class IconNavigationKeyListener extends KeyAdapter {
        /**
         * Reference to the parent AbstractPrinterIconSelectionPanel object.
         */
        private final AbstractPrinterIconSelectionPanel panel = AbstractPrinterIconSelectionPanel.this;

        /**
         * Event generated when a key has been pressed down, from the
         * KeyListener interface.
         *
         * @param  event    Event generated for the key press.
         */
        public void keyPressed(final KeyEvent event) {
            final int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.VK_LEFT :
                    panel.moveSelection(-1);
                    event.consume();
                    break;

                case KeyEvent.VK_RIGHT :
                    panel.moveSelection(+1);
                    event.consume();
                    break;
                    
                case KeyEvent.VK_DOWN :
                    // Up and Down move by one full row of columns.
                    panel.moveSelection(panel.getColumnCount());
                    event.consume();
                    break;

                case KeyEvent.VK_UP :
                    panel.moveSelection(-panel.getColumnCount());
                    event.consume();
                    break;
            }
        }
    }


    /**
     * Scrolls to the selected label after the first resize and then removes
     * itself.
     */
    private class ComponentSizedListener extends ComponentAdapter {
        /**
         * Reference to the parent AbstractPrinterIconSelectionPanel object.
         */
        private final AbstractPrinterIconSelectionPanel panel = AbstractPrinterIconSelectionPanel.this;

        public void componentResized(ComponentEvent event) {
            final int selectedIndex = panel.getSelectedIndex();
            if (selectedIndex >= 0)
                panel.scrollToIndex(true, selectedIndex);
            // This is one-shot. Only the first resize scrolls the selection to the top of the
            // view, so later resizes leave the view where the user put it.
            panel.removeComponentListener(this);
        }
    }


    private static class ContainingPanel extends JPanel {
        private ContainingPanel(final AbstractPrinterIconSelectionPanel panel) {
            super(new RowLayout(2, 1, 0));
            setOpaque(true);
            // This matches the icon panel's background so the margin blends in.
            setBackground(panel.getBackground());
            // A press in the empty area around the grid still gives focus to the icon panel.
            addMouseListener(panel.mousePressListener);
            add(panel);
        }
    }


    /**
     * Labels read this field when they are constructed. As an instance field initializer, it is
     * assigned before the constructor body runs, and so before any icon is loaded.
     */
    protected final IconSelectionListener SELECTION_LISTENER = new IconSelectionListener();
}
