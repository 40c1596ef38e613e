/*
 * Drives one property of one component from its current value toward a target over the
 * definition's duration, writing each frame straight to the component through
 * ComponentWrapper.setPropertyDirect. The constructor starts the animation at once. Each wrapper
 * holds at most one animation per AnimationKey as an attribute, and a new animation stops the one
 * it replaces. Frames bypass the style value stack; the animation is entered in the stack only
 * while its style is active, so the stack's top then refers to it.
 */
package css.animate;

import css.component.ComponentWrapper;

import java.awt.Color;
import java.awt.Component;

import org.jdesktop.animation.timing.Animator;
import org.jdesktop.animation.timing.TimingTargetAdapter;

/**
 * Single in-flight animation
 *
 */
public class Animation {
    AnimationDefinition _animationDefinition;
    Object _initialValue;
    Object _targetValue;
    ComponentWrapper _wrapper;
    Animator _animator;
    boolean _running = false;
    
    public Animation(AnimationDefinition animationDefinition, Component component, Object targetValue) {
        _animationDefinition = animationDefinition;
        _targetValue = targetValue;
        _wrapper = ComponentWrapper.get(component);
        // The start value is read from the component now, so a reversal begins wherever an
        // interrupted animation left the property.
        _initialValue = _wrapper.getPropertyValue(_animationDefinition.getPropertyName());
        // The duration is truncated to whole milliseconds for the Animator.
        _animator = new Animator((int)_animationDefinition.getDuration().inMilliseconds());
        _animator.addTarget(new TimingTargetAdapter() {
            @Override
            public void timingEvent(float fraction) {
                _wrapper.setPropertyDirect(_animationDefinition.getPropertyName(), interpolate(fraction));
            }
            
            @Override
            public void end() {
                stop();
            }
        });
        
        // The previous animation is stopped before this one registers; its stop() removes the key
        // only while the key still maps to it, so the setAttribute below is not undone.
        Animation existingAnimation = _wrapper.getAttribute(_animationDefinition.getAnimationKey());
        if (existingAnimation != null) {
            existingAnimation.stop();
        }
        
        // make this one the active animation
        _wrapper.setAttribute(_animationDefinition.getAnimationKey(), this);
        // set the new target value; a reverse animation, of a style that is no longer active, stays
        // out of the value stack
        if (_wrapper.getActiveStyles().contains(_animationDefinition.getStyle()))
            _wrapper.setPropertyInValueStack(_animationDefinition.getStyle(), _animationDefinition.getPropertyName(), this);
        // start animation
        _running = true;
        _animator.start();
    }
    
    public void stop() {
        if (!_running) return;
        _running = false;
        Animation existingAnimation = _wrapper.getAttribute(_animationDefinition.getAnimationKey());
        // An animation that has already been replaced must not remove its successor's
        // registration.
        if (existingAnimation == this) {
            _wrapper.removeAttribute(_animationDefinition.getAnimationKey());
        }
        _animator.stop();
    }
    
    /**
     * Linear blend of initial and target by fraction, truncated toward zero: initial 10, target
     * 20, fraction 0.55 gives 10 + (int)5.5 = 15. Colors blend red, green, blue and alpha each
     * this way; other value types throw.
     */
    Object interpolate(double fraction) {
        if (_initialValue instanceof Integer) {
            int initial = (Integer)_initialValue;
            return initial + (int)(((Integer)_targetValue - initial) * fraction);
        } else if (_initialValue instanceof Color) {
            Color initial = (Color)_initialValue;
            Color target = (Color)_targetValue;
            return new Color(
                    initial.getRed() + (int)((target.getRed() - initial.getRed()) * fraction),
                    initial.getGreen() + (int)((target.getGreen() - initial.getGreen()) * fraction),
                    initial.getBlue() + (int)((target.getBlue() - initial.getBlue()) * fraction),
                    initial.getAlpha() + (int)((target.getAlpha() - initial.getAlpha()) * fraction));
        } else 
            throw new IllegalArgumentException("cannot interpolate values of type " + _initialValue.getClass());
    }
    
    public AnimationDefinition getAnimationDefinition() {
        return _animationDefinition;
    }
    
    public Object getTargetValue() {
        return _targetValue;
    }
}
