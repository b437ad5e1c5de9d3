/*
 * Receives Picasso bitmap callbacks, and only a successful load has any effect; the view and
 * helper are fixed at construction, so one instance can serve repeated loads.
 */
package com.star.talashakhar.khalafikhodro.builder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Picasso target that shows the loaded bitmap in the helper's banner dialog, then shows that
 * dialog if it is hidden.
 */
public class ImageTarget implements Target {

    public final ImageView view;
    public final ActivityHelper helper;

    public ImageTarget(ActivityHelper helper, ImageView view) {
        this.helper = helper;
        this.view = view;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        try {
            view.setImageBitmap(bitmap);
            // Exceptions from setting the image or from the dialog are only printed, so a failed
            // show reaches no caller.
            if (!ActivityHelper.getBannerDialog
                    (helper).isShowing()) {
                ActivityHelper.getBannerDialog(helper).show();
            }
        }
        catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * A failed load leaves the view and dialog as they were.
     */
    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) { }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) { }
}
