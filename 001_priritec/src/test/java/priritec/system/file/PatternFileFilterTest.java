/*
 * Tests PatternFileFilter against real files in a temporary folder: "*.txt" matches ignoring case
 * and takes its dot literally, and the two constructor flags, both false, reject hidden files and
 * folders, while both true let them in.
 */
package priritec.system.file;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;

public class PatternFileFilterTest {

	@Test
	public void thePatternMatchesNamesWithoutCaseAndDotsLiterally() throws IOException {
		File dir = Files.createTempDirectory("filter").toFile();
		File text = new File(dir, "Report 1.TXT");
		// An x where the dot belongs is rejected, so the dot is matched literally and not as any
		// character.
		File other = new File(dir, "reportxtxt");
		File hidden = new File(dir, ".hidden.txt");
		text.createNewFile();
		other.createNewFile();
		hidden.createNewFile();

		PatternFileFilter filter = new PatternFileFilter(false, false, "*.txt");
		assertTrue(filter.accept(text));
		assertFalse(filter.accept(other));
		// The name matches the pattern; the file is rejected only because it is hidden.
		assertFalse(filter.accept(hidden));
		assertFalse(filter.accept(dir));

		PatternFileFilter all = new PatternFileFilter(true, true, "*.txt");
		assertTrue(all.accept(hidden));
		assertTrue(all.accept(dir));
	}

	@Test(expected = IllegalArgumentException.class)
	public void anAtSignIsNoValidPattern() {
		// setPattern refuses a pattern containing "@" with IllegalArgumentException.
		new PatternFileFilter().setPattern("a@b");
	}
}
