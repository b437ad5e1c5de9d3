/*
 * Builds the app's modal dialogs and the handlers behind their buttons. Each create method puts a
 * layout into a title-less Dialog with a transparent window background and full-width window,
 * finds its views, attaches listeners and returns the dialog without showing it; the QR dialog
 * returns null when encoding fails. Listeners call small static or instance handlers. These cancel
 * or dismiss the dialog, then act on the host by checking the runtime type of the stored context,
 * or they write results into static AppState fields. State for a single dialog, such as the chosen
 * language, the filter map or the loaded bitmaps, lives in local arrays or maps that its lambdas
 * capture.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PlateListAdapter;
import app.adapter.PlateSearchAdapter;
import app.api.ApiClient;
import base.BaseActivity;
import app.databinding.CardGuidelineBinding;
import app.databinding.GuidelineButtonBinding;
import picker.PickerConfig;
import res.R;
import app.dialog.UpgradeRequiredSheet;
import app.state.AppState;

import com.codesgood.views.JustifiedTextView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.santalu.maskedittext.MaskEditText;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.star.talashakhar.khalafikhodro.activity.BankServicesActivity;
import com.star.talashakhar.khalafikhodro.activity.CreditActivity;
import com.star.talashakhar.khalafikhodro.activity.CreditCardActivity;
import com.star.talashakhar.khalafikhodro.activity.CreditCardsActivity;
import com.star.talashakhar.khalafikhodro.activity.LoginActivity;
import com.star.talashakhar.khalafikhodro.activity.LoginVerifyActivity;
import com.star.talashakhar.khalafikhodro.activity.MainActivity;
import com.star.talashakhar.khalafikhodro.activity.ServiceBillActivity;
import com.star.talashakhar.khalafikhodro.activity.SplashActivity;
import com.star.talashakhar.khalafikhodro.activity.TrafficFinesBarcodeActivity;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.AppHelper;
import com.star.talashakhar.khalafikhodro.builder.ImageLoader;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;
import com.star.talashakhar.khalafikhodro.model.ApiResponse;
import com.star.talashakhar.khalafikhodro.model.CustomerProfile;
import com.star.talashakhar.khalafikhodro.model.JsonResult;
import com.star.talashakhar.khalafikhodro.model.KeyValueType;
import com.star.talashakhar.khalafikhodro.model.MenuItem2;
import com.star.talashakhar.khalafikhodro.model.Notice;
import com.star.talashakhar.khalafikhodro.model.VehicleInfo;
import com.star.talashakhar.khalafikhodro.model.WidgetStyle;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.Objects;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DialogFactory {
    /**
     * Host for every dialog and intent. The instanceof checks on it decide which activity callback
     * runs, and the casts to Activity, BaseActivity, CreditActivity and LoginActivity require the
     * matching host type.
     */
    public Context context;
    public PreferenceStore settings;
    public AppHelper dialogBuilder = new AppHelper();
    /**
     * utilHelper and urlOpener are two separate helpers built on the same context. Both are used
     * for openUrl and saveImageToGallery calls.
     */
    public ActivityHelper utilHelper;
    public ActivityHelper urlOpener;
    public MessageHelper messenger;
    /**
     * Read from preferences once, in the constructor. createPromptDialog and shareSessionLink call
     * settings.getVersion() again rather than using this field.
     */
    public WidgetStyle session;


    /**
     * The helpers depend on context, so it is stored first. session is filled after settings
     * exists because it is read through settings.
     */
    public DialogFactory(Context context) {
        this.context = context;
        utilHelper = new ActivityHelper(context);
        urlOpener = new ActivityHelper(context);
        settings = new PreferenceStore(context);
        messenger = new MessageHelper(context);
        session = settings.getVersion();
    }

    /**
     * The static close handlers take the clicked view only so they fit a click-listener lambda.
     * cancel() also fires any OnCancelListener set on the dialog, while dismiss() does not; the
     * login dialogs below depend on that difference.
     */
    public static void cancelDialog(Dialog dialog, View view) {
        dialog.cancel();
    }

    public static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Runs dismiss first and then cancel. Used as the default close action of createSimpleDialog.
     */
    public static void dismissAndCancelDialog(Dialog dialog, View view) {
        dialog.dismiss();
        dialog.cancel();
    }

    public static void cancelDialogTwo(Dialog dialog, View view) {
        dialog.cancel();
    }

    public static void cancelDialogThree(Dialog dialog, View view) {
        dialog.cancel();
    }

    public static void cancelDialogFour(Dialog dialog, View view) {
        dialog.cancel();
    }

    public static void cancelDialogFive(Dialog dialog, View view) {
        dialog.cancel();
    }

    public static void cancelDialogSix(Dialog dialog, View view) {
        dialog.cancel();
    }

    public static void cancelDialogSeven(Dialog dialog, View v) {
        dialog.cancel();
    }

    public static void dismissDialogTwo(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void dismissDialogThree(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void dismissDialogFour(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void dismissAndCancelDialogTwo(Dialog dialog, View view) {
        dialog.dismiss();
        dialog.cancel();
    }

    /**
     * langCode is the one-element array captured in createLanguageDialog, so the choice written
     * here reaches applyLanguage. Highlights the left panel and greys the right one.
     */
    public static void selectEnglish(String[] langCode, GuidelineButtonBinding binding, View v) {
        // Select English
        langCode[0] = "en";
        binding.leftPanel.setBackgroundResource(R.drawable.background_yellow);
        binding.rightPanel.setBackgroundResource(R.drawable.background_gray_unselected);
    }

    /**
     * Mirror of selectEnglish. Because "fa" is also the array's starting value, applying without
     * tapping either panel saves Farsi.
     */
    public static void selectFarsi(String[] langCode, GuidelineButtonBinding binding, View v) {
        // Select Farsi (default)
        langCode[0] = "fa";
        binding.rightPanel.setBackgroundResource(R.drawable.background_yellow);
        binding.leftPanel.setBackgroundResource(R.drawable.background_gray_unselected);
    }

    public static void cancelDialogEight(Dialog dialog, View view) {
        dialog.cancel();
    }
    public static void cancelDialogNine(Dialog dialog, View v) {
        dialog.cancel();
    }
    /**
     * Static accessor that lets the FAQ span classes and the anonymous span in
     * createPasswordRecoveryDialog reach the factory's context.
     */
    public static Context getContext(DialogFactory factory) {
        return factory.context;
    }
    public static void cancelDialogTen(Dialog dialog, View view) {
        dialog.cancel();
    }

    public static void cancelDialogEleven(Dialog dialog, View view) {
        dialog.cancel();
    }

    public static void cancelDialogTwelve(Dialog dialog, View view) {
        dialog.cancel();
    }

    /**
     * Forwards to toggleOptionOne. createAccountDialog uses it for the sell option.
     */
    public static void toggleOption(DialogFactory factory, CheckedTextView option_kind, Map<String, String> params, Notice notice, TextView name, View v) {
        factory.toggleOptionOne(option_kind, params, notice, name, v);
    }

    //FilterDialog
    public static void dismissDialogFive(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void cancelDialogThirteen(Dialog dialog, View view) {
        dialog.cancel();
    }

    public static void cancelDialogFourteen(Dialog dialog, View view) {
        dialog.cancel();
    }
    //App Rating
    public Dialog createRatingDialog() {
        Dialog ratingDialog = new Dialog(context);
        ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ratingDialog.setContentView(R.layout.layout_content_7);
        ratingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ratingDialog.setCanceledOnTouchOutside(false);
        ratingDialog.setCancelable(false);
        ratingDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ratingDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        AppCompatButton rateNowButton = ratingDialog.findViewById(R.id.dialog_ratingdialog_button_rate);
        AppCompatButton laterButton = ratingDialog.findViewById(R.id.dialog_ratingdialog_button_later);
        ScaleRatingBar ratingBar = ratingDialog.findViewById(R.id.dialog_ratingdialog_ratingbar);
        // The starting value equals the threshold in submitRating (rating >= 3). Submitting
        // without touching the bar therefore takes the store branch, while a rating of 2 does not.
        float defaultStar = 3f;
        ratingBar.setRating(defaultStar);
        rateNowButton.setOnClickListener(v -> submitRating(ratingDialog, ratingBar, v));
        laterButton.setOnClickListener(v -> cancelBarcodeDialog(ratingDialog, v));

        return ratingDialog;
    }

    /**
     * Cancels the instruction dialog first, then starts ServiceBillActivity with both ids as
     * "bill_id" and "pay_id" extras. The transition cast needs an Activity context.
     */
    public final void openServiceBill(Dialog instructionsDialog, String billId, String payId, View v) {
        instructionsDialog.cancel();
        Intent serviceBillIntent = new Intent(context, ServiceBillActivity.class);
        serviceBillIntent.putExtra("bill_id", billId);
        serviceBillIntent.putExtra("pay_id", payId);
        context.startActivity(serviceBillIntent);
        ((Activity) context).overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);
    }

    // Bill Instruction
    public Dialog createBillPaymentDialog(String billId, String payId) {
        Dialog instructionsDialog = new Dialog(context);
        instructionsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        instructionsDialog.setContentView(R.layout.layout_content_3);
        instructionsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        instructionsDialog.setCanceledOnTouchOutside(true);
        instructionsDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        instructionsDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        instructionsDialog.setCanceledOnTouchOutside(true);

        TextView payIdView = instructionsDialog.findViewById(R.id.dialog_paycode_text_payid);
        TextView billIdView = instructionsDialog.findViewById(R.id.dialog_paycode_text_billid);
        AppCompatButton payButton = instructionsDialog.findViewById(R.id.dialog_paycode_button_pay);
        AppCompatButton copyPayIdButton = instructionsDialog.findViewById(R.id.dialog_paycode_button_copypayid);
        AppCompatButton copyBillIdButton = instructionsDialog.findViewById(R.id.dialog_paycode_button_copybillid);

        payIdView.setText(payId);
        billIdView.setText(billId);

        // copyToClipboard and copyLink both call utilHelper.copyText, so the two buttons differ
        // only in which id they copy.
        copyPayIdButton.setOnClickListener(v -> copyToClipboard(payId, v));
        copyBillIdButton.setOnClickListener(v -> copyLink(billId, v));
        payButton.setOnClickListener(v -> openServiceBill(instructionsDialog, billId, payId, v));

        return instructionsDialog;
    }

    /**
     * Opens the hint of AppState.rateItem as a URL. The prompt dialog wires this in when the
     * stored version reports isVisible().
     */
    public final void shareAppLink(View v) {
        urlOpener.openUrl(AppState.rateItem.getHint());
    }
    /**
     * Uses layout_content_4, like the simple, buttons and custom dialogs. This variant hides the
     * single button and shows the two-button row. The main button has two modes, chosen by
     * settings.getVersion().isVisible(). The later button always opens the version's icon URL. The
     * close button cancels unless a listener is passed in.
     */
    public Dialog createPromptDialog(View.OnClickListener onClickListener){
        Dialog rateDialog = new Dialog(context);
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.setContentView(R.layout.layout_content_4);
        rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rateDialog.setCanceledOnTouchOutside(false);
        rateDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        rateDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ImageButton dismissButton = rateDialog.findViewById(R.id.dialog_clickable_view_button_close);
        ImageView iconView = rateDialog.findViewById(R.id.dialog_clickable_view_image_icon);
        TextView titleView = rateDialog.findViewById(R.id.dialog_clickable_view_text_title);
        TextView descriptionView = rateDialog.findViewById(R.id.dialog_clickable_view_text_description);
        AppCompatButton singleButton = rateDialog.findViewById(R.id.dialog_clickable_view_button);
        AppCompatButton laterButton = rateDialog.findViewById(R.id.dialog_clickable_view_button_remindme);
        AppCompatButton mainActionButton = rateDialog.findViewById(R.id.dialog_clickable_view_button_viewalert);
        mainActionButton.setVisibility(View.VISIBLE);
        laterButton.setVisibility(View.VISIBLE);
        singleButton.setVisibility(View.GONE);
        titleView.setText(context.getString(R.string.lbl_message_please_rate_title));
        descriptionView.setText(context.getString(R.string.lbl_message_please_rate_subtitle));
        iconView.setBackgroundResource(R.drawable.ic_please_rate);

        // Visible mode styles the button from AppState.rateItem (title, background, text colour
        // and icon) and opens its hint. The other mode uses the default background and text and
        // calls skipAppSetting.
        if(settings.getVersion().isVisible()){
            mainActionButton.setText(AppState.rateItem.getTitle());
            mainActionButton.setBackgroundResource(AppState.rateItem.getIconRes());
            mainActionButton.setTextColor(AppState.rateItem.getLabelRes());
            // setCompoundDrawablesWithIntrinsicBounds takes absolute left and right. Putting the
            // icon on the left for RTL and on the right otherwise keeps it after the label in
            // reading order in both directions.
            if(AppState.isRtl){
                mainActionButton.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(AppState.rateItem.getOrder()), null, null, null);
            }else{
                mainActionButton.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(AppState.rateItem.getOrder()), null);
            }
            mainActionButton.setOnClickListener(v -> shareAppLink(v));
        }else{
            mainActionButton.setBackgroundResource(R.drawable.background_selector_button);
            mainActionButton.setText(context.getString(R.string.lbl_message_please_rate_validate_button));
            mainActionButton.setOnClickListener(v -> skipAppSetting(rateDialog, v));
        }
        laterButton.setText(context.getString(R.string.lbl_message_please_rate_validate_laterrate_button));
        laterButton.setOnClickListener(v -> shareSessionLink(v));
        // A null listener gives the close button a plain cancel. Otherwise the caller's listener
        // replaces it and must close the dialog itself.
        if(onClickListener == null) {
            dismissButton.setOnClickListener(v -> cancelDialog(rateDialog, v));
        }else {
            rateDialog.cancel();
            dismissButton.setOnClickListener(onClickListener);
        }

        return rateDialog;
    }
    /**
     * Cancels the prompt. On the splash screen it then passes an ApiResponse named "getAppSetting"
     * to onApiSuccess. Last, it reads the stored app settings, clears their active flag and writes
     * them back, so that write happens after the splash callback has returned.
     */
    public final void skipAppSetting(Dialog rateDialog, View v) {
        rateDialog.cancel();
        if(context instanceof SplashActivity) {
            ApiResponse apiResponse = new ApiResponse("getAppSetting");
            ((SplashActivity) context).onApiSuccess(apiResponse);
        }
        VehicleInfo settingsBackup = settings.getAppSettings();
        settingsBackup.setActive(false);
        settings.setAppSettings(settingsBackup);
    }

    // Update Dialog
    public Dialog createUpdateDialog() {
        Dialog updateDialog = new Dialog(context);
        updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        updateDialog.setContentView(R.layout.layout_content_6);
        updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        updateDialog.setCanceledOnTouchOutside(true);
        updateDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        updateDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        updateDialog.setCanceledOnTouchOutside(true);

        AppCompatButton browseButton = updateDialog.findViewById(R.id.dialog_update_button_open);
        AppCompatButton storeButton  = updateDialog.findViewById(R.id.dialog_update_button_store);
        ImageButton closeButton      = updateDialog.findViewById(R.id.dialog_clickable_view_button_close);

        storeButton.setOnClickListener(this::openChromeStore);
        closeButton.setOnClickListener(v -> cancelDialogTwo(updateDialog, v));
        browseButton.setOnClickListener(this::openPanelUrl);

        return updateDialog;
    }

    /**
     * Reads the version from preferences on each tap, so it follows any change saved after the
     * factory was built.
     */
    public final void shareSessionLink(View v) {
        urlOpener.openUrl(settings.getVersion().getIconUrl());
    }

    // PhotoView Dialog
    public Dialog createPhotoDialog(KeyValueType cur) {
        Dialog photoDialog = new Dialog(context);
        photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        photoDialog.setContentView(R.layout.layout_content_14);
        photoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        photoDialog.setCanceledOnTouchOutside(false);
        photoDialog.setCancelable(false);
        photoDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        photoDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        AppCompatButton save   = photoDialog.findViewById(R.id.dialog_ratingdialog_button_rate);
        AppCompatButton cancel = photoDialog.findViewById(R.id.dialog_ratingdialog_button_later);

        CardView gbCard = photoDialog.findViewById(R.id.dialog_imagepreview_cardview_123);
        CardView frCard = photoDialog.findViewById(R.id.dialog_imagepreview_cardview_456);

        ImageView gbView = photoDialog.findViewById(R.id.dialog_imagepreview_image_123);
        ImageView frView = photoDialog.findViewById(R.id.dialog_imagepreview_image_456);

        Bitmap[] bmps = new Bitmap[2];
        boolean[] allowSave = new boolean[2];

        if(!utilHelper.cleanString(cur.getValue()).equals("")) {
            allowSave[0] = true;
            gbCard.setVisibility(View.VISIBLE);

            // Picasso holds Targets only weakly, so an anonymous Target with no other reference
            // could be collected before the load finishes. Storing it as the view's tag keeps it
            // alive as long as the ImageView.
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // The slot stays null until a load succeeds. A failed load shows the error
                    // image and leaves it null, so saving keeps being refused.
                    bmps[0] = bitmap;
                    gbView.setImageBitmap(bitmap);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    gbView.setImageResource(R.drawable.img_image_error);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    gbView.setImageResource(R.drawable.img_loading);
                }
            };
            gbView.setTag(target);
            ImageLoader.loadImageIntoTarget(cur.getValue(), target);
        }else{
            gbCard.setVisibility(View.GONE);
        }

        if(!utilHelper.cleanString(cur.getType()).equals("")) {
            allowSave[1] = true;
            frCard.setVisibility(View.VISIBLE);

            // Same flow as the first image, writing into slot 1 and frView.
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    bmps[1] = bitmap;
                    frView.setImageBitmap(bitmap);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    frView.setImageResource(R.drawable.img_image_error);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    frView.setImageResource(R.drawable.img_loading);
                }
            };
            frView.setTag(target);
            ImageLoader.loadImageIntoTarget(cur.getType(), target);
        }else{
            frCard.setVisibility(View.GONE);
        }

        save.setOnClickListener(v -> submitPhotos(allowSave, bmps, v));
        cancel.setOnClickListener(v -> cancelDialogSix(photoDialog, v));

        return photoDialog;
    }

    public final void openChromeStore(View v) {
        utilHelper.openUrl("https://play.google.com/store/apps/details?id=com.android.chrome");
    }

    public final void openPanelUrl(View v) {
        utilHelper.openUrl(settings.getAppSettings().getVehicleType());
    }

    /**
     * Refuses the whole save while any requested image is still missing. For example, allowSave
     * {true,true} with bmps {bitmap,null} gives the warning and saves nothing, and bmps
     * {bitmap,bitmap} saves both. When neither flag is set nothing is saved, yet the success
     * message still appears.
     */
    public final void submitPhotos(boolean[] allowSave, Bitmap[] bmps, View v) {
        if ((allowSave[0] && bmps[0] == null) || (allowSave[1] && bmps[1] == null)) {
            messenger.showError(context.getString(R.string.lbl_error_messages_image_warning));
        } else {
            if (allowSave[0]) { if (bmps[0] != null) {utilHelper.saveImageToGallery(bmps[0]);} }
            if (allowSave[1]) { if (bmps[1] != null) {utilHelper.saveImageToGallery(bmps[1]);} }
            messenger.showSuccess(context.getString(R.string.lbl_message_success_submitapi));
        }
    }

    // Cancel Payment
    public final void cancelPaymentRequest(Dialog dialog, View v) {
        ((CreditActivity) context).dispatchRequest("cancelPaymentRequest");
        dialog.cancel();
    }

    //Cancel Credit Card or IBAN Account
    public final void removeBankAccount(Dialog dialog, View v) {
        if (context instanceof CreditCardActivity) {
            ((CreditCardActivity) context).performAction("removeBankAccount");
        } else if (context instanceof BankServicesActivity) {
            ((BankServicesActivity) context).dispatchRequest("removeBankAccount");
        }
        dialog.cancel();
    }

    // New payment request
    public final void startNewPayment(Dialog dialog, View v) {
        if (context instanceof CreditCardsActivity){
            ((CreditCardsActivity) context).onActionRequested("newPaymentRequest");
        }else if(context instanceof BankServicesActivity){
            ((BankServicesActivity) context).dispatchRequest("newPaymentRequest");
        }
        dialog.cancel();
    }

    /**
     * Dismisses before opening the camera and passes on unchanged the request code given to
     * createImageSourceDialog.
     */
    public final void dismissAndOpenCamera(Dialog dialog, int requestCode, View v) {
        dialog.dismiss();
        utilHelper.openCamera(requestCode);
    }

    /**
     * Gallery counterpart of dismissAndOpenCamera, using the gallery request code.
     */
    public final void dismissAndOpenGallery(Dialog dialog, int requestCode, View v) {
        dialog.dismiss();
        utilHelper.openGallery(requestCode);
    }

    /**
     * optString returns "" for a missing key, so a payload without "pupup_click_url" opens
     * nothing. The banner dialog stays open either way.
     */
    public final void openPopupLink(JSONObject content, View v) {
        if (!utilHelper.cleanString(content.optString("pupup_click_url")).equals("")) {
            // Open Link
            utilHelper.openUrl(content.optString("pupup_click_url"));
        }
    }

    /**
     * Closes the banner, then shows UpgradeRequiredSheet through the host's sheet manager with an
     * empty tag. The cast needs a BaseActivity host.
     */
    public final void dismissAndOpenPage(Dialog dialog, View v) {
        dialog.dismiss();
        dialog.cancel();
        new UpgradeRequiredSheet(context).show(((BaseActivity) context).getSheetManager(), "");
    }

    /**
     * Saves the chosen code before restarting anything. SplashActivity restarts itself.
     * MainActivity finishes and relaunches SplashActivity with the back animations. On other hosts
     * the language is saved but nothing restarts.
     */
    public final void applyLanguage(Dialog dialog, String[] langCode, View v) {
        dialog.cancel();
        settings.setLang(langCode[0]);
        if (context instanceof SplashActivity) {
            ((SplashActivity) context).restartActivity();

        } else if (context instanceof MainActivity) {
            ((MainActivity) context).finish();
            context.startActivity(new Intent(context, SplashActivity.class));
            ((MainActivity) context).overridePendingTransition(R.anim.back_enter_anim, R.anim.back_exit_anim);
        }
    }

    /**
     * Checks run in order: empty, then any space character. Only input that passes both reaches
     * the success branch.
     */
    public final void submitLoginPassword(EditText password, Dialog dialog, View v) {
        if (password.getText().toString().isEmpty()) {
            password.setError(context.getString(R.string.lbl_error_messages_username_warning));
        } else if (password.getText().toString().contains(" ")) {
            password.setError(context.getString(R.string.lbl_error_messages_nowhitespace_warning));
        } else {
            // dismiss rather than cancel, so the OnCancelListener from
            // createPasswordRecoveryDialog, which closes LoginVerifyActivity, does not run on
            // success.
            dialog.dismiss();
            // The space check rejects only ' ', so trim() can still strip tabs or line breaks. The
            // trimmed value is what AppState keeps.
            AppState.password = password.getText().toString().trim();
            // Clearing the field means a reused dialog opens empty.
            password.setText("");
            // The verify host is only told to run "verifyUser". The login host also gets the
            // password in loginParams under "password" before "loginToken" runs.
            if (context instanceof LoginVerifyActivity) {
                ((LoginVerifyActivity) context).runStep("verifyUser");
            } else if (context instanceof LoginActivity) {
                ((LoginActivity) context).loginParams.put("password", AppState.password);
                ((LoginActivity) context).runStep("loginToken");
            }
        }
    }

    /**
     * cancel() also fires the dialog's OnCancelListener, onVerifyDialogCancel.
     */
    public final void cancelLoginVerify(Dialog dialog, View v) {
        dialog.cancel();
        if (context instanceof LoginVerifyActivity) {((LoginVerifyActivity) context).closeScreen();}
    }

    /**
     * OnCancelListener of the password prompt. It fires on any cancel() of that dialog but not on
     * dismiss().
     */
    public final void onVerifyDialogCancel(DialogInterface dialogInterface) {
        if (context instanceof LoginVerifyActivity) {((LoginVerifyActivity) context).closeScreen();}
    }

    /**
     * Company profiles need both names, with no spaces. Other profiles check only the last name,
     * because onNameDialogShow hides the first-name field for them.
     */
    public final void submitProfileEdit(EditText firstName, EditText lastName, Dialog dialog, View v) {
        if (AppState.customerProfile.isCompany()){
            if (firstName.getText().toString().isEmpty()) {
                firstName.setError(context.getString(R.string.lbl_error_messages_username_warning));
            } else if (firstName.getText().toString().contains(" ")) {
                firstName.setError(context.getString(R.string.lbl_error_messages_nowhitespace_warning));
            } else if (lastName.getText().toString().isEmpty()) {
                lastName.setError(context.getString(R.string.lbl_error_messages_username_warning));
            } else if (lastName.getText().toString().contains(" ")) {
                lastName.setError(context.getString(R.string.lbl_error_messages_nowhitespace_warning));
            }else {
                // cancel() fires the name dialog's OnCancelListener (onVerifyCancel), which closes
                // LoginVerifyActivity when that is the host. The profile update itself runs only
                // on MainActivity.
                dialog.cancel();
                // Java assigns a reference here, so the setters below also change
                // AppState.customerProfile.
                AppState.profile = AppState.customerProfile;
                AppState.profile.setFirstName(firstName.getText().toString().trim());
                AppState.profile.setLastName(lastName.getText().toString().trim());
                if (context instanceof MainActivity) {((MainActivity) context).runAction("editCustomerProfile");}
            }
        }else{
            if (lastName.getText().toString().isEmpty()) {
                lastName.setError(context.getString(R.string.lbl_error_messages_username_warning));
            } else if (lastName.getText().toString().contains(" ")) {
                lastName.setError(context.getString(R.string.lbl_error_messages_nowhitespace_warning));
            } else {
                dialog.cancel();
                AppState.profile = AppState.customerProfile;
                // onNameDialogShow hides and clears the first-name field for these profiles, so
                // firstName is "" here and the stored first name becomes empty.
                AppState.profile.setFirstName(firstName.getText().toString().trim());
                AppState.profile.setLastName(lastName.getText().toString().trim());
                if (context instanceof MainActivity) {((MainActivity) context).runAction("editCustomerProfile");}
            }
        }
    }

    /**
     * Runs on every show, so both fields start empty each time. Company profiles lose the logo and
     * get a first-name hint and one FAQ text. Other profiles lose the first-name field and get
     * another FAQ text; each branch links a different span class.
     */
    public final void onNameDialogShow(EditText firstName, EditText lastName, ImageView image, TextView faq, DialogInterface dialog) {
        CustomerProfile userProfile = AppState.customerProfile;
        firstName.setText("");
        lastName.setText("");
        if(userProfile.isCompany()) {
            image.setVisibility(View.GONE);
            firstName.setHint(context.getString(R.string.lbl_login_verify_create_firstname_hint));
            utilHelper.setSpanLink(faq, context.getString(R.string.lbl_error_messages_bank_agreementname_warning), new FaqLinkSpan(this));
        }else {
            firstName.setVisibility(View.GONE);
            utilHelper.setSpanLink(faq, context.getString(R.string.lbl_login_verify_create_faq_message), new FaqLinkSpanAlt(this));
        }
    }

    /**
     * The confirm text gets okHandler exactly as given, so with null it has no click action. Only
     * a null cancelHandler falls back to dismiss. A caller's handlers must close the dialog
     * themselves.
     */
    public Dialog createMessageDialog(String titleMessage, String bodyMessage, String submitButtonName, String cancelButtonName, View.OnClickListener okHandler, View.OnClickListener cancelHandler) {

        Dialog infoDialog = new Dialog(this.context);
        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        infoDialog.setContentView(R.layout.layout_content_2);
        infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        infoDialog.setCanceledOnTouchOutside(false);
        infoDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        infoDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView title = infoDialog.findViewById(R.id.dialog_message_text_title);
        TextView description = infoDialog.findViewById(R.id.dialog_message_text_description);
        TextView cancel = infoDialog.findViewById(R.id.dialog_message_text_cancel);
        TextView ok = infoDialog.findViewById(R.id.dialog_message_text_confirm);

        title.setText(titleMessage);
        description.setText(bodyMessage);
        ok.setText(submitButtonName);
        cancel.setText(cancelButtonName);
        ok.setOnClickListener(okHandler);
        if (cancelHandler == null) {
            cancel.setOnClickListener(v -> dismissDialog(infoDialog, v));
        } else {
            cancel.setOnClickListener(cancelHandler);
        }
        return infoDialog;
    }

    /**
     * Used by the name dialog's cancel button. cancel() also runs onVerifyCancel.
     */
    public final void cancelVerifyDialog(Dialog dialog, View v) {
        dialog.cancel();
        if (context instanceof LoginVerifyActivity) {((LoginVerifyActivity) context).closeScreen();}
    }

    /**
     * Builds a picker configuration with fixed size and colour values. No dialog is created here.
     */
    public PickerConfig createDefaultConfig() {
        return new PickerConfig.Builder(context).setSize(100).setBackgroundColor(-1).setForegroundColor(-1).setAccentColor(-12303292).build();
    }

    /**
     * OnCancelListener of the name dialog. It runs on every cancel(), including the one in
     * submitProfileEdit.
     */
    public final void onVerifyCancel(DialogInterface dialogInterface) {
        if (context instanceof LoginVerifyActivity) {((LoginVerifyActivity) context).closeScreen();}
    }

    /**
     * The action button's listener comes from a new ApiClient built for this dialog and is keyed
     * by action. The close button defaults to dismiss followed by cancel.
     */
    public Dialog createSimpleDialog(String titleMessage, String bodyMessage, int iconRes, String action, View.OnClickListener closeHandler) {
        Dialog actionDialog = new Dialog(context);
        actionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        actionDialog.setContentView(R.layout.layout_content_4);
        actionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        actionDialog.setCanceledOnTouchOutside(false);
        actionDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        actionDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ImageButton dismissButton = actionDialog.findViewById(R.id.dialog_clickable_view_button_close);
        ImageView iconView = actionDialog.findViewById(R.id.dialog_clickable_view_image_icon);
        TextView titleView = actionDialog.findViewById(R.id.dialog_clickable_view_text_title);
        TextView descriptionView = actionDialog.findViewById(R.id.dialog_clickable_view_text_description);
        AppCompatButton actionButton = actionDialog.findViewById(R.id.dialog_clickable_view_button);

        titleView.setText(titleMessage);
        descriptionView.setText(bodyMessage);
        iconView.setBackgroundResource(iconRes);
        if (closeHandler == null) {
            dismissButton.setOnClickListener(v -> dismissAndCancelDialog(actionDialog, v));
        } else {
            dismissButton.setOnClickListener(closeHandler);
        }
        actionButton.setOnClickListener(new ApiClient(context).actionListener(action, actionDialog));
        return actionDialog;
    }

    /**
     * Both button texts must be non-null, because they are compared with equals. action is used
     * only when the single button is shown.
     */
    public Dialog createButtonsDialog(String titleMessage, String bodyMessage, int iconRes, String action, String firstButtonText, String secondButtonText, View.OnClickListener firstHandler, View.OnClickListener secondHandler, View.OnClickListener closeHandler) {
        Dialog choiceDialog = new Dialog(context);
        choiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        choiceDialog.setContentView(R.layout.layout_content_4);
        choiceDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        choiceDialog.setCanceledOnTouchOutside(false);
        choiceDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        choiceDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ImageButton dismissButton = choiceDialog.findViewById(R.id.dialog_clickable_view_button_close);
        ImageView iconView = choiceDialog.findViewById(R.id.dialog_clickable_view_image_icon);
        TextView titleView = choiceDialog.findViewById(R.id.dialog_clickable_view_text_title);
        TextView descriptionView = choiceDialog.findViewById(R.id.dialog_clickable_view_text_description);
        AppCompatButton singleButton = choiceDialog.findViewById(R.id.dialog_clickable_view_button);
        AppCompatButton firstButton = choiceDialog.findViewById(R.id.dialog_clickable_view_button_remindme);
        AppCompatButton secondButton = choiceDialog.findViewById(R.id.dialog_clickable_view_button_viewalert);

        titleView.setText(titleMessage);
        descriptionView.setText(bodyMessage);
        iconView.setBackgroundResource(iconRes);
        firstButton.setText(firstButtonText);
        // Only one of the single and second buttons is ever visible, so both get the second text.
        singleButton.setText(secondButtonText);
        secondButton.setText(secondButtonText);
        firstButton.setOnClickListener(firstHandler);
        // Without texts no button shows; without a first text only the single action button shows
        if (firstButtonText.equals("") && secondButtonText.equals("")) {
            firstButton.setVisibility(View.GONE);
            secondButton.setVisibility(View.GONE);
            singleButton.setVisibility(View.GONE);
        } else if (firstButtonText.equals("")) {
            singleButton.setVisibility(View.VISIBLE);
            firstButton.setVisibility(View.GONE);
            secondButton.setVisibility(View.GONE);
            singleButton.setOnClickListener(new ApiClient(context).actionListener(action, choiceDialog));
        } else {
            firstButton.setVisibility(View.VISIBLE);
            secondButton.setVisibility(View.VISIBLE);
            singleButton.setVisibility(View.GONE);
        }
        // Each handler that is null falls back to a plain cancel for its button.
        if (closeHandler == null) {
            dismissButton.setOnClickListener(v -> cancelDialogThree(choiceDialog, v));
        } else {
            choiceDialog.cancel();
            dismissButton.setOnClickListener(closeHandler);
        }
        if (secondHandler == null) {
            secondButton.setOnClickListener(v -> cancelDialogFour(choiceDialog, v));
        } else {
            choiceDialog.cancel();
            secondButton.setOnClickListener(secondHandler);
        }
        if (firstHandler == null) {
            firstButton.setOnClickListener(v -> cancelDialogFive(choiceDialog, v));
        } else {
            choiceDialog.cancel();
            firstButton.setOnClickListener(firstHandler);
        }
        return choiceDialog;
    }

    /**
     * Adds or removes one entry keyed by a localised label, holding the notice's source plus a
     * newline, and keeps it in step with the check mark. The whole map is then re-rendered into
     * name.
     */
    public final void toggleOptionOne(CheckedTextView option_sell, Map<String, String> params, Notice notice, TextView name, View v) {
        if (option_sell.isChecked()) {
            option_sell.setChecked(false);
            params.remove(context.getString(R.string.lbl_advertisement_operator));
        } else {
            option_sell.setChecked(true);
            // add params
            params.put(context.getString(R.string.lbl_advertisement_operator), notice.getSource() + "\n");
        }
        // params is a HashMap, so the rendered lines follow hash order rather than the order of
        // clicks.
        name.setText(utilHelper.mapToText(params));
    }

    /**
     * The confirm text starts a new payment through startNewPayment. The cancel text only
     * dismisses.
     */
    public Dialog createRequestDialog() {
        Dialog infoDialog = new Dialog(context);
        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        infoDialog.setContentView(R.layout.layout_content_2);
        infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        infoDialog.setCanceledOnTouchOutside(false);
        infoDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        infoDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView title = infoDialog.findViewById(R.id.dialog_message_text_title);
        TextView description = infoDialog.findViewById(R.id.dialog_message_text_description);
        TextView cancel = infoDialog.findViewById(R.id.dialog_message_text_cancel);
        TextView confirm = infoDialog.findViewById(R.id.dialog_message_text_confirm);

        title.setText(context.getString(R.string.lbl_credit_bank_message_invalidrequest_title));
        description.setText(context.getString(R.string.lbl_credit_bank_message_invalidrequest_description));
        confirm.setText(context.getString(R.string.lbl_credit_bank_message_invalidrequest_validate_button2));
        cancel.setText(context.getString(R.string.lbl_credit_bank_message_invalidrequest_validate_button1));

        confirm.setOnClickListener(v -> startNewPayment(infoDialog, v));
        cancel.setOnClickListener(v -> dismissDialogFour(infoDialog, v));

        return infoDialog;
    }

    /**
     * Same toggle as toggleOptionOne, keyed by the kind label and filled with the notice's slug.
     */
    public final void toggleOptionTwo(CheckedTextView option_operator, Map<String, String> params, Notice notice, TextView name, View v) {
        if (option_operator.isChecked()) {
            option_operator.setChecked(false);
            params.remove(context.getString(R.string.lbl_advertisement_kind));
        } else {
            option_operator.setChecked(true);
            params.put(context.getString(R.string.lbl_advertisement_kind), notice.getSlug() + "\n");
        }
        name.setText(utilHelper.mapToText(params));
    }

    /**
     * Tapping the header dismisses and opens the camera with cameraRequestCode. Tapping the body
     * dismisses and opens the gallery with galleryRequestCode.
     */
    public Dialog createImageSourceDialog(int cameraRequestCode, int galleryRequestCode) {
        CardGuidelineBinding guidelineBinding = CardGuidelineBinding.inflate(LayoutInflater.from(context));

        Dialog imageSourceDialog = new Dialog(context);
        imageSourceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        imageSourceDialog.setContentView(guidelineBinding.getRoot());
        imageSourceDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // An outside tap cancels without opening either source, so neither request code is used.
        imageSourceDialog.setCanceledOnTouchOutside(true);
        imageSourceDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        imageSourceDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        guidelineBinding.header.setOnClickListener(v -> dismissAndOpenCamera(imageSourceDialog, cameraRequestCode, v));
        guidelineBinding.body.setOnClickListener(v -> dismissAndOpenGallery(imageSourceDialog, galleryRequestCode, v));

        return imageSourceDialog;
    }

    /**
     * Same toggle, keyed by the condition label and filled with the notice's name.
     */
    public final void toggleOptionThree(CheckedTextView option_kind, Map<String, String> params, Notice notice, TextView name, View v) {
        if (option_kind.isChecked()) {
            option_kind.setChecked(false);
            params.remove(context.getString(R.string.lbl_advertisement_condition));
        } else {
            option_kind.setChecked(true);
            params.put(context.getString(R.string.lbl_advertisement_condition), notice.getName() + "\n");
        }
        name.setText(utilHelper.mapToText(params));
    }

    /**
     * Reads "button_text", "button_text_color", "button_color" and "button_show" from the payload.
     * The window fills the height as well as the width.
     */
    public Dialog createBannerDialog(JsonResult jr) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_content_1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        CardView buttonView = dialog.findViewById(R.id.dialog_cardview_button);
        ImageButton rejectButton = dialog.findViewById(R.id.dialog_clickable_view_button_close);
        View imageView = dialog.findViewById(R.id.dialog_cardview_imagebanner);
        TextView buttonTitle = dialog.findViewById(R.id.dialog_cardview_button_title);
        JSONObject payload = jr.getPayload();
        buttonTitle.setText(payload.optString("button_text"));
        // A missing or unreadable colour keeps the layout's default colour.
        try {
            buttonTitle.setTextColor(Color.parseColor(payload.optString("button_text_color")));
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        try {
            // Color.parseColor throws StringIndexOutOfBoundsException for "" and
            // IllegalArgumentException for unknown text; both are caught, as for the text colour.
            buttonView.setCardBackgroundColor(Color.parseColor(payload.optString("button_color")));
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // Uses INVISIBLE, not GONE, so a hidden button still takes its space and the layout does
        // not shift.
        if (utilHelper.isOne(payload.optInt("button_show"))) {
            // Show Button
        } else {
            // Hide Button
            buttonView.setVisibility(View.INVISIBLE);
        }
        // Tapping the image opens the link but leaves the dialog open. The button closes it and
        // shows the upgrade sheet.
        imageView.setOnClickListener(v -> openPopupLink(payload, v));
        buttonView.setOnClickListener(v -> dismissAndOpenPage(dialog, v));
        rejectButton.setOnClickListener(v -> dismissAndCancelDialogTwo(dialog, v));

        return dialog;
    }

    /**
     * Same toggle, keyed by the second operator label and filled with the notice's label.
     */
    public final void toggleOptionFour(CheckedTextView option_condition, Map<String, String> params, Notice notice, TextView name, View v) {
        if (option_condition.isChecked()) {
            option_condition.setChecked(false);
            params.remove(context.getString(R.string.lbl_advertisement_operator2));
        } else {
            option_condition.setChecked(true);
            params.put(context.getString(R.string.lbl_advertisement_operator2), notice.getLabel() + "\n");
        }
        name.setText(utilHelper.mapToText(params));
    }

    /**
     * Back and outside taps are disabled, so the dialog closes only through its two buttons. The
     * primary button cancels without saving a language.
     */
    public Dialog createLanguageDialog() {
        GuidelineButtonBinding guidelineBinding = GuidelineButtonBinding.inflate(LayoutInflater.from(context));
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(guidelineBinding.getRoot());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // A one-element array lets the panel lambdas change a value that the apply lambda reads
        // later.
        final String[] langCode = {"fa"};

        guidelineBinding.leftPanel.setOnClickListener(v -> selectEnglish(langCode, guidelineBinding, v));
        guidelineBinding.rightPanel.setOnClickListener(v -> selectFarsi(langCode, guidelineBinding, v));
        guidelineBinding.secondaryButton.setOnClickListener(v -> applyLanguage(dialog, langCode, v));
        guidelineBinding.primaryButton.setOnClickListener(v -> cancelDialogEight(dialog, v));

        return dialog;
    }

    /**
     * The description uses a justified text view with the "font_primary" typeface. An outside tap
     * or the close icon cancels.
     */
    public Dialog createInfoDialog(String titleMessage, String bodyMessage, int iconRes) {
        Dialog infoDialog = new Dialog(context);
        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        infoDialog.setContentView(R.layout.layout_content_5);
        infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        infoDialog.setCanceledOnTouchOutside(true);
        infoDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        infoDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        infoDialog.setCanceledOnTouchOutside(true);

        ImageButton dismissButton = infoDialog.findViewById(R.id.dialog_clickable_view_button_close);
        ImageView iconView = infoDialog.findViewById(R.id.dialog_static_image_icon);
        TextView headerView = infoDialog.findViewById(R.id.dialog_message_text_title);
        JustifiedTextView description = infoDialog.findViewById(R.id.dialog_static_text_description);

        headerView.setText(titleMessage);
        iconView.setBackgroundResource(iconRes);
        description.setText(bodyMessage);
        description.setTypeface(utilHelper.getFont("font_primary"));

        dismissButton.setOnClickListener(pi -> cancelDialogNine(infoDialog, pi));

        return infoDialog;
    }

    /**
     * Shares layout_content_8 with createNameDialog. Back and outside taps are disabled. The
     * forgot-password span asks LoginVerifyActivity to run "passwordRecovery" and leaves the
     * dialog open.
     */
    public Dialog createPasswordRecoveryDialog() {
        Dialog promptDialog = new Dialog(context);
        promptDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        promptDialog.setContentView(R.layout.layout_content_8);
        promptDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        promptDialog.setCanceledOnTouchOutside(false);
        promptDialog.setCancelable(false);
        promptDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        promptDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        AppCompatButton submitButton = promptDialog.findViewById(R.id.dialog_ratingdialog_button_rate);
        AppCompatButton cancelButton = promptDialog.findViewById(R.id.dialog_ratingdialog_button_later);
        EditText userEditText = promptDialog.findViewById(R.id.dialog_inputtext_editText_mypsw);
        ImageView logoImageView = promptDialog.findViewById(R.id.dialog_inputtext_img_logo);
        TextView faqTextView = promptDialog.findViewById(R.id.dialog_static_text_description);

        utilHelper.setSpanLink(faqTextView, context.getString(R.string.lbl_login_verify_create_forgotpass_message), new ClickableSpan() {
            @Override
            public void onClick(View v) {
                if (getContext(DialogFactory.this) instanceof LoginVerifyActivity) {((LoginVerifyActivity) getContext(DialogFactory.this)).runStep("passwordRecovery");}
            }
        });

        submitButton.setOnClickListener(v -> submitLoginPassword(userEditText, promptDialog, v));
        cancelButton.setOnClickListener(v -> cancelLoginVerify(promptDialog, v));
        // Any cancel(), including the one in cancelLoginVerify, closes LoginVerifyActivity. A
        // successful submit dismisses instead and skips this listener.
        promptDialog.setOnCancelListener(dialogInterface -> onVerifyDialogCancel(dialogInterface));

        return promptDialog;
    }

    /**
     * Requires at least one checked option. The toggle methods keep each check mark in step with
     * its map entry, so a checked option means the shared text is not empty. That text is passed
     * to shareText along with the filter title string.
     */
    public final void confirmSelection(CheckedTextView kind, CheckedTextView first, CheckedTextView second, CheckedTextView third, CheckedTextView fourth, Dialog dialog, TextView params, View v) {
        if (!kind.isChecked() && !first.isChecked() && !second.isChecked() && !third.isChecked() && !fourth.isChecked()) {
            messenger.showWarning(context.getString(R.string.lbl_message_alert_advertisement_filter));
        } else {
            dialog.cancel();
            utilHelper.shareText(params.getText().toString(), context.getString(R.string.lbl_advertisement_dialogfilter_title));
        }
    }

    /**
     * Reuses the password layout: dialog_inputtext_editText_mypsw holds the first name, and
     * dialog_inputtext_editText_newpsw, made visible here, holds the last name. Back and outside
     * taps are disabled.
     */
    public Dialog createNameDialog() {
        Dialog nameDialog = new Dialog(context);
        nameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        nameDialog.setContentView(R.layout.layout_content_8);
        nameDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        nameDialog.setCanceledOnTouchOutside(false);
        nameDialog.setCancelable(false);
        nameDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        nameDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        Button submitButton = nameDialog.findViewById(R.id.dialog_ratingdialog_button_rate);
        Button cancelButton = nameDialog.findViewById(R.id.dialog_ratingdialog_button_later);
        EditText firstNameEditText = nameDialog.findViewById(R.id.dialog_inputtext_editText_mypsw);
        EditText lastNameEditText = nameDialog.findViewById(R.id.dialog_inputtext_editText_newpsw);
        ImageView logoImageView = nameDialog.findViewById(R.id.dialog_inputtext_img_logo);
        TextView faqTextView = nameDialog.findViewById(R.id.dialog_static_text_description);

        lastNameEditText.setVisibility(View.VISIBLE);
        submitButton.setOnClickListener(v -> submitProfileEdit(firstNameEditText, lastNameEditText, nameDialog, v));
        // The show listener resets the fields and sets the profile-specific layout each time the
        // dialog appears, so a reopened dialog keeps no old input.
        nameDialog.setOnShowListener(dialogInterface -> onNameDialogShow(firstNameEditText, lastNameEditText, logoImageView, faqTextView, dialogInterface));
        cancelButton.setOnClickListener(v -> cancelVerifyDialog(nameDialog, v));
        nameDialog.setOnCancelListener(dialogInterface -> onVerifyCancel(dialogInterface));

        return nameDialog;
    }

    /**
     * A single button that cancels. Outside taps cancel as well.
     */
    public Dialog createOkDialog() {
        Dialog okDialog = new Dialog(context);
        okDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        okDialog.setContentView(R.layout.layout_content_9);
        okDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        okDialog.setCanceledOnTouchOutside(true);
        okDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        okDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        okDialog.setCanceledOnTouchOutside(true);

        AppCompatButton okButton = okDialog.findViewById(R.id.dialog_ratingdialog_button_later);
        okButton.setOnClickListener(v -> cancelDialogTen(okDialog, v));

        return okDialog;
    }

    /**
     * Shares its search layout with createSearchDialog but uses PlateSearchAdapter. The clear
     * button is hidden and nothing in this method shows it again.
     */
    public Dialog createSearchListDialog(List brandList) {
        Dialog searchDialog = new Dialog(this.context);
        searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchDialog.setContentView(R.layout.layout_content_dialogplatelist);
        searchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        searchDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        searchDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        ImageButton backButton = searchDialog.findViewById(R.id.dialog_customselector_button_back);
        TextView brandSearchEditText = searchDialog.findViewById(R.id.dialog_customselector_search_input);
        ImageButton clearButton = searchDialog.findViewById(R.id.dialog_customselector_search_clear);
        RecyclerView brandRecyclerView = searchDialog.findViewById(R.id.dialog_customselector_recyclerView_items);

        clearButton.setVisibility(View.GONE);

        brandRecyclerView.setHasFixedSize(true);
        brandRecyclerView.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false));
        PlateSearchAdapter brandAdapter = new PlateSearchAdapter(this.context, brandList);
        brandRecyclerView.setAdapter(brandAdapter);

        brandSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters once per edit with the full current text. An empty string is passed
                // through to the adapter's filter unchanged.
                brandAdapter.getFilter().filter(s.toString());
            }
        });

        backButton.setOnClickListener(v -> cancelDialogEleven(searchDialog, v));

        return searchDialog;
    }

    /**
     * Same wiring as createSearchListDialog, with PlateListAdapter and a different back handler.
     */
    public Dialog createSearchDialog(List list) {
        Dialog searchDialog = new Dialog(this.context);
        searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchDialog.setContentView(R.layout.layout_content_dialogplatelist);
        searchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        searchDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        searchDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        ImageButton backButton = searchDialog.findViewById(R.id.dialog_customselector_button_back);
        TextView brandSearchEditText = searchDialog.findViewById(R.id.dialog_customselector_search_input);
        ImageButton clearButton = searchDialog.findViewById(R.id.dialog_customselector_search_clear);
        RecyclerView brandRecyclerView = searchDialog.findViewById(R.id.dialog_customselector_recyclerView_items);

        clearButton.setVisibility(View.GONE);

        brandRecyclerView.setHasFixedSize(true);
        brandRecyclerView.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false));
        PlateListAdapter brandAdapter = new PlateListAdapter(this.context, list);
        brandRecyclerView.setAdapter(brandAdapter);

        brandSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                brandAdapter.getFilter().filter(s.toString());
            }
        });

        backButton.setOnClickListener(v -> cancelDialogSeven(searchDialog, v));

        return searchDialog;
    }

    // ConfirmDialog Dialog
    public Dialog createConfirmDialog() {
        Dialog infoDialog = new Dialog(context);
        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        infoDialog.setContentView(R.layout.layout_content_2);
        infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        infoDialog.setCanceledOnTouchOutside(false);
        infoDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        infoDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView title = infoDialog.findViewById(R.id.dialog_message_text_title);
        TextView description = infoDialog.findViewById(R.id.dialog_message_text_description);
        TextView cancel = infoDialog.findViewById(R.id.dialog_message_text_cancel);
        TextView confirm = infoDialog.findViewById(R.id.dialog_message_text_confirm);

        title.setText(context.getString(R.string.lbl_credit_bank_message_deletecredit_title));
        description.setText(context.getString(R.string.lbl_credit_bank_message_deletecredit_description));
        confirm.setText(context.getString(R.string.lbl_credit_bank_message_deletecredit_validate_button2));
        cancel.setText(context.getString(R.string.lbl_credit_bank_message_deletecredit_validate_button1));

        confirm.setOnClickListener(v -> cancelPaymentRequest(infoDialog, v));
        cancel.setOnClickListener(v -> dismissDialogTwo(infoDialog, v));

        return infoDialog;
    }

    // QRDialog
    public final void saveBitmap(Bitmap bitmap, View v) {
        urlOpener.saveImageToGallery(bitmap);
    }

    //CancelDialog
    public Dialog createCancelDialog() {
        Dialog infoDialog = new Dialog(context);
        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        infoDialog.setContentView(R.layout.layout_content_2);
        infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        infoDialog.setCanceledOnTouchOutside(false);
        infoDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        infoDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView title = infoDialog.findViewById(R.id.dialog_message_text_title);
        TextView description = infoDialog.findViewById(R.id.dialog_message_text_description);
        TextView cancel = infoDialog.findViewById(R.id.dialog_message_text_cancel);
        TextView confirm = infoDialog.findViewById(R.id.dialog_message_text_confirm);

        title.setText(context.getString(R.string.lbl_credit_bank_message_deleteiban_title));
        description.setText(context.getString(R.string.lbl_credit_bank_message_deleteiban_description));
        confirm.setText(context.getString(R.string.lbl_credit_bank_message_deleteiban_validate_button2));
        cancel.setText(context.getString(R.string.lbl_credit_bank_message_deleteiban_validate_button1));

        confirm.setOnClickListener(v -> removeBankAccount(infoDialog, v));
        cancel.setOnClickListener(v -> dismissDialogThree(infoDialog, v));

        return infoDialog;
    }

    /**
     * Same toggle pattern, keyed by the technical-check label and filled with the notice's kind.
     */
    public final void toggleOptionFive(CheckedTextView option_xk, Map<String, String> params, Notice notice, TextView name, View v) {
        if (option_xk.isChecked()) {
            option_xk.setChecked(false);
            params.remove(context.getString(R.string.lbl_technicalcheck_kind));
        } else {
            option_xk.setChecked(true);
            // add params
            params.put(context.getString(R.string.lbl_technicalcheck_kind), notice.getKind() + "\n");
        }
        name.setText(utilHelper.mapToText(params));
    }

    // QR code dialog
    public Dialog createQrDialog() {
        try {
            Dialog dialogQrCode = new Dialog(context);
            dialogQrCode.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogQrCode.setContentView(R.layout.layout_content_dialog_qr);
            // requireNonNull throws right away if the dialog has no window, before any later
            // getWindow() call.
            Objects.requireNonNull(dialogQrCode.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogQrCode.setCanceledOnTouchOutside(true);
            dialogQrCode.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            dialogQrCode.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            AppCompatButton downloadImageBtn = dialogQrCode.findViewById(R.id.dialogqr_button_download);
            AppCompatButton dismissDialogBtn = dialogQrCode.findViewById(R.id.dialogqr_button_close);
            ImageView gbImageQrCode = dialogQrCode.findViewById(R.id.dialogqr_image);
            dismissDialogBtn.setOnClickListener(v -> cancelDialogTwelve(dialogQrCode, v));

            Bitmap gbBitmap = utilHelper.createQrBitmap(AppState.customerProfile.getNationalCode(), BarcodeFormat.QR_CODE, 600, 600);
            gbImageQrCode.setImageBitmap(gbBitmap);
            downloadImageBtn.setOnClickListener(v -> saveBitmap(gbBitmap, v));

            return dialogQrCode;
        } catch (WriterException ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Cancels the dialog and records that the rating was answered, whatever the score. At 3 or
     * more it launches rateItem's intent when the package named by its subtitle is installed. A
     * launch that throws, or a missing package, shows a warning instead; in the second case
     * "{market}" is replaced by the item title. For any score, the barcode screen then goes back.
     */
    public final void submitRating(Dialog rateDialog, ScaleRatingBar ratingBar, View v) {
        rateDialog.cancel();
        settings.setDialogRate(true);
        if (ratingBar.getRating() >= 3) {
            MenuItem2 item2 = AppState.rateItem;
            if (utilHelper.isPackageInstalled(item2.getSubtitle())) {
                try {
                    context.startActivity(item2.getIntent());
                } catch (Exception e) {
                    messenger.showWarning(context.getString(R.string.lbl_message_no_credibile_app_title));
                }
            } else {
                messenger.showWarning(context.getString(R.string.lbl_message_no_credibile_app_description).replace("{market}", item2.getTitle()));
            }
        }
        if (context instanceof TrafficFinesBarcodeActivity) {
            ((TrafficFinesBarcodeActivity) context).handleBack();
        }
    }

    // Filter Dialog
    public Dialog createAccountDialog(Notice notice) {
        Dialog filterDialog = new Dialog(context);
        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterDialog.setContentView(R.layout.layout_content_filter);
        filterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        filterDialog.setCanceledOnTouchOutside(false);
        filterDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        filterDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView title = filterDialog.findViewById(R.id.dialog_message_text_title);
        CheckedTextView optionSell = filterDialog.findViewById(R.id.dialog_filter_option_sell);
        CheckedTextView optionOperator = filterDialog.findViewById(R.id.dialog_filter_option_operator);
        CheckedTextView optionKind = filterDialog.findViewById(R.id.dialog_filter_option_kind);
        CheckedTextView optionCondition = filterDialog.findViewById(R.id.dialog_filter_option_condition);
        CheckedTextView optionTechnical = filterDialog.findViewById(R.id.dialog_filter_option_technical);
        TextView paramsView = filterDialog.findViewById(R.id.dialog_filter_text_params);
        AppCompatButton cancelButton = filterDialog.findViewById(R.id.dialog_message_text_cancel);
        AppCompatButton confirmButton = filterDialog.findViewById(R.id.dialog_filter_button_confirm);

        Map<String, String> params = new HashMap<>();
        optionSell.setOnClickListener(v -> toggleOption(this, optionSell, params, notice, paramsView, v));
        optionOperator.setOnClickListener(v -> toggleOptionTwo(optionOperator, params, notice, paramsView, v));
        optionKind.setOnClickListener(v -> toggleOptionThree(optionKind, params, notice, paramsView, v));
        optionCondition.setOnClickListener(v -> toggleOptionFour(optionCondition, params, notice, paramsView, v));
        optionTechnical.setOnClickListener(v -> toggleOptionFive(optionTechnical, params, notice, paramsView, v));
        cancelButton.setOnClickListener(v -> dismissDialogFive(filterDialog, v));
        confirmButton.setOnClickListener(v -> confirmSelection(optionSell, optionOperator, optionKind, optionCondition, optionTechnical, filterDialog, paramsView, v));

        return filterDialog;
    }

    /**
     * Used by the rating dialog's "later" button. Unlike submitRating it does not set the rate
     * flag.
     */
    public final void cancelBarcodeDialog(Dialog barcodeDialog, View v) {
        barcodeDialog.cancel();
        if (context instanceof TrafficFinesBarcodeActivity) {
            ((TrafficFinesBarcodeActivity) context).handleBack();
        }
    }

    // Referral code dialog
    public Dialog createMaskedInputDialog() {
        Dialog referralDialog = new Dialog(context);
        referralDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        referralDialog.setContentView(R.layout.layout_content_referral);
        Window window = referralDialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        referralDialog.setCanceledOnTouchOutside(true);
        referralDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        referralDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        AppCompatButton submitButton = referralDialog.findViewById(R.id.dialog_message_text_confirm);
        AppCompatButton cancelButton = referralDialog.findViewById(R.id.dialog_message_text_cancel);
        MaskEditText codeEditText = referralDialog.findViewById(R.id.dialog_referral_input_code);
        cancelButton.setOnClickListener(v -> cancelDialogThirteen(referralDialog, v));
        submitButton.setOnClickListener(v -> submitReferralCode(codeEditText, referralDialog, v));

        return referralDialog;
    }

    /**
     * getRawText gives the input without mask characters. The length is checked before trim, so
     * "abc" is refused while "abcd" is accepted. The cast needs a LoginActivity host.
     */
    public final void submitReferralCode(MaskEditText refCode, Dialog dialog, View v) {
        String rawText = refCode.getRawText();
        Objects.requireNonNull(rawText);
        // A referral code needs at least four characters
        if (rawText.length() >= 4) {
            dialog.cancel();
            AppState.referralCode = refCode.getRawText().trim();
            ((LoginActivity) context).runStep("checkReffrallCode");
        } else {
            refCode.setError(context.getString(R.string.lbl_error_messages_referralcode_warning));
        }
    }

    /**
     * Copies the string through utilHelper.copyText. Used by the bill dialog for the payment id.
     */
    public final void copyToClipboard(String string, View v) {
        utilHelper.copyText(string);
    }

    // Custom Dialog
    public Dialog createCustomDialog(String titleMessage, String bodyMessage, int iconRes, View.OnClickListener cancelHandler) {
        Dialog promptDialog = new Dialog(context);
        promptDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        promptDialog.setContentView(R.layout.layout_content_4);
        promptDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        promptDialog.setCanceledOnTouchOutside(false);
        promptDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        promptDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ImageButton dismissButton = promptDialog.findViewById(R.id.dialog_clickable_view_button_close);
        ImageView iconView = promptDialog.findViewById(R.id.dialog_clickable_view_image_icon);
        TextView titleView = promptDialog.findViewById(R.id.dialog_clickable_view_text_title);
        TextView bodyView = promptDialog.findViewById(R.id.dialog_clickable_view_text_description);
        AppCompatButton actionButton = promptDialog.findViewById(R.id.dialog_clickable_view_button);

        dismissButton.setVisibility(View.INVISIBLE);
        titleView.setText(titleMessage);
        bodyView.setText(bodyMessage);
        iconView.setBackgroundResource(iconRes);
        dismissButton.setVisibility(View.INVISIBLE);
        actionButton.setText(context.getString(R.string.lbl_message_congratulation_validate_button));
        actionButton.setBackgroundResource(R.drawable.background_selector_button_ok);
        if (cancelHandler == null) {
            actionButton.setOnClickListener(v -> cancelDialogFourteen(promptDialog, v));
        } else {
            actionButton.setOnClickListener(cancelHandler);
        }
        return promptDialog;
    }

    /**
     * Same effect as copyToClipboard. The bill dialog uses it for the bill id.
     */
    public final void copyLink(String string, View v) {
        utilHelper.copyText(string);
    }
}
