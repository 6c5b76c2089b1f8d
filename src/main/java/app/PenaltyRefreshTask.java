/*
 * TimerTask that calls its PenaltyCanvas owner's onTick on each timer run.
 */
package app;

import java.util.TimerTask;

final class PenaltyRefreshTask extends TimerTask
{
    private PenaltyCanvas owner;

    public PenaltyRefreshTask( PenaltyCanvas owner )
    {
        this.owner = owner;
    }

    public final void run()
    {
        owner.onTick();
    }
}
