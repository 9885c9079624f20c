/*
 * Previews frames over the picture shared in Bridal_Photo_Editor.editedBitmap. onCreate keeps that
 * bitmap as sourceBitmap and fills a RecyclerView with six frame drawables through an
 * AssetAdapter, whose listener field is set to a FramePickListener. A pick arrives as a drawable
 * resource id, and the listener builds framedBitmap from it with OverlaysActivity.drawStretched.
 * Compare swaps between the source and the framed result, and done writes framedBitmap back to the
 * shared field.
 */
package com.seltalio.weddingbridalphotoeditor.editormodule;

import android.app.Activity;
import android.graphics.Bitmap;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appcore.photo.editor.AssetAdapter;

import com.seltalio.weddingbridalphotoeditor.R;

/**
 * Draws a chosen frame, stretched to the whole picture, over the shared edited bitmap. The shared
 * bitmap changes only when done is pressed, so back discards the frame.
 */
public class Frames_Activity extends Activity {
    public ImageView imageView;
    public RelativeLayout footerLayout;
    public Button doneButton, compareButton;
    public Animation slideUpAnimation;
    public TextView headerText;
    public RecyclerView frameList;
    public AssetAdapter frameAdapter;
    /**
     * The bitmap received on entry. Only compare and frame picks read it after onCreate.
     */
    public Bitmap sourceBitmap;
    /**
     * The latest result. It starts as the source object itself and is replaced on every pick.
     */
    public Bitmap framedBitmap;
    public Typeface typeface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames);

        footerLayout = (RelativeLayout) findViewById(R.id.footer);
        footerLayout.setVisibility(View.INVISIBLE);
        imageView = (ImageView) findViewById(R.id.image);
        doneButton = (Button) findViewById(R.id.done);
        compareButton = (Button) findViewById(R.id.compare);
        headerText = (TextView) findViewById(R.id.headertext);
        frameList = (RecyclerView) findViewById(R.id.list);
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.editor_bottom_up);

        footerLayout.setVisibility(View.VISIBLE);
        footerLayout.startAnimation(slideUpAnimation);

        // Every frame is drawn on this unchanged source, so picking another frame replaces the
        // previous one. Until a frame is picked the result is the source.
        sourceBitmap = Bridal_Photo_Editor.editedBitmap;
        framedBitmap = sourceBitmap;
        imageView.setImageBitmap(framedBitmap);

        // These six drawable ids are the frames offered. FramePickListener turns the id it
        // receives into a Drawable with getDrawable.
        frameAdapter = new AssetAdapter(this, new int[]{R.drawable.frame_1, R.drawable.frame_2,
                R.drawable.frame_3, R.drawable.frame_4, R.drawable.frame_5, R.drawable.frame_6});
        // Picks reach this activity through this public field of the adapter.
        frameAdapter.listener = new FramePickListener();
        // Tells RecyclerView that changes to the items do not resize the list itself.
        frameList.setHasFixedSize(true);
        frameList.setLayoutManager(new LinearLayoutManager(0, false));
        frameList.setAdapter(frameAdapter);

        typeface = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        headerText.setTypeface(typeface);
        compareButton.setTypeface(typeface);
        doneButton.setTypeface(typeface);

        findViewById(R.id.btn_bck).setOnClickListener(new BackClickListener());
        doneButton.setOnClickListener(new DoneClickListener());
        compareButton.setOnTouchListener(new CompareTouchListener());
    }

    public class FramePickListener implements AssetAdapter.AssetListener {
        @Override
        public void onAssetPicked(int resId) {
            // Frames are opaque rings with a clear centre, drawn at full opacity.
            framedBitmap = OverlaysActivity.drawStretched(sourceBitmap, getDrawable(resId), 255);
            // The preview changes at once. Compare and done both read framedBitmap, so they see
            // the newest frame.
            imageView.setImageBitmap(framedBitmap);
        }
    }

    /**
     * Shows the source while the button is held and the framed result on release. Returning true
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
                    imageView.setImageBitmap(framedBitmap);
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
            Bridal_Photo_Editor.editedBitmap = framedBitmap;
            finish();
        }
    }

    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Ends without writing framedBitmap back, so any frame picked is dropped.
            finish();
        }
    }
}
