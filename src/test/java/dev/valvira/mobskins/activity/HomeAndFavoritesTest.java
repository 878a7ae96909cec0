/*
 * Exercises the grids of MainActivity's Home and Favorites screens. A tap on a Home cell opens
 * PreviewScreen with the file name in item_name_key, and every third preview sends
 * show_interstitial_filter, which a local receiver counts. The Favorites grid shows the
 * comma-separated names in favs_data and reloads them when fav_update is broadcast.
 */
package dev.valvira.mobskins.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.recycler.ImageAdapter;

import dev.valvira.mobskins.CustomApp;
import dev.valvira.mobskins.R;
import dev.valvira.mobskins.activity.ui.favorite.FavoriteFragment;
import dev.valvira.mobskins.activity.ui.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class HomeAndFavoritesTest {

    /** Taps the grid's item as a user would; returns the screen it opened. */
    private static Intent tap(MainActivity activity, RecyclerView grid, int position) {
        // The cell's view holder must be laid out at this position. Idling the main looper
        // afterwards runs work the click posted, so the started activity can be read.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeGridListsThePreviewsReversedAndOpensThem() {
        // The preview counter is static and outlives earlier tests, so it is reset for the
        // interstitial count to start at zero.
        CustomApp.previewsSinceInterstitial = 0;
        MainActivity activity = MainActivityTest.open();
        AtomicInteger interstitials = new AtomicInteger();
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                interstitials.incrementAndGet();
            }
        }, new IntentFilter("show_interstitial_filter"));
        RecyclerView grid = ((HomeFragment) MainActivityTest.shownFragment(activity)).recyclerView;
        // The adapter's list must hold the three skins in exactly this order.
        assertEquals(Arrays.asList("red_miner.png", "green_ranger.png", "blue_knight.png"), ((ImageAdapter) grid.getAdapter()).previews);
        // The third cell's image must already have a drawable.
        assertNotNull(((ImageView) grid.getChildAt(2).findViewById(R.id.image)).getDrawable());
        // Taps go to positions 1, 2, 0, 1, 2, 0. After tap n the interstitial count is n / 3 in
        // integer division, giving 0, 0, 1, 1, 1, 2.
        for (int taps = 1; taps <= 6; taps++) {
            Intent preview = tap(activity, grid, taps % 3);
            assertEquals(PreviewScreen.class.getName(), preview.getComponent().getClassName());
            assertEquals(((ImageAdapter) grid.getAdapter()).previews.get(taps % 3), preview.getStringExtra("item_name_key"));
            assertEquals(taps / 3, interstitials.get());
        }
    }

    @Test
    public void favoritesGridShowsStoredNamesAndReloadsOnUpdate() {
        MainActivity activity = MainActivityTest.open();
        // commit() writes synchronously, so the Favorites screen opened next reads both names.
        activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("favs_data", "blue_knight.png,red_miner.png").commit();
        ((com.google.android.material.navigation.NavigationView) activity.findViewById(R.id.nav_view))
                .getMenu().performIdentifierAction(R.id.nav_favorite, 0);
        shadowOf(Looper.getMainLooper()).idle();
        FavoriteFragment favorites = (FavoriteFragment) MainActivityTest.shownFragment(activity);
        assertEquals(2, favorites.recyclerView.getAdapter().getItemCount());
        // Position 1 holds red_miner.png, the second stored name, so the grid keeps the stored
        // order.
        assertEquals("red_miner.png", tap(activity, favorites.recyclerView, 1).getStringExtra("item_name_key"));

        activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("favs_data", "green_ranger.png").commit();
        // fav_update makes the open fragment re-read favs_data. Idling delivers the broadcast,
        // after which the one new name is shown.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("fav_update"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, favorites.recyclerView.getAdapter().getItemCount());
        assertEquals("green_ranger.png", tap(activity, favorites.recyclerView, 0).getStringExtra("item_name_key"));
    }
}
