// Stand-in for the CardSlider library (com.github.islamkhsh, JitPack only, not served here): the
// adapter of CardSliderViewPager. Subclasses create their view holders and bind them in bindVH.
package com.github.islamkhsh;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CardSliderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** Binds the card at position to its holder. */
    public abstract void bindVH(@NonNull VH holder, int position);

    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        // The pager's pages must fill it, whatever the card layout's root asks for.
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bindVH(holder, position);
    }
}
