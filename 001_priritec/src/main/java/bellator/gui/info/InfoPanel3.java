/*
 * Panel with a BorderLayout that forwards item lookup and refresh to an InfoTabs set through
 * setInfo; until setInfo runs, info is null and both calls fail.
 */
package bellator.gui.info;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class InfoPanel3  extends JPanel {
    private InfoTabs info = null;

    public InfoPanel3() {
        super(new BorderLayout());
    }

    public InfoLinkSection findItem(String id) {
        return getInfo().findItem(id);
    }

    public void refresh() {
        getInfo().refresh();
    }

    InfoTabs getInfo() {
        return info;
    }

    void setInfo(InfoTabs ti) {
        info = ti;
    }
}
