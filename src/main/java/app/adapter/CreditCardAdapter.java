/*
 * Lists Notice records as GuidedCardBinding rows in a RecyclerView. A row tap goes to one of two
 * flows, chosen once in the constructor. In dialog mode the tapped notice is stored in
 * AppState.selectedAccount and the request dialog is shown. Otherwise the notice is put in
 * CreditCardActivity's static pendingAccount field before that activity starts. The handoff goes
 * through static fields rather than intent extras.
 */
package app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog2.DialogFactory;

import com.star.talashakhar.khalafikhodro.activity.CreditCardActivity;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.AppHelper;
import com.star.talashakhar.khalafikhodro.builder.ImageLoader;
import com.star.talashakhar.khalafikhodro.model.Notice;

import app.state.AppState;

import app.res.AnimRes;
import app.res.DrawableRes;

import app.databinding.GuidedCardBinding;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import java.util.List;

public class CreditCardAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<Notice> items;
    public AppHelper helper = new AppHelper();

    /**
     * Fixed at construction; it picks the click flow in onItemClick for every row.
     */
    public boolean dialogMode;
    public ActivityHelper preferences;

    public PersianCalendar calendar;

    public DialogFactory dialogFactory;
    public Dialog dialog;

    //******************** Constructor ********************//

    public CreditCardAdapter(Context context, List<Notice> items, boolean dialogMode) {
        this.context = context;
        this.items = items;

        this.dialogMode = dialogMode;
        preferences = new ActivityHelper(context);

        calendar = new PersianCalendar();

        dialogFactory = new DialogFactory(context);
        // Created once here and shown again on each tap in dialog mode, so all rows reuse this one
        // dialog instance.
        dialog = dialogFactory.createRequestDialog();
    }

    //******************** View Holder Adapter ********************//

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public GuidedCardBinding binding;

        public ViewHolder(GuidedCardBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }

    //******************** Bind Item ********************//

    public void bindItem(ViewHolder holder, int position) {
        Notice item = items.get(position);
        calendar.setTimeInMillis(item.getCreatedAt() * 1000L);

        holder.binding.text1.setText(item.getName());
        holder.binding.text2.setText(item.getLabel());
        holder.binding.text3.setText(item.getSource());
        holder.binding.text4.setText(item.getSlug());
        // Prefixes the kind value with the literal "IR"; for a kind of 1234 the text reads IR1234.
        holder.binding.text5.setText("IR" + item.getKind());
        ImageLoader.loadImageWithResource(item.getContent(), holder.binding.image, DrawableRes.bankPlaceholder);

        // Each bind replaces the listener of a recycled row, so a tap always acts on the notice
        // currently shown.
        holder.binding.layout.setOnClickListener(v -> onItemClick(item, v));
    }

    @NonNull
    @Override
    public CreditCardAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CreditCardAdapter.ViewHolder(GuidedCardBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
        bindItem(((CreditCardAdapter.ViewHolder) holder), position);
    }

    private void onItemClick(Notice item, View view) {
        if (dialogMode) {
            AppState.selectedAccount = item;
            dialog.show();
        } else {
            CreditCardActivity.pendingAccount = item;
            // context must be an Activity: right after startActivity it is cast to one to apply
            // the enter and exit animations from AnimRes.
            context.startActivity(new Intent(context, CreditCardActivity.class));
            ((Activity) context).overridePendingTransition(AnimRes.transitionEnter, AnimRes.transitionExit);
        }
    }

}
