/*
 * Favorites grid click handler: it looks up the clicked position in the fragment's current
 * favorites list and opens a preview for that name and position.
 */
package app.ui.favorite;

import android.view.View;

import app.ui.recycler.ImageAdapter;
import dev.valvira.mobskins.activity.ui.favorite.FavoriteFragment;

public class FavoriteItemClickListener implements ImageAdapter.OnItemClickListener {
    public final FavoriteFragment fragment;

    public FavoriteItemClickListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        String item = FavoriteFragment.getFavorites(this.fragment).get(position);
        FavoriteFragment.openPreviewFor(this.fragment, item, position);
    }
}
