/*
 * Collects a payout amount in a bottom sheet and checks it against a minimum read from the stored
 * settings and against the balance in AppState.customerProfile. A valid amount is written to
 * AppState.paymentAmount before anything else happens. With no account, or with chooseAccount set,
 * it opens CreditCardsActivity with the amount as an extra. Otherwise it puts the account in
 * AppState.selectedAccount and asks the hosting activity to send newPaymentRequest. The context
 * must be set, through a constructor or onAttach, before onCreateView runs.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.star.talashakhar.khalafikhodro.activity.BankServicesActivity;
import com.star.talashakhar.khalafikhodro.activity.CreditCardsActivity;
import com.star.talashakhar.khalafikhodro.builder.AppHelper;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;
import com.star.talashakhar.khalafikhodro.builder.PriceFormatWatcher;
import com.star.talashakhar.khalafikhodro.model.Notice;

import app.state.AppState;

import app.databinding.DialogInputBinding;

import app.res.AnimRes;
import app.res.DrawableRes;
import app.res.ResourceIdBlockThree;
import app.res.ResourceIdBlockTwo;

/**
 * The amount of a payout request (newPaymentRequest) from the wallet to a bank account. The
 * amount must be at least the settings' minimum (min_payment_request) and at most the balance.
 * With an account (PaymentMethodSheet) the request is sent for it through the host list screen;
 * with chooseAccount (drawer) the bank accounts open in request mode, where tapping an account
 * confirms and sends it.
 */
public class AmountSheet extends BottomSheetDialogFragment {
    /**
     * Replaced by the attached context in onAttach. When confirming, it is cast to Activity or
     * tested against the two host activity types.
     */
    public Context context;
    public Notice account;
    /**
     * When true, any account passed in is ignored and confirming opens the account list instead.
     */
    public boolean chooseAccount;
    public DialogInputBinding binding;
    public PriceFormatWatcher priceFormatter;
    public AppHelper helper;
    /**
     * Read once in onCreateView. Both the message text and the lower-bound check in onConfirmClick
     * use it.
     */
    public int minimum;

    /**
     * Leaves account null and chooseAccount false, so confirming opens the account list.
     */
    public AmountSheet() {
    }

    public AmountSheet(Context context, boolean chooseAccount) {
        this.context = context;
        this.chooseAccount = chooseAccount;
    }

    public AmountSheet(Context context, Notice account, boolean chooseAccount) {
        this.context = context;
        this.account = account;
        this.chooseAccount = chooseAccount;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Overrides any context given to a constructor with the one the fragment is attached to.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, ResourceIdBlockThree.bottomSheetStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogInputBinding.inflateWithParent(inflater, container, false);
        // This instance is used only for formatNumber. The watcher on the input field is a
        // separate instance bound to that field.
        priceFormatter = new PriceFormatWatcher(context);
        helper = new AppHelper();
        // getWeight() holds min_payment_request in the stored settings.
        minimum = new PreferenceStore(context).getAppSettings().getWeight();
        String unit = " " + context.getString(ResourceIdBlockTwo.currencyUnit);

        binding.imageView.setImageResource(DrawableRes.walletIcon);
        // Fills the {min} and {balance} placeholders with formatted numbers, each followed by a
        // space and the currency unit.
        binding.textView.setText(context.getString(ResourceIdBlockTwo.screen_amount_message)
                .replace("{min}", priceFormatter.formatNumber(minimum) + unit)
                .replace("{balance}", priceFormatter.formatNumber(AppState.customerProfile.getBalance()) + unit));
        binding.inputLayout.setHint(context.getString(ResourceIdBlockTwo.screen_amount_hint));
        binding.inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // onConfirmClick removes commas before parsing, so any grouping the watcher shows in the
        // field does not break the number.
        binding.inputEditText.addTextChangedListener(new PriceFormatWatcher(binding.inputEditText, context));
        // The banner frame of the shared input layout is hidden on this sheet.
        binding.frameLayout.setVisibility(View.GONE);
        binding.buttonFirst.setText(context.getString(ResourceIdBlockTwo.screen_amount_confirm));
        binding.buttonSecond.setText(context.getString(ResourceIdBlockTwo.exitCancel));
        binding.buttonFirst.setOnClickListener(this::onConfirmClick);
        binding.buttonSecond.setOnClickListener(this::onCloseClick);
        // The close icon and the cancel button both only dismiss the sheet.
        binding.imageButton.setOnClickListener(this::onCloseClick);
        return binding.getRoot();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Checks stop at the first failure: no amount, below the minimum, above the balance.
     */
    public final void onConfirmClick(View view) {
        // For example, "120,000" becomes "120000" before toDigits runs on it.
        String digits = helper.toDigits(binding.inputEditText.getText().toString().replaceAll(",", "").trim());
        long amount;
        try {
            // Empty input, or digits too large for a long, become 0. The first check then reports
            // 0 as a missing required field.
            amount = digits.isEmpty() ? 0 : Long.parseLong(digits);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        String unit = " " + context.getString(ResourceIdBlockTwo.currencyUnit);
        // With a minimum of 50000 and a balance of 200000: 30000 fails the minimum check, 250000
        // fails the balance check, and 120000 passes. Equal values pass both bounds.
        if (amount <= 0) {
            binding.inputLayout.setError(context.getString(ResourceIdBlockTwo.requiredField));
        } else if (amount < minimum) {
            binding.inputLayout.setError(context.getString(ResourceIdBlockTwo.screen_amount_too_low)
                    .replace("{price}", priceFormatter.formatNumber(minimum) + unit));
        } else if (amount > AppState.customerProfile.getBalance()) {
            binding.inputLayout.setError(context.getString(ResourceIdBlockTwo.screen_amount_too_high)
                    .replace("{price}", priceFormatter.formatNumber(AppState.customerProfile.getBalance()) + unit));
        } else {
            // Clears any error left by an earlier attempt.
            binding.inputLayout.setError(null);
            // The amount is narrowed to int both for AppState and for the intent extra.
            AppState.paymentAmount = (int) amount;
            // The sheet is dismissed before the next screen opens or the request is handed to the
            // host.
            dismiss();
            if (chooseAccount || account == null) {
                // Any extra opens the accounts in request mode.
                Intent intent = new Intent(context, CreditCardsActivity.class);
                intent.putExtra("amount", (int) amount);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(AnimRes.openEnter, AnimRes.openExit);
            } else {
                // The chosen account is placed in shared state next to paymentAmount before the
                // host is asked to send.
                AppState.selectedAccount = account;
                // Only these two host types are asked to send. With any other context, the amount
                // and account stay set and nothing is sent.
                if (context instanceof BankServicesActivity) {
                    ((BankServicesActivity) context).dispatchRequest("newPaymentRequest");
                } else if (context instanceof CreditCardsActivity) {
                    ((CreditCardsActivity) context).onActionRequested("newPaymentRequest");
                }
            }
        }
    }
}
