package css;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.io.TempDir;

import net.model3.guice.DependencyInjector;
import net.model3.newfile.File;

/** Loads stylesheets the way a Swing program does: through the injector's loader, from a file. */
abstract class StyleTestSupport {
	@TempDir Path _dir;

	static StylesheetLoader loader() {
		return DependencyInjector.getInstance(StylesheetLoader.class);
	}

	Path write(String name, String script) throws IOException {
		return Files.writeString(_dir.resolve(name), "import javax.swing.*\nimport java.awt.Color\n" + script);
	}

	Stylesheet load(String script) throws IOException {
		return loader().load(new File(write("sheet.groovy", script).toString()));
	}

	static void onEdt(Runnable action) throws Exception {
		SwingUtilities.invokeAndWait(action);
	}

	/** Waits up to five seconds for the condition, checked on the event thread. */
	static boolean await(BooleanSupplier condition) throws Exception {
		boolean[] met = new boolean[1];
		for (int i = 0; i < 100 && !met[0]; i++) {
			onEdt(() -> met[0] = condition.getAsBoolean());
			if (!met[0]) Thread.sleep(50);
		}
		return met[0];
	}
}
