package jpdf.gui.preview;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.io.File;
import java.io.IOException;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

import jpdf.ability.AttributeSetUpdateObserver;
import jpdf.ability.Titled;
import jpdf.gui.PrintInfoHolder;
import jpdf.gui.UpdatableDisplay;
import jpdf.gui.controller.PageOrientationPanel;
import jpdf.gui.dialog.AbstractPrintDialog;
import jpdf.help.HelpButtonFactory;
import jpdf.manage.PrintManager;
import jpdf.manage.ResourceAdministrator;
import jpdf.pageable.AttributeSetListPageable;

import priritec.gui.ability.WaitCursorable;
import priritec.gui.component.popupmenu.PopupTriggerListener;
import priritec.gui.component.toolbar.ToolbarButton;
import priritec.gui.utility.ComponentUtility;
import priritec.gui.utility.WindowUtility;

/**
 * To the extent possible administrative details for <code>ViewWindow</code>
 * sub-classes are centralized in this class.
 *
 * @see ViewWindow
 */
public class ViewWindowAdministrator
{
    /**
     * A single observer is shared by every view window. Registering a new one replaces the old
     * one, and null means nobody is notified.
     */
    private static AttributeSetUpdateObserver attributeSetUpdateObserver = null;
    /**
     * Help buttons are off until setToDisplayHelpButton(true) is called.
     */
    private static boolean displayHelpButton = false;

    /**
     * Create a ToolbarButton used to close a window containing a View as a child component.
     *
     * @param window the window that this button will have an ActionListener that closes
     *               the window on active.
     * @return an ToolbarButton labeled as <i>Close</i>
     */
    public static ToolbarButton createCloseButton(ViewWindow window) {
        return new CloseButton(window);
    }

    /**
     * Create a ToolbarButton used to close a window containing a View as a child component.
     *
     * @param window the window that this button will have an ActionListener that closes
     *               the window on active.
     * @param locale used to determine localized label
     * @return an ToolbarButton labeled with <i>close</i> label resolved by the Locale specific ResourceBundle.
     * @see ResourceAdministrator
     */
    public static ToolbarButton createCloseButton(ViewWindow window, Locale locale) {
        return new CloseButton(window, locale);
    }

    /**
     * Create a ToolbarButton used to maximize a window containing a View as a child component.
     *
     * @param window the window that this button will have an ActionListener that maximize
     *               the window on active.
     * @return an ToolbarButton labeled as <i>Maximize</i>
     */
    public static ToolbarButton createMaximizeButton(ViewWindow window) {
        return new MaximizeButton(window);
    }

    /**
     * Create a ToolbarButton used to maximize a window containing a View as a child component.
     *
     * @param window the window that this button will have an ActionListener that maximize
     *               the window on active.
     * @param locale used to determine localized label
     * @return an ToolbarButton labeled with <i>maximize</i> label resolved by the Locale specific ResourceBundle.
     * @see ResourceAdministrator
     */
    public static ToolbarButton createMaximizeButton(ViewWindow window, Locale locale) {
        return new MaximizeButton(window, locale);
    }

    /**
     * Create a ToolbarButton used display a <i>Page Setup</i> dialog for a window containing a View as a child component.
     *
     * @param window the window that this button will have an ActionListener that activates
     *               the display of the <i>Page Setup</i> dialog for the window on active.
     * @return an ToolbarButton labeled as <i>Page Setup...</i>
     */
    public static ToolbarButton createPageSetupButton(ViewWindow window) {
        return new PageSetupButton(window);
    }

    /**
     * Create a ToolbarButton used display a <i>Page Setup</i> dialog for a window containing a View as a child component.
     *
     * @param window the window that this button will have an ActionListener that activates
     *               the display of the <i>Page Setup</i> dialog for the window on active.
     * @param locale used to determine localized label
     * @return an ToolbarButton labeled with <i>pageSetup</i> label resolved by the Locale specific ResourceBundle.
     * @see ResourceAdministrator
     */
    public static ToolbarButton createPageSetupButton(ViewWindow window, Locale locale) {
        return new PageSetupButton(window, locale);
    }

    /**
     * Create a ToolbarButton used to start printing the content of the View.
     *
     * @param window the window that this button will have an ActionListener that performs the print action of the window on active.
     * @param label  label to put on the button
     * @return an ToolbarButton labeled with the given label
     */
    public static ToolbarButton createPrintButton(ViewWindow window, String label) {
        return new PrintButton(window, label);
    }

    /**
     * Create a ToolbarButton used to re-size the window to optimize the display of the Page content.
     *
     * @param window the window that this button will have an ActionListener that re-sizes the window to fit the page in the View on active.
     * @return an ToolbarButton labeled as <i>Size To Fit</i>
     */
    public static ToolbarButton createSizeToFitButton(ViewWindow window) {
        return new SizeToFitButton(window);
    }

    /**
     * Create a ToolbarButton used to re-size the window to optimize the display of the Page content.
     *
     * @param window the window that this button will have an ActionListener that re-sizes the window to fit the page in the View on active.
     * @param locale used to determine localized label
     * @return an ToolbarButton labeled with <i>sizeToFit</i> label resolved by the Locale specific ResourceBundle.
     * @see ResourceAdministrator
     */
    public static ToolbarButton createSizeToFitButton(ViewWindow window, Locale locale) {
        return new SizeToFitButton(window, locale);
    }


    /**
     * Used by View classes to get the observer notified of <code>AttributeSet</code> updates.
     * A maximum of one observer is stored at one time. If more than one window is
     * attempting to register an observer only the final observer sticks.
     *
     * @return the last registered observer or null if none is registered.
     */
    public static AttributeSetUpdateObserver getAttributeSetUpdateObserver() {
        return attributeSetUpdateObserver;
    }

    /**
     * Query used by the ViewWindow to ascertain if a HelpButton should be displayed in the
     * control toolbar.
     *
     * @return True if a HelpButton is to be displayed; False if not.
     */
    public static boolean isToDisplayHelpButton() {
        return displayHelpButton;
    }

    /**
     * Allows new <code>AttributeSetUpdatedObserver</code> registration.
     * Each time this method is called the previous observer is forgotten.
     *
     * @param observer new observer to register or null to unregister a previous registered observer.
     */
    public static void setAttributeSetUpdateObserver(AttributeSetUpdateObserver observer) {
        attributeSetUpdateObserver = observer;
    }

    /**
     * Used to determine if a HelpButton should be displayed in the control toolbar.
     * True causes a HelpButton to be displayed; False completely suppresses one.
     */
    public static void setToDisplayHelpButton(boolean flag) {
        displayHelpButton = flag;
    }

    /*
     * Adds an "Apply" button to the <code>AbstractPrintDialog</code> that applies the
     * dialog's AttributeSet to the AttributeSet of each page.
     */
    static void addApplyButton(final AbstractPrintDialog printDialog, final OverviewPageableControlPanel overviewPanel, final AttributeSetListPageable pageable) {
        ActionListener aListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent evt) {
                // The dialog's inputs must be applied first; otherwise the set read on the next
                // line would not yet hold what the user entered.
                printDialog.applyInputsToAttributeSet();
                PrintRequestAttributeSet pSet = printDialog.getPrintRequestAttributeSet();
                int tot = pageable.getNumberOfPages();
                // The bound is re-read from the pageable after every pass, so the loop follows the
                // page count as it stands after each update rather than the count taken before the
                // loop started.
                for (int i = 0; i < tot; tot = pageable.getNumberOfPages(), i++) {
                    PrintRequestAttributeSet tSet = pageable.getPageAttributeSet(i);
                    // addAll replaces any attribute of the same category with the dialog's value
                    // and leaves the page's other attributes as they were, so per-page settings
                    // the dialog does not hold survive.
                    tSet.addAll(pSet);
                    pageable.updatedPageAttributeSet(tSet);
                }
                // The overview is refreshed once, after every page has been updated.
                overviewPanel.updateDisplay();
            }
        };
        // The " *" suffix is added to the localized "apply" text for the button label.
        String label = ResourceAdministrator.getLocalizedString("apply") + " *";
        printDialog.addButton(label, aListener, 6);
    }

    /*
     * Adds a "Help" button to the control toolbar of a sub-class of ViewWindow.
     */
    static void addHelpButton(ViewWindow viewWindow, Locale locale, boolean atEnd) {
        // Without a locale the label is fixed English text; with one, the "help" resource is used.
        String label = null;
        if (locale == null) {
            label = viewWindow.getTitle() + " - Help Information";
        } else {
            label = viewWindow.getTitle() + " - " + ResourceAdministrator.getLocalizedString("help");
        }
        boolean useText = false;
        // The help button is built as an icon only, without text.
        JButton button = HelpButtonFactory.buildHelpButton(viewWindow.getClass(), null, locale, label, useText);
        AbstractViewControlPanel panel = viewWindow.getViewControlPanel();
        panel.addToolBarComponent(button, atEnd, false);
    }


    /**
     * Mirrors every ToolbarButton on the toolbar as an item in a popup menu on the page image
     * panel. Other components are skipped, and no menu is installed when the toolbar holds no
     * ToolbarButton.
     */
    static void attachToolBarPopupMenu(AbstractViewControlPanel panel, JPanel toolPanel) {
        boolean add = false;
        JPopupMenu popupMenu = new JPopupMenu();
        Component[] components = toolPanel.getComponents();
        for (int i = 0; i < components.length; i++) {
            if (components[i] instanceof ToolbarButton) {
                ToolbarButton aButton = (ToolbarButton) components[i];
                popupMenu.add(new ToolBarButtonMenuItem(aButton));
                add = true;
            }
        }
        if (add) {
            AbstractPageImageDisplayPanel imagePanel = panel.getPageImageDisplayPanel();
            PopupTriggerListener.install(imagePanel, popupMenu);
        }
    }

    /**
     * With a dialog the label is just "Print..."; without one, the label names the print service,
     * which is read only in that case.
     */
    static String buildPrintLabel(Locale locale, boolean useDialog, PrintService pService) {
        String result = null;
        if (locale == null) {
            if (useDialog) {
                result = "Print...";
            } else {
                result = "Print (" + pService.getName() + ")";
            }
        } else {
            if (useDialog) {
                result = ResourceAdministrator.getLocalizedString("print") + "...";
            } else {
                result = ResourceAdministrator.getLocalizedString("print") + " (" + pService.getName() + ")";
            }
        }
        return result;
    }

    static String getOverviewTitle(Pageable pageable) {
        String prefix = ResourceAdministrator.getLocalizedString("printOverview");
        return appendTitle(prefix, pageable);
    }

    static String getOverviewTitle(Printable printable) {
        String prefix = ResourceAdministrator.getLocalizedString("printOverview");
        return appendTitle(prefix, printable);
    }

    static String getPreviewTitle(Pageable pageable) {
        String prefix = ResourceAdministrator.getLocalizedString("printPreview");
        return appendTitle(prefix, pageable);
    }

    static String getPreviewTitle(Printable printable) {
        String prefix = ResourceAdministrator.getLocalizedString("printPreview");
        return appendTitle(prefix, printable);
    }

    /**
     * A null service falls back to the default print service and a null attribute set to an empty
     * one. The flavor is passed on as given.
     */
    static PrintInfoHolder createPrintInfoHolder(PrintRequestAttributeSet attributeSet, PrintService service, DocFlavor flavor) {
        if (service == null) {
            service = PrintManager.getDefaultPrintService();
        }
        if (attributeSet == null) {
            attributeSet = new HashPrintRequestAttributeSet();
        }
        return new PrintInfoHolder(attributeSet, flavor, null, service);
    }

    static OverviewPageableControlPanel createOverviewPageableControlPanel(Locale locale, Pageable pageable, float tileScale, float scaleFactor) {
        OverviewPageableControlPanel result = null;
        // A null locale selects the constructor without a locale. The same rule holds for the
        // other panel factories below.
        if (locale == null) {
            result = new OverviewPageableControlPanel(pageable, tileScale, scaleFactor);
        } else {
            result = new OverviewPageableControlPanel(locale, pageable, tileScale, scaleFactor);
        }
        return result;
    }

    static OverviewPrintableControlPanel createOverviewPrintableControlPanel(Locale locale, float tileScale, float scaleFactor) {
        OverviewPrintableControlPanel result = null;
        if (locale == null) {
            // Without a locale the panel gets the fixed title "Overview".
            result = new OverviewPrintableControlPanel("Overview", tileScale, scaleFactor);
        } else {
            result = new OverviewPrintableControlPanel(locale, tileScale, scaleFactor);
        }
        return result;
    }

    static PreviewPageableControlPanel createPreviewPageableControlPanel(Locale locale, Pageable pageable) {
        PreviewPageableControlPanel result = null;
        if (locale == null) {
            result = new PreviewPageableControlPanel(pageable);
        } else {
            result = new PreviewPageableControlPanel(locale, pageable);
        }
        return result;
    }

    static PreviewPrintableControlPanel createPreviewPrintableControlPanel(Locale locale) {
        PreviewPrintableControlPanel result = null;
        // Printable previews always use page tracking.
        boolean usePageTrack = true;
        if (locale == null) {
            result = new PreviewPrintableControlPanel(usePageTrack);
        } else {
            result = new PreviewPrintableControlPanel(locale, usePageTrack);
        }
        return result;
    }

    static void sizeWindowToPanel(Window window, AbstractViewControlPanel panel) {
        AbstractPageImageDisplayPanel imagePanel = panel.getPageImageDisplayPanel();
        JScrollPane scrollPane = panel.getDisplayScrollPane();
        Dimension screenSize = ComponentUtility.getScreenSize2();
        boolean horizontalLimited = false;
        boolean verticalLimited = false;
        boolean needsRevalidate = false;
        final int sizeBorder = 80;
        final int scrollBarPad = 25;
        final int minWidth = 400;
        final int minHeight = 300;
        // A panel with no preferred size set gets one from its zoom factor before packing, so pack
        // has a page size to work from. It is switched back to tracking the container after the
        // window size is clamped.
        boolean wasNotTrackingWidth = !imagePanel.isPreferredSizeSet();
        if (wasNotTrackingWidth) {
            //need to layout page portion of display panel before the containing window is sized.
            float zoom = imagePanel.getZoomFactor();
            imagePanel.setZoomFactorResize(zoom, true);
        }
        //resize window to "pack" child components.
        window.pack();//update size requirements of window related to children
        //packed a second time
        window.pack();
        Dimension size = window.getSize();
        // The packed size is clamped to at least 400 x 300 and at most the screen less 80 pixels
        // on each axis. For example, a 1280 x 1024 screen and a packed size of 1300 x 250 give
        // 1200 x 300, with only the width marked as limited.
        if (size.width < minWidth) {
            size.width = minWidth;
        }
        if (size.height < minHeight) {
            size.height = minHeight;
        }
        if (size.width > screenSize.width - sizeBorder) {
            size.width = screenSize.width - sizeBorder;
            horizontalLimited = true;
        }
        if (size.height > screenSize.height - sizeBorder) {
            size.height = screenSize.height - sizeBorder;
            verticalLimited = true;
        }
        if (wasNotTrackingWidth) {
            imagePanel.configureToTrackContainerSize();
        }
        // The window is sized before its location is computed, so the placement takes the final
        // size into account.
        window.setSize(size);
        Point location = WindowUtility.computeNewWindowLocation(window);
        window.setLocation(location);
        ComponentUtility.revalidateComponent(panel);
        // The scroll bars' visibility is read only after validation, so it reflects the new size.
        window.validate();
        //if not tracking the container size, enlarge the window where a scroll bar is shown
        if (!wasNotTrackingWidth) {
            if (!horizontalLimited) {
                JScrollBar scrollBar = scrollPane.getHorizontalScrollBar();
                if (scrollBar.isVisible()) {
                    size.width += scrollBarPad;
                    needsRevalidate = true;
                }
            }
            if (!verticalLimited) {
                JScrollBar scrollBar = scrollPane.getVerticalScrollBar();
                if (scrollBar.isVisible()) {
                    size.height += scrollBarPad;
                    needsRevalidate = true;
                }
            }
            // The window is resized and validated a second time only when at least one axis was
            // enlarged.
            if (needsRevalidate) {
                window.setSize(size);
                ComponentUtility.revalidateComponent(panel);
                window.validate();
            }
        }
    }

    /**
     * Returns false when the panel produces no image or when ImageIO finds no writer for the
     * chosen format. IO failures while writing propagate to the caller. Bounds fitted to the image
     * are saved as JPEG, all others as PNG.
     */
    static boolean writePageImage(AbstractPreviewControlPanel panel, File imageFile, int scalePerCent, boolean fitToImageBounds) throws IOException {
        boolean proceed = true;
        String fileTypeName = null;
        BufferedImage image = null;
        if (fitToImageBounds) {
            fileTypeName = "jpg";
        } else {
            fileTypeName = "png";
        }
        image = panel.createPageImage(scalePerCent);
        if (image == null) {
            proceed = false;
        } else {
            proceed = ImageIO.write(image, fileTypeName, imageFile);
        }
        return proceed;
    }

    //******************************************************************
    //					Centralized utility
    //******************************************************************
    static private String appendTitle(String inString, Object obj) {
        String result = inString;
        String objName = null;
        if (obj instanceof Titled) {
            Titled named = (Titled) obj;
            objName = named.getTitle();
            if (objName.length() > 40) {
                objName = objName.substring(0, 39) + "...";
            }
            result += " - " + objName;
        }
        return result;
    }

    static private void notifyAttributeSetUpdated(AttributeSet attributeSet, Object source) {
        AttributeSetUpdateObserver observer = getAttributeSetUpdateObserver();
        // Reporting is silently skipped while no observer is registered.
        if (observer != null) {
            observer.updatedAttributeSet(attributeSet, source);
        }
    }


    // *********************************************************************************
    //					Helper methods shared by various View window sub-classes
    // *********************************************************************************

    /**
     * Standardize reporting of <code>AttributeSet</code> updates. This method
     * simply forwards this IO to any installed  <code>AttributeSetUpdateObserver</code>.
     *
     * @param attributeSet new <code>AttributeSet</code> to report.
     * @param source       object calling this method so that this information can be exposed.
     * @see AttributeSetUpdateObserver
     * @see ViewWindowAdministrator#setAttributeSetUpdateObserver(AttributeSetUpdateObserver)
     */
    static void broadcastAttributeSetUpdate(AttributeSet attributeSet, Object source) {
        notifyAttributeSetUpdated(attributeSet, source);
    }


    /*
     * Panel for selecting the page orientation of a ViewWindow.
     */
    static protected class OrientationSelectionPanel extends JPanel implements UpdatableDisplay
    {
        private ViewWindow viewWindow;

        protected OrientationSelectionPanel(ViewWindow viewWindow, Locale locale, boolean addControlToPrintDialog) {
            super(new FlowLayout(FlowLayout.LEFT, 0, 0));
            this.viewWindow = viewWindow;
            buildLayout(locale, addControlToPrintDialog);
        }

        /**
         * Refreshes the view and then reports the current attribute set to the observer, with a
         * wait cursor shown during the refresh only when the window supports one.
         */
        public void updateDisplay() {
            PrintRequestAttributeSet attributeSet = viewWindow.getPrintInfoHolder().getAttributeSet();
            boolean isWaitCursorable = viewWindow instanceof WaitCursorable;
            if (isWaitCursorable) {
                ((WaitCursorable) viewWindow).setWaitCursor();
            }
            viewWindow.getViewControlPanel().updateDisplay();
            broadcastAttributeSetUpdate(attributeSet, viewWindow);
            if (isWaitCursorable) {
                ((WaitCursorable) viewWindow).setDefaultCursor();
            }

        }

        protected void updateSelection() {
            PrintRequestAttributeSet attributeSet = viewWindow.getPrintInfoHolder().getAttributeSet();
            boolean reverse = PageOrientationPanel.isReverse(attributeSet);
            PageOrientationPanel orientationPanel;
            // This relies on buildLayout having added the PageOrientationPanel as this panel's
            // first and only child.
            orientationPanel = (PageOrientationPanel) getComponent(0);
            // The reverse-for-landscape flag is set through a static method, so it is reset from
            // this window's attribute set before the radio buttons are selected.
            PageOrientationPanel.setToUseReverseForLandscape(reverse);
            orientationPanel.selectRadioButton(attributeSet);
        }

        private void buildLayout(Locale locale, boolean addControlToPrintDialog) {
            PrintInfoHolder infoHolder = viewWindow.getPrintInfoHolder();
            PrintRequestAttributeSet attributeSet = infoHolder.getAttributeSet();
            final boolean border = false;
            final int borderWidth = 20;
            final boolean reverse = PageOrientationPanel.isReverse(attributeSet);
            FlowLayout panelLayout = null;
            if (addControlToPrintDialog) {
                panelLayout = new FlowLayout(FlowLayout.LEFT, 0, 0);
            }
            PageOrientationPanel orientationPanel =
                    new PageOrientationPanel(locale, "Orientation", border, borderWidth, false, panelLayout);
            add(orientationPanel);
            // The flag is set before the print options are initialized, so initialization sees
            // this window's reverse setting.
            PageOrientationPanel.setToUseReverseForLandscape(reverse);
            orientationPanel.initializePrintOptions(infoHolder);
        }

    } // End of inner OrientationSelectionPanel class

    //********************************************************************************
    //						Utility Toolbar Button Classes
    //********************************************************************************
    static private class PrintButton extends ToolbarButton
    {
        private ViewWindow viewWindow;

        protected PrintButton(ViewWindow viewWindow, String title) {
            super("preview/print.png", title);
            this.viewWindow = viewWindow;
        }

        public void actionPerformed(ActionEvent evt) {
            viewWindow.performPrintAction();
        }
    } // End of inner PrintButton class

    static private class PageSetupButton extends ToolbarButton
    {
        private ViewWindow viewWindow;

        protected PageSetupButton(ViewWindow viewWindow) {
            super("preview/pageSetup.png", "Page Setup...");
            this.viewWindow = viewWindow;
        }

        protected PageSetupButton(ViewWindow viewWindow, Locale locale) {
            super("preview/pageSetup.png", ResourceAdministrator.getLocalizedString("pageSetup") + "...");
            this.viewWindow = viewWindow;
        }

        /**
         * Page setup is delegated to the window; this button holds no state beyond its window.
         */
        public void actionPerformed(ActionEvent evt) {
            viewWindow.displayPageSetupDialog();
        }
    } // End of inner PageSetupButton class

    static private class SizeToFitButton extends ToolbarButton
    {
        private ViewWindow viewWindow;

        protected SizeToFitButton(ViewWindow viewWindow) {
            super("preview/windowRestore.png", "Size To Fit");
            this.viewWindow = viewWindow;
        }

        protected SizeToFitButton(ViewWindow viewWindow, Locale locale) {
            super("preview/windowRestore.png", ResourceAdministrator.getLocalizedString("sizeToFit"));
            this.viewWindow = viewWindow;
        }

        public void actionPerformed(ActionEvent evt) {
            viewWindow.sizeToFit();
        }
    } // End of inner SizeToFitButton class

    static private class MaximizeButton extends ToolbarButton
    {
        private ViewWindow viewWindow;

        protected MaximizeButton(ViewWindow viewWindow) {
            super("preview/windowMaximize.png", "Maximize");
            this.viewWindow = viewWindow;
        }

        protected MaximizeButton(ViewWindow viewWindow, Locale locale) {
            super("preview/windowMaximize.png", ResourceAdministrator.getLocalizedString("maximize"));
            this.viewWindow = viewWindow;
        }

        public void actionPerformed(ActionEvent evt) {
            viewWindow.maximize();
        }
    } // End of inner MaximizeButton class

    static private class CloseButton extends ToolbarButton
    {
        private ViewWindow viewWindow;

        protected CloseButton(ViewWindow viewWindow) {
            super("remove.gif", "Close");
            this.viewWindow = viewWindow;
        }

        protected CloseButton(ViewWindow viewWindow, Locale locale) {
            super("remove.gif", ResourceAdministrator.getLocalizedString("close"));
            this.viewWindow = viewWindow;
        }

        public void actionPerformed(ActionEvent evt) {
            // Closing disposes the whole window rather than hiding it.
            viewWindow.dispose();
        }
    } // End of inner CloseButton class

    private static class ToolBarButtonMenuItem extends JMenuItem
    {
        private ToolBarButtonMenuItem(ToolbarButton button) {
            super(button.getToolTipText(), button.getIcon());
            // The button itself is the listener, so choosing the item runs exactly the same action
            // as clicking the button. The item's label is the button's tool tip text.
            addActionListener(button);
        }
    } // End of inner ToolBarButtonMenuItem class

} // End of ViewWindowAdministrator class
