/*
 * Menu click handler that starts a chooser for an empty mailto: address, so only e-mail apps are
 * offered and the user enters the recipient; afterwards it closes the main screen's drawer.
 */
package app.ui.actions;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import dev.valvira.mobskins.R;
import dev.valvira.mobskins.activity.MainActivity;

/**
 * Writes a feedback e-mail, with the app's name as its subject, from a menu item.
 */
public class MenuActionFourListener implements MenuItem.OnMenuItemClickListener {
    public final MainActivity activity;

    public MenuActionFourListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        activity.startActivity(Intent.createChooser(intent, item.getTitle()));
        MainActivity.getDrawerLayout(activity).closeDrawers();
        // Returning false reports the click as not consumed, so the menu's default handling for
        // the item may still run.
        return false;
    }
}
