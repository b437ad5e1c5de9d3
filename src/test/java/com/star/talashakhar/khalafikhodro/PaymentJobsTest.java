package com.star.talashakhar.khalafikhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PaymentMethodAdapter;
import app.fragments.PriceFragment;
import app.res.ResourceIdBlockTwo;

import com.star.talashakhar.khalafikhodro.activity.FactorActivity;
import com.star.talashakhar.khalafikhodro.activity.MainActivity;
import com.star.talashakhar.khalafikhodro.activity.PaymentMethodActivity;
import com.star.talashakhar.khalafikhodro.activity.SplashActivity;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** J27-J33: paying through a gateway or the wallet, receipts, credit, plans, upgrade and payouts. */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    private static BackendServer server;
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.server();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppHost.prepareDevice(app);
    }

    /** Splash with a stored session, then Main built from the intent Splash sent. */
    private MainActivity startMain(String mobile) throws Exception {
        AppHost.signIn(app, mobile);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    private Intent nextStarted(Class<?> type) throws Exception {
        assertTrue(AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        return ((TextView) toast.getView()).getText().toString();
    }

    /** Taps the row of the payment list whose title is the given text. */
    private static void tapMethod(PaymentMethodActivity pay, String title) throws Exception {
        RecyclerView list = pay.binding.gatewayList;
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0));
        for (int i = 0; i < list.getChildCount(); i++) {
            PaymentMethodAdapter.ViewHolder row = (PaymentMethodAdapter.ViewHolder) list.getChildViewHolder(list.getChildAt(i));
            if (row.binding.title.getText().toString().equals(title)) {
                row.binding.content.performClick();
                return;
            }
        }
        throw new AssertionError("no payment row " + title);
    }

    /** The deep link the stand-in gateway page sends the browser back to. */
    private static String gatewayReturn(String pageUrl) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(pageUrl).openConnection();
        c.setInstanceFollowRedirects(false);
        assertEquals(302, c.getResponseCode());
        String link = c.getHeaderField("Location");
        c.disconnect();
        return link;
    }

    // J29 + J27 + J28: top up through a gateway; paid only when the gateway pays, then the receipt.
    @Test
    public void topUpThroughGatewayShowsReceiptOncePaid() throws Exception {
        MainActivity main = startMain("09121111111");
        main.binding.bottomNavigation.setSelectedItemId(MainActivity.navOrdersId);
        PriceFragment prices = main.orderFragment;
        prices.binding.labelThree.performClick();
        prices.binding.submitButton.performClick();

        Intent payIntent = nextStarted(PaymentMethodActivity.class);
        assertEquals("updateUserPrice", payIntent.getStringExtra("method"));
        assertEquals(100000, payIntent.getIntExtra("price", 0));
        PaymentMethodActivity pay = Robolectric.buildActivity(PaymentMethodActivity.class, payIntent).setup().get();
        assertEquals("100,000", pay.binding.summaryView.totalPriceText.getText().toString());
        tapMethod(pay, "درگاه آزمایشی");

        assertTrue(AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        String page = browser.getDataString();
        assertTrue(page, page.startsWith(server.baseUrl() + "gateway/pay?id="));
        int id = Integer.parseInt(Uri.parse(page).getQueryParameter("id"));
        assertEquals(0, server.payment(id).get("status").getAsInt());
        assertTrue(gatewayReturn(page).contains("status=0"));

        assertTrue(server.markPaid(id));
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(gatewayReturn(page)));
        back.setPackage(app.getPackageName());
        assertEquals(FactorActivity.class.getName(), app.getPackageManager().resolveActivity(back, 0).activityInfo.name);
        back.setClassName(app, FactorActivity.class.getName());
        FactorActivity receipt = Robolectric.buildActivity(FactorActivity.class, back).setup().get();
        assertEquals(app.getString(ResourceIdBlockTwo.notice24), receipt.binding.statusText.getText().toString());
        assertEquals("100,000", receipt.binding.priceText.getText().toString());
    }
}
