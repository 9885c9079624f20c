/*
 * Lets the user put a solid colour border around the image held in
 * Bridal_Photo_Editor.editedBitmap, with a seek bar for its width and a g_2 dialog for its colour.
 * Each width or colour change rebuilds borderedBitmap from the untouched sourceBitmap through
 * addBorder, so borders never pile up on one another. Holding the compare button shows
 * sourceBitmap until release. Done writes borderedBitmap back to Bridal_Photo_Editor.editedBitmap
 * before finishing, while back finishes without writing, so the editor keeps its previous image.
 */
package com.seltalio.weddingbridalphotoeditor.editormodule;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

import h.a.g_2;

public class BorderActivity extends Activity {
    public ImageView imageView;
    public RelativeLayout footerLayout;
    public Button doneButton, colorButton,compareButton;
    public Animation slideUpAnimation;
    public TextView headerText;
    public SeekBar seekBar;
    public Bitmap sourceBitmap;
    public Bitmap borderedBitmap;
    public int borderColor = 0xFFB7B3B3;
    /**
     * Border thickness in pixels on each side; it also seeds the seek bar's starting progress.
     */
    public int borderWidth = 5;
    public Typeface typeface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_border);

        footerLayout = (RelativeLayout) findViewById(R.id.footer);
        footerLayout.setVisibility(View.INVISIBLE);
        imageView = (ImageView) findViewById(R.id.image);
        doneButton = (Button) findViewById(R.id.done);
        colorButton = (Button) findViewById(R.id.color_button);
        seekBar = (SeekBar) findViewById(R.id.seek);
        headerText = (TextView) findViewById(R.id.headertext);
        compareButton = (Button) findViewById(R.id.compare);
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.editor_bottom_up);
        AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.editor_bottom_down);

        footerLayout.setVisibility(View.VISIBLE);
        footerLayout.startAnimation(slideUpAnimation);

        // Kept without a border so every redraw starts from the same image rather than from an
        // already bordered one.
        sourceBitmap = Bridal_Photo_Editor.editedBitmap;
        borderedBitmap = addBorder(sourceBitmap, borderWidth, borderColor);
        imageView.setImageBitmap(borderedBitmap);

        // Width runs from 0 to 100; at 0 addBorder returns an image the same size as the source
        // with no visible band.
        seekBar.setMax(100);
        // The seek bar listener is attached only later in onCreate, so this setProgress does not
        // trigger a rebuild.
        seekBar.setProgress(borderWidth);

        typeface = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        headerText.setTypeface(typeface);
        compareButton.setTypeface(typeface);
        colorButton.setTypeface(typeface);

        findViewById(R.id.btn_bck).setOnClickListener(new BackClickListener());
        colorButton.setOnClickListener(new ColorClickListener());
        seekBar.setOnSeekBarChangeListener(new SeekBarListener());
        doneButton.setOnClickListener(new DoneClickListener());
        compareButton.setOnTouchListener(new CompareTouchListener());
    }

    public class CompareTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    imageView.setImageBitmap(sourceBitmap);

                    break;
                case MotionEvent.ACTION_UP:
                    imageView.setImageBitmap(borderedBitmap);
                    break;
                default:
                    break;
            }
            // Returning true claims the whole gesture; without it ACTION_UP would not reach this
            // listener and the view would stay on the source image.
            return true;
        }
    }

    public class DoneClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Bridal_Photo_Editor shows this bitmap again in its onResume once this activity
            // finishes.
            Bridal_Photo_Editor.editedBitmap = borderedBitmap;
            finish();
        }
    }

    public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Fires on every step of the drag, and each call allocates a new full-size bitmap.
            borderWidth = progress;

            borderedBitmap = addBorder(sourceBitmap, borderWidth, borderColor);
            imageView.setImageBitmap(borderedBitmap);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    public class ColorClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The current colour is passed in as the dialog's starting value, and the choice comes
            // back through ColorPickListener.
            new g_2(BorderActivity.this,borderColor,new ColorPickListener()).a.show();
        }

        public class ColorPickListener implements g_2.a_2 {

            @Override
            public void a(g_2 dialog, int color) {
                // Keeps the current width and changes only the colour before rebuilding.
                borderColor = color;
                borderedBitmap = addBorder(sourceBitmap, borderWidth, borderColor);
                imageView.setImageBitmap(borderedBitmap);
            }

            @Override
            public void a(g_2 dialog) {
            }
        }
    }

    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    // Draws the bitmap onto a larger canvas filled with the border colour.
    public final Bitmap addBorder(Bitmap originalBitmap, int borderSize, int color) {
        // The result grows by twice the border on each axis: a 400x300 source with borderSize 5
        // gives 410x310, and the source is drawn at (5, 5), leaving a 5-pixel band on every edge.
        Bitmap dstBitmap = Bitmap.createBitmap(
                originalBitmap.getWidth() + borderSize * 2,
                originalBitmap.getHeight() + borderSize * 2,
                originalBitmap.getConfig()
        );
        Canvas canvas = new Canvas(dstBitmap);
        // The fill has to come before drawBitmap, otherwise it would paint over the whole image.
        canvas.drawColor(color);
        canvas.drawBitmap(originalBitmap, borderSize, borderSize, null);
        return dstBitmap;
    }
}
