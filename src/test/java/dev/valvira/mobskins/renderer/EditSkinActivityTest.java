/*
 * Robolectric tests drive EditSkinActivity through its start intent, through touches on its pixel
 * grid and tool buttons, and through its chained dialogs, then check the edited skin bitmap, the
 * renderer state, the palette and the files written to external storage. Helpers build the start
 * intent, send a down/up pair at a cell's centre, crop a face region out of a skin and press
 * images or buttons on a dialog. The main looper is idled after interactions so that posted work
 * and dialog changes finish before any assertion. The dialog helpers act on whichever dialog was
 * shown last, so the order of calls matters.
 */
package dev.valvira.mobskins.renderer;

import static dev.valvira.mobskins.activity.PreviewScreenTest.broadcasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import app.skin.dialogs.BodyPart;
import app.skin.dialogs.FaceRegion;
import app.skins.editor.tools.Tool;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dev.valvira.mobskins.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditSkinActivityTest {

    /**
     * Reads a PNG from the app's assets under skins/ and decodes it into a new bitmap.
     */
    static Bitmap skin(String name) throws Exception {
        return BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open("skins/" + name));
    }

    /** Opens the editor as PreviewScreen.openEditor does. */
    static EditSkinActivity open(Bitmap skin, String name) {
        // The activity reads the skin bitmap, an id and a file name from these extras, and the
        // saved file takes that name.
        Intent intent = new Intent().putExtra("skin_key", skin).putExtra("SKIN_ID", 111).putExtra("skin_name_key", name);
        // setup() runs the activity through create, start, resume and visible, so its views and
        // grid exist on return.
        EditSkinActivity editor = Robolectric.buildActivity(EditSkinActivity.class, intent).setup().get();
        // Runs the work the activity posted while starting up, such as loading the first face into
        // the grid.
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /** Touches the grid's cell as a finger would. */
    static void touch(EditSkinActivity editor, int column, int row) {
        // The cell width is used for both axes, so this only hits the right row while cells are
        // square.
        float size = editor.pixelGrid.cellWidth;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Each event lands at the centre of the cell, at ((column + 0.5) * size, (row + 0.5) *
            // size); for cell (2, 3) that is (2.5 * size, 3.5 * size).
            editor.pixelGrid.dispatchTouchEvent(MotionEvent.obtain(now, now, action, (column + .5f) * size, (row + .5f) * size, 0));
        }
    }

    /**
     * Copies the face's rectangle out of the skin; Bitmap.createBitmap throws if that rectangle
     * reaches past the skin's edges.
     */
    static Bitmap crop(Bitmap skin, FaceRegion face) {
        return Bitmap.createBitmap(skin, face.x, face.y, face.width, face.height);
    }

    /** Clicks the image of the latest dialog; returns the image's bitmap. */
    static Bitmap click(int imageId) {
        // Only the most recently shown dialog is searched, so each call must come after the dialog
        // holding the image has opened.
        ImageView image = ShadowDialog.getLatestDialog().findViewById(imageId);
        image.performClick();
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    @Test
    public void opensOnTheHeadFrontAndToolsEditTheSkinAndTexture() throws Exception {
        EditSkinActivity editor = open(skin("blue_knight.png"), "blue_knight.png");
        // Before any touch, the grid shows the first face of the head.
        assertTrue(editor.pixelGrid.bitmap.sameAs(crop(editor.skinBitmap, BodyPart.HEAD.faces[0])));
        assertFalse(editor.skinRenderer.renderState.autoRotate);
        editor.setSelectedColor(0xFF123456);
        touch(editor, 2, 3);
        // Cell (2, 3) maps to skin pixel (10, 11), so this face starts at (8, 8) in the skin.
        assertEquals(0xFF123456, editor.skinBitmap.getPixel(10, 11));
        // The renderer holds the very bitmap being edited, so grid edits show on the model without
        // a copy.
        assertSame(editor.skinBitmap, editor.skinRenderer.skin);
        editor.findViewById(R.id.buttonErase).performClick();
        touch(editor, 2, 3);
        assertEquals(0, editor.skinBitmap.getPixel(10, 11));
        editor.findViewById(R.id.buttonPickColor).performClick();
        touch(editor, 0, 0);
        // Picking a colour reads the touched face pixel, here (8, 8), into the selected colour and
        // the button tint, then hands the pencil back.
        assertEquals(0xFFF0C8A0, editor.selectedColor);
        assertEquals(0xFFF0C8A0, ((FloatingActionButton) editor.findViewById(R.id.fab)).getBackgroundTintList().getDefaultColor());
        assertEquals(Tool.PENCIL, editor.currentTool);
    }

    @Test
    public void paletteSetsTheColourAndEverySixthUseAsksForAnInterstitial() {
        // The counter is static and outlives a single activity, so it is set to zero here to make
        // the count start fresh.
        EditSkinActivity.interstitialCounter = 0;
        EditSkinActivity editor = open(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888), "blank.png");
        List<String> sent = broadcasts(editor, "show_interstitial_filter");
        // Five eraser picks and one pencil pick make six tool uses, and none of them sends the
        // interstitial broadcast.
        for (int use = 0; use < 5; use++) editor.eraserPicked(null);
        editor.pencilPicked(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sent.isEmpty());
        // The palette button is the seventh use, and it sends exactly one broadcast.
        editor.findViewById(R.id.fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sent.size());
        // The palette is a dialog fragment added under the tag "tag".
        DialogFragment palette = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("tag");
        ViewGroup rows = (ViewGroup) ((ViewGroup) palette.getDialog().findViewById(R.id.custom)).getChildAt(0);
        // The second row's third swatch holds colour index 6, which means four swatches per row: 1
        // * 4 + 2 = 6.
        int[] colors = editor.getResources().getIntArray(R.array.editing_colors);
        ((ViewGroup) rows.getChildAt(1)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(colors[6], editor.selectedColor);
        assertEquals(colors[6], editor.pixelGrid.getCurrentColor());
        assertEquals(colors[6], ((FloatingActionButton) editor.findViewById(R.id.fab)).getBackgroundTintList().getDefaultColor());
        // Choosing a colour removes the palette.
        assertFalse(palette.isAdded());
    }

    @Test
    public void layerPartAndSideDialogsLoadThatFace() throws Exception {
        EditSkinActivity editor = open(skin("blue_knight.png"), "blue_knight.png");
        // The body dialogues come in turn: layer, then part, then side, with one click on each.
        editor.openBodyDialogue(null);
        click(R.id.imageViewOverlay);
        assertTrue(click(R.id.imageViewLeftArm).sameAs(crop(editor.skinBitmap, BodyPart.LEFT_SLEEVE.faces[0])));
        click(R.id.imageViewBack);
        // faces[2] of a part is its back face.
        assertSame(BodyPart.LEFT_SLEEVE.faces[2], editor.selectedFace);
        assertTrue(editor.pixelGrid.bitmap.sameAs(crop(editor.skinBitmap, BodyPart.LEFT_SLEEVE.faces[2])));
        // Choosing the back turns the model 180 degrees about its vertical axis.
        assertEquals(180, editor.skinRenderer.renderState.rotation[1], 0);

        editor.openBodyDialogue(null);
        click(R.id.imageViewBody);
        // The base layer and the body part share the image id, so the same id is clicked in two
        // dialogs in a row.
        click(R.id.imageViewBody);
        click(R.id.imageViewRight);
        assertSame(BodyPart.BODY.faces[1], editor.selectedFace);
        // With the right side chosen, both layers of the right arm are hidden, while the left arm
        // and the body stay shown.
        assertFalse(editor.skinRenderer.renderState.showRightArm || editor.skinRenderer.renderState.showRightSleeve);
        assertTrue(editor.skinRenderer.renderState.showLeftArm && editor.skinRenderer.renderState.showBody);
    }

    @Test
    public void slimSkinsChooseTheSlimArms() throws Exception {
        EditSkinActivity editor = open(skin("green_ranger.png"), "green_ranger.png");
        editor.openBodyDialogue(null);
        click(R.id.imageViewOverlay);
        click(R.id.imageViewLeftArm);
        click(R.id.imageViewFront);
        assertSame(BodyPart.ALEX_LEFT_SLEEVE.faces[0], editor.selectedFace);
        // A slim skin gets the slim sleeve, whose front face is three pixels wide.
        assertEquals(3, editor.pixelGrid.getNumColumns());
    }

    /**
     * Presses a button on the latest dialog, which must be an AlertDialog, then idles so that the
     * next dialog or the finish takes effect.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void saveWritesThePngAndCloses() throws Exception {
        EditSkinActivity editor = open(skin("red_miner.png"), "red_miner.png");
        // With no colour set, the pencil paints white; cell (1, 1) is skin pixel (9, 9).
        touch(editor, 1, 1);
        editor.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Saving goes through two confirmations.
        answer(DialogInterface.BUTTON_POSITIVE);
        File saved = new File(Environment.getExternalStorageDirectory(), "dev.valvira.mobskins/custom/red_miner.png");
        assertEquals(0xFFFFFFFF, BitmapFactory.decodeFile(saved.getPath()).getPixel(9, 9));
        // After the save, a last dialog is still open and keeps the activity running until its
        // neutral button is pressed.
        assertFalse(editor.isFinishing());
        answer(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void saveThatCannotWriteShowsTheProblem() throws Exception {
        File custom = new File(Environment.getExternalStorageDirectory(), "dev.valvira.mobskins/custom");
        custom.mkdirs();
        // A full storage: the file is the full device.
        Files.createSymbolicLink(new File(custom, "red_miner.png").toPath(), new File("/dev/full").toPath());
        EditSkinActivity full = open(skin("red_miner.png"), "red_miner.png");
        full.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(full.getString(R.string.problem_save_skin), ShadowToast.getTextOfLatestToast());
        // A failed write reports the problem with a toast and closes the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The folder can't be made, as a file holds its name.
        Files.delete(new File(custom, "red_miner.png").toPath());
        custom.delete();
        // A plain file now has the folder's name, so the folder cannot be created.
        custom.createNewFile();
        // Clears the earlier toast, so the next assertion can only see one raised by this save.
        ShadowToast.reset();
        EditSkinActivity noFolder = open(skin("red_miner.png"), "red_miner.png");
        noFolder.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(noFolder.getString(R.string.problem_save_skin), ShadowToast.getTextOfLatestToast());
        // A failed save leaves the editor open with its edits.
        assertFalse(noFolder.isFinishing());
    }

    @Test
    public void rotationKeepsThePaletteUpAndDone() throws Exception {
        Intent intent = new Intent().putExtra("skin_key", skin("blue_knight.png")).putExtra("skin_name_key", "blue_knight.png");
        ActivityController<EditSkinActivity> controller = Robolectric.buildActivity(EditSkinActivity.class, intent).setup();
        EditSkinActivity editor = controller.get();
        Configuration landscape = new Configuration(editor.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Changes the configuration to landscape.
        controller.configurationChange(landscape);
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = editor.findViewById(R.id.toolbar);
        // The toolbar still has its back icon and its done item after the change.
        assertNotNull(toolbar.getNavigationIcon());
        assertNotNull(toolbar.getMenu().findItem(R.id.edit_done));
        editor.findViewById(R.id.fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(editor.getSupportFragmentManager().findFragmentByTag("tag"));
    }

    @Test
    public void gridMadeWithABitmapLoadsItOnceAttached() throws Exception {
        EditSkinActivity editor = open(skin("red_miner.png"), "red_miner.png");
        Bitmap face = crop(editor.skinBitmap, BodyPart.BODY.faces[0]);
        // A grid built with a bitmap rather than from a layout; it loads that bitmap only once it
        // is attached to a window.
        PixelGridView grid = new PixelGridView(editor, null, face);
        ((RelativeLayout) editor.pixelGrid.getParent()).addView(grid);
        shadowOf(Looper.getMainLooper()).idle();
        // The body's front face is 8 by 12, and the grid takes its size from the bitmap.
        assertEquals(8, grid.getNumColumns());
        assertEquals(12, grid.getNumRows());
        // The pixels array is indexed [x][y], the same order as getPixel.
        assertEquals(face.getPixel(3, 5), grid.pixels[3][5]);
    }

    @Test
    public void noDiscardsAndABrokenSkinShowsTheError() throws Exception {
        EditSkinActivity editor = open(skin("red_miner.png"), "discarded.png");
        editor.onBackPressed();
        // The negative answer discards the edits: the activity finishes and writes no file.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(editor.isFinishing());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "dev.valvira.mobskins/custom/discarded.png").exists());

        // An 8 by 8 bitmap is too small to be a skin, so opening it shows the loading error at
        // once.
        EditSkinActivity broken = open(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "broken.png");
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals(broken.getString(R.string.problems_with_skin_loading), ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(broken.isFinishing());
    }
}
