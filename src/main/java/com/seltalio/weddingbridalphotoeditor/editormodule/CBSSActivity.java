/*
 * Tunes the tone of the picture the editor shares through Bridal_Photo_Editor.editedBitmap.
 * onCreate keeps that bitmap as sourceBitmap, resets four sliders and wires one SeekBarListener to
 * all of them. Every slider change calls adjust, which runs adjustColors and then sharpen on the
 * source and stores the outcome in adjustedBitmap. The compare button swaps the view between the
 * two bitmaps. Done writes adjustedBitmap back to the shared field and finishes.
 */
package com.seltalio.weddingbridalphotoeditor.editormodule;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.seltalio.weddingbridalphotoeditor.R;

/**
 * Enhancer: adjusts contrast, brightness, saturation and sharpness of the shared edited bitmap.
 * Each slider runs 0 to 100 with 50 meaning no change. The shared bitmap changes only when done is
 * pressed, so back discards the adjustments.
 */
public class CBSSActivity extends Activity {
    public ImageView imageView;
    public RelativeLayout footerLayout;
    public Button doneButton, compareButton;
    public Animation slideUpAnimation;
    public TextView headerText;
    public SeekBar contrastSeekBar, brightnessSeekBar, saturationSeekBar, sharpnessSeekBar;
    /**
     * The bitmap received on entry. It is not reassigned after onCreate, so compare and every
     * rebuild read the same picture.
     */
    public Bitmap sourceBitmap;
    /**
     * The latest result. It is the source object itself until a slider first moves, and a new
     * bitmap after that.
     */
    public Bitmap adjustedBitmap;
    public Typeface typeface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cbss);

        footerLayout = (RelativeLayout) findViewById(R.id.footer);
        footerLayout.setVisibility(View.INVISIBLE);
        imageView = (ImageView) findViewById(R.id.image);
        doneButton = (Button) findViewById(R.id.done);
        compareButton = (Button) findViewById(R.id.compare);
        headerText = (TextView) findViewById(R.id.headertext);
        contrastSeekBar = (SeekBar) findViewById(R.id.contrast);
        brightnessSeekBar = (SeekBar) findViewById(R.id.brightness);
        saturationSeekBar = (SeekBar) findViewById(R.id.saturation);
        sharpnessSeekBar = (SeekBar) findViewById(R.id.sharpness);
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.editor_bottom_up);

        footerLayout.setVisibility(View.VISIBLE);
        footerLayout.startAnimation(slideUpAnimation);

        // Every rebuild starts from this unchanged source, so the adjustments never stack. All
        // sliders start at 50, where the result is the source itself.
        sourceBitmap = Bridal_Photo_Editor.editedBitmap;
        adjustedBitmap = sourceBitmap;
        // The view starts on the same object as the source, so pressing compare before any change
        // shows no difference.
        imageView.setImageBitmap(adjustedBitmap);

        // The progress is set before the listener, so the start does not trigger a rebuild.
        SeekBar[] seekBars = {contrastSeekBar, brightnessSeekBar, saturationSeekBar, sharpnessSeekBar};
        SeekBarListener seekBarListener = new SeekBarListener();
        for (SeekBar seekBar : seekBars) {
            // The range 0..100 puts 50 at the midpoint, which is the neutral value in every
            // formula below.
            seekBar.setMax(100);
            seekBar.setProgress(50);
            seekBar.setOnSeekBarChangeListener(seekBarListener);
        }

        typeface = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        headerText.setTypeface(typeface);
        compareButton.setTypeface(typeface);
        doneButton.setTypeface(typeface);

        findViewById(R.id.btn_bck).setOnClickListener(new BackClickListener());
        doneButton.setOnClickListener(new DoneClickListener());
        compareButton.setOnTouchListener(new CompareTouchListener());
    }

    /**
     * Shows the source while the button is held and the adjusted result on release. Returning true
     * keeps the rest of the gesture coming here.
     */
    public class CompareTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    imageView.setImageBitmap(sourceBitmap);
                    break;
                case MotionEvent.ACTION_UP:
                    imageView.setImageBitmap(adjustedBitmap);
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    public class DoneClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The editor redisplays the shared bitmap in onResume.
            Bridal_Photo_Editor.editedBitmap = adjustedBitmap;
            finish();
        }
    }

    /**
     * Shared by all four sliders: any change rebuilds the result from the source with the current
     * value of every slider.
     */
    public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // All four progress values are read, not only the one that moved, and the rebuild
            // starts from the source rather than the last result, so the order in which sliders
            // move does not matter. Each call allocates a fresh bitmap of the source's size on the
            // UI thread.
            adjustedBitmap = adjust(sourceBitmap, contrastSeekBar.getProgress(),
                    brightnessSeekBar.getProgress(), saturationSeekBar.getProgress(),
                    sharpnessSeekBar.getProgress());
            imageView.setImageBitmap(adjustedBitmap);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Ends without writing adjustedBitmap back, which is how back discards the changes.
            finish();
        }
    }

    /**
     * Builds a new bitmap from the source: the colour pass, then the sharpness pass. With all four
     * values at 50 its pixels are the source's.
     */
    public static Bitmap adjust(Bitmap source, int contrast, int brightness, int saturation, int sharpness) {
        // The colour pass always returns a new bitmap. The sharpen pass may return its input as it
        // is, so adjust never hands back the caller's own source object.
        return sharpen(adjustColors(source, contrast, brightness, saturation), sharpness);
    }

    /**
     * Contrast scales each channel around 128 (0 gives flat grey, 100 doubles the spread),
     * brightness then adds -128 to 128, and saturation goes from grey (0) to double (100).
     */
    public static Bitmap adjustColors(Bitmap source, int contrast, int brightness, int saturation) {
        // The neutral setting is copied rather than drawn: drawing through a filter can round the
        // colours of semi-transparent pixels.
        if (contrast == 50 && brightness == 50 && saturation == 50) {
            return source.copy(Bitmap.Config.ARGB_8888, true);
        }
        ColorMatrix colorMatrix = new ColorMatrix();
        // A saturation factor of 1 is the identity. Example: slider 25 gives 0.5, halfway from the
        // original colour to grey.
        colorMatrix.setSaturation(saturation / 50f);
        float scale = contrast / 50f;
        // Example: contrast 75 gives scale 1.5 and a contrast part of 128*(1-1.5) = -64.
        // Brightness 75 adds 25*128/50 = 64, so the offset is 0 and a channel value of 100 becomes
        // 150. Contrast 50 gives scale 1 and an offset of 0.
        float offset = 128 * (1 - scale) + (brightness - 50) * 128 / 50f;
        // postConcat applies this after the saturation.
        colorMatrix.postConcat(new ColorMatrix(new float[]{
                scale, 0, 0, 0, offset,
                0, scale, 0, 0, offset,
                0, 0, scale, 0, offset,
                0, 0, 0, 1, 0}));
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // Always ARGB_8888, whatever the source's config, at the source's size. The drawing below
        // is at 0,0 with no scaling.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // The colour filter clamps each resulting channel to 0..255 as it draws.
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    /**
     * Applies the 3x3 kernel with centre 1 + 4a, the four side neighbours -a and the corners 0.
     * Above 50, a grows to 1 at 100 (the usual 5 / -1 sharpen kernel). Below 50, a goes down to
     * -0.2 at 0, where all five weights are 0.2 and the kernel softens. At 50 the bitmap is returned
     * as it is. Edge pixels reuse themselves for the missing neighbours; alpha is kept.
     */
    public static Bitmap sharpen(Bitmap bitmap, int sharpness) {
        // Example: sharpness 75 gives amount 0.5, centre 3 and side weights -0.5. Sharpness 25
        // gives -0.5, scaled below to -0.1, so the centre is 0.6 and each side weight is 0.1. The
        // weights always sum to 1, so a flat area keeps its colour.
        float amount = (sharpness - 50) / 50f;
        if (amount == 0) {
            return bitmap;
        }
        if (amount < 0) {
            // Scaling by 0.2 keeps the centre weight at 0.2 or more, so the softening side never
            // turns negative.
            amount *= 0.2f;
        }
        float centre = 1 + 4 * amount;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Reading only from in and writing only to out means every pixel is computed from its
        // unmodified neighbours.
        int[] in = new int[width * height];
        int[] out = new int[width * height];
        bitmap.getPixels(in, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = in[y * width + x];
                // The clamped indexes make edge pixels reuse themselves: in the top row, up is the
                // pixel itself, and at x = 0, left is.
                int up = in[Math.max(y - 1, 0) * width + x];
                int down = in[Math.min(y + 1, height - 1) * width + x];
                int left = in[y * width + Math.max(x - 1, 0)];
                int right = in[y * width + Math.min(x + 1, width - 1)];
                // Alpha is copied unfiltered from the centre pixel. Each colour channel is
                // computed separately and shifted back into its byte.
                out[y * width + x] = (pixel & 0xFF000000)
                        | channel(centre, amount, pixel, up, down, left, right, 16) << 16
                        | channel(centre, amount, pixel, up, down, left, right, 8) << 8
                        | channel(centre, amount, pixel, up, down, left, right, 0);
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, width, 0, 0, width, height);
        return result;
    }

    // One colour channel (picked by shift) of the kernel's weighted sum, clamped to 0..255.
    private static int channel(float centre, float amount, int pixel, int up, int down, int left, int right, int shift) {
        // Example with amount 1 (centre 5): a centre value of 200 with neighbours 100, 100, 100
        // and 150 gives 1000 - 450 = 550, which the next line clamps to 255.
        float value = centre * (pixel >> shift & 0xFF)
                - amount * ((up >> shift & 0xFF) + (down >> shift & 0xFF)
                + (left >> shift & 0xFF) + (right >> shift & 0xFF));
        // Rounding and then clamping keeps the value within one byte, so shifting it into place
        // cannot spill into a neighbouring channel.
        return Math.min(255, Math.max(0, Math.round(value)));
    }
}
