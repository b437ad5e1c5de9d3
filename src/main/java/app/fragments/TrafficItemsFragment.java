package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.TrafficFineAdapter2;
import app.databinding.ScreenTrafficItemsBinding;
import app.dialog2.DialogFactory;
import app.res.ResourceIdBlockTwo;

import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.PriceFormatWatcher;
import com.star.talashakhar.khalafikhodro.model.BookDetails;
import com.star.talashakhar.khalafikhodro.model.PlateInfo;
import com.star.talashakhar.khalafikhodro.model.TrafficFine;

import java.util.List;

/**
 * The violations of one fine ("fnre"). The fine arrives as JSON under "traffic_data_param"; the
 * summary shows its plate, count and total, and the pay button opens the bill of the total.
 */
public class TrafficItemsFragment extends Fragment {

    public Context context;
    public ScreenTrafficItemsBinding binding;
    public String fineJson;
    public TrafficFine fine;
    public TrafficFineAdapter2 fineAdapter;
    public PriceFormatWatcher priceFormatter;
    public DialogFactory dialogFactory;
    public ActivityHelper utils;

    public TrafficItemsFragment() {
        // Required empty public constructor
    }

    /**
     * Called by TrafficFineAdapter2 when a violation is marked paid or unpaid: the total shows
     * what is still unpaid.
     */
    public void onViolationsChanged(List violations) {
        if (binding == null) {
            return;
        }
        int total = 0;
        for (Object violation : violations) {
            BookDetails item = (BookDetails) violation;
            if (!item.isFeatured()) {
                total += item.getIndex();
            }
        }
        showTotal(total);
    }

    public final void showTotal(int total) {
        String unit = utils.cleanString(fine.getUnit()).isEmpty() ? context.getString(ResourceIdBlockTwo.currencyUnit) : fine.getUnit();
        binding.totalText.setText(priceFormatter.formatNumber(total) + " " + unit);
    }

    /**
     * The plate object's parts, as the plate flow and the history set them; else plate number, Iran
     * code and the other plate part, as the inquiry answers give them; the barcode when there is no
     * plate.
     */
    public final String buildPlateText() {
        PlateInfo p = fine.getPlateObj();
        if (p != null) {
            return utils.formatPlate(fine.getMachineType(), p.getFirstPart(), p.getSecondPart(), p.getThirdPart(), p.getFourthPart());
        }
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{fine.getPlate(), fine.getPlateIR(), fine.getPlateOther()}) {
            if (!utils.cleanString(part).isEmpty()) {
                if (text.length() > 0) {
                    text.append(" - ");
                }
                text.append(part);
            }
        }
        return text.length() > 0 ? text.toString() : utils.cleanString(fine.getBarcode());
    }

    private void onPayClick(View view) {
        dialogFactory.createBillPaymentDialog(fine.getBillId(), fine.getPaymentId()).show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fineJson = getArguments().getString("traffic_data_param");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ScreenTrafficItemsBinding.inflate(inflater, container, false);
        priceFormatter = new PriceFormatWatcher(context);
        dialogFactory = new DialogFactory(context);
        utils = new ActivityHelper(context);

        fine = fineJson == null ? null : utils.getGson().fromJson(fineJson, TrafficFine.class);
        if (fine == null || fine.getViolations() == null || fine.getViolations().isEmpty()) {
            binding.summaryCard.setVisibility(fine == null ? View.GONE : View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            binding.emptyText.setVisibility(View.VISIBLE);
            binding.emptyText.setText(context.getString(ResourceIdBlockTwo.no_fines_found));
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.GONE);
            fineAdapter = new TrafficFineAdapter2(context, fine);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            binding.recyclerView.setAdapter(fineAdapter);
        }

        if (fine != null) {
            binding.plateText.setText(buildPlateText());
            binding.countText.setText(fine.getTotalNum() + " " + context.getString(ResourceIdBlockTwo.violations_label));
            showTotal(fine.getTotalPrice());
            // The pay button needs the bill of the total, which only a fine with something to pay
            // has.
            if (fine.getTotalPrice() > 0 && !utils.cleanString(fine.getBillId()).isEmpty() && !utils.cleanString(fine.getPaymentId()).isEmpty()) {
                binding.payButton.setVisibility(View.VISIBLE);
                binding.payButton.setOnClickListener(this::onPayClick);
            } else {
                binding.payButton.setVisibility(View.GONE);
            }
        }
        return binding.getRoot();
    }
}
