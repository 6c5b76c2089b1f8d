/*
 * Checks every main-menu row against its label in the four layouts set by the customItem and
 * buyAvailable flags, and checks the label order in each layout.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.ControlPanel;

public class MainMenuTest {
	@BeforeClass
	public static void boot() throws Exception {
		Host.boot();
	}

	/** Taps every row but Exit and checks that the row does what its label says. */
	private static void eachRowRunsItsLabel() throws Exception {
		// The loop stops before the last label, which is Exit in every layout checked here, so the
		// MIDlet keeps running.
		for (int i = 0; i < Fonts.menuItems.length - 1; i++) {
			String label = Fonts.menuItems[i];
			int opened = ControlPanel.openings;
			Host.tapRow(i);
			if (label.equals("Start")) {
				Host.waitForScreen(TeamSelectCanvas.class);
			} else if (label.equals("Settings")) {
				Host.waitForScreen(SettingsCanvas.class);
			} else if (label.equals("Help")) {
				Host.waitForScreen(HelpCanvas.class);
			} else if (label.equals("More Games")) {
				assertEquals(opened + 1, ControlPanel.openings);
				assertEquals("More Games", ControlPanel.lastOpened);
			} else {
				Host.waitForScreen(Alert.class);
				assertEquals(label.equals("Buy App") ? "Buy App" : "About", ((Alert) Host.current()).getTitle());
			}
			// After each row, whatever screen it left is replaced: the menu is set and its labels
			// are rebuilt, so the next tapRow finds the list laid out.
			Host.display().setCurrent(Host.menu);
			MainCanvas.showMainMenu();
			Host.waitForScreen(MainCanvas.class);
		}
	}

	@Test
	public void eachRowRunsItsJobInEveryLayout() throws Exception {
		assertEquals(7, Fonts.menuItems.length);
		eachRowRunsItsLabel();

		// The changed flag is read when showMainMenu builds the labels again, which is why each
		// change is followed by that call.
		ControlPanel.customItem = false;
		MainCanvas.showMainMenu();
		assertEquals("[Start, Settings, Buy App, Help, About, Exit]", java.util.Arrays.asList(Fonts.menuItems).toString());
		eachRowRunsItsLabel();

		ControlPanel.buyAvailable = false;
		MainCanvas.showMainMenu();
		assertEquals("[Start, Settings, Help, About, Exit]", java.util.Arrays.asList(Fonts.menuItems).toString());
		eachRowRunsItsLabel();

		ControlPanel.customItem = true;
		MainCanvas.showMainMenu();
		assertEquals("[Start, Settings, More Games, Help, About, Exit]", java.util.Arrays.asList(Fonts.menuItems).toString());
		eachRowRunsItsLabel();
		assertTrue(Host.current() instanceof MainCanvas);
	}
}
