/*
 * Toggles the shown skin in the favorites list, which is stored as one comma-joined string under
 * favs_data in the package-named private preferences. Each click loads the list through
 * FavoriteFragment.loadFavorites, removes or adds the skin name, and writes the list back. It then
 * loads again to set PreviewScreen's favorite flag, redraws the icon and sends a local fav_update
 * broadcast.
 */
package app.ui.actions;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dev.valvira.mobskins.activity.PreviewScreen;
import dev.valvira.mobskins.activity.ui.favorite.FavoriteFragment;

import java.util.List;

public class FavoriteToggleListener implements View.OnClickListener {
    public final PreviewScreen previewScreen;

    public FavoriteToggleListener(PreviewScreen previewScreen) {
        this.previewScreen = previewScreen;
    }

    @Override
    public void onClick(View v) {
        if (PreviewScreen.getFavorite(this.previewScreen)) {
            String skinName = PreviewScreen.getSkinName(this.previewScreen);
            List<String> favs = FavoriteFragment.loadFavorites(this.previewScreen);
            // List.remove(Object) drops only the first matching name; if the name is absent, the
            // list is unchanged.
            favs.remove(skinName);
            SharedPreferences sharedPref = this.previewScreen.getSharedPreferences(
                    this.previewScreen.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            // For example, the list [a, b] is stored as "a,b", and an empty list is stored as "".
            editor.putString("favs_data", TextUtils.join(",", favs));
            editor.apply();
        } else {
            String skinName = PreviewScreen.getSkinName(this.previewScreen);
            List<String> favs = FavoriteFragment.loadFavorites(this.previewScreen);
            favs.add(skinName);
            SharedPreferences sharedPref = this.previewScreen.getSharedPreferences(
                    this.previewScreen.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("favs_data", TextUtils.join(",", favs));
            editor.apply();
        }

        // The flag comes from a fresh load, not from the branch taken, so it matches whatever list
        // the load now returns.
        String skinName = PreviewScreen.getSkinName(this.previewScreen);
        PreviewScreen.setFavorite(this.previewScreen, FavoriteFragment
                .loadFavorites(this.previewScreen)
                .contains(skinName));

        PreviewScreen.refreshFavoriteIcon(this.previewScreen);

        LocalBroadcastManager.getInstance(this.previewScreen).sendBroadcast(
                new Intent("fav_update")
        );
    }
}
