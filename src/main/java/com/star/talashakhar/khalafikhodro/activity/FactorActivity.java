/*
 * Shows a payment receipt, taking its data from the first source present: a deep-link URI's query
 * parameters, intent extras with the same keys, or the static pendingInvoice. With none of them it
 * warns and closes. Each source first asks a live MainActivity to rerun getProfile. The URI and
 * extras paths also overwrite the price in AppState.customerProfile with newPrice. Leaving by
 * either back path goes through finishWithRefresh, which finishes or redirects the other live
 * screens of the flow.
 */
package com.star.talashakhar.khalafikhodro.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import app.databinding.FactorBinding;
import app.dialog2.MessageHelper;
import app.res.AnimRes;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.ResourceIdBlockTwo;
import app.state.AppState;

import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.AppHelper;
import com.star.talashakhar.khalafikhodro.builder.ImageLoader;
import com.star.talashakhar.khalafikhodro.builder.PriceFormatWatcher;
import com.star.talashakhar.khalafikhodro.model.CustomerProfile;
import com.star.talashakhar.khalafikhodro.model.GridCell;
import com.star.talashakhar.khalafikhodro.model.ListEntry;

import androidx.appcompat.app.AppCompatActivity;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

public class FactorActivity extends AppCompatActivity {
	public FactorBinding binding;
	public Context context = this;
	public PriceFormatWatcher formatter;
	public MessageHelper messageHelper;
	public ActivityHelper appUtils;
	public AppHelper settings = new AppHelper();

	/**
	 * Set in onCreate and cleared in onDestroy only while it still points to this object, so
	 * destroying an older receipt never clears a newer one.
	 */
	public static FactorActivity instance;

	/**
	 * Read only when the intent carries neither a URI nor extras.
	 */
	public static GridCell pendingInvoice;

	/**
	 * Every other screen is checked with isAlive before use. MainActivity reruns getProfile. The
	 * plan, upgrade and fines screens are finished. The plate, barcode and negative-point fine
	 * screens are each switched to a screen by name.
	 */
	public void finishWithRefresh() {
		finish();
		overridePendingTransition(AnimRes.anim_slide_from_left, AnimRes.anim_slide_to_right);
		if (appUtils.isAlive(MainActivity.instance)) {
			MainActivity.instance.runAction("getProfile");
		}
		if (appUtils.isAlive(PlanActivity.currentInstance)) {
			PlanActivity.currentInstance.finish();
		}
		if (appUtils.isAlive(Plan2Activity.instance)) {
			Plan2Activity.instance.finish();
		}
		if (appUtils.isAlive(TrafficFinesActivity.instance)) {
			TrafficFinesActivity.instance.finish();
		}
		if (appUtils.isAlive(UpgradeActivity.instance)) {
			UpgradeActivity.instance.finish();
		}
		if (appUtils.isAlive(TrafficFinesPlateActivity.instance)) {
			TrafficFinesPlateActivity.instance.showScreen("fnp");
		}
		if (appUtils.isAlive(TrafficFinesBarcodeActivity.instance)) {
			TrafficFinesBarcodeActivity.instance.showFragment("fnb");
		}
		if (appUtils.isAlive(TrafficNegativePointActivity.instance)) {
			TrafficNegativePointActivity.instance.showFragment("fnnp");
		}
	}

	private void onBackButtonClick(View v) {
		finishWithRefresh();
	}

	@Override
	public void attachBaseContext(Context newBase) {
		super.attachBaseContext(ActivityHelper.wrapContext(newBase));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = FactorBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		instance = this;
		formatter = new PriceFormatWatcher(context);
		messageHelper = new MessageHelper(context);
		appUtils = new ActivityHelper(context);

		// Every source is read inside one try. A missing status throws on equals, and a missing or
		// non-numeric newPrice or time throws on parsing. Any such failure shows a generic warning
		// and leaves the screen open with whatever fields were already filled.
		try {
			Intent intent = getIntent();
			String action = intent.getAction();
			Uri uri = getIntent().getData();
			Bundle bundle = getIntent().getExtras();
			// A URI takes priority over extras, even when both are present.
			if (uri != null) {
				if (appUtils.isAlive(MainActivity.instance)) {
					MainActivity.instance.runAction("getProfile");
				}

				String scheme = uri.getScheme();
				String host = uri.getHost();

				String status = uri.getQueryParameter("status");
				String price = uri.getQueryParameter("price");
				String title = uri.getQueryParameter("title");
				String img = uri.getQueryParameter("img");
				String time = uri.getQueryParameter("time");
				String auth = uri.getQueryParameter("auth");
				String commission = uri.getQueryParameter("commission");
				String paymentMethod = uri.getQueryParameter("method");
				String newPrice = uri.getQueryParameter("newPrice");

				CustomerProfile customerProfile = AppState.customerProfile;
				if (customerProfile != null) {
					// newPrice is parsed before any view is filled, so the stored price changes
					// even if a later step throws. For example, "150000" becomes 150000.
					customerProfile.setPrice(Integer.parseInt(newPrice));
					AppState.customerProfile = customerProfile;
				}
				// Only the exact strings "100" and "1" count as success, which gives the green
				// header. Anything else gets the failure text and a red header.
				if (status.equals("100") || status.equals("1")) {
					binding.statusText.setText(ResourceIdBlockTwo.notice24);
					binding.header.setBackgroundColor(getResources().getColor(ColorRes.G3));
				} else {
					binding.statusText.setText(ResourceIdBlockTwo.note34);
					binding.header.setBackgroundColor(getResources().getColor(ColorRes.Red));
				}
				ImageLoader.loadImageWithPlaceholder(img, binding.statusImage);
				binding.titleText.setText(title);
				binding.priceText.setText(formatter.formatGrouped(price));
				binding.commissionText.setText(formatter.formatGrouped(commission) + " " + getString(ResourceIdBlockTwo.note17));
				binding.methodText.setText(paymentMethod);
				binding.authText.setText(auth);
				// For example, a time of 60 becomes 60000 ms before conversion to a Persian short
				// date and time.
				PersianCalendar persianCalendar = new PersianCalendar();
				// time is given in seconds
				persianCalendar.setTimeInMillis(Long.parseLong(time) * 1000);
				binding.dateText.setText(persianCalendar.getPersianShortDateTime());
			} else if (bundle != null) {
				if (appUtils.isAlive(MainActivity.instance)) {
					MainActivity.instance.runAction("getProfile");
				}
				String status = bundle.getString("status");
				String price = bundle.getString("price");
				String title = bundle.getString("title");
				String img = bundle.getString("img");
				String time = bundle.getString("time");
				String auth = bundle.getString("auth");
				String commission = bundle.getString("commission");
				String paymentMethod = bundle.getString("method");
				String newPrice = bundle.getString("newPrice");

				CustomerProfile customerProfile = AppState.customerProfile;
				if (customerProfile != null) {
					customerProfile.setPrice(Integer.parseInt(newPrice));
					AppState.customerProfile = customerProfile;
				}

				if (status.equals("100") || status.equals("1")) {
					binding.statusText.setText(ResourceIdBlockTwo.notice24);
					binding.header.setBackgroundColor(getResources().getColor(ColorRes.G3));
				} else {
					binding.statusText.setText(ResourceIdBlockTwo.note34);
					binding.header.setBackgroundColor(getResources().getColor(ColorRes.Red));
				}
				ImageLoader.loadImageWithPlaceholder(img, binding.statusImage);
				binding.titleText.setText(title);
				binding.priceText.setText(formatter.formatGrouped(price));
				binding.commissionText.setText(formatter.formatGrouped(commission) + " " + getString(ResourceIdBlockTwo.note17));
				binding.methodText.setText(paymentMethod);
				binding.authText.setText(auth);
				PersianCalendar persianCalendar = new PersianCalendar();
				// time is given in seconds
				persianCalendar.setTimeInMillis(Long.parseLong(time) * 1000);
				binding.dateText.setText(persianCalendar.getPersianShortDateTime());
			} else if (pendingInvoice != null) {
				if (appUtils.isAlive(MainActivity.instance)) {
					MainActivity.instance.runAction("getProfile");
				}
				// The invoice level acts as the status. For example, levels 1, 100 or 150 count as
				// success, while 0 or 99 show the failure text. Success and failure icons come
				// from drawables rather than a loaded image.
				if (pendingInvoice.getLevel() < 100 && pendingInvoice.getLevel() != 1) {
					binding.statusText.setText(ResourceIdBlockTwo.note34);
					binding.header.setBackgroundColor(getResources().getColor(ColorRes.Red));
					binding.statusImage.setImageResource(DrawableRes.err);
				} else {
					binding.statusText.setText(ResourceIdBlockTwo.notice24);
					binding.header.setBackgroundColor(getResources().getColor(ColorRes.G3));
					binding.statusImage.setImageResource(DrawableRes.ok);
				}
				binding.titleText.setText(pendingInvoice.getLabel());
				binding.priceText.setText(formatter.formatNumber(pendingInvoice.getX()));
				binding.commissionText.setText(formatter.formatNumber(pendingInvoice.getDepth()) + " " + getString(ResourceIdBlockTwo.note17));
				binding.authText.setText(appUtils.formatStatus(pendingInvoice.getCaption(), pendingInvoice.getLevel()));
				// The payment method is the item's title when an item is attached. Otherwise rows
				// of 0 means cash and any other value means internet banking.
				ListEntry listEntry = pendingInvoice.getItem();
				if (listEntry != null) binding.methodText.setText(listEntry.getTitle());
				else {
					if (pendingInvoice.getRows() == 0) binding.methodText.setText(context.getString(ResourceIdBlockTwo.cashPayment));
					else binding.methodText.setText(context.getString(ResourceIdBlockTwo.internetBanking));
				}
				binding.dateText.setText(appUtils.formatDate(pendingInvoice.getUpdatedAt()));
			} else {
				messageHelper.showWarning(getString(ResourceIdBlockTwo.note35));
				finishWithRefresh();
			}
		} catch (Exception e) {
			messageHelper.showWarning(getString(ResourceIdBlockTwo.note28));
			e.printStackTrace();
		}

		binding.backButton.setOnClickListener(v -> onBackButtonClick(v));

		getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				finishWithRefresh();
			}
		});
	}

	@Override
	public void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
