/*
 * Checks every target the win and lose screens can choose. Each case seeds the saved levelSwap and
 * progress through WinLoseScreensTest's helpers, builds the screen, taps one button and reads the
 * single screen it started. LEVELS and ARENAS are the tables the asserts index: levelSwap n maps
 * to LEVELS[n - 1], and arena code 11111 + a maps to ARENAS[a].
 */
package allalix.upgames.user.absolutemadness;

import static allalix.upgames.user.absolutemadness.WinLoseScreensTest.leftArena;
import static allalix.upgames.user.absolutemadness.WinLoseScreensTest.lostLevel;
import static allalix.upgames.user.absolutemadness.WinLoseScreensTest.startedOnce;
import static allalix.upgames.user.absolutemadness.WinLoseScreensTest.wonLevel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import org.junit.Test;

/** The branches the win and lose screens rest on: each levelSwap value's targets, and the arena choice. */
public class WinLoseChoicesTest extends GameTest {

    /**
     * Worlds in order, four levels each; index n - 1 holds the level for levelSwap n.
     */
    static final Class<?>[] LEVELS = {
        desertLevelOne.class, desertLevelTwo.class, desertLevelThree.class, desertLevelFour.class,
        snowLevelOne.class, snowLevelTwo.class, snowLevelThree.class, snowLevelFour.class,
        spaceLevelOne.class, spaceLevelTwo.class, spaceLevelThree.class, spaceLevelFour.class,
        lavaLevelOne.class, lavaLevelTwo.class, lavaLevelThree.class, lavaLevelFour.class,
        inComputerLevelOne.class, inComputerLevelTwo.class, inComputerLevelThree.class, inComputerLevelFour.class};

    /**
     * One arena per world, in the same world order as LEVELS.
     */
    static final Class<?>[] ARENAS = {
        desertArena.class, winterArena.class, spaceArena.class, volcanoArena.class, inComputerArena.class};

    /**
     * Taps the arena button and returns the screen it started, or null if none.
     */
    static String arenaChosen(Activity screen) {
        tap(screen.findViewById(R.id.playInArenaButton));
        return startedOnce(screen);
    }

    @Test
    public void winningFaceRestartsEachLevelAndGoesOnToTheNextOne() {
        for (int n = 1; n <= 20; n++) {
            winningFace screen = wonLevel(n, n);
            tap(screen.findViewById(R.id.restart));
            assertEquals("restart " + n, LEVELS[n - 1].getName(), startedOnce(screen));

            screen = wonLevel(n, n);
            tap(screen.findViewById(R.id.goToNextLevel));
            // After level 20 there is no next level: nothing starts and the screen does not
            // finish.
            assertEquals("next " + n, n < 20 ? LEVELS[n].getName() : null, startedOnce(screen));
            assertEquals("next " + n + " leaves", n < 20, screen.isFinishing());
        }
    }

    @Test
    public void losingScreenRestartsEachLevel() {
        for (int n = 1; n <= 20; n++) {
            // Each level is lost at progress n - 1, one short of the level itself.
            losingScreen screen = lostLevel(n, n - 1);
            tap(screen.findViewById(R.id.restartTheLevel));
            assertEquals("restart " + n, LEVELS[n - 1].getName(), startedOnce(screen));
        }
    }

    @Test
    public void arenaLoseScreenRestartsEachArena() {
        for (int a = 0; a < 5; a++) {
            // Arena codes run from 11111 to 11115, in the order of ARENAS.
            arenaLoseScreen screen = leftArena(11111 + a, 3, false);
            tap(screen.findViewById(R.id.restartTheLevel));
            assertEquals("restart " + (11111 + a), ARENAS[a].getName(), startedOnce(screen));
        }
    }

    @Test
    public void arenaButtonStaysLockedBelowProgressFour() {
        // Progress 3 on both a win and a loss: the button is painted in the locked colour, and a
        // tap starts nothing and leaves the screen open.
        Activity[] screens = {wonLevel(3, 3), lostLevel(4, 3)};
        for (Activity screen : screens) {
            View arena = screen.findViewById(R.id.playInArenaButton);
            assertTrue(arena.getBackground() instanceof ColorDrawable);
            assertEquals(screen.getColor(R.color.locked), ((ColorDrawable) arena.getBackground()).getColor());
            assertNull(arenaChosen(screen));
            assertFalse(screen.isFinishing());
        }
    }

    /** Rows of level, progress, arena index: the world's own arena once unlocked, else the newest unlocked one. */
    @Test
    public void winningFaceChoosesTheArenaByLevelAndProgress() {
        // Every row fits the smaller of the level's world index and progress / 4 - 1. Level 6 is
        // snow (1), but 6 / 4 - 1 = 0 gives the desert; level 13 gives space (2), because lava
        // needs progress 16.
        int[][] rows = {{4, 4, 0}, {8, 8, 1}, {12, 12, 2}, {16, 16, 3}, {20, 20, 4},
                        {6, 6, 0}, {10, 10, 1}, {13, 13, 2}, {19, 19, 3}};
        for (int[] row : rows) {
            winningFace screen = wonLevel(row[0], row[1]);
            assertEquals("level " + row[0] + " progress " + row[1], ARENAS[row[2]].getName(), arenaChosen(screen));
            // Starting an arena closes the screen.
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void losingScreenChoosesTheArenaByLevelAndProgress() {
        // The same rule holds on a loss, where progress may run ahead of the level: level 9 at
        // progress 12 gets space (2), at progress 8 it falls back to winter (1), and level 6 at
        // progress 5 gets the desert.
        int[][] rows = {{2, 4, 0}, {8, 8, 1}, {9, 12, 2}, {13, 16, 3}, {17, 20, 4},
                        {6, 5, 0}, {9, 8, 1}, {13, 12, 2}, {17, 16, 3}};
        for (int[] row : rows) {
            losingScreen screen = lostLevel(row[0], row[1]);
            assertEquals("level " + row[0] + " progress " + row[1], ARENAS[row[2]].getName(), arenaChosen(screen));
            assertTrue(screen.isFinishing());
        }
    }
}
