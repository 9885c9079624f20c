/*
 * Callback for the launch screen's native ad, where the destroyed check runs before anything
 * touches the activity's views. A non-null ad is shown in the container, while a null ad sets
 * nativeAdContainer to GONE so the container never stays visible while empty.
 */
package app.common.ui;

import android.view.View;

import c.e.b.a.a.n.j;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.seltalio.weddingbridalphotoeditor.Launch_Activity;
import com.seltalio.weddingbridalphotoeditor.R;

/**
 * Shows a loaded native ad on the launch screen: the ad view is inflated, filled through
 * populateAppInstallAdView and put alone into nativeAdContainer. The ad is kept in
 * activity.nativeAd so onDestroy can release it.
 */
public class NativeAdLoadedListener implements j.a {
    public final Launch_Activity activity;

    public NativeAdLoadedListener(Launch_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(j ad) {
        // A load that finishes after the activity has gone only releases the ad.
        if (activity.isDestroyed()) {
            ad.a();
            return;
        }
        if (ad != null) {
            activity.nativeAd = ad;
            // Inflated with a null parent; nativeAdContainer's layout takes over only once the
            // view is added below.
            UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                    .inflate(R.layout.ad_units_layout, null);
            activity.populateAppInstallAdView(ad, adView);
            // Clearing first means a second loaded ad replaces the first instead of stacking
            // beside it.
            activity.nativeAdContainer.removeAllViews();
            activity.nativeAdContainer.addView(adView);
        } else {
            activity.nativeAdContainer.setVisibility(View.GONE);
        }
    }
}
