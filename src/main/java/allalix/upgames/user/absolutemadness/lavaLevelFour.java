/*
 * Runs one volcano platform level as an activity. onCreate looks up every view of the level, wires
 * touch handlers for the pause menu, scales the views, and then starts a 10 ms CountDownTimer
 * whose onFinish restarts it while healthAmount stays above zero. Each playing tick latches
 * checkpoint touches, passes the three on-screen controls and the platform array to levelFunctions
 * for movement, runs the nine turrets and the diamond check, and steps through a death and respawn
 * animation after a hit. The isPlaying flag is shared by the touch handlers, the tick and onPause,
 * and a play button at alpha 1 marks the menu as open. Winning or running out of health writes
 * level data to SharedPreferences and opens the winningFace or losingScreen activity.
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

public class lavaLevelFour extends AppCompatActivity {

    /**
     * Looping background track. It is released whenever play stops (pause button or onPause), and
     * the play button creates a new player in this field, so the field is reassigned over the
     * activity's life.
     */
    MediaPlayer volcanoMusic;
    resizingTheGame screenResizer = new resizingTheGame();
    basicFunctionsForTheLevels levelFunctions = new basicFunctionsForTheLevels();
    /**
     * One turret helper per turret. Each is handed its own shooter, base and fireball views plus
     * one platform view in the tick.
     */
    thingsToInteractWithTwo lavaTurretOne = new thingsToInteractWithTwo();
    thingsToInteractWithTwo lavaTurretTwo = new thingsToInteractWithTwo();
    thingsToInteractWithTwo lavaTurretThree = new thingsToInteractWithTwo();
    thingsToInteractWithTwo lavaTurretFour = new thingsToInteractWithTwo();
    thingsToInteractWithTwo lavaTurretFive = new thingsToInteractWithTwo();
    thingsToInteractWithTwo lavaTurretSix = new thingsToInteractWithTwo();
    thingsToInteractWithTwo lavaTurretSeven = new thingsToInteractWithTwo();
    thingsToInteractWithTwo lavaTurretEight = new thingsToInteractWithTwo();
    thingsToInteractWithTwo lavaTurretNine = new thingsToInteractWithTwo();
    /**
     * Starts at 4, one per life icon (life1 to life4). It drops by one per hit. When it reaches 0
     * the losing screen opens and onFinish stops restarting the loop.
     */
    int healthAmount = 4;
    animations animator = new animations();
    /**
     * Shared between the touch handlers, the game loop and onPause. While false, the tick only
     * keeps the pause menu visible and skips all game logic.
     */
    boolean isPlaying = true;
    /**
     * checkpointOne and checkpointThree test the check1 and check3 views against jackson on each
     * normal tick.
     */
    thingsToInteractWith checkpointOne = new thingsToInteractWith();
    thingsToInteractWith checkpointTwo = new thingsToInteractWith();
    thingsToInteractWith checkpointThree = new thingsToInteractWith();
    thingsToInteractWith checkpointFour = new thingsToInteractWith();
    /**
     * Latches that become true the first time a checkpoint reports a touch and stay true for the
     * life of this activity. On respawn check3 is preferred over check1.
     */
    boolean saveCheck1;
    boolean saveCheck3;
    /**
     * Kept in a field so that onFinish can restart it and onDestroy can cancel it.
     */
    CountDownTimer gameLoop;
    /**
     * Both sounds are created in onCreate and released in onDestroy. portalSound plays during
     * respawn and owSound plays on each hit.
     */
    MediaPlayer portalSound;
    MediaPlayer owSound;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lava_level_four);

        // Editor for the preferences file in which the "levelSwap" key is set to 16 when this
        // level is won or lost.
        final SharedPreferences.Editor changeLevel = getSharedPreferences("platform_jackson_game_up", MODE_PRIVATE).edit();
        this.volcanoMusic = MediaPlayer.create(lavaLevelFour.this, R.raw.volcano_music);
        this.volcanoMusic.setLooping(true);
        this.volcanoMusic.setVolume(0.7f, 0.7f);
        this.volcanoMusic.start();
        // Passed to the diamond check on every tick and released on each path that leaves the
        // level.
        final MediaPlayer diamondSound = MediaPlayer.create(lavaLevelFour.this, R.raw.great_diamond_sound);

        // The pause-menu views start fully transparent. Alpha 1 on them, and on playButton above
        // all, means the menu is open.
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
        score.setAlpha(0f);

        // Pressed effect: on down the button drops by a tenth of its width, and on up it moves
        // back by the same amount, so it returns to its exact start. Integer division means a
        // width of 95 gives a 9 px shift.
        pauseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    pauseButton.setY(pauseButton.getY() + pauseButton.getWidth() / 10);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    pauseButton.setY(pauseButton.getY() - pauseButton.getWidth() / 10);
                    // Stops the game and frees the music player. The play button builds a fresh
                    // one, because a released MediaPlayer cannot be restarted.
                    isPlaying = false;
                    volcanoMusic.release();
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
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    playButton.setY(playButton.getY() + playButton.getWidth() / 10);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    playButton.setY(playButton.getY() - playButton.getWidth() / 10);
                    // Views at alpha 0 still receive touches, so this guard makes play act only
                    // while the menu is open. The same check guards back and restart.
                    if (playButton.getAlpha() == 1.0f) {
                        volcanoMusic = MediaPlayer.create(lavaLevelFour.this, R.raw.volcano_music);
                        volcanoMusic.setLooping(true);
                        volcanoMusic.setVolume(0.7f,0.7f);
                        volcanoMusic.start();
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
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    backToLevelsButton.setY(backToLevelsButton.getY() + backToLevelsButton.getWidth() / 10);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Unlike the other buttons, this one restores its Y only after the guarded
                    // block has run.
                    if (playButton.getAlpha() == 1.0f) {
                        finish();
                        Intent intent = new Intent(lavaLevelFour.this, levelSelector.class);
                        startActivity(intent);
                        diamondSound.release();
                    }
                    backToLevelsButton.setY(backToLevelsButton.getY() - backToLevelsButton.getWidth() / 10);
                }
                return true;
            }
        });
        restartButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    restartButton.setY(restartButton.getY() + restartButton.getWidth() / 10);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    restartButton.setY(restartButton.getY() - restartButton.getWidth() / 10);
                    if (playButton.getAlpha() == 1.0f) {
                        // Finishes this activity and launches a new instance of the same level, so
                        // health, checkpoints, diamonds and the timer all start over.
                        finish();
                        Intent intent = new Intent(lavaLevelFour.this, lavaLevelFour.class);
                        startActivity(intent);
                        diamondSound.release();
                    }
                }
                return true;
            }
        });

        final ImageView platform1 = (ImageView) findViewById(R.id.plat4L1);
        final ImageView platform2 = (ImageView) findViewById(R.id.plat4L2);
        final ImageView platform3 = (ImageView) findViewById(R.id.plat4L3);
        final ImageView platform4 = (ImageView) findViewById(R.id.plat4L4);
        final ImageView platform5 = (ImageView) findViewById(R.id.plat4L5);
        final ImageView platform6 = (ImageView) findViewById(R.id.plat4L6);
        final ImageView platform7 = (ImageView) findViewById(R.id.plat4L7);
        final ImageView platform8 = (ImageView) findViewById(R.id.plat4L8);
        final ImageView platform9 = (ImageView) findViewById(R.id.plat4L9);
        final ImageView platform10 = (ImageView) findViewById(R.id.plat4L10);
        final ImageView platform11 = (ImageView) findViewById(R.id.plat4L11);
        final ImageView platform12 = (ImageView) findViewById(R.id.plat4L12);
        final ImageView platform13 = (ImageView) findViewById(R.id.plat4L13);
        final ImageView platform14 = (ImageView) findViewById(R.id.plat4L14);
        final ImageView platform15 = (ImageView) findViewById(R.id.plat4L15);
        final ImageView platform16 = (ImageView) findViewById(R.id.plat4L16);
        final ImageView platform17 = (ImageView) findViewById(R.id.plat4L17);
        final ImageView platform18 = (ImageView) findViewById(R.id.plat4L18);
        final ImageView platform19 = (ImageView) findViewById(R.id.plat4L19);
        final ImageView platform20 = (ImageView) findViewById(R.id.plat4L20);
        final ImageView platform21 = (ImageView) findViewById(R.id.plat4L21);
        final ImageView platform22 = (ImageView) findViewById(R.id.plat4L22);
        final ImageView platform23 = (ImageView) findViewById(R.id.plat4L23);
        final ImageView platform24 = (ImageView) findViewById(R.id.plat4L24);
        final ImageView platform25 = (ImageView) findViewById(R.id.plat4L25);
        final ImageView platform26 = (ImageView) findViewById(R.id.plat4L26);
        final ImageView platform27 = (ImageView) findViewById(R.id.plat4L27);
        final ImageView platform28 = (ImageView) findViewById(R.id.plat4L28);
        final ImageView platform29 = (ImageView) findViewById(R.id.plat4L29);
        final ImageView platform30 = (ImageView) findViewById(R.id.plat4L30);
        // The full platform set handed to levelBasics on every normal tick. Turrets are instead
        // given single platforms from it (17, 11, 8, 6 and 26).
        final ImageView[] platformList = {platform1, platform2, platform3, platform4, platform5, platform6, platform7,
                platform8, platform9, platform10, platform11, platform12,
                platform13, platform14, platform15, platform16, platform17, platform18,
                platform19, platform20, platform21, platform22, platform23, platform24, platform25,
                platform26, platform27, platform28, platform29, platform30};

        //lavaTurrets
        final ImageView lavaShooter1 = (ImageView) findViewById(R.id.lavaShooter4L1);
        final ImageView volcanoBase1 = (ImageView) findViewById(R.id.volcaino4l1);
        final ImageView fireBall1 = (ImageView) findViewById(R.id.fireBall4L1);

        final ImageView lavaShooter2 = (ImageView) findViewById(R.id.lavaShooter4L2);
        final ImageView volcanoBase2 = (ImageView) findViewById(R.id.volcaino4l2);
        final ImageView fireBall2 = (ImageView) findViewById(R.id.fireBall4L2);

        final ImageView lavaShooter3 = (ImageView) findViewById(R.id.lavaShooter4L3);
        final ImageView volcanoBase3 = (ImageView) findViewById(R.id.volcaino4l3);
        final ImageView fireBall3 = (ImageView) findViewById(R.id.fireBall4L3);

        final ImageView lavaShooter4 = (ImageView) findViewById(R.id.lavaShooter4L4);
        final ImageView volcanoBase4 = (ImageView) findViewById(R.id.volcaino4l4);
        final ImageView fireBall4 = (ImageView) findViewById(R.id.fireBall4L4);

        final ImageView lavaShooter5 = (ImageView) findViewById(R.id.lavaShooter4L5);
        final ImageView volcanoBase5 = (ImageView) findViewById(R.id.volcaino4l5);
        final ImageView fireBall5 = (ImageView) findViewById(R.id.fireBall4L5);

        final ImageView lavaShooter6 = (ImageView) findViewById(R.id.lavaShooter4L6);
        final ImageView volcanoBase6 = (ImageView) findViewById(R.id.volcaino4l6);
        final ImageView fireBall6 = (ImageView) findViewById(R.id.fireBall4L6);

        final ImageView lavaShooter7 = (ImageView) findViewById(R.id.lavaShooter4L7);
        final ImageView volcanoBase7 = (ImageView) findViewById(R.id.volcaino4l7);
        final ImageView fireBall7 = (ImageView) findViewById(R.id.fireBall4L7);

        final ImageView lavaShooter8 = (ImageView) findViewById(R.id.lavaShooter4L8);
        final ImageView volcanoBase8 = (ImageView) findViewById(R.id.volcaino4l8);
        final ImageView fireBall8 = (ImageView) findViewById(R.id.fireBall4L8);

        final ImageView lavaShooter9 = (ImageView) findViewById(R.id.lavaShooter4L9);
        final ImageView volcanoBase9 = (ImageView) findViewById(R.id.volcaino4l9);
        final ImageView fireBall9 = (ImageView) findViewById(R.id.fireBall4L9);

        final ImageView leftControl = (ImageView) findViewById(R.id.leftControl);
        // The three controls are drawn half transparent, and each tick polls them through
        // levelFunctions to get their pressed state.
        leftControl.setAlpha(0.5f);
        final ImageView rightControl = (ImageView) findViewById(R.id.rightControl);
        rightControl.setAlpha(0.5f);
        final ImageView jumpControl = (ImageView) findViewById(R.id.jumpControl);
        jumpControl.setAlpha(0.5f);
        //jackson
        final ImageView jackson = (ImageView) findViewById(R.id.jackson);

        //diamonds
        final ImageView diamond1 = (ImageView) findViewById(R.id.d4L1);
        final ImageView diamond2 = (ImageView) findViewById(R.id.d4L2);
        final ImageView diamond3 = (ImageView) findViewById(R.id.d4L3);
        final ImageView diamond4 = (ImageView) findViewById(R.id.d4L4);
        final ImageView diamond5 = (ImageView) findViewById(R.id.d4L5);
        final ImageView diamond6 = (ImageView) findViewById(R.id.d4L6);
        final ImageView diamond7 = (ImageView) findViewById(R.id.d4L7);
        final ImageView diamond8 = (ImageView) findViewById(R.id.d4L8);
        final ImageView diamond9 = (ImageView) findViewById(R.id.d4L9);
        final ImageView diamond10 = (ImageView) findViewById(R.id.d4L10);
        // Passed to the diamond check together with its length (10) as the number of diamonds in
        // this level.
        final ImageView[] diamondsList = {diamond1, diamond2, diamond3, diamond4, diamond5,
                diamond6, diamond7, diamond8, diamond9, diamond10};
        final ImageView check1 = (ImageView) findViewById(R.id.checkPoint4L1);
        final ImageView check3 = (ImageView) findViewById(R.id.checkPoint4L3);
        //this is the health
        final ImageView life2 = (ImageView) findViewById(R.id.life2);
        final ImageView life3 = (ImageView) findViewById(R.id.life3);
        final ImageView life4 = (ImageView) findViewById(R.id.life4);

        //this is to set the progress so the you have to beat the easier levels to pass to the next level
        final SharedPreferences onLockLevel = getSharedPreferences("progress", MODE_PRIVATE);
        final SharedPreferences.Editor unlock = onLockLevel.edit();

        final ImageView portal = (ImageView) findViewById(R.id.portal);
        // The portal stays hidden until a life is lost. The tick then shows it with the losing
        // image, and later with the respawning image.
        portal.setAlpha(0f);

        portalSound = MediaPlayer.create(lavaLevelFour.this, R.raw.portal_sound);
        portalSound.setVolume(2f, 2f);
        owSound = MediaPlayer.create(lavaLevelFour.this, R.raw.screeming_sound_for_jackson);
        owSound.setVolume(0.2f, 0.2f);


        ImageView life1 = (ImageView) findViewById(R.id.life1);
        // Every view in resizableViews is scaled from this screen width in one call. The score
        // text is passed separately.
        int screenWidth = screenResizer.getScreenWidth();

        ImageView[] resizableViews = {check1, check3, platform1, platform2, platform3, platform4,
                platform5, platform6, platform7, platform8, platform9, platform10,
                platform11, platform12, platform13, platform14, platform15, platform16,
                platform17, platform18, platform19, platform20, platform21, platform22,
                platform23, platform24, platform25, platform26, platform27, platform28,
                platform29, platform30, diamond1, diamond2, diamond3, diamond4, diamond5,
                diamond6, diamond7, diamond8, diamond9, diamond10,
                lavaShooter2, lavaShooter1, volcanoBase1, fireBall1, volcanoBase2, fireBall2,
                lavaShooter3, volcanoBase3, fireBall3, lavaShooter4, volcanoBase4, fireBall4, lavaShooter5,
                volcanoBase5, fireBall5, lavaShooter6, volcanoBase6, fireBall6,
                lavaShooter7, volcanoBase7, fireBall7, lavaShooter8, volcanoBase8,
                fireBall8, lavaShooter9, volcanoBase9, fireBall9, pauseButton,
                playButton, restartButton, backToLevelsButton, leftControl, rightControl,
                jumpControl, life1, life2, life3, life4, portal,
                jackson, popUpBar, darkenTheScreen};

        screenResizer.resizeTopMargin(screenWidth, resizableViews, score);

        //the game loop ticks once per run and restarts itself while health remains
        gameLoop = new CountDownTimer(10, 10) {
            // State that lives across restarts of the timer. lostALife picks the tick mode, and
            // xPosKeep and yPosKeep hold the position used to pin jackson and centre the portal.
            boolean lostALife = false;
            float yPosKeep = 0;
            float xPosKeep = 0;
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the menu again on every paused tick. This covers pauses that come from
                // onPause rather than from the pause button.
                if (!isPlaying) {
                    popUpBar.setAlpha(1f);
                    backToLevelsButton.setAlpha(1f);
                    playButton.setAlpha(1f);
                    restartButton.setAlpha(1f);
                    darkenTheScreen.setAlpha(1f);
                    score.setAlpha(1f);
                }
                if (isPlaying) {

                    // There are three tick modes. Normal play runs while no life is lost. Dying
                    // runs while jackson's alpha is not 1 and lostALifeAnime returns false.
                    // Respawning runs otherwise. A hit sets alpha to 0.9, which enters dying. The
                    // respawn branch sets alpha to 1, so later ticks stay in respawning until
                    // respawningJackson reports done. Because of short-circuiting, lostALifeAnime
                    // is only called while alpha differs from 1.
                    if (!lostALife) {

                        boolean checkPointOne = checkpointOne.checkPoint(check1, jackson);
                        boolean checkPointThree = checkpointThree.checkPoint(check3, jackson);
                        //check point functions
                        if(checkPointOne){
                            saveCheck1 = true;
                        }
                        if(checkPointThree){
                            saveCheck3 = true;
                        }

                        // Control states are read fresh every tick and go straight into
                        // levelBasics together with jackson and all platforms.
                        boolean rightPressed = levelFunctions.rightControl(rightControl);
                        boolean leftPressed = levelFunctions.leftControl(leftControl);
                        boolean jumpPressed = levelFunctions.jumpControl(jumpControl);
                        levelFunctions.levelBasics(jackson,
                                platformList, leftPressed, rightPressed, jumpPressed);

                    } else if (lostALife && jackson.getAlpha() != 1f && !animator.lostALifeAnime(jackson)) {
                        // Each dying tick turns jackson 10 degrees and the portal 12 degrees the
                        // other way, and pins jackson at the spot where the hit happened. The
                        // portal is centred on that spot. For example, with xPosKeep 300, jackson
                        // 60 wide and portal 120 wide, the portal's X is 300 + 30 - 60 = 270.
                        jackson.setRotation(jackson.getRotation() - 10);
                        portal.setRotation(portal.getRotation() - 12);
                        portal.setY(yPosKeep + (jackson.getWidth() / 2) - portal.getWidth() / 2);
                        portal.setX(xPosKeep + (jackson.getWidth() / 2) - portal.getWidth() / 2);
                        portal.setBackgroundResource(R.drawable.loseing_portal);
                        portal.setAlpha(1f);
                        jackson.setY(yPosKeep);
                        jackson.setX(xPosKeep);
                    } else {
                        portalSound.start();
                        // The spot is re-read every respawn tick before the checkpoint call. The
                        // portal is therefore drawn at jackson's position from before this tick's
                        // call to startAtTheCheckpoint. If neither checkpoint is latched, that
                        // call is skipped.
                        xPosKeep = jackson.getX();
                        yPosKeep = jackson.getY();
                        jackson.setRotation(0);
                        jackson.setAlpha(1f);
                        if(saveCheck3){
                            levelFunctions.startAtTheCheckpoint(jackson, check3);
                        } else if(saveCheck1){
                            levelFunctions.startAtTheCheckpoint(jackson, check1);
                        }
                        portal.setRotation(portal.getRotation() + 12);
                        portal.setY(yPosKeep + (jackson.getWidth() / 2) - portal.getWidth() / 2);
                        portal.setX(xPosKeep + (jackson.getWidth() / 2) - portal.getWidth() / 2);
                        portal.setBackgroundResource(R.drawable.respawning_portal);
                        // When respawningJackson reports done, normal play resumes on the next
                        // tick and the portal is hidden again.
                        boolean done = animator.respawningJackson(jackson);
                        if (done) {
                            lostALife = false;
                            portal.setAlpha(0f);
                        }
                    }

                    // These checks run on every playing tick, including during the death and
                    // respawn animations, but a hit below costs a life only while none is being
                    // lost.
                    boolean diamondCollectionFunction = levelFunctions.diamondCollectionFunction(diamondsList,
                            jackson, score, diamondsList.length, diamondSound);
                    // Turrets one, two, three and eight all receive platform17. Each call returns
                    // true when that turret reports a hit on jackson.
                    boolean turretHitOne = lavaTurretOne.lavaTurret(jackson, lavaShooter1, volcanoBase1,
                            fireBall1, platform17);
                    boolean turretHitTwo = lavaTurretTwo.lavaTurret(jackson, lavaShooter2, volcanoBase2,
                            fireBall2, platform17);
                    boolean turretHitThree = lavaTurretThree.lavaTurret(jackson, lavaShooter3, volcanoBase3,
                            fireBall3, platform17);
                    boolean turretHitFour = lavaTurretFour.lavaTurret(jackson, lavaShooter4, volcanoBase4,
                            fireBall4, platform11);
                    boolean turretHitFive = lavaTurretFive.lavaTurret(jackson, lavaShooter5, volcanoBase5,
                            fireBall5, platform11);
                    boolean turretHitSix = lavaTurretSix.lavaTurret(jackson, lavaShooter6, volcanoBase6,
                            fireBall6, platform8);
                    boolean turretHitSeven = lavaTurretSeven.lavaTurret(jackson, lavaShooter7, volcanoBase7,
                            fireBall7, platform6);
                    boolean turretHitEight = lavaTurretEight.lavaTurret(jackson, lavaShooter8, volcanoBase8,
                            fireBall8, platform17);
                    boolean turretHitNine = lavaTurretNine.lavaTurret(jackson, lavaShooter9, volcanoBase9,
                            fireBall9, platform26);

                    // A fall counts the same as a turret hit: jackson's Y must pass three of his
                    // widths below check1's Y. For example, with check1 at 800 and a width of 50,
                    // any Y above 950 costs a life. The lostALife guard stops the same hit from
                    // being counted again on each animation tick.
                    if (!lostALife && (turretHitOne || turretHitTwo || turretHitThree || turretHitFour ||
                            turretHitFive || turretHitSix || turretHitSeven ||
                            turretHitEight || turretHitNine || jackson.getY() > check1.getY() + jackson.getWidth()*3)) {
                        owSound.start();
                        lostALife = true;
                        // Alpha 0.9 is the marker that sends the next ticks into the dying branch.
                        // The current position is saved as the spot where jackson is held and the
                        // portal is placed.
                        jackson.setAlpha(.9f);
                        xPosKeep = jackson.getX();
                        yPosKeep = jackson.getY();
                        life4.setAlpha(0f);
                        healthAmount = healthAmount - 1;
                        // Maps the remaining health to the icon that is hidden: 3 hides life4, 2
                        // hides life3 and 1 hides life2.
                        if (healthAmount == 3) {
                            life4.setAlpha(0f);
                        } else if (healthAmount == 2) {
                            life3.setAlpha(0f);
                        } else if (healthAmount == 1) {
                            life2.setAlpha(0f);
                        }
                    }

                    // Win path. It opens winningFace, records "levelSwap" as 16, stops play so
                    // that later ticks only show the menu, and frees the diamond sound. Progress
                    // is raised only when it is exactly 15, so a player already past this level
                    // keeps the higher value. commit writes synchronously before finish.
                    if (diamondCollectionFunction) {
                        Intent intent = new Intent(lavaLevelFour.this, winningFace.class);
                        startActivity(intent);

                        changeLevel.putInt("levelSwap", 16);
                        changeLevel.apply();
                        isPlaying = false;
                        diamondSound.release();
                        if (onLockLevel.getInt("progress", 0) == 15) {
                            unlock.putInt("progress", 16);
                            unlock.commit();
                        }
                        finish();
                    }

                    // At zero health the "levelSwap" value is committed and losingScreen starts.
                    // The timer's onFinish then sees no health left, stops restarting and finishes
                    // this activity.
                    if (healthAmount == 0) {
                        changeLevel.putInt("levelSwap", 16);
                        changeLevel.commit();
                        Intent intent = new Intent(lavaLevelFour.this, losingScreen.class);
                        startActivity(intent);
                    }

                }
            }

            @Override
            public void onFinish() {
                // Restarting here is what makes the timer loop forever. With health at 0 the loop
                // ends instead, and the activity closes.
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
        // Leaving the screen pauses the game and frees the music. When the player returns, the
        // tick shows the menu, and the play button recreates the track.
        isPlaying = false;
        volcanoMusic.release();
        super.onPause();
    }
    @Override
    public void onResume() {

        // Resuming does not restart play. The game stays paused until the player presses play.
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        // The timer is cancelled first, so that no further tick or restart runs once the sounds
        // have been released.
        gameLoop.cancel();
        portalSound.release();
        owSound.release();
        super.onDestroy();
    }
}
