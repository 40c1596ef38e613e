// Stand-in for the net.model3 utility library, which no registry serves: only the members this project calls.
package net.model3.lang;

public final class ObjectX {
	private ObjectX() {}

	/** The class name and identity hash, as Object.toString gives them before any override. */
	public static String identityToString(Object object) {
		if (object == null) return "null";
		return object.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(object));
	}
}
