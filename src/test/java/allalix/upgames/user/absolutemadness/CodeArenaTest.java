/*
 * Plays the code world's arena through GameTest's helpers. Each test zeroes the saved best, opens
 * the arena from the selector at progress 20, and moves the hero by setting its coordinates
 * between timed runs. One test takes a diamond, shoots a box and loses all four lives, then checks
 * the saved diamonds, best and high-score flag. The other takes a diamond and leaves through the
 * pause overlay.
 */
package allalix.upgames.user.absolutemadness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;

/** The code world's arena, opened from the level selector once progress reaches 20. */
public class CodeArenaTest extends GameTest {

    /**
     * findViewById is generic, so returning its result as an ImageView casts it at run time; an id
     * that names a view of another class throws ClassCastException here.
     */
    static ImageView view(Activity a, int id) {
        return a.findViewById(id);
    }

    /**
     * Looks up dCA1 to dCA11 by name and returns the only fully opaque one, or null when none is
     * opaque; a second opaque diamond fails the test.
     */
    static ImageView shownDiamond(Activity a) {
        ImageView found = null;
        for (int id : CodeLevelsTest.ids(a, "dCA", 11)) {
            if (view(a, id).getAlpha() == 1f) {
                assertNull(found);
                found = view(a, id);
            }
        }
        return found;
    }

    @Test
    public void arenaIsPlayedUntilLost() throws Exception {
        // With the best zeroed, any final count of one or more is a new high score at the end.
        saveInt("inComputerScore", "inComputerScore", 0);
        Activity a = openFromSelector(20, R.id.inComputerArena);
        ImageView jackson = view(a, R.id.jackson);
        ImageView q1 = view(a, R.id.platQCA1);
        CodeLevelsTest.standsAndWalks(a);

        ImageView diamond = shownDiamond(a);
        jackson.setX(diamond.getX() - 8);
        jackson.setY(diamond.getY() - 36);
        run(10);
        // The hero leaves the pickup spot for platQCA1, 40 px above its top, before the score and
        // the next diamond are read.
        jackson.setX(q1.getX());
        jackson.setY(q1.getY() - 40);
        TextView score = a.findViewById(R.id.score);
        assertEquals("DIAMONDS: 1", score.getText().toString());
        assertTrue(shownDiamond(a) != null);

        ImageView box = view(a, R.id.purpleBoxCA9);
        ImageView q4 = view(a, R.id.platQCA4);
        jackson.setX(q4.getX() + 20);
        jackson.setY(q4.getY() - 40);
        touch(view(a, R.id.rightControl), MotionEvent.ACTION_DOWN);
        run(20);
        touch(view(a, R.id.rightControl), MotionEvent.ACTION_UP);
        ImageView bullet = view(a, R.id.bulletDA1);
        touch(view(a, R.id.shootingButton), MotionEvent.ACTION_DOWN);
        run(20);
        touch(view(a, R.id.shootingButton), MotionEvent.ACTION_UP);
        assertEquals(1f, bullet.getAlpha(), 0f);
        float x = bullet.getX();
        run(20);
        assertTrue(bullet.getX() > x);
        run(400);
        ImageView explosion = view(a, R.id.exploDA);
        // explosion.getHeight() / 4 is integer division; the explosion's top must sit that far
        // above the box's top, within 4 px.
        assertEquals(box.getY() - explosion.getHeight() / 4, explosion.getY(), 4f);

        // Three hero widths plus 10 px below platQCA1's top is a fall. After 1500 ms, life4 is
        // gone and the hero is back at platQCA1's x.
        jackson.setY(q1.getY() + jackson.getWidth() * 3 + 10);
        run(1500);
        assertFalse(CodeLevelsTest.shown(view(a, R.id.life4)));
        assertTrue(CodeLevelsTest.shown(view(a, R.id.life3)));
        assertEquals(q1.getX(), jackson.getX(), 0f);
        CodeLevelsTest.keptOnCostsOneLife(a, view(a, R.id.purpleBoxCA5), R.id.life3, R.id.life2);
        assertEquals(q1.getX(), jackson.getX(), 0f);
        for (int i = 0; i < 2; i++) {
            CodeLevelsTest.putOn(jackson, view(a, R.id.purpleBoxCA5));
            run(1500);
        }
        assertEquals(arenaLoseScreen.class.getName(), started(a));
        // substring(10) drops the ten characters of "DIAMONDS: " and leaves the count.
        int count = Integer.parseInt(score.getText().toString().substring(10));
        assertEquals(count, savedInt("diamonds", "diamonds"));
        assertEquals(11115, savedInt("platform_jackson_game_up", "levelSwap"));
        assertEquals(count, savedInt("inComputerScore", "inComputerScore"));
        // Mode 0 is Context.MODE_PRIVATE. The flag is set because the count, which includes the
        // diamond taken first, beats the zeroed best.
        assertTrue(a.getSharedPreferences("newHighScore", 0).getBoolean("newHighScore", false));
    }

    /** LEVELS on the pause overlay saves the beaten best and opens the selector; the game loop stops once Android destroys the finished screen. */
    @Test
    public void arenaIsLeftForTheLevels() throws Exception {
        saveInt("inComputerScore", "inComputerScore", 0);
        Activity a = openFromSelector(20, R.id.inComputerArena);
        ImageView jackson = view(a, R.id.jackson);
        run(100);
        ImageView diamond = shownDiamond(a);
        jackson.setX(diamond.getX() - 8);
        jackson.setY(diamond.getY() - 36);
        run(10);
        tap(view(a, R.id.puaseButton));
        run(20);
        tap(view(a, R.id.backToLevelsButton));
        assertEquals(levelSelector.class.getName(), started(a));
        // The one diamond taken is saved as the best when LEVELS is tapped.
        assertEquals(1, savedInt("inComputerScore", "inComputerScore"));
        assertTrue(a.isFinishing());
        loopEndsWithTheScreen(a);
    }
}
