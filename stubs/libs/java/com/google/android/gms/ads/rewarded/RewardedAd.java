// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not used from Maven
// here): a plain ad service that has no ads. Every load answers "no fill" (LoadAdError code 3)
// later on the main looper; only a test, through RewardedAd.setTestAd, can make a rewarded ad load.
// A full-screen ad that rewards the user for watching it. load fails with no fill unless a test has
// handed in a reward with setTestAd; then it loads an ad whose show() grants that reward at once.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd {

    private static RewardItem testReward;

    /**
     * For tests only: while reward is not null every load succeeds with an ad that grants it when
     * shown; null restores "no fill".
     */
    public static void setTestAd(RewardItem reward) {
        testReward = reward;
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        RewardItem reward = testReward;
        Handler main = new Handler(Looper.getMainLooper());
        if (reward == null) {
            LoadAdError noFill = new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
            main.post(() -> callback.onAdFailedToLoad(noFill));
        } else {
            main.post(() -> callback.onAdLoaded(new TestRewardedAd(reward)));
        }
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);

    /** The ad a test's setTestAd lets load: showing it grants the reward and closes it. */
    private static final class TestRewardedAd extends RewardedAd {
        private final RewardItem reward;
        private FullScreenContentCallback contentCallback;

        TestRewardedAd(RewardItem reward) {
            this.reward = reward;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.contentCallback = callback;
        }

        @Override
        public void show(Activity activity, OnUserEarnedRewardListener listener) {
            if (listener != null) {
                listener.onUserEarnedReward(reward);
            }
            if (contentCallback != null) {
                contentCallback.onAdDismissedFullScreenContent();
            }
        }
    }
}
