package h.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Stand-in for a colour-picker dialog library: field a is an AlertDialog (built, not shown)
 * with a swatch and red, green and blue sliders (0-255) that start at the given colour. OK
 * gives the listener the picked colour (the starting alpha kept); Cancel tells it nothing was
 * picked.
 */
public class g_2 {
    public AlertDialog a;
    private final View swatch;
    private final SeekBar red, green, blue;
    private final int alpha;

    public g_2(Context context, int color, final a_2 listener) {
        alpha = Color.alpha(color);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        swatch = new View(context);
        layout.addView(swatch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 3 * pad));
        red = addSlider(context, layout, "Red", Color.red(color));
        green = addSlider(context, layout, "Green", Color.green(color));
        blue = addSlider(context, layout, "Blue", Color.blue(color));
        updateSwatch();
        a = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.a(g_2.this, currentColor());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.a(g_2.this);
                    }
                })
                .create();
    }

    /** Adds a label and a 0-255 slider at value; moving it updates the swatch. */
    private SeekBar addSlider(Context context, LinearLayout layout, String label, int value) {
        TextView text = new TextView(context);
        text.setText(label);
        layout.addView(text);
        SeekBar bar = new SeekBar(context);
        bar.setMax(255);
        bar.setProgress(value);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateSwatch();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        layout.addView(bar);
        return bar;
    }

    private int currentColor() {
        return Color.argb(alpha, red.getProgress(), green.getProgress(), blue.getProgress());
    }

    private void updateSwatch() {
        swatch.setBackgroundColor(currentColor());
    }

    /** Told the picked colour (OK) or that the dialog was cancelled. */
    public interface a_2 {
        void a(g_2 dialog, int color);

        void a(g_2 dialog);
    }
}
