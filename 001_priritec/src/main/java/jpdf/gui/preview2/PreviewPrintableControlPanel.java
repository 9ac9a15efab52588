package jpdf.gui.preview2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jpdf.ability.AttributeSetUpdateObserver;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.PrintManager;
import jpdf.printable.FullyNavigableAttributeSetPrintable;

import priritec.gui.component.toolbar.ToolbarPanel;
import priritec.gui.utility.ComponentUtility;
import priritec.system.manage.BasicResourceManager;

/**
 * The core of the print preview: shows the pages of a printable in a scrollable 
 * page view below a toolbar of preview toolbar panels, and keeps the page view and 
 * the toolbar panels in step when the page, the page layout, the zoom factor or the 
 * print attributes change.
 * <p>Toolbar panels that implement <code>PageNavigationObserver</code>, 
 * <code>PageLayoutObserver</code>, <code>ZoomFactorChangeObserver</code> or 
 * <code>AttributeSetChangeObserver</code> are told of the changes that other 
 * controls make.</p>
 */
public class PreviewPrintableControlPanel extends JPanel {

/**
 * The display settings of a preview: page layout and zoom, used to carry them
 * from one preview to the next.
 */
   public static class PreviewState {

      public PageLayout pageLayout = PageLayout.SINGLE_PAGE;

      public float zoomFactor = 1.0F;

      public boolean fitWidthZoomSelected = false;

      public boolean fitPageZoomSelected = false;

      public PreviewState(float zoomFactor) {
         this.zoomFactor = zoomFactor;
      }

   }

   private final PreviewPageView pageView;

   private final JScrollPane scrollPane;

   private final ToolbarPanel toolbar = new ToolbarPanel();

   private final DockedToolbarPanel dockedToolbar;

   private final PrintInfoHolder printInfoHolder;

   private final AttributeSetUpdateObserver attributeSetUpdateObserver;

   private final List toolBarComponents = new ArrayList();

   private final List menuItemFactories = new ArrayList();

   private AutoHideController autoHideController = null;

   private PreviewPinPanel pinPanel = null;

   private boolean initialized = false;

   private boolean navigating = false;

   private boolean fitting = false;

/**
 * Constructs the control panel for a printable.
 * 
 * @param  name of this component
 * @param  printable to preview, or <code>null</code> to display nothing
 * @param  printInfoHolder holding the print attributes and the print service
 * @param  attributeSetObs told of attribute set updates, or <code>null</code>
 * @param  allowToolBarAutohide if the toolbar may be unpinned to hide automatically
 */
   public PreviewPrintableControlPanel(String name, FullyNavigableAttributeSetPrintable printable,
                                       PrintInfoHolder printInfoHolder, 
                                       AttributeSetUpdateObserver attributeSetObs,
                                       boolean allowToolBarAutohide) {
      super();

      setName(name);

      this.printInfoHolder = printInfoHolder;
      this.attributeSetUpdateObserver = attributeSetObs;

      if (printable == null) {
         printable = new NothingPrintable();
      }

      this.pageView = new PreviewPageView(this, printable);
      this.scrollPane = createScrollPane(pageView);
      this.dockedToolbar = new DockedToolbarPanel(toolbar);

      if (allowToolBarAutohide) {
         // the controller installs its own layout and collapses the toolbar to a strip
         autoHideController = new AutoHideController(this, dockedToolbar);
         autoHideController.addHideListener(pageView);

         pinPanel = new PreviewPinPanel(this);
         toolbar.addToolbarComponent(pinPanel);
      }
      else {
         setLayout(new BorderLayout());
      }

      add(dockedToolbar, BorderLayout.NORTH);
      add(scrollPane, BorderLayout.CENTER);

      if (allowToolBarAutohide) {
         setToolbarsDocked(null, true);
      }

      pageView.addMouseListener(new PopupMenuListener());
   }

/**
 * Adds a component to the toolbar, without menu items.
 */
   public void addToolBarComponent(JComponent comp) {
      addToolBarComponent(comp, false);
   }

/**
 * Adds a component at the end of the toolbar.
 * 
 * @param  comp to add, observer interfaces it implements are registered
 * @param  toMenu if the component's menu items, when a <code>MenuItemFactory</code>,
 *  are to be included in the popup menu of the page view
 */
   public void addToolBarComponent(JComponent comp, boolean toMenu) {
      addToolBarComponent(comp, toMenu, -1);
   }

/**
 * Adds a component to the toolbar at the given position.
 * 
 * @param  comp to add, observer interfaces it implements are registered
 * @param  toMenu if the component's menu items, when a <code>MenuItemFactory</code>,
 *  are to be included in the popup menu of the page view
 * @param  index position among the toolbar components, -1 for the end
 */
   public void addToolBarComponent(JComponent comp, boolean toMenu, int index) {
      toolbar.add(comp, index);
      toolBarComponents.add(comp);

      if (toMenu && (comp instanceof MenuItemFactory)) {
         menuItemFactories.add(comp);
      }

      toolbar.revalidate();
      toolbar.repaint();
   }

/**
 * Renders a page into an image at the current zoom factor.
 * 
 * @param  pageIndex 0-based
 * @param  toIncludeDecorations to leave room for the page's shadow
 * @return the image, or <code>null</code> if the page does not exist
 */
   public BufferedImage createPageImage(int pageIndex, boolean toIncludeDecorations) {
      if ((pageIndex < 0) || (pageIndex >= getPageCount())) {
         return (null);
      }

      return (pageView.renderPage(pageIndex, toIncludeDecorations));
   }

   public int getCurrentPageIndex() {
      return (pageView.getCurrentPageIndex());
   }

   public int getPageCount() {
      return (pageView.getPageCount2());
   }

   public PageLayout getPageLayout() {
      return (pageView.getPageLayout());
   }

   public FullyNavigableAttributeSetPrintable getPreviewPrintable() {
      return (pageView.getPrintable());
   }

   public PrintRequestAttributeSet getPrintAttributeSet() {
      return (printInfoHolder.getAttributeSet());
   }

/**
 * Returns the first toolbar component of the given class.
 * 
 * @param  toolBarClass class of the component
 * @return the component, or <code>null</code> if there is none
 */
   public JComponent getToolBarComponent(Class toolBarClass) {
      for (int i = 0; i < toolBarComponents.size(); i++) {
         Object comp = toolBarComponents.get(i);

         if (toolBarClass.isInstance(comp)) {
            return ((JComponent)comp);
         }
      }

      return (null);
   }

/**
 * Repaginates the printable with the changed print attribute set, redisplays
 * it and tells the observers of the change.
 * 
 * @param  source of the change, which is not told of it again, may be <code>null</code>
 */
   public void handleAttributeSetUpdate(Object source) {
      FullyNavigableAttributeSetPrintable printable = getPreviewPrintable();
      PrintRequestAttributeSet attributeSet = getPrintAttributeSet();

      if ((attributeSet != null) && (attributeSet != printable.getAttributeSet())) {
         printable.setAttributeSet(attributeSet);
      }

      redisplay(printable, getCurrentPageIndex());

      if (attributeSetUpdateObserver != null) {
         attributeSetUpdateObserver.updatedAttributeSet(attributeSet, source);
      }

      notifyAttributeSetChange(source);
      notifyZoomFactorChange(source);
      notifyPageNavigation(source);
   }

/**
 * Displays the error trace of a printable that failed to render instead of 
 * the printable and reports the error.
 */
   public void handlePrintableError(final UnexpectedPreviewPrintableException exception) {
      SwingUtilities.invokeLater(new Runnable() {
         public void run() {
            if (!(getPreviewPrintable() instanceof PreviewErrorPrinter)) {
               String pageText = "Page " + (exception.getPageIndex() + 1);
               Throwable cause = (exception.getCause() != null) ? exception.getCause() : exception;

               redisplay(new PreviewErrorPrinter(cause, pageText), 0);
               notifyPageNavigation(null);
            }

            PrintManager.handleException(exception, true, false);
         }
      });
   }

/**
 * Readies the display once its window is open: applies the page layout and zoom 
 * to the visible area and tells all observers of the current state.
 */
   public void initializeDisplay() {
      ComponentUtility.replaceRepaintBuffer(this);
      pageView.markPrinted();
      validate();

      redisplay(getPreviewPrintable(), getCurrentPageIndex());
      initialized = true;

      notifyPageLayoutChange(null);
      notifyZoomFactorChange(null);
      notifyPageNavigation(null);
      notifyAttributeSetChange(null);
   }

   public boolean isOptimizedDrawingEnabled() {
      // the unpinned toolbar overlaps the page view
      return ((autoHideController == null) || !autoHideController.isEnabled());
   }

/**
 * Shows the page with the given index.
 * 
 * @param  source of the request, which is not told of the navigation, may be <code>null</code>
 * @param  pageIndex 0-based
 * @return <code>false</code> if there is no such page
 */
   public boolean navigateToPage(Object source, int pageIndex) {
      if ((pageIndex < 0) || (pageIndex >= getPageCount())) {
         return (false);
      }

      scrollToLocation(pageView.locationOfPage(pageIndex));
      notifyPageNavigation(source);

      return (true);
   }

   public boolean navigateToPageLast(Object source) {
      return (navigateToPage(source, getPageCount() - 1));
   }

   public boolean navigateToPageNext(Object source) {
      if (getCurrentPageIndex() + 1 >= getPageCount()) {
         return (false);
      }

      scrollToLocation(pageView.nextPageLocation(getViewRect()));
      notifyPageNavigation(source);

      return (true);
   }

   public boolean navigateToPagePrevious(Object source) {
      if (getCurrentPageIndex() <= 0) {
         return (false);
      }

      scrollToLocation(pageView.previousPageLocation(getViewRect()));
      notifyPageNavigation(source);

      return (true);
   }

/**
 * Plays the page turn sound.
 */
   public void playPageTurn() {
      BasicResourceManager.playPageTurn();
   }

/**
 * Sets the component shown instead of the pages when the printable has none.
 */
   public void setEmptyDisplayComponent(JComponent comp) {
      pageView.setHeaderComponent(comp);
      pageView.revalidate();
      pageView.repaint();
   }

   public void setHighlightingMargins(boolean highlight) {
      pageView.setSelected(highlight);
   }

/**
 * Sets the page layout.
 * 
 * @param  source of the change, which is not told of it, may be <code>null</code>
 * @param  pageLayout the new layout
 */
   public void setPageLayout(Object source, PageLayout pageLayout) {
      if (pageLayout == null) {
         return;
      }

      scrollToLocation(pageView.applyLayout(pageLayout, getViewRect()));

      notifyPageLayoutChange(source);
      notifyZoomFactorChange(source);
      notifyPageNavigation(source);
   }

/**
 * Applies the page layout and zoom of a stored preview state.
 */
   public void setPreviewState(PreviewState state) {
      setPageLayout(null, state.pageLayout);

      if (state.fitPageZoomSelected) {
         setZoomFactorFitPage(null);
      }
      else if (state.fitWidthZoomSelected) {
         setZoomFactorFitWidth(null);
      }
      else {
         setZoomFactor(null, state.zoomFactor);
      }
   }

/**
 * Replaces the previewed printable and displays its first page.
 * 
 * @param  printable the new printable, or <code>null</code> to display nothing
 */
   public void setPrintable(FullyNavigableAttributeSetPrintable printable) {
      if (printable == null) {
         printable = new NothingPrintable();
      }

      if (printable.getAttributeSet() != null) {
         printInfoHolder.setValues(printable.getAttributeSet(), printInfoHolder.getDocFlavor(),
            printInfoHolder.getPrintServiceSetter(), printInfoHolder.getSelectedPrintService());
      }

      redisplay(printable, 0);

      notifyAttributeSetChange(null);
      notifyZoomFactorChange(null);
      notifyPageNavigation(null);
   }

/**
 * Sets the component shown below the toolbar.
 * 
 * @param  comp to show
 * @param  hrule to separate it from the toolbar by a rule
 */
   public void setToolBarBottomComponent(JComponent comp, boolean hrule) {
      dockedToolbar.addBottomComponent(comp, hrule);
      dockedToolbar.revalidate();
   }

/**
 * Shows or hides a toolbar: 0 is the whole toolbar area, 1 the component 
 * shown below the toolbar.
 */
   public void setToolBarVisible(int index, boolean visible) {
      Component comp = null;

      if (index == 0) {
         comp = dockedToolbar;
      }
      else if (dockedToolbar.getComponentCount() > index) {
         comp = dockedToolbar.getComponent(index);
      }

      if (comp != null) {
         comp.setVisible(visible);
         revalidate();
      }
   }

/**
 * Pins the toolbar, or lets it hide automatically above the page view.
 * 
 * @param  source of the request, may be <code>null</code>
 * @param  docked to pin the toolbar
 */
   public void setToolbarsDocked(Object source, boolean docked) {
      if (autoHideController == null) {
         return;
      }

      autoHideController.setEnabled(!docked);

      if (pinPanel != null) {
         pinPanel.configure(docked);
      }

      revalidate();
      repaint();
   }

/**
 * Sets the zoom factor.
 * 
 * @param  source of the change, which is not told of it, may be <code>null</code>
 * @param  zoomFactor 1 is the actual size
 */
   public void setZoomFactor(Object source, float zoomFactor) {
      int index = getCurrentPageIndex();

      pageView.updateLayout(zoomFactor);
      pageView.revalidate();
      scrollToLocation(pageView.locationOfPage(index));

      notifyZoomFactorChange(source);
   }

/**
 * Zooms so that a whole page fits the visible area.
 * 
 * @param  source of the change, which is not told of it, may be <code>null</code>
 * @return the resulting zoom factor
 */
   public float setZoomFactorFitPage(Object source) {
      float zoomFactor = pageView.fitToHeight(getViewRect());

      scrollToLocation(pageView.locationOfPage(getCurrentPageIndex()));
      notifyZoomFactorChange(source);

      return (zoomFactor);
   }

/**
 * Zooms so that the pages of a row fit the width of the visible area.
 * 
 * @param  source of the change, which is not told of it, may be <code>null</code>
 * @return the resulting zoom factor
 */
   public float setZoomFactorFitWidth(Object source) {
      float zoomFactor = pageView.fitToWidth(getViewRect());

      scrollToLocation(pageView.locationOfPage(getCurrentPageIndex()));
      notifyZoomFactorChange(source);

      return (zoomFactor);
   }

/**
 * Stores the current page layout and zoom into a preview state.
 */
   public void storePreviewState(PreviewState state) {
      state.pageLayout = getPageLayout();
      state.zoomFactor = pageView.getScale();
      state.fitWidthZoomSelected = pageView.isFitWidth();
      state.fitPageZoomSelected = pageView.isFitHeight();
   }

/**
 * Repaints the pages, e.g. after a change of the printable's own options.
 */
   public void updateDisplay() {
      pageView.repaint();
   }

   private static JScrollPane createScrollPane(PreviewPageView view) {
      JScrollPane pane = new JScrollPane(view);

      pane.getViewport().setBackground(AbstractPagePanel.getBackgroundColor());
      pane.getVerticalScrollBar().setUnitIncrement(20);
      pane.getHorizontalScrollBar().setUnitIncrement(20);

      return (pane);
   }

   private Rectangle getViewRect() {
      return (scrollPane.getViewport().getViewRect());
   }

   private void redisplay(FullyNavigableAttributeSetPrintable printable, int pageIndex) {
      int pageCount = 0;

      pageView.setPrintable(printable, 0);
      pageCount = getPageCount();

      if (pageIndex >= pageCount) {
         pageIndex = pageCount - 1;
      }

      pageView.applyLayout(pageView.getPageLayout(), getViewRect());
      scrollToLocation(pageView.locationOfPage(pageIndex < 0 ? 0 : pageIndex));
   }

   private void scrollToLocation(Point location) {
      JViewport viewport = scrollPane.getViewport();
      Dimension extent = null;
      Dimension viewSize = null;

      navigating = true;

      try {
         pageView.revalidate();
         scrollPane.validate();

         extent = viewport.getExtentSize();
         viewSize = pageView.getSize();

         int x = Math.min(location.x, viewSize.width - extent.width);
         int y = Math.min(location.y, viewSize.height - extent.height);

         viewport.setViewPosition(new Point(Math.max(0, x), Math.max(0, y)));
         pageView.repaint();
      }
      finally {
         navigating = false;
      }
   }

   private void refit() {
      if (fitting || !(pageView.isFitWidth() || pageView.isFitHeight())) {
         return;
      }

      fitting = true;

      try {
         if (pageView.isFitWidth()) {
            pageView.fitToWidth(getViewRect());
         }
         else {
            pageView.fitToHeight(getViewRect());
         }

         scrollToLocation(pageView.locationOfPage(getCurrentPageIndex()));
         notifyZoomFactorChange(null);
      }
      finally {
         fitting = false;
      }
   }

   private void trackVisiblePage() {
      int index = getCurrentPageIndex();

      if (navigating || !initialized || (getPageCount() <= 0)) {
         return;
      }

      if (pageView.currentPageForRect(getViewRect()) != index) {
         notifyPageNavigation(null);
      }
   }

   private void notifyAttributeSetChange(Object source) {
      PrintRequestAttributeSet attributeSet = getPrintAttributeSet();

      for (int i = 0; i < toolBarComponents.size(); i++) {
         Object comp = toolBarComponents.get(i);

         if ((comp != source) && (comp instanceof AttributeSetChangeObserver)) {
            ((AttributeSetChangeObserver)comp).handleAttributeSetChange(attributeSet);
         }
      }
   }

   private void notifyPageLayoutChange(Object source) {
      PageLayout pageLayout = getPageLayout();

      for (int i = 0; i < toolBarComponents.size(); i++) {
         Object comp = toolBarComponents.get(i);

         if ((comp != source) && (comp instanceof PageLayoutObserver)) {
            ((PageLayoutObserver)comp).handlePageLayoutChange(pageLayout);
         }
      }
   }

   private void notifyPageNavigation(Object source) {
      int pageIndex = getCurrentPageIndex();
      int pageCount = getPageCount();

      for (int i = 0; i < toolBarComponents.size(); i++) {
         Object comp = toolBarComponents.get(i);

         if ((comp != source) && (comp instanceof PageNavigationObserver)) {
            ((PageNavigationObserver)comp).handlePageNavigation(pageIndex, pageCount);
         }
      }
   }

   private void notifyZoomFactorChange(Object source) {
      float zoomFactor = pageView.getScale();
      boolean fitWidth = pageView.isFitWidth();
      boolean fitPage = pageView.isFitHeight();

      for (int i = 0; i < toolBarComponents.size(); i++) {
         Object comp = toolBarComponents.get(i);

         if ((comp != source) && (comp instanceof ZoomFactorChangeObserver)) {
            ((ZoomFactorChangeObserver)comp).handleZoomFactorChange(zoomFactor, fitWidth, fitPage);
         }
      }
   }

   public void addNotify() {
      super.addNotify();

      JViewport viewport = scrollPane.getViewport();

      if (viewport.getClientProperty(PreviewPrintableControlPanel.class) == null) {
         viewport.putClientProperty(PreviewPrintableControlPanel.class, Boolean.TRUE);

         viewport.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent ce) {
               trackVisiblePage();
            }
         });

         viewport.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent ce) {
               if (initialized) {
                  refit();
               }
            }
         });
      }
   }

// nested classes

   private class PopupMenuListener extends MouseAdapter {

      public void mousePressed(MouseEvent me) {
         showPopup(me);
      }

      public void mouseReleased(MouseEvent me) {
         showPopup(me);
      }

      private void showPopup(MouseEvent me) {
         JPopupMenu popupMenu = null;

         if (!me.isPopupTrigger() || menuItemFactories.isEmpty()) {
            return;
         }

         popupMenu = new JPopupMenu();

         for (int i = 0; i < menuItemFactories.size(); i++) {
            JMenuItem[] items = ((MenuItemFactory)menuItemFactories.get(i)).buildMenuItemList();

            if ((i > 0) && (items.length > 0)) {
               popupMenu.addSeparator();
            }

            for (int k = 0; k < items.length; k++) {
               popupMenu.add(items[k]);
            }
         }

         popupMenu.show(me.getComponent(), me.getX(), me.getY());
      }

   }

}
