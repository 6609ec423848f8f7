/*
 * Drives every desert screen, opened from the level selector with the saved progress it needs,
 * through its pause overlay. The test checks that the overlay views, the screen's music and the
 * hero's movement follow PAUSE and PLAY, and that RESTART and LEVELS start the next screen. A
 * second test checks that the arena's LEVELS button writes its diamond count over a lower saved
 * best.
 */
package allalix.upgames.user.absolutemadness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The pause overlay of every desert screen: hidden buttons do nothing; PAUSE stops play, PLAY resumes with music, RESTART and LEVELS leave, and the screen's loop ends with it. */
public class DesertPauseTest extends GameTest {

    /**
     * These are the views whose alpha shows or hides the overlay. overlayShown wants every one of
     * them at exactly 1 or exactly 0, with no tolerance.
     */
    static final int[] OVERLAY = {R.id.darkenTheScreen, R.id.popUpBar, R.id.playButton, R.id.restartButton, R.id.backToLevelsButton, R.id.score};

    static void overlayShown(Activity screen, boolean shown) {
        for (int id : OVERLAY) {
            assertEquals(shown ? 1f : 0f, screen.findViewById(id).getAlpha(), 0f);
        }
    }

    /**
     * Reads the screen's MediaPlayer field by name through reflection. Since setAccessible is
     * never called, the field must be reachable from this package, or get throws.
     */
    static MediaPlayer music(Activity screen, String field) throws Exception {
        return (MediaPlayer) screen.getClass().getDeclaredField(field).get(screen);
    }

    static Activity pauseJob(int progress, int button, String musicField) throws Exception {
        Activity screen = openFromSelector(progress, button);
        View hero = screen.findViewById(R.id.jackson);
        run(500);
        overlayShown(screen, false);
        // These taps land while the overlay is hidden, so started staying null shows that none of
        // the three buttons opened a screen.
        for (int id : new int[] {R.id.restartButton, R.id.backToLevelsButton, R.id.playButton}) {
            tap(screen.findViewById(id));
        }
        assertNull(started(screen));

        tap(screen.findViewById(R.id.puaseButton));
        run(20);
        overlayShown(screen, true);
        // END is the player's state after release, so pausing lets go of the music rather than
        // only pausing it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music(screen, musicField)).getState());
        float x = hero.getX();
        View right = screen.findViewById(R.id.rightControl);
        // Right stays held through the pause. x must not change while paused, and it grows once
        // PLAY resumes, without a second press.
        touch(right, MotionEvent.ACTION_DOWN);
        run(200);
        assertEquals(x, hero.getX(), 0f);

        tap(screen.findViewById(R.id.playButton));
        run(200);
        overlayShown(screen, false);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(music(screen, musicField)).getState());
        touch(right, MotionEvent.ACTION_UP);
        assertEquals(true, hero.getX() > x);

        // getNextStartedActivity takes each started intent off the queue. The RESTART check
        // therefore sees only its own intent, and the LEVELS check sees the one that follows.
        tap(screen.findViewById(R.id.puaseButton));
        tap(screen.findViewById(R.id.restartButton));
        assertEquals(screen.getClass().getName(), started(screen));
        tap(screen.findViewById(R.id.backToLevelsButton));
        assertEquals(levelSelector.class.getName(), started(screen));

        // Once the left screen is destroyed, its paused loop no longer shows the overlay again.
        loopEndsWithTheScreen(screen);
        return screen;
    }

    @Test
    public void everyDesertScreenPausesResumesRestartsAndLeaves() throws Exception {
        pauseJob(0, R.id.buttonForLevelOne, "desertSounds");
        pauseJob(1, R.id.buttonForLevelTwo, "desertSounds2");
        pauseJob(2, R.id.buttonForLevelThree, "desertSounds3");
        pauseJob(3, R.id.buttonForLevelFour, "desertSounds4");
        // Progress 4 opens the arena, whose music field is named desertSound rather than following
        // the numbered pattern.
        pauseJob(4, R.id.desertArenaButton, "desertSound");
    }

    @Test
    public void arenaLevelsButtonSavesABeatenBestScore() throws Exception {
        // A saved best of 0 means that any caught diamond beats it.
        saveInt("desertScore", "desertScore", 0);
        Activity arena = openFromSelector(4, R.id.desertArenaButton);
        View hero = arena.findViewById(R.id.jackson);
        run(500);
        // Puts the hero onto the arena's showing diamond. The 30 ms that follow let a tick count
        // the catch before LEVELS is tapped.
        DesertLevelsTest.reach(hero, DesertArenaTest.shownDiamond(arena), hero.getX(), hero.getY());
        run(30);
        tap(arena.findViewById(R.id.puaseButton));
        tap(arena.findViewById(R.id.backToLevelsButton));
        assertEquals(levelSelector.class.getName(), started(arena));
        int count = diamondCount(arena);
        assertTrue(count >= 1);
        assertEquals(count, savedInt("desertScore", "desertScore"));
    }
}
