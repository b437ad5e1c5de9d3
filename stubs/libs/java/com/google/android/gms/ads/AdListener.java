// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not used from Maven
// here): a plain ad service that has no ads. Every load answers "no fill" (LoadAdError code 3)
// later on the main looper; only a test, through RewardedAd.setTestAd, can make a rewarded ad load.
// Told what happens to a banner's ad; each method does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
