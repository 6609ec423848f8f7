/*
 * Runs one snow level of a platform game: onCreate looks up every view, scales them to the screen
 * width, wires a pause menu and starts a 10 ms timer that serves as the game loop. Each tick moves
 * three falling snow layers, reads the on-screen controls, hands Jackson and the platform array to
 * the level helper, collects diamonds, latches checkpoints and tests every spike. A hit costs one
 * of four lives and plays a death-then-respawn animation steered by the lostALife flag. The
 * isPlaying field is shared by the pause button, the play button, onPause and the loop, which
 * freezes play and keeps the menu shown while it is false. Winning or running out of health writes
 * "levelSwap" = 5 to preferences and opens a result screen.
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

public class snowLevelOne extends AppCompatActivity {

    /**
     * Timer used as the game loop; its onFinish starts it again while health remains, and
     * onDestroy cancels it so it stops repeating.
     */
    CountDownTimer gameLoop;
    /**
     * Looping background track; pause and onPause release it and the play button replaces this
     * field with a new player.
     */
    MediaPlayer winterMusic;
    /**
     * Respawn sound, started on each tick of the respawn branch and released only in onDestroy.
     */
    MediaPlayer portalSound;
    /**
     * Hit sound, played at volume 0.2 each time a life is lost.
     */
    MediaPlayer owSound;
    /**
     * Checkpoint flags: each is set once its checkpoint is touched and never cleared, and a
     * respawn uses the highest-numbered one that is set.
     */
    boolean saveCheck1;
    boolean saveCheck2;
    boolean saveCheck3;
    boolean saveCheck4;
    /**
     * Overwritten each tick with the diamond helper's result; true means the level is won.
     */
    boolean win;
    boolean rightPressed;
    boolean leftPressed;
    Boolean jumpPressed;
    /**
     * While false the loop skips all movement and re-shows the pause menu on every tick.
     */
    boolean isPlaying = true;

    Runnable refreshTask;
    int difficultyLevel = 1;
    /**
     * Lives left; starts at 4 to match the four life icons, and reaching 0 ends the level.
     */
    int healthAmount = 4;
    resizingTheGame screenResizer = new resizingTheGame();
    /**
     * One checker per big spike; checkers 1 to 4 also test the four checkpoints, and checkers 6 to
     * 9 are reused for the four tiny spikes in the same tick.
     */
    thingsToInteractWith hazardChecker1 = new thingsToInteractWith();
    thingsToInteractWith hazardChecker2 = new thingsToInteractWith();
    thingsToInteractWith hazardChecker3 = new thingsToInteractWith();
    thingsToInteractWith hazardChecker4 = new thingsToInteractWith();
    thingsToInteractWith hazardChecker5 = new thingsToInteractWith();
    thingsToInteractWith hazardChecker6 = new thingsToInteractWith();
    thingsToInteractWith hazardChecker7 = new thingsToInteractWith();
    animations lifeAnimator = new animations();
    thingsToInteractWith hazardChecker8 = new thingsToInteractWith();
    thingsToInteractWith hazardChecker9 = new thingsToInteractWith();
    thingsToInteractWith hazardChecker10 = new thingsToInteractWith();
    thingsToInteractWith hazardChecker11 = new thingsToInteractWith();
    thingsToInteractWith hazardChecker12 = new thingsToInteractWith();
    thingsToInteractWith hazardChecker13 = new thingsToInteractWith();
    thingsToInteractWith hazardChecker14 = new thingsToInteractWith();
    thingsToInteractWith hazardChecker15 = new thingsToInteractWith();
    basicFunctionsForTheLevels levelFunctions = new basicFunctionsForTheLevels();
    /**
     * Builds the whole level in one pass; views and sounds are final locals so the touch listeners
     * and the timer below can capture them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STARTING IT UP!!!
        setContentView(R.layout.activity_snow_level_one);

        // GRABBING AND ASSIGNING ELEMENTS!
        final ImageView jackson = findViewById(R.id.jackson);
        //Implant sounds
        final MediaPlayer diamondSound = MediaPlayer.create(this, R.raw.great_diamond_sound);
        //Set Jackson's image
        jackson.setBackgroundResource(R.drawable.jackson_nomal_right);
        // pop up bar
        final TextView score = findViewById(R.id.score);
        //start background music
        winterMusic = MediaPlayer.create(this, R.raw.winter_music);
        // Looping keeps the track going until pause or onPause releases it.
        winterMusic.setLooping(true);
        winterMusic.start();
        //set pop up bar elements to disappear
        score.setAlpha(0);
        final ImageView darkenTheScreen = findViewById(R.id.darkenTheScreen);
        // The menu parts start fully transparent; the buttons treat alpha as their on/off state,
        // so alpha 0 is what keeps them inert.
        darkenTheScreen.setAlpha(0f);
        final ImageView popUpBar = findViewById(R.id.popUpBar);
        popUpBar.setAlpha(0f);
        final ImageView playButton = findViewById(R.id.playButton);
        playButton.setAlpha(0f);
        final ImageView restartButton = findViewById(R.id.restartButton);
        restartButton.setAlpha(0f);
        final ImageView backToLevelsButton = findViewById(R.id.backToLevelsButton);
        backToLevelsButton.setAlpha(0f);
        final ImageView pauseButton = findViewById(R.id.puaseButton);



        // remembers which level to swap to
        final SharedPreferences.Editor changeLevel;
        // Editor for "levelSwap", written with 5 on both a win and a loss.
        SharedPreferences preferences2 = getSharedPreferences("platform_jackson_game_up", MODE_PRIVATE);
        changeLevel = preferences2.edit();
        //getting the difficulty mode
        SharedPreferences levelMode = getSharedPreferences("DifficultyForLevelOne", MODE_PRIVATE);
        levelMode.edit();
        // Stored difficulty for level one; 1 when nothing has been saved.
        difficultyLevel = levelMode.getInt("levelOneMode", 1);
        // Jackson's health icons.
        final ImageView life2 = findViewById(R.id.life2);
        final ImageView life3 = findViewById(R.id.life3);
        final ImageView life4 = findViewById(R.id.life4);
        // Press nudges the button down by a tenth of its width and release moves it back, the same
        // press effect the other three buttons use; release also stops play and releases the
        // music, so the play button must build a new player.
        pauseButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    pauseButton.setY(pauseButton.getY() + pauseButton.getWidth() / 10);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    pauseButton.setY(pauseButton.getY() - pauseButton.getWidth() / 10);
                    isPlaying = false;
                    winterMusic.release();
                    popUpBar.setAlpha(1f);
                    backToLevelsButton.setAlpha(1f);
                    playButton.setAlpha(1f);
                    restartButton.setAlpha(1f);
                    darkenTheScreen.setAlpha(1f);
                    score.setAlpha(1);
                }
                return true;
            }
        });
        playButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    playButton.setY(playButton.getY() + playButton.getWidth() / 10);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    playButton.setY(playButton.getY() - playButton.getWidth() / 10);
                    // Acts only while the menu is showing; the buttons still receive touches while
                    // invisible, so alpha 1 is the test for a visible menu.
                    if(playButton.getAlpha()==1){
                    winterMusic = MediaPlayer.create(snowLevelOne.this, R.raw.winter_music);
                    winterMusic.setLooping(true);
                    winterMusic.start();
                    isPlaying = true;
                    popUpBar.setAlpha(0f);
                    backToLevelsButton.setAlpha(0f);
                    playButton.setAlpha(0f);
                    restartButton.setAlpha(0f);
                    darkenTheScreen.setAlpha(0f);
                    score.setAlpha(0);
                    }
                }
                return true;
            }
        });
        backToLevelsButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    backToLevelsButton.setY(backToLevelsButton.getY() + backToLevelsButton.getWidth() / 10);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Same alpha test: leaving for the level selector works only from the visible
                    // menu.
                    if(playButton.getAlpha()==1) {
                        finish();
                        Intent switchLevelsScreen = new Intent(snowLevelOne.this, levelSelector.class);
                        startActivity(switchLevelsScreen);
                        // diamondSound is a local of onCreate, so each path that ends the level
                        // releases it itself.
                        diamondSound.release();
                    }
                    // The button is moved back up even when the menu is hidden, so a stray press
                    // leaves no offset.
                    backToLevelsButton.setY(backToLevelsButton.getY() - backToLevelsButton.getWidth() / 10);
                }
                return true;
            }
        });
        restartButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    restartButton.setY(restartButton.getY() + restartButton.getWidth() / 10);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    restartButton.setY(restartButton.getY() - restartButton.getWidth() / 10);
                    if(playButton.getAlpha()==1) {
                        finish();
                        // Restart opens a fresh instance of this activity, which rebuilds the
                        // level with full health and no checkpoints reached.
                        Intent switchLevelsScreen = new Intent(snowLevelOne.this, snowLevelOne.class);
                        startActivity(switchLevelsScreen);
                        diamondSound.release();
                    }
                }
                return true;
            }
        });

        // - The Checkpoints!
        final ImageView checkpointView1 = findViewById(R.id.checkpoint1);
        final ImageView checkpointView2 = findViewById(R.id.checkPoint2);
        final ImageView checkpointView3 = findViewById(R.id.checkPoint3);
        final ImageView checkpointView4 = findViewById(R.id.checkPoint4);
        // - Controls!!!
        final ImageView leftControl = findViewById(R.id.leftControl);
        // The three controls are half transparent; the level helper reads their state on every
        // tick.
        leftControl.setAlpha(0.5f);
        final ImageView rightControl = findViewById(R.id.rightControl);
        rightControl.setAlpha(0.5f);
        final ImageView jumpControl = findViewById(R.id.jumpControl);
        jumpControl.setAlpha(0.5f);
        // - Collectables!
        final ImageView d1 = findViewById(R.id.d1);
        final ImageView d2 = findViewById(R.id.d2);
        final ImageView d3 = findViewById(R.id.d3);
        final ImageView d4 = findViewById(R.id.d4);
        final ImageView d5 = findViewById(R.id.d5);
        final ImageView d6 = findViewById(R.id.d6);
        final ImageView d7 = findViewById(R.id.d7);
        final ImageView d8 = findViewById(R.id.d8);
        final ImageView d9 = findViewById(R.id.d9);
        final ImageView d10 = findViewById(R.id.d10);
        final ImageView d11 = findViewById(R.id.d11);
        final ImageView d12 = findViewById(R.id.d12);
        final ImageView d13 = findViewById(R.id.d13);
        final ImageView d14 = findViewById(R.id.d14);
        final ImageView d15 = findViewById(R.id.d15);
        final ImageView d16 = findViewById(R.id.d16);
        final ImageView d17 = findViewById(R.id.d17);
        final ImageView d18 = findViewById(R.id.d18);
        final ImageView d19 = findViewById(R.id.d19);
        // This array and its length, 19, go to the diamond helper on every tick.
        final ImageView[] diamondList = {d1, d2, d3, d4, d5, d6, d7, d8, d9, d10, d11, d12, d13, d14, d15, d16, d17, d18, d19};
        // - The hazards!
        // *+*+* Big Spike Group *+*+*
        final ImageView spike31 = findViewById(R.id.spike31);
        final ImageView spike32 = findViewById(R.id.spike32);
        final ImageView spike33 = findViewById(R.id.spike33);
        final ImageView spike34 = findViewById(R.id.spike34);
        final ImageView spike35 = findViewById(R.id.spike35);
        final ImageView spike36 = findViewById(R.id.spike36);
        final ImageView spike37 = findViewById(R.id.spike37);
        final ImageView spike38 = findViewById(R.id.spike38);
        final ImageView spike39 = findViewById(R.id.spike39);
        final ImageView spike310 = findViewById(R.id.spike310);
        final ImageView spike311 = findViewById(R.id.spike311);
        final ImageView spike312 = findViewById(R.id.spike312);
        final ImageView spike313 = findViewById(R.id.spike313);
        final ImageView spike314 = findViewById(R.id.spike314);
        final ImageView spike315 = findViewById(R.id.spike315);
        // *+*+* Tiny Spike Group *+*+*
        final ImageView spike21 = findViewById(R.id.spike21);
        final ImageView spike22 = findViewById(R.id.spike22);
        final ImageView spike23 = findViewById(R.id.spike23);
        final ImageView spike24 = findViewById(R.id.spike24);
        // - Platforms!!!!!!
        // *+*+* Regular Platforms *+*+*
        final ImageView plat0 = findViewById(R.id.plat0);
        final ImageView plat1 = findViewById(R.id.plat1);
        final ImageView plat2 = findViewById(R.id.plat2);
        final ImageView plat3 = findViewById(R.id.plat3);
        final ImageView plat4 = findViewById(R.id.plat4);
        final ImageView plat5 = findViewById(R.id.plat5);
        final ImageView plat6 = findViewById(R.id.plat6);
        final ImageView plat7 = findViewById(R.id.plat7);
        final ImageView plat8 = findViewById(R.id.plat8);
        final ImageView plat9 = findViewById(R.id.plat9);
        final ImageView plat10 = findViewById(R.id.plat10);
        final ImageView plat11 = findViewById(R.id.plat11);
        final ImageView plat12 = findViewById(R.id.plat12);
        final ImageView plat13 = findViewById(R.id.plat13);
        final ImageView plat14 = findViewById(R.id.plat14);
        final ImageView plat15 = findViewById(R.id.plat15);
        final ImageView plat16 = findViewById(R.id.plat16);
        final ImageView plat17 = findViewById(R.id.plat17);
        final ImageView plat18 = findViewById(R.id.plat18);
        // *+*+* Box Platforms *+*+*
        final ImageView boxPlat1 = findViewById(R.id.boxPlat1);
        final ImageView boxPlat2 = findViewById(R.id.boxPlat2);
        final ImageView boxPlat3 = findViewById(R.id.boxPlat3);
        final ImageView boxPlat4 = findViewById(R.id.boxPlat4);
        // *+*+* Big Platforms *+*+*
        final ImageView bigPlat0 = findViewById(R.id.bigPlat0);
        final ImageView bigPlat1 = findViewById(R.id.bigPlat1);
        final ImageView bigPlat2 = findViewById(R.id.bigPlat2);
        final ImageView bigPlat3 = findViewById(R.id.bigPlat3);
        final ImageView bigPlat4 = findViewById(R.id.bigPlat4);
        // - Platform group!
        final ImageView[] platforms = {plat0, plat1, plat2, plat3, plat4, plat5, plat6, plat7, plat8, plat9, plat10, plat11, plat12,
            plat13, plat14, plat15, plat16, plat17, plat18, boxPlat1, boxPlat2, boxPlat3, boxPlat4, bigPlat0, bigPlat1, bigPlat2,
            bigPlat3, bigPlat4};
        // - The falling snow!
        final ImageView s1 = findViewById(R.id.fallingSnow1);
        final ImageView s2 = findViewById(R.id.fallingSnow2);
        final ImageView s3 = findViewById(R.id.fallingSnow3);
        // All three snow layers wrap relative to this one Y of s1, read here in onCreate.
        final float s1DefaultY = s1.getY();
        // - Progress saver Part 1!!
        final SharedPreferences preferences;
        // "progress" is raised by this level only from 4 to 5, on a win.
        preferences = getSharedPreferences("progress", MODE_PRIVATE);
        final SharedPreferences.Editor editor;
        editor = preferences.edit();
        final ImageView portal = findViewById(R.id.portal);
        portal.setAlpha(0f);
        portalSound = MediaPlayer.create(this, R.raw.portal_sound);
        portalSound.setVolume(2, 2);
        owSound = MediaPlayer.create(this, R.raw.screeming_sound_for_jackson);
        owSound.setVolume(0.2f, 0.2f);
        final ImageView life1 = findViewById(R.id.life1);
        // collect images for a simpler re-size the images formula
        int size = screenResizer.getScreenWidth();
        // Every view that must scale with the screen is listed here once; a view left out of this
        // array keeps its layout size.
        final ImageView[] stuffToResize = {checkpointView1, checkpointView2, checkpointView3, checkpointView4, s1, s2, s3,
        plat0, plat1, plat2, plat3, plat4, plat5, plat6, plat7, plat8, plat9, plat10, plat11, plat12, plat13, plat14,
        plat15, plat16, plat17, plat18, boxPlat1, boxPlat2, boxPlat3, boxPlat4, bigPlat0, bigPlat1, bigPlat2, bigPlat3, bigPlat4,
        spike31, spike32, spike33, spike34, spike35, spike36, spike37, spike38, spike39, spike310, spike311,
        spike312, spike313, spike314, spike315, d1, d2, d3, d4, d5, d6, d7, d8, d9,
        d10, d11, d12, d13, d14, d15, d16, d17, d18, d19, spike21, spike22, spike23, spike24,
        pauseButton, playButton, restartButton, backToLevelsButton, leftControl, rightControl,
        jumpControl ,life1, life2, life3, life4, portal, jackson, popUpBar, darkenTheScreen};
        // The screen width is the only measure passed; the score text is handed over separately
        // from the array.
        screenResizer.resizeTopMargin(size, stuffToResize,score);
        // The game loop, restarted every 10 ms while Jackson has health left
        gameLoop = new CountDownTimer(10, 10) {
            // Where Jackson was when hit; the death animation pins him and centres the portal
            // there.
            float lostXpos = 0;
            float lostYpos = 0;
            // Selects the branch of each tick: false for normal play, true from a hit until
            // respawningJackson reports the respawn done.
            boolean lostALife = false;
            @Override
            public void onTick(long millisUntilFinished) {
                // Re-applied each tick, so the menu stays up however play was stopped, including
                // by onPause or a win.
                if(!isPlaying){
                    popUpBar.setAlpha(1f);
                    backToLevelsButton.setAlpha(1f);
                    playButton.setAlpha(1f);
                    restartButton.setAlpha(1f);
                    darkenTheScreen.setAlpha(1f);
                    score.setAlpha(1);
                }
                if(isPlaying) {
                    if (!lostALife) {
                        // snow falling effect
                        s1.setY(s1.getY() + s1.getWidth() / 300);
                        // Speed is integer division of s1's width by 300, e.g. width 900 gives 3
                        // pixels a tick and a width under 300 gives 0; all three layers use s1's
                        // width so they fall together.
                        s2.setY(s2.getY() + s1.getWidth() / 300);
                        s3.setY(s3.getY() + s1.getWidth() / 300);
                        // snow resets

                        if (s2.getY() >= s1DefaultY + s2.getHeight()) {
                            s2.setY(0 - s2.getHeight());
                        }
                        if (s1.getY() >= s1DefaultY + s1.getHeight()) {
                            s1.setY(0 - s1.getHeight());
                        }
                        if (s3.getY() >= s1DefaultY + s3.getHeight()) {
                            s3.setY(0 - s3.getHeight());
                        }
                        // Checkpoints are tested before the helper moves Jackson, and a hit this
                        // tick is latched below.
                        final boolean checkpoint1Hit = hazardChecker1.checkPoint(checkpointView1, jackson);
                        final boolean checkpoint2Hit = hazardChecker2.checkPoint(checkpointView2, jackson);
                        final boolean checkpoint3Hit = hazardChecker3.checkPoint(checkpointView3, jackson);
                        final boolean checkpoint4Hit = hazardChecker4.checkPoint(checkpointView4, jackson);
                        // Controls are read first, then diamonds, then levelBasics receives
                        // Jackson, the platform array and the three control states.
                        rightPressed = levelFunctions.rightControl(rightControl);
                        leftPressed = levelFunctions.leftControl(leftControl);
                        jumpPressed = levelFunctions.jumpControl(jumpControl);
                        win = levelFunctions.diamondCollectionFunction(diamondList, jackson, score, diamondList.length, diamondSound);
                        levelFunctions.levelBasics(jackson, platforms, leftPressed, rightPressed, jumpPressed);
                        if (win) {
                            final Intent switchLevels = new Intent(snowLevelOne.this, winningFace.class);
                            startActivity(switchLevels);
                            // Stored with apply here, while the loss path uses commit.
                            changeLevel.putInt("levelSwap", 5);
                            changeLevel.apply();
                            isPlaying = false;
                            diamondSound.release();
                            // Only a progress of exactly 4 is raised, so replaying with a higher
                            // progress never lowers it.
                            if (preferences.getInt("progress", 0) == 4) {
                                editor.putInt("progress", 5);
                                editor.commit();
                            }
                            // isPlaying is already false, so any tick before onDestroy cancels the
                            // timer moves nothing.
                            finish();
                        }
                        if (checkpoint1Hit) {
                            saveCheck1 = true;
                        }
                        if (checkpoint2Hit) {
                            saveCheck2 = true;
                        }
                        if (checkpoint3Hit) {
                            saveCheck3 = true;
                        }
                        if (checkpoint4Hit) {
                            saveCheck4 = true;
                        }

                    }
                    //checking to see if Jackson lost a life
                    else if (lostALife && jackson.getAlpha() != 1 && !lifeAnimator.lostALifeAnime(jackson)) {
                        // Runs while Jackson's alpha is not 1 (a hit sets 0.9) and lostALifeAnime
                        // returns false: each tick turns Jackson by -10 degrees and the losing
                        // portal by -12, and holds both at the hit spot; the portal offset uses
                        // Jackson's width on both axes, e.g. Jackson 100 wide and portal 300 gives
                        // 50 - 150 = -100.
                        jackson.setRotation(jackson.getRotation() - 10);
                        portal.setRotation(portal.getRotation() - 12);
                        portal.setY(lostYpos + jackson.getWidth() / 2 - portal.getWidth() / 2);
                        portal.setX(lostXpos + jackson.getWidth() / 2 - portal.getWidth() / 2);
                        portal.setBackgroundResource(R.drawable.loseing_portal);
                        portal.setAlpha(1f);
                        jackson.setY(lostYpos);
                        jackson.setX(lostXpos);
                    } else {
                        // respawning Jackson from death sound effect
                        portalSound.start();

                        // getting Jackson's current position
                        lostXpos = jackson.getX();
                        // On the first respawn tick Jackson is still pinned at the hit spot, so
                        // the portal opens there; on later ticks this reads the spot the previous
                        // tick moved him to.
                        lostYpos = jackson.getY();
                        // respawning effect
                        jackson.setRotation(0);
                        // Alpha 1 keeps later ticks out of the death branch and in this one until
                        // respawningJackson returns true.
                        jackson.setAlpha(1f);
                        // Default respawn is centred over plat14, 1.5 Jackson heights above its
                        // top, e.g. plat14 at y 800 and Jackson 100 tall gives y 650; it is set
                        // every respawn tick, so he is held there during the animation.
                        jackson.setY(plat14.getY() - jackson.getHeight() * 1.5f);
                        jackson.setX(plat14.getX() + plat14.getWidth()/2 - jackson.getWidth()/2);
                        // Checkpoint 4 is tested first, so the furthest checkpoint reached
                        // replaces the plat14 position.
                        if(saveCheck4){
                            levelFunctions.startAtTheCheckpoint(jackson,checkpointView4);
                        }else if(saveCheck3){
                            levelFunctions.startAtTheCheckpoint(jackson,checkpointView3);
                        }else if(saveCheck2){
                            levelFunctions.startAtTheCheckpoint(jackson,checkpointView2);
                        }else if(saveCheck1){
                            levelFunctions.startAtTheCheckpoint(jackson,checkpointView1);
                        }

                        portal.setRotation(portal.getRotation() + 12);
                        portal.setY(lostYpos + jackson.getWidth() / 2 - portal.getWidth() / 2);
                        portal.setX(lostXpos + jackson.getWidth() / 2 - portal.getWidth() / 2);
                        portal.setBackgroundResource(R.drawable.respawning_portal);
                        // Normal play resumes and the portal hides only once the respawn animation
                        // reports it is done.
                        if (lifeAnimator.respawningJackson(jackson)) {
                            lostALife = false;
                            portal.setAlpha(0f);
                        }
                    }
                    //find out when Jackson dies..
                    //Big Spike!
                    final float threeSpikeStep = spike31.getHeight() / 21;
                    // Both steps are integer divisions before conversion to float, e.g. a big
                    // spike 210 tall gives 10 and a tiny spike 54 tall gives 2.
                    final float twoSpikeStep = spike21.getHeight() / 27;
                    // Spike tests run on every playing tick, including death and respawn ticks;
                    // each big spike gets its own platform plus plat14.
                    final boolean lost1 = hazardChecker1.threeSpikedBlock(spike31, jackson, plat4, plat14, threeSpikeStep);
                    final boolean lost2 = hazardChecker2.threeSpikedBlock(spike32, jackson, plat11, plat14, threeSpikeStep);
                    final boolean lost3 = hazardChecker3.threeSpikedBlock(spike33, jackson, plat15, plat14, threeSpikeStep);
                    final boolean lost4 = hazardChecker4.threeSpikedBlock(spike34, jackson, plat13, plat14, threeSpikeStep);
                    final boolean lost5 = hazardChecker5.threeSpikedBlock(spike35, jackson, plat8, plat14, threeSpikeStep);
                    final boolean lost6 = hazardChecker6.threeSpikedBlock(spike36, jackson, plat7, plat14, threeSpikeStep);
                    final boolean lost7 = hazardChecker7.threeSpikedBlock(spike37, jackson, plat12, plat14, threeSpikeStep);
                    final boolean lost8 = hazardChecker8.threeSpikedBlock(spike38, jackson, plat3, plat14, threeSpikeStep);
                    final boolean lost9 = hazardChecker9.threeSpikedBlock(spike39, jackson, plat2, plat14, threeSpikeStep);
                    final boolean lost10 = hazardChecker10.threeSpikedBlock(spike310, jackson, plat6, plat14, threeSpikeStep);
                    final boolean lost11 = hazardChecker11.threeSpikedBlock(spike311, jackson, plat9, plat14, threeSpikeStep);
                    final boolean lost12 = hazardChecker12.threeSpikedBlock(spike312, jackson, plat10, plat14, threeSpikeStep);
                    final boolean lost13 = hazardChecker13.threeSpikedBlock(spike313, jackson, plat1, plat14, threeSpikeStep);
                    final boolean lost14 = hazardChecker14.threeSpikedBlock(spike314, jackson, plat0, plat14, threeSpikeStep);
                    final boolean lost15 = hazardChecker15.threeSpikedBlock(spike315, jackson, plat5, plat14, threeSpikeStep);
                    //Tiny Spike!
                    final boolean lost16 = hazardChecker6.twoSpikedBlock(spike21, jackson, plat7, boxPlat2, plat14,twoSpikeStep);
                    // Tiny spikes reuse checkers 6 to 9 and each takes two platforms plus plat14.
                    final boolean lost17 = hazardChecker7.twoSpikedBlock(spike22, jackson, plat2, boxPlat3, plat14,twoSpikeStep);
                    final boolean lost18 = hazardChecker8.twoSpikedBlock(spike23, jackson, plat17, boxPlat4, plat14,twoSpikeStep);
                    final boolean lost19 = hazardChecker9.twoSpikedBlock(spike24, jackson, plat5, boxPlat1, plat14,twoSpikeStep);
                    // A spike still on Jackson during the respawn costs no second life.
                    if(!lostALife && (lost1||lost2||lost3||lost4||lost5||lost6||lost7||lost8||lost9||lost10||
                    lost11||lost12||lost13||lost14||lost15||lost16||lost17||lost18||lost19)){
                        // The chain below hides one icon per health value: 3 hides life4, 2 life3,
                        // 1 life2; at 0 life1 stays shown and the level ends instead.
                        life4.setAlpha(0);
                        healthAmount--;
                        owSound.start();
                        lostALife = true;

                        // The death branch tests for an alpha other than 1, so this value must not
                        // be 1.
                        jackson.setAlpha(.9f);
                        lostXpos = jackson.getX();
                        lostYpos = jackson.getY();
                        if (healthAmount==3){
                            life4.setAlpha(0);
                        }else if (healthAmount == 2){
                            life3.setAlpha(0);
                        }else if(healthAmount == 1){
                            life2.setAlpha(0);
                        }
                    }
                    // Tested on each playing tick; at 0 the losing screen is started, and onFinish
                    // then finishes this activity instead of restarting the loop.
                    if(healthAmount==0){
                        changeLevel.putInt("levelSwap", 5);
                        changeLevel.commit();
                        Intent switchLevels = new Intent(snowLevelOne.this, losingScreen.class);
                        startActivity(switchLevels);
                    }
                }
            }

            // Ends each short run of the timer and decides whether the loop goes on.
            @Override
            public void onFinish() {
                if(healthAmount > 0) {
                    // Restarting from onFinish is what makes the timer repeat.
                    gameLoop.start();
                }else{
                    finish();
                    diamondSound.release();
                }
            }
        }.start();
    }
    /**
     * Stops play and releases the music when the activity leaves the foreground; the loop's next
     * tick shows the menu.
     */
    @Override
    public void onPause() {
        isPlaying = false;
        winterMusic.release();
        super.onPause();

    }
    /**
     * Play is not restarted here; the menu stays until the play button is pressed.
     */
    @Override
    public void onResume() {
        super.onResume();

    }
    @Override
    protected void onDestroy() {
        // Cancelled first so onFinish cannot start the loop again after the activity is gone.
        gameLoop.cancel();
        portalSound.release();
        owSound.release();
        super.onDestroy();
    }
}
