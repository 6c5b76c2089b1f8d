package app;

import java.util.TimerTask;

import unnamed.ControlPanel;

/**
 * Same tick logic as CanvasRefreshTask, but for HelpCanvas: it ticks the control panel every
 * getRepeatInterval runs and repaints on every run.
 */
final class HelpCanvasRefreshTask extends TimerTask
{
	private HelpCanvas owner;

	public HelpCanvasRefreshTask(HelpCanvas owner)
	{
		this.owner = owner;
	}// HelpCanvasRefreshTask

	public final void run()
	{
		owner.tickCount++;
		// The repeat interval must be above zero; zero makes this modulo throw
		// ArithmeticException.
		if(owner.tickCount % ControlPanel.getRepeatInterval() == 0)
		{
			ControlPanel.tick();
		}// if
		owner.repaint();
	}// run

}// HelpCanvasRefreshTask
