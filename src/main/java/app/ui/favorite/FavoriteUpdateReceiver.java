/*
 * Rebuilds the favorites grid when a broadcast arrives. It refreshes the fragment's favorites and
 * then replaces the RecyclerView's adapter with a new ImageAdapter over that list, whose clicks
 * open previews.
 */
package app.ui.favorite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ui.recycler.ImageAdapter;
import dev.valvira.mobskins.activity.ui.favorite.FavoriteFragment;

public class FavoriteUpdateReceiver extends BroadcastReceiver {
    public final FavoriteFragment fragment;

    public FavoriteUpdateReceiver(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no RecyclerView there is nothing to show, so the favorites refresh is skipped as
        // well.
        if (FavoriteFragment.getRecyclerView(this.fragment) == null) {
            return;
        }

        FavoriteFragment.refreshFavoritesFor(this.fragment);

        ImageAdapter imageAdapter = new ImageAdapter(this.fragment.getActivity(), FavoriteFragment.getFavorites(
                this.fragment), new FavoriteReceiverClickListener(this));
        FavoriteFragment.getRecyclerView(this.fragment).setAdapter(imageAdapter);
    }
}
