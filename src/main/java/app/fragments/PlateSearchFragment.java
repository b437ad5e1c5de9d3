/*
 * Lets the user enter a car or motorcycle plate, pick a province code and submit it. Vehicle type
 * and plate parts go into static fields of TrafficFinesPlateActivity. The search button checks
 * they are complete, saves the plate as a history entry under "list_plate" and asks that activity
 * to show screen "fnsp". Past plates come from PreferenceStore into plateHistoryList, which the
 * RecyclerView adapter shares, and onStart either loads the entry at index 0 or sets the car
 * default. Calls run onAttach, then onCreateView (helpers, province codes, notice text, history),
 * then onStart, then onResume, which refreshes the price line.
 */
package app.fragments;

import dialog.DetailsDialog;
import dialog.PlateHelpDialog;
import app.dialog.PlatePickerSheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialog2.MessageHelper;

import com.star.talashakhar.khalafikhodro.activity.TrafficFinesPlateActivity;
import com.star.talashakhar.khalafikhodro.activity.TrafficItemsActivity;
import com.star.talashakhar.khalafikhodro.builder.PriceFormatWatcher;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.model.PlateInfo;

import app.state.AppState;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import res.AnimIds;
import res.ArrayIds;
import res.ColorIds;
import res.DrawableIds;
import res.StringIds;
import res.ViewIds;

import app.adapter.TrafficFinesAdapter2;

import databinding.FragmentPlateSearchBinding;

public class PlateSearchFragment extends Fragment implements View.OnClickListener {

    //View Binding
    public FragmentPlateSearchBinding binding;

    public String param1;
    public String param2;
    public Context context;
    public MessageHelper messageHelper;
    public ActivityHelper tools;
    public com.star.talashakhar.khalafikhodro.builder.PreferenceStore preferenceStore;
    public InterstitialAd defaultInstance;
    /**
     * Read once in onCreateView; the two-link notice reads its link URL from this copy when
     * tapped.
     */
    public com.star.talashakhar.khalafikhodro.model.AppSettings settings;

    /**
     * Raw List handed to historyAdapter as the same object, so it is changed in place and followed
     * by refreshItems instead of being replaced.
     */
    public List plateHistoryList = new ArrayList<>();
    public TrafficFinesAdapter2 historyAdapter;
    /**
     * Stays true until the first onStart call finishes, so that first call shows the default car plate
     * even when history exists.
     */
    public boolean firstStart = true;

    /**
     * Filled in onCreateView from a string array; selectProvinceCode indexes into it.
     */
    public String[] provinceCodes;
    public PriceFormatWatcher priceFormatter;


    public PlateSearchFragment() {
        // Required empty public constructor
    }


    /**
     * Method to choice between
     * car and motor for select correct layout
     *
     * @param type type od vehicle
     */
    public void selectVehicleType(String type) {
        switch (type) {
            case "car":
                // Static, so the search branch of onClick reads this choice later.
                TrafficFinesPlateActivity.plateType = "car";
                binding.carCard.setCardBackgroundColor(context.getResources().getColor(ColorIds.selectedCard));
                binding.carImage.setImageResource(DrawableIds.carSelected);

                binding.motorCard.setCardBackgroundColor(context.getResources().getColor(ColorIds.unselectedCard));
                binding.motorImage.setImageResource(DrawableIds.motorUnselected);

                // INVISIBLE, not GONE, so both plate layouts keep their space.
                binding.carPlateLayout.setVisibility(View.VISIBLE);
                binding.motorPlateLayout.setVisibility(View.INVISIBLE);

                // The car branch repaints the plate through updatePlateView with the current
                // province code, while the motor branch just recolors plateCard. Any other type
                // string matches no case and changes nothing.
                tools.updatePlateView(binding.provinceCodeText.getText().toString(), binding.plateCard, binding.provinceCodeText
                        , binding.plateImage, binding.carPlateFirstPart, binding.carPlateMiddlePart, binding.carPlateLastPart);
                break;
            case "motor":
                TrafficFinesPlateActivity.plateType = "motor";
                binding.motorCard.setCardBackgroundColor(context.getResources().getColor(ColorIds.selectedCard));
                binding.motorImage.setImageResource(DrawableIds.motorSelected);

                binding.carCard.setCardBackgroundColor(context.getResources().getColor(ColorIds.unselectedCard));
                binding.carImage.setImageResource(DrawableIds.carUnselected);

                binding.plateCard.setCardBackgroundColor(context.getResources().getColor(ColorIds.motorPlateCard));
                binding.carPlateLayout.setVisibility(View.INVISIBLE);
                binding.motorPlateLayout.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Metod for remove an item from history
     *
     * @param position position of item on list
     */
    public void removeHistoryItem(int position) {
        // remove(int) removes by index; a position outside 0..size-1 throws
        // IndexOutOfBoundsException.
        plateHistoryList.remove(position);
        historyAdapter.refreshItems();
        // The history panel hides once the last entry is removed.
        if (plateHistoryList.size() == 0) {
            binding.historyLayout.setVisibility(View.INVISIBLE);
        }

        // Persisting after each removal keeps the stored history equal to the list on screen,
        // including an empty list.
        preferenceStore.savePlateHistory(plateHistoryList);

    }

    /**
     * Method to change province code for car plate
     *
     * @param position position of item on list
     */
    public void selectProvinceCode(int position) {
        // position must lie inside provinceCodes. The text is set first because updatePlateView
        // reads it back from provinceCodeText.
        String p_code = provinceCodes[position];
        binding.provinceCodeText.setText(p_code);
        tools.updatePlateView(binding.provinceCodeText.getText().toString(), binding.plateCard, binding.provinceCodeText
                , binding.plateImage, binding.carPlateFirstPart, binding.carPlateMiddlePart, binding.carPlateLastPart);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // param1 and param2 stay null when getArguments() returns null.
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentPlateSearchBinding.inflate(inflater, container, false);

        messageHelper = new MessageHelper(context);
        tools = new ActivityHelper(context);
        preferenceStore = new com.star.talashakhar.khalafikhodro.builder.PreferenceStore(context);
        priceFormatter = new PriceFormatWatcher(context);

        // onClick, onStart and selectProvinceCode all depend on provinceCodes, which is set here.
        provinceCodes = context.getResources().getStringArray(ArrayIds.provinceCodes);
        settings = preferenceStore.getSettings();

        // The adapter holds plateHistoryList itself, so the history code below fills that list
        // rather than passing a new one.
        historyAdapter = new TrafficFinesAdapter2(context, plateHistoryList);
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size.
        binding.historyRecycler.setHasFixedSize(true);
        binding.historyRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.historyRecycler.setAdapter(historyAdapter);

        defaultInstance = tools.createAdLoader();

        String dicTrafficCar = preferenceStore.getSettings().getTrafficPlateNotice();
        // 0: plain text, 1: text with one link, 2: text with two links
        int checkVal = tools.getLinkType(dicTrafficCar);
        switch (checkVal) {
            case 0:
                binding.noticeText.setText(dicTrafficCar);
                break;
            case 1:
                // Link type 1: the single link stores the fine loaded for key "traffic_plate" in
                // the static pendingFine of TrafficItemsActivity, then opens that activity with
                // the slide transition.
                tools.setSpanLink(binding.noticeText, dicTrafficCar, new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        TrafficItemsActivity.pendingFine = tools.loadTrafficFine("traffic_plate");
                        context.startActivity(new Intent(context, TrafficItemsActivity.class));
                        ((Activity) context).overridePendingTransition(AnimIds.slideIn, AnimIds.slideOut);
                    }
                });
                break;
            case 2:
                // Link type 2: the first link opens the intent built from settings.getLinkUrl(),
                // or shows the link-unavailable message when no intent comes back; the second link
                // shows DetailsDialog. Any other link type leaves noticeText as inflated.
                tools.setTwoLinkText(binding.noticeText,dicTrafficCar, new ClickableSpan() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = tools.getIntentForNotification(tools.createNotification(settings.getLinkUrl()));
                        if (intent != null) {
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(AnimIds.slideIn, AnimIds.slideOut);
                        } else {
                            messageHelper.showInfo(context.getString(StringIds.linkUnavailable));
                        }

                    }
                }, new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        new DetailsDialog(context).show(((AppCompatActivity) context).getSupportFragmentManager(), "");
                    }
                });
                break;
        }

        // add TextChanged Listener for view text on car plate.
        binding.carPlateFirstPart.addTextChangedListener(tools.createCarPlateWatcher(binding.carPlateFirstPart, binding.carPlateMiddlePart, binding.carPlateLastPart));
        // Each watcher receives its own field first, then the other two in rotating order: first,
        // middle, last; middle, last, first; last, first, middle.
        binding.carPlateMiddlePart.addTextChangedListener(tools.createCarPlateWatcher(binding.carPlateMiddlePart, binding.carPlateLastPart, binding.carPlateFirstPart));
        binding.carPlateLastPart.addTextChangedListener(tools.createCarPlateWatcher(binding.carPlateLastPart, binding.carPlateFirstPart, binding.carPlateMiddlePart));

        // add TextChanged Listener for view text on moto plate.
        binding.motorPlateFirstPart.addTextChangedListener(tools.createMotorPlateWatcher(binding.motorPlateFirstPart, binding.motorPlateLastPart));
        binding.motorPlateLastPart.addTextChangedListener(tools.createMotorPlateWatcher(binding.motorPlateLastPart, binding.motorPlateFirstPart));


        // get data from history and load on RecyclerView
        try {
            // Clearing first stops a second onCreateView on the same instance from appending the
            // stored entries twice.
            plateHistoryList.clear();
            plateHistoryList.addAll(preferenceStore.getPlateHistory());
            if (plateHistoryList.size() > 0) {
                // The block is shown only when at least one stored plate exists; refreshItems lets
                // the adapter pick up the refilled list.
                binding.historyLayout.setVisibility(View.VISIBLE);
                historyAdapter.refreshItems();
            } else {
                binding.historyLayout.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while reading or showing history deletes the stored "list_plate" key,
            // the same key onClick passes to tools.saveData.
            preferenceStore.remove("list_plate");
        }

        binding.motorImage.setOnClickListener(this);
        binding.carImage.setOnClickListener(this);
        binding.provinceCodeText.setOnClickListener(this);
        binding.searchButton.setOnClickListener(this);
        binding.helpButton.setOnClickListener(this);

        return binding.getRoot();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Vehicle type clicks go through selectVehicleType, which also sets the static plateType
        // used by the search branch.
        if (id == ViewIds.motorImage) {
            selectVehicleType("motor");
        } else if (id == ViewIds.carImage) {
            selectVehicleType("car");
        } else if (id == ViewIds.provinceCodeText) {
            // The picker receives the currently shown province code.
            PlatePickerSheet locationDialog = new PlatePickerSheet(context, binding.provinceCodeText.getText().toString());
            locationDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "Fragment_Bottom_Dialog");
        } else if (id == ViewIds.searchButton) {
            // plateType must already be set. onStart sets it to "car" or to the type of a history
            // entry.
            if (TrafficFinesPlateActivity.plateType.isEmpty()) {
                messageHelper.showError(context.getString(StringIds.selectPlateType));
            } else if (TrafficFinesPlateActivity.plateType.equals("car") && (binding.carPlateFirstPart.getText().length() != binding.carPlateFirstPart.getMaxEms() || binding.carPlateMiddlePart.getText().length() != binding.carPlateMiddlePart.getMaxEms() || binding.carPlateLastPart.getText().length() != binding.carPlateLastPart.getMaxEms())) {
                messageHelper.showError(context.getString(StringIds.incompletePlate));
            } else if (TrafficFinesPlateActivity.plateType.equals("motor") && (binding.motorPlateFirstPart.getText().length() != binding.motorPlateFirstPart.getMaxEms() || binding.motorPlateLastPart.getText().length() != binding.motorPlateLastPart.getMaxEms())) {
                messageHelper.showError(context.getString(StringIds.incompletePlate));
            } else {
                // Reached only with a known type and full fields; the entry records the type plus
                // the parts of that type.
                PlateInfo plateHistory = new PlateInfo();
                plateHistory.setType(TrafficFinesPlateActivity.plateType);

                switch (TrafficFinesPlateActivity.plateType) {
                    case "car":
                        TrafficFinesPlateActivity.plateFirstPart = binding.carPlateFirstPart.getRawText();
                        TrafficFinesPlateActivity.plateMiddlePart = binding.carPlateMiddlePart.getRawText();
                        TrafficFinesPlateActivity.plateLastPart = binding.carPlateLastPart.getRawText();
                        TrafficFinesPlateActivity.plateProvinceCode = String.valueOf(binding.provinceCodeText.getText());

                        plateHistory.setFirstPart(TrafficFinesPlateActivity.plateFirstPart);
                        plateHistory.setMiddlePart(TrafficFinesPlateActivity.plateMiddlePart);
                        plateHistory.setLastPart(TrafficFinesPlateActivity.plateLastPart);
                        plateHistory.setProvinceCode(TrafficFinesPlateActivity.plateProvinceCode);
                        break;
                    case "motor":
                        TrafficFinesPlateActivity.plateFirstPart = binding.motorPlateFirstPart.getRawText();
                        TrafficFinesPlateActivity.plateLastPart = binding.motorPlateLastPart.getRawText();
                        // Only the two motor parts are written; plateMiddlePart and
                        // plateProvinceCode keep whatever values they held before.
                        plateHistory.setMotorFirstPart(TrafficFinesPlateActivity.plateFirstPart);
                        plateHistory.setMotorLastPart(TrafficFinesPlateActivity.plateLastPart);
                        break;
                }
                // The history entry is saved before the cast call below switches the host activity
                // to screen "fnsp".
                tools.saveData(plateHistory, "list_plate");
                ((TrafficFinesPlateActivity) context).showScreen("fnsp");
            }
        } else if (id == ViewIds.helpButton) {
            // A new help sheet is created for each tap.
            PlateHelpDialog modalBottomSheetFragment = new PlateHelpDialog();
            modalBottomSheetFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "Fragment_Bottom_Dialog");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Trace: the first onStart with two stored plates still takes the else branch (car,
        // province index 1) because firstStart is true; after returning to the screen, the next
        // onStart loads entry 0.
        if (plateHistoryList.size() > 0 && firstStart == false) {
            // The list is untyped, so each entry is cast to PlateInfo here.
            PlateInfo history = (PlateInfo) plateHistoryList.get(0);
            loadPlate(history);
        } else {
            selectVehicleType("car");
            // Index 1 is the second province code, so provinceCodes must hold at least two
            // entries.
            selectProvinceCode(1);
        }
        // Cleared after the first call, so every later onStart may restore history.
        firstStart = false;
    }


    /**
     * A null entry is ignored. After filling the fields of its type, selectVehicleType switches
     * the layout, which for a car repaints the plate a second time.
     */
    public void loadPlate(PlateInfo history) {
        if (history != null) {
            switch (history.getType()) {
                case "car":
                    binding.carPlateFirstPart.setText(history.getFirstPart());
                    binding.carPlateMiddlePart.setText(history.getMiddlePart());
                    binding.carPlateLastPart.setText(history.getLastPart());
                    binding.provinceCodeText.setText(history.getProvinceCode());

                    // The stored province code drives the repaint directly, without reading
                    // provinceCodeText back.
                    tools.updatePlateView(history.getProvinceCode(), binding.plateCard, binding.provinceCodeText
                            , binding.plateImage, binding.carPlateFirstPart, binding.carPlateMiddlePart, binding.carPlateLastPart);
                    break;
                case "motor":

                    binding.motorPlateFirstPart.setText(history.getMotorFirstPart());
                    binding.motorPlateLastPart.setText(history.getMotorLastPart());
                    break;
            }

            selectVehicleType(history.getType());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("Debug <DevStudio.../>", "Update Price : " + AppState.customerProfile.getPrice());
        // Runs on every resume, so the price line follows changes to AppState.customerProfile made
        // while another screen was in front; the formatted number and the currency unit are joined
        // by one space.
        String total_price = priceFormatter.formatNumber(Integer.valueOf(AppState.customerProfile.getPrice())) + " " + context.getString(StringIds.currencyUnit);
        binding.priceText.setText(total_price);
    }


}
