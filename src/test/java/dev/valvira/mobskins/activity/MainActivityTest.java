/*
 * Drives MainActivity through its drawer, the "more" submenu's five entries, the rate prompt, ad
 * requests and Back. The open and shownFragment helpers are shared by other tests in this package.
 * Drawer actions need the main looper stepped with computeScroll calls, done by settle, before the
 * drawer's state can be asserted.
 */
package dev.valvira.mobskins.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.Gravity;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dev.valvira.mobskins.R;
import dev.valvira.mobskins.activity.ui.favorite.FavoriteFragment;
import dev.valvira.mobskins.activity.ui.home.HomeFragment;

import hotchemi.android.rate.AppRate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void forgetAppRate() throws Exception {
        // AppRate keeps its first context for the process; each test has a new application.
        Field singleton = AppRate.class.getDeclaredField("singleton");
        // Clearing the static singleton lets the next AppRate use bind to this test's application
        // and count launches from zero.
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    /**
     * Idling after setup lets posted startup work finish, such as navigation showing its first
     * fragment.
     */
    static MainActivity open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The nav host's child fragment manager marks the shown destination as its primary navigation
     * fragment.
     */
    static Fragment shownFragment(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void drawerSwitchesBetweenHomeAndFavorites() {
        MainActivity activity = open();
        assertTrue(shownFragment(activity) instanceof HomeFragment);
        // Selecting home, the toolbar's drawer button, opens the drawer; settle then finishes the
        // slide.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        settle(activity);
        assertTrue(activity.drawerLayout.isDrawerOpen(Gravity.START));
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_favorite, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownFragment(activity) instanceof FavoriteFragment);
        // The action bar title follows the destination, here the menu_favorite string.
        assertEquals(getString(R.string.menu_favorite), activity.getSupportActionBar().getTitle().toString());
        nav.getMenu().performIdentifierAction(R.id.nav_home, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownFragment(activity) instanceof HomeFragment);
    }

    /** Lets the drawer's slide finish, stepping it as drawing frames would. */
    private static void settle(MainActivity activity) {
        // 20 steps of 50 ms cover 1 s of looper time. computeScroll after each step moves the
        // drawer's scroller, which nothing else drives without real drawing.
        for (int frame = 0; frame < 20; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.drawerLayout.computeScroll();
        }
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Clicks the submenu's entry as NavigationView does; returns the activity it started. */
    private static Intent clickMore(MainActivity activity, int index) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        activity.drawerLayout.openDrawer(Gravity.START);
        settle(activity);
        // The third item of the drawer menu holds the submenu; index picks its entry.
        SubMenu more = nav.getMenu().getItem(2).getSubMenu();
        ((MenuBuilder) more).performItemAction(more.getItem(index), 0);
        settle(activity);
        // Every entry must close the drawer once the slide has settled.
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void drawerSubmenuEntriesActAndCloseTheDrawer() {
        MainActivity activity = open();
        // Entry 0 starts no activity but shows an alert dialog.
        assertNull(clickMore(activity, 0));
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        // Entry 1 starts a chooser whose wrapped SEND intent carries the store link in its text.
        Intent share = clickMore(activity, 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=dev.valvira.mobskins"));
        // Entry 2 opens the market URI for the package; entry 3 wraps a mailto: intent with the
        // app name as subject.
        assertEquals("market://details?id=dev.valvira.mobskins", clickMore(activity, 2).getDataString());
        Intent mail = clickMore(activity, 3).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getDataString());
        assertEquals(getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Entry 4 opens ConsentScreen.
        assertEquals(ConsentScreen.class.getName(), clickMore(activity, 4).getComponent().getClassName());
    }

    @Test
    public void rateDialogShowsOnTheThirdLaunch() {
        // Each open counts as a launch, so the prompt is absent after two and showing after the
        // third.
        open();
        open();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        open();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // LogProgressListener logs the button pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first log under MainActivity's class name must be the neutral button's constant as
        // text.
        assertEquals(String.valueOf(DialogInterface.BUTTON_NEUTRAL), ShadowLog.getLogsForTag(MainActivity.class.getName()).get(0).msg);
    }

    @Test
    public void adRequestsAreNonPersonalisedOnlyWhenConsentIsOne() {
        // The same application is reused, so each pass overwrites the stored consent with 0, 1 and
        // then 2 before opening.
        for (int consent = 0; consent <= 2; consent++) {
            Application app = RuntimeEnvironment.getApplication();
            app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                    .putInt("consent_status_key", consent).commit();
            MainActivity activity = open();
            String npa = consent == 1 ? "1" : null;
            // The interstitial, the rewarded ad and the banner must all share the same npa rule.
            for (AdRequest request : new AdRequest[] {activity.interstitialAd.getRequest(),
                    activity.rewardedAd.getRequest(), ((AdView) activity.findViewById(R.id.ad_banner)).getRequest()}) {
                assertEquals(npa, request.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
            }
        }
    }

    @Test
    public void interstitialRequestShowsTheAdAndLoadsTheNext() {
        MainActivity activity = open();
        AdRequest first = activity.interstitialAd.getRequest();
        // The broadcast shows the loaded interstitial and builds a new request; a different
        // request object that is loaded again shows the next one was fetched.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("show_interstitial_filter"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, activity.interstitialAd.getRequest());
        assertTrue(activity.interstitialAd.isLoaded());
    }

    @Test
    public void backEndsTheProcess() {
        open().onBackPressed();
        // Back must kill the app's own process, not only finish the activity.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
