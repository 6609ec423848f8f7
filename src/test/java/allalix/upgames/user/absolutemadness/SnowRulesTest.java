/*
 * Calls the snow hazard rules directly on views placed at fixed x, y, width and height, one call
 * per game tick, and checks positions, art and hit results after counted calls.
 * thingsToInteractWith covers snowballs, icicles, geysers and checkpoints; arenaFunctions covers
 * the arena's sliding and circling enemies, which also take gun shots. Each test keeps its own
 * rules object, whose counters build up over its calls, so the order and number of calls in a test
 * matter. The shared hero stands at 500, 500 unless a test moves it, well away from most hazards.
 */
package allalix.upgames.user.absolutemadness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules under the snow world's hazards: snowballs, icicles, geysers, checkpoints and the arena's snow enemies. */
public class SnowRulesTest extends GameTest {

    /**
     * 30 wide and 40 tall at 500, 500, which lets the geyser test overlap it with a geyser placed
     * at the same spot.
     */
    final ImageView hero = at(500, 500, 30, 40);

    @Test
    public void snowBallRollsRightTurnsAtASideFallsPastTheLineAndComesBackOnTheStart() {
        thingsToInteractWith rules = new thingsToInteractWith();
        ImageView floor = at(0, 100, 200, 12);
        ImageView wall = at(150, 40, 10, 72);
        ImageView start = at(40, 30, 60, 12);
        ImageView[] ground = {floor, wall, start};
        ImageView ball = at(120, 82, 18, 18);
        // The ball's bottom, 82 + 18, is the floor's top at 100, so it rolls one pixel right and
        // turns one degree without falling; false means it missed the hero.
        assertFalse(rules.snowBall(ball, hero, ground, start, start));
        assertEquals(121, ball.getX(), 0);
        assertEquals(82, ball.getY(), 0);
        assertEquals(1, ball.getRotation(), 0);
        for (int i = 0; i < 20; i++) {
            rules.snowBall(ball, hero, ground, start, start);
        }
        // It reaches x 132, where its right edge meets the wall at 150, after 12 calls, then rolls
        // back left 9, ending at 123 after 21 calls.
        assertEquals(123, ball.getX(), 0);

        // At x 300 the ball is past the floor, which spans 0 to 200, so it falls.
        ball.setX(300);
        ball.setY(90);
        rules.snowBall(ball, hero, ground, start, start);
        // Falling moves it 3 down a call, 90 to 93.
        assertEquals(93, ball.getY(), 0);
        for (int i = 0; i < 40 && ball.getY() > 50; i++) {
            rules.snowBall(ball, hero, ground, start, start);
        }
        // Past the fall line it comes back on top of the start: x 40 is the start's x and y 12 is
        // the start's top 30 less the ball's 18 height.
        assertEquals(12, ball.getY(), 0);
        assertEquals(40, ball.getX(), 0);

        hero.setX(ball.getX());
        hero.setY(ball.getY());
        // True is the hit result once the hero overlaps the ball.
        assertTrue(rules.snowBall(ball, hero, ground, start, start));
    }

    @Test
    public void snowBallLeftRollsLeftFirstAndTurnsAtASideWithItsOwnDirection() {
        thingsToInteractWith rules = new thingsToInteractWith();
        ImageView floor = at(0, 100, 200, 12);
        ImageView wall = at(40, 40, 10, 72);
        ImageView[] ground = {floor, wall};
        ImageView left = at(80, 82, 18, 18);
        ImageView right = at(120, 82, 18, 18);
        rules.snowBallleftL(left, hero, ground, floor, floor);
        rules.snowBall(right, hero, ground, floor, floor);
        // The left roller starts leftward with rotation -1, while the plain roller on the same
        // ground starts rightward.
        assertEquals(79, left.getX(), 0);
        assertEquals(-1, left.getRotation(), 0);
        assertEquals(121, right.getX(), 0);
        for (int i = 0; i < 40; i++) {
            rules.snowBallleftL(left, hero, ground, floor, floor);
        }
        // From 79 its left edge meets the wall's right edge, 40 + 10 = 50, after 29 calls, then 11
        // calls back right bring it to 61.
        assertEquals(61, left.getX(), 0);
        float x = left.getX();
        rules.snowBallleftL(left, hero, ground, floor, floor);
        assertEquals(x + 1, left.getX(), 0);
    }

    @Test
    public void icicleDropsFromTheStartResetsUnderTheCeilingAndHangsBeforeDroppingAgain() {
        thingsToInteractWith rules = new thingsToInteractWith();
        ImageView ceiling = at(0, 20, 600, 10);
        ImageView floor = at(0, 200, 30, 12);
        ImageView ice = at(100, 30, 10, 24);
        rules.fallingObject(ice, hero, ceiling, floor);
        // The ceiling's bottom is 20 + 10 = 30, so the icicle hangs there and drops 5 a call, 30
        // to 35.
        assertEquals(35, ice.getY(), 0);
        for (int i = 0; i < 100 && ice.getY() > 30; i++) {
            rules.fallingObject(ice, hero, ceiling, floor);
        }
        // After its fall it is reset under the ceiling at 30, which ends the loop.
        assertEquals(30, ice.getY(), 0);
        // For the next 99 calls it only hangs.
        for (int i = 0; i < 99; i++) {
            rules.fallingObject(ice, hero, ceiling, floor);
        }
        assertEquals(30, ice.getY(), 0);
        hero.setX(95);
        hero.setY(40);
        // The 100th call after the reset drops it again to 35, and with the hero overlapping it
        // that call reports a hit.
        assertTrue(rules.fallingObject(ice, hero, ceiling, floor));
        assertEquals(35, ice.getY(), 0);
    }

    @Test
    public void geyserHurtsOnlyInItsNineCallFiringWindowEverySixtyTwoCalls() {
        thingsToInteractWith rules = new thingsToInteractWith();
        ImageView geyser = at(500, 500, 20, 30);
        StringBuilder hurt = new StringBuilder();
        for (int call = 1; call <= 130; call++) {
            if (rules.geyser(hero, geyser)) {
                hurt.append(call).append(' ');
            }
        }
        // A 62-call cycle whose nine-call firing window opens on call 2, then 64 and 126; only
        // inside a window, with the hero overlapping, does a call hurt.
        assertEquals("2 3 4 5 6 7 8 9 10 64 65 66 67 68 69 70 71 72 126 127 128 129 130 ", hurt.toString());
        hero.setX(0);
        // Call 131 still falls inside the 126 to 134 window, yet with the hero moved off the
        // geyser it reports no hit.
        assertFalse(rules.geyser(hero, geyser));
    }

    @Test
    public void checkpointIdlesUntilTouchedThenStaysActiveAndTheHeroStartsOnIt() {
        thingsToInteractWith rules = new thingsToInteractWith();
        ImageView checkpoint = at(100, 100, 20, 30);
        assertFalse(rules.checkPoint(checkpoint, hero));
        assertEquals(R.drawable.check_point_1, art(checkpoint));
        hero.setX(95);
        hero.setY(95);
        // Only the call on which the hero overlaps the checkpoint returns true.
        assertTrue(rules.checkPoint(checkpoint, hero));
        hero.setX(500);
        assertFalse(rules.checkPoint(checkpoint, hero));
        // Once touched it keeps the active art even after the hero leaves and the call returns
        // false.
        assertEquals(R.drawable.check_point_active_1, art(checkpoint));

        new basicFunctionsForTheLevels().startAtTheCheckpoint(hero, checkpoint);
        assertEquals(100, hero.getX(), 0);
        // The hero is placed at the checkpoint's own x and y.
        assertEquals(100, hero.getY(), 0);
    }

    /** After its start-up respawn, the enemy runs its track: where it stood, then the extremes of x and y over the calls. */
    static float[] track(BooleanSupplier call, ImageView spike, int calls) {
        // The first 30 calls let the enemy's start-up respawn pass before the track is measured.
        for (int i = 0; i < 30; i++) {
            call.getAsBoolean();
        }
        // Holds start x, start y, then min x, max x, min y, max y; 999 and -999 are replaced on
        // the first measured call.
        float[] r = {spike.getX(), spike.getY(), 999, -999, 999, -999};
        for (int i = 0; i < calls; i++) {
            call.getAsBoolean();
            r[2] = Math.min(r[2], spike.getX());
            r[3] = Math.max(r[3], spike.getX());
            r[4] = Math.min(r[4], spike.getY());
            r[5] = Math.max(r[5], spike.getY());
        }
        return r;
    }

    /** Touching the hero hurts; a shot melts the enemy where it is, and hidden it hurts nobody; after its timer it comes back at its start. */
    static void hurtsMeltsAndComesBack(ImageView spike, ImageView hero, ImageView melt, ImageView bullet, BooleanSupplier call,
            float x, float y, int art) {
        hero.setX(spike.getX());
        hero.setY(spike.getY());
        assertTrue(call.getAsBoolean());
        hero.setX(500);
        hero.setY(500);
        // A shown bullet overlapping the enemy is what counts as a shot; both vanish on the same
        // call.
        bullet.setAlpha(1f);
        bullet.setX(spike.getX());
        bullet.setY(spike.getY() + 5);
        call.getAsBoolean();
        assertEquals(0, bullet.getAlpha(), 0);
        assertEquals(0f, spike.getAlpha(), 0f);
        assertEquals(spike.getX(), melt.getX(), 5);
        assertEquals(spike.getY() - 10, melt.getY(), 5);
        hero.setX(spike.getX());
        hero.setY(spike.getY());
        // While hidden after melting, the enemy reports no hit even with the hero on it.
        assertFalse(call.getAsBoolean());
        hero.setX(500);
        hero.setY(500);
        assertEquals(R.drawable.transparent_image, art(spike));
        // About 20 calls bring it back to its start within 3 px, and by 40 more its own art is
        // shown again.
        for (int i = 0; i < 20; i++) {
            call.getAsBoolean();
        }
        assertEquals(x, spike.getX(), 3);
        assertEquals(y, spike.getY(), 3);
        for (int i = 0; i < 40; i++) {
            call.getAsBoolean();
        }
        assertEquals(art, art(spike));
    }

    @Test
    public void sliderSlidesOverItsPlatformHurtsMeltsWhenShotAndComesBack() {
        arenaFunctions enemy = new arenaFunctions();
        ImageView melt = at(0, 0, 40, 40);
        ImageView left = at(0, 0, 10, 10);
        ImageView right = at(0, 0, 10, 10);
        ImageView platform = at(100, 200, 100, 12);
        ImageView slider = at(150, 178, 24, 22);
        // Both bullets start hidden so no stray shot melts the enemy before the shot test.
        left.setAlpha(0f);
        right.setAlpha(0f);
        BooleanSupplier call = () -> enemy.simpleSliderEnemySnow(melt, slider, hero, left, right, platform, platform, 3, 20);
        call.getAsBoolean();
        // Speed 3: the first call moves it left from 150 to 147.
        assertEquals(147, slider.getX(), 0);
        float[] r = track(call, slider, 60);
        // The platform spans 100 to 200 and the slider is 24 wide, so it runs from about 100 to
        // 176, each end within 3 px.
        assertTrue(r[2] <= 103 && r[2] >= 97 && r[3] >= 173 && r[3] <= 179);
        // Its y stays 178, with its bottom, 178 + 22, on the platform's top at 200.
        assertEquals(178, r[4], 0);
        assertEquals(178, r[5], 0);
        // The right-hand bullet is the one fired at the slider.
        hurtsMeltsAndComesBack(slider, hero, melt, right, call, 150, 178, R.drawable.three_spiked_bad_block_snow);
    }

    @Test
    public void circlerGoesRoundItsPlatformHurtsMeltsWhenShotAndComesBack() {
        arenaFunctions enemy = new arenaFunctions();
        ImageView melt = at(0, 0, 40, 40);
        ImageView left = at(0, 0, 10, 10);
        ImageView right = at(0, 0, 10, 10);
        ImageView square = at(100, 100, 40, 12);
        ImageView spike = at(76, 75, 24, 24);
        left.setAlpha(0f);
        right.setAlpha(0f);
        BooleanSupplier call = () -> enemy.circlingSnowEnemy(melt, spike, hero, left, right, square, square, 3, 20);
        float[] r = track(call, spike, 70);
        // The lap measures 142 - 76 = 66 by 114 - 75 = 39, so 2 * (66 + 39) = 210 px at 3 a call
        // takes exactly 70 calls, ending where it started.
        assertEquals(r[0], spike.getX(), 0);
        assertEquals(r[1], spike.getY(), 0);
        assertEquals(76, r[2], 0);
        assertEquals(142, r[3], 0);
        assertEquals(75, r[4], 0);
        assertEquals(114, r[5], 0);
        // The circler is shot with the left-hand bullet.
        hurtsMeltsAndComesBack(spike, hero, melt, left, call, 76, 75, R.drawable.four_spiked_bad_block_snow);
    }
}
