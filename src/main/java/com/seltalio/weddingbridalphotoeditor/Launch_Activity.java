/*
 * Lets the user take a picture or pick one from device images, sends it through the UCrop screen,
 * and opens Bridal_Photo_Editor with the cropped image. Gallery and camera clicks start activities
 * for results. onActivityResult passes the picked URI, or the saved camera path, to startCrop. The
 * crop result comes back with request code 69 and goes to handleCropResult, which loads
 * previewBitmap and sets editorUri; openEditor reads editorUri, so that order matters. When
 * interstitialAd.a() is true, the editor opens later through the listener set in onCreate, which
 * calls proceedAfterAd. The screen also loads banner and native ads, checks write-storage
 * permission in onResume, and offers share, rate and feedback actions.
 */
package com.seltalio.weddingbridalphotoeditor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import app.common.ui.AskLaterClickListener;
import app.common.ui.BaseActivity;
import app.common.ui.ExitClickListener;
import app.common.ui.FeedbackClickListener;
import app.common.ui.NativeAdListener;
import app.common.ui.NativeAdLoadedListener;
import app.common.ui.RateClickListener;

import b.r.y;

import c.e.b.a.a.b_2;
import c.e.b.a.a.c_2;
import c.e.b.a.a.d_2;
import c.e.b.a.a.h_2;
import c.e.b.a.a.n.j;
import c.e.b.a.f.a.d3;
import c.e.b.a.f.a.g9;
import c.e.b.a.f.a.m3;
import c.e.b.a.f.a.n12;
import c.e.b.a.f.a.r02;
import c.e.b.a.f.a.u12;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * onClick below dispatches by view id for the my-pictures, share and rate buttons; the camera and
 * gallery buttons get their own inner listeners in onCreate.
 */
public class Launch_Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Data URI handed to Bridal_Photo_Editor by openEditor; handleCropResult sets it to the crop
     * output, and it is null before the first successful crop.
     */
    public Uri editorUri;
    /**
     * Static, so it is shared by every instance of this activity; both inner pick listeners set it
     * to 0 before starting a pick.
     */
    public static int pickMode;
    public int maxImageSize; // max loading image size
    public Uri croppedUri;
    /**
     * Static, so it outlives this activity instance; handleCropResult replaces it after each crop,
     * and it is null when that decode fails.
     */
    public static Bitmap previewBitmap;
    public SharedPreferences preferences;
    public String cameraImagePath;
    public Uri cameraImageUri;
    public ImageView cameraButton;
    public ImageView galleryButton;
    /**
     * Matched in onActivityResult; the camera uses request code 2 and the crop screen uses 69.
     */
    public int galleryRequestCode = 1;
    public LinearLayout nativeAdContainer;
    public RelativeLayout cardLayout;
    /**
     * onDestroy calls nativeAd.a() when this is non-null.
     */
    public j nativeAd;
    public AdView adView;


    /**
     * Decodes selectedImage downsampled toward maxImageSize. The URI is opened again before each
     * decode because a decode consumes its stream, and each stream is closed after it. Example
     * with maxImageSize 1000 and a 3000x2000 source: scale is 1/3, so the target is 1000x666. Both
     * ratios round to 3, so inSampleSize is 3. The decoder rounds that down to 2, which gives
     * 1500x1000.
     */
    public Bitmap loadScaledBitmap(Uri selectedImage) {
        ContentResolver resolver = getContentResolver();
        InputStream imageStream = null;
        try {
            // If opening fails, the exception is only printed and the stream stays null, so the
            // decode below runs on a null stream.
            imageStream = resolver.openInputStream(selectedImage);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // calculate source image size
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode: outWidth and outHeight are filled without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(imageStream, null, options);
        closeStream(imageStream);
        int width = options.outWidth;
        int height = options.outHeight;
        try {
            imageStream = resolver.openInputStream(selectedImage);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        closeStream(imageStream);

        // Only the longer side is limited: portrait images by height, landscape and square ones by
        // width. Images already within maxImageSize keep scale 1. Example: with maxImageSize 2340,
        // a 4000x3000 photo gets scale 0.585, a target of 2340x1755.
        float scale = 1.0f;// no scale now
        try {
            if (width < height) {
                if (height > maxImageSize) {
                    scale = (float) maxImageSize / height;
                    Log.d("test", " if width " + maxImageSize + " imageHeight " + height + " scale " + scale);
                }
            } else {
                if (width > maxImageSize) {
                    scale = (float) maxImageSize / width;
                    Log.d("test", " else width " + maxImageSize + " imageWidth " +  width + " scale " + scale);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The compound assignment casts back to int, so each product is truncated toward zero.
        width *= scale;
        height *= scale;

        // Second bounds pass on the same content. sourceHeight and sourceWidth are the source size
        // again, and they are compared against the scaled target.
        options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream stream = null;
        try {
            stream = resolver.openInputStream(selectedImage);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        BitmapFactory.decodeStream(stream, null, options);
        closeStream(stream);

        Log.d("test", "calculateInSampleSize reqquired size " + width + " " + height);
        // Raw height and width of image
        final int sourceHeight = options.outHeight;
        final int sourceWidth = options.outWidth;
        // inSampleSize stays 1 when the source fits the target on both sides.
        int inSampleSize = 1;

        if (sourceHeight > height || sourceWidth > width) {

            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) sourceHeight / (float) height);
            final int widthRatio = Math.round((float) sourceWidth / (float) width);

            // Choose the smallest ratio as inSampleSize value.
            inSampleSize = Math.min(heightRatio, widthRatio);

            Log.d("test", "calculateInSampleSize reqquired size " + width + " " + height + " insample " + inSampleSize);
        }
        options.inSampleSize = inSampleSize;
        Log.d("test", "samplesize  " + options.inSampleSize);
        // Turns bounds-only mode off so this last pass returns pixels, using the inSampleSize
        // chosen above.
        options.inJustDecodeBounds = false;
        InputStream is = null;
        try {
            is = resolver.openInputStream(selectedImage);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Returns null when the content cannot be opened or decoded.
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
        closeStream(is);

        return bitmap;
    }

    /**
     * Accepts null. An IOException from close is printed and swallowed, so callers never see it.
     */
    private static void closeStream(InputStream stream) {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * The crop output is a fixed file in the app cache, so each crop overwrites the previous one.
     * UCropActivity returns to onActivityResult with request code 69.
     */
    public final void startCrop(Uri uri) {
        String destinationFileName = "SampleCropImage";
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), destinationFileName));

        Intent intent = new Intent();
        Bundle args = new Bundle();
        // handleCropResult reads the result back under the same output key.
        args.putParcelable("com.yalantis.ucrop.InputUri", uri);
        args.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
        intent.setClass(this, UCropActivity.class);
        intent.putExtras(args);

        startActivityForResult(intent, 69);
    }

    /**
     * Runs only for RESULT_OK with request code 69. A missing output URI gives a toast and leaves
     * editorUri and previewBitmap unchanged.
     */
    public final void handleCropResult(Intent result) {
        final Uri resultUri = result.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        if (resultUri != null) {
            croppedUri = resultUri;
            previewBitmap = loadScaledBitmap(croppedUri);
            editorUri = croppedUri;
            // When interstitialAd.a() is true, only interstitialAd.a.d() is called here. The
            // editor then opens through the listener's a() callback set in onCreate. editorUri is
            // already set, so openEditor sees the new crop on either path.
            if (interstitialAd != null && interstitialAd.a()) {
                interstitialAd.a.d();
            } else {
                openEditor();
            }
        } else {
            Toast.makeText(this, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inner (non-static) class, so the pick runs on the enclosing activity.
     */
    public class GalleryClickListener implements View.OnClickListener {

        public GalleryClickListener(Launch_Activity activity) {
        }

        @Override
        public void onClick(View view) {
            pickMode = 0;
            pickImageFromGallery();
        }
    }

    /**
     * Inner class; the capture runs on the enclosing activity.
     */
    public class CameraClickListener implements View.OnClickListener {

        public CameraClickListener(Launch_Activity activity) {
        }

        @Override
        public void onClick(View view) {
            pickMode = 0;
            captureImageFromCamera();
        }
    }

    /**
     * Puts the temp file's FileProvider URI in EXTRA_OUTPUT, so the camera writes the full image
     * there and returns no data. Any failure, from file creation to starting the camera, is only
     * logged.
     */
    @SuppressLint("NewApi")
    public void captureImageFromCamera() {
        try {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // createTempImageFile also sets cameraImagePath, which onActivityResult parses for
            // request code 2.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.seltalio.weddingbridalphotoeditor.provider", createTempImageFile("picture", ".png")));
            startActivityForResult(takePictureIntent, 2);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("test", "Can't create file to take picture!");
        }
    }

    /**
     * Creates a uniquely named file in a hidden .temp folder at the external storage root. mkdir
     * creates only that last folder. If the folder cannot be used, createTempFile throws
     * IOException, which captureImageFromCamera catches.
     */
    public final File createTempImageFile(String prefix, String suffix) throws IOException {
        File sdCard = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.temp/");
        if (!sdCard.exists()) {
            sdCard.mkdir();
        }
        File image = File.createTempFile(prefix, suffix, sdCard);
        cameraImagePath = "file://" + image.getAbsolutePath();
        return image;
    }

    /**
     * Keeps the camera's file path, so a screen recreated while the camera is open still finds it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraImagePath", cameraImagePath);
    }

    /**
     * An empty grantResults, as when a request is interrupted, skips the log. Either way the
     * superclass gets the call.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v("testing", "Permission: " + permissions[0] + "was " + grantResults[0]);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Ok button of the rationale dialog in onResume. It requests write-storage and camera together
     * with code 922, the code onResume also uses for a direct request.
     */
    public class PermissionDialogClickListener implements DialogInterface.OnClickListener {
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // Request the permission
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 922);
        }
    }

    /**
     * When b.g.d.a_2.a(this, permission) returns true, the request is made only from the dialog's
     * Ok button; otherwise it is made at once. Cancel has a null listener, so it only closes the
     * dialog.
     */
    public void requestPermissionWithRationale(final String permission, final String rationale, final int requestCode) {
        if (b.g.d.a_2.a(this, permission)) {
            showTwoButtonDialog(this.getString(R.string.permission_title_rationale), rationale,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            b.g.d.a_2.a(Launch_Activity.this,
                                    new String[]{permission}, requestCode);
                        }
                    }, "Ok", null, "Cancel");
        } else {
            b.g.d.a_2.a(this, new String[]{permission}, requestCode);
        }
    }

    /**
     * A null listener leaves that button only dismissing the dialog.
     */
    public void showTwoButtonDialog(String title, String message,
                                    DialogInterface.OnClickListener positiveButtonClickListener,
                                    String positiveButtonText,
                                    DialogInterface.OnClickListener negativeButtonClickListener,
                                    String negativeButtonText) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(positiveButtonText, positiveButtonClickListener);
        alertDialogBuilder.setNegativeButton(negativeButtonText, negativeButtonClickListener);
        alertDialogBuilder.show();

    }

    /**
     * Any result other than RESULT_OK is dropped, including a cancelled pick, capture or crop.
     * Gallery and camera results go to startCrop, whose result comes back here as 69.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {

        if (resultCode != RESULT_OK)
            return;
        if (requestCode == galleryRequestCode) {
            try {
                Uri uri = resultIntent.getData();

                // getData may be null when the picker returns no URI; a toast reports it.
                if (uri != null) {
                    startCrop(uri);
                } else {
                    Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
                }
            } catch (Resources.NotFoundException e1) {
                e1.printStackTrace();
            }
        } else if (requestCode == 69) {
            try {
                handleCropResult(resultIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Camera results carry no data; the image is the file whose path createTempImageFile
        // stored.
        if (requestCode == 2) {
            try {
                cameraImageUri = Uri.parse(cameraImagePath);
                if (cameraImageUri != null) {
                    startCrop(cameraImageUri);
                } else {
                    Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
                }
            } catch (Resources.NotFoundException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Created and given its listener in onCreate; handleCropResult and loadInterstitialAd need it
     * set.
     */
    public h_2 interstitialAd;

    /**
     * Other ids fall through and do nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_mypics) {
            startActivity(new Intent(this, GalleryActivity.class));
        } else if (id == R.id.shareapp) {
            try {
                String textToSend = "Hey! Check Out Bridal Mackup Photo Editor;"
                        + "You Makeup, makeup photo editor pro & face editor with many amazing makeup effects."
                        + "https://play.google.com/store/apps/details?id=com.seltalio.weddingbridalphotoeditor";
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, textToSend);
                // Sent without a chooser; any failure, such as no app that handles text, is caught
                // and printed.
                startActivity(share);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.btn_rate) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.seltalio.weddingbridalphotoeditor");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(),
                        " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Runs before the superclass teardown.
     */
    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.a();
        }
        super.onDestroy();
    }

    /**
     * Each branch starts an activity and still falls through, so the return value comes from the
     * superclass for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.share_app) {

            String textToSend = "Hey! Check Out Bridal Mackup Photo Editor;You Makeup, makeup photo editor pro & face editor with many amazing makeup effects."
                    + "https://play.google.com/store/apps/details?id=com.seltalio.weddingbridalphotoeditor";
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, textToSend);
            startActivity(share);

        } else if (id == R.id.moreapp) {

            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(),
                        " unable to find market app", Toast.LENGTH_LONG).show();
            }

        } else if (id == R.id.rate_us) {

            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.seltalio.weddingbridalphotoeditor");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(),
                        " unable to find market app", Toast.LENGTH_LONG).show();
            }

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * cameraImagePath is restored before anything else so a pending camera result can still be
     * cropped. Later steps set up the views, toolbar, banner, native ad loader and interstitialAd,
     * ending with the first interstitial load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraImagePath = savedInstanceState.getString("cameraImagePath");
        }

        setContentView(R.layout.activity_main);
        // Crops are loaded no larger than the screen's longer side.
        maxImageSize = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        preferences = getSharedPreferences("SixpacksPref",
                MODE_PRIVATE);
        cameraButton = (ImageView) findViewById(R.id.camera);
        galleryButton = (ImageView) findViewById(R.id.gallery);
        galleryButton.setOnClickListener(new GalleryClickListener(this));
        cameraButton.setOnClickListener(new CameraClickListener(this));
        // Creates picFolder under the public Pictures directory, with any missing parents, when
        // absent.
        File mediaStorageDir = new File(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                + "/picFolder/");
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "Aileron-Light.otf");
        mTitle.setTypeface(myCustomFont);
        a(toolbar);
        b.a.k.a_2 ab = r();
        ab.a((CharSequence) null);
        ab.c(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            float elevation = 25f;
            ab.a(elevation);
        }

        adView = (AdView) findViewById(R.id.ad_view);
        d_2 adRequest = new d_2.a_2().a();
        adView.loadAd(adRequest);
        // The banner view is made visible from the listener's d() callback; a(int) does nothing.
        adView.setAdListener(new b_2() {
            @Override
            public void d() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void a(int i) {

            }
        });

        cardLayout = (RelativeLayout) findViewById(R.id.card);
        nativeAdContainer = (LinearLayout) findViewById(R.id.llnative);

        // Build the native ad loader by hand
        String adUnitId = getString(R.string.Native);
        y.a(this, "context cannot be null");
        // The loader is built for the Native ad unit string. Its callbacks go to
        // NativeAdLoadedListener and NativeAdListener, both given this activity. A RemoteException
        // while adding either is logged, and building continues.
        u12 adLoaderBuilder = n12.j.b.a(this, adUnitId, new g9());
        NativeAdLoadedListener nativeAdLoadedListener = new NativeAdLoadedListener(this);
        try {
            adLoaderBuilder.a(new m3(nativeAdLoadedListener));
        } catch (RemoteException e) {
            y.d("Failed to add google native ad listener", e);
        }
        NativeAdListener nativeAdListener = new NativeAdListener(this);
        try {
            adLoaderBuilder.a(new r02(nativeAdListener));
        } catch (RemoteException e) {
            y.d("Failed to set AdListener.", e);
        }
        c_2 adLoader;
        try {
            adLoader = new c_2(this, adLoaderBuilder.u0());
        } catch (RemoteException e) {
            y.c("Failed to build AdLoader.", e);
            adLoader = null;
        }

        adLoader.a(new d_2.a_2().a());



        // The listener's a() callback opens the editor, then calls loadInterstitialAd for the next
        // crop result.
        interstitialAd = new h_2(this);
        interstitialAd.a(getString(R.string.ad_id_interstitial));
        interstitialAd.a(new b_2() {
            @Override
            public void a() {
                proceedAfterAd(Launch_Activity.this);
                loadInterstitialAd();
            }
        });
        // First load; later loads come from the listener above.
        loadInterstitialAd();
    }
    /**
     * Runs on every resume, so a denied write-storage permission is asked for again each time the
     * screen returns. Below API 23 the permission counts as granted and nothing happens.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean permissionGranted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionGranted = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
        if (!permissionGranted) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The rationale dialog cannot be cancelled: the user must pick Ok, which requests
                // the permissions, or Exit, handled by ExitClickListener.
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Show an explanation to the user *asynchronously*
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog);
                    AlertDialog dialog = builder
                            .setTitle(getResources().getString(R.string.permission_request))
                            .setMessage(getResources().getString(R.string.request_read_write_permission))
                            .setCancelable(false)
                            .setPositiveButton(getResources().getString(R.string.ok), new PermissionDialogClickListener())
                            .setNegativeButton(getResources().getString(R.string.exit), new ExitClickListener(this, this))
                            .create();
                    // Set between create() and show(), when the dialog window exists but is not
                    // yet on screen.
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
                    dialog.show();
                } else {
                    // Request the permission directly
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 922);
                }
            }

        }

    }

    public final void loadInterstitialAd() {
        // A new request goes out only when interstitialAd.b() and interstitialAd.a() are both
        // false; otherwise the call does nothing.
        if (!interstitialAd.b() && !interstitialAd.a()) {
            final d_2 adRequest = new d_2.a_2().a();
            interstitialAd.a.a(adRequest.a);
        }
    }
    /**
     * Static bridge that lets the interstitialAd listener in onCreate reach openEditor.
     */
    public static void proceedAfterAd(Launch_Activity activity) {
        activity.openEditor();
    }
    /**
     * The body lists OS release, app version, brand, model and manufacturer for the recipient. A
     * failure in the package lookup or in starting the chooser is logged, and no email is sent.
     */
    public static void sendFeedback(Context context) {
        String defaultFeedbackText = "";

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        emailIntent.putExtra(Intent.EXTRA_CC, defaultFeedbackText);
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            String body = "\n\n----------------------------------\n Device OS: Android \n Device OS version: " +
                    Build.VERSION.RELEASE + "\n App Version: " + version + "\n Device Brand: " +
                    Build.BRAND + "\n Device Model: " + Build.MODEL + "\n Device Manufacturer: " + Build.MANUFACTURER;


            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Bridal Mackup Photo Editor App");
            emailIntent.putExtra(Intent.EXTRA_TEXT, body);

            // message/rfc822 narrows the chooser to apps that declare email handling.
            emailIntent.setType("message/rfc822");

            context.startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
        } catch (Exception e) {
            Log.d("OpenFeedback", e.getMessage());
        }
    }
    /**
     * Starts a VIEW intent for this app's store page from any Context.
     */
    public static void openPlayStore(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.seltalio.weddingbridalphotoeditor")));
    }
    /**
     * The superclass is not called, so back never closes this screen here. It shows the rate,
     * feedback and ask-later dialog, and each button is handled by its listener class.
     */
    @Override
    public void onBackPressed() {
        String appname = getString(R.string.app_name);
        String message = getString(R.string.rate_app_message);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setPositiveButton(getString(R.string.dialog_app_rate), new RateClickListener(this))
                .setNegativeButton(getString(R.string.dialog_your_feedback), new FeedbackClickListener(this))
                .setNeutralButton(getString(R.string.dialog_ask_later), new AskLaterClickListener(this))
                .setMessage(message)
                .setTitle(appname)
                .create();
        dialog.show();

    }

    /**
     * Sends the editor a null data URI if no crop has succeeded yet.
     */
    public final void openEditor() {
        Intent intent = new Intent(getApplicationContext(), Bridal_Photo_Editor.class);
        intent.setData(editorUri);
        startActivity(intent);
    }

    /**
     * Applies the left-in and left-out animations each time this screen pauses, such as when
     * another screen opens over it.
     */
    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
    }

    /**
     * With read-storage granted (b.g.e.a_2.a returns PERMISSION_GRANTED), starts ACTION_PICK on
     * the external images collection with galleryRequestCode. Without the permission, or if
     * starting fails, it falls through to requestPermissionWithRationale with code 101.
     */
    public final void pickImageFromGallery() {
        if (b.g.e.a_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            try {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                        .setType("image/*")
                        .addCategory(Intent.CATEGORY_OPENABLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
                }
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), galleryRequestCode);

                // The return keeps the permission request below for the denied or failed case.
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        requestPermissionWithRationale(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.permission_read_storage_rationale),
                101);
    }

    /**
     * Registers each asset view by id, fills it from nativeAd, and hides views whose asset is
     * null. The headline is set without a check. setNativeAd comes last, after every view is
     * registered and filled.
     */
    public final void populateAppInstallAdView(j nativeAd,
                                                 UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView)adView.findViewById(R.id.ad_media));

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));

        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.e());


        // Optional assets are hidden when they are missing.
        if (nativeAd.c() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.c());
        }

        if (nativeAd.d() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.d());
        }

        // The icon is read through a d3 cast and hidden with GONE, so a missing icon frees its
        // space. The other missing assets use INVISIBLE and keep theirs.
        if ( ((d3) nativeAd).c_4 == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    ((d3) nativeAd)
                            .c_4.b_4);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.f() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.f());
        }

        if (nativeAd.h() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.h());
        }

        // The rating is converted with floatValue() for the RatingBar.
        if (nativeAd.g() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.g().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.b() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.b());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Register the populated view with the native ad.
        adView.setNativeAd(nativeAd);
    }
}
