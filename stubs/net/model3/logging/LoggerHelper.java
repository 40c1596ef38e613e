// Stand-in for the net.model3 utility library, which no registry serves: only the members this project calls.
package net.model3.logging;

public final class LoggerHelper {
	private LoggerHelper() {}

	/** A logger named after the class that calls this. */
	public static Logger getLogger() {
		Class<?> caller = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass();
		return new Logger(org.slf4j.LoggerFactory.getLogger(caller));
	}
}
