/*
 * Animation listener bound to the bridal editor; its end callback alone acts, setting
 * stickerContainer to GONE after the slide-down, so the hidden container no longer takes layout
 * space or touches.
 */
package appcore.photo.editor;

import android.view.View;
import android.view.animation.Animation;

import com.seltalio.weddingbridalphotoeditor.Bridal_Photo_Editor;

/**
 * Hides the editor's sticker container once its slide-down animation ends.
 */
public class StickerHideAnimationListener implements Animation.AnimationListener {
    private final Bridal_Photo_Editor activity;

    public StickerHideAnimationListener(Bridal_Photo_Editor activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.stickerContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
