/*
 * Runnable that saves the editor's finished picture off the UI thread. The media scan is requested
 * only after compress reports success, and every outcome, exceptions included, ends in the finally
 * block that publishes the path and dismisses the dialog.
 */
package appcore.photo.editor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.seltalio.weddingbridalphotoeditor.Bridal_Photo_Editor;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes the editor's resultBitmap as a PNG into Pictures/picFolder, keeps the file's path in the
 * editor's savedImagePath (null when saving fails), asks the media scanner to index it and
 * dismisses the progress dialog. Runs on a worker thread.
 */
public class SaveImageTask implements Runnable {
    private final Bridal_Photo_Editor activity;
    private final ProgressDialog dialog;

    // The editor always passes false for flag; saving does not depend on it.
    public SaveImageTask(Bridal_Photo_Editor activity, boolean flag, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        String path = null;
        try {
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "picFolder");
            // mkdirs returns false when the folder already exists; the result is ignored, and a
            // real failure surfaces when the stream is opened.
            folder.mkdirs();
            // Millisecond names keep two saves apart unless both start within the same
            // millisecond.
            File file = new File(folder, System.currentTimeMillis() + ".png");
            boolean written;
            // try-with-resources closes the stream before the scan request, so the scanner sees
            // the finished file.
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 has no effect here.
                written = activity.resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            if (written) {
                path = file.getAbsolutePath();
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
        } catch (Exception e) {
            // Any failure leaves path null, which the dismiss listener reports as a saving error.
            e.printStackTrace();
        } finally {
            // The path is stored before the dismiss, whose listener reads it on the UI thread.
            activity.savedImagePath = path;
            dialog.dismiss();
        }
    }
}
