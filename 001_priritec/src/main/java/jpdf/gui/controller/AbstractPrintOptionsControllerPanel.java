package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.Size2DSyntax;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jpdf.gui.AbstractPrintOptionsPanel;
import jpdf.gui.InputDataException;
import jpdf.gui.PrintInfoHolder;
import jpdf.gui.UpdatableDisplay;
import jpdf.gui.component.PrintComponentFactory;
import jpdf.gui.container.AbstractPrintOptionsContainerPanel;
import jpdf.gui.dialog.AbstractPrintDialog;
import jpdf.manage.ResourceAdministrator;
import jpdf.utility.PrintUtility;

import priritec.gui.component.select.ColorSelectionPanel;
import priritec.gui.component.spinner.DeltaSpinner;

/**
 * This class provides convenience functionality to its subclasses,
 * which extend AbstractPrintOptionsPanel.  The state that all
 * subclasses share is a PrintRequestAttributeSet that is updated
 * when a child component changes.
 *
 */
public abstract class AbstractPrintOptionsControllerPanel
  extends AbstractPrintOptionsPanel
{
  /**
   * Set by initializeUpdatableContainer and null until then; while null, updateUpdatableContainer
   * does nothing.
   */
  UpdatableDisplay updatableDisplay = null;


  /**
   * Lone constructor. You provide the title that will be bordering
   * this panel.
   * @param title a String.
   */
  public AbstractPrintOptionsControllerPanel(String title)
  {
    super(title);
  }

  /**
   * Adds representative icon labels to this panel
   * before the icon components.  This method assumes
   * that the panel's layout manager is FlowLayout.
   * @param icons an array of Icon.  This cannot be null.
   * @param iconComponents an array of JComponent whose contents
   *                       are supposedly denoted by the icons.
   * @param iconLabelWidth the desired width of each icon label.
   * @param iconLabelHeight the desired height of each icon label.
   */
  protected void addIconPanels(Icon[] icons, JComponent[] iconComponents,
                               int iconLabelWidth, int iconLabelHeight)
  {
    addIconPanels(this, icons, iconComponents, iconLabelWidth, iconLabelHeight);
  }

  /**
   * Adds representative icon labels to the specified panel
   * before the corresponding icon components.  This method
   * assumes that the panel's layout manager is FlowLayout.
   * @param panel a JPanel to which the icon labels and components are added.
   * @param icons an array of Icon.  This cannot be null.
   * @param iconComponents an array of JComponent whose contents
   *                       are supposedly denoted by the icons.
   * @param iconLabelWidth the desired width of each icon label.
   * @param iconLabelHeight the desired height of each icon label.
   */
  protected static void addIconPanels(JPanel panel, Icon[] icons, JComponent[] iconComponents,
                                      int iconLabelWidth, int iconLabelHeight)
  {
    // Rows are made for iconComponents.length entries, so icons must be at least as long; extra
    // icons are ignored. Zero gaps put each label flush against its component.
    FlowLayout iconLayout = new FlowLayout(FlowLayout.LEFT,0,0);
    JPanel iconPanel;
    JLabel label;
    Dimension labelSize = new Dimension(iconLabelWidth, iconLabelHeight);

    for (int i=0; i < iconComponents.length; i++)
    {
      iconPanel = new JPanel(iconLayout);
      label = new JLabel(icons[i]);
      label.setHorizontalAlignment(SwingConstants.RIGHT);
      label.setPreferredSize(labelSize);
      iconPanel.add(label);
      iconPanel.add(iconComponents[i]);

      panel.add(iconPanel);
    }
  }

  /**
   * Adds representative icon labels to the specified panel
   * before the corresponding icon components.  This method
   * assumes that the panel's layout manager is FlowLayout.
   * @param panel a JPanel to which the icon labels and components are added.
   * @param icons an array of Icon.  This cannot be null.
   * @param iconComponents an array of JComponent whose contents
   *                       are supposedly denoted by the icons.
   * @param hAlignOfIcons the horizontal alignment of the icon labels.
   *                      For example, SwingConstants.RIGHT.
   * @param labelWidthOfIcons the desired width of each icon label.
   * @param vAlignOfIcons the desired height of each icon label.
   */
  protected static void addIconPanels(JPanel panel, Icon[] icons, JComponent[] iconComponents,
                                      int hAlignOfIcons, int[] labelWidthOfIcons, int vAlignOfIcons)
  {
    // labelWidthOfIcons must be at least as long as iconComponents too. vAlignOfIcons is used as
    // the label height for every row.
    FlowLayout iconLayout = new FlowLayout(FlowLayout.LEFT,0,0);
    JPanel iconPanel=null;
    JLabel label;
    Dimension labelSize = null;

    for (int i=0; i < iconComponents.length; i++)
    {
      iconPanel = new JPanel(iconLayout);
      label = new JLabel(icons[i]);
      label.setHorizontalAlignment(hAlignOfIcons);
      labelSize = new Dimension(labelWidthOfIcons[i],vAlignOfIcons);
      label.setPreferredSize(labelSize);
      iconPanel.add(label);
      iconPanel.add(iconComponents[i]);

      panel.add(iconPanel);
    }
  }

  /**
   * Adds the specified panel to this object with the specified constraints and the
   * provided title for the panel.
   * @param panel a JPanel to be added to this object.
   * @param title a String.
   * @param constraints an Object.
   */
  protected void addTitledContentPanel(JPanel panel, String title, Object constraints)
  {
    // The title border goes on this panel, not on the added one, so a second call replaces the
    // earlier title.
    this.setBorder(BorderFactory.createTitledBorder(title));
    this.add(panel, constraints);
  }

  /**
   * Create a JPanel containing a labeled JComponent
   * and arrange its contents.
   * @param text the label.
   * @param indentX the number of pixels for the left margin
   *                (of the JLabel component).
   * @param component the JComponent to be labeled.  If this is
   *                  a multi-line component, do not label it.
   *                  instead, label the parent JPanel container.
   * @return a new JPanel containing the labeled component.
   */
  protected static JPanel createLabeledComponentPanel(String text, int indentX, JComponent component)
  {
    JPanel panel = new JPanel();
    panel = PrintComponentFactory.arrangeLabeledComponentContents(panel,
      text, indentX, component, SwingConstants.RIGHT);

    return panel;
  }

  /**
   * Computes the top, left, right, and bottom margins included in the
   * specified PrintRequestAttributeSet, which are assumed to be from
   * the specified PrintableArea and page orientation object.  Unless they
   * are not to be applied elsewhere, these margins may not sum up to equal
   * the actual size of the PrintableArea should the PrintableArea be less
   * than the PrintRequestAttributeSet.
   * <p>
   * This method uses the MediaSize, MediaPrintableArea, and orientation from
   * the attribute set argument.  If the media size or the printable area is
   * missing, the margins of the holder are left unchanged.
   * @param attributeSet a PrintRequestAttributeSet from which to derive the
   *                     size, printable area, and orientation of the media.
   * @param zeroedMarginsHolder a MarginValuesHolder with margin values set to zero.
   *                            This parameter can be null, in which case a new object
   *                            is created and initialized to zero.
   * @return a MarginValuesHolder object, which encapsulates the margins obtained.
   */
  protected static MarginValuesHolder computeMarginValues(PrintRequestAttributeSet attributeSet,
                                                          MarginValuesHolder zeroedMarginsHolder)
  {
    MediaSize mediaSize=null;
    MediaPrintableArea printableArea = null;

    // Margins are derived from what the attribute set already holds; a missing size or printable
    // area leaves the holder as passed.
    boolean landscape = PageOrientationPanel.isLandscape(attributeSet);
    boolean reverseLandscape = PageOrientationPanel.isReverse(attributeSet);

    mediaSize = PrintUtility.getMediaSize(attributeSet);
    // The Class object is loaded by name on first use and cached in a static field for later
    // calls.
    printableArea = (MediaPrintableArea) attributeSet.get(mediaPrintableAreaClass == null ?
      (mediaPrintableAreaClass = loadClass("javax.print.attribute.standard.MediaPrintableArea")) : mediaPrintableAreaClass);

    return computeMarginValues(mediaSize, printableArea, landscape, reverseLandscape, zeroedMarginsHolder);
  }

  /**
   * Computes the top, left, right, and bottom margins included in the
   * specified MediaPrintableArea, which is based on the specified MediaSize.
   * @param mediaSize a MediaSize of the print media.
   * @param printableArea a MediaPrintableArea of the print media.
   * @param landscape a flag indicating whether the orientation is landscape.
   * @param reverseOrientation a flag indicating whether the media is upside down
   * @param zeroedMarginsHolder a MarginValuesHolder with margin values set to zero.
   *                            This parameter can be null, in which case a new object
   *                            is created and initialized to zero.
   * @return a MarginValuesHolder object, which encapsulates the margins obtained.
   */
  protected static MarginValuesHolder computeMarginValues(MediaSize mediaSize,
                                                          MediaPrintableArea printableArea,
                                                          boolean landscape,
                                                          boolean reverseOrientation,
                                                          MarginValuesHolder zeroedMarginsHolder)
  {
    // All margins come out in this unit, and the rounding tolerance below depends on it.
    final int MICRON_UNITS = ResourceAdministrator.getMediaSizeUnits();

    if (zeroedMarginsHolder==null)
    {
      zeroedMarginsHolder = new MarginValuesHolder();
    }

    // If either value is null no margin is written, and the holder comes back with whatever it
    // held, which is zero for a new one.
    if (mediaSize != null && printableArea != null)
    {
      if (landscape)
      {
        if (reverseOrientation)
        {
          // The printable area is given in portrait media coordinates, so in reverse landscape y
          // maps to the left margin and x to the bottom.
          zeroedMarginsHolder.leftMargin = printableArea.getY(MICRON_UNITS);
          zeroedMarginsHolder.bottomMargin = printableArea.getX(MICRON_UNITS);

          //Reverse Landscape orientation swaps the landscape orientation definition too
          zeroedMarginsHolder.topMargin = mediaSize.getX(MICRON_UNITS)
            - (printableArea.getWidth(MICRON_UNITS) + zeroedMarginsHolder.bottomMargin);
          zeroedMarginsHolder.rightMargin = mediaSize.getY(MICRON_UNITS)
            - (printableArea.getHeight(MICRON_UNITS) + zeroedMarginsHolder.leftMargin);
        }
        else
        {
          //In Landscape orientation the x-coordinate of the printable area
          //gives the top margin and the y-coordinate the right margin.
          zeroedMarginsHolder.rightMargin = printableArea.getY(MICRON_UNITS);
          zeroedMarginsHolder.topMargin = printableArea.getX(MICRON_UNITS);

          zeroedMarginsHolder.bottomMargin = mediaSize.getX(MICRON_UNITS)
            - (printableArea.getWidth(MICRON_UNITS) + zeroedMarginsHolder.topMargin);
          zeroedMarginsHolder.leftMargin = mediaSize.getY(MICRON_UNITS)
            - (printableArea.getHeight(MICRON_UNITS) + zeroedMarginsHolder.rightMargin);
        }
      }
      else
      {
        if (reverseOrientation)
        {
          //In Reverse Portrait orientation the printable area's origin
          //lies at the bottom right of the page.
          zeroedMarginsHolder.bottomMargin = printableArea.getY(MICRON_UNITS);
          zeroedMarginsHolder.rightMargin  = printableArea.getX(MICRON_UNITS);
          zeroedMarginsHolder.leftMargin   = mediaSize.getX(MICRON_UNITS)
            - (printableArea.getWidth(MICRON_UNITS)+zeroedMarginsHolder.rightMargin);
          zeroedMarginsHolder.topMargin    = mediaSize.getY(MICRON_UNITS)
            - (printableArea.getHeight(MICRON_UNITS)+zeroedMarginsHolder.bottomMargin);
        }
        else
        {
          // Portrait example: media 8.5 x 11 and area x=.25, y=.5, w=8, h=10 give left .25, top
          // .5, right 8.5-(8+.25)=.25, bottom 11-(10+.5)=.5.
          zeroedMarginsHolder.topMargin    = printableArea.getY(MICRON_UNITS);
          zeroedMarginsHolder.leftMargin   = printableArea.getX(MICRON_UNITS);
          zeroedMarginsHolder.rightMargin  = mediaSize.getX(MICRON_UNITS)
            - (printableArea.getWidth(MICRON_UNITS)+zeroedMarginsHolder.leftMargin);
          zeroedMarginsHolder.bottomMargin = mediaSize.getY(MICRON_UNITS)
            - (printableArea.getHeight(MICRON_UNITS)+zeroedMarginsHolder.topMargin);
        }
      }
    }

    //Tiny negative margins caused by rounding are treated as zero
    final float negValueAllowable = (MICRON_UNITS==Size2DSyntax.INCH) ? .01f : .5f;
    if (zeroedMarginsHolder.topMargin < 0 && zeroedMarginsHolder.topMargin > -negValueAllowable)
      zeroedMarginsHolder.topMargin = 0;
    if (zeroedMarginsHolder.leftMargin < 0 && zeroedMarginsHolder.leftMargin > -negValueAllowable)
      zeroedMarginsHolder.leftMargin = 0;
    if (zeroedMarginsHolder.rightMargin < 0 && zeroedMarginsHolder.rightMargin > -negValueAllowable)
      zeroedMarginsHolder.rightMargin = 0;
    if (zeroedMarginsHolder.bottomMargin < 0 && zeroedMarginsHolder.bottomMargin > -negValueAllowable)
      zeroedMarginsHolder.bottomMargin = 0;

    return zeroedMarginsHolder;
  }

  /**
   * Construct a new DeltaSpinner for its parent to manage and initialize it.
   * If updateImmediately is true, then this creates a subclass
   * of DeltaSpinner that updates the PrintInfoHolder when the spinner is
   * changed. Otherwise, this creates a simple DeltaSpinner.
   */
  protected DeltaSpinner createNumericSpinner(int min, int max, int value, int step,
                                              boolean updateImmediately, Dimension size)
  {
    // The immediate variant is an inner class, so each change calls updatePrintOptions on this
    // panel.
    DeltaSpinner spinner = null;

    if (updateImmediately)
    {
      spinner = new ImmediateUpdateNumericSpinner(min, max, value, step);
    }
    else
    {
      spinner = new DeltaSpinner(min, max, value, step);
    }

    spinner.setPreferredSize(size);

    return spinner;
  }

  /**
   * Construct a new DeltaSpinner for its parent to manage and initialize it.
   * If updateImmediately is true, then this creates a subclass
   * of DeltaSpinner that updates the PrintInfoHolder when the spinner is
   * changed. Otherwise, this creates a simple DeltaSpinner.
   */
  protected DeltaSpinner createNumericSpinner(float min, float max, float value, float step,
                                              boolean updateImmediately, Dimension size)
  {
    DeltaSpinner spinner = null;

    if (updateImmediately)
    {
      spinner = new ImmediateUpdateNumericSpinner(min, max, value, step);
    }
    else
    {
      spinner = new DeltaSpinner(min, max, value, step);
    }

    spinner.setPreferredSize(size);
    return spinner;
  }

  protected void initializeBorderLayoutContents(JPanel contents, String title)
  {
    // Replaces any existing layout. Contents go in NORTH so they keep their preferred height
    // instead of filling the panel.
    this.setLayout(new BorderLayout());
    if (title!=null)
    {
      this.addTitledContentPanel(contents, title, BorderLayout.NORTH);
    }
    else
    {
      this.add(contents, BorderLayout.NORTH);
    }
  }

  /**
   * Determines whether the specified PrintRequestAttributeSet contains
   * a MediaPrintableArea attribute.  If it does not, this adds the
   * default attribute value for the MediaPrintableArea category
   * obtained from the specified PrintService.
   * @param attributeSet a PrintRequestAttributeSet which might not
   *                     contain a MediaPrintableArea.
   * @param selectedPrintService a PrintService for which to seek the
   *                             MediaPrintableArea should the argument set not have it.
   * @see PrintService
   * @see PrintService#getDefaultAttributeValue(Class)
   */
  protected void initializePrintableArea(PrintRequestAttributeSet attributeSet,
                                         PrintService selectedPrintService)
  {
    MediaPrintableArea printableArea=null;

    // An existing printable area is never replaced; only a missing one is filled from the service
    // default.
    if (!attributeSet.containsKey(mediaPrintableAreaClass == null ?
          (mediaPrintableAreaClass = loadClass("javax.print.attribute.standard.MediaPrintableArea")) : mediaPrintableAreaClass))
    {
      printableArea =
        (MediaPrintableArea) selectedPrintService.getDefaultAttributeValue(mediaPrintableAreaClass == null ?
          (mediaPrintableAreaClass = loadClass("javax.print.attribute.standard.MediaPrintableArea")) : mediaPrintableAreaClass);

      attributeSet.add(printableArea);
    }
  }

  /**
   * Must run after this panel is added to its parents, otherwise no ancestor is found and
   * updatableDisplay stays null. The nearest matching ancestor wins.
   */
  protected void initializeUpdatableContainer(PrintInfoHolder printInfoHolder)
  {
    Container container = getParent();

    while (container != null)
    {
      if (container instanceof UpdatableDisplay)
      {
        updatableDisplay = (UpdatableDisplay) container;
        break;
      }

      container = container.getParent();
    }
  }

  /**
   * Add the specified MediaPrintableArea, which is based on the specified
   * page layout as well as the specified margins, to the specified set.
   * A MediaPrintableArea is taken from the specified set asside to compare
   * with the MediaPrintableArea constructed from the specified margins
   * and page layout.  They must be dissimilar for addition.  If the printable
   * area cannot be constructed because the margins are too huge, the
   * exception is either rethrown or all margins are reset to a default value.
   *
   * @param printInfoHolder the PrintInfoHolder from which to retrieve the
   *                        attribute set, which must include page layout
   *                        information, and to which to add the constructed
   *                        MediaPrintableArea.
   * @param mediaMargins a holder of the page margin values to build the
   *                printable area.
   * @param changeMarginsOnError a flag indicating whether to change the given
   *                             margins should the exception is thrown when constructing
   *                             the printable area.
   * @param notifyPrintableAreaAdded a flag indicating whether to notify the
   *                                 printable area update observer of the
   *                                 PrintDialog that contains this panel should
   *                                 the printable area is added successfully.
   * @throws IllegalArgumentException if the printable area cannot be constructed
   *                                  and changeMarginsOnError is false.
   * @see MediaPrintableArea
   */
  protected void updatePrintableArea(PrintInfoHolder printInfoHolder,
                                     MarginValuesHolder mediaMargins,
                                     boolean changeMarginsOnError,
                                     boolean notifyPrintableAreaAdded)
  {
    // Steps: read orientation, size and current area, build a new area from the margins, store it
    // only if it differs, then refresh the display.
    boolean differentPrintAreas;

    PrintRequestAttributeSet attributeSet =
      printInfoHolder.getAttributeSet();

    MediaPrintableArea origPrintableArea=null, mediaPrintableArea=null;
    MediaSize mediaSize=null;

    boolean landscape = PageOrientationPanel.isLandscape(attributeSet);
    boolean reverseLandscape = PageOrientationPanel.isReverse(attributeSet);

    mediaSize = PrintUtility.getMediaSize(attributeSet);
    origPrintableArea = (MediaPrintableArea)
      attributeSet.get(mediaPrintableAreaClass == null ?
        (mediaPrintableAreaClass = loadClass("javax.print.attribute.standard.MediaPrintableArea")) : mediaPrintableAreaClass);

    try
    {
      mediaPrintableArea = createPrintableArea(mediaSize, mediaMargins, landscape, reverseLandscape);
    }
    catch(IllegalArgumentException ex)
    {
      if (changeMarginsOnError)
      {
        // Fallback margins are .5 inch, or 15 in any other unit. This second attempt is not
        // caught, so if these margins do not fit either, the exception propagates.
        mediaMargins.setAllMargins((ResourceAdministrator.getMediaSizeUnits()==Size2DSyntax.INCH) ? .5f : 15f);
        mediaPrintableArea = createPrintableArea(mediaSize, mediaMargins, landscape, reverseLandscape);

        //Change visual representation of the margins inputs
        PageMarginsPanel pageMarginsPanel = findPageMarginsPanel();
        if (pageMarginsPanel != null)
        {
          pageMarginsPanel.setMarginValues(mediaMargins);
        }
      }
      else
      {
        throw ex;
      }
    }

    // A missing original area never equals the new one, so the new area is added.
    differentPrintAreas = !mediaPrintableArea.equals(origPrintableArea);

    // Observers are only notified when the stored area really changes.
    if (differentPrintAreas)
    {
      attributeSet.add(mediaPrintableArea);

      if (notifyPrintableAreaAdded)
      {
        notifyPrintableAreaUpdated();
      }
    }

    // Runs whether or not the area changed.
    updateUpdatableContainer(printInfoHolder);
  }

  /**
   * Input errors are handled here and never reach the caller, which lets listeners call this
   * directly.
   */
  protected void updatePrintOptions()
  {
    try
    {
      updatePrintOptions(getPrintInfoHolder());
    }
    catch(InputDataException ex)
    {
      handleInputDataException(ex);
    }
  }

  /**
   * Runs after the events already queued on the event dispatch thread have been processed.
   */
  protected void updatePrintOptionsLater()
  {
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        updatePrintOptions();
      }
    });
  }

  protected void updateUpdatableContainer(PrintInfoHolder printInfoHolder)
  {
    if (updatableDisplay!=null)
    {
      final AbstractPrintDialog.DialogState dialogState = printInfoHolder.getPrintDialogState();

      // The display is refreshed only when there is no dialog state or the dialog is still waiting
      // for input.
      if (dialogState==null || dialogState.isAwaitingInput())
      {
        updatableDisplay.updateDisplay();
      }
    }
  }

  protected class ImmediateUpdateAction extends AbstractAction
  {
    public void actionPerformed(ActionEvent ev)
    {
      AbstractPrintOptionsControllerPanel.this.updatePrintOptions();
    }
  }

  protected class ImmediateUpdateActionListener implements ActionListener
  {
    public void actionPerformed(ActionEvent ev)
    {
      AbstractPrintOptionsControllerPanel.this.updatePrintOptions();
    }
  }

  protected class ImmediateUpdateColorSelectionObserver implements ColorSelectionPanel.ColorSelectionObserver
  {
    public void selectedColor(Color color)
    {
      AbstractPrintOptionsControllerPanel.this.updatePrintOptions();
    }

    /**
     * Clearing every color does not trigger an update.
     */
    public void unselectedAllColors() {}
  }

  protected class ImmediateUpdateFocusListener extends FocusAdapter
  {
    public void focusLost(FocusEvent ev)
    {
      AbstractPrintOptionsControllerPanel.this.updatePrintOptions();
    }
  }

  protected class ImmediateUpdateNumericSpinner extends DeltaSpinner
  {
    protected ImmediateUpdateNumericSpinner(int min, int max, int value, int step)
    {
      super(min, max, value, step);
    }

    protected ImmediateUpdateNumericSpinner(float min, float max, float value, float step)
    {
      super(min, max, value, step);
    }

    /**
     * Equal values skip both the set and the update, so re-setting the current value never calls
     * updatePrintOptions. obj must not be null.
     */
    public void setValue(Object obj)
    {
      if (!obj.equals(getValue()))
      {
        super.setValue(obj);

        AbstractPrintOptionsControllerPanel.this.updatePrintOptions();
      }
    }
  }

  /**
   * Margins are in the units from ResourceAdministrator.getMediaSizeUnits; fields start at zero.
   */
  protected static class MarginValuesHolder
  {
    protected float topMargin=0, leftMargin=0, rightMargin=0, bottomMargin=0;

    public String toString()
    {
      return new StringBuffer("MarginValuesHolder [top=")
                  .append(topMargin)
                  .append(", left=")
                  .append(leftMargin)
                  .append(", right=")
                  .append(rightMargin)
                  .append(", bottom=")
                  .append(bottomMargin).append(']').toString();
    }

    public boolean areAllMarginsSame()
    {
      // Because equality is transitive here, the three checks mean all four margins are exactly
      // equal as floats.
      return (topMargin == bottomMargin) && (leftMargin == rightMargin) && (topMargin == leftMargin);
    }

    /**
     * Private, yet callable from the outer class because a nested class's private members are
     * visible in its top-level class.
     */
    private void setAllMargins(float mediaMargin)
    {
      topMargin=leftMargin=rightMargin=bottomMargin=mediaMargin;
    }
  }

  private static MediaPrintableArea createPrintableArea(MediaSize mediaSize,
                                                        MarginValuesHolder mediaMargins,
                                                        boolean landscape,
                                                        boolean reverseLandscape)
  {
    MediaPrintableArea mediaPrintableArea=null;

    // Outside inches the margins are truncated to int before the area is built, so 12.7 becomes
    // 12.
    if (ResourceAdministrator.isUsingInches())
    {
      mediaPrintableArea = PrintUtility.buildPrintableArea(mediaSize,
        mediaMargins.topMargin, mediaMargins.leftMargin, mediaMargins.bottomMargin, mediaMargins.rightMargin,
        landscape, reverseLandscape);
    }
    else
    {
      mediaPrintableArea = PrintUtility.buildPrintableArea(mediaSize,
        (int)mediaMargins.topMargin, (int)mediaMargins.leftMargin, (int)mediaMargins.bottomMargin, (int)mediaMargins.rightMargin,
        landscape, reverseLandscape);
    }
    return mediaPrintableArea;
  }

  private PageMarginsPanel findPageMarginsPanel()
  {
    AbstractPrintOptionsContainerPanel p = findContainerPanel();
    // The margins panel is looked up by its class among the controllers of the outermost container
    // panel.
    return (PageMarginsPanel) p.getPrintOptionsController(pageMarginsPanelClass == null ?
      (pageMarginsPanelClass = loadClass("jpdf.gui.controller.PageMarginsPanel")) : pageMarginsPanelClass);
  }

  /** Returns the outermost AbstractPrintOptionsContainerPanel among the ancestors of this. */
  private AbstractPrintOptionsContainerPanel findContainerPanel()
  {
    // Does not stop at the first match, so the outermost container panel is returned; null if
    // there is none.
    Container container = getParent();
    AbstractPrintOptionsContainerPanel panel = null;

    while (container != null)
    {
      if (container instanceof AbstractPrintOptionsContainerPanel)
      {
        panel = (AbstractPrintOptionsContainerPanel) container;
      }

      container = container.getParent();
    }

    return panel;
  }

  private void notifyPrintableAreaUpdated()
  {
    Window window = SwingUtilities.getWindowAncestor(this);
    // Only an AbstractPrintDialog window is notified; any other window, or none, is ignored.
    if (window instanceof AbstractPrintDialog)
    {
      ((AbstractPrintDialog)window).informPrintableAreaUpdateObserver();
    }
  }

  /**
   * A missing class is rethrown as NoClassDefFoundError with the cause attached. The cast is
   * needed because initCause returns Throwable.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch(ClassNotFoundException ex)
    {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
    }
  }

  /**
   * Caches filled by the lazy loadClass calls.
   */
  static Class mediaPrintableAreaClass;
  static Class pageMarginsPanelClass;
}
