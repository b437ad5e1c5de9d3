package com.star.talashakhar.khalafikhodro;

import static com.star.talashakhar.khalafikhodro.PlateJobsTest.clickRow;
import static com.star.talashakhar.khalafikhodro.PlateJobsTest.openFromMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.star.talashakhar.khalafikhodro.activity.PaymentMethodActivity;
import com.star.talashakhar.khalafikhodro.activity.ScannerActivity;
import com.star.talashakhar.khalafikhodro.activity.ServiceBillActivity;

import app.dialog.BillPaymentSheet;
import res.StringRes;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.BackendServer;

/** J34: check a bill by bill id and payment id, then pay it. */
public class BillJobsTest extends AppTest {

    private ServiceBillActivity open() throws Exception {
        return openFromMain(app, "ServiceBillActivity.java", ServiceBillActivity.class);
    }

    /**
     * Both field errors are cleared before the click, so any error read afterwards was set by this
     * check and not left over from the one before.
     */
    private static void check(ServiceBillActivity a, String billId, String payId) {
        a.binding.billInput.setText(billId);
        a.binding.paymentIdInput.setText(payId);
        a.binding.billInput.setError(null);
        a.binding.paymentIdInput.setError(null);
        a.binding.checkButton.performClick();
    }

    /**
     * Returns null when the field shows no error and its text otherwise, so asserts can compare
     * plain strings.
     */
    private static String error(android.widget.EditText field) {
        return field.getError() == null ? null : field.getError().toString();
    }

    /** The next started activity of this class, skipping others. */
    private Intent next(Class<?> screen) throws InterruptedException {
        // Takes the oldest queued start, whatever its class, and fails the test if that start is
        // not the expected screen.
        assertTrue(AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void j34CheckedBillIsPaidThroughTheGateway() throws Exception {
        BackendServer server = AppHost.server();
        ServiceBillActivity a = open();
        // The server's data knows this bill, so the card shows its bill type and an amount
        // containing 850, and the payment intent later carries 850000 as its price.
        check(a, "1122334455126", "85000231");
        assertTrue(AppHost.waitFor(() -> a.binding.resultCard.getVisibility() == View.VISIBLE));
        assertEquals("آب", a.binding.billTypeText.getText().toString());
        assertTrue(a.binding.amountText.getText().toString().contains("850"));

        a.binding.payButton.performClick();
        Intent payIntent = next(PaymentMethodActivity.class);
        assertEquals("payBill", payIntent.getStringExtra("method"));
        assertEquals(850000, payIntent.getIntExtra("price", 0));
        // Built directly rather than through AppHost.start, so closeScreens does not end this
        // screen.
        PaymentMethodActivity pay = Robolectric.buildActivity(PaymentMethodActivity.class, payIntent).setup().get();
        assertTrue(AppHost.waitFor(() -> pay.binding.gatewayList.getAdapter() != null && pay.binding.gatewayList.getAdapter().getItemCount() > 0));
        // Tapping the first gateway row starts an ACTION_VIEW on the backend's pay URL. Its id
        // query parameter names the payment record, whose status stays 0 until the server marks it
        // paid.
        clickRow(pay.binding.gatewayList, 0);

        assertTrue(AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent gateway = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, gateway.getAction());
        String url = gateway.getData().toString();
        assertTrue(url, url.contains("/gateway/pay?id="));
        int paymentId = Integer.parseInt(gateway.getData().getQueryParameter("id"));
        assertEquals(0, server.payment(paymentId).get("status").getAsInt());

        // Once the server marks the payment paid, checking the same ids again hides the card and
        // shows the already-paid toast.
        server.markPaid(paymentId);
        check(a, "1122334455126", "85000231");
        assertTrue(AppHost.waitFor(() -> a.binding.resultCard.getVisibility() == View.GONE));
        assertEquals("This bill is already paid.", AppHost.toastText());
    }

    @Test
    public void j34FineBillOpensTheBillPaymentSheet() throws Exception {
        ServiceBillActivity a = open();
        // For this bill the pay button opens BillPaymentSheet under the tag Fragment_Bottom_Dialog
        // instead of going straight to payment, and the sheet's right button starts
        // PaymentMethodActivity with price 15000.
        check(a, "4455667788199", "1500301");
        assertTrue(AppHost.waitFor(() -> a.binding.resultCard.getVisibility() == View.VISIBLE));
        a.binding.payButton.performClick();
        AppHost.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("Fragment_Bottom_Dialog") != null);
        BillPaymentSheet sheet = (BillPaymentSheet) a.getSupportFragmentManager().findFragmentByTag("Fragment_Bottom_Dialog");
        assertNotNull(sheet);
        sheet.binding.rightButton.performClick();
        Intent payIntent = next(PaymentMethodActivity.class);
        assertEquals("payBill", payIntent.getStringExtra("method"));
        assertEquals(15000, payIntent.getIntExtra("price", 0));

        // The sheet that the system puts back after a rotation still pays.
        a.binding.payButton.performClick();
        AppHost.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("Fragment_Bottom_Dialog") != null);
        // recreate acts as a rotation: a new activity is built, ServiceBillActivity.instance moves
        // to it, and its fragment manager restores the sheet under the same tag.
        a.recreate();
        assertTrue(AppHost.waitFor(() -> ServiceBillActivity.instance != a));
        ServiceBillActivity turned = ServiceBillActivity.instance;
        AppHost.waitFor(() -> turned.getSupportFragmentManager().findFragmentByTag("Fragment_Bottom_Dialog") != null);
        BillPaymentSheet restored = (BillPaymentSheet) turned.getSupportFragmentManager().findFragmentByTag("Fragment_Bottom_Dialog");
        restored.binding.rightButton.performClick();
        assertEquals(15000, next(PaymentMethodActivity.class).getIntExtra("price", 0));
    }

    @Test
    public void j34ChecksAndServerErrors() throws Exception {
        // With no bill checked, the pay button only shows the bill_error toast.
        ServiceBillActivity.currentBill = null;
        ServiceBillActivity a = open();
        a.binding.payButton.performClick();
        assertEquals(a.getString(StringRes.bill_error), AppHost.toastText());

        // Empty ids fail on the device and set the field error synchronously, so no wait is
        // needed.
        check(a, "", "85000231");
        assertEquals(a.getString(StringRes.enter_bill), error(a.binding.billInput));
        check(a, "1122334455126", "");
        assertEquals(a.getString(StringRes.enter_payment), error(a.binding.paymentIdInput));

        // A new check that fails leaves the earlier card up, but its bill is not the one on screen.
        check(a, "4455667788199", "1500301");
        assertTrue(AppHost.waitFor(() -> a.binding.resultCard.getVisibility() == View.VISIBLE));
        check(a, "12345", "85000231");
        assertTrue(AppHost.waitFor(() -> "Invalid bill id.".equals(error(a.binding.billInput))));
        a.binding.payButton.performClick();
        assertEquals(View.GONE, a.binding.resultCard.getVisibility());
        check(a, "1122334455126", "123");
        assertTrue(AppHost.waitFor(() -> "Invalid payment id.".equals(error(a.binding.paymentIdInput))));
        // For a bill id the server has no record of, the app shows a toast, hides the card and
        // leaves currentBill null.
        check(a, "1234567870", "85000231");
        assertTrue(AppHost.waitFor(() -> "No bill with this id.".equals(AppHost.toastText())));
        assertEquals(View.GONE, a.binding.resultCard.getVisibility());
        assertNull(ServiceBillActivity.currentBill);
    }

    @Test
    public void j34ScanFillsBothIds() throws Exception {
        ServiceBillActivity a = open();
        a.binding.scanButton.performClick();
        // The scan button starts ScannerActivity with witch set to 1. The camera permission is
        // granted before the scanner is built.
        Intent scan = next(ScannerActivity.class);
        assertEquals(1, scan.getIntExtra("witch", 0));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, scan).setup().get();
        // A decoded CODE_128 result handed to the scanner fills both fields of the bill screen
        // that is still open, and then the scanner finishes.
        scanner.handleResult(new Result("11223344551260000085000231", null, null, BarcodeFormat.CODE_128));
        assertEquals("1122334455126", a.binding.billInput.getText().toString());
        assertEquals("000085000231", a.binding.paymentIdInput.getText().toString());
        assertTrue(scanner.isFinishing());
    }
}
