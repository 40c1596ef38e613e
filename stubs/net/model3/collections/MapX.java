// Stand-in for the net.model3 utility library, which no registry serves: only the members this project calls.
package net.model3.collections;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapX {
	private MapX() {}

	public static <K, V> Map<K, V> create() {
		return new LinkedHashMap<K, V>();
	}
}
