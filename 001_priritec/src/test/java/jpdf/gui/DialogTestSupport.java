package jpdf.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import jpdf.manage.PrintManager;

import priritec.system.manage.BasicApplicationManager;
import priritec.system.manage.ErrorHandler;

/**
 * Opens modal JPDF dialogs from a test: starts the environment once, shows a dialog on the
 * event thread, finds its components and collects the errors the dialogs report.
 */
public final class DialogTestSupport {

    /** The errors handed to the application's error handler (no error dialog pops up). */
    public static final List<Throwable> errors = Collections.synchronizedList(new ArrayList<Throwable>());

    private DialogTestSupport() {
    }

    /** Starts the JPDF environment (once per JVM) and routes its errors into {@link #errors}. */
    public static void startEnvironment() throws Exception {
        // The environment starts once per JVM; later test classes in the same JVM reuse it.
        if (!BasicApplicationManager.isInitialized()) {
            PrintManager.initializeEnvironment();
        }
        // Set on every call, so each test class's errors go into the shared list.
        BasicApplicationManager.setErrorHandler(new ErrorHandler() {
            // Only the error message is kept; the global message is dropped.
            public void displayErrorMessage(String globalMessage, String errorMessage) { errors.add(new Exception(errorMessage)); }
            public void handleError(Throwable throwable, boolean convertToWarning) { errors.add(throwable); }
            public void handleUncaughtError(Throwable throwable) { errors.add(throwable); }
        });
        // Cleared after the handler is set, so errors from an earlier class do not fail the next
        // class's checks.
        errors.clear();
    }

    /** A visible frame to own the dialogs. */
    public static JFrame createOwner() throws Exception {
        return onEdt(new Callable<JFrame>() {
            public JFrame call() {
                JFrame frame = new JFrame("owner");
                frame.setBounds(0, 0, 200, 100);
                frame.setVisible(true);
                return frame;
            }
        });
    }

    /** Builds a (modal) window on the event thread, shows it there, and waits until it is on screen. */
    public static <W extends Window> W show(final Callable<W> factory) throws Exception {
        // Holds either the window or the Throwable from building it, so one reference carries both
        // outcomes.
        final AtomicReference<Object> made = new AtomicReference<Object>();
        // invokeLater, not invokeAndWait: setVisible on a modal dialog blocks until the dialog
        // closes, and the test thread would block with it.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try {
                    W window = factory.call();
                    made.set(window);
                    window.setVisible(true);
                }
                catch (Throwable t) {
                    made.set(t);
                }
            }
        });
        // Polls every 50 ms for at most 15 s.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Object value = made.get();
            if (value instanceof Throwable) {
                throw new AssertionError("The window could not be built", (Throwable)value);
            }
            if ((value != null) && ((Window)value).isShowing()) {
                // An empty task through the event queue lets every event queued before it finish
                // before the test touches the window.
                SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });
                @SuppressWarnings("unchecked")
                W window = (W)value;
                return window;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("The window did not show");
    }

    /** Waits until a showing dialog whose title contains the text appears. */
    public static Window awaitWindow(String titlePart) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            for (Window window : Window.getWindows()) {
                // A null title becomes "null" through String.valueOf instead of throwing.
                if (window.isShowing() && (window instanceof java.awt.Dialog)
                        && String.valueOf(((java.awt.Dialog)window).getTitle()).contains(titlePart)) {
                    return window;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No window titled \"" + titlePart + "\" appeared");
    }

    /** Waits until a showing window of the class appears. */
    public static <W extends Window> W awaitWindow(Class<W> type) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && type.isInstance(window)) {
                    return type.cast(window);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No " + type.getSimpleName() + " appeared");
    }

    /** Waits until the window is closed. */
    public static void awaitClosed(Window window) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Leaves the loop as soon as the window stops showing; the check after it tells a timeout
        // from a close.
        while (window.isShowing() && (System.currentTimeMillis() < end)) {
            Thread.sleep(50);
        }
        if (window.isShowing()) {
            throw new AssertionError("The window is still open: " + window);
        }
    }

    /** Runs the code on the event thread and returns its result. */
    public static <T> T onEdt(final Callable<T> code) throws Exception {
        final AtomicReference<T> result = new AtomicReference<T>();
        final AtomicReference<Exception> failure = new AtomicReference<Exception>();
        // Exceptions are caught on the event thread and rethrown here unwrapped; an Error escapes,
        // and invokeAndWait reports it as an InvocationTargetException.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    result.set(code.call());
                }
                catch (Exception e) {
                    failure.set(e);
                }
            }
        });
        if (failure.get() != null) {
            throw failure.get();
        }
        // null when the code returns null, as the Void callables do.
        return result.get();
    }

    /** Clicks the button later on the event thread, so that a modal window it opens does not block the test. */
    public static void clickLater(final AbstractButton button) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // doClick(0) fires the click without keeping the button pressed for a visible
                // interval.
                button.doClick(0);
            }
        });
    }

    /** All components of the class under the container, in layout order. */
    public static <C extends Component> List<C> findAll(Container container, Class<C> type) {
        // Depth-first, each component before its children, in getComponents order.
        List<C> found = new ArrayList<C>();
        collect(container, type, found);
        return found;
    }

    /** The first component of the class under the container. */
    public static <C extends Component> C find(Container container, Class<C> type) {
        List<C> found = findAll(container, type);
        if (found.isEmpty()) {
            throw new AssertionError("No " + type.getSimpleName() + " in " + container.getClass().getName());
        }
        // The first match in depth-first order; callers rely on that order.
        return found.get(0);
    }

    /** The first button under the container whose text is the given one. */
    public static AbstractButton button(Container container, String text) {
        for (AbstractButton button : findAll(container, AbstractButton.class)) {
            // Exact text match; a button with null text never matches.
            if (text.equals(button.getText())) {
                return button;
            }
        }
        throw new AssertionError("No button \"" + text + "\"");
    }

    private static <C extends Component> void collect(Container container, Class<C> type, List<C> found) {
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            if (component instanceof Container) {
                collect((Container)component, type, found);
            }
        }
    }
}
