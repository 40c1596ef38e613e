/*
 * Checks that style values declared with anim or animate reach their target gradually and go back
 * to the component's own value when the style class is removed, on a label and a text field in one
 * panel. Each test adds or removes style classes on the event thread, then waits with await or
 * fixed sleeps and reads the property on the event thread. The last three tests check that a plain
 * value, applied or uncovered while an animation runs, is what remains once the animation's time
 * is over.
 */
package css;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AnimationTest extends StyleTestSupport {
	JLabel _label = new JLabel("x");
	JTextField _field = new JTextField(5);
	/**
	 * Read when the field is initialized, before any stylesheet is applied, so it holds the
	 * label's own background that removals must restore.
	 */
	Color _original = _label.getBackground();

	@BeforeEach
	void apply() throws Exception {
		// 'tint' sets the background at once, 'glow' animates it over 200 ms, and 'wide' animates
		// the column count with no duration given.
		Stylesheet sheet = load("a('tint') { background = Color.magenta }\n"
				+ "a('glow') { background = anim(Color.yellow, over: '200 milliseconds') }\n"
				+ "a('wide') { columns = animate(20) }");
		JPanel panel = new JPanel();
		panel.add(_label);
		panel.add(_field);
		onEdt(() -> sheet.applyTo(panel));
	}

	void add(String styleClass) throws Exception {
		onEdt(() -> CssHelper.addStyleClass(_label, styleClass));
	}

	void remove(String styleClass) throws Exception {
		onEdt(() -> CssHelper.removeStyleClass(_label, styleClass));
	}

	@Test
	void animatesToTheValueAndBack() throws Exception {
		add("glow");
		// Read right after adding the class, while the 200 ms animation can't yet be at yellow.
		onEdt(() -> assertTrue(!Color.yellow.equals(_label.getBackground()), "moves over time"));
		assertTrue(await(() -> Color.yellow.equals(_label.getBackground())));
		remove("glow");
		assertTrue(await(() -> _original.equals(_label.getBackground())));
		onEdt(() -> CssHelper.addStyleClass(_field, "wide"));
		// The field starts at 5 columns, so this waits for an intermediate count strictly between
		// 5 and 20 before the final value.
		assertTrue(await(() -> _field.getColumns() > 5 && _field.getColumns() < 20), "half a second by default");
		assertTrue(await(() -> _field.getColumns() == 20));
	}

	@Test
	void reverseAnimationLeavesNoEntryBehind() throws Exception {
		add("tint");
		add("glow");
		// 500 ms is longer than the 200 ms of 'glow', so the forward animation has ended before
		// the removal.
		Thread.sleep(500);
		remove("glow");
		assertTrue(await(() -> Color.magenta.equals(_label.getBackground())));
		Thread.sleep(300);
		remove("tint");
		// Asserted at once, without await, so nothing left over from the reverse animation may
		// still be changing the background.
		onEdt(() -> assertEquals(_original, _label.getBackground()));
	}

	@Test
	void plainValueSetDuringAnAnimationStays() throws Exception {
		add("glow");
		// 50 ms into the 200 ms animation, 'tint' sets magenta, and the later read shows the
		// animation did not overwrite it.
		Thread.sleep(50);
		add("tint");
		Thread.sleep(500);
		onEdt(() -> assertEquals(Color.magenta, _label.getBackground()));
	}

	@Test
	void plainValueSetDuringTheReverseAnimationStays() throws Exception {
		add("glow");
		Thread.sleep(500);
		remove("glow");
		Thread.sleep(50);
		add("tint");
		Thread.sleep(500);
		onEdt(() -> assertEquals(Color.magenta, _label.getBackground()));
	}

	@Test
	void plainValueShownByARemovalDuringTheReverseAnimationStays() throws Exception {
		add("tint");
		add("glow");
		Thread.sleep(500);
		remove("glow");
		Thread.sleep(50);
		// Removing 'tint' while the reverse animation runs uncovers the original background, which
		// must still be there afterwards.
		remove("tint");
		Thread.sleep(500);
		onEdt(() -> assertEquals(_original, _label.getBackground()));
	}
}
