package allalix.upgames.user.absolutemadness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ImageView;
import android.widget.TextView;
import java.lang.reflect.Field;
import java.util.function.Supplier;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Each snow level, opened from the level selector: it stands, walks, counts diamonds, costs one life a hit, wins and is lost. */
public class SnowLevelsTest extends GameTest {

    static ImageView view(Activity a, String id) {
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    static boolean hidden(ImageView v) {
        return v.getAlpha() == 0 || v.getImageAlpha() == 0;
    }

    /** Lives lost, as the life icons show them. */
    static int livesLost(Activity a) {
        int lost = 0;
        for (String id : new String[] {"life2", "life3", "life4"}) {
            lost += hidden(view(a, id)) ? 1 : 0;
        }
        return lost;
    }

    static void hold(View control, long millis) {
        touch(control, MotionEvent.ACTION_DOWN);
        run(millis);
        touch(control, MotionEvent.ACTION_UP);
    }

    /** Puts the hero just over a small view, so the next tick finds them touching. */
    static void putOn(ImageView hero, View thing) {
        hero.setX(thing.getX() + thing.getWidth() / 2f - hero.getWidth() / 2f);
        hero.setY(thing.getY() - 30);
    }

    /**
     * Keeps the hazard on the hero, tick by tick, from the hit through the death spin and five ticks
     * into the respawn (the hero shown whole again), then puts the hazard back where it was.
     */
    static void holdThroughTheLoss(Activity a, ImageView hazard) {
        ImageView hero = view(a, "jackson");
        float x = hazard.getX();
        float y = hazard.getY();
        for (int ticks = 0, respawning = 0; respawning < 5 && ticks < 400; ticks++) {
            hazard.setX(hero.getX());
            hazard.setY(hero.getY());
            run(10);
            respawning += hero.getAlpha() == 1 ? 1 : 0;
        }
        hazard.setX(x);
        hazard.setY(y);
    }

    /**
     * Ends the finished screen as Android does (pause, stop, destroy); then its loop runs no more: the
     * overlay bar that a paused tick shows stays hidden; and every sound player that the screen or its
     * loop holds is released.
     */
    static void endedAndStill(Activity a) throws ReflectiveOperationException {
        loopEndsWithTheScreen(a);
        Field loop = a.getClass().getDeclaredField("gameLoop");
        loop.setAccessible(true);
        for (Object holder : new Object[] {a, loop.get(a)}) {
            for (Field field : holder.getClass().getDeclaredFields()) {
                if (field.getType() == MediaPlayer.class) {
                    field.setAccessible(true);
                    assertEquals(field.getName(), ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) field.get(holder)).getState());
                }
            }
        }
    }

    /**
     * The music plays; the hidden overlay's buttons do nothing; PAUSE shows the overlay and stops
     * play; PLAY hides it and starts the music again.
     */
    static void pauseAndPlay(Activity a, Supplier<MediaPlayer> music) {
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(music.get()).getState());
        ImageView play = view(a, "playButton");
        tap(view(a, "restartButton"));
        tap(view(a, "backToLevelsButton"));
        tap(play);
        assertNull(started(a));
        assertEquals(0, play.getAlpha(), 0);
        tap(view(a, "puaseButton"));
        run(40);
        for (String id : new String[] {"darkenTheScreen", "popUpBar", "playButton", "restartButton", "backToLevelsButton"}) {
            assertEquals(id, 1, view(a, id).getAlpha(), 0);
            assertEquals(id, 255, view(a, id).getImageAlpha());
        }
        ImageView hero = view(a, "jackson");
        float y = hero.getY();
        hero.setY(y - 30);
        run(200);
        assertEquals(y - 30, hero.getY(), 0);
        hero.setY(y);
        tap(play);
        assertEquals(0, play.getAlpha(), 0);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(music.get()).getState());
    }

    /**
     * The moves every level shares: left alone it loses nothing, a held control walks it, a diamond counts,
     * a hazard costs exactly one life, even one that stays on the hero into his respawn; then every diamond
     * wins, and the won screen, once ended, runs no more and holds no sound player.
     */
    static void playAndWin(Activity a, int level, int diamonds, ImageView hazard) throws ReflectiveOperationException {
        playAndWin(a, level, diamonds, hazard, "rightControl");
    }

    static void playAndWin(Activity a, int level, int diamonds, ImageView hazard, String walk) throws ReflectiveOperationException {
        ImageView hero = view(a, "jackson");
        TextView score = a.findViewById(R.id.score);
        run(3000);
        assertEquals(0, livesLost(a));
        float x = hero.getX();
        hold(view(a, walk), 200);
        assertTrue(Math.abs(hero.getX() - x) > 20);

        putOn(hero, view(a, "d1"));
        run(20);
        assertTrue(hidden(view(a, "d1")));
        assertEquals("DIAMONDS: 1", score.getText().toString());

        putOn(hero, hazard);
        hero.setY(hazard.getY());
        holdThroughTheLoss(a, hazard);
        run(2000);
        assertEquals(1, livesLost(a));

        for (int i = 2; i <= diamonds; i++) {
            putOn(hero, view(a, "d" + i));
            run(20);
        }
        assertEquals("DIAMONDS: " + diamonds, score.getText().toString());
        assertEquals(winningFace.class.getName(), started(a));
        assertEquals(level, savedInt("platform_jackson_game_up", "levelSwap"));
        assertEquals(level, savedInt("progress", "progress"));
        assertTrue(a.isFinishing());
        endedAndStill(a);
    }

    /** The last hits open the losing screen with the level written; then the overlay's RESTART and LEVELS. */
    static void lose(Activity a, int level, String hazard, int hits) {
        ImageView hero = view(a, "jackson");
        for (int i = 0; i < hits; i++) {
            assertNull(started(a));
            putOn(hero, view(a, hazard));
            hero.setY(view(a, hazard).getY());
            run(1400);
        }
        assertEquals(losingScreen.class.getName(), started(a));
        assertEquals(level, savedInt("platform_jackson_game_up", "levelSwap"));
        restartAndLevels(a);
    }

    /** From the shown overlay, RESTART opens the same screen afresh and LEVELS the level selector. */
    static void restartAndLevels(Activity a) {
        tap(view(a, "puaseButton"));
        run(40);
        tap(view(a, "restartButton"));
        assertEquals(a.getClass().getName(), started(a));
        tap(view(a, "backToLevelsButton"));
        assertEquals(levelSelector.class.getName(), started(a));
    }

    @Test
    public void levelOneIsPlayedWonAndLost() throws Exception {
        Activity a = openFromSelector(4, R.id.buttonForSnowLevelOne);
        pauseAndPlay(a, () -> ((snowLevelOne) a).winterMusic);
        playAndWin(a, 5, 19, view(a, "spike21"));
        lose(openFromSelector(4, R.id.buttonForSnowLevelOne), 5, "spike313", 4);
    }

    /** On a screen twice as wide as the layouts, every view of level one is laid out at twice its size and margins, once. */
    @Test
    @Config(qualifiers = "w1200dp-h674dp-land-mdpi")
    public void levelOneScalesEachViewOnceWithTheScreen() throws Exception {
        Activity a = openFromSelector(4, R.id.buttonForSnowLevelOne);
        ViewGroup given = (ViewGroup) LayoutInflater.from(a).inflate(R.layout.activity_snow_level_one, null);
        for (int i = 0; i < given.getChildCount(); i++) {
            MarginLayoutParams before = (MarginLayoutParams) given.getChildAt(i).getLayoutParams();
            MarginLayoutParams after = (MarginLayoutParams) a.findViewById(given.getChildAt(i).getId()).getLayoutParams();
            String id = a.getResources().getResourceEntryName(given.getChildAt(i).getId());
            assertEquals(id, 2 * before.width, after.width);
            assertEquals(id, 2 * before.height, after.height);
            assertEquals(id, 2 * before.leftMargin, after.leftMargin);
            assertEquals(id, 2 * before.topMargin, after.topMargin);
        }
    }

    @Test
    public void levelTwoIsPlayedWonAndLostAndAFallCostsOneLife() throws Exception {
        Activity a = openFromSelector(5, R.id.buttonForSnowLevelTwo);
        pauseAndPlay(a, () -> ((snowLevelTwo) a).winterMusic);
        playAndWin(a, 6, 10, view(a, "snowBall1"), "leftControl");

        Activity b = openFromSelector(5, R.id.buttonForSnowLevelTwo);
        ImageView hero = view(b, "jackson");
        run(100);
        hero.setX(140);
        run(2500);
        assertEquals(1, livesLost(b));
        assertEquals(view(b, "checkPoint1").getX(), hero.getX(), 0);
        lose(b, 6, "snowBall3", 3);
    }

    @Test
    public void levelThreeIsPlayedWonAndLost() throws Exception {
        Activity a = openFromSelector(6, R.id.buttonForSnowLevelThree);
        pauseAndPlay(a, () -> ((snowLevelThree) a).winterMusic);
        playAndWin(a, 7, 14, view(a, "spike42"));
        lose(openFromSelector(6, R.id.buttonForSnowLevelThree), 7, "spike41", 4);
    }

    @Test
    public void levelFourIsPlayedWonAndLost() throws Exception {
        Activity a = openFromSelector(7, R.id.level8Button);
        pauseAndPlay(a, () -> ((snowLevelFour) a).winterMusic);
        playAndWin(a, 8, 25, view(a, "spikeU8"));
        lose(openFromSelector(7, R.id.level8Button), 8, "spikeU8", 4);
    }
}
