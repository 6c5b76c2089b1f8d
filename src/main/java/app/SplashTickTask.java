package app;

import java.util.TimerTask;

/**
 * Timer task that repaints the splash screen on each run; each paint advances its counter.
 */
final class SplashTickTask extends TimerTask {

	private SplashCanvas owner;

	public SplashTickTask(SplashCanvas owner) {
		this.owner = owner;
	}

	public final void run() {
		// An exception here cancels the Timer that schedules this task.
		owner.repaintSplash();
	}
}
