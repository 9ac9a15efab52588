/*
 * Displays one of three historical texts as HTML with a matching foot note, chosen from a combo
 * box, and can build a multi-part printer for the print code. The panel is laid out top to bottom
 * as a header holding a title and the combo, a scroll pane around the html viewer, and a foot-note
 * section; several getters depend on that add order. Choosing a title passes the same index to
 * loadPage and setHistoricalText. buildPrinter prints a clone, whose combo has no listener, and
 * gives each of the clone's four parts its own attribute set.
 */
package bellator.gui.sample;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import jpdf.ability.CloneableViewComponent;
import jpdf.attribute.AlignmentFactorHorizontal;
import jpdf.attribute.AlignmentFactorVertical;
import jpdf.attribute.ContentFrame;
import jpdf.attribute.FitToPagesSelected;
import jpdf.attribute.PageContentFrame;
import jpdf.attribute.ScaleFactor;
import jpdf.attribute.SizeToFitPageWidth;
import jpdf.attribute.UseBackgroundColor;
import jpdf.printable.FullyNavigableAttributeSetPrintable;
import jpdf.printer.ComponentListPrinter;
import jpdf.printer.swing.SwingPropertyCopier;

import priritec.gui.component.html.SynchronousHtmlPane;
import priritec.gui.component.scroll.ScrollableBasePanel;
import priritec.gui.component.text.SelectionColorCaret;

import bellator.DemoApplication;
import bellator.attribute.PrintAttributeFactory;

public class HistoricalTextsPanel extends ScrollableBasePanel
    implements CloneableViewComponent, PrinterProvider, ItemListener
{
    /**
     * Header panel type that records whether it was built for a cloned view.
     */
    private static class TextSelectionPanel extends JPanel
    {
        private boolean selectable;
        private TextSelectionPanel(final LayoutManager layout, final boolean selectable)
        {
            super(layout);
            this.selectable = selectable;
        }
    }

    // static members
    private static final Color headerColor = new Color(188, 222, 255);

    // instance members
    private final String[]               sampleTitles = {"The Gettysburg Address",
                                                         "Give Me Liberty or Give Me Death",
                                                         "President George Washington's Farewell Address"};
    /**
     * Parallel to sampleTitles: the combo's selected index picks the URL here, so both arrays must
     * keep the same order and length.
     */
    private final String[]               sampleUrls   = {"sample/Sample_GettysburgAddress.html",
                                                         "sample/Sample_LibertyOrDeath.html",
                                                         "sample/Sample_GWFarewell.html"};
    /**
     * Created by createHtmlViewer during initLayout and null before that, which setBackground
     * checks for.
     */
    private SynchronousHtmlPane htmlViewer;
    {
        htmlViewer    = null;
    }
    /**
     * Assigned by createTextArea as a side effect, before setHistoricalText reads it.
     */
    private JTextArea textArea;
    {
        textArea = null;
    }

    public HistoricalTextsPanel()
    {
        // Public construction builds the live view, whose combo listens for selections.
        this(false);
    }
    private HistoricalTextsPanel(final boolean isCloned)
    {
        super(new BorderLayout(), 5);
        initLayout(isCloned);
    }
    public FullyNavigableAttributeSetPrintable buildPrinter()
    {
        // The four slots match comps by index: header, html viewer, foot-note label panel, text
        // area.
        final PrintRequestAttributeSet[] rasets = new PrintRequestAttributeSet[4];
            rasets[0] = null;
        final JComponent[]               comps  = new JComponent[4];
            HistoricalTextsPanel htp = null;
        ComponentListPrinter printer = null;

        try
        {
            // The printed parts come from a new clone, so printing uses components separate from
            // the ones on screen.
            htp = (HistoricalTextsPanel)cloneView();

            comps[0] = htp.getHeaderPanel();
            comps[1] = htp.getHtmlViewer();
            comps[2] = htp.getFootNoteLabelPanel();
            comps[3] = htp.getTextArea();

            final PrintRequestAttributeSet base = PrintAttributeFactory.createDefaultAttributeSet();
            // The header's copy prints at scale 1 and is sized to the page width.
            rasets[0] = new HashPrintRequestAttributeSet(base);
                rasets[0].add(new ScaleFactor(1.0f));
                rasets[0].add(SizeToFitPageWidth.TRUE);
                rasets[0].add(ContentFrame.TRUE);
                rasets[0].add(FitToPagesSelected.FALSE);

            // The html viewer prints with the default set itself, unchanged.
            rasets[1] = base;

            // Settings for the foot-note label panel: scale 1, no content or page frame,
            // background colour on, and zero horizontal and vertical alignment factors.
            rasets[2] = new HashPrintRequestAttributeSet(base);
                rasets[2].add(new ScaleFactor(1.0f));
                rasets[2].add(ContentFrame.FALSE);
                rasets[2].add(PageContentFrame.FALSE);
                rasets[2].add(FitToPagesSelected.FALSE);
                rasets[2].add(UseBackgroundColor.TRUE);
                rasets[2].add(new AlignmentFactorHorizontal(0.0f));
                rasets[2].add(new AlignmentFactorVertical  (0.0f));

            // This is the same object as slot 2, not a copy, so the text area gets identical
            // settings and a later change to either slot affects both.
            rasets[3] = rasets[2];

            printer              = new ComponentListPrinter(comps, 1, getName(), rasets, 0);
            printer.setStartNewPageHeight(    36);
            // The indexed calls target the foot-note label panel (2) and the text area (3); the
            // first call takes no index.
            printer.setStartNewPageHeight(2,  72);
            printer.setStartNewPageHeight(3,   0);
        }
        catch( final Exception e ){ DemoApplication.handleException(e); }
        // If a step threw, the exception has already gone to the handler, and this is null unless
        // the printer had been created before the failure.
        return printer;
    }
    public JComponent cloneView() throws Exception
    {
        // Passing true builds the same layout but leaves the title combo without a listener.
        final HistoricalTextsPanel c = new HistoricalTextsPanel(true);
        // Properties are copied only after the clone's layout is complete, so its components exist
        // to receive them.
        SwingPropertyCopier.copyContainerVisibleProperties(this, c);
        return c;
    }
    /**
     * Returning true in both tracking methods makes the panel fill the viewport of any scroll pane
     * it sits in, so scrolling is left to the inner scroll pane around the html viewer.
     */
    public boolean getScrollableTracksViewportHeight()
    {
        return true;
    }
    public boolean getScrollableTracksViewportWidth()
    {
        return true;
    }
    public void itemStateChanged(final ItemEvent e)
    {
        final Object s = null;
        int sidx = 0;
        // A combo fires DESELECTED for the old item and SELECTED for the new one; reacting only to
        // SELECTED loads each choice once.
        if( e.getStateChange()==ItemEvent.SELECTED )
        {
            // The index selects both the URL and the foot-note text.
            sidx = ((JComboBox)e.getSource()).getSelectedIndex();
            loadPage(sidx);
            setHistoricalText( sidx);
        }
    }
    public void setBackground(final Color bg )
    {
        // The viewer is null until initLayout has created it, so earlier calls set only this
        // panel's colour.
        final JComponent comp = getHtmlViewer();
        super.setBackground(bg);
        if( comp!=null ){ comp.setBackground(bg); }
    }

    private JPanel createFootNotePanel(final boolean isCloned)
    {
        // The outer panel carries headerColor, and the label panel is transparent so that colour
        // shows behind the heading; labelPanel must stay the first child, because
        // getFootNoteLabelPanel fetches it at index 0.
        final JPanel panel     = new JPanel(new BorderLayout()),
                     labelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
            String       label;
            JLabel       jl;

        label = null;
        label = "<HTML><H3 STYLE='margin-left: 4px; margin-top: 5px; margin-bottom: 0px; '>Historical Foot Note</H3></HTML>";
        jl    = new JLabel(label);
        labelPanel.add(jl);
        labelPanel.setOpaque(false);

        panel.setBackground(headerColor);
        panel.setOpaque(true);

        panel.add(labelPanel, BorderLayout.NORTH);
        panel.add(createTextArea(isCloned), BorderLayout.CENTER);

        return panel;
    }
    private JComboBox createTitleComboBox(final boolean isCloned)
    {
        final JComboBox combo = new JComboBox(sampleTitles);
        // Only the live view listens, so a clone's combo never reloads the page or the foot note.
        if( !isCloned ){ combo.addItemListener(this); }
        return combo;
    }
    private JPanel createTitlePanel(final boolean isCloned)
    {
        final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
        panel.add(new JLabel("Text Title:"));
        panel.add(createTitleComboBox(isCloned));
        // Transparent so the header's colour shows through behind the label and combo.
        panel.setOpaque(false);
        return panel;
    }
    private JTextArea createTextArea(final boolean isCloned)
    {
        final String             historicalText = null;
        // Stored in the field before setHistoricalText(0), which reaches it through getTextArea.
        textArea = new JTextArea();
            // Read-only and non-opaque, so it shows as plain text on the foot-note panel's colour.
            textArea.setOpaque(false);
            textArea.setEditable(false);
            textArea.setMargin(new Insets(0, 4, 4, 4));
            // Long lines wrap at word boundaries to the width of the area.
            textArea.setWrapStyleWord(true);
            textArea.setLineWrap(true);
            Font f1 = textArea.getFont();
            // Two points smaller than the default font; e.g. a 12-point font becomes 10-point.
            Font f2 = f1.deriveFont(f1.getSize2D()-2.0f);
            textArea.setFont(f2);
            // Starts on the first foot note, which matches the first page and the combo's initial
            // first item.
            setHistoricalText(0);
        return textArea;
    }
    private SynchronousHtmlPane createHtmlViewer()
    {
        // Assigned before loadPage(0), which reads it through getHtmlViewer.
        htmlViewer = new SynchronousHtmlPane();
        htmlViewer.setCaret(new SelectionColorCaret());
        loadPage( 0);
        return htmlViewer;
    }
    private JPanel createHistoricalTextsPanel(final boolean isCloned)
    {
        // Receives isCloned as its selectable flag.
        final JPanel panel      = new TextSelectionPanel(new BorderLayout(), isCloned);
        final String label;
            JLabel jl = null;

        label = "<HTML><H1 STYLE='margin-left: 4px; margin-top: 0px; margin-bottom: 0px; '>Historical Texts</H1></HTML>";
        jl    = new JLabel(label);

        panel.setBackground(headerColor);
        panel.setOpaque(true);

        // The heading goes on top and the title row with the combo in the centre.
        panel.add(jl,                                     BorderLayout.NORTH);
        panel.add(createTitlePanel(isCloned),             BorderLayout.CENTER);
        jl.putClientProperty("LayoutConstraint", BorderLayout.NORTH);

        return panel;
    }
    JTextArea getTextArea(){ return textArea; }
    SynchronousHtmlPane getHtmlViewer(){ return htmlViewer; }
    /**
     * Relies on the add order: child 2 of this panel is the foot-note panel, and its child 0 is
     * the heading's label panel; reordering either one breaks these casts.
     */
    JPanel getFootNoteLabelPanel()
    {
        JPanel p = (JPanel)getComponent(2);
        return (JPanel)p.getComponent(0);
    }
    JPanel getHeaderPanel()
    {
        // Child 0 is the header panel, which initLayout adds first.
        return (JPanel)getComponent(0);
    }
    /**
     * The add order fixes the child indices: 0 header, 1 scroll pane, 2 foot-note panel, which the
     * getters depend on.
     */
    private void initLayout(final boolean isCloned)
    {
        setOpaque(true);
        add(createHistoricalTextsPanel(isCloned), BorderLayout.NORTH);
        add(new JScrollPane(createHtmlViewer()),           BorderLayout.CENTER);
        add(createFootNotePanel(isCloned), BorderLayout.SOUTH);
    }
    private void loadPage(final int sampleDocIdx)
    {
        try
        {
            // DemoApplication turns the relative path into a URL; any failure, including an index
            // outside sampleUrls, goes to handleException instead of propagating.
            getHtmlViewer().setPage(DemoApplication.getResourceUrl(sampleUrls[sampleDocIdx]));
        }
        catch(final Exception e){ DemoApplication.handleException(e); }
    }
    private void setHistoricalText(final int sampleDocIdx)
    {
        final String text;
            String text0 = null;
        // Indices 0 and 1 have their own text; any other index, not only 2, gets the third text.
        if( sampleDocIdx==0 )
        {
            text0 = "Of the five known manuscript copies of the Gettysburg Address, the Library of Congress has two." +
                    " President Lincoln gave one of these to each of his two private secretaries, John Nicolay and John Hay." +
                    " There are numerous variations in words and punctuation between these two drafts." +
                    " Because these variations provide clues into Lincoln's thinking, they continue to be consulted by scholars of the period.";
        }
        else if( sampleDocIdx==1 )
        {
            text0 =  "Patrick Henry was born in Hanover County, Virginia in 1736, to John and Sarah Winston Henry." +
                     " A symbol of America's struggle for liberty and self-government, Patrick Henry was a lawyer, patriot, orator, and willing participant in virtually every aspect of the founding of America." +
                     " He was twice married, to Sarah Shelton, and to Dorothea Dandridge.";
        }
        else
        {
            text0 =  "Born in Westmoreland County, Va., on Feb. 22, 1732, George Washington was the eldest son of Augustine Washington and Mary Ball Washington, who were prosperous Virginia gentry of English descent." +
                     " George spent his early years on the family estate on Pope's Creek along the Potomac River." +
                     " His early education included the study of such subjects as mathematics, surveying, the classics, and \"rules of civility.\"";
        }
        text = text0;
        // Replaces the whole content of the text area.
        getTextArea().setText(text);
    }
}
