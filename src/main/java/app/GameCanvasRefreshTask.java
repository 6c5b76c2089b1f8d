package app;

import java.util.TimerTask;

import unnamed.ControlPanel;

/**
 * Same tick logic as CanvasRefreshTask, but for GameCanvas: it ticks the control panel every
 * getRepeatInterval runs and repaints on every run.
 */
final class GameCanvasRefreshTask extends TimerTask
{
	private GameCanvas owner;

	public GameCanvasRefreshTask(GameCanvas owner)
	{
		this.owner = owner;
	}// GameCanvasRefreshTask

	public final void run()
	{
		GameCanvas canvas = owner;

		canvas.tickCount++;
		if(canvas.tickCount % ControlPanel.getRepeatInterval() == 0)
		{
			ControlPanel.tick();
		}// if
		canvas.repaint();
	}// run

}// GameCanvasRefreshTask
