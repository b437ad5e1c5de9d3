/*
 * Adds no members to AdLoadCallback; both load tasks here take this type.
 */
package app.rewardedad;

public abstract class RewardedLoadCallback extends com.google.android.gms.ads.AdLoadCallback {
}
