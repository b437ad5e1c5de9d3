/*
 * Shows one card per TrafficFine with its plate, date, total price and violation count, and opens
 * a detail screen for fines that have violations. The display language is read once from
 * PreferenceStore at construction, so an existing adapter does not see a later language change.
 * The details button passes the fine through TrafficItemsActivity's static pendingFine field
 * before starting that activity, and the intent carries no extras.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ButtonTextBinding;
import app.res.AnimRes;
import app.res.ResourceIdBlockTwo;

import com.star.talashakhar.khalafikhodro.activity.TrafficItemsActivity;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.AppHelper;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;
import com.star.talashakhar.khalafikhodro.builder.PriceFormatWatcher;
import com.star.talashakhar.khalafikhodro.model.PlateInfo;
import com.star.talashakhar.khalafikhodro.model.TrafficFine;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import java.util.List;

public class TrafficFineAdapter extends RecyclerView.Adapter<TrafficFineAdapter.TrafficFineHolder> {

	private Context context;
	private String language;
	private List fines;
	private PriceFormatWatcher currencyFormatter;
	private AppHelper helper = new AppHelper();
	private ActivityHelper formatter;

	public TrafficFineAdapter(Context context, List fines) {

		this.context = context;
		this.fines = fines;
		this.formatter = new ActivityHelper(context);
		this.currencyFormatter = new PriceFormatWatcher(context);
		// This is read once here, and bindItem compares it to "fa" for each row.
		this.language = new PreferenceStore(context).getLang();

	}

	@Override
	public int getItemCount() {
		return fines.size();
	}

	@Override
	public TrafficFineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new TrafficFineHolder(ButtonTextBinding.inflate(LayoutInflater.from(context), parent, false));
	}

	@Override
	public void onBindViewHolder(TrafficFineHolder holder, int position) {
		holder.bindItem(position);
	}

	public class TrafficFineHolder extends RecyclerView.ViewHolder {

		ButtonTextBinding binding;

		TrafficFineHolder(ButtonTextBinding binding) {
			
			super(binding.getRoot());
			this.binding = binding;
			
		}

		void bindItem(final int position) {

			final TrafficFine item = (TrafficFine) fines.get(position);

			PersianCalendar pCalendar = new PersianCalendar();
			// getCreateTime is scaled by 1000L into milliseconds in long arithmetic. For example,
			// 1,700,000,000 becomes 1,700,000,000,000, a value too large for an int.
			pCalendar.setTimeInMillis(item.getCreateTime() * 1000L);

			PlateInfo plateInfo = item.getPlateObj();

			// With a PlateInfo, the four plate parts are formatted according to the machine type.
			// Without one, the raw plate string is shown.
			if (plateInfo != null) {
				binding.thirdText.setText(formatter.formatPlate(item.getMachineType(), plateInfo.getFirstPart(), plateInfo.getSecondPart(), plateInfo.getThirdPart(), plateInfo.getFourthPart()));
			}
			else {
				binding.thirdText.setText(item.getPlate());
			}

			// Farsi gets the long Persian date, and any other language gets the short form; both
			// come from the same Persian calendar.
			if (language.equals("fa")) {
				binding.fourthText.setText(pCalendar.getPersianLongDate());
			}
			else {
				binding.fourthText.setText(pCalendar.getPersianShortDate());
			}

			binding.secondText.setText(currencyFormatter.formatNumber(item.getTotalPrice()) + " " + item.getUnit());
			// A null violation list counts as 0, so the label then reads "0" followed by the
			// violations text.
			binding.firstText.setText((item.getViolations() == null ? 0 : item.getViolations().size()) + " " + context.getString(ResourceIdBlockTwo.violations_label));

			// Exactly one of the two buttons is visible. INVISIBLE keeps the hidden button's
			// space, so the card layout does not shift between rows.
			if (item.getViolations() != null && item.getViolations().size() > 0) {

				binding.secondButton.setVisibility(View.VISIBLE);
				binding.firstButton.setVisibility(View.INVISIBLE);

				binding.secondButton.setOnClickListener((v)->onFineClicked(item, v));

			}
			else {

				binding.secondButton.setVisibility(View.INVISIBLE);
				binding.firstButton.setVisibility(View.VISIBLE);

			}

		}

	}

	//----------------------------------------------------------------------------- action

	private void onFineClicked(TrafficFine fine, View v) {

		// The fine is stored in the static field before startActivity. Since the intent carries no
		// extras, this field is the only route the fine takes to the next screen.
		TrafficItemsActivity.pendingFine = fine;

		Intent intent = new Intent(context, TrafficItemsActivity.class);
		// Right after starting, the context is cast to Activity to set the enter and exit
		// animations, so this adapter needs an Activity as its context.
		context.startActivity(intent);

		((Activity) context).overridePendingTransition(AnimRes.enter_anim, AnimRes.exit_anim);

	}

}
