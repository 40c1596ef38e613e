import java.awt.Color
import javax.swing.*

// Positional selectors choose the components a style attaches to; on: [...] and a(...) the
// run-time conditions that activate it.
s(name("form")) {
	background = Color.white
	// ch: a descendant style, for the labels below the form
	ch(JLabel) { text = "Click the button" }
}

select(javaClass(JLabel).and(childOf(name("form")))) {
	opaque = true
	foreground = Color.darkGray
	a("highlight") { background = anim(Color.yellow, over: "300 milliseconds") }
}

s(JTextField, directDescendantOf(styleClass("form").or(name("form")))) {
	columns = 12
	toolTipText = "Changes colour when it has the focus"
	activate(onFocus()) { background = new Color(255, 255, 210) }
	a(onBlur()) { background = Color.white }
}

s(JButton) {
	a(mouseOver()) { foreground = animate(Color.blue, over: "200 milliseconds") }
	a(mouseOut()) { foreground = Color.black }
	a(mouseDown()) { foreground = Color.red }
	a(mouseUp()) { toolTipText = "Toggles the highlight of the label" }
}

s(JPanel) {
	// child: a style for the buttons below a panel, looked at again whenever their text changes
	child(JButton, on: [bind("text")]) { focusPainted = false }
}
