/*
 * Chooses and caches one painter for the running Swing look and feel and supplies the shared
 * colour set, arrow icon, combo popup button and default configure and paint hooks that subclasses
 * override. getInstance builds the painter on first use by matching the look-and-feel class name;
 * the constructor then calls the overridable createColorInfo, so overrides run before subclass
 * instance fields are initialised and can rely only on static state or UIManager. The icon and
 * button inner classes forward painting to the enclosing painter's paintArrow and paintButton, and
 * the background hooks recolour popup and spinner fields through applyColors according to focus.
 */
package priritec.gui.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

import priritec.gui.component.button.BorderSwapButton;
import priritec.gui.component.popup.SelectionPopup;
import priritec.gui.component.popupmenu.PopupMenuButton;
import priritec.gui.component.spinner.PaintSpinner;
import priritec.gui.component.table.TableCellRendererWrapper;
import priritec.gui.plaf.print.AbstractPrintUI;

public abstract class LookAndFeelPainter 
{
	/**
	 * Immutable colour set; the second group are aliases of the first, except the inactive
	 * selection colours, which blend the selection background with the light highlight.
	 */
	public static class ColorInfo
	{
		public final Color background;
		public final Color shadow;
		public final Color darkShadow;
		public final Color highlight;
		public final Color lightHighlight;
		public final Color text;
		public final Color selectionBackground;
		public final Color selectionForeground;
		public final Color focus;

		// Colours derived from the ones above
		public final Color foreground;
		public final Color backgroundColor;
		public final Color highlightColor;
		public final Color shadowColor;
		public final Color lineColor;
		public final Color selectionColor;
		public final Color selectedTextColor;
		public final Color inactiveSelectionColor;
		public final Color inactiveSelectionBackground;
		public final Color enabledOuter;
		public final Color enabledInner;
		public final Color enabledCorner;
		public final Color disabledBorder;

		private ColorInfo() {
			this("Button.focus");
		}

		/**
		 * Reads the standard control keys from UIManager plus the given focus key; any key the
		 * look and feel lacks leaves a null field.
		 */
		ColorInfo(String focus) {
			this(UIManager.getColor("control"),
					UIManager.getColor("controlShadow"),
					UIManager.getColor("controlDkShadow"),
					UIManager.getColor("controlHighlight"),
					UIManager.getColor("controlLtHighlight"),
					UIManager.getColor("controlText"),
					UIManager.getColor("ComboBox.selectionBackground"),
					UIManager.getColor("ComboBox.selectionForeground"),
					UIManager.getColor(focus));
		}

		public ColorInfo(Color background, Color shadow, Color darkShadow,
				Color highlight, Color lightHighlight, Color text,
				Color selectionBackground,
				Color selectionForeground, Color focus)
		{
			this.background = background;
			this.shadow = shadow;
			this.darkShadow = darkShadow;
			this.highlight = highlight;
			this.lightHighlight = lightHighlight;
			this.text = text;
			this.selectionBackground = selectionBackground;
			this.selectionForeground = selectionForeground;
			this.focus = focus;

			this.foreground = text;
			this.backgroundColor = background;
			this.highlightColor = lightHighlight;
			this.shadowColor = shadow;
			this.lineColor = darkShadow;
			this.selectionColor = selectionBackground;
			this.selectedTextColor = selectionForeground;
			this.inactiveSelectionColor = blend(selectionBackground, lightHighlight);
			this.inactiveSelectionBackground = inactiveSelectionColor;
			this.enabledOuter = darkShadow;
			this.enabledInner = highlight;
			this.enabledCorner = background;
			this.disabledBorder = shadow;
		}

		// The colour halfway between the two colours, or the one given if the other is null
		private static Color blend(Color first, Color second) {
			if (first == null || second == null)
				return (first == null) ? second : first;

			// For example, selection background (164, 223, 255) blended with white gives (209,
			// 239, 255), each channel summed and halved with integer division.
			return new ColorUIResource((first.getRed() + second.getRed()) / 2,
					(first.getGreen() + second.getGreen()) / 2,
					(first.getBlue() + second.getBlue()) / 2);
		}
	}

	/**
	 * Non-static, so each icon is tied to the painter that created it; its width is twice the size
	 * because the triangle's top row is 2*size-1 pixels wide. Painting casts the component to
	 * AbstractButton, so the icon works only on buttons.
	 */
	public class ButtonDownArrowIcon implements Icon 
	{
		protected final int size;

		public ButtonDownArrowIcon(int size) {
			this.size = size;
		}

		public int getIconHeight() {
			return size;
		}

		public int getIconWidth() {
			return size * 2;
		}

		public void paintIcon(Component component, Graphics graphics, int x, int y) {
			paintArrow(graphics, (AbstractButton) component, size, x, y);
		}
	}

	public class DefaultComboPopupButton extends BorderSwapButton
	{
		public DefaultComboPopupButton() {
			super(true);

			// The button never takes keyboard focus, neither on click nor by traversal.
			setFocusable(false);
			setRequestFocusEnabled(false);
			setFocusTraversalKeysEnabled(false);
		}

		protected void paintExtras(Graphics graphics) {
			paintButton(graphics, (AbstractButton) this);
		}
	}

	/**
	 * Built lazily by getInstance and never replaced, so a later look-and-feel change keeps the
	 * first painter.
	 */
	private static LookAndFeelPainter instance = null;

	public final ColorInfo colorInfo;
	public final ColorInfo palette;
	private AbstractPrintUI printConfigurator = null;

	protected LookAndFeelPainter(AbstractPrintUI printConfigurator) {
		colorInfo = createColorInfo();
		// palette is the same object as colorInfo, not a copy.
		palette = colorInfo;
		setPrintConfigurator(printConfigurator);
	}

	public Icon createArrowIcon() {
		return new ButtonDownArrowIcon(getArrowSize());
	}

	public JButton createPopupButton() {
		return new DefaultComboPopupButton();
	}

	public TableCellRendererWrapper createTableCellRenderer(JTable table) {
		return new TableCellRendererWrapper(table);
	}

	public void configureButton(BorderSwapButton button) {}

	public void configurePopup(SelectionPopup popup) {}

	public void configureMenuItem(PopupMenuButton item) 
	{
		Insets insets = item.getMargin();
		// The smaller of top and left is applied to all sides, then left gets 4 more: margins (2,
		// 14, 2, 14) become top 2, left 6, bottom 2, right 2. The Insets from getMargin is
		// modified and set back.
		int inset = (insets.top > insets.left) ? insets.left : insets.top;

		insets.left = insets.right = insets.top = insets.bottom = inset;
		insets.left += 4;

		item.setMargin(insets);
		item.setIconTextGap(6);
	}

	public void configureSpinner(PaintSpinner spinner) {}

	public void configureComponent(JComponent component) {}

	public Font getLabelFont() 
	{
		Font font = UIManager.getFont("Label.font");

		if (font == null)
			font = (new JLabel()).getFont();

		return font;
	}

	public Color getTextFieldBackground() 
	{
		Color color = UIManager.getColor("TextField.background");

		if (color == null)
			color = (new JTextField()).getBackground();

		return color;
	}

	public String getLookAndFeelName() {
		return UIManager.getLookAndFeel().getName();
	}

	public static LookAndFeelPainter getInstance() 
	{	
		if (instance == null)
			instance = createForCurrentLookAndFeel();

		return instance;
	}

	public AbstractPrintUI getPrintConfigurator() {
		return printConfigurator;
	}

	public static boolean isGtk() {
		// Substring match on the display name, not on the class name the factory uses.
		return UIManager.getLookAndFeel().getName().indexOf("GTK") >= 0;
	}

	public static boolean isSynth() {
		return UIManager.getLookAndFeel().getName().indexOf("Synth") >= 0;
	}

	public abstract void paintArrow(Graphics graphics, AbstractButton button, 
			int size, int x, int y);

	public void paintButton(Graphics graphics, AbstractButton button) {
		paintButtonContent(graphics, button);
	}

	public abstract void paintButtonContent(Graphics graphics, AbstractButton button);

	public abstract void paintButtonComponent(Graphics graphics, BorderSwapButton button);

	public void paintComponent(Graphics graphics, JComponent component) {
		// Insets of 1 on bottom and right make drawRect's width-1 by height-1 rectangle end on the
		// last pixel row and column.
		paintFocusRect(graphics, component, 0, 0, 1, 1);
	}

	public abstract void paintFocusRect(Graphics graphics, JComponent component,
			int top, int left, int bottom, int right);

	public void paintPopup(Graphics graphics, SelectionPopup popup) {}

	public void paintPopupBackground(Graphics graphics, SelectionPopup component) {
		JPanel panel = component.getValuePanel();
		// The field is highlighted only while the value panel has focus and the popup list is
		// closed; child 0 of the value panel must be a JComponent.
		applyColors(component, (JComponent) panel.getComponent(0), 
				panel.isFocusOwner() && !component.isPopupOpen());
	}

	public void paintSpinner(Graphics graphics, PaintSpinner spinner) {}

	public void paintSpinnerBackground(Graphics graphics, PaintSpinner spinner) {
		// Precondition: the spinner's editor is a JSpinner.DefaultEditor, or the cast fails.
		JTextField tf = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
		applyColors(spinner, tf, tf.isFocusOwner());
	}

	public void setPrintConfigurator(AbstractPrintUI printConfigurator)
	{
		// Rejecting null here means getPrintConfigurator never returns null once construction
		// finishes.
		if (printConfigurator == null)
			throw new NullPointerException("NULL Print Configurator.");

		this.printConfigurator = printConfigurator;
	}

	//*** Protected Methods *****************************************************

	protected ColorInfo createColorInfo() 
	{
		// Under Synth each missing key gets a fallback, shadows by darkening the colour before
		// them and selection foreground from the text colour; the focus colour has no fallback and
		// may be null. Other look and feels read the keys as they are.
		if (isSynth()) 
		{
			Color background = UIManager.getColor("control");

			if (background == null)
				background = new ColorUIResource(111, 111, 111);

			Color shadow = UIManager.getColor("controlShadow");

			if (shadow == null)
				shadow = new ColorUIResource(background.darker());

			Color darkShadow = UIManager.getColor("controlDkShadow");

			if (darkShadow == null)
				darkShadow = new ColorUIResource(shadow.darker());

			Color highlight = UIManager.getColor("controlHighlight");

			if (highlight == null)
				highlight = new ColorUIResource(222, 222, 222);

			Color lightHighlight = UIManager.getColor("controlLtHighlight");

			if (lightHighlight == null)
				lightHighlight = new ColorUIResource(Color.WHITE);

			Color text = UIManager.getColor("controlText");

			if (text == null)
				text = new ColorUIResource(Color.BLACK);

			Color selectionBackground = UIManager.getColor("ComboBox.selectionBackground");

			if (selectionBackground == null)
				selectionBackground = new ColorUIResource(164, 223, 255);

			Color selectionForeground = UIManager.getColor("ComboBox.selectionForeground");

			if (selectionForeground == null)
				selectionForeground = text;

			return new ColorInfo(background, shadow, darkShadow, highlight, 
					lightHighlight, text, selectionBackground, selectionForeground,
					UIManager.getColor("Button.focus"));
		}

		return new ColorInfo();
	}

	/**
	 * Triangle size used by createArrowIcon; subclasses override it.
	 */
	protected int getArrowSize() {
		return 5;
	}

	protected void applyColors(JComponent parent, JComponent component, boolean focused)
	{
		// Focused, the field takes the selection colours; otherwise it copies the parent's
		// colours, undoing an earlier highlight.
		if (focused)
		{
			component.setBackground(colorInfo.selectionBackground);
			component.setForeground(colorInfo.selectionForeground);
		}
		else
		{
			component.setBackground(parent.getBackground());
			component.setForeground(parent.getForeground());
		}
	}

	private static LookAndFeelPainter createForCurrentLookAndFeel() 
	{
		// The first matching class-name substring wins, with Windows split on XP and Metal on its
		// Ocean theme; any other look and feel gets PlafSteelBevel.
		LookAndFeel lnf = UIManager.getLookAndFeel();
		String lnfName = (lnf != null) ? lnf.getClass().getName() : null;

		if (lnfName.indexOf("WindowsLookAndFeel") >= 0) 
			return PlafWindows.isWindowsXP() ? new PlafWindowsXP() : new PlafWindows();
		else if (lnfName.indexOf("MotifLookAndFeel") >= 0)
			return new MotifPainter(); 
		else if (lnfName.indexOf("MetalLookAndFeel") >= 0)
			return PlafSteel.isOceanTheme() ? new OceanPainter() : new PlafSteel(); 
		else if (lnfName.indexOf("GTKLookAndFeel") >= 0)
			return new GtkPainter();
		else if (lnfName.indexOf("AquaLookAndFeel") >= 0)
			return new PlafAqua();

		return new PlafSteelBevel();
	}
}
