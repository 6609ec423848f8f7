/*
 * Runs one level of a platform game in which the player moves jackson across platforms, collects
 * every diamond and avoids four shots while having four lives. onCreate looks up the views, scales
 * them through screenResizer and wires the pause, play, restart and back buttons. It then starts a
 * CountDownTimer game loop that calls basicFunctions, the bullet handlers and hazardHandler on
 * every tick. The touch listeners and the loop share isPlaying, healthAmount, lost and codeMusic:
 * pausing clears isPlaying and releases the music, and resuming creates a new player. A win opens
 * winningFace and a loss opens losingScreen, and both write levelSwap 19 to the shared
 * preferences.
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

public class inComputerLevelThree extends AppCompatActivity {
    /**
     * Its getScreenWidth result and resizeTopMargin scale every view listed in mainObjects, as
     * well as the score text.
     */
    resizingTheGame screenResizer = new resizingTheGame();
    basicFunctionsForTheLevels basicFunctions = new basicFunctionsForTheLevels();
    /**
     * Each shot and ball pair gets its own handler object, and each object is called once per
     * tick.
     */
    thingsToInteractWithTwo bulletHandlerOne = new thingsToInteractWithTwo();
    thingsToInteractWithTwo bulletHandlerTwo = new thingsToInteractWithTwo();
    thingsToInteractWithTwo bulletHandlerThree = new thingsToInteractWithTwo();
    thingsToInteractWithTwo bulletHandlerFour = new thingsToInteractWithTwo();
    thingsToInteractWith hazardHandler = new thingsToInteractWith();
    MediaPlayer codeMusic;
    MediaPlayer portalSound;
    MediaPlayer owSound;
    CountDownTimer gameLoop;
    /**
     * Read by the game loop and written by the pause and play listeners, onPause and a win. While
     * it is false the loop does no gameplay and keeps redrawing the pause menu.
     */
    boolean isPlaying = true;
    /**
     * Starts at 4, one per life icon. Each hit lowers it by one; at 0 the loop shows the losing
     * screen and onFinish does not restart the timer.
     */
    int healthAmount = 4;
    animations animator = new animations();
    /**
     * Set to true in a tick where the death or respawn branch runs and passed to all four
     * codeBullet calls of that tick. It is reset to false before the next tick.
     */
    boolean lost = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_computer_level_three);

        final ImageView leftControl = (ImageView)findViewById(R.id.leftControl);
        // The three on-screen controls are drawn at half opacity.
        leftControl.setAlpha(.5f);
        codeMusic = MediaPlayer.create(this, R.raw.in_computer_music2);
        codeMusic.setLooping(true);
        codeMusic.start();
        final ImageView rightControl = (ImageView)findViewById(R.id.rightControl);
        rightControl.setAlpha(.5f);
        final ImageView jumpControl = (ImageView)findViewById(R.id.jumpControl);
        jumpControl.setAlpha(.5f);
        final ImageView jackson = (ImageView)findViewById(R.id.jackson);
        // Level preferences; levelSwap is written here when the level ends by a win or by losing
        // all lives.
        final  SharedPreferences changeLevel = getSharedPreferences("platform_jackson_game_up",MODE_PRIVATE);
        final SharedPreferences.Editor changeLevel2 = changeLevel.edit();
        final MediaPlayer diamondSound = MediaPlayer.create(this,(R.raw.great_diamond_sound));
        final ImageView darkenTheScreen = (ImageView)findViewById(R.id.darkenTheScreen);
        // Alpha 0 hides the pause overlay. The hidden views can still receive touches, so the
        // listeners use playButton's alpha to tell whether the menu is open.
        darkenTheScreen.setAlpha(0f);
        final ImageView popUpBar = (ImageView)findViewById(R.id.popUpBar);
        popUpBar.setAlpha(0f);
        final ImageView playButton = (ImageView)findViewById(R.id.playButton);
        playButton.setAlpha(0f);
        final ImageView restartButton = (ImageView)findViewById(R.id.restartButton);
        restartButton.setAlpha(0f);
        final ImageView backToLevelsButton = (ImageView)findViewById(R.id.backToLevelsButton);
        backToLevelsButton.setAlpha(0f);
        final ImageView pauseButton = (ImageView)findViewById(R.id.puaseButton);
        final TextView score = (TextView)findViewById(R.id.score);
        score.setAlpha(0);

        // The DOWN and UP events move the button down and back by a tenth of its width, using int
        // division (a 105 px wide button moves 10 px). UP also pauses the game and shows the menu.
        pauseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    pauseButton.setY(pauseButton.getY() + pauseButton.getWidth() / 10);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    pauseButton.setY(pauseButton.getY() - pauseButton.getWidth() / 10);
                    isPlaying = false;
                    // The player is released rather than paused, so the play listener must create
                    // a new one before music can play again.
                    codeMusic.release();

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
                    // Acts only while the menu is showing (alpha exactly 1), so a touch on the
                    // hidden button does nothing.
                    if(playButton.getAlpha() == 1) {
                        // A fresh player is needed because pausing released the previous one.
                        codeMusic = MediaPlayer.create(inComputerLevelThree.this, R.raw.in_computer_music2);
                        codeMusic.setLooping(true);
                        codeMusic.start();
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
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    backToLevelsButton.setY(backToLevelsButton.getY() + backToLevelsButton.getWidth() / 10);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Leaves for the level selector only while the menu is visible. finish() does
                    // not end this method at once, so the intent is still started.
                    if(playButton.getAlpha() == 1) {
                        finish();
                        Intent intent = new Intent(inComputerLevelThree.this, levelSelector.class);
                        startActivity(intent);
                        diamondSound.release();
                    }
                    // Here the press offset is undone after the visibility check, whether or not
                    // the activity is leaving.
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
                    // Restarts the level by finishing this instance and launching a new one of the
                    // same class, which runs onCreate again with full health.
                    if(playButton.getAlpha() == 1) {
                        finish();
                        Intent intent = new Intent(inComputerLevelThree.this, inComputerLevelThree.class);
                        startActivity(intent);
                        diamondSound.release();
                    }
                }
                return true;
            }
        });
        final ImageView platform1 = (ImageView)findViewById(R.id.plat3C1);
        final ImageView platform2 = (ImageView)findViewById(R.id.plat3C2);
        final ImageView platform3 = (ImageView)findViewById(R.id.plat3C3);
        final ImageView platform4 = (ImageView)findViewById(R.id.plat3C4);
        final ImageView platform5 = (ImageView)findViewById(R.id.plat3C5);
        final ImageView platform6 = (ImageView)findViewById(R.id.plat3C6);
        final ImageView platform7 = (ImageView)findViewById(R.id.plat3C7);
        final ImageView platform8 = (ImageView)findViewById(R.id.plat3C8);
        final ImageView platform9 = (ImageView)findViewById(R.id.plat3C9);
        final ImageView platform10 = (ImageView)findViewById(R.id.plat3C10);
        final ImageView platform11 = (ImageView)findViewById(R.id.plat3C11);
        final ImageView platform12 = (ImageView)findViewById(R.id.plat3C12);
        final ImageView platform13 = (ImageView)findViewById(R.id.plat3C13);
        final ImageView platform14 = (ImageView)findViewById(R.id.plat3C14);
        final ImageView platform15 = (ImageView)findViewById(R.id.plat3C15);
        final ImageView platform16 = (ImageView)findViewById(R.id.plat3C16);
        final ImageView shot1 = (ImageView)findViewById(R.id.shot3C1);
        final ImageView ball1 = (ImageView)findViewById(R.id.ball3C1);
        final ImageView shot2 = (ImageView)findViewById(R.id.shot3C2);
        final ImageView ball2 = (ImageView)findViewById(R.id.ball3C2);
        final ImageView shot3 = (ImageView)findViewById(R.id.shot3C3);
        final ImageView ball3 = (ImageView)findViewById(R.id.ball3C3);
        final ImageView shot4 = (ImageView)findViewById(R.id.shot3C4);
        final ImageView ball4 = (ImageView)findViewById(R.id.ball3C4);
        // The surfaces passed to levelBasics for movement and landing.
        final ImageView[] platformList = {platform1,platform2,platform3,platform4,platform5,platform6,platform7,platform8,platform9,platform10,platform11,platform12,platform13,platform14,platform15,platform16};
        final ImageView D1 = (ImageView)findViewById(R.id.d3C1);
        final ImageView D2 = (ImageView)findViewById(R.id.d3C2);
        final ImageView D3 = (ImageView)findViewById(R.id.d3C3);
        final ImageView D4 = (ImageView)findViewById(R.id.d3C4);
        final ImageView D5 = (ImageView)findViewById(R.id.d3C5);
        final ImageView D6 = (ImageView)findViewById(R.id.d3C6);
        final ImageView D7 = (ImageView)findViewById(R.id.d3C7);
        final ImageView D8 = (ImageView)findViewById(R.id.d3C8);
        final ImageView D9 = (ImageView)findViewById(R.id.d3C9);
        final ImageView D10 = (ImageView)findViewById(R.id.d3C10);
        final ImageView D11 = (ImageView)findViewById(R.id.d3C11);
        final ImageView D12 = (ImageView)findViewById(R.id.d3C12);
        final ImageView D13 = (ImageView)findViewById(R.id.d3C13);
        final ImageView D14 = (ImageView)findViewById(R.id.d3C14);
        final ImageView D15 = (ImageView)findViewById(R.id.d3C15);
        final ImageView D16 = (ImageView)findViewById(R.id.d3C16);
        final ImageView life2 = (ImageView)findViewById(R.id.life2);
        final ImageView life3 = (ImageView)findViewById(R.id.life3);
        final ImageView life4 = (ImageView)findViewById(R.id.life4);
        final ImageView checkPoint = (ImageView)findViewById(R.id.checkPoint3C1);
        // diamondCollectionFunction receives this array and its length of 16.
        final ImageView[] diamonds = {D1,D2,D3,D4,D5,D6,D7,D8,D9,D10,D11,D12,D13,D14,D15,D16};
        // Separate preferences for how far the player has unlocked; a win raises the value from 18
        // to 19.
        final SharedPreferences onLockLevel = getSharedPreferences("progress",MODE_PRIVATE);
        final SharedPreferences.Editor unlock = onLockLevel.edit();
        final ImageView portal = (ImageView)findViewById(R.id.portal);
        portal.setAlpha(0f);
        portalSound = MediaPlayer.create(this,(R.raw.portal_sound));
        portalSound.setVolume(2,2);
        owSound = MediaPlayer.create(this,(R.raw.screeming_sound_for_jackson));
        owSound.setVolume(.2f,.2f);
        ImageView life1 = (ImageView)findViewById(R.id.life1);
        int screenWidth = screenResizer.getScreenWidth();
        // Only the views listed here are scaled by resizeTopMargin, so a view added to the layout
        // stays unscaled unless it is added to this array.
        final ImageView[] mainObjects = {checkPoint,shot1,ball1,shot2,ball2,shot3,ball3,shot4,ball4,platform1,platform2,
                platform3,platform4,platform5,platform6,platform7,platform8,platform9,platform10,platform11,platform12,
                platform13,platform14,platform15,platform16,D1,D2,D3,D4,D5,D6,D7,D8,D9,D10,D11,D12,D13,D14,D15,D16,pauseButton,
                playButton,restartButton,backToLevelsButton,leftControl,rightControl,jumpControl,life1,life2,life3,life4,portal,jackson,popUpBar,darkenTheScreen};
        screenResizer.resizeTopMargin(screenWidth,mainObjects,score);
        // The timer runs a single 10 ms interval, and onFinish starts it again while health
        // remains. That makes it a game loop of about one tick per 10 ms, which ends once
        // healthAmount reaches 0 or onDestroy cancels it.
        gameLoop = new CountDownTimer(10,10) {
            // True from a hit until respawningJackson reports that the respawn has finished. While
            // it is true, normal movement and further hits are skipped.
            boolean lostALife = false;
            // The position where the current death or respawn portal is anchored; the death branch
            // keeps jackson pinned there.
            float yPosKeep = 0;
            float xPosKeep = 0;
            @Override
            public void onTick(long ms) {
                // Redrawing the overlay on each paused tick keeps the menu visible whatever paused
                // the game, including onPause.
                if(isPlaying == false) {
                    popUpBar.setAlpha(1f);
                    backToLevelsButton.setAlpha(1f);
                    playButton.setAlpha(1f);
                    restartButton.setAlpha(1f);
                    darkenTheScreen.setAlpha(1f);
                    score.setAlpha(1f);
                }
                if(isPlaying == true) {
                    // Normal play: the three controls are read, jackson is moved against the
                    // platforms and the checkpoint is checked.
                    if(lostALife == false) {
                        boolean rightPressed = basicFunctions.rightControl(rightControl);
                        boolean leftPressed = basicFunctions.leftControl(leftControl);
                        boolean jumpPressed = basicFunctions.jumpControl(jumpControl);
                        basicFunctions.levelBasics(jackson, platformList, leftPressed, rightPressed, jumpPressed);
                        hazardHandler.checkPoint(checkPoint, jackson);
                    }else if(lostALife == true&&jackson.getAlpha() != 1&&animator.lostALifeAnime(jackson) == false) {
                        jackson.setRotation(jackson.getRotation() - 10);
                        portal.setRotation(portal.getRotation() - 12);
                        // Centres the portal on jackson: with jackson 80 px wide and the portal
                        // 200 px wide, the portal sits at yPosKeep - 60.
                        portal.setY(yPosKeep + jackson.getWidth() / 2 - portal.getWidth() / 2);
                        portal.setX(xPosKeep + jackson.getWidth() / 2 - portal.getWidth() / 2);
                        portal.setBackgroundResource(R.drawable.loseing_portal);
                        portal.setAlpha(1f);
                        jackson.setY(yPosKeep);
                        jackson.setX(xPosKeep);
                        lost = true;
                    }else {
                        portalSound.start();
                        // The position is stored before jackson is moved to the checkpoint, so the
                        // portal is centred where he stood at the start of this tick.
                        xPosKeep = jackson.getX();
                        yPosKeep = jackson.getY();
                        jackson.setRotation(0);
                        jackson.setAlpha(1f);
                        basicFunctions.startAtTheCheckpoint(jackson,checkPoint);
                        portal.setRotation(portal.getRotation() + 12);
                        lost = true;
                        portal.setY(yPosKeep + jackson.getWidth() / 2 - portal.getWidth() / 2);
                        portal.setX(xPosKeep + jackson.getWidth() / 2 - portal.getWidth() / 2);
                        portal.setBackgroundResource(R.drawable.respawning_portal);
                        if(animator.respawningJackson(jackson)) {
                            // Ends the life-loss sequence: the portal is hidden and hits count
                            // again from the next tick.
                            lostALife = false;
                            portal.setAlpha(0f);
                        }
                    }
                    // Runs on every playing tick, including during death and respawn. It returns
                    // true once the win condition is met.
                    boolean grabDiamond = basicFunctions.diamondCollectionFunction(diamonds,jackson,score,diamonds.length,diamondSound);
                    // Each bullet handler receives its own integer as the first argument, along
                    // with the lost flag for this tick.
                    bulletHandlerOne.codeBullet(70,ball1,shot1,jackson,lost);
                    boolean killingHazardOne = hazardHandler.stillPain(shot1,jackson,false);
                    bulletHandlerTwo.codeBullet(40,ball2,shot2,jackson,lost);
                    boolean killingHazardTwo = hazardHandler.stillPain(shot2,jackson,false);
                    bulletHandlerThree.codeBullet(50,ball3,shot3,jackson,lost);
                    boolean killingHazardThree = hazardHandler.stillPain(shot3,jackson,false);
                    bulletHandlerFour.codeBullet(60,ball4,shot4,jackson,lost);
                    boolean killingHazardFour = hazardHandler.stillPain(shot4,jackson,false);
                    // Keeps lost true only inside a tick in which a death or respawn branch ran.
                    lost = false;
                    // A bullet hit costs a life, and so does falling more than two platform widths
                    // below platform4. Example: with platform4 at y = 800 and 120 px wide, jackson
                    // dies once his y exceeds 1040. Both count only while lostALife is false.
                    if(!lostALife && (killingHazardOne||killingHazardTwo||killingHazardThree||killingHazardFour||jackson.getY() - platform4.getWidth()*2 > platform4.getY())) {
                        // On a hit, the current position is saved for the death animation. The
                        // alpha of 0.9 is what selects the death branch on the following ticks.
                        owSound.start();
                        lostALife = true;
                        jackson.setAlpha(.9f);
                        xPosKeep = jackson.getX();
                        yPosKeep = jackson.getY();
                        life4.setAlpha(0f);
                        healthAmount = healthAmount - 1;
                        // Hides one life icon per remaining count: 3 hides life4, 2 hides life3
                        // and 1 hides life2. life1 is never hidden by the loop.
                        if(healthAmount == 3){
                            life4.setAlpha(0f);
                        }else if(healthAmount == 2){
                            life3.setAlpha(0f);
                        }else if(healthAmount == 1){
                            life2.setAlpha(0f);
                        }
                    }
                    // A win launches winningFace, stores levelSwap, stops gameplay and finishes
                    // this activity.
                    if(grabDiamond) {
                        Intent intent = new Intent(inComputerLevelThree.this, winningFace.class);
                        startActivity(intent);
                        changeLevel2.putInt("levelSwap",19);
                        changeLevel2.apply();
                        isPlaying = false;
                        diamondSound.release();
                        // Progress is raised only when it equals 18, so a player who has already
                        // passed this level keeps the higher value.
                        if(onLockLevel.getInt("progress",0) == 18) {
                            unlock.putInt("progress",19);
                            unlock.commit();
                        }
                        finish();
                    }
                    if(healthAmount == 0) {
                        changeLevel2.putInt("levelSwap",19);
                        // commit() writes the preference synchronously before the losing screen
                        // starts.
                        changeLevel2.commit();
                        Intent intent = new Intent(inComputerLevelThree.this, losingScreen.class);
                        startActivity(intent);
                    }
                }
            }
            @Override
            public void onFinish() {
                // Restarts the one-tick timer while lives remain. At zero health the activity
                // finishes instead, after the losing screen was started in the last tick.
                if(healthAmount > 0) {
                    gameLoop.start();
                }else {
                    finish();
                    diamondSound.release();
                }
            }
        }.start();
    }
    @Override
    public void onPause(){
        // Pausing the activity also pauses the game, so the menu shows on return and the music
        // restarts only when the play button is pressed.
        isPlaying = false;
        codeMusic.release();
        super.onPause();
    }
    @Override
    public void onResume(){
        // Nothing is resumed here; the game stays paused until the play button is pressed.
        super.onResume();
    }
    @Override
    protected void onDestroy(){
        // Cancelling the timer stops onFinish from restarting the loop after the activity is gone.
        // The two sounds held in fields are then released.
        gameLoop.cancel();
        portalSound.release();
        owSound.release();
        super.onDestroy();
    }
}
