/*
 * Plays the desert arena, opened from the level selector, through to its lose screen in one test.
 * The hero stands, walks and takes one randomly placed diamond, then shoots a spiked slider until
 * one is hit and comes back, and then loses all four lives. Every MediaPlayer made along the way
 * is recorded through ShadowMediaPlayer's create listener. After the saved diamonds, best and
 * high-score flag are checked, the arena is ended so the recorded players can be checked as
 * released. DesertLevelsTest's helpers place the hero and count lives.
 */
package allalix.upgames.user.absolutemadness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The desert arena, opened from the level selector: walked, diamonds one at a time, the gun, hazards and the loss. */
public class DesertArenaTest extends GameTest {

    /**
     * The arena's ten diamonds; shownDiamond expects at most one of them to be fully opaque.
     */
    static final int[] DIAMONDS = {R.id.dDA1, R.id.dDA2, R.id.dDA3, R.id.dDA4, R.id.dDA5, R.id.dDA6, R.id.dDA7, R.id.dDA8, R.id.dDA9, R.id.dDA10};

    /**
     * Returns the one opaque diamond, or null when none is opaque, and fails if a second one is
     * opaque.
     */
    static View shownDiamond(Activity arena) {
        View shown = null;
        for (int id : DIAMONDS) {
            if (arena.findViewById(id).getAlpha() == 1f) {
                assertEquals(null, shown);
                shown = arena.findViewById(id);
            }
        }
        return shown;
    }

    @Test
    public void arenaIsPlayedUntilLostAndItsBestScoreSaved() throws Exception {
        // With the best zeroed, any count of one or more becomes a new high score.
        saveInt("desertScore", "desertScore", 0);
        List<MediaPlayer> players = new ArrayList<>();
        // The listener is set before the arena opens, so every player the arena creates is kept
        // for the END checks.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Activity arena = openFromSelector(4, R.id.desertArenaButton);
        View hero = arena.findViewById(R.id.jackson);
        float x0 = hero.getX();
        float y0 = hero.getY();
        run(3000);
        DesertLevelsTest.livesLeft(arena, 4);
        // Three idle seconds cost no life and leave the hero within half a pixel of its starting
        // height.
        assertEquals(y0, hero.getY(), 0.5f);

        View right = arena.findViewById(R.id.rightControl);
        touch(right, MotionEvent.ACTION_DOWN);
        run(150);
        touch(right, MotionEvent.ACTION_UP);
        run(50);
        assertTrue(hero.getX() > x0 + 20);

        View diamond = shownDiamond(arena);
        DesertLevelsTest.reach(hero, diamond, x0, y0);
        TextView score = arena.findViewById(R.id.score);
        // The pickup can take a few ticks, so this waits up to five for the score to leave 0.
        for (int ticks = 0; ticks < 5 && score.getText().toString().equals("DIAMONDS: 0"); ticks++) {
            run(10);
        }
        hero.setX(x0);
        hero.setY(y0);
        assertEquals("DIAMONDS: 1", score.getText().toString());
        run(20);
        assertNotEquals(null, shownDiamond(arena));

        // On the left floor, facing right, with both of its sliders well ahead, the hero fires.
        View slider1 = arena.findViewById(R.id.spikeDA1);
        View slider10 = arena.findViewById(R.id.spikeDA10);
        View fire = arena.findViewById(R.id.shootingButton);
        View bullet = arena.findViewById(R.id.bulletDA1);
        float shotFrom = 0;
        // The sliders' phase depends on how long the random diamond took to reach, so a shot may miss: fire again.
        for (int tries = 0; tries < 5 && art(slider1) != R.drawable.transparent_image
                && art(slider10) != R.drawable.transparent_image; tries++) {
            hero.setX(x0);
            hero.setY(y0);
            // Waits, up to 500 ticks, until both sliders are at x 90 or more, ahead of the firing
            // spot at x 12.
            for (int ticks = 0; ticks < 500 && Math.min(slider1.getX(), slider10.getX()) < 90; ticks++) {
                run(10);
            }
            hero.setX(12);
            // Puts the hero's feet on the left floor, platDA1.
            hero.setY(arena.findViewById(R.id.platDA1).getY() - hero.getHeight());
            run(20);
            touch(fire, MotionEvent.ACTION_DOWN);
            for (int ticks = 0; ticks < 5 && bullet.getAlpha() < 1f; ticks++) {
                run(10);
            }
            touch(fire, MotionEvent.ACTION_UP);
            // The bullet's x at launch, which must lie right of the hero, the way he faces.
            shotFrom = bullet.getX();
            // Lets the bullet fly for up to 30 ticks, or until it hides.
            for (int ticks = 0; ticks < 30 && bullet.getAlpha() == 1f; ticks++) {
                run(10);
            }
        }
        assertTrue(shotFrom > hero.getX());
        // The hit slider is the one whose art turned transparent.
        View hit = art(slider1) == R.drawable.transparent_image ? slider1 : slider10;
        assertEquals(R.drawable.transparent_image, art(hit));
        View explosion = arena.findViewById(R.id.exploDA);
        assertEquals(hit.getX(), explosion.getX(), 6f);
        hero.setX(x0);
        hero.setY(y0);
        run(30);
        // Thirty milliseconds after the hit, the explosion shows its first frame.
        assertEquals(R.drawable.spike_explo_1, art(explosion));
        // Waits up to 4 s for the hit slider's spiked art to come back; it must then be at x 40 or
        // 150, depending on which slider was hit, within 2.5 px.
        for (int ticks = 0; ticks < 400 && art(hit) != R.drawable.three_spiked_bad_block; ticks++) {
            run(10);
        }
        assertEquals(hit == slider1 ? 40f : 150f, hit.getX(), 2.5f);
        DesertLevelsTest.livesLeft(arena, 4);

        // Touching fourSpikeDA2 costs a life within 30 ms; held on the hero through the loss, it
        // costs no second life, even 1.5 s later.
        DesertLevelsTest.place(hero, arena.findViewById(R.id.fourSpikeDA2));
        run(30);
        DesertLevelsTest.livesLeft(arena, 3);
        DesertLevelsTest.holdThroughTheLoss(arena, arena.findViewById(R.id.fourSpikeDA2), 3);
        run(1500);
        DesertLevelsTest.livesLeft(arena, 3);
        // Dropping the hero to y 1000 is a fall and leaves two lives.
        hero.setY(1000);
        run(1500);
        DesertLevelsTest.livesLeft(arena, 2);
        // Two more touches of fourSpikeDA2 take the last two lives.
        for (int lost = 3; lost <= 4; lost++) {
            DesertLevelsTest.place(hero, arena.findViewById(R.id.fourSpikeDA2));
            run(30);
            run(1500);
        }
        assertEquals(arenaLoseScreen.class.getName(), started(arena));
        assertEquals(11111, savedInt("platform_jackson_game_up", "levelSwap"));
        // A diamond may appear where the hero is sent, so the count is read from the score text.
        int count = diamondCount(arena);
        // The count includes at least the diamond taken at the start.
        assertTrue(count >= 1);
        assertEquals(count, savedInt("diamonds", "diamonds"));
        assertEquals(count, savedInt("desertScore", "desertScore"));
        // The flag is set because the count beats the zeroed best.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("newHighScore", Context.MODE_PRIVATE).getBoolean("newHighScore", false));

        // Once the lost arena is destroyed, every sound player made on the way is released.
        endOpened();
        for (MediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }
}
