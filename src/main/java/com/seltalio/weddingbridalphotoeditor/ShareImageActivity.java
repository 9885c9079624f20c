/*
 * Shows an edited image passed in by path, lets the user share it through a chooser or straight to
 * one of two apps, and can rewrite the image file from a shared bitmap. onCreate calls initViews
 * first, which reads the "uri" and "activity" extras and captures the shared bitmap. It then loads
 * fonts, sets up the toolbar and starts an asynchronous native ad request whose callback fills
 * nativeAdContainer through populateAdView. Sharing and saving run on background threads behind
 * modal progress dialogs. A save ends by reloading the file into imageView when its dialog is
 * dismissed.
 */
package com.seltalio.weddingbridalphotoeditor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import b.a.k.l;
import b.r.y;

import c.e.b.a.a.d_2;
import c.e.b.a.a.n.j;
import c.e.b.a.f.a.d3;
import c.e.b.a.f.a.g9;
import c.e.b.a.f.a.m3;
import c.e.b.a.f.a.n12;
import c.e.b.a.f.a.r02;
import c.e.b.a.f.a.u12;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Acts as its own click listener: initViews registers this for the four buttons, and onClick
 * dispatches on the view id.
 */
public class ShareImageActivity extends l implements
        View.OnClickListener {

    /**
     * Parsed from the same "uri" extra as imagePath; it is used only to show the image when the
     * screen opens.
     */
    public Uri imageUri = null;
    public ImageView imageView;
    /**
     * Treated as a file path by the FileProvider share intents, by saving and by reloading, while
     * the same string is also parsed as a URI for display.
     */
    public String imagePath;
    /**
     * Checked in onResume; when it is true, the watermark dialog is shown once and the flag is
     * cleared.
     */
    public boolean watermarkDialogPending = false;
    /**
     * sourceBitmap is captured from Bridal_Photo_Editor.sharedBitmap in initViews and is what
     * saving writes; reloadedBitmap is decoded back from the file after a save.
     */
    public Bitmap sourceBitmap, reloadedBitmap;
    /**
     * Holds the "activity" extra; the value "gallery" hides the remove-watermark layout.
     */
    public String callingActivity;
    /**
     * Loaded in onCreate and applied to the header, message and both buttons of every watermark
     * dialog.
     */
    public Typeface mediumTypeface;
    /**
     * Receives the inflated ad view, and is hidden when the loader hands back a null ad.
     */
    public LinearLayout nativeAdContainer;
    /**
     * Set when an ad arrives so onDestroy can call a() on it; it stays null if no ad ever loads.
     */
    public j nativeAd;

    /**
     * Binds each slot of the ad view to its child view first, because the getters used below
     * return what was set here. Each optional value then either fills its view or hides it. A null
     * body, call-to-action, price, store, rating or advertiser uses INVISIBLE, which keeps its
     * layout space, while a missing icon uses GONE and frees its space.
     */
    public final void populateAdView(j nativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        MediaView mediaView = unifiedNativeAdView.findViewById(R.id.ad_media);

        unifiedNativeAdView.setMediaView(mediaView);
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
        unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));

        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.e());

// These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
// check before trying to display them.
        if (nativeAd.c() == null) {
            unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.c());
        }

        if (nativeAd.d() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.d());
        }

        // The icon is read through a cast to d3 and its c_4 field; the drawable shown is that
        // field's b_4.
        if (((d3) nativeAd).c_4 == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(
                    ((d3) nativeAd).c_4.b_4);

            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.f() == null) {
            unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getPriceView()).setText(nativeAd.f());
        }

        if (nativeAd.h() == null) {
            unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getStoreView()).setText(nativeAd.h());
        }

        // g() yields a boxed number whose float value becomes the RatingBar rating, so the null
        // check must come first to avoid unboxing null.
        if (nativeAd.g() == null) {
            unifiedNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) unifiedNativeAdView.getStarRatingView())
                    .setRating(nativeAd.g().floatValue());
            unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.b() == null) {
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(nativeAd.b());
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // The ad is attached only after every asset view has been registered and filled; i() is
        // then called on it.
        unifiedNativeAdView.setNativeAd(nativeAd);

        nativeAd.i();

    }

    /**
     * initViews runs right after setContentView because it looks up views in that layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);
        initViews();
        mediumTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        // The title view inside the toolbar gets its own font from assets, separate from the
        // medium font used by the dialog.
        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Typeface mTitleTypeface = Typeface.createFromAsset(getAssets(), "Aileron-Light.otf");
        mTitle.setTypeface(mTitleTypeface);
        a(toolbar);
        r().a((CharSequence) null);
        r().c(true);
        nativeAdContainer = (LinearLayout) findViewById(R.id.llnative);

        // Sets up the native ad loader with its listeners and requests an ad
        String adUnitId = getString(R.string.Native);
        y.a(this, "context cannot be null");
        // The builder is configured in three steps: the loaded-ad callback, then the failure
        // listener, then building. Each step catches its RemoteException and only logs it.
        u12 adLoaderBuilder = n12.j.b.a(this, adUnitId, new g9());
        j.a nativeAdListener = new j.a() {
            @Override
            public void onUnifiedNativeAdLoaded(j nativeAd) {
                // An ad can arrive after the screen is gone. In that case a() is called on it, and
                // it is never shown or stored.
                if (isDestroyed()) {
                    nativeAd.a();
                    return;
                }

                // Storing the ad ties it to this activity, since onDestroy calls a() on the stored
                // reference. removeAllViews keeps only the newest ad in the container if the
                // callback runs again.
                if (nativeAd != null) {
                    ShareImageActivity.this.nativeAd = nativeAd;
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                            .inflate(R.layout.ad_units_layout, null);
                    populateAdView(nativeAd, adView);
                    nativeAdContainer.removeAllViews();

                    nativeAdContainer.addView(adView);
                } else {
                    // A null ad leaves nothing to show, so the whole container is hidden.
                    nativeAdContainer.setVisibility(View.GONE);
                }


            }
        };
        try {
            adLoaderBuilder.a(new m3(nativeAdListener));
        } catch (RemoteException e) {
            y.d("Failed to add google native ad listener", e);
        }

        // A failure only shows a toast with the numeric error code; the container keeps whatever
        // it already had.
        c.e.b.a.a.b_3 adListener = new c.e.b.a.a.b_3() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

                Toast.makeText(ShareImageActivity.this, "Failed to load native ad: "
                        + errorCode, Toast.LENGTH_SHORT).show();

            }
        };
        try {
            adLoaderBuilder.a(new r02(adListener));
        } catch (RemoteException e) {
            y.d("Failed to set AdListener.", e);
        }

        c.e.b.a.a.c_2 adLoader = null;
        try {
            adLoader = new c.e.b.a.a.c_2(this, adLoaderBuilder.u0());
        } catch (RemoteException e) {
            y.c("Failed to build AdLoader.", e);
        }

        // The request passed to the loader is built from a fresh d_2.a_2 with nothing set on it.
        adLoader.a(new d_2.a_2()

                .a());
    }

    /**
     * super.onBackPressed finishes the activity first; overridePendingTransition is called after
     * it so the right-side slide animations replace the default exit transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    /**
     * All three share paths attach the file at imagePath through the same FileProvider authority;
     * ids without a case are ignored.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_share:
                // The dialog cannot be cancelled, so the user waits until the background thread
                // dismisses it.
                final ProgressDialog progressDialog = ProgressDialog.show(this, "",
                        getString(R.string.plzwait), true);
                progressDialog.setCancelable(false);

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Any exception, such as IllegalArgumentException from FileProvider for a
                        // path outside its configured roots, is only printed, and the dialog is
                        // still dismissed below.
                        try {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/*");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(),"com.seltalio.weddingbridalphotoeditor.provider",new File(imagePath)));

                            // The caption and store link travel with the image as EXTRA_TEXT, so
                            // receivers that accept both get text along with the picture.
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey! Check Out Bridal Mackup Photo Editor;You Makeup, makeup photo editor pro & face editor with many amazing makeup effects." + " " + "https://play.google.com/store/apps/details?id=com.seltalio.weddingbridalphotoeditor");
                            startActivity(Intent.createChooser(shareIntent, "Share"));

                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Resources.NotFoundException e1) {
                                e1.printStackTrace();
                            }
                        }
                        progressDialog.dismiss();
                    }
                }).start();
                break;

            case R.id.removewatermark:
                showWatermarkDialog();

                break;
            case R.id.whatsapp:
                // The outer try wraps both branches, so errors from the package check or the toast
                // are caught here too; each is only printed.
                try {

                    // A null launch intent means no launchable app with that package is installed,
                    // which leads to the toast instead of the send.
                    if (getPackageManager().getLaunchIntentForPackage("com.whatsapp") != null) {
                        try {


                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            sendIntent.setType("image/*");
                            // setPackage restricts the send to that one app, so no chooser is
                            // shown.
                            sendIntent.setPackage("com.whatsapp");
                            sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(),"com.seltalio.weddingbridalphotoeditor.provider",new File(imagePath)));

                            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey! Check Out Bridal Mackup Photo Editor;You Makeup, makeup photo editor pro & face editor with many amazing makeup effects." + " " + "https://play.google.com/store/apps/details?id=com.seltalio.weddingbridalphotoeditor");
                            sendIntent.setType("image/jpeg");
                            startActivity(sendIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                        } catch (StackOverflowError e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            Toast.makeText(getApplicationContext(), "WhatsApp not installed", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                        } catch (StackOverflowError e) {
                            e.printStackTrace();
                        }
                    }
                } catch (OutOfMemoryError e) {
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
                break;
            case R.id.fb:

                // Same flow as the branch above, for the package named here, but without an outer
                // try around the package check.
                if (getPackageManager().getLaunchIntentForPackage("com.facebook.katana") != null) {
                    try {


                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("image/*");
                        sendIntent.setPackage("com.facebook.katana");
                        sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(),"com.seltalio.weddingbridalphotoeditor.provider",new File(imagePath)));
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey! Check Out Bridal Mackup Photo Editor;You Makeup, makeup photo editor pro & face editor with many amazing makeup effects." + " " + "https://play.google.com/store/apps/details?id=com.seltalio.weddingbridalphotoeditor");
                        // As above, the final MIME type is image/jpeg.
                        sendIntent.setType("image/jpeg");
                        startActivity(sendIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (StackOverflowError e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Toast.makeText(getApplicationContext(), "Facebook not installed", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (StackOverflowError e) {
                        e.printStackTrace();
                    }
                }
                break;


        }
    }


    /**
     * Returning true makes the inflated menu_main items appear in the toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * The held ad, if any, gets a() before the base class runs its own teardown.
     */
    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.a();
        }
        super.onDestroy();
    }

    /**
     * The home arrow behaves like the back button and consumes the event. The other handled items
     * start their intents and then still fall through to the base implementation, whose result is
     * returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem) {
        String marketErrorText = " unable to find market app";
        int id = menuitem.getItemId();
        if (menuitem.getItemId() == android.R.id.home) {
            try {
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        // Shares only text, not the image, and sends the intent directly without a chooser.
        if (id == R.id.share_app) {
            String textToSend = "Hey! Check Out Bridal Mackup Photo Editor;You Makeup, makeup photo editor pro & face editor with many amazing makeup effects." + "https://play.google.com/store/apps/details?id=com.seltalio.weddingbridalphotoeditor";
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, textToSend);
            startActivity(intent);
        } else
    if (id == R.id.moreapp)
    {
        Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // If no app can view the link, ActivityNotFoundException is caught and marketErrorText is
        // shown as a long toast.
        try
        {
            startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            Toast.makeText(getApplicationContext(),
                    marketErrorText, Toast.LENGTH_LONG).show();
        }
    } else if (id == R.id.rate_us) {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.seltalio.weddingbridalphotoeditor");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), marketErrorText, Toast.LENGTH_LONG).show();
        }
    }
        return super.onOptionsItemSelected(menuitem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Showing the dialog before clearing the flag means a pending request is served on the
        // first resume after it is set, and not again.
        if (watermarkDialogPending) {
            showWatermarkDialog();
            watermarkDialogPending = false;
        }
    }


    public void initViews() {
        imageView=(ImageView)findViewById(R.id.image);
        // The "uri" extra is read twice: once kept as a file path and once parsed for display.
        imagePath = getIntent().getStringExtra("uri");
        // The static field is read once here, so later reassignments of it are not seen by this
        // screen.
        sourceBitmap = Bridal_Photo_Editor.sharedBitmap;
        imageUri = Uri.parse(getIntent().getStringExtra("uri"));
        callingActivity = getIntent().getStringExtra("activity");
        imageView.setImageURI(imageUri);
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.whatsapp).setOnClickListener(this);
        findViewById(R.id.fb).setOnClickListener(this);
        findViewById(R.id.removewatermark).setOnClickListener(this);
        // Only the exact string "gallery" hides the remove-watermark row; any other value shows
        // it.
        if (callingActivity.equals("gallery"))
            findViewById(R.id.remove_water_lay).setVisibility(View.GONE);
        else
            findViewById(R.id.remove_water_lay).setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new dialog on every call. Both buttons dismiss it, but only watch_ad first starts
     * saveEditedImage.
     */
    public void showWatermarkDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        dialog.setContentView(R.layout.remove_watermark_dialog);
        TextView headertext = (TextView) dialog.findViewById(R.id.headertext);
        headertext.setTypeface(mediumTypeface);

        TextView msg = (TextView) dialog.findViewById(R.id.remove_watermark_msg);
        msg.setTypeface(mediumTypeface);

        Button noThanksButton = (Button) dialog.findViewById(R.id.no_thanks);
        noThanksButton.setTypeface(mediumTypeface);

        noThanksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        Button watchAdButton = (Button) dialog.findViewById(R.id.watch_ad);
        watchAdButton.setTypeface(mediumTypeface);
        watchAdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // saveEditedImage puts up its own progress dialog before this dialog is dismissed.
                saveEditedImage();
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    /**
     * Writes sourceBitmap over the file at imagePath on a worker thread while a modal progress
     * dialog shows. The thread ends by dismissing that dialog, which triggers ReloadImageListener
     * to decode the file back into imageView. With a null sourceBitmap nothing is written, and the
     * reload shows the file as it already was.
     */
    public void saveEditedImage() {
        final ProgressDialog progressDialog = ProgressDialog.show(this, "",
                getString(R.string.save_image_), true);
        progressDialog.setCancelable(false);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = new File(imagePath);

                    try {
                        // createNewFile makes an empty file when none exists; parent directories
                        // are not created.
                        if (!file.exists()) {
                            file.createNewFile();
                        }

                        // Opening the stream empties the file, so it is opened only when there is
                        // a bitmap to write. The stream is closed even when the write fails.
                        if (sourceBitmap != null) {
                            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                                // PNG is lossless, so the quality argument of 10 has no effect on
                                // the output.
                                sourceBitmap.compress(Bitmap.CompressFormat.PNG, 10, outputStream);
                                // The scan broadcast lets the media store pick up the rewritten
                                // file.
                                ShareImageActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

                                outputStream.flush();
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();

                    }
                    // The one-second sleep keeps the dialog up for at least that long, even when
                    // there was nothing to write. An interrupt lands in the outer catch, which
                    // skips only the sleep.
                    Thread.sleep(1000);

                } catch (Exception e) {

                }
                // Dismissal sits outside both try blocks, so it happens whatever failed before it.
                progressDialog.dismiss();
            }
        }).start();


        // The listener is attached right after the thread starts; the thread's dismiss comes only
        // after its one-second sleep.
        progressDialog.setOnDismissListener(new ReloadImageListener());
    }

    /**
     * Runs when the save dialog closes, so the view shows the file as saved rather than the bitmap
     * held in memory.
     */
    public class ReloadImageListener implements DialogInterface.OnDismissListener {

        @Override
        public void onDismiss(DialogInterface dialogInterface) {

            // decodeFile returns null for a missing or undecodable file, and setting a null bitmap
            // leaves imageView empty.
            reloadedBitmap = BitmapFactory.decodeFile(imagePath);
            imageView.setImageBitmap(reloadedBitmap);

        }
    }

}
