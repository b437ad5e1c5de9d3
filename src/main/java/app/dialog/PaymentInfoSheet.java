/*
 * Shows a bottom sheet that compares how many ads are needed with how many the user has seen, with
 * buttons to close it or request a rewarded ad. The counts come from the fragment arguments under
 * "ads_need" and "my_seen", so the caller must set them before showing the sheet. onAttach stores
 * the context that onCreateView then uses for strings and for the ActivityHelper.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;

import app.databinding.DetailPanelBinding;

import app.res.ResourceIdBlockTwo;

public class PaymentInfoSheet extends BottomSheetDialogFragment {
    public DetailPanelBinding binding;

    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DetailPanelBinding.inflate(inflater, container, false);
        ActivityHelper helper = new ActivityHelper(context);
        Bundle bundle = getArguments();
        // getArguments() must not be null here. getInt gives 0 for an absent key, so a missing
        // count shows as 0.
        int adsNeed = bundle.getInt("ads_need");
        int mySeen = bundle.getInt("my_seen");
        binding.captionView.setText(context.getString(ResourceIdBlockTwo.adsDialogTitle));
        // With ads_need 3 and my_seen 1, {x} becomes "3" and {y} becomes "1" in the message
        // template.
        binding.justifiedText.setText(context.getString(ResourceIdBlockTwo.adsDialogMessage)
                .replace("{x}", String.valueOf(adsNeed))
                .replace("{y}", String.valueOf(mySeen)));

        binding.justifiedText.setTypeface(helper.getFont("font_primary"));
        binding.leftButton.setText(context.getString(ResourceIdBlockTwo.adsDialogClose));
        binding.rightButton.setText(context.getString(ResourceIdBlockTwo.adsDialogConfirm));
        binding.leftButton.setOnClickListener(this::onCloseClick);
        binding.rightButton.setOnClickListener(view -> onConfirmClick(helper, view));

        return binding.getRoot();
    }

    public final void onCloseClick(View view) {
        dismiss();
    }

    /**
     * The ad is requested before dismiss() runs.
     */
    public final void onConfirmClick(ActivityHelper helper, View view) {
        helper.loadRewardedAd();
        dismiss();
    }
}
