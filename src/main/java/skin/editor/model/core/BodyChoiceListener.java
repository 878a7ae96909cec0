package skin.editor.model.core;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import app.skin.dialogs.BodyPart;
import app.skin.dialogs.FaceRegion;
import dev.valvira.mobskins.R;
import dev.valvira.mobskins.renderer.EditSkinActivity;

/**
 * Opens the body-part dialog for the base layer. Each image shows the front of a part cropped from
 * the current skin, and each click selects that part. Slim skins get the Alex arms.
 */
public class BodyChoiceListener implements View.OnClickListener {

    public final EditSkinActivity activity;
    public final Dialog dialog;

    public BodyChoiceListener(EditSkinActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The calling dialog closes before the part dialog opens, as for the overlay layer.
        dialog.dismiss();

        final Dialog bodyDialog = new Dialog(this.activity);
        bodyDialog.setContentView(R.layout.choose_body_part_dialog);
        bodyDialog.setTitle("Choose Body Part");

        boolean alex = EditSkinActivity.isAlexSkin(this.activity);
        showPart(bodyDialog, R.id.imageViewHead, BodyPart.HEAD);
        showPart(bodyDialog, R.id.imageViewRightArm,
                alex ? BodyPart.ALEX_RIGHT_ARM : BodyPart.RIGHT_ARM);
        showPart(bodyDialog, R.id.imageViewBody, BodyPart.BODY);
        showPart(bodyDialog, R.id.imageViewLeftArm,
                alex ? BodyPart.ALEX_LEFT_ARM : BodyPart.LEFT_ARM);
        showPart(bodyDialog, R.id.imageViewRightLeg, BodyPart.RIGHT_LEG);
        showPart(bodyDialog, R.id.imageViewLeftLeg, BodyPart.LEFT_LEG);

        bodyDialog.show();
    }

    /**
     * Shows the front of part in the image imageId, with the same nearest-neighbour settings as
     * the other dialogs. A click selects part and closes bodyDialog.
     */
    private void showPart(final Dialog bodyDialog, int imageId, final BodyPart part) {
        FaceRegion front = part.faces[0];
        Bitmap frontBitmap = Bitmap.createBitmap(EditSkinActivity.getSkinBitmap(this.activity),
                front.x, front.y, front.width, front.height);
        BitmapDrawable drawable = new BitmapDrawable(frontBitmap);
        drawable.setAntiAlias(false);
        drawable.setDither(false);
        drawable.setFilterBitmap(false);
        ImageView image = (ImageView) bodyDialog.findViewById(imageId);
        image.setImageDrawable(drawable);
        image.setOnClickListener(view -> {
            activity.selectPart(part);
            bodyDialog.dismiss();
        });
    }

}
