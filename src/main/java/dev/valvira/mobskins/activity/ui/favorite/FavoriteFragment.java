package dev.valvira.mobskins.activity.ui.favorite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.favorite.FavoriteItemClickListener;
import app.ui.favorite.FavoriteUpdateReceiver;
import app.ui.recycler.ImageAdapter;

import dev.valvira.mobskins.R;
import dev.valvira.mobskins.activity.PreviewScreen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows favorite skins in a grid and reloads when a "fav_update" local broadcast arrives.
 */
public class FavoriteFragment extends Fragment {

    public RecyclerView recyclerView;
    public List<String> favorites;


    /**
     * Created with the fragment; registered in onViewCreated and unregistered in onDestroy.
     */
    public BroadcastReceiver receiver = new FavoriteUpdateReceiver(this);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle b) {
        // Inflate fragment layout
        return inflater.inflate(R.layout.fragment_favorite, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle b) {

        // Register BroadcastReceiver to listen for favorites updates
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("fav_update"));

        // Initialize RecyclerView
        recyclerView = view.findViewById(R.id.recyclerView);

        // Use a 3-column grid layout
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        // Load current favorites
        refreshFavorites();

        // Create adapter for favorites list
        ImageAdapter mAdapter = new ImageAdapter(
                getActivity(),
                favorites,
                new FavoriteItemClickListener(this));

        // Attach adapter to RecyclerView
        recyclerView.setAdapter(mAdapter);

    }


    /**
     * Opens PreviewScreen activity with the selected skin
     */
    public final void openPreview(String skinName, int ignored) {
        // Start PreviewScreen activity with the selected skin name
        Intent intent = new Intent(getActivity(), PreviewScreen.class);
        // The key must match what PreviewScreen reads in onCreate.
        intent.putExtra("item_name_key", skinName);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Unregister BroadcastReceiver to avoid leaks
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        // Unregisters before super.onDestroy(), while getActivity() is still usable.
        super.onDestroy();
    }

    /**
     * Reads favorite skin names from SharedPreferences
     */
    public static List<String> loadFavorites(Context context) {
        // The prefs file is named after the package; mode 0 is MODE_PRIVATE.
        SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), 0);

        // Favorites are saved as a comma-separated String
        String savedData = pref.getString("favs_data", "");

        // A blank value must return an empty list, because "".split(",") yields [""], one empty
        // name. Otherwise "a.png,b.png" gives [a.png, b.png], trailing empty parts are dropped,
        // and a name containing a comma cannot round-trip.
        if (savedData.trim().length() == 0) {
            return new ArrayList<>();
        }

        // Split names by comma and return as List
        return new ArrayList<>(Arrays.asList(savedData.split(",")));
    }


    /**
     * Reloads favorites from SharedPreferences and updates the list
     */
    public final void refreshFavorites() {
        // Builds a new list object on every call rather than clearing the old one.
        favorites = new ArrayList<>();
        favorites.addAll(loadFavorites(getActivity()));
    }

    public static List<String> getFavorites(FavoriteFragment fragment) { return fragment.favorites; }
    public static void openPreviewFor(FavoriteFragment fragment, String skinName, int ignored) { fragment.openPreview(skinName, ignored); }
    public static RecyclerView getRecyclerView(FavoriteFragment fragment) { return fragment.recyclerView; }
    public static void refreshFavoritesFor(FavoriteFragment fragment) { fragment.refreshFavorites(); }
}
