/*
 * Shows a scrollable help page built by setHelpText, which must run before paint or keyPressed
 * because both use the HelpScroll it creates. Key codes -1 and -2 and pointer drags scroll the
 * text. Key -7, or a release on the right half of the soft key strip, returns to the parent
 * MainCanvas. When ControlPanel is enabled, showNotify starts a timer running
 * HelpCanvasRefreshTask and hideNotify cancels it, and pointer input drives a two-tap selection of
 * the top and bottom panel strips. The pointer and tap fields are static, so all instances share
 * them: paint reads the last pointer position to highlight a strip, and pointerReleased acts on
 * it.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.ControlPanel;

public final class HelpCanvas extends Canvas {

	private MainCanvas parent;
	private Timer timer;
	private HelpScroll helpText;
	private int canvasWidth = 0;
	private int canvasHeight = 0;		
	/**
	 * Set by sizeChanged; while true, paint draws only the portrait-mode notice.
	 */
	private boolean landscapeUnsupported = false;
	private static int pointerX;
	private static int pointerY;
	/**
	 * Y of the last press; pointerDragged compares each drag position with it to choose the scroll
	 * direction.
	 */
	private static int pointerStartY;
	private static int pointerDragY;

	/**
	 * Two-tap state: both false means idle, phase one means a first tap on a strip was seen, and
	 * phase two opens the selected panel and returns to idle.
	 */
	private static boolean tapPhaseOne;
	private static boolean tapPhaseTwo;

	int tickCount;

	public HelpCanvas(MainCanvas parent) {

		this.parent = parent;
		setFullScreenMode(true);
		canvasWidth = getWidth();
		canvasHeight = getHeight();
	}

	public final void hideNotify()
	{
		if(timer != null) 
		{
			// A cancelled Timer cannot schedule again, so the field is cleared and showNotify
			// builds a new one.
			timer.cancel();
			timer = null;
		}
	}

	public final void showNotify()
	{
		if(ControlPanel.isEnabled())
		{
			if(timer == null) 
			{
				timer = new Timer();
				// First refresh after 100 ms, then one every 1000 ms.
				timer.schedule(new HelpCanvasRefreshTask(this), 100L, 1000L);
			}
		}
	}

	public final void setHelpText(String string)
	{
		// A text of zero or one characters gets a placeholder box instead.
		if(string.length() > 1)
		{
			// The box height is 360 less one and a half soft key image heights and the bottom
			// panel height; an image 40 high and a panel 30 high give 360 - (60 + 30) = 270.
			helpText = new HelpScroll(string,getWidth(),360 - ((3*ImageLoader.lskRskImage.getHeight())/2 + ControlPanel.getBottomHeight() ));
		} 
		else
		{
			helpText = new HelpScroll("No Help file found", getWidth(), getHeight() - ImageLoader.lskRskImage.getHeight());
		}
	}

	public final void paint(Graphics g) 
	{
		g.setFont(MainCanvas.plainFont);
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
		g.setColor(0x00);

		if(landscapeUnsupported)
		{
			g.setColor(0);
			// The notice uses fixed portrait coordinates (360 by 640), centred on x 180.
			g.fillRect(0, 0, 360, 640);
			g.setColor(0xffffff);
			g.setFont(MainCanvas.boldFont);
			// The rounded band starts one bold line above y 320 and is four lines tall, enough for
			// both message lines.
			g.fillRoundRect(0, 320 - MainCanvas.boldFont.getHeight(), 360, (MainCanvas.boldFont.getHeight() << 2), 20, 20);
			g.setColor(0);
			g.drawString("Not supported in this mode", 180, 320, Graphics.TOP | Graphics.HCENTER);
			g.drawString("Please turn to Landscape mode", 180, 320 + MainCanvas.boldFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
		} 
		else
		{
			helpText.paint(g);
			g.setColor(0x00);

			g.setFont(MainCanvas.boldFont);
			drawSoftKeys(g, "", "Back");
			// HelpScroll.paint leaves the clip on its own box, so the full canvas is restored
			// before the overlay.
			g.setClip(0, 0, getWidth(), getHeight());

			if(ControlPanel.isEnabled())
			{	
				ScreenRenderer.renderOverlay(g, canvasWidth, canvasHeight);	

				// The top strip runs from y 3 to the top panel height; the bottom strip ends 3 px
				// above the soft key image and is the bottom panel's height tall.
				if(pointerX >= 0 && pointerX <= getWidth() && pointerY >= 3 && pointerY <= ControlPanel.getTopHeight()) 
				{
					ControlPanel.setTopSelected(true);
				}
				else if(pointerX >= 0 && pointerX <= getWidth() && pointerY >= getHeight() - ImageLoader.lskRskImage.getHeight() - 3 - ControlPanel.getBottomHeight() && pointerY <= getHeight()- ImageLoader.lskRskImage.getHeight() - 3) 
				{
					ControlPanel.setBottomSelected(true);
				} 
				else 
				{
					ControlPanel.setTopSelected(false);
					ControlPanel.setBottomSelected(false);
					// Soft keys are drawn again when neither strip holds the pointer.
					drawSoftKeys(g,"","Back");
					g.setFont(MainCanvas.plainFont);
				}
			}
		}
	}

	/**
	 * Draws the soft key image twice, right-aligned and left-aligned on the centre line, and
	 * centres each label in its half at x w/4 and 3w/4, a third of the image height above the
	 * bottom; it leaves the clip at full canvas and the font plain.
	 */
	private void drawSoftKeys(Graphics g,String leftSoftKey, String rightSoftKey) 
	{
		g.setClip(0, 0, canvasWidth, canvasHeight);
		g.setColor(0x000000);
		g.setFont(Fonts.softKeyFont);
		g.drawImage(ImageLoader.lskRskImage, canvasWidth/2, canvasHeight,Graphics.RIGHT | Graphics.BOTTOM);
		g.drawImage(ImageLoader.lskRskImage, canvasWidth/2, canvasHeight, Graphics.LEFT | Graphics.BOTTOM);
		g.setColor(0x000000);
		g.drawString(leftSoftKey, canvasWidth/4, canvasHeight - ImageLoader.lskRskImage.getHeight()/3, Graphics.HCENTER | Graphics.BOTTOM);
		g.drawString(rightSoftKey, canvasWidth/2 + (canvasWidth/4), canvasHeight - ImageLoader.lskRskImage.getHeight()/3, Graphics.HCENTER | Graphics.BOTTOM);
		g.setFont(MainCanvas.plainFont);
	}

	public final void sizeChanged(int width, int height)
	{
		// Both sides must differ to count as unsupported: 360x640 sets the flag, but 640x480 does
		// not and the canvas size is forced to 640x360.
		if(width != 640 && height != 360) 
		{
			landscapeUnsupported = true;
			canvasWidth = width;
			canvasHeight = height;
		} 
		else
		{
			landscapeUnsupported = false;
			canvasWidth = 640;
			canvasHeight = 360;
		}
	}
	
	protected final void pointerPressed(int x, int y)
	{
		pointerX = x;
		pointerY = pointerStartY = y;
		repaint();
	}
	
	protected final void pointerReleased(int x, int y) 
	{
		// The back hit area is the right half of the bottom strip as tall as the soft key image;
		// before showing the parent it moves the menu's pointer to negative coordinates and its
		// selection index to -10.
		if((x > (canvasWidth/2 + 2)&& x < canvasWidth) && (y > canvasHeight - ImageLoader.lskRskImage.getHeight() && y <= canvasHeight))
		{
			MainCanvas.menu.pointerX = -40;
			MainCanvas.menu.pointerY = -40;
			MainCanvas.selectedIndex = -10;
			StartMidlet.display.setCurrent(parent);
		}
		else if(ControlPanel.isEnabled())
		{	
			// First tap on a panel area selects it, the second tap opens it
			if(pointerX >= 0 && pointerX <= getWidth() && pointerY >= 3 && pointerY <= ControlPanel.getTopHeight()) 
			{
				// A first tap moves idle to phase one; a second tap on either strip moves to phase
				// two, opens whichever panel paint marked as selected, and resets to idle.
				if(!tapPhaseOne && !tapPhaseTwo) 
				{
					tapPhaseTwo = false;
					tapPhaseOne = true;
					System.out.println("1111111111");
				} 
				else if(tapPhaseOne && !tapPhaseTwo) 
				{
					tapPhaseOne = false;
					tapPhaseTwo = true;
					System.out.println("2222222222");
				}
					
				if(tapPhaseOne) 
				{
					System.out.println("33333333");
				} 
				else if(tapPhaseTwo) 
				{
					System.out.println("4444444444");
					if(ControlPanel.isEnabled())
					{	
						if(ControlPanel.isTopSelected())
						{
							ControlPanel.openTop();
							ControlPanel.setTopSelected(false);
						}
						else
						{
							if(ControlPanel.isBottomSelected())
							{
								ControlPanel.openBottom();
								ControlPanel.setBottomSelected(false);
							}
						}
					}
					tapPhaseOne = false;
					tapPhaseTwo = false;
				}
			}
			else if(pointerX >= 0 && pointerX <= getWidth() && pointerY >= getHeight() - ImageLoader.lskRskImage.getHeight() - 3 - ControlPanel.getBottomHeight() && pointerY <= getHeight() - ImageLoader.lskRskImage.getHeight()- 3) 
			{
				if(!tapPhaseOne && !tapPhaseTwo) 
				{
					tapPhaseTwo = false;
					tapPhaseOne = true;
					System.out.println("1111111111");
				} 
				else if(tapPhaseOne && !tapPhaseTwo) 
				{
					tapPhaseOne = false;
					tapPhaseTwo = true;
					System.out.println("2222222222");
				}
				
				if(tapPhaseOne) 
				{
					System.out.println("33333333");
				} 
				else if(tapPhaseTwo) 
				{
					System.out.println("4444444444");
					if(ControlPanel.isEnabled())
					{	
						if(ControlPanel.isTopSelected())
						{
							ControlPanel.openTop();
							ControlPanel.setTopSelected(false);
						}
						else
						{
							if(ControlPanel.isBottomSelected())
							{
								ControlPanel.openBottom();
								ControlPanel.setBottomSelected(false);
							}
						}
					}
					tapPhaseOne = false;
					tapPhaseTwo = false;
				}
			} 
			else 
			{
				// A release outside both strips clears both selections and the tap state.
				ControlPanel.setTopSelected(false);
				ControlPanel.setBottomSelected(false);				
				tapPhaseOne = false;
				tapPhaseTwo = false;
			}
		}
		repaint();
	}

	protected final void pointerDragged(int x, int y)
	{
		// pointerStartY is not updated during a drag, so each drag event scrolls one 25 px step,
		// its direction set by which side of the press point the pointer is on.
		pointerX = x;
		pointerDragY = y;
		pointerY = pointerDragY;
		
		MainCanvas.menu.pointerX = x;
		MainCanvas.menu.pointerY = y;
		// Dragging to or above the press point sends -2 (scroll down); dragging below it sends -1.
		if(pointerStartY >= pointerDragY) 
		{
			keyPressed(-2);
			
		} 
		else if(pointerStartY <= pointerDragY)
		{
			keyPressed(-1);
		}
		repaint();
	}

	public final void keyPressed(int keyCode)
	{
		// Every key goes to the scroller first, which acts only on -1 and -2.
		helpText.handleKey(keyCode);
		if(keyCode == -7) 
		{
			MainCanvas.menu.pointerX = -40;
			MainCanvas.menu.pointerY = -40;
			MainCanvas.showMainMenu();
			StartMidlet.display.setCurrent(parent);
		}
		repaint();
	}
}
