package css.component;

import css.Style;
import css.StylesheetLoader;
import css.animate.Animation;
import css.animate.AnimationKey;

import java.awt.Component;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;

import net.model3.bean.ReflectionTool;
import net.model3.collections.ListX;
import net.model3.collections.MapX;
import net.model3.collections.SetX;
import net.model3.guice.DependencyInjector;
import net.model3.lang.Visitor;
import net.model3.logging.Logger;
import net.model3.logging.LoggerHelper;
import net.model3.swing.GuiHelper;

public class ComponentWrapper {
	private static final Logger logger = LoggerHelper.getLogger();
	/**
	 * This is resolved once when the class initialises, so the injector must be ready before the
	 * first wrapper is used.
	 */
	private static final ReflectionTool _reflectionTool = DependencyInjector.getInstance(StylesheetLoader.class).getReflectionTool();    
    
    /**
     * The wrapped Swing component
     */
    JComponent _component;
    
    /**
     * Styles that are attached to the component or its ancestors; possible candidates for being
     * activated when the isActivatable() test passes
     */
    List<Style> _attachedStyles = ListX.create();
    
    /**
     * Styles that become active when our selector is true, on this component, and on our ancestor components
     * in case we are a descendant style
     */
    Set<Style> _activeStyles = SetX.create();
    
    /**
     * Currently active property values for this component; one value per style
     */
    Map<String, StyleValueStack> _propertyValues = MapX.create();
    
    /**
     * Style classes created and added to this component 
     */
    Set<String> _styleClasses = SetX.create();
    /**
     * Created lazily. It holds, for example, the running Animation for each AnimationKey.
     */
    Map<Object, Object> _attributes;
    
    private ComponentWrapper(JComponent component) {
        _component = component;
    }

	public <T> T getAttribute(Object key) {
		return (T)getAttributes().get(key);
	}
    
    public void setAttribute(Object key, Object value) {
        getAttributes().put(key, value);
    }
    
    public void removeAttribute(Object key) {
        getAttributes().remove(key);
    }

	private Map<Object, Object> getAttributes() {
		if (_attributes == null) _attributes = MapX.create();
		return _attributes;
	}
    
    /**
     * Wrap the given style around the component. If already wrapped by this style, no action taken
     * @param style
     * @return true if wrapping was added, false if style was already present
     */
    public boolean attachStyle(Style style) {
        // Attaching does not activate anything. Activation happens in reapplyStyles or activate.
        if (_attachedStyles.contains(style)) return false;
        
        _attachedStyles.add(style);
        return true;
    }
    
    public void detachStyle(Style style) {
        if (_attachedStyles.contains(style)) {
            _attachedStyles.remove(style);
            // Detaching also deactivates the style, which restores the property values underneath.
            deactivate(style);
        }
    }
    
    /**
     * Adds active "behavior" of this style in the current context
     */
    public void activate(final Style style) {
        // Calling this on a style that is already active pushes its values to the top of each
        // stack again.
        if (style.isActivatable(_component)) {
            _activeStyles.add(style);
            for (Map.Entry<String, Object> entry : style.getValues().entrySet()) {
                // note we use our setProperty and not setValueForStyle on the propertyValueStack
                setProperty(style, entry.getKey(), entry.getValue());
            }
            // Descendant styles are attached only to the descendants that exist at this moment.
            if (style.getDescendantStyles().size() > 0) {
                GuiHelper.visitDescendants(_component, new Visitor<JComponent>() {
                    @Override
                    public void visit(JComponent child) {
                        for (Style descStyle : style.getDescendantStyles()) {
                            descStyle.attach(child);
                        }
                    }
                });
            }
        }
    }
    
    public void deactivate(final Style style) {
        if (_activeStyles.contains(style)) {
            _activeStyles.remove(style);
            // Each removal shows the next value down the stack, or animates to it.
            for (Map.Entry<String, Object> entry : style.getValues().entrySet()) {
                removeProperty(style, entry.getKey());
            }
            if (style.getDescendantStyles().size() > 0) {
                GuiHelper.visitDescendants(_component, new Visitor<JComponent>() {
                    @Override
                    public void visit(JComponent child) {
                        for (Style descStyle : style.getDescendantStyles()) {
                            descStyle.detach(child);
                        }
                    }
                });
            }
        }
    }
    
    /* for each attached style: activate it if it has become activatable,
    deactivate it if it is no longer activatable
    */
    public void reapplyStyles() {
        // isActivatable is evaluated again for every style, but only a change in state triggers
        // activate or deactivate, so values that are already applied are left alone.
        for (Style s : _attachedStyles) {
            boolean wasActivated = _activeStyles.contains(s);
            boolean shouldBeActivated = s.isActivatable(_component);
            if (wasActivated != shouldBeActivated) {
                if (shouldBeActivated) activate(s);
                else deactivate(s);
            }
        }
    }
    
    public void addStyleClass(String styleClass) {
        getStyleClasses().add(styleClass);
        reapplyStyles();
    }
    
    public boolean removeStyleClass(String styleClass) {
        if (getStyleClasses().remove(styleClass)) {
            reapplyStyles();
            return true;
        }
        return false;
    }
    
    public Set<String> getStyleClasses() {
        if (_styleClasses == null) _styleClasses = SetX.create();
        return _styleClasses;
    }
    
    public List<Style> getAttachedStyles() {
		return _attachedStyles;
	}
    
    public Set<Style> getActiveStyles() {
		return _activeStyles;
	}

    public Map<String, StyleValueStack> getPropertyValues() {
        return _propertyValues;
    }
    
    public void setProperty(Style style, String propertyName, Object value) {
        setPropertyInValueStack(style, propertyName, value);
        // Stopping the property's running animation, the previous top's or a reverse one, keeps its
        // frames from overwriting the new value.
        Animation running = getAttribute(new AnimationKey(propertyName));
        if (running != null) running.stop();
        if (value instanceof ValueSetter) { // e.g. animation or indirect property
            ((ValueSetter)value).setValue(_component, propertyName, value);
        } else {
            setPropertyDirect(propertyName, value);
        }
    }
    
    /**
     * Sets the property value in the value stack, but does not modify the original property
     * 
     * @param style
     * @param propertyName
     * @param value
     * @return the old style value, that was there before the set operation
     */
    public StyleValue setPropertyInValueStack(Style style, String propertyName, Object value) {
        // The first access records the component's current value under NO_STYLE as the bottom
        // entry.
        StyleValueStack styleValueStack = getValueStack(propertyName);
        StyleValue oldValue = styleValueStack.getCurrentValue();
        styleValueStack.setValueForStyle(style, value);
        return oldValue;
    }
    
    /**
     * Directly updates the slot of the wrapped component. Ignores animations.
     * 
     * @param propertyName
     * @param value
     */
    public void setPropertyDirect(String propertyName, Object value) {
        if (logger.isTraceEnabled()) logger.trace("setting property {} = {}", propertyName, value);
        _reflectionTool.setBeanProperty(_component, propertyName, value);
    }
    
    public void removeProperty(Style style, String propertyName) {
        StyleValueStack styleValueStack = getValueStack(propertyName);
        StyleValue currentValue = styleValueStack.getCurrentValue();
        styleValueStack.removeValueForStyle(style);
        // If the removed style was not on top, or was not present, the displayed value has not
        // changed.
        if (currentValue == styleValueStack.getCurrentValue()) return; // nothing to do
        
        Object showValue = styleValueStack.getCurrentValue().getCanonicalValue(); 
        // When the removed value was animating, the transition is reversed with the same
        // definition. It runs from the component's live value to the canonical value of the new
        // top.
        if (currentValue.isAnimated()) {
            // animated removal: we remove the currently applied animation and transition to the latest value
            currentValue.stopAnimation();
            new Animation(currentValue.getAnimationDefinition(), _component, showValue);
        } else {
            // A reverse animation still running would overwrite the value underneath.
            Animation running = getAttribute(new AnimationKey(propertyName));
            if (running != null) running.stop();
            setPropertyDirect(propertyName, showValue);
        }
    }

    StyleValueStack getValueStack(String propertyName) {
        StyleValueStack styleValueStack = getPropertyValues().get(propertyName);
        if (styleValueStack == null) {
            styleValueStack = new StyleValueStack();
            // This is read before any style has written the property, so it is the original value.
            Object value = _reflectionTool.getBeanProperty(_component, propertyName);
            styleValueStack.setValueForStyle(Style.NO_STYLE, value);
            getPropertyValues().put(propertyName, styleValueStack);
        }
        return styleValueStack;
    }

    public static final ComponentWrapper get(final Component component) {
        return get(component, true);
    }

    /**
     * One wrapper per component, kept as a client property. With create false, an unwrapped
     * component returns null.
     */
    public static final ComponentWrapper get(final Component component, boolean create) {
        if (component instanceof JComponent) {
            JComponent jc = (JComponent)component;
            ComponentWrapper wrapper = (ComponentWrapper)jc.getClientProperty(ComponentWrapper.class);
            if (wrapper == null && create) {
                wrapper = new ComponentWrapper(jc);
                jc.putClientProperty(ComponentWrapper.class, wrapper);
            }
            return wrapper;
        } else throw new RuntimeException("wrappers only for JComponents");
    }
    
    /**
     * This reads the live component, so during an animation it returns an intermediate value
     * rather than a stack value.
     */
    public Object getPropertyValue(String propertyName) {
        return _reflectionTool.getBeanProperty(_component, propertyName);
    }

	public JComponent getComponent() {
		return _component;
	}
}
