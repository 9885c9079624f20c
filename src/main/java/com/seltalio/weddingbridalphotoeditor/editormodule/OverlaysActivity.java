/*
 * Lets the user pick one of six overlay drawables and blend it over a copy of the editor's shared
 * bitmap. onCreate takes the shared bitmap as sourceBitmap, and both the overlay list and the
 * opacity slider lead to redraw, which always rebuilds overlaidBitmap from the untouched source
 * through drawStretched. The compare button swaps the view between source and result while it is
 * held. drawStretched is static and keeps no state, so it depends on nothing else in the class.
 */
package com.seltalio.weddingbridalphotoeditor.editormodule;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appcore.photo.editor.AssetAdapter;

import com.seltalio.weddingbridalphotoeditor.R;

/**
 * Lays a chosen overlay, stretched to the whole picture, over the shared edited bitmap at the
 * opacity of the slider. The shared bitmap changes only when done is pressed, so back discards the
 * overlay.
 */
public class OverlaysActivity extends Activity {
    public ImageView imageView;
    public RelativeLayout footerLayout;
    public Button doneButton, compareButton;
    public Animation slideUpAnimation;
    public TextView headerText;
    public SeekBar opacitySeekBar;
    public RecyclerView overlayList;
    public AssetAdapter overlayAdapter;
    /**
     * Read from the shared field once in onCreate and never modified here; every result is drawn
     * onto a copy of it.
     */
    public Bitmap sourceBitmap;
    /**
     * What the view shows and what done writes back. It is the same object as sourceBitmap until
     * an overlay is picked, and a new copy after each redraw.
     */
    public Bitmap overlaidBitmap;
    /**
     * The chosen overlay's drawable id; 0 until one is picked.
     */
    public int overlayResId = 0;
    /**
     * Opacity from 0 (overlay invisible) to 255 (fully opaque); 128 starts the overlay at about
     * half strength.
     */
    public int overlayAlpha = 128;
    public Typeface typeface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overlays);

        footerLayout = (RelativeLayout) findViewById(R.id.footer);
        footerLayout.setVisibility(View.INVISIBLE);
        imageView = (ImageView) findViewById(R.id.image);
        doneButton = (Button) findViewById(R.id.done);
        compareButton = (Button) findViewById(R.id.compare);
        headerText = (TextView) findViewById(R.id.headertext);
        opacitySeekBar = (SeekBar) findViewById(R.id.opacity);
        overlayList = (RecyclerView) findViewById(R.id.list);
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.editor_bottom_up);

        footerLayout.setVisibility(View.VISIBLE);
        footerLayout.startAnimation(slideUpAnimation);

        // Every redraw starts from this unchanged source, so overlays never stack. Until an overlay
        // is picked the result is the source.
        sourceBitmap = Bridal_Photo_Editor.editedBitmap;
        overlaidBitmap = sourceBitmap;
        imageView.setImageBitmap(overlaidBitmap);

        // The max is set before the progress because a SeekBar's default max is 100, which would
        // clamp 128 down to 100. The change listener is attached later, so this call does not
        // trigger a redraw.
        opacitySeekBar.setMax(255);
        opacitySeekBar.setProgress(overlayAlpha);

        // The drawable id of the tapped item reaches OverlayPickListener, which stores it and
        // redraws.
        overlayAdapter = new AssetAdapter(this, new int[]{R.drawable.overlay_1, R.drawable.overlay_2,
                R.drawable.overlay_3, R.drawable.overlay_4, R.drawable.overlay_5, R.drawable.overlay_6});
        overlayAdapter.listener = new OverlayPickListener();
        overlayList.setHasFixedSize(true);
        overlayList.setLayoutManager(new LinearLayoutManager(0, false));
        overlayList.setAdapter(overlayAdapter);

        typeface = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        headerText.setTypeface(typeface);
        compareButton.setTypeface(typeface);
        doneButton.setTypeface(typeface);

        findViewById(R.id.btn_bck).setOnClickListener(new BackClickListener());
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBarListener());
        doneButton.setOnClickListener(new DoneClickListener());
        compareButton.setOnTouchListener(new CompareTouchListener());
    }

    // Rebuilds the result from the source with the chosen overlay at the current opacity.
    public void redraw() {
        // Each call makes a fresh full-size copy, so dragging the slider allocates one bitmap per
        // progress step. With id 0 no copy is made.
        overlaidBitmap = overlayResId == 0 ? sourceBitmap
                : drawStretched(sourceBitmap, getDrawable(overlayResId), overlayAlpha);
        imageView.setImageBitmap(overlaidBitmap);
    }

    /**
     * Picking a second overlay replaces the first instead of adding to it, because redraw always
     * starts from sourceBitmap.
     */
    public class OverlayPickListener implements AssetAdapter.AssetListener {
        @Override
        public void onAssetPicked(int resId) {
            overlayResId = resId;
            redraw();
        }
    }

    /**
     * Shows the source while the button is held and the result on release. Returning true keeps
     * the rest of the gesture coming here.
     */
    public class CompareTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent motionEvent) {
            // Only DOWN and UP switch the picture; MOVE and every other action leave it as it is.
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    imageView.setImageBitmap(sourceBitmap);
                    break;
                case MotionEvent.ACTION_UP:
                    imageView.setImageBitmap(overlaidBitmap);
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
            Bridal_Photo_Editor.editedBitmap = overlaidBitmap;
            finish();
        }
    }

    public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Runs for programmatic changes as well as drags, because fromUser is ignored.
            overlayAlpha = progress;
            redraw();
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
            finish();
        }
    }

    /**
     * Returns a copy of the bitmap with the drawable drawn over all of it at alpha 0 to 255.
     * Frames_Activity uses it too, at 255.
     */
    public static Bitmap drawStretched(Bitmap bitmap, Drawable drawable, int alpha) {
        // Canvas needs a mutable bitmap, and copying leaves the caller's bitmap unchanged.
        // ARGB_8888 keeps an alpha channel whatever the source config.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // mutate() keeps the alpha off the drawable state shared with the list's thumbnails.
        Drawable layer = drawable.mutate();
        // Bounds equal to the whole picture stretch the drawable to fit and ignore its aspect
        // ratio: a 100x50 photo gets a 100x50 overlay whatever the drawable's own size.
        layer.setBounds(0, 0, result.getWidth(), result.getHeight());
        // At 128 each overlay pixel is blended at about half its own opacity; at 0 the copy looks
        // like the source.
        layer.setAlpha(alpha);
        layer.draw(new Canvas(result));
        return result;
    }
}
