/*
 * Shows a screen whose action button shares a text obtained from ActivityHelper, and offers a
 * smooth scroll back to the top. context comes from onAttach, and the helpers and share text are
 * set in onCreateView, so the click handler and both scroll methods require the view to exist.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.star.talashakhar.khalafikhodro.builder.AppHelper;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;

import databinding.FragmentPlateCodeBinding;

import res.StringIds;

public class PlateCodeFragment extends Fragment {

    public String param1;
    public String param2;
    public Context context;
    public com.star.talashakhar.khalafikhodro.builder.PreferenceStore preferenceStore;
    public AppHelper textNormalizer;
    public ActivityHelper tools;

    /**
     * Empty until onCreateView fetches it once; a tap shares that captured value, not a fresh one.
     */
    public String shareContent = "";
    public FragmentPlateCodeBinding binding;

    public PlateCodeFragment() {
        // Required empty public constructor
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
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentPlateCodeBinding.inflate(inflater, container, false);

        preferenceStore = new com.star.talashakhar.khalafikhodro.builder.PreferenceStore(context);
        textNormalizer = new AppHelper();
        tools = new ActivityHelper(context);

        shareContent = tools.getShareText();

        binding.actionButton.setOnClickListener(this::onActionClick);

        return binding.getRoot();
    }

    private void onActionClick(View view) {
        // getString resolves the title through the fragment's own resources, so the fragment must
        // be attached.
        tools.shareText(shareContent, getString(StringIds.shareTitle));
    }

    /**
     * Animates to offset 0,0 rather than jumping there.
     */
    public final void scrollToTopNow() {
        binding.scrollView.smoothScrollTo(0, 0);
    }

    public void scheduleScrollToTop() {
        // Posting runs the scroll after pending layout passes; binding itself must already be
        // inflated.
        if (binding.scrollView != null)
            binding.scrollView.post(this::scrollToTopNow);
    }
}
