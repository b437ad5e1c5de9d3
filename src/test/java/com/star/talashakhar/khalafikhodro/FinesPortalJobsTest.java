package com.star.talashakhar.khalafikhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.BarcodeInputFragment;
import app.fragments.PortalLoginFragment;
import app.fragments.TrafficItemsFragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.star.talashakhar.khalafikhodro.activity.ScannerActivity;
import com.star.talashakhar.khalafikhodro.activity.TrafficFinesBarcodeActivity;
import com.star.talashakhar.khalafikhodro.activity.UpgradeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J23 (fines by barcode with the police-portal login) and J24 (a free inquiry for watched rewarded ads). */
@RunWith(RobolectricTestRunner.class)
public class FinesPortalJobsTest {

    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.server();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppHost.prepareDevice(app);
    }

    /** The home tile "TrafficFinesBarcodeActivity.java" (data.json home categories). */
    private TrafficFinesBarcodeActivity openBarcode(String mobile) throws Exception {
        TrafficFinesBarcodeActivity.barcode = "";
        TrafficFinesBarcodeActivity.lastLabel = "";
        return FinesPlateJobsTest.openFromMain(app, mobile, "TrafficFinesBarcodeActivity.java", TrafficFinesBarcodeActivity.class);
    }

    private static Fragment shown(TrafficFinesBarcodeActivity a) {
        a.getSupportFragmentManager().executePendingTransactions();
        return a.getSupportFragmentManager().findFragmentById(a.binding.contentFrame.getId());
    }

    private static void search(TrafficFinesBarcodeActivity a, String barcode) {
        BarcodeInputFragment form = (BarcodeInputFragment) shown(a);
        form.binding.editText.setText(barcode);
        form.binding.button.performClick();
    }

    private static void logIn(TrafficFinesBarcodeActivity a, String user, String password) {
        PortalLoginFragment login = (PortalLoginFragment) shown(a);
        login.binding.inputText.setText(user);
        login.binding.passwordText.setText(password);
        login.binding.submitButton.performClick();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void barcodeWithPortalLoginShowsTheViolationsAndKeepsTheBarcode() throws Exception {
        TrafficFinesBarcodeActivity a = openBarcode("09123333333");
        search(a, "1400123456789");
        assertTrue(AppHost.waitFor(() -> shown(a) instanceof PortalLoginFragment));
        logIn(a, "0012345679", "Sakha1234");
        assertTrue(AppHost.waitFor(() -> shown(a) instanceof TrafficItemsFragment
                && ((TrafficItemsFragment) shown(a)).binding != null));
        AppHost.waitFor(() -> false);
        assertEquals(3, ((TrafficItemsFragment) shown(a)).binding.recyclerView.getAdapter().getItemCount());

        // back on the form the barcode is listed; a tap on it fills the form again
        a.getOnBackPressedDispatcher().onBackPressed();
        BarcodeInputFragment form = (BarcodeInputFragment) shown(a);
        assertEquals(1, form.binding.list.getAdapter().getItemCount());
        form.binding.editText.setText("");
        row(form.binding.list, 0).findViewById(R.id.listRowContent).performClick();
        assertEquals("1400123456789", form.binding.editText.getText().toString());

        // leaving after a result asks once for a rating; "later" leaves
        a.getOnBackPressedDispatcher().onBackPressed();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        rating.findViewById(R.id.dialog_ratingdialog_button_later).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void barcodeFormAndPortalLoginChecks() throws Exception {
        TrafficFinesBarcodeActivity a = openBarcode("09121111111");
        search(a, "");
        BarcodeInputFragment form = (BarcodeInputFragment) shown(a);
        assertEquals(a.getString(R.string.field_required), String.valueOf(form.binding.editText.getError()));

        // a scanned vehicle card fills the form (scanner type 2)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        form.binding.thirdImage.performClick();
        Intent scan = shadowOf(app).getNextStartedActivity();
        assertEquals(2, scan.getIntExtra("witch", 0));
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, scan).setup().get();
        scanner.handleResult(new Result("70100043", null, null, BarcodeFormat.CODE_128));
        assertEquals("70100043", form.binding.editText.getText().toString());

        // a barcode no vehicle has: the not-found frame; back returns to the form
        search(a, "1400000000001");
        assertTrue(AppHost.waitFor(() -> a.fragmentLoading.layoutBinding != null
                && a.fragmentLoading.layoutBinding.notFoundLayout.getRoot().getVisibility() == View.VISIBLE));
        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(shown(a) instanceof BarcodeInputFragment);

        // the portal login: empty fields, then a password the portal refuses
        search(a, "1400987654321");
        assertTrue(AppHost.waitFor(() -> shown(a) instanceof PortalLoginFragment));
        logIn(a, "", "");
        PortalLoginFragment login = (PortalLoginFragment) shown(a);
        assertNotNull(login.binding.inputText.getError());
        logIn(a, "0287654321", "nope");
        assertTrue(AppHost.waitFor(() -> "Wrong portal username or password.".equals(FinesPlateJobsTest.toastText())));
        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(shown(a) instanceof PortalLoginFragment);
        // the login just typed is kept for the next inquiry
        assertEquals("0287654321", ((PortalLoginFragment) shown(a)).binding.inputText.getText().toString());
        assertFalse(a.isFinishing());
    }
}
