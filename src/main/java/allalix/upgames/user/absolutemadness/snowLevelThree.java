package allalix.upgames.user.absolutemadness;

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

/**
 * Screen for the third snow level. A chain of short CountDownTimer runs drives the game: each tick
 * reads the controls, moves jackson, checks the hazards, runs the death or respawn animation and
 * decides win or loss.
 */
public class snowLevelThree extends AppCompatActivity {

    resizingTheGame resizer = new resizingTheGame();
    @NonNull basicFunctionsForTheLevels basicFunctions = new basicFunctionsForTheLevels();
    @NonNull thingsToInteractWith interactionOne = new thingsToInteractWith();
    @NonNull thingsToInteractWith interactionTwo = new thingsToInteractWith();
    @NonNull thingsToInteractWith interactionThree = new thingsToInteractWith();
    @NonNull thingsToInteractWith interactionFour = new thingsToInteractWith();
    @NonNull thingsToInteractWith interactionFive = new thingsToInteractWith();
    @NonNull thingsToInteractWith interactionSix = new thingsToInteractWith();
    @NonNull thingsToInteractWith interactionSeven = new thingsToInteractWith();
    @NonNull thingsToInteractWith interactionEight = new thingsToInteractWith();
    @NonNull thingsToInteractWith interactionNine = new thingsToInteractWith();

    boolean isPlaying = true;
    animations lifeAnimations = new animations();
    int healthAmount = 4;

    boolean win;
    CountDownTimer gameLoop;
    MediaPlayer winterMusic;
    MediaPlayer portalSound;
    MediaPlayer owSound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);//here we are declaring all the variables for all the game objects
        setContentView(R.layout.activity_snow_level_three);//this is putting the layout on the screen
        ImageView jackson = (ImageView) findViewById(R.id.jackson);//jackson
        MediaPlayer diamondSound = MediaPlayer.create(snowLevelThree.this, R.raw.great_diamond_sound);
        TextView score = (TextView) findViewById(R.id.score);
        // The score is shown only while the pause menu is open.
        score.setAlpha(0);//making the score invisible

        winterMusic = MediaPlayer.create(this, R.raw.winter_music);// Music
        winterMusic.setLooping(true);
        winterMusic.start();

        ImageView darkenTheScreen = (ImageView) findViewById(R.id.darkenTheScreen);//darken the screen
        darkenTheScreen.setAlpha(0f);
        ImageView popUpBar = (ImageView) findViewById(R.id.popUpBar);//popup bar
        popUpBar.setAlpha(0f);
        ImageView playButton = (ImageView) findViewById(R.id.playButton);//play button
        playButton.setAlpha(0f);
        ImageView restartButton = (ImageView) findViewById(R.id.restartButton);//restart button
        restartButton.setAlpha(0f);
        ImageView backToLevelsButton = (ImageView) findViewById(R.id.backToLevelsButton);//back to levels button
        backToLevelsButton.setAlpha(0f);
        ImageView pauseButton = (ImageView) findViewById(R.id.puaseButton);//pause button
        // levelSwap is written to this store on both win and loss. Level unlock progress is kept
        // separately in the "progress" store.
        SharedPreferences flow = getSharedPreferences("platform_jackson_game_up", MODE_PRIVATE); //----- Android Memory
        SharedPreferences.Editor changeLevel = flow.edit();//changing the level
        SharedPreferences settings = getSharedPreferences("DifficultyForLevelOne", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        ImageView life2 = (ImageView) findViewById(R.id.life2);//heart
        ImageView life3 = (ImageView) findViewById(R.id.life3);//heart
        ImageView life4 = (ImageView) findViewById(R.id.life4);//heart

        //The following will check to see whether any of the buttons on the pop up menu has been touched
        pauseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, final MotionEvent event) {
                // Pressing moves the button down by a tenth of its width and releasing moves it
                // back up, which gives a pressed effect. With a width of 95 px the shift is 9 px.
                // The up step must stay equal to the down step or the button drifts.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//on pressed
                    pauseButton.setY(pauseButton.getY() + (pauseButton.getWidth() / 10));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {//on release
                    pauseButton.setY(pauseButton.getY() - (pauseButton.getWidth() / 10));
                    // The music player is released on pause. The play button creates a new one, so
                    // the old instance must not be used again after this.
                    isPlaying = false;
                    winterMusic.release();
                    popUpBar.setAlpha(1f);//turn everything on
                    backToLevelsButton.setAlpha(1f);
                    playButton.setAlpha(1f);
                    restartButton.setAlpha(1f);
                    darkenTheScreen.setAlpha(1f);
                    score.setAlpha(1);

                }
                return true;
            }
        });

        playButton.setOnTouchListener(new View.OnTouchListener() {//play button
            @Override
            public boolean onTouch(View v, final MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    playButton.setY(playButton.getY() + (playButton.getWidth() / 10));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    playButton.setY(playButton.getY() - (playButton.getWidth() / 10));
                    // The menu buttons receive touches even at alpha 0. Their actions only run
                    // while the menu is visible, which is marked by playButton's alpha being 1.
                    if (playButton.getAlpha() == 1) {
                        // A new player is needed here because the earlier one was released on
                        // pause.
                        winterMusic = MediaPlayer.create(snowLevelThree.this, R.raw.winter_music);// Music
                        winterMusic.setLooping(true);
                        winterMusic.start();
                        isPlaying = true;
                        popUpBar.setAlpha(0f);//turn everything off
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

        backToLevelsButton.setOnTouchListener(new View.OnTouchListener() {//back to levels button
            @Override
            public boolean onTouch(View v, final MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    backToLevelsButton.setY(backToLevelsButton.getY() + (backToLevelsButton.getWidth() / 10));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Uses the same visibility check as the play button, so touches on the hidden
                    // button do nothing during play.
                    if (playButton.getAlpha() == 1) {
                        finish();
                        Intent i = new Intent(snowLevelThree.this, levelSelector.class);
                        startActivity(i);
                        diamondSound.release();
                    }
                    backToLevelsButton.setY(backToLevelsButton.getY() - (backToLevelsButton.getWidth() / 10));
                }
                return true;
            }
        });

        restartButton.setOnTouchListener(new View.OnTouchListener() {//restart button
            @Override
            public boolean onTouch(View v, final MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    restartButton.setY(restartButton.getY() + (restartButton.getWidth() / 10));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    restartButton.setY(restartButton.getY() - (restartButton.getWidth() / 10));
                    if (playButton.getAlpha() == 1) {
                        finish();
                        // Restarting starts a new instance of this activity, so health, diamonds
                        // and timer state all start over.
                        Intent i = new Intent(snowLevelThree.this, snowLevelThree.class);
                        startActivity(i);
                        diamondSound.release();
                    }
                }
                return true;
            }
        });

        ImageView platform1 = (ImageView) findViewById(R.id.plat1);//platforms
        ImageView platform2 = (ImageView) findViewById(R.id.plat2);
        ImageView platform3 = (ImageView) findViewById(R.id.plat3);
        ImageView platform4 = (ImageView) findViewById(R.id.plat4);
        ImageView platform5 = (ImageView) findViewById(R.id.plat5);
        ImageView platform6 = (ImageView) findViewById(R.id.plat6);
        ImageView platform7 = (ImageView) findViewById(R.id.plat7);
        ImageView platform8 = (ImageView) findViewById(R.id.plat8);
        ImageView platform9 = (ImageView) findViewById(R.id.plat9);
        ImageView platform10 = (ImageView) findViewById(R.id.plat10);
        ImageView platform11 = (ImageView) findViewById(R.id.plat11);
        ImageView platform12 = (ImageView) findViewById(R.id.plat12);
        ImageView platform13 = (ImageView) findViewById(R.id.plat13);
        ImageView platform14 = (ImageView) findViewById(R.id.plat14);
        ImageView platform15 = (ImageView) findViewById(R.id.plat15);
        ImageView platform16 = (ImageView) findViewById(R.id.plat16);
        ImageView platform17 = (ImageView) findViewById(R.id.plat17);
        ImageView platform18 = (ImageView) findViewById(R.id.plat18);
        ImageView platform19 = (ImageView) findViewById(R.id.plat19);
        ImageView platform20 = (ImageView) findViewById(R.id.plat20);
        ImageView platform21 = (ImageView) findViewById(R.id.plat21);
        ImageView platform22 = (ImageView) findViewById(R.id.plat22);
        ImageView platform23 = (ImageView) findViewById(R.id.plat23);
        ImageView platform24 = (ImageView) findViewById(R.id.plat24);
        ImageView platform25 = (ImageView) findViewById(R.id.plat25);
        ImageView platform26 = (ImageView) findViewById(R.id.plat26);
        ImageView platform27 = (ImageView) findViewById(R.id.plat27);
        ImageView platform28 = (ImageView) findViewById(R.id.plat28);
        // platform23 and platform29 are found here but left out of platformsList below. Both are
        // still in the resize array, and fourSpikedBlock receives them.
        ImageView platform29 = (ImageView) findViewById(R.id.plat29);


        //here we are defining a list of all image views that are platforms so that we are able to apply gravity to our character and we don't
        //have to check all the platform individually
        ImageView[] platformsList = {platform1, platform2, platform3, platform4, platform5, platform6, platform7, platform8, platform9,
                platform10, platform11, platform12, platform13, platform14, platform15, platform16, platform17,
                platform18, platform19, platform20, platform21, platform22, platform24, platform25, platform26,
                platform27, platform28};


        ImageView snowBall1 = (ImageView) findViewById(R.id.snowBall1);//snowball
        ImageView snowBall2 = (ImageView) findViewById(R.id.snowBall2);//rolling snow ball

        ImageView iceSpike1 = (ImageView) findViewById(R.id.iceSpike1);//falling icicle
        ImageView iceSpike2 = (ImageView) findViewById(R.id.iceSpike2);//falling icicle
        ImageView iceSpike3 = (ImageView) findViewById(R.id.iceSpike3);//falling icicle
        ImageView iceSpike4 = (ImageView) findViewById(R.id.iceSpike4);//falling icicle
        ImageView iceSpike5 = (ImageView) findViewById(R.id.iceSpike5);//falling icicle
        ImageView iceSpike6 = (ImageView) findViewById(R.id.iceSpike6);//falling icicle
        ImageView iceSpike7 = (ImageView) findViewById(R.id.iceSpike7);//falling icicle
        ImageView iceSpike9 = (ImageView) findViewById(R.id.iceSpike9);//falling icicle
        ImageView checkPoint = (ImageView) findViewById(R.id.checkPoint0);//checkpoint
        ImageView spike41 = (ImageView) findViewById(R.id.spike41);//4 sided spike
        ImageView spike42 = (ImageView) findViewById(R.id.spike42);//4 sided spike

        ImageView diamond1 = (ImageView) findViewById(R.id.d1);//diamond
        ImageView diamond2 = (ImageView) findViewById(R.id.d2);//diamond
        ImageView diamond3 = (ImageView) findViewById(R.id.d3);//diamond
        ImageView diamond4 = (ImageView) findViewById(R.id.d4);//diamond
        ImageView diamond5 = (ImageView) findViewById(R.id.d5);//diamond
        ImageView diamond6 = (ImageView) findViewById(R.id.d6);//diamond
        ImageView diamond7 = (ImageView) findViewById(R.id.d7);//diamond
        ImageView diamond8 = (ImageView) findViewById(R.id.d8);//diamond
        ImageView diamond9 = (ImageView) findViewById(R.id.d9);//diamond
        ImageView diamond10 = (ImageView) findViewById(R.id.d10);//diamond
        ImageView diamond11 = (ImageView) findViewById(R.id.d11);//diamond
        ImageView diamond12 = (ImageView) findViewById(R.id.d12);//diamond
        ImageView diamond13 = (ImageView) findViewById(R.id.d13);//diamond
        ImageView diamond14 = (ImageView) findViewById(R.id.d14);//diamond

        ImageView[] diamondList = {diamond1, diamond2, diamond3, diamond4, diamond5, diamond6, diamond7, diamond8, diamond9,
                diamond10, diamond11, diamond12, diamond13, diamond14};

        ImageView leftControl = (ImageView) findViewById(R.id.leftControl);//left control
        // The controls are kept partly see-through so the level stays visible under them.
        leftControl.setAlpha(0.7f);
        ImageView rightControl = (ImageView) findViewById(R.id.rightControl);//right control
        rightControl.setAlpha(0.7f);
        ImageView jumpControl = (ImageView) findViewById(R.id.jumpControl);//jump control
        jumpControl.setAlpha(0.7f);

        SharedPreferences prefs = getSharedPreferences("progress", MODE_PRIVATE);//----- Android Memory
        SharedPreferences.Editor editLevel = prefs.edit();//here we are allowing the user to open up the next level
        final ImageView portal = (ImageView) findViewById(R.id.portal);//portal

        portal.setAlpha(0f);//making it invisible

        portalSound = MediaPlayer.create(snowLevelThree.this, R.raw.portal_sound);//Music
        portalSound.setVolume(2f, 2f);
        owSound = MediaPlayer.create(snowLevelThree.this, R.raw.screeming_sound_for_jackson);
        owSound.setVolume(0.2f, 0.2f);

        final ImageView life1 = (ImageView) findViewById(R.id.life1);//heart

        // Everything is sized from the screen width in pixels.
        int width = resizer.getScreenWidth();//getting the width of the screen in pixels

        //here we are going to define all the views for the game in one array so that we will be able to call the resizer method
        //with all the views
        ImageView resizableViews[] = {checkPoint, platform1, platform28, platform2, platform3, platform4, platform5,
                platform6, platform7, platform8, platform9, snowBall1, snowBall2, spike41, spike42,
                platform10, platform11, platform12, platform13, platform14, platform15, platform16,
                platform17, platform18, platform19, platform20, platform21, platform22, platform24, platform25, platform29,
                platform23, iceSpike1, iceSpike2, iceSpike3, iceSpike4, iceSpike5, iceSpike6,
                iceSpike7, iceSpike9, platform26, platform27, diamond1, diamond2,
                diamond3, diamond4, diamond5, diamond6, diamond7, diamond8, diamond9, diamond10, diamond11, diamond12, diamond13, diamond14,
                pauseButton, playButton, restartButton, backToLevelsButton, leftControl, rightControl, jumpControl,
                life1, life2, life3, life4, portal, jackson, popUpBar, darkenTheScreen};

        // Only views listed in resizableViews are resized and repositioned. A new view in the
        // layout must be added there to scale with the screen.
        resizer.resizeTopMargin(width, resizableViews, score);//here we are using the resizer method

        //This will implement count down timer i.e. the timer for the run. The timer ticks every 10 milliseconds and
        //onFinish restarts it while there is health left
        gameLoop = new CountDownTimer(10, 10) {
            // These fields live on the timer object, and onFinish restarts that same object, so
            // they carry over from one 10 ms run to the next. They only reset when the activity is
            // created again.
            boolean lostALife = false;
            float xPosKeep = 0;
            float yPosKeep = 0;

            // I have not put any code into onTick that stops the timer. Try and think why
            public void onTick(long millisUntilFinished) {
                // onPause only clears isPlaying and does not touch the views, so the menu is shown
                // again here on every tick while paused.
                if (!isPlaying) {//an if for the pause menu - this will be used in stopping the game and also let's the user know that the game is paused
                    popUpBar.setAlpha(1f);//turn it on
                    backToLevelsButton.setAlpha(1f);
                    playButton.setAlpha(1f);
                    restartButton.setAlpha(1f);
                    darkenTheScreen.setAlpha(1f);
                    score.setAlpha(1);

                }

                if (isPlaying) {
                    // Input, movement, checkpoint and diamond checks run only while no death or
                    // respawn is in progress. win comes from the diamond check.
                    if (!lostALife) {//if the character hasn't lost any lives i.e. at the start and not yet done the death animation
                        //This will check and see which control the user is using and then move the character based on that
                        boolean right = basicFunctions.rightControl(rightControl);
                        //Jackson will move left if the left move button is pressed
                        boolean left = basicFunctions.leftControl(leftControl);
                        //if the jump control is pressed the character is going to fly in the air
                        Boolean jump = basicFunctions.jumpControl(jumpControl);
                        //levelBasics will render the character, put the right gravity on it, decide which way the character is going
                        //and which way it is facing and it will also move the character
                        basicFunctions.levelBasics(jackson, platformsList, left, right, jump);
                        //this will check and see whether Jackson is touching the check point
                        interactionOne.checkPoint(checkPoint, jackson);
                        //this will be used for when every single diamond is collected
                        win = basicFunctions.diamondCollectionFunction(diamondList, jackson, score, diamondList.length, diamondSound);
                    } else if (lostALife && jackson.getAlpha() != 1 && !lifeAnimations.lostALifeAnime(jackson)) {// at this stage the user has lost a life and is performing the death animation in this if statment
                        //jackson is rotating
                        jackson.setRotation(jackson.getRotation() - 10);

                        //the portal is spinning at a very high speed
                        portal.setRotation(portal.getRotation() - 12);
                        // Centers the portal on jackson's saved spot. With jackson 100 px wide and
                        // the portal 300 px wide, the offset is 50 - 150 = -100, so the portal's
                        // edge sits 100 px before his. getWidth is an int, so the halves are
                        // whole-number divisions.
                        portal.setY(yPosKeep + (jackson.getWidth() / 2) - (portal.getWidth() / 2));//jackson is in the middle of the portal
                        portal.setX(xPosKeep + (jackson.getWidth() / 2) - (portal.getWidth() / 2));
                        portal.setBackgroundResource(R.drawable.loseing_portal);//the image is turned into the losing portal

                        portal.setAlpha(1f);
                        //these following two lines put jackson in the middle of the portal
                        jackson.setY(yPosKeep);
                        jackson.setX(xPosKeep);
                    } else {
                        // Reached when a life is lost and either jackson's alpha is back to 1 or
                        // lostALifeAnime returned true. Setting alpha to 1 below keeps later ticks
                        // in this branch until respawningJackson reports that the animation is
                        // done.
                        portalSound.start();//plays the sound

                        // The position is read before startAtTheCheckpoint moves jackson, so the
                        // portal is placed from where he stood at the start of this tick.
                        xPosKeep = jackson.getX();//gets the x position of jackson
                        yPosKeep = jackson.getY();//get the y position of jackson
                        jackson.setRotation(0);//sets the rotation of jackson
                        jackson.setAlpha(1f);//turn jackson on - before this point of code is process jackson was turned off

                        //this is going to move jackson to the latest checkpoint that he has touched
                        basicFunctions.startAtTheCheckpoint(jackson, checkPoint);

                        portal.setRotation(portal.getRotation() + 12);//this line turns the portal clockwise

                        portal.setY(yPosKeep + (jackson.getWidth() / 2) - (portal.getWidth() / 2));//this line is putting the portal in the middle of jackson
                        portal.setX(xPosKeep + (jackson.getWidth() / 2) - (portal.getWidth() / 2));
                        portal.setBackgroundResource(R.drawable.respawning_portal);//the image is changed to a spawning version - this has an animation as one of the frames
                        // lostALife is cleared only here, so normal play resumes only after the
                        // respawn animation has finished.
                        if (lifeAnimations.respawningJackson(jackson)) {//checks to see if the animation has finished
                            lostALife = false;
                            portal.setAlpha(0f);
                        }
                    }
                    // The hazard checks run on every tick while playing, including during the
                    // death and respawn animations. A hit in those phases costs no further life.
                    boolean snowBall2Hit = interactionOne.snowBallleftL(snowBall2, jackson, platformsList, platform18, platform11);
                    boolean snowBall1Hit = interactionOne.snowBall(snowBall1, jackson, platformsList, platform2, platform11);
                    boolean ice1 = interactionOne.fallingObject(iceSpike1, jackson, platform7, platform11);
                    boolean ice2 = interactionTwo.fallingObject(iceSpike2, jackson, platform7, platform11);
                    boolean ice3 = interactionThree.fallingObject(iceSpike3, jackson, platform7, platform11);
                    boolean ice4 = interactionFour.fallingObject(iceSpike4, jackson, platform7, platform11);
                    boolean ice5 = interactionFive.fallingObject(iceSpike5, jackson, platform7, platform11);
                    boolean ice6 = interactionSix.fallingObject(iceSpike6, jackson, platform7, platform11);
                    boolean ice7 = interactionSeven.fallingObject(iceSpike7, jackson, platform7, platform11);
                    boolean ice9 = interactionNine.fallingObject(iceSpike9, jackson, platform7, platform11);
                    boolean spike41Hit = interactionOne.fourSpikedBlock(spike41, jackson, platform21, jackson.getWidth() / 10, platform29);
                    boolean spike42Hit = interactionOne.fourSpikedBlock(spike42, jackson, platform21, jackson.getWidth() / 10, platform23);

                    // Any single true result costs exactly one life on this tick, even if several
                    // hazards hit at once.
                    if (!lostALife && (snowBall2Hit || snowBall1Hit || spike41Hit || ice1 || ice2 || ice3 || ice4 || ice5 || ice6 || ice7 || ice9 || spike42Hit)) {
                        owSound.start(); //play the sound
                        lostALife = true; //set lost a life to true
                        // An alpha other than 1 is what sends the next ticks into the death
                        // animation branch. The value 0.9 keeps him visible while doing so.
                        jackson.setAlpha(0.9f);//turn jackson off - not completely yet
                        xPosKeep = jackson.getX();//save the x position of jackson
                        yPosKeep = jackson.getY();//save the y position of jackson
                        // this is checking and will display the right amount of life in the top right hand corner of the screen
                        life4.setAlpha(0);//hide the fourth heart
                        // Health starts at 4 and there are four hearts. The step from 4 to 3 hides
                        // life4 above, 3 to 2 hides life3, and 2 to 1 hides life2. The step from 1
                        // to 0 leaves life1 shown and goes to the losing screen below.
                        healthAmount--;//the health amount is reduced by 1
                        if (healthAmount == 3) {//this is checking the health amount
                            life4.setAlpha(0);
                        } else if (healthAmount == 2) {
                            life3.setAlpha(0);
                        } else if (healthAmount == 1) {
                            life2.setAlpha(0);
                        }
                    }

                    // A win and a loss both write levelSwap 7.
                    if (win) {
                        Intent i = new Intent(snowLevelThree.this, winningFace.class);
                        startActivity(i);
                        changeLevel.putInt("levelSwap", 7);
                        changeLevel.apply();
                        isPlaying = false;
                        diamondSound.release();
                        // progress is raised only from 6 to 7, so replaying this level never
                        // lowers a larger stored value. commit writes it to storage before finish
                        // runs.
                        if (prefs.getInt("progress", 0) == 6) {
                            editLevel.putInt("progress", 7);
                            editLevel.commit();
                        }
                        finish();
                    }

                    // The activity itself is closed in onFinish, which skips the restart once
                    // healthAmount is 0.
                    if (healthAmount == 0) {
                        changeLevel.putInt("levelSwap", 7);
                        changeLevel.commit();
                        Intent i = new Intent(snowLevelThree.this, losingScreen.class);
                        startActivity(i);
                    }
                }
            }

            // A CountDownTimer(10, 10) covers a single 10 ms span, so this restart is what keeps
            // the game looping. Once healthAmount reaches 0 the chain stops and the activity
            // finishes instead.
            public void onFinish() {
                if (healthAmount > 0) {
                    gameLoop.start();
                } else {
                    finish();
                    diamondSound.release();
                }
            }
        }.

                start();//start the count down
    }

    @Override
    public void onPause() {
        // Clearing isPlaying makes the next tick show the pause menu, so coming back to the screen
        // leaves the game paused until play is pressed. The released music player is replaced by
        // the play button.
        isPlaying = false;
        winterMusic.release();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        gameLoop.cancel();
        portalSound.release();
        owSound.release();
        super.onDestroy();
    }
}
