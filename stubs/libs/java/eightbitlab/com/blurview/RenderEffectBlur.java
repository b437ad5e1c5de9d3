// Stand-in for the BlurView library (eightbitlab.com.blurview, JitPack only, not served here): its
// blur for Android 12 and newer. The library renders it with RenderEffect; this one blurs in plain
// Java (BoxBlur).
package eightbitlab.com.blurview;

import android.graphics.Bitmap;

public class RenderEffectBlur implements BlurAlgorithm {

    @Override
    public Bitmap blur(Bitmap bitmap, float blurRadius) {
        return BoxBlur.blur(bitmap, blurRadius);
    }
}
