// Stand-in for the net.model3 utility library, which no registry serves: only the members this project calls.
package net.model3.lang;

import java.lang.reflect.ParameterizedType;

public final class ClassX {
	private ClassX() {}

	/** True when a value of class "from" can be assigned to a variable of class "to". */
	public static boolean isAssignable(Class<?> to, Class<?> from) {
		return to.isAssignableFrom(from);
	}

	public static <T> T newInstance(Class<T> type) {
		try {
			return type.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("cannot create " + type.getName(), e);
		}
	}

	/** The type argument of the given class's generic superclass, such as X in "extends Base<X>". */
	public static Class<?> getParameterizedType(Class<?> type) {
		return (Class<?>)((ParameterizedType)type.getGenericSuperclass()).getActualTypeArguments()[0];
	}
}
