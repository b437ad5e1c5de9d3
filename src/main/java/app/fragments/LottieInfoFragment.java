/*
 * Shows one guide entry as an animation loaded from a URL, with a title and a description. The
 * Banner passed to the two-argument constructor supplies the entry. onCreate copies its three
 * values into the shown fields, or reads them back from saved state when the fragment was rebuilt
 * through the empty constructor. onSaveInstanceState writes them out again, and onCreateView fills
 * the views from those fields alone.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.star.talashakhar.khalafikhodro.model.Banner;

public class LottieInfoFragment extends Fragment {

    public Context context;
    public Banner guideItem;
    public databinding.FragmentLottieInfoBinding binding;

    private static final String KEY_ANIMATION_URL = "animation_url";
    private static final String KEY_TITLE = "title";
    private static final String KEY_DESCRIPTION = "description";

    /**
     * These are the single source for what the views display. Both the Banner path and the
     * saved-state path fill them, so onSaveInstanceState can write them without touching
     * guideItem.
     */
    private String shownAnimationUrl;
    private CharSequence shownTitle;
    private CharSequence shownDescription;

    public LottieInfoFragment() {
    }

    public LottieInfoFragment(Context context, Banner item_guide) {
        this.context = context;
        this.guideItem = item_guide;
    }

    /**
     * Needs binding to be set, so it must run after onCreateView has inflated the layout.
     */
    public final void playAnimation(String url_view){
        binding.animationView.setAnimationFromUrl(url_view);
        binding.animationView.playAnimation();
    }


    public final void loadAnimation(String urlJson) {
        try {
            // Posting defers playAnimation until the view's message queue runs it, after
            // onCreateView has returned the layout.
            binding.animationView.post(() -> playAnimation(urlJson));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void copyGuideItem() {
        shownAnimationUrl = guideItem.getAnimationUrl();
        shownTitle = guideItem.getTitle();
        shownDescription = guideItem.getDescription();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A Banner passed to the constructor wins over saved state. After a rebuild, the empty
        // constructor leaves guideItem null, so the Bundle branch runs; with neither source, all
        // three fields stay null.
        if (guideItem != null) {
            copyGuideItem();
        } else if (savedInstanceState != null) {
            shownAnimationUrl = savedInstanceState.getString(KEY_ANIMATION_URL);
            shownTitle = savedInstanceState.getCharSequence(KEY_TITLE);
            shownDescription = savedInstanceState.getCharSequence(KEY_DESCRIPTION);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_ANIMATION_URL, shownAnimationUrl);
        outState.putCharSequence(KEY_TITLE, shownTitle);
        outState.putCharSequence(KEY_DESCRIPTION, shownDescription);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = databinding.FragmentLottieInfoBinding.inflate(inflater, container, false);

        // onCreate took the values from guideItem, or from the saved state when the framework
        // recreated the fragment.
        loadAnimation(shownAnimationUrl);
        binding.titleText.setText(shownTitle);
        binding.descriptionText.setText(shownDescription);

        return binding.getRoot();
    }
}
