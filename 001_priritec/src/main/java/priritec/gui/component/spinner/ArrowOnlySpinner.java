package priritec.gui.component.spinner;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JSpinner;

import priritec.system.constant.PlatformConstants;

/**
 * Spiner has only small &quot;arrows&quot; component.
 * The editor is hidden and the width is reduced to the arrows.
 */
public class ArrowOnlySpinner extends JSpinner {
    /**
     * Constructor.
     * @param border Bordered spinner.
     */
    public ArrowOnlySpinner(boolean border) {
        adjustSize(border);
    }

    private void adjustSize(boolean border) {
        // The first child is taken as the arrows component, and its preferred width becomes the
        // spinner's whole width.
        Component arrowComponent = getComponent(0);
        Dimension prefArrowsSize = arrowComponent.getPreferredSize();
        Dimension prefSize = getPreferredSize();
        Insets insets = null;

        if (PlatformConstants.isMacOsX) {
            // On Mac OS X the arrow width is fixed at 15 instead of using the reported preferred
            // width.
            prefArrowsSize.width = 15;
        }

        // The editor is hidden, so the width set below covers only the arrows and, if kept, the
        // border insets.
        getEditor().setVisible(false);

        if (border) {
            insets = getInsets();
            prefSize.width = prefArrowsSize.width + insets.left + insets.right;
        } else {
            // Without a border the spinner width equals the arrow width exactly.
            setBorder(null);
            prefSize.width = prefArrowsSize.width;
        }

        setPreferredSize(prefSize);
    }
}
