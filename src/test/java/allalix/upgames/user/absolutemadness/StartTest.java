/*
 * Checks the first two screens by building them under Robolectric and moving the clock on with
 * run. The logo fades in and out, hands over to the main menu and finishes, unless it was left
 * early. The main menu's looping lobby music follows pause and resume, and its button opens the
 * level selector on release.
 */
package allalix.upgames.user.absolutemadness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

public class StartTest extends GameTest {

    @Test
    public void logoFadesInAndOutThenOpensTheMainMenuUnlessLeftEarly() {
        logo activity = Robolectric.buildActivity(logo.class).setup().get();
        ImageView upLogo = activity.findViewById(R.id.upLogo);
        TextView upText = activity.findViewById(R.id.upText);
        // Both views start nearly invisible; by 2600 ms they are above 0.9, and by 5600 ms they
        // are below 0.5, with nothing started yet.
        assertTrue(upLogo.getAlpha() < 0.05f && upText.getAlpha() < 0.05f);
        run(2600);
        assertTrue(upLogo.getAlpha() > 0.9f && upText.getAlpha() > 0.9f);
        run(3000);
        assertTrue(upLogo.getAlpha() < 0.5f && upText.getAlpha() < 0.5f);
        assertNull(started(activity));
        run(1500);
        // By 7100 ms the main menu has been started and the logo is finishing.
        assertEquals(mainMenu.class.getName(), started(activity));
        assertTrue(activity.isFinishing());

        org.robolectric.android.controller.ActivityController<logo> leftEarly = Robolectric.buildActivity(logo.class).setup();
        run(1000);
        leftEarly.get().onBackPressed();
        // Left by back at 1000 ms and destroyed, the logo starts nothing in the 8 s that would
        // have covered its handover.
        leftEarly.pause().stop().destroy();
        run(8000);
        assertNull(started(leftEarly.get()));
    }

    @Test
    public void mainMenuLoopsTheLobbyMusicWhileShownAndOpensTheLevelSelector() {
        org.robolectric.android.controller.ActivityController<mainMenu> controller = Robolectric.buildActivity(mainMenu.class).setup();
        mainMenu menu = controller.get();
        // The music plays looped once the menu is set up; pausing leaves the player in END, and
        // resuming shows STARTED again.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(menu.lobbyMusic).getState());
        assertTrue(menu.lobbyMusic.isLooping());
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(menu.lobbyMusic).getState());
        controller.resume();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(menu.lobbyMusic).getState());

        ImageView button = menu.findViewById(R.id.levelSelecterButton);
        float y = button.getY();
        // A press moves the button down and starts nothing; only the release puts it back and
        // opens the selector.
        touch(button, android.view.MotionEvent.ACTION_DOWN);
        assertTrue(button.getY() > y);
        assertNull(started(menu));
        touch(button, android.view.MotionEvent.ACTION_UP);
        assertEquals(y, button.getY(), 0.01f);
        assertEquals(levelSelector.class.getName(), started(menu));
    }
}
