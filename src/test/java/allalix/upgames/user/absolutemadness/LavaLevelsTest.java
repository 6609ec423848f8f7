package allalix.upgames.user.absolutemadness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** Each lava level as a player meets it: opened from the level selector, walked, its diamonds collected to a win, and lost. */
public class LavaLevelsTest extends GameTest {

    /**
     * The game loops redraw on every tick, and a redraw holds the loop's next tick until the next frame, as on a
     * device. Frames that run by themselves move the host's clock, so lavaLevelOne's 5 ms loop would never let
     * setup end; paused, a frame runs as the clock is moved, one per {@link #play} step of 16 ms.
     */
    @Before
    public void framesFollowTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    /** Plays for about ms, one 16 ms frame at a time. */
    static void play(long ms) {
        for (long t = 0; t < ms; t += 16) {
            run(16);
        }
    }

    static ImageView view(Activity a, int id) {
        return a.findViewById(id);
    }

    /** A view shows when neither its view alpha nor its image alpha is 0 (the code hides lives both ways). */
    static boolean shown(ImageView v) {
        return v.getAlpha() > 0 && v.getImageAlpha() > 0;
    }

    static int lives(Activity a) {
        int n = 0;
        for (int id : new int[] {R.id.life1, R.id.life2, R.id.life3, R.id.life4}) {
            n += shown(view(a, id)) ? 1 : 0;
        }
        return n;
    }

    static void hold(View control, long ms) {
        touch(control, MotionEvent.ACTION_DOWN);
        play(ms);
        touch(control, MotionEvent.ACTION_UP);
    }

    /** Puts the hero's box over the target, centred on it. */
    static void onto(ImageView hero, View target) {
        hero.setX(target.getX() + target.getWidth() / 2f - hero.getWidth() / 2f);
        hero.setY(target.getY() + target.getHeight() / 2f - hero.getHeight() / 2f);
    }

    /** Lowers the hero's feet just onto the top of the target, as a jump would, clear of what walks beside it. */
    static void touchFromAbove(ImageView hero, View target) {
        hero.setX(target.getX() + target.getWidth() / 2f - hero.getWidth() / 2f);
        hero.setY(target.getY() + 2 - hero.getHeight());
    }

    /** Left alone the hero stays put; RIGHT walks it; JUMP lifts it and the platform catches it again. */
    static void standsWalksAndJumps(Activity a) {
        ImageView hero = view(a, R.id.jackson);
        play(3000);
        assertEquals(4, lives(a));
        float x = hero.getX();
        float y = hero.getY();
        hold(view(a, R.id.jumpControl), 150);
        assertTrue(hero.getY() < y - 20);
        play(1500);
        assertEquals(y, hero.getY(), 0.5f);
        hold(view(a, R.id.rightControl), 300);
        assertTrue(hero.getX() > x + 20);
        assertEquals(y, hero.getY(), 0.5f);
        assertEquals(4, lives(a));
    }

    /** Touching a diamond hides it and counts it on the score. */
    static void countsADiamond(Activity a, int diamondId) {
        ImageView diamond = view(a, diamondId);
        TextView score = a.findViewById(R.id.score);
        int before = diamondCount(a);
        onto(view(a, R.id.jackson), diamond);
        play(20);
        assertEquals(0f, diamond.getAlpha(), 0f);
        assertEquals("DIAMONDS: " + (before + 1), score.getText().toString());
    }

    /**
     * The hero is put into a hazard, which is then kept on the hero through the spin and the first ten frames of the
     * respawn (the hero standing again in it) and put back: one life goes, not one more while the life is being lost,
     * and after the spin the hero stands again where the level respawns it.
     */
    static void hazardCostsOneLife(Activity a, int hazardId, float respawnX) {
        ImageView hero = view(a, R.id.jackson);
        ImageView hazard = view(a, hazardId);
        ImageView portal = view(a, R.id.portal);
        int before = lives(a);
        float x = hazard.getX();
        float y = hazard.getY();
        onto(hero, hazard);
        play(30);
        assertEquals(before - 1, lives(a));
        for (int f = 0, respawning = 0; f < 300 && respawning < 10; f++) {
            if (portal.getAlpha() == 1f && art(portal) == R.drawable.respawning_portal) {
                respawning++;
            }
            hazard.setX(hero.getX() + hero.getWidth() / 2f - hazard.getWidth() / 2f);
            hazard.setY(hero.getY() + hero.getHeight() / 2f - hazard.getHeight() / 2f);
            play(16);
        }
        hazard.setX(x);
        hazard.setY(y);
        play(1500);
        assertEquals(before - 1, lives(a));
        assertEquals(1f, hero.getAlpha(), 0f);
        assertEquals(respawnX, hero.getX(), 1f);
    }

    /** Below the fall line the hero loses one life, not one a tick while its spin holds it there. */
    static void fallCostsOneLife(Activity a, float belowLine, float respawnX) {
        ImageView hero = view(a, R.id.jackson);
        int before = lives(a);
        hero.setY(belowLine);
        play(1500);
        assertEquals(before - 1, lives(a));
        assertEquals(1f, hero.getAlpha(), 0f);
        assertEquals(respawnX, hero.getX(), 1f);
    }

    /** Every diamond is touched in turn (waiting out any respawn); the last opens winningFace and saves the level. */
    static void collectsAllToWin(Activity a, int[] diamondIds, int level) {
        ImageView hero = view(a, R.id.jackson);
        for (int id : diamondIds) {
            ImageView diamond = view(a, id);
            for (int tries = 0; diamond.getAlpha() > 0 && tries < 20; tries++) {
                if (hero.getAlpha() == 1f) {
                    touchFromAbove(hero, diamond);
                }
                play(hero.getAlpha() == 1f ? 20 : 300);
            }
        }
        assertEquals(winningFace.class.getName(), started(a));
        assertTrue(a.isFinishing());
        assertEquals(level, savedInt("platform_jackson_game_up", "levelSwap"));
        assertEquals(level, savedInt("progress", "progress"));
        loopEndsWithTheScreen(a);
    }

    /** The hero is put into a hazard each time it stands again, until the fourth loss opens the given screen. */
    static void losesAllLives(Activity a, int hazardId, Class<?> screen) {
        ImageView hero = view(a, R.id.jackson);
        String next = null;
        for (int t = 0; next == null && t < 200; t++) {
            if (hero.getAlpha() == 1f) {
                onto(hero, view(a, hazardId));
            }
            play(50);
            next = started(a);
        }
        assertEquals(screen.getName(), next);
    }

    static void losesFourLives(Activity a, int hazardId, int level) {
        losesAllLives(a, hazardId, losingScreen.class);
        assertEquals(level, savedInt("platform_jackson_game_up", "levelSwap"));
    }

    @Test
    public void levelThirteenPlaysToAWinAndALoss() throws Exception {
        Activity a = openFromSelector(12, R.id.level13Button);
        standsWalksAndJumps(a);
        countsADiamond(a, R.id.d1L1);
        hazardCostsOneLife(a, R.id.lavaM1L1, view(a, R.id.checkPoint1L1).getX());
        collectsAllToWin(a, ids("d1L", 17), 13);
        losesFourLives(openFromSelector(12, R.id.level13Button), R.id.lavaM1L1, 13);
    }

    /** On a screen 900 px wide every view of level thirteen, its last diamonds too, is half as big again and placed half as far again. */
    @Test
    @Config(qualifiers = "w900dp-h506dp-land-mdpi")
    public void levelThirteenScalesEveryViewToTheScreenWidth() throws Exception {
        Activity a = openFromSelector(12, R.id.level13Button);
        ViewGroup given = (ViewGroup) LayoutInflater.from(a).inflate(R.layout.activity_lava_level_one, null);
        for (int i = 0; i < given.getChildCount(); i++) {
            ViewGroup.MarginLayoutParams before = (ViewGroup.MarginLayoutParams) given.getChildAt(i).getLayoutParams();
            ViewGroup.MarginLayoutParams after = (ViewGroup.MarginLayoutParams) a.findViewById(given.getChildAt(i).getId()).getLayoutParams();
            String name = a.getResources().getResourceEntryName(given.getChildAt(i).getId());
            assertEquals(name, before.leftMargin * 3 / 2, after.leftMargin);
            assertEquals(name, before.topMargin * 3 / 2, after.topMargin);
            assertEquals(name, before.width * 3 / 2, after.width);
            assertEquals(name, before.height * 3 / 2, after.height);
        }
    }

    static int[] ids(String prefix, int n) {
        int[] r = new int[n];
        for (int i = 0; i < n; i++) {
            r[i] = RuntimeEnvironment.getApplication().getResources().getIdentifier(prefix + (i + 1), "id", RuntimeEnvironment.getApplication().getPackageName());
        }
        return r;
    }

    @Test
    public void levelFourteenPlaysToAWinAndALoss() throws Exception {
        Activity a = openFromSelector(13, R.id.level14Button);
        standsWalksAndJumps(a);
        countsADiamond(a, R.id.d2L1);
        float respawnX = view(a, R.id.plat2L5).getX();
        hazardCostsOneLife(a, R.id.plat2L1, respawnX);
        ImageView lava = view(a, R.id.plat2L1);
        fallCostsOneLife(a, lava.getY() + lava.getWidth() * 2 + 10, respawnX);
        collectsAllToWin(a, ids("d2L", 11), 14);
        losesFourLives(openFromSelector(13, R.id.level14Button), R.id.plat2L3, 14);
    }

    @Test
    public void levelFifteenPlaysToAWinAndALoss() throws Exception {
        Activity a = openFromSelector(14, R.id.level15Button);
        standsWalksAndJumps(a);
        countsADiamond(a, R.id.d3L10);
        float respawnX = view(a, R.id.checkPoint3L1).getX();
        hazardCostsOneLife(a, R.id.lavaCrusher3L5, respawnX);
        ImageView floor = view(a, R.id.plat3L1);
        fallCostsOneLife(a, floor.getY() + floor.getWidth() * 3 + 10, respawnX);
        collectsAllToWin(a, ids("d3L", 10), 15);
        losesFourLives(openFromSelector(14, R.id.level15Button), R.id.lavaCrusher3L3, 15);
    }

    /** Plays frame by frame (a tick each) until the player sees the cue, then 10 more: the press that follows comes late, as a person's does. */
    static void after(BooleanSupplier cue) {
        for (int f = 0; f < 2000 && !cue.getAsBoolean(); f++) {
            play(16);
        }
        assertTrue(cue.getAsBoolean());
        play(10 * 16);
    }

    /**
     * Level fifteen won from the selector by what a player sees and presses, each press 10 ticks after its cue: the
     * player begins 80 ticks in and waits at the start; when the bat flies in under lavaCrusher3L9, RIGHT and JUMP
     * carry the hero over both; back on the floor JUMP is let go and RIGHT held walks under the floor crushers as they
     * rise in turn to the raised ground's wall; JUMP there climbs it; on top JUMP is let go and RIGHT held walks under
     * the last crushers to the last diamond. No life is lost.
     */
    @Test
    public void levelFifteenIsWonByPressesThatComeTenTicksAfterTheirCues() throws Exception {
        Activity a = openFromSelector(14, R.id.level15Button);
        ImageView hero = view(a, R.id.jackson);
        ImageView bat = view(a, R.id.follower3L1);
        ImageView firstCrusher = view(a, R.id.lavaCrusher3L9);
        ImageView wall = view(a, R.id.plat3L11);
        View right = view(a, R.id.rightControl);
        View jump = view(a, R.id.jumpControl);
        play(80 * 16);
        float floor = view(a, R.id.plat3L1).getY() - hero.getHeight();
        after(() -> bat.getX() <= firstCrusher.getX());
        touch(right, MotionEvent.ACTION_DOWN);
        touch(jump, MotionEvent.ACTION_DOWN);
        after(() -> hero.getY() == floor && hero.getX() > firstCrusher.getX() + firstCrusher.getWidth());
        touch(jump, MotionEvent.ACTION_UP);
        after(() -> hero.getX() + hero.getWidth() >= wall.getX() - 0.5f);
        touch(jump, MotionEvent.ACTION_DOWN);
        after(() -> hero.getY() == wall.getY() - hero.getHeight());
        touch(jump, MotionEvent.ACTION_UP);
        String next = null;
        for (int f = 0; f < 200 && next == null; f++) {
            play(16);
            next = started(a);
        }
        assertEquals(winningFace.class.getName(), next);
        assertEquals(4, lives(a));
        assertEquals(15, savedInt("platform_jackson_game_up", "levelSwap"));
        assertEquals(15, savedInt("progress", "progress"));
    }

    @Test
    public void levelSixteenPlaysToAWinAndALoss() throws Exception {
        Activity a = openFromSelector(15, R.id.level16Button);
        standsWalksAndJumps(a);
        countsADiamond(a, R.id.d4L1);
        ImageView check = view(a, R.id.checkPoint4L1);
        hazardCostsOneLife(a, R.id.fireBall4L1, check.getX());
        fallCostsOneLife(a, check.getY() + view(a, R.id.jackson).getWidth() * 3 + 10, check.getX());
        collectsAllToWin(a, ids("d4L", 10), 16);
        losesFourLives(openFromSelector(15, R.id.level16Button), R.id.fireBall4L2, 16);
    }

    /** PAUSE stops play behind the overlay, PLAY resumes, and RESTART or LEVELS act from the shown overlay only. */
    static void pauseOverlayActsOnlyWhenShown(Activity a, int lastButton, Class<?> opens) {
        ImageView hero = view(a, R.id.jackson);
        ImageView play = view(a, R.id.playButton);
        play(100);
        tap(view(a, R.id.restartButton));
        tap(view(a, R.id.backToLevelsButton));
        tap(play);
        assertNull(started(a));
        assertFalse(shown(play));
        int[] overlay = {R.id.darkenTheScreen, R.id.popUpBar, R.id.restartButton, R.id.backToLevelsButton};
        tap(view(a, R.id.puaseButton));
        play(50);
        assertTrue(shown(play));
        for (int id : overlay) {
            assertTrue(CodeLevelsTest.shown(view(a, id)));
        }
        float x = hero.getX();
        hold(view(a, R.id.rightControl), 300);
        assertEquals(x, hero.getX(), 0f);
        tap(play);
        assertFalse(shown(play));
        for (int id : overlay) {
            assertEquals(0f, view(a, id).getAlpha(), 0f);
        }
        hold(view(a, R.id.rightControl), 300);
        assertTrue(hero.getX() > x);
        tap(view(a, R.id.puaseButton));
        tap(view(a, lastButton));
        assertEquals(opens.getName(), started(a));
        assertTrue(a.isFinishing());
        loopEndsWithTheScreen(a);
    }

    @Test
    public void levelsThirteenAndFourteenPauseAndTheirHiddenOverlayDoesNothing() throws Exception {
        pauseOverlayActsOnlyWhenShown(openFromSelector(12, R.id.level13Button), R.id.restartButton, lavaLevelOne.class);
        pauseOverlayActsOnlyWhenShown(openFromSelector(13, R.id.level14Button), R.id.backToLevelsButton, levelSelector.class);
    }
}
