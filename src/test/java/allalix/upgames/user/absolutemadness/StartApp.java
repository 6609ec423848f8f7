package allalix.upgames.user.absolutemadness;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as Android would: the manifest's MAIN/LAUNCHER activity first,
 * then, while the clock runs, each activity that the shown one starts, until a screen waits for the
 * player. Prints each screen it reached. Run it with the README's start command.
 */
public class StartApp extends GameTest {

    @Test
    public void start() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("screen: " + screen.getSimpleName());
            intent = null;
            for (int second = 0; second < 15 && intent == null; second++) {
                run(1000);
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        System.out.println("up and waiting for the player");
    }
}
