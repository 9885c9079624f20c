/*
 * Dialog button listener holding the launch activity it was built with; a press dismisses the
 * dialog first and then finishes that activity, so the launch screen closes along with the dialog.
 */
package app.common.ui;

import android.content.DialogInterface;

import com.seltalio.weddingbridalphotoeditor.Launch_Activity;

/**
 * "Ask later" button of the launch screen's exit dialog: closes the dialog and leaves the app.
 */
public class AskLaterClickListener implements DialogInterface.OnClickListener {
    public final Launch_Activity activity;

    public AskLaterClickListener(Launch_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
