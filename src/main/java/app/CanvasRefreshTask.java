/*
 * Timer task that counts runs on its canvas, ticks the control panel every getRepeatInterval-th
 * run, and repaints the canvas on every run.
 */
package app;

import java.util.TimerTask;

import unnamed.ControlPanel;

final class CanvasRefreshTask extends TimerTask
{
	private TeamSelectCanvas screen;

	public CanvasRefreshTask(TeamSelectCanvas screen)
	{
		this.screen = screen;
	}// CanvasRefreshTask

	public final void run()
	{
		screen.tickCount++;
		if(screen.tickCount % ControlPanel.getRepeatInterval() == 0)
		{
			ControlPanel.tick();
		}// if
		screen.repaint();
	}// run

}// CanvasRefreshTask
