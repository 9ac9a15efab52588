package jpdf.printer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterGraphics;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

import jpdf.ability.ContentAlignable;
import jpdf.ability.PageBreakAdjuster;
import jpdf.attribute.AlignmentFactorHorizontal;
import jpdf.attribute.AlignmentFactorVertical;
import jpdf.manage.PrintCustomizationFacade;
import jpdf.manage.PrintManager;
import jpdf.utility.AttributeSetFactory;
import jpdf.utility.PageDecorationUtility;
import jpdf.wrap.EllipsisEliminatorGraphics2DWrapper;

import priritec.gui.utility.ComponentUtility;

/**
 * A printer class for printable components.  This generic component printer
 * provides default behavior that fits a broad range of different components.  
 *     
 */
	
@SuppressWarnings("serial")
public class GenericComponentPrinter 
       extends AbstractComponentPrinter 
       implements ContentAlignable {
 
	/**  Constant indicating a page printing mode where an image is used
	     to print every page. */
	public static final int USE_IMAGE = 0;

	/**  Constant indicating a page printing mode where the component is 
	     drawn directly onto each page (it is not drawn as an image). */
	public static final int DONT_USE_IMAGE = 1;
	
	/**  Constant indicating a page printing mode where an image is used
	     if the component needs to be printed on multiple pages and the
	     component is drawn directly onto each page otherwise. */
	public static final int USE_IMAGE_IF_MULTIPAGE = 2;

	/* The default print mode.  By default, the print
	   mode is USE_IMAGE. */
	private static int defaultPrintMode = USE_IMAGE;
	
	/* Flag indicating if window decorations should be drawn using the 
	   platform's native look and feel. */
	private static boolean useNativeWindowDecorations = false;
	
	/* The size of the clipped region of the target component */
	private final Dimension clipSize = new Dimension(0, 0);
	
	/* The origin of the clipped region of the target component; a negative
	   x means that no clip is set */
	private final Point clipOrigin = new Point(-1, -1);
	
	/* The print mode.  One of: 
	    - GenericComponentPrinter.USE_IMAGE
	    - GenericComponentPrinter.DONT_USE_IMAGE
	    - GenericComponentPrinter.USE_IMAGE_IF_MULTIPAGE	 */
	private final int printMode;
	
	/*  The Look and Feel to use when creating the window decoration. */
	private final LookAndFeel decorationLookAndFeel;
	
	/*  The current Look and Feel at the time the instance is created. */
	private final LookAndFeel originalLookAndFeel = UIManager.getLookAndFeel();
	
	/*  An internal frame containing the decoration for the target window */
	protected final JInternalFrame WINDOW_DECORATION_INTERNAL_FRAME;
	
	/* Array holding page break locations for the current print task */
	private int[] pageBreaks = new int[10];
	
	/* The page bottom empty space for the last page of the current print task */
	private int emptySpaceAtLastPageBottom = 0;
  
    /////////////////////
    // Constructors.
    /////////////////////
     
    /** 
     * Constructor.
     *
     * @param component A printable component.
     * @param title A title for the printed document.
     */
    public GenericComponentPrinter(Component component, String title) {
    	// The default mode is read once here. Changing it later does not affect printers already
    	// created.
    	this(component, title, getDefaultPrintMode());
    }
    
    
    /** 
     * Constructor
     *
     * @param component A printable component.
     * @param title A title for the printed document.
     * @param attributeSet An attribute set.
     */
    public GenericComponentPrinter(Component component, 
                                   String title, 
                                   AttributeSet attributeSet) {
        this(component, title, getDefaultPrintMode(), attributeSet);
    }
    
    
    /** 
     * Constructor
     *
     * @param component A printable component.
     * @param title A title for the printed document.
     * @param printMode The print mode.  One of: 
     *     GenericComponentPrinter.USE_IMAGE
     *     GenericComponentPrinter.DONT_USE_IMAGE
     *     GenericComponentPrinter.USE_IMAGE_IF_MULTIPAGE  
     */
    public GenericComponentPrinter(Component component, 
                                   String title, 
                                   int printMode) {
    	// The public constructors never show the progress indicator.
    	super(component, title, false);
        this.printMode = printMode;
        
        // decorationLookAndFeel must be assigned before createWindowDecoration runs, because that
        // method reads it. Non-window components get no decoration.
        if (component instanceof Window) {
	        if (isToUseNativeWindowDecorations()) {
	            // Null when the current look and feel is already native or the system one fails to
	            // load. The decoration then uses the current look and feel.
	            decorationLookAndFeel = getSystemLookAndFeel();
	        } else {
	            decorationLookAndFeel = null;
	        }
	        
	        WINDOW_DECORATION_INTERNAL_FRAME = createWindowDecoration(component);
        } else {
            decorationLookAndFeel = null;
        	WINDOW_DECORATION_INTERNAL_FRAME = null;
        }
    }
        
    
    /** 
     * Constructor
     *
     * @param component A printable component.
     * @param title A title for the printed document.
     * @param printMode The print mode.
     * @param attributeSet An attribute set.
     */
    public GenericComponentPrinter(Component component, 
                                   String title, 
                                   int printMode, 
                                   AttributeSet attributeSet) {
    	super(component, title, attributeSet, false);
        this.printMode = printMode;
        
        if (component instanceof Window) {
            if (isToUseNativeWindowDecorations()) {
                decorationLookAndFeel = getSystemLookAndFeel();
            } else {
                decorationLookAndFeel = null;
            }
            
            WINDOW_DECORATION_INTERNAL_FRAME = createWindowDecoration(component);
        } else {
            decorationLookAndFeel = null;
        	WINDOW_DECORATION_INTERNAL_FRAME = null;
        }
    }
    
    
	/**
     * Constructor
     *
     * @param component A printable component.
     * @param title A title for the printed document.
     * @param printMode The print mode.  One of: 
     *     GenericComponentPrinter.USE_IMAGE
     *     GenericComponentPrinter.DONT_USE_IMAGE
     *     GenericComponentPrinter.USE_IMAGE_IF_MULTIPAGE  
     * @param displayProgressIndicator Controls whether to display the 
     *     progress indicator.
     */
    GenericComponentPrinter(Component component, 
        					String title, 
        					int printMode, 
        					boolean displayProgressIndicator) {
    	super(component, title, displayProgressIndicator);
        this.printMode = printMode;
        
        if (component instanceof Window) {
	        if (isToUseNativeWindowDecorations()) {
	            decorationLookAndFeel = getSystemLookAndFeel();
	        } else {
	            decorationLookAndFeel = null;
	        }
	        
	        WINDOW_DECORATION_INTERNAL_FRAME = createWindowDecoration(component);
        } else {
            decorationLookAndFeel = null;
        	WINDOW_DECORATION_INTERNAL_FRAME = null;
        }
    }
        
    
    //////////////////////////////////////////
    // AbstractComponentPrinter interface
    //////////////////////////////////////////
    
    /**
     * Clips pages containing the target component to a specific subregion
     * of the component, starting at the upper left corner.
     *
     * @param width The number of pixels to print in the horizontal direction.
     * @param height The number of pixels to print in the vertical direction.
     * 
     * @see #clipTargetComponent(int, int, int, int)
     * @see #clipTargetComponentToActualSize()
     * @see #clipTargetComponentToPreferredSize()
     */
    public void clipTargetComponent(int width, int height) {
        clipTargetComponent(width, height, 0, 0);
    }


    /**
     * Clips pages containing the target component to a specific 
     * rectangular subregion of the component.  
     *
     * @param width The number of pixels to print in the horizontal direction.
     * @param height The number of pixels to print in the vertical direction.
     * @param left The number of pixels to ignore starting at the left.
     * @param top The number of pixels to ignore starting at the top.
     * 
     * @see #clipTargetComponent(int, int)
     * @see #clipTargetComponentToActualSize()
     * @see #clipTargetComponentToPreferredSize()
     */
    public void clipTargetComponent(int width, int height, int left, int top) {
    	int targetComponentWidth = TARGET_COMPONENT.getWidth();
    	int targetComponentHeight = TARGET_COMPONENT.getHeight();
    	
    	// Negative offsets are clamped to 0. Width and height are then cut so the clip stays
    	// inside the component. Example: in a 300-pixel-wide component, left 250 with width 100
    	// becomes width 50.
    	if (left < 0) {
    		left = 0;
    	}

    	if (top < 0) {
    		top = 0;
    	}
    	
    	if (left + width > targetComponentWidth) {
    		width = targetComponentWidth - left;
    	}
    	
    	if (top + height > targetComponentHeight) {
    		height = targetComponentHeight - top;
    	}

    	clipSize.width = width;
    	clipSize.height = height;
    	// A non-negative x turns the clip on for every later paint and size query.
    	clipOrigin.x = left;
    	clipOrigin.y = top;
    }
    
    
    /**
     * Removes the clip so that the target component is printed at its 
     * actual size.
     * 
     * @see #clipTargetComponent(int, int)
     * @see #clipTargetComponent(int, int, int, int)
     * @see #clipTargetComponentToPreferredSize()
     */
    public void clipTargetComponentToActualSize() {
    	clipSize.width = 0;
    	clipSize.height = 0;
    	// A negative x switches clipping off; getTargetComponentPrintSize then reports the
    	// component's own size.
    	clipOrigin.x = -1;
    	clipOrigin.y = -1;
    }

    
    /**
     * Clips pages containing the target component to the rectangular 
     * subregion defined by the target component's preferred size.
     * 
     * @see #clipTargetComponent(int, int)
     * @see #clipTargetComponent(int, int, int, int)
     * @see #clipTargetComponentToActualSize()
     */
    public void clipTargetComponentToPreferredSize() {
    	Dimension preferredComponentSize = TARGET_COMPONENT.getPreferredSize();
    	clipTargetComponent(preferredComponentSize.width, 
    	                    preferredComponentSize.height);
    }

    

    //////// Generic Printing Methods ///////////
    
	/**
	 * Gets the default print mode.
	 *
	 * @return The default print mode.
	 */
	public static int getDefaultPrintMode() {
		return defaultPrintMode;
	}
	
	
	/**
	 * Gets the print mode of this printer.
	 *
	 * @return The print mode.
	 */
	public int getPrintMode() {
		return printMode;
	}
	
	
	/**
	 * Gets the page bottom empty space at the last page.
	 *
	 * @return The page bottom empty space at the last page.
	 */
	public int getEmptySpaceAtLastPageBottom() {
		return emptySpaceAtLastPageBottom;
	}
	
	
	/**
     * Indicates which types of fit to page scaling are supported by this 
     * generic component printer.
     * 
     * @return Returns a combination of the following flags indicating 
     *     the supported types of fit to page scaling (the actual value
     *     returned is the binary OR of the various flags):<br>
     *     &nbsp;&nbsp;&nbsp;&nbsp;1 - Fit Horizontally: The printed 
     *     content can be scaled to fit the page width.<br>
     *     &nbsp;&nbsp;&nbsp;&nbsp;2 - Fit Vertically: The printed 
     *     content can be scaled to fit the page height.<br>
     */
    public int getFitScalingSupportCode() {
     	// 3 is fit horizontally (1) OR fit vertically (2). Vertical fitting is offered only to
     	// components that set their own page breaks.
     	if (TARGET_COMPONENT instanceof PageBreakAdjuster) {
    		return 3;
    	}
    	
    	return 1;
    }
    
    
	/**
	 * Gets the number of pixels ignored starting at the left edge of 
	 * the target component.
	 *
	 * @return The number of pixels ignored starting at the left edge of 
	 * the target component.
	 */
	public int getTargetComponentClipStartX() {
		return clipOrigin.x;
	}
	
	
	/**
	 * Gets the number of pixels ignored starting at the top edge of 
	 * the target component.
	 *
	 * @return The number of pixels ignored starting at the top edge of 
	 * the target component.
	 */
	public int getTargetComponentClipStartY() {
		return clipOrigin.y;
	}


	/**
	 * Gets the maximum number of pixels printed along the y-axis.
	 *
	 * @return The maximum number of pixels printed along the y-axis.
	 */
	public int getTargetComponentClipToHeight() {
		return clipSize.height;
	}

	
	/**
	 * Gets the maximum number of pixels printed along the x-axis.
	 *
	 * @return The maximum number of pixels printed along the x-axis.
	 */
	public int getTargetComponentClipToWidth() {
		return clipSize.width;
	}

	
	/**
	 * Gets the size of the target component.
	 *
	 * @return The size of the target component.
	 */
	public Dimension getTargetComponentPrintSize() {
		// Returns the clip field itself, not a copy, so changes by a caller alter the clip.
		if (clipOrigin.x >= 0) {
			return clipSize;
		}
		
		return TARGET_COMPONENT.getSize();
	}
	
	
	/**
     * Indicates whether the background color is supported by this generic 
     * component printer.
     * 
     * @return Always returns false.
     */
    public boolean isBackgroundColorSupported() {
    	return false;
    }

   
	/**
	 * Flags whether the featured content can be horizontally aligned to
	 * a specified alignment factor.
	 *
	 * @return Returns true if the content's horizontal alignment is
	 *      modifiable.
	 */
	public boolean isHorizontallyAlignable() {
		return true;
	}
	
	
	/**
	 * Indicates whether the page is printed with an image.
	 *
	 * @return False if the print mode is USE_IMAGE or 
	 *      USE_IMAGE_IF_MULTIPAGE, otherwise the inherited setting.
	 */
	public boolean isToPrintWithImage() {
		if ((printMode == USE_IMAGE) || (printMode == USE_IMAGE_IF_MULTIPAGE)) {
			return false;
		}
		
		return super.isToPrintWithImage();
	}

	
	/**
	 * Gets the setting to use native window decorations when printing 
	 * windows.
	 *
	 * @return Returns true if native window decorations should be used, 
	 * false otherwise.
	 */
	public static boolean isToUseNativeWindowDecorations() {
		return useNativeWindowDecorations;
	}

	
	/**
	 * Flags whether the featured content can be vertically aligned to a 
	 * specified alignment factor.
	 *
	 * @return Returns true if the content's vertical alignment is 
	 * modifiable, false otherwise.
	 */
	public boolean isVerticallyAlignable() {
		// Content of a PageBreakAdjuster is not vertically aligned.
		if (TARGET_COMPONENT instanceof PageBreakAdjuster) {
			return false;
		}

		return true;
	}
	
	
	/**
	 * Prints the specified component using the default print mode and
	 * the default attribute set, without the print setup dialog.
	 *
	 * @param component A printable component.
	 * @param title The title for the printed document. This title does
	 *     not appear in the print dialog.
	 */
	public static void printComponent(Component component, String title) {
		PrintRequestAttributeSet attributeSet =
			AttributeSetFactory.buildFromDefaultAttributeSet(true);

		printComponent(component, 
		               title, 
		               attributeSet, 
		               getDefaultPrintMode(), 
		               false,
		               PrintCustomizationFacade.isStatusDisplayedByDefault(),
                       false); 
	}

	
	/**
	 * Prints the specified component using the default print mode,
	 * without the print setup dialog.
	 *
	 * @param component A printable component to print.
	 * @param attributeSet An attribute set.
	 */
	public static void printComponent(Component component,
								      PrintRequestAttributeSet attributeSet) {
		printComponent(component,
					   getTitleForComponent(component), 
					   attributeSet,
					   getDefaultPrintMode(), 
					   false, 
					   PrintCustomizationFacade.isStatusDisplayedByDefault(),
                       false); 
	}
	
	
	/**
	 * Prints the specified component.  This printing method displays a
	 * dialog for printer setup.
	 *
	 * @param component A printable component.
	 * @param title The title for the printed document. This title does not
	 *     appear on the print dialogs.
	 * @param printAttributeSet An attribute set.
	 */
	public static void printComponent(Component component, 
                                      String title, 
                                      PrintRequestAttributeSet printAttributeSet) {
		printComponent(component, 
					   title, 
		               printAttributeSet,
		               getDefaultPrintMode(), 
		               true,
		               PrintCustomizationFacade.isStatusDisplayedByDefault(),
		               false); 
	}


	/**
	 * Prints the specified component without the print setup dialog.
	 *
	 * @param component A printable component.
	 * @param title The title for the printed document. This title does not
	 *     appear on the print dialogs.
	 * @param printAttributeSet An attribute set.
	 * @param printMode The print mode.  One of: 
	 *     GenericComponentPrinter.USE_IMAGE
	 *     GenericComponentPrinter.DONT_USE_IMAGE
	 *     GenericComponentPrinter.USE_IMAGE_IF_MULTIPAGE  
	 * @param displayPrintProgressDialog Controls whether to display
	 *     the print progress dialog.
	 * @param displayPrinterChoiceDialog Controls whether to display the 
	 *     printer choice dialog.
	 */
	public static void printComponent(Component component,
									  String title,
									  PrintRequestAttributeSet printAttributeSet,
									  int printMode,
									  boolean displayPrintProgressDialog,
									  boolean displayPrinterChoiceDialog) {
		Printable printable = null;
			
		// A Printable component prints itself, so title and printMode are not used in this branch.
		if (component instanceof Printable) {
			printable = (Printable)component;
			
			PrintManager.printPrintable(printable, 
			                            printAttributeSet, 
			                            null, 
			                            null,
						                false,
						                displayPrintProgressDialog,
                                        displayPrinterChoiceDialog); 
		} else {
			printable = new GenericComponentPrinter(component, title, printMode);
			
			// Sets the attribute set on the printer only when one is given.
			if (printAttributeSet != null) {
				((AbstractComponentPrinter)printable).setAttributeSet(
					                                          printAttributeSet);
			}
			 
			PrintManager.printPrintable(printable, 
			                            printAttributeSet, 
			                            null, 
			                            null,
					                    false,
					                    displayPrintProgressDialog,
                                        displayPrinterChoiceDialog); 
		}
	}

	
	/**
	 * Prints the specified component.
	 *
	 * @param component A printable component.
	 * @param title The title for the printed document. This title does not
	 *     appear on the print dialogs.
	 * @param printAttributeSet An attribute set.
	 * @param printMode The print mode.  One of: 
	 *     GenericComponentPrinter.USE_IMAGE
	 *     GenericComponentPrinter.DONT_USE_IMAGE
	 *     GenericComponentPrinter.USE_IMAGE_IF_MULTIPAGE  
	 * @param displayPrintSetupDialog Controls whether to display
	 *     the print setup dialog (page setup/options).
	 * @param displayPrintProgressDialog Controls whether to display
	 *     the print progress dialog.
	 * @param displayPrinterChoiceDialog Controls whether to display the 
	 *     printer choice dialog.
	 */
	public static void printComponent(Component component,
									  String title,
									  PrintRequestAttributeSet printAttributeSet,
									  int printMode,
									  boolean displayPrintSetupDialog,
									  boolean displayPrintProgressDialog,
									  boolean displayPrinterChoiceDialog) {
		Printable printable = null;
			
		if (component instanceof Printable) {
			printable = (Printable)component;
			
			PrintManager.printPrintable(printable, 
			                            printAttributeSet, 
			                            null, 
			                            null,
						                displayPrintSetupDialog,
						                displayPrintProgressDialog,
                                        displayPrinterChoiceDialog); 
		} else {
			printable = new GenericComponentPrinter(component, title, printMode);
			
			if (printAttributeSet != null) {
				((AbstractComponentPrinter)printable).setAttributeSet(
					                                          printAttributeSet);
			}
			 
			PrintManager.printPrintable(printable, 
			                            printAttributeSet, 
			                            null, 
			                            null,
					                    displayPrintSetupDialog,
					                    displayPrintProgressDialog,
                                        displayPrinterChoiceDialog); 
		}
	}


    /**
     * Sets the default print mode.
     *
     * @param printMode The print mode.  One of:
     *     GenericComponentPrinter.USE_IMAGE
     *     GenericComponentPrinter.DONT_USE_IMAGE
     *     GenericComponentPrinter.USE_IMAGE_IF_MULTIPAGE
     * @throws IllegalArgumentException Thrown if the print mode is not valid.
     */
    public static void setDefaultPrintMode(int printMode) {
        // Only the three mode constants are accepted. The constructors take any int without
        // checking.
        if (printMode != USE_IMAGE && printMode != DONT_USE_IMAGE &&
        	printMode != USE_IMAGE_IF_MULTIPAGE) {
            throw new IllegalArgumentException(
                            "Invalid Print Mode: " + printMode);
        }
        
        defaultPrintMode = printMode;
    }
    
    
    /**
     * Sets whether native window decorations should be used when printing 
     * windows.  
     *
     * @param useNativeWindowDecorations Set to true use native window
     *     decorations, or false otherwise.
     */
    public static void setToUseNativeWindowDecorations(
    		                        boolean useNativeWindowDecorations) {
    	GenericComponentPrinter.useNativeWindowDecorations = 
    		useNativeWindowDecorations;
    }
 
    
	///////////////////////////////////
	// Methods
	///////////////////////////////////

	/**
	 * Provide an opportunity for a PageBreakAdjuster to adjust a page 
	 * break.  
	 * 
	 * @param component The target component.
	 * @param pageNo The zero-based index of the page.
	 * @param bottomOffset The offset (in points) of the current candidate
	 *     page break.
	 * @param scaleFactor The scale factor.
	 * @param availablePageHeight The available page height.
	 * @return The number of points by which the current candidate page 
	 *     break should be adjusted.
	 */
	protected int adjustCandidatePageBreakOffset(Component component, 
                                                 int pageNo, 
                                                 int bottomOffset, 
                                                 float scaleFactor, 
                                                 int availablePageHeight) {
		int reduceOffsetBy = 0;

		// Components that are not a PageBreakAdjuster never move a break.
		if (component instanceof PageBreakAdjuster) {
			reduceOffsetBy = ((PageBreakAdjuster)component).adjustCandidatePageBreakOffset(
                                              pageNo, 
                                              bottomOffset, 
                                              scaleFactor, 
			                                  availablePageHeight);
		}

		return reduceOffsetBy;
	}
	
	
    /**
     * Computes how many rows and columns are required to print all
     * of the page content.
     * 
     * @param pageFormat A page format object.
     * @param attributeSet An attribute set.
     * @param pageGridDimension A dimension holding size information for the page grid.
     */
    protected void computePageGridSize(PageFormat pageFormat, 
    		                           AttributeSet attributeSet, 
    		                           Dimension pageGridDimension) {
        ContinuationStringPainter continuationPainter = null;
        Dimension pageContentSize = null;
        int availablePageHeight = -1;
        int availablePageWidth = -1;
        int columns = 1;
        int rows = 0;
        int pageContentHeight = 0;
        int pageContentWidth = 0;
        int previousRowsBottomY = 0;
        float scaleFactor = 0;
        
		continuationPainter = getContinuationPainter();
        
    	// First, compute the scale factor to use.
        scaleFactor = computeScaleFactor(pageFormat, 
    	                                 attributeSet,
                                         SCALE_FACTOR_INFO_HOLDER);

        // Next, compute content size based on scaling factor
        pageContentSize = getTargetComponentPrintSize();
        
        // Rounds to the nearest pixel. Example: 801 at scale 0.5 is 400.5, stored as 401.
        pageContentWidth = (int)((pageContentSize.width * scaleFactor) + .5f);        
        pageContentHeight = (int)((pageContentSize.height * scaleFactor) + .5f);        
        
    	// First, compute number of columns regardless of fit mode.
    	availablePageWidth = PageDecorationUtility.computeAvailablePageWidth(
													pageFormat, 
													attributeSet, 
													DECORATION_OPTIONS, 
													0);
        
        if (pageContentWidth > availablePageWidth && 
        	getPrintMode() != DONT_USE_IMAGE) {
            // Rounds the column count up. Example: 1200 content on a 500-pixel page gives 2.4 +
            // .999 = 3.399, so 3 columns. DONT_USE_IMAGE always stays at one column, however wide
            // the content is.
            columns += (int)((float)pageContentWidth / availablePageWidth + .999f) - 1;
        }
        
        // Update available page width to include impact of spanning columns
        availablePageWidth *= columns;
        
        PRINT_PARAM_HOLDER.scaleFactor = scaleFactor;
        
        // Second, compute number of rows.
        boolean doneComputingRows = false;
        
        //  In all cases, the continuation string should not affect page 
        //  numbers
        PRINT_PARAM_HOLDER.pageNo = getDisplayPageNumberOffset();

        // Each pass adds one row of pages and advances previousRowsBottomY to that row's bottom,
        // in scaled pixels. Zero content height still yields one row.
        while (!doneComputingRows) {
            rows++;
            // The page number is advanced before the available height is computed, so each page's
            // decorations are measured with its own number. Counting starts from the display page
            // number offset.
            PRINT_PARAM_HOLDER.pageNo++;
            
            availablePageHeight = PageDecorationUtility.computeAvailablePageHeight(
                                                 pageFormat, 
                                                 attributeSet, 
                                                 DECORATION_OPTIONS, 
                                                 PRINT_PARAM_HOLDER);
            
            // Only the first page loses the configured top empty space. Every later page loses the
            // continuation string height instead, matching what printTargetComponent paints.
            if (rows == 1) {
                 availablePageHeight -= getEmptySpaceAtFirstPageTop();
            } else if (continuationPainter != null) {
                 availablePageHeight -= 
                     continuationPainter.computeHeight(scaleFactor);
            }
            
            previousRowsBottomY += availablePageHeight;
            
            // Tested before any page break adjustment, so the last page is never shortened by a
            // PageBreakAdjuster.
            doneComputingRows = (previousRowsBottomY >= pageContentHeight);
            
            if (!doneComputingRows) {
                // Give a PageBreakAdjuster the opportunity to adjust the page 
                // break.                
                int pageBreakAdjustment = 
                    adjustCandidatePageBreakOffset(
                                TARGET_COMPONENT, 
                                rows - 1, 
                                previousRowsBottomY,
                                scaleFactor, 
                                availablePageHeight);
                                
                if (pageBreakAdjustment > 0) {
                    // The adjuster answers in points; multiplying by the scale factor turns it
                    // into scaled pixels, rounded. Example: 30 points at 0.5 gives 15.
                    int targetComponentPixelAdjustment = 
                     	(int)((float)pageBreakAdjustment * 
                                      scaleFactor + .5f);
                     	
                     	//  If the page break adjustment results in a dramatically
                     	//  short page, try to restore the adjustment to the 
                     	//  adjusted page's top.  Apply this rule only if the page
                     	//  break adjustment is not being applied to the first
                     	//  page or if no first-page empty space has been 
                     	//  configured.
                     	if ((((availablePageHeight -
                     		   targetComponentPixelAdjustment )) < 72) &&
                     	   ((rows > 1) || (getEmptySpaceAtFirstPageTop() == 0))) {
                      	
                     	// Keeps the shortened page at least 72 pixels tall. Example: with 100
                     	// available and an adjustment of 50, the page would hold 50. The
                     	// adjustment drops to 28 so the page holds 72. Pages with 72 or less
                     	// available get no adjustment.
                     	if ((availablePageHeight) <= 72) {
                     		targetComponentPixelAdjustment = 0;
                     	} else {
                     		targetComponentPixelAdjustment = 
                     			availablePageHeight - 72;
                     	}
                     }

                     // Moving the break up pushes the cut-off content onto the next page. The next
                     // page's height is still added in full from this lower bottom.
                     previousRowsBottomY -= targetComponentPixelAdjustment;
                 }
            }
                      
            // The array starts with 10 slots. It is replaced before index rows - 1 would be
            // written past its end.
            if (rows - 1 >= pageBreaks.length) {
            	pageBreaks = expandOffsetArrayByRatio(
                                      pageBreaks, 
                                      pageContentHeight, 
                                      previousRowsBottomY);
            	
            }
                        
        	pageBreaks[rows - 1] = previousRowsBottomY;
        }
            
    	// The last break always becomes the content height, because the running bottom usually
    	// overshoots it. Only indices below rows are valid. Slots past that may still hold offsets
    	// from an earlier task, since the array is reused.
    	pageBreaks[rows - 1] = pageContentHeight;
    	
    	// Compute the page bottom empty space for the current document
    	// to allow the page bottom inverse transformation
		int lastPageContentHeight = pageBreaks[rows - 1]; 
		
		if (rows > 1) {
			lastPageContentHeight -= pageBreaks[rows - 2];
		}
    	
    	// The last page's availablePageHeight from the loop is already reduced by the continuation
    	// string. Example: breaks 700, 1400, 1650 on a 700-pixel page put 250 on the last page,
    	// leaving 450 empty.
    	setEmptySpaceAtLastPageBottom(availablePageHeight - 
    	                              lastPageContentHeight);
    		
        // This computation assumes all columns have the same width
        EXTRA_SPACE.width = availablePageWidth - pageContentWidth;
        
        // Negative when DONT_USE_IMAGE keeps wide content in one column, so it is clamped at zero.
        if (EXTRA_SPACE.width < 0) {
        	EXTRA_SPACE.width = 0;
        }
        
        EXTRA_SPACE.height = previousRowsBottomY - pageContentHeight;
        pageGridDimension.width = columns;
        pageGridDimension.height = rows;
    }
    

	/**
	 * Creates a scaled and translated image of the target component.
	 *
	 * @param graphics2D A graphics context.
	 * @param scaleFactor The scale factor.
	 * @param pageRow The current page row.
	 * @param pageColumn The current page column.
	 * @param translateX The total x-translation.
	 * @param translateY The total y-translation.
	 * @param scaableWidth The (possibly scaled) component width.
	 * @param scaableHeight The (possibly scaled) component height.
	 * @param useNativeDecorations Flags whether the component 
	 *     image should be framed by a border.
	 * @return The scaled and translated component image
	 */
	protected Image createComponentImage(Graphics2D graphics2D, 
		                                 float scaleFactor,
		                                 int pageRow, 
		                                 int pageColumn,
		                                 int translateX, 
		                                 int translateY, 
		                                 int scaableWidth, 
		                                 int scaableHeight,
		                                 boolean useNativeDecorations) {
		Image componentImage = null;
		Graphics componentImageGraphics = null;
		Graphics2D imageGraphics2D = null;
		GraphicsConfiguration graphicsConfiguration = null;
		Dimension printSize = getTargetComponentPrintSize();
		boolean shouldClip = clipOrigin.x >= 0;
        float imageScaleFactor = getImageScale();
        int extraWidth = 0;
        int widthForImage = scaableWidth;
        int heightForImage = scaableHeight;
        
        if (pageColumn == 0) {
            extraWidth++;
        }
        
        // Adds 4 pixels each way for the frame. The clip below keeps content out of those pixels
        // until the frame is drawn.
        if (useNativeDecorations) {
            widthForImage += 4;
            heightForImage += 4;
        }

		graphicsConfiguration = graphics2D.getDeviceConfiguration();
		
		componentImage = graphicsConfiguration.createCompatibleImage(
            (int)((widthForImage + extraWidth) * imageScaleFactor),
            (int)(heightForImage * imageScaleFactor));

        // Now, take a segment of the Component's image and draw 
        // it to the page at the appropriate (x,y) offset.
        componentImageGraphics = componentImage.getGraphics();
        imageGraphics2D = (Graphics2D)componentImageGraphics;
        
        if (imageScaleFactor != 1.0) {
            // Scaled before filling, so the fill below uses unscaled sizes and still covers the
            // whole image.
            imageGraphics2D.scale(imageScaleFactor, imageScaleFactor);
        }

        // Fill the background of componentImage so it won't be transparent. 
        imageGraphics2D.setColor(Color.WHITE);
        imageGraphics2D.fillRect(0, 0, widthForImage + extraWidth, heightForImage);
        
    	if (useNativeDecorations) {
    		imageGraphics2D.clipRect(0, 0, widthForImage + extraWidth - 4, heightForImage - 4);
    	}
        
        try {
        	imageGraphics2D = prepareScalableGraphics(imageGraphics2D);
        	
            // Scale from (0,0), whether or not translateX > 0.  
            // Later translate for subsegment viewing.
            if (scaleFactor != 1.0f) {
                imageGraphics2D.scale(scaleFactor, scaleFactor);
            }
            
            // Painted before the clip translation, so the decoration stays at the image origin
            // whatever clip is set.
            if (WINDOW_DECORATION_INTERNAL_FRAME != null) {
            	WINDOW_DECORATION_INTERNAL_FRAME.paint(imageGraphics2D);
            }
                    	
            if (shouldClip) {
        		// After translating by minus the origin, the clip at clipOrigin lands at the
        		// image's (0,0). The clipped region therefore starts in the top-left corner.
        		imageGraphics2D.translate(-clipOrigin.x, -clipOrigin.y);
        		imageGraphics2D.clipRect(clipOrigin.x, clipOrigin.y, 
        				                 clipSize.width, clipSize.height);
            }

            // Draw the appropriate image region of the targetComponent to 
            // the graphic context of the image representing the canvas.

            imageGraphics2D.translate(-translateX + extraWidth, -translateY);
            paintTargetComponent(imageGraphics2D);
        } catch (Exception exception) {
            PrintManager.handleException(exception);
        }
        
    	if (useNativeDecorations) {
    		// The clip is cleared so the frame can be drawn in the 4-pixel border added above.
    		imageGraphics2D.setClip(null);
    		imageGraphics2D.setColor(Color.BLACK);
    		
    		if (shouldClip) {
        		imageGraphics2D.drawRect(clipOrigin.x, 
        				                 clipOrigin.y, 
        				                 clipSize.width, 
        				                 clipSize.height);	
    		} else {
	    		imageGraphics2D.drawRect(0, 
	    				                 0, 
	    				                 printSize.width, 
	    				                 printSize.height);
    		}
    	}
        
    	imageGraphics2D.dispose();
    	
    	return componentImage;		
	}
	

	/**
	 * Draws an image representing a subsegment of the target component.  
	 *
	 * @param graphics2D A graphics context.
	 * @param paintBounds The paint bounds.
	 * @param imageStartX The x-displacement of the image segment.
	 * @param imageStartY The y-displacement of the image segment.
	 * @param scaleFactor The scale factor.
	 * @param pageGridSize The page grid size (number of rows and number 
	 *     of columns).
	 * @param pageRow The current page row.
	 * @param pageColumn The current page column.
	 * @param horizontalAlignmentFactor The horizontal alignment factor.
	 * @param verticalAlignmentFactor The vertical alignment factor.
	 * @param useNativeDecorations Flags whether the component 
	 *     image should be framed by a border.
	 */
	protected void drawComponentImage(Graphics2D graphics2D, 
		                              Rectangle paintBounds, 
		                              int imageStartX, 
		                              int imageStartY,
		                              float scaleFactor, 
		                              Dimension pageGridSize,
		                              int pageRow, 
		                              int pageColumn, 
		                              float horizontalAlignmentFactor,
		                              float verticalAlignmentFactor,
		                              boolean useNativeDecorations) {
		Dimension printSize = getTargetComponentPrintSize();
		Image image = null;
		float imageScaleFactor = getImageScale();
		
        int xOffsetOnPage = 0;
        int yOffsetOnPage = 0;
        int zoomedOffsetHorizontally = 0;
        int zoomedOffsetVertically = 0;
        // Share of the spare space placed before the content. Example: 200 extra pixels at factor
        // 0.5 gives 100.
        int rightWidth = (int)(EXTRA_SPACE.width * horizontalAlignmentFactor);
        int bottomHeight = (int)(EXTRA_SPACE.height * verticalAlignmentFactor);
        int scaledComponentWidth;
        
		// Obtaining the Composite displacement use the input scale factors 
		// which apply to the source image size, before scaling.
        scaledComponentWidth = printSize.width;
        if (scaleFactor != 1f) {
        	// Rounds up here, unlike the rounding to nearest in computePageGridSize.
        	scaledComponentWidth = 
        		(int)((scaledComponentWidth * scaleFactor) + .99f);
        }
        
        zoomedOffsetHorizontally = scaledComponentWidth - paintBounds.width * pageColumn;
        zoomedOffsetVertically = pageBreaks[pageRow];
        if (pageRow > 0) {
            zoomedOffsetVertically -= pageBreaks[pageRow - 1];
        }
        
        // Reduce composite length by extra space in direction
        // of scaling, Width for columns. Height for Rows. Spanning
        // pages makes this more complicated because width needs
        // to be reduced a different amount for each column.
        if (pageColumn == 0) {
            // Only the first column is shifted by rightWidth. When more columns follow, the first
            // holds that much less, and later columns take it back.
            if (pageColumn < PAGE_GRID_SIZE.width - 1) {
                zoomedOffsetHorizontally -= rightWidth;
            }
        } else {
            zoomedOffsetHorizontally += rightWidth;
        }
        if (pageRow == 0) {
            if (pageRow < PAGE_GRID_SIZE.height - 1) {
                zoomedOffsetVertically -= bottomHeight;
            }
        } else {
            zoomedOffsetVertically += bottomHeight;
        }
        
        // First get outside bounds of composite. 
        // Min of printed height and zoomedOffsetVertically.
        zoomedOffsetHorizontally = 
            Math.min(zoomedOffsetHorizontally, paintBounds.width);
        zoomedOffsetVertically =
            Math.min(zoomedOffsetVertically, paintBounds.height);
        
        // Determine how far the composite is already displaced.
        // It is moved over by amount of extra space that
        // it has used up.
        xOffsetOnPage = paintBounds.width * pageColumn;
        yOffsetOnPage = 0;
        if (pageRow > 0) {
            yOffsetOnPage = pageBreaks[pageRow - 1];
        }
                
        // Later pages start their segment earlier by the alignment shift that the first column or
        // row already used up.
        if (pageColumn > 0) {
            xOffsetOnPage -= rightWidth;
        }
        if (pageRow > 0) {
            yOffsetOnPage -= bottomHeight;
        }
        
        // Scale to get dimensions of original graphic 
        // before the wrapper graphic scaling.
        if (scaleFactor != 1f) {
        	// createComponentImage scales before it translates, so the offset must be in unscaled
        	// component pixels. Example: a 700-pixel break at scale 0.5 becomes 1400.
        	xOffsetOnPage = (int)(xOffsetOnPage / scaleFactor);
        	yOffsetOnPage = (int)(yOffsetOnPage / scaleFactor);
        }

        image = createComponentImage(graphics2D, 
                                     scaleFactor, 
                                     pageRow, 
                                     pageColumn, 
                                     xOffsetOnPage, 
                                     yOffsetOnPage,
                                     zoomedOffsetHorizontally, 
                                     zoomedOffsetVertically, 
                                     useNativeDecorations);

        // The alignment offset is applied on the page only for the first column and first row.
        if (pageColumn == 0) {
            graphics2D.translate(rightWidth, 0);
        }

        if (pageRow == 0) {
            graphics2D.translate(0, bottomHeight);
        }

        // Translate to the origin of the paint bounds
        graphics2D.translate(paintBounds.x, paintBounds.y);
        
        // The image was built larger by the image scale. Drawing at the reciprocal restores page
        // size. Example: scale 2 gives a double-resolution image drawn at 0.5.
        if (imageScaleFactor != 1.0) {
            imageScaleFactor = 1f / imageScaleFactor;
            graphics2D.scale(imageScaleFactor, imageScaleFactor);
        }
        
        graphics2D.drawImage(image, 0, 0, null);
	}
    
	
    /**
     * Gets the component height on a page.
     * 
     * @param pageRow The current page row.
     * @return The component height for the current page row.
     */
    protected int getComponentHeightOnPage(int pageRow) {
    	int componentHeight = 0;
    	
    	// Rows outside the current grid give 0.
    	if ((pageRow >= 0) && (pageRow < PAGE_GRID_SIZE.height)) {
    		if (pageRow == 0) {
    			componentHeight = pageBreaks[0];
    		} else {
    			componentHeight = pageBreaks[pageRow] - pageBreaks[pageRow - 1];
    		}
    	}
    	
    	return componentHeight;
    }
        
    
    /**
     * Indicates whether this printer supports borders.
     * 
     * @return Always returns false.  
     */
    protected boolean isBorderSupported() {
        return false;
    }
    

	/**
	 * Paints a specified component.
	 *
	 * @param graphics2D The graphics context.
	 * @param paintBounds The paint bounds.
	 * @param imageStartX The x-displacement.
	 * @param imageStartY The y-displacement.
	 * @param scaleFactor The scale factor.
	 * @param pageGridSize The page grid size (number of rows and number 
	 *     of columns).
	 * @param pageRow The current page row.
	 * @param pageColumn The current page column.
	 * @param horizontalAlignmentFactor The horizontal alignment factor.
	 * @param verticalAlignmentFactor The vertical alignment factor.
	 * @param useNativeDecorations Flags whether the content 
	 *     should be framed by a border.
	 */
	protected void paintComponent(Graphics2D graphics2D, 
                                  Rectangle paintBounds, 
                                  int imageStartX, 
                                  int imageStartY,
                                  float scaleFactor, 
                                  Dimension pageGridSize,
                                  int pageRow, 
                                  int pageColumn, 
                                  float horizontalAlignmentFactor,
                                  float verticalAlignmentFactor,
                                  boolean useNativeDecorations) {
		int xOffsetOnPage = 0;
		int yOffsetOnPage = 0;
		
        // Rows other than the last take their height from the break offsets, plus one pixel.
        // Example: breaks 700 and 1400 give 701 for row 0 and 1401 - 701 = 700 for row 1. The last
        // row keeps the page content height.
        if (pageRow < pageGridSize.height - 1) {
            // Each row has its own paintable height.
            // Adjust paint bounds accordingly.        
            paintBounds.height = pageBreaks[pageRow] + 1;
            
            if (pageRow > 0) {
            	paintBounds.height -= (pageBreaks[pageRow - 1] + 1);
            }
        }
        
		// Limit paintable region to one page segment.
        graphics2D.setClip(paintBounds);
        
        xOffsetOnPage = paintBounds.x - (paintBounds.width * pageColumn);
        yOffsetOnPage = paintBounds.y;
		
        if (pageRow > 0) {
        	yOffsetOnPage -= (pageBreaks[pageRow - 1] + 1);
        }
        
        // A zero alignment factor shifts by one pixel rather than none. A nonzero factor shifts
        // every page by its share of the extra space.
        graphics2D.translate(xOffsetOnPage +
                                (horizontalAlignmentFactor == 0f 
                                ? 1 : (int)(horizontalAlignmentFactor * EXTRA_SPACE.width)),
                                yOffsetOnPage +
                                (verticalAlignmentFactor == 0f 
                                 ? 1 : (int)(verticalAlignmentFactor * EXTRA_SPACE.height)));
        
        if (scaleFactor != 1f) {
            graphics2D.scale(scaleFactor, scaleFactor);
        }
        
        if (WINDOW_DECORATION_INTERNAL_FRAME != null) {
        	WINDOW_DECORATION_INTERNAL_FRAME.paint(graphics2D);
        }
                
        if (clipOrigin.x >= 0) {
    		graphics2D.translate(-clipOrigin.x, -clipOrigin.y);
    		graphics2D.clipRect(clipOrigin.x, clipOrigin.y, 
    						    clipSize.width, clipSize.height);
        }
        
        paintTargetComponent(graphics2D);
        
        // Only the translation is undone, so drawContentFrame works at the unclipped origin. The
        // clip itself stays.
        if (clipOrigin.x >= 0) {
    		graphics2D.translate(clipOrigin.x, clipOrigin.y);
        }
        
        if (useNativeDecorations) {
        	drawContentFrame(graphics2D, Color.BLACK);
        }
    }
	
	
	/**
	 * Prepares a graphics object to use for scaled drawing.  &#160; This 
	 * method is called by implementing methods when drawing to a non-image 
	 * graphics object such as a graphics object for a printer.  &#160; 
	 * Some graphics objects provided by printing systems are not designed 
	 * for scaling and may produce undesirable drawing results at some 
	 * scaling ratios.  &#160; Scaling problems can be avoided by wrapping 
	 * the graphics object in an object designed to resolve  
	 * scaling problems and then using the wrapped graphics for drawing.  
	 * 
	 * @param graphics2D A non-image graphics object to prepare for scalable
	 *     drawing.
	 * @return A graphics object for scaled drawing.
	 */
	protected Graphics2D prepareScalableGraphics(Graphics2D graphics2D) {
		return new EllipsisEliminatorGraphics2DWrapper(graphics2D);
	}
	
	
	/**
	 * Prints the target component for the specified grid location.  
	 *
	 * @param graphics2D The graphics context.
	 * @param pageRow The current page row.
	 * @param pageColumn The current page column.
	 * @param attributeSet An attribute set.
	 * @param scaleFactor The scale factor.
	 */
	protected void printTargetComponent(Graphics2D graphics2D, 
										int pageRow, 
										int pageColumn, 
										AttributeSet attributeSet,
										float scaleFactor) {
		// This is the shared rectangle from DECORATION_OPTIONS, not a copy. The first-page y shift
		// below and the height change in paintComponent write into that same object.
		Rectangle paintBounds = DECORATION_OPTIONS.pageContentRectangle;
        float horizontalAlignmentFactor = 0f;
        float verticalAlignmentFactor = 0f;
        boolean toPrintImage = isImageRequired(graphics2D, PAGE_GRID_SIZE);
        // Image buffering is used only when the graphics is a PrinterGraphics. For any other
        // graphics, such as a preview, printedWithImage is true, so the branch below paints
        // directly even in USE_IMAGE mode.
        boolean printedWithImage = toPrintImage && 
                                   !(graphics2D instanceof PrinterGraphics);
		boolean useNativeDecorations = isToPrintContentFrame();
		Dimension targetComponentPrintSize = getTargetComponentPrintSize();
		int scalableWidth = (int)((targetComponentPrintSize.width * scaleFactor) + .5f);
		int scalableHeight = (int)((targetComponentPrintSize.height * scaleFactor) + .5f);

        // Every page has the same horizontal and vertical alignment offsets
    	if (isHorizontallyAlignable()) {
    		horizontalAlignmentFactor = AlignmentFactorHorizontal.getAlignmentFactor(attributeSet);
    	}

    	if (isVerticallyAlignable()) {
    		verticalAlignmentFactor = AlignmentFactorVertical.getAlignmentFactor(attributeSet);
    	}

		// Matches computePageGridSize: the top empty space applies to the first row, and the
		// continuation string to every other row.
		if (pageRow == 0) {
			paintBounds.y += getEmptySpaceAtFirstPageTop();
		} else {
			// paint the continuation string
			paintContinuation(graphics2D, paintBounds, scaleFactor);
		}
    		
		if (toPrintImage && !printedWithImage) {
			drawComponentImage(graphics2D, 
                               paintBounds, 
                               scalableWidth, 
                               scalableHeight, 
                               scaleFactor, 
                               PAGE_GRID_SIZE, 
                               pageRow, 
                               pageColumn, 
                               horizontalAlignmentFactor, 
                               verticalAlignmentFactor, 
                               useNativeDecorations);
		} else {
			paintComponent(prepareScalableGraphics(graphics2D), 
                           paintBounds, 
                           scalableWidth, 
                           scalableHeight, 
                           scaleFactor, 
                           PAGE_GRID_SIZE, 
                           pageRow, 
                           pageColumn, 
                           horizontalAlignmentFactor, 
                           verticalAlignmentFactor, 
                           useNativeDecorations);
		}
	}
    
    
    
    ///////////////////////////////////
    // HELPER METHODS
    ///////////////////////////////////
    
    /**
     * Gets the image scaling.  
     *
     * @return The image scaling, or 1 if no image options are available 
     *     for use.
     */
    float getImageScale() {
        AbstractPrinter.PrintWithImageOptions imageOptions = 
            getPrintWithImageOptions();

        
        float imageScale = 1f;
        
        // Without image options the image is built at page resolution.
        if (imageOptions != null) {
        	imageScale = imageOptions.getImageScaleFactor();
        }
        
        return imageScale;
    }
    
    
	/**
	 * Creates a window decoration.
	 *
	 * @param window The window for which to create a decoration.
	 * @return A decoration suitable for use while printing, or null
	 *     if no decoration is applicable.	 
	 */
	private JInternalFrame createWindowDecoration(Component window) {
    	WindowDecorationInternalFrame decoration = null;
    	boolean changedLookAndFeel = false;
    	
    	// The look and feel is switched only while the decoration is built. It is restored only if
    	// the switch succeeded.
    	if (decorationLookAndFeel != null) {
    		changedLookAndFeel = applyLookAndFeel(decorationLookAndFeel);
    	}
    	
		// Only decorated JFrame and JDialog windows get a decoration. Other windows yield null.
		if (window instanceof JFrame) {
			JFrame frame = ((JFrame)window);
			
			if (!frame.isUndecorated()) {
				decoration = new WindowDecorationInternalFrame(frame);
			}
		} else if (window instanceof JDialog) {
			JDialog dialog = ((JDialog)window);
			
			if (!dialog.isUndecorated()) {
				decoration = new WindowDecorationInternalFrame(dialog);
			}
		}
		
		if (changedLookAndFeel) {
			applyLookAndFeel(originalLookAndFeel);
		}
		
		return decoration;
	}
	
	
	/**
	 * Gets the system look and feel.
	 *
	 * @return The system look and feel, or null if the current look and 
	 *     feel is already native or the system look and feel could not be
	 *     loaded.
	 */
	private static LookAndFeel getSystemLookAndFeel() {
		LookAndFeel existingLookAndFeel = UIManager.getLookAndFeel();
		LookAndFeel systemLookAndFeel = null;
		
		// Loaded through this class's loader. Any failure leaves null, so no switch is made.
		if (!existingLookAndFeel.isNativeLookAndFeel()) {
			try {
				systemLookAndFeel = (LookAndFeel)GenericComponentPrinter.class
					.getClassLoader()
					.loadClass(UIManager.getSystemLookAndFeelClassName())
					.newInstance();
			} catch (Throwable ignored) {
				// Suppress
			}
		}
		
		return systemLookAndFeel;
	}
	
	
    /**
     * Indicates whether the printer instance needs to print its content
     * into a buffer image.
     * 
     * @param graphics2D A graphics context.
     * @param pageGridSize The page grid size (number of rows and number of 
     *     columns).
     * @return True if the printer needs to print its content
     *     into a buffer image, false otherwise.
     */
    private boolean isImageRequired(Graphics2D graphics2D, Dimension pageGridSize) {
    	// Example: a grid of 2 columns by 1 row gives 2 pages, so an image is used.
    	if (printMode == USE_IMAGE_IF_MULTIPAGE) {
    		return pageGridSize.width * pageGridSize.height > 1;
    	}
    	
    	return printMode == USE_IMAGE;
    }
    
    
    /**
     * Sets the page bottom empty space at the last page.
     * @param emptySpaceAtLastPageBottom The empty space amount to set.
     */
    private void setEmptySpaceAtLastPageBottom(int emptySpaceAtLastPageBottom) {
    	this.emptySpaceAtLastPageBottom = emptySpaceAtLastPageBottom;
    }
    

	/**
	 * Applies a look and feel and catches any exception that may be thrown.  
	 *
	 * @param lookAndFeel A look and feel object.
	 * @return True if the look and feel was applied, false if it wasn't 
	 *     applied, probably because an exception was encountered.  
	 */
	private static boolean applyLookAndFeel(LookAndFeel lookAndFeel) {
		boolean lookAndFeelApplied = false;
		
		try {
			UIManager.setLookAndFeel(lookAndFeel);
			lookAndFeelApplied = true;
		} catch (Exception ignored) {
			// ignored
		}
		
		return lookAndFeelApplied;
	}


	/**
	 * An internal frame that paints the decoration of a printed window.
	 */
	private class WindowDecorationInternalFrame extends JInternalFrame {
		
		/**
		 * Constructor.
		 *
		 * @param dialog A dialog.
		 */
		private WindowDecorationInternalFrame(JDialog dialog) {
			super(dialog.getTitle(), dialog.isResizable(), true);
			
			Image iconImage = null;
			
			// A dialog gets its icon from an ancestor JFrame, and only when the dialog is
			// resizable.
			if (dialog.isResizable()) {
				JFrame parentFrame = (JFrame)ComponentUtility.findAncestorOfType(
					                                 dialog, JFrame.class);
				
				if (parentFrame != null) {
			    	iconImage = parentFrame.getIconImage();
				}
			}
			
			initFromWindow(dialog, iconImage);
		}
		

		/**
		 * Constructor.
		 *
		 * @param frame A frame.
		 */
		private WindowDecorationInternalFrame(JFrame frame) {
			// Frames get resizable, closable, maximizable and iconifiable title controls. Dialogs
			// get only the resizable and closable ones.
			super(frame.getTitle(), 
				  frame.isResizable(), 
				  true, 
				  true, 
				  true);
			
			initFromWindow(frame, frame.getIconImage());
		}
		
		
		/**
		 * Reimplemented isSelected method that always returns true, so that
		 * the decoration is always painted using the "selected" window 
		 * decoration UI defaults.
		 */
		public boolean isSelected() {
			return true;
		}
		
		
		/**
		 * Reimplemented paint method.  This re-implemented method
		 * handles look and feel switching to ensure that window
		 * decorations can be restricted to a single look and feel.
		 * 
		 */
		public void paint(Graphics graphics) {
			boolean changedLookAndFeel = false;
			
			// Switches the look and feel around every paint, so defaults read while painting come
			// from the decoration look and feel. The one captured when this printer was created is
			// then restored.
			if (decorationLookAndFeel != null) {
				changedLookAndFeel = applyLookAndFeel(decorationLookAndFeel);
			}
			
			super.paint(graphics);
			
			if (changedLookAndFeel) {
				applyLookAndFeel(originalLookAndFeel);
			}
		}
		
		
		/**
		 * Initializes this decoration from a specified window.
		 *
		 * @param window An awt window.
		 * @param iconImage An image to use for the window's icon.
		 */
		private void initFromWindow(Window window, Image iconImage) {
			setSize(window.getSize());
			
			// A null icon is set explicitly so no default frame icon is shown.
			if (iconImage == null) {
				setFrameIcon(null);
			} else {
				setFrameIcon(new ImageIcon(iconImage));
			}

			// addNotify and validateTree lay out the title pane without showing the frame.
			// validateTree must run under the tree lock.
			addNotify();
			invalidate();
			synchronized (getTreeLock()) { validateTree(); }
		}
	}
	
}
