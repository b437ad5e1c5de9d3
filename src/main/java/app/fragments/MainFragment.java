/*
 * Drives the home screen: onCreateView sets up helpers and a main-thread Handler, switches to the
 * loading state and asks the hosting MainActivity to run getFragMain. Results arrive through
 * postResult, which hops to the UI thread and either shows an error or not-found panel through
 * showErrorView or, for a successful getFragMain, fills the banner pager, its indicator and a
 * three-column service grid before showing the content. The handler is shared with AutoScrollTask,
 * which reads it through getHandler to keep sliding banners until onDestroyView clears it. Retry
 * buttons return to loading and rerun the failed action by name.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.CardPagerAdapter;
import app.adapter.ServiceListAdapter;
import app.databinding.CarouselScreenBinding;
import app.res.ResourceIdBlockTwo;
import app.res.ResourceIds;
import app.state.AppState;

import com.airbnb.lottie.LottieAnimationView;
import com.star.talashakhar.khalafikhodro.activity.MainActivity;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.AppHelper;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;
import com.star.talashakhar.khalafikhodro.model.ApiResponse;

import java.util.List;

public class MainFragment extends Fragment {

    public String param1;
    public String param2;
    public AppHelper helper;
    public ActivityHelper prefs;
    public PreferenceStore db;
    public CarouselScreenBinding binding;
    /**
     * Set in onAttach; the code casts it to Activity and to MainActivity, so the fragment must be
     * hosted by a MainActivity.
     */
    public Context context;
    public Runnable scrollTask;
    /**
     * Created in onCreateView before runAction is called, so it exists when a success result posts
     * scrollTask; AutoScrollTask reaches it through getHandler.
     */
    public Handler handler;

    /**
     * Asks the ActivityHelper to load a banner ad into binding.container; prefs and binding are
     * only set once onCreateView has run.
     */
    public void refreshData() {
        prefs.loadBannerAd(binding.container);
    }

    // 0 loading, 1 content, -1 not found, -2 error
    public void setViewState(int viewState) {
        ((Activity) context).runOnUiThread(() -> {
            // In every listed state exactly one of shimmer, scroll view, footer (not found) and
            // header (error) is visible; any other value leaves visibility unchanged.
            switch (viewState) {
                case 0:
                    binding.header.getRoot().setVisibility(View.GONE);
                    binding.footer.getRoot().setVisibility(View.GONE);
                    binding.shimmerLayout.setVisibility(View.VISIBLE);
                    binding.shimmerLayout.startShimmer();
                    binding.scrollView.setVisibility(View.GONE);
                    break;
                case 1:
                    binding.header.getRoot().setVisibility(View.GONE);
                    binding.footer.getRoot().setVisibility(View.GONE);
                    binding.shimmerLayout.setVisibility(View.GONE);
                    binding.shimmerLayout.stopShimmer();
                    binding.scrollView.setVisibility(View.VISIBLE);
                    break;
                case -1:
                    binding.header.getRoot().setVisibility(View.GONE);
                    binding.footer.getRoot().setVisibility(View.VISIBLE);
                    binding.shimmerLayout.setVisibility(View.GONE);
                    binding.shimmerLayout.stopShimmer();
                    binding.scrollView.setVisibility(View.GONE);
                    break;
                case -2:
                    binding.header.getRoot().setVisibility(View.VISIBLE);
                    binding.footer.getRoot().setVisibility(View.GONE);
                    binding.shimmerLayout.setVisibility(View.GONE);
                    binding.shimmerLayout.stopShimmer();
                    binding.scrollView.setVisibility(View.GONE);
                    break;
            }
        });
    }

    private void showErrorView(String error, ApiResponse response) {
        // Panel names map to codes: error view 0, API error 1, not found 2, frame_main 3. Code 3
        // and any unknown name (still -1) match no case below, so nothing changes.
        int ecode = -1;
        LottieAnimationView mAnimationView;
        LottieAnimationView notAnimationView;
        switch (error) {
            case "frame_error_view":
                ecode = 0;
                break;
            case "frame_not_found_view":
                ecode = 2;
                break;
            case "frame_main":
                ecode = 3;
                break;
            case "frame_error_view_api":
                ecode = 1;
                break;
        }

        switch (ecode) {
            case 0:
                // Both error cases share the header panel and its animation view. The animation is
                // set only when isAnimating() returns false.
                mAnimationView = binding.header.getRoot().findViewById(ResourceIds.animationView);
                TextView title = binding.header.getRoot().findViewById(ResourceIds.errorTitleText);
                TextView subtitle = binding.header.getRoot().findViewById(ResourceIds.errorSubtitleText);

                if (!mAnimationView.isAnimating()) {
                    mAnimationView.setAnimation("error_505.json");
                    mAnimationView.playAnimation();
                }

                // setOnClickListener replaces the previous listener, so retry always uses the
                // response from the latest error.
                binding.header.getRoot().findViewById(ResourceIds.retryButton).setOnClickListener(v -> onRetryClick(response, v));

                title.setText(context.getString(ResourceIdBlockTwo.errorViewTitle));
                subtitle.setText(context.getString(ResourceIdBlockTwo.errorViewMessage));
                setViewState(-2);
                break;
            case 1:
                mAnimationView = binding.header.getRoot().findViewById(ResourceIds.animationView);
                TextView titleText = binding.header.getRoot().findViewById(ResourceIds.errorTitleText);
                TextView subtitleText = binding.header.getRoot().findViewById(ResourceIds.errorSubtitleText);

                if (!mAnimationView.isAnimating()) {
                    mAnimationView.setAnimation("error_505.json");
                    mAnimationView.playAnimation();
                }

                binding.header.getRoot().findViewById(ResourceIds.retryButton).setOnClickListener(v -> onRetryApiClick(response, v));

                // Differs from case 0 only in taking the title from the response message and in
                // the retry handler it installs.
                titleText.setText(response.getMessage());
                subtitleText.setText(context.getString(ResourceIdBlockTwo.apiErrorHint));
                setViewState(-2);
                break;
            case 2:
                // This lookup runs inside the footer, so although the id is the same as the error
                // panel's, it finds the not-found panel's own animation view.
                notAnimationView = binding.footer.getRoot().findViewById(ResourceIds.animationView);
                if (!notAnimationView.isAnimating()) {
                    notAnimationView.setAnimation("search.json");
                    notAnimationView.playAnimation();
                }

                setViewState(-1);
                break;
        }
    }

    /**
     * Shows the loading state and asks MainActivity to rerun the action named by the failed
     * response.
     */
    private void onRetryApiClick(ApiResponse response, View view) {
        setViewState(0);
        ((MainActivity) context).runAction(response.getName());
    }

    /**
     * Same steps as onRetryApiClick; the general error panel installs this one.
     */
    private void onRetryClick(ApiResponse response, View view) {
        setViewState(0);
        ((MainActivity) context).runAction(response.getName());
    }

    // -1000/-100: error view, -100000: API error view, -10000: nothing found, 100: success
    public void postResult(int result, ApiResponse resp) {
        ((Activity) context).runOnUiThread(() -> {
            // -1000 and -100 both lead to the general error panel; unlisted codes, and success
            // results whose name is not getFragMain, do nothing.
            switch (result) {
                case -1000:
                case -100:
                    showErrorView("frame_error_view", resp);
                    break;
                case -100000:
                    showErrorView("frame_error_view_api", resp);
                    break;
                case -10000:
                    showErrorView("frame_not_found_view", resp);
                    break;

                case 100:
                    switch (resp.getName()) {
                        case "getFragMain":
                            // The payload is taken as the banner list and the extra as the
                            // category list; raw casts mean other types fail here with
                            // ClassCastException.
                            List bannerList = (List) resp.getPayload();
                            List categoryList = (List) resp.getExtra();

                            // Content shows if either list has items, e.g. 0 banners and 6
                            // categories still builds an empty pager and the grid. Both empty
                            // calls postResult again with -10000, which posts the not-found panel.
                            if (bannerList.size() + categoryList.size() > 0) {
                                CardPagerAdapter adapter = new CardPagerAdapter(context, bannerList);
                                binding.viewPager.setAdapter(adapter);
                                binding.viewPager.addOnPageChangeListener(new PageChangeListener(MainFragment.this));
                                scrollTask = new AutoScrollTask(MainFragment.this, bannerList);

                                binding.indicator.createIndicators(bannerList.size(), 0);
                                // First slide after AppState.sliderIntervalSeconds, e.g. 5 becomes
                                // 5 * 1000L = 5000 ms, computed as a long; AutoScrollTask then
                                // reposts itself at the same interval.
                                handler.postDelayed(scrollTask, AppState.sliderIntervalSeconds * 1000L);

                                binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                                binding.recyclerView.setHasFixedSize(true);
                                ServiceListAdapter picAdapter = new ServiceListAdapter(context, categoryList);
                                binding.recyclerView.setAdapter(picAdapter);

                                setViewState(1);
                            } else {
                                postResult(-10000, resp);
                            }
                            break;
                    }
                    break;
            }
        });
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
        binding = CarouselScreenBinding.inflate(inflater, container, false);

        db = new PreferenceStore(context);
        helper = new AppHelper();
        prefs = new ActivityHelper(context);

        // The no-argument Handler binds to the calling thread's looper, here the main thread that
        // runs onCreateView, so scrollTask runs where views may be touched.
        handler = new Handler();

        // Loading state first, then the request; getFragMain is the one name postResult's success
        // branch handles.
        setViewState(0);
        ((MainActivity) context).runAction("getFragMain");
        // false only scrolls to the top; hiding the ad container is skipped.
        resetScroll(false);

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Dropping every pending callback stops AutoScrollTask's self-reposting, so it no longer
        // touches the binding once the view is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * The null check makes this callable before onCreateView. The scroll is posted so it runs
     * after pending layout; with reset true and getAdScreen() equal to 2 the ad container is
     * hidden.
     */
    public void resetScroll(boolean reset) {
        if (binding != null) {
            if (binding.scrollView != null) {
                binding.scrollView.post(this::scrollToFirst);
            }
            if (reset && AppState.customerProfile.getAdScreen() == 2) {
                binding.container.setVisibility(View.GONE);
                binding.container.setVisibility(View.GONE);
            }
        }
    }

    private void scrollToFirst() {
        binding.scrollView.smoothScrollTo(0, 0);
    }

    /**
     * Used by AutoScrollTask; returns null until onCreateView has created the handler.
     */
    public static Handler getHandler(MainFragment mainFragment) {
        return mainFragment.handler;
    }

}
