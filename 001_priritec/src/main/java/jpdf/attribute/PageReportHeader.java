package jpdf.attribute;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;

import javax.print.attribute.Attribute;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.OverlayLayout;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import jpdf.manage.PrintParameterHolder;
import jpdf.printer.swing.NoClipPrintLabel;

import priritec.gui.plaf.LookAndFeelPainter;

/**
 * Creates a page header for printing that contains general information about a
 * report, such as the title of the report and labelled values on its left and
 * right side.
 * <p>
 * To specify a report header, create this print request attribute and add it to
 * your print request.
 */
public class PageReportHeader
    extends PageComponentSyntax
    implements PageHeaderAttribute {
  /**
   * Null by default, so headers built with the default background are left transparent.
   */
  private static transient Color defaultBackgroundColor = null;
  private static transient Font defaultLabelFont = null;
  private static transient Color defaultTextColor = Color.BLACK;
  private static transient Font defaultTitleFont = null;
  private static final long serialVersionUID = 120;

  // FINAL INSTANCE DATA //
  private final String[] leftLabels;
  private final String[] rightLabels;
  private final String[] leftValues;
  private final String[] rightValues;
  private final String title;
  private final Font titleFont;
  private final Font labelFont;
  private final Color textColor;
  private final Color backgroundColor;

  static {
    // Default fonts come from the look-and-feel label font. A "Tahoma" font is replaced by a plain
    // "Sans Serif" font of the same size; any other family only has its bold or italic style
    // removed.
    defaultLabelFont = LookAndFeelPainter.getInstance().getLabelFont();

    if (defaultLabelFont.getName().equalsIgnoreCase("Tahoma")) {
      defaultLabelFont = new Font("Sans Serif", Font.PLAIN,
                                  defaultLabelFont.getSize());
    }
    else if (!defaultLabelFont.isPlain()) {
      defaultLabelFont = defaultLabelFont.deriveFont(Font.PLAIN);
    }

    // The title font is the label font made bold and 2 points larger; for example, an 11-point
    // label font gives a 13-point bold title.
    defaultTitleFont = defaultLabelFont.deriveFont(Font.BOLD,
        defaultLabelFont.getSize() + 2);
  }

  /**
   * Creates a report header with the specified parameters with the default font
   * settings.
   *
   * @param title       the title of the report. If the specified title contains
   *                    the "\n" character, this character has the role of a
   *                    line separator (but only if the title does not already
   *                    represent a HTML text of the type HTML).
   * @param leftLabels  an array containing the labels on the left side of the
   *                    report.
   * @param leftValues  an array containing the values on the left side of the
   *                    report.
   * @param rightLabels an array containing the labels on the right side of the
   *                    report.
   * @param rightValues an array containing the values on the right side of the
   *                    report.
   */
  public PageReportHeader(String title, String[] leftLabels, String[] leftValues,
                          String[] rightLabels, String[] rightValues) {
    // All shorter constructors pass through to the full constructor, where every argument is
    // validated.
    this(title, leftLabels, leftValues, rightLabels, rightValues,
         getDefaultTitleFont(), getDefaultLabelFont(), getDefaultTextColor(),
         getDefaultBackgroundColor());
  }

  /**
   * Creates a report header with the specified parameters with the default
   * fonts in the specified sizes.
   *
   * @param title       the title of the report. If the specified title contains
   *                    the "\n" character, this character has the role of a
   *                    line separator (but only if the title does not already
   *                    represent a HTML text of the type HTML).
   * @param leftLabels  an array containing the labels on the left side of the
   *                    report.
   * @param leftValues  an array containing the values on the left side of the
   *                    report.
   * @param rightLabels an array containing the labels on the right side of the
   *                    report.
   * @param rightValues an array containing the values on the right side of the
   *                    report.
   * @param titleSize   the font size of the font of the title. The font itself
   *                    will not be changed.
   * @param labelSize   the font size of the font of the details. The font
   *                    itself will not be changed.
   */
  public PageReportHeader(String title, String[] leftLabels, String[] leftValues,
                          String[] rightLabels, String[] rightValues,
                          int titleSize, int labelSize) {
    // The float cast matters: Font.deriveFont(float) changes only the size and keeps the family
    // and style, while deriveFont(int) would change the style instead.
    this(title, leftLabels, leftValues, rightLabels, rightValues,
         getDefaultTitleFont().deriveFont( (float) titleSize),
         getDefaultLabelFont().deriveFont( (float) labelSize),
         getDefaultTextColor(), getDefaultBackgroundColor());
  }

  /**
   * Creates a report header with the specified parameters with the default font
   * settings.
   *
   * @param title           the title of the report. If the specified title
   *                        contains the "\n" character, this character has the
   *                        role of a line separator (but only if the title does
   *                        not already represent a HTML text of the type HTML).
   * @param leftLabels      an array containing the labels on the left side of
   *                        the report.
   * @param leftValues      an array containing the values on the left side of
   *                        the report.
   * @param rightLabels     an array containing the labels on the right side of
   *                        the report.
   * @param rightValues     an array containing the values on the right side of
   *                        the report.
   * @param backgroundColor the background color of the header.
   */
  public PageReportHeader(String title, String[] leftLabels, String[] leftValues,
                          String[] rightLabels, String[] rightValues,
                          Color backgroundColor) {
    this(title, leftLabels, leftValues, rightLabels, rightValues,
         getDefaultTitleFont(), getDefaultLabelFont(), getDefaultTextColor(),
         backgroundColor);
  }

  /**
   * Creates a report header with the specified parameters with the default
   * background settings.
   *
   * @param title       the title of the report. If the specified title contains
   *                    the "\n" character, this character has the role of a
   *                    line separator (but only if the title does not already
   *                    represent a HTML text of the type HTML).
   * @param leftLabels  an array containing the labels on the left side of the
   *                    report.
   * @param leftValues  an array containing the values on the left side of the
   *                    report.
   * @param rightLabels an array containing the labels on the right side of the
   *                    report.
   * @param rightValues an array containing the values on the right side of the
   *                    report.
   * @param titleFont   the font to be used for the title.
   * @param labelFont   the font to be used for the details.
   * @param textColor   the color for the text of the header.
   */
  public PageReportHeader(String title, String[] leftLabels, String[] leftValues,
                          String[] rightLabels, String[] rightValues,
                          Font titleFont, Font labelFont, Color textColor) {
    this(title, leftLabels, leftValues, rightLabels, rightValues,
         titleFont, labelFont, textColor, getDefaultBackgroundColor());
  }

  /**
   * Creates a report header with the specified parameters.
   *
   * @param title           the title of the report. If the specified title
   *                        contains the "\n" character, this character has the
   *                        role of a line separator (but only if the title does
   *                        not already represent a HTML text of the type HTML).
   * @param leftLabels      an array containing the labels on the left side of
   *                        the report.
   * @param leftValues      an array containing the values on the left side of
   *                        the report.
   * @param rightLabels     an array containing the labels on the right side of
   *                        the report.
   * @param rightValues     an array containing the values on the right side of
   *                        the report.
   * @param titleFont       the font to be used for the title.
   * @param labelFont       the font to be used for the details.
   * @param textColor       the color for the text of the header.
   * @param backgroundColor the color for the background of the header. If this
   *                        color is NULL then the background will not be
   *                        rendered.
   */
  public PageReportHeader(String title, String[] leftLabels, String[] leftValues,
                          String[] rightLabels, String[] rightValues,
                          Font titleFont, Font labelFont, Color textColor,
                          Color backgroundColor) {
    // The panel must be built before super() can run, so all argument checks happen in
    // buildHeaderPanel, before any field is assigned.
    super(buildHeaderPanel(title, titleFont, textColor, leftLabels, leftValues,
                           rightLabels, rightValues, labelFont, backgroundColor));

    // The arrays are stored by reference, not copied. By this point the label arrays hold the
    // trailing spaces that createBody appended in place, and the caller's arrays hold them too.
    this.title = title;
    this.titleFont = titleFont;
    this.textColor = textColor;
    this.leftLabels = leftLabels;
    this.leftValues = leftValues;
    this.rightLabels = rightLabels;
    this.rightValues = rightValues;
    this.labelFont = labelFont;
    this.backgroundColor = backgroundColor;
  }

  /**
   * Clones this attribute.
   *
   * @return a clone of this attribute.
   */
  public Attribute cloneAttribute() {
    // The clone builds a fresh panel from the same arrays. The labels already end in a space, so
    // they are not padded again, and the clone shares the value arrays with this instance.
    return new PageReportHeader(title, leftLabels, leftValues, rightLabels,
                                rightValues, titleFont, labelFont, textColor,
                                backgroundColor);
  }

  /**
   * Returns the default background color.
   *
   * @return the default background color.
   */
  public static Color getDefaultBackgroundColor() {
    return PageReportHeader.defaultBackgroundColor;
  }

  /**
   * Returns the default detail font.
   *
   * @return the default detail font.
   */
  public static Font getDefaultLabelFont() {
    return PageReportHeader.defaultLabelFont;
  }

  /**
   * Returns the default text color.
   *
   * @return the default text color.
   */
  public static Color getDefaultTextColor() {
    return PageReportHeader.defaultTextColor;
  }

  /**
   * Returns the default title font.
   *
   * @return the default title font.
   */
  public static Font getDefaultTitleFont() {
    return PageReportHeader.defaultTitleFont;
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return the printing attribute class (category), an instance of class
   *         java.lang.Class.
   */
  public final Class getCategory() {
    // The category is PageHeaderAttribute, so in an attribute set this header takes the same slot
    // as any other page-header attribute and replaces it.
    return PageHeaderAttribute.class;
  }

  /**
   * Return the name of this printing attribute.
   *
   * @return the name, which is "@report-header".
   */
  public final String getName() {
    return "@report-header";
  }

  /**
   * Sets the default background color for future report headers. <br>
   * This value can be NULL, in which case the background is not rendered.
   *
   * @param backgroundColor the default background color for future report
   *                        headers.
   */
  public static void setDefaultBackgroundColor(Color backgroundColor) {
    // Changing a default affects only headers created afterwards; existing headers keep the values
    // they were built with. Null is accepted here and means no background is painted.
    PageReportHeader.defaultBackgroundColor = backgroundColor;
  }

  /**
   * Sets the default detail font for future report headers. <br>
   * This value cannot be NULL.
   *
   * @param labelFont the default detail font for future report headers.
   * @throws IllegalArgumentException is thrown if the specified parameter is
   *                                  NULL.
   */
  public static void setDefaultLabelFont(Font labelFont) {
    // Null is rejected here, because buildHeaderPanel would reject it later when a header is
    // created with the defaults.
    if (labelFont == null) {
      throw new IllegalArgumentException("The Label Font cannot be NULL.");
    }

    PageReportHeader.defaultLabelFont = labelFont;
  }

  /**
   * Sets a default color for the text for future report headers. <br>
   * This value cannot be NULL.
   *
   * @param textColor default text color for future report headers.
   * @throws IllegalArgumentException is thrown if the specified parameter is
   *                                  NULL.
   */
  public static void setDefaultTextColor(Color textColor) {
    if (textColor == null) {
      throw new IllegalArgumentException("The Text Color cannot be NULL.");
    }

    PageReportHeader.defaultTextColor = textColor;
  }

  /**
   * Sets the default title font for future report headers. <br>
   * This value cannot be NULL.
   *
   * @param titleFont the default title font for future report headers.
   * @throws IllegalArgumentException is thrown if the specified parameter is
   *                                  NULL.
   */
  public static void setDefaultTitleFont(Font titleFont) {
    if (titleFont == null) {
      throw new IllegalArgumentException("The Title Font cannot be NULL.");
    }

    PageReportHeader.defaultTitleFont = titleFont;
  }

  /**
   * Returns a String representation of this object, in this case the title of
   * this report header.
   *
   * @return a String representation of this object.
   */
  public String toString() {
    return "[" + title + "]";
  }

  /**
   * Replaces macros within the fields.
   *
   * @param holder the source for replacement.
   */
  protected void replaceMarkers(PrintParameterHolder holder) {
    // This assumes the component given to super() is the HeaderPanel built by buildHeaderPanel.
    HeaderPanel panel = (HeaderPanel) component;
    JLabel labels[] = null;
    // The text is taken from the stored title, not from the label's current text. Each call
    // therefore starts again from the unreplaced template, and repeated calls never work on
    // already-replaced text.
    HeaderPanel.titleLabelOf(panel).setText(
        holder.replaceMarkers(HeaderPanel.titleOf(panel)));
    labels = HeaderPanel.leftValueLabelsOf(panel);

    // The value-label arrays were created from leftValues and rightValues, so their lengths match
    // and the index is always in range.
    for (int i = 0; i < labels.length; i++) {
      labels[i].setText(holder.replaceMarkers(leftValues[i]));
    }

    labels = HeaderPanel.rightValueLabelsOf(panel);

    for (int i = 0; i < labels.length; i++) {
      labels[i].setText(holder.replaceMarkers(rightValues[i]));
    }
  }

  /**
   * Does nothing; there are no markers to restore.
   */
  protected void restoreMarkers() {
  }

  /**
   * Builds the printable panel after checking the arguments. Every argument except backgroundColor
   * must be non-null. Labels and values must have equal lengths on each side, but the left and
   * right sides may differ in length, and empty arrays are allowed.
   */
  private static JComponent buildHeaderPanel(String title, Font titleFont,
                                             Color textColor,
                                             String[] leftLabels,
                                             String[] leftValues,
                                             String[] rightLabels,
                                             String[] rightValues,
                                             Font labelFont,
                                             Color backgroundColor) {
    HeaderPanel panel = null;

    if (title == null) {
      throw new IllegalArgumentException("The Title must be specified.");
    }

    if (titleFont == null) {
      throw new IllegalArgumentException("The Title Font must be specified.");
    }

    if (textColor == null) {
      throw new IllegalArgumentException("The Text Color must be specified.");
    }

    if (leftLabels == null) {
      throw new IllegalArgumentException("The Left Labels must be specified.");
    }

    if (leftValues == null) {
      throw new IllegalArgumentException("The Left Values must be specified.");
    }

    if (rightLabels == null) {
      throw new IllegalArgumentException("The Right Labels must be specified.");
    }

    if (rightValues == null) {
      throw new IllegalArgumentException("The Right Values must be specified.");
    }

    if (labelFont == null) {
      throw new IllegalArgumentException("The Label Font must be specified.");
    }

    if (leftLabels.length != leftValues.length) {
      throw new IllegalArgumentException(
          "The Left Labels and Values must be equal.");
    }

    if (rightLabels.length != rightValues.length) {
      throw new IllegalArgumentException(
          "The Right Labels and Values must be equal.");
    }

    panel = new HeaderPanel(title, titleFont, textColor, leftLabels, leftValues,
                            rightLabels, rightValues, labelFont, // body label font
        backgroundColor);
    // With double buffering off, painting goes straight to the Graphics it is given rather than to
    // an off-screen buffer.
    panel.setDoubleBuffered(false);
    // addNotify makes the panel displayable, so it can be laid out and painted without being added
    // to a window.
    panel.addNotify();

    return panel;
  }

  /**
   * On deserialization the instance is replaced by one built through the full constructor, so the
   * panel is rebuilt and the arguments are checked again.
   */
  private Object readResolve() {
    return new PageReportHeader(title, leftLabels, leftValues, rightLabels,
                                rightValues, titleFont, labelFont, textColor,
                                backgroundColor);
  }

  /**
   * The title panel and the body are stacked on top of each other, so the title is centred across
   * the full width while the labelled columns sit at the left and right edges.
   */
  private static class HeaderPanel
      extends JPanel {
    private JLabel[] leftValueLabels = null;
    private JLabel[] rightValueLabels = null;
    private JLabel titleLabel = null;
    private String title = null;

    private HeaderPanel(String title, Font titleFont, Color textColor,
                        String[] leftLabels, String[] leftValues,
                        String[] rightLabels, String[] rightValues,
                        Font bodyLabelFont, Color backgroundColor) {
      super();

      initLayout(title, titleFont, textColor, leftLabels, leftValues,
                 rightLabels, rightValues, bodyLabelFont, backgroundColor);
    }

    /**
     * Stores the title in the form actually displayed, which is what replaceMarkers later reads.
     * Only a title that contains a newline and does not already start with "<html" (ignoring case
     * and surrounding blanks) is wrapped. For example, "Sales\nQ1" becomes
     * "<HTML><CENTER>Sales<BR>Q1</CENTER></HTML>".
     */
    private String formatTitle(String title) {
      this.title = title;

      if ( (title.indexOf('\n') >= 0)
          && (!title.trim().toUpperCase().startsWith("<HTML"))) {
        this.title = "<HTML><CENTER>" +
            (this.title.replaceAll("\\n", "<BR>")) + "</CENTER></HTML>";
      }

      return this.title;
    }

    /**
     * Builds one column, with right-aligned labels in the WEST grid and values in the CENTER grid.
     * Both grids, on both sides, share one GridLayout with maxParts rows, so rows line up across
     * all four grids.
     */
    private JPanel createColumn(Color textColor, Font bodyLabelFont, String[] labelDetails,
                                JLabel[] leftValueComponents,
                                GridLayout bodyLabelLayout) {
      JLabel bodyLabel = null;
      JPanel body = new JPanel(new BorderLayout(0, 0));
      JPanel bodyLabels = new JPanel(bodyLabelLayout);
      JPanel bodyValues = new JPanel(bodyLabelLayout);
      // Leaves 2 pixels of space to the left and right of each column.
      Border bodyBorder = BorderFactory.createEmptyBorder(0, 2, 0, 2); // top,
      // left,
      // bottom,
      // right

      body.setBorder(bodyBorder);
      body.setOpaque(false);
      bodyLabels.setOpaque(false);
      bodyValues.setOpaque(false);

      for (int i = 0; i < labelDetails.length; i++) {
        bodyLabel = new DisplayLabel(labelDetails[i]);
        bodyLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        bodyLabel.setFont(bodyLabelFont);
        bodyLabel.setForeground(textColor);

        bodyLabels.add(bodyLabel);
        bodyValues.add(leftValueComponents[i]);
      }

      body.add(bodyLabels, BorderLayout.WEST);
      body.add(bodyValues, BorderLayout.CENTER);

      return body;
    }

    private JPanel createBody(Color textColor, Font bodyLabelFont,
                              String[] leftLabels, String[] leftValues,
                              String[] rightLabels, String[] rightValues) {

      JLabel[] leftValueComponents = null;
      JLabel[] rightValueComponents = null;
      JPanel body = new JPanel(new BorderLayout());
      GridLayout bodyLabelLayout = null;
      int maxParts = 0;

      // A trailing space is appended so that a label never touches its value. This changes the
      // caller's array in place, and labels that already end in a space are left unchanged.
      for (int i = 0; i < leftLabels.length; i++) {
        if (!leftLabels[i].endsWith(" ")) {
          leftLabels[i] += ' ';
        }
      }

      for (int i = 0; i < rightLabels.length; i++) {
        if (!rightLabels[i].endsWith(" ")) {
          rightLabels[i] += ' ';
        }
      }

      body.setOpaque(false);
      // Both sides get the row count of the longer side. For example, with 3 left entries and 1
      // right entry, both grids have 3 rows and the single right entry sits in the top row.
      maxParts = Math.max(leftLabels.length, rightLabels.length);
      bodyLabelLayout = new GridLayout(maxParts, 1, 0, 0);

      leftValueComponents = createLeftValueLabels(leftValues, textColor,
                                                  bodyLabelFont);
      rightValueComponents = createRightValueLabels(rightValues, textColor,
                                                    bodyLabelFont);
      body.add(createColumn(textColor, bodyLabelFont, leftLabels, leftValueComponents,
                            bodyLabelLayout), BorderLayout.WEST);
      body.add(createColumn(textColor, bodyLabelFont, rightLabels, rightValueComponents,
                            bodyLabelLayout), BorderLayout.EAST);

      return body;
    }

    /**
     * The array is kept in a field so that replaceMarkers can later change the label texts.
     */
    private JLabel[] createLeftValueLabels(String[] leftValues, Color textColor,
                                           Font bodyLabelFont) {
      leftValueLabels = createLabels(leftValues, textColor, bodyLabelFont);

      return leftValueLabels;
    }

    private JLabel[] createRightValueLabels(String[] rightValues, Color textColor,
                                            Font bodyLabelFont) {
      rightValueLabels = createLabels(rightValues, textColor, bodyLabelFont);

      return rightValueLabels;
    }

    private JLabel createTitleLabel(Color textColor, Font titleFont, String title) {
      titleLabel = new DisplayLabel(formatTitle(title));
      titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
      titleLabel.setFont(titleFont);
      titleLabel.setForeground(textColor);

      return titleLabel;
    }

    private JPanel createTitlePanel(Color textColor, Font titleFont, String title) {
      JPanel titlePanel = new JPanel(new BorderLayout());
      JLabel titleLabel = null;

      titleLabel = createTitleLabel(textColor, titleFont, title);
      titlePanel.setOpaque(false);
      titlePanel.add(titleLabel, BorderLayout.CENTER);

      return titlePanel;
    }

    private JLabel[] createLabels(String[] labelDetails, Color textColor,
                                  Font bodyLabelFont) {
      JLabel[] labels = new DisplayLabel[labelDetails.length];

      for (int i = 0; i < labelDetails.length; i++) {
        labels[i] = new DisplayLabel(labelDetails[i]);
        labels[i].setFont(bodyLabelFont);
        labels[i].setForeground(textColor);
      }

      return labels;
    }

    private JLabel[] getLeftValueLabels() {
      return leftValueLabels;
    }

    private JLabel[] getRightValueLabels() {
      return rightValueLabels;
    }

    private String getTitle() {
      return title;
    }

    private JLabel getTitleLabel() {
      return titleLabel;
    }

    private void initLayout(String title, Font titleFont, Color textColor,
                            String[] leftLabels, String[] leftValues,
                            String[] rightLabels, String[] rightValues,
                            Font bodyLabelFont, Color backgroundColor) {
      JPanel titlePanel = null;
      JPanel bodyPanel = new JPanel(new BorderLayout());

      // title and body are laid over each other
      setLayout(new OverlayLayout(this));

      // With no background colour, the panel is made non-opaque so nothing is painted behind the
      // text.
      if (backgroundColor == null) {
        setOpaque(false);
      }
      else {
        setBackground(backgroundColor);
      }

      titlePanel = createTitlePanel(textColor, titleFont, title);
      add(titlePanel);

      bodyPanel.setOpaque(false);
      // Placing the body in NORTH keeps its rows at their preferred height at the top, rather than
      // stretching them to the height of the title.
      bodyPanel.add(createBody(textColor, bodyLabelFont, leftLabels,
                               leftValues, rightLabels, rightValues),
                    BorderLayout.NORTH);

      add(bodyPanel);
    }

    /**
     * These static accessors give the outer class access to the labels and the stored title.
     */
    static JLabel titleLabelOf(HeaderPanel panel) {
      return panel.getTitleLabel();
    }

    static String titleOf(HeaderPanel panel) {
      return panel.getTitle();
    }

    static JLabel[] leftValueLabelsOf(HeaderPanel panel) {
      return panel.getLeftValueLabels();
    }

    static JLabel[] rightValueLabelsOf(HeaderPanel panel) {
      return panel.getRightValueLabels();
    }
  } // end of inner class HeaderPanel

  /**
   * Adds 5 pixels to every label's preferred width, so layouts give each label a little more room
   * than its measured text. For example, a preferred width of 80 becomes 85.
   */
  private static class DisplayLabel
      extends NoClipPrintLabel {
    private DisplayLabel(String text) {
      super(text);
    }

    public Dimension getPreferredSize() {
      Dimension size = super.getPreferredSize();
      size.width += 5;

      return size;
    }
  } // end of inner class DisplayLabel
}
