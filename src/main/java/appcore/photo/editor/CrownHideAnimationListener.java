/*
 * Animation listener bound to the bridal editor; only the end callback acts, setting crownPanel to
 * GONE once the slide-down finishes, so the panel stops taking layout space and touches after
 * moving out of view.
 */
package appcore.photo.editor;

import android.view.View;
import android.view.animation.Animation;

import com.seltalio.weddingbridalphotoeditor.Bridal_Photo_Editor;

/**
 * Hides the editor's crown panel once its slide-down animation ends.
 */
public class CrownHideAnimationListener implements Animation.AnimationListener {
    private final Bridal_Photo_Editor activity;

    public CrownHideAnimationListener(Bridal_Photo_Editor activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.crownPanel.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
