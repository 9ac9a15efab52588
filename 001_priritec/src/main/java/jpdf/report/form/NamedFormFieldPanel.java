package jpdf.report.form;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class NamedFormFieldPanel extends FormPanel {
  // CONSTANTS
  // Names for the potential locations of the name component.
  public static final String NAME_TOP = BorderLayout.NORTH;
  public static final String NAME_BOTTOM = BorderLayout.SOUTH;
  public static final String NAME_LEFT = BorderLayout.WEST;
  public static final String NAME_RIGHT = BorderLayout.EAST;

  // Name location.
  private final String nameLocation;

  /**
  *  Creates a panel for displaying a field's name without any value component.
  *  This constructor creates a new panel object with a border layout.
  *  The name component is placed along the panels north edge via the border layout.
  * @param nameComponent  A component for displaying a field's name (cannot be NULL).
  * @param emptyBorder The border to wrap around the panel (can be NULL).
  */
  public NamedFormFieldPanel(JComponent nameComponent, Border emptyBorder) {
    // This gives no value component and a null background, so getFieldValueComponent returns null
    // for such a panel.
    this(nameComponent, null, emptyBorder, null, NamedFormFieldPanel.NAME_TOP);
  }

  /**
  *  Creates a named panel for displaying a field's name/value components.
  *  This constructor creates a new panel object with a border layout.
  *  The name component is placed along the panels north edge via the border layout.
  * @param nameComponent  A component for displaying a field's name (cannot be NULL).
  * @param valueComponent  A component for displaying a field's value (can be NULL).
  * @param border The border to wrap around the panel (can be NULL).
  * @param background The background color of the panel.
  */
  public NamedFormFieldPanel(
      JComponent nameComponent, JComponent valueComponent, Border border, Color background) {
    this(nameComponent, valueComponent, border, background, NamedFormFieldPanel.NAME_TOP);
  }

  /**
  *  Creates a named panel for displaying a field's name/value components.
  *  This constructor creates a new panel object with a border layout. The name component is placed
  *  along the panel's edge given by the name location.
  * @param nameComponent  A component for displaying a field's name (cannot be NULL).
  * @param valueComponent  A component for displaying a field's value (can be NULL).
  * @param border The border to wrap around the panel (can be NULL).
  * @param background The background color of the panel.
  * @param nameLocation The location of the name component (one of the "NAME_" static field values).
  */
  public NamedFormFieldPanel(JComponent nameComponent, JComponent valueComponent,
      Border border, Color background, String nameLocation) {
    // Both gaps start at 0. setNameValueGap changes them later, and alignBaselines copies them
    // into its own layout.
    super(new BorderLayout(0, 0), border, background);

    // Do I have a valid configuration?
    if (nameComponent == null) {
      throw new IllegalArgumentException("The Field Name Component cannot be NULL.");
    }
    // The check compares references, not contents. Only the NAME_ constants or the BorderLayout
    // constants they alias pass. A string with the same text that is a different object is
    // rejected with IllegalArgumentException.
    if (nameLocation != BorderLayout.NORTH && nameLocation != BorderLayout.SOUTH &&
        nameLocation != BorderLayout.WEST && nameLocation != BorderLayout.EAST) {
       throw new IllegalArgumentException("Invalid Name Location: " + nameLocation);
    }

    // SAVE THE NAME LOCATION !!
    this.nameLocation = nameLocation;

    // ADD IN THE NAME/VALUE COMPONENTS TO THIS PANEL.
    this.addFieldComponents(nameComponent, valueComponent, nameLocation);
  }

  /**
  * This method attempts to align the y values for the baseline of the field's name and value
  * components for components that are JLabel objects.
  *
  * @return true if the baseline alignment could be performed (false if unable to do so).
  */
  public boolean alignBaselines() {
    // Create a base layout object from the current layout code.
    BorderLayout layout = (BorderLayout)this.getLayout();
    JComponent nameComponent = this.getFieldNameComponent();
    JComponent fieldComponent = this.getFieldValueComponent();
    int horizontalGap = 0;
    int verticalGap = 0;
    boolean alignResult = false;

    // CAN I PERFORM THE BASELINE ALIGNMENT?
    horizontalGap = layout.getHgap();
    verticalGap = layout.getVgap();
    // Only side-by-side placements with two JLabels qualify. A missing value component fails the
    // instanceof test. In every other case the layout is left as it was and false is returned.
    if ((this.nameLocation == NamedFormFieldPanel.NAME_LEFT ||
         this.nameLocation == NamedFormFieldPanel.NAME_RIGHT) &&
        ( (nameComponent instanceof JLabel) && (fieldComponent instanceof JLabel) )) {
      // This layout is MANAGED.
      boolean bottomAligned = ((JLabel)fieldComponent).getVerticalAlignment() == SwingConstants.BOTTOM;
      // The value label's current alignment chooses the edge. Only BOTTOM gives bottom alignment.
      // Any other value, including JLabel's default CENTER, gives top alignment, after which both
      // labels are set to TOP. The existing gaps are carried over into the new layout.
      this.setLayout(new BaselineAlignmentBorderLayout((JLabel)nameComponent,
          (JLabel)fieldComponent, bottomAligned, horizontalGap, verticalGap));

      // All done...
      alignResult = true;
    }

    // All Done.
    return alignResult;
  }

  /**
  * This method retrieves the field's name component for this form field panel.
  * @return    The field name component (not NULL).
  */
  public JComponent getFieldNameComponent() {
    // Index 0 is always the name because the constructor adds it before the value. Index 1 exists
    // only when a value component was supplied.
    return (JComponent)this.getComponent(0);
  }

  /**
  * This method retrieves the field's value component for this form field panel.
  * @return    The field name value (can be NULL).
  */
  public JComponent getFieldValueComponent() {
    // Do I have a value component?
    if (this.getComponentCount() < 2) return(null);

    return (JComponent)this.getComponent(1);
  }

   /**
  * This method returns the location where the name component will be shown in the panel.
  * @return The name location (one of the "NAME_" static field values is returned).
  */
  public String getNameLocation() {
    return(this.nameLocation);
  }

  /**
  * This method changes the label's background colors and makes the components opaque.
  * @param nameBackgroundColor  The new name background color to be used.
  * @param valueBackgroundColor  The new value background color to be used.
  */
  public void setNameValueBackground(Color nameBackgroundColor, Color valueBackgroundColor) {
    JComponent c;

    // First update the field name.
    c = null;
    c = this.getFieldNameComponent();
    // JLabel is not opaque by default, so without setOpaque(true) the new background would not be
    // painted.
    c.setOpaque(true);
    c.setBackground(nameBackgroundColor);

    // Next update the field value.
    c = null;
    c = this.getFieldValueComponent();
    if (c != null) {
      c.setOpaque(true);
      c.setBackground(valueBackgroundColor);
    }
  }

  /**
  * This method changes the gap between the field's name and value components
  * (vertical gap for top/bottom names, horizontal gap otherwise).
  * @param   horizontalGap  The new gap in whole pixels (must be non-negative).
  */
  public void setNameValueGap(int horizontalGap) {
    // Update the gap for the layout.
    BorderLayout layout = (BorderLayout)this.getLayout();
    String nameLocation = this.getNameLocation();
    // The gap lies on the axis between name and value: vertical when the name is above or below,
    // horizontal when it is beside. The cast also holds after alignBaselines, whose layout extends
    // BorderLayout. Changing the gap leaves the baseline shift as it was.
    if (nameLocation == NamedFormFieldPanel.NAME_TOP ||
        nameLocation == NamedFormFieldPanel.NAME_BOTTOM) {
      layout.setVgap(horizontalGap);
    } else {
      layout.setHgap(horizontalGap);
    }
  }

  /**
  * This method adds the field's name and value components to this field panel.
  * @param nameComponent  The field's name component (cannot be NULL).
  * @param valueComponent  The field's value component (can be NULL).
  * @param nameLocation  The location of the name component in the panel (per the BorderLayout
  *  constants of North/South/East/West).
  */
  private void addFieldComponents(JComponent nameComponent, JComponent valueComponent,
      String nameLocation) {
    // Add the name component first.
    this.add(nameComponent, nameLocation);

    // Add the value component (if present).
    if (valueComponent != null) {
      this.add(valueComponent, BorderLayout.CENTER);
    }
  }

  /**
  *  A custom layout manager for positioning the name and value components so that
  *  the text baseline for the two labels are aligned. The name/value labels are
  *  aligned based upon the font metrics for each label and the insets for each
  *  label. The components are aligned either on their bottom boundaries or their
  *  top boundaries.
  */
  private class BaselineAlignmentBorderLayout extends BorderLayout {
    // Baseline Shift to align the bottom edge or top edge of the name/value components.
    public final int baselineShift;

    /**
    * Creates a custom layout manager for aligning two JLabel components on their
    * text baselines.
    * @param nameLabel  The label with the field's name (not NULL and component
    *  exists in its parent container.
    * @param fieldLabel  The label with the field's value (not NULL and component
    *  exists in its parent container.
    * @param bottomAligned  Should we align the name/value components based on their
    *  bottom edges (TRUE) or their top edges (FALSE).
    * @param hgap  The desired gap between the name and value components.
    * @param vgap  The desired vgap value for the layout.
    */
    private BaselineAlignmentBorderLayout(JLabel nameLabel, JLabel fieldLabel,
        boolean bottomAligned, int hgap, int vgap) {
      // Create the basic border layout handler.
      super(hgap, vgap);

      // Add the two components to the layout.
      this.addLayoutComponent(nameLabel, nameLocation);
      // A newly set BorderLayout knows nothing of the children already in the panel. Without this
      // registration, super.layoutContainer would place neither label. The name label is
      // registered just above, under the panel's nameLocation, and the value label here under
      // CENTER.
      this.addLayoutComponent(fieldLabel, BorderLayout.CENTER);

      // Align the components either top or bottom.
      if (bottomAligned) {
        // Both labels are given the same vertical alignment so that the edge used to compute the
        // shift is the edge the text is actually drawn against.
        nameLabel.setVerticalAlignment(SwingConstants.BOTTOM);
        fieldLabel.setVerticalAlignment(SwingConstants.BOTTOM);
      }
      else {
        nameLabel.setVerticalAlignment(SwingConstants.TOP);
        fieldLabel.setVerticalAlignment(SwingConstants.TOP);
      }

      // Compute the Baseline Shift
      this.baselineShift = this.computeBaselineShift(nameLabel, fieldLabel, bottomAligned);
    }

    public void layoutContainer(Container target) {
      JComponent component;
      int y = 0;

      // First layout the components -- then shift the Y value of one of components.
      super.layoutContainer(target);
      // The normal border layout runs first. Then only the label whose baseline sits lower is
      // moved up by the magnitude of the shift. A negative shift moves the name label and a
      // positive one moves the value label. A zero shift leaves both labels where the border
      // layout put them.
      if (this.baselineShift != 0) {
        // Shift the top layout?
        if (this.baselineShift < 0) {
          // The components come from the enclosing panel, not from target, so this layout only
          // serves the panel that created it.
          component = getFieldNameComponent();
          y = component.getY() + this.baselineShift;
          component.setLocation(component.getX(), y);
        } else {
          component = getFieldValueComponent();
          y = component.getY() - this.baselineShift;
          component.setLocation(component.getX(), y);
        }
      }
    }

    /**
     * With bottom alignment, the text baseline sits descent plus bottom inset above the label's
     * bottom edge. With top alignment, it sits ascent plus top inset below the label's top edge.
     * Example (bottom aligned): the name has descent 3 and inset 0, giving 3. The value has
     * descent 5 and inset 2, giving 7. The shift is 3 - 7 = -4, so the name moves up 4 pixels and
     * both baselines end 7 pixels above the bottom.
     */
    private int computeBaselineShift(JComponent nameLabel, JComponent fieldLabel,
        boolean bottomAligned) {
      FontMetrics nameMetrics = null;
      FontMetrics fieldMetrics = null;
      Font nameFont = null;
      Font fieldFont = null;
      int baselineShift = 0;

      // Extract the font objects.
      nameFont = nameLabel.getFont();
      fieldFont = fieldLabel.getFont();

      // Retrieve the font metrics for the field's name/value
      // labels such that the text baselines can be aligned.
      nameMetrics = Toolkit.getDefaultToolkit().getFontMetrics(nameFont);
      fieldMetrics = Toolkit.getDefaultToolkit().getFontMetrics(fieldFont);

      // Align the components based upon their bottom edges?
      if (bottomAligned) {
        // Bottom alignment.
        int nameBottom = nameMetrics.getDescent() + nameLabel.getInsets().bottom;
        int fieldBottom = fieldMetrics.getDescent() + fieldLabel.getInsets().bottom;
        baselineShift = nameBottom - fieldBottom;
      } else {
        int nameTop = nameMetrics.getAscent() + nameLabel.getInsets().top;
        int fieldTop = fieldMetrics.getAscent() + fieldLabel.getInsets().top;
        baselineShift = fieldTop - nameTop;
      }


      // All Done.
      return(baselineShift);
    }

  }


}
