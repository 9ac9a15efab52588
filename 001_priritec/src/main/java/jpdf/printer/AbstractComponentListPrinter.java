package jpdf.printer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import jpdf.ability.AttributeSetUpdateObserver;
import jpdf.ability.ContentAlignable;
import jpdf.ability.FitScalabilityCoded;
import jpdf.ability.PrintGapGettable;
import jpdf.ability.Selector;
import jpdf.attribute.AlignmentFactorVertical;
import jpdf.attribute.BackgroundColorOnPage;
import jpdf.attribute.FitToPages;
import jpdf.attribute.HeaderFooterDateFormat;
import jpdf.attribute.HeaderFooterTimeFormat;
import jpdf.attribute.OffsetLeft;
import jpdf.attribute.OffsetRight;
import jpdf.attribute.SplitColumns;
import jpdf.attribute.WrapToFitPage;
import jpdf.gui.controller.SplitColumnsPanel;
import jpdf.gui.controller.WrapToFitPagePanel;
import jpdf.gui.dialog.AbstractPrintDialog;
import jpdf.gui.dialog.PrintDialog;
import jpdf.gui.dialog.PrintDialogCustomizer;
import jpdf.manage.PrintManager;
import jpdf.printable.FullyNavigableAttributeSetPrintable;
import jpdf.printable.ResetablePrintable;
import jpdf.utility.AttributeClassifier;
import jpdf.utility.PageDecorationPainter;
import jpdf.utility.PageDecorationUtility;
import jpdf.utility.PrintUtility;
import jpdf.wrap.NoDrawGraphics2DWrapper;

import priritec.gui.constant.FontConstants;
import priritec.gui.layout.ColLayout;
import priritec.gui.utility.ComponentUtility;
import priritec.system.utility.SystemUtility;

public abstract class AbstractComponentListPrinter extends AbstractPrinter 
     implements FullyNavigableAttributeSetPrintable,
                ResetablePrintable, 
                PrintDialogCustomizer,
                ContentAlignable, 
                FitScalabilityCoded
{
    private final AbstractComponentPrinter [] printers;
    private final PrinterControlInfo      [] controlInfos;
    private final boolean                        independentAttributeSets;
    private final int                            primaryIndex;
    private PageDecorationPainter                pageSubheaderPainter      = null;

    private int                                  pageCount                 = -1;
    private int                                  printedPageIndex          = -1;

    private VerticalOffsetInfo                   startOffsetInfo           = new VerticalOffsetInfo();
    private VerticalOffsetInfo                   endOffsetInfo             = new VerticalOffsetInfo();

    //
    //  Start New Page Height value that always starts the next
    //  component on a new page.
    //
    public static final int START_NEW_PAGE = -1;
    
    //
    //  Start New Page Height value that starts the next component 
    //  on a new page only if it would not fit on the current page.
    //
    public static final int START_NEW_PAGE_IF_NOT_FIT = -91;

    private static final FitToPages            fitToPages                = new FitToPages(1, 999); 
    
    public AbstractComponentListPrinter(AbstractComponentPrinter [] printers,
                                        PrintRequestAttributeSet   set,
                                        String                     printJobName,
                                        int                        gapHeight,
                                        int                        primaryIndex)
    {
        this(printers, buildAttributeSetArray(set, printers.length), printJobName, 
             buildGapArray(gapHeight, printers.length), primaryIndex);
    }


    public AbstractComponentListPrinter(AbstractComponentPrinter [] printers,
                                        PrintRequestAttributeSet   set,
                                        String                     printJobName,
                                        int []                     gapHeights,
                                        int                        primaryIndex)
    {
        this(printers, buildAttributeSetArray(set, printers.length), printJobName, 
             gapHeights, primaryIndex);
    }


    public AbstractComponentListPrinter(AbstractComponentPrinter [] printers,
                                        PrintRequestAttributeSet [] sets,
                                        String                      printJobName,
                                        int []                      gapHeights,
                                        int                         primaryIndex)
    {
        super(printJobName, null);
        
        if (printers == null)
            throw new IllegalArgumentException("The Printer List cannot be null.");
            
        if (printers.length == 0)
            throw new IllegalArgumentException("The Printer List must contain at " +
                                               "least one Printer.");
        
        if ((primaryIndex < 0) || (primaryIndex >= printers.length))
            throw new IllegalArgumentException("Invalid Primary Printer Index: " + 
                                               primaryIndex);
        
        if (sets.length != printers.length)
            throw new IllegalArgumentException("The Attribute Set List must have " +
                                               "the same length as the Printer List.");
        
        controlInfos = new PrinterControlInfo[printers.length];
        
        this.printers     = printers;
        this.primaryIndex = primaryIndex;
        
        //
        //  If all of the Attribute Sets reference the exact same
        //  object, they are treated as one shared Attribute Set.
        //
        this.independentAttributeSets = !allAttributeSetsSame(sets);
        
        initControlInfos(sets, printJobName, gapHeights, !independentAttributeSets);
               
        PageFormat        pageFormat = PrintUtility.createPageFormat(sets[primaryIndex]);
        
        for (int i = 0; i < this.printers.length; i++)
        {
            this.printers[i].setAttributeSet(sets[i]);
            this.printers[i].prepareForPrinting(pageFormat, sets[i]);
            
            //
            //  We will set the inter-printer "gap" height 
            //  differently than any inherent bottom page 
            //  spacing for these sorts of components.
            //
            this.printers[i].setPageSpacing(0);
        }
        
        //
        //  This is used to ensure each of the components is
        //  sized properly (at least horizontally) for printing.
        //
        @SuppressWarnings("unused")
        ComponentListHostPanel hostPanel = new ComponentListHostPanel(printers);
    }

    public int getComponentCount()
    {
        return printers.length;
    }

    public JComponent getComponent(int index)
    {
        return (JComponent)printers[index].getTargetComponent();
    }

    public int getComponentIndex(JComponent component)
    {
        int index = -1;

        for (int i = 0; i < printers.length; i++)
        {
            if (printers[i].getTargetComponent() == component)
            {
                index = i;
                break;
            }
        }

        return index;
    }

    public AbstractComponentPrinter getComponentPrinter(int index)
    {
        return printers[index];
    }

    public AbstractComponentPrinter getComponentPrinter(JComponent component)
    {
        AbstractComponentPrinter printer = null;
        int                      index   = getComponentIndex(component);

        if (index >= 0) printer = printers[index];
        return printer;
    }

    /**
     * Computes the page count, using a Page Format built from
     * this Printer's Attribute Set.
     *
     * @return  The number of pages.
     */
    public int computePageCount()
    {
        return computePageCount(PrintUtility.createPageFormat(getAttributeSet()));
    }

    public int computePageCount(PageFormat pageFormat)
    {
         PrintRequestAttributeSet set            = null;
         int                      pageCount      = 0;
         int                      offsetForThis  = 0;
         int                      gapHeight      = 0;
         
         reset();
         
         set = getPrimaryPrinter().getAttributeSet();
         
         PRINT_PARAM_HOLDER.setDateStyle(HeaderFooterDateFormat.getDateStyle(set));
         PRINT_PARAM_HOLDER.setTimeStyle(HeaderFooterTimeFormat.getTimeStyle(set));
         
         //
         //  With independent Attribute Sets, copy the page decoration 
         //  attributes of the primary Printer into the other Attribute 
         //  Sets, so that the decorations are consistent.
         //
         if (independentAttributeSets)
         {
             shareDecorationAttributes();
         }
         
         updateAttributeSetObservers(set);
         
         pageCount = printers[0].computePageCount(pageFormat);
         
         for (int i = 1; i < printers.length; i++)
         {
             offsetForThis = PrinterControlInfo.getPageOffset(controlInfos[i - 1]) + 
                             printers[i - 1].getPageCount();

             PrinterControlInfo.setPageOffset(controlInfos[i], offsetForThis);
             
             if (!isToStartNewPage(i - 1))
             {
                 gapHeight =  printers[i - 1].getLastPageHeightUsed() +
                              getGapHeight(i - 1) + 1;

                 printers[i].setEmptySpaceAtFirstPageTop(gapHeight);
                 
                 PrinterControlInfo.decrementPageOffset(controlInfos[i]);
                 pageCount--;
             }
             else
             {
                 printers[i].setEmptySpaceAtFirstPageTop(0);
             }

             //
             //  This must be set AFTER we have determined whether or 
             //  not we will start this printer on a new page, i.e., 
             //  must be set AFTER we regulate the decrementing of the 
             //  Page Offset, just above.
             //
             printers[i].setDisplayPageNumberOffset(PrinterControlInfo.getPageOffset(controlInfos[i]));
             pageCount += printers[i].computePageCount(pageFormat);
         }

         setPageCount(pageCount);
         
         return pageCount;
    }

    /**
     * Configures the selected Table Printers so that their row numbers
     * continue from one table to the next.  Nothing is done unless at
     * least two Table Printers are selected.
     * 
     * @param    selector     A Selector, which selects the Table Printers
     *                        to be numbered together.
     */
    public void configureForContinuousTableRowNumbering(Selector selector)
    {
    	JTable table = null;
    	int numbOfRows = 0;
    	int firstIndex = -1;//index of the printer from which tables are to be numbered
    	int rowOffset = 0;
    	int tables = 0;
    	// Tables to be numbered:
		for (int i = 0; i < printers.length; i++) {
			if (printers[i] instanceof TableComponentPrinter
					&& selector.isSelected(printers[i])) {
				table = (JTable) printers[i].getTargetComponent();
				numbOfRows += table.getRowCount();
				tables++;
				if (firstIndex < 0)
					firstIndex = i;     
			}
		}


		if (tables <= 1) {
			return; //we dont need to number
		}
		for (int i = firstIndex; i < printers.length; i++) {
			if (printers[i] instanceof TableComponentPrinter
					&& selector.isSelected(printers[i])) {
				((TableComponentPrinter) printers[i])
						.setRowNumberOffset(rowOffset, numbOfRows);
				table = (JTable) printers[i].getTargetComponent();
				rowOffset += table.getRowCount();
			}
		}
    	
    }

    /**
     * Disables the Print Dialog controllers for the settings
     * this Printer forces.
     */
    public void customizePrintDialog(AbstractPrintDialog dialog)
    {
        if (dialog instanceof PrintDialog) return;
                                                        
        //
        //  "Wrap to Fit Page" is always set for the wrapped Printers.
        //
        dialog.setControllerEnabled(WrapToFitPagePanel.class, false);

        //
        //  "Split Columns" is forced on when the Primary Printer is 
        //  joined to a neighbour through a gap, or when its Attribute 
        //  Set is shared.
        //
        if ((isGapAdjacent(primaryIndex)) || (isAttributeSetShared(getAttributeSet())))
        {                       
            dialog.setControllerEnabled(SplitColumnsPanel.class, false);
        }
    }
    
    public PrintRequestAttributeSet getAttributeSet()
    {
        return getPrimaryPrinter().getAttributeSet();
    }
    
    /**
     * Returns a single Fit Scaling Support Code value for the
     * list of AbstractComponentPrinters wrapped by this object,
     * based on the code of the Primary Printer.  If the Primary 
     * Printer's code is one, two or three, "Fit to Page" is 
     * returned.
     *
     * @return  Two, indicating that the user may "Fit to Page", 
     *          or zero.
     */
    public int getFitScalingSupportCode()
    { 
        int code = getPrimaryPrinter().getFitScalingSupportCode();
        
        if ((code == 1) || (code == 2) || (code == 3)) 
        {
            code = 2;
        }
        else
        {
            code = 0;   
        }

        return code;
    }
           
    /**
     * Gets the "gap" height to be provided under the specified 
     * Printer, when printing.
     */
    public int getGapHeight(int index)
    {
        return PrinterControlInfo.getGapHeight2(controlInfos[index]);
    }

    public int getPageCount()
    {
        return pageCount;
    }
    
    public Color getPageBackgroundColor()
    {
        return getPrimaryPrinter().getPageBackgroundColor();
    }

    public JComponent getPrimaryComponent()
    {
        return (JComponent)getPrimaryPrinter().getTargetComponent();
    }

    public int getPrimaryComponentIndex()
    {
        return primaryIndex;
    }

    public AbstractComponentPrinter getPrimaryPrinter()
    {
        return printers[primaryIndex];
    }                  

    public int getPrintedPageIndex()
    {
        return printedPageIndex;
    }

    /**
     * Returns the scale factor of the Primary Printer.
     *
     * @return  The current scale factor.
     */
    public float getScaleFactor()
    {
        return getPrimaryPrinter().SCALE_FACTOR_INFO_HOLDER.scaleFactor;
    }

    /**
     * Gets the "starting new page" limit for the specified Printer,
     * i.e., the space that must remain on a page before the Printer
     * may start on it.
     */
    public int getStartNewPageHeight(int index)
    {
        return PrinterControlInfo.getStartNewPageHeight2(controlInfos[index]);
    }

    public boolean isHorizontallyAlignable()
    {
        return true;
    }
    
    public boolean isVerticallyAlignable()
    {
        return false;
    }

    /**
     * Returns true if this Printer wraps more than one Target 
     * Component, and the Attribute Sets associated with the 
     * various Components are not all the same object.
     * 
     * @return    true if the Attribute Sets for the wrapped Printers
     *            are NOT all the same object.
     */
    public boolean isUsingIndependentAttributeSets()
    {
        return independentAttributeSets;
    }

    /**
     *  Prints the specified page of the wrapped components.
     *
     *  @param     graphics      The graphics onto which printing is to occur.
     *  @param     pageFormat    The format of the page onto which printing is 
     *                           to occur.
     *  @param     pageIndex     The index of the page in a series of pages,
     *                           to be printed. This index begins at zero.
     *  @return                  PageExists (0) or NoSuchPage (1).
     *
     *  @see java.awt.print.Printable
     */
    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex)
    {
        PrintCustomizer        customizer            = getPrintCustomizer();
        Graphics2D             g                     = (Graphics2D)graphics;
        AffineTransform        at                    = g.getTransform();
        Rectangle              initialClip           = g.getClipBounds();
        int                    result                = 0;
        int                    pageCount             = getPageCount();
        int                    printerIndex          = 0;
        int                    subPagesPrinted       = 0;
        int                    contentYOffset        = 0;


        if (pageCount == -1)
        {
             //
             //  The page count has not been computed yet, 
             //  so compute it now.
             //
             SystemUtility.sleepMillis(200);
             pageCount = computePageCount(pageFormat);
        }

        
        printerIndex = getPrinterIndexForPage(pageIndex);
        
        if (pageIndex >= pageCount) 
        {
             result = Printable.NO_SUCH_PAGE;
        }
        else
        {
            if (customizer != null)
            {
                g = customizer.customizePrint(g, pageFormat, pageIndex, this,
                                              getPrimaryPrinter().getAttributeSet(), 
                                              PRINT_PARAM_HOLDER);
            }
            
            //
            //  The page decorations are printed once for the whole page.
            //
            printPageDecorations(g, pageFormat, 
                                 pageIndex, getDisplayPageCount());
    
            //
            //  Determine the location of the content 
            //  portion of the printed Page.
            //
            Rectangle pageContentRectangle = DECORATION_OPTIONS.pageContentRectangle;
            
            //
            //  Save the graphics state for restoring after printing,
            //  except for transparent image graphics.
            //
            boolean        isUsingSavedClip  = false;
            Rectangle      saveClip          = null;
            AffineTransform saveTransform      = null;
    
            isUsingSavedClip = !isTransparentImageGraphics(g);
    
            if (isUsingSavedClip)
            {
                saveClip      = g.getClipBounds();
                saveTransform = g.getTransform();
            }
    
            if (isTransparentImageGraphics(g))
            {
                //
                //  Print only the sub-Printer whose content 
                //  reaches the top of the clip.
                //
                int       y       = findPrinterIndexAtY(pageIndex, initialClip.y, pageContentRectangle.y);
                
                subPagesPrinted = pageIndex - PrinterControlInfo.getPageOffset(controlInfos[y]);
                
                return printComponent(g, pageFormat, subPagesPrinted, y, "transparent image");
            }
            else
            {
                //
                //  Print the page of the Printer for this page, followed
                //  by any further Printers that start on the same page.
                //
                subPagesPrinted = pageIndex - PrinterControlInfo.getPageOffset(controlInfos[printerIndex]);
                contentYOffset  = pageContentRectangle.y - initialClip.y;
                
                g.setTransform(at);
                g.setClip(initialClip);
                result = printComponent(g, pageFormat, subPagesPrinted, printerIndex, null);
                
                if (result == Printable.PAGE_EXISTS)
                {
                    boolean isSubPageOnPage  =  printers[printerIndex].getPageCount() == subPagesPrinted + 1;
                    
                    while (printerIndex < printers.length - 1)
                    {
                        printerIndex++;
                        
                        if (PrinterControlInfo.getPageOffset(controlInfos[printerIndex]) != pageIndex)
                        {
                            printerIndex--;
                            break;
                        }
                            
                        g.setTransform(at);
                        g.setClip(initialClip);

                        paintGapAt(printerIndex - 1, g, pageFormat, contentYOffset, false, 0);
                        result = printComponent(g, pageFormat, 0, printerIndex, null);
                        isSubPageOnPage  =  printers[printerIndex].getPageCount() == 1;
                        subPagesPrinted  =  0;
                    }

                    if (isSubPageOnPage)
                    {
                        g.setTransform(at);
                        g.setClip(initialClip);
                        paintGapAt(printerIndex, g, pageFormat, contentYOffset, true, subPagesPrinted);
                    }
                    
                    setPrintedPageIndex(pageIndex);
                }
            }
    
            //
            //  Finish the page with the saved transform and clip.
            //
            if (isUsingSavedClip)
            {                
                AbstractComponentPrinter.paintWatermark(g, saveTransform, saveClip);
            }
        }
   
        return result;
    }
    
    /**
     *  Clears the page count and printed page index, and
     *  resets the wrapped Printers.
     */
    public void reset()
    {
        setPageCount(-1);
        setPrintedPageIndex(-1);

        for (int i = 0; i < printers.length; i++)
        {
            printers[i].reset();
        }
    }

    /**
     * Sets the Attribute Set for all of the wrapped Printers,
     * or, if independent Attribute Sets are used, for the 
     * Primary Printer only.
     */
    public void setAttributeSet(PrintRequestAttributeSet set)
    {
        if (printers == null)
        {
            super.setAttributeSet(set);
        }
        else
        {
            if (independentAttributeSets)
            {
                applyPrintAttributes(set, isGapAdjacent(primaryIndex));
                getPrimaryPrinter().setAttributeSet(set);
            }
            else
            {
                applyPrintAttributes(set, true);
                    
                for (int i = 0; i < printers.length; i++)
                {
                    printers[i].setAttributeSet(set);
                }
            }
        }
    }

    /**
     * Sets the "gap" height to be provided under ALL wrapped 
     * Printers, when printing.
     */
    public void setGapHeight(int height)
    {
        if (height < 0)
        {
            throw new IllegalArgumentException("Invalid Gap Height: " + height + 
                                               ".  Must be zero or greater.");
        }
            
        if (height > 999)
        {
            throw new IllegalArgumentException("Invalid Gap Height: " + height + 
                                               ".  Must not exceed 999.");
        }
            
        for (int i = 0; i < controlInfos.length; i++)
        {
            PrinterControlInfo.setGapHeight2(controlInfos[i], height);
        }
    }

    /**
     * Sets the "gap" height to be provided under the specified 
     * Printer, when printing.
     */
    public void setGapHeight(int index,
                             int height)
    {
        if (height < 0)
        {
            throw new IllegalArgumentException("Invalid Gap Height: " + height + 
                                               ".  Must be zero or greater.");
        }
            
        if (height > 999)
        {
            throw new IllegalArgumentException("Invalid Gap Height: " + height + 
                                               ".  Must not exceed 999.");
        }
            
        PrinterControlInfo.setGapHeight2(controlInfos[index], height);
    }

    /**
     * Sets the same "gap" painter to be used for all of the
     * wrapped Printers, when printing.
     * 
     * @param    painter    The painter to use, or null for no 
     *                      drawing in the gap area.
     */
    public void setGapPainter(GapPainter painter)
    {
        for (int i = 0; i < controlInfos.length; i++)
        {
            PrinterControlInfo.setGapPainter2(controlInfos[i], painter);
        }
    }

    /**
     * Sets the "gap" painter to be used for the specified
     * Printer, when printing.
     * 
     * @param    painter    The painter to use, or null for no 
     *                      drawing in the gap area.
     */
    public void setGapPainter(int           index,
                              GapPainter painter)
    {
        PrinterControlInfo.setGapPainter2(controlInfos[index], painter);
    }
    
    public void setPageBackgroundColor(Color backgroundColor)
    {
        getPrimaryPrinter().setPageBackgroundColor(backgroundColor);
    }

    /**
     * Sets the same "starting new page" limit for all of the
     * wrapped Printers.
     *
     * @param    startNewPageHeight   The space that must remain 
     *                                on a page before a Printer
     *                                may even START on the page.  
     */
    public void setStartNewPageHeight(int startNewPageHeight)
    {
    	
        for (int i = 0; i < controlInfos.length; i++)
        {
            PrinterControlInfo.setStartNewPageHeight2(controlInfos[i], 
                                                      startNewPageHeight);
        }
    }

    /**
     * Sets the "starting new page" limit for the specified Printer, 
     * i.e., the space that must remain on a page before the Printer
     * may START on it.
     *
     * @param    startNewPageHeight   The height, START_NEW_PAGE or 
     *                                START_NEW_PAGE_IF_NOT_FIT.  
     */
    public void setStartNewPageHeight(int index,
                                      int startNewPageHeight)
    {
        if ((startNewPageHeight < 0) && (startNewPageHeight != START_NEW_PAGE) &&
            (startNewPageHeight != START_NEW_PAGE_IF_NOT_FIT))
        {
            throw new IllegalArgumentException("Invalid Start New Page " +
                                               "Height: " + startNewPageHeight + 
                                               ".  Must be zero or greater.");
        }
            
        PrinterControlInfo.setStartNewPageHeight2(controlInfos[index], 
                                                  startNewPageHeight);
    }

    protected static PrintRequestAttributeSet [] buildAttributeSetArray(PrintRequestAttributeSet attrSet, 
                                                                        int                       count)
    {
        PrintRequestAttributeSet [] sets = new PrintRequestAttributeSet[count];
        
        for (int i = 0; i < count; i++)
        {
            sets[i] = attrSet;
        }
        
        return sets;
    }

    /**
     * Given a list of JComponents, and a single gap value, builds an
     * associated array of inter-component gap values, where each component 
     * that implements the PrintGapGettable interface gets its gap height  
     * from that interface.  If a component does not implement that interface, 
     * its gap height in the array is simply set to the specified (fallback) 
     * gap height.
     *
     * @param   components   The array of JComponents for which gap values 
     *                       are to be returned.
     * @param   gapHeight    The fallback gap height value to use for all 
     *                       components that do not provide a gap height via 
     *                       the PrintGapGettable interface.
     */
    protected static int [] buildGapArray(JComponent [] components, 
                                          int           gapHeight)
    {
        int [] gapHeights = new int[components.length];
        
        for (int i = 0; i < components.length; i++)
        {
            if (components[i] instanceof PrintGapGettable)
            {
                gapHeights[i] = ((PrintGapGettable)components[i]).getPrintGapBelow();
            }
            else
            {
                gapHeights[i] = gapHeight;
            }
        }
        
        return gapHeights;
    }

    protected static int [] buildGapArray(int gapHeight, int count)
    {
        int [] gapHeights = new int[count];
        
        for (int i = 0; i < count; i++)
        {
            gapHeights[i] = gapHeight;
        }
        
        return gapHeights;
    }

    protected AbstractComponentPrinter getPrinterForPage(int pageIndex)
    {
        return printers[getPrinterIndexForPage(pageIndex)];
    }

    protected int getPrinterIndexForPage(int pageIndex)
    {
        int                      printerIndex  = printers.length - 1;

        if (getPageCount() == -1)
        {
            throw new IllegalStateException("The Page Count must be computed " +
                                            "before this method can be invoked.");
        }
                
        for (int i = 0; i < controlInfos.length; i++)
        {
            if (((PrinterControlInfo.getPageOffset(controlInfos[i]) + printers[i].getPageCount()) > pageIndex))
            {
                printerIndex = i;
                break;
            }
        }

        return printerIndex;
    }

    protected boolean isToStartNewPage(int printerIndex)
    {
        int    gapHeight               = PrinterControlInfo.getGapHeight2(controlInfos[printerIndex]);
        int    nextPrinterIndex        = printerIndex + 1;
        int    startNewPageHeight      = getStartNewPageHeight(nextPrinterIndex);
        Dimension actualTableSize      = null;
        int    remainingPageHeight     = 0;
    
        if (startNewPageHeight == START_NEW_PAGE)
        {
            return true;
        }
        
        remainingPageHeight  = printers[printerIndex].getEmptySpaceAtLastPageBottom();
        
        remainingPageHeight -= gapHeight;
    
        if (startNewPageHeight == START_NEW_PAGE_IF_NOT_FIT)
        {
            //  Start a new page if the whole footprint of the next component 
            //  would not fit if we let it start on this page.
            actualTableSize  = printers[nextPrinterIndex].getTargetComponentPrintSize();
            return actualTableSize.height > remainingPageHeight;
        }
    
        //  Start a new page if the remaining space does not exceed
        //  the start new page height.
        return remainingPageHeight <= startNewPageHeight;
    }

    protected void printPageDecorations(Graphics2D g2,
                                        PageFormat pageFormat,
                                        int        pageIndex,
                                        int        pageCount)
    {
        AbstractComponentPrinter     primaryPrinter          = getPrimaryPrinter();
        PrintRequestAttributeSet attrs                   = primaryPrinter.getAttributeSet();
        Color                    pageBackgroundColor     = primaryPrinter.getPageBackgroundColor();
        boolean                  isToPrintDecorations    = isToPrintPageDecorations(); 
        float                    scaleFactor             = primaryPrinter.SCALE_FACTOR_INFO_HOLDER.scaleFactor;
        
        if ((isToPrintDecorations) &&
            (primaryPrinter.isBackgroundColorSupported()) &&
            (pageBackgroundColor != null) &&
            (!pageBackgroundColor.equals(Color.WHITE)))
        {
            if (BackgroundColorOnPage.isBackgroundColorOnPage(attrs))
                 PageDecorationUtility.fillBackground(g2, pageFormat, 
                                                      pageBackgroundColor);
        }
            
        DECORATION_OPTIONS.pageSubheaderPainter = getPageSubheaderPainter();

        //
        //  When decorations are not to be printed, they are still 
        //  laid out, through a Graphics that draws nothing.
        //
        if (!isToPrintDecorations) 
        {
            g2 = new NoDrawGraphics2DWrapper(g2);
        }
        
        PRINT_PARAM_HOLDER.pageNo = pageIndex + 1 + getDisplayPageNumberOffset();
        PRINT_PARAM_HOLDER.pageCount = pageCount;
        PRINT_PARAM_HOLDER.scaleFactor = scaleFactor;
        PRINT_PARAM_HOLDER.pageGridWidth = 1;              

        PageDecorationUtility.printStandardPageDecorations(g2, attrs, 
                                                           pageFormat, 
                                                           DECORATION_OPTIONS,
                                                           PRINT_PARAM_HOLDER);
    }

    /**
     * Sets the Painter for page subheaders, for this Printer and
     * for all of the wrapped Printers.
     *
     * @param    pageSubheaderPainter   The painter to use.
     */
    protected void setPageSubheaderPainter(PageDecorationPainter pageSubheaderPainter)
    {
        this.pageSubheaderPainter = pageSubheaderPainter;
        
        DECORATION_OPTIONS.pageSubheaderPainter = pageSubheaderPainter; 
        
        for (int i = 0; i < printers.length; i++)
        {
            printers[i].DECORATION_OPTIONS.pageSubheaderPainter = pageSubheaderPainter;
        }
    }

    private boolean [] computeAttributeSetFlags(int [] gapHeights)
    {
        boolean [] flags      = new boolean[printers.length];
        int        flagsLen   = flags.length - 1;
        
        if (gapHeights.length == 1)
        {
            flags[0] = false;
        }
        else
        {
            flags[0]        = gapHeights[0] >= 0;
            flags[flagsLen] = gapHeights[flagsLen - 1] >= 0;
            
            for (int i = 1; i < flagsLen; i++)
            {
                flags[i] = (gapHeights[i] >= 0) || 
                           (gapHeights[i - 1] >= 0);
            }
        }

        return flags;
    }

    private PageDecorationPainter getPageSubheaderPainter()
    {
        return pageSubheaderPainter;
    }

    private int findPrinterIndexAtY(int pageIndex, 
                                    int yLimit, 
                                    int startY)
    {        
        int y        = startY;
        int rc       = printers.length - 1;
        
        searchLoop:
        {
            for (int i = 0; i < controlInfos.length; i++)
            {
                if (((PrinterControlInfo.getPageOffset(controlInfos[i]) + printers[i].getPageCount()) > pageIndex))
                {
                    for (int j = i; j < controlInfos.length; j++)    
                    {
                        y += printers[j].getComponentHeightOnPage(pageIndex - PrinterControlInfo.getPageOffset(controlInfos[j]));
                        
                        if (y >= yLimit)
                        {
                            rc = j;
                            break searchLoop;
                        }
                        
                        y += getGapHeight(j);
                    }
                    
                    //
                    //  Treat it like it is the last printer.
                    //
                    rc = printers.length - 1;
                    
                    //
                    //  This point should never be reached.
                    //
                    String msg = "Should not ever get to this code.";
                    
                    PrintManager.handleException(new Exception(msg), false, false);
                    assert(false) : msg;
                    break;
                }
            }
        }
    
        return rc;
    }
    
	private void updateAttributeSetObservers(AttributeSet attrSet)
	{
	    AttributeSetUpdateObserver observer = null;

	    for (int i = 0; i < printers.length; i++)
		{
			 if (printers[i] instanceof AttributeSetUpdateObserver)
			 {
				  observer = (AttributeSetUpdateObserver)printers[i];
				  observer.updatedAttributeSet(attrSet, this);
			 }
		}
	}

    private void initControlInfos(PrintRequestAttributeSet [] sets,
                                  String                      printJobName,
                                  int []                      gapHeights,
                                  boolean                     isSingleAttributeSet)
    {
        boolean[] attributeSetFlags = computeAttributeSetFlags(gapHeights);
        
        if (isSingleAttributeSet)
        {
            applyPrintAttributes(sets[0], true);
        }
        else
        {
            for (int i = 0; i < sets.length; i++)
            {
               applyPrintAttributes(sets[i], attributeSetFlags[i]);
            }
        }
        
        for (int i = 0; i < printers.length; i++)
        {
            controlInfos[i] = new PrinterControlInfo();
            
            printers[i].setToPrintPageDecorations(false);
            
            if (attributeSetFlags[i])
            {
                printers[i].setLastPageBottomSpace(1);
            }
        }

        int length = printers.length;
        
        if (gapHeights.length < length)
        {
            length = gapHeights.length;
        }
        
        for (int i = 0; i < length; i++)
        {
            PrinterControlInfo.setGapHeight2(controlInfos[i], gapHeights[i]);
        }
    }

    private boolean isAttributeSetShared(AttributeSet set)
    {
         boolean isAttributeSetShared = false;
         int     numberOfReferences   = 0;
         
         for (int i = 0; i < printers.length; i++)
         {
             if (set == printers[i].getAttributeSet())
             {
                  numberOfReferences++;

                  if (numberOfReferences > 1)
                  {
                      isAttributeSetShared = true;
                      break;
                  }
             }
         }
         
         return isAttributeSetShared;
    }

    private boolean isGapAdjacent(int printerIndex)
    {
        int     len    = printers.length - 1;
        boolean result = false;
        
        if (printerIndex  == 0)
        {
            result = getGapHeight(0) >= 0;
        }
        else if (printerIndex == len)
        {
            result = getGapHeight(len - 1) >= 0;
        }
        else
        {
            result = (getGapHeight(printerIndex) >= 0) || 
                      (getGapHeight(printerIndex - 1) >= 0);
        }
        
        return result;
    }

    private static boolean allAttributeSetsSame(PrintRequestAttributeSet [] sets)
    {
        boolean isEveryAttributeSetTheSame = true;
        
        for (int i = 1; i < sets.length; i++)
        {
            if (sets[i] != sets[0])
            {
                isEveryAttributeSetTheSame = false;
                break;
            }
        }
        
        return isEveryAttributeSetTheSame;
    }

    private void applyPrintAttributes(AttributeSet attrs,
                                      boolean      isVerticalJoinForSet)
    {
        //
        //  Vertical alignment is not supported by this Printer.
        //
        attrs.remove(AlignmentFactorVertical.class);
        
        attrs.add(fitToPages);
        
        attrs.add(WrapToFitPage.TRUE);
        
        if ((isVerticalJoinForSet) || 
            (isAttributeSetShared(attrs)))
        {
            attrs.add(SplitColumns.TRUE);
        }
    }

    private void paintGapAt(int  printerIndex,
                            Graphics2D g2, 
                            PageFormat pageFormat, 
                            int  componentCurrentY,
                            boolean isCalledFromAfterPrinter,
                            int subPageIndex)
    {
        GapPainter gapPainter = PrinterControlInfo.getGapPainter(controlInfos[printerIndex]);
        int y = 0;
        int topSpaceInSet = 0;
        int componentHeight = 0;
        if (gapPainter == null) 
            return;
                
        if (isCalledFromAfterPrinter)
        {
            if (!gapPainter.isToPaintAtPageBottom()) return; 
            topSpaceInSet = printers[printerIndex].getEmptySpaceAtFirstPageTop();
            componentHeight = printers[printerIndex].getComponentHeightOnPage(subPageIndex);
            y = (int)(pageFormat.getImageableY()) + componentCurrentY + topSpaceInSet + componentHeight;
        }
        else
        {
			topSpaceInSet = printers[printerIndex+1].getEmptySpaceAtFirstPageTop();
            y = (int)(pageFormat.getImageableY()) + componentCurrentY + topSpaceInSet - getGapHeight(printerIndex);
        }
        
        gapPainter.paintGapContents(this, printerIndex, g2, pageFormat, y);
    }

    private int printComponent(Graphics      graphics,
                               PageFormat    pageFormat,
                               int           pageIndex,
                               int           componentIndex,
                               String        label)
    {
        int  rc           = 0;
        boolean isLogging  = isToDebugPrinting();

        if (isLogging)
        {
             if (label == null)
             {
                  label = "component";
             }
             
             updatePrintJobStatus(this.getClass().getName() + 
                                  " printing " + label +
                                  " at index " + componentIndex);
        }
        
        rc = printers[componentIndex].print(graphics, pageFormat, pageIndex);
            
        if (isLogging)
        {
             if (label == null)
             {
                  label = "component";
             }
                
             updatePrintJobStatus("Return Code: " +
                                  ((rc == Printable.NO_SUCH_PAGE)
                                     ? "NO_SUCH_PAGE" : "PAGE_EXISTS"));
        }
        
        return rc;
    }

    private void setPageCount(int pageCount)
    {
        this.pageCount = pageCount;
    }

    private void setPrintedPageIndex(int printedPageIndex)
    {
        this.printedPageIndex = printedPageIndex;
    }
    
    private void shareDecorationAttributes()
    {
         //
         //  Copy the page decoration attributes of the primary Printer's 
         //  Attribute Set into each other Printer's Attribute Set.
         //
         PrintRequestAttributeSet primaryAttributeSet = getPrimaryPrinter().getAttributeSet();
         Attribute                attribute           = null;
         AttributeSet             tempSet             = new HashAttributeSet();
         Class []                 decorationClasses   = null;
         
         decorationClasses = AttributeClassifier.getPageDecorationAttributeClasses();

         //
         //  Copy this instance's Page Decoration Attributes into the collection. 
         // 
         for (int i = 0; i < decorationClasses.length; i++)
         {
             //
             //  Note that Offsets are NOT to be shared/copied.  
             //
             if ((decorationClasses[i] != OffsetLeft.class)
                  && 
                 (decorationClasses[i] != OffsetRight.class))
             {
                 attribute = primaryAttributeSet.get(decorationClasses[i]);
                 
                 if (attribute != null)
                 {
                     tempSet.add(attribute);
                 }
             }
         }
         
         AbstractComponentPrinter tablePrinter;
         PrintRequestAttributeSet tempTablePrinterAttributeSet;
         
         //
         //  Add the collected attributes to the other Printers' Attribute Sets.  
         //
         for (int i = 0; i < printers.length; i++)
         {
             if (i != primaryIndex)
             {
                 tablePrinter = printers[i];
             
                 //
                 //  If a Printer's Attribute Set is the primary one, 
                 //  do not bother to update it.  
                 //
                 tempTablePrinterAttributeSet = tablePrinter.getAttributeSet();
                 
                 if (tempTablePrinterAttributeSet != primaryAttributeSet)
                 {
                     tempTablePrinterAttributeSet.addAll(tempSet);
                 }
             }
         }
    }

    public int printPreview(Graphics2D        g2,
                         PageFormat     pageFormat,
                         int            pageIndex,
                         Point          visualBoundsOriginOnVirtualPage,
                         Rectangle      externalFormSizeOnVirtualPage,
                         float          externalScaleFactor)
    {
        AffineTransform        at                    = g2.getTransform();
        PrintCustomizer        customizer            = getPrintCustomizer();
        Rectangle              initialClip           = g2.getClipBounds();
        int                    result                = 0;
        int                    pageCount             = getPageCount();

        if (pageCount == -1)
        {
            pageCount = computePageCount(pageFormat);
        }
        
        if (pageIndex >= pageCount) 
        {
             result = Printable.NO_SUCH_PAGE;
        }
        else
        {
            if (customizer != null)
            {
                g2 = customizer.customizePrint(g2, pageFormat, pageIndex, this,
                                               getPrimaryPrinter().getAttributeSet(), 
                                               PRINT_PARAM_HOLDER);
            }
    
            printPageDecorations(g2, pageFormat, pageIndex, getDisplayPageCount());
    
            //
            //  Determine the location of the 
            //  content portion of the printed Page.
            //
            Rectangle pageContentRectangle = DECORATION_OPTIONS.pageContentRectangle;
            
            //
            //  Saved for restoring after the components are drawn.
            //
            Rectangle      saveClip             = null;
            AffineTransform saveTransform         = null;

            saveClip       = g2.getClipBounds();
            saveTransform  = g2.getTransform();
            
            result = printPreviewPage(g2, pageFormat, pageIndex, visualBoundsOriginOnVirtualPage, 
                                      externalFormSizeOnVirtualPage, externalScaleFactor, at, initialClip, 
                                      pageContentRectangle);
        
            if (result == Printable.PAGE_EXISTS)
            {
                 AbstractComponentPrinter.paintWatermark(g2, saveTransform, saveClip);
            }
       }
    
       return result;
    }
    

    private int printPreviewPage(Graphics2D        g2,
                              PageFormat     pageFormat,
                              int            pageIndex,
                              Point          visualBoundsOriginOnVirtualPage,
                              Rectangle      externalFormSizeOnVirtualPage,
                              float          externalScaleFactor,
                              AffineTransform at,
                              Rectangle      clipBox,
                              Rectangle      pageContentRectangle)
    {
        int       componentCurrentY           = 0;
        int       rc                          = 0;
        int       printerIndex                = getPrinterIndexForPage(pageIndex);
        int       topYOffsetForPage           = 0;
        int       bottomYOffsetForPage        = 0;
        int       subPagesPrinted             = 0;

        componentCurrentY    = pageContentRectangle.y - clipBox.y;

        //
        //  The visible part of the page, unscaled.
        //
        topYOffsetForPage    = externalFormSizeOnVirtualPage.y - visualBoundsOriginOnVirtualPage.y;
        bottomYOffsetForPage = externalFormSizeOnVirtualPage.y + externalFormSizeOnVirtualPage.height - 1 
                               - visualBoundsOriginOnVirtualPage.y;

        int top    = ((int)(topYOffsetForPage    / externalScaleFactor)); 
        int bottom = ((int)(bottomYOffsetForPage / externalScaleFactor));

        if (bottom < pageContentRectangle.y - 2)
        {
            //
            //  The visible part ends above the content portion of the page.
            //
            return rc;
        }
        
        topYOffsetForPage    = top    - pageContentRectangle.y;
        bottomYOffsetForPage = bottom - pageContentRectangle.y;

        computeOffsetInfo(pageIndex, printerIndex, topYOffsetForPage, false, startOffsetInfo);

        if (startOffsetInfo.pastEnd)
        {
            return rc;
        }
        
        computeOffsetInfo(pageIndex, printerIndex, bottomYOffsetForPage, true, endOffsetInfo);

        if (endOffsetInfo.pastEnd)
        {
            return rc;
        }
        
        if (startOffsetInfo.crossesGap)
        {
            //
            //  The top lies in the gap above a component; nothing is
            //  visible if the bottom lies in the same place.
            //
            if (startOffsetInfo.printerIndex == endOffsetInfo.printerIndex)
            {
                return rc;
            }
            
            startOffsetInfo.printerIndex += 1;
        }
    
        if (startOffsetInfo.beforeFirst)
        {
            startOffsetInfo.printerIndex = printerIndex;
        }       

        if (endOffsetInfo.printerIndex < 0)
        {
            endOffsetInfo.printerIndex = startOffsetInfo.printerIndex;
        }
        
        for (int i = startOffsetInfo.printerIndex; i <= endOffsetInfo.printerIndex; i++)
        {
            subPagesPrinted = pageIndex - PrinterControlInfo.getPageOffset(controlInfos[i]);
            printers[i].print(g2, pageFormat, subPagesPrinted);
            
            g2.setTransform(at);
            g2.setClip(clipBox);
            paintGapAt(i, g2, pageFormat, componentCurrentY, 
                       (i == printers.length - 1) || (PrinterControlInfo.getPageOffset(controlInfos[i + 1]) > pageIndex), 
                       subPagesPrinted);
        }

        return rc;
    }

    private void computeOffsetInfo(int               pageIndex,
                                   int               printerStartIndex,
                                   int               yOffsetForPage,
                                   boolean           isComputingEndInfo,
                                   VerticalOffsetInfo info)
    {
        int  subPagesPrinted       = 0;
        int  gapHeight             = 0;
        int  emptyAtFirstPageTop   = 0;
        int  yOffsetOfNextPage     = 0;
        int  continuationHeight    = 0;
        int  lastIndex             = controlInfos.length - 1;
        
        info.reset2();
        
        for (int i = printerStartIndex; i <= lastIndex; i++)
        {
            if (PrinterControlInfo.getPageOffset(controlInfos[i]) > pageIndex)
            {
                if (isComputingEndInfo)
                {
                    info.printerIndex = i - 1;
                }
                else
                {
                    info.pastEnd = true;
                }
                
                return;
            }
            
            subPagesPrinted = pageIndex - PrinterControlInfo.getPageOffset(controlInfos[i]);
            
            if (subPagesPrinted == 0)
            {
                emptyAtFirstPageTop = printers[i].getEmptySpaceAtFirstPageTop();
                emptyAtFirstPageTop -= 2;   // Adjust in favor of staying on page.
            }
            
            //
            //  End of this Printer's content on the page, 
            //  with a small margin.
            //
            yOffsetOfNextPage  = emptyAtFirstPageTop;
            yOffsetOfNextPage += printers[i].getComponentHeightOnPage(subPagesPrinted);
            yOffsetOfNextPage += 3;
                                                        
            if (subPagesPrinted > 0)
            {
                continuationHeight = printers[i].computeContinuationHeight(1.0f);
                yOffsetOfNextPage += continuationHeight;
            }
    
            if (i < lastIndex)
            {
                if (PrinterControlInfo.getGapPainter(controlInfos[i]) != null)
                {
                    gapHeight           = PrinterControlInfo.getGapHeight2(controlInfos[i]);
                }
                else
                {
                    gapHeight = 0;
                }
                
                yOffsetOfNextPage += gapHeight;
            }
            
            if (yOffsetForPage < emptyAtFirstPageTop - 2)
            {
                if (i == printerStartIndex)
                {
                    info.beforeFirst = true;
                    return;
                }
                
                info.printerIndex = i - 1;
                
                if (!isComputingEndInfo)
                {
                    info.crossesGap = true;
                }
                
                return;
            }
            
            if (yOffsetForPage < yOffsetOfNextPage)
            {
                info.printerIndex = i;
                return;
            }
        }

        if (isComputingEndInfo)
        {
            info.printerIndex = lastIndex;
        }
        else
        {
            info.pastEnd = true;
        }
    }

    private static class VerticalOffsetInfo
    {
        boolean beforeFirst    = false;
        boolean pastEnd        = false;
        boolean crossesGap     = false;
        int     printerIndex   = 0;

        void reset2()
        {
            //
            //  Clear the flags and the printer index.
            //
            beforeFirst  = false;
            pastEnd      = false;
            crossesGap   = false;
            printerIndex = -1;
        }
    }

    private static class ComponentListHostPanel extends JPanel
    {
        //
        //  Hosts all of the target components wrapped by the enclosing 
        //  List in a single column, so that they are laid out, and thus
        //  sized, before printing.
        //
        public ComponentListHostPanel(AbstractComponentPrinter [] printers)
        {
            super(new ColLayout(1, 2, 0, false));
            
            addPrinterComponents(printers);
        }
        
        private void addComponent(JComponent jc)
        {
            JScrollPane jsp = null;
            
            //
            //  A JTable inside a scroll pane is added through 
            //  its scroll pane.
            //
            if (jc instanceof JTable)
            { 
                jsp = ComponentUtility.findViewportScrollPane((Component)jc);
                
                if (jsp != null)
                {
                     add(jsp);
                     jsp.invalidate();
                }
                else
                {
                    add(jc);
                }
            }
            else
            {
                add(jc);
            }
            
            jc.invalidate();
        }

        private void addPrinterComponents(AbstractComponentPrinter [] printers)
        {
            for (int i = 0; i < printers.length; i++)
            {
                addComponent((JComponent)printers[i].getTargetComponent());
            }
            
            setDoubleBuffered(false);
            
            addNotify();
            synchronized (getTreeLock()) { validateTree(); }
        }
    }

    static class PrinterControlInfo
    {
        private GapPainter gapPainter       = null;
        private int                       gapHeight         = 0;
        private int                       pageOffset        = 0;
        private int                       startNewPageHeight = 72;

        static int setPageOffset(PrinterControlInfo info, 
                                 int                value)
        {
            info.pageOffset = value;
            return value;
        }

        static int getPageOffset(PrinterControlInfo    info)
        {
            return info.pageOffset;
        }

        static int decrementPageOffset(PrinterControlInfo info)
        {
            return info.pageOffset--;
        }

        static int getGapHeight2(PrinterControlInfo info)
        {
            return info.gapHeight;
        }

        static int getStartNewPageHeight2(PrinterControlInfo info)
        {
            return info.startNewPageHeight;
        }

        static int setGapHeight2(PrinterControlInfo info, 
                                 int                height)
        {
            info.gapHeight = height;
            return height;
        }

        static GapPainter setGapPainter2(PrinterControlInfo info,
                                              GapPainter painter)
        {
            info.gapPainter = painter;
            return painter;
        }

        static int setStartNewPageHeight2(PrinterControlInfo info,
                                          int                startNewPageHeight)
        {
            info.startNewPageHeight = startNewPageHeight;
            return startNewPageHeight;
        }

        static GapPainter getGapPainter(PrinterControlInfo info)
        {
            return info.gapPainter;
        }
    }

/**
 * Utility component for painting short pieces of text into
 * the gap between components allowed to start on the page
 * together.
 */
public static class StringGapPainter implements GapPainter
{
    private final String text;
    private final Color  color;
    private final Font   font;
    private final int    horizontalOffset;
    private final int    verticalOffset;
    private final int    alignment;

    //
    //  Whether to also paint the gap below a component 
    //  that ends on the page.
    //
    private boolean      paintAtPageBottom    = false;
    
    /**
     * Sets up the painter to draw a specified text string 
     * in the specified gap area, starting at the left edge.
     * 
     * @param    text             The text to draw.
     */
    public StringGapPainter(String text)
    {
        this(text, Color.BLACK, FontConstants.DEFAULT_FONT, 0, 0, SwingConstants.LEFT);
    }
    
    /**
     * Sets up the painter to draw specified text for the 
     * specified gap position, left aligned, with a certain
     * horizontal offset.
     * 
     * @param    text               The text to draw.
     * @param    horizontalOffset   The offset added to the horizontal
     *                              position of the text.
     */
    public StringGapPainter(String text,
                            int    horizontalOffset)
    {
        this(text, Color.BLACK, FontConstants.DEFAULT_FONT, 
             horizontalOffset, 0, SwingConstants.LEFT);
    }

    /**
     * Sets up the painter to draw specified text for the 
     * specified gap position, with a certain type of alignment.
     * 
     * @param    text             The text to draw.
     * @param    horizontalOffset The offset added to the horizontal
     *                            position of the text.
     * @param    alignment        The alignment to use in printing
     *                            the text --- SwingConstants.LEFT, 
     *                            SwingConstants.CENTER or 
     *                            SwingConstants.RIGHT.
     */
    public StringGapPainter(String text,
                            int    horizontalOffset,
                            int    alignment)
    {
        this(text, Color.BLACK, FontConstants.DEFAULT_FONT, 
             horizontalOffset, 0, alignment);
    }

    /**
     * Sets up the painter to draw specified text for the 
     * specified gap position at a specific offset, with 
     * the specified alignment.
     * 
     * @param    text             The text to draw.
     * @param    horizontalOffset The offset added to the horizontal
     *                            position of the text.
     * @param    verticalOffset   The distance of the top of the 
     *                            text below the top of the 
     *                            associated gap area on the page.
     * @param    alignment        The alignment to use in printing
     *                            the text --- SwingConstants.LEFT, 
     *                            SwingConstants.CENTER or 
     *                            SwingConstants.RIGHT.
     */
    public StringGapPainter(String text,
                            int    horizontalOffset,
                            int    verticalOffset,
                            int    alignment)
    {
        this(text, Color.BLACK, FontConstants.DEFAULT_FONT, 
             horizontalOffset, verticalOffset, alignment);
    }

    /**
     * Sets up the painter to draw specified text for the 
     * specified gap position at a specific offset, with 
     * the specified alignment, color, and font.
     * 
     * @param    text             The text to draw.
     * @param    color            The color in which to draw the text.
     * @param    font             The font in which to draw the text.
     * @param    horizontalOffset The offset added to the horizontal
     *                            position of the text.
     * @param    verticalOffset   The distance of the top of the 
     *                            text below the top of the 
     *                            associated gap area on the page.
     * @param    alignment        The alignment to use in printing
     *                            the text --- SwingConstants.LEFT, 
     *                            SwingConstants.CENTER or 
     *                            SwingConstants.RIGHT.
     */
    public StringGapPainter(String text,
                            Color  color,
                            Font   font,
                            int    horizontalOffset,
                            int    verticalOffset,
                            int    alignment)
    {
        if ((alignment == SwingConstants.LEFT)   ||
            (alignment == SwingConstants.CENTER) ||
            (alignment == SwingConstants.RIGHT))
        {
            //  We are good.
        }
        else
        {
            throw new IllegalArgumentException("Invalid Horizontal Alignment.  Must be " +
                                               "SwingConstants.LEFT, SwingConstants.CENTER, " +
                                               "or SwingConstants.RIGHT.");
        }
        
        this.text             = text;
        this.color            = color;
        this.font             = font;
        this.horizontalOffset = horizontalOffset;
        this.verticalOffset   = verticalOffset;
        this.alignment        = alignment;
    }

    public boolean isToPaintAtPageBottom()
    {
        return paintAtPageBottom;
    }

    public void paintGapContents(AbstractComponentListPrinter printerList,
                                 int              printerIndex,
                                 Graphics2D       g2,
                                 PageFormat       pageFormat,
                                 int              lineTop)
    {
        FontMetrics fm          = g2.getFontMetrics(font);
        int         baseline    = 0;
        int         x           = 0;
        int         stringWidth = 0;

        x             = (int)(pageFormat.getImageableX());
    
        if (alignment == SwingConstants.LEFT)
        {
            x += 2;
        }
        else
        {
            int ix = (int)(pageFormat.getImageableWidth());
            
            stringWidth = fm.stringWidth(text);
            
            if (alignment == SwingConstants.CENTER)
            {
                x += (ix - stringWidth)/2;
            }
            else
            {
                x += (ix - stringWidth) - 2*2;
            }
        }

        x += horizontalOffset;
        baseline      = lineTop + fm.getAscent() + verticalOffset;
        
        g2.setColor(color);
        g2.setFont(font);
        g2.drawString(text, x, baseline);
    }
    
    public void setToPaintAtPageBottom(boolean paintAtPageBottom)
    {
        this.paintAtPageBottom = paintAtPageBottom;
    }
}


/**
 * Utility component for painting lines  
 * into any gap area between components allowed to start on a 
 * page together, on every such page they occur on.
 */
public static class LineGapPainter implements GapPainter
{
    private final Color  color;
    private final BasicStroke stroke;
    private final int    lineLength; 
    
    //
    //  Offset of the line below the top of the gap (>= 0),  
    //  or (< 0) the line is put in the middle of the gap.  
    //
    private final int    verticalOffset;
    
    //
    //  Whether to also paint the gap below a component 
    //  that ends on the page.
    //
    private boolean      paintAtPageBottom    = false;
    
    public LineGapPainter()
    {
        this(PageDecorationUtility.getFooterLineColor(),
             PageDecorationUtility.getFooterLineStroke(),
             10, -1);
    }
    
    public LineGapPainter(int verticalOffset)
    {
        this(PageDecorationUtility.getFooterLineColor(),
             PageDecorationUtility.getFooterLineStroke(),
             10, verticalOffset);
    }

    public LineGapPainter(Color color,
                          int   verticalOffset)
    {
        this(color, PageDecorationUtility.getFooterLineStroke(),
             10, verticalOffset);
    }

    public LineGapPainter(Color color,
                          float width,
                          int   lineLength,
                          int   verticalOffset)
    {
        this(color, new BasicStroke(width), lineLength, verticalOffset);
    }

    public LineGapPainter(Color      color, 
                          BasicStroke stroke, 
                          int        lineLength, 
                          int        verticalOffset)
    {
        this.color          = color;
        this.stroke         = stroke;
        this.lineLength     = lineLength;
        this.verticalOffset = verticalOffset;
    }

    public boolean isToPaintAtPageBottom()
    {
        return paintAtPageBottom;
    }

    public void paintGapContents(AbstractComponentListPrinter printerList,
                                 int              printerIndex,
                                 Graphics2D       g2,
                                 PageFormat       pageFormat,
                                 int              lineTop)
    {
        int y = lineTop;
        
        if (verticalOffset >= 0)
        {
        	//
        	//  Offset from the top of the gap by the requested offset.
        	//
            y += verticalOffset;
        }
        else
        {
        	//
        	//  Plop the line in the middle of the gap (row of pixels).
        	//
            y += printerList.getGapHeight(printerIndex)/2 - 1;
        }
        
        PageDecorationUtility.printHorizontalLineAt(g2, pageFormat, color, stroke, y, lineLength);
    }

    public void setToPaintAtPageBottom(boolean paintAtPageBottom)
    {
        this.paintAtPageBottom = paintAtPageBottom;
    }
}

}
