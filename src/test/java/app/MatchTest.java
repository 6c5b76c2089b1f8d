/*
 * Plays matches through taps. The player's kick waits for the sweeping arrow and the pacing keeper
 * to reach chosen spots, then for the power line to reach a chosen height. The computer's kick
 * waits for the keeper and then taps a save button. The tests run in name order and share the
 * match field: c carries on the match that b started. All state is read by reflection on field
 * names, so renaming those fields breaks these tests.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MatchTest {
	private static PenaltyCanvas match;

	@BeforeClass
	public static void boot() throws Exception {
		Host.boot();
	}

	private static boolean is(String name) throws Exception {
		return ((Boolean) Host.field(match, name)).booleanValue();
	}

	/**
	 * In shootout mode the result is the last-shot field. In regulation it is the shot-array entry
	 * at the kick count less one, so after three kicks it is entry 2.
	 */
	private static String last(boolean team1) throws Exception {
		int kicks = Host.get(match, team1 ? "team1Kicks" : "team2Kicks");
		if (is("shootoutMode")) {
			return (String) Host.field(match, team1 ? "team1LastShot" : "team2LastShot");
		}
		return ((String[]) Host.field(match, team1 ? "team1Shots" : "team2Shots"))[kicks - 1];
	}

	/**
	 * A kick counts as done when its team's kick count changes or when its last-shot text changes,
	 * which covers kicks that leave the count as it was.
	 */
	private static void waitForKick(final boolean team1) throws Exception {
		final int before = Host.get(match, team1 ? "team1Kicks" : "team2Kicks");
		final String lastBefore = (String) Host.field(match, team1 ? "team1LastShot" : "team2LastShot");
		Host.waitFor("the kick's result", 20000, new Host.Condition() {
			public boolean holds() throws Exception {
				return Host.get(match, team1 ? "team1Kicks" : "team2Kicks") != before
						|| !lastBefore.equals(Host.field(match, team1 ? "team1LastShot" : "team2LastShot"));
			}
		});
	}

	private static void waitForTurn(final boolean player) throws Exception {
		Host.waitFor(player ? "the player's turn" : "the computer's turn", 20000, new Host.Condition() {
			public boolean holds() throws Exception {
				// A turn is ready only when no kick is started and no ball is in flight, so a tap
				// is not spent on the kick before.
				return match.team1Turn == player && !is("kickStarted") && !is("ballKicked");
			}
		});
	}

	/**
	 * The player's kick: tap the arrow at aim while the pacing keeper is within [low, high], the
	 * power line at power, then the kick image.
	 */
	static String playerKick(final int aim, final int power, final int low, final int high) throws Exception {
		aimAndPower(aim, power, low, high);
		Host.tap(400, 235);
		waitForKick(true);
		return last(true);
	}

	private static void aimAndPower(final int aim, final int power, final int low, final int high) throws Exception {
		waitForTurn(true);
		// Each loop taps again if a tap missed its moment and left the state unchanged. The arrow
		// tap lands 10 pixels right of and below arrowX and arrowY.
		while (!is("kickStarted")) {
			Host.waitFor("the arrow at " + aim, 20000, new Host.Condition() {
				public boolean holds() throws Exception {
					int keeper = Host.get(match, "keeperX");
					return Host.get(match, "arrowX") == aim && keeper >= low && keeper <= high;
				}
			});
			Host.tap(aim + 10, Host.get(match, "arrowY") + 10);
		}
		while (!is("powerSet")) {
			Host.waitFor("the power line at " + power, 20000, new Host.Condition() {
				public boolean holds() throws Exception {
					return Host.get(match, "ballSpeedY") == power;
				}
			});
			Host.tap(Host.get(match, "powerBarX") + 10, power + 3);
		}
	}

	/** The computer's kick: tap the left or right save button once the keeper is at most at high. */
	static String computerKick(final boolean left, final int high) throws Exception {
		waitForTurn(false);
		Host.waitFor("the keeper left of " + high, 20000, new Host.Condition() {
			public boolean holds() throws Exception {
				return Host.get(match, "keeperX") <= high;
			}
		});
		// x = 400 is the left save button and x = 520 the right one, both at y = 235, the same
		// spot as the kick image on the player's turn.
		Host.tap(left ? 400 : 520, 235);
		waitForKick(false);
		return last(false);
	}

	private static void startMatch() throws Exception {
		Host.tapMenu("Start");
		Host.waitForScreen(TeamSelectCanvas.class);
		// Taps at (40, 110) and (430, 110) pick a team in the left and right grids, and (160, 350)
		// is Ok.
		Host.tap(40, 110);
		Host.tap(430, 110);
		Host.tap(160, 350);
		Host.waitForScreen(PenaltyCanvas.class);
		match = (PenaltyCanvas) Host.current();
	}

	private static String score() throws Exception {
		return Host.get(match, "team1Goals") + ":" + Host.get(match, "team2Goals");
	}

	@Test
	public void a_regulationThenATieBreakStageThenTheWinner() throws Exception {
		startMatch();
		assertEquals("Goal", computerKick(false, 999));
		waitForTurn(true);
		Host.tap(400, 235); // the kick image's place, before the aim: the arrow must keep sweeping
		assertEquals("Goal", playerKick(330, 150, 0, 999));
		assertEquals("a dive to the right keeper saves", "Save", computerKick(false, 270));
		assertEquals("Save", playerKick(250, 150, 256, 278));
		for (int i = 0; i < 3; i++) {
			assertEquals("Goal", computerKick(false, 999));
			assertEquals("Goal", playerKick(330, 150, 0, 999));
		}
		// After five kicks each, both arrays read Goal, Save, then three Goals, which is a 4:4
		// tie.
		assertEquals("[Goal, Save, Goal, Goal, Goal]", Arrays.asList((String[]) Host.field(match, "team1Shots")).toString());
		assertEquals("[Goal, Save, Goal, Goal, Goal]", Arrays.asList((String[]) Host.field(match, "team2Shots")).toString());

		assertEquals("Goal", computerKick(false, 999));
		assertTrue("a tie after regulation goes to tie-break", is("shootoutMode"));
		assertEquals(4, Host.get(match, "team1Total"));
		assertEquals(4, Host.get(match, "team2Total"));
		// Aiming at x = 400 gives Loss. Team 2's tie-break goal then stands, so its total becomes
		// 5 while team 1 stays at 4, and the match moves into hardMode.
		assertEquals("Loss", playerKick(400, 150, 0, 999));
		Host.waitFor("the next stage", 10000, new Host.Condition() {
			public boolean holds() throws Exception {
				return is("hardMode");
			}
		});
		assertEquals(4, Host.get(match, "team1Total"));
		assertEquals(5, Host.get(match, "team2Total"));
		Host.waitFor("the Winner box", 5000, new Host.Condition() {
			public boolean holds() throws Exception {
				return Host.get(match, "resultTimer") > 0;
			}
		});
		Host.waitFor("the menu after the Winner box", 20000, new Host.Condition() {
			public boolean holds() {
				return Host.current() instanceof MainCanvas;
			}
		});
	}

	@Test
	public void b_mainMenuAsksAndANewMatchStartsAtNil() throws Exception {
		startMatch();
		assertEquals("Goal", computerKick(false, 999));
		assertEquals("0:1", score());
		waitForTurn(true);
		// (480, 350) is the menu key. The first tap raises the prompt and the second answers No.
		// The third raises it again, so that the tap at (160, 350) leaves for the menu.
		Host.tap(480, 350);
		assertTrue(match.showingMenuPrompt);
		Host.tap(480, 350);
		assertFalse("No resumes", match.showingMenuPrompt);
		Host.tap(480, 350);
		Host.tap(160, 350);
		Host.waitForScreen(MainCanvas.class);

		startMatch();
		assertEquals("0:0", score());
		assertEquals(0, Host.get(match, "team2Kicks"));
	}

	/** Another screen over the match and the match again, as an incoming call does. */
	private static void hideAndShow() throws Exception {
		StartMidlet.display.setCurrent(new Form("call"));
		Host.waitForScreen(Form.class);
		StartMidlet.display.setCurrent(match);
		Host.waitForScreen(PenaltyCanvas.class);
		assertTrue("hiding raises the menu prompt", match.showingMenuPrompt);
	}

	@Test
	public void c_savesAreChosenBeforeTheBallFliesAndThePromptAnswersMidKick() throws Exception {
		// The match that b started goes on.
		waitForTurn(false);
		Host.tap(520, 235);
		Host.waitFor("the computer's ball in flight", 20000, new Host.Condition() {
			public boolean holds() throws Exception {
				return is("ballKicked");
			}
		});
		Host.tap(400, 235);
		assertTrue("a tap where the hidden save buttons were changes no dive", is("keeperRightChosen"));

		// Hiding and showing raises the prompt once aim and power are locked. The menu-key tap
		// answers No, and the tap at 400 then completes the kick.
		aimAndPower(330, 150, 0, 999);
		hideAndShow();
		Host.tap(480, 350);
		assertFalse("No answers with aim and power locked", match.showingMenuPrompt);
		Host.tap(400, 235);
		waitForKick(true);
		assertEquals("Goal", last(true));

		waitForTurn(false);
		Host.tap(520, 235);
		// An animTick above 3 is taken to mean the result scene. Leaving from there must carry
		// neither ball state nor the animation count into the next match.
		Host.waitFor("the kick's result scene", 20000, new Host.Condition() {
			public boolean holds() throws Exception {
				return Host.get(match, "animTick") > 3;
			}
		});
		hideAndShow();
		Host.tap(160, 350);
		Host.waitForScreen(MainCanvas.class);
		startMatch();
		assertFalse("no ball drift is left from the kick that was left", is("ballDistanceSet"));
		assertTrue("the save buttons show on the first kick", Host.get(match, "animTick") <= 1);
	}
}
