/*
 * Starts Launch_Activity through Robolectric's full start-up and prints, depth first, every
 * visible non-empty text in its window. It then paints the laid-out decor view into an ARGB bitmap
 * of the same size and saves that as a PNG.
 */
package com.seltalio.weddingbridalphotoeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/**
 * The start: opens Launch_Activity as the launcher would, prints the texts on screen and draws
 * the window into target/launch.png. Run it with
 * mvn -B -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        // setup() takes the activity through create, start and resume, so the decor view is
        // attached and measured; without it the width and height used below would be zero and
        // createBitmap would throw.
        Launch_Activity activity = Robolectric.buildActivity(Launch_Activity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        printTexts(root);

        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, so the target folder must already exist
        // or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window drawn to target/launch.png");
    }

    /**
     * A view that is INVISIBLE or GONE returns before its children are visited, so text inside a
     * hidden container is never printed. Visible texts come out in child order, parent before
     * children.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
