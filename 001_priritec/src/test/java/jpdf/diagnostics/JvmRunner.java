package jpdf.diagnostics;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs a main class in a new JVM (the JPDF environment starts once per JVM and some paths exit it),
 * with this JVM's class path and the exports the code needs; prints into a folder of its own.
 */
public class JvmRunner {

    /** The exit code of the run. */
    public int exitCode;

    /** What the run wrote to stdout and stderr. */
    public String output;

    /**
     * Blocks until the JVM ends or 60 s pass; the child's combined stdout and stderr go to
     * jvm-output.txt in the working directory.
     */
    public static JvmRunner run(File workDir, List<String> jvmOptions, String mainClass, String... args)
            throws IOException, InterruptedException {
        final List<String> command = new ArrayList<String>();
        command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        // --add-exports opens these internal java.desktop packages to class-path code; without
        // them module access checks reject it.
        for (String pkg : new String[] {"sun.print", "sun.java2d", "com.sun.java.swing.plaf.motif"}) {
            command.add("--add-exports");
            command.add("java.desktop/" + pkg + "=ALL-UNNAMED");
        }
        command.add("-Dstandin.printer.dir=" + workDir.getAbsolutePath());
        // Caller options come after the defaults, so a later -D for the same property takes
        // effect.
        command.addAll(jvmOptions);
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        command.add(mainClass);
        command.addAll(Arrays.asList(args));

        final File log = new File(workDir, "jvm-output.txt");
        final Process process = new ProcessBuilder(command).directory(workDir)
                .redirectErrorStream(true).redirectOutput(log).start();
        if (!process.waitFor(60, TimeUnit.SECONDS)) {
            // kill -3 makes the hung JVM write a thread dump into the log; the sleep gives it time
            // before the forced kill. Needs a kill command on the path.
            new ProcessBuilder("kill", "-3", Long.toString(process.pid())).start().waitFor();
            Thread.sleep(1000);
            process.destroyForcibly();
            throw new AssertionError("The JVM running " + mainClass + " did not end in 60 s:\n" + read(log));
        }
        final JvmRunner result = new JvmRunner();
        result.exitCode = process.exitValue();
        result.output = read(log);
        return result;
    }

    public static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), Charset.defaultCharset());
    }
}
