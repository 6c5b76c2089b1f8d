/*
 * Lays out and paints a vertical list of labelled image rows and finds the row under the pointer
 * while painting. configure must run before draw. draw centres each row, uses the selected image
 * for the row holding the stored pointer and the normal image for the rest, and records that row
 * in selectedIndex. Callers read selectedIndex after the next paint.
 */
package app;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.ControlPanel;

public final class OptionList
{
	private String[] labels;
	/**
	 * Row under the pointer at the last draw, or -1 for none.
	 */
	public int selectedIndex;
	private int rowHeight;
	private String title;
	private int rowsPerPage;
	private int listTop;
	private int areaHeight;
	private int areaWidth;
	private int clipTop;
	private int scrollOffset;
	private Image selectedImage;
	private Image normalImage;
	/**
	 * Pointer position used by draw for hit testing; -10 lies off every row.
	 */
	public int pointerX;
	public int pointerY;
	
	private int textOffset;

	public OptionList()
	{
		selectedIndex = 0;
		rowHeight = 0;
		title = " ";
		rowsPerPage = 0;
		listTop = 0;
		clipTop = 0;
		scrollOffset = 0;
		pointerX = -10;
		pointerY = -10;
		textOffset = 0;
	}

	public final void configure(String title, String[] labels, int width, int height)
	{
		 // Store configuration
		this.title = title;
	    this.labels = labels;
	    this.areaWidth = width;
	    this.areaHeight = height;
	    
	    // Load images
	    selectedImage = ImageLoader.menuBarTop;
	    normalImage = ImageLoader.menuBarBottom;
	
	    // Calculate row metrics
	    MainCanvas.plainFont.getHeight();
	    rowHeight = selectedImage.getHeight();
	    clipTop = (areaHeight / 10);
	    rowHeight += 3;
	    // With height 360 and a 37-pixel image, clipTop is 36 and rowHeight 40, so (360-36)/40 - 1
	    // gives 7.
	    rowsPerPage = (areaHeight - clipTop) / rowHeight;
	    rowsPerPage--;
	
	    // Reset navigation state
	    selectedIndex = -1;
	    scrollOffset = 0;
	
	    // Center list vertically
	    listTop = areaHeight/2 - (rowHeight*(labels.length/2)+rowHeight);
	    if (listTop < clipTop) listTop = clipTop;
	    pointerX = -10;
		pointerY = -10;
	    
	    textOffset = ImageLoader.iconImage.getHeight()/2;
	}
	
	public final void draw(Graphics g) 
	{
		// An exception, such as labels still being null before configure, ends the paint silently.
		try
		{
			if (title.length() > 0)
			{
			    g.setColor(0xCCFF33);
	
			    g.drawImage(ImageLoader.softKeyImage, 0, 0,  Graphics.TOP | Graphics.LEFT);
			    g.setColor(0);
			    g.setFont(Fonts.headerFont);
			    g.drawString(title, areaWidth/2, 1, Graphics.TOP | Graphics.HCENTER);
			}
			
		    // Clip to display area
		    g.setClip(0, clipTop, areaWidth, areaHeight);
		
		    // Cleared first so that a pointer outside every row leaves no selection.
		    selectedIndex = -1;
		    for (int i = 0; i < labels.length; i++)
		    {
		      g.setFont(MainCanvas.plainFont);
		      int rowX = areaWidth/2 - (selectedImage.getWidth()/2);
		      int rowY = textOffset+listTop + (i * rowHeight);
		      int paint_Y_offset = (selectedImage.getHeight()/5);
		      
		      
		      
		      // The hit test uses the selected image's bounds for every row.
		      if ( pointerX >= rowX &&
		    		  pointerX < (rowX + selectedImage.getWidth()) && 
		      	      pointerY >= rowY && 
		      	      pointerY < (rowY + selectedImage.getHeight())  )
		      {
			      if (selectedImage != null) 
			      {
			    	  g.drawImage(selectedImage, rowX, rowY,  Graphics.TOP | Graphics.LEFT);
			      }
			      
		    	  selectedIndex = i;
				  // A label equal to the control panel's highlight label is drawn red whether or
				  // not its row is selected.
				  if(labels[i].equals(ControlPanel.getHighlightLabel()))
			      {
					  g.setColor(0xFF0000);
				  }
				  else
				  {
					  g.setColor(0);
				  }
		    	  g.setFont(Fonts.itemFont);
		    	  g.drawString(labels[i], rowX + (selectedImage.getWidth()/2), rowY + paint_Y_offset,Graphics.TOP|Graphics.HCENTER);
		      }
		      else
		      {
			      if (normalImage != null) 
	    	      {
	    	    	  g.drawImage(normalImage, rowX, rowY,  Graphics.TOP | Graphics.LEFT);
	    		  }

	    	      if(labels[i].equals(ControlPanel.getHighlightLabel()))
			      {
	    	    	  g.setColor(0xFF0000);
				  }
				  else
				  {
					  g.setColor(0);
				  }
			     
			      g.setFont(Fonts.itemFont);
			      g.drawString(labels[i], rowX + (normalImage.getWidth()/2), rowY + paint_Y_offset,Graphics.TOP|Graphics.HCENTER);
			     
		      }
		      
		    }
		    
		
		    g.setFont(MainCanvas.plainFont);
		    // Restore clip
		    g.setClip(0, 0, areaWidth, areaHeight);
		} 
		catch( Exception e ) 
		{
		}
	}
}
