package app;

import java.util.TimerTask;

/**
 * Timer task that forwards each run to PenaltyCanvas.onTick on the timer thread.
 */
final class RefreshTask2 extends TimerTask
{
    private PenaltyCanvas owner;

    public RefreshTask2( PenaltyCanvas owner )
    {
        this.owner = owner;
    }

    public final void run()
    {
        owner.onTick();
    }
}
