/*
 * Displays a single banner parsed from JSON arguments: onCreate turns frag_data_param into a
 * Banner, and onCreateView inflates the layout, starts a Lottie animation from the banner's footer
 * URL and fills the two text views.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.databinding.LottieBinding;

import com.star.talashakhar.khalafikhodro.builder.AppUtils;
import com.star.talashakhar.khalafikhodro.model.Banner;

/**
 * Shows a banner's animation and texts. It needs frag_data_param in its arguments, because
 * onCreateView reads banner without a null check.
 */
public class DetailFragment extends Fragment {

    public LottieBinding binding;
    public Context context;
    public Banner banner;

    private void loadAnimation(final String url) {
        try {
            // post defers setAnimationFromUrl until the view is attached to a window; the try only
            // covers the posting, so errors raised later inside playAnimation are not caught here.
            binding.animation.post(() -> playAnimation(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playAnimation(String url) {
        binding.animation.setAnimationFromUrl(url);
        binding.animation.playAnimation();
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
            String dataParam = getArguments().getString("frag_data_param");
            AppUtils helper = new AppUtils();
            banner = (Banner) helper.getGson().fromJson(dataParam, Banner.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LottieBinding.inflate(inflater, container, false);

        loadAnimation(banner.getFooter());
        // The texts are set crosswise: the banner title goes to subtitleText and its body to
        // titleText.
        binding.subtitleText.setText(banner.getTitle());
        binding.titleText.setText(banner.getBody());
        return binding.getRoot();
    }

}
