/*
 * Drives three main-menu rows in name order. About shows an Alert carrying the version, and
 * dismissing it returns to the menu. Buy App ends unpaid and leaves both the row and the billing
 * flags as they were. Exit ends the MIDlet, so its test is named to sort last, because nothing in
 * the class boots the game again afterwards.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Alert;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import unnamed.ControlPanel;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AboutBuyExitTest {
	@BeforeClass
	public static void boot() throws Exception {
		Host.boot();
	}

	@Test
	public void a_aboutShowsTheVersionThenTheMenu() throws Exception {
		Host.tapMenu("About");
		Host.waitForScreen(Alert.class);
		Alert about = (Alert) Host.current();
		assertEquals("About", about.getTitle());
		assertTrue(about.getString(), about.getString().indexOf("Version 1.0") >= 0);
		Host.display().commandAction(Alert.DISMISS_COMMAND, about);
		Host.waitForScreen(MainCanvas.class);
	}

	@Test
	public void b_buyAppEndsUnpaidAndTheRowStays() throws Exception {
		Host.tapMenu("Buy App");
		Host.waitForScreen(Alert.class);
		assertTrue(((Alert) Host.current()).getString().indexOf("not completed") >= 0);
		// The purchase Alert has its own timeout and hands back to the screen beneath it, so the
		// menu returns without a tap.
		Host.waitForScreen(MainCanvas.class);
		assertTrue(ControlPanel.isBuyAvailable() && ControlPanel.isEnabled());
		assertTrue(Arrays.asList(Fonts.menuItems).contains("Buy App"));
	}

	@Test
	public void c_exitEndsTheMidlet() throws Exception {
		assertTrue(MIDletBridge.getCurrentMIDlet() instanceof StartMidlet);
		Host.tapMenu("Exit");
		// After the exit, the bridge stops reporting a StartMidlet; this wait allows it up to ten
		// seconds.
		Host.waitFor("the MIDlet to end", 10000, new Host.Condition() {
			public boolean holds() {
				return !(MIDletBridge.getCurrentMIDlet() instanceof StartMidlet);
			}
		});
	}
}
