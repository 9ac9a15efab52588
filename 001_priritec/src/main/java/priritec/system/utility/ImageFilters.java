package priritec.system.utility;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.RGBImageFilter;

import javax.swing.ImageIcon;

/**
 * Defines helper methods and custom image filters for manipulating awt Image objects.  
 * At the core, all methods eventually make use of applyFilter().
 *
 * @see java.awt.image.ImageFilter
 */
public class ImageFilters {


	//-------------------------------------------------------------------------
	//--- CONSTRUCTOR(S)
	//------------------------------------------------------------------------- 

	/**
	 * Make constructor private to make this a non-instantiable utility class.
	 * 
	 */
	private ImageFilters() {
	}
	
	
	//===========================================================================
	//=== MAIN METHODS ::: APPLY COLOR FILTERS
	//===========================================================================

	public static ImageIcon applyFilter(ImageIcon originalIcon, ImageFilter filter) {
		ImageIcon newIcon = null;
		
		//-- Return a icon that we can mess with ...
	    FilteredImageSource filteredImageSource = new FilteredImageSource(originalIcon.getImage().getSource(), filter);
	    // The original icon is left untouched. The filter runs on the pixels that the source
	    // produces for the new image only.
	    newIcon = new ImageIcon(Toolkit.getDefaultToolkit().createImage(filteredImageSource));
	    
		return newIcon;
	}
	
	
	//===========================================================================
	//=== MAIN METHODS ::: SPECIAL FILTERS
	//===========================================================================
	
	public static ImageIcon applyAlphaFilter(ImageIcon originalIcon, int alpha) {
		return applyFilter(originalIcon, new AlphaFilter(alpha));
	}
	
	
	/**
	 * This object filter can replace one specific RGB value (fully saturated
	 * color with no transparency component, like Color.GREEN) with another
	 * specific RGB value.
	 *</P><P>
	 * Note: Does not handle color or alpha values that aren't solid (like Color.GREEN).
	 *
	 */
	public static class ColorSwapFilter extends RGBImageFilter {
		private int sourceRgb = 0;
		private int targetRgb = 0;

	    public ColorSwapFilter(Color sourceColor, Color targetColor) {
	        super();
	        // This is allowed because filterRGB ignores x and y. It lets an indexed image be
	        // filtered once per palette entry instead of once per pixel.
	        canFilterIndexColorModel = true;

	        setSourceColor(sourceColor);
	        setTargetColor(targetColor);
	    }

	    public int filterRGB(int x, int y, int rgb) {
	    	// Only exact matches are swapped. The source is forced opaque, so a pixel with the
	    	// same RGB but any transparency is left as it is.
	    	if(rgb == sourceRgb) {
	    		rgb = targetRgb;
	    	}
	    	return rgb;
	    }

	    public void setTargetColor(Color targetColor) {
	        // The target is forced opaque too, so swapped pixels never keep transparency.
	        targetRgb = (targetColor.getRGB() | 0xFF000000);
	    }

	    public void setSourceColor(Color sourceColor) {
	        sourceRgb = (sourceColor.getRGB() | 0xFF000000);
	    }
	 } 
	
	
	/**
	 * This object filter can set the alpha (transparency) for an image using a value
	 * between 0 (full transparent / invisible) and 255 (fully visible).  If you don't
	 * want any alpha (transparency) just set the alpha to 255.
	 *
	 */
	public static class AlphaFilter extends RGBImageFilter {
		private final int alpha;

	    public AlphaFilter(int alpha) {
	        super();
	        
	        // Values outside 0..255 are rejected rather than masked.
	        if(alpha < 0 || alpha > 255) {
	        	throw new IllegalArgumentException("Alpha must be between 0 and 255.  Invalid Alpha: " + alpha);
	        }
	        // The alpha is shifted once here, so alpha 128 becomes 0x80000000.
	        this.alpha = alpha << 24 & 0xFF000000;
	        
	        canFilterIndexColorModel = true;
	    }

	    public int filterRGB(int x, int y, int rgb) {
	    	// Every pixel gets the same alpha, so fully transparent pixels also become visible at
	    	// this level.
	    	return (rgb & 0x00FFFFFF) | alpha;
	    }
	}


	/**
	 * This filter applies the same grayscale conversion algorithm that we
	 * use elsewhere.
	 * 
	 * @see ColorUtility#toGrayscaleRgb(int)
	 * 
	 */
	public static class GrayscaleColorFilter extends RGBImageFilter {

	    public GrayscaleColorFilter() {
	        super();
	        canFilterIndexColorModel = true;
	    }

	    public int filterRGB(int x, int y, int rgb) {
			// Alpha is kept, and only the color channels become gray.
			return ColorUtility.toGrayscaleRgb(rgb);
	    }
	 } 	
	
	
	public static class WashoutColorFilter extends RGBImageFilter {
		
		public WashoutColorFilter() {
			super();
			canFilterIndexColorModel = true;
		}
		
		public int filterRGB(int x, int y, int rgb) {
			int avg = 0;
			int alpha = rgb >>> 24;  //need >>> so get zeros in highest bits
			int red = (rgb >> 16) & 0xff;
			int green = (rgb >> 8) & 0xff;
			int blue = rgb & 0xff;
			
			// This is a plain average, not the weighted grayscale. Pure red (255, 0, 0) gives 85
			// here but 76 from ColorUtility.toGrayscaleRgb.
			avg = (red + green + blue) / 3;

			return ((alpha << 24) | (avg << 16) | (avg << 8) | avg);
		}
	}	

}
