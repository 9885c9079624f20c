/*
 * Static helpers with no state. decodeBitmap reads the image twice through the content resolver,
 * once for bounds only and once subsampled, and resizeBitmap scales any bitmap to an exact box.
 */
package appcore.photo.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Pixel and bitmap helpers for the decorating editor: dp to pixels, decoding a picked image at a
 * reduced size, and scaling a bitmap to fit a box.
 */
public class ImageUtils {

    // 70 dp at density 2 is 140 px.
    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, which becomes 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    // Decodes the image behind uri, subsampled by the largest power of two that keeps its longer
    // side at least size. A 4000 px image with size 1816 decodes at 2000 px (sample 2).
    public static Bitmap decodeBitmap(Uri uri, Context context, int size) throws IOException {
        // First pass reads only outWidth and outHeight; no pixel memory is allocated.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // A second stream is opened below because this pass consumes and closes the first one.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        int sampleSize = 1;
        // Halves only while the half still reaches size: 3000 px with size 1000 halves once to
        // 1500, since 750 would fall short, so the sample is 2.
        while (longer / 2 >= size) {
            longer /= 2;
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    // Scales up or down so the bitmap fits inside maxWidth x maxHeight with its aspect ratio kept.
    // 500 x 700 in a 1068 x 1816 box becomes 1068 x 1495.
    public static Bitmap resizeBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        // The smaller ratio wins so neither side overflows the box; a ratio above 1 enlarges small
        // images.
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        // Math.max keeps each side at least 1 px, because createScaledBitmap rejects a zero width
        // or height.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
