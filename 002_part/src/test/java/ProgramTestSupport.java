import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import jpdf.manage.PrintManager;
import priritec.system.manage.BasicApplicationManager;

/**
 * Drives the preview programs as a user does: starts them by their main method,
 * presses their buttons, finds the windows those open, and reads the pages that
 * the stand-in printer writes.
 */
final class ProgramTestSupport {

   /**
    * Every wait here gives up after 30 s; the screen wait takes a third, CloseWindow half.
    */
   static final long TIMEOUT_MILLIS = 30000;

   private ProgramTestSupport() {
   }

   /**
    * Starts a program by its main method and returns its shown window. The
    * environment is started once per JVM: a second program meets the library's
    * warning about it, which is closed here. The default attributes are reset
    * first, since both programs' printers share them.
    */
   static <T extends JFrame> T startProgram(Runnable main, Class<T> frameClass) throws Exception {
      // Read before main starts, since main brings the environment up.
      boolean environmentUp = BasicApplicationManager.isInitialized();
      Thread mainThread = new Thread(main, "main of " + frameClass.getName());

      PrintManager.resetDefaultAttributeSet();
      mainThread.start();

      if (environmentUp) {
         final Window warning = waitForWindow(w -> (w instanceof Dialog)
            && "JPDF Environment Initialization".equals(((Dialog)w).getTitle()));
         SwingUtilities.invokeAndWait(() -> warning.dispose());
      }

      // A main still running after the time limit does not fail here; the window wait below
      // decides.
      mainThread.join(TIMEOUT_MILLIS);

      return (frameClass.cast(waitForWindow(frameClass::isInstance)));
   }

   static <T extends Window> T waitForWindow(Class<T> windowClass) throws InterruptedException {
      return (windowClass.cast(waitForWindow(windowClass::isInstance)));
   }

   static Window waitForWindow(Predicate<Window> wanted) throws InterruptedException {
      long end = System.currentTimeMillis() + TIMEOUT_MILLIS;

      while (System.currentTimeMillis() < end) {
         for (Window window : Window.getWindows()) {
            if (window.isShowing() && wanted.test(window)) {
               return (window);
            }
         }
         Thread.sleep(50);
      }

      throw new AssertionError("no window came up");
   }

   /**
    * Presses the button with the given text or tool tip, later on the event
    * thread, so that a modal dialog it opens does not hold the caller.
    */
   static void pressLater(Container container, String text) {
      final AbstractButton button = findButton(container, text);

      if (button == null) {
         throw new AssertionError("no button " + text);
      }
      SwingUtilities.invokeLater(() -> button.doClick());
   }

   static AbstractButton findButton(Container container, String text) {
      for (Component child : container.getComponents()) {
         // Matches text or tool tip, depth first; a button that does not match is searched inside
         // too.
         if ((child instanceof AbstractButton) && (text.equals(((AbstractButton)child).getText())
               || text.equals(((AbstractButton)child).getToolTipText()))) {
            return ((AbstractButton)child);
         }
         if (child instanceof Container) {
            AbstractButton button = findButton((Container)child, text);

            if (button != null) {
               return (button);
            }
         }
      }
      return (null);
   }

   /**
    * Waits until the window's button action has returned: the frames show the
    * wait cursor while it runs.
    */
   static void waitForDefaultCursor(Frame frame) throws Exception {
      long end = System.currentTimeMillis() + TIMEOUT_MILLIS;

      while (frame.getCursor().getType() != Cursor.DEFAULT_CURSOR) {
         if (System.currentTimeMillis() > end) {
            throw new AssertionError("the button action did not return");
         }
         Thread.sleep(50);
      }
      // Runs after any events the action queued before it returned.
      SwingUtilities.invokeAndWait(() -> { });
   }

   static File printerFolder() {
      // The child JVM of runAndCloseWindow gets the same folder through this property.
      File folder = new File(System.getProperty("standin.printer.dir", System.getProperty("java.io.tmpdir")));

      // Made if missing, so that list below has a folder to read.
      folder.mkdirs();
      return (folder);
   }

   static Set<String> printFiles() {
      String[] names = printerFolder().list((dir, name) -> name.endsWith(".ps"));

      return (new HashSet<>(Arrays.asList(names)));
   }

   /**
    * Waits for a PostScript file that was not there before and is complete, and
    * returns its pages.
    */
   static List<String> waitForPrintedPages(Set<String> before) throws Exception {
      long end = System.currentTimeMillis() + TIMEOUT_MILLIS;

      while (System.currentTimeMillis() < end) {
         for (String name : printFiles()) {
            if (!before.contains(name)) {
               // ISO-8859-1 maps every byte to one char, so no byte fails to decode.
               String text = new String(Files.readAllBytes(new File(printerFolder(), name).toPath()),
                  StandardCharsets.ISO_8859_1);

               // A file still being written lacks %%EOF and is read again next round.
               if (text.trim().endsWith("%%EOF")) {
                  List<String> pages = new ArrayList<>(Arrays.asList(text.split("%%Page: ")));

                  // The piece before the first page marker is the prolog, not a page.
                  pages.remove(0);
                  return (pages);
               }
            }
         }
         Thread.sleep(100);
      }
      throw new AssertionError("nothing was printed");
   }

   /** Returns the texts that a PostScript page shows, in the order they are drawn. */
   static List<String> shownTexts(String page) {
      List<String> texts = new ArrayList<>();
      // A lowercase hex string, three numbers, then S; two hex digits give one byte, as 41 gives
      // A.
      Matcher matcher = Pattern.compile("<([0-9a-f]+)>\\s+[-\\d.]+\\s+[-\\d.]+\\s+[-\\d.]+\\s+S\\b").matcher(page);

      while (matcher.find()) {
         String hex = matcher.group(1);
         byte[] bytes = new byte[hex.length() / 2];

         for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte)Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
         }
         texts.add(new String(bytes, StandardCharsets.ISO_8859_1));
      }
      return (texts);
   }

   /** Counts the pixels within the given rows whose colour the predicate accepts. */
   static int countPixels(BufferedImage image, double fromRow, double toRow, Predicate<int[]> rgb) {
      int count = 0;

      // Rows are fractions of the height, cut down: height 1000 with 0.9 to 1.0 covers rows 900 to
      // 999.
      for (int y = (int)(fromRow * image.getHeight()); y < (int)(toRow * image.getHeight()); y++) {
         for (int x = 0; x < image.getWidth(); x++) {
            int pixel = image.getRGB(x, y);

            if (rgb.test(new int[] {(pixel >> 16) & 0xff, (pixel >> 8) & 0xff, pixel & 0xff})) {
               count++;
            }
         }
      }
      return (count);
   }

   /**
    * Waits until the preview's pages are painted on the screen: most of what the
    * viewport of its page view shows is paper white.
    */
   static void waitForPagesOnScreen(Container preview) throws Exception {
      long end = System.currentTimeMillis() + TIMEOUT_MILLIS / 3;
      Robot robot = new Robot();
      JViewport viewport = null;

      // Only direct children are looked at; the last scroll pane found is used.
      for (Component child : preview.getComponents()) {
         if (child instanceof JScrollPane) {
            viewport = ((JScrollPane)child).getViewport();
         }
      }
      while (true) {
         Rectangle area = new Rectangle(viewport.getLocationOnScreen(), viewport.getSize());
         BufferedImage screen = robot.createScreenCapture(area);

         // More than a quarter of the captured pixels must be pure white.
         if (countPixels(screen, 0.0, 1.0, rgb -> rgb[0] == 255 && rgb[1] == 255 && rgb[2] == 255)
               > screen.getWidth() * screen.getHeight() / 4) {
            return;
         }
         if (System.currentTimeMillis() > end) {
            throw new AssertionError("the pages are not shown on the screen");
         }
         Thread.sleep(100);
      }
   }

   /**
    * Starts the program in a JVM of its own in the given working folder, closes
    * its window, and returns its exit code and output.
    */
   static Object[] runAndCloseWindow(Class<?> program, File folder) throws Exception {
      String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
      String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
      // Opens JDK-internal packages to the program's code and points its printer at this folder.
      List<String> command = new ArrayList<>(Arrays.asList(java,
         "--add-exports", "java.desktop/sun.print=ALL-UNNAMED",
         "--add-exports", "java.desktop/sun.java2d=ALL-UNNAMED",
         "--add-exports", "java.desktop/com.sun.java.swing.plaf.motif=ALL-UNNAMED",
         "-Dstandin.printer.dir=" + printerFolder().getAbsolutePath(),
         "-cp", classPath, CloseWindow.class.getName(), program.getName()));
      Process process = new ProcessBuilder(command).directory(folder).redirectErrorStream(true).start();
      // Reading to the end first keeps the child from blocking on a full pipe; the stream ends
      // when the child closes it, normally at exit.
      String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);

      process.waitFor(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
      // exitValue throws if the child still runs after the wait.
      return (new Object[] {process.exitValue(), output});
   }

   /** Starts a program, closes its window as a user does, and waits for it to end. */
   static final class CloseWindow {

      public static void main(String[] args) throws Exception {
         // The cast passes the empty array as the one argument, not as the varargs array.
         Class.forName(args[0]).getMethod("main", String[].class).invoke(null, (Object)new String[0]);

         final JFrame frame = (JFrame)waitForWindow(w -> w instanceof JFrame);

         SwingUtilities.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
         // If the close has not ended the JVM within 15 s, exit code 3 reports it.
         Thread.sleep(TIMEOUT_MILLIS / 2);
         System.out.println("The program did not exit.");
         System.exit(3);
      }

   }

}
