/*
 * Runs the first desert level as an activity. onCreate looks up the views, sounds and the two
 * preference stores, wires touch handlers for the pause menu, and starts a CountDownTimer that
 * restarts itself from onFinish, which gives a repeating game loop. Each loop pass reads the three
 * on-screen controls, moves the player through levelFunctions, and checks diamonds, spikes and
 * falling. It also runs a two-phase lose-a-life and respawn animation. The isPlaying field is
 * shared by the touch handlers, the loop and onPause; while it is false the loop only keeps the
 * pause menu shown, and winning or losing writes to the preference stores and moves to another
 * screen.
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

public class desertLevelOne extends AppCompatActivity {
    /**
     * Gate for the game loop. While false, the loop does no movement or collision work and keeps
     * the pause menu visible. Pause, onPause and a win set it false; only the play button sets it
     * true again.
     */
    boolean isPlaying = true;
    /**
     * Lives left, matching the four life icons. Each hit subtracts one and hides life4, life3,
     * then life2 in turn, while life1 stays shown. Reaching 0 leads to the losing screen and stops
     * the timer from restarting.
     */
    int healthAmount = 4;
    boolean rightPressed;
    boolean leftPressed;
    /**
     * Recomputed every playing tick from spike1's height and passed to every spike block.
     */
    int speed;
    Boolean jumpPressed;
    animations jacksonAnimations = new animations();
    /**
     * Released on pause, on onPause and when leaving. The play button re-creates it, because a
     * released MediaPlayer cannot be started again.
     */
    MediaPlayer desertSounds;
    /**
     * Created in onCreate and released only in onDestroy, so both stay usable across pauses.
     */
    MediaPlayer portalSound, owSound;
    basicFunctionsForTheLevels levelFunctions = new basicFunctionsForTheLevels();
    //this is the object of the spikes
    thingsToInteractWith spikeBlock1 = new thingsToInteractWith();
    /**
     * There is one instance per spike view. spikeBlockN is always called with upAndDownSpike[N-1]
     * in the loop.
     */
    thingsToInteractWith spikeBlock2 = new thingsToInteractWith();
    thingsToInteractWith spikeBlock3 = new thingsToInteractWith();
    thingsToInteractWith spikeBlock4 = new thingsToInteractWith();
    thingsToInteractWith spikeBlock5 = new thingsToInteractWith();
    thingsToInteractWith spikeBlock6 = new thingsToInteractWith();
    thingsToInteractWith spikeBlock7 = new thingsToInteractWith();
    /**
     * Size of the platforms array. It must match the sixteen platform views assigned in onCreate,
     * or slots are left null or the assignments run past the end.
     */
    int platformCount = 16;
    /**
     * Kept as a field so onFinish can restart it and onDestroy can cancel it.
     */
    CountDownTimer gameLoop;
    resizingTheGame screenResizer = new resizingTheGame();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Written only through changeLevel, which stores levelSwap = 1 on both a win and a loss.
        SharedPreferences levelSelect = getSharedPreferences("platform_jackson_game_up", Context.MODE_PRIVATE);
        SharedPreferences.Editor changeLevel = levelSelect.edit();

        setContentView(R.layout.activity_desert_level_one);
        desertSounds = MediaPlayer.create(this, R.raw.desert_music);
        // Local and final so the touch handlers and the timer can capture it. It is released on
        // every way out of the level: back, restart, win or loss.
        final MediaPlayer diamondSound = MediaPlayer.create(this, R.raw.great_diamond_sound);

        desertSounds.setLooping(true);
        desertSounds.setVolume(0.1f, 0.1f);
        desertSounds.start();

        ImageView jackson = (ImageView) findViewById(R.id.jackson);
        jackson.setBackgroundResource(R.drawable.jackson_nomal_right);

        //settingup player controls and lifes
        final ImageView leftControl = (ImageView) findViewById(R.id.leftControl);
        final ImageView life2 = (ImageView) findViewById(R.id.life2);
        ImageView life3 = (ImageView) findViewById(R.id.life3);
        ImageView life4 = (ImageView) findViewById(R.id.life4);
        ImageView life1 = (ImageView) findViewById(R.id.life1);
        // The three controls are drawn half transparent.
        leftControl.setAlpha(0.5f);
        final ImageView rightControl = (ImageView) findViewById(R.id.rightControl);
        rightControl.setAlpha(0.5f);
        final ImageView jumpControl = (ImageView) findViewById(R.id.jumpControl);
        jumpControl.setAlpha(0.5f);

        // The overlay views start fully transparent, and the code treats alpha 1 versus 0 as "menu
        // shown" versus "menu hidden".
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

        final SharedPreferences progress = getSharedPreferences("progress", Context.MODE_PRIVATE);
        final SharedPreferences.Editor increseProgress = progress.edit();

        pauseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // On press the button moves down by a tenth of its width, and on release it
                    // moves back up, giving a pressed look. All four buttons use this. For
                    // example, a width of 85 shifts 8 px because of integer division.
                    pauseButton.setY(pauseButton.getY() + pauseButton.getWidth() / 10);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    pauseButton.setY(pauseButton.getY() - pauseButton.getWidth() / 10);
                    // This stops the loop's work and shows the menu. The music is released rather
                    // than paused, so resuming needs a new player.
                    isPlaying = false;
                    popUpBar.setAlpha(1f);
                    backToLevelsButton.setAlpha(1f);
                    playButton.setAlpha(1f);
                    restartButton.setAlpha(1f);
                    darkenTheScreen.setAlpha(1f);
                    score.setAlpha(1f);
                    desertSounds.release();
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
                    // The menu buttons stay touchable while invisible, so a playButton alpha of
                    // exactly 1 is the check that the menu is open. The back and restart buttons
                    // use the same check.
                    if (playButton.getAlpha() == 1) {
                        isPlaying = true;
                        popUpBar.setAlpha(0f);
                        backToLevelsButton.setAlpha(0f);
                        playButton.setAlpha(0f);
                        restartButton.setAlpha(0f);
                        darkenTheScreen.setAlpha(0f);
                        score.setAlpha(0f);
                        // A fresh player is needed here because pausing released the old one.
                        desertSounds = MediaPlayer.create(desertLevelOne.this, R.raw.desert_music);
                        desertSounds.setLooping(true);
                        desertSounds.start();
                        desertSounds.setVolume(0.1f, 0.1f);
                        desertSounds.start();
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
                    if (playButton.getAlpha() == 1) {
                        // The current level is finished before the level selector is opened, so
                        // this activity closes rather than staying underneath.
                        finish();
                        Intent intent = new Intent(desertLevelOne.this, levelSelector.class);
                        startActivity(intent);
                        diamondSound.release();
                    }
                    // Unlike the other buttons, the Y is restored after the menu check, so the
                    // button springs back either way.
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
                    if (playButton.getAlpha() == 1) {
                        finish();
                        // Restarting finishes this activity and launches a new instance of it, so
                        // every field (healthAmount, the spike objects, the timer) starts over.
                        Intent intent = new Intent(desertLevelOne.this, desertLevelOne.class);
                        startActivity(intent);
                        diamondSound.release();
                    }
                }
                return true;
            }
        });

        // Spike views indexed 0 to 6. Index i goes to spikeBlock i+1 in the loop.
        ImageView[] upAndDownSpike = new ImageView[7];
        ImageView spike1 = (ImageView) findViewById(R.id.spike1);
        upAndDownSpike[0] = spike1;
        ImageView spike2 = (ImageView) findViewById(R.id.spike2);
        upAndDownSpike[1] = spike2;
        ImageView spike3 = (ImageView) findViewById(R.id.spike3);
        upAndDownSpike[2] = spike3;
        ImageView spike4 = (ImageView) findViewById(R.id.spike4);
        upAndDownSpike[3] = spike4;
        ImageView spike5 = (ImageView) findViewById(R.id.spike5);
        upAndDownSpike[4] = spike5;
        ImageView spike6 = (ImageView) findViewById(R.id.spike6);
        upAndDownSpike[5] = spike6;
        ImageView spike7 = (ImageView) findViewById(R.id.spike7);
        upAndDownSpike[6] = spike7;
        ImageView[] platforms = new ImageView[platformCount];
        ImageView plat0 = (ImageView) findViewById(R.id.platform0);
        platforms[0] = plat0;
        ImageView plat1 = (ImageView) findViewById(R.id.platform1);
        platforms[1] = plat1;
        ImageView plat2 = (ImageView) findViewById(R.id.platform2);
        platforms[2] = plat2;
        ImageView plat3 = (ImageView) findViewById(R.id.platform3);
        platforms[3] = plat3;
        ImageView plat4 = (ImageView) findViewById(R.id.platform4);
        platforms[4] = plat4;
        ImageView plat5 = (ImageView) findViewById(R.id.platform5);
        platforms[5] = plat5;
        ImageView plat6 = (ImageView) findViewById(R.id.platform6);
        platforms[6] = plat6;
        ImageView plat7 = (ImageView) findViewById(R.id.platform7);
        platforms[7] = plat7;
        ImageView plat8 = (ImageView) findViewById(R.id.platform8);
        platforms[8] = plat8;
        ImageView plat9 = (ImageView) findViewById(R.id.platform9);
        platforms[9] = plat9;
        ImageView plat10 = (ImageView) findViewById(R.id.platform10);
        platforms[10] = plat10;
        ImageView plat11 = (ImageView) findViewById(R.id.platform11);
        platforms[11] = plat11;
        ImageView plat12 = (ImageView) findViewById(R.id.platform12);
        platforms[12] = plat12;
        // Slots 13 to 15 hold the views with tranceparentPlatform ids, and they are passed to
        // levelBasics with the rest of the platforms.
        ImageView plat13 = (ImageView) findViewById(R.id.tranceparentPlatform1);
        platforms[13] = plat13;
        ImageView plat14 = (ImageView) findViewById(R.id.tranceparentPlatform2);
        platforms[14] = plat14;
        ImageView plat15 = (ImageView) findViewById(R.id.tranceparentPlatform3);
        platforms[15] = plat15;

        // Final so the timer can capture it. Its length of 13 is passed as the diamond count.
        final ImageView[] diamondList = new ImageView[13];
        ImageView d0 = (ImageView) findViewById(R.id.d0);
        diamondList[0] = d0;
        ImageView d1 = (ImageView) findViewById(R.id.d1);
        diamondList[1] = d1;
        ImageView d2 = (ImageView) findViewById(R.id.d2);
        diamondList[2] = d2;
        ImageView d3 = (ImageView) findViewById(R.id.d3);
        diamondList[3] = d3;
        ImageView d4 = (ImageView) findViewById(R.id.d4);
        diamondList[4] = d4;
        ImageView d5 = (ImageView) findViewById(R.id.d5);
        diamondList[5] = d5;
        ImageView d6 = (ImageView) findViewById(R.id.d6);
        diamondList[6] = d6;
        ImageView d7 = (ImageView) findViewById(R.id.d7);
        diamondList[7] = d7;
        ImageView d8 = (ImageView) findViewById(R.id.d8);
        diamondList[8] = d8;
        ImageView d9 = (ImageView) findViewById(R.id.d9);
        diamondList[9] = d9;
        ImageView d10 = (ImageView) findViewById(R.id.d10);
        diamondList[10] = d10;
        ImageView d11 = (ImageView) findViewById(R.id.d11);
        diamondList[11] = d11;
        ImageView d12 = (ImageView) findViewById(R.id.d12);
        diamondList[12] = d12;

        final ImageView portal = (ImageView) findViewById(R.id.portal);
        ImageView center = (ImageView) findViewById(R.id.center);
        // The portal stays hidden until a life is lost.
        portal.setAlpha(0f);

        portalSound = MediaPlayer.create(this, R.raw.portal_sound);
        portalSound.setVolume(2, 2);
        owSound = MediaPlayer.create(this, R.raw.screeming_sound_for_jackson);
        owSound.setVolume(0.2f,0.2f);

        int screenWidth = screenResizer.getScreenWidth();

        // Every view listed, plus score, is handed to resizeTopMargin in one call along with the
        // screen width.
        ImageView[] resizeAtOnce = { plat0, plat1, center, plat2, plat3, plat4, plat5, plat6, plat7, plat8, plat9, plat10, plat11,
                plat12, plat13, plat14, plat15, spike1, spike2, spike3,spike4, spike5, spike6, spike7,d0, d1,
                d2, d3, d4, d5, d6, d7, d8, d9, d10, d11, d12,pauseButton, playButton,restartButton, backToLevelsButton,
                leftControl, rightControl, jumpControl, life1, life2, life3, life4, portal, jackson, popUpBar, darkenTheScreen};

        screenResizer.resizeTopMargin(screenWidth, resizeAtOnce, score);

        // A 10 ms timer that onFinish restarts while lives remain, so onTick acts as a frame step
        // about every 10 ms. The three fields below belong to this timer object and keep their
        // values across restarts.
        gameLoop = new CountDownTimer(10, 10) {
            // True from a hit until the respawn animation reports done. While it is true, the
            // controls are ignored and no further hit is counted.
            boolean lostALife = false;
            // Jackson's saved position. It pins him and the portal in place during the losing
            // animation.
            float yPosKeep = 0;
            float xPosKeep = 0;

            @Override
            public void onTick(long millisUntilFinished) {

                // The menu is re-shown every tick, which is what makes it appear after onPause:
                // onPause sets isPlaying false but never touches the views.
                if (isPlaying == false) {
                    popUpBar.setAlpha(1f);
                    backToLevelsButton.setAlpha(1f);
                    playButton.setAlpha(1f);
                    restartButton.setAlpha(1f);
                    darkenTheScreen.setAlpha(1f);
                    score.setAlpha(1f);
                }

                if (isPlaying) {
                    if (lostALife == false) {
                        // The controls are polled each tick, and the results are stored in the
                        // fields.
                        rightPressed = levelFunctions.rightControl(rightControl);
                        leftPressed = levelFunctions.leftControl(leftControl);
                        jumpPressed = levelFunctions.jumpControl(jumpControl);
                        // A true result means the level is won.
                        boolean getDiamonds = levelFunctions.diamondCollectionFunction(diamondList, jackson, score, diamondList.length, diamondSound);
                        // Movement runs after the diamond check. A win found here is handled in
                        // the same tick.
                        levelFunctions.levelBasics(jackson, platforms, leftPressed, rightPressed, jumpPressed);
                        if (getDiamonds) {
                            // On a win, the code opens winningFace, records levelSwap, stops the
                            // loop and frees both sounds. It raises progress only from 0 to 1, so
                            // a higher saved value is never lowered, and then finishes.
                            Intent intent = new Intent(desertLevelOne.this, winningFace.class);
                            startActivity(intent);
                            changeLevel.putInt("levelSwap", 1);
                            changeLevel.commit();
                            isPlaying = false;
                            desertSounds.release();
                            diamondSound.release();
                            if (progress.getInt("progress", 0) == 0) {
                                increseProgress.putInt("progress", 1);
                                increseProgress.commit();
                            }
                            finish();
                        }
                    } else if (lostALife == true) {
                        // Respawn phase. It is entered once lostALifeAnime returns true, and later
                        // ticks stay here because alpha is set to 1 below, while a hit sets it to
                        // 0.9. Jackson is centred above plat8 with y = plat8.y - 1.5 × his height.
                        // For example, plat8 at y 500 and a height of 40 give y 440, which puts
                        // his bottom 20 px above the platform.
                        if (jackson.getAlpha() == 1 || jacksonAnimations.lostALifeAnime(jackson)) {
                            portalSound.start();
                            // On the first respawn tick these hold the spot where the life was
                            // lost. On later ticks Jackson has already been moved, so they hold
                            // the spawn spot and the portal follows him there.
                            xPosKeep = jackson.getX();
                            yPosKeep = jackson.getY();
                            jackson.setRotation(0f);
                            jackson.setAlpha(1f);
                            jackson.setY(plat8.getY() - (float) (jackson.getHeight() * (1.5)));
                            jackson.setX(plat8.getX() + (plat8.getWidth() / 2) - jackson.getWidth() / 2);
                            // The portal turns +12 degrees per tick here and -12 in the losing
                            // phase, so it spins in opposite directions in the two phases.
                            portal.setRotation(portal.getRotation() + 12);
                            // This centres the portal on Jackson. For example, with Jackson 100
                            // wide and the portal 200 wide, the portal sits at the saved x minus
                            // 50; the halves use integer division.
                            portal.setY(yPosKeep + jackson.getWidth() / 2 - portal.getWidth() / 2);
                            portal.setX(xPosKeep + jackson.getWidth() / 2 - portal.getWidth() / 2);
                            portal.setBackgroundResource(R.drawable.respawning_portal);
                            // lostALife clears only when respawningJackson returns true. The
                            // portal is then hidden, and the controls work again from the next
                            // tick.
                            if (jacksonAnimations.respawningJackson(jackson)) {
                                lostALife = false;
                                portal.setAlpha(0f);
                            }
                        } else {
                            // Losing phase. Until lostALifeAnime returns true, Jackson turns by
                            // -10 degrees per tick (a quarter turn every 9 ticks). He is held at
                            // the saved spot with the losing portal shown around him.
                            jackson.setRotation(jackson.getRotation() - 10);
                            portal.setRotation(portal.getRotation() - 12);
                            portal.setY(yPosKeep + jackson.getWidth() / 2 - portal.getWidth() / 2);
                            portal.setX(xPosKeep + jackson.getWidth() / 2 - portal.getWidth() / 2);
                            portal.setBackgroundResource(R.drawable.loseing_portal);
                            portal.setAlpha(1f);
                            jackson.setY(yPosKeep);
                            jackson.setX(xPosKeep);
                        }
                    }

                    // Integer division: a spike height of 90 gives a speed of 3, and any height
                    // under 30 gives 0.
                    speed = spike1.getHeight() / 30;
                    // The spikes update on every playing tick, even while a life is being lost.
                    // Each call gets its own spike, two platforms and plat8, and the result is
                    // used as touching Jackson.
                    boolean touchingSpikeB1 = spikeBlock1.twoSpikedBlock(upAndDownSpike[0], jackson, plat2, plat4, plat8, speed);
                    boolean touchingSpikeB2 = spikeBlock2.twoSpikedBlock(upAndDownSpike[1], jackson, plat0, plat3, plat8, speed);
                    boolean touchingSpikeB3 = spikeBlock3.twoSpikedBlock(upAndDownSpike[2], jackson, plat7, plat0, plat8, speed);
                    boolean touchingSpikeB4 = spikeBlock4.twoSpikedBlock(upAndDownSpike[3], jackson, plat1, plat2, plat8, speed);
                    boolean touchingSpikeB5 = spikeBlock5.twoSpikedBlock(upAndDownSpike[4], jackson, plat4, plat6, plat8, speed);
                    boolean touchingSpikeB6 = spikeBlock6.twoSpikedBlock(upAndDownSpike[5], jackson, plat9, plat10, plat8, speed);
                    boolean touchingSpikeB7 = spikeBlock7.twoSpikedBlock(upAndDownSpike[6], jackson, plat3, plat5, plat8, speed);

                    // Unless a life is already being lost, a life is lost on any spike contact, or
                    // on falling more than three plat8 widths below plat8's top.
                    if (!lostALife && (touchingSpikeB1 || touchingSpikeB2 || touchingSpikeB3 || touchingSpikeB4 || touchingSpikeB5 || touchingSpikeB6 || touchingSpikeB7 || jackson.getY() > plat8.getY() + (plat8.getWidth() * 3))) {
                        // Alpha 0.9 marks the losing phase: because it is not 1, the respawn
                        // branch waits for lostALifeAnime. For example, health going from 4 to 3
                        // hides life4.
                        owSound.start();
                        lostALife = true;
                        jackson.setAlpha(0.9f);
                        xPosKeep = jackson.getX();
                        yPosKeep = jackson.getY();
                        healthAmount -= 1;
                        if (healthAmount == 3) {
                            life4.setAlpha(0f);
                        } else if (healthAmount == 2) {
                            life3.setAlpha(0f);
                        } else if (healthAmount == 1) {
                            life2.setAlpha(0f);
                        }
                    }
                    // The losing screen is started from here. onFinish then sees no health left
                    // and finishes the activity instead of restarting the timer.
                    if (healthAmount == 0) {

                        // The loss records levelSwap the same way a win does.
                        changeLevel.putInt("levelSwap", 1);
                        changeLevel.commit();

                        Intent intent = new Intent(desertLevelOne.this, losingScreen.class);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFinish() {

                // Restarting the same timer object keeps lostALife and the saved positions.
                if (healthAmount > 0) {
                    gameLoop.start();
                } else {
                    finish();
                    desertSounds.release();
                    diamondSound.release();
                }
            }
        }.

                start();
    }

    @Override
    public void onPause() {
        // The timer keeps running while paused, but with isPlaying false it only shows the menu.
        // The music is released, and onResume does nothing, so music returns only through the play
        // button.
        isPlaying = false;
        desertSounds.release();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from restarting the loop after the activity is gone. The two
        // sounds created once in onCreate are then released.
        gameLoop.cancel();
        portalSound.release();
        owSound.release();
        super.onDestroy();
    }
}
