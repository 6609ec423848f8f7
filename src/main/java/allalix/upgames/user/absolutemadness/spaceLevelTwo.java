/*
 * Runs one level as an Android activity. Touch listeners on pause, play, restart and back drive a
 * pop-up menu whose visibility is carried by view alpha, and the playButton alpha doubles as the
 * "menu open" test. A 10 ms CountDownTimer that re-arms itself from onFinish is the game loop.
 * Each tick reads the controls, moves jackson, latches checkpoints, runs the shooters and aliens,
 * and steps through a death-then-respawn phase. It also removes lives and checks for all diamonds
 * (win screen) or zero lives (losing screen). Shared state between the listeners, the timer and
 * the lifecycle methods is isPlaying, healthAmount, the saveCheck flags and the MediaPlayer
 * fields.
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

public class spaceLevelTwo extends AppCompatActivity {

    /**
     * Only used in onCreate, to read the screen width and rescale the layout's views.
     */
    resizingTheGame resizer = new resizingTheGame();

    /**
     * Held as a field so onFinish can restart it and onDestroy can cancel it.
     */
    CountDownTimer gameLoop;

    /**
     * Written by the pause button, the play button, onPause and the win branch, and read on every
     * tick. While false the tick only keeps the menu shown and skips all gameplay.
     */
    boolean isPlaying = true;

    basicFunctionsForTheLevels basicFunctions = new basicFunctionsForTheLevels();

    /**
     * Several aliens below are driven through these same handler instances: enemyHandler1 and
     * enemyHandler2 each serve three aliens, and enemyHandler5 serves six.
     */
    thingsToInteractWithTwo enemyHandler1 = new thingsToInteractWithTwo();
    thingsToInteractWithTwo enemyHandler2 = new thingsToInteractWithTwo();
    animations lifeAnimations = new animations();
    thingsToInteractWithTwo enemyHandler3 = new thingsToInteractWithTwo();
    thingsToInteractWithTwo enemyHandler4 = new thingsToInteractWithTwo();
    thingsToInteractWithTwo enemyHandler5 = new thingsToInteractWithTwo();

    /**
     * One helper per checkpoint view, so each checkpoint's checkPoint call goes through its own
     * instance.
     */
    thingsToInteractWith checkpointHelper1 = new thingsToInteractWith();
    thingsToInteractWith checkpointHelper2 = new thingsToInteractWith();
    thingsToInteractWith checkpointHelper3 = new thingsToInteractWith();
    thingsToInteractWith checkpointHelper4 = new thingsToInteractWith();
    thingsToInteractWith checkpointHelper5 = new thingsToInteractWith();

    /**
     * Four lives, one per life icon. Each hit takes one away, and reaching 0 both opens the losing
     * screen in onTick and ends the loop in onFinish.
     */
    int healthAmount = 4;

    /**
     * Latched to true the first time the matching checkpoint reports a touch, and never cleared.
     * On a death the highest-numbered true flag picks the respawn point.
     */
    boolean saveCheck1;
    boolean saveCheck2;
    boolean saveCheck3;
    boolean saveCheck4;
    boolean saveCheck5;

    /**
     * Fields rather than locals so onPause and onDestroy can release them. spaceMusic is replaced
     * by a new player whenever play resumes, because a released MediaPlayer cannot be started
     * again.
     */
    MediaPlayer spaceMusic;
    MediaPlayer portalSound;
    MediaPlayer owSound;

    animations spareAnimations = new animations();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_level_two);

        spaceMusic = MediaPlayer.create(this, R.raw.space_music);
        spaceMusic.setLooping(true);
        spaceMusic.setVolume(0.6f, 0.6f);
        spaceMusic.start();

        // Holds the "levelSwap" key that both the win branch and the zero-lives branch set to 10.
        final SharedPreferences levelSwap = getSharedPreferences("platform_jackson_game_up", MODE_PRIVATE);
        final SharedPreferences.Editor changeLevel = levelSwap.edit();

        // Local, but the menu listeners and the timer capture it and release it when they leave
        // the level.
        final MediaPlayer diamondSound = MediaPlayer.create(this, R.raw.great_diamond_sound);

        // The darkening overlay and every menu view start fully transparent. Alpha 1 is what makes
        // them visible and what the listeners test, so these initial zeros mean "menu closed".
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

        final TextView score = (TextView) findViewById(R.id.score);
        score.setAlpha(0);

        // Each button here gets the same press effect. ACTION_DOWN shifts it down by width/10 and
        // ACTION_UP shifts it back, with integer division, so a 95 px wide button moves 9 px.
        // Returning true keeps the UP event coming to this listener.
        pauseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                {
                    float newPos = pauseButton.getY() + pauseButton.getWidth()/10;
                    pauseButton.setY(newPos);
                }
                else if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                {
                    float newPos = pauseButton.getY() - pauseButton.getWidth()/10;
                    pauseButton.setY(newPos);

                    // Stops the music by releasing the player. The play button builds a fresh one
                    // later instead of restarting this one.
                    spaceMusic.release();

                    // Clearing isPlaying freezes gameplay on the next tick. Raising all menu views
                    // to alpha 1 arms the play, restart and back buttons, whose actions only fire
                    // when playButton is at alpha 1.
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
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                {
                    float newPos = playButton.getY() + playButton.getWidth()/10;
                    playButton.setY(newPos);
                }
                else if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                {
                    float newPos = playButton.getY() - playButton.getWidth()/10;
                    playButton.setY(newPos);
                    // The play button stays touchable while invisible, so the alpha check keeps it
                    // from acting unless the menu is open.
                    if (playButton.getAlpha() == 1)
                    {
                        // Rebuilt with the same looping and volume settings as in onCreate, since
                        // the old player was released on pause.
                        spaceMusic = MediaPlayer.create(spaceLevelTwo.this, R.raw.space_music);
                        spaceMusic.setLooping(true);
                        spaceMusic.setVolume(0.6f, 0.6f);
                        spaceMusic.start();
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
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                {
                    float newPos = backToLevelsButton.getY() + backToLevelsButton.getWidth()/10;
                    backToLevelsButton.setY(newPos);
                }
                else if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                {
                    // finish() comes before startActivity, and the release after it. finish only
                    // marks the activity to close, so the new level selector still starts and the
                    // rest of this handler still runs.
                    if (playButton.getAlpha() == 1)
                    {
                        finish();
                        Intent intent = new Intent(spaceLevelTwo.this, levelSelector.class);
                        startActivity(intent);
                        diamondSound.release();
                    }
                    float newPos = backToLevelsButton.getY() - backToLevelsButton.getWidth()/10;
                    backToLevelsButton.setY(newPos);

                }
                return true;
            }
        });
        // Restart finishes this activity and opens a new instance of the same level, so lives,
        // checkpoints and diamonds all start over.
        restartButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                {
                    float newPos = restartButton.getY() + restartButton.getWidth()/10;
                    restartButton.setY(newPos);
                }
                else if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                {
                    float newPos = restartButton.getY() - restartButton.getWidth()/10;
                    restartButton.setY(newPos);
                    if (playButton.getAlpha() == 1)
                    {
                        finish();
                        Intent intent = new Intent(spaceLevelTwo.this, spaceLevelTwo.class);
                        startActivity(intent);
                        diamondSound.release();
                    }
                }
                return true;
            }
        });

        // The three on-screen controls are half transparent. Their state is polled each tick
        // through basicFunctions rather than through listeners here.
        final ImageView leftControl = (ImageView) findViewById(R.id.leftControl);
        leftControl.setAlpha(0.5f);

        final ImageView rightControl = (ImageView) findViewById(R.id.rightControl);
        rightControl.setAlpha(0.5f);

        final ImageView jumpControl = (ImageView) findViewById(R.id.jumpControl);
        jumpControl.setAlpha(0.5f);

        final ImageView jackson = (ImageView) findViewById(R.id.jackson);

        final ImageView platform1 = (ImageView) findViewById(R.id.plat2S1);
        final ImageView platform2 = (ImageView) findViewById(R.id.plat2S2);
        final ImageView platform3 = (ImageView) findViewById(R.id.plat2S3);
        final ImageView platform4 = (ImageView) findViewById(R.id.plat2S4);
        final ImageView platform5 = (ImageView) findViewById(R.id.plat2S5);
        final ImageView platform6 = (ImageView) findViewById(R.id.plat2S6);
        final ImageView platform7 = (ImageView) findViewById(R.id.plat2S7);
        final ImageView platform8 = (ImageView) findViewById(R.id.plat2S8);
        final ImageView platform9 = (ImageView) findViewById(R.id.plat2S9);
        final ImageView platform10 = (ImageView) findViewById(R.id.plat2S10);
        final ImageView platform11 = (ImageView) findViewById(R.id.plat2S11);
        final ImageView platform12 = (ImageView) findViewById(R.id.plat2S12);
        final ImageView platform13 = (ImageView) findViewById(R.id.plat2S13);
        final ImageView platform14 = (ImageView) findViewById(R.id.plat2S14);
        final ImageView platform15 = (ImageView) findViewById(R.id.plat2S15);
        final ImageView platform16 = (ImageView) findViewById(R.id.plat2S16);
        final ImageView platform17 = (ImageView) findViewById(R.id.plat2S17);
        final ImageView platform18 = (ImageView) findViewById(R.id.plat2S18);
        final ImageView platform19 = (ImageView) findViewById(R.id.plat2S19);
        final ImageView platform20 = (ImageView) findViewById(R.id.plat2S20);
        final ImageView platform21 = (ImageView) findViewById(R.id.plat2S21);
        final ImageView platform22 = (ImageView) findViewById(R.id.plat2S22);
        final ImageView platform23 = (ImageView) findViewById(R.id.plat2S23);
        final ImageView platform24 = (ImageView) findViewById(R.id.plat2S24);
        final ImageView platform25 = (ImageView) findViewById(R.id.plat2S25);
        final ImageView platform26 = (ImageView) findViewById(R.id.plat2S26);
        final ImageView platform27 = (ImageView) findViewById(R.id.plat2S27);
        final ImageView platform28 = (ImageView) findViewById(R.id.plat2S28);
        final ImageView platform29 = (ImageView) findViewById(R.id.plat2S29);
        final ImageView bigSide1 = (ImageView) findViewById(R.id.bigSide2S1);
        final ImageView bigSide2 = (ImageView) findViewById(R.id.bigSide2S2);

        final ImageView standingOn = (ImageView) findViewById(R.id.level1plat2S1);

        final ImageView shooter1 = (ImageView) findViewById(R.id.spaceShooter2S1);
        final ImageView bullet1r = (ImageView) findViewById(R.id.bullet2S1R);
        final ImageView bullet1l = (ImageView) findViewById(R.id.bullet2S1L);

        final ImageView shooter2 = (ImageView) findViewById(R.id.spaceShooter2S2);
        final ImageView bullet2r = (ImageView) findViewById(R.id.bullet2S2R);
        final ImageView bullet2l = (ImageView) findViewById(R.id.bullet2S2L);

        final ImageView shooter3 = (ImageView) findViewById(R.id.spaceShooter2S3);
        final ImageView bullet3r = (ImageView) findViewById(R.id.bullet2S3R);
        final ImageView bullet3l = (ImageView) findViewById(R.id.bullet2S3L);

        final ImageView shooter4 = (ImageView) findViewById(R.id.spaceShooter2S4);
        final ImageView bullet4r = (ImageView) findViewById(R.id.bullet2S4R);
        final ImageView bullet4l = (ImageView) findViewById(R.id.bullet2S4L);

        final ImageView shooter5 = (ImageView) findViewById(R.id.spaceShooter2S5);
        final ImageView bullet5r = (ImageView) findViewById(R.id.bullet2S5R);
        final ImageView bullet5l = (ImageView) findViewById(R.id.bullet2S5L);

        final ImageView alien1 = (ImageView) findViewById(R.id.alien2S1);
        final ImageView alien2 = (ImageView) findViewById(R.id.alien2S2);
        final ImageView alien3 = (ImageView) findViewById(R.id.alien2S3);
        final ImageView alien4 = (ImageView) findViewById(R.id.alien2S4);
        final ImageView alien5 = (ImageView) findViewById(R.id.alien2S5);
        final ImageView alien6 = (ImageView) findViewById(R.id.alien2S6);
        final ImageView alien7 = (ImageView) findViewById(R.id.alien2S7);
        final ImageView alien8 = (ImageView) findViewById(R.id.alien2S8);
        final ImageView alien9 = (ImageView) findViewById(R.id.alien2S9);
        final ImageView alien10 = (ImageView) findViewById(R.id.alien2S10);
        final ImageView alien11 = (ImageView) findViewById(R.id.alien2S11);
        final ImageView alien12 = (ImageView) findViewById(R.id.alien2S12);

        // Passed to levelBasics together with jackson and the three control states. The five
        // shooters and the two big side pieces are included alongside the 29 platforms.
        final ImageView[] platformList = {platform1, platform2, platform3, platform4, platform5, platform6, platform7, platform8, platform9, platform10,
                platform11, platform12, platform13, platform14, platform15, platform16, platform17, platform18, platform19, platform20,
                platform21, platform22, platform23, platform24, platform25, platform26, platform27, platform28, platform29,
                shooter1, shooter2, shooter3, shooter4, shooter5, bigSide1, bigSide2};

        final ImageView diamond1 = (ImageView) findViewById(R.id.d2S1);
        final ImageView diamond2 = (ImageView) findViewById(R.id.d2S2);
        final ImageView diamond3 = (ImageView) findViewById(R.id.d2S3);
        final ImageView diamond4 = (ImageView) findViewById(R.id.d2S4);
        final ImageView diamond5 = (ImageView) findViewById(R.id.d2S5);
        final ImageView diamond6 = (ImageView) findViewById(R.id.d2S6);
        final ImageView diamond7 = (ImageView) findViewById(R.id.d2S7);
        final ImageView diamond8 = (ImageView) findViewById(R.id.d2S8);
        final ImageView diamond9 = (ImageView) findViewById(R.id.d2S9);
        final ImageView diamond10 = (ImageView) findViewById(R.id.d2S10);
        final ImageView diamond11 = (ImageView) findViewById(R.id.d2S11);
        final ImageView diamond12 = (ImageView) findViewById(R.id.d2S12);
        final ImageView diamond13 = (ImageView) findViewById(R.id.d2S13);
        final ImageView diamond14 = (ImageView) findViewById(R.id.d2S14);
        final ImageView diamond15 = (ImageView) findViewById(R.id.d2S15);
        final ImageView diamond16 = (ImageView) findViewById(R.id.d2S16);
        final ImageView diamond17 = (ImageView) findViewById(R.id.d2S17);
        final ImageView diamond18 = (ImageView) findViewById(R.id.d2S18);

        final ImageView life2 = (ImageView) findViewById(R.id.life2);
        final ImageView life3 = (ImageView) findViewById(R.id.life3);
        final ImageView life4 = (ImageView) findViewById(R.id.life4);

        // Its length, 18, is passed as the count for diamondCollectionFunction.
        final ImageView[] diamondList = {diamond1, diamond2, diamond3, diamond4, diamond5, diamond6, diamond7, diamond8, diamond9, diamond10,
                diamond11, diamond12, diamond13, diamond14, diamond15, diamond16, diamond17, diamond18  };

        final ImageView check1 = (ImageView) findViewById(R.id.checkPoint2S1);
        final ImageView check2 = (ImageView) findViewById(R.id.checkPoint2S2);
        final ImageView check3 = (ImageView) findViewById(R.id.checkPoint2S3);
        final ImageView check4 = (ImageView) findViewById(R.id.checkPoint2S4);
        final ImageView check5 = (ImageView) findViewById(R.id.checkPoint2S5);

        // A second preferences file, apart from levelSwap, that stores how many levels are
        // unlocked under the key "progress".
        SharedPreferences levelProgress = getSharedPreferences("progress", MODE_PRIVATE);

        SharedPreferences.Editor levelUnlock = levelProgress.edit();

        final ImageView guide = (ImageView) findViewById(R.id.rightGuide2S1);



        final ImageView portal = (ImageView) findViewById(R.id.portal);
        // Starts hidden and appears only during the death and respawn phases.
        portal.setAlpha(0f);

        // Volumes are set on creation, but these players only start when a life is lost (owSound)
        // or a respawn begins (portalSound).
        portalSound = MediaPlayer.create(this, R.raw.portal_sound);
        portalSound.setVolume(2.0f, 2.0f);

        owSound = MediaPlayer.create(this, R.raw.screeming_sound_for_jackson);
        owSound.setVolume(0.2f, 0.2f);

        final ImageView life1 = (ImageView) findViewById(R.id.life1);

        // The screen width, along with every view listed below, goes to resizeTopMargin as a
        // single call before the loop starts.
        int resize = resizer.getScreenWidth();

        // The view fetched inline here is not kept anywhere else, so its only use in this activity
        // is being resized.
        final ImageView[] things = {standingOn, check1, check2, check3, check4, guide, (ImageView) findViewById(R.id.senter),
                check5, shooter1, bullet1r, bullet1l, shooter2, bullet2r, bullet2l, shooter3, bullet3r, bullet3l, shooter4, bullet4r, bullet4l,
        shooter5, bullet5r, bullet5l, alien1, alien2, alien3, alien4, alien5, alien6, alien7, alien8, alien9, alien10, alien11, alien12,
        platform1, platform2, platform3, platform4, platform5, platform6, platform7, platform8, platform9, platform10,
        platform11, platform12, platform13, platform14, platform15, platform16, platform17, platform18, platform19, platform20,
        platform21, platform22, platform23, platform24, platform25, platform26, platform27, platform28, platform29, bigSide1, bigSide2,
        diamond1, diamond2, diamond3, diamond4, diamond5, diamond6, diamond7, diamond8, diamond9, diamond10, diamond11,
                diamond12, diamond13, diamond14, diamond15, diamond16, diamond17, diamond18,
        pauseButton, playButton, restartButton, backToLevelsButton, leftControl, rightControl, jumpControl,
                life1, life2, life3, life4, portal, jackson, popUpBar, darkenTheScreen};

        resizer.resizeTopMargin(resize, things, score);

        // A 10 ms countdown with a 10 ms interval. Each run gives a tick and then onFinish, which
        // starts it again, so the level advances in repeated short cycles for as long as lives
        // remain.
        gameLoop = new CountDownTimer(10, 10) {

            // Loop-local state for the death animation. lostALife marks a life being lost, and the
            // kept coordinates are where jackson and the portal are pinned while it plays.
            boolean lostALife = false;
            float yPosKeep = 0;
            float xPosKeep = 0;
            @Override
            public void onTick(long millisUntilFinished) {
            // Re-applied on every paused tick, so the menu reappears after onPause or the win
            // branch even if something changed the alphas.
            if (!isPlaying)
            {
                popUpBar.setAlpha(1f);
                backToLevelsButton.setAlpha(1f);
                playButton.setAlpha(1f);
                restartButton.setAlpha(1f);
                darkenTheScreen.setAlpha(1f);
                score.setAlpha(1);
            }
                if (isPlaying) {


                    // Normal play. Movement and checkpoint tests run only when no death animation
                    // is in progress, so jackson cannot move or latch a checkpoint while dying.
                    if (lostALife == false) {
                        boolean rightTouched = basicFunctions.rightControl(rightControl);
                        boolean leftTouched = basicFunctions.leftControl(leftControl);
                        boolean jumpTouched = basicFunctions.jumpControl(jumpControl);
                        basicFunctions.levelBasics(jackson, platformList, leftTouched, rightTouched, jumpTouched);

                        // All five checkpoints are tested every tick, and each true result latches
                        // its own saveCheck flag.
                        boolean checkPoint = checkpointHelper1.checkPoint(check1, jackson);
                        boolean checkPoint1 = checkpointHelper2.checkPoint(check2, jackson);
                        boolean checkPoint2 = checkpointHelper3.checkPoint(check3, jackson);
                        boolean checkPoint3 = checkpointHelper4.checkPoint(check4, jackson);
                        boolean checkPoint4 = checkpointHelper5.checkPoint(check5, jackson);

                        if (checkPoint == true) {
                            saveCheck1 = true;
                        }
                        if (checkPoint1 == true) {
                            saveCheck2 = true;
                        }
                        if (checkPoint2 == true) {
                            saveCheck3 = true;
                        }
                        if (checkPoint3 == true) {
                            saveCheck4 = true;
                        }
                        if (checkPoint4 == true) {
                            saveCheck5 = true;
                        }
                    } else if (lostALife == true && jackson.getAlpha() != 1 && !lifeAnimations.lostALifeAnime(jackson)) {
                        // Death phase. It runs while jackson's alpha is not 1 (set to 0.9 on the
                        // hit) and lostALifeAnime still returns false. jackson spins 10 degrees
                        // per tick, the portal spins the other way, and jackson is held at the
                        // kept position.
                        jackson.setRotation(jackson.getRotation() - 10);
                        portal.setRotation(portal.getRotation() - 12);
                        portal.setY(yPosKeep + jackson.getWidth() / 2 - portal.getWidth()/2);
                        portal.setX(xPosKeep + jackson.getWidth() / 2 - portal.getWidth()/2);
                        portal.setBackgroundResource(R.drawable.loseing_portal);
                        portal.setAlpha(1f);
                        jackson.setY(yPosKeep);
                        jackson.setX(xPosKeep);
                    } else {
                        // Respawn phase. It is reached once lostALifeAnime returns true, and after
                        // that on every tick, because alpha is now 1. It keeps running until
                        // respawningJackson returns true.
                        portalSound.start();
                        xPosKeep = jackson.getX();
                        yPosKeep = jackson.getY();
                        jackson.setRotation(0);
                        jackson.setAlpha(1f);
                        // Same priority as at the hit: the latest checkpoint wins, checking check5
                        // down to check1. With no flag set, jackson is not moved.
                        if (saveCheck5 == true) {
                            basicFunctions.startAtTheCheckpoint(jackson, check5);
                        }
                        else if (saveCheck4 == true) {
                            basicFunctions.startAtTheCheckpoint(jackson, check4);
                        }
                        else if (saveCheck3 == true) {
                            basicFunctions.startAtTheCheckpoint(jackson, check3);
                        }
                        else if (saveCheck2 == true) {
                            basicFunctions.startAtTheCheckpoint(jackson, check2);
                        } else if (saveCheck1 == true) {
                            basicFunctions.startAtTheCheckpoint(jackson, check1);
                        }
                        // Turning +12 per tick reverses the death phase's -12. The portal is
                        // re-centred on the position recorded this tick, which on the first
                        // respawn tick is the death spot.
                        portal.setRotation(portal.getRotation() + 12);
                        portal.setY(yPosKeep + jackson.getWidth() / 2 - portal.getWidth()/2);
                        portal.setX(xPosKeep + jackson.getWidth() / 2 - portal.getWidth()/2);
                        portal.setBackgroundResource(R.drawable.respawning_portal);
                        // Only when this reports done are lostALife and the portal reset, which
                        // lets the next tick return to normal play.
                        if (lifeAnimations.respawningJackson(jackson)) {
                            lostALife = false;
                            portal.setAlpha(0f);
                        }
                    }

                    // Integer division: a 120 px alien gives 12 here and 6 for the side value. The
                    // side value is passed for the six aliens tied to guide.
                    float constantForTheSize = alien1.getWidth()/10;
                    float constantForTheSizeside = alien1.getWidth()/20;

                    // Each shooter call gets its own pair of bullet views and two platforms.
                    // Neighbouring shooters share one platform, such as platform21 for shooters 1
                    // and 2.
                    boolean killJackson = enemyHandler1.shootingFlyingThing(shooter1, bullet1r, bullet1l, jackson, platform4, platform21);
                    boolean killJackson1 = enemyHandler2.shootingFlyingThing(shooter2, bullet2r, bullet2l, jackson, platform21, platform11);
                    boolean killJackson2 = enemyHandler3.shootingFlyingThing(shooter3, bullet3r, bullet3l, jackson, platform11, platform16);
                    boolean killJackson3 = enemyHandler4.shootingFlyingThing(shooter4, bullet4r, bullet4l, jackson, platform16, platform15);
                    boolean killJackson4 = enemyHandler5.shootingFlyingThing(shooter5, bullet5r, bullet5l, jackson, platform15, platform13);


                    // Aliens 1 to 6 are passed standingOn and the /10 constant. Aliens 7 to 12 are
                    // passed guide and the /20 constant. All twelve are passed platform9 and true.
                    boolean killJackson5 = enemyHandler1.simpleEnemy(alien1, jackson, standingOn, platform9, constantForTheSize, true);
                    boolean killJackson6 = enemyHandler2.simpleEnemy(alien2, jackson, standingOn, platform9, constantForTheSize, true);
                    boolean killJackson7 = enemyHandler1.simpleEnemy(alien3, jackson, standingOn, platform9, constantForTheSize, true);
                    boolean killJackson8 = enemyHandler1.simpleEnemy(alien4, jackson, standingOn, platform9, constantForTheSize, true);
                    boolean killJackson9 = enemyHandler2.simpleEnemy(alien5, jackson, standingOn, platform9, constantForTheSize, true);
                    boolean killJackson10 = enemyHandler2.simpleEnemy(alien6, jackson, standingOn, platform9, constantForTheSize, true);
                    boolean killJackson11 = enemyHandler5.simpleEnemy(alien7, jackson, guide, platform9, constantForTheSizeside, true);
                    boolean killJackson12 = enemyHandler5.simpleEnemy(alien8, jackson, guide, platform9, constantForTheSizeside, true);
                    boolean killJackson13 = enemyHandler5.simpleEnemy(alien9, jackson, guide, platform9, constantForTheSizeside, true);
                    boolean killJackson14 = enemyHandler5.simpleEnemy(alien10, jackson, guide, platform9, constantForTheSizeside, true);
                    boolean killJackson15 = enemyHandler5.simpleEnemy(alien11, jackson, guide, platform9, constantForTheSizeside, true);
                    boolean killJackson16 = enemyHandler5.simpleEnemy(alien12, jackson, guide, platform9, constantForTheSizeside, true);

                    // a hit, or falling far below platform14, costs a life
                    if (!lostALife && (killJackson == true || killJackson1 == true || killJackson2 == true || killJackson3 == true ||
                            killJackson4 == true || killJackson5 == true ||
                            killJackson6 == true || killJackson7 == true || killJackson8 == true || killJackson9 == true ||
                            killJackson10 == true || killJackson11 == true || killJackson12 == true || killJackson13 == true ||
                            killJackson14 == true || killJackson15 == true || killJackson16 == true ||
                            jackson.getY() - platform14.getWidth()*2 > platform14.getY())) {
                        // Enemies also run during the death and respawn phases; a hit or a fall counts
                        // only outside them.
                        // With platform14 100 wide at y 800, the fall check fires once jackson's y
                        // passes 1000.
                        owSound.start();
                        // Alpha 0.9 is the marker the death phase tests. The position kept here is
                        // where jackson is pinned while the animation plays.
                        lostALife = true;
                        jackson.setAlpha(0.9f);
                        xPosKeep = jackson.getX();
                        yPosKeep = jackson.getY();

                        // jackson is moved to the checkpoint right away, but the death phase puts
                        // him back at the kept position each tick until the respawn phase takes
                        // over.
                        if (saveCheck5 == true) {
                            basicFunctions.startAtTheCheckpoint(jackson, check5);
                        }
                        else if (saveCheck4 == true) {
                            basicFunctions.startAtTheCheckpoint(jackson, check4);
                        }
                        else if (saveCheck3 == true) {
                            basicFunctions.startAtTheCheckpoint(jackson, check3);
                        }
                        else if (saveCheck2 == true) {
                            basicFunctions.startAtTheCheckpoint(jackson, check2);
                        } else if (saveCheck1 == true) {
                            basicFunctions.startAtTheCheckpoint(jackson, check1);
                        }



                        // Counting down from 4: the first hit hides life4, the second life3 and
                        // the third life2. The fourth hit reaches 0, which the branch below turns
                        // into the losing screen.
                        life4.setAlpha(0);
                        healthAmount = healthAmount - 1;
                        if (healthAmount == 3)
                        {
                            life4.setAlpha(0);
                        }
                        else if (healthAmount == 2)
                        {
                            life3.setAlpha(0);
                        }
                        else if (healthAmount == 1)
                        {
                            life2.setAlpha(0);
                        }
                    }


                    // Runs on every playing tick, including during death and respawn, so a diamond
                    // can still be collected then. A true result means all 18 have been taken.
                    boolean diamondCollection = basicFunctions.diamondCollectionFunction(diamondList, jackson, score, diamondList.length, diamondSound);
                    if (diamondCollection == true) {
                        Intent intent = new Intent(spaceLevelTwo.this, winningFace.class);
                        startActivity(intent);
                        // apply writes in the background, while the zero-lives branch uses commit,
                        // which writes synchronously.
                        changeLevel.putInt("levelSwap", 10);
                        changeLevel.apply();
                        isPlaying = false;
                        diamondSound.release();
                        // Progress is only raised when it is exactly 9. A player who has already
                        // passed this level keeps the higher value, and one below 9 is left
                        // unchanged.
                        int unlockCheck = levelProgress.getInt("progress", 0);
                        if (unlockCheck == 9) {
                            levelUnlock.putInt("progress", 10);
                            levelUnlock.commit();
                        }
                        finish();
                    }

                    // This opens the losing screen but does not stop the tick. onFinish sees zero
                    // lives right after, then finishes the activity and skips the restart.
                    if (healthAmount == 0) {
                        changeLevel.putInt("levelSwap", 10);
                        changeLevel.commit();
                        Intent intent = new Intent(spaceLevelTwo.this, losingScreen.class);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFinish() {
                // The zero-lives check is what ends the loop here, and onDestroy cancels it. Any
                // other state, including a paused one, keeps it ticking.
                if (healthAmount > 0) {
                    // The restart is what keeps the loop alive. A paused or won level still has
                    // lives, so it keeps ticking until onDestroy cancels the timer.
                    gameLoop.start();
                }
                else {
                    finish();
                    diamondSound.release();
                }
            }
        };
        gameLoop.start();
    }

    /**
     * Leaving the app counts as a pause. The next tick shows the menu, and onResume does nothing
     * more, so play continues only after the play button rebuilds the music.
     */
    @Override
    public void onPause()
    {
        isPlaying = false;
        spaceMusic.release();
        super.onPause();
    }
    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Cancelling the timer here is what stops the self-restarting loop once the activity goes away
     * with lives left.
     */
    @Override
    protected void onDestroy()
    {
        gameLoop.cancel();
        portalSound.release();
        owSound.release();
        super.onDestroy();
    }
}
