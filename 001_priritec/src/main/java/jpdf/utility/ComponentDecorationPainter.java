package jpdf.utility;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComponent;

import jpdf.attribute.AlignmentFactorHorizontal;
import jpdf.attribute.FitToPagesSelected;
import jpdf.attribute.OffsetLeft;
import jpdf.attribute.ScaleFactorMax;
import jpdf.attribute.ScaleFactorMin;
import jpdf.manage.PrintParameterHolder;
import jpdf.printer.CloneableGenericComponentPrinter;

/**
 * Prints one component at its preferred size as a block of page decoration, with optional top and
 * bottom margins and left indent.
 */
public class ComponentDecorationPainter extends CloneableGenericComponentPrinter implements PageDecorationPainter {
    /**
     * One empty set is shared by every instance built with the two-argument constructor.
     */
    private static final PrintRequestAttributeSet defaultAttributeSet = createDefaultAttributeSet();
    private final Rectangle pageBounds;
    private final Dimension contentSize;
    private final Dimension PAGE_GRID_SIZE = new Dimension(1, 1);
    private final boolean fitToWidth;
    private int leftIndent = 0;
    private int topMargin = 0;
    private int bottomMargin = 0;

    /** Calls {@link #ComponentDecorationPainter(JComponent, PrintRequestAttributeSet, boolean)} with the default {@linkplain PrintRequestAttributeSet} and the given flag. */
    public ComponentDecorationPainter(JComponent targetComponent, boolean fitToWidth) {
        this(targetComponent, defaultAttributeSet, fitToWidth);
    }
    
    /** Invokes the super constructor and sets the given PrintRequestAttributeSet. */
    public ComponentDecorationPainter(JComponent targetComponent, PrintRequestAttributeSet attributeSet, boolean fitToWidth) {
        super(targetComponent, "Page Decoration", 1, false, true);
        // The preferred size is captured only here. Later size changes of the component do not
        // reach pageBounds, contentSize or getRequiredHeight.
        contentSize = targetComponent.getPreferredSize();
        pageBounds = new Rectangle(0, 0, contentSize.width, contentSize.height);
        this.fitToWidth = fitToWidth;
        setAttributeSet(attributeSet);
        setToPrintPageDecorations(false);
    }
    
    /**
     * Returns the value of the "bottomMargin" property.
     *
     * @return The "bottomMargin" property, an int value.
     * @see #setBottomMargin
     */
    public int getBottomMargin() {
        return bottomMargin;
    }
    
    public int getLeftIndent() {
        return leftIndent;
    }
    
    public int getRequiredHeight(int availablePrintWidth, PrintParameterHolder parameterHolder) {
        // Always the unscaled preferred height plus the margins, whatever width or scale factor
        // print uses.
        return this.contentSize.height + getTopMargin() + getBottomMargin();
    }
    
    /**
     * Returns the value of the "topMargin" property.
     *
     * @return The "topMargin" property, an int value.
     * @see #setTopMargin
     */
    public int getTopMargin() {
        return topMargin;
    }
    
    public int print(Graphics2D g2d, int availablePrintWidth, int left, int top, PrintParameterHolder parameterHolder) {
        //  Save the current g2d transform and clip, to be restored at the end of this method.
        AffineTransform originalTransform = g2d.getTransform();
        PrintRequestAttributeSet attributeSet = getAttributeSet();
        JComponent targetComponent = (JComponent) TARGET_COMPONENT;
        // When no clip is set this is null, and setClip(null) at the end clears the clip again.
        Rectangle originalClip = g2d.getClipBounds();
        float dx = 0F;
        float scaleFactor = 1F;
        float alignmentFactorHorizontal = AlignmentFactorHorizontal.getAlignmentFactor(attributeSet);
        int x = left;
        int y = top;
        int drawAtX = x;
        int drawAtY = y;
        // Alignment shifts the block only when the content is narrower than the available width.
        // Example: available 500, content 300, factor 0.5 moves it right by 100.
        if (alignmentFactorHorizontal > 0F) {
            if (contentSize.width < availablePrintWidth) {
                int extra = availablePrintWidth - contentSize.width;
                dx = (alignmentFactorHorizontal * extra);
                x += (int) dx;
            }
        }
        // The offset is multiplied by 72 and rounded half up before the indent is added.
        drawAtX = x +
            ((int) (72F * OffsetLeft.getOffset(attributeSet, 25400, 0.0F) + 0.5F)) +
            getLeftIndent();
        drawAtY = y + getTopMargin();
        //  Translate the graphics object to the top-left 
        //  location of the box where it is to be drawn.
        g2d.translate(drawAtX, drawAtY);
        // The component is either resized to the width or scaled, never both; in the resize case
        // scaleFactor stays 1.
        if (this.fitToWidth) {
            sizeToAvailableWidth(targetComponent, availablePrintWidth);
        } else {
            scaleFactor = computeFitScale(targetComponent, attributeSet, availablePrintWidth);
        }
        paintComponent(
            g2d, pageBounds, contentSize.width, contentSize.height, scaleFactor, PAGE_GRID_SIZE,
            0, 0, alignmentFactorHorizontal, 0F, false);
        
        //  Restore the original transform and clip, and return the required height.
        g2d.setTransform(originalTransform);
        g2d.setClip(originalClip);
        // The returned height excludes scaling, so it matches getRequiredHeight for the same
        // arguments.
        int result = getRequiredHeight(availablePrintWidth, parameterHolder);
        return result;
    }
    
    /** Sets the "bottomMargin" property. */
    public void setBottomMargin(int i) {
        bottomMargin = i;
    }
    
    /** Sets the "leftIndent" property. */
    public void setLeftIndent(int i) {
        leftIndent = i;
    }
    
    /**
     * Sets the value of the "topMargin" property.
     *
     * @param i The new value of the "topMargin" property.
     * @see #getTopMargin
     */
    public void setTopMargin(int i) {
        topMargin = i;
    }
    
    /**
     * Creates an empty {@linkplain HashPrintRequestAttributeSet}.
     *
     * @return The attribute set created by this method
     */
    private static PrintRequestAttributeSet createDefaultAttributeSet() {
        return new HashPrintRequestAttributeSet();
    }
    
    /**
     * Returns the scale factor that fits the content to the available width, limited by the
     * {@linkplain ScaleFactorMin} and {@linkplain ScaleFactorMax} attributes, or 1 if fitting is not selected.
     */
    private float computeFitScale(JComponent targetComponent, AttributeSet attributeSet, int availablePrintWidth) {
        Object value = null;
        float result = 1F;
        // These limits apply when the attribute set holds no ScaleFactorMin or ScaleFactorMax.
        float scaleFactorMin = 0.01F;
        float scaleFactorMax = 99F;
        
        if (! FitToPagesSelected.isFitSelected(attributeSet)) {
            return result;
        }
        
        //  Scale that fits the content width to the available width.
        result = ((float) availablePrintWidth) / contentSize.width;
        
        value = attributeSet.get(ScaleFactorMin.class);
        
        //  Downward scaling to be limited to scaleFactorMin.
        if (value != null) {
            scaleFactorMin = ((ScaleFactorMin) value).getValue();
        }
        
        value = attributeSet.get(ScaleFactorMax.class);
        
        //  Upward stretch to be limited to scaleFactorMax.
        if (value != null) {
            scaleFactorMax = ((ScaleFactorMax) value).getValue();
        }
        
        //  Truncate the scale factor to the limits.
        if (result < scaleFactorMin) {
            result = scaleFactorMin;
        } else if (result > scaleFactorMax) {
            result = scaleFactorMax;
        }
        
        return result;
    }
    
}
