/*
 * Writes the current skin bitmap as a PNG into a folder for this app on external storage, using
 * the editor's skin name as the file name, then reports the result. If both the write and the
 * close succeed, it requests a media scan of the file and shows the editor's save message. A
 * failure shows a short error toast instead.
 */
package app.skin.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import dev.valvira.mobskins.R;
import dev.valvira.mobskins.renderer.EditSkinActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SkinNameConfirmListener implements DialogInterface.OnClickListener {

    public final EditSkinActivity activity;

    public SkinNameConfirmListener(EditSkinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String packageName = activity.getPackageName();
        // The path is the external storage root, then the package name, then custom; if the folder
        // cannot be created, opening the file below throws and the outer catch reports it.
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + packageName + "/custom/");
        try {
            if (!folder.exists()) {
                folder.mkdirs();
            }
            // A file that already has this name is overwritten.
            FileOutputStream out = new FileOutputStream(new File(folder, EditSkinActivity.getSkinName(activity)));
            // PNG is lossless, so the quality value 100 has no effect on the output.
            // compress returns false when the file could not be written whole, e.g. on full storage.
            boolean success = EditSkinActivity.getSkinBitmap(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
            // A failed close counts as a failed save, and the media scan is requested only when
            // both the write and the close succeed.
            try {
                out.close();
                if (success) activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(folder, EditSkinActivity.getSkinName(activity)))));
            } catch (IOException e) {
                e.printStackTrace();
                success = false;
            }

            if (success) {
                EditSkinActivity.showSaveMessage(activity);
            } else {
                Toast.makeText(activity, activity.getString(R.string.problem_save_skin), Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
            dialog.dismiss();
            Toast.makeText(activity, activity.getString(R.string.problem_save_skin), Toast.LENGTH_SHORT).show();
        }
    }

}
