package app.ui.actions;

import android.util.Log;

import dev.valvira.mobskins.activity.MainActivity;

import hotchemi.android.rate.OnClickButtonListener;

/**
 * Logs each rate-dialog button pressed under the MainActivity class name, for example "-1".
 */
public class LogProgressListener implements OnClickButtonListener {
    /**
     * The activity argument is not kept.
     */
    public LogProgressListener(MainActivity activity) {}

    public void onClickButton(int which) {
        Log.d(MainActivity.class.getName(), Integer.toString(which));
    }
}
