package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for uCrop's crop screen: the full frame is the crop. It copies the image at extra
 * "com.yalantis.ucrop.InputUri" as PNG to "com.yalantis.ucrop.OutputUri" and returns RESULT_OK
 * with that OutputUri extra; an input it cannot read returns RESULT_CANCELED.
 */
public class UCropActivity extends Activity {
    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        try {
            Uri input = getIntent().getParcelableExtra(EXTRA_INPUT_URI);
            Uri output = getIntent().getParcelableExtra(EXTRA_OUTPUT_URI);
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(input)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap != null) {
                try (OutputStream out = getContentResolver().openOutputStream(output)) {
                    // Always PNG at full quality, where uCrop by default writes JPEG at quality
                    // 90.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_OUTPUT_URI, output));
            }
        } catch (Exception e) {
            // Any failure ends as RESULT_CANCELED, where uCrop returns its RESULT_ERROR with the
            // error attached.
            e.printStackTrace();
        }
        finish();
    }
}
