/*
 * Tests the editor hub Bridal_Photo_Editor and its tool screens, which exchange pictures through
 * the static fields inputBitmap, editedBitmap and resultBitmap. Most tests run end to end: open()
 * clicks a hub button, pauses the hub and builds the tool from the intent it started. done()
 * clicks the tool's done button and resumes the hub, which must then show editedBitmap. Other
 * tests put a source straight into editedBitmap and build a tool alone. img() paints a gradient so
 * that crops, rotations and flips can be checked from individual pixels and corners.
 */
package com.seltalio.weddingbridalphotoeditor.editormodule;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.seltalio.weddingbridalphotoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditingToolsTest {
    private Bitmap input;
    private ActivityController<Bridal_Photo_Editor> hubCtl;
    private Bridal_Photo_Editor hub;

    @Before
    public void setUp() {
        // In img(40, 20), pixel (x, y) is rgb(6x, 6y, 77). The largest values are 234 red at x=39
        // and 114 green at y=19, so every channel stays in range and each column and row differs.
        input = img(40, 20);
        Bridal_Photo_Editor.inputBitmap = input;
        // Static fields keep their values across tests, so the edited and result pictures are
        // cleared here.
        Bridal_Photo_Editor.editedBitmap = null;
        Bridal_Photo_Editor.resultBitmap = null;
    }

    private static Bitmap img(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) b.setPixel(x, y, Color.rgb(x * 6, y * 6, 77));
        return b;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * idle() runs whatever the hub posted to the main looper while starting, so its views are
     * ready to click.
     */
    private void startHub() {
        hubCtl = Robolectric.buildActivity(Bridal_Photo_Editor.class).setup();
        hub = hubCtl.get();
        idle();
    }

    /**
     * The tool is built from the very intent the hub started, so extras such as forcal reach it.
     * The hub is paused first, as it would be when leaving it.
     */
    private <T extends Activity> T open(int buttonId, Class<T> cls) {
        hub.findViewById(buttonId).performClick();
        Intent started = shadowOf(hub).getNextStartedActivity();
        assertEquals(cls.getName(), started.getComponent().getClassName());
        hubCtl.pause();
        T tool = Robolectric.buildActivity(cls, started).setup().get();
        idle();
        return tool;
    }

    /**
     * The hub is resumed only after the tool finishes, so the hub can pick up the new
     * editedBitmap. assertSame requires it to show that exact object, not a copy.
     */
    private Bitmap done(Activity tool) {
        tool.findViewById(R.id.done).performClick();
        assertTrue(tool.isFinishing());
        hubCtl.resume();
        Bitmap out = shown(hub);
        assertSame(Bridal_Photo_Editor.editedBitmap, out);
        return out;
    }

    private static Bitmap shown(Activity a) {
        return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.image)).getDrawable()).getBitmap();
    }

    /**
     * The order is top-left, top-right, bottom-left, bottom-right; the rotation tests permute
     * indices 0..3 of this array.
     */
    private static int[] corners(Bitmap b) {
        int w = b.getWidth() - 1, h = b.getHeight() - 1;
        return new int[]{b.getPixel(0, 0), b.getPixel(w, 0), b.getPixel(0, h), b.getPixel(w, h)};
    }

    /**
     * Compares the four bytes at shifts 0, 8, 16 and 24 (blue, green, red, alpha) one by one, each
     * within tol. For example, with tol 2 an actual red of 132 passes for an expected 134.
     * Failures print the actual colour in hex.
     */
    private static void assertColor(int expected, int actual, int tol) {
        for (int s = 0; s < 32; s += 8)
            assertEquals("0x" + Integer.toHexString(actual), expected >>> s & 0xFF, actual >>> s & 0xFF, tol);
    }

    /**
     * The list's only child holds the items, so item i is child i of that inner group.
     */
    private static View item(Activity a, int i) {
        return ((ViewGroup) ((ViewGroup) a.findViewById(R.id.list)).getChildAt(0)).getChildAt(i);
    }

    private static void touch(View v, int action) {
        // The touch lands at (1, 1) with down time, event time and meta state all 0. It is
        // dispatched through the view, so the view's touch handling sees it as a real press or
        // release.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }

    @Test // item 1: input shown; done returns RESULT_OK with a copy that outlives the hub's recycling
    public void hubShowsInputAndDoneReturnsResult() {
        startHub();
        assertSame(input, shown(hub));
        hub.doneButton.performClick();
        assertTrue(hub.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(hub).getResultCode());
        Bitmap result = Bridal_Photo_Editor.resultBitmap;
        // The result must be a separate copy with the same pixels; after the hub is destroyed it
        // must still be unrecycled and full size.
        assertNotSame(input, result);
        assertTrue(result.sameAs(input));
        hubCtl.pause().stop().destroy();
        assertFalse(result.isRecycled());
        assertEquals(40, result.getWidth());
    }

    @Test // item 1: no input shows a fixed dialog whose OK closes the screen
    public void hubWithoutInputDialogClosesScreen() {
        Bridal_Photo_Editor.inputBitmap = null;
        startHub();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog cannot be cancelled, so only its OK button closes the screen, and the result
        // is not RESULT_OK.
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(hub.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(hub.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(hub).getResultCode());
    }

    @Test // item 1: every tool button opens its own screen
    public void hubButtonsOpenTools() {
        startHub();
        // ids and cls are parallel arrays: button ids[i] must start tool cls[i].
        int[] ids = {R.id.enhancer, R.id.crop, R.id.orientation, R.id.effects, R.id.overlays, R.id.frames, R.id.border};
        Class<?>[] cls = {CBSSActivity.class, CropActivity.class, OrientationActivity.class, Effects_Activity.class,
                OverlaysActivity.class, Frames_Activity.class, BorderActivity.class};
        for (int i = 0; i < ids.length; i++) {
            hub.findViewById(ids[i]).performClick();
            assertEquals(cls[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test // item 2: brightness 100 adds 128 through the hub
    public void enhancerThroughHub() {
        startHub();
        CBSSActivity tool = open(R.id.enhancer, CBSSActivity.class);
        ((SeekBar) tool.findViewById(R.id.brightness)).setProgress(100);
        Bitmap out = done(tool);
        // Source pixel (1, 2) is rgb(6, 12, 77), and adding 128 gives (134, 140, 205). At (39, 2)
        // red is 234 + 128 = 362, which clamps to 255.
        assertColor(Color.rgb(6 + 128, 12 + 128, 205), out.getPixel(1, 2), 2);
        assertColor(Color.rgb(255, 12 + 128, 205), out.getPixel(39, 2), 2);
    }

    @Test // item 2: each slider changes the picture, back at 50 it is the source; contrast 0 greys, saturation 0 desaturates
    public void enhancerSlidersAndNeutral() {
        // The tool is built without an intent and reads its source directly from this static
        // field.
        Bridal_Photo_Editor.editedBitmap = input;
        CBSSActivity tool = Robolectric.buildActivity(CBSSActivity.class).setup().get();
        for (int id : new int[]{R.id.contrast, R.id.brightness, R.id.saturation, R.id.sharpness}) {
            SeekBar bar = tool.findViewById(id);
            bar.setProgress(100);
            assertFalse(shown(tool).sameAs(input));
            bar.setProgress(50);
            // Progress 50 is neutral: each slider returned to 50 must reproduce the source
            // exactly, even after being moved to 100.
            assertTrue(shown(tool).sameAs(input));
        }
        ((SeekBar) tool.findViewById(R.id.contrast)).setProgress(0);
        // Source pixel (30, 15) is (180, 90, 77); with contrast 0 it must become mid-grey 128 in
        // every channel, within 1.
        assertColor(Color.rgb(128, 128, 128), shown(tool).getPixel(30, 15), 1);
        ((SeekBar) tool.findViewById(R.id.contrast)).setProgress(50);
        ((SeekBar) tool.findViewById(R.id.saturation)).setProgress(0);
        // Source pixel (30, 5) is (180, 30, 77); with saturation 0 its three channels must become
        // equal, within 1.
        int p = shown(tool).getPixel(30, 5);
        assertEquals(Color.red(p), Color.green(p), 1);
        assertEquals(Color.red(p), Color.blue(p), 1);
    }

    @Test // item 3: crop screen's image area is forcal high; 1:1 through the hub crops the centre
    public void cropThroughHub() {
        startHub();
        // The hub measures this height and passes it to the crop tool as the forcal extra, which
        // must give its image area the same height.
        int forcal = hub.calRelativeLayout.getHeight();
        assertTrue(forcal > 0);
        CropActivity tool = open(R.id.crop, CropActivity.class);
        assertEquals(forcal, tool.getIntent().getIntExtra("forcal", 0));
        assertEquals(forcal, tool.findViewById(R.id.rel).getHeight());
        tool.findViewById(R.id.ratio_1_1).performClick();
        Bitmap out = done(tool);
        assertEquals(20, out.getWidth());
        assertEquals(20, out.getHeight());
        // 1:1 on a 40x20 picture keeps a 20x20 square starting at x = (40 - 20) / 2 = 10.
        assertEquals(input.getPixel(10, 0), out.getPixel(0, 0));
    }

    @Test // item 3: every ratio cuts the centre of the source (wide and tall), crops never stack
    public void cropRatios() {
        // Each row is {button, left, top, width, height}. On 40x20, 4:3 gives width 20*4/3 =
        // 26.67, truncated to 26, at left (40-26)/2 = 7. 16:9 gives 35 at left 2, since 5/2
        // truncates. On 20x40, 3:4 gives height 26 at top 7, and 16:9 gives 20*9/16 = 11.25,
        // truncated to 11, at top 14.
        int[][] wide = {{R.id.ratio_1_1, 10, 0, 20, 20}, {R.id.ratio_4_3, 7, 0, 26, 20}, {R.id.ratio_3_4, 12, 0, 15, 20},
                {R.id.ratio_16_9, 2, 0, 35, 20}, {R.id.original, 0, 0, 40, 20}};
        int[][] tall = {{R.id.ratio_1_1, 0, 10, 20, 20}, {R.id.ratio_4_3, 0, 12, 20, 15}, {R.id.ratio_3_4, 0, 7, 20, 26},
                {R.id.ratio_16_9, 0, 14, 20, 11}, {R.id.original, 0, 0, 20, 40}};
        for (Bitmap src : new Bitmap[]{input, img(20, 40)}) {
            Bridal_Photo_Editor.editedBitmap = src;
            CropActivity tool = Robolectric.buildActivity(CropActivity.class).setup().get();
            // All ratios are clicked one after another in the same tool, yet each crop is checked
            // against the source, so a crop must never be applied on top of the previous one.
            for (int[] c : src == input ? wide : tall) {
                tool.findViewById(c[0]).performClick();
                Bitmap out = shown(tool);
                assertEquals(c[3], out.getWidth());
                assertEquals(c[4], out.getHeight());
                assertEquals(src.getPixel(c[1], c[2]), out.getPixel(0, 0));
                assertEquals(src.getPixel(c[1] + c[3] - 1, c[2] + c[4] - 1), out.getPixel(c[3] - 1, c[4] - 1));
            }
        }
    }

    @Test // items 4 and 1: rotate right through the hub; the hub's compare shows the input while held
    public void orientationThroughHubAndCompare() {
        startHub();
        OrientationActivity tool = open(R.id.orientation, OrientationActivity.class);
        tool.findViewById(R.id.rotate_right).performClick();
        Bitmap out = done(tool);
        int[] s = corners(input);
        assertEquals(20, out.getWidth());
        // Turning the 40x20 picture clockwise gives 20x40. The old bottom-left corner becomes
        // top-left, the old top-left becomes top-right, the old bottom-right becomes bottom-left
        // and the old top-right becomes bottom-right.
        assertArrayEquals(new int[]{s[2], s[0], s[3], s[1]}, corners(out));
        // While compare is held the hub must show the input object itself; on release it must show
        // the edited object again.
        touch(hub.compareButton, MotionEvent.ACTION_DOWN);
        assertSame(input, shown(hub));
        touch(hub.compareButton, MotionEvent.ACTION_UP);
        assertSame(out, shown(hub));
    }

    @Test // item 4: each step composes on the current result
    public void orientationStepsCompose() {
        Bridal_Photo_Editor.editedBitmap = input;
        OrientationActivity tool = Robolectric.buildActivity(OrientationActivity.class).setup().get();
        int[] s = corners(input);
        // Turning anticlockwise moves the old top-right corner to top-left, the old bottom-right
        // to top-right, the old top-left to bottom-left and the old bottom-left to bottom-right.
        tool.findViewById(R.id.rotate_left).performClick();
        assertEquals(40, shown(tool).getHeight());
        assertArrayEquals(new int[]{s[1], s[3], s[0], s[2]}, corners(shown(tool)));
        tool.findViewById(R.id.rotate_left).performClick();
        assertArrayEquals(new int[]{s[3], s[2], s[1], s[0]}, corners(shown(tool)));
        tool.findViewById(R.id.rotate_right).performClick();
        // The two left turns and two right turns cancel out, so the picture equals the source
        // again.
        tool.findViewById(R.id.rotate_right).performClick();
        assertTrue(shown(tool).sameAs(input));
        tool.findViewById(R.id.flip_horizontal).performClick();
        assertArrayEquals(new int[]{s[1], s[0], s[3], s[2]}, corners(shown(tool)));
        // A horizontal flip followed by a vertical flip gives the same corners as a half turn.
        tool.findViewById(R.id.flip_vertical).performClick();
        assertArrayEquals(new int[]{s[3], s[2], s[1], s[0]}, corners(shown(tool)));
        tool.findViewById(R.id.done).performClick();
        assertArrayEquals(new int[]{s[3], s[2], s[1], s[0]}, corners(Bridal_Photo_Editor.editedBitmap));
    }

    /**
     * The expected channel is src*(1-e) + ov*e, where e is the overlay alpha times the opacity,
     * both divided by 255; an opaque overlay at opacity 128 gives e of about 0.502. One overlay
     * colour ov is used at all three sample points, so the check holds only where the overlay is
     * uniform.
     */
    private void assertBlend(Bitmap out, int ov, int opacity) {
        float e = Color.alpha(ov) / 255f * opacity / 255f;
        for (int[] p : new int[][]{{0, 0}, {39, 19}, {20, 10}}) {
            int src = input.getPixel(p[0], p[1]);
            int r = Math.round(Color.red(src) * (1 - e) + Color.red(ov) * e);
            int g = Math.round(Color.green(src) * (1 - e) + Color.green(ov) * e);
            int b = Math.round(Color.blue(src) * (1 - e) + Color.blue(ov) * e);
            assertColor(Color.rgb(r, g, b), out.getPixel(p[0], p[1]), 3);
        }
    }

    @Test // item 5: the chosen overlay is drawn over the source at the slider's opacity, through the hub
    public void overlaysThroughHub() {
        startHub();
        OverlaysActivity tool = open(R.id.overlays, OverlaysActivity.class);
        assertEquals(6, ((ViewGroup) ((ViewGroup) tool.findViewById(R.id.list)).getChildAt(0)).getChildCount());
        int ov = BitmapFactory.decodeResource(tool.getResources(), R.drawable.overlay_2).getPixel(5, 5);
        // Item 1 draws overlay_2, first at the starting opacity of 128 that the next check
        // assumes.
        item(tool, 1).performClick();
        assertBlend(shown(tool), ov, 128);
        SeekBar opacity = tool.findViewById(R.id.opacity);
        opacity.setProgress(0);
        // Opacity 0 must give back the source pixel for pixel.
        assertTrue(shown(tool).sameAs(input));
        opacity.setProgress(255);
        assertBlend(done(tool), ov, 255);
    }

    @Test // item 6: the chosen frame is drawn over the source (ring at the edge, source in the clear centre)
    public void framesThroughHub() {
        startHub();
        Frames_Activity tool = open(R.id.frames, Frames_Activity.class);
        assertEquals(6, ((ViewGroup) ((ViewGroup) tool.findViewById(R.id.list)).getChildAt(0)).getChildCount());
        item(tool, 0).performClick();
        // Picking item 2 after item 0 must replace the first frame rather than stack on it, so the
        // ring colour is compared with frame_3. The output stays 40 wide, and the centre keeps the
        // exact source pixel.
        item(tool, 2).performClick();
        Bitmap out = done(tool);
        int ring = BitmapFactory.decodeResource(tool.getResources(), R.drawable.frame_3).getPixel(0, 0);
        assertEquals(40, out.getWidth());
        assertColor(ring, out.getPixel(0, 0), 1);
        assertColor(ring, out.getPixel(39, 19), 1);
        assertEquals(input.getPixel(20, 10), out.getPixel(20, 10));
    }

    /**
     * Collects every SeekBar under v depth first, in child order; the border test relies on the
     * picker's three bars coming out as red, green, blue.
     */
    private static void seekBars(View v, List<SeekBar> found) {
        if (v instanceof SeekBar) found.add((SeekBar) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) seekBars(((ViewGroup) v).getChildAt(i), found);
    }

    @Test // item 8: width and picked colour combine in either order; done writes the bordered picture back
    public void borderThroughHub() {
        startHub();
        BorderActivity tool = open(R.id.border, BorderActivity.class);
        ((SeekBar) tool.findViewById(R.id.seek)).setProgress(3);
        tool.findViewById(R.id.color_button).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<SeekBar> rgb = new ArrayList<>();
        seekBars(picker.getWindow().getDecorView(), rgb);
        assertEquals(3, rgb.size());
        rgb.get(0).setProgress(0);
        rgb.get(1).setProgress(0);
        rgb.get(2).setProgress(255);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(46, shown(tool).getWidth());
        assertEquals(Color.BLUE, shown(tool).getPixel(0, 0));
        ((SeekBar) tool.findViewById(R.id.seek)).setProgress(4);
        Bitmap out = done(tool);
        assertEquals(48, out.getWidth());
        assertEquals(28, out.getHeight());
        assertEquals(Color.BLUE, out.getPixel(3, 27));
        assertEquals(input.getPixel(0, 0), out.getPixel(4, 4));
    }

    @Test // every tool: compare shows the source while held; back discards the change
    public void backDiscardsAndCompareShowsSource() {
        Class<? extends Activity>[] tools = new Class[]{CBSSActivity.class, CropActivity.class, OrientationActivity.class,
                OverlaysActivity.class, Frames_Activity.class, BorderActivity.class};
        // acts[i] is the control that changes tools[i]: a SeekBar is set to 90, the list gets its
        // first item clicked, and any other view is clicked.
        int[] acts = {R.id.brightness, R.id.ratio_1_1, R.id.rotate_right, R.id.list, R.id.list, R.id.seek};
        for (int i = 0; i < tools.length; i++) {
            Bridal_Photo_Editor.editedBitmap = input;
            Activity tool = Robolectric.buildActivity(tools[i]).setup().get();
            View v = tool.findViewById(acts[i]);
            if (v instanceof SeekBar) ((SeekBar) v).setProgress(90);
            else (acts[i] == R.id.list ? item(tool, 0) : v).performClick();
            Bitmap changed = shown(tool);
            assertFalse(tools[i].getSimpleName(), changed.sameAs(input));
            touch(tool.findViewById(R.id.compare), MotionEvent.ACTION_DOWN);
            assertSame(input, shown(tool));
            touch(tool.findViewById(R.id.compare), MotionEvent.ACTION_UP);
            assertSame(changed, shown(tool));
            tool.findViewById(R.id.btn_bck).performClick();
            assertTrue(tool.isFinishing());
            // Back must leave editedBitmap as the same input object, and the input's pixels must
            // still match a freshly drawn gradient.
            assertSame(input, Bridal_Photo_Editor.editedBitmap);
            assertTrue(input.sameAs(img(40, 20)));
        }
    }
}
