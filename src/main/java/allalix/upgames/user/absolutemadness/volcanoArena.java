/*
 * Runs one arena level as an activity in which a player view moves between platforms, collects
 * diamonds and shoots, while eight mini volcanoes, four turrets and lingering lava are updated
 * through helper calls that report hits. onCreate looks up every view and hides the pause overlay,
 * guns and diamonds. It then scales the layout to the screen width, wires touch listeners that set
 * shared flags (isPlaying, shoot) or leave the screen, and starts a 10 ms CountDownTimer that
 * restarts itself from onFinish while lives remain. Each tick reads those flags, moves the player
 * and enemies, and on a hit runs a lose-and-respawn sequence and takes a life. At zero lives it
 * saves the diamond count and best score to SharedPreferences and opens the lose screen.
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

public class volcanoArena extends AppCompatActivity {
    /**
     * Looping background track. Pausing (the pause button or onPause) releases it, and the play
     * button creates a new player from scratch, because a released MediaPlayer cannot be started
     * again.
     */
    MediaPlayer volcanoMusic;
    /**
     * Lives left. Each hit subtracts one, and at 0 the tick saves progress and opens the lose
     * screen; onFinish stops restarting the loop once this is no longer above 0.
     */
    int healthAmount = 4;

    /**
     * True only while the shooting button is held down. It is set by that button's touch listener
     * and read by the gun update on each tick.
     */
    boolean shoot;
    /**
     * Shared by the pause and play buttons, onPause and the game loop. While false, the tick only
     * keeps the pause overlay shown and skips all movement, enemies and hit checks.
     */
    boolean isPlaying = true;

    /**
     * The repeating game loop, kept in a field so that onFinish can restart it and onDestroy can
     * cancel it.
     */
    CountDownTimer gameLoop;
    MediaPlayer portalSound;
    MediaPlayer owSound;
    MediaPlayer gunShotSound1;
    MediaPlayer gunShotSound2;
    MediaPlayer explo1;
    MediaPlayer explo2;

    resizingTheGame screenResizer = new resizingTheGame();
    basicFunctionsForTheLevels levelFunctions = new basicFunctionsForTheLevels();
    /**
     * One tracker serves the guns, and each of the eight mini-volcano lava views is checked
     * through its own instance rather than a shared one.
     */
    thingsToInteractWith gunTracker = new thingsToInteractWith();
    thingsToInteractWith miniHitCheck1 = new thingsToInteractWith();
    thingsToInteractWith miniHitCheck2 = new thingsToInteractWith();
    thingsToInteractWith miniHitCheck3 = new thingsToInteractWith();
    thingsToInteractWith miniHitCheck4 = new thingsToInteractWith();
    thingsToInteractWith miniHitCheck5 = new thingsToInteractWith();
    thingsToInteractWith miniHitCheck6 = new thingsToInteractWith();
    thingsToInteractWith miniHitCheck7 = new thingsToInteractWith();
    thingsToInteractWith miniHitCheck8 = new thingsToInteractWith();
    gamePhysics gunController = new gamePhysics();
    /**
     * lifeAnimations drives both the losing spin and the respawn of jackson in the lost-life
     * branch of the loop.
     */
    animations lifeAnimations = new animations();
    animations respawnAnimations = new animations();
    boolean keepExploding = false;
    /**
     * Loaded from the newHighScore preference at start; the end-game block writes that preference,
     * not this field.
     */
    boolean win;
    /**
     * Last value saved under the diamonds key, read once in onCreate.
     */
    int levelScore;

    /**
     * One arenaFunctions instance per enemy, matched by number to the lava or turret views passed
     * in on each tick. The first mini volcano's instance also handles diamond respawning.
     */
    arenaFunctions miniVolcanoArena1 = new arenaFunctions();
    arenaFunctions miniVolcanoArena2 = new arenaFunctions();
    arenaFunctions miniVolcanoArena3 = new arenaFunctions();
    arenaFunctions miniVolcanoArena4 = new arenaFunctions();
    arenaFunctions miniVolcanoArena5 = new arenaFunctions();
    arenaFunctions miniVolcanoArena6 = new arenaFunctions();
    arenaFunctions miniVolcanoArena7 = new arenaFunctions();
    arenaFunctions miniVolcanoArena8 = new arenaFunctions();
    arenaFunctions turretArena1 = new arenaFunctions();
    arenaFunctions turretArena2 = new arenaFunctions();
    arenaFunctions turretArena3 = new arenaFunctions();
    arenaFunctions turretArena4 = new arenaFunctions();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_volcaino_arena);


        SharedPreferences preferences;
        // Editor for the shared game file; it is only used at end game, to write the levelSwap
        // value before the lose screen opens.
        final SharedPreferences.Editor changeLevel = getSharedPreferences("platform_jackson_game_up", MODE_PRIVATE).edit();



        // Music starts looping at half volume as soon as the level is created, before any views
        // are set up.
        volcanoMusic = MediaPlayer.create(this, R.raw.volcano_music);
        volcanoMusic.setLooping(true);
        volcanoMusic.setVolume(0.5f,0.5f);
        volcanoMusic.start();
        // Handed to the diamond collection helper on each tick, and released whenever this screen
        // is left through back, restart or the end of the loop.
        final MediaPlayer diamondSound = MediaPlayer.create(this, R.raw.great_diamond_sound);
        final ImageView darkenTheScreen = (ImageView)findViewById(R.id.darkenTheScreen);
        // The pause overlay (dim layer, bar, three buttons and score) starts at alpha 0. Its views
        // stay touchable while invisible, so the button listeners test playButton's alpha to tell
        // whether the overlay is showing.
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
        score.setAlpha(0f);

        // Best diamond count for this arena, read once here. Both the back button and the end game
        // compare against this start-of-level value, not against anything written later in the
        // run.
        preferences = getSharedPreferences("volcanoScore", MODE_PRIVATE);
        final int volcanoScoreValue = preferences.getInt("volcanoScore",0);
        final SharedPreferences.Editor editor = preferences.edit();


        // Pressing nudges the button down by a tenth of its width, and releasing moves it back;
        // with integer division, a width of 120 gives a 12 px dip. Release also pauses: the flag
        // stops the loop's game logic, the overlay is shown and the music is released.
        pauseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    pauseButton.setY(pauseButton.getY() + (pauseButton.getWidth() / 10));
                }else if (event.getAction() == MotionEvent.ACTION_UP){
                    pauseButton.setY(pauseButton.getY() - (pauseButton.getWidth() / 10));
                    isPlaying = false;
                    popUpBar.setAlpha(1f);
                    backToLevelsButton.setAlpha(1f);
                    playButton.setAlpha(1f);
                    restartButton.setAlpha(1f);
                    darkenTheScreen.setAlpha(1f);
                    score.setAlpha(1f);
                    volcanoMusic.release();
                }
                return true;
            }
        });

        // Resumes only while the overlay is showing (alpha 1); a tap on the hidden button does
        // nothing. A new MediaPlayer is created because pausing released the old one.
        playButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    playButton.setY(playButton.getY() + (playButton.getWidth() / 10));
                }else if (event.getAction() == MotionEvent.ACTION_UP){
                    playButton.setY(playButton.getY() - (playButton.getWidth() / 10));
                    if (playButton.getAlpha() == 1f) {
                        isPlaying = true;
                        popUpBar.setAlpha(0f);
                        backToLevelsButton.setAlpha(0f);
                        playButton.setAlpha(0f);
                        restartButton.setAlpha(0f);
                        darkenTheScreen.setAlpha(0f);
                        score.setAlpha(0f);
                        volcanoMusic = MediaPlayer.create(volcanoArena.this, R.raw.volcano_music);
                        volcanoMusic.setLooping(true);
                        volcanoMusic.setVolume(0.5f,0.5f);
                        volcanoMusic.start();
                    }
                }
                return true;
            }
        });

        // Only while the overlay is showing, leaving for the level list first saves the diamond
        // count if it beats the stored best, then finishes this activity and starts the selector.
        backToLevelsButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    backToLevelsButton.setY(backToLevelsButton.getY() + (backToLevelsButton.getWidth() / 10));
                }else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (playButton.getAlpha() == 1f) {
                        if (levelFunctions.diamondsCollected > volcanoScoreValue){
                            editor.putInt("volcanoScore", levelFunctions.diamondsCollected);
                            editor.apply();
                        }
                        finish();
                        Intent intent = new Intent(volcanoArena.this, levelSelector.class);
                        startActivity(intent);
                        diamondSound.release();
                    }
                    // The press offset is undone after the check, so it is reversed on release
                    // whether or not the overlay was showing.
                    backToLevelsButton.setY(backToLevelsButton.getY() - (backToLevelsButton.getWidth() / 10));
                }
                return true;
            }
        });

        // Restart finishes this activity and starts a fresh copy, which resets lives, diamonds and
        // every enemy helper. It is ignored while the overlay is hidden.
        restartButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    restartButton.setY(restartButton.getY() + (restartButton.getWidth() / 10));
                }else if (event.getAction() == MotionEvent.ACTION_UP) {
                    restartButton.setY(restartButton.getY() - (restartButton.getWidth() / 10));
                    if (playButton.getAlpha() == 1f) {
                        finish();
                        Intent intent = new Intent(volcanoArena.this, volcanoArena.class);
                        startActivity(intent);
                        diamondSound.release();
                    }
                }
                return true;
            }
        });

        //the controls
        final ImageView leftControl = (ImageView)findViewById(R.id.leftControl);
        // Controls are drawn partly transparent; their touch state is read on each tick through
        // levelFunctions.
        leftControl.setAlpha(0.7f);

        final ImageView rightControl = (ImageView)findViewById(R.id.rightControl);
        rightControl.setAlpha(0.7f);

        final ImageView jumpControl = (ImageView)findViewById(R.id.jumpControl);
        jumpControl.setAlpha(0.7f);

        //the platforms
        final ImageView platform1 = (ImageView)findViewById(R.id.platLA1);
        ImageView platform3 = (ImageView)findViewById(R.id.platLA3);
        ImageView platform4 = (ImageView)findViewById(R.id.platLA4);
        ImageView platform5 = (ImageView)findViewById(R.id.platLA5);
        ImageView platform6 = (ImageView)findViewById(R.id.platLA6);
        final ImageView platform7 = (ImageView)findViewById(R.id.platLA7);
        ImageView platform8 = (ImageView)findViewById(R.id.platLA8);
        ImageView platform9 = (ImageView)findViewById(R.id.platLA9);
        ImageView platform10  = (ImageView)findViewById(R.id.platLA10);
        ImageView platform11 = (ImageView)findViewById(R.id.platLA11);
        final ImageView platform12 = (ImageView)findViewById(R.id.platLA12);
        final ImageView platform13 = (ImageView)findViewById(R.id.platLA13);
        final ImageView platform14  = (ImageView)findViewById(R.id.platLA14);
        final ImageView platform15 = (ImageView)findViewById(R.id.platLA15);
        final ImageView platform16 = (ImageView)findViewById(R.id.platLA16);
        final ImageView platform17 = (ImageView)findViewById(R.id.platLA17);
        final ImageView platform18 = (ImageView)findViewById(R.id.platLA18);
        //this needs to be added to if the level gets bigger (if more are added to it)
        final ImageView[] platforms = {
                platform1,
                platform3,
                platform4,
                platform5,
                platform6,
                platform7,
                platform8,
                platform9,
                platform10,
                platform11,
                platform12,
                platform13,
                platform14,
                platform15,
                platform16,
                platform17,
                platform18,
        };
        final ImageView jackson = (ImageView)findViewById(R.id.jackson);
        final ImageView rightBullet = (ImageView)findViewById(R.id.bulletDA1);
        final ImageView leftBullet = (ImageView)findViewById(R.id.leftBullet);
        final ImageView gunR = (ImageView)findViewById(R.id.shotGun);
        final ImageView gunL = (ImageView)findViewById(R.id.shotGunLeft);
        final ImageView ex = (ImageView)findViewById(R.id.exploDA);

        // Both guns start hidden; one appears only once the right or left control is held.
        gunR.setAlpha(0f);
        gunL.setAlpha(0f);

        final ImageView lavaShooter1 = (ImageView)findViewById(R.id.lavaShooterLA1);
        final ImageView volcanoBase1 = (ImageView)findViewById(R.id.volcainolA1);
        final ImageView fireBall1 = (ImageView)findViewById(R.id.fireBallLAS1);

        final ImageView lavaShooter2 = (ImageView)findViewById(R.id.lavaShooterLA2);
        final ImageView volcanoBase2 = (ImageView)findViewById(R.id.volcainolA2);
        final ImageView fireBall2 = (ImageView)findViewById(R.id.fireBallLAS2);

        final ImageView lavaShooter3 = (ImageView)findViewById(R.id.lavaShooterLA3);
        final ImageView volcanoBase3 = (ImageView)findViewById(R.id.volcainolA3);
        final ImageView fireBall3 = (ImageView)findViewById(R.id.fireBallLAS3);

        final ImageView lavaShooter4 = (ImageView)findViewById(R.id.lavaShooterLA4);
        final ImageView volcanoBase4 = (ImageView)findViewById(R.id.volcainolA4);
        final ImageView fireBall4 = (ImageView)findViewById(R.id.fireBallLAS4);

        final ImageView lavaMini1 = (ImageView)findViewById(R.id.lavaMLA1);
        final ImageView lavaMini2 = (ImageView)findViewById(R.id.lavaMLA2);
        final ImageView lavaMini3 = (ImageView)findViewById(R.id.lavaMLA3);
        final ImageView lavaMini4 = (ImageView)findViewById(R.id.lavaMLA4);
        final ImageView lavaMini5 = (ImageView)findViewById(R.id.lavaMLA5);
        final ImageView lavaMini6 = (ImageView)findViewById(R.id.lavaMLA6);
        final ImageView lavaMini7 = (ImageView)findViewById(R.id.lavaMLA7);
        final ImageView lavaMini8 = (ImageView)findViewById(R.id.lavaMLA8);

        final ImageView miniFireBall1 = (ImageView)findViewById(R.id.fireBallLA1);
        final ImageView miniFireBall2 = (ImageView)findViewById(R.id.fireBallLA2);
        final ImageView miniFireBall3 = (ImageView)findViewById(R.id.fireBallLA3);
        final ImageView miniFireBall4 = (ImageView)findViewById(R.id.fireBallLA4);
        final ImageView miniFireBall5 = (ImageView)findViewById(R.id.fireBallLA5);
        final ImageView miniFireBall6 = (ImageView)findViewById(R.id.fireBallLA6);
        final ImageView miniFireBall7 = (ImageView)findViewById(R.id.fireBallLA7);
        final ImageView miniFireBall8 = (ImageView)findViewById(R.id.fireBallLA8);

        //diamonds
        final ImageView diamond1 = (ImageView)findViewById(R.id.dLA1);
        final ImageView diamond2 = (ImageView)findViewById(R.id.dLA2);
        final ImageView diamond3 = (ImageView)findViewById(R.id.dLA3);
        final ImageView diamond4 = (ImageView)findViewById(R.id.dLA4);
        final ImageView diamond5 = (ImageView)findViewById(R.id.dLA5);
        final ImageView diamond6 = (ImageView)findViewById(R.id.dLA6);
        final ImageView diamond7 = (ImageView)findViewById(R.id.dLA7);
        final ImageView diamond8 = (ImageView)findViewById(R.id.dLA8);
        final ImageView diamond9 = (ImageView)findViewById(R.id.dLA9);
        final ImageView diamond10 = (ImageView)findViewById(R.id.dLA10);
        final ImageView diamond11 = (ImageView)findViewById(R.id.dLA11);
        final ImageView diamond12 = (ImageView)findViewById(R.id.dLA12);

        final ImageView shootingButton = (ImageView)findViewById(R.id.shootingButton);
        // While the button is held it is fully opaque and shoot is true; on release it drops to
        // half opacity and shoot clears. Only the flag is set here; firing is handled in the game
        // loop.
        shootingButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    shoot = true;
                    shootingButton.setAlpha(1.0f);
                }else if (event.getAction() == MotionEvent.ACTION_UP){
                    shootingButton.setAlpha(0.5f);
                    shoot = false;
                }
                return true;
            }
        });

        // The same twelve diamonds in a fixed order, passed with the array length to the
        // collection and respawn helpers on each tick.
        final ImageView [] diamondsList = {
                diamond1,
                diamond2,
                diamond3,
                diamond4,
                diamond5,
                diamond6,
                diamond7,
                diamond8,
                diamond9,
                diamond10,
                diamond11,
                diamond12,
        };

        //make all the diamonds invisible

        for (int i = 0; i < diamondsList.length; i++){
            diamondsList[i].setAlpha(0f);
        }

        final ImageView life2 = (ImageView)findViewById(R.id.life2);
        final ImageView life3 = (ImageView)findViewById(R.id.life3);
        final ImageView life4 = (ImageView)findViewById(R.id.life4);

        //this is the part where we load in the shared preferences and things like that

        //high score
        SharedPreferences newHighScore;
        newHighScore = getSharedPreferences("newHighScore",MODE_PRIVATE);
        final SharedPreferences.Editor scoreEditor = newHighScore.edit();
        win= newHighScore.getBoolean("newHighScore", false);

        //diamond score
        SharedPreferences saveScore;
        saveScore = getSharedPreferences("diamonds",MODE_PRIVATE);
        final SharedPreferences.Editor diamondsEditor = saveScore.edit();
        levelScore = saveScore.getInt("diamonds", 0);


        // The portal stays hidden until a life is lost; the lost-life branch then moves, spins and
        // shows it.
        final ImageView portal = (ImageView)findViewById(R.id.portal);
        portal.setAlpha(0f);
        portalSound = MediaPlayer.create(this, R.raw.portal_sound);
        portalSound.setVolume(2,2);

        //screeming sound for jackson
        owSound = MediaPlayer.create(this, R.raw.screeming_sound_for_jackson);
        owSound.setVolume(0.2f,0.2f);

        // Two separate players are created for each of these sounds, and both of each pair are
        // handed to the gun update on each tick.
        gunShotSound1 = MediaPlayer.create(this, R.raw.lava_gun_sound);
        gunShotSound2 = MediaPlayer.create(this, R.raw.lava_gun_sound);

        explo1 = MediaPlayer.create(this, R.raw.lava_explosion);
        explo2 = MediaPlayer.create(this, R.raw.lava_explosion);

        explo1.setVolume(0.3f,0.3f);
        explo2.setVolume(0.3f,0.3f);
       final ImageView life1 = (ImageView)findViewById(R.id.life1);

        //get the device width and resize all the layouts
        int deviceWidth = screenResizer.getScreenWidth();
        // Every view scaled from the device width. Only the views listed here, plus the score
        // text, are passed to the resizer, so a view added to the layout must also be listed to be
        // scaled with the rest.
        ImageView [] allViews = {
                lavaShooter1,
                volcanoBase1,
                fireBall1,

                lavaShooter2,
                volcanoBase2,
                fireBall2,

                lavaShooter3,
                volcanoBase3,
                fireBall3,

                lavaShooter4,
                volcanoBase4,
                fireBall4,

                lavaMini1,
                lavaMini2,
                lavaMini3,
                lavaMini4,
                lavaMini5,
                lavaMini6,
                lavaMini7,
                lavaMini8,

                miniFireBall1,
                miniFireBall2,
                miniFireBall3,
                miniFireBall4,
                miniFireBall5,
                miniFireBall6,
                miniFireBall7,
                miniFireBall8,

                platform1,

                platform3,
                platform4,
                platform5,
                platform6,
                platform7,
                platform8,
                platform9,
                platform10,
                platform11,
                platform12,
                platform13,
                platform14,
                platform15,
                platform16,
                platform17,
                platform18,

                diamond1,
                diamond2,
                diamond3,
                diamond4,
                diamond5,
                diamond6,
                diamond7,
                diamond8,
                diamond9,
                diamond10,
                diamond11,
                diamond12,
                pauseButton,
                playButton,
                restartButton,
                backToLevelsButton,
                leftControl,
                rightControl,
                jumpControl,
                shootingButton,
                ex,
                rightBullet,
                leftBullet,
                gunR,
                gunL,
                life1,
                life2,
                life3,
                life4,
                portal,
                jackson,
                popUpBar,
                darkenTheScreen,
        };
        screenResizer.resizeTopMargin(deviceWidth,allViews,score);

        // A 10 ms timer with a 10 ms interval, so each run gives roughly one onTick. onFinish
        // restarts it, which turns it into a loop of about one frame per 10 ms for as long as
        // lives remain.
        gameLoop = new CountDownTimer(10,10) {
            // State for the lose-and-respawn sequence. lostALife is set on a hit and cleared when
            // the respawn animation reports done, and the two positions remember where the portal
            // is centred.
            boolean lostALife = false;
            float yPosKeep = 0;
            float xPosKeep = 0;

            @Override
            public void onTick(long millisUntilFinished) {

                // Re-applied on every paused tick, so a pause from onPause, not only from the
                // pause button, also brings up the overlay.
                if (isPlaying == false){
                    popUpBar.setAlpha(1f);
                    backToLevelsButton.setAlpha(1f);
                    playButton.setAlpha(1f);
                    restartButton.setAlpha(1f);
                    darkenTheScreen.setAlpha(1f);
                    score.setAlpha(1f);
                }



                //this is the game loop
                if(isPlaying == true) {
                    //this is all the important bit that runs the app

                    if (lostALife == false) {
                        //RIGHT

                        boolean rightControl1 = levelFunctions.rightControl(rightControl);

                        //LEFT

                        boolean leftControl1 = levelFunctions.leftControl(leftControl);

                        //JUMP

                        Boolean jumpHeld = levelFunctions.jumpControl(jumpControl);

                        //level basics
                        levelFunctions.levelBasics(jackson, platforms, leftControl1, rightControl1, jumpHeld);



                        //diamond collection

                        levelFunctions.diamondCollectionFunction(diamondsList, jackson, score, -1, diamondSound);

                        // show the gun on the side jackson is moving towards

                        if (rightControl1 == true) {
                            gunR.setAlpha(1f);
                            gunL.setAlpha(0f);
                        }
                        // Checked after the right control, so if both are held the left gun is the
                        // one left visible; with neither held, the last gun shown stays.
                        if (leftControl1 == true) {
                            gunL.setAlpha(1f);
                            gunR.setAlpha(0f);
                        }

                        // make the gun follow you

                        gunTracker.gunStayRight(gunR, jackson);
                        // Both gun views are handed to the tracker on every tick, whether or not
                        // they are visible.
                        gunTracker.gunStayLeft(gunL, jackson);

                        //make the diamonds re appear

                        miniVolcanoArena1.randomDiamonds(diamondsList,diamondsList.length);
                        // Receives the current direction flags and the shoot flag set by the
                        // shooting button, together with both bullets, the explosion view and both
                        // sound pairs.
                        gunController.gun(jackson, rightBullet, leftBullet, leftControl1, rightControl1, shoot, gunShotSound1, gunShotSound2, ex, explo1, explo2);


                    } else {
                        // During the lost-life sequence the guns are hidden, and no control,
                        // physics, diamond or gun update runs.
                        gunR.setAlpha(0f);
                        gunL.setAlpha(0f);
                        // Losing phase: while jackson's alpha is still the 0.9 set on the hit and
                        // the losing animation does not return true, jackson spins 10 degrees a
                        // tick, pinned at the saved spot, and the losing portal spins the other
                        // way centred on it.
                        if (lostALife == true &&
                                jackson.getAlpha() != 1 &&
                                !lifeAnimations.lostALifeAnime(jackson)) {

                            jackson.setRotation(jackson.getRotation() - 10);

                            portal.setRotation(portal.getRotation() - 12);
                            // Centres the portal on jackson's saved position; with jackson 60 wide
                            // and the portal 100 wide, the offset is 30 - 50 = -20 on each axis.
                            portal.setY(yPosKeep + (jackson.getWidth()/2) - (portal.getWidth() / 2));
                            portal.setX(xPosKeep + (jackson.getWidth()/2) - (portal.getWidth() / 2));
                            portal.setBackgroundResource(R.drawable.loseing_portal);
                            portal.setAlpha(1f);

                            jackson.setY(yPosKeep);
                            jackson.setX(xPosKeep);
                        } else {
                            // Respawn phase: once jackson's alpha is 1, every later tick takes
                            // this branch. The saved position is refreshed from jackson's current
                            // spot before jackson is moved, so on the first such tick the portal
                            // still marks where the life was lost, and after that it is taken from
                            // wherever jackson then is.
                            portalSound.start();
                            xPosKeep = jackson.getX();
                            yPosKeep = jackson.getY();
                            jackson.setRotation(0);
                            jackson.setAlpha(1f);

                            // Puts jackson centred on top of platform1, using its width as its
                            // height too. With platform1 at x 100, 300 wide and at y 800, and
                            // jackson 60 wide, x is 100 + 150 - 30 = 220 and y is 740.
                            jackson.setX(platform1.getX() + (platform1.getWidth() / 2) - (jackson.getWidth() / 2));
                            jackson.setY(platform1.getY() -jackson.getWidth());


                            portal.setRotation(portal.getRotation() + 12);

                            portal.setY(yPosKeep + (jackson.getWidth()/2) - (portal.getWidth() / 2));
                            portal.setX(xPosKeep + (jackson.getWidth()/2) - (portal.getWidth() / 2));

                            portal.setBackgroundResource(R.drawable.respawning_portal);


                            // The sequence ends only when the respawn animation returns true;
                            // until then, lostALife keeps the controls and new life losses off.
                            if (lifeAnimations.respawningJackson(jackson) == true) {
                                lostALife = false;
                                portal.setAlpha(0f);
                            }
                        }
                    }



                    // All twelve enemy updates and eight lava checks run as separate statements
                    // before any result is used, so every enemy advances on each tick even when
                    // one has already reported a hit. Each mini volcano gets one platform (passed
                    // twice), plus platform1 and the value 200.
                    boolean miniVolcanoHit1 = miniVolcanoArena1.miniVolcano(ex,lavaMini1,jackson,leftBullet,rightBullet,miniFireBall1,platform7,platform7,platform1,200);
                    boolean miniVolcanoHit2 = miniVolcanoArena2.miniVolcano(ex,lavaMini2,jackson,leftBullet,rightBullet,miniFireBall2,platform18,platform18,platform1,200);
                    boolean miniVolcanoHit3 = miniVolcanoArena3.miniVolcano(ex,lavaMini3,jackson,leftBullet,rightBullet,miniFireBall3,platform12,platform12,platform1,200);
                    boolean miniVolcanoHit4 = miniVolcanoArena4.miniVolcano(ex,lavaMini4,jackson,leftBullet,rightBullet,miniFireBall4,platform15,platform15,platform1,200);

                    boolean miniVolcanoHit5 = miniVolcanoArena5.miniVolcano(ex,lavaMini5,jackson,leftBullet,rightBullet,miniFireBall5,platform17,platform17,platform1,200);
                    boolean miniVolcanoHit6 = miniVolcanoArena6.miniVolcano(ex,lavaMini6,jackson,leftBullet,rightBullet,miniFireBall6,platform13,platform13,platform1,200);
                    boolean miniVolcanoHit7 = miniVolcanoArena7.miniVolcano(ex,lavaMini7,jackson,leftBullet,rightBullet,miniFireBall7,platform14,platform14,platform1,200);
                    boolean miniVolcanoHit8 = miniVolcanoArena8.miniVolcano(ex,lavaMini8,jackson,leftBullet,rightBullet,miniFireBall8,platform16,platform16,platform1,200);

                    // Each turret takes its shooter, base and fireball views and one platform; a
                    // true result counts as a hit.
                    boolean turretHit1 = turretArena1.volcanoTurret(ex,lavaShooter1,volcanoBase1,jackson,leftBullet,rightBullet,fireBall1,platform16,200);
                    boolean turretHit2 = turretArena2.volcanoTurret(ex,lavaShooter2,volcanoBase2,jackson,leftBullet,rightBullet,fireBall2,platform18,200);
                    boolean turretHit3 = turretArena3.volcanoTurret(ex,lavaShooter3,volcanoBase3,jackson,leftBullet,rightBullet,fireBall3,platform17,200);
                    boolean turretHit4 = turretArena4.volcanoTurret(ex,lavaShooter4,volcanoBase4,jackson,leftBullet,rightBullet,fireBall4,platform13,200);

                    // One check per mini-volcano lava view, each through its own tracker; a true
                    // result also costs a life.
                    boolean hitCheck1 = miniHitCheck1.stillPain(lavaMini1,jackson,false);
                    boolean hitCheck2 = miniHitCheck2.stillPain(lavaMini2,jackson,false);
                    boolean hitCheck3 = miniHitCheck3.stillPain(lavaMini3,jackson,false);
                    boolean hitCheck4 = miniHitCheck4.stillPain(lavaMini4,jackson,false);
                    boolean hitCheck5 = miniHitCheck5.stillPain(lavaMini5,jackson,false);
                    boolean hitCheck6 = miniHitCheck6.stillPain(lavaMini6,jackson,false);
                    boolean hitCheck7 = miniHitCheck7.stillPain(lavaMini7,jackson,false);
                    boolean hitCheck8 = miniHitCheck8.stillPain(lavaMini8,jackson,false);

                    // Any enemy hit, any lingering lava contact, or falling more than three of
                    // jackson's widths below platform1 costs a life. For example, with a width of
                    // 50 and platform1 at y 800, anything below y 950 counts. These checks sit
                    // outside the lostALife branch, so they run on every frame, including during
                    // the respawn animation; they count only while no life is being lost.
                    if (!lostALife && (miniVolcanoHit1 ||

                            miniVolcanoHit2 ||
                            miniVolcanoHit3 ||
                            miniVolcanoHit4 ||
                            miniVolcanoHit5 ||
                            miniVolcanoHit6 ||
                            miniVolcanoHit7 ||
                            miniVolcanoHit8 ||
                            turretHit1     ||
                            turretHit2     ||
                            turretHit3     ||
                            turretHit4     ||
                            hitCheck1        ||
                            hitCheck2        ||
                            hitCheck3        ||
                            hitCheck4        ||
                            hitCheck5        ||
                            hitCheck6        ||
                            hitCheck7        ||
                            hitCheck8        ||
                            jackson.getY() > platform1.getY() + jackson.getWidth() * 3
                            )){
                        // Plays the hurt sound once per hit. Because the branch needs lostALife to
                        // be false, one hit takes exactly one life even if several checks are true
                        // on the same tick.
                        owSound.start();
                        if (!lostALife) {
                            lostALife = true;
                        }
                        // 0.9 is the marker the losing phase tests: any alpha other than 1 keeps
                        // the spin going, and the respawn phase sets it back to 1.
                        jackson.setAlpha(0.9f);
                        // The hit position becomes the centre of the losing portal and the spot
                        // jackson is pinned to.
                        xPosKeep = jackson.getX();
                        yPosKeep = jackson.getY();
                        life4.setAlpha(0);
                        // The life icons follow the new count: 4 to 3 hides life4 (also hidden
                        // just above), 3 to 2 hides life3, and 2 to 1 hides life2. Going from 1 to
                        // 0 hides no icon here; the end-game block below takes over on the same
                        // tick.
                        healthAmount = healthAmount - 1;

                        if (healthAmount == 3){
                            life4.setAlpha(0);
                        } else if (healthAmount == 2){
                            life3.setAlpha(0);
                        } else if (healthAmount == 1){
                            life2.setAlpha(0);
                        }
                    }
                    //end game
                    if (healthAmount == 0){

                        // Runs on the tick where lives reach 0. It writes the fixed levelSwap
                        // value with a blocking commit and stores this run's diamond count. It
                        // sets the new-high-score flag and the best score only when the count
                        // beats the value read at start.
                        changeLevel.putInt("levelSwap", 11114);
                        changeLevel.commit();
                        diamondsEditor.putInt("diamonds", levelFunctions.diamondsCollected);
                        diamondsEditor.apply();

                        if (levelFunctions.diamondsCollected > volcanoScoreValue) {
                            //they have got a new high score
                            scoreEditor.putBoolean("newHighScore", true);
                            scoreEditor.apply();
                            editor.putInt("volcanoScore", levelFunctions.diamondsCollected);
                            editor.apply();
                        }


                        changeLevel.commit();

                        // Opens the lose screen; this activity is finished from onFinish, which
                        // stops restarting the loop once health is 0.
                        Intent intent = new Intent(volcanoArena.this, arenaLoseScreen.class);
                        startActivity(intent);
                    }
                }
            }
            @Override
            public void onFinish() {
                // Restarting here is what makes the timer repeat. At 0 lives the loop ends, the
                // activity finishes and the diamond sound is released.
                if (healthAmount > 0) {
                    gameLoop.start();
                }else{
                    finish();
                    diamondSound.release();
                }
            }
        }.start();
    }


    @Override
    public void onPause(){
        // Leaving the screen pauses the game and frees the music. onResume adds nothing, so the
        // game stays paused with the overlay up until the play button is pressed.
        isPlaying =false;
        volcanoMusic.release();
        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();




    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled first, so no further tick or restart touches the views; then the
        // effect sound players are released.
        gameLoop.cancel();
        portalSound.release();
        owSound.release();
        gunShotSound1.release();
        gunShotSound2.release();
        explo1.release();
        explo2.release();
        super.onDestroy();
    }
}
