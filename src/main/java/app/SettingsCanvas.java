/*
 * Full-screen settings screen with two toggles, sound and vibration, drawn through the shared
 * MainCanvas.menu list. showSettings loads the stored flags, builds on/off labels and makes this
 * canvas current. A press stores its position in the menu so the next paint finds the row under
 * it, and the release flips that option, saves both flags and rebuilds the screen. While the
 * control panel is active, a timer refreshes it, and its areas fire on the second tap.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.ControlPanel;

public final class SettingsCanvas extends Canvas
{
	private Timer timer;
	private MainCanvas previousScreen;
	private int width;
	private int height;
	/**
	 * Current toggle values, copied from SettingsStore on each showSettings and written back on
	 * every toggle.
	 */
	public static boolean soundOn=true;
	public static boolean vibrationOn=true;
	
	private String[] optionLabels;
	private SettingsStore settingsStore;
	public SoundPlayer soundPlayer;
	
	/**
	 * Set by sizeChanged when the screen is neither 640 wide nor 360 high; presses are then
	 * ignored and a notice is painted instead.
	 */
	private boolean landscapeUnsupported=false;
	private static int touchX;
	private static int touchY;
	
	/**
	 * Two-tap state, static and shared by the top and bottom control panel areas.
	 */
	private static boolean firstPressPhase;
	private static boolean secondPressPhase;
	private int tickCount;
	
	
	public SettingsCanvas(MainCanvas previousCanvas)
	{
		previousScreen = previousCanvas;
		setFullScreenMode(true);
		width = 640;
		height = 360;
		
		settingsStore=new SettingsStore(this);
		soundPlayer=new SoundPlayer(this);
	}
	
	public final void hideNotify()
	{
		if(timer != null)
		{
			timer.cancel();
			timer = null;
		}
	}

	public final void showNotify()
	{	
		// Starts the tick timer only when the panel is active and no timer is running; hideNotify
		// cancels it, so ticks stop while the screen is hidden.
		if(ControlPanel.isActive() && timer == null)
		{
			timer = new Timer();
			timer.schedule(new TickTask(this), 100, 1000);
		}
	}
	
	public final void showSettings()
	{
		width=640;
		height=360;
		
		settingsStore.loadSettings();
		
		soundOn = SettingsStore.soundEnabled;
		vibrationOn = SettingsStore.vibrationEnabled;
		
		optionLabels = new String[Fonts.onLabels.length];
		if(soundOn)
		{
			optionLabels[0] = Fonts.onLabels[0];
		  }
		else
		{
			optionLabels[0] = Fonts.offLabels[0];
		}
		 if(vibrationOn)
		{
			optionLabels[1] = Fonts.onLabels[1];
		}
		else
		{
			optionLabels[1] = Fonts.offLabels[1];
		}
		MainCanvas.menu.configure("Settings", optionLabels, width, height);
		StartMidlet.display.setCurrent(this);
	}
	
	public final void sizeChanged(int newWidth,int newHeight)
	{
		System.out.println("Setting size changed");
		// Either 640 wide or 360 high counts as supported, and the layout then snaps back to 640
		// by 360.
		if(newWidth==640 || newHeight==360)
		{
			landscapeUnsupported=false;
			width=640;
			height=360;
		}
		else
		{
			landscapeUnsupported=true;
			width = newWidth;
			height = newHeight;	
		}
	}

	public final void paint( Graphics g )
	{
		
		g.setFont(MainCanvas.plainFont);
		g.setColor( 255, 255, 255);
	   	g.fillRect(0, 0, this.width, this.height);
	   	
		String softkey2 = "Back";
		String softkey1 = "";
		
		g.drawImage(ImageLoader.soccerImage, 0, 0, Graphics.TOP | Graphics.LEFT);

		// The notice is laid out for a 360 by 640 screen, centred at x 180 on a rounded box four
		// bold lines tall.
		if(landscapeUnsupported)
		{
			g.setColor(0);
             g.fillRect(0,0,360,640);
			
			g.setColor(0xffffff);
			g.setFont(MainCanvas.boldFont);
			g.fillRoundRect(0, 320-MainCanvas.boldFont.getHeight(), 360, ((MainCanvas.boldFont.getHeight())<<2) , 20, 20);

			g.setColor(0);
			g.drawString("Not supported in this mode", 180 , 320  , Graphics.TOP | Graphics.HCENTER);
			g.drawString("Please turn to Landscape mode", 180, 320+MainCanvas.boldFont.getHeight(), Graphics.TOP | Graphics.HCENTER);

		}
		else
		{
			MainCanvas.menu.draw(g);
			
			g.setColor(0);
			g.setFont(Fonts.headerFont);
			
			// The same soft key bar image is drawn twice at bottom centre, once to each side of it.
			g.drawImage(ImageLoader.lskRskImage, width/2, height,Graphics.BOTTOM | Graphics.RIGHT);
			g.drawImage(ImageLoader.lskRskImage, width/2, height,Graphics.BOTTOM | Graphics.LEFT);
			g.setColor(0);
			// Soft key labels sit at the quarter points of the width, a third of the bar height
			// above the bottom; the left label is empty.
			g.drawString(softkey1,  width/4, (height-ImageLoader.lskRskImage.getHeight()/3),Graphics.BOTTOM|Graphics.HCENTER);
			g.drawString(softkey2,  width/2+width/4, (height-ImageLoader.lskRskImage.getHeight()/3),Graphics.BOTTOM|Graphics.HCENTER);
			 g.setFont(MainCanvas.plainFont);
			 if(ControlPanel.isActive())
				{
					ScreenRenderer.renderOverlay(g,width,height);
					// Marks the pressed area from the last touch. The top band runs from y 3 to
					// the top area's bottom. The bottom band is getBottomAreaHeight tall and ends
					// 3 pixels above the soft key bar. A touch in neither band clears both flags.
					if( (touchX >= 0 && touchX <= getWidth()) && (touchY >= 3 && touchY <= ControlPanel.getTopAreaBottom()) )
					{
						ControlPanel.setTopPressed(true);
					}
					else if( (touchX >= 0 && touchX <= getWidth()) && (touchY >= getHeight()-ImageLoader.lskRskImage.getHeight()-3-ControlPanel.getBottomAreaHeight() && touchY <= getHeight()-ImageLoader.lskRskImage.getHeight()-3) )
					{
						ControlPanel.setBottomPressed(true);
					}
	
					else
					{
						ControlPanel.setTopPressed(false);
						ControlPanel.setBottomPressed(false);
					}
			  }
			
		}
	
	}
	
	protected final void pointerPressed(int x, int y)
	  {
		// The press position goes to the menu so that its next draw selects the row under it.
		if(!landscapeUnsupported)
	     {
	 		  MainCanvas.menu.pointerX = x;
			    MainCanvas.menu.pointerY = y; 	
			    touchX = x;
				touchY = y;
	      }
		repaint();
	 }
	protected final void pointerReleased(int x, int y)
	{
		touchX = x;
		touchY = y;
		
		if(!landscapeUnsupported)
	     {
		    // Left soft key zone; the 4-pixel gap around width/2 belongs to neither key.
		    if( (x >= 0 && x < (width/2-2)) && (y > (height - ImageLoader.lskRskImage.getHeight()) && y <= height) )
		    { 
			    // the left soft key has no action
			  }
		    else if( (x>(width/2+2) && x<width) && (y>(height- ImageLoader.lskRskImage.getHeight()) && y<=height) )
		    {
			    // Back resets the layout and the main canvas selection and pointer, then shows its
			    // menu and switches to the previous screen.
			    width=640;
			    height=360;
			    MainCanvas.selectedIndex=-10;
			    MainCanvas.pointerX=-10;
			    MainCanvas.showMainMenu();
			    StartMidlet.display.setCurrent(previousScreen);
		     }
		    
		    // selectedIndex was set by the paint after the press or drag, so the release acts on
		    // that row. Each toggle saves both flags, and showSettings rebuilds the labels.
		    if( MainCanvas.menu.selectedIndex == 0)
		    {
		    	if(soundOn)
		    	{
		    			soundOn=false;
		    	}
		    	else if( !soundOn )
			    {
		    		soundOn=true;
			    }
			
		    	 settingsStore.saveSettings(soundOn,vibrationOn);
			    showSettings();
		    }
		    else if( MainCanvas.menu.selectedIndex == 1)
		    {
		    	if(vibrationOn)
		    	{
		    		vibrationOn=false;
		    	}
			
		    	else if( !vibrationOn )
			    {
		    		vibrationOn=true;
			    }
			
		    	 settingsStore.saveSettings(soundOn,vibrationOn);
			    showSettings();
		     }
	  	
        	if(ControlPanel.isActive())
			{
    
				// the first tap on an area highlights it, the second one fires it
				if( (touchX >= 0 && touchX <= getWidth()) && (touchY >= 3 && touchY <= ControlPanel.getTopAreaBottom()) )
				{
					// From idle, a release arms the first phase; from the first phase it moves to
					// the second, which fires below in the same call.
					if(firstPressPhase == false && secondPressPhase == false)
					{
						secondPressPhase = false;
						firstPressPhase = true;
						System.out.println("1111111111");
					}
					else if(firstPressPhase == true && secondPressPhase == false)
					{
						firstPressPhase = false;
						secondPressPhase = true;
						System.out.println("2222222222");
					}
					
					if(firstPressPhase == true)
					{
						System.out.println("33333333");
					}
					else if(secondPressPhase == true)
					{
						System.out.println("4444444444");
						//Here Fire The Events
						
						
						if(ControlPanel.isActive())
						{
							// Which part fires depends on the pressed flag that paint set from the
							// touch point; top wins if both are set.
							if(ControlPanel.isTopPressed() )
							{
								ControlPanel.activateTop();
								ControlPanel.setTopPressed(false);
							}
							else if(ControlPanel.isBottomPressed() )
							{
								ControlPanel.activateBottom();
								ControlPanel.setBottomPressed(false);
							}
						}
		
		
						
						
						firstPressPhase = false;
						secondPressPhase = false;
						
						
					}
					
				

				}
				else if( (touchX >= 0 && touchX <= getWidth()) && (touchY >= getHeight()-ImageLoader.lskRskImage.getHeight()-3-ControlPanel.getBottomAreaHeight() && touchY <= getHeight()-ImageLoader.lskRskImage.getHeight()-3) )
				{
									
							if(firstPressPhase == false && secondPressPhase == false)
							{
								secondPressPhase = false;
								firstPressPhase = true;
								System.out.println("1111111111");
							}
							else if(firstPressPhase == true && secondPressPhase == false)
							{
								firstPressPhase = false;
								secondPressPhase = true;
								System.out.println("2222222222");
							}
							
							if(firstPressPhase == true)
							{
								System.out.println("33333333");
							}
							else if(secondPressPhase == true)
							{
								System.out.println("4444444444");
								//Here Fire The Events
								
								if(ControlPanel.isActive())
								{
									if(ControlPanel.isTopPressed() )
									{
										ControlPanel.activateTop();
										ControlPanel.setTopPressed(false);
									}
									else if(ControlPanel.isBottomPressed() )
									{
										ControlPanel.activateBottom();
										ControlPanel.setBottomPressed(false);
									}
								}
				
				
								
								
								firstPressPhase = false;
								secondPressPhase = false;
								
								
							}
							
						

				}
				
				else
				{
					ControlPanel.setTopPressed(false);
					ControlPanel.setBottomPressed(false);
					firstPressPhase = false;
					secondPressPhase = false;
				}
    
    	  }
         // Moves the pointer off every row so that the next paint clears the selection until
         // another press.
         MainCanvas.menu.pointerX = -40; 
		 MainCanvas.menu.pointerY = -40;
        
		}
		repaint();
}
	protected final void pointerDragged(int x, int y)
	{
		touchX = x;
		touchY = y;
		
		MainCanvas.menu.pointerX = x;
		MainCanvas.menu.pointerY = y;
		
		repaint();
	}
	
	public final void keyPressed( int key )
	{
		repaint();
	}
	
	public final void onTick()
	{
		tickCount++;
		// Refreshes the panel once every getRefreshInterval ticks, which is that many seconds with
		// the one-second period; every tick repaints.
		if(tickCount % ControlPanel.getRefreshInterval() == 0)
		{
			ControlPanel.refresh();
		}
		
		repaint();
	}
}
