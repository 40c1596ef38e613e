package css.component;

import javax.swing.JComponent;

/**
 * Set the given propertyName on the given component.
 * Animations and other indirect property implementors implement 
 * this interface in order to get a chance to inject the 
 * property value after some intermediate performing work
 */
public interface ValueSetter {
    /**
     * ComponentWrapper.setProperty calls this and passes the setter itself as the value.
     */
    void setValue(JComponent component, String propertyName, Object value);
}
