/*
 * Dialog button listener bound to the launch activity; a press calls the static
 * Launch_Activity.openPlayStore with that activity, which does all of the work of opening the
 * store page.
 */
package app.common.ui;

import android.content.DialogInterface;

import com.seltalio.weddingbridalphotoeditor.Launch_Activity;

/**
 * "Rate" button of the launch screen's exit dialog: opens the app's Play Store page.
 */
public class RateClickListener implements DialogInterface.OnClickListener {
    public final Launch_Activity activity;

    public RateClickListener(Launch_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Launch_Activity.openPlayStore(activity);
    }
}
