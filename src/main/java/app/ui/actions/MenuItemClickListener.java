/*
 * Menu item handler that opens ConsentScreen and closes every drawer in MainActivity's layout.
 * Returning false reports the click as not consumed, so other handling for the item can still run.
 */
package app.ui.actions;

import android.content.Intent;
import android.view.MenuItem;

import dev.valvira.mobskins.activity.ConsentScreen;
import dev.valvira.mobskins.activity.MainActivity;

public class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final MainActivity activity;

    public MenuItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.startActivity(new Intent(activity, ConsentScreen.class));
        MainActivity.getDrawerLayout(activity).closeDrawers();
        return false;
    }
}
