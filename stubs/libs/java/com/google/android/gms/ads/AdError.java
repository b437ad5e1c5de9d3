// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not used from Maven
// here): a plain ad service that has no ads. Every load answers "no fill" (LoadAdError code 3)
// later on the main looper; only a test, through RewardedAd.setTestAd, can make a rewarded ad load.
// An error of the ad service: code, message and the domain it comes from.
package com.google.android.gms.ads;

public class AdError {

    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }

    @Override
    public String toString() {
        return "{ \"Code\": " + code + ", \"Message\": \"" + message + "\", \"Domain\": \"" + domain + "\" }";
    }
}
