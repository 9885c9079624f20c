/*
 * Dialog button listener bound to the launch activity; a press passes that activity to the static
 * Launch_Activity.sendFeedback, so the feedback step runs with the activity as its context.
 */
package app.common.ui;

import android.content.DialogInterface;

import com.seltalio.weddingbridalphotoeditor.Launch_Activity;

/**
 * "Your feedback" button of the launch screen's exit dialog: opens an email to the developer.
 */
public class FeedbackClickListener implements DialogInterface.OnClickListener {
    public final Launch_Activity activity;

    public FeedbackClickListener(Launch_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Launch_Activity.sendFeedback(activity);
    }
}
