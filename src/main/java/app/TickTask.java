/*
 * Timer task that forwards each scheduled run to its settings canvas's onTick method.
 */
package app;

import java.util.TimerTask;

final class TickTask extends TimerTask
{
	private SettingsCanvas owner;

	public TickTask(SettingsCanvas owner)
	{
		this.owner = owner;
	}// TickTask

	public final void run()
	{
		owner.onTick();
	}// run

}// TickTask
