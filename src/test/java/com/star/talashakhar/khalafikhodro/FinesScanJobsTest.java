/*
 * Exercises the scanner activity that the fines screen starts. A fitting code is written back into
 * the fines barcode field, while a too-long code or an unknown scanner type produces a toast. The
 * camera is released on stop and taken again on restart, and a refused or interrupted permission
 * request closes the scanner. Each case builds a fresh ScannerActivity from the one intent the
 * scan button started, feeding results straight to handleResult. The camera state is read by
 * reflection from the barcode view.
 */
package com.star.talashakhar.khalafikhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.star.talashakhar.khalafikhodro.activity.ScannerActivity;
import com.star.talashakhar.khalafikhodro.activity.TrafficFinesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import me.dm7.barcodescanner.core.BarcodeScannerView;

/** J15: a scanned code fills the fines barcode field; wrong length, unknown type and a refused camera. */
public class FinesScanJobsTest extends AppTest {

    /**
     * Only the text and the CODE_128 format are set; the raw bytes and result points are null.
     */
    private static Result scanned(String text) {
        return new Result(text, null, null, BarcodeFormat.CODE_128);
    }

    @Test
    public void scannedCodeFillsTheBarcodeFieldAndBadScansSayWhy() throws Exception {
        TrafficFinesActivity fines = FinesPlateJobsTest.openFromMain(app, "09123333333",
                "TrafficFinesActivity.java", TrafficFinesActivity.class);
        // The camera is granted before the tap, so the scan button starts the scanner.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        fines.binding.btnScan.performClick();
        Intent scan = shadowOf(app).getNextStartedActivity();
        assertEquals(ScannerActivity.class.getName(), scan.getComponent().getClassName());

        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, scan).setup().get();
        // An eight-digit code is copied into the fines field of the still-open fines activity, and
        // the scanner finishes.
        scanner.handleResult(scanned("70100043"));
        assertEquals("70100043", fines.binding.edtBarcode.getText().toString());
        assertTrue(scanner.isFinishing());

        ScannerActivity tooLong = Robolectric.buildActivity(ScannerActivity.class, scan).setup().get();
        // This fifteen-digit code is rejected with the invalid_barcode toast, per the class note
        // on wrong length.
        tooLong.handleResult(scanned("140012345678901"));
        assertEquals(app.getString(R.string.invalid_barcode), AppHost.toastText());

        // Type 5 matches none of the scanner types, so even a code that was accepted before gives
        // scan_error.
        ScannerActivity unknown = Robolectric.buildActivity(ScannerActivity.class, new Intent(scan).putExtra("witch", 5)).setup().get();
        unknown.handleResult(scanned("70100043"));
        assertEquals(app.getString(R.string.scan_error), AppHost.toastText());

        // The camera is let go while the app is away and taken again when it comes back.
        ActivityController<ScannerActivity> away = Robolectric.buildActivity(ScannerActivity.class, scan).setup();
        // The camera opens asynchronously after setup, so its presence is waited for.
        assertTrue(AppHost.waitFor(() -> camera(away.get()) != null));
        away.pause().stop();
        // Once paused and stopped, the view no longer holds a camera.
        assertNull(camera(away.get()));
        away.restart().resume();
        assertTrue(AppHost.waitFor(() -> camera(away.get()) != null));

        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        ScannerActivity refused = Robolectric.buildActivity(ScannerActivity.class, scan).setup().get();
        // A denied result is delivered straight to the permission callback; the scanner shows
        // permission_denied and finishes.
        refused.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.permission_denied), AppHost.toastText());
        assertTrue(refused.isFinishing());

        // An interrupted request answers with no results: the scanner closes as when refused.
        ScannerActivity interrupted = Robolectric.buildActivity(ScannerActivity.class, scan).setup().get();
        // Empty permission and result arrays are what an interrupted request delivers.
        interrupted.onRequestPermissionsResult(100, new String[0], new int[0]);
        assertTrue(interrupted.isFinishing());
    }

    /** The camera the scanner view holds open, or null. */
    private static Object camera(ScannerActivity scanner) {
        try {
            // mCameraWrapper is a private field of the scanner library's view; a reflection
            // failure becomes an AssertionError, so a renamed field fails the test rather than
            // reading as no camera.
            Field field = BarcodeScannerView.class.getDeclaredField("mCameraWrapper");
            field.setAccessible(true);
            return field.get(scanner.binding.scannerView);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
