/*
 * Shows the detail screen for one traffic fine, driven by the static pendingFine that another
 * screen sets before starting this one. In onCreate the fine's kind picks the toolbar title. The
 * fine is then turned into JSON and attached as arguments to the shared fineFragment through
 * sendFragmentArgs, and showFragment swaps that same instance into the container. The back button
 * and system back both go through closeScreen.
 */
package com.star.talashakhar.khalafikhodro.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentTransaction;

import app.api.RemoteApi;
import base.BaseActivity;
import app.databinding.ToolbarFrameBinding;
import app.fragments.TrafficItemsFragment;
import app.res.AnimRes;
import app.res.ResourceIdBlockTwo;
import app.res.ResourceIds;
import app.state.AppState;

import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.model.TrafficFine;

public class TrafficItemsActivity extends BaseActivity {

    public Context context;
    public TrafficItemsFragment fineFragment;
    public ActivityHelper fineHelper;
    public FragmentTransaction fragmentTransaction;

    public ToolbarFrameBinding binding;
    public String currentTag = "";
    public RemoteApi adManager;
    /**
     * Static, so every instance sees the value the launching screen left. It is read only in
     * onCreate and never cleared here. When it is null the title keeps its layout text and no
     * fragment is shown.
     */
    public static TrafficFine pendingFine;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ToolbarFrameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        context = this;
        fineHelper = new ActivityHelper(context);
        adManager = new RemoteApi(context);
        if (pendingFine != null) {
            // Kinds "traffic_barcode" and "traffic_element" share the barcode title, for example.
            // Any unknown kind gets an empty title rather than a stale one.
            switch (pendingFine.getKind()) {
                case "traffic_barcode", "traffic_element" -> binding.title.setText(context.getString(ResourceIdBlockTwo.titleTrafficBarcode));
                case "traffic_plate" -> binding.title.setText(context.getString(ResourceIdBlockTwo.titleTrafficPlate));
                default -> binding.title.setText("");
            }

            Bundle fneBundle = new Bundle();
            fneBundle.putString("traffic_data_param", fineHelper.toJson(pendingFine));
            // Arguments go in before showFragment commits. Both methods create fineFragment only
            // if it is absent, so the fragment that gets committed is the one holding this bundle.
            sendFragmentArgs("fnre", fneBundle);

            showFragment("fnre");
        }

        binding.backBtn.setOnClickListener(this::onCloseClick);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                closeScreen();
            }
        });
    }

    private void onCloseClick(View v) {
        closeScreen();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(ActivityHelper.wrapContext(base));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void handleAction(String type) {
        switch (type) {
            // Any other type is ignored. The image URL is read from AppState at call time, not
            // when the screen was created.
            case "trafficFinesGetImage" -> adManager.trafficFinesGetImage(AppState.selectedImageUrl);
        }
    }

    public void showFragment(String fragmentName) {
        // The tag is recorded even for names the switch does not match, which then show nothing.
        this.currentTag = fragmentName;
        switch (fragmentName) {
            case "fnre" -> {
                if (fineFragment == null) {
                    fineFragment = new TrafficItemsFragment();
                }
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(ResourceIds.fragmentContainer, fineFragment);
                fragmentTransaction.commit();
            }
        }
    }

    public void sendFragmentArgs(String fragmentName, Bundle sendData) {
        switch (fragmentName) {
            case "fnre" -> {
                if (fineFragment == null) {
                    fineFragment = new TrafficItemsFragment();
                }
                fineFragment.setArguments(sendData);
            }
        }
    }

    public void closeScreen() {
        finish();
        // The close animation must be set right after finish so that it applies to this screen's
        // exit.
        overridePendingTransition(AnimRes.closeEnter, AnimRes.closeExit);
    }
}
