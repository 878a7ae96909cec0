/*
 * Tests PreviewScreen, which opens a skin file named in item_name_key. It shows the skin animated
 * in Skin3DView, logs select_content, and toggles a favorite star that broadcasts fav_update.
 * Saving goes through MediaStore and sends show_interstitial_filter on success. A skin that can't
 * be read closes the screen. Edit asks for confirmation, sends show_rewarded_filter and opens
 * EditSkinActivity. The broadcasts helper records local broadcasts by action, and gallery swaps
 * the MediaStore provider for one whose saves fail.
 */
package dev.valvira.mobskins.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dev.valvira.mobskins.R;
import dev.valvira.mobskins.activity.ui.favorite.FavoriteFragment;
import dev.valvira.mobskins.renderer.EditSkinActivity;
import dev.valvira.mobskins.renderer.Skin3DView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreviewScreenTest {

    /**
     * setup() runs create, start and resume, so the skin is loaded when this returns.
     */
    static PreviewScreen open(String name) {
        Intent intent = new Intent().putExtra("item_name_key", name);
        return Robolectric.buildActivity(PreviewScreen.class, intent).setup().get();
    }

    /** Records the actions of the local broadcasts sent from now on. */
    public static List<String> broadcasts(Context context, String... actions) {
        // The receiver fills the list as broadcasts are delivered, which happens when the main
        // looper runs, so tests idle before reading it.
        List<String> sent = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        for (String action : actions) filter.addAction(action);
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                sent.add(intent.getAction());
            }
        }, filter);
        return sent;
    }

    /**
     * Gives the resource id the star's drawable came from: star_big_on or star_big_off.
     */
    private static int starIcon(PreviewScreen screen) {
        return shadowOf(((ImageView) screen.findViewById(R.id.add_to_favorites)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensTheSkinAnimatedAndLogsIt() {
        PreviewScreen screen = open("green_ranger.png");
        assertEquals(64, screen.skinBitmap.getWidth());
        // An enabled renderer turns the model each frame, as SkinRendererTest checks.
        assertTrue(((Skin3DView) screen.findViewById(R.id.skinPreviewer)).renderer.settings.enabled);
        assertTrue(screen.findViewById(R.id.btn_save_to_gal).isShown());
        assertTrue(screen.findViewById(R.id.btn_edit_skin).isShown());
        // Robolectric writes analytics events to the FirebaseAnalytics log tag; the first one must
        // be select_content.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.contains("select_content"));
    }

    @Test
    public void starTogglesTheFavoriteBothWays() {
        PreviewScreen screen = open("red_miner.png");
        List<String> sent = broadcasts(screen, "fav_update");
        assertEquals(android.R.drawable.star_big_off, starIcon(screen));
        screen.findViewById(R.id.add_to_favorites).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One click stores the name as the only favorite, turns the star on and sends one
        // fav_update.
        assertEquals(List.of("red_miner.png"), FavoriteFragment.loadFavorites(screen));
        assertEquals(android.R.drawable.star_big_on, starIcon(screen));
        assertEquals(1, sent.size());
        // A fresh screen for the same name reads the stored favorite and starts with the star on.
        assertEquals(android.R.drawable.star_big_on, starIcon(open("red_miner.png")));
        screen.findViewById(R.id.add_to_favorites).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A second click removes the name, turns the star off and sends a second fav_update.
        assertTrue(FavoriteFragment.loadFavorites(screen).isEmpty());
        assertEquals(android.R.drawable.star_big_off, starIcon(screen));
        assertEquals(2, sent.size());
    }

    @Test
    public void saveWritesTheSkinAsPng() throws Exception {
        PreviewScreen screen = open("blue_knight.png");
        List<String> sent = broadcasts(screen, "show_interstitial_filter");
        screen.findViewById(R.id.btn_save_to_gal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first image row must be the saved file; its _ID builds the URI that its bytes are
        // read back from.
        Cursor row = screen.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME}, null, null, null);
        assertTrue(row.moveToFirst());
        assertEquals("blue_knight.png", row.getString(1));
        Bitmap saved = BitmapFactory.decodeStream(screen.getContentResolver().openInputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getLong(0))));
        // sameAs compares pixels, so the PNG written must decode to the exact skin.
        assertTrue(saved.sameAs(screen.skinBitmap));
        assertEquals(screen.getString(R.string.skin_was_saved_to_gallery), ShadowToast.getTextOfLatestToast());
        // A successful save sends exactly one interstitial broadcast.
        assertEquals(List.of("show_interstitial_filter"), sent);
    }

    /** A gallery that refuses new entries, or (full) takes them on a full storage. */
    private static void gallery(Context context, boolean full) {
        // With full false, insert returns null so no entry is made. With full true, insert returns
        // row 1, but openFile gives a write-only descriptor on /dev/full, where every write fails
        // with no space left.
        ContentProvider gallery = new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return full ? ContentUris.withAppendedId(uri, 1) : null; }
            @Override public int delete(Uri uri, String s, String[] a) { return 0; }
            @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
            @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
                return ParcelFileDescriptor.open(new File("/dev/full"), ParcelFileDescriptor.MODE_WRITE_ONLY);
            }
        };
        // The provider gets MediaStore's authority and is registered under it, so the content
        // resolver sends save calls here instead of to Robolectric's store.
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        gallery.attachInfo(context, info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, gallery);
    }

    @Test
    public void saveThatMediaStoreRefusesShowsTheFailure() {
        PreviewScreen screen = open("blue_knight.png");
        List<String> sent = broadcasts(screen, "show_interstitial_filter");
        // The toast is reset each pass so the latest toast comes from this click. Both a refused
        // insert and a failed write must show problem_save_skin and send no broadcast.
        for (boolean full : new boolean[] {false, true}) {
            ShadowToast.reset();
            gallery(screen, full);
            screen.findViewById(R.id.btn_save_to_gal).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screen.getString(R.string.problem_save_skin), ShadowToast.getTextOfLatestToast());
            assertTrue(sent.isEmpty());
        }
    }

    @Test
    public void aSkinThatCannotBeReadClosesThePreview() {
        // gone.png can't be read, so the screen finishes right away with
        // problems_with_skin_loading.
        PreviewScreen screen = open("gone.png");
        assertTrue(screen.isFinishing());
        assertEquals(screen.getString(R.string.problems_with_skin_loading), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editDialogNoStaysAndYesOpensTheEditorThroughTheRewardedAd() {
        // MainActivity, which holds the rewarded ad, is opened before the preview.
        MainActivityTest.open();
        // The controller is kept so the preview can be paused, stopped and restarted around the
        // editor.
        ActivityController<PreviewScreen> preview = Robolectric.buildActivity(PreviewScreen.class,
                new Intent().putExtra("item_name_key", "green_ranger.png")).setup();
        PreviewScreen screen = preview.get();
        List<String> sent = broadcasts(screen, "show_rewarded_filter");
        screen.findViewById(R.id.btn_edit_skin).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // No closes the dialog, sends nothing and starts nothing.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(sent.isEmpty());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Yes sends one show_rewarded_filter and starts EditSkinActivity with the skin's name and
        // a bitmap of the same pixels.
        screen.findViewById(R.id.btn_edit_skin).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("show_rewarded_filter"), sent);
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditSkinActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("green_ranger.png", editor.getStringExtra("skin_name_key"));
        assertTrue(((Bitmap) editor.getParcelableExtra("skin_key")).sameAs(screen.skinBitmap));

        // The editor covers the preview; No on its Back prompt returns to it, and Edit works again.
        preview.pause();
        // The editor is set up between the preview's pause and stop, the order Android follows
        // when a new activity covers an old one.
        EditSkinActivity editing = Robolectric.buildActivity(EditSkinActivity.class, editor).setup().get();
        preview.stop();
        // Back in the editor asks first; No on that prompt finishes the editor.
        editing.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editing.isFinishing());
        // The preview comes back through restart, start and resume. A second Edit and Yes sends
        // another broadcast and opens the editor again.
        preview.restart().start().resume();
        screen.findViewById(R.id.btn_edit_skin).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("show_rewarded_filter", "show_rewarded_filter"), sent);
        assertEquals(EditSkinActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
