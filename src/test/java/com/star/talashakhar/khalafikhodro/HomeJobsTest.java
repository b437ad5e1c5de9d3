/*
 * Runs the home screen's jobs against the test server. MainActivity is started for a test account,
 * tiles are tapped through the ServiceListAdapter's view holders, and drawer rows are clicked by
 * position. Results are read from intents queued in the shadow application, fragments attached to
 * the activity, dialogs, toasts and the clipboard. Before a tap, tests drain the started-activity
 * queue so that the next getNextStartedActivity returns only what that tap started. The static
 * helpers are package-visible, and the gift test edits the shared server user record and restores
 * it in a finally block.
 */
package com.star.talashakhar.khalafikhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SearchableListAdapter;
import app.databinding.CardItemBinding3;
import app.databinding.ItemCardBinding2;
import app.adapter.ServiceListAdapter;
import app.dialog.ChoiceSheet;
import app.dialog.EmergencyRequestSheet;
import app.dialog.ResultOptionsSheet;
import app.dialog.ServiceDetailSheet;
import app.dialog.UpgradeRequiredSheet;
import app.dialog.UserAccountSheet;
import app.res.ResourceIds;
import app.state.AppState;

import com.star.talashakhar.khalafikhodro.activity.AboutActivity;
import com.star.talashakhar.khalafikhodro.activity.BrowserActivity;
import com.star.talashakhar.khalafikhodro.activity.FaqActivity;
import com.star.talashakhar.khalafikhodro.activity.MainActivity;
import com.star.talashakhar.khalafikhodro.activity.SplashActivity;
import com.star.talashakhar.khalafikhodro.activity.TermActivity;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;
import com.star.talashakhar.khalafikhodro.model.UserAccount;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home screen jobs: tiles, banners, info pages, support, rating, gift, pop-ups. */
public class HomeJobsTest extends AppTest {

    /** Every screen ActivityHelper.getIntentForNotification names (the home tiles' code route). */
    static final List<String> CODE_ROUTE_SCREENS = Arrays.asList(
            "LandingActivity", "CreditActivity", "PlanActivity", "Plan2Activity", "TrafficFinesActivity",
            "TrafficFinesBarcodeActivity", "TrafficFinesPlateActivity", "TrafficNegativePointActivity",
            "TrafficFinesTableActivity", "PlateFinderActivity", "FaqActivity", "RecentViolationActivity",
            "CreditCardsActivity", "CreditCardActivity", "BankServicesActivity", "SplashActivity",
            "MySubsetsActivity", "SubsetInfoActivity", "SubsetActivity", "AboutActivity",
            "ServiceBillActivity", "TermActivity");

    private MainActivity startMain(String mobile) throws Exception {
        return AppHost.startMain(app, mobile);
    }

    static RecyclerView tiles(MainActivity main) throws Exception {
        // The tile grid lives in the main fragment's binding.
        RecyclerView grid = main.mainFragment.binding.recyclerView;
        // Tiles arrive after the home data loads, so the wait needs both an adapter and at least
        // one laid-out child.
        assertTrue(AppHost.waitFor(() -> grid.getAdapter() != null && grid.getChildCount() > 0));
        return grid;
    }

    /** Taps the tile at the position, as the user does, and returns what it started (or null). */
    static Intent tapTile(RecyclerView grid, int position) {
        // Each getNextStartedActivity call removes one queued intent, so the empty loop drains the
        // queue and the value returned at the end belongs to this tap.
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        ServiceListAdapter adapter = (ServiceListAdapter) grid.getAdapter();
        // A tile outside the laid-out area has no holder, so one is created and bound to the
        // position by hand, which attaches the same click handling.
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            holder = adapter.createViewHolder(grid, 0);
            adapter.bindViewHolder(holder, position);
        }
        // performClick returns true only when a listener handled the click.
        assertTrue(((ServiceListAdapter.ServiceViewHolder) holder).binding.content.performClick());
        // Null when the tap started no activity but, for example, showed a sheet or copied text.
        return shadowOf(app).getNextStartedActivity();
    }

    static int tileOf(RecyclerView grid, int id) {
        // Items are held as a raw list of UserAccount. The position of the first item with the
        // given id is returned, and a missing id fails the test.
        List items = ((ServiceListAdapter) grid.getAdapter()).items;
        for (int i = 0; i < items.size(); i++) {
            if (((UserAccount) items.get(i)).id == id) {
                return i;
            }
        }
        throw new AssertionError("no tile " + id);
    }

    static boolean shows(FragmentActivity activity, Class<? extends Fragment> sheet) {
        // Idling the main looper applies pending fragment commits before the attached fragments
        // are scanned.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (sheet.isInstance(f)) {
                return true;
            }
        }
        return false;
    }

    static void drawerRow(MainActivity main, int position) {
        // performItemClick with a null view and id 0 calls the list's item click listener for that
        // position.
        ListView list = main.findViewById(ResourceIds.drawerList);
        list.performItemClick(null, position, 0);
    }

    // J12: every screen of the code route is a home tile of the server, and each opens from its tile
    @Test
    public void everyCodeRouteScreenOpensFromItsHomeTile() throws Exception {
        MainActivity main = startMain("09123333333");
        RecyclerView grid = tiles(main);
        List items = ((ServiceListAdapter) grid.getAdapter()).items;
        TreeSet<String> opened = new TreeSet<>();
        List<String> failed = new java.util.ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            UserAccount tile = (UserAccount) items.get(i);
            // Only tiles whose age is 3 are taken as code-route tiles here; the others are
            // skipped.
            if (tile.getAge() != 3) {
                continue;
            }
            String code = tile.getProfile().getCode();
            Intent started = tapTile(grid, i);
            assertNotNull(code, started);
            String screen = started.getComponent().getClassName();
            // Example: a started class ending in TrafficFinesActivity must come from a tile whose
            // code is TrafficFinesActivity.java.
            assertEquals(code, screen.substring(screen.lastIndexOf('.') + 1) + ".java");
            try {
                // A screen that throws while starting is recorded instead of aborting the loop, so
                // one run reports every failure.
                Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class), started).setup();
                opened.add(screen.substring(screen.lastIndexOf('.') + 1));
            } catch (RuntimeException e) {
                e.printStackTrace();
                failed.add(code + ": " + e);
            }
        }
        // The opened simple names must equal the list exactly, so both a screen with no tile and
        // an extra screen fail.
        assertEquals("screens that failed to open: " + failed, new TreeSet<>(CODE_ROUTE_SCREENS), opened);
    }

    // J12: the access rules come first (plan / vip / plan_or_vip sheets), then the kind: web page,
    // external browser, copy, and the level-gated kinds
    @Test
    public void tileAccessRulesAndKinds() throws Exception {
        MainActivity main = startMain("09121111111");
        RecyclerView grid = tiles(main);
        // a tile's name sits under its image, as wide as the tile, not squeezed beside it
        CardItemBinding3 first = ((ServiceListAdapter.ServiceViewHolder) grid.findViewHolderForAdapterPosition(0)).binding;
        // The name is placed below the image and is wider than it.
        assertTrue(first.subtitle.getWidth() > first.image.getWidth() && first.subtitle.getTop() >= first.image.getBottom());

        // Tiles 14, 8 and 3 start nothing and each shows its own sheet: details, the upgrade
        // request and the account sheet.
        assertEquals(null, tapTile(grid, tileOf(grid, 14)));
        assertTrue(shows(main, ServiceDetailSheet.class));
        assertEquals(null, tapTile(grid, tileOf(grid, 8)));
        assertTrue(shows(main, UpgradeRequiredSheet.class));
        assertEquals(null, tapTile(grid, tileOf(grid, 3)));
        assertTrue(shows(main, UserAccountSheet.class));

        // A web-page tile starts BrowserActivity with a url extra and chrome false, and the page
        // loads in its own WebView; tile 24 sends chrome true.
        Intent web = tapTile(grid, tileOf(grid, 23));
        assertEquals(BrowserActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.com/guide", web.getStringExtra("url"));
        assertFalse(web.getBooleanExtra("chrome", true));
        BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class, web).setup().get();
        assertEquals("https://example.com/guide", shadowOf(page.binding.webView).getLastLoadedUrl());
        Intent external = tapTile(grid, tileOf(grid, 24));
        assertEquals("https://example.com/news", external.getStringExtra("url"));
        assertTrue(external.getBooleanExtra("chrome", false));

        // The copy tile starts nothing and puts its text on the clipboard.
        assertEquals(null, tapTile(grid, tileOf(grid, 25)));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("09120000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // kinds 7 and 8 ask a plain account to upgrade even on a free tile
        main.getSupportFragmentManager().getFragments().forEach(f -> main.getSupportFragmentManager().beginTransaction().remove(f).commitNow());
        assertEquals(null, tapTile(grid, tileOf(grid, 27)));
        assertTrue(shows(main, UpgradeRequiredSheet.class));
    }

    // J13: a banner tap opens its link; the pager turns by itself after the slider interval
    @Test
    public void bannerOpensItsLinkAndPagerScrolls() throws Exception {
        MainActivity main = startMain("09121111111");
        tiles(main);
        androidx.viewpager.widget.ViewPager pager = main.mainFragment.binding.viewPager;
        assertEquals(0, pager.getCurrentItem());
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        // The banner card is bound from the pager's first child view.
        View card = ItemCardBinding2.bind(pager.getChildAt(0)).cardLayout;
        assertTrue(card.performClick());
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/fines", link.getDataString());

        // Advancing the looper by the slider interval turns the pager exactly once, from page 0 to
        // page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(AppState.sliderIntervalSeconds));
        assertEquals(1, pager.getCurrentItem());
    }

    // J40: drawer row 5 → FAQ from getFaqs; a row expands; the search box filters; pull to refresh reloads
    @Test
    public void faqLoadsFiltersAndExpands() throws Exception {
        MainActivity main = startMain("09121111111");
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        drawerRow(main, 5);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(FaqActivity.class.getName(), intent.getComponent().getClassName());
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class, intent).setup().get();
        RecyclerView list = faq.binding.list;
        // The FAQ list counts as loaded once it holds three rows and is visible.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getVisibility() == View.VISIBLE));

        SearchableListAdapter.ViewHolder row = (SearchableListAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0);
        assertFalse(row.binding.expandable.isExpanded());
        // the ripple layout hands its click listener to its child, which the touch reaches
        row.binding.ripple.getChildAt(0).performClick();
        // One second of looper time lets the expand finish before the state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(row.binding.expandable.isExpanded());

        faq.binding.editText.setText("کیف پول");
        // The search text narrows the list to one row; the clear button then appears, and tapping
        // it brings all three back.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 1));
        assertEquals(View.VISIBLE, faq.binding.secondButton.getVisibility());
        faq.binding.secondButton.performClick();
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 3));

        faq.binding.refreshLayout.setRefreshing(true);
        // The refresh listener is a private field, so it is fetched by reflection and called as a
        // swipe would call it; the refresh is done once the spinner stops.
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(faq.binding.refreshLayout)).onRefresh();
        assertTrue(AppHost.waitFor(() -> !faq.binding.refreshLayout.isRefreshing()));
        assertEquals(3, list.getAdapter().getItemCount());
    }

    // J41: drawer row 6 → terms from getTerms in the web view
    @Test
    public void termsOpenFromTheDrawer() throws Exception {
        MainActivity main = startMain("09121111111");
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        drawerRow(main, 6);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(TermActivity.class.getName(), intent.getComponent().getClassName());
        TermActivity terms = Robolectric.buildActivity(TermActivity.class, intent).setup().get();
        // The terms text arrives asynchronously and is loaded with loadDataWithBaseURL.
        assertTrue(AppHost.waitFor(() -> shadowOf(terms.binding.webView).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf(terms.binding.webView).getLastLoadDataWithBaseURL().data.contains("قوانین استفاده"));

        // the login screen's terms link opens the same page
        com.star.talashakhar.khalafikhodro.activity.LoginActivity login = Robolectric.buildActivity(com.star.talashakhar.khalafikhodro.activity.LoginActivity.class).setup().get();
        android.text.Spanned text = (android.text.Spanned) login.binding.termsText.getText();
        android.text.style.ClickableSpan[] links = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        // The login terms text carries exactly one clickable span, and clicking it starts
        // TermActivity.
        assertEquals(1, links.length);
        links[0].onClick(login.binding.termsText);
        assertEquals(TermActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    // J39: drawer row 1 → About with the settings' text and a row for each contact setting: the
    // website row opens the site, the phone row dials, the contact button copies the telegram link
    @Test
    public void aboutOpensFromTheDrawer() throws Exception {
        MainActivity main = startMain("09121111111");
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        drawerRow(main, 1);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertTrue(shadowOf(about.binding.webView).getLastLoadDataWithBaseURL().data.contains("نسخهٔ آزمایشی با سرور جایگزین محلی."));
        // Each contact row must be visible.
        for (int row : new int[]{R.id.websiteRow, R.id.emailRow, R.id.phoneRow, R.id.addressRow, R.id.supportRow,
                R.id.rulesRow, R.id.licenseRow, R.id.versionRow, R.id.copyRow, R.id.shareRow}) {
            assertEquals(View.VISIBLE, about.findViewById(row).getVisibility());
        }
        View website = about.findViewById(R.id.websiteRow);
        assertEquals("https://example.com", ((android.widget.TextView) website.findViewById(R.id.rowText)).getText().toString());
        // The row's click area, not the row itself, starts the view intent for the site.
        website.findViewById(R.id.rowClickArea).performClick();
        assertEquals("https://example.com", shadowOf(app).getNextStartedActivity().getDataString());
        about.findViewById(R.id.phoneRow).findViewById(R.id.rowClickArea).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:09120000000", dial.getDataString());
        // The action button copies the telegram link to the clipboard.
        about.binding.actionButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.org/telegram", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // J42: drawer row 2 → support sheet → emergency request sheet → newEmergencyRequest → answer dialog
    @Test
    public void supportSheetSendsAnEmergencyRequest() throws Exception {
        MainActivity main = startMain("09121111111");
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        drawerRow(main, 2);
        // Row 2 opens the support sheet; its header dials the support number and closes the sheet.
        assertTrue(shows(main, ResultOptionsSheet.class));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ResultOptionsSheet) {
                ((ResultOptionsSheet) f).binding.headerLayout.performClick();
            }
        }
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:09120000000", dial.getDataString());
        assertFalse(shows(main, ResultOptionsSheet.class));

        drawerRow(main, 2);
        assertTrue(shows(main, ResultOptionsSheet.class));
        ResultOptionsSheet sheet = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ResultOptionsSheet) {
                sheet = (ResultOptionsSheet) f;
            }
        }
        // The second time, the sheet's texts and its three icons are checked, and then the
        // emergency option is opened.
        assertEquals(main.getString(R.string.screen_support_call), sheet.binding.titleText.getText().toString());
        assertEquals(main.getString(R.string.screen_support_emergency), AccountJobsTest.textOf(sheet.binding.contentLayout.findViewById(R.id.cardRowOptionTwoText)));
        assertEquals(main.getString(R.string.screen_support_telegram), AccountJobsTest.textOf(sheet.binding.footerLayout.findViewById(R.id.cardRowOptionThreeText)));
        for (android.widget.ImageView icon : new android.widget.ImageView[]{sheet.binding.iconOne, sheet.binding.iconTwo, sheet.binding.iconThree}) {
            assertTrue(icon.getDrawable() != null);
        }
        sheet.binding.contentLayout.performClick();
        assertTrue(shows(main, EmergencyRequestSheet.class));
        EmergencyRequestSheet emergency = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof EmergencyRequestSheet) {
                emergency = (EmergencyRequestSheet) f;
            }
        }
        emergency.binding.firstButton.performClick();
        // The emergency dialog shows only after the server answers, so it is waited for.
        assertTrue(AppHost.waitFor(() -> main.emergencyDialog != null && main.emergencyDialog.isShowing()));
    }

    // J49: drawer row 7 → the rating dialog; rating 3 opens the store and the rated flag is stored
    @Test
    public void ratingOpensTheStoreAndIsRemembered() throws Exception {
        MainActivity main = startMain("09121111111");
        // A package named by the rate item's subtitle is installed in the shadow package manager,
        // so the store app is present when rate is pressed.
        PackageInfo store = new PackageInfo();
        store.packageName = AppState.rateItem.getSubtitle();
        shadowOf(app.getPackageManager()).installPackage(store);
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        drawerRow(main, 7);
        Dialog rating = main.ratingDialog;
        assertNotNull(rating);
        assertTrue(rating.isShowing());
        // With the bar at its starting value, rate closes the dialog, stores the rated flag and
        // starts the store intent.
        rating.findViewById(R.id.dialog_ratingdialog_button_rate).performClick();
        assertFalse(rating.isShowing());
        assertTrue(new PreferenceStore(app).getDialogRate());
        Intent storeIntent = shadowOf(app).getNextStartedActivity();
        assertNotNull(storeIntent);
        assertEquals(AppState.rateItem.getIntent().getData(), storeIntent.getData());

        // rated once: the row now asks through the confirm dialog, whose yes opens the store
        drawerRow(main, 7);
        // Once rated, the same row shows the fallback dialog instead of the rating dialog.
        assertTrue(main.fallbackDialog.isShowing());
    }

    // J49 check: a rating below 3 stores the rated flag and opens nothing
    @Test
    public void lowRatingIsRememberedWithoutTheStore() throws Exception {
        MainActivity main = startMain("09121111111");
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        drawerRow(main, 7);
        Dialog rating = main.ratingDialog;
        ((android.widget.RatingBar) rating.findViewById(R.id.dialog_ratingdialog_ratingbar)).setRating(1f);
        rating.findViewById(R.id.dialog_ratingdialog_button_rate).performClick();
        assertTrue(new PreferenceStore(app).getDialogRate());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    // J50: the gift button opens the store and asks marketGift; the gift view goes and the wallet grows
    @Test
    public void giftButtonAsksForTheStoreReviewGift() throws Exception {
        MainActivity main = startMain("09121111111");
        // The wallet before the gift; price counts a missing value as 0.
        long before = AppHost.server().withData(db -> price(db, "09121111111"));
        assertEquals(View.VISIBLE, main.binding.giftButton.getVisibility());
        try {
            main.binding.giftButton.performClick();
            server.BackendServer srv = AppHost.server();
            // The server is kept in a local for the lambdas; the wait ends when the user's
            // market_gift flag is 1.
            assertTrue(AppHost.waitFor(() -> srv.withData(db -> user(db, "09121111111").get("market_gift").getAsInt() == 1)));
            assertTrue(AppHost.waitFor(() -> main.binding.giftButton.getVisibility() == View.GONE));
            // The gift adds exactly 3000 to the wallet.
            assertEquals(before + 3000, (long) AppHost.server().withData(db -> price(db, "09121111111")));
            // a user who has the gift does not see its button
            assertEquals(View.GONE, startMain("09121111111").binding.giftButton.getVisibility());
        } finally {
            // The flag and the price are restored even on failure, because this user record is
            // shared server data.
            AppHost.server().withData(db -> {
                com.google.gson.JsonObject u = user(db, "09121111111");
                u.addProperty("market_gift", 0);
                u.addProperty("price", before);
                return null;
            });
        }
    }

    private static com.google.gson.JsonObject user(com.google.gson.JsonObject db, String mobile) {
        for (com.google.gson.JsonElement e : db.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(mobile);
    }

    /**
     * A missing price counts as 0.
     */
    private static long price(com.google.gson.JsonObject db, String mobile) {
        com.google.gson.JsonObject u = user(db, mobile);
        return u.has("price") ? u.get("price").getAsLong() : 0;
    }

    // J51: the server's upgrade pop-up shows for a plain account after its delay; its picture
    // opens the offer's page
    @Test
    public void serverPopupShowsForAPlainAccount() throws Exception {
        MainActivity main = startMain("09121111111");
        // 5 s after Main starts, then the picture's first load: up to 20 s on a slow machine
        java.util.function.BooleanSupplier popup = () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cardview_button) != null;
        // Each waitFor has its own time limit, so calling it a second time doubles the wait for a
        // slow machine.
        assertTrue(AppHost.waitFor(popup) || AppHost.waitFor(popup));
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        // The banner picture starts the offer's link, and the button then shows the upgrade sheet.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cardview_imagebanner).performClick();
        assertEquals("https://example.com/upgrade", shadowOf(app).getNextStartedActivity().getDataString());
        // its button offers the upgrade
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cardview_button).performClick();
        assertTrue(shows(main, UpgradeRequiredSheet.class));
    }

    // The drawer's other rows and Main's top buttons: row 3 and the market button open the store,
    // row 4 opens its sheet, the info button tells its message
    @Test
    public void drawerRowsAndTopButtons() throws Exception {
        MainActivity main = startMain("09121111111");
        // the drawer's working buttons are its list header's; the layout's own header pair is not shown
        assertEquals(View.GONE, main.binding.toolbarHeader.rootView.getVisibility());
        PackageInfo store = new PackageInfo();
        store.packageName = AppState.sideMenuItem.getSubtitle();
        shadowOf(app.getPackageManager()).installPackage(store);
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        // Row 3 and the market button both start the intent of the side-menu item, whose store
        // package was installed above.
        drawerRow(main, 3);
        assertEquals(AppState.sideMenuItem.getIntent().getData(), shadowOf(app).getNextStartedActivity().getData());
        main.binding.marketButton.performClick();
        assertEquals(AppState.sideMenuItem.getIntent().getData(), shadowOf(app).getNextStartedActivity().getData());
        drawerRow(main, 4);
        assertTrue(shows(main, ChoiceSheet.class));
        main.binding.infoButton.performClick();
        // The info toast's view is a TextView carrying infoMessage.
        assertEquals(main.getString(R.string.infoMessage), ((android.widget.TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
