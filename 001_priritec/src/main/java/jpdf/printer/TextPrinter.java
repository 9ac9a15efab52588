package jpdf.printer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.net.URL;
import java.util.ArrayList;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.text.JTextComponent;

import jpdf.attribute.ContentFont;
import jpdf.attribute.ForegroundColor;
import jpdf.manage.PrintManager;
import jpdf.printable.FullyNavigableAttributeSetPrintable;
import jpdf.utility.AttributeSetFactory;
import jpdf.utility.PageDecorationUtility;
import jpdf.utility.PrintUtility;

import priritec.gui.constant.FontConstants;
import priritec.system.utility.FileUtility;
import priritec.system.utility.StringUtility;

/**
 * A printable that prints page formatted lines of text.
 */
 
public class TextPrinter extends AbstractPrinter implements FullyNavigableAttributeSetPrintable {


  /** Total number of pages the text below takes up. */
  private int pageCount = -1;

  /** Stores the current page index */
  private int printedPageIndex = -1;

  /** The starting line on each page. */
  private final ArrayList pageStarts;

  /** Will be the default font to draw with. */
  private final Font defaultFont;

  /** The lines of text to print. */
  private final String[] lines;



 /**
   * Constructs a new object.
   * @param textToPrint a string to print
   * @param jobNameStr the printed job name
   */

  public TextPrinter(String textToPrint, String jobNameStr) {
    // Tabs become two spaces, and a null font falls back to an 11-point courier font.
    this(StringUtility.splitLinesReplacingTabs(textToPrint, "  "), null, jobNameStr);
  }


  /**
   * Constructs a new object.
   * @param textToPrint a string to print
   * @param fontToPrint the font to print with, or null for the default font
   * @param jobNameStr the printed job name
   */

  public TextPrinter(String textToPrint, Font fontToPrint, String jobNameStr) {
    this(StringUtility.splitLinesReplacingTabs(textToPrint, "  "), fontToPrint, jobNameStr);
  }


  /**
   * Constructs a new object.
   * @param linesFrag the text as separate lines to print
   * @param defaultFontToPrint the font to print with, or null for the default font
   * @param jobNameStr the printed job name
   */

  public TextPrinter(String[] linesFrag, Font defaultFontToPrint, String jobNameStr) {
    super(jobNameStr);
    // The initial capacity is lines / 50 with a minimum of 5. For example, 1000 lines give 20 and
    // 120 lines give 5.
    final int heapSize = linesFrag.length / 50;
    pageStarts = new ArrayList( heapSize < 5 ? 5 : heapSize);
    lines = linesFrag;
    // set some defaults
    defaultFont = (defaultFontToPrint != null) ? defaultFontToPrint : new Font("courier", Font.PLAIN, 11);
    setMinimumOffsets(1, 2, 2, 0);
  }


  /** 
   * Returns a new instance to print the specified file, loaded as text-file
   * without any processing.
   * @param filePath the filepath to the file to print as text-file
   */
   
  public static TextPrinter createFileTextPrinter(String filePath) {
    return createFileTextPrinter(filePath, filePath);
  }
    

  /**
   * Returns null when reading fails. The exception goes to PrintManager.handleException and is not
   * rethrown.
   */
  public static TextPrinter createFileTextPrinter(String filePath, String jobNameStr) {
    String[] linesFragment = null;
    TextPrinter printer = null;
    try {
      linesFragment = FileUtility.readLines(filePath);
    } catch (Exception e) {
       PrintManager.handleException(e);
    }
    if (linesFragment != null) {
       printer = new TextPrinter(linesFragment, FontConstants.monospacedPlain.deriveFont(10f), jobNameStr);
    }
    return printer;
  }
    
    
   public static TextPrinter createFileTextPrinter(URL fileURL, String jobNameStr) {
      String[] linesFragment = null;
      TextPrinter printer = null;
      try {
         linesFragment = FileUtility.readLines(fileURL);
      } catch (Exception e) {
         PrintManager.handleException(e);
      }
      if (linesFragment != null) {
         printer = new TextPrinter(linesFragment, FontConstants.monospacedPlain.deriveFont(10f), jobNameStr);
      }
      return printer;
   }
    

  /** 
   * Constructs a new instance and then prints the text.
   * @param textComponentToPrint the text component to print as text
   * @param jobNameStr the print job name
   */
  
  public static void printComponentText(JTextComponent textComponentToPrint, String jobNameStr) {
     printComponentText(textComponentToPrint, jobNameStr, 1.0f);
  }


  /**
   * The font size is multiplied by scale. For example, 12 at scale 1.5 gives 18.
   */
  public static void printComponentText(JTextComponent textComponentToPrint, String jobNameStr, float scale) {
     Font initFont = textComponentToPrint.getFont();
     PrintRequestAttributeSet attributeSet = AttributeSetFactory.buildFromDefaultAttributeSet(true);
     
     if (scale != 1) {
        // scale the font to the specified size
        initFont = initFont.deriveFont(initFont.getSize() * scale);
     }
     final TextPrinter textPrinter = new TextPrinter(textComponentToPrint.getText(), initFont, jobNameStr);
     PrintManager.printPrintable(textPrinter, attributeSet);
  }


  /** 
   * Constructs a new instance and then prints the text.
   * @param textFileToPrint the text file to print, still without processing, just set style and separate into lines
   */

  public static void printFileText(String textFileToPrint) {
    final TextPrinter textPrinter = createFileTextPrinter(textFileToPrint);
    // A null printer means reading failed, and nothing is printed.
    if (textPrinter != null) {
      // read all the attributes
      PrintRequestAttributeSet attributeSet = AttributeSetFactory.buildFromDefaultAttributeSet(true);
      final boolean isToReset = true;
      // The default attribute set is reset with these fixed values before printing.
      PrintUtility.updateAttributeSet(isToReset, 0.5f, 0.5f, 0.3f, 0.3f, attributeSet, false);
      PrintManager.printPrintable(textPrinter, attributeSet);
    }
  }
 
 
  /**
   * Each page takes (available height - 2) / line height lines, with at least one. For example, a
   * height of 700 and a line height of 12 give 58 lines, so 130 lines start pages at 0, 58 and
   * 116, making 3 pages. The available height is recomputed per page because the page number in
   * PRINT_PARAM_HOLDER changes.
   */
  public int computePageCount(PageFormat pageFormat) {
    final PrintRequestAttributeSet attributes = getAttributeSet();
    int charPos = 0;
    int lineHeight;
    int linesPerPage;
    final int LINES_PER_PAGE_SAFETY_MARGIN = 2;
    // reset page count
    pageStarts.clear();
    pageCount = 0;
  
    if (lines == null || lines.length == 0) {
      return pageCount; // 0
    }
    lineHeight = computeLineSpacing(attributes);
    // Page numbers start at the display offset and are incremented before each page is measured.
    PRINT_PARAM_HOLDER.pageNo = getDisplayPageNumberOffset();
     // starts with the page to start printing
    while (charPos < lines.length) { 

      PRINT_PARAM_HOLDER.pageNo++;
      
      linesPerPage = (PageDecorationUtility.computeAvailablePageHeight(pageFormat, attributes, DECORATION_OPTIONS, PRINT_PARAM_HOLDER) 
                      - LINES_PER_PAGE_SAFETY_MARGIN
                     ) / lineHeight;
      // At least one line per page keeps the loop advancing even when the available height is too
      // small.
      if (linesPerPage < 1) {
        linesPerPage = 1;
      }
      pageStarts.add(new Integer(charPos));
      charPos += linesPerPage;
      pageCount++;
    }
    return pageCount;
  }
  

  /** 
   * Returns the default font.
   */
   
  public final Font getDefaultFont() {
     return defaultFont;
  }
 

  public int getPageCount() {
    return pageCount;
  }
  
  
  
  /**
   * Returns the page position index of the latest printed page.
   */

  public int getPrintedPageIndex() {
    return printedPageIndex;
  }

  /**
   * Prints the given page, and remembers the given page number.
   * Renders the page decorations and a page of this text to the given
   * Graphics (the target of the rendering).
   * @param graphics the printer abstraction
   * @param pageFormat  wanted page size and orientation
   * @param pageIndex the index of the page to print
   * @return <CODE>NO_SUCH_PAGE</CODE> if beyond last page, <CODE>PAGE_EXISTS</CODE> if page ok
   */

  public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) {
    final Graphics2D g2d = (Graphics2D)graphics;
    final int res;
    if (PrintManager.isPrintJobCancelled()) {
      return NO_SUCH_PAGE;
    }
    int pageCount = getPageCount();
    // Compute the pages only the first time
    if (pageCount == -1) {
      pageCount = computePageCount(pageFormat);
    }
    if (pageIndex >= pageCount) {
      return NO_SUCH_PAGE;
    }
    // Decorations are drawn before the text, using the total page count.
    printPageDecorations(g2d, pageFormat, pageIndex, pageCount, 1.0f);
    paintPrint(g2d, pageIndex);
    setPrintedPageIndex(pageIndex);
    // Cancellation is checked again after painting, so a job cancelled during this page stops
    // here.
    res = PrintManager.isPrintJobCancelled() ? NO_SUCH_PAGE : PAGE_EXISTS;
    return res;
  }
  
  
  protected int computeLineHeight(AttributeSet attributes, Font font) {
     // Extensions may override this. The default is the font size plus one, so 11 gives 12.
     return font.getSize() + 1; // +1 = default line spacing
  }
  
  
  private int computeLineSpacing(AttributeSet attributes) {
     final Font font = ContentFont.getFont(attributes, defaultFont);
     int lineSpacing = computeLineHeight(attributes, font);
     final int MIN_LINE_SPACE = 5;
     // The result is clamped to between 5 and three times the font size. The minimum wins for tiny
     // fonts: size 1 gives 5, not 3.
     if (lineSpacing < MIN_LINE_SPACE) {
        lineSpacing = MIN_LINE_SPACE;
     } else if (lineSpacing > 3 * font.getSize()) {
        lineSpacing = 3 * font.getSize();
     }
     return lineSpacing;
  }

  
  private void paintPrint(Graphics2D g2, int pageIndex) {
    final PrintRequestAttributeSet attributes = getAttributeSet();
    final Rectangle clip = g2.getClipBounds();
    final int lineSpacing = computeLineSpacing(attributes);
    final int indentX = 0;
    // Drawing starts at the top-left of the clip, which is taken as the printable area.
    g2.translate(clip.x, clip.y);

    final Font font = ContentFont.getFont(attributes, defaultFont);
    // The first baseline sits one pixel above the font's maximum ascent.
    int baseline = g2.getFontMetrics(font).getMaxAscent() - 1;

    final int startline = ((Integer)pageStarts.get(pageIndex)).intValue();
    int endline;
    // A page ends one line before the next page's start. The last page runs to the final line.
    if (pageIndex < getPageCount() - 1) {
       endline = ((Integer)pageStarts.get(pageIndex + 1)).intValue() - 1;
    } else {
       endline = lines.length - 1;
    }
    g2.setColor(ForegroundColor.getColor(attributes, Color.BLACK));
    g2.setFont(font);
    
    for (int i = startline; i <= endline; i++ ) {
      g2.drawString(lines[i], indentX, baseline);
      baseline += lineSpacing;
    }
  }
  
  
  private void setPrintedPageIndex(int printedPage) {
    printedPageIndex = printedPage;
  }

}
