/*
 * Runs one lava level as an Android screen. onCreate looks up every view, wires the pause overlay
 * buttons, scales the layout to the screen width and starts a CountDownTimer whose onFinish
 * restarts it, so onTick acts as a game loop firing about every 5 ms. Each playing tick reads the
 * three touch controls, moves the player over the platforms, steps the eight lava monsters and
 * their fireballs, and checks diamond collection. The field isPlaying is shared by the touch
 * listeners, the tick and onPause to freeze play and show the overlay. healthAmount and the
 * timer's own lostALife flag drive the hit, lose-portal and respawn sequence, and winning or
 * running out of health writes level state to SharedPreferences and opens another screen.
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

public class lavaLevelOne extends AppCompatActivity {
    /**
     * Restarted from its own onFinish while healthAmount is above zero; onDestroy cancels it so no
     * further tick runs once the activity is gone.
     */
    CountDownTimer gameLoop;
    /**
     * Shared by the pause and play listeners, onPause and the tick: false freezes movement and
     * makes each tick re-show the pause overlay.
     */
    boolean isPlaying = true;
    resizingTheGame screenResizer = new resizingTheGame();
    basicFunctionsForTheLevels levelFunctions = new basicFunctionsForTheLevels();
    /**
     * One instance per lava monster, so each monster's fireBallShot and simpleEnemy calls go to
     * its own object; the tick counts a hit when any of these eight returns true from either call.
     */
    thingsToInteractWithTwo lavaEnemyOne = new thingsToInteractWithTwo();
    thingsToInteractWithTwo lavaEnemyTwo = new thingsToInteractWithTwo();
    thingsToInteractWithTwo lavaEnemyThree = new thingsToInteractWithTwo();
    thingsToInteractWithTwo lavaEnemyFour = new thingsToInteractWithTwo();
    thingsToInteractWithTwo lavaEnemyFive = new thingsToInteractWithTwo();
    thingsToInteractWithTwo lavaEnemySix = new thingsToInteractWithTwo();
    thingsToInteractWithTwo lavaEnemySeven = new thingsToInteractWithTwo();
    thingsToInteractWithTwo lavaEnemyEight = new thingsToInteractWithTwo();
    animations animations = new animations();
    thingsToInteractWith checkPointInteractor = new thingsToInteractWith();
    /**
     * Starts at 4 to match the four life icons; each hit in the tick subtracts one, and at 0 the
     * losing screen opens and onFinish stops restarting the timer.
     */
    int healthAmount = 4;
    /**
     * Released when the game pauses and created again by the play button, so this field points at
     * a new player after each resume from the overlay.
     */
    MediaPlayer volcanoMusic;
    MediaPlayer portalSound;
    MediaPlayer owSound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lava_level_one);
        // Holds the levelSwap value that is written when the level ends, whether by winning or by
        // losing.
        SharedPreferences gameStatePass = getSharedPreferences("platform_jackson_game_up", MODE_PRIVATE);
        SharedPreferences.Editor changeLevel = gameStatePass.edit();

        // Level music loops at 70 percent volume until a pause releases it.
        volcanoMusic = MediaPlayer.create(this, R.raw.volcano_music);
        volcanoMusic.setLooping(true);
        volcanoMusic.setVolume(0.7f, 0.7f);
        volcanoMusic.start();
        // Released when the screen is left through the back or restart buttons, on a win, and in
        // onFinish once health reaches zero.
        final MediaPlayer diamondSound = MediaPlayer.create(this, R.raw.great_diamond_sound);

        // The overlay views start fully transparent; the play button's alpha being 1 is what the
        // play, back and restart listeners read as the game being paused.
        final ImageView darkenTheScreen = (ImageView) findViewById(R.id.darkenTheScreen);
        darkenTheScreen.setAlpha(0f);
        final ImageView popUpBar = (ImageView) findViewById(R.id.popUpBar);
        popUpBar.setAlpha(0f);
        final ImageView playButton = (ImageView) findViewById(R.id.playButton);
        playButton.setAlpha(0f);
        final ImageView restartButton = (ImageView) findViewById(R.id.restartButton);
        restartButton.setAlpha(0f);
        final ImageView backToLevelsButton = (ImageView) findViewById(R.id.backToLevelsButton);
        backToLevelsButton.setAlpha(0f);
        final ImageView pauseButton = (ImageView) findViewById(R.id.puaseButton);
        final TextView score = findViewById(R.id.score);
        score.setAlpha(0);

        // Returning true consumes ACTION_DOWN so the view also gets the matching ACTION_UP. The
        // button drops by a tenth of its width while held, for example 10 px for a 100 px wide
        // button, and moves back on release; the other three buttons follow the same pattern.
        pauseButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    pauseButton.setY(pauseButton.getY() + pauseButton.getWidth()/10);
                }else if(event.getAction() == MotionEvent.ACTION_UP){
                    pauseButton.setY(pauseButton.getY() - pauseButton.getWidth()/10);
                    // Pausing stops the music by releasing the player outright, which is why the
                    // play button builds a new one instead of calling start again.
                    volcanoMusic.release();
                    isPlaying = false;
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
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    playButton.setY(playButton.getY() + playButton.getWidth()/10);
                }else if(event.getAction() == MotionEvent.ACTION_UP){
                    playButton.setY(playButton.getY() - playButton.getWidth()/10);
                    // The play button stays touchable while invisible during play, so it only acts
                    // when the overlay is showing.
                    if(playButton.getAlpha() == 1) {
                        volcanoMusic = MediaPlayer.create(lavaLevelOne.this, R.raw.volcano_music);
                        volcanoMusic.setLooping(true);
                        volcanoMusic.setVolume(0.7f, 0.7f);
                        volcanoMusic.start();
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
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    backToLevelsButton.setY(backToLevelsButton.getY() + backToLevelsButton.getWidth()/10);
                }else if(event.getAction() == MotionEvent.ACTION_UP){
                    // Back acts only while the overlay is visible; it finishes this screen before
                    // opening the level selector, and unlike the other buttons it moves back up
                    // after the action.
                    if(playButton.getAlpha() == 1) {
                        finish();
                        Intent intent = new Intent(lavaLevelOne.this, levelSelector.class);
                        startActivity(intent);
                        diamondSound.release();
                    }
                    backToLevelsButton.setY(backToLevelsButton.getY() - backToLevelsButton.getWidth()/10);
                }
                return true;
            }
        });

        restartButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    restartButton.setY(restartButton.getY() + restartButton.getWidth()/10);
                }else if(event.getAction() == MotionEvent.ACTION_UP){
                    restartButton.setY(restartButton.getY() - restartButton.getWidth()/10);
                    // Restart starts this same activity as a new instance, so fields such as
                    // healthAmount and isPlaying begin again from their initial values.
                    if(playButton.getAlpha() == 1) {
                        finish();
                        Intent intent = new Intent(lavaLevelOne.this, lavaLevelOne.class);
                        startActivity(intent);
                        diamondSound.release();
                    }
                }
                return true;
            }
        });

        // The three touch controls are drawn at half transparency; their readings are taken each
        // tick through levelFunctions.
        final ImageView leftControl = (ImageView) findViewById(R.id.leftControl);
        leftControl.setAlpha(.5f);

        final ImageView rightControl = (ImageView) findViewById(R.id.rightControl);
        rightControl.setAlpha(.5f);

        final ImageView jumpControl = (ImageView) findViewById(R.id.jumpControl);
        jumpControl.setAlpha(.5f);

        final ImageView jackson = (ImageView) findViewById(R.id.jackson);
        final ImageView platform1 = (ImageView) findViewById(R.id.plat1L1);
        final ImageView platform2 = (ImageView) findViewById(R.id.plat1L2);
        final ImageView platform3 = (ImageView) findViewById(R.id.plat1L3);
        final ImageView platform4 = (ImageView) findViewById(R.id.plat1L4);
        final ImageView platform5 = (ImageView) findViewById(R.id.plat1L5);
        final ImageView platform6 = (ImageView) findViewById(R.id.plat1L6);
        final ImageView platform7 = (ImageView) findViewById(R.id.plat1L7);
        final ImageView platform8 = (ImageView) findViewById(R.id.plat1L8);
        final ImageView platform9 = (ImageView) findViewById(R.id.plat1L9);
        final ImageView platform10 = (ImageView) findViewById(R.id.plat1L10);
        final ImageView platform11 = (ImageView) findViewById(R.id.plat1L11);
        final ImageView platform12 = (ImageView) findViewById(R.id.plat1L12);
        final ImageView platform13 = (ImageView) findViewById(R.id.plat1L13);
        final ImageView platform14 = (ImageView) findViewById(R.id.plat1L14);
        final ImageView platform15 = (ImageView) findViewById(R.id.plat1L15);
        final ImageView platform16 = (ImageView) findViewById(R.id.plat1L16);
        final ImageView platform17 = (ImageView) findViewById(R.id.plat1L17);
        final ImageView platform18 = (ImageView) findViewById(R.id.plat1L18);
        final ImageView platform19 = (ImageView) findViewById(R.id.plat1L19);
        final ImageView platform20 = (ImageView) findViewById(R.id.plat1L20);
        final ImageView platform21 = (ImageView) findViewById(R.id.plat1L21);
        final ImageView platform22 = (ImageView) findViewById(R.id.plat1L22);
        final ImageView platform23 = (ImageView) findViewById(R.id.plat1L23);
        final ImageView platform24 = (ImageView) findViewById(R.id.plat1L24);
        final ImageView platform25 = (ImageView) findViewById(R.id.plat1L25);
        final ImageView platform26 = (ImageView) findViewById(R.id.plat1L26);
        final ImageView center = (ImageView) findViewById(R.id.center);
        final ImageView bounds1 = (ImageView) findViewById(R.id.lavaBounds1L1);
        final ImageView bounds2 = (ImageView) findViewById(R.id.lavaBounds1L2);
        final ImageView bounds3 = (ImageView) findViewById(R.id.lavaBounds1L3);
        final ImageView bounds4 = (ImageView) findViewById(R.id.lavaBounds1L4);
        final ImageView lavaM1 = (ImageView) findViewById(R.id.lavaM1L1);
        final ImageView lavaM2 = (ImageView) findViewById(R.id.lavaM1L2);
        final ImageView lavaM3 = (ImageView) findViewById(R.id.lavaM1L3);
        final ImageView lavaM4 = (ImageView) findViewById(R.id.lavaM1L4);
        final ImageView lavaM5 = (ImageView) findViewById(R.id.lavaM1L5);
        final ImageView lavaM6 = (ImageView) findViewById(R.id.lavaM1L6);
        final ImageView lavaM7 = (ImageView) findViewById(R.id.lavaM1L7);
        final ImageView lavaM8 = (ImageView) findViewById(R.id.lavaM1L8);
        final ImageView fire1 = (ImageView) findViewById(R.id.fireBall1L1);
        final ImageView fire2 = (ImageView) findViewById(R.id.fireBall1L2);
        final ImageView fire3 = (ImageView) findViewById(R.id.fireBall1L3);
        final ImageView fire4 = (ImageView) findViewById(R.id.fireBall1L4);
        final ImageView fire5 = (ImageView) findViewById(R.id.fireBall1L5);
        final ImageView fire6 = (ImageView) findViewById(R.id.fireBall1L6);
        final ImageView fire7 = (ImageView) findViewById(R.id.fireBall1L7);
        final ImageView fire8 = (ImageView) findViewById(R.id.fireBall1L8);
        final ImageView diamond1 = (ImageView) findViewById(R.id.d1L1);
        final ImageView diamond2 = (ImageView) findViewById(R.id.d1L2);
        final ImageView diamond3 = (ImageView) findViewById(R.id.d1L3);
        final ImageView diamond4 = (ImageView) findViewById(R.id.d1L4);
        final ImageView diamond5 = (ImageView) findViewById(R.id.d1L5);
        final ImageView diamond6 = (ImageView) findViewById(R.id.d1L6);
        final ImageView diamond7 = (ImageView) findViewById(R.id.d1L7);
        final ImageView diamond8 = (ImageView) findViewById(R.id.d1L8);
        final ImageView diamond9 = (ImageView) findViewById(R.id.d1L9);
        final ImageView diamond10 = (ImageView) findViewById(R.id.d1L10);
        final ImageView diamond11 = (ImageView) findViewById(R.id.d1L11);
        final ImageView diamond12 = (ImageView) findViewById(R.id.d1L12);
        final ImageView diamond13 = (ImageView) findViewById(R.id.d1L13);
        final ImageView diamond14 = (ImageView) findViewById(R.id.d1L14);
        final ImageView diamond15 = (ImageView) findViewById(R.id.d1L15);
        final ImageView diamond16 = (ImageView) findViewById(R.id.d1L16);
        final ImageView diamond17 = (ImageView) findViewById(R.id.d1L17);
        // Seventeen diamonds; the array and its length are passed together to the collection check
        // on every playing tick.
        final ImageView[] diamondList = {diamond1, diamond2, diamond3, diamond4, diamond5, diamond6, diamond7, diamond8, diamond9, diamond10, diamond11, diamond12, diamond13, diamond14, diamond15, diamond16, diamond17};
        // Platforms handed to levelBasics for player movement; center is not in this list even
        // though it is resized along with them below.
        final ImageView[] platformList = {platform1, platform2, platform3, platform4, platform5, platform6, platform7, platform8, platform9, platform10, platform11, platform12, platform13, platform14, platform15, platform16, platform17, platform18, platform19, platform20, platform21, platform22, platform23, platform24, platform25, platform26};
        final ImageView life1 = (ImageView) findViewById(R.id.life1);
        final ImageView life2 = (ImageView) findViewById(R.id.life2);
        final ImageView life3 = (ImageView) findViewById(R.id.life3);
        final ImageView life4 = (ImageView) findViewById(R.id.life4);
        final ImageView check = (ImageView) findViewById(R.id.checkPoint1L1);

        // Separate preferences file storing the furthest level reached, read and raised only on a
        // win.
        final SharedPreferences progress = getSharedPreferences("progress", MODE_PRIVATE);
        SharedPreferences.Editor progressUpdate = progress.edit();

        final ImageView portal = (ImageView) findViewById(R.id.portal);
        portal.setAlpha(0f);

        portalSound = MediaPlayer.create(this, R.raw.portal_sound);
        portalSound.setVolume(2, 2);
        owSound = MediaPlayer.create(this, R.raw.screeming_sound_for_jackson);
        owSound.setVolume(.2f, .2f);

        int screenWidth = screenResizer.getScreenWidth();
        // Every view whose placement depends on the screen goes into one array so resizeTopMargin
        // can adjust them together with the score text, using the width taken from screenResizer.
        ImageView[] barList = {check, platform1, platform2, platform3, platform4, platform5, platform6, platform7, platform8, platform9, platform10, platform11, platform12, platform13, platform14, center, platform15, platform16, platform17, platform18, platform19, platform20, platform21, platform22, platform23, platform24, platform25, platform26,
                diamond1, diamond2, diamond3, diamond4, diamond5, diamond6, diamond7, diamond8, diamond9, diamond10, diamond11, diamond12, diamond13, diamond14, diamond15, diamond16, diamond17,
                bounds1, bounds2, bounds3, bounds4, lavaM1, lavaM2, lavaM3, lavaM4, lavaM5, lavaM6, lavaM7, lavaM8, fire1, fire2, fire3, fire4, fire5, fire6, fire7, fire8,
                pauseButton, playButton, restartButton, backToLevelsButton, leftControl, rightControl, jumpControl, life1, life2, life3, life4, portal, jackson, popUpBar, darkenTheScreen};
        screenResizer.resizeTopMargin(screenWidth, barList, score);

        // A 5 ms timer with a 5 ms interval ticks roughly once per run; onFinish starts it again,
        // giving a loop that repeats until health hits zero or onDestroy cancels it.
        gameLoop = new CountDownTimer(5, 5) {
            // The loss sequence state lives inside the anonymous timer: lostALife switches the
            // tick between normal control, the losing spin and the respawn, and the two floats
            // keep where the player was when a portal animation began.
            boolean lostALife = false;
            float yPosKeep = 0;
            float xPosKeep = 0;

            public void onTick(long millisUntilFinished) {
                // While paused the overlay is re-shown on every tick, which also covers pauses
                // started by onPause, where no listener set the alpha.
                if (isPlaying == false) {
                    popUpBar.setAlpha(1f);
                    backToLevelsButton.setAlpha(1f);
                    playButton.setAlpha(1f);
                    restartButton.setAlpha(1f);
                    darkenTheScreen.setAlpha(1f);
                    score.setAlpha(1);
                }

                if (isPlaying == true) {
                    // Normal play: the three control readings feed levelBasics along with the
                    // player and platformList, then the checkpoint is checked against the player.
                    if (lostALife == false) {

                        boolean rightPressed = levelFunctions.rightControl(rightControl);
                        boolean leftPressed = levelFunctions.leftControl(leftControl);
                        boolean jumpPressed = levelFunctions.jumpControl(jumpControl);
                        levelFunctions.levelBasics(jackson, platformList, leftPressed, rightPressed, jumpPressed);
                        checkPointInteractor.checkPoint(check, jackson);
                    }
                    else if(lostALife == true && jackson.getAlpha() != 1 && animations.lostALifeAnime(jackson) == false){
                        jackson.setRotation(jackson.getRotation() - 10);
                        portal.setRotation(portal.getRotation() - 12);
                        // Centres the portal on the player using widths for both axes; with a 100
                        // px player and a 300 px portal the offset is 50 - 150 = -100 px from the
                        // saved corner.
                        portal.setY(yPosKeep + (jackson.getWidth() / 2) - (portal.getWidth() / 2));
                        portal.setX(xPosKeep + (jackson.getWidth() / 2) - (portal.getWidth() / 2));
                        portal.setBackgroundResource(R.drawable.loseing_portal);
                        portal.setAlpha(1f);
                        jackson.setY(yPosKeep);
                        jackson.setX(xPosKeep);
                    } else{
                        portalSound.start();
                        // The position is saved before startAtTheCheckpoint moves the player, so
                        // on the first respawn tick the portal sits at the old spot and from the
                        // next tick on at the checkpoint.
                        xPosKeep = jackson.getX();
                        yPosKeep = jackson.getY();
                        jackson.setRotation(0);
                        jackson.setAlpha(1f);
                        levelFunctions.startAtTheCheckpoint(jackson, check);
                        portal.setRotation(portal.getRotation() + 12);
                        portal.setY(yPosKeep + (jackson.getWidth() / 2) - (portal.getWidth() / 2));
                        portal.setX(xPosKeep + (jackson.getWidth() / 2) - (portal.getWidth() / 2));
                        portal.setBackgroundResource(R.drawable.respawning_portal);
                        if(animations.respawningJackson(jackson) == true){
                            lostALife = false;
                            portal.setAlpha(0f);
                        }
                    }
                    // Integer division happens before widening to float: a 95 px wide player gives
                    // a step of 9, not 9.5, passed to every monster.
                    float movement = jackson.getWidth() / 10;

                    boolean gameWon = levelFunctions.diamondCollectionFunction(diamondList, jackson, score, diamondList.length, diamondSound);
                    // Each monster gets a fireBallShot and a simpleEnemy call; all eight
                    // simpleEnemy calls share platform7, the movement step and false, while the
                    // third argument is a bounds view for some monsters and a platform for others.
                    boolean enemy1 = lavaEnemyOne.fireBallShot(lavaM1, jackson, platform1, fire1);
                    boolean enemy1Movement = lavaEnemyOne.simpleEnemy(lavaM1, jackson, bounds1, platform7, movement, false);
                    boolean enemy2 = lavaEnemyTwo.fireBallShot(lavaM2, jackson, platform3, fire2);
                    boolean enemy2Movement = lavaEnemyTwo.simpleEnemy(lavaM2, jackson, platform3, platform7, movement, false);
                    boolean enemy3 = lavaEnemyThree.fireBallShot(lavaM3, jackson, platform5, fire3);
                    boolean enemy3Movement = lavaEnemyThree.simpleEnemy(lavaM3, jackson, bounds2, platform7, movement, false);
                    boolean enemy4 = lavaEnemyFour.fireBallShot(lavaM4, jackson, platform15, fire4);
                    boolean enemy4Movement = lavaEnemyFour.simpleEnemy(lavaM4, jackson, platform15, platform7, movement, false);
                    boolean enemy5 = lavaEnemyFive.fireBallShot(lavaM5, jackson, platform16, fire5);
                    boolean enemy5Movement = lavaEnemyFive.simpleEnemy(lavaM5, jackson, bounds4, platform7, movement, false);
                    boolean enemy6 = lavaEnemySix.fireBallShot(lavaM6, jackson, platform11, fire6);
                    boolean enemy6Movement = lavaEnemySix.simpleEnemy(lavaM6, jackson, bounds3, platform7, movement, false);
                    boolean enemy7 = lavaEnemySeven.fireBallShot(lavaM7, jackson, platform14, fire7);
                    boolean enemy7Movement = lavaEnemySeven.simpleEnemy(lavaM7, jackson, platform14, platform7, movement, false);
                    boolean enemy8 = lavaEnemyEight.fireBallShot(lavaM8, jackson, platform14, fire8);
                    boolean enemy8Movement = lavaEnemyEight.simpleEnemy(lavaM8, jackson, platform4, platform7, movement, false);

                    // Enemy and fireball checks run on every playing tick, including ticks inside
                    // the lose/respawn animation, but a hit costs a life only while none is being
                    // lost.
                    if (!lostALife && (enemy1 == true || enemy1Movement == true || enemy2Movement == true || enemy3Movement == true || enemy4Movement == true || enemy5Movement == true || enemy6Movement == true || enemy7Movement == true || enemy8Movement == true || enemy2 == true || enemy3 == true || enemy4 == true || enemy5 == true || enemy6 == true || enemy7 == true || enemy8 == true)) {
                        owSound.start();
                            lostALife = true;
                            // Alpha 0.9 is the marker the spin branch tests, so the next tick
                            // starts the losing animation at the position saved just below.
                            jackson.setAlpha(.9f);
                            xPosKeep = jackson.getX();
                            yPosKeep = jackson.getY();
                            // life4 is hidden on every hit, so the chain below only adds to it:
                            // going from 4 to 3 hides life4, 3 to 2 hides life3, 2 to 1 hides
                            // life2, and at 0 no icon changes here because the lose check below
                            // takes over.
                            life4.setAlpha(0);
                            healthAmount = healthAmount - 1;
                            if (healthAmount == 3) {
                                life4.setAlpha(0);
                            } else if (healthAmount == 2) {
                                life3.setAlpha(0);
                            } else if (healthAmount == 1) {
                                life2.setAlpha(0);
                            }
                    }

                    // On a win the next screen opens, levelSwap is stored as 13, and the loop is
                    // frozen and the diamond sound released before this activity finishes.
                    if(gameWon == true){
                        Intent intent = new Intent(lavaLevelOne.this, winningFace.class);
                        startActivity(intent);
                        changeLevel.putInt("levelSwap", 13);
                        changeLevel.apply();
                        isPlaying = false;
                        diamondSound.release();

                        // Progress only moves from exactly 12 to 13, so replaying this level after
                        // reaching a later one never lowers the stored value; commit writes it
                        // synchronously before finish.
                        if (progress.getInt("progress", 0) == 12) {
                            progressUpdate.putInt("progress", 13);
                            progressUpdate.commit();
                        }
                        finish();
                    }

                    // The losing screen is started here, but the timer stops only in onFinish,
                    // which sees healthAmount at 0 and finishes this activity instead of
                    // restarting.
                    if (healthAmount == 0) { //lose screen
                        changeLevel.putInt("levelSwap", 13);
                        changeLevel.commit();
                        Intent intent = new Intent(lavaLevelOne.this, losingScreen.class);
                        startActivity(intent);
                    }
                }
            }

            // Restarting here is what keeps the loop alive; with health gone the activity closes
            // and the diamond sound is released instead.
            public void onFinish() {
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
    public void onPause(){
        // Leaving the screen pauses play and releases the music; onResume does not undo this, so
        // the tick shows the overlay and play resumes only through the play button.
        isPlaying = false;
        volcanoMusic.release();
        super.onPause();
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops onFinish from restarting the loop after the activity is gone;
        // then the portal and hit sounds created in onCreate are released.
        gameLoop.cancel();
        portalSound.release();
        owSound.release();
        super.onDestroy();
    }
}
