package priritec.gui.constant;

import java.awt.BasicStroke;

/**
    Simple wrapper class for commonly used constants for Stroke information.

    Typically we would like to use the static BasicStroke objects in this class instead of creating our own (that makes it easier if we changed our mind about how thick, etc).
*/
public class StrokeConstants
{
    /**
        A thin, plain stroke to use when drawing to draw lines with a thickness of 1 and solid alignment.
    */
    public static final BasicStroke thinStroke = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);

    /**
        A 2 pixel, plain stroke to use when drawing to draw lines with a thickness of 2 pixels and solid alignment.
    */
    public static final BasicStroke stroke2 = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);

    /**
        A 3 pixel, plain stroke to use when drawing to draw lines with a thickness of 3 pixels and solid alignment.
    */
    public static final BasicStroke stroke3 = new BasicStroke(3.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);

    /**
        A 4 pixel, plain stroke to use when drawing to draw lines with a thickness of 4 pixels and solid alignment.
    */
    public static final BasicStroke stroke4 = new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);

    /**
        A 1 pixel, dashed stroke to use when drawing to draw lines with a thickness of 1 pixels and dash alignment.
        These dashes are spaced 10 pixels apart when drawing on screen.
    */
    public static final BasicStroke dashedStroke10 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, new float[] {10.0f}, 0.0f);

    /**
        A 1 pixel, dashed stroke to use when drawing to draw lines with a thickness of 1 pixels and dash alignment.
        These dashes are spaced 5 pixels apart when drawing the screen
    */
    public static final BasicStroke dashedStroke5 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, new float[] {5.0f}, 0.0f);

    /**
        A 1 pixel, dashed stroke to use when drawing to draw lines with a thickness of 1 pixels and dash alignment.
        These dots/dashes are spaced 2 pixels apart when drawing the screen.
    */
    public static final BasicStroke dottedStroke = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, new float[] {2.0f}, 0.0f);
}
