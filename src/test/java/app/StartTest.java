/*
 * Checks that boot gets past the splash, whose counter has passed 10, and that the menu first
 * shows all seven rows.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
	@Test
	public void splashHandsOverToTheFullMainMenu() throws Exception {
		Host.boot();
		assertTrue("the splash ran past its hand-over", Host.get(Host.menu.splash, "counter") > 10);
		assertArrayEquals(new String[] { "Start", "Settings", "More Games", "Buy App", "Help", "About", "Exit" }, Fonts.menuItems);
	}
}
