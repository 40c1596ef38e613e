/*
 * Builds, on the event thread, a frame whose content pane holds a panel named "form" with a label,
 * a text field and a toggle button. The stylesheet from the first argument, or a default path, is
 * loaded through the injector's loader and applied to the content pane, and the reloader is
 * started to check every second. Each button press flips _highlighted and turns the "highlight"
 * style class on the label on or off to match.
 */
package css;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.model3.guice.DependencyInjector;
import net.model3.lang.TimeDuration;
import net.model3.newfile.File;

/**
 * The library's one short example: a small window styled by a stylesheet file (the argument, or
 * the sample stylesheet). Edits to the file show in the open window.
 */
public class StylesheetExample {
	/**
	 * Kept across presses; only the action listener changes it, and that runs on the event thread.
	 */
	static boolean _highlighted;

	public static void main(final String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				JPanel form = new JPanel();
				form.setName("form");
				final JLabel label = new JLabel("Label");
				JButton button = new JButton("Toggle");
				button.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						_highlighted = !_highlighted;
						CssHelper.enableStyleClass(label, _highlighted, "highlight");
					}
				});
				form.add(label);
				form.add(new JTextField());
				form.add(button);
				JFrame frame = new JFrame("Stylesheet example");
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.getContentPane().add(form);

				StylesheetLoader loader = DependencyInjector.getInstance(StylesheetLoader.class);
				// The default path is relative, so it resolves against the working directory and
				// is found only when run from the project root.
				String path = args.length > 0 ? args[0] : "src/test/resources/stylesheet.groovy";
				// Applied before pack, so property values set by the styles count when the frame's
				// size is computed.
				loader.load(new File(path)).applyTo(frame.getContentPane());
				loader.startStylesheetReloaderThread(new TimeDuration("1 second"));
				frame.pack();
				frame.setVisible(true);
			}
		});
	}
}
