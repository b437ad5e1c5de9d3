package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.CreditAdapter;
import app.adapter.FactorListAdapter;
import app.databinding.ProgressListBinding;
import app.res.ResourceIdBlockTwo;

import com.star.talashakhar.khalafikhodro.activity.CreditActivity;

import java.util.List;

/**
 * One tab of CreditActivity. The flag picks the list: true shows the payout requests
 * (CreditAdapter, pending rows can be cancelled), false the payments (FactorListAdapter, rows open
 * the receipt). Both lists are the ones CreditActivity.instance holds once loaded.
 */
public class ResultListFragment extends Fragment {

    public Context context;
    public boolean showRequests;
    public ProgressListBinding binding;

    public ResultListFragment() {
        // Required empty public constructor; the flag is read back from the arguments.
    }

    public ResultListFragment(Context context, boolean showRequests) {
        this.context = context;
        this.showRequests = showRequests;
        Bundle bundle = new Bundle();
        bundle.putBoolean("requests", showRequests);
        setArguments(bundle);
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
            showRequests = getArguments().getBoolean("requests");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ProgressListBinding.inflate(inflater, container, false);
        binding.headerRow.getRoot().setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);

        List items = showRequests ? CreditActivity.instance.paymentRequests : CreditActivity.instance.payments;
        if (items == null || items.size() == 0) {
            // An empty tab shows the empty state; the other tab may still have rows.
            binding.recyclerView.setVisibility(View.GONE);
            binding.stateRow.getRoot().setVisibility(View.VISIBLE);
            binding.stateRow.titleText.setText(context.getString(ResourceIdBlockTwo.noResults));
            binding.stateRow.messageText.setText("");
            if (!binding.stateRow.animationView.isAnimating()) {
                binding.stateRow.animationView.setAnimation("search.json");
                binding.stateRow.animationView.playAnimation();
            }
        } else {
            binding.stateRow.getRoot().setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.recyclerView.setHasFixedSize(true);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            if (showRequests) {
                binding.recyclerView.setAdapter(new CreditAdapter(context, items));
            } else {
                binding.recyclerView.setAdapter(new FactorListAdapter(context, items));
            }
        }
        return binding.getRoot();
    }
}
