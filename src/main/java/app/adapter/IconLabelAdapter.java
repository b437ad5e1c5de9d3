/*
 * Feeds a list or grid with rows built from two parallel arrays, an icon resource and a label at
 * the same index. The row count comes from the labels array, so the icons array needs at least as
 * many entries, or getView throws ArrayIndexOutOfBoundsException. Each getView call inflates a
 * fresh row and never reuses convertView.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.databinding.IconRowBinding;

public class IconLabelAdapter extends BaseAdapter {
    public Context context;
    public int[] icons;
    public String[] labels;

    public IconLabelAdapter(Context c, int[] i, String[] l) {
        this.context = c;
        this.icons = i;
        this.labels = l;
    }

    @Override
    public int getCount() {
        // Only labels sets the count. A shorter icons array fails at the first index past its end.
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the label, and getItemId returns the same number.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new binding is inflated on every call, so each returned row is a new view.
        IconViewHolder holder = new IconViewHolder(IconRowBinding.inflate(LayoutInflater.from(context), parent, false));

        holder.binding.title.setText(labels[position]);
        holder.binding.icon.setImageResource(icons[position]);

        return holder.binding.getRoot();
    }

    public static class IconViewHolder {
        public IconRowBinding binding;

        public IconViewHolder(IconRowBinding binding) {
            this.binding = binding;
        }
    }
}
