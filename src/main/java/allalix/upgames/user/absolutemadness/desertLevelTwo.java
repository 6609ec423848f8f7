/*
 * Runs a desert platform level as an Android activity: onCreate reads the stored difficulty,
 * starts looping background music, gathers the platform, diamond, spike-block, life and menu
 * views, and resizes them through screenResizer. It then starts a 10 ms CountDownTimer that
 * restarts itself from onFinish while health remains. On each tick, while isPlaying is true, the
 * loop reads the three on-screen controls, moves the character and checks diamonds through
 * levelFunctions, moves eight spike blocks, and plays a lose-a-life portal animation followed by a
 * respawn above platform1. The pause, play, restart and back buttons share isPlaying and the menu
 * views' alpha, and a playButton alpha of 1.0 means the pause menu is open.
 */
package allalix.upgames.user.absolutemadness;

import android.content.Context;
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

public class desertLevelTwo extends AppCompatActivity {
    basicFunctionsForTheLevels levelFunctions = new basicFunctionsForTheLevels();
    /**
     * Lives left; the life4, life3 and life2 icons hide as this drops to 3, 2 and 1, and 0 sends
     * the player to losingScreen and stops the loop from restarting.
     */
    int healthAmount = 4;
    /**
     * Overwritten in onCreate from the "levelOneMode" key of the "DifficultyForLevelOne"
     * preferences, defaulting to 1.
     */
    int difficultyLevel = 1;
    /**
     * Cleared by the pause button, onPause and the win path, and set back only by the play button;
     * while false, each tick just re-shows the pause menu.
     */
    boolean isPlaying = true;
    CountDownTimer gameLoop;
    MediaPlayer desertSounds2;
    MediaPlayer jumpSound, portalNoise, oww;
    /**
     * Recomputed each tick after the blocks move, so the first tick passes 0 and the blocks stand
     * still for one tick.
     */
    float badBlockSpeed;
    /**
     * Separate instances, one per spike view, each called once per tick with its own block and
     * platform.
     */
    thingsToInteractWith spikeBlock1 = new thingsToInteractWith();
    thingsToInteractWith spikeBlock2 = new thingsToInteractWith();
    thingsToInteractWith spikeBlock3 = new thingsToInteractWith();
    thingsToInteractWith spikeBlock4 = new thingsToInteractWith();
    thingsToInteractWith spikeBlock5 = new thingsToInteractWith();
    thingsToInteractWith spikeBlock6 = new thingsToInteractWith();
    thingsToInteractWith spikeBlock7 = new thingsToInteractWith();
    thingsToInteractWith spikeBlock8 = new thingsToInteractWith();
    resizingTheGame screenResizer = new resizingTheGame();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desert_level_two);
        ImageView jackson = (ImageView)findViewById(R.id.jackson);
        // Holds "levelSwap", which is written as 2 both on winning and on losing.
        SharedPreferences swapper = getSharedPreferences("platform_jackson_game_up", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = swapper.edit();
        SharedPreferences swapperTwo = getSharedPreferences("DifficultyForLevelOne", Context.MODE_PRIVATE);
        SharedPreferences.Editor editTwo = swapperTwo.edit();
        difficultyLevel = swapperTwo.getInt("levelOneMode", 1);
        desertSounds2 = MediaPlayer.create(this, R.raw.desert_music);
        desertSounds2.setVolume(.1f, 0.1f);
        desertSounds2.setLooping(true);
        desertSounds2.start();
        // Local player captured by the listeners and the game loop; it is released on each path
        // that leaves the level.
        MediaPlayer collect = MediaPlayer.create(this, R.raw.great_diamond_sound);
        jumpSound = MediaPlayer.create(this, R.raw.jumping_sound_for_jackson);
        desertSounds2.setVolume(.1f,0.1f);
        // Progress only moves from 1 to 2, on winning this level.
        final SharedPreferences progress = getSharedPreferences("progress", Context.MODE_PRIVATE);//progress
        final SharedPreferences.Editor progressEdit = progress.edit();//progress
        // Passed to levelBasics each tick for movement against platforms; platform1 is also the
        // respawn point and the fall-death reference.
        ImageView platforms[] = new ImageView[10];
        ImageView platform0 = (ImageView) findViewById(R.id.platform0);
        platforms[0] = platform0;
        ImageView platform1 = (ImageView) findViewById(R.id.platform1);
        platforms[1] = platform1;
        ImageView platform2 = (ImageView) findViewById(R.id.platform2);
        platforms[2] = platform2;
        ImageView platform3 = (ImageView) findViewById(R.id.platform3);
        platforms[3] = platform3;
        ImageView platform4 = (ImageView) findViewById(R.id.platform4);
        platforms[4] = platform4;
        ImageView platform5 = (ImageView) findViewById(R.id.platform5);
        platforms[5] = platform5;
        ImageView platform6 = (ImageView) findViewById(R.id.platform6);
        platforms[6] = platform6;
        ImageView platform7 = (ImageView) findViewById(R.id.platform7);
        platforms[7] = platform7;
        ImageView platform8 = (ImageView) findViewById(R.id.platform8);
        platforms[8] = platform8;
        ImageView platform9 = (ImageView) findViewById(R.id.platform9);
        platforms[9] = platform9;
        ImageView dimonds[] = new ImageView[7];
        ImageView dimond0 = (ImageView)findViewById(R.id.dimond0);
        dimonds[0] = dimond0;
        ImageView dimond1 = (ImageView)findViewById(R.id.dimond1);
        dimonds[1] = dimond1;
        ImageView dimond2 = (ImageView)findViewById(R.id.dimond2);
        dimonds[2] = dimond2;
        ImageView dimond3 = (ImageView)findViewById(R.id.dimond3);
        dimonds[3] = dimond3;
        ImageView dimond4 = (ImageView)findViewById(R.id.dimond4);
        dimonds[4] = dimond4;
        ImageView dimond5 = (ImageView)findViewById(R.id.dimond5);
        dimonds[5] = dimond5;
        ImageView dimond6 = (ImageView)findViewById(R.id.dimond6);
        dimonds[6] = dimond6;
        final ImageView threeSpikeBlock1 = (ImageView)findViewById(R.id.threeSpikeBlock1);
        final ImageView threeSpikeBlock2 = (ImageView)findViewById(R.id.threeSpikedBlock2);
        final ImageView threeSpikeBlock3 = (ImageView)findViewById(R.id.threeSpikedBlock3);
        final ImageView threeSpikeBlock4 = (ImageView)findViewById(R.id.threeSpikedBlock4);
        final ImageView threeSpikeBlock5 = (ImageView)findViewById(R.id.threeSpikedBlock5);
        final ImageView threeSpikeBlock6 = (ImageView)findViewById(R.id.threeSpikedBlock6);
        final ImageView threeSpikeBlock7 = (ImageView)findViewById(R.id.threeSpikedBlock7);
        final ImageView threeSpikeBlock8 = (ImageView)findViewById(R.id.threeSpikedBlock8);
        final ImageView life2 = (ImageView)findViewById(R.id.life2);
        final ImageView life3 = (ImageView)findViewById(R.id.life3);
        final ImageView life4 = (ImageView)findViewById(R.id.life4);
        final TextView score = (TextView)findViewById(R.id.score);
        // The score and pause menu start invisible; an alpha of 0 hides a view but still lets it
        // receive touches, which is why the menu buttons check playButton's alpha.
        score.setAlpha(0.0f);
        final ImageView leftControl = (ImageView)findViewById(R.id.leftControl);
        leftControl.setAlpha(0.7f);
        final ImageView rightControl = (ImageView)findViewById(R.id.rightControl);
        rightControl.setAlpha(0.7f);
        final ImageView jumpControl = (ImageView)findViewById(R.id.jumpControl);
        jumpControl.setAlpha(0.7f);
        final ImageView darkenTheScreen = (ImageView)findViewById(R.id.darkenTheScreen);
        darkenTheScreen.setAlpha(0.0f);
        final ImageView popUpBar = (ImageView)findViewById(R.id.popUpBar);
        popUpBar.setAlpha(0.0f);
        final ImageView playButton = (ImageView)findViewById(R.id.playButton);
        playButton.setAlpha(0.0f);
        final ImageView restartButton = (ImageView)findViewById(R.id.restartButton);
        restartButton.setAlpha(0.0f);
        final ImageView backToLevelsButton = (ImageView)findViewById(R.id.backToLevelsButton);
        backToLevelsButton.setAlpha(0.0f);
        ImageView pauseButton = (ImageView)findViewById(R.id.puaseButton);
        // Each button sinks by a tenth of its width on ACTION_DOWN and rises back on ACTION_UP,
        // e.g. width 80 gives an 8 px press (integer division).
        pauseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    pauseButton.setY(pauseButton.getY() + (pauseButton.getWidth() / 10));
                }
                else if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    pauseButton.setY(pauseButton.getY() - (pauseButton.getWidth() / 10));
                    // Pausing stops the loop's game logic, shows the menu and releases the music;
                    // the play button builds a new player because a released MediaPlayer cannot be
                    // started again.
                    isPlaying = false;
                    popUpBar.setAlpha(1.0f);
                    backToLevelsButton.setAlpha(1.0f);
                    playButton.setAlpha(1.0f);
                    restartButton.setAlpha(1.0f);
                    darkenTheScreen.setAlpha(1.0f);
                    score.setAlpha(1.0f);
                    desertSounds2.release();
                }
                return true;
            }
        });//playButton
        playButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    playButton.setY(playButton.getY() + (playButton.getWidth() / 10));
                }
                else if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    playButton.setY(playButton.getY() - (playButton.getWidth() / 10));
                    // Only acts while the pause menu is shown, since the invisible button still
                    // gets touches during play.
                    if (playButton.getAlpha() == 1.0f) {
                        isPlaying = true;
                        popUpBar.setAlpha(0.0f);
                        backToLevelsButton.setAlpha(0.0f);
                        playButton.setAlpha(0.0f);
                        restartButton.setAlpha(0.0f);
                        darkenTheScreen.setAlpha(0.0f);
                        score.setAlpha(0.0f);
                        desertSounds2 = MediaPlayer.create(desertLevelTwo.this, R.raw.desert_music);
                        desertSounds2.setLooping(true);
                        desertSounds2.start();
                        desertSounds2.setVolume(.1f, 0.1f);
                        desertSounds2.start();
                    }
                }
                return true;
            }
        });//backToLevelsButton
        backToLevelsButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    backToLevelsButton.setY(backToLevelsButton.getY() + (backToLevelsButton.getWidth() / 10));
                }
                else if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    // Leaving is allowed only while the menu is shown; the offset is undone
                    // afterwards whether or not the level closes.
                    if (playButton.getAlpha() == 1.0f) {
                        desertLevelTwo.this.finish();
                        Intent openLevelSelector = new Intent(desertLevelTwo.this, levelSelector.class);
                        startActivity(openLevelSelector);
                        collect.release();
                    }
                    backToLevelsButton.setY(backToLevelsButton.getY() - (backToLevelsButton.getWidth() / 10));
                }
                return true;
            }
        });//restartButton
        restartButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    restartButton.setY(restartButton.getY() + (restartButton.getWidth() / 10));
                }
                else if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    restartButton.setY(restartButton.getY() - (restartButton.getWidth() / 10));
                    // Restarting finishes this activity and launches a fresh instance, so every
                    // field, such as healthAmount and the spike state, starts over.
                    if (playButton.getAlpha() == 1.0f) {
                        desertLevelTwo.this.finish();
                        Intent restartLevel = new Intent(desertLevelTwo.this, desertLevelTwo.class);
                        startActivity(restartLevel);
                        collect.release();
                    }
                }
                return true;
            }
        });
        final ImageView portal = (ImageView)findViewById(R.id.portal);
        portal.setAlpha(0.0f);
        portalNoise = MediaPlayer.create(this, R.raw.portal_sound);
        portalNoise.setVolume(2.0f, 2.0f);
        oww = MediaPlayer.create(this, R.raw.screeming_sound_for_jackson);
        oww.setVolume(0.2f, 0.2f);
        ImageView life1 = (ImageView)findViewById(R.id.life1);
        int screenWidth = screenResizer.getScreenWidth();
        // Every scaled view is listed here; a view left out keeps its layout size and position.
        ImageView arrayForimages[] = {platform0, platform1, platform2, platform3, platform4, platform5, platform6, platform7, platform8, platform9, dimond0, dimond1,
                dimond2, dimond3, dimond4, dimond5, dimond6, threeSpikeBlock1, threeSpikeBlock2, threeSpikeBlock3,
                threeSpikeBlock4, threeSpikeBlock5, threeSpikeBlock6, threeSpikeBlock7, threeSpikeBlock8, pauseButton,
                playButton, restartButton, backToLevelsButton, leftControl, rightControl, jumpControl,
                life1, life2, life3, life4, portal, jackson, popUpBar, darkenTheScreen};
        screenResizer.resizeTopMargin(screenWidth, arrayForimages, score);
        // A 10 ms timer with a 10 ms interval acts as the frame loop: onFinish starts it again
        // while health is above 0, so onTick runs roughly every 10 ms.
        gameLoop = new CountDownTimer(10, 10) {

            // True from a hit until respawningJackson reports done; while set, the controls and
            // diamond checks are skipped and further hits cost nothing.
            boolean lostALife = false;
            // Where the character stood when the life was lost; the portal is centred on this
            // point.
            float yPosKeep = 0;
            animations animator = new animations();
            float xPosKeep = 0;
            @Override
            public void onTick(long millisUntilFinished) {
                // Re-shown every tick while paused, so the menu also appears after onPause clears
                // isPlaying.
                if (!isPlaying)//if paused
                {
                    popUpBar.setAlpha(1.0f);
                    backToLevelsButton.setAlpha(1.0f);
                    playButton.setAlpha(1.0f);
                    restartButton.setAlpha(1.0f);
                    darkenTheScreen.setAlpha(1.0f);
                    score.setAlpha(1.0f);
                }
                if (isPlaying) {
                    if (!lostALife) {
                        boolean rightControlPressed = levelFunctions.rightControl(rightControl);
                        boolean leftControlPressed = levelFunctions.leftControl(leftControl);
                        Boolean jumpPressed = levelFunctions.jumpControl(jumpControl);
                        boolean dimond = levelFunctions.diamondCollectionFunction(dimonds, jackson, score, dimonds.length, collect);
                        levelFunctions.levelBasics(jackson, platforms, leftControlPressed, rightControlPressed, jumpPressed);
                        // When the diamond check returns true: open winningFace, store levelSwap
                        // and progress, stop play, and close this level.
                        if (dimond)//levelSwap
                        {
                            Intent openWinningFace = new Intent(desertLevelTwo.this, winningFace.class);
                            desertLevelTwo.this.startActivity(openWinningFace);
                            edit.putInt("levelSwap", 2);
                            edit.commit();
                            isPlaying = false;
                            desertSounds2.release();
                            collect.release();
                            if (progress.getInt("progress", 0) == 1) {
                                progressEdit.putInt("progress", 2);
                                progressEdit.commit();
                            }
                            desertLevelTwo.this.finish();
                        }
                    } else if (lostALife && jackson.getAlpha() != 1.0f && !animator.lostALifeAnime(jackson)) {
                        jackson.setRotation(jackson.getRotation() - 10);
                        portal.setRotation(portal.getRotation() - 12);
                        portal.setY(yPosKeep + (jackson.getWidth() / 2) - (portal.getWidth() / 2));
                        portal.setX(xPosKeep + (jackson.getWidth() / 2) - (portal.getWidth() / 2));
                        portal.setBackgroundResource(R.drawable.loseing_portal);
                        portal.setAlpha(1.0f);
                        jackson.setY(yPosKeep);
                        jackson.setX(xPosKeep);
                    } else
                    {
                        // Second phase, reached once lostALifeAnime returns true: alpha 1 keeps
                        // later ticks in this branch. The character is placed 1.5 heights above
                        // platform1 and centred on it, while the respawning portal is centred on
                        // where it stood at the start of this tick.
                        portalNoise.start();
                        xPosKeep = jackson.getX();
                        yPosKeep = jackson.getY();
                        jackson.setRotation(0);
                        jackson.setAlpha(1.0f);
                        jackson.setY(platform1.getY() - jackson.getHeight() * 1.5f);
                        jackson.setX((platform1.getX() + (platform1.getWidth() / 2)) - (jackson.getWidth() / 2));
                        portal.setRotation(portal.getRotation() + 12);
                        portal.setY(yPosKeep + (jackson.getWidth() / 2) - (portal.getWidth() / 2));
                        portal.setX(xPosKeep + (jackson.getWidth() / 2) - (portal.getWidth() / 2));
                        portal.setBackgroundResource(R.drawable.respawning_portal);
                        // Respawn ends when the animator reports completion, after which normal
                        // play and damage resume.
                        if (animator.respawningJackson(jackson))
                        {
                            lostALife = false;
                            portal.setAlpha(0.0f);
                        }
                    }
                    // Spike blocks keep moving while a life is being lost or respawned, but take no
                    // life then. Each block is passed its own platform and platform1.
                    boolean killJacksonHappend1 = spikeBlock1.threeSpikedBlock(threeSpikeBlock1, jackson, platform4, platform1, badBlockSpeed);
                    boolean killJacksonHappend2 = spikeBlock2.threeSpikedBlock(threeSpikeBlock2, jackson, platform5, platform1, badBlockSpeed);
                    boolean killJacksonHappend3 = spikeBlock3.threeSpikedBlock(threeSpikeBlock3, jackson, platform2, platform1, badBlockSpeed);
                    boolean killJacksonHappend4 = spikeBlock4.threeSpikedBlock(threeSpikeBlock4, jackson, platform0, platform1, badBlockSpeed);
                    boolean killJacksonHappend5 = spikeBlock5.threeSpikedBlock(threeSpikeBlock5, jackson, platform6, platform1, badBlockSpeed);
                    boolean killJacksonHappend6 = spikeBlock6.threeSpikedBlock(threeSpikeBlock6, jackson, platform9, platform1, badBlockSpeed);
                    boolean killJacksonHappend7 = spikeBlock7.threeSpikedBlock(threeSpikeBlock7, jackson, platform7, platform1, badBlockSpeed);
                    boolean killJacksonHappend8 = spikeBlock8.threeSpikedBlock(threeSpikeBlock8, jackson, platform3, platform1, badBlockSpeed);
                    // Falling more than three platform1 widths below platform1's top also costs a
                    // life, once per fall. For example, platform1 at y=800 with width 120 loses a life below
                    // y=1160.
                    if (!lostALife && (killJacksonHappend1 || killJacksonHappend2 || killJacksonHappend3 || killJacksonHappend4 || killJacksonHappend5 || killJacksonHappend6 || killJacksonHappend7 || killJacksonHappend8 || jackson.getY() > platform1.getY() + (platform1.getWidth() * 3))) {
                        // Alpha 0.9 starts the spin phase on the next tick, and the current
                        // position becomes the portal centre.
                        healthAmount--;
                        oww.start();
                        lostALife = true;
                        jackson.setAlpha(0.9f);
                        xPosKeep = jackson.getX();
                        yPosKeep = jackson.getY();
                        if (healthAmount == 3) {
                            life4.setAlpha(0.0f);
                        } else if (healthAmount == 2) {
                            life3.setAlpha(0.0f);
                        } else if (healthAmount == 1) {
                            life2.setAlpha(0.0f);
                        }
                        if (healthAmount == 0)
                        {

                        }
                    }
                    // Integer division: a block 90 px wide moves at 4 per tick.
                    badBlockSpeed = threeSpikeBlock1.getWidth() / 20 ;
                    // isPlaying stays true here; onFinish then sees zero health and closes the
                    // activity instead of restarting the timer.
                    if (healthAmount == 0)
                    {
                        edit.putInt("levelSwap", 2);
                        edit.commit();
                        collect.release();
                        Intent openLosingScreen = new Intent(desertLevelTwo.this, losingScreen.class);
                        desertLevelTwo.this.startActivity(openLosingScreen);
                    }
                }
            }

            @Override
            public void onFinish() {
                // This restart is what keeps the game loop running, since each timer run lasts
                // only 10 ms.
                if (healthAmount > 0) {

                    gameLoop.start();
                }
                else
                {
                    desertLevelTwo.this.finish();
                    desertSounds2.release();
                    collect.release();
                }
            }
        }.start();
    }
    @Override
    public void onPause()
    {
        // onResume does not restart anything, so play continues only after the play button
        // recreates the music and sets isPlaying.
        isPlaying = false;
        desertSounds2.release();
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
        // Cancelling stops onFinish from starting the timer again after the activity is gone.
        gameLoop.cancel();
        jumpSound.release();
        portalNoise.release();
        oww.release();
        super.onDestroy();
    }
}
