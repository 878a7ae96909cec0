package dev.valvira.mobskins.activity;

import android.os.Process;

/**
 * Back on the main screen. It is handed no activity, so it ends the app's process.
 */
public class BackPressHandler {
    public static void handle() {
        Process.killProcess(Process.myPid());
    }
}
