/*
 * Dialog button listener created with a context and an activity; a press calls finish on that
 * activity only, and onClick does not dismiss the dialog itself or read the stored context.
 */
package app.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

/**
 * "Exit" button of the storage permission dialog: finishes the activity that asked.
 */
public class ExitClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final Activity activity;

    public ExitClickListener(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
