/*
 * Shows the BookDetails entries of one TrafficFine. Which fields and buttons appear depends on two
 * things: the hosting activity, tested with instanceof on the context, and the fine's getKind,
 * which may be "traffic_element", "traffic_plate" or anything else. The barcode and kind come from
 * the fine and are shared by every row. Button taps show a detail dialog, ask the host to load an
 * image through the static AppState.selectedImageUrl, or flip an entry's featured flag. Every
 * toggle restyle also hands the violations list to TrafficFinesBarcodeActivity's static instance.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RippleItemBinding;
import app.dialog2.DialogFactory;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.ResourceIdBlockTwo;
import app.state.AppState;

import com.star.talashakhar.khalafikhodro.activity.TrafficFinesBarcodeActivity;
import com.star.talashakhar.khalafikhodro.activity.TrafficFinesPlateActivity;
import com.star.talashakhar.khalafikhodro.activity.TrafficItemsActivity;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.AppHelper;
import com.star.talashakhar.khalafikhodro.builder.PriceFormatWatcher;
import com.star.talashakhar.khalafikhodro.model.BookDetails;
import com.star.talashakhar.khalafikhodro.model.TrafficFine;

import java.util.List;

public class TrafficFineAdapter2 extends RecyclerView.Adapter {
    public final Context context;
    public final ActivityHelper textHelper;
    /**
     * Taken from the fine once in the constructor, and the same list is later handed to the retry
     * fragment.
     */
    public final List violations;
    public DialogFactory alertBuilder;
    public TrafficFine fine;
    public AppHelper utils;
    public PriceFormatWatcher formatter;

    public static class TrafficFineViewHolder extends RecyclerView.ViewHolder {
        public RippleItemBinding binding;

        public TrafficFineViewHolder(RippleItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public TrafficFineAdapter2(Context context, TrafficFine fine) {
        this.context = context;
        violations = fine.getViolations();
        this.fine = fine;

        formatter = new PriceFormatWatcher(context);
        alertBuilder = new DialogFactory(context);
        utils = new AppHelper();
        textHelper = new ActivityHelper(context);
    }

    @Override
    public TrafficFineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TrafficFineViewHolder v = new TrafficFineViewHolder(RippleItemBinding.inflate(LayoutInflater.from(this.context), parent, false));
        return v;
    }

    @Override
    public int getItemCount() {
        return violations.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindItem((TrafficFineViewHolder) holder, position);
    }

    public void bindItem(final TrafficFineViewHolder holder, final int pos) {
        final BookDetails fineItem = (BookDetails) violations.get(pos);
        // One barcode for the whole fine, repeated on every row.
        String barcode = fine.getBarcode();

        // In any other host, title and time are set GONE here and never made visible again in this
        // method, so text written to them later is not shown.
        if(this.context instanceof TrafficItemsActivity ||
           this.context instanceof TrafficFinesBarcodeActivity) {
            holder.binding.titleView.setText(barcode);
        } else {
            holder.binding.titleView.setVisibility(View.GONE);
            holder.binding.timeView.setVisibility(View.GONE);
        }

        // The barcode screen with an element fine is the only case that shows the tertiary toggle
        // and styles it from isFeatured.
        if(this.context instanceof TrafficFinesBarcodeActivity &&
            fine.getKind().equals("traffic_element")) {
            holder.binding.statusView.setText(barcode);
            holder.binding.colorView.setText(this.context.getString(ResourceIdBlockTwo.barcodeLabel));
            holder.binding.timeView.setText(this.context.getString(ResourceIdBlockTwo.detailLabel));
            holder.binding.titleView.setText(fineItem.getSummary());
            holder.binding.subtitleView.setText(fineItem.getSeries() + " - " + fineItem.getGenre());
            holder.binding.dateView.setText(fineItem.getFormat());
            holder.binding.noteView.setText(formatter.formatNumber(Integer.valueOf(fineItem.getIndex()))
                    + " " + fineItem.getLanguage());
            holder.binding.infoView.setText(fineItem.getSource());
            holder.binding.detailView.setVisibility(View.GONE);
            holder.binding.countView.setVisibility(View.GONE);
            holder.binding.tertiaryButton.setVisibility(View.VISIBLE);
            holder.binding.secondaryButton.setVisibility(View.INVISIBLE);
            // updateToggleButton also notifies the retry fragment, so each bind in this branch
            // pushes the list out again.
            updateToggleButton(holder.binding.tertiaryButton, fineItem.isFeatured());
        } else if(this.context instanceof TrafficItemsActivity &&
                fine.getKind().equals("traffic_element")) {
            holder.binding.statusView.setText(barcode);
            holder.binding.colorView.setText(this.context.getString(ResourceIdBlockTwo.barcodeLabel));
            holder.binding.timeView.setText(this.context.getString(ResourceIdBlockTwo.detailLabel));
            holder.binding.titleView.setText(fineItem.getSummary());
            holder.binding.subtitleView.setText(fineItem.getSeries() + " - " + fineItem.getGenre());
            holder.binding.dateView.setText(fineItem.getFormat());
            holder.binding.noteView.setText(formatter.formatNumber(Integer.valueOf(fineItem.getIndex()))
                    + " " + fineItem.getLanguage());
            holder.binding.infoView.setText(fineItem.getSource());
            holder.binding.detailView.setVisibility(View.GONE);
            holder.binding.countView.setVisibility(View.GONE);
            holder.binding.tertiaryButton.setVisibility(View.INVISIBLE);
            holder.binding.secondaryButton.setVisibility(View.INVISIBLE);
        } else if(fine.getKind().equals("traffic_plate")) {
            // Genre and series are joined only when both are non-blank. When both are blank, the
            // subtitle is cleared in this bind.
            if(!textHelper.cleanString(fineItem.getGenre()).equals("") &&
               !textHelper.cleanString(fineItem.getSeries()).equals("")) {
                holder.binding.subtitleView.setText(fineItem.getGenre() + " - " + fineItem.getSeries());
            } else if (!textHelper.cleanString(fineItem.getGenre()).equals("")) {
                holder.binding.subtitleView.setText(fineItem.getGenre());
            } else if (!textHelper.cleanString(fineItem.getSeries()).equals("")) {
                holder.binding.subtitleView.setText(fineItem.getSeries());
            } else {
                holder.binding.subtitleView.setText("");
            }

            // A blank region, which orDash turns into "-", moves the edition into the detail slot
            // under the detail label. For example, with an edition of "2" and a region given, the
            // date reads "2 ، format" and the detail shows the region.
            if(textHelper.orDash(fineItem.getRegion()).equals("-")) {
                holder.binding.dateView.setText(textHelper.orDash(fineItem.getFormat()));
                holder.binding.countView.setText(this.context.getString(ResourceIdBlockTwo.detailLabel));
                holder.binding.detailView.setText(textHelper.orDash(fineItem.getEdition()));
            } else {
                holder.binding.dateView.setText(fineItem.getEdition() + " ، " + fineItem.getFormat());
                holder.binding.countView.setText(this.context.getString(ResourceIdBlockTwo.regionLabel));
                holder.binding.detailView.setText(textHelper.orDash(fineItem.getRegion()));
            }

            holder.binding.timeView.setText(this.context.getString(ResourceIdBlockTwo.authorLabel));
            holder.binding.titleView.setText(textHelper.orDash(fineItem.getAuthor()));
            holder.binding.statusView.setText(textHelper.orDash(fineItem.getPublisher()));
            holder.binding.noteView.setText(formatter.formatNumber(Integer.valueOf(fineItem.getIndex()))
                    + " " + fineItem.getLanguage());

            // Cover and source are joined only when both are non-blank. Otherwise only the source
            // is shown, or a dash.
            if(textHelper.cleanString(fineItem.getCover()).isEmpty() ||
               textHelper.cleanString(fineItem.getSource()).isEmpty()) {
                holder.binding.infoView.setText(textHelper.orDash(fineItem.getSource()));
            } else {
                holder.binding.infoView.setText(fineItem.getCover() + " ، " + fineItem.getSource());
            }
        } else {
            // Kinds other than the two above join the fields as they are, with no blank checks, so
            // blank parts leave a bare separator.
            holder.binding.statusView.setText(fineItem.getPublisher());
            holder.binding.detailView.setText(textHelper.orDash(fineItem.getRegion()));
            holder.binding.subtitleView.setText(fineItem.getGenre() + " - " + fineItem.getSeries());
            holder.binding.dateView.setText(fineItem.getEdition() + " ، " + fineItem.getFormat());
            holder.binding.noteView.setText(formatter.formatNumber(Integer.valueOf(fineItem.getIndex()))
                    + " " + fineItem.getLanguage());
            holder.binding.infoView.setText(fineItem.getCover() + " ، " + fineItem.getSource());
        }

        // Runs after the kind branches, so a title and year here override them: the secondary
        // button becomes visible and the tertiary toggle becomes INVISIBLE even on the barcode
        // screen. Without both values, the secondary button is GONE.
        if(!textHelper.cleanString(fineItem.getTitle()).isEmpty() &&
           !textHelper.cleanString(fineItem.getYear()).isEmpty()) {
            holder.binding.secondaryButton.setVisibility(View.VISIBLE);
            holder.binding.tertiaryButton.setVisibility(View.INVISIBLE);
            holder.binding.secondaryButton.setOnClickListener(v -> showDetailsDialog(fineItem, v));
        } else {
            holder.binding.secondaryButton.setVisibility(View.GONE);
        }

        // Needs both the entry's published flag and the static showImageButton to be true.
        if(fineItem.isPublished() && AppState.showImageButton) {
            holder.binding.primaryButton.setVisibility(View.VISIBLE);
        } else {
            holder.binding.primaryButton.setVisibility(View.GONE);
        }

        // Both listeners are attached on every bind, whether or not the button is visible.
        holder.binding.primaryButton.setOnClickListener(v -> openImage(fineItem, v));
        holder.binding.tertiaryButton.setOnClickListener(v -> togglePaid(fineItem, holder, v));
    }

    public final void showDetailsDialog(BookDetails item, View v) {
        // The dialog gets the cleaned title and year, the same two values tested before the button
        // was shown.
        alertBuilder.createBillPaymentDialog(
                textHelper.cleanString(item.getTitle()),
                textHelper.cleanString(item.getYear())
        ).show();
    }

    /**
     * In each of the three branches the note is stored in the shared static before the host is
     * called with "trafficFinesGetImage". Any other host gets nothing.
     */
    public final void openImage(BookDetails item, View v) {
        if(context instanceof TrafficFinesPlateActivity) {
            AppState.selectedImageUrl = item.getNote();
            ((TrafficFinesPlateActivity) context).handleTrafficAction("trafficFinesGetImage");
        } else if(context instanceof TrafficFinesBarcodeActivity) {
            AppState.selectedImageUrl = item.getNote();
            ((TrafficFinesBarcodeActivity) context).handleJsAction("trafficFinesGetImage");
        } else if(context instanceof TrafficItemsActivity) {
            AppState.selectedImageUrl = item.getNote();
            ((TrafficItemsActivity) context).handleAction("trafficFinesGetImage");
        }
    }

    public final void togglePaid(BookDetails item, TrafficFineViewHolder holder, View v) {
        // The flag is flipped on the list element itself, so the list handed on in
        // updateToggleButton carries the new value.
        item.setFeatured(!item.isFeatured());
        updateToggleButton(holder.binding.tertiaryButton, item.isFeatured());
    }

    /**
     * Restyles the button for its state and then reads TrafficFinesBarcodeActivity.instance
     * directly. That static and its retryFragment must therefore be set whenever a toggle is bound
     * or tapped.
     */
    public final void updateToggleButton(Button b, boolean isFavorites) {
        if(isFavorites) {
            b.setBackgroundResource(DrawableRes.drawablePaid);
            b.setTextColor(context.getResources().getColor(ColorRes.colorPaid));
            b.setText(context.getString(ResourceIdBlockTwo.paidLabel));
        } else {
            b.setBackgroundResource(DrawableRes.drawableUnpaid);
            b.setTextColor(context.getResources().getColor(ColorRes.colorUnpaid));
            b.setText(context.getString(ResourceIdBlockTwo.unpaidLabel));
        }

        // Hand the updated list back to the barcode screen
        TrafficFinesBarcodeActivity.instance.retryFragment.onViolationsChanged(violations);
    }
}
