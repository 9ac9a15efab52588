/*
 * Paints Motif-style bevelled arrows whose light and shadow edges swap while the button is
 * pressed, and outlines buttons, popups and spinners with focus rectangles in the
 * "activeCaptionBorder" colour. It strips borders from swap buttons and leaves popup and spinner
 * backgrounds unchanged by emptying both background hooks.
 */
package priritec.gui.plaf;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;

import priritec.gui.component.button.BorderSwapButton;
import priritec.gui.component.popup.SelectionPopup;
import priritec.gui.component.popupmenu.PopupMenuButton;
import priritec.gui.component.spinner.PaintSpinner;
import priritec.gui.plaf.print.PrintRadioButtonUi;

public class MotifPainter extends LookAndFeelPainter
{
	public class MotifButtonDownArrowIcon extends ButtonDownArrowIcon
	{
		public MotifButtonDownArrowIcon(int size) {
			super(size);
		}

		/**
		 * Square icon, unlike the base icon, which is twice as wide as tall.
		 */
		public int getIconWidth() {
			return size;
		}
	}

	protected MotifPainter() {
		super(new PrintRadioButtonUi());
	}
	
	public Icon createArrowIcon() {
		return new MotifButtonDownArrowIcon(getArrowSize());
	}

	public void configureButton(BorderSwapButton button) 
	{
		button.setArmedBorder(null);
		button.setIdleBorder(null);
	}

	public void configureMenuItem(PopupMenuButton item) 
	{
		Insets insets = item.getMargin();
		int inset = (insets.top > insets.left) ? insets.left : insets.top;

		insets.left = insets.right = insets.top = insets.bottom = inset;
		insets.left += 4;

		item.setMargin(insets);
		// Same margin rule as the base class, with a wider icon gap of 8.
		item.setIconTextGap(8);
	}

	public void paintButtonContent(Graphics graphics, AbstractButton button)
	{
		Color topSolid = null, bottomSolid = null;
		// A size-5 bevel spans x from -5 to 5 and y from 0 to 10 around its origin, with the apex
		// at x 1, so these offsets put the apex at the horizontal centre and the 10-pixel height
		// around the vertical centre.
		int x = button.getWidth() / 2 - 1;
		int y = button.getHeight() / 2 - 5;

		// Pressed, the lit and shaded edges swap so the arrow looks sunken.
		if (button.getModel().isPressed())
		{
			topSolid = colorInfo.shadow; 
			bottomSolid = colorInfo.lightHighlight;
		}
		else
		{
			topSolid = colorInfo.lightHighlight; 
			bottomSolid = colorInfo.shadow;
		}

		graphics.translate(x, y);
			ArrowPainter.drawBevelTriangle(graphics, topSolid, bottomSolid, 5);
		graphics.translate(-x, -y);
	}

	public void paintArrow(Graphics graphics, AbstractButton button, int size, 
			int x, int y) 
	{
		// The icon size is halved rounding up, since the bevel grows to about twice its size in
		// each direction: size 10 gives 5, size 9 also gives 5.
		int arrowSize = (size + 1) / 2;
		Color topSolid = null, bottomSolid = null;

		if (button.getModel().isPressed())
		{
			topSolid = colorInfo.shadow; 
			bottomSolid = colorInfo.lightHighlight;
		}
		else
		{
			topSolid = colorInfo.lightHighlight; 
			bottomSolid = colorInfo.shadow;
		}

		graphics.translate(x, y);
			ArrowPainter.drawBevelTriangle(graphics, topSolid, bottomSolid, arrowSize);
		graphics.translate(-x, -y);
	}

	public void paintButtonComponent(Graphics graphics, BorderSwapButton button) {	
		paintFocusRect(graphics, button, 0, 0, 1, 1);
	}

	public void paintPopup(Graphics graphics, SelectionPopup popup) {
		paintFocusRect(graphics, popup, 0, 0, 1, 1);
	}

	public void paintFocusRect(Graphics graphics, JComponent button,
			int top, int left, int bottom, int right)
	{
		graphics.setColor(colorInfo.focus);
		graphics.drawRect(left, top, 
				button.getWidth() - (left + right),
				button.getHeight() - (top + bottom));
	}

	public void paintSpinner(Graphics graphics, PaintSpinner spinner) {
		paintFocusRect(graphics, spinner, 0, 0, 1, 1);
	}

	public void paintPopupBackground(Graphics graphics, SelectionPopup popup) {}

	public void paintSpinnerBackground(Graphics graphics, PaintSpinner painter) {}

	//*** Protected Methods *****************************************************

	protected ColorInfo createColorInfo() {
		return new ColorInfo("activeCaptionBorder");
	}

	protected int getArrowSize() {
		return 10;
	}
}
