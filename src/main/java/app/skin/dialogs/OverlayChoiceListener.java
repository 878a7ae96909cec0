/*
 * Opens a second dialog for choosing which overlay body part to edit. On a click it closes the
 * dialog it came from, builds a new one from the body-part layout, and fills each of its six image
 * views with a crop of that part's front overlay face taken from the current skin. The arm crops
 * come from the classic or the slim sleeve face tables, depending on the skin type. Each view gets
 * a click listener that holds this object and the new dialog; that listener reads activity from
 * here, selects its part and dismisses the dialog.
 */
package app.skin.dialogs;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import dev.valvira.mobskins.R;
import dev.valvira.mobskins.renderer.EditSkinActivity;

public class OverlayChoiceListener implements View.OnClickListener {

    /**
     * Read by the per-part click listeners to reach the editor.
     */
    public final EditSkinActivity activity;
    /**
     * The dialog that this click came from; it is closed before the overlay dialog opens.
     */
    public final Dialog dialog;

    public OverlayChoiceListener(final EditSkinActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the earlier picker is gone when the overlay picker appears.
        dialog.dismiss();

        final Dialog overlayDialog = new Dialog(this.activity);
        overlayDialog.setContentView(R.layout.choose_body_part_dialog);
        overlayDialog.setTitle("Choose Body Part - Overlay");

        final ImageView head = overlayDialog.findViewById(R.id.imageViewHead);
        final ImageView rightarm = overlayDialog.findViewById(R.id.imageViewRightArm);
        final ImageView body = overlayDialog.findViewById(R.id.imageViewBody);
        final ImageView leftarm = overlayDialog.findViewById(R.id.imageViewLeftArm);
        final ImageView rightleg = overlayDialog.findViewById(R.id.imageViewRightLeg);
        final ImageView leftleg = overlayDialog.findViewById(R.id.imageViewLeftLeg);

        // The crops are taken once, when the dialog opens, so they show the skin as it is at that
        // moment.
        Bitmap faceBitmap;
        Bitmap leftarmBitmap;
        Bitmap rightarmBitmap;
        Bitmap bodyBitmap;
        Bitmap leftlegBitmap;
        Bitmap rightlegBitmap;
        // Only the arm crops depend on the skin type; the head crop is the same CubeFace.FRONT
        // tile in both branches, the 8×8 region starting at column 40, row 8.
        if (!EditSkinActivity.isAlexSkin(this.activity)) {
            // createBitmap throws IllegalArgumentException if the requested region goes past the
            // skin bitmap, so every face table used here must fit inside the texture.
            faceBitmap = Bitmap.createBitmap(EditSkinActivity.getSkinBitmap(this.activity),
                    CubeFace.FRONT.textureU,
                    CubeFace.FRONT.textureV,
                    CubeFace.FRONT.tileWidth,
                    CubeFace.FRONT.tileHeight);
            leftarmBitmap = Bitmap.createBitmap(EditSkinActivity.getSkinBitmap(this.activity),
                    LeftSleeveFace.FRONT.textureU,
                    LeftSleeveFace.FRONT.textureV,
                    LeftSleeveFace.FRONT.tileWidth,
                    LeftSleeveFace.FRONT.tileHeight);
            rightarmBitmap = Bitmap.createBitmap(EditSkinActivity.getSkinBitmap(this.activity),
                    RightSleeveFace.FRONT.textureU,
                    RightSleeveFace.FRONT.textureV,
                    RightSleeveFace.FRONT.tileWidth,
                    RightSleeveFace.FRONT.tileHeight);
        } else {
            faceBitmap = Bitmap.createBitmap(EditSkinActivity.getSkinBitmap(this.activity),
                    CubeFace.FRONT.textureU,
                    CubeFace.FRONT.textureV,
                    CubeFace.FRONT.tileWidth,
                    CubeFace.FRONT.tileHeight);
            // Slim skins take their sleeve tiles from the Slim face tables instead of the classic
            // ones.
            leftarmBitmap = Bitmap.createBitmap(EditSkinActivity.getSkinBitmap(this.activity),
                    SlimLeftSleeveFace.FRONT.textureU,
                    SlimLeftSleeveFace.FRONT.textureV,
                    SlimLeftSleeveFace.FRONT.tileWidth,
                    SlimLeftSleeveFace.FRONT.tileHeight);
            rightarmBitmap = Bitmap.createBitmap(EditSkinActivity.getSkinBitmap(this.activity),
                    SlimRightSleeveFace.FRONT.textureU,
                    SlimRightSleeveFace.FRONT.textureV,
                    SlimRightSleeveFace.FRONT.tileWidth,
                    SlimRightSleeveFace.FRONT.tileHeight);
        }
        // The jacket and leg overlay crops are the same for both skin types.
        bodyBitmap = Bitmap.createBitmap(EditSkinActivity.getSkinBitmap(this.activity),
                JacketFace.FRONT.textureU,
                JacketFace.FRONT.textureV,
                JacketFace.FRONT.tileWidth,
                JacketFace.FRONT.tileHeight);
        leftlegBitmap = Bitmap.createBitmap(EditSkinActivity.getSkinBitmap(this.activity),
                LeftLegOverlayFace.FRONT.textureU,
                LeftLegOverlayFace.FRONT.textureV,
                LeftLegOverlayFace.FRONT.tileWidth,
                LeftLegOverlayFace.FRONT.tileHeight);
        rightlegBitmap = Bitmap.createBitmap(EditSkinActivity.getSkinBitmap(this.activity),
                RightLegOverlayFace.FRONT.textureU,
                RightLegOverlayFace.FRONT.textureV,
                RightLegOverlayFace.FRONT.tileWidth,
                RightLegOverlayFace.FRONT.tileHeight);

        // Anti-aliasing, dithering and filtering are switched off, so the small tile scales up in
        // the view as sharp pixel blocks instead of a blur.
        BitmapDrawable dh = new BitmapDrawable(faceBitmap);
        dh.setAntiAlias(false);
        dh.setDither(false);
        dh.setFilterBitmap(false);
        head.setImageDrawable(dh);

        // Each remaining view gets the same settings; the variable is reused for a fresh drawable
        // each time.
        dh = new BitmapDrawable(leftarmBitmap);
        dh.setAntiAlias(false);
        dh.setDither(false);
        dh.setFilterBitmap(false);
        leftarm.setImageDrawable(dh);

        dh = new BitmapDrawable(rightarmBitmap);
        dh.setAntiAlias(false);
        dh.setDither(false);
        dh.setFilterBitmap(false);
        rightarm.setImageDrawable(dh);

        dh = new BitmapDrawable(bodyBitmap);
        dh.setAntiAlias(false);
        dh.setDither(false);
        dh.setFilterBitmap(false);
        body.setImageDrawable(dh);

        dh = new BitmapDrawable(leftlegBitmap);
        dh.setAntiAlias(false);
        dh.setDither(false);
        dh.setFilterBitmap(false);
        leftleg.setImageDrawable(dh);

        dh = new BitmapDrawable(rightlegBitmap);
        dh.setAntiAlias(false);
        dh.setDither(false);
        dh.setFilterBitmap(false);
        rightleg.setImageDrawable(dh);

        // Each listener keeps this object and the new dialog, so a tap selects a part through
        // activity and closes the overlay dialog.
        head.setOnClickListener(new HeadClickListener(this, overlayDialog));
        rightarm.setOnClickListener(new RightSleeveClickListener(this, overlayDialog));
        body.setOnClickListener(new JacketClickListener(this, overlayDialog));
        leftarm.setOnClickListener(new LeftSleeveClickListener(this, overlayDialog));
        rightleg.setOnClickListener(new RightLegOverlayClickListener(this, overlayDialog));
        leftleg.setOnClickListener(new LeftLegOverlayClickListener(this, overlayDialog));

        // Shown only after every image and listener is in place.
        overlayDialog.show();
    }

}
