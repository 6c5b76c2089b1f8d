/*
 * Shows the two teams chosen on TeamSelectCanvas side by side and forwards keys to one team's pick
 * list at a time before the penalty round starts. showingHelp marks the active side: false sends
 * keys to team1Pick, true sends them to team2Pick and shows the reselection hint. OK keys advance
 * through the two sides and then call activate; key -7 goes back to team selection and key 1
 * returns to the first side. Each key press also counts toward ControlPanel.triggerInterval.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import unnamed.ControlPanel;

public final class PlayerSelectCanvas extends Canvas
{
	public TeamSelectCanvas teamSelect;
	public PenaltyCanvas penaltyScreen;

	private int canvasWidth = 0;
	private int canvasHeight = 0;
	private int rowY = 0;

	public boolean showingHelp = false;
	public boolean confirmed = false;
	private int keyCount;

	public PlayerSelectCanvas(TeamSelectCanvas teamSelect) {
		this.teamSelect = teamSelect;
		setFullScreenMode(true);
		// The layout uses a fixed 640x360 size, whatever the device reports.
		canvasWidth = 640;
		canvasHeight = 360;
		penaltyScreen = new PenaltyCanvas(this);
		// The frame's top sits below the bold title: title height plus 5.
		rowY  += MainCanvas.boldFont.getHeight() + 5;
	}

	public final void paint(Graphics g)
	{
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, canvasWidth, canvasHeight);
		g.setFont(MainCanvas.boldFont);
		g.setColor(teamSelect.dimColor);
		g.drawString("PLAYER SELECTION", canvasWidth >> 1, 0, Graphics.TOP|Graphics.HCENTER);
		g.setColor(teamSelect.highlightColor);
		// The frame spans rowY to canvasHeight - rowY - 5, and the centre line splits it into a
		// left half for team 1 and a right half for team 2.
		g.drawRoundRect(5, (rowY), canvasWidth-10, (canvasHeight - (2*rowY) - 5), 10, 10);
		g.setColor(teamSelect.accentColor);
		g.drawLine((canvasWidth>>1), rowY, (canvasWidth>>1), (canvasHeight - rowY - 5) );
		g.setColor(teamSelect.dimColor);
		g.drawImage(ImageLoader.teamIcons[teamSelect.team1Index], 8, (rowY + 2), Graphics.TOP | Graphics.LEFT);
		g.drawString(Fonts.teamNames[teamSelect.team1Index], (12 + ImageLoader.teamIcons[teamSelect.team1Index].getWidth()), (rowY + 2), Graphics.TOP | Graphics.LEFT);
		g.drawImage(ImageLoader.teamIcons[teamSelect.team2Index], (3 + (canvasWidth>>1)), (rowY + 2), Graphics.TOP | Graphics.LEFT);
		g.drawString(Fonts.teamNames[teamSelect.team2Index], (3 + (canvasWidth>>1) + ImageLoader.teamIcons[teamSelect.team2Index].getWidth() + 5), (rowY + 2), Graphics.TOP | Graphics.LEFT);
		int dividerOffset;
		// The header divider sits 5 px below the taller of the first team icon and a plain text
		// line.
		if(MainCanvas.plainFont.getHeight() < ImageLoader.teamIcons[0].getHeight())
		{
			dividerOffset = 5 + ImageLoader.teamIcons[0].getHeight();
		}
		else
		{
			dividerOffset = 5 + MainCanvas.plainFont.getHeight();
		}
		g.setColor(teamSelect.accentColor);
		g.drawLine(5, rowY + dividerOffset, canvasWidth - 5, rowY + dividerOffset);

		if(showingHelp) 
		{
			g.setFont(MainCanvas.plainFont);
			g.setColor(teamSelect.dimColor);
			g.drawString("Press 1 for reselection", (canvasWidth >> 1), (canvasHeight), Graphics.BOTTOM|Graphics.HCENTER);
		}
		g.setColor(0);
		g.setFont(MainCanvas.plainFont);
		g.drawString("Ok", 0, canvasHeight, Graphics.LEFT|Graphics.BOTTOM);
		g.drawString("Back", canvasWidth, canvasHeight, Graphics.RIGHT|Graphics.BOTTOM);
		teamSelect.team1Pick.drawList(g);
		teamSelect.team2Pick.drawList(g);
	}

	private void showScreen(Displayable displayable)
	{
		StartMidlet.display.setCurrent(displayable);
	}

	/**
	 * Marks both sides done, resets and re-initialises the penalty round with playing false and
	 * started true, then shows it.
	 */
	public final void activate()
	{
		showingHelp = true;
		confirmed = true;
		penaltyScreen.resetRound();
		penaltyScreen.playing = false;
		penaltyScreen.started = true;
		penaltyScreen.initRound();
		showScreen(penaltyScreen);
	}
	public final void keyPressed(int keyCode)
	{
		// The key reaches the active side's list before the switch, so the first OK still goes to
		// team1Pick.
		if(!showingHelp)
		{
			teamSelect.team1Pick.handleKey(keyCode);
		}
		else if(showingHelp)
		{
			teamSelect.team2Pick.handleKey(keyCode);
		}
		switch(keyCode)
		{
			case -7: 
				teamSelect.resetSelection();
				showScreen(teamSelect);
				break;
			// Key 5, -6 and -5 all act as OK: the first press moves to the second team, the next
			// starts play.
			case Canvas.KEY_NUM5:
			case -6: 
			case -5:
				// First OK: showingHelp goes false to true. Second OK: confirmed false, so
				// activate runs. Further OKs do nothing until key 1 clears both flags.
				if(!showingHelp)
				{
					showingHelp = true;
				}
				else if(showingHelp && !confirmed)
				{
					confirmed = true;
					activate();
				}
				break;
			// Key 1 returns to selecting the first team.
			case Canvas.KEY_NUM1: 
				showingHelp = false;
				confirmed = false;
				break;
		}
		keyCount++;
		// Fires on every 2 x interval key presses; with an interval of 3, on every sixth key.
		if((keyCount % (ControlPanel.getInterval() << 1)) == 0)
		{
			ControlPanel.triggerInterval();
		}
		repaint();
	}
}
