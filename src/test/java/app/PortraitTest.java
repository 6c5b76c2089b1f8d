/*
 * Switches the team screen to portrait by calling sizeChanged directly, paints it offscreen to
 * find a black surround and a white notice box, and checks that tapping the first left icon picks
 * nothing until the size is back to landscape.
 */
package app;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class PortraitTest {
	@Test
	public void portraitShowsTheNoticeAndBlocksInputUntilLandscape() throws Exception {
		Host.boot();
		Host.tapMenu("Start");
		Host.waitForScreen(TeamSelectCanvas.class);
		TeamSelectCanvas teams = (TeamSelectCanvas) Host.current();

		teams.sizeChanged(360, 640);
		Image screen = Image.createImage(360, 640);
		teams.paint(screen.getGraphics());
		int[] pixel = new int[2];
		screen.getRGB(pixel, 0, 1, 180, 100, 1, 2);
		assertEquals("black around the notice", 0, pixel[0] & 0xFFFFFF);
		screen.getRGB(pixel, 0, 1, 5, 315, 1, 2);
		assertEquals("the notice's white box", 0xFFFFFF, pixel[0] & 0xFFFFFF);
		int iconY = Host.get(teams, "slotStartY") + 25;
		Host.tap(40, iconY);
		assertEquals("no team is picked in portrait", -1, teams.team1Index);

		teams.sizeChanged(640, 360);
		Host.tap(40, iconY);
		assertEquals(0, teams.team1Index);
	}
}
