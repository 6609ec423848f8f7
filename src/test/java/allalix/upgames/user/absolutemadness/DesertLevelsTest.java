package allalix.upgames.user.absolutemadness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;

/** Each desert level, opened from the level selector: walked, a diamond, a hazard, a fall, the win and the loss. */
public class DesertLevelsTest extends GameTest {

    static boolean shown(View view) {
        return view.getAlpha() == 1f && (!(view instanceof ImageView) || ((ImageView) view).getImageAlpha() == 255);
    }

    /** Puts the hero's centre on the view's centre. */
    static void place(View hero, View target) {
        hero.setX(target.getX() + target.getWidth() / 2f - hero.getWidth() / 2f);
        hero.setY(target.getY() + target.getHeight() / 2f - hero.getHeight() / 2f);
    }

    /** Waits at the start, as a player would, until no spiked block is near the spot, then puts the hero's feet on its centre. */
    static void reach(View hero, View diamond, float startX, float startY) {
        hero.setX(startX);
        hero.setY(startY);
        ViewGroup layout = (ViewGroup) hero.getParent();
        for (int ticks = 0; ticks < 600 && blockNear(layout, hero, diamond); ticks++) {
            run(10);
        }
        place(hero, diamond);
        hero.setY(diamond.getY() + diamond.getHeight() / 2f - hero.getHeight());
    }

    /**
     * True while a spiked block comes within 7 px of the hero's hit box (its width trimmed by a sixth on each side, as
     * stillPain trims it) where it would stand to take the diamond, or within 8 px of its height. A gap in a formation of
     * sliders 60 px apart then opens now and again.
     */
    static boolean blockNear(ViewGroup layout, View hero, View diamond) {
        float left = diamond.getX() + diamond.getWidth() / 2f - hero.getWidth() / 2f + hero.getWidth() / 6;
        float right = left + hero.getWidth() - 2 * (hero.getWidth() / 6);
        float top = diamond.getY() + diamond.getHeight() / 2f - hero.getHeight();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View view = layout.getChildAt(i);
            if (view.getId() != View.NO_ID && view.getResources().getResourceEntryName(view.getId()).contains("pike")
                    && view.getX() < right + 7 && view.getX() + view.getWidth() > left - 7
                    && view.getY() < top + hero.getHeight() + 8 && view.getY() + view.getHeight() > top - 8) {
                return true;
            }
        }
        return false;
    }

    static void livesLeft(Activity level, int lives) {
        int[] ids = {R.id.life1, R.id.life2, R.id.life3, R.id.life4};
        for (int i = 0; i < 4; i++) {
            assertEquals("life" + (i + 1), i < lives, shown(level.findViewById(ids[i])));
        }
    }

    /**
     * Keeps the hazard on the hero, its centre put on his before each tick, through the death spin and eight ticks
     * into the respawn (the portal showing it), then puts it back where it was: the lives given are still left, and the
     * respawn is not over yet, so the hold stopped before its last tick (there a hazard still on the hero rightly costs a
     * new life).
     */
    static void holdThroughTheLoss(Activity screen, View hazard, int lives) {
        View hero = screen.findViewById(R.id.jackson);
        View portal = screen.findViewById(R.id.portal);
        float x = hazard.getX();
        float y = hazard.getY();
        int respawning = 0;
        for (int ticks = 0; ticks < 300 && respawning < 8; ticks++) {
            place(hazard, hero);
            run(10);
            if (portal.getAlpha() == 1f && art(portal) == R.drawable.respawning_portal) {
                respawning++;
            }
        }
        hazard.setX(x);
        hazard.setY(y);
        livesLeft(screen, lives);
        assertEquals(8, respawning);
        assertEquals(1f, portal.getAlpha(), 0f);
    }

    /** Runs one level's job; the first diamond given is collected alone, the hazard costs one life (even kept on the hero into his respawn), then the rest win. A checkpoint, when given, is touched before the losses and must then be where the hero respawns. */
    static void levelJob(int progress, int button, int levelSwap, int checkpoint, int hazard, int... diamonds) throws Exception {
        Activity level = openFromSelector(progress, button);
        View hero = level.findViewById(R.id.jackson);
        float x0 = hero.getX();
        float y0 = hero.getY();
        run(3000);
        livesLeft(level, 4);
        assertEquals(y0, hero.getY(), 0.5f);

        View right = level.findViewById(R.id.rightControl);
        touch(right, MotionEvent.ACTION_DOWN);
        run(150);
        touch(right, MotionEvent.ACTION_UP);
        run(50);
        assertTrue(hero.getX() > x0 + 20);
        assertEquals(y0, hero.getY(), 0.5f);

        View first = level.findViewById(diamonds[0]);
        reach(hero, first, x0, y0);
        run(30);
        assertEquals(0f, first.getAlpha(), 0f);
        assertEquals("DIAMONDS: 1", ((TextView) level.findViewById(R.id.score)).getText().toString());

        run(1000);
        place(hero, level.findViewById(hazard));
        run(30);
        livesLeft(level, 3);
        holdThroughTheLoss(level, level.findViewById(hazard), 3);
        run(1500);
        livesLeft(level, 3);

        hero.setY(1000);
        run(1500);
        livesLeft(level, 2);
        assertTrue(hero.getY() < 337);
        assertEquals(null, started(level));

        for (int i = 1; i < diamonds.length; i++) {
            assertFalse(level.isFinishing());
            reach(hero, level.findViewById(diamonds[i]), x0, y0);
            run(20);
        }
        assertEquals(winningFace.class.getName(), started(level));
        assertEquals(levelSwap, savedInt("platform_jackson_game_up", "levelSwap"));
        assertEquals(progress + 1, savedInt("progress", "progress"));
        assertTrue(level.isFinishing());

        saveInt("platform_jackson_game_up", "levelSwap", 0);
        level = openFromSelector(progress, button);
        hero = level.findViewById(R.id.jackson);
        for (int lost = 1; lost <= 4; lost++) {
            run(1500);
            if (checkpoint != View.NO_ID && lost == 1) {
                View flag = level.findViewById(checkpoint);
                place(hero, flag);
                run(30);
                assertEquals(R.drawable.check_point_active_1, shadowOf(((ImageView) flag).getBackground()).getCreatedFromResId());
            } else if (checkpoint != View.NO_ID) {
                assertEquals(level.findViewById(checkpoint).getX(), hero.getX(), 0.5f);
            }
            place(hero, level.findViewById(hazard));
            run(30);
        }
        assertEquals(losingScreen.class.getName(), started(level));
        assertEquals(levelSwap, savedInt("platform_jackson_game_up", "levelSwap"));
    }

    @Test
    public void levelOneIsWalkedHurtAndWon() throws Exception {
        levelJob(0, R.id.buttonForLevelOne, 1, View.NO_ID, R.id.spike5, R.id.d8, R.id.d0, R.id.d1, R.id.d2, R.id.d3, R.id.d4, R.id.d5,
                R.id.d6, R.id.d7, R.id.d9, R.id.d10, R.id.d11, R.id.d12);
    }

    @Test
    public void levelTwoIsWalkedHurtAndWon() throws Exception {
        levelJob(1, R.id.buttonForLevelTwo, 2, View.NO_ID, R.id.threeSpikeBlock1, R.id.dimond3, R.id.dimond0, R.id.dimond1, R.id.dimond2,
                R.id.dimond4, R.id.dimond5, R.id.dimond6);
    }

    @Test
    public void levelThreeIsWalkedHurtAndWon() throws Exception {
        levelJob(2, R.id.buttonForLevelThree, 3, View.NO_ID, R.id.spike410, R.id.d12, R.id.d1, R.id.d2, R.id.d3, R.id.d4, R.id.d5,
                R.id.d6, R.id.d7, R.id.d8, R.id.d9, R.id.d10, R.id.d11);
    }

    @Test
    public void levelFourIsWalkedHurtAndWonWithItsCheckpoint() throws Exception {
        levelJob(3, R.id.buttonForLevelFour, 4, R.id.checkPointR, R.id.spike31, R.id.d14, R.id.d1, R.id.d2, R.id.d3, R.id.d4,
                R.id.d5, R.id.d6, R.id.d7, R.id.d8, R.id.d9, R.id.d10, R.id.d11, R.id.d12, R.id.d13, R.id.d15);
    }
}
