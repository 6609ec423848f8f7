/*
 * Runs one level of a side-scrolling platform game inside an Android activity. It looks up the
 * level's views, wires up a pause menu and then drives play from a CountDownTimer that restarts
 * itself every 10 ms while health remains. Each cycle reads the three on-screen controls, moves
 * Jackson against the platforms, records any checkpoint reached, moves nine floating platforms,
 * and tests aliens, spikes and falling for a lost life before it checks diamond collection. The
 * isPlaying flag is shared by the touch handlers, the timer and onPause, and the play button's
 * alpha doubles as the marker that the pause menu is open. Winning or running out of health writes
 * to SharedPreferences and starts another activity.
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
 * The fields are declared after the methods, but Java sets them up when the activity object is
 * built, so they are ready before onCreate runs.
 */
public class spaceLevelThree extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call, or every lookup below would
        // return null.
        setContentView(R.layout.activity_space_level_three);
        final SharedPreferences save;
        ImageView pauseButton = (ImageView)findViewById(R.id.puaseButton);

        // This editor writes the "levelSwap" value when the level is won or lost. It uses a
        // different preferences file from the "progress" file opened further down.
        final SharedPreferences.Editor changeLevel = getSharedPreferences("platform_jackson_game_up", MODE_PRIVATE).edit();
        // The music player is released by the pause button and by onPause, and only the play
        // button creates a new one.
        spaceMusic = MediaPlayer.create(spaceLevelThree.this,R.raw.space_music);
        spaceMusic.setLooping(true);
        spaceMusic.setVolume(0.6f,0.6f);
        spaceMusic.start();

        // Passed to the diamond collection check each cycle, and released whenever the activity
        // leaves for another screen.
        final MediaPlayer diamondSound = MediaPlayer.create(spaceLevelThree.this,R.raw.great_diamond_sound);

        // The pause-menu views are hidden only by alpha, so they stay laid out and still receive
        // touches while invisible. That is why the menu handlers below check the play button's
        // alpha before acting.
        final ImageView darkenTheScreen = (ImageView)findViewById(R.id.darkenTheScreen);
        darkenTheScreen.setAlpha(0f);

        final ImageView popUpBar = (ImageView) findViewById(R.id.popUpBar);
        popUpBar.setAlpha(0f);

        final ImageView playButton = (ImageView)findViewById(R.id.playButton);
        playButton.setAlpha(0f);

        final ImageView restartButton = (ImageView)findViewById(R.id.restartButton);
        restartButton.setAlpha(0f);

        final ImageView backToLevelsButton = (ImageView)findViewById(R.id.backToLevelsButton);
        backToLevelsButton.setAlpha(0f);

        final TextView theScore = (TextView)findViewById(R.id.score);
        theScore.setAlpha(0f);

        ImageView spikeOne = (ImageView)findViewById(R.id.spike3S1);
        ImageView spikeTwo = (ImageView)findViewById(R.id.spike3S2);
        ImageView spikeThree = (ImageView)findViewById(R.id.spike3S3);
        ImageView spikeFour = (ImageView)findViewById(R.id.spike3S6);
        ImageView spikeFive = (ImageView)findViewById(R.id.spike3S7);
        ImageView spikeSix = (ImageView)findViewById(R.id.spike3S8);
        ImageView spikeSeven = (ImageView)findViewById(R.id.spike3S9);
        ImageView spikeEight = (ImageView)findViewById(R.id.spike3S12);
        ImageView spikeNine = (ImageView)findViewById(R.id.spike3S14);
        ImageView spikeTen = (ImageView)findViewById(R.id.spike3S16);
        ImageView spikeEleven = (ImageView)findViewById(R.id.spike3S19);
        ImageView spikeTwelve = (ImageView)findViewById(R.id.spike3S20);


        // Collected so that the game loop can test every spike against Jackson in one loop.
        ImageView[] spikeList = {spikeOne, spikeTwo, spikeThree,
                                 spikeFour, spikeFive, spikeSix,
                                 spikeSeven, spikeEight, spikeNine,
                                 spikeTen, spikeEleven, spikeTwelve};

        pauseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                int action = motionEvent.getAction();

                if (action == MotionEvent.ACTION_DOWN)
                {
                    // Shows a pressed look by shifting the button down a tenth of its width in
                    // whole pixels (a 95 px wide button moves 9 px). ACTION_UP moves it back by
                    // the same amount.
                    pauseButton.setY(pauseButton.getY() + (pauseButton.getWidth())/10);
                }
                else if (action == MotionEvent.ACTION_UP)
                {
                    pauseButton.setY(pauseButton.getY() - (pauseButton.getWidth())/10);
                    // Pausing freezes play because onTick skips all movement while isPlaying is
                    // false. The music player is released here, not paused, so it has to be
                    // created again later.
                    isPlaying = false;
                    spaceMusic.release();
                    popUpBar.setAlpha(1f);
                    backToLevelsButton.setAlpha(1f);
                    playButton.setAlpha(1f);
                    restartButton.setAlpha(1f);
                    darkenTheScreen.setAlpha(1f);
                    theScore.setAlpha(1f);

                }
                return true;
            }
        });

        playButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                int action = motionEvent.getAction();

                if (action == MotionEvent.ACTION_DOWN)
                {
                    playButton.setY(playButton.getY() + (playButton.getWidth())/10);
                }
                else if (action == MotionEvent.ACTION_UP)
                {
                    playButton.setY(playButton.getY() - (playButton.getWidth())/10);
                    // The button only acts when the menu is fully shown (alpha exactly 1). A touch
                    // on the invisible button during play only runs the press shift.
                    if(playButton.getAlpha() == 1)
                    {
                        // A fresh MediaPlayer is needed because the pause path released the
                        // previous one.
                        spaceMusic = MediaPlayer.create(spaceLevelThree.this,R.raw.space_music);
                        spaceMusic.setLooping(true);
                        spaceMusic.setVolume(0.6f,0.6f);
                        spaceMusic.start();
                        isPlaying = true;
                        popUpBar.setAlpha(0f);
                        backToLevelsButton.setAlpha(0f);
                        playButton.setAlpha(0f);
                        restartButton.setAlpha(0f);
                        darkenTheScreen.setAlpha(0f);
                        theScore.setAlpha(0f);
                    }

                }
                return true;
            }
        });

        backToLevelsButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                int action = motionEvent.getAction();

                if (action == MotionEvent.ACTION_DOWN)
                {
                    backToLevelsButton.setY(backToLevelsButton.getY() + (backToLevelsButton.getWidth())/10);
                }
                else if (action == MotionEvent.ACTION_UP)
                {
                    // As with restart, leaving only happens while the menu is open, which is shown
                    // by the play button's alpha.
                    if(playButton.getAlpha() == 1) {
                        finish();
                        Intent intent = new Intent(spaceLevelThree.this, levelSelector.class);
                        startActivity(intent);
                        diamondSound.release();

                    }
                    backToLevelsButton.setY(backToLevelsButton.getY() - (backToLevelsButton.getWidth())/10);

                }
                return true;
            }
        });

        restartButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                int action = motionEvent.getAction();

                if (action == MotionEvent.ACTION_DOWN)
                {
                    restartButton.setY(restartButton.getY() + (restartButton.getWidth())/10);
                }
                else if (action == MotionEvent.ACTION_UP)
                {
                    restartButton.setY(restartButton.getY() - (restartButton.getWidth())/10);
                    if(playButton.getAlpha() == 1) {
                        finish();
                        // Restarting launches a new instance of this same activity, so health,
                        // checkpoint flags and diamonds all start again from their initial values.
                        Intent intent = new Intent(spaceLevelThree.this, spaceLevelThree.class);
                        startActivity(intent);
                        diamondSound.release();
                    }

                }
                return true;
            }
        });

        ImageView leftControl = (ImageView)findViewById(R.id.leftControl);
        // The touch controls are drawn half transparent. They are polled each cycle instead of
        // having listeners attached here.
        leftControl.setAlpha(0.5f);
        ImageView rightControl = (ImageView)findViewById(R.id.rightControl);
        rightControl.setAlpha(0.5f);
        ImageView jumpControl = (ImageView)findViewById(R.id.jumpControl);
        jumpControl.setAlpha(0.5f);

        ImageView jackson = (ImageView)findViewById(R.id.jackson);

        ImageView platformOne = (ImageView)findViewById(R.id.plat3S1);
        ImageView platformTwo = (ImageView)findViewById(R.id.plat3S2);
        ImageView platformThree = (ImageView)findViewById(R.id.plat3S3);
        ImageView platformFour = (ImageView)findViewById(R.id.plat3S4);
        ImageView platformFive = (ImageView)findViewById(R.id.plat3S5);
        ImageView platformSix = (ImageView)findViewById(R.id.plat3S6);
        ImageView platformSeven = (ImageView)findViewById(R.id.plat3S7);
        ImageView platformEight = (ImageView)findViewById(R.id.plat3S8);
        ImageView platformNine = (ImageView)findViewById(R.id.plat3S9);
        ImageView platformTen = (ImageView)findViewById(R.id.plat3S10);
        ImageView platformEleven = (ImageView)findViewById(R.id.plat3S11);
        ImageView platformTwelve = (ImageView)findViewById(R.id.plat3S12);
        ImageView platformThirteen = (ImageView)findViewById(R.id.plat3S13);
        ImageView platformFourteen = (ImageView)findViewById(R.id.plat3S14);
        ImageView platformFifteen = (ImageView)findViewById(R.id.plat3S15);
        ImageView platformSixteen = (ImageView)findViewById(R.id.plat3S16);
        ImageView platformSeventeen = (ImageView)findViewById(R.id.plat3S17);

        // The center view is not in platformList. It serves as the reference height for the fall
        // test and as one bound for the first floating-platform group.
        ImageView center = (ImageView)findViewById(R.id.center2S0);

        ImageView alienOne = (ImageView)findViewById(R.id.alien3S1);
        ImageView alienTwo = (ImageView)findViewById(R.id.alien3S2);
        ImageView alienThree = (ImageView)findViewById(R.id.alien3S3);
        ImageView alienFour = (ImageView)findViewById(R.id.alien3S4);
        ImageView alienFive = (ImageView)findViewById(R.id.alien3S5);
        ImageView alienSix = (ImageView)findViewById(R.id.alien3S6);
        ImageView alienSeven = (ImageView)findViewById(R.id.alien3S7);
        ImageView alienEight = (ImageView)findViewById(R.id.alien3S8);
        ImageView alienNine = (ImageView)findViewById(R.id.alien3S9);

        alienOne.setBackgroundResource(R.drawable.alien_flatin_spike_1);
        alienTwo.setBackgroundResource(R.drawable.alien_flatin_spike_1);
        alienThree.setBackgroundResource(R.drawable.alien_flatin_spike_1);
        alienFour.setBackgroundResource(R.drawable.alien_flatin_spike_1);
        alienFive.setBackgroundResource(R.drawable.alien_flatin_spike_1);
        alienSix.setBackgroundResource(R.drawable.alien_flatin_spike_1);
        alienSeven.setBackgroundResource(R.drawable.alien_flatin_spike_1);
        alienEight.setBackgroundResource(R.drawable.alien_flatin_spike_1);
        alienNine.setBackgroundResource(R.drawable.alien_flatin_spike_1);


        // Only these seventeen views are handed to levelBasics as the surfaces Jackson moves
        // against.
        final ImageView[] platformList = {platformOne, platformTwo, platformThree, platformFour,
                platformFive, platformSix, platformSeven, platformEight, platformNine, platformTen,
                platformEleven, platformTwelve, platformThirteen, platformFourteen, platformFifteen,
                platformSixteen, platformSeventeen};

        ImageView diamondOne = (ImageView)findViewById(R.id.d3S1);
        ImageView diamondTwo = (ImageView)findViewById(R.id.d3S2);
        ImageView diamondThree = (ImageView)findViewById(R.id.d3S3);
        ImageView diamondFour = (ImageView)findViewById(R.id.d3S4);
        ImageView diamondFive = (ImageView)findViewById(R.id.d3S5);
        ImageView diamondSix = (ImageView)findViewById(R.id.d3S6);
        ImageView diamondSeven = (ImageView)findViewById(R.id.d3S7);
        ImageView diamondEight = (ImageView)findViewById(R.id.d3S8);
        ImageView diamondNine = (ImageView)findViewById(R.id.d3S9);
        ImageView diamondTen = (ImageView)findViewById(R.id.d3S10);
        ImageView diamondEleven = (ImageView)findViewById(R.id.d3S11);
        ImageView diamondTwelve = (ImageView)findViewById(R.id.d3S12);
        ImageView diamondThirteen = (ImageView)findViewById(R.id.d3S13);
        ImageView diamondFourteen = (ImageView)findViewById(R.id.d3S14);
        ImageView diamondFifteen = (ImageView)findViewById(R.id.d3S15);

        ImageView checkpointOne = (ImageView)findViewById(R.id.checkPoint3S1);
        ImageView checkpointTwo = (ImageView)findViewById(R.id.checkPoint3S2);
        ImageView checkpointThree = (ImageView)findViewById(R.id.checkPoint3S3);

        ImageView lifeTwo = (ImageView)findViewById(R.id.life2);
        ImageView lifeThree = (ImageView)findViewById(R.id.life3);
        ImageView lifeFour = (ImageView)findViewById(R.id.life4);

        // The same "progress" file is used through two handles: save reads the current value and
        // edit writes the new one.
        save = getSharedPreferences("progress", MODE_PRIVATE);
        final SharedPreferences.Editor edit = getSharedPreferences("progress", MODE_PRIVATE).edit();

        final ImageView[] diamondList = {diamondOne, diamondTwo, diamondThree,
                                         diamondFour, diamondFive, diamondSix,
                                         diamondSeven, diamondEight, diamondNine,
                                         diamondTen, diamondEleven, diamondTwelve,
                                         diamondThirteen, diamondFourteen, diamondFifteen};

        final ImageView portal = (ImageView)findViewById(R.id.portal);
        portal.setAlpha(0f);
        portalSound = MediaPlayer.create(spaceLevelThree.this,R.raw.portal_sound);
        portalSound.setVolume(2.0f,2.0f);
        owSound = MediaPlayer.create(spaceLevelThree.this, R.raw.screeming_sound_for_jackson);
        owSound.setVolume(0.2f,0.2f);

        final ImageView lifeOne = (ImageView)findViewById(R.id.life1);

        // The screen width in pixels drives how every view below is scaled by the resizer.
        int pixelSize = resizer.getScreenWidth();

        // Lists every view the resizer adjusts. The score text is passed to the resizer
        // separately.
        ImageView[] allViews =  {checkpointOne,checkpointTwo,checkpointThree,
                platformOne, platformTwo, platformThree, platformFour,
                platformFive, platformSix, platformSeven, platformEight, platformNine, platformTen,
                platformEleven, platformTwelve,platformThirteen, center, platformFourteen, platformFifteen,
                platformSixteen, platformSeventeen, diamondOne, diamondTwo, diamondThree, diamondFour, diamondFive,
                diamondSix, diamondSeven, diamondEight, diamondNine, diamondTen, diamondEleven, diamondTwelve, diamondThirteen,
                diamondFourteen, diamondFifteen,alienOne, alienTwo, alienThree, alienFour, alienFive, alienSix, alienSeven,
                alienEight, alienNine, pauseButton, playButton, restartButton, backToLevelsButton, leftControl,
                rightControl, jumpControl, lifeOne, lifeTwo, lifeThree, lifeFour,portal, jackson, popUpBar,
                darkenTheScreen, spikeOne, spikeTwo, spikeThree, spikeFour, spikeFive, spikeSix, spikeSeven,
                spikeEight, spikeNine, spikeTen, spikeEleven, spikeTwelve};

        // This must run after all lookups above, since it works on the views that were found.
        resizer.resizeTopMargin(pixelSize,allViews,theScore);

        // A 10 ms countdown with a 10 ms tick works as a frame loop. onFinish starts the same
        // timer again while health is above zero, and onDestroy cancels it.
        gameLoop = new CountDownTimer(10,10)
        {
            // These live on the single timer object, so they keep their values across every
            // restart of the loop. They hold the lost-life animation state and the spot where
            // Jackson was hit.
            boolean lostALife = false;
            float yPosKeep = 0;
            float  xPosKeep = 0;

            @Override
            public void onTick(long millisUntilFinished)
            {
                // The menu is shown again every cycle while paused, so it is also up after onPause
                // stops play and the activity returns.
                if (isPlaying == false) {
                    popUpBar.setAlpha(1f);
                    backToLevelsButton.setAlpha(1f);
                    playButton.setAlpha(1f);
                    restartButton.setAlpha(1f);
                    darkenTheScreen.setAlpha(1f);
                    theScore.setAlpha(1f);
                }
                if(isPlaying == true) {
                    if (lostALife == false)
                    {
                        // Each control is read afresh every cycle, and the three results feed the
                        // movement step.
                        boolean rightControlActive = basics.rightControl(rightControl);
                        boolean leftControlActive = basics.leftControl(leftControl);
                        boolean jumpControlActive = basics.jumpControl(jumpControl);

                        basics.levelBasics(jackson, platformList, leftControlActive, rightControlActive, jumpControlActive);

                        // The checkpoint flags are only ever set, never cleared. Once reached, a
                        // checkpoint stays the respawn point for the rest of this activity.
                        if (interactorOne.checkPoint(checkpointOne, jackson)) {
                            saveCheck = true;
                        }

                        if (interactorTwo.checkPoint(checkpointTwo, jackson)) {
                            saveCheck2 = true;
                        }

                        if (interactorThree.checkPoint(checkpointThree, jackson)) {
                            saveCheck3 = true;
                        }
                    }
                    else if(lostALife == true && jackson.getAlpha() != 1 && animator.lostALifeAnime(jackson) == false)
                    {
                        jackson.setRotation(jackson.getRotation() - 10);
                        portal.setRotation(portal.getRotation()-12);
                        // Centres the portal on Jackson with integer halves. Jackson 80 wide and
                        // the portal 200 wide gives an offset of 40 - 100 = -60 from the kept
                        // position.
                        portal.setY(yPosKeep + jackson.getWidth()/2-portal.getWidth()/2);
                        portal.setX(xPosKeep + jackson.getWidth()/2-portal.getWidth()/2);
                        portal.setBackgroundResource(R.drawable.loseing_portal);
                        portal.setAlpha(1f);
                        jackson.setY(yPosKeep);
                        jackson.setX(xPosKeep);
                    }
                    else
                    {
                        // This is reached when the death animation reports it is done. Setting
                        // alpha back to 1 then keeps every later cycle in this branch until
                        // respawningJackson returns true.
                        portalSound.start();
                        // The position is read before the move to a checkpoint and again every
                        // cycle. From the second respawn cycle on, the portal is centred on
                        // wherever Jackson now stands.
                        xPosKeep = jackson.getX();
                        yPosKeep = jackson.getY();
                        jackson.setRotation(0);
                        jackson.setAlpha(1f);

                        // The highest checkpoint reached wins: three over two over one. With none
                        // reached, Jackson is not moved here.
                        if (saveCheck3 == true) {
                            basics.startAtTheCheckpoint(jackson, checkpointThree);
                        } else if (saveCheck2 == true) {
                            basics.startAtTheCheckpoint(jackson, checkpointTwo);
                        } else if (saveCheck == true) {
                            basics.startAtTheCheckpoint(jackson, checkpointOne);
                        }
                        portal.setRotation(portal.getRotation()+ 12);
                        portal.setY(yPosKeep + jackson.getWidth()/2-portal.getWidth()/2);
                        portal.setX(xPosKeep + jackson.getWidth()/2-portal.getWidth()/2);
                        portal.setBackgroundResource(R.drawable.respawning_portal);
                        if(animator.respawningJackson(jackson))
                        {
                            // Clearing the flag hands control back to normal movement on the next
                            // cycle and hides the portal.
                            lostALife = false;
                            portal.setAlpha(0f);
                        }

                    }

                    // Nine floating platforms run in three groups of three. Each group gets the
                    // same pair of views as its bounds: alienSix and center, then alienFive and
                    // alienSix, then alienNine and alienFive.
                    floatingPlatformOne.floatingPlat(platformTwo, jackson, alienSix, center);
                    floatingPlatformTwo.floatingPlat(platformTen, jackson, alienSix, center);
                    floatingPlatformThree.floatingPlat(platformNine, jackson, alienSix, center);

                    floatingPlatformFour.floatingPlat(platformFive, jackson, alienFive, alienSix);
                    floatingPlatformFive.floatingPlat(platformSix, jackson, alienFive, alienSix);
                    floatingPlatformSix.floatingPlat(platformSeven, jackson, alienFive, alienSix);

                    floatingPlatformSeven.floatingPlat(platformEleven, jackson, alienNine, alienFive);
                    floatingPlatformEight.floatingPlat(platformThirteen, jackson, alienNine, alienFive);
                    floatingPlatformNine.floatingPlat(platformTwelve, jackson, alienNine, alienFive);


                    // Alien contact uses true as the last argument and spikes use false. All of
                    // these checks run every cycle, even while a life is already being lost.
                    boolean jacksonIsInPain = interactorOne.stillPain(alienOne, jackson, true);
                    boolean jacksonIsInPain2 = interactorOne.stillPain(alienTwo, jackson,true);
                    boolean jacksonIsInPain3 = interactorOne.stillPain(alienThree,jackson,true);
                    boolean jacksonIsInPain4 = interactorOne.stillPain(alienFour, jackson,true);
                    boolean jacksonIsInPain5 = interactorOne.stillPain(alienFive, jackson,true);
                    boolean jacksonIsInPain6 = interactorOne.stillPain(alienSix, jackson,true);
                    boolean jacksonIsInPain7 = interactorOne.stillPain(alienSeven, jackson,true);
                    boolean jacksonIsInPain8 = interactorOne.stillPain(alienEight, jackson, true);
                    boolean jacksonIsInPain9 = interactorOne.stillPain(alienNine, jackson,true);
                    boolean spikeTrue = false;

                    // The loop does not stop early. Any one spike touching Jackson is enough to
                    // set spikeTrue.
                    for(int spike = 0; spike < spikeList.length; spike++)
                    {
                        if(interactorOne.stillPain(spikeList[spike], jackson, false))
                        {
                            spikeTrue = true;
                        }
                    }

                    // The !lostALife guard stops one hit from costing several lives during the
                    // animation. The fall test triggers below the center view by six of Jackson's
                    // widths: with center at y 500 and a width of 80, the limit is y 980.
                    if (!lostALife && (spikeTrue || jacksonIsInPain || jacksonIsInPain2 || jacksonIsInPain3 || jacksonIsInPain4 || jacksonIsInPain5 ||
                            jacksonIsInPain6 || jacksonIsInPain7 || jacksonIsInPain8 || jacksonIsInPain9|| jackson.getY() > (center.getY()+jackson.getWidth()*6)))
                    {
                        owSound.start();
                        lostALife = true;
                        // The 0.9 alpha is what lets the death-animation branch run from the next
                        // cycle on.
                        jackson.setAlpha(0.9f);
                        xPosKeep = jackson.getX();
                        yPosKeep = jackson.getY();

                        // Health starts at 4, and each hit hides one icon. At 3 lifeFour is
                        // hidden, at 2 lifeThree, and at 1 lifeTwo. Reaching 0 leads to the losing
                        // screen below.
                        lifeFour.setAlpha(0f);
                        healthAmount = healthAmount - 1;

                        if (healthAmount == 3) {
                            lifeFour.setAlpha(0f);
                        } else if (healthAmount == 2) {
                            lifeThree.setAlpha(0f);
                        } else if (healthAmount == 1) {
                            lifeTwo.setAlpha(0f);
                        }
                    }

                    // The level is won once collection reports true.
                    boolean checkForDiamonds = basics.diamondCollectionFunction(diamondList, jackson,theScore, diamondList.length,diamondSound);

                    // On a win, the winning screen is started first and the preferences are
                    // written before this activity finishes.
                    if (checkForDiamonds) {
                        Intent intent = new Intent(spaceLevelThree.this, winningFace.class);
                        startActivity(intent);
                        // The "levelSwap" value is set to 11 on a win and on a loss alike.
                        changeLevel.putInt("levelSwap", 11);
                        changeLevel.apply();
                        isPlaying = false;
                        diamondSound.release();

                        // Progress only moves from 10 to 11. A stored value that is higher or
                        // lower is left untouched, so replaying this level never changes other
                        // progress.
                        if (save.getInt("progress", 0) == 10) {
                            edit.putInt("progress", 11);
                            // commit writes synchronously, while the levelSwap write above uses
                            // apply, which writes in the background.
                            edit.commit();
                        }
                        finish();

                    }

                    // Once health reaches 0, the restart in onFinish stops. That path finishes the
                    // activity and releases the diamond sound.
                    if (healthAmount == 0) {
                        changeLevel.putInt("levelSwap", 11);
                        changeLevel.commit();
                        Intent intent = new Intent(spaceLevelThree.this, losingScreen.class);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFinish()
            {
                // Restarting the same timer object keeps the loop going while health remains. With
                // no health left, the chain ends and the activity closes.
                if(healthAmount > 0) {
                    gameLoop.start();
                }
                else {
                    finish();
                    diamondSound.release();

                }
            }
        }.start();
    }

    @Override
    public void onPause()
    {
        // Leaving the screen stops play and releases the music, so returning shows the pause menu.
        // Play resumes only through the play button.
        isPlaying = false;
        spaceMusic.release();
        super.onPause();
    }
    @Override
    public void onResume()
    {
        // Nothing is restarted here. isPlaying stays false until the play button sets it again.
        super.onResume();
    }

    @Override
    protected void onDestroy()
    {
        // Cancelling the timer ends the chain of restarts in onFinish, so no tick runs against a
        // destroyed activity.
        gameLoop.cancel();
        portalSound.release();
        owSound.release();
        super.onDestroy();
    }

    /**
     * Shared by the touch handlers, the timer and onPause. When false, onTick only keeps the pause
     * menu visible.
     */
    boolean isPlaying = true;
    resizingTheGame resizer = new resizingTheGame();
    MediaPlayer spaceMusic;
    MediaPlayer portalSound;
    MediaPlayer owSound;
    basicFunctionsForTheLevels basics = new basicFunctionsForTheLevels();
    /**
     * These mark checkpoints one, two and three as reached. When they are read for a respawn, the
     * later checkpoint takes precedence.
     */
    boolean saveCheck;
    boolean saveCheck2;
    boolean saveCheck3;
    /**
     * There is one instance for each floating platform, matched by name to the calls in the game
     * loop.
     */
    thingsToInteractWithTwo floatingPlatformOne = new thingsToInteractWithTwo();
    thingsToInteractWithTwo floatingPlatformTwo = new thingsToInteractWithTwo();
    thingsToInteractWithTwo floatingPlatformThree = new thingsToInteractWithTwo();
    thingsToInteractWithTwo floatingPlatformFour = new thingsToInteractWithTwo();
    thingsToInteractWithTwo floatingPlatformFive= new thingsToInteractWithTwo();
    thingsToInteractWithTwo floatingPlatformSix = new thingsToInteractWithTwo();
    thingsToInteractWithTwo floatingPlatformSeven = new thingsToInteractWithTwo();
    thingsToInteractWithTwo floatingPlatformEight = new thingsToInteractWithTwo();
    thingsToInteractWithTwo floatingPlatformNine = new thingsToInteractWithTwo();
    /**
     * Starts at 4 and drops by one per lost life. Reaching 0 triggers the losing screen and stops
     * the loop from restarting.
     */
    int healthAmount = 4;
    /**
     * This instance checks the first checkpoint and every alien and spike. The second and third
     * checkpoints each have their own instance.
     */
    thingsToInteractWith interactorOne = new thingsToInteractWith();
    thingsToInteractWith interactorTwo = new thingsToInteractWith();
    animations animator = new animations();
    /**
     * Kept as a field so that onFinish can restart it and onDestroy can cancel it.
     */
    CountDownTimer gameLoop;
    thingsToInteractWith interactorThree = new thingsToInteractWith();
}
