/*
 * ImageView laid out from a ComponentInfo and moved with setX and setY. onTouchEvent drags through
 * raw screen coordinates, writes the new position back into that same ComponentInfo and reports
 * down and up to a TouchEventListener. A GestureDetector fed every event turns a double tap into
 * removal from the parent. setComponentInfo must run before the first drag, since moving writes
 * into componentInfo.
 */
package appcore.photo.editor.sticker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * A drawable placed on the overlay: dragged with one finger, removed by a double tap, with an
 * optional border and an adjustable alpha.
 */
public class StickerView extends ImageView {
    private ComponentInfo componentInfo;
    private TouchEventListener listener;
    private boolean borderVisible;
    /**
     * Starts at 255, fully opaque, matching the ImageView's image alpha until setAlphaProg changes
     * it.
     */
    private int alphaProg = 255;
    private float lastRawX, lastRawY;
    private final Paint borderPaint = new Paint();
    private final GestureDetector gestureDetector;

    public StickerView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        // 3 dp wide: 3 px at density 1, 9 px at density 3.
        borderPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                removeSticker();
                return true;
            }
        });
    }

    public void setComponentInfo(ComponentInfo info) {
        componentInfo = info;
        setImageResource(info.resId);
        // Width and height come from ComponentInfo in pixels; position is applied through x and y
        // rather than layout rules, so a drag needs no relayout.
        setLayoutParams(new RelativeLayout.LayoutParams(info.width, info.height));
        setX(info.posX);
        setY(info.posY);
        // Rotation turns about the view's centre, the default pivot.
        setRotation(info.rotation);
    }

    public void setTouchEventListener(TouchEventListener listener) {
        this.listener = listener;
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }

    public int getAlphaProg() {
        return alphaProg;
    }

    /** Sets the image alpha, 0 (clear) to 255 (opaque). */
    public void setAlphaProg(int alpha) {
        alphaProg = alpha;
        setImageAlpha(alpha);
    }

    private void removeSticker() {
        ViewGroup parent = (ViewGroup) getParent();
        // A null parent means the sticker is already off the overlay; the listener is still told
        // to hide the alpha bar.
        if (parent != null) {
            parent.removeView(this);
        }
        if (listener != null) {
            listener.hideAlphaBar();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderVisible) {
            // Inset by half the stroke so the whole border lies inside the view: with a 9 px
            // stroke the rectangle runs from 4.5 to width minus 4.5.
            float half = borderPaint.getStrokeWidth() / 2;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                // The listener clears every border first, so this one is shown afterwards.
                if (listener != null) {
                    listener.onTouchDown(this);
                }
                setBorderVisibility(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates stay steady while the view itself moves and rotates.
                float x = getX() + event.getRawX() - lastRawX;
                float y = getY() + event.getRawY() - lastRawY;
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                setX(x);
                setY(y);
                // Rounded because ComponentInfo keeps ints, so a drag to x 120.6 stores 121.
                componentInfo.posX = Math.round(x);
                componentInfo.posY = Math.round(y);
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onTouchUp(this);
                }
                break;
        }
        // Fed last, so a double tap's removal follows the down callback and the alpha bar ends hidden.
        gestureDetector.onTouchEvent(event);
        // Returning true for every event, the down included, keeps the rest of the gesture coming
        // to this view.
        return true;
    }

    public interface TouchEventListener {
        void onTouchDown(View v);

        void onTouchUp(View v);

        void hideAlphaBar();
    }
}
