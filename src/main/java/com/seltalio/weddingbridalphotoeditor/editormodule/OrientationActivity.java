/*
 * Turns and mirrors the picture shared in Bridal_Photo_Editor.editedBitmap. onCreate keeps that
 * bitmap as sourceBitmap for compare and gives each of four buttons a TransformClickListener
 * holding a rotation and two scale factors. Each click builds a Matrix from those values, passes
 * the current orientedBitmap through transform and replaces orientedBitmap with the result.
 * Compare swaps between the source and the result, and done writes orientedBitmap back to the
 * shared field.
 */
package com.seltalio.weddingbridalphotoeditor.editormodule;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltalio.weddingbridalphotoeditor.R;

/**
 * Rotates the shared edited bitmap by quarter turns and flips it. Unlike the other tools each step
 * applies to the current result, so steps compose (two right turns make a half turn). The shared
 * bitmap changes only when done is pressed, so back discards them.
 */
public class OrientationActivity extends Activity {
    public ImageView imageView;
    public RelativeLayout footerLayout;
    public Button doneButton, compareButton;
    public Button rotateLeftButton, rotateRightButton, flipHorizontalButton, flipVerticalButton;
    public Animation slideUpAnimation;
    public TextView headerText;
    /**
     * Kept as received. After onCreate only compare reads it.
     */
    public Bitmap sourceBitmap;
    /**
     * Starts as the source object itself and is replaced by a new bitmap on every step.
     */
    public Bitmap orientedBitmap;
    public Typeface typeface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orientation);

        footerLayout = (RelativeLayout) findViewById(R.id.footer);
        footerLayout.setVisibility(View.INVISIBLE);
        imageView = (ImageView) findViewById(R.id.image);
        doneButton = (Button) findViewById(R.id.done);
        compareButton = (Button) findViewById(R.id.compare);
        headerText = (TextView) findViewById(R.id.headertext);
        rotateLeftButton = (Button) findViewById(R.id.rotate_left);
        rotateRightButton = (Button) findViewById(R.id.rotate_right);
        flipHorizontalButton = (Button) findViewById(R.id.flip_horizontal);
        flipVerticalButton = (Button) findViewById(R.id.flip_vertical);
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.editor_bottom_up);

        footerLayout.setVisibility(View.VISIBLE);
        footerLayout.startAnimation(slideUpAnimation);

        // The source stays as it came, for compare; the steps build on orientedBitmap.
        sourceBitmap = Bridal_Photo_Editor.editedBitmap;
        orientedBitmap = sourceBitmap;
        imageView.setImageBitmap(orientedBitmap);

        typeface = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        headerText.setTypeface(typeface);
        compareButton.setTypeface(typeface);
        doneButton.setTypeface(typeface);
        rotateLeftButton.setTypeface(typeface);
        rotateRightButton.setTypeface(typeface);
        flipHorizontalButton.setTypeface(typeface);
        flipVerticalButton.setTypeface(typeface);

        findViewById(R.id.btn_bck).setOnClickListener(new BackClickListener());
        doneButton.setOnClickListener(new DoneClickListener());
        compareButton.setOnTouchListener(new CompareTouchListener());
        // Left is -90 because a positive angle in an Android Matrix turns clockwise on screen,
        // where y grows downward.
        rotateLeftButton.setOnClickListener(new TransformClickListener(-90, 1, 1));
        rotateRightButton.setOnClickListener(new TransformClickListener(90, 1, 1));
        // A scale of -1 on x mirrors left to right; on y it mirrors top to bottom. Pressing either
        // flip twice restores the original layout.
        flipHorizontalButton.setOnClickListener(new TransformClickListener(0, -1, 1));
        flipVerticalButton.setOnClickListener(new TransformClickListener(0, 1, -1));
    }

    /**
     * Shows the source while the button is held and the oriented result on release. Returning true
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
                    imageView.setImageBitmap(orientedBitmap);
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
            Bridal_Photo_Editor.editedBitmap = orientedBitmap;
            finish();
        }
    }

    /**
     * Applies one step to the current result: a rotation in degrees (negative turns left), or a
     * mirror when a scale is -1.
     */
    public class TransformClickListener implements View.OnClickListener {
        /**
         * Floats, because Matrix.postRotate and postScale take float arguments.
         */
        public final float degrees, scaleX, scaleY;

        public TransformClickListener(float degrees, float scaleX, float scaleY) {
            this.degrees = degrees;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
        }

        @Override
        public void onClick(View view) {
            Matrix matrix = new Matrix();
            // Rotation comes before scaling. Each of the four buttons sets only one of the two, so
            // for them the order makes no difference.
            matrix.postRotate(degrees);
            matrix.postScale(scaleX, scaleY);
            // The step builds on orientedBitmap, not on the source. Left then right gives back the
            // original layout, and a quarter turn on a 400x300 bitmap gives 300x400.
            orientedBitmap = transform(orientedBitmap, matrix);
            imageView.setImageBitmap(orientedBitmap);
        }
    }

    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Ends without writing orientedBitmap back, so all steps are dropped.
            finish();
        }
    }

    // createBitmap moves the transformed picture back to the origin, so a quarter turn swaps width
    // and height and nothing is cut off. Quarter turns and mirrors only move whole pixels, so no
    // filtering is needed and the pixels keep their exact colours.
    public static Bitmap transform(Bitmap bitmap, Matrix matrix) {
        // The region runs from 0,0 over the full width and height, so every pixel of the current
        // result goes through the matrix.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }
}
