package priritec.gui.component.font;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import priritec.gui.layout.RowLayout;

/**
 * Extension of <TT>FontChooserPanel</TT> offering simple font
 * selection (family, size, style) with no other components.
 */
public class PlainFontChooser extends FontChooserPanel
{
    /**
     * Specified when panel selected (after construction).
     */
    private Font selectedFont = null;

    /**
     * Creates the chooser with full configuration options.
     * @param locale user locale for localization
     * @param title border title (null if none)
     * @param select initial font to select (null if none)
     * @param observer selection observer (null if none)
     * @param fireEvents true if selection updates fire events
     * @param opts options specifying which controls are present
     * @param row true to use row layout for the controls
     */
    public PlainFontChooser(Locale locale, String title, Font select,
                SelectionObserver observer, boolean fireEvents, OptionsHolder opts, boolean row)
    {
        // The layout, and with it the controls, is built before the initial selection is applied,
        // so the selection has its controls in place.
        buildLayout(locale, title, opts, row);
        setFontSelection(select, observer, fireEvents);
    }

    /**
     * Obtains the font selected (after construction).
     * @return current selected font or null if none
     */
    public Font getSelectedFont()
    {
        // Stays null until refresh runs, because this constructor stores no fallback font.
        return (this.selectedFont);
    }

    /**
     * Applies the size and style of the given font to the
     * controls and lets the chooser select its family.
     * @return result of the family selection
     */
    public boolean acceptsFont(Font font)
    {
        // The size passes through clampToRange before it reaches the spinner, so a font size
        // outside the spinner's range is not written as is.
        int size = clampToRange(font.getSize());
        //update size and styles
        getSizeSpinner().setValue(new Integer(size));
        // Bold and italic are set independently, so a bold italic font checks both boxes.
        getBoldBox().setSelected(font.isBold());
        getItalicBox().setSelected(font.isItalic());

        //have chooser filter its selection
        return (selectFamily(font));
    }

    /**
     * Updates current font and optionally notifies selection observer.
     * This should be called when the font selection changes.
     * @param fire true to call selection observer method of parent
     */
    protected void refresh(boolean fire)
    {
        //stores selected font for later retrieval
        Font font = readSelectedFont();

        //update selected
        setSelectedFont(font);

        //call selection observer (if allowed)
        if (fire) notifyObserver(font);
    }

    /**
     * Creates font selector controls panel.
     * @param locale user locale for localization
     * @param opts options listing all controls present
     * @param row true to use row layout for the controls
     */
    private JPanel createControlsPanel(Locale locale,
    OptionsHolder opts, boolean row)
    {
        JPanel panel = null;
        //allow one selector on each line
        if (row)
            panel = new JPanel(new RowLayout(2, 2 + 3));
        else //allow greedy global selectors (toolbar)
            panel = new JPanel(new BorderLayout());

        //create control options panel
        JPanel fontPanel = buildPanel(locale, new FlowLayout(), true, true, opts);

        //add the header component and the panels
        panel.add(createNamePanel(locale, opts.nameOption), BorderLayout.NORTH);
        // Under BorderLayout the name panel sits above the size and style options; the name panel
        // is also added first for the row layout.
        panel.add(fontPanel, BorderLayout.SOUTH);

        return (panel);
    }

    /**
     * Returns the currently selected
     * font as a new instance.
     */
    private Font readSelectedFont()
    {
        //stores calculated font for later retrieval
        Font font = null;

        //attachable font style
        int fStyle = Font.PLAIN;
        //stores selected font name and size
        String name = (String) getFontCombo().getSelectedItem();
        // Assumes the spinner model holds Integer values; any other type fails with a
        // ClassCastException.
        int size = ((Integer) getSizeSpinner().getValue()).intValue();
        //prepare font style starting with base
        if (getItalicBox().isSelected()) fStyle |= Font.ITALIC;
        // Styles are OR'ed, so both boxes give Font.BOLD | Font.ITALIC, which is 1 | 2 = 3;
        // neither box leaves Font.PLAIN (0).
        if (getBoldBox().isSelected()) fStyle |= Font.BOLD;
        //create new font with selected parameters
        font = new Font(name, fStyle, size);

        // A new Font is built on every call, so the stored font never changes behind the caller's
        // back.
        return (font);
    }

    /**
     * Builds the layout for the panel.
     * @param locale user locale for localization
     * @param title border title (null if none)
     * @param opts options specifying which controls are present
     * @param row true to use row layout for the controls
     */
    private void buildLayout(Locale locale,
    String title, OptionsHolder opts, boolean row)
    {
        // BorderLayout is required because the controls panel is added with the NORTH constraint
        // below.
        setLayout(new BorderLayout());
        //set title in newly created border
        if (title != null)
            setBorder(BorderFactory.createTitledBorder(title));

        //add controls panel to this panel
        add(createControlsPanel(locale, opts, row), BorderLayout.NORTH);
    }

    /**
     * Sets currently selected font.
     * Recommended accessor method for {@link #selectedFont}.
     */
    private void setSelectedFont(Font font)
    {
        this.selectedFont = font;
    }
}
