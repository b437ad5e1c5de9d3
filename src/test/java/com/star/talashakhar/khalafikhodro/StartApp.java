/*
 * Drives the app from its launcher activity through up to ten screens in Robolectric, each one
 * following the intent the previous screen started. For each screen it prints every visible
 * non-empty text and saves a PNG of the window under target/screens. When a screen leaves a dialog
 * showing and starts nothing, it taps the dialog's last button, as a user would, and follows
 * whatever that starts. The run ends when no screen is started or after ten steps.
 */
package com.star.talashakhar.khalafikhodro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app the way a launcher does, in Robolectric, against the stand-in backend: the
 * manifest's launcher activity first, then each activity that the shown one starts. For every
 * screen it prints the texts that show and saves a picture in target/screens. Not a test: run it
 * with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void startServer() throws Exception {
        // Starts the backend once, before the app makes any request.
        AppHost.server();
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.prepareDevice(app);
        // This is the intent a launcher uses, built from the manifest's launcher activity for this
        // package; if there is none, the loop never runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File folder = new File("target/screens");
        folder.mkdirs();
        // The cap of ten screens stops a chain of screens that keep starting one another from
        // running forever.
        for (int screen = 1; intent != null && screen <= 10; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Gives the screen three seconds for server answers, so the texts and picture show
            // loaded data rather than an empty layout.
            settle();
            System.out.println("== " + screen + ". " + type.getSimpleName());
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            save(root, new File(folder, screen + "-" + type.getSimpleName() + ".png"));
            // Read before the dialog is handled, so a dialog is answered only when the screen
            // started nothing else.
            intent = shadowOf(app).getNextStartedActivity();
            // The latest dialog may belong to an earlier screen, so only a dialog that is still
            // showing is printed and saved.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View window = dialog.getWindow().getDecorView();
                System.out.println("   [dialog]");
                printTexts(window);
                save(window, new File(folder, screen + "-" + type.getSimpleName() + "-dialog.png"));
                View confirm = lastButton(window);
                if (intent == null && confirm != null) {
                    // Nothing else to do on this screen: answer the dialog as a user would, with its last button.
                    System.out.println("   [taps " + ((TextView) confirm).getText() + "]");
                    confirm.performClick();
                    settle();
                    intent = shadowOf(app).getNextStartedActivity();
                }
            }
        }
    }

    /** Runs the main looper for three seconds while the app waits for the server's answers. */
    private static void settle() throws InterruptedException {
        // The deadline is fixed before waiting, so the wait ends about three seconds later
        // whatever the app does in the meantime.
        long end = System.currentTimeMillis() + 3000;
        AppHost.waitFor(() -> System.currentTimeMillis() > end);
    }

    private static void printTexts(View view) {
        // A hidden view ends the walk for its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    /**
     * Returns the last visible clickable TextView with text, in tree order. For a dialog whose
     * buttons are "A" then "B", it returns "B".
     */
    private static View lastButton(View view) {
        View found = null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View inner = lastButton(group.getChildAt(i));
                // A later child's match replaces an earlier one, which makes the last match in
                // order win.
                found = inner != null ? inner : found;
            }
        }
        boolean button = view instanceof TextView && view.isClickable() && ((TextView) view).getText().length() > 0;
        // The view itself is chosen only when nothing below it matched, so an inner button wins
        // over a clickable container that holds text.
        return found == null && button && view.getVisibility() == View.VISIBLE ? view : found;
    }

    private static void save(View root, File file) throws Exception {
        // A view that was never laid out has zero size, and `createBitmap` throws for a zero width
        // or height; such a view is laid out as 1080 by 1920 first.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect; the try-with-resources
            // block closes the file even if writing fails.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
