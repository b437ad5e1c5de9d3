// Stand-in for the ShowCaseView library (smartdevelop.ir.eram.showcaseviewlib, JitPack only, not
// served here): told when a GuideView is dismissed.
package smartdevelop.ir.eram.showcaseviewlib.listener;

import android.view.View;

public interface GuideListener {

    /** view is the target the dismissed guide pointed at. */
    void onDismiss(View view);
}
