/*
 * Robolectric tests for the plate finder screen, reached from a signed-in Main the same way the
 * app routes a home tile or notification. In the plate-to-place mode a code is picked from a
 * bottom sheet, the digits are typed, and the search button fills a result card. In the
 * place-to-plate mode, province and city are chosen from two dialogs. The helpers `clickRow`,
 * `clickable` and `texts` force a layout and walk view trees. The toasts and the walkthrough views
 * that the screen shows are checked along the way.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.star.talashakhar.khalafikhodro.activity.MainActivity;
import com.star.talashakhar.khalafikhodro.activity.PlateFinderActivity;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;

import app.dialog.PlatePickerSheet;
import app.res.ResourceIdBlockTwo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;

/** J25 plate → province and city, J26 province/city → plate codes, and the screen's walkthrough. */
public class PlateJobsTest extends AppTest {

    /** Splash → Main signed in, then the screen the app's own route code builds for a home tile. */
    static <T extends Activity> T openFromMain(Application app, String route, Class<T> screen) throws Exception {
        // Uses a fixed default mobile for the sign-in; the four-argument overload does all the
        // work.
        return openFromMain(app, "09121111111", route, screen);
    }

    static <T extends Activity> T openFromMain(Application app, String mobile, String route, Class<T> screen) throws Exception {
        // Main has to be running first because `ActivityHelper` is built on it and resolves the
        // route in Main's context.
        MainActivity main = AppHost.startMain(app, mobile);
        ActivityHelper helper = new ActivityHelper(main);
        // The intent comes from the app's own notification routing, so a wrong route mapping fails
        // the class-name check below rather than opening some other screen.
        Intent intent = helper.getIntentForNotification(helper.createNotification(route));
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Empties Robolectric's queue of started activities, so a later `getNextStartedActivity`
        // in a test returns only what the job's screen itself started.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens Main opened by itself are not this job's
        }
        // `setup()` runs create, start, resume and visible, so the returned screen is attached to
        // a window and its binding is ready for clicks.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The text of the latest toast, plain or styled (MessageHelper puts a TextView in it). */

    /** Waits for a toast with this text. */
    static boolean toastShows(String text) throws InterruptedException {
        return AppHost.waitFor(() -> text.equals(AppHost.toastText()));
    }

    /** Lays out a RecyclerView that sits in a window and clicks its row at position. */
    static void clickRow(RecyclerView list, int position) {
        // A RecyclerView makes no view holders until it is measured and laid out: 1080 px wide
        // exactly and up to 4000 px tall. A row that falls beyond that height gets no holder, and
        // the `assertNotNull` below fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull(row);
        // The click listener may sit on an inner view rather than on the row root, so the tree is
        // searched for the first view that has one.
        View target = clickable(row.itemView);
        assertNotNull(target);
        target.performClick();
    }

    /** The view itself or its first descendant that has a click listener. */
    static View clickable(View view) {
        // The search is depth-first and checks the view before its children, so a listener on a
        // parent wins over any on its children.
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Returned when neither this view nor any descendant has a listener.
        return null;
    }

    /** All texts under a view that show (no hidden view or view inside one), joined. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Both `INVISIBLE` and `GONE` cut off the whole subtree, so text in a hidden card never
        // reaches the result.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            // Each text is followed by a newline: for example, a row with the texts "12" and "34"
            // gives "12\n34\n".
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private PlateFinderActivity open() throws Exception {
        return openFromMain(app, "PlateFinderActivity.java", PlateFinderActivity.class);
    }

    /** Picks the plate code at position from the PlatePickerSheet the code text opens. */
    private static void pickCode(PlateFinderActivity a, int position) throws InterruptedException {
        // Tapping the code text opens the sheet asynchronously, so the wait below polls the
        // fragment manager for the sheet's tag.
        a.binding.textViewFirst.performClick();
        // The result of the wait is ignored; if the sheet never appears, the `assertNotNull` after
        // the lookup fails instead.
        AppHost.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("Fragment_Bottom_Dialog") != null);
        PlatePickerSheet sheet = (PlatePickerSheet) a.getSupportFragmentManager().findFragmentByTag("Fragment_Bottom_Dialog");
        assertNotNull(sheet);
        clickRow(sheet.binding.recyclerView, position);
        // The picked entry of the sheet's `codes` array must be copied into the code text exactly.
        assertEquals(sheet.codes[position], a.binding.textViewFirst.getText().toString());
    }

    private static String rows(PlateFinderActivity a) {
        RecyclerView list = a.binding.recyclerView;
        // Uses the same forced layout as `clickRow`, because without it the result list has no
        // child views to read text from.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return texts(list);
    }

    @Test
    public void j25CarPlateCodeFindsItsProvinceAndCity() throws Exception {
        PlateFinderActivity a = open();
        // Picks the sheet entry at position 1 and types the two digits "13"; the one expected
        // result must contain the expected province name.
        pickCode(a, 1);
        a.binding.maskEditSecond.setText("13");
        a.binding.imageButtonThird.performClick();
        // The result card appears only after the server answers, so this waits instead of checking
        // right away.
        assertTrue(AppHost.waitFor(() -> a.binding.cardSixth.getVisibility() == View.VISIBLE));
        assertEquals(1, a.binding.recyclerView.getAdapter().getItemCount());
        String shown = rows(a);
        assertTrue(shown, shown.contains("اصفهان"));
    }

    @Test
    public void j25PlateChecksAndEmptyResult() throws Exception {
        PlateFinderActivity a = open();
        a.binding.maskEditSecond.setText("11");
        a.binding.imageButtonThird.performClick();
        // The missing-code check is local and shows its toast at once, so the toast is read
        // directly without waiting.
        assertEquals(a.getString(ResourceIdBlockTwo.plateCodeRequired), AppHost.toastText());

        pickCode(a, 1);
        a.binding.maskEditSecond.setText("1");
        a.binding.imageButtonThird.performClick();
        assertEquals(a.getString(ResourceIdBlockTwo.carPlateIncomplete), AppHost.toastText());

        // Two digits pass the local checks, so the request goes to the server; with no match the
        // toast comes later and the card stays hidden.
        a.binding.maskEditSecond.setText("99");
        a.binding.imageButtonThird.performClick();
        assertTrue(toastShows(a.getString(ResourceIdBlockTwo.noResults)));
        assertEquals(View.GONE, a.binding.cardSixth.getVisibility());

        // Switches to the motorcycle plate input, which reads `maskEditFirst` and rejects the two
        // digits "13" but accepts the three digits "131".
        a.binding.imageViewFourth.performClick();
        a.binding.maskEditFirst.setText("13");
        a.binding.imageButtonThird.performClick();
        assertEquals(a.getString(ResourceIdBlockTwo.motorPlateIncomplete), AppHost.toastText());
        a.binding.maskEditFirst.setText("131");
        a.binding.imageButtonThird.performClick();
        assertTrue(AppHost.waitFor(() -> a.binding.cardSixth.getVisibility() == View.VISIBLE));
        assertTrue(rows(a).contains("اصفهان"));
    }

    @Test
    public void j26ProvinceAndCityGiveTheirPlateCodes() throws Exception {
        PlateFinderActivity a = open();
        // The mode switch shows the place inputs held in `constraintThird`.
        a.binding.switchModeButton.performClick();
        assertEquals(View.VISIBLE, a.binding.constraintThird.getVisibility());
        a.binding.autoCompleteSecond.performClick();
        assertTrue(AppHost.waitFor(() -> a.provinceDialog != null && a.provinceDialog.isShowing()));
        // Picking province row 1 fills the province field and then opens the city dialog by
        // itself; the test never taps the city field.
        clickRow(a.provinceDialog.findViewById(com.star.talashakhar.khalafikhodro.R.id.dialog_customselector_recyclerView_items), 1);
        assertEquals("اصفهان", a.binding.autoCompleteSecond.getText().toString());
        assertTrue(AppHost.waitFor(() -> a.cityDialog != null && a.cityDialog.isShowing()));
        clickRow(a.cityDialog.findViewById(com.star.talashakhar.khalafikhodro.R.id.dialog_customselector_recyclerView_items), 1);
        assertEquals("کاشان", a.binding.autoCompleteFirst.getText().toString());
        // The search takes the selected province and city; the one result row is expected to hold
        // the code "43".
        a.binding.imageButtonThird.performClick();
        assertTrue(AppHost.waitFor(() -> a.binding.cardSixth.getVisibility() == View.VISIBLE));
        assertEquals(1, a.binding.recyclerView.getAdapter().getItemCount());
        assertTrue(rows(a).contains("43"));
    }

    @Test
    public void j26PlaceChecksAndMotorProvince() throws Exception {
        PlateFinderActivity a = open();
        a.binding.switchModeButton.performClick();
        // Tapping the city field before any province is chosen gives a toast and opens no dialog.
        a.binding.autoCompleteFirst.performClick();
        assertEquals(a.getString(ResourceIdBlockTwo.selectProvinceFirst), AppHost.toastText());
        // Searching with no province at all is rejected locally with its own toast.
        a.binding.imageButtonThird.performClick();
        assertEquals(a.getString(ResourceIdBlockTwo.provinceRequired), AppHost.toastText());

        // In the motorcycle mode the city input is hidden, so a province alone is enough for a
        // search.
        a.binding.imageViewFifth.performClick();
        assertEquals(View.GONE, a.binding.inputLayoutFirst.getVisibility());
        a.binding.autoCompleteSecond.performClick();
        assertTrue(AppHost.waitFor(() -> a.provinceDialog != null && a.provinceDialog.isShowing()));
        clickRow(a.provinceDialog.findViewById(com.star.talashakhar.khalafikhodro.R.id.dialog_customselector_recyclerView_items), 0);
        a.binding.imageButtonThird.performClick();
        assertTrue(AppHost.waitFor(() -> a.binding.cardSixth.getVisibility() == View.VISIBLE));
        assertTrue(rows(a).contains("تهران"));
    }

    @Test
    public void guideButtonWalksThroughTheScreen() throws Exception {
        PlateFinderActivity a = open();
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        // The guide button fills `guideViews` and attaches the first one to the window's decor
        // view.
        a.binding.imageButtonSecond.performClick();
        GuideView first = (GuideView) a.guideViews.get(0);
        assertTrue(first.getParent() == decor);
        // Dismissing a step must attach the next one, here the car plate step at index 1, to the
        // same decor view.
        first.dismiss();
        GuideView carPlate = (GuideView) a.guideViews.get(1);
        assertTrue(carPlate.getParent() == decor);
    }
}
