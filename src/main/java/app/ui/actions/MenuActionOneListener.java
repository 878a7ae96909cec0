/*
 * Menu click handler that asks AppRate to show its rate dialog over MainActivity, then closes the
 * drawer.
 */
package app.ui.actions;

import android.view.MenuItem;

import dev.valvira.mobskins.activity.MainActivity;

import hotchemi.android.rate.AppRate;

/**
 * Shows the rate dialog from a menu item.
 */
public class MenuActionOneListener implements MenuItem.OnMenuItemClickListener {
    public final MainActivity activity;

    public MenuActionOneListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        AppRate.with(activity).showRateDialog(activity);
        MainActivity.getDrawerLayout(activity).closeDrawers();
        // False leaves the click unconsumed, so the menu's default handling for the item may still
        // run.
        return false;
    }
}
