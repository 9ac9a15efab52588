/*
 * Builds the content options of a plain text printable as one font controller. FontPanel reads the
 * ContentFont from the holder's attribute set on initialization, falling back to a default font.
 * On update it writes a new ContentFont back only when the chosen family, style and size differ
 * from the stored font. Both steps also hand the holder to the updatable container calls.
 */
package jpdf.gui.container;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jpdf.attribute.ContentFont;
import jpdf.gui.InputDataException;
import jpdf.gui.PrintInfoHolder;
import jpdf.gui.controller.AbstractPrintOptionsControllerPanel;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.spinner.DeltaSpinner;
import priritec.gui.layout.RowLayout;

/**
 * The content options of a plain text printable: the font it is printed in (ContentFont).
 */
public class ContentFontContainerPanel
extends AbstractContentContainerPanel
{
	private ContentFontContainerPanel(Locale locale, Font font, boolean isOwnTab)
	{
		super(locale, isOwnTab);
		addContentController(new FontPanel(locale, font));
	}

	/**
	 * Creates the font options.
	 * @param locale null for English texts.
	 * @param font the font used when the attribute set holds none.
	 * @param isPagable whether the content is a pageable.
	 * @param isOwnTab whether the container is a tab of its own.
	 */
	public static ContentFontContainerPanel createInstance(Locale locale, Font font, boolean isPagable, boolean isOwnTab)
	{
		return new ContentFontContainerPanel(locale, font, isOwnTab);
	}

	/** Chooses the family, style and size of the content font. */
	private static class FontPanel
	extends AbstractPrintOptionsControllerPanel
	{
		/**
		 * The style constants are in the same order as the style combo box entries, so a combo
		 * index maps straight to a Font style; for example, index 3 gives BOLD | ITALIC.
		 */
		private static final int[] STYLES = {Font.PLAIN, Font.BOLD, Font.ITALIC, Font.BOLD | Font.ITALIC};

		private final Font defaultFont;
		/**
		 * The family list is read from the local graphics environment once, when the panel is
		 * built.
		 */
		private final JComboBox familyComboBox = new JComboBox(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
		private final JComboBox styleComboBox = new JComboBox(new String[] {"Plain", "Bold", "Italic", "Bold Italic"});
		private final DeltaSpinner sizeSpinner = new DeltaSpinner(10, 4, 72, 1);

		private FontPanel(Locale locale, Font font)
		{
			super((locale == null) ? "Font" : ResourceAdministrator.getLocalizedString("font"));
			JPanel row = new JPanel(new RowLayout(2, 5));
			// A null font falls back to plain 10-point Monospaced.
			this.defaultFont = (font != null) ? font : new Font("Monospaced", Font.PLAIN, 10);
			row.add(this.familyComboBox);
			row.add(this.styleComboBox);
			row.add(new JLabel((locale == null) ? "Size:" : ResourceAdministrator.getLocalizedString("size") + ":"));
			row.add(this.sizeSpinner);
			setLayout(new BorderLayout());
			add(row, BorderLayout.NORTH);
			setBorder(javax.swing.BorderFactory.createTitledBorder(getName()));
		}

		public void initializePrintOptions(PrintInfoHolder printInfoHolder)
		{
			Font font = ContentFont.getFont(printInfoHolder.getAttributeSet(), this.defaultFont);
			// A family that is not among the combo's items leaves the previous selection in place,
			// since the combo box is not editable.
			this.familyComboBox.setSelectedItem(font.getFamily());
			// Selects the entry whose style equals the font's; the four entries cover every style
			// a Font reports.
			for (int index = 0; index < STYLES.length; index++)
			{
				if (STYLES[index] == font.getStyle())
				{
					this.styleComboBox.setSelectedIndex(index);
				}
			}
			this.sizeSpinner.setValue(Integer.valueOf(font.getSize()));
			initializeUpdatableContainer(printInfoHolder);
		}

		public boolean updatePrintOptions(PrintInfoHolder printInfoHolder) throws InputDataException
		{
			String family = (String)this.familyComboBox.getSelectedItem();
			// Math.max turns the -1 that JComboBox returns with nothing selected into index 0, so
			// the style falls back to Font.PLAIN.
			int style = STYLES[Math.max(0, this.styleComboBox.getSelectedIndex())];
			int size = ((Number)this.sizeSpinner.getValue()).intValue();
			// With no family selected, the default font's family is used.
			Font font = new Font((family != null) ? family : this.defaultFont.getFamily(), style, size);
			// Compares with the stored font, read with no default. An unchanged choice adds
			// nothing, and a set without a ContentFont gets one.
			if (!font.equals(ContentFont.getFont(printInfoHolder.getAttributeSet(), null)))
			{
				printInfoHolder.getAttributeSet().add(new ContentFont(font));
			}
			updateUpdatableContainer(printInfoHolder);
			// Returns true in every case, so this panel never turns the container's combined
			// result false.
			return true;
		}
	}
}
