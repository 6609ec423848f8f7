/*
 * Runs one platform level. onCreate loads the saved difficulty and starts looping music. It then
 * wires the pause, play, restart and back overlay, gathers the platform, diamond and spike views
 * into arrays and scales them. Finally it starts a 10 ms CountDownTimer that restarts itself from
 * onFinish while health is above zero. Each tick, while isPlaying is true, the loop reads the
 * three touch controls, lets the helper objects move Jackson and collect diamonds, then checks
 * nine spike blocks and a fall limit; a hit plays a losing portal and then a respawning portal.
 * The isPlaying flag is shared by the touch listeners, the tick and onPause, and the overlay
 * buttons act only while playButton's alpha is exactly 1.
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

public class desertLevelThree extends AppCompatActivity {
    /**
     * Looping background music. The pause button, onPause and the end of the level release it, and
     * the play button replaces it with a new player.
     */
    MediaPlayer desertSounds3;
    MediaPlayer jumpSound, portalSound, owSound;
    CountDownTimer gameLoop;
    /**
     * Starts at 1 and is overwritten in onCreate from the "levelOneMode" preference.
     */
    int difficultyLevel = 1;
    resizingTheGame resizer = new resizingTheGame();
    /**
     * Shared gate: while false, each tick only shows the pause overlay and skips movement, hits
     * and health checks.
     */
    boolean isPlaying = true;
    /**
     * Lives left, starting at 4. Each hit subtracts one, hiding life4, life3 and life2 at 3, 2 and
     * 1; at 0 the loop stops restarting itself.
     */
    int healthAmount = 4;
    basicFunctionsForTheLevels basicFunctions = new basicFunctionsForTheLevels();
    thingsToInteractWith interactables = new thingsToInteractWith();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desert_level_three);

        // Final so the timer's anonymous class can capture it; both the win path and the loss path
        // write "levelSwap" = 3 through it.
        final SharedPreferences.Editor changeLevel = getSharedPreferences("platform_jackson_game_up", Context.MODE_PRIVATE).edit();

        SharedPreferences difficultyLevelPreferences = getSharedPreferences("DifficultyForLevelOne", Context.MODE_PRIVATE);
        difficultyLevelPreferences.edit();
        // Falls back to 1 when nothing has been stored under "levelOneMode".
        difficultyLevel = difficultyLevelPreferences.getInt("levelOneMode", 1);

        desertSounds3 = MediaPlayer.create(this, R.raw.desert_music);
        desertSounds3.setLooping(true);
        desertSounds3.setVolume(0.1f, 0.1f);
        desertSounds3.start();


        // Local player captured by the listeners and the loop. It is handed to the diamond
        // collection call each tick and released when the level is left or restarted.
        final MediaPlayer diamondSound = MediaPlayer.create(this, R.raw.great_diamond_sound);
        jumpSound = MediaPlayer.create(this, R.raw.jumping_sound_for_jackson);


        final TextView score = (TextView) findViewById(R.id.score);
        // The score stays hidden during play and shows only together with the pause overlay.
        score.setAlpha(0.0F);

        final ImageView life2 = (ImageView) findViewById(R.id.life2);

        final ImageView life3 = (ImageView) findViewById(R.id.life3);

        final ImageView life4 = (ImageView) findViewById(R.id.life4);

        final ImageView jackson = (ImageView) findViewById(R.id.jackson);
        jackson.setBackgroundResource(R.drawable.jackson_nomal_right);
        final ImageView leftControl = (ImageView) findViewById(R.id.leftControl);
        leftControl.setAlpha(0.5F);
        final ImageView rightControl = (ImageView) findViewById(R.id.rightControl);
        rightControl.setAlpha(0.5F);
        final ImageView jumpControl = (ImageView) findViewById(R.id.jumpControl);
        jumpControl.setAlpha(0.5F);
        final ImageView darkenTheScreen = (ImageView) findViewById(R.id.darkenTheScreen);
        // Every overlay part starts fully transparent; its alpha of 0 or 1 also serves as the
        // paused or playing state that the buttons test.
        darkenTheScreen.setAlpha(0.0F);
        final ImageView popUpBar = (ImageView) findViewById(R.id.popUpBar);
        popUpBar.setAlpha(0.0F);
        final ImageView playButton = (ImageView) findViewById(R.id.playButton);
        playButton.setAlpha(0.0F);
        final ImageView restartButton = (ImageView) findViewById(R.id.restartButton);
        restartButton.setAlpha(0.0F);
        final ImageView backToLevelsButton = (ImageView) findViewById(R.id.backToLevelsButton);
        backToLevelsButton.setAlpha(0.0F);

        final ImageView pauseButton = (ImageView) findViewById(R.id.puaseButton);
        pauseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // A press moves the button down by a tenth of its width and the release moves
                    // it back, so a full tap leaves it in place. Width 80 gives 8 px; width 95
                    // gives 9, because of int division.
                    pauseButton.setY(pauseButton.getY() + pauseButton.getWidth() / 10);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    pauseButton.setY(pauseButton.getY() - pauseButton.getWidth() / 10);
                    // Pausing clears the shared flag, shows the whole overlay with the score, and
                    // releases the music player.
                    isPlaying = false;
                    popUpBar.setAlpha(1.0f);
                    backToLevelsButton.setAlpha(1.0f);
                    playButton.setAlpha(1.0f);
                    restartButton.setAlpha(1.0f);
                    darkenTheScreen.setAlpha(1.0f);
                    score.setAlpha(1.0F);
                    desertSounds3.release();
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
                    // Hidden views still receive touches, so the resume acts only when the overlay
                    // is shown, meaning playButton's alpha is exactly 1.
                    if (playButton.getAlpha() == 1.0F) {
                        isPlaying = true;
                        popUpBar.setAlpha(0.0F);
                        backToLevelsButton.setAlpha(0.0F);
                        playButton.setAlpha(0.0F);
                        restartButton.setAlpha(0.0F);
                        darkenTheScreen.setAlpha(0.0F);
                        score.setAlpha(0.0F);
                        // The earlier player was released on pause, so a fresh one is created and
                        // set looping at the same low volume.
                        desertSounds3 = MediaPlayer.create(desertLevelThree.this, R.raw.desert_music);
                        desertSounds3.setLooping(true);
                        desertSounds3.start();
                        desertSounds3.setVolume(0.1f, 0.1f);
                        desertSounds3.start();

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
                    // Leaves only when the overlay is visible; the nudge back up is applied
                    // whether or not it leaves.
                    if (playButton.getAlpha() == 1.0F) {
                        finish();
                        Intent goToLevelSelector = new Intent(desertLevelThree.this, levelSelector.class);
                        startActivity(goToLevelSelector);
                        diamondSound.release();
                    }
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
                    if (playButton.getAlpha() == 1.0F) {
                        // Restarting finishes this instance and launches a new one of the same
                        // class, so every field, such as healthAmount = 4, starts over.
                        finish();
                        Intent restartLevel = new Intent(desertLevelThree.this, desertLevelThree.class);
                        startActivity(restartLevel);
                        diamondSound.release();
                    }
                }

                return true;
            }
        });


        final ImageView platform0 = (ImageView) findViewById(R.id.platform0);
        final ImageView platform1 = (ImageView) findViewById(R.id.platform1);
        final ImageView platform2 = (ImageView) findViewById(R.id.platform2);
        final ImageView platform3 = (ImageView) findViewById(R.id.platform3);
        final ImageView platform4 = (ImageView) findViewById(R.id.platform4);
        final ImageView platform5 = (ImageView) findViewById(R.id.platform5);
        final ImageView platform6 = (ImageView) findViewById(R.id.platform6);
        final ImageView platform7 = (ImageView) findViewById(R.id.platform7);
        final ImageView platform8 = (ImageView) findViewById(R.id.platform8);
        final ImageView platform9 = (ImageView) findViewById(R.id.platform9);
        final ImageView platform10 = (ImageView) findViewById(R.id.platform10);
        final ImageView platform11 = (ImageView) findViewById(R.id.platform11);
        final ImageView platform12 = (ImageView) findViewById(R.id.platform12);

        // Index 0 is platform0, which the loop also uses as the respawn point and as the reference
        // for the fall limit.
        final ImageView platforms[] = new ImageView[13];
        platforms[0] = platform0;
        platforms[1] = platform1;
        platforms[2] = platform2;
        platforms[3] = platform3;
        platforms[4] = platform4;
        platforms[5] = platform5;
        platforms[6] = platform6;
        platforms[7] = platform7;
        platforms[8] = platform8;
        platforms[9] = platform9;
        platforms[10] = platform10;
        platforms[11] = platform11;
        platforms[12] = platform12;


        final ImageView diamond1 = (ImageView) findViewById(R.id.d1);
        final ImageView diamond2 = (ImageView) findViewById(R.id.d2);
        final ImageView diamond3 = (ImageView) findViewById(R.id.d3);
        final ImageView diamond4 = (ImageView) findViewById(R.id.d4);
        final ImageView diamond5 = (ImageView) findViewById(R.id.d5);
        final ImageView diamond6 = (ImageView) findViewById(R.id.d6);
        final ImageView diamond7 = (ImageView) findViewById(R.id.d7);
        final ImageView diamond8 = (ImageView) findViewById(R.id.d8);
        final ImageView diamond9 = (ImageView) findViewById(R.id.d9);
        final ImageView diamond10 = (ImageView) findViewById(R.id.d10);
        final ImageView diamond11 = (ImageView) findViewById(R.id.d11);
        final ImageView diamond12 = (ImageView) findViewById(R.id.d12);

        // Its length of 12 is passed as the diamond count to the collection call in each tick.
        final ImageView diamonds[] = new ImageView[12];
        diamonds[0] = diamond1;
        diamonds[1] = diamond2;
        diamonds[2] = diamond3;
        diamonds[3] = diamond4;
        diamonds[4] = diamond5;
        diamonds[5] = diamond6;
        diamonds[6] = diamond7;
        diamonds[7] = diamond8;
        diamonds[8] = diamond9;
        diamonds[9] = diamond10;
        diamonds[10] = diamond11;
        diamonds[11] = diamond12;


        final ImageView spike42 = (ImageView) findViewById(R.id.spike42);
        final ImageView spike44 = (ImageView) findViewById(R.id.spike44);
        final ImageView spike45 = (ImageView) findViewById(R.id.spike45);
        final ImageView spike46 = (ImageView) findViewById(R.id.spike46);
        final ImageView spike48 = (ImageView) findViewById(R.id.spike48);
        final ImageView spike49 = (ImageView) findViewById(R.id.spike49);
        final ImageView spike410 = (ImageView) findViewById(R.id.spike410);
        final ImageView spike411 = (ImageView) findViewById(R.id.spike411);
        final ImageView spike412 = (ImageView) findViewById(R.id.spike412);


        // Level progress store. A win raises its "progress" value from 2 to 3 and leaves every
        // other value untouched.
        final SharedPreferences sharedPreferences = getSharedPreferences("progress", Context.MODE_PRIVATE);
        final SharedPreferences.Editor progress = sharedPreferences.edit();

        final ImageView portal = (ImageView) findViewById(R.id.portal);
        portal.setAlpha(0.0F);

        portalSound = MediaPlayer.create(this, R.raw.portal_sound);
        portalSound.setVolume(2.0f, 2.0f);
        owSound = MediaPlayer.create(this, R.raw.screeming_sound_for_jackson);
        owSound.setVolume(.2f, .2f);

        ImageView life1 = (ImageView) findViewById(R.id.life1);
        // The screen width, together with every view listed below and the score, goes to
        // resizeTopMargin once, before the loop starts.
        int scrrenWidth = resizer.getScreenWidth();

        final ImageView[] resizableViews = {platform0, platform1, platform2, platform3, platform4, platform5, platform6, platform7, platform8,
                platform9, platform10, platform11, platform12, diamond1, diamond2, diamond3, diamond4, diamond5, diamond6, diamond7, diamond8, diamond9, diamond10,
                diamond11, diamond12, spike42, spike44, spike45, spike46, spike48, spike49, spike410, spike411, spike412, pauseButton, playButton, restartButton,
                backToLevelsButton, leftControl, rightControl, jumpControl, life1, life2, life3, life4, portal, jackson, popUpBar, darkenTheScreen};


        resizer.resizeTopMargin(scrrenWidth, resizableViews, score);

        // Game loop: ticks every 10 ms and restarts itself while health remains
        gameLoop = new CountDownTimer(10, 10) {
            // True from a hit until respawningJackson reports true. While it is set, controls,
            // movement and diamond collection are skipped and no new hit counts.
            boolean lostALife = false;
            // Saved Jackson position that the portal is centred on during the lose and respawn
            // animation.
            float yPosKeep = 0.0F;
            float xPosKeep = 0.0F;
            animations animator = new animations();

            @Override
            public void onTick(long millisUntilFinished) {
                // onPause clears isPlaying without touching the views, so the next tick is what
                // shows the overlay in that case.
                if (!isPlaying) {
                    popUpBar.setAlpha(1.0f);
                    backToLevelsButton.setAlpha(1.0f);
                    playButton.setAlpha(1.0f);
                    restartButton.setAlpha(1.0f);
                    darkenTheScreen.setAlpha(1.0f);
                    score.setAlpha(1.0F);
                }
                if (isPlaying) {
                    if (!lostALife) {
                        boolean rightTouched = basicFunctions.rightControl(rightControl);
                        boolean leftTouched = basicFunctions.leftControl(leftControl);
                        Boolean jumpTouched = basicFunctions.jumpControl(jumpControl);
                        // Runs before levelBasics, so diamonds are checked at Jackson's position
                        // from the previous tick; a true result ends the level below.
                        boolean levelCompleted = basicFunctions.diamondCollectionFunction(diamonds, jackson, score, diamonds.length, diamondSound);

                        basicFunctions.levelBasics(jackson, platforms, leftTouched, rightTouched, jumpTouched);

                        // Win: show winningFace, record levelSwap 3, stop play and release both
                        // players. Progress rises only when it is exactly 2, so a higher saved
                        // value is never lowered.
                        if (levelCompleted) {
                            Intent goTowinningScreen = new Intent(desertLevelThree.this, winningFace.class);
                            startActivity(goTowinningScreen);
                            changeLevel.putInt("levelSwap", 3);
                            changeLevel.commit();
                            isPlaying = false;
                            desertSounds3.release();
                            diamondSound.release();
                            if (sharedPreferences.getInt("progress", 0) == 2) {
                                progress.putInt("progress", 3);
                                progress.commit();
                            }
                            finish();
                        }
                    } else {
                        // Losing phase: the hit set Jackson's alpha to 0.9. While lostALifeAnime
                        // returns false, Jackson spins 10 degrees and the losing portal 12 degrees
                        // per tick, both held at the saved spot.
                        if (lostALife && jackson.getAlpha() != 1.0F && !animator.lostALifeAnime(jackson)) {
                            jackson.setRotation(jackson.getRotation() - 10);
                            portal.setRotation(portal.getRotation() - 12.0F);
                            // Centres the portal on Jackson's saved position with int halves. A
                            // Jackson width of 60 and a portal width of 120 give an offset of 30 −
                            // 60 = −30.
                            portal.setY(yPosKeep + ((jackson.getWidth()) / 2) - (portal.getWidth() / 2));
                            portal.setX(xPosKeep + ((jackson.getWidth()) / 2) - (portal.getWidth() / 2));
                            portal.setBackgroundResource(R.drawable.loseing_portal);
                            portal.setAlpha(1.0F);
                            jackson.setY(yPosKeep);
                            jackson.setX(xPosKeep);

                        } else {
                            // Respawn phase, run on every tick until respawningJackson returns
                            // true. After its first tick the saved position is already the respawn
                            // spot, so the respawning portal sits on Jackson there.
                            portalSound.start();
                            xPosKeep = jackson.getX();
                            yPosKeep = jackson.getY();
                            jackson.setRotation(0);
                            jackson.setAlpha(1.0F);
                            // Respawn point: one and a half Jackson heights above platform0's top
                            // and centred on it. For example, platform x 100, platform width 200
                            // and Jackson width 50 give x = 100 + 100 − 25 = 175.
                            jackson.setY(platform0.getY() - (jackson.getHeight() * 1.5F));
                            jackson.setX((platform0.getX() + ((platform0.getWidth()) / 2)) - ((jackson.getWidth()) / 2));
                            portal.setRotation(portal.getRotation() + 12.0F);
                            portal.setY(yPosKeep + ((jackson.getWidth()) / 2) - (portal.getWidth() / 2));
                            portal.setX(xPosKeep + ((jackson.getWidth()) / 2) - (portal.getWidth() / 2));
                            portal.setBackgroundResource(R.drawable.respawning_portal);
                            // Only a true result ends the lost-life state and hides the portal;
                            // until then this branch repeats each tick.
                            if (animator.respawningJackson(jackson)) {
                                lostALife = false;
                                portal.setAlpha(0.0F);
                            }
                        }
                    }

                    // Int division: a spike height of 90 gives 3, and any height under 30 gives 0.
                    float moverFour = spike42.getHeight() / 30;

                    // Each spike block is paired with its own platform and platform0, all sharing
                    // the same step; a true result counts as a hit in the check below.
                    boolean hitSpike42 = interactables.fourSpikedBlock(spike42, jackson, platform0, moverFour, platform8);
                    boolean hitSpike44 = interactables.fourSpikedBlock(spike44, jackson, platform0, moverFour, platform10);
                    boolean hitSpike45 = interactables.fourSpikedBlock(spike45, jackson, platform0, moverFour, platform6);
                    boolean hitSpike46 = interactables.fourSpikedBlock(spike46, jackson, platform0, moverFour, platform5);
                    boolean hitSpike48 = interactables.fourSpikedBlock(spike48, jackson, platform0, moverFour, platform2);
                    boolean hitSpike49 = interactables.fourSpikedBlock(spike49, jackson, platform0, moverFour, platform11);
                    boolean hitSpike410 = interactables.fourSpikedBlock(spike410, jackson, platform0, moverFour, platform9);
                    boolean hitSpike411 = interactables.fourSpikedBlock(spike411, jackson, platform0, moverFour, platform7);
                    boolean hitSpike412 = interactables.fourSpikedBlock(spike412, jackson, platform0, moverFour, platform12);

                    // Falling deeper than three platform0 widths below platform0's top counts as
                    // one hit per fall. For example, top 500 and width 100 give a limit of y > 800.
                    // No hit counts while a life is already being lost.
                    if (!lostALife && (hitSpike42 || hitSpike44 || hitSpike45 || hitSpike46 || hitSpike48
                            || hitSpike49 || hitSpike410 || hitSpike411 || hitSpike412
                            || jackson.getY() > platform0.getY() + platform0.getWidth() * 3)) {
                        // The lostALife gate makes this run once per hit, recording the position
                        // the losing portal will spin at.
                        owSound.start();
                        lostALife = true;
                        jackson.setAlpha(0.9F);
                        xPosKeep = jackson.getX();
                        yPosKeep = jackson.getY();
                        healthAmount -= 1;
                        // life1 is never hidden here; reaching 0 instead sends the player to the
                        // losing screen.
                        if (healthAmount == 3) {
                            life4.setAlpha(0.0F);
                        } else if (healthAmount == 2) {
                            life3.setAlpha(0.0F);

                        } else if (healthAmount == 1) {
                            life2.setAlpha(0.0F);
                        }
                    }

                    // Checked on every playing tick. Once health is 0, onFinish no longer restarts
                    // the timer; it finishes the activity and releases the players.
                    if (healthAmount == 0) {
                        changeLevel.putInt("levelSwap", 3);
                        changeLevel.commit();
                        Intent goToLosingActivity = new Intent(desertLevelThree.this, losingScreen.class);
                        startActivity(goToLosingActivity);
                    }
                }
            }


            @Override
            public void onFinish() {

                // Restarting from onFinish is what keeps the 10 ms timer running as a continuous
                // loop.
                if (healthAmount > 0) {
                    gameLoop.start();
                } else {
                    finish();
                    desertSounds3.release();
                    diamondSound.release();
                }

            }
        };
        gameLoop.start();

    }

    @Override
    public void onPause() {
        // Clearing the flag makes the next tick, if any, show the pause overlay; the music must be
        // recreated by the play button.
        isPlaying = false;
        desertSounds3.release();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops onFinish from restarting the loop before the sound players
        // created in onCreate are released.
        gameLoop.cancel();
        jumpSound.release();
        portalSound.release();
        owSound.release();
        super.onDestroy();
    }
}
