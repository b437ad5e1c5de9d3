/*
 * Collects the vehicle-card barcode and machine type for TrafficFinesBarcodeActivity and starts
 * its fine check. onCreateView creates the store and helper, reloads the saved barcodes into the
 * list VehicleAdapter shows, and restores the last barcode and type. A profile handed over before
 * the view exists waits in pendingProfile until then. Search cleans the typed text, writes it to
 * the activity's static fields and the bill info, saves it at the head of the list and runs step
 * "telcs".
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.VehicleAdapter;
import app.databinding.FormListBinding;
import app.res.AnimRes;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.ResourceIdBlockTwo;

import com.star.talashakhar.khalafikhodro.activity.ScannerActivity;
import com.star.talashakhar.khalafikhodro.activity.TrafficFinesBarcodeActivity;
import com.star.talashakhar.khalafikhodro.builder.AppHelper;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;
import com.star.talashakhar.khalafikhodro.model.UserProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * The barcode form of TrafficFinesBarcodeActivity ("fnb"): machine type, the vehicle-card
 * barcode (typed, scanned or picked from the saved ones) and the search that starts the check.
 * Saved barcodes are UserProfile rows under "list_save": name is the barcode, avatarUrl the
 * machine type, as VehicleAdapter shows them.
 */
public class BarcodeInputFragment extends Fragment implements View.OnClickListener {

    public Context context;
    public FormListBinding binding;
    public PreferenceStore store;
    public AppHelper helper;
    public VehicleAdapter vehicleAdapter;
    /**
     * Loaded in onCreateView and handed to VehicleAdapter as the same list object, so inserts and
     * removals here show after refresh(); the newest row is at index 0.
     */
    public List<UserProfile> vehicles = new ArrayList<>();
    /**
     * Stored on every saved row and copied to the activity's lastLabel on search.
     */
    public String machineType = "car";
    /**
     * A scan can arrive before the view exists; it is applied when the view is created.
     */
    public UserProfile pendingProfile;

    /**
     * Fills the form from a scanned or saved barcode. An avatar other than "car" or "motor" keeps
     * the selected machine type.
     */
    public void setUserProfile(UserProfile profile) {
        // With no binding yet, the profile is kept and applied at the end of onCreateView, after
        // the saved barcode and type are restored, so it wins over them.
        if (binding == null) {
            pendingProfile = profile;
            return;
        }
        binding.editText.setText(profile.getName());
        // Clears a field-required error left from an earlier empty search.
        binding.editText.setError(null);
        if ("car".equals(profile.getAvatarUrl()) || "motor".equals(profile.getAvatarUrl())) {
            selectMachineType(profile.getAvatarUrl());
        }
    }

    public void openItem(UserProfile item) {
        setUserProfile(item);
    }

    /**
     * position must be a valid index; the remaining list is written back.
     */
    public void deleteItem(int position) {
        vehicles.remove(position);
        store.setListSave(vehicles);
        vehicleAdapter.refresh();
        if (vehicles.size() == 0) {
            // INVISIBLE rather than GONE keeps the card's space in the layout.
            binding.fifthCard.setVisibility(View.INVISIBLE);
        }
    }

    public void selectMachineType(String type) {
        machineType = type;
        // Only "car" gets the car highlight; any other value highlights the second card, while
        // machineType keeps the value as given.
        if (type.equals("car")) {
            binding.firstCard.setCardBackgroundColor(context.getResources().getColor(ColorRes.selectedCard));
            binding.firstImage.setImageResource(DrawableRes.carSelected);
            binding.secondCard.setCardBackgroundColor(context.getResources().getColor(ColorRes.unselectedCard));
            binding.secondImage.setImageResource(DrawableRes.motorUnselected);
        } else {
            binding.secondCard.setCardBackgroundColor(context.getResources().getColor(ColorRes.selectedCard));
            binding.secondImage.setImageResource(DrawableRes.motorSelected);
            binding.firstCard.setCardBackgroundColor(context.getResources().getColor(ColorRes.unselectedCard));
            binding.firstImage.setImageResource(DrawableRes.carUnselected);
        }
    }

    /**
     * The barcode is saved first in the list, replacing an earlier row with the same barcode.
     */
    public final void saveVehicle(String code) {
        // Walks backwards so a removal never shifts an index still to be checked: with [A, B, A]
        // and code A, i=2 and i=0 are removed, leaving [B], and A is then added in front as [A,
        // B].
        for (int i = vehicles.size() - 1; i >= 0; i--) {
            if (code.equals(vehicles.get(i).getName())) {
                vehicles.remove(i);
            }
        }
        UserProfile vehicle = new UserProfile();
        vehicle.setName(code);
        // The row keeps the type selected at search time, which setUserProfile restores when the
        // row is opened.
        vehicle.setAvatarUrl(machineType);
        vehicles.add(0, vehicle);
        store.setListSave(vehicles);
        vehicleAdapter.refresh();
        // Shown without a check since the list now holds at least one row.
        binding.fifthCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for onCreateView and the click handlers, which read resources and build the store
        // and intents from it.
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (view == binding.firstCard) {
            selectMachineType("car");
        } else if (view == binding.secondCard) {
            selectMachineType("motor");
        } else if (view == binding.thirdImage) {
            Intent scannerIntent = new Intent(context, ScannerActivity.class);
            scannerIntent.putExtra("witch", 2);
            context.startActivity(scannerIntent);
            ((Activity) context).overridePendingTransition(AnimRes.scanner_enter, AnimRes.scanner_exit);
        } else if (view == binding.button) {
            // Trimmed, then passed through helper.toDigits; an entry of only spaces ends up empty
            // and just raises the field error.
            String code = helper.toDigits(binding.editText.getText().toString().trim());
            if (code.isEmpty()) {
                binding.editText.setError(context.getString(ResourceIdBlockTwo.field_required));
            } else {
                // Set before runTrafficStep("telcs"), because the activity's later
                // trafficElementStatus request reads barcode from this static field.
                TrafficFinesBarcodeActivity.barcode = code;
                TrafficFinesBarcodeActivity.lastLabel = machineType;
                // The last barcode is kept where the other barcode screen keeps it too.
                UserProfile billInfo = store.getBillInfo();
                // The bill info is read, its name replaced and written back, so the stored last
                // barcode prefills this form next time.
                billInfo.setName(code);
                store.setBillInfo(billInfo);
                // Also refreshes the list and shows its card.
                saveVehicle(code);
                ((TrafficFinesBarcodeActivity) context).runTrafficStep("telcs");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FormListBinding.inflate(inflater, container, false);
        // Store and helper are created only here, so deleteItem, saveVehicle and the search click
        // need the view to have been created first.
        store = new PreferenceStore(context);
        helper = new AppHelper();

        binding.animation.setAnimation("qr_scan.json");
        binding.animation.playAnimation();
        binding.firstText.setText(context.getString(ResourceIdBlockTwo.barcode_info));
        binding.secondText.setText(context.getString(ResourceIdBlockTwo.screen_saved_barcodes));

        // Cleared first, so recreating the view does not append the saved rows a second time.
        vehicles.clear();
        vehicles.addAll(store.getListSave());
        vehicleAdapter = new VehicleAdapter(context, vehicles);
        binding.list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.list.setAdapter(vehicleAdapter);
        binding.fifthCard.setVisibility(vehicles.size() > 0 ? View.VISIBLE : View.INVISIBLE);

        binding.editText.setText(store.getBillInfo().getName());
        // lastLabel starts empty, so until a search sets it the car card is selected; only "motor"
        // picks the motor card.
        selectMachineType(TrafficFinesBarcodeActivity.lastLabel.equals("motor") ? "motor" : "car");
        if (pendingProfile != null) {
            setUserProfile(pendingProfile);
            pendingProfile = null;
        }

        // Listeners are set last, after the view state has been restored.
        binding.firstCard.setOnClickListener(this);
        binding.secondCard.setOnClickListener(this);
        binding.thirdImage.setOnClickListener(this);
        binding.button.setOnClickListener(this);
        return binding.getRoot();
    }
}
