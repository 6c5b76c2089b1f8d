/*
 * Draws the main menu screen and turns taps on it into screen changes, while also handling two
 * tappable bars whose state lives in ControlPanel. The constructor builds the shared OptionList
 * and the team-select, settings and help screens. showMainMenu fills Fonts.menuItems based on two
 * ControlPanel flags, and pointerReleased maps the tapped index back using the same flags, so both
 * must list entries in the same order. Pointer events copy coordinates into static fields; paint
 * reads them to mark a bar pressed, and pointerReleased opens that bar only on a second tap.
 * showNotify and hideNotify start and stop a one-second Timer while ControlPanel is enabled.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.ControlPanel;

public final class MainCanvas extends Canvas {

	/**
	 * Mirror of the menu's chosen index, written on each release; index 0 is stored as 100
	 * instead, so this field never holds 0 after a release.
	 */
	public static int selectedIndex;

	/**
	 * Static so showMainMenu can configure it without an instance; the constructor must run before
	 * showMainMenu or any pointer event uses it.
	 */
	public static OptionList menu;

	public SplashCanvas splash;

	private TeamSelectCanvas startScreen;

	public SettingsCanvas settingsScreen;

	/**
	 * Logical drawing size: the constructor sets 640 by 360, and sizeChanged replaces it with the
	 * reported size only in unsupported mode.
	 */
	private static int canvasWidth = 0;

	private static int canvasHeight = 0;

	/**
	 * Width handed to the menu layout; it stays 640 even when canvasWidth changes.
	 */
	private static int baseWidth = 640;

	public static Font plainFont;

	public static Font boldFont;

	private HelpCanvas helpScreen;

	/**
	 * True when sizeChanged saw an unsupported size; paint then shows a turn-to-landscape message
	 * instead of the menu.
	 */
	private boolean unsupportedMode;

	private Timer timer;

	/**
	 * First step of the two-tap bar gesture, set by a bar tap when neither flag is set.
	 */
	private static boolean tapArmed;

	/**
	 * Second step, set by the next bar tap; that tap opens the pressed bar and then clears both
	 * flags.
	 */
	private static boolean tapEngaged;

	/**
	 * Last pointer position, read by paint and pointerReleased for the bar tests; a negative
	 * pointerX makes every bar test fail.
	 */
	public static int pointerX;

	private static int pointerY;

	/**
	 * Counts tick calls so ControlPanel.refresh runs once every getRefreshInterval ticks.
	 */
	private int frameCount;

	public MainCanvas(SplashCanvas splash) {
		this.unsupportedMode = false;
		// Full-screen mode comes first, so the fixed 640 by 360 size set below covers the whole
		// display.
		super.setFullScreenMode(true);

		MainCanvas.canvasWidth = 640;
		MainCanvas.canvasHeight = 360;

		MainCanvas.plainFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		MainCanvas.boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);

		this.splash = splash;
		MainCanvas.menu = new OptionList();
		// Sub-screens are built once and reused; pointerReleased resets their state before showing
		// them.
		this.startScreen = new TeamSelectCanvas(this);
		this.settingsScreen = new SettingsCanvas(this);
		this.helpScreen = new HelpCanvas(this);
	}

	public final void hideNotify() {
		// Dropping the reference lets showNotify build a fresh timer, because a cancelled
		// java.util.Timer cannot be scheduled again.
		if (this.timer != null) {
			this.timer.cancel();
			this.timer = null;
		}
	}

	public final void showNotify() {
		// Starts a task only when none is running, so repeated show events never stack timers; the
		// first run is at 100 ms, then every 1000 ms.
		if (ControlPanel.isEnabled() && this.timer == null) {
			this.timer = new Timer();
			this.timer.schedule(new RefreshTask(this), 100L, 1000L);
		}
	}

	public static void showMainMenu() {
		if (ControlPanel.isEnabled()) {
			// The four flag combinations give 6, 7, 6 or 5 entries. When present, the custom label
			// sits at index 2 and Buy App follows it, so Help, About and Exit shift down one place
			// for each optional entry. For example, a custom item without buy gives Start,
			// Settings, custom, Help, About, Exit.
			if (ControlPanel.hasCustomItem() == false && ControlPanel.isBuyAvailable()) {
				Fonts.menuItems = new String[6];
				Fonts.menuItems[0] = "Start";
				Fonts.menuItems[1] = "Settings";
				Fonts.menuItems[2] = "Buy App";
				Fonts.menuItems[3] = "Help";
				Fonts.menuItems[4] = "About";
				Fonts.menuItems[5] = "Exit";

				menu.configure("Soccer Free Kick", Fonts.menuItems,
						baseWidth, canvasHeight);
			} else if (ControlPanel.hasCustomItem() == true && ControlPanel.isBuyAvailable()) {
				Fonts.menuItems = new String[7];
				Fonts.menuItems[0] = "Start";
				Fonts.menuItems[1] = "Settings";
				Fonts.menuItems[2] = ControlPanel.getCustomItemLabel();
				Fonts.menuItems[3] = "Buy App";
				Fonts.menuItems[4] = "Help";
				Fonts.menuItems[5] = "About";
				Fonts.menuItems[6] = "Exit";
				menu.configure("Soccer Free Kick", Fonts.menuItems,
						baseWidth, canvasHeight);
			} else if (ControlPanel.hasCustomItem() == true && !ControlPanel.isBuyAvailable()) {
				Fonts.menuItems = new String[6];
				Fonts.menuItems[0] = "Start";
				Fonts.menuItems[1] = "Settings";
				Fonts.menuItems[2] = ControlPanel.getCustomItemLabel();
				Fonts.menuItems[3] = "Help";
				Fonts.menuItems[4] = "About";
				Fonts.menuItems[5] = "Exit";
				menu.configure("Soccer Free Kick", Fonts.menuItems,
						baseWidth, canvasHeight);
			} else if (ControlPanel.hasCustomItem() == false && !ControlPanel.isBuyAvailable()) {
				Fonts.menuItems = new String[5];
				Fonts.menuItems[0] = "Start";
				Fonts.menuItems[1] = "Settings";
				Fonts.menuItems[2] = "Help";
				Fonts.menuItems[3] = "About";
				Fonts.menuItems[4] = "Exit";
				menu.configure("Soccer Free Kick", Fonts.menuItems,
						baseWidth, canvasHeight);
			}
			// Logs each entry; only this enabled branch prints.
			int z = 0;
			while (z < Fonts.menuItems.length) {
				System.out.println("MENU OPTION SELECTED--i-"
						+ Fonts.menuItems[z]);
				z++;

			}
		} else {
			// Builds the same four layouts as the branch above, without logging.
			if (ControlPanel.isEnabled() == false) {
				if (ControlPanel.hasCustomItem() == false && ControlPanel.isBuyAvailable()) {
					Fonts.menuItems = new String[6];
					Fonts.menuItems[0] = "Start";
					Fonts.menuItems[1] = "Settings";
					Fonts.menuItems[2] = "Buy App";
					Fonts.menuItems[3] = "Help";
					Fonts.menuItems[4] = "About";
					Fonts.menuItems[5] = "Exit";
					menu.configure("Soccer Free Kick",
							Fonts.menuItems, baseWidth, canvasHeight);
				} else if (ControlPanel.hasCustomItem() == true && ControlPanel.isBuyAvailable()) {
					Fonts.menuItems = new String[7];
					Fonts.menuItems[0] = "Start";
					Fonts.menuItems[1] = "Settings";
					Fonts.menuItems[2] = ControlPanel.getCustomItemLabel();
					Fonts.menuItems[3] = "Buy App";
					Fonts.menuItems[4] = "Help";
					Fonts.menuItems[5] = "About";
					Fonts.menuItems[6] = "Exit";
					menu.configure("Soccer Free Kick",
							Fonts.menuItems, baseWidth, canvasHeight);
				} else if (ControlPanel.hasCustomItem() == true
						&& ControlPanel.isBuyAvailable() == false) {
					Fonts.menuItems = new String[6];
					Fonts.menuItems[0] = "Start";
					Fonts.menuItems[1] = "Settings";
					Fonts.menuItems[2] = ControlPanel.getCustomItemLabel();
					Fonts.menuItems[3] = "Help";
					Fonts.menuItems[4] = "About";
					Fonts.menuItems[5] = "Exit";
					menu.configure("Soccer Free Kick",
							Fonts.menuItems, baseWidth, canvasHeight);
				} else if (ControlPanel.hasCustomItem() == false
						&& ControlPanel.isBuyAvailable() == false) {
					Fonts.menuItems = new String[5];
					Fonts.menuItems[0] = "Start";
					Fonts.menuItems[1] = "Settings";
					Fonts.menuItems[2] = "Help";
					Fonts.menuItems[3] = "About";
					Fonts.menuItems[4] = "Exit";
					menu.configure("Soccer Free Kick",
							Fonts.menuItems, baseWidth, canvasHeight);
				}
			}

		}
	}

	public final void paint(Graphics graphics) {
		graphics.setFont(plainFont);
		graphics.setColor(255, 255, 255);
		// Clears the logical area before the background image and the menu are drawn over it.
		graphics.fillRect(0, 0, canvasWidth, canvasHeight);

		if (ImageLoader.soccerImage != null) {
			graphics.drawImage(ImageLoader.soccerImage, 0, 0, Graphics.TOP
					| Graphics.LEFT);
		}

		// Uses fixed portrait coordinates: a 360 by 640 black fill, then a rounded white box four
		// font heights tall that starts one font height above y 320, holding two lines centred at
		// x 180.
		if (this.unsupportedMode) {
			graphics.setColor(0);
			graphics.fillRect(0, 0, 360, 640);
			graphics.setColor(255, 255, 255);
			graphics.setFont(boldFont);
			graphics.fillRoundRect(0, 320 - boldFont.getHeight(), 360,
					boldFont.getHeight() << 2, 20, 20);
			graphics.setColor(0);
			graphics.drawString("Not supported in this mode", 180, 320,
					Graphics.TOP | Graphics.HCENTER);
			graphics.drawString("Please turn to Landscape mode", 180,
					320 + boldFont.getHeight(), Graphics.TOP
							| Graphics.HCENTER);
		} else {
			menu.draw(graphics);
		}

		// Pressed flags are recomputed on every paint from the last pointer position. The top band
		// runs from y 3 to the top bar height, and the bottom band is the bottom bar height at the
		// canvas foot; a point anywhere else clears both flags. pointerReleased reads these flags
		// to pick which bar to open.
		if (ControlPanel.isEnabled()) {
			ScreenRenderer.renderOverlay(graphics, canvasWidth, canvasHeight);

			if (pointerX >= 0
					&& pointerX <= this.getWidth()
					&& pointerY >= 3
					&& pointerY <= ControlPanel.getTopBarHeight()) {

				ControlPanel.setTopBarPressed(true);
			} else
				if (pointerX >= 0
						&& pointerX <= this.getWidth()
						&& pointerY >= this.getHeight()
								- ControlPanel.getBottomBarHeight()
						&& pointerY <= this.getHeight()) {

					ControlPanel.setBottomBarPressed(true);
				} else {
					ControlPanel.setTopBarPressed(false);
					ControlPanel.setBottomBarPressed(false);
				}
		}
	}

	public final void sizeChanged(int w, int h) {
		System.out.println("main size changed");
		// Both sides must differ for unsupported mode. For example, 360 by 640 is unsupported, but
		// 640 by 480 keeps the fixed 640 by 360 layout because the width matches.
		if (w != 640 && h != 360) {
			this.unsupportedMode = true;
			canvasWidth = w;
			canvasHeight = h;
		} else {
			this.unsupportedMode = false;
			canvasWidth = 640;
			canvasHeight = 360;
		}
	}

	protected final void pointerPressed(int x, int y) {
		// Copies the point into both the menu and this class, so the menu and the bar tests in
		// paint see the same spot.
		menu.pointerX = x;
		pointerX = x;
		menu.pointerY = y;
		pointerY = y;
		this.repaint();
	}

	protected final void pointerReleased(int x, int y) {
		menu.pointerX = x;
		pointerX = x;
		menu.pointerY = y;
		pointerY = y;
		// Read after the pointer fields have been copied to the menu.
		int selectedId = menu.selectedIndex;

		MainCanvas.selectedIndex = selectedId;
		if (selectedId == 0) {
			MainCanvas.selectedIndex = 100;
		}

		// Dispatch mirrors the four layouts built in showMainMenu, so adding or moving a menu
		// entry means changing both methods. This branch maps 0 Start, 1 Settings, 2 custom, 3
		// Buy, 4 Help, 5 About and 6 Exit.
		if (ControlPanel.hasCustomItem() && ControlPanel.isBuyAvailable()) {
			if (selectedId == 0) {
				// Playing sounds are stopped and the team selection is reset before the start
				// screen is shown.
				SoundPlayer.stopPlayer(SoundPlayer.crowdSound);
				SoundPlayer.stopPlayer(SoundPlayer.goalSound);
				SoundPlayer.stopPlayer(SoundPlayer.championSound);
				this.startScreen.resetSelection();
				StartMidlet.display.setCurrent(this.startScreen);
			} else
				if (selectedId == 1) {
					this.settingsScreen.showSettings();
					StartMidlet.display.setCurrent(this.settingsScreen);
				} else
					if (selectedId == 2) {
						// A negative x fails every bar test, so the tap that opened the custom
						// item cannot also mark a bar pressed on the next paint.
						MainCanvas.pointerX = -10;
						ControlPanel.openCustomItem();
					} else
						if (selectedId == 3) {
							this.splash.midlet.buyApp();
						} else
							if (selectedId == 4) {
								// Help scroll state is reset to the top before the text is set.
								HelpScroll.scrollOffset = 0;
								HelpScroll.scrollPosition = 0;
								this.helpScreen
										.setHelpText(" Soccer Free Kick:  >      >      Choose Power by tapping on your phone's screen. For Acurate Power, set the Power meter when it is on Yellow Region. >      >     Tap on screen when, direction guage moves Horizontally at the Goal Post. >      >     To Stop the Goal. Tap and Select the direction of goal keeper to Dive in LEFT side or RIGHT Side. >     ");
								StartMidlet.display
										.setCurrent(this.helpScreen);
							} else
								if (selectedId == 5) {
									this.splash.midlet.showAbout();
								} else
									if (selectedId == 6) {
										// The splash timer is stopped before exit is requested.
										this.splash.stopTimer();
										ControlPanel.exitApp();
									}
		} else
			if (ControlPanel.hasCustomItem() && !ControlPanel.isBuyAvailable()) {
				if (selectedId == 0) {
					SoundPlayer.stopPlayer(SoundPlayer.crowdSound);
					SoundPlayer.stopPlayer(SoundPlayer.goalSound);
					SoundPlayer.stopPlayer(SoundPlayer.championSound);
					this.startScreen.resetSelection();
					StartMidlet.display.setCurrent(this.startScreen);
				} else
					if (selectedId == 1) {
						this.settingsScreen.showSettings();
						StartMidlet.display.setCurrent(this.settingsScreen);
					} else
						if (selectedId == 2) {

							MainCanvas.pointerX = -10;

							ControlPanel.openCustomItem();
							MainCanvas.pointerX = -10;

						} else
							if (selectedId == 3) {
								HelpScroll.scrollOffset = 0;
								HelpScroll.scrollPosition = 0;
								this.helpScreen
										.setHelpText(" Soccer Free Kick:  >      >      Choose Power by tapping on your phone's screen. For Acurate Power, set the Power meter when it is on Yellow Region. >      >     Tap on screen when, direction guage moves Horizontally at the Goal Post. >      >     To Stop the Goal. Tap and Select the direction of goal keeper to Dive in LEFT side or RIGHT Side. >     ");
								StartMidlet.display
										.setCurrent(this.helpScreen);

							} else
								if (selectedId == 4) {

									this.splash.midlet.showAbout();
								} else
									if (selectedId == 5) {

										this.splash.stopTimer();
										ControlPanel.exitApp();
									}
			} else
				if (ControlPanel.hasCustomItem() == false && ControlPanel.isBuyAvailable()) {
					if (selectedId == 0) {
						SoundPlayer.stopPlayer(SoundPlayer.crowdSound);
						SoundPlayer.stopPlayer(SoundPlayer.goalSound);
						SoundPlayer.stopPlayer(SoundPlayer.championSound);
						this.startScreen.resetSelection();
						StartMidlet.display.setCurrent(this.startScreen);
					} else
						if (selectedId == 1) {
							this.settingsScreen.showSettings();
							StartMidlet.display.setCurrent(this.settingsScreen);
						} else
							if (selectedId == 2) {
								MainCanvas.pointerX = -10;

								this.splash.midlet.buyApp();
								MainCanvas.pointerX = -10;
							} else
								if (selectedId == 3) {

									HelpScroll.scrollOffset = 0;
									HelpScroll.scrollPosition = 0;
									this.helpScreen
											.setHelpText(" Soccer Free Kick:  >      >      Choose Power by tapping on your phone's screen. For Acurate Power, set the Power meter when it is on Yellow Region. >      >     Tap on screen when, direction guage moves Horizontally at the Goal Post. >      >     To Stop the Goal. Tap and Select the direction of goal keeper to Dive in LEFT side or RIGHT Side. >     ");
									StartMidlet.display
											.setCurrent(this.helpScreen);
								} else
									if (selectedId == 4) {

										this.splash.midlet.showAbout();
									} else
										if (selectedId == 5) {
											this.splash.stopTimer();
											ControlPanel.exitApp();
										}
				} else
					if (selectedId == 0) {
						SoundPlayer.stopPlayer(SoundPlayer.crowdSound);
						SoundPlayer.stopPlayer(SoundPlayer.goalSound);
						SoundPlayer.stopPlayer(SoundPlayer.championSound);
						this.startScreen.resetSelection();
						StartMidlet.display.setCurrent(this.startScreen);
					} else
						if (selectedId == 1) {
							this.settingsScreen.showSettings();
							StartMidlet.display.setCurrent(this.settingsScreen);
						} else
							if (selectedId == 2) {
								HelpScroll.scrollOffset = 0;
								HelpScroll.scrollPosition = 0;
								this.helpScreen
										.setHelpText(" Soccer Free Kick:  >      >      Choose Power by tapping on your phone's screen. For Acurate Power, set the Power meter when it is on Yellow Region. >      >     Tap on screen when, direction guage moves Horizontally at the Goal Post. >      >     To Stop the Goal. Tap and Select the direction of goal keeper to Dive in LEFT side or RIGHT Side. >     ");
								StartMidlet.display.setCurrent(this.helpScreen);
							} else
								if (selectedId == 3) {
									this.splash.midlet.showAbout();
								} else
									if (selectedId == 4) {
										this.splash.stopTimer();
										ControlPanel.exitApp();
									}

		// A tap on a bar first arms it; the next tap there opens it.
		if (ControlPanel.isEnabled()) {
			// Trace for the top bar: the first tap sets tapArmed and only logs. A second tap sets
			// tapEngaged, opens whichever bar paint marked pressed, clears that mark and resets
			// both flags. A tap off both bars in between resets the flags, so the two taps must be
			// consecutive bar taps.
			if (pointerX >= 0
					&& pointerX <= this.getWidth()
					&& pointerY >= 3
					&& pointerY <= ControlPanel.getTopBarHeight()) {

				if (tapArmed == false && tapEngaged == false) {
					tapArmed = false;
					tapEngaged = false;
					tapArmed = true;
					System.out.println("1111111111");
				} else
					if (tapArmed == true && tapEngaged == false) {

						tapArmed = false;
						tapEngaged = true;
						System.out.println("2222222222");
					}

				if (tapArmed) {

					System.out.println("33333333");
				} else if (tapEngaged) {

					System.out.println("4444444444");
					// If both pressed flags are set, the top bar wins.
					if (ControlPanel.isEnabled()) {
						if (ControlPanel.isTopBarPressed()) {
							ControlPanel.openTopBar();
							ControlPanel.setTopBarPressed(false);

						} else
							if (ControlPanel.isBottomBarPressed()) {
								ControlPanel.openBottomBar();
								ControlPanel.setBottomBarPressed(false);
							}

					}

					// Resetting here makes the next bar tap start a new two-tap cycle.
					tapArmed = false;
					tapEngaged = false;
				}

			} else
				if (pointerX >= 0
						&& pointerX <= this.getWidth()
						&& pointerY >= this.getHeight()
								- ControlPanel.getBottomBarHeight()
						&& pointerY <= this.getHeight()) {

					// The bottom bar uses the same two-step gesture. Because the flags are shared,
					// a tap that arms on one bar can complete on the other.
					if (tapArmed == false && tapEngaged == false) {
						tapArmed = false;
						tapEngaged = false;
						tapArmed = true;

						System.out.println("1111111111");
					} else
						if (tapArmed == true && tapEngaged == false) {

							tapArmed = false;
							tapEngaged = true;
							System.out.println("2222222222");
						}

					if (tapArmed) {

						System.out.println("33333333");
					} else if (tapEngaged) {

						System.out.println("4444444444");
						if (ControlPanel.isEnabled()) {
							if (ControlPanel.isTopBarPressed()) {
								ControlPanel.openTopBar();
								ControlPanel.setTopBarPressed(false);

							} else
								if (ControlPanel.isBottomBarPressed()) {
									ControlPanel.openBottomBar();
									ControlPanel.setBottomBarPressed(false);
								}

						}

						tapArmed = false;
						tapEngaged = false;
					}
				} else 
				{
					 // A tap off both bars cancels any half-finished gesture and clears the
					 // pressed marks.
					 ControlPanel.setTopBarPressed(false);
					 ControlPanel.setBottomBarPressed(false);

					tapArmed = false;
					tapEngaged = false;

				}

		}
		// The repaint lets paint recompute the pressed marks from the new position.
		this.repaint();
	}

	/**
	 * Dragging only tracks the point; no selection or bar action happens until release.
	 */
	protected final void pointerDragged(int x, int y) {
		menu.pointerX = x;
		pointerX = x;
		menu.pointerY = y;
		pointerY = y;
		this.repaint();
	}

	/**
	 * Keys trigger a redraw only.
	 */
	public final void keyPressed(int keyCode) {
		this.repaint();
	}

	public final void tick() {
		// Example: with an interval of 5, refresh runs on ticks 5, 10, 15 and so on.
		ControlPanel.getRefreshInterval();
		this.frameCount++;
		if (this.frameCount % ControlPanel.getRefreshInterval() == 0) {
			ControlPanel.refresh();
		}
		this.repaint();
	}

}
