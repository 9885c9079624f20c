/*
 * Shows the bitmap held in Bridal_Photo_Editor.editedBitmap in a GPU preview, lets the user pick
 * one of 25 filters from a row of thumbnail buttons, tune the chosen filter's strength with a seek
 * bar, press and hold to compare with the unfiltered image, and then store the filtered result
 * back into that same static field. onCreate binds the views, starts ThumbnailTask and attaches
 * the listeners. Each effect button builds a filter through FilterFactory and hands it to the
 * static applyFilter. applyFilter records currentFilter and filterAdjuster, and the seek bar
 * listener reads filterAdjuster later. ThumbnailTask prepares a 200 by 200 copy on the UI thread,
 * filters and borders one thumbnail per filter type in the background, then sets them as the
 * buttons' backgrounds. Bridal_Photo_Editor.editedBitmap must be non-null before this activity is
 * created.
 */
package com.seltalio.weddingbridalphotoeditor.editormodule;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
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

import photo.editor.filter.tools.FilterAdjuster;
import photo.editor.filter.tools.FilterType;

import com.seltalio.weddingbridalphotoeditor.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import filter.factory.FilterFactory;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * This Activity served to apply photo filters (effect like Hue,
 * Sepia, Pixelation, Grayscale).
 */
public class Effects_Activity extends Activity {
    /**
     * Filtered preview: applyFilter replaces its filter, and the done button takes its result from
     * a().
     */
    public GPUImageView gpuImageView;
    /**
     * Its progress drives the current filter's adjuster. applyFilter resets it to 50 for each
     * newly applied filter and hides it when that filter's adjuster is null.
     */
    public SeekBar intensitySeekBar;
    /**
     * effectButtonN is bound to R.id.eN. The thumbnail it gets in onPostExecute comes from the
     * same FilterType as the filter its listener applies, so renumbering a button means changing
     * both places.
     */
    public Button doneButton, compareButton,
            effectButton1,
            effectButton2,
            effectButton3,
            effectButton4,
            effectButton5,
            effectButton6,
            effectButton7,
            effectButton8,
            effectButton9,
            effectButton10,
            effectButton11,
            effectButton12,
            effectButton13,
            effectButton14,
            effectButton15,
            effectButton16,
            effectButton17,
            effectButton18,
            effectButton19,
            effectButton20,
            effectButton21,
            effectButton22,
            effectButton23,
            effectButton24,
            effectButton25;
    /**
     * Header label that gets the Roboto typeface in onCreate.
     */
    public TextView headerText;
    /**
     * A second GPUImage used only by ThumbnailTask. It stays null until onPreExecute creates it.
     */
    public GPUImage bitmapFilterApplier;
    /**
     * Banner ad view, loaded at the end of onCreate.
     */
    public AdView adView;
    /**
     * Last filter passed through applyFilter. It is null until the first effect tap, and
     * applyFilter compares its class with each new filter's class.
     */
    public GPUImageFilter currentFilter;
    /**
     * Wraps currentFilter for the seek bar. It is rebuilt on every accepted filter change, and it
     * stays null until the first one.
     */
    public FilterAdjuster filterAdjuster;
    /**
     * Same bitmap object as Bridal_Photo_Editor.editedBitmap at creation. It feeds the preview,
     * the compare image and the thumbnails.
     */
    public Bitmap sourceBitmap;
    /**
     * Unfiltered copy laid over the preview. It is visible only while the compare button is held
     * down.
     */
    public ImageView imageView;
    public RelativeLayout footerLayout;
    /**
     * Loaded once from assets and applied to the header and compare button.
     */
    public Typeface typeface;
    /**
     * Slide-in animation played on the footer when the screen opens.
     */
    public Animation slideUpAnimation;


    // Applies the filter unless a filter of the same class is already set
    public static void applyFilter(Effects_Activity activity, GPUImageFilter filter) {
        if (null == activity.currentFilter || null != filter && !activity.currentFilter.getClass().equals(filter.getClass())) {
            try {
                // The field is assigned before the view is touched. If a later step throws and the
                // error is caught below, currentFilter still holds the new filter, and the
                // same-class test will skip it on the next tap.
                activity.currentFilter = filter;
                activity.gpuImageView.setFilter(activity.currentFilter);
                // A fresh adjuster is built for each accepted filter, so the seek bar never drives
                // the previous filter.
                activity.filterAdjuster = new FilterAdjuster(activity.currentFilter);
                // The slider is shown only when the adjuster has something to drive. For filters
                // whose adjuster is null it is removed from layout.
                activity.intensitySeekBar.setVisibility(activity.filterAdjuster.adjuster != null ? View.VISIBLE : View.GONE);
                // Forces intensity update
                activity.intensitySeekBar.setProgress(50);
                // setProgress(50) fires no change callback when the bar is already at 50, for
                // example after switching filters without moving the slider. Calling adjust
                // directly here makes sure the new filter starts at the midpoint either way.
                activity.filterAdjuster.adjust(activity.intensitySeekBar.getProgress());

                activity.gpuImageView.b();
            } catch (OutOfMemoryError e) {
                // Each of these failures is printed and swallowed. The method returns normally,
                // and the click listeners go on to call b() regardless.
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }



        }
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Setup order matters: views are bound first, the source bitmap is loaded into them next,
        // and the thumbnail task and listeners are attached last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effects);
        footerLayout = (RelativeLayout) findViewById(R.id.footer);
        // Hidden here and made visible just before its animation starts, so it first appears by
        // sliding in.
        footerLayout.setVisibility(View.INVISIBLE);
        gpuImageView = (GPUImageView) findViewById(R.id.gpuimage);


        doneButton = (Button) findViewById(R.id.done);
        intensitySeekBar = (SeekBar) findViewById(R.id.seek);
        // Set before any listener is attached, so this starting value triggers no adjustment.
        intensitySeekBar.setProgress(50);
        headerText = findViewById(R.id.headertext);
        compareButton = findViewById(R.id.compare);
        imageView=findViewById(R.id.image1);







        effectButton1 = findViewById(R.id.e1);
        effectButton2 = findViewById(R.id.e2);
        effectButton3 = findViewById(R.id.e3);
        effectButton4 = findViewById(R.id.e4);
        effectButton5 = findViewById(R.id.e5);
        effectButton6 =  findViewById(R.id.e6);
        effectButton7 = findViewById(R.id.e7);
        effectButton8 = findViewById(R.id.e8);
        effectButton9 = findViewById(R.id.e9);
        effectButton10 = findViewById(R.id.e10);
        effectButton11 = findViewById(R.id.e11);
        effectButton12 = findViewById(R.id.e12);
        effectButton13 = findViewById(R.id.e13);
        effectButton14 = findViewById(R.id.e14);
        effectButton15 = findViewById(R.id.e15);
        effectButton16 = findViewById(R.id.e16);
        effectButton17 =findViewById(R.id.e17);
        effectButton18 = findViewById(R.id.e18);
        effectButton19 = findViewById(R.id.e19);
        effectButton20 = findViewById(R.id.e20);
        effectButton21 = findViewById(R.id.e21);
        effectButton22 = findViewById(R.id.e22);
        effectButton23 = findViewById(R.id.e23);
        effectButton24 = findViewById(R.id.e24);
        effectButton25 = findViewById(R.id.e25);
        // Animation used by the footer a few steps below.
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.editor_bottom_up);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.editor_bottom_up);

        footerLayout.setVisibility(View.VISIBLE);
        // The footer is made visible first so the animation plays on a shown view.
        footerLayout.startAnimation(slideUpAnimation);

        // Reads the editor's static bitmap. If it is null, the getWidth call on the next line
        // throws and creation fails.
        sourceBitmap = Bridal_Photo_Editor.editedBitmap;
        // The float cast avoids integer division. A 1200 by 800 photo gives 1.5, where int
        // division would give 1 and distort the preview.
        gpuImageView.setRatio((float) sourceBitmap.getWidth() / sourceBitmap.getHeight());
        gpuImageView.setImage(sourceBitmap);
        imageView.setImageBitmap(sourceBitmap);
        // Holds the original pixels but stays hidden until the compare button is pressed.
        imageView.setVisibility(View.INVISIBLE);



        typeface = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        // Only the header and the compare button use this typeface; the effect buttons keep the
        // default.
        headerText.setTypeface(typeface);
        compareButton.setTypeface(typeface);

        // To generate thumbnail
        new ThumbnailTask().execute();


        // Back closes the screen without touching Bridal_Photo_Editor.editedBitmap, so the editor
        // keeps the bitmap it had before.
        findViewById(R.id.btn_bck).setOnClickListener(new BackClickListener());
        // Buttons 1 to 8 use the named listener classes below and buttons 9 to 25 use anonymous
        // ones. Each builds a new filter per tap and leaves the decision to apply it to
        // applyFilter.
        effectButton1.setOnClickListener(new SepiaClickListener());
        effectButton2.setOnClickListener(new HueClickListener());
        effectButton3.setOnClickListener(new PixelationClickListener());
        effectButton4.setOnClickListener(new GrayscaleClickListener());
        effectButton5.setOnClickListener(new GammaClickListener());
        effectButton6.setOnClickListener(new PosterizeClickListener());
        effectButton7.setOnClickListener(new EmbossClickListener());
        effectButton8.setOnClickListener(new HighlightShadowClickListener());
        // RGB filter on button 9, paired with rgbThumb in onPostExecute.
        effectButton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Effects_Activity.applyFilter(Effects_Activity.this,
                        FilterFactory.createFilter(Effects_Activity.this, FilterType.RGB));
                gpuImageView.b();
            }
        });
        // Button 10 applies MONOCHROME, the filter used for monochromeThumb.
        effectButton10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Effects_Activity.applyFilter(Effects_Activity.this,
                        FilterFactory.createFilter(Effects_Activity.this, FilterType.MONOCHROME));
                gpuImageView.b();
            }
        });
        effectButton11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Effects_Activity.applyFilter(Effects_Activity.this,
                        FilterFactory.createFilter(Effects_Activity.this, FilterType.WHITE_BALANCE));
                gpuImageView.b();
            }
        });
        effectButton12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Effects_Activity.applyFilter(Effects_Activity.this,
                        FilterFactory.createFilter(Effects_Activity.this, FilterType.VIGNETTE));
                gpuImageView.b();
            }
        });
        // Button 13 applies TONE_CURVE, the filter used for toneCurveThumb.
        effectButton13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Effects_Activity.applyFilter(Effects_Activity.this,
                        FilterFactory.createFilter(Effects_Activity.this, FilterType.TONE_CURVE));
                gpuImageView.b();
            }
        });
        effectButton14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Effects_Activity.applyFilter(Effects_Activity.this,
                        FilterFactory.createFilter(Effects_Activity.this, FilterType.LOOKUP_AMATORKA));
                gpuImageView.b();
            }
        });
        effectButton15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Effects_Activity.applyFilter(Effects_Activity.this,
                        FilterFactory.createFilter(Effects_Activity.this, FilterType.GAUSSIAN_BLUR));
                gpuImageView.b();
            }
        });
        effectButton16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Effects_Activity.applyFilter(Effects_Activity.this,
                        FilterFactory.createFilter(Effects_Activity.this, FilterType.DILATION));
                gpuImageView.b();
            }
        });
        // Button 17 applies KUWAHARA, the filter used for kuwaharaThumb.
        effectButton17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Effects_Activity.applyFilter(Effects_Activity.this,
                        FilterFactory.createFilter(Effects_Activity.this, FilterType.KUWAHARA));
                gpuImageView.b();
            }
        });
        effectButton18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Effects_Activity.applyFilter(Effects_Activity.this,
                        FilterFactory.createFilter(Effects_Activity.this, FilterType.RGB_DILATION));
                gpuImageView.b();
            }
        });
        effectButton19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Effects_Activity.applyFilter(Effects_Activity.this,
                        FilterFactory.createFilter(Effects_Activity.this, FilterType.TOON));
                gpuImageView.b();
            }
        });
        effectButton20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Effects_Activity.applyFilter(Effects_Activity.this,
                        FilterFactory.createFilter(Effects_Activity.this, FilterType.BULGE_DISTORTION));
                gpuImageView.b();
            }
        });
        // Button 21 applies EXPOSURE, the filter used for exposureThumb.
        effectButton21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Effects_Activity.applyFilter(Effects_Activity.this,
                        FilterFactory.createFilter(Effects_Activity.this, FilterType.EXPOSURE));
                gpuImageView.b();
            }
        });
        effectButton22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Effects_Activity.applyFilter(Effects_Activity.this,
                        FilterFactory.createFilter(Effects_Activity.this, FilterType.SWIRL));
                gpuImageView.b();
            }
        });
        effectButton23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Effects_Activity.applyFilter(Effects_Activity.this,
                        FilterFactory.createFilter(Effects_Activity.this, FilterType.FALSE_COLOR));
                gpuImageView.b();
            }
        });
        effectButton24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Effects_Activity.applyFilter(Effects_Activity.this,
                        FilterFactory.createFilter(Effects_Activity.this, FilterType.COLOR_BALANCE));
                gpuImageView.b();
            }
        });
        // Button 25 applies LEVELS_FILTER_MIN, the last filter made in doInBackground, whose
        // result is levelsThumb.
        effectButton25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Effects_Activity.applyFilter(Effects_Activity.this,
                        FilterFactory.createFilter(Effects_Activity.this, FilterType.LEVELS_FILTER_MIN));
                gpuImageView.b();
            }
        });

        // Change intensity of filter according to the slider value
        intensitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Before any effect is tapped, filterAdjuster is null, so moving the slider only
                // reaches the b() call below.
                if (null != filterAdjuster) {
                    FilterAdjuster.Adjuster adjuster = filterAdjuster.adjuster;
                    if (null != adjuster) {
                        // Passes the raw progress value through; the adjuster works out what that
                        // number means for its own filter.
                        adjuster.adjust(progress);
                    }
                }
                // Called on every progress change, including the ones from applyFilter's
                // setProgress(50).
                gpuImageView.b();
            }

            // Only progress changes matter; the start and stop of a drag are ignored.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Runs when done button clicked, hands the filtered bitmap back to the editor
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The bitmap returned by a() replaces the editor's static bitmap, and only
                    // then does the activity close. If an InterruptedException is thrown, the
                    // trace is printed, finish is skipped and the screen stays open.
                    Bridal_Photo_Editor.editedBitmap = gpuImageView.a();
                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

        // While the button is held, the original image sits over the filtered preview; releasing
        // it hides the original again.
        compareButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_DOWN and ACTION_UP change anything. Other actions, such as moves,
                // fall through the switch untouched.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN://show the original while the button is pressed
                        imageView.setVisibility(View.VISIBLE);

                        break;
                    case MotionEvent.ACTION_UP://hide the original when the button is released
                        imageView.setVisibility(View.INVISIBLE);                        break;

                }
                // Returning true consumes the touch. The view only keeps receiving the rest of a
                // gesture, including its ACTION_UP, when ACTION_DOWN was consumed.
                return true;
            }
        });



        // Banner setup. It is independent of the editing flow.
        adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        // The listener is attached after loadAd has been called.
        adView.setAdListener(new AdListener() {
            @Override
            public void d() {
                // The banner is made visible from the d() callback.
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

        });

    }

    /**
     * Closes the screen without saving; the editor's bitmap is left as it was.
     */
    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    /**
     * Button 1 applies SEPIA, matching sepiaThumb. Buttons 2 to 8 below follow the same pattern,
     * each with its own FilterType.
     */
    public class SepiaClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Effects_Activity.applyFilter(Effects_Activity.this,
                    FilterFactory.createFilter(Effects_Activity.this, FilterType.SEPIA));
            gpuImageView.b();
        }
    }

    /**
     * Button 2 applies HUE, matching hueThumb.
     */
    public class HueClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Effects_Activity.applyFilter(Effects_Activity.this,
                    FilterFactory.createFilter(Effects_Activity.this, FilterType.HUE));
            gpuImageView.b();
        }
    }

    /**
     * Button 3 applies PIXELATION, matching pixelationThumb.
     */
    public class PixelationClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Effects_Activity.applyFilter(Effects_Activity.this,
                    FilterFactory.createFilter(Effects_Activity.this, FilterType.PIXELATION));
            gpuImageView.b();
        }
    }

    /**
     * Button 4 applies GRAYSCALE, matching grayscaleThumb.
     */
    public class GrayscaleClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Effects_Activity.applyFilter(Effects_Activity.this,
                    FilterFactory.createFilter(Effects_Activity.this, FilterType.GRAYSCALE));
            gpuImageView.b();
        }
    }

    /**
     * Button 5 applies GAMMA, matching gammaThumb.
     */
    public class GammaClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Effects_Activity.applyFilter(Effects_Activity.this,
                    FilterFactory.createFilter(Effects_Activity.this, FilterType.GAMMA));
            gpuImageView.b();
        }
    }

    /**
     * Button 6 applies POSTERIZE, matching posterizeThumb.
     */
    public class PosterizeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Effects_Activity.applyFilter(Effects_Activity.this,
                    FilterFactory.createFilter(Effects_Activity.this, FilterType.POSTERIZE));
            gpuImageView.b();
        }
    }

    /**
     * Button 7 applies EMBOSS, matching embossThumb.
     */
    public class EmbossClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Effects_Activity.applyFilter(Effects_Activity.this,
                    FilterFactory.createFilter(Effects_Activity.this, FilterType.EMBOSS));
            gpuImageView.b();
        }
    }

    /**
     * Button 8 applies HIGHLIGHT_SHADOW, matching highlightShadowThumb.
     */
    public class HighlightShadowClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Effects_Activity.applyFilter(Effects_Activity.this,
                    FilterFactory.createFilter(Effects_Activity.this, FilterType.HIGHLIGHT_SHADOW));
            gpuImageView.b();
        }
    }

    // To add borders to thumbnails
    public final Bitmap addBorder(Bitmap bmp, int borderSize, int borderColor) {
        // The result grows by twice the border in each dimension, for example 200 by 200 with
        // borderSize 3 gives 206 by 206. It keeps the input's pixel config, and a borderSize of
        // zero gives a same-size bitmap holding just the image.
        Bitmap bmpWithBorder = Bitmap.createBitmap(bmp.getWidth() + borderSize * 2, bmp.getHeight() + borderSize * 2, bmp.getConfig());
        // The canvas draws into the new bitmap. bmp is only read as the drawing source.
        Canvas canvas = new Canvas(bmpWithBorder);
        // The whole canvas is filled with the colour first and the image is drawn over it at
        // (borderSize, borderSize), so only the outer frame keeps the colour.
        canvas.drawColor(borderColor);
        canvas.drawBitmap(bmp, borderSize, borderSize, null);

        return bmpWithBorder;
    }

    // Thumbnail Task to generate thumbnails on background thread.
    public class ThumbnailTask extends AsyncTask<Void, Void, Void> {

        /**
         * After onPreExecute, all 25 fields point at one shared 200 by 200 bitmap. Each is then
         * replaced by its own filtered and bordered result, 206 by 206.
         */
        public Bitmap sepiaThumb, hueThumb, pixelationThumb, grayscaleThumb, gammaThumb, posterizeThumb, embossThumb,
                highlightShadowThumb, rgbThumb, monochromeThumb, whiteBalanceThumb, vignetteThumb, toneCurveThumb,
                lookupThumb, gaussianBlurThumb, dilationThumb, kuwaharaThumb, rgbDilationThumb, toonThumb,
                bulgeThumb, exposureThumb, swirlThumb, falseColorThumb, colorBalanceThumb, levelsThumb;


        /**
         * Runs off the UI thread and touches no views. The steps share the single
         * bitmapFilterApplier, so each setFilter must be followed by its own a() call before the
         * next filter is set; reordering breaks the pairing of filter and thumbnail.
         */
        @Override
        public Void doInBackground(Void... arg0) {
            // Creating Sepia Thumbnail
            bitmapFilterApplier.setFilter(FilterFactory.createFilter(Effects_Activity.this, FilterType.SEPIA));
            sepiaThumb = bitmapFilterApplier.a(sepiaThumb);
            // A 3 pixel white frame turns the 200 by 200 thumbnail into 206 by 206.
            sepiaThumb = addBorder(sepiaThumb, 3, Color.WHITE);

            // Creating Hue Thumbnail
            bitmapFilterApplier.setFilter(FilterFactory.createFilter(Effects_Activity.this, FilterType.HUE));
            hueThumb = bitmapFilterApplier.a(hueThumb);
            hueThumb = addBorder(hueThumb, 3, Color.WHITE);

            // Creating Pixelation Thumbnail
            bitmapFilterApplier.setFilter(FilterFactory.createFilter(Effects_Activity.this, FilterType.PIXELATION));
            pixelationThumb = bitmapFilterApplier.a(pixelationThumb);
            pixelationThumb = addBorder(pixelationThumb, 3, Color.WHITE);


            // Creating Grayscale Thumbnail
            bitmapFilterApplier.setFilter(FilterFactory.createFilter(Effects_Activity.this, FilterType.GRAYSCALE));
            grayscaleThumb = bitmapFilterApplier.a(grayscaleThumb);
            grayscaleThumb = addBorder(grayscaleThumb, 3, Color.WHITE);


            // Creating Gamma Thumbnail
            bitmapFilterApplier.setFilter(FilterFactory.createFilter(Effects_Activity.this, FilterType.GAMMA));
            gammaThumb = bitmapFilterApplier.a(gammaThumb);
            gammaThumb = addBorder(gammaThumb, 3, Color.WHITE);

            // Creating Posterize Thumbnail
            bitmapFilterApplier.setFilter(FilterFactory.createFilter(Effects_Activity.this, FilterType.POSTERIZE));
            posterizeThumb = bitmapFilterApplier.a(posterizeThumb);
            posterizeThumb = addBorder(posterizeThumb, 3, Color.WHITE);

            // Creating Emboss Thumbnail
            bitmapFilterApplier.setFilter(FilterFactory.createFilter(Effects_Activity.this, FilterType.EMBOSS));
            embossThumb = bitmapFilterApplier.a(embossThumb);
            embossThumb = addBorder(embossThumb, 3, Color.WHITE);

            // Creating filter_highlight_shadow Thumbnail
            bitmapFilterApplier.setFilter(FilterFactory.createFilter(Effects_Activity.this, FilterType.HIGHLIGHT_SHADOW));
            highlightShadowThumb = bitmapFilterApplier.a(highlightShadowThumb);
            highlightShadowThumb = addBorder(highlightShadowThumb, 3, Color.WHITE);

            // Creating filter_rgb Thumbnail
            bitmapFilterApplier.setFilter(FilterFactory.createFilter(Effects_Activity.this, FilterType.RGB));
            rgbThumb = bitmapFilterApplier.a(rgbThumb);
            rgbThumb = addBorder(rgbThumb, 3, Color.WHITE);

            // Creating filter_monochrome Thumbnail
            bitmapFilterApplier.setFilter(FilterFactory.createFilter(Effects_Activity.this, FilterType.MONOCHROME));
            monochromeThumb = bitmapFilterApplier.a(monochromeThumb);
            monochromeThumb = addBorder(monochromeThumb, 3, Color.WHITE);

            // Creating filter_white_balance Thumbnail
            bitmapFilterApplier.setFilter(FilterFactory.createFilter(Effects_Activity.this, FilterType.WHITE_BALANCE));
            whiteBalanceThumb = bitmapFilterApplier.a(whiteBalanceThumb);
            whiteBalanceThumb = addBorder(whiteBalanceThumb, 3, Color.WHITE);

            // Creating filter_vignette Thumbnail
            bitmapFilterApplier.setFilter(FilterFactory.createFilter(Effects_Activity.this, FilterType.VIGNETTE));
            vignetteThumb = bitmapFilterApplier.a(vignetteThumb);
            vignetteThumb = addBorder(vignetteThumb, 3, Color.WHITE);

            // Creating filter_tone_curve Thumbnail
            bitmapFilterApplier.setFilter(FilterFactory.createFilter(Effects_Activity.this, FilterType.TONE_CURVE));
            toneCurveThumb = bitmapFilterApplier.a(toneCurveThumb);
            toneCurveThumb = addBorder(toneCurveThumb, 3, Color.WHITE);

            // Creating filter_lookup_amatorka Thumbnail
            bitmapFilterApplier.setFilter(FilterFactory.createFilter(Effects_Activity.this, FilterType.LOOKUP_AMATORKA));
            lookupThumb = bitmapFilterApplier.a(lookupThumb);
            lookupThumb = addBorder(lookupThumb, 3, Color.WHITE);

            // Creating filter_gaussian_blur Thumbnail
            bitmapFilterApplier.setFilter(FilterFactory.createFilter(Effects_Activity.this, FilterType.GAUSSIAN_BLUR));
            gaussianBlurThumb = bitmapFilterApplier.a(gaussianBlurThumb);
            gaussianBlurThumb = addBorder(gaussianBlurThumb, 3, Color.WHITE);

            // Creating filter_dilation Thumbnail
            bitmapFilterApplier.setFilter(FilterFactory.createFilter(Effects_Activity.this, FilterType.DILATION));
            dilationThumb = bitmapFilterApplier.a(dilationThumb);
            dilationThumb = addBorder(dilationThumb, 3, Color.WHITE);

            // Creating filter_kuwahara Thumbnail
            bitmapFilterApplier.setFilter(FilterFactory.createFilter(Effects_Activity.this, FilterType.KUWAHARA));
            kuwaharaThumb = bitmapFilterApplier.a(kuwaharaThumb);
            kuwaharaThumb = addBorder(kuwaharaThumb, 3, Color.WHITE);

            // Creating filter_rgb_dilation Thumbnail
            bitmapFilterApplier.setFilter(FilterFactory.createFilter(Effects_Activity.this, FilterType.RGB_DILATION));
            rgbDilationThumb = bitmapFilterApplier.a(rgbDilationThumb);
            rgbDilationThumb = addBorder(rgbDilationThumb, 3, Color.WHITE);

            // Creating filter_toon Thumbnail
            bitmapFilterApplier.setFilter(FilterFactory.createFilter(Effects_Activity.this, FilterType.TOON));
            toonThumb = bitmapFilterApplier.a(toonThumb);
            toonThumb = addBorder(toonThumb, 3, Color.WHITE);

            // Creating filter_bulge Thumbnail
            bitmapFilterApplier.setFilter(FilterFactory.createFilter(Effects_Activity.this, FilterType.BULGE_DISTORTION));
            bulgeThumb = bitmapFilterApplier.a(bulgeThumb);
            bulgeThumb = addBorder(bulgeThumb, 3, Color.WHITE);

            // Creating filter_exposure Thumbnail
            bitmapFilterApplier.setFilter(FilterFactory.createFilter(Effects_Activity.this, FilterType.EXPOSURE));
            exposureThumb = bitmapFilterApplier.a(exposureThumb);
            exposureThumb = addBorder(exposureThumb, 3, Color.WHITE);

            // Creating filter_swirl Thumbnail
            bitmapFilterApplier.setFilter(FilterFactory.createFilter(Effects_Activity.this, FilterType.SWIRL));
            swirlThumb = bitmapFilterApplier.a(swirlThumb);
            swirlThumb = addBorder(swirlThumb, 3, Color.WHITE);

            // Creating filter_false_color Thumbnail
            bitmapFilterApplier.setFilter(FilterFactory.createFilter(Effects_Activity.this, FilterType.FALSE_COLOR));
            falseColorThumb = bitmapFilterApplier.a(falseColorThumb);
            falseColorThumb = addBorder(falseColorThumb, 3, Color.WHITE);

            // Creating filter_color_balance Thumbnail
            bitmapFilterApplier.setFilter(FilterFactory.createFilter(Effects_Activity.this, FilterType.COLOR_BALANCE));
            colorBalanceThumb = bitmapFilterApplier.a(colorBalanceThumb);
            colorBalanceThumb = addBorder(colorBalanceThumb, 3, Color.WHITE);

            // Creating filter_levels Thumbnail
            bitmapFilterApplier.setFilter(FilterFactory.createFilter(Effects_Activity.this, FilterType.LEVELS_FILTER_MIN));
            levelsThumb = bitmapFilterApplier.a(levelsThumb);
            levelsThumb = addBorder(levelsThumb, 3, Color.WHITE);
            // Returns null because the result type is Void; the thumbnails travel through the
            // fields instead.
            return null;
        }

        @Override
        public void onPreExecute() {
            // Runs on the UI thread before doInBackground, so sourceBitmap and the new GPUImage
            // are ready before any filtering starts.
            super.onPreExecute();
            // The photo is scaled to exactly 200 by 200 whatever its shape, so a 1200 by 800 photo
            // is squeezed. With the filter flag false, pixels are sampled without bilinear
            // smoothing.
            Bitmap thumb = Bitmap.createScaledBitmap(sourceBitmap, 200, 200, false);
            // Every thumbnail field starts as this same object; it is what each call to a() in
            // doInBackground receives.
            sepiaThumb = hueThumb = pixelationThumb = grayscaleThumb = gammaThumb = posterizeThumb = embossThumb = thumb;
            highlightShadowThumb = rgbThumb = monochromeThumb = whiteBalanceThumb = thumb;
            vignetteThumb = toneCurveThumb = lookupThumb = gaussianBlurThumb = dilationThumb = thumb;
            kuwaharaThumb = rgbDilationThumb = toonThumb = bulgeThumb = exposureThumb = thumb;
            swirlThumb = falseColorThumb = colorBalanceThumb = levelsThumb = thumb;
            // The GPUImage is created here rather than in doInBackground. It uses the application
            // context, not the activity.
            bitmapFilterApplier = new GPUImage(getApplicationContext());
        }

        @Override
        public void onPostExecute(Void result) {
            // Runs on the UI thread after doInBackground, which is the only place views may be
            // changed.
            super.onPostExecute(result);

            // setBackground exists from API 16 (Jelly Bean). Older devices take the deprecated
            // setBackgroundDrawable branch, which maps the same thumbnails to the same buttons.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Each button gets its own BitmapDrawable. Button n shows the thumbnail of the
                // filter its listener applies, so button 1 shows sepiaThumb.
                effectButton1.setBackground(new BitmapDrawable(getResources(), sepiaThumb));
                effectButton2.setBackground(new BitmapDrawable(getResources(), hueThumb));
                effectButton3.setBackground(new BitmapDrawable(getResources(), pixelationThumb));
                effectButton4.setBackground(new BitmapDrawable(getResources(), grayscaleThumb));
                effectButton5.setBackground(new BitmapDrawable(getResources(), gammaThumb));
                effectButton6.setBackground(new BitmapDrawable(getResources(), posterizeThumb));
                effectButton7.setBackground(new BitmapDrawable(getResources(), embossThumb));
                effectButton8.setBackground(new BitmapDrawable(getResources(), highlightShadowThumb));
                effectButton9.setBackground(new BitmapDrawable(getResources(), rgbThumb));
                effectButton10.setBackground(new BitmapDrawable(getResources(), monochromeThumb));
                effectButton11.setBackground(new BitmapDrawable(getResources(), whiteBalanceThumb));
                effectButton12.setBackground(new BitmapDrawable(getResources(), vignetteThumb));
                effectButton13.setBackground(new BitmapDrawable(getResources(), toneCurveThumb));
                effectButton14.setBackground(new BitmapDrawable(getResources(), lookupThumb));
                effectButton15.setBackground(new BitmapDrawable(getResources(), gaussianBlurThumb));
                effectButton16.setBackground(new BitmapDrawable(getResources(), dilationThumb));
                effectButton17.setBackground(new BitmapDrawable(getResources(), kuwaharaThumb));
                effectButton18.setBackground(new BitmapDrawable(getResources(), rgbDilationThumb));
                effectButton19.setBackground(new BitmapDrawable(getResources(), toonThumb));
                effectButton20.setBackground(new BitmapDrawable(getResources(), bulgeThumb));
                effectButton21.setBackground(new BitmapDrawable(getResources(), exposureThumb));
                effectButton22.setBackground(new BitmapDrawable(getResources(), swirlThumb));
                effectButton23.setBackground(new BitmapDrawable(getResources(), falseColorThumb));
                effectButton24.setBackground(new BitmapDrawable(getResources(), colorBalanceThumb));
                // Last of the 25 pairings; levelsThumb goes on button 25.
                effectButton25.setBackground(new BitmapDrawable(getResources(), levelsThumb));


            } else {
                // Same 25 pairings as the branch above, using the older setter.
                effectButton1.setBackgroundDrawable(new BitmapDrawable(getResources(), sepiaThumb));
                effectButton2.setBackgroundDrawable(new BitmapDrawable(getResources(), hueThumb));
                effectButton3.setBackgroundDrawable(new BitmapDrawable(getResources(), pixelationThumb));
                effectButton4.setBackgroundDrawable(new BitmapDrawable(getResources(), grayscaleThumb));
                effectButton5.setBackgroundDrawable(new BitmapDrawable(getResources(), gammaThumb));
                effectButton6.setBackgroundDrawable(new BitmapDrawable(getResources(), posterizeThumb));
                effectButton7.setBackgroundDrawable(new BitmapDrawable(getResources(), embossThumb));
                effectButton8.setBackgroundDrawable(new BitmapDrawable(getResources(), highlightShadowThumb));
                effectButton9.setBackgroundDrawable(new BitmapDrawable(getResources(), rgbThumb));
                effectButton10.setBackgroundDrawable(new BitmapDrawable(getResources(), monochromeThumb));
                effectButton11.setBackgroundDrawable(new BitmapDrawable(getResources(), whiteBalanceThumb));
                effectButton12.setBackgroundDrawable(new BitmapDrawable(getResources(), vignetteThumb));
                effectButton13.setBackgroundDrawable(new BitmapDrawable(getResources(), toneCurveThumb));
                effectButton14.setBackgroundDrawable(new BitmapDrawable(getResources(), lookupThumb));
                effectButton15.setBackgroundDrawable(new BitmapDrawable(getResources(), gaussianBlurThumb));
                effectButton16.setBackgroundDrawable(new BitmapDrawable(getResources(), dilationThumb));
                effectButton17.setBackgroundDrawable(new BitmapDrawable(getResources(), kuwaharaThumb));
                effectButton18.setBackgroundDrawable(new BitmapDrawable(getResources(), rgbDilationThumb));
                effectButton19.setBackgroundDrawable(new BitmapDrawable(getResources(), toonThumb));
                effectButton20.setBackgroundDrawable(new BitmapDrawable(getResources(), bulgeThumb));
                effectButton21.setBackgroundDrawable(new BitmapDrawable(getResources(), exposureThumb));
                effectButton22.setBackgroundDrawable(new BitmapDrawable(getResources(), swirlThumb));
                effectButton23.setBackgroundDrawable(new BitmapDrawable(getResources(), falseColorThumb));
                effectButton24.setBackgroundDrawable(new BitmapDrawable(getResources(), colorBalanceThumb));
                effectButton25.setBackgroundDrawable(new BitmapDrawable(getResources(), levelsThumb));
            }

        }
    }

}
