package priritec.system.utility;

import java.awt.Color;

import javax.swing.plaf.ColorUIResource;

import priritec.system.manage.BasicApplicationManager;

/**
 * Defines global helper methods and utilities for doing common things with
 * color objects, such as converting to/from hex strings and grayscale.
 *
 */
public class ColorUtility {


	//-------------------------------------------------------------------------
	//--- CONSTRUCTOR(S)
	//------------------------------------------------------------------------- 

	/**
	 * Make constructor private to make this a non-instantiable utility class.
	 * 
	 */
	private ColorUtility() {
	}

	
	//===========================================================================
	//=== MAIN METHODS ::: CONVERSIONS
	//===========================================================================

	public static Color parseHexColor(String hexValue) {
		Color color = null;
		int red = 0;
		int green = 0;
		int blue = 0;

		// The input must be exactly six hex digits with no leading '#'. Any other length returns
		// null, and a null argument throws. For example, "00ff99" gives (0, 255, 153).
		if(hexValue.length() != 6) {
			return null;
		}

		try {
			red = Integer.parseInt(hexValue.substring(0, 2), 16);
			green = Integer.parseInt(hexValue.substring(2, 4), 16);
			blue = Integer.parseInt(hexValue.substring(4), 16);

			color = new Color(red, green, blue);
		}catch(Throwable error) {
			// Non-hex digits are reported through handleError and also give null.
			BasicApplicationManager.handleError(error, false);
			return null;
		}

		return color;
	}

	
	public static Color toGrayscaleColor(Color color) {

		// White and black come back as the same instance. Every other color comes back fully
		// opaque, because Color(int) ignores the alpha bits.
		if(color.equals(Color.WHITE) || color.equals(Color.BLACK)) {
			return color;
		}else {
			return new Color(toGrayscaleRgb(color.getRGB()));
		}
	}

	/**
	 * Code for "grayscaling" a color using the Photoshop / NTSC standard.
	 * Convert the RGB color using the formula:
	 * <br><code>0.30R + 0.59G + 0.11B</code> 
	 * <br>= Grayscale Value
	 * The specified input and output color format is used by the Java Color class.
	 * 
	 * @see ColorUtility#toGrayscaleColor(Color)
	 */
	public static int toGrayscaleRgb(int rgb) {
		// The unsigned shift keeps alpha in 0..255. For example, 0xFF804020 gives 0.3*128 +
		// 0.59*64 + 0.11*32 = 79.68, which truncates to 79, so the result is 0xFF4F4F4F.
		int alpha = rgb >>> 24;
		int average = (int) (0.3f * (rgb >> 16 & 0xff) + 0.59f * (rgb >> 8 & 0xff) + 0.11f * (rgb & 0xff));

		return alpha << 24 | average << 16 | average << 8 | average;
	}
	

	/**
	 * Convert a Color into its hex string 6 character code. 
	 * <P>
	 * I.E. "00ff99"
	 * </P>
	 * 
	 */
	public static String toHexString(Color color) {
		// Alpha is dropped. Each channel is padded to two lower-case digits, so Color(0, 255, 153)
		// gives "00ff99".
		StringBuffer code = new StringBuffer(6);
		int field = 0;
		
		//-- First digit pair (RED)
		field = color.getRed();
		if(field < 0x10) {
			code.append('0');
		}
		code.append(Integer.toHexString(field));
		
		//-- Second digit pair (GREEN)
		field = color.getGreen();
		if(field < 0x10) {
			code.append('0');
		}
		code.append(Integer.toHexString(field));

		//-- Last digit pair (BLUE)
		field = color.getBlue();
		if(field < 0x10) {
			code.append('0');
		}
		code.append(Integer.toHexString(field));
		
		return code.toString();
	}

	
	//===========================================================================
	//=== MAIN METHODS ::: OTHER
	//===========================================================================

	/**
	 * Create an entirely new Color object with the RGB and alpha values of the
	 * original ColorUIResource object.
	 * 
	 */
	public static Color fromColorUIResource(ColorUIResource originalColorRes) {
		int red = originalColorRes.getRed();
		int green = originalColorRes.getGreen();
		int blue = originalColorRes.getBlue();
		int alpha = originalColorRes.getAlpha();
		
		// The result is a plain Color, not a ColorUIResource, so look-and-feel code that replaces
		// only UIResource values leaves it in place.
		return new Color(red, green, blue, alpha);
	}
	
}
