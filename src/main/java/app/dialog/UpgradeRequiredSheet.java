/*
 * Offers an account upgrade. onCreateView reads price, title and description from the stored app
 * settings, shows them with the price formatted and followed by the currency unit, and hands the
 * same three values to the pay button. onPayClick dismisses the sheet and starts the payment
 * intent the activity helper builds for those values and the "upgradeUserAccount" key, using the
 * open transition. The close icon only dismisses.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;
import com.star.talashakhar.khalafikhodro.builder.PriceFormatWatcher;
import com.star.talashakhar.khalafikhodro.model.VehicleInfo;

import app.databinding.ScrollableDetailBinding;

import app.res.AnimRes;
import app.res.DrawableRes;
import app.res.ResourceIdBlockThree;
import app.res.ResourceIdBlockTwo;

/**
 * Shown in place of a feature that needs an upgraded account. Title, price and text are the
 * stored upgrade settings; pay opens PaymentMethodActivity for "upgradeUserAccount", which sends
 * the request with the chosen gateway through MainActivity.
 */
public class UpgradeRequiredSheet extends BottomSheetDialogFragment {
    /**
     * Set by the one-argument constructor so callers can hand in the host before showing the
     * sheet, and set again in onAttach.
     */
    public Context context;
    public ScrollableDetailBinding binding;
    public ActivityHelper utility;
    public PriceFormatWatcher priceFormatter;

    /**
     * The fragment framework re-creates the sheet through this constructor; context then comes
     * only from onAttach.
     */
    public UpgradeRequiredSheet() {
    }

    public UpgradeRequiredSheet(Context context) {
        this.context = context;
    }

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
        binding = ScrollableDetailBinding.inflate(inflater, container, false);
        utility = new ActivityHelper(context);
        priceFormatter = new PriceFormatWatcher(context);
        // In the stored settings getAge() is upgrade_price, getAddress() upgrade_title and
        // getPostalCode() upgrade_desc_dialog (PreferenceStore.getAppSettings).
        VehicleInfo settings = new PreferenceStore(context).getAppSettings();
        // Read once while the view is built; the pay lambda captures these locals, so the payment
        // uses exactly the values the sheet showed.
        int price = settings.getAge();
        String title = settings.getAddress();
        String desc = settings.getPostalCode();

        binding.titleText.setText(title);
        // The subtitle is the formatted price, a single space, then the currency unit string.
        binding.subtitleText.setText(priceFormatter.formatNumber(price) + " " + context.getString(ResourceIdBlockTwo.currencyUnit));
        binding.bodyText.setText(desc);
        binding.startIcon.setImageResource(DrawableRes.upgradeIcon);
        binding.endIcon.setOnClickListener(this::onCloseClick);
        binding.submitButton.setText(context.getString(ResourceIdBlockTwo.screen_upgrade_pay));
        // Passes the captured price, title and description on, so onPayClick never re-reads the
        // settings.
        binding.submitButton.setOnClickListener(view -> onPayClick(price, title, desc, view));
        return binding.getRoot();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Dismisses first, then starts payment; the view argument exists only to fit the click
     * callback and is not used.
     */
    public final void onPayClick(int price, String title, String desc, View view) {
        dismiss();
        // The context must still be the attached host, because it starts the activity and is then
        // cast to Activity to override the transition.
        context.startActivity(utility.buildPaymentIntent(price, title, desc, "upgradeUserAccount"));
        ((Activity) context).overridePendingTransition(AnimRes.openEnter, AnimRes.openExit);
    }
}
