/*
 * Shows a searchable list of frequently asked questions, with loading, empty and error screens.
 * onCreate sets up the list, the search box and the buttons, shows the loading shimmer and asks
 * the repository for the FAQs. A status code and response given to postResult are moved onto the
 * UI thread and passed to handleResult, which fills the shared faqs list or picks an error frame.
 * showErrorState fills that frame and sets a retry button that goes back to the loading state and
 * sends the same request again. Every screen change goes through postViewState, which runs
 * setViewState on the UI thread.
 */
package com.star.talashakhar.khalafikhodro.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.SearchableListAdapter;
import app.api.RemoteApi;
import app.databinding.MainListBinding2;
import app.dialog2.MessageHelper;
import app.res.AnimRes;
import app.res.ColorRes;
import app.res.ResourceIdBlockTwo;
import app.res.ResourceIds;

import com.airbnb.lottie.LottieAnimationView;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.model.ApiResponse;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class FaqActivity extends AppCompatActivity {

    public MainListBinding2 binding;
    public Context context = this;
    public MessageHelper helper;
    public RemoteApi repository;
    /**
     * Kept as one list object from onCreate onward; handleResult clears and refills it rather than
     * swapping it, so the adapter built on it in onCreate gets the same object.
     */
    public List faqs;
    public SearchableListAdapter adapter;

    public static SearchableListAdapter getAdapter(final FaqActivity face) {
        return face.adapter;
    }

    /**
     * Set to the newest instance in onCreate, and cleared in onDestroy only if it still points to
     * this one.
     */
    public static FaqActivity instance;

    /**
     * Called by the pull-to-refresh listener; sends the same request as the first load, without
     * showing the shimmer first.
     */
    private void refreshFaqs() {
        dispatchRequest("getFaqs");
    }

    private void clearSearch(View view) {
        binding.editText.setText("");
    }

    private void onBackClick(View view) {
        closeScreen();
    }

    /**
     * Maps a request name to a repository call. Only "getFaqs" is handled and any other name does
     * nothing, so a retry for a response with another request name sends no request.
     */
    public void dispatchRequest(String request) {
        switch (request) {
            case "getFaqs":
                repository.getFaqs();
                break;
        }
    }

    /**
     * Wraps setViewState in runOnUiThread so a caller on any thread can change the screen.
     */
    public void postViewState(int state) {
        FaqActivity faqActivity = this;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                faqActivity.setViewState(state);
            }
        });
    }

    // 1 = list, 0 = loading, -1 = not found, -2 = error
    public final void setViewState(int state) {
        // Stops the pull-to-refresh spinner for every state, including 0, so a refresh ends once
        // any result or error is shown.
        binding.refreshLayout.setRefreshing(false);
        // An unknown state matches no case and leaves all views as they are.
        switch (state) {
            case 1:
                binding.header.getRoot().setVisibility(View.GONE);
                binding.toolbar.getRoot().setVisibility(View.GONE);
                binding.shimmer.setVisibility(View.GONE);
                binding.shimmer.stopShimmer();
                binding.list.setVisibility(View.VISIBLE);
                break;
            case -1:
                binding.header.getRoot().setVisibility(View.GONE);
                binding.toolbar.getRoot().setVisibility(View.VISIBLE);
                binding.shimmer.setVisibility(View.GONE);
                binding.shimmer.stopShimmer();
                binding.list.setVisibility(View.GONE);
                break;
            case 0:
                binding.header.getRoot().setVisibility(View.GONE);
                binding.toolbar.getRoot().setVisibility(View.GONE);
                binding.shimmer.setVisibility(View.VISIBLE);
                binding.shimmer.startShimmer();
                binding.list.setVisibility(View.GONE);
                break;
            case -2:
                binding.header.getRoot().setVisibility(View.VISIBLE);
                binding.toolbar.getRoot().setVisibility(View.GONE);
                binding.shimmer.setVisibility(View.GONE);
                binding.shimmer.stopShimmer();
                binding.list.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Status 100 is success; -100 and -1000 both lead to the generic error frame, -10000 to the
     * not-found frame and -100000 to the API error frame. Any other code is ignored.
     */
    public final void handleResult(int statusCode, final ApiResponse apiResponse) {
        switch (statusCode) {
            case 100:

                switch (apiResponse.getRequest()) {
                    case "getFaqs":
                        // The data is cast to a raw List, so a success response must carry a List;
                        // a null here throws at size() below.
                        final List list = (List) apiResponse.getData();
                        faqs.clear();
                        faqs.addAll(list);
                        // An empty success does not show an empty list; it is posted again as
                        // status -10000, so it ends in the not-found frame on a later pass through
                        // handleResult.
                        if (list.size() > 0) {
                            // onCreate has already attached an adapter, so refresh() is the branch
                            // taken after a normal start.
                            if (binding.list.getAdapter() == null) {
                                adapter = new SearchableListAdapter(context, faqs);
                                binding.list.setAdapter(adapter);
                            } else {
                                adapter.refresh();
                            }
                            postViewState(1);
                        } else {
                            postResult(-10000, apiResponse);
                        }
                        break;
                }

                break;
            case -100:
            case -1000:
                showErrorState("frame_error_view", apiResponse);
                break;
            case -10000:
                showErrorState("frame_not_found_view", apiResponse);
                break;
            case -100000:
                showErrorState("frame_error_view_api", apiResponse);
                break;
        }
    }

    /**
     * Both retry handlers show the shimmer and resend the request named in the failed response.
     */
    public final void onRetryMain(ApiResponse apiResponse, View view) {
        postViewState(0);
        dispatchRequest(apiResponse.getRequest());
    }

    public final void onRetryApi(ApiResponse apiResponse, View view) {
        postViewState(0);
        dispatchRequest(apiResponse.getRequest());
    }

    public void closeScreen() {
        finish();
        // Called after finish() so the close animations are used for this screen's exit.
        overridePendingTransition(AnimRes.closeEnter, AnimRes.closeExit);
    }

    /**
     * Runs handleResult on the UI thread through the activity stored in context, so the binding is
     * changed on the main thread.
     */
    public void postResult(int resultNo, final ApiResponse apiResponse) {
        FaqActivity faqActivity = this;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                faqActivity.handleResult(resultNo, apiResponse);
            }
        });
    }

    /**
     * First turns the frame name into a number, then fills the matching view. "frame_main" gives 3
     * and an unknown name gives -1; neither matches a case below, so nothing is shown.
     */
    public final void showErrorState(String frameId, final ApiResponse apiResponse) {
        int id;
        LottieAnimationView lottie;
        TextView firstText, secondText;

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

        switch (id) {
            case 0:
                lottie = binding.header.getRoot().findViewById(ResourceIds.animationView);
                firstText = binding.header.getRoot().findViewById(ResourceIds.animationTitle);
                secondText = binding.header.getRoot().findViewById(ResourceIds.animationMessage);
                // The animation is only loaded and started when it is not already running, so a
                // repeated error does not restart it.
                if (!lottie.isAnimating()) {
                    lottie.setAnimation("error_505.json");
                    lottie.playAnimation();
                }
                // The listener is set again on each call so that it captures the latest failed
                // response for the retry.
                binding.header.getRoot().findViewById(ResourceIds.primaryButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRetryMain(apiResponse, v);
                    }
                });
                firstText.setText(context.getString(ResourceIdBlockTwo.errorTitle));
                secondText.setText(context.getString(ResourceIdBlockTwo.errorMessage));
                postViewState(-2);
                break;
            case 1:
                lottie = binding.header.getRoot().findViewById(ResourceIds.animationView);
                firstText = binding.header.getRoot().findViewById(ResourceIds.animationTitle);
                secondText = binding.header.getRoot().findViewById(ResourceIds.animationMessage);
                if (!lottie.isAnimating()) {
                    lottie.setAnimation("error_505.json");
                    lottie.playAnimation();
                }
                binding.header.getRoot().findViewById(ResourceIds.primaryButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRetryApi(apiResponse, v);
                    }
                });
                // The title is the message from the response itself, while the second line is a
                // fixed string resource.
                firstText.setText(apiResponse.getMessage());
                secondText.setText(context.getString(ResourceIdBlockTwo.apiErrorMessage));
                postViewState(-2);
                break;
            case 2:
                // The not-found animation sits in the toolbar view, which is the one
                // setViewState(-1) makes visible.
                lottie = binding.toolbar.getRoot().findViewById(ResourceIds.animationView);
                if (!lottie.isAnimating()) {
                    lottie.setAnimation("search.json");
                    lottie.playAnimation();
                }
                postViewState(-1);
                break;
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ActivityHelper.wrapContext(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before anything below touches the views.
        binding = MainListBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        instance = this;

        faqs = new ArrayList();
        helper = new MessageHelper(context);
        repository = new RemoteApi(context);

        binding.list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Text changes drive the adapter's filter, which calls getAdapter and so relies on the
        // adapter attached further down.
        binding.list.setHasFixedSize(true);

        binding.refreshLayout.setColorSchemeResources(ColorRes.refreshPrimary, ColorRes.refreshAccent);

        final FaqActivity faqActivity = this;


        binding.refreshLayout.setOnRefreshListener(() -> faqActivity.refreshFaqs());

        binding.secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faqActivity.clearSearch(v);
            }
        });

        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the box has text; INVISIBLE keeps its space in
                // the layout.
                if (s.toString().length() > 0) {
                    binding.secondButton.setVisibility(View.VISIBLE);
                } else {
                    binding.secondButton.setVisibility(View.INVISIBLE);
                }
                // An empty string is also passed to the filter, so clearing the search goes
                // through the same path.
                FaqActivity.getAdapter(FaqActivity.this).getFilter().filter(s.toString());
            }
        });

        adapter = new SearchableListAdapter(faqActivity.context, faqs);
        binding.list.setAdapter(adapter);

        // The shimmer is shown before the request so the list stays hidden until handleResult
        // picks a state.
        postViewState(0);
        dispatchRequest("getFaqs");

        binding.firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faqActivity.onBackClick(v);
            }
        });

        // Back is caught here so that a back press also plays the close animations in closeScreen.
        getOnBackPressedDispatcher().addCallback(faqActivity, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                faqActivity.closeScreen();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
