/*
 * Shows a list of GridCell records as cards in a RecyclerView, one card per record, in list order.
 * Each bind fills the card's texts through the helper objects made in the constructor. It picks
 * the title and image from whether the record carries a ListEntry and how many rows it reports. A
 * tap stores the record in the static FactorActivity.pendingInvoice and then starts
 * FactorActivity, so that field must be written before the activity is launched. The context must
 * be an Activity, because the transition call casts it.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RippleCardBinding2;
import app.res.AnimRes;
import app.res.DrawableRes;
import app.res.ResourceIdBlockTwo;
import app.state.AppState;

import com.star.talashakhar.khalafikhodro.activity.FactorActivity;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.AppHelper;
import com.star.talashakhar.khalafikhodro.builder.ImageLoader;
import com.star.talashakhar.khalafikhodro.builder.PriceFormatWatcher;
import com.star.talashakhar.khalafikhodro.model.GridCell;
import com.star.talashakhar.khalafikhodro.model.ListEntry;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import java.util.List;

public class FactorListAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Raw list held by reference, not copied, so changes the caller makes show up on the next
     * bind. Every element is cast to GridCell in bindItem, so any other type throws
     * ClassCastException there.
     */
    public final List factors;
    public AppHelper utils;
    public ActivityHelper textHelper;
    public PersianCalendar calendar;
    public PriceFormatWatcher formatter;

    public static class FactorViewHolder extends RecyclerView.ViewHolder {
        public RippleCardBinding2 binding;

        public FactorViewHolder(RippleCardBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The helpers are built once here and reused by every bind instead of being made per row.
     */
    public FactorListAdapter(Context context, List data) {
        this.context = context;
        this.factors = data;

        textHelper = new ActivityHelper(context);
        utils = new AppHelper();
        formatter = new PriceFormatWatcher(context);
        calendar = new PersianCalendar();
    }

    @Override
    public FactorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        FactorViewHolder v = new FactorViewHolder(RippleCardBinding2.inflate(LayoutInflater.from(this.context), parent, false));
        return v;
    }

    @Override
    public int getItemCount() {
        return factors.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates FactorViewHolder.
        bindItem((FactorViewHolder) holder, position);
    }

    public void bindItem(final FactorViewHolder holder, final int pos) {
        final GridCell factor = (GridCell) factors.get(pos);
        ListEntry item = factor.getItem();

        holder.binding.text2.setText(formatter.formatNumber(Integer.valueOf(factor.getX())));
        holder.binding.text5.setText(factor.getHint());
        holder.binding.text4.setText(textHelper.formatDate(factor.getUpdatedAt()));
        holder.binding.text3.setText(textHelper.formatStatus(factor.getCaption(), factor.getLevel()));
        holder.binding.text8.setText(factor.getLabel());
        // The card's background colour and the status text on the line above both come from the
        // same getLevel value, so the two stay in step.
        holder.binding.frame.setBackgroundColor(textHelper.parseColor(factor.getLevel()));

        // Three cases pick the image and title. With a ListEntry, its title is shown and an image
        // is loaded from getAuthor with a placeholder. With no entry and getRows of 0, the empty
        // label and drawable are used. With no entry and, say, 3 rows, the placeholder label and
        // drawable are used.
        if(item != null) {
            holder.binding.text6.setText(item.getTitle());
            ImageLoader.loadImageWithResource(item.getAuthor(), holder.binding.image, DrawableRes.drawablePlaceholder);
        } else if (factor.getRows() == 0) {
            holder.binding.text6.setText(context.getString(ResourceIdBlockTwo.emptyLabel));
            holder.binding.image.setImageResource(DrawableRes.drawableEmpty);
        } else {
            holder.binding.text6.setText(context.getString(ResourceIdBlockTwo.placeholderLabel));
            holder.binding.image.setImageResource(DrawableRes.drawablePlaceholder);
        }

        // Gravity is set in both branches because a recycled card keeps whatever gravity its last
        // bind gave it.
        if(AppState.rtl) {
            holder.binding.text8.setGravity(Gravity.RIGHT);
            holder.binding.text5.setGravity(Gravity.RIGHT);
        } else {
            holder.binding.text8.setGravity(Gravity.LEFT);
            holder.binding.text5.setGravity(Gravity.LEFT);
        }

        // The lambda captures this bind's record, and rebinding the holder replaces the listener,
        // so a tap always opens the record shown.
        holder.binding.layout.setOnClickListener(v -> openFactor(factor, v));
    }

    /**
     * Assigning the static before startActivity puts the record in place by the time
     * FactorActivity is created. The later cast throws ClassCastException if the context is not an
     * Activity.
     */
    public final void openFactor(GridCell factor, View v) {
        FactorActivity.pendingInvoice = factor;
        context.startActivity(new Intent(context, FactorActivity.class));
        ((Activity) context).overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim);
    }
}
