/*
 * Offered for features open to upgraded accounts or to active plans, with a button for each path.
 * onCreateView creates its helpers, fills three texts from the stored lock, and hides the upgrade
 * or the plan button according to the stored purchase mode. The upgrade button swaps this sheet
 * for an UpgradeRequiredSheet on the host's fragment manager. The plan button resolves the plan
 * screen through the activity helper and starts it, or shows a toast when no intent resolves.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;
import com.star.talashakhar.khalafikhodro.model.PersonName;

import app.dialog2.MessageHelper;

import app.databinding.DetailBinding;

import app.res.AnimRes;
import app.res.DrawableRes;
import app.res.ResourceIdBlockThree;
import app.res.ResourceIdBlockTwo;

/**
 * Shown for a home tile open to upgraded accounts or active plans. The texts are the stored lock
 * (title, subtitle, description); the buttons lead to the upgrade sheet and to the plan page,
 * as the purchase mode allows ("all" both, "upgrade" or "plan" one).
 */
public class UserAccountSheet extends BottomSheetDialogFragment {
    public Context context;
    public DetailBinding binding;
    public PreferenceStore store;
    public ActivityHelper helper;
    public MessageHelper messenger;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, ResourceIdBlockThree.bottomSheetStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DetailBinding.inflate(inflater, container, false);
        store = new PreferenceStore(context);
        helper = new ActivityHelper(context);
        messenger = new MessageHelper(context);

        // Uses getDlLock, not the plan lock ServiceDetailSheet shows; its first, middle and last
        // name become the three texts.
        PersonName lock = store.getDlLock();
        binding.firstText.setText(lock.getFirstName());
        binding.secondText.setText(lock.getMiddleName());
        binding.thirdText.setText(lock.getLastName());
        binding.firstImage.setImageResource(DrawableRes.upgradeIcon);
        binding.secondImage.setImageResource(DrawableRes.planIcon);
        binding.firstButton.setText(context.getString(ResourceIdBlockTwo.menuUpgrade));
        binding.secondButton.setText(context.getString(ResourceIdBlockTwo.menuPlan));

        // The purchase mode is the background field of the stored version, and equals is called on
        // it, so it must not be null.
        String purchaseMode = store.getVersion().getBackground();
        // "plan" hides the upgrade button and "upgrade" hides the plan button; any other value,
        // such as "all", leaves both visible.
        if (purchaseMode.equals("plan")) {
            binding.firstButton.setVisibility(View.GONE);
        } else if (purchaseMode.equals("upgrade")) {
            binding.secondButton.setVisibility(View.GONE);
        }
        // Listeners are set even on a hidden button; a GONE view receives no taps.
        binding.firstButton.setOnClickListener(this::onUpgradeClick);
        binding.secondButton.setOnClickListener(this::onPlanClick);
        return binding.getRoot();
    }

    private void onUpgradeClick(View view) {
        dismiss();
        // Dismisses first, then shows a fresh UpgradeRequiredSheet on the same host; the cast
        // requires a FragmentActivity, and the empty tag gives no useful name to look the sheet up
        // later.
        new UpgradeRequiredSheet(context).show(((FragmentActivity) context).getSupportFragmentManager(), "");
    }

    /**
     * The plan page is the screen code the settings name (plan_page_selection).
     */
    private void onPlanClick(View view) {
        dismiss();
        // Same lookup as the plan button of ServiceDetailSheet: a null intent means a toast
        // instead of navigation.
        Intent planIntent = helper.getIntentForNotification(helper.createNotification(store.getVersion().getTooltip()));
        if (planIntent != null) {
            context.startActivity(planIntent);
            ((Activity) context).overridePendingTransition(AnimRes.openEnter, AnimRes.openExit);
        } else {
            messenger.showToast(context.getString(ResourceIdBlockTwo.errorAppNotFound));
        }
    }
}
