package bellator.gui.control;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.print.attribute.Attribute;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import jpdf.attribute.PageFootDocument;
import jpdf.attribute.PageFootHtml;
import jpdf.attribute.PageFootNotes;
import jpdf.attribute.PageFooterAttribute;
import jpdf.attribute.PageHeadDocument;
import jpdf.attribute.PageHeadFirst2Last;
import jpdf.attribute.PageHeadHtml;
import jpdf.attribute.PageHeadNotes;
import jpdf.attribute.PageHeadTwin;
import jpdf.attribute.PageHeaderAttribute;
import jpdf.gui.dialog.PrintDialogPreferences;
import jpdf.manage.PrintManager;

import priritec.system.constant.PlatformConstants;

import bellator.DemoApplication;
import bellator.attribute.DefaultHeadFootNote;
import bellator.attribute.PrintAttributeFactory;
import bellator.gui.help.HelpComponent;
import bellator.gui.help.MacHelpComponent;

/**
 *  The head/foot notes panel provides for selecting the type of head & footer
 *  to use on a paginated report.
 */
public class HeadFootNotesPanel
    extends TitledOptionPanel
    implements ActionListener {

    /**
     * The label order fixes the type codes used throughout: 0 Fields, 1 Text Pane, 2 HTML. The
     * codes index the rows of attributeTable and the button positions that selectButton relies on.
     */
    private static final String[] tabNames = {"Fields", "Text Pane", "HTML"};
    /**
     * Shared by all panels. The row is the type code; column 0 holds the header and column 1 the
     * footer.
     */
    private static final Attribute[][] attributeTable = new Attribute[3][2];

    // --- Cached header and footer attribute classes
    static Class headerAttributeClass;
    /**
     * Both classes are resolved by name on first use and reused afterwards.
     */
    static Class footerAttributeClass;


    /**
     * Default constructor.
     */
    public HeadFootNotesPanel() {

        super("Head/Foot Notes");
        loadDefaultAttributes();
        createButtons();

    } // end default constructor


    public void actionPerformed(ActionEvent event) {

        String choice = ((JRadioButton) event.getSource()).getText();

        // A label that matches no tab name falls back to code 0, Fields.
        int mysteryCode = 0;
        for (int i = 0; i < tabNames.length; i++) {
            if (choice == tabNames[i]) {
                mysteryCode = i;
                break;
            }
        }
        // applyChoice runs before the preference changes, so a null header inside it is still
        // typed by the previous setting.
        applyChoice(mysteryCode);
        PrintDialogPreferences.setToUseTextPaneHeadersFooters(mysteryCode == 1);

    } // end method actionPerformed


    /**
     * Retrieves the attribute table.
     */
    static public Attribute[][] getAttributeTable() {

        // The live shared array is returned, so writes by callers change the table every panel
        // uses.
        return attributeTable;

    } // end method getAttributeTable


    /**
     * Applies the default selection to the TextPaneHeadersFooters
     * preference flag.
     */
    public static void applyTextPaneSetting() {

        // Static and reads only the default print attributes, so it works without a panel.
        PrintDialogPreferences.setToUseTextPaneHeadersFooters(
            getDefaultType() == 1);

    } // end method applyTextPaneSetting


    /**
     *  Picks up the default head & foot notes from the default print
     *  attributes and loads them into the attribute table.
     */
    public void refreshSelection() {

        // Clearing first drops entries banked by applyChoice, so the table reflects only the
        // current defaults.
        clearAttributes();
        loadDefaultAttributes();
        selectButton(getDefaultType());

    } // end method refreshSelection


    /**
     * Enters the requisite head/foot notes attributes into the attribute table.
     *
     * @param   attributes  head/foot notes table given in
     *                      [type].[hdr/ftr] arrangement.  Where:<br>
     * <li>Fields = 0,<br>
     * <li>Text Pane = 1,<br>
     * <li>HTML = 2,<br>
     * <li>hdr = 0,<br>
     * <li>ftr = 1.
     */
    public static void setAttributes(Attribute[][] attributes) {

        // Rows are copied only as far as the given array reaches, and only columns 0 and 1. More
        // than three rows throws ArrayIndexOutOfBoundsException. Null Fields or Text Pane cells
        // then get defaults, but a null HTML cell stays null.
        for (int i = 0; i < attributes.length; i++) {
            attributeTable[i][0] = attributes[i][0];
            attributeTable[i][1] = attributes[i][1];
        }
        fillMissingAttributes();

    } // end method setAttributes


    /**
     * PageHeadNotes is tested before PageHeadDocument, so an attribute of both kinds counts as
     * Fields (0). Any other non-null header counts as HTML (2). A null header follows the
     * text-pane preference and gives 1 or 0, never 2.
     */
    private static int getAttributeType(Attribute theAttribute) {

        int returnVal = 0;
        if (theAttribute instanceof PageHeadNotes) {
            returnVal = 0;
        }
        else if (theAttribute instanceof PageHeadDocument) {
            returnVal = 1;
        }
        else if (theAttribute != null) {
            returnVal = 2;
        }
        else {
            returnVal = PrintDialogPreferences.isToUseTextPaneHeadersFooters() ?
                    1 :
                    0;
        }
        return returnVal;

    } // end method getAttributeType


    /**
     * Retrieves the default selection from the header of the default print
     * attributes.
     */
    private static int getDefaultType() {

        PrintRequestAttributeSet defaultAttributes = PrintManager.
            getDefaultPrintAttributes();
        // Looks up the attribute stored under the header category; a set without one yields null,
        // which getAttributeType handles.
        Attribute defaultHeaderAttribute = defaultAttributes.
            get(headerAttributeClass == null ?
                (headerAttributeClass = classForName(
                "jpdf.attribute.PageHeaderAttribute")) :
                headerAttributeClass);
        int defaultType = getAttributeType(defaultHeaderAttribute);
        return defaultType;

    } // end method getDefaultType


    /**
     * Creates the head/foot notes type radio buttons, sets the default
     * selection.
     */
    private void createButtons() {

        ButtonGroup group = new ButtonGroup();
        String buttonLabel;

        for (int i = 0; i < tabNames.length; i++) {
            buttonLabel = tabNames[i];
            addRadioButton(group, buttonLabel, this);
        }

        // The buttons must already be added, since selectButton takes the component at the type
        // index.
        int defaultType = getDefaultType();
        selectButton(defaultType);
        // Keeps the preference in step with the initial selection.
        PrintDialogPreferences.setToUseTextPaneHeadersFooters(
            defaultType == 1);

        // The help component is added after the three buttons, so it does not shift button indexes
        // 0 to 2.
        if (PlatformConstants.isMacOsX) {
            this.add(new MacHelpComponent(1));
        }
        else {
            this.add(new HelpComponent(1));
        }

    } // end method createButtons


    /**
     *  Initialize the attribute table using the current default print
     *  attributes where applicable.
     */
    private static void loadDefaultAttributes() {

        PrintRequestAttributeSet defaultAttributes = PrintManager.
            getDefaultPrintAttributes();
        PageHeaderAttribute defaultHeaderAttribute = null;
        PageFooterAttribute defaultFooterAttribute = null;
        PageHeadDocument headDoc = null;
        PageHeadNotes headNotes = null;
        PageFootDocument footDoc = null;

        // --- Get appropriate attributes from the default print attributes
        defaultHeaderAttribute = (PageHeaderAttribute) defaultAttributes.
            get(
            headerAttributeClass == null ?
            (headerAttributeClass =
            classForName("jpdf.attribute.PageHeaderAttribute")) :
            headerAttributeClass);
        // Only the cell for the header's own type is set. Cells left null are filled with defaults
        // by fillMissingAttributes.
        if (defaultHeaderAttribute instanceof PageHeadDocument) {
            headDoc = (PageHeadDocument) defaultHeaderAttribute;
            attributeTable[1][0] = headDoc;
        }
        else if (defaultHeaderAttribute instanceof PageHeadNotes) {
            headNotes = (PageHeadNotes) defaultHeaderAttribute;
            attributeTable[0][0] = headNotes;
        }
        defaultFooterAttribute = (PageFooterAttribute) defaultAttributes.
            get(
            footerAttributeClass == null ?
            (footerAttributeClass =
            classForName("jpdf.attribute.PageFooterAttribute")) :
            footerAttributeClass);
        if (defaultFooterAttribute instanceof PageFootDocument) {
            footDoc = (PageFootDocument) defaultFooterAttribute;
            attributeTable[1][1] = footDoc;
        }
        else if (defaultFooterAttribute instanceof PageFootNotes) {
            attributeTable[0][1] = defaultFooterAttribute;
        }

        // --- Fill in the blanks
        fillMissingAttributes();

        // --- Create HTML head/foot notes
        String docTitleBanner = "<HTML><BODY bgcolor='#9999FF'><TABLE "
            + "cellpadding='0' cellspacing='0' width='100%' style='margin-top: 0px;'>"
            + "<TR bgcolor='#000080'><TD colspan='2'>"
            + " <IMG SRC='" + DemoApplication.resourceUrlPrefix + "herald/sfw_herald_large.png'>"
            + "</TD> </TR>"
            + "</TABLE> </BODY>"
            + "</HTML>";
        String docTitleLine = "<HTML><BODY bgcolor='#FFFF99'><TABLE cellpadding='0' cellspacing='0' "
            + "width='100%' style='margin-top: 0px;'>"
            + "<TR style='margin-top: 0px; margin-bottom: 2px'><TD style='padding-left: 4px;'>"
            + " <FONT size='+1'> [-T-] </FONT></TD>"
            + " <TD align='right'>"
            + " <FONT size='+1'> [-d-] [-t-] </FONT>"
            + "</TD> </TR></TABLE> </BODY></HTML>";
        PageHeadHtml headTopHtml = new PageHeadHtml(docTitleBanner);
        PageHeadHtml headBotHtml = new PageHeadHtml(docTitleLine);
        PageHeadTwin headTwin =
            new PageHeadTwin(headTopHtml, headBotHtml);
        PageHeadFirst2Last head =
            new PageHeadFirst2Last(headTwin, headBotHtml);
        // The HTML row is rebuilt on every load, so HTML entries stored through setAttributes are
        // replaced by refreshSelection.
        attributeTable[2][0] = head;
        String pageNumLine = "<HTML><BODY bgcolor='#FFFF99'><TABLE cellpadding='0' cellspacing='0' "
            + "width='100%' style='margin-top: 0px;'>"
            + "<TR><TD align='center' style='margin-top: 0px; margin-bottom: 2px; ' >"
            + " <FONT size='+1'> Page [-p-] of [-n-] </FONT></TD>"
            + " </TR></TABLE> </BODY></HTML>";
        PageFootHtml footLine = new PageFootHtml(pageNumLine);
        attributeTable[2][1] = footLine;

    } // end method loadDefaultAttributes


    /**
     *  The Field tab is the default primitive fields version of head/foot notes
     *  (i.e., tabCode = 0).<br><br>
     *
     *  'attributeTable' is an array of head/foot notes attributes.
     *  The first dimension represents the tab selected in
     *  the head/foot notes panel, which can be either Fields
     *  (index 0), Text Pane (index 1), or HTML (index 2).
     *  The second dimension represents the type of note:
     *  Index 0 is for head notes, index 1 is for foot notes.
     */
    private static void fillMissingAttributes() {

        // --- Import generic style if necessary
        if (attributeTable[0][0] == null) {
            // Only rows 0 and 1 get defaults here. Row 2 is left as it is.
            attributeTable[0][0] = DefaultHeadFootNote.getHeadNotes();
        }
        if (attributeTable[0][1] == null) {
            attributeTable[0][1] = DefaultHeadFootNote.getFootNotes();
        }
        if (attributeTable[1][0] == null) {
            attributeTable[1][0] = DefaultHeadFootNote.getHeadDocument();
        }
        if (attributeTable[1][1] == null) {
            attributeTable[1][1] = DefaultHeadFootNote.getFootDocument();
        }

    } // end method fillMissingAttributes


    /**
     * Erases all entries in the attribute table.
     */
    private void clearAttributes() {

        // Both columns of every row become null, HTML included, so loadDefaultAttributes must
        // follow before the table is read.
        for (int i = 0; i < attributeTable.length; i++) {
            attributeTable[i][0] = null;
            attributeTable[i][1] = null;
        }

    } // end method clearAttributes


    /**
     * Selects the radio button chosen as the default.
     *
     * @param   index   The index of the mandatory choice.
     */
    private void selectButton(int index) {

        ((JRadioButton) getComponent(index)).setSelected(true);

    } // end method selectButton


    /**
     * Enters the selected head/foot notes attributes into the default
     * print attributes set.
     *
     * @param   tabCode The selected head/foot note type.
     */
    private void applyChoice(int tabCode) {

        Attribute headerAttribute = null;
        Attribute footerAttribute = null;
        PrintRequestAttributeSet defaultPrintAttributes;
        PrintRequestAttributeSet factoryPrintAttributes;
        int choiceType;
        int numDimensions = 2;

        // --- Get standard and factory default print attribute sets
        defaultPrintAttributes = PrintManager.getDefaultPrintAttributes();
        factoryPrintAttributes = PrintAttributeFactory.getFactoryPrintAttributes();

        // --- Bank the last attributes for the chosen type
        headerAttribute = defaultPrintAttributes.
            get(
            headerAttributeClass == null ?
            (headerAttributeClass =
            classForName("jpdf.attribute.PageHeaderAttribute")) :
            headerAttributeClass);
        footerAttribute = defaultPrintAttributes.
            get(
            footerAttributeClass == null ?
            (footerAttributeClass =
            classForName("jpdf.attribute.PageFooterAttribute")) :
            footerAttributeClass);
        // If the current header already has the chosen type, nothing is banked or changed.
        choiceType = getAttributeType(headerAttribute);
        if (choiceType == tabCode) {
            return;
        }
        // Banks the current header and footer under their own type, so switching back restores
        // them. The footer may be null, which later removes the footer.
        attributeTable[choiceType][0] = headerAttribute;
        attributeTable[choiceType][1] = footerAttribute;

        // --- Apply the chosen tab's default attributes
        for (int i = 0; i < numDimensions; i++) {
            // Each chosen cell goes into both the default and the factory set so they carry the
            // same head/foot notes. A null cell removes that category from both sets instead.
            if (attributeTable[tabCode][i] != null) {
                defaultPrintAttributes.add(attributeTable[tabCode][i]);
                factoryPrintAttributes.add(attributeTable[tabCode][i]);
            }
            else {
                if (i == 0) {
                    defaultPrintAttributes.remove(
                        headerAttributeClass == null ?
                        (headerAttributeClass =
                        classForName(
                        "jpdf.attribute.PageHeaderAttribute")) :
                        headerAttributeClass);
                    factoryPrintAttributes.remove(
                        headerAttributeClass == null ?
                        (headerAttributeClass =
                        classForName(
                        "jpdf.attribute.PageHeaderAttribute")) :
                        headerAttributeClass);
                    // A null header cell must not fall through to the footer removal below.
                    continue;
                }
                defaultPrintAttributes.remove(
                    footerAttributeClass == null ?
                    (footerAttributeClass =
                    classForName("jpdf.attribute.PageFooterAttribute")) :
                    footerAttributeClass);
                factoryPrintAttributes.remove(
                    footerAttributeClass == null ?
                    (footerAttributeClass =
                    classForName("jpdf.attribute.PageFooterAttribute")) :
                    footerAttributeClass);
            }
        }

    } // end method applyChoice


    /**
     * Loads the named class, reporting a missing class as an error.
     *
     * @param   className   The fully qualified class name.
     */
    static Class classForName(String className) {

        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // The checked ClassNotFoundException becomes an unchecked error with its cause kept,
            // so the inline lookups need no try block.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }

    } // end method classForName

} // end class HeadFootNotesPanel
