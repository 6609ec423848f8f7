/*
 * Reaches each end screen as play does. The helpers first write the shared preferences a level or
 * arena leaves behind: levelSwap and progress, or the arena code, diamond count and high-score
 * flag. Only then is the screen built. Each test checks one sound, one piece of art or one button,
 * reading the started screen through startedOnce and any written-back value through savedInt.
 */
package allalix.upgames.user.absolutemadness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The win and lose screens, each reached as a level or an arena leaves the saved state. */
public class WinLoseScreensTest extends GameTest {

    /** What a level saves on a win or a loss: its levelSwap index and the progress it leaves. */
    static void leaveLevel(int level, int progress) {
        // levelSwap names the level (1 to 20) that restart and next build on; progress decides
        // which arenas are unlocked.
        saveInt("platform_jackson_game_up", "levelSwap", level);
        saveInt("progress", "progress", progress);
    }

    static winningFace wonLevel(int level, int progress) {
        leaveLevel(level, progress);
        return Robolectric.buildActivity(winningFace.class).setup().get();
    }

    static losingScreen lostLevel(int level, int progress) {
        leaveLevel(level, progress);
        return Robolectric.buildActivity(losingScreen.class).setup().get();
    }

    /** What an arena saves when its run ends: its code, the diamonds of the run, and a new high score or not. */
    static arenaLoseScreen leftArena(int code, int diamonds, boolean newHighScore) {
        // For an arena, levelSwap holds a code from 11111 up; 11112 is the winter arena.
        saveInt("platform_jackson_game_up", "levelSwap", code);
        saveInt("diamonds", "diamonds", diamonds);
        // commit writes synchronously, so the flag is in place before the screen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("newHighScore", Context.MODE_PRIVATE)
                .edit().putBoolean("newHighScore", newHighScore).commit();
        return Robolectric.buildActivity(arenaLoseScreen.class).setup().get();
    }

    /** The one screen that the activity started, failing when it started a second; null when none. */
    static String startedOnce(Activity activity) {
        // Fails if a further call to started yields a second screen.
        String first = started(activity);
        assertNull("a second screen was started", started(activity));
        return first;
    }

    static int levelOneMode() {
        // The value winningFace writes when it is left: 0 for the next level, 1 for the level
        // list.
        return savedInt("DifficultyForLevelOne", "levelOneMode");
    }

    // winningFace, after a win of level 6 (progress 6)

    @Test
    public void winningFacePlaysTheWonSound() {
        // Level 6 is the second snow level, and progress 6 is below the 8 that unlocks the winter
        // arena.
        winningFace screen = wonLevel(6, 6);
        assertEquals(R.raw.you_won_effect, shadowOf(screen.wonSound).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(screen.wonSound).getState());
    }

    @Test
    public void winningFaceRestartStartsTheWonLevelAgain() {
        winningFace screen = wonLevel(6, 6);
        tap(screen.findViewById(R.id.restart));
        // levelSwap 6 restarts LEVELS index 5.
        assertEquals(snowLevelTwo.class.getName(), startedOnce(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void winningFaceNextStartsTheFollowingLevelAndWritesLevelOneModeZero() {
        winningFace screen = wonLevel(6, 6);
        tap(screen.findViewById(R.id.goToNextLevel));
        // The next level is levelSwap 7.
        assertEquals(snowLevelThree.class.getName(), startedOnce(screen));
        assertTrue(screen.isFinishing());
        assertEquals(0, levelOneMode());
    }

    @Test
    public void winningFaceLevelsOpensTheSelectorAndWritesLevelOneModeOne() {
        // Seeded as 0 first, so the 1 read afterwards must have been written by the tap.
        saveInt("DifficultyForLevelOne", "levelOneMode", 0);
        winningFace screen = wonLevel(6, 6);
        tap(screen.findViewById(R.id.goBackToLevels));
        assertEquals(levelSelector.class.getName(), startedOnce(screen));
        assertTrue(screen.isFinishing());
        assertEquals(1, levelOneMode());
    }

    @Test
    public void winningFaceArenaButtonTakesItsArtAndStartsOneArena() {
        winningFace screen = wonLevel(6, 6);
        View arena = screen.findViewById(R.id.playInArenaButton);
        // Unlocked at progress 6, the button shows play_arena art, and the arena is the desert one
        // because winter needs progress 8.
        assertEquals(R.drawable.play_arena, art(arena));
        tap(arena);
        assertEquals(desertArena.class.getName(), startedOnce(screen));
        assertTrue(screen.isFinishing());
    }

    // losingScreen, after a loss of level 3 replayed at progress 4

    @Test
    public void losingScreenPlaysTheLosingSound() {
        // Progress 4, one past level 3, unlocks the desert arena.
        losingScreen screen = lostLevel(3, 4);
        assertEquals(R.raw.losing_sound_for_activity, shadowOf(screen.losingSound).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(screen.losingSound).getState());
    }

    @Test
    public void losingScreenRestartStartsTheLostLevelAgain() {
        losingScreen screen = lostLevel(3, 4);
        tap(screen.findViewById(R.id.restartTheLevel));
        assertEquals(desertLevelThree.class.getName(), startedOnce(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void losingScreenLevelsOpensTheSelector() {
        losingScreen screen = lostLevel(3, 4);
        tap(screen.findViewById(R.id.goBackToLevels));
        assertEquals(levelSelector.class.getName(), startedOnce(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void losingScreenArenaButtonTakesItsArtAndStartsOneArena() {
        losingScreen screen = lostLevel(3, 4);
        View arena = screen.findViewById(R.id.playInArenaButton);
        assertEquals(R.drawable.play_arena, art(arena));
        tap(arena);
        assertEquals(desertArena.class.getName(), startedOnce(screen));
        assertTrue(screen.isFinishing());
    }

    // arenaLoseScreen, after a run of the winter arena

    @Test
    public void arenaLoseScreenShowsTheSavedDiamondCount() {
        arenaLoseScreen screen = leftArena(11112, 7, false);
        // The 7 diamonds the arena saved appear in the text.
        assertEquals("DIAMONDS COLLECTED: 7", ((TextView) screen.findViewById(R.id.scoreText)).getText().toString());
    }

    @Test
    public void arenaLoseScreenShowsTheWinAfterANewHighScore() {
        // A new high score switches the face, the bar and the sound to their winning versions.
        arenaLoseScreen screen = leftArena(11112, 7, true);
        assertEquals(R.drawable.winning_face, art(screen.findViewById(R.id.loosingFace)));
        assertEquals(R.drawable.you_won_in_arena, art(screen.findViewById(R.id.loosingBar)));
        assertEquals(R.raw.you_won_effect, shadowOf(screen.soundToPlay).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(screen.soundToPlay).getState());
    }

    @Test
    public void arenaLoseScreenShowsTheLossWithoutANewHighScore() {
        arenaLoseScreen screen = leftArena(11112, 7, false);
        assertEquals(R.drawable.loosing_face, art(screen.findViewById(R.id.loosingFace)));
        assertEquals(R.drawable.you_lost_in_arena, art(screen.findViewById(R.id.loosingBar)));
        assertEquals(R.raw.losing_sound_for_activity, shadowOf(screen.soundToPlay).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(screen.soundToPlay).getState());
    }

    @Test
    public void arenaLoseScreenClearsTheNewHighScore() {
        leftArena(11112, 7, true);
        // Read with a default of true, so false means the screen stored false rather than leaving
        // the key absent.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("newHighScore", Context.MODE_PRIVATE)
                .getBoolean("newHighScore", true));
    }

    @Test
    public void arenaLoseScreenRestartStartsTheArenaThatLevelSwapNames() {
        arenaLoseScreen screen = leftArena(11112, 7, false);
        tap(screen.findViewById(R.id.restartTheLevel));
        // Code 11112 is ARENAS index 1, the winter arena.
        assertEquals(winterArena.class.getName(), startedOnce(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void arenaLoseScreenLevelsOpensTheSelector() {
        arenaLoseScreen screen = leftArena(11112, 7, false);
        tap(screen.findViewById(R.id.goBackToLevels));
        // As on the level screens, Levels opens the selector and closes this screen.
        assertEquals(levelSelector.class.getName(), startedOnce(screen));
        assertTrue(screen.isFinishing());
    }
}
