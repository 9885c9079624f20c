/*
 * Dismiss listener for the editor's save progress dialog. SaveImageTask stores savedImagePath just
 * before dismissing, so this reads the outcome of that save: null shows error_while_saving, and a
 * path opens ShareImageActivity.
 */
package appcore.photo.editor;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.seltalio.weddingbridalphotoeditor.Bridal_Photo_Editor;
import com.seltalio.weddingbridalphotoeditor.R;
import com.seltalio.weddingbridalphotoeditor.ShareImageActivity;

/**
 * Runs when the save dialog closes: opens the share screen on the saved file, or shows the
 * saving error when no file was written.
 */
public class SaveDialogDismissListener implements DialogInterface.OnDismissListener {
    private final Bridal_Photo_Editor activity;

    public SaveDialogDismissListener(Bridal_Photo_Editor activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (activity.savedImagePath == null) {
            Toast.makeText(activity, activity.getString(R.string.error_while_saving), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, ShareImageActivity.class);
        intent.putExtra("uri", activity.savedImagePath);
        // Marked "editor", whereas GalleryActivity sends "gallery" under the same key alongside
        // the same uri extra.
        intent.putExtra("activity", "editor");
        activity.startActivity(intent);
    }
}
