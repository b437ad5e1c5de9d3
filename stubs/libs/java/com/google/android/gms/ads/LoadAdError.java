// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not used from Maven
// here): a plain ad service that has no ads. Every load answers "no fill" (LoadAdError code 3)
// later on the main looper; only a test, through RewardedAd.setTestAd, can make a rewarded ad load.
// Why an ad failed to load; code 3 is ERROR_CODE_NO_FILL.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
