/*
 * Runs one arena level: it loads the layout's views, wires touch handlers for the pause menu and
 * the controls, and then drives every frame from a CountDownTimer that restarts itself. The
 * isPlaying flag is shared by the pause button, the play button, onPause and the timer, and it
 * decides whether a tick runs game logic or only keeps the menu on screen. Each unpaused tick
 * moves the player, collects diamonds and fires the gun. It then updates the enemies and geysers
 * and turns any hit into a lost life with a death and respawn animation. When health reaches zero,
 * the diamond count and any new best are written to SharedPreferences and the lose screen is
 * opened.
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

public class winterArena extends AppCompatActivity {
   resizingTheGame resizer = new resizingTheGame();
    CountDownTimer gameLoop;

    basicFunctionsForTheLevels basicFunctions = new basicFunctionsForTheLevels();
    animations animations1 = new animations();

    /**
     * Each enemy view gets its own arenaFunctions instance, paired with that view on every tick.
     * sliderEnemies1 also runs randomDiamonds over the diamond list.
     */
    arenaFunctions sliderEnemies1 = new arenaFunctions();

    arenaFunctions sliderEnemies2 = new arenaFunctions();
    arenaFunctions sliderEnemies3 = new arenaFunctions();
    animations animations2 = new animations();
    arenaFunctions sliderEnemies4 = new arenaFunctions();
    arenaFunctions sliderEnemies5 = new arenaFunctions();
    arenaFunctions sliderEnemies6 = new arenaFunctions();
    /**
     * Set to 4 in onCreate and lowered by one for each hit. The lose path runs at 0, and onFinish
     * stops restarting the loop once it is not above 0.
     */
    int healthAmount;
    arenaFunctions circlingEnemies1 = new arenaFunctions();
    arenaFunctions circlingEnemies2 = new arenaFunctions();
    arenaFunctions circlingEnemies3 = new arenaFunctions();
    arenaFunctions circlingEnemies4 = new arenaFunctions();
    /**
     * When false, the timer keeps ticking but skips all game logic and only re-shows the pause
     * overlay. The pause button and onPause set it to false, and the play button sets it back to
     * true.
     */
    boolean isPlaying;
    gamePhysics physics = new gamePhysics();
    thingsToInteractWith interactions1 = new thingsToInteractWith();
    thingsToInteractWith interactions2 = new thingsToInteractWith();
    thingsToInteractWith interactions3 = new thingsToInteractWith();
    thingsToInteractWith interactions4 = new thingsToInteractWith();
    thingsToInteractWith interactions5 = new thingsToInteractWith();
    /**
     * True only while the shooting button is held down. It is handed to physics.gun on every
     * unpaused tick.
     */
    boolean shoot;
    int levelScore;
    MediaPlayer winterMusic;
    MediaPlayer portalSound;
    MediaPlayer owSound;
    MediaPlayer gunShotSound1;
    MediaPlayer gunShotSound2;
    MediaPlayer explo1;
    MediaPlayer explo2;
    boolean win;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winter_arena);
        //switching the level
        SharedPreferences prefsLevelSwap = getSharedPreferences("platform_jackson_game_up", Context.MODE_PRIVATE);
        final SharedPreferences.Editor changeLevel = prefsLevelSwap.edit();

        isPlaying = true;
        healthAmount = 4;
        // Looping background track for the level; the pause button and onPause release it.
        winterMusic = MediaPlayer.create(this,R.raw.winter_music);
        winterMusic.setLooping(true);
        winterMusic.start();
        // Declared final so the touch listeners and the timer can capture it. It is released when
        // the player leaves through the menu or when the timer finishes with no health left.
        final MediaPlayer diamondSound = MediaPlayer.create(this,R.raw.great_diamond_sound);

        final ImageView darkenTheScreen =  (ImageView)findViewById(R.id.darkenTheScreen);
        darkenTheScreen.setAlpha(0f);

        // The alpha of the menu views doubles as their visibility state. The play, restart and
        // back buttons only act when playButton's alpha is exactly 1, which happens only while the
        // menu is shown, because hidden buttons still receive touches.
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
        SharedPreferences mPrefs = getSharedPreferences("winterScore", Context.MODE_PRIVATE);
        // The stored best is read once here. Every later comparison uses this snapshot, not the
        // value as it is updated during the level.
        final int winterScoreValue = mPrefs.getInt("winterScore",0);
        final SharedPreferences.Editor editor = mPrefs.edit();

        pauseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    // Press feedback moves the button down by a tenth of its width, and ACTION_UP
                    // moves it back by the same amount. For example, a 120 px wide button drops 12
                    // px and then returns 12 px.
                    pauseButton.setY(pauseButton.getY() + pauseButton.getWidth()/10);
                }else if (event.getAction() == MotionEvent.ACTION_UP){
                    pauseButton.setY(pauseButton.getY() - pauseButton.getWidth()/10);
                    // Pausing stops the game logic and releases the music player. The play button
                    // must create a new player because a released one cannot be restarted.
                    isPlaying = false;
                    winterMusic.release();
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
        playButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN){

                    playButton.setY(playButton.getY() + playButton.getWidth()/10);
                }else if (event.getAction() == MotionEvent.ACTION_UP) {
                    playButton.setY(playButton.getY() - playButton.getWidth() / 10);

                    // Skipped while the menu is hidden, so touching the invisible play button
                    // during play does nothing.
                    if (playButton.getAlpha() == 1) {
                        isPlaying = true;
                        // A new player is built because the pause handler released the previous
                        // one.
                        winterMusic = MediaPlayer.create(winterArena.this, R.raw.winter_music);
                        winterMusic.setLooping(true);
                        winterMusic.start();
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
                if (event.getAction() == MotionEvent.ACTION_DOWN){

                    backToLevelsButton.setY(backToLevelsButton.getY() + backToLevelsButton.getWidth()/10);
                }else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (playButton.getAlpha() == 1){
                        // The best score is replaced only on a strict improvement, so collecting
                        // exactly the stored number leaves it unchanged.
                        if (basicFunctions.diamondsCollected > winterScoreValue) {
                            editor.putInt("winterScore", basicFunctions.diamondsCollected);
                            editor.apply();
                        }

                        // The activity finishes and the level selector opens. The button's offset
                        // below is still undone afterwards, and it is undone on every release
                        // whether or not the menu was shown.
                        finish();
                        Intent intent = new Intent(winterArena.this, levelSelector.class);
                        startActivity(intent);
                        diamondSound.release();
                    }
                    backToLevelsButton.setY(backToLevelsButton.getY() - backToLevelsButton.getWidth()/10);

                }
                return true;
            }
        });
        restartButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    restartButton.setY(restartButton.getY() + restartButton.getWidth()/10);
                }else if (event.getAction() == MotionEvent.ACTION_UP) {
                    restartButton.setY(restartButton.getY() - restartButton.getWidth() / 10);
                    if (playButton.getAlpha() == 1) {
                        // Restarting finishes this instance and starts a new one of the same
                        // class, so onCreate rebuilds every field, including health and the timer.
                        // The collected diamonds are not saved on this path.
                        finish();
                        Intent intent = new Intent(winterArena.this, winterArena.class);
                        startActivity(intent);
                        diamondSound.release();
                    }
                }
                return true;
            }
        });
        final ImageView leftControl = (ImageView)findViewById(R.id.leftControl);
        // The on-screen controls sit at half opacity, while the shooting button switches between
        // 1.0 while pressed and 0.5 when released.
        leftControl.setAlpha(0.5f);
        final ImageView rightControl = (ImageView)findViewById(R.id.rightControl);
        rightControl.setAlpha(0.5f);
        final ImageView jumpControl = (ImageView)findViewById(R.id.jumpControl);
        jumpControl.setAlpha(0.5f);

        ImageView jackson = (ImageView)findViewById(R.id.jackson);
        final ImageView rightBullet = (ImageView)findViewById(R.id.bulletDA1);
        final ImageView leftBullet = (ImageView)findViewById(R.id.leftBullet);

        final ImageView gunR = (ImageView)findViewById(R.id.shotGun);
        final ImageView gunL = (ImageView)findViewById(R.id.shotGunLeft);
        gunR.setAlpha(0f);
        gunL.setAlpha(0f);
        //spiked machines
        final ImageView sp1 = (ImageView)findViewById(R.id.threeSpikedWA1);
        final ImageView sp2 = (ImageView)findViewById(R.id.threeSpikedWA2);
        final ImageView sp3 = (ImageView)findViewById(R.id.threeSpikedWA3);
        final ImageView sp4 = (ImageView)findViewById(R.id.threeSpikedWA4);
        final ImageView sp5 = (ImageView)findViewById(R.id.threeSpikedWA5);
        final ImageView sp6 = (ImageView)findViewById(R.id.threeSpikedWA6);
        //spiked circlers
        final ImageView sp41 = (ImageView)findViewById(R.id.fourSpikedWA1);
        final ImageView sp42 = (ImageView)findViewById(R.id.fourSpikedWA2);
        final ImageView sp43 = (ImageView)findViewById(R.id.fourSpikedWA3);
        final ImageView sp44 = (ImageView)findViewById(R.id.fourSpikedWA4);
        //geysers
        final ImageView geyser1 = (ImageView)findViewById(R.id.gyserWA1);
        final ImageView geyser2 = (ImageView)findViewById(R.id.gyserWA2);
        final ImageView geyser3 = (ImageView)findViewById(R.id.gyserWA3);
        final ImageView geyser4 = (ImageView)findViewById(R.id.gyserWA4);
        final ImageView geyser5 = (ImageView)findViewById(R.id.gyserWA5);
        //ground platforms
        final ImageView p1 = (ImageView)findViewById(R.id.platWA1);
        final ImageView p2 = (ImageView)findViewById(R.id.platWA2);
        final ImageView p3 = (ImageView)findViewById(R.id.platWA3);
        final ImageView p4 = (ImageView)findViewById(R.id.platWA4);
        final ImageView p5 = (ImageView)findViewById(R.id.platWA5);
        final ImageView p6 = (ImageView)findViewById(R.id.platWA6);
        final ImageView p7 = (ImageView)findViewById(R.id.platWA7);
        final ImageView p8 = (ImageView)findViewById(R.id.platWA8);
        final ImageView p9 = (ImageView)findViewById(R.id.platWA9);
        final ImageView p10 = (ImageView)findViewById(R.id.platWA10);
        final ImageView p11 = (ImageView)findViewById(R.id.platSWA1);
        final ImageView p12 = (ImageView)findViewById(R.id.platSWA2);
        final ImageView p13 = (ImageView)findViewById(R.id.platSWA3);
        final ImageView p14 = (ImageView)findViewById(R.id.platSWA4);
        final ImageView p15 = (ImageView)findViewById(R.id.platWA11);
        final ImageView p16 = (ImageView)findViewById(R.id.platWA12);
        //diamonds
        final ImageView diamond1 = (ImageView)findViewById(R.id.dWA1);
        final ImageView diamond2 = (ImageView)findViewById(R.id.dWA2);
        final ImageView diamond3 = (ImageView)findViewById(R.id.dWA3);
        final ImageView diamond4 = (ImageView)findViewById(R.id.dWA4);
        final ImageView diamond5 = (ImageView)findViewById(R.id.dWA5);
        final ImageView diamond6 = (ImageView)findViewById(R.id.dWA6);
        final ImageView diamond7 = (ImageView)findViewById(R.id.dWA7);
        final ImageView diamond8 = (ImageView)findViewById(R.id.dWA8);
        final ImageView diamond9 = (ImageView)findViewById(R.id.dWA9);
        final ImageView diamond10 = (ImageView)findViewById(R.id.dWA10);
        final ImageView diamond11 = (ImageView)findViewById(R.id.dWA11);
        final ImageView diamond12 = (ImageView)findViewById(R.id.dWA12);
        final ImageView diamond13 = (ImageView)findViewById(R.id.dWA13);
        final ImageView diamond14 = (ImageView)findViewById(R.id.dWA14);
        final ImageView diamond15 = (ImageView)findViewById(R.id.dWA15);
        // The order of these arrays is the order the helper methods receive. The diamond list is
        // passed to both the collection and the random placement calls each tick.
        final ImageView[] diamondsList = {diamond1,diamond2,diamond3,diamond4,diamond5,diamond6,diamond7,diamond8,diamond9,diamond10,diamond11,diamond12,diamond13,diamond14,diamond15};
        final ImageView[] platformList = {p1,p2,p3,p4,p5,p6,p7,p8,p9,p10,p11,p12,p13,p14,p15,p16};
        final ImageView ex = (ImageView)findViewById(R.id.exploDA);
        // Every diamond starts hidden before the loop begins.
        diamond1.setAlpha(0f);
        diamond2.setAlpha(0f);
        diamond3.setAlpha(0f);
        diamond4.setAlpha(0f);
        diamond5.setAlpha(0f);
        diamond6.setAlpha(0f);
        diamond7.setAlpha(0f);
        diamond8.setAlpha(0f);
        diamond9.setAlpha(0f);
        diamond10.setAlpha(0f);
        diamond11.setAlpha(0f);
        diamond12.setAlpha(0f);
        diamond13.setAlpha(0f);
        diamond14.setAlpha(0f);
        diamond15.setAlpha(0f);
        ImageView life2 = (ImageView)findViewById(R.id.life2);
        ImageView life3 = (ImageView)findViewById(R.id.life3);
        ImageView life4 = (ImageView)findViewById(R.id.life4);
        //continue to finished score screen and insert scores
        SharedPreferences newHighScore = getSharedPreferences("newHighScore", Context.MODE_PRIVATE);
        final SharedPreferences.Editor scoreEditor = newHighScore.edit();
        win = newHighScore.getBoolean("newHighScore",false);

        //for diamond counter
        SharedPreferences diamondCounter =  getSharedPreferences("diamonds", Context.MODE_PRIVATE);
        final SharedPreferences.Editor diamondsEditor = diamondCounter.edit();
        levelScore = diamondCounter.getInt("diamonds",0);
        final ImageView shootingButton = (ImageView)findViewById(R.id.shootingButton);
        shootingButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Only the flag and the button's opacity change here; firing happens in the
                    // timer through physics.gun.
                    shoot = true;
                    shootingButton.setAlpha(1.0f);
                }else if (event.getAction() == MotionEvent.ACTION_UP) {
                    shootingButton.setAlpha(0.5f);
                    shoot = false;
                }
                return true;
            }
        });
        final ImageView portal = (ImageView)findViewById(R.id.portal);
        portal.setAlpha(0f);
        portalSound = MediaPlayer.create(this,R.raw.portal_sound);
        portalSound.setVolume(2,2);
        owSound = MediaPlayer.create(this,R.raw.screeming_sound_for_jackson);
        owSound.setVolume(0.2f,0.2f);
        gunShotSound1 = MediaPlayer.create(this,R.raw.fire_sound_for_winter_gun);
        gunShotSound2 = MediaPlayer.create(this,R.raw.fire_sound_for_winter_gun);
        explo1 = MediaPlayer.create(this,R.raw.icemelting_sound);
        explo2 = MediaPlayer.create(this,R.raw.icemelting_sound);
        explo1.setVolume(5,5);
        explo2.setVolume(5,5);
        ImageView life1 = (ImageView)findViewById(R.id.life1);
        //scale all views to the screen
        int screenWidth = resizer.getScreenWidth();
        // Only the views in this array are scaled against the screen width, together with the
        // score text passed separately. A view left out keeps its layout size.
        ImageView[] resizableViews = {p1,p2,p3,p4,p5,p6,p7,p8,p9,p10,p11,p12,p13,p14,p15,p16,ex,
                sp1,sp2,sp3,sp4,sp5,sp6,sp41,sp42,geyser1,geyser2,geyser3,geyser4,geyser5,sp43,sp44,
                rightBullet,leftBullet,gunR,gunL,diamond1,diamond2,diamond3,diamond4,diamond5,diamond6,diamond7,diamond8,diamond9,
                diamond10,diamond11,diamond12,diamond13,diamond14,diamond15,pauseButton,playButton,restartButton,
                backToLevelsButton,leftControl,rightControl,jumpControl,shootingButton,life1,life2,life3,life4,portal,jackson,popUpBar, darkenTheScreen};
        resizer.resizeTopMargin(screenWidth,resizableViews,score);
        // With a 10 ms duration and a 10 ms interval, each run of the timer gives about one onTick
        // before onFinish. onFinish starts the same object again, so the result is a loop of
        // roughly 10 ms per frame on the main thread.
        gameLoop = new CountDownTimer(10, 10) {

            // These fields belong to the single timer object. Because onFinish restarts that same
            // object, their values carry across runs. lostALife selects the animation branch, and
            // the two positions anchor the portal and the death spin.
            boolean lostALife = false;
            float yPosKeep = 0;
            float xPosKeep = 0;
            // Enemies, geysers and the hit check below run every unpaused tick, including during
            // the lose and respawn animation, but a hit takes a life only outside it.
            public void onTick(long millisUntilFinished) {
                //pause menu
                if (!isPlaying){
                    // The overlay is re-shown on every paused tick, so it stays visible even if
                    // something else hid it.
                    popUpBar.setAlpha(1f);
                    backToLevelsButton.setAlpha(1f);
                    playButton.setAlpha(1f);
                    restartButton.setAlpha(1f);
                    darkenTheScreen.setAlpha(1f);

                    score.setAlpha(1);
                }

                if (isPlaying) {
                    if (lostALife == false) {
                    //basic functions of the level
                    boolean rightControl1 = basicFunctions.rightControl(rightControl);
                    boolean leftControl1 = basicFunctions.leftControl(leftControl);
                    boolean jumpControl1 = basicFunctions.jumpControl(jumpControl);
                    //animations of character
                    basicFunctions.levelBasics(jackson, platformList, leftControl1, rightControl1, jumpControl1);
                    //diamond collection
                    basicFunctions.diamondCollectionFunction(diamondsList, jackson, score, -1, diamondSound);
                       // gun activation
                        if (rightControl1 == true) {
                            gunR.setAlpha(1f);
                            gunL.setAlpha(0f);
                        }
                        if (leftControl1 == true) {
                            gunL.setAlpha(1f);
                            gunR.setAlpha(0f);
                        }

                        //functions of gun
                        interactions1.gunStayRight(gunR, jackson);
                        interactions1.gunStayLeft(gunL, jackson);
                        sliderEnemies1.randomDiamonds(diamondsList,diamondsList.length);
                        // Bullets, shot sounds and the explosion view are all handled in this
                        // call. The enemy calls below receive the same bullet and explosion views.
                        physics.gun(jackson,rightBullet,leftBullet,leftControl1,rightControl1,shoot,gunShotSound1,gunShotSound2,ex,explo1,explo2);

                    } else {
                        // A lost life plays in two phases. First comes the death spin: while
                        // Jackson's alpha is not 1, which the hit sets to 0.9, and lostALifeAnime
                        // returns false, he turns 10 degrees a tick and the portal turns 12
                        // degrees the other way at the saved spot. Second comes the respawn,
                        // described at the next branch.
                        gunR.setAlpha(0f);
                        gunL.setAlpha(0f);
                        // Because of short-circuiting, lostALifeAnime is called only while the
                        // alpha is not 1. After the respawn branch sets the alpha to 1, this
                        // condition is false on every later tick.
                        if (lostALife == true && jackson.getAlpha() != 1 && !animations2.lostALifeAnime(jackson) ){
                            jackson.setRotation(jackson.getRotation() - 10);
                            portal.setRotation(portal.getRotation() - 12);
                            portal.setY(yPosKeep + jackson.getWidth()/2 - portal.getWidth()/2);
                            portal.setX(xPosKeep + jackson.getWidth()/2 - portal.getWidth()/2);
                            portal.setBackgroundResource(R.drawable.loseing_portal);
                            portal.setAlpha(1f);
                            jackson.setY(yPosKeep);
                            jackson.setX(xPosKeep);
                        }else {
                            portalSound.start();
                            // In the respawn phase the position is saved before Jackson moves. On
                            // the first respawn tick the portal therefore sits at the death spot,
                            // and from the second tick on it sits at the spawn point, since that
                            // has become his position.
                            xPosKeep = jackson.getX();
                            yPosKeep = jackson.getY();
                            jackson.setRotation(0);
                            jackson.setAlpha(1f);
                            // He respawns half his height above p9's top and centred on it. For
                            // example, with p9 at x 400 and 200 wide and Jackson 60 wide, x = 400
                            // + 100 - 30 = 470.
                            jackson.setY(p9.getY() - jackson.getHeight() * 1.5f);
                            jackson.setX(p9.getX() + p9.getWidth() / 2 - jackson.getWidth() / 2);
                            portal.setRotation(portal.getRotation() + 12);
                            portal.setY(yPosKeep + jackson.getWidth()/2 - portal.getWidth()/2);
                            portal.setX(xPosKeep + jackson.getWidth()/2 - portal.getWidth()/2);
                            portal.setBackgroundResource(R.drawable.respawning_portal);
                            // The respawn phase repeats until respawningJackson returns true. Only
                            // then is the life flag cleared and the portal hidden, which lets the
                            // normal branch and the hit check take effect again.
                            if (animations2.respawningJackson(jackson)) {
                                lostALife = false;
                                portal.setAlpha(0f);
                            }
                        }
                    }
                    //enemies
                    float speed = jackson.getWidth() / 10;
                    // Every enemy is updated on each unpaused tick, in both the normal and the
                    // lost-life branches, and each call returns whether that enemy touched Jackson
                    // this tick.
                    boolean simpleSliderEnemySnow = sliderEnemies1.simpleSliderEnemySnow(ex,sp1,jackson,leftBullet,rightBullet,p6,p1,speed,200);
                    boolean simpleSliderEnemySnow1 = sliderEnemies2.simpleSliderEnemySnow(ex,sp2,jackson,leftBullet,rightBullet, p5,p1,speed,200);
                    boolean simpleSliderEnemySnow2 = sliderEnemies3.simpleSliderEnemySnow(ex,sp3,jackson,leftBullet,rightBullet,p1,p1,speed,200);
                    boolean simpleSliderEnemySnow3 = sliderEnemies4.simpleSliderEnemySnow(ex,sp4,jackson,leftBullet,rightBullet,p10,p1,speed,200);
                    boolean simpleSliderEnemySnow4 = sliderEnemies5.simpleSliderEnemySnow(ex,sp5,jackson,leftBullet,rightBullet,p3,p1,speed,200);
                    boolean simpleSliderEnemySnow5 = sliderEnemies6.simpleSliderEnemySnow(ex,sp6,jackson,leftBullet,rightBullet,p2,p1,speed,200);

                    //geysers
                    Boolean geyserHit1 = interactions1.geyser(jackson,geyser1);
                    Boolean geyserHit2 = interactions2.geyser(jackson,geyser2);
                    Boolean geyserHit3 = interactions3.geyser(jackson,geyser3);
                    Boolean geyserHit4 = interactions4.geyser(jackson,geyser4);
                    Boolean geyserHit5 = interactions5.geyser(jackson,geyser5);

                    //circlers
                    boolean circlingSnowEnemy = circlingEnemies1.circlingSnowEnemy(ex,sp41,jackson,leftBullet,rightBullet,p14,p1,speed,250);
                    boolean circlingSnowEnemy1 = circlingEnemies2.circlingSnowEnemy(ex,sp42,jackson,leftBullet,rightBullet,p13,p1,speed,250);
                    boolean circlingSnowEnemy2 = circlingEnemies3.circlingSnowEnemy(ex,sp43,jackson,leftBullet,rightBullet,p11,p1,speed,250);
                    boolean circlingSnowEnemy3 = circlingEnemies4.circlingSnowEnemy(ex,sp44,jackson,leftBullet,rightBullet,p12,p1,speed,250);

                    // Falling more than three Jackson widths below p9 counts as a hit, the same as
                    // touching an enemy or geyser, once: not again while the death spin holds him
                    // below the line or an enemy meets him during the respawn.
                    if (!lostALife && (simpleSliderEnemySnow || simpleSliderEnemySnow1 || simpleSliderEnemySnow2 || simpleSliderEnemySnow3
                            ||simpleSliderEnemySnow4 || simpleSliderEnemySnow5 || geyserHit1 || geyserHit2 || geyserHit3
                            || geyserHit4 || geyserHit5 || circlingSnowEnemy || circlingSnowEnemy1 || circlingSnowEnemy2
                            || circlingSnowEnemy3 || jackson.getY() > p9.getY() + jackson.getWidth()*3) ) {

                            owSound.start();
                            lostALife = true;
                            // An alpha of 0.9 is what opens the death-spin phase on the next tick,
                            // and the saved coordinates hold him and the portal in place while it
                            // plays.
                            jackson.setAlpha(0.9f);
                        xPosKeep = jackson.getX();
                        yPosKeep = jackson.getY();
                        life4.setAlpha(0);
                        healthAmount = healthAmount - 1;
                        // Each health value hides one more icon: 3 hides life4, 2 hides life3 and
                        // 1 hides life2. No branch hides life1.
                        if (healthAmount == 3) {
                            life4.setAlpha(0);
                        } else if (healthAmount == 2) {
                            life3.setAlpha(0);
                        } else if (healthAmount == 1) {
                            life2.setAlpha(0);
                        }
                    }

                        // This runs inside the unpaused branch after the hit check. The diamonds
                        // collected are stored as the level's result, and onFinish then ends the
                        // activity instead of restarting the loop.
                        if (healthAmount == 0){
                            changeLevel.putInt("levelSwap", 11112);
                            changeLevel.commit();
                            diamondsEditor.putInt("diamonds",basicFunctions.diamondsCollected);
                            diamondsEditor.apply();
                            // A strict improvement both sets the newHighScore flag for the score
                            // screen and replaces the stored best for this level.
                            if (basicFunctions.diamondsCollected > winterScoreValue) {
                                scoreEditor.putBoolean("newHighScore", true);
                                scoreEditor.apply();
                                editor.putInt("winterScore", basicFunctions.diamondsCollected);
                                editor.apply();
                            }
                            changeLevel.commit();
                            Intent intent = new Intent(winterArena.this, arenaLoseScreen.class);
                            startActivity(intent);
                        }
                }
            }

            public void onFinish() {
                // This is the only place the loop continues. Each run ends here, and a new run
                // starts only while health remains.
                if (healthAmount > 0){
                    gameLoop.start();
                }else{
                    // With no health left the loop stops and the activity closes, leaving the lose
                    // screen started on the final tick in front.
                    finish();
                    diamondSound.release();
                }

            }
        }.start();
    }
    @Override
    public void onPause() {
        // Leaving the screen pauses the game and frees the music. The timer keeps ticking and
        // keeps showing the menu, and play is needed to create new music and resume.
        isPlaying = false;
        winterMusic.release();
        super.onPause();
    }


    /**
     * Only the superclass runs here, so after onPause the level stays paused until the play button
     * is pressed.
     */
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before the players are released, so no later tick reaches a
        // released player.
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
