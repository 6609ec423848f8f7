/*
 * Tests the movement and hit rules of thingsToInteractWithTwo and arenaFunctions directly, without
 * an activity. Each test builds bare views with at(x, y, width, height) and treats one call of a
 * rule as one tick, checking exact coordinates after chosen calls. Where a test reuses one rules
 * object, that object carries state between calls, so the number and order of calls matter. hero
 * builds the 30 by 40 box that stands for the player.
 */
package allalix.upgames.user.absolutemadness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules of the helper methods that the code world's hazards and platforms rest on. */
public class CodeRulesTest extends GameTest {

    static ImageView hero(float x, float y) {
        return at(x, y, 30, 40);
    }

    @Test
    public void floatingPlatCodeRestsAtItsMarkerSinksWithTheHeroAndRisesBack() {
        thingsToInteractWithTwo rules = new thingsToInteractWithTwo();
        ImageView marker = at(100, 100, 60, 12);
        ImageView plat = at(100, 99, 60, 20);
        ImageView away = hero(0, 0);
        rules.floatingPlatCode(plat, away, marker, marker);
        assertEquals(99, plat.getY(), 0f);
        // The hero's feet, at 59 + 40 = 99, are exactly on the platform's top, and its x span of
        // 115 to 145 lies within the platform's 100 to 160.
        ImageView standing = hero(115, 59);
        for (int i = 0; i < 5; i++) {
            rules.floatingPlatCode(plat, standing, marker, marker);
        }
        // With the hero on it, five calls sink the platform 2 px each, from 99 to 109, and move
        // the hero down the same 10 px.
        assertEquals(109, plat.getY(), 0f);
        assertEquals(69, standing.getY(), 0f);
        rules.floatingPlatCode(plat, away, marker, marker);
        // The first call after the hero leaves keeps the platform at 109; only the next call
        // starts the 1 px rise.
        assertEquals(109, plat.getY(), 0f);
        rules.floatingPlatCode(plat, away, marker, marker);
        assertEquals(108, plat.getY(), 0f);
        for (int i = 0; i < 20; i++) {
            rules.floatingPlatCode(plat, away, marker, marker);
        }
        // Nine of these twenty calls bring it from 108 back to 99, one pixel above the marker, and
        // it stays there.
        assertEquals(99, plat.getY(), 0f);
    }

    @Test
    public void floatingPlatRisesToTheUpperLevelSinksToTheLowerAndLiftsTheHero() {
        thingsToInteractWithTwo rules = new thingsToInteractWithTwo();
        ImageView above = at(0, 0, 60, 20);
        ImageView below = at(0, 100, 60, 40);
        ImageView plat = at(0, 50, 60, 20);
        ImageView rider = hero(10, 10);
        // The rider's feet, at 10 + 40, rest on the platform's top at 50, so each rising step
        // lifts both by 1 px.
        rules.floatingPlat(plat, rider, above, below);
        assertEquals(49, plat.getY(), 0f);
        assertEquals(9, rider.getY(), 0f);
        for (int i = 1; i < 30; i++) {
            rules.floatingPlat(plat, rider, above, below);
        }
        // Thirty calls at 1 px take the platform from 50 to 20, the bottom of the upper view (0 +
        // 20), and take the rider to 20 - 40 = -20.
        assertEquals(20, plat.getY(), 0f);
        assertEquals(-20, rider.getY(), 0f);
        rules.floatingPlat(plat, rider, above, below);
        // Once the platform turns downward it leaves the rider behind: his feet stay at 20 while
        // its top goes to 21.
        assertEquals(21, plat.getY(), 0f);
        assertEquals(-20, rider.getY(), 0f);
        for (int i = 31; i < 120; i++) {
            rules.floatingPlat(plat, rider, above, below);
        }
        // Calls 31 to 119, 89 in all, sink the platform 1 px each from 21 to 110; two more calls
        // leave it at 109, moving up again.
        assertEquals(110, plat.getY(), 0f);
        rules.floatingPlat(plat, rider, above, below);
        rules.floatingPlat(plat, rider, above, below);
        assertEquals(109, plat.getY(), 0f);
    }

    @Test
    public void codeBulletWaitsAimsFliesAndGoesBack() {
        thingsToInteractWithTwo rules = new thingsToInteractWithTwo();
        ImageView shooter = at(100, 100, 20, 20);
        ImageView bullet = at(0, 0, 16, 16);
        ImageView target = hero(400, 100);
        for (int i = 0; i < 3; i++) {
            // With 3 as the first argument, the bullet is held at 108,102 for three calls before
            // it flies.
            rules.codeBullet(3, shooter, bullet, target, false);
            assertEquals(108, bullet.getX(), 0f);
            assertEquals(102, bullet.getY(), 0f);
        }
        // Aimed at 385,80 (the target's centre less its size): 285 across and 20 up share a speed of 5.
        rules.codeBullet(3, shooter, bullet, target, false);
        // The speed of 5 is split by the sum 285 + 20 = 305, not by the straight-line distance,
        // giving about 4.67 px across and 0.33 px up per call.
        assertEquals(108 + 5f * 285 / 305, bullet.getX(), 0.01f);
        assertEquals(102 - 5f * 20 / 305, bullet.getY(), 0.01f);
        // Moving the target after launch does not change the flight: all 90 steps checked below
        // keep the first heading.
        target.setX(0);
        for (int i = 4; i < 93; i++) {
            rules.codeBullet(3, shooter, bullet, target, false);
        }
        assertEquals(108 + 90 * 5f * 285 / 305, bullet.getX(), 0.1f);
        rules.codeBullet(3, shooter, bullet, target, false);
        // The 91st flying call sends the bullet back to the shooter's corner.
        assertEquals(100, bullet.getX(), 0f);
        assertEquals(100, bullet.getY(), 0f);
        for (int i = 0; i < 39; i++) {
            rules.codeBullet(3, shooter, bullet, target, false);
            assertEquals(108, bullet.getX(), 0f);
        }
        // After going back, the bullet is held for 39 calls. It launches on the 40th toward the
        // target, now at x 0, so its x falls below 108.
        rules.codeBullet(3, shooter, bullet, target, false);
        assertTrue(bullet.getX() < 108);
    }

    @Test
    public void codeBulletGoesBackAtOnceWhenTheShotIsReset() {
        thingsToInteractWithTwo rules = new thingsToInteractWithTwo();
        ImageView shooter = at(100, 100, 20, 20);
        ImageView bullet = at(0, 0, 16, 16);
        ImageView target = hero(400, 100);
        for (int i = 0; i < 10; i++) {
            rules.codeBullet(1, shooter, bullet, target, false);
        }
        // With 1 as the first argument, the bullet is already flying within these ten calls and
        // has passed x 140.
        assertTrue(bullet.getX() > 140);
        // A true last argument sends the bullet to the shooter's corner at once, and the next call
        // holds it at 108 again.
        rules.codeBullet(1, shooter, bullet, target, true);
        assertEquals(100, bullet.getX(), 0f);
        rules.codeBullet(1, shooter, bullet, target, false);
        assertEquals(108, bullet.getX(), 0f);
    }

    @Test
    public void codedShooterDropsItsShotToTheLimitAndHitsTheHeroOnTheWay() {
        thingsToInteractWithTwo rules = new thingsToInteractWithTwo();
        ImageView shooter = at(200, 20, 20, 20);
        ImageView limit = at(0, 100, 600, 10);
        ImageView shot = at(205, 90, 10, 10);
        // Far from the hero, the shot falls 2 px per call, from 90 to 92, and the call returns
        // false.
        assertFalse(rules.codedShooter(shot, hero(0, 0), shooter, limit));
        assertEquals(92, shot.getY(), 0f);
        for (int i = 0; i < 4; i++) {
            rules.codedShooter(shot, hero(0, 0), shooter, limit);
        }
        assertEquals(100, shot.getY(), 0f);
        // Once the shot reaches the limit's top at 100, the next call puts it back at 205,30 on
        // the shooter.
        rules.codedShooter(shot, hero(0, 0), shooter, limit);
        assertEquals(205, shot.getX(), 0f);
        assertEquals(30, shot.getY(), 0f);
        // The hero's box, 195 to 225 across and 10 to 50 down, covers the shot's 205 to 215 and 30
        // to 40, so the call returns true.
        assertTrue(rules.codedShooter(shot, hero(195, 10), shooter, limit));
    }

    @Test
    public void dragDownSlidesAlongAPlatformTheWayItIsToldAndHitsTheHero() {
        ImageView[] platforms = {at(80, 100, 60, 10)};
        ImageView limit = at(0, 200, 10, 10);
        // "left" and "right" move the held box 2 px in that direction; "up" is neither, so x stays
        // at 100.
        String[] ways = {"left", "right", "up"};
        float[] xs = {98, 102, 100};
        for (int i = 0; i < 3; i++) {
            ImageView box = at(100, 80, 30, 20);
            assertFalse(new thingsToInteractWithTwo().dragDown(box, hero(300, 0), platforms, ways[i], limit));
            assertEquals(xs[i], box.getX(), 0f);
            // The box's bottom, at 80 + 20, rests on the platform's top at 100, so the box does
            // not fall.
            assertEquals(80, box.getY(), 0f);
        }
        // The hero's box, 95 to 125 across and 50 to 90 down, overlaps the box's 100 to 130 and 80
        // to 100.
        assertTrue(new thingsToInteractWithTwo().dragDown(at(100, 80, 30, 20), hero(95, 50), platforms, "left", limit));
    }

    @Test
    public void dragDownFallsWhenNothingHoldsItAndStartsAgainPastTheLimit() {
        thingsToInteractWithTwo rules = new thingsToInteractWithTwo();
        ImageView[] platforms = {at(80, 100, 60, 10)};
        ImageView limit = at(0, 100, 10, 10);
        ImageView box = at(300, 95, 30, 20);
        // At x 300 the box is clear of the platform's 80 to 140, so it falls 3 px and ignores
        // "left".
        rules.dragDown(box, hero(0, 0), platforms, "left", limit);
        assertEquals(98, box.getY(), 0f);
        assertEquals(300, box.getX(), 0f);
        // Another 3 px fall from 98 would pass the limit's top at 100; instead, the same rules
        // object puts the box back at 95, where it began.
        rules.dragDown(box, hero(0, 0), platforms, "left", limit);
        assertEquals(95, box.getY(), 0f);
    }

    @Test
    public void simpleEnemyPatrolsBetweenTheEdgesOfItsTrackAndHitsTheHero() {
        thingsToInteractWithTwo rules = new thingsToInteractWithTwo();
        ImageView track = at(100, 0, 100, 10);
        ImageView enemy = at(150, 0, 20, 10);
        // The enemy starts by moving left at 5 px per call, from 150 to 145.
        assertFalse(rules.simpleEnemy(enemy, hero(400, 0), track, track, 5, false));
        assertEquals(145, enemy.getX(), 0f);
        for (int i = 1; i < 11; i++) {
            rules.simpleEnemy(enemy, hero(400, 0), track, track, 5, false);
        }
        // It reaches 100, the track's left edge, on the tenth call, and the eleventh call leaves
        // it there.
        assertEquals(100, enemy.getX(), 0f);
        for (int i = 11; i < 27; i++) {
            rules.simpleEnemy(enemy, hero(400, 0), track, track, 5, false);
        }
        // Sixteen calls at 5 px take it from 100 to 180, where its right side meets the track's
        // right edge at 200.
        assertEquals(180, enemy.getX(), 0f);
        rules.simpleEnemy(enemy, hero(400, 0), track, track, 5, false);
        // At the right edge it turns on the very next call, with no held call as at the left edge.
        assertEquals(175, enemy.getX(), 0f);
        // The hero's box, 160 to 190 across and -20 to 20 down, overlaps the enemy's 175 to 195
        // and 0 to 10.
        assertTrue(rules.simpleEnemy(enemy, hero(160, -20), track, track, 5, false));
    }

    @Test
    public void stickTogetherDHangsTheChildUnderItsParent() {
        ImageView parent = at(40, 60, 30, 40);
        ImageView child = at(0, 0, 50, 20);
        new thingsToInteractWithTwo().stickTogetherD(parent, child);
        // The parent's bottom is 60 + 40 = 100; only the child's y changes.
        assertEquals(100, child.getY(), 0f);
        assertEquals(0, child.getX(), 0f);
    }

    @Test
    public void codeSimpleRespawnerPatrolsItsPlatformBlowsUpWhenShotAndComesBackAfterItsTimer() {
        arenaFunctions arena = new arenaFunctions();
        ImageView explosion = at(0, 0, 30, 30);
        ImageView box = at(120, 50, 24, 30);
        ImageView platform = at(100, 200, 100, 12);
        ImageView left = at(0, 0, 10, 6);
        ImageView right = at(0, 0, 10, 6);
        left.setAlpha(0f);
        right.setAlpha(0f);
        ImageView away = hero(400, 0);
        assertFalse(arena.codeSimpleRespawner(explosion, box, away, left, right, platform, platform, 3, 5));
        // The box is dropped onto the platform, so its top is at 200 - 30 = 170, and it takes one
        // 3 px step left, from 120 to 117.
        assertEquals(170, box.getY(), 0f);
        assertEquals(117, box.getX(), 0f);
        float min = 600, max = 0;
        for (int i = 0; i < 80; i++) {
            arena.codeSimpleRespawner(explosion, box, away, left, right, platform, platform, 3, 5);
            min = Math.min(min, box.getX());
            max = Math.max(max, box.getX());
        }
        // Over 80 calls the box reaches the platform's left edge at 100 and at least as far as
        // 174, staying on the platform's top throughout.
        assertTrue(min <= 100 && max >= 174 && box.getY() == 170);
        float x = box.getX();
        right.setAlpha(1f);
        right.setX(x + 5);
        right.setY(180);
        // A shown right bullet 5 px inside the box blows the box up. The bullet is hidden, and the
        // explosion's top goes to 170 - 30 / 4 = 163 by integer division.
        arena.codeSimpleRespawner(explosion, box, away, left, right, platform, platform, 3, 5);
        assertTrue(arena.gotHit);
        assertEquals(0f, right.getAlpha(), 0f);
        assertEquals(170 - 30 / 4, explosion.getY(), 0f);
        assertEquals(x, explosion.getX(), 3f);
        for (int i = 0; i < 5; i++) {
            arena.codeSimpleRespawner(explosion, box, away, left, right, platform, platform, 3, 5);
        }
        // Five calls later the box is 3 px, one step, from its start at 120.
        assertEquals(3, Math.abs(box.getX() - 120), 0f);
        // The hero's box, 150 to 190 down, overlaps the box's 170 to 200, so the call reports a
        // hit.
        assertTrue(arena.codeSimpleRespawner(explosion, box, hero(box.getX(), 150), left, right, platform, platform, 3, 5));
    }
}
