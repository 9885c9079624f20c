/*
 * Checks ShareImageActivity against a picture saved in the app cache. Before each test a red 40x30
 * PNG with a white corner square stands for the saved result, and the plain red bitmap is handed
 * over through Bridal_Photo_Editor.sharedBitmap. open() starts the activity with the file path and
 * the calling screen as extras. The tests then click its views and inspect the intents it starts,
 * its dialogs and toasts, and what the file and the preview hold afterwards. poll() drives the
 * main looper until work the activity finishes later has completed.
 */
package com.seltalio.weddingbridalphotoeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ShareImageActivityTest {
    /**
     * Expected at the end of every share text and as the data of the rate_us intent.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.seltalio.weddingbridalphotoeditor";
    private File file;
    /**
     * The two bitmaps differ only in the bottom-right 10x10 square, so sameAs tells whether a file
     * or preview holds the logo version or the plain capture.
     */
    private Bitmap plain, withLogo;

    @Before
    public void savePicture() throws Exception {
        plain = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.RED);
        withLogo = plain.copy(Bitmap.Config.ARGB_8888, true);
        // x runs 30..39 and y 20..29, which is the bottom-right corner of the 40x30 picture.
        for (int x = 30; x < 40; x++) for (int y = 20; y < 30; y++) withLogo.setPixel(x, y, Color.WHITE);
        file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            withLogo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // @Before runs before every test, so each test starts with the plain capture;
        // watchAdWithoutCaptureKeepsPicture overwrites it with null before opening.
        Bridal_Photo_Editor.sharedBitmap = plain;
    }

    /**
     * The tests pass "editor" to get the watermark row and "gallery" to hide it. setup() runs
     * through resume, so views can be clicked straight away.
     */
    private ShareImageActivity open(String from) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShareImageActivity.class)
                .putExtra("uri", file.getAbsolutePath()).putExtra("activity", from);
        return Robolectric.buildActivity(ShareImageActivity.class, i).setup().get();
    }

    /**
     * The condition is checked before any looper work, so one that already holds returns at once.
     * Otherwise each turn runs the tasks posted to the main looper and sleeps 20 ms to give
     * background threads time. The test fails with "timed out" once 10 seconds have passed.
     */
    private static void poll(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Throws ClassCastException if the image view holds anything other than a BitmapDrawable.
     */
    private static Bitmap shown(ShareImageActivity a) {
        return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.image)).getDrawable()).getBitmap();
    }

    /**
     * The expected URI is the provider authority followed directly by the absolute file path.
     * Reading it back through the content resolver and comparing with withLogo proves the shared
     * stream is the saved file and not the handed-over capture. The text must end with a space and
     * the store link.
     */
    private void assertStreamsFile(Intent send) throws Exception {
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.seltalio.weddingbridalphotoeditor.provider" + file.getAbsolutePath(), uri.toString());
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            assertTrue(BitmapFactory.decodeStream(in).sameAs(withLogo));
        }
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(" " + STORE));
    }

    /**
     * Registers pkg.Main as a MAIN/LAUNCHER activity in the shadow package manager, so the package
     * looks installed and launchable to the activity under test.
     */
    private static void install(String pkg) {
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    @Test // the saved picture is shown; share opens a chooser whose content URI serves that file
    public void showsPictureAndSharesItThroughChooser() throws Exception {
        ShareImageActivity a = open("editor");
        assertTrue(shown(a).sameAs(withLogo));
        assertEquals(View.VISIBLE, a.findViewById(R.id.remove_water_lay).getVisibility());
        a.findViewById(R.id.btn_share).performClick();
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so the lambda stores what it
        // found in the array cell instead of fetching it again.
        poll(() -> (started[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, started[0].getAction());
        Intent send = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertStreamsFile(send);
        // getLatestDialog must return a dialog here, and that dialog must end up dismissed once
        // sharing is done.
        poll(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test // WhatsApp and Facebook send the picture to their package when it can be launched
    public void whatsAppAndFacebookSendWhenInstalled() throws Exception {
        install("com.whatsapp");
        install("com.facebook.katana");
        ShareImageActivity a = open("editor");
        // Each row pairs a button id with the package its send intent must target; Object[] rows
        // need the casts below.
        for (Object[] c : new Object[][] {{R.id.whatsapp, "com.whatsapp"}, {R.id.fb, "com.facebook.katana"}}) {
            a.findViewById((Integer) c[0]).performClick();
            // There is no poll here, so the send intent must be started within the click itself.
            Intent send = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(c[1], send.getPackage());
            assertEquals("image/jpeg", send.getType());
            assertStreamsFile(send);
        }
    }

    @Test // without the apps nothing starts and each button says its app is missing
    public void whatsAppAndFacebookToastWhenMissing() {
        ShareImageActivity a = open("editor");
        a.findViewById(R.id.whatsapp).performClick();
        assertEquals("WhatsApp not installed", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.fb).performClick();
        assertEquals("Facebook not installed", ShadowToast.getTextOfLatestToast());
        // Null proves that neither click started anything; only the toasts reacted.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test // watch_ad rewrites the file from the capture without the logo and shows it; no_thanks only closes
    public void removeWatermarkDialog() throws Exception {
        ShareImageActivity a = open("editor");
        a.findViewById(R.id.removewatermark).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // no_thanks must close the dialog and leave the saved file as it was.
        d.findViewById(R.id.no_thanks).performClick();
        assertFalse(d.isShowing());
        assertTrue(BitmapFactory.decodeFile(file.getPath()).sameAs(withLogo));

        a.findViewById(R.id.removewatermark).performClick();
        d = ShadowDialog.getLatestDialog();
        // The dialog closes at once, but the preview and file are updated later, so the test polls
        // the preview before checking the file.
        d.findViewById(R.id.watch_ad).performClick();
        assertFalse(d.isShowing());
        poll(() -> shown(a).sameAs(plain));
        assertTrue(BitmapFactory.decodeFile(file.getPath()).sameAs(plain));
    }

    @Test // with no capture handed over, watch_ad leaves the saved file and the preview as they are
    public void watchAdWithoutCaptureKeepsPicture() throws Exception {
        Bridal_Photo_Editor.sharedBitmap = null;
        ShareImageActivity a = open("editor");
        a.findViewById(R.id.removewatermark).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.watch_ad).performClick();
        // The dialog still closes; with no capture to write, both the file and the preview keep
        // the logo.
        poll(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(BitmapFactory.decodeFile(file.getPath()).sameAs(withLogo));
        assertTrue(shown(a).sameAs(withLogo));
    }

    @Test // share_app, moreapp and rate_us start their intents
    public void menuItemsStartTheirIntents() {
        ShareImageActivity a = open("editor");
        // A RoboMenuItem carrying only an id calls the handler directly, without inflating the
        // options menu.
        a.onOptionsItemSelected(new RoboMenuItem(R.id.share_app));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertEquals("text/plain", i.getType());
        assertTrue(i.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
        a.onOptionsItemSelected(new RoboMenuItem(R.id.moreapp));
        i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", i.getDataString());
        a.onOptionsItemSelected(new RoboMenuItem(R.id.rate_us));
        i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(STORE, i.getDataString());
    }

    @Test // opened from the gallery the watermark row is hidden
    public void galleryHidesWatermarkRow() {
        ShareImageActivity a = open("gallery");
        assertEquals(View.GONE, a.findViewById(R.id.remove_water_lay).getVisibility());
        assertTrue(shown(a).sameAs(withLogo));
    }
}
