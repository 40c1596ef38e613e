/*
 * Checks the injector's StylesheetLoader and the StylesheetParser: loading from files and jar
 * entries, returning one cached stylesheet per source, error messages, reuse of a parser after a
 * failure, and periodic reloading. Scripts are written to the per-test temporary directory through
 * write, which puts the Swing and Color imports before them.
 */
package css;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import css.loader.StylesheetParser;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import net.model3.lang.TimeDuration;
import net.model3.newfile.File;

class LoaderTest extends StyleTestSupport {
	@Test
	void loadsAFileOnce() throws Exception {
		Path path = write("once.groovy", "s(JLabel) { text = 'one' }\ns(JButton) { text = 'two' }");
		Stylesheet sheet = loader().load(new File(path.toString()));
		assertEquals(2, sheet.getStyles().size());
		// The second load names the same file by URL instead of a File, and must return the
		// instance cached by the first.
		assertSame(sheet, loader().load(path.toUri().toURL()));
	}

	@Test
	void failingScriptNamesItsPath() throws Exception {
		Path path = write("broken.groovy", "throw new IllegalStateException('broken')");
		RuntimeException e = assertThrows(RuntimeException.class, () -> loader().load(new File(path.toString())));
		// Compared with the canonical form of the path, the one the message must contain.
		assertTrue(e.getMessage().contains(path.toFile().getCanonicalPath()), e.getMessage());
	}

	@Test
	void aParserUsedAgainAfterAFailingBlockFillsTheNewStylesheet() throws Exception {
		StylesheetParser parser = new StylesheetParser();
		Path broken = write("block.groovy", "s(JLabel) { throw new IllegalStateException('broken') }");
		// The exception thrown inside the style block reaches the caller as an
		// IllegalStateException.
		assertThrows(IllegalStateException.class, () -> parser.parse(new File(broken.toString())));
		Path good = write("good.groovy", "s(JLabel) { text = 'good' }");
		// The same parser then yields a stylesheet with only the new file's one style, so nothing
		// from the failed block carries over.
		assertEquals(1, parser.parse(new File(good.toString())).getStyles().size());
	}

	@Test
	void loadsFromAJar() throws Exception {
		Path jar = _dir.resolve("styles.jar");
		// Closing the stream at the end of the try block finishes the entry and the archive before
		// the jar is read.
		try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar))) {
			out.putNextEntry(new ZipEntry("styles/sheet.groovy"));
			out.write("s(javax.swing.JLabel) { text = 'from the jar' }".getBytes("UTF-8"));
		}
		// A jar URL is the jar file's URI, then "!/", then the entry path inside it.
		Stylesheet sheet = loader().load(new URL("jar:" + jar.toUri() + "!/styles/sheet.groovy"));
		JLabel label = new JLabel();
		sheet.applyTo(label);
		assertEquals("from the jar", label.getText());
	}

	@Test
	void reloadsEditedFilesAndKeepsStylesWhenAnEditFails() throws Exception {
		Path path = write("reload.groovy", "s(JLabel) { text = 'before' }");
		JLabel label = new JLabel();
		onEdt(() -> loader().load(new File(path.toString())).applyTo(label));
		loader().startStylesheetReloaderThread(new TimeDuration("100 milliseconds"));

		write("reload.groovy", "s(JLabel) { text = 'after' }");
		// Moving the modification time two seconds ahead makes the change visible even where the
		// file system keeps times in whole seconds.
		path.toFile().setLastModified(System.currentTimeMillis() + 2000);
		assertTrue(await(() -> "after".equals(label.getText())));

		write("reload.groovy", "s(JLabel) { text = 'broken' }\nthrow new IllegalStateException()");
		path.toFile().setLastModified(System.currentTimeMillis() + 4000);
		long edited = path.toFile().lastModified();
		// Waits until the loader has recorded the edited time, showing the failing script was
		// read, before checking that the label kept its earlier text.
		assertTrue(await(() -> loader()._loadedStylesheets.values().stream().anyMatch(source -> source._lastModified == edited)));
		onEdt(() -> assertEquals("after", label.getText()));
		JLabel later = new JLabel();
		// The stylesheet kept for the label must still be the one that sets 'after', shown by
		// applying it to a new label.
		onEdt(() -> CssHelper.getStylesheet(label).applyTo(later));
		assertEquals("after", later.getText());
	}

	@Test
	void parserMainReadsTheSample() {
		// With no arguments, main reads the sample stylesheet.
		assertDoesNotThrow(() -> StylesheetParser.main(new String[0]));
	}
}
