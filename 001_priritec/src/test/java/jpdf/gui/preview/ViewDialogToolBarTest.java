/*
 * Opens a preview of a 40-row, 4-column table in a window made narrower than its tool bar. On the
 * event thread it checks that each tool-bar button lies inside the content pane and is not
 * clipped. It then captures the landscape choice from the screen to see that it was painted, and
 * closes the window with the button whose tooltip is "Close". The default display size is global,
 * so it is reset to null at the end.
 */
package jpdf.gui.preview;

import static jpdf.gui.DialogTestSupport.awaitClosed;
import static jpdf.gui.DialogTestSupport.clickLater;
import static jpdf.gui.DialogTestSupport.errors;
import static jpdf.gui.DialogTestSupport.findAll;
import static jpdf.gui.DialogTestSupport.onEdt;
import static jpdf.gui.DialogTestSupport.show;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.print.DocFlavor;
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import jpdf.gui.DialogTestSupport;
import jpdf.printer.TableComponentPrinter;

import org.junit.Test;

/**
 * The older preview window: every button of its tool bar lies in the visible
 * part of the window and is painted when it opens, and Close closes it.
 */
public class ViewDialogToolBarTest {

    @Test
    public void toolBarButtonsAreVisibleAndCloseClosesTheWindow() throws Exception {
        // This class has no class setup, so the environment is started and the error list emptied
        // here.
        DialogTestSupport.startEnvironment();
        final JFrame owner = DialogTestSupport.createOwner();
        // narrower than the tool bar's row, as the Demo's previewSize option or a small screen makes it
        AbstractViewDialog.setDefaultDisplaySize(new Dimension(400, 500));
        final JTable table = new JTable(new DefaultTableModel(40, 4));
        // The table is never shown itself, so it is given its preferred size for the printer to
        // lay out.
        table.setSize(table.getPreferredSize());
        final PreviewPrintableDialog dialog = show(new Callable<PreviewPrintableDialog>() {
            public PreviewPrintableDialog call() {
                return new PreviewPrintableDialog(owner, Locale.ENGLISH, new TableComponentPrinter(table, "Tool Bar"),
                    null, null, DocFlavor.SERVICE_FORMATTED.PRINTABLE);
            }
        });
        // Lets layout and the first paint finish after the window appears.
        Thread.sleep(500);
        String hidden = onEdt(new Callable<String>() {
            public String call() {
                // Moved to the origin so the rectangle is in the content pane's own coordinates,
                // the same space the button bounds are converted into.
                Rectangle visible = dialog.getContentPane().getBounds();
                visible.setLocation(0, 0);
                StringBuilder cut = new StringBuilder();
                for (AbstractButton toolBarButton : findAll(dialog.getViewControlPanel().getControlToolBar(), AbstractButton.class)) {
                    Rectangle bounds = SwingUtilities.convertRectangle(toolBarButton.getParent(), toolBarButton.getBounds(), dialog.getContentPane());
                    Rectangle shown = toolBarButton.getVisibleRect();
                    // A button counts as cut off when its bounds leave the content pane or its
                    // visible rectangle is smaller than it in either direction, that is, when a
                    // parent clips it; the tooltips name the cut buttons in the failure message.
                    if (!visible.contains(bounds) || (shown.width < bounds.width) || (shown.height < bounds.height)) {
                        cut.append(toolBarButton.getToolTipText()).append(' ');
                    }
                }
                return cut.toString();
            }
        });
        assertTrue("hidden tool bar buttons: " + hidden, hidden.isEmpty());
        // and painted when the window opens: the text of the second orientation choice is on screen
        JRadioButton landscape = findAll(dialog.getViewControlPanel().getControlToolBar(), JRadioButton.class).get(1);
        Point origin = landscape.getLocationOnScreen();
        // Needs a real screen: Robot copies the pixels under the button.
        BufferedImage screen = new Robot().createScreenCapture(new Rectangle(origin, landscape.getSize()));
        int dark = 0;
        for (int y = 0; y < screen.getHeight(); y++) {
            for (int x = 0; x < screen.getWidth(); x++) {
                // The low 8 bits of an ARGB pixel are its blue channel; a value below 100 counts
                // as dark, and more than 20 dark pixels means text was drawn.
                dark += ((screen.getRGB(x, y) & 0xFF) < 100) ? 1 : 0;
            }
        }
        assertTrue("the tool bar is not painted", dark > 20);

        // The Close button is found by its tooltip.
        clickLater(closeButton(dialog));
        awaitClosed(dialog);
        owner.dispose();
        // null restores the default display size for later windows in this JVM.
        AbstractViewDialog.setDefaultDisplaySize(null);
        assertTrue("errors: " + errors, errors.isEmpty());
    }

    /**
     * Returns the first tool-bar button whose tooltip is exactly "Close", or fails the test if
     * there is none.
     */
    private static AbstractButton closeButton(PreviewPrintableDialog dialog) {
        for (AbstractButton toolBarButton : findAll(dialog.getViewControlPanel().getControlToolBar(), AbstractButton.class)) {
            if ("Close".equals(toolBarButton.getToolTipText())) {
                return toolBarButton;
            }
        }
        throw new AssertionError("No Close button");
    }
}
