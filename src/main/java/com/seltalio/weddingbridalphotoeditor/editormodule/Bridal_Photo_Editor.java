/*
 * Serves as the editing hub that launches each tool activity and shares the image through static
 * bitmaps. onCreate expects inputBitmap to be set already; it copies that reference into
 * editedBitmap, or shows a dialog whose only button closes the activity. Tool activities such as
 * BorderActivity read and replace editedBitmap, and onResume shows the current editedBitmap
 * whenever this screen comes back into view. Done copies editedBitmap into resultBitmap and sets
 * RESULT_OK, and onDestroy then recycles and clears inputBitmap and editedBitmap. A blinking hint
 * image is hidden once the tool strip scrolls.
 */
package com.seltalio.weddingbridalphotoeditor.editormodule;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.e.b.a.a.b_2;
import c.e.b.a.a.d_2;

import com.seltalio.weddingbridalphotoeditor.R;

public class Bridal_Photo_Editor extends Activity {

    public RelativeLayout footerLayout, calRelativeLayout;
    public ImageView imageView;
    public HorizontalScrollView scrollView;
    public Animation slideUpAnimation, blinkAnimation;
    public Button doneButton, compareButton, enhancerButton, cropButton, orientationButton, effectsButton, overlaysButton, framesButton, borderButton;
    public TextView headerText;
    /**
     * These are static so that tool activities and the launching code can reach them without
     * intents; inputBitmap must be filled before this activity starts.
     */
    public static Bitmap inputBitmap;
    public static Bitmap editedBitmap;
    public Typeface typeface;
    /**
     * Holds a separate copy, so it is not touched when onDestroy recycles the other two bitmaps.
     */
    public static Bitmap resultBitmap = null;
    public ImageView blinkImageView;
    /**
     * Built and given a request at the end of onCreate, then checked again when Done is pressed.
     */
    public c.e.b.a.a.h_2 interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor);

        footerLayout = (RelativeLayout) findViewById(R.id.footer);
        footerLayout.setVisibility(View.INVISIBLE);
        calRelativeLayout = (RelativeLayout) findViewById(R.id.forcalrel);
        headerText = (TextView) findViewById(R.id.headertext);
        enhancerButton = (Button) findViewById(R.id.enhancer);
        cropButton = (Button) findViewById(R.id.crop);
        orientationButton = (Button) findViewById(R.id.orientation);
        effectsButton = (Button) findViewById(R.id.effects);
        overlaysButton = (Button) findViewById(R.id.overlays);
        framesButton = (Button) findViewById(R.id.frames);
        borderButton = (Button) findViewById(R.id.border);
        doneButton = (Button) findViewById(R.id.done);
        compareButton = (Button) findViewById(R.id.compare);
        imageView = (ImageView) findViewById(R.id.image);
        scrollView = (HorizontalScrollView) findViewById(R.id.scrollview);
        blinkImageView = (ImageView) findViewById(R.id.img_blink);
        blinkImageView.setColorFilter(Color.WHITE);
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.editor_bottom_up);
        AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.editor_bottom_down);
        blinkAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.editor_blink);

        footerLayout.setVisibility(View.VISIBLE);
        footerLayout.startAnimation(slideUpAnimation);
        blinkImageView.startAnimation(blinkAnimation);

        // At first editedBitmap points to the same object as inputBitmap; tools later replace the
        // reference rather than draw into the original.
        if (inputBitmap != null) {
            editedBitmap = inputBitmap;
        } else {
            // Not cancelable, so the only way out is the OK button, which also finishes the
            // activity.
            AlertDialog alertDialog = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog)
                    .setTitle(getResources().getString(R.string.editor_dialog_title))
                    .setMessage(getResources().getString(R.string.editor_dialog_msg))
                    .setCancelable(false)
                    .setPositiveButton(getResources().getString(R.string.editor_ok), new DialogInterface.OnClickListener() {
                        @Override
                        @TargetApi(Build.VERSION_CODES.M)
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    }).create();

            // The window animation is set before show() so that it applies when the dialog opens.
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.EditorDialogAnimation_;

            alertDialog.show();
        }
        imageView.setImageBitmap(inputBitmap);

        typeface = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        headerText.setTypeface(typeface);
        doneButton.setTypeface(typeface);
        compareButton.setTypeface(typeface);
        enhancerButton.setTypeface(typeface);
        cropButton.setTypeface(typeface);
        orientationButton.setTypeface(typeface);
        effectsButton.setTypeface(typeface);
        overlaysButton.setTypeface(typeface);
        borderButton.setTypeface(typeface);
        framesButton.setTypeface(typeface);

        findViewById(R.id.btn_bck).setOnClickListener(new BackClickListener());

        // setOnScrollChangeListener exists only from API 23, so older devices instead listen on
        // the view tree, which reports any scroll in the window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new ScrollChangeListener());
        } else {
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollChangedListener());
        }

        enhancerButton.setOnClickListener(new EnhancerClickListener());
        cropButton.setOnClickListener(new CropClickListener());
        orientationButton.setOnClickListener(new OrientationClickListener());
        effectsButton.setOnClickListener(new EffectsClickListener());
        overlaysButton.setOnClickListener(new OverlaysClickListener());

        framesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Bridal_Photo_Editor.this, Frames_Activity.class));
            }
        });

        borderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Bridal_Photo_Editor.this, BorderActivity.class));
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editedBitmap != null) {
                    // A mutable copy is needed because onDestroy recycles editedBitmap after
                    // finish, and a plain reference would then point at released pixels.
                    resultBitmap = editedBitmap.copy(editedBitmap.getConfig(), true);
                    // When editedBitmap is null no result is set, so the caller gets the default
                    // RESULT_CANCELED.
                    setResult(RESULT_OK);

                }
                finish();
                // overridePendingTransition after finish gives the exit its right-slide animation;
                // the same pair is used for back.
                overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
                if (interstitialAd != null && interstitialAd.a()) {
                    interstitialAd.a.d();
                }
            }
        });

        compareButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        imageView.setImageBitmap(inputBitmap);
                        break;

                    case MotionEvent.ACTION_UP:
                        imageView.setImageBitmap(editedBitmap);
                        break;

                    default:
                        break;
                }
                // Consuming the gesture ensures ACTION_UP arrives and the edited image is shown
                // again.
                return true;

            }
        });

        interstitialAd = new c.e.b.a.a.h_2(this);
        interstitialAd.a(getString(R.string.ad_id_interstitial));
        interstitialAd.a(new b_2() {
            @Override
            public void a() {
                onAdDismissed();
            }
        });
        if (!interstitialAd.b()) {
            if (!interstitialAd.a()) {
                d_2 adRequest = new d_2.a_2().a();
                interstitialAd.a.a(adRequest.a);
            }
        }
    }

    public final void onAdDismissed() {
    }

    public class OverlaysClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Bridal_Photo_Editor.this, OverlaysActivity.class));
        }
    }

    public class EffectsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Bridal_Photo_Editor.this, Effects_Activity.class));
        }
    }

    public class OrientationClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Bridal_Photo_Editor.this, OrientationActivity.class));
        }
    }

    public class CropClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Read at click time, after layout, so it holds the measured height of the layout,
            // passed to CropActivity as "forcal".
            int height = calRelativeLayout.getHeight();

            Intent intent = new Intent(Bridal_Photo_Editor.this, CropActivity.class);
            intent.putExtra("forcal", height);
            startActivity(intent);
        }
    }

    public class EnhancerClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Bridal_Photo_Editor.this, CBSSActivity.class));
        }
    }

    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each static bitmap is recycled and then set to null so that later readers find null
        // instead of a recycled bitmap; the catch lets the second block run even if the first one
        // throws.
        if (inputBitmap != null) {
            try {
                inputBitmap.recycle();
                inputBitmap = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (editedBitmap != null) {
            try {
                editedBitmap.recycle();
                editedBitmap = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {

        @Override
        public void onScrollChanged() {
            // On the older path the hint disappears at the very first scroll event.
            blinkImageView.clearAnimation();
            blinkImageView.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NewApi")
    public class ScrollChangeListener implements View.OnScrollChangeListener {

        @Override
        public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

            // On API 23 and up the hint stays until scrollX passes getMaxScrollAmount(), so short
            // scrolls keep it blinking.
            if (scrollView.getMaxScrollAmount() < scrollX) {
                try {
                    blinkImageView.clearAnimation();
                    blinkImageView.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate and after each return from a tool activity, so whatever a tool last
        // stored in editedBitmap is shown.
        imageView.setImageBitmap(editedBitmap);
    }

}
