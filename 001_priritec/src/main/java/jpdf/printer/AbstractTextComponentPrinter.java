package jpdf.printer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.print.PageFormat;

import javax.print.attribute.AttributeSet;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicTextUI;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.View;

import jpdf.ability.Unscalable;
import jpdf.attribute.FitToPagesSelected;
import jpdf.attribute.HighlightSelections;
import jpdf.attribute.WrapToFitPage;
import jpdf.manage.PrintManager;
import jpdf.printer.text.ViewUtility;
import jpdf.utility.PageDecorationUtility;

/**
 * AbstractTextComponentPrinter provides the base functionality to print text
 * components. Pages are broken at line boundaries found through the
 * component's model-to-view mapping.
 */
public abstract class AbstractTextComponentPrinter
		extends AbstractComponentPrinter {

	/** Whether glyph drawing is to be used. */
	private static boolean toUseGlyphDrawing = true;

	/** Whether Swing rendering is used for unscalable printers on a 1.4 VM. */
	private static boolean swingRenderingForJ4Unscalables = false;

	/** Whether shapes are forced for glyph printing; only settable outside a 1.4 VM. */
    private static boolean toForceShapesForGlyphPrinting = false;

    /** The size of the component when the printer was created. */
    private Dimension componentSize = null;

    /** The component y-offset at which the text of each page ends. */
    private int[] textEndYOffsets = new int[10];

    /** The largest space left empty at a page bottom to avoid cutting a line. */
	private int maxEmptySpaceAtPageBottom;

	/** Default for the maximum empty space at a page bottom. */
	private static final int DEFAULT_EMPTY_SPACE_AT_PAGE_BOTTOM = 144; 

	/** The space left empty at the bottom of the last page. */
   	private int emptySpaceAtLastPageBottom = 0;
   		
	/**
	 *  Parameterized constructor to wrap a text component with a printer facade.
	 *  @param component
	 *  @param typeName
	 */
	public AbstractTextComponentPrinter(JTextComponent component, String typeName) {
		super(component, typeName, true);
		maxEmptySpaceAtPageBottom = DEFAULT_EMPTY_SPACE_AT_PAGE_BOTTOM;
		setComponentSize(component.getSize());
	}

	/**
	 * @return the emptySpaceAtLastPageBottom
	 */
	public int getEmptySpaceAtLastPageBottom() {
		return emptySpaceAtLastPageBottom;
	}

	/**
	 * @return the toForceShapesForGlyphPrinting
	 */
	public static boolean isToForceShapesForGlyphPrinting() {
		return toForceShapesForGlyphPrinting;
	}

	/**
	 * @return the toUseGlyphDrawing
	 */
	public static boolean isToUseGlyphDrawing() {
		return toUseGlyphDrawing;
	}

	/**
	 * @return the useSwingRenderingForJ4Unscalables
	 */
	public static boolean isToUseSwingRenderingForJ4Unscalables() {
		return swingRenderingForJ4Unscalables;
	}

	/**
	 * Sets the margin of the JTextComponent delegate to  margin insets.
	 * 
	 * @param insets the insets to use as margin
	 */
	public void setMargin(Insets insets) {
		((JTextComponent) TARGET_COMPONENT).setMargin(insets);
	}

	/**
	 * @return the maxEmptySpaceAtPageBottom
	 */
	public int getMaxEmptySpaceAtPageBottom() {
		return maxEmptySpaceAtPageBottom;
	}
	
	/**
	 * @param maxEmptySpaceAtPageBottom the maxEmptySpaceAtPageBottom to set
	 */
	public void setMaxEmptySpaceAtPageBottom(int maxEmptySpaceAtPageBottom) {
		this.maxEmptySpaceAtPageBottom = maxEmptySpaceAtPageBottom;
	}

	/**
	 * A utility method which sets the text component properties of text
	 * component 2 to match those of text component 1.
	 * 
	 * @param tc1
	 * @param tc2
	 */
	public static void setTextComponentCloneProperties(JTextComponent tc1, JTextComponent tc2) {
		// text components
		tc2.setMargin(tc1.getMargin());
		tc2.setEditable(tc1.isEditable());
		tc2.setSelectedTextColor(tc1.getSelectedTextColor());
		tc2.setSelectionColor(tc1.getSelectionColor());
		tc2.setDisabledTextColor(tc1.getDisabledTextColor());

		setComponentCloneProperties(tc1, tc2, false);
	}

	/** Method for setting {@link #toForceShapesForGlyphPrinting} */
	public static void setToForceShapesForGlyphPrinting(boolean tb) {
		if (RUNNING_VM_1_4 == false) {
			toForceShapesForGlyphPrinting = tb;
		}
	}

	/** Method for setting {@link #toUseGlyphDrawing } */
	public static void setToUseGlyphDrawing(boolean tb) {
		toUseGlyphDrawing = tb;
	}

	/** Method for setting {@link #swingRenderingForJ4Unscalables } */
	public static void setToUseSwingRenderingForJ4Unscalables(boolean tb) {
		swingRenderingForJ4Unscalables = tb;
	}

	/**
	 * Sizes the text component to fit the specified page width (as best it can)
	 * and returns the calculated height.
	 */
	public static int sizeComponentToWidth(JTextComponent component,
			Insets margin, int pageWidth, float scaleFactor) {
		Rectangle r = null;
		int maxHeight;
		int margins;
		int length = component.getDocument().getLength();
		// The page width is in page units; dividing by the scale gives component pixels. For
		// example, 468 at scale 0.5 lays the text out 936 pixels wide.
		int pageWidthPixels = (int) (pageWidth / scaleFactor);
		if (length == 0) {
			component.setSize(pageWidthPixels, 0);
			return 0;
		}
		// The height here is provisional: only the width matters so the text wraps, and the real
		// height is measured below.
		component.setSize(pageWidthPixels, 22);
		try {
			r = component.modelToView(length - 1);
		} catch (Throwable t) {
			PrintManager.handleException(t);
		}
		// The bottom of the last child view is preferred. Only when that is 0 or -1 does the
		// bottom of the last character's rectangle give the height.
		maxHeight = getLastViewBottom(component);
		if (maxHeight <= 0) {
			maxHeight = r.y + r.height;
		}
        // The top and bottom insets are added so the returned height covers the whole component.
        maxHeight += (margins = margin.bottom + margin.top);
		component.setSize(pageWidthPixels, maxHeight);
		return maxHeight;
	}
	
	/**
	 * An overridable hook for users to customize the default page-breaking
	 * algorithm.
	 * 
	 * @param component
	 * @param previousPage
	 * @param previousBreakY
	 * @param currentBreakY
	 * @param pageBottomY
	 * @return the y-offset at which the page is to break
	 */
	protected int adjustCandidatePageBreak(JTextComponent component,
			int previousPage, 
			int previousBreakY,
			int currentBreakY,
			int pageBottomY) {
		return currentBreakY;
	}

	/**
	 * Calculates the pages required to print the text component and stores
	 * the number of columns and pages into the page grid size.
	 * 
	 * @param format
	 * @param attributes
	 * @param pageGridSize
	 */
	protected void computePageGridSize(PageFormat format, AttributeSet attributes, Dimension pageGridSize) {
		ContinuationStringPainter fnp = getContinuationPainter();
		JTextComponent component = (JTextComponent) TARGET_COMPONENT;
		Insets margin = component.getInsets();
		Document doc = component.getDocument();
		boolean toWrapToFitPage = WrapToFitPage.isToWrap(attributes);
		float scaleFactor = 0.0f;
		int yOffset = 0;
		int emptySpaceAtPageBottom = getMaxEmptySpaceAtPageBottom();
		int pageIndex = -1;
		int columnCount = 1;
		int startY = 0;
		boolean toFitPage = FitToPagesSelected.isFitSelected(attributes)
				&& getFitScalingSupportCode() == 2;
		Dimension savedComponentSize = getComponentSize();
		
		// When fitting, the size captured at construction is restored, so the scale factor is
		// computed from the original size and not from a previous run's layout.
		if (toFitPage) {
			component.setSize(savedComponentSize);
			component.setPreferredSize(savedComponentSize);
		}
		scaleFactor = computeScaleFactor(format, attributes, SCALE_FACTOR_INFO_HOLDER);
		// An empty document always prints as a single page with a zero-sized component. Return
		// before any page breaks are computed.
		if (doc.getLength() == 0) {
			pageGridSize.width = 1;
           	pageGridSize.height = 1;
	       	TARGET_COMPONENT.setSize(0, 0);
			return;
		}
		int correctedPageWidth = PageDecorationUtility
				.computeAvailablePageWidth(format, attributes,
						DECORATION_OPTIONS, 0);
		if (getLastPageBottomSpace() == 1) {
			toWrapToFitPage = true;
		}
		// Without a usable size there is nothing to lay out unwrapped.
		if (!toWrapToFitPage && (savedComponentSize.width == 0 || savedComponentSize.height == 0)) {
			toWrapToFitPage = true;
		}
		if (!toFitPage) {
			if (toWrapToFitPage) {
				sizeComponentToWidth(component, margin, correctedPageWidth, scaleFactor);
			} else {
				sizeComponentToWidth(component, margin, savedComponentSize.width, 1.0f);
			}
			savedComponentSize = component.getSize();
			component.setPreferredSize(savedComponentSize);
		}
		if (component.getBorder() instanceof UIResource) {
			savedComponentSize = new Dimension(savedComponentSize);
			// The bottom inset is converted to component pixels and taken off a copy. This keeps
			// the Dimension returned by getComponentSize from being altered.
			savedComponentSize.height -= (int) (margin.bottom / scaleFactor);
		}
		PRINT_PARAM_HOLDER.scaleFactor = scaleFactor;
		PRINT_PARAM_HOLDER.pageNo = getDisplayPageNumberOffset();
		while (true) {
			pageIndex++;
			PRINT_PARAM_HOLDER.pageNo++;
			int availablePageHeight =
				PageDecorationUtility.computeAvailablePageHeight(
					format, attributes, DECORATION_OPTIONS,
					PRINT_PARAM_HOLDER);
			if (pageIndex == 0) {
				availablePageHeight -= getEmptySpaceAtFirstPageTop();
			} else if (fnp != null) {
				availablePageHeight -=
				  fnp.computeHeight(scaleFactor);
			}
			// Page height in unscaled component pixels
			int pageHeight = (int) (availablePageHeight / scaleFactor + 0.5f);
			// Each pass either ends here or moves yOffset to a break that lies after startY.
			if (yOffset + pageHeight >= savedComponentSize.height) {
				// The rest of the component fits on this last page.
				if (pageIndex >= textEndYOffsets.length) {
					textEndYOffsets = expandOffsetArray(textEndYOffsets, 1);
				}
				textEndYOffsets[pageIndex] = savedComponentSize.height;
				// For example, if the last page holds 300 component pixels at scale 0.5, it fills
				// 150 points; with 648 available, 498 are left empty.
				int lastPageY = textEndYOffsets[pageIndex] -
	                  (pageIndex > 0 ? textEndYOffsets[pageIndex - 1] : 0);
				int excessPixels = availablePageHeight - (int) (lastPageY * scaleFactor + 0.5f);
				setEmptySpaceAtLastPageBottom(excessPixels);
				if (!toWrapToFitPage) {
					// Unwrapped text wider than a column spreads over several columns. Adding
					// 0.999 rounds up, so a width of 1000 with 600-pixel columns gives 2.
					int columnWidth = (int) (correctedPageWidth / scaleFactor);
					if (savedComponentSize.width > columnWidth)
						columnCount =
							(int) ((float) savedComponentSize.width / columnWidth
							  + 0.999f); 
				}
				pageGridSize.width = columnCount;
		        pageGridSize.height = pageIndex + 1;
				return;
			} else {
				int pageBottomY = yOffset + pageHeight;
				// Start where the last page's print ended.
				if (pageIndex > 0) {
					// Each page starts one pixel below the row where the previous page's text
					// ended.
					startY = textEndYOffsets[pageIndex - 1] + 1;
				}
				int pageBreakY = findBestPageBreak(component,
						emptySpaceAtPageBottom, 
						pageHeight, 
						scaleFactor,
						startY, 
						pageBottomY, 
						pageIndex);
				// A break that does not advance past startY falls back to the page bottom, so the
				// loop always moves forward.
				if (pageBreakY <= startY) {
				  pageBreakY = pageBottomY;
				}
				pageBreakY = adjustCandidatePageBreak(component, pageIndex, startY,
						pageBreakY, pageBottomY);
				// The hook's result is accepted only inside (startY, pageBottomY]; anything else
				// is replaced by the page bottom.
				if (pageBreakY <= startY || pageBreakY > pageBottomY) {
					pageBreakY = pageBottomY;
				}
				if (pageIndex >= textEndYOffsets.length) {
				  textEndYOffsets = expandOffsetArrayByRatio(textEndYOffsets, savedComponentSize.height, pageBreakY);
				}
				// textEndYOffsets holds cumulative component y-values, one per page, in increasing
				// order.
				textEndYOffsets[pageIndex] = pageBreakY;
				yOffset = textEndYOffsets[pageIndex];
			}
		}
	}

	/**
	 * @param index
	 * @return the scaled height of the component part printed on the given page
	 */
	protected int getComponentHeightOnPage(int index) {
		// Pages outside the grid report a height of 0.
		if (index < 0 || index >= PAGE_GRID_SIZE.height) {
           int viewHeight = 0;
           return viewHeight;
        }
		boolean firstPage = index == 0;
		int usedComponentHeight =
			firstPage
			  ? textEndYOffsets
				   [0]
				: textEndYOffsets
				   [index]
				   - textEndYOffsets
					   [index - 1];
		// The height is converted from component pixels to page units, rounding to nearest.
		usedComponentHeight = (int) (usedComponentHeight * SCALE_FACTOR_INFO_HOLDER.scaleFactor + 0.5f);
		return usedComponentHeight;
	}

	/**
	 * @return the y-offsets at which the text of each page ends
	 */
	protected int[] getTextEndYOffsetArray() {
		return textEndYOffsets;
	}
	
	/**
	 * {@inheritDoc} Calls the superclass implementation then sets the
	 * selection visibility of the JTextComponent caret.
	 */
	protected void prepareForPrinting(PageFormat format, AttributeSet attributes) {
		JTextComponent component = (JTextComponent) TARGET_COMPONENT;
		boolean toHighlightSelections = HighlightSelections.isToHighlightSelections(attributes);
		super.prepareForPrinting(format, attributes);
		component.getCaret().setSelectionVisible(toHighlightSelections);
	}

	/**
	 * Prints the part of this component which belongs to the given page and column.
	 * 
	 * @param g2 the PrinterJob generated graphics
	 * @param pageNo the index of the page to print
	 * @param columnNo an index for which portion of a component wider than the
	 *            clipping area will be printed, starting at zero
	 * @param attributes
	 * @param scaleFactor
	 */
	protected void printTargetComponent(Graphics2D g2, int pageNo, int columnNo, AttributeSet attributes, float scaleFactor) {
		// This is the shared rectangle held by DECORATION_OPTIONS. Its height and y are changed in
		// place below.
		Rectangle availablePageArea = DECORATION_OPTIONS.pageContentRectangle;
		int[] yOffsets = getTextEndYOffsetArray();
		// The clip may exceed the content area by at most two pixels.
		int maxClipHeight = availablePageArea.height + 2;
		if (RUNNING_VM_1_4 && this instanceof Unscalable && isToUseSwingRenderingForJ4Unscalables()) {
			g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,
			    RenderingHints.VALUE_FRACTIONALMETRICS_ON);
		}
		if (pageNo > 0) {
			// The continuation is painted while the area still has its full page height.
			paintContinuation(g2, availablePageArea, scaleFactor);
		}
		// The first page covers rows 0 through textEndYOffsets[0], hence the increment. Later
		// pages subtract the previous end and one more pixel.
		availablePageArea.height = yOffsets[pageNo];
		if (pageNo > 0) {
			availablePageArea.height
			  = availablePageArea.height
					- yOffsets[pageNo - 1] - 1;
		} else {
			availablePageArea.height++;
		}
		if (scaleFactor != 1.0f) {
			if (pageNo > 0) {
				// Later pages round up by adding 0.8, while the first page truncates.
				availablePageArea.height = (int) (availablePageArea.height * scaleFactor + 0.8f);
			} else {
				availablePageArea.height = (int) (availablePageArea.height * scaleFactor);
			}
		}
		if (availablePageArea.height > maxClipHeight) {
			availablePageArea.height = maxClipHeight;
		}
		if (pageNo == 0) {
			// The first page is shifted down by the space kept empty at its top. This happens
			// after the height is computed, so the height is unaffected.
			availablePageArea.y += getEmptySpaceAtFirstPageTop();
		}
		g2.setClip(availablePageArea);
		int clipWidth = availablePageArea.width;
		// Each further column shifts the component left by one clip width. For example, column 2
		// with a clip width of 500 draws from x - 1000.
		int clipOriginX = availablePageArea.x -
				clipWidth * columnNo;
		double clipOriginY = availablePageArea.y;
		if (pageNo > 0) {
			// The component is moved up by the previous page's end, in page units, plus 1.5. This
			// puts the first row after the previous break at the top of the clip.
			clipOriginY -= 1.5;
			clipOriginY -= yOffsets[pageNo - 1] * scaleFactor;
		}
		g2.translate(clipOriginX, clipOriginY);
		if (scaleFactor != 1.0f) {
			g2.scale(scaleFactor, scaleFactor);
		}
		paintTargetComponent(g2);
        if (isToPrintPageContentFrame()) {
          drawPageContentFrame(g2, Color.BLACK);
        }
        if (isToPrintContentFrame()) {
           Color color = Color.BLACK;
           drawContentFrame(g2, color);
        }
	}

	/**
	 * Computes the y-value of a page break from the line rectangle found at the
	 * candidate page bottom.
	 * 
	 * @param r
	 *            the line rectangle at the candidate page bottom
	 * @param maxEmptySpace
	 *            the largest space allowed to stay empty at the page bottom
	 * @param pageHeight
	 *            the available page height
	 * @param pageBottomY
	 *            the candidate page bottom
	 * @return the y-value of the page break
	 */
	int findPageBreakY(Rectangle r, int maxEmptySpace, int pageHeight, int pageBottomY) {
		int index;
		int bottomY = r.y + r.height - 1;
		// A line nearly as tall as the page is cut at the page bottom.
		if (r.height > pageHeight - 20) {
			index = pageBottomY;
		// Breaking above the line would leave too much empty space.
		} else if (bottomY > pageBottomY
	        && pageBottomY - r.y > maxEmptySpace) {
			index = pageBottomY;
		// The line ends above the page bottom.
		} else if (pageBottomY >= bottomY) {
			// The 2-pixel margin keeps the break just below the line's last row.
			index = bottomY + 2;
		} else if (r.y > pageBottomY) {
			index = pageBottomY + 2;
		} else {			 
			// break just above the line's top
			index = r.y - 1;
		}
		return index;
	}

	/**
	 * Finds a page break by testing points along the candidate page bottom with
	 * modelToView.
	 * 
	 * @param comp
	 * @param emptySpaceAtPageBottom
	 * @param pageHeight
	 * @param scaleFactor
	 * @param startY
	 * @param breakY
	 * @param pageNo
	 * @return the y-value of the page break
	 */
	int findBestPageBreak(JTextComponent comp, int emptySpaceAtPageBottom, int pageHeight, float scaleFactor, int startY, int breakY, int pageNo) {
		PageBreakInfoHolder curInfo = new PageBreakInfoHolder();
		PageBreakInfoHolder bestInfo = new PageBreakInfoHolder();
		// same Y as break for the 1st test point
		final int TEST_POINT_OFFSET_Y = 0;
		
		// All test points lie on the candidate page bottom; only x changes.
		Point tmpPoint = new Point(0, breakY + TEST_POINT_OFFSET_Y);
		int tmpBottomY = -1;
		
		// Distance between test points in inches
		final int STEP_FACTOR_WIDTH_INCHES_LESS_1 = 1;

		// 1 inch -> (in 1 dimension -> 1 inch == 72 pixels)
		final int PIXELS_IN_INCH = 72;
		
		// Test points are one inch apart, taking 72 pixels per inch.
		final int STEP_SIDE = PIXELS_IN_INCH * STEP_FACTOR_WIDTH_INCHES_LESS_1;

		// Moving from left to right to compare rectangle bottoms
		int right = comp.getWidth();
		// Sampling starts just inside the left inset.
		tmpPoint.x = comp.getInsets().left + 1;
		while (tmpPoint.x < right) {
			fillPageBreakInfo(comp, tmpPoint, curInfo);
			Rectangle r = curInfo.rectangle;
			int bottom = r.y + r.height - 1;
			// Only a line that reaches lower than every earlier sample replaces the best one.
			if (bottom <= tmpBottomY) {
				// Not lower than the best line found so far
				tmpPoint.x += STEP_SIDE;
				continue;
			}
			tmpBottomY = bottom;
			bestInfo.copyFrom(curInfo);
			// Won't ever get better than this, stop here,
			// +5 - to give it some tolerance
			if (bottom + 5 > tmpPoint.y) {
				break;
			}
			tmpPoint.x += STEP_SIDE;
		}
		// tmpPoint.y is still the original breakY. If no point was sampled, bestInfo keeps its
		// empty rectangle at the origin.
		return findPageBreakY(
		  bestInfo.rectangle,
		  emptySpaceAtPageBottom,
		  pageHeight,
		  tmpPoint.y );
	}

    /**
     * @return the componentSize
     */
    Dimension getComponentSize() {
        return componentSize;
    }

    /**
     * @param componentSize the componentSize to set
     */
    void setComponentSize(Dimension componentSize) {
        this.componentSize = componentSize;
    }

	/**
	 * Get the best line in the given text component, defined by char index
	 *
	 * @param component
	 * @param pt
	 *            known point on this line
	 * @param infoHolder
	 *            container for the answer
	 */
	private static void fillPageBreakInfo(JTextComponent component, Point pt,
			PageBreakInfoHolder infoHolder) {
		Rectangle midpointRectangle = null;
		int lowerModel = -1;
		Rectangle lowerModelRectangle;
		int lowerModelLowestCharIndex = -1;
		int lowerRectangleMaxY = -1
		  , midpointRectangleMaxY = -1;
		boolean midpointContainsPoint;
		boolean lowerModelContainsPoint;
		Rectangle resultRectangle = null;
		int resultModelIndex = -1;
		// This is the character offset nearest to the page-bottom point.
		int presumedCaretIndexAtPointViewTopLeft = component.viewToModel(pt);
		try {
			// Rectangle of the character at the point.
			midpointRectangle = component
					.modelToView(presumedCaretIndexAtPointViewTopLeft);
			midpointRectangleMaxY = midpointRectangle.y + midpointRectangle.height - 1;
		    final int BACK_LINE_NEWLINE_LIMIT = 20;
			final int MIN_COMPARE_INDEX = presumedCaretIndexAtPointViewTopLeft 
										  - BACK_LINE_NEWLINE_LIMIT;
			 
			// The search looks back at most 20 characters before that offset for the character
			// whose rectangle reaches lowest.
			lowerModel = presumedCaretIndexAtPointViewTopLeft - 1;
			// the character with the lowest bottom among the preceding ones
			lowerModelLowestCharIndex = 
				ViewUtility.getLowestBottomCharOffset(component,
								      MIN_COMPARE_INDEX,
			  							  lowerModel);
			lowerModelRectangle = component.modelToView(lowerModelLowestCharIndex);
			lowerRectangleMaxY = lowerModelRectangle.y + lowerModelRectangle.height - 1;
			lowerModelContainsPoint = lowerModelRectangle.y <= pt.y
	          && lowerRectangleMaxY >= pt.y;
			midpointContainsPoint = midpointRectangle.y <= pt.y && 
            (midpointRectangleMaxY >= pt.y);
			// Both or neither rectangle contain the point: combine them.
		    if (lowerModelContainsPoint && midpointContainsPoint || 
		      !(lowerModelContainsPoint || midpointContainsPoint)) {
			    // take the smaller y and the larger height of both rectangles
			    resultRectangle = lowerModelRectangle;
			    resultRectangle.y = Math.min(lowerModelRectangle.y, midpointRectangle.y);
			    resultRectangle.height = Math.max(lowerModelRectangle.height, midpointRectangle.height);
			    infoHolder.rectangle = resultRectangle;
			    // take the char offset of the rectangle reaching lower
			    resultModelIndex = 
				(midpointRectangleMaxY 
				  >= lowerRectangleMaxY) 
				  		? presumedCaretIndexAtPointViewTopLeft
	                    : lowerModelLowestCharIndex;
                infoHolder.charOffset = resultModelIndex;
	        } else if (lowerModelContainsPoint) {
			    // take lower
				infoHolder.rectangle = lowerModelRectangle;
				infoHolder.charOffset = lowerModelLowestCharIndex;
			} else {
				// midpointRectangle contains point
			    infoHolder.rectangle = midpointRectangle;
				infoHolder.charOffset = presumedCaretIndexAtPointViewTopLeft;
			}
		} catch (BadLocationException e) {
			// On failure the holder is left unchanged, so a reused holder keeps its previous line.
			PrintManager.handleException(e);
		}
	}

	/**
	 * Returns the bottom y-value of the last child view of the component's
	 * root view content, -1 if it has no allocation, 0 if there are no children.
	 * 
	 * @param component
	 * @return lastViewBottom
	 */
	private static int getLastViewBottom(JTextComponent component) {
		// The cast assumes the component's UI is a BasicTextUI. Any other UI throws
		// ClassCastException.
		View rootView = ((BasicTextUI) (
			component).getUI()).getRootView(component);
		View localRootView = rootView.getView(0);
		int lastViewBottom = 0;
		int childIndex;
		int childCount = localRootView.getViewCount();
		if (childCount > 0) {
			Rectangle childOffsetRect = 
			  (Rectangle) localRootView.getChildAllocation(
			    childIndex = childCount - 1, new Rectangle());
			if (childOffsetRect == null) {
				// -1 signals no allocation, so sizeComponentToWidth falls back to the character
				// rectangle.
				lastViewBottom = -1;
			} else {
				lastViewBottom = childOffsetRect.y + childOffsetRect.height;
			}
		}
		return lastViewBottom;
	}
	/**
	 * Method setEmptySpaceAtLastPageBottom.
	 * @param i
	 */
	private void setEmptySpaceAtLastPageBottom(int i) {
		emptySpaceAtLastPageBottom = i;
	}
	static class PageBreakInfoHolder {
        Rectangle rectangle = new Rectangle();
        int charOffset = 0;
        /**
		 * @return the bottom y of the rectangle
		 */
		public int getBottomY() {
			return this.rectangle.y + this.rectangle.height - 1;
		}
		/**
		 * @param temp
		 */
		public void copyFrom(PageBreakInfoHolder temp) {
			// The rectangle is copied so that later samples written into the source holder leave
			// the best line intact.
			rectangle = new Rectangle(temp.rectangle);
			charOffset = temp.charOffset;
		}
		public String toString() {
		  return new StringBuffer().append(rectangle).
			append(", CharOffset=").append(charOffset).toString();
		}
    }
}
