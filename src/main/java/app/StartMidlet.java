/*
 * MIDlet entry point: the constructor stores the Display in a static field that the screens use to
 * switch, and shows the splash. The splash later calls initPanel to create and configure the
 * ControlPanel and show the main menu. startApp also gives the splash a new MainCanvas.
 */
package app;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.ControlPanel;

public class StartMidlet extends MIDlet {
	public static Display display;
	public SplashCanvas splash;
	private ControlPanel panel;
	public StartMidlet() {
		System.gc();
		display = Display.getDisplay(this);
		splash = new SplashCanvas(this);
		display.setCurrent(splash);
	}

	public final void initPanel()
	{
		panel = new ControlPanel(this, splash.menu);
		ControlPanel.configure(240, 320, 3, 300);
		// Runs after the ControlPanel is created and configured.
		MainCanvas.showMainMenu();
	}

	/**
	 * Shows the game's name and version over the current screen, which comes back after it.
	 */
	public final void showAbout() {
		display.setCurrent(new Alert("About", "Soccer Free Kick\nVersion " + getAppProperty("MIDlet-Version"), null, AlertType.INFO), display.getCurrent());
	}

	public final void buyApp() {
		ControlPanel.purchase();
	}

	public void startApp() {
		splash.menu = new MainCanvas(splash);
	}

	public void pauseApp() {
	}
	public void destroyApp(boolean unconditional) {
		try {
			System.gc();
			// Any exception while ending is ignored.
			notifyDestroyed();
		} catch (Exception e) {
		}
	}
}
