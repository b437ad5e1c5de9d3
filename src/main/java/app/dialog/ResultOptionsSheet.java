/*
 * Shows a bottom sheet of three rows that act on the vehicle details returned by
 * PreferenceStore.getAppSettings. The header row opens the first usable vehicle field as an
 * intent, an email or a link. The middle row replaces this sheet with an EmergencyRequestSheet,
 * and the footer row opens the vehicle type as a link. Dependencies come from initDependencies,
 * which the host calls after newInstance and which onAttach calls when the context is still null.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.dialog2.MessageHelper;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;
import com.star.talashakhar.khalafikhodro.model.VehicleInfo;

import app.databinding.CardRowBinding;

import app.res.ResourceIdBlockTwo;

public class ResultOptionsSheet extends BottomSheetDialogFragment {
    public Context context;
    public CardRowBinding binding;
    public PreferenceStore preferences;
    public ActivityHelper utility;
    public MessageHelper toaster;

    // Factory method
    public static ResultOptionsSheet newInstance() {
        return new ResultOptionsSheet();
    }

    // Initialize all dependencies
    public void initDependencies(Context context) {
        this.context = context;
        this.preferences = new PreferenceStore(context);
        this.utility = new ActivityHelper(context);
        this.toaster = new MessageHelper(context);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A sheet that the system re-creates gets its dependencies again here.
        if (this.context == null) initDependencies(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CardRowBinding.inflate(inflater, container, false);
        // Settings are read once when the view is built. The listeners capture this snapshot, so
        // later changes to the stored settings take effect only after the view is rebuilt.
        VehicleInfo vehicleInfo = preferences.getAppSettings();
        binding.headerLayout.setOnClickListener(view -> handleOptionClick(vehicleInfo, view));
        binding.contentLayout.setOnClickListener(view -> showBottomDialog(view));
        binding.footerLayout.setOnClickListener(view -> openCardLink(vehicleInfo, view));

        return binding.getRootLayout();
    }

    /**
     * Acts on the first non-empty field in this order: chassis number, color, engine number,
     * model, vehicle type. Each field goes through cleanString before the empty check. A toast shows
     * when all are empty. dismiss() runs after every branch.
     */
    private void handleOptionClick(VehicleInfo vehicleInfo, View view) {
        // The empty check uses the cleaned value, but buildIntent gets the raw field. With an
        // empty chassis number and color "white", the second branch starts an intent built from
        // "white".
        if (!utility.cleanString(vehicleInfo.getChassisNumber()).equals("")) {
            startActivity(utility.buildIntent(vehicleInfo.getChassisNumber()));
        } else if (!utility.cleanString(vehicleInfo.getColor()).equals("")) {
            startActivity(utility.buildIntent(vehicleInfo.getColor()));
        } else if (!utility.cleanString(vehicleInfo.getEngineNumber()).equals("")) {
            startActivity(utility.buildIntent(vehicleInfo.getEngineNumber()));
        } else if (!utility.cleanString(vehicleInfo.getModel()).equals("")) {
            // The model goes to sendEmail together with the title, message and button strings for
            // its dialog.
            utility.sendEmail(vehicleInfo.getModel(), getString(ResourceIdBlockTwo.modelDialogTitle),
                    getString(ResourceIdBlockTwo.modelDialogMessage), getString(ResourceIdBlockTwo.modelDialogButton));
        } else if (!utility.cleanString(vehicleInfo.getVehicleType()).equals("")) {
            utility.openLink(vehicleInfo.getVehicleType());
        } else {
            toaster.showToast(context.getString(ResourceIdBlockTwo.noOptionAvailable));
        }
        dismiss();
    }

    /**
     * This sheet is dismissed first. The new sheet gets this context through setContext and is
     * shown on the activity's fragment manager, so context must be a FragmentActivity.
     */
    private void showBottomDialog(View view) {
        dismiss();
        EmergencyRequestSheet bottomSheetFragment = EmergencyRequestSheet.newInstance();
        bottomSheetFragment.setContext(context);
        bottomSheetFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "Fragment_Bottom_Dialog");
    }

    private void openCardLink(VehicleInfo vehicleInfo, View view) {
        // Unlike handleOptionClick, this does no empty check, so an empty vehicle type goes to
        // openLink unchanged.
        utility.openLink(vehicleInfo.getVehicleType());
        dismiss();
    }
}
