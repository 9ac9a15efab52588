/*
 * Checks that an alias print service reports its own name, info, model and accepting-jobs state
 * while other attributes, such as the queued job count and supported categories, match the service
 * it wraps. The first test registers the alias and checks the registry lookups, its attributes and
 * its properties dialog. It then prints a two-page Printable to a PostScript file through
 * PrintManager, waiting on a latch that the job observer releases, and finally unregisters the
 * alias. The second test checks that an info or model left unset stays absent instead of being
 * taken from the target, and that equality depends on both name and target.
 */
package jpdf.wrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.print.PrintService;
import javax.print.ServiceUIFactory;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.Destination;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.PrinterInfo;
import javax.print.attribute.standard.PrinterIsAcceptingJobs;
import javax.print.attribute.standard.PrinterMakeAndModel;
import javax.print.attribute.standard.PrinterName;
import javax.print.attribute.standard.QueuedJobCount;
import javax.swing.JDialog;

import jpdf.manage.PrintJobObserver;
import jpdf.manage.PrintManager;
import jpdf.manage.PrintServiceRegistry;
import jpdf.utility.AttributeSetFactory;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import priritec.system.manage.BasicApplicationManager;

/** The Demo's alias test printers. */
public class AliasPrintServiceWrapperTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startEnvironment() throws Exception {
        // The guard skips initialization when another test class in the same run has already done
        // it, so the environment is not initialized twice.
        if (!BasicApplicationManager.isInitialized()) {
            PrintManager.initializeEnvironment();
        }
    }

    @Test
    public void registeredAliasShowsItsOwnPropertiesAndPrintsOnItsTarget() throws Exception {
        PrintService target = PrintManager.getDefaultPrintService();
        // The Java literal yields the UNC-style name \\Orchard\Alias Test Printer, so lookups must
        // match a name containing backslashes.
        String name = "\\\\Orchard\\Alias Test Printer";
        AliasPrintServiceWrapper alias = new AliasPrintServiceWrapper(name, target);
        alias.setPrinterAcceptingJobs(false);
        alias.setPrinterInfo("Drinks ink like a boozer.");
        alias.setPrinterMakeAndModel("EPSON Stylus CX6400");
        alias.setTestServiceUIFactory();
        PrintServiceRegistry.registerService(alias);

        assertSame(alias, PrintServiceRegistry.lookupPrintService(name));
        assertTrue(Arrays.asList(PrintServiceRegistry.lookupPrintServices(null, null)).contains(alias));

        PrintServiceAttributeSet attributes = alias.getAttributes();
        assertEquals(name, ((PrinterName) attributes.get(PrinterName.class)).getValue());
        assertEquals("EPSON Stylus CX6400", alias.getAttribute(PrinterMakeAndModel.class).getValue());
        assertEquals("Drinks ink like a boozer.", ((PrinterInfo) attributes.get(PrinterInfo.class)).getValue());
        assertSame(PrinterIsAcceptingJobs.NOT_ACCEPTING_JOBS, attributes.get(PrinterIsAcceptingJobs.class));
        assertSame(PrinterIsAcceptingJobs.NOT_ACCEPTING_JOBS, alias.getAttribute(PrinterIsAcceptingJobs.class));
        // The alias has no queued job count of its own; the assertion expects the target's value.
        assertEquals(target.getAttribute(QueuedJobCount.class), attributes.get(QueuedJobCount.class));
        assertEquals(Arrays.asList(target.getSupportedAttributeCategories()),
                     Arrays.asList(alias.getSupportedAttributeCategories()));

        // its properties dialog (the print dialog's Properties button) shows the alias
        JDialog dialog = (JDialog) alias.getServiceUIFactory().getUI(ServiceUIFactory.MAIN_UIROLE, ServiceUIFactory.JDIALOG_UI);
        // The dialog title is the alias name rather than the target's name, so the Properties
        // button shows the alias.
        assertEquals(name, dialog.getTitle());
        dialog.dispose();

        // a job sent to the alias is printed by the target
        File file = new File(folder.getRoot(), "alias.ps");
        PrintRequestAttributeSet set = AttributeSetFactory.buildNew(false, MediaSizeName.NA_LETTER, 0.5f);
        // A file URI destination makes the job write to a file, which the assertions below read
        // back as PostScript.
        set.add(new Destination(file.toURI()));
        final CountDownLatch finished = new CountDownLatch(1);
        // A one-element array lets the anonymous observer store a value that the test thread reads
        // after await, which orders the write before the read.
        final PrintService[] printedOn = new PrintService[1];
        PrintManager.PrintJobOptions options = new PrintManager.PrintJobOptions();
        // Keeps the alias from being saved as the default service; the last assertion expects the
        // default to still be the target.
        options.setPrintServiceSavedAsDefault(false);
        options.setPrintJobObserver(new PrintJobObserver() {
            public void finishedPrintJob(PrintService printService, URI uri, String jobName, boolean ok, String message) {
                finished.countDown();
            }

            public void submittedPrintJob(PrintService printService, URI uri, String jobName, boolean isPreviewing) {
                printedOn[0] = printService;
            }
        });
        PrintManager.printPrintable(new Printable() {
            public int print(Graphics g, PageFormat pf, int pageIndex) {
                // Indexes 0 and 1 exist and index 2 ends the job, so exactly two pages are
                // printed, as the page-marker count expects.
                if (pageIndex >= 2) return NO_SUCH_PAGE;
                g.drawString("Page " + (pageIndex + 1), 100, 100);
                return PAGE_EXISTS;
            }
        }, set, alias, options);
        // The timeout makes a job that never finishes fail the test instead of hanging it.
        assertTrue(finished.await(20, TimeUnit.SECONDS));
        assertSame(alias, printedOn[0]);
        String postscript = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(postscript.startsWith("%!PS"));
        // With limit -1 the split keeps trailing empty pieces, so the piece count minus one is the
        // marker count; "x%%Page:a%%Page:" gives 3 pieces, so 2 pages.
        assertEquals(2, postscript.split("%%Page:", -1).length - 1);

        // an unregistered alias disappears from the lookups
        PrintServiceRegistry.unregisterPrintService(name);
        assertNull(PrintServiceRegistry.lookupPrintService(name));
        // Unregistering hides the alias from normal lookup, but this variant still finds the same
        // instance.
        assertSame(alias, PrintServiceRegistry.lookupPrintServiceEvenIfUnregisted(name));
        assertSame(target, PrintManager.getDefaultPrintService());
    }

    @Test
    public void aliasWithoutInfoOrModelDoesNotTakeThoseOfItsTarget() {
        // The target is itself an alias with info and model set, so any inheritance by the outer
        // alias would show up in the assertions.
        PrintService target = new AliasPrintServiceWrapper("Target", PrintManager.getDefaultPrintService());
        ((AliasPrintServiceWrapper) target).setPrinterInfo("Target info");
        ((AliasPrintServiceWrapper) target).setPrinterMakeAndModel("Target model");
        AliasPrintServiceWrapper alias = new AliasPrintServiceWrapper("Z Dorsal Fin", target);

        assertNull(alias.getAttribute(PrinterInfo.class));
        assertNull(alias.getAttributes().get(PrinterMakeAndModel.class));
        // An alias whose accepting-jobs state was never set reports ACCEPTING_JOBS.
        assertSame(PrinterIsAcceptingJobs.ACCEPTING_JOBS, alias.getAttribute(PrinterIsAcceptingJobs.class));
        // A new alias with the same name and target is equal; the next line shows that a different
        // target breaks equality.
        assertEquals(new AliasPrintServiceWrapper("Z Dorsal Fin", target), alias);
        assertTrue(!alias.equals(new AliasPrintServiceWrapper("Z Dorsal Fin", PrintManager.getDefaultPrintService())));
    }
}
