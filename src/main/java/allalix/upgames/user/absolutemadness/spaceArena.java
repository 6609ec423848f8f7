/*
 * Runs an endless arena level driven by a CountDownTimer that lasts 10 ms and restarts itself from
 * onFinish while health remains. Each unpaused tick reads the on-screen controls and hands the
 * player view, platforms, treadmills, diamonds and enemies to helper objects, collecting whether
 * any enemy hit the player. The touch listeners share state with the loop through the fields
 * isPlaying and shoot, which the loop reads on its next tick. A hit or a fall costs one of four
 * lives and plays a lose-then-respawn portal animation. At zero lives the diamonds collected and
 * any new best score are written to SharedPreferences, and the lose screen is started.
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

public class spaceArena extends AppCompatActivity {
    /**
     * Released when the game pauses and replaced by a fresh player when play resumes, so the field
     * is reassigned rather than restarted.
     */
    MediaPlayer spaceMusic;
    MediaPlayer portalSound;
    MediaPlayer owSound;
    MediaPlayer gunShotSound1;
    MediaPlayer gunShotSound2;
    MediaPlayer explo1;
    MediaPlayer explo2;
    /**
     * Shared pause flag: false skips the whole game branch of every tick. It is set false by the
     * pause button and onPause, and set true again only by the play button.
     */
    boolean isPlaying = true;

    /**
     * Kept as a field so onFinish can restart it and onDestroy can cancel it.
     */
    CountDownTimer gameLoop;

    resizingTheGame resizer = new resizingTheGame();

    /**
     * Loaded from the "newHighScore" preference when the level starts.
     */
    boolean win;
    /**
     * Loaded from the "diamonds" preference when the level starts.
     */
    int levelScore;
    animations animationsSpare = new animations();
    /**
     * True only while the shooting button is held down; it is passed to physics.gun on every tick.
     */
    boolean shoot;
    boolean keepExploding = false;
    basicFunctionsForTheLevels levelFunctions = new basicFunctionsForTheLevels();
    /**
     * One instance per treadmill and per shooter; instances A and B are also reused for the
     * floating platforms, and A for keeping d7 and d8 on floater4.
     */
    thingsToInteractWithTwo twoInteractorA = new thingsToInteractWithTwo();
    thingsToInteractWithTwo twoInteractorB = new thingsToInteractWithTwo();
    thingsToInteractWithTwo twoInteractorC = new thingsToInteractWithTwo();
    thingsToInteractWithTwo twoInteractorD = new thingsToInteractWithTwo();
    thingsToInteractWith oneInteractorA = new thingsToInteractWith();
    thingsToInteractWith oneInteractorB = new thingsToInteractWith();
    thingsToInteractWith oneInteractorC = new thingsToInteractWith();
    thingsToInteractWith oneInteractorD = new thingsToInteractWith();
    /**
     * Besides its alien, alienSpawner1 also drives randomDiamonds for the whole diamond list.
     */
    arenaFunctions alienSpawner1 = new arenaFunctions();
    arenaFunctions alienSpawner2 = new arenaFunctions();
    arenaFunctions alienSpawner3 = new arenaFunctions();
    arenaFunctions alienSpawner4 = new arenaFunctions();
    arenaFunctions ufoSpawner1 = new arenaFunctions();
    arenaFunctions ufoSpawner2 = new arenaFunctions();
    arenaFunctions ufoSpawner3 = new arenaFunctions();
    arenaFunctions ufoSpawner4 = new arenaFunctions();
    animations lifeAnimations = new animations();
    gamePhysics physics = new gamePhysics();
    /**
     * Starts at 4, one per life icon, and drops by one per hit or fall. onFinish restarts the loop
     * only while it is above 0.
     */
    int healthAmount = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_arena);
        //****initialization****
        SharedPreferences sp = getSharedPreferences("platform_jackson_game_up", MODE_PRIVATE);
        // This editor writes the levelSwap value at game over.
        SharedPreferences.Editor changeLevel = sp.edit();
        spaceMusic = MediaPlayer.create(this, R.raw.space_music);
        // The music loops at 60% volume until it is released on pause.
        spaceMusic.setLooping(true);

        spaceMusic.setVolume(.6f, .6f);
        spaceMusic.start();
        // Declared final so the listeners and the timer can use it. It is released when leaving
        // through the back or restart button, or in onFinish at zero health.
        final MediaPlayer diamondSound = MediaPlayer.create(this, R.raw.great_diamond_sound);
        //*****Pause screen****

        final ImageView darkenTheScreen = (ImageView) findViewById(R.id.darkenTheScreen);
        // The pause overlay starts fully transparent. Its alpha doubles as a "menu is open" flag:
        // the play, back and restart buttons act only when playButton's alpha is exactly 1.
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
        final TextView score = (TextView) findViewById(R.id.score);
        score.setAlpha(0);
        SharedPreferences spSpace = getSharedPreferences("spaceScore", MODE_PRIVATE);
        // The best score is read once here. Later comparisons use this starting value, not one
        // updated during the run.
        final int spaceScoreValue = spSpace.getInt("spaceScore", 0);
        final SharedPreferences.Editor editor = spSpace.edit();
        pauseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // Press feedback: on down the button shifts down by a tenth of its width, and
                    // on up it shifts back. For example, a 100 px wide button moves 10 px.
                    pauseButton.setY(pauseButton.getY() + pauseButton.getWidth() / 10);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    pauseButton.setY(pauseButton.getY() - pauseButton.getWidth() / 10);
                    // Pausing only clears isPlaying and shows the overlay. The timer keeps
                    // ticking, and each paused tick re-shows the overlay.
                    isPlaying = false;
                    spaceMusic.release();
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
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    playButton.setY(playButton.getY() + playButton.getWidth() / 10);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    playButton.setY(playButton.getY() - playButton.getWidth() / 10);
                    // Ignored unless the pause overlay is showing, so touches on the invisible
                    // button during play do nothing.
                    if (playButton.getAlpha() == 1) {
                        isPlaying = true;
                        // A new MediaPlayer is required because the previous one was released on
                        // pause.
                        spaceMusic = MediaPlayer.create(spaceArena.this, R.raw.space_music);
                        spaceMusic.setLooping(true);

                        spaceMusic.setVolume(.6f, .6f);
                        spaceMusic.start();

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
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    backToLevelsButton.setY(backToLevelsButton.getY() + backToLevelsButton.getWidth() / 10);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (playButton.getAlpha() == 1) {
                        // The score is saved only when this run's diamonds beat the best score
                        // read at start-up. After that the activity finishes and the level
                        // selector opens.
                        if (levelFunctions.diamondsCollected > spaceScoreValue) {
                            editor.putInt("spaceScore", levelFunctions.diamondsCollected);
                            editor.apply();
                        }
                        finish();
                        Intent intent = new Intent(spaceArena.this, levelSelector.class);
                        startActivity(intent);
                        diamondSound.release();
                    }
                    // The press offset is undone after the activity may already have been asked to
                    // finish.
                    backToLevelsButton.setY(backToLevelsButton.getY() - backToLevelsButton.getWidth() / 10);
                }
                return true;
            }
        });
        restartButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    restartButton.setY(restartButton.getY() + restartButton.getWidth() / 10);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    restartButton.setY(restartButton.getY() - restartButton.getWidth() / 10);
                    if (playButton.getAlpha() == 1) {
                        // Restarting finishes this activity and starts a new spaceArena, so all
                        // fields and the loop begin fresh.
                        finish();
                        Intent intent = new Intent(spaceArena.this, spaceArena.class);
                        startActivity(intent);
                        diamondSound.release();
                    }
                }
                return true;
            }
        });
        final ImageView leftControl = (ImageView) findViewById(R.id.leftControl);
        // The movement controls sit at half opacity. levelFunctions reads them each tick to decide
        // which are pressed.
        leftControl.setAlpha(.5f);
        final ImageView rightControl = (ImageView) findViewById(R.id.rightControl);
        rightControl.setAlpha(.5f);
        final ImageView jumpControl = (ImageView) findViewById(R.id.jumpControl);
        jumpControl.setAlpha(.5f);
        final ImageView jackson = (ImageView) findViewById(R.id.jackson);
        ImageView ex = (ImageView) findViewById(R.id.exploDA);
        ImageView rightBullet = (ImageView) findViewById(R.id.bulletDA1);
        final ImageView leftBullet = (ImageView) findViewById(R.id.leftBullet);
        ImageView gunR = (ImageView) findViewById(R.id.shotGun);
        ImageView gunL = (ImageView) findViewById(R.id.shotGunLeft);
        gunR.setAlpha(0f);
        gunL.setAlpha(0f);
        final ImageView pStart = (ImageView) findViewById(R.id.startSA);
        final ImageView pt2 = (ImageView) findViewById(R.id.platTreadSA2);
        final ImageView pt1 = (ImageView) findViewById(R.id.platTreadSA1);
        final ImageView pt3 = (ImageView) findViewById(R.id.platTreadSA3);
        final ImageView pt4 = (ImageView) findViewById(R.id.platTreadSA4);
        final ImageView p5 = (ImageView) findViewById(R.id.platSA5);
        final ImageView ufo1 = (ImageView) findViewById(R.id.ufoSA1);
        final ImageView ufo2 = (ImageView) findViewById(R.id.ufoSA2);
        final ImageView ufo3 = (ImageView) findViewById(R.id.ufoSA3);
        final ImageView ufo4 = (ImageView) findViewById(R.id.ufoSA4);
        final ImageView head1 = (ImageView) findViewById(R.id.alienHeadSA1);
        final ImageView head2 = (ImageView) findViewById(R.id.alienHeadSA2);
        final ImageView head3 = (ImageView) findViewById(R.id.alienHeadSA3);
        final ImageView head4 = (ImageView) findViewById(R.id.alienHeadSA4);
        final ImageView floater1 = (ImageView) findViewById(R.id.floaterSA1);
        final ImageView floater4 = (ImageView) findViewById(R.id.floaterSA4);
        final ImageView shooter1 = (ImageView) findViewById(R.id.spaceShooterSA1);
        ImageView bullet1r = (ImageView) findViewById(R.id.bullet2SA1R);
        ImageView bullet1l = (ImageView) findViewById(R.id.bullet2SA1L);
        final ImageView shooter2 = (ImageView) findViewById(R.id.spaceShooterSA2);
        final ImageView bullet2r = (ImageView) findViewById(R.id.bullet2SA2R);
        final ImageView bullet2l = (ImageView) findViewById(R.id.bullet2SA2L);
        final ImageView shooter3 = (ImageView) findViewById(R.id.spaceShooterSA3);
        final ImageView bullet3r = (ImageView) findViewById(R.id.bullet2SA3R);
        final ImageView bullet3l = (ImageView) findViewById(R.id.bullet2SA3L);
        final ImageView shooter4 = (ImageView) findViewById(R.id.spaceShooterSA4);
        final ImageView bullet4r = (ImageView) findViewById(R.id.bullet2SA4R);
        final ImageView bullet4l = (ImageView) findViewById(R.id.bullet2SA4L);
        // Every view in this list is passed to levelBasics and to each UFO respawner as a
        // platform, including the alien heads, shooters and floaters.
        final ImageView[] platformList = {pStart, pt2, pt1, pt3, pt4, p5, head1, head2, head3, head4, shooter1, shooter2, shooter3, shooter4, floater1, floater4};
        ImageView leftStop = (ImageView) findViewById(R.id.leftSABlock);
        ImageView rightBlock = (ImageView) findViewById(R.id.rightSABlock);
        ImageView d1 = (ImageView) findViewById(R.id.dSA1);
        ImageView d2 = (ImageView) findViewById(R.id.dSA2);
        ImageView d3 = (ImageView) findViewById(R.id.dSA3);
        ImageView d4 = (ImageView) findViewById(R.id.dSA4);
        ImageView diamond5 = (ImageView) findViewById(R.id.dSA5);
        ImageView diamond6 = (ImageView) findViewById(R.id.dSA6);
        ImageView d7 = (ImageView) findViewById(R.id.dSA7);
        ImageView d8 = (ImageView) findViewById(R.id.dSA8);
        ImageView diamond9 = (ImageView) findViewById(R.id.dSA9);
        ImageView diamond10 = (ImageView) findViewById(R.id.dSA10);
        ImageView diamond11 = (ImageView) findViewById(R.id.dSA11);
        ImageView diamond12 = (ImageView) findViewById(R.id.dSA12);

        // The diamonds are passed to diamondCollectionFunction and randomDiamonds every tick.
        final ImageView[] diamondsList = {d1, d2, d3, d4, diamond5, diamond6, d7, d8, diamond9, diamond10, diamond11, diamond12};
        ImageView top = (ImageView) findViewById(R.id.shooterTopTopBlockerSA);
        ImageView alien1 = (ImageView) findViewById(R.id.alianSA1);
        ImageView alien2 = (ImageView) findViewById(R.id.alianSA2);
        ImageView alien3 = (ImageView) findViewById(R.id.alianSA3);
        ImageView alien4 = (ImageView) findViewById(R.id.alianSA4);
        ImageView life2 = (ImageView) findViewById(R.id.life2);
        ImageView life3 = (ImageView) findViewById(R.id.life3);
        ImageView life4 = (ImageView) findViewById(R.id.life4);
        final ImageView shootingButton = (ImageView) findViewById(R.id.shootingButton);
        shootingButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // The shoot flag stays true for as long as the button is held; only the touch
                    // up event clears it.
                    shoot = true;
                    shootingButton.setAlpha(1f);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    shootingButton.setAlpha(.5f);
                    shoot = false;
                }
                return true;
            }
        });
        // All diamonds start hidden; only the per-tick calls reveal or collect them.
        for (int i = 0; i < diamondsList.length; i++) {
            diamondsList[i].setAlpha(0f);
        }
        SharedPreferences spSpaceScore = getSharedPreferences("newHighScore", MODE_PRIVATE);
        SharedPreferences.Editor editorSpaceScore = spSpaceScore.edit();
        win = spSpaceScore.getBoolean("newHighScore", false);
        SharedPreferences spDiamonds = getSharedPreferences("diamonds", MODE_PRIVATE);
        SharedPreferences.Editor editorDiamonds = spDiamonds.edit();
        levelScore = spDiamonds.getInt("diamonds", 0);
        final ImageView portal = (ImageView) findViewById(R.id.portal);
        portal.setAlpha(0f);
        //*** music and sound specifications****
        portalSound = MediaPlayer.create(this, R.raw.portal_sound);
        portalSound.setVolume(2, 2);
        owSound = MediaPlayer.create(this, R.raw.screeming_sound_for_jackson);
        owSound.setVolume(.2f, .2f);
        gunShotSound1 = MediaPlayer.create(this, R.raw.space_gun_sound3);
        // Two gunshot players and two explosion players are each handed to physics.gun together.
        gunShotSound2 = MediaPlayer.create(this, R.raw.space_gun_sound3);
        explo1 = MediaPlayer.create(this, R.raw.bubble_pop_sound);
        explo2 = MediaPlayer.create(this, R.raw.bubble_pop_sound);
        gunShotSound1.setVolume(.3f, .3f);
        gunShotSound2.setVolume(.3f, .3f);
        //****resizing the screen/game******
        final ImageView life1 = (ImageView) findViewById(R.id.life1);
        // resizeTopMargin receives the screen width, every view in this array and the score text.
        // A view not listed here is not passed to it.
        int screenWidth = resizer.getScreenWidth();
        ImageView[] viewsToResize = {p5, ufo1, ufo2, ufo3, ufo4, head1, head2,
                head3, head4, floater1, floater4, shooter1, bullet1r, bullet1l, shooter2, bullet2r, bullet2l, shooter3,
                bullet3r, bullet3l, shooter4, bullet4r, pt2, pt1, pt3, pt4, pStart, bullet4l, d1, leftStop, rightBlock, d2,
                d3, d4, diamond5, diamond6, d7, d8, diamond9, diamond10, diamond11, alien1, alien2, alien3, alien4, diamond12, pauseButton,
                playButton, restartButton, backToLevelsButton, leftControl, rightControl, jumpControl, shootingButton, ex,
                rightBullet, leftBullet, gunR, gunL, life1, life2, life3, life4, portal, jackson, popUpBar, darkenTheScreen, top};
        resizer.resizeTopMargin(screenWidth, viewsToResize, score);
        //****game loop
        gameLoop = new CountDownTimer(10, 10) {
            // lostALife is true from the moment of a hit until respawningJackson reports the
            // respawn done. xPosKeep and yPosKeep hold the point the portal is centred on.
            boolean lostALife = false;
            float yPosKeep = 0;
            float xPosKeep = 0;

            @Override
            public void onTick(long millisUntilFinished) {
                // Because this runs every paused tick, pausing through onPause also brings up the
                // menu overlay once ticks resume.
                if (!isPlaying) {
                    popUpBar.setAlpha(1f);
                    backToLevelsButton.setAlpha(1f);
                    playButton.setAlpha(1f);
                    restartButton.setAlpha(1f);
                    darkenTheScreen.setAlpha(1f);
                    score.setAlpha(1);
                }
                if (isPlaying) {
                    if (!lostALife) {
                        // Treadmill push is a ninth of the player's width per tick; for example, a
                        // 90 px wide player is moved 10 px.
                        float treadmillSpeed = jackson.getWidth() / 9f;
                        //**controles
                        boolean rightPressed = levelFunctions.rightControl(rightControl);
                        boolean leftPressed = levelFunctions.leftControl(leftControl);
                        boolean jumpPressed = levelFunctions.jumpControl(jumpControl);
                        //*all the other stuff
                        levelFunctions.diamondCollectionFunction(diamondsList, jackson, score, -1, diamondSound);

                        levelFunctions.levelBasics(jackson, platformList, leftPressed, rightPressed, jumpPressed);
                        //**interactors
                        twoInteractorA.treadmillFunction(pt1, jackson, treadmillSpeed, "left");
                        twoInteractorB.treadmillFunction(pt3, jackson, treadmillSpeed, "left");
                        twoInteractorC.treadmillFunction(pt4, jackson, treadmillSpeed, "right");
                        twoInteractorD.treadmillFunction(pt2, jackson, treadmillSpeed, "right");
                        //**gun stuff
                        if (rightPressed) {
                            gunR.setAlpha(1f);
                            gunL.setAlpha(0f);
                        }
                        if (leftPressed) {
                            gunL.setAlpha(1f);
                            gunR.setAlpha(0f);
                        }
                        oneInteractorA.gunStayRight(gunR, jackson);
                        oneInteractorA.gunStayLeft(gunL, jackson);
                        //**Diamond spawning
                        alienSpawner1.randomDiamonds(diamondsList, diamondsList.length);
                        physics.gun(jackson, rightBullet, leftBullet, leftPressed, rightPressed, shoot, gunShotSound1, gunShotSound2, ex, explo1, explo2);

                    } else if (lostALife) {
                        gunR.setAlpha(0f);
                        gunL.setAlpha(0f);
                        // While alpha is not 1 and lostALifeAnime returns false, the else branch
                        // spins the player at the loss point. Once it returns true, this branch
                        // sets alpha to 1. Later ticks then stay here, with short-circuiting
                        // skipping lostALifeAnime, until respawningJackson returns true.
                        if (jackson.getAlpha() == 1 || !lostALife || lifeAnimations.lostALifeAnime(jackson)) {
                            portalSound.start();
                            // On the first respawn tick these still hold the loss point, so the
                            // portal appears there. From the next tick the player already sits at
                            // the spawn point, so the portal moves onto it.
                            xPosKeep = jackson.getX();
                            yPosKeep = jackson.getY();
                            jackson.setRotation(0);
                            jackson.setAlpha(1f);
                            // The spawn point is 1.5 player heights above pStart, centred
                            // horizontally. For example, pStart at x 100 and 200 px wide with a 40
                            // px player gives x = 100 + 100 − 20 = 180.
                            jackson.setY(pStart.getY() - 1.5f * jackson.getHeight());
                            jackson.setX(pStart.getX() + (pStart.getWidth() / 2) - (jackson.getWidth() / 2));
                            portal.setRotation(portal.getRotation() + 12);
                            // The portal is centred on the kept point using the player's width for
                            // both axes, with integer halves. For example, a 41 px player gives
                            // 20.
                            portal.setY(yPosKeep + (jackson.getWidth() / 2) - (portal.getWidth() / 2));
                            portal.setX(xPosKeep + (jackson.getWidth() / 2) - (portal.getWidth() / 2));
                            portal.setBackgroundResource(R.drawable.respawning_portal);
                            if (lifeAnimations.respawningJackson(jackson)) {
                                lostALife = false;
                                portal.setAlpha(0f);
                            }
                        } else {
                            // During the loss animation the player is pinned to the loss point and
                            // turned 10° per tick, while the portal turns 12° per tick the other
                            // way.
                            jackson.setRotation(jackson.getRotation() - 10);
                            portal.setRotation(portal.getRotation() - 12);
                            portal.setY(yPosKeep + (jackson.getWidth() / 2) - (portal.getWidth() / 2));
                            portal.setX(xPosKeep + (jackson.getWidth() / 2) - (portal.getWidth() / 2));
                            portal.setBackgroundResource(R.drawable.loseing_portal);
                            portal.setAlpha(1f);
                            jackson.setY(yPosKeep);
                            jackson.setX(xPosKeep);
                        }
                    }
                    // Everything below runs on every unpaused tick, including while a life is
                    // being lost, so enemies keep moving during the respawn animation. A hit or a
                    // fall then costs no further life.
                    twoInteractorA.stickTogetherY(floater4, d7);
                    twoInteractorA.stickTogetherY(floater4, d8);
                    // Each shooter call reports whether its bullets hit the player this tick. The
                    // results feed the life check below.
                    boolean spaceHit2 = twoInteractorA.shootingFlyingThing(shooter1, bullet1r, bullet1l, jackson, p5, pt1);
                    boolean spaceHit3 = twoInteractorB.shootingFlyingThing(shooter2, bullet2r, bullet2l, jackson, top, p5);
                    boolean spaceHit4 = twoInteractorC.shootingFlyingThing(shooter3, bullet3r, bullet3l, jackson, p5, pt1);
                    boolean spaceHit5 = twoInteractorD.shootingFlyingThing(shooter4, bullet4r, bullet4l, jackson, top, p5);
                    // Each UFO is paired with its own head view and its own diamond, and shares
                    // the explosion view and both bullets with the other UFOs.
                    boolean spaceHit6 = ufoSpawner1.alienUfoRespawner(ex, ufo1, jackson, leftBullet, rightBullet, head1, leftStop, rightBlock, d3, platformList, 250);
                    boolean spaceHit7 = ufoSpawner2.alienUfoRespawner(ex, ufo2, jackson, leftBullet, rightBullet, head2, leftStop, rightBlock, d1, platformList, 250);
                    boolean spaceHit8 = ufoSpawner3.alienUfoRespawner(ex, ufo3, jackson, leftBullet, rightBullet, head3, leftStop, rightBlock, d2, platformList, 250);
                    boolean spaceHit9 = ufoSpawner4.alienUfoRespawner(ex, ufo4, jackson, leftBullet, rightBullet, head4, leftStop, rightBlock, d4, platformList, 250);
                    // Integer division truncates the result. For example, a 95 px wide player
                    // gives an alien speed of 9, not 9.5.
                    float alienSpeed = jackson.getWidth() / 10;
                    // Each simple alien is given its own treadmill, with pStart as a second
                    // reference view.
                    boolean spaceHit10 = alienSpawner1.alienSimpleRespawner(ex, alien1, jackson, leftBullet, rightBullet, pt1, pStart, alienSpeed, 200);
                    boolean spaceHit11 = alienSpawner2.alienSimpleRespawner(ex, alien2, jackson, leftBullet, rightBullet, pt2, pStart, alienSpeed, 200);
                    boolean spaceHit12 = alienSpawner3.alienSimpleRespawner(ex, alien3, jackson, leftBullet, rightBullet, pt3, pStart, alienSpeed, 200);
                    boolean spaceHit13 = alienSpawner4.alienSimpleRespawner(ex, alien4, jackson, leftBullet, rightBullet, pt4, pStart, alienSpeed, 200);
                    twoInteractorA.floatingPlat(floater1, jackson, pt3, pt1);
                    twoInteractorB.floatingPlat(floater4, jackson, pt3, pt1);
                    //********life bar stuff*******************

                    if (!lostALife && (spaceHit2 || spaceHit3 || spaceHit4 || spaceHit5 || spaceHit6 || spaceHit7 || spaceHit8 || spaceHit9 || spaceHit10 || spaceHit11 || spaceHit12 || spaceHit13 || jackson.getY() > pStart.getY() + (jackson.getWidth() * 3))) {
                        owSound.start();
                        lostALife = true;
                        // Alpha 0.9 makes the next tick take the loss-animation branch rather than
                        // the respawn branch.
                        jackson.setAlpha(.9f);
                        xPosKeep = jackson.getX();
                        yPosKeep = jackson.getY();
                        // The icon cleared depends on the lives left: going to 3 hides life4, 2
                        // hides life3 and 1 hides life2. Going to 0 hides no further icon here.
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
                    // At zero health onFinish finishes the activity instead of restarting the
                    // loop, so this block runs in the final cycle.
                    if (healthAmount == 0) {
                        changeLevel.putInt("levelSwap", 11113);
                        changeLevel.apply();
                        // The diamonds from this run are stored whether or not they beat the best
                        // score.
                        editorDiamonds.putInt("diamonds", levelFunctions.diamondsCollected);
                        editorDiamonds.apply();
                        if (levelFunctions.diamondsCollected > spaceScoreValue) {
                            // The newHighScore flag and the new best are written only when this
                            // run beats the best score read at start-up.
                            editorSpaceScore.putBoolean("newHighScore", true);
                            editorSpaceScore.apply();
                            editor.putInt("spaceScore", levelFunctions.diamondsCollected);
                            editor.apply();
                        }
                        changeLevel.commit();
                        Intent intent = new Intent(spaceArena.this, arenaLoseScreen.class);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFinish() {
                // The loop continues only while lives remain. Otherwise the activity ends and the
                // diamond sound is released.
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
        // Leaving the screen pauses the game the same way the pause button does. The overlay
        // appears on the next tick because isPlaying is false.
        isPlaying = false;
        spaceMusic.release();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before the players are released.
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
