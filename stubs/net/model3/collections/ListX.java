// Stand-in for the net.model3 utility library, which no registry serves: only the members this project calls.
package net.model3.collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class ListX {
	private ListX() {}

	public static <T> List<T> create() {
		return new ArrayList<T>();
	}

	public static <T> List<T> create(Collection<? extends T> items) {
		return new ArrayList<T>(items);
	}

	@SafeVarargs
	public static <T> List<T> create(T... items) {
		return new ArrayList<T>(Arrays.asList(items));
	}
}
