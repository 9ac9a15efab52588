package priritec.gui.utility;

import java.awt.Dimension;

import javax.swing.JLabel;

/**
 * This class is used by objects that need to scale dimensions to fonts. For example, the width and 
 * height of a button are estimated by the width and height of the text it uses to display. But
 * this width cannot be computed until Java can get the pixel width of its text. This is a hard task,
 * but a good guess can be made by sizing a label with the same text. Since the fonts of the user
 * will be variable, there is now way this can be computed without a scaling factor. This class
 * provides this factor.
 */
public final class FontScale
{
	/**
	 * Ratio of this platform's label width to a reference: a preferred width of 122 gives 1.0, and
	 * 329 gives about 2.0.
	 */
	public static final float widthScale;
    
   public static float heightScale;
    
    static
    { JLabel label = new JLabel("ABCDEFghijk1234567890");
      Dimension prefSize = label.getPreferredSize();
      
      widthScale = 1F + ( ( (float) prefSize.width - 122F) / 207.40001F);
      // Heights of 15 or less give 1.0, so heightScale never drops below 1; a height of 41 gives
      // about 2.02.
      if (prefSize.height > 15)
        heightScale = 1F + ( ( (float) prefSize.height - 15F) / 25.5F);
      else
        heightScale = 1F;          
    }
}
