/*
 * Runs the fines-by-plate job under Robolectric on a single TrafficFinesPlateActivity. Its
 * fragment container holds each step in turn: the plate search, then owner national code and
 * mobile, then the SMS code, then the violations list. Steps are read through shown, after pending
 * fragment transactions have run. Other test classes reuse openFromMain, atDailyLimit and
 * upgradeIntentOf. The last two change the shared test server's data, so callers must restore any
 * limit they set. The static plate type persists across tests and is reset before each plate
 * screen opens.
 */
package com.star.talashakhar.khalafikhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.PlateInputFragment;
import app.fragments.PlateSearchFragment;
import app.fragments.TrafficItemsFragment;

import com.star.talashakhar.khalafikhodro.activity.MainActivity;
import com.star.talashakhar.khalafikhodro.activity.TrafficFinesPlateActivity;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.model.Notification;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/** J16: traffic fines by plate, owner national code and owner mobile, confirmed by the owner's SMS code. */
public class FinesPlateJobsTest extends AppTest {

    /** Splash → Main signed in, then the screen the home tile's route names. */
    static <T extends Activity> T openFromMain(Application app, String mobile, String route, Class<T> screen) throws Exception {
        // Signs in with the given mobile and starts Main.
        MainActivity main = AppHost.startMain(app, mobile);
        AppHost.waitFor(() -> false);
        // The loop drains every screen Main itself queued, so any later peek by the caller sees
        // only screens started after this point.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens Main itself opened (dialogs, landing) are not this job's
        }
        Notification tile = new Notification();
        tile.setCode(route);
        // The intent comes from the same tile-to-route mapping the home screen uses; the assertion
        // catches a route that resolves to another screen.
        Intent intent = new ActivityHelper(main).getIntentForNotification(tile);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The wait runs to its end, letting the screen's startup loads finish before the caller
        // uses it.
        AppHost.waitFor(() -> false);
        return activity;
    }

    /** Sets whether the user's inquiries today have reached the server's daily limit. */
    static void atDailyLimit(String mobile, boolean reached) throws Exception {
        AppHost.server().withData(d -> {
            for (com.google.gson.JsonElement u : d.getAsJsonArray("users")) {
                if (mobile.equals(u.getAsJsonObject().get("mobile").getAsString())) {
                    // The day is stored as whole days since the epoch, so it counts as today. For
                    // example, 172,800,000 ms becomes 172,800 s, and dividing by 86,400 gives day
                    // 2.
                    u.getAsJsonObject().addProperty("inq_day", System.currentTimeMillis() / 1000 / 86400);
                    // When reached is true, the count is set to the server's own daily limit, so
                    // the next inquiry is over it; false sets it back to zero.
                    u.getAsJsonObject().addProperty("inq_count", reached ? d.getAsJsonObject("rules").get("daily_inquiry_limit").getAsInt() : 0);
                }
            }
            return null;
        });
    }

    private TrafficFinesPlateActivity openPlate(String mobile) throws Exception {
        // plateType is static and survives from earlier tests, so it is cleared before the screen
        // opens.
        TrafficFinesPlateActivity.plateType = "";
        return openFromMain(app, mobile, "TrafficFinesPlateActivity.java", TrafficFinesPlateActivity.class);
    }

    private static Fragment shown(TrafficFinesPlateActivity a) {
        // Without running pending transactions, findFragmentById could still return the step that
        // was just replaced.
        a.getSupportFragmentManager().executePendingTransactions();
        return a.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /**
     * The four fields are filled in the order first, middle, last, letter. The screen then formats
     * the plate as first, letter, middle, region, so "12", "345", "11", "ب" reads "12 ب 345 - 11".
     */
    private static void typePlate(PlateSearchFragment f, String first, String middle, String last, String letter) {
        f.binding.carPlateFirstPart.setText(first);
        f.binding.carPlateMiddlePart.setText(middle);
        f.binding.carPlateLastPart.setText(last);
        f.binding.provinceCodeText.setText(letter);
    }

    private static void typeOwner(TrafficFinesPlateActivity a, String code, String mobile) {
        // Always acts on whichever fragment is showing, so it is only valid while the owner step
        // is on screen.
        PlateInputFragment input = (PlateInputFragment) shown(a);
        input.binding.inputText.setText(code);
        input.binding.passwordText.setText(mobile);
        input.binding.submitButton.performClick();
    }

    /** Plate 12 ب 345 / 11, its owner and the owner's SMS code: the violations list. */
    private static RecyclerView violationsOf(TrafficFinesPlateActivity a) throws Exception {
        PlateSearchFragment search = (PlateSearchFragment) shown(a);
        typePlate(search, "12", "345", "11", "ب");
        search.binding.searchButton.performClick();
        // Moving to the owner step happens during the search click, with no wait.
        assertTrue(shown(a) instanceof PlateInputFragment);
        PlateInputFragment input = (PlateInputFragment) shown(a);
        assertTrue(input.binding.captionText.getText().toString().endsWith("12 ب 345 - 11"));
        assertTrue(input.binding.inputText.isShown() && input.binding.passwordText.isShown());
        typeOwner(a, "0012345679", "09121111111");
        assertTrue(AppHost.waitFor(() -> a.otpFragment != null && a.otpFragment.binding != null));
        // The code is the one the test server last issued for the owner's mobile, not for the
        // signed-in account.
        String code = AppHost.server().lastOtp("09121111111");
        assertNotNull(code);
        // No submit click follows: entering the code is enough for the violations list to replace
        // the step, as the wait below expects.
        a.otpFragment.binding.inputEditText.setText(code);
        assertTrue(AppHost.waitFor(() -> shown(a) instanceof TrafficItemsFragment));
        TrafficItemsFragment items = (TrafficItemsFragment) shown(a);
        AppHost.waitFor(() -> false);
        return items.binding.recyclerView;
    }

    @Test
    public void plateOwnerAndSmsCodeShowTheViolations() throws Exception {
        TrafficFinesPlateActivity a = openPlate("09123333333");
        RecyclerView list = violationsOf(a);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("12 ب 345 - 11", ((TrafficItemsFragment) shown(a)).binding.plateText.getText().toString());
    }

    private static app.databinding.RippleItemBinding row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition finds nothing until the list has been laid out, so
        // callers measure and lay out first.
        return ((app.adapter.TrafficFineAdapter2.TrafficFineViewHolder) list.findViewHolderForAdapterPosition(position)).binding;
    }

    /** The server's violation photos are 320 × 200 (the loading and error pictures are smaller). */
    private static boolean isPhoto(ImageView view) {
        // Checking the width separates a downloaded photo from the smaller placeholder images
        // shown while it loads or fails.
        return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 320;
    }

    @Test
    public void violationPhotosOpenAndSaveToTheGallery() throws Exception {
        TrafficFinesPlateActivity a = openPlate("09121111111");
        RecyclerView list = violationsOf(a);
        // Laying out a tall viewport lets both rows bind, so row(list, 1) can be read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 6000);
        // f1001 has photos, f1002 has none
        assertEquals(View.GONE, row(list, 1).primaryButton.getVisibility());
        View photo = row(list, 0).primaryButton;
        assertEquals(View.VISIBLE, photo.getVisibility());
        photo.performClick();
        // the photo dialog opens before its photos arrive: saving then only warns
        String[] warning = {null};
        assertTrue(AppHost.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d == null || !d.isShowing() || d.findViewById(R.id.dialog_imagepreview_image_123) == null) {
                return false;
            }
            if (warning[0] == null) {
                d.findViewById(R.id.dialog_ratingdialog_button_rate).performClick();
                warning[0] = String.valueOf(AppHost.toastText());
            }
            return true;
        }));
        assertEquals(a.getString(R.string.lbl_error_messages_image_warning), warning[0]);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView plateImage = dialog.findViewById(R.id.dialog_imagepreview_image_123);
        ImageView vehicleImage = dialog.findViewById(R.id.dialog_imagepreview_image_456);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_imagepreview_cardview_456).getVisibility());
        // Picasso hands its finished loads over in batches 200 ms apart (on the looper clock)
        assertTrue(AppHost.waitFor(() -> {
            // Each poll moves the looper clock forward 200 ms, so the batched image loads get
            // delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return isPhoto(plateImage) && isPhoto(vehicleImage);
        }));
        File gallery = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "traffic-fines");
        // gallery.list() is only called once the folder exists, since before the first save there
        // may be no folder to list.
        int before = gallery.exists() ? gallery.list().length : 0;
        dialog.findViewById(R.id.dialog_ratingdialog_button_rate).performClick();
        assertEquals(a.getString(R.string.lbl_message_success_submitapi), AppHost.toastText());
        // Saving has to add exactly two files, one for each photo in the dialog.
        assertEquals(before + 2, gallery.list().length);
    }

    @Test
    public void plateAndOwnerChecksShowTheirMessages() throws Exception {
        TrafficFinesPlateActivity a = openPlate("09123333333");
        PlateSearchFragment search = (PlateSearchFragment) shown(a);
        // The type is cleared again after the screen opened, so that the search click hits the
        // no-type check.
        TrafficFinesPlateActivity.plateType = "";
        search.binding.searchButton.performClick();
        assertEquals(a.getString(R.string.selectPlateType), AppHost.toastText());
        search.selectVehicleType("car");
        // A middle part of two digits gives the incomplete-plate message; the three-digit "345" on
        // the next try is accepted.
        typePlate(search, "12", "34", "11", "ب");
        search.binding.searchButton.performClick();
        assertEquals(a.getString(R.string.incompletePlate), AppHost.toastText());
        typePlate(search, "12", "345", "11", "ب");
        search.binding.searchButton.performClick();

        PlateInputFragment input = (PlateInputFragment) shown(a);
        typeOwner(a, "", "09121111111");
        assertEquals(a.getString(R.string.errorEmptyField), String.valueOf(input.binding.inputText.getError()));
        // This code differs from the accepted "0012345679" only in its last digit, and the app
        // rejects it itself.
        typeOwner(a, "0012345678", "09121111111");
        assertEquals(a.getString(R.string.errorInvalidNationalCode), String.valueOf(input.binding.inputText.getError()));
        // The mobile is "09121111111" with its leading 0 dropped, and it fails the app's phone
        // check.
        typeOwner(a, "0012345679", "9121111111");
        assertEquals(a.getString(R.string.errorInvalidPhone), String.valueOf(input.binding.passwordText.getError()));
    }

    @Test
    public void serverAnswersLeadBackOrAway() throws Exception {
        TrafficFinesPlateActivity a = openPlate("09123333333");
        PlateSearchFragment search = (PlateSearchFragment) shown(a);
        // -102: region 99 is no region the server knows: message, back to the plate step
        typePlate(search, "12", "345", "99", "ب");
        search.binding.searchButton.performClick();
        typeOwner(a, "0012345679", "09121111111");
        // The wait needs both the plate step back on screen and the server's message as the last
        // toast.
        assertTrue(AppHost.waitFor(() -> shown(a) == search && "Unknown plate region code.".equals(AppHost.toastText())));
        typePlate(search, "12", "345", "11", "ب");
        // Searching again moves on to the owner step, ready for the next server answer.
        search.binding.searchButton.performClick();

        // -97 / -98: codes the app's own checks let through come back as errors on their fields
        typeOwner(a, "1111111111", "09121111111");
        assertTrue(AppHost.waitFor(() -> shown(a) instanceof PlateInputFragment && ((PlateInputFragment) shown(a)).binding != null
                && "Invalid national code.".equals(String.valueOf(((PlateInputFragment) shown(a)).binding.inputText.getError()))));
        typeOwner(a, "0012345679", "02112345678");
        assertTrue(AppHost.waitFor(() -> shown(a) instanceof PlateInputFragment && ((PlateInputFragment) shown(a)).binding != null
                && "Invalid owner mobile.".equals(String.valueOf(((PlateInputFragment) shown(a)).binding.passwordText.getError()))));

        // -11: a valid national code that is not the owner's goes back to the owner step
        typeOwner(a, "0287654321", "09121111111");
        assertTrue(AppHost.waitFor(() -> shown(a) instanceof PlateInputFragment && "The national code is not the plate owner's.".equals(AppHost.toastText())));

        // -101: this user's inquiries today reached the daily limit: the limit sheet, back to the plate step
        atDailyLimit("09123333333", true);
        // The limit is cleared in finally, so the shared account is not left blocked if the
        // assertion fails.
        try {
            typeOwner(a, "0012345679", "09121111111");
            assertTrue(AppHost.waitFor(() -> shown(a) == search
                    && a.getSupportFragmentManager().findFragmentByTag("Fragment_Bottom_Dialog") instanceof app.dialog.QuantitySheet));
        } finally {
            atDailyLimit("09123333333", false);
        }
        // The limit answer sent the screen back to the plate step, so search is clicked again to
        // reach the owner step.
        search.binding.searchButton.performClick();

        // -119: the service is down: exit and retry buttons
        AppHost.server().withData(d -> { d.getAsJsonObject("rules").addProperty("traffic_service_available", false); return null; });
        // Service availability is restored in finally, because the flag is shared server data that
        // other tests rely on.
        try {
            typeOwner(a, "0012345679", "09121111111");
            assertTrue(AppHost.waitFor(() -> a.fragmentLoading.getView() != null
                    && a.fragmentLoading.getView().findViewById(R.id.rightButton).getVisibility() == android.view.View.VISIBLE));
        } finally {
            AppHost.server().withData(d -> { d.getAsJsonObject("rules").addProperty("traffic_service_available", true); return null; });
        }
        // The left button of the service-down view is expected to close the screen.
        a.fragmentLoading.getView().findViewById(R.id.leftButton).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void usedUpFreeInquiriesOpenTheUpgradeScreen() throws Exception {
        // Only the assertions inside upgradeIntentOf are checked; the intent it returns is not
        // used here.
        upgradeIntentOf(app, "09122222222");
    }

    /** A plate inquiry of an account whose free inquiries are used up answers -16: the upgrade screen's intent. */
    static Intent upgradeIntentOf(Application app, String mobile) throws Exception {
        // Also cleared here, because this helper is called from other test classes without going
        // through openPlate.
        TrafficFinesPlateActivity.plateType = "";
        TrafficFinesPlateActivity a = openFromMain(app, mobile, "TrafficFinesPlateActivity.java", TrafficFinesPlateActivity.class);
        PlateSearchFragment search = (PlateSearchFragment) shown(a);
        typePlate(search, "12", "345", "11", "ب");
        search.binding.searchButton.performClick();
        typeOwner(a, "0012345679", "09121111111");
        // The upgrade screen is only visible as a queued intent, so the wait peeks the
        // started-activity queue instead of checking fragments.
        assertTrue(AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(com.star.talashakhar.khalafikhodro.activity.UpgradeActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }
}
