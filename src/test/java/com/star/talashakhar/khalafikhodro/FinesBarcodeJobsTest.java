/*
 * Runs the vehicle-card barcode inquiry under Robolectric, from the fines screen to its results.
 * Each test signs in through Main and opens the fines screen from its home tile, then types a
 * barcode and clicks inquiry. The new screen is never shown directly. The test takes the intent
 * from the application's started-activity queue and builds the violations screen, or later the
 * bill screen, from it. The server's data decides what each inquiry returns, so the expected
 * counts and ids here must match that data.
 */
package com.star.talashakhar.khalafikhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.fragments.TrafficItemsFragment;

import com.star.talashakhar.khalafikhodro.activity.TrafficFinesActivity;
import com.star.talashakhar.khalafikhodro.activity.TrafficItemsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J14 (mode 1, the server's traffic_type) and J17: fines by vehicle-card barcode and the list of violations. */
public class FinesBarcodeJobsTest extends AppTest {

    private TrafficFinesActivity open(String mobile) throws Exception {
        // Uses the plate tests' helper, so each test starts from a fresh signed-in Main and the
        // exact screen the fines tile routes to.
        return FinesPlateJobsTest.openFromMain(app, mobile, "TrafficFinesActivity.java", TrafficFinesActivity.class);
    }

    /**
     * Validation and the request both start from the click alone, so callers check or wait for the
     * result afterwards.
     */
    private static void inquire(TrafficFinesActivity a, String barcode) {
        a.binding.edtBarcode.setText(barcode);
        a.binding.btnInquiry.performClick();
    }

    @Test
    public void barcodeInquiryListsTheViolations() throws Exception {
        TrafficFinesActivity a = open("09123333333");
        assertEquals(1, TrafficFinesActivity.webMode);
        inquire(a, "1400123456789");
        // The violations screen only shows up as a queued intent; peeking leaves it in the queue
        // so the next line can take it.
        assertTrue(AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(TrafficItemsActivity.class.getName(), next.getComponent().getClassName());
        TrafficItemsActivity items = Robolectric.buildActivity(TrafficItemsActivity.class, next).setup().get();
        // The condition never holds, so the wait runs its whole length and the list's load can
        // finish before its row count is read.
        AppHost.waitFor(() -> false);
        TrafficItemsFragment list = items.fineFragment;
        assertNotNull(list);
        assertEquals(3, list.binding.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void barcodeChecksAndServerAnswers() throws Exception {
        TrafficFinesActivity a = open("09123333333");
        inquire(a, "");
        // The empty-field error is checked without waiting, so it has to be set during the click
        // itself.
        assertEquals(a.getString(R.string.field_required), String.valueOf(a.binding.edtBarcode.getError()));

        inquire(a, "12ab");
        // A malformed barcode gets a later error that must differ from the required-field text,
        // and the form must stay visible, meaning no result replaced it.
        assertTrue(AppHost.waitFor(() -> a.binding.edtBarcode.getError() != null
                && !a.getString(R.string.field_required).equals(a.binding.edtBarcode.getError().toString())));
        assertEquals(View.VISIBLE, a.binding.layoutForm.getVisibility());

        inquire(a, "1400000000001");
        assertTrue(AppHost.waitFor(() -> a.infoDialog.isShowing()));
        // The dialog is dismissed so later steps don't find it still showing.
        a.infoDialog.dismiss();
    }

    @Test
    public void accountWithoutFreeInquiriesSeesNoAccess() throws Exception {
        TrafficFinesActivity a = open("09122222222");
        inquire(a, "1400123456789");
        assertTrue(AppHost.waitFor(() -> a.binding.layoutNoAccess.getVisibility() == View.VISIBLE));
        a.binding.btnUpgrade.performClick();
        AppHost.waitFor(() -> false);
        // The upgrade click has to leave a fragment attached; the wait before it gives the
        // transaction time to run.
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void oneViolationIsPaidThroughItsBill() throws Exception {
        TrafficFinesActivity a = open("09123333333");
        inquire(a, "1400123456789");
        assertTrue(AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        TrafficItemsActivity items = Robolectric.buildActivity(TrafficItemsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        AppHost.waitFor(() -> false);
        androidx.recyclerview.widget.RecyclerView list = items.fineFragment.binding.recyclerView;
        // Robolectric does not lay views out by itself, and until this measure and layout run,
        // findViewByPosition has no rows to return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 6000);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.actionTwoBtn).performClick();
        android.app.Dialog bill = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(bill.isShowing());
        bill.findViewById(R.id.dialog_paycode_button_pay).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(com.star.talashakhar.khalafikhodro.activity.ServiceBillActivity.class.getName(), next.getComponent().getClassName());
        // Both extras must match the server's bill for the first violation, because they are what
        // the bill screen loads.
        assertEquals("7001001000195", next.getStringExtra("bill_id"));
        assertEquals("20000301", next.getStringExtra("pay_id"));
        // The static is cleared first, so the wait below passes only on a bill loaded by this new
        // screen.
        com.star.talashakhar.khalafikhodro.activity.ServiceBillActivity.currentBill = null;
        Robolectric.buildActivity(com.star.talashakhar.khalafikhodro.activity.ServiceBillActivity.class, next).setup();
        assertTrue(AppHost.waitFor(() -> com.star.talashakhar.khalafikhodro.activity.ServiceBillActivity.currentBill != null));
    }
}
