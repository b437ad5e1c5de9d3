/*
 * Collects a national code, checks it and passes it on in one of two ways: the inquiry button
 * sends it by SMS through ActivityHelper, and the search button asks the host
 * TrafficNegativePointActivity to move to step "telcs". Both paths store the code in the
 * activity's static nationalCode field and in PreferenceStore, which also pre-fills the input on
 * the next view creation. showResult fills a result panel with highlighted values, and the close
 * button hides it again. context comes from onAttach and the helpers are built in onCreateView, so
 * clicks and showResult assume both have run; the casts in onClick also assume the host is that
 * activity.
 */
package app.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.dialog2.DialogFactory;
import app.dialog2.MessageHelper;

import androidx.core.content.ContextCompat;

import com.star.talashakhar.khalafikhodro.activity.TrafficNegativePointActivity;
import com.star.talashakhar.khalafikhodro.builder.AppHelper;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;

import databinding.FragmentNegativePointBinding;

import app.dialog.InfoSheet;

import res.ColorIds;
import res.DrawableIds;
import res.StringIds;
import res.ViewIds;

public class NegativePointFragment extends Fragment implements View.OnClickListener {

    public String param1;
    public String param2;
    public Context context;
    /**
     * Built on the first failed SMS send and reused for later failures.
     */
    public Dialog messageDialog;

    public MessageHelper messageHelper;
    public DialogFactory dialogHelper;
    public ActivityHelper tools;
    public com.star.talashakhar.khalafikhodro.builder.PreferenceStore preferenceStore;
    public AppHelper textNormalizer;
    public InfoSheet infoDialog;


    public FragmentNegativePointBinding binding;


    public NegativePointFragment() {
        // Required empty public constructor
    }


    public void showResult(String certificate_name,String point) {
        binding.resultLayout.setVisibility(View.VISIBLE);

        // getColor returns ARGB, and masking with 0x00ffffff drops the alpha byte so only RGB goes
        // into the hex string; for example, 0xFFE53935 becomes "#e53935".
        String idTxtVal = "#" + Integer.toHexString(ContextCompat.getColor(context, ColorIds.highlight) & 0x00ffffff);
        certificate_name = "<font color=" + idTxtVal + ">" + certificate_name + "</font>";
        point = "<font color=" + idTxtVal + ">" + point + "</font>";
        String text = context.getString(StringIds.negativePointResult);
        // The string resource is a template. replace swaps every occurrence of each placeholder
        // for the colored font markup, which Html.fromHtml then renders.
        text = text.replace("{certificate}", certificate_name);
        text = text.replace("{point}", point);
        binding.resultText.setText(Html.fromHtml(text));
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentNegativePointBinding.inflate(inflater, container, false);

        messageHelper = new MessageHelper(context);
        dialogHelper = new DialogFactory(context);
        tools = new ActivityHelper(context);
        preferenceStore = new com.star.talashakhar.khalafikhodro.builder.PreferenceStore(context);
        textNormalizer = new AppHelper();

        // Only the exact string "true" shows the inquiry block. INVISIBLE hides it but keeps its
        // space in the layout.
        if (TrafficNegativePointActivity.serviceInfo.inquiryEnabled.equals("true")) {
            binding.inquiryLayout.setVisibility(View.VISIBLE);

        } else {
            binding.inquiryLayout.setVisibility(View.INVISIBLE);
        }

        binding.nationalCodeInput.setText(preferenceStore.getNationalCode());

        binding.inquiryButton.setOnClickListener(this);
        binding.infoButton.setOnClickListener(this);
        binding.searchButton.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);

        return binding.getRoot();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.inquiryButton) {
            // The code is trimmed and normalized before checking, so the length test sees the
            // normalized text.
            String codeMeli = textNormalizer.normalize(binding.nationalCodeInput.getText().toString().trim());
            if (codeMeli.isEmpty()) {
                binding.nationalCodeInput.setError(context.getString(StringIds.emptyNationalCode));
            } else if (codeMeli.length() != 10) {
                binding.nationalCodeInput.setError(context.getString(StringIds.invalidNationalCode));
            } else {

                // Hides any result from an earlier request before sending a new one.
                binding.resultLayout.setVisibility(View.GONE);
                TrafficNegativePointActivity.nationalCode = codeMeli;
                preferenceStore.saveNationalCode(codeMeli);

                // When sendSms returns false, the info dialog is shown; nothing else happens on a
                // true return.
                if (!tools.sendSms("1101202020", codeMeli)) {
                    if (messageDialog == null) {
                        messageDialog = dialogHelper.createInfoDialog(context.getString(StringIds.dialogTitle),
                                context.getString(StringIds.dialogMessage), DrawableIds.dialogIcon);
                    }
                    messageDialog.show();
                }
            }

        } else if (id == ViewIds.infoButton) {
            Bundle bundle = new Bundle();
            bundle.putInt("image", DrawableIds.infoImage);
            bundle.putString("title", context.getString(StringIds.infoTitle));
            bundle.putString("desc", context.getString(StringIds.infoDescription));
            // One sheet instance is kept, and its arguments ("image", "title" and "desc") are
            // replaced on each tap.
            if (infoDialog == null) infoDialog = new InfoSheet();
            infoDialog.setArguments(bundle);
            infoDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "");

        } else if (id == ViewIds.searchButton) {
            String codeMeli = textNormalizer.normalize(binding.nationalCodeInput.getText().toString().trim());
            if (codeMeli.isEmpty()) {
                binding.nationalCodeInput.setError(context.getString(StringIds.emptyNationalCode));
            } else if (codeMeli.length() != 10) {
                binding.nationalCodeInput.setError(context.getString(StringIds.invalidNationalCode));
            } else {

                binding.resultLayout.setVisibility(View.GONE);
                TrafficNegativePointActivity.nationalCode = codeMeli;
                // The code is stored statically and in preferences before the host activity is
                // switched to step "telcs" on the next statement.
                preferenceStore.saveNationalCode(codeMeli);
                ((TrafficNegativePointActivity) context).goToStep("telcs");

            }

        } else if (id==ViewIds.closeButton){
            binding.resultLayout.setVisibility(View.GONE);
        }
    }
}
