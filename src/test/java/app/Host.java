/*
 * Feeds pointer and key events into the running game through the emulator's display, then sleeps
 * briefly so the game thread can react before the test reads state again. Tests read private
 * fields by reflection and poll conditions until a deadline.
 */
package app;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Boots the game in MicroEmulator's headless runner, in this JVM, and drives it as a player does.
 * The emulator boots once per JVM, so each test class boots it once.
 */
final class Host {
	interface Condition {
		boolean holds() throws Exception;
	}

	static MainCanvas menu;

	static void boot() throws Exception {
		// The runner gets its own daemon thread so it never keeps the JVM alive after the tests.
		// Boot allows thirty seconds for the splash to hand over to the menu.
		Thread host = new Thread(new Runnable() {
			public void run() {
				Headless.main(new String[] { "--usesystemclassloader", "--resizableDevice", "640", "360",
						"--propertiesjad", "target/classes/META-INF/MANIFEST.MF", "app.StartMidlet" });
			}
		});
		host.setDaemon(true);
		host.start();
		waitFor("the main menu", 30000, new Condition() {
			public boolean holds() {
				return MIDletBridge.getMIDletAccess() != null && current() instanceof MainCanvas;
			}
		});
		menu = (MainCanvas) current();
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	static Displayable current() {
		return display().getCurrent();
	}

	static void tap(int x, int y) throws InterruptedException {
		display().pointerPressed(x, y);
		Thread.sleep(150);
		display().pointerReleased(x, y);
		Thread.sleep(150);
	}

	/** Taps row i of the list that MainCanvas.menu lays out. */
	static void tapRow(int i) throws Exception {
		OptionList list = MainCanvas.menu;
		// The tap lands 10 pixels into row i at x = 320. For example, with textOffset 5, listTop
		// 60 and rowHeight 40, row 2 gives y = 5 + 60 + 80 + 10 = 155.
		tap(320, get(list, "textOffset") + get(list, "listTop") + i * get(list, "rowHeight") + 10);
	}

	/** Taps the menu row that reads label. */
	static void tapMenu(String label) throws Exception {
		// A label that is not in the menu gives index -1, which taps one row above the first.
		tapRow(java.util.Arrays.asList(Fonts.menuItems).indexOf(label));
	}

	static void key(int code) throws InterruptedException {
		display().keyPressed(code);
		display().keyReleased(code);
		Thread.sleep(100);
	}

	static void waitFor(String what, long millis, Condition condition) throws Exception {
		long end = System.currentTimeMillis() + millis;
		// The condition is checked every 5 ms; once the deadline has passed, the assertion fails
		// and names what was awaited.
		while (!condition.holds()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(5);
		}
	}

	static void waitForScreen(final Class screen) throws Exception {
		waitFor(screen.getName(), 10000, new Condition() {
			public boolean holds() {
				return screen.isInstance(current());
			}
		});
	}

	static int get(Object owner, String name) throws Exception {
		return ((Integer) field(owner, name)).intValue();
	}

	static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}
}
