/*
 * Checks the level selector against a saved progress value: which level and arena buttons start
 * another screen, what art the locked and open buttons show, the best-score labels of the arenas,
 * and the lobby music. Every test goes through open, which writes the progress before the activity
 * is built, so each selector is set up with the progress under test. A button is checked by
 * tapping it and reading which screen was started, or nothing when it is locked. Across these
 * tests, level index i opens once progress is at least i, and arena world w opens at progress
 * 4w+4.
 */
package allalix.upgames.user.absolutemadness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

public class LevelSelectorTest extends GameTest {

    /**
     * Ordered as the levels are played, so index i is level i+1; the tests index it by progress,
     * e.g. index 5 is the second snow level, open at progress 5.
     */
    static final int[] LEVEL_BUTTONS = {R.id.buttonForLevelOne, R.id.buttonForLevelTwo, R.id.buttonForLevelThree, R.id.buttonForLevelFour,
            R.id.buttonForSnowLevelOne, R.id.buttonForSnowLevelTwo, R.id.buttonForSnowLevelThree, R.id.level8Button,
            R.id.level9Button, R.id.level10Button, R.id.level11Button, R.id.level12Button,
            R.id.level13Button, R.id.level14Button, R.id.level15Button, R.id.level16Button,
            R.id.level17Button, R.id.level18Button, R.id.level19Button, R.id.level20Button};
    /**
     * One button per world in world order, matching the arenas and files arrays of the score test
     * index for index.
     */
    static final int[] ARENA_BUTTONS = {R.id.desertArenaButton, R.id.winterArenaButton, R.id.spaceArenaButton,
            R.id.lavaArenaButton, R.id.inComputerArena};

    /**
     * Progress is saved first because setup() runs the activity through create, start and resume,
     * and the buttons are set from what is saved by then.
     */
    static levelSelector open(int progress) {
        saveInt("progress", "progress", progress);
        return Robolectric.buildActivity(levelSelector.class).setup().get();
    }

    @Test
    public void withNoProgressOnlyLevelOneStartsAndTheDesertArenaShowsLocked() {
        levelSelector selector = open(0);
        // Starts at 1: with progress 0 only index 0 may open, so every other level button must
        // start nothing.
        for (int i = 1; i < LEVEL_BUTTONS.length; i++) {
            tap(selector.findViewById(LEVEL_BUTTONS[i]));
            assertNull(started(selector));
        }
        for (int id : ARENA_BUTTONS) {
            tap(selector.findViewById(id));
            assertNull(started(selector));
        }
        // The desert arena, world 0, needs progress 4, so at 0 its button keeps the locked art.
        assertEquals(R.drawable.desert_arena_icon_locked, art(selector.findViewById(R.id.desertArenaButton)));
        // Tapped last, so the screen found started can only come from level one.
        tap(selector.findViewById(R.id.buttonForLevelOne));
        assertEquals(desertLevelOne.class.getName(), started(selector));
    }

    @Test
    public void progressUnlocksTheNextLevelAndTheArenaOfEachFinishedWorld() {
        // Progress 5 makes indexes 0 to 5 playable; index 6, the third snow level, stays locked.
        levelSelector selector = open(5);
        for (int i = 1; i <= 3; i++) {
            assertEquals(R.drawable.level_one_icon, art(selector.findViewById(LEVEL_BUTTONS[i])));
        }
        // The two open snow levels, indexes 4 and 5, share one icon, unlike the desert levels at
        // indexes 1 to 3.
        assertEquals(R.drawable.level_two_icon, art(selector.findViewById(LEVEL_BUTTONS[4])));
        assertEquals(R.drawable.level_two_icon, art(selector.findViewById(LEVEL_BUTTONS[5])));
        // Desert world 0 opens at 4 * 0 + 4 = 4, which progress 5 passes.
        assertEquals(R.drawable.desert_arena_icon, art(selector.findViewById(R.id.desertArenaButton)));
        // Index 7, index 6 and the winter arena (needing 4 * 1 + 4 = 8) are all past progress 5,
        // so none of the three taps starts a screen.
        tap(selector.findViewById(R.id.level8Button));
        tap(selector.findViewById(R.id.buttonForSnowLevelThree));
        tap(selector.findViewById(R.id.winterArenaButton));
        assertNull(started(selector));
        Button snowTwo = selector.findViewById(R.id.buttonForSnowLevelTwo);
        // The tap must start the level without moving the button, so its y is taken before and
        // compared after within 0.01.
        float y = snowTwo.getY();
        tap(snowTwo);
        assertEquals(y, snowTwo.getY(), 0.01f);
        assertEquals(snowLevelTwo.class.getName(), started(selector));

        // A fresh selector, so the arena check does not follow on the screen the snow level button
        // already started.
        selector = open(5);
        tap(selector.findViewById(R.id.desertArenaButton));
        assertEquals(desertArena.class.getName(), started(selector));
    }

    @Test
    public void eachArenaOpensAtItsWorldsEndAndShowsItsBestScore() {
        String[] arenas = {"desertArena", "winterArena", "spaceArena", "volcanoArena", "inComputerArena"};
        String[] files = {"desertScore", "winterScore", "spaceScore", "volcanoScore", "inComputerScore"};
        for (int world = 0; world < 5; world++) {
            // One short of the unlock: e.g. world 2, the space arena, stays shut at 4 * 2 + 3 = 11
            // and opens at 12.
            levelSelector selector = open(4 * world + 3);
            tap(selector.findViewById(ARENA_BUTTONS[world]));
            assertNull(started(selector));
            selector = open(4 * world + 4);
            tap(selector.findViewById(ARENA_BUTTONS[world]));
            // Expected class names are built from this test's package, so each arena activity is
            // looked up in the same package.
            assertEquals(getClass().getPackage().getName() + "." + arenas[world], started(selector));
            // Scores 7 to 11, one per world, written under each world's own score file for the
            // labels read below.
            saveInt(files[world], files[world], 7 + world);
        }
        // Progress 20 is the last level, so every arena is open and each label shows its saved
        // score.
        levelSelector selector = open(20);
        assertEquals("DESERT ARENA (SCORE: 7)", ((TextView) selector.findViewById(R.id.desertText)).getText().toString());
        assertEquals("WINTER ARENA (SCORE: 8)", ((TextView) selector.findViewById(R.id.winterText)).getText().toString());
        assertEquals("SPACE ARENA (SCORE: 9)", ((TextView) selector.findViewById(R.id.spaceText)).getText().toString());
        // The lava button's label reads VOLCANO and the in-computer one reads CODE.
        assertEquals("VOLCANO ARENA (SCORE: 10)", ((TextView) selector.findViewById(R.id.lavaText)).getText().toString());
        assertEquals("CODE ARENA (SCORE: 11)", ((TextView) selector.findViewById(R.id.codeText)).getText().toString());
    }

    @Test
    public void lobbyMusicLoopsWhileTheSelectorIsShown() {
        // The controller is kept so the test can drive the pause lifecycle step itself.
        ActivityController<levelSelector> controller = Robolectric.buildActivity(levelSelector.class).setup();
        levelSelector selector = controller.get();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(selector.lobbyMusic).getState());
        assertTrue(selector.lobbyMusic.isLooping());
        controller.pause();
        // END is the MediaPlayer state after release, so pausing the selector stops and releases
        // the lobby music rather than leaving it paused.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(selector.lobbyMusic).getState());
    }
}
