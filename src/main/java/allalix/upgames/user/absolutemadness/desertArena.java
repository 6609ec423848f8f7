/*
 * Runs one desert arena level as an Android activity. onCreate looks up the views, sounds and
 * saved preferences, wires touch listeners for the pause menu and the shoot button, and scales
 * every view to the screen width. It then starts a short CountDownTimer whose onFinish restarts
 * it, which forms a repeating game loop. While the game is not paused, each tick feeds the control
 * states to the helper objects for movement, diamonds, gun and bullets, and steps thirteen
 * enemies. An enemy hit or a deep fall costs one of four lives and plays a spin-out and respawn
 * portal sequence; at zero lives the scores are stored and the lose screen starts. The isPlaying
 * flag is shared by the listeners, the loop and onPause.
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

public class desertArena extends AppCompatActivity {
    /**
     * Handles movement, the platforms and diamond pickup; its diamondsCollected count is the value
     * saved as the score.
     */
    basicFunctionsForTheLevels basicFunctions = new basicFunctionsForTheLevels();
    gamePhysics physics =  new gamePhysics();
    thingsToInteractWith interactables = new thingsToInteractWith();
    resizingTheGame resizer = new resizingTheGame();
    animations mainAnimations = new animations();
    /**
     * Used only for the lost-life spin-out and the respawn animation inside the game loop.
     */
    animations secondaryAnimations = new animations();
    /**
     * Each enemy gets its own arenaFunctions instance and is stepped once per tick;
     * enemyFunctions1 also does the random diamond placement.
     */
    arenaFunctions enemyFunctions1 = new arenaFunctions();
    arenaFunctions enemyFunctions2 = new arenaFunctions();
    arenaFunctions enemyFunctions3 = new arenaFunctions();
    arenaFunctions enemyFunctions4 = new arenaFunctions();
    arenaFunctions enemyFunctions5 = new arenaFunctions();
    arenaFunctions enemyFunctions6 = new arenaFunctions();
    arenaFunctions enemyFunctions7 = new arenaFunctions();
    arenaFunctions enemyFunctions8 = new arenaFunctions();
    arenaFunctions enemyFunctions9 = new arenaFunctions();
    arenaFunctions enemyFunctions10 = new arenaFunctions();
    arenaFunctions enemyFunctions11 = new arenaFunctions();
    arenaFunctions enemyFunctions12 = new arenaFunctions();
    arenaFunctions enemyFunctions13 = new arenaFunctions();
    /**
     * False while the pause menu is up or after onPause. The loop then only redraws the menu and
     * skips all game work.
     */
    boolean isPlaying = true;
    int levelScore;
    boolean shoot;
    /**
     * Lives left. Each hit lowers it by one, and at 0 the loop ends the level instead of
     * restarting the timer.
     */
    int healthAmount = 4;
    /**
     * Released on pause and rebuilt by the play button, so this field is reassigned during the
     * activity's life.
     */
    MediaPlayer desertSound;
    MediaPlayer gunShotSound1, gunShotSound2, explo1, explo2, portalSound, owSound;
    float respawnPos;
    boolean win;
    /**
     * The same timer instance is restarted from its own onFinish, so the fields declared inside it
     * keep their values from tick to tick.
     */
    CountDownTimer  gameLoop;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desert_arena);
        // Written only on game over, where the levelSwap value is committed.
        SharedPreferences.Editor changeLevel = getSharedPreferences("platform_jackson_game_up", MODE_PRIVATE).edit();
        desertSound = MediaPlayer.create(desertArena.this, R.raw.desert_music);
        desertSound.setLooping(true);
        desertSound.setVolume(0.1f,0.1f);
        desertSound.start();
        // Final because the listeners and the loop capture it; it is released when this screen is
        // left or the level ends.
        final MediaPlayer diamondSound = MediaPlayer.create(this,R.raw.great_diamond_sound);

        // The pause menu views start fully transparent but still receive touches. That is why the
        // menu handlers check playButton's alpha before acting.
        final ImageView darkenTheScreen = (ImageView) findViewById(R.id.darkenTheScreen);
        darkenTheScreen.setAlpha(0.0f);
        final  ImageView popUpBar = (ImageView) findViewById(R.id.popUpBar);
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
        SharedPreferences highScore = getSharedPreferences("desertScore",MODE_PRIVATE);
        // Read once here. The exit and game-over paths compare against this snapshot: if the
        // stored value is 5 and 7 diamonds are collected, 7 is written.
        final int desertScoreValue = highScore.getInt("desertScore",0);
        final SharedPreferences.Editor editor = highScore.edit();
        pauseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                {
                    // Press feedback moves the button down by a tenth of its width, using integer
                    // division (a width of 95 gives 9 px). Release moves it back by the same
                    // amount.
                    pauseButton.setY(pauseButton.getY() + pauseButton.getWidth()/10);

                }
                else if(motionEvent.getAction() == MotionEvent.ACTION_UP)
                {
                    pauseButton.setY(pauseButton.getY() - pauseButton.getWidth()/10);
                    // Pausing stops the loop's game work and shows the menu. The loop keeps
                    // setting these alphas each tick while paused.
                    isPlaying = false;
                    popUpBar.setAlpha(1.0f);
                    backToLevelsButton.setAlpha(1.0f);
                    playButton.setAlpha(1.0f);
                    restartButton.setAlpha(1.0f);
                    darkenTheScreen.setAlpha(1.0f);
                    score.setAlpha(1.0f);
                    // The music is released, not paused, so resuming has to build a new
                    // MediaPlayer.
                    desertSound.release();
                }
                return true;
            }
        });
        playButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                {
                    playButton.setY(playButton.getY() + playButton.getWidth()/10);

                }
                else if(motionEvent.getAction() == MotionEvent.ACTION_UP)
                {
                    playButton.setY(playButton.getY() - playButton.getWidth()/10);
                    // Acts only when the menu is visible, so a tap on the invisible button during
                    // play does nothing.
                    if(playButton.getAlpha() == 1.0f) {
                        isPlaying = true;
                        popUpBar.setAlpha(0.0f);
                        backToLevelsButton.setAlpha(0.0f);
                        playButton.setAlpha(0.0f);
                        restartButton.setAlpha(0.0f);
                        darkenTheScreen.setAlpha(0.0f);
                        score.setAlpha(0.0f);
                        // A new player is needed because the previous one was released on pause.
                        desertSound = MediaPlayer.create(desertArena.this, R.raw.desert_music);
                        desertSound.setLooping(true);
                        desertSound.start();
                        desertSound.setVolume(0.1f,0.1f);
                        desertSound.start();

                    }
                }
                return true;
            }
        });
        backToLevelsButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                {
                    backToLevelsButton.setY(backToLevelsButton.getY() + backToLevelsButton.getWidth()/10);

                }
                else if(motionEvent.getAction() == MotionEvent.ACTION_UP)
                {
                    // As with play, this works only while the pause menu is shown.
                    if(playButton.getAlpha() == 1.0f) {
                        // The best diamond count is saved before leaving, and only when it beats
                        // the stored value.
                        if(basicFunctions.diamondsCollected > desertScoreValue)
                        {
                            editor.putInt("desertScore",basicFunctions.diamondsCollected);
                            editor.apply();
                        }
                        // This screen is closed and the level selector is opened in its place.
                        finish();
                        Intent loadLevels = new Intent(desertArena.this,levelSelector.class);
                        startActivity(loadLevels);
                        diamondSound.release();
                    }
                    // The offset is restored after the exit path runs.
                    backToLevelsButton.setY(backToLevelsButton.getY() - backToLevelsButton.getWidth()/10);
                }
                return true;
            }
        });
        restartButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                {
                    restartButton.setY(restartButton.getY() + restartButton.getWidth()/10);

                }
                else if(motionEvent.getAction() == MotionEvent.ACTION_UP)
                {
                    restartButton.setY(restartButton.getY() - restartButton.getWidth()/10);
                    if(playButton.getAlpha() == 1.0f) {
                        // Restarting finishes this activity and launches a fresh instance, so
                        // every field, life and enemy starts over. onDestroy releases this
                        // instance's sounds.
                        finish();
                        Intent restartArena = new Intent(desertArena.this,desertArena.class);
                        startActivity(restartArena);
                        diamondSound.release();
                    }
                }
                return true;
            }
        });

        ImageView leftControl = (ImageView) findViewById(R.id.leftControl);
        leftControl.setAlpha(0.5f);
        ImageView rightControl = (ImageView) findViewById(R.id.rightControl);
        rightControl.setAlpha(0.5f);
        ImageView jumpControl = (ImageView) findViewById(R.id.jumpControl);
        jumpControl.setAlpha(0.5f);
        ImageView jackson = (ImageView) findViewById(R.id.jackson);
        ImageView platform1 = (ImageView) findViewById(R.id.platDA1);
        ImageView platform2 = (ImageView) findViewById(R.id.platDA2);
        ImageView platform3 = (ImageView) findViewById(R.id.platDA3);
        ImageView platform4 = (ImageView) findViewById(R.id.platDA4);
        ImageView platform5 = (ImageView) findViewById(R.id.platDA5);
        ImageView platform6 = (ImageView) findViewById(R.id.platDA6);
        ImageView platform7 = (ImageView) findViewById(R.id.platDA7);
        ImageView platform8 = (ImageView) findViewById(R.id.platDA8);
        ImageView platform9 = (ImageView) findViewById(R.id.platDA9);
        ImageView platform10 = (ImageView) findViewById(R.id.platDA10);
        ImageView platform11 = (ImageView) findViewById(R.id.platDA11);
        ImageView platform12 = (ImageView) findViewById(R.id.platDA12);
        ImageView platform13 = (ImageView) findViewById(R.id.platDA13);
        ImageView platform14 = (ImageView) findViewById(R.id.platDA14);
        ImageView platform15 = (ImageView) findViewById(R.id.platDA15);
        ImageView platform16 = (ImageView) findViewById(R.id.platDA16);
        ImageView bullet = (ImageView) findViewById(R.id.bulletDA1);
        ImageView leftBullet = (ImageView) findViewById(R.id.leftBullet);
        ImageView gunR = (ImageView) findViewById(R.id.shotGun);
        ImageView gunL = (ImageView) findViewById(R.id.shotGunLeft);
        gunR.setAlpha(0.0f);
        gunL.setAlpha(0.0f);

        // Passed to levelBasics on each tick together with jackson and the three control states.
        ImageView[] platformList = {platform1, platform2, platform3, platform4, platform5, platform6, platform7, platform8, platform9, platform10,platform11, platform12, platform13, platform14, platform15, platform16};
        ImageView shootingButton = (ImageView) findViewById(R.id.shootingButton);
        // The shoot flag stays true for as long as the button is held. physics.gun reads it on
        // each tick.
        shootingButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                {
                    shoot = true;
                    shootingButton.setAlpha(1.0f);
                }
                else if(motionEvent.getAction() == MotionEvent.ACTION_UP)
                {
                    shootingButton.setAlpha(0.5f);
                    shoot = false;
                }
                return true;
            }
        });
        ImageView spike1 = (ImageView) findViewById(R.id.spikeDA1);
        ImageView spike2 = (ImageView) findViewById(R.id.spikeDA2);
        ImageView spike3 = (ImageView) findViewById(R.id.spikeDA3);
        ImageView spike4 = (ImageView) findViewById(R.id.spikeDA4);
        ImageView spike5 = (ImageView) findViewById(R.id.spikeDA5);
        ImageView spike6 = (ImageView) findViewById(R.id.spikeDA6);
        ImageView spike7 = (ImageView) findViewById(R.id.spikeDA7);
        ImageView spike8 = (ImageView) findViewById(R.id.spikeDA8);
        ImageView spike9 = (ImageView) findViewById(R.id.spikeDA9);
        ImageView spike10 = (ImageView) findViewById(R.id.spikeDA10);
        ImageView fourSpike1 = (ImageView) findViewById(R.id.fourSpikeDA1);
        ImageView fourSpike2 = (ImageView) findViewById(R.id.fourSpikeDA2);
        ImageView fourSpike3 = (ImageView) findViewById(R.id.fourSpikeDA3);
        ImageView base1 = (ImageView) findViewById(R.id.baseDa1);
        ImageView explosion = (ImageView) findViewById(R.id.exploDA);
        ImageView diamond1 = (ImageView) findViewById(R.id.dDA1);
        ImageView diamond2 = (ImageView) findViewById(R.id.dDA2);
        ImageView diamond3 = (ImageView) findViewById(R.id.dDA3);
        ImageView diamond4 = (ImageView) findViewById(R.id.dDA4);
        ImageView diamond5 = (ImageView) findViewById(R.id.dDA5);
        ImageView diamond6 = (ImageView) findViewById(R.id.dDA6);
        ImageView diamond7 = (ImageView) findViewById(R.id.dDA7);
        ImageView diamond8 = (ImageView) findViewById(R.id.dDA8);
        ImageView diamond9 = (ImageView) findViewById(R.id.dDA9);
        ImageView diamond10 = (ImageView) findViewById(R.id.dDA10);
        ImageView[] diamondsList = {diamond1, diamond2, diamond3, diamond4, diamond5, diamond6, diamond7, diamond8, diamond9, diamond10};
        for (int i = 0; i < diamondsList.length; i++)
        {
            // All diamonds start hidden; randomDiamonds is called on every tick with this list.
            diamondsList[i].setAlpha(0.0f);
        }
        final SharedPreferences newHighScore = getSharedPreferences("newHighScore",MODE_PRIVATE);
        final SharedPreferences.Editor scoreEditor = newHighScore.edit();
        // Flag read at startup; on game over it is set to true when the high score was beaten.
        win = newHighScore.getBoolean("newHighScore",false);
        SharedPreferences score2 = getSharedPreferences("diamonds",MODE_PRIVATE);
        final SharedPreferences.Editor diamondsEditor = score2.edit();
        // Diamonds count passed to other screens; it is overwritten on game over with this run's
        // total.
        levelScore = score2.getInt("diamonds",0);
        ImageView life2 = (ImageView) findViewById(R.id.life2);
        ImageView life3 = (ImageView) findViewById(R.id.life3);
        ImageView life4 = (ImageView) findViewById(R.id.life4);
        // Two players for each effect are created and handed to physics.gun together.
        gunShotSound1 = MediaPlayer.create(desertArena.this, R.raw.shot_gun_sound);
        gunShotSound2 = MediaPlayer.create(desertArena.this, R.raw.shot_gun_sound);
        explo1 = MediaPlayer.create(desertArena.this, R.raw.spike_explosion_sound);
        explo2 = MediaPlayer.create(desertArena.this, R.raw.spike_explosion_sound);
        explo1.setVolume(0.1f,0.1f);
        explo2.setVolume(0.1f,0.1f);


        final  ImageView portal = (ImageView) findViewById(R.id.portal);
        portal.setAlpha(0.0f);
        portalSound = MediaPlayer.create(desertArena.this, R.raw.portal_sound);
        portalSound.setVolume(2.0f,2.0f);
        owSound = MediaPlayer.create(desertArena.this, R.raw.screeming_sound_for_jackson);
        owSound.setVolume(0.2f,0.2f);

        ImageView life1 = (ImageView) findViewById(R.id.life1);
        int screenWidth = resizer.getScreenWidth();
        // Every view the resizer should scale is listed here along with the score text. Views left
        // out of this array are not handed to it.
        ImageView[] allViews = {base1, platform1, platform2, platform3, platform4, platform5, fourSpike1, fourSpike2,fourSpike3, platform6, platform7, platform8, platform9, explosion, bullet, leftBullet,
                gunR, gunL, platform10,platform11, platform12, platform13, platform14, platform15, platform16, diamond1, diamond2, diamond3, diamond4, diamond5, diamond6, diamond7, diamond8,diamond9,
                diamond10, spike1, spike2, spike3, spike4, spike5, spike6, spike7, spike8,spike9, spike10, pauseButton, playButton, restartButton, backToLevelsButton, leftControl, rightControl, jumpControl,life1, life2, life3,life4,portal, jackson, popUpBar, darkenTheScreen, shootingButton};
        resizer.resizeTopMargin(screenWidth, allViews, score);
        // With a 10 ms duration and interval, each run does one pass of game work, and onFinish
        // restarts it while lives remain.
        gameLoop = new CountDownTimer(10,10) {
            // lostALife selects between normal play and the death and respawn sequence. The kept
            // coordinates pin jackson and the portal in place during that sequence.
            boolean lostALife = false;
            float yPosKeep = 0.0f;
            float xPosKeep = 0.0f;
            @Override
            public void onTick(long millisUntilFinished) {
                // Repeats the menu display every tick while paused, so a pause set by onPause also
                // shows the menu.
                if(isPlaying == false) {
                    popUpBar.setAlpha(1.0f);
                    backToLevelsButton.setAlpha(1.0f);
                    playButton.setAlpha(1.0f);
                    restartButton.setAlpha(1.0f);
                    darkenTheScreen.setAlpha(1.0f);
                    score.setAlpha(1.0f);

                }
                if (isPlaying == true) {
                    respawnPos = platform4.getX();
                    //ControlFunctions
                    if(lostALife != true)
                    {
                        boolean rightControl1 = basicFunctions.rightControl(rightControl);
                        boolean leftControl1 = basicFunctions.leftControl(leftControl);
                        boolean jumpControl1 = basicFunctions.jumpControl(jumpControl);
                        basicFunctions.levelBasics(jackson, platformList, leftControl1, rightControl1, jumpControl1);
                        basicFunctions.diamondCollectionFunction(diamondsList, jackson, score, -1, diamondSound);
                        // The gun sprite follows the last pressed direction. Right shows gunR and
                        // hides gunL, and left does the opposite.
                        if (rightControl1 == true) {
                            gunR.setAlpha(1.0f);
                            gunL.setAlpha(0.0f);

                        }
                        if (leftControl1 == true) {
                            gunL.setAlpha(1.0f);
                            gunR.setAlpha(0.0f);
                        }
                        interactables.gunStayRight(gunR,jackson);
                        interactables.gunStayLeft(gunL,jackson);

                        enemyFunctions1.randomDiamonds(diamondsList,diamondsList.length);
                        physics.gun(jackson,bullet,leftBullet, leftControl1, rightControl1, shoot, gunShotSound1, gunShotSound2, explosion, explo1, explo2);

                    }
                    else
                    {
                       // Both guns are hidden during the death and respawn sequence.
                       gunR.setAlpha(0.0f);
                       gunL.setAlpha(0.0f);
                        // Spin-out phase. It holds while jackson's alpha is still below 1 (set to
                        // 0.9 on the hit) and lostALifeAnime has not yet reported completion.
                        // jackson turns 10 degrees per tick and the losing portal turns 12 degrees
                        // the other way.
                        if (lostALife == true && jackson.getAlpha() != 1.0f && secondaryAnimations.lostALifeAnime(jackson) != true) {
                            jackson.setRotation(jackson.getRotation() - 10.0f);
                            portal .setRotation(portal.getRotation() - 12.0f);
                            // Centers the portal on jackson. With jackson 100 px wide and the
                            // portal 200 px, the portal's corner sits at kept position + 50 - 100,
                            // which is 50 px up and left of jackson's corner.
                            portal.setY(yPosKeep + jackson.getWidth() / 2 - portal.getWidth() / 2);
                            portal.setX(xPosKeep + jackson.getWidth() / 2 - portal.getWidth() / 2);
                            portal.setBackgroundResource(R.drawable.loseing_portal);
                            portal.setAlpha(1.0f);

                            jackson.setY(yPosKeep);
                            jackson.setX(xPosKeep);
                        } else {
                            portalSound.start();
                            // The position is captured after the previous tick's move to
                            // platform5, so from the second respawn tick on the portal sits at the
                            // respawn point.
                            xPosKeep = jackson.getX();
                            yPosKeep = jackson.getY();
                            jackson.setRotation(0.0f);
                            jackson.setAlpha(1.0f);
                            // Places jackson one and a half of his heights above platform5,
                            // centered on it. For example, platform5 at y 600 and a height of 80
                            // give y 480.
                            jackson.setY(platform5.getY() - jackson.getHeight()*1.5f);
                            jackson.setX(platform5.getX()+ platform5.getWidth()/2 -jackson.getWidth()/2);
                            portal.setRotation(portal.getRotation() + 12.0f);
                            portal.setY(yPosKeep + jackson.getWidth() / 2 - portal.getWidth() / 2);
                            portal.setX(xPosKeep + jackson.getWidth() / 2 - portal.getWidth() / 2);
                            portal.setBackgroundResource(R.drawable.respawning_portal);
                            if (secondaryAnimations.respawningJackson(jackson) == true) {
                                // Only now are controls enabled again and the portal hidden.
                                lostALife = false;
                                portal.setAlpha(0.0f);
                            }
                        }

                    }
                    // Enemy step is a fifteenth of jackson's width, using integer division before
                    // the float conversion. A width of 90 gives 6.
                    float sliderStep =  jackson.getWidth()/15;
                    // Each enemy call returns true when that enemy has hit jackson. All results
                    // are collected first so a single check below can handle any hit.
                    boolean simpleSliderEnemy = enemyFunctions1.simpleSliderEnemy(explosion,spike1,jackson,leftBullet, bullet, base1,platform1,sliderStep, 200);
                    boolean simpleSliderEnemy1 = enemyFunctions2.simpleSliderEnemy(explosion,spike2,jackson,leftBullet, bullet, platform6,platform6,sliderStep, 200);
                    boolean simpleSliderEnemy2 = enemyFunctions3.simpleSliderEnemy(explosion,spike3,jackson, leftBullet,bullet, platform6,platform6,sliderStep, 200);
                    boolean simpleSliderEnemy3 = enemyFunctions4.simpleSliderEnemy(explosion,spike4,jackson,leftBullet,bullet, platform6,platform6,sliderStep, 200);
                    boolean simpleSliderEnemy4 = enemyFunctions5.simpleSliderEnemy(explosion,spike5,jackson,leftBullet,bullet, platform11,platform1,sliderStep, 200);
                    boolean simpleSliderEnemy5 = enemyFunctions6.simpleSliderEnemy(explosion,spike6,jackson, leftBullet,bullet, platform11,platform1,sliderStep, 200);
                    boolean simpleSliderEnemy6 = enemyFunctions7.simpleSliderEnemy(explosion,spike7,jackson,leftBullet,bullet, platform11,platform1,sliderStep, 200);
                    boolean simpleSliderEnemy7 = enemyFunctions8.simpleSliderEnemy(explosion,spike8,jackson,leftBullet,bullet, platform11,platform1,sliderStep, 200);
                    boolean simpleSliderEnemy8 = enemyFunctions9.simpleSliderEnemy(explosion,spike9,jackson,leftBullet,bullet, platform6,platform6,sliderStep, 200);
                    boolean simpleSliderEnemy9 = enemyFunctions10.simpleSliderEnemy(explosion,spike10,jackson,leftBullet,bullet, base1,platform1,sliderStep, 200);
                    // Circling enemies step by a fifteenth of fourSpike1's width, using the same
                    // integer division.
                    float circleStep =  fourSpike1.getWidth()/15;
                    boolean circlingEnemy = enemyFunctions11.circlingEnemy(explosion,fourSpike1,jackson,leftBullet,bullet, platform16,platform1,circleStep, 300);
                    boolean circlingEnemy1 = enemyFunctions12.circlingEnemy(explosion,fourSpike2,jackson, leftBullet,bullet, platform12,platform1,circleStep, 300);
                    boolean circlingEnemy2 = enemyFunctions13.circlingEnemy(explosion,fourSpike3,jackson,leftBullet,bullet, platform13,platform1,circleStep, 300);

                    // Besides any enemy hit, falling more than three Jackson widths below
                    // platform1 also costs a life, once per fall. Neither counts while a life is
                    // already being lost.
                    if(!lostALife && (simpleSliderEnemy == true || simpleSliderEnemy1 == true || simpleSliderEnemy2 == true || simpleSliderEnemy3 == true || simpleSliderEnemy4 == true || simpleSliderEnemy5 == true
                            || simpleSliderEnemy6 == true || simpleSliderEnemy7 == true || simpleSliderEnemy8 == true || simpleSliderEnemy9 == true || circlingEnemy == true || circlingEnemy1 == true
                            || circlingEnemy2 == true || jackson.getY() > platform1.getY() + (jackson.getWidth()*3)))
                    {
                        // Starts the lost-life sequence. The !lostALife guard means a hit during
                        // the sequence costs nothing more.
                        owSound.start();
                        lostALife = true;
                        // An alpha of 0.9 is the marker the spin-out condition tests; the respawn
                        // branch sets it back to 1.
                        jackson.setAlpha(0.9f);
                        // Freezes the spot where the life was lost, so jackson and the losing
                        // portal stay there while spinning.
                        xPosKeep = jackson.getX();
                        yPosKeep = jackson.getY();
                        life4.setAlpha(0.0f);
                        // Life icons are removed from the top down. Dropping to 3 hides life4, to
                        // 2 hides life3, and to 1 hides life2. At 0 no icon changes and game over
                        // follows.
                        healthAmount =  healthAmount - 1;
                        if(healthAmount == 3) {

                            life4.setAlpha(0.0f);

                        }
                        else if(healthAmount == 2)
                        {
                            life3.setAlpha(0.0f);

                        }
                        else if (healthAmount == 1)
                        {
                            life2.setAlpha(0.0f);
                        }
                    }
                    // Game over. The level preference, the run's diamond count and, if it was
                    // beaten, the high score are all stored before the lose screen starts.
                    if(healthAmount == 0)
                    {
                        changeLevel.putInt("levelSwap", 11111);
                        // commit writes synchronously, while the other editors here use the
                        // asynchronous apply.
                        changeLevel.commit();
                        diamondsEditor.putInt("diamonds", basicFunctions.diamondsCollected);
                        diamondsEditor.apply();
                        if(basicFunctions.diamondsCollected > desertScoreValue)
                        {
                            // Marks the run as a new high score so it can be read from the
                            // newHighScore preference.
                            scoreEditor.putBoolean("newHighScore",true);
                            scoreEditor.apply();
                            editor.putInt("desertScore",basicFunctions.diamondsCollected);
                            editor.apply();
                        }
                        // The lose screen is started here; this activity is finished from
                        // onFinish, because healthAmount is 0 and the timer is not restarted.
                        Intent levelIsFinished = new Intent(desertArena.this,arenaLoseScreen.class);
                        startActivity(levelIsFinished);
                    }
                }
            }

            @Override
            public void onFinish() {
                // Restarting the same timer keeps the loop going while lives remain. At 0 lives
                // the activity finishes and the diamond sound is released.
                if(healthAmount > 0) {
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
    public void onPause() {
        // Clearing isPlaying makes the loop show the pause menu, so the player must tap play to
        // continue, which also rebuilds the released music.
        isPlaying = false;
        desertSound.release();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The loop is cancelled first so no tick can hand the sound players to the helpers after
        // they are released.
        gameLoop.cancel();
        gunShotSound1.release();
        gunShotSound2.release();
        explo1.release();
        explo2.release();
        portalSound.release();
        owSound.release();
        super.onDestroy();
    }
}
