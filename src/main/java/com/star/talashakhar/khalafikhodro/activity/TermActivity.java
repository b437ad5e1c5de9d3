/*
 * Shows a terms text fetched through RemoteApi in a WebView, with one screen switching between
 * loading, content, not-found and error states. onCreate shows the loading state and calls
 * loadData. postResult moves each result onto the UI thread, where handleResult dispatches it by
 * result code. A success builds a themed, direction-aware HTML page around the payload. Short
 * payloads and failure codes go to showErrorFrame, whose retry button sets the loading state and
 * calls loadData again with the failed request's name. The static instance points at the live
 * activity and is cleared on destroy.
 */
package com.star.talashakhar.khalafikhodro.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.airbnb.lottie.LottieAnimationView;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.model.ApiResponse;

import app.api.RemoteApi;
import app.databinding.WebViewScreenBinding;
import app.res.AnimRes;
import app.res.ResourceIdBlockTwo;
import app.res.ResourceIds;

import androidx.appcompat.app.AppCompatActivity;

public class TermActivity extends AppCompatActivity {

    /**
     * Holds this activity as a Context; the casts to Activity in postResult and setViewState rely
     * on it.
     */
    public Context context = this;
    public WebViewScreenBinding binding;
    public static TermActivity instance;
    public ActivityHelper prefs;
    public RemoteApi dataManager;


    /**
     * finish() comes before overridePendingTransition so the close animation applies to this
     * activity's exit; both the toolbar button and system back end here.
     */
    public void closeScreen() {
        finish();
        overridePendingTransition(AnimRes.closeEnter, AnimRes.closeExit);
    }

    /**
     * Can be called from a background thread: runOnUiThread runs the work at once when already on
     * the UI thread and otherwise queues it.
     */
    public void postResult(int requestType, ApiResponse response) {
        ((Activity) context).runOnUiThread(() -> handleResult(requestType, response));
    }

    /**
     * The codes are -10000 not found, -100000 server error carrying a message, -1000 and -100
     * connection error, and 100 success. Any other code is ignored, as is a success whose name is
     * not "getTerms".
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
                    case "getTerms":
                        // The payload must be a non-null String here; the cast and the length
                        // check fail otherwise.
                        String html = (String) response.getPayload();
                        // Anything of 20 characters or fewer counts as no terms. A 15-character
                        // payload is re-posted as -10000 and shows the not-found frame, while a
                        // 500-character one is rendered.
                        if(html.length()>20) {
                            binding.webView.getSettings().setJavaScriptEnabled(true);
                            String textColor;
                            String backColor;
                            // light theme: white background with dark text, otherwise the reverse
                            if (prefs.isLightTheme()) {
                                backColor = "#FFFFFF";
                                textColor = "#212121";
                            } else {
                                backColor = "#3b3b3b";
                                textColor = "#FFFFFF";
                            }
                            // The page declares a font face loaded from the app's assets and
                            // applies it to the body.
                            String fontName = "@font-face { font-family: MyFont;src: url('file:///android_asset/fonts/font_primary.ttf')}";
                            String direction;
                            if (prefs.isRtl()) {
                                direction = "rtl";
                            } else {
                                direction = "ltr";
                            }
                            // The payload is inserted as raw HTML inside a body styled with the
                            // chosen direction, colours, 15px text and double line height.
                            String message = "<html><head><style type='text/css'>" + fontName + "body{font-family: MyFont; }</style></head><body style='text-align: justify;text-justify: inter-word ;direction: " + direction + " ;font-size: 15px;line-height: 2; background-color: " + backColor + "; color: " + textColor + "'>" + html + "</body></html>";
                            binding.webView.loadDataWithBaseURL("file:///android_asset/", message, "text/html;charset=UTF-8", "utf-8", null);
                            setViewState(1);
                        }else  {
                            // Re-posting goes back through the UI-thread queue, so the not-found
                            // frame appears after this call returns rather than inline.
                            postResult(-10000, response);
                        }


                        break;
                }
                break;
        }
    }

    // -2: error view, -1: not found view, 0: loading, 1: content
    public void setViewState(int stateType) {
        ((Activity) context).runOnUiThread(() -> {
            // Each state shows exactly one of the four areas and hides the other three; an unknown
            // state changes nothing. The header holds the error frame and the footer holds the
            // not-found frame.
            switch (stateType) {
                case 0:
                    binding.header.getRoot().setVisibility(View.GONE);
                    binding.footer.getRoot().setVisibility(View.GONE);
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.webView.setVisibility(View.GONE);

                    break;
                case 1:
                    binding.header.getRoot().setVisibility(View.GONE);
                    binding.footer.getRoot().setVisibility(View.GONE);
                    binding.progressBar.setVisibility(View.GONE);
                    binding.webView.setVisibility(View.VISIBLE);

                    break;
                case -1:
                    binding.header.getRoot().setVisibility(View.GONE);
                    binding.footer.getRoot().setVisibility(View.VISIBLE);
                    binding.progressBar.setVisibility(View.GONE);
                    binding.webView.setVisibility(View.GONE);

                    break;
                case -2:
                    binding.header.getRoot().setVisibility(View.VISIBLE);
                    binding.footer.getRoot().setVisibility(View.GONE);
                    binding.progressBar.setVisibility(View.GONE);
                    binding.webView.setVisibility(View.GONE);

                    break;

            }
        });
    }


    /**
     * Fills and shows one of the three frames; an unknown tag does nothing.
     */
    private void showErrorFrame(String tag, ApiResponse response) {
        switch (tag) {
            case "frame_error_view":
                LottieAnimationView lottie = binding.header.getRoot().findViewById(ResourceIds.lottieAnimation);
                TextView title = binding.header.getRoot().findViewById(ResourceIds.errorTitle);
                TextView message = binding.header.getRoot().findViewById(ResourceIds.errorMessage);
                // The animation is set and started only when it is not already playing, so
                // repeated errors do not restart it.
                if(!lottie.isAnimating()) {
                    lottie.setAnimation("error_505.json");
                    lottie.playAnimation();
                }
                // The listener is replaced on each error, so retry always re-requests the
                // operation named by the latest failed response.
                binding.header.getRoot().findViewById(ResourceIds.retryButton).setOnClickListener(v -> {
                    setViewState(0);
                    loadData(response.getName());

                });
                title.setText(context.getString(ResourceIdBlockTwo.connectionErrorTitle));
                message.setText(context.getString(ResourceIdBlockTwo.connectionErrorHint));

                setViewState(-2);

                break;
            case "frame_error_view_api":
                LottieAnimationView lottie2 = binding.header.getRoot().findViewById(ResourceIds.lottieAnimation);
                TextView title2 = binding.header.getRoot().findViewById(ResourceIds.errorTitle);
                TextView message2 = binding.header.getRoot().findViewById(ResourceIds.errorMessage);
                if(!lottie2.isAnimating()) {
                    lottie2.setAnimation("error_505.json");
                    lottie2.playAnimation();
                }
                binding.header.getRoot().findViewById(ResourceIds.retryButton).setOnClickListener(v -> {
                    setViewState(0);
                    loadData(response.getName());
                });
                // For server errors the title is the server's own message and the body a fixed
                // hint, while the connection frame uses two fixed strings.
                title2.setText(response.getMessage());
                message2.setText(context.getString(ResourceIdBlockTwo.serverErrorHint));

                setViewState(-2);

                break;
            case "frame_not_found_view":
                // The not-found frame has no retry button; only the animation is set before
                // switching to state -1.
                LottieAnimationView lottie3 = binding.footer.getRoot().findViewById(ResourceIds.lottieAnimation);
                if(!lottie3.isAnimating()) {
                    lottie3.setAnimation("search.json");
                    lottie3.playAnimation();
                }
                setViewState(-1);
                break;

        }

    }

    /**
     * Only "getTerms" starts a request; any other name is ignored, so a retry with an unknown name
     * leaves the loading state showing.
     */
    public void loadData(String nameOfOperation) {

        switch (nameOfOperation) {

            case "getTerms":
                dataManager.getTerms();
                break;
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        // The context is wrapped before super, so the activity's resources come from the wrapped
        // context; the other activities here do the same.
        super.attachBaseContext(ActivityHelper.wrapContext(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding, dataManager and prefs must exist before setViewState and loadData run, since
        // handleResult reads prefs for theme and direction.
        binding = WebViewScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        instance = this;
        dataManager = new RemoteApi(context);
        prefs = new ActivityHelper(context);
        // The loading state is applied before the request starts, so it cannot overwrite a result
        // that arrives quickly.
        setViewState(0);
        loadData("getTerms");

        binding.button.setOnClickListener(this::onBackClick);
        // handleOnBackPressed() calls closeScreen, so this exit uses the same close transition as the on-screen back
        // button.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                closeScreen();
            }
        });


    }

    private void onBackClick(View v) {

        closeScreen();
    }

    @Override
    public void onDestroy() {
        // Clears the static reference only if it still points here, so a newer instance's
        // reference survives the destruction of an older one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
