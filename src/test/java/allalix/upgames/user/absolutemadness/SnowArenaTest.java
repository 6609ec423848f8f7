/*
 * Plays the winter arena end to end: it stands safe, walks, shows one diamond at a time, fires the
 * gun at an enemy, costs lives by falls and hits, and on the fourth life lost opens the arena's
 * losing screen with the count saved as diamonds and best score. A second run leaves by LEVELS and
 * checks the screen stops. Helpers from SnowLevelsTest place the hero, hold controls and count
 * lost lives from the life icons.
 */
package allalix.upgames.user.absolutemadness;

import static allalix.upgames.user.absolutemadness.SnowLevelsTest.hold;
import static allalix.upgames.user.absolutemadness.SnowLevelsTest.livesLost;
import static allalix.upgames.user.absolutemadness.SnowLevelsTest.putOn;
import static allalix.upgames.user.absolutemadness.SnowLevelsTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The winter arena, opened from the level selector: diamonds one at a time, the gun, one life a fall, and the loss with its score. */
public class SnowArenaTest extends GameTest {

    /**
     * Scans dWA1 to dWA15 for the one fully opaque diamond; a second opaque one fails the test,
     * and null comes back when none shows.
     */
    static ImageView shownDiamond(Activity a) {
        ImageView shown = null;
        for (int i = 1; i <= 15; i++) {
            if (view(a, "dWA" + i).getAlpha() == 1) {
                assertNull(shown);
                shown = view(a, "dWA" + i);
            }
        }
        return shown;
    }

    @Test
    public void arenaIsPlayedUntilLostAndItsBestScoreSaved() throws Exception {
        // A best score of 1 is saved first, so collecting at least two diamonds must beat it and
        // set the new-high-score flag checked below.
        saveInt("winterScore", "winterScore", 1);
        // Progress 8 is the first value that opens world 1, 4 * 1 + 4.
        Activity a = openFromSelector(8, R.id.winterArenaButton);
        SnowLevelsTest.pauseAndPlay(a, () -> ((winterArena) a).winterMusic);
        ImageView hero = view(a, "jackson");
        run(3000);
        assertEquals(0, livesLost(a));
        float x = hero.getX();
        hold(view(a, "rightControl"), 200);
        assertTrue(hero.getX() > x + 20);
        // Walking right leaves the right-facing gun shown and the left one hidden.
        assertEquals(1, view(a, "shotGun").getAlpha(), 0);
        assertEquals(0, view(a, "shotGunLeft").getAlpha(), 0);

        for (int n = 1; n <= 2; n++) {
            ImageView diamond = shownDiamond(a);
            putOn(hero, diamond);
            TextView score = a.findViewById(R.id.score);
            // Waits up to five 10 ms ticks for the count to move past n - 1, then stops as soon as
            // it changes.
            for (int ticks = 0; ticks < 5 && score.getText().toString().equals("DIAMONDS: " + (n - 1)); ticks++) {
                run(10);
            }
            // The hero is put back at a fixed spot before the score is read and the next diamond
            // is awaited.
            hero.setX(370);
            hero.setY(245);
            assertEquals("DIAMONDS: " + n, score.getText().toString());
            run(100);
        }
        assertEquals(0, livesLost(a));

        ImageView slider = view(a, "threeSpikedWA6");
        ImageView melt = view(a, "exploDA");
        touch(view(a, "shootingButton"), MotionEvent.ACTION_DOWN);
        run(400);
        touch(view(a, "shootingButton"), MotionEvent.ACTION_UP);
        // The melt effect sits a quarter of its own height above the shot slider, e.g. 10 px
        // higher for a 40 px tall melt, within half a pixel.
        assertEquals(slider.getY() - melt.getHeight() / 4f, melt.getY(), 0.5f);
        assertTrue(melt.getX() >= 460 && melt.getX() <= 570);

        // Moved to x 150 and left 2.5 s, the hero falls and exactly one life goes.
        hero.setX(150);
        run(2500);
        assertEquals(1, livesLost(a));
        // Three more hits on threeSpikedWA3: the first, held through the respawn, costs one life,
        // the last three cost the rest, so the fourth lost life ends the run.
        for (int i = 0; i < 3; i++) {
            assertNull(started(a));
            putOn(hero, view(a, "threeSpikedWA3"));
            hero.setY(view(a, "threeSpikedWA3").getY());
            if (i == 0) {
                // An enemy that stays on the hero into his respawn costs one life too.
                SnowLevelsTest.holdThroughTheLoss(a, view(a, "threeSpikedWA3"));
                assertEquals(2, livesLost(a));
            }
            // 1400 ms lets each hit, its death spin and the respawn finish before the next one.
            run(1400);
        }
        assertEquals(arenaLoseScreen.class.getName(), started(a));
        // The arena writes 11112 as its levelSwap value when it is lost.
        assertEquals(11112, savedInt("platform_jackson_game_up", "levelSwap"));
        // A diamond may show where the hero is sent, so the count is read from the score text.
        int count = diamondCount(a);
        assertTrue(count >= 2);
        // The final count is saved both as diamonds and, being above the earlier best of 1, as the
        // winter best score.
        assertEquals(count, savedInt("diamonds", "diamonds"));
        assertEquals(count, savedInt("winterScore", "winterScore"));
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("newHighScore", Context.MODE_PRIVATE).getBoolean("newHighScore", false));
        SnowLevelsTest.restartAndLevels(a);

        // Left by LEVELS with lives in hand, and ended, the arena runs no more and holds no sound player.
        Activity b = openFromSelector(8, R.id.winterArenaButton);
        tap(view(b, "puaseButton"));
        // 40 ms lets a tick run after PAUSE, so the overlay and its LEVELS button are shown before
        // they are tapped.
        run(40);
        tap(view(b, "backToLevelsButton"));
        assertEquals(levelSelector.class.getName(), started(b));
        SnowLevelsTest.endedAndStill(b);
    }
}
