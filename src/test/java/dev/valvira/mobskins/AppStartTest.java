package dev.valvira.mobskins;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's start as Android does it: the launcher intent, the splash's 3.5 s on the main looper,
 * then each activity that a screen asks for. The README runs it to show the screens reached.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstStartGoesFromTheSplashToTheMainScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        List<String> screens = new ArrayList<>();
        while (intent != null) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            screens.add(type.getSimpleName());
            System.out.println("Screen reached: " + type.getName());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
            intent = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals(Arrays.asList("LauncherActivity", "MainActivity"), screens);
    }
}
