package app;

import java.util.TimerTask;

import unnamed.ControlPanel;

/**
 * Same tick logic as CanvasRefreshTask, but for HelpCanvas: it ticks the control panel every
 * getRepeatInterval runs and repaints on every run.
 */
final class GameCanvasRefreshTask extends TimerTask
{
	private HelpCanvas owner;

	public GameCanvasRefreshTask(HelpCanvas owner)
	{
		this.owner = owner;
	}// GameCanvasRefreshTask

	public final void run()
	{
		HelpCanvas canvas = owner;

		canvas.tickCount++;
		if(canvas.tickCount % ControlPanel.getRepeatInterval() == 0)
		{
			ControlPanel.tick();
		}// if
		canvas.repaint();
	}// run

}// GameCanvasRefreshTask
