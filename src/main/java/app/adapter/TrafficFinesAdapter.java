/*
 * Lists UserProfile entries as DetailRowBinding rows showing phone and email. Three screens share
 * it: TrafficFinesBarcodeActivity, TrafficFinesPlateActivity and TrafficNegativePointActivity. The
 * adapter learns its host from the runtime class of its context. It forwards delete and open
 * actions to a fragment reached through that activity's static instance field. With a context of
 * any other class, delete and open do nothing.
 */
package app.adapter;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.star.talashakhar.khalafikhodro.activity.TrafficFinesBarcodeActivity;
import com.star.talashakhar.khalafikhodro.activity.TrafficFinesPlateActivity;
import com.star.talashakhar.khalafikhodro.activity.TrafficNegativePointActivity;
import com.star.talashakhar.khalafikhodro.builder.AppHelper;
import com.star.talashakhar.khalafikhodro.model.UserProfile;

import java.util.List;

import app.databinding.DetailRowBinding;

public class TrafficFinesAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<UserProfile> items;
    public AppHelper helper;

    //******************** Constructor ********************//

    public TrafficFinesAdapter(Context context, List<UserProfile> items) {
        this.context = context;
        this.items = items;

        helper = new AppHelper();
    }

    //******************** Refresh ********************//

    public void refresh() {
        // Signals a full change, then flags each position, from last to first, as changed.
        super.notifyDataSetChanged();
        for (int i = getItemCount() - 1; i >= 0; i--) {
            notifyItemChanged(i);
        }
    }

    //******************** View Holder Adapter ********************//

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public DetailRowBinding binding;

        public ViewHolder(DetailRowBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }

    //******************** Bind Item ********************//

    public void bindItem(ViewHolder holder, int position) {
        UserProfile item = items.get(position);

        holder.binding.titleText.setText(item.getPhone());
        holder.binding.valueText.setText(item.getEmail());

        // On the plate screen the value field gets TYPE_NULL, so tapping it shows no soft keyboard
        // and the tap goes to onSelectClick.
        if (context instanceof TrafficFinesPlateActivity) {
            holder.binding.valueText.setInputType(InputType.TYPE_NULL);
        }

        // position is captured when the row binds, so the host fragment receives the index the row
        // had at that bind.
        holder.binding.deleteButton.setOnClickListener(v -> onDeleteClick(position, v));
        holder.binding.detailsButton.setOnClickListener(v -> onDetailsClick(item, v));
        // Tapping the value text opens the entry the same way the details button does.
        holder.binding.valueText.setOnClickListener(v -> onSelectClick(item, v));

        // Only the last row hides its divider
        if ((position + 1) == items.size()) {
            // With three items, position 2 gives 3 == size and hides its divider, while positions
            // 0 and 1 show theirs.
            holder.binding.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.divider.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public TrafficFinesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TrafficFinesAdapter.ViewHolder(DetailRowBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem(((TrafficFinesAdapter.ViewHolder) holder), position);
    }

    /**
     * Each host names its fragment and method differently, so the instanceof chain picks the
     * matching call. The host's static instance must be set before any tap.
     */
    public final void onDeleteClick(int position, View view) {
        if (context instanceof TrafficFinesBarcodeActivity) {
            TrafficFinesBarcodeActivity.instance.searchFragment.deleteItem(position);
        } else if (context instanceof TrafficFinesPlateActivity) {
            TrafficFinesPlateActivity.instance.fragmentPlateInput.removePlate(position);
        } else if (context instanceof TrafficNegativePointActivity) {
            TrafficNegativePointActivity.instance.statusFragment.deleteItem(position);
        }
    }

    public final void onDetailsClick(UserProfile item, View view) {
        openFine(item);
    }

    public final void onSelectClick(UserProfile item, View view) {
        openFine(item);
    }

    /**
     * Shared by both open listeners: on the plate screen the entry goes to showPlate, and on the
     * other two screens to openItem.
     */
    public final void openFine(UserProfile item) {
        if (context instanceof TrafficFinesBarcodeActivity) {
            TrafficFinesBarcodeActivity.instance.searchFragment.openItem(item);
        } else if (context instanceof TrafficFinesPlateActivity) {
            TrafficFinesPlateActivity.instance.fragmentPlateInput.showPlate(item);
        } else if (context instanceof TrafficNegativePointActivity) {
            TrafficNegativePointActivity.instance.statusFragment.openItem(item);
        }
    }

}
