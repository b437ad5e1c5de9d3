package base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's screens: an AppCompatActivity that also hands out the fragment manager its
 * bottom sheets are shown with.
 */
public class BaseActivity extends AppCompatActivity {

    public FragmentManager getSheetManager() {
        return getSupportFragmentManager();
    }
}
