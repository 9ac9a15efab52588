package jpdf.printer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Constructor;

import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.plaf.TextUI;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;
import javax.swing.text.JTextComponent;

import jpdf.ability.CloneableViewTextArea;
import jpdf.printer.swing.PrintTextComponentUtility;
import jpdf.printer.text.PrintTextAreaUI;

/** 
 * Extends <CODE>AbstractTextComponentPrinter</CODE> to support printing for
 * <CODE>JTextArea</CODE> instances.
 * 
 * <p>Provides utility methods for configuration that can be used by
 * extensions and by classes inside the same package.
 */

public class TextAreaPrinter extends AbstractTextComponentPrinter {
   
   /** 
    * Client property key; if set to <CODE>Boolean.TRUE</CODE> on the text area,
    * fit-width scaling is not allowed for the printer instance.
    */
    
   public static final String NO_FIT_WIDTH_SCALE_PROPERTY_KEY = "JPDF_NoFitWidthScale";
    
   
   /**
    * The flag alone is not enough: isFitWidthScalingAllowed() also requires the component to be
    * narrow enough.
    */
   private boolean fitWidthScalingAllowed = true;
   

   /** 
    * Constructs a new instance.
    * <p>
    * The wrap style of the clone text area instance will be set to the wrap style of the specified
    * text area instance to copy.
    * @param textAreaToPrint the text area that will be printed
    * @param jobNameStr the print job name
    */

   public TextAreaPrinter(JTextArea textAreaToPrint, String jobNameStr) {
      // The clone is built before the delegating constructor runs, so that constructor always
      // receives a clone.
      this(textAreaToPrint, cloneTextAreaView(textAreaToPrint), jobNameStr);
   }


  /** 
   * Constructs a new object.
   * <p>
   * The clone text-area is configured for printing.<br>
   * The current or latest selection is applied to the clone.
   * @param textAreaToClone the original text area copy
   * @param cloneTextArea the text area initialized to copy the view
   * @param jobNameStr the print job name
   */
  
  public TextAreaPrinter(JTextArea textAreaToClone, JTextArea cloneTextArea, String jobNameStr) {
    // The printer targets the clone. configureCloneForPrinting may give the clone its own document
    // if it shares the original's.
    super(cloneTextArea, jobNameStr);
    configureCloneForPrinting(textAreaToClone, cloneTextArea);
    // The size is read after configuring, because configuring resizes the clone to its preferred
    // size at the required width.
    final Dimension initComponentSize = cloneTextArea.getSize();
    setComponentSize(initComponentSize);
    // evaluate the W-F scaling
    Object noFitWidthScale = textAreaToClone.getClientProperty(NO_FIT_WIDTH_SCALE_PROPERTY_KEY);
    // Only the Boolean.TRUE instance disables fit-width scaling. Any other value leaves the flag
    // as it is.
    if (noFitWidthScale == Boolean.TRUE) {
       setFitWidthScalingAllowed(false);
    }
  }



  /** 
   * Constructs a new object.
   * @param textAreaToPrint the text area
   * @param jobNameStr the print job name
   * @param printClone true to print a clone of the text area, false for in-place configuration
   * @param doPrint when not printing a clone, true to configure the text area itself for printing
   */

   public TextAreaPrinter(JTextArea textAreaToPrint, String jobNameStr, boolean printClone, boolean doPrint) {
      // With both flags false, the text area is printed as it stands: it is not configured and no
      // component size is set here.
      super( (printClone ? cloneTextAreaView(textAreaToPrint) : textAreaToPrint), jobNameStr);
      if (printClone) {
         configureCloneForPrinting(textAreaToPrint, (JTextArea)TARGET_COMPONENT);
         final Dimension initComponentSize = TARGET_COMPONENT.getSize();
         setComponentSize(initComponentSize);

      } else if (doPrint) {
         configureForPrinting(textAreaToPrint);
         setComponentSize(textAreaToPrint.getSize());
      }
    // evaluate the W-F scaling
      Object noFitWidthScale = textAreaToPrint.getClientProperty(NO_FIT_WIDTH_SCALE_PROPERTY_KEY);
      if (noFitWidthScale == Boolean.TRUE) {
         setFitWidthScalingAllowed(false);
      }
   }



   /** 
    * Clones the text-area view.
    * <p>
    * Uses <CODE>CloneableViewTextArea#cloneView</CODE> method to clone, 
    * if the instance supports the Cloneable ability. If possible it uses class information to 
    * create a new instance with a document reference, otherwise it uses a default
    * text area constructor and then sets the document reference.
    * <p>
    * The new text area will have the same size, and the same selection span.
    * @param textAreaToClone the original text-area instance
    * @return a clone instance with the same view as the specified text area
    */

   public static JTextArea cloneTextAreaView(JTextArea textAreaToClone) {
      JTextArea cloneTextArea = null;
      // A cloneView result is used as returned. Line wrap and the other clone properties are
      // copied only on the reflective path.
      if (textAreaToClone instanceof CloneableViewTextArea) {
         cloneTextArea = ((CloneableViewTextArea)textAreaToClone).cloneView();
      } else {
         cloneTextArea = createCloneInstance(textAreaToClone);
         setTextAreaCloneProperties(textAreaToClone, cloneTextArea);
      }
      // copy size
      final Dimension cloneSize = new Dimension(textAreaToClone.getSize());
      cloneTextArea.setSize(cloneSize);
      // carry over selection
      cloneTextArea.setSelectionEnd(textAreaToClone.getSelectionEnd());
      cloneTextArea.setSelectionStart(textAreaToClone.getSelectionStart());
      return cloneTextArea;
   }
    
    
  /** 
   * Configures the specified text area for printing.
   * <p>
   * Carries-over the selection.<br>
   * Replaces the UI with a print copy to it.
   * @param textAreaToPrint the text area to be prepared for printing
   */
  
  public static void configureForPrinting(JTextArea textAreaToPrint) {
    // The selection is read before the UI is replaced, and is written back after the new UI is
    // set.
    final int selectionStartIndex = textAreaToPrint.getSelectionStart();
    final int selectionEndIndex = textAreaToPrint.getSelectionEnd();
    prepareForPrinting2(textAreaToPrint, selectionStartIndex, selectionEndIndex);
  }


  /** 
   * Returns a new instance that prints the text content of the specified file.
   * @param file the text file to read
   * @param jobNameStr the print job name
   * @param font the font, or null to keep the default
   * @param border the border, or null to keep the default
   * @param foreground the foreground color, or null to keep the default
   * @param background the background color, or null to keep the default
   * @return a new printer for the file content
   * @throws IOException if the file cannot be read
   */

  public static TextAreaPrinter createInstanceForFile(File file, String jobNameStr, Font font, Border border, Color foreground, Color background) throws IOException {
    // Styling is applied before the text is read. The printer then configures this text area in
    // place, with no clone.
    JTextArea textArea = new JTextArea();
    FileReader reader = null;
    if (font != null) {
      textArea.setFont(font);
    }
    if (border != null) {
      textArea.setBorder(border);
    }
    if (foreground != null) {
      textArea.setForeground(foreground);
    }
    if (background != null) {
      textArea.setBackground(background);
    }
    try {
      reader = new FileReader(file);
      // Read errors propagate to the caller. Errors while closing the reader are ignored.
      textArea.read(reader, null);
    } finally {
      try {
        if (reader != null) {
          reader.close();
        }
      } catch (Throwable e) {
      }
    }
    return new TextAreaPrinter(textArea, jobNameStr, false, true);
  }


  /**
   * Returns 2 when fit-width scaling is allowed and 0 otherwise.
   */
  public int getFitScalingSupportCode() {
    if (isFitWidthScalingAllowed()) {
      return 2;
    }
    return 0;
  }


  /**
   * Allowed only when the flag is set and the stored component width is at most 1440.
   */
  public boolean isFitWidthScalingAllowed() {
    return fitWidthScalingAllowed && isNarrowEnough(getComponentSize());
  }


  /**
   * This check ignores the client property and the flag, and tests only the preferred width.
   */
  public static boolean isFitWidthScalingAllowed(JTextArea textArea) {
    return isNarrowEnough(textArea.getPreferredSize());
  }


  public void setFitWidthScalingAllowed(boolean fitWidthScalingAllowed) {
    this.fitWidthScalingAllowed = fitWidthScalingAllowed;
  }


  /**
   * Wrap settings are copied first so the clone lays out lines the same way as the original.
   */
  public static void setTextAreaCloneProperties(JTextArea textAreaToPrint, JTextArea copyToHere) {
    copyToHere.setLineWrap(textAreaToPrint.getLineWrap());
    copyToHere.setWrapStyleWord(textAreaToPrint.getWrapStyleWord());
    setTextComponentCloneProperties(textAreaToPrint, copyToHere);
  }


  /** 
   * Configures the clone text area for printing.
   * <p>
   * If the clone shares the document of the original, it gets a new document with the same text.
   * @param textAreaToClone the original text area
   * @param cloneTextArea the clone text area to configure
   */

  protected void configureCloneForPrinting(JTextArea textAreaToClone, JTextArea cloneTextArea) {
    // The editor kit comes from the clone's UI. A fresh document only receives the plain text, so
    // document attributes of the original are not carried over.
    EditorKit editorKit = cloneTextArea.getUI().getEditorKit(cloneTextArea);
    if (textAreaToClone.getDocument() == cloneTextArea.getDocument()) {
      cloneTextArea.setDocument(editorKit.createDefaultDocument());
      cloneTextArea.setText(textAreaToClone.getText());
    }
    // The selection comes from the original, because replacing the clone's document can reset its
    // selection.
    prepareForPrinting2(cloneTextArea, textAreaToClone.getSelectionStart(), textAreaToClone.getSelectionEnd());
  }


  /** 
   * Replaces the UI with a print UI if needed, restores the selection and opacity,
   * and sizes the text area to its preferred size for the required width.
   */

    private static void prepareForPrinting2(JTextArea textAreaToPrint, int selectionStartIndex, int selectionEndIndex) {
      final TextUI textComponentUI = textAreaToPrint.getUI();
      final boolean isPrintUI = (textComponentUI instanceof PrintTextAreaUI);
      // The print UI is installed only once, so repeated calls do not replace it again.
      if (!isPrintUI) {
        // original UI state
        final boolean isOpaque = textAreaToPrint.isOpaque();
        // set the print UI
        final boolean isToUseGlyphDrawing = isToUseGlyphDrawing();
        // Setting a UI can reset opacity and selection. That is why both are saved before this
        // line and restored after it.
        textAreaToPrint.setUI(new PrintTextAreaUI(isToUseGlyphDrawing));
        // restore carry-over values
        textAreaToPrint.setSelectionEnd(selectionEndIndex);
        textAreaToPrint.setSelectionStart(selectionStartIndex);
        textAreaToPrint.setOpaque(isOpaque);
      }
      // compute the size            
      try {
        Dimension validComponentSize = new Dimension(0, 100876);
        // The width is fixed to the required width before the preferred size is read, so the
        // preferred height follows from layout at that width.
        int preferredWidth = PrintTextComponentUtility.computeRequiredWidth(textAreaToPrint);
        validComponentSize.width = preferredWidth;
        textAreaToPrint.setSize(validComponentSize);
        final Dimension componentSize = textAreaToPrint.getPreferredSize();
        // The preferred size becomes both the preferred size and the actual size of the text area.
        textAreaToPrint.setPreferredSize(componentSize);
        textAreaToPrint.setSize(componentSize);
      } catch (BadLocationException ble) {
        ble.printStackTrace();
      }
      // display routine
      textAreaToPrint.setDoubleBuffered(false);
    }



   /** 
    * Returns a new instance of a text area that has the class of the text area to copy, using the 
    * document as a constructor parameter or a parameterless constructor.
    * @param areaToClone the text area instance to clone without the user-interface reference (display)
    * @return a new text area that is just-initialized
    */

   private static JTextArea createCloneInstance(JTextArea areaToClone) {
    // Tries a public (Document) constructor, then a public no-argument constructor, then a plain
    // JTextArea. Any exception moves on to the next step. Every path leaves the clone sharing the
    // original's document.
    final Class textAreaClass = areaToClone.getClass();
    // Clone 1 parameter
    Constructor constructorToInvoke = null;
    Class[] argumentClass = null;
    Object[] argument = null;
    try {
      argumentClass = new Class[]{ Document.class };
      constructorToInvoke = textAreaClass.getConstructor(argumentClass);
      argument = new Object[]{ areaToClone.getDocument() };
      return (JTextArea)constructorToInvoke.newInstance(argument);
    } catch (Exception e) {
      try {
        // Clone 0 param, then set the document
        argumentClass = new Class[0];
        constructorToInvoke = textAreaClass.getConstructor(argumentClass);
        argument = new Object[0];
        JTextArea clone = (JTextArea)constructorToInvoke.newInstance(argument);
        clone.setDocument(areaToClone.getDocument());
        return clone;
      } catch (Exception e2) {
        // Last resort create a new basic document text area
        JTextArea clone = new JTextArea();
        clone.setDocument(areaToClone.getDocument());
        return clone;
      }
    }
   }

   
   
   /** 
    * Checks whether the component size is narrow enough.
    */
   
   private static boolean isNarrowEnough(Dimension size) {
      // The limit is inclusive: a width of exactly 1440 counts as narrow enough.
      return (size.width <= 1440);
   }
  
   
  /** 
   * Returns the split page position that identifies the boundary of the page.
   * <p>
   * Finds the text line at the specified page end position and delegates
   * the computation of the break position to <CODE>findPageBreakY</CODE>.
   * @param textComponentToPrint the text component instance to be split up according to the pageEndY
   * @param startPos the start position passed to the break computation
   * @param endPos the end position passed to the break computation
   * @param imagePageBreakHint a page break hint
   * @param pageIndex the page index
   * @param pageEndY the position of the page end
   * @param cpPageEndExt the extended page end position
   */

  int findBestPageBreak(JTextComponent textComponentToPrint, int startPos, int endPos, float imagePageBreakHint, int pageIndex, int pageEndY, int cpPageEndExt) {
    final Rectangle r;
    final Point nextPageStart = new Point(0, pageEndY);
    // probe a point just right of the left inset
    nextPageStart.x = textComponentToPrint.getInsets().left + 8;
    int pageStartIndex = textComponentToPrint.viewToModel(nextPageStart);
    try {
      r = textComponentToPrint.modelToView(pageStartIndex);
    } catch (BadLocationException ble) {
      // If the position cannot be mapped back to a view, the break stays at pageEndY.
      return pageEndY;
    }
    int viewCursorY = r.y + r.height - 1;
    // make the view coordinate match to at least the end of the page
    while (viewCursorY < pageEndY) {
      r.y += r.height;
      viewCursorY += r.height;
    }
    // make the view coordinate match the previous-end at the start of the page
    while (r.y > pageEndY) {
      r.y -= r.height;
      viewCursorY -= r.height;
    }
    return findPageBreakY(r, startPos, endPos, pageEndY);
  }


}
