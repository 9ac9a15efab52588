/*
 * Builds a text editing panel. A TextFormatToolBar created for the given pane sits at the top, and
 * the pane itself, inside a JScrollPane, fills the center. The document, pane and edited-flag
 * accessors all go through that toolbar, which is found as the panel's first child.
 */
package priritec.gui.component.text;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.DefaultStyledDocument;

import priritec.gui.ability.InputFocusable;
import priritec.gui.utility.KeyBindingUtility;

public class TextEditorPanel extends JPanel implements InputFocusable {

    protected static final String DEFAULT_FONT_NAME = "Monospaced";

    public TextEditorPanel() {
        this(null, new JTextPane(), true);
    }

    public TextEditorPanel(Locale locale) {
        this(locale, new JTextPane(), true);
    }

    /**
     * A pane passed in alone keeps its own font and gets a null locale. The two constructors that
     * create a pane set 12-point plain Monospaced.
     */
    public TextEditorPanel(JTextPane textPane) {
        this(null, textPane, false);
    }

    public TextEditorPanel(Locale locale, JTextPane textPane, boolean useDefaultFont) {
        super(new BorderLayout());

        if (useDefaultFont) {
            textPane.setFont(new Font(DEFAULT_FONT_NAME, Font.PLAIN, 12));
        }

        initLayout(locale, textPane);
    }

    /**
     * Asks the text pane to obtain the input focus.
     *
     * @see #requestFocus()
     * @see java.awt.Component#addNotify()
     */
    @Override
    public void addNotify() {
        // Runs after super.addNotify, so the text pane asks for focus each time the panel is added
        // to a displayable hierarchy.
        super.addNotify();
        // On each "addNotify" action, request the focus for the text pane
        getToolBar().textPane.requestFocus();
    }

    public void addToolBarComponent(JComponent component) {
        getToolBar().addWithSeparator(component);
    }

    public void disablePageNavigationKeyActions() {
        // Disable the paging keys of the text pane and of its scroll pane
        JTextPane textPane = getTextPane();
        // Relies on the wrapping done in initLayout: the pane's parent is the scroll pane's
        // viewport, and the viewport's parent is the scroll pane. A pane placed in any other
        // container makes this cast fail.
        JScrollPane scrollPane = (JScrollPane) textPane.getParent().getParent();
        KeyBindingUtility.disableTextKeys(textPane, false);
        KeyBindingUtility.disableNavigationKeys(scrollPane);
    }

    public DefaultStyledDocument getStyledDocument() {
        return getToolBar().getDocument();
    }

    public JTextPane getTextPane() {
        return getToolBar().textPane;
    }

    public boolean isEditedFlagSet() {
        return getToolBar().undoRedoManager.isEdited();
    }

    public void layoutToolBarSingleRow() {
        getToolBar().configureLayout();
    }

    /**
     * Request the focus for the internal JTextPane.
     *
     * @see #addNotify()
     */
    @Override
    public void requestFocus() {
        getTextPane().requestFocus();
    }

    public void resetEditedFlag() {
        getToolBar().undoRedoManager.clearEdited();
    }

    public void setStyledDocument(DefaultStyledDocument styledDocument) {
        getToolBar().setDocument(styledDocument);
    }

    private TextFormatToolBar getToolBar() {
        // Index 0 is the toolbar only because initLayout adds it before the scroll pane. Inserting
        // any component ahead of it breaks every accessor that goes through here.
        return (TextFormatToolBar) getComponent(0);
    }

    private void initLayout(Locale locale, JTextPane textPane) {
        setFocusable(true);
        add(new TextFormatToolBar(locale, textPane), BorderLayout.NORTH);
        add(new JScrollPane(textPane), BorderLayout.CENTER);
    }
}
