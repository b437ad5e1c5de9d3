/*
 * Price selection screen: the user picks one of six preset tiers from AppState or types an amount,
 * and onClick checks the choice against the bounds in the VehicleInfo from
 * PreferenceStore.getAppSettings before starting the payment intent that ActivityHelper builds
 * with the updateUserPrice action. selectedPrice is the shared state: selectTier and the input
 * watcher write it, and onClick reads it. The submit button's background only signals validity and
 * does not block clicks, so onClick checks again. onCreateView must run first, since it creates
 * the helpers, priceRange and all listeners.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.databinding.FormScreenBinding;
import app.dialog2.MessageHelper;
import app.res.AnimRes;
import app.res.DrawableRes;
import app.res.ResourceIdBlockTwo;
import app.res.ResourceIds;
import app.state.AppState;

import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.AppHelper;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;
import com.star.talashakhar.khalafikhodro.builder.PriceFormatWatcher;
import com.star.talashakhar.khalafikhodro.model.VehicleInfo;

public class PriceFragment extends Fragment implements View.OnClickListener {

    public String param1;
    public String param2;
    public PreferenceStore db;
    public AppHelper helper;
    public ActivityHelper prefs;
    public FormScreenBinding binding;
    public Context context;
    public PriceFormatWatcher formatter;
    /**
     * getDisplacement is used as the minimum price and getMileage as the maximum.
     */
    public VehicleInfo priceRange;
    /**
     * Stays 0 until a tier is picked or a number typed, so a submit with nothing chosen is
     * compared as 0 against the minimum.
     */
    public int selectedPrice = 0;
    public MessageHelper messenger;

    /**
     * Shows the user price from AppState.customerProfile with the currency unit in labelOne;
     * animationOnly true skips scrolling to the top.
     */
    public void updatePriceLabel(boolean animationOnly) {
        binding.labelOne.setText(formatter.formatNumber(AppState.customerProfile.getUserPrice()) + " " + context.getString(ResourceIdBlockTwo.currencyUnit));
        if (binding.scrollView != null && !animationOnly) {
            binding.scrollView.post(this::scrollToStart);
        }
    }

    /**
     * Tiers 1 to 6 clear the typed amount, set selectedPrice to AppState.priceTier1 to priceTier6,
     * highlight labelTwo to labelSeven respectively and mark the button enabled. Tier 0 only
     * un-highlights all six labels and is what the input watcher calls once a typed price is in
     * range. Other values do nothing.
     */
    public final void selectTier(int tier) {
        switch (tier) {
            case 0:
                binding.labelTwo.setBackgroundResource(DrawableRes.priceOptionBackground);
                binding.labelThree.setBackgroundResource(DrawableRes.priceOptionBackground);
                binding.labelFour.setBackgroundResource(DrawableRes.priceOptionBackground);
                binding.labelFive.setBackgroundResource(DrawableRes.priceOptionBackground);
                binding.labelSix.setBackgroundResource(DrawableRes.priceOptionBackground);
                binding.labelSeven.setBackgroundResource(DrawableRes.priceOptionBackground);
                break;
            case 1:
                // Clearing the field fires the text watcher, which returns early on an empty
                // string, so the tier value set next is not overwritten.
                binding.inputField.setText("");
                selectedPrice = AppState.priceTier1;
                binding.labelTwo.setBackgroundResource(DrawableRes.priceOptionSelectedBackground);
                binding.labelThree.setBackgroundResource(DrawableRes.priceOptionBackground);
                binding.labelFour.setBackgroundResource(DrawableRes.priceOptionBackground);
                binding.labelFive.setBackgroundResource(DrawableRes.priceOptionBackground);
                binding.labelSix.setBackgroundResource(DrawableRes.priceOptionBackground);
                binding.labelSeven.setBackgroundResource(DrawableRes.priceOptionBackground);
                binding.submitButton.setBackgroundResource(DrawableRes.buttonEnabledBackground);
                break;
            case 2:
                binding.inputField.setText("");
                selectedPrice = AppState.priceTier2;
                binding.labelThree.setBackgroundResource(DrawableRes.priceOptionSelectedBackground);
                binding.labelTwo.setBackgroundResource(DrawableRes.priceOptionBackground);
                binding.labelFour.setBackgroundResource(DrawableRes.priceOptionBackground);
                binding.labelFive.setBackgroundResource(DrawableRes.priceOptionBackground);
                binding.labelSix.setBackgroundResource(DrawableRes.priceOptionBackground);
                binding.labelSeven.setBackgroundResource(DrawableRes.priceOptionBackground);
                binding.submitButton.setBackgroundResource(DrawableRes.buttonEnabledBackground);
                break;
            case 3:
                binding.inputField.setText("");
                selectedPrice = AppState.priceTier3;
                binding.labelFour.setBackgroundResource(DrawableRes.priceOptionSelectedBackground);
                binding.labelThree.setBackgroundResource(DrawableRes.priceOptionBackground);
                binding.labelTwo.setBackgroundResource(DrawableRes.priceOptionBackground);
                binding.labelFive.setBackgroundResource(DrawableRes.priceOptionBackground);
                binding.labelSix.setBackgroundResource(DrawableRes.priceOptionBackground);
                binding.labelSeven.setBackgroundResource(DrawableRes.priceOptionBackground);
                binding.submitButton.setBackgroundResource(DrawableRes.buttonEnabledBackground);
                break;
            case 4:
                binding.inputField.setText("");
                selectedPrice = AppState.priceTier4;
                binding.labelFive.setBackgroundResource(DrawableRes.priceOptionSelectedBackground);
                binding.labelThree.setBackgroundResource(DrawableRes.priceOptionBackground);
                binding.labelTwo.setBackgroundResource(DrawableRes.priceOptionBackground);
                binding.labelFour.setBackgroundResource(DrawableRes.priceOptionBackground);
                binding.labelSix.setBackgroundResource(DrawableRes.priceOptionBackground);
                binding.labelSeven.setBackgroundResource(DrawableRes.priceOptionBackground);
                binding.submitButton.setBackgroundResource(DrawableRes.buttonEnabledBackground);
                break;
            case 5:
                binding.inputField.setText("");
                selectedPrice = AppState.priceTier5;
                binding.labelSix.setBackgroundResource(DrawableRes.priceOptionSelectedBackground);
                binding.labelThree.setBackgroundResource(DrawableRes.priceOptionBackground);
                binding.labelTwo.setBackgroundResource(DrawableRes.priceOptionBackground);
                binding.labelFour.setBackgroundResource(DrawableRes.priceOptionBackground);
                binding.labelFive.setBackgroundResource(DrawableRes.priceOptionBackground);
                binding.labelSeven.setBackgroundResource(DrawableRes.priceOptionBackground);
                binding.submitButton.setBackgroundResource(DrawableRes.buttonEnabledBackground);
                break;
            case 6:
                binding.inputField.setText("");
                selectedPrice = AppState.priceTier6;
                binding.labelSeven.setBackgroundResource(DrawableRes.priceOptionSelectedBackground);
                binding.labelThree.setBackgroundResource(DrawableRes.priceOptionBackground);
                binding.labelTwo.setBackgroundResource(DrawableRes.priceOptionBackground);
                binding.labelFour.setBackgroundResource(DrawableRes.priceOptionBackground);
                binding.labelFive.setBackgroundResource(DrawableRes.priceOptionBackground);
                binding.labelSix.setBackgroundResource(DrawableRes.priceOptionBackground);
                binding.submitButton.setBackgroundResource(DrawableRes.buttonEnabledBackground);
                break;
        }
    }

    private void scrollToStart() {
        binding.scrollView.smoothScrollTo(0, 0);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Bounds are inclusive: with minimum 1000 and maximum 5000, both 1000 and 5000 pass while
        // 999 shows the too-low message. The {price} placeholder receives the bound plus the
        // currency unit.
        if (id == ResourceIds.confirmPriceButton) {
            if (selectedPrice < priceRange.getDisplacement()) {
                String format = getString(ResourceIdBlockTwo.errorPriceTooLow).replace("{price}", priceRange.getDisplacement() + " " + context.getString(ResourceIdBlockTwo.currencyUnit));
                messenger.showMessage(format);
                binding.submitButton.setBackgroundResource(DrawableRes.buttonDisabledBackground);
            } else if (selectedPrice > priceRange.getMileage()) {
                String format = getString(ResourceIdBlockTwo.errorPriceTooHigh).replace("{price}", priceRange.getMileage() + " " + context.getString(ResourceIdBlockTwo.currencyUnit));
                messenger.showMessage(format);
                binding.submitButton.setBackgroundResource(DrawableRes.buttonDisabledBackground);
            } else {
                binding.submitButton.setBackgroundResource(DrawableRes.buttonEnabledBackground);
                // Starts the payment activity with the chosen amount, the title and description
                // strings and the updateUserPrice action name, then applies the custom transition.
                context.startActivity(prefs.buildPaymentIntent(
                        selectedPrice, context.getString(ResourceIdBlockTwo.priceUpdateTitle),
                        context.getString(ResourceIdBlockTwo.priceUpdateDescription), "updateUserPrice"));
                ((Activity) context).overridePendingTransition(AnimRes.enterTransition, AnimRes.exitTransition);
            }
        } else if (id == ResourceIds.priceOption1) {
            // Each preset option id selects the tier with the same number.
            selectTier(1);
        } else if (id == ResourceIds.priceOption2) {
            selectTier(2);
        } else if (id == ResourceIds.priceOption3) {
            selectTier(3);
        } else if (id == ResourceIds.priceOption4) {
            selectTier(4);
        } else if (id == ResourceIds.priceOption5) {
            selectTier(5);
        } else if (id == ResourceIds.priceOption6) {
            selectTier(6);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FormScreenBinding.inflate(inflater, container, false);

        db = new PreferenceStore(context);
        helper = new AppHelper();
        prefs = new ActivityHelper(context);
        formatter = new PriceFormatWatcher(context);


        // priceRange must be loaded before any text can be typed, because the watcher compares
        // against it.
        priceRange = db.getAppSettings();
        messenger = new MessageHelper(context);

        // selectTier relies on labelTwo to labelSeven showing tiers 1 to 6 in this order.
        binding.labelTwo.setText(formatter.formatNumber(AppState.priceTier1));
        binding.labelThree.setText(formatter.formatNumber(AppState.priceTier2));
        binding.labelFour.setText(formatter.formatNumber(AppState.priceTier3));
        binding.labelFive.setText(formatter.formatNumber(AppState.priceTier4));
        binding.labelSix.setText(formatter.formatNumber(AppState.priceTier5));
        binding.labelSeven.setText(formatter.formatNumber(AppState.priceTier6));

        binding.inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable text) {
                String textString = text.toString();
                // Empty text, including the setText calls in selectTier, leaves selectedPrice as
                // it was.
                if (textString.equals("")) {
                    return;
                }

                // Commas added by the grouping formatter are stripped first, e.g. 12,500 becomes
                // 12500, then the text goes through helper.toDigits before parsing.
                String newdigits = textString.replaceAll(",", "");
                newdigits = helper.toDigits(newdigits);


                int cost;
                try {
                    cost = Integer.parseInt(newdigits);
                } catch (NumberFormatException e) {
                    // Text that does not parse as an int is treated as above the maximum.
                    binding.submitButton.setBackgroundResource(DrawableRes.buttonDisabledBackground);
                    selectedPrice = Integer.MAX_VALUE;
                    return;
                }
                // The typed price becomes selectedPrice; an out-of-range one greys the button, and
                // onClick then rejects it.
                selectedPrice = cost;
                if (cost < priceRange.getDisplacement()) {
                    binding.submitButton.setBackgroundResource(DrawableRes.buttonDisabledBackground);
                } else if (cost > priceRange.getMileage()) {
                    binding.submitButton.setBackgroundResource(DrawableRes.buttonDisabledBackground);
                } else {
                    binding.submitButton.setBackgroundResource(DrawableRes.buttonEnabledBackground);
                    // An in-range typed price removes the highlight from every preset label but
                    // keeps the typed value in selectedPrice.
                    selectTier(0);
                }
            }

            public void beforeTextChanged(CharSequence charsequence, int i, int i1, int i2) {
            }

            public void onTextChanged(CharSequence charsequence, int i, int i1, int i2) {
            }
        });

        // Added after the validating watcher, so on each edit the validation runs before this
        // formatter.
        binding.inputField.addTextChangedListener(new PriceFormatWatcher(binding.inputField, context));


        // false makes it also scroll to the top once the layout is ready.
        updatePriceLabel(false);

        // onClick dispatches on view ids; a registered view whose id matches none of them does
        // nothing.
        binding.submitButton.setOnClickListener(this);
        binding.labelTwo.setOnClickListener(this);
        binding.labelThree.setOnClickListener(this);
        binding.labelFour.setOnClickListener(this);
        binding.labelFive.setOnClickListener(this);
        binding.labelSix.setOnClickListener(this);
        binding.labelSeven.setOnClickListener(this);

        return binding.getRoot();
    }

    /**
     * Static accessors exposing this fragment's helper, priceRange and tier selection to other
     * classes.
     */
    public static AppHelper getHelper(PriceFragment priceFragment) {
        return priceFragment.helper;
    }

    public static VehicleInfo getPriceRange(PriceFragment priceFragment) {
        return priceFragment.priceRange;
    }

    /**
     * Delegates to selectTier, so the same tier rules apply.
     */
    public static void updateTier(PriceFragment priceFragment, int i) {
        priceFragment.selectTier(i);
    }

}
