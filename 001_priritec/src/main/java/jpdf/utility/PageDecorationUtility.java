package jpdf.utility;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.PrinterGraphics;

import javax.print.attribute.AttributeSet;
import javax.swing.SwingConstants;

import jpdf.attribute.OffsetBottom;
import jpdf.attribute.OffsetLeft;
import jpdf.attribute.OffsetRight;
import jpdf.attribute.OffsetTop;
import jpdf.attribute.PageFooterAttribute;
import jpdf.attribute.PageFooterLine;
import jpdf.attribute.PageFooterOnFirstPage;
import jpdf.attribute.PageFrame;
import jpdf.attribute.PageHeaderAttribute;
import jpdf.attribute.PageHeaderLine;
import jpdf.attribute.PageHeaderOnFirstPage;
import jpdf.manage.PrintParameterHolder;

import priritec.gui.constant.FontConstants;
import priritec.gui.constant.StrokeConstants;

/**
 * class description: Static utility class for printing decorations to a page.
 * A page decoration is a line drawn, a text printed or a box of a predefined color drawn
 * at the top or bottom of each page of the document.
 * A common page decoration are head/footlines, head/footnotes and a frame at the border of the page.
 * The content class provides methods to print decorations to a page.<br><br>
 * 
 */
public class PageDecorationUtility implements SwingConstants
    {
    public static final Font DEFAULT_DECORATION_FONT = FontConstants.systemPlain10;
    /**
     * This pixel gap is used both between the imageable edge and the frame and between the frame
     * and the content, so many formulas subtract it four times.
     */
    public static final int FRAME_OFFSET = 2;
    private static int noteXOffsetLeft = 4;
    private static int noteXOffsetRight = 6;
    /**
     * These line colors and strokes are static and shared by every caller until changed by the
     * setters.
     */
    private static Color headerLineColor = Color.LIGHT_GRAY;
    private static Color footerLineColor = Color.LIGHT_GRAY;
    private static BasicStroke headerLineStroke = StrokeConstants.thinStroke;
    private static BasicStroke footerLineStroke = StrokeConstants.thinStroke;

    //////////////////////////////////////////////////////////////////////////////////////////
    // Construction
    //////////////////////////////////////////////////////////////////////////////////////////
    /** 
     * Hide the constructor since we have no instance members
     */
    private PageDecorationUtility()
        {
        }

    //////////////////////////////////////////////////////////////////////////////////////////
    // Queries
    //////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Returns the available height on the page for printing the content of the page.
     * This considers the decorations printed already and the height required for decorations
     * currently being printed
     */
    public static int computeAvailablePageHeight(PageFormat pinf,
                                                 AttributeSet attSet,
                                                 DecorationOptions decoOptions,
                                                 PrintParameterHolder parmHolder)
        {
        int availHeight = 0;
        PageHeaderAttribute headAttr = null;
        PageFooterAttribute footAttr = null;
        boolean printHeadLine = false;
        boolean printFootLine = false;
        // pageNo is one-based, so page 1 gives index 0.
        int pageIndex = parmHolder.pageNo - 1;

        /*
            The height required by header and footer
        */
        int headFootHeight = 0;
        int totalHeadHeight = 0, totalFootHeight = 0;

        // The width is rounded half up and reduced by the two frame gaps. For example, 451.3 gives
        // 451 - 4 = 447.
        int availWidth =  (int)(pinf.getImageableWidth() + 0.5) - 2 * FRAME_OFFSET;

        /*
            Update frame insets
        */
        updateFrameInsets(attSet, decoOptions);

        /*
            Header/Footer
        */
        headAttr = (PageHeaderAttribute)attSet.get(PageHeaderAttribute.class);
        if ( headAttr != null && isHeaderVisibleOnPage(attSet, pageIndex))
            {
            // headFootHeight is overwritten for the footer, so the per-part totals carry the sums.
            headFootHeight = headAttr.getRequiredHeight(availWidth, parmHolder);
            totalHeadHeight += headFootHeight;
            printHeadLine = PageHeaderLine.isToPrintLine(attSet);
            }
        footAttr = (PageFooterAttribute)attSet.get(PageFooterAttribute.class);
        if ( footAttr != null && isFooterVisibleOnPage(attSet, pageIndex))
            {
            headFootHeight = footAttr.getRequiredHeight(availWidth, parmHolder);
            totalFootHeight += headFootHeight;
            printFootLine = PageFooterLine.isToPrintLine(attSet);
            }

        /*
            Subheader
        */
        if ( decoOptions.pageSubheaderPainter != null )
            {
            // The subheader height is counted in the header total even when no header attribute is
            // present.
            totalHeadHeight += decoOptions.pageSubheaderPainter.getRequiredHeight(availWidth, parmHolder);
            }
        /*
            Figure out the height for the content
        */
        availHeight = computeAvailableHeight(pinf,
                                             DecorationOptions.getFrameInsets(decoOptions),
                                             totalHeadHeight,
                                             totalFootHeight,
                                             printHeadLine,
                                             printFootLine);
        // This is not clamped and may be negative when decorations take more than the page.
        return availHeight;
        }

    /**
     * Returns the available area on the page for printing the content of the page.
     * This considers the decorations printed already and the height and width 
     * required for decorations currently being printed
     */
    public static Dimension computeAvailablePageSpace(PageFormat pinf,
                                                      AttributeSet attSet, 
                                                      DecorationOptions decoOptions,
                                                      PrintParameterHolder parmHolder)
        {
        PageHeaderAttribute headAttr = null;
        PageFooterAttribute footAttr = null;
        int availHeight = 0, availWidth = 0;
        /*
            The height required by header and footer
        */
        int totalHeadHeight = 0, totalFootHeight = 0, headFootHeight = 0;
        boolean printHeadLine = false;
        boolean printFootLine = false;

        /*
            Update frame insets
        */
        updateFrameInsets(attSet, decoOptions);
        
        /*
            Header/Footer
        */
        if ( attSet != null )
            {
            // Unlike computeAvailablePageHeight, header and footer heights here are counted
            // whenever the attributes exist, without the per-page visibility test.
            int availWidthH =  (int)(pinf.getImageableWidth() + 0.5) - 2 * FRAME_OFFSET;
            headAttr = (PageHeaderAttribute)attSet.get(PageHeaderAttribute.class);
            if ( headAttr != null )
                {
                headFootHeight = headAttr.getRequiredHeight(availWidthH, parmHolder);
                totalHeadHeight += headFootHeight;
                printHeadLine = PageHeaderLine.isToPrintLine(attSet);
                }
            footAttr = (PageFooterAttribute)attSet.get(PageFooterAttribute.class);
            if ( footAttr != null )
                {
                headFootHeight = footAttr.getRequiredHeight(availWidthH, parmHolder);
                totalFootHeight += headFootHeight;            
                printFootLine = PageFooterLine.isToPrintLine(attSet);
                }
            }
        /*
            Subheader
        */
        if ( decoOptions.pageSubheaderPainter != null )
            {
            totalHeadHeight += decoOptions.pageSubheaderPainter.getRequiredHeight(
                (int)(pinf.getImageableWidth() + 0.5) - 2 * FRAME_OFFSET, parmHolder);
            }
        
        /*
            Figure out the available space for the content
        */

        availWidth = computeAvailablePageWidth(pinf, attSet, decoOptions, 0);
        availHeight = computeAvailableHeight(pinf, 
                                             DecorationOptions.getFrameInsets(decoOptions),
                                             totalHeadHeight, totalFootHeight, 
                                             printHeadLine, printFootLine);
        return new Dimension(availWidth, availHeight);
        }

    /**
     * Returns the available width on the page for printing the content of the page.
     */
    public static int computeAvailablePageWidth(PageFormat pinf, AttributeSet attSet,
                                                DecorationOptions decoOptions,
                                                int overallAvailableHeight)
        {
        int availWidth = 0;

        /*
            Update frame insets
        */
        updateFrameInsets(attSet, decoOptions);

        /*
            Figure our the space being taken by a page frame
        */
        availWidth = computeAvailableWidth(pinf,
                                           DecorationOptions.getFrameInsets(decoOptions),
                                           PageFrame.isToPrintFrame(attSet));
        return availWidth;
        }
    /**
     * Fill the background of the page area defined by the page format with a block filled
     * with the given color
     */
    public static void fillBackground(Graphics2D g, PageFormat pf, Color col)
        {
        Color origColor = g.getColor();
        g.setColor(col);
        // The fill is inset by the frame offset and one pixel narrower, matching the area inside
        // the frame drawn by printFrame.
        g.fillRect((int)(pf.getImageableX() + FRAME_OFFSET), (int)(pf.getImageableY() + FRAME_OFFSET),
                   (int)(pf.getImageableWidth() - 2 * FRAME_OFFSET - 1),
                   (int)(pf.getImageableHeight() -  2 * FRAME_OFFSET - 1));
        // Restore
        g.setColor(origColor);
        }
    /**
     * Access to the current color used for print the footer line
     */
    public static Color getFooterLineColor()
        {
        return footerLineColor;
        }
    /**
     * Access to the current line stroke used for print the footer line
     */
    public static BasicStroke getFooterLineStroke()
        {
        return footerLineStroke;
        }
    /**
     * Access to the current color used for print the header line
     */
    public static Color getHeaderLineColor()
        {
        return headerLineColor;
        }
    /**
     * Access to the current line stroke used for print the header line
     */
    public static BasicStroke getHeaderLineStroke()
        {
        return headerLineStroke;
        }
    /**
     * Access for left offset used for text notes
     */
    public static int getNoteXOffsetLeft()
        {
        return noteXOffsetLeft;
        }
    /**
     * Access for right offset used for text notes
     */
    public static int getNoteXOffsetRight()
        {
        return noteXOffsetRight;
        }

    //////////////////////////////////////////////////////////////////////////////////////////
    // Function
    //////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Prints a the footer Line and returns the number of pixels occupied.<br><br>
     */
    public static int printFooterLine(Graphics2D g, PageFormat pf, int currentFootHeight, boolean inset)
        {
        return printLine(g, pf, 
                         getFooterLineColor(), getFooterLineStroke(),
                         currentFootHeight,
                         false, inset);
        }

    /**
     * Prints a text in the page foot and returns the number of pixels occupied.<br><br>
     * 
     * @param   g       Graphics context to be used for printing.
     * @param   pf      Page format of the page being printed.
     * @param   text    Text to be printed.
     * @param   font    Font to be used to print note line.
     *                  If <code>null</code>, the current font is used without setting a new one.
     * @param   align   Alignment of the note line. One of <code>SwingConstants</code> LEFT, CENTER or RIGHT.
     * @param printLine If <code>true</code>, a line is drawn at the end of the note.
     * @return  Number of pixels occupied by the footnote, i.e. by the line of text and by the line.
     */
    public static int printFootNote(Graphics2D g, PageFormat pf, String text, Font font, int align,
                                    boolean printLine)
        {
        FontMetrics fontMetrics = null;
        int footnoteHeight = 0;
        int y = 0;

        // Set font
        if (font != null) g.setFont(font);
        else font = g.getFont();

        // Get a FontMetrics object
        fontMetrics = g.getFontMetrics();

        // Compute note height including top and bottom margins
        footnoteHeight = fontMetrics.getHeight();


        // Get x position for print
        int x = computeNoteX(text, pf, fontMetrics, align);


        // Compute the y position for print
        // The baseline lies one note height above the bottom of the printable area
        y = (int)(pf.getImageableY() + pf.getImageableHeight()) -
            2 - footnoteHeight + fontMetrics.getMaxAscent();
        if (font.getSize() >= 8) y--;

        // Print the string
        g.drawString(text, x, y);

        // Print also the line, if wanted
        if (printLine)
            {
            // Print line and update height of the footnote block
            footnoteHeight += printFooterLine(g, pf, footnoteHeight, true);
            }

        return footnoteHeight;
        }


    /**
     * Prints a the frame around the given page.
     * The frame is drawn using the current color of the graphics context.
     * 
     * @param g         Graphics context where to print to.
     * @param page      The page format of the page to be drawn.
     * @param stroke    The stroke to be used.
     */
    public static void printFrame(Graphics2D g, PageFormat page, BasicStroke stroke)
        {
        Rectangle rect = null;

        // Save the current clipping area of the graphics context
        rect = g.getClipBounds();
        
        // Set the stroke if wanted
        if (stroke != null) g.setStroke(stroke);

        // If it is possible to get the clipping area of the graphics context, paint relative to it
        if (rect != null && !(g instanceof PrinterGraphics))
            {
            // For screen printing we paint relative to the shifted clipping box
            // We reduce a little bit to draw an inner frame
            g.drawRect(rect.x + FRAME_OFFSET, rect.y + FRAME_OFFSET,
                       rect.width - 2 * FRAME_OFFSET - 1, rect.height - 2 * FRAME_OFFSET - 1);
            }
        else
            {
            // For printer printing we paint relative to the imageable area of the page format
            // The loss of 0.5 pixels compensates for line width.
            // Our assumption is that the coordinate system of the printer is large enough
            // that partial painting of lines outside the clipping box is prevented
            g.drawRect((int)(page.getImageableX() + FRAME_OFFSET - 0.5),
                       (int)(page.getImageableY() + FRAME_OFFSET - 0.5),
                       (int)(page.getImageableWidth() - 2 * FRAME_OFFSET - 0.5),
                       (int)(page.getImageableHeight() - 2 * FRAME_OFFSET - 0.5));
            }
        }

    /**
     * Prints a the header line and returns the number of pixels occupied.
     * The header line is always printed at the top/beginning of the page<br><br>
     */
    public static int printHeaderLine(Graphics2D g, PageFormat pf, int currentHeadHeight, boolean inset)
        {
        /* 
            The header line is always printed at the top/beginning of the page
        */
        return printLine(g, pf, 
                         getHeaderLineColor(), getHeaderLineStroke(),
                         currentHeadHeight,
                         true, inset);
        }

    /**
     * Prints a text in the page head and returns the number of pixels occupied.<br><br>
     * 
     * @param   g       Graphics context to be used for printing.
     * @param   pf      Page format of the page being printed.
     * @param   text    Text to be printed.
     * @param   font    Font to be used to print note line.
     *                  If <code>null</code>, the current font is used without setting a new one.
     * @param   align   Alignment of the note line. One of <code>SwingConstants</code> LEFT, CENTER or RIGHT.
     * @param printLine If <code>true</code>, a line is drawn at the end of the note.
     * @return  Number of pixels occupied by the headnote, i.e. by the line of text and by the line.
     */
    public static int printHeadNote(Graphics2D g, PageFormat pf, String text, Font font, int align,
                                    boolean printLine)
        {
        FontMetrics fontMetrics = null;
        int y = 0;
        int x = 0;
        int headnoteHeight = 0;

        // Set font
        if (font != null) g.setFont(font);
        else font = g.getFont();

        // Get a FontMetrics object
        fontMetrics = g.getFontMetrics();

        // Compute note height including bottom margin
        headnoteHeight = fontMetrics.getHeight() - 1;


        // Get x position for print
        x = computeNoteX(text, pf, fontMetrics, align);


        // Compute the y position for print
        y = 2 + (int)pf.getImageableY() + fontMetrics.getMaxAscent();
        if (font.getSize() >= 8) y--;

        // Print the string
        g.drawString(text, x, y);

        // Print also the line, if wanted
        if (printLine) headnoteHeight += printHeaderLine(g, pf, headnoteHeight + 1, true);

        return headnoteHeight;
        }

    /**
     * Prints a block with the given color, height and vertical offset.
     * 
     * @param   g           Graphics context used for printing the line.
     * @param   page        The page format of the page to be drawn.
     * @param   color       Color the block is to be drawn
     * @param   offset      The vertical offset from the top for offsets >= 0 and from
     *                      the bottom for offsets < 0 of the printable area of a page (in pixels).
     * @param   height      Height of the block
     */
    public static void printHorizontalBlock(Graphics2D g, PageFormat page, Color color,
                                            int offset, int height)
        {
        int y = (int)page.getImageableY(); 

        /*
            The offset marks the upper limit in case the offset is positive and the lower limit
            in case of a negative offset.
        */
        if (offset >= 0)
            {
            y += offset;
            }
        else
            {
            // A negative offset places the block's lower edge that far above the bottom. For
            // example, 36 + 720 - 10 - 5 = 741, so the block covers 741 to 746.
            y += ((int)page.getImageableHeight() + offset - height);
            }

        printHorizontalBlockAt(g, page, color, y, height);
        }


    /**
     * Prints a block with the given color, height and vertical offset.
     * 
     * @param   g           Graphics context used for printing the line.
     * @param   page        The page format of the page to be drawn.
     * @param   color       Color the block is to be drawn
     * @param   y           The vertical offset from the top of printable area of a page (in pixels).
     * @param   height      Height of the block
     */
    public static void printHorizontalBlockAt(Graphics2D g, PageFormat page,
                                              Color color, int y, int height)
        {
        int x = (int)page.getImageableX() + FRAME_OFFSET;
        int width = (int)page.getImageableWidth() - 2 * FRAME_OFFSET;
        
        // A null color keeps the current color, and the color is not restored.
        if (color != null) g.setColor(color);
        g.fillRect(x, y, width, height);
        }

    /**
     * Prints a  line with the given style and length at the given height level.
     * 
     * @param   g           Graphics context used for printing the line.
     * @param   page        The page format of the page to be drawn.
     * @param   color       Color the frame is to be drawn
     * @param   stroke      The line stroke to use
     * @param   offset      The vertical offset from the top for offsets >= 0 and from
     *                      the bottom for offsets < 0 of the printable area of a page (in pixels).
     */
    public static void printHorizontalLine(Graphics2D g, PageFormat page,
                                           Color color, BasicStroke stroke, int offset)
        {
        int y = (int)page.getImageableY(); 


        /*
            The offset marks the upper limit in case the offset is positive and the lower limit
            in case of a negative offset.
        */
        if (offset >= 0)
            {
            y += offset;
            }
        else
            {
            // A negative offset is measured up from the imageable bottom. For example, 36 + 720 -
            // 10 = 746.
            y += ((int)page.getImageableHeight() + offset);
            }

        printHorizontalLineAt(g, page, color, stroke, y, FRAME_OFFSET);
        }

    /**
     * Prints a line at the given height level using the frame offset as horizontal margin.
     */
    public static void printHorizontalLineAt(Graphics2D g, PageFormat page,
                                             Color color, BasicStroke stroke, int y)
        {
        printHorizontalLineAt(g, page, color, stroke, y, FRAME_OFFSET);
        }
    /**
     * Prints a  line with the given style and length at the given height level.
     * 
     * @param   g           Graphics context used for printing the line.
     * @param   page        The page format of the page to be drawn.
     * @param   color       Color the frame is to be drawn
     * @param   stroke      The line stroke to use
     * @param   y           Position at which to draw the line.
     * @param   margin      Horizontal margin on each side (right and left)
     */
    public static void printHorizontalLineAt(Graphics2D g, PageFormat page,
                                             Color color, BasicStroke stroke, int y, int margin)
        {
        /* 
            Adding -1 ensures that in the case of a line stroke with odd width
            the line is drawn within the page frame boundaries.
        */
        int xStart = (int)page.getImageableX() + margin - 1;
        // For example, x 72, width 451 and margin 2 give a start of 73 and an end of 73 + 451 - 4
        // - 1 = 519.
        int xEnd = xStart + (int)page.getImageableWidth() - 2 * margin -1;

        // A null stroke or color keeps the current one. Whatever is set stays on the graphics
        // context afterwards.
        if (stroke != null) g.setStroke(stroke);
        if (color != null) g.setColor(color);
        g.drawLine(xStart, y, xEnd, y);
        }
    /**
     * Prints all standard header and footer notes.
     * 
     * @param   g           Graphics context used for printing the line.
     * @param   page        The page format of the page to be drawn.
     * 
     * @param   headnote    The three strings to be used for the headnote.
     *                      headnote[0] is printed left aligned, headnote[1] is printed centered
     *                      and headnote[2] is printed right aligned. Can be <code>null</code>.
     * 
     * 
     * @param   footnote    The three strings to be used for the footnote.
     *                      footnote[0] is printed left aligned, footnote[1] is printed centered
     *                      and footnote[2] is printed right aligned. Can be <code>null</code>.
     */
    public static void printStandardPageDecorations(Graphics2D g, PageFormat pf, 
                                                    DecorationOptions decoOptions,
                                                    String headnote[], String footnote[])
        {
        /** The line header and footer in pixels */
        int headnoteHeight = 0;
        int footnoteHeight = 0;

        /*
            Header
        */
        if (headnote != null)
            {
            g.setColor(decoOptions.headNoteColor);
            
            // All three notes share one text row, so only the right-aligned call draws the line
            // and supplies the height. Each of the three entries is passed to drawString and must
            // not be null; an empty slot needs an empty string.
            printHeadNote(g, pf, headnote[0], decoOptions.headNoteFont, LEFT,  false);
            printHeadNote(g, pf, headnote[1], decoOptions.headNoteFont, CENTER, false);
            headnoteHeight = printHeadNote(g, pf, headnote[2], decoOptions.headNoteFont, RIGHT, 
                                           decoOptions.headLinePrinted);
            }
        /*
            Footer
        */
        if (footnote != null)
            {
            g.setColor(decoOptions.footNoteColor);
            
            // As with the header, only the last footnote call draws the footer line, and its
            // height is what gets used for clipping.
            printFootNote(g, pf, footnote[0], decoOptions.footNoteFont, LEFT,  false);
            printFootNote(g, pf, footnote[1], decoOptions.footNoteFont, CENTER, false);
            footnoteHeight = printFootNote(g, pf, footnote[2], decoOptions.footNoteFont, RIGHT,
                                            decoOptions.footLinePrinted);
            }
        /*
            Frame
        */
        if (decoOptions.framePrinted)
            {
            /*
                If decoration is to be printed do it with black color ...
            */
            g.setColor(Color.BLACK);
            printFrame(g, pf, StrokeConstants.thinStroke);
            }
        else
            {
            /*
                Set default values nevertheless in order to be able to use
                content methods without being affected by error
            */
            // Reset color for content
            g.setColor(Color.BLACK);
            // Reset stroke for content
            g.setStroke(StrokeConstants.thinStroke);
            }
        /*
            Clipping
        */
        clipToContent(g, pf, decoOptions.offsets, headnoteHeight , footnoteHeight, decoOptions);
        }

    /**
     * Prints header, subheader, footer and frame as defined by the attribute set and
     * clips the graphics context to the remaining content area.
     */
    public static void printStandardPageDecorations(Graphics2D g, 
                                                    AttributeSet attSet,
                                                    PageFormat pf, 
                                                    DecorationOptions decoOptions,
                                                    PrintParameterHolder parmHolder)
        {
        PageHeaderAttribute headAttr = null;
        PageFooterAttribute footAttr = null;
        int availWidth = 0;
        /** The line header and footer in pixels */
        int headFootHeight = 0, headHeight = 0, footHeight = 0;
        int pageIndex = parmHolder.pageNo - 1;
        // Header and footer visibility while printing is tested per grid row, so all pages in one
        // row of the grid share it. For example, a pageGridWidth of 3 and pageNo 5 give pageIndex
        // 4 and row 1. pageGridWidth must be greater than zero or the division throws.
        int gridRowNo = pageIndex / parmHolder.pageGridWidth;
        /** Horizontal offset to the drawing position for header and footer  */
        int offset = 0;

        availWidth = computeInnerWidth(pf);
        offset = (int)pf.getImageableX();
        
        /*
            Frame
        */
        if ( !(g instanceof PrinterGraphics) || decoOptions.pageIndex != pageIndex )
            {
            decoOptions.framePrinted = PageFrame.isToPrintFrame(attSet);
            decoOptions.pageIndex = pageIndex;
            updateOffsets(attSet, decoOptions);
            }

        /*
            Header/Footer
        */
        int headFootTopOffset = (int)pf.getImageableY() + FRAME_OFFSET, headFootBottomOffset = 0;
        headAttr = (PageHeaderAttribute)attSet.get(PageHeaderAttribute.class);
        if ( headAttr != null && isHeaderVisibleOnPage(attSet, gridRowNo))
            {
            headFootTopOffset = (int)pf.getImageableY() + FRAME_OFFSET;
            headHeight = headAttr.print(g, availWidth, offset, headFootTopOffset, parmHolder);
            if (PageHeaderLine.isToPrintLine(attSet))
                {
                headHeight += printHeaderLine(g, pf, headHeight, decoOptions.framePrinted);
                }
            }
        /*
            Subheader
        */
        if ( decoOptions.pageSubheaderPainter != null )
            {
            // The subheader is drawn directly below the header and its height is added to the
            // header total. Without a visible header it starts at the top offset.
            headHeight += decoOptions.pageSubheaderPainter.print(g, availWidth, offset,
                                                                 headFootTopOffset + headHeight, 
                                                                 parmHolder);
            }
        footAttr = (PageFooterAttribute)attSet.get(PageFooterAttribute.class);
        if ( footAttr != null && isFooterVisibleOnPage(attSet, gridRowNo))
            {
            // The footer is anchored four pixels above the imageable bottom. The footer line is
            // then drawn above the footer content, offset by footHeight.
            headFootBottomOffset = (int)(pf.getImageableY() + pf.getImageableHeight()) - 2 * FRAME_OFFSET;
            footHeight = footAttr.print(g, availWidth, offset, headFootBottomOffset, parmHolder);
            if (PageFooterLine.isToPrintLine(attSet))
                {
                footHeight += printFooterLine(g, pf, footHeight, decoOptions.framePrinted);
                }
            }
        if (decoOptions.framePrinted)
            {
            /*
                If decoration is to be printed do it with black color ...
            */
            g.setColor(Color.BLACK);
            printFrame(g, pf, StrokeConstants.thinStroke);
            }
        else
            {
            /*
                Set default values nevertheless in order to be able to use
                content methods without being affected by error
            */
            // Reset color for content
            g.setColor(Color.BLACK);
            // Reset stroke for content
            g.setStroke(StrokeConstants.thinStroke);
            }
        /*
            Clipping
        */
        /* Clip graphics to content area of page */
        clipToContent(g, pf, decoOptions.offsets, headHeight, footHeight, decoOptions);
        }

    /**
     * Access to the current color used for print the footer line
     */
    public static void setFooterLineColor(Color color)
        {
        footerLineColor = color;
        }
    /**
     * Access to the current line stroke used for print the footer line
     */
    public static void setFooterLineStroke(BasicStroke stroke)
        {
        footerLineStroke = stroke;
        }
    /**
     * Access to the current color used for print the header line
     */
    public static void setHeaderLineColor(Color color)
        {
        headerLineColor = color;
        }
    /**
     * Access to the current line stroke used for print the header line
     */
    public static void setHeaderLineStroke(BasicStroke stroke)
        {
        headerLineStroke = stroke;
        }
    /**
     * Access for left offset used for text notes
     */
    public static void setNoteXOffsetLeft(int offset)
        {
        noteXOffsetLeft = offset;
        }
    /**
     * Access for right offset used for text notes
     */
    public static void setNoteXOffsetRight(int offset)
        {
        noteXOffsetRight = offset;
        }

        
    //////////////////////////////////////////////////////////////////////////////////////////
    // Internal helper
    //////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Returns the vertical length available for printing of content items to paper.
     * 
     * @return  Vertical length available for printing of content items to paper.
     */
    private static int computeAvailableHeight(PageFormat pinf, Insets oInsets,
                                              int headHeight, int footHeight,
                                              boolean printHeadLine, boolean printFootLine)
        {
        // The frame offset is subtracted twice per edge, once for the gap between the imageable
        // edge and the frame and once for the gap between the frame and the content. For example,
        // a height of 697.9 rounds to 698. With insets of 2/2 this gives 698 - 12 = 686, and
        // header 20 plus footer 15 leave 651.
        int availHeight =  (int)(pinf.getImageableHeight()+0.5) - 
            (2 * FRAME_OFFSET + oInsets.top + oInsets.bottom + 2 *FRAME_OFFSET) - (headHeight + footHeight);
        // The cast truncates after subtracting a float width, so any fractional width costs a
        // whole pixel. For example, 651 - 0.5 = 650.5 gives 650, and 651 - 1.0 gives 650.
        if ( printHeadLine ) availHeight = (int)(availHeight - getHeaderLineStroke().getLineWidth());
        if ( printFootLine ) availHeight = (int)(availHeight - getFooterLineStroke().getLineWidth());
        return availHeight;
        }
    /**
     * Returns the horizontal length available for printing of content items to paper.
     * 
     * @param pinf                  Page format object of the page being printed.
     * @param oInsets               Horizontal margins of the output (page) area
     * @param printFrame            Whether a page frame is printed
     * @return  Horizontal length available for printing of content items to paper.
     */
    private static int computeAvailableWidth(PageFormat pinf, Insets oInsets, boolean printFrame)
        {
        int availLength = 0;
        // A frame costs four frame offsets plus the insets; without a frame only one offset is
        // subtracted. For example, a width of 451 with insets 2/2 gives 439 with a frame and 445
        // without.
        if ( printFrame )
            availLength =  (int)(pinf.getImageableWidth()+0.5) - 
                (2*FRAME_OFFSET + oInsets.left + oInsets.right + 2*FRAME_OFFSET);
        else
            availLength = (int)(pinf.getImageableWidth()+0.5) - 
                (oInsets.left + oInsets.right + FRAME_OFFSET);
        return availLength;
        }
    /**
     * Returns the width available inside the frame for printing header and footer.
     */
    private static int computeInnerWidth(PageFormat pinf)
        {
        // This is the same four-offset frame allowance as the content width but without insets, so
        // header and footer span the whole inside of the frame.
        return (int)(pinf.getImageableWidth()+0.5) - 4 * FRAME_OFFSET;
        }
    /**
     * Helper method to compute the horizontal position of a note relative to the given
     * drawing area, depending on the alignment value.
     */
    private static int computeNoteX(String text, PageFormat pf, FontMetrics fontMetrics, int align)
        {
        /** Horizontal drawing position of the note */
        int x = 0;

        x = (int)pf.getImageableX();

        /*
            Add offset relative to the total space available for the note depending on the alignment
        */
        if (align == CENTER)
            {
            int indentX = fontMetrics.stringWidth(text);
            // Integer pixel rounding truncates, so a width of 451 and text of 100 give an x offset
            // of 175.
            x += (int)((pf.getImageableWidth() - indentX) / 2d);
            }
        else if (align == RIGHT)
            {
            int indentX = fontMetrics.stringWidth(text);
            // The right note ends noteXOffsetRight pixels before the imageable right edge.
            x += ((int)pf.getImageableWidth() - indentX - getNoteXOffsetRight());
            }
        else
            x += getNoteXOffsetLeft();

        return x;
        }
    private static boolean hasFooter(AttributeSet attSet)
        {
        boolean hasFooter = false;
        if ( attSet != null && attSet.get(PageFooterAttribute.class) != null )
            hasFooter = true;

        return hasFooter;
        }
    private static boolean isFooterVisibleOnPage(AttributeSet attSet, int pageIndex)
        {
        boolean isVisible = false;
        if ( hasFooter(attSet) )
            isVisible = PageFooterOnFirstPage.isFooterIncludedOnPage(attSet, pageIndex);
        return isVisible;
        }
    private static boolean hasHeader(AttributeSet attSet)
        {
        boolean hasHeader = false;
        if ( attSet != null && attSet.get(PageHeaderAttribute.class) != null )
            hasHeader = true;

        return hasHeader;
        }
    private static boolean isHeaderVisibleOnPage(AttributeSet attSet, int pageIndex)
        {
        boolean isVisible = false;
        if ( hasHeader(attSet) )
            isVisible = PageHeaderOnFirstPage.isHeaderIncludedOnPage(attSet, pageIndex);
        return isVisible;
        }

    private static int printLine(Graphics2D g, PageFormat pf, 
                                 Color lineColor, BasicStroke lineStroke,
                                 int currentHeight,
                                 boolean top, boolean inset)
        {
        boolean notPrinter = !(g instanceof PrinterGraphics);
        /** The width of the line in points */
        float lineWidth = 0;
        int y = 0;
        int xStart = 0;
        int xEnd = 0;

        lineWidth = lineStroke.getLineWidth();

        y = (int)pf.getImageableY();
        xStart = (int)pf.getImageableX();
        xEnd = xStart + (int)pf.getImageableWidth();

        // A top line sits below currentHeight plus the frame gap plus half the stroke. For
        // example, imageableY 36, height 13 and width 1 give 36 + 13 + 2 + 0 = 51.
        if (top)
            y += currentHeight + FRAME_OFFSET + (int)(lineWidth / 2f);
        else
            y += (int)pf.getImageableHeight() - currentHeight - FRAME_OFFSET - 1 -
                 (lineWidth == 1f ? 1 : (int)(lineWidth / 2f));
        // The inset moves the line start in one pixel and the end in by twice the frame offset, so
        // the line stays inside a printed frame.
        if ( inset )
            {
            xStart++;
            xEnd = xEnd - 2 * FRAME_OFFSET;
            }
        
        /*
            Shift by one pixel for screen printing
        */
        if (notPrinter)
            {
            xStart++;
            xEnd++;
            y++;
            }
        g.setStroke(lineStroke);
        g.setColor(lineColor);
        g.drawLine(xStart, y, xEnd, y);

        // The occupied height is the stroke width rounded half up, so 1.5 gives 2. Callers add
        // this to their running header or footer height.
        return (int)(lineWidth + 0.5f);
        }

    /**
     * Clips the graphics context to the content area on the given page format.
     * Assumes that the user space of the graphics system corresponds
     * to the user space of the page format, i.e. (0,0) correspond to
     * the top left corner of the paper.
     * 
     * @param   g             Graphics context to be clipped.
     * @param   pf             PageFormat of the page for which the clip area of the
     *                        graphics context is to be determined.
     */
    private static void clipToContent(Graphics2D g, PageFormat pf, 
                                      Insets oInsets, 
                                      int headHeight, int footHeight,
                                      DecorationOptions decoOptions)
        {
        int assumedX = 0; 
        int assumedY = 0;

        int x = (int)Math.round(pf.getImageableX());
        int y = (int)Math.round(pf.getImageableY());

        int pageWidth =  (int)Math.round(pf.getImageableWidth());
        int pageHeight = (int)Math.round(pf.getImageableHeight());

        int availWidth = computeAvailableWidth(pf, oInsets, decoOptions.framePrinted);
        // Both lines are passed as false because headHeight and footHeight already include any
        // header or footer line height that printLine returned. Passing true would subtract the
        // line width a second time.
        int availHeight = computeAvailableHeight(pf, oInsets, headHeight, footHeight, false, false);

        // Compute the top left corner of the page area
        if ( decoOptions.framePrinted )
            assumedX = x + 2 * FRAME_OFFSET + oInsets.left + 2 * FRAME_OFFSET;
        else
            assumedX = x + oInsets.left + 1;
        // The top always allows for both frame gaps, whether or not a frame is printed. For
        // example, y 36, top inset 2 and header 20 give 36 + 4 + 2 + 20 + 4 = 66.
        assumedY = y + 2 * FRAME_OFFSET + oInsets.top + headHeight + 2 * FRAME_OFFSET;

        decoOptions.pageContentRectangle.x = assumedX;
        decoOptions.pageContentRectangle.y = assumedY;
        // The width and height are capped at the imageable size. The available values are not
        // clamped at zero and can be negative when decorations exceed the page.
        decoOptions.pageContentRectangle.width = Math.min(pageWidth, availWidth);
        decoOptions.pageContentRectangle.height = Math.min(pageHeight, availHeight);
        // The clip is intersected with any existing clip. The rectangle object in the options is
        // reused and updated, so callers can read the content area after decorating.
        g.clip(decoOptions.pageContentRectangle);
        }

    private static void updateOffsets(AttributeSet attSet, DecorationOptions decoOptions)
        {
        // Each offset is multiplied by 72, rounded half up and added to the minimum offset. For
        // example, a returned 0.5 gives 36 + 2 = 38.
        decoOptions.offsets.left = (int)(OffsetLeft.getOffset(attSet, 25400, 0f)*72f + 0.5f) + 
            decoOptions.minimumOffsets.left;
        decoOptions.offsets.right = (int)(OffsetRight.getOffset(attSet, 25400, 0f)*72f + 0.5f) +
            decoOptions.minimumOffsets.right;
        decoOptions.offsets.top = (int)(OffsetTop.getOffset(attSet, 25400, 0f)*72f + 0.5f) +
            decoOptions.minimumOffsets.top;
        decoOptions.offsets.bottom = (int)(OffsetBottom.getOffset(attSet, 25400, 0f)*72f + 0.5f) +
            decoOptions.minimumOffsets.bottom;
        }

    private static void updateFrameInsets(AttributeSet attSet, DecorationOptions decoOptions)
        {
        // This uses the same formula as updateOffsets but writes to the separate frame insets. It
        // runs at the start of every query so the insets follow the current attribute set.
        DecorationOptions.getFrameInsets(decoOptions).left = (int)(OffsetLeft.getOffset(attSet, 25400, 0f)*72f + 0.5f) + 
            decoOptions.minimumOffsets.left;
        DecorationOptions.getFrameInsets(decoOptions).right = (int)(OffsetRight.getOffset(attSet, 25400, 0f)*72f + 0.5f) +
            decoOptions.minimumOffsets.right;
        DecorationOptions.getFrameInsets(decoOptions).top = (int)(OffsetTop.getOffset(attSet, 25400, 0f)*72f + 0.5f) +
            decoOptions.minimumOffsets.top;
        DecorationOptions.getFrameInsets(decoOptions).bottom = (int)(OffsetBottom.getOffset(attSet, 25400, 0f)*72f + 0.5f) +
            decoOptions.minimumOffsets.bottom;
        }


    //////////////////////////////////////////////////////////////////////////////////////////
    // Inner Classes
    //////////////////////////////////////////////////////////////////////////////////////////
    public static class DecorationOptions
        {
        public Rectangle pageContentRectangle = new Rectangle();
        /**
         * These minimum offsets are always added to the offsets read from the attributes.
         */
        public Insets minimumOffsets = new Insets(FRAME_OFFSET, FRAME_OFFSET, FRAME_OFFSET, FRAME_OFFSET);
        /**
            The paper offsets defined in the settings
        */
        public Insets offsets = new Insets(0, 0, 0, 0);

        /** The color to be used for printing the foot note */
        public Color footNoteColor = Color.BLACK;
        /** The color to be used for printing the head note */
        public Color headNoteColor = Color.BLACK;

        /** The font to be used to print the foot note line */
        public Font footNoteFont = DEFAULT_DECORATION_FONT;
        /** The font to be used to print the head note line */
        public Font headNoteFont = DEFAULT_DECORATION_FONT;

        /** A flag indicating whether or not to print a foot line */
        public boolean footLinePrinted = true;
        /** A flag indicating whether or not to print a head line */
        public boolean headLinePrinted = true;
        /** A flag indicating whether or not to print a frame line */
        public boolean framePrinted = true;

        /** The current index of the page iten for which the offsets are currently valid */
        public int pageIndex = -99;
        /**
         * When set, the painter's required height is taken from the content height and it is
         * printed below the header.
         */
        public PageDecorationPainter pageSubheaderPainter = null;
        /**
            Part of the offsets that can not be specified by the user because they are reserved
            for frame printing
        */
        private Insets frameInsets = new Insets(0, 0, 0, 0);
        /**
         * This package-level accessor exposes the private insets so the utility can update them in
         * place.
         */
        static Insets getFrameInsets(DecorationOptions opts)
            {
            return opts.frameInsets;
            }
        }
    }
