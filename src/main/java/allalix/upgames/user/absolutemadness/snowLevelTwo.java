/*
 * Runs one snowy platform level: it wires up the pause menu, music and sounds, scales every view
 * to the screen, then drives play with a 10 ms CountDownTimer whose onFinish restarts it while any
 * health remains. Each tick moves the falling snow, reads the on-screen controls, moves jackson
 * through levelFunctions, collects diamonds and tests snowballs and falls, which cost a life. A
 * lost life plays a spin-and-portal animation and respawns jackson at the furthest checkpoint
 * reached. The isPlaying flag is shared by the touch handlers, onPause and the tick, and the tick
 * skips all game logic while it is false. Collecting every diamond opens the winning screen and
 * unlocks progress; reaching zero health opens the losing screen.
 */
package allalix.upgames.user.absolutemadness;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

//activity

public class snowLevelTwo extends AppCompatActivity {

    //objects and variables I need;

    resizingTheGame resizer = new resizingTheGame();
    /**
     * Restarted from its own onFinish while healthAmount is above zero, and cancelled in onDestroy
     * so no tick runs after the activity is gone.
     */
    CountDownTimer gameLoop;
    /**
     * Each snowball gets its own interaction object. interaction1 to interaction3 are also given
     * the three checkpoints, so each of those serves one checkpoint and one snowball.
     */
    thingsToInteractWith interaction0 = new thingsToInteractWith();
    thingsToInteractWith interaction1 = new thingsToInteractWith();
    thingsToInteractWith interaction2 = new thingsToInteractWith();
    thingsToInteractWith interaction3 = new thingsToInteractWith();
    thingsToInteractWith interaction4 = new thingsToInteractWith();
    thingsToInteractWith interaction5 = new thingsToInteractWith();
    thingsToInteractWith interaction6 = new thingsToInteractWith();
    thingsToInteractWith interaction7 = new thingsToInteractWith();
    thingsToInteractWith interaction8 = new thingsToInteractWith();
    thingsToInteractWith interaction9 = new thingsToInteractWith();
    thingsToInteractWith interaction10 = new thingsToInteractWith();
    animations animator = new animations();
    thingsToInteractWith interaction11 = new thingsToInteractWith();
    /**
     * Starts at 4, one per life icon. Hits at 4, 3 and 2 hide life4, life3 and life2 in turn. At 0
     * the losing screen opens and onFinish stops restarting the loop.
     */
    int healthAmount = 4;
    /**
     * Released whenever the game pauses, so the play button builds a new player instead of
     * restarting this one.
     */
    MediaPlayer winterMusic;
    MediaPlayer portalSound, owSound;
    /**
     * The checkpoint flags latch true once reached and are never cleared here; respawn prefers the
     * highest. isPlaying starts true and gates all game logic in the tick.
     */
    boolean saveCheck1, saveCheck2, saveCheck3, isPlaying = true;
    /**
     * Y of snowFall1 as laid out; used as the wrap-around reference for all three snow images.
     */
    float snowStartPos;
    @NonNull
    basicFunctionsForTheLevels levelFunctions = new basicFunctionsForTheLevels();

    //main part of the activity

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_snow_level_two);

        //reference to share preferences

        SharedPreferences swapLevels = getSharedPreferences("platform_jackson_game_up",Context.MODE_PRIVATE);
        // Editor for the level preferences; both the win and the loss write levelSwap = 6 through
        // it.
        final SharedPreferences.Editor changeLevel = swapLevels.edit();


        //reference to my ui then my pop up menu

        final TextView score = (TextView) findViewById(R.id.score);
        // Released when leaving through the back or restart buttons, on a win, and when the loop
        // ends at zero health.
        final MediaPlayer diamondSound = MediaPlayer.create(this, R.raw.great_diamond_sound);
        // The score is only visible together with the pause menu.
        score.setAlpha(0);

        final ImageView darkenTheScreen = (ImageView) findViewById(R.id.darkenTheScreen);
        darkenTheScreen.setAlpha(0f);

        winterMusic = MediaPlayer.create(this,R.raw.winter_music);
        winterMusic.setLooping(true);
        winterMusic.start();

        final ImageView popUpBar = (ImageView) findViewById(R.id.popUpBar);
        popUpBar.setAlpha(0f);

        final ImageView playButton = (ImageView) findViewById(R.id.playButton);
        playButton.setAlpha(0f);
        final ImageView restartButton = (ImageView) findViewById(R.id.restartButton);
        restartButton.setAlpha(0f);
        final ImageView backToLevelsButton = (ImageView) findViewById(R.id.backToLevelsButton);
        backToLevelsButton.setAlpha(0f);

        //the pop up menu stays hidden until the pause button is pressed

        final ImageView pauseButton = (ImageView) findViewById(R.id.puaseButton);
        // Every button here dips by a tenth of its width on press and rises back on release, for a
        // pressed look. Because getWidth() is an int, a width of 85 gives an 8 px shift.
        pauseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    pauseButton.setY(pauseButton.getY()+(pauseButton.getWidth()/10));
                } else if(event.getAction() == MotionEvent.ACTION_UP){
                    pauseButton.setY(pauseButton.getY()-(pauseButton.getWidth()/10));
                    // Clearing isPlaying halts game logic in the tick, and the tick re-shows the
                    // menu every time while paused.
                    isPlaying = false;
                    popUpBar.setAlpha(1f);
                    // The player is released, not paused, so resuming depends on the play button
                    // creating a fresh one.
                    winterMusic.release();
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
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    playButton.setY(playButton.getY()+(playButton.getWidth()/10));
                } else if(event.getAction() == MotionEvent.ACTION_UP) {
                    playButton.setY(playButton.getY() - (playButton.getWidth() / 10));
                    // Views with alpha 0 still receive touches, so the button acts only while the
                    // menu is showing.
                    if (playButton.getAlpha() == 1) {
                        winterMusic = MediaPlayer.create(snowLevelTwo.this,R.raw.winter_music);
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
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    backToLevelsButton.setY(backToLevelsButton.getY()+(backToLevelsButton.getWidth()/10));
                } else if(event.getAction() == MotionEvent.ACTION_UP) {
                    // Same visibility guard as the play button; without it a touch on the hidden
                    // button would leave the level.
                    if (playButton.getAlpha() == 1) {
                        finish();
                        Intent intent = new Intent (snowLevelTwo.this, levelSelector.class);
                        startActivity(intent);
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
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    restartButton.setY(restartButton.getY()+(restartButton.getWidth()/10));
                } else if(event.getAction() == MotionEvent.ACTION_UP) {
                    restartButton.setY(restartButton.getY()-(restartButton.getWidth()/10));
                    // Starting a new snowLevelTwo gives a fresh instance, so health returns to 4
                    // and all checkpoint flags are false.
                    if (playButton.getAlpha() == 1) {
                        finish();
                        Intent intent = new Intent(snowLevelTwo.this, snowLevelTwo.class);
                        startActivity(intent);
                        diamondSound.release();
                    }
                }
                return true;
            }
        });

        //creating the layout object basically and assigning each object the being a separiant type of object type; in this case
        //imageview pretty much just got to match with from the xml type of a separiant object i created a list for platfroms which
        //is going to be used to house the collistion detector in to the interaction object class

        //also need other objects which will be used in the game

        ImageView jackson = (ImageView) findViewById(R.id.jackson);
        ImageView snowBall1 = (ImageView) findViewById(R.id.snowBall1);
        ImageView snowBall2 = (ImageView) findViewById(R.id.snowBall2);
        ImageView snowBall3 = (ImageView) findViewById(R.id.snowBall3);
        ImageView snowBall4 = (ImageView) findViewById(R.id.snowBall4);
        ImageView snowBall5 = (ImageView) findViewById(R.id.snowBall5);
        ImageView snowBall6 = (ImageView) findViewById(R.id.snowBall6);
        ImageView snowBall7 = (ImageView) findViewById(R.id.snowBall7);
        ImageView snowBall8 = (ImageView) findViewById(R.id.snowBall8);
        ImageView snowBall9 = (ImageView) findViewById(R.id.snowBall9);
        ImageView snowBall10 = (ImageView) findViewById(R.id.snowBall10);
        ImageView snowBall12 = (ImageView) findViewById(R.id.snowBall12);
        ImageView leftControl = (ImageView) findViewById(R.id.leftControl);
        leftControl.setAlpha(0.7F);
        ImageView rightControl = (ImageView) findViewById(R.id.rightControl);
        rightControl.setAlpha(0.7F);
        ImageView jumpControl = (ImageView) findViewById(R.id.jumpControl);
        jumpControl.setAlpha(0.7F);
        ImageView bigPlat1 = (ImageView) findViewById(R.id.bigPlat1);
        ImageView bigPlat2 = (ImageView) findViewById(R.id.bigPlat2);
        ImageView bigPlat3 = (ImageView) findViewById(R.id.bigPlat3);
        ImageView bigPlat4 = (ImageView) findViewById(R.id.bigPlat4);
        ImageView bigPlat5 = (ImageView) findViewById(R.id.bigPlat5);
        ImageView bigPlat6 = (ImageView) findViewById(R.id.bigPlat6);
        ImageView plat1 = (ImageView) findViewById(R.id.plat1);
        ImageView plat3 = (ImageView) findViewById(R.id.plat3);
        ImageView plat4 = (ImageView) findViewById(R.id.plat4);
        ImageView plat5 = (ImageView) findViewById(R.id.plat5);
        ImageView plat6 = (ImageView) findViewById(R.id.plat6);
        ImageView plat7 = (ImageView) findViewById(R.id.plat7);
        ImageView plat8 = (ImageView) findViewById(R.id.plat8);
        ImageView plat9 = (ImageView) findViewById(R.id.plat9);
        ImageView plat10 = (ImageView) findViewById(R.id.plat10);
        ImageView plat11 = (ImageView) findViewById(R.id.plat11);
        ImageView plat12 = (ImageView) findViewById(R.id.plat12);
        ImageView plat13 = (ImageView) findViewById(R.id.plat13);
        ImageView box1 = (ImageView) findViewById(R.id.box1);
        ImageView box2 = (ImageView) findViewById(R.id.box2);
        ImageView box3 = (ImageView) findViewById(R.id.box3);
        ImageView box4 = (ImageView) findViewById(R.id.box4);
        ImageView box5 = (ImageView) findViewById(R.id.box5);
        ImageView box6 = (ImageView) findViewById(R.id.box6);

        // Solid surfaces, boxes included, used for jackson's movement and the snowball checks.
        final ImageView [] platformsList = {bigPlat1,bigPlat2,bigPlat3,bigPlat4,bigPlat5,bigPlat6,plat1,plat3,plat4,plat5,plat6
                ,plat7,plat8,plat9,plat10,plat11,plat12,plat13,box1,box2,box3,box4,box5,box6};

        ImageView life4 = (ImageView) findViewById(R.id.life4);
        ImageView life3 = (ImageView) findViewById(R.id.life3);
        ImageView life2 = (ImageView) findViewById(R.id.life2);
        final ImageView snowFall1 = (ImageView) findViewById(R.id.fallingSnow1);
        final ImageView snowFall2 = (ImageView) findViewById(R.id.fallingSnow2);
        final ImageView snowFall3 = (ImageView) findViewById(R.id.fallingSnow3);

        ImageView d1 = (ImageView) findViewById(R.id.d1);
        ImageView d2 = (ImageView) findViewById(R.id.d2);
        ImageView d3 = (ImageView) findViewById(R.id.d3);
        ImageView d4 = (ImageView) findViewById(R.id.d4);
        ImageView d5 = (ImageView) findViewById(R.id.d5);
        ImageView d6 = (ImageView) findViewById(R.id.d6);
        ImageView d7 = (ImageView) findViewById(R.id.d7);
        ImageView d8 = (ImageView) findViewById(R.id.d8);
        ImageView d9 = (ImageView) findViewById(R.id.d9);
        ImageView d10 = (ImageView) findViewById(R.id.d10);

        // The array length is passed as the number of diamonds needed to win.
        final ImageView[] diamondList = {d1,d2,d3,d4,d5,d6,d7,d8,d9,d10};

        final ImageView check1 = (ImageView) findViewById(R.id.checkPoint1);
        final ImageView check2 = (ImageView) findViewById(R.id.checkPoint2);
        final ImageView check3 = (ImageView) findViewById(R.id.checkPoint3);

        //storing the snow objects starting position here

        snowStartPos = snowFall1.getY();

        //respawning objects

        SharedPreferences getLevel = getSharedPreferences("progress",Context.MODE_PRIVATE);
        // Editor for overall progress, written only on a win.
        final SharedPreferences.Editor unlock = getLevel.edit();

        ImageView portal = (ImageView) findViewById(R.id.portal);
        portal.setAlpha(0F);
        portalSound = MediaPlayer.create(this,R.raw.portal_sound);
        portalSound.setVolume(2,2);
        owSound = MediaPlayer.create(this,R.raw.screeming_sound_for_jackson);
        owSound.setVolume(0.2f,0.2f);

        ImageView life1 = (ImageView)  findViewById(R.id.life1);

        // Every listed view and the score are passed to the resizer together with the screen width
        // it reports.
        int screenWidth = resizer.getScreenWidth();
        ImageView [] viewsToResize = {check1,check2,check3,snowFall1,snowFall2,snowFall3,bigPlat1,bigPlat2,bigPlat3,bigPlat4,bigPlat5,bigPlat6,plat1,plat3,plat4,plat5,plat6
                ,plat7,plat8,plat9,plat10,plat11,plat12,plat13,box1,box2,box3,box4,box5,box6,snowBall1,snowBall2,snowBall3,snowBall4
                ,snowBall5,snowBall6,snowBall7,snowBall8,snowBall9,snowBall10,snowBall12,d1,d2,d3,d4,d5,d6,d7,d8,d9,d10,pauseButton,playButton,
                restartButton,backToLevelsButton,leftControl,rightControl,jumpControl,life1,life2,life3,life4,portal,jackson,popUpBar,darkenTheScreen};

        resizer.resizeTopMargin(screenWidth,viewsToResize,score);

        //the game loop inside of the countdowntimer class. it runs every ten milliseconds and restarts itself
        //to keep the game up to date and running

        gameLoop =  new CountDownTimer(10, 10) {

            //variables i need to functions in later

            boolean lostALife = false;
            // Jackson's position at the moment of a hit, held so the death animation pins him and
            // the portal in place.
            float yPosKeep = 0, xPosKeep = 0;

            @Override
            public void onTick(long millisUntilFinished) {

                //going to start by checking for the pop up screen being activated so the players get the option to go back to the main menu

                if(!isPlaying) {
                    // Reapplied on every tick while paused, keeping the menu up even after
                    // onPause.
                    popUpBar.setAlpha(1f);
                    backToLevelsButton.setAlpha(1f);
                    playButton.setAlpha(1f);
                    restartButton.setAlpha(1f);
                    darkenTheScreen.setAlpha(1f);
                    score.setAlpha(1);
                }

                if(isPlaying) {

                    // Normal play runs only while no life is being lost. The snowball checks and
                    // the health test further down run on every tick either way.
                    if (!lostALife) {
                        // Speed is snowFall1's width over 300 in integer math, shared by all three
                        // images. A width of 600 moves them 2 px per tick; a width under 300 gives
                        // 0 and the snow stands still.
                        snowFall1.setY(snowFall1.getY() + (snowFall1.getWidth() / 300));
                        snowFall2.setY(snowFall2.getY() + (snowFall1.getWidth() / 300));
                        snowFall3.setY(snowFall3.getY() + (snowFall1.getWidth() / 300));


                        // Once an image has slid one full height below the start line it jumps to
                        // just above the top. With start 0 and height 1000, reaching y 1000 resets
                        // it to -1000.
                        if (snowFall2.getY() >= snowStartPos + snowFall2.getHeight()) {
                            snowFall2.setY(0 - snowFall2.getHeight());
                        }
                        if (snowFall1.getY() >= snowStartPos + snowFall1.getHeight()) {
                            snowFall1.setY(0 - snowFall1.getHeight());
                        }
                        if (snowFall3.getY() >= snowStartPos + snowFall3.getHeight()) {
                            snowFall3.setY(0 - snowFall3.getHeight());
                        }


                        //checking whether jackson reached any of the checkpoints

                        boolean checkPoint = interaction1.checkPoint(check1, jackson);
                        boolean checkPoint1 = interaction2.checkPoint(check2, jackson);
                        boolean checkPoint2 = interaction3.checkPoint(check3, jackson);

                        //controls

                        boolean rightControl1 = levelFunctions.rightControl(rightControl);
                        boolean leftControl1 = levelFunctions.leftControl(leftControl);

                        //jump button

                        Boolean jumpPressed = levelFunctions.jumpControl(jumpControl);

                        //lets jackson fall and move, given the main player, the platform list and the values of the controls

                        levelFunctions.levelBasics(jackson, platformsList, leftControl1, rightControl1, jumpPressed);

                        //once all the diamonds are collected the level is won and the next level gets unlocked

                        if (levelFunctions.diamondCollectionFunction(diamondList, jackson, score, diamondList.length, diamondSound)) {

                            Intent intent = new Intent(snowLevelTwo.this, winningFace.class);
                            startActivity(intent);
                            changeLevel.putInt("levelSwap", 6);
                            changeLevel.apply();
                            isPlaying = false;
                            diamondSound.release();

                            // Progress becomes 6 only when it is exactly 5. Any other stored
                            // value, including a missing one read as 0, is left as it is.
                            if (getLevel.getInt("progress", 0) == 5) {
                                unlock.putInt("progress", 6);

                                unlock.commit();
                            }
                            finish();
                        }

                        // Flags only ever switch on, so reaching an earlier checkpoint later never
                        // loses a further one.
                        if (checkPoint) saveCheck1 = true;
                        if (checkPoint1) saveCheck2 = true;
                        if (checkPoint2) saveCheck3 = true;
                    } else if(lostALife && jackson.getAlpha() != 1 && !animator.lostALifeAnime(jackson)) {
                        jackson.setRotation(jackson.getRotation()-10);
                        portal.setRotation(portal.getRotation()-12);
                        portal.setY(yPosKeep+(jackson.getWidth()/2)-(portal.getWidth()/2));
                        portal.setX(xPosKeep+(jackson.getWidth()/2)-(portal.getWidth()/2));
                        portal.setBackgroundResource(R.drawable.loseing_portal);
                        portal.setAlpha(1f);
                        // Holding jackson at the hit position stops movement code elsewhere from
                        // shifting him mid-animation.
                        jackson.setY(yPosKeep);
                        jackson.setX(xPosKeep);

                    }
                    else {
                        // Respawn: reached once a life is lost and either alpha is back to 1 or
                        // lostALifeAnime returns true. Setting alpha to 1 keeps later ticks in
                        // this branch until respawningJackson reports done.
                        portalSound.start();
                        xPosKeep = jackson.getX();
                        yPosKeep = jackson.getY();
                        jackson.setRotation(0);
                        jackson.setAlpha(1F);

                        // The furthest checkpoint wins: 3, then 2, then 1. With none reached,
                        // jackson respawns where he already is.
                        if(saveCheck3) {
                            levelFunctions.startAtTheCheckpoint(jackson,check3);
                        } else if(saveCheck2) {
                            levelFunctions.startAtTheCheckpoint(jackson,check2);
                        } else if(saveCheck1)
                        {
                            levelFunctions.startAtTheCheckpoint(jackson,check1);
                        }
                        portal.setRotation(portal.getRotation()+12);
                        portal.setY(yPosKeep+(jackson.getWidth()/2)-(portal.getWidth()/2));
                        portal.setX(xPosKeep+(jackson.getWidth()/2)-(portal.getWidth()/2));
                        portal.setBackgroundResource(R.drawable.respawning_portal);

                        // Only a finished respawn ends the lost-life state and hides the portal,
                        // letting normal play resume.
                        if (animator.respawningJackson(jackson)) {
                            lostALife = false;
                            portal.setAlpha(0F);
                        }

                    }
                    // Every snowball is checked on each playing tick, even during death or
                    // respawn. The snowBall and snowBallleftL variants are used on different
                    // snowballs, and plat12 and plat3 are passed to all of them.
                    boolean snowBall = interaction0.snowBall(snowBall1, jackson, platformsList, plat12, plat3);

                    boolean snowBallleftL = interaction1.snowBallleftL(snowBall2, jackson, platformsList, plat12, plat3);

                    boolean snowBall11 = interaction2.snowBall(snowBall3, jackson, platformsList, plat12, plat3);

                    boolean snowBall13 = interaction3.snowBall(snowBall4, jackson, platformsList, plat12, plat3);

                    boolean snowBallleftL1 = interaction4.snowBallleftL(snowBall5, jackson, platformsList, plat12, plat3);

                    boolean snowBall14 = interaction5.snowBall(snowBall6, jackson, platformsList, plat12, plat3);

                    boolean snowBallleftL2 = interaction6.snowBallleftL(snowBall7, jackson, platformsList, plat12, plat3);

                    boolean snowBall15 = interaction7.snowBall(snowBall8, jackson, platformsList, plat12, plat3);

                    boolean snowBall16 = interaction8.snowBall(snowBall9, jackson, platformsList, plat12, plat3);

                    boolean snowBallleftL3 = interaction9.snowBallleftL(snowBall10, jackson, platformsList, plat12, plat3);

                    boolean snowBallleftL4 = interaction11.snowBallleftL(snowBall12, jackson, platformsList, plat12, plat3);

                    // Besides the snowballs, falling counts as a hit: more than two plat3 widths
                    // below plat3. With plat3 100 px wide, that is 200 px below its top. A hit
                    // counts once: not again while the death spin holds jackson below the line or
                    // a snowball rolls over him during the respawn.
                    if (!lostALife && (snowBall || snowBallleftL || snowBall11 || snowBall13 || snowBallleftL1 || snowBall14 || snowBallleftL2 || snowBall15 || snowBall16 || snowBallleftL3 || snowBallleftL4 || jackson.getY()-(plat3.getWidth()*2) > plat3.getY())) {
                        // Alpha 0.9 marks the death state, so the next tick enters the spin
                        // branch, whose test needs alpha other than 1.
                        owSound.start();
                        lostALife = true;
                        jackson.setAlpha(0.9F);
                        xPosKeep = jackson.getX();
                        yPosKeep = jackson.getY();
                        // life1 is never hidden here; the fourth hit ends the level instead.
                        healthAmount = healthAmount - 1;

                        if (healthAmount == 3) {
                            life4.setAlpha(0F);
                        } else if (healthAmount == 2) {
                            life3.setAlpha(0F);
                        } else if (healthAmount == 1) {
                            life2.setAlpha(0F);
                        }

                    }

                    // At zero health onFinish does not restart the timer and finishes the
                    // activity, so the losing screen is started from this final tick.
                    if (healthAmount == 0) {

                        changeLevel.putInt("levelSwap", 6);
                        changeLevel.commit();
                        Intent intent = new Intent(snowLevelTwo.this, losingScreen.class);
                        startActivity(intent);
                    }
                }
            }

            //restarts the loop while jackson still has lives, otherwise closes the level

            @Override
            public void onFinish() {
                // CountDownTimer(10, 10) finishes almost at once, so restarting it here is what
                // keeps the loop running.
                if (healthAmount > 0) {
                    gameLoop.start();
                }
                else {
                    finish();
                    diamondSound.release();
                }
            }
        }.start();
    }

    @Override
    public void onPause(){
        // onResume adds nothing, so after returning the level stays paused until the play button
        // is pressed.
        isPlaying = false;
        winterMusic.release();
        super.onPause();
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    protected void onDestroy(){
        // Cancelling first stops onFinish from restarting the loop after the activity is
        // destroyed, before the sound players are freed.
        gameLoop.cancel();
        portalSound.release();
        owSound.release();
        super.onDestroy();
    }
}
