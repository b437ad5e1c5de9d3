/*
 * Feeds a fragment pager with DetailFragment pages. Each page gets one list item, turned into JSON
 * by ActivityHelper and stored under the argument key frag_data_param.
 */
package app.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

import app.fragments.DetailFragment;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;

import java.util.List;

public class FinesPagerAdapter extends FragmentPagerAdapter {
    public Context context;
    public List items;
    public ActivityHelper formatter;

    public FinesPagerAdapter(FragmentManager fm,
                             int behavior,
                             Context context,
                             List items) {
        super(fm, behavior);
        this.context = context;
        this.items = items;
        formatter = new ActivityHelper(context);
    }

    @Override
    public int getCount() {
        // The page count is fixed at three, so getItem is asked for positions 0 to 2 and items
        // must hold at least three entries, or items.get throws IndexOutOfBoundsException.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // The item travels as a JSON string in the arguments Bundle, which the fragment framework
        // keeps when it recreates the fragment.
        bundle.putString("frag_data_param", formatter.toJson(items.get(position)));

        Fragment fragment = new DetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
