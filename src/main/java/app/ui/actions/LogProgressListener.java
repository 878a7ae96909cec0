package app.ui.actions;

import android.util.Log;

import dev.valvira.mobskins.activity.MainActivity;

/**
 * Logs each progress value under the MainActivity class name, for example "42".
 */
public class LogProgressListener implements f.a.a.f_2 {
    /**
     * The activity argument is not kept.
     */
    public LogProgressListener(MainActivity activity) {}

    public void a(int progress) {
        Log.d(MainActivity.class.getName(), Integer.toString(progress));
    }
}
