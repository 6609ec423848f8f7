/*
 * Runs one space platform level as an activity. onCreate finds every view, starts looping music
 * and sets up press-and-release touch handlers for pause, resume, restart and back-to-levels. It
 * then starts a 10 ms CountDownTimer, and onFinish restarts that timer while health is above zero,
 * so it works as the frame loop. Each tick reads the on-screen controls, moves the player through
 * levelBasics and eight treadmills, tests spikes, shooters, aliens and falling, and collects
 * diamonds. The shared isPlaying flag gates all of that work, so the pause button, onPause and a
 * win each freeze the loop by clearing it. A hit plays a dying-then-respawning portal sequence,
 * and collecting every diamond or losing every life writes preferences and opens the next screen.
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

public class spaceLevelFour extends AppCompatActivity {


    resizingTheGame resizer = new resizingTheGame();

    /**
     * Eight separate instances, one for each treadmill call in the loop. hazardHandler1 also
     * serves every shooter, alien and stickTogetherY call.
     */
    thingsToInteractWithTwo hazardHandler1 = new thingsToInteractWithTwo();
    thingsToInteractWithTwo hazardHandler2 = new thingsToInteractWithTwo();
    thingsToInteractWithTwo hazardHandler3 = new thingsToInteractWithTwo();
    thingsToInteractWithTwo hazardHandler4 = new thingsToInteractWithTwo();
    thingsToInteractWithTwo hazardHandler5 = new thingsToInteractWithTwo();
    thingsToInteractWithTwo hazardHandler6 = new thingsToInteractWithTwo();
    thingsToInteractWithTwo hazardHandler7 = new thingsToInteractWithTwo();
    thingsToInteractWithTwo hazardHandler8 = new thingsToInteractWithTwo();
    CountDownTimer gameLoop;
    animations animator = new animations();

    /**
     * Set once the player touches check or check2 and never cleared during the level. On respawn,
     * saveCheck2 takes priority over saveCheck1.
     */
    boolean saveCheck1, saveCheck2;

    /**
     * Starts at 4 to match the four life icons. Each hit lowers it by one, and at 0 the loop shows
     * the losing screen and stops restarting the timer.
     */
    int healthAmount = 4;

    /**
     * Shared by the touch listeners, the timer and onPause. While it is false, each tick only
     * keeps the pause overlay visible and skips all game logic.
     */
    boolean isPlaying = true;

    MediaPlayer spaceMusic;
    MediaPlayer portalSound;
    MediaPlayer owSound;

    /**
     * spikeHandler handles the first checkpoint and every spike test. checkpointHandler is used
     * only for the second checkpoint.
     */
    thingsToInteractWith spikeHandler = new thingsToInteractWith();
    thingsToInteractWith checkpointHandler = new thingsToInteractWith();

    basicFunctionsForTheLevels levelHelper = new basicFunctionsForTheLevels();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_level_four);
        // This store holds levelSwap, which both the win and the loss paths set to 12 before
        // leaving. The "progress" store below is separate.
        final SharedPreferences changeLevel = getSharedPreferences("platform_jackson_game_up", MODE_PRIVATE);
        final SharedPreferences.Editor editor = changeLevel.edit();

        spaceMusic = MediaPlayer.create(this, R.raw.space_music);
        spaceMusic.setLooping(true);
        spaceMusic.setVolume(0.6f, 0.6f);
        spaceMusic.start();

        final MediaPlayer diamondSound = MediaPlayer.create(this, R.raw.great_diamond_sound);

        final ImageView darkenTheScreen = (ImageView)findViewById(R.id.darkenTheScreen);
        darkenTheScreen.setAlpha(0.0f);
        final ImageView pauseButton = (ImageView)findViewById(R.id.puaseButton);
        final ImageView popUpBar = (ImageView)findViewById(R.id.popUpBar);
        popUpBar.setAlpha(0.0f);
        final ImageView playButton = (ImageView)findViewById(R.id.playButton);
        playButton.setAlpha(0.0f);
        final ImageView restartButton = (ImageView)findViewById(R.id.restartButton);
        restartButton.setAlpha(0.0f);
        final ImageView backToLevelsButton = (ImageView)findViewById(R.id.backToLevelsButton);
        backToLevelsButton.setAlpha(0.0f);
        final TextView score = (TextView)findViewById(R.id.score);
        score.setAlpha(0.0f);


        pauseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Pressing nudges the button down by a tenth of its width, and releasing moves
                    // it back. Example: a width of 120 shifts it 12 px down, then 12 px up.
                    pauseButton.setY(pauseButton.getY() + (pauseButton.getWidth()/10));
                }
                else if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    pauseButton.setY(pauseButton.getY() - (pauseButton.getWidth()/10));
                    // Stops the loop's game logic on its next tick and frees the music player. The
                    // play button later creates a new player instead of resuming this one.
                    isPlaying = false;
                    spaceMusic.release();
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
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    playButton.setY(playButton.getY() + (playButton.getWidth()/10));
                }
                else if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    playButton.setY(playButton.getY() - (playButton.getWidth()/10));
                    // Alpha 1.0 on the play button marks the pause menu as showing. Releases made
                    // while the menu is hidden only undo the press offset.
                    if(playButton.getAlpha() == 1.0f) {
                        // A new MediaPlayer is needed because pausing released the previous one.
                        spaceMusic = MediaPlayer.create(spaceLevelFour.this, R.raw.space_music);
                        spaceMusic.setLooping(true);
                        spaceMusic.setVolume(0.6f, 0.6f);
                        spaceMusic.start();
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
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    backToLevelsButton.setY(backToLevelsButton.getY() + (backToLevelsButton.getWidth()/10));
                }
                else if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    // Acts only while the pause menu is visible. The back button's press offset is
                    // undone after the check, so it is reset in both cases.
                    if(playButton.getAlpha() == 1.0f) {
                        finish();
                        Intent intent = new Intent(spaceLevelFour.this, levelSelector.class);
                        startActivity(intent);
                        diamondSound.release();
                    }
                    backToLevelsButton.setY(backToLevelsButton.getY() - (backToLevelsButton.getWidth()/10));
                }
                return true;
            }
        });
        restartButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    restartButton.setY(restartButton.getY() + (restartButton.getWidth()/10));
                }
                else if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    restartButton.setY(restartButton.getY() - (restartButton.getWidth()/10));
                    if(playButton.getAlpha() == 1.0f) {
                        finish();
                        // Restarts the level by finishing this activity and launching a fresh
                        // instance of the same class. That resets health, checkpoints and
                        // diamonds.
                        Intent intent = new Intent(spaceLevelFour.this, spaceLevelFour.class);
                        startActivity(intent);
                        diamondSound.release();
                    }
                }
                return true;
            }
        });
        final ImageView[] diamondsList;
        final ImageView tread1, tread2, tread3, tread4, tread5, tread6, tread7, tread8;
        tread1 = (ImageView)findViewById(R.id.treadmill4S1);
        tread2 = (ImageView)findViewById(R.id.treadmill4S2);
        tread3 = (ImageView)findViewById(R.id.treadmill4S3);
        tread4 = (ImageView)findViewById(R.id.treadmill4S4);
        tread5 = (ImageView)findViewById(R.id.treadmill4S5);
        tread6 = (ImageView)findViewById(R.id.treadmill4S6);
        tread7 = (ImageView)findViewById(R.id.treadmill4S7);
        tread8 = (ImageView)findViewById(R.id.treadmill4S8);
        final ImageView p1 = (ImageView)findViewById(R.id.plat4S1);
        final ImageView p2 = (ImageView)findViewById(R.id.plat4S2);
        final ImageView p3 = (ImageView)findViewById(R.id.plat4S3);
        final ImageView p4 = (ImageView)findViewById(R.id.plat4S4);
        final ImageView p5 = (ImageView)findViewById(R.id.plat4S5);
        final ImageView shooter1 = (ImageView)findViewById(R.id.shooter4S1);
        final ImageView shooter2 = (ImageView)findViewById(R.id.shooter4S2);
        final ImageView shooter3 = (ImageView)findViewById(R.id.shooter4S3);
        final ImageView s1 = (ImageView)findViewById(R.id.spike4S1);
        final ImageView s2 = (ImageView)findViewById(R.id.spike4S2);
        final ImageView s3 = (ImageView)findViewById(R.id.spike4S3);
        final ImageView s4 = (ImageView)findViewById(R.id.spike4S4);
        final ImageView ms1, ms2, ms3, ms4, ms5, ms6, ms7, ms8;

        ms1 = (ImageView)findViewById(R.id.miniSpike4S1);
        ms2 = (ImageView)findViewById(R.id.miniSpike4S2);
        ms3 = (ImageView)findViewById(R.id.miniSpike4S3);
        ms4 = (ImageView)findViewById(R.id.miniSpike4S4);
        ms5 = (ImageView)findViewById(R.id.miniSpike4S5);
        ms6 = (ImageView)findViewById(R.id.miniSpike4S6);
        ms7 = (ImageView)findViewById(R.id.miniSpike4S7);
        ms8 = (ImageView)findViewById(R.id.miniSpike4S8);
        final ImageView b1, b2, b3, b4, b5, b6;

        b1 = (ImageView)findViewById(R.id.b4S1);
        b2 = (ImageView)findViewById(R.id.b4S2);
        b3 = (ImageView)findViewById(R.id.b4S3);
        b4 = (ImageView)findViewById(R.id.b4S4);
        b5 = (ImageView)findViewById(R.id.b4S5);
        b6 = (ImageView)findViewById(R.id.b4S6);
        final ImageView al1, al2, al3, al4, al5, al6;

        al1 = (ImageView)findViewById(R.id.alien4S1);
        al2 = (ImageView)findViewById(R.id.alien4S2);
        al3 = (ImageView)findViewById(R.id.alien4S3);
        al4 = (ImageView)findViewById(R.id.alien4S4);
        al5 = (ImageView)findViewById(R.id.alien4S5);
        al6 = (ImageView)findViewById(R.id.alien4S6);
        final ImageView d1, d2, d3, d4, d5, d6, d7, d8;
        d1 = (ImageView)findViewById(R.id.d4S1);
        d2 = (ImageView)findViewById(R.id.d4S2);
        d3 = (ImageView)findViewById(R.id.d4S3);
        d4 = (ImageView)findViewById(R.id.d4S4);
        d5 = (ImageView)findViewById(R.id.d4S5);
        d6 = (ImageView)findViewById(R.id.d4S6);
        d7 = (ImageView)findViewById(R.id.d4S7);
        d8 = (ImageView)findViewById(R.id.d4S8);

        // All eight diamonds. Its length (8) is passed to diamondCollectionFunction as the count
        // needed to win.
        diamondsList = new ImageView[]{d1, d2, d3, d4, d5, d6, d7, d8};
        final ImageView check = (ImageView)findViewById(R.id.checkPoint4S1);
        final ImageView check2 = (ImageView)findViewById(R.id.checkPoint4S2);
        final ImageView leftControl = (ImageView)findViewById(R.id.leftControl);
        leftControl.setAlpha(0.5f);
        final ImageView rightControl = (ImageView)findViewById(R.id.rightControl);
        rightControl.setAlpha(0.5f);
        final ImageView jumpControl = (ImageView)findViewById(R.id.jumpControl);
        jumpControl.setAlpha(0.5f);
        final ImageView jackson = (ImageView)findViewById(R.id.jackson);
        final ImageView[] p;
        // Treadmills, plain platforms and shooters go together into one array. levelBasics
        // receives it every tick along with the three control states.
        p = new ImageView[]{tread1, tread2, tread3, tread4, tread5, tread6, tread7, tread8, p1, p2, p3, p4, p5, shooter1, shooter2, shooter3};
        final ImageView life2 = (ImageView)findViewById(R.id.life2);
        final ImageView life3 = (ImageView)findViewById(R.id.life3);
        final ImageView life4 = (ImageView)findViewById(R.id.life4);
        // A second preferences store whose "progress" key is raised from 11 to 12 on a win.
        final SharedPreferences onLockLevel = getSharedPreferences("progress", MODE_PRIVATE);
        final SharedPreferences.Editor unlock = onLockLevel.edit();
        final ImageView portal = (ImageView)findViewById(R.id.portal);
        // Hidden until a life is lost. The loop then shows it at the player's position, first with
        // the losing drawable and then with the respawning one.
        portal.setAlpha(0.0f);
        portalSound = MediaPlayer.create(this, R.raw.portal_sound);
        portalSound.setVolume(2.0f, 2.0f);
        owSound = MediaPlayer.create(this, R.raw.screeming_sound_for_jackson);
        owSound.setVolume(0.2f, 0.2f);
        final ImageView life1 = (ImageView)findViewById(R.id.life1);

        int picWidth = resizer.getScreenWidth();
        // Every view that must be laid out for the screen width is listed here, including the
        // pause menu pieces and a view looked up only for this call. All of them, together with
        // the score text, go to resizeTopMargin.
        ImageView[] newMargin = new ImageView[]{check, check2, p1, shooter1, shooter2, shooter3, p2, p3, p4, p5, s1, s2, s3, s4, ms1, ms2, ms3, ms4, ms5, ms6, ms7, ms8, b1, tread1, tread2, tread3, tread4, tread5, tread6, tread7, tread8, b2, b3, b4, b5, b6, al1, al2, al3, al4, al5, al6, d1, d2, d3, d4, d5, d6, d7, d8, pauseButton, playButton, restartButton, backToLevelsButton, leftControl, rightControl, jumpControl, life1, life2, life3, life4, (ImageView)findViewById(R.id.center3S1), portal, jackson, popUpBar, darkenTheScreen};
        resizer.resizeTopMargin(picWidth, newMargin, score);


        // A 10 ms timer whose onFinish restarts it while health remains. The anonymous class's own
        // fields keep the death and respawn state across ticks.
        gameLoop = new CountDownTimer(10, 10) {
            // The player's position when a life was lost. The dying branch pins the player here,
            // and both branches center the portal on it.
            float xPosKeep = 0;
            float yPosKeep = 0;
            // True from a hit until respawningJackson reports it has finished. While true,
            // movement, treadmills and checkpoints are skipped, and the hit test below cannot take
            // another life.
            boolean lostALife = false;
            @Override
            public void onTick(long millisUntilFinished) {
                // Reapplied every paused tick, so the overlay stays up after onPause even though
                // onPause itself changes no views.
                if(isPlaying == false)
                {
                    popUpBar.setAlpha(1.0f);
                    backToLevelsButton.setAlpha(1.0f);
                    playButton.setAlpha(1.0f);
                    restartButton.setAlpha(1.0f);
                    darkenTheScreen.setAlpha(1.0f);
                    score.setAlpha(1.0f);
                }
                if (isPlaying == true) {
                    if (lostALife == false) {
                        // The three control states are read once per tick and fed to levelBasics
                        // together with the platform array.
                        boolean moveRight = levelHelper.rightControl(rightControl);
                        boolean moveLeft = levelHelper.leftControl(leftControl);
                        boolean jumperOn = levelHelper.jumpControl(jumpControl);
                        // Treadmills use a float speed (width / 9). Example: a width of 90 gives
                        // 10.0.
                        float treadmillSpeed = jackson.getWidth() / 9.0f;
                        levelHelper.levelBasics(jackson, p, moveLeft, moveRight, jumperOn);
                        // Tread1–2 and tread5–6 push left, and tread3–4 and tread7–8 push right,
                        // all at the same treadmillSpeed.
                        hazardHandler1.treadmillFunction(tread1, jackson, treadmillSpeed, "left");
                        hazardHandler2.treadmillFunction(tread2, jackson, treadmillSpeed, "left");
                        hazardHandler3.treadmillFunction(tread3, jackson, treadmillSpeed, "right");
                        hazardHandler4.treadmillFunction(tread4, jackson, treadmillSpeed, "right");
                        hazardHandler5.treadmillFunction(tread5, jackson, treadmillSpeed, "left");
                        hazardHandler6.treadmillFunction(tread6, jackson, treadmillSpeed, "left");
                        hazardHandler7.treadmillFunction(tread7, jackson, treadmillSpeed, "right");
                        hazardHandler8.treadmillFunction(tread8, jackson, treadmillSpeed, "right");
                        // Reaching a checkpoint only sets its flag. The flag is read back when the
                        // player respawns after a hit.
                        if (spikeHandler.checkPoint(check, jackson) == true) {
                            saveCheck1 = true;
                        }
                        if (checkpointHandler.checkPoint(check2, jackson) == true) {
                            saveCheck2 = true;
                        }
                    } else if ((lostALife == true) && (jackson.getAlpha() != 1.0f) && (animator.lostALifeAnime(jackson) == false)) {

                        // Dying phase: entered while lostALife is true, the player's alpha is not
                        // 1.0 (it was set to 0.9 on the hit) and lostALifeAnime returns false.
                        // Each tick the player turns 10 degrees back and the portal 12.
                        jackson.setRotation(jackson.getRotation() - 10);
                        portal.setRotation(portal.getRotation() - 12);
                        // Centers the portal on the stored position using integer halves. Example:
                        // xPosKeep 300, player width 80 and portal width 200 give 300 + 40 − 100 =
                        // 240.
                        portal.setY(yPosKeep + (jackson.getWidth() / 2) - (portal.getWidth() / 2));
                        portal.setX(xPosKeep + (jackson.getWidth() / 2) - (portal.getWidth() / 2));
                        portal.setBackgroundResource(R.drawable.loseing_portal);
                        portal.setAlpha(1.0f);
                        // Pins the player at the stored spot so movement made during the animation
                        // does not carry over.
                        jackson.setY(yPosKeep);
                        jackson.setX(xPosKeep);


                    } else {
                        // Respawn phase: reached once the dying branch's conditions fail while
                        // lostALife is true. Setting alpha back to 1.0 keeps later ticks out of
                        // the dying branch, and the portal sound starts on every tick of this
                        // phase.
                        portalSound.start();
                        // The position is read before the checkpoint move, so on the first respawn
                        // tick the portal appears where the player died.
                        xPosKeep = jackson.getX();
                        yPosKeep = jackson.getY();
                        jackson.setRotation(0);
                        jackson.setAlpha(1.0f);
                        // With no checkpoint reached, the player is not moved and respawns where
                        // the hit happened.
                        if (saveCheck2 == true) {
                            levelHelper.startAtTheCheckpoint(jackson, check2);
                        } else if (saveCheck1 == true) {
                            levelHelper.startAtTheCheckpoint(jackson, check);
                        }
                        portal.setRotation(portal.getRotation() + 12);
                        portal.setY(yPosKeep + (jackson.getWidth() / 2) - (portal.getWidth() / 2));
                        portal.setX(xPosKeep + (jackson.getWidth() / 2) - (portal.getWidth() / 2));
                        portal.setBackgroundResource(R.drawable.respawning_portal);
                        // Only when this returns true does the level return to normal play, with
                        // the portal hidden again.
                        if (animator.respawningJackson(jackson) == true) {
                            lostALife = false;
                            portal.setAlpha(0.0f);

                        }


                    }
                    // Runs every playing tick, including during the death and respawn phases. It
                    // updates the score text and returns true once all eight diamonds are
                    // collected.
                    boolean won = levelHelper.diamondCollectionFunction(diamondsList, jackson, score, diamondsList.length, diamondSound);
                    // This step uses integer division before widening. Example: a width of 95
                    // gives 9, not 9.5.
                    float alienStep = jackson.getWidth() / 10;
                    // Every hazard is tested on every playing tick. Any hit that happens while a
                    // life-loss sequence is already under way is ignored by the guard below.
                    boolean lost = spikeHandler.stillPain(s1, jackson, false);
                    boolean lost1 = spikeHandler.stillPain(s2, jackson, false);
                    boolean lost2 = spikeHandler.stillPain(s3, jackson, false);
                    boolean lost3 = spikeHandler.stillPain(s4, jackson, false);
                    // The three shooters each get two bullet views and two treadmill views, all
                    // through hazardHandler1.
                    boolean shooterHit1 = hazardHandler1.shootingFlyingThing(shooter1, b1, b4, jackson, tread4, tread2);
                    boolean shooterHit2 = hazardHandler1.shootingFlyingThing(shooter2, b2, b5, jackson, tread5, tread3);
                    boolean shooterHit3 = hazardHandler1.shootingFlyingThing(shooter3, b3, b6, jackson, tread8, tread6);
                    hazardHandler1.stickTogetherY(shooter2, check2);
                    // al1, al2 and al4 are given tread5 and al3, al5 and al6 tread6, all with
                    // tread1 and the same alienStep.
                    boolean alienHit1 = hazardHandler1.simpleEnemy(al1, jackson, tread5, tread1, alienStep, true);
                    boolean alienHit2 = hazardHandler1.simpleEnemy(al2, jackson, tread5, tread1, alienStep, true);
                    boolean alienHit3 = hazardHandler1.simpleEnemy(al3, jackson, tread6, tread1, alienStep, true);
                    boolean alienHit4 = hazardHandler1.simpleEnemy(al4, jackson, tread5, tread1, alienStep, true);
                    boolean alienHit5 = hazardHandler1.simpleEnemy(al5, jackson, tread6, tread1, alienStep, true);
                    boolean alienHit6 = hazardHandler1.simpleEnemy(al6, jackson, tread6, tread1, alienStep, true);
                    boolean lost4 = spikeHandler.stillPain(ms1, jackson, false);
                    boolean lost5 = spikeHandler.stillPain(ms2, jackson, false);
                    boolean lost6 = spikeHandler.stillPain(ms3, jackson, false);
                    boolean lost7 = spikeHandler.stillPain(ms4, jackson, false);
                    boolean lost8 = spikeHandler.stillPain(ms5, jackson, false);
                    boolean lost9 = spikeHandler.stillPain(ms6, jackson, false);
                    boolean lost10 = spikeHandler.stillPain(ms7, jackson, false);
                    boolean lost11 = spikeHandler.stillPain(ms8, jackson, false);

                    // Besides the hazard results, a fall counts as a hit once the player is more
                    // than two treadmill widths below tread1. Example: tread1 width 100 at y 800
                    // triggers a hit when the player's y passes 1000.
                    if (!lostALife && (lost == true || lost1 == true || lost2 == true || lost3 == true || shooterHit1 == true || shooterHit2 == true || shooterHit3 == true || alienHit1 == true || alienHit2 == true || alienHit3 == true || alienHit4 == true || alienHit5 == true || alienHit6 == true || lost4 == true || lost5 == true || lost6 == true || lost7 == true || lost8 == true || lost9 == true || lost10 == true || lost11 == true || jackson.getY() - (tread1.getWidth() * 2) > tread1.getY())) {
                        owSound.start();
                        lostALife = true;
                        // Alpha 0.9 marks the dying phase, because the animation branch requires
                        // an alpha other than 1.0.
                        jackson.setAlpha(0.9f);
                        xPosKeep = jackson.getX();
                        yPosKeep = jackson.getY();
                        life4.setAlpha(0.0f);
                        // The first hit hides life4, the second life3 and the third life2. The
                        // fourth hit brings health to 0, which the check below turns into a loss.
                        healthAmount = healthAmount - 1;
                        if (healthAmount == 3) {
                            life4.setAlpha(0.0f);
                        } else if (healthAmount == 2) {
                            life3.setAlpha(0.0f);
                        } else if (healthAmount == 1) {
                            life2.setAlpha(0.0f);
                        }
                    }
                    // Winning opens the win screen, records levelSwap and clears isPlaying so no
                    // later tick runs game logic before finish takes effect.
                    if (won == true) {
                        Intent intent = new Intent(spaceLevelFour.this, winningFace.class);
                        startActivity(intent);
                        editor.putInt("levelSwap", 12);
                        editor.apply();
                        isPlaying = false;
                        diamondSound.release();
                        // Progress is raised only from 11, so replaying never lowers a higher
                        // value.
                        int savedProgress = onLockLevel.getInt("progress", 0);
                        if (savedProgress == 11) {
                            unlock.putInt("progress", 12);
                            unlock.commit();
                        }
                        finish();
                    }
                    // At zero health the losing screen is opened here. onFinish then sees no
                    // health left, so instead of restarting the timer it finishes the activity.
                    if (healthAmount == 0) {
                        editor.putInt("levelSwap", 12);
                        editor.commit();
                        Intent intent = new Intent(spaceLevelFour.this, losingScreen.class);
                        startActivity(intent);
                    }
                }
            }
            @Override
            public void onFinish() {
                // Restarting from onFinish is what makes the 10 ms timer repeat. Once health
                // reaches 0 the loop ends, and the activity finishes and frees the diamond sound.
                if(healthAmount > 0)
                {
                    gameLoop.start();
                }
                else
                {
                    finish();
                    diamondSound.release();

                }
            }
        }.start();
    }
    @Override
    public void onPause(){
        // Clearing isPlaying makes the next tick bring up the pause menu, so leaving the app
        // always returns to a paused level.
        isPlaying = false;
        spaceMusic.release();
        super.onPause();
    }

    @Override
    public void onResume(){
        // Nothing is resumed here. Play continues only when the player presses the play button in
        // the pause menu.
        super.onResume();
    }

    @Override
    protected void onDestroy(){
        // Cancelling first keeps onFinish from restarting the loop after the activity is gone.
        // Then the two remaining sound players are released.
        gameLoop.cancel();
        portalSound.release();
        owSound.release();
        super.onDestroy();
    }
}
