/*
 * Runs every binding class found in two source folders through its static three-argument inflate
 * method inside a Robolectric activity. Each failure message is collected rather than stopping at
 * the first one. The test passes only when nothing failed and more than 80 bindings inflated.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.star.talashakhar.khalafikhodro.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every view binding inflates its layout and finds each view it binds, of the class it casts to. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The theme is set on the activity whose inflater is used, so views that read theme
        // attributes resolve them against AppTheme.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = activity.getLayoutInflater();
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String folder : new String[] {"app/databinding", "databinding"}) {
            // These paths are relative to the working directory, so the test must run from the
            // module root.
            for (File file : new File("src/main/java/" + folder).listFiles()) {
                // Example: folder databinding with file FragmentPlateCodeBinding.java gives the
                // class databinding.FragmentPlateCodeBinding.
                Class<?> type = Class.forName(folder.replace('/', '.') + "." + file.getName().replace(".java", ""));
                Method inflate = inflateMethod(type);
                if (inflate == null) {
                    continue; // bound only through an include of its parent
                }
                try {
                    // The receiver is null because inflate is static. A throw inside it, such as
                    // bind's missing-view NullPointerException or a root ClassCastException,
                    // arrives wrapped in InvocationTargetException.
                    inflate.invoke(null, inflater, new FrameLayout(activity), false);
                    inflated++;
                } catch (InvocationTargetException e) {
                    // Records the unwrapped cause, so the message names the missing id or the bad
                    // cast.
                    failures.add(type.getSimpleName() + ": " + e.getCause());
                }
            }
        }
        // Comparing with an empty list makes a failing run print every collected message at once.
        assertEquals(new ArrayList<String>(), failures);
        // Guards against the loops quietly finding too few classes, for example when the folders
        // are not where the paths expect.
        assertTrue(inflated > 80);
    }

    private static Method inflateMethod(Class<?> type) {
        // Some bindings name this method inflateWithParent. A class with neither name returns null
        // and is skipped by the caller.
        for (String name : new String[] {"inflate", "inflateWithParent"}) {
            try {
                return type.getMethod(name, LayoutInflater.class, ViewGroup.class, boolean.class);
            } catch (NoSuchMethodException e) {
                // try the next name
            }
        }
        return null;
    }
}
