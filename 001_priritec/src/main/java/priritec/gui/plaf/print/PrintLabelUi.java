package priritec.gui.plaf.print;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Implements the UI for printing a label.
 * The label is laid out with the font metrics given to the constructor or,
 * without them, with the font metrics the label answers (print labels answer
 * the metrics of the print graphics).
 */
public class PrintLabelUi extends BasicLabelUI {

	/**
	 * Shared instance without fixed metrics, so the layout asks each label for its own font
	 * metrics.
	 */
	private static final PrintLabelUi instance = new PrintLabelUi();

	/** font metrics used for the layout, null to ask the label */
	private final FontMetrics fontMetrics;

	public PrintLabelUi() {
		this(null);
	}

	/**
	 * Package-private, so only this package can fix the layout metrics; null means the label is
	 * asked instead.
	 */
	PrintLabelUi(FontMetrics fontMetrics) {
		super();
		this.fontMetrics = fontMetrics;
	}

	protected void paintEnabledText(JLabel l, Graphics g, String s, int textX,
			int textY) {

		g.setColor(l.getForeground());
		g.drawString(s, textX, textY);
	}

	protected void paintDisabledText(JLabel l, Graphics g, String s, int textX,
			int textY) {

		// Disabled text is drawn twice: a brighter copy one pixel down and right, then a darker
		// copy on top, both derived from the background colour.
		Color background = l.getBackground();

		g.setColor(background.brighter());
		g.drawString(s, textX + 1, textY + 1);
		g.setColor(background.darker());
		g.drawString(s, textX, textY);
	}

	@Override
	protected String layoutCL( final JLabel label, final FontMetrics fontMetrics, final String text, final Icon icon, final Rectangle viewR, final Rectangle iconR, final Rectangle textR )
	{
		// The metrics argument is ignored; the constructor's metrics win, otherwise the label's
		// metrics for its current font are used.
		final FontMetrics metrics = (this.fontMetrics != null) ? this.fontMetrics : label.getFontMetrics( label.getFont() );

		return SwingUtilities.layoutCompoundLabel( label, metrics,
		                                           text, icon, label.getVerticalAlignment(), label.getHorizontalAlignment(),
		                                           label.getVerticalTextPosition(),
		                                           label.getHorizontalTextPosition(),
		                                           viewR,
		                                           iconR,
		                                           textR,
		                                           label.getIconTextGap() );
	}

	static PrintLabelUi getInstance() {
		return instance;
	}

}
