/*
 * Shows the level-won screen. It plays a win sound once, reads the index of the level just played,
 * a progress count and a mode flag from shared preferences, and sets up touch listeners on up to
 * four image buttons. On release each button starts another activity chosen from that index: the
 * same level again, the next level, the level selector, or a world arena. Restart, back and arena
 * always finish this screen on release, while next does so only when it finds a level to open. The
 * back and next buttons also rewrite the stored mode flag, and onDestroy releases the sound on
 * every way out.
 */
package allalix.upgames.user.absolutemadness;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class winningFace extends AppCompatActivity {

    /**
     * Helper used only at the end of onCreate, for the screen width and the resizing of the six
     * images.
     */
    resizingTheGame resizer = new resizingTheGame();
    /**
     * selectLevelToRestart is the stored level index every button keys on, with 1–4 desert, 5–8
     * snow, 9–12 space, 13–16 lava and 17–20 inComputer; levelMode is filled from preferences in
     * onCreate.
     */
    int selectLevelToRestart,levelMode;
    MediaPlayer wonSound;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winning_face);

        // Three preference files are read. This one holds the index of the level just played,
        // "progress" holds the count that gates the arena button and its choice of arena, and the
        // difficulty file holds the mode flag that two of the buttons rewrite.
        SharedPreferences prefs = getSharedPreferences("platform_jackson_game_up", Activity.MODE_PRIVATE);
        SharedPreferences onLockLevel = getSharedPreferences("progress", Activity.MODE_PRIVATE);
        onLockLevel.edit();

        SharedPreferences easyOrNot = getSharedPreferences("DifficultyForLevelOne", Activity.MODE_PRIVATE);
        // The editor is final so the anonymous listeners below can capture it. Each listener that
        // uses it calls commit(), which writes synchronously, so the flag is already stored before
        // the next activity reads it.
        final SharedPreferences.Editor switchLevelMode = easyOrNot.edit();
        // Defaults to 1 when nothing is stored yet. The back button writes 1 and next writes 0
        // under this same key.
        levelMode = easyOrNot.getInt("levelOneMode", 1);

        // With no stored value the index is 0. That matches no restart or next branch, while the
        // arena button's first check (0 <= 4) opens the desert arena.
        selectLevelToRestart = prefs.getInt("levelSwap",0);

        // Played once when the screen opens. Each button's release path calls release() on it, and
        // onDestroy does for any other way out.
        wonSound = MediaPlayer.create(this, R.raw.you_won_effect);
        wonSound.start();

        final ImageView restart = (ImageView) findViewById(R.id.restart);
        restart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On press the image drops by a tenth of its width, and on release it moves back
                // up by the same amount. For example, a width of 200 px gives a 20 px dip.
                // Returning true for every event keeps the whole gesture with this listener, so
                // the ACTION_UP that triggers navigation is delivered here.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    restart.setY(restart.getY() + restart.getWidth() / 10);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    restart.setY(restart.getY() - restart.getWidth() / 10);

                    // Restarts the same level, with the index picking that level's activity one to
                    // one: 5 opens snowLevelOne and 20 opens inComputerLevelFour. Any value
                    // outside 1–20 starts nothing, yet finish and release below still run, so the
                    // screen closes with nowhere new to go.
                    if (selectLevelToRestart == 1){
                        Intent intent = new Intent(winningFace.this, desertLevelOne.class);
                        startActivity(intent);

                    }
                    if (selectLevelToRestart == 2){
                        Intent intent = new Intent(winningFace.this, desertLevelTwo.class);
                        startActivity(intent);
                    }
                    if (selectLevelToRestart == 3){
                        Intent intent = new Intent(winningFace.this, desertLevelThree.class);
                        startActivity(intent);
                    }
                    if (selectLevelToRestart == 4){
                        Intent intent = new Intent(winningFace.this, desertLevelFour.class);
                        startActivity(intent);
                    }
                    if (selectLevelToRestart == 5){
                        Intent intent = new Intent(winningFace.this, snowLevelOne.class);
                        startActivity(intent);
                    }
                    if (selectLevelToRestart == 6){
                        Intent intent = new Intent(winningFace.this, snowLevelTwo.class);
                        startActivity(intent);
                    }
                    if (selectLevelToRestart == 7){
                        Intent intent = new Intent(winningFace.this, snowLevelThree.class);
                        startActivity(intent);
                    }
                    if (selectLevelToRestart == 8){
                        Intent intent = new Intent(winningFace.this, snowLevelFour.class);
                        startActivity(intent);
                    }
                    if (selectLevelToRestart == 9){
                        Intent intent = new Intent(winningFace.this, spaceLevelOne.class);
                        startActivity(intent);
                    }
                    if (selectLevelToRestart == 10){
                        Intent intent = new Intent(winningFace.this, spaceLevelTwo.class);
                        startActivity(intent);
                    }
                    if (selectLevelToRestart == 11){
                        Intent intent = new Intent(winningFace.this, spaceLevelThree.class);
                        startActivity(intent);
                    }
                    if (selectLevelToRestart == 12){
                        Intent intent = new Intent(winningFace.this, spaceLevelFour.class);
                        startActivity(intent);
                    }
                    if (selectLevelToRestart == 13){
                        Intent intent = new Intent(winningFace.this, lavaLevelOne.class);
                        startActivity(intent);
                    }
                    if (selectLevelToRestart == 14){
                        Intent intent = new Intent(winningFace.this, lavaLevelTwo.class);
                        startActivity(intent);
                    }
                    if (selectLevelToRestart == 15){
                        Intent intent = new Intent(winningFace.this, lavaLevelThree.class);
                        startActivity(intent);
                    }
                    if (selectLevelToRestart == 16){
                        Intent intent = new Intent(winningFace.this, lavaLevelFour.class);
                        startActivity(intent);
                    }
                    if (selectLevelToRestart == 17){
                        Intent intent = new Intent(winningFace.this, inComputerLevelOne.class);
                        startActivity(intent);
                    }
                    if (selectLevelToRestart == 18){
                        Intent intent = new Intent(winningFace.this, inComputerLevelTwo.class);
                        startActivity(intent);
                    }
                    if (selectLevelToRestart == 19){
                        Intent intent = new Intent(winningFace.this, inComputerLevelThree.class);
                        startActivity(intent);
                    }
                    if (selectLevelToRestart == 20){
                        Intent intent = new Intent(winningFace.this, inComputerLevelFour.class);
                        startActivity(intent);
                    }

                    // finish comes after startActivity, so this screen is removed once the level
                    // has been launched and pressing Back from the level does not return here. The
                    // sound is released last.
                    finish();
                    wonSound.release();
                }
                return true;
            }
        });

        final ImageView backToLevels = (ImageView) findViewById(R.id.goBackToLevels);
        backToLevels.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    backToLevels.setY(backToLevels.getY() + backToLevels.getWidth() / 10);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    backToLevels.setY(backToLevels.getY() - backToLevels.getWidth() / 10);

                    // Before leaving for the selector, the mode flag is set to 1, the same value
                    // onCreate assumes when nothing is stored.
                    switchLevelMode.putInt("levelOneMode", 1);
                    switchLevelMode.commit();

                    // Restart, back and arena all follow the same order: launch the target, finish
                    // this screen, then free the player.
                    Intent intent = new Intent(winningFace.this, levelSelector.class);
                    startActivity(intent);
                    finish();

                    wonSound.release();
                }
                return true;
            }
        });

        final ImageView next = (ImageView) findViewById(R.id.goToNextLevel);
        next.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    next.setY(next.getY() + next.getWidth() / 10);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    next.setY(next.getY() - next.getWidth() / 10);

                    // Opens the level after the one just won, so index n starts level n+1. For
                    // example, 4 (the last desert level) starts snowLevelOne and 16 starts
                    // inComputerLevelOne. Index 20, or any value outside 1–19, matches no branch,
                    // so nothing starts and this screen stays open, though the flag write and
                    // sound release below still run.
                    if (selectLevelToRestart == 1){
                        Intent intent = new Intent(winningFace.this, desertLevelTwo.class);
                        startActivity(intent);
                        finish();
                    }
                    else  if (selectLevelToRestart == 2){
                        Intent intent = new Intent(winningFace.this, desertLevelThree.class);
                        startActivity(intent);
                        finish();
                    }
                    else if (selectLevelToRestart == 3){
                        Intent intent = new Intent(winningFace.this, desertLevelFour.class);
                        startActivity(intent);
                        finish();
                    }
                    else if (selectLevelToRestart == 4){
                        Intent intent = new Intent(winningFace.this, snowLevelOne.class);
                        startActivity(intent);
                        finish();
                    }
                    else if (selectLevelToRestart == 5){
                        Intent intent = new Intent(winningFace.this, snowLevelTwo.class);
                        startActivity(intent);
                        finish();
                    }
                    else if (selectLevelToRestart == 6){
                        Intent intent = new Intent(winningFace.this, snowLevelThree.class);
                        startActivity(intent);
                        finish();
                    }
                    else if (selectLevelToRestart == 7){
                        Intent intent = new Intent(winningFace.this, snowLevelFour.class);
                        startActivity(intent);
                        finish();
                    }
                    else if (selectLevelToRestart == 8){
                        Intent intent = new Intent(winningFace.this, spaceLevelOne.class);
                        startActivity(intent);
                        finish();
                    }
                    else if (selectLevelToRestart == 9){
                        Intent intent = new Intent(winningFace.this, spaceLevelTwo.class);
                        startActivity(intent);
                        finish();
                    }
                    else if (selectLevelToRestart == 10){
                        Intent intent = new Intent(winningFace.this, spaceLevelThree.class);
                        startActivity(intent);
                        finish();
                    }
                    else if (selectLevelToRestart == 11){
                        Intent intent = new Intent(winningFace.this, spaceLevelFour.class);
                        startActivity(intent);
                        finish();
                    }
                    else if (selectLevelToRestart == 12){
                        Intent intent = new Intent(winningFace.this, lavaLevelOne.class);
                        startActivity(intent);
                        finish();
                    }
                    else if (selectLevelToRestart == 13){
                        Intent intent = new Intent(winningFace.this, lavaLevelTwo.class);
                        startActivity(intent);
                        finish();
                    }
                    else if (selectLevelToRestart == 14){
                        Intent intent = new Intent(winningFace.this, lavaLevelThree.class);
                        startActivity(intent);
                        finish();
                    }
                    else if (selectLevelToRestart == 15){
                        Intent intent = new Intent(winningFace.this, lavaLevelFour.class);
                        startActivity(intent);
                        finish();
                    }
                    else if (selectLevelToRestart == 16){
                        Intent intent = new Intent(winningFace.this, inComputerLevelOne.class);
                        startActivity(intent);
                        finish();
                    }
                    else if (selectLevelToRestart == 17){
                        Intent intent = new Intent(winningFace.this, inComputerLevelTwo.class);
                        startActivity(intent);
                        finish();
                    }
                    else if (selectLevelToRestart == 18){
                        Intent intent = new Intent(winningFace.this, inComputerLevelThree.class);
                        startActivity(intent);
                        finish();
                    }
                    else if (selectLevelToRestart == 19){
                        Intent intent = new Intent(winningFace.this, inComputerLevelFour.class);
                        startActivity(intent);
                        finish();
                    }

                    // These lines sit outside the chain, so they run on every release whichever
                    // branch matched, and they store 0 in the mode flag.
                    switchLevelMode.putInt("levelOneMode", 0);
                    switchLevelMode.commit();

                    // The player is released even when no branch matched and the screen stays
                    // visible.
                    wonSound.release();
                }
                return true;
            }
        });

        final ImageView startArena = (ImageView) findViewById(R.id.playInArenaButton);
        // The arena button gets its image and its listener only once progress is at least 4. Below
        // that it keeps its layout appearance and ignores touches, though it is still resized
        // below.
        if (onLockLevel.getInt("progress",0) >= 4) {
            startArena.setBackgroundResource(R.drawable.play_arena);

            startArena.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // This button dips by a fifteenth of its width rather than a tenth; a 450
                        // px image moves 30 px.
                        startArena.setY(startArena.getY() + startArena.getWidth() / 15);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        startArena.setY(startArena.getY() - startArena.getWidth() / 15);

                        // The arena is chosen by world block: up to 4 desert, up to 8 winter, up
                        // to 12 space, up to 16 volcano, up to 20 inComputer, once progress has
                        // reached that world's last level; else the fallback opens the previous
                        // world's arena, the newest one unlocked. The checks rely on running in
                        // ascending order, and an index above 20 matches none of them.
                        if (selectLevelToRestart <= 4){
                            Intent intent = new Intent(winningFace.this, desertArena.class);
                            startActivity(intent);
                        }
                        else if (selectLevelToRestart <= 8 && onLockLevel.getInt("progress",0) >= 8){
                            Intent intent = new Intent(winningFace.this, winterArena.class);
                            startActivity(intent);
                        }
                        else if (selectLevelToRestart <= 12 && onLockLevel.getInt("progress",0) >= 12){
                            Intent intent = new Intent(winningFace.this, spaceArena.class);
                            startActivity(intent);
                        }
                        else if (selectLevelToRestart <= 16 && onLockLevel.getInt("progress",0) >= 16){
                            Intent intent = new Intent(winningFace.this, volcanoArena.class);
                            startActivity(intent);
                        }
                        else if (selectLevelToRestart <= 20 && onLockLevel.getInt("progress",0) >= 20){
                            Intent intent = new Intent(winningFace.this, inComputerArena.class);
                            startActivity(intent);
                        }
                        else if (selectLevelToRestart <= 4){
                            Intent intent = new Intent(winningFace.this, desertArena.class);
                            startActivity(intent);
                        }
                        else if (selectLevelToRestart <= 8 && onLockLevel.getInt("progress",0) < 8){
                            Intent intent = new Intent(winningFace.this, desertArena.class);
                            startActivity(intent);
                        }
                        else if (selectLevelToRestart <= 12 && onLockLevel.getInt("progress",0) < 12){
                            Intent intent = new Intent(winningFace.this, winterArena.class);
                            startActivity(intent);
                        }
                        else if (selectLevelToRestart <= 16 && onLockLevel.getInt("progress",0) < 16){
                            Intent intent = new Intent(winningFace.this, spaceArena.class);
                            startActivity(intent);
                        }
                        else if (selectLevelToRestart <= 20 && onLockLevel.getInt("progress",0) < 20){
                            Intent intent = new Intent(winningFace.this, volcanoArena.class);
                            startActivity(intent);
                        }

                        // Both lines run even when no branch matched, for example with an index
                        // above 20. In that case the screen closes without opening an arena.
                        finish();
                        wonSound.release();
                    }
                    return true;
                }
            });
        }

        // These two images have no listener and are looked up only so they can be resized with the
        // buttons.
        final ImageView win = (ImageView) findViewById(R.id.youWonImage);

        final ImageView popUpMenu = (ImageView) findViewById(R.id.popUpMenuForWinning);

        int screenWidth;
        screenWidth = resizer.getScreenWidth();

        // All six views are passed with the screen width to the resizer, including the arena
        // button whether or not it was given a listener above.
        ImageView[] arrayImages = {restart, next, popUpMenu, win, backToLevels, startArena};
        resizer.resizingImages(screenWidth, arrayImages);
    }

    // Also releases the sound when the screen is left without a button, such as by Back.
    @Override
    protected void onDestroy() {
        // The release comes before super.onDestroy, so the player is freed before the base class
        // teardown runs.
        wonSound.release();
        super.onDestroy();
    }
}
