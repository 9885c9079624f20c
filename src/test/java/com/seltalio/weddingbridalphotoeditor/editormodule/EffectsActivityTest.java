/*
 * Tests Effects_Activity, which shows Bridal_Photo_Editor.editedBitmap through a GPUImage filter
 * chosen from buttons e1 to e25. Before each test a uniform 60x40 source is stored and the
 * activity is built; buttons are found by resource name, and every click is followed by running
 * the main looper. The tests read the activity's currentFilter, gpuImageView and intensitySeekBar
 * directly and compare button i with FilterType value i-1 through FilterFactory. Thumbnails are
 * filled in later, so the thumbnail test polls until they exist.
 */
package com.seltalio.weddingbridalphotoeditor.editormodule;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import filter.factory.FilterFactory;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import photo.editor.filter.tools.FilterType;

@RunWith(RobolectricTestRunner.class)
public class EffectsActivityTest {
    /**
     * With a single colour, scaling the source into a thumbnail leaves every interior pixel
     * exactly equal to SRC.
     */
    private static final int SRC = Color.rgb(200, 30, 60);
    private Bitmap source;
    private Effects_Activity a;

    @Before
    public void start() {
        source = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        source.eraseColor(SRC);
        Bridal_Photo_Editor.editedBitmap = source;
        a = Robolectric.buildActivity(Effects_Activity.class).setup().get();
    }

    @After
    public void reset() {
        // Clears the static field so the next test does not start from this source.
        Bridal_Photo_Editor.editedBitmap = null;
    }

    private View button(int n) {
        return a.findViewById(a.getResources().getIdentifier("e" + n, "id", a.getPackageName()));
    }

    private void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a text fingerprint of a filter's settings from the fields its own class declares, not
     * inherited ones; deepToString prints array fields by content, so two settings compare equal
     * only if every value matches.
     */
    private static String state(GPUImageFilter f) throws Exception {
        StringBuilder s = new StringBuilder();
        for (Field field : f.getClass().getDeclaredFields()) {
            s.append(Arrays.deepToString(new Object[] {field.get(f)}));
        }
        return s.toString();
    }

    @Test // Thumbnails: after the task every button shows the source inside a 3 px white border, 206x206
    public void thumbnailsGetWhiteBorder() throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        // Waits up to 10 seconds for button e25 to get its thumbnail. The loop ends at the
        // deadline without failing, and the checks below then name any button still without one.
        while (!(button(25).getBackground() instanceof BitmapDrawable) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        for (int i = 1; i <= 25; i++) {
            assertTrue("e" + i, button(i).getBackground() instanceof BitmapDrawable);
            Bitmap b = ((BitmapDrawable) button(i).getBackground()).getBitmap();
            // 206 is a 200-pixel picture plus a 3-pixel white border on each side: pixels 0 to 2
            // and 203 to 205 are white, and 3 to 202 hold the source.
            assertEquals(206, b.getWidth());
            assertEquals(206, b.getHeight());
            for (int[] p : new int[][] {{0, 0}, {205, 205}, {103, 0}, {0, 103}, {2, 100}, {205, 50}}) {
                assertEquals("e" + i + " edge", Color.WHITE, b.getPixel(p[0], p[1]));
            }
            assertEquals("e" + i + " inside", SRC, b.getPixel(3, 3));
            assertEquals("e" + i + " inside", SRC, b.getPixel(103, 103));
        }
    }

    @Test // Main job: an effect is applied, the slider sets its value, done hands the image back
    public void effectSliderAndDone() {
        click(button(1));
        GPUImageSepiaFilter sepia = (GPUImageSepiaFilter) a.currentFilter;
        assertSame(sepia, a.gpuImageView.filter);
        assertEquals(View.VISIBLE, a.intensitySeekBar.getVisibility());
        assertEquals(1.0f, sepia.intensity, 1e-6);
        a.intensitySeekBar.setProgress(80);
        // Progress 80 giving intensity 1.6, after 1.0 at the start, fits intensity = progress /
        // 50; the hue of 180 at progress 50 in the next test fits progress * 3.6.
        assertEquals(1.6f, sepia.intensity, 1e-6);
        click(a.findViewById(com.seltalio.weddingbridalphotoeditor.R.id.done));
        assertNotSame(source, Bridal_Photo_Editor.editedBitmap);
        // Done must store a new bitmap with the source's pixels, not the source object itself.
        assertTrue(source.sameAs(Bridal_Photo_Editor.editedBitmap));
        assertTrue(a.isFinishing());
    }

    @Test // Back closes without touching the editor's image
    public void backDiscards() {
        click(button(2));
        click(a.findViewById(com.seltalio.weddingbridalphotoeditor.R.id.btn_bck));
        assertTrue(a.isFinishing());
        assertSame(source, Bridal_Photo_Editor.editedBitmap);
    }

    @Test // Same class is ignored (instance and slider kept); another class replaces it; slider GONE without a setting
    public void sameClassIgnoredOtherReplaces() {
        click(button(1));
        GPUImageFilter first = a.currentFilter;
        a.intensitySeekBar.setProgress(80);
        // Clicking the effect already applied keeps the same filter instance and its slider value;
        // switching to another class resets the slider to 50.
        click(button(1));
        assertSame(first, a.currentFilter);
        assertEquals(80, a.intensitySeekBar.getProgress());
        assertEquals(1.6f, ((GPUImageSepiaFilter) first).intensity, 1e-6);
        click(button(2));
        assertTrue(a.currentFilter instanceof GPUImageHueFilter);
        assertEquals(50, a.intensitySeekBar.getProgress());
        assertEquals(180f, ((GPUImageHueFilter) a.currentFilter).hue, 1e-4);
        click(button(4));
        // Button 4's filter has no setting, so the slider is hidden; going back to sepia shows it
        // again with a new instance.
        assertEquals(View.GONE, a.intensitySeekBar.getVisibility());
        click(button(1));
        assertEquals(View.VISIBLE, a.intensitySeekBar.getVisibility());
        assertNotSame(first, a.currentFilter);
    }

    @Test // Each of the 25 buttons gives its FilterType's own class; the slider shows iff it drives a setting
    public void everyEffectOwnClassAndSlider() throws Exception {
        FilterType[] types = FilterType.values();
        assertEquals(25, types.length);
        Set<Class<?>> classes = new HashSet<>();
        SeekBar seek = a.intensitySeekBar;
        for (int i = 0; i < 25; i++) {
            click(button(i + 1));
            GPUImageFilter f = a.currentFilter;
            // Button i+1 must apply a filter of the same class that FilterFactory creates for
            // types[i], so the order of FilterType must match the buttons.
            assertEquals(types[i].name(), FilterFactory.createFilter(a, types[i]).getClass(), f.getClass());
            classes.add(f.getClass());
            // A filter counts as having a setting when its class declares its own fields; the
            // slider must then be visible, and moving it from 0 to 100 must change the
            // fingerprint.
            boolean hasSetting = f.getClass().getDeclaredFields().length > 0;
            assertEquals(types[i].name(), hasSetting ? View.VISIBLE : View.GONE, seek.getVisibility());
            if (hasSetting) {
                seek.setProgress(0);
                String low = state(f);
                seek.setProgress(100);
                assertNotEquals(types[i].name(), low, state(f));
            }
        }
        // 25 distinct classes means no two buttons share a filter class.
        assertEquals(25, classes.size());
    }
}
