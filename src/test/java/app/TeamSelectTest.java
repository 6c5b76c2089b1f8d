/*
 * Checks Back and Ok on the team screen. Ok with a team missing, or with the same team twice,
 * shows a message that Back closes without leaving the screen. Ok with two different teams starts
 * the match, even when the finger drags a few pixels.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TeamSelectTest {
	private TeamSelectCanvas teams;

	/** Taps team i's icon in the left (Team 1) or right (Team 2) grid. */
	private void pick(boolean left, int i) throws Exception {
		// Icons sit two to a row, 75 pixels apart across and 55 down, and the tap lands 25 pixels
		// into the icon. For i = 5, the right icon of the third row, x = slotX + 100 and y =
		// slotStartY + 135.
		int x = Host.get(teams, left ? "leftSlotX" : "rightSlotX") + (i % 2) * 75 + 25;
		Host.tap(x, Host.get(teams, "slotStartY") + (i / 2) * 55 + 25);
	}

	private void okShows(String message) throws Exception {
		Host.tap(160, 350);
		assertTrue((Boolean) Host.field(teams, "showingMessage"));
		assertEquals(message, Host.field(teams, "message"));
		Host.tap(480, 350);
		assertFalse("Back closes the message", (Boolean) Host.field(teams, "showingMessage"));
		assertTrue(Host.current() == teams);
	}

	@Test
	public void backReturnsAndOkChecksBothTeamsThenStartsTheMatch() throws Exception {
		Host.boot();
		Host.tapMenu("Start");
		Host.waitForScreen(TeamSelectCanvas.class);
		Host.tap(480, 350);
		Host.waitForScreen(MainCanvas.class);
		Host.tapMenu("Start");
		Host.waitForScreen(TeamSelectCanvas.class);
		teams = (TeamSelectCanvas) Host.current();

		okShows(" Please select Team 1 ");
		pick(true, 2);
		okShows(" Please select Team 2 ");
		pick(false, 2);
		okShows(" Please select different Teams  ");
		pick(false, 5);
		assertEquals(5, teams.team2Index);

		// Ok pressed with a finger that moves a little keeps both teams.
		Host.display().pointerPressed(160, 350);
		Host.display().pointerDragged(166, 352);
		Thread.sleep(150);
		Host.display().pointerReleased(166, 352);
		Host.waitForScreen(PenaltyCanvas.class);
		assertEquals(Fonts.teamNames[2], TeamSelectCanvas.team1Name);
		assertEquals(Fonts.teamNames[5], TeamSelectCanvas.team2Name);
	}

}
