/*
 * Builds a scrollable strip of tappable text tabs. The constructor puts one horizontal
 * LinearLayout inside the HorizontalScrollView, and addTab appends a padded TextView to it; each
 * tab's position in that strip is its index. A tap only forwards that index to the listener set
 * with setOnTabClickListener. No colours change until the caller calls setTabSelected, which
 * repaints every tab from the two colour pairs. Tabs can only be appended, so indexes follow the
 * order of the addTab calls.
 */
package com.seltalio.weddingbridalphotoeditor.demo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A horizontally scrolling row of text tabs. setTabSelected marks one tab in its own colour; a
 * tap on a tab only reports its index to the OnTabClickListener, which does the selecting.
 */
public class TabHost extends HorizontalScrollView {
    private static final int SELECTED_BACKGROUND = 0xFFE91E63;
    private static final int SELECTED_TEXT = 0xFFFFFFFF;
    private static final int NORMAL_BACKGROUND = 0xFF424242;
    private static final int NORMAL_TEXT = 0xFFE0E0E0;

    /**
     * The scroll view's single child. Tabs go into this strip rather than into the scroll view
     * itself.
     */
    private final LinearLayout tabStrip;
    private OnTabClickListener onTabClickListener;

    /** Receives the index of a tapped tab. */
    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    public TabHost(Context context) {
        this(context, null);
    }

    public TabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setBackgroundColor(NORMAL_BACKGROUND);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        // WRAP_CONTENT width lets the strip grow wider than the screen, so the scroll view has
        // something to scroll. MATCH_PARENT height makes the tabs fill the bar's height.
        addView(tabStrip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void addTab(String label) {
        TextView tab = new TextView(getContext());
        int horizontal = dp(16);
        int vertical = dp(10);
        tab.setText(label);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setPadding(horizontal, vertical, horizontal, vertical);
        tab.setBackgroundColor(NORMAL_BACKGROUND);
        tab.setTextColor(NORMAL_TEXT);
        // Read before addView, so the first tab gets 0, the second 1, and so on. The click
        // listener keeps its own copy of this number.
        final int index = tabStrip.getChildCount();
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before any listener is set are dropped.
                if (onTabClickListener != null) {
                    onTabClickListener.onTabClick(index);
                }
            }
        });
        tabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * An index outside 0..count-1, such as -1, leaves every tab in the normal colours.
     */
    public void setTabSelected(int index) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            // The cast holds because addTab is the only code that adds children to the private
            // strip.
            TextView tab = (TextView) tabStrip.getChildAt(i);
            boolean selected = i == index;
            tab.setBackgroundColor(selected ? SELECTED_BACKGROUND : NORMAL_BACKGROUND);
            tab.setTextColor(selected ? SELECTED_TEXT : NORMAL_TEXT);
        }
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.onTabClickListener = listener;
    }

    private int dp(int value) {
        // Converts dp to pixels, rounded: 16 dp at density 2.0 gives 32 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
