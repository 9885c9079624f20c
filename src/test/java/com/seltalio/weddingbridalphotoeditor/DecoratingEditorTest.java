/*
 * Drives the decorating editor under Robolectric through whole user flows: importing and fitting a
 * picture, toggling panels, adding, moving, fading and removing stickers, tags and text, round
 * trips to TextActivity and the editor hub, camera and gallery import, and saving. Each test
 * starts with open(), which stores the activity in ed and waits for its import. The main looper is
 * paused, so helpers advance fake time with idle and waitFor. The touch helpers build gestures by
 * hand, timed so that taps, drags and double taps are told apart.
 */
package com.seltalio.weddingbridalphotoeditor;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static android.os.Looper.getMainLooper;
import static android.view.MotionEvent.*;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;
import appcore.photo.editor.AssetAdapter;
import appcore.photo.editor.sticker.view.StickerView;
import appcore.photo.editor.text.*;
import com.seltalio.weddingbridalphotoeditor.textmodule.TextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DecoratingEditorTest {
    /**
     * The current editor. The camera test reassigns it after recreating the screen, so helpers
     * always read this field.
     */
    private Bridal_Photo_Editor ed;
    private ActivityController<Bridal_Photo_Editor> controller;

    /**
     * A solid ARGB_8888 bitmap in which every pixel is the given colour; colour 0 gives a fully
     * transparent canvas.
     */
    private static Bitmap bitmap(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /**
     * Writes a solid PNG into the app cache so tests can hand the editor a file Uri. PNG is
     * lossless, so the quality of 100 is ignored.
     */
    private static File png(String name, int w, int h, int color) throws Exception {
        Bitmap b = bitmap(w, h, color);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * Advances the paused main looper by ms of fake time and runs any posted work and animations
     * that fall due in that span.
     */
    private static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Alternates running due main-looper work with a check, and fails after 10 s of real time. The
     * 20 ms real sleep lets work on other threads move on between checks.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle(0);
            if (done.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /**
     * The progress dialog must carry the importing message. After it closes, 100 ms more runs
     * whatever the import posts after dismissing it.
     */
    private void awaitImport() throws InterruptedException {
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(str(R.string.importing_image), shadowOf(progress).getMessage().toString());
        waitFor(() -> !progress.isShowing());
        idle(100);
    }

    /**
     * Uses a 40x20 red picture, so the fitted photo keeps a 2:1 ratio.
     */
    private void open() throws Exception {
        Uri picture = Uri.fromFile(png("pic", 40, 20, Color.RED));
        controller = Robolectric.buildActivity(Bridal_Photo_Editor.class, new Intent().setData(picture)).setup();
        ed = controller.get();
        awaitImport();
    }

    /**
     * 907 is the request code the gallery button starts with, so this feeds in a picture as if it
     * came back from the gallery.
     */
    private void pick(File picture) throws Exception {
        ed.onActivityResult(907, RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    private String str(int res) {
        return ed.getString(res);
    }

    private static void assertError(int res, TextView v) {
        assertEquals(v.getContext().getString(res), String.valueOf(v.getError()));
    }

    /**
     * performClick runs the listener at once, and idle(0) then runs anything the listener posts.
     */
    private void click(int id) {
        ed.findViewById(id).performClick();
        idle(0);
    }

    /**
     * Pops the next activity started for a result and checks its request code, so each call
     * consumes one start.
     */
    private IntentForResult started(int requestCode) {
        IntentForResult r = shadowOf(ed).getNextStartedActivityForResult();
        assertEquals(requestCode, r.requestCode);
        return r;
    }

    /**
     * Items and tabs sit one level down, inside the group's first child.
     */
    private static View child(View group, int i) {
        return ((ViewGroup) ((ViewGroup) group).getChildAt(0)).getChildAt(i);
    }

    /**
     * New stickers and tags are added last, so this returns the most recent one.
     */
    private View last() {
        return ed.overlayCanvas.getChildAt(ed.overlayCanvas.getChildCount() - 1);
    }

    /**
     * Compares pixels rather than objects, because the sticker may hold a different bitmap decoded
     * from the same drawable.
     */
    private boolean shows(ImageView v, int res) {
        return ((BitmapDrawable) v.getDrawable()).getBitmap().sameAs(((BitmapDrawable) ed.getDrawable(res)).getBitmap());
    }

    /**
     * Width and height may be off by one pixel from rounding when the import scales. The centre
     * pixel, the shown bitmap and the frame size must match exactly.
     */
    private void assertPhoto(int w, int h, int color) {
        Bitmap cur = ed.currentBitmap;
        assertEquals(w, cur.getWidth(), 1);
        assertEquals(h, cur.getHeight(), 1);
        assertEquals(color, cur.getPixel(cur.getWidth() / 2, cur.getHeight() / 2));
        assertSame(cur, ((BitmapDrawable) ed.mainImage.getDrawable()).getBitmap());
        assertEquals(cur.getWidth(), ed.mainFrame.getWidth());
        assertEquals(cur.getHeight(), ed.mainFrame.getHeight());
    }

    private static void touch(View v, int action, long down, float x, float y) {
        // The event time is now, while the down time stays at the gesture's start, so every event
        // of one press shares its down time.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Down at (10,10), a 20 ms pause, then one move and an up at the offset; dx and dy of 0 make a
     * plain tap.
     */
    private static void press(View v, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        touch(v, ACTION_DOWN, t, 10, 10);
        idle(20);
        touch(v, ACTION_MOVE, t, 10 + dx, 10 + dy);
        touch(v, ACTION_UP, t, 10 + dx, 10 + dy);
    }

    /**
     * The 400 ms idle is far longer than the 60 ms gap doubleTap uses, so a following press starts
     * a fresh gesture instead of pairing with this one.
     */
    private static void drag(View v, float dx, float dy) {
        press(v, dx, dy);
        idle(400);
    }

    private static void tap(View v) {
        drag(v, 0, 0);
    }

    /**
     * Two presses 60 ms apart, ending with the long idle of tap.
     */
    private static void doubleTap(View v) {
        press(v, 0, 0);
        idle(60);
        tap(v);
    }

    /**
     * For each tab i, clicking it must put adapters[i] on the list and give tab i alone the
     * selected text colour.
     */
    private static void assertTabs(View tabs, RecyclerView list, AssetAdapter... adapters) {
        for (int i = 0; i < adapters.length; i++) {
            child(tabs, i).performClick();
            assertSame(adapters[i], list.getAdapter());
            int selected = ((TextView) child(tabs, i)).getCurrentTextColor();
            for (int j = 0; j < adapters.length; j++) {
                assertEquals(i == j, ((TextView) child(tabs, j)).getCurrentTextColor() == selected);
            }
        }
    }

    /**
     * A 40x20 picture is scaled up to full width, giving maxWidth wide and maxWidth/2 tall.
     */
    @Test
    public void importFitsPictureToScreenAndSizesFrame() throws Exception {
        open();
        assertPhoto(ed.maxWidth, ed.maxWidth / 2, Color.RED);
    }

    /**
     * maxWidth x 4*maxHeight is bound by height, giving maxHeight tall and maxWidth/4 wide.
     * 2*maxWidth x 20 is bound by width, giving maxWidth wide and 10 tall. Bytes that are not a
     * picture end the screen with a toast.
     */
    @Test
    public void importShrinksLargePicturesIntoBoundsAndRejectsUnreadable() throws Exception {
        open();
        pick(png("tall", ed.maxWidth, 4 * ed.maxHeight, Color.BLUE));
        awaitImport();
        assertPhoto(ed.maxWidth / 4, ed.maxHeight, Color.BLUE);
        pick(png("long", 2 * ed.maxWidth, 20, Color.GREEN));
        awaitImport();
        assertPhoto(ed.maxWidth, 10, Color.GREEN);
        File bad = new File(ed.getCacheDir(), "bad.png");
        Files.write(bad.toPath(), "not a picture".getBytes());
        pick(bad);
        waitFor(ed::isFinishing);
        assertEquals(str(R.string.import_error), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The crown panel starts open, and a second press reopens it. assertTabs leaves the band tab
     * selected, so item 2 adds bandDrawables[2], centred on overlayCanvas to within a pixel.
     */
    @Test
    public void crownPanelTabsSwitchListsAndItemAddsStickerInMiddle() throws Exception {
        open();
        assertEquals(VISIBLE, ed.crownPanel.getVisibility());
        click(R.id.btn_crown);
        idle(1000);
        assertEquals(GONE, ed.crownPanel.getVisibility());
        click(R.id.btn_crown);
        assertEquals(VISIBLE, ed.crownPanel.getVisibility());
        assertTabs(ed.crownTabs, ed.crownList, ed.crownAdapter, ed.flowerAdapter, ed.heartCrownAdapter, ed.bandAdapter);
        child(ed.crownList, 2).performClick();
        idle(100);
        StickerView s = (StickerView) last();
        assertTrue(shows(s, ed.bandDrawables[2]));
        assertEquals(ed.overlayCanvas.getWidth() / 2f, s.getX() + s.getWidth() / 2f, 1);
        assertEquals(ed.overlayCanvas.getHeight() / 2f, s.getY() + s.getHeight() / 2f, 1);
    }

    /**
     * Opening the sticker panel closes the crown panel, and reopening it returns to the chain tab.
     * A tap selects the sticker and shows the alpha bar, a drag moves it by exactly the offset,
     * and a double tap removes it and hides the bar.
     */
    @Test
    public void stickerPanelTabsItemsAlphaDragAndDoubleTapRemove() throws Exception {
        open();
        click(R.id.btn_sticker);
        assertEquals(VISIBLE, ed.stickerContainer.getVisibility());
        assertEquals(GONE, ed.crownPanel.getVisibility());
        assertTabs(ed.stickerTabs, ed.stickerList, ed.chainAdapter, ed.earringAdapter, ed.sunAdapter, ed.necklaceAdapter,
                ed.mangalSutraAdapter, ed.stickerAdapter, ed.rageLowAdapter, ed.rageHighAdapter);
        click(R.id.btn_sticker);
        idle(1000);
        assertEquals(GONE, ed.stickerContainer.getVisibility());
        click(R.id.btn_sticker);
        assertSame(ed.chainAdapter, ed.stickerList.getAdapter());
        child(ed.stickerList, 1).performClick();
        idle(100);
        StickerView s = (StickerView) last();
        assertTrue(shows(s, ed.chainDrawables[1]));
        tap(s);
        assertEquals(VISIBLE, ed.alphaBarContainer.getVisibility());
        ed.alphaSeekBar.setProgress(90);
        assertEquals(90, s.getImageAlpha());
        float x = s.getX(), y = s.getY();
        drag(s, 30, -20);
        assertEquals(x + 30, s.getX(), 0.5);
        assertEquals(y - 20, s.getY(), 0.5);
        doubleTap(s);
        assertNull(s.getParent());
        assertEquals(GONE, ed.alphaBarContainer.getVisibility());
    }

    /**
     * Each back press closes one open panel first; the screen finishes only when none is open.
     */
    @Test
    public void backClosesOpenPanelBeforeLeaving() throws Exception {
        open();
        assertEquals(VISIBLE, ed.crownPanel.getVisibility());
        ed.onBackPressed();
        assertFalse(ed.isFinishing());
        assertEquals(GONE, ed.crownPanel.getVisibility());
        click(R.id.btn_sticker);
        ed.onBackPressed();
        assertFalse(ed.isFinishing());
        assertEquals(GONE, ed.stickerContainer.getVisibility());
        ed.onBackPressed();
        assertTrue(ed.isFinishing());
    }

    /**
     * The alpha bar shows the tapped sticker's own alpha, 255 for a new one, and changes only that
     * sticker. label1 adds a tag as the third child; tapping it hides the bar, and later slider
     * changes leave the stickers at 80 and 30.
     */
    @Test
    public void alphaBarFollowsTheTouchedStickerOnly() throws Exception {
        open();
        child(ed.crownList, 0).performClick();
        child(ed.crownList, 1).performClick();
        StickerView a = (StickerView) ed.overlayCanvas.getChildAt(0), b = (StickerView) last();
        tap(a);
        ed.alphaSeekBar.setProgress(80);
        tap(b);
        assertEquals(255, ed.alphaSeekBar.getProgress());
        ed.alphaSeekBar.setProgress(30);
        tap(a);
        assertEquals(80, ed.alphaSeekBar.getProgress());
        assertEquals(VISIBLE, ed.alphaBarContainer.getVisibility());
        click(R.id.label1);
        tap(last());
        assertEquals(GONE, ed.alphaBarContainer.getVisibility());
        ed.alphaSeekBar.setProgress(10);
        assertEquals(80, a.getImageAlpha());
        assertEquals(30, b.getImageAlpha());
        assertEquals(3, ed.overlayCanvas.getChildCount());
    }

    /**
     * instanceof binds tighter than ==, so this returns the TagTextView child when text is true
     * and the other child when it is false.
     */
    private static View tagPart(View tag, boolean text) {
        View v = ((ViewGroup) tag).getChildAt(0);
        return v instanceof TagTextView == text ? v : ((ViewGroup) tag).getChildAt(1);
    }

    private static String tagText(View tag) {
        return ((TagTextView) tagPart(tag, true)).getText().toString();
    }

    /**
     * Opens the type chooser, picks the given type and returns the alert dialog that then asks for
     * the name.
     */
    private AlertDialog tagDialog(int type) {
        ed.addTagButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(type).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Each of the six preset labels adds a tag with its own string. A typed message tag puts its
     * non-text part left of the text and moves by translation when dragged. Double-tapping the
     * first preset tag leaves 6 of the 7.
     */
    @Test
    public void tagsPanelPresetsTypedTagDragAndDoubleTapRemove() throws Exception {
        open();
        click(R.id.btn_tags);
        assertEquals(VISIBLE, ed.tagsContainer.getVisibility());
        int[] labels = {R.id.label1, R.id.label2, R.id.label3, R.id.label4, R.id.label5, R.id.label6};
        int[] texts = {R.string.tag1, R.string.tag2, R.string.tag3, R.string.tag4, R.string.tag5, R.string.tag6};
        for (int i = 0; i < 6; i++) {
            click(labels[i]);
            assertEquals(str(texts[i]), tagText(last()));
        }
        View first = ed.overlayCanvas.getChildAt(0);
        AlertDialog d = tagDialog(R.id.message);
        ((EditText) d.findViewById(R.id.tag_name)).setText("Hi");
        d.findViewById(R.id.ok_palette).performClick();
        assertFalse(d.isShowing());
        idle(100);
        View tag = last();
        assertEquals("Hi", tagText(tag));
        assertTrue(tagPart(tag, false).getRight() <= tagPart(tag, true).getLeft());
        drag(tag, 25, 15);
        assertEquals(25, tag.getTranslationX(), 0.5);
        assertEquals(15, tag.getTranslationY(), 0.5);
        doubleTap(first);
        assertNull(first.getParent());
        assertEquals(6, ed.overlayCanvas.getChildCount());
        click(R.id.btn_tags);
        idle(1000);
        assertEquals(GONE, ed.tagsContainer.getVisibility());
    }

    /**
     * An empty name gets add_alert on OK. Eleven characters show limit_alert1 as soon as they are
     * typed, and OK then keeps the dialog open with nothing added. Ten characters clear the error
     * and add the tag. A location tag puts the text left of its other part.
     */
    @Test
    public void tagNameMustBeOneToTenCharacters() throws Exception {
        open();
        click(R.id.btn_tags);
        AlertDialog d = tagDialog(R.id.location);
        EditText name = d.findViewById(R.id.tag_name);
        View ok = d.findViewById(R.id.ok_palette);
        ok.performClick();
        assertError(R.string.add_alert, name);
        name.setText("ABCDEFGHIJK");
        assertError(R.string.limit_alert1, name);
        ok.performClick();
        assertError(R.string.limit_alert1, name);
        assertTrue(d.isShowing());
        assertEquals(0, ed.overlayCanvas.getChildCount());
        name.setText("ABCDEFGHIJ");
        assertNull(name.getError());
        ok.performClick();
        assertFalse(d.isShowing());
        idle(100);
        assertEquals("ABCDEFGHIJ", tagText(last()));
        assertTrue(tagPart(last(), true).getRight() <= tagPart(last(), false).getLeft());
    }

    /**
     * Checks that the started intent targets TextActivity and runs that screen on the same extras.
     */
    private static TextActivity textScreen(IntentForResult r) {
        assertEquals(TextActivity.class.getName(), r.intent.getComponent().getClassName());
        return Robolectric.buildActivity(TextActivity.class, r.intent).setup().get();
    }

    /**
     * Passes the text screen's own result Intent back to the editor under the original request.
     */
    private void typeAndDone(IntentForResult r, TextActivity t, String text) {
        t.editText.setText(text);
        t.findViewById(R.id.text_done).performClick();
        assertTrue(t.isFinishing());
        assertEquals(RESULT_OK, shadowOf(t).getResultCode());
        shadowOf(ed).receiveResult(r.intent, RESULT_OK, shadowOf(t).getResultIntent());
        idle(100);
    }

    /**
     * Request 9082 opens the text screen for both new and edited text. The new sticker sits at the
     * X and width sent. Its corner pixel has alpha 125 from the background, and a pixel on the
     * middle row with red above 200 shows the text. A crown sticker is added so the text is no
     * longer last. After a drag, a double tap reopens the text at its new X, and the edit replaces
     * it in place; a cancelled edit changes nothing.
     */
    @Test
    public void textIsAddedEditedByDoubleTapAndKeptOnBack() throws Exception {
        open();
        click(R.id.btn_text);
        IntentForResult r = started(9082);
        TextActivity t = textScreen(r);
        t.findViewById(R.id.text_done).performClick();
        assertError(R.string.editor_text_empty, t.editText);
        assertFalse(t.isFinishing());
        typeAndDone(r, t, "Hello");
        TextStickerView v = (TextStickerView) last();
        assertEquals(r.intent.getIntExtra("X", -1), v.getX(), 0.5);
        assertEquals(r.intent.getIntExtra("wi", -1), v.getWidth());
        Bitmap drawn = bitmap(v.getWidth(), v.getHeight(), 0);
        v.draw(new Canvas(drawn));
        assertEquals(125, Color.alpha(drawn.getPixel(1, 1)));
        boolean text = false;
        for (int x = 0; x < v.getWidth(); x++) text |= Color.red(drawn.getPixel(x, v.getHeight() / 2)) > 200;
        assertTrue(text);
        child(ed.crownList, 0).performClick();
        drag(v, 20, 0);
        doubleTap(v);
        r = started(9082);
        assertEquals((int) v.getX(), r.intent.getIntExtra("X", -1));
        t = textScreen(r);
        assertEquals("Hello", t.editText.getText().toString());
        typeAndDone(r, t, "World");
        assertEquals(2, ed.overlayCanvas.getChildCount());
        assertEquals("World", v.getTextInfo().text);
        doubleTap(v);
        r = started(9082);
        t = textScreen(r);
        t.findViewById(R.id.text_back).performClick();
        assertEquals(RESULT_CANCELED, shadowOf(t).getResultCode());
        shadowOf(ed).receiveResult(r.intent, RESULT_CANCELED, shadowOf(t).getResultIntent());
        assertEquals(2, ed.overlayCanvas.getChildCount());
        assertEquals("World", v.getTextInfo().text);
    }

    /**
     * A new text's defaults come back through the result: white text at alpha 100, a black shadow
     * at 5, a black background at alpha 125, and bgDrawable 0 returned as "0". A cancel with null
     * data after a double tap must not make the next new text replace the first.
     */
    @Test
    public void textResultCarriesEveryKeyAndCancelledEditAddsNextText() throws Exception {
        open();
        click(R.id.btn_text);
        IntentForResult r = started(9082);
        typeAndDone(r, textScreen(r), "One");
        TextInfo info = ((TextStickerView) last()).getTextInfo();
        assertEquals(r.intent.getIntExtra("Y", -1), info.posY, 0);
        assertEquals(Color.WHITE, info.textColor);
        assertEquals(100, info.textAlpha);
        assertEquals(Color.BLACK, info.shadowColor);
        assertEquals(5, info.shadowProg);
        assertEquals(Color.BLACK, info.bgColor);
        assertEquals(125, info.bgAlpha);
        assertEquals("0", info.bgDrawable);
        doubleTap(last());
        r = started(9082);
        shadowOf(ed).receiveResult(r.intent, RESULT_CANCELED, null);
        click(R.id.btn_text);
        r = started(9082);
        typeAndDone(r, textScreen(r), "Two");
        assertEquals(2, ed.overlayCanvas.getChildCount());
        assertEquals("One", ((TextStickerView) ed.overlayCanvas.getChildAt(0)).getTextInfo().text);
    }

    /**
     * Choosing either source closes the chooser dialog.
     */
    private void camgal(int button) {
        click(R.id.btn_camgal);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The gallery uses request 907, and a 20x40 picture is bound by height, giving maxHeight/2 by
     * maxHeight. Without permission the camera button asks under 906, and the activity it starts
     * under 906 is not a capture. With permission it starts a capture carrying EXTRA_OUTPUT. A
     * 30x30 result fits as a square of the smaller bound.
     */
    @Test
    public void camgalImportsGalleryOrCameraPictureInPlace() throws Exception {
        open();
        camgal(R.id.gal);
        IntentForResult r = started(907);
        shadowOf(ed).receiveResult(r.intent, RESULT_OK, new Intent().setData(Uri.fromFile(png("gal", 20, 40, Color.BLUE))));
        awaitImport();
        assertPhoto(ed.maxHeight / 2, ed.maxHeight, Color.BLUE);
        camgal(R.id.cam);
        assertEquals(906, shadowOf(ed).getLastRequestedPermission().requestCode);
        assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, started(906).intent.getAction());
        shadowOf(ed.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        camgal(R.id.cam);
        r = started(906);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, r.intent.getAction());
        byte[] cam = Files.readAllBytes(png("cam", 30, 30, Color.GREEN).toPath());
        // The screen is recreated while the camera is open.
        ed = controller.recreate().get();
        awaitImport();
        shadowOf(ed.getContentResolver()).registerInputStreamSupplier(r.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                () -> new ByteArrayInputStream(cam));
        // The result has null data after the recreation, so the picture has to come from the
        // EXTRA_OUTPUT Uri registered above.
        ed.onActivityResult(906, RESULT_OK, null);
        awaitImport();
        int side = Math.min(ed.maxWidth, ed.maxHeight);
        assertPhoto(side, side, Color.GREEN);
    }

    /**
     * Request 9095 opens the editor hub with a separate bitmap equal in pixels to the current
     * photo. On RESULT_OK the hub's 30x60 resultBitmap is fitted by height to maxHeight/2 by
     * maxHeight.
     */
    @Test
    public void editorHubGetsCopyAndItsResultReplacesPhotoFitted() throws Exception {
        open();
        click(R.id.btn_editor);
        IntentForResult r = started(9095);
        assertTrue(r.intent.getComponent().getClassName().endsWith(".editormodule.Bridal_Photo_Editor"));
        Bitmap in = com.seltalio.weddingbridalphotoeditor.editormodule.Bridal_Photo_Editor.inputBitmap;
        assertNotSame(ed.currentBitmap, in);
        assertTrue(in.sameAs(ed.currentBitmap));
        com.seltalio.weddingbridalphotoeditor.editormodule.Bridal_Photo_Editor.resultBitmap = bitmap(30, 60, Color.BLUE);
        shadowOf(ed).receiveResult(r.intent, RESULT_OK, null);
        idle(100);
        assertPhoto(ed.maxHeight / 2, ed.maxHeight, Color.BLUE);
    }

    /**
     * The picFolder directory under the public Pictures folder, where the saved file is expected.
     */
    private static File picFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "picFolder");
    }

    /**
     * The saved PNG has the frame's size, keeps red at the top-left and has a darker bottom-right
     * corner from the logo. sharedBitmap keeps red there, so only the saved file carries the logo.
     */
    @Test
    public void doneSavesFrameWithLogoAndOpensShareScreen() throws Exception {
        open();
        int w = ed.mainFrame.getWidth(), h = ed.mainFrame.getHeight();
        click(R.id.btn_done);
        // Saving completes asynchronously, so this polls until the share screen is started.
        waitFor(() -> shadowOf(ed).peekNextStartedActivity() != null);
        Intent share = shadowOf(ed).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("editor", share.getStringExtra("activity"));
        File saved = new File(share.getStringExtra("uri"));
        assertEquals(picFolder(), saved.getParentFile());
        Bitmap b = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(w, b.getWidth());
        assertEquals(h, b.getHeight());
        assertEquals(Color.RED, b.getPixel(1, 1));
        assertTrue(Color.red(b.getPixel(w - 2, h - 2)) < 200);
        assertEquals(Color.RED, Bridal_Photo_Editor.sharedBitmap.getPixel(w - 2, h - 2));
    }

    /**
     * A one-byte file named picFolder occupies the path the folder needs, so the save fails.
     */
    @Test
    public void failedSaveShowsErrorAndOpensNothing() throws Exception {
        open();
        picFolder().getParentFile().mkdirs();
        Files.write(picFolder().toPath(), new byte[1]);
        click(R.id.btn_done);
        waitFor(() -> str(R.string.error_while_saving).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(ed).getNextStartedActivity());
    }
}
