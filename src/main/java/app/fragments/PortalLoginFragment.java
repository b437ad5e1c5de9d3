/*
 * Takes the police-portal user name and password before the barcode fine inquiry. onCreateView
 * reloads the saved logins into the list the adapter shows and prefills the form from the newest
 * one, or only the user name from the last submit when none is saved. Submit checks both fields,
 * hands them to the activity's static fields, stores the login at the head of the list and opens
 * the result screen with type "traffic_barcode". A click on the info area opens a help sheet
 * instead.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.TrafficFinesAdapter;
import app.databinding.FormListBinding2;
import app.dialog.InfoSheet;
import app.res.DrawableRes;
import app.res.ResourceIdBlockTwo;

import com.star.talashakhar.khalafikhodro.activity.TrafficFinesBarcodeActivity;
import com.star.talashakhar.khalafikhodro.builder.AppHelper;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;
import com.star.talashakhar.khalafikhodro.model.UserProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * The police-portal login of TrafficFinesBarcodeActivity ("fnsl"). Saved logins are UserProfile
 * rows under "list_sakha": phone is the user name (the national code), email the password, as
 * TrafficFinesAdapter shows them. Confirming sends the barcode inquiry through "fnld".
 */
public class PortalLoginFragment extends Fragment implements View.OnClickListener {

    public Context context;
    public FormListBinding2 binding;
    public PreferenceStore store;
    public AppHelper helper;
    public TrafficFinesAdapter loginAdapter;
    /**
     * Same list object that TrafficFinesAdapter shows; index 0 is the most recent login.
     */
    public List<UserProfile> logins = new ArrayList<>();
    /**
     * Created on the first help click and reused; each click gives it fresh arguments before
     * show().
     */
    public InfoSheet infoDialog;

    public void openItem(UserProfile item) {
        // Overwrites whatever is typed in both fields.
        binding.inputText.setText(item.getPhone());
        binding.passwordText.setText(item.getEmail());
    }

    /**
     * position must be a valid index; the remaining list is written back.
     */
    public void deleteItem(int position) {
        logins.remove(position);
        store.setListSakha(logins);
        loginAdapter.refresh();
        if (logins.size() == 0) {
            binding.topCard.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (view == binding.submitButton) {
            // The user name is trimmed and passed through helper.toDigits; the password is only
            // trimmed.
            String user = helper.toDigits(binding.inputText.getText().toString().trim());
            String pass = binding.passwordText.getText().toString().trim();
            // The user field is checked first, so an empty password is flagged only once a user
            // name is given.
            if (user.isEmpty()) {
                binding.inputText.setError(context.getString(ResourceIdBlockTwo.errorEmptyField));
            } else if (pass.isEmpty()) {
                binding.passwordText.setError(context.getString(ResourceIdBlockTwo.errorEmptyField));
            } else {
                // Read by TrafficFinesResultFragment when it builds the barcode request.
                TrafficFinesBarcodeActivity.loginUser = user;
                TrafficFinesBarcodeActivity.loginPassword = pass;
                // Stored on its own so onCreateView can prefill the user name when the saved list
                // is empty.
                store.setSakhaMelliCode(user);
                // The login is saved first in the list, replacing an earlier row of the same user.
                for (int i = logins.size() - 1; i >= 0; i--) {
                    if (user.equals(logins.get(i).getPhone())) {
                        logins.remove(i);
                    }
                }
                UserProfile login = new UserProfile();
                login.setPhone(user);
                login.setEmail(pass);
                logins.add(0, login);
                // The adapter is not refreshed here; the list is reloaded from the store the next
                // time this view is created.
                store.setListSakha(logins);

                Bundle bundle = new Bundle();
                // Arguments go in before showFragment, which commits at once; the
                // "traffic_barcode" type also makes the activity record loadingType, so back from
                // "fnld" returns here rather than to the barcode form.
                bundle.putString("type", "traffic_barcode");
                ((TrafficFinesBarcodeActivity) context).setFragmentArguments("fnld", bundle);
                ((TrafficFinesBarcodeActivity) context).showFragment("fnld");
            }
        } else if (view == binding.contentLayout) {
            Bundle bundle = new Bundle();
            // Image, title and text of the help sheet all come from resources.
            bundle.putInt("image", DrawableRes.infoImage);
            bundle.putString("title", context.getString(ResourceIdBlockTwo.screen_portal_help_title));
            bundle.putString("desc", context.getString(ResourceIdBlockTwo.screen_portal_help_desc));
            if (infoDialog == null) {
                infoDialog = new InfoSheet();
            }
            infoDialog.setArguments(bundle);
            infoDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FormListBinding2.inflate(inflater, container, false);
        store = new PreferenceStore(context);
        helper = new AppHelper();

        binding.titleText.setText(context.getString(ResourceIdBlockTwo.screen_portal_title));
        binding.subtitleText.setText(context.getString(ResourceIdBlockTwo.screen_portal_subtitle));
        // The caption's "{x}" placeholder is replaced with the barcode the form stored in the
        // activity's static field.
        binding.captionText.setText(context.getString(ResourceIdBlockTwo.screen_portal_caption)
                .replace("{x}", TrafficFinesBarcodeActivity.barcode));
        binding.inputLayout.setHint(context.getString(ResourceIdBlockTwo.screen_portal_user));
        binding.passwordLayout.setHint(context.getString(ResourceIdBlockTwo.screen_portal_password));
        // Masks the typed password.
        binding.passwordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        logins.clear();
        // Cleared first, so recreating the view does not add the saved rows twice.
        logins.addAll(store.getListSakha());
        loginAdapter = new TrafficFinesAdapter(context, logins);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(loginAdapter);
        // With saved logins the newest one, at index 0, prefills both fields; otherwise only the
        // last submitted user name is restored.
        if (logins.size() > 0) {
            binding.topCard.setVisibility(View.VISIBLE);
            openItem(logins.get(0));
        } else {
            binding.topCard.setVisibility(View.INVISIBLE);
            binding.inputText.setText(store.getSakhaMelliCode());
        }

        // Listeners are set last, after the form has been filled.
        binding.submitButton.setOnClickListener(this);
        binding.contentLayout.setOnClickListener(this);
        return binding.getRoot();
    }
}
