/*
 * Form that collects a national code and an 11-digit phone for the plate flow of
 * TrafficFinesPlateActivity. onCreate reads optional prefill and error texts from arguments;
 * onCreateView builds the helpers, applies those texts, fills the caption with the plate formatted
 * from that activity's static fields, and loads stored entries from the list_sakha_plate and
 * list_plate preferences. onClick validates, writes the values to the activity's static fields and
 * to both stores, then has the activity open and show the fnld screen. removePlate deletes a
 * stored entry and saves the shortened list.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.TrafficFinesAdapter;
import app.databinding.FormListBinding2;
import app.dialog.InfoSheet;
import app.dialog2.MessageHelper;
import base.BaseActivity;
import app.res.DrawableRes;
import app.res.ResourceIdBlockTwo;
import app.res.ResourceIds;

import com.star.talashakhar.khalafikhodro.activity.TrafficFinesPlateActivity;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.AppHelper;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;
import com.star.talashakhar.khalafikhodro.model.PlateInfo;
import com.star.talashakhar.khalafikhodro.model.UserProfile;

import java.util.List;

public class PlateInputFragment extends Fragment implements View.OnClickListener {

    public FormListBinding2 binding;
    public Context context;
    /**
     * True whenever an arguments bundle exists, even one missing the keys, in which case the four
     * strings below are null.
     */
    public boolean hasArgs;
    public String user;
    public String pass;
    /**
     * Error texts for the two fields, shown only when cleanString leaves them non-empty.
     */
    public String euser;
    public String epass;
    public ActivityHelper dataStore;
    public TrafficFinesAdapter plateAdapter;
    public PreferenceStore db;
    public AppHelper helper;
    /**
     * Null until onCreateView loads list_sakha_plate, so removePlate must not run before the view is
     * created.
     */
    public List plates;
    public MessageHelper plateStore;
    public InfoSheet infoDialog;

    /**
     * position must be a valid index into plates; the adapter is refreshed before saving, and the
     * top card hides once the last entry is gone.
     */
    public void removePlate(int position) {
        plates.remove(position);
        plateAdapter.refresh();
        if (plates.size() == 0) {
            binding.topCard.setVisibility(View.INVISIBLE);
        }
        db.setListSakhaPlate(plates);
    }

    /**
     * Reverses the storage used in onClick: the profile's phone holds the national code and its
     * email the phone number. null leaves both fields untouched.
     */
    public void showPlate(UserProfile up) {
        if (up != null) {
            binding.inputText.setText(up.getPhone());
            binding.passwordText.setText(up.getEmail());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, hasArgs stays false and onCreateView skips the prefill and the error messages.
        if (getArguments() != null) {
            hasArgs = true;
            user = getArguments().getString("user");
            pass = getArguments().getString("pass");
            euser = getArguments().getString("euser");
            epass = getArguments().getString("epass");
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Checks run in order and stop at the first failure, so at most one field error is set per
        // click.
        if (id == ResourceIds.confirmPlateButton) {
            String nationalNumber = binding.inputText.getText().toString();
            String phone = binding.passwordText.getText().toString();
            if (nationalNumber.isEmpty()) {
                binding.inputText.setError(context.getString(ResourceIdBlockTwo.errorEmptyField));
            } else if (phone.isEmpty()) {
                binding.passwordText.setError(context.getString(ResourceIdBlockTwo.errorEmptyField));
            } else if (!dataStore.isValidNationalCode(nationalNumber)) {
                binding.inputText.setError(context.getString(ResourceIdBlockTwo.errorInvalidNationalCode));
            } else if (phone.length() != 11 || !phone.startsWith("0")) {
                binding.passwordText.setError(getString(ResourceIdBlockTwo.errorInvalidPhone));
            } else {
                // Stored on TrafficFinesPlateActivity's static fields, where other code can read
                // them.
                TrafficFinesPlateActivity.plateSegment7 = nationalNumber;
                TrafficFinesPlateActivity.plateSegment6 = phone;
                List plates = db.getListPlate();
                Bundle bundle;
                // Only the first stored plate gets the new code and phone and is passed to
                // saveData under list_plate; with no stored plate nothing is written there.
                if (plates.size() > 0) {
                    PlateInfo plate = (PlateInfo) plates.get(0);
                    plate.setCode(nationalNumber);
                    plate.setPhone(phone);
                    dataStore.saveData(plate, "list_plate");
                }
                // Stored crosswise on purpose to match showPlate: national code in phone, phone
                // number in email.
                UserProfile up = new UserProfile();
                up.setPhone(nationalNumber);
                up.setEmail(phone);
                dataStore.saveData(up, "list_sakha_plate");
                bundle = new Bundle();
                // The bundle carries type traffic_plate to the fragment the activity opens under
                // the fnld tag, and that screen is then shown.
                bundle.putString("type", "traffic_plate");
                ((TrafficFinesPlateActivity) context).openFragment("fnld", bundle);
                ((TrafficFinesPlateActivity) context).showScreen("fnld");
            }
        } else if (id == ResourceIds.plateHelpButton) {
            Bundle bundle = new Bundle();
            bundle.putInt("image", DrawableRes.plateHelpImage);
            bundle.putString("title", context.getString(ResourceIdBlockTwo.plateHelpTitle));
            bundle.putString("desc", context.getString(ResourceIdBlockTwo.plateHelpDescription));

            // The help sheet is created once and reused; each click replaces its arguments before
            // showing it.
            if (infoDialog == null)
                infoDialog = new InfoSheet();
            infoDialog.setArguments(bundle);
            // The cast requires the host to be a BaseActivity.
            infoDialog.show(((BaseActivity) context).getSupportFragmentManager(), "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FormListBinding2.inflate(inflater, container, false);

        plateStore = new MessageHelper(context);
        dataStore = new ActivityHelper(context);
        db = new PreferenceStore(context);
        helper = new AppHelper();


        // Argument values go in first; the stored entries loaded below can overwrite them.
        if (hasArgs) {
            binding.inputText.setText(user);
            binding.passwordText.setText(pass);
            if (!dataStore.cleanString(euser).equals("")) {
                binding.inputText.setError(euser);
            }
            binding.inputText.requestFocus();
            if (!dataStore.cleanString(epass).equals("")) {
                binding.passwordText.setError(epass);
            }
            // The second requestFocus leaves focus on passwordText.
            binding.passwordText.requestFocus();
        }

        // The {x} placeholder in the layout's caption is replaced by the plate text formatPlate
        // builds from the activity's static plate fields.
        String caption = binding.captionText.getText().toString().replace("{x}",
                dataStore.formatPlate(TrafficFinesPlateActivity.plateType,
                        TrafficFinesPlateActivity.plateFirstPart, TrafficFinesPlateActivity.plateProvinceCode,
                        TrafficFinesPlateActivity.plateMiddlePart, TrafficFinesPlateActivity.plateLastPart));
        binding.captionText.setText(caption);

        // Any exception while reading or casting the stored lists deletes both preferences, so the
        // next creation starts from empty stores.
        try {
            plates = db.getListSakhaPlate();
            // The adapter and list are only set up when entries exist; otherwise the top card
            // stays invisible.
            if (plates.size() > 0) {
                UserProfile info = (UserProfile) plates.get(0);
                showPlate(info);
                plateAdapter = new TrafficFinesAdapter(context, plates);
                binding.topCard.setVisibility(View.VISIBLE);
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                binding.recyclerView.setHasFixedSize(true);
                binding.recyclerView.setAdapter(plateAdapter);
            } else {
                binding.topCard.setVisibility(View.INVISIBLE);
            }

            List plateList = db.getListPlate();
            if (plateList.size() > 0) {
                PlateInfo info = (PlateInfo) plateList.get(0);
                // Non-blank code and phone from the first stored plate override whatever the
                // arguments and list_sakha_plate put in the fields.
                if (!dataStore.cleanString(info.getCode()).isEmpty()) {
                    binding.inputText.setText(info.getCode());
                }
                if (!dataStore.cleanString(info.getPhone()).isEmpty()) {
                    binding.passwordText.setText(info.getPhone());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            db.removePref("list_sakha_plate");
            db.removePref("list_plate");
        }

        // onClick compares the view id with ResourceIds.confirmPlateButton and plateHelpButton;
        // any other id does nothing.
        binding.submitButton.setOnClickListener(this);
        binding.contentLayout.setOnClickListener(this);

        return binding.getRoot();
    }

}
