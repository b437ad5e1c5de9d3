/*
 * Shows the customer profile held in AppState.customerProfile. The amount is formatted as the
 * title. When theme preferences are present, a bottom card shows the language code, the theme mode
 * and an image loaded from the font name field. onClick compares view ids with ResourceIds values
 * to close the screen or open SubsetActivity or MySubsetsActivity.
 */
package com.star.talashakhar.khalafikhodro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import app.databinding.ProfileDetailBinding;
import app.res.AnimRes;
import app.res.DrawableRes;
import app.res.ResourceIds;
import app.state.AppState;

import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.AppHelper;
import com.star.talashakhar.khalafikhodro.builder.ImageLoader;
import com.star.talashakhar.khalafikhodro.builder.PriceFormatWatcher;
import com.star.talashakhar.khalafikhodro.model.CustomerProfile;
import com.star.talashakhar.khalafikhodro.model.ThemePreferences;

import base.BaseActivity;

public class SubsetInfoActivity extends BaseActivity implements View.OnClickListener {
    public Context context = this;
    public static SubsetInfoActivity instance;
    public ProfileDetailBinding binding;
    public CustomerProfile subset;
    public PriceFormatWatcher formatter;
    public  AppHelper cache = new AppHelper();


    @Override
    public void attachBaseContext(Context ctx) {
        super.attachBaseContext(ActivityHelper.wrapContext(ctx));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProfileDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        instance=this;
        formatter=new PriceFormatWatcher(context);
           // Passing false also scrolls the page back to the top.
           bindSubset(false);
            binding.closeButton.setOnClickListener(this);
            binding.sectionThree.setOnClickListener(this);
            binding.sectionOne.setOnClickListener(this);
            binding.sectionTwo.setOnClickListener(this);

            getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                closeSubsetInfo();
            }
        });

        }
    @Override
    public void onClick(View v) {
        // An id that matches none of the three branches is ignored.
        int id = v.getId();
        if (id == ResourceIds.backButton) {
            closeSubsetInfo();
        } else if (id == ResourceIds.subsetButton) {
            context.startActivity(new Intent(context, SubsetActivity.class));
            overridePendingTransition(AnimRes.openEnterAnim, AnimRes.openExitAnim);
        } else if (id == ResourceIds.mySubsetsButton) {
            context.startActivity(new Intent(context, MySubsetsActivity.class));
            overridePendingTransition(AnimRes.openEnterAnim, AnimRes.openExitAnim);
        }
    }
    public final void scrollToTop() {
        binding.scrollView.smoothScrollTo(0, 0);
    }
    public void closeSubsetInfo() {
        finish();
        overridePendingTransition(AnimRes.closeEnterAnim, AnimRes.closeExitAnim);
    }
    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
    public void  bindSubset(boolean show) {
        // AppState.customerProfile must already be set, since its amount is read directly.
        subset=AppState.customerProfile;
        binding.titleText.setText(formatter.formatNumber(subset.getAmount()));
        ThemePreferences theme=subset.getThemePreferences();
        // Without theme preferences the bottom card is hidden.
        if(theme!=null){
            binding.cardBottom.setVisibility(View.VISIBLE);
            binding.locationText.setText(theme.getLanguageCode());
            binding.timeText.setText(theme.getThemeMode());
            // The font name value is used as the image source, with a placeholder image passed
            // alongside.
            ImageLoader.loadImageWithResource(theme.getFontName(), binding.avatar, DrawableRes.placeholderImage);
        }else {
            binding.cardBottom.setVisibility(View.GONE);
        }
         // Posted so the scroll runs after layout. Passing true keeps the current position.
         if (binding.scrollView != null && !show) {
            binding.scrollView.post(this::scrollToTop);
        }

    }

}
