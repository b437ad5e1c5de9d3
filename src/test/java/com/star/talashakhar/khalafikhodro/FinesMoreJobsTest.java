/*
 * Runs three more fines screens under Robolectric: the licence negative points looked up by
 * national code, the list of past barcode inquiries, and the fine tariff table. Each test enters
 * through FinesPlateJobsTest.openFromMain, so it starts signed in on the screen its home tile
 * routes to. The past-inquiries test first runs two barcode inquiries on the fines screen, because
 * the list it checks is built from them. Its route comes from a tile built by the local tile
 * helper. Server-side limits are switched on and off through the shared test server and restored
 * in finally blocks.
 */
package com.star.talashakhar.khalafikhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ButtonTextBinding;
import app.fragments.NegativePointFragment;

import com.star.talashakhar.khalafikhodro.activity.RecentViolationActivity;
import com.star.talashakhar.khalafikhodro.activity.TrafficFinesActivity;
import com.star.talashakhar.khalafikhodro.activity.TrafficFinesTableActivity;
import com.star.talashakhar.khalafikhodro.activity.TrafficItemsActivity;
import com.star.talashakhar.khalafikhodro.activity.TrafficNegativePointActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J22 negative points, J20 past inquiries, J21 the fine tariff table. */
public class FinesMoreJobsTest extends AppTest {

    @Test
    public void nationalCodeShowsTheLicencePoints() throws Exception {
        TrafficNegativePointActivity a = FinesPlateJobsTest.openFromMain(app, "09123333333",
                "TrafficNegativePointActivity.java", TrafficNegativePointActivity.class);
        NegativePointFragment form = a.negativeFragment;
        form.binding.nationalCodeInput.setText("");
        form.binding.searchButton.performClick();
        // The empty and short codes both fail during the click itself, each with its own message,
        // so no wait is needed.
        assertEquals(a.getString(R.string.emptyNationalCode), String.valueOf(form.binding.nationalCodeInput.getError()));
        form.binding.nationalCodeInput.setText("00123");
        form.binding.searchButton.performClick();
        assertEquals(a.getString(R.string.invalidNationalCode), String.valueOf(form.binding.nationalCodeInput.getError()));

        form.binding.nationalCodeInput.setText("0012345679");
        form.binding.searchButton.performClick();
        // The result comes back asynchronously; the fragment's view is checked too, because the
        // binding alone does not prove the fragment is still attached.
        assertTrue(AppHost.waitFor(() -> form.getView() != null && form.binding.resultLayout.getVisibility() == View.VISIBLE));
        String shown = form.binding.resultText.getText().toString();
        // The shown text is passed as the assertion message, so a failure prints what the screen
        // actually displayed.
        assertTrue(shown, shown.contains("9312345678") && shown.contains("12"));
    }

    @Test
    public void dailyLimitShowsTheLimitSheetOverTheForm() throws Exception {
        TrafficNegativePointActivity a = FinesPlateJobsTest.openFromMain(app, "09123333333",
                "TrafficNegativePointActivity.java", TrafficNegativePointActivity.class);
        // this user's inquiries today reached the daily limit
        FinesPlateJobsTest.atDailyLimit("09123333333", true);
        // The limit is cleared in finally, so a failed assertion can't leave the account blocked
        // for later tests.
        try {
            a.negativeFragment.binding.nationalCodeInput.setText("0012345679");
            a.negativeFragment.binding.searchButton.performClick();
            // Both conditions must hold: the screen marker reads "fnnp" and the limit sheet is
            // attached under its tag.
            assertTrue(AppHost.waitFor(() -> "fnnp".equals(a.currentScreen)
                    && a.getSupportFragmentManager().findFragmentByTag("Fragment_Bottom_Dialog") instanceof app.dialog.QuantitySheet));
        } finally {
            FinesPlateJobsTest.atDailyLimit("09123333333", false);
        }
    }

    @Test
    public void pastInquiriesListTheLastOneAndOpenItsViolations() throws Exception {
        TrafficFinesActivity fines = FinesPlateJobsTest.openFromMain(app, "09123333333",
                "TrafficFinesActivity.java", TrafficFinesActivity.class);
        // Both barcodes are inquired so the past-inquiries list has more than one entry; row 1 is
        // read further down.
        for (String barcode : new String[]{"1400555566667", "1400123456789"}) {
            fines.binding.edtBarcode.setText(barcode);
            fines.binding.btnInquiry.performClick();
            assertTrue(AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
            // Each started intent is taken off the queue, so the next peek only passes on the next
            // inquiry's screen.
            shadowOf(app).getNextStartedActivity();
        }

        Intent route = new com.star.talashakhar.khalafikhodro.builder.ActivityHelper(fines)
                .getIntentForNotification(tile("RecentViolationActivity.java"));
        RecentViolationActivity a = Robolectric.buildActivity(RecentViolationActivity.class, route).setup().get();
        assertTrue(AppHost.waitFor(() -> a.binding.recyclerView.getAdapter() != null));
        RecyclerView list = a.binding.recyclerView;
        assertTrue(list.getAdapter().getItemCount() >= 1);
        // Rows exist only after an explicit measure and layout; without these two calls
        // findViewByPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertNotNull(row);
        // each row's plate as it is written: car 12 ب 345, region 11; motor 131 45678
        assertEquals("12 ب 345 - 11", ButtonTextBinding.bind(row).thirdText.getText().toString());
        assertEquals("131 - 45678", ButtonTextBinding.bind(list.getLayoutManager().findViewByPosition(1)).thirdText.getText().toString());
        // The row's second button has to start the violations screen and leave its fine in the
        // static pendingFine for that screen to read.
        row.findViewById(R.id.buttonTextSecondButton).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(TrafficItemsActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(TrafficItemsActivity.pendingFine);
    }

    @Test
    public void tariffTableSearchesAndCopies() throws Exception {
        TrafficFinesTableActivity a = FinesPlateJobsTest.openFromMain(app, "09123333333",
                "TrafficFinesTableActivity.java", TrafficFinesTableActivity.class);
        assertTrue(AppHost.waitFor(() -> a.binding.resultsList.getAdapter() != null));
        int all = a.binding.resultsList.getAdapter().getItemCount();
        assertTrue(all > 1);
        // Typing alone narrows the list, with no button press; any code that matches fewer rows
        // than all of them passes.
        a.binding.searchInput.setText("2002");
        assertTrue(AppHost.waitFor(() -> a.binding.resultsList.getAdapter().getItemCount() < all));
        // Clicking search afterwards is expected to bring back the full list, which is checked
        // against the first count.
        a.binding.searchButton.performClick();
        assertTrue(AppHost.waitFor(() -> a.binding.resultsList.getAdapter().getItemCount() == all));

        // The clipboard must then hold exactly the text shown in the clicked fine-id view.
        a.binding.emptyStatePanel.fineIdText.performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(a.binding.emptyStatePanel.fineIdText.getText().toString(),
                clip.getPrimaryClip().getItemAt(0).getText().toString());

        a.binding.refreshLayout.setRefreshing(true);
        // setRefreshing(true) does not call the refresh listener, so the test reads
        // SwipeRefreshLayout's private mListener by reflection and fires onRefresh itself;
        // renaming that field in the library would break this test.
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(a.binding.refreshLayout)).onRefresh();
        assertTrue(AppHost.waitFor(() -> !a.binding.refreshLayout.isRefreshing()));
    }

    /**
     * Only the code is set, because that is all route resolution reads here.
     */
    private static com.star.talashakhar.khalafikhodro.model.Notification tile(String code) {
        com.star.talashakhar.khalafikhodro.model.Notification n = new com.star.talashakhar.khalafikhodro.model.Notification();
        n.setCode(code);
        return n;
    }
}
