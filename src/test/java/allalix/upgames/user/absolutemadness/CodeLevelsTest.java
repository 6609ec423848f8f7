package allalix.upgames.user.absolutemadness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;

/** The code world's four levels, each opened from the level selector as the game opens it. */
public class CodeLevelsTest extends GameTest {

    static ImageView view(Activity a, int id) {
        return a.findViewById(id);
    }

    /** Left alone, the hero keeps its place and its lives; held RIGHT walks it. */
    static void standsAndWalks(Activity a) {
        ImageView jackson = view(a, R.id.jackson);
        float x = jackson.getX();
        run(2000);
        assertTrue(shown(view(a, R.id.life4)));
        assertEquals(x, jackson.getX(), 0f);
        touch(view(a, R.id.rightControl), MotionEvent.ACTION_DOWN);
        run(100);
        touch(view(a, R.id.rightControl), MotionEvent.ACTION_UP);
        assertTrue(jackson.getX() > x + 10);
    }

    /** The hidden overlay's buttons do nothing; PAUSE shows it and stops play; PLAY hides it again. */
    static void pausesAndResumes(Activity a) {
        ImageView play = view(a, R.id.playButton);
        tap(view(a, R.id.restartButton));
        tap(view(a, R.id.backToLevelsButton));
        assertNull(started(a));
        assertFalse(shown(play));
        tap(view(a, R.id.puaseButton));
        run(20);
        assertTrue(shown(play) && shown(view(a, R.id.popUpBar)) && a.findViewById(R.id.score).getAlpha() == 1f);
        ImageView jackson = view(a, R.id.jackson);
        touch(view(a, R.id.rightControl), MotionEvent.ACTION_DOWN);
        float x = jackson.getX();
        run(100);
        assertEquals(x, jackson.getX(), 0f);
        touch(view(a, R.id.rightControl), MotionEvent.ACTION_UP);
        tap(play);
        run(20);
        assertFalse(shown(play) || shown(view(a, R.id.darkenTheScreen)));
    }

    static void putOn(ImageView jackson, View thing) {
        jackson.setX(thing.getX() + thing.getWidth() / 2f - 15);
        jackson.setY(thing.getY() + thing.getHeight() / 2f - 20);
    }

    /** Touching the view costs exactly one more life: the next life icon hides and no other. */
    static void costsOneLife(Activity a, View hazard, int lifeLost, int lifeKept) {
        putOn(view(a, R.id.jackson), hazard);
        run(300);
        assertTrue(view(a, R.id.portal).getAlpha() == 1f && view(a, R.id.jackson).getRotation() < 0);
        run(1200);
        assertFalse(view(a, R.id.portal).getAlpha() == 1f);
        assertFalse(shown(view(a, lifeLost)));
        assertTrue(shown(view(a, lifeKept)));
    }

    /**
     * One touch of the view costs exactly one more life, not one a tick, though the view is kept on the
     * hero: moved onto him before each tick from the touch through his spin and eight ticks into his
     * respawn (short of its last tick, which ends the loss before the hit check), then put back. A 10 ms
     * step runs one tick; 75 ticks in all, as 1500 ms of a plain touch give, keep what follows in step.
     */
    static void keptOnCostsOneLife(Activity a, View hazard, int lifeLost, int lifeKept) {
        ImageView jackson = view(a, R.id.jackson);
        ImageView portal = view(a, R.id.portal);
        float x = hazard.getX();
        float y = hazard.getY();
        putOn(jackson, hazard);
        int steps = 0;
        for (int respawning = 0; respawning < 8 && steps < 75; steps++) {
            run(10);
            respawning += portal.getAlpha() == 1f && art(portal) == R.drawable.respawning_portal ? 1 : 0;
            hazard.setX(jackson.getX() + jackson.getWidth() / 2f - hazard.getWidth() / 2f);
            hazard.setY(jackson.getY() + jackson.getHeight() / 2f - hazard.getHeight() / 2f);
        }
        hazard.setX(x);
        hazard.setY(y);
        run(20 * (75 - steps));
        assertFalse(shown(view(a, lifeLost)));
        assertTrue("another life went while the first was being lost", shown(view(a, lifeKept)));
        assertFalse(portal.getAlpha() == 1f);
    }

    /** Seen by the player: neither the view nor its image is transparent. */
    static boolean shown(ImageView v) {
        return v.getAlpha() == 1f && v.getImageAlpha() == 255;
    }

    /** Puts the hero on each diamond in turn, its top lift px above the diamond's, clear of the level's hazards; the last one wins, and the game loop stops once Android destroys the finished screen. */
    static void collectsAll(Activity a, int[] diamonds, int level, int lift) {
        ImageView jackson = view(a, R.id.jackson);
        TextView score = a.findViewById(R.id.score);
        for (int id : diamonds) {
            ImageView d = view(a, id);
            if (d.getAlpha() == 1f) {
                jackson.setX(d.getX() + d.getWidth() / 2f - 15);
                jackson.setY(d.getY() - lift);
                run(10);
                assertEquals(0f, d.getAlpha(), 0f);
            }
            int taken = 0;
            for (int other : diamonds) {
                taken += view(a, other).getAlpha() == 0f ? 1 : 0;
            }
            if (taken < diamonds.length) {
                assertEquals("DIAMONDS: " + taken, score.getText().toString());
            }
        }
        assertEquals(winningFace.class.getName(), started(a));
        assertEquals(level, savedInt("platform_jackson_game_up", "levelSwap"));
        assertEquals(level, savedInt("progress", "progress"));
        assertTrue(a.isFinishing());
        loopEndsWithTheScreen(a);
    }

    /** The first touch costs one life though the hazard is kept on the hero; three more open the losing screen. */
    static void losesFourLives(Activity a, int hazard, int level) {
        keptOnCostsOneLife(a, view(a, hazard), R.id.life4, R.id.life3);
        for (int i = 1; i < 4; i++) {
            putOn(view(a, R.id.jackson), view(a, hazard));
            run(1500);
        }
        assertEquals(losingScreen.class.getName(), started(a));
        assertEquals(level, savedInt("platform_jackson_game_up", "levelSwap"));
    }

    static int[] ids(Activity a, String prefix, int n) {
        int[] r = new int[n];
        for (int i = 0; i < n; i++) {
            r[i] = a.getResources().getIdentifier(prefix + (i + 1), "id", a.getPackageName());
        }
        return r;
    }

    @Test
    public void levelSeventeenIsWalkedAndWon() throws Exception {
        Activity a = openFromSelector(16, R.id.level17Button);
        standsAndWalks(a);
        pausesAndResumes(a);
        costsOneLife(a, view(a, R.id.red1C1), R.id.life4, R.id.life3);
        ImageView jackson = view(a, R.id.jackson);
        assertEquals(view(a, R.id.checkPoint1C1).getX(), jackson.getX(), 3f);
        jackson.setY(view(a, R.id.plat1C5).getY() + view(a, R.id.plat1C1).getWidth() * 4 + 10);
        run(1500);
        assertFalse(shown(view(a, R.id.life3)));
        assertTrue(shown(view(a, R.id.life2)));
        collectsAll(a, ids(a, "d1C", 18), 17, 13);
    }

    @Test
    public void levelSeventeenIsLost() throws Exception {
        losesFourLives(openFromSelector(16, R.id.level17Button), R.id.red1C1, 17);
    }

    @Test
    public void levelEighteenIsWalkedAndWon() throws Exception {
        Activity a = openFromSelector(17, R.id.level18Button);
        standsAndWalks(a);
        costsOneLife(a, view(a, R.id.sliderH2C1), R.id.life4, R.id.life3);
        ImageView check = view(a, R.id.checkPoint2C1);
        assertEquals(check.getX(), view(a, R.id.jackson).getX(), 0f);
        assertEquals(view(a, R.id.floater2C1).getY(), view(a, R.id.jackson).getY() + 40, 3f);
        costsOneLife(a, view(a, R.id.sliderV2C4), R.id.life3, R.id.life2);
        collectsAll(a, ids(a, "d2C", 16), 18, 36);
    }

    @Test
    public void levelEighteenIsLost() throws Exception {
        losesFourLives(openFromSelector(17, R.id.level18Button), R.id.sliderH2C3, 18);
    }

    @Test
    public void levelNineteenIsWalkedAndWon() throws Exception {
        Activity a = openFromSelector(18, R.id.level19Button);
        standsAndWalks(a);
        costsOneLife(a, view(a, R.id.shot3C2), R.id.life4, R.id.life3);
        ImageView jackson = view(a, R.id.jackson);
        assertEquals(view(a, R.id.checkPoint3C1).getX(), jackson.getX(), 0f);
        ImageView p4 = view(a, R.id.plat3C4);
        jackson.setY(p4.getY() + p4.getWidth() * 2 + 10);
        run(1500);
        assertFalse(shown(view(a, R.id.life3)));
        assertTrue(shown(view(a, R.id.life2)));
        collectsAll(a, ids(a, "d3C", 16), 19, 13);
    }

    @Test
    public void levelNineteenIsLost() throws Exception {
        losesFourLives(openFromSelector(18, R.id.level19Button), R.id.ball3C1, 19);
    }

    @Test
    public void levelTwentyIsWalkedAndWon() throws Exception {
        Activity a = openFromSelector(19, R.id.level20Button);
        standsAndWalks(a);
        costsOneLife(a, view(a, R.id.slider4C1), R.id.life4, R.id.life3);
        assertEquals(view(a, R.id.checkPoint4C109).getX(), view(a, R.id.jackson).getX(), 0f);
        costsOneLife(a, view(a, R.id.bullet4C2), R.id.life3, R.id.life2);
        collectsAll(a, ids(a, "d4C", 12), 20, 36);
    }

    /** From plat4C6, beside plat4C9, a held JUMP and then LEFT carry the hero onto d4C7 and down onto plat4C9, once the box there has slid off. */
    @Test
    public void levelTwentyDiamondOverPlat4C9IsTakenByAJump() throws Exception {
        Activity a = openFromSelector(19, R.id.level20Button);
        run(100);
        ImageView jackson = view(a, R.id.jackson);
        ImageView under = view(a, R.id.plat4C9);
        ImageView box = view(a, R.id.box4C2);
        for (int t = 0; t < 300 && box.getY() <= under.getY() - box.getHeight(); t++) {
            run(10);
        }
        jackson.setX(under.getX() + under.getWidth() + 20);
        jackson.setY(view(a, R.id.plat4C6).getY() - jackson.getHeight());
        run(10);
        TextView score = a.findViewById(R.id.score);
        int before = diamondCount(a);
        touch(view(a, R.id.jumpControl), MotionEvent.ACTION_DOWN);
        for (int t = 0; t < 100 && jackson.getY() + jackson.getHeight() > under.getY() - 10; t++) {
            run(10);
        }
        touch(view(a, R.id.leftControl), MotionEvent.ACTION_DOWN);
        ImageView diamond = view(a, R.id.d4C7);
        for (int t = 0; t < 100 && diamond.getAlpha() > 0; t++) {
            run(10);
        }
        touch(view(a, R.id.leftControl), MotionEvent.ACTION_UP);
        assertEquals(0f, diamond.getAlpha(), 0f);
        assertEquals("DIAMONDS: " + (before + 1), score.getText().toString());
        for (int t = 0; t < 100 && jackson.getY() + jackson.getHeight() != under.getY(); t++) {
            run(10);
        }
        touch(view(a, R.id.jumpControl), MotionEvent.ACTION_UP);
        assertEquals(under.getY(), jackson.getY() + jackson.getHeight(), 0f);
        assertTrue(shown(view(a, R.id.life4)));
    }

    @Test
    public void levelTwentyIsLost() throws Exception {
        losesFourLives(openFromSelector(19, R.id.level20Button), R.id.ball4C1, 20);
    }
}
