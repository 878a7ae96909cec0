/*
 * Edits a skin bitmap received through the launching intent, with a 3D preview drawn by
 * SkinRenderer in a Skin3DView and a PixelGridView that edits one rectangular face of the skin at
 * a time. onCreate copies the bitmap and builds the renderer, and the first onCreateOptionsMenu
 * then loads the head's front into the grid through loadDefaultSkin. Dialogs show cropped previews
 * to pick a layer, a part and one of its six faces. selectFace stores that choice, and
 * applyBodyPart crops the face into the grid and turns and masks the 3D model to show it. Tool,
 * color and the stored choice live in fields, so onConfigurationChanged can rebuild every view and
 * reapply them, and back and both toolbar actions end in a save-or-discard prompt.
 */
package dev.valvira.mobskins.renderer;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import skin.editor.graphics.bitmap.util.BitmapUtils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dev.valvira.mobskins.R;

import skin.editor.model.core.ArmRegion;
import skin.editor.model.core.ArmRegionBack;
import app.skin.dialogs.BackFaceListener;
import skin.editor.model.core.BodyChoiceListener;
import app.skin.dialogs.BodyPart;
import skin.editor.model.core.BodyRegion;
import app.skin.dialogs.BottomFaceListener;
import skin.editor.model.core.ColorPickerDialog;
import app.skin.dialogs.ColorSelectListener;
import app.skin.dialogs.DiscardSkinListener;
import app.skin.dialogs.FaceRegion;
import app.skin.dialogs.FaceSelectListener;
import app.skin.dialogs.FrontFaceListener;
import skin.editor.model.core.HeadOverlayRegion;
import skin.editor.model.core.HeadRegion;
import skin.editor.model.core.HeadRegionBack;
import app.skins.editor.tools.ImageChangeListener;
import skin.editor.model.core.JacketRegion;
import skin.editor.model.core.LeftArmOverlayRegion;
import app.skin.dialogs.LeftFaceListener;
import skin.editor.model.core.LeftLegRegion;
import app.skin.dialogs.OverlayChoiceListener;
import app.skin.dialogs.RenderState;
import skin.editor.model.core.RightArmRegion;
import app.skin.dialogs.RightFaceListener;
import skin.editor.model.core.RightLegOverlayRegion;
import skin.editor.model.core.RightLegRegion;
import app.skin.dialogs.SavedDialogListener;
import app.skin.dialogs.SaveSkinListener;
import app.skin.dialogs.SkinLoadErrorListener;
import app.skin.dialogs.SkinNameCancelListener;
import app.skin.dialogs.SkinNameConfirmListener;
import app.renderer.SkinRenderer;
import skin.editor.model.core.SlimRightSleeveRegion;
import app.skins.editor.tools.Tool;
import app.skin.dialogs.TopFaceListener;
import skin.editor.model.core.TorsoRegion;

public class EditSkinActivity extends AppCompatActivity {

    /**
     * Static, so the count is shared by every instance and outlives an activity recreated in the
     * same process; advanceInterstitialCounter cycles it through 0 to 5.
     */
    public static int interstitialCounter;


    /**
     * Fab click handler; it passes null because pickColor never reads its view argument.
     */
    class PickColorClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            EditSkinActivity.this.pickColor(null);
        }
    }

    /**
     * Copies each pixel of the edited image into skinBitmap, offset by selectedFace's x and y,
     * then hands the whole skin to the renderer so the 3D view shows the edit. For example, a 4 by
     * 4 image with a face origin of (8, 8) overwrites skin pixels (8..11, 8..11). The offset is
     * read on each call, so changing selectedFace redirects later writes.
     */
    class PixelWriter implements ImageChangeListener {
        @Override
        public void onImageChanged(Bitmap image) {
            for(int x = 0; x < image.getWidth(); ++x) {
                for(int y = 0; y < image.getHeight(); ++y) {
                    // The check sits inside the loop, but once toMutable has returned a mutable
                    // bitmap the later checks skip it; setPixel on an immutable bitmap would
                    // throw.
                    if(!skinBitmap.isMutable()) {
                        skinBitmap = BitmapUtils.toMutable(skinBitmap);
                    }

                    skinBitmap.setPixel(selectedFace.x + x, selectedFace.y + y, image.getPixel(x, y));
                }
            }

            skinRenderer.setSkin(skinBitmap);
        }
    }

    /**
     * Posted by onConfigurationChanged to apply the stored selection again once the current
     * message has finished.
     */
    class RestoreSkinRunnable implements Runnable {
        @Override
        public void run() {
            applyBodyPart(bodyPart, initialFace, sideIndex);
        }
    }

    /**
     * The last face choice, written by selectFace and replayed after a configuration change;
     * onCreate starts it at the head's front, and sideIndex keeps its default of 0.
     */
    public FaceRegion initialFace;
    public int sideIndex;
    public BodyPart bodyPart;
    public String skinName;
    /**
     * Origin that PixelWriter adds to every write; applyBodyPart sets it to bodyPart.faces[side].
     */
    public FaceRegion selectedFace;
    public Skin3DView skinView;
    /**
     * Working skin; onCreate swaps the intent's bitmap for a mutable copy so grid edits can be
     * written into it.
     */
    public Bitmap skinBitmap;
    /**
     * True when pixel (54, 22) is transparent; it selects the renderer's model and the preview
     * layout in openBodyDialogue.
     */
    public boolean isAlexSkin;
    public SkinRenderer skinRenderer;
    public PixelGridView pixelGrid;
    /**
     * ARGB color int; the constructor's -1 is 0xFFFFFFFF, which is opaque white.
     */
    public int selectedColor;
    /**
     * When false, the next onCreateOptionsMenu runs loadDefaultSkin; it is also set true when
     * loading fails, so no grid load is tried.
     */
    public boolean defaultSkinLoaded;
    /**
     * Set by onConfigurationChanged so that onCreateOptionsMenu reapplies the stored face after
     * loadDefaultSkin has reset the grid to the head.
     */
    public boolean needsRefresh;
    public Tool currentTool;


    public EditSkinActivity() {
        selectedColor = -1;
        defaultSkinLoaded = false;
        needsRefresh = false;
        currentTool = Tool.PENCIL;
        isAlexSkin = false;
    }

    /**
     * Shows six crops of skinBitmap in a dialog, one per face of the part. faces[0] fills
     * imageViewFront, [1] imageViewRight, [2] imageViewBack, [3] imageViewLeft, [4] imageViewTop
     * and [5] imageViewBottom. Each face rectangle must lie inside skinBitmap, or createBitmap
     * throws.
     */
    public void showBodyPartDialog(BodyPart bodyPart) {
        final Dialog dialog = new Dialog(EditSkinActivity.this);
        dialog.setContentView(R.layout.choose_body_part_side_dialog);
        dialog.setTitle("Choose Body Part");
        ImageView imageViewTop = dialog.findViewById(R.id.imageViewTop);
        ImageView imageViewRight = dialog.findViewById(R.id.imageViewRight);
        ImageView imageViewFront = dialog.findViewById(R.id.imageViewFront);
        ImageView imageViewLeft = dialog.findViewById(R.id.imageViewLeft);
        ImageView imageViewBack = dialog.findViewById(R.id.imageViewBack);
        ImageView imageViewBottom = dialog.findViewById(R.id.imageViewBottom);
        Bitmap topFace = Bitmap.createBitmap(skinBitmap, bodyPart.faces[4].x, bodyPart.faces[4].y, bodyPart.faces[4].width, bodyPart.faces[4].height);
        Bitmap rightFace = Bitmap.createBitmap(skinBitmap, bodyPart.faces[1].x, bodyPart.faces[1].y, bodyPart.faces[1].width, bodyPart.faces[1].height);
        Bitmap frontFace = Bitmap.createBitmap(skinBitmap, bodyPart.faces[0].x, bodyPart.faces[0].y, bodyPart.faces[0].width, bodyPart.faces[0].height);
        Bitmap leftFace = Bitmap.createBitmap(skinBitmap, bodyPart.faces[3].x, bodyPart.faces[3].y, bodyPart.faces[3].width, bodyPart.faces[3].height);
        Bitmap backFace = Bitmap.createBitmap(skinBitmap, bodyPart.faces[2].x, bodyPart.faces[2].y, bodyPart.faces[2].width, bodyPart.faces[2].height);
        Bitmap bottomFace = Bitmap.createBitmap(skinBitmap, bodyPart.faces[5].x, bodyPart.faces[5].y, bodyPart.faces[5].width, bodyPart.faces[5].height);
        // Antialiasing, dithering and filtering are switched off so the small crops scale up in
        // the ImageView as sharp pixel blocks instead of blurring; the same is done for every face
        // below.
        BitmapDrawable topFaceDrawable = new BitmapDrawable(topFace);
        topFaceDrawable.setAntiAlias(false);
        topFaceDrawable.setDither(false);
        topFaceDrawable.setFilterBitmap(false);
        imageViewTop.setImageDrawable(topFaceDrawable);
        BitmapDrawable rightFaceDrawable = new BitmapDrawable(rightFace);
        rightFaceDrawable.setAntiAlias(false);
        rightFaceDrawable.setDither(false);
        rightFaceDrawable.setFilterBitmap(false);
        imageViewRight.setImageDrawable(rightFaceDrawable);
        BitmapDrawable frontFaceDrawable = new BitmapDrawable(frontFace);
        frontFaceDrawable.setAntiAlias(false);
        frontFaceDrawable.setDither(false);
        frontFaceDrawable.setFilterBitmap(false);
        imageViewFront.setImageDrawable(frontFaceDrawable);
        BitmapDrawable leftFaceDrawable = new BitmapDrawable(leftFace);
        leftFaceDrawable.setAntiAlias(false);
        leftFaceDrawable.setDither(false);
        leftFaceDrawable.setFilterBitmap(false);
        imageViewLeft.setImageDrawable(leftFaceDrawable);
        BitmapDrawable backFaceDrawable = new BitmapDrawable(backFace);
        backFaceDrawable.setAntiAlias(false);
        backFaceDrawable.setDither(false);
        backFaceDrawable.setFilterBitmap(false);
        imageViewBack.setImageDrawable(backFaceDrawable);
        BitmapDrawable bottomFaceDrawable = new BitmapDrawable(bottomFace);
        bottomFaceDrawable.setAntiAlias(false);
        bottomFaceDrawable.setDither(false);
        bottomFaceDrawable.setFilterBitmap(false);
        imageViewBottom.setImageDrawable(bottomFaceDrawable);
        imageViewTop.setOnClickListener(new TopFaceListener(this,bodyPart,dialog));
        imageViewRight.setOnClickListener(new RightFaceListener(this,bodyPart,dialog));
        imageViewFront.setOnClickListener(new FrontFaceListener(this,bodyPart,dialog));
        imageViewLeft.setOnClickListener(new LeftFaceListener(this,bodyPart,dialog));
        imageViewBack.setOnClickListener(new BackFaceListener(this,bodyPart,dialog));
        imageViewBottom.setOnClickListener(new BottomFaceListener(this,bodyPart,dialog));
        dialog.show();
    }

    /**
     * Called when a part is chosen in a body-part dialog; opens the dialog of its six faces.
     */
    public void selectPart(BodyPart part) {
        showBodyPartDialog(part);
    }

    /**
     * Called when a face is chosen. The choice is kept in bodyPart, initialFace and sideIndex, so
     * it can be reapplied after a configuration change, and then applied.
     */
    public void selectFace(BodyPart part, FaceRegion face, int side) {
        bodyPart = part;
        initialFace = face;
        sideIndex = side;
        applyBodyPart(part, face, side);
    }

    /**
     * Does not call super, so back never finishes the activity by itself. The Yes and No listeners
     * decide what happens next, and cancelling the dialog leaves the editor open.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.save_skin);
        builder.setMessage(R.string.would_you_like_save_modified_skin);
        builder.setCancelable(true);
        builder.setNegativeButton(R.string.no, new DiscardSkinListener(this));
        builder.setPositiveButton(R.string.yes, new SaveSkinListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Rebuilds every view from a fresh layout while keeping skinBitmap, the color, the tool and
     * the stored face, because the old view references belong to the discarded layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The flags are set first so that the next menu pass calls loadDefaultSkin and then
        // reapplies the stored face.
        defaultSkinLoaded = false;
        needsRefresh = true;
        super.onConfigurationChanged(newConfig);
        setContentView(R.layout.activity_edit_skin);
        defaultSkinLoaded = false;
        // The new layout's toolbar and fab are set up as in onCreate and onPostCreate. Installing
        // the toolbar recreates the menu, which runs onCreateOptionsMenu again.
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        findViewById(R.id.fab).setOnClickListener(new EditSkinActivity.PickColorClickListener());
        skinView = findViewById(R.id.skinGlSurfaceView);
        DisplayMetrics dm = new DisplayMetrics();
        // A new renderer for the new surface view, built with the isAlexSkin found in onCreate and
        // given the current skinBitmap, so earlier edits carry over.
        skinRenderer = new SkinRenderer(this, isAlexSkin);
        skinView.setSkinRenderer(skinRenderer, dm.density);
        skinView.setZOrderOnTop(true);
        skinRenderer.setSkin(skinBitmap);
        // The 30-degree turn is only a resting pose; applyBodyPart below sets the rotation for the
        // stored side.
        skinRenderer.renderState.setRotationY(30);
        skinRenderer.renderState.autoRotate = false;
        pixelGrid = findViewById(R.id.editSkin);
        pixelGrid.setContext(this);
        // Reapplies color and tool to the new fab, tool buttons and grid; both methods check
        // pixelGrid for null, and it has just been set.
        setSelectedColor(selectedColor);
        setTool(currentTool);
        // Applies the stored face now and again from RestoreSkinRunnable after about 20 ms. Each
        // call reloads the grid and also sends the interstitial broadcast.
        applyBodyPart(bodyPart, initialFace, sideIndex);
        new Handler().postDelayed(new RestoreSkinRunnable(), 20L);
        // Reset once more so the next onCreateOptionsMenu calls loadDefaultSkin, which attaches
        // PixelWriter to the new grid before needsRefresh brings back the stored face.
        defaultSkinLoaded = false;
    }

    /**
     * Reads the bitmap and its name from the extras under skin_key and skin_name_key. The steps
     * that depend on the bitmap's content run inside the try, so an exception from them shows an
     * error dialog instead.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        defaultSkinLoaded = false;
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_edit_skin);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        skinView = findViewById(R.id.skinGlSurfaceView);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new EditSkinActivity.PickColorClickListener());
        DisplayMetrics dm = new DisplayMetrics();
        Bundle data = getIntent().getExtras();
        skinBitmap = (Bitmap) data.get("skin_key");
        skinName = data.getString("skin_name_key");
        setTitle(getString(R.string.edit_skin_title));

        // getPixel throws when (54, 22) lies outside the bitmap, so a skin narrower than 55 or
        // shorter than 23 pixels ends in the catch.
        try {
            // A transparent pixel at (54, 22) selects the alternative model
            isAlexSkin = skinBitmap.getPixel(54, 22) == 0;
            skinRenderer = new SkinRenderer(this, isAlexSkin);
            skinView.setSkinRenderer(skinRenderer, dm.density);
            skinView.setZOrderOnTop(true);
            // copy(config, true) returns a new mutable bitmap, so PixelWriter's setPixel calls
            // work and the edits stay in this activity's own copy.
            skinBitmap = BitmapUtils.toMutable(skinBitmap).copy(skinBitmap.getConfig(), true);
            skinRenderer.setSkin(skinBitmap);
            skinRenderer.renderState.setRotationY(30);
            skinRenderer.renderState.autoRotate = false;
            // Starting choice in case a configuration change comes before any face is picked; it
            // matches sideIndex's default of 0.
            this.initialFace = BodyPart.HEAD.faces[0];
            this.bodyPart = BodyPart.HEAD;
            BitmapFactory.decodeResource(getResources(), R.drawable.ic_pallete);
            defaultSkinLoaded = false;
        } catch(Exception e) {
            // There is no skin to put in the grid, so onCreateOptionsMenu must not load one.
            defaultSkinLoaded = true;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.error);
            builder.setMessage(R.string.problems_with_skin_loading);
            builder.setCancelable(false);
            // The dialog is not cancelable, so its OK button, handled by SkinLoadErrorListener, is
            // the only way to close it.
            builder.setPositiveButton(R.string.ok, new SkinLoadErrorListener(this));
            AlertDialog dialog = builder.create();
            dialog.show();
        }

    }

    /**
     * Builds two preview images, one from the body-layer regions and one from the overlay regions.
     * Each is a five-crop collage merged with a BitmapUtils background, and the two are shown as
     * the choices of the layer dialog. isAlexSkin selects different regions and a different layout
     * for each model. Each crop is recycled once its pixels have been copied into its collage.
     */
    public void openBodyDialogue(View v) {
        Bitmap headBitmap;
        Bitmap headOverlayBitmap;
        Bitmap downloadedSkin;
        Bitmap finalHeadTemplate;
        Bitmap downloadedSkinCopy;

        final Dialog dialog = new Dialog(EditSkinActivity.this);
        dialog.setContentView(R.layout.choose_overlay_dialog);
        dialog.setTitle("Choose Body Layer");
        ImageView imageViewBody = dialog.findViewById(R.id.imageViewBody);
        ImageView imageViewOverlay = dialog.findViewById(R.id.imageViewOverlay);

        if (!isAlexSkin) {
            downloadedSkin = skinBitmap;
            downloadedSkinCopy = downloadedSkin;
            // When BitmapUtils.needsConversion reports true, the crops come from
            // BitmapUtils.convert's result; the skinBitmap field itself is not reassigned.
            if (BitmapUtils.needsConversion(downloadedSkinCopy)) {
                downloadedSkinCopy = BitmapUtils.convert(downloadedSkinCopy);
            }
            Bitmap torsoFront = Bitmap.createBitmap(downloadedSkinCopy, TorsoRegion.FRONT.x, TorsoRegion.FRONT.y, TorsoRegion.FRONT.getWidth(), TorsoRegion.FRONT.getHeight());
            Bitmap rightArm = Bitmap.createBitmap(downloadedSkinCopy, ArmRegion.FRONT.x, ArmRegion.FRONT.y, ArmRegion.FRONT.getWidth(), ArmRegion.FRONT.getHeight());
            Bitmap head = Bitmap.createBitmap(downloadedSkinCopy, HeadRegion.FRONT.x, HeadRegion.FRONT.y, HeadRegion.FRONT.width, HeadRegion.FRONT.height);
            Bitmap leftArm = Bitmap.createBitmap(downloadedSkinCopy, RightArmRegion.FRONT.x, RightArmRegion.FRONT.y, RightArmRegion.FRONT.width, RightArmRegion.FRONT.height);
            Bitmap rightLeg = Bitmap.createBitmap(downloadedSkinCopy, RightLegRegion.FRONT.x, RightLegRegion.FRONT.y, RightLegRegion.FRONT.width, RightLegRegion.FRONT.height);
            // The collage is as wide as the first three crops together and as tall as the torso
            // crop plus the left-arm crop. Origins: torso (0, 0); head (torso width, 0); right arm
            // (right-arm width + head width, 0); left arm (torso width, head height); leg (torso
            // width + left-arm width, head height). With crops of 8×12, 4×12, 8×8, 4×12 and 4×12
            // the collage is 20 by 24, the right arm starts at (12, 0) and the leg at (12, 8).
            // setPixel throws past the collage edge, so a region size change must still fit these
            // sums.
            int width = torsoFront.getWidth() + rightArm.getWidth() + head.getWidth();
            int heigh = torsoFront.getHeight() + leftArm.getHeight();
            finalHeadTemplate = Bitmap.createBitmap(width, heigh, Bitmap.Config.ARGB_8888);

            int x;
            int y;
            for(x = 0; x < torsoFront.getWidth(); ++x) {
                for(y = 0; y < torsoFront.getHeight(); ++y) {
                    finalHeadTemplate.setPixel(x, y, torsoFront.getPixel(x, y));
                }
            }

            for(x = 0; x < head.getWidth(); ++x) {
                for(y = 0; y < head.getHeight(); ++y) {
                    finalHeadTemplate.setPixel(x + torsoFront.getWidth(), y, head.getPixel(x, y));
                }
            }

            for(x = 0; x < rightArm.getWidth(); ++x) {
                for(y = 0; y < rightArm.getHeight(); ++y) {
                    finalHeadTemplate.setPixel(x + rightArm.getWidth() + head.getWidth(), y, rightArm.getPixel(x, y));
                }
            }

            for(x = 0; x < leftArm.getWidth(); ++x) {
                for(y = 0; y < leftArm.getHeight(); ++y) {
                    finalHeadTemplate.setPixel(x + torsoFront.getWidth(), y + head.getHeight(), leftArm.getPixel(x, y));
                }
            }

            for(x = 0; x < rightLeg.getWidth(); ++x) {
                for(y = 0; y < rightLeg.getHeight(); ++y) {
                    finalHeadTemplate.setPixel(x + torsoFront.getWidth() + leftArm.getWidth(), y + head.getHeight(), rightLeg.getPixel(x, y));
                }
            }

            // The five crops are recycled after the copy loops, which frees their memory without
            // touching finalHeadTemplate. BitmapUtils.combine then merges the background and the
            // collage into the body-layer preview.
            Bitmap blankSkinBack = BitmapUtils.createBodyBackground(downloadedSkinCopy);
            torsoFront.recycle();
            rightArm.recycle();
            head.recycle();
            leftArm.recycle();
            rightLeg.recycle();
            headBitmap = BitmapUtils.combine(blankSkinBack, finalHeadTemplate);
            // The skin is fetched and, if needed, converted again for the overlay collage, which
            // follows the same size and origin rules with the overlay regions.
            downloadedSkin = skinBitmap;
            downloadedSkinCopy = downloadedSkin;
            if (BitmapUtils.needsConversion(downloadedSkinCopy)) {
                downloadedSkinCopy = BitmapUtils.convert(downloadedSkinCopy);
            }

            Bitmap torsoFrontOv = Bitmap.createBitmap(downloadedSkinCopy, BodyRegion.FRONT.getX(), BodyRegion.FRONT.getY(), BodyRegion.FRONT.getWidth(), BodyRegion.FRONT.getHeight());
            Bitmap rightArmOv = Bitmap.createBitmap(downloadedSkinCopy, JacketRegion.FRONT.getX(), JacketRegion.FRONT.getY(), JacketRegion.FRONT.getWidth(), JacketRegion.FRONT.getHeight());
            Bitmap headOv = Bitmap.createBitmap(downloadedSkinCopy, LeftArmOverlayRegion.FRONT.x, LeftArmOverlayRegion.FRONT.y, LeftArmOverlayRegion.FRONT.width, LeftArmOverlayRegion.FRONT.height);
            Bitmap leftArmOv = Bitmap.createBitmap(downloadedSkinCopy, RightLegOverlayRegion.FRONT.x, RightLegOverlayRegion.FRONT.y, RightLegOverlayRegion.FRONT.width, RightLegOverlayRegion.FRONT.height);
            Bitmap rightLegOv = Bitmap.createBitmap(downloadedSkinCopy, LeftLegRegion.FRONT.x, LeftLegRegion.FRONT.y, LeftLegRegion.FRONT.width, LeftLegRegion.FRONT.height);
            int widthOv = torsoFrontOv.getWidth() + rightArmOv.getWidth() + headOv.getWidth();
            int heighOv = torsoFrontOv.getHeight() + leftArmOv.getHeight();
            Bitmap finalHeadTemplateOv = Bitmap.createBitmap(widthOv, heighOv, Bitmap.Config.ARGB_8888);

            for(x = 0; x < torsoFrontOv.getWidth(); ++x) {
                for(y = 0; y < torsoFrontOv.getHeight(); ++y) {
                    finalHeadTemplateOv.setPixel(x, y, torsoFrontOv.getPixel(x, y));
                }
            }

            for(x = 0; x < headOv.getWidth(); ++x) {
                for(y = 0; y < headOv.getHeight(); ++y) {
                    finalHeadTemplateOv.setPixel(x + torsoFrontOv.getWidth(), y, headOv.getPixel(x, y));
                }
            }

            for(x = 0; x < rightArmOv.getWidth(); ++x) {
                for(y = 0; y < rightArmOv.getHeight(); ++y) {
                    finalHeadTemplateOv.setPixel(x + rightArmOv.getWidth() + headOv.getWidth(), y, rightArmOv.getPixel(x, y));
                }
            }

            for(x = 0; x < leftArmOv.getWidth(); ++x) {
                for(y = 0; y < leftArmOv.getHeight(); ++y) {
                    finalHeadTemplateOv.setPixel(x + torsoFrontOv.getWidth(), y + headOv.getHeight(), leftArmOv.getPixel(x, y));
                }
            }

            for(x = 0; x < rightLegOv.getWidth(); ++x) {
                for(y = 0; y < rightLegOv.getHeight(); ++y) {
                    finalHeadTemplateOv.setPixel(x + torsoFrontOv.getWidth() + leftArmOv.getWidth(), y + headOv.getHeight(), rightLegOv.getPixel(x, y));
                }
            }

            Bitmap blankSkinBackOv = BitmapUtils.createOverlayBackground(downloadedSkinCopy);
            torsoFrontOv.recycle();
            rightArmOv.recycle();
            headOv.recycle();
            leftArmOv.recycle();
            rightLegOv.recycle();
            headOverlayBitmap = BitmapUtils.combine(blankSkinBackOv, finalHeadTemplateOv);
        } else {
            downloadedSkin = skinBitmap;
            downloadedSkinCopy = downloadedSkin;
            if (BitmapUtils.needsConversion(downloadedSkinCopy)) {
                downloadedSkinCopy = BitmapUtils.convert(downloadedSkinCopy);
            }
            Bitmap headFront = Bitmap.createBitmap(downloadedSkinCopy, HeadOverlayRegion.FRONT.getX(), HeadOverlayRegion.FRONT.getY(), HeadOverlayRegion.FRONT.getWidth(), HeadOverlayRegion.FRONT.getHeight());
            Bitmap headBack = Bitmap.createBitmap(downloadedSkinCopy, ArmRegionBack.FRONT.getX(), ArmRegionBack.FRONT.getY(), ArmRegionBack.FRONT.getWidth(), ArmRegionBack.FRONT.getHeight());
            Bitmap torso = Bitmap.createBitmap(downloadedSkinCopy, HeadRegion.FRONT.x, HeadRegion.FRONT.y, HeadRegion.FRONT.width, HeadRegion.FRONT.height);
            Bitmap rightArm = Bitmap.createBitmap(downloadedSkinCopy, RightArmRegion.FRONT.x, RightArmRegion.FRONT.y, RightArmRegion.FRONT.width, RightArmRegion.FRONT.height);
            Bitmap leftArm = Bitmap.createBitmap(downloadedSkinCopy, RightLegRegion.FRONT.x, RightLegRegion.FRONT.y, RightLegRegion.FRONT.width, RightLegRegion.FRONT.height);
            int width = rightArm.getWidth() + leftArm.getWidth() + torso.getWidth();
            int heigh = headFront.getHeight() + rightArm.getHeight();
            finalHeadTemplate = Bitmap.createBitmap(width, heigh, Bitmap.Config.ARGB_8888);

            int x;
            int y;
            // Origins: headFront (1, 0); torso (headFront width + 1, 0); headBack (headBack width
            // + torso width + 1, 0); rightArm (headFront width + 1, torso height); leftArm
            // (rightArm width + headFront width + 1, torso height).
            for(x = 0; x < headFront.getWidth(); ++x) {
                for(y = 0; y < headFront.getHeight(); ++y) {
                    finalHeadTemplate.setPixel(x + 1, y, headFront.getPixel(x, y));
                }
            }

            for(x = 0; x < torso.getWidth(); ++x) {
                for(y = 0; y < torso.getHeight(); ++y) {
                    finalHeadTemplate.setPixel(x + headFront.getWidth() + 1, y, torso.getPixel(x, y));
                }
            }

            for(x = 0; x < headBack.getWidth(); ++x) {
                for(y = 0; y < headBack.getHeight(); ++y) {
                    finalHeadTemplate.setPixel(x + headBack.getWidth() + torso.getWidth() + 1, y, headBack.getPixel(x, y));
                }
            }

            for(x = 0; x < rightArm.getWidth(); ++x) {
                for(y = 0; y < rightArm.getHeight(); ++y) {
                    finalHeadTemplate.setPixel(x + headFront.getWidth() + 1, y + torso.getHeight(), rightArm.getPixel(x, y));
                }
            }

            for(x = 0; x < leftArm.getWidth(); ++x) {
                for(y = 0; y < leftArm.getHeight(); ++y) {
                    finalHeadTemplate.setPixel(x + rightArm.getWidth() + headFront.getWidth() + 1, y + torso.getHeight(), leftArm.getPixel(x, y));
                }
            }

            Bitmap blankSkinBack = BitmapUtils.createBodyBackground(downloadedSkinCopy);
            headFront.recycle();
            headBack.recycle();
            torso.recycle();
            rightArm.recycle();
            leftArm.recycle();
            // For this model the collage is merged with its background by combineSlim rather than
            // combine.
            headBitmap = BitmapUtils.combineSlim(blankSkinBack, finalHeadTemplate);
            downloadedSkin = skinBitmap;
            downloadedSkinCopy = downloadedSkin;
            if (BitmapUtils.needsConversion(downloadedSkinCopy)) {
                downloadedSkinCopy = BitmapUtils.convert(downloadedSkinCopy);
            }
            // Overlay collage for the second model: the same size rule, offsets and one-column
            // shift as the body collage above, using the overlay regions.
            Bitmap headFrontOv = Bitmap.createBitmap(downloadedSkinCopy, SlimRightSleeveRegion.FRONT.getX(), SlimRightSleeveRegion.FRONT.getY(), SlimRightSleeveRegion.FRONT.getWidth(), SlimRightSleeveRegion.FRONT.getHeight());
            Bitmap headBackOv = Bitmap.createBitmap(downloadedSkinCopy, HeadRegionBack.FRONT.getX(), HeadRegionBack.FRONT.getY(), HeadRegionBack.FRONT.getWidth(), HeadRegionBack.FRONT.getHeight());
            Bitmap torsoOv = Bitmap.createBitmap(downloadedSkinCopy, LeftArmOverlayRegion.FRONT.x, LeftArmOverlayRegion.FRONT.y, LeftArmOverlayRegion.FRONT.width, LeftArmOverlayRegion.FRONT.height);
            Bitmap rightArmOv = Bitmap.createBitmap(downloadedSkinCopy, RightLegOverlayRegion.FRONT.x, RightLegOverlayRegion.FRONT.y, RightLegOverlayRegion.FRONT.width, RightLegOverlayRegion.FRONT.height);
            Bitmap leftArmOv = Bitmap.createBitmap(downloadedSkinCopy, LeftLegRegion.FRONT.x, LeftLegRegion.FRONT.y, LeftLegRegion.FRONT.width, LeftLegRegion.FRONT.height);
            int widthOv = rightArmOv.getWidth() + leftArmOv.getWidth() + torsoOv.getWidth();
            int heighOv = headFrontOv.getHeight() + rightArmOv.getHeight();
            Bitmap finalHeadTemplateOv = Bitmap.createBitmap(widthOv, heighOv, Bitmap.Config.ARGB_8888);

            for(x = 0; x < headFrontOv.getWidth(); ++x) {
                for(y = 0; y < headFrontOv.getHeight(); ++y) {
                    finalHeadTemplateOv.setPixel(x + 1, y, headFrontOv.getPixel(x, y));
                }
            }

            for(x = 0; x < torsoOv.getWidth(); ++x) {
                for(y = 0; y < torsoOv.getHeight(); ++y) {
                    finalHeadTemplateOv.setPixel(x + headFrontOv.getWidth() + 1, y, torsoOv.getPixel(x, y));
                }
            }

            for(x = 0; x < headBackOv.getWidth(); ++x) {
                for(y = 0; y < headBackOv.getHeight(); ++y) {
                    finalHeadTemplateOv.setPixel(x + headBackOv.getWidth() + torsoOv.getWidth() + 1, y, headBackOv.getPixel(x, y));
                }
            }

            for(x = 0; x < rightArmOv.getWidth(); ++x) {
                for(y = 0; y < rightArmOv.getHeight(); ++y) {
                    finalHeadTemplateOv.setPixel(x + headFrontOv.getWidth() + 1, y + torsoOv.getHeight(), rightArmOv.getPixel(x, y));
                }
            }

            for(x = 0; x < leftArmOv.getWidth(); ++x) {
                for(y = 0; y < leftArmOv.getHeight(); ++y) {
                    finalHeadTemplateOv.setPixel(x + rightArmOv.getWidth() + headFrontOv.getWidth() + 1, y + torsoOv.getHeight(), leftArmOv.getPixel(x, y));
                }
            }

            Bitmap blankSkinBackOv = BitmapUtils.createOverlayBackground(downloadedSkinCopy);
            headFrontOv.recycle();
            headBackOv.recycle();
            torsoOv.recycle();
            rightArmOv.recycle();
            leftArmOv.recycle();
            headOverlayBitmap = BitmapUtils.combineSlim(blankSkinBackOv, finalHeadTemplateOv);
        }

        // The same unfiltered drawable setup as in the face dialog keeps both previews
        // pixel-sharp.
        BitmapDrawable headDrawable = new BitmapDrawable(headBitmap);
        headDrawable.setAntiAlias(false);
        headDrawable.setDither(false);
        headDrawable.setFilterBitmap(false);
        imageViewBody.setImageDrawable(headDrawable);
        BitmapDrawable headOverlayDrawable = new BitmapDrawable(headOverlayBitmap);
        headOverlayDrawable.setAntiAlias(false);
        headOverlayDrawable.setDither(false);
        headOverlayDrawable.setFilterBitmap(false);
        imageViewOverlay.setImageDrawable(headOverlayDrawable);
        imageViewBody.setOnClickListener(new BodyChoiceListener(this, dialog));
        imageViewOverlay.setOnClickListener(new OverlayChoiceListener(this, dialog));
        dialog.show();
    }

    public final void showSkinNameDialog() {
        EditText editText = new EditText(this);
        // -1 is LayoutParams.MATCH_PARENT for width and height. Margins are in pixels, and
        // start/end as well as left/right are set, so the 15-pixel inset holds whichever pair the
        // layout resolves.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        params.setMarginStart(15);
        params.setMarginEnd(15);
        params.leftMargin = 15;
        params.rightMargin = 15;
        editText.setLayoutParams(params);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.enter_skin_name);
        builder.setView(editText);
        builder.setCancelable(true);
        builder.setNegativeButton(R.string.no, new SkinNameCancelListener(this));
        builder.setPositiveButton(R.string.yes, new SkinNameConfirmListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The dialog is not cancelable, so it closes only through its Ok button, which
     * SavedDialogListener handles.
     */
    public final void showSaveConfirmation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.important_message);
        builder.setMessage(R.string.skin_was_saved_to_gallery);
        builder.setCancelable(false);
        builder.setNeutralButton("Ok", new SavedDialogListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Loads the chosen face into the grid and poses the 3D model toward it. region is what gets
     * cropped and passed to FaceSelectListener, while selectedFace comes from
     * clickedBodyPart.faces[bodyPartSide]. Side numbers follow showBodyPartDialog: 0 front, 1
     * right, 2 back, 3 left, 4 top, 5 bottom.
     */
    public void applyBodyPart(BodyPart clickedBodyPart, FaceRegion region, int bodyPartSide) {
        // Sent on every call, without going through advanceInterstitialCounter's count.
        LocalBroadcastManager.getInstance(EditSkinActivity.this).sendBroadcast(new Intent("show_interstitial_filter"));
        // createBitmap throws if region reaches past the edge of skinBitmap.
        pixelGrid.loadBitmap(Bitmap.createBitmap(skinBitmap, region.x, region.y, region.width, region.height), new FaceSelectListener(EditSkinActivity.this, region));
        // Every part is made visible first, so parts hidden for an earlier face do not stay
        // hidden.
        RenderState rs = skinRenderer.renderState;
        rs.showHead = true;
        rs.showHat = true;
        rs.showBody = true;
        rs.showJacket = true;
        rs.showRightArm = true;
        rs.showRightSleeve = true;
        rs.showLeftArm = true;
        rs.showLeftSleeve = true;
        rs.showRightLeg = true;
        rs.showRightLegOverlay = true;
        rs.showLeftLeg = true;
        rs.showLeftLegOverlay = true;
        // Sides 0 and 2 only turn the model. Sides 1 and 3 turn it to 90 or 270 degrees and hide
        // the parts on the near side; for example, side 1 with LEFT_ARM hides the right arm, the
        // body, the right sleeve and the jacket.
        if(bodyPartSide == 0) {
            skinRenderer.renderState.setRotationY(0);
            skinRenderer.renderState.setRotationX(0);
        } else if(bodyPartSide == 1) {
            skinRenderer.renderState.setRotationY(90);
            skinRenderer.renderState.setRotationX(0);
            if(clickedBodyPart == BodyPart.BODY || clickedBodyPart == BodyPart.JACKET) {
                skinRenderer.renderState.hidePart(BodyPart.RIGHT_ARM);
                skinRenderer.renderState.hidePart(BodyPart.RIGHT_SLEEVE);
            }

            if(clickedBodyPart == BodyPart.LEFT_ARM || clickedBodyPart == BodyPart.LEFT_SLEEVE) {
                skinRenderer.renderState.hidePart(BodyPart.RIGHT_ARM);
                skinRenderer.renderState.hidePart(BodyPart.BODY);
                skinRenderer.renderState.hidePart(BodyPart.RIGHT_SLEEVE);
                skinRenderer.renderState.hidePart(BodyPart.JACKET);
            }

            if(clickedBodyPart == BodyPart.LEFT_LEG || clickedBodyPart == BodyPart.LEFT_LEG_OVERLAY) {
                skinRenderer.renderState.hidePart(BodyPart.RIGHT_LEG);
                skinRenderer.renderState.hidePart(BodyPart.RIGHT_LEG_OVERLAY);
            }
        } else if(bodyPartSide == 2) {
            skinRenderer.renderState.setRotationY(180);
            skinRenderer.renderState.setRotationX(0);
        } else if(bodyPartSide == 3) {
            skinRenderer.renderState.setRotationY(270);
            skinRenderer.renderState.setRotationX(0);
            if(clickedBodyPart == BodyPart.BODY || clickedBodyPart == BodyPart.JACKET) {
                skinRenderer.renderState.hidePart(BodyPart.LEFT_ARM);
                skinRenderer.renderState.hidePart(BodyPart.LEFT_SLEEVE);
            }

            if(clickedBodyPart == BodyPart.RIGHT_ARM || clickedBodyPart == BodyPart.RIGHT_SLEEVE) {
                skinRenderer.renderState.hidePart(BodyPart.LEFT_ARM);
                skinRenderer.renderState.hidePart(BodyPart.BODY);
                skinRenderer.renderState.hidePart(BodyPart.LEFT_SLEEVE);
                skinRenderer.renderState.hidePart(BodyPart.JACKET);
            }

            if(clickedBodyPart == BodyPart.RIGHT_LEG || clickedBodyPart == BodyPart.RIGHT_LEG_OVERLAY) {
                skinRenderer.renderState.hidePart(BodyPart.LEFT_LEG);
                skinRenderer.renderState.hidePart(BodyPart.LEFT_LEG_OVERLAY);
            }
        } else if(bodyPartSide == 4) {
            skinRenderer.renderState.setRotationY(0);
            skinRenderer.renderState.setRotationX(60);
            if(clickedBodyPart == BodyPart.RIGHT_LEG || clickedBodyPart == BodyPart.RIGHT_LEG_OVERLAY || clickedBodyPart == BodyPart.LEFT_LEG || clickedBodyPart == BodyPart.LEFT_LEG_OVERLAY) {
                skinRenderer.renderState.hidePart(BodyPart.BODY);
                skinRenderer.renderState.hidePart(BodyPart.JACKET);
                skinRenderer.renderState.hidePart(BodyPart.HEAD);
                skinRenderer.renderState.hidePart(BodyPart.HAT);
                skinRenderer.renderState.hidePart(BodyPart.RIGHT_ARM);
                skinRenderer.renderState.hidePart(BodyPart.LEFT_ARM);
                skinRenderer.renderState.hidePart(BodyPart.RIGHT_SLEEVE);
                skinRenderer.renderState.hidePart(BodyPart.LEFT_SLEEVE);
            }

            if(clickedBodyPart == BodyPart.BODY || clickedBodyPart == BodyPart.JACKET) {
                skinRenderer.renderState.hidePart(BodyPart.HEAD);
                skinRenderer.renderState.hidePart(BodyPart.HAT);
            }
        } else {
            skinRenderer.renderState.setRotationY(0);
            skinRenderer.renderState.setRotationX(-60);
            if(clickedBodyPart == BodyPart.BODY || clickedBodyPart == BodyPart.JACKET) {
                skinRenderer.renderState.hidePart(BodyPart.LEFT_LEG);
                skinRenderer.renderState.hidePart(BodyPart.RIGHT_LEG);
                skinRenderer.renderState.hidePart(BodyPart.LEFT_LEG_OVERLAY);
                skinRenderer.renderState.hidePart(BodyPart.RIGHT_LEG_OVERLAY);
            }

            if(clickedBodyPart == BodyPart.HEAD || clickedBodyPart == BodyPart.HAT) {
                skinRenderer.renderState.hidePart(BodyPart.BODY);
                skinRenderer.renderState.hidePart(BodyPart.JACKET);
                skinRenderer.renderState.hidePart(BodyPart.RIGHT_LEG);
                skinRenderer.renderState.hidePart(BodyPart.LEFT_LEG);
                skinRenderer.renderState.hidePart(BodyPart.RIGHT_LEG_OVERLAY);
                skinRenderer.renderState.hidePart(BodyPart.LEFT_LEG_OVERLAY);
            }
        }

        // Throws if bodyPartSide is past the end of the part's faces array.
        this.selectedFace = clickedBodyPart.faces[bodyPartSide];
    }

    /**
     * The dialog listeners read the activity's fields and open its dialogs through these static
     * accessors.
     */
    public static Bitmap getSkinBitmap(EditSkinActivity activity) {
        return activity.skinBitmap;
    }

    public static SkinRenderer getSkinRenderer(EditSkinActivity activity) {
        return activity.skinRenderer;
    }

    public static boolean isAlexSkin(EditSkinActivity activity) {
        return activity.isAlexSkin;
    }

    public static void promptSkinName(EditSkinActivity activity) {
        activity.showSkinNameDialog();
    }

    public static String getSkinName(EditSkinActivity activity) {
        return activity.skinName;
    }

    public static void showSaveMessage(EditSkinActivity activity) {
        activity.showSaveConfirmation();
    }

    /**
     * Stores the tool and forwards it to the grid once the grid exists. The matching button is
     * highlighted with colorAccentLight while setBackgroundResource(0) clears the other two; a
     * tool other than these three changes no button.
     */
    public void setTool(Tool tool) {
        currentTool = tool;
        if(pixelGrid != null) {
            pixelGrid.setTool(tool);
        }

        if(tool == Tool.PENCIL) {
            ImageButton buttonErase = findViewById(R.id.buttonErase);
            ImageButton buttonPickColor = findViewById(R.id.buttonPickColor);
            ImageButton buttonDraw = findViewById(R.id.buttonDraw);
            buttonDraw.setBackgroundColor(getResources().getColor(R.color.colorAccentLight));
            buttonPickColor.setBackgroundResource(0);
            buttonErase.setBackgroundResource(0);
        }

        if(tool == Tool.ERASER) {
            ImageButton buttonDraw = findViewById(R.id.buttonDraw);
            ImageButton buttonErase = findViewById(R.id.buttonErase);
            ImageButton buttonPickColor = findViewById(R.id.buttonPickColor);
            buttonPickColor.setBackgroundResource(0);
            buttonErase.setBackgroundColor(getResources().getColor(R.color.colorAccentLight));
            buttonDraw.setBackgroundResource(0);
        }

        if(tool == Tool.COLOR_PICKER) {
            ImageButton buttonDraw = findViewById(R.id.buttonDraw);
            ImageButton buttonErase = findViewById(R.id.buttonErase);
            ImageButton buttonPickColor = findViewById(R.id.buttonPickColor);
            buttonPickColor.setBackgroundColor(getResources().getColor(R.color.colorAccentLight));
            buttonErase.setBackgroundResource(0);
            buttonDraw.setBackgroundResource(0);
        }

    }

    /**
     * Choosing the pencil does not advance the interstitial counter, but the eraser and the color
     * picker below do.
     */
    public void pencilPicked(View v) {
        setTool(Tool.PENCIL);
    }

    public void eraserPicked(View v) {
        setTool(Tool.ERASER);
        advanceInterstitialCounter();
    }

    public void colorPickerPicked(View v) {
        setTool(Tool.COLOR_PICKER);
        advanceInterstitialCounter();
    }

    /**
     * Opens ColorPickerDialog as a fragment, with its settings in the arguments bundle; the chosen
     * color comes back through ColorSelectListener. v is never read, so the fab can pass null.
     */
    public void pickColor(View v) {
        advanceInterstitialCounter();
        Bundle bundle = new Bundle();
        int[] defaultColors = getResources().getIntArray(R.array.editing_colors);
        bundle.putIntArray(
                "colors", defaultColors);
        // The grid's current color seeds the dialog, not the selectedColor field, which this local
        // shadows. pixelGrid must already be set, or this line throws.
        int selectedColor = pixelGrid.getCurrentColor();
        bundle.putInt(
                "selected_color", selectedColor);
        // The same color goes under both the selected and the original key. The dialog receives
        // these key strings exactly as written here.
        bundle.putInt(
                "origina_selected_color", selectedColor);
        bundle.putBoolean(
                "should_dismiss_on_color_selected", true);
        bundle.putInt(
                "border_width", 2);
        ColorSelectListener colorSelectListener = new ColorSelectListener(this);
        ColorPickerDialog dialog = new ColorPickerDialog();
        dialog.setArguments(bundle);
        dialog.onColorSelectedListener = colorSelectListener;
        FragmentManager manager = getSupportFragmentManager();
        dialog.show(manager, "tag");
    }

    // Every sixth call broadcasts a request to show an interstitial
    public final boolean advanceInterstitialCounter() {
        // Starting from 0, five calls raise the count to 5, and the sixth broadcasts and resets it
        // to 0. The result is always true, and no caller in this class uses it.
        if(interstitialCounter == 5) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("show_interstitial_filter"));
            interstitialCounter = 0;
        } else {
            ++interstitialCounter;
        }

        return true;
    }

    /**
     * Loads the front of HeadRegion from the current skin into the grid and sets selectedFace to
     * HEAD.faces[0]; PixelWriter writes grid edits back at that face's origin. On the onCreate
     * path this is the first place pixelGrid is found. defaultSkinLoaded keeps onCreateOptionsMenu
     * from repeating this.
     */
    public void loadDefaultSkin() {
        BitmapFactory.decodeResource(getResources(), R.raw.mhf_alex);
        Bitmap bitmap = skinBitmap;
        Bitmap bodyFront = Bitmap.createBitmap(bitmap
                , HeadRegion.FRONT.x, HeadRegion.FRONT.y, HeadRegion.FRONT.width, HeadRegion.FRONT.height);
        selectedFace = BodyPart.HEAD.faces[0];
        pixelGrid = findViewById(R.id.editSkin);
        pixelGrid.setContext(this);
        pixelGrid.loadBitmap(bodyFront, new PixelWriter());
        setSelectedColor(selectedColor);
        defaultSkinLoaded = true;
        // Resets the tool to pencil, including after a configuration change in which setTool had
        // just reapplied currentTool.
        setTool(Tool.PENCIL);
    }

    /**
     * Called with the stored color at startup and after a configuration change; the grid receives
     * it only once it exists.
     */
    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        updateFabTint(selectedColor);
        if(pixelGrid != null) {
            pixelGrid.setColor(selectedColor);
        }

    }

    /**
     * A ColorStateList with a single entry tints the fab with selectedColor; the lone 0 ends the
     * state spec, so that entry matches every state.
     */
    public void updateFabTint(int selectedColor) {
        FloatingActionButton fab = findViewById(R.id.fab);
        assert fab != null;
        int[][] states = new int[][]{{0}};
        int[] colors = new int[]{selectedColor};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        fab.setBackgroundTintList(colorStateList);
    }

    /**
     * Also the point where the grid is first loaded, after the views exist. The order matters:
     * loadDefaultSkin resets the grid to the head, and applyBodyPart then brings back the stored
     * face.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_skin, menu);
        if(!defaultSkinLoaded) {
            loadDefaultSkin();
        }

        if(needsRefresh) {
            applyBodyPart(bodyPart, initialFace, sideIndex);
            needsRefresh = false;
        }

        return true;
    }

    /**
     * Both the up arrow and the done item open onBackPressed's save prompt instead of closing the
     * activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if(item.getItemId() == R.id.edit_done) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * getSupportActionBar is not null here because onCreate installs the toolbar before its try
     * block, so it is set even when loading fails.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
}
