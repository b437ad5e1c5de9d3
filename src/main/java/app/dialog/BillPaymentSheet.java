/*
 * Shows a bottom sheet that confirms a bill payment. On confirm it either starts an in-app payment
 * screen for the bill held in ServiceBillActivity.currentBill or opens an external web page. The
 * host calls newInstance and then initDependencies, which stores the context, the payment mode and
 * an ActivityHelper. initDependencies also saves the mode in the fragment arguments, so onAttach
 * can rebuild the same state after the system re-creates the sheet. onCreateView fills the shared
 * panel layout with bill payment strings and wires the two buttons; the confirm handler reads the
 * language from PreferenceStore when it is pressed.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.star.talashakhar.khalafikhodro.activity.ServiceBillActivity;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;

import app.res.AnimRes;

import app.databinding.DetailPanelBinding;

import app.res.ResourceIdBlockTwo;

public class BillPaymentSheet extends BottomSheetDialogFragment {

    public Context context;
    public DetailPanelBinding binding;
    public ActivityHelper utility;
    public boolean isOnlinePayment;

    public static BillPaymentSheet newInstance() {
        return new BillPaymentSheet();
    }

    /**
     * onCreateView uses context and utility, so this must run before the sheet is shown, unless
     * onAttach runs it first.
     */
    public void initDependencies(Context context, boolean isOnlinePayment) {
        this.context = context;
        this.isOnlinePayment = isOnlinePayment;
        this.utility = new ActivityHelper(context);
        // Fields are lost when the system re-creates the fragment, but arguments are restored, so
        // the mode is copied here for onAttach to read back.
        Bundle arguments = new Bundle();
        arguments.putBoolean("isOnlinePayment", isOnlinePayment);
        setArguments(arguments);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A sheet that the system re-creates gets its dependencies again here, with the payment
        // mode from the arguments.
        if (this.context == null) initDependencies(context, requireArguments().getBoolean("isOnlinePayment"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Use view binding to inflate the layout
        binding = DetailPanelBinding.inflate(inflater, container, false);
        // The store is made once per view and captured by the confirm listener, so the language is
        // read on each press, not when the view is built.
        PreferenceStore preferenceStore = new PreferenceStore(context);
        binding.justifiedText.setText(context.getString(ResourceIdBlockTwo.billPaymentMessage));
        binding.justifiedText.setTypeface(utility.getFont("font_primary"));
        binding.rightButton.setText(context.getString(ResourceIdBlockTwo.billPaymentConfirm));
        binding.leftButton.setText(context.getString(ResourceIdBlockTwo.billPaymentCancel));
        binding.captionView.setText(context.getString(ResourceIdBlockTwo.billPaymentCaption));
        binding.leftButton.setOnClickListener(this::onCloseClick);
        binding.rightButton.setOnClickListener(view -> onPayClick(preferenceStore, view));

        return binding.getRoot();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * dismiss() runs before either payment path. The title follows the stored language: en or fa picks
     * the matching title, and any other value uses "-".
     */
    public final void onPayClick(PreferenceStore preferenceStore, View view) {
        dismiss();
        if (isOnlinePayment) {
            String billId;
            if (preferenceStore.getLang().equals("en")) {
                billId = utility.cleanString(ServiceBillActivity.currentBill.getTitleEn());
            } else if (preferenceStore.getLang().equals("fa")) {
                billId = utility.cleanString(ServiceBillActivity.currentBill.getTitleFa());
            } else {
                billId = "-";
            }
            // The title template's {x} gets the cleaned bill title with underscores turned into
            // spaces, so "Water_Bill" appears as "Water Bill". The details template's {y} gets the
            // bill id and {z} gets the payment id. "payBill" is the last argument to
            // buildPaymentIntent.
            context.startActivity(utility.buildPaymentIntent(ServiceBillActivity.currentBill.getPaymentKey(),
                    context.getString(ResourceIdBlockTwo.billPayTitle)
                            .replace("{x}", billId.replace("_", " ")),
                    context.getString(ResourceIdBlockTwo.billPayDetails)
                            .replace("{y}", ServiceBillActivity.currentBill.getBillId())
                            .replace("{z}", ServiceBillActivity.currentBill.getPaymentId()),
                    "payBill"));

            ((Activity) context).overridePendingTransition(AnimRes.openEnter, AnimRes.openExit);
        } else {
            // The offline path does not start a screen; it hands a fixed web address to openLink.
            utility.openLink("https://sadad.shaparak.ir/BillPayment");
        }
    }
}
