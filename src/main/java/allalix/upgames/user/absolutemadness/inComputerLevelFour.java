/*
 * Runs one level of a side-scrolling platform game as an Android activity. onCreate looks up the
 * layout's views, starts looping music, wires up a pause menu, and starts a CountDownTimer loop.
 * On each tick the loop reads the three on-screen controls, moves jackson through levelFunctions,
 * updates shooters, enemies, sliders, floating platforms and drag boxes, and turns any hit into a
 * lost life. A lost life plays a losing-portal and respawn sequence. The isPlaying flag is shared
 * by the pause button, onPause and the loop, and healthAmount and the diamond result decide when
 * the level ends and which screen follows. A win or a loss writes to SharedPreferences before the
 * next activity opens.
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

public class inComputerLevelFour extends AppCompatActivity {
    /**
     * Background track; it is released on pause and re-created when play resumes.
     */
    MediaPlayer codeMusic;
    MediaPlayer portalSound;
    MediaPlayer owSound;
    resizingTheGame screenResizer = new resizingTheGame();
    basicFunctionsForTheLevels levelFunctions = new basicFunctionsForTheLevels();
    thingsToInteractWith interactions = new thingsToInteractWith();
    thingsToInteractWithTwo platformInteractions = new thingsToInteractWithTwo();
    /**
     * Each hazard group calls through its own helper instance: shooterInteractions drives both
     * shooters and ball1, enemyInteractions drives ball2, platformInteractions drives the floaters
     * and box1, and dragBoxInteractions drives box2.
     */
    thingsToInteractWithTwo shooterInteractions = new thingsToInteractWithTwo();
    thingsToInteractWithTwo dragBoxInteractions = new thingsToInteractWithTwo();
    thingsToInteractWithTwo enemyInteractions = new thingsToInteractWithTwo();
    boolean lost ;
    CountDownTimer gameLoop;
    /**
     * Cleared by the pause button, onPause and a win, and set again by the play button; the loop
     * skips all game logic while it is false.
     */
    boolean isPlaying = true;
    /**
     * Starts at 4 to match the life1 to life4 icons; each hit removes one, and 0 ends the level.
     */
    int healthAmount = 4;
    animations lifeAnimations = new animations();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_computer_level_four);
        ImageView leftControl = (ImageView) findViewById(R.id.leftControl);
        // The control images are drawn half transparent so the level stays visible beneath them.
        leftControl.setAlpha(.5f);

        codeMusic = MediaPlayer.create(this, R.raw.in_computer_music2);
        codeMusic.setLooping(true);
        codeMusic.start();

        ImageView rightControl = (ImageView) findViewById(R.id.rightControl);
        rightControl.setAlpha(.5f);
        ImageView jumpControl = (ImageView) findViewById(R.id.jumpControl);
        jumpControl.setAlpha(.5f);
        final ImageView jackson = (ImageView) findViewById(R.id.jackson);

        // Key levelSwap in this file is written with 20 on both a win and a loss.
        SharedPreferences changeLevel = getSharedPreferences("platform_jackson_game_up",MODE_PRIVATE);
        final SharedPreferences.Editor changeTheLevel = changeLevel.edit();


        final MediaPlayer diamondSound = MediaPlayer.create(this, R.raw.great_diamond_sound);
        final ImageView darkenTheScreen = findViewById(R.id.darkenTheScreen);
        // The pause menu views start fully transparent; their alpha, and above all playButton's,
        // also serves as the flag for whether the menu is open.
        darkenTheScreen.setAlpha(0.0f);
        final ImageView popUpBar = (ImageView) findViewById(R.id.popUpBar);
        popUpBar.setAlpha(0.0f);
        final ImageView playButton = (ImageView) findViewById(R.id.playButton);
        playButton.setAlpha(0.0f);
        final ImageView restartButton = (ImageView) findViewById(R.id.restartButton);
        restartButton.setAlpha(0.0f);
        final ImageView backToLevelsButton = (ImageView) findViewById(R.id.backToLevelsButton);
        backToLevelsButton.setAlpha(0.0f);

        final ImageView pauseButton = (ImageView) findViewById(R.id.puaseButton);
        final TextView score = (TextView) findViewById(R.id.score);
        score.setAlpha(0.0f);
        // Each button sinks by a tenth of its width on press and rises back on release, so a 100
        // px wide button moves 10 px; getWidth is an int, so a 95 px button moves 9 px.
        pauseButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    pauseButton.setY(pauseButton.getY() + pauseButton.getWidth() / 10);

                }
                else if(event.getAction() == MotionEvent.ACTION_UP){
                    pauseButton.setY(pauseButton.getY() - pauseButton.getWidth() / 10);



                    // Stops the loop's game logic and releases the music, then shows the whole
                    // menu and the score.
                    isPlaying = false;
                    codeMusic.release();
                    popUpBar.setAlpha(1.0f);
                    backToLevelsButton.setAlpha(1.0f);
                    playButton.setAlpha(1.0f);
                    restartButton.setAlpha(1.0f);
                    darkenTheScreen.setAlpha(1.0f);
                    score.setAlpha(1.0f);
                }
                return true;
            }
        });
        playButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    playButton.setY(playButton.getY() + playButton.getWidth() / 10);

                }
                else if(event.getAction() == MotionEvent.ACTION_UP){
                    playButton.setY(playButton.getY() - playButton.getWidth() / 10);

                    // The hidden play button still receives touches, so it only acts while the
                    // menu is visible, that is, while its alpha is exactly 1.
                    if(playButton.getAlpha()==1) {

                        // The music is created anew because pausing released the previous player.
                        codeMusic = MediaPlayer.create(inComputerLevelFour.this, R.raw.in_computer_music2);
                        codeMusic.setLooping(true);
                        codeMusic.start();
                        isPlaying = true;
                        popUpBar.setAlpha(0.0f);
                        backToLevelsButton.setAlpha(0.0f);
                        playButton.setAlpha(0.0f);
                        restartButton.setAlpha(0.0f);
                        darkenTheScreen.setAlpha(0.0f);
                        score.setAlpha(0.0f);
                    }
                }
                return true;
            }
        });
        backToLevelsButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    backToLevelsButton.setY(backToLevelsButton.getY() + backToLevelsButton.getWidth() / 10);

                }
                else if(event.getAction() == MotionEvent.ACTION_UP) {
                    // Leaving the level is allowed only while the menu is open; the activity
                    // finishes and the level selector is started in its place.
                    if (playButton.getAlpha() == 1) {
                        finish();
                        Intent intent = new Intent(inComputerLevelFour.this, levelSelector.class);
                        startActivity(intent);
                        diamondSound.release();
                    }

                    backToLevelsButton.setY(backToLevelsButton.getY() - backToLevelsButton.getWidth() / 10);
                }
                return true;
            }
        });
        restartButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    restartButton.setY(restartButton.getY() + restartButton.getWidth() / 10);

                }
                else if(event.getAction() == MotionEvent.ACTION_UP) {

                    restartButton.setY(restartButton.getY() - restartButton.getWidth() / 10);
                    // Restarting finishes this activity and opens a fresh instance of the same
                    // level, which rebuilds all state from onCreate.
                    if(playButton.getAlpha()==1) {
                        finish();
                        Intent intent = new Intent(inComputerLevelFour.this, inComputerLevelFour.class);
                        startActivity(intent);
                        diamondSound.release();
                    }
                }
                return true;
            }
        });
        final ImageView plat4C1 = (ImageView) findViewById(R.id.plat4C1);
        final ImageView plat4C2 = (ImageView) findViewById(R.id.plat4C2);
        final ImageView plat4C3 = (ImageView) findViewById(R.id.plat4C3);
        final ImageView plat4C4 = (ImageView) findViewById(R.id.plat4C4);
        final ImageView plat4C5 = (ImageView) findViewById(R.id.plat4C5);
        final ImageView plat4C6 = (ImageView) findViewById(R.id.plat4C6);
        final ImageView plat4C7 = (ImageView) findViewById(R.id.plat4C7);
        final ImageView plat4C8 = (ImageView) findViewById(R.id.plat4C8);
        final ImageView plat4C9 = (ImageView) findViewById(R.id.plat4C9);
        final ImageView plat4C10 = (ImageView) findViewById(R.id.plat4C10);
        final ImageView plat4C11 = (ImageView) findViewById(R.id.plat4C11);
        final ImageView plat4C12 = (ImageView) findViewById(R.id.plat4C12);
        final ImageView plat4C13 = (ImageView) findViewById(R.id.plat4C13);
        final ImageView plat4C14 = (ImageView) findViewById(R.id.plat4C14);
        final ImageView plat4C15 = (ImageView) findViewById(R.id.plat4C15);
        final ImageView plat4C16 = (ImageView) findViewById(R.id.plat4C16);
        final ImageView plat4C17 = (ImageView) findViewById(R.id.plat4C17);
        final ImageView plat4C18 = (ImageView) findViewById(R.id.plat4C18);
        final ImageView plat4C19 = (ImageView) findViewById(R.id.plat4C19);
        final ImageView plat4C20 = (ImageView) findViewById(R.id.plat4C20);
        final ImageView plat4C21 = (ImageView) findViewById(R.id.plat4C21);
        final ImageView plat4C22 = (ImageView) findViewById(R.id.plat4C22);
        final ImageView plat4C23 = (ImageView) findViewById(R.id.plat4C23);
        final ImageView plat4C24 = (ImageView) findViewById(R.id.plat4C24);
        final ImageView plat4C25 = (ImageView) findViewById(R.id.plat4C25);
        final ImageView floater1 = (ImageView) findViewById(R.id.floater4C1);
        final ImageView floater2 = (ImageView) findViewById(R.id.floater4C2);
        final ImageView slider1 = (ImageView) findViewById(R.id.slider4C1);
        final ImageView slider2 = (ImageView) findViewById(R.id.slider4C2);
        final ImageView platCC1 = (ImageView) findViewById(R.id.platCC1);

        // The 25 fixed platforms, the two floaters and platCC1, 28 in all, are what levelBasics
        // and dragDown receive as solid ground.
        final ImageView[] platformList = {plat4C1, plat4C2, plat4C3, plat4C4, plat4C5, plat4C6, plat4C7, plat4C8, plat4C9,
                plat4C10, plat4C11, plat4C12, plat4C13,plat4C14,plat4C15, plat4C16, plat4C17, plat4C18, plat4C19, plat4C20,
                plat4C21, plat4C22, plat4C23, plat4C24, plat4C25,floater1, floater2,platCC1};


        final ImageView ball1 = (ImageView)findViewById(R.id.ball4C1);
        final ImageView bullet1 = (ImageView)findViewById(R.id.bullet4C1);
        final ImageView ball2 = (ImageView)findViewById(R.id.ball4C2);
        final ImageView bullet2 = (ImageView)findViewById(R.id.bullet4C2);
        final ImageView stopper1 = (ImageView)findViewById(R.id.stoper4Cf1);
        final ImageView stopper2 = (ImageView)findViewById(R.id.stoper4C001);
        final ImageView stop = (ImageView)findViewById(R.id.stop4C1);
        final ImageView box1 = (ImageView) findViewById(R.id.box4C1);
        final ImageView box2 = (ImageView) findViewById(R.id.box4C2);

        final ImageView check = (ImageView) findViewById(R.id.checkPoint4C109);
        final ImageView diamond1 = (ImageView) findViewById(R.id.d4C1);
        final ImageView diamond2 = (ImageView) findViewById(R.id.d4C2);
        final ImageView diamond3 = (ImageView) findViewById(R.id.d4C3);
        final ImageView diamond4 = (ImageView) findViewById(R.id.d4C4);
        final ImageView diamond5 = (ImageView) findViewById(R.id.d4C5);
        final ImageView diamond6 = (ImageView) findViewById(R.id.d4C6);
        final ImageView diamond7 = (ImageView) findViewById(R.id.d4C7);
        final ImageView diamond8 = (ImageView) findViewById(R.id.d4C8);
        final ImageView diamond9 = (ImageView) findViewById(R.id.d4C9);
        final ImageView diamond10 = (ImageView) findViewById(R.id.d4C10);
        final ImageView diamond11 = (ImageView) findViewById(R.id.d4C11);
        final ImageView diamond12 = (ImageView) findViewById(R.id.d4C12);

        final ImageView life2 = (ImageView) findViewById(R.id.life2);
        final ImageView life3 = (ImageView) findViewById(R.id.life3);
        final ImageView life4 = (ImageView) findViewById(R.id.life4);

        // Key progress holds the unlocked level count; this level only moves it from 19 to 20.
        final SharedPreferences onLockLevel = getSharedPreferences("progress", MODE_PRIVATE);
        final SharedPreferences.Editor unlock = onLockLevel.edit();

        final ImageView[] diamondsList = {diamond1, diamond2, diamond3, diamond4, diamond5, diamond6, diamond7, diamond8, diamond9,
                diamond10, diamond11,diamond12};

        final ImageView portal = findViewById(R.id.portal);
        portal.setAlpha(0.0f);

        portalSound = MediaPlayer.create(this, R.raw.portal_sound);
        // The portal plays at volume 2.0 and the scream at 0.2.
        portalSound.setVolume(2.0f,2.0f);
        owSound = MediaPlayer.create(this, R.raw.screeming_sound_for_jackson);
        owSound.setVolume(.2f,.2f);

        final ImageView life1 = (ImageView) findViewById(R.id.life1);
        int screenWidth =  screenResizer.getScreenWidth();
        // Every view on screen is handed to screenResizer together with the screen width and the
        // score text.
        final ImageView[] resizableViews = {check,slider1,slider2,plat4C1,floater1,platCC1,floater2,plat4C2,plat4C3,plat4C4,plat4C5,
                plat4C6,plat4C7,plat4C8,plat4C9,plat4C10,plat4C11,plat4C23,plat4C24,
                plat4C25,plat4C12,plat4C13,plat4C14,plat4C15,
                plat4C16,plat4C17,plat4C18,plat4C19,plat4C20,plat4C21,ball1,bullet1,ball2,bullet2,stopper1,stopper2,stop,box1,box2,
                plat4C22,
                diamond1,diamond2,diamond3,diamond4,diamond5,diamond6,diamond7,diamond8,diamond9,diamond10,diamond11,diamond12,
                pauseButton, playButton,restartButton, backToLevelsButton, leftControl, rightControl,jumpControl,
                life1,life2,life3,life4,portal,jackson,popUpBar,darkenTheScreen};
        screenResizer.resizeTopMargin(screenWidth,resizableViews,score);


        // A CountDownTimer with a 10 ms span and 10 ms interval serves as the game loop. onFinish
        // starts it again while health remains, so onTick runs about every 10 ms until the last
        // life is gone or onDestroy cancels it.
        gameLoop = new CountDownTimer(10,10) {
            // Timer-local state that lasts across restarts of the same timer: whether a life-loss
            // sequence is running, and jackson's saved position that the portal centres on.
            boolean lostALife = false;
            float yPosKeep = 0;
            float xPosKeep = 0;
            @Override
            public void onTick(long millisUntilFinished) {
                // The menu is forced visible on every tick while not playing, so it also appears
                // after onPause clears isPlaying, for example when the app returns from the
                // background.
                if(!isPlaying) {
                    popUpBar.setAlpha(1.0f);
                    backToLevelsButton.setAlpha(1.0f);
                    playButton.setAlpha(1.0f);
                    restartButton.setAlpha(1.0f);
                    darkenTheScreen.setAlpha(1.0f);
                    score.setAlpha(1.0f);
                }
                if(isPlaying) {

                    // Movement and checkpoint logic run only when no life is being lost, so
                    // controls do nothing during the losing and respawn animation.
                    if (!lostALife) {

                        boolean rightControlBool = levelFunctions.rightControl(rightControl);
                        boolean leftControlBool = levelFunctions.leftControl(leftControl);
                        boolean jumpControlBool = levelFunctions.jumpControl(jumpControl);

                        levelFunctions.levelBasics(jackson, platformList, leftControlBool, rightControlBool, jumpControlBool);

                        interactions.checkPoint(check, jackson);
                    } else if (lostALife && jackson.getAlpha()!=1 && ! lifeAnimations.lostALifeAnime(jackson)){
                        // While the losing animation runs, jackson spins by -10 degrees and the
                        // portal by -12 degrees per tick, and both are held at the position where
                        // the hit happened.
                        jackson.setRotation(jackson.getRotation() -10);

                        portal.setRotation(portal.getRotation() -12);
                        // Centres the portal on jackson: with jackson 60 px wide and the portal
                        // 120 px, the offset is 30 - 60 = -30, so the portal's corner sits 30 px
                        // above and left of his.
                        portal.setY(yPosKeep + jackson.getWidth() / 2 - portal.getWidth() / 2);
                        portal.setX(xPosKeep + jackson.getWidth() / 2 - portal.getWidth() / 2);
                        portal.setBackgroundResource(R.drawable.loseing_portal);
                        portal.setAlpha(1f);

                        jackson.setY(yPosKeep);
                        jackson.setX(xPosKeep);

                        lost = true;

                    }
                    else {
                        // Respawn phase: the position is saved before startAtTheCheckpoint moves
                        // jackson, so on its first tick the respawning portal appears where he
                        // was, and on later ticks it appears where he is now.
                        portalSound.start();
                        xPosKeep = jackson.getX();
                        yPosKeep = jackson.getY();
                        jackson.setRotation(0);
                        jackson.setAlpha(1.0f);
                        lost = true;
                        levelFunctions.startAtTheCheckpoint(jackson, check);
                        portal.setRotation(portal.getRotation() + 12);
                        portal.setY(yPosKeep + jackson.getWidth() / 2 - portal.getWidth() / 2);
                        portal.setX(xPosKeep + jackson.getWidth() / 2 - portal.getWidth() / 2);
                        portal.setBackgroundResource(R.drawable.respawning_portal);

                        // The sequence ends when respawningJackson reports true; only then does
                        // normal play resume and the portal hide.
                        if ( lifeAnimations.respawningJackson(jackson) ){
                            lostALife = false;
                            portal.setAlpha(0.0f);
                        }

                    }
                    // The step is int division then widened, so a 64 px jackson gives 6.0.
                    float enemyStep = jackson.getWidth() / 10;
                    // A true result ends the level as a win below.
                    boolean playerWon = levelFunctions.diamondCollectionFunction(diamondsList, jackson, score,diamondsList.length,diamondSound);
                    // Both shooters are anchored to plat4C1.
                    shooterInteractions.codedShooter(bullet1, jackson, ball1, plat4C1);

                    shooterInteractions.codedShooter(bullet2, jackson, ball2, plat4C1);

                    // The two balls patrol against separate stoppers on plat4C2 and use the same
                    // step size as the sliders.
                    shooterInteractions.simpleEnemy(ball1, jackson, stopper1, plat4C2,enemyStep,false);
                    enemyInteractions.simpleEnemy(ball2, jackson, stopper2, plat4C2,enemyStep,false);

                    // Hazards are checked on every playing tick, even during a life-loss sequence;
                    // the lostALife test below keeps them from costing a second life.
                    boolean hitByBullet1 = interactions.stillPain(bullet1, jackson, false);
                    boolean hitByBullet2 = interactions.stillPain(bullet2, jackson, false);

                    boolean hitBySlider1 = interactions.twoSpikedBlock(slider1, jackson, stopper1, plat4C11, plat4C1, enemyStep);
                    boolean hitBySlider2 = interactions.twoSpikedBlock(slider2, jackson, stopper1, plat4C11, plat4C1, enemyStep);


                    boolean hitByBall1 = interactions.stillPain(ball1, jackson, false);
                    boolean hitByBall2 = interactions.stillPain(ball2, jackson, false);

                    platformInteractions.floatingPlat(floater1, jackson, plat4C21, stop);
                    platformInteractions.floatingPlat(floater2, jackson, plat4C21, stop);

                    // The boxes are pulled in opposite directions and take the platform list as
                    // ground.
                    boolean hitByBox1 = platformInteractions.dragDown(box1, jackson, platformList, "left",plat4C2);
                    boolean hitByBox2 = dragBoxInteractions.dragDown(box2, jackson, platformList, "right",plat4C2);

                    lost = false;
                    // Any one hazard touching jackson costs one life and starts the losing
                    // animation from his current position, unless a life is already being lost.
                    if (!lostALife && (hitByBox1 || hitByBox2 || hitBySlider1 || hitBySlider2
                            || hitByBullet1 || hitByBullet2 || hitByBall1 || hitByBall2)) {
                        owSound.start();
                        lostALife = true;
                        jackson.setAlpha(0.9f);
                        xPosKeep = jackson.getX();
                        yPosKeep = jackson.getY();
                        // life4 is hidden on every hit; the chain below then hides the icon that
                        // matches the new health: 3 hides life4, 2 hides life3 and 1 hides life2.
                        life4.setAlpha(0.0f);

                        healthAmount--;
                        if (healthAmount == 3) {
                            life4.setAlpha(0.0f);
                        } else if (healthAmount == 2) {
                            life3.setAlpha(0.0f);

                        } else if (healthAmount == 1) {
                            life2.setAlpha(0.0f);
                        }
                    }

                    // A win opens the winning screen, stops play, releases the diamond sound and
                    // finishes this activity.
                    if (playerWon) {
                        Intent intent = new Intent(inComputerLevelFour.this, winningFace.class);
                        startActivity(intent);

                        // apply writes in the background here, while the loss path uses commit,
                        // which writes synchronously.
                        changeTheLevel.putInt("levelSwap",20);
                        changeTheLevel.apply();

                        isPlaying = false;
                        diamondSound.release();
                        // Progress is raised only from exactly 19, so it is never lowered from a
                        // higher value and never raised from a lower one.
                        if (onLockLevel.getInt("progress", 0) == 19) {
                            unlock.putInt("progress", 20);
                            unlock.commit();

                        }

                        finish();

                    }
                    // At zero health the losing screen opens; onFinish then sees no health left
                    // and finishes this activity instead of restarting the timer.
                    if(healthAmount == 0){
                        changeTheLevel.putInt("levelSwap",20);
                        changeTheLevel.commit();
                        Intent intent = new Intent(inComputerLevelFour.this, losingScreen.class);
                        startActivity(intent);

                    }

                }
            }

            @Override
            public void onFinish() {

                // Restarting from onFinish is what turns the single 10 ms countdown into a
                // repeating loop; it runs on while paused, since only health stops it.
                if (healthAmount > 0) {
                    gameLoop.start();
                } else {
                    finish();
                    diamondSound.release();

                }
            }

        }.start();

    }

    @Override
    public void onPause() {

        // Clearing isPlaying makes the loop reopen the pause menu, and the play button is what
        // re-creates the music released here.
        isPlaying = false;
        codeMusic.release();
        super.onPause();

    }
    @Override
    public void onResume() {
        super.onResume();

    }
    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from restarting the loop after the activity is gone.
        gameLoop.cancel();
        portalSound.release();
        owSound.release();
        super.onDestroy();
    }

}
