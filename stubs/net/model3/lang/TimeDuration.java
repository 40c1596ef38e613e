// Stand-in for the net.model3 utility library, which no registry serves: only the members this project calls.
package net.model3.lang;

import java.util.Locale;

/** A length of time written as a number and a unit, such as "0.5 seconds" or "200 milliseconds". */
public class TimeDuration {
	final double _milliseconds;

	public TimeDuration(String text) {
		String[] parts = text.trim().split("\\s+");
		if (parts.length != 2) throw new IllegalArgumentException("not a duration: " + text);
		String unit = parts[1].toLowerCase(Locale.ROOT);
		double factor;
		if (unit.startsWith("millisecond")) factor = 1;
		else if (unit.startsWith("second")) factor = 1000;
		else throw new IllegalArgumentException("unknown time unit in: " + text);
		_milliseconds = Double.parseDouble(parts[0]) * factor;
	}

	public double inMilliseconds() {
		return _milliseconds;
	}
}
