/*
 * Stand-in for a printer device: a print service that writes every job it gets
 * to a PostScript file through the JDK's own PostScript stream print service,
 * to the job's Destination when it has one, else into the folder named by the
 * system property standin.printer.dir (default java.io.tmpdir). Its
 * capabilities are those of the JDK's PostScript service, plus Destination.
 */
package standin.print;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.print.CancelablePrintJob;
import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.ServiceUIFactory;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.AttributeSetUtilities;
import javax.print.attribute.HashAttributeSet;
import javax.print.attribute.HashPrintJobAttributeSet;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintJobAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.Destination;
import javax.print.attribute.standard.PrinterIsAcceptingJobs;
import javax.print.attribute.standard.PrinterName;
import javax.print.attribute.standard.QueuedJobCount;
import javax.print.event.PrintJobAttributeListener;
import javax.print.event.PrintJobEvent;
import javax.print.event.PrintJobListener;
import javax.print.event.PrintServiceAttributeListener;

public class StandInPrintService implements PrintService {

    public static final String DIR_PROPERTY = "standin.printer.dir";

    private static final String POSTSCRIPT = "application/postscript";
    private static final AtomicInteger jobCount = new AtomicInteger();

    private final String name;
    private final StreamPrintServiceFactory factory;
    /** The JDK's PostScript service, asked for the capabilities. */
    private final PrintService postscript;
    private final PrintServiceAttributeSet attributes = new HashPrintServiceAttributeSet();

    public StandInPrintService(String name) {
        this.name = name;
        // Unlike a printer service of the platform, which sends jobs to a device, this one takes
        // its formats and capabilities from the first PostScript stream service factory of the JDK
        // and writes each job to a file; when no such factory is installed, the lookup returns an
        // empty array and index 0 throws ArrayIndexOutOfBoundsException.
        this.factory = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(null, POSTSCRIPT)[0];
        this.postscript = factory.getPrintService(OutputStream.nullOutputStream());
        attributes.add(new PrinterName(name, null));
        attributes.add(PrinterIsAcceptingJobs.ACCEPTING_JOBS);
        // These status values are fixed: the printer always reports that it accepts jobs and has 0
        // jobs queued, whatever jobs are running.
        attributes.add(new QueuedJobCount(0));
    }

    public String getName() { return name; }

    public DocPrintJob createPrintJob() { return new StandInPrintJob(); }

    // The printer's attributes never change, so there are no events to report.
    public void addPrintServiceAttributeListener(PrintServiceAttributeListener listener) { }

    public void removePrintServiceAttributeListener(PrintServiceAttributeListener listener) { }

    public PrintServiceAttributeSet getAttributes() { return AttributeSetUtilities.unmodifiableView(attributes); }

    public <T extends PrintServiceAttribute> T getAttribute(Class<T> category) { return category.cast(attributes.get(category)); }

    public DocFlavor[] getSupportedDocFlavors() { return postscript.getSupportedDocFlavors(); }

    public boolean isDocFlavorSupported(DocFlavor flavor) { return postscript.isDocFlavorSupported(flavor); }

    public Class<?>[] getSupportedAttributeCategories() {
        List<Class<?>> categories = new ArrayList<Class<?>>(Arrays.asList(postscript.getSupportedAttributeCategories()));
        categories.add(Destination.class);
        return categories.toArray(new Class<?>[0]);
    }

    public boolean isAttributeCategorySupported(Class<? extends Attribute> category) {
        return category == Destination.class || postscript.isAttributeCategorySupported(category);
    }

    public Object getDefaultAttributeValue(Class<? extends Attribute> category) {
        return category == Destination.class ? new Destination(new File(outputDir(), "out.ps").toURI())
                                             : postscript.getDefaultAttributeValue(category);
    }

    public Object getSupportedAttributeValues(Class<? extends Attribute> category, DocFlavor flavor, AttributeSet attrs) {
        return category == Destination.class ? getDefaultAttributeValue(category)
                                             : postscript.getSupportedAttributeValues(category, flavor, attrs);
    }

    public boolean isAttributeValueSupported(Attribute attribute, DocFlavor flavor, AttributeSet attrs) {
        return attribute instanceof Destination ? "file".equalsIgnoreCase(((Destination) attribute).getURI().getScheme())
                                                : postscript.isAttributeValueSupported(attribute, flavor, attrs);
    }

    public AttributeSet getUnsupportedAttributes(DocFlavor flavor, AttributeSet attrs) {
        return postscript.getUnsupportedAttributes(flavor, withoutDestination(attrs));
    }

    public ServiceUIFactory getServiceUIFactory() { return null; }

    public boolean equals(Object other) {
        return other instanceof StandInPrintService && ((StandInPrintService) other).name.equals(name);
    }

    public int hashCode() { return name.hashCode(); }

    public String toString() { return "Stand-in printer : " + name; }

    private static File outputDir() {
        return new File(System.getProperty(DIR_PROPERTY, System.getProperty("java.io.tmpdir")));
    }

    private static AttributeSet withoutDestination(AttributeSet attrs) {
        if (attrs == null) {
            return null;
        }
        AttributeSet copy = new HashAttributeSet(attrs);
        copy.remove(Destination.class);
        return copy;
    }

    /** The file of a job: its Destination, else a new file in the output folder. */
    private File outputFile(PrintRequestAttributeSet attrs) throws PrintException {
        Destination destination = (attrs == null) ? null : (Destination) attrs.get(Destination.class);
        if (destination == null) {
            File dir = outputDir();
            dir.mkdirs();
            String stamp = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS").format(new Date());
            return new File(dir, name.replaceAll("[^A-Za-z0-9._-]", "_") + "-" + stamp + "-" + jobCount.incrementAndGet() + ".ps");
        }
        URI uri = destination.getURI();
        if (!"file".equalsIgnoreCase(uri.getScheme())) {
            throw new PrintException("The stand-in printer writes to files only: " + uri);
        }
        return uri.isOpaque() ? new File(uri.getSchemeSpecificPart()) : new File(uri);
    }

    /**
     * A job of the stand-in printer: runs a job of the JDK's PostScript stream service
     * on the output file and, once the file is closed, passes its events on.
     */
    private class StandInPrintJob implements CancelablePrintJob {

        private final List<PrintJobListener> listeners = new ArrayList<PrintJobListener>();
        private DocPrintJob job;

        public PrintService getPrintService() { return StandInPrintService.this; }

        public synchronized PrintJobAttributeSet getAttributes() {
            return job != null ? job.getAttributes() : AttributeSetUtilities.unmodifiableView(new HashPrintJobAttributeSet());
        }

        public synchronized void addPrintJobListener(PrintJobListener listener) {
            if (listener != null) {
                listeners.add(listener);
            }
        }

        public synchronized void removePrintJobListener(PrintJobListener listener) { listeners.remove(listener); }

        // The PostScript stream job reports no attribute changes, nor does this one.
        public void addPrintJobAttributeListener(PrintJobAttributeListener listener, PrintJobAttributeSet attributes) { }

        public void removePrintJobAttributeListener(PrintJobAttributeListener listener) { }

        public void print(Doc doc, PrintRequestAttributeSet attrs) throws PrintException {
            synchronized (this) {
                if (job != null) {
                    throw new PrintException("The job has already been printed.");
                }
            }
            final List<Integer> events = Collections.synchronizedList(new ArrayList<Integer>());
            PrintRequestAttributeSet request = new HashPrintRequestAttributeSet();
            if (attrs != null) {
                request.addAll(attrs);
                request.remove(Destination.class);
            }
            PrintException failure = null;
            try (OutputStream out = new BufferedOutputStream(new FileOutputStream(outputFile(attrs)))) {
                DocPrintJob inner = factory.getPrintService(out).createPrintJob();
                synchronized (this) {
                    job = inner;
                }
                inner.addPrintJobListener(new PrintJobListener() {
                    public void printDataTransferCompleted(PrintJobEvent e) { events.add(e.getPrintEventType()); }
                    public void printJobCompleted(PrintJobEvent e) { events.add(e.getPrintEventType()); }
                    public void printJobFailed(PrintJobEvent e) { events.add(e.getPrintEventType()); }
                    public void printJobCanceled(PrintJobEvent e) { events.add(e.getPrintEventType()); }
                    public void printJobNoMoreEvents(PrintJobEvent e) { events.add(e.getPrintEventType()); }
                    public void printJobRequiresAttention(PrintJobEvent e) { events.add(e.getPrintEventType()); }
                });
                inner.print(doc, request);
            } catch (PrintException ex) {
                failure = ex;
            } catch (IOException ex) {
                failure = new PrintException(ex);
            }
            if (failure != null && events.isEmpty()) {
                events.add(PrintJobEvent.JOB_FAILED); // the file could not be written
            }
            synchronized (events) {
                for (Integer type : events) {
                    notifyListeners(type);
                }
            }
            if (failure != null) {
                throw failure;
            }
        }

        public void cancel() throws PrintException {
            DocPrintJob running;
            synchronized (this) {
                running = job;
            }
            if (running == null) {
                throw new PrintException("Job is not yet submitted.");
            }
            ((CancelablePrintJob) running).cancel();
        }

        private void notifyListeners(int type) {
            PrintJobEvent event = new PrintJobEvent(this, type);
            List<PrintJobListener> targets;
            synchronized (this) {
                targets = new ArrayList<PrintJobListener>(listeners);
            }
            for (PrintJobListener listener : targets) {
                switch (type) {
                    case PrintJobEvent.DATA_TRANSFER_COMPLETE: listener.printDataTransferCompleted(event); break;
                    case PrintJobEvent.JOB_COMPLETE: listener.printJobCompleted(event); break;
                    case PrintJobEvent.JOB_FAILED: listener.printJobFailed(event); break;
                    case PrintJobEvent.JOB_CANCELED: listener.printJobCanceled(event); break;
                    case PrintJobEvent.NO_MORE_EVENTS: listener.printJobNoMoreEvents(event); break;
                    default: listener.printJobRequiresAttention(event); break;
                }
            }
        }
    }
}
