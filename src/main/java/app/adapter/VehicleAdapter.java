/*
 * Lists UserProfile vehicles as ListRowBinding rows, each with a name plus an icon and type label
 * chosen from the avatar URL field. Row taps and close-button taps go straight to billFragment on
 * TrafficFinesBarcodeActivity's static instance, whatever context the adapter was built with. That
 * activity instance must therefore be set while the list is shown.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.star.talashakhar.khalafikhodro.activity.TrafficFinesBarcodeActivity;
import com.star.talashakhar.khalafikhodro.builder.AppHelper;
import com.star.talashakhar.khalafikhodro.model.UserProfile;

import app.res.DrawableRes;
import app.res.ResourceIdBlockTwo;

import java.util.List;

import app.databinding.ListRowBinding;

public class VehicleAdapter extends RecyclerView.Adapter {

	public Context context;
	public List<UserProfile> items;
	public AppHelper helper;

	//******************** Constructor ********************//

	public VehicleAdapter(Context c, List<UserProfile> items) {
		this.context = c;
		this.items = items;

		helper = new AppHelper();
	}

	//******************** Refresh ********************//

	public void refresh() {
		// Notifies a full change, then each position from last to first.
		notifyDataSetChanged();
		for (int i = getItemCount() - 1; i >= 0; i--) {
			notifyItemChanged(i);
		}
	}

	//******************** View Holder Adapter ********************//

	public static class ViewHolder extends RecyclerView.ViewHolder {
		
		public ListRowBinding binding;
		
		public ViewHolder(ListRowBinding itemBinding) {
			super(itemBinding.getRoot());
			binding = itemBinding;
		}
	}

	//******************** Bind Item ********************//

	public void bindItem(ViewHolder holder, int position) {
		UserProfile item = items.get(position);

		holder.binding.titleText.setText(item.getName());

		// Only "car" and "motor" are handled; for any other value this bind sets neither the icon
		// nor the subtitle.
		switch (item.getAvatarUrl()) {
			case "car":
				holder.binding.icon.setImageResource(DrawableRes.carIcon);
				holder.binding.subtitleText.setText(context.getString(ResourceIdBlockTwo.car));
				break;
			case "motor":
				holder.binding.icon.setImageResource(DrawableRes.motorIcon);
				holder.binding.subtitleText.setText(context.getString(ResourceIdBlockTwo.motorcycle));
				break;
		}

		// The bind-time position goes to deleteItem, and a tap elsewhere on the row sends the
		// whole item to openItem.
		holder.binding.closeButton.setOnClickListener(v -> onDeleteClick(position, v));
		holder.binding.contentLayout.setOnClickListener(v -> onPayClick(item, v));

		// Only the last row hides its divider
		if ((position + 1) == items.size()) {
			// In a one-item list, position 0 is the last row, so its divider is hidden too.
			holder.binding.divider.setVisibility(View.INVISIBLE);
		} else {
			holder.binding.divider.setVisibility(View.VISIBLE);
		}
	}

	@NonNull
	@Override
	public VehicleAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new VehicleAdapter.ViewHolder(ListRowBinding.inflate(LayoutInflater.from(context), parent, false));
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		bindItem(((VehicleAdapter.ViewHolder) holder), position);
	}


	/**
	 * Static because it uses no adapter state; it reaches the fragment only through the activity's
	 * static instance.
	 */
	private static void onPayClick(UserProfile item, View view) {
		TrafficFinesBarcodeActivity.instance.billFragment.openItem(item);
	}

	private static void onDeleteClick(int position, View view) {
		TrafficFinesBarcodeActivity.instance.billFragment.deleteItem(position);
	}

}
