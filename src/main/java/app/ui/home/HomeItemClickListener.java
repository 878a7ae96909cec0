package app.ui.home;

import android.view.View;

import app.ui.recycler.ImageAdapter;
import dev.valvira.mobskins.activity.ui.home.HomeFragment;

import java.util.List;

/**
 * Opens the preview for a home grid item.
 */
public class HomeItemClickListener implements ImageAdapter.OnItemClickListener {
    public final HomeFragment homeFragment;
    /**
     * The list is captured at construction. Positions index this list, not any later copy.
     */
    public final List items;

    public HomeItemClickListener(HomeFragment homeFragment, List items) {
        this.homeFragment = homeFragment;
        this.items = items;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The cast is needed because the list is raw. An element that is not a String throws
        // ClassCastException.
        HomeFragment.openPreviewFor(this.homeFragment, (String) this.items.get(position), position);
    }
}
