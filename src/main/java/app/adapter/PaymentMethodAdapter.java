/*
 * Lists ListEntry payment methods as RippleCardItemBinding2 rows and hands the chosen one back to
 * the hosting PaymentMethodActivity. A row whose category is "wallet" shows the customer's wallet
 * balance, formatted by PriceFormatWatcher, and its own icon drawable. Other rows load an image
 * from the entry's author field. A tap compares PaymentMethodActivity.pendingPrice with the
 * entry's rating before calling finishPayment, so the context must be that activity.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog2.MessageHelper;

import com.star.talashakhar.khalafikhodro.activity.PaymentMethodActivity;
import com.star.talashakhar.khalafikhodro.builder.AppHelper;
import com.star.talashakhar.khalafikhodro.builder.ImageLoader;
import com.star.talashakhar.khalafikhodro.builder.PriceFormatWatcher;
import com.star.talashakhar.khalafikhodro.model.ListEntry;

import app.state.AppState;

import app.res.ResourceIdBlockTwo;

import java.util.List;

import app.databinding.RippleCardItemBinding2;

public class PaymentMethodAdapter extends RecyclerView.Adapter {

	public final Context context;
	public final List<ListEntry> items;
	public AppHelper helper;
	public MessageHelper messages;
	public PriceFormatWatcher formatter;

	//******************** Constructor ********************//

	public PaymentMethodAdapter(Context context, List<ListEntry> items) {
		this.context = context;
		this.items = items;

		helper = new AppHelper();
		messages = new MessageHelper(context);
		// In this adapter the formatter is used only for its formatNumber call on the wallet
		// balance.
		formatter = new PriceFormatWatcher(context);
	}

	//******************** Refresh ********************//

	public void refresh() {
		// Signals a full data change, then also flags every position, from last to first, as
		// changed.
		notifyDataSetChanged();
		for (int i = getItemCount() - 1; i >= 0; i--) {
			notifyItemChanged(i);
		}
	}

	//******************** View Holder Adapter ********************//

	public static class ViewHolder extends RecyclerView.ViewHolder {
		
		public RippleCardItemBinding2 binding;
		
		public ViewHolder(RippleCardItemBinding2 itemBinding) {
			super(itemBinding.getRoot());
			binding = itemBinding;
		}
	}

	//******************** Bind Item ********************//

	public void bindItem(ViewHolder holder, int position) {
		ListEntry item = items.get(position);

		holder.binding.title.setText(item.getTitle());

		// The match is exact and case-sensitive, so a category of "Wallet" takes the else branch.
		if (item.getCategory().equals("wallet")) {
			// Builds "<walletBalance> <formatted balance> <currency>". AppState.customerProfile must
			// be set when a wallet row binds.
			holder.binding.subtitle.setText(context.getString(ResourceIdBlockTwo.walletBalance) + " " +
					formatter.formatNumber(AppState.customerProfile.getWalletBalance()) + " " + context.getString(ResourceIdBlockTwo.currency));
			holder.binding.image.setImageDrawable(item.getIcon());
		} else {
			ImageLoader.loadImage(item.getAuthor(), holder.binding.image);
		}

		// Replaced on each bind, so a recycled row's tap goes to the entry now shown.
		holder.binding.content.setOnClickListener(v -> onMethodClick(item, v));
	}

	@NonNull
	@Override
	public PaymentMethodAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new PaymentMethodAdapter.ViewHolder(RippleCardItemBinding2.inflate(LayoutInflater.from(context), parent, false));
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		bindItem(((PaymentMethodAdapter.ViewHolder) holder), position);
	}

	public final void onMethodClick(ListEntry item, View view) {
		// The pending price has to be above the method's amount
		if (PaymentMethodActivity.pendingPrice <= item.getRating()) {
			// Example: with a rating of 5000, a pending price of 5000 or less shows the
			// minimum-amount message with {price} replaced by "5000" plus the currency text, while
			// 5001 goes on to finishPayment.
			messages.showMessage(context.getString(ResourceIdBlockTwo.minimumAmountMessage).replace("{price}", (item.getRating() + " " +
					context.getString(ResourceIdBlockTwo.currency))));
		} else {
			((PaymentMethodActivity) context).finishPayment(item);
		}
	}

}
