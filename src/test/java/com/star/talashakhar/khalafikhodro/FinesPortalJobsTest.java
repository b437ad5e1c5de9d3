/*
 * Drives the barcode fines screen and the upgrade screen's rewarded-ad offer through Robolectric,
 * against the test server reached through AppHost. The barcode tests open the screen from its home
 * tile and type a barcode into the form fragment. They wait for the portal login fragment, submit
 * credentials, and then inspect whichever fragment fills the content frame. The ad tests rewrite
 * the server's JSON data (ad config, per-user counters, the reward threshold) before acting and
 * restore it in finally blocks, because that data is shared by every test in the run. The static
 * RewardedAd test ad is installed by one test and cleared after every test.
 */
package com.star.talashakhar.khalafikhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.BarcodeInputFragment;
import app.fragments.PortalLoginFragment;
import app.fragments.TrafficItemsFragment;


import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.star.talashakhar.khalafikhodro.activity.ScannerActivity;
import com.star.talashakhar.khalafikhodro.activity.TrafficFinesBarcodeActivity;
import com.star.talashakhar.khalafikhodro.activity.UpgradeActivity;

import app.dialog.PaymentInfoSheet;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** J23 (fines by barcode with the police-portal login) and J24 (a free inquiry for watched rewarded ads). */
public class FinesPortalJobsTest extends AppTest {

    /**
     * Clearing the static test ad after each test means a reward item installed by one test cannot
     * pay out in a later one; rewardedAdChecks relies on having no ad, so that it gets the no-fill
     * path.
     */
    @After
    public void noTestAd() {
        RewardedAd.setTestAd(null);
    }

    /** The home tile "TrafficFinesBarcodeActivity.java" (data.json home categories). */
    private TrafficFinesBarcodeActivity openBarcode(String mobile) throws Exception {
        // barcode and lastLabel are static, so they keep the previous test's values across
        // activity instances unless they are reset before the screen is built.
        TrafficFinesBarcodeActivity.barcode = "";
        TrafficFinesBarcodeActivity.lastLabel = "";
        // Goes through the main screen as the user does: it signs in with the given mobile, taps
        // the tile whose code is the given name, and builds the activity that the tap started.
        return FinesPlateJobsTest.openFromMain(app, mobile, "TrafficFinesBarcodeActivity.java", TrafficFinesBarcodeActivity.class);
    }

    private static Fragment shown(TrafficFinesBarcodeActivity a) {
        // Pending transactions are run first, so a fragment replacement that was committed
        // asynchronously is visible to the lookup instead of the fragment it replaced.
        a.getSupportFragmentManager().executePendingTransactions();
        return a.getSupportFragmentManager().findFragmentById(a.binding.contentFrame.getId());
    }

    private static void search(TrafficFinesBarcodeActivity a, String barcode) {
        // The cast fails with ClassCastException if the form is not the fragment on screen, so
        // callers must first wait until the form is shown again.
        BarcodeInputFragment form = (BarcodeInputFragment) shown(a);
        form.binding.editText.setText(barcode);
        form.binding.button.performClick();
    }

    private static void logIn(TrafficFinesBarcodeActivity a, String user, String password) {
        // Like search, this assumes the login fragment already fills the content frame; callers
        // wait for that with AppHost.waitFor first.
        PortalLoginFragment login = (PortalLoginFragment) shown(a);
        login.binding.inputText.setText(user);
        login.binding.passwordText.setText(password);
        login.binding.submitButton.performClick();
    }

    private static View row(RecyclerView list, int position) {
        // Robolectric does not lay the list out by itself, and findViewByPosition returns null for
        // unlaid rows; a 1080 by 4000 frame leaves room for the first rows to be placed.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void barcodeWithPortalLoginShowsTheViolationsAndKeepsTheBarcode() throws Exception {
        TrafficFinesBarcodeActivity a = openBarcode("09123333333");
        search(a, "1400123456789");
        // A barcode the test server knows is answered with the portal login, not with results
        // directly.
        assertTrue(AppHost.waitFor(() -> shown(a) instanceof PortalLoginFragment));
        logIn(a, "0012345679", "Sakha1234");
        assertTrue(AppHost.waitFor(() -> shown(a) instanceof TrafficItemsFragment
                && ((TrafficItemsFragment) shown(a)).binding != null));
        // A condition that is never true makes waitFor run its full wait, letting the results
        // adapter finish filling; the false result is ignored on purpose.
        AppHost.waitFor(() -> false);
        // The server's data for this barcode yields three violation rows.
        assertEquals(3, ((TrafficItemsFragment) shown(a)).binding.recyclerView.getAdapter().getItemCount());

        // back on the form the barcode is listed; a tap on it fills the form again
        a.getOnBackPressedDispatcher().onBackPressed();
        BarcodeInputFragment form = (BarcodeInputFragment) shown(a);
        // The history list holds one entry, the barcode just searched.
        assertEquals(1, form.binding.list.getAdapter().getItemCount());
        // The field is emptied first, so the value seen afterwards can only come from the tapped
        // history row.
        form.binding.editText.setText("");
        row(form.binding.list, 0).findViewById(R.id.listRowContent).performClick();
        assertEquals("1400123456789", form.binding.editText.getText().toString());

        // leaving after a result asks once for a rating; "later" leaves
        a.getOnBackPressedDispatcher().onBackPressed();
        // The latest dialog is the rating prompt that the screen shows when it is left after a
        // result.
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        rating.findViewById(R.id.dialog_ratingdialog_button_later).performClick();
        // Choosing later lets the back press go through, and the activity finishes.
        assertTrue(a.isFinishing());
    }

    @Test
    public void barcodeFormAndPortalLoginChecks() throws Exception {
        TrafficFinesBarcodeActivity a = openBarcode("09121111111");
        // An empty barcode sets the field_required error on the field and keeps the form on
        // screen.
        search(a, "");
        BarcodeInputFragment form = (BarcodeInputFragment) shown(a);
        assertEquals(a.getString(R.string.field_required), String.valueOf(form.binding.editText.getError()));

        // a scanned vehicle card fills the form (scanner type 2)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // With the camera already granted, the scan icon is expected to start the scanner; the
        // started intent is then taken from the shadow application's queue.
        form.binding.thirdImage.performClick();
        Intent scan = shadowOf(app).getNextStartedActivity();
        // The witch extra selects the scanner type, with 0 when the extra is absent; this form
        // sends 2.
        assertEquals(2, scan.getIntExtra("witch", 0));
        // The scanner is built from the very intent that was started, so it sees type 2;
        // handleResult is fed a result directly instead of a camera frame.
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, scan).setup().get();
        scanner.handleResult(new Result("70100043", null, null, BarcodeFormat.CODE_128));
        // The scanned text is written into the form of the barcode activity that is still open.
        assertEquals("70100043", form.binding.editText.getText().toString());

        // a barcode no vehicle has: the not-found frame; back returns to the form
        search(a, "1400000000001");
        // The not-found state is a layout inside the loading fragment, not a separate fragment;
        // the condition first waits for that layout's binding to exist.
        assertTrue(AppHost.waitFor(() -> a.fragmentLoading.layoutBinding != null
                && a.fragmentLoading.layoutBinding.notFoundLayout.getRoot().getVisibility() == View.VISIBLE));
        // Back from the not-found frame puts the form in the content frame again.
        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(shown(a) instanceof BarcodeInputFragment);

        // the portal login: empty fields, then a password the portal refuses
        search(a, "1400987654321");
        assertTrue(AppHost.waitFor(() -> shown(a) instanceof PortalLoginFragment));
        // Empty credentials put an error on the username field.
        logIn(a, "", "");
        PortalLoginFragment login = (PortalLoginFragment) shown(a);
        assertNotNull(login.binding.inputText.getError());
        logIn(a, "0287654321", "nope");
        // The server refuses this password, and its message comes back as a toast.
        assertTrue(AppHost.waitFor(() -> "Wrong portal username or password.".equals(AppHost.toastText())));
        a.getOnBackPressedDispatcher().onBackPressed();
        // After the refusal, back still shows the login fragment rather than the form.
        assertTrue(shown(a) instanceof PortalLoginFragment);
        // the login just typed is kept for the next inquiry
        assertEquals("0287654321", ((PortalLoginFragment) shown(a)).binding.inputText.getText().toString());

        // free inquiries used up: the upgrade screen opens and the form is back behind it
        AppHost.server().withData(d -> { user(d, "09121111111").addProperty("inquiries_used", 2); return null; });
        // inquiries_used was set to 2 just before, which by the test's own note uses up this
        // account's free inquiries; the finally block puts 0 back so later tests that share the
        // server data are unaffected.
        try {
            logIn(a, "1274567890", "Rahvar5678");
            // The upgrade screen starts asynchronously once the login answer arrives; peek leaves
            // the intent in the queue so the next line can read and remove it.
            assertTrue(AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
            assertEquals(UpgradeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            // Advancing the main looper by 1.5 s runs the delayed work that brings the form back
            // behind the upgrade screen.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
            assertTrue(shown(a) instanceof BarcodeInputFragment);
        } finally {
            AppHost.server().withData(d -> { user(d, "09121111111").addProperty("inquiries_used", 0); return null; });
        }
        // Opening the upgrade screen leaves the barcode activity running.
        assertFalse(a.isFinishing());
    }

    // ---------------------------------------------------------------- J24

    private static JsonObject user(JsonObject data, String mobile) {
        // Linear search of the users array by mobile; the returned object is the live record, so
        // adding properties to it changes the server data.
        for (com.google.gson.JsonElement u : data.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
                return u.getAsJsonObject();
            }
        }
        // An unknown mobile fails the test at once, with that mobile as the message.
        throw new AssertionError(mobile);
    }

    private static long userNumber(String mobile, String key) {
        try {
            // A missing key counts as 0. The checked exception from withData is wrapped in
            // IllegalStateException so the helper can be called inside waitFor lambdas.
            return AppHost.server().withData(d -> user(d, mobile).has(key) ? user(d, mobile).get(key).getAsLong() : 0L);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server's ad settings: rewarded ads on (the flags the app's rewarded-ad gate reads) or all off. */
    private static void adsOn(boolean on) throws Exception {
        // The key and all three status flags change together. Passing false gives "none" and 0 for
        // each flag, which is what the finally blocks rely on to turn ads off.
        AppHost.server().withData(d -> {
            JsonObject ads = d.getAsJsonObject("ad_config");
            ads.addProperty("key", on ? "admob" : "none");
            ads.getAsJsonObject("result").addProperty("ad_status", on ? 1 : 0);
            ads.getAsJsonObject("result").addProperty("native_video_ad_status", on ? 1 : 0);
            ads.getAsJsonObject("result").addProperty("rewarded_video_ad_status", on ? 1 : 0);
            return null;
        });
    }

    /** A plate inquiry of an account whose free inquiries are used up answers -16: the upgrade screen. */
    private UpgradeActivity openUpgrade(String mobile) throws Exception {
        // The intent the app starts for this account's refused plate inquiry, which is used to
        // build the upgrade screen directly.
        Intent next = FinesPlateJobsTest.upgradeIntentOf(app, mobile);
        UpgradeActivity upgrade = Robolectric.buildActivity(UpgradeActivity.class, next).setup().get();
        // A never-true wait gives the upgrade screen's loading time to finish before any buttons
        // are tapped.
        AppHost.waitFor(() -> false);
        return upgrade;
    }

    private static PaymentInfoSheet adsSheet(UpgradeActivity u) throws InterruptedException {
        // The traffic button inside the blur include opens the ads sheet. The sheet is looked up
        // under the empty tag, and the wait also needs its binding, since it is inflated after the
        // sheet is attached.
        u.binding.blurInclude.btnTraffic.performClick();
        assertTrue(AppHost.waitFor(() -> u.getSupportFragmentManager().findFragmentByTag("") instanceof PaymentInfoSheet
                && ((PaymentInfoSheet) u.getSupportFragmentManager().findFragmentByTag("")).binding != null));
        return (PaymentInfoSheet) u.getSupportFragmentManager().findFragmentByTag("");
    }

    @Test
    public void watchedRewardedAdsGiveAFreeInquiry() throws Exception {
        adsOn(true);
        try {
            // Starting from 1 ad seen means the first round's sheet shows 1 and two watched ads
            // reach 3.
            AppHost.server().withData(d -> { user(d, "09122222222").addProperty("ads_seen", 1); return null; });
            // The bonus count before the ads, compared at the end.
            long bonus = userNumber("09122222222", "bonus_inquiries");
            UpgradeActivity u = openUpgrade("09122222222");
            assertEquals(View.VISIBLE, u.binding.blurInclude.btnTraffic.getVisibility());
            // With this test ad installed, showing a rewarded ad pays out at once with an amount
            // of 1 of type inquiry.
            RewardedAd.setTestAd(new RewardItem() {
                public int getAmount() { return 1; }
                public String getType() { return "inquiry"; }
            });
            for (int seen = 1; seen <= 2; seen++) {
                PaymentInfoSheet sheet = adsSheet(u);
                String text = sheet.binding.justifiedText.getText().toString();
                // The sheet text must mention both the required count, 3, and the count so far;
                // the text is the failure message.
                assertTrue(text, text.contains("3") && text.contains(String.valueOf(seen)));
                sheet.binding.rightButton.performClick();
                final long after = seen + 1;
                // Worked numbers: in round 1, after is 2 and 2 % 3 gives 2; in round 2, after is 3
                // and 3 % 3 gives 0. So reaching the threshold resets the server counter to 0.
                assertTrue(AppHost.waitFor(() -> userNumber("09122222222", "ads_seen") == after % 3));
                // Pending transactions are run so the dismissed sheet is gone before the next
                // round opens a new one.
                u.getSupportFragmentManager().executePendingTransactions();
            }
            // Reaching the threshold once adds exactly one bonus inquiry.
            assertEquals(bonus + 1, userNumber("09122222222", "bonus_inquiries"));
        } finally {
            // Ads are turned off even if an assertion fails, since the ad config is shared server
            // data.
            adsOn(false);
        }
        // the free inquiry: the barcode inquiry of this account answers with the fines again
        TrafficFinesBarcodeActivity a = openBarcode("09122222222");
        search(a, "1400123456789");
        assertTrue(AppHost.waitFor(() -> shown(a) instanceof PortalLoginFragment));
        logIn(a, "0012345679", "Sakha1234");
        assertTrue(AppHost.waitFor(() -> shown(a) instanceof TrafficItemsFragment));
    }

    @Test
    public void rewardedAdChecks() throws Exception {
        adsOn(true);
        try {
            // The counter is reset to 0 so that "nothing counted" can be checked against a known
            // value.
            AppHost.server().withData(d -> { user(d, "09122222222").addProperty("ads_seen", 0); return null; });
            UpgradeActivity u = openUpgrade("09122222222");
            // no ad to show: the no-fill message, nothing counted
            adsSheet(u).binding.rightButton.performClick();
            assertTrue(AppHost.waitFor(() -> u.getString(R.string.rewardAdNoFill).equals(AppHost.toastText())));
            assertEquals(0, userNumber("09122222222", "ads_seen"));
            u.getSupportFragmentManager().executePendingTransactions();

            // the server stopped the reward: the unavailable dialog
            AppHost.server().withData(d -> { d.getAsJsonObject("vip_content").addProperty("ads_reward_count_request_to_free", 0); return null; });
            // With the server's reward count set to 0 just before, the traffic button shows the
            // unavailable alert instead of the ads sheet.
            u.binding.blurInclude.btnTraffic.performClick();
            assertTrue(AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && u.getString(R.string.messageAdRewardUnavailable).equals(
                            String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))));
            // The alert is dismissed so it does not linger on screen behind the next step.
            ShadowAlertDialog.getLatestAlertDialog().dismiss();

            // enough ads already seen: a note and the screen closes
            AppHost.server().withData(d -> {
                // The threshold goes back to 3 and the user's counter is set to 3, so the ads are
                // already complete.
                d.getAsJsonObject("vip_content").addProperty("ads_reward_count_request_to_free", 3);
                user(d, "09122222222").addProperty("ads_seen", 3);
                return null;
            });
            u.binding.blurInclude.btnTraffic.performClick();
            // The screen finishes, and the note is a Snackbar found by its Material text id in the
            // decor view.
            assertTrue(AppHost.waitFor(u::isFinishing));
            android.widget.TextView note = u.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
            assertEquals(u.getString(R.string.messageAdsCompleted), note.getText().toString());
        } finally {
            // The threshold is restored to 3 even on failure, because the server data is shared
            // between tests.
            AppHost.server().withData(d -> { d.getAsJsonObject("vip_content").addProperty("ads_reward_count_request_to_free", 3); return null; });
            adsOn(false);
        }
    }
}
