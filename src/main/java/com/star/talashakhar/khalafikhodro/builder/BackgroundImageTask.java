/*
 * Reloads a server-given background image on a timer: the Timer thread only posts
 * loadBackgroundImage to the UI thread of the helper's Activity. That method loads while the
 * profile count is below 2 and the shared AppState.backgroundLoadCount is below the JSON's
 * max_time, and otherwise cancels MainActivity's refreshTimer.
 */
package com.star.talashakhar.khalafikhodro.builder;

import android.app.Activity;

import com.squareup.picasso.Target;
import com.star.talashakhar.khalafikhodro.activity.MainActivity;

import java.util.TimerTask;

import org.json.JSONObject;

import app.state.AppState;

public class BackgroundImageTask extends TimerTask {

    public final JSONObject json;
    public final ActivityHelper helper;
    public final Target target;

    public BackgroundImageTask(ActivityHelper helper,
           JSONObject json, Target target) {
        this.helper = helper;
        this.json = json;
        this.target = target;
    }

    @Override
    public void run() {
        ((Activity) ActivityHelper.getActivity
                (helper)).runOnUiThread(() ->
                loadBackgroundImage(json, target));
    }

    public final void loadBackgroundImage (JSONObject raw, Target target) {
        if (AppState.customerProfile.getCount() < 2
                && AppState.backgroundLoadCount < raw.optInt("max_time")) {
            AppState.backgroundLoadCount += 1;
            String url = helper.cleanString
                    (raw.optString("background_image"));
            ImageLoader.loadImageIntoTarget(url, target);
        }
        else {
            MainActivity.instance.refreshTimer.cancel();
        }
    }
}
