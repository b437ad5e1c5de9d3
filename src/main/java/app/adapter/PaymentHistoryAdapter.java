/*
 * Shows Notice records as ItemTransactionBinding rows with a name, source, bank icon and a card
 * number formatted by ActivityHelper.formatCardNumber. The dialogMode flag, set at construction,
 * chooses each row's action label and what a tap does. In dialog mode the notice goes to
 * AppState.selectedAccount and a single prebuilt request dialog is shown. Otherwise a
 * PaymentMethodSheet for that notice opens as a bottom sheet.
 */
package app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.PaymentMethodSheet;
import app.dialog2.DialogFactory;

import app.databinding.ItemTransactionBinding;

import app.res.DrawableRes;
import app.res.ResourceIdBlockTwo;

import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.AppHelper;
import com.star.talashakhar.khalafikhodro.builder.ImageLoader;
import com.star.talashakhar.khalafikhodro.model.Notice;

import app.state.AppState;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import java.util.List;

public class PaymentHistoryAdapter extends RecyclerView.Adapter {

	public Context context;
	public List<Notice> items;
	public AppHelper helper = new AppHelper();

	public boolean dialogMode;
	public ActivityHelper preferences;

	public PersianCalendar calendar;

	public DialogFactory dialogFactory;
	public Dialog dialog;

	//******************** Constructor ********************//

	public PaymentHistoryAdapter(Context context, List<Notice> items, boolean dialogMode) {
		this.context = context;
		this.items = items;

		this.dialogMode = dialogMode;
		preferences = new ActivityHelper(context);

		calendar = new PersianCalendar();

		dialogFactory = new DialogFactory(context);
		// Built once and reused for every tap in dialog mode.
		dialog = dialogFactory.createRequestDialog();
	}

	//******************** RecyclerView ********************//

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ViewHolder(ItemTransactionBinding.inflate(LayoutInflater.from(context), parent, false));
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder creates only this adapter's ViewHolder.
		bindItem(((PaymentHistoryAdapter.ViewHolder) holder), position);
	}

	public final void onItemClick(Notice item, View view) {
		if (dialogMode) {
			AppState.selectedAccount = item;
			dialog.show();
		} else {
			// context must be a FragmentActivity, since its support fragment manager hosts the
			// sheet under the tag Fragment_Bottom_Dialog.
			new PaymentMethodSheet(context, item).show(((FragmentActivity) context).getSupportFragmentManager(), "Fragment_Bottom_Dialog");
		}
	}

	//******************** View Holder Adapter ********************//

	public static class ViewHolder extends RecyclerView.ViewHolder {

		public ItemTransactionBinding binding;

		public ViewHolder(ItemTransactionBinding itemBinding) {
			super(itemBinding.getRoot());
			binding = itemBinding;
		}
	}

	//******************** Bind Item ********************//

	public void bindItem(ViewHolder holder, int position) {
		Notice item = items.get(position);
		calendar.setTimeInMillis(item.getCreatedAt() * 1000L);

		holder.binding.titleText.setText(item.getName());
		holder.binding.sourceText.setText(item.getSource());
		ImageLoader.loadImageWithResource(item.getContent(), holder.binding.iconImage, DrawableRes.bankPlaceholder);
		holder.binding.numberText.setText(preferences.formatCardNumber(item.getSlug()));

		// The label follows the same flag as onItemClick, so it matches the flow a tap on this row
		// starts.
		if (dialogMode) {
			holder.binding.actionText.setText(context.getString(ResourceIdBlockTwo.dialogModeAction));
		} else {
			holder.binding.actionText.setText(context.getString(ResourceIdBlockTwo.listModeAction));
		}

		// Rebinding replaces the listener on recycled rows, so each tap uses the notice currently
		// bound.
		holder.binding.contentLayout.setOnClickListener(v -> onItemClick(item, v));
	}

}
