// Stand-in for the net.model3 utility library, which no registry serves: only the members this project calls.
package net.model3.lang;

import java.util.Timer;
import java.util.TimerTask;

/** Runs tasks repeatedly, each on a daemon thread of its own named after the task. */
public class ThreadScheduler {
	public void scheduleRepeating(String name, TimeDuration interval, final Runnable task) {
		long period = (long)interval.inMilliseconds();
		new Timer(name, true).schedule(new TimerTask() {
			@Override
			public void run() {
				task.run();
			}
		}, period, period);
	}
}
