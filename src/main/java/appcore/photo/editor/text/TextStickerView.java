/*
 * Custom View that renders a TextInfo entirely in onDraw: background rectangle first, then text
 * centred and sized to fit, then the selection border on top. setTextInfo copies colours, alphas,
 * shadow and typeface into the paints and places the view, so it must run again after any TextInfo
 * change, while a drag writes posX and posY back into that same object. A GestureDetector fed last
 * turns a double tap into openTextEditor.
 */
package appcore.photo.editor.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Draws a TextInfo: its text, fitted to the box, with a shadow over a coloured background. It is
 * dragged with one finger and a double tap asks the listener to open the text editor.
 */
public class TextStickerView extends View {
    private TextInfo textInfo;
    private TouchEventListener listener;
    private boolean borderVisible;
    private float lastRawX, lastRawY;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final GestureDetector gestureDetector;

    public TextStickerView(Context context) {
        super(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) {
                    listener.openTextEditor();
                }
                return true;
            }
        });
    }

    public TextInfo getTextInfo() {
        return textInfo;
    }

    public void setTextInfo(TextInfo info) {
        textInfo = info;
        textPaint.setColor(info.textColor);
        // textAlpha is a 0 to 100 percentage scaled to 0 to 255 in integer maths: 50 gives 127.
        textPaint.setAlpha(info.textAlpha * 255 / 100);
        // shadowProg is the blur radius in pixels with no offset; 0 clears the shadow layer.
        textPaint.setShadowLayer(info.shadowProg, 0, 0, info.shadowColor);
        // A null or empty fontName falls back to the default typeface; otherwise it is a path
        // inside the app's assets, loaded anew on every call.
        textPaint.setTypeface(info.fontName == null || info.fontName.isEmpty() ? Typeface.DEFAULT
                : Typeface.createFromAsset(getContext().getAssets(), info.fontName));
        bgPaint.setColor(info.bgColor);
        // Set after setColor, because setColor also replaces the alpha with the colour's own.
        bgPaint.setAlpha(info.bgAlpha);
        setLayoutParams(new RelativeLayout.LayoutParams(info.width, info.height));
        setX(info.posX);
        setY(info.posY);
        setRotation(info.rotation);
        invalidate();
    }

    public void setTouchEventListener(TouchEventListener listener) {
        this.listener = listener;
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn, not even the border, until setTextInfo has run.
        if (textInfo == null) {
            return;
        }
        int w = getWidth(), h = getHeight();
        canvas.drawRect(0, 0, w, h, bgPaint);
        if (textInfo.text != null && !textInfo.text.isEmpty()) {
            // Each line is drawn separately since drawText does not wrap; split drops trailing
            // empty lines.
            String[] lines = textInfo.text.split("\n");
            // Picks the largest size at which the widest line fits the width and all lines fit the height.
            float pad = textInfo.shadowProg + 8;
            // Measured at size 100 because width grows linearly with size, so one measurement
            // gives the ratio for any size.
            textPaint.setTextSize(100);
            // Starts at 1 so text made only of empty lines never divides by zero.
            float widest = 1;
            for (String line : lines) {
                widest = Math.max(widest, textPaint.measureText(line));
            }
            // With w 400, pad 8 and widest 500, width allows 76.8; with h 200 and 2 lines, height
            // allows 184 / 2.4, about 76.7, so 76.7 wins. The 1.2 leaves room for line spacing.
            float size = Math.min(100 * (w - 2 * pad) / widest, (h - 2 * pad) / (lines.length * 1.2f));
            // Floored at 1 so a tiny box or a large shadow padding never gives a zero or negative
            // size.
            textPaint.setTextSize(Math.max(size, 1));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float lineHeight = fm.descent - fm.ascent;
            // Centres the block vertically; ascent is negative, so subtracting it moves the first
            // baseline down by the ascent height.
            float y = (h - lineHeight * lines.length) / 2 - fm.ascent;
            for (String line : lines) {
                // Centre alignment, set in the constructor, makes w / 2 the middle of each line.
                canvas.drawText(line, w / 2f, y, textPaint);
                y += lineHeight;
            }
        }
        if (borderVisible) {
            float half = borderPaint.getStrokeWidth() / 2;
            canvas.drawRect(half, half, w - half, h - half, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The editor edits the last overlay child, so the touched text becomes it.
                bringToFront();
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                // The listener clears every border first, so this one is shown afterwards.
                if (listener != null) {
                    listener.onTouchDown(this);
                }
                setBorderVisibility(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float x = getX() + event.getRawX() - lastRawX;
                float y = getY() + event.getRawY() - lastRawY;
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                setX(x);
                setY(y);
                // Stored as floats, so the saved position matches the view exactly.
                textInfo.posX = x;
                textInfo.posY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onTouchUp(this);
                }
                break;
        }
        // Fed after the switch, so openTextEditor runs once the down callback has selected this
        // view and shown its border.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public interface TouchEventListener {
        void onTouchDown(View v);

        void onTouchUp(View v);

        void openTextEditor();
    }
}
