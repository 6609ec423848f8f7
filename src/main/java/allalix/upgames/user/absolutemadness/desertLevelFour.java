/*
 * Runs one platform level as an activity: onCreate looks up the layout's views, wires the pause,
 * play, restart and back buttons, and starts a CountDownTimer whose onFinish restarts it while
 * health remains, so its onTick acts as the game loop. While isPlaying is true, each tick reads
 * the three on-screen controls and hands them to levelFunctions with Jackson and the platforms. It
 * also checks the diamonds, records the last checkpoint touched, and tests every spike block and a
 * fall limit. A hit sets lostALife, takes one of four lives and plays a spin-out and respawn at
 * p16 or the checkpoint. Winning or losing writes to shared preferences and opens another
 * activity. isPlaying is the flag shared by the touch listeners, the loop and onPause; the music
 * player is released on pause and built again when play is pressed.
 */
package allalix.upgames.user.absolutemadness;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class desertLevelFour extends AppCompatActivity
{
    //MAKING SURE THE CLOCK KNOWS THE BOOLEAN EXISTS
    Boolean jumpPressed;
    /**
     * isPlaying is cleared by the pause button, a win and onPause, and set again only by the play
     * button; the loop skips all game logic while it is false. leftPressed and rightPressed hold
     * the latest readings of the on-screen controls.
     */
    boolean isPlaying = true, leftPressed, rightPressed;
    /**
     * healthAmount starts at four, one per life icon, and drops by one per hit; difficultyLevel is
     * overwritten in onCreate from preferences.
     */
    int difficultyLevel = 1, healthAmount = 4;
    /**
     * desertSounds4 is released on pause and replaced by a new player when play is pressed, so the
     * field is reassigned rather than reused.
     */
    MediaPlayer desertSounds4;
    MediaPlayer portalSound, owSound;
    CountDownTimer gameLoop;
    resizingTheGame resizer = new resizingTheGame();
    /**
     * Which checkpoint Jackson touched last; setting one clears the other, and with neither set he
     * respawns at p16.
     */
    boolean checkInL = false, checkInR = false;
    /**
     * interactorOne and interactorTwo also test the checkpoints; each four-spiked block uses its
     * own interactor, while every two- and three-spiked block goes through interactorOne.
     */
    thingsToInteractWith interactorOne = new thingsToInteractWith();
    thingsToInteractWith interactorTwo = new thingsToInteractWith();
    thingsToInteractWith interactorThree = new thingsToInteractWith();
    thingsToInteractWith interactorFour = new thingsToInteractWith();
    thingsToInteractWith interactorFive = new thingsToInteractWith();
    thingsToInteractWith interactorSix = new thingsToInteractWith();
    basicFunctionsForTheLevels levelFunctions = new basicFunctionsForTheLevels();
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desert_level_four);
        // Background music loops at a tenth of full volume; play applies the same settings when it
        // builds a replacement player.
        desertSounds4 = MediaPlayer.create(this, R.raw.desert_music);
        // Kept as a final local so the button listeners and the timer can release it when the
        // level is left.
        final MediaPlayer diamondSound = MediaPlayer.create(this, R.raw.great_diamond_sound);
        desertSounds4.setLooping(true);
        desertSounds4.setVolume(0.1f, 0.1f);
        desertSounds4.start();
        final ImageView jackson = (ImageView)findViewById(R.id.jackson);
        final TextView score = (TextView)findViewById(R.id.score);
        // The score and pause overlay start hidden; their alpha doubles as state, since play,
        // restart and back act only when playButton's alpha is exactly 1.
        score.setAlpha(0);
        final ImageView life2 = (ImageView)findViewById(R.id.life2);
        final ImageView life3 = (ImageView)findViewById(R.id.life3);
        final ImageView life4 = (ImageView)findViewById(R.id.life4);
        final ImageView darkenTheScreen = (ImageView)findViewById(R.id.darkenTheScreen);
        darkenTheScreen.setAlpha(0f);
        final ImageView popUpBar = (ImageView)findViewById(R.id.popUpBar);
        popUpBar.setAlpha(0f);
        final ImageView playButton = (ImageView)findViewById(R.id.playButton);
        playButton.setAlpha(0f);
        final ImageView restartButton = (ImageView)findViewById(R.id.restartButton);
        restartButton.setAlpha(0f);
        final ImageView backToLevelsButton = (ImageView)findViewById(R.id.backToLevelsButton);
        backToLevelsButton.setAlpha(0f);
        final ImageView pauseButton = (ImageView)findViewById(R.id.puaseButton);
        // This preferences file receives levelSwap 4 on both a win and a loss.
        final SharedPreferences changeLevel = getSharedPreferences("platform_jackson_game_up", MODE_PRIVATE);
        final SharedPreferences.Editor insertchangeLevel = changeLevel.edit();
        SharedPreferences getDifficultyLevel = getSharedPreferences("DifficultyForLevelOne", MODE_PRIVATE);
        getDifficultyLevel.edit();
        // Falls back to 1 when nothing was saved under levelOneMode.
        difficultyLevel = getDifficultyLevel.getInt("levelOneMode",1);
        pauseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction()==MotionEvent.ACTION_DOWN)
                {
                    // Each button sinks by a tenth of its width on press and rises by the same
                    // amount on release, for example 12 px for a 120 px wide button.
                    pauseButton.setY(pauseButton.getY() + (pauseButton.getWidth()/10));
                }
                else if (event.getAction()==MotionEvent.ACTION_UP)
                {
                    pauseButton.setY(pauseButton.getY()-(pauseButton.getWidth()/10));
                    // Game logic stops from the next tick; the music is released, so play has to
                    // create a new player because a released MediaPlayer cannot be started again.
                    isPlaying = false;
                    popUpBar.setAlpha(1f);
                    backToLevelsButton.setAlpha(1f);
                    playButton.setAlpha(1f);
                    restartButton.setAlpha(1f);
                    darkenTheScreen.setAlpha(1f);
                    score.setAlpha(1);
                    desertSounds4.release();
                }
                return true;
            }
        });
        playButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction()==MotionEvent.ACTION_DOWN)
                {
                    playButton.setY(playButton.getY() + (playButton.getWidth()/10));
                }
                else if (event.getAction()==MotionEvent.ACTION_UP)
                {
                    playButton.setY(playButton.getY()-(playButton.getWidth()/10));
                    // Acts only while the menu is showing, so touching the invisible button during
                    // play just sinks and raises it.
                    if (playButton.getAlpha() == 1)
                    {
                        isPlaying=true;
                        popUpBar.setAlpha(0f);
                        backToLevelsButton.setAlpha(0f);
                        playButton.setAlpha(0f);
                        restartButton.setAlpha(0f);
                        darkenTheScreen.setAlpha(0f);
                        score.setAlpha(0);
                        // A new player replaces the one released on pause or by onPause.
                        desertSounds4 = MediaPlayer.create(desertLevelFour.this, R.raw.desert_music);
                        desertSounds4.setLooping(true);
                        desertSounds4.start();
                        desertSounds4.setVolume(0.1f, 0.1f);
                        desertSounds4.start();
                    }
                }
                return true;
            }
        });
        backToLevelsButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction()==MotionEvent.ACTION_DOWN)
                {
                    backToLevelsButton.setY(backToLevelsButton.getY() + (backToLevelsButton.getWidth()/10));
                }
                else if (event.getAction()==MotionEvent.ACTION_UP)
                {
                    // Only with the menu shown does this close the level, open levelSelector and
                    // free the diamond sound.
                    if (playButton.getAlpha()==1)
                    {
                        desertLevelFour.this.finish();
                        Intent backToLevels = new Intent(desertLevelFour.this, levelSelector.class);
                        desertLevelFour.this.startActivity(backToLevels);
                        diamondSound.release();
                    }
                    backToLevelsButton.setY(backToLevelsButton.getY()-(backToLevelsButton.getWidth()/10));
                }
                return true;
            }
        });
        restartButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction()==MotionEvent.ACTION_DOWN)
                {
                    restartButton.setY(restartButton.getY() + (restartButton.getWidth()/10));
                }
                else if (event.getAction()==MotionEvent.ACTION_UP)
                {
                    restartButton.setY(restartButton.getY()-(restartButton.getWidth()/10));
                    if (playButton.getAlpha()==1)
                    {
                        // Restarting finishes this activity and starts a fresh instance of the
                        // same class, so lives, checkpoints and diamonds begin again from
                        // onCreate.
                        desertLevelFour.this.finish();
                        Intent tryAgain = new Intent(desertLevelFour.this, desertLevelFour.class);
                        desertLevelFour.this.startActivity(tryAgain);
                        diamondSound.release();
                    }
                }
                return true;
            }
        });
        final ImageView leftControl = (ImageView)findViewById(R.id.leftControl);
        // The three controls stay half transparent so the level shows through them.
        leftControl.setAlpha(.5f);
        final ImageView rightControl = (ImageView)findViewById(R.id.rightControl);
        rightControl.setAlpha(.5f);
        final ImageView jumpControl = (ImageView)findViewById(R.id.jumpControl);
        jumpControl.setAlpha(.5f);
///////////////////////////////////////////////////////////////////////PLATFORMING ROCKS TO JUMP ON///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        final ImageView p1 = (ImageView)findViewById(R.id.platform1);
        final ImageView p2 = (ImageView)findViewById(R.id.platform2);
        final ImageView p3 = (ImageView)findViewById(R.id.platform3);
        final ImageView p4 = (ImageView)findViewById(R.id.platform4);
        final ImageView p5 = (ImageView)findViewById(R.id.platform5);
        final ImageView p6 = (ImageView)findViewById(R.id.platform6);
        final ImageView p7 = (ImageView)findViewById(R.id.platform7);
        final ImageView p8 = (ImageView)findViewById(R.id.platform8);
        final ImageView p9 = (ImageView)findViewById(R.id.platform9);
        final ImageView p10 = (ImageView)findViewById(R.id.platform10);
        final ImageView p11 = (ImageView)findViewById(R.id.platform11);
        final ImageView p12 = (ImageView)findViewById(R.id.platform12);
        final ImageView p13 = (ImageView)findViewById(R.id.platform13);
        final ImageView p14 = (ImageView)findViewById(R.id.platform14);
        final ImageView p15 = (ImageView)findViewById(R.id.platform15);
        final ImageView p16 = (ImageView)findViewById(R.id.platform16);
        final ImageView p17 = (ImageView)findViewById(R.id.platform17);
        final ImageView p18 = (ImageView)findViewById(R.id.platform18);
        final ImageView p19 = (ImageView)findViewById(R.id.platform19);
        final ImageView p20 = (ImageView)findViewById(R.id.platform20);
        final ImageView p21 = (ImageView)findViewById(R.id.platform21);
        final ImageView p22 = (ImageView)findViewById(R.id.platform22);
        // The platforms array is what levelBasics receives to move Jackson against; p16 is also
        // used separately as the respawn point and the reference for the fall limit.
        final ImageView[] platforms =
                {
                        p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, p19, p20, p21, p22
                };
        final ImageView checkPointL = (ImageView)findViewById(R.id.checkPointL);
        final ImageView checkPointR = (ImageView)findViewById(R.id.checkPointR);
        //DIAMMMMMMMMOOOONNNNNNNDDSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSS
        final ImageView d1 = (ImageView)findViewById(R.id.d1);
        final ImageView d2 = (ImageView)findViewById(R.id.d2);
        final ImageView d3 = (ImageView)findViewById(R.id.d3);
        final ImageView d4 = (ImageView)findViewById(R.id.d4);
        final ImageView d5 = (ImageView)findViewById(R.id.d5);
        final ImageView d6 = (ImageView)findViewById(R.id.d6);
        final ImageView d7 = (ImageView)findViewById(R.id.d7);
        final ImageView d8 = (ImageView)findViewById(R.id.d8);
        final ImageView d9 = (ImageView)findViewById(R.id.d9);
        final ImageView d10 = (ImageView)findViewById(R.id.d10);
        final ImageView d11 = (ImageView)findViewById(R.id.d11);
        final ImageView d12 = (ImageView)findViewById(R.id.d12);
        final ImageView d13 = (ImageView)findViewById(R.id.d13);
        final ImageView d14 = (ImageView)findViewById(R.id.d14);
        final ImageView d15 = (ImageView)findViewById(R.id.d15);
        // diamondList.length, here 15, is passed along with the list to diamondCollectionFunction
        // each tick.
        final ImageView[] diamondList =
                {
                        d1, d2, d3, d4, d5, d6, d7, d8, d9, d10, d11, d12, d13, d14, d15
                };
///////////////////////////////////////////////////////////////////////////////////////////THINGS THAT KILL JACKSON//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        final ImageView spike41 = (ImageView)findViewById(R.id.spike41);
        final ImageView spike42 = (ImageView)findViewById(R.id.spike42);
        final ImageView spike43 = (ImageView)findViewById(R.id.spike43);
        final ImageView spike44 = (ImageView)findViewById(R.id.spike44);
        final ImageView spike45 = (ImageView)findViewById(R.id.spike45);
        final ImageView spike46 = (ImageView)findViewById(R.id.spike46);
        final ImageView spike21 = (ImageView)findViewById(R.id.spike21);
        final ImageView spike22 = (ImageView)findViewById(R.id.spike22);
        final ImageView spike23 = (ImageView)findViewById(R.id.spike23);
        final ImageView spike24 = (ImageView)findViewById(R.id.spike24);
        final ImageView spike31 = (ImageView)findViewById(R.id.spike31);
        final ImageView spike32 = (ImageView)findViewById(R.id.spike32);
        final ImageView spike33 = (ImageView)findViewById(R.id.spike33);
        final ImageView spike34 = (ImageView)findViewById(R.id.spike34);
        final ImageView spike35 = (ImageView)findViewById(R.id.spike35);
        final ImageView spike36 = (ImageView)findViewById(R.id.spike36);
        final ImageView spike37 = (ImageView)findViewById(R.id.spike37);
        // The progress key is raised to 4 on a win, and only from 3.
        final SharedPreferences levelUnlocker = getSharedPreferences("progress", MODE_PRIVATE);
        final SharedPreferences.Editor progressEditor = levelUnlocker.edit();
///////////////////////////////////////////////////////////////////////////////////////////////PORTAL ANIMATION//////////////////////////////////////////////////////////////
        final ImageView portal = (ImageView)findViewById(R.id.portal);
        portal.setAlpha(0f);
        portalSound = MediaPlayer.create(this, R.raw.portal_sound);
        portalSound.setVolume(2, 2);
        owSound = MediaPlayer.create(this, R.raw.screeming_sound_for_jackson);
        owSound.setVolume(.2f, .2f);
///////////////////////////////////////////////////////////////////////////////////////////////////HEALTH BAR///////////////////////////////////////////////////////////////////////
        final ImageView life1 = (ImageView)findViewById(R.id.life1);
//////////////////////////////////////////////////////////////////////////////////////SCREEN SIZE HANDLER//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        int screenSize = resizer.getScreenWidth();
        // Every view meant to go through resizeTopMargin is listed here, while score is passed on
        // its own; a view added to the level needs adding to this array to be handled with the
        // rest.
        ImageView[] stuffToResize =
                {
                        checkPointL, checkPointR, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16,
                        p17, p18, p19, p20, p21, p22, d1, d2, d3, d4, d5, d6, d7, d8, d9, d10, d11, d12, d13, d14, d15,
                        spike41, spike42, spike43, spike44, spike45, spike46, spike21, spike22, spike23, spike24, spike31,
                        spike32, spike33, spike34, spike35, spike36, spike37, pauseButton, playButton, restartButton,
                        backToLevelsButton, leftControl, rightControl, jumpControl, life1, life2, life3, life4, portal,
                        jackson, popUpBar, darkenTheScreen
                };
        resizer.resizeTopMargin(screenSize, stuffToResize, score);
        // A 10 ms timer whose onFinish restarts it while healthAmount is above zero, so each short
        // run gives one pass of onTick; being one object, its fields below keep their values
        // across restarts.
        gameLoop = new CountDownTimer(10,10) {
            // lostALife marks a hit being played out; xPosKeep and yPosKeep hold Jackson's
            // position, used to pin him and to centre the portal.
            boolean lostALife = false;
            float yPosKeep = 0;
            float xPosKeep = 0;
            animations animationsHelper = new animations();
            @Override
            public void onTick(long millisUntilFinished) {
                // Redraws the menu on every paused tick, which also shows it after onPause, where
                // no button was touched.
                if (!isPlaying)
                {
                    popUpBar.setAlpha(1f);
                    backToLevelsButton.setAlpha(1f);
                    playButton.setAlpha(1f);
                    restartButton.setAlpha(1f);
                    darkenTheScreen.setAlpha(1f);
                    score.setAlpha(1);
                }
                // True exactly when isPlaying is true.
                if (!isPlaying==false)
                {
                    if (!lostALife)
                    {
                        // Control readings are taken only outside the death animation, so input is
                        // ignored while a life is being lost.
                        rightPressed = levelFunctions.rightControl(rightControl);
                        leftPressed = levelFunctions.leftControl(leftControl);
                        jumpPressed = levelFunctions.jumpControl(jumpControl);
                        boolean levelWon = levelFunctions.diamondCollectionFunction(diamondList, jackson, score, diamondList.length, diamondSound);
                        levelFunctions.levelBasics(jackson, platforms, leftPressed, rightPressed, jumpPressed);
                        // If both checkpoints report true on the same tick, the right one wins
                        // because its flag is set second.
                        boolean checkInTheLeft = interactorOne.checkPoint(checkPointL, jackson);
                        boolean checkInTheRight = interactorTwo.checkPoint(checkPointR, jackson);
                        if (checkInTheLeft)
                        {
                            checkInL = true;
                            checkInR = false;
                        }
                        if (checkInTheRight)
                        {
                            checkInR = true;
                            checkInL = false;
                        }
                        if (levelWon)
                        {
                            Intent winScreen = new Intent(desertLevelFour.this, winningFace.class);
                            desertLevelFour.this.startActivity(winScreen);
                            insertchangeLevel.putInt("levelSwap",4);
                            insertchangeLevel.commit();
                            // Clearing isPlaying stops game logic on later ticks, while the timer
                            // keeps restarting because health is above zero until onDestroy
                            // cancels it.
                            isPlaying = false;
                            desertSounds4.release();
                            diamondSound.release();
                            // Progress moves only from 3 to 4: a saved 5 is not lowered and a
                            // saved 2 is not lifted past the earlier unlocks.
                            int levelProgress = levelUnlocker.getInt("progress", 0);
                            if (levelProgress == 3)
                            {
                                progressEditor.putInt("progress",4);
                                progressEditor.commit();
                            }
                            desertLevelFour.this.finish();
                        }
                    }
                    else if (lostALife==true&&jackson.getAlpha()!=1&&!animationsHelper.lostALifeAnime(jackson))
                    {
                        // Reached after a hit while Jackson's alpha is not 1 and lostALifeAnime
                        // returns false; lostALifeAnime is not called at all once alpha is 1.
                        // Jackson turns 10 degrees a tick and the losing portal 12 the other way,
                        // both held at the hit spot.
                        jackson.setRotation(jackson.getRotation()-10);
                        portal.setRotation(portal.getRotation()-12);
                        // Centres the portal on Jackson using widths on both axes: with yPosKeep
                        // 500, Jackson 100 wide and the portal 300 wide, the portal top is 500 +
                        // 50 - 150 = 400.
                        portal.setY(yPosKeep+(jackson.getWidth()/2)-(portal.getWidth()/2));
                        portal.setX(xPosKeep+(jackson.getWidth()/2)-(portal.getWidth()/2));
                        portal.setBackgroundResource(R.drawable.loseing_portal);
                        portal.setAlpha(1f);
                        jackson.setY(yPosKeep);
                        jackson.setX(xPosKeep);
                    }
                    else
                    {
                        // Runs when lostALifeAnime reports done, or when alpha is already 1, which
                        // this branch sets, so later ticks come straight back here until
                        // respawning finishes.
                        portalSound.start();
                        // The position is saved before Jackson is moved, so on the first respawn
                        // tick the portal sits where he was hit and on later ticks where he stood
                        // on the tick before.
                        xPosKeep = jackson.getX();
                        yPosKeep = jackson.getY();
                        jackson.setRotation(0);
                        jackson.setAlpha(1f);
                        // Default spawn is one and a half of his heights above p16's top, centred
                        // on it: with p16 at x 300 and 200 wide and Jackson 80 wide, x is 300 +
                        // 100 - 40 = 360.
                        jackson.setY(p16.getY()-(1.5f*jackson.getHeight()));
                        jackson.setX(p16.getX()+((p16.getWidth()/2))-(jackson.getWidth()/2));
                        // A touched checkpoint overrides the p16 spawn set just above.
                        if (checkInL)
                        {
                            levelFunctions.startAtTheCheckpoint(jackson, checkPointL);
                        }
                        if (checkInR)
                        {
                            levelFunctions.startAtTheCheckpoint(jackson, checkPointR);
                        }
                        portal.setRotation(portal.getRotation()+12);
                        portal.setY(yPosKeep+(jackson.getWidth()/2)-(portal.getWidth()/2));
                        portal.setX(xPosKeep+(jackson.getWidth()/2)-(portal.getWidth()/2));
                        portal.setBackgroundResource(R.drawable.respawning_portal);
                        // Once respawningJackson returns true, normal play resumes on the next
                        // tick and the portal is hidden again.
                        if (animationsHelper.respawningJackson(jackson))
                        {
                            lostALife=false;
                            portal.setAlpha(0f);
                        }
                    }
                    // getHeight() is an int, so the division truncates before widening to float: a
                    // 95 px spike gives 3, not 3.17.
                    float spikeStep = spike21.getHeight()/30;
                    // Every spike test runs on each playing tick, even during the death animation;
                    // the results count only through the check below, which ignores them while
                    // lostALife is set.
                    boolean insideQuadSpike1 = interactorOne.fourSpikedBlock(spike41, jackson, p16, spikeStep, p17);
                    boolean insideQuadSpike2 = interactorTwo.fourSpikedBlock(spike42, jackson, p16, spikeStep, p14);
                    boolean insideQuadSpike3 = interactorThree.fourSpikedBlock(spike43, jackson, p16, spikeStep, p11);
                    boolean insideQuadSpike4 = interactorFour.fourSpikedBlock(spike44, jackson, p16, spikeStep, p10);
                    boolean insideQuadSpike5 = interactorFive.fourSpikedBlock(spike45, jackson, p16, spikeStep, p15);
                    boolean insideQuadSpike6 = interactorSix.fourSpikedBlock(spike46, jackson, p16, spikeStep, p13);
                    boolean insideDoubleSpikes1 = interactorOne.twoSpikedBlock(spike21, jackson, p4, p22, p16, spikeStep);
                    boolean insideDoubleSpikes2 = interactorOne.twoSpikedBlock(spike22, jackson, p1, p20, p16, spikeStep);
                    boolean insideDoubleSpikes3 = interactorOne.twoSpikedBlock(spike23, jackson, p1, p20, p16, spikeStep);
                    boolean insideDoubleSpikes4 = interactorOne.twoSpikedBlock(spike24, jackson, p4, p22, p16, spikeStep);
                    boolean insideTripleSpikes1 = interactorOne.threeSpikedBlock(spike31, jackson, p8, p16, spikeStep);
                    boolean insideTripleSpikes2 = interactorOne.threeSpikedBlock(spike32, jackson, p2, p16, spikeStep);
                    boolean insideTripleSpikes3 = interactorOne.threeSpikedBlock(spike33, jackson, p2, p16, spikeStep);
                    boolean insideTripleSpikes4 = interactorOne.threeSpikedBlock(spike34, jackson, p8, p16, spikeStep);
                    boolean insideTripleSpikes5 = interactorOne.threeSpikedBlock(spike35, jackson, p1, p16, spikeStep);
                    boolean insideTripleSpikes6 = interactorOne.threeSpikedBlock(spike36, jackson, p2, p16, spikeStep);
                    boolean insideTripleSpikes7 = interactorOne.threeSpikedBlock(spike37, jackson, p8, p16, spikeStep);
                    // Besides any spike hit, falling more than three p16 widths below p16's top
                    // costs a life, once per fall. For example, with p16 at y 800 and 200 wide, Jackson dies
                    // below y 1400. Neither counts while a life is already being lost.
                    if (!lostALife&&(insideQuadSpike1||insideQuadSpike2||insideQuadSpike3||insideQuadSpike4||insideQuadSpike5||insideQuadSpike6||insideDoubleSpikes1||insideDoubleSpikes2||insideDoubleSpikes3||insideDoubleSpikes4||insideTripleSpikes1||insideTripleSpikes2||insideTripleSpikes3||insideTripleSpikes4||insideTripleSpikes5||insideTripleSpikes6||insideTripleSpikes7||jackson.getY()>p16.getY()+(p16.getWidth()*3)))
                    {
                        // Position is stored here so the death animation can hold Jackson and
                        // centre the portal on this spot.
                        owSound.start();
                        lostALife = true;
                        jackson.setAlpha(.9f);
                        xPosKeep = jackson.getX();
                        yPosKeep = jackson.getY();
                        healthAmount = healthAmount - 1;
                        // Icons vanish from the fourth down: 3 hides life4, 2 hides life3 and 1
                        // hides life2.
                        if (healthAmount==3)
                        {
                            life4.setAlpha(0);
                        }
                        else if (healthAmount==2)
                        {
                            life3.setAlpha(0);
                        }
                        else if (healthAmount==1)
                        {
                            life2.setAlpha(0);
                        }
                    }
                    // Checked on every playing tick, not only on a hit. At zero the losing screen
                    // opens, and onFinish then does not restart the timer and closes this
                    // activity.
                    if (healthAmount == 0)
                    {
                        insertchangeLevel.putInt("levelSwap",4);
                        insertchangeLevel.commit();
                        Intent YouLose = new Intent(desertLevelFour.this, losingScreen.class);
                        desertLevelFour.this.startActivity(YouLose);
                    }
                }
            }

            @Override
            public void onFinish() {
                // Restarting here is what keeps the loop running; with health at zero the loop
                // ends and the level closes, releasing the music and diamond sound.
                if (healthAmount>0)
                {
                    gameLoop.start();
                }
                else
                {
                    desertLevelFour.this.finish();
                    desertSounds4.release();
                    diamondSound.release();
                }
            }
        }.start();
    }
    @Override
    public void onPause()
    {
        // A paused level comes back with the menu shown, because the loop redraws it while
        // isPlaying is false; the music is released here and rebuilt by the play button.
        isPlaying=false;
        desertSounds4.release();
        super.onPause();
    }
    @Override
    public void onResume()
    {
        super.onResume();
    }
    @Override
    protected void onDestroy()
    {
        // Cancelling the timer ends the restart cycle, which otherwise continues after a win; the
        // portal and hurt sounds created in onCreate are freed here.
        gameLoop.cancel();
        portalSound.release();
        owSound.release();
        super.onDestroy();
    }
}
