package priritec.gui.component.font;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

import priritec.gui.constant.BorderConstants;
import priritec.gui.layout.RowLayout;
import priritec.system.manage.BasicLocalizationManager;

/**
 * Extension of <TT>FontChooserPanel</TT> offering complete font
 * selection (family, size, style) with a panel displaying
 * how the selected font appears.
 */
public class SampleFontChooser extends FontChooserPanel
{
    /**
     * Sample font display.
     */
    private JLabel sampleLabel = null;

    /**
     * Creates chooser with preset options.
     * @param locale user locale for localization
     * @param title border title (null if none)
     * @param select initial font to select (null if none)
     * @param observer selection observer (null if none)
     * @param fireEvents true if selection updates fire events
     * @param sizeable first flag passed to the options holder
     */
    public SampleFontChooser(Locale locale, String title, Font select,
                SelectionObserver observer, boolean fireEvents, boolean sizeable)
    {
        // Row is false, so the controls use BorderLayout rather than RowLayout.
        this(locale, title, select,
            observer, fireEvents, createOptionsHolder(sizeable), false);
    }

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
    public SampleFontChooser(Locale locale, String title, Font select,
                SelectionObserver observer, boolean fireEvents, OptionsHolder opts, boolean row)
    {
        // buildLayout creates the sample label, which applySampleFont and getSelectedFont need, so
        // it must run before the selection is applied.
        buildLayout(locale, title, opts, row);
        setFontSelection(select, observer, fireEvents);
    }

    /**
     * Obtains the font selected (currently).
     * @return current font of the sample display
     */
    public Font getSelectedFont()
    {
        // The label holds the font of the last applySampleFont call; there is no separate stored
        // field to keep in step.
        return (getSampleLabel().getFont());
    }

    /**
     * Applies the size and style of the given font to the
     * controls and lets the chooser select its family.
     * @return result of the family selection
     */
    public boolean acceptsFont(Font font)
    {
        // The size passes through clampToRange before it reaches the spinner, so an out-of-range
        // font size is not written as is.
        int size = clampToRange(font.getSize());
        //update all components concerned
        this.getBoldBox().setSelected(font.isBold());
        this.getItalicBox().setSelected(font.isItalic());
        this.getSizeSpinner().setValue(new Integer(size));
        //have font filter the selection
        return (selectFamily(font));
    }

    /**
     * Changes the sample display background color to the specified one.
     * @param color new background color
     */
    public void setSampleBackground(Color color)
    {
        // The color goes on the parent panel, because a JLabel is not opaque by default and the
        // panel's background is what shows behind the text.
        getSampleLabel().
            getParent().setBackground(color);
    }

    /**
     * Changes the sample display text color to the specified one.
     * @param color new font color
     */
    public void setSampleForeground(Color color)
    {
        getSampleLabel().setForeground(color);
    }

    /**
     * Changes the sample display height to the specified one.
     * @param height new sample height in pixels
     */
    public void setSampleHeight(int height)
    {
        // The cast relies on the label's parent being the panel built in createSamplePanel.
        JPanel sPanel = (JPanel) getSampleLabel().getParent();
        // Reuses the width of the controls panel, so only the height changes and the sample stays
        // as wide as the selectors.
        int wid = getSelectorComponent().getPreferredSize().width;
        //keep the selector width, apply the new height
        sPanel.setPreferredSize(new Dimension(wid, height));
    }

    /**
     * Updates font sample and optionally notifies selection observer.
     * This should be called when the font selection changes.
     * @param fire true to call selection observer method of parent
     */
    protected void refresh(boolean fire)
    {
        //update and obtain selected font
        Font font = applySampleFont();

        //notify observer if allowed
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

        JPanel fontPanel = buildPanel(locale, new FlowLayout(), true, true, opts);

        //add the header component and the panels
        panel.add(createNamePanel(locale, opts.nameOption), BorderLayout.NORTH);
        panel.add(fontPanel, BorderLayout.SOUTH);

        // Row mode gives one selector per line; BorderLayout lets the name panel span the full
        // width.
        return (panel);
    }

    /**
     * Creates the options holder with the sizeable option.
     * @param sizeable first flag passed to the options holder
     */
    private static OptionsHolder createOptionsHolder(boolean sizeable)
    {
        return (new OptionsHolder(sizeable, true, 4, 128, 1));
    }

    /**
     * Creates sample display label.
     * @param locale user locale for localization
     */
    private JLabel createSampleLabel(Locale locale)
    {
        // Any non-null locale selects the localized text; the locale value itself is not passed to
        // the lookup.
        String text = null;
        //use the default text when no locale is given
        if (locale == null)
            text = "Here's a sample of this font.";
        else text = BasicLocalizationManager.
            getLocalizedString("msg.fontSample");

        // The field is set here, so getSampleLabel returns null until createSamplePanel has run.
        this.sampleLabel = new JLabel(text);
        // Black is only the starting color; setSampleForeground replaces it.
        getSampleLabel().setForeground(Color.BLACK);

        return (getSampleLabel());
    }

    /**
     * Creates sample display panel.
     * @param locale user locale for localization
     */
    private JPanel createSamplePanel(Locale locale)
    {
        // BorderLayout lets the label added at CENTER fill the whole sample area.
        JPanel sPanel = new JPanel(new BorderLayout());

        // The 5 pixel left inset keeps the sample text off the etched edge.
        Border iFrame = BorderFactory.
            createEmptyBorder(0, 5, 0, 0);

        //create sample view frame (etched border with inset)
        CompoundBorder border = BorderFactory.createCompoundBorder(
            BorderConstants.etchedBorder, iFrame);

        //configures sample panel background
        sPanel.setBackground(new Color(222, 222, 222));
        //sets field view's actual border
        sPanel.setBorder(border);
        //sets field viewing label component
        sPanel.add(createSampleLabel(locale), BorderLayout.CENTER);

        return (sPanel);
    }

    /**
     * Obtains the font selector controls (the panel above the sample).
     * @return panel holding the selector controls
     */
    private JComponent getSelectorComponent()
    {
        // Index 0 relies on buildLayout adding the controls panel before the sample panel;
        // reordering those adds breaks this and setSampleHeight.
        return ((JComponent) getComponent(0));
    }

    /**
     * Obtains the sample field component (display).
     * @return label containing displayed sample
     */
    private JLabel getSampleLabel()
    {
        return (this.sampleLabel);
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
        //panel will have a greedy font sample panel
        setLayout(new BorderLayout());
        //set title in newly created border
        if (title != null)
            setBorder(BorderFactory.createTitledBorder(title));

        //add controls and sample panels to this panel
        add(createControlsPanel(locale, opts, row), BorderLayout.NORTH);
        // CENTER takes the remaining space, so the sample grows with the chooser while the
        // controls keep their height at NORTH.
        add(createSamplePanel(locale), BorderLayout.CENTER);
    }

    /**
     * Updates the sample display to show
     * the currently selected font.
     */
    private Font applySampleFont()
    {
        Font font = null;
        //buffer for building font string
        StringBuffer fStr = new StringBuffer(40);

        //stores basic changeable font styles
        boolean bold = getBoldBox().isSelected();
        boolean italic = getItalicBox().isSelected();
        //prepare font name for decoding
        fStr.append(getFontCombo().getSelectedItem().toString() + '-');
        //prepare font style starting with base (styles use '-')
        if (bold || italic)
        { if (bold) fStr.append("BOLD");
          // Bold is appended before italic, so both give "BOLDITALIC", a style word Font.decode
          // accepts.
          if (italic) fStr.append("ITALIC");
          // The style separator is added only with a style, so a plain font decodes from a string
          // like "Dialog-18".
          fStr.append('-');
        }
        //append size like "18"
        fStr.append(getSizeSpinner().getValue().toString().trim());
        //create decoding string like "Dialog-BOLDITALIC-18"
        //and obtain font from decoded properties string
        font = Font.decode(fStr.toString());

        //display applied sample
        getSampleLabel().setFont(font);

        // The same font is shown in the sample and returned, so the observer sees exactly what is
        // displayed.
        return (font);
    }
}
