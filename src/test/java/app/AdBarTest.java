/*
 * Checks that an ad banner opens only on the second tap in a row and that any other tap disarms
 * it. The test taps y = 12 for the top banner and y = 352 for the bottom one.
 */
package app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import unnamed.ControlPanel;

public class AdBarTest {
	@Test
	public void secondTapOnABarOpensItAndATapElsewhereDisarms() throws Exception {
		Host.boot();
		int opened = ControlPanel.openings;
		Host.tap(50, 12);
		assertEquals("one tap only arms the bar", opened, ControlPanel.openings);
		Host.tap(50, 12);
		assertEquals(opened + 1, ControlPanel.openings);
		assertEquals("top bar", ControlPanel.lastOpened);

		// This tap arms the bottom bar and the middle tap disarms it, so the following bar tap
		// only arms it again.
		Host.tap(50, 352);
		Host.tap(50, 200);
		Host.tap(50, 352);
		assertEquals("a tap elsewhere disarms", opened + 1, ControlPanel.openings);
		Host.tap(50, 352);
		assertEquals(opened + 2, ControlPanel.openings);
		assertEquals("bottom bar", ControlPanel.lastOpened);
	}
}
