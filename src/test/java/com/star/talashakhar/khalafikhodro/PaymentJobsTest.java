/*
 * Robolectric tests that drive the app's payment, receipt, credit, plan, upgrade and payout
 * screens against the test server that the base class exposes as server. Most tests follow the
 * same path. They sign in through AppHost.startMain, work the real views, and catch the next
 * started Intent with AppHost.nextStarted. They then build that screen from the Intent and assert
 * on its views and on the server's data. Tests that change shared server data, such as wallet
 * balances, plans, settings or user status, undo the change in a finally block so later tests see
 * the data unchanged. The helpers for finding rows, nested lists and wallet values are shared by
 * several tests.
 */
package com.star.talashakhar.khalafikhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import java.net.NetworkInterface;
import java.util.Collections;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PaymentMethodAdapter;
import app.adapter.PlanListAdapter;
import app.dialog.AmountSheet;
import app.dialog.ListSheet;
import app.dialog.UpgradeRequiredSheet;
import app.adapter.PlanAdapter;
import app.adapter.CreditAdapter;
import app.fragments.ResultListFragment;
import app.fragments.PriceFragment;
import app.res.ResourceIdBlockTwo;
import app.res.ResourceIds;
import app.state.AppState;
import com.star.talashakhar.khalafikhodro.builder.PriceFormatWatcher;

import com.star.talashakhar.khalafikhodro.activity.CreditActivity;
import com.star.talashakhar.khalafikhodro.activity.CreditCardsActivity;
import com.star.talashakhar.khalafikhodro.activity.FactorActivity;
import com.star.talashakhar.khalafikhodro.activity.MainActivity;
import com.star.talashakhar.khalafikhodro.activity.PaymentMethodActivity;
import com.star.talashakhar.khalafikhodro.activity.Plan2Activity;
import com.star.talashakhar.khalafikhodro.activity.PlanActivity;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.activity.TrafficItemsActivity;
import com.star.talashakhar.khalafikhodro.activity.UpgradeActivity;
import com.star.talashakhar.khalafikhodro.activity.BankServicesActivity;
import app.dialog.MessageSheet;
import app.dialog.PaymentMethodSheet;
import app.fragments.DetailFragment;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** J27-J33: paying through a gateway or the wallet, receipts, credit, plans, upgrade and payouts. */
public class PaymentJobsTest extends AppTest {

    private MainActivity startMain(String mobile) throws Exception {
        // Passes the application context from the base class along with the mobile number and
        // returns the main screen that AppHost brought up for that user.
        return AppHost.startMain(app, mobile);
    }

    /** Taps the row of the payment list whose title is the given text. */
    private static void tapMethod(PaymentMethodActivity pay, String title) throws Exception {
        // The option rows live in the screen's gatewayList, while their data lives in pay.options,
        // so the search below runs over the data and the click goes to the matching view holder.
        RecyclerView list = pay.binding.gatewayList;
        // Nothing can be searched or tapped until the list has an adapter and at least one
        // laid-out row, so this waits for both before the loop runs.
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0));
        // Assumes that adapter position i shows pay.options.get(i); the title assertion below
        // checks this for the row that is found.
        for (int i = 0; i < pay.options.size(); i++) {
            if (pay.options.get(i).getTitle().equals(title)) {
                final int at = i;
                // A row that is off screen has no view holder, so the list is scrolled first and
                // the next line waits until a holder is bound at that position.
                list.scrollToPosition(at);
                assertTrue(AppHost.waitFor(() -> list.findViewHolderForAdapterPosition(at) != null));
                PaymentMethodAdapter.ViewHolder row = (PaymentMethodAdapter.ViewHolder) list.findViewHolderForAdapterPosition(at);
                // Makes sure the holder really shows the wanted title before clicking, so that a
                // gap between options and adapter order fails here and not as a wrong payment.
                assertEquals(title, row.binding.title.getText().toString());
                // The click goes to the row's content view, which is where the adapter's listener
                // is expected; clicking itemView might not reach it.
                row.binding.content.performClick();
                return;
            }
        }
        // Only reached when no option has this exact title, for example when the server did not
        // offer that payment method.
        throw new AssertionError("no payment row " + title);
    }

    /** The deep link the stand-in gateway page sends the browser back to. */
    private static String gatewayReturn(String pageUrl) throws Exception {
        // Requests the gateway page from the test server itself, so the return link the page would
        // send the browser to can be read without a browser.
        HttpURLConnection c = (HttpURLConnection) new URL(pageUrl).openConnection();
        // With automatic redirects on, the connection would follow the 302, and the status code
        // and Location header could not be read from this response.
        c.setInstanceFollowRedirects(false);
        assertEquals(302, c.getResponseCode());
        // Location holds the app link with the payment's status, so callers can check, for
        // example, status=0 before payment and status=100 after it.
        String link = c.getHeaderField("Location");
        c.disconnect();
        return link;
    }

    // J29 + J27 + J28: top up through a gateway; paid only when the gateway pays, then the receipt.
    @Test
    public void topUpThroughGatewayShowsReceiptOncePaid() throws Exception {
        MainActivity main = startMain("09121111111");
        // Selecting the orders tab is what puts the price fragment on screen; main.priceFragment
        // is read only after this.
        main.binding.bottomNavigation.setSelectedItemId(MainActivity.navOrdersId);
        PriceFragment prices = main.priceFragment;
        // labelThree is the preset amount tier that the next lines show to be 100000; selecting it
        // fills the amount before submit.
        prices.binding.labelThree.performClick();
        prices.binding.submitButton.performClick();

        // AppHost.nextStarted takes the payment screen's Intent from the recorded starts; the
        // screen is then built from that same Intent, as the system would do.
        Intent payIntent = AppHost.nextStarted(app, PaymentMethodActivity.class);
        assertEquals("updateUserPrice", payIntent.getStringExtra("method"));
        assertEquals(100000, payIntent.getIntExtra("price", 0));
        PaymentMethodActivity pay = Robolectric.buildActivity(PaymentMethodActivity.class, payIntent).setup().get();
        // The total is shown with thousands grouping, so an extra of 100000 appears as "100,000".
        assertEquals("100,000", pay.binding.summaryView.totalPriceText.getText().toString());
        tapMethod(pay, "درگاه آزمایشی");

        // Choosing a gateway starts the browser only after the server creates the payment, so the
        // test waits for a recorded start instead of reading at once.
        assertTrue(AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        String page = browser.getDataString();
        // The page must be the test server's gateway page with an id parameter; the id below is
        // the server's payment record.
        assertTrue(page, page.startsWith(server.baseUrl() + "gateway/pay?id="));
        int id = Integer.parseInt(Uri.parse(page).getQueryParameter("id"));
        // A new payment has status 0, and the return link agrees with status=0 until the payment
        // is marked paid.
        assertEquals(0, server.payment(id).get("status").getAsInt());
        assertTrue(gatewayReturn(page).contains("status=0"));

        // markPaid changes the server's record for this id and returns true when the record
        // exists, so the next return link reflects the paid state.
        assertTrue(server.markPaid(id));
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(gatewayReturn(page)));
        // Limiting the Intent to this package makes the resolveActivity check below answer which
        // of this app's screens handles the link.
        back.setPackage(app.getPackageName());
        // Checks that the manifest sends the link to FactorActivity; after that the class is set
        // explicitly so Robolectric can build that very screen.
        assertEquals(FactorActivity.class.getName(), app.getPackageManager().resolveActivity(back, 0).activityInfo.name);
        back.setClassName(app, FactorActivity.class.getName());
        FactorActivity receipt = Robolectric.buildActivity(FactorActivity.class, back).setup().get();
        // notice24 is the status text the receipt shows for a paid payment, and the price shows
        // the same grouping as the payment screen.
        assertEquals(app.getString(ResourceIdBlockTwo.notice24), receipt.binding.statusText.getText().toString());
        assertEquals("100,000", receipt.binding.priceText.getText().toString());
    }
    /** Clicks the first view of a list row (itself or inside it) that has a click listener. */
    private static boolean clickIn(View v) {
        // Depth-first search: the view itself comes before its children, and children are tried in
        // index order. The first view with a listener is clicked, and its performClick result
        // decides the outcome.
        if (v.hasOnClickListeners()) {
            return v.performClick();
        }
        // A leaf view without a listener ends that branch; only ViewGroups are searched further.
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (clickIn(g.getChildAt(i))) {
                    return true;
                }
            }
        }
        // False means that no view in the subtree has a click listener; callers assert true, so
        // such a row fails the test.
        return false;
    }

    /** Settings tab -> "upgrade" menu row -> its sheet's row at the given position. */
    private static void upgradeMenuRow(MainActivity main, int position) throws Exception {
        // Switching to the settings tab creates the account menu fragment whose optionSix row
        // opens the upgrade list sheet.
        main.binding.bottomNavigation.setSelectedItemId(MainActivity.navSettingsId);
        main.accountMenuFragment.binding.optionSix.contentLayout.performClick();
        // The sheet is a dialog fragment added under the tag tlpupg; the wait's result is not
        // asserted, so a missing sheet shows up at the cast below.
        AppHost.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tlpupg") != null);
        ListSheet sheet = (ListSheet) main.getSupportFragmentManager().findFragmentByTag("tlpupg");
        RecyclerView rows = sheet.binding.recyclerView;
        // Waiting for more children than the position ensures getChildAt(position) exists. In
        // these tests position 0 leads to the upgrade sheet and position 1 to a plan screen.
        assertTrue(AppHost.waitFor(() -> rows.getChildCount() > position));
        assertTrue(clickIn(rows.getChildAt(position)));
    }

    /** The wallet balance the server holds for a user. */
    private static int walletOf(String mobile) {
        // withData runs the lambda on the server's data and returns its result. The wallet balance
        // is stored in the user's price member.
        return server.withData(db -> {
            for (com.google.gson.JsonElement u : db.getAsJsonArray("users")) {
                if (u.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
                    // A user with no price member counts as 0. The -1 below means no user has this
                    // mobile, which no real balance can equal.
                    return u.getAsJsonObject().has("price") ? u.getAsJsonObject().get("price").getAsInt() : 0;
                }
            }
            return -1;
        });
    }

    // J30 (Plan2Activity) + J27 wallet + J28 from the payment answer: the wallet pays a plan at once.
    @Test
    public void planPaidFromWalletShowsReceipt() throws Exception {
        try {
            // Paying for a plan sets plan fields on the user, so the body runs inside try and
            // restoreUser removes them even if an assertion fails.
            walletPlan();
        } finally {
            restoreUser("09121111111");
        }
    }

    // J30 (Plan2Activity): a plan list that failed to load comes back with the error view's retry.
    @Test
    public void planListRetriesAfterLoadError() throws Exception {
        // Starting the main screen signs the user in first, so the plan screen below has a session
        // to load plans with.
        startMain("09121111111");
        // AppState.baseUrl is global, so the current value is kept and put back in finally even
        // when the wait fails.
        String baseUrl = AppState.baseUrl;
        Plan2Activity plans;
        try {
            // Requests to this loopback address must fail for the error view to appear, which the
            // next assertion waits for.
            AppState.baseUrl = "http://127.0.0.1:1/";
            plans = Robolectric.buildActivity(Plan2Activity.class).setup().get();
            assertTrue(AppHost.waitFor(() -> plans.binding.errorView.getRoot().getVisibility() == View.VISIBLE));
        } finally {
            // Restored before the retry, so the retry's request reaches the real test server and
            // the list can fill.
            AppState.baseUrl = baseUrl;
        }
        // The retry button sits inside the error view's own layout, so it is found by id under
        // that root rather than through the binding.
        plans.binding.errorView.getRoot().findViewById(ResourceIds.retryButtonId).performClick();
        RecyclerView list = plans.binding.planList;
        assertTrue(AppHost.waitFor(() -> list.getChildCount() > 0));
    }

    private void walletPlan() throws Exception {
        MainActivity main = startMain("09121111111");
        // The balance before payment is recorded so that the wallet payment can be checked as an
        // exact subtraction of 120000.
        int before = walletOf("09121111111");
        // Row 1 of the upgrade sheet opens the plan list; which plan screen opens depends on the
        // plan_page_selection setting, and Plan2Activity is the one used here.
        upgradeMenuRow(main, 1);
        Intent planIntent = AppHost.nextStarted(app, Plan2Activity.class);
        Plan2Activity plans = Robolectric.buildActivity(Plan2Activity.class, planIntent).setup().get();
        RecyclerView list = plans.binding.planList;
        assertTrue(AppHost.waitFor(() -> list.getChildCount() > 0));
        ((PlanListAdapter.PlanViewHolder) list.getChildViewHolder(list.getChildAt(0))).binding.content.performClick();
        // After the first plan card is clicked, the activate button shows the activate label
        // because this user has no active plan; activePlanShowsCountdown shows the renew label for
        // a user who has one.
        assertEquals(app.getString(ResourceIdBlockTwo.activatePlanButton), plans.binding.activateButton.getText().toString());
        plans.binding.activateButton.performClick();

        Intent payIntent = AppHost.nextStarted(app, PaymentMethodActivity.class);
        // The plan screen starts the payment screen with method activatePlan and the plan's price
        // of 120000 as extras.
        assertEquals("activatePlan", payIntent.getStringExtra("method"));
        assertEquals(120000, payIntent.getIntExtra("price", 0));
        PaymentMethodActivity pay = Robolectric.buildActivity(PaymentMethodActivity.class, payIntent).setup().get();
        // The wallet row's title comes from resources, unlike the gateway titles, which come from
        // the server.
        tapMethod(pay, app.getString(ResourceIdBlockTwo.walletTitle));

        // A wallet payment does not go through a browser: the payment answer starts the receipt
        // straight away.
        Intent factor = AppHost.nextStarted(app, FactorActivity.class);
        FactorActivity receipt = Robolectric.buildActivity(FactorActivity.class, factor).setup().get();
        assertEquals(app.getString(ResourceIdBlockTwo.notice24), receipt.binding.statusText.getText().toString());
        assertEquals("120,000", receipt.binding.priceText.getText().toString());
        // The receipt names the method as cash payment, and the server balance falls by exactly
        // the price: before minus 120000.
        assertEquals(app.getString(ResourceIdBlockTwo.cashPayment), receipt.binding.methodText.getText().toString());
        assertEquals(before - 120000, walletOf("09121111111"));
        // the answer came before the loading dialog's 100 ms: it does not show later
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof picker.PickerConfig && d.isShowing()));
    }

    // J27 checks: the wallet is offered only when the balance covers the price; a gateway whose
    // minimum is not below the amount refuses it; a VPN blocks paying; a screen opened without its extras closes.
    @Test
    public void paymentScreenChecks() throws Exception {
        MainActivity main = startMain("09121111111");
        // ActivityHelper builds the payment Intent in the same form that the screens start, so the
        // extras match what PaymentMethodActivity reads.
        ActivityHelper helper = new ActivityHelper(main);
        PaymentMethodActivity big = Robolectric.buildActivity(PaymentMethodActivity.class,
                helper.buildPaymentIntent(5000000, "plan", "three months", "activatePlan")).setup().get();
        assertTrue(AppHost.waitFor(() -> big.binding.gatewayList.getChildCount() > 0));
        // With a price of 5000000 the balance does not cover it, so only two options are listed
        // and hasBalance stays false; the wallet row is not offered.
        assertEquals(2, big.options.size());
        assertTrue(!big.hasBalance);

        PaymentMethodActivity small = Robolectric.buildActivity(PaymentMethodActivity.class,
                helper.buildPaymentIntent(10000, "top up", "", "updateUserPrice")).setup().get();
        // The second test gateway has a minimum that is not below 10000, so tapping it shows a
        // toast and starts nothing.
        tapMethod(small, "درگاه آزمایشی دوم");
        // Here the {price} placeholder is filled with the plain number and the currency name,
        // "10000 " plus currency, without grouping.
        assertEquals(app.getString(ResourceIdBlockTwo.minimumAmountMessage).replace("{price}", "10000 " + app.getString(ResourceIdBlockTwo.currency)), AppHost.toastText());
        // A condition that is never true makes waitFor use its whole wait, giving any delayed
        // start time to happen before the next check.
        AppHost.waitFor(() -> false);
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // a VPN is up on the device (a "tun" interface): paying is refused with the "payment blocked" dialog
        NetworkInterface tun = Mockito.mock(NetworkInterface.class);
        Mockito.when(tun.isUp()).thenReturn(true);
        Mockito.when(tun.getName()).thenReturn("tun0");
        // The static mock of NetworkInterface exists only inside this try-with-resources block, so
        // only this tap sees the fake interface list.
        try (MockedStatic<NetworkInterface> device = Mockito.mockStatic(NetworkInterface.class)) {
            // getNetworkInterfaces returns an Enumeration, so the single mocked interface is
            // wrapped with Collections.enumeration.
            device.when(NetworkInterface::getNetworkInterfaces).thenReturn(Collections.enumeration(Collections.singletonList(tun)));
            tapMethod(small, "درگاه آزمایشی");
        }
        // The blocked dialog is a plain Dialog, so it is read through ShadowDialog's latest dialog
        // rather than the fragment manager.
        Dialog blocked = ShadowDialog.getLatestDialog();
        assertTrue(blocked.isShowing());
        assertEquals(app.getString(ResourceIdBlockTwo.paymentBlockedTitle),
                ((TextView) blocked.findViewById(res.R.id.dialog_clickable_view_text_title)).getText().toString());
        // The blocked dialog reuses a layout with remind-me and view-alert buttons; both must be
        // hidden, and no browser may start.
        assertEquals(View.GONE, blocked.findViewById(res.R.id.dialog_clickable_view_button_remindme).getVisibility());
        assertEquals(View.GONE, blocked.findViewById(res.R.id.dialog_clickable_view_button_viewalert).getVisibility());
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // Built without an Intent carrying extras, the screen has no price or method, so it
        // finishes at once and shows the unexpected-error toast.
        PaymentMethodActivity bare = Robolectric.buildActivity(PaymentMethodActivity.class).setup().get();
        assertTrue(bare.isFinishing());
        assertEquals(app.getString(ResourceIdBlockTwo.unexpectedError), AppHost.toastText());
    }

    // J29 checks: confirming nothing chosen is below the minimum; a tier above the maximum is refused.
    @Test
    public void topUpAmountChecks() throws Exception {
        // The maximum is written before startMain so the app reads 150000 when it loads settings
        // at start.
        server.withData(db -> { db.getAsJsonObject("settings").getAsJsonObject("payment").addProperty("max_payment_price", 150000); return null; });
        try {
            MainActivity main = startMain("09121111111");
            main.binding.bottomNavigation.setSelectedItemId(MainActivity.navOrdersId);
            PriceFragment prices = main.priceFragment;
            // Submitting with no tier selected and nothing typed gives the too-low message, with
            // the 10000 minimum filled into the {price} placeholder.
            prices.binding.submitButton.performClick();
            assertEquals(app.getString(ResourceIdBlockTwo.errorPriceTooLow).replace("{price}", "10000 " + app.getString(ResourceIdBlockTwo.currencyUnit)), AppHost.toastText());
            // labelFour is a tier above the 150000 maximum set above, so submitting gives the
            // too-high message with 150000.
            prices.binding.labelFour.performClick();
            prices.binding.submitButton.performClick();
            assertEquals(app.getString(ResourceIdBlockTwo.errorPriceTooHigh).replace("{price}", "150000 " + app.getString(ResourceIdBlockTwo.currencyUnit)), AppHost.toastText());
            // a typed price that grows past the maximum is refused, not its in-range beginning
            prices.binding.inputField.setText("15000");
            prices.binding.inputField.setText("1500000");
            prices.binding.submitButton.performClick();
            // No payment screen may start after the refused amount.
            assertEquals(null, shadowOf(app).getNextStartedActivity());
        } finally {
            // Writes back 50000000 as the maximum, so later tests are not limited by the lowered
            // cap.
            server.withData(db -> { db.getAsJsonObject("settings").getAsJsonObject("payment").addProperty("max_payment_price", 50000000); return null; });
        }
    }
    /** The fragment of a ViewPager2 page (FragmentStateAdapter tags pages "f" + item id). */
    private static androidx.fragment.app.Fragment page(androidx.fragment.app.FragmentActivity host, int position) throws Exception {
        // The position is used as the tag's item id; the wait is not asserted, and the lookup
        // below returns null if the page never attached.
        AppHost.waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("f" + position) != null);
        return host.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    // J32: payments and payout requests in two tabs; a pending request is cancelled and refunded.
    @Test
    public void pendingPayoutRequestIsCancelled() throws Exception {
        server.withData(db -> {
            // The new request is a deep copy of the first request, so editing it leaves the
            // original untouched; its id 900, status 0 and amount 60000 make it the pending one.
            com.google.gson.JsonObject q = db.getAsJsonArray("payment_requests").get(0).getAsJsonObject().deepCopy();
            q.addProperty("id", 900);
            q.addProperty("status", 0);
            q.addProperty("amount", 60000);
            // Appending keeps the existing requests, so request id 1, the settled one used below,
            // is still listed.
            db.getAsJsonArray("payment_requests").add(q);
            return null;
        });
        MainActivity main = startMain("09121111111");
        // The balance is read after sign-in and before cancelling, so the refund can be checked as
        // exactly before plus 60000.
        int before = walletOf("09121111111");
        ActivityHelper helper = new ActivityHelper(main);
        // The helper turns a notification that names the screen into the Intent that opens it,
        // which is how this credit screen is reached here.
        Intent creditIntent = helper.getIntentForNotification(helper.createNotification("CreditActivity.java"));
        CreditActivity credit = Robolectric.buildActivity(CreditActivity.class, creditIntent).setup().get();
        // The pager's adapter is set only once the screen's data is in place, so payments and tabs
        // are read after this wait.
        assertTrue(AppHost.waitFor(() -> credit.binding.pager.getAdapter() != null));
        assertTrue(credit.payments.size() >= 1);

        assertEquals(credit.getString(ResourceIdBlockTwo.firstTabTitle), credit.binding.tabs.getTabAt(0).getText().toString());
        // The two tabs must have different titles; the first is firstTabTitle and holds the payout
        // requests.
        assertTrue(!credit.binding.tabs.getTabAt(0).getText().equals(credit.binding.tabs.getTabAt(1).getText()));
        ResultListFragment requests = (ResultListFragment) page(credit, 0);
        RecyclerView rows = requests.binding.recyclerView;
        assertTrue(AppHost.waitFor(() -> rows.getChildCount() > 0));
        int pending = -1;
        int done = -1;
        // Finds the list indexes of request 900 (pending) and request 1 (settled); an index stays
        // -1 if that id is absent, and scrolling to -1 would then fail.
        for (int i = 0; i < credit.paymentRequests.size(); i++) {
            int id = ((com.star.talashakhar.khalafikhodro.model.PagedResult) credit.paymentRequests.get(i)).getId();
            if (id == 900) {
                pending = i;
            } else if (id == 1) {
                done = i;
            }
        }
        final int at = pending;
        // a settled request does not react
        final int settled = done;
        // The settled row is tapped first: it must not set selectedRequest, which shows that only
        // pending requests react to a tap.
        rows.scrollToPosition(settled);
        AppHost.waitFor(() -> rows.findViewHolderForAdapterPosition(settled) != null);
        ((CreditAdapter.CreditViewHolder) rows.findViewHolderForAdapterPosition(settled)).binding.contentLayout.performClick();
        assertEquals(null, credit.selectedRequest);
        rows.scrollToPosition(at);
        // Tapping the pending row, on the next line, opens the confirm dialog, which is the latest
        // dialog shown.
        AppHost.waitFor(() -> rows.findViewHolderForAdapterPosition(at) != null);
        ((CreditAdapter.CreditViewHolder) rows.findViewHolderForAdapterPosition(at)).binding.contentLayout.performClick();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // Confirming sends the cancel request; credit.dialog is the answer dialog and shows once
        // the server has replied.
        confirm.findViewById(res.R.id.dialog_message_text_confirm).performClick();

        assertTrue(AppHost.waitFor(() -> credit.dialog != null && credit.dialog.isShowing()));
        // The server marks a cancelled request with status -2; 99 would mean request 900 vanished
        // from the data.
        assertEquals(-2, server.withData(db -> {
            for (com.google.gson.JsonElement q : db.getAsJsonArray("payment_requests")) {
                if (q.getAsJsonObject().get("id").getAsInt() == 900) {
                    return q.getAsJsonObject().get("status").getAsInt();
                }
            }
            return 99;
        }).intValue());
        // Cancelling a pending request returns its 60000 to the wallet.
        assertEquals(before + 60000, walletOf("09121111111"));
    }

    // J28 load error: the payments list that cannot load shows the error view, whose button loads again.
    @Test
    public void creditListRetriesAfterLoadError() throws Exception {
        startMain("09121111111");
        // Same pattern as the plan list: keep the global base URL, fail the load, then restore it
        // before the retry.
        String baseUrl = AppState.baseUrl;
        CreditActivity credit;
        try {
            AppState.baseUrl = "http://127.0.0.1:1/";
            credit = Robolectric.buildActivity(CreditActivity.class).setup().get();
            // For this screen the error view is the binding's header root, which becomes visible
            // when the load fails.
            assertTrue(AppHost.waitFor(() -> credit.binding.header.getRoot().getVisibility() == View.VISIBLE));
        } finally {
            AppState.baseUrl = baseUrl;
        }
        // The header's primaryButton loads again; the pager's adapter appears only after a
        // successful load.
        credit.binding.header.getRoot().findViewById(ResourceIds.primaryButton).performClick();
        assertTrue(AppHost.waitFor(() -> credit.binding.pager.getAdapter() != null));
    }

    // J28 from the payments list: a row opens its receipt.
    @Test
    public void paymentRowOpensReceipt() throws Exception {
        MainActivity main = startMain("09121111111");
        ActivityHelper helper = new ActivityHelper(main);
        CreditActivity credit = Robolectric.buildActivity(CreditActivity.class,
                helper.getIntentForNotification(helper.createNotification("CreditActivity.java"))).setup().get();
        assertTrue(AppHost.waitFor(() -> credit.binding.pager.getAdapter() != null));
        // Tab 1 holds the payments, so that tab is selected before its page fragment, tagged "f1",
        // is looked up.
        credit.binding.tabs.getTabAt(1).select();
        ResultListFragment payments = (ResultListFragment) page(credit, 1);
        RecyclerView rows = payments.binding.recyclerView;
        assertTrue(AppHost.waitFor(() -> rows.getChildCount() > 0));
        // The first payment row opens the receipt with that payment's data; the receipt shows the
        // paid status and the row's auth value.
        assertTrue(clickIn(rows.getChildAt(0)));
        Intent factor = AppHost.nextStarted(app, FactorActivity.class);
        FactorActivity receipt = Robolectric.buildActivity(FactorActivity.class, factor).setup().get();
        assertEquals(app.getString(ResourceIdBlockTwo.notice24), receipt.binding.statusText.getText().toString());
        assertEquals("551209883", receipt.binding.authText.getText().toString());
    }

    // J28 checks: nothing to show warns and closes; an unreadable link warns.
    @Test
    public void receiptChecks() throws Exception {
        // pendingInvoice is static and can outlive another test's screen, so it is cleared before
        // a receipt is built with no data at all.
        FactorActivity.pendingInvoice = null;
        FactorActivity empty = Robolectric.buildActivity(FactorActivity.class).setup().get();
        // With no invoice and no link, the receipt shows the note35 toast and finishes.
        assertEquals(app.getString(ResourceIdBlockTwo.note35), AppHost.toastText());
        assertTrue(empty.isFinishing());
        // newPrice=x cannot be read as a number, so building from this link shows the note28
        // toast.
        Intent bad = new Intent(Intent.ACTION_VIEW, Uri.parse("khalafikhodro://factor?status=100&price=1000&newPrice=x"));
        bad.setClassName(app, FactorActivity.class.getName());
        Robolectric.buildActivity(FactorActivity.class, bad).setup();
        assertEquals(app.getString(ResourceIdBlockTwo.note28), AppHost.toastText());
    }

    // J33: drawer header -> amount -> bank account in request mode -> confirm -> newPaymentRequest.
    @Test
    public void payoutToBankAccount() throws Exception {
        MainActivity main = startMain("09121111111");
        int before = walletOf("09121111111");
        // The drawer's more button opens the amount sheet under the tag Fragment_Bottom_Dialog;
        // the waits are not asserted, so a missing sheet fails at the cast.
        main.drawerController.moreButton.performClick();
        AppHost.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("Fragment_Bottom_Dialog") != null);
        AmountSheet sheet = (AmountSheet) main.getSupportFragmentManager().findFragmentByTag("Fragment_Bottom_Dialog");
        AppHost.waitFor(() -> sheet.binding != null);
        // Confirming an empty field sets the required-field error on the input layout; no screen
        // starts.
        sheet.binding.buttonFirst.performClick();
        assertEquals(app.getString(ResourceIdBlockTwo.requiredField), String.valueOf(sheet.binding.inputLayout.getError()));
        // 20000 is below the 50,000 minimum shown in the too-low message, which uses the grouped
        // number plus the currency unit.
        sheet.binding.inputEditText.setText("20000");
        sheet.binding.buttonFirst.performClick();
        String unit = " " + app.getString(ResourceIdBlockTwo.currencyUnit);
        assertEquals(app.getString(ResourceIdBlockTwo.screen_amount_too_low).replace("{price}", "50,000" + unit),
                String.valueOf(sheet.binding.inputLayout.getError()));
        // 99000000 is above the balance, so the too-high message names the balance formatted by
        // PriceFormatWatcher the same way the sheet formats it.
        sheet.binding.inputEditText.setText("99000000");
        sheet.binding.buttonFirst.performClick();
        assertEquals(app.getString(ResourceIdBlockTwo.screen_amount_too_high).replace("{price}",
                new PriceFormatWatcher(app).formatNumber(AppState.customerProfile.getBalance()) + unit),
                String.valueOf(sheet.binding.inputLayout.getError()));
        // None of the three refused amounts may start the account list.
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
        // 60000 passes both checks, so the next confirm starts the bank account list with the
        // amount as an extra.
        sheet.binding.inputEditText.setText("60000");
        sheet.binding.buttonFirst.performClick();

        Intent accounts = AppHost.nextStarted(app, CreditCardsActivity.class);
        assertEquals(60000, accounts.getIntExtra("amount", 0));
        CreditCardsActivity cards = Robolectric.buildActivity(CreditCardsActivity.class, accounts).setup().get();
        RecyclerView rows = cards.binding.recyclerView;
        assertTrue(AppHost.waitFor(() -> rows.getChildCount() > 0));
        // Tapping the first account asks for confirmation; confirming sends the payout request for
        // 60000.
        assertTrue(clickIn(rows.getChildAt(0)));
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(res.R.id.dialog_message_text_confirm).performClick();
        // progressDialog here shows the server's answer, and by then the wallet has fallen by
        // 60000.
        assertTrue(AppHost.waitFor(() -> cards.progressDialog != null && cards.progressDialog.isShowing()));
        assertEquals(before - 60000, walletOf("09121111111"));
        // Cancelling the answer dialog closes the account screen, which the next wait checks.
        cards.progressDialog.cancel();
        assertTrue(AppHost.waitFor(() -> cards.isFinishing()));
    }

    /** Sets the wallet balance the server holds for a user. */
    private static void setWallet(String mobile, int price) {
        // Sets price on every user with this mobile and adds the member if it was absent; the loop
        // does not stop at the first match.
        server.withData(db -> {
            for (com.google.gson.JsonElement u : db.getAsJsonArray("users")) {
                if (u.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
                    u.getAsJsonObject().addProperty("price", price);
                }
            }
            return null;
        });
    }

    // J33 from the bank services list: a row's sheet -> amount (checked as from the drawer) ->
    // payout for that account, the answer stays on the list. Opened from a link with extras, a row
    // asks and pays out the amount last entered, and closing the answer closes the screen.
    @Test
    public void payoutFromBankServicesRows() throws Exception {
        // The real balance is kept and a known 250000 is set, so two payouts of 60000 leave 190000
        // and then 130000.
        int saved = walletOf("09121111111");
        setWallet("09121111111", 250000);
        try {
            MainActivity main = startMain("09121111111");
            ActivityHelper helper = new ActivityHelper(main);
            // Opened from a notification without extras, a row goes through the method sheet and
            // then the amount sheet.
            BankServicesActivity bank = Robolectric.buildActivity(BankServicesActivity.class,
                    helper.getIntentForNotification(helper.createNotification("BankServicesActivity.java"))).setup().get();
            RecyclerView rows = bank.binding.recyclerView;
            assertTrue(AppHost.waitFor(() -> rows.getChildCount() > 0));
            // The first row opens the method sheet, PaymentMethodSheet, under the shared
            // Fragment_Bottom_Dialog tag.
            assertTrue(clickIn(rows.getChildAt(0)));
            assertTrue(AppHost.waitFor(() -> bank.getSupportFragmentManager().findFragmentByTag("Fragment_Bottom_Dialog") instanceof PaymentMethodSheet));
            PaymentMethodSheet methods = (PaymentMethodSheet) bank.getSupportFragmentManager().findFragmentByTag("Fragment_Bottom_Dialog");
            AppHost.waitFor(() -> methods.binding != null);
            // buttonThree replaces the method sheet with the amount sheet under the same tag, so
            // the tag is checked by type and not just for presence.
            methods.binding.buttonThree.performClick();
            assertTrue(AppHost.waitFor(() -> bank.getSupportFragmentManager().findFragmentByTag("Fragment_Bottom_Dialog") instanceof AmountSheet));
            AmountSheet sheet = (AmountSheet) bank.getSupportFragmentManager().findFragmentByTag("Fragment_Bottom_Dialog");
            AppHost.waitFor(() -> sheet.binding != null);
            sheet.binding.inputEditText.setText("60000");
            // In this mode an accepted amount pays out at once to the row's account; no account
            // screen starts.
            sheet.binding.buttonFirst.performClick();
            assertEquals(null, shadowOf(app).peekNextStartedActivity());
            assertTrue(AppHost.waitFor(() -> bank.dialog != null && bank.dialog.isShowing()));
            // 250000 minus 60000 leaves 190000 on the server.
            assertEquals(190000, walletOf("09121111111"));
            bank.dialog.cancel();
            // Idling the looper lets the cancel's work run; the list screen must still be open
            // afterwards.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertTrue(!bank.isFinishing());

            // With from=notification in the link, a row skips the sheets and asks to confirm the
            // amount last entered, which is 60000.
            BankServicesActivity linked = Robolectric.buildActivity(BankServicesActivity.class,
                    helper.getIntentForNotification(helper.createNotification("BankServicesActivity.java?from=notification"))).setup().get();
            RecyclerView linkedRows = linked.binding.recyclerView;
            assertTrue(AppHost.waitFor(() -> linkedRows.getChildCount() > 0));
            assertTrue(clickIn(linkedRows.getChildAt(0)));
            android.app.Dialog confirm = ShadowDialog.getLatestDialog();
            assertTrue(confirm.isShowing());
            confirm.findViewById(res.R.id.dialog_message_text_confirm).performClick();
            assertTrue(AppHost.waitFor(() -> linked.dialog != null && linked.dialog.isShowing()));
            // The second payout leaves 190000 minus 60000, that is 130000, and closing the answer
            // dialog closes this screen.
            assertEquals(130000, walletOf("09121111111"));
            linked.dialog.cancel();
            assertTrue(AppHost.waitFor(() -> linked.isFinishing()));
        } finally {
            // Puts back the balance read before the test, so other tests see the user's original
            // wallet.
            setWallet("09121111111", saved);
        }
    }
    /** Other tests use the sample users as data.json has them: a paid plan or upgrade is taken back. */
    private static void restoreUser(String mobile) {
        // Removes the plan and status members from the user with this mobile; removing a member
        // that is absent changes nothing, so this can run after any test.
        server.withData(db -> {
            for (com.google.gson.JsonElement e : db.getAsJsonArray("users")) {
                com.google.gson.JsonObject u = e.getAsJsonObject();
                if (u.get("mobile").getAsString().equals(mobile)) {
                    u.remove("plan_id");
                    u.remove("plan_set_time");
                    u.remove("plan_expire_time");
                    u.remove("status");
                }
            }
            return null;
        });
    }

    /** The RecyclerView inside a view (a ViewPager2 keeps its pages in one). */
    private static RecyclerView listIn(View v) {
        // Depth-first search that returns the view itself if it is a RecyclerView, otherwise the
        // first one found among its descendants in child order.
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = listIn(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        // Null means no RecyclerView exists under the view yet, which callers wait out.
        return null;
    }

    // J30 (PlanActivity, the slider the settings may name): a free plan activates without payment.
    @Test
    public void freePlanActivatesWithoutPayment() throws Exception {
        server.withData(db -> {
            // plan_page_selection chooses the plan screen that row 1 of the upgrade sheet opens;
            // here it is set to the slider screen, PlanActivity.
            db.getAsJsonObject("settings").getAsJsonObject("configs").addProperty("plan_page_selection", "PlanActivity.java");
            // The free plan is a copy of the first plan with id 3, no price or discount and a
            // 7-day time, so all other members match a real plan.
            com.google.gson.JsonObject free = db.getAsJsonArray("plans").get(0).getAsJsonObject().deepCopy();
            free.addProperty("id", 3);
            free.addProperty("price", 0);
            free.addProperty("price_discount", 0);
            free.addProperty("have_discount", 0);
            free.addProperty("time", 7);
            // It is inserted at index 0, so it becomes the slider's first card and the former
            // first plan moves to position 1.
            db.getAsJsonArray("plans").asList().add(0, free);
            return null;
        });
        try {
            MainActivity main = startMain("09121111111");
            upgradeMenuRow(main, 1);
            Intent planIntent = AppHost.nextStarted(app, PlanActivity.class);
            PlanActivity plans = Robolectric.buildActivity(PlanActivity.class, planIntent).setup().get();
            // The slider's inner list and its first holder appear only after the plans load, so
            // both are waited for.
            assertTrue(AppHost.waitFor(() -> listIn(plans.binding.sliderPager) != null
                    && listIn(plans.binding.sliderPager).findViewHolderForAdapterPosition(0) != null));
            PlanAdapter.PlanViewHolder card = (PlanAdapter.PlanViewHolder) listIn(plans.binding.sliderPager).findViewHolderForAdapterPosition(0);
            // the discounted plan's card: the price paid and the discount, as amounts of money
            PlanAdapter adapter = (PlanAdapter) listIn(plans.binding.sliderPager).getAdapter();
            // A separate holder is created and bound to position 1, so the discounted plan's texts
            // can be checked without swiping the slider.
            PlanAdapter.PlanViewHolder paid = adapter.onCreateViewHolder(listIn(plans.binding.sliderPager), 0);
            adapter.bindPlan(paid, 1);
            String rial = " " + plans.getString(ResourceIdBlockTwo.currencyUnit);
            // For the discounted plan, label5 shows the price paid, 120,000 plus the currency
            // unit, and label2 fills the {x} of the difference template with 30,000.
            assertEquals("120,000" + rial, paid.binding.label5.getText().toString());
            assertEquals(plans.getString(ResourceIdBlockTwo.differenceTemplate).replace("{x}", "30,000" + rial), paid.binding.label2.getText().toString());
            // Tapping the free card activates the plan on the server straight away, shows the
            // toast and starts no payment screen.
            card.binding.frame.performClick();
            assertTrue(AppHost.waitFor(() -> ShadowToast.getLatestToast() != null));
            assertEquals("The plan is active.", AppHost.toastText());
            assertEquals(null, shadowOf(app).peekNextStartedActivity());
            // The user's plan_id becomes 3, the id of the inserted free plan; 0 means no plan and
            // -1 means no such user.
            assertEquals(3, server.withData(db -> {
                for (com.google.gson.JsonElement e : db.getAsJsonArray("users")) {
                    if (e.getAsJsonObject().get("mobile").getAsString().equals("09121111111")) {
                        return e.getAsJsonObject().has("plan_id") ? e.getAsJsonObject().get("plan_id").getAsInt() : 0;
                    }
                }
                return -1;
            }).intValue());
        } finally {
            restoreUser("09121111111");
            server.withData(db -> {
                // Puts the setting back to Plan2Activity.java and removes the inserted plan at
                // index 0, undoing both changes made above.
                db.getAsJsonObject("settings").getAsJsonObject("configs").addProperty("plan_page_selection", "Plan2Activity.java");
                db.getAsJsonArray("plans").remove(0);
                return null;
            });
        }
    }

    // J31: settings -> upgrade -> the upgrade sheet pays through a gateway; upgraded once paid.
    @Test
    public void upgradeThroughGatewayOncePaid() throws Exception {
        try {
            // This user is the one that the upgrade tests expect to be able to upgrade;
            // restoreUser removes the status that the upgrade sets.
            MainActivity main = startMain("09122222222");
            // Row 0 of the upgrade sheet opens UpgradeRequiredSheet, whose submit starts the
            // payment screen.
            upgradeMenuRow(main, 0);
            AppHost.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("") instanceof UpgradeRequiredSheet);
            UpgradeRequiredSheet sheet = (UpgradeRequiredSheet) main.getSupportFragmentManager().findFragmentByTag("");
            AppHost.waitFor(() -> sheet.binding != null);
            sheet.binding.submitButton.performClick();
            Intent payIntent = AppHost.nextStarted(app, PaymentMethodActivity.class);
            // The payment Intent carries method upgradeUserAccount and a price of 490000.
            assertEquals("upgradeUserAccount", payIntent.getStringExtra("method"));
            assertEquals(490000, payIntent.getIntExtra("price", 0));
            PaymentMethodActivity pay = Robolectric.buildActivity(PaymentMethodActivity.class, payIntent).setup().get();
            tapMethod(pay, "درگاه آزمایشی");
            assertTrue(AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
            String page = shadowOf(app).getNextStartedActivity().getDataString();
            int id = Integer.parseInt(Uri.parse(page).getQueryParameter("id"));
            assertEquals(0, server.payment(id).get("status").getAsInt());
            // Once the payment is marked paid, the gateway's return link carries status=100, where
            // it carried status=0 before payment.
            assertTrue(server.markPaid(id));
            assertTrue(gatewayReturn(page).contains("status=100"));
            // After the paid upgrade, the server holds status 2 for the user; 0 means no status
            // member and -1 means no such user.
            assertEquals(2, server.withData(db -> {
                for (com.google.gson.JsonElement e : db.getAsJsonArray("users")) {
                    if (e.getAsJsonObject().get("mobile").getAsString().equals("09122222222")) {
                        return e.getAsJsonObject().has("status") ? e.getAsJsonObject().get("status").getAsInt() : 0;
                    }
                }
                return -1;
            }).intValue());
        } finally {
            restoreUser("09122222222");
        }
    }
    /** The settings' configs object, as getAppSetting hands it to the app. */
    private static com.google.gson.JsonObject configs(com.google.gson.JsonObject db) {
        // Both the layout name for the upgrade screen and the plan screen name live in this
        // object.
        return db.getAsJsonObject("settings").getAsJsonObject("configs");
    }

    // J31 pro layout: used-up free inquiries open the upgrade screen; its pages show the offer's
    // slides; info opens the upgrade text; the (crossed) buttons open the upgrade sheet, the plans
    // and the last fine. Then a layout name the app does not know warns and closes the screen.
    @Test
    public void upgradeScreenProLayoutAndChecks() throws Exception {
        // upgrade_page_selection pro chooses the landing layout, in which the scroll area is
        // visible and the main footer is invisible.
        server.withData(db -> { configs(db).addProperty("upgrade_page_selection", "pro"); return null; });
        UpgradeActivity up = null;
        try {
            // FinesPlateJobsTest builds the Intent that used-up free inquiries lead to, and the
            // same Intent is reused for all three screens below.
            Intent upgradeIntent = FinesPlateJobsTest.upgradeIntentOf(app, "09122222222");
            up = Robolectric.buildActivity(UpgradeActivity.class, upgradeIntent).setup().get();
            // The lambdas need an effectively final reference, while up is reassigned later, so
            // screen holds the first screen.
            UpgradeActivity screen = up;
            assertEquals(View.VISIBLE, up.binding.landingScroll.getVisibility());
            assertEquals(View.INVISIBLE, up.binding.mainFooter.getVisibility());
            // The text at the top is the offer from vip_content, which differs from the settings'
            // upgrade text shown by the info button.
            String offer = server.withData(db -> db.getAsJsonObject("vip_content").get("upgrade_desc").getAsString());
            assertEquals(offer, up.binding.textTop.getText().toString());
            assertTrue(AppHost.waitFor(() -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DetailFragment)));
            DetailFragment slide = (DetailFragment) up.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof DetailFragment).findFirst().get();
            java.util.List<String> titles = server.withData(db -> {
                java.util.List<String> t = new java.util.ArrayList<>();
                db.getAsJsonObject("vip_content").getAsJsonArray("intro").forEach(e -> t.add(e.getAsJsonObject().get("title").getAsString()));
                return t;
            });
            // The shown slide's subtitle must be one of the intro titles in vip_content, without
            // depending on which slide is current.
            assertTrue(titles.contains(slide.binding.subtitleText.getText().toString()));

            up.binding.imgInfo.performClick();
            assertTrue(AppHost.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("Fragment_Bottom_Dialog") instanceof MessageSheet));
            MessageSheet info = (MessageSheet) up.getSupportFragmentManager().findFragmentByTag("Fragment_Bottom_Dialog");
            assertEquals(server.withData(db -> db.getAsJsonObject("settings").getAsJsonObject("upgrade").get("upgrade_desc").getAsString()),
                    info.binding.textView.getText().toString());
            // The info sheet is dismissed so it does not hold the shared tag while the buttons
            // below are tried.
            info.dismiss();

            // Each button opens a different place: buttonPay the traffic items screen,
            // buttonUpgrade the plan list and buttonPlan the upgrade sheet.
            up.binding.buttonPay.performClick();
            AppHost.nextStarted(app, TrafficItemsActivity.class);
            up.binding.buttonUpgrade.performClick();
            AppHost.nextStarted(app, Plan2Activity.class);
            up.binding.buttonPlan.performClick();
            assertTrue(AppHost.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("") instanceof UpgradeRequiredSheet));
            // The slide timer keeps changing pages, so it is stopped before the screen is
            // replaced.
            up.slideTimer.cancel();

            // a layout name the app does not know: the settings are read again at the next start
            server.withData(db -> { configs(db).addProperty("upgrade_page_selection", "modern"); return null; });
            // Settings are read at start, so main is started again for the app to see the unknown
            // layout name.
            startMain("09122222222");
            up = Robolectric.buildActivity(UpgradeActivity.class, upgradeIntent).setup().get();
            assertEquals(app.getString(ResourceIdBlockTwo.errorInvalidConfig), AppHost.toastText());
            assertTrue(up.isFinishing());

            // no upgrade offer stored (a fresh session): the missing-data message, and the screen closes
            app.getSharedPreferences("shared_prefrence", 0).edit().remove("upgrade_desc").commit();
            up = Robolectric.buildActivity(UpgradeActivity.class, upgradeIntent).setup().get();
            // With the layout name still unknown, the missing offer message is expected here, and
            // the screen finishes.
            assertEquals(app.getString(ResourceIdBlockTwo.errorUpgradeDataMissing), AppHost.toastText());
            assertTrue(up.isFinishing());
        } finally {
            // up holds the last screen built, which may still have a running slide timer when an
            // assertion fails.
            if (up != null && up.slideTimer != null) {
                up.slideTimer.cancel();
            }
            // Writes classic back as the upgrade layout so later tests get the default screen.
            server.withData(db -> { configs(db).addProperty("upgrade_page_selection", "classic"); return null; });
        }
    }
    // J30 countdown: a user with an active plan sees the days left; the current plan's button renews.
    @Test
    public void activePlanShowsCountdown() throws Exception {
        server.withData(db -> {
            for (com.google.gson.JsonElement e : db.getAsJsonArray("users")) {
                com.google.gson.JsonObject u = e.getAsJsonObject();
                if (u.get("mobile").getAsString().equals("09121111111")) {
                    // Server times are in seconds, so the clock in milliseconds is divided by
                    // 1000.
                    long now = System.currentTimeMillis() / 1000;
                    u.addProperty("plan_id", 1);
                    u.addProperty("plan_set_time", now);
                    // Expiry is 3 days plus 3600 seconds away, that is 262800 seconds; the extra
                    // hour keeps the whole days left at 3 while the test runs.
                    u.addProperty("plan_expire_time", now + 3 * 86400 + 3600);
                }
            }
            return null;
        });
        try {
            MainActivity main = startMain("09121111111");
            upgradeMenuRow(main, 1);
            // Row 1 opens Plan2Activity here because plan_page_selection is at its restored value.
            Plan2Activity plans = Robolectric.buildActivity(Plan2Activity.class, AppHost.nextStarted(app, Plan2Activity.class)).setup().get();
            assertTrue(AppHost.waitFor(() -> plans.binding.planList.getChildCount() > 0));
            assertEquals(View.VISIBLE, plans.binding.countdownLayout.getVisibility());
            // The days left are shown as two digits, so 3 days appear as 03, and the current
            // plan's button becomes renew.
            assertEquals("03", plans.binding.dayCounter.getText().toString());
            assertEquals(app.getString(ResourceIdBlockTwo.renewPlanButton), plans.binding.activateButton.getText().toString());
        } finally {
            // Removes the plan fields set at the start so other tests see the user without a plan.
            restoreUser("09121111111");
        }
    }
}
