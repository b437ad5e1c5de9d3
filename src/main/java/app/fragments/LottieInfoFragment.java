package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.star.talashakhar.khalafikhodro.model.Banner;

/**
 * Shows one guide item: an animation loaded from a URL, plus a title and a description.
 */
public class LottieInfoFragment extends Fragment {

    public Context context;
    public Banner guideItem;
    public databinding.FragmentLottieInfoBinding binding;

    public LottieInfoFragment(Context context, Banner item_guide) {
        this.context = context;
        this.guideItem = item_guide;
    }

    public final void playAnimation(String url_view){
        binding.animationView.setAnimationFromUrl(url_view);
        binding.animationView.playAnimation();
    }


    public final void loadAnimation(String urlJson) {
        try {
            // The try only covers scheduling the call. Exceptions thrown later inside
            // playAnimation are not caught here.
            binding.animationView.post(() -> playAnimation(urlJson));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = databinding.FragmentLottieInfoBinding.inflate(inflater, container, false);

        // guideItem comes from the constructor and must be non-null by the time the view is
        // created.
        loadAnimation(guideItem.getAnimationUrl());
        binding.titleText.setText(guideItem.getTitle());
        binding.descriptionText.setText(guideItem.getDescription());

        return binding.getRoot();
    }
}
