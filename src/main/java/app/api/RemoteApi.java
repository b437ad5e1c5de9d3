/*
 * Sends the app's backend calls with OkHttp and routes the JSON replies to the screen this object
 * was built with. A typical method reads the stored token record from PreferenceStore and inputs
 * from AppState or its arguments, builds a form body, enqueues it, and in the callback parses the
 * reply into an ApiResponse plus model objects. It then calls a method on context2, cast to the
 * Activity type that method expects. Errors go to the inherited handleMessage, handleResult or
 * dispatchResponse with a numeric code chosen per method. Callbacks run on OkHttp worker threads,
 * so view work is posted with runOnUiThread, and data is shared through AppState statics,
 * PreferenceStore and static fields on several Activities.
 */
package app.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.codec.Base64Codec;

import app.dialog2.DialogFactory;
import app.dialog2.MessageHelper;

import app.res.AnimRes;

import app.state.AppState;

import com.star.talashakhar.khalafikhodro.activity.BankServicesActivity;
import com.star.talashakhar.khalafikhodro.activity.CreditActivity;
import com.star.talashakhar.khalafikhodro.activity.CreditCardActivity;
import com.star.talashakhar.khalafikhodro.activity.CreditCardsActivity;
import com.star.talashakhar.khalafikhodro.activity.EditProfileActivity;
import com.star.talashakhar.khalafikhodro.activity.FactorActivity;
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
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.model.TrafficFine;
import com.star.talashakhar.khalafikhodro.model.VehicleInfo;
import com.star.talashakhar.khalafikhodro.model.Announcement;
import com.star.talashakhar.khalafikhodro.model.Permit;
import com.star.talashakhar.khalafikhodro.model.EvidenceRecord;
import com.star.talashakhar.khalafikhodro.model.ApiResponse;
import com.star.talashakhar.khalafikhodro.model.ListingSummary;
import com.star.talashakhar.khalafikhodro.model.ArticleInfo;
import com.star.talashakhar.khalafikhodro.model.DecodableText;
import com.star.talashakhar.khalafikhodro.model.UserAccount;
import com.star.talashakhar.khalafikhodro.model.ItemList;
import com.star.talashakhar.khalafikhodro.model.LocationInfo;
import com.star.talashakhar.khalafikhodro.model.TitledList;
import com.star.talashakhar.khalafikhodro.model.ImageAttachment;
import com.star.talashakhar.khalafikhodro.model.WidgetStyle;
import com.star.talashakhar.khalafikhodro.model.BookDetails;
import com.star.talashakhar.khalafikhodro.model.Notice;
import com.star.talashakhar.khalafikhodro.model.KeyValueType;
import com.star.talashakhar.khalafikhodro.model.PersonName;
import com.star.talashakhar.khalafikhodro.model.PagedResult;
import com.star.talashakhar.khalafikhodro.model.TitleHolder;
import com.star.talashakhar.khalafikhodro.model.CodeRecord;
import com.star.talashakhar.khalafikhodro.model.ListEntry;
import com.star.talashakhar.khalafikhodro.model.JsonResult;
import com.star.talashakhar.khalafikhodro.model.KeyValuePair;
import com.star.talashakhar.khalafikhodro.model.Banner;
import com.star.talashakhar.khalafikhodro.model.GridCell;
import com.star.talashakhar.khalafikhodro.model.ContactRecord;
import com.star.talashakhar.khalafikhodro.model.ActiveFlag;
import com.star.talashakhar.khalafikhodro.model.PlateInfo;
import com.star.talashakhar.khalafikhodro.model.VehiclePlate;
import com.star.talashakhar.khalafikhodro.model.CustomerProfile;
import com.star.talashakhar.khalafikhodro.model.PlateEntry;
import com.star.talashakhar.khalafikhodro.model.AppSettings;
import com.star.talashakhar.khalafikhodro.model.Notification;
import com.star.talashakhar.khalafikhodro.model.ThemePreferences;

import java.util.Objects;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every request method returns as soon as its call is enqueued; results arrive later through the
 * Activity held in context2. Two callback styles appear. Most build an ApiResponse from the parsed
 * body inside onResponse. Others create an empty ApiResponse before enqueueing, hand it to the
 * callback through init, and fill it with parse, so the same object reaches the screen on the
 * success and the error paths alike.
 */
public class RemoteApi extends ApiClient {

    /**
     * The screen that receives every reply. Callbacks either test it with instanceof, so an
     * unexpected screen type gets no callback, or cast it directly, so an unexpected type throws
     * ClassCastException inside the callback. It also seeds each PreferenceStore built per
     * request.
     */
    public final Context context2;
    /**
     * Helper bound to the same context. Here it supplies the device id and county lookup, opens
     * payment URLs, serializes fines with fineToJson, and is told about profile and main-screen
     * changes through onProfileUpdated, refreshMainOnUi and postShowInterstitial.
     */
    public final ActivityHelper device;
    /**
     * Read only through getDialogFactory, in trafficFinesGetImage, where it builds the dialog that
     * shows a violation's photos.
     */
    public final DialogFactory dialogs;
    /**
     * Read only through getSession, in payBill, which shows the server message before opening a
     * payment URL when the reply status is 2.
     */
    public final MessageHelper session2;

    /**
     * All four fields are tied to one context, so an instance serves the single screen it was
     * created for; replies for a request started through it always go back to that screen.
     */
    public RemoteApi(Context context) {
        super(context);
        this.context2 = context;
        this.session2 = new MessageHelper(context);
        this.dialogs = new DialogFactory(context);
        this.device = new ActivityHelper(context);
    }

    // Accessors used by the response callbacks
    public static Context getContext(RemoteApi api) {
        // Static accessors take the instance explicitly. The anonymous callbacks call them with
        // RemoteApi.this, because inside a Callback plain this is the callback object, not the
        // RemoteApi.
        return api.context2;
    }

    public static DialogFactory getDialogFactory(RemoteApi api) {
        return api.dialogs;
    }

    public static ActivityHelper getDevice(RemoteApi api) {
        return api.device;
    }

    public static MessageHelper getSession(RemoteApi api) {
        return api.session2;
    }

    /**
     * Sends the edited profile held in AppState.profile, which the caller fills before calling.
     * The loader is shown here and hidden only on the success path; error paths call handleMessage
     * or dispatchResponse instead of hideLoadingAsync. On success AppState.customerProfile becomes
     * the sent profile, and the screen that asked is notified.
     */
    public void updateCustomerProfile() {
        showLoadingAsync();
        // Endpoint URLs are AppState.baseUrl followed by a path ending in a slash, so baseUrl must
        // itself end where the path can be appended.
        final String url = AppState.baseUrl + "editCustomerProfile/";

        // The stored token record supplies three request values: getText is sent as token,
        // getLabel as mobile, and getUrl, when no new password is being set, as password.
        PreferenceStore preferenceStore = new PreferenceStore(context2);
        DecodableText userInfos = preferenceStore.getToken();
        CustomerProfile profile = AppState.profile;

        FormBody.Builder taggedPost = new FormBody.Builder();

        // OkHttp's FormBody.Builder.add throws NullPointerException for a null value, so every
        // getter read below must return non-null. Numbers are turned into text with
        // String.valueOf, e.g. a city id of 12 is sent as "12" and a latitude of 35.7 as "35.7".
        taggedPost.add("token", userInfos.getText());
        taggedPost.add("mobile", userInfos.getLabel());
        taggedPost.add("kind", AppState.kind);
        taggedPost.add("lat", String.valueOf(profile.getLat()));
        taggedPost.add("lng", String.valueOf(profile.getLng()));
        taggedPost.add("device_id", device.getDeviceId());
        taggedPost.add("img", profile.getImg());
        taggedPost.add("city", String.valueOf(profile.getCity()));
        taggedPost.add("province", String.valueOf(profile.getProvince()));
        taggedPost.add("full_name", profile.getFullName());
        taggedPost.add("birthday", profile.getBirthday());
        taggedPost.add("gender", profile.getGender());
        taggedPost.add("email", profile.getEmail());

        // Three password cases. With a new password and an existing one (isHavePass true), both
        // the current and new password are sent Base64-encoded. With a new password but none
        // before, only new_password is sent. With no new password, the value already stored in the
        // token record goes out unchanged as password.
        if (profile.getNewPassword() != null && profile.isHavePass()) {
            // getBytes uses the platform default charset, which is UTF-8 on Android, so a password
            // with non-ASCII characters is encoded from its UTF-8 bytes.
            taggedPost.add("password", Base64Codec.encode(profile.getPassword().getBytes()));
            taggedPost.add("new_password", Base64Codec.encode(profile.getNewPassword().getBytes()));
        } else if (profile.getNewPassword() != null && !profile.isHavePass()) {
            taggedPost.add("new_password", Base64Codec.encode(profile.getNewPassword().getBytes()));
        } else {
            taggedPost.add("password", userInfos.getUrl());
        }

        // buildHttpClient and buildFormRequest come from the superclass. enqueue returns at once;
        // onResponse or onFailure later runs on an OkHttp worker thread, never on the caller's
        // thread.
        buildHttpClient().newCall(buildFormRequest(url, taggedPost)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the Response on every path, including exceptions.
                // peekBody with Long.MAX_VALUE copies the whole body without consuming the
                // original, and string() then reads that copy.
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    // The body is parsed before the HTTP status is checked. A non-JSON error page
                    // therefore throws JSONException and is reported as -1 by the catch, while a
                    // non-2xx reply with a JSON body reports 0.
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    if (response.isSuccessful()) {
                        // The second argument is the tag that names this call for the ApiResponse;
                        // the same text is used in every handleMessage call below so the two stay
                        // matched.
                        final ApiResponse apiResponse = new ApiResponse(jsonObject, "editCustomerProfile");

                        if (apiResponse.isSuccess()) {
                            hideLoadingAsync();
                            // After this assignment AppState.customerProfile and AppState.profile
                            // refer to the same object, so a later edit through either field is
                            // seen through both.
                            AppState.customerProfile = AppState.profile;
                            getDevice(RemoteApi.this).onProfileUpdated();

                            // On status 2 the new password, Base64-encoded, replaces the token
                            // record's url slot and is saved. getProfile and getAppSetting later
                            // send that slot as password, so the stored value follows the change
                            // without another login.
                            if (apiResponse.getStatus() == 2) {
                                userInfos.setUrl(Base64Codec.encode(profile.getNewPassword().getBytes()));
                                preferenceStore.setToken(userInfos);
                            }

                            if (getContext(RemoteApi.this) instanceof MainActivity) ((MainActivity) getContext(RemoteApi.this)).handleActionResultAsync(apiResponse);
                            else if (getContext(RemoteApi.this) instanceof EditProfileActivity) ((EditProfileActivity) getContext(RemoteApi.this)).handleApiResponse(apiResponse);
                        } else dispatchResponse(apiResponse);
                    } else handleMessage(0, "editCustomerProfile");
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    // Here a failure to read or parse the body is reported as -1, while a non-2xx
                    // reply and a network failure both report 0.
                    handleMessage(-1, "editCustomerProfile");
                }

            }

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // onFailure covers cases where no response arrived, such as a timeout or an
                // unreachable host; it reuses code 0, so the screen sees the same code as for a
                // non-2xx reply.
                handleMessage(0, "editCustomerProfile");
            }
        });
    }

    /**
     * Starts a payment of AppState.newPrice through AppState.selectedGateway; both must be set
     * before calling, and a null selectedGateway throws before any request is sent. On success the
     * reply's result.url is opened through the device helper instead of being passed to a screen.
     */
    public void updateUserPrice() {
        showLoadingAsync();
        final String url = AppState.baseUrl + "updateUserPrice/";

        PreferenceStore preferenceStore = new PreferenceStore(context2);
        DecodableText userInfos = preferenceStore.getToken();

        FormBody.Builder taggedPost = new FormBody.Builder();

        taggedPost.add("token", userInfos.getText());
        taggedPost.add("mobile", userInfos.getLabel());
        taggedPost.add("kind", AppState.kind);
        // price is the decimal text of AppState.newPrice, e.g. 50000 is sent as "50000"; package
        // is a fixed identifier the server receives on every payment call.
        taggedPost.add("price", String.valueOf(AppState.newPrice));
        // The gateway id is taken at call time, so changing AppState.selectedGateway afterwards
        // does not affect a request already built.
        taggedPost.add("gateway_id", String.valueOf(AppState.selectedGateway.getId()));
        taggedPost.add("package", "com.star.talashakhar.khalafikhodro");

        buildHttpClient().newCall(buildFormRequest(url, taggedPost)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());

                    if (response.isSuccessful()) {
                        final ApiResponse apiResponse = new ApiResponse(jsonObject, "updateUserPrice");
                        if (apiResponse.isSuccess()) {
                            hideLoadingAsync();
                            // getJSONObject and getString are strict: a missing result or url
                            // throws JSONException, which the catch reports as -1 after
                            // hideLoadingAsync has already run.
                            JSONObject apiResult = apiResponse.getJson().getJSONObject("result");
                            String url = apiResult.getString("url");
                            getDevice(RemoteApi.this).openUrl(url);
                        } else dispatchResponse(apiResponse);
                    } else handleMessage(0, "updateUserPrice");

                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handleMessage(-1, "updateUserPrice");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handleMessage(0, "updateUserPrice");
            }
        });
    }

    /**
     * Requests an account upgrade paid through AppState.selectedGateway. The reply's result
     * decides the next step: a url is opened, a payment object becomes an invoice shown in
     * FactorActivity, and anything else goes to MainActivity. That last branch casts directly, so
     * from any other screen it throws ClassCastException.
     */
    public void upgradeUserAccount() {
        showLoadingAsync();
        final String url = AppState.baseUrl + "upgradeUserAccount/";

        PreferenceStore preferenceStore = new PreferenceStore(context2);
        DecodableText userInfos = preferenceStore.getToken();

        FormBody.Builder taggedPost = new FormBody.Builder();

        taggedPost.add("token", userInfos.getText());
        taggedPost.add("mobile", userInfos.getLabel());
        taggedPost.add("kind", AppState.kind);
        // Unlike updateUserPrice, no price is sent; the amount is left to the server.
        taggedPost.add("gateway_id", String.valueOf(AppState.selectedGateway.getId()));
        taggedPost.add("package", "com.star.talashakhar.khalafikhodro");

        buildHttpClient().newCall(buildFormRequest(url, taggedPost)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());

                    if (response.isSuccessful()) {
                        final ApiResponse apiResponse = new ApiResponse(jsonObject, "upgradeUserAccount");
                        if (apiResponse.isSuccess()) {
                            hideLoadingAsync();
                            // result is required; a reply without it throws and is reported as -1
                            // once the loader has already been hidden.
                            JSONObject jObj = apiResponse.getJson().getJSONObject("result");

                            // url is tested before payment, so a result carrying both keys is
                            // treated as a URL and no invoice is built.
                            if (jObj.has("url")) {
                                String url = jObj.getString("url");
                                getDevice(RemoteApi.this).openUrl(url);
                            } else if (jObj.has("payment")) {
                                JSONObject item = jObj.optJSONObject("payment");

                                // The opt getters make every payment field optional: a missing
                                // number becomes 0, missing text an empty string. Times
                                // (createtime, edittime, pay_time) are read as long, amounts and
                                // ids as int, so a partial payment object still yields an invoice.
                                GridCell obj = new GridCell();
                                obj.setId(item.optInt("id"));
                                obj.setAmount(item.optInt("amount"));
                                obj.setCommission(item.optInt("commission"));
                                obj.setCreateTime(item.optLong("createtime"));
                                obj.setDesc(item.optString("desc"));
                                obj.setEditTime(item.optLong("edittime"));
                                obj.setGatewayId(item.optInt("gateway_id"));
                                obj.setOrderId(item.optInt("order_id"));
                                obj.setPaymentKind(item.optInt("payment_kind"));
                                obj.setPayTime(item.optLong("pay_time"));
                                obj.setPrice(item.optInt("price"));
                                obj.setStatus(item.optInt("status"));
                                obj.setTitle(item.optString("title"));
                                obj.setAuthority(item.optString("authority"));

                                // isNull is true both when gateway is absent and when it is JSON
                                // null; either way the invoice keeps a null gateway, so readers of
                                // the invoice must allow getGateway() to return null.
                                ListEntry gatewayObj = null;
                                if (!item.isNull("gateway")) {
                                    JSONObject subItem = item.optJSONObject("gateway");
                                    gatewayObj = new ListEntry();
                                    gatewayObj.setId(subItem.optInt("id"));
                                    gatewayObj.setWage(subItem.optInt("wage"));
                                    gatewayObj.setMin(subItem.optInt("min"));
                                    gatewayObj.setCover(subItem.optString("cover"));
                                    gatewayObj.setTitle(subItem.optString("title"));
                                    gatewayObj.setLogo(subItem.optString("logo"));
                                    gatewayObj.setKey(subItem.optString("key"));
                                    gatewayObj.setEditTime(subItem.optLong("edittime"));
                                    gatewayObj.setCreateTime(subItem.optLong("createtime"));
                                }
                                obj.setGateway(gatewayObj);

                                ((Activity) getContext(RemoteApi.this)).runOnUiThread(() -> showFactor(obj));
                            } else {
                                ((MainActivity) getContext(RemoteApi.this)).handleActionResultAsync(apiResponse);
                            }
                        } else dispatchResponse(apiResponse);
                    } else handleMessage(0, "upgradeUserAccount");
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handleMessage(-1, "upgradeUserAccount");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handleMessage(0, "upgradeUserAccount");
            }

            // Runs on the UI thread through runOnUiThread. The invoice is handed over in the
            // static FactorActivity.pendingInvoice, which is set before startActivity so the new
            // screen can find it; a second invoice before the first is read overwrites it.
            // overridePendingTransition is called right after startActivity so it applies to that
            // transition, and both require context2 to be an Activity.
            private void showFactor(GridCell obj) {
                FactorActivity.pendingInvoice = obj;

                getContext(RemoteApi.this).startActivity(new Intent(getContext(RemoteApi.this), FactorActivity.class));
                ((Activity) getContext(RemoteApi.this)).overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim);
            }
        });
    }

    /**
     * Uploads AppState.pendingImage, which the caller sets first, as a multipart form. On success
     * the returned url becomes the profile image and the current screen is asked to run
     * editCustomerProfile, so one successful upload leads to a second request that sends the whole
     * profile.
     */
    public void uploadImage() {
        showLoadingAsync();
        final String url = AppState.baseUrl + "upload/";

        PreferenceStore preferenceStore = new PreferenceStore(context2);
        DecodableText userInfos = preferenceStore.getToken();

        // Read once at call time; replacing AppState.pendingImage after this line has no effect on
        // this upload.
        ImageAttachment imageAttachment = AppState.pendingImage;
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageAttachment.getPath());

        // setType(MultipartBody.FORM) makes the body multipart/form-data. The file part is named
        // file and carries a file name of myImage plus the attachment's extension, e.g.
        // myImage.png for extension png; type, token, mobile and kind follow as plain fields.
        MultipartBody taggedPost = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "myImage."+imageAttachment.getExtension(), fileBody)
                .addFormDataPart("type", imageAttachment.getType())
                .addFormDataPart("token", userInfos.getText())
                .addFormDataPart("mobile", userInfos.getLabel())
                .addFormDataPart("kind", AppState.kind)
                .build();

        // The multipart body needs its own request builder; the form-based buildFormRequest used
        // elsewhere takes a FormBody.Builder.
        buildHttpClient().newCall(buildMultipartRequest(url, taggedPost)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());

                    if (response.isSuccessful()) {
                        final ApiResponse apiResponse = new ApiResponse(jsonObject, "upload");
                        if (apiResponse.isSuccess()) {
                            hideLoadingAsync();

                            // Both profile branches first point AppState.profile at
                            // AppState.customerProfile, so setImg changes the single shared
                            // object, and then trigger the screen's editCustomerProfile action,
                            // whose name matches the endpoint updateCustomerProfile posts
                            // AppState.profile to. A CreditCardActivity context gets no follow-up.
                            if (getContext(RemoteApi.this) instanceof MainActivity) {
                                // edit profile
                                AppState.profile = AppState.customerProfile;
                                // The url is read from the top level of the reply with getString,
                                // not from a result object as in updateUserPrice; a missing url
                                // throws and is reported as -1.
                                AppState.profile.setImg(apiResponse.getJson().getString("url"));

                                ((MainActivity) getContext(RemoteApi.this)).runAction("editCustomerProfile");
                            } else if (getContext(RemoteApi.this) instanceof EditProfileActivity) {
                                // edit profile activity
                                AppState.profile = AppState.customerProfile;
                                AppState.profile.setImg(apiResponse.getJson().getString("url"));

                                ((EditProfileActivity) getContext(RemoteApi.this)).dispatchRequest("editCustomerProfile");
                            } else if (getContext(RemoteApi.this) instanceof CreditCardActivity) {
                            }

                        } else dispatchResponse(apiResponse);
                    } else handleMessage(0, "upload");
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handleMessage(-1, "upload");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                handleMessage(0, "upload");
            }
        });
    }

    /**
     * Confirms the login code for AppState.mobileNumber. The device values, referral code and
     * login code pass through encodeBase64 while mobile goes as plain text; passwordRecovery, by
     * contrast, encodes the mobile number. Success is cast straight to LoginVerifyActivity, so
     * this must be called from that screen.
     */
    public void verifyUser(String loginCode) {
        showLoadingAsync();
        final String url = AppState.baseUrl + "verifyUser/";

        FormBody.Builder taggedPort = new FormBody.Builder();
        taggedPort.add("kind", AppState.kind);
        taggedPort.add("mobile", AppState.mobileNumber);
        // device_ime is the field name the server expects for the device IMEI value; it must keep
        // that spelling.
        taggedPort.add("device_id", encodeBase64(AppState.deviceId));
        taggedPort.add("device_ime", encodeBase64(AppState.deviceImei));
        taggedPort.add("notification_token", encodeBase64(AppState.notificationToken));
        taggedPort.add("subset_code", encodeBase64(AppState.referralCode));
        taggedPort.add("login_code", encodeBase64(loginCode));
        taggedPort.add("package", "com.star.talashakhar.khalafikhodro");

        // password is added only when AppState.password is not empty, and it is sent as stored,
        // without encodeBase64 and without the Base64Codec step updateCustomerProfile applies.
        if (!AppState.password.equals("")) taggedPort.add("password", AppState.password);

        buildHttpClient().newCall(buildFormRequest(url, taggedPort)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());

                    if (response.isSuccessful()) {
                        final ApiResponse apiResponse = new ApiResponse(jsonObject, "verifyUser");
                        if (apiResponse.isSuccess()) {
                            hideLoadingAsync();
                            ((LoginVerifyActivity) getContext(RemoteApi.this)).postVerifyResponse(apiResponse);
                        } else dispatchResponse(apiResponse);
                    } else handleMessage(0, "verifyUser");
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handleMessage(-1, "verifyUser");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handleMessage(0, "verifyUser");
            }
        });
    }

    /**
     * Buys the plan passed in, through AppState.selectedGateway; only the plan's id is sent. The
     * reply goes one of three ways, checked in order: result.url is opened, result.payment opens
     * the invoice screen, and otherwise the plan screen receives the reply.
     */
    public void activatePlan(ContactRecord planObj) {
        showLoadingAsync();
        final String url = AppState.baseUrl + "activatePlan/";

        PreferenceStore preferenceStore = new PreferenceStore(context2);
        DecodableText userInfos = preferenceStore.getToken();

        FormBody.Builder taggedPost = new FormBody.Builder();

        taggedPost.add("token", userInfos.getText());
        taggedPost.add("mobile", userInfos.getLabel());
        taggedPost.add("kind", AppState.kind);
        taggedPost.add("gateway_id", String.valueOf(AppState.selectedGateway.getId()));
        // Only getId is read from planObj, so a ContactRecord built by getPlans or by a profile
        // parser works equally.
        taggedPost.add("plan_id", String.valueOf(planObj.getId()));
        taggedPost.add("package", "com.star.talashakhar.khalafikhodro");

        buildHttpClient().newCall(buildFormRequest(url, taggedPost)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());

                    if (response.isSuccessful()) {
                        final ApiResponse apiResponse = new ApiResponse(jsonObject, "activatePlan");
                        if (apiResponse.isSuccess()) {
                            hideLoadingAsync();

                            // has("result") is checked before getJSONObject, so a reply without
                            // result falls to the last branch instead of throwing; a result that
                            // is present but not an object still throws and is reported as -1.
                            if (apiResponse.getJson().has("result") && apiResponse.getJson().getJSONObject("result").has("url")) {
                                String url = apiResponse.getJson().getJSONObject("result").getString("url");
                                getDevice(RemoteApi.this).openUrl(url);
                            } else if (apiResponse.getJson().has("result") && apiResponse.getJson().getJSONObject("result").has("payment")) {

                                JSONObject item = apiResponse.getJson().getJSONObject("result").optJSONObject("payment");
                                // The cached profile price is updated from result.newPrice before
                                // the invoice is built; optInt gives 0 when newPrice is missing,
                                // so a payment reply without it sets the cached price to 0.
                                AppState.customerProfile.setPrice(apiResponse.getJson().getJSONObject("result").optInt("newPrice"));

                                GridCell obj = new GridCell();
                                obj.setId(item.optInt("id"));
                                obj.setAmount(item.optInt("amount"));
                                obj.setCommission(item.optInt("commission"));
                                obj.setCreateTime(item.optLong("createtime"));
                                obj.setDesc(item.optString("desc"));
                                obj.setEditTime(item.optLong("edittime"));
                                obj.setGatewayId(item.optInt("gateway_id"));
                                obj.setOrderId(item.optInt("order_id"));
                                obj.setPaymentKind(item.optInt("payment_kind"));
                                obj.setPayTime(item.optLong("pay_time"));
                                obj.setPrice(item.optInt("price"));
                                obj.setStatus(item.optInt("status"));
                                obj.setTitle(item.optString("title"));
                                obj.setAuthority(item.optString("authority"));

                                ListEntry gatewayObj = null;
                                if (!item.isNull("gateway")) {
                                    JSONObject subItem = item.optJSONObject("gateway");
                                    gatewayObj = new ListEntry();
                                    gatewayObj.setId(subItem.optInt("id"));
                                    gatewayObj.setWage(subItem.optInt("wage"));
                                    gatewayObj.setMin(subItem.optInt("min"));
                                    gatewayObj.setCover(subItem.optString("cover"));
                                    gatewayObj.setTitle(subItem.optString("title"));
                                    gatewayObj.setLogo(subItem.optString("logo"));
                                    gatewayObj.setKey(subItem.optString("key"));
                                    gatewayObj.setEditTime(subItem.optLong("edittime"));
                                    gatewayObj.setCreateTime(subItem.optLong("createtime"));
                                }
                                obj.setGateway(gatewayObj);

                                ((Activity) getContext(RemoteApi.this)).runOnUiThread(() -> showFactor(obj));
                            } else {
                                // With neither url nor payment, the reply goes to PlanActivity or
                                // Plan2Activity with null in place of the plan list that getPlans
                                // passes; any other screen gets nothing.
                                if (getContext(RemoteApi.this) instanceof PlanActivity) {
                                    ((PlanActivity) getContext(RemoteApi.this)).onPlansReceived(apiResponse, null);
                                } else if (getContext(RemoteApi.this) instanceof Plan2Activity) {
                                    ((Plan2Activity) getContext(RemoteApi.this)).handlePlansOnUi(apiResponse, null);
                                }
                            }
                        } else dispatchResponse(apiResponse);
                    } else handleMessage(0, "activatePlan");
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handleMessage(-1, "activatePlan");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handleMessage(0, "activatePlan");
            }

            // Same hand-off as the invoice path in upgradeUserAccount and payBill: pendingInvoice
            // is set first, then FactorActivity is started from the UI thread with the same
            // transition animation.
            private void showFactor(GridCell obj) {
                FactorActivity.pendingInvoice = obj;

                getContext(RemoteApi.this).startActivity(new Intent(getContext(RemoteApi.this), FactorActivity.class));
                ((Activity) getContext(RemoteApi.this)).overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim);
            }
        });
    }

    /**
     * Fetches advertising settings and stores them in PreferenceStore. It shows no loader and
     * reports no errors to the user; failures are only printed. After any successful reply it asks
     * the device helper to refresh the main screen, whether or not new settings were stored.
     */
    public void getAppAdConfig() {
        final String url = AppState.baseUrl + "getAppAdConfig/";

        PreferenceStore preferenceStore = new PreferenceStore(context2);
        DecodableText userInfos = preferenceStore.getToken();

        FormBody.Builder taggedPost = new FormBody.Builder();

        taggedPost.add("token", userInfos.getText());
        taggedPost.add("mobile", userInfos.getLabel());
        taggedPost.add("kind", AppState.kind);
        taggedPost.add("package", "com.star.talashakhar.khalafikhodro");

        buildHttpClient().newCall(buildFormRequest(url, taggedPost)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());

                    if (response.isSuccessful()) {
                        final ApiResponse apiResponse = new ApiResponse(jsonObject, "getAppAdConfig");

                        if (apiResponse.isSuccess()) {
                            hideLoadingAsync();

                            JSONObject apiResult = apiResponse.getJson();

                            // AppState.adProvider is set from the top-level key even when result
                            // is null; optString gives an empty string when key is missing, and
                            // that value matches no case in the switch below.
                            AppState.adProvider = apiResult.optString("key");

                            if (!apiResult.isNull("result")) {
                                JSONObject item = apiResult.optJSONObject("result"); // "result" > json

                                // Only one provider name is handled; any other value leaves the
                                // stored ads config as it was.
                                switch (AppState.adProvider) {
                                    case "admob": {

                                        Log.i("Debug <DevLog.../>", "ERROR");
                                        AppSettings appAd = new AppSettings();

                                        // The AppSettings setters do not follow the JSON keys: the
                                        // ad unit values go into setApiToken, setLanguage,
                                        // setSessionKey, setCurrency, setUserId, setRegion and
                                        // setDeviceId in that order, as the trailing comments
                                        // record. Code that reads the stored config back must use
                                        // the same pairing.
                                        appAd.setApiToken(item.optString("app_open_ad")); // App Open Ad
                                        appAd.setLanguage(item.optString("banner_ad")); // Banner Ad
                                        appAd.setSessionKey(item.optString("interstitial_ad")); // Interstitial Ad
                                        appAd.setCurrency(item.optString("interstitial_video_ad")); // Interstitial Video Ad
                                        appAd.setUserId(item.optString("rewarded_video_ad")); // Rewarded Video Ad
                                        appAd.setRegion(item.optString("native_ad")); // Native Ad
                                        appAd.setDeviceId(item.optString("native_video_ad")); // Native Video Ad

                                        // Each *_status integer becomes a boolean through
                                        // isSuccessFlag, again by position: ad_status into
                                        // setSoundEnabled, app_open_ad_status into setPushEnabled,
                                        // banner_ad_status into setVibrateEnabled, and so on.
                                        // interstitial_ad_max stays a number, stored with
                                        // setFontSize.
                                        appAd.setSoundEnabled(isSuccessFlag(item.optInt("ad_status")));
                                        appAd.setPushEnabled(isSuccessFlag(item.optInt("app_open_ad_status")));
                                        appAd.setVibrateEnabled(isSuccessFlag(item.optInt("banner_ad_status")));
                                        appAd.setDarkTheme(isSuccessFlag(item.optInt("interstitial_ad_status")));
                                        // A missing interstitial_ad_max gives 0 through optInt.
                                        appAd.setFontSize(item.optInt("interstitial_ad_max"));
                                        appAd.setFingerprintEnabled(isSuccessFlag(item.optInt("interstitial_video_ad_status")));
                                        appAd.setRememberMe(isSuccessFlag(item.optInt("rewarded_video_ad_status")));
                                        appAd.setAutoSync(isSuccessFlag(item.optInt("native_ad_status")));
                                        appAd.setNotifications(isSuccessFlag(item.optInt("native_video_ad_status")));

                                        preferenceStore.setAdsConfig(appAd);

                                        break;

                                    } default: break;
                                }
                            }

                            // Called inside the success branch but outside the result check, so
                            // the refresh also happens for a reply whose result is null.
                            getDevice(RemoteApi.this).refreshMainOnUi();

                        }
                    }
                } catch (JSONException | IOException e) {
                    // No handleMessage here: a broken body is only printed, and the stored ads
                    // config keeps its last value.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Cancels one payment request, sent as req_id from paymentRequest.getId(). Success goes
     * straight to CreditActivity.onCancelResult, so the method is for that screen only.
     */
    public void cancelPaymentRequest(PagedResult paymentRequest) {
        showLoadingAsync();
        final String url = AppState.baseUrl + "cancelPaymentRequest/";

        PreferenceStore preferenceStore = new PreferenceStore(context2);
        DecodableText userInfos = preferenceStore.getToken();

        FormBody.Builder taggedPost = new FormBody.Builder();

        taggedPost.add("token", userInfos.getText());
        taggedPost.add("mobile", userInfos.getLabel());
        taggedPost.add("kind", AppState.kind);
        // The id comes from a PagedResult built by getPaymentRequests, where it is parsed from the
        // same request's id key.
        taggedPost.add("req_id", String.valueOf(paymentRequest.getId()));

        buildHttpClient().newCall(buildFormRequest(url, taggedPost)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());

                    if (response.isSuccessful()) {
                        final ApiResponse apiResponse = new ApiResponse(jsonObject, "cancelPaymentRequest");

                        if (apiResponse.isSuccess()) {
                            hideLoadingAsync();

                            ((CreditActivity) getContext(RemoteApi.this)).onCancelResult(apiResponse);

                        } else dispatchResponse(apiResponse);
                    } else handleMessage(0, "cancelPaymentRequest");

                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handleMessage(-1, "cancelPaymentRequest");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handleMessage(0, "cancelPaymentRequest");
            }
        });
    }

    /**
     * Looks up a bill from AppState.billId and AppState.payId, which must both be set and non-null
     * before calling. Unlike most calls, kind is not sent. Success goes to ServiceBillActivity
     * with the parsed bill.
     */
    public void checkBill() {
        showLoadingAsync();
        // The path is baseUrl, then AppState.trafficPrefix, then checkBill/; with a prefix of
        // traffic/ the endpoint becomes baseUrl + traffic/checkBill/. payBill,
        // trafficFinesBarcode, trafficFinesGetImage, trafficFinesPlate and trafficVerifyOtp use
        // the same prefix.
        final String url = AppState.baseUrl+AppState.trafficPrefix + "checkBill/";

        PreferenceStore preferenceStore = new PreferenceStore(context2);
        DecodableText userInfos = preferenceStore.getToken();

        FormBody.Builder taggedPost = new FormBody.Builder();

        taggedPost.add("token", userInfos.getText());
        taggedPost.add("mobile", userInfos.getLabel());
        taggedPost.add("bill_id", AppState.billId);
        taggedPost.add("pay_id", AppState.payId);

        buildHttpClient().newCall(buildFormRequest(url, taggedPost)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());

                    if (response.isSuccessful()) {
                        final ApiResponse apiResponse = new ApiResponse(jsonObject, "checkBill");

                        if (apiResponse.isSuccess()) {
                            hideLoadingAsync();

                            JSONObject apiResult = apiResponse.getJson();

                            // A success reply with a null or missing result hides the loader but
                            // calls no screen method, so the bill screen is left as it was.
                            if (!apiResult.isNull("result")) {
                                JSONObject item = apiResult.optJSONObject("result");

                                ArticleInfo billObj = new ArticleInfo();
                                // The single parsed bill is given index 0.
                                billObj.setIndex(0);
                                billObj.setSystem(item.optString("system"));
                                billObj.setTypeEn(item.optString("type_en"));
                                billObj.setTypeFa(item.optString("type_fa"));
                                billObj.setPayId(item.optString("pay_id"));
                                billObj.setBillId(item.optString("bill_id"));
                                billObj.setAmount(item.optInt("amount"));
                                billObj.setUnit(item.optString("unit"));
                                // The same unit key is read twice: as text for setUnit and,
                                // through optInt, as the flag for setUnitFlag. Text that is not a
                                // number gives 0 to isSuccessFlag.
                                billObj.setUnitFlag(isSuccessFlag(item.optInt("unit")));

                                ((ServiceBillActivity) getContext(RemoteApi.this)).postBillResponse(apiResponse, billObj);
                            }
                        } else dispatchResponse(apiResponse);
                    } else handleMessage(0, "checkBill");
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handleMessage(-1, "checkBill");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handleMessage(0, "checkBill");
            }
        });
    }

    /**
     * Checks AppState.referralCode before login; it sends no token. The endpoint and tag are
     * spelled checkReffrallCode, and that text is the URL path itself, so changing it changes the
     * endpoint called. Success goes to LoginActivity by direct cast.
     */
    public void checkReferralCode() {
        showLoadingAsync();
        final String url = AppState.baseUrl + "checkReffrallCode/";

        FormBody.Builder taggedPost = new FormBody.Builder();

        taggedPost.add("kind", AppState.kind);
        // The referral code passes through encodeBase64, as in verifyUser, so both calls send it
        // in the same form.
        taggedPost.add("subset_code", encodeBase64(AppState.referralCode));

        buildHttpClient().newCall(buildFormRequest(url, taggedPost)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());

                    if (response.isSuccessful()) {
                        final ApiResponse apiResponse = new ApiResponse(jsonObject, "checkReffrallCode");

                        if (apiResponse.isSuccess()) {
                            hideLoadingAsync();
                            ((LoginActivity) getContext(RemoteApi.this)).postLoginResponse(apiResponse);
                        } else dispatchResponse(apiResponse);
                    } else handleMessage(0, "checkReffrallCode");
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handleMessage(-1, "checkReffrallCode");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handleMessage(0, "checkReffrallCode");
            }
        });
    }

    /**
     * Updates an existing bank account. The Notice model carries bank accounts with a fixed
     * mapping shared with newBankAccount, getBankAccounts, removeBankAccount and
     * getPaymentRequests: slug is the card number, label the account number, kind the shaba
     * number, source the bank name and priority the account id.
     */
    public void editBankAccount(Notice bankAccount) {
        showLoadingAsync();

        final String url = AppState.baseUrl + "editBankAccount/";
        // One local TAG feeds the ApiResponse and every handleMessage call so the names cannot
        // drift apart.
        final String TAG = "editBankAccount";

        PreferenceStore preferenceStore = new PreferenceStore(context2);
        DecodableText userInfos = preferenceStore.getToken();

        FormBody.Builder taggedPost = new FormBody.Builder();

        taggedPost.add("token", userInfos.getText());
        taggedPost.add("mobile", userInfos.getLabel());
        taggedPost.add("kind", AppState.kind);
        taggedPost.add("name", bankAccount.getName());
        // Setters and getters named slug and label hold card and account numbers, as the trailing
        // comments record; renaming them here alone would break the mapping getBankAccounts
        // writes.
        taggedPost.add("card_number", bankAccount.getSlug()); // getCardNumber
        taggedPost.add("account_number", bankAccount.getLabel()); // getAccountNumber
        taggedPost.add("shaba_number", bankAccount.getKind());
        taggedPost.add("bank_name", bankAccount.getSource());
        // acc_id comes from getPriority because getBankAccounts stores each account's id there; an
        // account parsed with id 17 is sent back as "17".
        taggedPost.add("acc_id", String.valueOf(bankAccount.getPriority())); // bankAccount.getId()

        buildHttpClient().newCall(buildFormRequest(url, taggedPost)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());

                    if (response.isSuccessful()) {
                        final ApiResponse apiResponse = new ApiResponse(jsonObject, TAG);

                        if (apiResponse.isSuccess()) {
                            hideLoadingAsync();

                            ((CreditCardActivity) getContext(RemoteApi.this)).handleResponseOnUi(apiResponse);

                        } else dispatchResponse(apiResponse);
                    } else handleMessage(0, TAG);
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handleMessage(-1, TAG);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handleMessage(0, TAG);
            }
        });
    }

    /**
     * Needs AppState.selectedProvince set beforehand. It sends the province id and a county value
     * the device helper derives from the province name. The parsed cities are set as the reply's
     * result and delivered to EditProfileActivity or PlateFinderActivity; other screens get
     * nothing.
     */
    public void getCities() {
        showLoadingAsync();
        final String url = AppState.baseUrl + "getCities/";

        FormBody.Builder taggedPost = new FormBody.Builder();

        taggedPost.add("province", String.valueOf(AppState.selectedProvince.getId()));
        // getCounty receives the province name, not the id, so the name must match what the helper
        // looks up.
        taggedPost.add("county", String.valueOf(device.getCounty(AppState.selectedProvince.getName())));

        buildHttpClient().newCall(buildFormRequest(url, taggedPost)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());

                    if (response.isSuccessful()) {
                        final ApiResponse apiResponse = new ApiResponse(jsonObject, "getCities");

                        if (apiResponse.isSuccess()) {

                            JSONArray resultArray = apiResponse.getJson().getJSONArray("result");

                            // Parse JSON Array to list
                            List<LocationInfo> list = new ArrayList<>();
                            for (int index = 0; index < resultArray.length(); index++) {
                                JSONObject item = resultArray.getJSONObject(index);

                                LocationInfo cityObj = new LocationInfo();
                                cityObj.setId(item.optInt("id"));
                                cityObj.setProvince(item.optInt("province"));
                                cityObj.setName(item.optString("name"));
                                // optDouble returns NaN for a missing lat or lng, unlike the int
                                // and long getters, which fall back to 0; code using these
                                // coordinates must check for NaN.
                                cityObj.setLat(item.optDouble("lat"));
                                cityObj.setLng(item.optDouble("lng"));
                                cityObj.setCreateTime(item.optLong("createtime"));

                                list.add(cityObj);
                            }

                            // The loader is hidden only after the whole list parsed; a parse error
                            // part way through skips this and goes to the catch.
                            hideLoadingAsync();
                            apiResponse.setResult(list);

                            if (getContext(RemoteApi.this) instanceof EditProfileActivity) {
                                ((EditProfileActivity) getContext(RemoteApi.this)).handleApiResponse(apiResponse);
                            } else if (getContext(RemoteApi.this) instanceof PlateFinderActivity) {
                                ((PlateFinderActivity) getContext(RemoteApi.this)).postResponse(apiResponse);
                            }

                        } else dispatchResponse(apiResponse);
                    } else handleMessage(0, "getCities");
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    // Parse errors here use code 0, the same as a non-2xx reply, rather than the
                    // -1 most methods in this class use.
                    handleMessage(0, "getCities");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handleMessage(0, "getCities");
            }
        });
    }

    /**
     * Reads the rewarded-ad counts for UpgradeActivity, which receives them by direct cast. A
     * success reply with a null result hides the loader and calls nothing.
     */
    public void getTrafficFreeConfig() {
        showLoadingAsync();
        final String url = AppState.baseUrl + "getConfigTrafficFree/";

        PreferenceStore preferenceStore = new PreferenceStore(context2);
        DecodableText userInfos = preferenceStore.getToken();

        FormBody.Builder taggedPost = new FormBody.Builder();

        taggedPost.add("token", userInfos.getText());
        taggedPost.add("mobile", userInfos.getLabel());
        taggedPost.add("kind", AppState.kind);

        buildHttpClient().newCall(buildFormRequest(url, taggedPost)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());

                    if (response.isSuccessful()) {
                        final ApiResponse apiResponse = new ApiResponse(jsonObject, "getConfigTrafficFree");

                        if (apiResponse.isSuccess()) {
                            hideLoadingAsync();

                            JSONObject apiResult = apiResponse.getJson();

                            if (!apiResult.isNull("result")) {
                                JSONObject item = apiResult.optJSONObject("result");

                                // The counts go into the TitledList fields rank and score: rank is
                                // ads_reward_count_request_to_free and score is
                                // my_ads_reward_seen. A reply with 5 and 3 gives rank 5 and score
                                // 3; missing keys give 0.
                                TitledList rewardedVideoAd = new TitledList();
                                rewardedVideoAd.rank = item.optInt("ads_reward_count_request_to_free");
                                rewardedVideoAd.score = item.optInt("my_ads_reward_seen");

                                ((UpgradeActivity) getContext(RemoteApi.this)).onRewardCallback(apiResponse, rewardedVideoAd);
                            }
                        } else dispatchResponse(apiResponse);
                    } else handleMessage(0, "getConfigTrafficFree");
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handleMessage(-1, "getConfigTrafficFree");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handleMessage(0, "getConfigTrafficFree");
            }
        });
    }

    /**
     * Lists the user's bank accounts for CreditCardsActivity or BankServicesActivity. No loader is
     * used; instead the screen is put into view state 0 synchronously before the request. Every
     * failure, HTTP, parse or network, reports -2.
     */
    public void getBankAccounts() {
        final String url = AppState.baseUrl + "getBankAccounts/";
        final String TAG = "getBankAccounts";

        // These calls run on the caller's thread before anything is enqueued, so the screen
        // changes state even if the request later fails.
        if (context2 instanceof CreditCardsActivity) {
            ((CreditCardsActivity) context2).showState(0);
        } else if (context2 instanceof BankServicesActivity) {
            ((BankServicesActivity) context2).setViewState(0);
        }

        PreferenceStore preferenceStore = new PreferenceStore(context2);
        DecodableText userInfos = preferenceStore.getToken();

        FormBody.Builder taggedPost = new FormBody.Builder();

        taggedPost.add("token", userInfos.getText());
        taggedPost.add("mobile", userInfos.getLabel());
        taggedPost.add("kind", AppState.kind);

        buildHttpClient().newCall(buildFormRequest(url, taggedPost)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());

                    if (response.isSuccessful()) {
                        final ApiResponse apiResponse = new ApiResponse(jsonObject, TAG);

                        if (apiResponse.isSuccess()) {
                            JSONArray resultArray = apiResponse.getJson().getJSONArray("result");

                            // Parse JSON Array to List
                            List<Notice> userBankAccounts = new ArrayList<>();
                            for (int index = 0; index < resultArray.length(); index++) {
                                JSONObject item = resultArray.getJSONObject(index);

                                Notice bankAccountObj = new Notice();

                                // JSON to Notice, in step with editBankAccount and newBankAccount:
                                // id into priority, account_number into label, card_number into
                                // slug, shaba_number into kind, bank_name into source, and the
                                // confirm and reject times into size and expiresAt.
                                bankAccountObj.setPriority(item.optInt("id")); // Account ID
                                bankAccountObj.setLabel(item.optString("account_number")); // Account Number
                                bankAccountObj.setContent(item.optString("bank_img")); // Bank Image
                                bankAccountObj.setSource(item.optString("bank_name")); // Bank Name
                                bankAccountObj.setSlug(item.optString("card_number")); // Card Number
                                bankAccountObj.setSize(item.optLong("confirmtime")); // Confirm Time
                                bankAccountObj.setCreatedAt(item.optLong("createtime")); // Create Time
                                bankAccountObj.setUpdatedAt(item.optLong("edittime")); // Edit Time
                                bankAccountObj.setName(item.optString("name"));
                                bankAccountObj.setExpiresAt(item.optLong("rejecttime")); // Reject Time
                                bankAccountObj.setKind(item.optString("shaba_number")); // Shaba Number
                                bankAccountObj.setCount(item.optInt("status")); // Status

                                // Bank Reference
                                Permit obj = null;
                                // bank is optional; absent or null leaves the account's detail
                                // null. When present it is read with getJSONObject, so a bank
                                // value that is not an object throws and the whole list is
                                // reported as -2.
                                if (!item.isNull("bank")) {
                                    JSONObject subItem = item.getJSONObject("bank");
                                    obj = new Permit();
                                    // The Permit setters do not follow the key names: id into
                                    // setKind, name into setCode, name_en into setName, login_url
                                    // into setLabel, logo into setDescription, and the two times
                                    // into issue and expire times.
                                    obj.setKind(subItem.optInt("id"));
                                    obj.setCode(subItem.optString("name"));
                                    obj.setName(subItem.optString("name_en"));
                                    obj.setLabel(subItem.optString("login_url"));
                                    obj.setDescription(subItem.optString("logo"));
                                    obj.setIssueTime(subItem.optLong("createtime"));
                                    obj.setExpireTime(subItem.optLong("edittime"));
                                }
                                bankAccountObj.setDetail(obj);

                                // Add object to userBankAccounts
                                userBankAccounts.add(bankAccountObj);
                            }

                            // The parsed list travels next to the raw reply; newPaymentRequest and
                            // removeBankAccount call the same screen handlers with null for the
                            // list.
                            if (getContext(RemoteApi.this) instanceof CreditCardsActivity) {
                                ((CreditCardsActivity) getContext(RemoteApi.this)).handleResponseOnUi(apiResponse, userBankAccounts);
                            } else if (getContext(RemoteApi.this) instanceof BankServicesActivity) {
                                ((BankServicesActivity) getContext(RemoteApi.this)).onResultReceived(apiResponse, userBankAccounts);
                            }

                        } else dispatchResponse(apiResponse);
                    } else handleMessage(-2, TAG);
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    // -2 is used here for every failure kind, so the screen cannot tell a network
                    // error from a malformed reply.
                    handleMessage(-2, TAG);
                }

            }

            @Override
            public void onFailure(Call call, IOException e) {
                handleMessage(-2, TAG);
            }
        });
    }

    /**
     * Loads server-defined dialogs into AppState.jsonResults, replacing any earlier list, then
     * asks the device helper to post an interstitial. It shows no loader and reports nothing on
     * failure; after a failed reply AppState.jsonResults keeps its previous value.
     */
    public void getDialogs() {
        final String url = AppState.baseUrl + "getDialogs/";

        PreferenceStore preferenceStore = new PreferenceStore(context2);
        DecodableText userInfos = preferenceStore.getToken();

        FormBody.Builder taggedPost = new FormBody.Builder();

        taggedPost.add("token", userInfos.getText());
        taggedPost.add("mobile", userInfos.getLabel());
        taggedPost.add("kind", AppState.kind);
        taggedPost.add("package", "com.star.talashakhar.khalafikhodro");

        buildHttpClient().newCall(buildFormRequest(url, taggedPost)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());

                    if (response.isSuccessful()) {
                        final ApiResponse apiResponse = new ApiResponse(jsonObject, "getDialogs");
                        if (apiResponse.isSuccess()) {
                            JSONObject apiResult = apiResponse.getJson();
                            // optJSONArray returns null rather than throwing when result is
                            // missing or not an array.
                            JSONArray resultArray = apiResult.optJSONArray("result");

                            // Parse JSON Array to List
                            List<JsonResult> dialogsList = new ArrayList<>();
                            for (int index = 0; index < resultArray.length(); index++) {
                                JSONObject item = resultArray.optJSONObject(index);
                                // The nested json object is kept as a raw JSONObject payload;
                                // optJSONObject gives null when it is missing, so a dialog's
                                // payload may be null.
                                JSONObject jsonContent = item.optJSONObject("json");

                                JsonResult dialogObj = new JsonResult();
                                // By position again: id into code and type into description.
                                dialogObj.setCode(item.optInt("id"));
                                dialogObj.setName(item.optString("name"));
                                dialogObj.setDescription(item.optString("type"));
                                dialogObj.setCreatedAt(item.optLong("createtime"));
                                dialogObj.setUpdatedAt(item.optLong("edittime"));
                                dialogObj.setPayload(jsonContent);

                                dialogsList.add(dialogObj);
                            }

                            // The list is published only after every entry parsed, so readers
                            // never see a half-built list.
                            AppState.jsonResults = dialogsList; // Add dialogsList to AppState

                            getDevice(RemoteApi.this).postShowInterstitial();

                        }
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Fetches the FAQ list without credentials. FaqActivity receives its own codes: 100 with the
     * list, -100000 when the reply reports failure, and -1000 when parsing fails. Non-2xx replies
     * and network failures bypass the screen and go to handleMessage with -1000 and -100.
     */
    public void getFaqs() {
        final String url = AppState.baseUrl + "getFaqs/";
        // Created before enqueue and given to the callback through init; parse later fills it from
        // the reply, so the same object reaches FaqActivity on every postResult path.
        ApiResponse results = new ApiResponse("getFaqs");

        OkHttpClient client = buildHttpClient();

        // buildPublicRequest takes only the URL, so no token or mobile is sent.
        Request request = buildPublicRequest(url);

        client.newCall(request).enqueue(new Callback() {
            // Shadows the outer local of the same name. init runs while the enqueue argument is
            // evaluated, before the call is enqueued, so onResponse always sees it set.
            private ApiResponse results;
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    // parse runs before the HTTP status check, so a non-2xx JSON body still fills
                    // results, even though that path reports through handleMessage rather than
                    // postResult.
                    results.parse(jsonObject);

                    if (response.isSuccessful()) {
                        if (results.isSuccess()) {
                            JSONArray resultArray = jsonObject.getJSONArray("result");

                            // Parse JSON Array to List
                            List<CodeRecord> faqsList = new ArrayList<>();
                            for (int index = 0; index < resultArray.length(); index++) {
                                JSONObject item = resultArray.getJSONObject(index);

                                CodeRecord faqObj = new CodeRecord();
                                faqObj.setId(item.optInt("id"));
                                faqObj.setContent(item.optString("content"));
                                faqObj.setTitle(item.optString("title"));
                                faqObj.setCreateTime(item.optLong("createtime"));
                                faqObj.setEditTime(item.optLong("edittime"));

                                faqsList.add(faqObj);
                            }

                            results.setResult(faqsList);
                            ((FaqActivity) getContext(RemoteApi.this)).postResult(100, results);
                        } else {
                            ((FaqActivity) getContext(RemoteApi.this)).postResult(-100000, results);
                        }
                    } else handleMessage(-1000, "getFaqs");
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    ((FaqActivity) getContext(RemoteApi.this)).postResult(-1000, results);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // The message is sent before the stack trace is printed; the order only affects
                // logging.
                handleMessage(-100, "getFaqs");
                e.printStackTrace();
            }

            // Stores the ApiResponse and returns this, so the anonymous callback can be configured
            // and passed to enqueue in one expression.
            private Callback init(ApiResponse results) {
                this.results = results;
                return this;
            }
        }.init(results));
    }

    /**
     * Loads the main screen's slides and categories for MainActivity with a public request. Both
     * lists ride on one ApiResponse: slides as result, categories as extra. A success reply with a
     * null result calls nothing.
     */
    public void getFragMain() {
        final String url = AppState.baseUrl + "getFragMain/";
        ApiResponse results = new ApiResponse("getFragMain");

        OkHttpClient client = buildHttpClient();
        Request request = buildPublicRequest(url);

        client.newCall(request).enqueue(new Callback() {
            private ApiResponse results;
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject object = new JSONObject(responseBody.string());
                    results.parse(object);

                    if (response.isSuccessful()) {
                        if (results.isSuccess()) {
                            hideLoadingAsync();

                            JSONObject apiResult = results.getJson();

                            if (!apiResult.isNull("result")) {
                                JSONObject item = apiResult.optJSONObject("result");

                                // getJSONArray makes slides and categories both required once
                                // result is present; if either is missing the reply goes to
                                // handleResult with -1 and neither list is delivered.
                                JSONArray slidesArray = item.getJSONArray("slides");
                                JSONArray categoriesArray = item.getJSONArray("categories");

                                // Parse & Set Slides Slot
                                List<Announcement> bannersList = new ArrayList<>();
                                for (int j = 0; j < slidesArray.length(); j++) {
                                    JSONObject subItem = slidesArray.getJSONObject(j);
                                    Announcement obj = new Announcement();
                                    obj.setId(subItem.optInt("id"));
                                    obj.setImg(subItem.optString("img"));
                                    obj.setLink(subItem.optString("url"));
                                    obj.setContent(subItem.optString("content"));
                                    obj.setCaption(subItem.optString("title"));
                                    // advertising arrives as an int and becomes a boolean via
                                    // isSuccessFlag; the slide's url goes into setLink and title
                                    // into setCaption.
                                    obj.setAdvertising(isSuccessFlag(subItem.optInt("advertising")));
                                    obj.setCreateTime(subItem.optLong("createtime"));
                                    obj.setEditTime(subItem.optLong("edittime"));
                                    bannersList.add(obj);
                                }

                                // Parse & Set Categories Slot
                                List<UserAccount> categoriesList = new ArrayList<>();
                                for (int k = 0; k < categoriesArray.length(); k++) {
                                    JSONObject subItem = categoriesArray.getJSONObject(k);
                                    UserAccount obj = new UserAccount();
                                    obj.setId(subItem.optInt("id"));
                                    obj.setBadge(subItem.optString("badge"));
                                    // click_kind stays a number, so the screen decides what each
                                    // value means.
                                    obj.setClickKind(subItem.optInt("click_kind"));
                                    obj.setCover(subItem.optString("cover"));
                                    obj.setCreateTime(subItem.optLong("createtime"));
                                    obj.setEditTime(subItem.optLong("edittime"));
                                    obj.setDesc(subItem.optString("desc"));
                                    obj.setImg(subItem.optString("img"));
                                    obj.setImg2(subItem.optString("img2"));
                                    obj.setName(subItem.optString("name"));
                                    obj.setUrl(subItem.optString("url"));
                                    obj.setAccess(subItem.optString("access"));

                                    // activity is optional per category. When present and not null
                                    // it is stored as a Notification through setProfile, with id
                                    // into setStatus, java into setCode and name into setTitle;
                                    // otherwise the category keeps its default profile value.
                                    if (subItem.has("activity") && !subItem.isNull("activity")) {
                                        JSONObject nestedItem = subItem.getJSONObject("activity");

                                        Notification nestedObj = new Notification();
                                        nestedObj.setStatus(nestedItem.optInt("id"));
                                        nestedObj.setCode(nestedItem.optString("java"));
                                        nestedObj.setTitle(nestedItem.optString("name"));
                                        nestedObj.setCreateTime(nestedItem.optLong("createtime"));
                                        nestedObj.setEditTime(nestedItem.optLong("edittime"));

                                        obj.setProfile(nestedObj);
                                    }
                                    categoriesList.add(obj);
                                }
                                // Two lists share one response, bannersList as result and
                                // categoriesList as extra, so MainActivity must read both from the
                                // same object.
                                results.setResult(bannersList);
                                results.setExtra(categoriesList);
                                ((MainActivity) getContext(RemoteApi.this)).handleActionResultAsync(results);
                            }
                        } else dispatchResponse(results);
                    } else handleResult(0, results);
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    // Unlike getFaqs, errors here go through handleResult with the ApiResponse,
                    // using -1 for parse errors and 0 for non-2xx replies; a network failure still
                    // uses handleMessage with 0.
                    handleResult(-1, results);
                }
            }
            @Override
            public void onFailure(Call call, IOException e) {
                handleMessage(0, "getFragMain");
            }

            private Callback init(ApiResponse results) {
                this.results = results;
                return this;
            }

        }.init(results));
    }

    /**
     * Fetches payment gateways without credentials and delivers them to PaymentMethodActivity with
     * the same codes as getFaqs: 100 with the list, -100000 on a failed reply, -1000 on a parse
     * error.
     */
    public void getGateways() {
        final String url = AppState.baseUrl + "getGateways/";
        ApiResponse results = new ApiResponse("getGateways");

        OkHttpClient client = buildHttpClient();
        Request request = buildPublicRequest(url);

        client.newCall(request).enqueue(new Callback() {
            private ApiResponse results;
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    results.parse(jsonObject);

                    if (response.isSuccessful()) {
                        if (results.isSuccess()) {

                            JSONArray resultArray = jsonObject.getJSONArray("result");

                            // Parse JSON Array to List
                            List<ListEntry> gatewaysList = new ArrayList<>();
                            for (int index = 0; index < resultArray.length(); index++) {
                                JSONObject item = resultArray.getJSONObject(index);

                                // The same ListEntry fields are filled for the gateway nested in
                                // invoices in upgradeUserAccount, activatePlan, payBill and
                                // getPayments, so a gateway looks alike whichever reply it came
                                // from.
                                ListEntry gatewayObj = new ListEntry();
                                gatewayObj.setId(item.optInt("id"));
                                gatewayObj.setKey(item.optString("key"));
                                gatewayObj.setLogo(item.optString("logo"));
                                gatewayObj.setCover(item.optString("cover"));
                                gatewayObj.setTitle(item.optString("title"));
                                gatewayObj.setMin(item.optInt("min"));
                                gatewayObj.setWage(item.optInt("wage"));
                                gatewayObj.setCreateTime(item.optLong("createtime"));
                                gatewayObj.setEditTime(item.optLong("edittime"));

                                gatewaysList.add(gatewayObj);
                            }

                            results.setResult(gatewaysList);

                            ((PaymentMethodActivity) getContext(RemoteApi.this)).handleResponseOnUi(100, results);
                        } else {
                            ((PaymentMethodActivity) getContext(RemoteApi.this)).handleResponseOnUi(-100000, results);
                        }
                    } else handleMessage(-1000, "getGateways");
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    ((PaymentMethodActivity) getContext(RemoteApi.this)).handleResponseOnUi(-1000, results);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures go to handleMessage with -100, not to the screen.
                handleMessage(-100, "getGateways");
                e.printStackTrace();
            }

            private Callback init(ApiResponse results) {
                this.results = results;
                return this;
            }
        }.init(results));
    }

    /**
     * The first statement casts context2 to LandingActivity, so calling from any other screen
     * throws ClassCastException on the caller's thread before a request is built. Results go to
     * postResult with 100 or -100000; HTTP, parse and network failures all report -2.
     */
    public void getLandings() {
        ((LandingActivity) context2).postViewState(0);

        final String url = AppState.baseUrl + "getLandings/";

        PreferenceStore preferenceStore = new PreferenceStore(context2);
        DecodableText userInfos = preferenceStore.getToken();

        FormBody.Builder taggedPost = new FormBody.Builder();

        taggedPost.add("token", userInfos.getText());
        taggedPost.add("mobile", userInfos.getLabel());
        taggedPost.add("kind", AppState.kind);
        // This list call sends credentials, unlike getFaqs, getGateways and getTerms, which use
        // buildPublicRequest.
        ApiResponse results = new ApiResponse("getLandings");

        OkHttpClient client = buildHttpClient();
        Request request = buildFormRequest(url, taggedPost);

        client.newCall(request).enqueue(new Callback() {
            private ApiResponse results;
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    results.parse(jsonObject);

                    if (response.isSuccessful()) {
                        if (results.isSuccess()) {
                            // result must be an array; each entry becomes a Banner with title,
                            // desc, lottie and two times, the same fields the VIP intro parsers
                            // below fill.
                            JSONArray resultArray = results.getJson().getJSONArray("result");

                            // Parse JSON Array to List
                            List<Banner> landingsList = new ArrayList<>();
                            for (int index = 0; index < resultArray.length(); index++) {
                                JSONObject item = resultArray.getJSONObject(index);

                                Banner landingObj = new Banner();
                                landingObj.setId(item.optInt("id"));
                                landingObj.setTitle(item.optString("title"));
                                landingObj.setDesc(item.optString("desc"));
                                landingObj.setLottie(item.optString("lottie"));
                                landingObj.setCreateTime(item.optLong("createtime"));
                                landingObj.setEditTime(item.optLong("edittime"));

                                landingsList.add(landingObj);
                            }

                            results.setResult(landingsList);

                            ((LandingActivity) getContext(RemoteApi.this)).postResult(100, results);
                        } else {
                            ((LandingActivity) getContext(RemoteApi.this)).postResult(-100000, results);
                        }
                    } else handleMessage(-2, "getLandings");

                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    // Parse errors use handleResult with the ApiResponse, while non-2xx and
                    // network errors use handleMessage with the tag; all three pass -2.
                    handleResult(-2, results);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handleMessage(-2, "getLandings");
            }

            private Callback init(ApiResponse results) {
                this.results = results;
                return this;
            }
        }.init(results));
    }

    /**
     * Lists the user's payments for CreditActivity. The list is stored in the static
     * CreditActivity.instance.payments field and the screen is then told through onCancelResult,
     * the same method cancelPaymentRequest and getPaymentRequests call, so the screen reads the
     * data from that field.
     */
    public void getPayments() {
        if (context2 instanceof CreditActivity) {
            ((CreditActivity) context2).setPanelState(0);
        }

        final String url = AppState.baseUrl + "getPayments/";

        PreferenceStore preferenceStore = new PreferenceStore(context2);
        DecodableText userInfos = preferenceStore.getToken();

        FormBody.Builder taggedPost = new FormBody.Builder();

        taggedPost.add("token", userInfos.getText());
        taggedPost.add("mobile", userInfos.getLabel());
        taggedPost.add("kind", AppState.kind);

        buildHttpClient().newCall(buildFormRequest(url, taggedPost)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());

                    if (response.isSuccessful()) {
                        final ApiResponse apiResponse = new ApiResponse(jsonObject, "getPayments");

                        if (apiResponse.isSuccess()) {
                            JSONArray resultArray = apiResponse.getJson().getJSONArray("result");

                            // Parse JSON Array to List
                            List<GridCell> invoiceList = new ArrayList<>();
                            for (int index = 0; index < resultArray.length(); index++) {
                                JSONObject item = resultArray.getJSONObject(index);

                                GridCell invoiceObj = new GridCell();
                                invoiceObj.setId(item.optInt("id"));
                                invoiceObj.setAmount(item.optInt("amount"));
                                invoiceObj.setCommission(item.optInt("commission"));
                                invoiceObj.setCreateTime(item.optLong("createtime"));
                                invoiceObj.setDesc(item.optString("desc"));
                                invoiceObj.setEditTime(item.optLong("edittime"));
                                invoiceObj.setGatewayId(item.optInt("gateway_id"));
                                invoiceObj.setOrderId(item.optInt("order_id"));
                                invoiceObj.setPaymentKind(item.optInt("payment_kind"));
                                invoiceObj.setPayTime(item.optLong("pay_time"));
                                invoiceObj.setPrice(item.optInt("price"));
                                invoiceObj.setStatus(item.optInt("status"));
                                invoiceObj.setTitle(item.optString("title"));
                                invoiceObj.setAuthority(item.optString("authority"));

                                // Payment Gateway Reference
                                ListEntry subObj = null;
                                if (!item.isNull("gateway")) {
                                    JSONObject gatewayItem = item.optJSONObject("gateway");
                                    subObj = new ListEntry();
                                    subObj.setId(gatewayItem.optInt("id"));
                                    subObj.setWage(gatewayItem.optInt("wage"));
                                    subObj.setMin(gatewayItem.optInt("min"));
                                    subObj.setCover(gatewayItem.optString("cover"));
                                    subObj.setTitle(gatewayItem.optString("title"));
                                    subObj.setLogo(gatewayItem.optString("logo"));
                                    subObj.setKey(gatewayItem.optString("key"));
                                    subObj.setEditTime(gatewayItem.optLong("edittime"));
                                    subObj.setCreateTime(gatewayItem.optLong("createtime"));
                                }
                                invoiceObj.setGateway(subObj);

                                invoiceList.add(invoiceObj);
                            }

                            // CreditActivity.instance must be non-null when the reply arrives, and
                            // the field is written from the OkHttp worker thread, before the
                            // screen is notified.
                            CreditActivity.instance.payments = invoiceList;

                            ((CreditActivity) getContext(RemoteApi.this)).onCancelResult(apiResponse);
                        } else dispatchResponse(apiResponse);
                    } else handleMessage(-2, "getPayments");
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handleMessage(-2, "getPayments");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handleMessage(-2, "getPayments");
            }
        });
    }

    /**
     * Lists plans for PlanActivity or Plan2Activity; only PlanActivity is put into visibility
     * state 0 before the request. Every failure reports -2.
     */
    public void getPlans() {
        if (context2 instanceof PlanActivity) ((PlanActivity) context2).setStateVisibility(0);

        final String url = AppState.baseUrl + "getPlans/";

        PreferenceStore preferenceStore = new PreferenceStore(context2);
        DecodableText userInfos = preferenceStore.getToken();

        FormBody.Builder taggedPost = new FormBody.Builder();

        taggedPost.add("token", userInfos.getText());
        taggedPost.add("mobile", userInfos.getLabel());
        taggedPost.add("kind", AppState.kind);

        buildHttpClient().newCall(buildFormRequest(url, taggedPost)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());

                    if (response.isSuccessful()) {
                        final ApiResponse apiResponse = new ApiResponse(jsonObject, "getPlans");

                        if (apiResponse.isSuccess()) {
                            JSONArray resultArray = apiResponse.getJson().getJSONArray("result");

                            // Parse JSON Array to List
                            List<ContactRecord> planList = new ArrayList<>();
                            for (int index = 0; index < resultArray.length(); index++) {
                                JSONObject planItem = resultArray.getJSONObject(index);

                                ContactRecord itemObj = new ContactRecord();
                                itemObj.setId(planItem.optInt("id"));
                                itemObj.setTitle(planItem.optString("title"));
                                itemObj.setDesc(planItem.optString("desc"));
                                itemObj.setDescOptions(planItem.optString("desc_options"));
                                itemObj.setTime(planItem.optInt("time"));
                                itemObj.setPrice(planItem.optInt("price"));
                                itemObj.setPriceDiscount(planItem.optInt("price_discount"));
                                // Flag fields (have_discount, vip, and checked in metas) arrive as
                                // integers and pass through isSuccessFlag; price and
                                // price_discount stay ints, so a discount is shown from
                                // price_discount only when haveDiscount is set by that flag.
                                itemObj.setHaveDiscount(isSuccessFlag(planItem.optInt("have_discount")));
                                itemObj.setVip(isSuccessFlag(planItem.optInt("vip")));
                                itemObj.setBackground(planItem.optString("background"));
                                itemObj.setBadge(planItem.optString("badge"));
                                itemObj.setCreateTime(planItem.optLong("createtime"));
                                itemObj.setEditTime(planItem.optLong("edittime"));

                                // Plan Metas Reference
                                List<ActiveFlag> metasList = new ArrayList<>();
                                // metas is read with optJSONArray and used without a null check,
                                // so every plan in the reply is expected to carry a metas array,
                                // possibly empty.
                                JSONArray metasArray = planItem.optJSONArray("metas");
                                for (int j = 0; j < metasArray.length(); j++) {
                                    JSONObject metaItem = metasArray.getJSONObject(j);
                                    ActiveFlag metaObj = new ActiveFlag();
                                    metaObj.setId(metaItem.optInt("id"));
                                    metaObj.setPlanId(metaItem.optInt("plan_id"));
                                    metaObj.setCreateTime(metaItem.optLong("createtime"));
                                    metaObj.setChecked(isSuccessFlag(metaItem.optInt("checked")));
                                    metaObj.setDesc(metaItem.optString("desc"));

                                    metasList.add(metaObj);
                                }
                                itemObj.setMetas(metasList);

                                planList.add(itemObj);
                            }

                            if (getContext(RemoteApi.this) instanceof PlanActivity) {
                                // Plans List
                                ((PlanActivity) getContext(RemoteApi.this)).onPlansReceived(apiResponse, planList);
                            } else if (getContext(RemoteApi.this) instanceof Plan2Activity) {
                                // Plans List
                                ((Plan2Activity) getContext(RemoteApi.this)).handlePlansOnUi(apiResponse, planList);
                            }
                        } else dispatchResponse(apiResponse);
                    } else handleMessage(-2, "getPlans");
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handleMessage(-2, "getPlans");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handleMessage(-2, "getPlans");
            }
        });
    }

    /**
     * Public request for provinces, parsed as PlateEntry items and delivered to
     * EditProfileActivity or PlateFinderActivity, the same screens getCities serves. Parse errors
     * report 0, as in getCities.
     */
    public void getProvinces() {
        showLoadingAsync();
        final String url = AppState.baseUrl + "getProvinces/";

        Request request = buildPublicRequest(url);
        OkHttpClient client = buildHttpClient();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());

                    if (response.isSuccessful()) {
                        final ApiResponse apiResponse = new ApiResponse(jsonObject, "getProvinces");
                        if (apiResponse.isSuccess()) {
                            JSONArray resultArray = apiResponse.getJson().getJSONArray("result");

                            // Parse JSON Array to List
                            List<PlateEntry> provincesList = new ArrayList<>();
                            for (int index = 0; index < resultArray.length(); index++) {
                                JSONObject item = resultArray.getJSONObject(index);

                                PlateEntry provinceObj = new PlateEntry();
                                provinceObj.setId(item.optInt("id"));
                                provinceObj.setName(item.optString("name"));
                                provinceObj.setCreateTime(item.optLong("createtime"));

                                provincesList.add(provinceObj);
                            }

                            // As in getCities, the loader is hidden only after the list parsed
                            // completely.
                            hideLoadingAsync();
                            apiResponse.setResult(provincesList);

                            if (getContext(RemoteApi.this) instanceof EditProfileActivity) {
                                ((EditProfileActivity) getContext(RemoteApi.this)).handleApiResponse(apiResponse);
                            } else if (getContext(RemoteApi.this) instanceof PlateFinderActivity) {
                                ((PlateFinderActivity) getContext(RemoteApi.this)).postResponse(apiResponse);
                            }

                        } else dispatchResponse(apiResponse);
                    } else handleMessage(0, "getProvinces");
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handleMessage(0, "getProvinces");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handleMessage(0, "getProvinces");
            }
        });
    }

    /**
     * Startup call for SplashActivity. It fetches global settings, saves them to PreferenceStore,
     * applies the package and version checks, and for a logged-in user replaces
     * AppState.customerProfile with the profile in the same reply. A successful reply with a
     * non-null result always ends in onApiSuccess or postErrorUi.
     */
    public void getAppSetting() {

        final String url = AppState.baseUrl + "getAppSetting/";

        PreferenceStore preferenceStore = new PreferenceStore(context2);
        DecodableText userInfos = preferenceStore.getToken();

        FormBody.Builder taggedPost = new FormBody.Builder();

        // Profile data is requested only for a logged-in user
        if (userInfos.isEnabled()) {
            // profile is the text flag "1" or "0"; with "1" the credentials and kind go along, and
            // the stored password only when it is not empty.
            taggedPost.add("profile", "1");
            taggedPost.add("token", userInfos.getText());
            taggedPost.add("mobile", userInfos.getLabel());
            taggedPost.add("kind", AppState.kind);
            // getUrl is compared with equals on the stored value, so the token record must hold a
            // non-null url.
            if (!userInfos.getUrl().equals("")) {
                taggedPost.add("password", userInfos.getUrl());
            }
        } else {
            taggedPost.add("profile", "0");
        }

        // This object reaches SplashActivity on every path, carrying either the server status or
        // the -1000 and -2000 statuses set below.
        ApiResponse results = new ApiResponse("getAppSetting");
        buildHttpClient().newCall(buildFormRequest(url, taggedPost)).enqueue(new Callback() {
            private ApiResponse results;
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    results.parse(jsonObject);

                    if (response.isSuccessful()) {
                        if (results.isSuccess()) {

                            JSONObject apiResult = results.getJson();
                            if (!apiResult.isNull("result")) {
                                JSONObject item = apiResult.optJSONObject("result");

                                // All six sections are required: getJSONObject throws if any is
                                // missing, and the catch reports handleResult(-1) before anything
                                // has been saved.
                                JSONObject baseObj = item.getJSONObject("base");
                                JSONObject socialObj = item.getJSONObject("social");
                                JSONObject paymentObj = item.getJSONObject("payment");
                                JSONObject upgradeObj = item.getJSONObject("upgrade");
                                JSONObject versionObj = item.getJSONObject("version");
                                JSONObject configsObj = item.getJSONObject("configs");

                                // The cached settings are read before being replaced, so two
                                // values kept only on the device can be carried into the new
                                // object.
                                VehicleInfo appSettings = preferenceStore.getAppSettings();

                                // base, social, payment and upgrade sections are flattened into
                                // one VehicleInfo; any key missing inside them becomes 0 or an
                                // empty string.
                                VehicleInfo navigationObj = new VehicleInfo();
                                navigationObj.setStatus(baseObj.optInt("status"));
                                navigationObj.setAppName(baseObj.optString("app_name"));
                                navigationObj.setAppLogo(baseObj.optString("app_logo"));
                                navigationObj.setPassRecoveryTimeout(baseObj.optInt("pass_recovery_timeout"));
                                navigationObj.setLoginSmsTimeout(baseObj.optInt("login_sms_timeout"));
                                navigationObj.setMinVersionCode(baseObj.optInt("min_version_code"));
                                navigationObj.setAbout(baseObj.optString("about"));

                                navigationObj.setSupportMobile(socialObj.optString("support_mobile"));
                                navigationObj.setSupportPhone1(socialObj.optString("support_phone1"));
                                navigationObj.setSupportPhone2(socialObj.optString("support_phone2"));
                                navigationObj.setSupportTelegram(socialObj.optString("support_telegram"));
                                navigationObj.setSupportTwitter(socialObj.optString("support_twitter"));
                                navigationObj.setSupportFacebook(socialObj.optString("support_facebook"));
                                navigationObj.setSupportWhatsapp(socialObj.optString("support_whatsapp"));
                                navigationObj.setSupportInstagram(socialObj.optString("support_instagram"));
                                navigationObj.setSupportEmail(socialObj.optString("support_email"));
                                navigationObj.setSupportSite(socialObj.optString("support_site"));

                                navigationObj.setMaxPaymentPrice(paymentObj.optInt("max_payment_price"));
                                navigationObj.setMinPaymentPrice(paymentObj.optInt("min_payment_price"));
                                navigationObj.setMinPaymentRequest(paymentObj.optInt("min_payment_request"));
                                navigationObj.setAppWage(paymentObj.optInt("app_wage"));

                                navigationObj.setUpgradePrice(upgradeObj.optInt("upgrade_price"));
                                navigationObj.setUpgradeTitle(upgradeObj.optString("upgrade_title"));
                                navigationObj.setUpgradeDesc(upgradeObj.optString("upgrade_desc"));
                                navigationObj.setUpgradeDescDialog(upgradeObj.optString("upgrade_desc_dialog"));

                                // Values kept from the cached settings
                                navigationObj.setUpdateLocked(appSettings.isUpdateLocked());
                                navigationObj.setLocalState(appSettings.getLocalState());

                                // Saving replaces the stored settings object; apart from
                                // updateLocked and localState, every field now comes from this
                                // reply.
                                preferenceStore.setAppSettings(navigationObj);

                                WidgetStyle versionSettings = new WidgetStyle();
                                versionSettings.setId(versionObj.optInt("id"));
                                versionSettings.setForceUpdate(isSuccessFlag(versionObj.optInt("force_update")));
                                // The key is doawnload_url exactly; optString returns an empty
                                // string for any other spelling.
                                versionSettings.setDownloadUrl(versionObj.optString("doawnload_url"));
                                versionSettings.setName(versionObj.optString("name"));
                                versionSettings.setPackageName(versionObj.optString("package"));
                                versionSettings.setVersionCode(versionObj.optInt("version_code"));
                                versionSettings.setVersionName(versionObj.optString("version_name"));
                                versionSettings.setTrafficType(versionObj.optInt("traffic_type"));
                                // plan_status arrives as an int and sets the enabled flag through
                                // isSuccessFlag.
                                versionSettings.setEnabled(isSuccessFlag(versionObj.optInt("plan_status")));

                                // configs is split: the traffic fines plate price and description
                                // and three page-selection strings go into WidgetStyle through
                                // setRows, setTitleText, setBackground, setForeground and
                                // setTooltip, while the frame texts below go into two PersonName
                                // objects.
                                versionSettings.setRows(configsObj.optInt("traffic_fines_plate_price"));
                                versionSettings.setTitleText(configsObj.optString("traffic_fines_plate_desc"));
                                versionSettings.setBackground(configsObj.optString("purchase_mode"));
                                versionSettings.setForeground(configsObj.optString("upgrade_page_selection"));
                                versionSettings.setTooltip(configsObj.optString("plan_page_selection"));

                                preferenceStore.setVersion(versionSettings); // Set Version Settings

                                // LockFrame Object (DLLock)
                                PersonName lockObj = new PersonName();
                                lockObj.setTitle(configsObj.optString("locked_frame_title"));
                                lockObj.setSubTitle(configsObj.optString("locked_frame_sub_title"));
                                lockObj.setDesc(configsObj.optString("locked_frame_desc"));

                                // Each frame object stores title, sub-title and desc; the DL frame
                                // reads locked_frame_* keys and the PL frame plan_frame_* keys.
                                preferenceStore.setDlLock(lockObj);

                                // LockFrame Object (PLLock)
                                PersonName plLock = new PersonName();
                                plLock.setTitle(configsObj.optString("plan_frame_title"));
                                plLock.setSubTitle(configsObj.optString("plan_frame_sub_title"));
                                plLock.setDesc(configsObj.optString("plan_frame_desc"));

                                preferenceStore.setPlLock(plLock);

                                // Three nested gates decide between success and an error status.
                                // The outer one passes in dev mode or when AppState.appPackage
                                // equals the expected package text; otherwise status -1000. The
                                // middle one fails with -2000 when forceUpdate is set and the
                                // constant 4 is below min_version_code or version_code: min 3,
                                // version 6, forceUpdate true gives (false || true) && true and
                                // fails, while forceUpdate false passes.
                                if (AppState.devMode || AppState.appPackage.equals("com.star.talashakhar.khalafikhodro")) {
                                    if (AppState.devMode || !((4 < navigationObj.getMinVersionCode() || 4 < versionSettings.getVersionCode()) && versionSettings.isForceUpdate())) {
                                        // The inner gate passes when version_code is 4 or less,
                                        // when forceUpdate is set, or when the stored settings are
                                        // not update-locked; it re-reads settings after
                                        // setAppSettings, so the carried-over updateLocked
                                        // decides. Version 6, forceUpdate false and updateLocked
                                        // true fail with -2000; updateLocked false passes.
                                        // AppState.devMode passes all three gates.
                                        if (AppState.devMode || (4 >= versionSettings.getVersionCode() || 4 >= versionSettings.getVersionCode()) || versionSettings.isForceUpdate() || !preferenceStore.getAppSettings().isUpdateLocked()) {

                                            // When profile is missing or null the splash still
                                            // succeeds, and AppState.customerProfile keeps its
                                            // previous value.
                                            if (apiResult.has("profile") && !apiResult.isNull("profile")) {
                                                JSONObject subItem = results.getJson().getJSONObject("profile");
                                                // subsets is required once profile is present. A
                                                // missing array throws here, after the settings
                                                // above have already been saved, and the reply is
                                                // reported with handleResult(-1).
                                                JSONArray subSetsArray = subItem.getJSONArray("subsets");

                                                // Builds the same CustomerProfile that getProfile
                                                // builds from its result, field for field; the two
                                                // parsers must change together.
                                                CustomerProfile user = new CustomerProfile();
                                                user.setCity(subItem.optInt("city"));
                                                user.setCityName(subItem.optString("city_name"));
                                                user.setType(subItem.optString("type"));
                                                user.setCreateTime(subItem.optLong("createtime"));
                                                user.setEditTime(subItem.optLong("edittime"));
                                                user.setFullName(subItem.optString("full_name"));
                                                user.setImg(subItem.optString("img"));
                                                user.setLastActive(subItem.optLong("last_active"));
                                                user.setMobile(subItem.optString("mobile"));
                                                user.setOrganization(isSuccessFlag(subItem.optInt("organization")));
                                                user.setProvince(subItem.optInt("province"));
                                                user.setProvinceName(subItem.optString("province_name"));
                                                user.setPrice(subItem.optInt("price"));
                                                user.setStatus(subItem.optInt("status"));
                                                user.setSubsetCode(subItem.optString("subset_code"));
                                                user.setSubsetsCost(subItem.optInt("subsets_cost"));
                                                user.setHavePass(isSuccessFlag(subItem.optInt("have_pass")));
                                                user.setLat(subItem.optDouble("lat"));
                                                user.setLng(subItem.optDouble("lng"));
                                                user.setMarketGift(subItem.optInt("market_gift"));
                                                user.setBirthday(subItem.optString("birthday"));
                                                user.setGender(subItem.optString("gender"));
                                                user.setEmail(subItem.optString("email"));

                                                // hasPlan is set explicitly in both branches, so a
                                                // profile without plan_details always ends with
                                                // hasPlan false.
                                                if (subItem.has("plan_details") && !subItem.isNull("plan_details")) {
                                                    user.setHasPlan(true);

                                                    JSONObject plItem = subItem.getJSONObject("plan_details");
                                                    JSONObject planObj = plItem.getJSONObject("plan");

                                                    ContactRecord detailsObj = new ContactRecord();
                                                    detailsObj.setId(planObj.optInt("id"));
                                                    detailsObj.setTitle(planObj.optString("title"));
                                                    detailsObj.setDesc(planObj.optString("desc"));
                                                    detailsObj.setDescOptions(planObj.optString("desc_options"));
                                                    detailsObj.setTime(planObj.optInt("time"));
                                                    detailsObj.setPrice(planObj.optInt("price"));
                                                    detailsObj.setPriceDiscount(planObj.optInt("price_discount"));
                                                    detailsObj.setHaveDiscount(isSuccessFlag(planObj.optInt("have_discount")));
                                                    detailsObj.setVip(isSuccessFlag(planObj.optInt("vip")));
                                                    detailsObj.setBackground(planObj.optString("background"));
                                                    detailsObj.setBadge(planObj.optString("badge"));
                                                    detailsObj.setCreateTime(planObj.optLong("createtime"));
                                                    detailsObj.setEditTime(planObj.optLong("edittime"));

                                                    // Plan Metas Reference
                                                    List<ActiveFlag> metasList = new ArrayList<>();
                                                    JSONArray metasArray = planObj.optJSONArray("metas");
                                                    for (int j = 0; j < metasArray.length(); j++) {
                                                        JSONObject metaItem = metasArray.getJSONObject(j);

                                                        ActiveFlag metaObj = new ActiveFlag();
                                                        metaObj.setId(metaItem.optInt("id"));
                                                        metaObj.setPlanId(metaItem.optInt("plan_id"));
                                                        metaObj.setCreateTime(metaItem.optLong("createtime"));
                                                        metaObj.setChecked(isSuccessFlag(metaItem.optInt("checked")));
                                                        metaObj.setDesc(metaItem.optString("desc"));

                                                        metasList.add(metaObj);
                                                    }
                                                    detailsObj.setMetas(metasList);

                                                    // Plan timing lives on the outer plan_details
                                                    // object, not on the nested plan: set_time and
                                                    // expire_time as long, remain_time as text.
                                                    user.setPlanSetTime(plItem.optLong("set_time"));
                                                    user.setPlanExpireTime(plItem.optLong("expire_time"));
                                                    user.setPlanRemainTime(plItem.optString("remain_time"));
                                                    user.setPlan(detailsObj);
                                                } else {
                                                    user.setHasPlan(false);
                                                }

                                                if (subItem.has("subset_details") && !subItem.isNull("subset_details")) {
                                                    JSONObject subsetItem = subItem.getJSONObject("subset_details");

                                                    // ThemePreferences holds each subset entry by
                                                    // position: id into sortOrder, full_name into
                                                    // languageCode, img into fontName, mobile into
                                                    // themeMode and subsettime into lastSyncTime. The
                                                    // list below uses the same mapping.
                                                    ThemePreferences subsetObj = new ThemePreferences();
                                                    subsetObj.setSortOrder(subsetItem.optInt("id"));
                                                    subsetObj.setLanguageCode(subsetItem.optString("full_name"));
                                                    subsetObj.setFontName(subsetItem.optString("img"));
                                                    subsetObj.setThemeMode(subsetItem.optString("mobile"));
                                                    subsetObj.setLastSyncTime(subsetItem.optLong("subsettime"));

                                                    user.setSubsetDetails(subsetObj);
                                                }

                                                // Each subsets entry becomes one ThemePreferences;
                                                // an empty array gives an empty list, never null.
                                                List<ThemePreferences> refferalList = new ArrayList<>();
                                                for (int k = 0; k < subSetsArray.length(); k++) {
                                                    JSONObject obj = subSetsArray.getJSONObject(k);

                                                    ThemePreferences listObj = new ThemePreferences();
                                                    listObj.setSortOrder(obj.optInt("id"));
                                                    listObj.setLanguageCode(obj.optString("full_name"));
                                                    listObj.setFontName(obj.optString("img"));
                                                    listObj.setThemeMode(obj.optString("mobile"));
                                                    listObj.setLastSyncTime(obj.optLong("subsettime"));

                                                    refferalList.add(listObj);
                                                }

                                                user.setSubsets(refferalList);

                                                // The profile reaches AppState only after every
                                                // nested part parsed, so a parse error leaves the
                                                // previous profile in place.
                                                AppState.customerProfile = user; // Attach user data to AppState

                                            }

                                            ((SplashActivity) getContext(RemoteApi.this)).onApiSuccess(results);
                                        } else {
                                            // The error status is written into the response before
                                            // postErrorUi, so SplashActivity sees -2000 for the
                                            // version gates and -1000 for the package check
                                            // through getStatus.
                                            results.setStatus(-2000);
                                            ((SplashActivity) getContext(RemoteApi.this)).postErrorUi(results);
                                        }
                                    } else {
                                        results.setStatus(-2000);
                                        ((SplashActivity) getContext(RemoteApi.this)).postErrorUi(results);
                                    }

                                } else {
                                    results.setStatus(-1000);
                                    ((SplashActivity) getContext(RemoteApi.this)).postErrorUi(results);
                                }

                            }

                        } else dispatchResponse(results);
                    } else handleResult(0, results);
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    // A success reply whose result is null gets no callback at all; parse errors
                    // use handleResult(-1), non-2xx replies handleResult(0), and network failures
                    // handleMessage(0).
                    handleResult(-1, results);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handleMessage(0, "getAppSetting");
            }

            private Callback init(ApiResponse results) {
                this.results = results;
                return this;
            }
        }.init(results));

    }

    /**
     * Public request for the terms text, delivered to TermActivity with 100, -100000 or -1000.
     * Non-2xx and network failures go to handleMessage with -1000 and -100.
     */
    public void getTerms() {
        final String url = AppState.baseUrl + "getTerms/";
        ApiResponse results = new ApiResponse("getTerms");

        OkHttpClient client = buildHttpClient();
        Request request = buildPublicRequest(url);

        client.newCall(request).enqueue(new Callback() {
            private ApiResponse results;
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    results.parse(jsonObject);

                    if (response.isSuccessful()) {
                        if (results.isSuccess()) {
                            // optString makes a missing result an empty text rather than an error,
                            // so the success path always delivers a String.
                            String termText = jsonObject.optString("result");

                            results.setResult(termText);

                            TermActivity termsActivity = (TermActivity) getContext(RemoteApi.this);
                            termsActivity.postResult(100, results);
                        } else {
                            ((TermActivity) getContext(RemoteApi.this)).postResult(-100000, results);
                        }
                    } else handleMessage(-1000, "getTerms");
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    ((TermActivity) getContext(RemoteApi.this)).postResult(-1000, results);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handleMessage(-100, "getTerms");
                e.printStackTrace();
            }

            private Callback init(ApiResponse results) {
                this.results = results;
                return this;
            }
        }.init(results));
    }

    /**
     * Lists the user's stored fine lookups for RecentViolationActivity, each with its detail,
     * plate and violations. The screen is put into state 0 before sending; every failure reports
     * -2.
     */
    public void getTrafficFines() {
        final String url = AppState.baseUrl + "getTrafficFines/";

        if (context2 instanceof RecentViolationActivity) {
            ((RecentViolationActivity) context2).setStateVisibility(0);
        }

        PreferenceStore preferenceStore = new PreferenceStore(context2);
        DecodableText userInfos = preferenceStore.getToken();

        FormBody.Builder taggedPost = new FormBody.Builder();

        taggedPost.add("token", userInfos.getText());
        taggedPost.add("mobile", userInfos.getLabel());
        taggedPost.add("kind", AppState.kind);

        buildHttpClient().newCall(buildFormRequest(url, taggedPost)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());

                    if (response.isSuccessful()) {
                        final ApiResponse apiResponse = new ApiResponse(jsonObject, "getTrafficFines");

                        if (apiResponse.isSuccess()) {
                            JSONArray resultArray = apiResponse.getJson().getJSONArray("result");

                            // Parse JSON Array to List
                            List<TrafficFine> trafficFinesList = new ArrayList<>();
                            for (int index = 0; index < resultArray.length(); index++) {
                                JSONObject fineItem = resultArray.getJSONObject(index);

                                TrafficFine fineObj = new TrafficFine();
                                // detail, plate and violations are each optional; a missing part
                                // leaves the matching fields of the TrafficFine at their defaults,
                                // and violations stays unset.
                                if (fineItem.has("detail") && !fineItem.isNull("detail")) {
                                    JSONObject subItem = fineItem.getJSONObject("detail");
                                    fineObj.setTotalNum(subItem.optInt("violations_number"));
                                    fineObj.setTotalPrice(subItem.optInt("total_amount"));
                                    fineObj.setUnit(subItem.optString("unit"));
                                    fineObj.setKind(subItem.optString("kind"));
                                    fineObj.setBarcode(subItem.optString("barcode"));
                                    fineObj.setMachineType(subItem.optString("machine_type"));
                                    fineObj.setBillId(subItem.optString("bill_id"));
                                    fineObj.setPaymentId(subItem.optString("pay_id"));
                                    // create_time is read with optInt, not optLong as the other
                                    // times in this class.
                                    fineObj.setCreateTime(subItem.optInt("create_time"));
                                }

                                if (fineItem.has("plate") && !fineItem.isNull("plate")) {
                                    JSONObject subItem = fineItem.getJSONObject("plate");
                                    PlateInfo plateObj = new PlateInfo();

                                    // The plate parts depend on the machine type parsed from
                                    // detail just above: car fills four parts, motor two, and any
                                    // other type leaves the PlateInfo empty but still attached to
                                    // the fine.
                                    switch (fineObj.getMachineType()) {
                                        case "car":
                                            plateObj.setCarLeft(subItem.optString("plate_left"));
                                            plateObj.setCarMiddle(subItem.optString("plate_middle"));
                                            plateObj.setCarRight(subItem.optString("plate_right"));
                                            plateObj.setCarAlphabet(subItem.optString("plate_alphabet"));
                                            break;
                                        case "motor":
                                            plateObj.setMotorLeft(subItem.optString("plate_left"));
                                            plateObj.setMotorRight(subItem.optString("plate_right"));
                                            break;
                                    }

                                    fineObj.setPlateObj(plateObj);
                                }

                                // violations is read with getJSONArray once its presence is
                                // checked, so a non-array value throws and the whole list reports
                                // -2.
                                if (fineItem.has("violations") && !fineItem.isNull("violations")) {
                                    List<BookDetails> bookDetailsList = new ArrayList<>();

                                    JSONArray violationsArray = fineItem.getJSONArray("violations");
                                    for (int j = 0; j < violationsArray.length(); j++) {
                                        JSONObject violationItem = violationsArray.getJSONObject(j);

                                        BookDetails bookDetailsObj = new BookDetails();
                                        bookDetailsObj.setPrice(violationItem.optInt("price"));
                                        bookDetailsObj.setUnit(violationItem.optString("unit"));
                                        bookDetailsObj.setSerial(violationItem.optString("serial"));
                                        bookDetailsObj.setType(violationItem.optString("type"));
                                        bookDetailsObj.setWay(violationItem.optString("way"));
                                        bookDetailsObj.setDesc(violationItem.optString("desc"));
                                        bookDetailsObj.setCity(violationItem.optString("city"));
                                        bookDetailsObj.setPlace(violationItem.optString("place"));
                                        bookDetailsObj.setCode(violationItem.optString("code"));
                                        bookDetailsObj.setDate(violationItem.optString("date"));
                                        bookDetailsObj.setTime(violationItem.optString("time"));
                                        // Stored violations use bill_key and product_key for the
                                        // bill and payment ids, unlike the live lookup replies
                                        // below, which use bill_id and payment_id.
                                        bookDetailsObj.setBillId(violationItem.optString("bill_key"));
                                        bookDetailsObj.setPaymentId(violationItem.optString("product_key"));
                                        bookDetailsObj.setHasImage(isSuccessFlag(violationItem.optInt("has_image")));
                                        bookDetailsObj.setUniqueId(violationItem.optString("unique_id"));
                                        bookDetailsObj.setOfficerCode(violationItem.optString("officer_code"));

                                        bookDetailsList.add(bookDetailsObj);
                                    }

                                    fineObj.setViolations(bookDetailsList);
                                }

                                // Every entry is added even when all three parts were missing, so
                                // the list length always equals the result array length.
                                trafficFinesList.add(fineObj);
                            }

                            ((RecentViolationActivity) getContext(RemoteApi.this)).onFinesReceived(apiResponse, trafficFinesList);

                        } else dispatchResponse(apiResponse);
                    } else handleMessage(-2, "getTrafficFines");
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handleMessage(-2, "getTrafficFines");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handleMessage(-2, "getTrafficFines");
            }
        });
    }

    /**
     * Lists payment requests for CreditActivity. Like getPayments it stores the list in a static
     * field on CreditActivity.instance and notifies through onCancelResult; every failure reports
     * -2.
     */
    public void getPaymentRequests() {
        final String url = AppState.baseUrl + "getPaymentRequests/";

        PreferenceStore preferenceStore = new PreferenceStore(context2);
        DecodableText userInfos = preferenceStore.getToken();

        FormBody.Builder taggedPost = new FormBody.Builder();

        taggedPost.add("token", userInfos.getText());
        taggedPost.add("mobile", userInfos.getLabel());
        taggedPost.add("kind", AppState.kind);

        buildHttpClient().newCall(buildFormRequest(url, taggedPost)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());

                    if (response.isSuccessful()) {
                        final ApiResponse apiResponse = new ApiResponse(jsonObject, "getPaymentRequests");

                        if (apiResponse.isSuccess()) {
                            JSONArray resultArray = apiResponse.getJson().getJSONArray("result");

                            // Parse JSON Array to List
                            List<PagedResult> requestsList = new ArrayList<>();
                            for (int index = 0; index < resultArray.length(); index++) {
                                JSONObject item = resultArray.getJSONObject(index);

                                PagedResult requestObj = new PagedResult();
                                requestObj.setId(item.optInt("id"));
                                requestObj.setAccountId(item.optInt("account_id"));
                                requestObj.setAmount(item.optInt("amount"));
                                requestObj.setCancelTime(item.optLong("canceltime"));
                                requestObj.setConfirmTime(item.optLong("confirmtime"));
                                requestObj.setCreateTime(item.optLong("createtime"));
                                requestObj.setDesc(item.optString("desc"));
                                requestObj.setEditTime(item.optLong("edittime"));
                                requestObj.setEndTime(item.optLong("endtime"));
                                requestObj.setProblemTime(item.optLong("problemtime"));
                                requestObj.setRejectTime(item.optLong("rejecttime"));
                                requestObj.setStatus(item.optInt("status"));

                                // Bank Account Reference
                                Notice subObj = null;
                                // account is optional; when present the nested Notice uses the
                                // same bank-account mapping as getBankAccounts, including the id
                                // in priority, so it can be passed to removeBankAccount or
                                // editBankAccount.
                                if (!item.isNull("account")) {
                                    JSONObject subItem = item.getJSONObject("account");
                                    subObj = new Notice();

                                    subObj.setPriority(subItem.optInt("id")); // Account ID
                                    subObj.setLabel(subItem.optString("account_number")); // Account Number
                                    subObj.setContent(subItem.optString("bank_img")); // Bank Image
                                    subObj.setSource(subItem.optString("bank_name")); // Bank Name
                                    subObj.setSlug(subItem.optString("card_number")); // Card Number
                                    subObj.setSize(subItem.optLong("confirmtime")); // Confirm Time
                                    subObj.setCreatedAt(subItem.optLong("createtime")); // Create Time
                                    subObj.setUpdatedAt(subItem.optLong("edittime")); // Edit Time
                                    subObj.setName(subItem.optString("name")); // Name
                                    subObj.setExpiresAt(subItem.optLong("rejecttime")); // Reject Time
                                    subObj.setKind(subItem.optString("shaba_number")); // Shaba Number
                                    subObj.setCount(subItem.optInt("status")); // Status
                                }
                                requestObj.setAccount(subObj);

                                requestsList.add(requestObj);
                            }

                            // As in getPayments, CreditActivity.instance must still exist when the
                            // reply arrives.
                            CreditActivity.instance.paymentRequests = requestsList;

                            ((CreditActivity) getContext(RemoteApi.this)).onCancelResult(apiResponse);
                        } else dispatchResponse(apiResponse);
                    } else handleMessage(-2, "getPaymentRequests");
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handleMessage(-2, "getPaymentRequests");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handleMessage(-2, "getPaymentRequests");
            }
        });
    }

    /**
     * Starts login for AppState.mobileNumber, sending the device identifiers, the app hash and the
     * notification token through encodeBase64. No token record is read. Success goes to
     * LoginActivity or LoginVerifyActivity, whichever holds the context.
     */
    public void loginUser() {
        showLoadingAsync();
        final String url = AppState.baseUrl + "loginUser/";

        FormBody.Builder taggedPost = new FormBody.Builder();

        taggedPost.add("kind", AppState.kind);
        taggedPost.add("device_id", encodeBase64(AppState.deviceId));
        taggedPost.add("device_ime", encodeBase64(AppState.deviceImei));
        // app_hash is sent only here and not in verifyUser.
        taggedPost.add("app_hash", encodeBase64(AppState.appHash));
        taggedPost.add("notification_token", encodeBase64(AppState.notificationToken));
        taggedPost.add("mobile", AppState.mobileNumber);
        taggedPost.add("package", "com.star.talashakhar.khalafikhodro");

        buildHttpClient().newCall(buildFormRequest(url, taggedPost)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());

                    if (response.isSuccessful()) {
                        final ApiResponse apiResponse = new ApiResponse(jsonObject, "loginUser");

                        if (apiResponse.isSuccess()) {
                            hideLoadingAsync();

                            // Any screen other than the two login screens gets no success
                            // callback, though the loader is still hidden.
                            if (getContext(RemoteApi.this) instanceof LoginActivity) {
                                ((LoginActivity) getContext(RemoteApi.this)).postLoginResponse(apiResponse);
                            } else if (getContext(RemoteApi.this) instanceof LoginVerifyActivity) {
                                ((LoginVerifyActivity) getContext(RemoteApi.this)).postVerifyResponse(apiResponse);
                            }

                        } else dispatchResponse(apiResponse);
                    } else handleMessage(0, "loginUser");
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handleMessage(-1, "loginUser");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handleMessage(0, "loginUser");
            }
        });
    }

    /**
     * Sends login fields taken from a raw Map. Every value is cast to String, so a non-String
     * value throws ClassCastException, and all eight keys must be present with non-null values
     * because FormBody rejects null. Success reaches only LoginActivity.
     */
    public void loginToken(Map data) {
        showLoadingAsync();
        final String url = AppState.baseUrl + "loginToken/";

        FormBody.Builder taggedPost = new FormBody.Builder();

        taggedPost.add("kind", AppState.kind);
        taggedPost.add("token", (String) data.get("token"));
        taggedPost.add("type", (String) data.get("type"));
        taggedPost.add("token_id", (String) data.get("token_id"));
        taggedPost.add("full_name", (String) data.get("full_name"));
        taggedPost.add("email", (String) data.get("email"));
        taggedPost.add("img", (String) data.get("img"));
        taggedPost.add("device_id", (String) data.get("device_id"));
        taggedPost.add("notification_token", (String) data.get("notification_token"));

        // password is optional and added only when the key exists; a key mapped to null still
        // throws on add.
        if (data.containsKey("password")) taggedPost.add("password", (String) data.get("password"));

        taggedPost.add("package", "com.star.talashakhar.khalafikhodro");

        buildHttpClient().newCall(buildFormRequest(url, taggedPost)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());

                    if (response.isSuccessful()) {
                        final ApiResponse apiResponse = new ApiResponse(jsonObject, "loginToken");

                        if (apiResponse.isSuccess()) {
                            hideLoadingAsync();

                            if (getContext(RemoteApi.this) instanceof LoginActivity) {
                                ((LoginActivity) getContext(RemoteApi.this)).postLoginResponse(apiResponse);
                            }

                        } else dispatchResponse(apiResponse);
                    } else handleMessage(0, "loginToken");
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handleMessage(-1, "loginToken");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handleMessage(0, "loginToken");
            }
        });
    }

    /**
     * Calls marketGift with the stored credentials. On success it hides the gift view on the main
     * screen and reloads the profile; any failure is only printed, with no message and no loader.
     */
    public void marketGift() {
        final String url = AppState.baseUrl + "marketGift/";

        PreferenceStore preferenceStore = new PreferenceStore(context2);
        DecodableText userInfos = preferenceStore.getToken();

        FormBody.Builder taggedPost = new FormBody.Builder();

        taggedPost.add("token", userInfos.getText());
        taggedPost.add("mobile", userInfos.getLabel());
        taggedPost.add("kind", AppState.kind);
        taggedPost.add("package", "com.star.talashakhar.khalafikhodro");

        buildHttpClient().newCall(buildFormRequest(url, taggedPost)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());

                    if (response.isSuccessful()) {
                        final ApiResponse apiResponse = new ApiResponse(jsonObject, "marketGift");

                        // Only a successful reply does anything; non-2xx replies and replies
                        // reporting failure are dropped without a message.
                        if (apiResponse.isSuccess()) {
                            ((Activity) getContext(RemoteApi.this)).runOnUiThread(() -> refreshMain());
                        }
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            // Runs on the UI thread because it changes a view's visibility. It goes through the
            // static MainActivity.instance rather than context2, so MainActivity must exist even
            // if the call came from elsewhere, and it then runs that screen's getProfile action.
            public void refreshMain() {
                MainActivity.instance.binding.marketGiftView.setVisibility(View.GONE);
                MainActivity.instance.runAction("getProfile");
            }
        });
    }

    /**
     * Sends only token and mobile, without kind. Success reaches UpgradeActivity with null for the
     * TitledList, unlike getTrafficFreeConfig, which passes the parsed counts.
     */
    public void newAdReward() {
        showLoadingAsync();
        final String url = AppState.baseUrl + "newAdReward/";

        PreferenceStore preferenceStore = new PreferenceStore(context2);
        DecodableText userInfos = preferenceStore.getToken();

        FormBody.Builder taggedPost = new FormBody.Builder();

        taggedPost.add("token", userInfos.getText());
        // The form has only these two fields.
        taggedPost.add("mobile", userInfos.getLabel());

        buildHttpClient().newCall(buildFormRequest(url, taggedPost)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());

                    if (response.isSuccessful()) {
                        final ApiResponse apiResponse = new ApiResponse(jsonObject, "newAdReward");

                        if (apiResponse.isSuccess()) {
                            hideLoadingAsync();

                            ((UpgradeActivity) getContext(RemoteApi.this)).onRewardCallback(apiResponse, null);

                        } else dispatchResponse(apiResponse);
                    } else handleMessage(0, "newAdReward");
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handleMessage(-1, "newAdReward");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handleMessage(0, "newAdReward");
            }
        });
    }

    /**
     * Adds a bank account with the same fields as editBankAccount minus acc_id; success reaches
     * only CreditCardActivity, by direct cast.
     */
    public void newBankAccount(Notice bankAccount) {
        showLoadingAsync();
        final String url = AppState.baseUrl + "newBankAccount/";

        PreferenceStore preferenceStore = new PreferenceStore(context2);
        DecodableText userInfos = preferenceStore.getToken();

        FormBody.Builder taggedPost = new FormBody.Builder();

        taggedPost.add("token", userInfos.getText());
        taggedPost.add("mobile", userInfos.getLabel());
        taggedPost.add("kind", AppState.kind);
        taggedPost.add("name", bankAccount.getName());
        taggedPost.add("card_number", bankAccount.getSlug()); // getCardNumber
        taggedPost.add("account_number", bankAccount.getLabel()); // getAccountNumber
        taggedPost.add("shaba_number", bankAccount.getKind());
        taggedPost.add("bank_name", bankAccount.getSource());

        buildHttpClient().newCall(buildFormRequest(url, taggedPost)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());

                    if (response.isSuccessful()) {
                        final ApiResponse apiResponse = new ApiResponse(jsonObject, "newBankAccount");
                        if (apiResponse.isSuccess()) {
                            hideLoadingAsync();

                            ((CreditCardActivity) getContext(RemoteApi.this)).handleResponseOnUi(apiResponse);

                        } else dispatchResponse(apiResponse);
                    } else handleMessage(0, "newBankAccount");
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handleMessage(-1, "newBankAccount");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handleMessage(0, "newBankAccount");
            }
        });
    }

    /**
     * Sends the slot's title as desc, passed through nullToEmpty; the other fields come from the
     * token record and AppState. Only a MainActivity context receives the success reply.
     */
    public void newEmergencyRequest(TitleHolder slotObj) {
        showLoadingAsync();
        final String url = AppState.baseUrl + "newEmergencyRequest/";

        PreferenceStore preferenceStore = new PreferenceStore(context2);
        DecodableText userInfos = preferenceStore.getToken();

        FormBody.Builder taggedPost = new FormBody.Builder();

        taggedPost.add("token", userInfos.getText());
        taggedPost.add("mobile", userInfos.getLabel());
        taggedPost.add("kind", AppState.kind);
        // desc is the only value here wrapped in nullToEmpty before add.
        taggedPost.add("desc", nullToEmpty(slotObj.getTitle()));

        buildHttpClient().newCall(buildFormRequest(url, taggedPost)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());

                    if (response.isSuccessful()) {
                        final ApiResponse apiResponse = new ApiResponse(jsonObject, "newEmergencyRequest");

                        if (apiResponse.isSuccess()) {
                            hideLoadingAsync();

                            // On another screen the loader is hidden but no callback follows.
                            if (getContext(RemoteApi.this) instanceof MainActivity) {
                                ((MainActivity) getContext(RemoteApi.this)).handleActionResultAsync(apiResponse);
                            }

                        } else dispatchResponse(apiResponse);
                    } else handleMessage(0, "newEmergencyRequest");
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handleMessage(-1, "newEmergencyRequest");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handleMessage(0, "newEmergencyRequest");
            }
        });
    }

    /**
     * Sends the JSON string and ignores the outcome: the reply is closed unread, failures are
     * dropped, no loader is shown, and the caller never learns whether it was stored.
     */
    public void newNegativePoint(String json) {
        final String url = AppState.baseUrl + "newNegativePoint/";

        PreferenceStore preferenceStore = new PreferenceStore(context2);
        DecodableText userInfos = preferenceStore.getToken();

        FormBody.Builder taggedPost = new FormBody.Builder();

        taggedPost.add("token", userInfos.getText());
        taggedPost.add("mobile", userInfos.getLabel());
        taggedPost.add("kind", AppState.kind);
        taggedPost.add("json", json);

        buildHttpClient().newCall(buildFormRequest(url, taggedPost)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Closing the Response releases its connection back to OkHttp's pool; this
                // callback does nothing else.
                response.close();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Empty
            }
        });
    }

    /**
     * Same pattern as newNegativePoint, with the JSON built from the fine by device.fineToJson.
     */
    public void newTrafficFines(TrafficFine item) {
        final String url = AppState.baseUrl + "newTrafficFines/";

        PreferenceStore preferenceStore = new PreferenceStore(context2);
        DecodableText userInfos = preferenceStore.getToken();

        FormBody.Builder taggedPost = new FormBody.Builder();

        taggedPost.add("token", userInfos.getText());
        taggedPost.add("mobile", userInfos.getLabel());
        taggedPost.add("kind", AppState.kind);
        // fineToJson is called twice, once for the form field and once for the log line, so the
        // fine is serialized twice per call.
        taggedPost.add("json", device.fineToJson(item).toString());
        Log.i("Debug <DevLog.../>", "newTrafficFines: "+device.fineToJson(item).toString());

        buildHttpClient().newCall(buildFormRequest(url, taggedPost)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Empty
            }
        });
    }

    /**
     * Sends a payment request for AppState.paymentAmount to AppState.selectedAccount, whose
     * priority holds the account id as parsed by getBankAccounts; both statics must be set first.
     * Success reaches CreditCardsActivity or BankServicesActivity with a null list.
     */
    public void newPaymentRequest() {
        showLoadingAsync();
        final String url = AppState.baseUrl + "newPaymentRequest/";

        PreferenceStore preferenceStore = new PreferenceStore(context2);
        DecodableText userInfos = preferenceStore.getToken();

        FormBody.Builder taggedPost = new FormBody.Builder();

        taggedPost.add("token", userInfos.getText());
        taggedPost.add("mobile", userInfos.getLabel());
        taggedPost.add("kind", AppState.kind);
        // A selectedAccount with id 17 in priority is sent as acc_id "17".
        taggedPost.add("acc_id", String.valueOf(AppState.selectedAccount.getPriority()));
        taggedPost.add("amount", String.valueOf(AppState.paymentAmount));

        buildHttpClient().newCall(buildFormRequest(url, taggedPost)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());

                    if (response.isSuccessful()) {
                        final ApiResponse apiResponse = new ApiResponse(jsonObject, "newPaymentRequest");

                        if (apiResponse.isSuccess()) {
                            hideLoadingAsync();

                            if (getContext(RemoteApi.this) instanceof CreditCardsActivity) {
                                ((CreditCardsActivity) getContext(RemoteApi.this)).handleResponseOnUi(apiResponse, null);
                            } else if (getContext(RemoteApi.this) instanceof BankServicesActivity) {
                                ((BankServicesActivity) getContext(RemoteApi.this)).onResultReceived(apiResponse, null);
                            }

                        } else dispatchResponse(apiResponse);
                    } else handleMessage(0, "newPaymentRequest");
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handleMessage(-1, "newPaymentRequest");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handleMessage(0, "newPaymentRequest");
            }
        });
    }

    /**
     * Sends only kind and the mobile number, which here passes through encodeBase64, unlike the
     * plain mobile in verifyUser and loginUser. Success reaches LoginVerifyActivity or
     * MainActivity.
     */
    public void passwordRecovery() {
        showLoadingAsync();
        final String url = AppState.baseUrl + "passwordRecovery/";

        FormBody.Builder taggedPost = new FormBody.Builder();

        taggedPost.add("kind", AppState.kind);
        // No token is sent, so this works before login.
        taggedPost.add("mobile", encodeBase64(AppState.mobileNumber));

        buildHttpClient().newCall(buildFormRequest(url, taggedPost)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());

                    if (response.isSuccessful()) {
                        final ApiResponse apiResponse = new ApiResponse(jsonObject, "passwordRecovery");

                        if (apiResponse.isSuccess()) {
                            hideLoadingAsync();

                            if (getContext(RemoteApi.this) instanceof LoginVerifyActivity) {
                                ((LoginVerifyActivity) getContext(RemoteApi.this)).postVerifyResponse(apiResponse);
                            } else if (getContext(RemoteApi.this) instanceof MainActivity) {
                                ((MainActivity) getContext(RemoteApi.this)).handleActionResultAsync(apiResponse);
                            }

                        } else dispatchResponse(apiResponse);
                    } else handleMessage(0, "passwordRecovery");
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handleMessage(-1, "passwordRecovery");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handleMessage(0, "passwordRecovery");
            }
        });
    }

    /**
     * Pays the given bill through AppState.selectedGateway under the traffic prefix. As in
     * activatePlan, result.url is tried first, then result.payment; otherwise ServiceBillActivity
     * receives the reply with a null bill. getBillId and getPayId must be non-null.
     */
    public void payBill(ArticleInfo bill) {
        showLoadingAsync();
        final String url = AppState.baseUrl+AppState.trafficPrefix + "payBill/";

        PreferenceStore preferenceStore = new PreferenceStore(context2);
        DecodableText userInfos = preferenceStore.getToken();

        FormBody.Builder taggedPost = new FormBody.Builder();

        taggedPost.add("token", userInfos.getText());
        taggedPost.add("mobile", userInfos.getLabel());
        taggedPost.add("kind", AppState.kind);
        taggedPost.add("gateway_id", String.valueOf(AppState.selectedGateway.getId()));
        taggedPost.add("bill_id", bill.getBillId());
        taggedPost.add("pay_id", bill.getPayId());

        buildHttpClient().newCall(buildFormRequest(url, taggedPost)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());

                    if (response.isSuccessful()) {
                        final ApiResponse apiResponse = new ApiResponse(jsonObject, "payBill");
                        if (apiResponse.isSuccess()) {
                            hideLoadingAsync();
                            JSONObject jObj = apiResponse.getJson();

                            // jObj.getJSONObject("result") is repeated per test, so a result that
                            // exists but is not an object throws and is reported as -1.
                            if (jObj.has("result") && jObj.getJSONObject("result").has("url")) {
                                String url = jObj.getJSONObject("result").getString("url");

                                // Only on status 2, the server message is shown before openUrl;
                                // other statuses open the URL without a message.
                                if (apiResponse.getStatus() == 2) {
                                    getSession(RemoteApi.this).showMessage(apiResponse.getMessage());
                                }
                                getDevice(RemoteApi.this).openUrl(url);
                            } else if (jObj.has("result") && jObj.getJSONObject("result").has("payment")) {
                                JSONObject item = jObj.getJSONObject("result").optJSONObject("payment");

                                GridCell obj = new GridCell();
                                obj.setId(item.optInt("id"));
                                obj.setAmount(item.optInt("amount"));
                                obj.setCommission(item.optInt("commission"));
                                obj.setCreateTime(item.optLong("createtime"));
                                obj.setDesc(item.optString("desc"));
                                obj.setEditTime(item.optLong("edittime"));
                                obj.setGatewayId(item.optInt("gateway_id"));
                                obj.setOrderId(item.optInt("order_id"));
                                obj.setPaymentKind(item.optInt("payment_kind"));
                                obj.setPayTime(item.optLong("pay_time"));
                                obj.setPrice(item.optInt("price"));
                                obj.setStatus(item.optInt("status"));
                                obj.setTitle(item.optString("title"));
                                obj.setAuthority(item.optString("authority"));

                                ListEntry gatewayObj = null;
                                if (!item.isNull("gateway")) {
                                    JSONObject subItem = item.optJSONObject("gateway");
                                    gatewayObj = new ListEntry();
                                    gatewayObj.setId(subItem.optInt("id"));
                                    gatewayObj.setWage(subItem.optInt("wage"));
                                    gatewayObj.setMin(subItem.optInt("min"));
                                    gatewayObj.setCover(subItem.optString("cover"));
                                    gatewayObj.setTitle(subItem.optString("title"));
                                    gatewayObj.setLogo(subItem.optString("logo"));
                                    gatewayObj.setKey(subItem.optString("key"));
                                    gatewayObj.setEditTime(subItem.optLong("edittime"));
                                    gatewayObj.setCreateTime(subItem.optLong("createtime"));
                                }
                                obj.setGateway(gatewayObj);

                                ((Activity) getContext(RemoteApi.this)).
                                        runOnUiThread(() -> showFactor(obj));
                            } else ((ServiceBillActivity) getContext(RemoteApi.this)).postBillResponse(apiResponse, null);
                        } else dispatchResponse(apiResponse);
                    } else handleMessage(0, "payBill");
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handleMessage(-1, "payBill");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handleMessage(0, "payBill");
            }

            // The third copy of the invoice hand-off: FactorActivity.pendingInvoice is set, then
            // the screen is started with the shared animations.
            private void showFactor(GridCell obj) {
                FactorActivity.pendingInvoice = obj;

                getContext(RemoteApi.this).startActivity(new Intent(getContext(RemoteApi.this), FactorActivity.class));
                ((Activity) getContext(RemoteApi.this)).overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim);
            }
        });
    }

    /**
     * Reloads the user profile into AppState.customerProfile. It shows no loader. On MainActivity
     * it runs quietly: no error is reported on any failure, and onProfileUpdated is called instead
     * of a screen callback.
     */
    public void getProfile() {
        final String url = AppState.baseUrl + "getProfile/";

        PreferenceStore preferenceStore = new PreferenceStore(context2);
        DecodableText userInfos = preferenceStore.getToken();

        FormBody.Builder taggedPost = new FormBody.Builder();

        taggedPost.add("token", userInfos.getText());
        taggedPost.add("mobile", userInfos.getLabel());
        taggedPost.add("kind", AppState.kind);

        // The stored password is sent only when not empty, the same rule as getAppSetting.
        if (!userInfos.getUrl().equals("")) {
            taggedPost.add("password", userInfos.getUrl());
        }

        buildHttpClient().newCall(buildFormRequest(url, taggedPost)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());

                    if (response.isSuccessful()) {
                        final ApiResponse apiResponse = new ApiResponse(jsonObject, "getProfile");

                        if (apiResponse.isSuccess()) {
                            JSONObject item = apiResponse.getJson().getJSONObject("result");
                            // result and subsets are required; if either is missing the catch
                            // reports -1, except on MainActivity, where nothing is shown.
                            JSONArray subSetsArray = item.getJSONArray("subsets");

                            CustomerProfile user = new CustomerProfile();
                            user.setCity(item.optInt("city"));
                            user.setCityName(item.optString("city_name"));
                            user.setType(item.optString("type"));
                            user.setCreateTime(item.optLong("createtime"));
                            user.setEditTime(item.optLong("edittime"));
                            user.setFullName(item.optString("full_name"));
                            user.setImg(item.optString("img"));
                            user.setLastActive(item.optLong("last_active"));
                            user.setMobile(item.optString("mobile"));
                            user.setOrganization(isSuccessFlag(item.optInt("organization")));
                            user.setProvince(item.optInt("province"));
                            user.setProvinceName(item.optString("province_name"));
                            user.setPrice(item.optInt("price"));
                            user.setStatus(item.optInt("status"));
                            user.setSubsetCode(item.optString("subset_code"));
                            user.setSubsetsCost(item.optInt("subsets_cost"));
                            user.setHavePass(isSuccessFlag(item.optInt("have_pass")));
                            user.setLat(item.optDouble("lat"));
                            user.setLng(item.optDouble("lng"));
                            user.setMarketGift(item.optInt("market_gift"));
                            user.setBirthday(item.optString("birthday"));
                            user.setGender(item.optString("gender"));
                            user.setEmail(item.optString("email"));

                            // The plan block mirrors the one in getAppSetting, including the
                            // required metas array and the plan timing read from the outer
                            // plan_details.
                            if (item.has("plan_details") && !item.isNull("plan_details")) {
                                user.setHasPlan(true);
                                JSONObject planItem = item.getJSONObject("plan_details");
                                JSONObject planObj = planItem.getJSONObject("plan");

                                ContactRecord averageObj = new ContactRecord();
                                averageObj.setId(planObj.optInt("id"));
                                averageObj.setTitle(planObj.optString("title"));
                                averageObj.setDesc(planObj.optString("desc"));
                                averageObj.setDescOptions(planObj.optString("desc_options"));
                                averageObj.setTime(planObj.optInt("time"));
                                averageObj.setPrice(planObj.optInt("price"));
                                averageObj.setPriceDiscount(planObj.optInt("price_discount"));
                                averageObj.setHaveDiscount(isSuccessFlag(planObj.optInt("have_discount")));
                                averageObj.setVip(isSuccessFlag(planObj.optInt("vip")));
                                averageObj.setBackground(planObj.optString("background"));
                                averageObj.setBadge(planObj.optString("badge"));
                                averageObj.setCreateTime(planObj.optLong("createtime"));
                                averageObj.setEditTime(planObj.optLong("edittime"));

                                // Plan Metas Reference
                                List<ActiveFlag> metasList = new ArrayList<>();
                                JSONArray metasArray = planObj.optJSONArray("metas");
                                for (int j = 0; j < metasArray.length(); j++) {
                                    JSONObject metaItem = metasArray.getJSONObject(j);
                                    ActiveFlag metaObj = new ActiveFlag();
                                    metaObj.setId(metaItem.optInt("id"));
                                    metaObj.setPlanId(metaItem.optInt("plan_id"));
                                    metaObj.setCreateTime(metaItem.optLong("createtime"));
                                    metaObj.setChecked(isSuccessFlag(metaItem.optInt("checked")));
                                    metaObj.setDesc(metaItem.optString("desc"));

                                    metasList.add(metaObj);
                                }
                                averageObj.setMetas(metasList);

                                user.setPlanSetTime(planItem.optLong("set_time"));
                                user.setPlanExpireTime(planItem.optLong("expire_time"));
                                user.setPlanRemainTime(planItem.optString("remain_time"));
                                user.setPlan(averageObj);
                            } else user.setHasPlan(false);

                            if (item.has("subset_details") && !item.isNull("subset_details")) {
                                JSONObject subsetObj = item.getJSONObject("subset_details");

                                ThemePreferences referralObj = new ThemePreferences();
                                referralObj.setSortOrder(subsetObj.optInt("id"));
                                referralObj.setLanguageCode(subsetObj.optString("full_name"));
                                referralObj.setFontName(subsetObj.optString("img"));
                                referralObj.setThemeMode(subsetObj.optString("mobile"));
                                referralObj.setLastSyncTime(subsetObj.optLong("subsettime"));

                                user.setSubsetDetails(referralObj);
                            }

                            List<ThemePreferences> refferalList = new ArrayList<>();
                            for (int index = 0; index < subSetsArray.length(); index++) {
                                JSONObject subItem = subSetsArray.getJSONObject(index);

                                ThemePreferences referralObj = new ThemePreferences();
                                referralObj.setSortOrder(subItem.optInt("id"));
                                referralObj.setLanguageCode(subItem.optString("full_name"));
                                referralObj.setFontName(subItem.optString("img"));
                                referralObj.setThemeMode(subItem.optString("mobile"));
                                referralObj.setLastSyncTime(subItem.optLong("subsettime"));

                                refferalList.add(referralObj);
                            }
                            user.setSubsets(refferalList);

                            // Assigns a new object, so AppState.profile, if it still points at the
                            // old profile, keeps the old values until uploadImage or the edit
                            // screens copy it again.
                            AppState.customerProfile = user; // Attach To AppState

                            // The instanceof tests run in this order and only the first match is
                            // called; a screen of any other type receives nothing, although the
                            // profile is still stored.
                            if (getContext(RemoteApi.this) instanceof SplashActivity) {
                                ((SplashActivity) getContext(RemoteApi.this)).onApiSuccess(apiResponse);
                            } else if (getContext(RemoteApi.this) instanceof LoginVerifyActivity) {
                                ((LoginVerifyActivity) getContext(RemoteApi.this)).postVerifyResponse(apiResponse);
                            } else if (getContext(RemoteApi.this) instanceof MainActivity) {
                                getDevice(RemoteApi.this).onProfileUpdated();
                            } else if (getContext(RemoteApi.this) instanceof LoginActivity) {
                                ((LoginActivity) getContext(RemoteApi.this)).postLoginResponse(apiResponse);
                            }
                        }

                        else if (!(getContext(RemoteApi.this) instanceof MainActivity)) {
                            // Error reporting is skipped on MainActivity, so a refresh from there
                            // fails without a message.
                            dispatchResponse(apiResponse);
                        }
                    } else if (!(getContext(RemoteApi.this) instanceof MainActivity)) {
                        handleMessage(0, "getProfile");
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    if (!(getContext(RemoteApi.this) instanceof MainActivity)) handleMessage(-1, "getProfile");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (!(getContext(RemoteApi.this) instanceof MainActivity)) handleMessage(0, "getProfile");
            }
        });
    }

    /**
     * Removes the account whose priority holds its id, as parsed by getBankAccounts. Success
     * reaches CreditCardActivity or BankServicesActivity, the latter with a null list.
     */
    public void removeBankAccount(Notice bankAccount) {
        showLoadingAsync();
        final String url = AppState.baseUrl + "removeBankAccount/";

        PreferenceStore preferenceStore = new PreferenceStore(context2);
        DecodableText userInfos = preferenceStore.getToken();

        FormBody.Builder taggedPost = new FormBody.Builder();

        taggedPost.add("token", userInfos.getText());
        taggedPost.add("mobile", userInfos.getLabel());
        taggedPost.add("kind", AppState.kind);
        taggedPost.add("acc_id", String.valueOf(bankAccount.getPriority()));

        buildHttpClient().newCall(buildFormRequest(url, taggedPost)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());

                    if (response.isSuccessful()) {
                        final ApiResponse apiResponse = new ApiResponse(jsonObject, "removeBankAccount");
                        if (apiResponse.isSuccess()) {
                            hideLoadingAsync();

                            if (getContext(RemoteApi.this) instanceof CreditCardActivity) {
                                ((CreditCardActivity) getContext(RemoteApi.this)).handleResponseOnUi(apiResponse);
                            } else if (getContext(RemoteApi.this) instanceof BankServicesActivity) {
                                ((BankServicesActivity) getContext(RemoteApi.this)).onResultReceived(apiResponse,null);
                            }

                        } else dispatchResponse(apiResponse);
                    } else handleMessage(0, "removeBankAccount");
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handleMessage(-1, "removeBankAccount");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handleMessage(0, "removeBankAccount");
            }
        });
    }

    /**
     * Sends a status value for a traffic page element: element as type, data as param1. On success
     * the barcode or negative-point screen receives toResultCode of the reply status. On failure
     * handleResult gets -100000, with VIP content attached when the status is -16.
     */
    public void trafficElementStatus(String element, String data) {
        final String url = AppState.baseUrl + "trafficElementStatus/";

        PreferenceStore preferenceStore = new PreferenceStore(context2);
        DecodableText userInfos = preferenceStore.getToken();

        FormBody.Builder taggedPost = new FormBody.Builder();

        taggedPost.add("token", userInfos.getText());
        taggedPost.add("mobile", userInfos.getLabel());
        taggedPost.add("kind", AppState.kind);
        // data and element must be non-null for FormBody.add.
        taggedPost.add("param1", data);
        taggedPost.add("type", element);

        ApiResponse results = new ApiResponse("trafficElementStatus");

        OkHttpClient client = buildHttpClient();
        Request request = buildFormRequest(url, taggedPost);

        client.newCall(request).enqueue(new Callback() {
            private ApiResponse results;
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    results.parse(jsonObject);

                    if (response.isSuccessful()) {
                        if (results.isSuccess()) {
                            if (getContext(RemoteApi.this) instanceof TrafficFinesBarcodeActivity) {
                                ((TrafficFinesBarcodeActivity) getContext(RemoteApi.this)).onResultReceived(toResultCode(results.getStatus()), results);
                            } else if (getContext(RemoteApi.this) instanceof TrafficNegativePointActivity) {
                                ((TrafficNegativePointActivity) getContext(RemoteApi.this)).postServiceResult(toResultCode(results.getStatus()), results);
                            }
                        } else {
                            // NOTE: Detect VIP
                            if (results.getStatus() == -16) { // Vip Check
                                // The VIP branch requires vip_content with upgrade_desc and intro;
                                // getJSONObject, getString and getJSONArray throw if any is
                                // missing, and the catch reports handleMessage(-1000).
                                JSONObject vip = results.getJson().getJSONObject("vip_content");

                                TitledList vipObj = new TitledList();
                                vipObj.setUpgradeDesc(vip.getString("upgrade_desc"));

                                JSONArray intros = vip.getJSONArray("intro");

                                // Parse JSON Array to List
                                List<Banner> lockedSlides = new ArrayList<>();
                                for (int i = 0; i < intros.length(); i++) {
                                    JSONObject subItem = intros.getJSONObject(i);

                                    Banner obj = new Banner();
                                    obj.setId(subItem.optInt("id"));
                                    obj.setTitle(subItem.optString("title"));
                                    obj.setDesc(subItem.optString("desc"));
                                    obj.setLottie(subItem.optString("lottie"));
                                    obj.setCreateTime(subItem.optLong("createtime"));
                                    obj.setEditTime(subItem.optLong("edittime"));

                                    lockedSlides.add(obj);
                                }

                                vipObj.setIntro(lockedSlides);

                                results.setResult(vipObj);
                                // The VIP and plain failures pass the same -100000; only the VIP
                                // case attaches a TitledList as the result.
                                handleResult(-100000, results);
                            } else handleResult(-100000, results);
                        }
                    } else handleMessage(-1000, "trafficElementStatus");
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handleMessage(-1000, "trafficElementStatus");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handleMessage(-100, "trafficElementStatus");
                e.printStackTrace();
            }

            private Callback init(ApiResponse results) {
                this.results = results;
                return this;
            }
        }.init(results));
    }

    /**
     * Looks up fines by barcode for TrafficFinesBarcodeActivity. The machine type, barcode and
     * credentials come from the passed TrafficFine, which is then filled in place and returned as
     * the result, so the caller's object changes too.
     */
    public void trafficFinesBarcode(TrafficFine tFineObj) {
        final String url = AppState.baseUrl+AppState.trafficPrefix + "trafficFinesBarcode/";

        PreferenceStore preferenceStore = new PreferenceStore(context2);
        DecodableText userInfos = preferenceStore.getToken();

        FormBody.Builder taggedPost = new FormBody.Builder();
        taggedPost.add("token", userInfos.getText());
        taggedPost.add("mobile", userInfos.getLabel());
        taggedPost.add("kind", AppState.kind);
        // machine_type is sent as getMachineType returns it; trafficFinesPlate uses the values car
        // and motor for the same field.
        taggedPost.add("machine_type", tFineObj.getMachineType()); // *موتور یا خودرو
        taggedPost.add("barcode", tFineObj.getBarcode());
        taggedPost.add("username", tFineObj.getSakhaUser());
        taggedPost.add("password", tFineObj.getSakhaPass());

        ApiResponse results = new ApiResponse("trafficFinesBarcode");

        OkHttpClient client = buildHttpClient();
        Request request = buildFormRequest(url, taggedPost);

        client.newCall(request).enqueue(new Callback() {
            private ApiResponse results;
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    results.parse(jsonObject);

                    if (response.isSuccessful()) {
                        if (results.isSuccess()) {

                            // Every key here is read with a strict getter, so any missing field in
                            // detail or in one violation throws and the screen gets -1000.
                            // tFineObj may already hold the plate and totals set before the
                            // failing key.
                            JSONObject jObj = results.getJson().getJSONObject("result");
                            JSONObject detailObj = jObj.getJSONObject("detail");
                            JSONArray jArray = jObj.getJSONArray("violations");

                            tFineObj.setPlate(detailObj.getString("plate_number"));
                            tFineObj.setPlateIR(detailObj.getString("plate_iran"));
                            tFineObj.setPlateOther(detailObj.getString("plate_other"));
                            tFineObj.setTotalNum(detailObj.getInt("violations_number"));
                            tFineObj.setTotalPrice(detailObj.getInt("total_amount"));
                            List<BookDetails> bookDetailsList = new ArrayList<>();
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject item = jArray.getJSONObject(i);

                                BookDetails obj = new BookDetails();
                                // amount goes into setPrice and date_jalali into setDate;
                                // trafficFinesInquiry uses the same mapping.
                                obj.setPrice(item.getInt("amount"));
                                obj.setBillId(item.getString("bill_id"));
                                obj.setPaymentId(item.getString("payment_id"));
                                obj.setSerial(item.getString("serial"));
                                obj.setCity(item.getString("city"));
                                obj.setDate(item.getString("date_jalali"));
                                obj.setDesc(item.getString("desc"));
                                obj.setPlace(item.getString("place"));
                                obj.setTime(item.getString("time"));
                                obj.setType(item.getString("type"));
                                obj.setUnit(item.getString("unit"));

                                bookDetailsList.add(obj);
                            }
                            tFineObj.setViolations(bookDetailsList);

                            // The result is the same object the caller passed in, not a copy.
                            results.setResult(tFineObj);

                            TrafficFinesBarcodeActivity tFinesBarcodeActivity = (TrafficFinesBarcodeActivity) getContext(RemoteApi.this);
                            tFinesBarcodeActivity.onResultReceived(100, results);
                        } else {
                            // NOTE: Detect VIP
                            if (results.getStatus() == -16) { // Vip Check
                                JSONObject vip = results.getJson().getJSONObject("vip_content");

                                TitledList vipObj = new TitledList();
                                vipObj.setUpgradeDesc(vip.getString("upgrade_desc"));

                                JSONArray intros = vip.getJSONArray("intro");

                                // Parse JSON Array to List
                                List<Banner> lockedSlides = new ArrayList<>();
                                for (int i = 0; i < intros.length(); i++) {
                                    JSONObject item = intros.getJSONObject(i);

                                    Banner obj = new Banner();
                                    obj.setId(item.optInt("id"));
                                    obj.setTitle(item.optString("title"));
                                    obj.setDesc(item.optString("desc"));
                                    obj.setLottie(item.optString("lottie"));
                                    obj.setCreateTime(item.optLong("createtime"));
                                    obj.setEditTime(item.optLong("edittime"));

                                    lockedSlides.add(obj);
                                }
                                vipObj.setIntro(lockedSlides);

                                results.setResult(vipObj);

                                TrafficFinesBarcodeActivity tFinesBarcodeActivity = (TrafficFinesBarcodeActivity) getContext(RemoteApi.this);
                                tFinesBarcodeActivity.onResultReceived(-100000, results);
                            } else {
                                TrafficFinesBarcodeActivity tFinesBarcodeActivity = (TrafficFinesBarcodeActivity) getContext(RemoteApi.this);
                                tFinesBarcodeActivity.onResultReceived(-100000, results);
                            }
                        }
                    } else handleMessage(-1000, "trafficFinesBarcode");
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    // A parse error reaches the screen with -1000, while a non-2xx reply goes to
                    // handleMessage with the same code and a network failure to handleMessage with
                    // -100.
                    TrafficFinesBarcodeActivity tFinesQr = (TrafficFinesBarcodeActivity) getContext(RemoteApi.this);
                    tFinesQr.onResultReceived(-1000, results);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handleMessage(-100, "trafficFinesBarcode");
                e.printStackTrace();
            }

            private Callback init(ApiResponse results) {
                this.results = results;
                return this;
            }
        }.init(results));
    }

    /**
     * Fetches page config for a traffic screen. type selects the receiver: traffic_element goes to
     * TrafficFinesBarcodeActivity and negative_point_element to TrafficNegativePointActivity, each
     * with 100. Any other type is parsed but delivered nowhere.
     */
    public void getTrafficFinesConfig(String type) {
        final String url = AppState.baseUrl + "getTrafficFinesConfig/";

        PreferenceStore preferenceStore = new PreferenceStore(context2);
        DecodableText userInfos = preferenceStore.getToken();

        // type must be non-null, both for this Log.i call, which rejects a null message, and for
        // the form field.
        Log.i("Debug <DevLog.../>", type);

        FormBody.Builder taggedPost = new FormBody.Builder();

        taggedPost.add("token", userInfos.getText());
        taggedPost.add("mobile", userInfos.getLabel());
        taggedPost.add("type", type);

        ApiResponse results = new ApiResponse("getTrafficFinesConfig");

        OkHttpClient client = buildHttpClient();
        Request request = buildFormRequest(url, taggedPost);

        client.newCall(request).enqueue(new Callback() {
            private ApiResponse results;
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    results.parse(jsonObject);

                    if (response.isSuccessful()) {
                        if (results.isSuccess()) {

                            // setting and configs sit at the top level of the reply, not inside
                            // result; configs must contain a js_elements array of key/value pairs.
                            JSONObject fObj = jsonObject.getJSONObject("setting");
                            JSONObject jObj = jsonObject.getJSONObject("configs");

                            ItemList configObj = new ItemList();
                            configObj.setTrafficType(fObj.optString("traffic_type"));

                            JSONArray jArray = jObj.getJSONArray("js_elements");

                            List<KeyValuePair> jsElementsList = new ArrayList<>();
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject item = jArray.getJSONObject(i);

                                KeyValuePair obj = new KeyValuePair();
                                obj.setKey(item.optString("key"));
                                obj.setValue(item.optString("value"));

                                jsElementsList.add(obj);
                            }
                            configObj.setElements(jsElementsList);

                            results.setResult(configObj);

                            // The switch follows the type argument, not the context, so a type
                            // that does not fit the screen throws ClassCastException, which this
                            // catch does not handle.
                            switch (type) {
                                case "traffic_element": {
                                    TrafficFinesBarcodeActivity barcodeActivity = (TrafficFinesBarcodeActivity) getContext(RemoteApi.this);
                                    barcodeActivity.onResultReceived(100, results);
                                    break;

                                } case "negative_point_element": {
                                    TrafficNegativePointActivity negativeActivity = (TrafficNegativePointActivity) getContext(RemoteApi.this);
                                    negativeActivity.postServiceResult(100, results);
                                    break;
                                } default: break;
                            }
                        } else {
                            if (getContext(RemoteApi.this) instanceof TrafficFinesBarcodeActivity) {
                                ((TrafficFinesBarcodeActivity) getContext(RemoteApi.this)).onResultReceived(-100000, results);
                            } else if (getContext(RemoteApi.this) instanceof TrafficNegativePointActivity) {
                                ((TrafficNegativePointActivity) getContext(RemoteApi.this)).postServiceResult(-100000, results);
                            }
                        }
                    } else handleMessage(-1000, "getTrafficFinesConfig");
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    if (getContext(RemoteApi.this) instanceof TrafficFinesBarcodeActivity) {
                        ((TrafficFinesBarcodeActivity) getContext(RemoteApi.this)).onResultReceived(-1000, results);
                    } else if (getContext(RemoteApi.this) instanceof TrafficNegativePointActivity) {
                        ((TrafficNegativePointActivity) getContext(RemoteApi.this)).postServiceResult(-1000, results);
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handleMessage(-100, "getTrafficFinesConfig");
                e.printStackTrace();
            }

            private Callback init(ApiResponse results) {
                this.results = results;
                return this;
            }
        }.init(results));
    }

    /**
     * Fetches the plate and vehicle images for one violation by its unique id and shows them in a
     * dialog. The id is also copied into the result object so the dialog knows which violation it
     * shows.
     */
    public void trafficFinesGetImage(String uniqueId) {
        showLoadingAsync();
        final String url = AppState.baseUrl+AppState.trafficPrefix + "trafficFinesGetImage/";

        PreferenceStore preferenceStore = new PreferenceStore(context2);
        DecodableText userInfos = preferenceStore.getToken();

        FormBody.Builder taggedPost = new FormBody.Builder();

        taggedPost.add("token", userInfos.getText());
        taggedPost.add("mobile", userInfos.getLabel());
        taggedPost.add("kind", AppState.kind);
        taggedPost.add("unique_id", uniqueId);

        buildHttpClient().newCall(buildFormRequest(url, taggedPost)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());

                    if (response.isSuccessful()) {
                        final ApiResponse apiResponse = new ApiResponse(jsonObject, "trafficFinesGetImage");

                        if (apiResponse.isSuccess()) {
                            hideLoadingAsync();
                            // result is required; plate_img and vehicle_img default to empty
                            // strings when missing.
                            JSONObject jObj = apiResponse.getJson().getJSONObject("result");

                            KeyValueType secretObj = new KeyValueType();
                            secretObj.setUniqueId(uniqueId);
                            secretObj.setPlateImg(jObj.optString("plate_img"));
                            secretObj.setVehicleImg(jObj.optString("vehicle_img"));

                            ((Activity) getContext(RemoteApi.this)).
                                    runOnUiThread(() -> showPhotoDialog(secretObj));
                        } else dispatchResponse(apiResponse);
                    } else handleMessage(0, "trafficFinesGetImage");
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handleMessage(-1, "trafficFinesGetImage");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handleMessage(0, "trafficFinesGetImage");
            }

            // Called through runOnUiThread, since a Dialog must be shown from the UI thread; each
            // call builds and shows a new dialog.
            public final void showPhotoDialog(KeyValueType secretObj) {
                Dialog imageDialog = getDialogFactory(RemoteApi.this).createPhotoDialog(secretObj);
                imageDialog.show();
            }
        });
    }

    /**
     * Barcode lookup under AppState.inquiryPrefix for TrafficFinesActivity. The screen is put into
     * state 0 first. A new TrafficFine is built, marked kind traffic_barcode and given the
     * barcode. Every failure reports -2, and the strict getters make each detail and violation
     * field required.
     */
    public void trafficFinesInquiry(String barcode) {
        if (context2 instanceof TrafficFinesActivity) {
            ((TrafficFinesActivity) context2).setViewState(0);
        }
        // This is the only call using inquiryPrefix instead of trafficPrefix.
        final String url = AppState.baseUrl+AppState.inquiryPrefix + "trafficFinesInquiry/";

        PreferenceStore preferenceStore = new PreferenceStore(context2);
        DecodableText userInfos = preferenceStore.getToken();

        FormBody.Builder taggedPost = new FormBody.Builder();
        taggedPost.add("token", userInfos.getText());
        taggedPost.add("mobile", userInfos.getLabel());
        taggedPost.add("kind", AppState.kind);
        taggedPost.add("barcode", barcode);

        buildHttpClient().newCall(buildFormRequest(url, taggedPost)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());

                    if (response.isSuccessful()) {
                        final ApiResponse apiResponse = new ApiResponse(jsonObject, "trafficFinesInquiry");

                        if (apiResponse.isSuccess()) {

                            // result, detail and violations are all required here.
                            JSONObject jObj = apiResponse.getJson().getJSONObject("result");
                            JSONObject detailObj = jObj.getJSONObject("detail");
                            JSONArray jArray = jObj.getJSONArray("violations");

                            TrafficFine tFine = new TrafficFine();
                            tFine.setPlate(detailObj.getString("plate_number"));
                            tFine.setPlateIR(detailObj.getString("plate_iran"));
                            tFine.setPlateOther(detailObj.getString("plate_other"));
                            tFine.setTotalNum(detailObj.getInt("violations_number"));
                            tFine.setTotalPrice(detailObj.getInt("total_amount"));
                            tFine.setBarcode(barcode);
                            // The kind text lets later code tell a barcode lookup apart from a
                            // stored or plate-based fine.
                            tFine.setKind("traffic_barcode");

                            List<BookDetails> bookDetailsList = new ArrayList<>();
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject item = jArray.getJSONObject(i);

                                BookDetails obj = new BookDetails();
                                obj.setPrice(item.getInt("amount"));
                                obj.setBillId(item.getString("bill_id"));
                                obj.setPaymentId(item.getString("payment_id"));
                                obj.setSerial(item.getString("serial"));
                                obj.setCity(item.getString("city"));
                                obj.setDate(item.getString("date_jalali"));
                                obj.setDesc(item.getString("desc"));
                                obj.setPlace(item.getString("place"));
                                obj.setTime(item.getString("time"));
                                obj.setType(item.getString("type"));
                                obj.setUnit(item.getString("unit"));

                                bookDetailsList.add(obj);
                            }
                            tFine.setViolations(bookDetailsList);

                            ((TrafficFinesActivity) getContext(RemoteApi.this)).onInquiryResult(apiResponse, tFine);
                        } else dispatchResponse(apiResponse);
                    } else handleMessage(-2, "trafficFinesInquiry");
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    Log.i("Debug <DevLog.../>", "ERROR 2");
                    handleMessage(-2, "trafficFinesInquiry");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handleMessage(-2, "trafficFinesInquiry");
                e.printStackTrace();
            }
        });
    }

    /**
     * Plate lookup for TrafficFinesPlateActivity, using the plate and credentials on item. The
     * success status picks the outcome: 0 passes -10000 to the screen, 1 fills item with totals
     * and violations, and 100 delivers a banner list; any other success status calls nothing.
     */
    public void trafficFinesPlate(TrafficFine item) {
        final String url = AppState.baseUrl+AppState.trafficPrefix + "trafficFinesPlate2/";

        // The loader is skipped when currentScreen is fnld; Objects.equals handles a null
        // currentScreen, which shows the loader. TrafficFinesPlateActivity.instance itself must be
        // non-null.
        if (!Objects.equals(TrafficFinesPlateActivity.instance.currentScreen, "fnld")) {
            showLoadingAsync();
        }

        PreferenceStore preferenceStore = new PreferenceStore(context2);
        DecodableText userInfos = preferenceStore.getToken();
        PlateInfo plate = item.getPlateObj();

        FormBody.Builder taggedPost = new FormBody.Builder();

        taggedPost.add("token", userInfos.getText());
        taggedPost.add("mobile", userInfos.getLabel());
        taggedPost.add("kind", AppState.kind);
        // The plate parts sent depend on the machine type: car sends left, mid, right and
        // alphabet; motor sends left and right; any other type sends none. The form key is
        // plate_mid while the getter is getCarMiddle.
        taggedPost.add("machine_type", item.getMachineType()); // *موتور یا خودرو>Motor | Car
        switch (item.getMachineType()) {
            case "car":
                taggedPost.add("plate_left", plate.getCarLeft());
                taggedPost.add("plate_mid", plate.getCarMiddle());
                taggedPost.add("plate_right", plate.getCarRight());
                taggedPost.add("plate_alphabet", plate.getCarAlphabet());
                break;
            case "motor":
                taggedPost.add("plate_left", plate.getMotorLeft());
                taggedPost.add("plate_right", plate.getMotorRight());
                break;
        }
        // username and password are always added, from the PlateInfo, and must be non-null.
        taggedPost.add("username", plate.getUsername());
        taggedPost.add("password", plate.getPassword());

        ApiResponse results = new ApiResponse("trafficFinesPlate2");

        OkHttpClient client = buildHttpClient();
        Request request = buildFormRequest(url, taggedPost);

        client.newCall(request).enqueue(new Callback() {
            private ApiResponse results;
            @Override
            public void onResponse(Call call, Response response) {
                // The loader is hidden first on every response path, and also in onFailure, since
                // this method may have shown it.
                hideLoadingAsync();
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    results.parse(jsonObject);

                    if (response.isSuccessful()) {
                        if (results.isSuccess()) {
                            // The status switch runs only for successful replies; failure statuses
                            // go to the else branch below.
                            switch (results.getStatus()) {
                                case 0: {
                                    TrafficFinesPlateActivity thisActivity = (TrafficFinesPlateActivity) getContext(RemoteApi.this);

                                    // Status 0 maps to -10000, a code used only here.
                                    thisActivity.postTrafficResult(-10000, results);

                                    break;
                                } case 1: {
                                    JSONObject jObj = results.getJson().getJSONObject("result");
                                    JSONObject detailObj = jObj.getJSONObject("detail");
                                    JSONObject plateObj = jObj.getJSONObject("plate");
                                    JSONArray jArray = jObj.getJSONArray("violations");

                                    // Totals use strict getInt, while bill, payment and unit use
                                    // opt getters, so those three may be empty but the totals are
                                    // required.
                                    item.setTotalNum(detailObj.getInt("violations_number"));
                                    item.setTotalPrice(detailObj.getInt("total_amount"));
                                    item.setBillId(detailObj.optString("bill_id"));
                                    item.setPaymentId(detailObj.optString("pay_id"));
                                    item.setUnit(detailObj.optString("unit"));

                                    List<BookDetails> bookDetailsList = new ArrayList<>();
                                    for (int i = 0; i < jArray.length(); i++) {
                                        JSONObject object = jArray.getJSONObject(i);

                                        BookDetails obj = new BookDetails();
                                        obj.setPrice(object.getInt("amount"));
                                        obj.setBillId(object.getString("bill_id"));
                                        obj.setPaymentId(object.getString("payment_id"));
                                        obj.setSerial(object.getString("serial"));
                                        obj.setCity(object.getString("city"));
                                        obj.setDate(object.getString("date_jalali"));
                                        obj.setDesc(object.getString("desc"));
                                        obj.setPlace(object.getString("place"));
                                        obj.setTime(object.getString("time"));
                                        obj.setType(object.getString("type"));
                                        // Each live plate violation also carries code, has_image,
                                        // unique_id and officer_code, all read strictly; has_image
                                        // becomes a boolean through isSuccessFlag.
                                        obj.setCode(object.getString("code"));
                                        obj.setHasImage(isSuccessFlag(object.getInt("has_image")));
                                        obj.setUniqueId(object.getString("unique_id"));
                                        obj.setOfficerCode(object.getString("officer_code"));
                                        obj.setUnit(object.getString("unit"));

                                        bookDetailsList.add(obj);
                                    }
                                    item.setViolations(bookDetailsList); // NOTE: لیست کد های تخلف

                                    results.setResult(item);

                                    ((TrafficFinesPlateActivity) getContext(RemoteApi.this)).postTrafficResult(100, results);
                                    break;
                                } case 100: {
                                    // banners sits at the top level of the reply, and its keys
                                    // differ from the other slide parsers: desc into content,
                                    // title into title, and create_time and edit_time with
                                    // underscores.
                                    JSONArray bJArray = results.getJson().getJSONArray("banners");

                                    // Parse JSON Array to List
                                    List<Announcement> slidesList = new ArrayList<>();
                                    for (int i = 0; i < bJArray.length(); i++) {
                                        JSONObject subItem = bJArray.getJSONObject(i);

                                        Announcement bannerObj = new Announcement();
                                        bannerObj.setId(subItem.optInt("id"));
                                        bannerObj.setImg(subItem.optString("img"));
                                        bannerObj.setUrl(subItem.optString("url"));
                                        bannerObj.setContent(subItem.optString("desc"));
                                        bannerObj.setTitle(subItem.optString("title"));
                                        bannerObj.setCreateTime(subItem.optLong("create_time"));
                                        bannerObj.setEditTime(subItem.optLong("edit_time"));

                                        slidesList.add(bannerObj);
                                    }

                                    results.setResult(slidesList);

                                    ((TrafficFinesPlateActivity) getContext(RemoteApi.this)).postTrafficResult(100, results);

                                    break;
                                }
                            }
                        } else {
                            // NOTE: Detect VIP
                            if (results.getStatus() == -16) { // Vip Check
                                JSONObject vip = results.getJson().getJSONObject("vip_content");

                                TitledList vipObj = new TitledList();
                                vipObj.setUpgradeDesc(vip.getString("upgrade_desc"));
                                // Here the VIP content also carries the reward counts and a price
                                // type, stored in rank, score and priceType, with rank and score
                                // filled as in getTrafficFreeConfig.
                                vipObj.rank = vip.optInt("ads_reward_count_request_to_free");
                                vipObj.score = vip.optInt("my_ads_reward_seen");
                                vipObj.priceType = vip.optString("page_upgrade_classic_traffic_price_type");

                                JSONArray intros = vip.getJSONArray("intro");

                                // Parse JSON Array to List
                                List<Banner> lockedSlides = new ArrayList<>();
                                for (int i = 0; i < intros.length(); i++) {
                                    JSONObject subItem = intros.getJSONObject(i);

                                    Banner lockedObj = new Banner();
                                    lockedObj.setId(subItem.optInt("id"));
                                    lockedObj.setTitle(subItem.optString("title"));
                                    lockedObj.setDesc(subItem.optString("desc"));
                                    lockedObj.setLottie(subItem.optString("lottie"));
                                    lockedObj.setCreateTime(subItem.optLong("createtime"));
                                    lockedObj.setEditTime(subItem.optLong("edittime"));

                                    lockedSlides.add(lockedObj);
                                }

                                vipObj.setIntro(lockedSlides);

                                // The VIP case and other failures both pass -100000; only the VIP
                                // case carries a TitledList.
                                results.setResult(vipObj);

                                ((TrafficFinesPlateActivity) getContext(RemoteApi.this)).postTrafficResult(-100000, results);
                            } else {
                                ((TrafficFinesPlateActivity) getContext(RemoteApi.this)).postTrafficResult(-100000, results);
                            }
                        }
                    } else handleMessage(-1000, "trafficFinesPlate2");
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    ((TrafficFinesPlateActivity) getContext(RemoteApi.this)).postTrafficResult(-1000, results);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                hideLoadingAsync();
                handleMessage(-100, "trafficFinesPlate2");
                e.printStackTrace();
            }

            private Callback init(ApiResponse results) {
                this.results = results;
                return this;
            }
        }.init(results));
    }

    /**
     * Loads the fines reference table for TrafficFinesTableActivity as one EvidenceRecord holding
     * the header titles and a list of rows; codes are 100, -100000 and -1000 as in getFaqs.
     */
    public void getTrafficFinesTable() {
        final String url = AppState.baseUrl + "getTrafficFinesTable/";

        PreferenceStore preferenceStore = new PreferenceStore(context2);
        DecodableText userInfos = preferenceStore.getToken();

        FormBody.Builder taggedPost = new FormBody.Builder();

        taggedPost.add("token", userInfos.getText());
        taggedPost.add("mobile", userInfos.getLabel());

        ApiResponse results = new ApiResponse("getTrafficFinesTable");

        OkHttpClient client = buildHttpClient();
        Request request = buildFormRequest(url, taggedPost);

        client.newCall(request).enqueue(new Callback() {
            private ApiResponse results;
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    results.parse(jsonObject);

                    if (response.isSuccessful()) {
                        if (results.isSuccess()) {

                            JSONObject obj = jsonObject.getJSONObject("result");
                            JSONObject fObj = obj.getJSONObject("detail");
                            JSONObject jObj = obj.getJSONObject("table");

                            EvidenceRecord headerObj = new EvidenceRecord();
                            // Header titles are stored by position: code_title into fineId,
                            // name_title into fineType, a_title into officerName, b_title into
                            // location and c_title into issuedAt; year and unit from table go into
                            // paidStatus and payUrl.
                            headerObj.setFineId(fObj.optString("code_title"));
                            headerObj.setFineType(fObj.optString("name_title"));
                            headerObj.setOfficerName(fObj.optString("a_title"));
                            headerObj.setLocation(fObj.optString("b_title"));
                            headerObj.setIssuedAt(fObj.optString("c_title"));

                            headerObj.setPaidStatus(jObj.optString("year"));
                            headerObj.setPayUrl(jObj.optString("unit"));

                            // optJSONArray is used for data, but the loop needs it non-null, so
                            // table must carry a data array.
                            JSONArray jArray = jObj.optJSONArray("data");

                            List<ListingSummary> photoList = new ArrayList<>();
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject item = jArray.getJSONObject(i);

                                ListingSummary photoObj = new ListingSummary();
                                // Each row maps key to count, code to title, name to subtitle, and
                                // the a, b and c columns to imageUrl, price and location, in the
                                // same order as the header titles.
                                photoObj.setCount(item.optInt("key"));
                                photoObj.setTitle(item.optString("code"));
                                photoObj.setSubtitle(item.optString("name"));
                                photoObj.setImageUrl(item.optString("a"));
                                photoObj.setPrice(item.optString("b"));
                                photoObj.setLocation(item.optString("c"));

                                photoList.add(photoObj);
                            }
                            headerObj.setPhotos(photoList);

                            results.setResult(headerObj);

                            ((TrafficFinesTableActivity) getContext(RemoteApi.this)).postResult(100, results);
                        } else {
                            ((TrafficFinesTableActivity) getContext(RemoteApi.this)).postResult(-100000, results);
                        }
                    } else handleMessage(-1000, "getTrafficFinesTable");
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    ((TrafficFinesTableActivity) getContext(RemoteApi.this)).postResult(-1000, results);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handleMessage(-100, "getTrafficFinesTable");
                e.printStackTrace();
            }

            private Callback init(ApiResponse results) {
                this.results = results;
                return this;
            }
        }.init(results));
    }

    /**
     * Searches plates with the given filters, each sent as passed; every argument must be non-null
     * because FormBody rejects null. Results go to PlateFinderActivity by direct cast.
     */
    public void plateFinder(String type, String machineType, String alphabet, String plateNumber, String provinceName, String cityName) {
        showLoadingAsync();
        final String url = AppState.baseUrl + "plateFinder/";

        PreferenceStore preferenceStore = new PreferenceStore(context2);
        DecodableText userInfos = preferenceStore.getToken();

        FormBody.Builder taggedPost = new FormBody.Builder();

        taggedPost.add("token", userInfos.getText());
        taggedPost.add("mobile", userInfos.getLabel());
        taggedPost.add("kind", AppState.kind);
        taggedPost.add("type", type);
        taggedPost.add("machine_type", machineType);
        taggedPost.add("alphabet", alphabet);
        taggedPost.add("plate_number", plateNumber);
        taggedPost.add("province_name", provinceName);
        taggedPost.add("city_name", cityName);

        buildHttpClient().newCall(buildFormRequest(url, taggedPost)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());

                    if (response.isSuccessful()) {
                        final ApiResponse apiResponse = new ApiResponse(jsonObject, "plateFinder");
                        if (apiResponse.isSuccess()) {
                            hideLoadingAsync();
                            JSONArray resultArray = apiResponse.getJson().getJSONArray("result");

                            // Parse JSON Array to List
                            List<VehiclePlate> requestsList = new ArrayList<>();
                            for (int index = 0; index < resultArray.length(); index++) {
                                JSONObject item = resultArray.getJSONObject(index);

                                VehiclePlate recordObj = new VehiclePlate();
                                // type is taken from the argument, not the reply, so every record
                                // in one result carries the type that was searched.
                                recordObj.setType(type);
                                recordObj.setId(item.optInt("id"));
                                recordObj.setMachineType(item.optString("machine_type"));
                                recordObj.setAlphabet(item.optString("alphabet"));
                                recordObj.setPlateNumber(item.optString("plate_number"));
                                recordObj.setProvinceName(item.optString("province_name"));
                                recordObj.setCityName(item.optString("city_name"));

                                requestsList.add(recordObj);
                            }

                            apiResponse.setResult(requestsList);

                            ((PlateFinderActivity) getContext(RemoteApi.this)).postResponse(apiResponse);

                        } else dispatchResponse(apiResponse);
                    } else handleMessage(0, "plateFinder");
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handleMessage(-1, "plateFinder");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handleMessage(0, "plateFinder");
            }
        });
    }

    /**
     * Confirms an OTP for the plate lookup. The plate's password is sent as mobile2 together with
     * the OTP from tFine. The loader is shown here and hidden on every outcome.
     */
    public void trafficVerifyOtp(TrafficFine tFine) {
        final String url = AppState.baseUrl+AppState.trafficPrefix + "trafficVerifyOtp/";

        showLoadingAsync();
        PreferenceStore preferenceStore = new PreferenceStore(context2);
        PlateInfo plate = tFine.getPlateObj();
        DecodableText userInfos = preferenceStore.getToken();

        FormBody.Builder taggedPost = new FormBody.Builder();
        taggedPost.add("token", userInfos.getText());
        taggedPost.add("mobile", userInfos.getLabel());
        taggedPost.add("kind", AppState.kind);
        // mobile2 is getPassword from the PlateInfo, the same value trafficFinesPlate sends as
        // password.
        taggedPost.add("mobile2", plate.getPassword());
        taggedPost.add("otp_code", tFine.getOtpCode());

        ApiResponse results = new ApiResponse("trafficVerifyOtp");

        OkHttpClient client = buildHttpClient();
        Request request = buildFormRequest(url, taggedPost);

        client.newCall(request).enqueue(new Callback() {
            private ApiResponse results;
            @Override
            public void onResponse(Call call, Response response) {
                hideLoadingAsync();
                try (Response ignored = response) {
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    results.parse(jsonObject);

                    if (response.isSuccessful()) {
                        if (results.isSuccess()) {
                            // Only status 1 reaches the screen on success; any other success
                            // status is ignored, while failures pass -100000 or -1000.
                            if (results.getStatus() == 1) {

                                ((TrafficFinesPlateActivity) getContext(RemoteApi.this)).postTrafficResult(100, results);
                            }
                        } else {
                            ((TrafficFinesPlateActivity) getContext(RemoteApi.this)).postTrafficResult(-100000, results);
                        }
                    } else handleMessage(-1000, "trafficVerifyOtp");
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    ((TrafficFinesPlateActivity) getContext(RemoteApi.this)).postTrafficResult(-1000, results);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                hideLoadingAsync();
                handleMessage(-100, "trafficVerifyOtp");
                e.printStackTrace();
            }

            private Callback init(ApiResponse results) {
                this.results = results;
                return this;
            }
        }.init(results));
    }
}
