/*
 * Click handling like FavoriteItemClickListener's, but it reaches the fragment through the
 * FavoriteUpdateReceiver that builds the adapter. The position indexes the fragment's favorites
 * list as it is at click time.
 */
package app.ui.favorite;

import android.view.View;

import app.ui.recycler.ImageAdapter;
import dev.valvira.mobskins.activity.ui.favorite.FavoriteFragment;

public class FavoriteReceiverClickListener implements ImageAdapter.OnItemClickListener {
    public final FavoriteUpdateReceiver favoriteReceiver;

    public FavoriteReceiverClickListener(FavoriteUpdateReceiver favoriteReceiver) {
        this.favoriteReceiver = favoriteReceiver;
    }

    @Override
    public void onItemClick(View view, int position) {
        String item = FavoriteFragment.getFavorites(this.favoriteReceiver.fragment).get(position);
        FavoriteFragment.openPreviewFor(this.favoriteReceiver.fragment, item, position);
    }
}
