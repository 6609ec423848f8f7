/*
 * Runs one level of a platform game as an Activity. onCreate looks up the views, starts looping
 * music, wires the four buttons of a pause popup and hands the positioned views to screenResizer,
 * then starts a CountDownTimer that serves as the game loop. Each playing tick reads the three
 * on-screen controls, moves the player through levelMechanics, advances seven UFO hazards, checks
 * diamond pickup and the checkpoint, and runs a lose-portal then respawn-portal sequence when a
 * life is lost. The isPlaying flag is shared by the touch listeners, the loop and onPause.
 * Collecting the diamonds saves progress and opens winningFace; running out of health opens
 * losingScreen.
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

public class spaceLevelOne extends AppCompatActivity {
    /**
     * Kept as a field so onFinish can restart the same timer and onDestroy can cancel it.
     */
    CountDownTimer gameLoop;
    /**
     * Replaced by a new MediaPlayer in the play button's listener, because pausing releases the
     * old one.
     */
    MediaPlayer spaceMusic;
    MediaPlayer portalSound;
    MediaPlayer owSound;
    resizingTheGame screenResizer = new resizingTheGame();
    /**
     * While false, the loop skips all gameplay and only keeps the popup shown.
     */
    boolean isPlaying = true;
    basicFunctionsForTheLevels levelMechanics = new basicFunctionsForTheLevels();
    thingsToInteractWith ufoHazard1 = new thingsToInteractWith();
    thingsToInteractWith ufoHazard2 = new thingsToInteractWith();
    thingsToInteractWith ufoHazard3 = new thingsToInteractWith();
    thingsToInteractWith ufoHazard4 = new thingsToInteractWith();
    thingsToInteractWith ufoHazard5 = new thingsToInteractWith();
    thingsToInteractWith ufoHazard6 = new thingsToInteractWith();
    animations playerAnimations = new animations();
    thingsToInteractWith ufoHazard7 = new thingsToInteractWith();
    /**
     * Starts at 4, one per life icon; the icons life4, life3 and life2 are hidden as it drops to
     * 3, 2 and 1, and at 0 the loop stops restarting and losingScreen is opened.
     */
    int healthAmount = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_level_one);

        // The "levelSwap" key in this file is set to 9 both on a win and on a loss.
        final SharedPreferences prefs = getSharedPreferences("platform_jackson_game_up", MODE_PRIVATE);
        final SharedPreferences.Editor swap = prefs.edit();

        spaceMusic = MediaPlayer.create(this, R.raw.space_music);
        spaceMusic.setLooping(true);
        spaceMusic.setVolume(0.6f,0.6f);
        spaceMusic.start();
        // Passed to diamondCollectionFunction each tick and released on every way out: back,
        // restart, win, or the final onFinish.
        final MediaPlayer diamondSound = MediaPlayer.create(this, R.raw.great_diamond_sound);

        final ImageView darkenTheScreen =(ImageView)findViewById(R.id.darkenTheScreen);
        // The overlay and popup are hidden with alpha rather than visibility, so they stay
        // touchable while invisible; the popup listeners below test playButton's alpha to tell
        // whether the popup is really shown.
        darkenTheScreen.setAlpha(0f);

        //pop up
        final ImageView popUpBar = (ImageView)findViewById(R.id.popUpBar);
        popUpBar.setAlpha(0f);
        final ImageView playButton = (ImageView)findViewById(R.id.playButton);
        playButton.setAlpha(0f);
        final ImageView restartButton =(ImageView)findViewById(R.id.restartButton);
        restartButton.setAlpha(0f);
        final ImageView backToLevelsButton =(ImageView)findViewById(R.id.backToLevelsButton);
        backToLevelsButton.setAlpha(0f);


        final ImageView pauseButton = (ImageView)findViewById(R.id.puaseButton);
        final TextView score = (TextView)findViewById(R.id.score);
        score.setAlpha(0f);
        // Press moves the button down by a tenth of its width and release moves it back, giving a
        // pressed look; the same pattern is used on every popup button.
        pauseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    pauseButton.setY(pauseButton.getY()+pauseButton.getWidth()/10);
                } else if(event.getAction() == MotionEvent.ACTION_UP){
                    pauseButton.setY(pauseButton.getY()-pauseButton.getWidth()/10);
                    // Music is released, not paused, so resuming has to create a fresh player.
                    spaceMusic.release();
                    isPlaying = false;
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
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    playButton.setY(playButton.getY()+playButton.getWidth()/10);
                } else if(event.getAction() == MotionEvent.ACTION_UP){
                    playButton.setY(playButton.getY()-playButton.getWidth()/10);
                    // Alpha 1 means the popup is showing; without this guard, touching the
                    // invisible button during play would restart the music a second time.
                    if(playButton.getAlpha() == 1){
                        spaceMusic =  MediaPlayer.create(spaceLevelOne.this, R.raw.space_music);
                        spaceMusic.setLooping(true);
                        spaceMusic.setVolume(0.6f,0.6f);
                        spaceMusic.start();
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
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    backToLevelsButton.setY(backToLevelsButton.getY()+backToLevelsButton.getWidth()/10);
                } else if(event.getAction() == MotionEvent.ACTION_UP){

                    // Same alpha guard: only leaves for levelSelector while the popup is visible.
                    // The Y restore below runs whether or not the guard passes.
                    if(playButton.getAlpha() == 1) {
                        spaceLevelOne.this.finish();
                        Intent lvlSel = new Intent(spaceLevelOne.this, levelSelector.class);
                        startActivity(lvlSel);
                        diamondSound.release();
                    }
                    backToLevelsButton.setY(backToLevelsButton.getY()-backToLevelsButton.getWidth()/10);
                }
                return true;
            }
        });
        restartButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    restartButton.setY(restartButton.getY()+restartButton.getWidth()/10);
                } else if(event.getAction() == MotionEvent.ACTION_UP){
                    restartButton.setY(restartButton.getY()-restartButton.getWidth()/10);


                    // Finishing and starting a new instance of this same activity resets all level
                    // state, including health and the timer.
                    if(playButton.getAlpha() == 1) {
                        spaceLevelOne.this.finish();
                        Intent theNextScreen = new Intent(spaceLevelOne.this, spaceLevelOne.class);
                        startActivity(theNextScreen);
                        diamondSound.release();

                    }
                }
                return true;
            }
        });
        //<editor-fold desc="what the images are">
        ImageView leftControl = (ImageView)findViewById(R.id.leftControl);
        // The touch controls are drawn half transparent and stay that way; they are not part of
        // the popup.
        leftControl.setAlpha(.5f);
        ImageView rightControl = (ImageView)findViewById(R.id.rightControl);
        rightControl.setAlpha(.5f);
        ImageView jumpControl =(ImageView)findViewById(R.id.jumpControl);
        jumpControl.setAlpha(.5f);
        ImageView jackson =(ImageView)findViewById(R.id.jackson);

        ImageView platform1 = (ImageView)findViewById(R.id.platS1);
        ImageView platform2 = (ImageView)findViewById(R.id.platS2);
        ImageView platform3 = (ImageView)findViewById(R.id.platS3);
        ImageView platform4 = (ImageView)findViewById(R.id.platS4);
        ImageView platform5 = (ImageView)findViewById(R.id.platS5);
        ImageView platform6 = (ImageView)findViewById(R.id.platS6);
        ImageView platform7 = (ImageView)findViewById(R.id.platS7);
        ImageView platform8 = (ImageView)findViewById(R.id.platS8);
        ImageView platform9 = (ImageView)findViewById(R.id.platS9);
        ImageView platform10 = (ImageView)findViewById(R.id.platS10);
        ImageView platform11 = (ImageView)findViewById(R.id.platS11);
        ImageView platform12 = (ImageView)findViewById(R.id.platS12);
        ImageView platform13 = (ImageView)findViewById(R.id.platS13);
        ImageView platform14 = (ImageView)findViewById(R.id.platS14);
        ImageView platform15 = (ImageView)findViewById(R.id.platS15);
        ImageView platform16 = (ImageView)findViewById(R.id.platS16);
        ImageView platform17 = (ImageView)findViewById(R.id.platS17);
        ImageView platform18 = (ImageView)findViewById(R.id.platS18);
        ImageView platform19 = (ImageView)findViewById(R.id.platS19);
        ImageView platform20 = (ImageView)findViewById(R.id.platS20);
        ImageView platform21 = (ImageView)findViewById(R.id.platS21);
        ImageView platform22 = (ImageView)findViewById(R.id.platS22);
        ImageView platform23 = (ImageView)findViewById(R.id.platS23);
        ImageView platform24 = (ImageView)findViewById(R.id.platS24);
        ImageView platform25 = (ImageView)findViewById(R.id.platS25);
        ImageView platform26 = (ImageView)findViewById(R.id.platS26);
        ImageView platform27 = (ImageView)findViewById(R.id.platS27);
        ImageView platform28 = (ImageView)findViewById(R.id.platS28);

        ImageView startB = (ImageView)findViewById(R.id.startingBlock);

        ImageView endB = (ImageView)findViewById(R.id.endingBlock);

        ImageView alienHead1 = (ImageView)findViewById(R.id.alienHead1);
        ImageView ufo1 = (ImageView)findViewById(R.id.ufo1);

        ImageView alienHead2 = (ImageView)findViewById(R.id.alienHead2);
        ImageView ufo2 = (ImageView)findViewById(R.id.ufo2);

        ImageView alienHead3 = (ImageView)findViewById(R.id.alienHead3);
        ImageView ufo3 = (ImageView)findViewById(R.id.ufo3);

        ImageView alienHead4 = (ImageView)findViewById(R.id.alienHead4);
        ImageView ufo4 = (ImageView)findViewById(R.id.ufo4);

        ImageView alienHead5 = (ImageView)findViewById(R.id.alienHead5);
        ImageView ufo5 = (ImageView)findViewById(R.id.ufo5);

        ImageView alienHead6 = (ImageView)findViewById(R.id.alienHead6);
        ImageView ufo6 = (ImageView)findViewById(R.id.ufo6);

        ImageView alienHead7 = (ImageView)findViewById(R.id.alienHead7);
        ImageView ufo7 = (ImageView)findViewById(R.id.ufo7);

        // The seven alien heads are appended after the 28 platforms, so they are passed to
        // levelBasics and to every flyingUfo call together with the platforms (35 entries).
        ImageView[] platformList =  {platform1, platform2, platform3, platform4, platform5, platform6,
                platform7, platform8, platform9, platform10, platform11, platform12,
                platform13, platform14, platform15, platform16, platform17, platform18,
                platform19, platform20, platform21,platform22, platform23, platform24,
                platform25, platform26, platform27, platform28, alienHead1, alienHead2, alienHead3,
                alienHead4, alienHead5, alienHead6, alienHead7
        };

        ImageView life2 =(ImageView)findViewById(R.id.life2);
        ImageView life3 =(ImageView)findViewById(R.id.life3);
        ImageView life4 =(ImageView)findViewById(R.id.life4);
        ImageView center = (ImageView) findViewById(R.id.center);

        ImageView check = (ImageView)findViewById(R.id.checkPoint);

        //</editor-fold>

        //<editor-fold desc="Diamond Init">
        ImageView d1 = (ImageView)findViewById(R.id.d1);
        ImageView d2 = (ImageView)findViewById(R.id.d2);
        ImageView d3 = (ImageView)findViewById(R.id.d3);
        ImageView d4 = (ImageView)findViewById(R.id.d4);
        ImageView d5 = (ImageView)findViewById(R.id.d5);
        ImageView d6 = (ImageView)findViewById(R.id.d6);
        ImageView d7 = (ImageView)findViewById(R.id.d7);
        ImageView d8 = (ImageView)findViewById(R.id.d8);
        ImageView d9 = (ImageView)findViewById(R.id.d9);
        ImageView d10 = (ImageView)findViewById(R.id.d10);
        ImageView d11 = (ImageView)findViewById(R.id.d11);
        ImageView d12 = (ImageView)findViewById(R.id.d12);
        ImageView d13 = (ImageView)findViewById(R.id.d13);
        ImageView d14 = (ImageView)findViewById(R.id.d14);
        ImageView d15 = (ImageView)findViewById(R.id.d15);
        ImageView d16 = (ImageView)findViewById(R.id.d16);
        ImageView d17 = (ImageView)findViewById(R.id.d17);
        ImageView d18 = (ImageView)findViewById(R.id.d18);
        ImageView d19 = (ImageView)findViewById(R.id.d19);
        ImageView d20 = (ImageView)findViewById(R.id.d20);
        ImageView d21 = (ImageView)findViewById(R.id.d21);
        ImageView d22 = (ImageView)findViewById(R.id.d22);
        ImageView d23 = (ImageView)findViewById(R.id.d23);
        ImageView d24 = (ImageView)findViewById(R.id.d24);
        ImageView d25 = (ImageView)findViewById(R.id.d25);
        ImageView d26 = (ImageView)findViewById(R.id.d26);
        ImageView d27 = (ImageView)findViewById(R.id.d27);
        ImageView d28 = (ImageView)findViewById(R.id.d28);


        // 28 diamonds; the array and its length are both passed to diamondCollectionFunction each
        // tick.
        ImageView[] diamondList = {d1, d2, d3, d4, d5, d6,
                d7, d8, d9, d10, d11, d12, d13,
                d14, d15, d16, d17,  d18, d19,
                d20,  d21, d22,  d23, d24, d25,
                d26, d27, d28
        };
        //</editor-fold>

        ///prep to unlock next level
        final SharedPreferences settings = getSharedPreferences("progress", MODE_PRIVATE);
        // Separate "progress" file whose "progress" key is only raised from 8 to 9 on a win below.
        final SharedPreferences.Editor editor = settings.edit();

        final ImageView portal = (ImageView)findViewById(R.id.portal);
        // The portal is hidden until a life is lost; the loop then moves it onto the player and
        // swaps its background between the losing and respawning images.
        portal.setAlpha(0f);
        portalSound = MediaPlayer.create(this, R.raw.portal_sound);
        portalSound.setVolume(2.0f,2.0f);
        owSound = MediaPlayer.create(this, R.raw.screeming_sound_for_jackson);
        // Played once each time a life is lost.
        owSound.setVolume(.2f,.2f);
        ImageView life1 = (ImageView)findViewById(R.id.life1);

        // The screen width is passed to the resizer together with every view that should be
        // adjusted.
        int screenDimensions = screenResizer.getScreenWidth();
        // Every positioned view the resizer adjusts, including the controls, popup, overlay and
        // portal; a view added to the layout but left out of this list is not resized. The score
        // view is passed separately.
        ImageView [] tempArrayList = {check,platform1, platform2, platform3, platform4, platform5, platform6, center, platform7, platform8, platform9, platform10, platform11, platform12,
                platform13, platform14, platform15, platform16, platform17, platform18, platform19, platform20,
                platform21, platform22, platform23, platform24, platform25, platform26, platform27, platform28,
                startB, endB, d1, d2, d3, d4, d5, d6,
                d7, d8, d9, d10, d11, d12, d13,
                d14, d15, d16, d17,  d18, d19, d20,
                d21, d22,  d23,
                d24, d25, d26, d27, d28,
                alienHead1, ufo1, alienHead2, ufo2, alienHead3, ufo3, alienHead4,
                ufo4, alienHead5, ufo5, alienHead6, ufo6, alienHead7, ufo7,
                pauseButton, playButton, restartButton, backToLevelsButton, leftControl,
                rightControl, jumpControl, life1, life2, life3, life4,
                portal, jackson, popUpBar, darkenTheScreen
        };

        // Runs once before the loop starts, so the loop works with the adjusted positions.
        screenResizer.resizeTopMargin(screenDimensions,tempArrayList,score);

        //the game loop
        gameLoop = new CountDownTimer(10,10) {
            // True from the moment a life is lost until the respawn animation reports completion.
            boolean lostALife = false;
            // Where the player was when the life was lost; the player is pinned here and the
            // portal is centred on it during the death spin.
            float yPosKeep = 0;
            float xPosKeep = 0;



            // Runs every 10 ms. onFinish restarts the timer, so ticks keep coming until health
            // reaches zero or onDestroy cancels it.
            @Override
            public void onTick(long millisUntilFinished) {
                // onPause only clears isPlaying, so this is what shows the popup after the app
                // returns from the background.
                if(isPlaying == false){
                    popUpBar.setAlpha(1f);
                    backToLevelsButton.setAlpha(1f);
                    playButton.setAlpha(1f);
                    restartButton.setAlpha(1f);
                    darkenTheScreen.setAlpha(1f);
                    score.setAlpha(1f);
                }
                if(isPlaying == true) {
                // Three phases: normal play, the death spin, then respawn. Jackson's alpha selects
                // between the last two: 0.9 is set on a hit and 1 once respawn starts.
                if(lostALife== false) {
                    //what will always need to be called
                    boolean rightControlPressed = levelMechanics.rightControl(rightControl);
                    boolean leftControlPressed = levelMechanics.leftControl(leftControl);
                    boolean jumpControlPressed = levelMechanics.jumpControl(jumpControl);
                    levelMechanics.levelBasics(jackson, platformList, leftControlPressed, rightControlPressed, jumpControlPressed);
                }else if(lostALife == true && jackson.getAlpha() != 1 && playerAnimations.lostALifeAnime(jackson) == false){
                    //spin into the losing portal
                    jackson.setRotation(jackson.getRotation() - 10);
                    // Portal turns 12 degrees per tick against the player's 10, so the two visibly
                    // rotate at different speeds.
                    portal.setRotation(portal.getRotation() - 12);
                    portal.setY(yPosKeep + jackson.getWidth() / 2 - portal.getWidth() / 2);
                    portal.setX(xPosKeep + jackson.getWidth() / 2 - portal.getWidth() / 2);
                    portal.setBackgroundResource(R.drawable.loseing_portal);
                    portal.setAlpha(1f);
                    // The player is held at the saved point so nothing else moves it during the
                    // spin.
                    jackson.setY(yPosKeep);
                    jackson.setX(xPosKeep);
                }else{
                    //respawn at the checkpoint
                    portalSound.start();
                    // The position is read before startAtTheCheckpoint is called each tick, and
                    // the portal is centred on that reading.
                    xPosKeep = jackson.getX();
                    yPosKeep = jackson.getY();
                    jackson.setRotation(0);
                    jackson.setAlpha(1f);
                    levelMechanics.startAtTheCheckpoint(jackson, check);

                    portal.setRotation(portal.getRotation() + 12);
                    portal.setY(yPosKeep + jackson.getWidth()/2 - portal.getWidth()/2);
                    portal.setX(xPosKeep + jackson.getWidth()/2 - portal.getWidth()/2);
                    portal.setBackgroundResource(R.drawable.respawning_portal);
                    // Only when the respawn animation reports completion is the portal hidden and
                    // normal play resumed.
                    if (playerAnimations.respawningJackson(jackson) == true) {
                        portal.setAlpha(0f);
                        lostALife = false;
                    }
                }
                // These checks run on every playing tick, including during the death and respawn
                // phases.
                boolean diamondCollectionFunction = levelMechanics.diamondCollectionFunction(diamondList, jackson, score, diamondList.length, diamondSound);
                // Each UFO has its own thingsToInteractWith instance and its own diamond (d6, d2,
                // d3, d21, d7, d4, d5 in UFO order); a true result counts as a hit below.
                boolean ufo1EffectingTheGame = ufoHazard1.flyingUfo(ufo1,jackson, alienHead1, endB, startB, platformList, d6);
                boolean ufo2EffectingTheGame = ufoHazard2.flyingUfo(ufo2,jackson, alienHead2, endB, startB, platformList, d2);
                boolean ufo3EffectingTheGame = ufoHazard3.flyingUfo(ufo3,jackson, alienHead3, endB, startB, platformList, d3);
                boolean ufo4EffectingTheGame = ufoHazard4.flyingUfo(ufo4,jackson, alienHead4, endB, startB, platformList, d21);
                boolean ufo5EffectingTheGame = ufoHazard5.flyingUfo(ufo5,jackson, alienHead5, endB, startB, platformList, d7);
                boolean ufo6EffectingTheGame = ufoHazard6.flyingUfo(ufo6,jackson, alienHead6, endB, startB, platformList, d4);
                boolean ufo7EffectingTheGame = ufoHazard7.flyingUfo(ufo7,jackson, alienHead7, endB, startB, platformList, d5);
                // Called once per tick, only through ufoHazard1, with the checkpoint view and the
                // player.
                ufoHazard1.checkPoint(check, jackson);

                //hit by a ufo or fell off the level
                if (!lostALife && (ufo1EffectingTheGame == true || ufo2EffectingTheGame == true || ufo3EffectingTheGame == true || ufo4EffectingTheGame== true || ufo5EffectingTheGame== true || ufo6EffectingTheGame == true|| ufo7EffectingTheGame == true || jackson.getY()-platform1.getWidth()*2>platform1.getY())) {
                    owSound.start();
                    lostALife = true;
                    // 0.9 is any value other than 1, so the next tick enters the spin branch.
                    jackson.setAlpha(.9f);
                    xPosKeep = jackson.getX();
                    yPosKeep = jackson.getY();
                    life4.setAlpha(0f);
                    healthAmount = healthAmount -1;

                    // life4 is already cleared above; at 1 only life1 remains, and at 0 the losing
                    // screen opens without hiding it.
                    if (healthAmount == 3) {
                        life4.setAlpha(0f);
                    } else if (healthAmount == 2) {
                        life3.setAlpha(0f);
                    } else if (healthAmount == 1) {
                        life2.setAlpha(0f);
                    }
                }

                // On a win, levelSwap is stored with apply, while progress is raised to 9 only if
                // it is exactly 8 and stored with commit.
                if (diamondCollectionFunction == true) {
                    Intent theNextScreen = new Intent(spaceLevelOne.this, winningFace.class);
                    startActivity(theNextScreen);
                    swap.putInt("levelSwap",9);
                    swap.apply();
                    isPlaying = false;
                    diamondSound.release();
                    // Checking for exactly 8 means replaying this level never lowers a higher
                    // saved progress value.
                    if(settings.getInt("progress",0) == 8) {
                        editor.putInt("progress", 9);
                        editor.commit();
                    }

                    // Finishing here ends this activity after winningFace has been started.
                    spaceLevelOne.this.finish();

                }
                // The last life: levelSwap is committed synchronously before losingScreen starts,
                // and onFinish then declines to restart the timer and finishes this activity.
                if(healthAmount==0){
                    swap.putInt("levelSwap",9);
                    swap.commit();
                    Intent theNextScreen = new Intent(spaceLevelOne.this, losingScreen.class);
                    startActivity(theNextScreen);
                }
            }
            }
            @Override
            public void onFinish() {
                // Restarting only while health remains is what keeps the loop going; at 0 the
                // activity is closed instead.
                if (healthAmount > 0){
                    gameLoop.start();
                }else {
                    spaceLevelOne.this.finish();
                    diamondSound.release();
                }
            }
        }.start();
    }

    @Override
    public void onPause() {
        // Clearing isPlaying pauses gameplay; the next tick shows the popup, and the play button
        // creates a new music player.
        isPlaying = false;
        spaceMusic.release();
        super.onPause();
    }
    @Override
    public void onResume() {
        // Nothing is resumed here: the game stays paused until the play button is pressed.
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops onFinish from restarting the loop on a destroyed activity; the
        // music player is already released in onPause, which runs before onDestroy.
        gameLoop.cancel();
        portalSound.release();
        owSound.release();
        super.onDestroy();
    }
}
