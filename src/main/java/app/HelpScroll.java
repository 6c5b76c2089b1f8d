/*
 * Wraps a text into lines in the small monospace font and paints them inside a framed box with a
 * scroll thumb on the right. The constructor wraps the text and derives the content and thumb
 * heights, handleKey moves the view in 25 px steps, and paint shifts each line up by
 * scrollPosition. scrollPosition and scrollOffset are static, so all instances share them, and
 * each construction resets both to zero.
 */
package app;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.ControlPanel;

final class HelpScroll
{
	private int padding = 4;
	private int thumbHeight = 0;
	public static int scrollOffset = 0;
	private int thumbColor = 0xFF;
	private int border = 1;
	private int backgroundColor = 0xFFFFFF;
	private Font font;
	private int spacing = 0;
	private int inset = 1;
	private int lineSpacing = 2;
	private int width = 0;
	private int height = 0;
	private int textWidth = 0;
	private int viewHeight = 0;
	public static int scrollPosition = 0;
	private int contentHeight = 0;
	private int textMargin = 0;
	private String[] lines = null;
	private int scrollY = 0;

	public HelpScroll(String text, int boxWidth, int boxHeight)
	{
		width = boxWidth;
		height = boxHeight;
		font = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN,Font.SIZE_SMALL);
		// The border equals the font height, so frame widths scale with the font.
		border = font.getHeight();
		textMargin = border - 1;
		// Box width less two borders, two insets, the thumb width and a 10 px gap before the
		// thumb; a 360 box with a 12 px font gives 360 - 24 - 2 - 4 - 10 = 320.
		textWidth = (boxWidth - (border << 1)) - (inset << 1) - padding - 10;
		viewHeight = boxHeight - (border << 1) - (inset << 1);
		
		try
		{
			lines = wrapText(text, font, textWidth);
			contentHeight = (lineSpacing + font.getHeight()) * lines.length;
			// The thumb height is view squared over content, capped at the view: a 200 px view
			// over 400 px of text gives a 100 px thumb.
			thumbHeight = Math.min(viewHeight, (viewHeight * viewHeight) / contentHeight);
			scrollOffset = 0;
			scrollPosition = 0;
		}
		catch(Exception exception)
		{
			System.out.println("Exception in SetText = " + exception);
		}

	}

	private void scroll(int step)
	{
		// Keeps the position between 0 and max(0, content - view), so text shorter than the view
		// cannot scroll.
		if((scrollPosition += step) < 0)
		{
			scrollPosition = 0;
		} 
		else if(scrollPosition > contentHeight - viewHeight)
		{
			scrollPosition = Math.max(0, contentHeight - viewHeight);
		}
		
		// The thumb top is the position scaled by view over content: position 100 with a 200 view
		// and 400 content gives 50.
		scrollOffset = contentHeight > 0 ? (viewHeight * scrollPosition) / contentHeight : 0;
	}

	//Wrapping algorithme Begin here
	private static String[] wrapText(String text, Font font, int maxWidth)
	{
		// Wraps greedily at spaces: a word joins the current line, with one space, while the
		// running width stays within maxWidth, otherwise it starts a new line. With maxWidth 100
		// and a 5 px space, words of 40, 40 and 40 give 40, then 85, then 130, so the third word
		// wraps. A word wider than maxWidth still gets a line of its own.
		Vector wrapped = new Vector();
		StringBuffer line = new StringBuffer();
		int start = 0;
		int end;
		if((end = text.indexOf(' ')) == -1)
		{
			end = text.length();	
		}
		int lineWidth = 0;
		int spaceWidth = font.stringWidth(" ");

		while(end != -1) 
		{
			String word = text.substring(start, end);
			int wordWidth = font.stringWidth(word);
			// A word made of just ">" flushes the current line, acting as a line break marker.
			if(word.equals(">")) 
			{
				word = text.substring(start + 1, end);
				end += 3;
				wrapped.addElement(line.toString());
				line.delete(0, line.length());
				line.setLength(0);
				lineWidth = 0;
			}
			lineWidth += wordWidth;
			if(line.length() > 0)
			{
				lineWidth += spaceWidth;
			}
			if(line.length() > 0 && lineWidth > maxWidth) 
			{
				wrapped.addElement(line.toString());
				line.setLength(0);
				line.append(word);
				lineWidth = wordWidth;
			} 
			else {
					if(line.length() > 0) 
					{
					line.append(' ');
					}
					line.append(word);
				  }
			if(end == text.length())
			{
				break;
			}
			start = end + 1;
			if((end = text.indexOf(' ', start)) == -1)	
			{
				end = text.length();
			}
		}

		if(line.length() > 0) 
		{
			wrapped.addElement(line.toString());
		}
		String result[] = new String[wrapped.size()];
		wrapped.copyInto(result);
		return result;
	}

	//painting  Begin here
	public final void paint(Graphics g)
	{
		if(ControlPanel.isEnabled())
		{
			// With the panel on, the whole box moves down by the top panel's height.
			scrollY = ControlPanel.getTopHeight();
		}

		g.setColor(255, 0, 255);
		// The magenta fill is inset one pixel less than the white fill, leaving a one-pixel frame
		// around the box.
		g.fillRect(textMargin, textMargin + scrollY, width - (textMargin << 1), height - (textMargin << 1));
		
		g.setColor(backgroundColor);
		g.fillRect(border, border + scrollY, width - (border << 1), height - (border << 1));

		g.setColor(0x00);
		g.setFont(font);
		g.translate(border + inset, border + inset);
		// Clips to the text column so lines scrolled outside the view are cut off.
		g.setClip(0, scrollY, textWidth + 10, viewHeight);

		if(lines != null) {
			for(int i = 0; i < lines.length; i++)
			{
				g.drawString(lines[i], 0, scrollY + i * (font.getHeight() + lineSpacing) - scrollPosition, Graphics.TOP | Graphics.LEFT);
			}
		}
		
		// The caller resets the clip afterwards, and the translation is undone below.
		g.setClip(0, 0, width, height);
		g.setColor(thumbColor);
		g.fillRect(textWidth + 10, scrollOffset + scrollY, padding, thumbHeight);
		g.translate(-(border + inset), -(border + inset));
	}

	protected final void handleKey(int keyCode)
	{
		switch(keyCode)
		{
			case -2: 
				scroll(25);
				break;
			case -1:
				scroll(-25);				
				break;
		}
	}
}
