/*
 * Draws a titled pie chart: segments proportional to the values, a dividing line at each segment
 * start, an outline, and a label near each segment's middle. Font metrics are taken in addNotify
 * or on first paint. That same step centers the title over the pie and leaves the label-font
 * metrics cached for placing labels. The pie sits 20 pixels below the top inset, under the title.
 */
package bellator.gui.chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JPanel;

public class PieChart extends JPanel {
  
  private final static Font titleFont = new Font("Sans Serif", Font.BOLD, 16);
  private final static Font labelFont = new Font("Sans Serif", Font.BOLD, 12);

  private FontMetrics metrics = null;
  /**
   * Left offset that centers the title over the pie, clamped to 0 when the title is wider than the
   * diameter.
   */
  private int titleX = 0;
  
  private final String title;
  private final Color[] colors;
  private final String[] labels;
  private final int[] values;
  private final int diameter;
  /**
   * Sum of the values, fixed at construction; it divides every angle computation.
   */
  private final int total;
  
    
  public PieChart
    (final String title, final Color[] colors, final String[] labels,
     final int[] values, final int diameter)
  {
    super();
    
    this.title = title;
    this.colors = colors;
    this.labels = labels;
    this.values = values;
    this.diameter = diameter;
    
    int aux = 0;
    for (int i = 0; i < values.length; i++) { aux += this.values[i]; }
    total = aux;
  }
  
  
  public void addNotify() {
    FontMetrics metrics0 = null;
    super.addNotify();
    Graphics g = this.getGraphics();
    if (g != null) {
      initializeMetrics(g);
    }
  }
  
  
  /**
   * The diameter plus insets, with 24 extra pixels of height for the title band.
   */
  public Dimension getPreferredSize() {
    Insets insets = this.getInsets();
    return 
      new Dimension(diameter+insets.left+insets.right, 
                    diameter+insets.top+insets.bottom+24);
  }
   
  
  public void paint(Graphics g) {
    int labelDistance = (int) ((diameter / 4) + 0.5);
    int diameterPlus = (int) ((diameter / 2) + 0.5);
    
    FontMetrics metrics0 = cachedMetrics();
    Insets insets = this.getInsets();
    int height = diameter;
    double[] averageAngles = new double[values.length];
    int aux1 = 0;
    double aux2 = 0;
    int aux3 = 0;
    int valueSum = 0;
    int startAngle = 0;
    // Index of the last segment, which takes up any rounding so the angles reach 360.
    int largestAngle = values.length-1;
    int arcAngle = 0;
    int lastEndAngle = 0;
    int centerX = insets.left+diameterPlus;
    // The 24 - 4 puts the center half a diameter below the oval's top edge at insets.top + 20.
    int levelY = insets.top+diameterPlus+24-4;
    int centerY = levelY;
    	
    super.paint(g);
    
    if (metrics0 == null) {
      metrics0 = initializeMetrics(g);
    }

    g.setColor(Color.black);
    g.setFont(titleFont);
    g.drawString(title, insets.left+titleX, 18);
    
    // Draw each pie segment and remember its middle angle for the label
    for (int i = 0; i <= largestAngle; i++) {
      // Start angles are integer degrees from the running sum. Each arc except the last is one
      // degree wider than its truncated share, overlapping the next one, and the last arc takes
      // 360 minus its start. With values {1,1,1} arcs of 121, 121 and 120 start at 0, 120 and 240.
      // When total is 0 every arc is 0 except the last, which fills the whole circle.
      startAngle = (total == 0 ? 0 : (valueSum * 360) / total);
      
      // Check for last segment; if so then make up difference to 360 degrees
      arcAngle = 
        (i == largestAngle ? 360-startAngle
                           : (total == 0 ? 0 : (values[i] * 360) / total) + 1);
      
      // Midpoint of the segment, converted to radians, where its label is placed.
      averageAngles[i] = (2*startAngle + arcAngle) / 2.0;
      averageAngles[i] = averageAngles[i] * Math.PI / 180;
 
      g.setColor(colors[i]);
      
      g.fillArc(insets.left, insets.top+20, diameter, height, startAngle, arcAngle);
      
      // Draw line
      double aux4 = startAngle * Math.PI / 180;
      lastEndAngle = centerX + (int) Math.round(Math.cos(aux4) * diameterPlus);
      // Screen y grows downward while arc angles run counter-clockwise, so the sine is subtracted.
      aux3 = centerY - (int) Math.round(Math.sin(aux4) * diameterPlus);
      g.setColor(Color.black);
      g.drawLine(centerX, centerY, lastEndAngle, aux3);
      
      valueSum += values[i];
    }
    
    // Draw border
    aux3 = centerY;
    // Redraws the radius at 0 degrees, where the first segment begins, after every segment is
    // filled.
    lastEndAngle = centerX + diameterPlus;
    g.setColor(Color.black);
    g.drawLine(centerX, centerY, lastEndAngle, aux3);
    g.drawOval(insets.left, insets.top+20, diameter, height);
    g.setColor(Color.black);
    
    // Draw labels
    g.setFont(labelFont);
    for (int i = 0; i <= largestAngle; i++) {
      // Labels within 18 degrees of straight up or down count as vertical. Like labels left of
      // center, they are moved left by half their width.
      boolean isVertical =
        ((Math.abs(averageAngles[i]-(float) (Math.PI/2)) < (float) (Math.PI/10)) ||
         (Math.abs(averageAngles[i]-(float) (3*Math.PI/2)) < (float) (Math.PI/10)));
      aux1 = centerX + (int) (Math.cos(averageAngles[i]) * labelDistance);
      if (isVertical || (aux1 < centerX)) {
        int aux5 = (metrics0.stringWidth(labels[i]) / 2) + (int) 0.5;
        aux1 -= aux5; 
      }
      // Labels sit a quarter diameter from the center, and those below it move down a further 12
      // pixels.
      aux3 = centerY-(int) (Math.sin(averageAngles[i]) * labelDistance);
      if (aux3 > centerY) {
        aux3 += 12;
      }
      g.drawString(labels[i], aux1, aux3);
    }
  }
  
    
  private FontMetrics cachedMetrics() { return metrics; }
  
  
  private FontMetrics initializeMetrics(Graphics g) {
    int titleLength = 0;
    metrics = g.getFontMetrics(titleFont);
    titleLength = metrics.stringWidth(title);
    titleX = ((diameter - titleLength) / 2);
    if (titleX < 0) { titleX = 0; }
    // Ends on the label-font metrics, which paint uses to measure labels.
    metrics = g.getFontMetrics(labelFont);
    return metrics;
  }

}
