/*
 * Timer task that calls tick on its MainCanvas each time the timer fires.
 */
package app;

import java.util.TimerTask;

final class RefreshTask extends TimerTask {

	private MainCanvas target;

	public RefreshTask(MainCanvas mc) {
		target = mc;
	}

	public final void run() {
		target.tick();
	}
}
