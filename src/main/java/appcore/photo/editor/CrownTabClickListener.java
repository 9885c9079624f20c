/*
 * Tab listener for the crown panel: the tapped index picks one of four adapters held on the
 * editor, marks that tab selected in crownTabs and swaps crownList over to that adapter.
 */
package appcore.photo.editor;

import com.seltalio.weddingbridalphotoeditor.Bridal_Photo_Editor;
import com.seltalio.weddingbridalphotoeditor.demo.view.TabHost;

/**
 * Switches the crown panel to the tapped tab: crowns, flower crowns, heart crowns or bands.
 */
public class CrownTabClickListener implements TabHost.OnTabClickListener {
    private final Bridal_Photo_Editor activity;

    public CrownTabClickListener(Bridal_Photo_Editor activity) {
        this.activity = activity;
    }

    @Override
    public void onTabClick(int index) {
        // Tab order matches the order the tabs are added in the editor's onCreate.
        AssetAdapter[] adapters = {activity.crownAdapter, activity.flowerAdapter,
                activity.heartCrownAdapter, activity.bandAdapter};
        activity.crownTabs.setTabSelected(index);
        // Valid indexes are 0 to 3, and index 1 shows flowerAdapter; the array is rebuilt on every
        // tap, so it reads the editor's current adapter fields.
        activity.crownList.setAdapter(adapters[index]);
    }
}
