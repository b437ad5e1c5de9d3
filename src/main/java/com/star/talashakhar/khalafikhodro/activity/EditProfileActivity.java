/*
 * Lets the user edit the customer profile held in AppState.customerProfile. onCreate copies that
 * profile into the form and registers this activity as the click listener, and onClick either
 * validates the form or sends a named request through dispatchRequest to the RemoteApi object.
 * Replies come back through handleApiResponse, which moves to the UI thread so onApiResponse can
 * build the province or city list dialogs or refresh the avatar. onRegionLoaded and
 * onProfileUpdated write province and city choices into the shared profile. Picked images come
 * back in onActivityResult and are placed in AppState.pendingImage before the upload request.
 */
package com.star.talashakhar.khalafikhodro.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;

import app.api.RemoteApi;
import app.databinding.FormBinding;
import app.dialog2.DialogFactory;
import app.dialog2.MessageHelper;
import app.res.AnimRes;
import app.res.ArrayRes;
import app.res.DrawableRes;
import app.res.ResourceIdBlockOne;
import app.res.ResourceIdBlockTwo;
import app.res.ResourceIds;
import app.dialog.ListSheet;
import app.state.AppState;

import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.ImageLoader;
import com.star.talashakhar.khalafikhodro.model.ApiResponse;
import com.star.talashakhar.khalafikhodro.model.CustomerProfile;
import com.star.talashakhar.khalafikhodro.model.ImageAttachment;
import com.star.talashakhar.khalafikhodro.model.LocationInfo;
import com.star.talashakhar.khalafikhodro.model.PlateEntry;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class EditProfileActivity extends AppCompatActivity implements View.OnClickListener {
	public FormBinding binding;
	/**
	 * Held as a Context and reused for every helper, resource lookup and adapter; onClick also
	 * casts it to FragmentActivity to reach the fragment manager.
	 */
	public Context context = this;
	/**
	 * Assigned from AppState.customerProfile in onCreate, so changes made here are made to that
	 * same object, including province and city choices before Save is pressed.
	 */
	public CustomerProfile customerProfile;
	public RemoteApi profilePresenter;
	public MessageHelper messageHelper;
	public DialogFactory dialogHelper;
	/**
	 * provinceDialog and cityDialog are replaced with a new dialog on each list response, while
	 * imagePickerDialog is built once and reused; onRegionLoaded and onProfileUpdated expect the
	 * matching list dialog to have been created by an earlier response.
	 */
	public Dialog provinceDialog, cityDialog, imagePickerDialog;
	public ActivityHelper appUtils;


	// مقداردهی اولیه ارسال درخواست به سرور
	public void dispatchRequest(String method) {
		// The request name carries no parameters, so callers put the inputs into AppState first
		// (selectedProvince, profile, pendingImage); an unknown name does nothing.
		if (method.equals("getProvinces")) profilePresenter.getProvinces();
		else if (method.equals("getCities")) profilePresenter.getCities();
		else if (method.equals("editCustomerProfile")) profilePresenter.updateCustomerProfile();
		else if (method.equals("upload")) profilePresenter.uploadImage();
	}

	// مقداردهی اولیه باز کردن دیالوگ جهت ارسال تصویر به سرور
	public void showImagePicker() {
		// request codes: 1001 returns a bitmap in the extras, 1000 returns an image uri
		if (imagePickerDialog == null) imagePickerDialog = dialogHelper.createImageSourceDialog(1001, 1000);
		// Later taps reopen the same dialog instead of building a new one.
		imagePickerDialog.show();
	}

	// دریافت پاسخ های سمت سرور
	public void handleApiResponse(ApiResponse response) {
		// onApiResponse changes views, so posting it with runOnUiThread lets replies be delivered
		// from any thread.
		runOnUiThread(() -> onApiResponse(response));
	}

	/**
	 * Applies a picked city: clears the city field error, hides the city list, copies count, label
	 * and coordinates from the LocationInfo into the profile, then shows the profile's city name.
	 */
	public void onProfileUpdated(LocationInfo location) {
		binding.nameLayout.setError(null);
		cityDialog.hide();
		customerProfile.setCount(location.getCount());
		customerProfile.setLabel(location.getLabel());
		customerProfile.setLatitude(location.getLatitude());
		customerProfile.setLongitude(location.getLongitude());
		binding.field1.setText(customerProfile.getCityName());
	}

	/**
	 * Applies a picked province. The previous city text is cleared and the city field is shown,
	 * because a new province needs a new city. The selected entry must be in
	 * AppState.selectedProvince before getCities is dispatched, since that request takes no
	 * arguments.
	 */
	public void onRegionLoaded(PlateEntry plateEntry) {
		binding.countryLayout.setError(null);
		provinceDialog.hide();
		customerProfile.setCityId(plateEntry.getCityId());
		customerProfile.setProvinceName(plateEntry.getCityName());
		binding.field5.setText(customerProfile.getProvinceName());
		binding.nameLayout.setVisibility(View.VISIBLE);
		binding.field1.setText("");
		AppState.selectedProvince = plateEntry;
		dispatchRequest("getCities");
	}

	/**
	 * Used by both the back button and the system back callback, so both play the same slide-out
	 * animation.
	 */
	public void closeActivity() {
		finish();
		overridePendingTransition(AnimRes.anim_slide_from_left, AnimRes.anim_slide_to_right);
	}

	/**
	 * position is zero-based, so the first month becomes 1 before the matching day list is fetched
	 * and set as the day dropdown's adapter. Only the exact text "31" is checked. For example,
	 * after switching to a month whose list has 30 entries, a day of "31" is emptied and a day of
	 * "15" is kept.
	 */
	public final void onMonthItemSelected(AdapterView<?> parent, View view, int position, long id) {
		binding.field2.setError(null);
		int monthNumber = position + 1;
		String[] daysStringArray = ((List<String>) appUtils.getDaysForMonth(monthNumber)).toArray(new String[0]);
		ArrayAdapter<String> adapter = new ArrayAdapter<>(context, ResourceIdBlockOne.custom_dropdown_item_layout, ResourceIds.textViewItem, daysStringArray);
		binding.field2.setAdapter(adapter);
		if (binding.field2.getText().toString().equals("31") && daysStringArray.length != 31) binding.field2.setText("");
	}

	/**
	 * Shows a warning only while no month is chosen and does nothing otherwise.
	 */
	public final void onMonthEndIconClick(View v) {
		if (binding.field4.getText().toString().isEmpty()) messageHelper.showWarning(context.getString(ResourceIdBlockTwo.notice27));
	}

	/**
	 * Each end-icon handler passes the dropdown view found by id to onClick, so tapping the icon
	 * and tapping the field run the same checks.
	 */
	public final void onDayEndIconClick(View v) {
		onClick(findViewById(ResourceIds.dayDropdown));
	}

	public final void onProvinceEndIconClick(View v) {
		onClick(findViewById(ResourceIds.provinceDropdown));
	}

	public final void onCityEndIconClick(View v) {
		onClick(findViewById(ResourceIds.cityDropdown));
	}

	/**
	 * The response name matches the name given to dispatchRequest. Province and city lists each
	 * get a freshly built dialog. A profile save reloads the avatar with the stub drawable as
	 * fallback and shows the server message. Any other name, such as upload, causes no UI change
	 * here.
	 */
	public final void onApiResponse(ApiResponse response) {
		switch (response.getName()) {
			case "getProvinces":
				provinceDialog = dialogHelper.createSearchListDialog((List) response.getPayload());
				provinceDialog.show();
				break;
			case "getCities":
				cityDialog = dialogHelper.createSearchDialog((List) response.getPayload());
				cityDialog.show();
				break;
			case "editCustomerProfile":
				ImageLoader.loadImageWithResource(customerProfile.getImageUrl(), binding.image, DrawableRes.stub);
				messageHelper.showInfo(response.getMessage());
				break;
		}
	}


	@Override
	public void attachBaseContext(Context newBase) {
		// Every context this activity uses passes through ActivityHelper.wrapContext first.
		super.attachBaseContext(ActivityHelper.wrapContext(newBase));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both branches build the same ImageAttachment (thumbnail, saved file, uri, name, encoded
		// bytes and the "profile" mime type), store it in AppState.pendingImage and dispatch
		// upload. A cancelled or non-OK result does nothing. Any exception while building shows an
		// error and uploads nothing.
		if (requestCode == 1001 && resultCode == RESULT_OK) {
			if (data != null) {
				try {
					// This branch gets only a bitmap in the extras, so a uri is produced by saving
					// the bitmap through appUtils.
					Bitmap bitmap = (Bitmap) data.getExtras().get("data");
					ImageAttachment imageAttachment = new ImageAttachment();
					Uri uri = appUtils.saveBitmap(bitmap);
					imageAttachment.setThumbnail(bitmap);
					imageAttachment.setFile(appUtils.saveBitmapToFile(bitmap));
					imageAttachment.setUri(uri);
					imageAttachment.setName(appUtils.getFileName(uri));
					// The payload is the bytes of the encoded string, not the raw image bytes.
					imageAttachment.setData(appUtils.encodeBitmap(bitmap).getBytes());
					imageAttachment.setMimeType("profile");
					AppState.pendingImage = imageAttachment;
					dispatchRequest("upload");
				} catch (Exception e) {
					messageHelper.showError(context.getString(ResourceIdBlockTwo.note19));
				}
			} else messageHelper.showError(context.getString(ResourceIdBlockTwo.note19));
		} else if (requestCode == 1000 && resultCode == RESULT_OK) {
			if (data != null) {
				try {
					// This branch loads the bitmap from the returned content uri and also keeps an
					// open input stream on that uri.
					Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), data.getData());
					ImageAttachment imageAttachment = new ImageAttachment();
					imageAttachment.setThumbnail(bitmap);
					imageAttachment.setFile(appUtils.saveBitmapToFile(bitmap));
					imageAttachment.setUri(data.getData());
					imageAttachment.setName(appUtils.getFileName(data.getData()));
					imageAttachment.setStream(getContentResolver().openInputStream(data.getData()));
					imageAttachment.setData(appUtils.encodeBitmap(bitmap).getBytes());
					imageAttachment.setMimeType("profile");
					AppState.pendingImage = imageAttachment;
					dispatchRequest("upload");
				} catch (Exception e) {
					messageHelper.showError(context.getString(ResourceIdBlockTwo.note19));
				}
			} else messageHelper.showError(context.getString(ResourceIdBlockTwo.note19));
		}
	}

	@Override
	public void onClick(View view) {
		// Routes every registered view by id. The end-icon handlers also come through here.
		int id = view.getId();
		if (id == ResourceIds.back) closeActivity();
		else if (id == ResourceIds.profileImage || id == ResourceIds.editImage) {
			// With no image url after cleaning, the picker opens directly. Otherwise a list sheet
			// offers choices, and its fragment tag is the same string as its first argument.
			if (appUtils.cleanString(customerProfile.getImageUrl()).equals("")) showImagePicker();
			else new ListSheet(context, "tlppe", "dlc", context.getString(ResourceIdBlockTwo.chooseImage)).show(((FragmentActivity) context).getSupportFragmentManager(), "tlppe");
		} else if (id == ResourceIds.dayDropdown) {
			// The day list depends on the chosen month, so the dropdown opens only after a month
			// is set.
			if (binding.field4.getText().toString().isEmpty()) messageHelper.showWarning(context.getString(ResourceIdBlockTwo.notice27));
			else binding.field2.showDropDown();
		} else if (id == ResourceIds.cityDropdown) {
			// Cities are requested only once a province name is showing.
			if (binding.field5.getText().toString().isEmpty()) messageHelper.showWarning(context.getString(ResourceIdBlockTwo.note9));
			else dispatchRequest("getCities");
		} else if (id == ResourceIds.provinceDropdown) dispatchRequest("getProvinces");
		else if (id == ResourceIds.save) {
			String name = binding.phoneInput.getText().toString();
			String email = binding.emailInput.getText().toString();
			String day = binding.field2.getText().toString();
			String year = binding.field6.getText().toString();
			String month = binding.field4.getText().toString();
			// Checks continue after a failure so every invalid field shows its error at once;
			// isValid only gates the save.
			boolean isValid = true;
			// An empty name and a short name get different errors. For example, "Al" (2
			// characters) fails the length check.
			if (name.isEmpty()) {
				binding.addressLayout.setError(context.getString(ResourceIdBlockTwo.notice2));
				isValid = false;
			} else if (name.length() < 3) {
				binding.addressLayout.setError(context.getString(ResourceIdBlockTwo.note5));
				isValid = false;
			}
			// Email is optional and is checked only when something was typed.
			if (!email.isEmpty() && !appUtils.isValidEmail(email)) {
				binding.emailLayout.setError(context.getString(ResourceIdBlockTwo.note4));
				isValid = false;
			}
			// A profile with a city id but province id 0 is rejected with an error on the city
			// field.
			if (customerProfile.getCityId() != 0 && customerProfile.getProvinceId() == 0) {
				binding.nameLayout.setError(context.getString(ResourceIdBlockTwo.notice2));
				isValid = false;
			}
			// The birth date is all or nothing. For example, day and month set with the year empty
			// shows a warning and blocks saving, while all three empty passes.
			if (!day.isEmpty() || !month.isEmpty() || !year.isEmpty()) {
				if (day.isEmpty() || month.isEmpty() || year.isEmpty()) {
					messageHelper.showWarning(context.getString(ResourceIdBlockTwo.notice28));
					isValid = false;
				}
			}
			// Parsed values are written into the profile, which is published as AppState.profile
			// before the request, because dispatchRequest passes no data.
			if (isValid) {
				customerProfile.setName(name);
				customerProfile.setEmail(email);
				customerProfile.setDay(appUtils.parseIntOrZero(binding.field2.getText().toString()));
				customerProfile.setMonth(appUtils.parseMonth(binding.field4.getText().toString()));
				customerProfile.setProvinceId(appUtils.parseIntOrZero(binding.field6.getText().toString()));
				customerProfile.setGender(appUtils.toGenderCode(binding.field3.getText().toString()));
				AppState.profile = customerProfile;
				dispatchRequest("editCustomerProfile");
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The binding must be inflated and set as content before any binding view is touched
		// below.
		binding = FormBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		messageHelper = new MessageHelper(context);
		appUtils = new ActivityHelper(context);
		profilePresenter = new RemoteApi(context);
		dialogHelper = new DialogFactory(context);
		// AppState.customerProfile must be set before this screen opens, since nearly every step
		// below reads from it.
		customerProfile = AppState.customerProfile;

		// Posted so the scroll runs after layout, when the scroll view has its size.
		binding.scrollView.post(() -> binding.scrollView.smoothScrollTo(0, 0));
		binding.field3.setDropDownBackgroundDrawable(context.getResources().getDrawable(DrawableRes.drop_down_background1));
		binding.field6.setDropDownBackgroundDrawable(context.getResources().getDrawable(DrawableRes.drop_down_background1));
		binding.field4.setDropDownBackgroundDrawable(context.getResources().getDrawable(DrawableRes.drop_down_background1));
		binding.field2.setDropDownBackgroundDrawable(context.getResources().getDrawable(DrawableRes.drop_down_background1));

		appUtils.setupInputLayout(binding.addressLayout, binding.phoneInput);
		appUtils.setupInputLayout(binding.emailLayout, binding.emailInput);

		// Three gender labels from string resources feed the gender dropdown.
		String[] gender = (new String[]{context.getString(ResourceIdBlockTwo.field25), context.getString(ResourceIdBlockTwo.field26), context.getString(ResourceIdBlockTwo.field27)});
		binding.field3.setAdapter(new ArrayAdapter<>(context, ResourceIdBlockOne.gender_dropdown_item_layout, ResourceIds.textViewItem, gender));

		String[] months = context.getResources().getStringArray(ArrayRes.months);
		binding.field4.setAdapter(new ArrayAdapter<>(context, ResourceIdBlockOne.custom_dropdown_item_layout, ResourceIds.textViewItem, months));

		String[] years = ((List<String>) appUtils.getBirthYears()).toArray(new String[0]);
		binding.field6.setAdapter(new ArrayAdapter<>(context, ResourceIdBlockOne.custom_dropdown_item_layout, ResourceIds.textViewItem, years));
		// Choosing a month rebuilds the day list through onMonthItemSelected.
		binding.field4.setOnItemClickListener((parent, view, position, id) -> onMonthItemSelected(parent, view, position, id));
		binding.dayLayout.setEndIconOnClickListener(v -> onMonthEndIconClick(v));
		binding.dayLayout.setEndIconOnClickListener(v -> onDayEndIconClick(v));
		// The province icon sits on countryLayout and the city icon on nameLayout.
		binding.countryLayout.setEndIconOnClickListener(v -> onProvinceEndIconClick(v));
		binding.nameLayout.setEndIconOnClickListener(v -> onCityEndIconClick(v));

		ImageLoader.loadImageWithResource(customerProfile.getImageUrl(), binding.image, DrawableRes.stub);

		binding.phoneInput.setText(appUtils.cleanString(customerProfile.getName()));
		binding.emailInput.setText(appUtils.cleanString(customerProfile.getEmail()));
		binding.field5.setText(appUtils.cleanString(customerProfile.getProvinceName()));
		// With a stored city id, the city field is shown and AppState.selectedProvince is seeded
		// from the profile, so a city request works without first reopening the province list.
		// Otherwise the city field stays hidden until a province is chosen.
		if (customerProfile.getCityId() != 0) {
			binding.nameLayout.setVisibility(View.VISIBLE);
			PlateEntry plateEntry = new PlateEntry();
			plateEntry.setCityId(customerProfile.getCityId());
			plateEntry.setCityName(customerProfile.getProvinceName());
			AppState.selectedProvince = plateEntry;
		} else binding.nameLayout.setVisibility(View.GONE);
		// The false argument sets the dropdown text without filtering or popping up the suggestion
		// list.
		binding.field1.setText(appUtils.cleanString(customerProfile.getCityName()), false);
		binding.field3.setText(appUtils.genderLabel(customerProfile.getGender()), false);
		binding.field6.setText(appUtils.cleanString(appUtils.toLabel(customerProfile.getProvinceCode())), false);
		binding.field4.setText(appUtils.cleanString(appUtils.getMonthName(customerProfile.getMonth())), false);
		binding.field2.setText(appUtils.cleanString(appUtils.toLabel(customerProfile.getDay())), false);
		// Same day-list rebuild as onMonthItemSelected, for the stored month. Month 0 means none
		// is stored, and the day field then gets no adapter until a month is picked.
		if (customerProfile.getMonth() != 0) {
			String[] daysStringArray = ((List<String>) appUtils.getDaysForMonth(customerProfile.getMonth())).toArray(new String[0]);
			ArrayAdapter<String> adapter = new ArrayAdapter<>(context, ResourceIdBlockOne.custom_dropdown_item_layout, ResourceIds.textViewItem, daysStringArray);
			binding.field2.setAdapter(adapter);
			if (binding.field2.getText().toString().equals("31") && daysStringArray.length != 31) binding.field2.setText("");
		}

		binding.backButton.setOnClickListener(this);
		binding.closeButton.setOnClickListener(this);
		binding.image.setOnClickListener(this);
		binding.saveButton.setOnClickListener(this);
		binding.field1.setOnClickListener(this);
		binding.field5.setOnClickListener(this);
		binding.field2.setOnClickListener(this);

		// System back goes through closeActivity so the same exit animation runs.
		getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				closeActivity();
			}
		});
	}
}
