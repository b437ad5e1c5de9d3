/*
 * Resolves server image paths to full URLs and passes them to Picasso; the methods differ in
 * sizing and fallback image. loadImage and loadImageWithPlaceholder fit the bitmap to the view,
 * the latter also showing the placeholder while loading and on error. loadImageNoPlaceholder loads
 * unscaled with no placeholder. loadImageWithResource uses the caller's resource, and
 * loadImageIntoTarget delivers to a Target instead of a view.
 */
package com.star.talashakhar.khalafikhodro.builder;

import android.util.Log;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import app.res.DrawableRes;

import app.state.AppState;

/**
 * Only static helpers. Each rewrites "localhost" to AppState.serverHost and prefixes
 * AppState.baseUrl to any path without "http"; those that load into a view leave an empty or
 * "null" path as it is and show their placeholder. A null path throws NullPointerException in
 * every method except loadImageWithResource.
 */
public abstract class ImageLoader {

    public static void loadImage(String path, ImageView imageView) {
        Log.d("Debug <DevTeam.../>", "Image Service:" + path);
        if (path.contains("localhost")) {
            path = path.replace("localhost", AppState.serverHost);
        }
        // "uploads/a.jpg" becomes AppState.baseUrl + "uploads/a.jpg" and absolute URLs stay as
        // they are; the test looks for "http" anywhere in the path, not only at its start.
        if (!path.isEmpty() && !path.equals("null") && !path.contains("http")) {
            path = AppState.baseUrl + path;
        }
        if (!path.isEmpty() && !path.equals("null")) {
            // fit() waits until the view is measured and scales the image to its bounds.
            Picasso.get().load(path).fit().into(imageView);
        }
        else {
            imageView.setImageResource(DrawableRes.placeholder);
        }
    }

    public static void loadImageNoPlaceholder(String path, ImageView imageView) {
        Log.d("Debug <DevTeam.../>", "Image Service:" + path);
        if (path.contains("localhost")) {
            path = path.replace("localhost", AppState.serverHost);
        }
        if (!path.isEmpty() && !path.equals("null") && !path.contains("http")) {
            path = AppState.baseUrl + path;
        }
        if (!path.isEmpty() && !path.equals("null")) {
            // No fit(), so the bitmap is decoded at full size and scaled by the view itself.
            Picasso.get().load(path).into(imageView);
        }
        else {
            imageView.setImageResource(DrawableRes.placeholder);
        }
    }

    public static void loadImageIntoTarget(String path, Target imageTarget) {
        Log.d("Debug <DevTeam.../>", "Image Service:" + path);
        if (path.contains("localhost")) {
            path = path.replace("localhost", AppState.serverHost);
        }
        // With no empty or "null" check, "" requests AppState.baseUrl itself and "null" requests
        // AppState.baseUrl + "null".
        if (!path.contains("http")) {
            path = AppState.baseUrl + path;
        }
        // Picasso keeps only a weak reference to a Target, so the caller must hold it, as
        // BackgroundImageTask does in a field.
        Picasso.get().load(path).into(imageTarget);
    }

    public static void loadImageWithPlaceholder(String path, ImageView imageView) {
        Log.d("Debug <DevTeam.../>", "Image Service:" + path);
        if (path.contains("localhost")) {
            path = path.replace("localhost", AppState.serverHost);
        }
        if (!path.isEmpty() && !path.equals("null") && !path.contains("http")) {
            path = AppState.baseUrl + path;
        }
        if (!path.isEmpty() && !path.equals("null")) {
            // The placeholder shows during the load and stays if the load fails.
            Picasso.get().load(path).fit()
                    .placeholder(DrawableRes.placeholder)
                    .error(DrawableRes.placeholder)
                    .into(imageView);
        }
        else {
            imageView.setImageResource(DrawableRes.placeholder);
        }
    }

    public static void loadImageWithResource(String path, ImageView imageView, int resId) {
        if (path != null) {
            Log.d("Debug <DevTeam.../>", "Image Service:" + path);
            if (path.contains("localhost")) {
                path = path.replace("localhost", AppState.serverHost);
            }
            if (!path.isEmpty() && !path.equals("null") && !path.contains("http")) {
                path = AppState.baseUrl + path;
            }
            if (!path.isEmpty() && !path.equals("null")) {
                Picasso.get().load(path).fit()
                        .placeholder(resId)
                        .error(resId)
                        .into(imageView);
            }
            else {
                imageView.setImageResource(resId);
            }
        }
        else {
            imageView.setImageResource(resId);
        }
    }
}
