package dev.valvira.mobskins.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import dev.valvira.mobskins.R;
import dev.valvira.mobskins.activity.ui.favorite.FavoriteFragment;
import dev.valvira.mobskins.renderer.EditSkinActivity;
import dev.valvira.mobskins.renderer.Skin3DView;

import app.ui.actions.DialogCancelListener;
import app.ui.actions.EditButtonListener;
import app.ui.actions.FavoriteToggleListener;
import app.ui.actions.FilterDialogListener;
import app.ui.actions.RefreshEvent;
import app.ui.actions.SaveToGalleryListener;
import app.renderer.SkinRenderer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A dedicated screen for previewing a skin in 3D.
 * <p>
 * Features:
 * - 3D skin preview using SkinRenderer
 * - Save skin to device gallery
 * - Toggle favorite status
 * - Edit skin via EditSkinActivity
 * - Handles storage permissions and Android version differences
 */
public class PreviewScreen extends AppCompatActivity {

    /**
     * The same name is the asset file under "skins/", the entry in the favorites list, and the
     * file name used when saving.
     */
    public String skinName;          // Name of the skin file
    public boolean isFavorite = false; // Whether skin is marked favorite
    public Bitmap skinBitmap = null; // Current skin bitmap
    public FirebaseAnalytics fAnalytics;
    public boolean isSaving = false;

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_preview);

        // Initialize Firebase Analytics
        fAnalytics = FirebaseAnalytics.getInstance(this);
        // This must run before onPostCreate, which reads getSupportActionBar() and would get null
        // without a toolbar set here.
        setSupportActionBar(findViewById(R.id.toolbar));

        // Handle potential permission issues for storage
        checkStoragePermission();

        // Retrieve skin name from intent
        skinName = getIntent().getStringExtra("item_name_key");

        // Check if this skin is already in favorites
        isFavorite = FavoriteFragment.loadFavorites(this).contains(skinName);
        // Reads isFavorite, so it must come after the favorites lookup above.
        refreshFavoriteIcon();

        // Setup button listeners
        findViewById(R.id.btn_save_to_gal).setOnClickListener(new SaveToGalleryListener(this));
        // Lets openEditor receive RefreshEvent posts; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        findViewById(R.id.btn_edit_skin).setOnClickListener(new EditButtonListener(this));
        findViewById(R.id.add_to_favorites).setOnClickListener(new FavoriteToggleListener(this));


        // === Load skin bitmap from assets ===
        Skin3DView glSkinViewer = findViewById(R.id.skinPreviewer);
        // The skin is looked up by the exact name from the intent, so a missing or null extra
        // fails to open and leaves skinBitmap null.
        String filePath = "skins/" + skinName;

        try (InputStream is = getAssets().open(filePath)) {
            // decodeStream returns null when the bytes are not a decodable image.
            skinBitmap = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            skinBitmap = null; // Asset could not be read
        }
        if (skinBitmap == null) {
            // Nothing to show, save or edit: say so and go back to the grid.
            Toast.makeText(this, getString(R.string.problems_with_skin_loading), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // === Determine if skin uses Alex model ===
        boolean alex = skinBitmap.getPixel(54, 22) == 0;

        // === Setup SkinRenderer with the Alex model resource ===
        SkinRenderer renderer = new SkinRenderer(this, R.raw.mhf_alex, alex);
        // alex is true only when pixel (54, 22) reads exactly 0 (all ARGB bits clear). Any other
        // color, including non-black transparent, picks the other model.
        renderer.setSkin(skinBitmap);

        // === Configure Skin3DView ===
        glSkinViewer.setEGLConfigChooser(8, 8, 8, 8, 16, 0); // RGBA + alpha
        // The 8-bit alpha config plus a translucent holder lets empty areas around the model show
        // the layout underneath. Z-order on top keeps the surface above the window.
        glSkinViewer.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        glSkinViewer.setZOrderOnTop(true);
        // GLSurfaceView requires the config chooser to be set before setRenderer, so these calls
        // cannot be reordered.
        glSkinViewer.setSkinRenderer(renderer, getResources().getDisplayMetrics().density);
        // setRenderMode is only valid after setRenderer.
        glSkinViewer.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

        // === Turn on the renderer settings flag ===
        renderer.settings.enabled = true;
        // One SELECT_CONTENT event is logged each time this screen is created.
        Bundle b11 = new Bundle();
        b11.putString(FirebaseAnalytics.Param.ITEM_NAME, skinName);
        b11.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "skin");
        fAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, b11);
    }

    @Override
    public void onRequestPermissionsResult(int req, @NonNull String[] perms, @NonNull int[] res) {
        super.onRequestPermissionsResult(req, perms, res);

        // Notify user if permission granted
        if (res.length > 0 && res[0] == PackageManager.PERMISSION_GRANTED) {
            // The request code is not checked. Only one permission is ever requested, so only the
            // first result matters.
            Toast.makeText(this, getString(R.string.now_you_can_save_skins),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /** Display dialog warning user about video preview before editing */
    public final void showPreviewDialog() {
        AlertDialog.Builder d = new AlertDialog.Builder(this);
        d.setTitle(R.string.important_message);
        d.setMessage(getString(R.string.skin_will_edited_after_video_preview));
        // Not cancelable, so the dialog closes only through one of its two buttons.
        d.setCancelable(false);

        // Positive button
        d.setPositiveButton(getString(R.string.yes_look_and_load), new FilterDialogListener(this));

        // Negative button
        d.setNegativeButton(getString(R.string.no_no_load), new DialogCancelListener(this));

        AlertDialog a = d.create();
        a.show();
    }

    /**
     * Event handler: opens EditSkinActivity with the current skin
     */
    @Subscribe
    public void openEditor(RefreshEvent refreshEvent) {
        Intent intent = new Intent(this, EditSkinActivity.class);
        // The bitmap travels as a Parcelable extra, not as a file reference.
        intent.putExtra("skin_key", skinBitmap);
        intent.putExtra("SKIN_ID", 111);
        intent.putExtra("skin_name_key", skinName);
        startActivity(intent);
    }

    /**
     * Updates the favorite star icon based on current state
     */
    public final void refreshFavoriteIcon() {
        if (isFavorite) {
            ((ImageView) findViewById(R.id.add_to_favorites)).setImageResource(android.R.drawable.star_big_on);
        } else {
            ((ImageView) findViewById(R.id.add_to_favorites)).setImageResource(android.R.drawable.star_big_off);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, so the Up button and Back behave the same.
        finish(); // Go back to previous activity
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed(); // Handle Up button
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Runs after onCreate, so the toolbar is already installed as the action bar.
        super.onPostCreate(savedInstanceState);
        // Enable Up button in toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    /**
     * Saves the skin bitmap to device gallery.
     * Handles Android 10+ scoped storage and prior permissions.
     */
    public static void saveSkinToGallery(PreviewScreen context) {
        // Ensure storage permission is granted before saving
        if (!context.checkStoragePermission()) return;
        // === Firebase analytics event ===
        Bundle b11 = new Bundle();
        // A save is logged as ADD_TO_WISHLIST, not as a download event.
        b11.putString(FirebaseAnalytics.Param.ITEM_NAME, context.skinName);
        b11.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "skin");
        context.fAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, b11);
        boolean success;
        // On Android 10 and later, MediaStore needs no storage permission; checkStoragePermission
        // returns true here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Modern way: use MediaStore (Android 10+)
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, context.skinName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            // The file lands in the shared Pictures folder.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

            Uri imageUri = null;
            OutputStream outputStream = null;
            try {
                imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                if (imageUri != null) {
                    outputStream = context.getContentResolver().openOutputStream(imageUri);
                    // PNG is lossless, so the quality value 100 is ignored.
                    // compress returns false when the image could not be written whole.
                    success = context.skinBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

                } else {
                    success = false;
                }
            } catch (IOException e) {
                success = false;
            } finally {
                try {
                    // Closed on both the success and failure paths.
                    if (outputStream != null) outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // An entry that was inserted but not written whole would stay in the gallery as a
            // broken image.
            if (!success && imageUri != null) context.getContentResolver().delete(imageUri, null, null);
        } else {
            // === Legacy way: save to external storage directly ===
            String appName = context.getPackageName();
            // Legacy location is <external storage>/<package name>/.
            File saveDir = new File(Environment.getExternalStorageDirectory() + "/" + appName + "/");

            try {
                if (!saveDir.exists()) {
                    saveDir.mkdirs();
                }

                // An existing file with the same skin name is overwritten.
                FileOutputStream output = new FileOutputStream(new File(saveDir, context.skinName));
                success = context.skinBitmap.compress(Bitmap.CompressFormat.PNG, 100, output);

                try {
                    output.close();
                    // Notify media scanner so the file appears in gallery immediately
                    if (success) context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(new File(saveDir, context.skinName))));
                    // Reported as saved only after the stream closes without error.
                } catch (IOException e) {
                    e.printStackTrace();
                    success = false;
                }

            } catch (IOException e) {
                e.printStackTrace();
                success = false;
            }
        }
        // Toast user with result and trigger interstitial ad if successful
        if (success) {
            Toast.makeText(context, context.getString(R.string.skin_was_saved_to_gallery), Toast.LENGTH_SHORT).show();
            // Another component listens for "show_interstitial_filter"; it is sent only on
            // success.
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("show_interstitial_filter"));
        } else {
            Toast.makeText(context, context.getString(R.string.problem_save_skin), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runtime permission check for storage (Android 6.0+ up to Android 9)
     *
     * @return true if permission granted
     */
    public final boolean checkStoragePermission() {
        // Only Android 6.0 to 9 need the runtime storage permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            // Covers API 23 to 28 inclusive.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true; // Already granted
            }
            // Returns false, so the current save is dropped; the user must tap again after
            // granting. The answer arrives in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return false; // Permission requested
        }
        // Below API 23 the permission is granted at install time, and API 29 and later use
        // MediaStore.
        return true; // No runtime permission needed on other versions
    }
    // Accessors used by the action listeners
    public static String getSkinName(PreviewScreen activity) { return activity.skinName; }
    public static boolean getFavorite(PreviewScreen activity) { return activity.isFavorite; }
    public static void promptPreview(PreviewScreen activity) { activity.showPreviewDialog(); }
    public static void refreshFavoriteIcon(PreviewScreen activity) { activity.refreshFavoriteIcon(); }
    /**
     * Returns the value it stored so callers can use it inline.
     */
    public static boolean setFavorite(PreviewScreen activity, boolean value) { activity.isFavorite = value; return value; }
    public static boolean getSaving(PreviewScreen activity) { return activity.isSaving; }
}
