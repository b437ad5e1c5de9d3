/*
 * Shows a loading, not-found or error frame inside a fragment hosted by one of three traffic-fine
 * activities, and turns API responses into screen changes on that host. Responses enter through
 * postResultToUi, which moves to the UI thread and hands the call type and response to
 * handleApiResult; that method picks a branch by the type code and then by the response status or
 * name. Branches either fill a frame through showErrorFrame and reveal it with showFrame, or push
 * payloads, bundles and step names back into the host activity. Retry buttons pass the response
 * name back to whichever host is attached. onAttach must run before onCreateView, since the
 * helpers built there and every host cast read hostContext.
 */
package app.fragments;

import app.dialog.OtpVerifySheet;
import app.dialog.QuantitySheet;
import app.dialog.TrafficFinesLoadingSheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.dialog2.MessageHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.star.talashakhar.khalafikhodro.activity.TrafficFinesBarcodeActivity;
import com.star.talashakhar.khalafikhodro.activity.TrafficFinesPlateActivity;
import com.star.talashakhar.khalafikhodro.activity.TrafficNegativePointActivity;
import com.star.talashakhar.khalafikhodro.activity.UpgradeActivity;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.model.TrafficFine;
import com.star.talashakhar.khalafikhodro.model.UserProfile;
import com.star.talashakhar.khalafikhodro.model.ApiResponse;
import com.star.talashakhar.khalafikhodro.model.ItemList;
import com.star.talashakhar.khalafikhodro.model.PlateInfo;
import com.star.talashakhar.khalafikhodro.model.TitledList;

import java.util.List;

import app.res.AnimRes;
import app.res.ResourceIdBlockTwo;
import app.res.ResourceIds;

import app.databinding.LoadingItemBinding;

public class TrafficFinesResultFragment extends Fragment {

    /**
     * Binding inflated in onCreateView; it is null before then, so showFrame and showErrorFrame
     * must not run earlier.
     */
    public LoadingItemBinding layoutBinding;
    /**
     * Value of the "type" argument read in onCreate; onCreateView switches on it to decide what to
     * start, and the -10000 branch forwards it to the loading sheet.
     */
    public String fineType;
    /**
     * Set in onAttach and cast per branch to Activity, FragmentActivity or a specific host
     * activity, so each branch only works for the host types it casts to.
     */
    public Context hostContext;
    /**
     * The three helpers below are built in onCreateView from hostContext, so handleApiResult
     * depends on the view having been created first.
     */
    public MessageHelper messageDisplayer;
    public com.star.talashakhar.khalafikhodro.builder.PreferenceStore fineStore;
    public ActivityHelper fineRepository;

    /**
     * May be called from any thread; runOnUiThread runs handleApiResult on the host's main thread,
     * so the view and dialog work there happens on the UI thread. Requires the host to be an
     * Activity.
     */
    public void postResultToUi(final int type, final ApiResponse apiResponse) {
        ((Activity) hostContext).runOnUiThread(() -> TrafficFinesResultFragment.this.handleApiResult(type, apiResponse));
    }

    /**
     * Branches on four call types: -100000, -10000, -1000 or -100, and 100; any other type does
     * nothing. Inside -100000 the status chooses the action, and any status not listed falls
     * through to the API error frame.
     */
    public final void handleApiResult(int type, ApiResponse result){
        if (type == -100000) {
            // Stores the payload as a TitledList through setUpgrade before starting
            // UpgradeActivity, then after 1500 ms returns the host to its list screen. The
            // no-argument Handler binds to the calling thread's looper, which is the main thread
            // when reached through postResultToUi.
            if (result.getStatus() == -16) {
                showErrorFrame("frame_main", result);
                fineStore.setUpgrade((TitledList) result.getPayload());
                hostContext.startActivity(new Intent(hostContext, UpgradeActivity.class));
                ((Activity) hostContext).overridePendingTransition(AnimRes.openEnterAnim, AnimRes.openExitAnim);
                new Handler().postDelayed(TrafficFinesResultFragment.this::reopenFineList, 1500);
            } else if (result.getStatus() == -101) {
                // Shows the QuantitySheet and at once returns the host to its list screen behind
                // it.
                new QuantitySheet().show(((FragmentActivity) hostContext).getSupportFragmentManager(), "Fragment_Bottom_Dialog");
                reopenFineList();
            } else if (result.getStatus() == -97) {
                // This branch and the -98 one both pass the stored plate segments as "user" and
                // "pass", and put the response message under "euser" here or "epass" below, then
                // open and show "fnsp"; they need a TrafficFinesPlateActivity host.
                Bundle bundle = new Bundle();
                bundle.putString("user", TrafficFinesPlateActivity.plateSegment7);
                bundle.putString("pass", TrafficFinesPlateActivity.plateSegment6);
                bundle.putString("euser", result.getMessage());
                ((TrafficFinesPlateActivity) hostContext).openFragment("fnsp", bundle);
                ((TrafficFinesPlateActivity) hostContext).showScreen("fnsp");
            } else if (result.getStatus() == -98) {
                Bundle bundle = new Bundle();
                bundle.putString("user", TrafficFinesPlateActivity.plateSegment7);
                bundle.putString("pass", TrafficFinesPlateActivity.plateSegment6);
                bundle.putString("epass", result.getMessage());
                ((TrafficFinesPlateActivity) hostContext).openFragment("fnsp", bundle);
                ((TrafficFinesPlateActivity) hostContext).showScreen("fnsp");
            } else if (result.getStatus() == -102 || result.getStatus() == -118) {
                // Shows the message and sends a plate host back to its "fnp" screen.
                messageDisplayer.showMessage(result.getMessage());
                ((TrafficFinesPlateActivity) hostContext).showScreen("fnp");
            } else if (result.getStatus() == -64 || result.getStatus() == -8) {
                // Only shows the message; frames and screens stay as they are.
                messageDisplayer.showMessage(result.getMessage());
            } else if (result.getStatus() == -11 || result.getStatus() == -12) {
                // Shows the message, then reopens "fnsp" with the plate segments but without an
                // "euser" or "epass" key.
                messageDisplayer.showMessage(result.getMessage());

                Bundle bundle = new Bundle();
                bundle.putString("user", TrafficFinesPlateActivity.plateSegment7);
                bundle.putString("pass", TrafficFinesPlateActivity.plateSegment6);
                ((TrafficFinesPlateActivity) hostContext).openFragment("fnsp", bundle);
                ((TrafficFinesPlateActivity) hostContext).showScreen("fnsp");
            } else {
                // Any other status fills the error frame with the response message and reveals it
                // through showFrame(-2).
                showErrorFrame("frame_error_view_api", result);
                showFrame(-2);
            }
        } else if (type == -10000) {
            // Shows a TrafficFinesLoadingSheet that gets this fragment's fineType as its "type"
            // argument, then switches this fragment to the not-found frame.
            Bundle bundle = new Bundle();
            bundle.putString("type", fineType);
            TrafficFinesLoadingSheet TrafficFinesLoadingSheet = new TrafficFinesLoadingSheet();
            TrafficFinesLoadingSheet.setArguments(bundle);
            TrafficFinesLoadingSheet.show(((FragmentActivity) hostContext).getSupportFragmentManager(), "Fragment_Bottom_Dialog");
            showErrorFrame("frame_not_found_view", result);
            showFrame(-1);

            // Copies the first stored plate, if any, into a UserProfile saved under
            // "list_sakha_plate"; an empty list skips the save.
            List<PlateInfo> plateList = fineStore.getListPlate();
            if (plateList.size() > 0) {
                PlateInfo plateInfo = plateList.get(0);
                UserProfile profile = new UserProfile();
                profile.setPhone(plateInfo.getEmail());
                profile.setEmail(plateInfo.getPhone());
                fineRepository.saveData(profile, "list_sakha_plate");
            }
        } else if (type == -1000 || type == -100) {
            // Generic error frame whose retry button replays the response's name on the host.
            showErrorFrame("frame_error_view", result);
            showFrame(-2);
        } else if (type == 100) {
            // Status 1 dispatches on the response name; a name not listed below does nothing.
            if (result.getStatus() == 1) {
                switch (result.getName()) {
                    // The payload is stored on the host as an ItemList and loaded before any step
                    // runs, so the steps see the new config. The "fnld" bundle's type strings are
                    // the same ones onCreateView switches on.
                    case "getTrafficFinesConfig": {
                        if (hostContext instanceof TrafficFinesBarcodeActivity) {
                            ((TrafficFinesBarcodeActivity) this.hostContext).configHolder = (ItemList) result.getPayload();
                            ((TrafficFinesBarcodeActivity) this.hostContext).loadConfigFromSettings();
                            ((TrafficFinesBarcodeActivity) this.hostContext).runTrafficStep("telwc");

                            Bundle bundle = new Bundle();
                            bundle.putString("type", "traffic_element");
                            ((TrafficFinesBarcodeActivity) this.hostContext).setFragmentArguments("fnld", bundle);
                            ((TrafficFinesBarcodeActivity) this.hostContext).showFragment("fnld");
                            ((TrafficFinesBarcodeActivity) this.hostContext).runTrafficStep("tel1");
                        } else if (hostContext instanceof TrafficNegativePointActivity) {
                            ((TrafficNegativePointActivity) this.hostContext).settingsProvider = (ItemList) result.getPayload();
                            ((TrafficNegativePointActivity) this.hostContext).loadConfigValues();
                            ((TrafficNegativePointActivity) this.hostContext).executeStep("npelwc");

                            Bundle bundle = new Bundle();
                            bundle.putString("type", "negative_point_element");
                            ((TrafficNegativePointActivity) this.hostContext).prepareFragment("fnld", bundle);
                            ((TrafficNegativePointActivity) this.hostContext).showFragment("fnld");
                            ((TrafficNegativePointActivity) this.hostContext).executeStep("tel1");
                        }
                    }
                    break;
                    // Runs the "telsr" step on either config host; a plate host gets nothing.
                    case "trafficElementStatus": {
                        if (hostContext instanceof TrafficFinesBarcodeActivity) {
                            ((TrafficFinesBarcodeActivity) this.hostContext).runTrafficStep("telsr");
                        } else if (hostContext instanceof TrafficNegativePointActivity) {
                            ((TrafficNegativePointActivity) this.hostContext).executeStep("telsr");
                        }
                    }
                    break;
                    // Keeps the fine on the static barcode instance and hands its JSON form to the
                    // "fnre" screen under "traffic_data_param".
                    case "trafficFinesBarcode": {
                        if (hostContext instanceof TrafficFinesBarcodeActivity) {
                            TrafficFinesBarcodeActivity.instance.fine = (TrafficFine) result.getPayload();
                            Bundle bundle = new Bundle();
                            bundle.putString("traffic_data_param", fineRepository.toJson((TrafficFine) result.getPayload()));
                            ((TrafficFinesBarcodeActivity) this.hostContext).setFragmentArguments("fnre", bundle);
                            ((TrafficFinesBarcodeActivity) this.hostContext).showFragment("fnre");
                        }
                    }
                    break;
                    // Like the barcode case, but also sets exitPending on the plate instance and
                    // saves the first stored plate exactly as the -10000 branch does.
                    case "trafficFinesPlate2": {
                        if (hostContext instanceof TrafficFinesPlateActivity) {
                            TrafficFinesPlateActivity.instance.fine = (TrafficFine) result.getPayload();
                            TrafficFinesPlateActivity.instance.exitPending = true;
                            Bundle bundle = new Bundle();
                            bundle.putString("traffic_data_param", fineRepository.toJson(result.getPayload()));
                            ((TrafficFinesPlateActivity) this.hostContext).openFragment("fnre", bundle);
                            ((TrafficFinesPlateActivity) this.hostContext).showScreen("fnre");

                            List<PlateInfo> plateList = fineStore.getListPlate();
                            if (plateList.size() > 0) {
                                PlateInfo plateInfo = plateList.get(0);
                                UserProfile profile = new UserProfile();
                                profile.setPhone(plateInfo.getEmail());
                                profile.setEmail(plateInfo.getPhone());
                                fineRepository.saveData(profile, "list_sakha_plate");
                            }
                        }
                    }
                    break;
                }
            } else if (result.getStatus() == 100) {
                // Status 100 for a plate lookup shows "fnsp" and a verification sheet built from
                // the payload list.
                if (result.getName().equals("trafficFinesPlate2")) {
                    ((TrafficFinesPlateActivity) this.hostContext).showScreen("fnsp");

                    // Reuse the verification sheet while it is still on screen, otherwise open a new one
                    if (null == TrafficFinesPlateActivity.instance.otpFragment || TrafficFinesPlateActivity.instance.otpFragment.getDialog() == null || !TrafficFinesPlateActivity.instance.otpFragment.getDialog().isShowing() || TrafficFinesPlateActivity.instance.otpFragment.isRemoving())
                    {
                        // A new sheet is made when none exists, it has no dialog, its dialog is
                        // hidden or it is being removed; setCancelable(false) keeps back presses
                        // and outside taps from closing it.
                        TrafficFinesPlateActivity.instance.otpFragment = new OtpVerifySheet((List) result.getPayload());
                        TrafficFinesPlateActivity.instance.otpFragment.setCancelable(false);
                        TrafficFinesPlateActivity.instance.otpFragment.show(((FragmentActivity) this.hostContext).getSupportFragmentManager(), "Fragment_Bottom_Dialog");
                    } else {
                        // A sheet still on screen only restarts its countdown, so repeated
                        // status-100 replies never stack sheets.
                        TrafficFinesPlateActivity.instance.otpFragment.startCountdown();
                    }
                }
            }
        }
    }

    /**
     * Fills one of the frame views by key; a key not listed leaves every view unchanged. It does
     * not change which frame is visible, so callers follow it with showFrame.
     */
    private void showErrorFrame(String frameKey, ApiResponse result) {
        switch (frameKey) {
            case "frame_error_view": {
                LottieAnimationView animationView = layoutBinding.errorLayout.getRoot().findViewById(ResourceIds.animationView);
                TextView titleView = layoutBinding.errorLayout.getRoot().findViewById(ResourceIds.titleView);
                TextView subtitleView = layoutBinding.errorLayout.getRoot().findViewById(ResourceIds.subtitleView);
                // Starts the animation only when it is not already running, so repeated errors do
                // not restart it.
                if (!animationView.isAnimating()) {
                    animationView.setAnimation("error_505.json");
                    animationView.playAnimation();
                }
                // The click listener captures this response, so a retry replays its name through
                // openFineFromFirstButton.
                layoutBinding.errorLayout.getRoot().findViewById(ResourceIds.actionButton).setOnClickListener(v -> openFineFromFirstButton(result, v));
                titleView.setText(hostContext.getString(ResourceIdBlockTwo.errorViewTitle));
                subtitleView.setText(hostContext.getString(ResourceIdBlockTwo.errorViewMessage));
            }
            break;
            case "frame_error_view_api": {
                LottieAnimationView animationView = layoutBinding.errorLayout.getRoot().findViewById(ResourceIds.animationView);
                TextView titleView = layoutBinding.errorLayout.getRoot().findViewById(ResourceIds.titleView);
                TextView subtitleView = layoutBinding.errorLayout.getRoot().findViewById(ResourceIds.subtitleView);
                View actionButton = layoutBinding.errorLayout.getRoot().findViewById(ResourceIds.actionButton);
                View leftButton = layoutBinding.errorLayout.getRoot().findViewById(ResourceIds.leftButton);
                View rightButton = layoutBinding.errorLayout.getRoot().findViewById(ResourceIds.rightButton);
                if (!animationView.isAnimating()) {
                    animationView.setAnimation("error_505.json");
                    animationView.playAnimation();
                }
                titleView.setText(result.getMessage());
                subtitleView.setText(hostContext.getString(ResourceIdBlockTwo.apiErrorMessage));
                // Status -119 swaps the single action button for two: the left one closes the host
                // activity and the right one retries. INVISIBLE keeps the hidden buttons' space in
                // the layout.
                if (result.getStatus() == -119) {
                    actionButton.setVisibility(View.INVISIBLE);
                    leftButton.setVisibility(View.VISIBLE);
                    rightButton.setVisibility(View.VISIBLE);
                    leftButton.setOnClickListener(this::closeActivity);
                    rightButton.setOnClickListener(v -> openFineFromSecondButton(result, v));
                    ((AppCompatButton) leftButton).setText(hostContext.getString(ResourceIdBlockTwo.exitButtonText));
                    ((AppCompatButton) rightButton).setText(hostContext.getString(ResourceIdBlockTwo.retryButtonText));
                } else {
                    // Every other status keeps the single retry button and hides the pair.
                    actionButton.setVisibility(View.VISIBLE);
                    leftButton.setVisibility(View.INVISIBLE);
                    rightButton.setVisibility(View.INVISIBLE);
                    actionButton.setOnClickListener(v -> openFineFromThirdButton(result, v));
                }
            }
            break;
            // The not-found frame only gets its animation; it has no text or buttons to set.
            case "frame_not_found_view": {
                LottieAnimationView animationView = layoutBinding.notFoundLayout.getRoot().findViewById(ResourceIds.animationView);
                if (!animationView.isAnimating()) {
                    animationView.setAnimation("search.json");
                    animationView.playAnimation();
                }
            }
            break;
        }
    }

    /**
     * Switches to the loading frame before passing the response name to the host's action method;
     * a host that is none of the three types leaves the loading frame showing.
     */
    private void openFineFromFirstButton(ApiResponse result, View view) {
        showFrame(0);
        if (hostContext instanceof TrafficFinesBarcodeActivity) {
            ((TrafficFinesBarcodeActivity) this.hostContext).handleJsAction(result.getName());
        } else if (hostContext instanceof TrafficFinesPlateActivity) {
            ((TrafficFinesPlateActivity) this.hostContext).handleTrafficAction(result.getName());
        } else if (hostContext instanceof TrafficNegativePointActivity) {
            ((TrafficNegativePointActivity) this.hostContext).callServiceAction(result.getName());
        }
    }

    /**
     * Same flow for the right button of the two-button layout shown for status -119.
     */
    private void openFineFromSecondButton(ApiResponse result, View view) {
        showFrame(0);
        if (hostContext instanceof TrafficFinesBarcodeActivity) {
            ((TrafficFinesBarcodeActivity) this.hostContext).handleJsAction(result.getName());
        } else if (hostContext instanceof TrafficFinesPlateActivity) {
            ((TrafficFinesPlateActivity) this.hostContext).handleTrafficAction(result.getName());
        } else if (hostContext instanceof TrafficNegativePointActivity) {
            ((TrafficNegativePointActivity) this.hostContext).callServiceAction(result.getName());
        }
    }

    /**
     * Same flow for the single action button of the API error frame.
     */
    private void openFineFromThirdButton(ApiResponse result, View view) {
        showFrame(0);
        if (hostContext instanceof TrafficFinesBarcodeActivity) {
            ((TrafficFinesBarcodeActivity) this.hostContext).handleJsAction(result.getName());
        } else if (hostContext instanceof TrafficFinesPlateActivity) {
            ((TrafficFinesPlateActivity) this.hostContext).handleTrafficAction(result.getName());
        } else if (hostContext instanceof TrafficNegativePointActivity) {
            ((TrafficNegativePointActivity) this.hostContext).callServiceAction(result.getName());
        }
    }

    // 0 shows the loading view, -1 the not-found frame, -2 the error frame
    public void showFrame(int type) {
        // Each handled value leaves exactly one of the three views visible; any other value
        // changes nothing.
        if (type == 0) {
            layoutBinding.errorLayout.getRoot().setVisibility(View.INVISIBLE);
            layoutBinding.notFoundLayout.getRoot().setVisibility(View.INVISIBLE);
            layoutBinding.loadingView.setVisibility(View.VISIBLE);
        } else if (type == -2) {
            layoutBinding.errorLayout.getRoot().setVisibility(View.VISIBLE);
            layoutBinding.notFoundLayout.getRoot().setVisibility(View.INVISIBLE);
            layoutBinding.loadingView.setVisibility(View.INVISIBLE);
        } else if (type == -1) {
            layoutBinding.errorLayout.getRoot().setVisibility(View.INVISIBLE);
            layoutBinding.notFoundLayout.getRoot().setVisibility(View.VISIBLE);
            layoutBinding.loadingView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Maps each host type to its own list screen key; any other host gets no change.
     */
    public final void reopenFineList() {
        if (hostContext instanceof TrafficFinesBarcodeActivity) {
            ((TrafficFinesBarcodeActivity) this.hostContext).showFragment("fnb");
        } else if (hostContext instanceof TrafficFinesPlateActivity) {
            ((TrafficFinesPlateActivity) this.hostContext).showScreen("fnp");
        } else if (hostContext instanceof TrafficNegativePointActivity) {
            ((TrafficNegativePointActivity) this.hostContext).showFragment("fnnp");
        }
    }

    /**
     * overridePendingTransition is called right after finish so that the closing animation is
     * applied. The View parameter lets it serve as a click-listener method reference.
     */
    public final void closeActivity(View view) {
        ((Activity) hostContext).finish();
        ((Activity) hostContext).overridePendingTransition(AnimRes.closeEnterAnim, AnimRes.closeExitAnim);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for every later cast and helper; it is set before onCreate and onCreateView run.
        this.hostContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments fineType stays null.
        if (this.getArguments() != null) {
            this.fineType = this.getArguments().getString("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        layoutBinding = LoadingItemBinding.inflate(inflater, container, false);
        this.messageDisplayer = new MessageHelper(this.hostContext);
        this.fineStore = new com.star.talashakhar.khalafikhodro.builder.PreferenceStore(this.hostContext);
        this.fineRepository = new ActivityHelper(this.hostContext);

        // traffic_element and negative_point_element show the loading frame only when the host's
        // initialStep is "tel1"; otherwise every view keeps its inflated visibility. Unknown types
        // just show loading.
        switch (this.fineType) {
            case "traffic_element":
                if (TrafficFinesBarcodeActivity.instance.initialStep.equals("tel1")) {
                    showFrame(0);
                }
                break;
            case "traffic_barcode":
                showFrame(0);
                // Builds the request fine from the barcode activity's static fields and stores it
                // on the instance before calling "trafficFinesBarcode", whose reply comes back
                // through handleApiResult's case of the same name.
                TrafficFine FineBarcodeBuilder = new TrafficFine();
                FineBarcodeBuilder.setBarcode(TrafficFinesBarcodeActivity.barcode);
                FineBarcodeBuilder.setMachineType(TrafficFinesBarcodeActivity.lastLabel);
                FineBarcodeBuilder.setSakhaUser(TrafficFinesBarcodeActivity.loginUser);
                FineBarcodeBuilder.setSakhaPass(TrafficFinesBarcodeActivity.loginPassword);
                TrafficFinesBarcodeActivity.instance.fine = FineBarcodeBuilder;
                ((TrafficFinesBarcodeActivity) this.hostContext).handleJsAction("trafficFinesBarcode");
                break;
            case "traffic_plate":
                showFrame(0);
                // The plate request fine comes from buildTrafficFine("") and is stored before
                // "trafficFinesPlate2" is called, so the action finds it on the instance.
                TrafficFinesPlateActivity.instance.fine = this.fineRepository.buildTrafficFine("");
                ((TrafficFinesPlateActivity) this.hostContext).handleTrafficAction("trafficFinesPlate2");
                break;
            case "negative_point_element":
                if (TrafficNegativePointActivity.instance.initialStep.equals("tel1")) {
                    showFrame(0);
                }
                break;
            default:
                showFrame(0);
                break;
        }

        // Returns the binding's root, whose visible frame was set by the switch above.
        return layoutBinding.getRoot();
    }
}
