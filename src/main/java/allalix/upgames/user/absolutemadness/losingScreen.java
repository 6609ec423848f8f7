/*
 * Shows the screen after a lost level: it plays a sound once, reads the saved level code and
 * progress from two preference files, and wires three image buttons. The restart button reopens
 * the level whose code was stored under "levelSwap": codes 1 to 20 map to four levels each of five
 * worlds, and codes 11111 to 11115 open the desert arena. The back button opens the level
 * selector. The arena button works only once saved progress reaches 4, and it picks an arena from
 * both the level code and the progress. All five images are then scaled to the screen width, and
 * the sound is released when the activity is destroyed.
 */
package allalix.upgames.user.absolutemadness;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class losingScreen extends AppCompatActivity {
    //declaring variables\\

    //this one is used for playing the losing screen background music
    MediaPlayer losingSound;
    //identifies the level that should be restarted
    int selectLevelToRestart;
    //class resizer will be used to resize all of the images so the player can play on any resolution
    resizingTheGame resizer = new resizingTheGame() ;
    /**
     * All preference reads and all wiring happen once here, so the listeners use the level code as
     * it was when the screen opened, not any later change to the stored value.
     */
    @Override
    //Activity loads
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //declaring and initializing XML <-> Java links
        setContentView(R.layout.activity_looseing_screen);
        // The sound is created and started without looping, so it plays once; the player is kept
        // in the field so onDestroy can release it.
        losingSound = MediaPlayer.create(this,R.raw.losing_sound_for_activity);
        losingSound.start();
        //used to identify what level should be restarted
        SharedPreferences selectLevel = getSharedPreferences("platform_jackson_game_up", Context.MODE_PRIVATE);
        // A missing key yields 0, which matches none of the restart branches below, so the restart
        // button then only animates and the screen stays open; the arena button treats 0 like a
        // desert level because 0 <= 4.
        selectLevelToRestart = selectLevel.getInt("levelSwap", 0);

        //player progress shared preference
        final SharedPreferences onLockLevel = getSharedPreferences("progress", Context.MODE_PRIVATE);
        onLockLevel.edit();

        final ImageView restart = (ImageView)findViewById(R.id.restartTheLevel);

        // Returning true from each touch listener consumes the event, so the view goes on
        // receiving ACTION_UP after its ACTION_DOWN and the press animation can undo itself.
        restart.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //button functionality
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Pressing shifts the image down by a tenth of its width using integer
                    // division, so a 150 px wide image moves 15 px; the release below subtracts
                    // the same amount, so the two steps must stay paired.
                    restart.setY(restart.getY() + (restart.getWidth() / 10));

                } else if (event.getAction() == MotionEvent.ACTION_UP) {//if the button is released
                    restart.setY(restart.getY() - (restart.getWidth() / 10));
                    // These are separate ifs rather than else-ifs, but each value matches at most
                    // one of them, so at most one activity starts; every branch calls finish() so
                    // pressing back in the level does not return here.
                    if (selectLevelToRestart == 1) {
                        Intent openNerveWrecker = new Intent(losingScreen.this, desertLevelOne.class);
                        startActivity(openNerveWrecker);

                        finish();
                    }if (selectLevelToRestart == 2) {
                        Intent openNerveWrecker = new Intent(losingScreen.this, desertLevelTwo.class);
                        startActivity(openNerveWrecker);

                        finish();
                    }if (selectLevelToRestart == 3) {
                        Intent openNerveWrecker = new Intent(losingScreen.this, desertLevelThree.class);
                        startActivity(openNerveWrecker);

                        finish();
                    }if (selectLevelToRestart == 4) {
                        Intent openNerveWrecker = new Intent(losingScreen.this, desertLevelFour.class);
                        startActivity(openNerveWrecker);

                        finish();
                    }if (selectLevelToRestart == 5) {
                        Intent openNerveWrecker = new Intent(losingScreen.this, snowLevelOne.class);
                        startActivity(openNerveWrecker);

                        finish();
                    }if (selectLevelToRestart == 6) {
                        Intent openNerveWrecker = new Intent(losingScreen.this, snowLevelTwo.class);
                        startActivity(openNerveWrecker);

                        finish();
                    }if (selectLevelToRestart == 7) {
                        Intent openNerveWrecker = new Intent(losingScreen.this, snowLevelThree.class);
                        startActivity(openNerveWrecker);

                        finish();
                    }if (selectLevelToRestart == 8) {
                        Intent openNerveWrecker = new Intent(losingScreen.this, snowLevelFour.class);
                        startActivity(openNerveWrecker);
                        finish();
                    }if (selectLevelToRestart == 9) {
                        Intent openNerveWrecker = new Intent(losingScreen.this, spaceLevelOne.class);
                        startActivity(openNerveWrecker);

                        finish();
                    }if (selectLevelToRestart == 10) {
                        Intent openNerveWrecker = new Intent(losingScreen.this, spaceLevelTwo.class);
                        startActivity(openNerveWrecker);

                        finish();
                    }if (selectLevelToRestart == 11) {
                        Intent openNerveWrecker = new Intent(losingScreen.this, spaceLevelThree.class);
                        startActivity(openNerveWrecker);

                        finish();
                    }if (selectLevelToRestart == 12) {
                        Intent openNerveWrecker = new Intent(losingScreen.this, spaceLevelFour.class);
                        startActivity(openNerveWrecker);
                        finish();
                    }if (selectLevelToRestart == 13) {
                        Intent openNerveWrecker = new Intent(losingScreen.this, lavaLevelOne.class);
                        startActivity(openNerveWrecker);

                        finish();
                    }if (selectLevelToRestart == 14) {
                        Intent openNerveWrecker = new Intent(losingScreen.this, lavaLevelTwo.class);
                        startActivity(openNerveWrecker);

                        finish();
                    }if (selectLevelToRestart == 15) {
                        Intent openNerveWrecker = new Intent(losingScreen.this, lavaLevelThree.class);
                        startActivity(openNerveWrecker);

                        finish();
                    }if (selectLevelToRestart == 16) {
                        Intent openNerveWrecker = new Intent(losingScreen.this, lavaLevelFour.class);
                        startActivity(openNerveWrecker);
                        finish();
                    }if (selectLevelToRestart == 17) {
                        Intent openNerveWrecker = new Intent(losingScreen.this, inComputerLevelOne.class);
                        startActivity(openNerveWrecker);
                        finish();
                    }if (selectLevelToRestart == 18) {
                        Intent openNerveWrecker = new Intent(losingScreen.this, inComputerLevelTwo.class);
                        startActivity(openNerveWrecker);
                        finish();
                    }if (selectLevelToRestart == 19) {
                        Intent openNerveWrecker = new Intent(losingScreen.this, inComputerLevelThree.class);
                        startActivity(openNerveWrecker);
                        finish();
                    }if (selectLevelToRestart == 20) {
                        Intent openNerveWrecker = new Intent(losingScreen.this, inComputerLevelFour.class);
                        startActivity(openNerveWrecker);
                        finish();
                    }
                    // Codes 11111 to 11115 all restart the same desert arena activity.
                    if (selectLevelToRestart == 11111){
                        Intent enterArena = new Intent(losingScreen.this, desertArena.class);
                        startActivity(enterArena);
                        finish();

                    }
                    if (selectLevelToRestart == 11112){
                        Intent enterArena = new Intent(losingScreen.this, desertArena.class);
                        startActivity(enterArena);
                        finish();

                    }
                    if (selectLevelToRestart == 11113){
                        Intent enterArena = new Intent(losingScreen.this, desertArena.class);
                        startActivity(enterArena);
                        finish();

                    }
                    if (selectLevelToRestart == 11114){
                        Intent enterArena = new Intent(losingScreen.this, desertArena.class);
                        startActivity(enterArena);
                        finish();

                    }
                    if (selectLevelToRestart == 11115){
                        Intent enterArena = new Intent(losingScreen.this, desertArena.class);
                        startActivity(enterArena);
                        finish();

                    }
                }
                return  true;
            }
        });
        final ImageView backToLevels = (ImageView) findViewById(R.id.goBackToLevels);

        // The back button needs no stored state: on every release it opens the level selector and
        // finishes.
        backToLevels.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //button functionality
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    backToLevels.setY(backToLevels.getY() + (backToLevels.getWidth() / 10));

                } else if (event.getAction() == MotionEvent.ACTION_UP) {//if the button is released
                    backToLevels.setY(backToLevels.getY() - (backToLevels.getWidth() / 10));

                    Intent openLevelSelector = new Intent(losingScreen.this, levelSelector.class);
                    startActivity(openLevelSelector);

                    finish();

                }
                return  true;
            }
        });

        final ImageView startArena = (ImageView) findViewById(R.id.playInArenaButton);
        // Progress below 4, including a missing key read as 0, leaves the arena button with its
        // layout look and no listener, so touching it does nothing; it is still resized below.
        if (onLockLevel.getInt("progress", 0) >= 4) {
            startArena.setBackgroundResource(R.drawable.play_arena);

            startArena.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    //button functionality
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // This button moves by a fifteenth of its width, less than the other two
                        // buttons, so a 150 px image moves 10 px.
                        startArena.setY(startArena.getY() + (startArena.getWidth() / 15));

                    } else if (event.getAction() == MotionEvent.ACTION_UP) {//if the button is released
                        startArena.setY(startArena.getY() - (startArena.getWidth() / 15));
                        // This first chain opens the arena of the world the lost level belongs to,
                        // each world being four consecutive codes, but only when progress has
                        // reached that world's last code. Example: code 7 with progress 9 fails 7
                        // <= 4, then passes 7 <= 8 and 9 >= 8, opening winterArena. Codes of 4 or
                        // less, including 0, need no progress check because the button itself
                        // already required progress 4.
                        if (selectLevelToRestart <= 4) {
                            Intent enterArena = new Intent(losingScreen.this, desertArena.class);
                            startActivity(enterArena);
                        } else if (selectLevelToRestart <= 8 && onLockLevel.getInt("progress", 0) >= 8) {
                            // Codes 5 to 8 with progress 8 or more open winterArena; the space,
                            // volcano and in-computer arenas follow the same pattern with
                            // thresholds 12, 16 and 20.
                            Intent enterArena = new Intent(losingScreen.this, winterArena.class);
                            startActivity(enterArena);
                        } else if (selectLevelToRestart <= 12 && onLockLevel.getInt("progress", 0) >= 12) {
                            Intent enterArena = new Intent(losingScreen.this, spaceArena.class);
                            startActivity(enterArena);
                        } else if (selectLevelToRestart <= 16 && onLockLevel.getInt("progress", 0) >= 16) {
                            Intent enterArena = new Intent(losingScreen.this, volcanoArena.class);
                            startActivity(enterArena);
                        } else if (selectLevelToRestart <= 20 && onLockLevel.getInt("progress", 0) >= 20) {
                            Intent enterArena = new Intent(losingScreen.this, inComputerArena.class);
                            startActivity(enterArena);
                        }
                        // Otherwise the fallback opens the previous world's arena, the newest one
                        // unlocked, while progress is still below the current world's threshold.
                        // Example: level 6 with progress 5 fails every test above and opens
                        // desertArena here.
                        else if (selectLevelToRestart <= 4) {
                            Intent enterArena = new Intent(losingScreen.this, desertArena.class);
                            startActivity(enterArena);
                        } else if (selectLevelToRestart <= 8 && onLockLevel.getInt("progress", 0) < 8) {
                            Intent enterArena = new Intent(losingScreen.this, desertArena.class);
                            startActivity(enterArena);
                        } else if (selectLevelToRestart <= 12 && onLockLevel.getInt("progress", 0) < 12) {
                            Intent enterArena = new Intent(losingScreen.this, winterArena.class);
                            startActivity(enterArena);
                        } else if (selectLevelToRestart <= 16 && onLockLevel.getInt("progress", 0) < 16) {
                            Intent enterArena = new Intent(losingScreen.this, spaceArena.class);
                            startActivity(enterArena);
                        } else if (selectLevelToRestart <= 20 && onLockLevel.getInt("progress", 0) < 20) {
                            Intent enterArena = new Intent(losingScreen.this, volcanoArena.class);
                            startActivity(enterArena);
                        }

                        // finish() runs on every release, so a code above 20, such as an arena
                        // code, matches no branch in either chain and the screen simply closes
                        // without opening anything.
                        finish();
                    }
                    return  true;
                }
            });
        }

        // The face and bar images are only resized, not wired to any listener.
        ImageView loseFace = (ImageView)findViewById(R.id.loosingFace);
        ImageView losingBar = (ImageView)findViewById(R.id.loosingBar);
        int widthOfTheScreen = resizer.getScreenWidth();
        // All five images are scaled by the same factor, including the arena button even when it
        // stays locked.
        ImageView[] imagesOnTheScene = {restart, loseFace, losingBar, backToLevels, startArena};
        // Resizing runs after the listeners are set, but the press offsets read getWidth() at
        // touch time, so they use the scaled widths.
        resizer.resizingImages(widthOfTheScreen ,imagesOnTheScene);
    }

    //releasing the losing music however the screen is left
    @Override
    protected void onDestroy() {
        // Releasing here frees the player however the activity ends and whichever button was used;
        // once released, the player cannot be started again.
        losingSound.release();
        super.onDestroy();
    }
}
