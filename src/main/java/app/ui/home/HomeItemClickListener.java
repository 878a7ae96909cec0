/*
 * Home grid click handler that opens a preview for the name at the clicked position in the list
 * given at construction.
 */
package app.ui.home;

import android.view.View;

import app.ui.recycler.ImageAdapter;
import dev.valvira.mobskins.activity.ui.home.HomeFragment;

import java.util.List;

public class HomeItemClickListener implements ImageAdapter.OnItemClickListener {
    public final HomeFragment homeFragment;
    /**
     * This must be the list the adapter shows, or positions would map to the wrong names.
     */
    public final List<String> items;

    public HomeItemClickListener(HomeFragment homeFragment, List<String> items) {
        this.homeFragment = homeFragment;
        this.items = items;
    }

    @Override
    public void onItemClick(View view, int position) {
        HomeFragment.openPreviewFor(this.homeFragment, this.items.get(position), position);
    }
}
