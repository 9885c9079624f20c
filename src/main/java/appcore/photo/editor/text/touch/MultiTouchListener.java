/*
 * OnTouchListener for tag views; both fields are public and optional, set after construction.
 * Dragging shifts translationX and translationY by raw-coordinate deltas, leaving the view's
 * layout position untouched, and every event, moves included, still reaches the gesture detector.
 */
package appcore.photo.editor.text.touch;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for tags: drags the view with one finger, reports down and up to touchCallback
 * and feeds every event to gestureDetector.
 */
public class MultiTouchListener implements View.OnTouchListener {
    public TouchCallback touchCallback;
    public GestureDetector gestureDetector;
    private float lastRawX, lastRawY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                if (touchCallback != null) {
                    touchCallback.onTouchCallback(view);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen deltas are used because event x and y are relative to the view, which
                // moves under the finger; a 15 px finger move shifts the view 15 px.
                view.setTranslationX(view.getTranslationX() + event.getRawX() - lastRawX);
                view.setTranslationY(view.getTranslationY() + event.getRawY() - lastRawY);
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (touchCallback != null) {
                    touchCallback.onTouchUpCallback(view);
                }
                break;
        }
        // Fed after the down callback, so a double tap acts on the view just selected.
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        // Consuming the down event is what brings the following move and up events here.
        return true;
    }

    public interface TouchCallback {
        void onTouchCallback(View v);

        void onTouchUpCallback(View v);
    }
}
