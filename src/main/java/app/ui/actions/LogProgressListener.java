package app.ui.actions;

import android.util.Log;

import dev.valvira.mobskins.activity.MainActivity;

import hotchemi.android.rate.OnClickButtonListener;

/**
 * Logs each progress value under the MainActivity class name, for example "42".
 */
public class LogProgressListener implements OnClickButtonListener {
    /**
     * The activity argument is not kept.
     */
    public LogProgressListener(MainActivity activity) {}

    public void onClickButton(int progress) {
        Log.d(MainActivity.class.getName(), Integer.toString(progress));
    }
}
