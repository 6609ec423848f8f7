/*
 * Shows the level menu: it reads a saved progress count and five arena best scores from
 * SharedPreferences, unlocks each button whose threshold that count reaches, and starts the
 * matching level or arena screen when one is tapped. onCreate does all setup in one pass. It
 * writes two reset values, hands every button and text to resizingTheGame, then attaches a touch
 * listener to level one and to each unlocked button. Each listener nudges its button down on press
 * and back on release, then starts the game screen, finishes this activity and releases the
 * looping lobby music. onResume creates that music player and onPause releases it, so the handlers
 * use the player made by the latest resume.
 */
package allalix.upgames.user.absolutemadness;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * This class corresponds to the "levelSelector" activity
 * In this activity, users select the level to play from the menu.
 */
public class levelSelector extends AppCompatActivity {

    //Creating new object from class "resizingTheGame"
    resizingTheGame resizer = new resizingTheGame();

    //Music variables
    MediaPlayer lobbyMusic;

    /**
     * Runs once per instance, before onResume, so no music player exists yet while this method
     * runs. The touch handlers attached here call lobbyMusic, and that works because touches only
     * reach the window once the activity is on screen, after onResume has created the player.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated first: every findViewById below searches it and would
        // return null before this call.
        setContentView(R.layout.activity_level_selector);

        //Arena title texts
        TextView desertCity = (TextView) findViewById(R.id.desertText);
        // These arena titles, with desertCity above, get their best-score strings near the end of
        // onCreate, whether or not each arena is unlocked.
        TextView snowLand = (TextView) findViewById(R.id.winterText);
        TextView lavaLand = (TextView) findViewById(R.id.lavaText);
        TextView spaceLand = (TextView) findViewById(R.id.spaceText);
        TextView codeLand = (TextView) findViewById(R.id.codeText);

        //Desert level buttons
        final Button levelOneButton = (Button) findViewById(R.id.buttonForLevelOne);
        // The twenty level buttons are grouped by theme in the same order as their unlock
        // thresholds further down: desert needs progress 0 to 3, winter 4 to 7, space 8 to 11,
        // volcano 12 to 15 and code 16 to 19.
        final Button levelTwoButton = (Button) findViewById(R.id.buttonForLevelTwo);
        final Button levelThreeButton = (Button) findViewById(R.id.buttonForLevelThree);
        final Button levelFourButton = (Button) findViewById(R.id.buttonForLevelFour);

        //Winter level buttons
        final Button iceOneButton = (Button) findViewById(R.id.buttonForSnowLevelOne);
        final Button iceTwoButton = (Button) findViewById(R.id.buttonForSnowLevelTwo);
        final Button iceThreeButton = (Button) findViewById(R.id.buttonForSnowLevelThree);
        final Button iceFourButton = (Button) findViewById(R.id.level8Button);

        //Space level buttons
        final Button spaceOneButton = (Button) findViewById(R.id.level9Button);
        final Button spaceTwoButton = (Button) findViewById(R.id.level10Button);
        final Button spaceThreeButton = (Button) findViewById(R.id.level11Button);
        final Button spaceFourButton = (Button) findViewById(R.id.level12Button);

        //Volcano level buttons
        final Button lavaOneButton = (Button) findViewById(R.id.level13Button);
        final Button lavaTwoButton = (Button) findViewById(R.id.level14Button);
        final Button lavaThreeButton = (Button) findViewById(R.id.level15Button);
        final Button lavaFourButton = (Button) findViewById(R.id.level16Button);

        //Code level buttons
        final Button codeOneButton = (Button) findViewById(R.id.level17Button);
        final Button codeTwoButton = (Button) findViewById(R.id.level18Button);
        final Button codeThreeButton = (Button) findViewById(R.id.level19Button);
        final Button codeFourButton = (Button) findViewById(R.id.level20Button);

        //Arenas buttons
        final Button desertArena = (Button) findViewById(R.id.desertArenaButton);
        // The five arena buttons open at progress 4, 8, 12, 16 and 20. Each of the first four
        // values also unlocks the first level of the next theme, so the desert arena and ice level
        // one both open at 4. The code arena needs 20, one more than code level four.
        final Button winterArena = (Button) findViewById(R.id.winterArenaButton);
        final Button spaceArena = (Button) findViewById(R.id.spaceArenaButton);
        final Button lavaArena = (Button) findViewById(R.id.lavaArenaButton);
        final Button codeArena = (Button) findViewById(R.id.inComputerArena);

        //Getting access to shared preferences locations
        SharedPreferences resetUpValue = getSharedPreferences("platform_jackson_game_up", MODE_PRIVATE);
        // Writes 0 into this key's own preferences file each time the menu is created. Whatever
        // reads this key next therefore finds 0 after any visit to the menu. Nothing in this class
        // reads it back.
        SharedPreferences.Editor reseter = resetUpValue.edit();
        reseter.putInt("platform_jackson_game_up", 0);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // The reset is visible to the next activity even though this call returns before the file
        // is saved.
        reseter.apply();

        //Reseting level one mode
        SharedPreferences.Editor levelOneSaver = getSharedPreferences("DifficultyForLevelOne", MODE_PRIVATE).edit();

        //Getting access to SharedPreferences objects to get best scores
        SharedPreferences shareScoreDesert = getSharedPreferences("desertScore", MODE_PRIVATE);
        // Each best score is kept in its own preferences file, under a key with the same name as
        // the file.
        SharedPreferences shareScoreWinter = getSharedPreferences("winterScore", MODE_PRIVATE);
        SharedPreferences shareScoreSpace = getSharedPreferences("spaceScore", MODE_PRIVATE);
        SharedPreferences shareScoreVolcano = getSharedPreferences("volcanoScore", MODE_PRIVATE);
        SharedPreferences shareScoreInComputer = getSharedPreferences("inComputerScore", MODE_PRIVATE);
        // getInt falls back to 0 when an arena has never stored a score. On a fresh install every
        // arena title therefore reads SCORE: 0.
        int bestAttemptDesert = shareScoreDesert.getInt("desertScore", 0);
        int bestAttemptWinter = shareScoreWinter.getInt("winterScore", 0);
        int bestAttemptSpace = shareScoreSpace.getInt("spaceScore", 0);
        int bestAttemptVolcano = shareScoreVolcano.getInt("volcanoScore", 0);
        int bestAttemptInComputer = shareScoreInComputer.getInt("inComputerScore", 0);

        //Understanding which level/arena is locked or unlocked
        SharedPreferences settings = getSharedPreferences("progress", MODE_PRIVATE);
        // The unlock checks below each read the progress key of this file again; none of them
        // writes it. A missing key yields 0, which leaves level one as the only button with a
        // listener.
        SharedPreferences.Editor progressSaver = settings.edit();

        //Accessing level name texts
        TextView desertOneText = (TextView) findViewById(R.id.levelOne);
        TextView desertTwoText = (TextView) findViewById(R.id.levelTwo);
        TextView desertThreeText = (TextView) findViewById(R.id.levelThree);
        TextView desertFourText = (TextView) findViewById(R.id.levelFour);
        TextView iceOneText = (TextView) findViewById(R.id.levelFive);
        TextView iceTwoText = (TextView) findViewById(R.id.levelSix);
        TextView iceThreeText = (TextView) findViewById(R.id.levelSeven);
        TextView iceFourText = (TextView) findViewById(R.id.levelEight);
        TextView spaceOneText = (TextView) findViewById(R.id.levelNine);
        TextView spaceTwoText = (TextView) findViewById(R.id.level10);
        TextView spaceThreeText = (TextView) findViewById(R.id.level11);
        TextView spaceFourText = (TextView) findViewById(R.id.level12);
        TextView lavaOneText = (TextView) findViewById(R.id.level13);
        TextView lavaTwoText = (TextView) findViewById(R.id.level14);
        TextView lavaThreeText = (TextView) findViewById(R.id.level15);
        TextView lavaFourText = (TextView) findViewById(R.id.level16);
        TextView codeOneText = (TextView) findViewById(R.id.level17);
        TextView codeTwoText = (TextView) findViewById(R.id.level18);
        TextView codeThreeText = (TextView) findViewById(R.id.level19);
        TextView codeFourText = (TextView) findViewById(R.id.level20);
        // topBarText is only used in the resizing pass below; nothing else in this class changes
        // it.
        TextView topBarText = (TextView) findViewById(R.id.topBarthing3S0);


        //Getting screensize from method
        int screenWidth = resizer.getScreenWidth();

        //Putting it all in an array and inputting array into method
        Button[] levelSelectorButtonList = {levelOneButton, levelTwoButton, levelThreeButton, levelFourButton,
                iceOneButton, iceTwoButton, iceThreeButton, iceFourButton,
                spaceOneButton, spaceTwoButton, spaceThreeButton, spaceFourButton,
                lavaOneButton, lavaTwoButton, lavaThreeButton, lavaFourButton,
                codeOneButton, codeTwoButton, codeThreeButton, codeFourButton,
                desertArena, winterArena, spaceArena, lavaArena, codeArena};
        // Twenty-five buttons go to the resizer: twenty levels, then five arenas. Twenty-six texts
        // go with them: six titles, including the top bar, then twenty level names. The measured
        // screen width is passed alongside both arrays.
        TextView[] levelSelectorTextList = {desertCity, snowLand, lavaLand, topBarText,
                spaceLand, codeLand, desertOneText, desertTwoText, desertThreeText,
                desertFourText, iceOneText, iceTwoText, iceThreeText, iceFourText,
                spaceOneText, spaceTwoText, spaceThreeText, spaceFourText, lavaOneText,
                lavaTwoText, lavaThreeText, lavaFourText, codeOneText, codeTwoText,
                codeThreeText, codeFourText};
        // Resizing runs before any listener is attached and before the unlocked icons are set. The
        // press offsets below read getWidth() at touch time, so they follow whatever size the
        // button has by then.
        resizer.resizingImagesAndTexts(screenWidth, levelSelectorButtonList, levelSelectorTextList);


        //Resetting values if level one mode changes or continuous play
        levelOneSaver.putInt("levelOneMode", 1);
        // Stores 1 under levelOneMode every time the menu opens, so a different value written
        // during play does not carry over to the next level started from here.
        levelOneSaver.apply();

        //Level one button resizing
        levelOneButton.setOnTouchListener(new View.OnTouchListener() {
            // Level one gets its listener without any progress check, so it is playable even with
            // no saved progress.
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                //On down push
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Pressing shifts the button down by a sixteenth of its width using integer
                    // division. A 200 px wide button moves 200 / 16 = 12 px, since the fraction is
                    // dropped. The same 12 is subtracted on release, so it lands back where it
                    // was.
                    levelOneButton.setY(levelOneButton.getY() + levelOneButton.getWidth() / 16);
                }
                //On up push
                else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Moves the button back before leaving, undoing the offset added on
                    // ACTION_DOWN.
                    levelOneButton.setY(levelOneButton.getY() - levelOneButton.getWidth() / 16);

                    //Entering level one
                    Intent intent = new Intent(levelSelector.this, desertLevelOne.class);
                    // The level is started before finish(). finish() destroys this selector, so
                    // pressing Back inside the level will not return to this menu instance.
                    levelSelector.this.startActivity(intent);
                    finish();
                    // Releasing here stops the lobby music as the level starts, rather than
                    // waiting for this activity's own pause.
                    lobbyMusic.release();
                }
                //Other moves
                else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                }
                //Usual button stops
                else {
                    // Covers ACTION_CANCEL and any other action, such as a parent view taking over
                    // the gesture. The button is moved back up so the pressed offset is not left
                    // behind.
                    levelOneButton.setY(levelOneButton.getY() - levelOneButton.getWidth() / 16);
                }
                // Returning true for every action keeps this view as the target of the whole
                // gesture. Returning false on ACTION_DOWN would stop ACTION_UP from arriving, and
                // the level would never start.
                return true;
            }
        });

        //Level two button resizing
        if (settings.getInt("progress", 0) >= 1) {
            // Level two needs progress of at least 1. With the default 0 the button keeps its
            // layout background and gets no listener, so touches on it do nothing. Unlocked desert
            // buttons all switch to level_one_icon.
            levelTwoButton.setBackgroundResource(R.drawable.level_one_icon);

            // Same press, release and launch steps as level one, but opening desertLevelTwo. The
            // listener is attached only if this check passed during onCreate, so progress saved
            // later takes effect the next time the menu is created.
            levelTwoButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    //On down push
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        levelTwoButton.setY(levelTwoButton.getY() + levelTwoButton.getWidth() / 16);
                    }
                    //On up push
                    else if (event.getAction() == MotionEvent.ACTION_UP) {
                        levelTwoButton.setY(levelTwoButton.getY() - levelTwoButton.getWidth() / 16);

                        //Entering level two
                        Intent intent = new Intent(levelSelector.this, desertLevelTwo.class);
                        levelSelector.this.startActivity(intent);
                        finish();
                        lobbyMusic.release();
                    }
                    //Other moves
                    else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    }
                    //Usual button stops
                    else {
                        levelTwoButton.setY(levelTwoButton.getY() - levelTwoButton.getWidth() / 16);
                    }
                    return true;
                }
            });
        }

        //Level three button resizing
        if (settings.getInt("progress", 0) >=2) {
            // Needs progress 2. With a saved 2, levels one to three are open and level four stays
            // locked.
            levelThreeButton.setBackgroundResource(R.drawable.level_one_icon);

            // On release this starts desertLevelThree, finishes the menu and releases the music. A
            // 96 px wide button sinks 96 / 16 = 6 px while held.
            levelThreeButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    //On down push
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        levelThreeButton.setY(levelThreeButton.getY() + levelThreeButton.getWidth() / 16);
                    }
                    //On up push
                    else if (event.getAction() == MotionEvent.ACTION_UP) {
                        levelThreeButton.setY(levelThreeButton.getY() - levelThreeButton.getWidth() / 16);

                        ///Entering level three
                        Intent intent = new Intent(levelSelector.this, desertLevelThree.class);
                        levelSelector.this.startActivity(intent);
                        finish();
                        lobbyMusic.release();
                    }
                    //Other moves
                    else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    }
                    //Usual button stops
                    else {
                        levelThreeButton.setY(levelThreeButton.getY() - levelThreeButton.getWidth() / 16);
                    }
                    return true;
                }
            });
        }

        //Level four button resizing
        if (settings.getInt("progress", 0) >=3) {
            // Progress 3 opens the last desert level. After this all four desert buttons show
            // level_one_icon.
            levelFourButton.setBackgroundResource(R.drawable.level_one_icon);

            // Lifting the finger anywhere still counts as ACTION_UP, because this listener never
            // checks whether the touch ended inside the button, so desertLevelFour starts either
            // way.
            levelFourButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    //On down push
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        levelFourButton.setY(levelFourButton.getY() + levelFourButton.getWidth() / 16);
                    }
                    //On up push
                    else if (event.getAction() == MotionEvent.ACTION_UP) {
                        levelFourButton.setY(levelFourButton.getY() - levelFourButton.getWidth() / 16);

                        //Entering level four
                        Intent intent = new Intent(levelSelector.this, desertLevelFour.class);
                        levelSelector.this.startActivity(intent);
                        finish();
                        lobbyMusic.release();
                    }
                    //Other moves
                    else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    }
                    //Usual button stops
                    else {
                        levelFourButton.setY(levelFourButton.getY() - levelFourButton.getWidth() / 16);
                    }
                    return true;
                }
            });
        }

        //Ice level one button resizing
        if (settings.getInt("progress", 0) >=4) {
            // The winter set switches to level_two_icon. Its first threshold of 4 equals the
            // desert arena's, so both open together.
            iceOneButton.setBackgroundResource(R.drawable.level_two_icon);

            // Opens snowLevelOne on release. The ACTION_MOVE branch does nothing, so dragging
            // keeps the pressed offset until the finger lifts or the gesture is cancelled.
            iceOneButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    //On down push
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        iceOneButton.setY(iceOneButton.getY() + iceOneButton.getWidth() / 16);
                    }
                    //On up push
                    else if (event.getAction() == MotionEvent.ACTION_UP) {
                        iceOneButton.setY(iceOneButton.getY() - iceOneButton.getWidth() / 16);

                        //Entering ice level one
                        Intent intent = new Intent(levelSelector.this, snowLevelOne.class);
                        levelSelector.this.startActivity(intent);
                        finish();
                        lobbyMusic.release();
                    }
                    //Other moves
                    else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    }
                    //Usual button stops
                    else {
                        iceOneButton.setY(iceOneButton.getY() - iceOneButton.getWidth() / 16);
                    }
                    return true;
                }
            });
        }

        //Ice level two button resizing
        if (settings.getInt("progress", 0) >=5) {
            // Progress 5 unlocks the second winter level. For example a saved 5 gives desert
            // levels one to four, ice levels one and two, and the desert arena.
            iceTwoButton.setBackgroundResource(R.drawable.level_two_icon);

            // Starts snowLevelTwo on release and, like every handler here, calls finish() after
            // startActivity so the level replaces this menu.
            iceTwoButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    //On down push
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        iceTwoButton.setY(iceTwoButton.getY() + iceTwoButton.getWidth() / 16);
                    }
                    //On up push
                    else if (event.getAction() == MotionEvent.ACTION_UP) {
                        iceTwoButton.setY(iceTwoButton.getY() - iceTwoButton.getWidth() / 16);

                        //Entering ice level two
                        Intent intent = new Intent(levelSelector.this, snowLevelTwo.class);
                        levelSelector.this.startActivity(intent);
                        finish();
                        lobbyMusic.release();
                    }
                    //Other moves
                    else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    }
                    //Usual button stops
                    else {
                        iceTwoButton.setY(iceTwoButton.getY() - iceTwoButton.getWidth() / 16);
                    }
                    return true;
                }
            });
        }

        //Ice level three button resizing
        if (settings.getInt("progress", 0) >=6) {
            // Needs progress 6; ice level four waits for 7.
            iceThreeButton.setBackgroundResource(R.drawable.level_two_icon);

            // Opens snowLevelThree. A 64 px wide button moves 64 / 16 = 4 px on press and the same
            // 4 px back on release or cancel.
            iceThreeButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    //On down push
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        iceThreeButton.setY(iceThreeButton.getY() + iceThreeButton.getWidth() / 16);
                    }
                    //On up push
                    else if (event.getAction() == MotionEvent.ACTION_UP) {
                        iceThreeButton.setY(iceThreeButton.getY() - iceThreeButton.getWidth() / 16);

                        //Entering ice level three
                        Intent intent = new Intent(levelSelector.this, snowLevelThree.class);
                        levelSelector.this.startActivity(intent);
                        finish();
                        lobbyMusic.release();
                    }
                    //Other moves
                    else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    }
                    //Usual button stops
                    else {
                        iceThreeButton.setY(iceThreeButton.getY() - iceThreeButton.getWidth() / 16);
                    }
                    return true;
                }
            });
        }

        //Ice level four button resizing
        if (settings.getInt("progress", 0) >=7) {
            // Progress 7 opens the last winter level. The winter arena still needs 8.
            iceFourButton.setBackgroundResource(R.drawable.level_two_icon);

            // Opens snowLevelFour on release, then releases the lobby player so its music stops as
            // the level starts.
            iceFourButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    //On down push
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        iceFourButton.setY(iceFourButton.getY() + iceFourButton.getWidth() / 16);
                    }
                    //On up push
                    else if (event.getAction() == MotionEvent.ACTION_UP) {
                        iceFourButton.setY(iceFourButton.getY() - iceFourButton.getWidth() / 16);

                        //Entering ice level four
                        Intent intent = new Intent(levelSelector.this, snowLevelFour.class);
                        levelSelector.this.startActivity(intent);
                        finish();
                        lobbyMusic.release();
                    }
                    //Other moves
                    else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    }
                    //Usual button stops
                    else {
                        iceFourButton.setY(iceFourButton.getY() - iceFourButton.getWidth() / 16);
                    }
                    return true;
                }
            });
        }

        //Space level one button resizing
        if (settings.getInt("progress", 0) >=8) {
            // Space levels switch to level_three_icon and begin at progress 8, the same value that
            // opens the winter arena further down.
            spaceOneButton.setBackgroundResource(R.drawable.level_three_icon);

            // Launches spaceLevelOne on release using the same press, restore and finish steps as
            // the earlier buttons.
            spaceOneButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    //On down push
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        spaceOneButton.setY(spaceOneButton.getY() + spaceOneButton.getWidth() / 16);
                    }
                    //On up push
                    else if (event.getAction() == MotionEvent.ACTION_UP) {
                        spaceOneButton.setY(spaceOneButton.getY() - spaceOneButton.getWidth() / 16);

                        //Entering space level one
                        Intent intent = new Intent(levelSelector.this, spaceLevelOne.class);
                        levelSelector.this.startActivity(intent);
                        finish();
                        lobbyMusic.release();
                    }
                    //Other moves
                    else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    }
                    //Usual button stops
                    else {
                        spaceOneButton.setY(spaceOneButton.getY() - spaceOneButton.getWidth() / 16);
                    }
                    return true;
                }
            });
        }

        //Space level two button resizing
        if (settings.getInt("progress", 0) >=9) {
            // Progress 9 unlocks the second space level.
            spaceTwoButton.setBackgroundResource(R.drawable.level_three_icon);

            // Starts spaceLevelTwo. Because the handler returns true, the button also never gets a
            // normal click callback from these events.
            spaceTwoButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    //On down push
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        spaceTwoButton.setY(spaceTwoButton.getY() + spaceTwoButton.getWidth() / 16);
                    }
                    //On up push
                    else if (event.getAction() == MotionEvent.ACTION_UP) {
                        spaceTwoButton.setY(spaceTwoButton.getY() - spaceTwoButton.getWidth() / 16);

                        //Entering space level two
                        Intent intent = new Intent(levelSelector.this, spaceLevelTwo.class);
                        levelSelector.this.startActivity(intent);
                        finish();
                        lobbyMusic.release();
                    }
                    //Other moves
                    else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    }
                    //Usual button stops
                    else {
                        spaceTwoButton.setY(spaceTwoButton.getY() - spaceTwoButton.getWidth() / 16);
                    }
                    return true;
                }
            });
        }

        //Space level three button resizing
        if (settings.getInt("progress", 0) >=10) {
            // With progress 10, space levels one to three are open; level four waits for 11.
            spaceThreeButton.setBackgroundResource(R.drawable.level_three_icon);

            // Opens spaceLevelThree on release. A 150 px wide button moves 150 / 16 = 9 px, since
            // the remainder of 6 is dropped.
            spaceThreeButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    //On down push
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        spaceThreeButton.setY(spaceThreeButton.getY() + spaceThreeButton.getWidth() / 16);
                    }
                    //On up push
                    else if (event.getAction() == MotionEvent.ACTION_UP) {
                        spaceThreeButton.setY(spaceThreeButton.getY() - spaceThreeButton.getWidth() / 16);

                        //Entering space level three
                        Intent intent = new Intent(levelSelector.this, spaceLevelThree.class);
                        levelSelector.this.startActivity(intent);
                        finish();
                        lobbyMusic.release();
                    }
                    //Other moves
                    else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    }
                    //Usual button stops
                    else {
                        spaceThreeButton.setY(spaceThreeButton.getY() - spaceThreeButton.getWidth() / 16);
                    }
                    return true;
                }
            });
        }

        //Space level four button resizing
        if (settings.getInt("progress", 0) >=11) {
            // Progress 11 opens the last space level. The space arena still needs 12.
            spaceFourButton.setBackgroundResource(R.drawable.level_three_icon);

            // Opens spaceLevelFour on release and finishes the menu. When the menu is opened
            // again, onCreate repeats the resets and unlock checks.
            spaceFourButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    //On down push
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        spaceFourButton.setY(spaceFourButton.getY() + spaceFourButton.getWidth() / 16);
                    }
                    //On up push
                    else if (event.getAction() == MotionEvent.ACTION_UP) {
                        spaceFourButton.setY(spaceFourButton.getY() - spaceFourButton.getWidth() / 16);

                        //Entering space level four
                        Intent intent = new Intent(levelSelector.this, spaceLevelFour.class);
                        levelSelector.this.startActivity(intent);
                        finish();
                        lobbyMusic.release();
                    }
                    //Other moves
                    else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    }
                    //Usual button stops
                    else {
                        spaceFourButton.setY(spaceFourButton.getY() - spaceFourButton.getWidth() / 16);
                    }
                    return true;
                }
            });
        }

        //Lava level one button resizing
        if (settings.getInt("progress", 0) >=12) {
            // Volcano levels use lava_icon and start at progress 12, the same value that opens the
            // space arena.
            lavaOneButton.setBackgroundResource(R.drawable.lava_icon);

            // Starts lavaLevelOne on release. Any action other than down, up or move restores the
            // button position without launching anything.
            lavaOneButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    //On down push
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        lavaOneButton.setY(lavaOneButton.getY() + lavaOneButton.getWidth() / 16);
                    }
                    //On up push
                    else if (event.getAction() == MotionEvent.ACTION_UP) {
                        lavaOneButton.setY(lavaOneButton.getY() - lavaOneButton.getWidth() / 16);

                        //Entering lava level one
                        Intent intent = new Intent(levelSelector.this, lavaLevelOne.class);
                        levelSelector.this.startActivity(intent);
                        finish();
                        lobbyMusic.release();
                    }
                    //Other moves
                    else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    }
                    //Usual button stops
                    else {
                        lavaOneButton.setY(lavaOneButton.getY() - lavaOneButton.getWidth() / 16);
                    }
                    return true;
                }
            });
        }

        //Lava level two button resizing
        if (settings.getInt("progress", 0) >=13) {
            // Needs progress 13 for the second volcano level.
            lavaTwoButton.setBackgroundResource(R.drawable.lava_icon);

            // Opens lavaLevelTwo on release, after undoing the press offset so the button is back
            // in place if this menu is shown again.
            lavaTwoButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    //On down push
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        lavaTwoButton.setY(lavaTwoButton.getY() + lavaTwoButton.getWidth() / 16);
                    }
                    //On up push
                    else if (event.getAction() == MotionEvent.ACTION_UP) {
                        lavaTwoButton.setY(lavaTwoButton.getY() - lavaTwoButton.getWidth() / 16);

                        /// Entering lava level two
                        Intent intent = new Intent(levelSelector.this, lavaLevelTwo.class);
                        levelSelector.this.startActivity(intent);
                        finish();
                        lobbyMusic.release();
                    }
                    //Other moves
                    else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    }
                    //Usual button stops
                    else {
                        lavaTwoButton.setY(lavaTwoButton.getY() - lavaTwoButton.getWidth() / 16);
                    }
                    return true;
                }
            });
        }

        //Lava level three button resizing
        if (settings.getInt("progress", 0) >=14) {
            // Progress 14 unlocks volcano level three; for example a saved 14 leaves only volcano
            // level four and all code levels locked.
            lavaThreeButton.setBackgroundResource(R.drawable.lava_icon);

            // Launches lavaLevelThree using the same handler steps as every other level button.
            lavaThreeButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    //On down push
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        lavaThreeButton.setY(lavaThreeButton.getY() + lavaThreeButton.getWidth() / 16);
                    }
                    //On up push
                    else if (event.getAction() == MotionEvent.ACTION_UP) {
                        lavaThreeButton.setY(lavaThreeButton.getY() - lavaThreeButton.getWidth() / 16);

                        //Entering lava level three
                        Intent intent = new Intent(levelSelector.this, lavaLevelThree.class);
                        levelSelector.this.startActivity(intent);
                        finish();
                        lobbyMusic.release();
                    }
                    //Other moves
                    else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    }
                    //Usual button stops
                    else {
                        lavaThreeButton.setY(lavaThreeButton.getY() - lavaThreeButton.getWidth() / 16);
                    }
                    return true;
                }
            });
        }

        //Lava level four button resizing
        if (settings.getInt("progress", 0) >=15) {
            // Progress 15 opens the last volcano level. The volcano arena still needs 16.
            lavaFourButton.setBackgroundResource(R.drawable.lava_icon);

            // Opens lavaLevelFour on release, then finishes this menu and releases the lobby
            // music.
            lavaFourButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    //On down push
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        lavaFourButton.setY(lavaFourButton.getY() + lavaFourButton.getWidth() / 16);
                    }
                    //On up push
                    else if (event.getAction() == MotionEvent.ACTION_UP) {
                        lavaFourButton.setY(lavaFourButton.getY() - lavaFourButton.getWidth() / 16);

                        //Entering lava level four
                        Intent intent = new Intent(levelSelector.this, lavaLevelFour.class);
                        levelSelector.this.startActivity(intent);
                        finish();
                        lobbyMusic.release();
                    }
                    //Other moves
                    else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    }
                    //Usual button stops
                    else {
                        lavaFourButton.setY(lavaFourButton.getY() - lavaFourButton.getWidth() / 16);
                    }
                    return true;
                }
            });
        }

        //Code level one button resizing
        if (settings.getInt("progress", 0) >= 16) {
            // Code levels use code_icon and begin at progress 16, the value that also unlocks the
            // volcano arena below.
            codeOneButton.setBackgroundResource(R.drawable.code_icon);

            // Opens inComputerLevelOne on release. Buttons whose check failed keep whatever
            // background the layout gives them.
            codeOneButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    //On down push
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        codeOneButton.setY(codeOneButton.getY() + codeOneButton.getWidth() / 16);
                    }
                    //On up push
                    else if (event.getAction() == MotionEvent.ACTION_UP) {
                        codeOneButton.setY(codeOneButton.getY() - codeOneButton.getWidth() / 16);

                        //Entering code level one
                        Intent intent = new Intent(levelSelector.this, inComputerLevelOne.class);
                        levelSelector.this.startActivity(intent);
                        finish();
                        lobbyMusic.release();
                    }
                    //Other moves
                    else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    }
                    //Usual button stops
                    else {
                        codeOneButton.setY(codeOneButton.getY() - codeOneButton.getWidth() / 16);
                    }
                    return true;
                }
            });
        }

        //Code level two button resizing
        if (settings.getInt("progress", 0) >= 17) {
            // Needs progress 17 for the second code level.
            codeTwoButton.setBackgroundResource(R.drawable.code_icon);

            // Starts inComputerLevelTwo on release. A 128 px wide button moves exactly 8 px while
            // held.
            codeTwoButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    //On down push
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        codeTwoButton.setY(codeTwoButton.getY() + codeTwoButton.getWidth() / 16);
                    }
                    //On up push
                    else if (event.getAction() == MotionEvent.ACTION_UP) {
                        codeTwoButton.setY(codeTwoButton.getY() - codeTwoButton.getWidth() / 16);

                        //Entering code level two
                        Intent intent = new Intent(levelSelector.this, inComputerLevelTwo.class);
                        levelSelector.this.startActivity(intent);
                        finish();
                        lobbyMusic.release();
                    }
                    //Other moves
                    else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    }
                    //Usual button stops
                    else {
                        codeTwoButton.setY(codeTwoButton.getY() - codeTwoButton.getWidth() / 16);
                    }
                    return true;
                }
            });
        }

        //Code level three button resizing
        if (settings.getInt("progress", 0) >= 18) {
            // Progress 18 opens code level three.
            codeThreeButton.setBackgroundResource(R.drawable.code_icon);

            // Opens inComputerLevelThree on release and finishes the menu so Back from the level
            // skips this instance.
            codeThreeButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    //On down push
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        codeThreeButton.setY(codeThreeButton.getY() + codeThreeButton.getWidth() / 16);
                    }
                    //On up push
                    else if (event.getAction() == MotionEvent.ACTION_UP) {
                        codeThreeButton.setY(codeThreeButton.getY() - codeThreeButton.getWidth() / 16);

                        //Entering code level three
                        Intent intent = new Intent(levelSelector.this, inComputerLevelThree.class);
                        levelSelector.this.startActivity(intent);
                        finish();
                        lobbyMusic.release();
                    }
                    //Other moves
                    else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    }
                    //Usual button stops
                    else {
                        codeThreeButton.setY(codeThreeButton.getY() - codeThreeButton.getWidth() / 16);
                    }
                    return true;
                }
            });
        }

        //Code level four button resizing
        if (settings.getInt("progress", 0) >= 19) {
            // Progress 19 opens the last code level. At that value every level button is playable,
            // but the code arena still needs 20.
            codeFourButton.setBackgroundResource(R.drawable.code_icon);

            // Launches inComputerLevelFour on release, using the same press offset and restore as
            // the other nineteen level buttons.
            codeFourButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    //On down push
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        codeFourButton.setY(codeFourButton.getY() + codeFourButton.getWidth() / 16);
                    }
                    //On up push
                    else if (event.getAction() == MotionEvent.ACTION_UP) {
                        codeFourButton.setY(codeFourButton.getY() - codeFourButton.getWidth() / 16);

                        //Entering code level four
                        Intent intent = new Intent(levelSelector.this, inComputerLevelFour.class);
                        levelSelector.this.startActivity(intent);
                        finish();
                        lobbyMusic.release();
                    }
                    //Other moves
                    else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    }
                    //Usual button stops
                    else {
                        codeFourButton.setY(codeFourButton.getY() - codeFourButton.getWidth() / 16);
                    }
                    return true;
                }
            });
        }

        //Desert arena button resizing
        if (settings.getInt("progress", 0) >= 4) {
            // The desert arena opens at progress 4. It is the only arena whose check has an else
            // branch, so below 4 it shows desert_arena_icon_locked.
            desertArena.setBackgroundResource(R.drawable.desert_arena_icon);

            // On release this opens the desertArena activity. Its class name matches this local
            // button variable, but the .class literal refers to the activity type.
            desertArena.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    //On down push
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        desertArena.setY(desertArena.getY() + desertArena.getWidth() / 16);
                    }
                    //On up push
                    else if (event.getAction() == MotionEvent.ACTION_UP) {
                        desertArena.setY(desertArena.getY() - desertArena.getWidth() / 16);

                        //Entering desert arena
                        Intent intent = new Intent(levelSelector.this, desertArena.class);
                        levelSelector.this.startActivity(intent);
                        finish();
                        lobbyMusic.release();
                    }
                    //Other moves
                    else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    }
                    //Usual button stops
                    else {
                        desertArena.setY(desertArena.getY() - desertArena.getWidth() / 16);
                    }
                    return true;
                }
            });
        }
        else {
            desertArena.setBackgroundResource(R.drawable.desert_arena_icon_locked);
        }
        // The score title is set after the lock check and whatever its outcome, so a locked arena
        // still shows its best score. A stored 37 gives DESERT ARENA (SCORE: 37).
        desertCity.setText("DESERT ARENA (SCORE: " + String.valueOf(bestAttemptDesert) + ")");


        //Winter arena button resizing
        if (settings.getInt("progress", 0) >= 8) {
            // The winter arena opens at progress 8. Below that it has no else branch, so it keeps
            // the layout's background and has no listener.
            winterArena.setBackgroundResource(R.drawable.winter_arena_icon);

            // Opens the winterArena activity on release, with the same press, restore and finish
            // steps as the level buttons.
            winterArena.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    //On down push
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        winterArena.setY(winterArena.getY() + winterArena.getWidth() / 16);
                    }
                    //On up push
                    else if (event.getAction() == MotionEvent.ACTION_UP) {
                        winterArena.setY(winterArena.getY() - winterArena.getWidth() / 16);

                        //Entering winter arena
                        Intent intent = new Intent(levelSelector.this, winterArena.class);
                        levelSelector.this.startActivity(intent);
                        finish();
                        lobbyMusic.release();
                    }
                    //Other moves
                    else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    }
                    //Usual button stops
                    else {
                        winterArena.setY(winterArena.getY() - winterArena.getWidth() / 16);
                    }
                    return true;
                }
            });
        }
        // Written whether or not the winter arena is unlocked, using 0 when no winter score is
        // stored.
        snowLand.setText("WINTER ARENA (SCORE: " + String.valueOf(bestAttemptWinter) + ")");


        //Space arena button resizing
        if (settings.getInt("progress", 0) >= 12) {
            // The space arena needs progress 12, the same count that unlocks volcano level one.
            spaceArena.setBackgroundResource(R.drawable.space_arena_icon);

            // Opens the spaceArena activity on release. A 240 px wide arena button moves 240 / 16
            // = 15 px on press.
            spaceArena.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    //On down push
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        spaceArena.setY(spaceArena.getY() + spaceArena.getWidth() / 16);
                    }
                    //On up push
                    else if (event.getAction() == MotionEvent.ACTION_UP) {
                        spaceArena.setY(spaceArena.getY() - spaceArena.getWidth() / 16);

                        //Entering space arena
                        Intent intent = new Intent(levelSelector.this, spaceArena.class);
                        levelSelector.this.startActivity(intent);
                        finish();
                        lobbyMusic.release();
                    }
                    //Other moves
                    else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    }
                    //Usual button stops
                    else {
                        spaceArena.setY(spaceArena.getY() - spaceArena.getWidth() / 16);
                    }
                    return true;
                }
            });
        }
        // The space best score is shown in both locked and unlocked states.
        spaceLand.setText("SPACE ARENA (SCORE: " + String.valueOf(bestAttemptSpace) + ")");


        //Lava arena button resizing
        if (settings.getInt("progress", 0) >= 16) {
            // The volcano arena needs progress 16. Its button is named lavaArena, but it opens the
            // volcanoArena activity.
            lavaArena.setBackgroundResource(R.drawable.volcano_arena_icon);

            // On release this starts volcanoArena, finishes the menu and releases the music, like
            // every other unlocked button.
            lavaArena.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    //On down push
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        lavaArena.setY(lavaArena.getY() + lavaArena.getWidth() / 16);
                    }
                    //On up push
                    else if (event.getAction() == MotionEvent.ACTION_UP) {
                        lavaArena.setY(lavaArena.getY() - lavaArena.getWidth() / 16);

                        //Entering lava arena
                        Intent intent = new Intent(levelSelector.this, volcanoArena.class);
                        levelSelector.this.startActivity(intent);
                        finish();
                        lobbyMusic.release();
                    }
                    //Other moves
                    else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    }
                    //Usual button stops
                    else {
                        lavaArena.setY(lavaArena.getY() - lavaArena.getWidth() / 16);
                    }
                    return true;
                }
            });
        }
        // Both remaining titles are written here, the code title before its arena's lock check.
        // Their order does not matter because neither check changes these texts.
        lavaLand.setText("VOLCANO ARENA (SCORE: " + String.valueOf(bestAttemptVolcano) + ")");
        codeLand.setText("CODE ARENA (SCORE: " + String.valueOf(bestAttemptInComputer) + ")");


        //Code arena button resizing
        if (settings.getInt("progress", 0) >= 20) {
            // The code arena has the highest threshold in this menu, 20, one step past the last
            // code level's 19.
            codeArena.setBackgroundResource(R.drawable.code_arena_icon);

            // Opens the inComputerArena activity on release. This is the last listener onCreate
            // can attach.
            codeArena.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    //On down push
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        codeArena.setY(codeArena.getY() + codeArena.getWidth() / 16);
                    }
                    //On up push
                    else if (event.getAction() == MotionEvent.ACTION_UP) {
                        codeArena.setY(codeArena.getY() - codeArena.getWidth() / 16);

                        //Entering code arena
                        Intent intent = new Intent(levelSelector.this, inComputerArena.class);
                        levelSelector.this.startActivity(intent);
                        finish();
                        lobbyMusic.release();
                    }
                    //Other moves
                    else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    }
                    //Usual button stops
                    else {
                        codeArena.setY(codeArena.getY() - codeArena.getWidth() / 16);
                    }
                    return true;
                }
            });
        }
    }

    //Releasing music when the activity pauses
    @Override
    public void onPause() {
        // Releasing before super.onPause frees the player each time the menu leaves the
        // foreground. The old player is not reused, because onResume creates a new one on every
        // resume.
        lobbyMusic.release();
        super.onPause();
    }

    //Starting music when the activity resumes
    @Override
    public void onResume() {
        // MediaPlayer.create returns a player that is already prepared, so start() can follow
        // without a separate prepare call. This new instance replaces the one released in onPause.
        lobbyMusic = MediaPlayer.create(this, R.raw.lobby_music);
        lobbyMusic.setLooping(true);
        // 0.2f on both channels scales left and right alike to a fifth of full volume.
        lobbyMusic.setVolume(0.2f, 0.2f);
        lobbyMusic.start();
        // onResume runs after onCreate and on every return to the foreground, so the lobby music
        // restarts from the beginning each time the menu becomes active.
        super.onResume();
    }
}
