// Stand-in for the net.model3 utility library, which no registry serves: only the members this project calls.
package net.model3.guice;

import com.google.inject.Guice;
import com.google.inject.Injector;

/** One Guice injector for the whole program, made on first use. */
public final class DependencyInjector {
	private static Injector _injector;

	private DependencyInjector() {}

	public static synchronized <T> T getInstance(Class<T> type) {
		if (_injector == null) _injector = Guice.createInjector();
		return _injector.getInstance(type);
	}
}
