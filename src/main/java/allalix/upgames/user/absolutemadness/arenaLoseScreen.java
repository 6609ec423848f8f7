package allalix.upgames.user.absolutemadness;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows a win or a loss based on the stored "newHighScore" flag. The restart button sends the
 * player back to the arena stored under "levelSwap".
 */
public class arenaLoseScreen extends AppCompatActivity {

    boolean win;
    MediaPlayer soundToPlay;

    // Picks which arena the player needs to be taken back to: ex 11111 for ALIEN ARENA
    int selectLevelToRestart;
    // Used to resize the views to the screen
    resizingTheGame resizer = new resizingTheGame();
    // Used as the amount of diamonds that the player collected
    int levelScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arena_lose_screen);

        SharedPreferences choosingTheLevelToLaunch = getSharedPreferences("platform_jackson_game_up", MODE_PRIVATE);

        // The default of 0 matches no arena code, so with nothing stored the restart button only
        // bounces.
        selectLevelToRestart = choosingTheLevelToLaunch.getInt("levelSwap", 0);

        final ImageView restart = (ImageView) findViewById(R.id.restartTheLevel);

        // Getting the diamonds collected, so we can display them
        SharedPreferences scoreKeepingWithDiamonds = getSharedPreferences("diamonds", MODE_PRIVATE);
        // If nothing has been stored yet, 0 diamonds are shown.
        levelScore = scoreKeepingWithDiamonds.getInt("diamonds", 0);

        // Showing the player how many diamonds they got
        TextView scoreText = (TextView) findViewById(R.id.scoreText);
        scoreText.setText("DIAMONDS COLLECTED: " + String.valueOf(levelScore));

        SharedPreferences letsCheckForNewHighScore = getSharedPreferences("newHighScore", MODE_PRIVATE);
        SharedPreferences.Editor editing = letsCheckForNewHighScore.edit();
        // Whether the previous activity reported a win; it is reset below
        win = letsCheckForNewHighScore.getBoolean("newHighScore", false);

        // BOTH IMAGES USED ON SCREEN FOR VISUALISING THE GAME
        ImageView face = (ImageView) findViewById(R.id.loosingFace);
        ImageView bar = (ImageView) findViewById(R.id.loosingBar);

        /* Shows the winning or losing face and plays the matching sound */
        if (win) {

            soundToPlay = MediaPlayer.create(arenaLoseScreen.this, R.raw.you_won_effect);
            soundToPlay.start();

            face.setBackgroundResource(R.drawable.winning_face);
        } else {

            face.setBackgroundResource(R.drawable.loosing_face);
            soundToPlay = MediaPlayer.create(arenaLoseScreen.this, R.raw.losing_sound_for_activity);
            soundToPlay.start();
        }

        /* Used as a way to change the top bar from you lost to you won when needed */
        if (win) {

            bar.setBackgroundResource(R.drawable.you_won_in_arena);
        } else {

            bar.setBackgroundResource(R.drawable.you_lost_in_arena);
        }

        // The flag is cleared so that the next visit shows a loss unless a win is stored again.
        // apply() writes in the background.
        editing.putBoolean("newHighScore", false);
        editing.apply();

        restart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // Pressing pushes the button down by a tenth of its width. For example, a
                    // width of 200 gives 20 pixels, and the release below moves it back by the
                    // same amount.
                    restart.setY(restart.getY() + restart.getWidth() / 10);

                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    restart.setY(restart.getY() - restart.getWidth() / 10);

                    // Only the five arena codes listed below lead anywhere. Any other value leaves
                    // the player on this screen.
                    if (selectLevelToRestart == 11111) {

                        // We need to go back to the ALIEN activity and restart the level

                        Intent intent = new Intent(arenaLoseScreen.this, desertArena.class);
                        startActivity(intent);
                        finish();
                    }

                    /*
                    Things to note for a newcomer:
                        Each arena has it's own number that the phone will use to see what level needs to be swapped to to restart a level
                        - Alien = 11111 || Ice Arena = 11112 || Space Arena = 11113 || Volcano Arena = 11114 || Computer Arena = 11115

                     */


                    if (selectLevelToRestart == 11112) {

                        // We need to go back to the ICE activity and restart the level

                        Intent intent = new Intent(arenaLoseScreen.this, winterArena.class);
                        startActivity(intent);
                        finish();
                    }

                    if (selectLevelToRestart == 11113) {

                        Intent intent = new Intent(arenaLoseScreen.this, spaceArena.class);
                        startActivity(intent);
                        finish();

                        // We need to go back to the SPACE activity and restart the level
                    }

                    if (selectLevelToRestart == 11114) {


                        // We need to go back to the VOLCANO activity and restart the level

                        Intent intent = new Intent(arenaLoseScreen.this, volcanoArena.class);
                        startActivity(intent);
                        finish();
                    }

                    if (selectLevelToRestart == 11115) {


                        // We need to go back to the COMPUTER activity and restart the level

                        Intent intent = new Intent(arenaLoseScreen.this, inComputerArena.class);
                        startActivity(intent);
                        finish();
                    }
                }

                // Returning true consumes the touch, so navigation happens here on ACTION_UP.
                return true;
            }
        });

        // This uses the same code-to-arena mapping as the touch listener. Keep both in step when
        // adding an arena.
        restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (selectLevelToRestart == 11111) {


                    // We need to go back to the ALIEN activity and restart the level

                    Intent intent = new Intent(arenaLoseScreen.this, desertArena.class);
                    startActivity(intent);
                    finish();
                }

                if (selectLevelToRestart == 11112) {


                    // We need to go back to the ICE activity and restart the level

                    Intent intent = new Intent(arenaLoseScreen.this, winterArena.class);
                    startActivity(intent);
                    finish();
                }

                if (selectLevelToRestart == 11113) {


                    // We need to go back to the SPACE activity and restart the level

                    Intent intent = new Intent(arenaLoseScreen.this, spaceArena.class);
                    startActivity(intent);
                    finish();
                }

                if (selectLevelToRestart == 11114) {


                    // We need to go back to the VOLCANO activity and restart the level

                    Intent intent = new Intent(arenaLoseScreen.this, volcanoArena.class);
                    startActivity(intent);
                    finish();
                }

                if (selectLevelToRestart == 11115) {


                    // We need to go back to the COMPUTER activity and restart the level

                    Intent intent = new Intent(arenaLoseScreen.this, inComputerArena.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        final ImageView backToLevels = (ImageView) findViewById(R.id.goBackToLevels);

        // This uses the same press-and-release offset as the restart button, and on release it
        // goes to the level selector.
        backToLevels.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    backToLevels.setY(backToLevels.getY() + backToLevels.getWidth() / 10);

                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    backToLevels.setY(backToLevels.getY() - backToLevels.getWidth() / 10);

                    Intent intent = new Intent(arenaLoseScreen.this, levelSelector.class);
                    startActivity(intent);
                    finish();


                }

                return true;
            }
        });

        // Resizes the views for the current screen width, together with the score text
        int screenWidth = resizer.getScreenWidth();
        ImageView[] sizing = {restart, backToLevels, face, bar};
        resizer.resizeTopMargin(screenWidth, sizing, scoreText);

    }

    // Releasing the win or lose sound however the screen is left
    @Override
    protected void onDestroy() {
        soundToPlay.release();
        super.onDestroy();
    }

}
