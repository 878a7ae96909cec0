package skin.editor.graphics.bitmap.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import app.skin.dialogs.BodyPart;
import app.skin.dialogs.FaceRegion;

/**
 * Bitmap helpers of the skin editor: copies, the old-to-new skin layout conversion, and the
 * layer previews.
 */
public class BitmapUtils {

    /**
     * Returns a mutable ARGB_8888 copy, which setPixel can write.
     */
    public static Bitmap toMutable(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * True for the old 64x32 layout, which has no left arm, left leg or overlays below row 32.
     */
    public static boolean needsConversion(Bitmap skin) {
        return skin.getHeight() == 32;
    }

    /**
     * Returns a 64x64 skin: the top half is copied, and the left arm and left leg are the right
     * ones mirrored, as the old layout draws them. Mirroring flips every face horizontally and
     * swaps the right and left faces.
     */
    public static Bitmap convert(Bitmap skin) {
        Bitmap converted = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[64 * 32];
        skin.getPixels(pixels, 0, 64, 0, 0, 64, 32);
        converted.setPixels(pixels, 0, 64, 0, 0, 64, 32);
        for (int face = 0; face < 6; face++) {
            // Faces run front, right, back, left, top, bottom, so 1 and 3 trade places.
            int mirrored = face == 1 ? 3 : face == 3 ? 1 : face;
            copyFlipped(skin, BodyPart.RIGHT_ARM.faces[mirrored],
                    converted, BodyPart.LEFT_ARM.faces[face]);
            copyFlipped(skin, BodyPart.RIGHT_LEG.faces[mirrored],
                    converted, BodyPart.LEFT_LEG.faces[face]);
        }
        return converted;
    }

    /**
     * Copies the region from of source into the region to of target, flipped horizontally. Both
     * regions have the same size.
     */
    private static void copyFlipped(Bitmap source, FaceRegion from, Bitmap target, FaceRegion to) {
        for (int x = 0; x < from.width; x++) {
            for (int y = 0; y < from.height; y++) {
                target.setPixel(to.x + from.width - 1 - x, to.y + y,
                        source.getPixel(from.x + x, from.y + y));
            }
        }
    }

    /**
     * Plain opaque light grey, the background of the base-layer preview.
     */
    public static Bitmap createBodyBackground(Bitmap skin) {
        Bitmap background = Bitmap.createBitmap(skin.getWidth(), skin.getHeight(),
                Bitmap.Config.ARGB_8888);
        background.eraseColor(Color.LTGRAY);
        return background;
    }

    /**
     * Plain opaque light blue, the background of the overlay-layer preview.
     */
    public static Bitmap createOverlayBackground(Bitmap skin) {
        Bitmap background = Bitmap.createBitmap(skin.getWidth(), skin.getHeight(),
                Bitmap.Config.ARGB_8888);
        background.eraseColor(Color.rgb(173, 216, 230));
        return background;
    }

    /**
     * Returns a new bitmap of the template's size: the background scaled to fill it, with the
     * template drawn over it, so transparent template pixels show the background.
     */
    public static Bitmap combine(Bitmap background, Bitmap template) {
        Bitmap combined = Bitmap.createBitmap(template.getWidth(), template.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(combined);
        Rect bounds = new Rect(0, 0, template.getWidth(), template.getHeight());
        canvas.drawBitmap(background, null, bounds, null);
        canvas.drawBitmap(template, null, bounds, null);
        return combined;
    }

    /**
     * The slim template needs nothing different, so this is combine.
     */
    public static Bitmap combineSlim(Bitmap background, Bitmap template) {
        return combine(background, template);
    }

}
