/*
 * Holds the settings of an animated property value: a duration, half a second by default, two
 * curve control points taken from Interpolation.defaultCurve, and the target value. The loader
 * binds it to a style and property through resolveToStyleProperty, which also creates the key
 * naming that property's running animation on a component. As a ValueSetter it is what
 * ComponentWrapper.setProperty finds as a style's value, and setValue then starts a new Animation
 * toward the stored target.
 */
package css.animate;

import css.Style;
import css.component.ValueSetter;
import css.loader.ValueToStylePropertyBinder;

import java.awt.geom.Point2D;

import javax.swing.JComponent;

import net.model3.lang.TimeDuration;

/**
 * Represents a property value set with transition curve and duration information.
 * This object hangs off the property and is actually a ValueSetter: the ComponentWrapper
 * will call setValue() on this instance in order to start the animation.
 *
 */
public class AnimationDefinition implements ValueSetter, ValueToStylePropertyBinder {
    TimeDuration _duration = new TimeDuration("0.5 seconds");
    Point2D _controlPoint1 = Interpolation.defaultCurve.getControlPoint1();
    Point2D _controlPoint2 = Interpolation.defaultCurve.getControlPoint2();
    Object _targetValue;
    String _propertyName;
    Style _style;
    AnimationKey _animationKey;
    
    public TimeDuration getDuration() {
        return _duration;
    }
    
    public void setDuration(TimeDuration duration) {
        _duration = duration;
    }
    
    public Point2D getControlPoint1() {
        return _controlPoint1;
    }
    
    public void setControlPoint1(Point2D controlPoint1) {
        _controlPoint1 = controlPoint1;
    }
    
    public Point2D getControlPoint2() {
        return _controlPoint2;
    }
    
    public void setControlPoint2(Point2D controlPoint2) {
        _controlPoint2 = controlPoint2;
    }
    
    public Object getTargetValue() {
        return _targetValue;
    }
    
    public void setTargetValue(Object targetValue) {
        _targetValue = targetValue;
    }
    
    public String getPropertyName() {
        return _propertyName;
    }
    
    public Style getStyle() {
        return _style;
    }
    
    public AnimationKey getAnimationKey() {
        return _animationKey;
    }
    
    /**
     * Parses a duration string through TimeDuration, replacing the half-second default.
     */
    public void setOver(String duration) {
        _duration = new TimeDuration(duration);
    }

    @Override
    public Object resolveToStyleProperty(Style style, String propertyName) {
        // Must run before setValue, because Animation reads the property name, style and key from
        // this definition.
        _style = style;
        _propertyName = propertyName;
        _animationKey = new AnimationKey(_propertyName);
        return this;
    }

    @Override
    public void setValue(JComponent component, String propertyName, Object value) {
        // The value argument is this definition itself and is ignored; the Animation registers
        // itself on the component's wrapper, so the new object need not be kept.
        new Animation(this, component, _targetValue);
    }
}
