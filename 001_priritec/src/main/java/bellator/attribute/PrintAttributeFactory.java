package bellator.attribute;

import javax.print.attribute.Attribute;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.OrientationRequested;

import jpdf.attribute.CloneableValueAttribute;
import jpdf.utility.AttributeClassifier;
import jpdf.utility.AttributeSetFactory;
import jpdf.utility.PrintUtility;

/**
 *  PrintAttributeFactory builds the print attribute sets of the Demo samples
 *  and reports.  They derive either from the JPDF default print attributes or
 *  from the Demo's factory attributes: the default print attributes as they
 *  were when the Demo first asked for them, completed with the Demo's custom
 *  attributes, and kept up to date by the Head/Foot Notes panel.
 */
public class PrintAttributeFactory {

  private static PrintRequestAttributeSet factoryAttributes = null;


  private PrintAttributeFactory() {
  } // END: PrintAttributeFactory


  /**
   * Returns a new copy of the factory attributes.
   */
  public static PrintRequestAttributeSet createAttributeSet() {
    
    return copy(getFactoryPrintAttributes());
    
  } // END: createAttributeSet


  /**
   * Returns a new copy of the factory attributes, with or without its page
   * decorations, with the same margin on all sides.
   *
   * @param toIncludePageDecorations whether the heads, feet, frames and offsets
   *   are kept
   * @param marginInches the margin in inches
   */
  public static PrintRequestAttributeSet createAttributeSet(boolean toIncludePageDecorations,
                                                            float marginInches) {
    
    PrintRequestAttributeSet attributeSet = createAttributeSet();
    if (!toIncludePageDecorations) {
      Class[] decorations = AttributeClassifier.getPageDecorationAttributeClasses();
      for (int i = 0; i < decorations.length; i++)
        attributeSet.remove(decorations[i]);
    }
    PrintUtility.updateAttributeSet(isLandscape(attributeSet), marginInches, attributeSet, false);
    return attributeSet;
    
  } // END: createAttributeSet


  /**
   * Returns a new copy of the JPDF default print attributes, decorations
   * included.
   */
  public static PrintRequestAttributeSet createDefaultAttributeSet() {
    
    return AttributeSetFactory.buildFromDefaultAttributeSet(true);
    
  } // END: createDefaultAttributeSet


  /**
   * Returns a new copy of the JPDF default print attributes, with or without
   * its page decorations, with the same margin on all sides.
   */
  public static PrintRequestAttributeSet createDefaultAttributes(boolean toIncludePageDecorations,
                                                                 float marginInches) {
    
    return AttributeSetFactory.buildFromDefaultAttributeSet(toIncludePageDecorations, marginInches);
    
  } // END: createDefaultAttributes


  /**
   * Returns a new copy of the factory attributes with the Demo margin, named
   * with the Demo job name unless a job name is set.
   */
  public static PrintRequestAttributeSet createPrintAttributes() {
    
    PrintRequestAttributeSet attributeSet =
        createAttributeSet(true, PrintAttributeSettings.DEFAULT_MARGIN_INCHES);
    CustomAttributes.restore(attributeSet);
    return attributeSet;
    
  } // END: createPrintAttributes


  /**
   * Returns the factory attributes themselves (not a copy), built on first use.
   */
  public static synchronized PrintRequestAttributeSet getFactoryPrintAttributes() {
    
    if (factoryAttributes == null) {
      factoryAttributes = AttributeSetFactory.buildFromDefaultAttributeSet(true);
      CustomAttributes.restore(factoryAttributes);
    }
    return factoryAttributes;
    
  } // END: getFactoryPrintAttributes


  private static PrintRequestAttributeSet copy(PrintRequestAttributeSet source) {
    
    PrintRequestAttributeSet result = new HashPrintRequestAttributeSet();
    Attribute[] attributes = source.toArray();
    for (int i = 0; i < attributes.length; i++) {
      if (attributes[i] instanceof CloneableValueAttribute)
        result.add(((CloneableValueAttribute) attributes[i]).cloneAttribute());
      else
        result.add(attributes[i]);
    }
    return result;
    
  } // END: copy


  private static boolean isLandscape(PrintRequestAttributeSet attributeSet) {
    
    return attributeSet.get(OrientationRequested.class) == OrientationRequested.LANDSCAPE;
    
  } // END: isLandscape

} // END: PrintAttributeFactory
