package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.e.b.a.a.b_2;
import c.e.b.a.a.d_2;

/**
 * Stand-in for the ad SDK's banner view: serves nothing. It stays an empty frame, and the
 * listener it is given is never called.
 */
public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        // The ad size and unit id in the XML are ignored; the SDK's AdView reads them.
        super(context, attrs);
    }

    /** Requests a banner; none is ever served. */
    public void loadAd(d_2 request) {
    }

    /** Takes the listener; no load, failure or click ever reaches it. */
    public void setAdListener(b_2 listener) {
    }
}
