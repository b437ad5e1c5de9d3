/*
 * Loads a single traffic-fines record, shows its fields in a panel and shows its items in a
 * filterable list. onCreate wires the views, shows the loading shimmer and calls loadTable.
 * postResult moves each result onto the UI thread, and handleResult dispatches it by code. A
 * success fills the panel and creates a SearchableAdapter; a failure opens an error or not-found
 * frame whose retry reloads by the failed request's name. Typing in the search box filters the
 * adapter with text normalized by AppHelper, tapping a field copies its text, and pull-to-refresh
 * reloads the table.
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

import app.dialog2.MessageHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.AppHelper;
import com.star.talashakhar.khalafikhodro.model.ApiResponse;
import com.star.talashakhar.khalafikhodro.model.EvidenceRecord;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.SearchableAdapter;
import app.api.RemoteApi;
import app.databinding.SearchResultsBinding;
import app.res.AnimRes;
import app.res.ColorRes;
import app.res.ResourceIdBlockTwo;
import app.res.ResourceIds;

public class TrafficFinesTableActivity extends AppCompatActivity {

    /**
     * Holds this activity; the casts to Activity in setViewState and postResult depend on it.
     */
    public Context context = this;
    public SearchResultsBinding binding;
    public SearchableAdapter tableAdapter;
    public ActivityHelper prefs;
    public RemoteApi dataManager;
    public MessageHelper searchHelper;
    public AppHelper textNormalizer;
    private void onBackClick(View v) {

        closeScreen();
    }

    /**
     * Reloads without switching to the loading state, so the current view stays up with the
     * refresh spinner until a result arrives.
     */
    private void onRefresh() {

        loadTable("getTrafficFinesTable");
    }

    /**
     * Clearing the text fires afterTextChanged, which hides this button and re-filters with an
     * empty string.
     */
    private void onClearSearch(View v) {


        binding.searchInput.setText("");
    }
    private void onToggleSearch(View v) {

        // Any state other than VISIBLE, including INVISIBLE, counts as hidden and becomes VISIBLE.
        if(binding.bottomLayout.getVisibility() == View.VISIBLE) {
            binding.bottomLayout.setVisibility(View.GONE);
        }else  {
            binding.bottomLayout.setVisibility(View.VISIBLE);
        }
    }
    private void onPlatePart1Search(View v) {

        // Copies the displayed fine ID through searchHelper.copyText; the four handlers below do
        // the same for the other panel fields.
        searchHelper.copyText(binding.emptyStatePanel.fineIdText.getText().toString());
    }

    private void onPlatePart2Search(View v) {

        searchHelper.copyText(binding.emptyStatePanel.fineTypeText.getText().toString());
    }
    public final void onPlatePart3Search(View v) {

        searchHelper.copyText(binding.emptyStatePanel.officerNameText.getText().toString());
    }
    public final void onPlatePart4Search(View v) {

        searchHelper.copyText(binding.emptyStatePanel.locationText.getText().toString());
    }
    public final void onPlatePart5Search(View v) {

        searchHelper.copyText(binding.emptyStatePanel.issuedAtText.getText().toString());
    }
    public void loadTable(String nameOfOperation) {

        switch (nameOfOperation) {

            case "getTrafficFinesTable":
                dataManager.getTrafficFinesTable();
                break;
        }
    }

    /**
     * Posts applyViewState onto the UI thread; when already on it, the state applies at once.
     */
    public void setViewState(int stateType) {
        ((Activity) context).runOnUiThread(() -> applyViewState(stateType));
    }
    // -2: error view, -1: not found view, 0: loading, 1: content
    public final void applyViewState(int stateType) {
        // Stops the pull-to-refresh spinner first for every state, including codes the switch does
        // not handle.
        binding.refreshLayout.setRefreshing(false);
        switch (stateType) {
            case 0:
                binding.inputPanel.getRoot().setVisibility(View.GONE);
                binding.loadingPanel.getRoot().setVisibility(View.GONE);
                // The shimmer runs only in the loading state; every other state stops it.
                binding.shimmerLayout.setVisibility(View.VISIBLE);
                binding.shimmerLayout.startShimmer();
                // chipScroll appears only in the content state; inputPanel holds the error frame
                // and loadingPanel holds the not-found frame.
                binding.chipScroll.setVisibility(View.GONE);

                break;
            case 1:
                binding.inputPanel.getRoot().setVisibility(View.GONE);
                binding.loadingPanel.getRoot().setVisibility(View.GONE);
                binding.shimmerLayout.setVisibility(View.GONE);
                binding.shimmerLayout.stopShimmer();
                binding.chipScroll.setVisibility(View.VISIBLE);

                break;
            case -1:
                binding.inputPanel.getRoot().setVisibility(View.GONE);
                binding.loadingPanel.getRoot().setVisibility(View.VISIBLE);
                binding.shimmerLayout.setVisibility(View.GONE);
                binding.shimmerLayout.stopShimmer();
                binding.chipScroll.setVisibility(View.GONE);


                break;
            case -2:
                binding.inputPanel.getRoot().setVisibility(View.VISIBLE);
                binding.loadingPanel.getRoot().setVisibility(View.GONE);
                binding.shimmerLayout.setVisibility(View.GONE);
                binding.shimmerLayout.stopShimmer();
                binding.chipScroll.setVisibility(View.GONE);



                break;

        }
    }

    /**
     * The not-found frame gets only an animation, while the two error frames also get a retry
     * button; an unknown tag does nothing.
     */
    private void showErrorFrame(String tag, ApiResponse response) {

        switch (tag) {
            case "frame_not_found_view":
                LottieAnimationView lottie3 = binding.loadingPanel.getRoot().findViewById(ResourceIds.lottieAnimation);
                // Set and started only when idle, so repeated failures do not restart the
                // animation.
                if(!lottie3.isAnimating()) {
                    lottie3.setAnimation("search.json");
                    lottie3.playAnimation();
                }
                setViewState(-1);
                break;
            case "frame_error_view":
                LottieAnimationView lottie = binding.inputPanel.getRoot().findViewById(ResourceIds.lottieAnimation);
                TextView title = binding.inputPanel.getRoot().findViewById(ResourceIds.errorTitle);
                TextView message = binding.inputPanel.getRoot().findViewById(ResourceIds.errorMessage);
                if(!lottie.isAnimating()) {
                    lottie.setAnimation("error_505.json");
                    lottie.playAnimation();
                }
                // The listener is replaced each time, so it captures the newest failed response
                // for the retry.
                binding.inputPanel.getRoot().findViewById(ResourceIds.retryButton).setOnClickListener(v -> onRetryClick(response, v));
                title.setText(context.getString(ResourceIdBlockTwo.connectionErrorTitle));
                message.setText(context.getString(ResourceIdBlockTwo.connectionErrorHint));

                setViewState(-2);

                break;
            case "frame_error_view_api":
                LottieAnimationView lottie2 = binding.inputPanel.getRoot().findViewById(ResourceIds.lottieAnimation);
                TextView title2 = binding.inputPanel.getRoot().findViewById(ResourceIds.errorTitle);
                TextView message2 = binding.inputPanel.getRoot().findViewById(ResourceIds.errorMessage);
                if(!lottie2.isAnimating()) {
                    lottie2.setAnimation("error_505.json");
                    lottie2.playAnimation();
                }
                binding.inputPanel.getRoot().findViewById(ResourceIds.retryButton).setOnClickListener(v -> onRetryFromView(response, v));
                // The server's message becomes the title here, while the connection frame uses two
                // fixed strings.
                title2.setText(response.getMessage());
                message2.setText(context.getString(ResourceIdBlockTwo.serverErrorHint));

                setViewState(-2);

                break;

        }

    }

    /**
     * Shows loading, then repeats the request named by the failed response; onRetryClick does the
     * same.
     */
    public final void onRetryFromView(ApiResponse response, View v) {

        setViewState(0);
        loadTable(response.getName());

    }
    public final void onRetryClick(ApiResponse response, View v) {

        setViewState(0);
        loadTable(response.getName());
    }


    public void closeScreen() {
        finish();
        overridePendingTransition(AnimRes.closeEnter, AnimRes.closeExit);
    }

    public void postResult(int requestType, ApiResponse response) {
        ((Activity) context).runOnUiThread(() -> handleResult(requestType, response));
    }

    /**
     * The codes are -10000 not found, -100000 server error, -1000 and -100 connection error, and
     * 100 success. Other codes and other success names are ignored.
     */
    public final void handleResult(int requestType, ApiResponse response) {
        switch (requestType) {

            case -10000:
                showErrorFrame("frame_not_found_view", response);
                break;
            case -100000:
                showErrorFrame("frame_error_view_api", response);
                break;
            case -1000:
            case -100:
                showErrorFrame("frame_error_view", response);
                break;
            case 100:

                switch (response.getName()) {
                    case "getTrafficFinesTable":
                        // The payload must be an EvidenceRecord with a non-null photo list.
                        EvidenceRecord evidenceRecord = (EvidenceRecord) response.getPayload();
                        // A record with no photos counts as no result: a size of 0 is re-posted as
                        // -10000 and shows the not-found frame after this call returns.
                        if(evidenceRecord.getPhotos().size()>0){
                            binding.emptyStatePanel.fineIdText.setText(evidenceRecord.getFineId());
                            binding.emptyStatePanel.fineTypeText.setText(evidenceRecord.getFineType());
                            binding.emptyStatePanel.officerNameText.setText(evidenceRecord.getOfficerName());
                            binding.emptyStatePanel.locationText.setText(evidenceRecord.getLocation());
                            binding.emptyStatePanel.issuedAtText.setText(evidenceRecord.getIssuedAt());
                            // The title reads the localized label, then a space, then the
                            // paid-status value.
                            binding.titleText.setText(context.getString(ResourceIdBlockTwo.totalCountLabel) + " " + evidenceRecord.getPaidStatus());
                            // A new adapter replaces the old one on every success, so text already
                            // in the search box is not applied to it until the text changes again.
                            tableAdapter = new SearchableAdapter(context, evidenceRecord);
                            binding.resultsList.setAdapter(tableAdapter);
                            setViewState(1);
                        }else {
                            postResult(-10000, response);
                        }


                        break;
                }

                break;
        }
    }


    @Override
    public void attachBaseContext(Context base) {
        // Wraps the base context through ActivityHelper before super, the same way the other
        // activities here do.
        super.attachBaseContext(ActivityHelper.wrapContext(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // binding must exist before any listener or state call below touches its views.
        binding = SearchResultsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        searchHelper = new MessageHelper(context);
        dataManager = new RemoteApi(context);
        textNormalizer = new AppHelper();
        prefs = new ActivityHelper(context);
        binding.backButton.setOnClickListener(this::onBackClick);
        // setHasFixedSize tells the list that its own size does not depend on adapter contents,
        // which lets it skip full relayouts when items change.
        binding.resultsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.resultsList.setHasFixedSize(true);
        binding.refreshLayout.setColorSchemeResources(ColorRes.refreshPrimary, ColorRes.refreshSecondary);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.searchButton.setOnClickListener(this::onClearSearch);
        binding.filterButton.setOnClickListener(this::onToggleSearch);
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button becomes INVISIBLE rather than GONE when the box is empty, so it
                // keeps its space in the layout.
                if(s.toString().length()>0) {
                    binding.searchButton.setVisibility(View.VISIBLE);
                }else  {
                    binding.searchButton.setVisibility(View.INVISIBLE);
                }
                // Filtering waits for the first successful load; typing before then only toggles
                // the button.
                if(tableAdapter != null) {
                    // The text is normalized through AppHelper before filtering, so the adapter
                    // only ever sees the normalized form.
                    tableAdapter.getFilter().filter(textNormalizer.normalize(s.toString()));
                }
            }
        });
        binding.emptyStatePanel.fineIdText.setOnClickListener(this::onPlatePart1Search);
        binding.emptyStatePanel.fineTypeText.setOnClickListener(this::onPlatePart2Search);
        binding.emptyStatePanel.officerNameText.setOnClickListener(this::onPlatePart3Search);
        binding.emptyStatePanel.locationText.setOnClickListener(this::onPlatePart4Search);
        binding.emptyStatePanel.issuedAtText.setOnClickListener(this::onPlatePart5Search);
        // Loading is shown before the request starts, so it cannot overwrite a result that arrives
        // quickly.
        setViewState(0);
        loadTable("getTrafficFinesTable");
        // Ad loader setup runs right after the request is started and does not wait for its
        // result.
        prefs.createAdLoader();

        // handleOnBackPressed() calls closeScreen, so this exit uses the same close transition as the back button.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                closeScreen();
            }
        });
    }
}
