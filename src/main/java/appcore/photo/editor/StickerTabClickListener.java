/*
 * Tab listener for the sticker panel: the tapped index selects that tab in stickerTabs and sets
 * stickerList to the matching one of eight adapters held on the editor.
 */
package appcore.photo.editor;

import com.seltalio.weddingbridalphotoeditor.Bridal_Photo_Editor;
import com.seltalio.weddingbridalphotoeditor.demo.view.TabHost;

/**
 * Switches the sticker panel to the tapped tab: chains, earrings, sunglasses, necklaces, mangal
 * sutras, stickers and the two rage-face sets.
 */
public class StickerTabClickListener implements TabHost.OnTabClickListener {
    private final Bridal_Photo_Editor activity;

    public StickerTabClickListener(Bridal_Photo_Editor activity) {
        this.activity = activity;
    }

    @Override
    public void onTabClick(int index) {
        // Tab order matches the order the tabs are added in the editor's onCreate.
        AssetAdapter[] adapters = {activity.chainAdapter, activity.earringAdapter, activity.sunAdapter,
                activity.necklaceAdapter, activity.mangalSutraAdapter, activity.stickerAdapter,
                activity.rageLowAdapter, activity.rageHighAdapter};
        activity.stickerTabs.setTabSelected(index);
        // Valid indexes are 0 to 7; index 5 shows stickerAdapter and 7 rageHighAdapter, read fresh
        // from the editor on every tap.
        activity.stickerList.setAdapter(adapters[index]);
    }
}
