package dev.valvira.mobskins.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import b.b.a.n;
import b.t.D;
import b.t.c.d_2;
import b.t.g_2;

import c.b.b.b.a.e_2;
import c.b.b.b.a.i.b_2;
import c.b.b.b.a.i_2;
import c.b.b.b.g.a.Th;
import c.b.b.b.g.a.eka;
import c.b.b.c.u.j_2;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import dev.valvira.mobskins.R;

import app.ui.actions.LogProgressListener;
import app.ui.actions.MainAdListener;
import app.ui.actions.MainCallbackListener;
import app.ui.actions.MainStatusReceiver;
import app.ui.actions.MainUpdateReceiver;
import app.ui.actions.MenuActionFourListener;
import app.ui.actions.MenuActionOneListener;
import app.ui.actions.MenuActionThreeListener;
import app.ui.actions.MenuActionTwoListener;
import app.ui.actions.MenuItemClickListener;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class MainActivity extends n {

    public BroadcastReceiver interstitialReceiver = new MainStatusReceiver(this);
    public BroadcastReceiver rewardedReceiver = new MainUpdateReceiver(this);
    public DrawerLayout drawerLayout;
    public b_2 rewardedAd;
    public c.b.b.b.a.i_2 interstitialAd;

    @Override
    public void onBackPressed() {
        // Back presses go only to BackPressHandler. super.onBackPressed is never called, so this
        // method does not finish the activity by itself.
        BackPressHandler.handle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        a(mToolbar);
        eka.b().a(this, "YOUR_ADMOB_APP_ID", null);
        interstitialAd = new i_2(this);
        interstitialAd.a("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.a(new MainAdListener(this));
        // Must follow creation of interstitialAd, because loadInterstitial dereferences it.
        loadInterstitial();
        // Assigned before loadRewarded and before any onResume or onPause, which skip the calls
        // only when it is null.
        rewardedAd = eka.b().a(this);
        ((Th) rewardedAd).a(new MainCallbackListener(this));
        loadRewarded();
        AdView adView = findViewById(R.id.ad_banner);
        if(adView != null) {
            Bundle bundle = new Bundle();
            // Same rule as loadInterstitial: a stored consent status of 1 adds "npa" = "1" to the
            // banner request.
            if (j_2.a(this, "consent_status_key") == 1) {
                bundle.putString("npa", "1");
            }
            e_2.a_2 builder = new e_2.a_2();
            builder.a(AdMobAdapter.class, bundle);
            adView.a(builder.a());
        }
        f.a.a.a_2 ratingDialog = f.a.a.a_2.a((Context) this);
        // These are the thresholds read by the show check below. With e = 3, the launch-count
        // condition first holds once three launches are stored.
        ratingDialog.d = 0;
        ratingDialog.e = 3;
        ratingDialog.f_3 = 2;
        ratingDialog.c.a = true;
        ratingDialog.g = false;
        ratingDialog.c.a(new LogProgressListener(this));
        // Store the install date on the first launch, then count this launch
        if (ratingDialog.b.getSharedPreferences("android_rate_pref_file", 0)
                .getLong("android_rate_install_date", 0L) == 0L) {
            SharedPreferences.Editor editor = ratingDialog.b.getSharedPreferences("android_rate_pref_file", 0).edit();
            editor.putLong("android_rate_install_date", new Date().getTime());
            editor.apply();
        }
        Context context = ratingDialog.b;
        // The stored count plus one. For example, a stored 2 becomes 3, which meets e = 3 on this
        // launch.
        int launchTimes = j_2.a(context) + 1;
        SharedPreferences.Editor launchEditor = context.getSharedPreferences("android_rate_pref_file", 0).edit();
        launchEditor.putInt("android_rate_launch_times", launchTimes);
        launchEditor.apply();
        f.a.a.a_2 rating = f.a.a.a_2.a;
        // Show the rating dialog when the flag is set or all launch conditions are met
        if (rating.g || (rating.b.getSharedPreferences("android_rate_pref_file", 0)
                .getBoolean("android_rate_is_agree_show_dialog", true)
                && j_2.a(rating.b) >= rating.e
                && f.a.a.a_2.a(rating.b.getSharedPreferences("android_rate_pref_file", 0)
                        .getLong("android_rate_install_date", 0L), rating.d)
                && f.a.a.a_2.a(rating.b.getSharedPreferences("android_rate_pref_file", 0)
                        .getLong("android_rate_remind_interval", 0L), rating.f_3))) {
            // With g false, the agree flag defaults to true when unset, so only the count and the
            // two date checks can block the dialog.
            f.a.a.a_2.a.a(this);
        }
        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        int[] topLevelDestinations = {R.id.nav_home, R.id.nav_favorite};
        Set<Integer> destinationIds = new HashSet<>();
        for (int destinationId : topLevelDestinations) {
            destinationIds.add(destinationId);
        }
        d_2 mAppBarConfiguration = new d_2(destinationIds, drawerLayout, null, null);
        g_2 navController = null;
        View hostView = b.i.a.b_2.a(this, R.id.nav_host_fragment);
        // Walk up the view hierarchy until a view carries the navigation controller tag
        while (hostView != null) {
            Object tag = hostView.getTag(D.nav_controller_view_tag);
            g_2 candidate;
            // The tag may hold the controller directly or through a weak reference. A cleared
            // reference counts as no controller, and the walk moves on to the parent.
            if (tag instanceof WeakReference) {
                candidate = (g_2) ((WeakReference) tag).get();
            } else if (tag instanceof g_2) {
                candidate = (g_2) tag;
            } else {
                candidate = null;
            }
            if (candidate != null) {
                navController = candidate;
                break;
            }
            ViewParent parent = hostView.getParent();
            if (parent instanceof View) {
                hostView = (View) parent;
            } else {
                hostView = null;
            }
        }
        // Reached when no view from the host up to the root carried a controller. Failing here
        // stops the setup below from running without one.
        if (navController == null) {
            throw new IllegalStateException("Activity " + this + " does not have a NavController set on 2131296497");
        }
        navController.a(new b.t.c.b_2(this, mAppBarConfiguration));
        navigationView.setNavigationItemSelectedListener(new b.t.c.e_2(navController, navigationView));
        // Held weakly, so this reference alone does not keep the NavigationView reachable from the
        // listener registered on navController.
        WeakReference<NavigationView> navigationViewReference = new WeakReference<>(navigationView);
        navController.a(new b.t.c.f_2(navigationViewReference, navController));
        // Each receiver registered here is unregistered in onDestroy with the same instance, so
        // the two places must stay paired.
        b.r.a.b_2.a(this).a(interstitialReceiver, new IntentFilter("show_interstitial_filter"));
        b.r.a.b_2.a(this).a(rewardedReceiver, new IntentFilter("show_rewarded_filter"));
        // Relies on the menu layout: top-level item 2 must hold a submenu with at least five
        // entries. Reordering that submenu rewires these actions.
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
            drawerLayout.e(Gravity.START);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // The null checks let lifecycle callbacks run even if onCreate stopped before rewardedAd
        // was assigned.
        if (rewardedAd != null) {
            ((Th) rewardedAd).a(this);
        }
        b.r.a.b_2.a(this).a(interstitialReceiver);
        b.r.a.b_2.a(this).a(rewardedReceiver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (rewardedAd != null) {
            ((Th) rewardedAd).b(this);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (rewardedAd != null) {
            ((Th) rewardedAd).c(this);
        }
        super.onResume();
    }

    public final void loadInterstitial() {
        // A new request is built on each call, so a change in the stored consent status applies
        // from the next load.
        Bundle bundle = new Bundle();
        if (j_2.a(this, "consent_status_key") == 1) {
            bundle.putString("npa", "1");
        }
        e_2.a_2 builder = new e_2.a_2();
        builder.a(AdMobAdapter.class, bundle);
        e_2 adRequest = builder.a();
        interstitialAd.a.a(adRequest.a);
    }

    public final void loadRewarded() {
        Bundle bundle = new Bundle();
        if (j_2.a(this, "consent_status_key") == 1) {
            bundle.putString("npa", "1");
        }
        e_2.a_2 builder = new e_2.a_2();
        builder.a(AdMobAdapter.class, bundle);
        e_2 adRequest = builder.a();
        ((Th) rewardedAd).a("YOUR_REWARDED_AD_UNIT_ID", adRequest);
    }

    // Static accessors

    public static DrawerLayout getDrawerLayout(MainActivity activity) {
        return activity.drawerLayout;
    }

    public static void showInterstitialOrNavigate(MainActivity activity) {
        // When interstitialAd.a() is false, this call only starts a new load and shows nothing.
        if (activity.interstitialAd.a()) {
            activity.interstitialAd.a.c();
        } else {
            activity.loadInterstitial();
        }
    }

    public static void showRewardedOrNavigate(MainActivity activity) {
        // When a() is false, this call only starts a new rewarded load and shows nothing.
        if (((Th) activity.rewardedAd).a()) {
            ((Th) activity.rewardedAd).b();
        } else {
            activity.loadRewarded();
        }
    }

    public static void reloadInterstitial(MainActivity activity) {
        activity.loadInterstitial();
    }

    public static void reloadRewarded(MainActivity activity) {
        activity.loadRewarded();
    }
}
