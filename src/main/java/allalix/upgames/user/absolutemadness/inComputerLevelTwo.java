/*
 * Runs one playable level as an Android activity. onCreate looks up the level's views, scales them
 * to the screen width, wires the pause, play, restart and back buttons, and starts a
 * CountDownTimer that serves as the game loop. Each tick reads the on-screen controls, moves
 * jackson through the helper objects, steps every enemy, checks the diamonds and drives the
 * lose-a-life and respawn animation. The field isPlaying is the switch shared by the touch
 * listeners, onPause and the loop; while it is false the loop only keeps the pause menu shown.
 * Collecting the diamonds opens winningFace and records progress, and running out of health opens
 * losingScreen.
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

/**
 * Level state lives in fields and in final locals captured by the listeners and the timer, so a
 * restart finishes this activity and starts a new instance rather than resetting values one by
 * one.
 */
public class inComputerLevelTwo extends AppCompatActivity {

    /**
     * Asked every tick during the lose-a-life and respawn phases whether those animations have
     * finished.
     */
    animations animationHelper = new animations();

    /**
     * Supplies the screen width and scales the views once in onCreate.
     */
    resizingTheGame resizer = new resizingTheGame();

    /**
     * Reads the three touch controls, moves jackson against the platforms, handles the diamonds
     * and places jackson at the checkpoint.
     */
    basicFunctionsForTheLevels levelFunctions = new basicFunctionsForTheLevels();

    /**
     * Each of these objects is handed both a floater and a horizontal slider in the same tick, and
     * the first also gets the checkpoint during respawn; the sixth only gets slider6.
     */
    thingsToInteractWithTwo platformInteractorOne = new thingsToInteractWithTwo();
    thingsToInteractWithTwo platformInteractorTwo = new thingsToInteractWithTwo();
    thingsToInteractWithTwo platformInteractorThree = new thingsToInteractWithTwo();
    thingsToInteractWithTwo platformInteractorFour = new thingsToInteractWithTwo();
    thingsToInteractWithTwo platformInteractorFive = new thingsToInteractWithTwo();
    thingsToInteractWithTwo platformInteractorSix = new thingsToInteractWithTwo();

    /**
     * Used for its checkPoint method, called with the checkpoint view and jackson on every
     * normal-play tick.
     */
    thingsToInteractWith firstInteractor = new thingsToInteractWith();

    /**
     * The fifth to eighth of these each drive one vertical spiked block, verticalSlider4 to
     * verticalSlider7.
     */
    thingsToInteractWith secondInteractor = new thingsToInteractWith();
    thingsToInteractWith thirdInteractor = new thingsToInteractWith();
    thingsToInteractWith fourthInteractor = new thingsToInteractWith();
    thingsToInteractWith fifthInteractor = new thingsToInteractWith();
    thingsToInteractWith sixthInteractor = new thingsToInteractWith();
    thingsToInteractWith seventhInteractor = new thingsToInteractWith();
    thingsToInteractWith eighthInteractor = new thingsToInteractWith();

    /**
     * One point per life icon (lifeOne, life2, life3, life4). It drops by one for each tick in
     * which any enemy reports a hit while no life is being lost.
     */
    int healthAmount = 4;

    /**
     * Set false by the pause button, by onPause and on a win, and set true only by the play
     * button; while false, onTick skips all game logic and re-shows the pause menu every tick.
     */
    boolean isPlaying = true;

    /**
     * Released on pause and replaced by a new looping player when play is pressed, so the music
     * starts from the beginning after each pause.
     */
    MediaPlayer codeMusic;
    MediaPlayer portalSound;
    MediaPlayer owSound;
    /**
     * Kept in a field so onFinish can restart it and onDestroy can cancel it.
     */
    CountDownTimer gameLoop;

    //sets up the level, its controls and the game loop
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_computer_level_two);

        // Holds the levelSwap value, which is set to 18 on both a win and a loss before the next
        // screen opens.
        SharedPreferences levelSwapper = getSharedPreferences("platform_jackson_game_up", Context.MODE_PRIVATE);
        SharedPreferences.Editor changeLevel = levelSwapper.edit();

        //sets up the loop music
        codeMusic = MediaPlayer.create(this, R.raw.in_computer_music2);
        codeMusic.setLooping(true);
        codeMusic.start();
        // Handed to the diamond routine every tick and released on each exit path: back, restart,
        // win and the final onFinish.
        final MediaPlayer diamondSound = MediaPlayer.create(this, R.raw.great_diamond_sound);

        //the pause menu starts hidden
        final ImageView darkenTheScreen = findViewById(R.id.darkenTheScreen);
        // Alpha doubles as state: the play, restart and back listeners act only when playButton's
        // alpha is exactly 1, that is while the menu is showing.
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

        final TextView score = findViewById(R.id.score);
        score.setAlpha(0f);

        pauseButton.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View view, MotionEvent event) {

                if (event.getAction() == event.ACTION_DOWN) {

                    // Nudges the button down by a tenth of its width while pressed and back up on
                    // release; getWidth() is an int, so a 95 px button moves 9 px.
                    pauseButton.setY(pauseButton.getY() + (pauseButton.getWidth() / 10));

                } else if (event.getAction() == event.ACTION_UP) {

                    pauseButton.setY(pauseButton.getY() - (pauseButton.getWidth() / 10));

                    // The game logic stops on the next tick, which also keeps the menu visible; a
                    // released player cannot be started again, so play creates a new one.
                    isPlaying = false;
                    codeMusic.release();

                    popUpBar.setAlpha(1f);
                    backToLevelsButton.setAlpha(1f);
                    playButton.setAlpha(1f);
                    restartButton.setAlpha(1f);
                    darkenTheScreen.setAlpha(1f);
                    score.setAlpha(1f);

                }

                return true;
            }

        });

        playButton.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View view, MotionEvent event) {

                if (event.getAction() == event.ACTION_DOWN) {

                    playButton.setY(playButton.getY() + (playButton.getWidth() / 10));

                } else if (event.getAction() == event.ACTION_UP) {

                    playButton.setY(playButton.getY() - (playButton.getWidth() / 10));

                    // Taps are ignored while the menu is hidden, because a view with alpha 0 still
                    // receives touches.
                    if (playButton.getAlpha() == 1) {

                        codeMusic = MediaPlayer.create(inComputerLevelTwo.this, R.raw.in_computer_music2);
                        codeMusic.setLooping(true);
                        codeMusic.start();

                        isPlaying = true;

                        popUpBar.setAlpha(0f);
                        backToLevelsButton.setAlpha(0f);
                        playButton.setAlpha(0f);
                        restartButton.setAlpha(0f);
                        darkenTheScreen.setAlpha(0f);
                        score.setAlpha(0f);

                    }

                }

                return true;
            }

        });

        backToLevelsButton.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View view, MotionEvent event) {

                if (event.getAction() == event.ACTION_DOWN) {

                    backToLevelsButton.setY(backToLevelsButton.getY() + (backToLevelsButton.getWidth() / 10));

                } else if (event.getAction() == event.ACTION_UP) {

                    // Leaving for the level selector only happens while the menu is open, and the
                    // button is moved back up in either case.
                    if (playButton.getAlpha() == 1) {

                        finish();
                        Intent intent = new Intent(inComputerLevelTwo.this, levelSelector.class);
                        startActivity(intent);
                        diamondSound.release();

                    }

                    backToLevelsButton.setY(backToLevelsButton.getY() - (backToLevelsButton.getWidth() / 10));

                }

                return true;

            }

        });

        restartButton.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View view, MotionEvent event) {

                if (event.getAction() == event.ACTION_DOWN) {

                    restartButton.setY(restartButton.getY() + (restartButton.getWidth() / 10));

                } else if (event.getAction() == event.ACTION_UP) {

                    restartButton.setY(restartButton.getY() - (restartButton.getWidth() / 10));

                    if (playButton.getAlpha() == 1) {

                        // Starting a fresh instance of this same class reloads every view from the
                        // layout and resets healthAmount and the loop state.
                        finish();
                        Intent intent = new Intent(inComputerLevelTwo.this, inComputerLevelTwo.class);
                        startActivity(intent);
                        diamondSound.release();

                    }

                }

                return true;

            }

        });

        //set up the imageViews for placement and visible effects
        final ImageView platform1 = (ImageView)findViewById(R.id.plat2C1);
        final ImageView platform2 = (ImageView)findViewById(R.id.plat2C2);
        final ImageView platform3 = (ImageView)findViewById(R.id.plat2C3);
        final ImageView platform4 = (ImageView)findViewById(R.id.plat2C4);
        final ImageView platform5 = (ImageView)findViewById(R.id.plat2C5);
        final ImageView platform6 = (ImageView)findViewById(R.id.plat2C6);
        final ImageView platform7 = (ImageView)findViewById(R.id.plat2C7);
        final ImageView platform8 = (ImageView)findViewById(R.id.plat2C8);
        final ImageView platform10 = (ImageView)findViewById(R.id.plat2C10);
        final ImageView platform11 = (ImageView)findViewById(R.id.plat2C11);
        final ImageView platform12 = (ImageView)findViewById(R.id.plat2C12);
        final ImageView platform13 = (ImageView)findViewById(R.id.plat2C13);
        final ImageView platform14 = (ImageView)findViewById(R.id.plat2C14);
        final ImageView platform15 = (ImageView)findViewById(R.id.plat2C15);
        final ImageView platform16 = (ImageView)findViewById(R.id.plat2C16);
        final ImageView platform17 = (ImageView)findViewById(R.id.plat2C17);
        final ImageView platform18 = (ImageView)findViewById(R.id.plat2C18);
        final ImageView platform19 = (ImageView)findViewById(R.id.plat2C19);
        final ImageView platform20 = (ImageView)findViewById(R.id.plat2C20);
        final ImageView platform21 = (ImageView)findViewById(R.id.plat2C21);
        final ImageView platform22 = (ImageView)findViewById(R.id.plat2C22);
        final ImageView platform23 = (ImageView)findViewById(R.id.plat2C23);
        final ImageView platform24 = (ImageView)findViewById(R.id.plat2C24);
        final ImageView platform25 = (ImageView)findViewById(R.id.plat2C25);
        final ImageView platform26 = (ImageView)findViewById(R.id.plat2C26);
        final ImageView floater1 = (ImageView)findViewById(R.id.floater2C1);
        final ImageView floater2 = (ImageView)findViewById(R.id.floater2C2);
        final ImageView floater3 = (ImageView)findViewById(R.id.floater2C3);
        final ImageView floater4 = (ImageView)findViewById(R.id.floater2C4);
        final ImageView floater5 = (ImageView)findViewById(R.id.floater2C5);
        final ImageView slider1 = (ImageView)findViewById(R.id.sliderH2C1);
        final ImageView slider2 = (ImageView)findViewById(R.id.sliderH2C2);
        final ImageView slider3 = (ImageView)findViewById(R.id.sliderH2C3);
        final ImageView slider4 = (ImageView)findViewById(R.id.sliderH2C4);
        final ImageView slider5 = (ImageView)findViewById(R.id.sliderH2C5);
        final ImageView slider6 = (ImageView)findViewById(R.id.sliderH2C6);
        final ImageView verticalSlider4 = (ImageView)findViewById(R.id.sliderV2C4);
        final ImageView verticalSlider5 = (ImageView)findViewById(R.id.sliderV2C5);
        final ImageView verticalSlider6 = (ImageView)findViewById(R.id.sliderV2C6);
        final ImageView verticalSlider7 = (ImageView)findViewById(R.id.sliderV2C7);
        final ImageView diamond1 = (ImageView)findViewById(R.id.d2C1);
        final ImageView diamond2 = (ImageView)findViewById(R.id.d2C2);
        final ImageView diamond3 = (ImageView)findViewById(R.id.d2C3);
        final ImageView diamond4 = (ImageView)findViewById(R.id.d2C4);
        final ImageView diamond5 = (ImageView)findViewById(R.id.d2C5);
        final ImageView diamond6 = (ImageView)findViewById(R.id.d2C6);
        final ImageView diamond7 = (ImageView)findViewById(R.id.d2C7);
        final ImageView diamond8 = (ImageView)findViewById(R.id.d2C8);
        final ImageView diamond9 = (ImageView)findViewById(R.id.d2C9);
        final ImageView diamond10 = (ImageView)findViewById(R.id.d2C10);
        final ImageView diamond11 = (ImageView)findViewById(R.id.d2C11);
        final ImageView diamond12 = (ImageView)findViewById(R.id.d2C12);
        final ImageView diamond13 = (ImageView)findViewById(R.id.d2C13);
        final ImageView diamond14 = (ImageView)findViewById(R.id.d2C14);
        final ImageView diamond15 = (ImageView)findViewById(R.id.d2C15);
        final ImageView diamond16 = (ImageView)findViewById(R.id.d2C16);
        // The list and its length, 16, are both passed to diamondCollectionFunction every tick.
        final ImageView[] diamondsList = new ImageView[]{diamond1,diamond2,diamond3,diamond4,diamond5,diamond6,
                diamond7,diamond8,diamond9,diamond10,diamond11,diamond12,diamond13,diamond14,diamond15,diamond16};
        final ImageView checkPoint = (ImageView)findViewById(R.id.checkPoint2C1);

        //the platforms jackson can stand on
        final ImageView[] platformList = new ImageView[]{platform1,platform2,platform3,platform4,platform5,platform6,
                platform7,platform8,platform10,platform11,platform12,platform13,platform14,platform15,platform16,platform17,platform18,
                platform19,platform20,platform21,platform22,platform23,platform24,platform25,floater1,floater2,floater3,floater4,floater5};
        final ImageView bounds = (ImageView)findViewById(R.id.bounds2C1);

        final ImageView leftControl = findViewById(R.id.leftControl);
        leftControl.setAlpha(.5f);
        final ImageView rightControl = findViewById(R.id.rightControl);
        rightControl.setAlpha(.5f);
        final ImageView jumpControl = findViewById(R.id.jumpControl);
        jumpControl.setAlpha(.5f);

        final ImageView jackson = (ImageView)findViewById(R.id.jackson);
        final ImageView bottomIn = (ImageView)findViewById(R.id.bottomIn2C1);
        final ImageView topIn = (ImageView)findViewById(R.id.topIn2C1);

        final ImageView life2 = findViewById(R.id.life2);
        final ImageView life3 = findViewById(R.id.life3);
        final ImageView life4 = findViewById(R.id.life4);

        // The stored progress number, read and raised only on a win.
        final SharedPreferences onLockLevel = getSharedPreferences("progress", Context.MODE_PRIVATE);
        final SharedPreferences.Editor unlock = onLockLevel.edit();

        final ImageView portal = (ImageView)findViewById(R.id.portal);
        portal.setAlpha(0f);

        portalSound = MediaPlayer.create(inComputerLevelTwo.this, R.raw.portal_sound);
        portalSound.setVolume(2,2);

        owSound = MediaPlayer.create(inComputerLevelTwo.this, R.raw.screeming_sound_for_jackson);
        // Quieter than the other sounds, and started on each counted hit.
        owSound.setVolume(.2f,.2f);

        //scale every view of the level to the screen size
        final ImageView lifeOne = findViewById(R.id.life1);
        final ImageView center = (ImageView)findViewById(R.id.center);
        // The screen width is the single scaling input; the list below and score are adjusted
        // against it once, before the loop starts.
        int scaler = resizer.getScreenWidth();
        ImageView[] resizerList = new ImageView[] {checkPoint,center,bounds,platform1,platform2,platform3,platform4,platform5,platform6,platform7,
                platform8,bottomIn,topIn,platform10,platform11,platform12,platform13,platform14,platform15,platform16,platform17,
                platform18,platform19,platform20,platform21,platform22,platform23,platform24,platform25,platform26,
                diamond1,diamond2,diamond3,diamond4,diamond5,diamond6,diamond7,diamond8,diamond9,diamond10,diamond11,
                diamond12,diamond13,diamond14,diamond15,diamond16,floater1,floater2,floater3,floater4,floater5,slider1,
                slider2,slider3,slider4,slider5,slider6,verticalSlider4,verticalSlider5,verticalSlider6,verticalSlider7,pauseButton,playButton,restartButton,
                backToLevelsButton,leftControl,rightControl,jumpControl,lifeOne,life2,life3,life4,portal,jackson,popUpBar,darkenTheScreen};
        resizer.resizeTopMargin(scaler,resizerList,score);

        // millisInFuture and countDownInterval are both 10 ms, so each run gives a tick and then
        // onFinish, which starts the same timer again while healthAmount is above zero; that chain
        // is the frame loop.
        gameLoop = new CountDownTimer(10, 10){

            //the boolean to check for the animation
            boolean lostALife = false;
            float yPosKeep = 0f;
            float xPosKeep = 0f;

            public void onTick(long millisUntilFinished){

                // Because the menu is re-shown on every paused tick, returning after onPause also
                // brings up the menu.
                if (!isPlaying) {

                    popUpBar.setAlpha(1f);
                    backToLevelsButton.setAlpha(1f);
                    playButton.setAlpha(1f);
                    restartButton.setAlpha(1f);
                    darkenTheScreen.setAlpha(1f);
                    score.setAlpha(1f);

                }

                if (isPlaying) {

                    // Three phases follow: normal play while lostALife is false; the losing spin
                    // while jackson's alpha is not 1 (0.9 after a hit) and the lose animation
                    // reports unfinished; otherwise the respawn, which sets alpha to 1 so later
                    // ticks stay in that branch until respawningJackson returns true.
                    if (!lostALife) {

                        //update the checkpoint and move jackson with the controls
                        firstInteractor.checkPoint(checkPoint, jackson);

                        boolean rightControled = levelFunctions.rightControl(rightControl);
                        boolean leftControled = levelFunctions.leftControl(leftControl);
                        boolean jumpControled = levelFunctions.jumpControl(jumpControl);
                        // Controls are sampled fresh each tick and handed with platformList to
                        // levelBasics; they have no effect during the lose and respawn phases.
                        levelFunctions.levelBasics(jackson, platformList, leftControled, rightControled, jumpControled);

                    } else if (lostALife && jackson.getAlpha() != 1 && !animationHelper.lostALifeAnime(jackson)) {

                        //spin jackson into the losing portal
                        jackson.setRotation(jackson.getRotation() - 10);
                        // The portal turns 12 degrees per tick against jackson's 10, and jackson
                        // is pinned at the position saved at the hit, so he spins in place.
                        portal.setRotation(portal.getRotation() - 12);

                        // Centres the portal on jackson: with jackson 100 px wide and the portal
                        // 200 px, it sits 50 px up and left of the saved position; the width
                        // halves use integer division.
                        portal.setY(yPosKeep + (jackson.getWidth() / 2) - (portal.getWidth() / 2));
                        portal.setX(xPosKeep + (jackson.getWidth() / 2) - (portal.getWidth() / 2));
                        portal.setBackgroundResource(R.drawable.loseing_portal);
                        portal.setAlpha(1f);

                        jackson.setY(yPosKeep);
                        jackson.setX(xPosKeep);

                    } else {

                        //bring jackson back at the checkpoint through the respawning portal
                        portalSound.start();

                        // The position is read before startAtTheCheckpoint is called, so the
                        // respawn portal is centred on where jackson stood at the start of this
                        // tick.
                        xPosKeep = jackson.getX();
                        yPosKeep = jackson.getY();

                        jackson.setRotation(0);
                        jackson.setAlpha(1f);
                        levelFunctions.startAtTheCheckpoint(jackson, checkPoint);

                        // The checkpoint and floater1 are passed together on every respawn tick.
                        platformInteractorOne.stickTogetherD(checkPoint, floater1);

                        portal.setRotation(portal.getRotation() + 12);

                        portal.setY(yPosKeep + (jackson.getWidth() / 2) - (portal.getWidth() / 2));
                        portal.setX(xPosKeep + (jackson.getWidth() / 2) - (portal.getWidth() / 2));
                        portal.setBackgroundResource(R.drawable.respawning_portal);

                        // Only this call ends the respawn phase; until it returns true the loop
                        // keeps re-entering this branch.
                        if (animationHelper.respawningJackson(jackson)) {

                            lostALife = false;
                            portal.setAlpha(0f);

                        }

                    }

                    // Called on every playing tick, including during the lose and respawn phases;
                    // a true result is treated as the level being won.
                    boolean diamondCollectionFunction = levelFunctions.diamondCollectionFunction(diamondsList, jackson, score, diamondsList.length,diamondSound);

                    // Floaters two and three share bottomIn and platform23, and four and five
                    // share topIn and platform14.
                    platformInteractorOne.floatingPlat(floater1, jackson, bounds, platform26);
                    platformInteractorTwo.floatingPlat(floater2, jackson, bottomIn, platform23);
                    platformInteractorThree.floatingPlat(floater3, jackson, bottomIn, platform23);
                    platformInteractorFour.floatingPlat(floater4, jackson, topIn, platform14);
                    platformInteractorFive.floatingPlat(floater5, jackson, topIn, platform14);

                    // Enemy steps scale with jackson's size after integer division, so a 100 px
                    // jackson gives 12 for the sliders and 6 for the spiked blocks.
                    float sliderAdjust = (jackson.getWidth() / 8);
                    float spikeBlockStep = (jackson.getWidth() / 15);

                    // All ten enemies are stepped on every playing tick, even while a life is
                    // being lost, and each returns true when it reports a hit on jackson.
                    boolean enemySlider1 = platformInteractorOne.simpleEnemy(slider1,jackson,bounds,platform1,sliderAdjust,false);
                    boolean enemySlider2 = platformInteractorTwo.simpleEnemy(slider2,jackson,bounds,platform1,sliderAdjust,false);
                    boolean enemySlider3 = platformInteractorThree.simpleEnemy(slider3,jackson,bounds,platform1,sliderAdjust,false);
                    boolean enemySlider4 = platformInteractorFour.simpleEnemy(slider4,jackson,bounds,platform1,sliderAdjust,false);
                    boolean enemySlider5 = platformInteractorFive.simpleEnemy(slider5,jackson,bounds,platform1,sliderAdjust,false);
                    boolean enemySlider6 = platformInteractorSix.simpleEnemy(slider6,jackson,bounds,platform1,sliderAdjust,false);
                    boolean enemySlider7 = fifthInteractor.twoSpikedBlock(verticalSlider4, jackson, platform3, platform4, platform1, spikeBlockStep);
                    boolean enemySlider8 = sixthInteractor.twoSpikedBlock(verticalSlider5, jackson, platform3, platform4, platform1, spikeBlockStep);
                    boolean enemySlider9 = seventhInteractor.twoSpikedBlock(verticalSlider6, jackson, platform3, platform4, platform1, spikeBlockStep);
                    boolean enemySlider10 = eighthInteractor.twoSpikedBlock(verticalSlider7, jackson, platform3, platform4, platform1, spikeBlockStep);


                    // The !lostALife guard makes a hit count only once: further hits during the
                    // spin and respawn are ignored until respawningJackson clears the flag.
                    if(!lostALife && (enemySlider1||enemySlider2||enemySlider3||enemySlider4||enemySlider5||enemySlider6||enemySlider7||enemySlider8||enemySlider9||enemySlider10)){

                        owSound.start();

                        lostALife = true;
                        // Any alpha other than 1 routes the following ticks into the losing-spin
                        // branch.
                        jackson.setAlpha(.9f);

                        xPosKeep = jackson.getX();
                        yPosKeep = jackson.getY();
                        life4.setAlpha(0f);

                        // Starting from four, the first hit takes healthAmount to 3 and hides
                        // life4, the second hides life3 and the third life2; the fourth reaches 0,
                        // which the loss check below handles.
                        healthAmount--;
                        if(healthAmount == 3){
                            life4.setAlpha(0f);
                        } else if (healthAmount == 2){
                            life3.setAlpha(0f);
                        } else if (healthAmount == 1){
                            life2.setAlpha(0f);
                        }

                    }

                    // isPlaying is set false so no further logic runs before finish() takes
                    // effect.
                    if (diamondCollectionFunction) {

                        Intent intent = new Intent(inComputerLevelTwo.this, winningFace.class);
                        startActivity(intent);
                        changeLevel.putInt("levelSwap", 18);
                        changeLevel.apply();

                        isPlaying = false;

                        diamondSound.release();
                        // Progress is raised from 17 to 18 only when it is exactly 17, so a stored
                        // value above 17 is kept.
                        if(onLockLevel.getInt("progress",0) == 17){

                            unlock.putInt("progress",18);
                            unlock.commit();

                        }

                        finish();

                    }

                    //checks for the health screen
                    if (healthAmount == 0) {

                        // This runs on the tick where health reaches 0; onFinish then finishes the
                        // activity instead of restarting the timer.
                        changeLevel.putInt("levelSwap", 18);
                        changeLevel.commit();

                        Intent intent = new Intent(inComputerLevelTwo.this, losingScreen.class);
                        startActivity(intent);

                    }

                }

            }

            public void onFinish() {

                // Restarting from onFinish is what keeps the loop going; at zero health the chain
                // ends and the activity closes.
                if(healthAmount > 0) {

                    gameLoop.start();

                } else {

                    finish();
                    diamondSound.release();

                }

            }

        }.start();

    }

    /**
     * Only pauses the game and frees the music; the timer keeps running, and because isPlaying
     * stays false the menu shows until play is pressed.
     */
    public void onPause(){
        isPlaying = false;
        codeMusic.release();
        super.onPause();
    }

    /**
     * Neither the game nor the music resumes here; the player has to press play, which creates a
     * new music player.
     */
    public void onResume(){
        super.onResume();
    }

    @Override
    protected void onDestroy(){
        // Cancelling first stops onFinish from restarting the timer and stops further ticks from
        // starting the sounds released below.
        gameLoop.cancel();
        portalSound.release();
        owSound.release();
        super.onDestroy();
    }

}
