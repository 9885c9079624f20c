/*
 * Lets the user pick a centred crop of the bitmap shared in Bridal_Photo_Editor.editedBitmap.
 * onCreate keeps that bitmap as sourceBitmap, may fix the image area's height from the intent, and
 * gives each ratio button a RatioClickListener holding its width:height pair. A click cuts a new
 * croppedBitmap from the source with cropToRatio, or reuses the source for Original, and moves the
 * highlight with selectButton. Compare swaps between source and crop, and done writes
 * croppedBitmap back to the shared field.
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

import com.seltalio.weddingbridalphotoeditor.R;

/**
 * Crops the centre of the shared edited bitmap to a fixed aspect ratio (Original, 1:1, 4:3, 3:4,
 * 16:9). The shared bitmap changes only when done is pressed, so back discards the crop.
 */
public class CropActivity extends Activity {
    public ImageView imageView;
    public RelativeLayout footerLayout;
    public Button doneButton, compareButton;
    public Button originalButton, squareButton, fourThreeButton, threeFourButton, sixteenNineButton;
    /**
     * Holds every ratio button. selectButton walks it to set and clear the highlight, and onCreate
     * uses it to give each button the font.
     */
    public Button[] ratioButtons;
    public Animation slideUpAnimation;
    public TextView headerText;
    public Bitmap sourceBitmap;
    /**
     * The current crop, or the source object itself while Original is chosen.
     */
    public Bitmap croppedBitmap;
    public Typeface typeface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        RelativeLayout relLayout = (RelativeLayout) findViewById(R.id.rel);
        footerLayout = (RelativeLayout) findViewById(R.id.footer);
        footerLayout.setVisibility(View.INVISIBLE);
        imageView = (ImageView) findViewById(R.id.image);
        doneButton = (Button) findViewById(R.id.done);
        compareButton = (Button) findViewById(R.id.compare);
        headerText = (TextView) findViewById(R.id.headertext);
        originalButton = (Button) findViewById(R.id.original);
        squareButton = (Button) findViewById(R.id.ratio_1_1);
        fourThreeButton = (Button) findViewById(R.id.ratio_4_3);
        threeFourButton = (Button) findViewById(R.id.ratio_3_4);
        sixteenNineButton = (Button) findViewById(R.id.ratio_16_9);
        ratioButtons = new Button[]{originalButton, squareButton, fourThreeButton, threeFourButton, sixteenNineButton};
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.editor_bottom_up);

        footerLayout.setVisibility(View.VISIBLE);
        footerLayout.startAnimation(slideUpAnimation);

        // The editor passes the height of its own image area, so the picture keeps its size here.
        // The rule that ties the area's bottom to the footer is dropped, or it would override the
        // height.
        int height = getIntent().getIntExtra("forcal", 0);
        if (height > 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relLayout.getLayoutParams();
            params.height = height;
            // An anchor id of 0 is how addRule clears a rule.
            params.addRule(RelativeLayout.ABOVE, 0);
            relLayout.setLayoutParams(params);
        }

        // Every crop is cut from this unchanged source, so crops never stack.
        sourceBitmap = Bridal_Photo_Editor.editedBitmap;
        croppedBitmap = sourceBitmap;
        imageView.setImageBitmap(croppedBitmap);
        // Original is highlighted at the start because croppedBitmap begins as the source.
        selectButton(originalButton);

        typeface = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        headerText.setTypeface(typeface);
        compareButton.setTypeface(typeface);
        doneButton.setTypeface(typeface);
        for (Button button : ratioButtons) {
            button.setTypeface(typeface);
        }

        findViewById(R.id.btn_bck).setOnClickListener(new BackClickListener());
        doneButton.setOnClickListener(new DoneClickListener());
        compareButton.setOnTouchListener(new CompareTouchListener());
        // A ratio of 0:0 stands for Original.
        originalButton.setOnClickListener(new RatioClickListener(0, 0));
        squareButton.setOnClickListener(new RatioClickListener(1, 1));
        fourThreeButton.setOnClickListener(new RatioClickListener(4, 3));
        threeFourButton.setOnClickListener(new RatioClickListener(3, 4));
        sixteenNineButton.setOnClickListener(new RatioClickListener(16, 9));
    }

    // Marks the chosen ratio button with the highlight and clears the others.
    public void selectButton(Button selected) {
        for (Button button : ratioButtons) {
            // A resource id of 0 removes the background, so unselected buttons show none.
            button.setBackgroundResource(button == selected ? R.drawable.crop_buttons1 : 0);
        }
    }

    /**
     * Shows the source while the button is held and the cropped result on release. Returning true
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
                    imageView.setImageBitmap(croppedBitmap);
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
            Bridal_Photo_Editor.editedBitmap = croppedBitmap;
            finish();
        }
    }

    public class RatioClickListener implements View.OnClickListener {
        public final int ratioWidth, ratioHeight;

        public RatioClickListener(int ratioWidth, int ratioHeight) {
            this.ratioWidth = ratioWidth;
            this.ratioHeight = ratioHeight;
        }

        @Override
        public void onClick(View view) {
            // Original reuses the source object rather than a copy, so pressing done after
            // Original hands the editor the very bitmap it had.
            croppedBitmap = ratioWidth == 0 ? sourceBitmap : cropToRatio(sourceBitmap, ratioWidth, ratioHeight);
            imageView.setImageBitmap(croppedBitmap);
            // The cast holds because this listener is set only on the ratio buttons.
            selectButton((Button) view);
        }
    }

    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    /**
     * Cuts the largest rectangle of ratio width:height out of the centre of the bitmap: the full
     * height when the bitmap is wider than the ratio, otherwise the full width.
     */
    public static Bitmap cropToRatio(Bitmap bitmap, int width, int height) {
        int cropWidth = bitmap.getWidth();
        int cropHeight = bitmap.getHeight();
        // Compares the bitmap's shape with the ratio by cross-multiplying in long, with no
        // division. Example: 1000x600 at 3:4 compares 4000 > 1800, so the width shrinks to 600*3/4
        // = 450. At 16:9 it compares 9000 with 9600, so the height shrinks to 1000*9/16 = 562.
        if ((long) cropWidth * height > (long) cropHeight * width) {
            // Integer division rounds down, so the crop never exceeds the bitmap's size.
            cropWidth = cropHeight * width / height;
        } else {
            cropHeight = cropWidth * height / width;
        }
        // The offsets split the leftover space evenly. Cutting 450 wide from 1000 starts at x =
        // 275, y = 0.
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - cropWidth) / 2,
                (bitmap.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
    }
}
