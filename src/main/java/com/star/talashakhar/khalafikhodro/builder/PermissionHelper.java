/*
 * Checks one runtime permission and, when it is missing, asks the platform to request it,
 * sometimes after an in-app explanation dialog. checkAndRequest is the entry point: it calls
 * showPermissionRationale when the platform says an explanation is due, and that dialog's Yes
 * button calls requestPermission. The user's answer is delivered to the activity's
 * onRequestPermissionsResult under the same code, not to this class.
 */
package com.star.talashakhar.khalafikhodro.builder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionHelper {

    /**
     * Must be an Activity whenever the permission is missing, because both request paths cast it.
     */
    public Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    // Returns true if the permission is already granted; otherwise requests it
    // (showing a rationale first when needed) and returns false.
    public Boolean checkAndRequest(String permission, int code) {
        String[] perm = new String[]{permission};
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, perm[0])) {
                showPermissionRationale(context, perm[0], code);
            } else {
                ActivityCompat.requestPermissions((Activity) context, perm, code);
            }
            // False means the result is still pending, not that the permission was refused.
            return false;
        } else
            return true;
    }


    public final void showPermissionRationale(Context context, String permission, int code){
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        // Codes 100, 101 and 102 choose the title and message; any other code shows a dialog with
        // only the Yes button.
        switch (code){
            case 100:
                builder.setTitle("دسترسی به دوربین");
                builder.setMessage("برای خواندن بارکد اپلیکیشن نیاز به دسترسی به دوربین دارد. درصورت تایید خواندن بارکد قابل اجرا خواهد بود");
                break;
            case 101:
                builder.setTitle("دسترسی به حافظه");
                builder.setMessage("اپلیکیشن عکس مربوط به بارکد را در حافظه داخلی شما ذخیره کرده است و برای خواندن و به اشتراک گذاری آن نیاز به تایید دسترسی دارد.");
                break;
            case 102:
                builder.setTitle("دسترسی به مخاطبین");
                builder.setMessage("برای نمایش لیست مخاطبین شما طبق سیاست های امنیتی اندروید نیاز به تایید دسترسی از طرف شما داریم . در صورت تایید لیست نمایش داده خواهد شد");
        }

        // The dialog is cancelable, so dismissing it without pressing Yes sends no request.
        builder.setPositiveButton(android.R.string.yes, (dialog, which) -> PermissionHelper.requestPermission(context, permission,code, dialog, which));
        builder.create().show();
    }

    public static void requestPermission(Context context, String permission, int code, DialogInterface dialog, int which){
        ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, code);
    }
}
