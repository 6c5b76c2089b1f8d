/*
 * Runs a two-side penalty match on a fixed 640x360 field: team 1 aims, sets power and kicks by
 * touch, while team 2's kicks are taken by the computer and the player only picks which way that
 * keeper dives. resetRound starts a timer that schedules a refresh task every 100 ms, and paint
 * acts as the game loop. Each paint draws the field, moves the arrow, power line, kicker, ball and
 * keeper, and decides goal, save or miss. After each result animation it calls resetRound to swap
 * turns and advance the stage. The pointer handlers only set flags that the next paint acts on.
 * loadTeamSprites must run before resetRound, and initRound before it for team 1 to kick first.
 */
package app;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.ControlPanel;

/**
 * Keeps all match state in fields shared by paint and the pointer handlers. screenWidth and
 * screenHeight are the logical layout size used for drawing, while canvasWidth and canvasHeight
 * hold the real canvas size and are used only to place the power bar.
 */
public final class PenaltyCanvas extends Canvas {

    private PlayerSelectCanvas parent;
    private int screenWidth = 0, screenHeight = 0;
    private int canvasWidth;
    private int canvasHeight;

    private Timer timer;

    private Sprite netSprite;
    private Sprite keeperLeftSprite, keeperCenterSprite, keeperRightSprite;
    private Sprite ballSprite;
    private Sprite poseSprite1, poseSprite2;
    private Sprite groundSprite;
    private Sprite happySprite, sadSprite;

    private Sprite keeperLeftSprite2, keeperCenterSprite2, keeperRightSprite2;
    /**
     * Both teams' three keeper sprites, so updateKeeper can move every one off the field before
     * drawing the one in use; filled by loadTeamSprites.
     */
    private Sprite[] keepers;
    private Sprite pose1Sprite2, pose2Sprite2;
    private Sprite happySprite2, sadSprite2;

    /**
     * Frame indices into the keeper (4-frame), kicker and ball (8-frame) sheets; each is capped or
     * clamped where it is advanced.
     */
    private int keeperFrame = 0, kickFrame = 0, ballFrame = 0;
    private boolean kickReset = false;

    private boolean ballKicked = false;
    private int ballX, ballY;
    private int keeperX, keeperY;
    private int playerX, playerY;

    private int powerBarY = 0, powerBarX = 0;
    private int arrowX = 0, arrowY = 0;
    /**
     * ballSpeedY is both the y of the power line on the bar and the shot strength read during
     * flight; powerLineMaxY is the lowest y the line sweeps to, at the bottom of the bar.
     */
    private int powerLineMaxY, ballSpeedY;

    private int netX;
    private int netY;
    /**
     * arrowTempX moves in step with arrowX and is the aim value that the flight and keeper logic
     * read; for computer kicks both are overwritten with fixed targets.
     */
    private int arrowTempX = 0;
    private boolean arrowMovingLeft = false;
    private boolean powerLineMovingDown = false;
    private boolean kickStarted = false;
    private boolean powerSet = false;
    private boolean roundEnding = false;
    private int kickTimer = 0;
    private int arrowMaxX;
    private int keeperPrevX = 0;

    /**
     * Kicks taken by each side in the current stage; in regular play they index the five-slot shot
     * arrays, and resetRound leaves regular play once both reach 5, so the index stays within
     * 0..4.
     */
    private int team1Kicks = 0, team2Kicks = 0;
    private int netFrame = 0;

    /**
     * resetRound swaps these two only when one is set and the other is not; initRound sets team 2
     * so that the first swap gives team 1 the first kick.
     */
    public boolean team1Turn = true;
    public boolean team2Turn = false;
    public boolean showingMenuPrompt = false;
    public boolean playing, started, showingHelp;

    private int resultTimer = 0;
    /**
     * Goals in the current stage; resetRound banks them into team1Total and team2Total, which
     * drawScoreboard and drawResult compare.
     */
    private int team1Goals = 0, team2Goals = 0;
    private int vibrateCount = 0;

    private boolean ballDistanceSet = false;
    private int ballDistance = 0;
    private int ballTargetX = 0;
    private int ballStep = 0;
    private boolean keeperDiving = false;
    private boolean keeperInAir = false;
    private boolean keeperTurning = false;

    /**
     * Per-kick results of regular play, each "Goal", "Save" or "Loss"; during the shootout stages
     * only the latest result is kept, in the LastShot strings.
     */
    private String[] team1Shots, team2Shots;

    private String team1LastShot, team2LastShot;
    private int team1Total = 0, team2Total = 0;
    /**
     * Stage flags: shootoutMode follows regular play, then hardMode, mediumMode and easyMode are
     * set in turn and matchOver ends the match; none is cleared before initRound.
     */
    private boolean shootoutMode = false ;
     private boolean hardMode = false,mediumMode = false,easyMode = false , matchOver = false;
    /**
     * The dive the player picked for the keeper on team 2's kicks; both false means the third,
     * raised dive.
     */
    private boolean keeperLeftChosen = false, keeperRightChosen = false;

    /**
     * At most one result scene runs at a time; paint tests lossScene, then saveScene, then
     * goalScene.
     */
    private boolean saveScene = false, goalScene = false, lossScene = false;

    /**
     * animTick counts paints of a result scene and stays at 0 or 1 otherwise; aimTimer counts
     * paints before the computer kicks.
     */
    private int animTick = 0;
    private int animFrame = 0;
    private int aimTimer = 0;
    private boolean keeperAimed = false;

    private boolean sizeUnsupported = false;
    private int leftButtonX = 350;
    private int rightButtonX = 470;
    private int leftButtonY = 210;
    private int rightButtonY = 210;
    private boolean kickTriggered = false;

    /**
     * Static, so the last pointer position and the two-tap arming state of the control panel are
     * shared by every instance of this canvas.
     */
    private static int lastPointerX = 0;
    private static int lastPointerY = 0;
    private static boolean pointerArmed = false;
    private static boolean pointerReleaseArmed = false;
    private int keyTicks = 0;

    /**
     * Loads only the ground, the net (4 frames) and the ball (8 frames); team sprites come from
     * loadTeamSprites. A failed load is printed and the sprite stays null.
     */
    public PenaltyCanvas(PlayerSelectCanvas parentCanvas) {
        setFullScreenMode(true);
        parent = parentCanvas;
        // The layout is fixed at 640x360 whatever the real canvas size read just below.
        screenWidth = 640;
        screenHeight = 360;
        
        canvasWidth = getWidth();
        canvasHeight = getHeight();
        System.gc();

        try {
            Image netImage = Image.createImage("/GameImages/net-animation-final.png");
            Image groundImage = Image.createImage("/GameImages/ground.png");
            Image ballImage = Image.createImage("/GameImages/Balls.png");
            groundSprite = new Sprite(groundImage, groundImage.getWidth(), groundImage.getHeight());
            ballSprite = new Sprite(ballImage, ballImage.getWidth() / 8, ballImage.getHeight());
            netSprite = new Sprite(netImage, netImage.getWidth() / 4, netImage.getHeight());
            System.gc();
            System.out.println("Default Image loaded and sprite successfull");
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Leaving the screen opens the back-to-menu prompt and stops the timer. showNotify restarts
     * nothing, so play stays paused until the prompt's No or sizeChanged starts the timer again.
     */
    public final void hideNotify() {
        showingMenuPrompt = true;
        stopTimer();
    }

    public final void showNotify() {
    }

    /**
     * Loads each team's keeper sheets (4 frames), stance pose1 (7), kicking pose2 (6) and happy
     * and sad sheets (6 each) from a folder named by the team index, then sets starting positions.
     * It must run before resetRound, which reads the sizes of poseSprite1 and keeperCenterSprite.
     */
    public final void loadTeamSprites(int team1Index, int team2Index) {
        try {
            // The file numbers do not follow the field names: keeper2 feeds the left sprite,
            // keeper3 the centre one and keeper1 the right one.
            Image keeperLeftImage = Image.createImage("/GameImages/" + team1Index + "/keeper2.png");
            Image keeperCenterImage = Image.createImage("/GameImages/" + team1Index + "/keeper3.png");
            Image keeperRightImage = Image.createImage("/GameImages/" + team1Index + "/keeper1.png");
            Image poseImage1 = Image.createImage("/GameImages/" + team1Index + "/pose1.png");
            Image poseImage2 = Image.createImage("/GameImages/" + team1Index + "/pose2.png");
            Image happyImage = Image.createImage("/GameImages/" + team1Index + "/happy.png");
            Image sadImage = Image.createImage("/GameImages/" + team1Index + "/sad.png");

            keeperLeftSprite = new Sprite(keeperLeftImage, keeperLeftImage.getWidth() / 4, keeperLeftImage.getHeight());
            keeperCenterSprite = new Sprite(keeperCenterImage, keeperCenterImage.getWidth() / 4, keeperCenterImage.getHeight());
            keeperRightSprite = new Sprite(keeperRightImage, keeperRightImage.getWidth() / 4, keeperRightImage.getHeight());
            poseSprite1 = new Sprite(poseImage1, poseImage1.getWidth() / 7, poseImage1.getHeight());
            poseSprite2 = new Sprite(poseImage2, poseImage2.getWidth() / 6, poseImage2.getHeight());
            happySprite = new Sprite(happyImage, happyImage.getWidth() / 6, happyImage.getHeight());
            sadSprite = new Sprite(sadImage, sadImage.getWidth() / 6, sadImage.getHeight());
            System.out.println("11111 Image loaded and sprite successfull");

            Image keeperLeftImage2 = Image.createImage("/GameImages/" + team2Index + "/keeper2.png");
            Image keeperCenterImage2 = Image.createImage("/GameImages/" + team2Index + "/keeper3.png");
            Image keeperRightImage2 = Image.createImage("/GameImages/" + team2Index + "/keeper1.png");
            Image pose1Image2 = Image.createImage("/GameImages/" + team2Index + "/pose1.png");
            Image pose2Image2 = Image.createImage("/GameImages/" + team2Index + "/pose2.png");
            Image happyImage2 = Image.createImage("/GameImages/" + team2Index + "/happy.png");
            Image sadImage2 = Image.createImage("/GameImages/" + team2Index + "/sad.png");

            keeperLeftSprite2 = new Sprite(keeperLeftImage2, keeperLeftImage2.getWidth() / 4, keeperLeftImage2.getHeight());
            keeperCenterSprite2 = new Sprite(keeperCenterImage2, keeperCenterImage2.getWidth() / 4, keeperCenterImage2.getHeight());
            keeperRightSprite2 = new Sprite(keeperRightImage2, keeperRightImage2.getWidth() / 4, keeperRightImage2.getHeight());
            pose1Sprite2 = new Sprite(pose1Image2, pose1Image2.getWidth() / 7, pose1Image2.getHeight());
            pose2Sprite2 = new Sprite(pose2Image2, pose2Image2.getWidth() / 6, pose2Image2.getHeight());
            happySprite2 = new Sprite(happyImage2, happyImage2.getWidth() / 6, happyImage2.getHeight());
            sadSprite2 = new Sprite(sadImage2, sadImage2.getWidth() / 6, sadImage2.getHeight());
            System.out.println("2222 Image loaded and sprite successfull");
            keepers = new Sprite[] {keeperLeftSprite, keeperCenterSprite, keeperRightSprite, keeperLeftSprite2, keeperCenterSprite2, keeperRightSprite2};

            // The ball sits 15 pixels right of the kicker's horizontal centre and at the kicker's
            // vertical middle, since ballY is playerY plus half the pose height, 40 pixels above
            // the soft-key bar.
            ballX = 65 + poseSprite1.getWidth() / 2 + 15;
            keeperX = screenWidth / 2 + 10;
            // keeperY is chosen so the keeper's bottom edge stands at y 95, with keeperX 10 pixels
            // right of the screen centre.
            keeperY = 95 - keeperCenterSprite.getHeight();
            playerX = 65;
            playerY = screenHeight - ImageLoader.lskRskImage.getHeight() - poseSprite1.getHeight() - 40;
            ballY = screenHeight - ImageLoader.lskRskImage.getHeight() - poseSprite1.getHeight() / 2 - 40;
            System.out.println("Image loaded and sprite successfull");
            System.gc();
        } catch (IOException ex) {
            System.out.println("In loadSpriteImages 11=" + ex);
        } catch (Exception ex) {
            System.out.println("In loadSpriteImages 22=" + ex);
        }
    }

    /**
     * Prepares the next kick: restores positions, clears every per-kick flag, stops sounds, swaps
     * the kicking side, advances the stage when its kick quota is met and starts the timer. The
     * result scenes call it after their animation, so each result has already been recorded for
     * the side that kicked.
     */
    public final void resetRound() {
        // Places the net's top-left at 205, 6; the keeper's pacing limits in updateKeeper are
        // measured from netX.
        netX = 200 + 5;
        netY = 1 + 5;
        showingMenuPrompt = false;
        kickTriggered = false;
        arrowX = 0;
        arrowTempX = 0;
        arrowMaxX = screenWidth;
        // The arrow's bottom edge sits at y 80, above the goal. The power bar sits one bar width
        // in from the right edge and 20 pixels above the soft-key bar, and the line starts at the
        // bar's bottom, powerLineMaxY.
        arrowY = 80 - ImageLoader.arrowImage.getHeight();
        powerBarY = canvasHeight - (ImageLoader.colorImage.getHeight() + 20) - ImageLoader.lskRskImage.getHeight();
        powerLineMaxY = ballSpeedY = canvasHeight - (ImageLoader.colorImage.getHeight() + 20) - ImageLoader.lskRskImage.getHeight() + ImageLoader.colorImage.getHeight() - ImageLoader.lineImage.getHeight();
        powerBarX = canvasWidth - (ImageLoader.colorImage.getWidth() << 1);
        ballX = 65 + poseSprite1.getWidth() / 2 + 15;
        ballY = screenHeight - ImageLoader.lskRskImage.getHeight() - poseSprite1.getHeight() / 2 - 40;
        keeperX = screenWidth / 2 + 10;
        keeperY = 95 - keeperCenterSprite.getHeight();
        playerX = 65;
        playerY = screenHeight - ImageLoader.lskRskImage.getHeight() - poseSprite1.getHeight() - 40;
        netFrame = 0;
        ballFrame = 0;
        kickFrame = 0;
        keeperFrame = 0;
        keeperPrevX = 0;
        saveScene = false;
        goalScene = false;
        lossScene = false;
        kickStarted = false;
        powerSet = false;
        kickReset = false;
        roundEnding = false;
        keeperDiving = false;
        powerLineMovingDown = false;
        arrowMovingLeft = false;
        ballKicked = false;
        ballDistanceSet = false;
        animTick = 0;
        kickTimer = 0;
        keeperAimed = false;
        aimTimer = 0;
        keeperLeftChosen = false;
        keeperRightChosen = false;
        if (SettingsStore.soundEnabled) {
            SoundPlayer.stopPlayer(SoundPlayer.championSound);
            SoundPlayer.stopPlayer(SoundPlayer.goalSound);
            SoundPlayer.stopPlayer(SoundPlayer.crowdSound);
        }

        // Swaps sides; if both flags are equal, neither or both set, nothing changes.
        if (!team1Turn && team2Turn) {
            team1Turn = true;
            team2Turn = false;
        } else if (team1Turn && !team2Turn) {
            team1Turn = false;
            team2Turn = true;
        }

        // Each extra round after the regular five kicks advances the stage once both sides have kicked
        if (easyMode && team1Kicks > 0 && team2Kicks > 0) {
            if (SettingsStore.soundEnabled) {
                SoundPlayer.stopPlayer(SoundPlayer.crowdSound);
                SoundPlayer.stopPlayer(SoundPlayer.goalSound);
                parent.teamSelect.parent.settingsScreen.soundPlayer.play(SoundPlayer.championSound, -1);
            }

            // Final stage: once both sides kick again, matchOver is set and paint switches to
            // drawResult for the rest of the match.
            matchOver = true;
            easyMode = true;
            team2Kicks = 0;
            team1Kicks = 0;
            team1Total += team1Goals;
            team2Total += team2Goals;
            team2Goals = 0;
            team1Goals = 0;
            team2LastShot = "";
            team1LastShot = "";
        }
         else if(mediumMode && team1Kicks > 0 && team2Kicks > 0 ){
             // Each shootout stage passes to the next as soon as both sides have taken one kick,
             // banking stage goals into the totals and clearing counts and marks. The checks run
             // from easyMode down, so the latest flag wins although earlier ones stay set.
             easyMode = true;
             team2Kicks = 0;

             team1Kicks = 0;
             team1Total += team1Goals;
             team2Total += team2Goals;
             team2Goals = 0;
             team1Goals = 0;
             team2LastShot = "";
             team1LastShot = "";
        }
        else if(hardMode && team1Kicks > 0 && team2Kicks > 0 ){
             mediumMode = true;
             team2Kicks = 0;

             team1Kicks = 0;
             team1Total += team1Goals;
             team2Total += team2Goals;
             team2Goals = 0;
             team1Goals = 0;
             team2LastShot = "";
             team1LastShot = "";
        }
         else if(shootoutMode && team1Kicks > 0 && team2Kicks > 0){
             // Example: totals 3-3 after regular play, then team 1 scores and team 2 misses; the
             // totals become 4-3 and paint shows the result.
             hardMode = true;
             team2Kicks = 0;

             team1Kicks = 0;
             team1Total += team1Goals;
             team2Total += team2Goals;
             team2Goals = 0;
             team1Goals = 0;
             team2LastShot = "";
             team1LastShot = "";
        }
        else if (!shootoutMode && team1Kicks >= 5 && team2Kicks >= 5) {
            // Ends regular play once both sides have five kicks. Totals start from the regular
            // goals, so with 3-2 paint shows the result at once, while equal totals go on to the
            // single-kick stages.
            shootoutMode = true;
            team1Total = team1Goals;
            team2Total = team2Goals;

            team2Goals = 0;
            team1Goals = 0;
            team2Kicks = 0;
            team1Kicks = 0;
            team1LastShot = "";
            team2LastShot = "";
        }
        // startTimer does nothing while a timer exists, so only one refresh timer runs.
        startTimer();
    }

    /**
     * Starts a new match: clears every stage, counter and total and allocates the five-slot shot
     * arrays. Team 2's turn is set so that the swap in the next resetRound hands the first kick to
     * team 1.
     */
    public final void initRound() {
        shootoutMode = false;
        hardMode = false;
         mediumMode = false;
          easyMode = false;
          matchOver =false;
        team1Turn = false;
        team2Turn = true;
        team1Shots = new String[5];
        team2Shots = new String[5];
        team1LastShot = "";
        team2LastShot = "";
        team2Kicks = 0;
        team1Kicks = 0;
        team2Total = 0;
        team1Total = 0;
        team2Goals = 0;
        team1Goals = 0;
    }

    /**
     * Draws the final score box and counts its own paints; on the 81st paint it stops the timer
     * and sounds and shows the team-select screen's parent. The box width comes from the longer
     * team name plus " Winner :".
     */
    private void drawResult(Graphics graphics) {
        graphics.setFont(Fonts.plainFont);
        int startY = ((screenHeight / 4) + (screenHeight / 6));
        int textWidth = 0;
        if (Fonts.plainFont.stringWidth(TeamSelectCanvas.team1Name) > Fonts.plainFont.stringWidth(TeamSelectCanvas.team2Name)) {
            textWidth = Fonts.plainFont.stringWidth(TeamSelectCanvas.team1Name + " Winner :");
        } else {
            textWidth = Fonts.plainFont.stringWidth(TeamSelectCanvas.team2Name + " Winner :");
        }

        textWidth += 2;
        graphics.setColor(255, 255, 255);
        // For textWidth 200, x is 320 - (100 + 33) = 187 and the width is 250, so the box spans
        // 187..437 around the 320 centre.
        graphics.fillRoundRect(screenWidth / 2 - ((textWidth / 2) + (textWidth / 6)), startY - 5, textWidth + textWidth / 4, 5 + Fonts.plainFont.getHeight() * 3, 10, 10);
        graphics.setColor(255, 0, 255);
        graphics.drawRoundRect(screenWidth / 2 - ((textWidth / 2) + (textWidth / 6)), startY - 5, textWidth + textWidth / 4, 5 + Fonts.plainFont.getHeight() * 3, 10, 10);
        graphics.setColor(0);

        // The branches differ only in the last line: the winner's name, or "Equal Goal" on a tie.
        if (team1Total > team2Total) {
            graphics.drawString(TeamSelectCanvas.team1Name + "(" + "Team 1" + "): " + team1Total, screenWidth / 2, startY, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString(TeamSelectCanvas.team2Name + "(" + "Team 2" + "): " + team2Total, screenWidth / 2, (startY + MainCanvas.boldFont.getHeight()), Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("Winner: " + TeamSelectCanvas.team1Name, screenWidth / 2, (startY + (MainCanvas.boldFont.getHeight() << 1)), Graphics.HCENTER | Graphics.TOP);
        } else if (team1Total < team2Total) {
            graphics.drawString(TeamSelectCanvas.team1Name + "(" + "Team 1" + "): " + team1Total, screenWidth / 2, startY, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString(TeamSelectCanvas.team2Name + "(" + "Team 2" + "): " + team2Total, screenWidth / 2, (startY + MainCanvas.boldFont.getHeight()), Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("Winner: " + TeamSelectCanvas.team2Name, screenWidth / 2, (startY + (MainCanvas.boldFont.getHeight() << 1)), Graphics.HCENTER | Graphics.TOP);
        } else {
            graphics.drawString(TeamSelectCanvas.team1Name + "(" + "Team 1" + "): " + team1Total, screenWidth / 2, startY, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString(TeamSelectCanvas.team2Name + "(System): " + team2Total, screenWidth / 2, (startY + MainCanvas.boldFont.getHeight()), Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("Equal Goal", screenWidth / 2, (startY + (MainCanvas.boldFont.getHeight() << 1)), Graphics.HCENTER | Graphics.TOP);
        }

        graphics.setFont(MainCanvas.plainFont);
        resultTimer++;
        if (resultTimer > 80) {
            resultTimer = 0;
            stopTimer();
            showingMenuPrompt = false;
            if (SettingsStore.soundEnabled) {
                SoundPlayer.stopPlayer(SoundPlayer.crowdSound);
                SoundPlayer.stopPlayer(SoundPlayer.goalSound);
                SoundPlayer.stopPlayer(SoundPlayer.championSound);
            }
            // Sets the menu's stored pointer position to -40, -40, outside the visible area,
            // before that screen is shown.
            MainCanvas.menu.pointerX = -40;
            MainCanvas.menu.pointerY = -40;
            StartMidlet.display.setCurrent(parent.teamSelect.parent);
        }
    }

    /**
     * Draws a two-row board across the screen centre, with names on the left and a divider after
     * the wider name. Regular play shows one cell per shot slot, O for a goal and X for a save or
     * miss. Shootout stages show two cells: the running total (X while both totals are zero) and
     * the latest kick.
     */
    private void drawScoreboard(Graphics graphics) {
        graphics.setColor(0);
        int textWidth;
        graphics.setFont(MainCanvas.plainFont);

        int boardWidth = screenWidth - 10;
        int boardY = ((screenHeight / 2) - (MainCanvas.plainFont.getHeight() + 5));
        int boardHeight = MainCanvas.plainFont.getHeight() * 3 + 5;
        MainCanvas.plainFont.getHeight();
        graphics.setColor(255, 255, 255);
        graphics.fillRoundRect(5, boardY, boardWidth, boardHeight, 10, 10);
        graphics.setColor(255, 0, 255);
        graphics.drawRoundRect(5, boardY, boardWidth, boardHeight, 10, 10);
        graphics.setColor(225, 225, 200);
        graphics.drawLine(5 + 1, boardY + boardHeight / 2, 5 + boardWidth - 1, boardY + boardHeight / 2);
        graphics.setColor(0);
        graphics.drawString(TeamSelectCanvas.team1Name, 5 + 2, boardY + 2, Graphics.LEFT | Graphics.TOP);
        graphics.drawString(TeamSelectCanvas.team2Name, 5 + 2, boardY + boardHeight / 2 + 3, Graphics.LEFT | Graphics.TOP);

        if (MainCanvas.plainFont.stringWidth(TeamSelectCanvas.team1Name) > MainCanvas.plainFont.stringWidth(TeamSelectCanvas.team2Name)) {
            textWidth = MainCanvas.plainFont.stringWidth(TeamSelectCanvas.team1Name);
        } else {
            textWidth = MainCanvas.plainFont.stringWidth(TeamSelectCanvas.team2Name);
        }
        textWidth += 2;

        graphics.setColor(225, 225, 200);
        graphics.drawLine(textWidth + 5, boardY, textWidth + 5, boardY + boardHeight);

        if (shootoutMode) {
            // With board width 630 and textWidth 100, each shootout cell is (630 - 105) / 2 = 262
            // pixels, and the single divider sits at x 367.
            int cellWidth = (boardWidth - (textWidth + 5)) / 2;
            for (int i = 1; i < 2; i++) {
                graphics.setColor(225, 225, 200);
                graphics.drawLine(textWidth + 5 + cellWidth * i, boardY, textWidth + 5 + cellWidth * i, boardY + boardHeight);
            }

            graphics.setColor(0);
            graphics.setFont(MainCanvas.plainFont);
            if (team1Total > 0 || team2Total > 0) {
                graphics.drawString("" + team1Total, textWidth + 5 + 5, boardY + 2, Graphics.LEFT | Graphics.TOP);
                graphics.drawString("" + team2Total, textWidth + 5 + 5, boardY + boardHeight / 2 + 3, Graphics.LEFT | Graphics.TOP);
            } else {
                graphics.drawString("X", textWidth + 5 + 5, boardY + 2, Graphics.LEFT | Graphics.TOP);
                graphics.drawString("X", textWidth + 5 + 5, boardY + boardHeight / 2 + 3, Graphics.LEFT | Graphics.TOP);
            }

            if (team1LastShot.equals("Save")) {
                graphics.drawString("X", textWidth + 5 + cellWidth + 5, boardY + 2, Graphics.LEFT | Graphics.TOP);
            } else if (team1LastShot.equals("Goal")) {
                graphics.drawString("O", textWidth + 5 + cellWidth + 5, boardY + 2, Graphics.LEFT | Graphics.TOP);
            } else if (team1LastShot.equals("Loss")) {
                graphics.drawString("X", textWidth + 5 + cellWidth + 5, boardY + 2, Graphics.LEFT | Graphics.TOP);
            }
            if (team2LastShot.equals("Save")) {
                graphics.drawString("X", textWidth + 5 + cellWidth + 5, boardY + boardHeight / 2 + 3, Graphics.LEFT | Graphics.TOP);
            } else if (team2LastShot.equals("Goal")) {
                graphics.drawString("O", textWidth + 5 + cellWidth + 5, boardY + boardHeight / 2 + 3, Graphics.LEFT | Graphics.TOP);
            } else if (team2LastShot.equals("Loss")) {
                graphics.drawString("X", textWidth + 5 + cellWidth + 5, boardY + boardHeight / 2 + 3, Graphics.LEFT | Graphics.TOP);
            }
        } else if (!shootoutMode) {
            // Five cells: with textWidth 100 each is (630 - 105) / 5 = 105 pixels. Marks are drawn
            // for slots 0 to kicks-1, and null entries are skipped.
            int cellWidth = (boardWidth - (textWidth + 5)) / team1Shots.length;
            for (int i = 1; i < team1Shots.length; i++) {
                graphics.setColor(225, 225, 200);
                graphics.drawLine(textWidth + 5 + cellWidth * i, boardY, textWidth + 5 + cellWidth * i, boardY + boardHeight);
            }

            for (int i = 0; i < team1Kicks; i++) {
                graphics.setFont(MainCanvas.plainFont);
                graphics.setColor(0);
                if (team1Shots[i] != null) {
                    if (team1Shots[i].equals("Save")) {
                        graphics.drawString("X", textWidth + 5 + cellWidth * i + 4, boardY + 2, Graphics.LEFT | Graphics.TOP);
                    } else if (team1Shots[i].equals("Goal")) {
                        graphics.drawString("O", textWidth + 5 + cellWidth * i + 4, boardY + 2, Graphics.LEFT | Graphics.TOP);
                    } else if (team1Shots[i].equals("Loss")) {
                        graphics.drawString("X", textWidth + 5 + cellWidth * i + 4, boardY + 2, Graphics.LEFT | Graphics.TOP);
                    }
                }
            }

            for (int i = 0; i < team2Kicks; i++) {
                graphics.setFont(MainCanvas.plainFont);
                graphics.setColor(0);
                if (team2Shots[i] != null) {
                    if (team2Shots[i].equals("Save")) {
                        graphics.drawString("X", textWidth + 5 + cellWidth * i + 4, boardY + boardHeight / 2 + 3, Graphics.LEFT | Graphics.TOP);
                    } else if (team2Shots[i].equals("Goal")) {
                        graphics.drawString("O", textWidth + 5 + cellWidth * i + 4, boardY + boardHeight / 2 + 3, Graphics.LEFT | Graphics.TOP);
                    } else if (team2Shots[i].equals("Loss")) {
                        graphics.drawString("X", textWidth + 5 + cellWidth * i + 4, boardY + boardHeight / 2 + 3, Graphics.LEFT | Graphics.TOP);
                    }
                }
            }
        }
    }

    /**
     * The result flag set here is saveScene, which paint uses to show the keeper-save scene. The
     * kick is stored at the current count before the count is incremented.
     */
    private void recordSave() {
        saveScene = true;
        goalScene = false;
        // Unlike recordGoal, this also puts the keeper back at its start position, where
        // drawKeeperSaveScene shows it holding the ball.
        keeperX = screenWidth / 2 + 10;
        keeperY = 95 - keeperCenterSprite.getHeight();
        playerX = 65;
        playerY = screenHeight - ImageLoader.lskRskImage.getHeight() - poseSprite1.getHeight() - 40;
        animFrame = 0;

        if (team1Turn) {
            if (shootoutMode) {
                team1LastShot = "Save";
            } else if (!shootoutMode) {
                team1Shots[team1Kicks] = "Save";
            }
            team1Kicks++;
        } else if (team2Turn) {
            if (shootoutMode) {
                team2LastShot = "Save";
            } else if (!shootoutMode) {
                team2Shots[team2Kicks] = "Save";
            }
            team2Kicks++;
        }

        // A save plays the crowd sound once, after stopping the champion and goal sounds.
        if (SettingsStore.soundEnabled) {
            SoundPlayer.stopPlayer(SoundPlayer.championSound);
            SoundPlayer.stopPlayer(SoundPlayer.goalSound);
            parent.teamSelect.parent.settingsScreen.soundPlayer.play(SoundPlayer.crowdSound, 1);
        }
    }

    /**
     * The result flag set here is goalScene, which paint uses to show the celebrating-kicker
     * scene. The shot is written before the kick count is incremented.
     */
    private void recordGoal() {
        goalScene = true;
        saveScene = false;
        playerX = 65;
        playerY = screenHeight - ImageLoader.lskRskImage.getHeight() - poseSprite1.getHeight() - 40;
        animFrame = 0;

        if (team1Turn) {
            if (shootoutMode) {
                team1LastShot = "Goal";
            } else if (!shootoutMode) {
                team1Shots[team1Kicks] = "Goal";
            }
            team1Kicks++;
            // Only a goal raises the stage goal count that resetRound banks into the totals.
            team1Goals++;
        } else if (team2Turn) {
            if (shootoutMode) {
                team2LastShot = "Goal";
            } else if (!shootoutMode) {
                team2Shots[team2Kicks] = "Goal";
            }
            team2Kicks++;
            team2Goals++;
        }

        if (SettingsStore.soundEnabled) {
            SoundPlayer.stopPlayer(SoundPlayer.championSound);
            SoundPlayer.stopPlayer(SoundPlayer.crowdSound);
            parent.teamSelect.parent.settingsScreen.soundPlayer.play(SoundPlayer.goalSound, 1);
        }
    }

    /**
     * Shows the defending keeper at rest with the ball and the kicker's sad sheet, then ends the
     * round after the animation. The defender is the other side: team 1's keeper when team 2
     * kicks, and team 2's when team 1 kicks.
     */
    private void drawKeeperSaveScene(Graphics graphics) {
        if (!team1Turn) {
            keeperCenterSprite.setRefPixelPosition(keeperX, keeperY);
            keeperCenterSprite.setFrame(0);
            keeperCenterSprite.paint(graphics);
        } else if (!team2Turn) {
            keeperCenterSprite2.setRefPixelPosition(keeperX, keeperY);
            keeperCenterSprite2.setFrame(0);
            keeperCenterSprite2.paint(graphics);
        }

        ballSprite.setRefPixelPosition(keeperX + keeperCenterSprite.getHeight() / 4, keeperY + keeperCenterSprite.getWidth() / 4);
        ballSprite.setFrame(ballFrame);
        ballSprite.paint(graphics);

        if (team1Turn) {
            sadSprite.setRefPixelPosition(playerX, playerY);
            sadSprite.setFrame(animFrame);
            sadSprite.paint(graphics);
        } else if (team2Turn) {
            sadSprite2.setRefPixelPosition(playerX, playerY);
            sadSprite2.setFrame(animFrame);
            sadSprite2.paint(graphics);
        }

        graphics.setColor(255, 0, 0);
        graphics.setFont(MainCanvas.boldFont);

        // animFrame steps at animTick 3, 6, 9, 12 and 15, then stays on frame 5, the last of the
        // 6-frame sheets.
        if (animTick % 3 == 0 && animTick != 0 && animFrame < 5) {
            animFrame++;
        }
        // On the 27th paint of the scene (animTick 26) the round ends. resetRound zeroes animTick,
        // but the increment below leaves it at 1, which still lets paint show team 2's save
        // buttons.
        if (animTick > 25) {
            animTick = 0;
            animFrame = 0;
            roundEnding = true;
            kickReset = true;
            ballDistanceSet = false;
            // The timer is stopped first so that resetRound's startTimer creates a fresh one;
            // onTick then requests the repaint that draws the new round.
            stopTimer();
            resetRound();
            onTick();
        } else {
            drawScoreboard(graphics);
        }
        animTick++;
    }

    /**
     * Same timing as drawKeeperSaveScene, but with the kicker's happy sheet and the ball where it
     * met the net; paint calls updateKeeper first, so the keeper's dive stays visible.
     */
    private void drawGoalScene(Graphics graphics) {
        if (team1Turn) {
            happySprite.setRefPixelPosition(playerX, playerY);
            happySprite.setFrame(animFrame);
            happySprite.paint(graphics);
        } else if (team2Turn) {
            happySprite2.setRefPixelPosition(playerX, playerY);
            happySprite2.setFrame(animFrame);
            happySprite2.paint(graphics);
        }

        ballSprite.setRefPixelPosition(ballX, ballY);
        ballSprite.setFrame(ballFrame);
        ballSprite.paint(graphics);

        graphics.setColor(255, 0, 0);
        graphics.setFont(MainCanvas.boldFont);

        if (animTick % 3 == 0 && animTick != 0 && animFrame < 5) {
            animFrame++;
        }
        if (animTick > 25) {
            animTick = 0;
            animFrame = 0;
            roundEnding = true;
            kickReset = true;
            ballDistanceSet = false;
            stopTimer();
            resetRound();
            onTick();
        } else {
            drawScoreboard(graphics);
        }
        animTick++;
    }

    /**
     * Same timing again, with the sad sheet and the ball at its last position.
     */
    private void drawLossScene(Graphics graphics) {
        if (team1Turn) {
            sadSprite.setRefPixelPosition(playerX, playerY);
            sadSprite.setFrame(animFrame);
            sadSprite.paint(graphics);
        } else if (team2Turn) {
            sadSprite2.setRefPixelPosition(playerX, playerY);
            sadSprite2.setFrame(animFrame);
            sadSprite2.paint(graphics);
        }

        ballSprite.setRefPixelPosition(ballX, ballY);
        ballSprite.setFrame(ballFrame);
        ballSprite.paint(graphics);

        graphics.setColor(255, 0, 0);
        graphics.setFont(MainCanvas.boldFont);

        if (animTick % 3 == 0 && animTick != 0 && animFrame < 5) {
            animFrame++;
        }
        if (animTick > 25) {
            animTick = 0;
            animFrame = 0;
            roundEnding = true;
            kickReset = true;
            ballDistanceSet = false;
            stopTimer();
            resetRound();
            onTick();
        } else {
            drawScoreboard(graphics);
        }
        animTick++;
    }

    /**
     * Draws and moves the defending keeper. Before the dive it paces along the goal line and
     * records keeperPrevX. After six flight paints it switches to a dive sheet, chosen from the
     * arrow on team 1's kicks and from the player's button on team 2's kicks.
     */
    private void updateKeeper(Graphics graphics) {
        // Only the keeper drawn below may touch the ball: the others leave the field until drawn.
        for (int i = 0; i < keepers.length; i++) {
            keepers[i].setPosition(-screenWidth, -screenHeight);
        }
        if (ballKicked && kickTimer > 5) {
            if (ballKicked && kickTimer > 5) {
                if (team1Turn) {
                    // The keeper dives according to where the aiming arrow stopped
                    if (arrowX > keeperPrevX + keeperCenterSprite.getWidth() / 2) {
                        keeperInAir = false;
                        // On team 1's kicks this test is false, so team 2's keeper sprites are the
                        // ones drawn.
                        if (!team1Turn) {
                            keeperCenterSprite.setRefPixelPosition(keeperX, keeperY);
                            keeperCenterSprite.setFrame(keeperFrame);
                            keeperCenterSprite.paint(graphics);
                        } else if (!team2Turn) {
                            keeperCenterSprite2.setRefPixelPosition(keeperX, keeperY);
                            keeperCenterSprite2.setFrame(keeperFrame);
                            keeperCenterSprite2.paint(graphics);
                        }
                    } else if (arrowX <= keeperPrevX) {
                        keeperInAir = false;
                        if (!team1Turn) {
                            keeperLeftSprite.setRefPixelPosition(keeperX, keeperY);
                            keeperLeftSprite.setFrame(keeperFrame);
                            keeperLeftSprite.paint(graphics);
                        } else if (!team2Turn) {
                            keeperLeftSprite2.setRefPixelPosition(keeperX, keeperY);
                            keeperLeftSprite2.setFrame(keeperFrame);
                            keeperLeftSprite2.paint(graphics);
                        }
                    } else {
                        keeperInAir = true;
                        int diveY = keeperY - 25;
                        if (!team1Turn) {
                            keeperRightSprite.setRefPixelPosition(keeperX, diveY);
                            keeperRightSprite.setFrame(keeperFrame);
                            keeperRightSprite.paint(graphics);
                        } else if (!team2Turn) {
                            keeperRightSprite2.setRefPixelPosition(keeperX, diveY);
                            keeperRightSprite2.setFrame(keeperFrame);
                            keeperRightSprite2.paint(graphics);
                        }
                    }
                } else if (team2Turn) {
                    // keeperRightChosen maps to the centre sheet, and no choice gives the raised
                    // right sheet.
                    if (keeperLeftChosen) {
                        if (!team1Turn) {
                            keeperLeftSprite.setRefPixelPosition(keeperX, keeperY);
                            keeperLeftSprite.setFrame(keeperFrame);
                            keeperLeftSprite.paint(graphics);
                        } else if (!team2Turn) {
                            keeperLeftSprite2.setRefPixelPosition(keeperX, keeperY);
                            keeperLeftSprite2.setFrame(keeperFrame);
                            keeperLeftSprite2.paint(graphics);
                        }
                    } else if (keeperRightChosen) {
                        if (!team1Turn) {
                            keeperCenterSprite.setRefPixelPosition(keeperX, keeperY);
                            keeperCenterSprite.setFrame(keeperFrame);
                            keeperCenterSprite.paint(graphics);
                        } else if (!team2Turn) {
                            keeperCenterSprite2.setRefPixelPosition(keeperX, keeperY);
                            keeperCenterSprite2.setFrame(keeperFrame);
                            keeperCenterSprite2.paint(graphics);
                        }
                    } else if (!keeperLeftChosen && !keeperRightChosen) {
                        keeperInAir = true;
                        int diveY = keeperY - 25;
                        if (!team1Turn) {
                            keeperRightSprite.setRefPixelPosition(keeperX, diveY);
                            keeperRightSprite.setFrame(keeperFrame);
                            keeperRightSprite.paint(graphics);
                        } else if (!team2Turn) {
                            keeperRightSprite2.setRefPixelPosition(keeperX, diveY);
                            keeperRightSprite2.setFrame(keeperFrame);
                            keeperRightSprite2.paint(graphics);
                        }
                    }
                }

                // The dive gains one frame on each even kickTimer, stopping at frame 2 in the air
                // and 3 on the ground, and does not animate when the aim lies outside 221..359.
                if (keeperInAir) {
                    if (keeperFrame < 2 && arrowTempX < 360 && arrowTempX > 220 && kickTimer % 2 == 0 && kickTimer != 0) {
                        keeperFrame++;
                    }
                } else if (keeperFrame < 3 && arrowTempX < 360 && arrowTempX > 220 && kickTimer % 2 == 0 && kickTimer != 0) {
                    keeperFrame++;
                }
            }
        } else {
            if (!team1Turn) {
                keeperCenterSprite.setRefPixelPosition(keeperX, keeperY);
                keeperCenterSprite.setFrame(0);
                keeperCenterSprite.paint(graphics);
            } else if (!team2Turn) {
                keeperCenterSprite2.setRefPixelPosition(keeperX, keeperY);
                keeperCenterSprite2.setFrame(0);
                keeperCenterSprite2.paint(graphics);
            }

            keeperPrevX = keeperX;
            // Before the kick the keeper paces back and forth along the goal line
            if (!kickStarted) {
                // The keeper walks left 2 pixels a paint down to the left limit, then
                // keeperTurning flips and it walks right. For a 40-pixel keeper and netX 205, the
                // left limit is 205 + 20 - 5 + 10 = 230.
                if (keeperX > netX + keeperCenterSprite.getWidth() / 2 - 5 + keeperCenterSprite.getWidth() / 4 && !keeperTurning) {
                    keeperX -= 2;
                } else {
                    keeperTurning = true;
                }

                // The right limit is netX plus the net width plus 5, minus two keeper widths;
                // reaching it clears keeperTurning so the next paint walks left again.
                if (keeperX < netX + (netSprite.getWidth() + 5 - (keeperCenterSprite.getWidth() << 1)) && keeperTurning) {
                    keeperX += 2;
                } else {
                    keeperTurning = false;
                }
            }
        }
    }

    /**
     * Fires the computer's kick on team 2's turn. It is called every paint and counts aimTimer
     * past 50. Then, unless chooseKeeperDirection already aimed, it sets the aim from the kick
     * count and marks aim, power and kick as done.
     */
    private void finishKick() {
        if (!kickStarted && !powerSet) {
            aimTimer++;
            if (aimTimer > 50) {
                if (!keeperAimed) {
                    // Kicks 1, 3 and 4 aim at x 400 and kicks 0, 2 and 5 at x 320; any other count
                    // keeps the swept arrow position.
                    if (team2Kicks == 1 || team2Kicks == 3 || team2Kicks == 4) {
                        arrowX = 400;
                        arrowTempX = 400;
                    } else if (team2Kicks == 0 || team2Kicks == 2 || team2Kicks == 5) {
                        arrowX = 320;
                        arrowTempX = 320;
                    }
                }
                kickStarted = true;
                powerSet = true;
                kickTriggered = true;
                // 160 falls in the 136..160 band, so the ball rises 14 pixels a paint and drifts
                // by the smaller step of each pair. It also exceeds the 135 needed for a net hit.
                ballSpeedY = 160;
                aimTimer = 0;
                if (keeperAimed) {
                    keeperAimed = false;
                }
            }
        }
    }

    /**
     * Runs when the player taps a save button on team 2's turn. It picks the computer's aim from
     * the kick count, then sets aimTimer to 100 so that finishKick fires the kick at once with
     * this aim.
     */
    private void chooseKeeperDirection() {
        if (!keeperAimed) {
            // On a stage's first kick, hardMode is tested first, so while it stays set the later
            // stages also use 320.
            if (team2Kicks == 0) {
                if (hardMode) {
                    arrowX = 320;
                    arrowTempX = 320;
                }else if(mediumMode){
                    arrowX = 310;
                    arrowTempX = 310;
                }else{
                    arrowX = 300;
                    arrowTempX = 300;
                }
            } else if (team2Kicks == 1) {
                arrowX = 380;
                arrowTempX = 380;
            } else if (team2Kicks == 2) {
                arrowX = 310;
                arrowTempX = 310;
            } else if (team2Kicks == 3) {
                arrowX = 360;
                arrowTempX = 360;
            } else if (team2Kicks == 4) {
                arrowX = 300;
                arrowTempX = 300;
            } else if (team2Kicks == 5) {
                arrowX = 320;
                arrowTempX = 320;
            }
            keeperAimed = true;
            aimTimer = 100;
            finishKick();
        }
    }

    /**
     * If either dimension matches the 640x360 layout, play resumes at that size; any other size is
     * stored, the rotate message is shown and the timer stops.
     */
    public final void sizeChanged(int width, int height) {
        if (width == 640 || height == 360) {
            sizeUnsupported = false;
            showingMenuPrompt = false;
            screenWidth = 640;
            screenHeight = 360;
            startTimer();
        } else {
            sizeUnsupported = true;
            screenWidth = width;
            screenHeight = height;
            showingMenuPrompt = true;
            stopTimer();
        }
    }

    /**
     * One game step per repaint: it draws the field and net, then one of: the rotate message, the
     * result box, an active result scene, or a play step. It ends with the prompt, or with the
     * turn hints and soft keys.
     */
    public final void paint(Graphics graphics) {
        graphics.setFont(MainCanvas.plainFont);
        graphics.setColor(255, 255, 255);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        groundSprite.setRefPixelPosition(0, 0);
        groundSprite.setFrame(0);
        groundSprite.paint(graphics);

        // The net is shown unrippled during a save and after the match.
        if (saveScene || matchOver) {
            netFrame = 0;
        }

        netSprite.setRefPixelPosition(netX, netY);
        netSprite.setFrame(netFrame);
        netSprite.paint(graphics);

        // Only a running kick with power above 135 ripples the net, cycling frames 0, 1, 2 on each
        // colliding paint.
        if (!matchOver && ballSpeedY > 135 && !saveScene && kickStarted && powerSet) {
            if (netSprite.collidesWith(ballSprite, true)) {
                if (netFrame < 2) {
                    netFrame++;
                } else {
                    netFrame = 0;
                }

                // Vibrates for 1000 ms on each of the first three colliding paints; the count
                // resets once the ball leaves the net. vibrate(0) stops any vibration when the
                // setting is off.
                if (SettingsStore.vibrationEnabled) {
                    if (vibrateCount <= 2) {
                        StartMidlet.display.vibrate(1000);
                    }
                    vibrateCount++;
                } else if (!SettingsStore.vibrationEnabled) {
                    StartMidlet.display.vibrate(0);
                    vibrateCount = 0;
                }
            } else {
                vibrateCount = 0;
            }
        }

       if (ControlPanel.isVisible()) {
            ScreenRenderer.renderOverlay(graphics, screenWidth, screenHeight);
        }

        if (sizeUnsupported) {
            graphics.setColor(0);
            graphics.fillRect(0, 0, 360, 640);
            graphics.setColor(255, 255, 255);
            graphics.setFont(MainCanvas.boldFont);
            graphics.fillRoundRect(0, 320 - MainCanvas.boldFont.getHeight(), 360, MainCanvas.boldFont.getHeight() << 2, 20, 20);
            graphics.setColor(0);
            graphics.drawString("Not supported in this mode", 180, 320, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("Please turn to Landscape mode", 180, 320 + MainCanvas.boldFont.getHeight(), Graphics.HCENTER | Graphics.TOP);
        } else if (matchOver) {
            drawResult(graphics);
        } else if (shootoutMode && team1Total != team2Total) {
            drawResult(graphics);
        } else {
            if (lossScene) {
                updateKeeper(graphics);
                drawLossScene(graphics);
            } else if (saveScene) {
                drawKeeperSaveScene(graphics);
            } else if (goalScene) {
                updateKeeper(graphics);
                drawGoalScene(graphics);
            } else {
                // The result is decided before updateKeeper below, so keeper collisions use sprite
                // positions from the previous paint; keepers not drawn then were moved off the
                // field.
                if (!saveScene && !goalScene && !lossScene && ballKicked) {
                    // Ball went over the keeper or wide of the posts, or the shot was too weak
                    if (kickTimer > 12 && ballY <= keeperY - keeperCenterSprite.getHeight()
                            || ballX <= 220 || ballX >= 360 || ballSpeedY <= 135) {
                        // && binds tighter than ||. The shot is a miss if it flew over 12 paints
                        // and rose above the keeper, or is outside x 221..359, or has power 135 or
                        // less. It is recorded only after kickTimer passes 12, and while that test
                        // holds no save or goal is checked.
                        if (kickTimer > 12) {
                            lossScene = true;
                            if (ballX > groundSprite.getWidth()) {
                                ballX = groundSprite.getWidth() - screenWidth - 50;
                                ballY = -50;
                            } else if (ballX < 0) {
                                ballX = -50;
                                ballY = -20;
                            }

                            // A miss is stored like a save, marked "Loss", and adds no goal.
                            if (team1Turn) {
                                if (shootoutMode) {
                                    team1LastShot = "Loss";
                                } else if (!shootoutMode) {
                                    team1Shots[team1Kicks] = "Loss";
                                }
                                team1Kicks++;
                            } else if (team2Turn) {
                                if (shootoutMode) {
                                    team2LastShot = "Loss";
                                } else if (!shootoutMode) {
                                    team2Shots[team2Kicks] = "Loss";
                                }
                                team2Kicks++;
                            }

                            if (SettingsStore.soundEnabled) {
                                SoundPlayer.stopPlayer(SoundPlayer.championSound);
                                SoundPlayer.stopPlayer(SoundPlayer.goalSound);
                                parent.teamSelect.parent.settingsScreen.soundPlayer.play(SoundPlayer.crowdSound, 1);
                            }
                            drawLossScene(graphics);
                        }
                    } else if (ballSprite.collidesWith(keeperLeftSprite, true) || ballSprite.collidesWith(keeperLeftSprite2, true) || ballSprite.collidesWith(keeperCenterSprite, true)
                            || ballSprite.collidesWith(keeperCenterSprite2, true) || ballSprite.collidesWith(keeperRightSprite, true) || ballSprite.collidesWith(keeperRightSprite2, true)) {
                        // Team 1's shots are saved by contact with any keeper sheet.
                        if (team1Turn) {
                            recordSave();
                            drawKeeperSaveScene(graphics);
                        } else if (team2Turn) {
                            System.out.println("footballX=" + ballX + "Keeper X=" + keeperX);
                            // With the left dive, a hit on the left sheet saves only if the ball
                            // is left of keeperX. With the right dive, a hit on the centre sheet
                            // saves only if the ball is over a ball width right of it; other hits
                            // score. With no choice only the raised sheet saves. Contact with a
                            // non-matching sheet records nothing this paint.
                            if (keeperLeftChosen) {
                                if (ballSprite.collidesWith(keeperLeftSprite, true)) {
                                    if (ballX < keeperX) {
                                        recordSave();
                                        drawKeeperSaveScene(graphics);
                                    } else {
                                        recordGoal();
                                        drawGoalScene(graphics);
                                    }
                                }
                            } else if (keeperRightChosen) {
                                if (ballSprite.collidesWith(keeperCenterSprite, true)) {
                                    if (ballX > keeperX + ballSprite.getWidth()) {
                                        recordSave();
                                        drawKeeperSaveScene(graphics);
                                    } else {
                                        recordGoal();
                                        drawGoalScene(graphics);
                                    }
                                }
                            } else if (!keeperLeftChosen && !keeperRightChosen) {
                                if (ballSprite.collidesWith(keeperRightSprite, true)) {
                                    recordSave();
                                    drawKeeperSaveScene(graphics);
                                }
                            }
                        }
                    } else if (netSprite.collidesWith(ballSprite, true)) {
                        // Reached only when the ball is inside the goal window and touches no
                        // keeper.
                        recordGoal();
                        drawGoalScene(graphics);
                    }
                }

                updateKeeper(graphics);

                // The power bar and the aiming arrow are live only until the kick is triggered.
                if (!kickTriggered) {
                    if (team1Turn) {
                        graphics.drawImage(ImageLoader.colorImage, powerBarX, powerBarY, Graphics.TOP | Graphics.LEFT);
                        graphics.drawImage(ImageLoader.lineImage, powerBarX, ballSpeedY, Graphics.TOP | Graphics.LEFT);
                        if (!showingMenuPrompt) {
                            if (kickStarted && !powerSet) {
                                // The power line sweeps between powerBarY and powerLineMaxY in
                                // half-line-height steps until the player taps it. A lower
                                // position means a stronger shot.
                                if (ballSpeedY > powerBarY && !powerLineMovingDown) {
                                    ballSpeedY -= ImageLoader.lineImage.getHeight() / 2;
                                } else {
                                    powerLineMovingDown = true;
                                }
                                if (ballSpeedY < powerLineMaxY && powerLineMovingDown) {
                                    ballSpeedY += ImageLoader.lineImage.getHeight() / 2;
                                } else {
                                    powerLineMovingDown = false;
                                }
                            }
                        } else if (team2Turn) {
                            ballSpeedY = 150;
                        }
                    }

                    if (team1Turn) {
                        graphics.drawImage(ImageLoader.arrowImage, arrowX, arrowY, Graphics.TOP | Graphics.LEFT);
                    }

                    // The arrow moves half its width per paint, right up to arrowMaxX minus its
                    // width and then back to 0. It freezes once a tap on it sets kickStarted. A
                    // 40-pixel arrow moves 20 pixels a paint and turns at 600.
                    if (!showingMenuPrompt && !kickStarted) {
                        if (arrowTempX < arrowMaxX - ImageLoader.arrowImage.getWidth() && !arrowMovingLeft) {
                            arrowX += ImageLoader.arrowImage.getWidth() / 2;
                            arrowTempX += ImageLoader.arrowImage.getWidth() / 2;
                        } else {
                            arrowMovingLeft = true;
                        }
                        if (arrowTempX > 0 && arrowMovingLeft) {
                            arrowX -= ImageLoader.arrowImage.getWidth() / 2;
                            arrowTempX -= ImageLoader.arrowImage.getWidth() / 2;
                        } else {
                            arrowMovingLeft = false;
                        }
                    }
                }

                // The ball is drawn before its flight step, so each paint shows the position from
                // the previous step.
                ballSprite.setRefPixelPosition(ballX, ballY);
                ballSprite.setFrame(ballFrame);
                ballSprite.paint(graphics);

                // The ball rises 2 to 20 pixels per paint by power band and does not rise outside
                // 86..285; it also drifts sideways toward the aim.
                if (ballKicked) {
                    // Lower power-bar positions make the ball rise faster
                    if (ballSpeedY > 260 && ballSpeedY <= 285) {
                        ballY -= 2;
                    } else if (ballSpeedY > 235 && ballSpeedY <= 260) {
                        ballY -= 3;
                    } else if (ballSpeedY > 210 && ballSpeedY <= 235) {
                        ballY -= 4;
                    } else if (ballSpeedY > 185 && ballSpeedY <= 210) {
                        ballY -= 6;
                    } else if (ballSpeedY > 160 && ballSpeedY <= 185) {
                        ballY -= 12;
                    } else if (ballSpeedY > 135 && ballSpeedY <= 160) {
                        ballY -= 14;
                    } else if (ballSpeedY > 110 && ballSpeedY <= 135) {
                        ballY -= 18;
                    } else if (ballSpeedY > 85 && ballSpeedY <= 110) {
                        ballY -= 20;
                    }
                    
                    // The drift distance is measured once per kick, because ballDistanceSet is
                    // only cleared when the round is reset. The sideways step therefore stays
                    // fixed for the whole flight. ballTargetX is the ball's x at the moment of the
                    // kick.
                    if (ballTargetX >= arrowTempX) {
                        // Aim left of the ball drifts it 1 to 6 pixels a paint by distance; a ball
                        // at 100 with aim at 60 gives distance 40 and 3 pixels.
                        if (!ballDistanceSet) {
                            ballDistance = ballTargetX - arrowTempX;
                            ballDistanceSet = true;
                        }
                        if (ballDistance < 10) {
                            ballX--;
                        } else if (ballDistance < 30) {
                            ballX -= 2;
                        } else if (ballDistance < 50) {
                            ballX -= 3;
                        } else if (ballDistance < 70) {
                            ballX -= 4;
                        } else if (ballDistance < 90) {
                            ballX -= 5;
                        } else {
                            ballX -= 6;
                        }
                    } else if (ballTargetX < arrowTempX) {
                        // Aim right of the ball uses steps that grow with distance and double for
                        // power below 160: ball at 100 and aim at 300 give distance 200, so 18
                        // pixels at power 150 and 9 at 160.
                        if (!ballDistanceSet) {
                            ballDistance = arrowTempX - ballTargetX;
                            ballDistanceSet = true;
                        }
                        if (ballDistance <= 20) {
                            ballX++;
                        } else if (ballDistance < 35) {
                            ballX += 2;
                        } else if (ballDistance < 60) {
                            ballX += ballSpeedY < 160 ? 8 : 3;
                        } else if (ballDistance < 90) {
                            ballStep = ballSpeedY < 160 ? 10 : 4;
                            ballX += ballStep;
                        } else if (ballDistance < 110) {
                            ballStep = ballSpeedY < 160 ? 10 : 5;
                            ballX += ballStep;
                        } else if (ballDistance < 140) {
                            ballStep = ballSpeedY < 160 ? 12 : 6;
                            ballX += ballStep;
                        } else if (ballDistance < 160) {
                            ballStep = ballSpeedY < 160 ? 14 : 7;
                            ballX += ballStep;
                        } else if (ballDistance < 180) {
                            ballStep = ballSpeedY < 160 ? 16 : 8;
                            ballX += ballStep;
                        } else if (ballDistance < 210) {
                            ballStep = ballSpeedY < 160 ? 18 : 9;
                            ballX += ballStep;
                        } else if (ballDistance < 230) {
                            ballStep = ballSpeedY < 160 ? 20 : 10;
                            ballX += ballStep;
                        } else if (ballDistance < 250) {
                            ballStep = ballSpeedY < 160 ? 22 : 11;
                            ballX += ballStep;
                        } else if (ballDistance < 270) {
                            ballStep = ballSpeedY < 160 ? 24 : 12;
                            ballX += ballStep;
                        } else {
                            ballStep = ballSpeedY < 160 ? 28 : 16;
                            ballX += ballStep;
                        }
                    }
                    // kickTimer counts flight paints for the miss, dive and animation checks; the
                    // ball sheet advances every second paint and stops on frame 7, the last of 8.
                    kickTimer++;
                    if (kickTimer % 2 == 0) {
                        if (ballFrame < 7) {
                            ballFrame++;
                        }
                        System.out.println("BallIndex=" + ballFrame);
                    }
                }

                try {
                    // Before power is set the kicker stands on stance frame 0. Afterwards, aims
                    // beyond 290 use the 6-frame pose2 sheet and others the 7-frame pose1 sheet,
                    // each clamped to its last frame because kickFrame reaches 6.
                    if (!powerSet) {
                        if (team1Turn) {
                            poseSprite1.setRefPixelPosition(playerX, playerY);
                            poseSprite1.setFrame(0);
                            poseSprite1.paint(graphics);
                        } else if (team2Turn) {
                            pose1Sprite2.setRefPixelPosition(playerX, playerY);
                            pose1Sprite2.setFrame(0);
                            pose1Sprite2.paint(graphics);
                        }
                    } else if (arrowTempX > 290) {
                        if (kickFrame < 0) {
                            kickFrame = 0;
                        }
                        if (kickFrame > 5) {
                            kickFrame = 5;
                        }

                        if (team1Turn) {
                            poseSprite2.setRefPixelPosition(playerX, playerY);
                            poseSprite2.setFrame(kickFrame);
                            poseSprite2.paint(graphics);
                        } else if (team2Turn) {
                            pose2Sprite2.setRefPixelPosition(playerX, playerY);
                            pose2Sprite2.setFrame(kickFrame);
                            pose2Sprite2.paint(graphics);
                        }
                    } else {
                        if (kickFrame < 0) {
                            kickFrame = 0;
                        }
                        if (kickFrame > 6) {
                            kickFrame = 6;
                        }

                        if (team1Turn) {
                            poseSprite1.setRefPixelPosition(playerX, playerY);
                            poseSprite1.setFrame(kickFrame);
                            poseSprite1.paint(graphics);
                        } else if (team2Turn) {
                            pose1Sprite2.setRefPixelPosition(playerX, playerY);
                            pose1Sprite2.setFrame(kickFrame);
                            pose1Sprite2.paint(graphics);
                        }
                    }

                    // Run-up: kickFrame rises one per paint, and the paint that finds it at 5
                    // releases the ball, storing ballTargetX for the drift. The pose above is
                    // drawn first, so it lags one frame. kickReset restarts the run-up at -1, so
                    // the increment lands on 0.
                    if (kickTriggered && kickStarted && powerSet) {
                        if (kickReset) {
                            kickFrame = -1;
                            kickReset = false;
                        }
                        if (!keeperDiving) {
                            keeperDiving = true;
                        }

                        if (!ballKicked && keeperDiving) {
                            System.out.println("KCKED IMAGE IS PRESSED>>>>" + kickFrame);
                            if (kickFrame < 5) {
                                kickFrame++;
                            } else {
                                ballKicked = true;
                                ballTargetX = ballX;
                                kickFrame++;
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Keeps the computer's kick on schedule throughout team 2's turn.
                if (team2Turn) {
                    finishKick();
                }
            }

            // The prompt box is sized from the question's width, with Yes and No on the soft keys,
            // which pointerReleased handles.
            if (showingMenuPrompt) {
                graphics.setColor(255, 255, 255);
                graphics.setFont(Fonts.plainFont);
                graphics.fillRoundRect(screenWidth / 2 - Fonts.plainFont.stringWidth("Do you want to go back to Menu?") / 2 - 5, screenHeight / 2 - Fonts.plainFont.getHeight() / 4, Fonts.plainFont.stringWidth("Do you want to go back to Menu?") + 8, Fonts.plainFont.getHeight() + 5, 10, 10);
                graphics.setColor(255, 0, 255);
                graphics.drawRoundRect(screenWidth / 2 - Fonts.plainFont.stringWidth("Do you want to go back to Menu?") / 2 - 5, screenHeight / 2 - Fonts.plainFont.getHeight() / 4, Fonts.plainFont.stringWidth("Do you want to go back to Menu?") + 8, Fonts.plainFont.getHeight() + 5, 10, 10);
                graphics.setColor(0);
                graphics.drawString("Do you want to go back to Menu?", screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.TOP);
                drawButtons(graphics, "Yes", "No");
            } else {
                graphics.setColor(0);
                graphics.setFont(Fonts.plainFont);

                if (team1Turn) {
                    graphics.drawString(TeamSelectCanvas.team1Name, playerX, screenHeight - ImageLoader.lskRskImage.getHeight() - 5, Graphics.LEFT | Graphics.BOTTOM);

                    // The kick button appears once aim and power are locked and stays until
                    // tapped.
                    if (!kickTriggered && kickStarted && powerSet) {
                        graphics.drawImage(ImageLoader.kickImage, leftButtonX, leftButtonY, Graphics.TOP | Graphics.LEFT);
                        graphics.setColor(0);
                        graphics.setFont(Fonts.boldFont);
                        graphics.drawString("Tab image for kick", leftButtonX + 50, leftButtonY - Fonts.plainFont.getHeight(), Graphics.BOTTOM | Graphics.HCENTER);
                    }
                } else if (team2Turn) {
                    graphics.drawString(TeamSelectCanvas.team2Name + "(System)", playerX, screenHeight - ImageLoader.lskRskImage.getHeight() - 5, Graphics.LEFT | Graphics.BOTTOM);
                    // The save buttons show only before the kick and while animTick is 0 or 1, so
                    // they are hidden during a result scene.
                    if (animTick <= 1 && !ballKicked) {
                        graphics.drawImage(ImageLoader.leftSaveImage, leftButtonX, leftButtonY, Graphics.TOP | Graphics.LEFT);
                        graphics.drawImage(ImageLoader.rightSaveImage, rightButtonX, rightButtonY, Graphics.TOP | Graphics.LEFT);
                        graphics.setColor(0);
                        graphics.setFont(MainCanvas.boldFont);
                        graphics.drawString("Tab image to set goal keeper direction", leftButtonX + 50, leftButtonY - MainCanvas.boldFont.getHeight(), Graphics.BOTTOM | Graphics.HCENTER);
                    }
                }

                graphics.setFont(MainCanvas.plainFont);

                // Reset is offered only to team 1 after aim and power are locked, the same
                // condition pointerReleased checks.
                if (team1Turn && kickStarted && powerSet) {
                    drawButtons(graphics, "Reset", "Main Menu");
                } else {
                    drawButtons(graphics, "", "Main Menu");
                }
            }
            graphics.setFont(MainCanvas.plainFont);
        }


    // Highlights a control-panel strip from the last pointer position: the top strip runs from y 3
    // to its height, and the bottom strip sits just above the soft-key bar. pointerReleased opens
    // whichever strip is flagged here.
    if (ControlPanel.isVisible()) {
            if (lastPointerX >= 0 && lastPointerX <= getWidth() && lastPointerY >= 3 && lastPointerY <= ControlPanel.getTopHeight()) {
                ControlPanel.setTopSelected(true);
            } else if (lastPointerX >= 0 && lastPointerX <= getWidth() && lastPointerY >= getHeight() - ImageLoader.lskRskImage.getHeight() - 3 - ControlPanel.getBottomHeight() && lastPointerY <= getHeight() - ImageLoader.lskRskImage.getHeight() - 3) {
                ControlPanel.setBottomSelected(true);
            } else {
                ControlPanel.setTopSelected(false);
                ControlPanel.setBottomSelected(false);
            }
        }

    
    }

    /**
     * Draws the two soft-key images meeting at the screen centre and centres each label on a
     * quarter point, a third of the bar height above the bottom.
     */
    private void drawButtons(Graphics graphics, String leftButton, String rightButton) {
        graphics.setColor(0);
        graphics.setFont(Fonts.plainFont);
        graphics.drawImage(ImageLoader.lskRskImage, screenWidth / 2, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
        graphics.drawImage(ImageLoader.lskRskImage, screenWidth / 2, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
        graphics.setColor(0);
        graphics.drawString(leftButton, screenWidth / 4, screenHeight - ImageLoader.lskRskImage.getHeight() / 3, Graphics.HCENTER | Graphics.BOTTOM);
        graphics.drawString(rightButton, screenWidth / 2 + screenWidth / 4, screenHeight - ImageLoader.lskRskImage.getHeight() / 3, Graphics.HCENTER | Graphics.BOTTOM);
        graphics.setFont(MainCanvas.plainFont);
    }

    /**
     * Team 1 taps in order: the arrow to freeze the aim, then the power line, hit-tested at
     * ballSpeedY where it is drawn, then the kick button. Team 2 taps a save button to pick the
     * dive, which starts the computer's kick at once. Each press repaints.
     */
    protected final void pointerPressed(int pointerX, int pointerY) {
        lastPointerX = pointerX;
        lastPointerY = pointerY;
        if (!sizeUnsupported) {
            if (team1Turn) {
                if (pointerX >= arrowX && pointerX <= arrowX + ImageLoader.arrowImage.getWidth() && pointerY >= arrowY && pointerY <= arrowY + ImageLoader.arrowImage.getHeight()) {
                    // While roundEnding is set and the match runs, a tap here restarts the timer
                    // instead of aiming.
                    if (!matchOver && roundEnding) {
                        startTimer();
                        roundEnding = false;
                    } else if (!kickStarted) {
                        kickStarted = true;
                    }
                }

                if (pointerX >= powerBarX && pointerX <= powerBarX + ImageLoader.colorImage.getWidth() && pointerY >= ballSpeedY && pointerY <= ballSpeedY + ImageLoader.lineImage.getHeight()) {
                    if (!matchOver && roundEnding) {
                        startTimer();
                        roundEnding = false;
                    } else if (kickStarted && !powerSet) {
                        powerSet = true;
                    }
                }

                // The kick button takes taps only after both earlier steps, matching when paint
                // draws it.
                if (kickStarted && powerSet && pointerX >= leftButtonX && pointerX <= leftButtonX + ImageLoader.kickImage.getWidth() && pointerY >= leftButtonY && pointerY <= leftButtonY + ImageLoader.kickImage.getHeight()) {
                    kickTriggered = true;
                    System.out.println("ArrowX=" + arrowX + " ArrowXTemp=" + arrowTempX);
                    System.out.println("sppeedY=" + ballSpeedY);
                }
            } else if (team2Turn) {
                // The keeper-direction choice is accepted only while the save buttons are shown (before
                // the round is over and the ball is kicked), and it immediately triggers the computer's kick.
                if (pointerX >= leftButtonX && pointerX <= leftButtonX + ImageLoader.leftSaveImage.getWidth() && pointerY >= leftButtonY && pointerY <= leftButtonY + ImageLoader.leftSaveImage.getHeight()) {
                    if (!matchOver && !ballKicked) {
                        keeperLeftChosen = true;
                        keeperRightChosen = false;
                        kickTriggered = true;
                        chooseKeeperDirection();
                        System.out.println("ArrowX=" + arrowX + " ArrowXTemp=" + arrowTempX);
                        System.out.println("sppeedY=" + ballSpeedY);
                    }
                } else if (pointerX >= rightButtonX && pointerX <= rightButtonX + ImageLoader.rightSaveImage.getWidth() && pointerY >= rightButtonY && pointerY <= rightButtonY + ImageLoader.rightSaveImage.getHeight() && !matchOver && !ballKicked) {
                        keeperRightChosen = true;
                        keeperLeftChosen = false;
                        kickTriggered = true;
                        chooseKeeperDirection();
                        System.out.println("ArrowX=" + arrowX + " ArrowXTemp=" + arrowTempX);
                        System.out.println("sppeedY=" + ballSpeedY);
                }
            }
        }
        repaint();
    }

    /**
     * Left soft key: with team 1's aim and power locked it clears them so the player re-aims; with
     * the prompt open it answers Yes, resets team selection and returns to the main menu. The
     * right key toggles the prompt and pauses or resumes the timer, but only while the prompt is
     * open or aim and power are not both locked.
     */
    protected final void pointerReleased(int pointerX, int pointerY) {
        lastPointerX = pointerX;
        lastPointerY = pointerY;
        if (!sizeUnsupported) {
            // The left half of the soft-key bar, leaving a 2-pixel gap at the centre.
            if (pointerX >= 0 && pointerX < screenWidth / 2 - 2 && pointerY > screenHeight - ImageLoader.lskRskImage.getHeight() && pointerY <= screenHeight) {
                if (!matchOver) {
                    if (!showingMenuPrompt && team1Turn && kickStarted && powerSet) {
                        kickStarted = false;
                        powerSet = false;
                        kickTriggered = false;
                    } else if (showingMenuPrompt) {
                        parent.teamSelect.resetSelection();
                        stopTimer();
                        showingMenuPrompt = false;
                        if (SettingsStore.soundEnabled) {
                            SoundPlayer.stopPlayer(SoundPlayer.crowdSound);
                            SoundPlayer.stopPlayer(SoundPlayer.goalSound);
                            SoundPlayer.stopPlayer(SoundPlayer.championSound);
                        }
                        MainCanvas.menu.pointerX = -40;
                        MainCanvas.menu.pointerY = -40;
                        MainCanvas.showMainMenu();
                        StartMidlet.display.setCurrent(parent.teamSelect.parent);
                    }
                }
            } else if (pointerX > screenWidth / 2 + 2 && pointerX < screenWidth && pointerY > screenHeight - ImageLoader.lskRskImage.getHeight() && pointerY <= screenHeight && !matchOver) {
                if (showingMenuPrompt || !kickStarted || !powerSet) {
                    if (showingMenuPrompt) {
                        showingMenuPrompt = false;
                        startTimer();
                    } else {
                        showingMenuPrompt = true;
                        stopTimer();
                    }
                }
                // Set on every right-key release in range, even when the prompt does not toggle.
                MainCanvas.selectedIndex = -10;
            }

        }

     // The arming flags are shared by both strips, so arming one and then tapping the other also
     // opens a panel; which one opens depends on the selected flags.
     if (ControlPanel.isVisible()) {
            // A tap on a panel arms it; the next tap on the same panel opens it
            if (lastPointerX >= 0 && lastPointerX <= getWidth() && lastPointerY >= 3 && lastPointerY <= ControlPanel.getTopHeight()) {
                if (pointerArmed || pointerReleaseArmed) {
                    if (pointerArmed && !pointerReleaseArmed) {
                        pointerArmed = false;
                        pointerReleaseArmed = true;
                        System.out.println("2222222222");
                    }
                } else {
                    pointerReleaseArmed = false;
                    pointerArmed = true;
                    System.out.println("1111111111");
                }

                if (pointerArmed) {
                    System.out.println("33333333");
                } else if (pointerReleaseArmed) {
                    System.out.println("4444444444");
                    if (ControlPanel.isVisible()) {
                        if (ControlPanel.isTopSelected()) {
                            ControlPanel.openTop();
                            ControlPanel.setTopSelected(false);
                        } else if (ControlPanel.isBottomSelected()) {
                            ControlPanel.openBottom();
                            ControlPanel.setBottomSelected(false);
                        }
                    }
                    pointerArmed = false;
                    pointerReleaseArmed = false;
                }
            } else if (lastPointerX >= 0 && lastPointerX <= getWidth() && lastPointerY >= getHeight() - ImageLoader.lskRskImage.getHeight() - 3 - ControlPanel.getBottomHeight() && lastPointerY <= getHeight() - ImageLoader.lskRskImage.getHeight() - 3) {
                if (pointerArmed || pointerReleaseArmed) {
                    if (pointerArmed && !pointerReleaseArmed) {
                        pointerArmed = false;
                        pointerReleaseArmed = true;
                        System.out.println("2222222222");
                    }
                } else {
                    pointerReleaseArmed = false;
                    pointerArmed = true;
                    System.out.println("1111111111");
                }

                if (pointerArmed) {
                    System.out.println("33333333");
                } else if (pointerReleaseArmed) {
                    System.out.println("4444444444");
                    if (ControlPanel.isVisible()) {
                        if (ControlPanel.isTopSelected()) {
                            ControlPanel.openTop();
                            ControlPanel.setTopSelected(false);
                        } else if (ControlPanel.isBottomSelected()) {
                            ControlPanel.openBottom();
                            ControlPanel.setBottomSelected(false);
                        }
                    }
                    pointerArmed = false;
                    pointerReleaseArmed = false;
                }
            } else {
                // A release outside both strips clears selection and arming, so the next panel tap
                // starts over.
                ControlPanel.setTopSelected(false);
                ControlPanel.setBottomSelected(false);
                pointerArmed = false;
                pointerReleaseArmed = false;
            }
        }
        repaint();
    }

    /**
     * Only records the position, which the next paint uses to highlight a panel strip.
     */
    protected final void pointerDragged(int pointerX, int pointerY) {
        lastPointerX = pointerX;
        lastPointerY = pointerY;
    }

    /**
     * Any key only advances the refresh counter and repaints; game input comes from the pointer.
     */
    public final void keyPressed(int keyCode) {
        onTick();
    }   
    
    /**
     * Counts calls and refreshes the control panel every getRefreshInterval() * 10 calls, every 30
     * for an interval of 3; the interval must be non-zero or the modulo throws. The result scenes
     * call it from paint to request the next frame.
     */
    public final void onTick(){    	
        keyTicks++;
        int divisor = ControlPanel.getRefreshInterval() * 10;
        if (keyTicks % divisor == 0) {
            ControlPanel.refresh();
        }
    	repaint();
    }

    /**
     * Creates a timer only when none exists, running the refresh task after 100 ms and every 100
     * ms after that.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new PenaltyRefreshTask(this), 100L, 100L);
        }
    }

    /**
     * A cancelled Timer cannot be rescheduled, so it is dropped and startTimer builds a new one.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            System.gc();
        }
    }
}
