/*
 * Loads the user's recent traffic fines as soon as the screen opens and lists them in a vertical
 * RecyclerView. requestData sends "getTrafficFines" through RemoteApi. Results return through
 * onFinesReceived, and failures through onErrorReceived or postConnectionError; each path moves
 * onto the UI thread before views change. setStateVisibility shows one of the content, empty,
 * error or loading panels, and the error panel's retry button resends the failed request.
 */
package com.star.talashakhar.khalafikhodro.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.TrafficFineAdapter;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import app.api.RemoteApi;
import app.databinding.ToolbarListBinding;
import app.res.AnimRes;
import app.res.ResourceIds;

import com.airbnb.lottie.LottieAnimationView;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.model.ApiResponse;

import base.BaseActivity;

import java.util.List;

public class RecentViolationActivity extends BaseActivity {

   /**
    * Points at the live screen from onCreate until that screen's own onDestroy; null otherwise.
    */
   public static RecentViolationActivity currentInstance;
   public Context context = this;
   public ToolbarListBinding binding;
   /**
    * Holds the interstitial returned by createAdLoader.
    */
   public InterstitialAd adController;
   public RemoteApi apiService;
   public ActivityHelper appHelper;

   @Override
   public void attachBaseContext(Context newBase) {
      super.attachBaseContext(ActivityHelper.wrapContext(newBase));
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      binding = ToolbarListBinding.inflate(getLayoutInflater());
      setContentView(binding.getRoot());
      currentInstance = this;
      apiService = new RemoteApi(context);
      appHelper = new ActivityHelper(context);
      appHelper.loadBannerAd(binding.container);
      adController = appHelper.createAdLoader();
      // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a full
      // relayout when items change.
      binding.recyclerView.setHasFixedSize(true);
      binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
      // Sent from onCreate, so the list loads again each time the screen is created.
      requestData("getTrafficFines");
      binding.button.setOnClickListener(this::onBackClick);
      getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
         @Override
         public void handleOnBackPressed() {
            closeScreen();
         }
      });
   }

   private void onRetryClick(View v) {
      requestData("getTrafficFines");
   }

   private void showConnectionError() {
      setStateVisibility(-2);
      LottieAnimationView animationBg = binding.nested.getRoot().findViewById(ResourceIds.animationView);
      if (!animationBg.isAnimating()) {
         animationBg.setAnimation("error_505.json");
         animationBg.playAnimation();
      }
      AppCompatButton btnRetry = binding.nested.getRoot().findViewById(ResourceIds.retryButton);
      // A connection error carries no request name, so this retry always asks for the fines again.
      btnRetry.setOnClickListener(voew -> onRetryClick(voew));
   }

   private void onErrorRetryClicked(ApiResponse response, View view) {
      requestData(response.getName());
   }

   private void showErrorState(ApiResponse response) {
      setStateVisibility(-2);
      LottieAnimationView animationBg = binding.nested.getRoot().findViewById(ResourceIds.animationView);
      if (!animationBg.isAnimating()) {
         animationBg.setAnimation("error_505.json");
         animationBg.playAnimation();
      }
      AppCompatButton retryBtn = binding.nested.getRoot().findViewById(ResourceIds.retryButton);
      TextView messageTxt = binding.nested.getRoot().findViewById(ResourceIds.messageText);
      messageTxt.setText(response.getMessage());
      // The listener captures the failed response and resends the request it names; requestData
      // ignores any name other than "getTrafficFines".
      retryBtn.setOnClickListener(v -> onErrorRetryClicked(response, v));
   }

   private void showEmptyState() {
      setStateVisibility(-1);
      LottieAnimationView animationBg = binding.nestedContent.getRoot().findViewById(ResourceIds.animationView);
      if (!animationBg.isAnimating()) {
         animationBg.setAnimation("search.json");
         animationBg.playAnimation();
      }
   }

   private void onBackClick(View v) {
      closeScreen();
   }

   /**
    * Ignores replies to other requests. A null or empty list switches to the empty panel at once
    * and then posts showEmptyState, which starts the search animation on a later pass of the UI
    * thread.
    */
   private void handleFinesResponse(ApiResponse response, List list) {
      String name = response.getName();
      if (name.equals("getTrafficFines")) {
         if (list != null && list.size() > 0) {
            TrafficFineAdapter adapter = new TrafficFineAdapter(context, list);
            binding.recyclerView.setAdapter(adapter);
            setStateVisibility(1);
         } else {
            setStateVisibility(-1);
            postEmptyState();
         }
      }
   }

   public void requestData(String requestName) {
      if (requestName.equals("getTrafficFines")) {
         apiService.getTrafficFines();
      }
   }

   public void postConnectionError() {
      ((Activity) context).runOnUiThread(() -> showConnectionError());
   }

   public void postErrorResponse(ApiResponse response) {
      ((Activity) context).runOnUiThread(() -> showErrorState(response));
   }

   public void postEmptyState() {
      ((Activity) context).runOnUiThread(() -> showEmptyState());
   }

   // -2: connection error, -1: empty, 0: loading, 1: content
   public void setStateVisibility(int state) {
      // Each state makes exactly one of the error panel (nested), the empty panel (nestedContent),
      // contentLayout or the progress bar visible; the others become INVISIBLE. Any other value
      // changes nothing.
      switch (state) {
         case 1:
            binding.nested.getRoot().setVisibility(View.INVISIBLE);
            binding.nestedContent.getRoot().setVisibility(View.INVISIBLE);
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.INVISIBLE);
            break;
         case 0:
            binding.nested.getRoot().setVisibility(View.INVISIBLE);
            binding.nestedContent.getRoot().setVisibility(View.INVISIBLE);
            binding.contentLayout.setVisibility(View.INVISIBLE);
            binding.progressBar.setVisibility(View.VISIBLE);
            break;
         case -1:
            binding.nested.getRoot().setVisibility(View.INVISIBLE);
            binding.nestedContent.getRoot().setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.INVISIBLE);
            binding.progressBar.setVisibility(View.INVISIBLE);
            break;
         case -2:
            binding.nested.getRoot().setVisibility(View.VISIBLE);
            binding.nestedContent.getRoot().setVisibility(View.INVISIBLE);
            binding.contentLayout.setVisibility(View.INVISIBLE);
            binding.progressBar.setVisibility(View.INVISIBLE);
            break;
      }
   }

   public void closeScreen() {
      finish();
      // Called after finish so that it sets the animation for this closing transition.
      overridePendingTransition(AnimRes.closeEnter, AnimRes.closeExit);
   }

   public void onErrorReceived(ApiResponse response) {
      postErrorResponse(response);
   }

   public void onFinesReceived(ApiResponse response, List list) {
      runOnUiThread(() -> handleFinesResponse(response, list));
   }

   @Override
   public void onDestroy() {
      // Clears the static only while it still points here, so a newer instance is not lost when an
      // older one is destroyed.
      if (currentInstance == this) {
         currentInstance = null;
      }
      super.onDestroy();
   }
}
