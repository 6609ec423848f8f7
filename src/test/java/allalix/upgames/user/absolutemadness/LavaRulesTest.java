/*
 * Drives the lava hazard rules of thingsToInteractWithTwo, the arena enemies of arenaFunctions and
 * the frame sequences of animations one call at a time, with views placed by hand. Each test
 * checks positions, return values and shown art after a fixed number of calls, so every count of
 * calls here is a count of ticks. Most checks use a fresh instance, so one sequence's progress is
 * never read by another; the shared-instance block in the animation test mixes sequences on one
 * instance on purpose.
 */
package allalix.upgames.user.absolutemadness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules of the lava hazards (thingsToInteractWithTwo), the arena enemies (arenaFunctions) and the lava animations. */
public class LavaRulesTest extends GameTest {

    @Test
    public void fireBallShotRisesFromTheVolcanoSlowsFallsToItsGroundAndStaysParkedWhileTheVolcanoIsHidden() {
        thingsToInteractWithTwo rules = new thingsToInteractWithTwo();
        ImageView volcano = at(100, 100, 24, 24);
        ImageView ground = at(80, 124, 100, 12);
        ImageView ball = at(0, 0, 12, 12);
        ImageView hero = at(400, 0, 30, 40);
        assertFalse(rules.fireBallShot(volcano, hero, ground, ball));
        // 106 is the volcano's 100 plus half its 24, less half the ball's 12: the ball is centred
        // over the volcano on the first call, and the far hero makes the call return false.
        assertEquals(106f, ball.getX(), 0.01f);
        // The rise of the first call alone, kept to show later that a restarted shot rises by the
        // same first step.
        float firstStep = 100 - ball.getY();
        for (int i = 1; i < 40; i++) {
            rules.fireBallShot(volcano, hero, ground, ball);
        }
        // After 40 calls the ball is about 58.5 above the volcano top; the loose 1.5 tolerance
        // allows for the slowing steps.
        assertEquals(100 - 58.5f, ball.getY(), 1.5f);
        assertTrue(firstStep > 2.9f);
        int calls = 0;
        // Counts calls until the ball's bottom edge (y + 12) passes the ground's top at 124; the
        // cap of 100 keeps a ball that never lands from looping forever.
        while (ball.getY() + 12 <= 124 && calls++ < 100) {
            rules.fireBallShot(volcano, hero, ground, ball);
        }
        assertTrue(calls > 30 && calls < 100);
        rules.fireBallShot(volcano, hero, ground, ball);
        rules.fireBallShot(volcano, hero, ground, ball);
        // Two calls after landing the ball is 2.925 above the volcano again: restarted, and one
        // first step up, matching the firstStep of just over 2.9.
        assertEquals(100 - 2.925f, ball.getY(), 0.01f);
        hero.setX(ball.getX());
        // The hero's 40 px body now reaches 10 px below the ball's top, so the two overlap and the
        // call reports a hit.
        hero.setY(ball.getY() - 30);
        assertTrue(rules.fireBallShot(volcano, hero, ground, ball));

        // An alpha of 0.5, not 0, is enough here to leave the ball parked at the volcano top, 100.
        volcano.setAlpha(0.5f);
        for (int i = 0; i < 10; i++) {
            rules.fireBallShot(volcano, hero, ground, ball);
        }
        assertEquals(100f, ball.getY(), 0.01f);
    }

    @Test
    public void diagonalMovingPlatformSinksLeftWithItsSpikesCarriesTheHeroAndStartsAgainBesideItsStart() {
        thingsToInteractWithTwo rules = new thingsToInteractWithTwo();
        ImageView platform = at(300, 100, 60, 20);
        ImageView spikes = at(300, 120, 60, 10);
        ImageView level = at(0, 200, 100, 20);
        ImageView start = at(400, 50, 30, 20);
        ImageView hero = at(310, 62, 30, 40);
        // One call moves platform and spikes 1 left and 1 down (300,100 to 299,101; spikes keep 20
        // below). The hero, standing 2 px into the platform top, ends at 308, 61.
        assertFalse(rules.diagonalMovingPlatform(platform, hero, spikes, level, start));
        assertEquals(299f, platform.getX(), 0.01f);
        assertEquals(101f, platform.getY(), 0.01f);
        assertEquals(299f, spikes.getX(), 0.01f);
        assertEquals(121f, spikes.getY(), 0.01f);
        assertEquals(308f, hero.getX(), 0.01f);
        assertEquals(61f, hero.getY(), 0.01f);
        // Runs until the platform reaches the level view's top at 200. The next call restarts it
        // at 430, the start's 400 plus its 30 width, and at the start's y of 50, with the spikes
        // again 20 below at 70.
        while (platform.getY() < 200) {
            rules.diagonalMovingPlatform(platform, hero, spikes, level, start);
        }
        rules.diagonalMovingPlatform(platform, hero, spikes, level, start);
        assertEquals(430f, platform.getX(), 0.01f);
        assertEquals(50f, platform.getY(), 0.01f);
        assertEquals(430f, spikes.getX(), 0.01f);
        assertEquals(70f, spikes.getY(), 0.01f);
        hero.setX(440);
        hero.setY(60);
        // A hero at 440, 60 lies across the restarted platform and its spikes, and the call
        // reports the touch.
        assertTrue(rules.diagonalMovingPlatform(platform, hero, spikes, level, start));
    }

    @Test
    public void lavaFallingWaitsFortyCallsFallsToItsLimitAndStartsAgainAboveTheGun() {
        thingsToInteractWithTwo rules = new thingsToInteractWithTwo();
        ImageView gun = at(100, 50, 24, 12);
        ImageView stream = at(100, 10, 20, 40);
        ImageView limit = at(0, 200, 200, 20);
        for (int i = 0; i < 40; i++) {
            rules.lavaFalling(gun, stream, limit);
        }
        // For the first 40 calls the stream stays at 10.
        assertEquals(10f, stream.getY(), 0.01f);
        rules.lavaFalling(gun, stream, limit);
        // The 41st call moves it down by 1.
        assertEquals(11f, stream.getY(), 0.01f);
        for (int i = 0; i < 189; i++) {
            rules.lavaFalling(gun, stream, limit);
        }
        // 11 plus 189 single steps reaches 200, the limit's top.
        assertEquals(200f, stream.getY(), 0.01f);
        rules.lavaFalling(gun, stream, limit);
        // The next call puts it back at 10, the gun's y of 50 less the stream's 40 height, and the
        // following call leaves it there as the wait begins again.
        assertEquals(10f, stream.getY(), 0.01f);
        rules.lavaFalling(gun, stream, limit);
        assertEquals(10f, stream.getY(), 0.01f);
    }

    @Test
    public void lavaCrusherDropsIntoItsContainerRisesThreeHeightsAboveAndHitsWhatItMeets() {
        thingsToInteractWithTwo rules = new thingsToInteractWithTwo();
        ImageView crusher = at(100, 100, 30, 20);
        ImageView container = at(80, 150, 80, 12);
        ImageView hero = at(400, 0, 30, 40);
        float lowest = 100;
        float highest = 100;
        for (int i = 0; i < 200; i++) {
            // The hero at 400, 0 is never met, so no call in the 200 reports a hit.
            assertFalse(rules.lavaCrusher(crusher, hero, container));
            // y grows downward, so the largest y is the lowest point and the smallest y the
            // highest.
            lowest = Math.max(lowest, crusher.getY());
            highest = Math.min(highest, crusher.getY());
        }
        // Over 200 calls the crusher sinks to 135 and rises to 90, 10 above where it began.
        assertEquals(135f, lowest, 0.01f);
        assertEquals(90f, highest, 0.01f);
        hero.setX(100);
        hero.setY(crusher.getY() + 10);
        // A hero overlapping the crusher 10 px below its top is reported as hit.
        assertTrue(rules.lavaCrusher(crusher, hero, container));
    }

    @Test
    public void followingEnemyFlapsTowardTheHeroHoldsStillOverItReportsTheTouchAndGoesHome() {
        thingsToInteractWithTwo rules = new thingsToInteractWithTwo();
        ImageView bat = at(300, 100, 30, 20);
        ImageView hero = at(100, 200, 30, 40);
        // With the third argument true the bat steps 1 px on each axis toward the hero below-left:
        // 300,100 to 299,101.
        assertFalse(rules.followingEnemy(bat, hero, true, false));
        assertEquals(299f, bat.getX(), 0.01f);
        assertEquals(101f, bat.getY(), 0.01f);
        hero.setX(500);
        hero.setY(0);
        // With it false, and the hero moved away, one call takes the bat back to its start at 300,
        // 100.
        rules.followingEnemy(bat, hero, false, false);
        assertEquals(300f, bat.getX(), 0.01f);
        assertEquals(100f, bat.getY(), 0.01f);
        hero.setX(bat.getX());
        hero.setY(bat.getY() - 10);
        // A hero overlapping the bat is reported; the bat does not move and is left almost
        // invisible.
        assertTrue(rules.followingEnemy(bat, hero, false, false));
        assertEquals(300f, bat.getX(), 0.01f);
        assertEquals(100f, bat.getY(), 0.01f);
        assertTrue(bat.getAlpha() < 0.1f);
        bat.setX(250);
        // After the touch a bat moved to 250 is back at 300 after a single call, not a 1 px step.
        rules.followingEnemy(bat, hero, false, false);
        assertEquals(300f, bat.getX(), 0.01f);
    }

    @Test
    public void lavaTurretTurnsTowardTheHeroLobsItsShotToTheStopperAndSparesAHeroOnItsLegs() {
        thingsToInteractWithTwo rules = new thingsToInteractWithTwo();
        ImageView turret = at(100, 100, 45, 24);
        ImageView legs = at(110, 124, 25, 20);
        ImageView shot = at(116, 100, 12, 12);
        ImageView stopper = at(60, 144, 200, 12);
        ImageView hero = at(300, 104, 30, 40);
        for (int i = 0; i < 4; i++) {
            rules.lavaTurret(hero, turret, legs, shot, stopper);
        }
        // With the hero to the right, each call turns the turret 10 degrees: 40 after four calls,
        // with the shot not yet fired.
        assertEquals(40f, turret.getRotation(), 0.01f);
        assertEquals(100f, shot.getY(), 0.01f);
        rules.lavaTurret(hero, turret, legs, shot, stopper);
        // At 50 the fifth call fires: the shot rises and moves right, toward the hero.
        assertEquals(50f, turret.getRotation(), 0.01f);
        assertTrue(shot.getY() < 100);
        assertTrue(shot.getX() > 116);
        int calls = 0;
        // Waits for the shot to come back to y 100, capped at 200 calls; it then also sits at its
        // start x of 116.
        while (shot.getY() != 100f && calls++ < 200) {
            rules.lavaTurret(hero, turret, legs, shot, stopper);
        }
        assertTrue(calls > 30 && calls < 200);
        assertEquals(116f, shot.getX(), 0.01f);

        hero.setX(0);
        for (int i = 0; i < 10; i++) {
            rules.lavaTurret(hero, turret, legs, shot, stopper);
        }
        // With the hero at the far left, ten calls stop the turn at -50, the same limit as on the
        // right.
        assertEquals(-50f, turret.getRotation(), 0.01f);
        // At 107 the hero's centre (107 + 15 = 122) nearly matches the turret's (100 + 22.5 =
        // 122.5), and five steps of 10 bring the turn back to 0.
        hero.setX(107);
        for (int i = 0; i < 5; i++) {
            rules.lavaTurret(hero, turret, legs, shot, stopper);
        }
        assertEquals(0f, turret.getRotation(), 0.01f);

        hero.setX(shot.getX() - 9);
        hero.setY(shot.getY() - 20);
        assertTrue(rules.lavaTurret(hero, turret, legs, shot, stopper));
        // The hero's bottom (legs top 124 minus 30, plus its 40 height, gives 134) sits inside the
        // legs view, with the shot placed there too; a fresh instance reports no hit for this
        // hero.
        hero.setY(legs.getY() - 30);
        hero.setX(shot.getX() - 9);
        shot.setY(legs.getY() - 25);
        assertFalse(new thingsToInteractWithTwo().lavaTurret(hero, turret, legs, shot, stopper));
    }

    @Test
    public void miniVolcanoShotExplodesHidesTheBulletsAndComesBackAtItsStartAfterItsTimer() {
        arenaFunctions enemy = new arenaFunctions();
        ImageView explosion = at(0, 0, 30, 30);
        ImageView mini = at(200, 100, 24, 24);
        ImageView hero = at(0, 250, 30, 40);
        ImageView leftBullet = at(0, 300, 10, 10);
        ImageView rightBullet = at(0, 300, 10, 10);
        leftBullet.setAlpha(0f);
        rightBullet.setAlpha(0f);
        ImageView ball = at(206, 100, 12, 12);
        ImageView ground = at(150, 124, 200, 12);
        // One call moves the mini volcano 2 px left, 200 to 198, and reports no hit on the far
        // hero.
        assertFalse(enemy.miniVolcano(explosion, mini, hero, leftBullet, rightBullet, ball, ground, ground, ground, 3));
        assertEquals(198f, mini.getX(), 0.01f);
        rightBullet.setAlpha(1f);
        rightBullet.setX(mini.getX());
        // A shown right bullet placed on the mini volcano hits it on the next call.
        rightBullet.setY(mini.getY() + 8);
        enemy.miniVolcano(explosion, mini, hero, leftBullet, rightBullet, ball, ground, ground, ground, 3);
        assertEquals(0f, rightBullet.getAlpha(), 0f);
        assertEquals(0f, leftBullet.getAlpha(), 0f);
        assertEquals(198f, explosion.getX(), 0.01f);
        // 30 / 4 is integer division, 7, so the explosion sits at 93, a quarter of its height
        // above the volcano's top.
        assertEquals(100 - 30 / 4, explosion.getY(), 0.01f);
        assertEquals(R.drawable.transparent_image, art(mini));
        for (int i = 0; i < 15; i++) {
            enemy.miniVolcano(explosion, mini, hero, leftBullet, rightBullet, ball, ground, ground, ground, 3);
        }
        assertEquals(R.drawable.transparent_image, art(explosion));
        // Fifteen calls later the explosion is cleared and the mini volcano is back within 2 px of
        // its start at 200.
        assertEquals(200f, mini.getX(), 2.01f);
        // Its own art only returns after another 30 calls.
        for (int i = 0; i < 30; i++) {
            enemy.miniVolcano(explosion, mini, hero, leftBullet, rightBullet, ball, ground, ground, ground, 3);
        }
        assertEquals(R.drawable.lava_mini_volcaino, art(mini));
    }

    @Test
    public void volcanoTurretShotExplodesAndComesBackWithItsShooterAfterItsTimer() {
        arenaFunctions enemy = new arenaFunctions();
        ImageView explosion = at(0, 0, 30, 30);
        ImageView turret = at(100, 100, 45, 24);
        ImageView legs = at(110, 124, 25, 20);
        ImageView hero = at(400, 250, 30, 40);
        ImageView leftBullet = at(0, 300, 10, 10);
        ImageView rightBullet = at(0, 300, 10, 10);
        rightBullet.setAlpha(0f);
        ImageView shot = at(116, 100, 12, 12);
        ImageView stopper = at(60, 144, 200, 12);
        // The left bullet starts on the turret, so the very first call destroys it.
        leftBullet.setX(turret.getX() + 10);
        leftBullet.setY(turret.getY() + 8);
        assertFalse(enemy.volcanoTurret(explosion, turret, legs, hero, leftBullet, rightBullet, shot, stopper, 3));
        assertEquals(0f, leftBullet.getAlpha(), 0f);
        assertEquals(100f, explosion.getX(), 0.01f);
        assertEquals(R.drawable.transparent_image, art(turret));
        // After 60 calls the turret shows its art again at its start x, with a visible shot.
        for (int i = 0; i < 60; i++) {
            enemy.volcanoTurret(explosion, turret, legs, hero, leftBullet, rightBullet, shot, stopper, 3);
        }
        assertEquals(R.drawable.shooter_of_volcaino2, art(turret));
        assertEquals(100f, turret.getX(), 0.01f);
        assertEquals(1f, shot.getAlpha(), 0f);
    }

    @Test
    public void lavaAnimationsLoopTheirFramesAndTheLifeAndEnemySequencesReportTheirEnd() {
        ImageView v = at(0, 0, 10, 10);
        animations pool = new animations();
        int[] poolFrames = {R.drawable.lava_pool_1, R.drawable.lava_pool_2, R.drawable.lava_pool_3, R.drawable.lava_pool_4, R.drawable.lava_pool_3, R.drawable.lava_pool_2, R.drawable.lava_pool_1};
        // Each pool frame lasts 5 calls, and the seven checks trace the frames up to lava_pool_4
        // and back down to lava_pool_1.
        for (int frame = 0; frame < poolFrames.length; frame++) {
            for (int i = 0; i < 5; i++) {
                pool.lavaAnimationMethod(v);
            }
            assertEquals(poolFrames[frame], art(v));
        }
        animations stream = new animations();
        for (int i = 0; i < 6 * 4; i++) {
            stream.lavaStreamAnimation(v);
        }
        // Four stream frames of 6 calls land on lava_stream2, and one more call does not change
        // it.
        assertEquals(R.drawable.lava_stream2, art(v));
        stream.lavaStreamAnimation(v);
        assertEquals(R.drawable.lava_stream2, art(v));
        animations bat = new animations();
        for (int i = 0; i < 5 * 3; i++) {
            bat.lavaBatAnimation(v);
        }
        // Three bat frames of 5 calls land on lava_bat_3.
        assertEquals(R.drawable.lava_bat_3, art(v));

        // One instance drives a pool (six frames at speed 5) and a stream (four at speed 6): the pool keeps moving, and a
        // bat (four frames) due after five pool frames shows its first.
        animations shared = new animations();
        ImageView lava = at(0, 0, 10, 10);
        Set<Integer> poolShown = new HashSet<>();
        for (int tick = 0; tick < 400; tick++) {
            shared.lavaAnimationMethod(lava);
            shared.lavaStreamAnimation(v);
            if (tick >= 300) {
                poolShown.add(art(lava));
            }
        }
        // The last 100 ticks must show more than one pool frame, so the stream calls in between do
        // not stall the pool.
        assertTrue(poolShown.size() > 1);
        animations poolThenBat = new animations();
        for (int i = 0; i < 24; i++) {
            poolThenBat.lavaAnimationMethod(lava);
        }
        poolThenBat.lavaBatAnimation(v);
        assertEquals(R.drawable.lava_bat_1, art(v));

        animations life = new animations();
        for (int i = 1; i < 42; i++) {
            // The life-lost sequence reports its end on the 42nd call, and respawningJackson then
            // ends on its 18th, left on loosing_animation_frame_1.
            assertFalse(life.lostALifeAnime(v));
        }
        assertTrue(life.lostALifeAnime(v));
        for (int i = 1; i < 18; i++) {
            assertFalse(life.respawningJackson(v));
        }
        assertTrue(life.respawningJackson(v));
        assertEquals(R.drawable.loosing_animation_frame_1, art(v));

        animations enemy = new animations();
        for (int i = 1; i < 15; i++) {
            // The destroyed-enemy sequence, fed the instance's own miniVolcanoExplosion, ends on
            // the 15th call showing transparent_image.
            assertFalse(enemy.enemyDestroyedAnime(v, enemy.miniVolcanoExplosion));
        }
        assertTrue(enemy.enemyDestroyedAnime(v, enemy.miniVolcanoExplosion));
        assertEquals(R.drawable.transparent_image, art(v));
        animations vines = new animations();
        for (int i = 1; i < 50; i++) {
            // The respawning vines end on the 50th call and leave the turret's art,
            // shooter_of_volcaino2.
            assertFalse(vines.respawningVines(v, vines.TurretRespawningAnime));
        }
        assertTrue(vines.respawningVines(v, vines.TurretRespawningAnime));
        assertEquals(R.drawable.shooter_of_volcaino2, art(v));
    }
}
