/*
 * One style's entry for a property in a StyleValueStack: the raw value plus the style that set it.
 * Equality and hash use only the style, so the stack finds and replaces an entry by style whatever
 * its value. The value may be an Animation, in which case the canonical value is the animation's
 * target rather than the frame currently shown.
 */
package css.component;

import css.Style;
import css.animate.Animation;
import css.animate.AnimationDefinition;

public class StyleValue {
    Object _value;
    Style _style;
    
    public StyleValue(Object value, Style style) {
        _value = value;
        _style = style;
    }
    
    boolean isAnimated() {
        return _value instanceof Animation;
    }

    /**
     * Removal restores the canonical value, so a property under a running animation is restored
     * toward the animation's final target.
     */
    Object getCanonicalValue() {
        if (isAnimated()) return getAnimation().getTargetValue();
        else return _value;
    }
    
    public Object getValue() {
        return _value;
    }

    Animation getAnimation() {
        return (Animation)_value;
    }
    
    AnimationDefinition getAnimationDefinition() {
        return getAnimation().getAnimationDefinition();
    }
    
    void stopAnimation() {
        if (isAnimated()) ((Animation)_value).stop();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((_style == null) ? 0 : _style.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final StyleValue other = (StyleValue)obj;
        if (_style == null) {
            if (other._style != null)
                return false;
        } else if (!_style.equals(other._style))
            return false;
        return true;
    }
}
