package allalix.upgames.user.absolutemadness;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Activity for one level. It builds the view lists, fits them to the screen, and runs the game
 * loop on a CountDownTimer that restarts itself. Pause, resume, restart and back are touch
 * listeners on overlay images, and the overlay's alpha also serves as the pause state.
 */
public class inComputerLevelOne extends AppCompatActivity {
    MediaPlayer codeMusic;
    MediaPlayer portalSound;
    MediaPlayer OWSound;

    CountDownTimer gameLoop;

    resizingTheGame resizer = new resizingTheGame();
    basicFunctionsForTheLevels levelFunctions = new basicFunctionsForTheLevels();

    //these help do certain and common tasks in the game
    thingsToInteractWith checkpointTrigger1 = new thingsToInteractWith();
    thingsToInteractWith checkpointTrigger2 = new thingsToInteractWith();
    thingsToInteractWith checkpointTrigger3 = new thingsToInteractWith();

    thingsToInteractWithTwo hazardMover1 = new thingsToInteractWithTwo();
    thingsToInteractWithTwo hazardMover2 = new thingsToInteractWithTwo();
    thingsToInteractWithTwo hazardMover3 = new thingsToInteractWithTwo();
    thingsToInteractWithTwo hazardMover4 = new thingsToInteractWithTwo();
    thingsToInteractWithTwo hazardMover5 = new thingsToInteractWithTwo();
    thingsToInteractWithTwo hazardMover6 = new thingsToInteractWithTwo();
    thingsToInteractWithTwo hazardMover7 = new thingsToInteractWithTwo();
    thingsToInteractWithTwo hazardMover8 = new thingsToInteractWithTwo();
    thingsToInteractWithTwo hazardMover9 = new thingsToInteractWithTwo();
    thingsToInteractWithTwo hazardMover10 = new thingsToInteractWithTwo();
    thingsToInteractWithTwo hazardMover11 = new thingsToInteractWithTwo();
    thingsToInteractWithTwo hazardMover12 = new thingsToInteractWithTwo();
    thingsToInteractWithTwo hazardMover13 = new thingsToInteractWithTwo();
    thingsToInteractWithTwo hazardMover14 = new thingsToInteractWithTwo();
    thingsToInteractWithTwo hazardMover15 = new thingsToInteractWithTwo();
    thingsToInteractWithTwo hazardMover16 = new thingsToInteractWithTwo();
    thingsToInteractWithTwo hazardMover17 = new thingsToInteractWithTwo();
    thingsToInteractWithTwo hazardMover18 = new thingsToInteractWithTwo();
    animations animator = new animations();
    /**
     * There are four lives, one per life icon, and the game loop takes one away per hit.
     */
    int healthAmount = 4;

    boolean isPlaying = true;

    /**
     * A flag is set once its checkpoint is touched and is never cleared in this class. A later
     * respawn therefore always uses the furthest checkpoint reached.
     */
    boolean saveCheck1 = false;
    boolean saveCheck2 = false;
    boolean saveCheck3 = false;

    @NonNull
    thingsToInteractWithTwo floatingPlatformHelper = new thingsToInteractWithTwo();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_computer_level_one);

        SharedPreferences quitThisLevel = getSharedPreferences("platform_jackson_game_up", Context.MODE_PRIVATE);
        final SharedPreferences.Editor changeLevel = quitThisLevel.edit();



        //this plays the actual music of the game for in the code
        codeMusic = MediaPlayer.create(this,R.raw.in_computer_music2);
        codeMusic.setLooping(true);
        codeMusic.start();

        //this is going to play the diamond colecting sound
        final MediaPlayer diamondSound = MediaPlayer.create(this,R.raw.great_diamond_sound);

        final ImageView darkenTheScreen = (ImageView)findViewById(R.id.darkenTheScreen);
        darkenTheScreen.setAlpha(0f);

        final ImageView popUpBar = (ImageView) findViewById(R.id.popUpBar);
        popUpBar.setAlpha(0f);

        final ImageView playButton = (ImageView)findViewById(R.id.playButton);
        playButton.setAlpha(0f);

        final ImageView restartButton = (ImageView)findViewById(R.id.restartButton);
        restartButton.setAlpha(0f);

        final ImageView backToLevelsButton = (ImageView) findViewById(R.id.backToLevelsButton);
        backToLevelsButton.setAlpha(0f);

        final ImageView pauseButton = (ImageView)findViewById(R.id.puaseButton);
        final TextView score = (TextView)findViewById(R.id.score);
        score.setAlpha(0);
        // Each button moves down by a tenth of its width on ACTION_DOWN and back up by the same
        // amount on ACTION_UP. width / 10 is integer division, so an 85 px button moves 8 px each
        // way and ends where it started. Returning true consumes every touch.
        pauseButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //here I am making it so the button looks like you clicked on it
                    //basically it is moving a tenth of its width down
                    pauseButton.setY(pauseButton.getY() + pauseButton.getWidth() / 10);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    //here I am making it so the button looks like you clicked on it
                    //basically it is moving a tenth of its width up
                    pauseButton.setY(pauseButton.getY() - pauseButton.getWidth() / 10);

                    // The player is released here, and a released MediaPlayer cannot be started
                    // again. The play button therefore creates a new one when the game resumes.
                    isPlaying = false;

                    //the music is going to stop
                    codeMusic.release();


                    //this opens up the screen
                    //and now you see a list of choices when you pause the game. You can either quit and go to level select
                    //or you can want to restart, or play the game again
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

        //here once the user chooses the option to keep playing this is what fires up onclick
        playButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    //here I am making it so the button looks like you clicked on it
                    //basically it is moving a tenth of its width down
                    playButton.setY(playButton.getY() + playButton.getWidth() / 10);
                }
                else if(event.getAction() == MotionEvent.ACTION_UP) {

                    //here I am making it so the button looks like you clicked on it
                    //basically it is moving a tenth of its width up
                    playButton.setY(playButton.getY() - playButton.getWidth() / 10);

                    //this checks to make sure you can only press this if the button is visible
                    //that way if you click on it and the button isn't there then nothing is going to happen
                    if(playButton.getAlpha() == 1) {
                        //the music is going to start again
                        codeMusic = MediaPlayer.create(inComputerLevelOne.this,R.raw.in_computer_music2);
                        codeMusic.setLooping(true);
                        codeMusic.start();
                        isPlaying = true;


                        //this closes down all visible parts of the pause screen and allows one to continue where they left off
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

        // The pause overlay's visibility is the menu state. Back-to-levels and restart both test
        // playButton's alpha, so while the overlay sits at alpha 0 they ignore touches, even
        // though they still receive them.
        backToLevelsButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //here I am making it so the button looks like you clicked on it
                    //basically it is moving a tenth of its width down
                    backToLevelsButton.setY(backToLevelsButton.getY() + backToLevelsButton.getWidth() / 10);
                }
                else if(event.getAction() == MotionEvent.ACTION_UP) {

                    //this checks to make sure you can only press this if the button is visible
                    //that way if you click on it and the button isn't there then nothing is going ti happen
                    if(playButton.getAlpha() == 1) {
                        //this is going to go back to the level selction screen
                        finish();
                        Intent intent = new Intent(inComputerLevelOne.this, levelSelector.class);
                        startActivity(intent);
                        // Every path in this class that calls finish also releases diamondSound.
                        diamondSound.release();

                    }
                    //here I am making it so the button looks like you clicked on it
                    //basically it is moving a tenth of its width up
                    backToLevelsButton.setY(backToLevelsButton.getY() - backToLevelsButton.getWidth() / 10);
                }
                return true;
            }
        });

        restartButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //here I am making it so the button looks like you clicked on it
                    //basically it is moving a tenth of its width down
                    restartButton.setY(restartButton.getY() + restartButton.getWidth() / 10);
                }
                else if(event.getAction() == MotionEvent.ACTION_UP) {

                    //here I am making it so the button looks like you clicked on it
                    //basically it is moving a tenth of its width up
                    restartButton.setY(restartButton.getY() - restartButton.getWidth() / 10);

                    //this checks to make sure you can only press this if the button is visible
                    //that way if you click on it and the button isn't there then nothing is going ti happen
                    if(playButton.getAlpha() == 1) {
                        // Finishing and starting a new instance resets every field. Health returns
                        // to 4 and no checkpoint is set.
                        finish();

                        //this will allow you to restart this level
                        Intent intent = new Intent(inComputerLevelOne.this, inComputerLevelOne.class);
                        startActivity(intent);
                        diamondSound.release();

                    }
                }
                return true;
            }
        });


        //these are the platforms in the level
        ImageView p1 = (ImageView)findViewById(R.id.plat1C1);
        ImageView p2 = (ImageView)findViewById(R.id.plat1C2);
        ImageView p3 = (ImageView)findViewById(R.id.plat1C3);
        ImageView p4 = (ImageView)findViewById(R.id.plat1C4);
        ImageView p5 = (ImageView)findViewById(R.id.plat1C5);
        ImageView p6 = (ImageView)findViewById(R.id.plat1C6);
        ImageView p7 = (ImageView)findViewById(R.id.plat1C7);
        ImageView p8 = (ImageView)findViewById(R.id.plat1C8);
        ImageView p9 = (ImageView)findViewById(R.id.plat1C9);
        ImageView p10 = (ImageView)findViewById(R.id.plat1C10);
        ImageView p11 = (ImageView)findViewById(R.id.plat1C11);
        ImageView p12 = (ImageView)findViewById(R.id.plat1C12);
        ImageView p13 = (ImageView)findViewById(R.id.plat1C13);
        ImageView p14 = (ImageView)findViewById(R.id.plat1C14);
        ImageView p15 = (ImageView)findViewById(R.id.plat1C15);
        ImageView p16 = (ImageView)findViewById(R.id.plat1C16);
        ImageView p17 = (ImageView)findViewById(R.id.plat1C17);
        ImageView p18 = (ImageView)findViewById(R.id.plat1C18);
        ImageView p19 = (ImageView)findViewById(R.id.plat1C19);
        ImageView p20 = (ImageView)findViewById(R.id.plat1C20);
        ImageView p21 = (ImageView)findViewById(R.id.plat1C21);
        ImageView p22 = (ImageView)findViewById(R.id.plat1C22);
        ImageView p23 = (ImageView)findViewById(R.id.plat1C23);
        ImageView p24 = (ImageView)findViewById(R.id.plat1C24);

        //these are the floating platforms
        ImageView floater1 = (ImageView)findViewById(R.id.floater1C1);
        ImageView floater2 = (ImageView)findViewById(R.id.floater1C2);
        ImageView floater3 = (ImageView)findViewById(R.id.floater1C3);
        ImageView floater4 = (ImageView)findViewById(R.id.floater1C4);
        ImageView floater5 = (ImageView)findViewById(R.id.floater1C5);

        //this is an array of the platforms
        final ImageView[] platformList = {p1,p2,p3,p4,p5,p6,p7,p8,p9,p10,p11,p12,p13,p14,
                p15,p16,p17,p18,p19,p20,p21,p22,p23,p24,floater1,floater2,floater3,floater4,floater5};

        //these are the controls
        final ImageView leftControl = (ImageView)findViewById(R.id.leftControl);
        leftControl.setAlpha(.5f);
        final ImageView rightControl = (ImageView)findViewById(R.id.rightControl);
        rightControl.setAlpha(.5f);
        final ImageView jumpControl = (ImageView)findViewById(R.id.jumpControl);
        jumpControl.setAlpha(.5f);


        //this is the player controlled character
        final ImageView jackson = (ImageView)findViewById(R.id.jackson);

        //set all enemeis to that designated imageview
        ImageView red1 = (ImageView)findViewById(R.id.red1C1);
        ImageView red2 = (ImageView)findViewById(R.id.red1C2);
        ImageView red3 = (ImageView)findViewById(R.id.red1C3);
        ImageView red4 = (ImageView)findViewById(R.id.red1C4);
        ImageView red5 = (ImageView)findViewById(R.id.red1C5);
        ImageView red6 = (ImageView)findViewById(R.id.red1C6);
        ImageView red7 = (ImageView)findViewById(R.id.red1C7);
        ImageView red8 = (ImageView)findViewById(R.id.red1C8);
        ImageView red9 = (ImageView)findViewById(R.id.red1C9);
        ImageView red10 = (ImageView)findViewById(R.id.red1C10);
        ImageView red11 = (ImageView)findViewById(R.id.red1C11);
        ImageView red12 = (ImageView)findViewById(R.id.red1C12);
        ImageView red13 = (ImageView)findViewById(R.id.red1C13);
        ImageView red14 = (ImageView)findViewById(R.id.red1C14);
        ImageView red15 = (ImageView)findViewById(R.id.red1C15);
        ImageView red16 = (ImageView)findViewById(R.id.red1C16);
        ImageView red17 = (ImageView)findViewById(R.id.red1C17);
        ImageView red18 = (ImageView)findViewById(R.id.red1C18);

        //these are the different checkpoints throughout the level
        final ImageView check = (ImageView)findViewById(R.id.checkPoint1C1);
        final ImageView check2 = (ImageView)findViewById(R.id.checkPoint1C2);
        final ImageView check3 = (ImageView)findViewById(R.id.checkPoint1C3);

        //these are the diamonds
        ImageView d1 = (ImageView)findViewById(R.id.d1C1);
        ImageView d2 = (ImageView)findViewById(R.id.d1C2);
        ImageView d3 = (ImageView)findViewById(R.id.d1C3);
        ImageView d4 = (ImageView)findViewById(R.id.d1C4);
        ImageView d5 = (ImageView)findViewById(R.id.d1C5);
        ImageView d6 = (ImageView)findViewById(R.id.d1C6);
        ImageView d7 = (ImageView)findViewById(R.id.d1C7);
        ImageView d8 = (ImageView)findViewById(R.id.d1C8);
        ImageView d9 = (ImageView)findViewById(R.id.d1C9);
        ImageView d10 = (ImageView)findViewById(R.id.d1C10);
        ImageView d11 = (ImageView)findViewById(R.id.d1C11);
        ImageView d12 = (ImageView)findViewById(R.id.d1C12);
        ImageView d13 = (ImageView)findViewById(R.id.d1C13);
        ImageView d14 = (ImageView)findViewById(R.id.d1C14);
        ImageView d15 = (ImageView)findViewById(R.id.d1C15);
        ImageView d16 = (ImageView)findViewById(R.id.d1C16);
        ImageView d17 = (ImageView)findViewById(R.id.d1C17);
        ImageView d18 = (ImageView)findViewById(R.id.d1C18);

        //these are the lives left in the game
        ImageView life1 = (ImageView)findViewById(R.id.life1);
        ImageView life2 = (ImageView)findViewById(R.id.life2);
        ImageView life3 = (ImageView)findViewById(R.id.life3);
        ImageView life4 = (ImageView)findViewById(R.id.life4);

        //this is an array of all the diamonds that can be picked up
        final ImageView[] diamondsList = {d1,d2,d3,d4,d5,d6,d7,d8,d9,d10,
                d11,d12,d13,d14,d15,d16,d17,d18};

        //this keeps track of how far the player has progressed through the levels
        SharedPreferences progress = getSharedPreferences("progress", Context.MODE_PRIVATE);
        final SharedPreferences.Editor keepTrack = progress.edit();

        //this is the portal jackson goes through when he loses a life
        final ImageView portal = (ImageView)findViewById(R.id.portal);
        portal.setAlpha(0f);

        //this is the portal warp in sound effect
        portalSound = MediaPlayer.create(this,R.raw.portal_sound);
        portalSound.setVolume(2,2);

        //this is the scream from jackson when he loses a life
        OWSound = MediaPlayer.create(this,R.raw.screeming_sound_for_jackson);
        OWSound.setVolume(.2f,.2f);

        //this is the view found in the center of the screen
        ImageView center = (ImageView)findViewById(R.id.center);

        int screenWidth = resizer.getScreenWidth();

        //these are all the items whose top margin needs resizing to fit the screen
        ImageView[] resizableViews = {center,check,check2,check3,p1,p2,p3,p4,p5,p6,p7,p8,p9,p10,p11,p12,p13,p14,p15,p16,p17,p18,p19,p20,p21,p22,p23,p24,floater1,
                floater2,floater3,floater4,floater5,red1,red2,red3,red4,red5,red6,red7,red8,red9,red10,red11,red12,red13,red14,red15,red16,red17,red18,
                d1,d2,d3,d4,d5,d6,d7,d8,d9,d10,d11,d12,d13,d14,d15,d16,d17,d18,
                pauseButton,playButton,restartButton,backToLevelsButton,leftControl,rightControl,jumpControl,life1,life2,life3,life4,portal,jackson,
                popUpBar,darkenTheScreen};

        // score is passed on its own because resizableViews holds only ImageViews.
        resizer.resizeTopMargin(screenWidth,resizableViews,score);

        //this is where the game loop is going to be run and accessed
        gameLoop = new CountDownTimer(10, 10) {

            boolean lostALife = false;

            float yPosKeep = 0;
            float xPosKeep = 0;


            //this is going to run every single frame
            public void onTick(long millisUntilFinished) {

                // The loop keeps running while paused and shows the pause overlay again on every
                // tick. This is why pausing through onPause also brings up the menu.
                if(isPlaying == false) {
                    //this opens up the screen
                    //and now you see a list of choices when you pause the game. You can either quit and go to level select
                    //or you can want to restart, or play the game again
                    popUpBar.setAlpha(1f);
                    backToLevelsButton.setAlpha(1f);
                    playButton.setAlpha(1f);
                    restartButton.setAlpha(1f);
                    darkenTheScreen.setAlpha(1f);
                    score.setAlpha(1);
                }


                //if the user isn't in the pause screen then the game is playing
                if(isPlaying) {

                    //if the player didn't lose a life in this frame,
                    //then evaluate all game functions
                    if(lostALife == false) {
                        //this is what is going to make the game work
                        boolean rightControlBool = levelFunctions.rightControl(rightControl);
                        boolean leftControlBool = levelFunctions.leftControl(leftControl);
                        boolean jumpControlBool = levelFunctions.jumpControl(jumpControl);

                        //this function is going to allow any platform in a game level set up to work how it should
                        levelFunctions.levelBasics(jackson,platformList,leftControlBool,rightControlBool,jumpControlBool);

                        //this is going to tell me if the jackson has hit a check point
                        //if so then jackson will start there if player controlled character dies or hits an enemy
                        if(checkpointTrigger1.checkPoint(check,jackson)){
                            saveCheck1 = true;
                        }
                        if(checkpointTrigger2.checkPoint(check2,jackson)){
                            saveCheck2 = true;
                        }
                        if(checkpointTrigger3.checkPoint(check3,jackson)){
                            saveCheck3 = true;
                        }
                    }

                    //if the player DID lose a life
                    else if(lostALife) {

                        //while the losing animation is still playing
                        if(jackson.getAlpha() != 1 && animator.lostALifeAnime(jackson) == false) {

                            //this spins jackson in place while the losing portal appears around him
                            jackson.setRotation(jackson.getRotation() - 10);
                            portal.setRotation(portal.getRotation() - 12);
                            // This centers the portal on jackson's saved position. With jackson
                            // 100 px wide and the portal 300 px wide, the offset is 50 - 150 =
                            // -100, so the portal's edge sits 100 px left of jackson's and both
                            // centers line up. getWidth returns an int, so each half rounds down
                            // (a 101 px jackson gives 50).
                            portal.setY(yPosKeep + jackson.getWidth() / 2 - portal.getWidth() / 2);
                            portal.setX(xPosKeep + jackson.getWidth() / 2 - portal.getWidth() / 2);
                            portal.setBackgroundResource(R.drawable.loseing_portal);
                            portal.setAlpha(1f);
                            // Holding jackson at the saved spot keeps him in place while he spins.
                            jackson.setY(yPosKeep);
                            jackson.setX(xPosKeep);
                        }


                        //if the player can now play again
                        //lets teleport them for us
                        else {

                            //play the porting sound forus
                            portalSound.start();

                            //remember where jackson is so the portal can appear there
                            xPosKeep = jackson.getX();
                            yPosKeep = jackson.getY();

                            //reset jackson's rotation
                            jackson.setRotation(0);

                            //this is making jackson visible again
                            jackson.setAlpha(1f);


                            //here we have to begin at the check point therefore lets check if the user has hit
                            //the checkpoint the furthest in the level and start them there
                            if(saveCheck3 == true) {
                                //this starts us at the furthest check point reached
                                levelFunctions.startAtTheCheckpoint(jackson,check3);
                            }
                            else if(saveCheck2 == true) {
                                //this starts us at the 2nd check point reached
                                levelFunctions.startAtTheCheckpoint(jackson,check2);
                            }
                            else {
                                //otherwise we start at the 1st check point, where the level begins
                                levelFunctions.startAtTheCheckpoint(jackson,check);
                            }

                            //lets use the respawning portal and make it appear
                            portal.setRotation(portal.getRotation() + 12);
                            portal.setY(yPosKeep + jackson.getWidth() / 2 - portal.getWidth() / 2);
                            portal.setX(xPosKeep + jackson.getWidth() / 2 - portal.getWidth() / 2);
                            portal.setBackgroundResource(R.drawable.respawning_portal);

                            //when the respawn is done, hide the portal and
                            //clear lostALife so the player regains control
                            if(animator.respawningJackson(jackson)) {
                                lostALife = false;
                                portal.setAlpha(0f);
                            }
                        }
                    }

                    //check if jackson has picked up the diamonds

                    boolean diamondCollection = levelFunctions.diamondCollectionFunction(diamondsList,jackson,score,diamondsList.length,diamondSound);

                    // need to set up the movement of the platforms in the level

                    hazardMover1.floatingPlatCode(p20,jackson,p5,p5);
                    hazardMover2.floatingPlatCode(p2,jackson,p5,p5);
                    hazardMover3.floatingPlatCode(p19,jackson,p5,p5);
                    hazardMover4.floatingPlatCode(p18,jackson,p1,p1);
                    hazardMover5.floatingPlatCode(p17,jackson,p1,p1);
                    hazardMover6.floatingPlatCode(p16,jackson,p1,p1);
                    hazardMover7.floatingPlatCode(p15,jackson,p3,p3);
                    hazardMover8.floatingPlatCode(p14,jackson,p3,p3);
                    hazardMover9.floatingPlatCode(p13,jackson,p3,p3);
                    hazardMover10.floatingPlatCode(p12,jackson,p4,p4);
                    hazardMover11.floatingPlatCode(p11,jackson,p4,p4);
                    hazardMover12.floatingPlatCode(p10,jackson,p4,p4);
                    hazardMover13.floatingPlatCode(p9,jackson,p6,p6);
                    hazardMover14.floatingPlatCode(p8,jackson,p6,p6);
                    hazardMover15.floatingPlatCode(p7,jackson,p6,p6);
                    hazardMover16.floatingPlatCode(p21,jackson,p24,p24);
                    hazardMover17.floatingPlatCode(p22,jackson,p24,p24);
                    hazardMover18.floatingPlatCode(p23,jackson,p24,p24);




                    //this is going to be what is returned to show if the user was hit by an enemy
                    boolean userWasHit1;
                    boolean userWasHit2;
                    boolean userWasHit3;
                    boolean userWasHit4;
                    boolean userWasHit5;
                    boolean userWasHit6;
                    boolean userWasHit7;
                    boolean userWasHit8;
                    boolean userWasHit9;
                    boolean userWasHit10;
                    boolean userWasHit11;
                    boolean userWasHit12;
                    boolean userWasHit13;
                    boolean userWasHit14;
                    boolean userWasHit15;
                    boolean userWasHit16;
                    boolean userWasHit17;
                    boolean userWasHit18;

                    // getWidth is an int, so the division by 20 happens in integers before the
                    // result becomes a float. A 95 px enemy gives 4, not 4.75, and any width under
                    // 20 px gives 0. All eighteen enemies use red1's width.
                    float enemySpeed = red1.getWidth()/20;
                    //were going to add the enemies constantly to the platforms they're on because the platforms constantly move
                    hazardMover1.stickTogetherY(p19,red1);
                    userWasHit1 = hazardMover1.simpleEnemy(red1,jackson,p19,p19,enemySpeed,false);

                    hazardMover2.stickTogetherY(p20,red2);
                    userWasHit2 = hazardMover2.simpleEnemy(red2,jackson,p20,p19,enemySpeed,false);

                    hazardMover3.stickTogetherY(p18,red3);
                    userWasHit3 = hazardMover3.simpleEnemy(red3,jackson,p18,p19,enemySpeed,false);

                    hazardMover4.stickTogetherY(p7,red4);
                    userWasHit4 = hazardMover4.simpleEnemy(red4,jackson,p7,p19,enemySpeed,false);

                    hazardMover5.stickTogetherY(p8,red5);
                    userWasHit5 = hazardMover5.simpleEnemy(red5,jackson,p8,p19,enemySpeed,false);

                    hazardMover6.stickTogetherY(p9,red6);
                    userWasHit6 = hazardMover6.simpleEnemy(red6,jackson,p9,p19,enemySpeed,false);

                    hazardMover7.stickTogetherY(p10,red7);
                    userWasHit7 = hazardMover7.simpleEnemy(red7,jackson,p10,p19,enemySpeed,false);

                    hazardMover8.stickTogetherY(p11,red8);
                    userWasHit8 = hazardMover8.simpleEnemy(red8,jackson,p11,p19,enemySpeed,false);

                    hazardMover9.stickTogetherY(p12,red9);
                    userWasHit9 = hazardMover9.simpleEnemy(red9,jackson,p12,p19,enemySpeed,false);

                    hazardMover10.stickTogetherY(p13,red10);
                    userWasHit10 = hazardMover10.simpleEnemy(red10,jackson,p13,p19,enemySpeed,false);

                    hazardMover11.stickTogetherY(p14,red11);
                    userWasHit11 = hazardMover11.simpleEnemy(red11,jackson,p14,p19,enemySpeed,false);

                    hazardMover12.stickTogetherY(p15,red12);
                    userWasHit12 = hazardMover12.simpleEnemy(red12,jackson,p15,p19,enemySpeed,false);

                    hazardMover13.stickTogetherY(p16,red13);
                    userWasHit13 = hazardMover13.simpleEnemy(red13,jackson,p16,p19,enemySpeed,false);

                    hazardMover14.stickTogetherY(p2,red14);
                    userWasHit14 = hazardMover14.simpleEnemy(red14,jackson,p2,p19,enemySpeed,false);

                    hazardMover15.stickTogetherY(p21,red15);
                    userWasHit15 = hazardMover15.simpleEnemy(red15,jackson,p21,p19,enemySpeed,false);

                    hazardMover16.stickTogetherY(p22,red16);
                    userWasHit16 = hazardMover16.simpleEnemy(red16,jackson,p22,p19,enemySpeed,false);

                    hazardMover17.stickTogetherY(p23,red17);
                    userWasHit17 = hazardMover17.simpleEnemy(red17,jackson,p23,p19,enemySpeed,false);

                    hazardMover18.stickTogetherY(p17,red18);
                    userWasHit18 = hazardMover18.simpleEnemy(red18,jackson,p17,p19,enemySpeed,false);


                    // One floatingPlatformHelper instance drives all five floaters, while each
                    // hazardMover drives a single platform and a single enemy.
                    floatingPlatformHelper.floatingPlat(floater1, jackson, p1,p5);
                    floatingPlatformHelper.floatingPlat(floater2,jackson,p24,p6);
                    floatingPlatformHelper.floatingPlat(floater3,jackson,p6,p4);
                    floatingPlatformHelper.floatingPlat(floater4,jackson,p4,p3);
                    floatingPlatformHelper.floatingPlat(floater5,jackson,p3,p1);

                    //need to check if enemies are hitting the user or if the user fell off the level
                    //if they are then user needs to reset

                    if (!lostALife && (userWasHit1 || userWasHit2 || userWasHit3 || userWasHit4 || userWasHit5 || userWasHit6 || userWasHit7 || userWasHit8
                            || userWasHit9 || userWasHit10 || userWasHit11 || userWasHit12 || userWasHit13 || userWasHit14 || userWasHit15 ||
                            userWasHit16 || userWasHit17 || userWasHit18 || jackson.getY() > p5.getY() + p1.getWidth() * 4)) {
                        // This runs when any enemy reports a hit or when jackson's top is more
                        // than four p1 widths below p5's top. For example, with p5 at y 800 and p1
                        // 150 px wide, jackson is lost below y 1400. Both count only while
                        // lostALife is false, so a hit or a fall costs one life.
                        OWSound.start();
                        lostALife = true;
                        // An alpha of .9f is the marker the lost-life branch tests with getAlpha()
                        // != 1.
                        jackson.setAlpha(.9f);
                        xPosKeep = jackson.getX();
                        yPosKeep = jackson.getY();

                        // life4 is hidden on every hit. The chain below then hides one icon per
                        // life lost: 3 left hides life4, 2 hides life3, 1 hides life2. At 0
                        // nothing is hidden here, and this code never touches life1.
                        life4.setAlpha(0);

                        //were going to subtract 1 from the health amount
                        healthAmount = healthAmount - 1;

                        if (healthAmount == 3) {
                            life4.setAlpha(0);
                        }
                        else if (healthAmount == 2) {
                            life3.setAlpha(0);
                        }
                        else if (healthAmount == 1) {
                            life2.setAlpha(0);
                        }
                    }

                    //if the user collected all the diamonds
                    if (diamondCollection) {
                        Intent intent = new Intent(inComputerLevelOne.this, winningFace.class);
                        startActivity(intent);

                        changeLevel.putInt("levelSwap", 17);
                        // apply writes in the background. The loss path below uses commit, which
                        // writes before it returns.
                        changeLevel.apply();
                        isPlaying = false;
                        diamondSound.release();

                        // Progress moves only from 16 to 17. Replaying this level with progress
                        // already past 16 leaves it as it is, and a value below 16 is not raised.
                        // commit writes synchronously before finish is called below.
                        if (progress.getInt("progress", 0) == 16) {
                            keepTrack.putInt("progress", 17);
                            keepTrack.commit();
                        }
                        finish();
                    }

                    // onFinish at the end of this cycle sees healthAmount at 0 or below. It then
                    // stops restarting the loop and finishes the activity. Both the win and the
                    // loss paths store levelSwap 17.
                    if (healthAmount == 0) {
                        changeLevel.putInt("levelSwap", 17);
                        changeLevel.commit();
                        Intent intent = new Intent(inComputerLevelOne.this,losingScreen.class);
                        startActivity(intent);
                    }
                }
            }

            public void onFinish() {

                // Any value of zero or less ends the loop, so a count that drops below zero from
                // extra hits still stops it.
                if(healthAmount > 0) {
                    //this recreates the game loop again
                    //the game loop dies after 10 ms but just starting the game loop again makes sure the game is always playing
                    gameLoop.start();
                }
                else {
                    finish();
                    diamondSound.release();
                }
            }
        }.start();
    }

    //when the user goes from the activity
    @Override
    public void onPause() {
        isPlaying = false;

        //stop the music
        codeMusic.release();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        gameLoop.cancel();
        portalSound.release();
        OWSound.release();
        super.onDestroy();
    }
}
