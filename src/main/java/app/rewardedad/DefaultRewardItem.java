/*
 * A reward item whose type is a fixed empty string and whose amount is 1 on every call.
 */
package app.rewardedad;

import com.google.android.gms.ads.rewarded.RewardItem;

public final class DefaultRewardItem implements RewardItem {
    @Override
    public final String getType() {
        return "";
    }

    @Override
    public final int getAmount() {
        return 1;
    }
}
