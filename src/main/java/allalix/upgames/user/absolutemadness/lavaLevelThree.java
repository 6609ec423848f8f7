/*
 * Runs one lava level of a platform game as an Android activity. onCreate looks up the level's
 * views, hides the pause menu by setting its alpha to zero, and wires touch listeners for pause,
 * resume, restart and return to the level selector. It then starts a short CountDownTimer that
 * serves as the game loop. Each playing tick reads the on-screen controls, moves the player,
 * collects diamonds and checks a following enemy and nine lava crushers. A hit plays a
 * spin-and-respawn sequence at the checkpoint, and the shared isPlaying flag decides whether a
 * tick runs gameplay or only keeps the pause menu showing.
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

public class lavaLevelThree extends AppCompatActivity {
    /**
     * Supplies the screen width and receives every positioned view in onCreate through
     * resizeTopMargin.
     */
    resizingTheGame resizer = new resizingTheGame();
    MediaPlayer volcanoMusic;
    /**
     * Gameplay only advances while this is true; while it is false, each tick re-shows the pause
     * menu instead. The pause button, a win and onPause clear it, and only the play button sets it
     * again.
     */
    boolean isPlaying = true;

    //healthAmount
    int healthAmount = 4;

    /**
     * Drives the frame-by-frame life-lost and respawn checks for jackson, which the loop polls
     * each tick.
     */
    animations animations = new animations();
    basicFunctionsForTheLevels basicFunctions = new basicFunctionsForTheLevels();

    /**
     * One object for the follower and one for each of the nine lava rocks; each is called once per
     * playing tick for its own view.
     */
    thingsToInteractWithTwo crusherOne = new thingsToInteractWithTwo();
    thingsToInteractWithTwo followingEnemyInteraction = new thingsToInteractWithTwo();
    thingsToInteractWithTwo crusherTwo = new thingsToInteractWithTwo();
    thingsToInteractWithTwo crusherThree = new thingsToInteractWithTwo();
    thingsToInteractWithTwo crusherFour = new thingsToInteractWithTwo();
    thingsToInteractWithTwo crusherFive = new thingsToInteractWithTwo();
    thingsToInteractWithTwo crusherSix = new thingsToInteractWithTwo();
    thingsToInteractWithTwo crusherSeven = new thingsToInteractWithTwo();
    thingsToInteractWithTwo crusherEight = new thingsToInteractWithTwo();
    thingsToInteractWithTwo crusherNine = new thingsToInteractWithTwo();
    /**
     * Called each normal tick with the checkpoint view and jackson; the same checkpoint view is
     * later passed to startAtTheCheckpoint when respawning.
     */
    thingsToInteractWith  checkPointInteraction = new thingsToInteractWith();

    //boolean
    boolean leaveNow = false;

    //gameLoop
    CountDownTimer gameLoop;

    //sound effects
    MediaPlayer portalSound;
    /**
     * Both sound fields are created in onCreate and released only in onDestroy. portalSound is
     * started on every respawn tick and screamingSound once per lost life.
     */
    MediaPlayer screamingSound;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lava_level_three);

        //settings
            SharedPreferences levelChange = getSharedPreferences("platform_jackson_game_up", MODE_PRIVATE);
            // Editor for the levelSwap value: a win stores it with apply, a loss with commit.
            SharedPreferences.Editor changeLevel = levelChange.edit();

        //music
            volcanoMusic = MediaPlayer.create(this, R.raw.volcano_music);
            volcanoMusic.setLooping(true);
            volcanoMusic.setVolume(.7f, .7f);
            volcanoMusic.start();

        //sound effects
            MediaPlayer diamondSound = MediaPlayer.create(this, R.raw.great_diamond_sound);

        //checkPoint
            ImageView checkPointOne = (ImageView)findViewById(R.id.checkPoint3L1);

        //pauseMenu
            ImageView darkenTheScreen = (ImageView)findViewById(R.id.darkenTheScreen);
            // The pause menu is hidden only by alpha, so its views stay touchable. The menu
            // buttons test playButton's alpha to tell whether the menu is showing.
            darkenTheScreen.setAlpha(0.0f);

            ImageView popUpBar = (ImageView)findViewById(R.id.popUpBar);
            popUpBar.setAlpha(0.0f);

            ImageView playButton = (ImageView)findViewById(R.id.playButton);
            playButton.setAlpha(0.0f);

            ImageView restartButton = (ImageView)findViewById(R.id.restartButton);
            restartButton.setAlpha(0.0f);

            ImageView backToLevelsButton = (ImageView)findViewById(R.id.backToLevelsButton);
            backToLevelsButton.setAlpha(0.0f);

            ImageView pauseButton = (ImageView)findViewById(R.id.puaseButton);

            TextView score = (TextView)findViewById(R.id.score);
            score.setAlpha(0.0f);

            // Every button sinks by a tenth of its width on press and rises by the same amount on
            // release; integer division makes a 95 px wide button move 9 px. Returning true
            // consumes the gesture, so ACTION_UP is delivered after ACTION_DOWN.
            pauseButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN){
                        pauseButton.setY(pauseButton.getY() + pauseButton.getWidth() / 10);
                    }else if (event.getAction() == MotionEvent.ACTION_UP) {
                        pauseButton.setY(pauseButton.getY() - pauseButton.getWidth() / 10);
                        // The loop keeps ticking after this and re-shows the menu on every tick
                        // until play is pressed.
                        isPlaying = false;
                        volcanoMusic.release();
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
                    if (event.getAction() == MotionEvent.ACTION_DOWN){
                        playButton.setY(playButton.getY() + playButton.getWidth() / 10);
                    }else if (event.getAction() == MotionEvent.ACTION_UP) {
                        playButton.setY(playButton.getY() - playButton.getWidth() / 10);
                        // An alpha of 1.0 marks the menu as visible, so a tap on the invisible
                        // button during play only makes it bob.
                        if (playButton.getAlpha() == 1.0f){
                            // A new player is needed because pausing released the previous one.
                            volcanoMusic = MediaPlayer.create(lavaLevelThree.this, R.raw.volcano_music);
                            volcanoMusic.setLooping(true);
                            volcanoMusic.setVolume(.7f, .7f);
                            volcanoMusic.start();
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
                    if (event.getAction() == MotionEvent.ACTION_DOWN){
                        backToLevelsButton.setY(backToLevelsButton.getY() + backToLevelsButton.getWidth() / 10);
                    }else if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Acts only while the menu is visible, like restart below.
                        if (playButton.getAlpha() == 1.0f){
                            finish();
                            Intent intent = new Intent(lavaLevelThree.this, levelSelector.class);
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
                    if (event.getAction() == MotionEvent.ACTION_DOWN){
                        restartButton.setY(restartButton.getY() + restartButton.getWidth() / 10);
                    }else if (event.getAction() == MotionEvent.ACTION_UP) {
                        restartButton.setY(restartButton.getY() - restartButton.getWidth() / 10);
                        if (playButton.getAlpha() == 1.0f){
                            finish();
                            // Starting a fresh instance of this activity gives health, diamonds
                            // and hazards their initial values again.
                            Intent intent = new Intent(lavaLevelThree.this, lavaLevelThree.class);
                            startActivity(intent);
                            diamondSound.release();
                        }
                    }
                        return true;
                    }
                });

        //var
            //buttons
                ImageView leftControl = (ImageView)findViewById(R.id.leftControl);
                // The three controls are left partly transparent so the level shows through them.
                leftControl.setAlpha(.7f);

                ImageView rightControl = (ImageView)findViewById(R.id.rightControl);
                rightControl.setAlpha(.7f);

                ImageView jumpControl = (ImageView)findViewById(R.id.jumpControl);
                jumpControl.setAlpha(.7f);

            //jackson
                ImageView jackson = (ImageView)findViewById(R.id.jackson);

            //following enemy
                ImageView followingEnemy = (ImageView)findViewById(R.id.follower3L1);

            //platforms
                ImageView platformOne = (ImageView)findViewById(R.id.plat3L1);
                ImageView platformTwo = (ImageView)findViewById(R.id.plat3L2);
                ImageView platformThree = (ImageView)findViewById(R.id.plat3L3);
                ImageView platformFour = (ImageView)findViewById(R.id.plat3L4);
                ImageView platformFive = (ImageView)findViewById(R.id.plat3L5);
                ImageView platformSix = (ImageView)findViewById(R.id.plat3L6);
                ImageView platformSeven = (ImageView)findViewById(R.id.plat3L7);
                ImageView platformEight = (ImageView)findViewById(R.id.plat3L8);
                ImageView platformNine = (ImageView)findViewById(R.id.plat3L9);
                ImageView platformTen = (ImageView)findViewById(R.id.plat3L10);
                ImageView platformEleven = (ImageView)findViewById(R.id.plat3L11);

                // The whole list goes to levelBasics for movement. platformOne also sets the fall
                // limit, and platforms two to ten are each paired with one crusher.
                ImageView[] platformsList = new ImageView[]{platformOne, platformTwo, platformThree, platformFour, platformFive, platformSix, platformSeven, platformEight, platformNine, platformTen, platformEleven};

            //lavaRocks
                ImageView lavaRockOne = (ImageView)findViewById(R.id.lavaCrusher3L1);
                ImageView lavaRockTwo = (ImageView)findViewById(R.id.lavaCrusher3L2);
                ImageView lavaRockThree = (ImageView)findViewById(R.id.lavaCrusher3L3);
                ImageView lavaRockFour = (ImageView)findViewById(R.id.lavaCrusher3L4);
                ImageView lavaRockFive = (ImageView)findViewById(R.id.lavaCrusher3L5);
                ImageView lavaRockSix = (ImageView)findViewById(R.id.lavaCrusher3L6);
                ImageView lavaRockSeven = (ImageView)findViewById(R.id.lavaCrusher3L7);
                ImageView lavaRockEight = (ImageView)findViewById(R.id.lavaCrusher3L8);
                ImageView lavaRockNine = (ImageView)findViewById(R.id.lavaCrusher3L9);

            //diamonds
                ImageView diamondOne = (ImageView)findViewById(R.id.d3L1);
                ImageView diamondTwo = (ImageView)findViewById(R.id.d3L2);
                ImageView diamondThree = (ImageView)findViewById(R.id.d3L3);
                ImageView diamondFour = (ImageView)findViewById(R.id.d3L4);
                ImageView diamondFive = (ImageView)findViewById(R.id.d3L5);
                ImageView diamondSix = (ImageView)findViewById(R.id.d3L6);
                ImageView diamondSeven = (ImageView)findViewById(R.id.d3L7);
                ImageView diamondEight = (ImageView)findViewById(R.id.d3L8);
                ImageView diamondNine = (ImageView)findViewById(R.id.d3L9);
                ImageView diamondTen  = (ImageView)findViewById(R.id.d3L10);

                // The list's length is passed alongside it as the number of diamonds to collect.
                ImageView[] diamondsList = new ImageView[]{diamondOne, diamondTwo, diamondThree, diamondFour, diamondFive, diamondSix, diamondSeven, diamondEight, diamondNine, diamondTen};
            //other
                ImageView lifeTwo = (ImageView)findViewById(R.id.life2);
                ImageView lifeThree = (ImageView)findViewById(R.id.life3);
                ImageView lifeFour = (ImageView)findViewById(R.id.life4);
            //progress
                SharedPreferences prev = getSharedPreferences("progress", MODE_PRIVATE);
                SharedPreferences.Editor newSave = prev.edit();
            //portal
                ImageView portal = (ImageView) findViewById(R.id.portal);
                // The portal stays invisible until a life is lost.
                portal.setAlpha(0.0f);
            //sound effects
                portalSound = MediaPlayer.create(this, R.raw.portal_sound);
                portalSound.setVolume(2f, 2f);
                screamingSound = MediaPlayer.create(this, R.raw.screeming_sound_for_jackson);
                screamingSound.setVolume(.2f, .2f);
            //healthbars
                ImageView lifeOne = (ImageView)findViewById(R.id.life1);
        //resizer
            int screenWidth = resizer.getScreenWidth();
            // Views left out of this array are not passed to resizeTopMargin; the score text is
            // passed separately.
            ImageView[] resizerList = new ImageView[]{checkPointOne, platformOne, followingEnemy, platformTwo, platformThree, platformFour, platformFive, platformSix, platformSeven, platformEight, platformNine, platformTen, platformEleven, diamondOne, diamondTwo, diamondThree, diamondFour, diamondFive, diamondSix, diamondSeven, diamondEight, diamondNine, diamondTen, lavaRockOne, lavaRockTwo, lavaRockThree, lavaRockFour, lavaRockFive, lavaRockSix, lavaRockSeven, lavaRockEight, lavaRockNine, pauseButton, playButton, restartButton, backToLevelsButton, leftControl, rightControl, jumpControl, lifeOne, lifeTwo, lifeThree, lifeFour, portal, jackson, popUpBar, darkenTheScreen};
            resizer.resizeTopMargin(screenWidth, resizerList, score);

        //gameStart
            gameLoop = new CountDownTimer(10, 10) {

                //var for the respawn animation
                boolean lostALife = false;
                // Position captured on the tick a life is lost and again on every respawn tick.
                // The spin pins jackson here and centres the portal on it.
                float yPosKeep = 0;
                float xPosKeep = 0;

                @Override
                public void onTick(long millisUntilFinished) {

                    // Re-showing the menu here also covers pauses from onPause, which does not
                    // touch the menu views itself.
                    if (isPlaying == false){
                        popUpBar.setAlpha(1.0f);
                        backToLevelsButton.setAlpha(1.0f);
                        playButton.setAlpha(1.0f);
                        restartButton.setAlpha(1.0f);
                        darkenTheScreen.setAlpha(1.0f);
                        score.setAlpha(1.0f);
                    }

                    if (isPlaying == true){
                        //basic functions
                        if(lostALife == false) {
                            // Controls are read only while no life is being lost, so input is
                            // ignored during the death and respawn animations.
                            boolean right = basicFunctions.rightControl(rightControl);
                            boolean left = basicFunctions.leftControl(leftControl);
                            boolean jump = basicFunctions.jumpControl(jumpControl);

                            basicFunctions.levelBasics(jackson, platformsList, left, right, jump);
                            checkPointInteraction.checkPoint(checkPointOne, jackson);
                        }
                        // losing a life animation
                        else if (lostALife == true && (jackson.getAlpha() != 1.0f && animations.lostALifeAnime(jackson) != true)) {
                            //rotation
                            jackson.setRotation(jackson.getRotation() - 10);
                            // This branch runs while lostALife is set, jackson's alpha is not 1.0
                            // (the hit sets it to 0.9) and lostALifeAnime(jackson) returns false.
                            // Because && short-circuits, that call happens only when the first two
                            // conditions hold. Each tick, jackson turns 10 degrees and the portal
                            // 12 degrees.
                            portal.setRotation(portal.getRotation() - 12);
                            //put the portal on top of him
                            portal.setY(yPosKeep + (jackson.getWidth() / 2) - portal.getWidth() / 2);
                            // Centring uses integer halves: with jackson 60 px wide and the portal
                            // 100 px wide, the portal sits at the kept position plus 30 minus 50,
                            // which is 20 px up and left.
                            portal.setX(xPosKeep + (jackson.getWidth() / 2) - portal.getWidth() / 2);
                            portal.setBackgroundResource(R.drawable.loseing_portal);
                            portal.setAlpha(1.0f);
                            // Pinning jackson to the kept position keeps him from moving during
                            // the spin.
                            jackson.setY(yPosKeep);
                            jackson.setX(xPosKeep);
                        }
                        // respawn at the checkpoint
                        else {
                            // This branch runs once lostALife is set and either jackson's alpha is
                            // back at 1.0 or lostALifeAnime returned true. Setting alpha to 1.0
                            // below keeps later ticks in this branch until respawningJackson
                            // returns true, which clears lostALife and hides the portal.
                            portalSound.start();
                            // The position is read before startAtTheCheckpoint, so the portal
                            // centres on where jackson stood at the start of this tick.
                            xPosKeep = jackson.getX();
                            yPosKeep = jackson.getY();
                            jackson.setRotation(0.0f);
                            jackson.setAlpha(1.0f);
                            basicFunctions.startAtTheCheckpoint(jackson, checkPointOne);
                            portal.setRotation(portal.getRotation() + 12);
                            portal.setY(yPosKeep + (jackson.getWidth() / 2) - portal.getWidth() / 2);
                            portal.setX(xPosKeep + (jackson.getWidth() / 2) - portal.getWidth() / 2);
                            portal.setBackgroundResource(R.drawable.respawning_portal);
                            if (animations.respawningJackson(jackson) == true) {
                                lostALife = false;
                                portal.setAlpha(0.0f);
                            }
                        }

                        //diamond collection function var
                        boolean won = basicFunctions.diamondCollectionFunction(diamondsList, jackson, score, diamondsList.length, diamondSound);

                        // This and the crusher checks below run on every playing tick, also while
                        // the life-lost and respawn animations play. The leaveNow value passed in
                        // is the one set by the previous tick's hit test.
                        boolean followingEnemyInt = followingEnemyInteraction.followingEnemy(followingEnemy, jackson, true, leaveNow);

                        //lava rock crusher var
                        boolean lavaRockOneInt = crusherOne.lavaCrusher(lavaRockOne, jackson, platformFour);
                        // Each crusher gets its rock and one platform, and the pairing is not in
                        // numeric order: rock one uses platformFour and rock nine uses
                        // platformTwo.
                        boolean lavaRockTwoInt = crusherTwo.lavaCrusher(lavaRockTwo, jackson, platformFive);
                        boolean lavaRockThreeInt = crusherThree.lavaCrusher(lavaRockThree, jackson, platformThree);
                        boolean lavaRockFourInt = crusherFour.lavaCrusher(lavaRockFour, jackson, platformNine);
                        boolean lavaRockFiveInt = crusherFive.lavaCrusher(lavaRockFive, jackson, platformTen);
                        boolean lavaRockSixInt = crusherSix.lavaCrusher(lavaRockSix, jackson, platformSeven);
                        boolean lavaRockSevenInt = crusherSeven.lavaCrusher(lavaRockSeven, jackson, platformEight);
                        boolean lavaRockEightInt = crusherEight.lavaCrusher(lavaRockEight, jackson, platformSix);
                        boolean lavaRockNineInt = crusherNine.lavaCrusher(lavaRockNine, jackson, platformTwo);
                        // Cleared after the enemy has read it, so leaveNow is true for exactly one
                        // tick after a hit.
                        leaveNow = false;

                        // A hit from the follower or any crusher, or falling below platformOne by
                        // more than three times its width, costs one life, while no life is being
                        // lost already.
                        if (!lostALife && (followingEnemyInt == true || lavaRockOneInt == true || lavaRockTwoInt == true || lavaRockThreeInt == true || lavaRockFourInt == true || lavaRockFiveInt == true || lavaRockSixInt == true || lavaRockSevenInt == true || lavaRockEightInt == true || lavaRockNineInt == true || jackson.getY() > platformOne.getY() + platformOne.getWidth() * 3)){
                            // leaveNow is set here for the follower's next call. The 0.9 alpha is
                            // what lets the spin branch run on the following ticks, and lifeFour
                            // is cleared on every hit.
                            leaveNow = true;
                        screamingSound.start();
                            lostALife = true;
                            jackson.setAlpha(.9f);
                            xPosKeep = jackson.getX();
                            yPosKeep = jackson.getY();
                            lifeFour.setAlpha(0.0f);
                            // Starting from 4, the first hit leaves 3 and hides lifeFour, the
                            // second leaves 2 and hides lifeThree, and the third leaves 1 and
                            // hides lifeTwo. The fourth leaves 0, hides no more icons (lifeOne
                            // stays) and triggers the loss check below.
                            healthAmount = healthAmount - 1;
                            if (healthAmount == 3){
                                lifeFour.setAlpha(0.0f);
                            }else if (healthAmount == 2){
                                lifeThree.setAlpha(0.0f);
                            }else if (healthAmount == 1){
                                lifeTwo.setAlpha(0.0f);
                            }
                        }


                        //won the level
                        if (won == true){
                            // The win screen is started before the preferences are written;
                            // isPlaying is cleared so no further gameplay ticks run before finish.
                            Intent intent = new Intent(lavaLevelThree.this, winningFace.class);
                            startActivity(intent);
                            changeLevel.putInt("levelSwap", 15);
                            changeLevel.apply();
                            isPlaying = false;
                            diamondSound.release();
                            // Progress moves only when it is exactly 14, so replaying this level
                            // never changes a higher or lower saved value.
                            if (prev.getInt("progress", 0) == 14){
                                newSave.putInt("progress", 15);
                                newSave.commit();
                            }
                            finish();
                        }

                        //lost the game
                        if (healthAmount == 0) {
                            // Runs on the tick health reaches 0; onFinish then sees 0 and finishes
                            // the activity instead of restarting the timer.
                            changeLevel.putInt("levelSwap", 15);
                            changeLevel.commit();
                            Intent intent = new Intent(lavaLevelThree.this, losingScreen.class);
                            startActivity(intent);
                        }
                    }


                }

                @Override
                public void onFinish() {
                    // The 10 ms timer runs out almost at once. Restarting it here while health
                    // remains keeps the loop going, and at zero health the activity ends instead.
                    if (healthAmount > 0){
                        gameLoop.start();
                    }else {
                        finish();
                        diamondSound.release();
                    }

                }
            }.start();

    }

    //pause the game and release the music
    @Override
    public void onPause() {
        // Only the music is released here. The loop keeps ticking with isPlaying false, so the
        // pause menu shows on return.
        isPlaying = false;
        volcanoMusic.release();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Nothing restarts on resume; the player resumes through the play button, which rebuilds
        // the music.
        super.onResume();
    }

    //stop the loop and release the sound effects
    @Override
    protected void onDestroy() {
        // Cancelling first stops onFinish from restarting the loop after the activity is gone and
        // its sounds are released.
        gameLoop.cancel();
        portalSound.release();
        screamingSound.release();
        super.onDestroy();
    }
}
