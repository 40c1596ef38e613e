// Stand-in for the net.model3 utility library, which no registry serves: only the members this project calls.
package net.model3.logging;

/** Hands each call on to SLF4J, which fills the {} placeholders and logs a trailing exception. */
public class Logger {
	final org.slf4j.Logger _logger;

	Logger(org.slf4j.Logger logger) {
		_logger = logger;
	}

	public boolean isTraceEnabled() {
		return _logger.isTraceEnabled();
	}

	public void trace(String message, Object... arguments) {
		_logger.trace(message, arguments);
	}

	public void debug(String message, Object... arguments) {
		_logger.debug(message, arguments);
	}

	public void error(String message, Object... arguments) {
		_logger.error(message, arguments);
	}
}
