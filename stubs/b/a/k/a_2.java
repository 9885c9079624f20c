package b.a.k;

import android.app.ActionBar;

/**
 * Stand-in for AppCompat's ActionBar: wraps the platform ActionBar.
 */
public class a_2 {
    private final ActionBar actionBar;

    public a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Sets the title. */
    public void a(CharSequence title) {
        actionBar.setTitle(title);
    }

    /** Shows or hides the up arrow. */
    public void c(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** Sets the elevation in pixels. */
    public void a(float elevation) {
        actionBar.setElevation(elevation);
    }
}
