/*
 * Binds plan records to swipeable cards in a CardSliderAdapter. Each card shows a title, a price,
 * an amount and a nested vertical list of the plan's tags through FeatureAdapter. bindVH is the
 * slider's bind hook and forwards to bindPlan, and a tap on the card goes to onPlanClick.
 * isEnabled decides whether depth or height is the amount shown. onPlanClick uses the same rule: a
 * zero amount activates the plan directly through PlanActivity, and any other amount starts a
 * payment screen. The context must be a PlanActivity, because the click path casts it.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ScrollableListBinding;
import app.res.AnimRes;
import app.res.ResourceIdBlockTwo;
import app.state.AppState;
import com.star.talashakhar.khalafikhodro.activity.PlanActivity;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.AppHelper;
import com.star.talashakhar.khalafikhodro.model.ContactRecord;

import java.util.List;

public class PlanAdapter extends com.github.islamkhsh.CardSliderAdapter {
    public final Context context;
    public final List items;
    public AppHelper helper;
    public ActivityHelper formatter;


    public static class PlanViewHolder extends RecyclerView.ViewHolder {
        public ScrollableListBinding binding;

        public PlanViewHolder(ScrollableListBinding item) {
            super(item.getRoot());
            this.binding = item;
        }
    }


    public PlanAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        helper = new AppHelper();
        formatter = new ActivityHelper(context);
    }

    @NonNull
    @Override
    public PlanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ScrollableListBinding binding = ScrollableListBinding.inflate(LayoutInflater.from(context), parent, false);
        return new PlanViewHolder(binding);
    }

    public void bindPlan(@NonNull PlanViewHolder holder, int position) {
        final ContactRecord plan = (ContactRecord) items.get(position);

        holder.binding.label6.setText(plan.getTitle());


        // label1 is shown only when the cleaned first value is non-empty. INVISIBLE rather than
        // GONE keeps its space, so the card layout does not shift.
        if (!formatter.cleanString(plan.getFirst()).equals("")) {
            holder.binding.label1.setText(plan.getFirst());
            holder.binding.label1.setVisibility(View.VISIBLE);
        } else {
            holder.binding.label1.setVisibility(View.INVISIBLE);
        }
        holder.binding.label4.setText(context.getString(ResourceIdBlockTwo.pricePrefix) + " " + formatter.formatPrice(plan.getWidth()));


        // Both are reset to VISIBLE first, because a recycled holder may still carry GONE from an
        // earlier plan.
        holder.binding.label5.setVisibility(View.VISIBLE);
        holder.binding.label7.setVisibility(View.VISIBLE);
        if (plan.isEnabled()) {
            holder.binding.label5.setText(formatter.formatCount ( plan.getDepth()));
            // The {x} placeholder gets height minus depth; for example, height 100 and depth 80
            // give formatCount(20).
            holder.binding.label2.setText(context.getString(ResourceIdBlockTwo.differenceTemplate)
                    .replace("{x}", formatter.formatCount(plan.getHeight() - plan.getDepth())));

            // In the enabled case, a depth of 0 hides the amount row label5.
            if (plan.getDepth() == 0) {
                holder.binding.label5.setVisibility(View.GONE);
            }

            holder.binding.headerContent.setVisibility(View.VISIBLE);
        } else {
            holder.binding.label5.setText(formatter.formatCount(plan.getHeight()));
            holder.binding.label2.setText(formatter.cleanString(plan.getEmail()));

            // In the disabled case, a height of 0 hides label7 instead of label5.
            if (plan.getHeight() == 0) {
                holder.binding.label7.setVisibility(View.GONE);
            }

            holder.binding.headerContent.setVisibility(View.INVISIBLE);
        }


        holder.binding.frame.setOnClickListener(view -> onPlanClick(plan, view));


        holder.binding.recyclerView.setHasFixedSize(true);


        // A new layout manager and FeatureAdapter are made on every bind, so a recycled card shows
        // the current plan's tags and not the previous plan's.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        holder.binding.recyclerView.setLayoutManager(layoutManager);

        FeatureAdapter adapter = new FeatureAdapter(context, plan.getTags());
        holder.binding.recyclerView.setAdapter(adapter);
    }

    public final void onPlanClick(ContactRecord plan, View view) {
        // Stored statically before branching, so it is already set when activatePlan is sent or
        // the payment screen starts.
        PlanActivity.selectedPlan = plan;

        // && binds tighter than ||, so this reads (enabled and depth 0) or (disabled and height
        // 0), the zero amount for the plan's mode. For example, enabled with depth 0 activates at
        // once, while disabled with height 5000 goes to payment with 5000.
        if (plan.isEnabled() && plan.getDepth() == 0 || !plan.isEnabled() && plan.getHeight() == 0) {
            AppState.selectedGateway = formatter.createWalletOption();
            ((PlanActivity) context).sendRequest("activatePlan");
        } else {
            // Passes the same mode-dependent amount the condition tested, together with the plan's
            // email and the activatePlan action.
            Intent intent = formatter.buildPaymentIntent(plan.isEnabled() ? plan.getDepth() : plan.getHeight(),
                    context.getString(ResourceIdBlockTwo.planIntentTitle), plan.getEmail(), "activatePlan");
            context.startActivity(intent);

            ((Activity) context).overridePendingTransition(AnimRes.animEnter, AnimRes.animExit);
        }
    }


    @Override
    public void bindVH(@NonNull RecyclerView.ViewHolder holder, final int position) {
        bindPlan((PlanAdapter.PlanViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
