package priritec.gui.component.font;

import java.awt.Font;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JPanel;

import priritec.gui.layout.RowLayout;

/**
 * Extension of <TT>FontChooserPanel</TT> offering simple font
 * selection (family, size) with no other components.
 */
public class FontNameSizeChooser extends FontChooserPanel
{
    /**
     * Specified when panel selected (after construction).
     */
    private Font selectedFont = null;

    /**
     * Creates the chooser with selection observer and specified
     * initial selection, without selection notification.
     * @param select initial font to select (null if none)
     * @param observer selection observer if present
     */
    public FontNameSizeChooser(Font select, SelectionObserver observer)
    {
        // Delegates with fireEvents false, so building the chooser never notifies the observer.
        this(select, observer, false);
    }

    /**
     * Creates the chooser with selection observer and specified
     * initial selection, and optional selection notification.
     * @param select initial font to select (null if none)
     * @param observer selection observer if present
     * @param fireEvents true if selection updates fire events
     */
    public FontNameSizeChooser(Font select,
    SelectionObserver observer, boolean fireEvents)
    {
        //row layout (other components on same line)
        super(new RowLayout(0, 5));

        // Controls must exist before the selection is applied and before readSelectedFont reads
        // the combo and spinner below.
        createControls();
        //sets optional selection and registers observer
        setFontSelection(select, observer, fireEvents);

        //if no initial given, store read one
        if (getSelectedFont() == null)
            setSelectedFont(readSelectedFont());
    }

    /**
     * Obtains the font selected (after construction).
     * @return current selected font or null if none
     */
    public Font getSelectedFont()
    {
        // Never null after construction, because the constructor falls back to readSelectedFont,
        // which always builds a new font.
        return (this.selectedFont);
    }

    /**
     * Applies the size of the given font to the size
     * control and lets the chooser select its family.
     * @return result of the family selection
     */
    public boolean acceptsFont(Font font)
    {
        //update size control
        getSizeSpinner().setValue(new Integer(font.getSize()));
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
     * Returns the currently selected
     * font as a new instance.
     */
    private Font readSelectedFont()
    {
        //stores calculated font for later retrieval
        Font font = null;

        //stores selected font name and size
        String name = (String) getFontCombo().getSelectedItem();
        // Assumes the spinner model holds Integer values; any other value type fails here with a
        // ClassCastException.
        int size = ((Integer) getSizeSpinner().getValue()).intValue();
        //create new font with selected parameters
        font = new Font(name, Font.PLAIN, size);

        // Style is always plain, because this chooser has no style controls; each call returns a
        // fresh Font.
        return (font);
    }

    /**
     * Creates chooser controls (size and name).
     */
    private void createControls()
    {
        //prepare size spinner using a row layout panel
        JPanel fPanel = new JPanel(new RowLayout(0, 1));
        //first component (from leading: size spinner)
        fPanel.setOpaque(false);
        // The size panel is added before the name panel, so it leads the row.
        fPanel.add(new JLabel(" Font Size:"));
        fPanel.add(newSpinner(14, 8, 99, 1, null, false));

        //installs size panel on non-opaque row
        add(fPanel);

        //prepare font name combo using a row layout panel
        fPanel = new JPanel(new RowLayout(0, 1));

        //second component (from leading: name combo)
        fPanel.setOpaque(false);
        fPanel.add(new JLabel(" Font Name:"));
        fPanel.add(createFontCombo((Locale) null, false));

        //installs name panel on non-opaque row
        add(fPanel);
    }

    /**
     * Sets currently selected font.
     * Recommended accessor method for {@link #selectedFont}.
     */
    private void setSelectedFont(Font font)
    {
        // Only refresh and the constructor fallback write this field.
        this.selectedFont = font;
    }
}
