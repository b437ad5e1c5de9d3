// Stand-in for the SimpleRatingBar library (com.willy.ratingbar, JitPack only, not served here):
// its ScaleRatingBar as a RatingBar that reads the library's attributes (app:srb_numStars,
// srb_rating, srb_stepSize, srb_isIndicator, srb_drawableEmpty, srb_drawableFilled). setRating and
// getRating, the members the app calls, are RatingBar's.
package com.willy.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

public class ScaleRatingBar extends AppCompatRatingBar {

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null) {
            return;
        }
        // The library's own R is not generated here, so the attributes are looked up by name.
        TypedArray a = styled(attrs, "srb_numStars");
        if (a != null) {
            if (a.hasValue(0)) setNumStars(a.getInt(0, getNumStars()));
            a.recycle();
        }
        a = styled(attrs, "srb_stepSize");
        if (a != null) {
            if (a.hasValue(0)) setStepSize(a.getFloat(0, getStepSize()));
            a.recycle();
        }
        a = styled(attrs, "srb_rating");
        if (a != null) {
            if (a.hasValue(0)) setRating(a.getFloat(0, getRating()));
            a.recycle();
        }
        a = styled(attrs, "srb_isIndicator");
        if (a != null) {
            if (a.hasValue(0)) setIsIndicator(a.getBoolean(0, isIndicator()));
            a.recycle();
        }
        Drawable empty = null;
        Drawable filled = null;
        a = styled(attrs, "srb_drawableEmpty");
        if (a != null) {
            empty = a.getDrawable(0);
            a.recycle();
        }
        a = styled(attrs, "srb_drawableFilled");
        if (a != null) {
            filled = a.getDrawable(0);
            a.recycle();
        }
        if (empty != null && filled != null) {
            // RatingBar draws a layer list: background (empty stars) and progress (filled stars),
            // each tiled once per star.
            LayerDrawable stars = new LayerDrawable(new Drawable[]{empty, empty.getConstantState() == null
                    ? empty : empty.getConstantState().newDrawable().mutate(), filled});
            stars.setId(0, android.R.id.background);
            stars.setId(1, android.R.id.secondaryProgress);
            stars.setId(2, android.R.id.progress);
            setProgressDrawableTiled(stars);
        }
    }

    private TypedArray styled(AttributeSet attrs, String name) {
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        return id == 0 ? null : getContext().obtainStyledAttributes(attrs, new int[]{id});
    }
}
