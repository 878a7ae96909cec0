/*
 * Main screen that sets up the toolbar, initializes the mobile ads library, and starts loading an
 * interstitial, a rewarded video ad and, if the layout has one, a banner. It also configures the
 * rating prompt and links the navigation drawer to a NavController found on the host view. It
 * registers two local broadcast receivers and attaches listeners to five submenu items. Each ad
 * request reads the stored consent value again to decide the "npa" extra. Pause, resume and
 * destroy are passed on to the rewarded ad, and the receivers are unregistered in onDestroy.
 * Static helpers let outside code show, reload or read the drawer.
 */
package dev.valvira.mobskins.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.material.navigation.NavigationView;

import dev.valvira.mobskins.R;

import app.ui.actions.InterstitialRequestReceiver;
import app.ui.actions.LogProgressListener;
import app.ui.actions.MainAdListener;
import app.ui.actions.MenuActionFourListener;
import app.ui.actions.MenuActionOneListener;
import app.ui.actions.MenuActionThreeListener;
import app.ui.actions.MenuActionTwoListener;
import app.ui.actions.MenuItemClickListener;
import app.ui.actions.RewardedAdListener;
import app.ui.actions.RewardedRequestReceiver;

import hotchemi.android.rate.AppRate;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public class MainActivity extends AppCompatActivity {

    /**
     * Created at field initialization with this activity, before onCreate. The same instance must
     * be passed to unregisterReceiver in onDestroy for removal to match.
     */
    public BroadcastReceiver interstitialReceiver = new InterstitialRequestReceiver(this);
    public BroadcastReceiver rewardedReceiver = new RewardedRequestReceiver(this);
    /**
     * Null until onCreate assigns it, so onOptionsItemSelected and getDrawerLayout depend on
     * onCreate having run.
     */
    public DrawerLayout drawerLayout;
    public RewardedVideoAd rewardedAd;
    public InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back does not finish this activity by default;
        // BackPressHandler.handle decides everything.
        BackPressHandler.handle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // Initialization comes before any ad object is created or loaded below.
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // The listener is set before loadInterstitial so it is attached for the first load's
        // callbacks.
        interstitialAd.setAdListener(new MainAdListener(this));
        loadInterstitial();
        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        // The listener is registered before loadRewarded for the same reason, so the first
        // rewarded load reports to it.
        rewardedAd.setRewardedVideoAdListener(new RewardedAdListener(this));
        loadRewarded();
        AdView adView = findViewById(R.id.ad_banner);
        // The banner is optional: without a view with this id in the layout, no banner request is
        // made.
        if(adView != null) {
            Bundle bundle = new Bundle();
            if (getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getInt("consent_status_key", 0) == 1) {
                bundle.putString("npa", "1");
            }
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
            adView.loadAd(builder.build());
        }
        AppRate ratingDialog = AppRate.with(this);
        // These are the thresholds read by the show check below. With 3 launch times, the
        // launch-count condition first holds once three launches are stored.
        ratingDialog.setInstallDays(0);
        ratingDialog.setLaunchTimes(3);
        ratingDialog.setRemindInterval(2);
        ratingDialog.setShowLaterButton(true);
        ratingDialog.setDebug(false);
        // LogProgressListener receives this activity and is handed the rating dialog's button
        // clicks.
        ratingDialog.setOnClickButtonListener(new LogProgressListener(this));
        // Store the install date on the first launch, then count this launch
        ratingDialog.monitor();
        // Show the rating dialog when all launch conditions are met
        AppRate.showRateDialogIfMeetsConditions(this);
        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // These two destinations count as top level, so the toolbar shows the drawer icon instead
        // of an up arrow on them.
        int[] topLevelDestinations = {R.id.nav_home, R.id.nav_favorite};
        Set<Integer> destinationIds = new HashSet<>();
        for (int destinationId : topLevelDestinations) {
            destinationIds.add(destinationId);
        }
        AppBarConfiguration mAppBarConfiguration = new AppBarConfiguration.Builder(destinationIds)
                .setDrawerLayout(drawerLayout).build();
        // Stays null unless the walk below finds a tagged view.
        NavController navController = null;
        // Throws at once if the layout has no view with this id.
        View hostView = ActivityCompat.requireViewById(this, R.id.nav_host_fragment);
        // Walk up the view hierarchy until a view carries the navigation controller tag
        while (hostView != null) {
            Object tag = hostView.getTag(androidx.navigation.R.id.nav_controller_view_tag);
            NavController candidate;
            // The tag may hold the controller directly or through a WeakReference whose target may
            // already be cleared. Both a cleared reference and a foreign tag yield null, and the
            // walk continues upward.
            if (tag instanceof WeakReference) {
                candidate = (NavController) ((WeakReference) tag).get();
            } else if (tag instanceof NavController) {
                candidate = (NavController) tag;
            } else {
                candidate = null;
            }
            if (candidate != null) {
                navController = candidate;
                break;
            }
            ViewParent parent = hostView.getParent();
            // At the top of the hierarchy the parent is not a View, which ends the loop with
            // hostView null.
            if (parent instanceof View) {
                hostView = (View) parent;
            } else {
                hostView = null;
            }
        }
        if (navController == null) {
            // Failing here aborts onCreate before the navigation UI and receivers are set up.
            throw new IllegalStateException("Activity " + this + " does not have a NavController set on 2131296497");
        }
        // This needs the support action bar set earlier in onCreate; the drawer layout in
        // mAppBarConfiguration supplies the drawer icon on top-level destinations.
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);
        // Only local broadcasts inside this process whose action matches exactly reach these
        // receivers; each receiver was given this activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(interstitialReceiver, new IntentFilter("show_interstitial_filter"));
        LocalBroadcastManager.getInstance(this).registerReceiver(rewardedReceiver, new IntentFilter("show_rewarded_filter"));
        // The lookups are by position: the menu must have at least three top-level items, the
        // third with a submenu of at least five entries. Otherwise getSubMenu returns null or
        // getItem throws. Reordering the menu resource changes which listener lands on which
        // entry.
        navigationView.getMenu().getItem(2).getSubMenu().getItem(0)
                .setOnMenuItemClickListener(new MenuActionOneListener(this));
        navigationView.getMenu().getItem(2).getSubMenu().getItem(1)
                .setOnMenuItemClickListener(new MenuActionTwoListener(this));
        navigationView.getMenu().getItem(2).getSubMenu().getItem(2)
                .setOnMenuItemClickListener(new MenuActionThreeListener(this));
        navigationView.getMenu().getItem(2).getSubMenu().getItem(3)
                .setOnMenuItemClickListener(new MenuActionFourListener(this));
        navigationView.getMenu().getItem(2).getSubMenu().getItem(4)
                .setOnMenuItemClickListener(new MenuItemClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Every home press opens the drawer from the start edge; this method never performs up
            // navigation.
            drawerLayout.openDrawer(Gravity.START);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        if (rewardedAd != null) {
            // The rewarded ad is released before super.onDestroy. The null check covers an
            // onCreate that failed before rewardedAd was assigned.
            rewardedAd.destroy(this);
        }
        // This unregisters the instances that onCreate registered.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(interstitialReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(rewardedReceiver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (rewardedAd != null) {
            rewardedAd.pause(this);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (rewardedAd != null) {
            rewardedAd.resume(this);
        }
        super.onResume();
    }

    /**
     * A new request is built on each call, so a changed consent value takes effect on the next
     * load. For example, a stored 1 sends {"npa": "1"}, while 0 or a missing key sends an empty
     * bundle.
     */
    public final void loadInterstitial() {
        Bundle bundle = new Bundle();
        if (getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getInt("consent_status_key", 0) == 1) {
            bundle.putString("npa", "1");
        }
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        AdRequest adRequest = builder.build();
        interstitialAd.loadAd(adRequest);
    }

    public final void loadRewarded() {
        Bundle bundle = new Bundle();
        if (getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getInt("consent_status_key", 0) == 1) {
            bundle.putString("npa", "1");
        }
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        AdRequest adRequest = builder.build();
        // For the rewarded ad, the ad unit id is given on each load rather than once on the
        // object.
        rewardedAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", adRequest);
    }

    // Static accessors

    public static DrawerLayout getDrawerLayout(MainActivity activity) {
        // Returns null if called before onCreate has run.
        return activity.drawerLayout;
    }

    public static void showOrLoadInterstitial(MainActivity activity) {
        // When interstitialAd.isLoaded() is false, this call only starts a new load and shows
        // nothing.
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        } else {
            activity.loadInterstitial();
        }
    }

    public static void showOrLoadRewarded(MainActivity activity) {
        // When isLoaded() is false, this call only starts a new rewarded load and shows nothing.
        if (activity.rewardedAd.isLoaded()) {
            activity.rewardedAd.show();
        } else {
            activity.loadRewarded();
        }
    }

    public static void reloadInterstitial(MainActivity activity) {
        // Always starts a new load with a freshly built request, whether or not an ad is already
        // loaded.
        activity.loadInterstitial();
    }

    public static void reloadRewarded(MainActivity activity) {
        // Always starts a new rewarded load, whether or not one is already loaded.
        activity.loadRewarded();
    }
}
