/*
 * Lets two players each pick a team from two mirrored icon grids on a fixed 640x360 landscape
 * layout, then hands the pair to the player-selection screen. Pointer presses and drags set
 * team1Index or team2Index by hit-testing the same two-per-row grid math that paint uses, so the
 * two must change together. Releasing on the left softkey validates the pair and either shows a
 * message popup or stores the team names, creates fresh menus and activates playerSelect; the
 * right softkey dismisses the popup or returns to the parent. While the control panel is enabled,
 * a timer repaints the canvas, and releases in the top or bottom band drive a two-step
 * arm-then-fire gesture.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.ControlPanel;

public final class TeamSelectCanvas extends Canvas {
	private Timer refreshTimer;
	public MainCanvas parent;
	private PlayerSelectCanvas playerSelect;
	public int highlightColor = 0x33CC66;
	public int accentColor = 0x6699;
	public int dimColor = 0x990099;
	/**
	 * Static, so every instance shares them; set only on a confirmed pair and cleared to empty
	 * strings by resetSelection.
	 */
	public static String team1Name;
	public static String team2Name;

	private int screenWidth = 0;
	private int screenHeight = 0;
	private int marginLeft;
	private int teamRowY;
	private int rightX;
	private int midX;
	private int bottomY;
	/**
	 * -1 means no team chosen: paint then shows "????" and the Ok check rejects it; any other
	 * value indexes both Fonts.teamNames and ImageLoader.teamIcons.
	 */
	public int team1Index = -1;
	public int team2Index = -1;

	SelectionMenu team1Pick;
	SelectionMenu team2Pick;
	private int leftSlotX;
	private int rightSlotX;
	private int slotStartY;
	/**
	 * Set by sizeChanged; when true, paint draws only the orientation warning and the press,
	 * release and drag handlers skip all selection and softkey logic.
	 */
	private boolean unsupportedMode = false;

	/**
	 * Last pointer position from any handler; paint reads it on every repaint to decide whether
	 * the up or down band is being held.
	 */
	private static int pointerX, pointerY;
	private String message = "";
	private boolean showingMessage = false;
	/**
	 * Together with dragActive this forms a two-step cycle: the first release in a band arms, the
	 * second one fires and clears both flags.
	 */
	private static boolean dragArmed = false;
	private static boolean dragActive = false;
	/**
	 * Incremented by CanvasRefreshTask on each timer run; not reset here.
	 */
	int tickCount;

	public TeamSelectCanvas(MainCanvas parent) {
		setFullScreenMode(true);
		this.parent = parent;
		playerSelect = new PlayerSelectCanvas(this);

		// Since we render at a fixed resolution, we set our screen dimensions.
		screenWidth = 640;
		// The layout below is computed once from these fixed values; sizeChanged later switches
		// them only to draw the warning.
		screenHeight = 360;

		// Layout positions for the fixed resolution.
		marginLeft = 5;
		// Example: a title font 20 px high gives teamRowY 15 and slotStartY 15 + 40 + 5 = 60, just
		// under the separator line paint draws at teamRowY plus two title heights.
		teamRowY = Fonts.titleFont.getHeight() - 5;
		rightX = screenWidth - 5;
		midX = screenWidth / 2;
		// Leaves room for the softkey image plus a 10 px gap below the framed area.
		bottomY = screenHeight - (ImageLoader.lskRskImage.getHeight() + 10);
		leftSlotX = marginLeft + 10;
		rightSlotX = midX + 10;
		slotStartY = teamRowY + (Fonts.titleFont.getHeight() * 2) + 5;
	}// TeamSelectCanvas

	/**
	 * The timer is cancelled and nulled so showNotify can build a new one next time, since a
	 * cancelled java.util.Timer accepts no further tasks.
	 */
	public final void hideNotify() {
		playerSelect.penaltyScreen.showingHelp = false;
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}// if
	}// hideNotify

	public final void showNotify() {
		// The null check keeps repeated show events from starting a second timer.
		if (ControlPanel.isEnabled() && refreshTimer == null) {
			refreshTimer = new Timer();
			// First run after 100 ms, then once every 1000 ms.
			refreshTimer.schedule(new CanvasRefreshTask(this), 100, 1000);
		}// if
	}// showNotify

	public final void paint(Graphics g) {
		// Clear background (White)
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, screenWidth, screenHeight);

		// Show error if screen is not landscape
		if (unsupportedMode) {
			g.setColor(0x000000);
			// Fill background with black in portrait orientation
			g.fillRect(0, 0, 360, 640);

			g.setColor(0xFFFFFF);
			g.setFont(MainCanvas.boldFont);
			// Draw rounded error message box
			g.fillRoundRect(0, 320 - MainCanvas.boldFont.getHeight(), 360, MainCanvas.boldFont.getHeight() << 2, 20, 20);
			g.setColor(0x0);
			g.drawString("Not supported in this mode", 180, 320, Graphics.HCENTER | Graphics.TOP);
			g.drawString("Please turn to Landscape mode", 180, 320 + MainCanvas.boldFont.getHeight(), Graphics.HCENTER | Graphics.TOP);
			return;
		}// if

		// Draw team selection titles & boxes
		g.setFont(Fonts.titleFont);
		g.setColor(0x0);
		g.drawString("Team Selection", screenWidth / 2, 0, Graphics.HCENTER | Graphics.TOP);

		g.setColor(0xCCFF33);
		// One frame spans both halves; the vertical line at midX splits it into the Team 1 and
		// Team 2 sides.
		g.drawRoundRect(marginLeft, teamRowY, rightX - marginLeft, bottomY - teamRowY, 10, 10);
		g.drawLine(midX, teamRowY, midX, bottomY);

		// Team names
		g.setFont(Fonts.labelFont);
		g.setColor(0x0);
		// The label is right-aligned and the name left-aligned at the same x (a quarter of the
		// width, 160), so the two meet at that point.
		g.drawString("Team 1: ", screenWidth / 4, teamRowY + Fonts.titleFont.getHeight() / 2, Graphics.TOP | Graphics.RIGHT);

		// A chosen index is shown by name; otherwise "????" marks the team as still unpicked.
		if (team1Index != -1) {
			g.drawString(Fonts.teamNames[team1Index], screenWidth / 4, teamRowY + Fonts.titleFont.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
		} else {
			g.drawString("????", screenWidth / 4, teamRowY + Fonts.titleFont.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
		}

		// Same label-and-name pairing for Team 2, anchored at three quarters of the width (480).
		g.drawString("Team 2: ", (screenWidth / 2) + (screenWidth / 4), teamRowY + Fonts.titleFont.getHeight() / 2, Graphics.TOP | Graphics.RIGHT);
		if (team2Index != -1) {
			g.drawString(Fonts.teamNames[team2Index], (screenWidth / 2) + (screenWidth / 4), teamRowY + Fonts.titleFont.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
		} else {
			g.drawString("????", (screenWidth / 2) + (screenWidth / 4), teamRowY + Fonts.titleFont.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
		}

		// Team grid rendering
		int iconW;
		g.setColor(0xCCFF33);
		g.drawLine(marginLeft, teamRowY + (Fonts.titleFont.getHeight() * 2), rightX, teamRowY + (Fonts.titleFont.getHeight() * 2));

		// Left column: Team 1 selection
		for (int column = 0, row = 0, team = 0; team < Fonts.teamNames.length; column++, team++) {
			// Two icons per row: column reaches 2 at team 2 and is reset to 0 with row 1, so team
			// 3 lands at row 1, column 1. Columns step 1.5 icon widths apart, e.g. a 40 px icon
			// puts column 1 at leftSlotX + 60.
			if (team != 0 && team % 2 == 0) {
				column = 0;
				row++;
			}
			iconW = ImageLoader.teamIcons[team].getWidth();
			g.drawImage(ImageLoader.teamIcons[team], leftSlotX + (column * (iconW + (iconW / 2))), slotStartY + (row * (ImageLoader.teamIcons[team].getHeight() + 5)), Graphics.TOP | Graphics.LEFT);

			if (team1Index == team) {
				// The selection marker is drawn over the chosen icon, shifted 5 px right and down.
				g.drawImage(ImageLoader.selectedImage, 5 + leftSlotX + (column * (iconW + (iconW / 2))), 5 + slotStartY + (row * (ImageLoader.teamIcons[team].getHeight() + 5)), Graphics.TOP | Graphics.LEFT);
			}
		}

		// Right column: Team 2 selection
		for (int column = 0, row = 0, team = 0; team < Fonts.teamNames.length; column++, team++) {
			if (team != 0 && team % 2 == 0) {
				column = 0;
				row++;
			}
			iconW = ImageLoader.teamIcons[team].getWidth();
			// Same grid math as the left side, started at rightSlotX, so each side lists every
			// team.
			g.drawImage(ImageLoader.teamIcons[team], rightSlotX + (column * (iconW + (iconW / 2))), slotStartY + (row * (ImageLoader.teamIcons[team].getHeight() + 5)), Graphics.TOP | Graphics.LEFT);

			if (team2Index == team) {
				g.drawImage(ImageLoader.selectedImage, 5 + rightSlotX + (column * (iconW + (iconW / 2))), 5 + slotStartY + (row * (ImageLoader.teamIcons[team].getHeight() + 5)), Graphics.TOP | Graphics.LEFT);
			}
		}

		// Message popup if showing
		if (showingMessage) {
			// The empty left label hides Ok while the popup is up, though its touch zone in
			// pointerReleased still works.
			String buttonLeft = "";
			String buttonRight = "Back";

			g.setFont(Fonts.messageFont);
			g.setColor(0xFF0000);
			// The popup is exactly as wide as the message and centred on it, three lines plus 10
			// px tall, starting one line above a third of the screen height.
			g.fillRoundRect(screenWidth / 2 - Fonts.messageFont.stringWidth(message) / 2, screenHeight / 3 - Fonts.messageFont.getHeight(), Fonts.messageFont.stringWidth(message), (Fonts.messageFont.getHeight() * 3) + 10, 10, 10);
			g.setColor(0x0);
			g.drawRoundRect(screenWidth / 2 - Fonts.messageFont.stringWidth(message) / 2, screenHeight / 3 - Fonts.messageFont.getHeight(), Fonts.messageFont.stringWidth(message), (Fonts.messageFont.getHeight() * 3) + 10, 10, 10);
			g.setColor(0x0);
			g.drawString(message, screenWidth / 2, (screenHeight / 3 + 4), Graphics.HCENTER | Graphics.TOP);

			// Buttons
			drawButtons(g, buttonLeft, buttonRight);
		} else {
			// Buttons
			drawButtons(g, "Ok", "Back");
		}

		// Control Panel Overlay
		if (ControlPanel.isEnabled()) {
			ScreenRenderer.renderOverlay(g, screenWidth, screenHeight);

			// Held flags are recomputed on each repaint from the last pointer position: the top
			// band spans y 3 to getTopLimit, the bottom band is getBandHeight tall just above the
			// softkey image; any other position clears both.
			if (pointerX >= 0 && pointerX <= getWidth() && pointerY >= 3 && pointerY <= ControlPanel.getTopLimit()) {
				// Up gesture zone
				ControlPanel.setUpHeld(true);
			} else if (pointerX >= 0 && pointerX <= getWidth() && pointerY >= getHeight() - ImageLoader.lskRskImage.getHeight() - 3 - ControlPanel.getBandHeight() && pointerY <= getHeight() - ImageLoader.lskRskImage.getHeight() - 3) {
				// Down gesture zone
				ControlPanel.setDownHeld(true);
			} else {
				// Reset gestures outside range
				ControlPanel.setUpHeld(false);
				ControlPanel.setDownHeld(false);
			}// else
		}// if
	}// end paint

	public final void sizeChanged(int width, int height) {
		// Either dimension matching the landscape size restores the fixed layout; otherwise the
		// real size is kept only so the warning can fill the screen.
		if (width == 640 || height == 360) {
			unsupportedMode = false;
			screenWidth = 640;
			screenHeight = 360;
		} else {
			// Neither dimension matches the landscape layout.
			unsupportedMode = true; // We need to flag this for display
			screenWidth = width;
			screenHeight = height;
		}
	}

	protected final void pointerPressed(int x, int y) {
		pointerX = x;
		pointerY = y;

		if (!unsupportedMode) {
			if (!showingMessage) {
				// The grid region check comes first so icon tests run only when the point is in
				// the left half below slotStartY and above bottomY.
				if (pointerX > leftSlotX && pointerX < midX && pointerY > slotStartY && pointerY < bottomY) {
					int column = 0;
					int row = 0;

					for (int i = 0; i < Fonts.teamNames.length; i++) {
						if (i != 0 && i % 2 == 0) {
							column = 0;
							row++;
						}// if

						// Check if the user clicked on a team icon
						if (x > leftSlotX + (column * (ImageLoader.teamIcons[i].getWidth() + (ImageLoader.teamIcons[i].getWidth() / 2))) && x < leftSlotX + (column * (ImageLoader.teamIcons[i].getWidth() + (ImageLoader.teamIcons[i].getWidth() / 2))) + ImageLoader.teamIcons[i].getWidth() && y > slotStartY + (row * (ImageLoader.teamIcons[i].getHeight() + 5)) && y < slotStartY + (row * (ImageLoader.teamIcons[i].getHeight() + 5)) + ImageLoader.teamIcons[i].getHeight()) {
							// Bounds are strict, so a touch on an icon's edge pixel selects
							// nothing and the previous choice stays.
							team1Index = i; // Set selected index
						}// if
						column++;
					}// for i
				} else if (pointerX > rightSlotX && pointerX < rightX && pointerY > slotStartY && pointerY < bottomY) {
					int column = 0;
					int row = 0;

					for (int i = 0; i < Fonts.teamNames.length; i++) {
						if (i != 0 && i % 2 == 0) {
							column = 0;
							row++;
						}// if

						if (x > rightSlotX + (column * (ImageLoader.teamIcons[i].getWidth() + (ImageLoader.teamIcons[i].getWidth() / 2))) && x < rightSlotX + (column * (ImageLoader.teamIcons[i].getWidth() + (ImageLoader.teamIcons[i].getWidth() / 2))) + ImageLoader.teamIcons[i].getWidth() && y > slotStartY + (row * (ImageLoader.teamIcons[i].getHeight() + 5)) && y < slotStartY + (row * (ImageLoader.teamIcons[i].getHeight() + 5)) + ImageLoader.teamIcons[i].getHeight()) {
							// The right grid is hit-tested with rightSlotX, mirroring the drawing
							// in paint.
							team2Index = i;
						}// if
						column++;
					}// for i
				}// else if
			}// if
		}// if

		repaint();
	}// pointerPressed

	protected final void pointerReleased(int x, int y) {
		pointerX = x;
		pointerY = y;

		if (!unsupportedMode) {
			// Softkey zones sit in the bottom strip one image high; Ok is the left half minus 2
			// px, Back the right half past 2 px, so the 4 px gap around the centre does nothing.
			if (pointerX >= 0 && pointerX < screenWidth / 2 - 2 && pointerY > screenHeight - ImageLoader.lskRskImage.getHeight() && pointerY <= screenHeight) {
				// Checks run in order (Team 1 missing, Team 2 missing, same team twice) and only
				// the first failure is shown; Ok is checked even with the popup up, so a valid
				// pair confirms from there.
				if (team1Index == -1) {
					message = " Please select Team 1 ";
					showingMessage = true;
				} else if (team2Index == -1) {
					message = " Please select Team 2 ";
					showingMessage = true;
				} else if (team1Index == team2Index) {
					message = " Please select different Teams  ";
					showingMessage = true;
				} else {
					showingMessage = false;
					team1Name = Fonts.teamNames[team1Index];
					team2Name = Fonts.teamNames[team2Index];
					playerSelect.showingHelp = false;
					playerSelect.confirmed = false;
					// New menus on each confirm, so selection and scrolling from a previous round
					// are dropped.
					team1Pick = new SelectionMenu();
					team2Pick = new SelectionMenu();
					// Sprites are requested with 1-based team numbers, one above each index.
					playerSelect.penaltyScreen.loadTeamSprites(team1Index + 1, team2Index + 1);
					playerSelect.activate();
				}// if
			} else if (pointerX > screenWidth / 2 + 2 && pointerX < screenWidth && pointerY > screenHeight - ImageLoader.lskRskImage.getHeight() && pointerY <= screenHeight) {
				// Right softkey: "Back"
				if (!showingMessage) {
					resetSelection();
					// The main menu's pointer is moved off screen to -40,-40 before the menu is
					// shown.
					MainCanvas.menu.pointerX = -40;
					MainCanvas.menu.pointerY = -40;
					MainCanvas.selectedIndex = 0;
					MainCanvas.showMainMenu();
					StartMidlet.display.setCurrent(parent);
				} else {
					// With the popup up, Back only closes it and keeps both team choices.
					showingMessage = false;
				}// else
			}// else if
		}// if

		if (ControlPanel.isEnabled()) {
			if (pointerX >= 0 && pointerX <= getWidth() && pointerY >= 3 && pointerY <= ControlPanel.getTopLimit()) {

				// From idle, a release here arms; from armed it becomes active. Because both flags
				// are static and the bottom band uses the same flags, arming in one band and
				// releasing in the other also fires.
				if (!dragArmed && !dragActive) {
					dragActive = false;
					dragArmed = true;
					System.out.println("1111111111");
				} else if (dragArmed && !dragActive) {
					dragArmed = false;
					dragActive = true;
					System.out.println("2222222222");
				}// else if

				if (dragArmed) {
					// Standby state
					System.out.println("33333333");
				} else if (dragActive) {
					// Actual trigger
					System.out.println("4444444444");

					if (ControlPanel.isEnabled()) {
						// Up takes priority: when both are pressed only pressUp runs, and only the
						// matching held flag is cleared.
						if (ControlPanel.isUpPressed()) {
							ControlPanel.pressUp();
							ControlPanel.setUpHeld(false);
						} else if (ControlPanel.isDownPressed()) {
							ControlPanel.pressDown();
							ControlPanel.setDownHeld(false);
						}// else if
					}// if
					// Clearing both flags returns the cycle to idle, so the next release here only
					// arms again.
					dragArmed = false;
					dragActive = false; // Reset after execution
				}// else if
			} else if (pointerX >= 0 && pointerX <= getWidth() && pointerY >= getHeight() - ImageLoader.lskRskImage.getHeight() - 3 - ControlPanel.getBandHeight() && pointerY <= getHeight() - ImageLoader.lskRskImage.getHeight() - 3) {

				// Same arm-then-fire cycle as the top band, driven by releases in the bottom band.
				if (!dragArmed && !dragActive) {
					dragActive = false;
					dragArmed = true;
					System.out.println("1111111111");
				} else if (dragArmed && !dragActive) {
					dragArmed = false;
					dragActive = true;
					System.out.println("2222222222");
				}// else if

				if (dragArmed) {
					// Standby state
					System.out.println("33333333");
				} else if (dragActive) {
					// Actual trigger
					System.out.println("4444444444");

					if (ControlPanel.isEnabled()) {
						if (ControlPanel.isUpPressed()) {
							ControlPanel.pressUp();
							ControlPanel.setUpHeld(false);
						} else if (ControlPanel.isDownPressed()) {
							ControlPanel.pressDown();
							ControlPanel.setDownHeld(false);
						}// else if
					}// if
					dragArmed = false;
					dragActive = false; // Reset after execution
				}// else if
			} else {
				// Reset both gestures outside of any zone
				ControlPanel.setUpHeld(false);
				// A release outside both bands clears the held flags and drops any armed gesture,
				// so the cycle restarts from idle.
				ControlPanel.setDownHeld(false);
				dragArmed = false;
				dragActive = false;
			}
		}// if

		repaint();
	}// pointerReleased

	protected final void pointerDragged(int x, int y) {
		pointerX = x;
		pointerY = y;

		if (!unsupportedMode) {
			if (!showingMessage) {
				// Dragging repeats the press hit tests, so sliding a finger across a grid moves
				// the choice to each icon it crosses.
				if (pointerX > leftSlotX && pointerX < midX && pointerY > slotStartY && pointerY < bottomY) {
					int column = 0;
					int row = 0;

					for (int i = 0; i < Fonts.teamNames.length; i++) {
						if (i != 0 && i % 2 == 0) {
							column = 0;
							row++;
						}// if

						if (x > leftSlotX + (column * (ImageLoader.teamIcons[i].getWidth() + (ImageLoader.teamIcons[i].getWidth() / 2))) && x < leftSlotX + (column * (ImageLoader.teamIcons[i].getWidth() + (ImageLoader.teamIcons[i].getWidth() / 2))) + ImageLoader.teamIcons[i].getWidth() && y > slotStartY + (row * (ImageLoader.teamIcons[i].getHeight() + 5)) && y < slotStartY + (row * (ImageLoader.teamIcons[i].getHeight() + 5)) + ImageLoader.teamIcons[i].getHeight()) {
							team1Index = i;
						}// if
						column++;
					}// for i
				} else if (pointerX > rightSlotX && pointerX < rightX && pointerY > slotStartY && pointerY < bottomY) {
					int column = 0;
					int row = 0;

					for (int i = 0; i < Fonts.teamNames.length; i++) {
						if (i != 0 && i % 2 == 0) {
							column = 0;
							row++;
						}// if

						if (x > rightSlotX + (column * (ImageLoader.teamIcons[i].getWidth() + (ImageLoader.teamIcons[i].getWidth() / 2))) && x < rightSlotX + (column * (ImageLoader.teamIcons[i].getWidth() + (ImageLoader.teamIcons[i].getWidth() / 2))) + ImageLoader.teamIcons[i].getWidth() && y > slotStartY + (row * (ImageLoader.teamIcons[i].getHeight() + 5)) && y < slotStartY + (row * (ImageLoader.teamIcons[i].getHeight() + 5)) + ImageLoader.teamIcons[i].getHeight()) {
							team2Index = i;
						}// if
						column++;
					}// for i
				} else {
					// A drag outside both grids, as a finger on the Ok key or over the title, keeps
					// both choices.
					showingMessage = false;
				}// else
			}// if
		}// if

		repaint();
	}// pointerDragged

	private void drawButtons(Graphics g, String leftText, String rightText) {
		g.setColor(0x0);
		g.setFont(Fonts.messageFont);
		// Draw both left and right softkeys
		g.drawImage(ImageLoader.lskRskImage, screenWidth / 2, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
		g.drawImage(ImageLoader.lskRskImage, screenWidth / 2, screenHeight, Graphics.BOTTOM | Graphics.LEFT);

		// Draw softkey labels
		g.setColor(0x0);
		// Labels are centred at a quarter and three quarters of the width, raised a third of the
		// image height from the bottom.
		g.drawString(leftText, screenWidth / 4, screenHeight - (ImageLoader.lskRskImage.getHeight() / 3), Graphics.BOTTOM | Graphics.HCENTER);
		g.drawString(rightText, (screenWidth / 2) + (screenWidth / 4), screenHeight - (ImageLoader.lskRskImage.getHeight() / 3), Graphics.BOTTOM | Graphics.HCENTER);

		// Restore default font
		g.setFont(MainCanvas.plainFont);
	}// drawButtons

	/**
	 * Clears the popup, both indices and both static names; the SelectionMenu fields are left
	 * unchanged.
	 */
	public final void resetSelection() {
		showingMessage = false;
		team2Index = -1;
		team1Index = -1;
		team2Name = "";
		team1Name = "";
	}// resetSelection

	/**
	 * Keys only trigger a repaint; teams are chosen by pointer alone.
	 */
	public final void keyPressed(int keyCode) {
		repaint();
	}// keyPressed
}
