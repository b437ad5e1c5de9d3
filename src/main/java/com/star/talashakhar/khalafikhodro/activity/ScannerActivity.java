/*
 * Reads a barcode with the ZXing camera view, writes its text into another open screen, then
 * closes itself. onCreate starts the camera only when camera permission is already held. When a
 * later grant arrives, onRequestPermissionsResult calls sessionManager.restartActivity(). The
 * "witch" extra set by the caller picks how handleResult treats the text: 1 fills the bill fields
 * of ServiceBillActivity.instance, and 2 goes to a traffic fines screen. The help dialog is
 * non-null only on the path that started the camera, so onRestart and onHelpClick use it to tell
 * whether that path ran.
 */
package com.star.talashakhar.khalafikhodro.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import app.dialog2.DialogFactory;
import app.dialog2.MessageHelper;

import com.google.zxing.Result;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.PermissionHelper;
import com.star.talashakhar.khalafikhodro.model.UserProfile;

import base.BaseActivity;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import app.databinding.ScannerBinding;
import app.res.AnimRes;
import res.StringRes;
import me.dm7.barcodescanner.core.BarcodeScannerView;

public class ScannerActivity extends BaseActivity implements ZXingScannerView.ResultHandler {

    public Context context = this;
    public Dialog dialog;
    public ScannerBinding binding;
    /**
     * Stays 0 when permission was missing at creation, and handleResult sends 0 to its scan-error
     * branch.
     */
    public int scanType;
    public MessageHelper toastHelper;
    public DialogFactory dialogHelper;
    public ActivityHelper sessionManager;
    public PermissionHelper permissionHelper;

    @Override
    public void attachBaseContext(Context ctx) {
        super.attachBaseContext(ActivityHelper.wrapContext(ctx));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toastHelper = new MessageHelper(context);
        sessionManager=new ActivityHelper(context);
        permissionHelper = new PermissionHelper(context);
        binding = ScannerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
          // The camera is started only when camera permission is already held. Otherwise the
          // request is left pending and its answer arrives in onRequestPermissionsResult with code
          // 100.
          if (permissionHelper.checkAndRequest(Manifest.permission.CAMERA, 100)) {
            binding.scannerView.setResultHandler(this);
            binding.scannerView.startCamera();
            dialogHelper = new DialogFactory(context);
            dialog = dialogHelper.createQrDialog();
            // ServiceBillActivity passes 1 here for bill barcodes.
            scanType= getIntent().getExtras().getInt("witch");

        }
        binding.button.setOnClickListener(this::onHelpClick);



            getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                closeScanner();
            }
        });


    }

    /**
     * The camera is released while the screen is out of sight and opened again when it comes
     * back. The help dialog is built only on the path that started the camera in onCreate.
     */
    @Override
    public void onStop() {
        super.onStop();
        binding.scannerView.stopCamera();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // A null dialog means onCreate never started the camera, so onRestart does not open it
        // either.
        if (dialog != null) {
            binding.scannerView.startCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int loginCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(loginCode, permissions, grantResults);
        // 100 is the request code passed to checkAndRequest in onCreate, so other requests are
        // ignored here.
        if (loginCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                toastHelper.showSuccess(context.getString(StringRes.permission_granted));
                sessionManager.restartActivity();
            } else {
                toastHelper.showError(context.getString(StringRes.permission_denied));
                closeScanner();
            }
        }
    }

    @Override
    public void handleResult(Result result) {


        if (scanType == 1) {
            // Bill barcode: bill id in the first 13 chars, payment id in chars 14-25
            if (result.getText().length() ==26) {
                // Writes through the static ServiceBillActivity.instance, so the bill screen must
                // still be alive beneath the scanner.
                ServiceBillActivity.instance.binding.billInput.setText(result.getText().substring(0,13));
                ServiceBillActivity.instance.binding.paymentIdInput.setText(result.getText().substring(14,26));
            }else {
                toastHelper.showInfo(getString(StringRes.invalid_barcode_error));
            }}
        else if (scanType == 2) {
            // Only texts shorter than 10 characters are accepted: a 9-character code passes and a
            // 10-character one is rejected.
            if (result.getText().length() < 10) {
                // The first screen found alive receives the code. If neither is alive, the text is
                // dropped and the scanner still closes.
                if (sessionManager.isAlive(TrafficFinesActivity.instance)) {
                    TrafficFinesActivity.instance.binding.edtBarcode.setText(result.getText());
                } else if (sessionManager.isAlive(TrafficFinesBarcodeActivity.instance)) {
                    // The barcode is carried in the name field of a fresh UserProfile with an
                    // empty avatar URL.
                    UserProfile userInfo=new UserProfile();
                    userInfo.setAvatarUrl("");
                    userInfo.setName(result.getText());
                    TrafficFinesBarcodeActivity.instance.billFragment.setUserProfile(userInfo);
                }
            }else {
                toastHelper.showInfo(getString(StringRes.invalid_barcode));

            }
        }else {
            toastHelper.showError(getString(StringRes.scan_error));

        }


        // Runs after every branch, including the invalid ones, so a wrong scan needs the scanner
        // to be opened again.
        closeScanner();
    }


    /**
     * Without a dialog, because the camera path never ran, a toast with the barcode hint is shown
     * instead.
     */
    public final void onHelpClick(View v){
         if(dialog == null){
             toastHelper.showInfo(context.getString(StringRes.barcode_info));
         }else {
             dialog.show();
         }
    }
    /**
     * Shared by back press, permission denial and every scan result. It finishes first, then stops
     * the camera if the view exists.
     */
    public void closeScanner(){
        finish();
        overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim);
        BarcodeScannerView scannerView=binding.scannerView;
        if (scannerView!=null){
            scannerView.stopCamera();
        }
    }

}
