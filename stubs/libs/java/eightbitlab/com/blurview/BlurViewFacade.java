// Stand-in for the BlurView library (eightbitlab.com.blurview, JitPack only, not served here): the
// settings chain BlurView.setupWith returns.
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

public interface BlurViewFacade {

    /** Drawn under the captured background, where the content behind is transparent. */
    BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable);

    BlurViewFacade setBlurRadius(float radius);
}
