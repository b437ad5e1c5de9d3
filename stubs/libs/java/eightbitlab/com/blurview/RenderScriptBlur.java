// Stand-in for the BlurView library (eightbitlab.com.blurview, JitPack only, not served here): its
// blur for Android releases before 12. The library runs it on RenderScript; this one blurs in
// plain Java (BoxBlur).
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;

public class RenderScriptBlur implements BlurAlgorithm {

    public RenderScriptBlur(Context context) {
        // RenderScript needs a context; the Java blur does not keep it.
    }

    @Override
    public Bitmap blur(Bitmap bitmap, float blurRadius) {
        return BoxBlur.blur(bitmap, blurRadius);
    }
}
