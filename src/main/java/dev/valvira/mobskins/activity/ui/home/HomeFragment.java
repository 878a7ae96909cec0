package dev.valvira.mobskins.activity.ui.home;

import android.content.Intent;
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

import app.ui.home.HomeItemClickListener;
import app.ui.recycler.ImageAdapter;

import dev.valvira.mobskins.CustomApp;
import dev.valvira.mobskins.R;
import dev.valvira.mobskins.activity.PreviewScreen;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Lists every file in the "previews" asset folder as a 3-column grid.
 */
public class HomeFragment extends Fragment {

    public RecyclerView recyclerView; // RecyclerView to display skins

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflate fragment layout
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        // Initialize RecyclerView from layout
        recyclerView = view.findViewById(R.id.recyclerView);

        // Use a 3-column grid layout
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        // List to store skin preview filenames
        List<String> mList = new ArrayList<>();

        // If the folder is missing or unreadable, the grid is simply empty.
        try {
            // Load all preview file names from assets
            String[] arr = getActivity().getAssets().list("previews");

            // Add them to the list if available
            if (arr != null && arr.length > 0) {
                mList.addAll(Arrays.asList(arr));
            }

        } catch (IOException e) {
            // Silently handle error if previews folder cannot be read
        }

        // Sort preview list in reverse alphabetical order
        Collections.sort(mList, Collections.reverseOrder());

        // Create adapter to display previews in RecyclerView
        ImageAdapter mAdapter = new ImageAdapter(
                getActivity(),
                mList,
                new HomeItemClickListener(this, mList));

        // Attach adapter to RecyclerView
        recyclerView.setAdapter(mAdapter);

    }


    /**
     * Opens PreviewScreen activity with the selected skin
     */
    public final void openPreview(String skinName, int ignored) {
        // Counter of previews opened since the last interstitial request
        int c = CustomApp.previewsSinceInterstitial;

        // Request an interstitial on every third preview opened
        if (c > 1) {
            // Counter walk: 0→1, 1→2, then at 2 the broadcast fires and resets to 0, so every
            // third preview opened triggers it.
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("show_interstitial_filter"));
            c = 0; // Reset counter
        } else {
            c++; // Increment counter
        }
        // Stored in a static field, so the count survives across fragments for the life of the
        // process.
        CustomApp.previewsSinceInterstitial = c;

        // Start PreviewScreen activity to show selected skin details
        Intent intent = new Intent(getActivity(), PreviewScreen.class);
        // The key must match what PreviewScreen reads in onCreate.
        intent.putExtra("item_name_key", skinName);
        startActivity(intent);
    }
    public static void openPreviewFor(HomeFragment fragment, String skinName, int ignored) { fragment.openPreview(skinName, ignored); }
}
