package css;

import css.impl.StyleImpl;

import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

/**
 * Internal representation of a style
 *
 */
public interface Style {
	/**
	 * NoStyle instance. It holds the original (non-CSS) value
	 * at the bottom of each property value stack, so that the
	 * value can be restored when all styles are removed.
	 */
	public static final Style NO_STYLE = new StyleImpl();
	
    /**
     * This method is called by the framework to attach this style (when it is present in
     * the selector list of one of the loaded stylesheets)
     * @param c
     * @return
     */
    boolean attach(JComponent c);
    
    /**
     * Detach this style from the component. Called by the framework when this style is no 
     * longer applicable to the given component.
     * @param c
     */
    void detach(JComponent c);
    
    /**
     * Property name to value. A value may be a ValueSetter, such as an AnimationDefinition,
     * instead of a plain value.
     */
    Map<String, Object> getValues();
    
    Stylesheet getStylesheet();

	List<Style> getSubStyles();
	Style getParent();
	
	/**
     * called by the framework to determine whether this style
     * should be made active in this context.
     * The implementee can rely on the style being already attached
     * (attach() was already called). 
     * @param c
     * @return 
     */
    boolean isActivatable(JComponent c);

	/**
	 * Styles that get attached to every descendant component while this style is active.
	 */
	List<Style> getDescendantStyles();
	void detachAll();
}
