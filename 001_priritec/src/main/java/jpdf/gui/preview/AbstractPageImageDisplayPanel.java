package jpdf.gui.preview;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import jpdf.ability.LookAheadAble;
import jpdf.gui.controller.PageOrientationPanel;
import jpdf.manage.PrintManager;
import jpdf.printable.FullyNavigablePrintable;
import jpdf.printable.PageGridPrintable;
import jpdf.utility.PrintUtility;

import priritec.gui.ability.WaitCursorable;
import priritec.gui.plaf.LookAndFeelPainter;

/**
 * This is the base panel for a page preview. It keeps the page format, the printable rectangle in
 * rotated Java points, the zoom factor and a cached display image. PRINTABLE_RECTANGLE stays empty
 * until a page format is applied. Some setters discard the image immediately, while others leave
 * that to refreshDisplay.
 */
@SuppressWarnings("serial")
public abstract class AbstractPageImageDisplayPanel extends JPanel {

  /**
   * Highlight color used to indicate the margins.
   */
  protected static final Color MARGIN_HIGHLIGHT_COLOR = new Color(0xff, 0xff, 0x85);

  /**
   * Java points per inch. Used to convert inches to Java points.
   */
  protected static final float SCREEN_SCALE_FACTOR = 72f;

  /**
   * Pages are inset from an optional viewport by 7 screen pixels in both the horizontal and vertical directions.
   */
  protected static final int INSET_WIDTH = 7;

  /**
   * Double the insets because they are applied to both ends.
   */
  protected static final int TWO_INSET_WIDTH = INSET_WIDTH + INSET_WIDTH;

  /**
   * This stands for "No Page Index". The print engine often uses -1 to indicate no page is available or printing.
   */
  protected static final int NO_PAGE_INDEX = -1;

  /**
   * The preview box's page format.
   */
  protected final PageFormat PAGE_FORMAT = new PageFormat();

  /**
   * The printable Rectangle derived from the page format. The rectangle is in Java points with the upper-left corner of
   * the paper being the origin. This rectangle should not be modified.
   */
  protected final Rectangle PRINTABLE_RECTANGLE = new Rectangle();

  /**
   * The display image generated from paper preview.
   */
  private Image displayImage = null;

  /**
   * The last exception caught.
   */
  private Throwable lastPreviewException = null;

  /**
   * The zoom factor for the paper preview image being displayed.
   */
  private float zoomFactor = 1.0f;

  /**
   * Flag showing the paper margins should be highlighted.
   */
  private boolean highlightingMargins = true;

  /**
   * Flag indicating whether the image should be painted.
   */
  private boolean toPaintImage = true;

  /**
   * Flag indicating the Window containing the image should be close on printing exceptions.
   */
  private boolean toCloseWindowOnException = false;

  /**
   * Flag indicating that a gray scale image should be used. A gray scale image is used if this flag is true. Default
   * setting is false.
   */
  private boolean toUseGrayScaleImages = false;

  /**
   * Flag indicating that fractional metrics should be used to render text.
   */
  private boolean toUseFractionalMetrics = true;

  /**
   * Flag indicating the preview should be redone before painting.
   */
  private boolean dirty = false;

  /**
   * Create a new AbstractPageImageDisplayPanel.
   */
  public AbstractPageImageDisplayPanel() {
    super();

    // An opaque panel must paint every pixel of its bounds, because Swing does not paint what lies
    // beneath it.
    setOpaque(true);
  }

  /**
   * Utility that updates a {@code Rectangle} to have unit measurements in Java points of the {@code PageFormat's}
   * "printable" rectangle. The {@code Paper's} origin is the upper-left corner of the page, and the (x, y) and (width
   * height) values represent the printable rectangle.
   * 
   * @param pageFormat
   *          the page format
   * @param printableRectangle
   *          the printable {@code Rectangle}
   */
  public static void updatePrintableRectangle(PageFormat pageFormat, Rectangle printableRectangle) {
    int orientation = pageFormat.getOrientation();
    boolean isLandscape = (orientation == PageFormat.LANDSCAPE) || (orientation == PageFormat.REVERSE_LANDSCAPE);
    boolean isReversePortrait = (orientation == PageFormat.REVERSE_LANDSCAPE);

    // The reverse flag is true only together with landscape here, so the reverse portrait
    // exception is never reached from this method.
    computePrintableRectangle(pageFormat.getPaper(), isLandscape, isReversePortrait, printableRectangle);
  }

  /**
   * Clears the preferred size so that this panel tracks the size of its container, then validates the container.
   */
  protected void configureToTrackContainerSize() {
    Container parent = null;

    setPreferredSize(null);
    // This drops the old fixed size so the size read after validate is the one the container's
    // layout assigns. setZoomFactorToFit reads getSize right after this.
    setSize(0, 0);
    parent = getParent();
    // The parent may be a JViewport.
    if (parent instanceof JViewport) {
      parent = parent.getParent();
    }
    // The panel must already be in a container; the parent is dereferenced without a check. When
    // it sits in a JViewport, the viewport's parent, such as a scroll pane, is validated instead.
    parent.validate();
  }

  /**
   * Creates a new {@code Image} best suited for display to the {@code Graphics2D}.
   * 
   * @param g2D
   *          the {@code Graphics2D} object
   * @param width
   *          the unscaled width
   * @param height
   *          the unscaled height
   * @return the {@code Image}
   */
  protected Image createDisplayImage(Graphics2D g2D, int width, int height) {
    final Object image;

    if (isToUseGrayScaleImages() == true) {
      image = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_GRAY);
    } else {
      GraphicsConfiguration config = g2D.getDeviceConfiguration();
      // A volatile image may not be available for this configuration. In that case an ordinary
      // compatible image of the same size is returned.
      image = config.createCompatibleVolatileImage(width, height);
      if (image == null) {
        return config.createCompatibleImage(width, height);
      }
    }
    return (Image) image;
  }

  /**
   * For the {@code Window} owning this {@code PrintPreview} to display the wait cursor.
   * 
   * @return the implementation of the {@code WaitCursorable} if found
   */
  protected WaitCursorable displayWaitCursor() {
    WaitCursorable waitCursorable = null;
    Container container = null;

    container = getTopLevelAncestor();
    // This returns null when the top-level ancestor does not implement WaitCursorable, so callers
    // must check before using the result.
    if (container instanceof WaitCursorable) {
      waitCursorable = (WaitCursorable) container;
      waitCursorable.setWaitCursor();
    }

    return waitCursorable;
  }

  /**
   * Gets the display image.
   * 
   * @return the display image
   */
  protected Image getDisplayImage() {
    return displayImage;
  }

  /**
   * Gets the last thrown {@code Exception} during print preview rendering.
   * 
   * @return the last thrown {@code Exception} during print preview rendering
   */
  protected Throwable getLastPreviewException() {
    return lastPreviewException;
  }

  /**
   * Gets the zoom factor.
   * 
   * @return the zoom factor
   */
  protected float getZoomFactor() {
    return zoomFactor;
  }

  /**
   * Handles an exception thrown during print preview rendering. This method allows ease of customization in multiple
   * exceptions all being handled the same.
   */
  protected void handlePreviewException(Throwable exception) {
    Window dialog = null;

    // The exception is recorded before the window is closed. Painting is turned off before dispose
    // so no further preview is drawn. Nothing is closed if the panel has no window.
    setLastPreviewException(exception);
    if (isToCloseWindowOnException() == true) {
      dialog = SwingUtilities.windowForComponent(this);
      if (dialog != null) {
        setVisible(false);
        setToPaintImage(false);
        dialog.dispose();
      }
    }
    // This is called whether or not the window was closed.
    PrintManager.handleException(exception);
  }

  /**
   * Checks if the paper should have it margins highlighted.
   * 
   * @return {@code true} if the paper should have it margins highlighted, else {@code false}
   */
  protected boolean isHighlightingMargins() {
    return highlightingMargins;
  }

  /**
   * Checks if the {@code Window} should be closed on a printing exception.
   * 
   * @return {@code true} if the {@code Window} should be closed on a printing exception, else {@code false}
   */
  protected boolean isToCloseWindowOnException() {
    return toCloseWindowOnException;
  }

  /**
   * Checks if fractional metrics should be used on text.
   * 
   * @return {@code true} if fractional metrics should be used on text, else {@code false}
   */
  protected boolean isToUseFractionalMetrics() {
    return toUseFractionalMetrics;
  }

  /**
   * Checks if gray scale images should be used for display.
   * 
   * @return {@code true} if gray scale images should be used for display, else {@code false}
   */
  protected boolean isToUseGrayScaleImages() {
    return toUseGrayScaleImages;
  }

  /**
   * Checks if the image should be painted.
   * 
   * @return {@code true} if the image should be painted, else {@code false}
   */
  protected boolean isToPaintImage() {
    return toPaintImage;
  }

  /**
   * Paints the page with a zoom factor. The (x, y) offsets are used for centering the page image.
   * 
   * @param graphics2D
   *          the client's {@code Graphics2D}
   * @param x
   *          the x offset
   * @param y
   *          the y offset
   */
  protected void paintScaledPage(Graphics2D graphics2D, final int x, final int y) {
    paintPage(graphics2D, PAGE_FORMAT, getZoomFactor(), PRINTABLE_RECTANGLE, isHighlightingMargins(), x, y);
  }

  /**
   * Discards the current display image so that a new preview image is generated.
   */
  protected void refreshDisplay() {
    flushDisplayImage();
  }

  /**
   * Sets the display image.
   * 
   * @param displayImage
   *          the display image to set
   */
  protected void setDisplayImage(Image displayImage) {
    this.displayImage = displayImage;
  }

  /**
   * Sets if the paper should display its margins highlighted.
   * 
   * @param highlightMargins
   *          the flag value indicating if the margins should be highlighted or not
   */
  protected void setHighlightingMargins(boolean highlightMargins) {
    this.highlightingMargins = highlightMargins;
    // Unlike setZoomFactor and setPageFormat, this setting discards the current image right away.
    // setToUseGrayScaleImages behaves the same.
    refreshDisplay();
  }

  /**
   * Sets the last thrown {@code Exception} during print preview rendering.
   * 
   * @param lastPreviewException
   *          the {@code Exception} to set
   */
  protected void setLastPreviewException(Throwable lastPreviewException) {
    this.lastPreviewException = lastPreviewException;
  }

  /**
   * Sets the page format. A preview is generated when a refresh is done. Clients should call
   * {@link #refreshDisplay()} to generate a new preview image for display.
   * 
   * @param pageFormat
   *          the page format to set
   */
  protected void setPageFormat(PageFormat pageFormat) {
    int orientation = pageFormat.getOrientation();
    final boolean isLandscape = (orientation == PageFormat.LANDSCAPE) || (orientation == PageFormat.REVERSE_LANDSCAPE);
    final boolean isReversePortrait = (orientation == PageFormat.REVERSE_LANDSCAPE);

    // This does not regenerate the preview; updatePageFormat adds the refresh.
    applyPaperFormat(pageFormat.getPaper(), isLandscape, isReversePortrait);
  }

  /**
   * Sets if the {@code Window} should be closed on a printing exception.
   * 
   * @param toCloseWindowOnException
   *          the flag value indicating if the {@code Window} should be closed on a printing exception
   */
  protected void setToCloseWindowOnException(boolean toCloseWindowOnException) {
    this.toCloseWindowOnException = toCloseWindowOnException;
  }

  /**
   * Sets if the print preview image is subsequently painted.
   * 
   * @param toPaintImage
   *          the flag value indicating if the print preview image is subsequently painted.
   */
  protected void setToPaintImage(boolean toPaintImage) {
    this.toPaintImage = toPaintImage;
  }

  /**
   * Sets if fractional metrics should be used when rendering text.
   * 
   * @param toUseFractionalMetrics
   *          the flag value indicating if the JVM should use fractional metrics when rendering text
   */
  protected void setToUseFractionalMetrics(boolean toUseFractionalMetrics) {
    this.toUseFractionalMetrics = toUseFractionalMetrics;
  }

  /**
   * Sets if the {@code PrintPreview} should be using a gray scale image rather than an image appropriate for the
   * {@code Graphics2D}.
   * 
   * @param toUseGrayScaleImages
   *          the flag value indicating if the {@code PrintPreview} should be using a gray scale image rather than an
   *          image appropriate for the {@code Graphics2D}
   */
  protected void setToUseGrayScaleImages(boolean toUseGrayScaleImages) {
    this.toUseGrayScaleImages = toUseGrayScaleImages;
    refreshDisplay();
  }

  /**
   * Sets zoom factor. Clients should call {@link #refreshDisplay()} to generate a new preview image for display with
   * the scale set by the zoom factor.
   * 
   * @param zoomFactor
   *          the zoom factor to set
   */
  protected void setZoomFactor(float zoomFactor) {
    this.zoomFactor = zoomFactor;
  }

  /**
   * Sets the new zoom factor and resizes the {@code PrintPreview} accordingly. A preview is also generated for that
   * screen resolution.
   * 
   * @param zoomFactor
   *          the new zoom factor
   * @param toResizePreview
   *          if {@code true} resize the {@code PrintPreview}, else no resize is performed
   */
  protected void setZoomFactorResize(float zoomFactor, final boolean toResizePreview) {
    Dimension newSize = null;
    final boolean isNewZoomFactor = (zoomFactor != getZoomFactor());
    int width = INSET_WIDTH;
    int height = INSET_WIDTH;

    if (isNewZoomFactor == true) {
      setZoomFactor(zoomFactor);
    }
    if (toResizePreview == true) {
      width = (int) (PAGE_FORMAT.getWidth() * zoomFactor);
      height = (int) (PAGE_FORMAT.getHeight() * zoomFactor);
      // The size is the scaled page plus insets on both ends. Example: Letter at 0.5 gives 306 +
      // 14 = 320 by 396 + 14 = 410. A resize happens even when the zoom is unchanged.
      newSize = new Dimension(width + TWO_INSET_WIDTH, height + TWO_INSET_WIDTH);
      setSize(newSize);
      setPreferredSize(newSize);
    }

    if (isNewZoomFactor == true) {
      // The preview image must be regenerated with the new zoom factor.
      // The zoom factor must be set prior to generating the image.
      refreshDisplay();
    }
  }

  /**
   * Sets the zoom factor so that the page fits on the screen.
   * 
   * @param minFactor
   *          the minimum zoom factor
   * @param maxFactor
   *          the maximum zoom factor
   * @return the newly set zoom factor
   */
  protected float setZoomFactorToFit(final float minFactor, final float maxFactor) {
    float zoomFactor = 0f;
    final int printableWidth = (int) PAGE_FORMAT.getWidth();
    final int printableHeight = (int) PAGE_FORMAT.getHeight();
    float horizontalScale = 0f;
    float verticalScale = 0f;
    final Dimension size;

    // First resize to fit the container viewport.
    if (isPreferredSizeSet() == true) {
      configureToTrackContainerSize();
    }
    size = getSize();
    // Before layout has given the panel a width, nothing changes and 0 is returned rather than the
    // current zoom factor.
    if (size.width > 0f) {
      // The scales use the whole page size, not the printable area, less the insets on both sides.
      // Example: a 320 x 414 panel with upright Letter gives 306 / 612 = 0.5 and 400 / 792 ≈
      // 0.505, so 0.5 is used.
      horizontalScale = ((float) (size.width - TWO_INSET_WIDTH)) / printableWidth;
      verticalScale = ((float) (size.height - TWO_INSET_WIDTH)) / printableHeight;

      // Set the zoom factor for the smaller scale.
      if (horizontalScale < verticalScale) {
        zoomFactor = horizontalScale;
      } else {
        zoomFactor = verticalScale;
      }

      // The minimum is tested first, so if minFactor exceeds maxFactor, minFactor wins. A panel
      // shorter than the insets yields a negative scale, which is clamped to minFactor.
      if (zoomFactor < minFactor) {
        zoomFactor = minFactor;
      } else if (zoomFactor > maxFactor) {
        zoomFactor = maxFactor;
      }

      if (zoomFactor != getZoomFactor()) {
        setZoomFactor(zoomFactor);

        // The preview image must be regenerated with the new zoom factor.
        // The zoom factor must be set prior to generating the image.
        refreshDisplay();
      }
    }

    return zoomFactor;
  }

  /**
   * Updates the page format and calls {@link #refreshDisplay()}.
   * 
   * @return the newly received {@code PageFormat}
   * @param pageFormat
   *          the {@code pageFormat} to use
   */
  protected PageFormat updatePageFormat(PageFormat pageFormat) {
    setPageFormat(pageFormat);
    refreshDisplay();
    return PAGE_FORMAT;
  }

  /**
   * Updates the page format from the set of {@code PrintRequestAttributeSet}s and calls {@link #refreshDisplay()}.
   * 
   * @param printRequestAttributeSet
   *          a set containing {@code PrintRequestAttributes}.
   * @return the newly created {@code PageFormat}, or {@code null} if the set is {@code null}
   */
  protected PageFormat updatePageFormat(PrintRequestAttributeSet printRequestAttributeSet) {
    MediaSize mediaSize = null;
    MediaPrintableArea printableArea = null;
    boolean isLandscape = false;
    boolean isReversePortrait = false;
    // PageFormat.getPaper returns a copy. The edits below reach PAGE_FORMAT only through
    // applyPaperFormat.
    Paper paper = PAGE_FORMAT.getPaper();
    // Media dimensions are read in inches and converted to Java points.
    final int expectedUnit = MediaSize.INCH;

    if (printRequestAttributeSet == null) {
      return null;
    }

    // Update page orientation.
    isLandscape = PageOrientationPanel.isLandscape(printRequestAttributeSet);
    isReversePortrait = PageOrientationPanel.isReverse(printRequestAttributeSet);

    // Update paper size.
    mediaSize = PrintUtility.getMediaSize(printRequestAttributeSet);
    // Inches are converted to points here. Example: 8.5 x 11 in gives 612 x 792 pt. The size is
    // always set upright; the orientation is applied later by applyPaperFormat.
    paper.setSize(mediaSize.getX(expectedUnit) * SCREEN_SCALE_FACTOR, mediaSize.getY(expectedUnit) * SCREEN_SCALE_FACTOR);

    // Update printable area.
    printableArea = (MediaPrintableArea) printRequestAttributeSet.get(MediaPrintableArea.class);

    // Without a MediaPrintableArea, a one inch margin is used. Example: on 612 x 792 the imageable
    // area is (72, 72, 468, 648).
    if (printableArea != null) {
      paper.setImageableArea(
          printableArea.getX(expectedUnit) * SCREEN_SCALE_FACTOR,
          printableArea.getY(expectedUnit) * SCREEN_SCALE_FACTOR,
          printableArea.getWidth(expectedUnit) * SCREEN_SCALE_FACTOR,
          printableArea.getHeight(expectedUnit) * SCREEN_SCALE_FACTOR);
    } else {
      // Use an inch of margin all the way around, as PrintUtility.updatePageFormat does.
      paper.setImageableArea(SCREEN_SCALE_FACTOR, SCREEN_SCALE_FACTOR,
          paper.getWidth() - 2 * SCREEN_SCALE_FACTOR, paper.getHeight() - 2 * SCREEN_SCALE_FACTOR);
    }

    // If the attributes say reverse but not landscape, this throws before PAGE_FORMAT is changed,
    // and refreshDisplay is not reached.
    applyPaperFormat(paper, isLandscape, isReversePortrait);

    refreshDisplay();
    return PAGE_FORMAT;
  }

  /**
   * Utility that paints this {@code Printable's} page onto the {@code Graphics2D}.
   * 
   * @param graphics2D
   *          the {@code Graphics2D}
   * @param pageFormat
   *          the {@code PageFormat} to use to draw the page
   * @param zoomFactor
   *          the zoom factor
   * @param printableRectangle
   *          the printable {@code Rectangle}
   * @param isHighlightingMargins
   *          flag to highlight the margins
   * @param x
   *          the x offset
   * @param y
   *          the y offset
   */
  static void paintPage(Graphics2D graphics2D, PageFormat pageFormat, final float zoomFactor, Rectangle printableRectangle, final boolean isHighlightingMargins,
      final int x, final int y) {
    final int expectedWidth = (int) pageFormat.getWidth();
    final int expectedHeight = (int) pageFormat.getHeight();
    // Page size comes from the PageFormat, so it is already rotated for landscape. Example: Letter
    // at zoom 0.5 gives 306 x 396 pixels.
    int width = Math.round(expectedWidth * zoomFactor);
    int height = Math.round(expectedHeight * zoomFactor);
    final int paperOffsetX = 5;
    final int paperOffsetY = 5;
    int clipXOffset = Math.round(printableRectangle.x * zoomFactor);
    int clipYOffset = Math.round(printableRectangle.y * zoomFactor);
    int clipWidth = Math.round(printableRectangle.width * zoomFactor);
    int clipHeight = Math.round(printableRectangle.height * zoomFactor);
    float sizeAdjustFactor = 0f;

    // When the left and right margins are nearly equal, adjust the clip width so the scaled margins match.
    sizeAdjustFactor = (expectedWidth - (printableRectangle.x + printableRectangle.width) - printableRectangle.x) * zoomFactor;
    if (sizeAdjustFactor < 1f && sizeAdjustFactor > -1f) {
      final int rightMargin = width - (clipXOffset + clipWidth);

      if (clipXOffset > rightMargin) {
        --clipWidth;
      } else if (clipXOffset < rightMargin) {
        ++clipWidth;
      }
    }

    // When the top and bottom margins are nearly equal, adjust the clip height so the scaled margins match.
    sizeAdjustFactor = (expectedHeight - (printableRectangle.y + printableRectangle.height) - printableRectangle.y) * zoomFactor;
    // This is the same one-pixel balancing as for the width, applied to the top and bottom
    // margins.
    if (sizeAdjustFactor < 1f && sizeAdjustFactor > -1f) {
      final int bottomMargin = height - (clipYOffset + clipHeight);

      if (clipYOffset > bottomMargin) {
        --clipHeight;
      } else if (clipYOffset < bottomMargin) {
        ++clipHeight;
      }
    }

    // Move the image so it is offset from the origin.
    if ((x != 0) || (y != 0)) {
      graphics2D.translate(x, y);
    }

    // Emulate embossing by drawing a shadow of the actual image.
    graphics2D.setColor(LookAndFeelPainter.getInstance().colorInfo.shadowColor);
    // The shadow must be filled before the paper. The paper then covers all of it except a 5 pixel
    // strip on the right and bottom edges, which gives the raised look.
    graphics2D.fillRect(paperOffsetX, paperOffsetY, width, height);

    if (isHighlightingMargins == true) {
      // Create highlighted margins to the paper.
      graphics2D.setColor(MARGIN_HIGHLIGHT_COLOR);
      graphics2D.fillRect(0, 0, width, height);

      // Highlight the printable area with white.
      graphics2D.setColor(Color.WHITE);
      graphics2D.fillRect(clipXOffset, clipYOffset, clipWidth, clipHeight);
    } else {
      // Just "paint" the paper with white.
      graphics2D.setColor(Color.WHITE);
      graphics2D.fillRect(0, 0, width, height);
    }

    // This outline, at -1 and width + 1, lies one pixel outside the paper fill on every side.
    graphics2D.setColor(Color.BLACK);
    // The rectangle to be outlined is 1 pixel wider and taller than the image being drawn.
    graphics2D.drawRect(-1, -1, width + 1, height + 1);
    // The translate, the clip and the black color are left on graphics2D. Later drawing is
    // confined to the scaled printable area, so callers that need their own state back must pass a
    // copy or restore it.
    graphics2D.clipRect(clipXOffset, clipYOffset, clipWidth, clipHeight);
  }

  /**
   * Utility for setting fractional metrics.
   * 
   * @param graphics2D
   *          the {@code Graphics2D}
   * @param toUse
   *          flag indicating fractional metrics should be ON else OFF
   */
  static void setFractionalMetrics(Graphics2D graphics2D, final boolean toUse) {
    final Object useFractionals = toUse ? RenderingHints.VALUE_FRACTIONALMETRICS_ON : RenderingHints.VALUE_FRACTIONALMETRICS_OFF;

    graphics2D.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, useFractionals);
  }

  /**
   * Flushes the display image.
   */
  private void flushDisplayImage() {
    // Repeated calls are harmless because a null image is skipped. The image is released and its
    // reference cleared.
    if (displayImage != null) {
      displayImage.flush();
      displayImage = null;
    }
  }

  /**
   * Checks if the {@code PrintPreview} needs updating.
   * 
   * @return {@code true} if the {@code PrintPreview} needs updating, else {@code false}
   */
  boolean isDirty() {
    return dirty;
  }

  /**
   * Configures the print page format.
   * 
   * @param paper
   *          the paper
   * @param isLandscape
   *          flags indicating paper orientation is landscape
   * @param isReversePortrait
   *          flag indicating paper orientation is reversed
   */
  private void applyPaperFormat(Paper paper, final boolean isLandscape, final boolean isReversePortrait) {
    // Orientation is set before the paper, and both together decide PAGE_FORMAT's width and
    // height. The printable rectangle is derived from the paper argument, not read back from
    // PAGE_FORMAT.
    if (isLandscape == true) {
      if (isReversePortrait == true) {
        PAGE_FORMAT.setOrientation(PageFormat.REVERSE_LANDSCAPE);
      } else {
        PAGE_FORMAT.setOrientation(PageFormat.LANDSCAPE);
      }
    } else if (isReversePortrait == true) {
      // This throws before PAGE_FORMAT or PRINTABLE_RECTANGLE is touched, so both keep their
      // previous values.
      throw new IllegalArgumentException("Reverse Portrait is not supported.");
    } else {
      PAGE_FORMAT.setOrientation(PageFormat.PORTRAIT);
    }
    PAGE_FORMAT.setPaper(paper);

    computePrintableRectangle(paper, isLandscape, isReversePortrait, PRINTABLE_RECTANGLE);
  }

  /**
   * Mark the {@code PrintPreview} as being dirty and in need of updating before paint.
   */
  void markDirty() {
    dirty = true;
  }

  /**
   * Computes the {@code Paper's} printable rectangle.
   * 
   * @param paper
   *          the paper
   * @param isLandscape
   *          flags indicating paper orientation is landscape
   * @param isReversePortrait
   *          flag indicating paper orientation is reversed
   * @param printableRectangle
   *          the {@code PageFormat's} printable rectangle
   */
  private static void computePrintableRectangle(Paper paper, final boolean isLandscape, final boolean isReversePortrait, Rectangle printableRectangle) {
    // Landscape swaps the imageable width and height because Paper is always described upright
    // while the rectangle is in rotated page space. Example: US Letter 612 x 792 with imageable
    // area (72, 72, 468, 648) becomes a rectangle 648 wide and 468 high.
    if (isLandscape == true) {
      printableRectangle.width = (int) Math.round(paper.getImageableHeight());
      printableRectangle.height = (int) Math.round(paper.getImageableWidth());

      if (isReversePortrait == true) {
        printableRectangle.x = (int) Math.round(paper.getImageableY());
        // For REVERSE_LANDSCAPE the imageable Y becomes x, and y is measured back from the paper
        // width. With the Letter example: x = 72, y = 612 - (468 + 72) = 72.
        printableRectangle.y = (int) Math.round(paper.getWidth()) - (printableRectangle.height + (int) Math.round(paper.getImageableX()));
      } else {
        printableRectangle.y = (int) Math.round(paper.getImageableX());
        // For LANDSCAPE the imageable X becomes y, and x is measured back from the paper height.
        // With the Letter example: y = 72, x = 792 - (648 + 72) = 72.
        printableRectangle.x = (int) Math.round(paper.getHeight()) - (printableRectangle.width + (int) Math.round(paper.getImageableY()));
      }
    } else {
      printableRectangle.width = (int) Math.round(paper.getImageableWidth());
      printableRectangle.height = (int) Math.round(paper.getImageableHeight());

      if (isReversePortrait == true) {
        throw new IllegalArgumentException("Reverse Portrait is not supported.");
      }

      printableRectangle.x = (int) Math.round(paper.getImageableX());
      printableRectangle.y = (int) Math.round(paper.getImageableY());
    }
  }

  /**
   * Printable that has no pages to print.
   */
  protected static class NothingPrintable implements PageGridPrintable, FullyNavigablePrintable, LookAheadAble {

    /**
     * Nothing to print, so the grid is empty.
     */
    private final Dimension emptyGridSize = new Dimension(0, 0);

    /**
     * {@inheritDoc}
     */
    @Override
    public int computePageCount(PageFormat pageFormat) {
      return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Dimension computePageGridSize(PageFormat pageFormat) {
      return emptyGridSize;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getPageCount() {
      return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getPrintedPageIndex() {
      return NO_PAGE_INDEX;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isMoreDataAvailable() {
      return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int print(Graphics graphics, PageFormat pageFormat, int printingPageIndex) {
      // Every index, including 0, is reported as missing, which matches a page count of 0.
      return NO_SUCH_PAGE;
    }
  }
}
