/*
 * STAND-IN for the third-party ad and billing SDK that the game is built against; it is not that
 * SDK. It has only the members the game calls: two plain "Ad" banners, a "More Games" custom item,
 * openings that are counted and printed, and a purchase that is never completed. Only a test's own
 * call may set the flags enabled, customItem and buyAvailable.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class ControlPanel {
	/** Height of each banner. */
	public static final int BAR_HEIGHT = 20;
	private static final String CUSTOM_ITEM = "More Games";

	public static boolean enabled = true;
	public static boolean customItem = true;
	public static boolean buyAvailable = true;

	/** What the game asked of the SDK, counted for the tests. */
	public static int openings, refreshes, ticks, triggers;
	public static String lastOpened;

	private static MIDlet midlet;
	private static Displayable firstScreen;
	private static int repeatInterval, keyInterval;
	private static int width, topY, bottomEnd;
	private static boolean topArmed, bottomArmed;

	/** The MIDlet, and the screen that start() shows after the start ad. */
	public ControlPanel(MIDlet midlet, Displayable firstScreen) {
		ControlPanel.midlet = midlet;
		ControlPanel.firstScreen = firstScreen;
	}

	public static void configure(int w, int h, int repeat, int key) {
		repeatInterval = repeat;
		keyInterval = key;
	}

	public static void start() {
		Display.getDisplay(midlet).setCurrent(firstScreen);
	}

	public static void exitApp() {
		midlet.notifyDestroyed();
	}

	public static int getRepeatInterval() { return repeatInterval; }
	public static int getInterval() { return keyInterval; }
	public static int getRefreshInterval() { return 30; }

	public static boolean isEnabled() { return enabled; }
	public static boolean isActive() { return enabled; }
	public static boolean isVisible() { return enabled; }
	public static boolean isTopVisible() { return true; }
	public static boolean isBottomVisible() { return true; }

	/** The top banner starts at y = top; the bottom banner ends at y = bottom. */
	public static void layout(int w, int h, int top, int bottom) {
		width = w;
		topY = top;
		bottomEnd = bottom;
	}

	public static void drawTop(Graphics g) { drawBar(g, topY); }
	public static void drawBottom(Graphics g) { drawBar(g, bottomEnd - BAR_HEIGHT); }

	private static void drawBar(Graphics g, int y) {
		g.setColor(0xDDDDDD);
		g.fillRect(0, y, width, BAR_HEIGHT);
		g.setColor(0);
		g.drawRect(0, y, width - 1, BAR_HEIGHT - 1);
		g.drawString("Ad", width / 2, y + 2, Graphics.TOP | Graphics.HCENTER);
	}

	/** The y where the top banner ends. */
	public static int getTopHeight() { return topY + BAR_HEIGHT; }
	public static int getTopBarHeight() { return getTopHeight(); }
	public static int getTopAreaBottom() { return getTopHeight(); }
	public static int getTopLimit() { return getTopHeight(); }
	public static int getBottomHeight() { return BAR_HEIGHT; }
	public static int getBottomBarHeight() { return BAR_HEIGHT; }
	public static int getBottomAreaHeight() { return BAR_HEIGHT; }
	public static int getBandHeight() { return BAR_HEIGHT; }

	public static void setTopBarPressed(boolean b) { topArmed = b; }
	public static void setTopPressed(boolean b) { topArmed = b; }
	public static void setTopSelected(boolean b) { topArmed = b; }
	public static void setUpHeld(boolean b) { topArmed = b; }
	public static boolean isTopBarPressed() { return topArmed; }
	public static boolean isTopPressed() { return topArmed; }
	public static boolean isTopSelected() { return topArmed; }
	public static boolean isUpPressed() { return topArmed; }
	public static void setBottomBarPressed(boolean b) { bottomArmed = b; }
	public static void setBottomPressed(boolean b) { bottomArmed = b; }
	public static void setBottomSelected(boolean b) { bottomArmed = b; }
	public static void setDownHeld(boolean b) { bottomArmed = b; }
	public static boolean isBottomBarPressed() { return bottomArmed; }
	public static boolean isBottomPressed() { return bottomArmed; }
	public static boolean isBottomSelected() { return bottomArmed; }
	public static boolean isDownPressed() { return bottomArmed; }

	public static void openTopBar() { open("top bar"); }
	public static void openTop() { open("top bar"); }
	public static void activateTop() { open("top bar"); }
	public static void pressUp() { open("top bar"); }
	public static void openBottomBar() { open("bottom bar"); }
	public static void openBottom() { open("bottom bar"); }
	public static void activateBottom() { open("bottom bar"); }
	public static void pressDown() { open("bottom bar"); }

	private static void open(String what) {
		openings++;
		lastOpened = what;
		System.out.println("ControlPanel stand-in: opened " + what);
	}

	public static void refresh() { refreshes++; }
	public static void tick() { ticks++; }
	public static void triggerInterval() { triggers++; }

	public static boolean hasCustomItem() { return customItem; }
	public static String getCustomItemLabel() { return CUSTOM_ITEM; }
	public static String getHighlightLabel() { return CUSTOM_ITEM; }
	public static void openCustomItem() { open(CUSTOM_ITEM); }

	public static boolean isBuyAvailable() { return buyAvailable; }

	/** The purchase is never completed: a timed Alert says so, then the screen before it again. */
	public static void purchase() {
		System.out.println("ControlPanel stand-in: purchase not completed");
		Alert alert = new Alert("Buy App", "The purchase was not completed.", null, AlertType.INFO);
		alert.setTimeout(2000);
		Display display = Display.getDisplay(midlet);
		display.setCurrent(alert, display.getCurrent());
	}
}
