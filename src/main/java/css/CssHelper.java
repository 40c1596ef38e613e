package css;

import css.component.ComponentWrapper;

import java.awt.Component;

import javax.swing.JComponent;

import net.model3.lang.ObjectX;
import net.model3.logging.Logger;
import net.model3.logging.LoggerHelper;

/**
 * Static helpers that go through the per-component ComponentWrapper. Any Component that is not a
 * JComponent makes the add and remove methods throw a RuntimeException.
 */
public final class CssHelper {
	private static final Logger logger = LoggerHelper.getLogger();
    
    /**
     * Add a style class to the given component
     * @param component
     * @param styleClass the name of the style class
     */
	public static void addStyleClass(Component component, String styleClass) {
		logger.trace("added style {} to {}", styleClass, ObjectX.identityToString(component));
        // This re-evaluates all attached styles, even when the class was already present.
        ComponentWrapper.get(component).addStyleClass(styleClass);
    }
    
    /**
     * Enable the specified style class on this component
     * @param component component to apply this style on
     * @param enabled true if this style class should be applied
     * @param styleClass name of the style class
     */
    public static void enableStyleClass(Component component, boolean enabled, String styleClass) {
        if (enabled) {
            addStyleClass(component, styleClass);
        } else {
            removeStyleClass(component, styleClass);
        }
    }
    
    /**
     * Remove a style class from the given component
     * @param component
     * @param styleClass the name of the style class to remove
     */
    public static void removeStyleClass(Component component, String styleClass) {
        // Styles are re-evaluated and the trace is logged only when the class was actually
        // present.
        if (ComponentWrapper.get(component).removeStyleClass(styleClass)) {
			logger.trace("removed style {} to {}", styleClass, ObjectX.identityToString(component));
        }
    }
    
    /**
     * retrieve the stylesheet that was used for applying styles for the given component. 
     * Note that due to context sensitive styles, the stylesheet instance returned
     * may not be the same one as the one that provided one of the active style of the given component.    

     * @param component
     * @return the stylesheet of the component or its nearest ancestor, or null if none
     */
	public static Stylesheet getStylesheet(Component component) {
		Stylesheet stylesheet = null;
		if (component instanceof JComponent) {
			stylesheet = (Stylesheet) ((JComponent)component).getClientProperty(Stylesheet.class);
		}
		if (stylesheet != null) return stylesheet;
		// The walk goes on through non-JComponent ancestors and returns the first sheet found.
		if (component.getParent() != null) return getStylesheet(component.getParent());
		return null; // not found
	}
}
