/*
 * Application subclass holding one app-wide static counter, previewsSinceInterstitial, which
 * starts at zero.
 */
package dev.valvira.mobskins;

import android.app.Application;

public class CustomApp extends Application {

    public static int previewsSinceInterstitial = 0;

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
