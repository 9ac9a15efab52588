package jpdf.gui.preview2.toolbar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import jpdf.gui.preview2.MenuItemFactory;
import jpdf.gui.preview2.PreviewPrintableControlPanel;

import priritec.gui.component.toolbar.IconToggleButton;
import priritec.gui.component.toolbar.ToolbarButton;
import priritec.gui.layout.RowLayout;

/**
 * Base panel for the preview toolbar sections. Can build menu items
 * for the toolbar buttons it contains.
 */
public abstract class AbstractPreviewToolbarPanel
  extends JPanel
    implements MenuItemFactory
{
  /**** FIELDS ****/

  public static final Border DEFAULT_BORDER =
      BorderFactory.createCompoundBorder(
        BorderFactory.createMatteBorder(0, 0, 0, 1,
          new Color(0x00, 0x63, 0x63)),
          BorderFactory.createEmptyBorder(1, 4, 1, 3));

  /**
   * The control panel associated with this
   * printable.
   */
  final PreviewPrintableControlPanel previewControlPanel;


  /**** CONSTRUCTORS AND METHODS ****/

  /**
   * Creates a toolbar panel for the specified control panel using
   * the default row layout.
   * @param controlPanel A basic control panel for the preview dialog.
   */
  public AbstractPreviewToolbarPanel(PreviewPrintableControlPanel controlPanel)
  {
    this(controlPanel, new RowLayout(2));
  }


  /**
   * Creates a toolbar panel for the specified control panel using
   * the specified layout manager.
   * @param previewControlPanel A control panel for the preview dialog.
   * @param layout An alternate layout manager.
   */
  public AbstractPreviewToolbarPanel(
                  PreviewPrintableControlPanel previewControlPanel,
                  LayoutManager layout)
  {
    super(layout);

    this.previewControlPanel = previewControlPanel;

    // Draws a 1-pixel line on the right edge only, separating adjacent sections. Inside it is
    // padding of 1 top, 4 left, 1 bottom and 3 right.
    setBorder(DEFAULT_BORDER);

    // Not opaque, so the parent's background shows through.
    setOpaque(false);
  }


  /**
   * Creates a list of menu items associated with the buttons contained
   * in this panel's control toolbar.
   */
  public JMenuItem[] buildMenuItemList()
  {
    // Items follow the panel's component order. Only ToolbarButton and IconToggleButton components
    // get items; labels, fields and combo boxes are skipped.
    return
      (JMenuItem[])(buildMenuItemListForButtons(null).toArray(
          new JMenuItem[0]));
  }


  /**
   * Creates a list of menu items for the buttons contained in this panel.
   */
  protected ArrayList buildMenuItemListForButtons(IconToggleButton anOrphan)
  {
      Component[] allComponents;
      ArrayList menuItemList;
      ButtonGroup buttonGroup;


      // All toggle items share one ButtonGroup, so only one is checked at a time. The orphan's
      // item joins the group but is left out of the returned list. Selecting the orphan button
      // therefore unchecks the listed items without adding an entry of its own.
      allComponents = getComponents();
      menuItemList = new ArrayList(5);
      buttonGroup = new ButtonGroup();

      for(int i = 0; i < allComponents.length; i++)
      {
          if(allComponents[i] instanceof ToolbarButton)
          {
            ToolbarButton button;


            button = (ToolbarButton)allComponents[i];
            // The button itself is the item's action listener, so choosing the item runs the
            // button's action.
            menuItemList.add(new ToolBarButtonMenuItem(button));
          }
          else if(allComponents[i] instanceof IconToggleButton)
          {
            IconToggleButton toggleButton;


            toggleButton = (IconToggleButton)allComponents[i];

            menuItemList.add(
                new ToolBarToggleButtonMenuItem(toggleButton, buttonGroup));
          }
      }

      // join the orphan to the button group if it isn't null
      if(anOrphan != null)
        new ToolBarToggleButtonMenuItem(anOrphan, buttonGroup);

      return menuItemList;
  }


  /**
   * Adds the panel's controls; overridden by the panels that build them
   * in their constructors.
   */
  protected void addControls()
  {
  }


  /**
   * Returns this panel's associated control panel.
   * @return The control panel
   */
  protected PreviewPrintableControlPanel getPreviewControlPanel()
  {
    return previewControlPanel;
  }


  /**
   * Locates any glass pane currently associated with the top-level
   * ancestor of the specified component.
   * @param component the component to check the top-level ancestor for
   * @return the glass pane of the top-level frame or dialog, or <code>null</code>
   */
  static Component getTopLevelGlassPane(JComponent component)
  {
    Container container;
    Component glassPane;


    // The result is null when the component is not yet in a JDialog or JFrame.
    container = component.getTopLevelAncestor();
    if(container instanceof JDialog)
    {
      JDialog dialog;

      dialog = (JDialog)container;
      glassPane = dialog.getGlassPane();
    }
    else if(container instanceof JFrame)
    {
      JFrame frame;

      frame = (JFrame)container;
      glassPane = frame.getGlassPane();
    }
    else
    {
      glassPane = null;
    }

    return glassPane;
  }


  private static class ToolBarButtonMenuItem extends JMenuItem
  {
    private ToolBarButtonMenuItem(ToolbarButton button)
    {
      super(button.getToolTipText(), button.getRawIcon());

      /// add the button as a listener
      addActionListener(button);
    }
  }


  private static class ToolBarToggleButtonMenuItem extends JCheckBoxMenuItem
    implements ItemListener
  {
    private ToolBarToggleButtonMenuItem(IconToggleButton button,
      ButtonGroup buttonGroup)
    {
      super(button.getToolTipText(), button.getOriginalIcon(),
        button.isSelected());

      // add this item to the button group
      buttonGroup.add(this);

      // add the default action as a listener
      addActionListener(button);

      // add a listener to keep track of the state of the corresponding
      // button
      button.addItemListener(this);
    }


    /**
     * Only selection is mirrored. The item is unchecked by the ButtonGroup when another member is
     * selected.
     */
    public void itemStateChanged(ItemEvent itemEvent)
    {
      if(itemEvent.getStateChange() == ItemEvent.SELECTED)
        setSelected(true);
    }
  }// end nested class ToolBarToggleButtonMenuItem


  /**
   * Shows the component when the popup menu becomes visible and
   * hides it when the popup menu is made invisible.
   */
  static class MacPopupMenuListener implements PopupMenuListener
  {
    private final Component component;


    public MacPopupMenuListener(Component component)
    {
      this.component = component;
    }


    /**
     * Nothing is done here; hiding the component is left to popupMenuWillBecomeInvisible.
     */
    public void popupMenuCanceled(PopupMenuEvent e)
    {
    }


    public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
    {
      component.setVisible(false);
    }


    public void popupMenuWillBecomeVisible(PopupMenuEvent e)
    {
      component.setVisible(true);
    }
  }// end nested class MacPopupMenuListener
}
