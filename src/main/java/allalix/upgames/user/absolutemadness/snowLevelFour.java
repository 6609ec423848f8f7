/*
 * Runs one platform level as an Android activity. onCreate looks up the level's views, scales
 * their top margins and wires the pause pop-up buttons. It then starts a 10 ms CountDownTimer
 * whose onFinish restarts it while healthAmount is above zero, so each onTick is one game-loop
 * step. A step reads the three on-screen controls and moves the character against the platforms.
 * It then records checkpoints, tests every hazard, runs the lose-a-life and respawn sequence, and
 * checks for a win or zero health. The isPlaying flag is shared by the pause, play, onPause and
 * loop code, and it gates the whole step.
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

/**
 * State kept across ticks lives in the fields below onCreate. They are initialised when the
 * activity object is constructed, before onCreate runs, so the helpers, counters and flags are
 * ready when the loop first ticks.
 */
public class snowLevelFour extends AppCompatActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById below, or every lookup would find nothing
        // to return.
        setContentView(R.layout.activity_snow_level_four);

        final SharedPreferences.Editor changeLevel;

        // Editor for the preference file whose levelSwap key is set to 8 both on a win and on
        // losing the last life. The win path writes it with apply and the loss path with commit.
        changeLevel = getSharedPreferences("platform_jackson_game_up", MODE_PRIVATE).edit();

        // Music starts looping as soon as the level opens. This field is replaced by a new player
        // each time the play button resumes, because pausing releases the previous one.
        winterMusic = MediaPlayer.create(this, R.raw.winter_music);
        winterMusic.setLooping(true);
        winterMusic.start();

        // A single pickup sound is handed to the collection helper on every tick. It is released
        // when the level exits through back, restart, a win, or onFinish at zero health.
        final MediaPlayer diamondSound = MediaPlayer.create(this, R.raw.great_diamond_sound);

        // The controls are drawn half transparent. The pop-up pieces and the score start fully
        // transparent, and pausing shows them by setting their alpha to 1.
        final ImageView leftControl = (ImageView)findViewById(R.id.leftControl);
        leftControl.setAlpha(0.5f);
        final ImageView rightControl = (ImageView)findViewById(R.id.rightControl);
        rightControl.setAlpha(0.5f);
        final ImageView jumpControl = (ImageView)findViewById(R.id.jumpControl);
        jumpControl.setAlpha(0.5f);
        final TextView score = (TextView)findViewById(R.id.score);
        score.setAlpha(0);
        final ImageView darkenTheScreen = (ImageView)findViewById(R.id.darkenTheScreen);
        darkenTheScreen.setAlpha(0f);
        final ImageView popUpBar = (ImageView)findViewById(R.id.popUpBar);
        popUpBar.setAlpha(0f);
        final ImageView playButton = (ImageView)findViewById(R.id.playButton);
        playButton.setAlpha(0f);
        final ImageView restartButton = (ImageView)findViewById(R.id.restartButton);
        restartButton.setAlpha(0f);
        final ImageView backToLevelsButton = (ImageView)findViewById(R.id.backToLevelsButton);
        backToLevelsButton.setAlpha(0f);
        /*
        touch listeners that push each button down by a tenth of its width while it is pressed
        and move it back up when it is released.
         */
        final ImageView pauseButton = (ImageView)findViewById(R.id.puaseButton);
        // A press moves the button down by a tenth of its width in integer pixels, and a release
        // moves it up by the same amount; a width of 95 shifts it 9 px and back. A release also
        // stops play and releases the music, then shows the pop-up and the score.
        pauseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event){
                if(event.getAction()==MotionEvent.ACTION_DOWN)
                    pauseButton.setY(pauseButton.getY() + (pauseButton.getWidth()/10));
                else{
                    if(event.getAction()==MotionEvent.ACTION_UP) {
                        pauseButton.setY(pauseButton.getY() - (pauseButton.getWidth() / 10));
                        // Clearing isPlaying alone would make the next tick show the pop-up;
                        // setting the alphas here shows it at once.
                        isPlaying = false;
                        winterMusic.release();
                        //make pop up bar appear
                        popUpBar.setAlpha(1f);
                        backToLevelsButton.setAlpha(1f);
                        playButton.setAlpha(1f);
                        restartButton.setAlpha(1f);
                        //make the whole screen darker
                        darkenTheScreen.setAlpha(1f);
                        score.setAlpha(1);
                    }
                }
                // Returning true consumes the ACTION_DOWN, which keeps the matching ACTION_UP
                // coming to this listener.
                return true;
            }
        });

        playButton.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event){
                if(event.getAction()==MotionEvent.ACTION_DOWN)
                    playButton.setY(playButton.getY() + (playButton.getWidth()/10));
                else {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        playButton.setY(playButton.getY() - (playButton.getWidth() / 10));
                        // The pop-up buttons still receive touches while invisible, so the play
                        // button's alpha of 1 is the test that the pop-up is showing. Without this
                        // test, a tap on the hidden button during play would run the resume code.
                        if (playButton.getAlpha() == 1) {
                            // A new player is needed here because both the pause button and
                            // onPause release the old one.
                            winterMusic = MediaPlayer.create(snowLevelFour.this, R.raw.winter_music);
                            winterMusic.setLooping(true);
                            winterMusic.start();
                            isPlaying = true;
                            //make pop up bar disappear
                            popUpBar.setAlpha(0f);
                            backToLevelsButton.setAlpha(0f);
                            playButton.setAlpha(0f);
                            restartButton.setAlpha(0f);
                            //return screen to nomal
                            darkenTheScreen.setAlpha(0f);
                            score.setAlpha(0);
                        }
                    }
                }
                return true;
            }
        });

        backToLevelsButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event){
                if(event.getAction()==MotionEvent.ACTION_DOWN)
                    backToLevelsButton.setY(backToLevelsButton.getY() + (backToLevelsButton.getWidth()/10));
                else {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // This uses the same pop-up gate as the play button. finish() only
                        // schedules the end of the activity, so the rest of this handler still
                        // runs: it starts the level selector and releases the diamond player.
                        if (playButton.getAlpha() == 1) {
                            finish();
                            Intent levelSelectorScreen = new Intent(snowLevelFour.this, levelSelector.class);
                            startActivity(levelSelectorScreen);
                            diamondSound.release();
                        }
                        // The button moves back up on every release, even when the gate failed, so
                        // the press offset is always undone.
                        backToLevelsButton.setY(backToLevelsButton.getY() - (backToLevelsButton.getWidth() / 10));
                    }
                }
                return true;
            }
        });

        restartButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event){
                if(event.getAction()==MotionEvent.ACTION_DOWN)
                    restartButton.setY(restartButton.getY() + (restartButton.getWidth()/10));
                else{
                    if(event.getAction()==MotionEvent.ACTION_UP) {
                        restartButton.setY(restartButton.getY() - (restartButton.getWidth() / 10));
                        if (playButton.getAlpha() == 1) {
                            finish();
                            // A restart finishes this instance and launches a fresh one of the
                            // same class. All fields, the timer, healthAmount (back to 4) and both
                            // checkpoint flags therefore start over.
                            Intent intent1 = new Intent(snowLevelFour.this, snowLevelFour.class);
                            startActivity(intent1);
                            diamondSound.release();
                        }
                    }
                }
                return true;
            }
        });

        //platforms
        final ImageView plat1 = (ImageView)findViewById(R.id.plat1);
        final ImageView plat2 = (ImageView)findViewById(R.id.plat2);
        final ImageView plat3 = (ImageView)findViewById(R.id.plat3);
        final ImageView plat4 = (ImageView)findViewById(R.id.plat4);
        final ImageView plat5 = (ImageView)findViewById(R.id.plat5);
        final ImageView plat6 = (ImageView)findViewById(R.id.plat6);
        final ImageView plat7 = (ImageView)findViewById(R.id.plat7);
        final ImageView plat8 = (ImageView)findViewById(R.id.plat8);
        final ImageView plat9 = (ImageView)findViewById(R.id.plat9);
        final ImageView plat10 = (ImageView)findViewById(R.id.plat10);
        final ImageView plat11 = (ImageView)findViewById(R.id.plat11);
        final ImageView plat12 = (ImageView)findViewById(R.id.plat12);
        final ImageView plat13 = (ImageView)findViewById(R.id.plat13);
        final ImageView plat14 = (ImageView)findViewById(R.id.plat14);
        final ImageView plat15 = (ImageView)findViewById(R.id.plat15);
        final ImageView plat16 = (ImageView)findViewById(R.id.plat16);
        final ImageView plat17 = (ImageView)findViewById(R.id.plat17);
        final ImageView plat18 = (ImageView)findViewById(R.id.plat18);
        final ImageView plat19 = (ImageView)findViewById(R.id.plat19);
        final ImageView plat20 = (ImageView)findViewById(R.id.plat20);
        final ImageView plat21 = (ImageView)findViewById(R.id.plat21);
        final ImageView plat22 = (ImageView)findViewById(R.id.plat22);
        final ImageView plat23 = (ImageView)findViewById(R.id.plat23);
        final ImageView plat24 = (ImageView)findViewById(R.id.plat24);
        final ImageView plat25 = (ImageView)findViewById(R.id.plat25);

        // All 25 platforms are passed together to the movement helper on each tick. plat7, plat8,
        // plat9, plat17 to plat20 and plat22 are also passed one by one to the three-spiked block
        // checks.
        final ImageView[] platformList = new ImageView[]{plat1, plat2, plat3, plat4, plat5, plat6, plat7, plat8, plat9, plat10, plat11, plat12, plat13, plat14, plat15, plat16, plat17, plat18, plat19, plat20, plat21, plat22, plat23, plat24, plat25};

        final ImageView d1 = (ImageView)findViewById(R.id.d1);
        final ImageView d2 = (ImageView)findViewById(R.id.d2);
        final ImageView d3 = (ImageView)findViewById(R.id.d3);
        final ImageView d4 = (ImageView)findViewById(R.id.d4);
        final ImageView d5 = (ImageView)findViewById(R.id.d5);
        final ImageView d6 = (ImageView)findViewById(R.id.d6);
        final ImageView d7 = (ImageView)findViewById(R.id.d7);
        final ImageView d8 = (ImageView)findViewById(R.id.d8);
        final ImageView d9 = (ImageView)findViewById(R.id.d9);
        final ImageView d10 = (ImageView)findViewById(R.id.d10);
        final ImageView d11 = (ImageView)findViewById(R.id.d11);
        final ImageView d12 = (ImageView)findViewById(R.id.d12);
        final ImageView d13 = (ImageView)findViewById(R.id.d13);
        final ImageView d14 = (ImageView)findViewById(R.id.d14);
        final ImageView d15 = (ImageView)findViewById(R.id.d15);
        final ImageView d16 = (ImageView)findViewById(R.id.d16);
        final ImageView d17 = (ImageView)findViewById(R.id.d17);
        final ImageView d18 = (ImageView)findViewById(R.id.d18);
        final ImageView d19 = (ImageView)findViewById(R.id.d19);
        final ImageView d20 = (ImageView)findViewById(R.id.d20);
        final ImageView d21 = (ImageView)findViewById(R.id.d21);
        final ImageView d22 = (ImageView)findViewById(R.id.d22);
        final ImageView d23 = (ImageView)findViewById(R.id.d23);
        final ImageView d24 = (ImageView)findViewById(R.id.d24);
        final ImageView d25 = (ImageView)findViewById(R.id.d25);

        // The collection helper receives this array together with its length, 25.
        final ImageView[] diamondList  = new ImageView[]{d1, d2, d3, d4, d5, d6, d7, d8, d9, d10, d11, d12, d13, d14, d15, d16, d17, d18, d19, d20, d21, d22, d23, d24, d25};

        final ImageView geyser1 = (ImageView)findViewById(R.id.geyser1);
        final ImageView geyser2 = (ImageView)findViewById(R.id.geyser2);
        final ImageView geyser3 = (ImageView)findViewById(R.id.geyser3);
        final ImageView geyser4 = (ImageView)findViewById(R.id.geyser4);
        final ImageView geyser5 = (ImageView)findViewById(R.id.geyser5);
        final ImageView geyser6 = (ImageView)findViewById(R.id.geyser6);
        final ImageView geyser7 = (ImageView)findViewById(R.id.geyser7);
        final ImageView geyser8 = (ImageView)findViewById(R.id.geyser8);

        // spike1 to spike7 are checked as three-spiked blocks and spike8 to spike16 go through
        // stillPain. For the first seven, the variable numbers differ from the numbers in the view
        // ids.
        final ImageView spike1 = (ImageView)findViewById(R.id.spikeU31);
        final ImageView spike2 = (ImageView)findViewById(R.id.spikeU32);
        final ImageView spike3 = (ImageView)findViewById(R.id.spikeU33);
        final ImageView spike4 = (ImageView)findViewById(R.id.spikeU34);
        final ImageView spike5 = (ImageView)findViewById(R.id.spikeU35);
        final ImageView spike6 = (ImageView)findViewById(R.id.spikeU36);
        final ImageView spike7 = (ImageView)findViewById(R.id.spikeU37);
        final ImageView spike8 = (ImageView)findViewById(R.id.spikeU8);
        final ImageView spike9 = (ImageView)findViewById(R.id.spikeU9);
        final ImageView spike10 = (ImageView)findViewById(R.id.spikeU10);
        final ImageView spike11 = (ImageView)findViewById(R.id.spikeU11);
        final ImageView spike12 = (ImageView)findViewById(R.id.spikeU12);
        final ImageView spike13 = (ImageView)findViewById(R.id.spikeU13);
        final ImageView spike14 = (ImageView)findViewById(R.id.spikeU14);
        final ImageView spike15 = (ImageView)findViewById(R.id.spikeU15);
        final ImageView spike16 = (ImageView)findViewById(R.id.spikeU16);

        final ImageView jackson = (ImageView)findViewById(R.id.jackson);

        // The loop hides life2 to life4 one at a time as health drops, and it never hides life1.
        final ImageView life2 = (ImageView)findViewById(R.id.life2);
        final ImageView life3 = (ImageView)findViewById(R.id.life3);
        final ImageView life4 = (ImageView)findViewById(R.id.life4);

        final ImageView check1 = (ImageView)findViewById(R.id.checkPoint1);
        final ImageView check2 = (ImageView)findViewById(R.id.checkPoint2);

        // progress holds the highest unlocked level number; a win here raises it from 7 to 8.
        final SharedPreferences onLockLevel = getSharedPreferences("progress", MODE_PRIVATE);
        final SharedPreferences.Editor unlock = onLockLevel.edit();

        final ImageView portal = (ImageView)findViewById(R.id.portal);
        // The portal stays invisible until a life is lost and is hidden again once respawning
        // ends.
        portal.setAlpha(0f);
        portalSound = MediaPlayer.create(this, R.raw.portal_sound);
        portalSound.setVolume(2,2);
        owSound = MediaPlayer.create(this, R.raw.screeming_sound_for_jackson);
        owSound.setVolume(0.2f, 0.2f);

        final ImageView life1 = (ImageView)findViewById(R.id.life1);

        int screenWidth = screenResizer.getScreenWidth();

        // Every view placed relative to the screen goes into one array, so the resizer can adjust
        // all their top margins from the screen width; score is passed on its own.
        ImageView[] allTheStuffToResizeTheMarginOf = new ImageView[]{check1, check2, geyser1, geyser2, geyser3, geyser4, geyser5, geyser6, geyser7, geyser8, spike1, spike2, spike3, spike4, spike5, spike6, spike7, spike8, spike9, spike10, spike11, spike12, spike13, spike14, spike15, spike16, plat1, plat2, plat3, plat4, plat5, plat6, plat7, plat8, plat9, plat10, plat11, plat12, plat13, plat14, plat15, plat16, plat17, plat18, plat19, plat20, plat21, plat22, plat23, plat24, plat25, d1, d2, d3, d4, d5, d6, d7, d8, d9, d10, d11, d12, d13, d14, d15, d16, d17, d18, d19, d20, d21, d22, d23, d24, d25, pauseButton, playButton, restartButton, backToLevelsButton, leftControl, rightControl, jumpControl, life1, life2, life3, life4, portal, jackson, popUpBar, darkenTheScreen};
        screenResizer.resizeTopMargin(screenWidth, allTheStuffToResizeTheMarginOf, score);

        // With a 10 ms length and a 10 ms interval, each run of the timer calls onTick and then
        // onFinish, and onFinish starts it again while health remains. This repeating cycle is the
        // game loop. It stops once healthAmount reaches 0 or onDestroy cancels it.
        gameLoop=new CountDownTimer(10, 10) {
            // These fields belong to the timer object, so they keep their values across its
            // restarts. lostALife marks a lose-and-respawn sequence in progress, and the two
            // positions record where the character was when that sequence began.
            boolean lostALife = false;
            float yPosKeep = 0;
            float xPosKeep = 0;

            public void onTick(long millisUntilFinished) {
                //if pause button is pressed show a pop up box with the options to restart, continue and exit

                if (isPlaying == false) {
                    popUpBar.setAlpha(1f);
                    backToLevelsButton.setAlpha(1f);
                    playButton.setAlpha(1f);
                    restartButton.setAlpha(1f);
                    //make the whole screen darker
                    darkenTheScreen.setAlpha(1f);
                    score.setAlpha(1);
                }

                if (isPlaying == true) {

                    // Input, movement and checkpoint checks are skipped during the lose sequence,
                    // so the character cannot be steered while the animation holds it in place.
                    if(lostALife == false){
                        rightPressed = basicFunctions.rightControl(rightControl);
                        leftPressed = basicFunctions.leftControl(leftControl);
                        jumpPressed = basicFunctions.jumpControl(jumpControl);

                        basicFunctions.levelBasics(jackson,  platformList, leftPressed, rightPressed, jumpPressed);

                        // The checkpoint flags only ever change from false to true. Because save2
                        // is tested first when respawning, reaching checkpoint 1 after checkpoint
                        // 2 does not move the respawn point back.
                        boolean check1Reached = interactionOne.checkPoint(check1, jackson);
                        boolean check2Reached = interactionTwo.checkPoint(check2, jackson);

                        if(check1Reached == true){
                            save1 = true;
                        }
                        if(check2Reached == true){
                            save2 = true;
                        }
                    }else{
                        // While the character's alpha is not 1 (a hit sets it to 0.9) and the lose
                        // animation helper returns false, the character spins 10 degrees per tick,
                        // pinned at the saved spot, with the losing portal centred on it. Example:
                        // saved x of 500, character width 100 and portal width 200 give a portal x
                        // of 500 + 50 - 100 = 450. Both widths are halved with integer division.
                        if((lostALife == true) && (jackson.getAlpha() != 1) && (animator.lostALifeAnime(jackson) == false)){
                            jackson.setRotation(jackson.getRotation()-10);
                            portal.setRotation(portal.getRotation()-12);
                            portal.setY(yPosKeep + (jackson.getWidth()/2) - (portal.getWidth()/2));
                            portal.setX(xPosKeep + (jackson.getWidth()/2) - (portal.getWidth()/2));
                            portal.setBackgroundResource(R.drawable.loseing_portal);
                            portal.setAlpha(1f);
                            jackson.setY(yPosKeep);
                            jackson.setX(xPosKeep);
                        }else{
                            portalSound.start();
                            xPosKeep = jackson.getX();
                            yPosKeep = jackson.getY();
                            jackson.setRotation(0);
                            jackson.setAlpha(1f);
                            if(save2 == true){
                                basicFunctions.startAtTheCheckpoint(jackson, check2);
                            }else if(save1 == true){
                                basicFunctions.startAtTheCheckpoint(jackson, check1);
                            }
                            portal.setRotation(portal.getRotation() + 12);
                            portal.setY(yPosKeep + (jackson.getWidth()/2) - (portal.getWidth()/2));
                            portal.setX(xPosKeep + (jackson.getWidth()/2) - (portal.getWidth()/2));
                            portal.setBackgroundResource(R.drawable.respawning_portal);
                            // The sequence ends when the respawn helper returns true, which
                            // re-enables input on the next tick and hides the portal.
                            if(animator.respawningJackson(jackson) == true){
                                lostALife = false;
                                portal.setAlpha(0f);
                            }
                        }
                    }

                    // True means the win condition reported by the helper was reached this tick.
                    boolean diamondCollectionFunction = basicFunctions.diamondCollectionFunction(diamondList, jackson, score, diamondList.length, diamondSound);
                    // This is integer division of the spike height: 230 px gives a step of 10, 50
                    // px gives 2, and any height under 23 gives 0. The same step, taken from
                    // spike1, is used for all seven blocks.
                    float spikeStep = spike1.getHeight()/23;
                    // Geyser N and three-spiked block N share the thingsToInteractWith instance
                    // numbered N, while all nine stillPain checks share interactionOne. Every
                    // hazard is tested on every playing tick, even during the lose sequence, but
                    // the guard further down ignores the results then.
                    boolean hitGeyser1 = interactionOne.geyser(jackson, geyser1);
                    // Every block call receives plat8 as its second platform, along with a first
                    // platform that differs per block.
                    boolean hitThreeSpike1 = interactionOne.threeSpikedBlock(spike1, jackson, plat7, plat8,  spikeStep);
                    boolean hitThreeSpike2 = interactionTwo.threeSpikedBlock(spike2, jackson, plat9, plat8,  spikeStep);
                    boolean hitThreeSpike3 = interactionThree.threeSpikedBlock(spike3, jackson, plat19, plat8,  spikeStep);
                    boolean hitThreeSpike4 = interactionFour.threeSpikedBlock(spike4, jackson, plat22, plat8,  spikeStep);
                    boolean hitThreeSpike5 = interactionFive.threeSpikedBlock(spike5, jackson, plat17, plat8,  spikeStep);
                    boolean hitThreeSpike6 = interactionSix.threeSpikedBlock(spike6, jackson, plat20, plat8,  spikeStep);
                    boolean hitThreeSpike7 = interactionSeven.threeSpikedBlock(spike7, jackson, plat18, plat8,  spikeStep);


                    boolean hitGeyser2 = interactionTwo.geyser(jackson, geyser2);
                    boolean hitGeyser3 = interactionThree.geyser(jackson, geyser3);
                    boolean hitGeyser4 = interactionFour.geyser(jackson, geyser4);
                    boolean hitGeyser5 = interactionFive.geyser(jackson, geyser5);
                    boolean hitGeyser6 = interactionSix.geyser(jackson, geyser6);
                    boolean hitGeyser7 = interactionSeven.geyser(jackson, geyser7);
                    boolean hitGeyser8 = interactionEight.geyser(jackson, geyser8);


                    boolean hitRightSpike1 = interactionOne.stillPain(spike8, jackson, false);
                    boolean hitRightSpike2 = interactionOne.stillPain(spike9, jackson, false);
                    boolean hitRightSpike3 = interactionOne.stillPain(spike10, jackson, false);
                    boolean hitRightSpike4 = interactionOne.stillPain(spike11, jackson, false);
                    boolean hitRightSpike5 = interactionOne.stillPain(spike12, jackson, false);
                    boolean hitRightSpike6 = interactionOne.stillPain(spike13, jackson, false);
                    boolean hitRightSpike7 = interactionOne.stillPain(spike14, jackson, false);
                    boolean hitRightSpike8 = interactionOne.stillPain(spike15, jackson, false);
                    boolean hitRightSpike9 = interactionOne.stillPain(spike16, jackson, false);


                    // Any single hazard hit counts as one life lost on this tick, and none while a
                    // life is being lost.
                    if(!lostALife && ((hitGeyser1 == true) || (hitThreeSpike1 == true) || (hitThreeSpike2 == true) || (hitThreeSpike3 == true) || (hitThreeSpike4 == true) || (hitThreeSpike5 == true) || (hitThreeSpike6 == true) || (hitThreeSpike7 == true) || (hitGeyser2 == true) || (hitGeyser3 == true) || (hitGeyser4 == true) || (hitGeyser5 == true) || (hitGeyser6 == true) || (hitGeyser7 == true) || (hitGeyser8 == true) || (hitRightSpike1 == true) || (hitRightSpike2 == true) || (hitRightSpike3 == true) || (hitRightSpike4 == true) || (hitRightSpike5 == true) || (hitRightSpike6 == true) || (hitRightSpike7 == true) || (hitRightSpike8 == true) || (hitRightSpike9 == true))){
                        // This starts the lose sequence: alpha 0.9 is the marker that the
                        // animation branch checks, and the current position is saved for it. The
                        // life images change like this: 4 to 3 hides life4, 3 to 2 hides life3, 2
                        // to 1 hides life2, and 1 to 0 hides nothing new, leaving the zero-health
                        // check below to end the level.
                        owSound.start();
                        lostALife = true;
                        jackson.setAlpha(0.9f);
                        xPosKeep = jackson.getX();
                        yPosKeep = jackson.getY();
                        life4.setAlpha(0f);
                        healthAmount = healthAmount - 1;
                        if(healthAmount == 3){
                            life4.setAlpha(0f);
                        }else if(healthAmount == 2){
                            life3.setAlpha(0f);
                        }else if(healthAmount == 1){
                            life2.setAlpha(0f);
                        }
                    }


                    // On a win, the winning screen starts and levelSwap becomes 8. progress moves
                    // to 8 only when it is exactly 7, so a higher stored value is kept and a lower
                    // one is not jumped forward.
                    if(diamondCollectionFunction ==  true) {
                        Intent winningScreen = new Intent(snowLevelFour.this, winningFace.class);
                        startActivity(winningScreen);
                        changeLevel.putInt("levelSwap", 8);
                        changeLevel.apply();
                        // Clearing isPlaying stops further steps from acting while finish takes
                        // effect, because onFinish still restarts the timer while health remains.
                        isPlaying = false;
                        diamondSound.release();
                        //unlock new level
                        if (onLockLevel.getInt("progress", 0) == 7) {
                            unlock.putInt("progress", 8);
                            unlock.commit();
                        }
                        finish();
                    }

                    // At zero health the losing screen opens. This activity then ends in onFinish,
                    // which no longer restarts the timer because healthAmount is not above 0.
                    if (healthAmount == 0) {
                        changeLevel.putInt("levelSwap", 8);
                        changeLevel.commit();
                        Intent openLosingScreen = new Intent(snowLevelFour.this, losingScreen.class);
                        startActivity(openLosingScreen);
                    }
                }
            }

            // Restarting from here keeps the loop going. start() only schedules callbacks on this
            // thread, so the assignment to gameLoop completes before onFinish can first run.
            public void onFinish() {
                if (healthAmount > 0) {
                    gameLoop.start();
                } else {
                    finish();
                    diamondSound.release();
                }
            }
        }.start();
    }

    resizingTheGame screenResizer = new resizingTheGame();

    /**
     * Lives left. It starts at 4 to match the four life images and drops by one per hit.
     */
    int healthAmount = 4;

    /**
     * The three level sounds are held as fields so that onPause and onDestroy can release them;
     * the diamond sound is a local of onCreate instead.
     */
    MediaPlayer winterMusic;
    MediaPlayer portalSound;
    MediaPlayer owSound;

    /**
     * Checkpoint flags set by the loop and read when respawning; save2 takes priority over save1.
     */
    boolean save1 = false;
    boolean save2 = false;

    // control variables
    boolean jumpPressed;
    boolean leftPressed;
    boolean rightPressed;

    basicFunctionsForTheLevels basicFunctions = new basicFunctionsForTheLevels();

    /**
     * There are eight separate instances: geysers 1 to 8 each use their own, blocks 1 to 7 use the
     * first seven, and checkpoints 1 and 2 use the first two.
     */
    thingsToInteractWith interactionOne = new thingsToInteractWith();
    thingsToInteractWith interactionTwo = new thingsToInteractWith();
    thingsToInteractWith interactionThree = new thingsToInteractWith();
    thingsToInteractWith interactionFour = new thingsToInteractWith();
    thingsToInteractWith interactionFive = new thingsToInteractWith();
    thingsToInteractWith interactionSix = new thingsToInteractWith();
    thingsToInteractWith interactionSeven = new thingsToInteractWith();
    thingsToInteractWith interactionEight = new thingsToInteractWith();

    CountDownTimer gameLoop;

    /**
     * The pause button, onPause and a win set this to false, and only the play button sets it back
     * to true.
     */
    boolean isPlaying = true; //this boolian will be used to check if the player is playing the game

    animations animator = new animations();

    /**
     * Leaving the screen pauses the level: the next tick shows the pop-up. The music player is
     * released, so pressing play must create a new one.
     */
    public void onPause(){
        isPlaying = false;
        winterMusic.release();
        super.onPause();
    }

    /**
     * Nothing resumes here; the level stays paused until the play button is pressed.
     */
    public void onResume(){
        super.onResume();
    }

    /**
     * Cancelling the timer stops onTick from running, and onFinish from restarting the loop, once
     * the activity is gone. The portal and hit sounds are released only here.
     */
    protected void onDestroy(){
        gameLoop.cancel();
        portalSound.release();
        owSound.release();
        super.onDestroy();
    }
}
