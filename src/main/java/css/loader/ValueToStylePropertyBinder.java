/*
 * Lets a value assigned in a style block compute what is stored for that style and property.
 */
package css.loader;

import css.Style;

public interface ValueToStylePropertyBinder {
	Object resolveToStyleProperty(Style style, String property);
}
