package jpdf.printer;

import java.awt.Dimension;
import java.lang.reflect.Constructor;

import javax.swing.JTextPane;
import javax.swing.text.EditorKit;
import javax.swing.text.StyledDocument;

import jpdf.ability.CloneableViewTextPane;
import jpdf.printer.text.PrintStyledTextEditorKit;

/** 
 * Extends <CODE>AbstractTextComponentPrinter</CODE> to support printing for
 * <CODE>JTextPane</CODE> instances.
 * 
 * <p>Provides utility methods for configuration that can be used by
 * extensions and by classes inside the same package.
 */

public class TextPanePrinter extends AbstractTextComponentPrinter {
    

   /** 
    * Constructs a new instance.
    * @param textAreaToPrint the text pane that will be printed
    * @param jobNameStr the print job name
    */

   public TextPanePrinter(JTextPane textAreaToPrint, String jobNameStr) {
      // The clone is built before the delegating constructor runs, so that constructor always
      // receives a clone.
      this(textAreaToPrint, cloneTextPaneView(textAreaToPrint), jobNameStr);
   }



  /** 
   * Constructs a new object.
   * <p>
   * The clone text-pane is configured for printing.<br>
   * The current or latest selection is applied to the clone.
   */
  
  public TextPanePrinter(JTextPane textAreaToClone, JTextPane cloneTextArea, String jobNameStr) {
    // Unlike TextAreaPrinter, no component size is set here.
    super(cloneTextArea, jobNameStr);
    configureCloneForPrinting(textAreaToClone, cloneTextArea);
  }



  /** 
   * Constructs a new object.
   * @param textAreaToPrint the text pane
   * @param jobNameStr the print job name
   * @param printClone true to print a clone of the text pane, false for in-place configuration
   * @param doPrint when not printing a clone, true to configure the text pane itself for printing
   */

   public TextPanePrinter(JTextPane textAreaToPrint, String jobNameStr, boolean printClone, boolean doPrint) {
      // With both flags false, the pane is printed as it stands, without a print editor kit.
      super( (printClone ? cloneTextPaneView(textAreaToPrint) : textAreaToPrint), jobNameStr);
      if (printClone) {
         configureCloneForPrinting(textAreaToPrint, (JTextPane)TARGET_COMPONENT);

      } else if (doPrint) {
         configureForPrinting(textAreaToPrint);
      }
   }



   /** 
    * Clones the text-pane view.
    * <p>
    * Uses <CODE>CloneableViewTextPane#cloneView</CODE> method to clone, 
    * if the instance supports the Cloneable ability. If possible it uses class information to 
    * create a new instance with a document reference, otherwise it uses a default
    * text pane constructor and then sets the document reference.
    * <p>
    * The new text pane will have the same size, and the same selection span.
    * @param textPaneToClone the original text-pane instance
    * @return a clone instance with the same view as the specified text pane
    */

   public static JTextPane cloneTextPaneView(JTextPane textPaneToClone) {
      JTextPane cloneTextArea = null;
      if (textPaneToClone instanceof CloneableViewTextPane) {
         // A cloneView result is used as returned. Text component properties are copied only on
         // the reflective path.
         cloneTextArea = ((CloneableViewTextPane)textPaneToClone).cloneView();
      } else {
         cloneTextArea = createCloneInstance(textPaneToClone);
         setTextPaneCloneProperties(textPaneToClone, cloneTextArea);
      }
      // copy size
      final Dimension cloneSize = new Dimension(textPaneToClone.getSize());
      cloneTextArea.setSize(cloneSize);
      // carry over selection
      cloneTextArea.setSelectionEnd(textPaneToClone.getSelectionEnd());
      cloneTextArea.setSelectionStart(textPaneToClone.getSelectionStart());
      return cloneTextArea;
   }

    
    
  /** 
   * Configures the specified text pane for printing.
   * <p>
   * Carries-over the selection.<br>
   * Replaces the editor kit with a print copy of it.
   * @param textPaneToPrint the text pane to be prepared for printing
   */
  
  public static void configureForPrinting(JTextPane textPaneToPrint) {
    // The same pane is both the selection source and the pane that gets the print editor kit.
    prepareForPrinting3(textPaneToPrint, textPaneToPrint);
  }
  
   

  public static void setTextPaneCloneProperties(JTextPane textPaneToPrint, JTextPane copyToHere) {
      // copy text component properties
      setTextComponentCloneProperties(textPaneToPrint, copyToHere);
   }


  /** 
   * Configures the clone text pane for printing, carrying over the selection of the original.
   * @param textPaneToClone the original text pane
   * @param cloneTextPane the clone text pane to configure
   */

  protected void configureCloneForPrinting(JTextPane textPaneToClone, JTextPane cloneTextPane) {
    // The selection is read from the original, while the kit is replaced on the clone. The clone
    // keeps the document it already has, which the reflective path shares with the original.
    prepareForPrinting3(textPaneToClone, cloneTextPane);
  }
   
   /** 
    * Returns a new instance of a text pane that has the class of the text pane to copy, using the 
    * document as a constructor parameter or a parameterless constructor.
    * @param paneToClone the text pane instance to clone without the user-interface reference (display)
    * @return a new text pane that is just-initialized
    */

   private static JTextPane createCloneInstance(JTextPane paneToClone) {
    // Tries a public (StyledDocument) constructor, then a public no-argument constructor, then a
    // plain JTextPane. Any exception moves on to the next step.
    final Class textAreaClass = paneToClone.getClass();
    // Clone 1 parameter
    Constructor constructorToInvoke = null;
    Class[] argumentClass = null;
    Object[] argument = null;
    try {
      argumentClass = new Class[]{ StyledDocument.class };
      constructorToInvoke = textAreaClass.getConstructor(argumentClass);
      argument = new Object[]{ paneToClone.getDocument() };
      return (JTextPane)constructorToInvoke.newInstance(argument);
    } catch (Exception e) {
      try {
        // Clone 0 param, then set the document
        argumentClass = new Class[0];
        constructorToInvoke = textAreaClass.getConstructor(argumentClass);
        argument = new Object[0];
        JTextPane clone = (JTextPane)constructorToInvoke.newInstance(argument);
        clone.setDocument(paneToClone.getDocument());
        return clone;
      } catch (Exception e2) {
        // Last resort create a new basic text pane with the same editor kit
        JTextPane clone = new JTextPane();
        // The kit is set before the document, because setting a kit installs a new document.
        clone.setEditorKit(paneToClone.getEditorKit());
        clone.setDocument(paneToClone.getDocument());
        return clone;
      }
    }
   }


  /** 
   * Replaces the editor kit of the display pane with a print editor kit if needed,
   * keeping its document and the selection of the source pane.
   */

  private static void prepareForPrinting3(JTextPane textPaneToPrint, JTextPane paneToDisplay) {
    // The kit is taken from the pane's UI. Both drawing flags are read even when no kit is
    // replaced.
    final EditorKit ek = paneToDisplay.getUI().getEditorKit(paneToDisplay);
    final boolean isForShapes = isToForceShapesForGlyphPrinting();
    final boolean isForGlyphs = isToUseGlyphDrawing();
    // The print kit is installed only once, so repeated calls keep the existing one.
    if (!(ek instanceof PrintStyledTextEditorKit)) {
      // The selection and document are read before the kit change resets them.
      final int selectionStartIndex = textPaneToPrint.getSelectionStart();
      final int selectionEndIndex = textPaneToPrint.getSelectionEnd();
      final StyledDocument toPrintDocument = paneToDisplay.getStyledDocument();
      // replacing the editor kit resets the document, so set it back
      paneToDisplay.setEditorKit(new PrintStyledTextEditorKit(isForGlyphs, isForShapes));
      paneToDisplay.setDocument(toPrintDocument);
      // restore carry-over values
      paneToDisplay.setSelectionEnd(selectionEndIndex);
      paneToDisplay.setSelectionStart(selectionStartIndex);
    }
    paneToDisplay.setDoubleBuffered(false);
  }

}
