package appcore.ui.tabs.helper;

import android.content.Context;

import com.seltalio.weddingbridalphotoeditor.demo.view.TabHost;

/**
 * Adds a tab labelled with a string resource to a TabHost.
 */
public class TabHelper {

    public static void addTab(Context context, int stringRes, TabHost tabHost) {
        tabHost.addTab(context.getString(stringRes));
    }
}
