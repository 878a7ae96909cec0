/*
 * Menu click handler that shares plain text through a chooser titled with the item's own title,
 * then closes the main screen's drawer.
 */
package app.ui.actions;

import android.content.Intent;
import android.view.MenuItem;

import dev.valvira.mobskins.R;
import dev.valvira.mobskins.activity.MainActivity;

/**
 * Shares the app's store link from a menu item.
 */
public class MenuActionTwoListener implements MenuItem.OnMenuItemClickListener {
    public final MainActivity activity;

    public MenuActionTwoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The store web link is passed as the format argument of share_text, so it appears in the
        // shared text only where that resource has a placeholder.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text,
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        activity.startActivity(Intent.createChooser(intent, item.getTitle()));
        MainActivity.getDrawerLayout(activity).closeDrawers();
        return false;
    }
}
