/*
 * Draws a horizontal bar chart on a Swing panel: each bar has a label, a solid or striped colored
 * bar whose length is its value times barScale, a drop shadow, and its formatted value after the
 * bar. Font metrics are taken once a Graphics exists, in addNotify or on first paint. They give
 * the label and value column widths that both getPreferredSize and drawBars depend on. An optional
 * title label sits in the BorderLayout north slot and moves every bar down by its height.
 * cloneView builds a separate copy, and adjustCandidatePageBreakOffset measures offsets against
 * the bar slots.
 */
package bellator.gui.chart;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.text.NumberFormat;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jpdf.ability.CloneableViewComponent;
import jpdf.ability.PageBreakAdjuster;
import jpdf.printer.swing.SwingPropertyCopier;

/**
 * A simple horizontal bar chart.
 *
 */
public class BarChart extends JPanel
  implements CloneableViewComponent, PageBreakAdjuster
{
  /**
   * Per-bar style codes held in styles; drawBars tests only for STRIPED, so any other value is
   * drawn solid.
   */
  public static final int SOLID = 0;
  public static final int STRIPED = 1;

  /**
   * Label-font metrics, null until initializeMetrics runs; drawBars dereferences them, which is
   * why paint initializes them before drawing.
   */
  private FontMetrics metrics;
  private NumberFormat valueFormat = NumberFormat.getInstance();
  
  private Font labelFont = new Font("Arial", Font.BOLD, 12);
  private Color[] colors;
  private String[] labels;
  /**
   * Pixels drawn per unit of value: a value of 40 at scale 1.5 gives a 60-pixel bar.
   */
  private float barScale = 1.0f;
  private int[] values;
  private int[] styles;

  /**
   * Number of bars drawn, taken from labels.length; values, colors and styles must hold at least
   * this many entries.
   */
  private int count = 0;
  /**
   * labelWidth is the widest label in pixels and valueWidth the width of the formatted maxValue;
   * both stay 0 until metrics exist.
   */
  private int labelWidth = 0;
  private int valueWidth = 0;
  private int barHeight = 12;
  private int barGap = 10;
  /**
   * Largest value, starting from 0, so a chart whose values are all negative keeps 0 here.
   */
  private int maxValue = 0;
  /**
   * Pixel offset of the shadow to the right of and below each bar; 0 turns it off, and
   * setShadowOffset clamps negatives to 0.
   */
  private int shadowOffset = 4;

  /**
   * Construct a BarChart using an array of bar labels, an array of values,
   * the color of the bars and a bar scale that describes the amount of
   * space needed to draw one value.
   *
   * @param barScale the number of pixels used to display one value
   *
   * @param color the color of all bars
   *
   * @param labels the labels for the bars
   *
   * @param values the values associated with the labels for the bars
   *
   */
  public BarChart(float barScale, int style, Color color,
                  String[] labels, int[] values) {
    // Expands the single style and color into one entry per label before delegating to the array
    // constructor.
    this(barScale, filledIntArray(labels.length, style),
         filledColorArray(labels.length, color), labels, values);
  }

  
  public BarChart(float barScale, int style, Color[] colors,
                  String[] labels, int[] values) {
    this(barScale, filledIntArray(labels.length, style), colors, labels, 
         values);
  }

  
  public BarChart(float barScale, int[] styles, Color[] colors,
                  String[] labels, int[] values) {
    // The arrays are stored as given, not copied, and values is then scanned for the maximum that
    // sizes the longest bar.
    super(new BorderLayout(5, 5));
    this.barScale = barScale;
    this.count = labels.length;
    this.labels = labels;
    this.colors = colors;
    this.styles = styles;
    this.values = values;
    
    for (int i = 0; i < values.length; i++) { 
      if (values[i] > maxValue) { maxValue = values[i]; }
    }
  }

  
  /**
   * Measures labels as soon as the panel gets a native peer, so getPreferredSize can size the
   * chart before the first paint; if getGraphics still returns null, paint does the measuring
   * later.
   */
  public void addNotify() {
    FontMetrics metrics0 = null;
    super.addNotify();
    
    Graphics g = this.getGraphics();
    
    if (g != null) { metrics0 = initializeMetrics(g); }
  }

  
  /**
   * getTitleHeight reads component 0, so the title should be the first child added.
   */
  public void addTitleLabel(JLabel label) {
    add(label, BorderLayout.NORTH);
  }
  
  
  /**
   * Works in zoomed pixels on slots of one bar plus one gap below the title and returns an
   * unzoomed offset. With zoom 1, no title, bars of 12 and a gap of 10 (slot 22): endOffsetLow 30
   * lies 8 pixels into slot 1, so the result is 8 plus half a gap, 13. endOffsetLow 40 is less
   * than half a gap before slot 2 at 44, so the first branch returns 5 - 1 = 4. An offset above
   * the title yields 0.
   */
  public int adjustCandidatePageBreakOffset
    (int startOffset, int endOffsetLow, float zoom, int remainingHeight)
  {
    float effectiveY = 0, lowestMissed = 0; 
    final float barBodyHeight = barHeight*zoom;
    final float barInterval = barBodyHeight+getBarGap()*zoom;
    final float effectiveStartY = getTitleHeight()*zoom;
    final float effectiveY0 = endOffsetLow-effectiveStartY;
    int barSlotIndex = 0, result = 0;
    
    if (endOffsetLow < effectiveStartY) { result = 0; } 
    else {
      // Index of the slot holding the offset; the cast truncates, which acts as a floor because
      // effectiveY0 is not negative on this branch.
      barSlotIndex = (int) (effectiveY0/barInterval);
      effectiveY = barSlotIndex*barInterval;
      
      lowestMissed = (barSlotIndex+1)*barInterval;
      
      if ((int) lowestMissed < effectiveY0+(int) (getBarGap()*zoom/2)) {
        result = 
          ((int) (getBarGap()*zoom/2)-1);
      } else {
        effectiveY = 
          effectiveY0-effectiveY+getBarGap()*zoom/2;
        
        if (effectiveY < 0) { effectiveY += barInterval; }
        
        // Converts back to unzoomed pixels, rounded to the nearest whole pixel.
        result = (int) (effectiveY/zoom+0.5);
      }
    }
    return result;
  }
  
    
  /**
   * The copy shares this chart's styles, colors, labels and values arrays and takes over the gap,
   * shadow, number format and current preferred size, and it is transparent. Any first child is
   * cast to JLabel. A fresh label receives properties from it, because a Swing component can have
   * only one parent; the original title stays here.
   */
  public JComponent cloneView() {
    JComponent result = null;
    Dimension titleSize = null;
    Dimension prefSize = this.getPreferredSize();
    final JLabel titleLabel0 =
      (getComponentCount() > 0) ? (JLabel) getComponent(0) : null;
    final JLabel titleLabel1 = new JLabel();
    if (titleLabel0 != null) {
      SwingPropertyCopier.copyLabelVisibleProperties(titleLabel0, titleLabel1);
    }
    
    BarChart copy =
      new BarChart(barScale, styles, colors, labels, values);
    copy.setBarGap(barGap);
    copy.setShadowOffset(shadowOffset);
    copy.setValueFormat(valueFormat);
    // Setting both preferred size and actual size lets the copy report its dimensions before it is
    // laid out in any container.
    copy.setPreferredSize(prefSize);
    copy.setSize(prefSize);
    copy.setOpaque(false);
    if (titleLabel0 != null) { copy.addTitleLabel(titleLabel1); }
    
    result = copy;
    
    return result;
  }
  
  
  public int getBarGap() { return barGap; }

  
  public float getBarScale() { return barScale; }
  
  
  public int getMaxValue() { return maxValue; }

  
  /**
   * Without an explicit preferred size the size is computed from the column widths. It is cached
   * with setPreferredSize only once metrics exist, because until then labelWidth and valueWidth
   * are 0 and the computed width would be too small.
   */
  public Dimension getPreferredSize() {
    Dimension result = null;
    Dimension prefSize = null;
    Insets insets = this.getInsets();
    
    if (isPreferredSizeSet()) {
      result = super.getPreferredSize();
    } else {
      prefSize = new Dimension(computeWidth(insets), computeHeight(insets));
      
      if (getMetrics() != null) {
        setPreferredSize(prefSize);
      }
      
      result = prefSize;
    }
    return result;
  }
  
  
  public int getShadowOffset() { return shadowOffset; }

  
  public NumberFormat getValueFormat() { return valueFormat; }
  
  
  /**
   * super.paint first renders the background and the title child. Metrics are then measured if
   * addNotify could not do it, because drawBars reads them.
   */
  public void paint(Graphics g) {
    FontMetrics metrics0 = getMetrics();
    Insets insets = this.getInsets();
    
    super.paint(g);
    
    if (metrics0 == null) { initializeMetrics(g); }
    
    drawBars(g, insets);
  }

  
  public void setBarGap(final int barGap) {
    this.barGap = barGap;
  }
  
  
  /**
   * Assigns barScale; a preferred size already cached keeps its old width.
   */
  public void getBarScale(final float barScale) {
    this.barScale = barScale;
  }
  
  
  /**
   * labelWidth only ever grows here, so repeated calls keep the widest label seen; valueWidth is
   * measured on maxValue in the current number format.
   */
  public FontMetrics initializeMetrics(final Graphics g) {
    FontMetrics result = null;
    int aux = 0;
    
    metrics = g.getFontMetrics(labelFont);
    
    for (int i = 0; i < labels.length; i++) {
      aux = metrics.stringWidth(labels[i]);
      if (aux > labelWidth) {
        labelWidth = aux;
      }
    }
    
    valueWidth = metrics.stringWidth(getValueFormat().format(maxValue));
    
    result = metrics;
    
    return result;
  }

  
  /**
   * Picks barScale so that the largest bar spans availableWidth: 300 pixels over a maximum of 150
   * gives 2.0. With maxValue 0 the float division gives infinity, or NaN for a width of 0. The
   * preferred size is not recomputed here.
   */
  public float setBarScaleToFit(final int availableWidth) {
    float result = 0;
    barScale = ((float) availableWidth)/getMaxValue();
    result = barScale;
    return result;
  }
 
  
  public void setShadowOffset(final int shadowOffset0) { 
    int shadowOffset = shadowOffset0;
    if (shadowOffset < 0) { shadowOffset = 0; }
    this.shadowOffset = shadowOffset;
  }

  
  /**
   * The title uses the label font scaled by 1.2, so 12 pt becomes 14.4 pt.
   */
  public void setTitle(final String title) {
    JComponent result = null;
    final JLabel titleLabel = new JLabel(title);
    titleLabel.setFont(labelFont.deriveFont((float) (labelFont.getSize()*1.2)));
    addTitleLabel(titleLabel);
  }
 
  
  /**
   * Expects component 0 to be a JLabel, so setTitle or addTitleLabel must have run first; on an
   * empty panel getComponent throws.
   */
  public void setTitleColor(final Color color) {
    ((JLabel) this.getComponent(0)).setForeground(color);
  }
  
  
  public void setValueFormat(final NumberFormat valueFormat) {
    this.valueFormat = valueFormat;
  }
  
  
  /**
   * The count must not change, because labels, colors and styles were sized for the original
   * values. maxValue and, once metrics exist, valueWidth are recomputed. resetSize clears the
   * preferred size so the next getPreferredSize rebuilds it from the new maximum.
   */
  public void setValues(int[] values, final boolean resetSize) {
    if (values.length != this.values.length) {
      throw new IllegalArgumentException(
        "The number of chart values cannot be changed.");
    }
    this.values = values;
    maxValue = 0;
    for (int i = 0; i < values.length; i++) { 
      if (values[i] > maxValue) { maxValue = values[i]; }
    }
    if (metrics != null) {
      valueWidth = metrics.stringWidth(getValueFormat().format(maxValue));
    }
    if (resetSize) {
      setPreferredSize(null);
    }
  }
  
  
  private static int[] filledIntArray(final int length, final int fill) {
    int[] result = new int[length];
    Arrays.fill(result, fill);
    return result;
  }
  
  
  private static Color[] filledColorArray(final int length, final Color fill) {
    Color[] result = new Color[length];
    Arrays.fill(result, fill);
    return result;
  }
  
  
  /**
   * Calculate and return the overall height necessary to draw the chart in its
   * entirely. 
   * @param insets the insets
   * @return the computed height
   */
  private int computeHeight(final Insets insets) {
    // Each bar takes barHeight plus barGap, minus the gap after the last bar, plus title, insets
    // and room for the shadow. Three bars with the defaults and no title or insets give 66 - 10 +
    // 5 = 61.
    return 
      (((barHeight+barGap)*count)+
       (getTitleHeight()+insets.top+insets.bottom)-
       barGap+
       (getShadowOffset()+1));
  }
  
  
  private int computeWidth(final Insets insets) {
    // The horizontal layout is a 3 px lead, the label column, 6 px, the longest bar, 6 px, the
    // value column and 2 px. Labels of 50, maxValue 100 at scale 1.5 and a value column of 20 give
    // 3+50+6+150+6+20+2 = 237 plus insets.
    int majorBarWidth = (int) (maxValue*barScale);
    
    return 
      (3+labelWidth+6+majorBarWidth+6+valueWidth+2+
       insets.left+insets.right);
  }
  
    
  private FontMetrics getMetrics() { return metrics; }
  
  
  /**
   * Height of the first child plus 5 pixels of layout gap, or 0 with no children; any first child
   * counts as the title.
   */
  private int getTitleHeight() {
    int result = 0;
    
    if (getComponentCount() == 0) { result = 0; } 
    else {
      result = (getComponent(0).getPreferredSize().height+5);
    }
    return result;
  }
  
  
  /**
   * Draw the bars.
   */
  private void drawBars(final Graphics g, final Insets insets) {
    final NumberFormat valueFormat0 = getValueFormat();
    final int panelHeight = getHeight();
    int majorBarWidth = 0;
    final int descent = metrics.getDescent();
    final int height = metrics.getHeight();
    int bottomFix = 0;
    final int barInterval = barHeight+barGap;
    final int leadX = 3+insets.left;
    final int shadowOffset0 = getShadowOffset();
    int x2 = 0;
    int y2 = 0;
    
    int barEnd = 0, barStart = 0, align = 0, valueEnd = 0;
    int valueStart = 0; 
    int xVal = 0, yVal = 0;
    // Baselines start 10 pixels below the title and top inset. Each bar runs from barHeight above
    // its baseline down to it, level with its label.
    final int yMajorBarStart = getTitleHeight()+insets.top+10;

    
    int y0 = yMajorBarStart;
    int initialOffset = 0;
    
    g.setFont(labelFont);
    
    for (int i = 0; i < count; i++) {
      
      // Bar length is truncated to whole pixels: value 7 at scale 1.5 gives 10.
      majorBarWidth = (int) (values[i]*barScale);
      // X coordinate where bar starts
      barStart = leadX;

      // Draw labels
      g.setColor(Color.black);
      g.drawString(labels[i], barStart, y0);
      bottomFix = initialOffset;
      
  		// X coordinate where bar ends
      barEnd = barStart+(labelWidth+6);
      
      // The shadow is filled while the color is still black from the label. It is drawn before the
      // bar so the bar covers the part they share.
      if (shadowOffset0 > 0) {
        g.fillRect
          (barEnd+shadowOffset0, y0-barHeight+shadowOffset0,  majorBarWidth, 
           barHeight);
      }
      
      g.setColor(colors[i]);
      if (styles[i] == STRIPED) {
        // For striped bars draw alternating vertical lines
        for (int x3 = 0; x3 <= majorBarWidth; x3 += 2) {
          g.drawLine
            (barEnd+x3, y0-barHeight, barEnd+x3, y0);
        }
      } else {
        // Alignment "hack", because drawLine() doesn't
        // draw to the same number of pixels as drawRect()
        align = 1;
        g.fillRect
          (barEnd, y0-barHeight, majorBarWidth+align, barHeight+align);
      }
      
      // Print value beyond the bar
      valueStart = barEnd+(majorBarWidth+6);
      // The value text uses a darker shade of the bar color just set.
      g.setColor(g.getColor().darker());
      g.drawString(valueFormat0.format(values[i]), valueStart, y0);
      
      // Move to next bar
      y0 += barInterval;
    }
  }
}
