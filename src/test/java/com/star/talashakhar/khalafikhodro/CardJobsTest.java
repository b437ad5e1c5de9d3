package com.star.talashakhar.khalafikhodro;

import static com.star.talashakhar.khalafikhodro.PlateJobsTest.clickRow;
import static com.star.talashakhar.khalafikhodro.PlateJobsTest.openFromMain;
import static com.star.talashakhar.khalafikhodro.PlateJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.star.talashakhar.khalafikhodro.activity.BankServicesActivity;
import com.star.talashakhar.khalafikhodro.activity.CreditCardActivity;
import com.star.talashakhar.khalafikhodro.activity.CreditCardsActivity;

import app.dialog.AmountSheet;
import app.dialog.PaymentMethodSheet;
import app.dialog.UpgradeRequiredSheet;
import app.res.ResourceIds;
import app.state.AppState;
import res.StringRes;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.BackendServer;

/** J35 list bank cards, J36 add or edit one, J37 delete one, J38 bank services for an account. */
public class CardJobsTest extends AppTest {

    /**
     * This stored user's data already holds card 6037991234567893 in the name علی نمونه, and
     * several tests sign in as this user.
     */
    private static final String MOBILE = "09121111111";
    // Luhn-valid cards of known banks and IBANs (without "IR") with valid check digits
    private static final String MELLAT_CARD = "6104331234567890";
    /**
     * The IBANs are written without IR, as the form takes them, while addAccount stores the
     * IR-prefixed form on the server.
     */
    private static final String MELLAT_SHEBA = "690120000000123456789012";
    private static final String SEPAH_CARD = "5892107654321093";
    private static final String SEPAH_SHEBA = "710150000000987654321098";
    private static final String SAMAN_CARD = "6219861111222237";

    /** Adds a confirmed account to a stored user, as an earlier session would have. */
    private static long addAccount(String owner, String name, String card) throws Exception {
        BackendServer server = AppHost.server();
        // withData hands the lambda the server's JSON data. The new account is appended to its
        // bank_accounts array, and the lambda's result, the new id, comes back to the caller. For
        // example, with three accounts stored the id is 903.
        return server.withData(db -> {
            long id = 900 + db.getAsJsonArray("bank_accounts").size();
            JsonObject a = new JsonObject();
            a.addProperty("id", id);
            a.addProperty("owner", owner);
            a.addProperty("name", name);
            a.addProperty("card_number", card);
            a.addProperty("account_number", "");
            // Every added account carries the Mellat IBAN and bank, whatever card is passed in.
            a.addProperty("shaba_number", "IR" + MELLAT_SHEBA);
            a.addProperty("bank_name", "بانک ملت");
            a.addProperty("bank_id", 2);
            a.addProperty("status", 1);
            a.addProperty("createtime", 1700000000);
            a.addProperty("edittime", 1700000000);
            a.addProperty("confirmtime", 1700000000);
            a.addProperty("rejecttime", 0);
            db.getAsJsonArray("bank_accounts").add(a);
            return id;
        });
    }

    private static boolean serverHasCard(String card, String name) throws Exception {
        return AppHost.server().withData(db -> {
            for (com.google.gson.JsonElement a : db.getAsJsonArray("bank_accounts")) {
                JsonObject o = a.getAsJsonObject();
                // A null name matches any holder of the card, which lets tests prove that a card
                // is absent altogether.
                if (o.get("card_number").getAsString().equals(card) && (name == null || o.get("name").getAsString().equals(name))) {
                    return true;
                }
            }
            return false;
        });
    }

    /** The adapter position of the first row showing text, or -1. */
    private static int rowWith(RecyclerView list, String text) {
        // A RecyclerView binds view holders only during layout. Without a 1080-pixel-wide measure
        // and layout, findViewHolderForAdapterPosition returns null for every row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Only the rows that layout bound are searched, so a row lying past the 20000-pixel height
        // limit is reported as -1.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && texts(row.itemView).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Like the bill test's helper, this fails rather than skips when the queued start belongs to
     * another screen.
     */
    private Intent next(Class<?> screen) throws InterruptedException {
        assertTrue(AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String error(EditText field) {
        return field.getError() == null ? null : field.getError().toString();
    }

    /**
     * Field three holds the name, two the card, one the account number and four the IBAN. Errors
     * are cleared before the click so that each error read afterwards belongs to this submit.
     */
    private static void fill(CreditCardActivity form, String name, String card, String account, String sheba) {
        form.binding.maskFieldThree.setText(name);
        form.binding.maskFieldTwo.setText(card);
        form.binding.maskFieldOne.setText(account);
        form.binding.maskFieldFour.setText(sheba);
        form.binding.maskFieldOne.setError(null);
        form.binding.maskFieldTwo.setError(null);
        form.binding.maskFieldThree.setError(null);
        form.binding.maskFieldFour.setError(null);
        form.binding.actionButton.performClick();
    }

    private static boolean listShows(CreditCardsActivity list, String text) {
        // Holds only once the header is shown and some bound row contains the text.
        return list.binding.headerLayout.getVisibility() == View.VISIBLE && rowWith(list.binding.recyclerView, text) >= 0;
    }

    @Test
    public void j35CardsAreListed() throws Exception {
        CreditCardsActivity a = openFromMain(app, MOBILE, "CreditCardsActivity.java", CreditCardsActivity.class);
        assertTrue(AppHost.waitFor(() -> listShows(a, "6037991234567893")));
        String row = texts(a.binding.recyclerView);
        assertTrue(row, row.contains("علی نمونه"));
        assertTrue(row, row.contains("IR550170000000101234567001"));
    }

    @Test
    public void j35EmptyListAndLoadError() throws Exception {
        // This user has no accounts, so the list ends on stateRow.
        CreditCardsActivity empty = openFromMain(app, "09122222222", "CreditCardsActivity.java", CreditCardsActivity.class);
        assertTrue(AppHost.waitFor(() -> empty.binding.stateRow.getRoot().getVisibility() == View.VISIBLE));

        String baseUrl = AppState.baseUrl;
        CreditCardsActivity failing;
        try {
            AppState.baseUrl = "http://127.0.0.1:1/";
            failing = Robolectric.buildActivity(CreditCardsActivity.class).setup().get();
            assertTrue(AppHost.waitFor(() -> failing.binding.headerRow.getRoot().getVisibility() == View.VISIBLE));
        } finally {
            AppState.baseUrl = baseUrl;
        }
        // The retry runs with the restored URL and the session of the user without accounts, so it
        // lands on the empty stateRow.
        failing.binding.headerRow.getRoot().findViewById(ResourceIds.primaryButton).performClick();
        assertTrue(AppHost.waitFor(() -> failing.binding.stateRow.getRoot().getVisibility() == View.VISIBLE));
    }

    @Test
    public void j36CardIsAddedThenEdited() throws Exception {
        CreditCardsActivity list = openFromMain(app, MOBILE, "CreditCardsActivity.java", CreditCardsActivity.class);
        assertTrue(AppHost.waitFor(() -> list.binding.headerLayout.getVisibility() == View.VISIBLE));
        list.binding.fab.performClick();
        CreditCardActivity form = Robolectric.buildActivity(CreditCardActivity.class, next(CreditCardActivity.class)).setup().get();
        // A form opened from the fab has no account loaded and hides the close button, while an
        // edit form shows it.
        assertEquals(View.GONE, form.binding.closeButton.getVisibility());
        fill(form, "رضا آزمون", MELLAT_CARD, "", MELLAT_SHEBA);
        // The bank name label is set as soon as the form is submitted, before the server answers.
        assertTrue(form.binding.secondLabel.getText().toString().contains("بانک ملت"));
        assertTrue(AppHost.waitFor(form::isFinishing));
        assertEquals("Bank account added.", AppHost.toastText());
        assertTrue(serverHasCard(MELLAT_CARD, "رضا آزمون"));
        assertTrue(AppHost.waitFor(() -> listShows(list, MELLAT_CARD)));

        clickRow(list.binding.recyclerView, rowWith(list.binding.recyclerView, MELLAT_CARD));
        CreditCardActivity edit = Robolectric.buildActivity(CreditCardActivity.class, next(CreditCardActivity.class)).setup().get();
        assertEquals(MELLAT_CARD, edit.binding.maskFieldTwo.getText().toString());
        assertEquals(MELLAT_SHEBA, edit.binding.maskFieldFour.getText().toString());
        // Keeps the card as loaded and adds a 13-digit account number, which passes the check on
        // the device, while 12345 fails it.
        fill(edit, "رضا ویرایش", edit.binding.maskFieldTwo.getText().toString(), "1234567890123", MELLAT_SHEBA);
        assertTrue(AppHost.waitFor(edit::isFinishing));
        assertEquals("Bank account updated.", AppHost.toastText());
        assertTrue(serverHasCard(MELLAT_CARD, "رضا ویرایش"));
        assertTrue(AppHost.waitFor(() -> listShows(list, "رضا ویرایش")));
    }

    @Test
    public void j36FormChecksAndServerErrors() throws Exception {
        // pendingAccount is static and holds the account the form edits (in j38 its getPriority
        // equals the account id). Clearing it makes the directly opened form an add form.
        CreditCardActivity.pendingAccount = null;
        CreditCardActivity form = openFromMain(app, MOBILE, "CreditCardActivity.java", CreditCardActivity.class);
        // Each bad field fails on the device before any request: empty name, empty card, a
        // six-digit card that counts as short, a five-digit account number and a seven-digit IBAN.
        // Their errors are set synchronously.
        fill(form, "", SEPAH_CARD, "", SEPAH_SHEBA);
        assertEquals(form.getString(StringRes.requiredField), error(form.binding.maskFieldThree));
        fill(form, "حسن", "", "", SEPAH_SHEBA);
        assertEquals(form.getString(StringRes.requiredField), error(form.binding.maskFieldTwo));
        fill(form, "حسن", "589210", "", SEPAH_SHEBA);
        assertEquals(form.getString(StringRes.shortCardNumber), error(form.binding.maskFieldTwo));
        fill(form, "حسن", SEPAH_CARD, "12345", SEPAH_SHEBA);
        assertEquals(form.getString(StringRes.invalidAccountNumber), error(form.binding.maskFieldOne));
        fill(form, "حسن", SEPAH_CARD, "", "7101500");
        assertEquals(form.getString(StringRes.invalidSheba), error(form.binding.maskFieldFour));
        // A card or IBAN whose bank is not recognised shows a toast instead of a field error.
        fill(form, "حسن", "1111111234567898", "", SEPAH_SHEBA);
        assertEquals(form.getString(StringRes.unknownCardBank), AppHost.toastText());
        fill(form, "حسن", SEPAH_CARD, "", "269990000000123456789012");
        assertEquals(form.getString(StringRes.unknownShebaBank), AppHost.toastText());

        // This card differs from SEPAH_CARD only in its last digit. The refusal comes back from
        // the request, so the test waits for the field error.
        fill(form, "حسن", "5892107654321094", "", SEPAH_SHEBA);
        assertTrue(AppHost.waitFor(() -> "Invalid card number.".equals(error(form.binding.maskFieldTwo))));
        // Reset before each further attempt, as before the form was opened.
        CreditCardActivity.pendingAccount = null;
        fill(form, "حسن", SEPAH_CARD, "", "710150000000987654321099");
        assertTrue(AppHost.waitFor(() -> "Invalid IBAN (sheba) number.".equals(error(form.binding.maskFieldFour))));
        CreditCardActivity.pendingAccount = null;
        fill(form, "حسن", SEPAH_CARD, "5", SEPAH_SHEBA);
        assertTrue(AppHost.waitFor(() -> "Invalid account number.".equals(error(form.binding.maskFieldOne))));
        // None of the refused submits stored the card.
        assertTrue(!serverHasCard(SEPAH_CARD, null));
        // corrected after a refusal, the same form adds the account
        fill(form, "حسن", SEPAH_CARD, "", SEPAH_SHEBA);
        assertTrue(AppHost.waitFor(form::isFinishing));
        assertTrue(serverHasCard(SEPAH_CARD, "حسن"));
    }

    @Test
    public void j37CardIsDeletedAfterConfirm() throws Exception {
        // Seeds a Saman card for the user, so that deleting it leaves the seed card in place.
        addAccount(MOBILE, "حذف شدنی", SAMAN_CARD);
        CreditCardsActivity list = openFromMain(app, MOBILE, "CreditCardsActivity.java", CreditCardsActivity.class);
        assertTrue(AppHost.waitFor(() -> listShows(list, SAMAN_CARD)));
        clickRow(list.binding.recyclerView, rowWith(list.binding.recyclerView, SAMAN_CARD));
        CreditCardActivity edit = Robolectric.buildActivity(CreditCardActivity.class, next(CreditCardActivity.class)).setup().get();
        assertEquals(View.VISIBLE, edit.binding.closeButton.getVisibility());
        edit.binding.closeButton.performClick();
        // The close button only asks for confirmation, and the delete request goes out after the
        // dialog's confirm view is clicked.
        assertTrue(edit.infoDialog.isShowing());
        edit.infoDialog.findViewById(com.star.talashakhar.khalafikhodro.R.id.dialog_message_text_confirm).performClick();
        assertTrue(AppHost.waitFor(edit::isFinishing));
        assertEquals("Bank account removed.", AppHost.toastText());
        assertTrue(!serverHasCard(SAMAN_CARD, null));
        // The list reloads after the delete: the Saman row is gone while the seed card remains.
        assertTrue(AppHost.waitFor(() -> list.binding.headerLayout.getVisibility() == View.VISIBLE
                && rowWith(list.binding.recyclerView, SAMAN_CARD) < 0 && rowWith(list.binding.recyclerView, "6037991234567893") >= 0));
    }

    /** Taps the account row of the bank services list and returns the sheet it opens. */
    private static PaymentMethodSheet sheetFor(BankServicesActivity a, String name) throws InterruptedException {
        clickRow(a.binding.recyclerView, rowWith(a.binding.recyclerView, name));
        // Waits for a PaymentMethodSheet, since the same tag is also used by AmountSheet and
        // UpgradeRequiredSheet.
        AppHost.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("Fragment_Bottom_Dialog") instanceof PaymentMethodSheet);
        PaymentMethodSheet sheet = (PaymentMethodSheet) a.getSupportFragmentManager().findFragmentByTag("Fragment_Bottom_Dialog");
        assertNotNull(sheet);
        return sheet;
    }

    private static <T> T shownSheet(FragmentActivity a, Class<T> type) throws InterruptedException {
        AppHost.waitFor(() -> type.isInstance(a.getSupportFragmentManager().findFragmentByTag("Fragment_Bottom_Dialog")));
        return type.cast(a.getSupportFragmentManager().findFragmentByTag("Fragment_Bottom_Dialog"));
    }

    @Test
    public void j38BankServicesOfAnAccount() throws Exception {
        // This user gets the link directly, while MOBILE gets the upgrade sheet in the last test.
        String vip = "09123333333";
        long id = addAccount(vip, "سرویس بانک", "6104330000000007");
        BankServicesActivity a = openFromMain(app, vip, "BankServicesActivity.java", BankServicesActivity.class);
        assertTrue(AppHost.waitFor(() -> a.binding.contentView.getVisibility() == View.VISIBLE
                && rowWith(a.binding.recyclerView, "سرویس بانک") >= 0));

        sheetFor(a, "سرویس بانک").binding.buttonOne.performClick();
        // Read without waiting, because the link starts within the click.
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/bank/mellat", link.getDataString());

        // The sheet is looked up again before each button, after the row is tapped anew.
        PaymentMethodSheet sheet = sheetFor(a, "سرویس بانک");
        sheet.binding.buttonFour.performClick();
        assertTrue(sheet.secondDialog.isShowing());
        sheet.secondDialog.dismiss();

        sheet = sheetFor(a, "سرویس بانک");
        sheet.binding.buttonSix.performClick();
        assertTrue(sheet.dialog.isShowing());
        sheet.dialog.dismiss();

        sheetFor(a, "سرویس بانک").binding.buttonFive.performClick();
        next(CreditCardActivity.class);
        // buttonFive opens the edit form for this account by setting pendingAccount, whose
        // getPriority returns the id that addAccount gave it.
        assertEquals(id, CreditCardActivity.pendingAccount.getPriority());

        sheetFor(a, "سرویس بانک").binding.buttonThree.performClick();
        AmountSheet amount = shownSheet(a, AmountSheet.class);
        assertNotNull(amount);
        amount.binding.inputEditText.setText("100000");
        amount.binding.buttonFirst.performClick();
        // An amount of 100000 entered in AmountSheet leads to the activity's dialog showing the
        // payout request number.
        assertTrue(AppHost.waitFor(() -> a.dialog != null && a.dialog.isShowing()));
        assertTrue(texts(a.dialog.getWindow().getDecorView()).contains("Payout request #"));
    }

    @Test
    public void j38LinkAndAccountDialogNeedAnUpgradedAccount() throws Exception {
        BankServicesActivity a = openFromMain(app, MOBILE, "BankServicesActivity.java", BankServicesActivity.class);
        assertTrue(AppHost.waitFor(() -> rowWith(a.binding.recyclerView, "علی نمونه") >= 0));
        sheetFor(a, "علی نمونه").binding.buttonOne.performClick();
        assertNotNull(shownSheet(a, UpgradeRequiredSheet.class));
        // The upgrade sheet replaces the link, so no activity is started.
        assertTrue(shadowOf(app).getNextStartedActivity() == null);
    }
}
