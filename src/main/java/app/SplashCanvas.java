/*
 * Startup screen: a timer runs SplashTickTask every 500 ms after 200 ms, and each paint advances
 * counter. Paints 0 to 5 show the logo and 6 to 10 the soccer image; paint 6 creates the
 * MainCanvas and calls midlet.initPanel, and any paint after 10 stops the timer and starts
 * ControlPanel. The constructor loads all shared images through ImageLoader first, so they exist
 * before any other screen is built.
 */
package app;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.ControlPanel;

public final class SplashCanvas extends Canvas {
	public StartMidlet midlet;
	public MainCanvas menu;
	private Image logo;
	private static int screenWidth = 0;
	private static int screenHeight = 0;
	private Timer timer;
	private int counter = 0;
	private boolean notSupported = false;

	public SplashCanvas(StartMidlet mid) {
		midlet = mid;
		setFullScreenMode(true);

		screenWidth = 640;
		screenHeight = 360;

		new ImageLoader();
		System.out.println(">>>>>>>>>>>>>>>>>>>welcome<<<<<<<");
		try {
			logo = Image.createImage("/logo.png");
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (timer == null) {
			timer = new Timer();
			timer.schedule(new SplashTickTask(this), 200L, 500L);
		}
	}

	/**
	 * Both sides must differ from 640x360 to be unsupported; the stored size is not changed in
	 * that case.
	 */
	public final void sizeChanged(int width, int height) {
		System.out.println("Welcome size changed");
		if ((width != 640) && (height != 360)) {
			notSupported = true;
		} else {
			notSupported = false;
			screenWidth = 640;
			screenHeight = 360;
		}
	}

	public final void paint(Graphics graphics) {
		System.out.println(">>>>>>COUNTER<" + counter);
		graphics.setColor(0);
		graphics.fillRect(0, 0, screenWidth, screenHeight);
		if (notSupported) {
			graphics.setColor(0);
			graphics.fillRect(0, 0, 360, 640);
			graphics.setColor(16777215);
			graphics.setFont(MainCanvas.boldFont);
			graphics.fillRoundRect(0, 320 - MainCanvas.boldFont.getHeight(), 360, MainCanvas.boldFont.getHeight() << 2, 20, 20);
			graphics.setColor(0);
			graphics.drawString("Not supported in this mode", 180, 320, Graphics.TOP | Graphics.HCENTER);
			graphics.drawString("Please turn to Landscape mode", 180, 320 + MainCanvas.boldFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
			// Returning here skips counter++, so the sequence pauses while the orientation is
			// unsupported.
			return;
		} else if (counter >= 0 && counter <= 5) {
			graphics.drawImage(logo, screenWidth / 2, screenHeight / 2, Graphics.VCENTER|Graphics.HCENTER);
		} else if (counter > 5 && counter <= 10) {
			graphics.drawImage(ImageLoader.soccerImage, screenWidth / 2, screenHeight / 2, Graphics.VCENTER|Graphics.HCENTER);

			// counter rises after every normal paint, so this runs once.
			if (counter == 6) {
				menu = new MainCanvas(this);
				midlet.initPanel();
			}
		} else if (counter > 10) {
			stopTimer();
			ControlPanel.start();
		}
		counter++;
	}

	/**
	 * Keys are ignored during the splash.
	 */
	public final void keyPressed(int keyCode) {
	}

	public final void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public final void repaintSplash() {
		repaint();
	}

}
