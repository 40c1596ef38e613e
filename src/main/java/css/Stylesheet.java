/*
 * Stylesheet contract: apply to a component, list its styles and its application points.
 */
package css;

import java.awt.Component;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;

public interface Stylesheet {
	void applyTo(Component component);

	List<Style> getStyles();

	Set<JComponent> getApplicationPoints();
}
