package allalix.upgames.user.absolutemadness;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Base of the game's Robolectric tests: the screen the layouts are set out for, sounds the host can play, touches and the clock. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w600dp-h337dp-land-mdpi")
public abstract class GameTest {

    /** Every sound lasts an hour: a looping player of a short one piles up the host's completion messages until the clock stalls. */
    @Before
    public void soundSources() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
    }

    /** A free view at (x, y) with the given size, as a laid-out layout would give it. */
    static ImageView at(float x, float y, int w, int h) {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, w, h);
        view.setX(x);
        view.setY(y);
        return view;
    }

    /** The drawable resource that a view's background was made from. */
    static int art(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static void touch(View view, int action) {
        long t = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(t, t, action, 1, 1, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN);
        touch(view, MotionEvent.ACTION_UP);
    }

    static void run(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    static void saveInt(String file, String key, int value) {
        RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    static int savedInt(String file, String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, -1);
    }

    /** The count that a screen's score text shows ("DIAMONDS: n"). */
    static int diamondCount(Activity screen) {
        return Integer.parseInt(((TextView) screen.findViewById(R.id.score)).getText().toString().replace("DIAMONDS: ", ""));
    }

    /** The class name of the activity that this one started last, or null. */
    static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The screen that openFromSelector opened last, so that a test can end it as Android ends a finished screen. */
    static ActivityController<? extends Activity> opened;

    /** Pauses, stops and destroys the screen that openFromSelector opened last, as Android does once it has finished. */
    static void endOpened() {
        opened.pause().stop().destroy();
    }

    /** Ends the screen opened last as Android ends a finished one; its loop then runs no more: the overlay bar that a paused tick shows stays hidden. */
    static void loopEndsWithTheScreen(Activity screen) {
        endOpened();
        View bar = screen.findViewById(R.id.popUpBar);
        bar.setAlpha(0f);
        run(200);
        assertEquals(0f, bar.getAlpha(), 0f);
    }

    /** Opens a screen from the level selector as a player would, with the given progress saved. */
    static Activity openFromSelector(int progress, int buttonId) throws Exception {
        saveInt("progress", "progress", progress);
        levelSelector selector = Robolectric.buildActivity(levelSelector.class).setup().get();
        tap(selector.findViewById(buttonId));
        Intent next = shadowOf(selector).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        opened = Robolectric.buildActivity(screen, next).setup();
        return opened.get();
    }
}
