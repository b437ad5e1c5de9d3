/*
 * Shows a landing screen with an auto-scrolling pager of items loaded from the repository, a
 * button that opens the login screen and an exit dialog on back. onCreate starts the intro
 * animation, builds the exit dialog and requests the landing items. A status code and response
 * given to postResult are run through handleResult on the UI thread. On success it fills the pager
 * and starts a Timer that moves it along. On failure bindErrorState fills a footer or header
 * frame, and handleResult then picks the matching view through postViewState. onDestroy cancels
 * the timer.
 */
package com.star.talashakhar.khalafikhodro.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentPagerAdapter;

import app.adapter.MainPagerAdapter;
import app.api.RemoteApi;
import app.databinding.BannerBinding;
import app.dialog2.DialogFactory;
import app.res.AnimRes;
import app.res.ResourceIdBlockTwo;
import app.res.ResourceIds;

import com.airbnb.lottie.LottieAnimationView;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.model.ApiResponse;

import transform.PageTransformer;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LandingActivity extends AppCompatActivity {

    public static LandingActivity instance;
    public Context context = this;
    public RemoteApi repository;
    public Dialog exitDialog;
    public DialogFactory dialogHelper;
    public BannerBinding binding;
    public ActivityHelper localeHelper;
    /**
     * Index of the next page the auto-scroll timer moves to; pageCount holds the size of the last
     * successful item list.
     */
    public int currentPage;
    public int pageCount;
    /**
     * Created by startAutoScroll and cancelled in onDestroy.
     */
    public Timer timer;

    /**
     * Runs when the exit dialog's confirm button is pressed.
     */
    private void onRetryLoad(View view) {
        localeHelper.killApp();
    }

    private void onLoginClick(View view) {
        startActivity(new Intent(context, LoginActivity.class));
        overridePendingTransition(AnimRes.openEnter, AnimRes.openExit);
        // Finishing here takes the landing screen off the back stack, so back from login does not
        // come back to it.
        finish();
    }

    /**
     * Only fills the views; the caller must post the matching view state afterwards, as
     * handleResult does.
     */
    private void bindErrorState(String frameId, final ApiResponse apiResponse) {
        LottieAnimationView lottie;
        TextView firstText, secondText;

        int id;

        switch (frameId) {
            case "frame_error_view":
                id = 0;
                break;
            case "frame_error_view_api":
                id = 1;
                break;
            case "frame_not_found_view":
                id = 2;
                break;
            case "frame_main":
                id = 3;
                break;
            default:
                id = -1;
                break;
        }

        // Error frames 0 and 1 live in the footer, shown for state -2, and the not-found frame 2
        // lives in the header, shown for state -1. Ids 3 and -1 do nothing.
        switch (id) {
            case 0:
                lottie = binding.footer.getRoot().findViewById(ResourceIds.animationView);
                firstText = binding.footer.getRoot().findViewById(ResourceIds.titleText);
                secondText = binding.footer.getRoot().findViewById(ResourceIds.messageText);
                if (!lottie.isAnimating()) {
                    lottie.setAnimation("error_505.json");
                    lottie.playAnimation();
                }
                binding.footer.getRoot().findViewById(ResourceIds.retryButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The generic error retries through onRetryFromError and the API error
                        // through onRetryMain; both show the shimmer and request the items again.
                        onRetryFromError(v);
                    }
                });
                firstText.setText(context.getString(ResourceIdBlockTwo.errorTitle));
                secondText.setText(context.getString(ResourceIdBlockTwo.errorMessage));
                break;
            case 1:
                lottie = binding.footer.getRoot().findViewById(ResourceIds.animationView);
                firstText = binding.footer.getRoot().findViewById(ResourceIds.titleText);
                secondText = binding.footer.getRoot().findViewById(ResourceIds.messageText);
                if (!lottie.isAnimating()) {
                    lottie.setAnimation("error_505.json");
                    lottie.playAnimation();
                }
                binding.footer.getRoot().findViewById(ResourceIds.retryButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRetryMain(v);
                    }
                });
                firstText.setText(apiResponse.getMessage());
                secondText.setText(context.getString(ResourceIdBlockTwo.apiErrorMessage));
                break;
            case 2:
                lottie = binding.header.getRoot().findViewById(ResourceIds.animationView);
                if (!lottie.isAnimating()) {
                    lottie.setAnimation("search.json");
                    lottie.playAnimation();
                }
                break;
        }
    }

    /**
     * Only "getLandings" starts a request; any other name does nothing.
     */
    public void requestLandings(String m) {
        switch (m) {
            case "getLandings":
                repository.getLandings();
                break;
        }
    }

    /**
     * Lets any thread switch the screen state by running setViewState on the UI thread.
     */
    public void postViewState(int state) {
        LandingActivity landingActivity = this;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                landingActivity.setViewState(state);
            }
        });
    }

    // 1 = content, 0 = loading, -1 = not found, -2 = error
    public final void setViewState(int state) {
        switch (state) {
            case 1:
                binding.footer.getRoot().setVisibility(View.GONE);
                binding.header.getRoot().setVisibility(View.GONE);
                binding.shimmerLayout.setVisibility(View.GONE);
                binding.shimmerLayout.stopShimmer();
                binding.contentLayout.setVisibility(View.VISIBLE);
                break;
            case -1:
                binding.footer.getRoot().setVisibility(View.GONE);
                binding.header.getRoot().setVisibility(View.VISIBLE);
                binding.shimmerLayout.setVisibility(View.GONE);
                binding.shimmerLayout.stopShimmer();
                binding.contentLayout.setVisibility(View.GONE);
                break;
            case 0:
                binding.footer.getRoot().setVisibility(View.GONE);
                binding.header.getRoot().setVisibility(View.GONE);
                binding.shimmerLayout.setVisibility(View.VISIBLE);
                binding.shimmerLayout.startShimmer();
                binding.contentLayout.setVisibility(View.GONE);
                break;
            case -2:
                binding.footer.getRoot().setVisibility(View.VISIBLE);
                binding.header.getRoot().setVisibility(View.GONE);
                binding.shimmerLayout.setVisibility(View.GONE);
                binding.shimmerLayout.stopShimmer();
                binding.contentLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Only status 100 reads the data, which must be a List. Codes -100 and -1000 give the generic
     * error, -100000 the API error, and anything else is ignored.
     */
    public final void handleResult(int statusCode, ApiResponse apiResponse) {

        switch (statusCode) {
            case 100:
                final List pageItems = (List) apiResponse.getData();
                pageCount = pageItems.size();

                if (pageCount > 0) {
                    postViewState(1);
                    // The pager shows one fragment per item in pageItems. Only the current
                    // fragment is resumed, but setOffscreenPageLimit(pageCount) keeps all pages in
                    // memory.
                    binding.viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, context, pageItems));
                    binding.viewPager.setOffscreenPageLimit(pageCount);
                    binding.viewPager.setPageTransformer(false, new PageTransformer());
                    // The indicator is bound after the adapter is set, so it reads the new page
                    // count.
                    binding.pageIndicator.setViewPager(binding.viewPager);

                    startAutoScroll();
                } else {
                    bindErrorState("frame_not_found_view", apiResponse);
                    // An empty list shows the header's not-found frame instead of an empty pager.
                    postViewState(-1);
                }
                break;
            case -100:
            case -1000:
                bindErrorState("frame_error_view", apiResponse);
                postViewState(-2);
                break;
            case -100000:
                bindErrorState("frame_error_view_api", apiResponse);
                postViewState(-2);
                break;
        }
    }

    public final void onRetryMain(View v) {
        postViewState(0);
        requestLandings("getLandings");
    }

    public final void onRetryFromError(View v) {
        postViewState(0);
        requestLandings("getLandings");
    }

    public void showExitDialog() {
        // Checking isShowing keeps repeated back presses from showing the dialog again over
        // itself.
        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    public void postResult(int statusCode, ApiResponse apiResponse) {
        LandingActivity landingActivity = this;
        // Unlike the other screen, this calls the activity's own runOnUiThread directly.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                landingActivity.handleResult(statusCode, apiResponse);
            }
        });
    }

    // Moves the pager forward every six seconds and starts over after the last page.
    public final void startAutoScroll() {
        // The first tick comes after 500 ms and later ticks every 6000 ms, on the Timer's own
        // thread, so the page change is posted to the UI thread. With pageCount 3 and currentPage
        // 0, the ticks show pages 0, 1 and 2. On the next tick the current item is 2, so
        // currentPage is reset to 0 and page 0 is shown again.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (binding.viewPager.getCurrentItem() == pageCount - 1) {
                            currentPage = 0;
                        }
                        binding.viewPager.setCurrentItem(currentPage++, true);
                    }
                });
            }
        }, 500, 6000);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ActivityHelper.wrapContext(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BannerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        instance = this;
        repository = new RemoteApi(context);
        dialogHelper = new DialogFactory(context);
        localeHelper = new ActivityHelper(context);

        // The intro animation runs while the request is in flight, before any view state is set.
        binding.animatedView.startAnimation(AnimationUtils.loadAnimation(context, AnimRes.landingIntro));

        final LandingActivity landingActivity = this;

        // Only the confirm button has a handler; the cancel handler is passed as null.
        exitDialog = dialogHelper.createMessageDialog(
                getString(ResourceIdBlockTwo.exitTitle),
                getString(ResourceIdBlockTwo.exitMessage),
                getString(ResourceIdBlockTwo.exitConfirm),
                getString(ResourceIdBlockTwo.exitCancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        landingActivity.onRetryLoad(v);
                    }
                }, null);

        requestLandings("getLandings");

        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                landingActivity.onLoginClick(v);
            }
        });


        // Back opens the exit dialog instead of closing the screen.
        getOnBackPressedDispatcher().addCallback(landingActivity, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                landingActivity.showExitDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
        // Cancelling stops further ticks from reaching the pager of a destroyed screen; the timer
        // is null if no successful load ever started it.
        if (timer != null) {
            timer.cancel();
        }
    }

}
