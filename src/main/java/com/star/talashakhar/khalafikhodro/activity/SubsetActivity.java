/*
 * Hosts a PlateCodeFragment under a toolbar and publishes itself through the static instance while
 * alive. The toolbar back button and the system back both go through closeSubset, which finishes
 * with the close animation.
 */
package com.star.talashakhar.khalafikhodro.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentTransaction;

import app.databinding.ToolbarBinding;
import app.fragments.PlateCodeFragment;
import app.res.AnimRes;
import app.res.ResourceIds;

import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;

import base.BaseActivity;

public class SubsetActivity extends BaseActivity {
    public Context context = this;
    public PlateCodeFragment fragment;
    public FragmentTransaction fragmentManager;
    public static SubsetActivity instance;
    public ToolbarBinding binding;

    private void onBackClick(View v) {
        closeSubset();
    }

    @Override
    public void attachBaseContext(Context ctx) {
        super.attachBaseContext(ActivityHelper.wrapContext(ctx));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
          binding = ToolbarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        instance=this;
          fragment = new PlateCodeFragment();
          // Despite its name, this field holds a single transaction that puts a new fragment into
          // the container. On recreation it replaces any restored fragment.
          fragmentManager = getSupportFragmentManager().beginTransaction();
          fragmentManager.replace(ResourceIds.fragmentContainer, fragment);
          fragmentManager.commit();
          binding.backButton.setOnClickListener(this::onBackClick);


            getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                closeSubset();
            }
        });


    }

    @Override
    public void onDestroy() {
        // Cleared only while it still points to this object, so a newer screen's reference
        // survives a late destroy.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void closeSubset(){
        finish();
        overridePendingTransition(AnimRes.closeEnterAnim, AnimRes.closeExitAnim);
    }
}
