package jpdf.gui.preview2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import jpdf.ability.AttributeSetUpdateObserver;
import jpdf.ability.Titled;
import jpdf.ability.Unscalable;
import jpdf.gui.PrintInfoHolder;
import jpdf.gui.dialog.AbstractPrintDialog;
import jpdf.gui.dialog.ContentDialogAdministrator;
import jpdf.gui.dialog.factory.AbstractSetupPrintDialogFactory;
import jpdf.gui.dialog.factory.SetupPrintDialogFactory;
import jpdf.gui.preview2.toolbar.AbstractPreviewToolbarPanel;
import jpdf.gui.preview2.toolbar.DialogControlToolbarPanel;
import jpdf.gui.preview2.toolbar.DialogFactoryToolbarPanel;
import jpdf.gui.preview2.toolbar.PageLayoutToolbarPanel;
import jpdf.gui.preview2.toolbar.PageNavigationToolbarPanel;
import jpdf.gui.preview2.toolbar.PageOrientationToolbarPanel;
import jpdf.gui.preview2.toolbar.PageSetupToolbarPanel;
import jpdf.gui.preview2.toolbar.ScaleFactorToolbarPanel;
import jpdf.gui.preview2.toolbar.SizeToolbarPanel;
import jpdf.gui.preview2.toolbar.ZoomFactorToolbarPanel;
import jpdf.help.HelpButtonFactory;
import jpdf.manage.PrintManager;
import jpdf.manage.ResourceAdministrator;
import jpdf.printable.FullyNavigableAttributeSetPrintable;
import jpdf.printer.TextPrinter;
import jpdf.report.ReportPrinter;

import priritec.gui.dialog.BaseDialog;
import priritec.gui.utility.ComponentUtility;
import priritec.gui.utility.WindowUtility;
import priritec.system.manage.BasicResourceManager;

/**
 * The main class of the print Preview package, displays the preview of what is
 * to be printed in a <code>PreviewPrintableControlPanel</code> within its content pane.
 * <p>The toolbar is built from optional toolbar panels for page navigation, page layout,
 * zoom factor, page setup, sizing or scale factor, print dialogs and dialog control,
 * each created by an overridable factory method.</p>
 */
public class PreviewPrintableDialog extends BaseDialog {

   /**
    * These static settings apply to every preview dialog created after they are changed, not just
    * one instance.
    */
   private static AttributeSetUpdateObserver attributeSetUpdateObserver = null;

   private static Dimension defaultDisplaySize = null;

   private static Point defaultDisplayLocation = null;

   private static boolean toUsePreviousSizeLocation = false;

   private static boolean toUsePreviousState = true;

   private static boolean toCloseAfterPrint = true;

   private static boolean pageNavigationAudible = false;

   private static boolean toDisplayHelpButton = false;

   private static boolean toAllowToolBarAutohide = true;

   // preview related initial settings
   private static final PreviewPrintableControlPanel.PreviewState initialPreviewState =
      new PreviewPrintableControlPanel.PreviewState(1.0F);

   private final PreviewPrintableControlPanel previewControlPanel;

   private final PrintInfoHolder printInfoHolder;

   private final Locale locale;

   private AbstractSetupPrintDialogFactory dialogFactory = new SetupPrintDialogFactory();

   private boolean savingPrintDefaults = true;

   private boolean toPrintDisplayedMaterial = true;

   private boolean closedDueToPrintRequest = false;

/**
 * Constructs a print Preview dialog and is intended for 
 * use with <code>FullyNavigableAttributeSetPrintable</code>'s.
 * 
 * @param  parent <code>JFrame</code> to associate with the preview dialog, 
 *  or <code>null</code> to use the active frame
 * @param  printable to display in the Preview dialog, or <code>null</code> to display nothing
 * 
 * @see    FullyNavigableAttributeSetPrintable
 */
   public PreviewPrintableDialog(JFrame parent, FullyNavigableAttributeSetPrintable printable) {
      // buildPreviewTitle is static because it is evaluated as a constructor argument, before the
      // instance exists.
      this(parent, printable, buildPreviewTitle(printable), 
         Locale.getDefault(), PrintManager.getDefaultPrintService(),
         true, true);
   }

   /**
    * Constructs a Preview dialog.
    * 
    * @param  parent <code>JFrame</code> to associate with the preview dialog, 
    *  or <code>null</code> to use the active frame
    * @param  printable to display in the Preview dialog, or <code>null</code> to display nothing
    * @param  pageSetup to include the page setup and sizing toolbar panels
    * @param  printDialog to include the Print dialog controls
    */
   public PreviewPrintableDialog(JFrame parent,
                                 FullyNavigableAttributeSetPrintable  printable, 
                                 boolean pageSetup, boolean printDialog) {

      this(parent, printable, buildPreviewTitle(printable), 
         Locale.getDefault(), PrintManager.getDefaultPrintService(),
            pageSetup, printDialog);
   }

   /**
    * Constructs a Preview dialog for the given print service.
    * 
    * @param  parent <code>JFrame</code> to associate with the preview dialog, 
    *  or <code>null</code> to use the active frame
    * @param  printable to display in the Preview dialog, or <code>null</code> to display nothing
    * @param  service to print to, or <code>null</code> to use the default print service
    * @param  pageSetup to include the page setup and sizing toolbar panels
    * @param  printDialog to include the Print dialog controls
    */
   public PreviewPrintableDialog(JFrame parent,
                                 FullyNavigableAttributeSetPrintable  printable, 
                                 PrintService service,
                                 boolean pageSetup, boolean printDialog) {

      this(parent, printable, buildPreviewTitle(printable), 
         Locale.getDefault(), service,
            pageSetup, printDialog);
   }

   /**
    * Constructs a locale-specific, fully customizable <code>PreviewPrintableDialog</code>.
    * 
    * @param  parent <code>JFrame</code> to associate with the preview dialog, 
    *  or <code>null</code> to use the active frame
    * @param  printable to display in the Preview dialog, or <code>null</code> to display nothing
    * @param  title to display in the Preview dialog's title bar
    * @param  loc to use for the toolbar panels, or <code>null</code> for English texts
    * @param  service to print to, or <code>null</code> to use the default print service
    * @param  pageSetup to include the page setup and sizing toolbar panels
    * @param  printDialog to include the Print dialog controls
    */
   public PreviewPrintableDialog(JFrame parent,
                                 FullyNavigableAttributeSetPrintable  printable, 
                                 String title, Locale loc,
                                 PrintService service, 
                                 boolean pageSetup, boolean printDialog) {
      // With a null parent the active frame becomes the owner, but configureWindow still receives
      // the original null parent for positioning.
      super(parent != null ? parent : getActiveFrame(), title, null, true, 2);

      // Substituting an empty printable means the rest of construction never handles a null
      // printable.
      if (printable == null) {  // create default printable
         printable = new NothingPrintable();
      }

      this.locale = loc;
      // A null service falls back to the default print service, and a null attribute set to a new
      // empty set.
      this.printInfoHolder = createPrintInfoHolder(printable.getAttributeSet(), 
         service, DocFlavor.SERVICE_FORMATTED.PRINTABLE);

      this.previewControlPanel = new PreviewPrintableControlPanel("Preview2",
         printable, printInfoHolder,
         getAttributeSetUpdateObserver(), isToAllowToolBarAutohide());

      configureWindow(parent, printable);

      addToolBars(pageSetup, printDialog);
      // The shared initial state is applied only after the toolbars exist.
      previewControlPanel.setPreviewState(initialPreviewState);
   }

   public static AttributeSetUpdateObserver getAttributeSetUpdateObserver() {
      return (attributeSetUpdateObserver);
   }

   public static Dimension getDefaultDisplaySize() {
      return (defaultDisplaySize);
   }

   public static Point getDefaultDisplayLocation() {
      return (defaultDisplayLocation);
   }

   public static boolean isPageNavigationAudible() {
      return (pageNavigationAudible);
   }

   public static boolean isToAllowToolBarAutohide() {
      return (toAllowToolBarAutohide);
   }

   public static boolean isToCloseAfterPrint() {
      return (toCloseAfterPrint);
   }

   public static boolean isToDisplayHelpButton() {
      return (toDisplayHelpButton);
   }

   public static boolean isToUsePreviousSizeLocation() {
      return (toUsePreviousSizeLocation);
   }

   public static boolean isToUsePreviousState() {
      return (toUsePreviousState);
   }

   public AbstractSetupPrintDialogFactory getDialogFactory() {
      return (dialogFactory);
   }

   public PreviewPrintableControlPanel getPreviewControlPanel() { 
      return (previewControlPanel); 
   }

   public FullyNavigableAttributeSetPrintable getPrintable() { 
      return (this.previewControlPanel.getPreviewPrintable()); 
   }

   public PrintInfoHolder getPrintInfoHolder() { 
      return (printInfoHolder); 
   }

   public boolean isClosedDueToPrintRequest() { 
      return (closedDueToPrintRequest); 
   }

   public boolean isSavingPrintDefaults() { 
      return (savingPrintDefaults); 
   }

   public boolean isToPrintDisplayedMaterial() { 
      return (toPrintDisplayedMaterial); 
   }

/**
 * Displays the page setup dialog and applies its settings to the preview if 
 * the dialog is accepted.
 * 
 * @see   AbstractPrintDialog#show
 */
   public void displayPageSetupDialog() {
      AbstractPrintDialog pageSetupDialog = null;

      setWaitCursor();
      pageSetupDialog = createPageSetupDialog();
      setDefaultCursor();

      pageSetupDialog.show();

      // Settings are applied only when the action button was pressed; cancelling leaves the
      // preview unchanged apart from anything already applied with Apply.
      if (pageSetupDialog.isActionButtonPressed()) {
         applyDialogSettings(pageSetupDialog);
      }
   }

   public void maximize() {
      // Fills the screen from the top-left corner.
      setSize(ComponentUtility.getScreenSize2());
      setLocation(0, 0);
      validate();
   }

   public void performPrintAction() {
      boolean print = true;
      boolean built = false;
      AbstractPrintDialog printDialog = null;

      Locale loc = Locale.getDefault();
      PrintService selectedPrintService = printInfoHolder.getSelectedPrintService();
      boolean updateDefaultPrintService = isSavingPrintDefaults();

      setWaitCursor();
      printDialog = getDialogFactory().buildPrintDialog(
         this, loc, printInfoHolder.getAttributeSet(), 
         selectedPrintService, printInfoHolder.getDocFlavor());
      built = printDialog != null;
      setDefaultCursor();

      if (built) {
         // This must be set before show(), which returns only once the dialog has been closed.
         printDialog.setToUpdateDefaultPrintService(updateDefaultPrintService);

         // add toolbar-equivalent key events to dialog
         printDialog.addPreviewNavigationActions();
         // Alt with Page Up, Page Down, Home or End keeps navigating this preview while the print
         // dialog has focus.
         bindPageKeyActions(printDialog);

         // display the print dialog
         printDialog.show();
         print = printDialog.isActionButtonPressed();
      }

      // With no print dialog built, print stays true and printing goes ahead on the currently
      // selected service without asking.
      if (print) {
         if (built) {
            selectedPrintService = printDialog.getSelectedPrintService();
            updateSelectedPrintService(selectedPrintService);
         }

         // The flag is set before dispose() so that window-closed handling and callers can already
         // read it. Printing below runs after the dialog has been disposed.
         if (isToCloseAfterPrint()) {
            setClosedDueToPrintRequest(true);
            dispose();
         }

         if (isToPrintDisplayedMaterial()) {
            printInfoHolder.setSelectedPrintService(selectedPrintService);
            printDisplayedMaterial(updateDefaultPrintService);
         }
         else {   // new service not used for print request, but may update default
            if (!built && updateDefaultPrintService) {
               PrintManager.setDefaultPrintService(selectedPrintService);
            }
         }
      }
   }

/**
 * Sets the single if any instance used for automatically providing the attribute
 * set update during the displayed preview.
 * 
 * @param  attributeSetObs instance or <code>null</code> to set none
 * 
 * @see    AttributeSetUpdateObserver
 */
   public static void setAttributeSetUpdateObserver(AttributeSetUpdateObserver attributeSetObs) {
      PreviewPrintableDialog.attributeSetUpdateObserver = attributeSetObs;
   }

   public static void setDefaultDisplayLocation(Point loc) {
      PreviewPrintableDialog.defaultDisplayLocation = loc;
   }

   public static void setDefaultDisplayLocation(int x, int y) {
      defaultDisplayLocation = new Point(x, y);
   }

/**
 * Sets the initial display size, including support for negative values which
 * are taken relative to the screen size. For example 
 * <pre>
 * &nbsp;setDefaultDisplaySize(new Dimension(-x, -y)); 
 * </pre>
 * specifies a window of the screen size minus x and y pixels.
 * 
 * @param  size to use for the dialog size, or <code>null</code>
 *   to use the full screen size 
 */
   public static void setDefaultDisplaySize(Dimension size) {
      PreviewPrintableDialog.defaultDisplaySize = size;
   }

   public static void setDefaultDisplaySize(int width, int height) {
      defaultDisplaySize = new Dimension(width, height);
   }

   /**
    * The tooltip is rebuilt because its text depends on whether the new factory builds a print
    * dialog.
    */
   public void setDialogFactory(AbstractSetupPrintDialogFactory factory) {
      this.dialogFactory = factory;
      setPrintButtonToolTipText(buildPrintButtonText(this.locale));
   }

/**
 * Sets the page layout to have initialized for the preview display.
 * 
 * @param  pageLayout to use for initialization
 */
   public static void setInitialPageLayout(PageLayout pageLayout) {
      initialPreviewState.pageLayout = pageLayout;
   }

/**
 * Sets the zoom factor to have initialized for the preview display.
 * 
 * @param  zoomFactor to use for initialization
 */
   public static void setInitialZoomFactor(float zoomFactor) {
      // The fit flags are left unchanged here.
      initialPreviewState.zoomFactor = zoomFactor;
   }

/**
 * Sets the fit page zoom selected to have initialized for the preview display.
 */
   public static void setInitialZoomFitPage() {
      // Fit page and fit width are mutually exclusive, so setting one clears the other.
      initialPreviewState.fitWidthZoomSelected = false;
      initialPreviewState.fitPageZoomSelected = true;
   }

/**
 * Sets the fit width zoom selected to have initialized for the preview display.
 */
   public static void setInitialZoomFitWidth() {
      initialPreviewState.fitWidthZoomSelected = true;
      initialPreviewState.fitPageZoomSelected = false;
   }

/**
 * Sets whether to produce a beep for non-accepted attempts to navigate to a 
 * non-existent page.
 * 
 * @param  beep if page navigation should be audible
 */
   public static void setPageNavigationAudible(boolean beep) {
      PreviewPrintableDialog.pageNavigationAudible = beep;
   }

/**
 * Sets the text of the Print button's tool tip, does nothing if the internal 
 * <code>DialogFactoryToolbarPanel</code> is not displayed.
 */
   public void setPrintButtonToolTipText(String text) {
      DialogFactoryToolbarPanel dfcp = (DialogFactoryToolbarPanel)
         getPreviewControlPanel().getToolBarComponent(DialogFactoryToolbarPanel.class);

      if (dfcp != null) {
         dfcp.setPrintButtonToolTipText(text);
      }
   }

   public void setSavingPrintDefaults(boolean toSaveDef) { 
      this.savingPrintDefaults = toSaveDef; 
   }

/**
 * Sets whether the toolbar may be hidden automatically.
 * 
 * @param  autoHide if the toolbar may be hidden, default is <code>true</code>
 */
   public static void setToAllowToolBarAutohide(boolean autoHide) {
      PreviewPrintableDialog.toAllowToolBarAutohide = autoHide;
   }

/**
 * Sets whether the dialog should be disposed when a print request is made from it,
 * default is <code>true</code>.
 * 
 * @param  close if this dialog should be closed after a print made from it
 */
   public static void setToCloseAfterPrint(boolean close) {
      PreviewPrintableDialog.toCloseAfterPrint = close;
   }

/**
 * Sets whether a help button should be displayed in the toolbar of the dialog.
 * 
 * @param  displayHelp if a help button should be present on this dialog, the
 *  default is <code>false</code>
 */
   public static void setToDisplayHelpButton(boolean displayHelp) {
      PreviewPrintableDialog.toDisplayHelpButton = displayHelp;
   }

/**
 * Sets whether the size and location of a closed dialog are stored as the defaults
 * for the next display; when <code>false</code> the stored defaults are cleared.
 * 
 * @param  loadPrevious  if the previous size and location are to be used 
 */
   public static void setToUsePreviousSizeLocation(boolean loadPrevious) {
      PreviewPrintableDialog.toUsePreviousSizeLocation = loadPrevious;

      // Clearing the defaults makes the next dialog open at full screen size with its location
      // left as is.
      if (!loadPrevious) {
         setDefaultDisplaySize(null);
         setDefaultDisplayLocation(null);
      }
   }

   public static void setToUsePreviousState(boolean loadPrevious) {
      PreviewPrintableDialog.toUsePreviousState = loadPrevious;
   }

   public void setToPrintDisplayedMaterial(boolean toPrint) { 
      this.toPrintDisplayedMaterial = toPrint; 
   }

/**
 * Displays the dialog modally.
 * 
 * @see   BaseDialog#show
 */
   public void show() {
      if (isToDisplayHelpButton()) {
         HelpToolBarPanel hf = new HelpToolBarPanel(this);
         getPreviewControlPanel().addToolBarComponent(hf, false);
      }

      // Per the method's contract the dialog is modal, so the help panel must be added before this
      // call and the state is stored only after the dialog has closed.
      super.show();

      // initialPreviewState is shared by every dialog. Storing the closing state into it makes the
      // next preview open with the same zoom and layout.
      if (isToUsePreviousState()) {
         previewControlPanel.storePreviewState(initialPreviewState);
      }
   }

/**
 * Sizes the Preview's window to fit the preview, at least 400 by 300 pixels and
 * at most the screen size less 80 pixels.
 */
   public void sizeToFit() {
      PreviewPrintableControlPanel control = getPreviewControlPanel();
      Dimension screenSize = ComponentUtility.getScreenSize2();
      // The current page is recorded before packing and navigated back to afterwards.
      int index = control.getCurrentPageIndex();

      // Toolbar 0 is hidden for the first pack and shown for the second, so the final packed size
      // includes it.
      control.setToolBarVisible(0, false);
      pack();
      control.setToolBarVisible(0, true);
      pack();

      Dimension size  = getSize();

      // For example, on a 1280 by 800 screen a packed size of 1400 by 250 becomes 1200 by 300.
      if (size.width < 400)   size.width  = 400;
      if (size.height < 300)  size.height = 300;

      if (size.width > (screenSize.width - 80))    size.width  = screenSize.width - 80;
      if (size.height > (screenSize.height - 80))  size.height = screenSize.height - 80;

      setSize(size);
      setLocation(WindowUtility.computeNewWindowLocation(this));

      control.navigateToPage(null, index);
   }

/**
 * Utility to simplify saving an output image of a page, by performing the write
 * operation.
 * 
 * @param outputFile to receive the image
 * @param pageIndex 0-based
 * @param toJpeg if output type should be JPG, otherwise PNG
 * @param toIncldeDecorations to have the page decorations included in the output
 * @return <code>false</code> if no image could be created or written
 */ 
   public boolean writePageImageFile(File outputFile, int pageIndex, boolean toJpeg, boolean toIncldeDecorations) throws IOException {
      BufferedImage rend = null;
      final String type = toJpeg ? "jpg" : "png";

      rend = getPreviewControlPanel().createPageImage(pageIndex, toIncldeDecorations);

      // Returns false when no page image is created, or when ImageIO has no writer for the format.
      // Write errors are thrown as IOException.
      return (rend != null ? ImageIO.write(rend, type, outputFile) : false);
   }

   /**
    * Toolbars are added in this order, skipping any whose factory method returns null. Returns the
    * number actually added.
    */
   protected int addToolBars(boolean pageSetup, boolean printDialog) {
      PreviewPrintableControlPanel control = getPreviewControlPanel();
      FullyNavigableAttributeSetPrintable printable = control.getPreviewPrintable();
      AbstractPreviewToolbarPanel tp = null;
      int toolbarsAdded = 0;

      // Unscalable printables get neither a zoom toolbar nor a scale factor toolbar.
      boolean scalable = !(printable instanceof Unscalable);

      tp = createPageNavigationToolBar(control);

      if (tp != null) {
         control.addToolBarComponent(tp, false);
         ++toolbarsAdded;
      }

      tp = createPageLayoutToolBar(control);

      if (tp != null) {
         control.addToolBarComponent(tp, true);
         ++toolbarsAdded;
      }

      if (scalable) {
         tp = createZoomFactorToolBar(control);

         if (tp != null) {
            control.addToolBarComponent(tp, true);
            ++toolbarsAdded;
         }
      }

      if (pageSetup) {
         tp = createPageSetupToolBar(control);

         if (tp != null) {
            control.addToolBarComponent(tp, false);
            ++toolbarsAdded;
         }
      }

      // At most one sizing toolbar is added. Report printers get none; otherwise size controls are
      // used when the administrator asks for them, and scale factor controls only for scalable
      // non-text printables.
      if (pageSetup && !(printable instanceof ReportPrinter)) {
         if (ContentDialogAdministrator.isToIncludeSizingControls(printable)) {
            tp = createSizeToolBar(control);
         }
         else if (scalable && !(printable instanceof TextPrinter)) {
            tp = createScaleFactorToolBar(control);
         }
         else {   // no sizing toolbar
            tp = null; 
         }

         if (tp != null) {
            control.addToolBarComponent(tp, false);
            ++toolbarsAdded;
         }
      }

      if (pageSetup || printDialog) {
         DialogFactoryToolbarPanel tp0 = createDialogFactoryToolBar(pageSetup, printDialog);

         if (tp0 != null) {
            control.addToolBarComponent(tp0, true);
            ++toolbarsAdded;
         }
      }

      DialogControlToolbarPanel tp0 = createDialogControlToolBar();

      if (tp0 != null) {
         control.addToolBarComponent(tp0, true);
         ++toolbarsAdded;
      }

      return (toolbarsAdded);
   }

/**
 * Defines the dialog control toolbar panel, overridden to return <code>null</code> 
 * if none is desired.
 */
   protected DialogControlToolbarPanel createDialogControlToolBar() {
      return (new DialogControlToolbarPanel(this, locale));
   }

   protected DialogFactoryToolbarPanel createDialogFactoryToolBar(boolean pageSetup, boolean printDialog) {
      return (new DialogFactoryToolbarPanel(this, locale, pageSetup, printDialog));
   }

/**
 * Defines the page layout toolbar panel, overridden to return <code>null</code> 
 * if none is desired.
 */
   protected PageLayoutToolbarPanel createPageLayoutToolBar(PreviewPrintableControlPanel control) {
      return (new PageLayoutToolbarPanel(control, locale));
   }

/**
 * Defines the page navigation toolbar panel, overridden to return <code>null</code> 
 * if none is desired, and can return a custom <code>PageNavigationToolbarPanel</code>.
 */
   protected PageNavigationToolbarPanel createPageNavigationToolBar(PreviewPrintableControlPanel control) {
      return (new PageNavigationToolbarPanel(control, locale, isPageNavigationAudible()));
   }

   protected PageOrientationToolbarPanel createPageOrientationToolBar(PreviewPrintableControlPanel control) {
      return (new PageOrientationToolbarPanel(control, locale));
   }

   protected PageSetupToolbarPanel createPageSetupToolBar(PreviewPrintableControlPanel control) {
      return (new PageSetupToolbarPanel(printInfoHolder, control, locale));
   }

   protected ScaleFactorToolbarPanel createScaleFactorToolBar(PreviewPrintableControlPanel control) {
      return (new ScaleFactorToolbarPanel(control, locale));
   }

   protected SizeToolbarPanel createSizeToolBar(PreviewPrintableControlPanel control) {
      return (new SizeToolbarPanel(control, locale));
   }

/**
 * Defines the zoom factor toolbar panel, overridden to return <code>null</code> 
 * if none is desired.
 * 
 * @see  ZoomFactorToolbarPanel
 */
   protected ZoomFactorToolbarPanel createZoomFactorToolBar(PreviewPrintableControlPanel control) {
      return (new ZoomFactorToolbarPanel(control, locale));
   }

   protected void printDisplayedMaterial(boolean updateDefaultPrintService) {
      PrintManager.printPrintable(getPreviewControlPanel().getPreviewPrintable(), 
         printInfoHolder, updateDefaultPrintService); 
   }

   private void bindPageKeyActions(AbstractPrintDialog printDialog) {
      JRootPane rootPane = printDialog.getRootPane();

      // Binding on the root pane with this condition makes the keys work whichever component in
      // the dialog has focus.
      InputMap im = rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
      ActionMap am = rootPane.getActionMap();

      String id = null;

      id = "previewPageDown";
      im.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, InputEvent.ALT_MASK), id);
      am.put(id, new PreviewPageDownAction());

      id = "previewPageUp";
      im.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, InputEvent.ALT_MASK), id);
      am.put(id, new PreviewPageUpAction());

      id = "previewPageFirst";
      im.put(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, InputEvent.ALT_MASK), id);
      am.put(id, new PreviewPageFirstAction());

      id = "previewPageEnd";
      im.put(KeyStroke.getKeyStroke(KeyEvent.VK_END, InputEvent.ALT_MASK), id);
      am.put(id, new PreviewPageLastAction());

   }

   /**
    * Without a built print dialog the text names the selected service, for example "Print (name)",
    * because printing goes straight to it. A null locale gives English text.
    */
   private String buildPrintButtonText(Locale loc) {
      PrintService service = printInfoHolder.getSelectedPrintService();
      String text = null;
      boolean built = getDialogFactory().isPrintDialogBuilt();

      if (loc == null) {
         if (built) {
            text = "Print...";
         }
         else {
            text = new StringBuffer().append("Print (").append(service.getName()).append(")").toString();
         }
      }
      else {
         if (built) {
            text = new StringBuffer().append(ResourceAdministrator.getLocalizedString("print")).append("...").toString();
         }
         else {
            text = new StringBuffer().append(ResourceAdministrator.getLocalizedString("print")).append(" (").append(service.getName()).append(")").toString();
         }
      }

      return (text);
   }

   /**
    * Subtitles longer than 40 characters are cut to 39 plus "...", so a 50-character title shows
    * as 42 characters; 40 or fewer are kept whole.
    */
   private static String buildPreviewTitle(FullyNavigableAttributeSetPrintable printable) {
      String title = null;

      title = ResourceAdministrator.getLocalizedString("printPreview");

      if (printable instanceof Titled) {
         String subTitle = ((Titled)printable).getTitle();

         if (subTitle.length() > 40) subTitle = subTitle.substring(0, 39) + "...";
         title += " - " + subTitle;
      }

      return (title);
   }

   private static PrintInfoHolder createPrintInfoHolder(PrintRequestAttributeSet printRequestAttributeSet,
                                                        PrintService service, DocFlavor docFlavor) {
      PrintInfoHolder printInfo = null;

      if (service == null) {
         service = PrintManager.getDefaultPrintService();
      }

      if (printRequestAttributeSet == null) {
         printRequestAttributeSet = new HashPrintRequestAttributeSet();
      }

      printInfo = new PrintInfoHolder(printRequestAttributeSet, docFlavor, 
         null, service);

      return (printInfo);
   }

   private void applyDialogSettings(AbstractPrintDialog pageSetupDialog) {
      PreviewPrintableControlPanel control = getPreviewControlPanel();

      // The attribute set update is handled before the service changes.
      control.handleAttributeSetUpdate(pageSetupDialog);
      updateSelectedPrintService(pageSetupDialog.getPrintService());
   }

   private void updateSelectedPrintService(PrintService printService) {
      // This is a reference comparison, so the holder is updated only when a different service
      // instance was chosen.
      if (printService != printInfoHolder.getSelectedPrintService()) {
         printInfoHolder.setSelectedPrintService(printService);
      }
   }

   private void configureWindow(JFrame parent, FullyNavigableAttributeSetPrintable printable) {
      Dimension desiredSize = getDefaultDisplaySize();
      Dimension dispSize = ComponentUtility.getScreenSize2();
      Point loc = getDefaultDisplayLocation();

      if (desiredSize == null) {
         desiredSize = dispSize;
      }
      else {
         // The stored default Dimension is changed in place here, so a relative size such as
         // (-100, -50) on a 1920 by 1080 screen becomes 1820 by 1030 in the static field itself,
         // and later dialogs see the absolute value. Each side is then raised to at least 200
         // pixels.
         if (desiredSize.width < 0)    desiredSize.width = dispSize.width + desiredSize.width;
         if (desiredSize.height < 0)   desiredSize.height = dispSize.height + desiredSize.height;

         if (desiredSize.width < 200)   desiredSize.width = 200;
         if (desiredSize.height < 200)  desiredSize.height = 200;
      }

      setSize(desiredSize.width, desiredSize.height);

      // a full screen dialog keeps its location
      if (desiredSize != dispSize) {
         // This branch is reached only when a default size was set, because the check above
         // compares references; a stored size equal to the screen size is therefore still
         // positioned. Without a stored location the window is placed relative to the parent that
         // was passed in, which may be null.
         if (loc == null) {
            WindowUtility.setNewWindowLocation(parent, this);
         }
         else {
            setLocation(loc.x, loc.y);
         }
      }

      setResizable(true);
      setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

      getContentPane().add(previewControlPanel, BorderLayout.CENTER);

      addWindowListener(new WindowOpenCloseListener());
   }

   private AbstractPrintDialog createPageSetupDialog() {
      AbstractPrintDialog ppd = null;
      FullyNavigableAttributeSetPrintable printable = null;

      // let the dialog factory decide the actual dialog class
      ppd = getDialogFactory().buildPageSetupDialog(this, locale, 
         printInfoHolder.getAttributeSet(), 
         printInfoHolder.getSelectedPrintService(), 
         printInfoHolder.getDocFlavor(), 
         getPreviewControlPanel().getPreviewPrintable());

      printable = getPreviewControlPanel().getPreviewPrintable();
      // The dialog is copied to a final local so that the anonymous Apply listener can refer to
      // it.
      final AbstractPrintDialog tDialog = ppd;

      // Apply pushes the current settings to the preview without closing the dialog; the OK path
      // is handled in displayPageSetupDialog.
      ppd.addApplyButton(ResourceAdministrator.getLocalizedString("apply"),
         new ActionListener() {   // Apply Button
            public void actionPerformed(ActionEvent ae) {
               applyDialogSettings(tDialog);
            }
         });

      // Bind Alt + <page up>, <page down>, <home> and <end> to dialog to navigate preview while displayed.
      bindPageKeyActions(ppd);

      // hide the scale controls for unscalable printables
      if (printable instanceof Unscalable) {
         ppd.setScaleControlsVisible(false);
      }

      return (ppd);
   }

   private void storeDisplayLocation() {
      Point dispLoc = getDefaultDisplayLocation();

      // The first stored location is a new Point; after that the same static Point is updated in
      // place.
      if (dispLoc == null) {
         setDefaultDisplayLocation(getLocation());
      }
      else {
         dispLoc.x = getX();  dispLoc.y = getY();
      }
   }

   private void storeDisplaySize() {
      Dimension dispSize = getDefaultDisplaySize();

      // Same rule as the location: the first size is new, and later closes overwrite the shared
      // Dimension.
      if (dispSize == null) {
         setDefaultDisplaySize(getSize());
      }
      else {
         dispSize.width = getWidth();  dispSize.height = getHeight();
      }
   }

   private void setClosedDueToPrintRequest(boolean closedRequest) { 
      this.closedDueToPrintRequest = closedRequest; 
   }

// nested utility classes

   private static class WindowOpenCloseListener extends WindowAdapter {

      public void windowOpened(WindowEvent we) {
         // The cast holds because this listener is added only to preview dialogs in
         // configureWindow. The display is initialized once the window is opened.
         PreviewPrintableControlPanel control = ((PreviewPrintableDialog)we.getSource()).previewControlPanel;
         control.initializeDisplay();
      }

      public void windowClosed(WindowEvent we) {
         PreviewPrintableDialog pp = (PreviewPrintableDialog)we.getSource();

         // Size and location are kept only while the option is on; they are taken when the window
         // closes.
         if (isToUsePreviousSizeLocation()) {
            pp.storeDisplaySize();
            pp.storeDisplayLocation();
         }
      }

   }

   private static class HelpToolBarPanel extends AbstractPreviewToolbarPanel {

      private HelpToolBarPanel(PreviewPrintableDialog dialog) {
         super(dialog.getPreviewControlPanel());

         setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 0));
         add(createHelpButton(dialog));
      }

      private JButton createHelpButton(PreviewPrintableDialog dialog) {
         JButton helpButton = null;
         Locale loc = dialog.locale;
         String helpTitle = null;

         // A null locale gives an English help title.
         if (loc == null) {
            helpTitle = new StringBuffer().append(dialog.getTitle()).append(" - Help Information").toString();
         }
         else {
            helpTitle = new StringBuffer().append(dialog.getTitle())
               .append(" - ").append(ResourceAdministrator.getLocalizedString("help")).toString();
         }

         helpButton = HelpButtonFactory.buildHelpButton(dialog.getClass(), null, loc, helpTitle, false);

         return (helpButton);
      }

   }

// - Actions --------------------------------------------------------------------

   private class PreviewPageDownAction extends AbstractAction {

      /**
       * These key actions beep on a refused move regardless of isPageNavigationAudible.
       */
      public void actionPerformed(ActionEvent ae) {
         PreviewPrintableDialog pd = PreviewPrintableDialog.this;

         if (!pd.getPreviewControlPanel().navigateToPageNext(ae.getSource())) {
            BasicResourceManager.beep();
         }
      }

   }

   private class PreviewPageUpAction extends AbstractAction {

      public void actionPerformed(ActionEvent ae) {
         PreviewPrintableDialog pd = PreviewPrintableDialog.this;

         if (!pd.getPreviewControlPanel().navigateToPagePrevious(ae.getSource())) {
            BasicResourceManager.beep();
         }
      }

   }

   private class PreviewPageFirstAction extends AbstractAction {

      public void actionPerformed(ActionEvent ae) {
         PreviewPrintableDialog pd = PreviewPrintableDialog.this;

         if (!pd.getPreviewControlPanel().navigateToPage(ae.getSource(), 0)) {
            BasicResourceManager.beep();
         }
      }

   }

   private class PreviewPageLastAction extends AbstractAction {

      public void actionPerformed(ActionEvent ae) {
         PreviewPrintableDialog pd = PreviewPrintableDialog.this;

         if (!pd.getPreviewControlPanel().navigateToPageLast(ae.getSource())) {
            BasicResourceManager.beep();
         }
      }

   }
 
}
