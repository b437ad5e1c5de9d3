/*
 * Shows a bottom sheet about the plate inquiry. onCreateView reads a WidgetStyle from
 * PreferenceStore and shows its getRows value as a formatted price with the currency unit, or a
 * free label when that value is zero or less. It also puts getTitleText in the body and wires both
 * the close icon and the confirm button to dismiss the sheet. The context used for strings and the
 * store comes from the constructor or from onAttach, which runs before onCreateView and replaces
 * it.
 */
package dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;
import com.star.talashakhar.khalafikhodro.builder.PriceFormatWatcher;
import com.star.talashakhar.khalafikhodro.model.WidgetStyle;

import app.databinding.ScrollableDetailBinding;

import app.res.DrawableRes;
import app.res.ResourceIdBlockThree;
import app.res.ResourceIdBlockTwo;

/**
 * The details of the plate inquiry, opened from the second link of the plate screen's notice:
 * its price (traffic_fines_plate_price, free when 0) and description (traffic_fines_plate_desc)
 * from the stored settings.
 */
public class DetailsDialog extends BottomSheetDialogFragment {
    public Context context;
    public ScrollableDetailBinding binding;

    /**
     * Fragments are re-created through a no-argument constructor; in that case the context comes
     * only from onAttach.
     */
    public DetailsDialog() {
    }

    public DetailsDialog(Context context) {
        this.context = context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Overwrites any constructor-supplied context with the one the fragment is attached to,
        // before onCreateView needs it.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NORMAL, ResourceIdBlockThree.bottomSheetStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ScrollableDetailBinding.inflate(inflater, container, false);
        WidgetStyle version = new PreferenceStore(context).getVersion();
        binding.titleText.setText(context.getString(ResourceIdBlockTwo.titleTrafficPlate));
        // Example: getRows of 25000 shows the formatted number, a space and the currency unit; 0
        // or a negative value shows the free label instead.
        if (version.getRows() > 0) {
            binding.subtitleText.setText(new PriceFormatWatcher(context).formatNumber(version.getRows())
                    + " " + context.getString(ResourceIdBlockTwo.currencyUnit));
        } else {
            binding.subtitleText.setText(context.getString(ResourceIdBlockTwo.screen_price_free));
        }
        binding.bodyText.setText(version.getTitleText());
        binding.startIcon.setImageResource(DrawableRes.iconPlate);
        // The close icon and the confirm button share one handler, so either just dismisses the
        // sheet without acting on the details.
        binding.endIcon.setOnClickListener(this::onCloseClick);
        binding.submitButton.setText(context.getString(ResourceIdBlockTwo.confirmLabel));
        binding.submitButton.setOnClickListener(this::onCloseClick);
        return binding.getRoot();
    }

    private void onCloseClick(View view) {
        dismiss();
    }
}
