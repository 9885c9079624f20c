package app.common.ui;

import b.a.k.l;

/**
 * Common base of the app's AppCompat-style screens (Launch_Activity). It adds nothing to the
 * AppCompat activity; the toolbar and action bar calls come from there.
 */
public class BaseActivity extends l {
}
