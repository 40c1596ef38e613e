package css;

import javax.swing.JComponent;

/**
 * Defines how a style should be applied to a target component
 *
 */
public interface Selector {
    /**
     * 
     * @param component
     * @return true if the style should be applied to this component
     */
    boolean select(JComponent component);
    /**
     * Called by the framework to attach the selector to a component. Use this to install any listeners
     * 
     * @param component
     */
    void attach(JComponent component);
    
    /**
     * Called by the framework to detach the selector from the component. Use to remove the 
     * listener.
     * @param component
     */
    void detach(JComponent component);
    
    /**
     * 
     * @return true if this selector matches statically only (no runtime match testing using select() needed)
     */
    boolean isStaticOnly();
}
