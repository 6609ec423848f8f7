/*
 * Drives the space hazards' tick methods by hand, on views made by at, whose four numbers the
 * asserts read as x, y, width and height, and checks where each call leaves them. Each test makes
 * its own rule instance, because an instance carries state between calls; one test shows the
 * patrol direction is shared by every alien the same instance drives. A call returns true on a hit
 * on the hero. The arenaFunctions respawners are driven the same way, with two shots that can hit
 * the hazard. One test opens level 11 on a set screen size and reads a spike's layout.
 */
package allalix.upgames.user.absolutemadness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageView;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rules under the space world's hazards, on plain views of known places and sizes. */
public class SpaceRulesTest extends GameTest {

    /**
     * An empty platform list for flyingUfo, so nothing can block a hero riding the beam; the wall
     * case passes a one-view list instead.
     */
    static final ImageView[] NO_GROUND = {};

    @Test
    public void ufoTurnsAtItsLimitsWithItsBeamAndGlowCentredUnderIt() {
        thingsToInteractWith rule = new thingsToInteractWith();
        ImageView ufo = at(60, 0, 30, 15), beam = at(0, 60, 40, 10), glow = at(0, 44, 14, 14);
        ImageView left = at(0, 0, 20, 10), right = at(100, 0, 20, 10), hero = at(300, 300, 30, 40);
        // These start outside any reachable x, so the first tick sets both.
        float min = 999, max = -999;
        // 120 ticks cover a full sweep: from 60 down to 20 takes 20 ticks of 2, then 25 more reach
        // 70.
        for (int i = 0; i < 120; i++) {
            assertFalse(rule.flyingUfo(ufo, hero, beam, left, right, NO_GROUND, glow));
            min = Math.min(min, ufo.getX());
            max = Math.max(max, ufo.getX());
            // The beam (40 wide) and the glow (14 wide) are recentred under the ufo (30 wide) on
            // every tick, so ufo.x + 15 = beam.x + 20 = glow.x + 7.
            assertEquals(ufo.getX() + 15, beam.getX() + 20, 0.01f);
            assertEquals(ufo.getX() + 15, glow.getX() + 7, 0.01f);
        }
        // The turns sit at the limits' facing edges: 20 is the left view's right edge (0 + 20),
        // and 70 puts the ufo's right edge at 100, the right view's left edge.
        assertEquals(20, min, 0.01f);
        assertEquals(70, max, 0.01f);
        // A hero placed on the ufo's own corner counts as a hit.
        hero.setX(ufo.getX());
        hero.setY(ufo.getY());
        assertTrue(rule.flyingUfo(ufo, hero, beam, left, right, NO_GROUND, glow));
    }

    @Test
    public void ufoCarriesAHeroStandingOnItsBeamUnlessAPlatformBlocksHim() {
        thingsToInteractWith rule = new thingsToInteractWith();
        ImageView ufo = at(60, 0, 30, 15), beam = at(55, 60, 40, 10), glow = at(0, 44, 14, 14);
        ImageView left = at(0, 0, 20, 10), right = at(300, 0, 20, 10);
        // The rider's bottom (20 + 40) is at the beam's top, 60, so he stands on it.
        ImageView rider = at(60, 20, 30, 40);
        rule.flyingUfo(ufo, rider, beam, left, right, NO_GROUND, glow);
        // One tick moves the ufo 2 left, from 60 to 58, and the rider moves with it.
        assertEquals(58, ufo.getX(), 0.01f);
        assertEquals(58, rider.getX(), 0.01f);

        // A hero at x 150 is off the beam, so only the ufo moves, from 58 to 56.
        ImageView walker = at(150, 20, 30, 40);
        rule.flyingUfo(ufo, walker, beam, left, right, NO_GROUND, glow);
        assertEquals(56, ufo.getX(), 0.01f);
        assertEquals(150, walker.getX(), 0.01f);

        rider.setX(56);
        // The wall spans x 37 to 57 and y 0 to 60, so it touches the rider at 56 on his left: the
        // ufo still steps to 54, but the rider stays at 56.
        ImageView wall = at(37, 0, 20, 60);
        rule.flyingUfo(ufo, rider, beam, left, right, new ImageView[] {wall}, glow);
        assertEquals(54, ufo.getX(), 0.01f);
        assertEquals(56, rider.getX(), 0.01f);
    }

    @Test
    public void shooterBobsBetweenSkyAndFloorFiringBothWaysFromTheTopOfItsRun() {
        thingsToInteractWithTwo rule = new thingsToInteractWithTwo();
        // The sky's bottom edge is 12 and the floor's top is 100; the 30-wide shooter is centred
        // at x 65.
        ImageView sky = at(0, 0, 40, 12), floor = at(0, 100, 40, 12), shooter = at(50, 50, 30, 30);
        ImageView east = at(0, 0, 14, 14), west = at(0, 0, 14, 14), hero = at(300, 300, 30, 40);
        float min = 999, max = -999;
        // The first tick places both shots at the shooter.
        boolean resetNext = true;
        for (int i = 0; i < 300; i++) {
            float eastBefore = east.getX(), westBefore = west.getX();
            assertFalse(rule.shootingFlyingThing(shooter, east, west, hero, sky, floor));
            min = Math.min(min, shooter.getY());
            max = Math.max(max, shooter.getY());
            if (resetNext) {
                // On a reset, the east shot starts 2 right of the centre (65 + 2 = 67) and the
                // 14-wide west shot ends 2 left of it (65 - 14 - 2 = 49); both sit 3 below the
                // shooter's top.
                assertEquals(50 + 15 + 2, east.getX(), 0.01f);
                assertEquals(50 + 15 - 14 - 2, west.getX(), 0.01f);
                assertEquals(shooter.getY() + 3, east.getY(), 0.01f);
            } else {
                // Between resets, each shot moves 2 per tick away from the shooter.
                assertEquals(eastBefore + 2, east.getX(), 0.01f);
                assertEquals(westBefore - 2, west.getX(), 0.01f);
            }
            // A reset comes on the tick after the shooter's bottom edge has reached 100.
            resetNext = shooter.getY() + 30 >= 100;
        }
        // The shooter's top ranges from 12, the sky's bottom edge, to 100, the floor's top.
        assertEquals(12, min, 0.01f);
        assertEquals(100, max, 0.01f);

        // A new instance with the shooter back at 50 gives one tick from a known start. The hero
        // is then put 10 left of the west shot and 13 above it, overlapping it, and that is a hit.
        thingsToInteractWithTwo fresh = new thingsToInteractWithTwo();
        shooter.setY(50);
        fresh.shootingFlyingThing(shooter, east, west, hero, sky, floor);
        hero.setX(west.getX() - 2 - 8);
        hero.setY(west.getY() - 13);
        assertTrue(fresh.shootingFlyingThing(shooter, east, west, hero, sky, floor));
    }

    @Test
    public void shooterCarriesTheHeroStandingOnIt() {
        thingsToInteractWithTwo rule = new thingsToInteractWithTwo();
        ImageView sky = at(0, 0, 40, 12), floor = at(0, 100, 40, 12), shooter = at(50, 50, 30, 30);
        // The hero's bottom (10 + 40) rests on the shooter's top at 50.
        ImageView hero = at(50, 10, 30, 40);
        for (int i = 0; i < 10; i++) {
            // New shots are passed on each tick; only the shooter and the hero are checked here.
            rule.shootingFlyingThing(shooter, at(0, 0, 14, 14), at(0, 0, 14, 14), hero, sky, floor);
            assertEquals(shooter.getY() - 40, hero.getY(), 0.01f);
        }
        // Ten ticks lift the shooter from 50 to 40, and the hero stays 40 above it throughout.
        assertEquals(40, shooter.getY(), 0.01f);
    }

    @Test
    public void simpleEnemyPatrolsItsSpanTurningAtEachEnd() {
        thingsToInteractWithTwo rule = new thingsToInteractWithTwo();
        // The span runs from x 100 to 200; the 24-wide alien starts at 150 with speed 3.
        ImageView span = at(100, 100, 100, 12), alien = at(150, 76, 24, 24), hero = at(300, 300, 30, 40);
        float min = 999, max = -999;
        for (int i = 0; i < 100; i++) {
            assertFalse(rule.simpleEnemy(alien, hero, span, span, 3, false));
            min = Math.min(min, alien.getX());
            max = Math.max(max, alien.getX());
        }
        // Turns overshoot by up to one step. Going left, 150 - 17 × 3 = 99 is past 100; going
        // right, 99 + 26 × 3 = 177 puts the right edge at 201, past 200.
        assertEquals(99, min, 0.01f);
        assertEquals(177, max, 0.01f);
        // A hero 10 above the alien overlaps it, which is a hit.
        hero.setX(alien.getX());
        hero.setY(alien.getY() - 10);
        assertTrue(rule.simpleEnemy(alien, hero, span, span, 3, false));
    }

    @Test
    public void enemiesDrivenThroughOneInstanceTurnTogether() {
        thingsToInteractWithTwo rule = new thingsToInteractWithTwo();
        ImageView span = at(100, 100, 100, 12), hero = at(300, 300, 30, 40);
        // Both aliens share one instance and one span; the first starts 1 inside the left edge.
        ImageView atTheEnd = at(101, 76, 24, 24), inTheMiddle = at(150, 76, 24, 24);
        rule.simpleEnemy(atTheEnd, hero, span, span, 3, false);
        rule.simpleEnemy(inTheMiddle, hero, span, span, 3, false);
        rule.simpleEnemy(atTheEnd, hero, span, span, 3, false);
        rule.simpleEnemy(inTheMiddle, hero, span, span, 3, false);
        // The end alien steps to 98, past 100, while the middle one ends where it began. Its two
        // steps went opposite ways, so its direction flipped between its calls, and only the end
        // alien's call came in between: the direction belongs to the instance, not to each alien.
        assertEquals(98, atTheEnd.getX(), 0.01f);
        assertEquals(150, inTheMiddle.getX(), 0.01f);
    }

    @Test
    public void floatingPlatformRisesToTheUpperViewSinksIntoTheLowerAndCarriesItsRider() {
        thingsToInteractWithTwo rule = new thingsToInteractWithTwo();
        // The upper view's bottom edge is 44 and the lower view's top is 200; the platform is 20
        // tall at y 100.
        ImageView above = at(0, 20, 24, 24), below = at(0, 200, 100, 12), plat = at(50, 100, 50, 20);
        // The rider's bottom (60 + 40) is on the platform's top.
        ImageView rider = at(60, 60, 30, 40);
        float min = 999, max = -999;
        // 56 is the distance from 100 up to 44; through these ticks the rider stays exactly 40
        // above the platform.
        for (int i = 0; i < 56; i++) {
            rule.floatingPlat(plat, rider, above, below);
            assertEquals(plat.getY() - 40, rider.getY(), 0.01f);
        }
        for (int i = 0; i < 400; i++) {
            // A hero far to the right never rides, so the platform runs freely.
            rule.floatingPlat(plat, at(300, 0, 30, 40), above, below);
            min = Math.min(min, plat.getY());
            max = Math.max(max, plat.getY());
        }
        // The platform stops rising at 44, the upper view's bottom, and sinks to 203, three below
        // the lower view's top.
        assertEquals(44, min, 0.01f);
        assertEquals(203, max, 0.01f);
        // A hero who is not on the platform is not moved in y.
        ImageView bystander = at(300, 0, 30, 40);
        rule.floatingPlat(plat, bystander, above, below);
        assertEquals(0, bystander.getY(), 0.01f);
    }

    @Test
    public void treadmillCarriesOnlyAHeroStandingOnItTheWayItRuns() {
        thingsToInteractWithTwo rule = new thingsToInteractWithTwo();
        // The hero's bottom (60 + 40) is on the treadmill's top at 100.
        ImageView tread = at(0, 100, 200, 12), hero = at(50, 60, 30, 40);
        rule.treadmillFunction(tread, hero, 3.5f, "right");
        // "right" adds the speed to x: 50 + 3.5 = 53.5. Two "left" calls take him back to 46.5.
        assertEquals(53.5f, hero.getX(), 0.01f);
        rule.treadmillFunction(tread, hero, 3.5f, "left");
        rule.treadmillFunction(tread, hero, 3.5f, "left");
        assertEquals(46.5f, hero.getX(), 0.01f);
        // Lifted off the belt, the hero is not carried.
        hero.setY(0);
        rule.treadmillFunction(tread, hero, 3.5f, "right");
        assertEquals(46.5f, hero.getX(), 0.01f);
    }

    @Test
    public void stickTogetherYSetsTheChildOnTheParentsTop() {
        ImageView parent = at(10, 100, 50, 20), child = at(0, 0, 14, 14);
        new thingsToInteractWithTwo().stickTogetherY(parent, child);
        // The child's bottom meets the parent's top: 100 - 14 = 86. Its x is left alone.
        assertEquals(86, child.getY(), 0.01f);
        assertEquals(0, child.getX(), 0.01f);
    }

    @Test
    public void shotAlienBlowsUpAndComesBackAtItsStartAfterItsTimer() {
        arenaFunctions spawner = new arenaFunctions();
        ImageView explosion = at(0, 0, 40, 32), alien = at(150, 76, 24, 24), hero = at(400, 300, 30, 40);
        // Both shots start at x 500, far from the patrol, so the first ticks hit nothing.
        ImageView leftShot = at(500, 0, 10, 6), rightShot = at(500, 0, 10, 6), span = at(100, 100, 100, 12);
        // 70 ticks walk the alien far enough from its start that its return can be seen.
        for (int i = 0; i < 70; i++) {
            assertFalse(spawner.alienSimpleRespawner(explosion, alien, hero, leftShot, rightShot, span, span, 3, 30));
        }
        float hitAt = alien.getX();
        assertTrue(Math.abs(hitAt - 150) > 3);
        // Putting the right shot on the alien is a hit: both shots hide, and the explosion is
        // placed at the alien's x and 8 above its top (76 - 8 = 68).
        rightShot.setX(hitAt);
        rightShot.setY(alien.getY() + 5);
        spawner.alienSimpleRespawner(explosion, alien, hero, leftShot, rightShot, span, span, 3, 30);
        assertEquals(0f, rightShot.getAlpha(), 0f);
        assertEquals(0f, leftShot.getAlpha(), 0f);
        assertEquals(hitAt, explosion.getX(), 0.01f);
        assertEquals(76 - 8, explosion.getY(), 0.01f);
        boolean home = false;
        // 40 ticks, more than the 30 passed last, bring the alien back within one step (3) of its
        // start at 150.
        for (int i = 0; i < 40; i++) {
            spawner.alienSimpleRespawner(explosion, alien, hero, leftShot, rightShot, span, span, 3, 30);
            home |= Math.abs(alien.getX() - 150) <= 3;
        }
        assertTrue(home);
        // After its return, the alien still hits the hero.
        hero.setX(alien.getX());
        hero.setY(alien.getY() - 10);
        assertTrue(spawner.alienSimpleRespawner(explosion, alien, hero, leftShot, rightShot, span, span, 3, 30));
    }

    @Test
    public void shotUfoBlowsUpWhereItIsAndFliesOn() {
        arenaFunctions spawner = new arenaFunctions();
        ImageView explosion = at(0, 0, 40, 32), ufo = at(60, 0, 30, 15), head = at(55, 60, 40, 10), glow = at(0, 44, 14, 14);
        ImageView hero = at(400, 300, 30, 40), leftShot = at(500, 0, 10, 6), rightShot = at(500, 0, 10, 6);
        ImageView left = at(0, 0, 20, 10), right = at(300, 0, 20, 10);
        // Unshot, the ufo flies as flyingUfo does, from 60 to 58.
        assertFalse(spawner.alienUfoRespawner(explosion, ufo, hero, leftShot, rightShot, head, left, right, glow, NO_GROUND, 30));
        assertEquals(58, ufo.getX(), 0.01f);
        // A left shot on the ufo hides both shots and puts the explosion at 58, 8 above the ufo's
        // top (0 - 8). The ufo still flies on to 56 in the same tick.
        leftShot.setX(ufo.getX());
        leftShot.setY(ufo.getY() + 5);
        spawner.alienUfoRespawner(explosion, ufo, hero, leftShot, rightShot, head, left, right, glow, NO_GROUND, 30);
        assertEquals(0f, leftShot.getAlpha(), 0f);
        assertEquals(0f, rightShot.getAlpha(), 0f);
        assertEquals(58, explosion.getX(), 0.01f);
        assertEquals(-8, explosion.getY(), 0.01f);
        assertEquals(56, ufo.getX(), 0.01f);
        for (int i = 0; i < 40; i++) {
            spawner.alienUfoRespawner(explosion, ufo, hero, leftShot, rightShot, head, left, right, glow, NO_GROUND, 30);
        }
        // The ufo never stops: from 56, 18 steps of 2 reach the left limit's edge at 20, then 22
        // steps go back right, so 56 - 36 + 44 = 64.
        assertEquals(56 - 2 * 18 + 2 * 22, ufo.getX(), 0.01f);
        // Placed on the ufo, the hero is still hit.
        hero.setX(ufo.getX());
        hero.setY(ufo.getY());
        assertTrue(spawner.alienUfoRespawner(explosion, ufo, hero, leftShot, rightShot, head, left, right, glow, NO_GROUND, 30));
    }

    @Test
    @Config(qualifiers = "w1200dp-h674dp-land-mdpi")
    public void levelElevensSpikesScaleWithTheScreen() throws Exception {
        ImageView spike = openFromSelector(10, R.id.level11Button).findViewById(R.id.spike3S1);
        assertEquals(48, spike.getLayoutParams().width);
        assertEquals(2 * 125, ((ViewGroup.MarginLayoutParams) spike.getLayoutParams()).leftMargin);
    }
}
