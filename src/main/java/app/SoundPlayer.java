/*
 * Creates three AMR players from bundled resources and realises and prefetches each, so a later
 * start has less to prepare. The players are static fields, so other classes can pass them to play
 * or stopPlayer. play starts a player with a loop count only when enabled is 1, which the
 * constructor sets; exceptions in any method are printed rather than thrown.
 */
package app;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class SoundPlayer {

	public static Player goalSound;
	public static Player crowdSound;
	public static Player championSound;
	private int enabled;

	public SoundPlayer(SettingsCanvas s) {
		enabled = 1;
		try
		{
			String type = "audio/amr";
			// An exception here skips the remaining setup, leaving later players null; play and
			// stopPlayer ignore null players.
			goalSound = Manager.createPlayer(getClass().getResourceAsStream("/Sounds/goal.amr"), type);
			crowdSound = Manager.createPlayer(getClass().getResourceAsStream("/Sounds/crowd.amr"), type);
			championSound = Manager.createPlayer(getClass().getResourceAsStream("/Sounds/champs.amr"), type);
			if (goalSound != null)
			{
				goalSound.setLoopCount(1);
				goalSound.realize();
				goalSound.prefetch();
			}
			if (crowdSound != null)
			{
				crowdSound.setLoopCount(1);
				crowdSound.realize();
				crowdSound.prefetch();
			}
			if (championSound != null)
			{
				championSound.setLoopCount(1);
				championSound.realize();
				championSound.prefetch();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.out.println("MediaException in my sound ==>" + e);
		}
	}

	public final void play(Player player, int loop)
	{
		if(enabled == 1 && player != null) {
			try {
				// Under the mobile media API a loop count of 1 plays once and -1 repeats
				// indefinitely.
				player.setLoopCount(loop);
				player.start();
				} catch(Exception e) {
				System.out.println("play ex ==> " + e);
			}
		}
	}

	public static void stopPlayer(Player player) 
	{
		if(player != null) {
			try {
				player.stop();
				} catch(Exception e) {
				System.out.println("stop ex==> " + e);
			}
		}
	}

}
