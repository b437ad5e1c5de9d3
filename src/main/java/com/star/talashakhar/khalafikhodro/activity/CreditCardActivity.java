/*
 * Form screen for creating or editing one bank card record and for attaching an image to it.
 * onCreate fills the fields from the static pendingAccount when the caller set one. onClick
 * validates the inputs, builds a Notice and sends it through performAction to RemoteApi. Captured
 * or picked images come back in onActivityResult, are parked in AppState.pendingImage and uploaded
 * the same way. Replies return through handleResponseOnUi and showFieldErrorOnUi; a success
 * refreshes the live list screens and closes this one.
 */
package com.star.talashakhar.khalafikhodro.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import app.api.RemoteApi;
import base.BaseActivity;
import app.databinding.MaskedFormBinding;
import app.dialog2.DialogFactory;
import app.dialog2.MessageHelper;
import app.res.AnimRes;
import app.res.ResourceIds;
import res.StringRes;
import app.state.AppState;

import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.BankEnum;
import com.star.talashakhar.khalafikhodro.model.ApiResponse;
import com.star.talashakhar.khalafikhodro.model.ImageAttachment;
import com.star.talashakhar.khalafikhodro.model.Notice;

public class CreditCardActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set by the caller before launch, and null means create mode. Before a create or edit request
     * it is replaced by the submitted Notice, because performAction reads its payload from here.
     */
    public static Notice pendingAccount;
    public static CreditCardActivity instance;
    public DialogFactory dialogHelper;
    public ActivityHelper storageHelper;
    public MessageHelper messageHelper;
    public Context context = this;
    public RemoteApi api;
    public MaskedFormBinding binding;
    public Dialog pickerDialog;
    public Dialog infoDialog;
    public boolean isEditMode = false;
    private boolean isNewAccount;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ActivityHelper.wrapContext(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MaskedFormBinding.inflate((getLayoutInflater()));
        setContentView(binding.getRoot());

        api = new RemoteApi(context);
        instance = this;
        // Captured once, before onClick can overwrite pendingAccount. If a new card is submitted,
        // its Notice is stored there; a second tap then still sends newBankAccount rather than
        // editBankAccount.
        isNewAccount = pendingAccount == null;
        dialogHelper = new DialogFactory(context);
        storageHelper = new ActivityHelper(context);
        messageHelper = new MessageHelper(context);
        // Posted so the scroll runs after the first layout pass, when the scroll view has a size.
        binding.scrollView.post(this::scrollToTop);

        if (pendingAccount != null) {
            // infoDialog is built only on this prefill path, and onClick shows it for the
            // removeAccount click.
            infoDialog = dialogHelper.createCancelDialog();
            binding.ninthLabel.setText(context.getString(StringRes.editTitle));
            binding.closeButton.setVisibility(View.VISIBLE);
            binding.maskFieldThree.setText(storageHelper.cleanString(pendingAccount.getName()));
            binding.maskFieldTwo.setText(storageHelper.cleanString(pendingAccount.getSlug()));
            binding.maskFieldOne.setText(storageHelper.cleanString(pendingAccount.getLabel()));
            binding.maskFieldFour.setText(storageHelper.cleanString(pendingAccount.getKind()));
            binding.secondLabel.setText(context.getString(StringRes.bankPrefix) + " " + storageHelper.cleanString(pendingAccount.getSource()));
        }

        // Appends the suffix to whatever text the label already holds when the screen is created.
        binding.accountNumberLabel.setText(binding.accountNumberLabel.getText() + " " + context.getString(StringRes.fieldSuffix));
        binding.fifthLabel.setText(binding.fifthLabel.getText() + " " + context.getString(StringRes.fieldSuffix));
        binding.cardThird.setVisibility(View.GONE);

        binding.logoImage.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);
        binding.actionButton.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                closeScreen();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1001 is the camera code given to the picker dialog. The camera hands back a bitmap in
        // the "data" extra, and it is saved first to get a Uri and a name for it.
        if (requestCode == 1001 && resultCode == RESULT_OK) {

            if (data == null) {
                messageHelper.showError(context.getString(StringRes.imageLoadFailed));
                return;
            }

            // Any failure lands in this catch and shows the same load error, including a missing
            // extras bundle or a failed save.
            try {
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                ImageAttachment attachment = new ImageAttachment();
                Uri uri = storageHelper.saveBitmap(bitmap);

                attachment.setThumbnail(bitmap);
                attachment.setFile(storageHelper.saveBitmapToFile(bitmap));
                attachment.setUri(uri);
                attachment.setName(storageHelper.getFileName(uri));
                attachment.setData(storageHelper.encodeBitmap(bitmap).getBytes());
                attachment.setMimeType("profile");
                // Kept in shared state because the upload request calls api.uploadImage() with no
                // argument.
                AppState.pendingImage = attachment;

                performAction("upload");

            } catch (Exception exc) {
                messageHelper.showError(context.getString(StringRes.imageLoadFailed));
            }

        } else if (requestCode == 1000 && resultCode == RESULT_OK) {

            // 1000 is the gallery code. The picked content Uri is decoded into a bitmap, and
            // unlike the camera path, an input stream on that Uri is also attached.
            if (data == null) {
                messageHelper.showError(context.getString(StringRes.imageLoadFailed));
                return;
            }

            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), data.getData());
                ImageAttachment attachment = new ImageAttachment();

                attachment.setThumbnail(bitmap);
                attachment.setFile(storageHelper.saveBitmapToFile(bitmap));
                attachment.setUri(data.getData());
                attachment.setName(storageHelper.getFileName(data.getData()));
                attachment.setStream(getContentResolver().openInputStream(data.getData()));
                attachment.setData(storageHelper.encodeBitmap(bitmap).getBytes());
                attachment.setMimeType("profile");
                AppState.pendingImage = attachment;

                performAction("upload");

            } catch (Exception e) {
                messageHelper.showError(context.getString(StringRes.imageLoadFailed));
            }
        }


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == ResourceIds.back) {
            closeScreen();
        }

        if (id == ResourceIds.imagePicker) {
            showPickerDialog();
        }

        if (id == ResourceIds.removeAccount) {
            infoDialog.show();
        }

        if (id == ResourceIds.submit) {
            String name = binding.maskFieldThree.getText().toString();
            // getRawText reads the unmasked input; the name field uses its plain text.
            String number = binding.maskFieldTwo.getRawText();
            String slug = binding.maskFieldOne.getRawText().trim();
            String kind = binding.maskFieldFour.getRawText();

            // Banks are resolved before validation. The sheba digits are looked up with an "IR"
            // prefix, and the card number is looked up as is.
            String kindName = BankEnum.getBankNameByBankEnum(context, BankEnum.getBankEnumByShebaNumber("IR" + kind));
            String sourceName = BankEnum.getBankNameByBankEnum(context, BankEnum.getBankEnumByCardNumber(number));

            // Set before the checks, so the label shows the detected bank even when a later check
            // rejects the form.
            binding.secondLabel.setText(context.getString(StringRes.bankPrefix) + " " + sourceName);

            if (name.isEmpty()) {
                binding.maskFieldThree.setError(getString(StringRes.requiredField));
                return;
            }

            if (number.isEmpty()) {
                binding.maskFieldTwo.setError(getString(StringRes.requiredField));
                return;
            }

            // A card needs at least 16 raw digits; 15 digits fails here.
            if (number.length() < 16) {
                binding.maskFieldTwo.setError(getString(StringRes.shortCardNumber));
                return;
            }

            // The account number is optional. 0 or 1 character passes, 2 to 11 fails, and 12 or
            // more passes. For example, "12345" (5 characters) is rejected while "" is accepted.
            if (slug.length() > 1 && slug.length() < 12) {
                binding.maskFieldOne.setError(getString(StringRes.invalidAccountNumber));
                return;
            }

            // The sheba digits follow the same rule with a floor of 24: 10 digits fails, 24
            // passes, and an empty field is allowed.
            if (kind.length() > 1 && kind.length() < 24) {
                binding.maskFieldFour.setError(getString(StringRes.invalidSheba));
                return;
            }

            // The resolved name is compared with a fixed label, and a match stops the submit with
            // a warning. By this point number already has at least 16 characters.
            if (number.length() > 0) {
                if (sourceName.equals("نا مشخص")) {
                    messageHelper.showWarning(getString(StringRes.unknownCardBank));
                    return;
                }
            }

            // An empty sheba skips this check, so the optional field can stay blank.
            if (kind.length() > 0) {
                if (kindName.equals("نا مشخص")) {
                    messageHelper.showWarning(getString(StringRes.unknownShebaBank));
                    return;
                }
            }

            Notice notice = new Notice();

            notice.setName(name);
            notice.setKind(kind);
            // This mapping mirrors the prefill in onCreate, where maskFieldTwo holds the slug and
            // maskFieldOne holds the label.
            notice.setSlug(number);
            notice.setLabel(slug);
            notice.setSource(sourceName);

            // With isEditMode set, submit only uploads the pending image and the Notice built
            // above is not sent.
            if (isEditMode) {
                performAction("upload");
            } else {
                if (isNewAccount) {
                    pendingAccount = notice;
                    performAction("newBankAccount");
                } else {
                    // The stored priority is carried over before the old record is replaced, since
                    // the form has no field for it.
                    notice.setPriority(pendingAccount.getPriority());
                    pendingAccount = notice;
                    performAction("editBankAccount");
                }
            }
        }
    }

    public void closeScreen() {
        finish();
        overridePendingTransition(AnimRes.closeEnter, AnimRes.closeExit);
    }

    /**
     * Maps a request name to a RemoteApi call, and unknown names do nothing. The three account
     * calls all send the static pendingAccount, so it must be set before they run.
     */
    public void performAction(String requestName) {
        switch (requestName) {
            case "newBankAccount":
                api.newBankAccount(pendingAccount);
                break;
            case "editBankAccount":
                api.editBankAccount(pendingAccount);
                break;
            case "removeBankAccount":
                api.removeBankAccount(pendingAccount);
                break;
            case "upload":
                api.uploadImage();
                break;
        }
    }

    /**
     * Posts to the UI thread, since handleResponse updates views and closes the screen.
     */
    public void handleResponseOnUi(ApiResponse response) {
        runOnUiThread(() -> handleResponse(response));
    }

    public void showFieldErrorOnUi(ApiResponse response) {
        runOnUiThread(() -> showFieldError(response));
    }

    /**
     * All three account requests end the same way: a success message, a list refresh on each
     * related screen still alive, then close. Other names, upload included, do nothing here.
     */
    public final void handleResponse(ApiResponse response) {
        String apiRequest = response.getName();

        switch (apiRequest) {

            case "editBankAccount":
            case "removeBankAccount":
            case "newBankAccount":
                messageHelper.showSuccess(response.getMessage());

                // isAlive guards the static instance, which is null or finishing once that screen
                // is gone.
                if (storageHelper.isAlive(CreditCardsActivity.instance)) {
                    CreditCardsActivity.instance.onActionRequested("getBankAccounts");
                }

                if (storageHelper.isAlive(BankServicesActivity.instance)) {
                    BankServicesActivity.instance.dispatchRequest("getBankAccounts");
                }

                closeScreen();
                break;
        }
    }

    private void showFieldError(ApiResponse response) {
        // The status code picks the field that shows the server message: -35 goes to maskFieldOne,
        // -34 to maskFieldFour and -33 to maskFieldTwo. Any other code becomes a warning.
        switch (response.getStatus()) {
            case -35:
                binding.maskFieldOne.setError(response.getMessage());
                break;

            case -34:
                binding.maskFieldFour.setError(response.getMessage());
                break;

            case -33:
                binding.maskFieldTwo.setError(response.getMessage());
                break;

            default:
                messageHelper.showWarning(response.getMessage());
        }
    }

    public void showPickerDialog() {
        // Built lazily on the first tap and reused after that.
        if (pickerDialog == null) {
            // request codes: 1001 camera, 1000 gallery
            pickerDialog = dialogHelper.createImageSourceDialog(1001, 1000);
        }

        pickerDialog.show();
    }

    public final void scrollToTop() {
        binding.scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void onDestroy() {
        // Cleared only while it still points here, so destroying an older screen does not unset a
        // newer instance.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
