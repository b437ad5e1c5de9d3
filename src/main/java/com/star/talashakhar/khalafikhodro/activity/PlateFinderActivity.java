/*
 * Searches for vehicles either by plate ("plate" mode) or by province and city ("place" mode), and
 * each mode keeps its own car or motor choice. Clicks arrive at onClick. Depending on the view, it
 * switches the vehicle type, opens the plate-code picker, or asks the server for provinces or
 * cities. The search button validates the form and copies its values into the search fields before
 * requestData sends "plateFinder". Replies pass through postResponse onto the UI thread, where
 * handleResponse shows results or opens the province or city dialog. onProvinceSelected,
 * onCitySelected and onPlateCodeChanged write the user's choices back into the form.
 */
package com.star.talashakhar.khalafikhodro.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.PlateAdapter;
import app.api.RemoteApi;
import app.databinding.HomeScreenBinding2;
import app.dialog.PlatePickerSheet;
import app.dialog2.DialogFactory;
import app.dialog2.MessageHelper;
import app.res.AnimRes;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.ResourceIdBlockTwo;
import app.res.ResourceIds;

import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.model.LocationInfo;
import com.star.talashakhar.khalafikhodro.model.ApiResponse;
import com.star.talashakhar.khalafikhodro.model.PlateEntry;

import base.BaseActivity;

import java.util.List;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;

import app.state.AppState;

public class PlateFinderActivity extends BaseActivity implements View.OnClickListener {

   public HomeScreenBinding2 binding;
   /**
    * Current mode, "plate" or "place". setSearchMode keeps it matched to the visible form, and it
    * decides which checks the search button runs.
    */
   public String searchType = "plate";
   /**
    * This field and the next hold the car or motor choice for the plate form and the place form
    * separately, so switching modes keeps each form's choice.
    */
   public String plateVehicleType = "car";
   public String placeVehicleType = "car";
   /**
    * Together with city, plateNumber, plateCode and searchVehicleType, this supplies the arguments
    * of the next "plateFinder" request. onClick fills them just before sending, so between
    * searches they hold the last search's values.
    */
   public String province = "";
   public String city = "";
   public String plateNumber = "";
   public String plateCode = "";
   public String searchVehicleType = "";
   public Context context = this;
   public MessageHelper messageHelper;
   public ActivityHelper dataHelper;
   public RemoteApi apiService;
   public DialogFactory dialogFactory;
   /**
    * Both dialogs are created by handleResponse when cities or provinces arrive. onCitySelected
    * and onProvinceSelected hide them, so a selection can only follow its dialog having been
    * created.
    */
   public Dialog cityDialog;
   public Dialog provinceDialog;
   /**
    * Guide steps built on demand for the current mode and vehicle types; the guide button shows
    * the first one.
    */
   public List guideViews;

   @Override
   public void attachBaseContext(Context newBase) {
      super.attachBaseContext(ActivityHelper.wrapContext(newBase));
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      binding = HomeScreenBinding2.inflate(getLayoutInflater());
      setContentView(binding.getRoot());
      messageHelper = new MessageHelper(context);
      dataHelper = new ActivityHelper(context);
      apiService = new RemoteApi(context);
      dialogFactory = new DialogFactory(context);
      binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
      // Both forms start on "car" and the plate form is shown, so every colour, icon and
      // visibility starts in a known state before any click.
      setVehicleTypeSelected("car", "plate");
      setVehicleTypeSelected("car", "place");
      setSearchMode("plate");
      // All of these views go to onClick, which tells them apart by id.
      binding.imageButtonThird.setOnClickListener(this);
      binding.imageButtonSecond.setOnClickListener(this);
      binding.imageButtonFirst.setOnClickListener(this);
      binding.autoCompleteSecond.setOnClickListener(this);
      binding.autoCompleteFirst.setOnClickListener(this);
      binding.imageViewFourth.setOnClickListener(this);
      binding.imageViewFirst.setOnClickListener(this);
      binding.textViewFirst.setOnClickListener(this);
      binding.imageViewFifth.setOnClickListener(this);
      binding.imageViewSecond.setOnClickListener(this);
      dataHelper.loadBannerAd(binding.relativeLayout);
      dataHelper.createAdLoader();
      getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
         @Override
         public void handleOnBackPressed() {
            closeScreen();
         }
      });
   }

   public final void setSearchMode(String mode) {
      searchType = mode;
      // Any mode change hides the previous results. Only "plate" and "place" change the form; any
      // other value just updates searchType.
      binding.cardSixth.setVisibility(View.GONE);
      if (!mode.equals("place")) {
         if (mode.equals("plate")) {
            binding.textViewFifth.setText(ResourceIdBlockTwo.plateSearchTitle);
            binding.constraintFourth.setVisibility(View.VISIBLE);
            binding.constraintThird.setVisibility(View.GONE);
            // The switch button is rebound on every call, so it always flips to the other mode.
            binding.switchModeButton.setOnClickListener(v -> onPlaceModeClick(v));
         }
      } else {
         binding.textViewFifth.setText(ResourceIdBlockTwo.placeSearchTitle);
         binding.constraintThird.setVisibility(View.VISIBLE);
         binding.constraintFourth.setVisibility(View.GONE);
         binding.switchModeButton.setOnClickListener(v -> onPlateModeClick(v));
      }
   }

   public final void onPlaceModeClick(View v) {
      setSearchMode("place");
   }

   public final void onPlateModeClick(View v) {
      setSearchMode("plate");
   }

   /**
    * Runs on the UI thread. A "plateFinder" payload with rows fills the result list; an empty
    * payload hides the list and shows a no-results toast. Province and city payloads each open a
    * new dialog, which is stored in its field. Unknown names are ignored.
    */
   public final void handleResponse(ApiResponse response) {
      String name = response.getName();
      switch (name) {
         case "plateFinder":
            List list = (List) response.getPayload();
            if (list.size() > 0) {
               this.binding.cardSixth.setVisibility(View.VISIBLE);
               this.binding.recyclerView.setAdapter(new PlateAdapter(this.context, list));
               break;
            } else {
               this.binding.cardSixth.setVisibility(View.GONE);
               this.messageHelper.showToast(getString(ResourceIdBlockTwo.noResults));
               break;
            }
         case "getProvinces":
            this.provinceDialog = this.dialogFactory.createSearchListDialog((List) response.getPayload());
            this.provinceDialog.show();
            break;
         case "getCities":
            this.cityDialog = this.dialogFactory.createSearchDialog((List) response.getPayload());
            this.cityDialog.show();
            break;
      }
   }

   /**
    * Marks the chosen vehicle card as selected and the other as unselected, in the plate form or,
    * for any other mode value, in the place form. A type other than "car" or "motor" only hides
    * the results.
    */
   public void setVehicleTypeSelected(String type, String mode) {
      binding.cardSixth.setVisibility(View.GONE);
      if (mode.equals("plate")) {
         if (!type.equals("car")) {
            if (type.equals("motor")) {
               plateVehicleType = "motor";
               binding.cardThird.setCardBackgroundColor(context.getResources().getColor(ColorRes.selectedCard));
               binding.imageViewFourth.setImageResource(DrawableRes.motorActive);
               binding.cardFirst.setCardBackgroundColor(context.getResources().getColor(ColorRes.unselectedCard));
               binding.imageViewFirst.setImageResource(DrawableRes.carInactive);
               // A motor plate gets its own card colour and swaps the car plate layout for the
               // motor one; the hidden layout is INVISIBLE, so it keeps its space.
               binding.cardFifth.setCardBackgroundColor(context.getResources().getColor(ColorRes.motorPlateCard));
               binding.constraintFirst.setVisibility(View.INVISIBLE);
               binding.constraintSecond.setVisibility(View.VISIBLE);
            }
         } else {
            plateVehicleType = "car";
            binding.cardFirst.setCardBackgroundColor(context.getResources().getColor(ColorRes.selectedCard));
            binding.imageViewFirst.setImageResource(DrawableRes.carActive);
            binding.cardThird.setCardBackgroundColor(context.getResources().getColor(ColorRes.unselectedCard));
            binding.imageViewFourth.setImageResource(DrawableRes.motorInactive);
            binding.constraintFirst.setVisibility(View.VISIBLE);
            binding.constraintSecond.setVisibility(View.INVISIBLE);
            // Switching back to car redraws the car plate from the code text currently shown, so a
            // code picked earlier is kept.
            dataHelper.updatePlateDisplay(binding.textViewFirst.getText().toString(), binding.cardFifth, binding.textViewFirst, binding.imageViewThird, binding.maskEditSecond);
         }
      } else {
         if (!type.equals("car")) {
            if (type.equals("motor")) {
               placeVehicleType = "motor";
               binding.cardFourth.setCardBackgroundColor(context.getResources().getColor(ColorRes.selectedCard));
               binding.imageViewFifth.setImageResource(DrawableRes.motorActive);
               binding.cardSecond.setCardBackgroundColor(context.getResources().getColor(ColorRes.unselectedCard));
               binding.imageViewSecond.setImageResource(DrawableRes.carInactive);
               // A motor search by place sends an empty city, so the city input is removed.
               binding.inputLayoutFirst.setVisibility(View.GONE);
            }
         } else {
            placeVehicleType = "car";
            binding.cardSecond.setCardBackgroundColor(context.getResources().getColor(ColorRes.selectedCard));
            binding.imageViewSecond.setImageResource(DrawableRes.carActive);
            binding.cardFourth.setCardBackgroundColor(context.getResources().getColor(ColorRes.unselectedCard));
            binding.imageViewFifth.setImageResource(DrawableRes.motorInactive);
            binding.inputLayoutFirst.setVisibility(View.VISIBLE);
         }
      }
   }

   public void closeScreen() {
      finish();
      overridePendingTransition(AnimRes.closeEnter, AnimRes.closeExit);
   }

   public void onCitySelected(LocationInfo locationInfo) {
      binding.inputLayoutFirst.setError(null);
      cityDialog.hide();
      // Stored both in city and in the visible input; the search button later reads the input text
      // again.
      city = locationInfo.getLabel();
      binding.autoCompleteFirst.setText(locationInfo.getLabel());
   }

   /**
    * Records the province in AppState, marks it selected, and clears the city, which belonged to
    * the previous province. For a car, it immediately asks for that province's cities. A motor
    * search needs no city, so the city input stays hidden.
    */
   public void onProvinceSelected(PlateEntry plateEntry) {
      AppState.selectedProvince = plateEntry;
      plateEntry.setSelected(true);
      binding.inputLayoutSecond.setError(null);
      provinceDialog.hide();
      binding.autoCompleteSecond.setText(plateEntry.getName());
      binding.inputLayoutFirst.setVisibility(placeVehicleType.equals("car") ? View.VISIBLE : View.GONE);
      binding.autoCompleteFirst.setText("");
      province = plateEntry.getName();
      if (placeVehicleType.equals("car")) {
         requestData("getCities");
      }
   }

   public void onPlateCodeChanged(String newPlate) {
      // The text is set first because updatePlateDisplay reads the code back from this view.
      binding.textViewFirst.setText(newPlate);
      dataHelper.updatePlateDisplay(binding.textViewFirst.getText().toString(), binding.cardFifth, binding.textViewFirst, binding.imageViewThird, binding.maskEditSecond);
   }

   /**
    * Maps a request name to a RemoteApi call, and "plateFinder" passes the fields filled in by
    * onClick. Unknown names send nothing.
    */
   public void requestData(String requestName) {
      switch (requestName) {
         case "plateFinder":
            apiService.plateFinder(searchType, searchVehicleType, plateCode, plateNumber, province, city);
            break;
         case "getProvinces":
            apiService.getProvinces();
            break;
         case "getCities":
            apiService.getCities();
            break;
      }
   }

   public void postResponse(ApiResponse response) {
      // May be called off the UI thread; handleResponse always runs on it.
      runOnUiThread(() -> handleResponse(response));
   }

   @Override
   public void onClick(View v) {
      int id = v.getId();
      if (id == ResourceIds.backButton) {
         closeScreen();
      } else if (id == ResourceIds.guideButton) {
         guideViews = dataHelper.buildGuideViews(searchType, plateVehicleType, placeVehicleType);
         ((GuideView) guideViews.get(0)).show();
      } else if (id != ResourceIds.plateMotorIcon && id != ResourceIds.placeMotorIcon) {
         if (id != ResourceIds.plateCarIcon && id != ResourceIds.placeCarIcon) {
            if (id == ResourceIds.plateCodeText) {
               // Opens the code picker at the code currently shown; "Fragment_Bottom_Dialog" is
               // the fragment manager tag.
               new PlatePickerSheet(context, binding.textViewFirst.getText().toString()).show(((FragmentActivity) context).getSupportFragmentManager(), "Fragment_Bottom_Dialog");
            } else if (id == ResourceIds.provinceInput) {
               requestData("getProvinces");
            } else if (id == ResourceIds.cityInput) {
               // Cities depend on a province, so an empty province field only produces a toast.
               if (this.binding.autoCompleteSecond.getText().toString().isEmpty()) {
                  this.messageHelper.showToast(this.context.getString(ResourceIdBlockTwo.selectProvinceFirst));
               } else {
                  requestData("getCities");
               }
            } else if (id == ResourceIds.searchButton) {
               if (!searchType.equals("place")) {
                  if (searchType.equals("plate")) {
                     // Plate checks run in this order: a vehicle type is set; for a car, a code
                     // has been picked (otherwise the text still equals the placeholder); and the
                     // number mask is filled to the length returned by getMaxEms(). For example,
                     // if that value is 6, five typed characters give the incomplete warning.
                     if (plateVehicleType.isEmpty()) {
                        messageHelper.showWarning(context.getString(ResourceIdBlockTwo.selectVehicleType));
                     } else if (plateVehicleType.equals("car") && binding.textViewFirst.getText().toString().equals(context.getString(ResourceIdBlockTwo.plateCodePlaceholder))) {
                        messageHelper.showWarning(context.getString(ResourceIdBlockTwo.plateCodeRequired));
                     } else if (plateVehicleType.equals("car") && binding.maskEditSecond.getText().length() != binding.maskEditSecond.getMaxEms()) {
                        messageHelper.showWarning(context.getString(ResourceIdBlockTwo.carPlateIncomplete));
                     } else if (plateVehicleType.equals("motor") && binding.maskEditFirst.getText().length() != binding.maskEditFirst.getMaxEms()) {
                        messageHelper.showWarning(context.getString(ResourceIdBlockTwo.motorPlateIncomplete));
                     } else {
                        if (!plateVehicleType.equals("car")) {
                           if (plateVehicleType.equals("motor")) {
                              plateNumber = binding.maskEditFirst.getRawText();
                              // A motor plate has no separate code, so plateCode is sent empty.
                              plateCode = "";
                           }
                        } else {
                           plateNumber = binding.maskEditSecond.getRawText();
                           plateCode = binding.textViewFirst.getText().toString();
                        }
                        // The search fields are written only after every check passes, so a failed
                        // check leaves the previous search's values in place.
                        searchVehicleType = plateVehicleType;
                        requestData("plateFinder");
                     }
                  }
               } else if (placeVehicleType.isEmpty()) {
                  messageHelper.showWarning(context.getString(ResourceIdBlockTwo.selectVehicleType));
               } else if (binding.autoCompleteSecond.getText().toString().isEmpty()) {
                  messageHelper.showWarning(context.getString(ResourceIdBlockTwo.provinceRequired));
               } else {
                  searchVehicleType = placeVehicleType;
                  if (!placeVehicleType.equals("car")) {
                     if (placeVehicleType.equals("motor")) {
                        // Both branches read the province from the field text, replacing the value
                        // onProvinceSelected stored. A motor search also clears the city.
                        province = binding.autoCompleteSecond.getText().toString();
                        city = "";
                     }
                  } else {
                     province = binding.autoCompleteSecond.getText().toString();
                     city = binding.autoCompleteFirst.getText().toString();
                  }
                  requestData("plateFinder");
               }
            }
         } else {
            setVehicleTypeSelected("car", searchType);
         }
      } else {
         setVehicleTypeSelected("motor", searchType);
      }
   }
}
