// Stand-in for the net.model3 utility library, which no registry serves: only the members this project calls.
package net.model3.collections;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SetX {
	private SetX() {}

	public static <T> Set<T> create() {
		return new LinkedHashSet<T>();
	}

	public static <T> Set<T> create(Collection<? extends T> items) {
		return new LinkedHashSet<T>(items);
	}
}
