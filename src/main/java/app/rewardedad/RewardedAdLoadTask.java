/*
 * A Runnable that, when run, creates a zzbwz for the context and ad unit id, then calls its zza
 * with the request converted by toInternalRequest and the stored callback.
 */
package app.rewardedad;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbui;
import com.google.android.gms.internal.ads.zzbwz;

public final class RewardedAdLoadTask implements Runnable {

    public final String adUnitId;
    public final ads.LoadRequest request;
    public final Context context;
    public final RewardedLoadCallback callback;

    public RewardedAdLoadTask(Context context, String adUnitId, ads.LoadRequest request, RewardedLoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            zzbwz rewardedAdLoader = new zzbwz(this.context, this.adUnitId);
            rewardedAdLoader.zza(this.request.toInternalRequest(), callback);
        } catch (IllegalStateException e) {
            zzbui.zza(this.context).zzh(e, "RewardedAd.load");
        }
    }

}
