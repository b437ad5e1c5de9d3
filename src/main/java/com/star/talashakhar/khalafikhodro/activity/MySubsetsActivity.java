/*
 * Lists the current customer's subsets in a vertical RecyclerView, or shows an animated
 * empty-state header when there are none. A floating button opens SubsetActivity, and both the
 * on-screen back button and the system back action close the screen with the same exit animation.
 */
package com.star.talashakhar.khalafikhodro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ReceiptAdapter;
import app.databinding.MainListBinding3;
import app.res.AnimRes;
import app.res.ResourceIds;
import app.state.AppState;

import com.airbnb.lottie.LottieAnimationView;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class MySubsetsActivity extends AppCompatActivity {

    public static MySubsetsActivity instance;

    public Context context = this;

    public MainListBinding3 binding;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ActivityHelper.wrapContext(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainListBinding3.inflate(getLayoutInflater());
        View rootView = binding.getRoot();
        setContentView(rootView);
        instance = this;

        // The list is read once in onCreate, so subsets added while the screen is open do not
        // appear until it is created again.
        List list = AppState.customerProfile.getSubsets();
        if (list.size() > 0) {
            ReceiptAdapter r = new ReceiptAdapter(context, list);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            binding.recyclerView.setAdapter(r);
        } else {
            showEmptyStateAsync();
        }
        binding.fab.setOnClickListener(v -> onSubsetButtonClick(v));
        binding.menuButton.setOnClickListener(v -> onBackClick(v));
        // This callback is enabled from the start, so it takes over system back and routes it
        // through closeScreen for the custom animation.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                closeScreen();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cleared only if this object is still the stored instance, so a newer screen that has
        // replaced it is not wiped.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void onBackClick(View v) {
        closeScreen();
    }

    public void closeScreen() {
        finish();
        overridePendingTransition(AnimRes.closeEnter, AnimRes.closeExit);
    }

    private void onSubsetButtonClick(View v) {
        Intent i = new Intent(context, SubsetActivity.class);
        context.startActivity(i);
        overridePendingTransition(AnimRes.openEnter, AnimRes.openExit);
    }

    public void showEmptyStateAsync() {
        ((Activity) context).runOnUiThread(() -> showEmptyState());
    }

    public final void showEmptyState() {

        // The header is shown and raised above the other views, and the empty container is hidden.
        binding.headerBinding.getRoot().setVisibility(View.VISIBLE);
        binding.headerBinding.getRoot().bringToFront();
        binding.emptyContainer.setVisibility(View.INVISIBLE);
        LottieAnimationView her = binding.headerBinding.getRoot().findViewById(ResourceIds.animationView);
        // The animation asset is only set and started when isAnimating() returns false.
        if (!her.isAnimating()) {
            her.setAnimation("search.json");
            her.playAnimation();
        }
    }
}
