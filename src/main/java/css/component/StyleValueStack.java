/*
 * Ordered stack of per-style values for one property, where the last entry is the one in effect.
 * Setting a style's value removes any earlier entry for that style and pushes the new one on top.
 */
package css.component;

import css.Style;

import java.util.List;

import net.model3.collections.ListX;

public class StyleValueStack {
    List<StyleValue> _propertyStack = ListX.create();

    void setValueForStyle(Style style, Object propertyValue) {
        StyleValue value = new StyleValue(propertyValue, style);
        // Found by style alone, through StyleValue.equals, so one style never holds two entries.
        int index = _propertyStack.indexOf(value);
        if (index >= 0) {
            _propertyStack.remove(index);
        }
        _propertyStack.add(value);
    }
    
    StyleValue getCurrentValue() {
        return _propertyStack.get(_propertyStack.size() - 1);
    }

    void removeValueForStyle(Style style) {
        StyleValue styleValue = new StyleValue(null, style);
        int index = _propertyStack.indexOf(styleValue);
        if (index >= 0) {
            _propertyStack.remove(index);
        }
    }
}
