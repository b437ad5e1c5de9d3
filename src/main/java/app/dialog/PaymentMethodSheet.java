/*
 * Shows a bottom sheet of payment and account actions for one Notice and routes each button tap to
 * a link, another sheet, a dialog or the credit card screen. The constructor builds everything the
 * taps need up front: two dialogs from DialogFactory, an UpgradeRequiredSheet and an
 * ActivityHelper. It also records the account as the selected one on BankServicesActivity or
 * CreditCardsActivity when the context is one of those. onClick allows the link and account dialog
 * actions only at AppState.customerProfile access level 2 and shows the upgrade sheet otherwise.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.dialog2.DialogFactory;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.star.talashakhar.khalafikhodro.activity.BankServicesActivity;
import com.star.talashakhar.khalafikhodro.activity.CreditCardActivity;
import com.star.talashakhar.khalafikhodro.activity.CreditCardsActivity;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.model.Notice;

import app.state.AppState;

import app.databinding.PaymentMethodBinding;

import app.res.AnimRes;
import app.res.ResourceIdBlockThree;
import app.res.ResourceIds;

public class PaymentMethodSheet extends BottomSheetDialogFragment implements View.OnClickListener  {
    public Notice account;
    public Context context;
    public PaymentMethodBinding binding;
    public UpgradeRequiredSheet fragment;
    public DialogFactory dataManager;
    public Dialog secondDialog;
    public Dialog dialog;
    public ActivityHelper utility;

    /**
     * onClick casts the context to FragmentActivity to show sheets and to Activity for the
     * transition, so it must be an activity of that kind.
     */
    public PaymentMethodSheet(Context context, Notice account) {
        this.context = context;
        this.account = account;
        this.dataManager =new DialogFactory(context);
        this.utility = new  ActivityHelper(context);
        this.dialog = dataManager.createOkDialog();
        this.secondDialog = dataManager.createAccountDialog(account);

        // The same UpgradeRequiredSheet instance serves both gated actions.
        this.fragment = new UpgradeRequiredSheet(context);
        // Only a matching activity type gets the static selection; any other context leaves both
        // fields unchanged.
        if (context instanceof BankServicesActivity) {
            BankServicesActivity.selectedAccount = account;
        } else if (context instanceof CreditCardsActivity) {
            CreditCardsActivity.selectedAccount = account;
        }
    }

    public final void scrollToTop() {
        binding.scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, ResourceIdBlockThree.bottomSheetStyle);
    }

    @Override
    public void onClick(View v) {
        // dismiss() runs for every clicked id, before dispatch, including ids with no branch.
        dismiss();
        int viewId = v.getId();
        if (viewId == ResourceIds.openLinkButton || viewId ==  ResourceIds.openLinkRow) {
            // Only access level 2 unlocks the link; any other level, including 0 or 1, shows the
            // upgrade sheet instead.
            if (AppState.customerProfile.getAccessLevel() == 2) {
                utility.openLink(account.getDetail().getLabel());
            } else {
                fragment.show(((FragmentActivity) context).getSupportFragmentManager(), "Fragment_Bottom_Dialog");
            }
        } else if (viewId == ResourceIds.amountButton) {
            // Each tap builds a new AmountSheet for this account, with false as its third
            // argument.
            new AmountSheet(context, account, false).show(((FragmentActivity) context).getSupportFragmentManager(), "Fragment_Bottom_Dialog");
        } else if (viewId ==  ResourceIds.accountDialogButton) {
            if (AppState.customerProfile.getAccessLevel() == 2) {
                secondDialog.show();
            } else {
                fragment.show(((FragmentActivity) context).getSupportFragmentManager(), "Fragment_Bottom_Dialog");
            }
        } else if (viewId ==  ResourceIds.creditCardButton) {
            // The account goes to CreditCardActivity through a static field, not in the Intent,
            // which carries no extras.
            CreditCardActivity.pendingAccount = account;
            context.startActivity(new Intent(context, CreditCardActivity.class));
            ((Activity) context).overridePendingTransition(AnimRes.openEnter, AnimRes.openExit);
        } else if (viewId ==  ResourceIds.infoDialogButton) {
            dialog.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PaymentMethodBinding.inflate(inflater, container, false);
        // Posting delays the scroll until after layout, so the sheet opens at the top of its
        // content.
        binding.scrollView.post(() -> scrollToTop());
        // Set up click listeners
        binding.buttonOne.setOnClickListener(this);
        binding.buttonTwo.setOnClickListener(this);
        binding.buttonThree.setOnClickListener(this);
        binding.buttonFour.setOnClickListener(this);
        binding.buttonFive.setOnClickListener(this);
        binding.buttonSix.setOnClickListener(this);
        return binding.getRoot();
    }
}
