/*
 * Loads the options help page into an HtmlPane, then grows and shrinks its font and compares the
 * height the page needs at a fixed width after each step. Each font change is expected to load the
 * page again, so each height is read only after the observer has queued a loaded URL. One grow
 * followed by two shrinks ends one step below the normal size.
 */
package bellator.gui.help;

import static jpdf.gui.DialogTestSupport.onEdt;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import priritec.gui.component.html.HtmlPane;

/**
 * The help windows' Bigger Font and Smaller Font: a shipped help page is drawn
 * bigger after growFont and smaller again after shrinkFont.
 */
public class HelpPageFontTest {

    @Test
    public void biggerFontDrawsTheHelpPageBiggerAndSmallerFontSmaller() throws Exception {
        final URL page = HelpPageFontTest.class.getResource("/bellator/resources/" + HelpTopics.getPageKey(HelpTopics.OPTIONS) + ".html");
        // The load callback fills this queue, so the test thread can wait for each load in turn.
        final BlockingQueue<URL> loaded = new LinkedBlockingQueue<URL>();
        final HtmlPane pane = onEdt(new Callable<HtmlPane>() {
            public HtmlPane call() throws Exception {
                HtmlPane pane = new HtmlPane(true, new HtmlPane.PageLoadObserver() {
                    public void loadedHtmlPage(URL url) { loaded.add(url); }
                });
                pane.loadPage(page);
                return pane;
            }
        });
        int normal = heightWhenLoaded(pane, loaded);
        onEdt(new Callable<Boolean>() { public Boolean call() throws Exception { return pane.growFont(); } });
        int bigger = heightWhenLoaded(pane, loaded);
        // Two shrinks from the grown size go one step below normal; && skips the second shrink if
        // the first returns false.
        onEdt(new Callable<Boolean>() { public Boolean call() throws Exception { return pane.shrinkFont() && pane.shrinkFont(); } });
        int smaller = heightWhenLoaded(pane, loaded);

        assertTrue("normal " + normal + ", bigger " + bigger, bigger > normal);
        assertTrue("normal " + normal + ", smaller " + smaller, smaller < normal);
    }

    /** The height the page takes at a fixed width, once it is loaded. */
    private static int heightWhenLoaded(final HtmlPane pane, BlockingQueue<URL> loaded) throws Exception {
        // Each call takes one load notification, waiting at most 10 seconds, so the next height is
        // read only after the next load.
        assertNotNull("the page did not load", loaded.poll(10, TimeUnit.SECONDS));
        return onEdt(new Callable<Integer>() {
            public Integer call() {
                // Fixing the width at 400 makes the preferred height depend on the text layout
                // alone; 10 is only a starting height.
                pane.setSize(400, 10);
                return pane.getPreferredSize().height;
            }
        });
    }
}
