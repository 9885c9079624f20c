/*
 * Drives the launch screen under Robolectric through each of its user flows: picking or shooting a
 * picture and cropping it into the editor, listing saved pictures, sharing and rating, the back
 * and permission dialogs, and the native ad card. Each test builds a fresh activity through
 * launch, which grants permissions before setup so the checks made on resume already see them.
 * Clicks go through click, which idles the main looper so posted work finishes before any
 * assertion. Started activities are read from the activity shadow as a queue, so each
 * getNextStartedActivity call consumes one entry and the order of the asserts must match the order
 * of the clicks.
 */
package com.seltalio.weddingbridalphotoeditor;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.*;

import app.common.ui.*;
import c.e.b.a.f.a.*;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE, READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * Extra key under which the crop intent carries its output URI; the test compares it with the
     * editor's data and decodes the cropped file from it.
     */
    static final String OUT = "com.yalantis.ucrop.OutputUri";
    /**
     * Store page that the rate and share intents must point to.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.seltalio.weddingbridalphotoeditor";

    /**
     * Writes a blank w-by-h PNG. The parent folders are created first because FileOutputStream
     * fails on a missing directory. The file is returned so a caller can wrap it in a URI or keep
     * it for later assertions.
     */
    static File png(File f, int w, int h) throws Exception {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * Permissions are granted on the application shadow before setup, because setup runs create,
     * start and resume, and resume checks storage permission. Grants accumulate within a test, so
     * a later launch() with no arguments still holds earlier grants: the rationale case in the
     * gallery test relies on this to avoid the resume-time request.
     */
    static Launch_Activity launch(String... granted) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        return Robolectric.buildActivity(Launch_Activity.class).setup().get();
    }

    /**
     * performClick runs synchronously, but handlers may post further work, so the looper is idled
     * before returning.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Runs every task queued on the main looper, including dialog button callbacks, so their
     * effects are visible to the next assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the crop screen on the started crop intent; returns the picture the editor is opened on. */
    static Bitmap cropOpensEditor(Launch_Activity a, Uri input) throws Exception {
        ShadowActivity sa = shadowOf(a);
        // The crop must be the next activity started for result, using request code 69, with the
        // picked URI as its input.
        IntentForResult crop = sa.getNextStartedActivityForResult();
        assertEquals(69, crop.requestCode);
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(input, crop.intent.getParcelableExtra("com.yalantis.ucrop.InputUri"));
        Uri out = crop.intent.getParcelableExtra(OUT);
        // Builds the crop activity on the very same intent; the test requires it to end with
        // RESULT_OK once create has run, with no user input. That result intent is then fed back
        // to the launch activity, which must start the editor on the crop's output URI.
        ShadowActivity cropper = shadowOf(Robolectric.buildActivity(UCropActivity.class, crop.intent).create().get());
        assertEquals(Activity.RESULT_OK, cropper.getResultCode());
        sa.receiveResult(crop.intent, Activity.RESULT_OK, cropper.getResultIntent());
        Intent editor = sa.getNextStartedActivity();
        assertEquals(Bridal_Photo_Editor.class.getName(), editor.getComponent().getClassName());
        assertEquals(out, editor.getData());
        // The cropped file is decoded so callers can check its size or pixels.
        return BitmapFactory.decodeFile(out.getPath());
    }

    @Test // job 1: gallery pick -> crop -> editor
    public void galleryPickIsCroppedAndOpensEditor() throws Exception {
        Launch_Activity a = launch(WRITE, READ);
        click(a, R.id.gallery);
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The pick is started for result with request code 1.
        assertEquals(1, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A 60-by-40 source in the cache directory, returned as the pick result's data URI.
        Uri src = Uri.fromFile(png(new File(a.getCacheDir(), "src.png"), 60, 40));
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(src));
        cropOpensEditor(a, src);
        // A crop smaller than the screen keeps its size in the preview.
        assertEquals(60, Launch_Activity.previewBitmap.getWidth());
        assertEquals(40, Launch_Activity.previewBitmap.getHeight());
    }

    @Test // job 1: no read permission -> request 101, directly or after the rationale's Ok
    public void galleryWithoutPermissionAsksForIt() {
        Launch_Activity a = launch(WRITE);
        click(a, R.id.gallery);
        // An activity-for-result entry must exist here, because a null would throw, and its action
        // must not be the pick.
        assertNotEquals(Intent.ACTION_PICK, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        assertEquals(101, shadowOf(a).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{READ}, shadowOf(a).getLastRequestedPermission().requestedPermissions);

        // The rationale flag is set on the package manager shadow, so the next activity built sees
        // it. Clicking gallery then shows a dialog instead of requesting, which the null at 114
        // checks, and only the dialog's positive button issues request 101.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(READ, true);
        Launch_Activity b = launch();
        click(b, R.id.gallery);
        assertNull(shadowOf(b).getLastRequestedPermission());
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(101, shadowOf(b).getLastRequestedPermission().requestCode);
    }

    @Test // errors: pick without data / crop without output toast, a cancelled pick does nothing
    public void badPickAndCropResults() {
        Launch_Activity a = launch(WRITE, READ);
        click(a, R.id.gallery);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // Clears the queue so that only what these results start is seen afterwards.
        shadowOf(a).clearNextStartedActivities();
        // A cancelled pick must start nothing and show no toast.
        shadowOf(a).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());

        // RESULT_OK with an intent that carries no data yields the toast and no crop.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(a.getString(R.string.toast_cannot_retrieve_selected_image), ShadowToast.getTextOfLatestToast());

        // Called directly with the crop request code and an intent lacking the output extra.
        a.onActivityResult(69, Activity.RESULT_OK, new Intent());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(a.getString(R.string.toast_cannot_retrieve_cropped_image), ShadowToast.getTextOfLatestToast());
    }

    @Test // job 2: camera -> temp file + FileProvider URI -> crop -> editor
    public void cameraPictureIsCroppedAndOpensEditor() throws Exception {
        Launch_Activity a = launch(WRITE);
        click(a, R.id.camera);
        IntentForResult cam = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(2, cam.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.intent.getAction());
        // cameraImagePath holds a URI string, so it is parsed and its path taken to reach the temp
        // file, which must already exist before the camera returns.
        File temp = new File(Uri.parse(a.cameraImagePath).getPath());
        assertTrue(temp.exists());
        assertEquals(new File(Environment.getExternalStorageDirectory(), ".temp"), temp.getParentFile());
        // The output extra must equal the provider authority followed directly by the file's
        // absolute path.
        assertEquals(Uri.parse("content://com.seltalio.weddingbridalphotoeditor.provider" + temp.getAbsolutePath()),
                cam.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The camera app writes its picture through the content URI, as a real one does.
        Bitmap shot = Bitmap.createBitmap(50, 30, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.BLUE);
        // Writing through the content resolver puts the pixels wherever the provider maps that
        // URI, so the crop can only read them back if the mapping lands on the temp file.
        try (OutputStream out = a.getContentResolver().openOutputStream(cam.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Data is null because the camera delivers the picture through EXTRA_OUTPUT, not the
        // result intent.
        shadowOf(a).receiveResult(cam.intent, Activity.RESULT_OK, null);
        // sameAs compares pixels, so the 50-by-30 blue shot must pass through the crop unchanged.
        assertTrue(shot.sameAs(cropOpensEditor(a, Uri.parse(a.cameraImagePath))));
    }

    @Test // job 2: the camera's file is still known when the screen was recreated while the camera was open
    public void cameraPathOutlivesRecreation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        // The controller is kept so the activity can be recreated, which saves and restores its
        // instance state.
        ActivityController<Launch_Activity> c = Robolectric.buildActivity(Launch_Activity.class).setup();
        click(c.get(), R.id.camera);
        String path = c.get().cameraImagePath;
        Launch_Activity b = c.recreate().get();
        // Request code 2 goes to the recreated instance, which must still know the path recorded
        // before recreation.
        b.onActivityResult(2, Activity.RESULT_OK, null);
        IntentForResult crop = shadowOf(b).getNextStartedActivityForResult();
        assertEquals(Uri.parse(path), crop.intent.getParcelableExtra("com.yalantis.ucrop.InputUri"));
    }

    @Test // job 3: My pictures: picFolder newest first, or a line saying none; a tap opens the share screen
    public void myPicturesListsSavedPicturesAndOpensOne() throws Exception {
        Launch_Activity a = launch(WRITE);
        click(a, R.id.btn_mypics);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<GalleryActivity> c = Robolectric.buildActivity(GalleryActivity.class, open).setup();
        GalleryActivity g = c.get();
        // An empty or missing picFolder shows the empty line.
        assertEquals(View.VISIBLE, g.findViewById(R.id.gallery_empty).getVisibility());

        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "picFolder");
        File old = png(new File(dir, "old.png"), 40, 40), fresh = png(new File(dir, "new.png"), 40, 40);
        // Modification times are set explicitly so the expected order does not depend on the order
        // in which the files were written.
        old.setLastModified(1_000_000_000_000L);
        fresh.setLastModified(1_500_000_000_000L);
        // Pausing and resuming makes the gallery rescan the folder; the test relies on the list
        // being reloaded on resume.
        c.pause().resume();
        idle();
        GridView grid = g.findViewById(R.id.gallery_grid);
        assertEquals(View.GONE, g.findViewById(R.id.gallery_empty).getVisibility());
        assertEquals(2, grid.getAdapter().getCount());
        // Newest first, so the file with the later timestamp sits at position 0.
        assertEquals(fresh, grid.getAdapter().getItem(0));
        View first = grid.getAdapter().getView(0, null, grid);
        assertNotNull(((ImageView) first).getDrawable());
        // Tapping position 0 must start the share screen with that file's absolute path and the
        // "gallery" tag as extras.
        grid.performItemClick(first, 0, 0);
        Intent share = shadowOf(g).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(fresh.getAbsolutePath(), share.getStringExtra("uri"));
        assertEquals("gallery", share.getStringExtra("activity"));
    }

    @Test // job 4: share app, rate and more apps, from the buttons and the menu
    public void shareRateAndMoreAppsStartTheirIntents() {
        Launch_Activity a = launch(WRITE);
        click(a, R.id.shareapp);
        assertShare(shadowOf(a).getNextStartedActivity());
        click(a, R.id.btn_rate);
        assertView(shadowOf(a).getNextStartedActivity(), STORE);
        // A RoboMenuItem with only an id calls the menu handler without inflating a menu.
        a.onOptionsItemSelected(new RoboMenuItem(R.id.share_app));
        assertShare(shadowOf(a).getNextStartedActivity());
        a.onOptionsItemSelected(new RoboMenuItem(R.id.rate_us));
        assertView(shadowOf(a).getNextStartedActivity(), STORE);
        a.onOptionsItemSelected(new RoboMenuItem(R.id.moreapp));
        assertView(shadowOf(a).getNextStartedActivity(), "https://play.google.com/store/apps/developer?id=Example+Studio");
    }

    static void assertShare(Intent i) {
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertEquals("text/plain", i.getType());
        // The text only has to end with the store page, so any message before it is free.
        assertTrue(i.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
    }

    static void assertView(Intent i, String url) {
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(Uri.parse(url), i.getData());
    }

    /**
     * Back must show a dialog; the chosen button is clicked and the looper idled so its action has
     * run.
     */
    static void back(Launch_Activity a, int button) {
        a.onBackPressed();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        d.getButton(button).performClick();
        idle();
    }

    @Test // job 5: back shows the rate dialog: rate, feedback, ask later
    public void backShowsRateDialog() {
        Launch_Activity a = launch(WRITE);
        back(a, BUTTON_POSITIVE);
        assertView(shadowOf(a).getNextStartedActivity(), STORE);

        // The negative button sends feedback mail through a chooser, whose body must contain the
        // device model and app version; the screen stays open.
        back(a, BUTTON_NEGATIVE);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("Device Model: " + Build.MODEL) && body.contains("App Version: 1.0"));
        assertFalse(a.isFinishing());

        // The neutral button finishes the activity.
        back(a, BUTTON_NEUTRAL);
        assertTrue(a.isFinishing());
    }

    @Test // job 5: resume without storage permission requests it (922), or shows the rationale dialog
    public void resumeWithoutStoragePermissionAsksForIt() {
        // With nothing granted, resume requests the write permission alone under code 922.
        Launch_Activity a = launch();
        assertEquals(922, shadowOf(a).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{WRITE}, shadowOf(a).getLastRequestedPermission().requestedPermissions);

        // With the rationale flag set, resume shows a dialog instead; its positive button requests
        // write and camera together under the same code.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        ActivityController<Launch_Activity> c = Robolectric.buildActivity(Launch_Activity.class).setup();
        Launch_Activity b = c.get();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(b.getString(R.string.request_read_write_permission), shadowOf(d).getMessage().toString());
        d.getButton(BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(922, shadowOf(b).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{WRITE, Manifest.permission.CAMERA}, shadowOf(b).getLastRequestedPermission().requestedPermissions);
        assertFalse(b.isFinishing());

        // Still ungranted, the next resume shows the dialog again, and its negative button
        // finishes the activity.
        c.pause().resume();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        again.getButton(BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(b.isFinishing());
    }

    @Test // job 6: no ad is served; a handed ad fills the card, a failed load hides it, a late ad is released
    public void adSlotsFillAndHide() {
        Launch_Activity a = launch(WRITE);
        // At start no ad is served: the ad view is hidden and the native container empty, while
        // the card stays visible.
        assertEquals(View.GONE, a.findViewById(R.id.ad_view).getVisibility());
        assertEquals(0, a.nativeAdContainer.getChildCount());
        assertEquals(View.VISIBLE, a.cardLayout.getVisibility());

        // Anonymous subclass with two overrides returning fixed strings, which the test expects to
        // appear in the headline and body views.
        d3 ad = new d3() {
            @Override public String e() { return "Headline"; }
            @Override public String c() { return "Body"; }
        };
        // The icon view must show this exact drawable instance, so assertSame is used rather than
        // a comparison of pixels.
        ad.c_4 = new NativeImage();
        ad.c_4.b_4 = new ColorDrawable(0xFF00FF00);
        // The listener hands the ad to the activity, which keeps it and inflates exactly one ad
        // view into the container.
        new NativeAdLoadedListener(a).onUnifiedNativeAdLoaded(ad);
        assertSame(ad, a.nativeAd);
        assertEquals(1, a.nativeAdContainer.getChildCount());
        UnifiedNativeAdView v = (UnifiedNativeAdView) a.nativeAdContainer.getChildAt(0);
        assertEquals("Headline", ((TextView) v.getHeadlineView()).getText().toString());
        assertEquals("Body", ((TextView) v.getBodyView()).getText().toString());
        assertEquals(View.VISIBLE, v.getIconView().getVisibility());
        assertSame(ad.c_4.b_4, ((ImageView) v.getIconView()).getDrawable());
        assertEquals(View.INVISIBLE, v.getCallToActionView().getVisibility());

        // A load failure hides the whole card.
        new NativeAdListener(a).onAdFailedToLoad(3);
        assertEquals(View.GONE, a.cardLayout.getVisibility());

        // A one-element array so the anonymous class can record that a() was called.
        final boolean[] released = {false};
        // The activity is destroyed before the ad arrives; the listener must call the overridden
        // a() and must not store the ad.
        Launch_Activity gone = Robolectric.buildActivity(Launch_Activity.class).setup().destroy().get();
        new NativeAdLoadedListener(gone).onUnifiedNativeAdLoaded(new d3() {
            @Override public void a() { released[0] = true; }
        });
        assertTrue(released[0]);
        assertNull(gone.nativeAd);
    }
}
