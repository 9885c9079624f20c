package b.a.k;

import android.app.Activity;
import android.widget.Toolbar;

/**
 * Stand-in for AppCompat's AppCompatActivity: a platform Activity. a(Toolbar) makes the toolbar
 * the action bar, r() gives that action bar.
 */
public class l extends Activity {

    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public a_2 r() {
        // Always a wrapper, even over a null platform action bar, whose calls then throw;
        // AppCompat's getter gives null there.
        return new a_2(getActionBar());
    }
}
