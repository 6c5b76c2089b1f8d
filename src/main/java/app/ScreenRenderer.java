/*
 * Draws the control panel overlay across the whole screen when the panel is active, showing its
 * top and bottom parts only when each is visible. Any exception is printed after a garbage
 * collection request.
 */
package app;

import javax.microedition.lcdui.Graphics;

import unnamed.ControlPanel;

public final class ScreenRenderer
{
	public static void renderOverlay( Graphics g, int width, int height)
	{
        try
        {
        	g.setFont(MainCanvas.plainFont);
        	g.setClip(0,0,width,height);
		
            if( ControlPanel.isActive() ) 
    		{ 
            	// For these main menu indices the panel's lower limit sits above the soft key bar;
            	// otherwise it reaches 3 pixels from the bottom.
            	if(MainCanvas.selectedIndex == 1 || MainCanvas.selectedIndex == 3 || MainCanvas.selectedIndex == 100)
            	{
            		ControlPanel.layout(width, height, 3, height - ImageLoader.lskRskImage.getHeight() - 3);	
            	}
            	else
            	{
        			ControlPanel.layout(width, height, 3, height - 3);
        		}
			
        		if( ControlPanel.isTopVisible() )
        		{
        			ControlPanel.drawTop(g);
        		}
			
        		if( ControlPanel.isBottomVisible() )
        		{
        			ControlPanel.drawBottom(g);
        		}
		  	}
			
            g.setClip(0,0,width,height);
        } 
        catch (Exception e)
        {
			System.gc();
			e.printStackTrace();
		}
	}
}
