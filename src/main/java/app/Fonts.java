package app;

import javax.microedition.lcdui.Font;

/**
 * The game's fonts and fixed strings, shared by every screen.
 */
public final class Fonts {
	/**
	 * Fetched once as the class loads; the fields are not final, so reassigning one changes it for
	 * every screen.
	 */
	public static Font plainFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	public static Font boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
	public static Font titleFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
	/**
	 * Same font as messageFont, itemFont and softKeyFont.
	 */
	public static Font labelFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	public static Font messageFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	public static Font headerFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
	public static Font itemFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	public static Font softKeyFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

	/** The main menu's labels, built by MainCanvas.showMainMenu. */
	public static String[] menuItems;

	/** Team N's icon is /teams50x50/N.png and its sprites are under /GameImages/N/. */
	public static String[] teamNames = { "Brazil", "Argentina", "Germany", "Italy", "Spain", "France", "England", "Portugal" };

	/** Sound, then vibration, as SettingsStore keeps them. */
	public static String[] onLabels = { "Sound: On", "Vibration: On" };
	/**
	 * Index i of onLabels and offLabels must name the same setting.
	 */
	public static String[] offLabels = { "Sound: Off", "Vibration: Off" };
}
