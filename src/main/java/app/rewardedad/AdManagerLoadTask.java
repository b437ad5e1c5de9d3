/*
 * A Runnable that, when run, constructs a zzbwz for the stored context and ad unit id. An
 * IllegalStateException from that constructor goes to zzbui.zza(context).zzh with the tag
 * "RewardedAd.loadAdManager", and run then returns.
 */
package app.rewardedad;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbui;
import com.google.android.gms.internal.ads.zzbwz;

public final class AdManagerLoadTask implements Runnable {

    public final String adUnitId;
    public final Context context;
    public final RewardedLoadCallback callback;

    public AdManagerLoadTask(Context context, String adUnitId, admanager.ManagerLoadRequest adRequest, RewardedLoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            new zzbwz(this.context, this.adUnitId);
        } catch (IllegalStateException e) {
            zzbui.zza(this.context).zzh(e, "RewardedAd.loadAdManager");
            return;
        }
        // The request is not kept, so this always ends in a NullPointerException.
        throw null;
    }
}
