/*
 * Builds the HTTP requests and client for network calls, shows and hides a loading dialog, and
 * routes each call's outcome back to the Activity this instance was created with. A successful
 * call's request name goes through routeSuccess to a method on the matching screen. A parsed error
 * response goes through dispatchResponse to handleErrorCode, which either hands it to a screen or
 * turns its status into an alert kind that showErrorDialog draws. handleResult and handleMessage
 * first offer a failure to dispatchToScreen and fall back to an alert. The asynchronous helpers
 * cast the context to Activity, and loadingDialog and loadingHandler together decide whether a
 * delayed loading dialog ever appears.
 */
package app.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.codec.Base64Codec;
import app.state.AppState;
import app.dialog2.DialogFactory;
import app.dialog2.MessageHelper;
import picker.PickerConfig;
import app.res.DrawableRes;
import app.res.ResourceIdBlockTwo;

import com.google.gson.Gson;
import com.star.talashakhar.khalafikhodro.activity.BankServicesActivity;
import com.star.talashakhar.khalafikhodro.activity.CreditActivity;
import com.star.talashakhar.khalafikhodro.activity.CreditCardActivity;
import com.star.talashakhar.khalafikhodro.activity.CreditCardsActivity;
import com.star.talashakhar.khalafikhodro.activity.EditProfileActivity;
import com.star.talashakhar.khalafikhodro.activity.FaqActivity;
import com.star.talashakhar.khalafikhodro.activity.LandingActivity;
import com.star.talashakhar.khalafikhodro.activity.LoginActivity;
import com.star.talashakhar.khalafikhodro.activity.LoginVerifyActivity;
import com.star.talashakhar.khalafikhodro.activity.MainActivity;
import com.star.talashakhar.khalafikhodro.activity.PaymentMethodActivity;
import com.star.talashakhar.khalafikhodro.activity.Plan2Activity;
import com.star.talashakhar.khalafikhodro.activity.PlanActivity;
import com.star.talashakhar.khalafikhodro.activity.PlateFinderActivity;
import com.star.talashakhar.khalafikhodro.activity.RecentViolationActivity;
import com.star.talashakhar.khalafikhodro.activity.ServiceBillActivity;
import com.star.talashakhar.khalafikhodro.activity.SplashActivity;
import com.star.talashakhar.khalafikhodro.activity.TermActivity;
import com.star.talashakhar.khalafikhodro.activity.TrafficFinesActivity;
import com.star.talashakhar.khalafikhodro.activity.TrafficFinesBarcodeActivity;
import com.star.talashakhar.khalafikhodro.activity.TrafficFinesPlateActivity;
import com.star.talashakhar.khalafikhodro.activity.TrafficFinesTableActivity;
import com.star.talashakhar.khalafikhodro.activity.TrafficNegativePointActivity;
import com.star.talashakhar.khalafikhodro.activity.UpgradeActivity;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;
import com.star.talashakhar.khalafikhodro.model.ApiResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiClient {
    public Gson gson;
    /**
     * Built once in the constructor from the factory's default config, and only shown or dismissed
     * through showLoading and hideLoading.
     */
    public PickerConfig loadingDialog;
    /**
     * Bound to the main looper, so the delayed show runs on the UI thread. hideLoading clears
     * every callback on this handler, so anything else posted here would be dropped by a hide too.
     */
    public final Handler loadingHandler = new Handler(Looper.getMainLooper());
    public Context context;
    /**
     * Supplies the device_id header, the liveness check on MainActivity.instance and the activity
     * restart used by the retry buttons.
     */
    public ActivityHelper session;
    public Map pendingRequests = new HashMap<>();
    /**
     * Read once at construction, so every request built by this instance carries the same lang
     * header even if the stored language changes later.
     */
    public String language;

    public static final MediaType JSON =
            MediaType.parse("application/json; charset=utf-8");

    /**
     * The context should be an Activity: the loading dialog, the session helper and the stored
     * language are all derived from it, and the UI-thread helpers cast it.
     */
    public ApiClient(Context context) {
        this.context = context;
        loadingDialog = new DialogFactory(context).createDefaultConfig();
        session = new ActivityHelper(context);
        gson = new Gson();
        language = new PreferenceStore(context).getLang();
    }

    /**
     * Hops onto the UI thread and only posts the show there, so the dialog appears 100 ms later at
     * the earliest. If the context is not an Activity, the cast fails inside the try and no dialog
     * is scheduled.
     */
    public void showLoadingAsync() {
        try {
            ((Activity) context).runOnUiThread(this::postShowLoading);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses the same cast-and-catch pattern as showLoadingAsync. Calling it when nothing is showing
     * or pending is harmless because hideLoading checks first.
     */
    public void hideLoadingAsync() {
        try {

            ((Activity) context).runOnUiThread(this::hideLoading);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for a parsed response that carries a server status. The loading dialog is hidden
     * first, then the status is mapped on the UI thread, because handleErrorCode may touch views
     * or show dialogs.
     */
    public void dispatchResponse(ApiResponse response) {
        hideLoadingAsync();
        ((Activity) context).runOnUiThread(() -> handleErrorCode(response));

    }

    /**
     * result is an internal code such as those made by toResultCode. The requesting screen gets
     * the first chance through dispatchToScreen, which also stamps result onto the response. Only
     * an unlisted request name falls through to a generic alert titled by the response's name.
     */
    public void handleResult(int result, ApiResponse response) {
        hideLoadingAsync();
        if (!dispatchToScreen(result, response)) {
            showAlertAsync(result, response.getName(), "");
        }
    }

    /**
     * Same flow as handleResult for failures that have only a request name and no parsed response,
     * so the screens reached through dispatchToScreen receive a null response.
     */
    public void handleMessage(int result, String screen) {
        hideLoadingAsync();
        if (!dispatchToScreen(result, screen)) {
            showAlertAsync(result, screen, "");
        }
    }

    /**
     * The parameter order here is (result, screen, message), but showErrorDialog takes (result,
     * message, screen), so the lambda swaps the last two arguments on purpose.
     */
    public void showAlertAsync(int result, String screen, String message) {
        hideLoadingAsync();
        ((Activity) context).runOnUiThread(() -> showErrorDialog(result, message, screen));
    }

    // Maps a raw flag (0 or 1) to the internal result code
    public int toResultCode(int raw) {
        // For example, 1 gives 100, 0 gives -10000 and 7 gives -1. Only -1 has a case in
        // showErrorDialog, where it shows the generic error text; 100 and -10000 draw nothing
        // there.
        switch (raw) {
            case 0:
                return -10000;
            case 1:
                return 100;
            default:
                return -1;
        }
    }

    // Lets the requesting screen handle a failed request; returns false when no screen takes it
    public boolean dispatchToScreen(int result, Object payload) {
        // Starts as true and only the default branch clears it. A listed name therefore counts as
        // handled even when the current context is not the matching activity and nothing is
        // called, which suppresses the fallback alert.
        boolean handled = true;
        String screen;
        ApiResponse response = null;

        // The payload is either an ApiResponse, whose name is used and which receives the result
        // code, or a plain String name. With a String, response stays null and screens are handed
        // null.
        if (payload instanceof ApiResponse) {
            response = (ApiResponse) payload;
            screen = response.getName();
            response.setResultCode(result);
        } else {
            // Any other payload type fails this cast. A null name makes the string switch below
            // throw NullPointerException.
            screen = (String) payload;
        }

        switch (screen) {
            case "getTrafficFines":
                if (context instanceof RecentViolationActivity) {
                    ((RecentViolationActivity) context).postConnectionError();
                }
                break;
            case "getPaymentRequests":
            case "getPayments":
                if (context instanceof CreditActivity) {
                    ((CreditActivity) context).onError(screen);
                }
                break;
            // Ticket requests are accepted as handled with no screen call, so their failures
            // produce neither a screen update nor an alert.
            case "getTicketMessages":
            case "getTickets":
                break;
            // This screen gets the result code with a null response, even when an ApiResponse was
            // passed in.
            case "trafficFinesPlate2":
                if (context instanceof TrafficFinesPlateActivity) {
                    ((TrafficFinesPlateActivity) context).postTrafficResult(result, null);
                }
                break;
            case "trafficFinesInquiry":
                if (context instanceof TrafficFinesActivity) {
                    ((TrafficFinesActivity) context).showErrorOnUi();
                }
                break;
            // This case and the next two cast without a type check. These request names must only
            // be issued from their own screen, or a ClassCastException is thrown here.
            case "getFragMain":
                ((MainActivity) context).handleActionResultAsync(response);
                break;
            case "getLandings":
                ((LandingActivity) context).postResult(result, response);
                break;
            case "getGateways":
                ((PaymentMethodActivity) context).handleResponseOnUi(result, response);
                break;
            case "getProfile":
                if (context instanceof MainActivity) {
                    ((MainActivity) context).showStatusBannerAsync();
                }
                break;
            case "getBankAccounts":
                if (context instanceof CreditCardsActivity) {
                    ((CreditCardsActivity) context).showLoadErrorAsync();
                } else if (context instanceof BankServicesActivity) {
                    ((BankServicesActivity) context).postLoadError();
                }
                break;
            case "trafficElementStatus":
            case "trafficFinesBarcode":
                if (context instanceof TrafficFinesBarcodeActivity) {
                    ((TrafficFinesBarcodeActivity) context).onResultReceived(result, response);
                } else if (context instanceof TrafficNegativePointActivity) {
                    ((TrafficNegativePointActivity) context).postServiceResult(result, response);
                }
                break;
            // The two checks are separate ifs rather than else-if, so each plan screen type is
            // tried on its own.
            case "getPlans":
                if (context instanceof PlanActivity) {
                    ((PlanActivity) context).postConnectionError();
                }
                if (context instanceof Plan2Activity) {
                    ((Plan2Activity) context).showErrorOnUi();
                }
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Checked before dismissing so that extra hide calls, which several methods make, are
     * harmless. A show still pending is dropped, so an answer that comes first leaves no dialog.
     */
    public final void hideLoading() {
        // Passing null clears every pending message and callback on loadingHandler, not just the
        // scheduled show.
        loadingHandler.removeCallbacksAndMessages(null);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    // Hands the request name back to the screen that issued it
    public void routeSuccess(String screen) {
        // Forwards the request name unchanged to one method of the screen that matches the
        // context, and that screen branches on the name. A known name arriving while a different
        // screen is the context is silently ignored.
        switch (screen) {
            case "trafficVerifyOtp":
                if (context instanceof TrafficFinesPlateActivity) {
                    ((TrafficFinesPlateActivity) context).handleTrafficAction(screen);
                }
                break;
            case "getTrafficFines":
                if (context instanceof RecentViolationActivity) {
                    ((RecentViolationActivity) context).requestData(screen);
                }
                break;
            case "loginToken":
            case "loginUser":
            case "checkReffrallCode":
                if (context instanceof LoginActivity) {
                    ((LoginActivity) context).runStep(screen);
                }
                break;
            case "getPaymentRequests":
            case "getPayments":
            case "cancelPaymentRequest":
                if (context instanceof CreditActivity) {
                    ((CreditActivity) context).dispatchRequest(screen);
                }
                break;
            // Ticket and department names are accepted so that they don't reach the throwing
            // default, but they trigger no screen call.
            case "newTicketMessage":
            case "getTicketMessages":
            case "newTicket":
            case "getTickets":
            case "getDepartments":
                break;
            case "getAppSetting":
            case "getProfile":
            case "getAppConfig":
                // For these settings and profile names the splash screen takes precedence; the
                // verify screen is used only when the context is not the splash screen.
                if (context instanceof SplashActivity){
                    ((SplashActivity) context).requestAction(screen);
                }
                else if (context instanceof LoginVerifyActivity) {
                    ((LoginVerifyActivity) context).runStep(screen);
                }
                break;
            case "newEmergencyRequest":
            case "getFragMain":
                if (context instanceof MainActivity) {
                    ((MainActivity) context).runAction(screen);
                }
                break;
            case "activatePlan":
            case "getPlans":
                if (context instanceof PlanActivity) {
                    ((PlanActivity) context).sendRequest(screen);
                }
                if (context instanceof Plan2Activity) {
                    ((Plan2Activity) context).requestAction(screen);
                }
                break;
            case "upgradeUserAccount":
            case "upload":
            case "editCustomerProfile":
            case "updateUserPrice":
                // Three independent checks, so whichever of these screens the context is receives
                // the name. The same names are shared by profile editing, card editing and the
                // main screen.
                if (context instanceof MainActivity) {
                    ((MainActivity) context).runAction(screen);
                }
                if (context instanceof EditProfileActivity) {
                    ((EditProfileActivity) context).dispatchRequest(screen);
                }
                if (context instanceof CreditCardActivity) {
                    ((CreditCardActivity) context).performAction(screen);
                }
                break;
            case "verifyUser":
            case "passwordRecovery":
                if (context instanceof LoginVerifyActivity) {
                    ((LoginVerifyActivity) context).runStep(screen);
                }
                break;
            case "payBill":
            case "checkBill":
                if (context instanceof ServiceBillActivity) {
                    ((ServiceBillActivity) context).dispatchAction(screen);
                }
                break;
            case "getConfigTrafficFree":
            case "newAdReward":
                if (context instanceof UpgradeActivity) {
                    ((UpgradeActivity) context).handleAction(screen);
                }
                break;
            case "getProvinces":
            case "getCities":
                if (context instanceof EditProfileActivity) {
                    ((EditProfileActivity) context).dispatchRequest(screen);
                }
                if (context instanceof PlateFinderActivity) {
                    ((PlateFinderActivity) context).requestData(screen);
                }
                break;
            case "newBankAccount":
            case "editBankAccount":
            case "removeBankAccount":
                if (context instanceof CreditCardActivity) {
                    ((CreditCardActivity) context).performAction(screen);
                }
                break;
            case "getFaqs":
                if (context instanceof FaqActivity) {
                    ((FaqActivity) context).dispatchRequest(screen);
                }
                break;
            case "trafficFinesInquiry":
                if (context instanceof TrafficFinesActivity) {
                    ((TrafficFinesActivity) context).handleAction(screen);
                }
                break;
            case "getTrafficFinesTable":
                if (context instanceof TrafficFinesTableActivity) {
                    ((TrafficFinesTableActivity) context).loadTable(screen);
                }
                break;
            // The plate screen is tried first, and the barcode screen only otherwise; the two use
            // differently named handlers for the same name.
            case "trafficFinesGetImage":
                if (context instanceof TrafficFinesPlateActivity) {
                    ((TrafficFinesPlateActivity) context).handleTrafficAction(screen);
                } else if (context instanceof TrafficFinesBarcodeActivity) {
                    ((TrafficFinesBarcodeActivity) context).handleJsAction(screen);
                }
                break;
            case "getLandings":
                if (context instanceof LandingActivity) {
                    ((LandingActivity) context).requestLandings(screen);
                }
                break;
            case "getGateways":
                if (context instanceof PaymentMethodActivity) {
                    ((PaymentMethodActivity) context).requestData(screen);
                }
                break;
            case "getBankAccounts":
            case "newPaymentRequest":
                if (context instanceof CreditCardsActivity) {
                    ((CreditCardsActivity) context).onActionRequested(screen);
                } else if (context instanceof BankServicesActivity) {
                    ((BankServicesActivity) context).dispatchRequest(screen);
                }
                break;
            case "getTerms":
                if (context instanceof TermActivity) {
                    ((TermActivity) context).loadData(screen);
                }
                break;
            default:
                // Every name that can reach routeSuccess, including names passed to
                // actionListener, must be listed above. Any other name throws here.
                throw new IllegalStateException("Unexpected value: " + screen);
        }
    }

    /**
     * The isShowing guard keeps repeated delayed shows from stacking a second show on an already
     * visible dialog.
     */
    public final void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public final void postShowLoading() {
        // The show runs 100 ms after posting, on the UI thread, unless hideLoading drops it first.
        loadingHandler.postDelayed(this::showLoading, 100);
    }

    /**
     * Treats both a Java null and the literal text "null" as missing. For example, "null" returns
     * an empty string and "abc" returns "abc".
     */
    public String nullToEmpty(String value) {
        return (value == null || value.equals("null")) ? "" : value;
    }

    /**
     * Uses the same missing-value rule as nullToEmpty. Otherwise the value's bytes in the platform
     * default charset are Base64-encoded, so "abc" becomes the encoding of its three bytes.
     */
    public String encodeBase64(String value) {
        return (value == null || value.equals("null")) ? "" : Base64Codec.encode(value.getBytes());
    }

    /**
     * The Integer is unboxed for the comparison, so a null flag throws NullPointerException
     * instead of returning false. Only the value 1 returns true.
     */
    public boolean isSuccessFlag(Integer flag) {
        return flag == 1;
    }

    /**
     * No method is set, so OkHttp builds a GET. This is the only builder without the device_id
     * header; the lang, code and package headers come from this instance and AppState.
     */
    public Request buildPublicRequest(String url) {
        return new Request.Builder()
                .addHeader("Authorization", "")
                .addHeader("Content-Type", "application/json")
                .addHeader("User-Agent", "okhttp/3.10.0")
                .addHeader("lang", language)
                .addHeader("code", String.valueOf(AppState.versionCode))
                .addHeader("package", AppState.packageName)
                .url(url)
                .build();
    }

    /**
     * POSTs a form body that is built from the caller's builder at this point. The device_id is
     * read from the session each time a request is built.
     */
    public Request buildFormRequest(String url, FormBody.Builder body) {
        return new Request.Builder()
                .addHeader("Authorization", "")
                .addHeader("Content-Type", "application/json")
                .addHeader("User-Agent", "okhttp/3.10.0")
                .addHeader("device_id", session.getDeviceId())
                .addHeader("lang", language)
                .addHeader("code", String.valueOf(AppState.versionCode))
                .addHeader("package", AppState.packageName)
                .post(body.build())
                .url(url)
                .build();
    }

    /**
     * The caller supplies the complete multipart body. The headers are the same as the form
     * request apart from the declared content type.
     */
    public Request buildMultipartRequest(String url, RequestBody body) {
        return new Request.Builder()
                .addHeader("Authorization", "")
                .addHeader("Content-Type", "multipart/form-data")
                .addHeader("User-Agent", "okhttp/3.10.0")
                .addHeader("device_id", session.getDeviceId())
                .addHeader("lang", language)
                .addHeader("code", String.valueOf(AppState.versionCode))
                .addHeader("package", AppState.packageName)
                .post(body)
                .url(url)
                .build();
    }


    /**
     * Each call builds a new client with its own 60-second connect, read and write timeouts. BASIC
     * logging records the request and response lines with the status code, without headers or
     * bodies.
     */
    public OkHttpClient buildHttpClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    // Shows the alert or message that belongs to the given result code
    public final void showErrorDialog(int result, String message, String screen) {
        // Handles only result codes 0, -1, -3, -6, -4, -5 and -2; any other code falls through
        // with no dialog. The message argument is used by -3, -6, -4 and -5, and the screen name
        // is passed to the dialogs and to -2.
        DialogFactory d = new DialogFactory(context);
        MessageHelper messageHelper = new MessageHelper(context);
        Dialog dialog = null;
        // The same listener is passed for all three click slots of the connection dialog, so both
        // "try again" and "show log" restart the current activity.
        View.OnClickListener retryListener = this::onRetryClicked;
        // Hides loading again because this method can also be reached directly from other callers,
        // not only through showAlertAsync.
        hideLoadingAsync();
        switch (result) {
            case 0:
                dialog = d.createSimpleDialog(context.getString(ResourceIdBlockTwo.success), context.getString(ResourceIdBlockTwo.success_text), DrawableRes.ic_alert, screen, null);

                break;
            case -1:
                dialog = d.createSimpleDialog(context.getString(ResourceIdBlockTwo.error), context.getString(ResourceIdBlockTwo.error_text), DrawableRes.ic_alert, screen, null);
                break;
            case -3:
                dialog = d.createSimpleDialog(context.getString(ResourceIdBlockTwo.error), message, DrawableRes.ic_alert, screen, null);
                break;
            // Stops the main screen's timer first, but only when the session reports that instance
            // alive, before offering the retry dialog.
            case -6:
                if (session.isAlive(MainActivity.instance)) {
                    MainActivity.instance.timer.cancel();
                }
                dialog = d.createButtonsDialog(context.getString(ResourceIdBlockTwo.error_connection),
                        message,
                        DrawableRes.ic_alert,
                        screen,
                        context.getString(ResourceIdBlockTwo.try_again), context.getString(ResourceIdBlockTwo.show_log),
                        retryListener, retryListener, retryListener
                );
                break;
            // The message and notice kinds go through MessageHelper instead of a Dialog, so dialog
            // stays null and the show step below does nothing.
            case -4:
                messageHelper.showMessage(message);

                break;
            case -5:
                messageHelper.showNotice(message);
                break;
            // Re-offers the name to the screen handlers and ignores the returned flag, so an
            // unlisted name ends with nothing shown.
            case -2:
                dispatchToScreen(result, screen);
                break;
        }
        // Shows only a dialog that one of the cases actually built, and never one that is already
        // visible.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Used as the click handler for every button of the connection dialog.
     */
    public final void onRetryClicked(View v) {
        session.restartActivity();
    }

    // Maps a server status code to a screen handler or an alert
    public final void handleErrorCode(ApiResponse response) {
        // Groups server statuses into outcomes: a titled alert with the server text (-3), a retry
        // dialog (-6), a notice (-5), a message (-4), or a screen-specific handler. For example,
        // status -13 calls showAlertAsync(-6, name, message), which reaches the -6 case of
        // showErrorDialog and shows the connection dialog.
        switch (response.getStatus()) {
            case -92:
            case -71:
            case -51:
            case -11:
            case -10:
            case -8:
            case -2:
            case -1:
                showAlertAsync(-3, response.getName(), response.getMessage());
                break;
            case -91:
            case -87:
            case -86:
                // Only the bill screen handles these statuses; in any other screen they produce no
                // UI.
                if (context instanceof ServiceBillActivity) {
                    ((ServiceBillActivity) context).postError(response);
                }
                break;
            case -90:
            case -89:
            case -88:
            case -61:
            case -30:
            case -15:
            case -13:
                showAlertAsync(-6, response.getName(), response.getMessage());
                break;
            case -84:
            case -83:
            case -82:
            case -79:
            case -78:
            case -77:
            case -75:
            case -74:
            case -53:
            case -52:
            case -49:
            case -48:
            case -47:
            case -46:
            case -45:
            case -44:
            case -43:
            case -38:
            case -37:
            case -36:
            case -27:
            case -26:
            case -9:
                showAlertAsync(-5, response.getName(), response.getMessage());
                break;
            case -76:
            case -73:
            case -72:
            case -64:
            case -63:
            case -62:
            case -25:
            case -24:
            case -23:
            case -12:
            case -7:
            case -6:
                // The first matching screen type in this chain wins. If the context is none of
                // these screens, the status is dropped without an alert.
                if (context instanceof LoginActivity) {
                    ((LoginActivity) context).postLoginError(response);
                } else if (context instanceof LoginVerifyActivity) {
                    ((LoginVerifyActivity) context).postVerifyError(response);
                } else if (context instanceof TrafficFinesActivity) {
                    ((TrafficFinesActivity) context).handleErrorResponse(response);
                } else if (context instanceof RecentViolationActivity) {
                    ((RecentViolationActivity) context).onErrorReceived(response);
                } else if (context instanceof CreditActivity) {
                    ((CreditActivity) context).onResult(response);
                } else if (context instanceof CreditCardActivity) {
                    ((CreditCardActivity) context).showFieldErrorOnUi(response);
                } else if (context instanceof CreditCardsActivity) {
                    ((CreditCardsActivity) context).handleError(response);
                } else if (context instanceof BankServicesActivity) {
                    ((BankServicesActivity) context).handleItemClick(response);
                } else if (context instanceof MainActivity) {
                    ((MainActivity) context).handleResponseAsync(response);
                } else if (context instanceof PlanActivity) {
                    ((PlanActivity) context).onErrorReceived(response);
                } else if (context instanceof Plan2Activity) {
                    ((Plan2Activity) context).retryPlans(response);
                } else if (context instanceof ServiceBillActivity) {
                    ((ServiceBillActivity) context).postError(response);
                }
                break;
            case -70:
            case -69:
            case -68:
            case -50:
            // -1000 is grouped with these statuses: the splash screen shows its own error UI, and
            // every other screen gets the titled alert.
            case -1000:
                if (context instanceof SplashActivity){
                    ((SplashActivity) context).postErrorUi(response);
                }
                else {
                    showAlertAsync(-3, response.getName(), response.getMessage());
                }
                break;
            case -60:
            case -42:
            case -41:
            case -40:
            case -39:
            case -22:
            case -4:
            case -3:
                showAlertAsync(-4, response.getName(), response.getMessage());
                break;
            case -35:
            case -34:
            case -33:
            case -32:
            case -31:
                if (context instanceof CreditCardActivity) {
                    ((CreditCardActivity) context).showFieldErrorOnUi(response);
                }
                break;
            // These two statuses produce no UI at all, not even the loading hide beyond the one
            // done in dispatchResponse.
            case -29:
            case -28:
                break;
            case -21:
            case -20:
            case -18:
            case -17:
            case -16:
                // On the fines screen these statuses go to its own error handler; elsewhere they
                // become a plain message.
                if (context instanceof TrafficFinesActivity) {
                    ((TrafficFinesActivity) context).handleErrorResponse(response);
                } else {
                    showAlertAsync(-4, response.getName(), response.getMessage());
                }
                break;
            // An unknown status with a non-empty message shows that message as a titled alert.
            // With a null or empty message, for example status -99, handleMessage(-1, name) gives
            // the screen a chance first and otherwise shows the generic error.
            default:
                if (response.getMessage() != null && !response.getMessage().equals("")) {
                    showAlertAsync(-3, response.getName(), response.getMessage());

                } else {
                    handleMessage(-1, response.getName());
                }
                break;
        }
    }

    /**
     * The returned listener carries the name and the dialog into onDialogActionClicked. The name
     * must be one that routeSuccess lists, or the click throws.
     */
    public View.OnClickListener actionListener(String screen, Dialog dialog) {
        return (view) -> onDialogActionClicked(screen, dialog, view);
    }

    /**
     * routeSuccess runs before the dialog is closed, so if it throws for an unlisted name the
     * dialog stays open. Both dismiss and cancel are called, which also fires any cancel listener
     * the dialog has.
     */
    public final void onDialogActionClicked(String screen, Dialog dialog, View v) {
        routeSuccess(screen);
        dialog.dismiss();
        dialog.cancel();
    }

}
