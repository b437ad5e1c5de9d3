// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not used from Maven
// here): a plain ad service that has no ads. Every load answers "no fill" (LoadAdError code 3)
// later on the main looper; only a test, through RewardedAd.setTestAd, can make a rewarded ad load.
// What MobileAds.initialize reports when done; this ad service has no adapters to report on.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
