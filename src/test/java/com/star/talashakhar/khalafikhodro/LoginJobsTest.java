/*
 * Runs the login flows end to end under Robolectric against the test `server`: SMS code, account
 * password, Google sign-in, referral code, intro slides and picking a number from the phone's
 * contacts. The helpers chain the screens the way the app does: openLogin runs the splash and
 * builds LoginActivity from the intent the splash started, and requestCode types a number, taps
 * login and builds the verify screen from the next started intent. Tests share state through
 * PreferenceStore, the AppState statics, the static ContactsProvider.ROWS list and the server's
 * data, so a test that changes server data puts it back in a finally block. Checks that depend on
 * a server reply poll through AppHost.waitFor.
 */
package com.star.talashakhar.khalafikhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import android.accounts.Account;

import androidx.activity.result.ActivityResult;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.santalu.maskedittext.MaskEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.star.talashakhar.khalafikhodro.activity.LandingActivity;
import com.star.talashakhar.khalafikhodro.activity.LoginActivity;
import com.star.talashakhar.khalafikhodro.activity.LoginVerifyActivity;
import com.star.talashakhar.khalafikhodro.activity.MainActivity;
import com.star.talashakhar.khalafikhodro.activity.SplashActivity;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.adapter.ServiceListAdapter;
import app.codec.Base64Codec;
import app.dialog.SearchableListSheet;
import app.fragments.LottieInfoFragment;
import com.star.talashakhar.khalafikhodro.model.UserAccount;
import app.state.AppState;

/** Issue 8: logging in (SMS code, password, Google, referral code, contacts). */
public class LoginJobsTest extends AppTest {

    /**
     * Runs before each test, so every test starts with the language "fa" already stored in the
     * preferences.
     */
    @Before
    public void storedLanguage() {
        new PreferenceStore(app).setLang("fa");
    }

    /** Splash → getAppSetting → no session → the login screen the app starts. */
    private LoginActivity openLogin() throws Exception {
        // The splash is only set up for the intent it starts; with no stored session that intent
        // must be for LoginActivity, and its extras carry over into the login screen built next.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = AppHost.nextStarted(app, LoginActivity.class);
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    /** Types the number into the masked field (which shows the "09" itself) and taps login. */
    private LoginVerifyActivity requestCode(LoginActivity login, String mobile) throws Exception {
        // The mask supplies the "09" prefix itself, so only the rest goes in: "09121111111"
        // becomes "121111111". The read-back on the next line checks that the mask restored the
        // full number.
        login.binding.mobileInput.setText(mobile.substring(2));
        assertEquals(mobile, login.binding.mobileInput.getText().toString());
        login.binding.loginButton.performClick();
        Intent verify = AppHost.nextStarted(app, LoginVerifyActivity.class);
        // The server must have issued a code for this mobile before the verify screen is built;
        // tests later type that code from lastCode.
        assertNotNull(server.lastCode(mobile));
        return Robolectric.buildActivity(LoginVerifyActivity.class, verify).setup().get();
    }

    /**
     * Compares the exact text of the latest toast; it is used inside waitFor to poll until a
     * server reply's toast appears.
     */
    private boolean toastShows(String text) {
        return text.equals(AppHost.toastText());
    }

    // ---------------------------------------------------------------- J3

    @Test
    public void j3_smsCodeLogsInAndOpensMain() throws Exception {
        LoginActivity login = openLogin();
        LoginVerifyActivity verify = requestCode(login, "09121111111");
        assertTrue(verify.binding.messageText.getText().toString().contains("09121111111"));
        // No button is tapped: setting the full code is what submits it, so the verify screen acts
        // on the text change alone.
        verify.binding.codeInput.setText(server.lastCode("09121111111"));
        AppHost.nextStarted(app, MainActivity.class);
        PreferenceStore store = new PreferenceStore(app);
        assertTrue(store.getToken().isEnabled());
        assertEquals(server.tokenOf("09121111111"), store.getToken().getEncodedText());
        // Both screens must finish, so that back from main cannot return to login.
        assertTrue(verify.isFinishing());
        assertTrue(login.isFinishing());
        assertEquals("علی نمونه", AppState.customerProfile.getFullName());
    }

    @Test
    public void j3_mobileChecksKeepTheScreen() throws Exception {
        LoginActivity login = openLogin();
        // With an empty field the required-error shows; the next try with "12345" gets the
        // invalid-error instead, and the screen stays.
        login.binding.loginButton.performClick();
        assertEquals(app.getString(R.string.mobileRequired), login.binding.mobileInput.getError().toString());
        login.binding.mobileInput.setText("12345");
        login.binding.loginButton.performClick();
        assertEquals(app.getString(R.string.mobileInvalid), login.binding.mobileInput.getError().toString());
        // The condition never holds, so waitFor waits out its whole span, which gives any late
        // reply time to start a screen before the check below.
        AppHost.waitFor(() -> false);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void j3_resendAfterTheCountdownSendsANewCode() throws Exception {
        LoginVerifyActivity verify = requestCode(openLogin(), "09122222222");
        // The resend button stays hidden while the countdown runs.
        assertEquals(View.INVISIBLE, verify.binding.resendButton.getVisibility());
        // the countdown shows two digits of seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(115));
        String left = verify.binding.timerText.getText().toString();
        assertTrue(left, left.matches("0:0\\d"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.VISIBLE, verify.binding.resendButton.getVisibility());
        // Clears earlier toasts so the wait below only sees the one for the resend.
        ShadowToast.reset();
        verify.binding.resendButton.performClick();
        assertTrue(AppHost.waitFor(() -> toastShows("A code was sent to 09122222222.")));
        // Hidden again because the resend starts a new countdown.
        assertEquals(View.INVISIBLE, verify.binding.resendButton.getVisibility());
    }

    @Test
    public void j3_serverErrors() throws Exception {
        // A wrong code: warning, and the field is cleared for the next try.
        LoginVerifyActivity verify = requestCode(openLogin(), "09123333333");
        String code = server.lastCode("09123333333");
        // Picks a code that surely differs from the issued one: "22222" if the real code is
        // "11111", otherwise "11111".
        verify.binding.codeInput.setText(code.equals("11111") ? "22222" : "11111");
        assertTrue(AppHost.waitFor(() -> toastShows("Wrong code.")));
        assertEquals("", verify.binding.codeInput.getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
        // A blocked account: an error dialog on the login screen, no code screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Shown by the mask as 09124444444, a number the server answers as blocked.
        login.binding.mobileInput.setText("124444444");
        login.binding.loginButton.performClick();
        assertTrue(AppHost.waitFor(() -> dialogShows("Your account is blocked; contact support.")));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- J5

    /** The password dialog the verify screen shows for an account with a password. */
    private Dialog passwordDialog(LoginVerifyActivity verify, String mobile) throws Exception {
        // For an account with a password, the correct code opens errorDialog instead of starting
        // main.
        verify.binding.codeInput.setText(server.lastCode(mobile));
        assertTrue(AppHost.waitFor(() -> verify.errorDialog.isShowing()));
        return verify.errorDialog;
    }

    /**
     * Fills the dialog's password field and taps the button the dialog uses to submit.
     */
    private static void submitPassword(Dialog dialog, String password) {
        ((EditText) dialog.findViewById(R.id.dialog_inputtext_editText_mypsw)).setText(password);
        dialog.findViewById(R.id.dialog_ratingdialog_button_rate).performClick();
    }

    @Test
    public void j5_accountPasswordCompletesTheLogin() throws Exception {
        // In the sample data this mobile has the password "1234", as the finally block of the
        // forgotten-password test restores it.
        LoginVerifyActivity verify = requestCode(openLogin(), "09122222222");
        Dialog dialog = passwordDialog(verify, "09122222222");
        submitPassword(dialog, "1234");
        assertFalse(dialog.isShowing());
        AppHost.nextStarted(app, MainActivity.class);
        PreferenceStore store = new PreferenceStore(app);
        assertEquals(server.tokenOf("09122222222"), store.getToken().getEncodedText());
        // The stored token also carries the password, Base64-encoded, in its url field.
        assertEquals(Base64Codec.encode("1234".getBytes()), store.getToken().getUrl());
    }

    @Test
    public void j5_passwordChecksAndWrongPassword() throws Exception {
        LoginVerifyActivity verify = requestCode(openLogin(), "09122222222");
        Dialog dialog = passwordDialog(verify, "09122222222");
        EditText field = dialog.findViewById(R.id.dialog_inputtext_editText_mypsw);
        // The password is masked while typed, and the new-password field is gone because this
        // dialog only asks for the current one.
        assertTrue(field.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_inputtext_editText_newpsw).getVisibility());
        // An empty password and one with a space each get their own warning on the field, checked
        // locally: the dialog stays open and nothing is sent.
        submitPassword(dialog, "");
        assertEquals(app.getString(R.string.lbl_error_messages_username_warning), field.getError().toString());
        submitPassword(dialog, "12 34");
        assertEquals(app.getString(R.string.lbl_error_messages_nowhitespace_warning), field.getError().toString());
        assertTrue(dialog.isShowing());
        // A wrong password is refused by the server: toast only, the dialog stays and no screen
        // starts.
        submitPassword(dialog, "9999");
        assertTrue(AppHost.waitFor(() -> toastShows("Wrong password.")));
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void j5_forgottenPasswordIsSentAgainAndCancelClosesTheScreen() throws Exception {
        LoginVerifyActivity verify = requestCode(openLogin(), "09122222222");
        Dialog dialog = passwordDialog(verify, "09122222222");
        TextView link = dialog.findViewById(R.id.dialog_static_text_description);
        // The forgot-password link is the first ClickableSpan in the description text; calling its
        // onClick acts as a tap on the link.
        ClickableSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class);
        spans[0].onClick(link);
        assertTrue(AppHost.waitFor(() -> toastShows("A new password was sent by SMS.")));
        // The server records the password it sent, so the test can log in with it.
        String sent = server.lastPassword("09122222222");
        assertNotNull(sent);
        // The later button cancels the dialog and closes the verify screen.
        dialog.findViewById(R.id.dialog_ratingdialog_button_later).performClick();
        assertTrue(verify.isFinishing());
        // The new password logs in.
        verify = requestCode(openLogin(), "09122222222");
        try {
            submitPassword(passwordDialog(verify, "09122222222"), sent);
            AppHost.nextStarted(app, MainActivity.class);
        } finally {
            // Other tests of the run sign this user in with the password of the sample data.
            server.withData(db -> {
                // Finds this mobile among the users and sets its password back to "1234"; the null
                // return only satisfies withData's need for a result.
                for (com.google.gson.JsonElement u : db.getAsJsonArray("users")) {
                    if ("09122222222".equals(u.getAsJsonObject().get("mobile").getAsString())) {
                        u.getAsJsonObject().addProperty("password", "1234");
                    }
                }
                return null;
            });
        }
    }

    // ---------------------------------------------------------------- J7

    @Test
    public void j7_referralCodeIsCheckedAndShown() throws Exception {
        LoginActivity login = openLogin();
        // The help button opens helpDialog, where a referral code is entered.
        login.binding.helpButton.performClick();
        Dialog dialog = login.helpDialog;
        assertTrue(dialog.isShowing());
        MaskEditText code = dialog.findViewById(R.id.dialog_referral_input_code);
        // "AB1" is refused by the dialog itself: the error appears at once and the dialog stays
        // open.
        code.setText("AB1");
        dialog.findViewById(R.id.dialog_message_text_confirm).performClick();
        assertEquals(app.getString(R.string.lbl_error_messages_referralcode_warning), code.getError().toString());
        assertTrue(dialog.isShowing());
        code.setText("ALI1");
        dialog.findViewById(R.id.dialog_message_text_confirm).performClick();
        // "ALI1" closes the dialog; the server's reply toast names the code's owner.
        assertFalse(dialog.isShowing());
        assertTrue(AppHost.waitFor(() -> toastShows("Referral code of علی نمونه accepted.")));
        // The referral button's label becomes the label text followed by the code, and AppState
        // keeps the code for later calls.
        assertEquals(app.getString(R.string.referralCodeLabel) + "ALI1", login.binding.referralButton.getText().toString());
        assertEquals("ALI1", AppState.referralCode);
    }

    // ---------------------------------------------------------------- J4

    @Test
    public void j4_googleSignInMessages() throws Exception {
        LoginActivity login = openLogin();
        // This device has no Play services: the button only says so.
        login.binding.referralButton.performClick();
        assertEquals(app.getString(R.string.playServicesUnavailable), AppHost.toastText());
        // What the sign-in screen can hand back: cancelled, or failed.
        login.onGoogleSignInResult(new ActivityResult(Activity.RESULT_CANCELED, null));
        assertEquals(app.getString(R.string.googleSignInCanceled), AppHost.toastText());
        Intent failed = new Intent().putExtra("googleSignInStatus", new Status(CommonStatusCodes.NETWORK_ERROR));
        login.onGoogleSignInResult(new ActivityResult(Activity.RESULT_OK, failed));
        assertEquals(app.getString(R.string.googleSignInFailed), AppHost.toastText());
        // The condition never holds, so this waits the full span before checking that no screen
        // was started.
        AppHost.waitFor(() -> false);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void j4_googleAccountLogsInThroughLoginToken() throws Exception {
        LoginActivity login = openLogin();
        // A Google account is built from an email, and passed with a success status under the two
        // extras keys the activity reads.
        GoogleSignInAccount account = GoogleSignInAccount.fromAccount(new Account("new.user@example.com", "com.google"));
        Intent data = new Intent().putExtra("googleSignInStatus", Status.RESULT_SUCCESS).putExtra("googleSignInAccount", account);
        login.onGoogleSignInResult(new ActivityResult(Activity.RESULT_OK, data));
        AppHost.nextStarted(app, MainActivity.class);
        PreferenceStore store = new PreferenceStore(app);
        // The server keys this token by the email, and the profile records the login type as
        // "google".
        assertEquals(server.tokenOf("new.user@example.com"), store.getToken().getEncodedText());
        assertEquals("google", AppState.customerProfile.getLoginType());
    }

    // ---------------------------------------------------------------- J2

    // J2: the intro slides open from their home tile (the code route), page through the server's
    // landings, ask before leaving the app on back, and lead to login
    @Test
    public void j2_introSlidesFromTheirTileLeadToLogin() throws Exception {
        // Starts main signed in as 09121111111, so the home tiles are loaded.
        MainActivity main = AppHost.startMain(app, "09121111111");
        RecyclerView grid = HomeJobsTest.tiles(main);
        List items = ((ServiceListAdapter) grid.getAdapter()).items;
        int tile = -1;
        // Finds the tile whose profile code is "LandingActivity.java"; if several match, the last
        // wins.
        for (int i = 0; i < items.size(); i++) {
            UserAccount item = (UserAccount) items.get(i);
            if (item.getProfile() != null && "LandingActivity.java".equals(item.getProfile().getCode())) {
                tile = i;
            }
        }
        Intent opened = HomeJobsTest.tapTile(grid, tile);
        assertEquals(LandingActivity.class.getName(), opened.getComponent().getClassName());
        LandingActivity landing = AppHost.start(LandingActivity.class, opened);
        // The pager gets its adapter only after the landings arrive from the server.
        assertTrue(AppHost.waitFor(() -> landing.binding.viewPager.getAdapter() != null));
        assertEquals(View.VISIBLE, landing.binding.contentLayout.getVisibility());
        String firstTitle = server.withData(d -> d.getAsJsonArray("landings").get(0).getAsJsonObject().get("title").getAsString());
        int slides = server.withData(d -> d.getAsJsonArray("landings").size());
        // There is one slide per entry of the server's "landings", and the first fragment shows
        // the first entry's title.
        assertEquals(slides, landing.binding.viewPager.getAdapter().getCount());
        LottieInfoFragment first = (LottieInfoFragment) landing.getSupportFragmentManager().getFragments().get(0);
        assertEquals(firstTitle, first.binding.titleText.getText().toString());

        // Back does not leave: it shows exitDialog and the activity keeps running, so the test
        // closes the dialog itself.
        landing.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(landing.exitDialog.isShowing());
        assertFalse(landing.isFinishing());
        landing.exitDialog.dismiss();

        // The action button opens login and closes the slides.
        landing.binding.actionButton.performClick();
        AppHost.nextStarted(app, LoginActivity.class);
        assertTrue(landing.isFinishing());
    }

    // ---------------------------------------------------------------- J6

    /** The phone's contacts, as the contacts app's provider answers ActivityHelper.getContacts. */
    public static class ContactsProvider extends ContentProvider {
        /**
         * Static, so the test fills it and the provider instance Robolectric creates reads it;
         * each row is {name, number}, and it persists across tests until cleared.
         */
        static final List<String[]> ROWS = new java.util.ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor's columns follow the projection asked for: "display_name" gets row[0],
            // "data1" gets row[1], any other column null. Selection, args and order are ignored,
            // so every row comes back for any query.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : ROWS) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = "display_name".equals(projection[i]) ? row[0] : "data1".equals(projection[i]) ? row[1] : null;
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        /**
         * Only query is used; the other operations return null or zero.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Login with these contacts on the phone. */
    private LoginActivity openLoginWithContacts(String[]... contacts) throws Exception {
        // Cleared first because the static list still holds rows from earlier tests.
        ContactsProvider.ROWS.clear();
        ContactsProvider.ROWS.addAll(java.util.Arrays.asList(contacts));
        // Registered under ContactsContract.AUTHORITY before the login screen opens, so the app's
        // contacts queries reach this provider.
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        return openLogin();
    }

    /** Touches the contacts icon at the left of the mobile field. */
    private static void touchContactsIcon(LoginActivity login) {
        MaskEditText field = login.binding.mobileInput;
        long now = SystemClock.uptimeMillis();
        // Touches 2 px inside the padding at the top left, where the icon sits; only ACTION_DOWN
        // is sent, so the field must react on the down event.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, field.getPaddingLeft() + 2, field.getPaddingTop() + 2, 0);
        field.dispatchTouchEvent(down);
        down.recycle();
    }

    private static SearchableListSheet contactSheet(LoginActivity login) throws Exception {
        // Waits until the sheet is added, bound and showing at least one row.
        assertTrue(AppHost.waitFor(() -> login.contactSheet.isAdded() && login.contactSheet.binding != null
                && login.contactSheet.binding.recyclerView.getChildCount() > 0));
        return login.contactSheet;
    }

    private static void tapContact(SearchableListSheet sheet, int position) {
        RecyclerView list = sheet.binding.recyclerView;
        // Clicks the card inside the row, then idles the main looper so the click's effects run
        // before the caller checks them.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.profileCardConstraintLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // J6: the icon of the mobile field lists the phone's contacts; a picked contact's number fills the field
    @Test
    public void j6_contactNumberFillsTheMobileField() throws Exception {
        // Granted before the touch, so the sheet opens without a permission request.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        LoginActivity login = openLoginWithContacts(new String[]{"Reza", "+98 912 444 5566"}, new String[]{"Sara", "0935 111 2233"});
        touchContactsIcon(login);
        SearchableListSheet sheet = contactSheet(login);
        assertEquals(2, sheet.binding.recyclerView.getAdapter().getItemCount());
        // Searching "Sara" leaves one of the two rows.
        sheet.binding.searchInput.setText("Sara");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sheet.binding.recyclerView.getAdapter().getItemCount());
        tapContact(sheet, 0);
        assertFalse(sheet.isAdded());
        // "0935 111 2233" has its spaces dropped to "09351112233", and the sheet closes.
        assertEquals("09351112233", login.binding.mobileInput.getText().toString());
    }

    // J6 checks: no contacts, permission refused, a number too long for a mobile
    @Test
    public void j6_noContactsRefusedPermissionAndTooLongNumber() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        // With no contacts, touching the icon only shows a toast and no sheet is added.
        LoginActivity login = openLoginWithContacts();
        touchContactsIcon(login);
        assertEquals(app.getString(R.string.noContacts), AppHost.toastText());
        assertFalse(login.contactSheet.isAdded());

        // With the permission denied, the touch asks for it with request code 102; the test then
        // delivers the denial itself.
        shadowOf(app).denyPermissions(android.Manifest.permission.READ_CONTACTS);
        touchContactsIcon(login);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        assertEquals(102, asked.requestCode);
        login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.contactsPermissionDenied), AppHost.toastText());
        assertFalse(login.contactSheet.isAdded());

        // "0912 444 5566 12" has 13 digits, more than the 11 of a mobile, so picking it shows
        // invalid_phone_number, leaves the sheet open and the field empty.
        ContactsProvider.ROWS.add(new String[]{"Office", "0912 444 5566 12"});
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        // A granted result delivered to the same request makes the screen read the contacts and
        // open the sheet.
        login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        SearchableListSheet sheet = contactSheet(login);
        tapContact(sheet, 0);
        assertEquals(app.getString(R.string.invalid_phone_number), AppHost.toastText());
        assertTrue(sheet.isAdded());
        assertEquals("", login.binding.mobileInput.getText().toString());
    }

    /** The latest dialog is showing and holds this text somewhere. */
    static boolean dialogShows(String text) {
        // Holds only when the latest dialog is showing and some view under its window shows
        // exactly this text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && holds(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search of the view tree; a TextView, EditText included, matches only on equal
     * text, and the first match ends the search.
     */
    static boolean holds(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (holds(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
