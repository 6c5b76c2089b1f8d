/*
 * Opens Help and checks how its text is wrapped, scrolled and drawn, that an empty text stays put,
 * and that both the Back tap and key -7 return to the menu.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class HelpTest {
	@Test
	public void wrappedTextScrollsWithinItsBoxAndBackReturns() throws Exception {
		Host.boot();
		Host.tapMenu("Help");
		Host.waitForScreen(HelpCanvas.class);
		HelpCanvas help = (HelpCanvas) Host.current();
		Object text = Host.field(help, "helpText");

		String[] lines = (String[]) Host.field(text, "lines");
		assertEquals("\">\" ends a line", "Soccer Free Kick:", lines[0].trim());
		Font font = (Font) Host.field(text, "font");
		for (int i = 0; i < lines.length; i++) {
			// A line with no space cannot be broken, so only lines that contain a space must fit
			// within textWidth.
			assertTrue(lines[i], lines[i].indexOf(' ') < 0 || font.stringWidth(lines[i]) <= Host.get(text, "textWidth"));
		}

		for (int i = 0; i < 40; i++) {
			Host.key(-2);
		}
		// Forty presses are enough to pass the end. The stop is contentHeight minus viewHeight,
		// held at zero when the text is shorter than the view.
		int end = Math.max(0, Host.get(text, "contentHeight") - Host.get(text, "viewHeight"));
		assertEquals(end, HelpScroll.scrollPosition);
		for (int i = 0; i < 40; i++) {
			Host.key(-1);
		}
		assertEquals(0, HelpScroll.scrollPosition);

		// The first line is drawn at the box's left edge, below the top banner.
		Image screen = Image.createImage(640, 360);
		help.paint(screen.getGraphics());
		int left = Host.get(text, "border") + Host.get(text, "inset");
		int top = left + Host.get(text, "scrollY");
		// The band is scrollY wide, since top minus left equals scrollY, and one text line high;
		// any non-white pixel in it counts as ink.
		int[] band = new int[(top - left) * font.getHeight()];
		screen.getRGB(band, 0, top - left, left, top, top - left, font.getHeight());
		boolean ink = false;
		for (int i = 0; i < band.length; i++) {
			ink |= (band[i] & 0xFFFFFF) != 0xFFFFFF;
		}
		assertTrue("the first line starts at the box's left edge", ink);

		HelpScroll empty = new HelpScroll("", 640, 300);
		empty.handleKey(-2);
		assertEquals("an empty text does not scroll", 0, HelpScroll.scrollPosition);

		Host.tap(480, 350);
		Host.waitForScreen(MainCanvas.class);
		Host.tapMenu("Help");
		Host.waitForScreen(HelpCanvas.class);
		Host.key(-7);
		Host.waitForScreen(MainCanvas.class);
	}
}
