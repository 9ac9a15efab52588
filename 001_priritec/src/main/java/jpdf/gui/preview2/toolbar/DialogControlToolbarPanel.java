/*
 * Toolbar section with three buttons that size the preview dialog to fit, maximize it and close
 * it, each passing the request to the dialog given at construction. The button icons are static,
 * so every panel shares them. Each button reads its icon in its own constructor, so a setter
 * affects only buttons created after the call. A non-null locale only switches the button texts
 * from fixed English strings to localized ones looked up by resource key.
 */
package jpdf.gui.preview2.toolbar;

import java.awt.event.ActionEvent;
import java.util.Locale;

import javax.swing.ImageIcon;

import jpdf.gui.preview2.PreviewPrintableDialog;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.toolbar.ToolbarButton;
import priritec.system.manage.BasicResourceManager;

public class DialogControlToolbarPanel extends AbstractPreviewToolbarPanel
{
  /**** FIELDS ****/

  private static ImageIcon sizeToFitIcon =
      BasicResourceManager.getIconResource("preview/windowRestore.png");

  private static ImageIcon maximizeIcon =
      BasicResourceManager.getIconResource("preview/windowMaximize.png");

  private static ImageIcon closeIcon =
      BasicResourceManager.getIconResource("remove.gif");


  protected final ToolbarButton SIZE_TO_FIT_BUTTON;

  protected final ToolbarButton MAXIMIZE_BUTTON;

  protected final ToolbarButton CLOSE_BUTTON;

  private final PreviewPrintableDialog dialog;


  /**** CONSTRUCTORS AND METHODS ****/

  public DialogControlToolbarPanel(PreviewPrintableDialog dialog)
  {
    this(dialog, null);
  }


  public DialogControlToolbarPanel(PreviewPrintableDialog dialog, Locale locale)
  {
    // The dialog must be non-null, because its control panel is read here and kept as this panel's
    // previewControlPanel.
    super(dialog.getPreviewControlPanel());

    this.dialog = dialog;

    if(locale == null)
    {
      // instantiate EN buttons
      SIZE_TO_FIT_BUTTON = new SizeToFitButton();
      MAXIMIZE_BUTTON = new MaximizeButton();
      CLOSE_BUTTON = new CloseButton();
    }
    else
    {
      // instantiate localized buttons
      SIZE_TO_FIT_BUTTON = new SizeToFitButton(locale);
      MAXIMIZE_BUTTON = new MaximizeButton(locale);
      CLOSE_BUTTON = new CloseButton(locale);
    }

    // Runs only after all three final fields are set in either branch. The inherited
    // buildMenuItemList later turns each of these ToolbarButtons into a menu item with the
    // button's tooltip text and icon, in the order they are added.
    addControls();
  }


  public static ImageIcon getCloseButtonIcon()
  {
    return closeIcon;
  }


  public static ImageIcon getMaximizeButtonIcon()
  {
    return maximizeIcon;
  }


  public static ImageIcon getSizeToFitButtonIcon()
  {
    return sizeToFitIcon;
  }


  /**
   * Buttons already created keep the icon they were given; only later panels pick up the new one.
   */
  public static void setCloseButtonIcon(ImageIcon icon)
  {
    closeIcon = icon;
  }


  public static void setMaximizeButtonIcon(ImageIcon icon)
  {
    maximizeIcon = icon;
  }


  public static void setSizeToFitButtonIcon(ImageIcon icon)
  {
    sizeToFitIcon = icon;
  }


  protected void addControls()
  {
    add(SIZE_TO_FIT_BUTTON);
    add(MAXIMIZE_BUTTON);
    add(CLOSE_BUTTON);
  }


  /**
   * Static accessor the nested buttons call with their enclosing instance to reach the dialog they
   * act on.
   */
  static PreviewPrintableDialog getDialog(DialogControlToolbarPanel panel)
  {
    return panel.dialog;
  }


  private class CloseButton extends ToolbarButton
  {
    public CloseButton()
    {
      super(DialogControlToolbarPanel.getCloseButtonIcon(), "Close");
    }


    public CloseButton(Locale locale)
    {
      super(DialogControlToolbarPanel.getCloseButtonIcon(),
        ResourceAdministrator.getLocalizedString("close"));
    }


    public void actionPerformed(ActionEvent actionEvent)
    {
      PreviewPrintableDialog dialog;


      // get a handle to the dialog
      dialog = DialogControlToolbarPanel.getDialog(DialogControlToolbarPanel.this);
      // Closing disposes the dialog rather than only hiding it.
      dialog.dispose();
    }
  }// --end nested class CloseButton


  private class MaximizeButton extends ToolbarButton
  {
    public MaximizeButton()
    {
      super(DialogControlToolbarPanel.getMaximizeButtonIcon(), "Maximize");
    }


    public MaximizeButton(Locale locale)
    {
      super(DialogControlToolbarPanel.getMaximizeButtonIcon(),
        ResourceAdministrator.getLocalizedString("maximize"));
    }


    public void actionPerformed(ActionEvent actionEvent)
    {
      PreviewPrintableDialog dialog;


      // get a handle to the dialog
      dialog = DialogControlToolbarPanel.getDialog(DialogControlToolbarPanel.this);

      // maximize the dialog
      dialog.maximize();
    }
  }// --end nested class MaximizeButton


  private class SizeToFitButton extends ToolbarButton
  {
    public SizeToFitButton()
    {
      super(DialogControlToolbarPanel.getSizeToFitButtonIcon(), "Size To Fit");
    }


    public SizeToFitButton(Locale locale)
    {
      super(DialogControlToolbarPanel.getSizeToFitButtonIcon(),
        ResourceAdministrator.getLocalizedString("sizeToFit"));
    }


    public void actionPerformed(ActionEvent actionEvent)
    {
      PreviewPrintableDialog dialog;


      // get a handle to the dialog
      dialog = DialogControlToolbarPanel.getDialog(DialogControlToolbarPanel.this);

      // make the dialog size to fit
      dialog.sizeToFit();
    }
  }// --end nested class SizeToFitButton
}
