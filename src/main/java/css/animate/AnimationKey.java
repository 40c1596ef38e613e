package css.animate;

/**
 * Wrapper attribute key under which a component's running animation of one property is kept.
 * Keys of the same property name are equal.
 */
public class AnimationKey {
    final String _propertyName;
    
    public AnimationKey(String propertyName) {
        _propertyName = propertyName;
    }

    @Override
    public int hashCode() {
        return _propertyName.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        return _propertyName.equals(((AnimationKey)obj)._propertyName);
    }
}
