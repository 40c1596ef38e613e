/*
 * Checks stylesheets applied to a fixed tree: _panel holds _label and _inner, and _inner holds
 * _button and _field. Each test applies a script to _panel through apply, then sets names, style
 * classes, events or tree changes on the test thread and reads component properties straight away.
 * It covers selectors and their combinations, style classes turning styles on and off, triggers
 * from mouse, focus and property changes, nested styles, and how applied styles follow components
 * added to or removed from the tree.
 */
package css;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class StylingTest extends StyleTestSupport {
	JPanel _panel = new JPanel();
	JPanel _inner = new JPanel();
	JLabel _label = new JLabel("original");
	JButton _button = new JButton("button");
	JTextField _field = new JTextField(5);

	/**
	 * Built in the constructor; JUnit makes a new instance for each test by default, so every test
	 * starts with fresh components.
	 */
	StylingTest() {
		_panel.add(_label);
		_panel.add(_inner);
		_inner.add(_button);
		_inner.add(_field);
	}

	Stylesheet apply(String script) throws Exception {
		Stylesheet sheet = load(script);
		sheet.applyTo(_panel);
		return sheet;
	}

	static void mouse(JComponent c, int id) {
		// The event has time 0, no modifiers, position (1, 1), one click and button 1;
		// dispatchEvent runs the listeners before returning, so the next assertion sees their
		// effect.
		c.dispatchEvent(new MouseEvent(c, id, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	void appliesToTheTreeAndFollowsItsChanges() throws Exception {
		Stylesheet sheet = apply("s(JLabel) { text = 'styled' }\ns(JButton) { toolTipText = 'tip' }\ns(JTextField) { columns = 9 }");
		assertEquals("styled", _label.getText());
		assertEquals("tip", _button.getToolTipText());
		assertEquals(9, _field.getColumns());
		assertSame(sheet, CssHelper.getStylesheet(_button));
		// apply was called once, on _panel, so one application point is recorded.
		assertEquals(1, sheet.getApplicationPoints().size());

		JLabel later = new JLabel("later");
		_inner.add(later);
		// A label added after the stylesheet was applied is styled on addition.
		assertEquals("styled", later.getText());
		_panel.remove(_label);
		// Taking the label out of the tree gives back its original text.
		assertEquals("original", _label.getText());
	}

	@Test
	void selectors() throws Exception {
		// The name and style class are set before the stylesheet is applied, so its selectors see
		// them at once.
		_button.setName("ok");
		CssHelper.addStyleClass(_field, "big");
		apply("s(javaClass(JButton)) { text = 'class' }\n"
				+ "s('big') { columns = 11 }\n"
				+ "s(name('ok').and(styleClass('none').or(javaClass(JButton)))) { toolTipText = 'name' }\n"
				+ "s(JComponent, childOf(name('never').or(javaClass(JPanel)))) { background = Color.red }\n"
				+ "s(JLabel, directDescendantOf(javaClass(JPanel))) { toolTipText = 'direct' }");
		assertEquals("class", _button.getText());
		assertEquals(11, _field.getColumns());
		// styleClass('none') fails, but javaClass(JButton) holds, so the or, and with it the and,
		// matches.
		assertEquals("name", _button.getToolTipText());
		assertEquals(Color.red, _field.getBackground());
		assertEquals("direct", _label.getToolTipText());
		// The field gets no tooltip: it is not a JLabel and has no name 'ok'.
		assertNull(_field.getToolTipText());
	}

	@Test
	void directDescendantOfSkipsGrandchildrenThatChildOfMatches() throws Exception {
		_panel.setName("top");
		apply("s(JButton, childOf(name('top'))) { text = 'child' }\ns(JTextField, directDescendantOf(name('top'))) { text = 'direct' }");
		assertEquals("child", _button.getText());
		// _field is a grandchild of 'top', so directDescendantOf fails and the text stays empty,
		// while childOf still matches the grandchild _button.
		assertEquals("", _field.getText());
	}

	@Test
	void styleClassesActivateAndDeactivate() throws Exception {
		apply("a('big') { text = 'big' }\ns(JLabel, on: ['huge']) { text = 'huge' }");
		CssHelper.addStyleClass(_label, "big");
		CssHelper.enableStyleClass(_label, true, "huge");
		// With both classes on, the text is 'huge'.
		assertEquals("huge", _label.getText());
		// Removing a class the label doesn't have changes nothing.
		CssHelper.removeStyleClass(_label, "absent");
		assertEquals("huge", _label.getText());
		CssHelper.enableStyleClass(_label, false, "huge");
		assertEquals("big", _label.getText());
		CssHelper.removeStyleClass(_label, "big");
		assertEquals("original", _label.getText());
	}

	@Test
	void twoStylesRemovedInEitherOrderGiveTheOriginalBack() throws Exception {
		apply("a('one') { text = 'one' }\na('two') { text = 'two' }");
		// Two passes: one removes 'one' first, the other 'two' first, and each must end at the
		// original text.
		for (String first : new String[] {"one", "two"}) {
			CssHelper.addStyleClass(_label, "one");
			CssHelper.addStyleClass(_label, "two");
			CssHelper.removeStyleClass(_label, first);
			CssHelper.removeStyleClass(_label, first.equals("one") ? "two" : "one");
			assertEquals("original", _label.getText());
		}
	}

	@Test
	void triggers() throws Exception {
		apply("s(JButton) {\n"
				+ " a(mouseOver()) { toolTipText = 'over' }\n a(mouseOut()) { toolTipText = 'out' }\n"
				+ " a(mouseDown()) { text = 'down' }\n a(mouseUp()) { text = 'up' }\n}\n"
				+ "s(JTextField) { a(onFocus()) { text = 'focus' }\n a(onBlur()) { text = 'blur' } }\n"
				+ "s(JLabel, on: [name('named')]) { toolTipText = 'named' }\n"
				+ "s(JLabel, on: [bind('text'), new css.selectors.AbstractSelector() {\n"
				+ " boolean select(JComponent c) { c.text == 'go' }\n boolean isStaticOnly() { false } }]) { background = Color.red }");
		// Before any event, the mouseOut and mouseUp styles are already in effect.
		assertEquals("out", _button.getToolTipText());
		assertEquals("up", _button.getText());
		mouse(_button, MouseEvent.MOUSE_ENTERED);
		assertEquals("over", _button.getToolTipText());
		mouse(_button, MouseEvent.MOUSE_PRESSED);
		assertEquals("down", _button.getText());
		mouse(_button, MouseEvent.MOUSE_RELEASED);
		mouse(_button, MouseEvent.MOUSE_EXITED);
		assertEquals("up", _button.getText());
		assertEquals("out", _button.getToolTipText());

		assertEquals("blur", _field.getText());
		// Calls the field's focus listeners directly rather than asking for real focus.
		for (FocusListener l : _field.getFocusListeners()) l.focusGained(new FocusEvent(_field, FocusEvent.FOCUS_GAINED));
		assertEquals("focus", _field.getText());

		// The name is set after application, so the style turns on when the name changes.
		_label.setName("named");
		assertEquals("named", _label.getToolTipText());
		// bind('text') makes text changes re-check the anonymous selector, which matches once the
		// text is 'go'.
		_label.setText("go");
		assertEquals(Color.red, _label.getBackground());
	}

	@Test
	void nestedStyles() throws Exception {
		CssHelper.addStyleClass(_inner, "form");
		apply("s(JPanel, on: ['active']) {\n a('form')\n a('busy') { toolTipText = 'busy' }\n ch(JButton) { text = 'inside' }\n}");
		CssHelper.addStyleClass(_inner, "busy");
		// 'busy' is present, but with 'active' off neither sub-style takes effect.
		assertNull(_inner.getToolTipText(), "a sub-style is active only while its parent is");
		assertEquals("button", _button.getText());

		CssHelper.addStyleClass(_inner, "active");
		assertEquals("busy", _inner.getToolTipText());
		assertEquals("inside", _button.getText());
		CssHelper.addStyleClass(_panel, "active");
		// _panel has 'active' but neither 'form' nor 'busy'.
		assertNull(_panel.getToolTipText(), "the bodiless a('form') narrows what the style attaches to");

		// Taking 'active' away turns both sub-styles off again.
		CssHelper.removeStyleClass(_inner, "active");
		assertNull(_inner.getToolTipText());
		assertEquals("button", _button.getText());
	}
}
