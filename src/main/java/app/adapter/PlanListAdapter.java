/*
 * Lists ContactRecord plans and marks one as selected, matching selectedPlanId against each plan's
 * getCount. Binding and tapping share selectedPosition and selectedPlanId. A bind records where
 * the selected plan sits, and a tap refreshes that old row and moves the selection. The tapped
 * plan is then passed to Plan2Activity.bindPlan, so the context must be that activity.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RippleCardItemBinding;

import com.star.talashakhar.khalafikhodro.activity.Plan2Activity;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.AppHelper;
import com.star.talashakhar.khalafikhodro.model.ContactRecord;

import java.util.List;

public class PlanListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public List plans;
    public AppHelper utils;
    public ActivityHelper textHelper;
    /**
     * -1 means no row has yet been bound or tapped as selected. In that case a tap has no old row
     * to refresh.
     */
    public int selectedPosition = -1;
    /**
     * An id, not a position, so the mark follows the plan when rows are rebound. It is compared
     * with each plan's getCount.
     */
    public int selectedPlanId;

    public static class PlanViewHolder extends RecyclerView.ViewHolder {
        public RippleCardItemBinding binding;

        public PlanViewHolder(RippleCardItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public PlanListAdapter(Context context, List data, int id) {
        this.context = context;
        this.plans = data;
        this.selectedPlanId = id;

        utils = new AppHelper();
        textHelper = new ActivityHelper(context);
    }

    @Override
    public PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PlanViewHolder v = new PlanViewHolder(RippleCardItemBinding.inflate(LayoutInflater.from(this.context), parent, false));
        return v;
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindItem((PlanViewHolder) holder, position);
    }

    public void bindItem(final PlanViewHolder holder, final int pos) {
        final ContactRecord plan = (ContactRecord) plans.get(pos);

        holder.binding.caption.setText(plan.getTitle());
        // INVISIBLE rather than GONE keeps the title's space, so cards stay aligned whether or not
        // a first value exists.
        if (!textHelper.cleanString(plan.getFirst()).isEmpty()) {
            holder.binding.title.setText(plan.getFirst());
            holder.binding.title.setVisibility(View.VISIBLE);
        } else {
            holder.binding.title.setVisibility(View.INVISIBLE);
        }

        // Enabled plans show getDepth as the price and getHeight in parentheses, struck through.
        // For example, depth 80 and height 100 give 80 and (100). Disabled plans show only height.
        // The strike flag is OR-ed on and never cleared, but the detail view is GONE in the other
        // branch.
        if(plan.isEnabled()) {
            holder.binding.subtitle.setText(textHelper.formatPrice(plan.getDepth()));
            holder.binding.detail.setText("(" + textHelper.formatPrice(plan.getHeight()) + ")");
            holder.binding.detail.setPaintFlags(holder.binding.detail.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.binding.detail.setVisibility(View.VISIBLE);
        } else {
            holder.binding.subtitle.setText(textHelper.formatPrice(plan.getHeight()));
            holder.binding.detail.setVisibility(View.GONE);
        }

        // Binding the selected plan also refreshes selectedPosition, so a later tap refreshes the
        // row where the plan now sits.
        if(selectedPlanId == plan.getCount()) {
            selectedPosition = pos;
            holder.binding.divider.setVisibility(View.VISIBLE);
        } else {
            holder.binding.divider.setVisibility(View.INVISIBLE);
        }

        holder.binding.content.setOnClickListener(v -> onPlanSelected(plan, pos, holder, v));
    }

    public final void onPlanSelected(ContactRecord plan, int pos, PlanViewHolder holder, View v) {
        // notifyItemChanged only schedules a rebind. By the time it runs, selectedPlanId already
        // holds the new id, so the old row's divider turns INVISIBLE.
        if(selectedPosition != -1) {
            notifyItemChanged(selectedPosition);
        }

        selectedPlanId = plan.getCount();
        selectedPosition = pos;

        // The tapped row's divider is shown directly, without waiting for a rebind.
        holder.binding.divider.setVisibility(View.VISIBLE);
        ((Plan2Activity) context).bindPlan(plan);
    }
}
