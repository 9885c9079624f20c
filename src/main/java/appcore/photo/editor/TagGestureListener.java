/*
 * Gesture callbacks holding the editor. A double tap removes selectedView only while it is still a
 * direct child of overlayCanvas, so a view already removed or placed elsewhere is left alone.
 */
package appcore.photo.editor;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.seltalio.weddingbridalphotoeditor.Bridal_Photo_Editor;

/**
 * Gestures on the editor's tags: a double tap removes the tag last touched (the activity's
 * selectedView) from the overlay.
 */
public class TagGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final Bridal_Photo_Editor activity;

    public TagGestureListener(Bridal_Photo_Editor activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        View view = activity.selectedView;
        if (view != null && view.getParent() == activity.overlayCanvas) {
            activity.overlayCanvas.removeView(view);
        }
        // True even when nothing was removed, so the double tap always counts as handled.
        return true;
    }

    // Claiming the down event lets the detector see the rest of the gesture.
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }
}
