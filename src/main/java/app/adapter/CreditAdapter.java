/*
 * Shows credit records as cards in a RecyclerView and opens a confirm dialog when a record whose
 * count is zero is tapped. The constructor builds the formatters and one shared dialog.
 * onCreateViewHolder inflates each card, and onBindViewHolder casts the holder and hands it to
 * bindCredit, which fills the texts and wires the tap to onCreditSelected. The selection is passed
 * on through the static CreditActivity.instance, so that activity must be set before a row is
 * tapped.
 */
package app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog2.DialogFactory;
import app.databinding.CardItemBinding;
import app.state.AppState;
import com.star.talashakhar.khalafikhodro.activity.CreditActivity;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.AppHelper;
import com.star.talashakhar.khalafikhodro.builder.PriceFormatWatcher;
import com.star.talashakhar.khalafikhodro.model.PagedResult;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import java.util.List;

public class CreditAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List items;
    public AppHelper helper = new AppHelper();
    public PersianCalendar calendar;
    public PriceFormatWatcher priceFormatter;
    public ActivityHelper formatter;
    public Dialog dialog;


    public static class CreditViewHolder extends RecyclerView.ViewHolder {
        public CardItemBinding binding;

        public CreditViewHolder(CardItemBinding item) {
            super(item.getRoot());
            binding = item;
        }
    }


    public CreditAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        formatter = new ActivityHelper(context);
        priceFormatter = new PriceFormatWatcher(context);
        calendar = new PersianCalendar();
        // One dialog is built here and reused by every row, so each qualifying tap shows the same
        // instance.
        dialog = new DialogFactory(context).createConfirmDialog();
    }


    @NonNull
    @Override
    public CreditViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CardItemBinding binding = CardItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new CreditViewHolder(binding);
    }


    public void bindCredit(@NonNull CreditViewHolder holder, final int position) {
        // Items are held as a raw List, so each entry must be a PagedResult or this cast throws
        // ClassCastException.
        final PagedResult credit = (PagedResult) items.get(position);

        //region - items info
        holder.binding.subtitleText.setText(priceFormatter.formatNumber ( credit.getTotal()));

        holder.binding.titleText.setText(formatter.formatCreditTitle(credit));

        // The text and its colour are both derived from the same count, which keeps them
        // consistent with each other.
        holder.binding.priceText.setText(formatter.getStatusLabel(credit.getCount()));
        holder.binding.priceText.setTextColor(formatter.getStatusColor(credit.getCount()));

        holder.binding.contentLayout.setOnClickListener(view -> onCreditSelected(credit, view));

        // Both branches set gravity because holders are recycled; setting only one side would
        // leave a reused row aligned as its previous binding left it.
        if (AppState.isRtl) {
            holder.binding.statusText.setGravity(Gravity.RIGHT);
        } else {
            holder.binding.statusText.setGravity(Gravity.LEFT);
        }
        //endregion - items info
    }

    public final void onCreditSelected(PagedResult credit, View view) {
        // Only a count of 0 does anything, so a count of 2 is ignored. The record is stored as the
        // activity's selected request before the dialog is shown, so it is already set when the
        // dialog appears.
        if (credit.getCount() == 0) {
            CreditActivity.instance.selectedRequest = credit;
            dialog.show();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        bindCredit((CreditAdapter.CreditViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();

    }
}
