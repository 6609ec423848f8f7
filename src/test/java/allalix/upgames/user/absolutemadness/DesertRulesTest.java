/*
 * Checks the desert game's helper classes directly on free views placed with at, with no screen
 * running. Each test calls a helper repeatedly, as the game loop would tick it, and reads
 * positions, alpha, drawables, returned flags or public fields to pin down its rules. The covered
 * rules are standing, side and head blocking, gravity, shooting, jumping, control feedback,
 * diamond counting, the three spiked blocks' paths, spike contact, an enemy's hit and respawn,
 * random diamonds and frame animation.
 */
package allalix.upgames.user.absolutemadness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules under the desert world's jobs: physics, the level basics, the spiked blocks, the arena's enemies and diamonds, animations. */
public class DesertRulesTest extends GameTest {

    /**
     * Creates a fresh player for the bundled diamond sound, so that each assertion on isPlaying
     * reads a player of its own.
     */
    static MediaPlayer sound() {
        return MediaPlayer.create(RuntimeEnvironment.getApplication(), R.raw.great_diamond_sound);
    }

    @Test
    public void physicsStandsSnapsBlocksSidesAndHeadsAndPullsDown() {
        gamePhysics physics = new gamePhysics();
        ImageView platform = at(100, 200, 100, 12);
        ImageView hero = at(120, 165, 30, 40);
        // The hero is 40 tall and its bottom sits at 205, 5 px into a platform whose top is 200.
        // fallOrNot reports standing and snaps the hero up to 160.
        assertFalse(physics.fallOrNot(platform, hero));
        assertEquals(160f, hero.getY(), 0f);
        // At x 72 the hero's right edge is at 102, so it overlaps the platform by only 2 px and
        // still falls.
        hero.setX(100 - 30 + 2);
        assertTrue(physics.fallOrNot(platform, hero));
        hero.setX(120);
        // At y 175 the hero's bottom is at 215, past the platform's lower edge at 212, so it is
        // not caught.
        hero.setY(175);
        assertTrue(physics.fallOrNot(platform, hero));

        // Spanning 180 to 220 crosses the platform's band of 200 to 212. At x 190 the hero is
        // inside the platform's right end and blocked leftward; at 80 its right edge of 110 is
        // inside and blocks it rightward.
        hero.setY(180);
        hero.setX(190);
        assertFalse(physics.goLeftOrNot(platform, hero));
        assertTrue(physics.goRightOrNot(platform, hero));
        hero.setX(80);
        assertFalse(physics.goRightOrNot(platform, hero));
        assertTrue(physics.goLeftOrNot(platform, hero));
        // At y 160 the hero's bottom rests exactly on the top at 200, so the side no longer
        // blocks.
        hero.setY(160);
        assertTrue(physics.goRightOrNot(platform, hero));

        hero.setX(120);
        // A top at 214, just under the platform's lower edge at 212, with the hero overlapping it
        // in x, stops a rise. At x 201 the hero is past the right edge at 200, so the rise is
        // allowed.
        hero.setY(214);
        assertFalse(physics.jumpHeigherOrNot(platform, hero));
        hero.setX(201);
        assertTrue(physics.jumpHeigherOrNot(platform, hero));

        // Gravity moves the hero from 214 to 217, a pull of 3 px per call.
        physics.applyingGravityToCharacter(hero);
        assertEquals(217f, hero.getY(), 0f);
    }

    @Test
    public void gunShootsTheWayLastWalkedAndResetsBesideTheHero() {
        gamePhysics physics = new gamePhysics();
        ImageView hero = at(100, 200, 30, 40);
        ImageView right = at(0, 0, 12, 8);
        ImageView left = at(0, 0, 12, 8);
        ImageView explosion = at(0, 0, 40, 40);
        MediaPlayer shotRight = sound();
        MediaPlayer shotLeft = sound();
        MediaPlayer boom = sound();
        // An idle call keeps both shots hidden and resting beside the hero. The right shot sits at
        // x 148, 18 px past the hero's right edge of 130, and y 213; the left shot sits at 85.
        physics.gun(hero, right, left, false, false, false, shotRight, shotLeft, explosion, boom, sound());
        assertEquals(0f, right.getAlpha(), 0f);
        assertEquals(148f, right.getX(), 0f);
        assertEquals(213f, right.getY(), 0f);
        assertEquals(85f, left.getX(), 0f);

        // With the fifth and sixth flags set, the right shot shows, plays its sound and moves 10
        // px per call, from 148 to 158.
        physics.gun(hero, right, left, false, true, true, shotRight, shotLeft, explosion, boom, sound());
        assertEquals(1f, right.getAlpha(), 0f);
        assertEquals(158f, right.getX(), 0f);
        assertTrue(shotRight.isPlaying());
        assertEquals(0f, left.getAlpha(), 0f);
        // Within 20 idle calls the flight ends, and the shot is hidden again at its resting x.
        for (int i = 0; i < 20; i++) {
            physics.gun(hero, right, left, false, false, false, shotRight, shotLeft, explosion, boom, sound());
        }
        assertEquals(0f, right.getAlpha(), 0f);
        assertEquals(148f, right.getX(), 0f);

        // With the fourth and sixth flags set, the left shot fires instead and moves 10 px, from
        // 85 to 75.
        physics.gun(hero, right, left, true, false, true, shotRight, shotLeft, explosion, boom, sound());
        assertEquals(1f, left.getAlpha(), 0f);
        assertEquals(75f, left.getX(), 0f);
        assertTrue(shotLeft.isPlaying());

        assertFalse(boom.isPlaying());
        explosion.setX(300);
        physics.gun(hero, right, left, false, false, false, shotRight, shotLeft, explosion, boom, sound());
        assertTrue(boom.isPlaying());
    }

    @Test
    public void jumpStartsOnlyFromStandingAndStopsAtThreeHeightsOrOnRelease() {
        basicFunctionsForTheLevels basics = new basicFunctionsForTheLevels();
        ImageView[] floor = {at(0, 300, 400, 12)};
        ImageView hero = at(100, 260, 30, 40);
        // The floor's top is 300, so a 40 px tall hero stands at 260. minY tracks the peak of the
        // jump.
        float minY = 260;
        for (int i = 0; i < 60; i++) {
            basics.levelBasics(hero, floor, false, false, true);
            minY = Math.min(minY, hero.getY());
        }
        // Even with jump held for 60 ticks, the rise stops within 5 px of 120 above the floor and
        // then falls back to stand at 260.
        assertEquals(260f - 120f, minY, 5f);
        assertTrue(hero.getY() > minY);
        for (int i = 0; i < 60; i++) {
            basics.levelBasics(hero, floor, false, false, true);
        }
        assertEquals(260f, hero.getY(), 0f);

        // One released tick lets a new jump start. Five held ticks followed by a release leave the
        // hero 22 px up, at 238.
        basics.levelBasics(hero, floor, false, false, false);
        for (int i = 0; i < 5; i++) {
            basics.levelBasics(hero, floor, false, false, true);
        }
        basics.levelBasics(hero, floor, false, false, false);
        float released = hero.getY();
        assertEquals(238f, released, 0f);
        // Pressing again in mid-air does not lift the hero: y keeps growing, because a jump starts
        // only from standing.
        basics.levelBasics(hero, floor, false, false, true);
        assertTrue(hero.getY() > released);

        // The third argument held moves the hero left of its x of 100.
        basics.levelBasics(hero, floor, true, false, false);
        assertTrue(hero.getX() < 100);
    }

    @Test
    public void controlsAreHalfSeenUntilPressedThenFullyOpaque() {
        basicFunctionsForTheLevels basics = new basicFunctionsForTheLevels();
        ImageView[] controls = {at(0, 290, 45, 45), at(50, 290, 45, 45), at(550, 290, 45, 45)};
        // In the first pass, each control reports false and shows at half alpha before its touch.
        // In the second pass, after its ACTION_DOWN, each reports true and shows fully opaque.
        for (int pressed = 0; pressed < 2; pressed++) {
            boolean[] held = {basics.leftControl(controls[0]), basics.rightControl(controls[1]), basics.jumpControl(controls[2])};
            for (int i = 0; i < 3; i++) {
                assertEquals(pressed == 1, held[i]);
                assertEquals(pressed == 1 ? 1f : .5f, controls[i].getAlpha(), 0f);
                touch(controls[i], MotionEvent.ACTION_DOWN);
            }
        }
    }

    @Test
    public void diamondsCountOnceAndWinAtTheWantedNumber() {
        basicFunctionsForTheLevels basics = new basicFunctionsForTheLevels();
        ImageView hero = at(100, 100, 30, 40);
        ImageView[] diamonds = {at(105, 110, 14, 14), at(300, 110, 14, 14)};
        TextView score = new TextView(RuntimeEnvironment.getApplication());
        MediaPlayer ding = sound();
        // The hero spans 100 to 130 in x and 100 to 140 in y, which overlaps the first diamond at
        // (105, 110). The second call adds nothing, because that diamond is now hidden.
        assertFalse(basics.diamondCollectionFunction(diamonds, hero, score, 2, ding));
        assertFalse(basics.diamondCollectionFunction(diamonds, hero, score, 2, ding));
        assertEquals(1, basics.diamondsCollected);
        assertEquals(0f, diamonds[0].getAlpha(), 0f);
        assertEquals("DIAMONDS: 1", score.getText().toString());
        assertTrue(ding.isPlaying());
        hero.setX(295);
        // Moving to x 295 reaches the second diamond, and the count then equals the wanted 2, so
        // the call reports the win.
        assertTrue(basics.diamondCollectionFunction(diamonds, hero, score, 2, ding));
        assertEquals("DIAMONDS: 2", score.getText().toString());
    }

    @Test
    public void twoSpikedBlockRunsBetweenItsLimitsAndTurns() {
        thingsToInteractWith spikes = new thingsToInteractWith();
        ImageView upper = at(0, 100, 50, 10);
        ImageView lower = at(0, 200, 50, 10);
        ImageView block = at(300, 150, 20, 30);
        ImageView hero = at(0, 0, 30, 40);
        // low and high start at the block's start y and widen to the extremes it reaches.
        float low = 150;
        float high = 150;
        for (int i = 0; i < 200; i++) {
            spikes.twoSpikedBlock(block, hero, upper, lower, hero, 2);
            low = Math.max(low, block.getY());
            high = Math.min(high, block.getY());
        }
        // The block is 30 tall and runs between 110, just under the upper rail's bottom of 100 +
        // 10, and 170, where its bottom touches the lower rail at 200. Its x stays at 300.
        assertEquals(170f, low, 2f);
        assertEquals(110f, high, 2f);
        assertEquals(300f, block.getX(), 0f);
    }

    @Test
    public void threeSpikedBlockPatrolsItsPlatformLeftFirst() {
        thingsToInteractWith spikes = new thingsToInteractWith();
        ImageView platform = at(100, 200, 100, 12);
        ImageView block = at(150, 180, 20, 20);
        ImageView hero = at(0, 0, 30, 40);
        // The first step goes left by the speed of 5, from 150 to 145.
        spikes.threeSpikedBlock(block, hero, platform, hero, 5);
        assertEquals(145f, block.getX(), 0f);
        float left = 150;
        float right = 150;
        for (int i = 0; i < 100; i++) {
            spikes.threeSpikedBlock(block, hero, platform, hero, 5);
            left = Math.min(left, block.getX());
            right = Math.max(right, block.getX());
        }
        // The range runs from the platform's left edge at 100 to 180, where the 20 px block's
        // right edge meets the platform's end at 200.
        assertEquals(100f, left, 5f);
        assertEquals(180f, right, 5f);
        // The hero now covers the block, spanning 170 to 210 against the block's 180 to 200, so
        // the call reports a hit.
        hero.setX(block.getX());
        hero.setY(170);
        assertTrue(spikes.threeSpikedBlock(block, hero, platform, hero, 5));
    }

    @Test
    public void fourSpikedBlockCirclesItsPlatformClockwise() {
        thingsToInteractWith spikes = new thingsToInteractWith();
        ImageView platform = at(100, 100, 40, 10);
        // The 30 px block starts at the platform's top-left outer corner: x 70 is 100 minus 30,
        // and y 69 is one above 100 minus 30.
        ImageView block = at(70, 69, 30, 30);
        ImageView hero = at(0, 0, 30, 40);
        // The first step moves right by the speed of 1.
        spikes.fourSpikedBlock(block, hero, hero, 1, platform);
        assertEquals(71f, block.getX(), 0f);
        Set<String> sides = new HashSet<>();
        for (int i = 0; i < 400; i++) {
            float x = block.getX();
            float y = block.getY();
            spikes.fourSpikedBlock(block, hero, hero, 1, platform);
            // Each step's change in x and y is recorded, and the four unit moves found show all
            // four sides being travelled.
            sides.add((block.getX() - x) + "," + (block.getY() - y));
            // The bounds 70 to 141 and 69 to 110 keep the block hugging the 40 by 10 platform's
            // outside edges.
            assertTrue(block.getX() >= 70 && block.getX() <= 141 && block.getY() >= 69 && block.getY() <= 110);
        }
        assertEquals(Set.of("1.0,0.0", "0.0,1.0", "-1.0,0.0", "0.0,-1.0"), sides);
    }

    @Test
    public void stillPainTrimsTheHeroBySixthsAndIgnoresSeeThroughViews() {
        thingsToInteractWith spikes = new thingsToInteractWith();
        ImageView spike = at(100, 100, 20, 20);
        // The hero is 30 by 40 against a 20 by 20 spike at (100, 100).
        ImageView hero = at(74, 70, 30, 40);
        // The x values 74 and 80, and the y values 65 and 70, sit either side of a one-sixth trim.
        // A width of 30 trims by 5, so a right edge of 104 becomes 99, short of 100, while 110
        // becomes 105. A height of 40 trims by about 6.7, so a bottom of 105 falls short while 110
        // overlaps.
        assertFalse(spikes.stillPain(spike, hero, false));
        hero.setX(80);
        assertTrue(spikes.stillPain(spike, hero, false));
        hero.setY(65);
        assertFalse(spikes.stillPain(spike, hero, false));
        hero.setY(70);
        // A half-seen spike does no harm, and neither does a hero whose alpha is below 1.
        spike.setAlpha(0.5f);
        assertFalse(spikes.stillPain(spike, hero, false));
        spike.setAlpha(1f);
        hero.setAlpha(0.9f);
        assertFalse(spikes.stillPain(spike, hero, false));
    }

    @Test
    public void enemyShotExplodesHidesAndComesBackAtItsStartAfterItsTimer() {
        arenaFunctions enemy = new arenaFunctions();
        ImageView explosion = at(0, 0, 40, 40);
        ImageView slider = at(150, 200, 24, 26);
        ImageView hero = at(400, 0, 30, 40);
        ImageView shotLeft = at(0, 0, 12, 8);
        ImageView shotRight = at(0, 0, 12, 8);
        shotLeft.setAlpha(0f);
        shotRight.setAlpha(0f);
        ImageView track = at(100, 226, 200, 12);
        // Sixty ticks let the slider move along its track before the shot is placed on it.
        for (int i = 0; i < 60; i++) {
            enemy.simpleSliderEnemy(explosion, slider, hero, shotLeft, shotRight, track, track, 2, 5);
        }
        // A visible right shot placed over the slider counts as a hit.
        shotRight.setX(slider.getX());
        shotRight.setY(210);
        shotRight.setAlpha(1f);
        enemy.simpleSliderEnemy(explosion, slider, hero, shotLeft, shotRight, track, track, 2, 5);
        assertTrue(enemy.gotHit);
        assertEquals(0f, shotRight.getAlpha(), 0f);
        assertEquals(R.drawable.transparent_image, art(slider));
        assertEquals(slider.getX(), explosion.getX(), 2f);
        // The explosion is drawn 10 px above the slider's top at 200.
        assertEquals(200f - 10f, explosion.getY(), 0f);
        assertEquals(4, enemy.timeline);
        boolean home = false;
        // Three more calls bring the explosion to its first frame.
        for (int i = 0; i < 3; i++) {
            enemy.simpleSliderEnemy(explosion, slider, hero, shotLeft, shotRight, track, track, 2, 5);
        }
        assertEquals(R.drawable.spike_explo_1, art(explosion));
        // The loop runs until ceepPlayingVines turns false, recording whether the slider has come
        // back within 2 px of its start x of 150.
        for (int i = 0; i < 60 && enemy.ceepPlayingVines; i++) {
            enemy.simpleSliderEnemy(explosion, slider, hero, shotLeft, shotRight, track, track, 2, 5);
            home |= Math.abs(slider.getX() - 150) <= 2;
        }
        assertTrue(home);
        assertEquals(R.drawable.three_spiked_bad_block, art(slider));
        assertEquals(200f, slider.getY(), 0f);
        assertEquals(R.drawable.transparent_image, art(explosion));
    }

    @Test
    public void respawnTimerCountsDownFromAHitAndShowsTheEnemyAtZero() {
        arenaFunctions enemy = new arenaFunctions();
        ImageView slider = at(0, 0, 24, 26);
        slider.setAlpha(0f);
        // A hit starts the count at one less than the given 3.
        assertEquals(2, enemy.timerFunction(3, true, slider));
        assertEquals(1, enemy.timerFunction(3, false, slider));
        assertEquals(0, enemy.timerFunction(3, false, slider));
        // The slider stays hidden while the count is still at 0.
        assertEquals(0f, slider.getAlpha(), 0f);
        // Only the call that takes the count below 0 shows the slider again.
        assertEquals(-1, enemy.timerFunction(3, false, slider));
        assertEquals(1f, slider.getAlpha(), 0f);
    }

    @Test
    public void randomDiamondsShowOneOnlyWhenNoneShowsAndCanPickTheLast() {
        arenaFunctions arena = new arenaFunctions();
        ImageView[] diamonds = new ImageView[4];
        for (int i = 0; i < diamonds.length; i++) {
            diamonds[i] = at(0, 0, 14, 14);
            diamonds[i].setAlpha(0f);
        }
        Set<Integer> picked = new HashSet<>();
        // Two calls per round still leave exactly one diamond showing, because the second call
        // adds none while one is visible. prev holds the index of the diamond shown.
        for (int round = 0; round < 200; round++) {
            arena.randomDiamonds(diamonds, 4);
            arena.randomDiamonds(diamonds, 4);
            int shown = 0;
            for (ImageView diamond : diamonds) {
                shown += diamond.getAlpha() == 1f ? 1 : 0;
            }
            assertEquals(1, shown);
            picked.add(arena.prev);
            // Hiding the picked diamond lets the next round draw again. Over 200 rounds every
            // index is picked, the last one included.
            diamonds[arena.prev].setAlpha(0f);
        }
        assertEquals(Set.of(0, 1, 2, 3), picked);
    }

    @Test
    public void animationFunctionReportsDoneOnlyOnTheCallThatShowsTheLastFrame() {
        animations animator = new animations();
        ImageView view = at(0, 0, 10, 10);
        int[] frames = {R.drawable.spike_explo_1, R.drawable.spike_explo_2, R.drawable.transparent_image};
        boolean[] done = new boolean[8];
        // There are 3 frames and a step of 2, so each frame holds for 2 calls. The first frame
        // shows by call 2, and done is true only on call 6, when the last frame appears.
        for (int call = 1; call <= 7; call++) {
            done[call] = animator.animationFunction(view, frames, 2);
            if (call == 2) {
                assertEquals(R.drawable.spike_explo_1, art(view));
            }
        }
        assertEquals(R.drawable.transparent_image, art(view));
        for (int call = 1; call <= 7; call++) {
            assertEquals("call " + call, call == 6, done[call]);
        }
    }
}
