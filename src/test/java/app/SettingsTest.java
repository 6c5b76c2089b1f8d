/*
 * Toggles sound and vibration on the Settings screen and checks record 1 of the store
 * "soccGp001p". The record holds sound and then vibration, one byte each, 1 for on and 0 for off.
 * A new SettingsStore reads it back into the static flags.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class SettingsTest {
	private static byte[] saved() throws Exception {
		RecordStore store = RecordStore.openRecordStore("soccGp001p", false);
		byte[] record = store.getRecord(1);
		store.closeRecordStore();
		return record;
	}

	@Test
	public void tapsToggleSoundAndVibrationWhichAreSavedAndReadBack() throws Exception {
		Host.boot();
		Host.tapMenu("Settings");
		Host.waitForScreen(SettingsCanvas.class);

		// The first tap turns sound off and leaves vibration on, so both settings start on.
		Host.tapRow(0);
		assertFalse(SettingsStore.soundEnabled);
		assertTrue(SettingsStore.vibrationEnabled);
		Host.tapRow(1);
		assertFalse(SettingsStore.vibrationEnabled);
		assertArrayEquals(new byte[] { 0, 0 }, saved());

		// Both flags are set to on first, so the assertions prove that the values came from the
		// record.
		SettingsStore.soundEnabled = true;
		SettingsStore.vibrationEnabled = true;
		new SettingsStore(null);
		assertFalse("a new store reads the saved sound setting", SettingsStore.soundEnabled);
		assertFalse("a new store reads the saved vibration setting", SettingsStore.vibrationEnabled);

		Host.tapRow(0);
		assertTrue(SettingsStore.soundEnabled);
		assertArrayEquals(new byte[] { 1, 0 }, saved());

		Host.tap(480, 350);
		Host.waitForScreen(MainCanvas.class);
	}
}
