/*
 * Drives the account tab and the profile screens end to end under Robolectric, against the test
 * server and the app inherited from AppTest. Each test opens the app with a stored session and
 * taps through the real views and dialogs. It then checks the stored preferences, the server's
 * user records and the screens started next. Helpers wait on the main looper for views and
 * fragments to appear, read and write user fields in the server data, and supply a picture through
 * a local content provider. Tests that change a shared user put its fields back in a finally
 * block, because other tests read the same data.
 */
package com.star.talashakhar.khalafikhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;


import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.star.talashakhar.khalafikhodro.activity.EditProfileActivity;
import com.star.talashakhar.khalafikhodro.activity.LoginActivity;
import com.star.talashakhar.khalafikhodro.activity.MainActivity;
import com.star.talashakhar.khalafikhodro.activity.SplashActivity;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;
import com.star.talashakhar.khalafikhodro.config.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.codec.Base64Codec;
import app.databinding.CardGuidelineBinding;
import app.dialog.ChoiceSheet;
import app.dialog.ListSheet;
import app.fragments.AccountMenuFragment;
import app.state.AppState;

/** Issue 8: the account tab (profile, photo, name, log out) and the language and theme settings. */
public class AccountJobsTest extends AppTest {

    /** Splash with a stored session → Main, as the app starts it. */
    private MainActivity openMain(String mobile) throws Exception {
        // Settling afterwards lets the server replies arrive before a test reads the screen's
        // views.
        MainActivity main = AppHost.startMain(app, mobile);
        settle();
        return main;
    }

    /** Runs the main looper for a second while the app talks to the server. */
    static void settle() throws InterruptedException {
        // The deadline is fixed once, so each call lasts about a second however much or little
        // work is queued.
        long end = System.currentTimeMillis() + 1000;
        AppHost.waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Taps the row of a list sheet at this position. */
    static void tapRow(ListSheet sheet, int position) throws Exception {
        // findViewHolderForAdapterPosition returns null until the row is laid out, so the test
        // waits for it and fails if it never appears. The click goes to the row's
        // container_layout, not to the item view itself.
        assertTrue(AppHost.waitFor(() -> sheet.binding.recyclerView.findViewHolderForAdapterPosition(position) != null));
        sheet.binding.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.container_layout).performClick();
    }

    /** Taps the settings item of the bottom navigation; returns the account tab. */
    private AccountMenuFragment accountTab(MainActivity main) throws Exception {
        // Selecting the item by id runs the same path as a tap. The settle lets the tab fill in
        // before the visibility of its container is checked.
        main.binding.bottomNavigation.setSelectedItemId(R.id.navSettings);
        settle();
        assertEquals(View.VISIBLE, main.binding.accountMenuContainer.getVisibility());
        // The fragment is taken from MainActivity's own field, so the test works on the instance
        // the activity shows.
        return main.accountMenuFragment;
    }

    static String textOf(View view) {
        // Throws ClassCastException when the view is not a TextView, so a wrong id fails the test
        // at once.
        return ((android.widget.TextView) view).getText().toString();
    }

    private static <T extends Fragment> T shownSheet(FragmentActivity activity, String tag, Class<T> type) throws Exception {
        // Waits for any fragment under the tag, then casts it; a fragment of another class under
        // that tag fails with ClassCastException.
        assertTrue(AppHost.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null));
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag(tag));
    }

    // ---------------------------------------------------------------- J11

    @Test
    public void j11_logOutFromTheAccountTabClearsTheSessionAndRestarts() throws Exception {
        MainActivity main = openMain("09121111111");
        AccountMenuFragment tab = accountTab(main);
        // The account tab shows the signed-in mobile number as its body text.
        assertEquals("09121111111", tab.binding.bodyText.getText().toString());
        // The second button first asks for confirmation in a ChoiceSheet; only that sheet's first
        // button carries out the log out.
        tab.binding.secondButton.performClick();
        ChoiceSheet sheet = shownSheet(main, "Fragment_Bottom_Dialog", ChoiceSheet.class);
        sheet.binding.firstButton.performClick();
        // Logging out starts the splash and finishes main.
        AppHost.nextStarted(app, SplashActivity.class);
        assertTrue(main.isFinishing());
        PreferenceStore store = new PreferenceStore(app);
        // The stored token is both disabled and emptied, so a later start finds no session.
        assertFalse(store.getToken().isEnabled());
        assertEquals("", store.getToken().getEncodedText());
    }

    // ---------------------------------------------------------------- J43

    @Test
    public void j43_firstRunLanguageChoiceRestartsInEnglish() throws Exception {
        // A fresh splash shows its language dialog at once. The asserts pin the title and the
        // labels of both panels before any choice is made.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = splash.dialog;
        assertTrue(dialog.isShowing());
        assertEquals(splash.getString(R.string.screen_language_title), textOf(dialog.findViewById(R.id.buttonTitle)));
        assertEquals(splash.getString(R.string.lay_english), textOf(dialog.findViewById(R.id.leftPanel).findViewById(R.id.guidelineButtonEnglish)));
        assertEquals(splash.getString(R.string.screen_language_persian), textOf(dialog.findViewById(R.id.rightPanel).findViewById(R.id.subtitle)));
        // The left panel picks English and the secondary button confirms. The choice is stored and
        // the splash finishes and starts itself again.
        dialog.findViewById(R.id.leftPanel).performClick();
        dialog.findViewById(R.id.secondaryButton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("en", new PreferenceStore(app).getLang());
        assertTrue(splash.isFinishing());
        // With no session stored, the restarted splash moves on to login, which must come up with
        // an English locale.
        Intent again = AppHost.nextStarted(app, SplashActivity.class);
        Robolectric.buildActivity(SplashActivity.class, again).setup();
        Intent login = AppHost.nextStarted(app, LoginActivity.class);
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        assertEquals("en", screen.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void j43_languageFromTheAccountTabRestartsTheApp() throws Exception {
        MainActivity main = openMain("09121111111");
        // The app starts in Persian, and the language row's label is checked in Persian here and
        // in English after the restart.
        assertEquals("fa", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("زبان", accountTab(main).binding.optionFour.label.getText().toString());
        // accountTab is called again: it re-selects the settings item and settles, leaving the
        // same tab showing.
        accountTab(main).binding.optionFour.contentLayout.performClick();
        // Read from the fragment's languageDialog field. It carries the same panel and button ids
        // as the splash dialog, so the same clicks apply.
        Dialog dialog = main.accountMenuFragment.languageDialog;
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.leftPanel).performClick();
        dialog.findViewById(R.id.secondaryButton).performClick();
        assertEquals("en", new PreferenceStore(app).getLang());
        assertTrue(main.isFinishing());
        // The language change finishes main and goes through the splash, which continues to main
        // because a session is stored.
        Intent splash = AppHost.nextStarted(app, SplashActivity.class);
        Robolectric.buildActivity(SplashActivity.class, splash).setup();
        Intent next = AppHost.nextStarted(app, MainActivity.class);
        MainActivity again = AppHost.start(MainActivity.class, next);
        // Both the new main's locale and its account tab's label must now be English.
        assertEquals("en", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Language", accountTab(again).binding.optionFour.label.getText().toString());
    }

    // ---------------------------------------------------------------- J44

    @Test
    public void j44_themeFromTheAccountTabIsStoredAndApplied() throws Exception {
        MainActivity main = openMain("09121111111");
        // The third option opens a list sheet tagged tlpst; tapping its row 1 stores the dark
        // theme.
        accountTab(main).binding.optionThree.contentLayout.performClick();
        ListSheet sheet = shownSheet(main, "tlpst", ListSheet.class);
        tapRow(sheet, 1);
        assertEquals("dark", new PreferenceStore(app).getAppTheme());
        // Storing the theme finishes main and starts it again, and the new main must have set the
        // night mode to yes.
        assertTrue(main.isFinishing());
        Intent same = AppHost.nextStarted(app, MainActivity.class);
        AppHost.start(MainActivity.class, same);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The next start of the app applies the stored theme before any screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        new PreferenceStore(app).setAppTheme("system");
        ((MyApplication) app).onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }

    // ---------------------------------------------------------------- J8

    private EditProfileActivity openEditProfile(String mobile) throws Exception {
        // The account tab's first button starts the edit screen. Robolectric only records the
        // started intent, so the test builds the activity from it.
        MainActivity main = openMain(mobile);
        accountTab(main).binding.firstButton.performClick();
        Intent edit = AppHost.nextStarted(app, EditProfileActivity.class);
        return Robolectric.buildActivity(EditProfileActivity.class, edit).setup().get();
    }

    private String userField(String mobile, String key) {
        // Returns the field as a string for the user with that mobile number, or null when no user
        // has it; a user missing the key makes getAsString fail instead.
        return server.withData(db -> {
            for (com.google.gson.JsonElement u : db.getAsJsonArray("users")) {
                if (mobile.equals(u.getAsJsonObject().get("mobile").getAsString())) {
                    return u.getAsJsonObject().get(key).getAsString();
                }
            }
            return null;
        });
    }

    @Test
    public void j8_editProfileSavesNameAndEmail() throws Exception {
        EditProfileActivity edit = openEditProfile("09123333333");
        // The edit screen opens filled from the server: the name sits in phoneInput, the province
        // in field5 and the city in field1.
        assertEquals("رضا ویژه", edit.binding.phoneInput.getText().toString());
        assertEquals("خراسان رضوی", edit.binding.field5.getText().toString());
        assertEquals("مشهد", edit.binding.field1.getText().toString());
        // each dropdown leaves room above its value for its floating label, as the name field does
        for (android.widget.TextView field : new android.widget.TextView[]{edit.binding.field3, edit.binding.field6, edit.binding.field4, edit.binding.field2, edit.binding.field5, edit.binding.field1})
            assertEquals(edit.binding.phoneInput.getPaddingTop(), field.getPaddingTop());
        // Name and email are typed before the pickers are used, so the one save at the end sends
        // every change.
        edit.binding.phoneInput.setText("Reza Test");
        edit.binding.emailInput.setText("reza@example.com");
        try {
            // another province, then one of its cities
            edit.binding.field5.performClick();
            assertTrue(AppHost.waitFor(() -> edit.provinceDialog != null && edit.provinceDialog.isShowing()));
            // Choosing row 1 of the province list sets the province text, and the city list then
            // opens by itself.
            PlateJobsTest.clickRow(edit.provinceDialog.findViewById(R.id.dialog_customselector_recyclerView_items), 1);
            assertEquals("اصفهان", edit.binding.field5.getText().toString());
            assertTrue(AppHost.waitFor(() -> edit.cityDialog != null && edit.cityDialog.isShowing()));
            PlateJobsTest.clickRow(edit.cityDialog.findViewById(R.id.dialog_customselector_recyclerView_items), 1);
            assertEquals("کاشان", edit.binding.field1.getText().toString());
            // a gender picked from its list
            edit.binding.phoneLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
            ((android.widget.ListView) shadowOf(app).getLatestPopupWindow().getContentView()).performItemClick(null, 1, 1);
            edit.binding.saveButton.performClick();
            // The toast shows that the server accepted the save; the fields are then read back
            // from the server data.
            assertTrue(AppHost.waitFor(() -> "Profile saved.".equals(AppHost.toastText())));
            assertEquals("Reza Test", userField("09123333333", "full_name"));
            assertEquals("reza@example.com", userField("09123333333", "email"));
            // The server keeps province and city as ids, 2 and 4 here after picking row 1 in each
            // list.
            assertEquals("2", userField("09123333333", "province"));
            assertEquals("4", userField("09123333333", "city"));
            assertEquals("woman", userField("09123333333", "gender"));
        } finally {
            // Other tests of the run read this user as the sample data has it.
            server.withData(db -> {
                for (com.google.gson.JsonElement u : db.getAsJsonArray("users")) {
                    if ("09123333333".equals(u.getAsJsonObject().get("mobile").getAsString())) {
                        u.getAsJsonObject().addProperty("full_name", "رضا ویژه");
                        u.getAsJsonObject().addProperty("email", "");
                        // Province and city are written back as numbers, 3 and 5, unlike the
                        // string values setUserField writes.
                        u.getAsJsonObject().addProperty("province", 3);
                        u.getAsJsonObject().addProperty("city", 5);
                        u.getAsJsonObject().addProperty("gender", "man");
                    }
                }
                return null;
            });
        }
    }

    @Test
    public void j8_fieldChecksStopTheSave() throws Exception {
        EditProfileActivity edit = openEditProfile("09121111111");
        // An empty name shows notice2 on addressLayout and stops the save.
        edit.binding.phoneInput.setText("");
        edit.binding.saveButton.performClick();
        assertEquals(app.getString(R.string.notice2), edit.binding.addressLayout.getError().toString());
        // A two-letter name gives note5 and a malformed email gives note4. Both errors appear
        // after a single tap, so every field is checked, not just the first.
        edit.binding.phoneInput.setText("Al");
        edit.binding.emailInput.setText("not-an-email");
        edit.binding.saveButton.performClick();
        assertEquals(app.getString(R.string.note5), edit.binding.addressLayout.getError().toString());
        assertEquals(app.getString(R.string.note4), edit.binding.emailLayout.getError().toString());
        edit.binding.phoneInput.setText("Ali Test");
        edit.binding.emailInput.setText("");
        // With name and email valid, clearing field2 is reported by the notice28 toast rather than
        // as a field error.
        edit.binding.field2.setText("", false);
        edit.binding.saveButton.performClick();
        assertEquals(app.getString(R.string.notice28), AppHost.toastText());
        // The settle gives any request time to reach the server. The name there is unchanged,
        // which shows nothing was sent.
        settle();
        assertEquals("علی نمونه", userField("09121111111", "full_name"));
    }

    // ---------------------------------------------------------------- J10

    private void setUserField(String mobile, String key, String value) {
        // Writes the value as a JSON string for every user with that mobile number.
        server.withData(db -> {
            for (com.google.gson.JsonElement u : db.getAsJsonArray("users")) {
                if (mobile.equals(u.getAsJsonObject().get("mobile").getAsString())) {
                    u.getAsJsonObject().addProperty(key, value);
                }
            }
            return null;
        });
    }

    /** The account tab's first row opens the dialog of DialogFactory.createNameDialog. */
    private Dialog openPasswordDialog(String mobile) throws Exception {
        MainActivity main = openMain(mobile);
        // optionOne opens the dialog the fragment keeps in settingsDialog, so the test reads it
        // from there.
        accountTab(main).binding.optionOne.contentLayout.performClick();
        Dialog dialog = main.accountMenuFragment.settingsDialog;
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void j10_accountRowDialogSetsThePassword() throws Exception {
        // This user's password is cleared again in finally, the state the test expects at the
        // start. Only the new-password field is filled, and it must be visible and masked.
        Dialog dialog = openPasswordDialog("09121111111");
        try {
            android.widget.EditText second = dialog.findViewById(R.id.dialog_inputtext_editText_newpsw);
            assertEquals(View.VISIBLE, second.getVisibility());
            assertTrue(second.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
            second.setText("pass5678");
            // The rate button submits and the dialog closes; the toast then confirms that the
            // server saved the new password.
            dialog.findViewById(R.id.dialog_ratingdialog_button_rate).performClick();
            assertFalse(dialog.isShowing());
            assertTrue(AppHost.waitFor(() -> "Profile and password saved.".equals(AppHost.toastText())));
            assertEquals("pass5678", userField("09121111111", "password"));
            // The stored token's getUrl value must equal Base64Codec.encode of the new password's
            // bytes.
            assertEquals(Base64Codec.encode("pass5678".getBytes()), new PreferenceStore(app).getToken().getUrl());
        } finally {
            setUserField("09121111111", "password", "");
        }
    }

    // J10 checks: an account with a password types the current one and the new one, both
    // without spaces; a wrong current password is the server's -4
    @Test
    public void j10_passwordDialogChecks() throws Exception {
        // This user's password is 1234, so both fields are checked. Each tap reports only the
        // first problem, with the current-password field before the new one.
        Dialog dialog = openPasswordDialog("09122222222");
        android.widget.EditText first = dialog.findViewById(R.id.dialog_inputtext_editText_mypsw);
        android.widget.EditText second = dialog.findViewById(R.id.dialog_inputtext_editText_newpsw);
        View submit = dialog.findViewById(R.id.dialog_ratingdialog_button_rate);
        String required = app.getString(R.string.lbl_error_messages_username_warning);
        String noSpace = app.getString(R.string.lbl_error_messages_nowhitespace_warning);
        submit.performClick();
        assertEquals(required, first.getError().toString());
        // A space inside a value gives the no-whitespace error instead of the required one.
        first.setText("12 34");
        submit.performClick();
        assertEquals(noSpace, first.getError().toString());
        first.setText("9999");
        submit.performClick();
        assertEquals(required, second.getError().toString());
        second.setText("new pass");
        submit.performClick();
        assertEquals(noSpace, second.getError().toString());
        // The dialog stays open while any field error is shown.
        assertTrue(dialog.isShowing());
        second.setText("newpass");
        // A well-formed but wrong current password passes the local checks and closes the dialog.
        // The server rejects it, the wrong-password toast appears and 1234 stays stored.
        submit.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(AppHost.waitFor(() -> "The current password is wrong.".equals(AppHost.toastText())));
        assertEquals("1234", userField("09122222222", "password"));
    }

    // J5 from the account tab, after the app restarted with a stored session: a new password is sent
    @Test
    public void j5_passwordRecoveryFromTheAccountTab() throws Exception {
        // Clears the static mobile number so recovery must work without a value that an earlier
        // test may have left.
        AppState.mobileNumber = "";
        AccountMenuFragment tab = accountTab(openMain("09122222222"));
        try {
            tab.binding.optionTwo.contentLayout.performClick();
            assertTrue(AppHost.waitFor(() -> "A new password was sent by SMS.".equals(AppHost.toastText())));
            // The password the server last generated for this user must be the one in its record.
            assertEquals(server.lastPassword("09122222222"), userField("09122222222", "password"));
        } finally {
            // Restores 1234, the password the other tests expect for this user.
            setUserField("09122222222", "password", "1234");
        }
    }

    // ---------------------------------------------------------------- J9

    /** A picture app's images, as its content provider hands them to the app (a file written by the test). */
    public static class PictureProvider extends android.content.ContentProvider {
        /**
         * Registered with Robolectric below, and used to build the picture's content uri.
         */
        static final String AUTHORITY = "com.example.pictures";
        /**
         * Static because Robolectric creates the provider instance itself; pictureInGallery sets
         * it before any read.
         */
        static java.io.File image;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, String mode) throws java.io.FileNotFoundException {
            // Ignores the uri and the mode and opens the one file read-only, so any path under the
            // authority returns the same picture.
            return android.os.ParcelFileDescriptor.open(image, android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(android.net.Uri uri) {
            // Every uri reports the PNG type, matching the file written.
            return "image/png";
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // Offers no rows, so the provider answers only type and file requests.
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            // Insert, delete and update change nothing.
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A 1 x 1 PNG picture in the picture app; its content uri. */
    private android.net.Uri pictureInGallery() throws Exception {
        // Written into the app's cache directory, which the test can write without any permission.
        PictureProvider.image = new java.io.File(app.getCacheDir(), "picked.png");
        java.nio.file.Files.write(PictureProvider.image.toPath(), java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII="));
        // Registers the provider so content resolver calls for this authority reach it.
        Robolectric.setupContentProvider(PictureProvider.class, PictureProvider.AUTHORITY);
        // Adds the png mapping to Robolectric's MimeTypeMap, so a lookup of that extension yields
        // image/png.
        shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        return android.net.Uri.parse("content://" + PictureProvider.AUTHORITY + "/picked.png");
    }

    /** The camera / gallery choice the photo opens. */
    private static CardGuidelineBinding pickerOf(Dialog dialog) {
        // The dialog's content frame holds the picker layout as its first child. Binding that
        // child gives typed access to its header and body views.
        return CardGuidelineBinding.bind(((android.view.ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static byte[] download(String url) throws Exception {
        // Reads the whole response from the test server; try-with-resources closes the stream even
        // if reading fails.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void j9_galleryPhotoIsUploadedAndBecomesTheProfilePhoto() throws Exception {
        android.net.Uri picture = pictureInGallery();
        EditProfileActivity edit = openEditProfile("09121111111");
        try {
            // Without a photo, tapping the image opens the picker directly. Its body is the
            // gallery choice, and tapping it closes the picker.
            edit.binding.image.performClick();
            assertTrue(edit.imagePickerDialog.isShowing());
            pickerOf(edit.imagePickerDialog).body.performClick();
            assertFalse(edit.imagePickerDialog.isShowing());
            // The gallery opens as a chooser with request code 1000. The test answers it with the
            // provider's uri, as a picture app would.
            org.robolectric.shadows.ShadowActivity.IntentForResult chooser = shadowOf(edit).getNextStartedActivityForResult();
            assertEquals(1000, chooser.requestCode);
            assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
            shadowOf(edit).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picture));
            assertTrue(AppHost.waitFor(() -> "Profile saved.".equals(AppHost.toastText())));
            String url = userField("09121111111", "img");
            // The url is also passed as the assertion message so a failure shows it. It must sit
            // under the server's files/profile_ path and end in .png.
            assertTrue(url, url.startsWith(server.baseUrl() + "files/profile_") && url.endsWith(".png"));
            // Both the shared AppState profile and the screen's own copy must hold the new url.
            assertEquals(url, AppState.customerProfile.getImageUrl());
            assertEquals(url, edit.customerProfile.getImageUrl());
            // The server holds the picture the app saved and sent, not a name of it.
            assertTrue(java.util.Arrays.equals(java.nio.file.Files.readAllBytes(AppState.pendingImage.getPath().toPath()), download(url)));

            // With a photo, the photo first offers its menu, whose row opens the same choice.
            edit.binding.closeButton.performClick();
            // The photo menu is found by its tag tlppe, and tapping its row 0 must show
            // imagePickerDialog again.
            ListSheet sheet = shownSheet(edit, "tlppe", ListSheet.class);
            tapRow(sheet, 0);
            assertTrue(edit.imagePickerDialog.isShowing());
        } finally {
            // Clears the image so other tests see this user without a photo.
            setUserField("09121111111", "img", "");
        }
    }

    // J9 check: a picker that hands back nothing shows note19, for the camera and the gallery alike
    @Test
    public void j9_emptyPickerResultShowsItsMessage() throws Exception {
        EditProfileActivity edit = openEditProfile("09121111111");
        edit.binding.image.performClick();
        // subtitleText labels the camera choice and valueText the gallery choice; header opens the
        // camera and body opens the gallery.
        assertEquals(edit.getString(R.string.screen_photo_camera), pickerOf(edit.imagePickerDialog).subtitleText.getText().toString());
        assertEquals(edit.getString(R.string.screen_photo_gallery), pickerOf(edit.imagePickerDialog).valueText.getText().toString());
        pickerOf(edit.imagePickerDialog).body.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult gallery = shadowOf(edit).getNextStartedActivityForResult();
        // An OK result with null data, as from a picker that returns nothing, must give the note19
        // toast.
        shadowOf(edit).receiveResult(gallery.intent, Activity.RESULT_OK, null);
        assertEquals(app.getString(R.string.note19), AppHost.toastText());
        // Granting the camera permission first lets the header tap start the capture intent
        // straight away.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        edit.binding.image.performClick();
        pickerOf(edit.imagePickerDialog).header.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(edit).getNextStartedActivityForResult();
        // The camera request uses code 1001, different from the gallery's 1000, and the empty
        // result gives the same note19 toast.
        assertEquals(1001, camera.requestCode);
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(app.getString(R.string.note19), AppHost.toastText());
    }
}
