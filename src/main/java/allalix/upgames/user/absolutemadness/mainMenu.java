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
import android.widget.TextView;

/**
 * Entry screen. The lobby music lives only while the activity is in the foreground: onResume
 * builds a new looping player and onPause releases it.
 */
public class mainMenu extends AppCompatActivity {
    //this object is used for any kind of resizing that guarantees the game functionality on any resolution
    resizingTheGame resizer = new resizingTheGame();
    //this one is used for playing the main menu background music
    MediaPlayer lobbyMusic;

    @Override
    //activity loads
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //declaring XML<->Java LINKAGE
        setContentView(R.layout.activity_main_menu);
        final ImageView goLevelSelector = (ImageView) findViewById(R.id.levelSelecterButton);
        ImageView nerveWreckerImage = (ImageView) findViewById(R.id.nerveWreckerImage);
        ImageView upLogo = (ImageView) findViewById(R.id.upLogo);
        TextView nameBanner = (TextView) findViewById(R.id.nameOfGameBaner);
        ImageView nerveWreckerText =(ImageView)findViewById(R.id.nerve_wreckerText);
        //the selected level is read here, but its value is not used
        SharedPreferences selectLevel = getSharedPreferences("platform_jackson_game_up", Context.MODE_PRIVATE);
        selectLevel.getInt("levelSwap", 0);
        int widthOfTheScreen = resizer.getScreenWidth();
        ImageView[] images = {goLevelSelector, nerveWreckerImage, nerveWreckerText, upLogo};
        // The title banner is a TextView, so it goes through resizeTopMargin, which also scales
        // its text size.
        resizer.resizeTopMargin(widthOfTheScreen, images, nameBanner);
        //level selecter button functionality
        goLevelSelector.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The press offset is an eighteenth of the width, and the release must
                    // subtract the same amount to put the button back.
                    goLevelSelector.setY(goLevelSelector.getY() + (goLevelSelector.getWidth() / 18));

                } else if (event.getAction() == MotionEvent.ACTION_UP) {//if the button is released
                    goLevelSelector.setY(goLevelSelector.getY() - (goLevelSelector.getWidth() / 18));
                    Intent goOnTheNext = new Intent(mainMenu.this, levelSelector.class);
                    startActivity(goOnTheNext);
                    lobbyMusic.release();
                    finish();
                }
                return true;
            }
        });
    }

    @Override
    public void onPause(){
        lobbyMusic.release();
        super.onPause();
    }

    @Override
    public void onResume(){
        //Starts new MediaPlayer to play the music
        lobbyMusic = MediaPlayer.create(this,R.raw.lobby_music);
        lobbyMusic.setLooping(true);
        lobbyMusic.setVolume(0.2f, 0.2f);
        lobbyMusic.start();
        super.onResume();
    }
}
