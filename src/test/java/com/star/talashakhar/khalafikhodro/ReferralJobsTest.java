/*
 * Robolectric tests for the referral features, each started from a signed-in Main with a given
 * mobile. Sharing is checked by unwrapping the chooser intent that the app starts and reading the
 * text it sends. The referred-users list and the referral income screen are opened through home
 * tiles 16 and 17 via `HomeJobsTest`. Their buttons are then followed to the next screen through
 * Robolectric's queue of started activities. The QR dialog in the drawer is checked for a bitmap
 * and for the file its download button writes.
 */
package com.star.talashakhar.khalafikhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;

import com.star.talashakhar.khalafikhodro.activity.MainActivity;
import com.star.talashakhar.khalafikhodro.activity.MySubsetsActivity;
import com.star.talashakhar.khalafikhodro.activity.SubsetActivity;
import com.star.talashakhar.khalafikhodro.activity.SubsetInfoActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Referral jobs: invite and share, my referred users, referral income, my QR code. */
public class ReferralJobsTest extends AppTest {

    /**
     * Share actions start a chooser that wraps the real `ACTION_SEND` intent in `EXTRA_INTENT`.
     * The checks confirm both layers and then return the shared text, so a bare send intent or a
     * different action fails here.
     */
    private static String sharedText(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    // J45: the market tab's invite button and Main's share button share the app with my referral code
    @Test
    public void inviteSharesTheAppWithMyReferralCode() throws Exception {
        MainActivity main = AppHost.startMain(app, "09121111111");
        // Empties the queue of started activities so that the next one read is the share chooser
        // and not a screen Main opened on its own.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        // On the market tab, Main shows the invite fragment in `plateCodeContainer`, and its
        // action button is labelled as a share button.
        main.binding.bottomNavigation.setSelectedItemId(MainActivity.navMarketId);
        assertEquals(View.VISIBLE, main.binding.plateCodeContainer.getVisibility());
        assertEquals(main.getString(R.string.screen_invite_title), AccountJobsTest.textOf(main.plateCodeFragment.getView().findViewById(R.id.plateCodeTitle)));
        assertEquals(main.getString(R.string.lay_share), main.plateCodeFragment.binding.actionButton.getText().toString());
        main.plateCodeFragment.binding.actionButton.performClick();
        // The shared message must end with the referral code "ALI1" of the account signed in with
        // this mobile; the share button in Main below must give the same ending.
        assertTrue(sharedText(shadowOf(app).getNextStartedActivity()).endsWith("ALI1"));

        main.binding.shareButton.performClick();
        assertTrue(sharedText(shadowOf(app).getNextStartedActivity()).endsWith("ALI1"));
    }

    // J46: my referred users from the profile; the add button leads to the invite screen
    @Test
    public void myReferredUsersListAndInvite() throws Exception {
        MainActivity main = AppHost.startMain(app, "09121111111");
        RecyclerView grid = HomeJobsTest.tiles(main);
        // Tile 16 is the referred-users entry; `tapTile` returns the intent it starts, which is
        // then built into a real activity.
        Intent intent = HomeJobsTest.tapTile(grid, HomeJobsTest.tileOf(grid, 16));
        assertEquals(MySubsetsActivity.class.getName(), intent.getComponent().getClassName());
        MySubsetsActivity subsets = Robolectric.buildActivity(MySubsetsActivity.class, intent).setup().get();
        // This mobile's account is expected to have exactly one referred user.
        assertEquals(1, subsets.binding.recyclerView.getAdapter().getItemCount());

        subsets.binding.fab.performClick();
        Intent invite = shadowOf(app).getNextStartedActivity();
        assertEquals(SubsetActivity.class.getName(), invite.getComponent().getClassName());
        SubsetActivity inviteScreen = Robolectric.buildActivity(SubsetActivity.class, invite).setup().get();
        // The invite screen holds the same share fragment, so its button must also share text
        // ending in the referral code.
        inviteScreen.fragment.binding.actionButton.performClick();
        assertTrue(sharedText(shadowOf(app).getNextStartedActivity()).endsWith("ALI1"));
    }

    // J46 check: without referred users the empty frame shows
    @Test
    public void noReferredUsersShowsTheEmptyFrame() throws Exception {
        // This mobile belongs to an account with no referred users.
        MainActivity main = AppHost.startMain(app, "09123333333");
        RecyclerView grid = HomeJobsTest.tiles(main);
        Intent intent = HomeJobsTest.tapTile(grid, HomeJobsTest.tileOf(grid, 16));
        MySubsetsActivity subsets = Robolectric.buildActivity(MySubsetsActivity.class, intent).setup().get();
        // Runs the work posted to the main looper, including the handling of the server's answer,
        // before the views are checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, subsets.binding.headerBinding.getRoot().getVisibility());
        // With an empty answer the empty-state header shows and no adapter is ever set on the
        // list.
        assertEquals(null, subsets.binding.recyclerView.getAdapter());
    }

    // J47: referral income and my introducer; its buttons lead to invite and to my referred users
    @Test
    public void referralIncomeShowsAmountAndIntroducer() throws Exception {
        // This mobile belongs to an account that has an introducer, so the bottom card with the
        // introducer's details is shown.
        MainActivity main = AppHost.startMain(app, "09122222222");
        RecyclerView grid = HomeJobsTest.tiles(main);
        Intent intent = HomeJobsTest.tapTile(grid, HomeJobsTest.tileOf(grid, 17));
        assertEquals(SubsetInfoActivity.class.getName(), intent.getComponent().getClassName());
        SubsetInfoActivity info = Robolectric.buildActivity(SubsetInfoActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, info.binding.cardBottom.getVisibility());
        // `locationText` holds the introducer's name and `timeText` the introducer's mobile,
        // masked so that only its first four and last four digits show.
        assertEquals("علی نمونه", info.binding.locationText.getText().toString());
        assertEquals("0912***1111", info.binding.timeText.getText().toString());

        // The first section leads to the invite screen and the second to the referred-users list;
        // each check reads the next started activity.
        info.binding.sectionOne.performClick();
        assertEquals(SubsetActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        info.binding.sectionTwo.performClick();
        assertEquals(MySubsetsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    // J48: the drawer header's info button shows my code as a QR image; download saves it
    @Test
    public void myQrCodeShowsAndSaves() throws Exception {
        MainActivity main = AppHost.startMain(app, "09121111111");
        // The drawer's info button opens the QR dialog; `getLatestDialog` returns the most
        // recently created dialog.
        main.drawerController.infoButton.performClick();
        Dialog qr = ShadowDialog.getLatestDialog();
        assertNotNull(qr);
        assertTrue(qr.isShowing());
        ImageView image = qr.findViewById(R.id.dialogqr_image);
        // The cast assumes the image view holds a `BitmapDrawable`; a null bitmap or another
        // drawable type fails the test.
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());

        // The download saves into a "traffic-fines" folder under the public Pictures directory. If
        // that folder is never created, `listFiles` returns null and the count check throws.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "traffic-fines");
        qr.findViewById(R.id.dialogqr_button_download).performClick();
        assertEquals(1, dir.listFiles().length);
    }
}
