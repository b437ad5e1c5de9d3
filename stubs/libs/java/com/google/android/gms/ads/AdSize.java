// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not used from Maven
// here): a plain ad service that has no ads. Every load answers "no fill" (LoadAdError code 3)
// later on the main looper; only a test, through RewardedAd.setTestAd, can make a rewarded ad load.
// The size of a banner, in dp.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
