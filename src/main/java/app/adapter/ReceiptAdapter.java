/*
 * Shows ThemePreferences records as ProfileCardBinding rows: the language code and theme mode as
 * text, an avatar image loaded from the font name with DrawableRes.itemImagePlaceholder, and the
 * last sync time as a Persian long date. One PersianCalendar is shared by all rows and reset on
 * each bind, so its value only holds right after setTimeInMillis. Text alignment follows
 * AppState.isRtl.
 */
package app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.AppHelper;
import com.star.talashakhar.khalafikhodro.builder.ImageLoader;
import com.star.talashakhar.khalafikhodro.model.ThemePreferences;

import app.state.AppState;

import app.res.DrawableRes;

import app.databinding.ProfileCardBinding;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import java.util.List;

public class ReceiptAdapter extends RecyclerView.Adapter {

	public Context context;
	public List<ThemePreferences> items;
	public AppHelper helper = new AppHelper();
	public ActivityHelper preferences;

	public PersianCalendar calendar;

	//******************** Constructor ********************//

	public ReceiptAdapter(Context context, List<ThemePreferences> items) {
		this.context = context;
		this.items = items;

		preferences = new ActivityHelper(context);
		calendar = new PersianCalendar();
	}

	//******************** View Holder Adapter ********************//

	public static class ViewHolder extends RecyclerView.ViewHolder {

		public ProfileCardBinding binding;

		public ViewHolder(ProfileCardBinding itemBinding) {
			super(itemBinding.getRoot());
			binding = itemBinding;
		}
	}

	//******************** Bind Item ********************//

	public void bindItem(ViewHolder holder, int position) {
		ThemePreferences item = items.get(position);
		// The stored time is in seconds, and multiplying by 1000L converts it to milliseconds in
		// long arithmetic, so a value of 90 becomes 90000 without int overflow.
		calendar.setTimeInMillis(item.getLastSyncTime() * 1000L);

		holder.binding.detailText.setText(item.getLanguageCode());
		holder.binding.subtitleText.setText(item.getThemeMode());
		ImageLoader.loadImageWithResource(item.getFontName(), holder.binding.avatarImage, DrawableRes.itemImagePlaceholder);

		// Gravity.RIGHT and LEFT are absolute sides, so the alignment is taken from the app's own
		// RTL flag rather than the layout direction.
		if (AppState.isRtl) {
			holder.binding.detailText.setGravity(Gravity.RIGHT);
		} else {
			holder.binding.detailText.setGravity(Gravity.LEFT);
		}
		// Reads the date straight after setTimeInMillis above, before another row's bind can reset
		// the shared calendar.
		holder.binding.nameText.setText(calendar.getPersianLongDate());

		holder.binding.contentLayout.setOnClickListener(v -> onEmptyClick(v));
	}

	@NonNull
	@Override
	public ReceiptAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ReceiptAdapter.ViewHolder(ProfileCardBinding.inflate(LayoutInflater.from(context), parent, false));
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		bindItem(((ReceiptAdapter.ViewHolder) holder), position);
	}

	// Rows have no click action
	public static void onEmptyClick(View view) {
	}

}
