// Stand-in for the BlurView library (eightbitlab.com.blurview, JitPack only, not served here): the
// algorithm a BlurView blurs its captured background with.
package eightbitlab.com.blurview;

import android.graphics.Bitmap;

public interface BlurAlgorithm {

    /** Blurs bitmap by blurRadius pixels and returns the result (possibly bitmap itself). */
    Bitmap blur(Bitmap bitmap, float blurRadius);
}
