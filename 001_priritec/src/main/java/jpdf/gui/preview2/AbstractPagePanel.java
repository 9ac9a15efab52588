package jpdf.gui.preview2;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.swing.JPanel;

import jpdf.gui.controller.PageOrientationPanel;
import jpdf.utility.PrintUtility;

/**
 * Base class for page panels.
 */
abstract class AbstractPagePanel extends JPanel
{
    private static Color highlightColor = new Color(0xffff85);
    private static Color backgroundColor = new Color(0xb1b1bc);
    private static Color shadowColor = new Color(0x424242);
    private static int margin = 10;
    private static int shadowOffset = 4;

    final PageSpatialInfo spatialInfo = new PageSpatialInfo();
    final PageFormat pageFormat = new PageFormat();
    final Rectangle imageableArea = new Rectangle();
    /**
     * The buffer starts at 5x5 and is replaced by ensureBuffer as needed.
     */
    private BufferedImage buffer = new BufferedImage(5, 5, BufferedImage.TYPE_INT_RGB);

    private boolean selected = false;
    private boolean fillBackground = true;
    private boolean printed = false;


    // Class loading
    static Class mediaPrintableAreaClass;


    /**
     * Creates a new page panel.
     *
     * @param layoutManager The layout manager to use.
     */
    public AbstractPagePanel(LayoutManager layoutManager)
    {
        super(layoutManager);

        this.setBackground(getBackgroundColor());
        this.setOpaque(true);
    }


    /**
     * Gets the highlight color.
     *
     * @return The color.
     */
    public static Color getHighlightColor()
    {
        return AbstractPagePanel.highlightColor;
    }


    /**
     * Gets the margin around the page.
     *
     * @return The margin.
     */
    public static int getMargin()
    {
        return AbstractPagePanel.margin;
    }


    /**
     * Gets the shadow color.
     *
     * @return The shadow color.
     */
    public static Color getShadowColor()
    {
        return AbstractPagePanel.shadowColor;
    }


    /**
     * Gets the shadow offset.
     *
     * @return The shadow offest in pixels.
     */
    public static int getShadowOffset()
    {
        return AbstractPagePanel.shadowOffset;
    }


    /**
     * Gets the background color.
     *
     * @return Color value.
     */
    public static Color getBackgroundColor()
    {
        return AbstractPagePanel.backgroundColor;
    }


    /**
     * Determines whether this page selected.
     *
     * @return <code>true</code> if this page is selected;
     *         <code>false</code> otherwise.
     */
    public boolean isSelected()
    {
        return this.selected;
    }


    /**
     * Sets the selection state of this page.
     *
     * @param selected <code>true</code> if this page is selected;
     *                 <code>false</code> otherwise.
     */
    public void setSelected(boolean selected)
    {
        this.selected = selected;
        refresh();
    }


    /**
     * Gets the scale for this panel.
     *
     * @return The scaling factor.
     */
    public float getScale()
    {
        return this.spatialInfo.scale;
    }


    /**
     * Returns a reusable buffer image that is at least the given size,
     * recreating it when it is too small or much too large.
     *
     * @param width  Required width.
     * @param height Required height.
     * @return The buffer image.
     */
    BufferedImage ensureBuffer(int width, int height)
    {
        int imgWidth = this.buffer.getWidth();
        int imgHeight = this.buffer.getHeight();

        // A new buffer is made when the current one is too small in either direction, or when it
        // is over 500x500 and the request has a side under 10. For example, a 600x600 buffer asked
        // for 5x5 is replaced by a 5x5 one. Otherwise the buffer may be larger than asked, so
        // callers must use only the region they need.
        if (imgWidth < width
                || imgHeight < height
                || (imgWidth > 500 && imgHeight > 500 && (width < 10 || height < 10)))
            this.buffer = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);

        return this.buffer;
    }


    /**
     * Creates a new image of the given size.
     *
     * @param width  Image width.
     * @param height Image height.
     * @return The new image.
     */
    BufferedImage newImage(int width, int height)
    {
        return new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    }


    /**
     * @return <code>true</code> if this page has been marked as printed.
     */
    boolean isPrinted()
    {
        return this.printed;
    }


    /**
     * @return <code>true</code> if the background should be filled.
     */
    boolean isFillBackground()
    {
        return this.fillBackground;
    }


    /**
     * Paints a page with its shadow and border.
     *
     * @param graphics Target graphics.
     * @param spatial  Page dimensions.
     * @param selected <code>true</code> to highlight the margins.
     * @param at       Location of the page.
     */
    static void paintPage(Graphics2D graphics, PageSpatialInfo spatial, boolean selected, Point at)
    {
        int shadow = getShadowOffset();

        // All drawing is relative to the page origin; the translation is undone at the end.
        graphics.translate(at.x, at.y);

        // shadow
        graphics.setColor(getShadowColor());
        // The shadow is drawn first and offset, so the page covers it except for a strip along the
        // right and bottom edges.
        graphics.fillRect(shadow, shadow, spatial.pageWidth, spatial.pageHeight);

        // When selected, the whole page is filled with the highlight and then only the imageable
        // area is painted white, so the margins show the highlight.
        if (selected)
        {
            // highlight
            graphics.setColor(getHighlightColor());
            graphics.fillRect(0, 0, spatial.pageWidth, spatial.pageHeight);

            // page area
            graphics.setColor(Color.WHITE);
            graphics.fillRect(spatial.areaX, spatial.areaY,
                              spatial.areaWidth, spatial.areaHeight);
        }
        else
        {
            // page area
            graphics.setColor(Color.WHITE);
            graphics.fillRect(0, 0, spatial.pageWidth, spatial.pageHeight);
        }

        // border
        graphics.setColor(Color.BLACK);
        // The rectangle spans -1 to pageWidth, so the outline lies one pixel outside the page on
        // every side.
        graphics.drawRect(-1, -1, spatial.pageWidth + 1, spatial.pageHeight + 1);

        graphics.translate(-at.x, -at.y);
    }


    /**
     * Repaints this panel.
     */
    void refresh()
    {
        repaint();
    }


    /**
     * Sets fractional metrics on the specified graphics context.
     *
     * @param graphics2D Target graphics.
     * @param enabled    <code>true</code> if fractional metrics
     *                   should be enabled; <code>false</code> otherwise.
     */
    static void setFractionalMetrics(Graphics2D graphics2D, boolean enabled)
    {
        Object hint = null;

        hint = (enabled
                       ? RenderingHints.VALUE_FRACTIONALMETRICS_ON
                       : RenderingHints.VALUE_FRACTIONALMETRICS_OFF);

        graphics2D.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, hint);
    }


    /**
     * Marks this page as printed.
     */
    void markPrinted()
    {
        this.printed = true;
    }


    /**
     * @param on <code>true</code> if the background should be filled.
     */
    void setFillBackground(boolean on)
    {
        this.fillBackground = on;
    }


    /**
     * Recomputes the page layout for the given scale.
     */
    void updateLayout(float scale)
    {
        PageSpatialInfo.computeLayoutFor(this.spatialInfo, this.pageFormat,
                                         this.imageableArea, scale);
    }


    /**
     * Applies media size, printable area and orientation from the attributes.
     *
     * @param attribs Print attributes.
     * @return The updated page format or <code>null</code> if no attributes are given.
     */
    PageFormat applyPrintAttributes(PrintRequestAttributeSet attribs)
    {
        boolean isLandscape = false;
        boolean isReverse = false;
        MediaSize media = null;
        MediaPrintableArea imageableArea = null;

        // MediaSize units of 25400 per inch give sizes in inches; times 72 gives points. For
        // example, 8.5 inches becomes 612.
        int resolution = 25400;

        Paper paper = this.pageFormat.getPaper();

        // On null, this returns before the paper or orientation is touched.
        if (attribs == null)
            return null;

        // Orientation
        // Note: Reverse portrait is not a valid orientation mode
        //       in Java Printing API.

        isLandscape = PageOrientationPanel.isLandscape(attribs);
        isReverse = PageOrientationPanel.isReverse(attribs);

        // Media
        media = PrintUtility.getMediaSize(attribs);
        paper.setSize(media.getX(resolution) * 72f, media.getY(resolution) * 72f);

        // Printable area
        imageableArea = (MediaPrintableArea)attribs.get(
                mediaPrintableAreaClass == null
                        ? (mediaPrintableAreaClass = loadClass("javax.print.attribute.standard.MediaPrintableArea"))
                        : mediaPrintableAreaClass);

        if (imageableArea != null)
        {
            paper.setImageableArea(imageableArea.getX(resolution) * 72f,
                                   imageableArea.getY(resolution) * 72f,
                                   imageableArea.getWidth(resolution) * 72f,
                                   imageableArea.getHeight(resolution) * 72f);
        }

        // Reverse portrait throws IllegalArgumentException from here, so refresh is skipped and
        // the exception reaches the caller.
        applyOrientation(paper, isLandscape, isReverse);

        refresh();

        return this.pageFormat;
    }

    private void applyOrientation(Paper paper, boolean isLandscape, boolean isReverse)
    {
        // Orientation
        // Note: Reverse portrait is not a valid orientation mode
        //       in Java Printing API.
        if (isLandscape)
        {
            this.pageFormat.setOrientation(isReverse
                                                   ? PageFormat.REVERSE_LANDSCAPE
                                                   : PageFormat.LANDSCAPE);
        }
        else
        {
            if (isReverse)
            {
                throw new IllegalArgumentException("Reverse Portrait is not supported.");
            }
            else
            {
                this.pageFormat.setOrientation(PageFormat.PORTRAIT);
            }
        }

        // The paper is set after the orientation, and the imageable area and layout are derived
        // after both. The page width and height used by computeLayout depend on the orientation.
        this.pageFormat.setPaper(paper);

        // Update imageable area
        computeImageableArea(paper, isLandscape, isReverse, this.imageableArea);

        PageSpatialInfo.computeLayoutFor(this.spatialInfo, this.pageFormat,
                                         this.imageableArea, getScale());
    }


    /**
     * @param paper         Source paper.
     * @param isLandscape   <code>true</code> for landscape orientation.
     * @param isReverse     <code>true</code> for reverse orientation.
     * @param imageableArea Receives the imageable area in page coordinates.
     */
    private static void computeImageableArea(Paper paper, boolean isLandscape,
                                             boolean isReverse, Rectangle imageableArea)
    {
        // Landscape swaps the paper's imageable width and height. For example, on 612x792 paper
        // with imageable x 10, y 20, w 576 and h 750, landscape gives width 750, height 576, y 10
        // and x 792-(750+20)=22. Reverse landscape gives x 20 and y 612-(576+10)=26.
        if (isLandscape)
        {
            imageableArea.width = (int)Math.round(paper.getImageableHeight());
            imageableArea.height = (int)Math.round(paper.getImageableWidth());

            if (isReverse)
            {
                imageableArea.x = (int)Math.round(paper.getImageableY());
                imageableArea.y = (int)Math.round(paper.getWidth())
                        - (imageableArea.height + (int)Math.round(paper.getImageableX()));
            }
            else
            {
                imageableArea.y = (int)Math.round(paper.getImageableX());
                imageableArea.x = (int)Math.round(paper.getHeight())
                        - (imageableArea.width + (int)Math.round(paper.getImageableY()));
            }
        }
        else
        {
            imageableArea.width = (int)Math.round(paper.getImageableWidth());
            imageableArea.height = (int)Math.round(paper.getImageableHeight());

            if (isReverse)
            {
                throw new IllegalArgumentException("Reverse Portrait is not supported.");
            }
            else
            {
                imageableArea.x = (int)Math.round(paper.getImageableX());
                imageableArea.y = (int)Math.round(paper.getImageableY());
            }
        }
    }


    /**
     * Loads a class.
     *
     * @param className Name of the request class.
     * @return The loaded class.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // ClassNotFoundException is turned into an unchecked error with the original as its
            // cause.
            NoClassDefFoundError error = new NoClassDefFoundError();
            error.initCause(e);
            throw error;
        }
    }


    // <static-class name="PageSpatialInfo">
    static class PageSpatialInfo
    {
        public float scale = 1f;
        public int pageWidth = 0;
        public int pageHeight = 0;
        public int areaX = 0;
        public int areaY = 0;
        public int areaWidth = 0;
        public int areaHeight = 0;


        public PageSpatialInfo()
        {
        }


        /**
         * Computes the scaled page and imageable area dimensions.
         *
         * @param pageFormat    Page format.
         * @param imageableArea Imageable area in page coordinates.
         * @param scale         Scaling factor.
         */
        private void computeLayout(PageFormat pageFormat,
                                   Rectangle imageableArea, float scale)
        {
            float doubleError = 0f;
            // Page sizes are truncated to whole points before scaling.
            int pageWidth = (int)pageFormat.getWidth();
            int pageHeight = (int)pageFormat.getHeight();

            int right = 0;
            int bottom = 0;

            this.scale = scale;
            this.pageWidth = Math.round(pageWidth * scale);
            this.pageHeight = Math.round(pageHeight * scale);
            this.areaX = Math.round(imageableArea.x * scale);
            this.areaY = Math.round(imageableArea.y * scale);
            this.areaWidth = Math.round(imageableArea.width * scale);
            this.areaHeight = Math.round(imageableArea.height * scale);

            // Fix for 1 pixel deviation
            doubleError = (pageWidth - (imageableArea.x + imageableArea.width) - imageableArea.x)
                    * scale;

            if (doubleError < 1f && doubleError > -1f)
            {
                right = this.pageWidth - (this.areaX + this.areaWidth);

                if (this.areaX > right)
                {
                    this.areaWidth--;  // Fix for 1 pixel lost
                }
                else if (this.areaX < right)
                {
                    this.areaWidth++;
                }
            }

            // This applies the same one-pixel balancing to the top and bottom margins.
            doubleError = (pageHeight - (imageableArea.y + imageableArea.height) - imageableArea.y)
                    * scale;

            if (doubleError < 1f && doubleError > -1f)
            {
                bottom = this.pageHeight - (this.areaY + this.areaHeight);

                if (this.areaY > bottom)
                {
                    this.areaHeight--;  // Fix for 1 pixel lost
                }
                else if (this.areaY < bottom)
                {
                    this.areaHeight++;
                }
            }
        }


        /**
         * Computes the layout of the given spatial info.
         *
         * @param spatialInfo   Target spatial info.
         * @param pageFormat    Page format.
         * @param imageableArea Imageable area in page coordinates.
         * @param scale         Scaling factor.
         */
        static void computeLayoutFor(PageSpatialInfo spatialInfo,
                                     PageFormat pageFormat,
                                     Rectangle imageableArea, float scale)
        {
            spatialInfo.computeLayout(pageFormat, imageableArea, scale);
        }
    }    // </static-class>
}
