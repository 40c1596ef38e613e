// Stand-in for the net.model3 utility library, which no registry serves: only the members this project calls.
package net.model3.lang;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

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

	/** The first type argument of the nearest generic superclass of the given class. */
	public static Class<?> getParameterizedType(Class<?> type) {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			Type superType = c.getGenericSuperclass();
			if (superType instanceof ParameterizedType) {
				Type argument = ((ParameterizedType)superType).getActualTypeArguments()[0];
				if (argument instanceof ParameterizedType) argument = ((ParameterizedType)argument).getRawType();
				return (Class<?>)argument;
			}
		}
		throw new IllegalArgumentException(type.getName() + " has no generic superclass");
	}
}
