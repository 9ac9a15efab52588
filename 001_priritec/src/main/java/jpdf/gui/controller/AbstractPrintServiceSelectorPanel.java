package jpdf.gui.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Comparator;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.ServiceUIFactory;
import javax.swing.JButton;
import javax.swing.JDialog;

import jpdf.gui.PrintServiceSelector;
import jpdf.gui.dialog.PrintDialogPreferences;
import jpdf.manage.PrintManager;
import jpdf.manage.PrintServiceRegistry;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.ability.WaitCursorable;
import priritec.system.constant.PlatformConstants;

/**
 * A panel for selecting one of many available PrintServices.
 *
 */
public abstract class AbstractPrintServiceSelectorPanel
  extends AbstractPrintServiceSetterPanel
  implements PrintServiceSelector

{
  /** A Comparator that allows PrintService instances to be sorted
   *  based on the value of the getDisplayName(PrintService)
   *  method.
   */
  final static DisplayNameComparator displayNameComparator = new DisplayNameComparator();
  /**
   * Static, so the delimiter and the native-dialog flag affect every selector panel, including
   * display names and sort order.
   */
  private static Character prefixDelimiter = null;
  private static boolean showNativePropertiesDialog = false;

  private JButton propertiesButton = null;

  /**
   * Constructor method to create, initialize, and lay out the components
   * that make up this panel.  Whether a 'properties button' is displayed
   * is taken from the print dialog preferences.
   *
   * @param title the String title to display in the titled border that articulates
   *        the function of this panel.
   * @param locale the Locale that determines the language of the labels.
   *        The labels are derived from the resources/messages properties
   *        file.
   */
  public AbstractPrintServiceSelectorPanel(Locale locale, String title)
  {
    // The preference is read once, when the panel is built.
    this(locale, title, PrintDialogPreferences.isToDisplayPrintServicePropertiesButton());
  }

  /**
   * Constructor method to create, initialize, and lay out the components
   * that make up this panel.
   *
   * @param locale the Locale that determines the language of the labels.
   *        The labels are derived from the resources/messages properties
   *        file.
   * @param displayPropertiesButton a flag indicating whether to display a
   *        'properties button' which would let users of this panel launch
   *        a configuration dialog for the configurations of printers.
   * @param title the String title to display in the titled border that articulates
   *        the function of this panel.
   */
  public AbstractPrintServiceSelectorPanel(Locale locale, String title, boolean displayPropertiesButton)
  {
    super(title);

    // Without the flag no button is created and getPropertiesButton returns null.
    if (displayPropertiesButton)
    {
      createPropertiesButton(locale);
    }
  }

  /**
   * Returns the character that delimits a prefix in the name the
   * print service instances that are displayed by the selection
   * component of this panel.
   *
   * @return a Character
   * @see #setPrefixDelimiterCharacter(Character)
   */
  public static Character getPrefixDelimiterCharacter()
  {
    return prefixDelimiter;
  }

  /**
   * Returns the closest reference to the JButton that facilitates
   * the launch of a PrintService configuration dialog. This is
   * null if this is constructed with a false value for the
   * displayPropertiesButton instead of true.
   * @return a JButton reference, or null.
   */
  public JButton getPropertiesButton()
  {
    return propertiesButton;
  }

  /**
   * Populates the selection list with references to all Print Services
   * that are available.
   */
  public void initializeSelectionList()
  {
    initializeSelectionList((DocFlavor)null);
  }

  /**
   * Populates the selection list only with references to all Print Services
   * that support the specified Doc Flavor.
   * @param docFlavor the DocFlavor that controls which PrintService names
   *        are put into the selector choice component.
   * @throws IllegalArgumentException if the specified Doc Flavor is not
   *        supported by any of the currently available Print Services.
   * @see DocFlavor
   * @see PrintService
   */
  public void initializeSelectionList(DocFlavor docFlavor)
  {
    PrintService[] availablePrinterServices;
    String availableServicesMsg = null;

    availablePrinterServices = PrintServiceRegistry.lookupPrintServices(docFlavor, null);

    // An empty lookup throws even when docFlavor is null, in which case the message shows "null"
    // as the flavor.
    if (availablePrinterServices.length == 0)
    {
      availableServicesMsg = new StringBuffer()
        .append("There are no Print Services available ")
        .append("which support this Doc Flavor:\n  ")
        .append(docFlavor).toString();

      throw new IllegalArgumentException(availableServicesMsg);
    }

    initializeSelectionList(availablePrinterServices);
  }

  /**
   * Returns whether this panel launches the Windows printer properties
   * dialog (through PRINTUI.DLL) when the selected PrintService provides
   * no properties dialog of its own.
   * @return a flag indicating to show the system's native printer
   *         properties dialog.  This value is always false on
   *         other systems than Windows.
   * @see #setToShowNativePropertiesDialog(boolean)
   */
  public static boolean isToShowNativePropertiesDialog()
  {
    return showNativePropertiesDialog;
  }

  /**
   * Sets the Character that delimits the prefix of the Print Service names
   * displayed inside the PrintService selector.  When initialized, each
   * PrintService object is displayed as a String object returned by that
   * PrintService object's getName() method.  Many of these Strings start
   * with a prefix that is delimited by a specific character.  This changes
   * the temporary presentation name to start after the last occurrence of
   * the delimiter Character.
   *
   * @param delimiterChar a Character that delimits the prefix of the names
   *        of the PrintService objects that are displayed inside the PrintService
   *        selector.  Note that the prefix is temporarily excluded if this
   *        argument is non-null and there is a match, otherwise it is ignored.
   * @see PrintService#getName()
   */
  public static void setPrefixDelimiterCharacter(Character delimiterChar)
  {
    AbstractPrintServiceSelectorPanel.prefixDelimiter = delimiterChar;
  }

  public PrintService setSelectedPrintService(PrintService printService)
  {
    final JButton propertiesButton = getPropertiesButton();
    final PrintService selectedPrintService;

    selectedPrintService = super.setSelectedPrintService(printService);

    // The button is enabled only when a service is selected and either it has its own UI factory
    // or the native dialog is switched on.
    if (propertiesButton!=null)
    {
      if (selectedPrintService==null)
      {
        propertiesButton.setEnabled(false);
      }
      else if (isToShowNativePropertiesDialog() || selectedPrintService.getServiceUIFactory()!=null)
      {
        propertiesButton.setEnabled(true);
      }
      else
      {
        propertiesButton.setEnabled(false);
      }
    }

    return selectedPrintService;
  }

  /** Selects whether to launch the Windows printer properties dialog
   *  (through PRINTUI.DLL) when the selected PrintService provides no
   *  properties dialog of its own.  This has an effect only on the
   *  Windows platform.
   * @see #isToShowNativePropertiesDialog()
   */
  public static void setToShowNativePropertiesDialog(boolean toShowNativePropertiesDialog)
  {
    // On other platforms the call is ignored and the flag stays false.
    if (PlatformConstants.isWindows)
    {
      AbstractPrintServiceSelectorPanel.showNativePropertiesDialog =
        toShowNativePropertiesDialog;
    }
  }

  /**
   * Returns the prefix-less String name that this uses for the PrintService
   * in the selection component of the PrintServiceSelection panel.
   * @param printService the PrintService whose temporary display name
   *        is requested.
   * @return a String name of the PrintService.
   * @see PrintService#getName()
   */
  static String getDisplayName(PrintService printService)
  {
    final Character prefixDelimiter = getPrefixDelimiterCharacter();
    String name = printService.getName();
    int index=0;

    // Only the part after the last delimiter is kept; with '/' the name "abc/def" shows as "def".
    // Without a delimiter, or with no match, the full name is returned.
    if (prefixDelimiter!=null)
    {
      index = name.lastIndexOf(prefixDelimiter.charValue());
      if (index >= 0) name = name.substring(index+1);
    }

    return name;
  }

  private JButton createPropertiesButton(Locale locale)
  {
    String propertiesLabel;

    if (locale == null)
    {
      propertiesLabel = "Properties...";
    }
    else
    {
      propertiesLabel = ResourceAdministrator.getLocalizedString("button.properties");
    }

    propertiesButton = new JButton(propertiesLabel);
    propertiesButton.addActionListener(new PropertiesButtonEventListener());
    propertiesButton.setFocusable(false);

    return propertiesButton;
  }

  // ------------ INNER CLASSES ---------------
  private static class DisplayNameComparator implements Comparator
  {
    /**
     * Compares the first PrintService-typed object to the second. Then
     * returns an integer that reveals their lexicographical difference.
     * @param o1 a PrintService.
     * @param o2 a PrintService.
     * @return an int that is less than, equal to, or greater than zero,
     *         if first argument object is less than, equal to, or greater
     *         than the second argument object in a case-insensitive
     *         comparison of the temporary names of the PrintService
     *         objects.
     */
    public int compare(Object o1, Object o2)
    {
      int compareVal;
      PrintService ps1 = (PrintService) o1;
      PrintService ps2 = (PrintService) o2;

      compareVal = getDisplayName(ps1).compareToIgnoreCase(getDisplayName(ps2));

      return compareVal;
    }

    /**
     * Equal only to itself.
     */
    public boolean equals(Object obj)
    {
      return obj==this;
    }
  }

  private class PropertiesButtonEventListener implements ActionListener
  {
    public void actionPerformed(ActionEvent ev)
    {
      // A selection is assumed, since the button is disabled while no service is selected.
      final PrintService selectedPrintService = getSelectedPrintService();
      ServiceUIFactory uiFactory = selectedPrintService.getServiceUIFactory();
      Object ui = null;
      boolean printServicePropertiesDialogLaunched = false;

      if (uiFactory != null)
      {
        ui = uiFactory.getUI(ServiceUIFactory.MAIN_UIROLE,
                             ServiceUIFactory.JDIALOG_UI);

        if (ui != null)
        {
          ((JDialog)ui).setVisible(true);

          printServicePropertiesDialogLaunched = true;
        }
      }

      if (!printServicePropertiesDialogLaunched)
      {
        if (isToShowNativePropertiesDialog())
        {
          printServicePropertiesDialogLaunched =
            openNativePropertiesDialog(selectedPrintService);

          // A failed launch disables the button so the same failure is not repeated.
          if (!printServicePropertiesDialogLaunched)
          {
            getPropertiesButton().setEnabled(false);
          }
        }
      }
    }

    /**
     * Launch the native MS dialog box, passing the provided Print Service
     * name, with the RUNDLL32 PRINTUI.DLL, PrintUIEntry command.
     * @param printService the PrintService object whose name
     *        will be passed to the command.
     * @return true if the native dialog is successfully
     *        launched, or false if it fails to launch.
     */
    public boolean openNativePropertiesDialog(PrintService printService)
    {
      String printerName = printService.getName();
      // The printer name is placed in quotes at the end of the command.
      String command =
        new StringBuffer("RUNDLL32 PRINTUI.DLL,PrintUIEntry /v \"Windows XP\" /e /n "
          + '\"').append(printerName).append('\"').toString();

      boolean nativeDialogLaunched=false;

      try
      {
        showWaitCursor(AbstractPrintServiceSelectorPanel.this, 1);
        // exec does not wait for the process, so success only means it was started.
        Runtime.getRuntime().exec(command);
        nativeDialogLaunched = true;
      }
      catch(Exception ex)
      {
        PrintManager.handleException(ex, false);
        ResourceAdministrator.displayPrinterError("msg.printerPropertiesDialogNotAvailable");
      }

      return nativeDialogLaunched;
    }
  }

  /**
   * Static bridge that lets the inner listener reach displayWaitCursor on its outer panel.
   */
  static WaitCursorable showWaitCursor(AbstractPrintServiceSelectorPanel printServiceSelectorParent,
                                       int consigneeType)
  {
    return printServiceSelectorParent.displayWaitCursor(consigneeType);
  }
}
