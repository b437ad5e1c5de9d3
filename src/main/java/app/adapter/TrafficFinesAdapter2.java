/*
 * Shows saved plates as rows with a select button and a remove button. Both actions go to the home
 * fragment of TrafficFinesPlateActivity through its static instance. bindFine picks the icon and
 * the car or motor plate layout from the entry type and fills in the plate parts; car rows are
 * further styled by ActivityHelper.bindPlateDetails. After the owner changes items, refreshItems
 * triggers a rebind, which renews the positions captured by the remove listeners.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FineItemBinding;
import app.res.ColorRes;
import app.res.DrawableRes;
import com.star.talashakhar.khalafikhodro.activity.TrafficFinesPlateActivity;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.AppHelper;
import com.star.talashakhar.khalafikhodro.model.PlateInfo;

import java.util.List;

public class TrafficFinesAdapter2 extends RecyclerView.Adapter {
    public final Context context;
    public final List items;
    public final ActivityHelper formatter;
    public final AppHelper helper;


    public static class FineViewHolder extends RecyclerView.ViewHolder {
        public FineItemBinding binding;

        public FineViewHolder(FineItemBinding item) {
            super(item.getRoot());
            binding = item;
        }
    }


    public TrafficFinesAdapter2(Context context, List items) {
        this.context = context;
        this.items = items;
        formatter = new ActivityHelper(context);
        helper = new AppHelper();
    }

    @NonNull
    @Override
    public FineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FineItemBinding binding = FineItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new FineViewHolder(binding);
    }

    /**
     * Redraws the list from items, which the caller has already changed: a full refresh first,
     * then one removal per current index from last to first, which the full refresh supersedes.
     */
    public void refreshItems() {
        notifyDataSetChanged();
        // Starts at the last index, so 4 items give j = 3, 2, 1, 0.
        int itemCount = getItemCount() - 1;
        for (int j = itemCount; j >= 0; j--)
            notifyItemRemoved(j);
    }


    public void bindFine(@NonNull FineViewHolder holder, final int position) {
        final PlateInfo fine = (PlateInfo) items.get(position);

        // A type other than car or motor sets no icon, so a recycled row keeps its previous one.
        switch (fine.getType()) {
            case "car":
                holder.binding.typeIcon.setImageResource(DrawableRes.iconCar);
                break;
            case "motor":
                holder.binding.typeIcon.setImageResource(DrawableRes.iconMotor);
                break;
        }

        // The listener captures the position at bind time; it matches items only until items
        // change and the row is bound again.
        holder.binding.removeButton.setOnClickListener(view -> onPositionSelected(position, view));


        holder.binding.selectButton.setOnClickListener(view -> onFineSelected(fine, view));


        // cardView is made visible on every bind, because rows share recycled holders.
        holder.binding.cardView.setVisibility(View.VISIBLE);


        holder.binding.titleText.setText(fine.getTitle());


        switch (fine.getType()) {
            case "car":
                holder.binding.carLayout.setVisibility(View.VISIBLE);
                holder.binding.motorLayout.setVisibility(View.INVISIBLE);
                holder.binding.carLeftText.setText(formatter.insertEvery(1, fine.getCarLeft(), ' '));
                holder.binding.carRightText.setText(formatter.insertEvery(1, fine.getCarRight(), ' '));
                holder.binding.carNoteText.setText(fine.getCarNote());

                holder.binding.carDetailText.setText(fine.getNote());
                // Called last in the car branch, after every car text is set, with the same note
                // that carDetailText shows.
                formatter.bindPlateDetails(fine.getNote(), holder.binding.cardView,
                        holder.binding.carDetailText, holder.binding.carInfoText,
                        holder.binding.carLeftText, holder.binding.carRightText,
                        holder.binding.carNoteText);
                break;
            case "motor":
                holder.binding.motorLayout.setVisibility(View.VISIBLE);
                holder.binding.carLayout.setVisibility(View.INVISIBLE);
                holder.binding.motorLeftText.setText(formatter.insertEvery(1, fine.getMotorLeft(), ' '));
                holder.binding.motorRightText.setText(formatter.insertEvery(1, fine.getMotorRight(), ' '));
                // Only the motor branch sets the card colour here; in the car branch the card is
                // passed to bindPlateDetails.
                holder.binding.cardView.setCardBackgroundColor
                        (context.getResources().getColor(ColorRes.colorCardMotor));
                break;
        }

        // The divider is hidden only on the last row; for example, with 5 items it is hidden at
        // position 4.
        if (position + 1 == items.size()) {
            holder.binding.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.divider.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Both handlers need TrafficFinesPlateActivity.instance and its fragmentHome to be set, and
     * both ignore the clicked view.
     */
    public static void onFineSelected(PlateInfo fine, View view) {
        TrafficFinesPlateActivity.instance.fragmentHome.loadPlate(fine);
    }

    /**
     * Removal is by index, so the position passed in must still match the current items.
     */
    private static void onPositionSelected(int position, View view) {
        TrafficFinesPlateActivity.instance.fragmentHome.removeHistoryItem(position);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        bindFine((TrafficFinesAdapter2.FineViewHolder) holder, position);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }
}
