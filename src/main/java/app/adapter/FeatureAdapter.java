/*
 * Lists flags as rows with a label and an icon; PlanAdapter creates one of these for each plan
 * card's tags. onCreateViewHolder inflates the row binding, and onBindViewHolder passes the cast
 * holder to bindFeature, which sets the label and picks one of two icons from isActive.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemCardBinding;
import app.res.DrawableRes;
import com.star.talashakhar.khalafikhodro.builder.AppHelper;
import com.star.talashakhar.khalafikhodro.model.ActiveFlag;

import java.util.List;

public class FeatureAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List items;
    public AppHelper helper = new AppHelper();


    public static class FeatureViewHolder extends RecyclerView.ViewHolder {
        public ItemCardBinding binding;

        public FeatureViewHolder(ItemCardBinding item) {
            super(item.getRoot());
            binding = item;
        }
    }


    public FeatureAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public FeatureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCardBinding binding = ItemCardBinding.inflate(LayoutInflater.from(context), parent, false);
        return new FeatureViewHolder(binding);
    }


    public void bindFeature(@NonNull FeatureViewHolder holder, final int position) {
        // Each entry must be an ActiveFlag; any other type throws ClassCastException at this cast.
        final ActiveFlag feature = (ActiveFlag) items.get(position);
        holder.binding.labelText.setText(feature.getLabel());
        // Both branches set the image, so a recycled row never keeps the icon of the flag it
        // showed before.
        if (feature.isActive()) {
            holder.binding.iconImage.setImageResource(DrawableRes.iconActive);
        } else {
            holder.binding.iconImage.setImageResource(DrawableRes.iconInactive);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns FeatureViewHolder instances.
        bindFeature((FeatureAdapter.FeatureViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
