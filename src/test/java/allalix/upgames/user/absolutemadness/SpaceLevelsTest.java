package allalix.upgames.user.absolutemadness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;

/** Each space level, opened from the level selector: left alone, walked, hurt, fallen, won and lost. */
public class SpaceLevelsTest extends GameTest {

    static int lives(Activity level) throws Exception {
        return level.getClass().getDeclaredField("healthAmount").getInt(level);
    }

    /** Puts the hero's centre on the centre of a view. */
    static void put(View hero, View at) {
        hero.setX(at.getX() + at.getWidth() / 2f - hero.getWidth() / 2f);
        hero.setY(at.getY() + at.getHeight() / 2f - hero.getHeight() / 2f);
    }

    static void hold(View control, long millis) {
        touch(control, MotionEvent.ACTION_DOWN);
        run(millis);
        touch(control, MotionEvent.ACTION_UP);
    }

    /**
     * The job of a level: left alone it loses no life, RIGHT walks, a hazard costs one life (even one
     * kept on the hero into his respawn), a fall one more, each diamond counts, all of them win and the
     * loop stops with the screen; then a new run loses four lives to falls.
     */
    static void playsAndWins(Activity level, int levelSwap, int hazard, int... diamonds) throws Exception {
        ImageView hero = level.findViewById(R.id.jackson);
        TextView score = level.findViewById(R.id.score);
        run(3000);
        assertEquals(4, lives(level));
        float x = hero.getX();
        hold(level.findViewById(R.id.rightControl), 400);
        assertTrue(hero.getX() > x + 30);
        float y = hero.getY();
        hold(level.findViewById(R.id.jumpControl), 200);
        assertTrue(hero.getY() <= y);
        run(1500);
        assertEquals(y, hero.getY(), 0.5f);

        put(hero, level.findViewById(hazard));
        run(20);
        assertEquals(3, lives(level));
        keptOnTheHero(level, level.findViewById(hazard), 2000);
        assertEquals(3, lives(level));

        hero.setY(hero.getY() + 700);
        run(2000);
        assertEquals(2, lives(level));

        for (int i = 0; i < diamonds.length; i++) {
            View diamond = level.findViewById(diamonds[i]);
            if (diamond.getAlpha() == 1) {
                assertNull(started(level));
                put(hero, diamond);
                run(20);
                assertEquals("diamond " + i, 0f, diamond.getAlpha(), 0f);
            }
            int taken = 0;
            for (int id : diamonds) {
                taken += level.findViewById(id).getAlpha() == 0 ? 1 : 0;
            }
            assertEquals("DIAMONDS: " + taken, score.getText().toString());
        }
        assertEquals(winningFace.class.getName(), started(level));
        assertEquals(levelSwap, savedInt("platform_jackson_game_up", "levelSwap"));
        assertEquals(levelSwap, savedInt("progress", "progress"));
        assertEquals(2, lives(level));
        loopEndsWithTheScreen(level);
    }

    /**
     * Plays on for the given time after a hit, the hazard put on the hero before each tick through his
     * death spin and eight ticks into his respawn (the portal showing respawning_portal), then back
     * where it was: no tick of the hold costs a life, and it lets go before the respawn's last tick
     * (which clears lostALife before the hit check, so a hazard still there would cost a new life).
     */
    static void keptOnTheHero(Activity screen, View hazard, long millis) throws Exception {
        View hero = screen.findViewById(R.id.jackson);
        View portal = screen.findViewById(R.id.portal);
        int before = lives(screen);
        float x = hazard.getX();
        float y = hazard.getY();
        long end = SystemClock.uptimeMillis() + millis;
        for (int respawning = 0, ticks = 0; respawning < 8; ticks++) {
            assertTrue("no respawn", ticks < 100);
            put(hazard, hero);
            run(10);
            assertEquals("lives after held tick " + ticks, before, lives(screen));
            if (portal.getAlpha() == 1 && art(portal) == R.drawable.respawning_portal) {
                respawning++;
            }
        }
        hazard.setX(x);
        hazard.setY(y);
        assertEquals(1f, portal.getAlpha(), 0f);
        run(end - SystemClock.uptimeMillis());
    }

    static void losesByFalling(Activity level, int levelSwap) throws Exception {
        ImageView hero = level.findViewById(R.id.jackson);
        for (int life = 3; life >= 0; life--) {
            assertNull(started(level));
            hero.setY(hero.getY() + 700);
            run(2000);
            assertEquals(life, lives(level));
        }
        assertEquals(losingScreen.class.getName(), started(level));
        assertEquals(levelSwap, savedInt("platform_jackson_game_up", "levelSwap"));
    }

    static int[] ids(String prefix, int n) {
        int[] ids = new int[n];
        for (int i = 0; i < n; i++) {
            try {
                ids[i] = R.id.class.getField(prefix + (i + 1)).getInt(null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return ids;
    }

    @Test
    public void levelNineIsPlayedWonAndLost() throws Exception {
        playsAndWins(openFromSelector(8, R.id.level9Button), 9, R.id.ufo1, ids("d", 28));
        losesByFalling(openFromSelector(9, R.id.level9Button), 9);
    }

    @Test
    public void levelTenIsPlayedWonAndLost() throws Exception {
        Activity level = openFromSelector(9, R.id.level10Button);
        pausesAndPlays(level);
        playsAndWins(level, 10, R.id.alien2S1, ids("d2S", 18));
        losesByFalling(openFromSelector(10, R.id.level10Button), 10);
    }

    @Test
    public void levelElevenIsPlayedWonAndLost() throws Exception {
        playsAndWins(openFromSelector(10, R.id.level11Button), 11, R.id.spike3S1, ids("d3S", 15));
        losesByFalling(openFromSelector(11, R.id.level11Button), 11);
    }

    @Test
    public void levelTwelveIsPlayedWonAndLost() throws Exception {
        playsAndWins(openFromSelector(11, R.id.level12Button), 12, R.id.miniSpike4S1, ids("d4S", 8));
        // lost past the second checkpoint: each respawn there costs no second life
        Activity level = openFromSelector(12, R.id.level12Button);
        put(level.findViewById(R.id.jackson), level.findViewById(R.id.checkPoint4S2));
        run(50);
        losesByFalling(level, 12);
    }

    /** The hidden overlay's buttons do nothing; PAUSE shows it and stops play; PLAY hides it and plays on. */
    static void pausesAndPlays(Activity level) {
        View overlay = level.findViewById(R.id.darkenTheScreen);
        View play = level.findViewById(R.id.playButton);
        assertEquals(0f, overlay.getAlpha(), 0f);
        assertEquals(0f, play.getAlpha(), 0f);
        assertEquals(0f, level.findViewById(R.id.portal).getAlpha(), 0f);
        tap(level.findViewById(R.id.restartButton));
        tap(level.findViewById(R.id.backToLevelsButton));
        assertNull(started(level));
        tap(level.findViewById(R.id.puaseButton));
        run(50);
        assertEquals(1f, overlay.getAlpha(), 0f);
        assertEquals(1f, play.getAlpha(), 0f);
        tap(play);
        run(50);
        assertEquals(0f, overlay.getAlpha(), 0f);
        assertEquals(0f, play.getAlpha(), 0f);
    }
}
