/*
 * Paints combo, popup and spinner decorations in a GTK+ style: black arrows that turn to the
 * shadow colour when disabled, a rounded value-panel border whose colours follow keyboard focus,
 * and focus rectangles in a fixed highlight blue. The border colours are static fields read
 * through package-level getters, so StandardBorder and paintFocusRect share them. configurePopup
 * strips the arrow button and popup borders and puts one shared StandardBorder on each configured
 * value panel.
 */
package priritec.gui.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.plaf.ColorUIResource;

import priritec.gui.component.button.BorderSwapButton;
import priritec.gui.component.popup.SelectionPopup;
import priritec.gui.component.spinner.PaintSpinner;
import priritec.gui.plaf.print.AbstractPrintUI;
import priritec.gui.plaf.print.PrintComboBoxUI;

public class GtkPainter extends LookAndFeelPainter
{
	public static class StandardBorder extends AbstractBorder
	{
		private final Insets insets = new Insets(3, 3, 3, 3);
		private final int arc = 5;

		/**
		 * Draws a one-pixel inner ring at inset 1 that leaves the corner pixels out, then the
		 * rounded outline on the outer edge. Focused, the ring is the light highlight and the
		 * outline the dark focus blue; unfocused, the outline is grey and the ring a brighter
		 * grey.
		 */
		public void paintBorder(Component component, Graphics graphics, int x, int y, int width, int height) 
		{
			Color foregroundColor = null, focusColor = null;

			graphics.translate(x, y);

			if (component.isFocusOwner())
			{
				focusColor = getHighlightColor();
				foregroundColor = getFocusColor();
			}
			else
			{
				foregroundColor = getUnfocusedColor();
				focusColor = foregroundColor.brighter();
			}

			graphics.setColor(focusColor);
			graphics.drawLine(2, 1, width-3, 1);
			graphics.drawLine(2, height-2, width-3, height-2);
			graphics.drawLine(1, 2, 1, height-3);
			graphics.drawLine(width-2, 2, width-2, height-3);

			graphics.setColor(foregroundColor);
			graphics.drawRoundRect(0, 0, width-1, height-1, arc, arc);

			graphics.translate(-x, -y);
		}

		public Insets getBorderInsets(Component component) {
			return insets;
		}
	}

	private static final Color unfocusedColor = new Color(148, 145, 148);
	private static final Color focusColor = new Color(57, 76, 115);
	private static final Color highlightColor = new Color(164, 182, 213);
	private static final Border border = new StandardBorder();

	/**
	 * Protected, so instances come from the base class factory; the default print configurator is
	 * a PrintComboBoxUI.
	 */
	protected GtkPainter() {
		super(new PrintComboBoxUI());
	}

	protected GtkPainter(AbstractPrintUI printConfigurator) {
		super(printConfigurator);
	}

	public void paintButtonContent(Graphics graphics, AbstractButton button) {
		ArrowPainter.drawCenteredTriangle(graphics, button,
				button.isEnabled() ? Color.BLACK : colorInfo.shadow,
				computeArrowSize(button.getWidth(), button.getHeight()));
	}

	public void paintArrow(Graphics graphics, AbstractButton button, int size, 
			int x, int y) 
	{
		Color color = button.isEnabled() ? Color.BLACK : colorInfo.shadow;

		// Sizes below 2 are replaced by one derived from the button bounds, as paintButtonContent
		// does.
		if (size < 2)
			size = computeArrowSize(button.getWidth(), button.getHeight());

		ArrowPainter.paintTriangleAt(graphics, color, size, x, y);
	}

	public void paintButton(Graphics graphics, AbstractButton button) {
		Color color = (button.isEnabled()) ? Color.BLACK : colorInfo.shadow;
		// Shifts the fixed 5-pixel triangle one pixel right of the button's centre.
		graphics.translate(1, 0);
			ArrowPainter.drawCenteredTriangle(graphics, button, color, 5);
		graphics.translate(-1, 0);
	}

	public void paintButtonComponent(Graphics graphics, BorderSwapButton button) {}

	public void paintFocusRect(Graphics graphics, JComponent component,
			int top, int left, int bottom, int right)
	{
		graphics.setColor(getHighlightColor());
		graphics.drawRect(left, top, 
				component.getWidth() - (left + right),
				component.getHeight() - (top + bottom));
	}

	public void paintPopup(Graphics graphics, SelectionPopup popup) {}

	public void paintPopupBackground(Graphics graphics, SelectionPopup popup) {}

	public void paintSpinner(Graphics graphics, PaintSpinner spinner) {
		JComponent component = spinner.getEditor();
		// With right set to the spinner width minus the editor width, the rectangle runs from x 3
		// to exactly the editor's width, so it frames the editor and leaves out the area to its
		// right.
		paintFocusRect(graphics, spinner, 3, 3, 4, spinner.getWidth() - component.getWidth());
	}

	public void paintSpinnerBackground(Graphics graphics, PaintSpinner painter) {}

	public void configurePopup(SelectionPopup popup) 
	{
		BorderSwapButton arrowButton = (BorderSwapButton) popup.getArrowButton();
		JPanel valuePanel = popup.getValuePanel();

		arrowButton.setArmedBorder(null);
		arrowButton.setIdleBorder(null);

		popup.setLeadingGap(24);
		popup.setBorder(null);

		// Every popup shares this one border instance; child 0 of the value panel must be a
		// JComponent, made opaque so background colours set on it are painted.
		valuePanel.setBorder(border);
		((JComponent) valuePanel.getComponent(0)).setOpaque(true);

		popup.getSeparator().setVisible(false);
		popup.setTrailingGap(-1);
	}

	static Color getFocusColor() {
		return focusColor;
	}

	static Color getHighlightColor() {
		return highlightColor;
	}

	static Color getUnfocusedColor() {
		return unfocusedColor;
	}

	public String getLookAndFeelName() {
		return "GTK+";
	}

	//*** Protected Methods *****************************************************

	protected int computeArrowSize(int width, int height) {
		// Four pixels come off the smaller side and a third of the rest is kept, with a floor of
		// 2: a 20x16 button gives (16-4)/3 = 4, an 8x8 button gives 1, raised to 2.
		int size = (Math.min(width, height) - 4) / 3;
		return (size < 2) ? 2 : size;
	}

	protected ColorInfo createColorInfo() 
	{
		// Shadows are derived by darkening the UIManager "control" colour twice; the last
		// argument, the focus colour, matches the highlight used for GTK borders.
		Color background = UIManager.getColor("control");
		Color shadow = new ColorUIResource(background.darker());
		Color darkShadow = new ColorUIResource(shadow.darker());
		Color black = new ColorUIResource(Color.BLACK);
		Color white = new ColorUIResource(Color.WHITE);
		Color selectionBackground = new ColorUIResource(164, 223, 255);

		return new ColorInfo(background,
				shadow,
				darkShadow,
				new ColorUIResource(222, 222, 222),
				white,
				black,
				selectionBackground,
				black,
				new ColorUIResource(164, 182, 213));
	}
}
