/*
 * Plays the space arena from the level selector: it stands safe, walks, shoots an alien on the
 * floor, shows one diamond at a time, costs one health for an alien hit but not for the alien
 * staying on, and costs one more for each fall until health reaches 0. Losing opens the arena's
 * losing screen with the count saved as diamonds and best score. A second test leaves by LEVELS
 * and checks the screen's loop stops with it. Health is read straight from the arena's
 * healthAmount field rather than from icons.
 */
package allalix.upgames.user.absolutemadness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The space arena, opened from the level selector: played until the fourth life is lost, or left by LEVELS. */
public class SpaceArenaTest extends GameTest {

    /**
     * Returns the one diamond at full alpha, failing if two show together and returning null when
     * none does.
     */
    static View shownDiamond(spaceArena arena) {
        View shown = null;
        for (int id : SpaceLevelsTest.ids("dSA", 12)) {
            View diamond = arena.findViewById(id);
            if (diamond.getAlpha() == 1) {
                assertNull("two diamonds show at once", shown);
                shown = diamond;
            }
        }
        return shown;
    }

    @Test
    public void arenaIsPlayedUntilLost() throws Exception {
        // A best score of 0 is saved first, so the two diamonds taken below make a new best.
        saveInt("spaceScore", "spaceScore", 0);
        // Progress 12 is the first value that opens world 2, 4 * 2 + 4.
        spaceArena arena = (spaceArena) openFromSelector(12, R.id.spaceArenaButton);
        ImageView hero = arena.findViewById(R.id.jackson);
        TextView score = arena.findViewById(R.id.score);
        run(3000);
        assertEquals(4, arena.healthAmount);

        float x = hero.getX();
        SpaceLevelsTest.hold(arena.findViewById(R.id.rightControl), 300);
        assertTrue(hero.getX() > x + 20);
        assertEquals(1f, arena.findViewById(R.id.shotGun).getAlpha(), 0f);
        assertEquals(0f, arena.findViewById(R.id.shotGunLeft).getAlpha(), 0f);

        // A shot fired standing on the floor flies ahead and meets the alien walking on the floor there.
        View bullet = arena.findViewById(R.id.bulletDA1);
        View alien = arena.findViewById(R.id.alianSA4);
        // Up to three shots, each held 20 ms, then up to forty 10 ms ticks for the bullet to
        // vanish, stopping once the alien is hidden.
        for (int tries = 0; tries < 3 && alien.getAlpha() == 1f; tries++) {
            touch(arena.findViewById(R.id.shootingButton), MotionEvent.ACTION_DOWN);
            run(20);
            touch(arena.findViewById(R.id.shootingButton), MotionEvent.ACTION_UP);
            for (int ticks = 0; ticks < 40 && bullet.getAlpha() == 1f; ticks++) {
                run(10);
            }
        }
        assertEquals(0f, alien.getAlpha(), 0f);

        // The standing spot is kept so the hero can be sent back there after each diamond.
        float standX = hero.getX();
        float standY = hero.getY();
        for (int taken = 1; taken <= 2; taken++) {
            View diamond = shownDiamond(arena);
            SpaceLevelsTest.put(hero, diamond);
            for (int ticks = 0; ticks < 5 && score.getText().toString().equals("DIAMONDS: " + (taken - 1)); ticks++) {
                run(10);
            }
            hero.setX(standX);
            hero.setY(standY);
            assertEquals("DIAMONDS: " + taken, score.getText().toString());
            run(20);
            // Each taken diamond is followed by another one shown.
            assertTrue(shownDiamond(arena) != null);
        }

        SpaceLevelsTest.put(hero, arena.findViewById(R.id.alianSA2));
        run(20);
        assertEquals(3, arena.healthAmount);
        // Staying on the hero for 2 s costs nothing more after the first hit.
        SpaceLevelsTest.keptOnTheHero(arena, arena.findViewById(R.id.alianSA2), 2000);
        assertEquals(3, arena.healthAmount);

        for (int life = 2; life >= 0; life--) {
            assertNull(started(arena));
            // 700 px down drops the hero out of the play area, so each pass costs one health: 2,
            // then 1, then 0, and the last one loses.
            hero.setY(hero.getY() + 700);
            run(2000);
            assertEquals(life, arena.healthAmount);
        }
        assertEquals(arenaLoseScreen.class.getName(), started(arena));
        // The arena writes 11113 as its levelSwap value when it is lost.
        assertEquals(11113, savedInt("platform_jackson_game_up", "levelSwap"));
        assertEquals(2, savedInt("diamonds", "diamonds"));
        assertEquals(2, savedInt("spaceScore", "spaceScore"));
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("newHighScore", Context.MODE_PRIVATE).getBoolean("newHighScore", false));
    }

    @Test
    public void arenaLeftByLevelsStopsItsLoop() throws Exception {
        spaceArena arena = (spaceArena) openFromSelector(12, R.id.spaceArenaButton);
        run(500);
        tap(arena.findViewById(R.id.puaseButton));
        // 50 ms lets a tick show the overlay, so LEVELS can be tapped.
        run(50);
        tap(arena.findViewById(R.id.backToLevelsButton));
        assertEquals(levelSelector.class.getName(), started(arena));
        loopEndsWithTheScreen(arena);
    }
}
