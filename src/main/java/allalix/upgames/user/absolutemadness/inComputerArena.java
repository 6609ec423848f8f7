/*
 * Runs one arena level of a platform game as an Android activity. onCreate looks up the views,
 * creates the sounds, wires touch handlers for pause, play, back, restart and shooting, and then
 * starts a short CountDownTimer whose onFinish starts it again, which makes it act as the game
 * loop. On each tick that is not paused, the loop hands movement, diamonds, guns, moving platforms
 * and enemies to helper objects, then handles death, the respawn animation and the life count.
 * Fields such as isPlaying, shoot, healthAmount and lost are shared between the listeners and the
 * loop. When the last life is lost, scores go into SharedPreferences and the lose screen opens.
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
 * Game state lives in this activity's fields and in the anonymous timer, so a restart launches a
 * fresh instance instead of resetting values in place.
 */
public class inComputerArena extends AppCompatActivity {
    /**
     * True only while a finger is down on the shooting button; physics.gun reads it on every tick.
     */
    boolean shoot;
    boolean win;
    /**
     * Lives left. It starts at 4 and drops by one per death; at 0 the lose screen opens and
     * onFinish stops restarting the loop.
     */
    int healthAmount = 4;
    /**
     * Passed to codeBullet and then cleared on each tick. Because the death check sets it after
     * that call, codeBullet sees true only on the tick after a death.
     */
    boolean lost = false;
    /**
     * False while paused. The pause listener and onPause clear it, the play button sets it, and
     * the loop skips all gameplay while it is false.
     */
    boolean isPlaying = true;
    /**
     * Shared helper for the controls, movement and diamond pickup; its diamondsCollected counter
     * is the score saved on exit or on loss.
     */
    basicFunctionsForTheLevels levelFunctions = new basicFunctionsForTheLevels();
    /**
     * One respawner per purple box, so each box is driven by its own object; respawnerOne is also
     * used for the diamond respawn call.
     */
    arenaFunctions respawnerOne = new arenaFunctions();
    arenaFunctions respawnerTwo = new arenaFunctions();
    arenaFunctions respawnerThree = new arenaFunctions();
    arenaFunctions respawnerFour = new arenaFunctions();
    arenaFunctions respawnerFive = new arenaFunctions();
    arenaFunctions respawnerSix = new arenaFunctions();
    arenaFunctions respawnerSeven = new arenaFunctions();
    arenaFunctions respawnerEight = new arenaFunctions();
    arenaFunctions respawnerNine = new arenaFunctions();
    arenaFunctions respawnerTen = new arenaFunctions();
    arenaFunctions respawnerEleven = new arenaFunctions();
    resizingTheGame resizer = new resizingTheGame();
    /**
     * One interactor per moving platform; the first is also used for the round shooting enemy.
     */
    thingsToInteractWithTwo platformInteractorOne = new thingsToInteractWithTwo();
    thingsToInteractWithTwo platformInteractorTwo = new thingsToInteractWithTwo();
    thingsToInteractWithTwo platformInteractorThree = new thingsToInteractWithTwo();
    thingsToInteractWithTwo platformInteractorFour = new thingsToInteractWithTwo();
    thingsToInteractWithTwo platformInteractorFive = new thingsToInteractWithTwo();
    thingsToInteractWithTwo platformInteractorSix = new thingsToInteractWithTwo();
    thingsToInteractWithTwo platformInteractorSeven = new thingsToInteractWithTwo();
    thingsToInteractWithTwo platformInteractorEight = new thingsToInteractWithTwo();
    /**
     * Keeps both gun images attached to jackson and reports hits from the enemy bullet.
     */
    thingsToInteractWith gunInteractor = new thingsToInteractWith();
    gamePhysics physics = new gamePhysics();
    animations animator = new animations();
    /**
     * Restarted from its own onFinish while lives remain, and cancelled in onDestroy.
     */
    CountDownTimer gameLoop;
    /**
     * Released on pause and created again by the play button, so after each resume this field
     * refers to a new player.
     */
    MediaPlayer codeMusic;
    MediaPlayer portalSound;
    MediaPlayer owSound;
    /**
     * Two copies of the shot sound and of the explosion sound are passed together to physics.gun.
     */
    MediaPlayer gunShotSound1;
    MediaPlayer gunShotSound2;
    MediaPlayer explo1;
    MediaPlayer explo2;
    int levelScore;
    boolean keepExploding = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_computer_arena);
        // used for swaping levels
        SharedPreferences changeLevelObj = getSharedPreferences("platform_jackson_game_up", Context.MODE_PRIVATE);
        SharedPreferences.Editor changeLevel = changeLevelObj.edit();
        // when jackson gets a diamond it makes a sound
        MediaPlayer diamondSound = MediaPlayer.create(this, R.raw.great_diamond_sound);
        // obj for all of the moving controlls
        ImageView leftControl = (ImageView) findViewById(R.id.leftControl);
        // The movement controls are drawn partly transparent over the level.
        leftControl.setAlpha(.7f);
        ImageView rightControl = (ImageView) findViewById(R.id.rightControl);
        rightControl.setAlpha(.7f);
        ImageView jumpControl = (ImageView) findViewById(R.id.jumpControl);
        jumpControl.setAlpha(.7f);
        // player character
        ImageView jackson = (ImageView) findViewById(R.id.jackson);
        // guns
        ImageView rightBullet = (ImageView) findViewById(R.id.bulletDA1);
        ImageView leftBullet = (ImageView) findViewById(R.id.leftBullet);
        ImageView gunR = (ImageView) findViewById(R.id.shotGun);
        ImageView gunL = (ImageView) findViewById(R.id.shotGunLeft);
        ImageView explosion = (ImageView) findViewById(R.id.exploDA);
        // Both guns start hidden and appear only once jackson moves left or right.
        gunR.setAlpha(0f);
        gunL.setAlpha(0f);
        // pause page obj
        ImageView darkenTheScreen = (ImageView) findViewById(R.id.darkenTheScreen);
        // The pause menu starts hidden. The play button's alpha of 1 also serves as the "menu is
        // open" flag that the play, back and restart handlers check.
        darkenTheScreen.setAlpha(0f);
        ImageView popUpBar = (ImageView) findViewById(R.id.popUpBar);
        popUpBar.setAlpha(0f);
        ImageView playButton = (ImageView) findViewById(R.id.playButton);
        playButton.setAlpha(0f);
        ImageView restartButton = (ImageView) findViewById(R.id.restartButton);
        restartButton.setAlpha(0f);
        ImageView backToLevelsButton = (ImageView) findViewById(R.id.backToLevelsButton);
        backToLevelsButton.setAlpha(0f);
        ImageView pauseButton = (ImageView) findViewById(R.id.puaseButton);
        TextView score = (TextView) findViewById(R.id.score);
        score.setAlpha(0);
        // sets the sound track for the level
        codeMusic = MediaPlayer.create(this, R.raw.in_computer_music2);
        codeMusic.setLooping(true);
        codeMusic.start();
        // obj holding the best diamond score of this level
        SharedPreferences inComputerPrefs = getSharedPreferences("inComputerScore", Context.MODE_PRIVATE);
        // The stored best score is read once here; every later comparison uses this value, not a
        // fresh read.
        int inComputerValue = inComputerPrefs.getInt("inComputerScore", 0);
        final SharedPreferences.Editor editor = inComputerPrefs.edit();
        
// pause page interactor method
               pauseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Press effect: the button moves down by a tenth of its width, and ACTION_UP
                    // moves it back. For a 120 px wide button that is 12 px; integer division
                    // drops any remainder.
                    pauseButton.setY(pauseButton.getY() + pauseButton.getWidth() / 10);
                    }else if (event.getAction() == MotionEvent.ACTION_UP){
                    pauseButton.setY(pauseButton.getY() - pauseButton.getWidth() / 10);
                    isPlaying = false;
                    // The music is released rather than paused, so resuming needs a new
                    // MediaPlayer.
                    codeMusic.release();
                    // shows the pop up menu for the pause button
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
               
               
// play button
               playButton.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            playButton.setY(playButton.getY() + playButton.getWidth() / 10);
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            playButton.setY(playButton.getY() - playButton.getWidth() / 10);
                            // The button stays in the layout while transparent, so touches only
                            // count when the menu is showing.
                            if (playButton.getAlpha() == 1) {
                                isPlaying = true;
                                // A new player is needed here because pausing released the
                                // previous one.
                                codeMusic = MediaPlayer.create(inComputerArena.this, R.raw.in_computer_music2);
                                codeMusic.setLooping(true);
                                codeMusic.start();
                                // hides the pop up menu for the pause button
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
               
               
// back to levels button
               backToLevelsButton.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            backToLevelsButton.setY(backToLevelsButton.getY() + backToLevelsButton.getWidth() / 10);
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            // Same guard: the back button only acts while the pause menu is
                            // visible.
                            if (playButton.getAlpha() == 1){
                                // checks score needs to be greater then collected diamonds for leader board
                                if (levelFunctions.diamondsCollected > inComputerValue){
                                    editor.putInt("inComputerScore", levelFunctions.diamondsCollected);
                                    editor.apply();
                                }
                                // the user is directed to back the the level selector
                                finish();
                                // return to the levelSelector obj
                                Intent levelSelectorObj = new Intent(inComputerArena.this, levelSelector.class);
                                startActivity(levelSelectorObj);
                                // releases the diamond sound
                                diamondSound.release();
                            }
                            // The press offset is undone even when the menu is hidden, so the
                            // button does not drift down.
                            backToLevelsButton.setY(backToLevelsButton.getY() - backToLevelsButton.getWidth() / 10);
                        }
                        return true;
                    }
                });

// restart button
               restartButton.setOnTouchListener(new View.OnTouchListener() {
                   @Override
                   public boolean onTouch(View v, MotionEvent event) {
                       if (event.getAction() == MotionEvent.ACTION_DOWN) {
                           restartButton.setY(restartButton.getY() + restartButton.getWidth() / 10);
                       } else if (event.getAction() == MotionEvent.ACTION_UP) {
                           restartButton.setY(restartButton.getY() - restartButton.getWidth() / 10);
                           if (playButton.getAlpha() == 1) {
                               // ends this page and restarts it
                               finish();
                               Intent restartObj = new Intent(inComputerArena.this, inComputerArena.class);
                               startActivity(restartObj);
                               diamondSound.release();
                           }
                       }
                       return true;
                   }
               });
        
        // rectangle platforms
        ImageView platform1 = (ImageView) findViewById(R.id.platCA1);
        ImageView platform2 = (ImageView) findViewById(R.id.platCA2);
        ImageView platform3 = (ImageView) findViewById(R.id.platCA3);
        ImageView platform4 = (ImageView) findViewById(R.id.platCA4);
        ImageView platform5 = (ImageView) findViewById(R.id.platCA5);
        ImageView platform6 = (ImageView) findViewById(R.id.platCA6);
        ImageView platform7 = (ImageView) findViewById(R.id.platCA7);
        ImageView platform8 = (ImageView) findViewById(R.id.platCA8);
        ImageView platform9 = (ImageView) findViewById(R.id.platCA9);
        ImageView platform10 = (ImageView) findViewById(R.id.platCA10);
        ImageView platform11 = (ImageView) findViewById(R.id.platCA11);
        
        // round platforms
        ImageView platformQ1 = (ImageView) findViewById(R.id.platQCA1);
        ImageView platformQ2 = (ImageView) findViewById(R.id.platQCA2);
        ImageView platformQ3 = (ImageView) findViewById(R.id.platQCA3);
        ImageView platformQ4 = (ImageView) findViewById(R.id.platQCA4);
        ImageView platformQ5 = (ImageView) findViewById(R.id.platQCA5);
        ImageView platformQ6 = (ImageView) findViewById(R.id.platQCA6);
        ImageView platformQ7 = (ImageView) findViewById(R.id.platQCA7);
        ImageView platformQ8 = (ImageView) findViewById(R.id.platQCA8);
        ImageView platformQ9 = (ImageView) findViewById(R.id.platQCA9);
        ImageView platformQ10 = (ImageView) findViewById(R.id.platQCA10);
// boundaries
        ImageView bound1 = (ImageView) findViewById(R.id.pBoundCA1);
        ImageView bound2 = (ImageView) findViewById(R.id.pBoundCA2);
        ImageView bound3 = (ImageView) findViewById(R.id.pBoundCA3);
        ImageView bound4 = (ImageView) findViewById(R.id.pBoundCA4);
// enemies
        // shooting enemies
        ImageView roundBullet1 = (ImageView) findViewById(R.id.roundBulletCA1);
        ImageView ballGun1 = (ImageView) findViewById(R.id.ballCA1);
// bouncing spikes
        ImageView box1 = (ImageView) findViewById(R.id.purpleBoxCA1);
        ImageView box2 = (ImageView) findViewById(R.id.purpleBoxCA2);
        ImageView box3 = (ImageView) findViewById(R.id.purpleBoxCA3);
        ImageView box4 = (ImageView) findViewById(R.id.purpleBoxCA4);
        ImageView box5 = (ImageView) findViewById(R.id.purpleBoxCA5);
        ImageView box6 = (ImageView) findViewById(R.id.purpleBoxCA6);
        ImageView box7 = (ImageView) findViewById(R.id.purpleBoxCA7);
        ImageView box8 = (ImageView) findViewById(R.id.purpleBoxCA8);
        ImageView box9 = (ImageView) findViewById(R.id.purpleBoxCA9);
        ImageView box10 = (ImageView) findViewById(R.id.purpleBoxCA10);
        ImageView box11 = (ImageView) findViewById(R.id.purpleBoxCA11);
// this section is for the platforms and interactions
        // array holds all of the platforms for jackson to walk on and or interact with
        final ImageView[] platforms = {platform1, platform2, platform3, platform4, platform5, platform6, platform7,
                platform8, platform9, platform10, platformQ1, platformQ2, platformQ3, platformQ4, platformQ5,
                platformQ6, platformQ7, platformQ8, platformQ9, platformQ10, platform11};
        // shooting button
        final ImageView shootingButton = (ImageView) findViewById(R.id.shootingButton);
        shootingButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Shooting lasts only while the finger stays down; full alpha shows the button
                    // as pressed.
                    shoot = true;
                    shootingButton.setAlpha(1f);
                }else if (event.getAction() == MotionEvent.ACTION_UP){
                    shootingButton.setAlpha(.5f);
                    shoot = false;
                }
                return true;
            }
        });
        // life bars
        final ImageView life2 = (ImageView) findViewById(R.id.life2);
        final ImageView life3 = (ImageView) findViewById(R.id.life3);
        final ImageView life4 = (ImageView) findViewById(R.id.life4);
        // diamonds
        ImageView diamond1 = (ImageView) findViewById(R.id.dCA1);
        ImageView diamond2 = (ImageView) findViewById(R.id.dCA2);
        ImageView diamond3 = (ImageView) findViewById(R.id.dCA3);
        ImageView diamond4 = (ImageView) findViewById(R.id.dCA4);
        ImageView diamond5 = (ImageView) findViewById(R.id.dCA5);
        ImageView diamond6 = (ImageView) findViewById(R.id.dCA6);
        ImageView diamond7 = (ImageView) findViewById(R.id.dCA7);
        ImageView diamond8 = (ImageView) findViewById(R.id.dCA8);
        ImageView diamond9 = (ImageView) findViewById(R.id.dCA9);
        ImageView diamond10 = (ImageView) findViewById(R.id.dCA10);
        ImageView diamond11 = (ImageView) findViewById(R.id.dCA11);
        final ImageView[] diamondsList = {diamond1, diamond2, diamond3, diamond4, diamond5, diamond6, diamond7,
                diamond8, diamond9, diamond10, diamond11};
        // All diamonds start invisible; after that, their alpha is left to the diamond calls made
        // on each tick.
        for(int i = 0; i < diamondsList.length; i++){
            diamondsList[i].setAlpha(0f);
        }
        // comparing shared preferences
        final SharedPreferences comparePrefs = getSharedPreferences("newHighScore", Context.MODE_PRIVATE);
        // Final so the game loop can capture it; it sets the flag when a loss beats the stored
        // best.
        final SharedPreferences.Editor newHighScoreEditor = comparePrefs.edit();
        // value to compare to new 'score' aka diamonds collected
        win = comparePrefs.getBoolean("newHighScore", false);
// the score obj and its basic functions
        int diamondTotal = -1;
        SharedPreferences diamonds = getSharedPreferences("diamonds",Context.MODE_PRIVATE);
        SharedPreferences.Editor diamondsEditor = diamonds.edit();
        levelScore = diamonds.getInt("diamonds", 0);
// portal for respawning jackson
        ImageView portal = (ImageView)findViewById(R.id.portal);
        // The portal stays hidden until jackson dies.
        portal.setAlpha(0f);
        // sounds obj for respawning
        portalSound = MediaPlayer.create(this, R.raw.portal_sound);
        // Sounds used by the loop are kept in fields so onDestroy can release them.
        portalSound.setVolume(2,2);
        // sound for jackson screaming
        owSound = MediaPlayer.create(this, R.raw.screeming_sound_for_jackson);
        owSound.setVolume(.2f, .2f);
        // sound for the shooting for jackson
        gunShotSound1 = MediaPlayer.create(this, R.raw.code_shot_sound);
        gunShotSound2 = MediaPlayer.create(this, R.raw.code_shot_sound);
        // sound for the explosion
        explo1 = MediaPlayer.create(this, R.raw.code_explosion);
        explo2 = MediaPlayer.create(this, R.raw.code_explosion);
        explo1.setVolume(.3f, .3f);
        explo2.setVolume(.3f, .3f);
// life display
        ImageView life1 = (ImageView)findViewById(R.id.life1);
// resizes the game
        int screenWidth = resizer.getScreenWidth();
        // views whose top margin gets resized
        final ImageView[] allViews = {platform11, platform1, platform2, platform3, platform4,
                platform5, platform6, bound1, bound2, bound3, bound4, box1, box2, box3,
                roundBullet1, ballGun1, box4, box5, box6, box7, box8, box9, box10, box11,
                platform7, platform8, platform9, platform10, platformQ1, platformQ2,
                platformQ3, platformQ4, platformQ5, platformQ6, platformQ7, platformQ8,
                platformQ9, platformQ10, diamond1, diamond2, diamond3, diamond4, diamond5,
                diamond6, diamond7, diamond8, diamond9, diamond10, diamond11, pauseButton,
                playButton, restartButton, backToLevelsButton, leftControl, rightControl,
                jumpControl, shootingButton, explosion, rightBullet, leftBullet, gunR, gunL,
                life1, life2, life3, life4, portal, jackson, popUpBar, darkenTheScreen};
        // Resizing runs once, before the loop starts; the score text is adjusted along with the
        // views in the array.
        resizer.resizeTopMargin(screenWidth, allViews, score);
// game loop
        gameLoop = new CountDownTimer(10,10) {
            // respawn system jackson
            float yPosKeep = 0;
            float xPosKeep = 0;
            boolean lostALife = false;
            @Override
            public void onTick(long millisUntilFinished) {
                // Re-showing the menu on each paused tick covers pausing through onPause, which
                // only clears isPlaying and releases the music.
                if (isPlaying == false){
                    // shows the pop up menu for the pause button
                    popUpBar.setAlpha(1f);
                    backToLevelsButton.setAlpha(1f);
                    playButton.setAlpha(1f);
                    restartButton.setAlpha(1f);
                    darkenTheScreen.setAlpha(1f);
                    score.setAlpha(1);
                }
                // only plays when the user is not on the pause screen
                if (isPlaying == true){
                    // jackson is not respawning
                    if (lostALife == false) {
                        // makes it so the user gets rid of the gun when pressing different controlls
                        boolean rightPressed = levelFunctions.rightControl(rightControl);
                        boolean leftPressed = levelFunctions.leftControl(leftControl);
                        // is the jump control pressed, det. in the levelFunctions
                        Boolean jumping = levelFunctions.jumpControl(jumpControl);
                        // holds most of the basics of the level
                        levelFunctions.levelBasics(jackson, platforms, leftPressed, rightPressed, jumping);
                        // Diamond pickup updates levelFunctions.diamondsCollected and the score
                        // text, and plays diamondSound.
                        levelFunctions.diamondCollectionFunction(diamondsList, jackson, score, diamondTotal, diamondSound);
                    // shows the gun on the side jackson is moving to
                    if (rightPressed == true) {
                        gunR.setAlpha(1f);
                        gunL.setAlpha(0f);
                    }
                    if (leftPressed == true) {
                        gunL.setAlpha(1f);
                        gunR.setAlpha(0f);
                    }
                    // body of the gun attached to jackson
                    gunInteractor.gunStayRight(gunR, jackson);
                    gunInteractor.gunStayLeft(gunL, jackson);
                    // respawn for diamonds
                    respawnerOne.randomDiamonds(diamondsList, diamondsList.length);
                    // listens for shooting
                    physics.gun(jackson, rightBullet, leftBullet, leftPressed, rightPressed, shoot, gunShotSound1, gunShotSound2,
                                explosion, explo1, explo2);
                }else{
                    // getting rid of the gun while jackson respawns
                    gunR.setAlpha(0f);
                    gunL.setAlpha(0f);
                        // jackson is done exploding and ready for portal animation
                        if (lostALife == true && jackson.getAlpha() == 1 || animator.lostALifeAnime(jackson) == true) {
                            portalSound.start();
                            // The saved position is overwritten on each tick of this phase. After
                            // the first tick it is the spot jackson was moved to, so the portal
                            // follows jackson.
                            xPosKeep = jackson.getX();
                            yPosKeep = jackson.getY();
                            jackson.setRotation(0);
                            jackson.setAlpha(1f);
                            // Places jackson on top of platformQ1: its y is the platform's top
                            // minus jackson's height, and its x matches the platform's left edge.
                            jackson.setY(platformQ1.getY() - jackson.getHeight());
                            jackson.setX(platformQ1.getX());
                            portal.setRotation(portal.getRotation() + 12);
                            // Centers the portal on the saved spot using widths for both axes.
                            // With jackson 100 wide and the portal 200 wide, the portal's y is
                            // yPosKeep - 50.
                            portal.setY(yPosKeep + jackson.getWidth() / 2 - portal.getWidth() / 2);
                            portal.setX(xPosKeep + jackson.getWidth() / 2 - portal.getWidth() / 2);
                            portal.setBackgroundResource(R.drawable.respawning_portal);
                            // Once the respawn animation reports it is done, clearing lostALife
                            // hands control back to the player and the portal is hidden.
                            if (animator.respawningJackson(jackson) == true) {
                                lostALife = false;
                                portal.setAlpha(0f);
                            }
                        } else {
                            // happens when jackson dies
                            jackson.setRotation(jackson.getRotation() - 10);
                            portal.setRotation(portal.getRotation() - 12);
                            portal.setY(yPosKeep + jackson.getWidth() / 2 - portal.getWidth() / 2);
                            portal.setX(xPosKeep + jackson.getWidth() / 2 - portal.getWidth() / 2);
                            portal.setBackgroundResource(R.drawable.loseing_portal);
                            portal.setAlpha(1f);
                            // Resetting x and y on each tick keeps jackson fixed where it died
                            // while it spins.
                            jackson.setY(yPosKeep);
                            jackson.setX(xPosKeep);
                        }

                    }
                // step for the boxes
                float theChangeForBox = jackson.getWidth() / 10;
                // runs throw the methods for the platforms
               platformInteractorOne.floatingPlatCode(platform1, jackson, bound1, bound1);
                platformInteractorTwo.floatingPlatCode(platform6, jackson, bound1, bound1);
                platformInteractorThree.floatingPlatCode(platform4, jackson, bound2, bound2);
                platformInteractorFour.floatingPlatCode(platform5, jackson, bound2, bound2);
                platformInteractorFive.floatingPlatCode(platform3, jackson, bound3, bound3);
                platformInteractorSix.floatingPlatCode(platform2, jackson, bound3, bound3);
                platformInteractorSeven.floatingPlatCode(platform10, jackson, bound4, bound4);
                platformInteractorEight.floatingPlatCode(platform9, jackson, bound4, bound4);
                // code for the boxes, true when one of them hits jackson
                boolean boxOne = respawnerOne.codeSimpleRespawner(explosion, box1, jackson, leftBullet, rightBullet, platform9, platform1, theChangeForBox, 100);
                boolean boxTwo = respawnerTwo.codeSimpleRespawner(explosion, box2, jackson, leftBullet, rightBullet, platform2, platform1, theChangeForBox, 100);
                boolean boxThree = respawnerThree.codeSimpleRespawner(explosion, box3, jackson, leftBullet, rightBullet, platform10, platform1, theChangeForBox, 100);
                boolean boxFour = respawnerFour.codeSimpleRespawner(explosion, box4, jackson, leftBullet, rightBullet, platform6, platform1, theChangeForBox, 100);
                boolean boxFive = respawnerFive.codeSimpleRespawner(explosion, box5, jackson, leftBullet, rightBullet, platform1, platform1, theChangeForBox, 100);
                boolean boxSix = respawnerSix.codeSimpleRespawner(explosion, box6, jackson, leftBullet, rightBullet, platform4, platform1, theChangeForBox, 100);
                boolean boxSeven = respawnerSeven.codeSimpleRespawner(explosion, box7, jackson, leftBullet, rightBullet, platform5, platform1, theChangeForBox, 100);
                boolean boxEight = respawnerEight.codeSimpleRespawner(explosion, box8, jackson, leftBullet, rightBullet, platform3, platform1, theChangeForBox, 100);
                boolean boxNine = respawnerNine.codeSimpleRespawner(explosion, box9, jackson, leftBullet, rightBullet, platform7, platform1, theChangeForBox, 100);
                boolean boxTen = respawnerTen.codeSimpleRespawner(explosion, box10, jackson, leftBullet, rightBullet, platform8, platform1, theChangeForBox, 100);
                boolean boxEleven = respawnerEleven.codeSimpleRespawner(explosion, box11, jackson, leftBullet, rightBullet, platform11, platform1, theChangeForBox, 100);
                // code for the round shooting enemies
                platformInteractorOne.codeBullet(100, ballGun1, roundBullet1, jackson, lost);
                boolean gun1 = gunInteractor.stillPain(roundBullet1, jackson, false);
                lost = false;
                // checks to see if jackson has died (contact with the enemies)
                if (!lostALife && (gun1 == true || boxOne == true || boxTwo == true || boxThree == true || boxFour == true
                        || boxFive == true || boxSix == true || boxSeven== true || boxEight == true
                        || boxNine == true || boxTen == true || boxEleven == true || jackson.getY() > platformQ1.getY() + jackson.getWidth() * 3)) {
                    lost = true;
                    // jackson screams and resets back to the start
                    owSound.start();
                    // respawning boolean is now true
                    lostALife = true;
                    // makes it so the user cant control jackson
                    jackson.setAlpha(.9f);
                    // sets values where jackson died
                    xPosKeep = jackson.getX();
                    yPosKeep = jackson.getY();
                    // makes the life bars display properly
                    life4.setAlpha(0f);
                    healthAmount -= 1;
                    if (healthAmount == 3) {
                        life4.setAlpha(0f);
                    } else if (healthAmount == 2) {
                        life3.setAlpha(0f);
                    } else if (healthAmount == 1) {
                        life2.setAlpha(0f);
                    }
                }
                // This check sits outside the death branch, and once it passes, onFinish no longer
                // restarts the loop and closes the activity instead.
                if (healthAmount == 0) {
                    // saves the level to swap to
                    changeLevel.putInt("levelSwap", 11115);
                    changeLevel.apply();
                    // saves the diamonds collected
                    diamondsEditor.putInt("diamonds", levelFunctions.diamondsCollected);
                    diamondsEditor.apply();
                    // runs through the new high score obj
                    if(levelFunctions.diamondsCollected > inComputerValue){
                        newHighScoreEditor.putBoolean("newHighScore", true);
                        newHighScoreEditor.apply();
                        editor.putInt("inComputerScore", levelFunctions.diamondsCollected);
                        editor.apply();
                    }
                    // commit after apply writes the same pending edits synchronously before the
                    // next screen starts.
                    changeLevel.commit();
                    // move to the lose screen obj
                    Intent loseScreenObj = new Intent(inComputerArena.this, arenaLoseScreen.class);
                    startActivity(loseScreenObj);
                }

                }
                }
            @Override
            public void onFinish() {
                // Restarting here is what keeps the loop running; with no lives left, the activity
                // closes and releases the diamond sound.
                if (healthAmount > 0) {
                    gameLoop.start();
                }else{
                    finish();
                    // releases the diamond sound
                    diamondSound.release();
                }
            }

        }.start();
    }
    // handles the pause button for the home and screen off
    @Override
    public void onPause(){
        // Leaving the app pauses the game: the next tick shows the menu, and the play button later
        // recreates the released music.
        isPlaying = false;
        codeMusic.release();
        super.onPause();
    }
    @Override
    public void onResume(){
        // Only calls super, so the game stays paused until the play button is pressed.
        super.onResume();
    }
    @Override
    protected void onDestroy(){
        // The loop is cancelled first so no tick runs against the players released below.
        gameLoop.cancel();
        portalSound.release();
        owSound.release();
        gunShotSound1.release();
        gunShotSound2.release();
        explo1.release();
        explo2.release();
        super.onDestroy();
    }
}
