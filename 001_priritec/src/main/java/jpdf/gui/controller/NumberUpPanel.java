/*
 * Offers a Swing panel for choosing how many document pages print on each sheet and whether their
 * edges are outlined, next to a preview that draws the chosen layout. The pages-per-sheet radio
 * buttons and the edges check box each push their state into the inner drawer and refresh the
 * preview. The radio buttons also notify an optional SelectionObserver. initializePrintOptions
 * reads NumberUp and the edges attribute from the running attribute set into the controls, and
 * updatePrintOptions writes them back. The preview works on a private copy of the attribute set,
 * and that copy must exist before the drawer's setNumberUp runs, so initializePrintOptions builds
 * it first.
 */
package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.util.Locale;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.NumberUp;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jpdf.attribute.NumberUpPrintPageEdges;
import jpdf.gui.PrintInfoHolder;
import jpdf.gui.UpdatableDisplay;
import jpdf.gui.preview.AbstractPageImageDisplayPanel;
import jpdf.gui.preview.PageSetupPreviewPanel;
import jpdf.gui.preview.PreviewPageSetupControlPanel;
import jpdf.manage.ResourceAdministrator;
import jpdf.utility.PrintUtility;
import jpdf.wrap.PageUpPrintableWrapper;

import priritec.gui.constant.FontConstants;
import priritec.gui.layout.ColLayout;
import priritec.gui.plaf.LookAndFeelPainter;

/**
 * @see NumberUpPrintPageEdges
 */
public class NumberUpPanel extends AbstractRadioButtonPanel implements UpdatableDisplay {
    
    /**
     * Shared by the preview display panel and both button listeners. It is assigned before
     * initLayout, which builds the control panel whose display panel is created around it.
     */
    private final PreviewNumberUpDrawer drawer;
    /**
     * Page geometry refreshed from the running attribute set in initializePrintOptions; the drawer
     * sizes each logical page from it.
     */
    private final PageFormat pageFormat;
    /**
     * Printable area derived from pageFormat and recomputed with it; the drawer fills it with
     * lines standing in for text.
     */
    private final Rectangle printableRect;
    
    /**
     * Preview-only copy of the print info, so attributes the drawer adds for the physical sheet
     * stay out of the caller's set; null until the first initializePrintOptions.
     */
    private PrintInfoHolder copiedInfo = null;
    /**
     * Set once by createControlPanel during initLayout and not replaced afterwards.
     */
    private PreviewNumberUpControlPanel controlPanel = null;
    /**
     * Set once by createEdgesCheckBox during initLayout and not replaced afterwards.
     */
    private JCheckBox edgesCheckBox = null;
    private SelectionObserver selectionObserver = null;

    /**
     * Receives the page count whenever a pages-per-sheet button is clicked, and once right after
     * it is registered.
     */
    public interface SelectionObserver {
        
        public void selectedNumberUp(int count);
        
    }
    
    /**
     * A null locale makes every label use its built-in English text.
     */
    public NumberUpPanel() {
        this((Locale) null, "Layout");
    }
    
    /**
     * The border title is localized here; the inner labels are localized only when locale is
     * non-null.
     */
    public NumberUpPanel(Locale locale) {
        this(locale, ResourceAdministrator.getLocalizedString("layout"));
    }
    
    public NumberUpPanel(Locale locale, String title) {
        super(title);

        this.drawer = new PreviewNumberUpDrawer();
        this.pageFormat = new PageFormat();
        this.printableRect = new Rectangle();
        
        initLayout(locale);
    }

    public SelectionObserver getSelectionObserver() {
        
        return selectionObserver;
    }

    /**
     * Maps the selected button back to a count. Button 0 is the fixed one-page choice, and button
     * i stands for the supported count at i - 1, so index 1 gives the first supported count.
     */
    public int getSelectedPageCount() {
        
        int selectedIndex = getSelectedButtonIndex();
        
        if (selectedIndex == 0) {
            
            return 1;
        }

        return PageUpPrintableWrapper.getSupportedPageCounts()[selectedIndex - 1];
    }

    @Override
    public void initializePrintOptions(PrintInfoHolder printInfo) {

        PrintRequestAttributeSet runningAttribSet = printInfo.getAttributeSet();
        NumberUp attrib = (NumberUp) runningAttribSet.get(NumberUp.class);
        
        int numberUpValue = 1;
        // The copy is made here, before drawer.setNumberUp below, because setNumberUp reads
        // copiedInfo.
        getControlPanel().initializePrintOptions(copyPrintInfo(printInfo));
        
        // Without a NumberUp attribute the count stays 1 and the button selection is not touched.
        // A value that matches no supported count also leaves the selection as it is.
        if (attrib != null) {
            
            numberUpValue = attrib.getValue();
            
            JRadioButton[] buttonList = getButtonList();
            int[] supportedPageCounts = PageUpPrintableWrapper.getSupportedPageCounts();
            
            for (int i = 0; i < supportedPageCounts.length; i++) {

                if (supportedPageCounts[i] == numberUpValue) {
                    
                    buttonList[i + 1].setSelected(true); // remember offset of 1
                    break;
                }
            }
        }
        
        boolean toPrintPageEdges = NumberUpPrintPageEdges.isToPrintPageEdges(runningAttribSet);
        getEdgesCheckBox().setSelected(toPrintPageEdges);
        
        // The drawer gets the same values as the controls, so the first preview matches them.
        drawer.setNumberUp(numberUpValue);
        drawer.setShowBorders(toPrintPageEdges);
        
        // pageFormat is refreshed first because the printable rectangle is derived from it.
        PrintUtility.updatePageFormat(runningAttribSet, pageFormat);
        AbstractPageImageDisplayPanel.updatePrintableRectangle(pageFormat, printableRect);
        
        // initialize the super class
        initializeUpdatableContainer(printInfo);
    }
    
    /**
     * Squares the preview to its current height. It returns true only when width and height
     * differed, and the new size shows only after the container is laid out again.
     */
    public boolean squarePreviewToHeight() {
        
        boolean changed = false;
        
        PreviewNumberUpControlPanel panel = getControlPanel();
        int h = panel.getHeight();
        int w = panel.getWidth();
        
        if (h != w) {
            
            setPreviewPreferredSize(h);
            changed = true;
        }
        
        return changed;
    }

    /**
     * Sizes below 250 pixels are raised to 250, so a request for 180 yields a 250 by 250 preview.
     */
    public void setPreviewPreferredSize(int px) {
        
        if (px < 250) {
            
            px = 250;
        }
        
        getControlPanel().setPreferredSize(new Dimension(px, px)); // note: no revalidate
    }

    /**
     * Passing null removes the observer without any notification.
     */
    public void setSelectionObserver(SelectionObserver observer) {
        
        this.selectionObserver = observer;

        // execute when newly set
        if (observer != null) {
            
            observer.selectedNumberUp(getSelectedPageCount());
        }
    }
    
    @Override
    public void updateDisplay() {
        
        getControlPanel().updateDisplay();
    }

    /**
     * NumberUp is removed rather than set to 1, matching initializePrintOptions, which reads a
     * missing attribute as one page per sheet. The edges attribute is always written, and the
     * method always reports success.
     */
    @Override
    public boolean updatePrintOptions(PrintInfoHolder printInfo) {

        boolean successful = true;
        
        PrintRequestAttributeSet runningAttribSet = printInfo.getAttributeSet();
        int pageCount = getSelectedPageCount();

        if (pageCount == 1) {
            
            runningAttribSet.remove(NumberUp.class);
        } else {
            runningAttribSet.add(new NumberUp(pageCount));
        }

        runningAttribSet.add(
                getEdgesCheckBox().isSelected()
                ? NumberUpPrintPageEdges.TRUE
                : NumberUpPrintPageEdges.FALSE
        );
        
        return successful;
    }
    
    
    //<editor-fold defaultstate="collapsed" desc="private methods" />
    
    private JPanel buildPanel(Locale locale) {
        
        JPanel panel = new JPanel(new ColLayout(1, 7));
        
        // The edges check box is created by this call sequence, so getEdgesCheckBox returns null
        // until buildPanel has run.
        panel.add(buildPagesPanel(locale));
        panel.add(createEdgesCheckBox(locale));
        
        return panel;
    }
    
    /**
     * Builds the fixed one-page button followed by one button per supported count, all in the
     * shared group with one listener. Their texts must stay plain integers because
     * RadioButtonActionListener parses them back into the count.
     */
    private JRadioButton[] createPageButtons() {

        JRadioButton button = null;
        
        ActionListener actionListener = new RadioButtonActionListener();
        ButtonGroup buttonGroup = getButtonGroup();

        int[] counts = PageUpPrintableWrapper.getSupportedPageCounts();
        JRadioButton[] buttonList = new JRadioButton[counts.length + 1];
        
        buttonList[0] = new JRadioButton("1");
        button = buttonList[0];
        
        button.addActionListener(actionListener);
        buttonGroup.add(button);
        
        for (int i = 0; i < counts.length; i++) {
            
            buttonList[i + 1] = new JRadioButton(Integer.toString(counts[i])); // remember offset of 1
            button = buttonList[i + 1];
            
            button.addActionListener(actionListener);
            buttonGroup.add(button);
        }
        
        // Starting on one page per sheet matches the drawer's default numberUp of 1.
        buttonList[0].setSelected(true);
        return buttonList;
    }
    
    private JPanel buildPagesPanel(Locale locale) {

        JPanel panel = createGridRadioButtonsPanel(createPageButtons(), 4);
        
        String title = null;

        // A null locale picks the English title, as in createEdgesCheckBox.
        if (locale == null) {
            
            title = "Pages per Sheet";
        } else {
            title = ResourceAdministrator.getLocalizedString("pagesPerSheet");
        }
        
        panel.setBorder(BorderFactory.createTitledBorder(title));
        return panel;
    }
    
    /**
     * Copies the attributes into a new set so preview changes stay off the running set. It keeps
     * the remaining fields of printInfo and stores the result in copiedInfo for the drawer.
     */
    private PrintInfoHolder copyPrintInfo(PrintInfoHolder printInfo) {
        
        PrintRequestAttributeSet copiedAttribSet = new HashPrintRequestAttributeSet();
        copiedAttribSet.addAll(printInfo.getAttributeSet());
        PrintUtility.updateAttributeSet(false, 0.5f, copiedAttribSet, false);
        
        copiedInfo = new PrintInfoHolder(
                copiedAttribSet,
                printInfo.getDocFlavor(),
                printInfo.getPrintServiceSetter(),
                printInfo.getSelectedPrintService(),
                printInfo.getAdditionalInfoObject()
        );
        
        return copiedInfo;
    }
    
    private PreviewPageSetupControlPanel createControlPanel(Locale locale) {
        
        // Initial preview size; setPreviewPreferredSize can replace it later.
        Dimension defaultSize = new Dimension(260, 260);
        controlPanel = new PreviewNumberUpControlPanel(locale, defaultSize);
        
        controlPanel.setBackground(LookAndFeelPainter.getInstance().palette.background);
        controlPanel.setBorder(BorderFactory.createLoweredBevelBorder());
        
        controlPanel.setMediaLabelVisible(false);
            
        return controlPanel;
    }
    
    private JCheckBox createEdgesCheckBox(Locale locale) {
        
        String title = null;
        
        if (locale == null) {
            
            title = "Print Edges";
        } else {
            title = ResourceAdministrator.getLocalizedString("printEdges");
        }
        
        edgesCheckBox = new JCheckBox(title);
        // Edges start shown, matching the drawer's default showBorders.
        edgesCheckBox.setSelected(true);
        
        edgesCheckBox.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                
                // Only the drawer changes here; the edges attribute reaches the attribute set when
                // updatePrintOptions is called.
                JCheckBox source = (JCheckBox) e.getSource();
                
                drawer.setShowBorders(source.isSelected());
                updateDisplay();
            }
        });
        
        return edgesCheckBox;
    }
    
    private PreviewNumberUpControlPanel getControlPanel() {
        
        return controlPanel;
    }
    
    private JCheckBox getEdgesCheckBox() {
        
        return edgesCheckBox;
    }
    
    /**
     * The options panel is built before the control panel, so the buttons and edges check box
     * exist first.
     */
    private void initLayout(Locale locale) {
        
        setLayout(new BorderLayout());
        this.setBorder(EMPTY_BORDER);
        
        add(buildPanel(locale), BorderLayout.CENTER);
        add(createControlPanel(locale), BorderLayout.WEST);
    }
    //</editor-fold>


    ////////////////////////////////////////////////////////////////////////////
    //////////////////////////// inner classes /////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////
    //<editor-fold defaultstate="collapsed" desc="inner classes" />
    private class PreviewNumberUpDrawer extends PageSetupPreviewPanel.PreviewPageContentDrawer {
        
        /**
         * Built only for counts above 1 and passed back in on the next build. setNumberUp sets it
         * together with numberUp, and drawPageContents reads it only when numberUp is not 1, so it
         * is not read while null.
         */
        private PageUpPrintableWrapper.PageUpParamHolder paramHolder = null;
        
        private boolean showBorders = true; // default visible borders
        private int numberUp = 1; // default 1 page
        
        /**
         * Draws horizontal black lines every offset pixels across textRect, scaled by scale and
         * shifted 1 pixel in. With textRect y 72, height 648 and scale 0.25, the lines run from 19
         * and stop before 180: 19, 25, and so on up to 175 for offset 6.
         */
        protected void drawTextLines(Graphics2D g2, PageFormat pageFormat,
                Rectangle textRect, float scale, int offset) {
            
            int x = (int)(textRect.x * scale) + 1;
            int y = (int)(textRect.y * scale) + 1;
            int w = (int)(textRect.width * scale);
            int h = (int)(textRect.height * scale);
            int maxX = x + w - 1;
            int maxY = y + h - 1;
            
            g2.setColor(Color.BLACK);
            
            for (int iy = y; iy < maxY; iy += offset) {
                
                g2.drawLine(x, iy, maxX, iy);
            }
        }

        /**
         * For one page, the printable area simply gets lines. Otherwise each cell of the logical
         * page grid is drawn at scale times the wrapper's scaleFactor. The graphics origin moves
         * right one page width per cell and, after each row, back to the row start and down one
         * page height.
         */
        protected void drawPageContents(Graphics2D g2, PageFormat pageFormat,
                Rectangle textRect, float scale, boolean drawImage) {

            Font mSmallFont = FontConstants.monospacedBold14;
            
            int x, y, iw, ih;
            int pageLabelWidth;
            int lineLabelWidth;

            if (numberUp == 1) {
                
                // draw default case
                drawTextLines(g2, NumberUpPanel.this.pageFormat, printableRect, scale, 6);
                return;
            }

            Dimension grid = paramHolder.logicalPageGrid;
            float physicalScale = paramHolder.scaleFactor;
            
            float scale2 = scale * physicalScale;
            iw = (int)(NumberUpPanel.this.pageFormat.getWidth() * scale2);
            ih = (int)(NumberUpPanel.this.pageFormat.getHeight() * scale2);

            // Centers the label in a logical page; for iw 100 and ih 120 it lands at 41, 52.
            x = (iw - 17) / 2; // 17 x 15 is the page number label size
            y = (ih - 15) / 2;
            
            int xOffset = 0;
            int yOffset = 0;
            
            // Rounds half an inch of scaled points; at scale 0.5, 18.5 becomes 18 pixels.
            int margin = (int)(72f * (scale / 2) + 0.5f); // 72 points per inch / 2
            
            g2.translate(margin, margin);

            // Only positive alignment offsets shift the grid, rounded to the nearest pixel.
            if (paramHolder.alignmentOffsets.width > 0) {
                
                xOffset = (int)(paramHolder.alignmentOffsets.width * scale + 0.5f);
            }

            if (paramHolder.alignmentOffsets.height > 0) {
                
                yOffset = (int)(paramHolder.alignmentOffsets.height * scale + 0.5f);
            }
            
            g2.translate(xOffset, yOffset);
            
            // setting a null clip window so the lines will not be truncated erroneously
            g2.setClip(null);
            
            int endY = grid.height;
            int endX = grid.width;
            
            int lineOffset = 6;
            // Line spacing shrinks with the page: scaleFactor 0.5 gives 3.5, truncated to 3, while
            // 0.2 gives 1.7, truncated to 1 and then raised to 2.
            int offset = (int)(lineOffset * physicalScale + 0.5f);
            if (offset < 2) {
                
                offset = 2; // don't make too small
            }
            
            int count = 0;
            int xLabel;
            int yLabel;
            
            for (int iy = 0; iy < endY; iy++) {

                for (int ix = 0; ix < endX; ix++) {

                    // Each cell draws at its own translated origin, so the same rectangle lands on
                    // successive logical pages.
                    drawTextLines(g2, pageFormat, NumberUpPanel.this.printableRect, scale2, offset);
                    
                    if (showBorders) {
                        
                        // draw a blue rectangle around each logical page per physical page    
                        g2.setColor(Color.BLUE);
                        g2.drawRect(0, 0, iw, ih);
                    }
                    
                    // over-write with a label                    
                    xLabel = x;
                    yLabel = y;
                    g2.setFont(mSmallFont);
                    
                    g2.setColor(Color.WHITE);
                    g2.fillRect(xLabel, yLabel, 17, 15);

                    g2.setColor(Color.BLACK);
                    g2.drawRect(xLabel, yLabel, 17, 15);
                    
                    g2.setColor(Color.RED);
                    
                    // Pages are numbered in the order the loops visit them: row by row, left to
                    // right.
                    count++;
                    pageLabelWidth = 5;
                    
                    // Two-digit numbers start 1 pixel in instead of 5, so they fit the 17-pixel
                    // box.
                    if (count >= 10) {
                        
                        pageLabelWidth = 1;
                    }
                    
                    g2.drawString(Integer.toString(count), xLabel + pageLabelWidth,
                            yLabel + 12);
                    
                    g2.translate(iw, 0);
                }
                
                // Undoes the row's horizontal moves, which total endX cells of width iw.
                lineLabelWidth = iw * endX;
                g2.translate( -(lineLabelWidth), ih);
            }
        }
        
        /**
         * Records the count and brings the preview copy in line. For 1, the running attributes are
         * copied over it. Otherwise the parameter holder is rebuilt from the running set, and its
         * physical-sheet attributes are copied over it.
         */
        private void setNumberUp(int pageCount) {
            
            PrintRequestAttributeSet runningAttribSet = NumberUpPanel.this.getPrintInfoHolder().getAttributeSet();
            PrintRequestAttributeSet copiedAttribSet = NumberUpPanel.this.copiedInfo.getAttributeSet();
            numberUp = pageCount;
            
            if (pageCount == 1) {
                
                copiedAttribSet.addAll(runningAttribSet);
            } else {
                
                paramHolder = PageUpPrintableWrapper.buildPageUpParamHolder(runningAttribSet, pageCount, paramHolder);
                copiedAttribSet.addAll(paramHolder.physicalAttributeSet);
            }
        }
        
        private void setShowBorders(boolean visible) {
            
            this.showBorders = visible;
        }
    }
    
    /**
     * Supplies the page setup preview with a display panel built around this panel's drawer.
     */
    private class PreviewNumberUpControlPanel extends PreviewPageSetupControlPanel {

        public PreviewNumberUpControlPanel(Dimension dimension) {
            super(dimension);
        }

        public PreviewNumberUpControlPanel(Locale locale, Dimension dimension) {
            super(locale, dimension);
        }
        
        @Override
        protected PageSetupPreviewPanel createDisplayPanel() {
            
            PageSetupPreviewPanel displayPanel = new PageSetupPreviewPanel(drawer);
            
            return displayPanel;
        }
    }
    
    /**
     * Shared by all pages-per-sheet buttons. It reads the count from the button text, updates and
     * repaints the preview, then tells the observer.
     */
    private class RadioButtonActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent ev) {
            
            SelectionObserver observer = getSelectionObserver();
            
            JRadioButton source = (JRadioButton) ev.getSource();
            int value = Integer.parseInt(source.getText());
            
            drawer.setNumberUp(value);
            updateDisplay();
            
            if (observer != null) {
                
                observer.selectedNumberUp(value);
            }
        }
    }
    //</editor-fold>
}
