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

public class lavaLevelTwo extends AppCompatActivity {
    //creating another essential classes java side so that we can call their functions independently and from different classes
    //instintiating/creating them

    resizingTheGame screenResizer = new resizingTheGame();

    thingsToInteractWithTwo lavaHazardsOne = new thingsToInteractWithTwo();
    thingsToInteractWithTwo lavaHazardsTwo = new thingsToInteractWithTwo();
    thingsToInteractWithTwo lavaHazardsThree = new thingsToInteractWithTwo();
    thingsToInteractWithTwo lavaHazardsFour = new thingsToInteractWithTwo();
    thingsToInteractWithTwo lavaHazardsFive = new thingsToInteractWithTwo();
    thingsToInteractWithTwo lavaHazardsSix = new thingsToInteractWithTwo();
    thingsToInteractWithTwo lavaHazardsSeven = new thingsToInteractWithTwo();
    thingsToInteractWithTwo lavaHazardsEight = new thingsToInteractWithTwo();

    thingsToInteractWith generalInteractions = new thingsToInteractWith();

    basicFunctionsForTheLevels levelFunctions = new basicFunctionsForTheLevels();

    //defining the game loop
    CountDownTimer gameLoop;

    /**
     * The four lives match the icons lifeOne to lifeFour.
     */
    int healthAmount = 4;

    //definin the music player
    MediaPlayer volcanoMusic;

    //the portal and shouting sound players, released when the level is destroyed
    MediaPlayer portalSound;
    MediaPlayer owSound;

    boolean isPlaying = true;

    //creating a animations class so that we can safely call their functions
    animations lifeAnimations = new animations();

    animations lavaAnimationOne = new animations();
    animations lavaAnimationTwo = new animations();
    animations lavaAnimationThree = new animations();
    animations lavaAnimationFour = new animations();

    //our on create method
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lava_level_two);

        //getting the information regarding unlocking levels
        SharedPreferences unClocking = getSharedPreferences("platform_jackson_game_up", MODE_PRIVATE);
        SharedPreferences.Editor changeLevel = unClocking.edit();

        //setting up the music
        volcanoMusic = MediaPlayer.create(this, R.raw.volcano_music);
        volcanoMusic.setLooping(true);
        volcanoMusic.setVolume(0.7f,0.7f);
        volcanoMusic.start();


        MediaPlayer diamondSound = MediaPlayer.create(this, R.raw.great_diamond_sound);

        /*creating main buttons that will be used to control the players' actions
        these buttons include a few things but are centered around control functions for the players,
        pausing and getting the player back to the main screen.*/
        //used to drop a black tint over the screen when the player wishes to pause the game.
        ImageView darkenTheScreen = (ImageView) findViewById(R.id.darkenTheScreen);
        darkenTheScreen.setAlpha(0f);

        //this image view will be used as a background of sorts for the buttons given to the player to recalibrate the screen
        ImageView popUpBar = (ImageView) findViewById(R.id.popUpBar);
        //setting the alpha value for the imageview to 0 which will allsow us to turn the screen banner on or off at any time
        popUpBar.setAlpha(0f);

        //creating the play button that will appear when the screen is paused
        ImageView playButton = (ImageView) findViewById(R.id.playButton);
        playButton.setAlpha(0.0f);

        //creating the restart button that will appear when the screen is paused that will kill the current level and start a fresh version of it
        ImageView restartButton = (ImageView) findViewById(R.id.restartButton);
        restartButton.setAlpha(0f);

        //creating the button needed to set the player back to the home screen
        ImageView backToLevelsButton = (ImageView) findViewById(R.id.backToLevelsButton);
        backToLevelsButton.setAlpha(0f);

        //creating a button that will be used to quickly pause the screen and move the player to several different optiosn
        ImageView pauseButton = (ImageView) findViewById(R.id.puaseButton);

        //creating our main text that will appear on the bakcgrooungd popup bar that will give information regarding the players score/highest score
        TextView score = (TextView) findViewById(R.id.score);
        score.setAlpha(0);

        //creating a on touch listener for our pause button that will be used when it is pressed in order to stop the screen and bring uup options
        pauseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //findng wheter or not the user has touched the screen
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    //setting the y pos perimeters for our pause button
                    pauseButton.setY(pauseButton.getY() + (pauseButton.getWidth() / 10));
                }
                //if the user has lifted their finger away from the screen stopping the game and backgroound music and bringing up buttons to bring them to various screens in the game
                else if(event.getAction() == MotionEvent.ACTION_UP){

                    //setting the y pos perimeters for our pause button
                    pauseButton.setY(pauseButton.getY() - (pauseButton.getWidth() / 10));

                    // The loop keeps ticking while paused but skips all game logic. The music
                    // player is released rather than paused, so the play button has to build a new
                    // one.
                    isPlaying = false;
                    //stopping the volcano music
                    volcanoMusic.release();

                    //turning the buttons for the pause screen function back on again
                    popUpBar.setAlpha(1f);
                    backToLevelsButton.setAlpha(1f);
                    playButton.setAlpha(1.0f);
                    restartButton.setAlpha(1f);
                    darkenTheScreen.setAlpha(1f);
                    score.setAlpha(1);

                }
                return true;
            }
        });

        //creating an onclick listener for the play button that will be used to resume the game and start the backgroud music again
        playButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    //setting the play button y axis values to make it become a real button in a sence
                    playButton.setY(playButton.getY() + (playButton.getWidth() / 10));
                }
                else if(event.getAction() == MotionEvent.ACTION_UP){

                    //setting the actions for whenever the player lifts their finger from the screen
                    //setting the play button y axis values to make it become a real button in a sence
                    playButton.setY(playButton.getY() - (playButton.getWidth() / 10));

                    //only doing stuff when the play button is on screen
                    if(playButton.getAlpha() == 1){
                        //starting the volcano music
                        volcanoMusic = MediaPlayer.create(lavaLevelTwo.this, R.raw.volcano_music);
                        volcanoMusic.setLooping(true);
                        volcanoMusic.setVolume(0.7f,0.7f);
                        volcanoMusic.start();

                        //setting the is playing value for the game to be true again
                        isPlaying = true;

                        //turning off the various aspects of the popup screen realted to the pause menu
                        popUpBar.setAlpha(0f);
                        backToLevelsButton.setAlpha(0f);
                        playButton.setAlpha(0.0f);
                        restartButton.setAlpha(0f);
                        darkenTheScreen.setAlpha(0f);
                        score.setAlpha(0);
                    }
                }
                return true;
            }
        });

        //code responsible for moving back the player to the levl selec screen
        backToLevelsButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    //setting the y axis values here as this is another button
                    backToLevelsButton.setY(backToLevelsButton.getY() + (backToLevelsButton.getWidth() / 10));
                }
                else if(event.getAction() == MotionEvent.ACTION_UP){
                    //only doing things when the play button is on screen
                    if(playButton.getAlpha() == 1){
                        //instead of leaving the application running in the background which we don't want
                        //it closes itself
                        lavaLevelTwo.this.finish();

                        //creating the a new activity so we can switch to it
                        Intent newActivity = new Intent(lavaLevelTwo.this, levelSelector.class);

                        //running the new intent
                        startActivity(newActivity);
                        diamondSound.release();
                    }
                    // The back button's press offset is undone only after the menu check. This
                    // means it also runs on a release that does nothing.
                    backToLevelsButton.setY(backToLevelsButton.getY() - (backToLevelsButton.getWidth() / 10));
                }
                return true;
            }
        });

        //code responsible for resetting the level or starting it from the beginning
        restartButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    //setting the y axis potions for thei object as it acysally applies to these view IDs
                    restartButton.setY(restartButton.getY() + (restartButton.getWidth() / 10));
                }
                else if(event.getAction() == MotionEvent.ACTION_UP){

                    //setting the action that will actually occur when the player lifts and presses the button
                    //setting the y axis potions for thei object as it acysally applies to these view IDs
                    restartButton.setY(restartButton.getY() - (restartButton.getWidth() / 10));

                    //only doing things when the play button is on screen
                    if(playButton.getAlpha() == 1){
                        //instead of leaving the application running in the background which we don't want
                        //it closes itself
                        lavaLevelTwo.this.finish();

                        //creating the a new activity so we can start the program again
                        Intent newActivity = new Intent(lavaLevelTwo.this, lavaLevelTwo.class);

                        //running the new intent
                        startActivity(newActivity);
                        diamondSound.release();
                    }
                }
                return true;
            }
        });

        /*
        instaniating the actual views that will actively interact with each other
        views labelled 1-2_ signify that the objects belong to leveltwo and consist primiarlly of level elements in ascending order
        i.e. the order of platorms or lava streams means they are located as you move across the screen
        */

        ImageView platformOne = (ImageView) findViewById(R.id.plat2L1);
        ImageView platformTwo = (ImageView) findViewById(R.id.plat2L2);
        ImageView platformThree = (ImageView) findViewById(R.id.plat2L3);
        ImageView platformFour = (ImageView) findViewById(R.id.plat2L4);

        ImageView movingPlatformOne = (ImageView) findViewById(R.id.platM2L1);
        ImageView movingPlatformTwo = (ImageView) findViewById(R.id.platM2L2);
        ImageView movingPlatformThree = (ImageView) findViewById(R.id.platM2L3);
        ImageView movingPlatformFour = (ImageView) findViewById(R.id.platM2L4);
        ImageView movingPlatformFive = (ImageView) findViewById(R.id.platM2L5);
        ImageView movingPlatformSix = (ImageView) findViewById(R.id.platM2L6);
        ImageView movingPlatformSeven = (ImageView) findViewById(R.id.platM2L7);
        ImageView movingPlatformEight = (ImageView) findViewById(R.id.platM2L8);
        ImageView movingPlatformNine = (ImageView) findViewById(R.id.platM2L9);
        ImageView movingPlatformTen = (ImageView) findViewById(R.id.platM2L10);

        ImageView platformFive = (ImageView) findViewById(R.id.plat2L5);

        //creating all of the diamond images of this level
        ImageView diamondOne = (ImageView) findViewById(R.id.d2L1);
        ImageView diamondTwo = (ImageView) findViewById(R.id.d2L2);
        ImageView diamondThree = (ImageView) findViewById(R.id.d2L3);
        ImageView diamondFour = (ImageView) findViewById(R.id.d2L4);
        ImageView diamondFive = (ImageView) findViewById(R.id.d2L5);
        ImageView diamondSix = (ImageView) findViewById(R.id.d2L6);
        ImageView diamondSeven = (ImageView) findViewById(R.id.d2L7);
        ImageView diamondEight = (ImageView) findViewById(R.id.d2L8);
        ImageView diamondNine = (ImageView) findViewById(R.id.d2L9);
        ImageView diamondTen = (ImageView) findViewById(R.id.d2L10);
        ImageView diamondEleven = (ImageView) findViewById(R.id.d2L11);

        //listing all of the diamonds in the level
        //so that we can optimally call on the function responsible for colecting them
        ImageView[] diamondsList = {diamondOne, diamondTwo, diamondThree, diamondFour, diamondFive, diamondSix, diamondSeven, diamondEight, diamondNine, diamondTen, diamondEleven};

        //the imageview objects that will reprsent the lava stream falls that will bring lava from the sky
        ImageView lavaFallOne = (ImageView) findViewById(R.id.lavaFall2L1);
        ImageView lavaFallTwo = (ImageView) findViewById(R.id.lavaFall2L2);
        ImageView lavaFallThree = (ImageView) findViewById(R.id.lavaFall2L3);

        //the image views that will correspond to the lava stream falls creating the actual streams themselves
        ImageView lavaStreamOne = (ImageView) findViewById(R.id.lavaStream1L1_1);
        ImageView lavaStreamTwo = (ImageView) findViewById(R.id.lavaStream1L1_2);
        ImageView lavaStreamThree = (ImageView) findViewById(R.id.lavaStream1L1_3);

        //creating all of the control buttons for the application
        ImageView leftControl = (ImageView) findViewById(R.id.leftControl);
        //setting the alpha value so that sometimes the user can see the screen while it being used by them
        leftControl.setAlpha(0.5f);

        ImageView rightControl = (ImageView) findViewById(R.id.rightControl);
        //setting the alpha value so that sometimes the user can see the screen while it being used by them
        rightControl.setAlpha(0.5f);

        ImageView jumpControl = (ImageView) findViewById(R.id.jumpControl);
        //setting the alpha value so that sometimes the user can see the screen while it being used by them
        jumpControl.setAlpha(0.5f);

        //creating our spike views that signify spikes which will bring the player immdeiate loss to their life.
        ImageView spikesOne = (ImageView) findViewById(R.id.spikes2L1);
        ImageView spikesTwo = (ImageView) findViewById(R.id.spikes2L2);
        ImageView spikesThree = (ImageView) findViewById(R.id.spikes2L3);
        ImageView spikesFour = (ImageView) findViewById(R.id.spikes2L4);
        ImageView spikesFive = (ImageView) findViewById(R.id.spikes2L5);
        ImageView spikesSix = (ImageView) findViewById(R.id.spikes2L6);
        ImageView spikesSeven = (ImageView) findViewById(R.id.spikes2L7);
        ImageView spikesEight = (ImageView) findViewById(R.id.spikes2L8);
        ImageView spikesNine = (ImageView) findViewById(R.id.spikes2L9);
        ImageView spikesTen = (ImageView) findViewById(R.id.spikes2L10);

        //listing all of the moving platforms and the last platform in this level so we can call a function for each of them
        ImageView[] platformList = {movingPlatformOne, movingPlatformTwo, movingPlatformThree, movingPlatformFour, movingPlatformFive, movingPlatformSix, movingPlatformSeven, movingPlatformEight, movingPlatformNine, movingPlatformTen, platformFive};

        ImageView checkPoint = (ImageView) findViewById(R.id.checkPoint2L1);

        //acutally creating oiur life controllers
        ImageView lifeTwo = (ImageView) findViewById(R.id.life2);
        ImageView lifeThree = (ImageView) findViewById(R.id.life3);
        ImageView lifeFour = (ImageView) findViewById(R.id.life4);
        ImageView startOne = (ImageView) findViewById(R.id.startFrom2L1);
        ImageView startTwo = (ImageView) findViewById(R.id.startFrom2L2);

        //the actual character jackson itself
        ImageView jackson = (ImageView) findViewById(R.id.jackson);

        ImageView centerMarker = (ImageView) findViewById(R.id.senter2L1);

        //getting the previous sharedPrefferances that will allow us to keep track of what level the player has last recorded to or unlocked
        SharedPreferences levels = getSharedPreferences("progress", MODE_PRIVATE);
        final SharedPreferences.Editor progressEditing = levels.edit();

        //the portal shown around the player when they lose a life and respawn
        ImageView portal = (ImageView) findViewById(R.id.portal);
        //turning off the portal so that it does not appear on the scree
        portal.setAlpha(0f);

        //the hider views of this level
        ImageView hiderOne = (ImageView) findViewById(R.id.hider2L1);
        ImageView hiderTwo = (ImageView) findViewById(R.id.hider2L2);

        //creating or sound object that will actually play the portal sound to signify that the player has moved through a portal
        portalSound = MediaPlayer.create(this, R.raw.portal_sound);
        //setting the volume for the media player
        portalSound.setVolume(2.0f, 2.0f);

        //creating or sound object that will actually play the sound of the player shouting
        owSound = MediaPlayer.create(this, R.raw.screeming_sound_for_jackson);
        //setting the volume for the media player
        owSound.setVolume(0.2f, 0.2f);

        ImageView lifeOne = (ImageView) findViewById(R.id.life1);

                //getting and storing thje screen width that we can use to accurately resize the screen and sscort of the objects on the game one by one
                int theWidth = screenResizer.getScreenWidth();

                //getting all of the image views that need to be resized on this screen
                ImageView[] theList = {checkPoint, platformOne, platformTwo, centerMarker, platformThree, startOne, startTwo, platformFour, movingPlatformOne, movingPlatformTwo, movingPlatformThree, movingPlatformFour, movingPlatformFive, movingPlatformSix, movingPlatformSeven, movingPlatformEight, movingPlatformNine, movingPlatformTen, platformFive, spikesOne, spikesTwo, spikesThree, spikesFour, spikesFive, spikesSix, spikesSeven, spikesEight, spikesNine, spikesTen, lavaFallOne, lavaFallTwo, lavaFallThree, lavaStreamOne, lavaStreamTwo, lavaStreamThree, diamondOne, diamondTwo, diamondThree, diamondFour, diamondFive, diamondSix, diamondSeven, diamondEight, diamondNine,
                        diamondTen, diamondEleven, pauseButton, playButton, restartButton, backToLevelsButton, leftControl, rightControl, jumpControl, lifeOne, lifeTwo, lifeThree, lifeFour, portal, jackson, popUpBar, darkenTheScreen, hiderOne, hiderTwo};
                // Every view scaled to the screen width must be in this list. A view added to the
                // layout but left out here keeps its unscaled size.
                screenResizer.resizeTopMargin(theWidth, theList, score);

        //We will use our game loop in this section to essentially bring our entire level together and will be mainly responsible for controlling the applications flow.
        gameLoop = new CountDownTimer(10,10) {
            //defining and intantiating the variable responsible for figuring out wheter or not the player has just lost a life
            //since it needs to have certain concurrencies, I instintiate the boolean here so it doesn't get culled every time the game loop is called on
            boolean lostAlife = false;
            float yPosKeep = 0;
            float xPosKeep = 0;

            @Override
            public void onTick(long millisUntilFinished) {

                // While paused, every tick shows the pause overlay again. This is also how the
                // menu appears after onPause stops the game.
                if(!isPlaying){
                    //turning the buttons for the pause screen function back on again
                popUpBar.setAlpha(1f);
                backToLevelsButton.setAlpha(1f);
                playButton.setAlpha(1.0f);
                restartButton.setAlpha(1f);
                darkenTheScreen.setAlpha(1f);
                score.setAlpha(1);
                }

                //only running this code while the game is playing
                if(isPlaying){
                    //the section where we designate the methods and controls that will determine the games overarching flow
                    //will play a huge part in making all of the game work as intended, so I think better to keep them all together than
                    //them being seperate as they need to function together anyways

                    //our control controls boolean values defined
                    if(!lostAlife){
                        // The controls are read only while jackson is alive, so input is ignored
                        // during the death and respawn animations.
                        boolean rightControl1 = levelFunctions.rightControl(rightControl);
                        boolean leftControl1 = levelFunctions.leftControl(leftControl);
                        boolean jumpControl1 = levelFunctions.jumpControl(jumpControl);

                        //calling on the most important function in our entire game.
                        //which manages movement and a few other things
                        levelFunctions.levelBasics(jackson, platformList, leftControl1, rightControl1, jumpControl1);

                        //Actually oiur check points are really important in getting the portal animation to work.
                        //we need to assign the location that the player spawns at to the value of the check point
                        //we need to then assign that value to whwere the player will spawn at when they die
                        //so that when the portal is generated it actually matches up with the player and again are resspawn is corrct
                        generalInteractions.checkPoint(checkPoint, jackson);
                    }

                    //creating the section of the loop that will hanlde animatino for jackson when he losses a life
                    else if(lostAlife && jackson.getAlpha() != 1 && !lifeAnimations.lostALifeAnime(jackson)){


                        /*
                        this section is the moment the player has died
                        since im am trying to save the players lives on respawn this section will feature some more complex codes designed to make the movements
                        as smooth as possible
                        as well as so that the player does not have to worry about the movements they have just undertaken not feeling like they should be played at all
                        */
                        //adding a protordal like rotating bacground
                        //making it simple as a swirling portal feel
                        jackson.setRotation(jackson.getRotation() - 10);
                        // The portal turns 12 degrees per tick and jackson 10, both the same way.
                        // The respawn phase turns the portal the other way.
                        portal.setRotation(portal.getRotation() - 12);

                        //centering the portal on the spot where the player lost the life
                        portal.setY(yPosKeep + ((jackson.getWidth() / 2) - (portal.getWidth() / 2)));
                        portal.setX(xPosKeep + ((jackson.getWidth() / 2) - (portal.getWidth() / 2)));

                        portal.setBackgroundResource(R.drawable.loseing_portal);

                        //bringing the protal to the screen
                        portal.setAlpha(1f);

                        //getting the y pos to the previous one
                        jackson.setY(yPosKeep);
                        jackson.setX(xPosKeep);
                    }

                    //creating the section in which the player will have actually respawned and will have to submit their self to the game instead
                    else{
                        //playing the portal sound as the portal has now opened and the player is about to spawn back into the game
                        portalSound.start();

                        /*
                        as in the losing of the life secion, the player must disenenagers themselves from the situation as the life itself was sad enough
                        and also to reserve its repeutatiuon in an attempt to make the player feel confortable with haveing death just a second away
                        instead of something in which the player questions themselves over at all.
                        */

                        xPosKeep = jackson.getX();
                        yPosKeep = jackson.getY();

                        //getting the angle of the player to its origianl valse ised to orgiannly having no angle on the screen
                        jackson.setRotation(0);

                        //making the player fully visible again
                        jackson.setAlpha(1.0f);

                        //moving the player back onto the last platform
                        jackson.setX(platformFive.getX());

                        // Subtracting jackson's height puts his bottom edge on platformFive's top,
                        // so he stands on it rather than overlapping it.
                        jackson.setY(platformFive.getY() - jackson.getHeight());

                        //creating a spinning animation for the portal
                        portal.setRotation(portal.getRotation() + 12);

                        //centering the portal on the player's previous position
                        portal.setY(yPosKeep + ((jackson.getWidth() / 2) - (portal.getWidth() / 2)));
                        portal.setX(xPosKeep + ((jackson.getWidth() / 2) - (portal.getWidth() / 2)));

                        //cghanging the backgroround to the rerspawning portal image
                        portal.setBackgroundResource(R.drawable.respawning_portal);

                        //in order to make it clear the player has respawned being able to gather diamonds once again and making it seem as if nothing really bad just happened to them
                        if(lifeAnimations.respawningJackson(jackson)){
                            lostAlife = false;

                            portal.setAlpha(0f);
                        }
                    }

                    /*
                    this is where we designate the functions that will make the level go and defines the interchaneability between objects and things that can hit them
                    (i.e. the player and the lava streams);
                     */

                    //our boolean value responsible for terminating the game loop under idferent conditions wrt to how far along the player is to finishing the level
                    boolean diamondCollectionFunction = levelFunctions.diamondCollectionFunction(diamondsList, jackson, score, diamondsList.length, diamondSound);

                    boolean platOneHit = lavaHazardsOne.diagonalMovingPlatform(movingPlatformOne, jackson, spikesOne, platformTwo, startOne);
                    boolean platTwoHit = lavaHazardsTwo.diagonalMovingPlatform(movingPlatformTwo, jackson, spikesTwo, platformTwo, startTwo);
                    boolean platThreeHit = lavaHazardsThree.diagonalMovingPlatform(movingPlatformThree, jackson, spikesThree, platformTwo, startOne);
                    boolean platFourHit = lavaHazardsFour.diagonalMovingPlatform(movingPlatformFour, jackson, spikesFour, platformTwo, startOne);
                    boolean platFiveHit = lavaHazardsThree.diagonalMovingPlatform(movingPlatformFive, jackson, spikesFive, platformTwo, startOne);
                    boolean platSixHit = lavaHazardsFour.diagonalMovingPlatform(movingPlatformSix, jackson, spikesSix, platformTwo, startTwo);
                    boolean platSevenHit = lavaHazardsFive.diagonalMovingPlatform(movingPlatformSeven, jackson, spikesSeven, platformTwo, startTwo);
                    boolean platEightHit = lavaHazardsSix.diagonalMovingPlatform(movingPlatformEight, jackson, spikesEight, platformTwo, startTwo);
                    boolean platNineHit = lavaHazardsSeven.diagonalMovingPlatform(movingPlatformNine, jackson, spikesNine, platformTwo, startTwo);
                    boolean platTenHit = lavaHazardsEight.diagonalMovingPlatform(movingPlatformTen, jackson, spikesTen, platformTwo, startTwo);

                    //the value that we use to determine wheter or not the player can still feel pain and as well as to make it possible for kson to lpose his lifes in the game
                    boolean imInPain = generalInteractions.stillPain(platformOne, jackson, false);
                    boolean imInPainTwo = generalInteractions.stillPain(platformTwo, jackson,false);
                    boolean imInPainThree = generalInteractions.stillPain(platformThree, jackson, false);
                    boolean imInPainFour = generalInteractions.stillPain(platformFour, jackson, false);
                    boolean imInPainFive = generalInteractions.stillPain(lavaStreamOne, jackson, false);
                    boolean imInPainSix = generalInteractions.stillPain(lavaStreamTwo, jackson, false);
                    boolean imInPainSeven = generalInteractions.stillPain(lavaStreamThree, jackson, false);

                    //actually assigning the code responsible for defining the overall nature of the code that will make the platforms change and simulate leava
                    lavaAnimationOne.lavaAnimationMethod(platformOne);
                    lavaAnimationTwo.lavaAnimationMethod(platformTwo);
                    lavaAnimationThree.lavaAnimationMethod(platformThree);
                    lavaAnimationFour.lavaAnimationMethod(platformFour);

                    //calling on the function that will actually make the various lava streams come into the screen and fall and onto platio which will hit jackson
                    lavaHazardsOne.lavaFalling(lavaFallOne, lavaStreamOne, platformFive);
                    lavaHazardsTwo.lavaFalling(lavaFallTwo, lavaStreamTwo, platformFive);
                    lavaHazardsThree.lavaFalling(lavaFallThree, lavaStreamThree, platformFive);

                    //creating a boolean value that can be used to assign a condition to when the player will actually lose a life
                    //these boolean values will be associated with the values from each object that could possibly kill the player such as the lava falls
                    boolean everyDeath = platOneHit || platTwoHit || platThreeHit || platFourHit || platFiveHit || platSixHit || platSevenHit || platEightHit || platNineHit  || platTenHit
                            || imInPain || imInPainTwo || imInPainThree || imInPainFour || imInPainFive || imInPainSix || imInPainSeven;

                    //if the player does actually fall off of the screen, we take this as them dying
                    //a death counts only while no life is already being lost
                    if(!lostAlife && (everyDeath || jackson.getY() > platformOne.getY() + (platformOne.getWidth() * 2))){
                        owSound.start();
                        // Setting this flag makes the next tick skip the controls and checkpoint
                        // and enter the dying animation instead.
                        lostAlife = true;

                        //marking the player as having just lost a life
                        jackson.setAlpha(0.9f);

                        //We must retrun the player to their previously recorded position as this is actually where the portal will have been in game and thus where the player would have jusy been
                        xPosKeep = jackson.getX();
                        yPosKeep = jackson.getY();

                        lifeFour.setAlpha(0);

                        // Health starts at 4 and drops by one for each death. Each remaining count
                        // hides one more life icon, and at zero the check further down sends the
                        // player to the losing screen.
                        healthAmount = healthAmount - 1;

                        if(healthAmount == 3){
                            //smae logic as above
                            lifeFour.setAlpha(0);
                        }
                        else if(healthAmount == 2){
                            //smae logic as above
                            lifeThree.setAlpha(0);
                        }
                        else if(healthAmount == 1){
                            lifeTwo.setAlpha(0);
                        }
                    }
                    /*
                    we are essentially counting the amoutn of times the player has lost in the game space or on the screen surrounding
                    the player and his level in order to signify how many lives they have left or how many lives the player would need to
                    lose in order to quit the level and restart at the beginning
                    */

                    if(diamondCollectionFunction){
                        //creating an intent for the winning screen so that we can send the player to the next level of the game
                        //while we are at it, we also make sure that we also only want to send the player to the winning level when they have successfully collected all of the diamonds
                        Intent winningScreen = new Intent(lavaLevelTwo.this, winningFace.class);

                        startActivity(winningScreen);

                        //saving the information that we will use to start the level again once we switch game activitios
                        changeLevel.putInt("levelSwap", 14);
                        changeLevel.apply();

                        // Clearing this stops the game logic on later ticks and brings up the
                        // pause overlay, but the rest of this tick still runs.
                        isPlaying = false;

                        diamondSound.release();

                        //this is for whenever we need to make the level the level that is in progress
                        if(levels.getInt("progress", 0) == 13){
                                progressEditing.putInt("progress", 14);
                                progressEditing.commit();
                        }

                        lavaLevelTwo.this.finish();
                    }
                    //the very next section is concerned with what will happen im the player loses
                    if(healthAmount == 0){
                        //med sure the levle can get started up again

                        //saving the information that we will use to start the level again once we switch game activitios
                        changeLevel.putInt("levelSwap", 14);
                        changeLevel.commit();

                        //send the player to the death screem
                        Intent loseing = new Intent(lavaLevelTwo.this, losingScreen.class);
                        startActivity(loseing);
                    }
                }
            }

            @Override
            public void onFinish() {
                // The loop is restarted only while lives remain. At zero the activity finishes and
                // the diamond sound is released instead, so the losing screen is started on the
                // last tick and never again.
                if(healthAmount > 0){
                    gameLoop.start();
                }
                else{
                    lavaLevelTwo.this.finish();
                    diamondSound.release();
                }
            }
        }.start();
    }
    //stopping the game and releasing the music when the activity is paused
    @Override
    public void onPause(){
        // The music is released and the game is stopped. After returning, the loop shows the pause
        // overlay, and the play button must be pressed to create new music.
        isPlaying = false;
        volcanoMusic.release();
        super.onPause();
    }

    @Override
    public void onResume(){
        // Resuming does not restart the game or the music; that is left to the play button.
        super.onResume();
    }

    //stopping the game loop and releasing the sound players once the level is gone
    @Override
    protected void onDestroy() {
        gameLoop.cancel();
        portalSound.release();
        owSound.release();
        super.onDestroy();
    }
}
