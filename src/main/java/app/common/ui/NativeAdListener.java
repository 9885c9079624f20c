/*
 * Ad-load callback bound to the launch activity; onAdFailedToLoad ignores the error code and sets
 * the activity's cardLayout to GONE, so a failed load leaves no empty card taking space.
 */
package app.common.ui;

import android.view.View;

import c.e.b.a.a.b_3;

import com.seltalio.weddingbridalphotoeditor.Launch_Activity;

/**
 * Native ad events of the launch screen: when no ad can be loaded the ad card is hidden.
 */
public class NativeAdListener extends b_3 {
    public final Launch_Activity activity;

    public NativeAdListener(Launch_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.cardLayout.setVisibility(View.GONE);
    }
}
