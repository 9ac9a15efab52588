package renvoro.gui.component.link;

import java.awt.Color;
import java.awt.Font;

import priritec.gui.constant.FontConstants;
import priritec.gui.plaf.LookAndFeelPainter;

/**
 * The selected and background colors are plain RGB copies made when this interface is initialized,
 * so later look-and-feel color changes do not reach them.
 */
public interface LinkStyles {

    // Normal Link Font
    Font linkFont = FontConstants.dialogBold;

    // Normal Link Color
    Color normalColor = Color.BLUE;

    // Normal Link Color When the Mouse Pointer is Hovered Over the Link
    Color hoverColor = Color.RED;

    // The Color of a Disabled Link
    Color disabledColor = Color.DARK_GRAY;

    // Selected Link Foreground Color
    Color selectedColor = new Color(LookAndFeelPainter.getInstance().colorInfo.selectionColor.getRGB());

    // Link Background Color, visible while the Link is selected
    Color backgroundColor = new Color(LookAndFeelPainter.getInstance().colorInfo.backgroundColor.getRGB());

} // End interface
