package app.ui.actions;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import dev.valvira.mobskins.activity.MainActivity;

/**
 * Opens the app's store page from a menu item.
 */
public class MenuActionThreeListener implements MenuItem.OnMenuItemClickListener {
    public final MainActivity activity;

    public MenuActionThreeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The id is read from getPackageName at click time, so the link always matches the
        // installed package and not a fixed string.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
        MainActivity.getDrawerLayout(activity).closeDrawers();
        return false;
    }
}
