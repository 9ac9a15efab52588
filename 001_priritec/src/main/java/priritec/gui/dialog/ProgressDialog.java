package priritec.gui.dialog;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import priritec.gui.constant.BorderConstants;
import priritec.gui.constant.FontConstants;
import priritec.gui.utility.WindowUtility;
import priritec.system.manage.BasicApplicationManager;

/**
 * Dialog allowing user to see progress on an operation.
 */

public class ProgressDialog extends BaseDialog
{
    // use indeterminate progress bar unless progress is actually monitored
    private JProgressBar progressBar = null;

    /**
     * Create the dialog.
     * @param title the dialog's title.
     * @param dialogWidth the width of the dialog.
     * @param windowLocation the location of the dialog (0 places it relative to its owner).
     * @param icon the icon displayed on the dialog.
     */
    public ProgressDialog(String title, int dialogWidth, int windowLocation, Icon icon)
    {
        // Non-modal, with no parent, header or controls, and shown as soon as it is built.
        this(null, title, dialogWidth, windowLocation, icon, false, null, null, false, true);
    }

    /**
     * Create the dialog.
     * @param title the dialog's title.
     * @param dialogWidth the width of the dialog.
     * @param windowLocation the location of the dialog (0 places it relative to its owner).
     * @param icon the icon displayed on the dialog.
     * @param showModal true if modal dialog.
     */
    public ProgressDialog(String title, int dialogWidth, int windowLocation, Icon icon,
                            boolean showModal)
    {
        // Same as above, but the caller chooses modality.
        this(null, title, dialogWidth, windowLocation, icon, showModal, null, null, false, true);
    }

    /**
     * Creates the dialog and sets its title and location.
     * @param title the dialog's title.
     * @param dialogWidth the width of the dialog.
     * @param windowLocation the location of the dialog (0 places it relative to its owner).
     * @param icon the icon displayed on the dialog.
     * @param modal is set to <code>true</code> if the dialog is to be modal.
     * @param controlsPanel the panel of controls to put into the bottom of the content pane.
     * @param useFormatDecorations true if the dialog is to be undecorated.
     * @param showOnInstantiation true if the dialog is to be displayed when instantiated.
     */
    protected ProgressDialog(String title, int dialogWidth, int windowLocation, Icon icon,
                            boolean modal, JComponent controlsPanel,
                            boolean useFormatDecorations, boolean showOnInstantiation)
    {
        // No parent or header panel; subclasses supply the controls panel and decide whether the
        // dialog shows at once.
        this(null, title, dialogWidth, windowLocation, icon, modal, null,
             controlsPanel, useFormatDecorations, showOnInstantiation);
    }

    /**
     * Creates the dialog with a specified owner and sets its title and location.
     * @param parent the dialog's parent frame.
     * @param title the dialog's title.
     * @param dialogWidth the width of the dialog.
     * @param windowLocation the location of the dialog (0 places it relative to its owner).
     * @param icon the icon displayed on the dialog.
     * @param modal is set to <code>true</code> if the dialog is to be modal.
     * @param headerPanel the panel to put into the top of the content pane.
     * @param controlsPanel the panel of controls to put into the bottom of the content pane.
     * @param useFormatDecorations true if the dialog is to be undecorated.
     * @param showOnInstantiation true if the dialog is to be displayed when instantiated.
     */
    protected ProgressDialog(JFrame parent, String title, int dialogWidth, int windowLocation,
                            Icon icon, boolean modal, JComponent headerPanel,
                            JComponent controlsPanel, boolean useFormatDecorations,
                            boolean showOnInstantiation)
    {
        // Modal dialogs pass 0 as the last argument and non-modal ones pass 2.
        super(parent, title, null, modal, modal ? 0 : 2);
        // Layout, size and location are all set before the dialog can be shown. Swing's
        // setUndecorated only works while the dialog is not yet displayable.
        initLayout(dialogWidth, windowLocation, icon, headerPanel, controlsPanel,
                   useFormatDecorations);

        // Showing happens last, so the dialog first appears with its final size and components.
        if (showOnInstantiation)
            showOnThreadIfModal();
    }

    /**
     * Display a message on the progress bar.
     * @param progressMsg a message displayed on the progress bar.
     */
    public void displayProgressMessage(String progressMsg)
    {
        // Only the text changes. An indeterminate bar stays indeterminate.
        getProgressBar().setString(progressMsg);
    }

    /**
     * Increment the progress to completion.
     * @param nextMessageDisplay the moving message to display on the progress bar.
     * @param increment the amount to increment the progress bar.
     */
    public void incrementProgress(String nextMessageDisplay, int increment)
    {
        // Adds to the current value, and the bar clamps the result to 0..100. For example, 95 + 10
        // shows 100. While the bar is still indeterminate its value is 0, so the first increment
        // counts from 0.
        updateProgress(nextMessageDisplay, getProgressBar().getValue() + increment);
    }

    /**
     * Update progress to the specified level.
     * @param nextMessageDisplay the moving message to display on the progress bar.
     * @param percentComplete the complete value of the progress bar (0 to 100).
     */
    public void updateProgress(String nextMessageDisplay, int percentComplete)
    {
        // update progress
        JProgressBar bar = getProgressBar();
        // The first value update switches the bar to determinate for good. Nothing here switches
        // it back.
        if (bar.isIndeterminate())
            bar.setIndeterminate(false);
        // Values outside 0..100 are clamped by the bar's model.
        bar.setValue(percentComplete);

        // display message
        bar.setString(nextMessageDisplay);
    }

    /**
     * Escape does not dismiss this dialog type.
     * @param iMap the input map to update.
     * @param aMap the action map to update.
     */
    protected void addEscapeAction(InputMap iMap, ActionMap aMap)
    {
    }

    /**
     * CTRL-P does not print this dialog type.
     * @param iMap the input map to update.
     * @param aMap the action map to update.
     */
    protected void addPrintAction(InputMap iMap, ActionMap aMap)
    {
    }

    /**
     * Get the gap to use between components in a layout.
     * @return The gap to use between components in a layout.
     */
    protected int getLayoutGap()
    {
        // This single gap sets both the BorderLayout spacing and the extra height added per
        // optional panel. An override changes both together.
        return 4;
    }

    /**
     * Get the progress bar used on the dialog.
     * @return The progress bar used on the dialog.
     */
    protected JProgressBar getProgressBar()
    {
        // Null until initLayout has run, so subclasses must not use it earlier in construction.
        return this.progressBar;
    }

    /**
     * Create the progress bar to display on the dialog.
     * @return The progress bar to display on the dialog.
     */
    private JProgressBar createProgressBar()
    {
        // The 0..100 range makes values read as percentages. The bar starts indeterminate until
        // the first updateProgress or incrementProgress call.
        this.progressBar = new JProgressBar(JProgressBar.HORIZONTAL, 0, 100);
        this.progressBar.setFont(FontConstants.dialogBold);
        this.progressBar.setStringPainted(true);
        this.progressBar.setIndeterminate(true);
        return this.progressBar;
    }

    /**
     * Create a panel holding the icon.
     * @param icon the icon displayed on the dialog.
     * @return A panel holding the icon.
     */
    private JPanel createIconPanel(Icon icon)
    {
        JPanel iconPanel = new JPanel();
        iconPanel.setLayout(new BorderLayout());
        iconPanel.add(new JLabel(icon), BorderLayout.CENTER);
        return iconPanel;
    }

    /**
     * Initialize the layout of the dialog.
     * @param dialogWidth the width of the dialog.
     * @param windowLocation the location of the dialog (0 places it relative to its owner).
     * @param icon the icon used on the dialog.
     * @param headerPanel the panel to put into the top of the content pane.
     * @param controlsPanel the panel of controls to put into the bottom of the content pane.
     * @param useFormatDecorations true if the dialog is to be undecorated.
     */
    private void initLayout(int dialogWidth, int windowLocation, Icon icon, JComponent headerPanel,
                            JComponent controlsPanel, boolean useFormatDecorations)
    {
        // define variables for layout description
        int gap = getLayoutGap();
        Container contentPane = getContentPane();
        // The icon must not be null; its height sets the minimum dialog height.
        int iconHeight = icon.getIconHeight();
        int progressBarHeight = 0;

        // remove the dialog decorations if requested
        if (useFormatDecorations)
        {
            // setUndecorated throws if the dialog is already displayable. In that case the error
            // is reported and the dialog stays decorated.
            try
            {
                setUndecorated(true);
            }
            catch (Exception ex)
            {
                BasicApplicationManager.handleError(ex, false);
                // Reset so the height below still reserves room for the title bar and border.
                useFormatDecorations = false;
            }
        }

        // determine size of dialog
        if (iconHeight <= 22)
            iconHeight = 22;
        // Example: an undecorated dialog with a 16-pixel icon and a 30-pixel header gives 22 + 4 +
        // 30 = 56 pixels.
        int dialogHeight = iconHeight + (useFormatDecorations ? 0 : BorderConstants.dialogHeight);
        // Each optional panel adds its preferred height plus one gap, matching the BorderLayout
        // gaps set below.
        if (headerPanel != null)
            dialogHeight += gap + headerPanel.getPreferredSize().height;
        if (controlsPanel != null)
            dialogHeight += gap + controlsPanel.getPreferredSize().height;
        // The empty border pads only left and right, so it does not affect the computed height.
        // The cast relies on the content pane being a JComponent, which JDialog's default pane is.
        contentPane.setLayout(new BorderLayout(gap, gap));
        ((JComponent) contentPane).setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        // The width is taken as given; only the height is derived.
        setSize(dialogWidth, dialogHeight);
        
        // set location of the dialog
        if (windowLocation == 0)
            WindowUtility.setNewWindowLocation(this.getOwner(), this);
        else
            WindowUtility.setNewWindowLocation(this, windowLocation);

        // add the icon to the dialog
        contentPane.add(createIconPanel(icon), BorderLayout.WEST);

        // add progress bar to the dialog
        contentPane.add(createProgressBar(), BorderLayout.CENTER);

        // add headerPanel to the dialog (if needed)
        if (headerPanel != null)
            contentPane.add(headerPanel, BorderLayout.NORTH);

        // add controlsPanel to the dialog (if needed)
        if (controlsPanel != null)
            contentPane.add(controlsPanel, BorderLayout.SOUTH);
    }
}
